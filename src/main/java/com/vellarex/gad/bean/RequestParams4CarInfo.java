/*
 * Bean extending BaseRequestParams with two string fields, the method code and cb_id, each set and
 * read through plain accessors.
 */
package com.vellarex.gad.bean;

/**
 * 获取广告车牌信息功能
 */
public class RequestParams4CarInfo extends BaseRequestParams {

	/**
	 * 方法编码
	 */
	private String funcode;
	
	/**
	 * 车ID
	 */
	private String cb_id;
	
	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}
	

	public String getCb_id() {
		return cb_id;
	}

	public void setCb_id(String cb_id) {
		this.cb_id = cb_id;
	}
	
}
