/*
 * Carries one record's id, type, title, note, contact type and send time as plain strings, filled
 * and read through getters and setters with no checks or parsing.
 */
package com.vellarex.gad.bean;

public class YqxInfo {

	/**
	 * Every field stays null until its setter runs, since no constructor sets them; sendTime keeps
	 * whatever text was stored, not a parsed time.
	 */
	private String recordId;
	private String recordType;
	private String recordTitle;
	private String recordNote;
	private String contactType;
	private String sendTime;

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getRecordTitle() {
		return recordTitle;
	}

	public void setRecordTitle(String recordTitle) {
		this.recordTitle = recordTitle;
	}

	public String getRecordNote() {
		return recordNote;
	}

	public void setRecordNote(String recordNote) {
		this.recordNote = recordNote;
	}

	public String getContactType() {
		return contactType;
	}

	public void setContactType(String contactType) {
		this.contactType = contactType;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
}
