/*
 * Response bean that keeps one MyShareprofit in the field myShareprofitPojo, read and written
 * through getShareprofitPoJo and setShareprofitPoJo.
 */
package com.vellarex.gad.bean;

public class ResponseParams4CarShareEarns extends BaseResponseParams {

    private MyShareprofit myShareprofitPojo;

    public MyShareprofit getShareprofitPoJo() {
        return myShareprofitPojo;
    }

    public void setShareprofitPoJo(MyShareprofit myShareprofitPojo) {
        this.myShareprofitPojo = myShareprofitPojo;
    }
}
