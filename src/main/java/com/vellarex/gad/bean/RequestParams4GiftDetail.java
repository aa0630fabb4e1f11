/*
 * Extends BaseRequestParams with five String fields and plain accessors, none of them validated.
 */
package com.vellarex.gad.bean;

public class RequestParams4GiftDetail extends BaseRequestParams {

	private String funcode;
	/**
	 * gift_id yields the bean property gift_id, while GiftInfo names its field giftId. Copying a
	 * GiftInfo into this request by property name therefore leaves gift_id null.
	 */
	private String gift_id;
	private String carid;
	private String userid;
	private String cartype;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getGift_id() {
		return gift_id;
	}

	public void setGift_id(String gift_id) {
		this.gift_id = gift_id;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getCartype() {
		return cartype;
	}

	public void setCartype(String cartype) {
		this.cartype = cartype;
	}
}
