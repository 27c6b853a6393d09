/*
 * Plain holder of text fields for one record, read and written only through its getters and
 * setters; no method checks or transforms a value.
 */
package com.bradadex.model;

public class CheckWenziModel {

	/**
	 * These five string fields start as empty strings, so their getters never return null until a
	 * setter stores null; remarktype and cailiaolist have no such default and start null.
	 */
	private String date = "";
	private String detail = "";
	private String kilm = "";
	private String remark = "";
	private String cailiao = "";
	private String[] cailiaolist = null;
	private String remarktype;

	public String getRemarktype() {
		return remarktype;
	}

	public void setRemarktype(String remarktype) {
		this.remarktype = remarktype;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getKilm() {
		return kilm;
	}

	public void setKilm(String kilm) {
		this.kilm = kilm;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCailiao() {
		return cailiao;
	}

	public void setCailiao(String cailiao) {
		this.cailiao = cailiao;
	}

	public String[] getCailiaolist() {
		return cailiaolist;
	}

	/**
	 * Stores the array reference as given, so later changes to the caller's array show through
	 * getCailiaolist.
	 */
	public void setCailiaolist(String[] cailiaolist) {
		this.cailiaolist = cailiaolist;
	}

}
