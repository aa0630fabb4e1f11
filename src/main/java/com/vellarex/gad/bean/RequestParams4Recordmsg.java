/*
 * Request bean extending BaseRequestParams with a method code and record_id, both plain strings
 * kept exactly as set through their accessors.
 */
package com.vellarex.gad.bean;

/**
 * 获取消息
 * 
 */
public class RequestParams4Recordmsg extends BaseRequestParams {

	/**
	 * 方法编码
	 */
	private String funcode;
	
	/**
	 * 消息Id
	 */
	private String record_id;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getRecord_id() {
		return record_id;
	}

	public void setRecord_id(String record_id) {
		this.record_id = record_id;
	}
	

}
