/*
 * Describes one membership option by a duration label, a price string, a notice, a view type and
 * an id. The class also keeps a static list of three preset options, built once when the class
 * loads.
 */
package com.bradadex.model;

import java.util.ArrayList;

public class HuiyuanchongzhiModel {
	/**
	 * String fields default to an empty string and viewtype defaults to 1, so an unset field never
	 * reads as null unless a setter stores null.
	 */
	private String duration = "";
	private String money = "";
	private String notice = "";
	private int viewtype = 1;
	private String id = "";
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public int getViewtype() {
		return viewtype;
	}
	public void setViewtype(int viewtype) {
		this.viewtype = viewtype;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Public, static and mutable, so any addition or removal is seen by every reader in the
	 * process. The static block fills it in the order 12, 6, then 3, with prices 299, 166 and 88.
	 */
	public static ArrayList<HuiyuanchongzhiModel> huiyuanchongzhiList = new ArrayList<HuiyuanchongzhiModel>();
	static {
		HuiyuanchongzhiModel huiyuanchongzhiModel = new HuiyuanchongzhiModel();
		huiyuanchongzhiModel.setDuration("12个月");
		huiyuanchongzhiModel.setMoney("299");
		huiyuanchongzhiModel.setViewtype(1);
		// The id repeats the leading number of the duration label, here 12 for the first entry.
		huiyuanchongzhiModel.setId("12");
		huiyuanchongzhiList.add(huiyuanchongzhiModel);
		HuiyuanchongzhiModel huiyuanchongzhiModel1 = new HuiyuanchongzhiModel();
		huiyuanchongzhiModel1.setDuration("6个月");
		huiyuanchongzhiModel1.setMoney("166");
		huiyuanchongzhiModel1.setViewtype(1);
		huiyuanchongzhiModel1.setId("6");
		huiyuanchongzhiList.add(huiyuanchongzhiModel1);
		HuiyuanchongzhiModel	huiyuanchongzhiModel2 = new HuiyuanchongzhiModel();
		huiyuanchongzhiModel2.setDuration("3个月");
		huiyuanchongzhiModel2.setMoney("88");
		huiyuanchongzhiModel2.setViewtype(1);
		huiyuanchongzhiModel2.setId("3");
		huiyuanchongzhiList.add(huiyuanchongzhiModel2);
		
	}
}
