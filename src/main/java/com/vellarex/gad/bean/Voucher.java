/*
 * Holds a ticket's details as seven String fields plus an Agent reference, with plain getters and
 * setters and no validation.
 */
package com.vellarex.gad.bean;

public class Voucher {

	private String ticketid;
	private String boid;
	private String ticketname;
	private String ticketnote;
	/**
	 * ticketprice is text, so no rounding or currency handling happens here.
	 */
	private String ticketprice;
	/**
	 * starttime and endtime are unparsed Strings. Nothing checks their format or their order.
	 */
	private String starttime;
	private String endtime;
	/**
	 * The Agent is stored by reference. getAgent returns the same object that was set, so any
	 * changes made through that object are visible from this Voucher.
	 */
	private Agent agent;

	public String getTicketid() {
		return ticketid;
	}

	public void setTicketid(String ticketid) {
		this.ticketid = ticketid;
	}

	public String getBoid() {
		return boid;
	}

	public void setBoid(String boid) {
		this.boid = boid;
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

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public Agent getAgent() {
		return agent;
	}

	public void setAgent(Agent agent) {
		this.agent = agent;
	}
}
