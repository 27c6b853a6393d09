/*
 * Holds the current filter selections as Strings plus one boolean flag, each with a getter and
 * setter. Every field is initialized, to "" or false, so getters return empty values rather than
 * null unless a setter was given null. Numeric-sounding values such as cityNum and the range
 * fields stay as text here and must be parsed by the caller.
 */
package com.bradadex.model;

public class CarfiltRefreshVO {

	private String duoxuancityname = "";// 多选的城市名称
	private String duoxuancitycode = "";// 多选的城市code值
	private String citycode = "";// 选中的城市
	private String cityName = "";// 当前选择城市中文名称
	/**
	 * Starts false. isIsduoxuan and isduoxuan both return this same field, and setIsduoxuan writes
	 * it.
	 */
	private boolean isduoxuan = false;// 是否多选中

	private String bigType = "";// 大类检索
	private String paifang = "";// 排放标准
	private String licheng = "";// 里程数
	private String kucunshijian = "";// 库存时间

	private String yanse = "";// 颜色
	private String biansuxiang = "";// 变速箱
	/**
	 * FS is the only upper-case field; its setter parameter is named fS, so the plain assignment
	 * in setFS writes the field without a this. prefix.
	 */
	private String FS = "";// 商家

	private String pinpai = "";// 品牌
	private String jiage = "";// 价格区间
	private String cheling = "";// 车龄
	/**
	 * cityNum is text, so parse it before using it as a count.
	 */
	private String cityNum = "";// 城市个数

	/**
	 * Matches the JavaBeans is-plus-property pattern for a boolean named isduoxuan, pairing with
	 * setIsduoxuan; isduoxuan() further down returns the same value.
	 */
	public boolean isIsduoxuan() {
		return isduoxuan;
	}

	public String getCityNum() {
		return cityNum;
	}

	public void setCityNum(String cityNum) {
		this.cityNum = cityNum;
	}

	public String getBigType() {
		return bigType;
	}

	public void setBigType(String bigType) {
		this.bigType = bigType;
	}

	public String getPaifang() {
		return paifang;
	}

	public void setPaifang(String paifang) {
		this.paifang = paifang;
	}

	public String getLicheng() {
		return licheng;
	}

	public void setLicheng(String licheng) {
		this.licheng = licheng;
	}

	public String getKucunshijian() {
		return kucunshijian;
	}

	public void setKucunshijian(String kucunshijian) {
		this.kucunshijian = kucunshijian;
	}

	public String getYanse() {
		return yanse;
	}

	public void setYanse(String yanse) {
		this.yanse = yanse;
	}

	public String getBiansuxiang() {
		return biansuxiang;
	}

	public void setBiansuxiang(String biansuxiang) {
		this.biansuxiang = biansuxiang;
	}

	public String getFS() {
		return FS;
	}

	public void setFS(String fS) {
		FS = fS;
	}

	public String getPinpai() {
		return pinpai;
	}

	public void setPinpai(String pinpai) {
		this.pinpai = pinpai;
	}

	public String getJiage() {
		return jiage;
	}

	public void setJiage(String jiage) {
		this.jiage = jiage;
	}

	public String getCheling() {
		return cheling;
	}

	public void setCheling(String cheling) {
		this.cheling = cheling;
	}

	public boolean isduoxuan() {
		return isduoxuan;
	}

	public void setIsduoxuan(boolean isduoxuan) {
		this.isduoxuan = isduoxuan;
	}

	public String getDuoxuancityname() {
		return duoxuancityname;
	}

	public void setDuoxuancityname(String duoxuancityname) {
		this.duoxuancityname = duoxuancityname;
	}

	public String getDuoxuancitycode() {
		return duoxuancitycode;
	}

	public void setDuoxuancitycode(String duoxuancitycode) {
		this.duoxuancitycode = duoxuancitycode;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

}
