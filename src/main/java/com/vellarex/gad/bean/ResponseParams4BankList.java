/*
 * Response bean that keeps a BankInfo list in the field datalist, exposed through getBanklist and
 * setBanklist.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

public class ResponseParams4BankList extends BaseResponseParams {

	private ArrayList<BankInfo> datalist;

	public ArrayList<BankInfo> getBanklist() {
		return datalist;
	}

	public void setBanklist(ArrayList<BankInfo> datalist) {
		this.datalist = datalist;
	}

}
