// Stand-in for the WeChat open SDK's pay request (com.tencent.mm.opensdk.modelpay.PayReq): the fields the app sets.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
