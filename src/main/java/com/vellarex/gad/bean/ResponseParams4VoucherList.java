/*
 * Response payload for the voucher list, held as an ArrayList of Voucher records beside the
 * BaseResponseParams fields.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

/**
 * 我的卡券列表
 */
public class ResponseParams4VoucherList extends BaseResponseParams {
	private ArrayList<Voucher> datalist;

	public ArrayList<Voucher> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<Voucher> datalist) {
		this.datalist = datalist;
	}
}
