/*
 * Serializable holder for the many fields of one car record: identifiers, prices, dates, pictures
 * and descriptive text, each with a plain getter and setter and no logic between them. Most fields
 * are Strings, including numeric-looking prices and years, so callers parse them when they need
 * numbers. Some String fields start as the empty string and the rest as null. That difference
 * matters when reading an instance that is only partly filled or that was deserialized.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CarDetailModel implements Serializable{
	/**
	 * A fixed version id keeps streams written by earlier builds readable while field changes stay
	 * compatible; changing a field's type, for example carId from int to String, makes reading
	 * older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 7036582451036264278L;
	private String license;
	/**
	 * carId is a primitive int and reads 0 when unset, so 0 cannot be told apart from a missing
	 * value.
	 */
	private int carId;
	private String areaCode;
	private String publishDate;
	private String serial;
	private String priceInterval;
	private String bianHao;
	private String year;
	private String brandFullName;
	/**
	 * type and cartype are distinct fields with separate accessors; setting one leaves the other
	 * unchanged.
	 */
	private String type;
	private String price;
	private String color;
	private String journey;
	private String carAuto;
	private String oilWear;
	private String discharge;
	private String morgage;
	private String transfer;
	private String usePurpose;
	private String describle;
	/**
	 * Integer rather than int, so unboxing getClickOut() into an int throws NullPointerException
	 * when it was never set.
	 */
	private Integer clickOut;
	private String shortAreaName;
	private String firstSmallPic;
	/**
	 * Insurance and inspection dates are split into separate year and month Strings; nothing here
	 * checks that a month is present when its year is, or that the values are numeric.
	 */
	private String insuranceYear;
	private String insuranceMonth;
	private String inspectionYear;
	private String inspectionMonth;
	private String userId;
	/**
	 * jmCarId and the other fields with an explicit "" start as the empty string on construction,
	 * so a fresh instance returns "" rather than null for them. Java deserialization does not run
	 * these initializers, so a stream that lacks such a field leaves it null.
	 */
	private String jmCarId="";
	public String getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(String newPrice) {
		this.newPrice = newPrice;
	}

	/**
	 * Declared after its accessors; where it sits among the methods does not change that it is set
	 * to "" when an instance is constructed.
	 */
	private String newPrice="";
	private String fourstyle="";

	private String newCarPrice="";
	private String guidePrice="";
	private String cartype;
	private String assessPrice="";
	private String pfPrice="";
	private String storeDays="";
	private String videoUrl="";
	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getCartype() {
		return cartype;
	}

	public void setCartype(String cartype) {
		this.cartype = cartype;
	}

	public String getGuidePrice() {
		return guidePrice;
	}

	public void setGuidePrice(String guidePrice) {
		this.guidePrice = guidePrice;
	}

	public String getNewCarPrice() {
		return newCarPrice;
	}

	public void setNewCarPrice(String newCarPrice) {
		this.newCarPrice = newCarPrice;
	}

	public String getStoreDays() {
		return storeDays;
	}

	public void setStoreDays(String storeDays) {
		this.storeDays = storeDays;
	}

	public String getAssessPrice() {
		return assessPrice;
	}

	public void setAssessPrice(String assessPrice) {
		this.assessPrice = assessPrice;
	}

	public String getPfPrice() {
		return pfPrice;
	}

	public void setPfPrice(String pfPrice) {
		this.pfPrice = pfPrice;
	}

	/**
	 * Declared as ArrayList rather than List, so the setters accept only ArrayList instances;
	 * ArrayList is Serializable, so the picture lists are written along with the rest of the
	 * model.
	 */
	private ArrayList<String> bigPicList;
	private ArrayList<String> smallPicList;
	private String state;

	public String getJmCarId() {
		return jmCarId;
	}

	public void setJmCarId(String jmCarId) {
		this.jmCarId = jmCarId;
	}

	public String getFourstyle() {
		return fourstyle;
	}

	public void setFourstyle(String fourstyle) {
		this.fourstyle = fourstyle;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getInspectionYear() {
		return inspectionYear;
	}

	public void setInspectionYear(String inspectionYear) {
		this.inspectionYear = inspectionYear;
	}

	public String getInspectionMonth() {
		return inspectionMonth;
	}

	public void setInspectionMonth(String inspectionMonth) {
		this.inspectionMonth = inspectionMonth;
	}

	public String getInsuranceMonth() {
		return insuranceMonth;
	}

	public void setInsuranceMonth(String insuranceMonth) {
		this.insuranceMonth = insuranceMonth;
	}

	public int getCarId() {
		return carId;
	}
	public void setCarId(int carId) {
		this.carId = carId;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public String getPriceInterval() {
		return priceInterval;
	}
	public void setPriceInterval(String priceInterval) {
		this.priceInterval = priceInterval;
	}
	public String getBianHao() {
		return bianHao;
	}
	public void setBianHao(String bianHao) {
		this.bianHao = bianHao;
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
	public void setBrandFullName(String brandFullName) {
		this.brandFullName = brandFullName;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getJourney() {
		return journey;
	}
	public void setJourney(String journey) {
		this.journey = journey;
	}
	public String getCarAuto() {
		return carAuto;
	}
	public void setCarAuto(String carAuto) {
		this.carAuto = carAuto;
	}
	public String getOilWear() {
		return oilWear;
	}
	public void setOilWear(String oilWear) {
		this.oilWear = oilWear;
	}
	public String getDischarge() {
		return discharge;
	}
	public void setDischarge(String discharge) {
		this.discharge = discharge;
	}
	public String getMorgage() {
		return morgage;
	}
	public void setMorgage(String morgage) {
		this.morgage = morgage;
	}
	public String getTransfer() {
		return transfer;
	}
	public void setTransfer(String transfer) {
		this.transfer = transfer;
	}
	public String getUsePurpose() {
		return usePurpose;
	}
	public void setUsePurpose(String usePurpose) {
		this.usePurpose = usePurpose;
	}
	public String getDescrible() {
		return describle;
	}
	public void setDescrible(String describle) {
		this.describle = describle;
	}
	public Integer getClickOut() {
		return clickOut;
	}
	public void setClickOut(Integer clickOut) {
		this.clickOut = clickOut;
	}
	public String getFirstSmallPic() {
		return firstSmallPic;
	}
	public void setFirstSmallPic(String firstSmallPic) {
		this.firstSmallPic = firstSmallPic;
	}
	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	/**
	 * Returns the stored list itself, so adding or removing entries through the result changes
	 * this model; it is null until setBigPicList is called.
	 */
	public ArrayList<String> getBigPicList() {
		return bigPicList;
	}

	public void setBigPicList(ArrayList<String> bigPicList) {
		this.bigPicList = bigPicList;
	}

	public ArrayList<String> getSmallPicList() {
		return smallPicList;
	}

	public void setSmallPicList(ArrayList<String> smallPicList) {
		this.smallPicList = smallPicList;
	}

	public String getShortAreaName() {
		return shortAreaName;
	}

	public void setShortAreaName(String shortAreaName) {
		this.shortAreaName = shortAreaName;
	}

	public String getInsuranceYear() {
		return insuranceYear;
	}

	public void setInsuranceYear(String insuranceYear) {
		this.insuranceYear = insuranceYear;
	}

	/**
	 * Static accessor for the serialVersionUID constant; it returns the same value whichever
	 * instance is involved and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
