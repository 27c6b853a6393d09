/*
 * Mutable Serializable bean holding a set of car attribute values such as brand, price, car age,
 * region, series, gearbox and mileage, each read and written through plain getters and setters.
 * Most string fields start as empty strings and ints as 0. standard2, standardName, bigType2,
 * bigTypeName, color2, motor and motorName start null instead, so callers must handle both empty
 * and null. Standard, bigType and color each exist in two forms, an int code plus a separate
 * String field.
 */
package com.bradadex.model;

import java.io.Serializable;

public class NewHistorySave implements Serializable{
	/**
	 * Fixed at 1 so instances written by Java serialization stay readable as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String jibie = "";
	private String titleyiji="";
	private String brand = "";
	private String price = "";
	private String carage = ""; //车龄
	private String diqu = ""; //所在地区
	private String carserial = ""; //车系id
	/**
	 * Defaults to 0, unlike text fields such as diqu that default to an empty string.
	 */
	private int areacode=0; //地区id
	private String areacodeduoxuan="";
	/**
	 * Unlike idyiji, which is an int defaulting to 0, this id is text defaulting to an empty
	 * string.
	 */
	private String id = "";
	private int idyiji=0;
	private int standard = 0;
	/**
	 * Starts null, unlike the int standard beside it; the two are set independently and nothing
	 * here keeps them consistent, and bigType2 and bigTypeName follow the same pattern.
	 */
	private String standard2;
	private String standardName;
	private int cartype = 0;
	private String dayInterval = "";
	private int bigType = 0;
	private String bigType2;
	private String bigTypeName;
	private int color = 0;
	/**
	 * Has a getter and setter like standard2 and also starts null, while the int color starts at
	 * 0.
	 */
	private String color2;
	private String gear = "";  //变速箱
	private String mileage = "";
	/**
	 * motor and motorName have no int counterpart and both start null.
	 */
	private String motor;
	private String motorName;
	private String is4s = "";
	private String ispifa = "";

	public String getMotor() {
		return motor;
	}

	public void setMotor(String motor) {
		this.motor = motor;
	}

	public String getMotorName() {
		return motorName;
	}

	public void setMotorName(String motorName) {
		this.motorName = motorName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIspifa() {
		return ispifa;
	}

	public void setIspifa(String ispifa) {
		this.ispifa = ispifa;
	}

	public String getGear() {
		return gear;
	}
	public void setGear(String gear) {
		this.gear = gear;
	}
	public String getIs4s() {
		return is4s;
	}
	public void setIs4s(String is4s) {
		this.is4s = is4s;
	}
	public int getBigType() {
		return bigType;
	}
	public void setBigType(int bigType) {
		this.bigType = bigType;
	}
	public int getStandard() {
		return standard;
	}
	public void setStandard(int standard) {
		this.standard = standard;
	}
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public int getCartype() {
		return cartype;
	}
	public void setCartype(int cartype) {
		this.cartype = cartype;
	}
	public String getDayInterval() {
		return dayInterval;
	}
	public void setDayInterval(String dayInterval) {
		this.dayInterval = dayInterval;
	}
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	public int getIdyiji() {
		return idyiji;
	}
	public void setIdyiji(int idyiji) {
		this.idyiji = idyiji;
	}
	public String getTitleyiji() {
		return titleyiji;
	}
	public void setTitleyiji(String titleyiji) {
		this.titleyiji = titleyiji;
	}
	public String getJibie() {
		return jibie;
	}
	public void setJibie(String jibie) {
		this.jibie = jibie;
	}
	public int getAreacode() {
		return areacode;
	}
	public void setAreacode(int areacode) {
		this.areacode = areacode;
	}
	public String getAreacodeduoxuan() {
		return areacodeduoxuan;
	}
	public void setAreacodeduoxuan(String areacodeduoxuan) {
		this.areacodeduoxuan = areacodeduoxuan;
	}
	public String getCarserial() {
		return carserial;
	}
	public void setCarserial(String carserial) {
		this.carserial = carserial;
	}
	public String getBrand() {
		return brand;
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getCarage() {
		return carage;
	}
	public void setCarage(String carage) {
		this.carage = carage;
	}
	public String getDiqu() {
		return diqu;
	}
	public void setDiqu(String diqu) {
		this.diqu = diqu;
	}
	public String getColor2() {
		return color2;
	}
	public void setColor2(String color2) {
		this.color2 = color2;
	}
	public String getStandard2() {
		return standard2;
	}
	public void setStandard2(String standard2) {
		this.standard2 = standard2;
	}
	public String getBigType2() {
		return bigType2;
	}
	public void setBigType2(String bigType2) {
		this.bigType2 = bigType2;
	}
	public String getBigTypeName() {
		return bigTypeName;
	}
	public void setBigTypeName(String bigTypeName) {
		this.bigTypeName = bigTypeName;
	}
	public String getStandardName() {
		return standardName;
	}
	public void setStandardName(String standardName) {
		this.standardName = standardName;
	}

}
