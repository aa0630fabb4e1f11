/*
 * Extends BaseRequestParams with five String fields, each held as set and returned by its getter,
 * with no validation or defaults.
 */
package com.vellarex.gad.bean;

public class RequestParams4CarOrder extends BaseRequestParams {

	private String funcode;
	private String carid;
	/**
	 * querytype and ordertype are free text. This class does not restrict them to any set of
	 * values.
	 */
	private String querytype;
	private String id;
	private String ordertype;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getQuerytype() {
		return querytype;
	}

	public void setQuerytype(String querytype) {
		this.querytype = querytype;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}
}
