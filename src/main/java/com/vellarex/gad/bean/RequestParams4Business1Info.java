/*
 * Extends BaseRequestParams with sixteen String fields behind plain getters and setters. The class
 * does no checking or formatting: each setter replaces its field outright, and a getter returns
 * null for any field that was never set.
 */
package com.vellarex.gad.bean;

public class RequestParams4Business1Info extends BaseRequestParams {

	private String funcode;
	private String agentid;
	private String agentname;
	private String agentaddress;
	/**
	 * agenttel is kept as text, so leading zeros and separators survive unchanged. Storing it as a
	 * number would drop a leading zero.
	 */
	private String agenttel;
	private String legal;
	private String tinno;
	private String electicket;
	/**
	 * Location appears as three id-and-name pairs held in independent fields. Anyone who changes
	 * an id must also set the matching name, because nothing here derives one from the other.
	 */
	private String provinceid;
	private String provincename;
	private String cityid;
	private String cityname;
	private String areaid;
	private String areaname;
	private String tradeid;
	/**
	 * mobkey is stored and returned as given. Nothing in this class creates or checks it.
	 */
	private String mobkey;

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

	public String getAgentname() {
		return agentname;
	}

	public void setAgentname(String agentname) {
		this.agentname = agentname;
	}

	public String getAgentaddress() {
		return agentaddress;
	}

	public void setAgentaddress(String agentaddress) {
		this.agentaddress = agentaddress;
	}

	public String getAgenttel() {
		return agenttel;
	}

	public void setAgenttel(String agenttel) {
		this.agenttel = agenttel;
	}

	public String getLegal() {
		return legal;
	}

	public void setLegal(String legal) {
		this.legal = legal;
	}

	public String getTinno() {
		return tinno;
	}

	public void setTinno(String tinno) {
		this.tinno = tinno;
	}

	public String getElecticket() {
		return electicket;
	}

	public void setElecticket(String electicket) {
		this.electicket = electicket;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}

	public String getProvincename() {
		return provincename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getTradeid() {
		return tradeid;
	}

	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}

	public String getMobkey() {
		return mobkey;
	}

	public void setMobkey(String mobkey) {
		this.mobkey = mobkey;
	}
}
