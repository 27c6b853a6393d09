/*
 * Provides the icon-and-label entries used to build lists of tools, plus lists shared across the
 * program as public statics. Each instance holds a view-type number, a drawable resource id and
 * one or two texts, and has no setters, so it cannot change after construction. The static block
 * fills viptoolList once when the class is first loaded. getToolList and getjingcaiToolList
 * instead build a new list on each call, using the three-argument constructor, so their entries
 * have a null second name.
 */
package com.bradadex.model;

import com.hx.ui.R;

import java.util.ArrayList;

public class ToolModel {
	/**
	 * Public, mutable and static, so anything one caller adds or removes here is seen by every
	 * other caller for as long as the process runs.
	 */
	public static ArrayList<ToolModel> viptoolList = new ArrayList<ToolModel>();
	public static ArrayList<ToolModel> tooladd = new ArrayList<ToolModel>();//可添加的工具

	/**
	 * Nothing in this class adds to this list, so it stays empty until other code fills it.
	 */
	public static ArrayList<SouSuoTuijian> tuijianlist = new ArrayList<SouSuoTuijian>();

	public static ArrayList<ToolModel> getTooladd() {
		return tooladd;
	}

	/**
	 * Replaces the shared reference without copying it, so a caller still holding the list
	 * returned earlier by getTooladd keeps working on the old list.
	 */
	public static void setTooladd(ArrayList<ToolModel> tooladd) {
		ToolModel.tooladd = tooladd;
	}

	private int viewType;
	private int logoResouceId;
	private String toolName;
	private String toolName1;

	static {
		viptoolList.add(new ToolModel(1,
				R.drawable.vip_icon3, "批发车源","VIP专享批发价车源"));
		viptoolList.add(new ToolModel(1,
				R.drawable.vip_icon17, "新发布车源","新发布车源，VIP优先看"));
		viptoolList.add(new ToolModel(1,
				R.drawable.vip_icon16, "低价车源","来自华夏大数据精选"));
		viptoolList.add(new ToolModel(1,
				R.drawable.vip_icon5, "一口价车源","VIP专享一口价车源"));
		viptoolList.add(new ToolModel(1,
				R.drawable.vip_icon1, "4S维修保养记录查询", "VIP专享超低价"));
		viptoolList.add(new ToolModel(1,
				R.drawable.vip_icon2, "VIP专属身份","车商名录优先展示"));
		viptoolList.add(new ToolModel(1,
				R.drawable.vip_icon14, "查看车辆出价记录","VIP可以查看所有人的出价记录"));
		viptoolList.add(new ToolModel(1,
				R.drawable.vip_icon11, "降价通知", "实时价格监控小助手"));
	}

	/** 工具页的四个工具, 顺序同NewPagesOneActivity的页面 */
	public static ArrayList<ToolModel> getToolList() {
		// Built fresh on each call, so a caller can reorder or change the result without affecting
		// later calls.
		ArrayList<ToolModel> list = new ArrayList<ToolModel>();
		list.add(new ToolModel(1, R.drawable.contract_icon_pact, "电子合同"));
		list.add(new ToolModel(1, R.drawable.icon_consign, "华夏托运"));
		list.add(new ToolModel(1, R.drawable.icon_arbitration, "交易仲裁"));
		list.add(new ToolModel(1, R.drawable.icon_4s, "维保查询"));
		return list;
	}

	/** 精彩推荐: 最新资讯, 积分商城, 会员 */
	public static ArrayList<ToolModel> getjingcaiToolList() {
		ArrayList<ToolModel> list = new ArrayList<ToolModel>();
		list.add(new ToolModel(1, R.drawable.vip_icon16, "最新资讯"));
		list.add(new ToolModel(1, R.drawable.vip_icon12, "积分商城"));
		list.add(new ToolModel(1, R.drawable.vip_icon2, "会员"));
		return list;
	}

	/**
	 * Leaves viewType and logoResouceId at 0 and both names null.
	 */
	public ToolModel() {

	}

	public ToolModel(int viewType, int logoResouceId, String toolName) {
		this.viewType = viewType;
		this.logoResouceId = logoResouceId;
		this.toolName = toolName;
	}
	public ToolModel(int viewType, int logoResouceId, String toolName,String toolName1) {
		this.viewType = viewType;
		this.logoResouceId = logoResouceId;
		this.toolName = toolName;
		this.toolName1 = toolName1;
	}

	public String getToolName1() {
		return toolName1;
	}

	public int getViewType() {
		return viewType;
	}

	public int getLogoResouceId() {
		return logoResouceId;
	}

	public String getToolName() {
		return toolName;
	}

}
