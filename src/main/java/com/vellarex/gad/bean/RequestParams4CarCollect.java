/*
 * Holds the string fields of a car-collection request, including paging values, as a mutable bean
 * extending BaseRequestParams. Each setter stores its argument unchanged and each getter returns
 * it.
 */
package com.vellarex.gad.bean;

/**
 * 车辆收藏
 * 
 */
public class RequestParams4CarCollect extends BaseRequestParams {
	
	/**
	 * 收藏Id
	 */
	private String collectid;
	
	/**
	 * 收藏车等同于carid
	 */
	private String carid;

	/**
	 * 车单Id
	 */
	private String carorderid;
	/**
	 * 当前页数
	 */
	private String pagenumber;
	/**
	 * 每页行数
	 */
	private String pagesize;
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

	public String getCarorderid() {
		return carorderid;
	}

	public void setCarorderid(String carorderid) {
		this.carorderid = carorderid;
	}

	public String getPagenumber() {
		return pagenumber;
	}

	/**
	 * Page number and page size are kept as strings, so no parse or range check happens here; a
	 * value such as "0" or "abc" is stored as given.
	 */
	public void setPagenumber(String pagenumber) {
		this.pagenumber = pagenumber;
	}

	public String getPagesize() {
		return pagesize;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}

	public String getCollectid() {
		return collectid;
	}

	public void setCollectid(String collectid) {
		this.collectid = collectid;
	}
}
