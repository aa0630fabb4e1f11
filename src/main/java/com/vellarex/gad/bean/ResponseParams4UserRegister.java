/*
 * Registration response payload carrying only a random-number string beyond the BaseResponseParams
 * fields.
 */
package com.vellarex.gad.bean;

/**
 * 注册
 */
public class ResponseParams4UserRegister extends BaseResponseParams {
	private String randnum;// 随机数

	public String getRandnum() {
		return randnum;
	}

	public void setRandnum(String randnum) {
		this.randnum = randnum;
	}
}
