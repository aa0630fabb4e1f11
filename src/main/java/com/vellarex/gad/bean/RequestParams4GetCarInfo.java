/*
 * Request bean extending BaseRequestParams that carries car, order and resource identifiers, an
 * image string, a position and an upload type, all as strings. Setters store their arguments
 * unchanged and getters return them. Nothing here ties uptype to which of the other fields must be
 * present.
 */
package com.vellarex.gad.bean;

/**
 * 获取在用的车牌功能
 * 
 * uptype 1 创建单时上传图片   2 接广告时上传视频
 * 
 */
public class RequestParams4GetCarInfo extends BaseRequestParams {

	/**
	 * 方法编码
	 */
	private String funcode;
	
	/**
	 * 车ID
	 */
	private String carid;

	/**
	 * 广告车订单ID
	 */
	private String carorderid;
	
	/**
	 * 资源订单ID
	 */
	private String resorderid;
	
	/**
	 * 资源ID
	 */
	private String resposid;
	
	/**
	 * 车尾原广告图
	 */
	private String img1;
	
	/**
	 * 车的位置
	 */
	private String advposition;
	
	/**
	 * 上传类型
	 */
	private String uptype;
	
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

	public String getResorderid() {
		return resorderid;
	}

	public void setResorderid(String resorderid) {
		this.resorderid = resorderid;
	}

	public String getResposid() {
		return resposid;
	}

	public void setResposid(String resposid) {
		this.resposid = resposid;
	}

	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getAdvposition() {
		return advposition;
	}

	public void setAdvposition(String advposition) {
		this.advposition = advposition;
	}

	public String getCarorderid() {
		return carorderid;
	}

	public void setCarorderid(String carorderid) {
		this.carorderid = carorderid;
	}

	public String getUptype() {
		return uptype;
	}

	/**
	 * Stores uptype as any string. The class does not limit it to the values named in its header
	 * comment, so other values pass through unchanged.
	 */
	public void setUptype(String uptype) {
		this.uptype = uptype;
	}
}
