/*
 * Extends BaseRequestParams with five String fields, funcode, userid, recordtype and two paging
 * values, each set and read unchanged.
 */
package com.vellarex.gad.bean;

public class RequestParams4YqxList extends BaseRequestParams {

	private String funcode;
	private String userid;
	private String recordtype;
	/**
	 * The paging values have no default and no bound, so an unset pagesize is null.
	 */
	private String pagenumber;
	private String pagesize;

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

	public String getRecordtype() {
		return recordtype;
	}

	public void setRecordtype(String recordtype) {
		this.recordtype = recordtype;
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
