/*
 * Holds a profit-sharing summary as ten paired figures and five sort indicators, all as strings.
 * The figures come in pairs whose names differ by a leading extra s, giving a released and a
 * remaining value for days, daily consumption, vehicle totals, total daily consumption and
 * earnings. Each sortstr field carries an ascending-or-descending choice for one of those
 * measures. Nothing here computes or checks the figures; the class stores what is set and returns
 * it unchanged.
 */
package com.vellarex.gad.bean;

/**
 * Does not implement Serializable, unlike RpPacket or Ticket, so writing it to a Java object
 * stream on its own throws NotSerializableException.
 */
public class Shareprofit {
	private String ssycarnum;// 释放天数
	private String sycarnum;// 剩余天数
	private String ssytdddwcze;// 释放日消耗流量
	private String sytdddwcze;// 剩余日消耗流量总额
	private String ssyztclzs;// 释放总车辆总数
	private String syztclzs;// 剩余总车辆总数
	private String ssyztddwce;// 释放总日消耗流量
	private String syztddwce;// 剩余总日消耗流量
	private String ssytjggscje;// 释放收益
	private String sytjggscje;// 剩余总收益

	/**
	 * Each sort field matches a measure pair by its name fragment; for example tdddwcze in
	 * tdddwczesortstr matches ssytdddwcze and sytdddwcze, and ztclzs in ztclzssortstr matches
	 * ssyztclzs and syztclzs.
	 */
	private String sortstr;// 正序天数 倒序天数
	private String tdddwczesortstr;// 正序每日消耗 倒序每日消耗
	private String ztclzssortstr;// 正序车辆总数 倒序车辆总数
	private String ztddwcesortstr;// 正序总日消耗 倒序总日消耗
	private String tjggscjesortstr;// 正序收益 倒序收益

	public String getSsycarnum() {
		return ssycarnum;
	}

	public void setSsycarnum(String ssycarnum) {
		this.ssycarnum = ssycarnum;
	}

	public String getSycarnum() {
		return sycarnum;
	}

	public void setSycarnum(String sycarnum) {
		this.sycarnum = sycarnum;
	}

	public String getSsytdddwcze() {
		return ssytdddwcze;
	}

	public void setSsytdddwcze(String ssytdddwcze) {
		this.ssytdddwcze = ssytdddwcze;
	}

	public String getSytdddwcze() {
		return sytdddwcze;
	}

	public void setSytdddwcze(String sytdddwcze) {
		this.sytdddwcze = sytdddwcze;
	}

	public String getSsyztclzs() {
		return ssyztclzs;
	}

	public void setSsyztclzs(String ssyztclzs) {
		this.ssyztclzs = ssyztclzs;
	}

	public String getSyztclzs() {
		return syztclzs;
	}

	public void setSyztclzs(String syztclzs) {
		this.syztclzs = syztclzs;
	}

	public String getSsyztddwce() {
		return ssyztddwce;
	}

	public void setSsyztddwce(String ssyztddwce) {
		this.ssyztddwce = ssyztddwce;
	}

	public String getSyztddwce() {
		return syztddwce;
	}

	public void setSyztddwce(String syztddwce) {
		this.syztddwce = syztddwce;
	}

	public String getSsytjggscje() {
		return ssytjggscje;
	}

	public void setSsytjggscje(String ssytjggscje) {
		this.ssytjggscje = ssytjggscje;
	}

	public String getSytjggscje() {
		return sytjggscje;
	}

	public void setSytjggscje(String sytjggscje) {
		this.sytjggscje = sytjggscje;
	}

	public String getSortstr() {
		return sortstr;
	}

	public void setSortstr(String sortstr) {
		this.sortstr = sortstr;
	}

	public String getTdddwczesortstr() {
		return tdddwczesortstr;
	}

	public void setTdddwczesortstr(String tdddwczesortstr) {
		this.tdddwczesortstr = tdddwczesortstr;
	}

	public String getZtclzssortstr() {
		return ztclzssortstr;
	}

	public void setZtclzssortstr(String ztclzssortstr) {
		this.ztclzssortstr = ztclzssortstr;
	}

	public String getZtddwcesortstr() {
		return ztddwcesortstr;
	}

	public void setZtddwcesortstr(String ztddwcesortstr) {
		this.ztddwcesortstr = ztddwcesortstr;
	}

	public String getTjggscjesortstr() {
		return tjggscjesortstr;
	}

	public void setTjggscjesortstr(String tjggscjesortstr) {
		this.tjggscjesortstr = tjggscjesortstr;
	}
}
