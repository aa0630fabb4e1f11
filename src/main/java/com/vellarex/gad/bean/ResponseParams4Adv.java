/*
 * Response bean extending BaseResponseParams that holds one Adv object as resposadv, with plain
 * accessors.
 */
package com.vellarex.gad.bean;

public class ResponseParams4Adv extends BaseResponseParams {
	private static final long serialVersionUID = -1L;
	
	/**
	 * 广告信息信息
	 */
	private Adv resposadv;

	public Adv getResposadv() {
		return resposadv;
	}

	public void setResposadv(Adv resposadv) {
		this.resposadv = resposadv;
	}
}
