/*
 * MyProfitPoJo carries profit figures as Strings, with no logic beyond getters and setters. The
 * fields broworderprofit, carorderprofit, termprofit and authusers each have a matching field
 * ending in sum, and profitsum stands alone. It does not implement Serializable, so writing it
 * with ObjectOutputStream throws NotSerializableException.
 */
package com.vellarex.gad.bean;

public class MyProfitPoJo 
{
	private String broworderprofit;
	private String carorderprofit;
	private String termprofit;
	private String authusers;
	private String broworderprofitsum;
	private String carorderprofitsum;
	/**
	 * No method computes this from the other sums; whatever the caller sets is what getProfitsum
	 * returns, so keeping it in step with the other fields is the caller's job.
	 */
	private String profitsum;
	private String termprofitsum;
	private String authuserssum;
	public String getBroworderprofit() {
		return broworderprofit;
	}
	public void setBroworderprofit(String broworderprofit) {
		this.broworderprofit = broworderprofit;
	}
	public String getCarorderprofit() {
		return carorderprofit;
	}
	public void setCarorderprofit(String carorderprofit) {
		this.carorderprofit = carorderprofit;
	}
	public String getTermprofit() {
		return termprofit;
	}
	public void setTermprofit(String termprofit) {
		this.termprofit = termprofit;
	}
	public String getAuthusers() {
		return authusers;
	}
	public void setAuthusers(String authusers) {
		this.authusers = authusers;
	}
	public String getBroworderprofitsum() {
		return broworderprofitsum;
	}
	public void setBroworderprofitsum(String broworderprofitsum) {
		this.broworderprofitsum = broworderprofitsum;
	}
	public String getCarorderprofitsum() {
		return carorderprofitsum;
	}
	public void setCarorderprofitsum(String carorderprofitsum) {
		this.carorderprofitsum = carorderprofitsum;
	}
	public String getTermprofitsum() {
		return termprofitsum;
	}
	public void setTermprofitsum(String termprofitsum) {
		this.termprofitsum = termprofitsum;
	}
	public String getAuthuserssum() {
		return authuserssum;
	}
	public void setAuthuserssum(String authuserssum) {
		this.authuserssum = authuserssum;
	}
	public String getProfitsum() {
		return profitsum;
	}
	public void setProfitsum(String profitsum) {
		this.profitsum = profitsum;
	}
	
	
}
