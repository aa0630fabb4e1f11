/*
 * MyShareprofit holds share-profit statistics as Strings in pairs: each plain field such as
 * pushuser, profit, recadvtotal or termprofit has an s-prefixed counterpart that the field
 * comments mark as the enterprise figure. Values are counts and amounts in text form; nothing is
 * parsed, summed or checked here, and each field is null until its setter is called. The class
 * does not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
package com.vellarex.gad.bean;

public class MyShareprofit {
    private String pushuser;//单月注册中介人数
    /**
     * Amounts are text, so combining a pair needs parsing by the caller, for example new
     * BigDecimal("12.50").add(new BigDecimal("7.50")) gives 20.00; a null or non-numeric value
     * fails at that parse, not here.
     */
    private String profit; //非企业实名制中介用户累计总收益
    private String spushuser;//实名认证中介用户数
    private String sprofit;//企业实名制中介用户累计总收益
    private String recadvtotal;//推荐广告主成功合作次数
    private String srecadvtotal;//企业推荐广告主成功合作次数
   /**
    * Held as a single string; whatever form the per-agent data takes is decided by the code that
    * fills it.
    */
   private String recagent; //各别推荐中介
    private String srecagent;//各别企业推荐中介
    private String termrecadvtotal;//推荐广告主收益累计数
    private String stermrecadvtotal;//企业推荐广告主收益累计数
    private String termprofit;//特殊收益
    private String stermprofit;//企业特殊收益
    /**
     * The enterprise counterpart is named steruser, not stermuser, so its accessors are
     * getSteruser and setSteruser.
     */
    private String termuser;//特殊收益人数
    private String steruser;//企业特殊收益人数

    public String getTermuser() {
        return termuser;
    }

    public void setTermuser(String termuser) {
        this.termuser = termuser;
    }

    public String getSteruser() {
        return steruser;
    }

    public void setSteruser(String steruser) {
        this.steruser = steruser;
    }

    public String getStermprofit() {
        return stermprofit;
    }

    public void setStermprofit(String stermprofit) {
        this.stermprofit = stermprofit;
    }

    public String getTermprofit() {
        return termprofit;
    }

    public void setTermprofit(String termprofit) {
        this.termprofit = termprofit;
    }

    public String getPushuser() {
        return pushuser;
    }

    public void setPushuser(String pushuser) {
        this.pushuser = pushuser;
    }

    public String getSpushuser() {
        return spushuser;
    }

    public void setSpushuser(String spushuser) {
        this.spushuser = spushuser;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getSprofit() {
        return sprofit;
    }

    public void setSprofit(String sprofit) {
        this.sprofit = sprofit;
    }

    public String getRecadvtotal() {
        return recadvtotal;
    }

    public void setRecadvtotal(String recadvtotal) {
        this.recadvtotal = recadvtotal;
    }

    public String getSrecadvtotal() {
        return srecadvtotal;
    }

    public void setSrecadvtotal(String srecadvtotal) {
        this.srecadvtotal = srecadvtotal;
    }

    public String getTermrecadvtotal() {
        return termrecadvtotal;
    }

    public void setTermrecadvtotal(String termrecadvtotal) {
        this.termrecadvtotal = termrecadvtotal;
    }

    public String getStermrecadvtotal() {
        return stermrecadvtotal;
    }

    public void setStermrecadvtotal(String stermrecadvtotal) {
        this.stermrecadvtotal = stermrecadvtotal;
    }

    public String getRecagent() {
        return recagent;
    }

    public void setRecagent(String recagent) {
        this.recagent = recagent;
    }

    public String getSrecagent() {
        return srecagent;
    }

    public void setSrecagent(String srecagent) {
        this.srecagent = srecagent;
    }
}
