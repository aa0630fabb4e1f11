/*
 * Version-check response payload: an upgrade URL and an upgrade flag, both plain strings that are
 * set independently of each other.
 */
package com.vellarex.gad.bean;

/**
 * 版本升级接口返回数据
 */
public class ResponseParams4VersionCheck extends BaseResponseParams {
	private String upurl;// 升级的 url 如果为空，则不需要升级
	private String isupdate;// 是否升级，0否1是

	public String getUpurl() {
		return upurl;
	}

	public void setUpurl(String upurl) {
		this.upurl = upurl;
	}

	public String getIsupdate() {
		return isupdate;
	}

	public void setIsupdate(String isupdate) {
		this.isupdate = isupdate;
	}
}
