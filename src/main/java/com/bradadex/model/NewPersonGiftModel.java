/*
 * Mutable bean of six text fields whose values all start as empty strings, so every getter on a
 * fresh instance returns "" rather than null until a setter stores another value.
 */
package com.bradadex.model;

public class NewPersonGiftModel {
	private String title = "";
	private String content = "";
	private String bgi = "";
	private String type = "";
	private String localurl = "";
	private String clickType = "";


	public String getClickType() {
		return clickType;
	}

	public void setClickType(String clickType) {
		this.clickType = clickType;
	}


	public String getLocalurl() {
		return localurl;
	}

	public void setLocalurl(String localurl) {
		this.localurl = localurl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBgi() {
		return bgi;
	}

	public void setBgi(String bgi) {
		this.bgi = bgi;
	}

	public String getTitle() {
		return title;
	}
	/**
	 * Stores any value as given, including null, so after such a call the matching getter can
	 * return null.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

}
