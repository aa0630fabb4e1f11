/*
 * Models a resource order as a Serializable bean of string fields. The fields cover the order
 * basics, matching details, payment details, region ids and names, scheduling and vehicle wishes,
 * plus a few flags. Every setter stores its argument unchanged and every getter returns the stored
 * value, so no field is validated, parsed or derived from another. Counts, amounts and times stay
 * strings in whatever form the caller gives them. Related fields are only as consistent as the
 * caller makes them.
 */
package com.vellarex.gad.bean;

import java.io.Serializable;

/**
 * 资源订单
 * 
 */
public class Resorder implements Serializable{

	/**
	 * Separate from resid. Both are stored independently and neither is generated here, so either
	 * may be null or hold the same value as the other.
	 */
	private String id;

	/**
	 * 资源订单id
	 */
	private String resid;

	/**
	 * 业务员的id
	 */
	private String agentid;
	
	/**
	 * 业务员的姓名
	 */
	private String agentName;

	/**
	 * 资源订单名称
	 */
	private String resname;

	/**
	 * 创建时间
	 */
	private String addtime;


	/**
	 * 接单时间
	 */
	private String soontime;
	
	/**
	 * 资源订单备注
	 */
	private String resnote;

	/**
	 * 资源订单状态：1：新的资源，2：匹配外
	 */
	private String resstate;

	/**
	 * 资源订单图片类型
	 */
	private String resimgtype;

	/**
	 * 资源订单图片url
	 */
	private String resimgurl;

	/* 以下都是匹配中的信息 */
	/**
	 * 匹配时间
	 */
	private String matchecktime;

	/**
	 * 匹配者
	 */
	private String matcheckuser;

	/**
	 * 匹配状态 （ 匹配审核状态 1.审核中 2.审核通过）
	 */
	private String matcheckstate;

	/**
	 * 支付类型 1:人民币 2:格子
	 */
	private String paytype;

	/* 以下是支付的相关信息 */
	/**
	 * 支付时间
	 */
	private String paytime;

	/**
	 * 支付状态
	 */
	private String paystate;

	/**
	 * 财务审核是否通过
	 */
	private String paycheckuser;

	/**
	 * 省份ID
	 */
	private String provinceid;
	/**
	 * 省份名称
	 */
	private String provincename;

	/**
	 * 城市ID
	 */
	private String cityid;
	/**
	 * 城市名称
	 */
	private String cityname;

	/**
	 * 区域ID
	 */
	private String areaid;
	/**
	 * 区域名称
	 */
	private String areaname;

	/**
	 * 货币
	 */
	private String ordersumatm;

	/**
	 * 开始时间
	 */
	private String sttime;

	/**
	 * 结束时间
	 */
	private String endtime;

	/**
	 * 投放时间(结束时间-开始时间)
	 */
	private String daynum;

	/**
	 * 你需要的车辆数量
	 */
	private String atNum;

	/**
	 * 指定用户购买匹配资源（1.是 2：不是）
	 */
	private String isdesign;

	/**
	 * 预期车型
	 */
	private String atType;

	/**
	 * 车牌规格
	 */
	private String atId;

	/**
	 * 预期金额
	 */
	private String applyRemark;

	/**
	 * 可保留时间
	 */
	private String renremtime;

	/**
	 * 用户id
	 */
	private String desmate;

	/**
	 * 用户
	 */
	private String desmatename;

	/**
	 * 广告片列表
	 */
	private String reslist;

	/**
	 * 是否提交资源订单
	 */
	private String releaseState;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * agentName and agentid are set independently; changing the id does not refresh the name.
	 */
	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public void setResid(String resid) {
		this.resid = resid;
	}

