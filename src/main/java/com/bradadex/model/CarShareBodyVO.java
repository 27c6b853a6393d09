/*
 * Holds ten String values as a mutable JavaBean with no declared constructor. Each setter stores
 * its argument as given and each getter returns it, with no parsing, so every value stays as the
 * text that was set and reads as null until then.
 */
package com.bradadex.model;

public class CarShareBodyVO {

	private String color;
	private String keyNum;
	/**
	 * Field names with underscores produce accessors such as getProduce_date, and bean
	 * introspection reports the property as produce_date, underscore included.
	 */
	private String produce_date;
	private String usedate;
	private String completion_date;
	private String journey;
	private String car_type;
	private String transfer;
	private String sale_type;
	/**
	 * money is kept as a String, so a caller must convert it before any arithmetic.
	 */
	private String money;
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getKeyNum() {
		return keyNum;
	}
	public void setKeyNum(String keyNum) {
		this.keyNum = keyNum;
	}
	public String getProduce_date() {
		return produce_date;
	}
	public void setProduce_date(String produce_date) {
		this.produce_date = produce_date;
	}
	public String getUsedate() {
		return usedate;
	}
	public void setUsedate(String usedate) {
		this.usedate = usedate;
	}
	public String getCompletion_date() {
		return completion_date;
	}
	public void setCompletion_date(String completion_date) {
		this.completion_date = completion_date;
	}
	public String getJourney() {
		return journey;
	}
	public void setJourney(String journey) {
		this.journey = journey;
	}
	public String getCar_type() {
		return car_type;
	}
	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}
	public String getTransfer() {
		return transfer;
	}
	public void setTransfer(String transfer) {
		this.transfer = transfer;
	}
	public String getSale_type() {
		return sale_type;
	}
	public void setSale_type(String sale_type) {
		this.sale_type = sale_type;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	
}
