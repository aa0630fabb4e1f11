/*
 * Request bean extending BaseRequestParams that holds a method code, login phone, mobkey and
 * source type as strings, each set and read through accessors that leave the value unchanged.
 */
package com.vellarex.gad.bean;

public class RequestParams4UserSoure extends BaseRequestParams {

    /**
     * 方法编码
     */
    private String funcode;
    /**
     * 登陆电话
     */
    private String mobileno;
    /**
     * Plain string with no default. It stays null until setMobkey is called, and no accessor here
     * checks or trims it.
     */
    private String mobkey;

    /**
     * 类型
     */
    private String sourcetype;

    public String getFuncode() {
        return funcode;
    }

    public void setFuncode(String funcode) {
        this.funcode = funcode;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getMobkey() {
        return mobkey;
    }

    public void setMobkey(String mobkey) {
        this.mobkey = mobkey;
    }

    public String getSourcetype() {
        return sourcetype;
    }

    public void setSourcetype(String sourcetype) {
        this.sourcetype = sourcetype;
    }

}
