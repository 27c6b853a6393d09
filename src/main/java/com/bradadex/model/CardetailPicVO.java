/*
 * Serializable carrier of car-detail values, mostly Strings plus two ArrayList<String> picture
 * lists, each with a plain getter and setter. Nothing is validated or converted, and every field
 * reads back as null until set. Because no serialVersionUID is declared, the runtime derives one
 * from the class structure, so adding, removing or retyping a field stops older serialized copies
 * from being read back.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * @desc	 ：车辆详情传递参数
 */
public class CardetailPicVO implements Serializable{

	/**
	 * Every price and status here is held as a String, so its format and units come from whoever
	 * calls the setter; nothing in this class parses or checks them.
	 */
	private String areaname;//城市信息
	private String pfPrice;//批发价格
	private String price;//标价
	private String newCarPrice;//新车价格
	private String assessPrice;//评估价
	private String isdownprice;//降价状态
	private String shortAreaName;//城市名称
	private String year;//年份
	
	/**
	 * storeDays is text, not a count, so it must be parsed before any arithmetic.
	 */
	private String storeDays;//车辆库存天数
	private String brandFullName;
	private String cartype;//车辆类型，寄售车，标准车
	private String color;//颜色
	private String usePurpose;//用途
	private String carAuto;//变速箱
	/**
	 * Declared as ArrayList, a Serializable class, so the list and its Strings are written out
	 * along with this object. The setter stores the list it is given, so later edits to that list
	 * also show here.
	 */
	private ArrayList<String> bigPicList;//图片集合
	private ArrayList<String> biggerpiclist;//大图
	private String clickOut;//外部拨号
	private String vipclickcount;//vip车源查看次数
	

	
	
	/**
	 * biggerpiclist is a separate list from bigPicList; setting one neither fills nor checks the
	 * other.
	 */
	public ArrayList<String> getBiggerpiclist() {
		return biggerpiclist;
	}

	public void setBiggerpiclist(ArrayList<String> biggerpiclist) {
		this.biggerpiclist = biggerpiclist;
	}

	/**
	 * vipclickcount is kept as a String, so parse it before treating it as a number.
	 */
	public String getVipclickcount() {
		return vipclickcount;
	}

	public void setVipclickcount(String vipclickcount) {
		this.vipclickcount = vipclickcount;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getPfPrice() {
		return pfPrice;
	}

	public void setPfPrice(String pfPrice) {
		this.pfPrice = pfPrice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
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

	public String getIsdownprice() {
		return isdownprice;
	}

	public void setIsdownprice(String isdownprice) {
		this.isdownprice = isdownprice;
	}

	public String getShortAreaName() {
		return shortAreaName;
	}

	public void setShortAreaName(String shortAreaName) {
		this.shortAreaName = shortAreaName;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getBrandFullName() {
		return brandFullName;
	}

	public String getCartype() {
		return cartype;
	}

	public void setCartype(String cartype) {
		this.cartype = cartype;
	}

	public String getUsePurpose() {
		return usePurpose;
	}

	public void setUsePurpose(String usePurpose) {
		this.usePurpose = usePurpose;
	}

	public void setBrandFullName(String brandFullName) {
		this.brandFullName = brandFullName;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getCarAuto() {
		return carAuto;
	}

	public void setCarAuto(String carAuto) {
		this.carAuto = carAuto;
	}

	public String getStoreDays() {
		return storeDays;
	}

	public void setStoreDays(String storeDays) {
		this.storeDays = storeDays;
	}

	public ArrayList<String> getBigPicList() {
		return bigPicList;
	}

	public void setBigPicList(ArrayList<String> bigPicList) {
		this.bigPicList = bigPicList;
	}

	public String getClickOut() {
		return clickOut;
	}

	public void setClickOut(String clickOut) {
		this.clickOut = clickOut;
	}
}
