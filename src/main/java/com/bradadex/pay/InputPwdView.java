/*
 * Builds the whole password panel in code: a top row with a close key and title, a hidden
 * description line, six entry boxes and a three-column keypad. Every key press goes through onKey,
 * which edits the in-memory digit buffer, redraws the boxes with one dot per entered digit, and
 * calls finishPwd when a digit fills the sixth box. With no listener set, presses still edit the
 * buffer but no callback runs. reSetView empties the buffer and redraws.
 */
package com.bradadex.pay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码输入: 标题、说明、6 位密码格和数字键盘。输满 6 位时交给 finishPwd，点关闭时 hide。
 */
public class InputPwdView extends LinearLayout {

	public interface InputPwdListener {
		void hide();

		void finishPwd(String pwd);
	}

	private static final int LENGTH = 6;

	/**
	 * Holds only digits, at most LENGTH of them; the boxes show dots, never the digits themselves.
	 */
	private final StringBuilder pwd = new StringBuilder();
	private final TextView[] boxes = new TextView[LENGTH];
	private TextView titleView;
	private TextView describeView;
	private InputPwdListener listener;

	public InputPwdView(Context context) {
		this(context, "请输入支付密码");
	}

	public InputPwdView(Context context, String biaoti) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		int pad = dp(12);

		LinearLayout top = new LinearLayout(context);
		top.setGravity(Gravity.CENTER_VERTICAL);
		TextView close = new TextView(context);
		close.setText("×");
		close.setTextSize(22);
		close.setPadding(pad, pad, pad, pad);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.hide();
				}
			}
		});
		top.addView(close);
		titleView = new TextView(context);
		titleView.setTextSize(17);
		titleView.setTextColor(Color.rgb(51, 51, 51));
		titleView.setGravity(Gravity.CENTER);
		top.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(top);
		// Must come after titleView is created, since setbiaoti writes straight into it.
		setbiaoti(biaoti);

		describeView = new TextView(context);
		describeView.setGravity(Gravity.CENTER);
		describeView.setTextColor(Color.rgb(153, 153, 153));
		describeView.setVisibility(GONE);
		addView(describeView);

		LinearLayout boxRow = new LinearLayout(context);
		boxRow.setPadding(pad, pad, pad, pad);
		for (int i = 0; i < LENGTH; i++) {
			TextView box = new TextView(context);
			box.setGravity(Gravity.CENTER);
			box.setTextSize(20);
			box.setBackgroundColor(Color.rgb(238, 238, 238));
			LayoutParams lp = new LayoutParams(0, dp(44), 1);
			lp.setMargins(dp(2), 0, dp(2), 0);
			boxRow.addView(box, lp);
			boxes[i] = box;
		}
		addView(boxRow);

		GridLayout keys = new GridLayout(context);
		keys.setColumnCount(3);
		// Twelve labels fill a four-row grid of three columns; the empty label and 删除 are not one
		// character long, so both get the grey background, and pressing the empty key changes
		// nothing.
		String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
		// Each key is a third of the full screen width in pixels, not of this view's width, so the
		// keypad lines up only when the view spans the screen.
		int keyWidth = getResources().getDisplayMetrics().widthPixels / 3;
		for (final String label : labels) {
			TextView key = new TextView(context);
			key.setText(label);
			key.setGravity(Gravity.CENTER);
			key.setTextSize(20);
			key.setTextColor(Color.rgb(51, 51, 51));
			key.setBackgroundColor(label.length() == 1 ? Color.WHITE : Color.rgb(210, 213, 219));
			GridLayout.LayoutParams glp = new GridLayout.LayoutParams();
			glp.width = keyWidth;
			glp.height = dp(52);
			key.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onKey(label);
				}
			});
			keys.addView(key, glp);
		}
		addView(keys);
	}

	/**
	 * Converts dp to pixels, rounding to nearest: at density 2.75, dp(12) is 12 * 2.75 + 0.5 =
	 * 33.5, cast to 33.
	 */
	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	private void onKey(String label) {
		boolean added = false;
		// Deleting from an empty buffer is ignored but still redraws.
		if ("删除".equals(label)) {
			if (pwd.length() > 0) {
				pwd.deleteCharAt(pwd.length() - 1);
			}
		} else if (label.length() == 1 && pwd.length() < LENGTH) {
			pwd.append(label);
			added = true;
		}
		refresh();
		// added guards the callback: deleting back below six and retyping a digit fires finishPwd
		// again, while a delete alone never does.
		if (added && pwd.length() == LENGTH && listener != null) {
			listener.finishPwd(pwd.toString());
		}
	}

	private void refresh() {
		for (int i = 0; i < LENGTH; i++) {
			boxes[i].setText(i < pwd.length() ? "●" : "");
		}
	}

	public void setListener(InputPwdListener listener) {
		this.listener = listener;
	}

	public void setbiaoti(String biaoti) {
		titleView.setText(biaoti);
	}

	public void setDescribe(String describe) {
		describeView.setText(describe);
		// Both null and the empty string hide the line, so it takes no layout space.
		describeView.setVisibility(describe == null || describe.length() == 0 ? GONE : VISIBLE);
	}

	/** 清空输入 */
	public void reSetView() {
		// Clearing does not notify the listener.
		pwd.setLength(0);
		refresh();
	}
}
