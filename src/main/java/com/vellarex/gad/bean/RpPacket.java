/*
 * Serializable holder for one red-packet claim result: an order number, packet id and packet
 * amount, all as strings.
 */
package com.vellarex.gad.bean;

import java.io.Serializable;

/**
 * 领取天猫
 */
public class RpPacket implements Serializable {
	/**
	 * A fixed serialVersionUID stops Java serialization from deriving one from the class shape.
	 */
	private static final long serialVersionUID = -1L;

	private String orderId;// 订单号
	private String rpId;// 天猫红包Id
	private String rpMoney;// 天猫红包金额

	public String getRpId() {
		return rpId;
	}

	public void setRpId(String rpId) {
		this.rpId = rpId;
	}

	public String getRpMoney() {
		return rpMoney;
	}

	public void setRpMoney(String rpMoney) {
		this.rpMoney = rpMoney;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
