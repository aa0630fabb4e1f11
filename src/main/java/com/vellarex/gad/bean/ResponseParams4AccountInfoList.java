/*
 * Response bean extending BaseResponseParams that holds an ArrayList of Accountdetail; the
 * accessors pass the list reference through unchanged.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

public class ResponseParams4AccountInfoList extends BaseResponseParams {

    /**
     * 账户明细
     */
    private ArrayList<Accountdetail> datalist;

    public ArrayList<Accountdetail> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<Accountdetail> datalist) {
        this.datalist = datalist;
    }

}
