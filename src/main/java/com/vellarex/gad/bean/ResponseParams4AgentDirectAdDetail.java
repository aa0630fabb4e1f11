/*
 * Response bean extending BaseResponseParams with one AgentDirect stored as broworderMap, set and
 * read by reference.
 */
package com.vellarex.gad.bean;

/**
 * 代理商直投广告
 * 
 */
public class ResponseParams4AgentDirectAdDetail extends BaseResponseParams {

	private AgentDirect broworderMap;

	public AgentDirect getBroworderMap() {
		return broworderMap;
	}

	public void setBroworderMap(AgentDirect broworderMap) {
		this.broworderMap = broworderMap;
	}
}
