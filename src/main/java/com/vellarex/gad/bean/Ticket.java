/*
 * Serializable record for one card coupon: name, description, price, and start and end times, all
 * as strings. The price and times are text, so any comparison or arithmetic needs parsing first.
 * Nothing here checks that the start time comes before the end time.
 */
package com.vellarex.gad.bean;

import java.io.Serializable;

/**
 * 卡券
 */
public class Ticket implements Serializable {
	private static final long serialVersionUID = -1L;

	private String ticketname;// 卡券名称
	private String ticketnote;// 卡券说明
	private String ticketprice;// 卡券价格
	private String starttime;// 开始时间
	private String endtime;// 结束时间

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getTicketname() {
		return ticketname;
	}

	public void setTicketname(String ticketname) {
		this.ticketname = ticketname;
	}

	public String getTicketnote() {
		return ticketnote;
	}

	public void setTicketnote(String ticketnote) {
		this.ticketnote = ticketnote;
	}

	public String getTicketprice() {
		return ticketprice;
	}

	public void setTicketprice(String ticketprice) {
		this.ticketprice = ticketprice;
	}
}
