/*
 * Mutable bean of four strings: a brand string, card date, journey and color. Each defaults to the
 * empty string and is stored as given, with no parsing.
 */
package com.bradadex.model;

public class XunJiaModel {
	private String brandStr = "";
	private String cardDate = "";
	private String journey = "";
	private String color = "";

	public String getBrandStr() {
		return brandStr;
	}

	public void setBrandStr(String brandStr) {
		this.brandStr = brandStr;
	}

	public String getCardDate() {
		return cardDate;
	}

	public void setCardDate(String cardDate) {
		this.cardDate = cardDate;
	}

	public String getJourney() {
		return journey;
	}

	public void setJourney(String journey) {
		this.journey = journey;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

}
