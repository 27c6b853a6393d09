/*
 * Holds a VIN picture string and its text form; both default to the empty string rather than null.
 */
package com.bradadex.model;

public class VinPicToTextModel {
	private String vinpic = "";
	private String vintext = "";

	public String getVinpic() {
		return vinpic;
	}

	public void setVinpic(String vinpic) {
		this.vinpic = vinpic;
	}

	public String getVintext() {
		return vintext;
	}

	public void setVintext(String vintext) {
		this.vintext = vintext;
	}

}
