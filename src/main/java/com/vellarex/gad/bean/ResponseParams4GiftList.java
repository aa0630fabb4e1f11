/*
 * Response payload for a material list: an ArrayList of GiftInfo records on top of the
 * BaseResponseParams fields.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

/**
 * 物料列表
 */
public class ResponseParams4GiftList extends BaseResponseParams {
	private ArrayList<GiftInfo> datalist;

	public ArrayList<GiftInfo> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<GiftInfo> datalist) {
		this.datalist = datalist;
	}
}
