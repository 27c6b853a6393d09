/*
 * Overrides the NewYanseActivity hooks to supply the title, six period labels, result key, result
 * code and result value. The list handling comes from that base class.
 */
package com.bradadex.ui;

import java.util.ArrayList;

/**
 * 小差事有效期选择：6小时到7天，以选中项的序号（"0"-"5"）放在 "yansexuanzhe"、结果码 5555556 返回，
 * 调用页按序号换算秒数。
 */
public class FabutimeActivity extends NewYanseActivity {
	@Override
	protected String title() {
		return "有效期";
	}

	@Override
	protected String[] defaultList() {
		return new String[]{"6小时", "12小时", "1天", "3天", "5天", "7天"};
	}

	@Override
	protected String resultValue(ArrayList<String> list, int position) {
		// The list argument is ignored. Tapping the third entry ("1天", position 2) returns "2".
		return String.valueOf(position);
	}

	@Override
	protected String resultKey() {
		return "yansexuanzhe";
	}

	@Override
	protected int resultCode() {
		return 5555556;
	}
}
