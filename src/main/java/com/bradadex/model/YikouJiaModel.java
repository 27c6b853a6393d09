/*
 * Large mutable bean for one vehicle offered for sale. It gathers ids, owner and buyer contact
 * strings, sale and reference prices, dates, condition and state strings, and a list of picture
 * strings. Every property except bigPicList is a String, and each has only a plain getter and
 * setter, so the class carries no behavior. Field declarations are scattered among the accessors,
 * so look for each field near its getter or in the declaration blocks further down.
 */
package com.bradadex.model;

import java.util.ArrayList;

public class YikouJiaModel {

	/**
	 * Every String field defaults to the empty string, so getters return "" until set. bigPicList
	 * has no initializer and stays null until setBigPicList is called.
	 */
	private String id = "";
	private String appuserId = "";
	private String carSerial = "";
	private String carType = "";

	public String getBuyManMobile() {
		return buyManMobile;
	}

	private String buyManMobile = "";

	public void setBuyManMobile(String buyManMobile) {
		this.buyManMobile = buyManMobile;
	}

	/**
	 * areaCode (capital C) and areacode (all lower case) are two separate fields with separate
	 * accessors, getAreaCode and getAreacode. Writing one leaves the other unchanged, so callers
	 * must read the same one that was filled.
	 */
	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	private String areaCode = "";

	private String insurance = "";

	public String getInsurance() {
		return insurance;
	}

	public void setInsurance(String insurance) {
		this.insurance = insurance;
	}

	public String getStandardstr() {
		return standardstr;
	}

	public void setStandardstr(String standardstr) {
		this.standardstr = standardstr;
	}

	public String getOwnername() {
		return ownername;
	}

	public void setOwnername(String ownername) {
		this.ownername = ownername;
	}

	public String getOwnerphone() {
		return ownerphone;
	}

	public void setOwnerphone(String ownerphone) {
		this.ownerphone = ownerphone;
	}

	public String getOwnercompany() {
		return ownercompany;
	}

	public void setOwnercompany(String ownercompany) {
		this.ownercompany = ownercompany;
	}

	private String standardstr = "";

	private String ownername = "";
	private String ownerphone = "";
	private String ownercompany = "";

	public String getUserMoneyCount() {
		return userMoneyCount;
	}

	public void setUserMoneyCount(String userMoneyCount) {
		this.userMoneyCount = userMoneyCount;
	}

	private String userMoneyCount = "";

