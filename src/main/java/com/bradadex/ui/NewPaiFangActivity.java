/*
 * Reuses the whole picker; unlike PaifangActivity its options start with "不限", and the choice goes
 * back under a different key and result code.
 */
package com.bradadex.ui;

/**
 * 排放选择：同 NewYanseActivity 的列表选择，点一项以 "paifang" 和结果码 1111 返回。
 */
public class NewPaiFangActivity extends NewYanseActivity {
	@Override
	protected String title() {
		return "排放";
	}

	@Override
	protected String[] defaultList() {
		return new String[]{"不限", "国一", "国二", "国三", "国四", "国五", "国六"};
	}

	@Override
	protected String resultKey() {
		return "paifang";
	}

	@Override
	protected int resultCode() {
		return 1111;
	}
}
