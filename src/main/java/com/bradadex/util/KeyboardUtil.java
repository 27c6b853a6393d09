/*
 * Drives an in-layout KeyboardView loaded from R.xml.vin_keyboard as the input for one EditText.
 * The listener edits the EditText's Editable at the cursor: delete removes the character before
 * it, cancel or done hides the view, and any other code inserts that character. showKeyboard turns
 * off the system input method for the field and shows the view; hideKeyboard only hides it.
 */
package com.bradadex.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.hx.ui.R;

/**
 * VIN/车牌输入的键盘 (数字和大写字母): 显示在界面里的 KeyboardView (默认 id 为 keyboard_view) 上，
 * 代替系统输入法向 EditText 输入。"完成" 收起键盘。
 */
public class KeyboardUtil {

	private final Activity activity;
	private final EditText editText;
	private final KeyboardView keyboardView;

	public KeyboardUtil(Activity activity, Context context, EditText editText) {
		// Looks up R.id.keyboard_view in the activity; if the layout lacks it, the null view makes
		// showing and hiding do nothing.
		this(activity, context, editText, (KeyboardView) activity.findViewById(R.id.keyboard_view));
	}

	public KeyboardUtil(Activity activity, Context context, EditText editText, KeyboardView keyboardView) {
		this.activity = activity;
		this.editText = editText;
		this.keyboardView = keyboardView;
		if (keyboardView != null) {
			keyboardView.setKeyboard(new Keyboard(context, R.xml.vin_keyboard));
			keyboardView.setEnabled(true);
			keyboardView.setPreviewEnabled(false);
			keyboardView.setOnKeyboardActionListener(listener);
		}
	}

	private final KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			Editable editable = editText.getText();
			// getSelectionStart is -1 when there is no selection; clamped to 0, edits then go to
			// the start.
			int start = Math.max(0, editText.getSelectionStart());
			if (primaryCode == Keyboard.KEYCODE_DELETE) {
				// Backspace with the cursor at 0 does nothing.
				if (editable != null && start > 0) {
					editable.delete(start - 1, start);
				}
			} else if (primaryCode == Keyboard.KEYCODE_CANCEL || primaryCode == Keyboard.KEYCODE_DONE) {
				hideKeyboard();
			} else if (editable != null) {
				// The key code is taken as a character code, so a key with code 65 inserts "A".
				editable.insert(start, Character.toString((char) primaryCode));
			}
		}

		@Override
		public void onPress(int primaryCode) {
		}

		@Override
		public void onRelease(int primaryCode) {
		}

		@Override
		public void onText(CharSequence text) {
		}

		@Override
		public void swipeLeft() {
		}

		@Override
		public void swipeRight() {
		}

		@Override
		public void swipeDown() {
		}

		@Override
		public void swipeUp() {
		}
	};

	/** 收起系统输入法，显示这个键盘 */
	public void showKeyboard() {
		// Stops focus from bringing up the system input method for this field; the call needs API
		// 21 or later.
		editText.setShowSoftInputOnFocus(false);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
		if (keyboardView != null) {
			keyboardView.setVisibility(View.VISIBLE);
		}
	}

	public void hideKeyboard() {
		if (keyboardView != null) {
			keyboardView.setVisibility(View.GONE);
		}
	}
}
