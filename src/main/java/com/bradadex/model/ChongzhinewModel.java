/*
 * Describes recharge options and packages, and can be passed between Android components as a
 * Parcelable. A static block fills two shared lists when the class loads: chongzhiModels gets nine
 * entries, and the last three of them also go into taocanModels, so the same three objects sit in
 * both lists. writeToParcel and the Parcel constructor must keep one field order, and viewType is
 * not carried across, so a copy rebuilt through CREATOR has viewType 1.
 */
package com.bradadex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ChongzhinewModel implements Parcelable {

	/**
	 * huabi, youhuiquan and money all hold text, including amounts; nothing in this class parses
	 * them as numbers.
	 */
	private String huabi = "";// 华币
	private String youhuiquan = "";// 优惠券
	private String money = "";// 显示充值金额
	/**
	 * Set per item by the int constructor or setViewType. It is not written to the parcel.
	 */
	private int viewType = 1;// recyclerView显示按钮类型
	/**
	 * childtype and childType are separate fields that differ only in case; each has its own
	 * accessor pair and its own slot in the parcel, fourth and fifth.
	 */
	private String childtype = "";
	private String childType = "";
	private String rechargetype = "";
	private String moneystr = "";
	private String id = "";
	private String title = "";
	private String count = "";
	private String note = "";
	private String content = "";
	private String des = "";
	/**
	 * moeny is a separate field from money; money is written third in the parcel and moeny
	 * fourteenth.
	 */
	private String moeny = "";
	private String length1 = "";
	private String length2 = "";
	private String length3 = "";
	/**
	 * rechage is written to the parcel after length3, so a copy rebuilt through CREATOR keeps it.
	 */
	private String rechage = "";
	/**
	 * Carried through the parcel and returned by getSize.
	 */
	private int size = 6;
	/**
	 * type is the last value in the parcel and is read after the int size.
	 */
	private String type="";

	public String getRechage() {
		return rechage;
	}

	public void setRechage(String rechage) {
		this.rechage = rechage;
	}

	public String getLength1() {
		return length1;
	}

	public void setLength1(String length1) {
		this.length1 = length1;
	}

	public String getLength2() {
		return length2;
	}

	public void setLength2(String length2) {
		this.length2 = length2;
	}

	public String getLength3() {
		return length3;
	}

	public void setLength3(String length3) {
		this.length3 = length3;
	}

	public String getChildType() {
		return childType;
	}

	public void setChildType(String childType) {
		this.childType = childType;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getMoeny() {
		return moeny;
	}

	public void setMoeny(String moeny) {
		this.moeny = moeny;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Public and non-final, so any caller can replace or change these lists, and every reader then
	 * sees the change; the static block below fills them once.
	 */
	public static ArrayList<ChongzhinewModel> chongzhiModels = new ArrayList<ChongzhinewModel>();
	public static ArrayList<ChongzhinewModel> taocanModels = new ArrayList<ChongzhinewModel>();

	static {
		ChongzhinewModel tzinewModel2 = new ChongzhinewModel(1);
		tzinewModel2.setHuabi("200华币");
		tzinewModel2.setYouhuiquan("售价196.0元");
		tzinewModel2.setMoney("196.0");
		chongzhiModels.add(tzinewModel2);

		ChongzhinewModel tzinewModel4 = new ChongzhinewModel(1);
		tzinewModel4.setHuabi("600华币");
		tzinewModel4.setMoney("518.0");
		tzinewModel4.setYouhuiquan("售价518.0元");
		chongzhiModels.add(tzinewModel4);

		ChongzhinewModel tzinewModel8 = new ChongzhinewModel(1);
		tzinewModel8.setHuabi("1200华币");
		tzinewModel8.setMoney("1000.0");
		tzinewModel8.setYouhuiquan("售价1000.0元");
		chongzhiModels.add(tzinewModel8);
		
		ChongzhinewModel tzinewModel11 = new ChongzhinewModel(1);
		tzinewModel11.setHuabi("2500华币");
		tzinewModel11.setMoney("2000.0");
		tzinewModel11.setYouhuiquan("售价2000.0元");
		chongzhiModels.add(tzinewModel11);

		ChongzhinewModel tzinewModel5 = new ChongzhinewModel(1);
		tzinewModel5.setHuabi("4000华币");
		tzinewModel5.setMoney("3000.0");
		tzinewModel5.setYouhuiquan("售价3000.0元");
		chongzhiModels.add(tzinewModel5);

		ChongzhinewModel tzinewModel6 = new ChongzhinewModel(1);
		tzinewModel6.setHuabi("7000华币");
		tzinewModel6.setMoney("5000.0");
		tzinewModel6.setYouhuiquan("售价5000.0元");
		chongzhiModels.add(tzinewModel6);

		// 以下套餐同时加入套餐列表
		ChongzhinewModel tzinewModel0 = new ChongzhinewModel(1);
		tzinewModel0.setHuabi("7888华币");
		tzinewModel0.setYouhuiquan("售价5888元");
		tzinewModel0.setMoney("5888");
		// The same instance goes into both lists, so changing a field on it through one list
		// changes it in the other.
		taocanModels.add(tzinewModel0);
		chongzhiModels.add(tzinewModel0);

		ChongzhinewModel tzinewModel0y = new ChongzhinewModel(1);
		tzinewModel0y.setHuabi("11888华币");
		tzinewModel0y.setYouhuiquan("售价7888元");
		tzinewModel0y.setMoney("7888");
		taocanModels.add(tzinewModel0y);
		chongzhiModels.add(tzinewModel0y);

		ChongzhinewModel tzinewModel0y1 = new ChongzhinewModel(1);
		tzinewModel0y1.setHuabi("15888华币");
		tzinewModel0y1.setYouhuiquan("售价10888元");
		tzinewModel0y1.setMoney("10888");
		taocanModels.add(tzinewModel0y1);
		chongzhiModels.add(tzinewModel0y1);
	}

	/**
	 * Leaves viewType at 1, size at 6 and every string field empty.
	 */
	public ChongzhinewModel() {
	}

	/**
	 * Sets only viewType; all other fields keep their defaults.
	 */
	public ChongzhinewModel(int viewType) {
		this.viewType = viewType;
	}

	/**
	 * Reads must follow writeToParcel exactly: eighteen strings from huabi to rechage, then size
	 * as an int, then type. A new field goes at the same position in both.
	 */
	protected ChongzhinewModel(Parcel in) {
		huabi = in.readString();
		youhuiquan = in.readString();
		money = in.readString();
		childtype = in.readString();
		childType = in.readString();
		rechargetype = in.readString();
		moneystr = in.readString();
		id = in.readString();
		title = in.readString();
		count = in.readString();
		note = in.readString();
		content = in.readString();
		des = in.readString();
		moeny = in.readString();
		length1 = in.readString();
		length2 = in.readString();
		length3 = in.readString();
		rechage = in.readString();
		size = in.readInt();
		type = in.readString();
	}

	/**
	 * Android calls this to rebuild instances and arrays from a Parcel; createFromParcel delegates
	 * to the protected constructor.
	 */
	public static final Creator<ChongzhinewModel> CREATOR = new Creator<ChongzhinewModel>() {
		@Override
		public ChongzhinewModel createFromParcel(Parcel in) {
			return new ChongzhinewModel(in);
		}

		@Override
		public ChongzhinewModel[] newArray(int size) {
			// Returns an array of the requested length filled with nulls.
			return new ChongzhinewModel[size];
		}
	};

	public String getHuabi() {
		return huabi;
	}

	public void setHuabi(String huabi) {
		this.huabi = huabi;
	}

	public String getYouhuiquan() {
		return youhuiquan;
	}

	public void setYouhuiquan(String youhuiquan) {
		this.youhuiquan = youhuiquan;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns the size stored by setSize or the parcel; 6 by default.
	 */
	public int getSize() {
		return size;
	}

	public String getChildtype() {
		return childtype;
	}

	public void setChildtype(String childtype) {
		this.childtype = childtype;
	}

	public String getRechargetype() {
		return rechargetype;
	}

	public void setRechargetype(String rechargetype) {
		this.rechargetype = rechargetype;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getMoneystr() {
		return moneystr;
	}

	public void setMoneystr(String moneystr) {
		this.moneystr = moneystr;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(huabi);
		dest.writeString(youhuiquan);
		dest.writeString(money);
		dest.writeString(childtype);
		dest.writeString(childType);
		dest.writeString(rechargetype);
		dest.writeString(moneystr);
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(count);
		dest.writeString(note);
		dest.writeString(content);
		dest.writeString(des);
		dest.writeString(moeny);
		dest.writeString(length1);
		dest.writeString(length2);
		dest.writeString(length3);
		dest.writeString(rechage);
		dest.writeInt(size);
		dest.writeString(type);
	}
}
