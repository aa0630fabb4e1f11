/*
 * Response bean extending BaseResponseParams that holds an ArrayList of Car, passed in and out by
 * reference.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

/**
 * 车牌列表
 * 
 */
public class ResponseParams4CarList extends BaseResponseParams {

	/**
	 * 车牌列表
	 */
	private ArrayList<Car> datalist;

	public ArrayList<Car> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<Car> datalist) {
		this.datalist = datalist;
	}
}
