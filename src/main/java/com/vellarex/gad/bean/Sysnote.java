/*
 * Holds the text, title and picture for an app notification as three strings, each read and
 * written through a plain accessor pair.
 */
package com.vellarex.gad.bean;

/**
 * Carried inside ResponseParams4Share through its SysNote accessors.
 */
public class Sysnote {
	private String sysnoteNote;// App安装通知的语句
	private String sysnoteTitle;// App安装通知的标题
	private String sysnotePic;// App安装通知的图片

	public String getSysnoteNote() {
		return sysnoteNote;
	}

	public void setSysnoteNote(String sysnoteNote) {
		this.sysnoteNote = sysnoteNote;
	}

	public String getSysnoteTitle() {
		return sysnoteTitle;
	}

	public void setSysnoteTitle(String sysnoteTitle) {
		this.sysnoteTitle = sysnoteTitle;
	}

	public String getSysnotePic() {
		return sysnotePic;
	}

	public void setSysnotePic(String sysnotePic) {
		this.sysnotePic = sysnotePic;
	}
}
