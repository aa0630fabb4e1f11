/*
 * Response payload for the promoted-ad list: an ArrayList of Resorder entries layered on the
 * BaseResponseParams fields.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

/**
 * 推广的广告列表
 */
public class ResponseParams4ResourceAdList extends BaseResponseParams {
	private ArrayList<Resorder> datalist;

	public ArrayList<Resorder> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<Resorder> datalist) {
		this.datalist = datalist;
	}
}
