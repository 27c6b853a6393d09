/*
 * Mutable record of the values returned for one car-finding entry: eleven String fields, each with
 * a plain getter and setter. None has an initializer, so every value is null until set. Nothing
 * here converts or checks the values, so money, year and phone values arrive and leave as text.
 */
package com.bradadex.model;

/**
 * 车辆寻找发布成功VO
 */
public class CarfindResultModel {

	private String id;
	private String findid;
	private String brands;
	private String carmoney;
	private String caryear;
	private String cardeil;
	private String areas;
	private String carname;
	/**
	 * The accessor names keep the underscore, getTel_phone and setTel_phone, so code that maps by
	 * property name sees tel_phone.
	 */
	private String tel_phone;
	
	/**
	 * vin and vinImage are independent; setting one neither fills nor checks the other.
	 */
	private String vin;
	private String vinImage;

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getVinImage() {
		return vinImage;
	}

	public void setVinImage(String vinImage) {
		this.vinImage = vinImage;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFindid() {
		return findid;
	}

	public void setFindid(String findid) {
		this.findid = findid;
	}

	public String getBrands() {
		return brands;
	}

	public void setBrands(String brands) {
		this.brands = brands;
	}

	public String getCarmoney() {
		return carmoney;
	}

	public void setCarmoney(String carmoney) {
		this.carmoney = carmoney;
	}

	public String getCaryear() {
		return caryear;
	}

	public void setCaryear(String caryear) {
		this.caryear = caryear;
	}

	public String getCardeil() {
		return cardeil;
	}

	public void setCardeil(String cardeil) {
		this.cardeil = cardeil;
	}

	public String getAreas() {
		return areas;
	}

	public void setAreas(String areas) {
		this.areas = areas;
	}

	public String getCarname() {
		return carname;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public String getTel_phone() {
		return tel_phone;
	}

	public void setTel_phone(String tel_phone) {
		this.tel_phone = tel_phone;
	}

}
