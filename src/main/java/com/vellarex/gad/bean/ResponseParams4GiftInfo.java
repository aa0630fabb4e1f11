/*
 * Response payload for one material's detail: a GiftInfo entity plus two order-id strings, added
 * to the shared BaseResponseParams fields.
 */
package com.vellarex.gad.bean;

/**
 * 物料信息详情
 */
public class ResponseParams4GiftInfo extends BaseResponseParams {
	private GiftInfo giftBase;// 物料表base实体
	/**
	 * Both order-id fields are single Strings rather than lists, and each stays null until its
	 * setter is called.
	 */
	private String unregusers;// 非注册会员对应的orderId
	private String unauthusers;// 非认证车主对应的orderId

	public GiftInfo getGiftBase() {
		return giftBase;
	}

	public void setGiftBase(GiftInfo giftBase) {
		this.giftBase = giftBase;
	}

	public String getUnregusers() {
		return unregusers;
	}

	public void setUnregusers(String unregusers) {
		this.unregusers = unregusers;
	}

	public String getUnauthusers() {
		return unauthusers;
	}

	public void setUnauthusers(String unauthusers) {
		this.unauthusers = unauthusers;
	}
}
