/*
 * Extends BaseRequestParams with funcode, apptype and appversion, all of them Strings with plain
 * accessors.
 */
package com.vellarex.gad.bean;

public class RequestParams4VersionCheck extends BaseRequestParams {

	private String funcode;
	private String apptype;
	/**
	 * appversion is text. Compared as Strings, "1.10" sorts before "1.9", so any ordering of
	 * versions needs parsing first.
	 */
	private String appversion;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getApptype() {
		return apptype;
	}

	public void setApptype(String apptype) {
		this.apptype = apptype;
	}

	public String getAppversion() {
		return appversion;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}
}
