/*
 * Lets the user pick a top-up amount and an account name, then opens a web view on a payment page
 * built from both. The account field can be prefilled from the launching intent's "name" extra.
 * Six preset buttons and one custom amount field share the selection code kept in choose, and the
 * xuanzhe label mirrors whichever amount is current. A preset click highlights its own button and
 * greys the rest, while focusing the custom field greys every preset and highlights zidingyi. On
 * submit, tosend maps choose to a price, checks the custom amount and the account, then launches
 * WebViewActivity1 and closes this screen.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles every click itself through onClick, which dispatches on the clicked view's id.
 */
public class ChongzhiActivity extends BaseActivity implements View.OnClickListener {
	RelativeLayout chongzhi;
	EditText shoujihaoshuru;
	RelativeLayout tijiao_layout;
	LinearLayout houtui_layout;

	RelativeLayout yibai;
	RelativeLayout erbai;
	RelativeLayout wubai;
	RelativeLayout yiqian;
	RelativeLayout wuqian;
	RelativeLayout yiwan;
	RelativeLayout zidingyi;

	/**
	 * Custom amount field; mTextWatcher copies each edit of its text into xuanzhe.
	 */
	EditText chongzhijiee;
	/**
	 * Shows the currently chosen amount for display only; tosend reads choose and chongzhijiee,
	 * never this label.
	 */
	TextView xuanzhe;

	RelativeLayout chongzhi1;

