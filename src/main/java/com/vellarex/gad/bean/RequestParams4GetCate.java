/*
 * Extends BaseRequestParams with only funcode and attype. Both are Strings, stored and returned
 * unchanged.
 */
package com.vellarex.gad.bean;

public class RequestParams4GetCate extends BaseRequestParams {

	private String funcode;
	private String attype;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getAttype() {
		return attype;
	}

	public void setAttype(String attype) {
		this.attype = attype;
	}
}
