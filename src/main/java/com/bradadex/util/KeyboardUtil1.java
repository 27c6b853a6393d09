package com.bradadex.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.widget.EditText;

import com.hx.ui.R;

/**
 * 同 KeyboardUtil，键盘在 id 为 keyboard_view1 的 KeyboardView 上 (文字查询界面)。
 */
public class KeyboardUtil1 extends KeyboardUtil {

	public KeyboardUtil1(Activity activity, Context context, EditText editText) {
		super(activity, context, editText, (KeyboardView) activity.findViewById(R.id.keyboard_view1));
	}
}
