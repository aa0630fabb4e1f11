/*
 * Request bean extending BaseRequestParams holding six string fields: method code, phone number,
 * mobkey, randnum, vernum and username, each with plain accessors.
 */
package com.vellarex.gad.bean;

public class RequestParams4VerfiyCode extends BaseRequestParams {

	/**
	 * 方法编码
	 */
	private String funcode;
	
	/**
	 * 手机号码
	 */
	private String mobileno;
	
	/**
	 * Stays null until setMobkey is called; nothing here derives it from mobileno or randnum.
	 */
	private String mobkey;
	
	/**
	 * 随机数 （时间戳）
	 */
	private String randnum;
	
	/**
	 * 验证码
	 */
	private String vernum;
	
	
	/**
	 * 市场推广姓名
	 */
	private String username;
	
	public String getFuncode() {
		return funcode;
	}
	
	public String getMobkey() {
		return mobkey;
	}

	public void setMobkey(String mobkey) {
		this.mobkey = mobkey;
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
	
	public String getRandnum() {
		return randnum;
	}
	
	/**
	 * Stores randnum as given; the class never generates a value itself, so the caller must supply
	 * one.
	 */
	public void setRandnum(String randnum) {
		this.randnum = randnum;
	}
	
	public String getVernum() {
		return vernum;
	}
	
	public void setVernum(String vernum) {
		this.vernum = vernum;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
