/*
 * Response payload listing the user's customers as Agent records, stored in an ArrayList alongside
 * the BaseResponseParams fields.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

/**
 * 我的客户列表
 */
public class ResponseParams4MyCustomerList extends BaseResponseParams {
	private ArrayList<Agent> datalist;

	public ArrayList<Agent> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<Agent> datalist) {
		this.datalist = datalist;
	}
}
