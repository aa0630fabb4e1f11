/*
 * Extends BaseRequestParams with nineteen String fields, many of which share their names with
 * Carowner fields. As in Carowner, nothing is checked or converted, so each field is null until
 * set and then keeps exactly the String it was given.
 */
package com.vellarex.gad.bean;

public class RequestParams4CarerInfo2 extends BaseRequestParams {

	private String funcode;
	private String carid;
	/**
	 * mobkey has no counterpart in Carowner. It is stored and returned as given.
	 */
	private String mobkey;
	private String sex;
	private String provinceid;
	private String provincename;
	private String cityid;
	private String cityname;
	private String areaid;
	private String areaname;
	private String caraddress;
	/**
	 * The underscore names give the accessors getCb_id and getCm_id and the bean properties cb_id
	 * and cm_id. Carowner uses cbId and cmId, so a property-name copy between the two classes
	 * leaves these fields unmatched.
	 */
	private String cb_id;
	private String cm_id;
	private String invitecode;
	private String isnetcar;
	/**
	 * Only banktype and bankcard are present here. Carowner's bankname has no counterpart, so a
	 * copy from Carowner into this request drops it.
	 */
	private String banktype;
	private String bankcard;
	/**
	 * Latitude and longitude are two separate Strings with no pairing or range check. Setting one
	 * leaves the other as it was.
	 */
	private String lastlatitude;
	private String lastlongitude;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getMobkey() {
		return mobkey;
	}

	public void setMobkey(String mobkey) {
		this.mobkey = mobkey;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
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

	public String getCaraddress() {
		return caraddress;
	}

	public void setCaraddress(String caraddress) {
		this.caraddress = caraddress;
	}

	public String getCb_id() {
		return cb_id;
	}

	public void setCb_id(String cb_id) {
		this.cb_id = cb_id;
	}

	public String getCm_id() {
		return cm_id;
	}

	public void setCm_id(String cm_id) {
		this.cm_id = cm_id;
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
}
