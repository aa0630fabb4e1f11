/*
 * Holds one AgentDirect record as strings: id, boid, the image type and URL, bonote, and brownum
 * and ordernum with ordersumatm. These values stay text, so any arithmetic on them needs parsing
 * by the caller. A null field means it was never set.
 */
package com.vellarex.gad.bean;

public class AgentDirect {

	private String id;
	private String boid;
	private String boimgtype;
	private String boimgurl;
	private String bonote;
	private String brownum;
	private String ordernum;
	private String ordersumatm;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBoid() {
		return boid;
	}

	public void setBoid(String boid) {
		this.boid = boid;
	}

	public String getBoimgtype() {
		return boimgtype;
	}

	public void setBoimgtype(String boimgtype) {
		this.boimgtype = boimgtype;
	}

	public String getBoimgurl() {
		return boimgurl;
	}

	public void setBoimgurl(String boimgurl) {
		this.boimgurl = boimgurl;
	}

	public String getBonote() {
		return bonote;
	}

	public void setBonote(String bonote) {
		this.bonote = bonote;
	}

	public String getBrownum() {
		return brownum;
	}

	public void setBrownum(String brownum) {
		this.brownum = brownum;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getOrdersumatm() {
		return ordersumatm;
	}

	public void setOrdersumatm(String ordersumatm) {
		this.ordersumatm = ordersumatm;
	}
}
