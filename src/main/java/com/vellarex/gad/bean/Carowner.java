/*
 * Holds a car owner's profile as a mutable bean of twenty-nine String fields, each read and
 * written only through its paired getter and setter. Nothing is validated, trimmed or parsed, so
 * every field is null until its setter runs and then keeps exactly the String it was given. There
 * is only the default constructor, so an instance is filled field by field after creation, and the
 * fields do not depend on one another.
 */
package com.vellarex.gad.bean;

public class Carowner {

	/**
	 * Every field is a String defaulting to null. The class declares no equals, hashCode or
	 * toString, so two owners with identical field values are still unequal under equals.
	 */
	private String nickname;
	private String carmobileno;
	private String carname;
	private String carno;
	private String certno;
	private String wechatno;
	private String sex;
	private String carvideo;
	private String drivpic;
	private String cartype;
	private String accountid;
	private String cityid;
	private String cityname;
	private String provinceid;
	private String provincename;
	private String areaid;
	private String areaname;
	private String caraddress;
	/**
	 * cbId and cmId are camel case, so their bean properties are cbId and cmId.
	 * RequestParams4CarerInfo2 declares cb_id and cm_id instead, so copying between the two
	 * classes by property name leaves these fields unset.
	 */
	private String cbId;
	private String cmId;
	private String invitecode;
	/**
	 * isnetcar is a String, not a boolean, so its accessor is getIsnetcar and its bean property is
	 * isnetcar. Whatever flag value it holds is kept as text and never interpreted here.
	 */
	private String isnetcar;
	private String banktype;
	private String bankname;
	private String bankcard;
	/**
	 * Coordinates are kept as text with no range or number check. A value such as "121.5" must be
	 * parsed by the caller before any arithmetic, and setting one coordinate never touches the
	 * other.
	 */
	private String lastlatitude;
	private String lastlongitude;
	/**
	 * state is stored as given, with no transition rules. This class does not check which values
	 * may follow which.
	 */
	private String state;
	private String applyRemark;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getCarmobileno() {
		return carmobileno;
	}

	public void setCarmobileno(String carmobileno) {
		this.carmobileno = carmobileno;
	}

	public String getCarname() {
		return carname;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public String getCarno() {
		return carno;
	}

	public void setCarno(String carno) {
		this.carno = carno;
	}

	public String getCertno() {
		return certno;
	}

	public void setCertno(String certno) {
		this.certno = certno;
	}

	public String getWechatno() {
		return wechatno;
	}

	public void setWechatno(String wechatno) {
		this.wechatno = wechatno;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getCarvideo() {
		return carvideo;
	}

	public void setCarvideo(String carvideo) {
		this.carvideo = carvideo;
	}

	public String getDrivpic() {
		return drivpic;
	}

	public void setDrivpic(String drivpic) {
		this.drivpic = drivpic;
	}

	public String getCartype() {
		return cartype;
	}

	public void setCartype(String cartype) {
		this.cartype = cartype;
	}

	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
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

	public String getCaraddress() {
		return caraddress;
	}

	public void setCaraddress(String caraddress) {
		this.caraddress = caraddress;
	}

	public String getCbId() {
		return cbId;
	}

	public void setCbId(String cbId) {
		this.cbId = cbId;
	}

	public String getCmId() {
		return cmId;
	}

	public void setCmId(String cmId) {
		this.cmId = cmId;
	}

	public String getInvitecode() {
		return invitecode;
	}

	public void setInvitecode(String invitecode) {
		this.invitecode = invitecode;
	}

	public String getIsnetcar() {
		return isnetcar;
	}

	public void setIsnetcar(String isnetcar) {
		this.isnetcar = isnetcar;
	}

	public String getBanktype() {
		return banktype;
	}

	public void setBanktype(String banktype) {
		this.banktype = banktype;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getBankcard() {
		return bankcard;
	}

	public void setBankcard(String bankcard) {
		this.bankcard = bankcard;
	}

	public String getLastlatitude() {
		return lastlatitude;
	}

	public void setLastlatitude(String lastlatitude) {
		this.lastlatitude = lastlatitude;
	}

	public String getLastlongitude() {
		return lastlongitude;
	}

	public void setLastlongitude(String lastlongitude) {
		this.lastlongitude = lastlongitude;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getApplyRemark() {
		return applyRemark;
	}

	public void setApplyRemark(String applyRemark) {
		this.applyRemark = applyRemark;
	}
}
