/*
 * Mutable bean of seventeen vehicle-related string properties, each with a matching getter and
 * setter. Nothing is checked or converted, and the class holds no other behavior.
 */
package com.bradadex.model;

public class VehicleModel {
	/**
	 * Every field starts as the empty string, so a fresh instance returns "" rather than null from
	 * each getter. Setters accept null, which then replaces that default.
	 */
	private String areaCode = "";
	private String serial = "";
	/**
	 * priceInterval and dayInterval each hold a single string; this class never splits or checks
	 * any range they may carry.
	 */
	private String priceInterval = "";
	private String year = "";
	/**
	 * year and mileage are kept as text, so numeric comparison or sorting needs conversion by the
	 * caller. An empty default is not zero.
	 */
	private String mileage = "";
	private String cartype = "";
	private String carKinds = "";
	private String bodType = "";
	private String factory = "";
	private String standards = "";
	private String gear = "";
	private String country = "";
	private String colors = "";
	private String dayInterval = "";
	/**
	 * is4s and pifa are strings, not booleans, so any yes/no meaning depends on the exact text a
	 * caller stores.
	 */
	private String is4s = "";
	private String pifa = "";
	private String motor="";  //品牌车型

	public String getMotor() {
		return motor;
	}

	public void setMotor(String motor) {
		this.motor = motor;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getPriceInterval() {
		return priceInterval;
	}

	public void setPriceInterval(String priceInterval) {
		this.priceInterval = priceInterval;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getCartype() {
		return cartype;
	}

	public void setCartype(String cartype) {
		this.cartype = cartype;
	}

	public String getCarKinds() {
		return carKinds;
	}

	public void setCarKinds(String carKinds) {
		this.carKinds = carKinds;
	}

	public String getBodType() {
		return bodType;
	}

	public void setBodType(String bodType) {
		this.bodType = bodType;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getStandards() {
		return standards;
	}

	public void setStandards(String standards) {
		this.standards = standards;
	}

	public String getGear() {
		return gear;
	}

	public void setGear(String gear) {
		this.gear = gear;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getColors() {
		return colors;
	}

	public void setColors(String colors) {
		this.colors = colors;
	}

	public String getDayInterval() {
		return dayInterval;
	}

	public void setDayInterval(String dayInterval) {
		this.dayInterval = dayInterval;
	}

	public String getIs4s() {
		return is4s;
	}

	public void setIs4s(String is4s) {
		this.is4s = is4s;
	}

	public String getPifa() {
		return pifa;
	}

	public void setPifa(String pifa) {
		this.pifa = pifa;
	}

}
