/*
 * Response bean extending BaseResponseParams that holds an ArrayList of AdvertiseType, stored and
 * returned by reference.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

public class ResponseParams4AdTypeList extends BaseResponseParams {
	private ArrayList<AdvertiseType> datalist;

	public ArrayList<AdvertiseType> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<AdvertiseType> datalist) {
		this.datalist = datalist;
	}
}
