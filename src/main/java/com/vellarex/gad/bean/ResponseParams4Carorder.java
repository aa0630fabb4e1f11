/*
 * Response bean extending BaseResponseParams that carries a single Carorder with plain accessors.
 */
package com.vellarex.gad.bean;

public class ResponseParams4Carorder extends BaseResponseParams {

    private Carorder carorder;

    public Carorder getCarorder() {
        return carorder;
    }

    public void setCarorder(Carorder carorder) {
        this.carorder = carorder;
    }

}
