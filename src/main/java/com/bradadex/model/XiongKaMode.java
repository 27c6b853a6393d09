/*
 * Serializable bean holding five upper-case string properties, FN, ORG, TEL, URL and NOTE, each
 * defaulting to the empty string.
 */
package com.bradadex.model;

import java.io.Serializable;

public class XiongKaMode implements Serializable {
	/**
	 * Because the first two letters are capitals, bean introspection keeps property names such as
	 * FN and TEL unchanged from getFN and getTEL.
	 */
	private String FN = "";
	private String ORG = "";
	private String TEL = "";//CELL 电话 PAGER 警号 WORK 工作
	private String URL = "";
	private String NOTE = "";

	public String getFN() {
		return FN;
	}

	public void setFN(String FN) {
		this.FN = FN;
	}

	public String getORG() {
		return ORG;
	}

	public void setORG(String ORG) {
		this.ORG = ORG;
	}

	public String getTEL() {
		return TEL;
	}

	public void setTEL(String TEL) {
		this.TEL = TEL;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	public String getNOTE() {
		return NOTE;
	}

	public void setNOTE(String NOTE) {
		this.NOTE = NOTE;
	}

}
