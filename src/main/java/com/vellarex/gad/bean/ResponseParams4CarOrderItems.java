/*
 * Response bean extending BaseResponseParams that holds an ArrayList of CarOrderItems, passed in
 * and out by reference.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

public class ResponseParams4CarOrderItems extends BaseResponseParams {

	private ArrayList<CarOrderItems> datalist;

	public ArrayList<CarOrderItems> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<CarOrderItems> datalist) {
		this.datalist = datalist;
	}
}
