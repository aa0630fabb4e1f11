/*
 * Holds one account entry's amount, blsign, remark and addtime as raw strings. AccountInfoAdapter
 * reads blsign as "1" or "2" to pick a sign, formats amount with StringUtil.parseAmountStr and
 * formats addtime with StringUtil.longDateToString.
 */
package com.vellarex.gad.bean;

public class Accountdetail {

	private String amount;
	private String blsign;
	private String remark;
	private String addtime;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBlsign() {
		return blsign;
	}

	public void setBlsign(String blsign) {
		this.blsign = blsign;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
}
