/*
 * Response payload for login: member, car-owner and business-manager entities plus two string
 * flags, on top of BaseResponseParams. Any of the three entities stays null when its setter is not
 * called. The flags remain strings, so readers compare text values rather than numbers or
 * booleans.
 */
package com.vellarex.gad.bean;

/**
 * 登录接口
 */
public class ResponseParams4UserLogin extends BaseResponseParams {
	private Customuser customuser;// 会员信息
	private Carowner carowner;// 车主信息
	private Agent agent;// 业务经理信息
	private String isreal;// 是否认证
	private String userid;// userid。1没有，0有

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Customuser getCustomuser() {
		return customuser;
	}

	public void setCustomuser(Customuser customuser) {
		this.customuser = customuser;
	}

	public Carowner getCarowner() {
		return carowner;
	}

	public void setCarowner(Carowner carowner) {
		this.carowner = carowner;
	}

	public Agent getAgent() {
		return agent;
	}

	public void setAgent(Agent agent) {
		this.agent = agent;
	}

	public String getIsreal() {
		return isreal;
	}

	public void setIsreal(String isreal) {
		this.isreal = isreal;
	}
}
