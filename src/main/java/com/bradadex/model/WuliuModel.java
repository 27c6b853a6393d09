/*
 * Mutable bean that pairs start (S) and end (E) fields for area code, address and city. It adds a
 * contact name and number, car count, car brands, creation time, id and description, all as
 * strings with plain accessors.
 */
package com.bradadex.model;

public class WuliuModel {
	/**
	 * Every field defaults to the empty string, so getters return "" until set. Setters still
	 * accept null, which replaces that default.
	 */
	private String areacodeS = "";
	private String areacodeE = "";
	private String addressS = "";
	private String addressE = "";
	private String conMan = "";
	private String conManCode = "";// 联系人电话号码
	/**
	 * carNum is text, so the caller must parse it before doing arithmetic. An empty default here
	 * means unset, not zero.
	 */
	private String carNum = "";// 车辆数量
	private String carBrands = "";// 车型
	private String cityS = ""; // 起始地的城市
	private String cityE = ""; // 目的地的城市
	/**
	 * createTime is an opaque string; no date format is enforced or parsed.
	 */
	private String createTime = "";// 时间
	/**
	 * id is a String here, unlike XiansuoModel, whose id is an int.
	 */
	private String id = "";// id
	private String des = "";// 描述

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAreacodeS() {
		return areacodeS;
	}

	public void setAreacodeS(String areacodeS) {
		this.areacodeS = areacodeS;
	}

	public String getAreacodeE() {
		return areacodeE;
	}

	public void setAreacodeE(String areacodeE) {
		this.areacodeE = areacodeE;
	}

	public String getAddressS() {
		return addressS;
	}

	public void setAddressS(String addressS) {
		this.addressS = addressS;
	}

	public String getAddressE() {
		return addressE;
	}

	public void setAddressE(String addressE) {
		this.addressE = addressE;
	}

	public String getConMan() {
		return conMan;
	}

	public void setConMan(String conMan) {
		this.conMan = conMan;
	}

	public String getConManCode() {
		return conManCode;
	}

	public void setConManCode(String conManCode) {
		this.conManCode = conManCode;
	}

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public String getCarBrands() {
		return carBrands;
	}

	public void setCarBrands(String carBrands) {
		this.carBrands = carBrands;
	}

	public String getCityS() {
		return cityS;
	}

	public void setCityS(String cityS) {
		this.cityS = cityS;
	}

	public String getCityE() {
		return cityE;
	}

	public void setCityE(String cityE) {
		this.cityE = cityE;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
