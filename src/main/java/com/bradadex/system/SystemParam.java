/*
 * Holds a code and name pair plus optional type, value, pinyin, number and a checked flag, as the
 * mutable serializable record SystemManager returns for provinces, cities and parameter lookups.
 */
package com.bradadex.system;

import java.io.Serializable;

/**
 * 系统参数/地区等的 编号-名称 项 (表 T_SYSTEM_PARAM 等)
 */
public class SystemParam implements Serializable {

	/**
	 * id starts at 0 and code at the empty string, so a record from the no-argument constructor
	 * never reads null for them; the two-argument constructor replaces code with whatever it is
	 * given, null included.
	 */
	private Integer id = 0;
	private String code = "";
	private String name;
	private String type;
	private String value;
	private String pinyin;
	/**
	 * Primitives default to 0 and false; checked is only held here, and nothing in this class acts
	 * on it.
	 */
	private int number;
	private boolean checked;

	public SystemParam() {
	}

	public SystemParam(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