	public String getAreacode() {
		return areacode;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	/**
	 * Bean tools treat areacode and areaCode as two distinct property names, so each maps to its
	 * own field.
	 */
	private String areacode = "";

	public String getJmCarId() {
		return jmCarId;
	}

	public void setJmCarId(String jmCarId) {
		this.jmCarId = jmCarId;
	}

	private String jmCarId = "";

	public String getContractState() {
		return contractState;
	}

	public void setContractState(String contractState) {
		this.contractState = contractState;
	}

	public String getState4s() {
		return state4s;
	}

	public void setState4s(String state4s) {
		this.state4s = state4s;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getKeycount() {
		return keycount;
	}

	public void setKeycount(String keycount) {
		this.keycount = keycount;
	}

	public String getEffectiveday() {
		return effectiveday;
	}

	public void setEffectiveday(String effectiveday) {
		this.effectiveday = effectiveday;
	}

	public String getTradeCount() {
		return tradeCount;
	}

	public void setTradeCount(String tradeCount) {
		this.tradeCount = tradeCount;
	}

	public String getMentionDate() {
		return mentionDate;
	}

	public void setMentionDate(String mentionDate) {
		this.mentionDate = mentionDate;
	}

	public String getYsxlpg() {
		return ysxlpg;
	}

	public void setYsxlpg(String ysxlpg) {
		this.ysxlpg = ysxlpg;
	}

	public String getMortgage() {
		return mortgage;
	}

	public void setMortgage(String mortgage) {
		this.mortgage = mortgage;
	}

	public String getCarAddress() {
		return carAddress;
	}

	public void setCarAddress(String carAddress) {
		this.carAddress = carAddress;
	}

	public String getCarCode() {
		return carCode;
	}

	public void setCarCode(String carCode) {
		this.carCode = carCode;
	}

	public String getCarCodePic() {
		return carCodePic;
	}

	public void setCarCodePic(String carCodePic) {
		this.carCodePic = carCodePic;
	}

	/**
	 * Counts such as tradeCount, keycount and userMoneyCount are held as strings too, so
	 * arithmetic on them needs parsing first.
	 */
	private String tradeCount = "";
	private String mentionDate = "";// 已转过户
	private String ysxlpg = "";// 是否有事故
	private String mortgage = "";// 有无抵押
	private String carAddress = "";// 车辆所在城市
	private String carCode = "";// 4s店
	private String carCodePic = "";// 4s店图片
	private String effectiveday = "";
	private String keycount = "";
	private String engine = "";
	private String state4s = "";
	private String contractState = "";// 合同状态
	private String state = "";
	private String huanxinid = "";

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getHuanxinid() {
		return huanxinid;
	}

	public void setHuanxinid(String huanxinid) {
		this.huanxinid = huanxinid;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	/**
	 * payState is compared as text, so test it with equals rather than ==. The empty default
	 * matches no state value.
	 */
	private String payState = "";// 1代表以交费
	private String brandStr = "";// 品牌车系
	/**
	 * money, newcarPrice and fpPrice are strings, so comparing them needs parsing.
	 * Integer.parseInt on the empty default throws NumberFormatException, so check for "" first.
	 */
	private String money = "";// 出售价格
	private String newcarPrice = "";
	private String fpPrice = "";// 最低价
	/**
	 * The list reference is stored and returned as given, not copied, so changes made through
	 * either side are shared.
	 */
	private ArrayList<String> bigPicList;
	/**
	 * prodDate, cardDate and createTime are plain strings with no enforced format; ordering them
	 * as text only works if every value uses the same layout.
	 */
	private String prodDate = "";// 生产日期
	private String cardDate = "";// 上牌日期
	private String mileage = "";// 行驶里程km
	private String pailiang = "";// 排量
	private String color = "";// 颜色
	private String detailConfi = "";// 详细配置
	private String des = "";// 描述
	private String title = "";
	private String createTime = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAppuserId() {
		return appuserId;
	}

	public void setAppuserId(String appuserId) {
		this.appuserId = appuserId;
	}

	public String getCarSerial() {
		return carSerial;
	}

	public void setCarSerial(String carSerial) {
		this.carSerial = carSerial;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getBrandStr() {
		return brandStr;
	}

	public void setBrandStr(String brandStr) {
		this.brandStr = brandStr;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getNewcarPrice() {
		return newcarPrice;
	}

	public void setNewcarPrice(String newcarPrice) {
		this.newcarPrice = newcarPrice;
	}

	public String getFpPrice() {
		return fpPrice;
	}

	public void setFpPrice(String fpPrice) {
		this.fpPrice = fpPrice;
	}

	public ArrayList<String> getBigPicList() {
		return bigPicList;
	}

	public void setBigPicList(ArrayList<String> bigPicList) {
		this.bigPicList = bigPicList;
	}

	public String getProdDate() {
		return prodDate;
	}

	public void setProdDate(String prodDate) {
		this.prodDate = prodDate;
	}

	public String getCardDate() {
		return cardDate;
	}

	public void setCardDate(String cardDate) {
		this.cardDate = cardDate;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getPailiang() {
		return pailiang;
	}

	public void setPailiang(String pailiang) {
		this.pailiang = pailiang;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getDetailConfi() {
		return detailConfi;
	}

	public void setDetailConfi(String detailConfi) {
		this.detailConfi = detailConfi;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
