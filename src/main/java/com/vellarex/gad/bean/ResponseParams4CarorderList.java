/*
 * Response bean extending BaseResponseParams that holds an ArrayList of Carorder by reference.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

public class ResponseParams4CarorderList extends BaseResponseParams {
	private ArrayList<Carorder> datalist;

	public ArrayList<Carorder> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<Carorder> datalist) {
		this.datalist = datalist;
	}
}
