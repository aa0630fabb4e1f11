/*
 * Extends BaseRequestParams with six String fields, several named in underscore style, each held
 * and returned without checks.
 */
package com.vellarex.gad.bean;

public class RequestParams4PayInfo extends BaseRequestParams {

	private String funcode;
	/**
	 * out_trade_no is stored as given. This class neither generates it nor checks it for
	 * uniqueness.
	 */
	private String out_trade_no;
	/**
	 * total_amount is text, so no rounding or scale is applied. "0.1" and "0.10" remain distinct
	 * strings even though they denote the same amount.
	 */
	private String total_amount;
	private String ordertype;
	private String account_id;
	private String paytype;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public String getAccount_id() {
		return account_id;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
}
