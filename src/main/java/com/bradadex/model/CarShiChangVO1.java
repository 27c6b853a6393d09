/*
 * Holds eight String values, each with a plain getter and setter that store and return it
 * unchanged. Nothing is parsed, validated or initialised, so every field reads as null until its
 * setter runs.
 */
package com.bradadex.model;

public class CarShiChangVO1 {
	private String date;
	private String code;
	private String weekindex;
	/**
	 * hxdataVo is a plain String rather than a nested object, so any structure inside it is not
	 * parsed here and must be interpreted by the caller.
	 */
	private String hxdataVo;
	private String message;
	private String weekhuanbi;
	private String carTitle;
	private String carSerial;
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getWeekindex() {
		return weekindex;
	}
	public void setWeekindex(String weekindex) {
		this.weekindex = weekindex;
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
	public String getWeekhuanbi() {
		return weekhuanbi;
	}
	public void setWeekhuanbi(String weekhuanbi) {
		this.weekhuanbi = weekhuanbi;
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
