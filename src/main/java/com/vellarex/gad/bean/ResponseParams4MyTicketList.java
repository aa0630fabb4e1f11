/*
 * Response payload for the user's card-coupon list, held as an ArrayList of MyTicket records
 * beside the BaseResponseParams fields.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

/**
 * 我的卡券列表
 */
public class ResponseParams4MyTicketList extends BaseResponseParams {
	private ArrayList<MyTicket> datalist;

	public ArrayList<MyTicket> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<MyTicket> datalist) {
		this.datalist = datalist;
	}
}
