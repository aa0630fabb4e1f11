/*
 * Response payload holding an ArrayList of YqxInfo entries under datalist, on top of the
 * BaseResponseParams fields.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

public class ResponseParams4YqxInfoList extends BaseResponseParams {
	private ArrayList<YqxInfo> datalist;

	public ArrayList<YqxInfo> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<YqxInfo> datalist) {
		this.datalist = datalist;
	}
}
