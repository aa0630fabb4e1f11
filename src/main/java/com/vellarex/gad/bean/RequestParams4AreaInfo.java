/*
 * Request parameters for an area lookup: adds funcode and parentid strings to BaseRequestParams,
 * stored and returned unchanged with no checks.
 */
package com.vellarex.gad.bean;

public class RequestParams4AreaInfo extends BaseRequestParams{
    private String funcode;
    private String parentid;


    public String getFuncode() {
        return funcode;
    }

    public void setFuncode(String funcode) {
        this.funcode = funcode;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
}
