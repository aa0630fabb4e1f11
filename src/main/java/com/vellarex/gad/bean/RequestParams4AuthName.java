/*
 * Request parameters that add funcode, mobileno, carname and certno strings to BaseRequestParams.
 * Values are stored exactly as set, with no format or length check on mobileno or certno, so
 * validation belongs to the caller or the receiver.
 */
package com.vellarex.gad.bean;

public class RequestParams4AuthName extends BaseRequestParams{
    private String funcode;
    private String mobileno;
    private String carname;
    private String certno;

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



    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getCertno() {
        return certno;
    }

    public void setCertno(String certno) {
        this.certno = certno;
    }
}
