/*
 * Adds seven String request fields to BaseRequestParams, each with a plain getter and setter and
 * no checks. Paging and amount values travel as text, so a page number such as "2" is never
 * validated against pagesize here.
 */
package com.vellarex.gad.bean;

public class RequestParams4AccountInfo extends BaseRequestParams {

	private String funcode;
	private String userid;
	private String agentid;
	private String blsign;
	private String pagenumber;
	private String pagesize;
	/**
	 * amount is held as text with no parsing or decimal rounding, so "10.005" stays exactly as
	 * passed.
	 */
	private String amount;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getAgentid() {
		return agentid;
	}

	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}

	public String getBlsign() {
		return blsign;
	}

	public void setBlsign(String blsign) {
		this.blsign = blsign;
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

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
