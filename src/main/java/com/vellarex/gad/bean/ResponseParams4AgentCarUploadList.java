/*
 * Response bean extending BaseResponseParams that holds an ArrayList of Corecord, stored and
 * returned by reference.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

public class ResponseParams4AgentCarUploadList extends BaseResponseParams {
	
	private ArrayList<Corecord> datalist;

	public ArrayList<Corecord> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<Corecord> datalist) {
		this.datalist = datalist;
	}
}
