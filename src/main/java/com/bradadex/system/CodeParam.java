/*
 * Holds a code and name pair, fixed after construction; the no-argument constructor leaves both
 * null.
 */
package com.bradadex.system;

import java.io.Serializable;

/**
 * 编号-名称 (省/市/区 的导入项)
 */
public class CodeParam implements Serializable {

	private String code;
	private String name;

	public CodeParam() {
	}

	public CodeParam(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
