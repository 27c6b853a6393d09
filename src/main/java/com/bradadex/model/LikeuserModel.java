/*
 * Pairs an appmobile string with a photo string. Both default to an empty string, so the getters
 * never return null unless null is set.
 */
package com.bradadex.model;

public class LikeuserModel {

	private String appmobile = "";
	private String photo = "";
	public String getAppmobile() {
		return appmobile;
	}
	public void setAppmobile(String appmobile) {
		this.appmobile = appmobile;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	
}
