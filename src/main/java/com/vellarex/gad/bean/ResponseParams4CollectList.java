/*
 * Response bean extending BaseResponseParams that holds an ArrayList of Carcollect, stored and
 * returned by reference.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

public class ResponseParams4CollectList extends BaseResponseParams {
	private ArrayList<Carcollect> datalist;

	public ArrayList<Carcollect> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<Carcollect> datalist) {
		this.datalist = datalist;
	}
}
