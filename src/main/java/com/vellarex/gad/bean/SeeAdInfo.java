/*
 * Serializable record for one entry in the watch-ads list: ids, image links, promotion text and
 * several string flags. Every field is a String, the amount and the flags included, so readers
 * compare text values and parse numbers themselves. Unset fields stay null, and each value is read
 * and written through its own getter and setter pair.
 */
package com.vellarex.gad.bean;

import java.io.Serializable;

/**
 * 看广告详情
 */
public class SeeAdInfo implements Serializable {
	/**
	 * A fixed serialVersionUID means Java serialization does not derive one from the field list,
	 * so editing fields alone does not change the stream's class identifier.
	 */
	private static final long serialVersionUID = -1L;

	private String id;// id
	private String iscommonweal;// 是否公益广告
	private String agenturl;// 代理商广告图片
	private String leaguerurl;// 车主图片链接
	private String boid; // 推广广告id
	private String boimgurl;// 推广广告图片
	private String size;// 车主得金额,0不加
	private String bonote;// 推广语
	private String agentid;// 可不加，0可图片可加
	private String acceptcontact;// 可不加！0可电话可加
	private String boimgtype;// 可不加!0是大图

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

	public String getBoimgurl() {
		return boimgurl;
	}

	public void setBoimgurl(String boimgurl) {
		this.boimgurl = boimgurl;
	}

	public String getAgenturl() {
		return agenturl;
	}

	public void setAgenturl(String agenturl) {
		this.agenturl = agenturl;
	}

	public String getLeaguerurl() {
		return leaguerurl;
	}

	public void setLeaguerurl(String leaguerurl) {
		this.leaguerurl = leaguerurl;
	}

	public String getBonote() {
		return bonote;
	}

	public void setBonote(String bonote) {
		this.bonote = bonote;
	}

	public String getBoimgtype() {
		return boimgtype;
	}

	public void setBoimgtype(String boimgtype) {
		this.boimgtype = boimgtype;
	}

	public String getIscommonweal() {
		return iscommonweal;
	}

	public void setIscommonweal(String iscommonweal) {
		this.iscommonweal = iscommonweal;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getAgentid() {
		return agentid;
	}

	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}

	public String getAcceptcontact() {
		return acceptcontact;
	}

	public void setAcceptcontact(String acceptcontact) {
		this.acceptcontact = acceptcontact;
	}
}
