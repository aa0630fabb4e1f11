/*
 * Response bean extending BaseResponseParams that carries one Promouser as promouserPoJo, with
 * plain accessors.
 */
package com.vellarex.gad.bean;

public class ResponseParams4CarMaxEarns extends BaseResponseParams {

	private Promouser promouserPoJo;

	public Promouser getPromouserPoJo() {
		return promouserPoJo;
	}

	public void setPromouserPoJo(Promouser promouserPoJo) {
		this.promouserPoJo = promouserPoJo;
	}
}
