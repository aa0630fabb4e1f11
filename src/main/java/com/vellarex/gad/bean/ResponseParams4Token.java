/*
 * Adds a single fileUrl String to BaseResponseParams, null until it is set.
 */
package com.vellarex.gad.bean;

public class ResponseParams4Token extends BaseResponseParams {

	private String fileUrl;

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
}
