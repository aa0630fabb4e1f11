/*
 * Request parameters extending BaseRequestParams with funcode and agentid plus the fields of a
 * business submission: a licence picture reference, mobkey, bank and bankaccount, alipayno,
 * wechatno, invitecode and accounttype. Each is a String with a getter and setter and no
 * validation, so values are returned exactly as set and unset fields stay null.
 */
package com.vellarex.gad.bean;

public class RequestParams4Business2Info extends BaseRequestParams {
    private String funcode;
    private String agentid;



    public String getFuncode() {
        return funcode;
    }

    public void setFuncode(String funcode) {
        this.funcode = funcode;
    }

    public String getAgentid() {
        return agentid;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public String getBusinesspic() {
        return businesspic;
    }

    public void setBusinesspic(String businesspic) {
        this.businesspic = businesspic;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public String getMobkey() {
        return mobkey;
    }

    public void setMobkey(String mobkey) {
        this.mobkey = mobkey;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public String getAlipayno() {
        return alipayno;
    }

    public void setAlipayno(String alipayno) {
        this.alipayno = alipayno;
    }

    public String getWechatno() {
        return wechatno;
    }

    public void setWechatno(String wechatno) {
        this.wechatno = wechatno;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    /**
     * The fields are declared after the accessors that use them, which Java allows for fields
     * anywhere in a class body.
     */
    private String businesspic;//营业执照图片
    /**
     * Kept as a plain String and returned unchanged by getMobkey; this class adds no handling of
     * its own.
     */
    private String mobkey;//注册凭证
    private String bank;//银行
    private String bankaccount;//银行账号
    private String alipayno;//支付宝号
    private String wechatno;//微信号
    private String invitecode;//邀请码
    /**
     * Stored as text with no list of allowed values here, and nothing ties it to which of bank,
     * bankaccount, alipayno or wechatno is filled, so callers keep them consistent.
     */
    private String accounttype;//账户类型

}
