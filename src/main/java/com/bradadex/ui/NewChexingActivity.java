/*
 * Only the title, default options, result key and result code differ; a caller-supplied "list"
 * extra still replaces these defaults through NewYanseActivity.
 */
package com.bradadex.ui;

/**
 * 车型选择：同 NewYanseActivity 的列表选择，点一项以 "cartype" 和结果码 7777 返回。
 */
public class NewChexingActivity extends NewYanseActivity {
	@Override
	protected String title() {
		return "车型";
	}

	@Override
	protected String[] defaultList() {
		return new String[]{"不限", "微型", "紧凑型", "小型", "中型", "中大型", "豪华", "跑车", "SUV", "MPV", "皮卡", "面包车"};
	}

	@Override
	protected String resultKey() {
		return "cartype";
	}

	@Override
	protected int resultCode() {
		return 7777;
	}
}
