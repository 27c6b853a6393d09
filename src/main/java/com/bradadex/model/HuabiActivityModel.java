/*
 * Carries three string values, give, recharge and available, as a plain bean with getters and
 * setters and no logic.
 */
package com.bradadex.model;

public class HuabiActivityModel {

	/**
	 * All three fields start null until their setters run.
	 */
	private String give;
	private String recharge;
	private String available;
	
	public String getGive() {
		return give;
	}
	public void setGive(String give) {
		this.give = give;
	}
	public String getRecharge() {
		return recharge;
	}
	public void setRecharge(String recharge) {
		this.recharge = recharge;
	}
	public String getAvailable() {
		return available;
	}
	public void setAvailable(String available) {
		this.available = available;
	}

}
