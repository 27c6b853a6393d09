/*
 * Bean with an int viewtype tag, a headStr label, many string fields, and two long time values,
 * all with plain accessors. A public static list, built once when the class loads, supplies three
 * preset YouhuiquanModel entries shared by every caller. Three constructors cover an empty
 * instance, one with a given viewtype, and one with both headStr and viewtype.
 */
package com.bradadex.model;

import java.util.ArrayList;

public class YouhuiquanCompanyModel {

	/**
	 * Every String field defaults to the empty string, so getters return "" until set.
	 */
	private String headStr = "";
	private String count1 = "";
	private String type1 = "";
	private String couponStyle = "";
	private String des = "";

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getCouponStyle() {
		return couponStyle;
	}

	public void setCouponStyle(String couponStyle) {
		this.couponStyle = couponStyle;
	}

	private String operator = "";

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getHeadStr() {
		return headStr;
	}

	public void setHeadStr(String headStr) {
		this.headStr = headStr;
	}

	public String getCount1() {
		return count1;
	}

	public void setCount1(String count1) {
		this.count1 = count1;
	}

	public String getType1() {
		return type1;
	}

	public void setType1(String type1) {
		this.type1 = type1;
	}

	public int getViewtype() {
		return viewtype;
	}

	public void setViewtype(int viewtype) {
		this.viewtype = viewtype;
	}

	/**
	 * Defaults to 1 when the no-argument constructor is used. The int constructors overwrite it,
	 * so a value of 1 may be either the default or an explicit choice.
	 */
	private int viewtype = 1;

	/**
	 * 优惠券列表
	 */
	public static ArrayList<YouhuiquanModel> youhuiquanList = new ArrayList<YouhuiquanModel>();
	static {
		// Runs once at class initialization and appends three entries in order, with ids "2", "4"
		// and "8". The list is public, static and mutable, so a change made by any caller is seen
		// by all others.
		YouhuiquanModel model1 = new YouhuiquanModel();
		model1.setCount1("100张4s查询优惠券");
		model1.setType1("29元车型");
		model1.setMoney("1300");
		model1.setId("2");
		youhuiquanList.add(model1);

		YouhuiquanModel model2 = new YouhuiquanModel();
		model2.setCount1("200张4s查询优惠券");
		model2.setType1("29元车型");
		model2.setMoney("2000");
		model2.setId("4");
		youhuiquanList.add(model2);

		YouhuiquanModel model3 = new YouhuiquanModel();
		model3.setCount1("15张4s查询优惠券");
		model3.setType1("华夏峰会29元消费券");
		model3.setMoney("290");
		model3.setId("8");
		youhuiquanList.add(model3);

	}

	public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public YouhuiquanCompanyModel() {
	}

	/**
	 * The parameter is spelled viewtye but is assigned to viewtype; headStr and every other field
	 * keep their defaults.
	 */
	public YouhuiquanCompanyModel(int viewtye) {
		this.viewtype = viewtye;
	}

	/**
	 * Sets only headStr and viewtype. The other strings stay empty and both long values stay 0.
	 */
	public YouhuiquanCompanyModel(String headStr, int viewtype) {
		this.headStr = headStr;
		this.viewtype = viewtype;
	}

	/**
	 * create_time and start_time are primitive longs, so they default to 0 instead of null, and an
	 * unset value cannot be told apart from 0.
	 */
	private long create_time;
	private long start_time;

	/**
	 * id is a String, matching the string ids "2", "4" and "8" given to the preset entries above.
	 */
	private String id = "";
	private String type = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValidityDay() {
		return validityDay;
	}

	public void setValidityDay(String validityDay) {
		this.validityDay = validityDay;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	private String validityDay = "";
	private String name = "";
	private String money = "";
	private String img = "";
	private String detail = "";
	private String count = "";
	private String title = "";
	private String content = "";
}
