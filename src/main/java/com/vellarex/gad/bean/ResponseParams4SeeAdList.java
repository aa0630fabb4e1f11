/*
 * Response payload for the watch-ads list: an ArrayList of SeeAdInfo entries added to the
 * BaseResponseParams fields.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

/**
 * 看广告列表
 */
public class ResponseParams4SeeAdList extends BaseResponseParams {
	private ArrayList<SeeAdInfo> datalist;

	public ArrayList<SeeAdInfo> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<SeeAdInfo> datalist) {
		this.datalist = datalist;
	}
}
