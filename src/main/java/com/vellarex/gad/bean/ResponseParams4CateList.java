/*
 * Response bean extending BaseResponseParams that holds an ArrayList of Cate by reference.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

public class ResponseParams4CateList extends BaseResponseParams {

	private ArrayList<Cate> datalist;

	public ArrayList<Cate> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<Cate> datalist) {
		this.datalist = datalist;
	}

}
