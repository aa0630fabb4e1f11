/*
 * Response bean extending BaseResponseParams with a Voucher list and a sumprice string.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

public class ResponseParams4AgentCouponList extends BaseResponseParams {

    private ArrayList<Voucher> data;

    /**
     * 总的代金券额
     */
    private String sumprice;

    public ArrayList<Voucher> getData() {
        return data;
    }

    public void setData(ArrayList<Voucher> data) {
        this.data = data;
    }

    public String getSumprice() {
        return sumprice;
    }

    /**
     * Not computed from the Voucher list; it holds whatever string the caller sets.
     */
    public void setSumprice(String sumprice) {
        this.sumprice = sumprice;
    }
}
