/*
 * Response bean extending BaseResponseParams that holds an ArrayList of AgentDAd, stored and
 * returned by reference.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

public class ResponseParams4AgentDAdList extends BaseResponseParams {

	private ArrayList<AgentDAd> datalist;

	public ArrayList<AgentDAd> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<AgentDAd> datalist) {
		this.datalist = datalist;
	}
}
