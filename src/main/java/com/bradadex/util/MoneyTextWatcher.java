/*
 * Rewrites money input on every change so it has at most two decimals, no leading zero before a
 * digit, and a "0" before a leading dot.
 */
package com.bradadex.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入: 最多两位小数，开头的 "." 补成 "0."
 */
public class MoneyTextWatcher implements TextWatcher {

	private final EditText editText;

	public MoneyTextWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String text = s.toString();
		String fixed = text;
		if (fixed.startsWith(".")) {
			fixed = "0" + fixed;
		}
		int dot = fixed.indexOf('.');
		if (dot >= 0 && fixed.length() - dot - 1 > 2) {
			fixed = fixed.substring(0, dot + 3);
		}
		// Strips one leading zero per pass: "007" becomes "07", and the setText below re-enters
		// this method, which then yields "7".
		if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
			fixed = fixed.substring(1);
		}
		// Writing back only when something changed is what ends the re-entry from setText; the
		// cursor is then moved to the end.
		if (!fixed.equals(text)) {
			editText.setText(fixed);
			editText.setSelection(fixed.length());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
