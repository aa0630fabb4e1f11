/*
 * Pairs an atId with its atName as two strings; nothing keeps them consistent.
 */
package com.vellarex.gad.bean;

public class AdvertiseType {

	private String atId;
	private String atName;

	public String getAtId() {
		return atId;
	}

	public void setAtId(String atId) {
		this.atId = atId;
	}

	public String getAtName() {
		return atName;
	}

	public void setAtName(String atName) {
		this.atName = atName;
	}
}
