/*
 * Holds one car order item as strings: carorderid, carno, ordertype and uptype, a start/end pair,
 * and xynum, yjnumtage and synum. No field is parsed or related to another, so callers that need
 * numbers or a range check convert the strings themselves.
 */
package com.vellarex.gad.bean;

public class CarOrderItems {

	private String carorderid;
	private String carno;
	private String ordertype;
	private String uptype;
	/**
	 * start and end are kept as given; nothing here checks their order or format.
	 */
	private String start;
	private String end;
	private String xynum;
	private String yjnumtage;
	private String synum;

	public String getCarorderid() {
		return carorderid;
	}

	public void setCarorderid(String carorderid) {
		this.carorderid = carorderid;
	}

	public String getCarno() {
		return carno;
	}

	public void setCarno(String carno) {
		this.carno = carno;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public String getUptype() {
		return uptype;
	}

	public void setUptype(String uptype) {
		this.uptype = uptype;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getXynum() {
		return xynum;
	}

	public void setXynum(String xynum) {
		this.xynum = xynum;
	}

	public String getYjnumtage() {
		return yjnumtage;
	}

	public void setYjnumtage(String yjnumtage) {
		this.yjnumtage = yjnumtage;
	}

	public String getSynum() {
		return synum;
	}

	public void setSynum(String synum) {
		this.synum = synum;
	}
}
