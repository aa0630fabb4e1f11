/*
 * Response bean extending BaseResponseParams that holds an ArrayList of Contact, stored and
 * returned by reference.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

public class ResponseParams4CustomerList extends BaseResponseParams {

	private ArrayList<Contact> datalist;

	public ArrayList<Contact> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<Contact> datalist) {
		this.datalist = datalist;
	}

}
