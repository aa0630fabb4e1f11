/*
 * MyTicket extends BaseResponseParams and adds the trId string, nested Ticket and Agent objects,
 * and agentid, ticketid and carid strings, each with a getter and setter. The nested objects and
 * the id strings are set separately, so agentid and ticketid need not match the agent and ticket
 * objects.
 */
package com.vellarex.gad.bean;

public class MyTicket extends BaseResponseParams 
{
	private String trId; //趟记录ID

	public String getTrId()
	{
		return trId;
	}

	public void setTrId(String trId)
	{
		this.trId = trId;
	}
	
	private Ticket ticket;


	public Ticket getTicket()
	{
		return ticket;
	}

	public void setTicket(Ticket ticket)
	{
		this.ticket = ticket;
	}
	
	private Agent agent;
	
	public Agent getAgent() {
		return agent;
	}

	public void setAgent(Agent agent) {
		this.agent = agent;
	}

	private String agentid;

	private String ticketid;

	private String carid;

	public String getAgentid() {
		return agentid;
	}

	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}

	public String getTicketid() {
		return ticketid;
	}

	public void setTicketid(String ticketid) {
		this.ticketid = ticketid;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

}
