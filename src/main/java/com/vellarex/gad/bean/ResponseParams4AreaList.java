/*
 * Response bean extending BaseResponseParams that holds an ArrayList of Areas, passed in and out
 * by reference.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

public class ResponseParams4AreaList extends BaseResponseParams {

	private ArrayList<Areas> datalist;

	public ArrayList<Areas> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<Areas> datalist) {
		this.datalist = datalist;
	}
}
