/*
 * Response bean extending BaseResponseParams that carries one AgentDirect as data.
 */
package com.vellarex.gad.bean;

public class ResponseParams4AgentPayOrder extends BaseResponseParams {
	private AgentDirect data;

	public AgentDirect getData() {
		return data;
	}

	public void setData(AgentDirect data) {
		this.data = data;
	}
}
