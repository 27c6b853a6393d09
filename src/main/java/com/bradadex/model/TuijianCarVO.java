/*
 * Holds one recommended car listing as a mutable bean, with a getter and setter pair for each
 * attribute. Every field is a String with no initializer, so anything not set reads back as null.
 * Values such as price, dates and yes/no flags are kept exactly as text, so the setters do no
 * checking, and any parsing, formatting or comparison is left to the code that reads them.
 */
package com.bradadex.model;

public class TuijianCarVO {
	private String videoUrl;//视频地址
	/**
	 * Like every field here, gear is a String that stays null until setGear runs.
	 */
	private String gear;
	private String standard;//排放标准
	private String personcar;//个人车
	private String changeowner;//变更次数
	/**
	 * Dates are kept as text with no fixed format, so callers that compare or sort them must parse
	 * them first.
	 */
	private String buyDate;//购买日期
	private String publishDate;//发布时间
	private String title;
	private String carCondition;//车况
	private String photoAddress;
	private String webSite;
	private String cityName;
	/**
	 * Kept as text, so comparing prices as strings orders them letter by letter, for example "9"
	 * after "10"; parse the value before any numeric comparison.
	 */
	private String price;
	/**
	 * A String, not a boolean, so callers must compare the text against whatever values they
	 * expect; a null means the flag was never set.
	 */
	private String is4s;//是否是4S车
	private String youxiao;
	private String from;
	private String carStyle;//车类型
	private String brand;
	private String brandCode;
	private String userVipTime;
	private String owner;
	private String factory;
	private String isDanbao;
	private String tuiguang;
	/**
	 * The getter and setter keep the underscore in their names (getUser_id and setUser_id), so
	 * renaming the field does not rename them.
	 */
	private String user_id;
	private String series;
	private String company_name;//公司名称
	/**
	 * A String even though its name suggests a number, so arithmetic on it needs parsing and must
	 * handle null.
	 */
	private String creditNum;
	private String old_id;
	private String location;
	private String isLm;//是否联盟车源

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getGear() {
		return gear;
	}

	public void setGear(String gear) {
		this.gear = gear;
	}

	public String getStandard() {
		return standard;
	}

	public void setStandard(String standard) {
		this.standard = standard;
	}

	public String getPersoncar() {
		return personcar;
	}

	public void setPersoncar(String personcar) {
		this.personcar = personcar;
	}

	public String getChangeowner() {
		return changeowner;
	}

	public void setChangeowner(String changeowner) {
		this.changeowner = changeowner;
	}

	public String getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCarCondition() {
		return carCondition;
	}

	public void setCarCondition(String carCondition) {
		this.carCondition = carCondition;
	}

	public String getPhotoAddress() {
		return photoAddress;
	}

	public void setPhotoAddress(String photoAddress) {
		this.photoAddress = photoAddress;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getIs4s() {
		return is4s;
	}

	public void setIs4s(String is4s) {
		this.is4s = is4s;
	}

	public String getYouxiao() {
		return youxiao;
	}

	public void setYouxiao(String youxiao) {
		this.youxiao = youxiao;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getCarStyle() {
		return carStyle;
	}

	public void setCarStyle(String carStyle) {
		this.carStyle = carStyle;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getBrandCode() {
		return brandCode;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	public String getUserVipTime() {
		return userVipTime;
	}

	public void setUserVipTime(String userVipTime) {
		this.userVipTime = userVipTime;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getIsDanbao() {
		return isDanbao;
	}

	public void setIsDanbao(String isDanbao) {
		this.isDanbao = isDanbao;
	}

	public String getTuiguang() {
		return tuiguang;
	}

	public void setTuiguang(String tuiguang) {
		this.tuiguang = tuiguang;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getCreditNum() {
		return creditNum;
	}

	public void setCreditNum(String creditNum) {
		this.creditNum = creditNum;
	}

	public String getOld_id() {
		return old_id;
	}

	public void setOld_id(String old_id) {
		this.old_id = old_id;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getIsLm() {
		return isLm;
	}

	public void setIsLm(String isLm) {
		this.isLm = isLm;
	}

	public String getMileAge() {
		return mileAge;
	}

	public void setMileAge(String mileAge) {
		this.mileAge = mileAge;
	}

	/**
	 * Declared after its accessors; Java lets methods use a field declared later in the class, so
	 * this placement changes nothing.
	 */
	private String mileAge;
}
