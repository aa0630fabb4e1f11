/*
 * Holds one car order's carorderid, carno and ordertype with the launchsttime/launchendtime pair,
 * all as strings. The times are not parsed or compared here, so an end before the start is kept as
 * given.
 */
package com.vellarex.gad.bean;

public class CarOrderAppeal {

	private String carorderid;
	private String carno;
	/**
	 * ordertype is free text, and this class defines no values for it.
	 */
	private String ordertype;
	private String launchsttime;
	private String launchendtime;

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

	public String getLaunchsttime() {
		return launchsttime;
	}

	public void setLaunchsttime(String launchsttime) {
		this.launchsttime = launchsttime;
	}

	public String getLaunchendtime() {
		return launchendtime;
	}

	public void setLaunchendtime(String launchendtime) {
		this.launchendtime = launchendtime;
	}
}
