/*
 * Pairs a bankid with its bankname as two plain strings, each null until set.
 */
package com.vellarex.gad.bean;

public class BankInfo {

	private String bankid;
	private String bankname;

	public String getBankid() {
		return bankid;
	}

	public void setBankid(String bankid) {
		this.bankid = bankid;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
}
