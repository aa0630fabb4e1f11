/*
 * Response payload for sharing: a share phrase and a Sysnote with the share content, on
 * BaseResponseParams.
 */
package com.vellarex.gad.bean;

/**
 * 分享
 */
public class ResponseParams4Share extends BaseResponseParams {
	private String note;// app分享语
	private Sysnote sysnote;// app分享内容

	/**
	 * Accessors are spelled SysNote, so the bean property name is sysNote while the field itself
	 * is sysnote.
	 */
	public Sysnote getSysNote() {
		return sysnote;
	}

	public void setSysNote(Sysnote sysnote) {
		this.sysnote = sysnote;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