	/**
	 * Holds the activity itself, used for system services and toasts inside the anonymous
	 * listeners.
	 */
	private Context context;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chongzhi_layout);
		context = this;
		findviews();
		// Starts with nothing selected, so submitting right away shows the choose-an-amount toast.
		choose = 0;
	}

	private void findviews() {
		shoujihaoshuru = findViewById(R.id.shoujihaoshuru);
		chongzhi = findViewById(R.id.chongzhi);
		chongzhi.setOnClickListener(this);

		houtui_layout = findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);

		// Prefills the account only when the extra is present and non-empty.
		String name = getIntent().getStringExtra("name");
		if(name != null && !name.equals("")) {
			shoujihaoshuru.setText(name);
		}
		shoujihaoshuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Hides the keyboard once the account field loses focus, for example when a preset
				// button clears it.
				if (!hasFocus) {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(shoujihaoshuru.getWindowToken(), 0);
				}
			}
		});

		yibai = findViewById(R.id.yibai);
		erbai = findViewById(R.id.erbai);
		wubai = findViewById(R.id.wubai);
		yiqian = findViewById(R.id.yiqian);
		wuqian = findViewById(R.id.wuqian);
		yiwan = findViewById(R.id.yiwan);
		yibai.setOnClickListener(this);
		erbai.setOnClickListener(this);
		wubai.setOnClickListener(this);
		yiqian.setOnClickListener(this);
		wuqian.setOnClickListener(this);
		yiwan.setOnClickListener(this);

		chongzhijiee = findViewById(R.id.chongzhijiee);
		chongzhijiee.addTextChangedListener(mTextWatcher);
		chongzhijiee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing the custom field makes it the active selection, replacing any preset.
				if (hasFocus) {
					shoujihaoshuru.clearFocus();
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
					chongzhijiee.setFocusable(true);
					// Copies the field's existing text so the label switches to the custom amount
					// immediately, before any typing; later edits reach the label through
					// mTextWatcher.
					String temp = chongzhijiee.getText().toString();
					xuanzhe.setText(temp);
					chongzhijiee.requestFocus();
					InputMethodManager inputManager = (InputMethodManager) chongzhijiee.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					yibai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
					erbai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
					wubai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
					yiqian.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
					wuqian.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
					yiwan.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
					zidingyi.setBackgroundResource(R.drawable.chongzhixuanz);
					// Tells tosend to read and validate the typed amount instead of a preset.
					choose = 7;
					chongzhijiee.setHint("");
				} else {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(chongzhijiee.getWindowToken(), 0);
					chongzhijiee.setHint("输入金额");
				}
			}
		});

		// zidingyi and xuanzhe are looked up here, after the listeners that touch them were
		// registered; those listeners use them only when they fire later.
		chongzhi1 = (RelativeLayout) findViewById(R.id.chongzhi1);
		chongzhi1.setOnClickListener(this);
		zidingyi = (RelativeLayout) findViewById(R.id.zidingyi);
		tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
		tijiao_layout.setOnClickListener(this);
		xuanzhe = (TextView) findViewById(R.id.xuanzhe);
	}

	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Only this callback does work; the label follows the custom field on every edit,
			// including clearing it.
			String temp = s.toString();
			xuanzhe.setText(temp);
		}
	};
	/**
	 * Selection code: 0 means nothing chosen, 1 to 6 are the presets 100, 200, 500, 1000, 5000 and
	 * 10000 in button order, and 7 is the custom field.
	 */
	private int choose = 0;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.tijiao_layout:
			tosend();
			break;
		case R.id.chongzhi:
			shoujihaoshuru.setText("");
			break;
		// Each preset case sets the label, highlights its own button, greys the other presets and
		// zidingyi, clears focus from both fields so their listeners hide the keyboard, then
		// records its code. For example, tapping erbai shows "200" and sets choose to 2, which
		// tosend turns into a price of 200.
		case R.id.yibai:
			xuanzhe.setText("100");
			yibai.setBackgroundResource(R.drawable.chongzhixuanz);
			erbai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			wubai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			yiqian.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			wuqian.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			yiwan.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			zidingyi.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			chongzhijiee.clearFocus();
			shoujihaoshuru.clearFocus();
			choose = 1;
			break;
		case R.id.erbai:
			xuanzhe.setText("200");
			yibai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			erbai.setBackgroundResource(R.drawable.chongzhixuanz);
			wubai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			yiqian.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			wuqian.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			yiwan.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			zidingyi.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			chongzhijiee.clearFocus();
			shoujihaoshuru.clearFocus();
			choose = 2;
			break;
		case R.id.wubai:
			xuanzhe.setText("500");
			yibai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			erbai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			wubai.setBackgroundResource(R.drawable.chongzhixuanz);
			yiqian.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			wuqian.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			yiwan.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			zidingyi.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			chongzhijiee.clearFocus();
			shoujihaoshuru.clearFocus();
			choose = 3;
			break;
		case R.id.yiqian:
			xuanzhe.setText("1000");
			yibai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			erbai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			wubai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			yiqian.setBackgroundResource(R.drawable.chongzhixuanz);
			wuqian.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			yiwan.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			zidingyi.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			chongzhijiee.clearFocus();
			shoujihaoshuru.clearFocus();
			choose = 4;
			break;
		case R.id.wuqian:
			xuanzhe.setText("5000");
			yibai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			erbai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			wubai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			yiqian.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			wuqian.setBackgroundResource(R.drawable.chongzhixuanz);
			yiwan.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			zidingyi.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			chongzhijiee.clearFocus();
			shoujihaoshuru.clearFocus();
			choose = 5;
			break;
		case R.id.yiwan:
			xuanzhe.setText("10000");
			yibai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			erbai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			wubai.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			yiqian.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			wuqian.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			yiwan.setBackgroundResource(R.drawable.chongzhixuanz);
			zidingyi.setBackgroundResource(R.drawable.anniu_weixuanzhong11);
			chongzhijiee.clearFocus();
			shoujihaoshuru.clearFocus();
			choose = 6;
			break;
		// Empties the custom field, which also blanks the label through mTextWatcher; choose is
		// left unchanged.
		case R.id.chongzhi1:
			chongzhijiee.setText("");
			break;
		default:
			break;
		}
	}

	/**
	 * Validates the selection and account, then hands them to the payment page; every failed check
	 * shows a toast and returns without leaving the screen.
	 */
	private void tosend() {
		int price = 0;
		if (choose == 1) {
			price = 100;
		} else if (choose == 2) {
			price = 200;
		} else if (choose == 3) {
			price = 500;
		} else if (choose == 4) {
			price = 1000;
		} else if (choose == 5) {
			price = 5000;
		} else if (choose == 6) {
			price = 10000;
		} else if (choose == 7) {
			// The custom amount is checked in this order: empty, not all digits, exactly "0". For
			// example, "250" passes and gives a price of 250, while "12.5" fails the digit check.
			String choosenum = chongzhijiee.getText().toString();
			if (choosenum == null || choosenum.equals("")) {
				Toast.makeText(context, "充值金额不能为空", Toast.LENGTH_LONG).show();
				return;
			}
			if (!isNumeric(choosenum)) {
				Toast.makeText(context, "请输入整数金额", Toast.LENGTH_LONG).show();
				return;
			}
			if (choosenum.equals("0")) {
				Toast.makeText(context, "充值金额不能小于1元", Toast.LENGTH_LONG).show();
				return;
			}
			price = Integer.parseInt(choosenum);
		} else if (choose == 0) {
			Toast.makeText(context, "请先选择充值金额", Toast.LENGTH_LONG).show();
			return;
		}

		// The account is checked only after a valid amount, so amount errors are reported first.
		String name = shoujihaoshuru.getText().toString();
		if (name == null || name.equals("")) {
			Toast.makeText(context, "请先输入充值账户", Toast.LENGTH_LONG).show();
		} else {
			Intent yewu = new Intent(this, WebViewActivity1.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "华夏币充值");
			// Uri.encode keeps characters such as spaces or an ampersand in the account from
			// breaking the query string; the price is appended as a plain decimal integer.
			bundle.putString("url", "https://www.autotrade.example/mobile/mobilepay.htm?loginName=" + Uri.encode(name) + "&money=" + price);
			yewu.putExtras(bundle);
			startActivity(yewu);
			// Closing this activity means going back from the web view does not return to the
			// top-up form.
			finish();
		}
	}

	/**
	 * matches() requires the whole string to fit the pattern, so "12a" gives false; the star also
	 * accepts zero digits, so an empty string gives true, which is why tosend tests for empty
	 * before calling this.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}
}
