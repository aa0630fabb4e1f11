/*
 * String-only request bean extending BaseRequestParams, carrying a method code and agentid that
 * callers set and read back through plain accessors.
 */
package com.vellarex.gad.bean;

/**
 * 获取业务员信息
 * 
 */
public class RequestParams4GetBusinessInfo extends BaseRequestParams {


	/**
	 * 方法编码
	 */
	private String funcode;
	
	/**
	 * 业务员id
	 */
	private String agentid;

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
	

}
