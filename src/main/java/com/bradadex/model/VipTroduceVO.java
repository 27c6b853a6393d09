/*
 * Mutable value object for a titled entry with info text, two picture id strings and the tequan
 * and tequanjieshao strings. An instance is built in one step by the six-argument constructor.
 */
package com.bradadex.model;

public class VipTroduceVO {
	private String title;
	private String info;
	private String bgpicId;
	private String picID;
	private String tequan;
	private String tequanjieshao;
	/**
	 * This is the only constructor, so every instance must supply all six values in exactly this
	 * order. Arguments are stored unchecked and null is accepted. There is no no-argument
	 * constructor, so tools that instantiate beans reflectively through one cannot create this
	 * class.
	 */
	public VipTroduceVO(String title, String info, String bgpicId, String picID, String tequan, String tequanjieshao) {
		this.title = title;
		this.info = info;
		this.bgpicId = bgpicId;
		this.picID = picID;
		this.tequan = tequan;
		this.tequanjieshao = tequanjieshao;
	}

	public String getTequanjieshao() {
		return tequanjieshao;
	}

	public void setTequanjieshao(String tequanjieshao) {
		this.tequanjieshao = tequanjieshao;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getBgpicId() {
		return bgpicId;
	}

	public void setBgpicId(String bgpicId) {
		this.bgpicId = bgpicId;
	}

	public String getPicID() {
		return picID;
	}

	public void setPicID(String picID) {
		this.picID = picID;
	}

	public String getTequan() {
		return tequan;
	}

	public void setTequan(String tequan) {
		this.tequan = tequan;
	}
}
