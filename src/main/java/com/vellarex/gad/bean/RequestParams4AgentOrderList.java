/*
 * Extends BaseRequestParams with six String fields, set and read through plain accessors with no
 * validation or defaults.
 */
package com.vellarex.gad.bean;

public class RequestParams4AgentOrderList extends BaseRequestParams {

	private String funcode;
	private String agentid;
	private String carorderid;
	private String carid;
	/**
	 * pagenumber and pagesize are text. A value such as "0" or "-1" is accepted, because this
	 * class applies no bound to either.
	 */
	private String pagenumber;
	private String pagesize;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getAgentid() {
		return agentid;
	}

	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}

	public String getCarorderid() {
		return carorderid;
	}

	public void setCarorderid(String carorderid) {
		this.carorderid = carorderid;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getPagenumber() {
		return pagenumber;
	}

	public void setPagenumber(String pagenumber) {
		this.pagenumber = pagenumber;
	}

	public String getPagesize() {
		return pagesize;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}
}
