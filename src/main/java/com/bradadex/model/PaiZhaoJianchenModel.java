/*
 * Mutable bean with three text fields, two area abbreviations and a message, all null until their
 * setters run; each getter returns exactly what its setter last stored.
 */
package com.bradadex.model;

public class PaiZhaoJianchenModel {
	private String areaAbbreviation2 ;
	private String areaAbbreviation1 ;
	private String message;

	public String getAreaAbbreviation2() {
		return areaAbbreviation2;
	}

	public void setAreaAbbreviation2(String areaAbbreviation2) {
		this.areaAbbreviation2 = areaAbbreviation2;
	}

	public String getAreaAbbreviation1() {
		return areaAbbreviation1;
	}

	public void setAreaAbbreviation1(String areaAbbreviation1) {
		this.areaAbbreviation1 = areaAbbreviation1;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
