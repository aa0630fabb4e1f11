/*
 * Extends BaseRequestParams with eight String fields that are stored and returned unchanged, with
 * no defaults.
 */
package com.vellarex.gad.bean;

public class RequestParams4UserLogin extends BaseRequestParams {

	private String funcode;
	private String mobileno;
	private String username;
	private String usertype;
	/**
	 * password is held as the String passed to setPassword. This class applies no transformation
	 * to it.
	 */
	private String password;
	private String mobkey;
	/**
	 * mobile_type and c_id keep their underscores, giving the accessors getMobile_type and getC_id
	 * and the bean properties mobile_type and c_id. Under standard bean naming the leading letter
	 * of c_id stays lower case.
	 */
	private String mobile_type;
	private String c_id;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getMobileno() {
		return mobileno;
	}

	public void setMobileno(String mobileno) {
		this.mobileno = mobileno;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobkey() {
		return mobkey;
	}

	public void setMobkey(String mobkey) {
		this.mobkey = mobkey;
	}

	public String getMobile_type() {
		return mobile_type;
	}

	public void setMobile_type(String mobile_type) {
		this.mobile_type = mobile_type;
	}

	public String getC_id() {
		return c_id;
	}

	public void setC_id(String c_id) {
		this.c_id = c_id;
	}
}
