/*
 * Collects the string fields for an upload of car-owner details on top of BaseRequestParams, each
 * with a getter and setter that store and return the value unchanged. The fields are independent
 * of each other. Nothing here requires, validates or formats any of them, so any field left unset
 * stays null.
 */
package com.vellarex.gad.bean;

/**
 * 上传车主信息
 */
public class RequestParams4CarerInfo extends BaseRequestParams {

	/**
	 * 分配车牌ID
	 */
	private String carid;
	
	/**
	 * 车主登陆key 
	 */
	private String mobkey;
	
	/**
	 * 车主姓名
	 */
	private String carname;
	
	/**
	 * 车主微信号
	 */
	private String wechatno;
	
	/**
	 * 车牌号
	 */
	private String carno;
	
	/**
	 * 证件号 
	 */
	private String certno;
	
	
	/**
	 * 广告年龄段
	 */
	private String sourcename;

	/**
	 * 身份证图片
	 */
	private String carvideo;

	/**
	 * 身份证背面图片
	 */
	private String drivpic;
	
	/**
	 * 车主电话
	 */
	private String carmobileno;
	

	/**
	 * 方法编码
	 */
	private String funcode;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getMobkey() {
		return mobkey;
	}

	public void setMobkey(String mobkey) {
		this.mobkey = mobkey;
	}

	public String getCarname() {
		return carname;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public String getWechatno() {
		return wechatno;
	}

	public void setWechatno(String wechatno) {
		this.wechatno = wechatno;
	}

	public String getCarno() {
		return carno;
	}

	public void setCarno(String carno) {
		this.carno = carno;
	}

	public String getCertno() {
		return certno;
	}

	public void setCertno(String certno) {
		this.certno = certno;
	}

	public String getSourcename() {
		return sourcename;
	}

	/**
	 * Reads the nickname field, which is declared further down, between these accessors and
	 * setSourcename. Java lets methods refer to fields declared later in the class, so this order
	 * has no effect on behaviour.
	 */
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * 昵称
	 */
	private String nickname;
	/**
	 * Pairs with getSourcename above, even though the nickname members sit between the two.
	 */
	public void setSourcename(String sourcename) {
		this.sourcename = sourcename;
	}

	public String getCarvideo() {
		return carvideo;
	}

	public void setCarvideo(String carvideo) {
		this.carvideo = carvideo;
	}

	public String getDrivpic() {
		return drivpic;
	}

	public void setDrivpic(String drivpic) {
		this.drivpic = drivpic;
	}

	/**
	 * Stores carmobileno as given, with no length, digit or format check.
	 */
	public String getCarmobileno() {
		return carmobileno;
	}

	public void setCarmobileno(String carmobileno) {
		this.carmobileno = carmobileno;
	}

}
