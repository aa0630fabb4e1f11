/*
 * Extends BaseResponseParams with five String fields, filled through setters and read back through
 * getters with no checks.
 */
package com.vellarex.gad.bean;

public class ResponseParams4AddAdResource extends BaseResponseParams {

	private String isuse;
	private String resorderid;
	private String resposid;
	/**
	 * sttime and endtime are separate text values. Nothing checks that endtime comes after sttime,
	 * and neither one is parsed into a date.
	 */
	private String sttime;
	private String endtime;

	public String getIsuse() {
		return isuse;
	}

	public void setIsuse(String isuse) {
		this.isuse = isuse;
	}

	public String getResorderid() {
		return resorderid;
	}

	public void setResorderid(String resorderid) {
		this.resorderid = resorderid;
	}

	public String getResposid() {
		return resposid;
	}

	public void setResposid(String resposid) {
		this.resposid = resposid;
	}

	public String getSttime() {
		return sttime;
	}

	public void setSttime(String sttime) {
		this.sttime = sttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
}
