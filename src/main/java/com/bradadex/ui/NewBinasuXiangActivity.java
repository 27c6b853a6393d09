/*
 * Fills the NewYanseActivity hooks for a three-choice gearbox picker. resultValue is not
 * overridden, so the base class default applies.
 */
package com.bradadex.ui;

/**
 * 变速箱选择：同 NewYanseActivity 的列表选择，点一项以 "biansu" 和结果码 3332 返回。
 */
public class NewBinasuXiangActivity extends NewYanseActivity {
	@Override
	protected String title() {
		return "变速箱";
	}

	@Override
	protected String[] defaultList() {
		return new String[]{"不限", "手动", "自动"};
	}

	@Override
	protected String resultKey() {
		return "biansu";
	}

	@Override
	protected int resultCode() {
		return 3332;
	}
}
