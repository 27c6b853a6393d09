/*
 * Wraps one title-less Dialog: the setters only record width, gravity and animation choices, and
 * show applies them to the window before displaying it, so setter calls after show take effect
 * only on the next show. setContentView must be called before show.
 */
package com.bradadex.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 支付密码弹窗: 包装一个无标题的 Dialog，可设置内容、宽度、位置和动画。
 */
public class InputDialogBuilder {

	private final Dialog dialog;
	private boolean widthMatchParent;
	/**
	 * -1 means keep the window's own gravity; any other value, including 0, is written into the
	 * layout params.
	 */
	private int gravity = -1;
	/**
	 * 0 means no animation style is set on the window.
	 */
	private int animStyle;

	public InputDialogBuilder(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public InputDialogBuilder setContentView(View view) {
		dialog.setContentView(view);
		return this;
	}

	public InputDialogBuilder setWidthMatchParent() {
		widthMatchParent = true;
		return this;
	}

	public InputDialogBuilder setGravity(int gravity) {
		this.gravity = gravity;
		return this;
	}

	public InputDialogBuilder setAnimStyle(int animStyle) {
		this.animStyle = animStyle;
		return this;
	}

	public void show() {
		Window window = dialog.getWindow();
		if (window != null) {
			// A transparent background lets the content view's own background show instead of the
			// default dialog frame.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			WindowManager.LayoutParams params = window.getAttributes();
			if (widthMatchParent) {
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			}
			if (gravity != -1) {
				params.gravity = gravity;
			}
			window.setAttributes(params);
			if (animStyle != 0) {
				window.setWindowAnimations(animStyle);
			}
		}
		dialog.show();
	}

	public void dismiss() {
		// Dismissing only when showing makes a repeated call do nothing.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
