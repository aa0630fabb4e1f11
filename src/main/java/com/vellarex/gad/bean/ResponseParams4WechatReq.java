/*
 * Response payload wrapping one WechatReq object under respData, alongside the BaseResponseParams
 * fields.
 */
package com.vellarex.gad.bean;

/**
 * 获取微信支付数据
 */
public class ResponseParams4WechatReq extends BaseResponseParams {
	private WechatReq respData;

	public WechatReq getRespData() {
		return respData;
	}

	public void setRespData(WechatReq respData) {
		this.respData = respData;
	}
}
