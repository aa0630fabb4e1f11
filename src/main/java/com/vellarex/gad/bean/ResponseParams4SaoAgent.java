/*
 * Response payload for scanning a code to fetch user info: names of the agent, merchant, car owner
 * and institution, plus a share amount and two yes/no flags, on top of BaseResponseParams. Every
 * value, the amount and flags included, is kept as a String, so callers parse or compare text
 * themselves. Any field whose setter is never called stays null.
 */
package com.vellarex.gad.bean;

/**
 * 扫码获取用户信息
 */
public class ResponseParams4SaoAgent extends BaseResponseParams {
	private String oldshareprofit;// 分享金额
	private String isprofit;// 是否分佣
	private String isbinding;// 是否绑定
	private String agentname;// 代理商姓名
	private String spname;// 商家名称
	private String carname;// 车主姓名
	private String sourcename;// 机构名称

	public String getSourcename() {
		return sourcename;
	}

	public void setSourcename(String sourcename) {
		this.sourcename = sourcename;
	}

	public String getCarname() {
		return carname;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public String getSpname() {
		return spname;
	}

	public void setSpname(String spname) {
		this.spname = spname;
	}

	public String getAgentname() {
		return agentname;
	}

	public void setAgentname(String agentname) {
		this.agentname = agentname;
	}

	public String getIsbinding() {
		return isbinding;
	}

	public void setIsbinding(String isbinding) {
		this.isbinding = isbinding;
	}

	public String getIsprofit() {
		return isprofit;
	}

	public void setIsprofit(String isprofit) {
		this.isprofit = isprofit;
	}

	public String getOldshareprofit() {
		return oldshareprofit;
	}

	public void setOldshareprofit(String oldshareprofit) {
		this.oldshareprofit = oldshareprofit;
	}
}
