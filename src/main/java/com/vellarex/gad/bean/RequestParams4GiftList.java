/*
 * Extends BaseRequestParams with five String fields, each set and read unchanged.
 */
package com.vellarex.gad.bean;

public class RequestParams4GiftList extends BaseRequestParams {

	private String funcode;
	/**
	 * cate_id keeps its underscore, so its accessors are getCate_id and setCate_id and its
	 * property name is cate_id.
	 */
	private String cate_id;
	private String carid;
	/**
	 * The paging values are text with no default, so an unset page is null rather than 1.
	 */
	private String pagenumber;
	private String pagesize;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getCate_id() {
		return cate_id;
	}

	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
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
