/*
 * Serializable record for one splash-screen ad: its id, media address, jump address, type, sort
 * key and remark, all as strings. The sort key is text, so ordering by it compares characters
 * unless a caller parses it first; for example "10" sorts before "9" as a string.
 */
package com.vellarex.gad.bean;

import java.io.Serializable;

/**
 * 开屏广告
 */
public class SplashImage implements Serializable {
	private String advid;// 广告id
	private String advurl;// 广告地址
	private String gourl;// 跳转地址
	private String advtype;// 广告类型（图片或者视频）
	private String advsort;// 排序
	private String advremark;// 备注

	public String getAdvid() {
		return advid;
	}

	public void setAdvid(String advid) {
		this.advid = advid;
	}

	public String getAdvremark() {
		return advremark;
	}

	public void setAdvremark(String advremark) {
		this.advremark = advremark;
	}

	public String getAdvsort() {
		return advsort;
	}

	public void setAdvsort(String advsort) {
		this.advsort = advsort;
	}

	public String getAdvtype() {
		return advtype;
	}

	public void setAdvtype(String advtype) {
		this.advtype = advtype;
	}

	public String getAdvurl() {
		return advurl;
	}

	public void setAdvurl(String advurl) {
		this.advurl = advurl;
	}

	public String getGourl() {
		return gourl;
	}

	public void setGourl(String gourl) {
		this.gourl = gourl;
	}
}
