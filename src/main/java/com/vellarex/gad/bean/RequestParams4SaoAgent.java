/*
 * Extends BaseRequestParams with five String fields and plain accessors, none of them validated or
 * defaulted.
 */
package com.vellarex.gad.bean;

public class RequestParams4SaoAgent extends BaseRequestParams {

	private String funcode;
	private String agentid;
	private String carid;
	private String type;
	/**
	 * shareprofit is text. A value such as "0.3" is neither parsed nor range-checked by this
	 * class.
	 */
	private String shareprofit;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getAgentid() {
		return agentid;
	}

	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getShareprofit() {
		return shareprofit;
	}

	public void setShareprofit(String shareprofit) {
		this.shareprofit = shareprofit;
	}
}
