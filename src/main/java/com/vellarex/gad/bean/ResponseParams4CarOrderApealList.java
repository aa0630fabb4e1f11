/*
 * Response bean extending BaseResponseParams that holds an ArrayList of CarOrderAppeal, passed in
 * and out by reference.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

public class ResponseParams4CarOrderApealList extends BaseResponseParams {

	private ArrayList<CarOrderAppeal> datalist;

	public ArrayList<CarOrderAppeal> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<CarOrderAppeal> datalist) {
		this.datalist = datalist;
	}
}
