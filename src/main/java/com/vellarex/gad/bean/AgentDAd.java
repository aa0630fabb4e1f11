/*
 * Holds one AgentDAd record as strings: an id and boid, the image type and URL, matcheckstate,
 * ordersumatm and the sttime/endtime pair. Nothing parses or compares the times, so sttime is not
 * checked to come before endtime.
 */
package com.vellarex.gad.bean;

public class AgentDAd {

	private String id;
	private String boid;
	private String boimgtype;
	/**
	 * boimgurl is kept as given and is not resolved or loaded here.
	 */
	private String boimgurl;
	private String matcheckstate;
	private String ordersumatm;
	private String sttime;
	private String endtime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBoid() {
		return boid;
	}

	public void setBoid(String boid) {
		this.boid = boid;
	}

	public String getBoimgtype() {
		return boimgtype;
	}

	public void setBoimgtype(String boimgtype) {
		this.boimgtype = boimgtype;
	}

	public String getBoimgurl() {
		return boimgurl;
	}

	public void setBoimgurl(String boimgurl) {
		this.boimgurl = boimgurl;
	}

	public String getMatcheckstate() {
		return matcheckstate;
	}

	public void setMatcheckstate(String matcheckstate) {
		this.matcheckstate = matcheckstate;
	}

	public String getOrdersumatm() {
		return ordersumatm;
	}

	public void setOrdersumatm(String ordersumatm) {
		this.ordersumatm = ordersumatm;
	}

	public String getSttime() {
		return sttime;
	}

	public void setSttime(String sttime) {
		this.sttime = sttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
}
