/*
 * Same picker as NewPaiFangActivity, but without a "不限" entry and with an extra "国三ODB" option,
 * under its own key and result code.
 */
package com.bradadex.ui;

/**
 * 排放选择：同 NewYanseActivity 的列表选择，点一项以 "paifangxuanzhe" 和结果码 666667 返回。
 */
public class PaifangActivity extends NewYanseActivity {
	@Override
	protected String title() {
		return "排放";
	}

	@Override
	protected String[] defaultList() {
		return new String[]{"国一", "国二", "国三", "国三ODB", "国四", "国五", "国六"};
	}

	@Override
	protected String resultKey() {
		return "paifangxuanzhe";
	}

	@Override
	protected int resultCode() {
		return 666667;
	}
}
