/*
 * Extends BaseRequestParams with seven String fields holding identity and password values, each
 * stored exactly as passed.
 */
package com.vellarex.gad.bean;

public class RequestParams4SetPassword extends BaseRequestParams {

	private String funcode;
	private String mobileno;
	private String username;
	private String usertype;
	private String mobkey;
	/**
	 * password and newpassword are separate fields, and nothing here compares them. Both are held
	 * as given, with no transformation in this class, so a request may carry identical values in
	 * the two.
	 */
	private String password;
	private String newpassword;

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

	public String getMobkey() {
		return mobkey;
	}

	public void setMobkey(String mobkey) {
		this.mobkey = mobkey;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNewpassword() {
		return newpassword;
	}

	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}
}