	public String getResid() {
		return resid;
	}

	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}

	public String getAgentid() {
		return agentid;
	}

	public void setResname(String resname) {
		this.resname = resname;
	}

	public String getResname() {
		return resname;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setResnote(String resnote) {
		this.resnote = resnote;
	}

	public String getResnote() {
		return resnote;
	}

	/**
	 * Stores resstate as any string. The values listed in the field comment are not enforced, so a
	 * value such as "3" is kept as given.
	 */
	public void setResstate(String resstate) {
		this.resstate = resstate;
	}

	public String getResstate() {
		return resstate;
	}

	public void setResimgtype(String resimgtype) {
		this.resimgtype = resimgtype;
	}

	public String getResimgtype() {
		return resimgtype;
	}

	public void setResimgurl(String resimgurl) {
		this.resimgurl = resimgurl;
	}

	public String getResimgurl() {
		return resimgurl;
	}

	public void setMatchecktime(String matchecktime) {
		this.matchecktime = matchecktime;
	}

	public String getMatchecktime() {
		return matchecktime;
	}

	public void setMatcheckuser(String matcheckuser) {
		this.matcheckuser = matcheckuser;
	}

	public String getMatcheckuser() {
		return matcheckuser;
	}

	/**
	 * matcheckstate is not checked against the review states in its field comment and does not
	 * change resstate. Each state changes only through its own setter.
	 */
	public void setMatcheckstate(String matcheckstate) {
		this.matcheckstate = matcheckstate;
	}

	public String getMatcheckstate() {
		return matcheckstate;
	}

	/**
	 * paytype is stored as given; nothing here ties it to ordersumatm or to the payment time and
	 * state fields.
	 */
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	public String getPaytime() {
		return paytime;
	}

	public void setPaystate(String paystate) {
		this.paystate = paystate;
	}

	public String getPaystate() {
		return paystate;
	}

	public void setPaycheckuser(String paycheckuser) {
		this.paycheckuser = paycheckuser;
	}

	public String getPaycheckuser() {
		return paycheckuser;
	}

	/**
	 * Province, city and area each keep an id and a name in separate fields. Setting an id leaves
	 * its name untouched, so a caller must set both to keep them matching.
	 */
	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public String getProvincename() {
		return provincename;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCityname() {
		return cityname;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public String getAreaid() {
		return areaid;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getAreaname() {
		return areaname;
	}

	/**
	 * ordersumatm is text, so no currency arithmetic or rounding happens here; "12.50" and "12.5"
	 * are kept as different strings.
	 */
	public void setOrdersumatm(String ordersumatm) {
		this.ordersumatm = ordersumatm;
	}

	public String getOrdersumatm() {
		return ordersumatm;
	}

	public void setSttime(String sttime) {
		this.sttime = sttime;
	}

	public String getSttime() {
		return sttime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getEndtime() {
		return endtime;
	}

	/**
	 * daynum is stored, not computed. Setting sttime or endtime leaves it unchanged, so with a
	 * start on the 1st and an end on the 11th it holds whatever the caller last set, not 10.
	 */
	public void setDaynum(String daynum) {
		this.daynum = daynum;
	}

	public String getDaynum() {
		return daynum;
	}

	public String getApplyRemark() {
		return applyRemark;
	}

	public void setApplyRemark(String applyRemark) {
		this.applyRemark = applyRemark;
	}

	public String getAtId() {
		return atId;
	}

	public void setAtId(String atId) {
		this.atId = atId;
	}

	public String getAtType() {
		return atType;
	}

	public void setAtType(String atType) {
		this.atType = atType;
	}

	public String getIsdesign() {
		return isdesign;
	}

	/**
	 * isdesign is kept as any string; the class does not link it to desmate or desmatename, which
	 * are set separately.
	 */
	public void setIsdesign(String isdesign) {
		this.isdesign = isdesign;
	}

	public String getAtNum() {
		return atNum;
	}

	/**
	 * atNum holds a count as text, and it is never parsed, so "0", "-1" or an empty string are all
	 * accepted.
	 */
	public void setAtNum(String atNum) {
		this.atNum = atNum;
	}

	public String getRenremtime() {
		return renremtime;
	}

	public void setRenremtime(String renremtime) {
		this.renremtime = renremtime;
	}

	public String getSoontime() {
		return soontime;
	}

	public void setSoontime(String soontime) {
		this.soontime = soontime;
	}

	public String getDesmatename() {
		return desmatename;
	}

	public void setDesmatename(String desmatename) {
		this.desmatename = desmatename;
	}

	public String getDesmate() {
		return desmate;
	}

	/**
	 * desmate and desmatename are separate fields, and nothing keeps them in step.
	 */
	public void setDesmate(String desmate) {
		this.desmate = desmate;
	}

	public String getReslist() {
		return reslist;
	}

	/**
	 * reslist is a single string, not a collection; any list structure inside it is up to whoever
	 * builds or reads it.
	 */
	public void setReslist(String reslist) {
		this.reslist = reslist;
	}

	public String getReleaseState() {
		return releaseState;
	}

	public void setReleaseState(String releaseState) {
		this.releaseState = releaseState;
	}
}
