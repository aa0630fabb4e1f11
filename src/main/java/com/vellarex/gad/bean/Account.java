/*
 * Holds an account's balance, sumamt and freezeamt as strings exactly as set, with no parsing or
 * checks; each getter returns null until its setter runs.
 */
package com.vellarex.gad.bean;

public class Account {

	private String balance;
	private String sumamt;
	private String freezeamt;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getSumamt() {
		return sumamt;
	}

	public void setSumamt(String sumamt) {
		this.sumamt = sumamt;
	}

	public String getFreezeamt() {
		return freezeamt;
	}

	public void setFreezeamt(String freezeamt) {
		this.freezeamt = freezeamt;
	}
}
