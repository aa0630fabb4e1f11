/*
 * Response payload wrapping a single MyProfitPoJo object for the earnings view, added to the
 * BaseResponseParams fields.
 */
package com.vellarex.gad.bean;

/**
 * 我的收益
 */
public class ResponseParams4MyProfit extends BaseResponseParams {
	private MyProfitPoJo myProfitPoJo;

	public MyProfitPoJo getMyProfitPoJo() {
		return myProfitPoJo;
	}

	public void setMyProfitPoJo(MyProfitPoJo myProfitPoJo) {
		this.myProfitPoJo = myProfitPoJo;
	}
}
