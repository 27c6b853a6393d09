/*
 * Mutable holder of one long date and five String fields, each exposed through a plain getter and
 * setter with no validation; the Strings read back as null until set.
 */
package com.bradadex.model;

public class CarShiChangVO3 {

	
	/**
	 * date is a primitive long, so an unset value reads as 0 rather than null, unlike the String
	 * date in CarShiChangVO2.
	 */
	private long date;
	
	private String message ;
	
	private String carTitle;
	private String carSerial;
	/**
	 * Both prices are stored as text; parse them before comparing or computing with them.
	 */
	private String newCarPrice;
	private String assessPrice;
	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getCarTitle() {
		return carTitle;
	}
	public void setCarTitle(String carTitle) {
		this.carTitle = carTitle;
	}
	public String getCarSerial() {
		return carSerial;
	}
	public void setCarSerial(String carSerial) {
		this.carSerial = carSerial;
	}
	public String getNewCarPrice() {
		return newCarPrice;
	}
	public void setNewCarPrice(String newCarPrice) {
		this.newCarPrice = newCarPrice;
	}
	public String getAssessPrice() {
		return assessPrice;
	}
	public void setAssessPrice(String assessPrice) {
		this.assessPrice = assessPrice;
	}
	
}
