/*
 * Extends BaseRequestParams with seventeen String fields, each exposed through a getter and setter
 * that store and return the value unchanged. Nothing is required, defaulted or cross-checked, so
 * an instance sent after only some setters were called carries null in all the other fields.
 */
package com.vellarex.gad.bean;

public class RequestParams4AdReport extends BaseRequestParams {

	private String funcode;
	private String resposid;
	private String carid;
	private String atid;
	/**
	 * Province, city and area each come as an id and a name in separate fields. Nothing ties the
	 * two together, so setting cityid alone leaves cityname null, or stale from an earlier set.
	 */
	private String provinceid;
	private String provincename;
	private String cityid;
	private String cityname;
	private String areaid;
	private String areaname;
	private String resposman;
	private String resposaddress;
	private String companyname;
	/**
	 * posnum is text, so a count such as "3" is neither parsed nor bounded here.
	 */
	private String posnum;
	/**
	 * Images occupy exactly two fixed fields, img1 and img2, rather than a list. A report holds at
	 * most two, and either one may be null on its own.
	 */
	private String img1;
	private String img2;
	/**
	 * explain is a free-text String, and this class imposes no length limit on it.
	 */
	private String explain;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getResposid() {
		return resposid;
	}

	public void setResposid(String resposid) {
		this.resposid = resposid;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getAtid() {
		return atid;
	}

	public void setAtid(String atid) {
		this.atid = atid;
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

	public String getResposman() {
		return resposman;
	}

	public void setResposman(String resposman) {
		this.resposman = resposman;
	}

	public String getResposaddress() {
		return resposaddress;
	}

	public void setResposaddress(String resposaddress) {
		this.resposaddress = resposaddress;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getPosnum() {
		return posnum;
	}

	public void setPosnum(String posnum) {
		this.posnum = posnum;
	}

	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getImg2() {
		return img2;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}
}
