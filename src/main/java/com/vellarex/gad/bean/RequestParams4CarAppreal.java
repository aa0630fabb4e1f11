/*
 * Carries the fields of a car-order appeal request as strings on top of BaseRequestParams. Callers
 * fill the fields through the setters and read them back through the getters. No method here
 * checks, converts or links one value to another.
 */
package com.vellarex.gad.bean;

/**
 * 车单申诉
 */
public class RequestParams4CarAppreal extends BaseRequestParams {

	/**
	 * 分配车牌ID
	 */
	private String carid;
	
	/**
	 * 车牌ID
	 */
	private String carorderid;
	
	/**
	 * 申诉类型，传类型编码
	 */
	private String appealtype;
	
	/**
	 * 申诉说明
	 */
	private String appealnote;
	
	/**
	 * 申诉证据图片1
	 */
	private String cerimg1;
	
	/**
	 * 申诉证据图片2
	 */
	private String cerimg2;
	
	/**
	 * 申诉证据视频
	 */
	private String cervideo;

	/**
	 * 方法编码
	 */
	private String funcode;

	/**
	 * Returns the method code exactly as set. It stays null until setFuncode is called, because no
	 * field in this class has a default.
	 */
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

	public String getCarorderid() {
		return carorderid;
	}

	public void setCarorderid(String carorderid) {
		this.carorderid = carorderid;
	}

	public String getAppealtype() {
		return appealtype;
	}

	public void setAppealtype(String appealtype) {
		this.appealtype = appealtype;
	}

	public String getAppealnote() {
		return appealnote;
	}

	public void setAppealnote(String appealnote) {
		this.appealnote = appealnote;
	}

	public String getCerimg1() {
		return cerimg1;
	}

	/**
	 * The two image fields and the video field are independent: setting one leaves the others
	 * unchanged, so any of them may still be null.
	 */
	public void setCerimg1(String cerimg1) {
		this.cerimg1 = cerimg1;
	}

	public String getCerimg2() {
		return cerimg2;
	}

	public void setCerimg2(String cerimg2) {
		this.cerimg2 = cerimg2;
	}

	public String getCervideo() {
		return cervideo;
	}

	public void setCervideo(String cervideo) {
		this.cervideo = cervideo;
	}

}
