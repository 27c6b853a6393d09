/*
 * Holds one consignment route record as a mutable bean. Its String fields start as empty strings,
 * so a new instance returns "" rather than null from them, and its two time fields are longs that
 * start at 0.
 */
package com.bradadex.model;

public class TuoyunWuliuModel {
	/**
	 * Because of the empty-string defaults, callers can concatenate these values or call isEmpty
	 * without a null check, unless a setter has been handed null.
	 */
	private String id="";
	/**
	 * A long that reads 0 until setCreateTime runs, so a 0 means the time was never set; this
	 * class fixes no unit for it.
	 */
	private long createTime;//创建时间
	private long departTime;//出发时间
	private String stopPlace="";//停靠点
	private String cityS="";//出发城市
	private String cityE="";//到达点
	private String areacodeS="";
	private String areacodeE="";
	private String fromCity="";
	private String toCity="";
	private String payState="";
	private String carBrands="";
	private String carNum="";
	/**
	 * Text rather than a boolean, so callers must compare it against the values they expect.
	 */
	private String success = "";
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public String getCarBrands() {
		return carBrands;
	}
	public void setCarBrands(String carBrands) {
		this.carBrands = carBrands;
	}
	public String getCarNum() {
		return carNum;
	}
	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}
	public String getPayState() {
		return payState;
	}
	public void setPayState(String payState) {
		this.payState = payState;
	}
	public String getFromCity() {
		return fromCity;
	}
	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}
	public String getToCity() {
		return toCity;
	}
	public void setToCity(String toCity) {
		this.toCity = toCity;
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
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public long getDepartTime() {
		return departTime;
	}
	public void setDepartTime(long departTime) {
		this.departTime = departTime;
	}
	public String getStopPlace() {
		return stopPlace;
	}
	public void setStopPlace(String stopPlace) {
		this.stopPlace = stopPlace;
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
	
}
