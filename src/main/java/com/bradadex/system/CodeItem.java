/*
 * Holds one form or toolbar entry: key and label are fixed at construction, while name and value
 * stay mutable through their setters.
 */
package com.bradadex.system;

import java.io.Serializable;

/**
 * 表单/工具栏的一项: key 是字段名，label 是标题，name 是显示的值，value 是提交的值。
 */
public class CodeItem implements Serializable {

	private String key;
	private String label;
	private String name;
	private String value;
	/**
	 * Defaults to true; only the five-argument constructor can set it false, and with no setter it
	 * stays fixed for the item's life.
	 */
	private boolean allowBlank = true;

	public CodeItem(String key, String label, String name, String value) {
		this.key = key;
		this.label = label;
		this.name = name;
		this.value = value;
	}

	public CodeItem(String key, String label, String name, String value, boolean allowBlank) {
		this(key, label, name, value);
		this.allowBlank = allowBlank;
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isAllowBlank() {
		return allowBlank;
	}
}
