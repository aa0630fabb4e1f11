/*
 * Wraps one Account reference on top of BaseResponseParams. The getter returns the stored object,
 * not a copy.
 */
package com.vellarex.gad.bean;

public class ResponseParams4MyAccount extends BaseResponseParams {

	private Account account;

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}
}
