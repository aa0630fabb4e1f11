/*
 * Holds five String fields (userid, usertype, carid, agentid, state) with plain accessors. Each
 * field is null until set and is stored without checks, so a getter returns exactly the last value
 * passed to its setter.
 */
package com.vellarex.gad.bean;

public class Customuser {

	private String userid;
	private String usertype;
	private String carid;
	private String agentid;
	private String state;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getAgentid() {
		return agentid;
	}

	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
