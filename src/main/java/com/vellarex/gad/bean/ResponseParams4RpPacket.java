/*
 * Response payload carrying one RpPacket result for a red-packet claim, on top of
 * BaseResponseParams.
 */
package com.vellarex.gad.bean;

/**
 * 领取红包
 */
public class ResponseParams4RpPacket extends BaseResponseParams {
	/**
	 * Named datalist but typed as a single RpPacket, so callers read one object, not a list.
	 */
	private RpPacket datalist;

	public RpPacket getDatalist() {
		return datalist;
	}

	public void setDatalist(RpPacket datalist) {
		this.datalist = datalist;
	}
}
