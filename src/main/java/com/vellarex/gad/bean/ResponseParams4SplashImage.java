/*
 * Response payload for splash-screen ads: an ArrayList of SplashImage entries alongside the
 * BaseResponseParams fields.
 */
package com.vellarex.gad.bean;

import java.util.ArrayList;

/**
 * 开屏广告
 */
public class ResponseParams4SplashImage extends BaseResponseParams {
	private ArrayList<SplashImage> datalist;

	public ArrayList<SplashImage> getDatalist() {
		return datalist;
	}

	public void setDatalist(ArrayList<SplashImage> datalist) {
		this.datalist = datalist;
	}
}
