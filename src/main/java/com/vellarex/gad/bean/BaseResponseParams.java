/*
 * Holds the response fields retCode and retMsg together with state, usertype, bankcard and
 * areanumcar, all as strings with plain getters and setters.
 */
package com.vellarex.gad.bean;

import java.io.Serializable;

public class BaseResponseParams implements Serializable {

	/**
	 * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
	 * so adding fields does not by itself make older serialized instances unreadable.
	 */
	private static final long serialVersionUID = -1L;
	private String retCode;
	private String retMsg;
	private String state;
	private String usertype;
	private String bankcard;
	private String areanumcar;

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public String getBankcard() {
		return bankcard;
	}

	public void setBankcard(String bankcard) {
		this.bankcard = bankcard;
	}

	public String getAreanumcar() {
		return areanumcar;
	}

	public void setAreanumcar(String areanumcar) {
		this.areanumcar = areanumcar;
	}
}
