/*
 * Holds cbId and cbName with cmId and cmName as two id/name pairs of strings; the class neither
 * links nor checks the pairs.
 */
package com.vellarex.gad.bean;

public class Car {

	private String cbId;
	private String cbName;
	private String cmId;
	private String cmName;

	public String getCbId() {
		return cbId;
	}

	public void setCbId(String cbId) {
		this.cbId = cbId;
	}

	public String getCbName() {
		return cbName;
	}

	public void setCbName(String cbName) {
		this.cbName = cbName;
	}

	public String getCmId() {
		return cmId;
	}

	public void setCmId(String cmId) {
		this.cmId = cmId;
	}

	public String getCmName() {
		return cmName;
	}

	public void setCmName(String cmName) {
		this.cmName = cmName;
	}
}
