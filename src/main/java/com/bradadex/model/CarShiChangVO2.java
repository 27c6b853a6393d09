/*
 * Plain mutable holder of eight String fields, each read and written through its own getter and
 * setter with no checks, defaults or conversion. None of the fields has an initializer, so each
 * one reads back as null until its setter runs, and callers must allow for that.
 */
package com.bradadex.model;

public class CarShiChangVO2 {

	private String akchuanbi;
	private String carSerial;
	private String carTitle;
	private String code;
	private String date;

	/**
	 * hxdataVo is kept as one raw String; nothing here parses whatever structure it may carry.
	 */
	private String hxdataVo;

	
	private String message;
	
	/**
	 * pro_count is text rather than a number, so a count must be parsed before any arithmetic or
	 * comparison.
	 */
	private String pro_count;
	
	

	public String getPro_count() {
		return pro_count;
	}

	public void setPro_count(String pro_count) {
		this.pro_count = pro_count;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAkchuanbi() {
		return akchuanbi;
	}

	public void setAkchuanbi(String akchuanbi) {
		this.akchuanbi = akchuanbi;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getHxdataVo() {
		return hxdataVo;
	}

	public void setHxdataVo(String hxdataVo) {
		this.hxdataVo = hxdataVo;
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
}
