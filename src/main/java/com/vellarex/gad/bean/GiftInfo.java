/*
 * Carries one gift entry as fourteen String fields with paired accessors. Quantities, amounts and
 * location names are all plain text, and the class computes nothing from them, so each field
 * reflects only what was last set on it.
 */
package com.vellarex.gad.bean;

public class GiftInfo {

	private String giftId;
	private String giftName;
	private String giftNote;
	private String giftPic;
	/**
	 * The amount and the counts are Strings. Compared as text rather than as numbers, "9" sorts
	 * after "10", so callers must parse them before ordering or doing arithmetic.
	 */
	private String giftAmt;
	private String giftNum;
	/**
	 * giftRemainnum is stored independently. Nothing here keeps it consistent with giftNum,
	 * giftUsernum or giftCarnum, so setting one of them never adjusts another.
	 */
	private String giftRemainnum;
	private String giftUsernum;
	private String giftCarnum;
	private String giftRecommend;
	/**
	 * Because isNolyshow is a String, its getter is getIsNolyshow and the bean property keeps the
	 * full name isNolyshow.
	 */
	private String isNolyshow;
	private String provinceName;
	private String cityName;
	private String agentUrl;

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getGiftNote() {
		return giftNote;
	}

	public void setGiftNote(String giftNote) {
		this.giftNote = giftNote;
	}

	public String getGiftPic() {
		return giftPic;
	}

	public void setGiftPic(String giftPic) {
		this.giftPic = giftPic;
	}

	public String getGiftAmt() {
		return giftAmt;
	}

	public void setGiftAmt(String giftAmt) {
		this.giftAmt = giftAmt;
	}

	public String getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(String giftNum) {
		this.giftNum = giftNum;
	}

	public String getGiftRemainnum() {
		return giftRemainnum;
	}

	public void setGiftRemainnum(String giftRemainnum) {
		this.giftRemainnum = giftRemainnum;
	}

	public String getGiftUsernum() {
		return giftUsernum;
	}

	public void setGiftUsernum(String giftUsernum) {
		this.giftUsernum = giftUsernum;
	}

	public String getGiftCarnum() {
		return giftCarnum;
	}

	public void setGiftCarnum(String giftCarnum) {
		this.giftCarnum = giftCarnum;
	}

	public String getGiftRecommend() {
		return giftRecommend;
	}

	public void setGiftRecommend(String giftRecommend) {
		this.giftRecommend = giftRecommend;
	}

	public String getIsNolyshow() {
		return isNolyshow;
	}

	public void setIsNolyshow(String isNolyshow) {
		this.isNolyshow = isNolyshow;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getAgentUrl() {
		return agentUrl;
	}

	public void setAgentUrl(String agentUrl) {
		this.agentUrl = agentUrl;
	}
}
