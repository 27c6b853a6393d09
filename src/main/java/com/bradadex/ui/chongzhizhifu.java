/*
 * Shows an amount to pay taken from the caller's extras, or asks for one when none is given, then
 * opens the payment popup with a model built from those extras. onCreate picks the amount and the
 * texts. A submit click settles the amount and calls pay, which builds the model and a map of
 * every simple extra and then shows the popup. Only the popup's success callback closes the screen
 * with a result. extra is the single place where extras are read, always as trimmed strings.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.model.HxPayModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付页：显示调用方传来的订单名称和金额（没有金额时输入充值金额），
 * 点"去支付"用 HxPayPopWindow 选择支付宝/微信。调用方传来的全部参数原样带给下单接口。
 * 只有支付成功才 setResult(RESULT_OK) 关闭本页。
 */
public class chongzhizhifu extends BaseActivity implements View.OnClickListener {
	/** 依次查找的金额参数 */
	private static final String[] MONEY_KEYS = {"payprice", "total", "cost", "price", "shuruchongzhi", "money", "huabi"};
	private TextView pay_money;
	private EditText pay_input;
	/**
	 * Empty means the caller gave no amount; this both shows the input box and makes submit read
	 * the typed amount.
	 */
	private String money = "";
	private String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_pay);
		BradaDexApplication.add(this);
		pay_money = (TextView) findViewById(R.id.pay_money);
		pay_input = (EditText) findViewById(R.id.pay_input);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		findViewById(R.id.pay_submit).setOnClickListener(this);
		// The first key in MONEY_KEYS order with a non-empty value wins; e.g. extras total=50 and
		// price=60 give 50. If none matches, money ends as the empty string from the last lookup.
		for (String key : MONEY_KEYS) {
			money = extra(key);
			if (!TextUtils.isEmpty(money)) {
				break;
			}
		}
		title = extra("childType");
		if (!TextUtils.isEmpty(title)) {
			((TextView) findViewById(R.id.pay_title)).setText(title);
		}
		((TextView) findViewById(R.id.pay_des)).setText(
				!TextUtils.isEmpty(extra("details")) ? extra("details") : extra("noticetext"));
		// The ¥ sign is for display only; money itself stays a bare string, and that string is
		// what gets paid.
		pay_money.setText(TextUtils.isEmpty(money) ? "" : "¥" + money);
		pay_input.setVisibility(TextUtils.isEmpty(money) ? View.VISIBLE : View.GONE);
	}

	/** 调用方的参数，任何类型都按字符串取 */
	protected String extra(String key) {
		Bundle b = getIntent().getExtras();
		// A missing bundle, a missing key and a key mapped to null all return "", so callers only
		// ever test for empty.
		if (b == null || b.get(key) == null) {
			return "";
		}
		// String.valueOf lets number or boolean extras be read as well; e.g. an int 100 becomes
		// "100".
		return String.valueOf(b.get(key)).trim();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.pay_submit:
			// A preset amount always wins; the input box is read only when no amount was passed.
			String payMoney = TextUtils.isEmpty(money) ? pay_input.getText().toString().trim() : money;
			if (TextUtils.isEmpty(payMoney)) {
				Toast.makeText(this, R.string.part6_input_money, Toast.LENGTH_SHORT).show();
				return;
			}
			pay(payMoney);
			break;
		default:
			break;
		}
	}

	private void pay(String payMoney) {
		HxPayModel hxPayModel = new HxPayModel();
		hxPayModel.setTargetname(extra("targetname"));
		hxPayModel.setLosttargetname(extra("losttargetname"));
		hxPayModel.setPrice(payMoney);
		// type is the only field skipped when its extra is empty; every other setter here receives
		// "" in that case.
		if (!TextUtils.isEmpty(extra("type"))) {
			hxPayModel.setType(extra("type"));
		}
		hxPayModel.setTypeId(extra("typeId"));
		hxPayModel.setChildType(extra("childType"));
		hxPayModel.setHuabi(extra("huabi"));
		hxPayModel.setFrom(extra("from"));
		Map<String, String> otherMap = new HashMap<String, String>();
		Bundle b = getIntent().getExtras();
		if (b != null) {
			for (String key : b.keySet()) {
				Object value = b.get(key);
				// Only string, number and boolean extras go into otherMap, turned into text;
				// parcelables, serializables and any other values are left out.
				if (value instanceof String || value instanceof Number || value instanceof Boolean) {
					otherMap.put(key, String.valueOf(value));
				}
			}
		}
		HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(this);
		// The popup takes focus and resizes with the soft keyboard, so that text fields inside it
		// can get input.
		hxPayPopWindow.setInputMethodMode(HxPayPopWindow.INPUT_METHOD_NEEDED);
		hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		hxPayPopWindow.setFocusable(true);
		hxPayPopWindow.setOtherMap(otherMap);
		hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
			@Override
			public void paysuccess() {
				// RESULT_OK is set only here; cancelling or leaving by the back area sets no
				// result.
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void paycancel() {
			}
		});
		hxPayPopWindow.sethxPayModel(hxPayModel);
		hxPayPopWindow.showAtLocation((View) findViewById(R.id.pay_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
