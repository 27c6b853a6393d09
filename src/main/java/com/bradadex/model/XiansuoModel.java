/*
 * Serializable bean with an int id and five string fields. It can be built empty and filled by
 * setters, or filled all at once by the six-argument constructor. toString prints every field.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure. Adding or removing members changes it, and forms serialized earlier then fail to
 * deserialize.
 */
public class XiansuoModel implements Serializable {
	private int id = 0;
	private String money = "";
	private String year = "";
	private String brands = "";
	private String salename = "";
	private String carIds = "";

	public XiansuoModel() {
	}

	/**
	 * Parameter order is money, id, brands, salename, carIds, year, which differs from the field
	 * order. Positional calls must follow this signature.
	 */
	public XiansuoModel(String money, int id, String brands, String salename, String carIds, String year) {
		this.money = money;
		this.id = id;
		this.brands = brands;
		this.salename = salename;
		this.carIds = carIds;
		this.year = year;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public void setId(int id) {
		this.id = id;

	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setSalename(String salename) {
		this.salename = salename;
	}

	public void setBrands(String brands) {
		this.brands = brands;
	}

	public void setCarIds(String carIds) {
		this.carIds = carIds;
	}

	public int getId() {
		return id;
	}

	public String getMoney() {
		return money;
	}

	public String getBrands() {
		return brands;
	}

	public String getCarIds() {
		return carIds;
	}

	public String getSalename() {
		return salename;
	}

	@Override
	public String toString() {
		// carIds is printed without surrounding quotes, unlike the other string fields. For
		// example, carIds "1,2" appears as carIds=1,2.
		return "XiansuoModel{" +
				"id=" + id +
				", money='" + money + '\'' +
				", year='" + year + '\'' +
				", brands='" + brands + '\'' +
				", salename='" + salename + '\'' +
				", carIds=" + carIds +
				'}';
	}
}
