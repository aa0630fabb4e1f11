/*
 * Extends BaseRequestParams with seven String fields behind plain accessors. It mixes identifying
 * fields (id, carid, ordertype, cityid) with paging fields, and none of them is validated.
 */
package com.vellarex.gad.bean;

public class RequestParams4DayOrderAd extends BaseRequestParams {

	private String funcode;
	private String id;
	private String carid;
	private String ordertype;
	private String cityid;
	/**
	 * The paging values are text and have no default. A request built without calling
	 * setPagenumber or setPagesize carries null for both.
	 */
	private String pagenumber;
	private String pagesize;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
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
