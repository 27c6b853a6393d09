/*
 * Shows a transaction statement screen with a partly styled description and two actions: open the
 * electronic contract or create an order. On creation it also asks the server for the user's
 * verified identity, using the application's stored mobile and token. If that data has arrived,
 * the contract screen is opened with the name and ID code; otherwise it opens without them.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.VerifyPersonModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class NewShenqingActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout fanhuilayout;
	private TextView miaosutitle;
	private RelativeLayout chuanjiandingdan;
	private RelativeLayout qianshuhetong;
	/**
	 * Stays null until the identity request succeeds, so onClick must handle the null case.
	 */
	private VerifyPersonModel verifyPerson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newjiaoyishenminglayout);
		initview();
		getdata();
	}

	private void initview() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);

		qianshuhetong = (RelativeLayout) findViewById(R.id.qianshuhetong);
		qianshuhetong.setOnClickListener(this);

		chuanjiandingdan = (RelativeLayout) findViewById(R.id.chuanjiandingdan);
		chuanjiandingdan.setOnClickListener(this);

		miaosutitle = (TextView) findViewById(R.id.miaosutitle);
		// Styles the characters from 48 to 29 positions before the end of the text; for a
		// 100-character title that is the range 52 to 71. If the text is shorter than 48
		// characters, setSpan throws, and the catch leaves the title unstyled.
		try {
			// 改变部分颜色
			SpannableStringBuilder builder1 = new SpannableStringBuilder(
					miaosutitle.getText().toString());
			String info_title = miaosutitle.getText().toString();
			int temp = info_title.length();
			builder1.setSpan(new TextAppearanceSpan(this, R.style.stylebank1),
					temp - 48, temp - 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			miaosutitle.setText(builder1);
		} catch (Exception e) {
		}
	}

	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		// Credentials come from static fields on the application class, which must be set before
		// this screen opens.
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);

		CustomerHttpClient.execute(this, HxServiceUrl.GETVERIFYPERSON,
				params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String response) {
				try {
					JsonObject jsonobject = JsonUtil
							.jsonToGoogleJsonObject(response);
					if (jsonobject != null) {
						if (jsonobject.has("message")) {
							// The quotes in the expected text are needed because toString keeps
							// them around a JSON string.
							if (jsonobject.get("message").toString()
									.equals("\"success\"")) {
								if (jsonobject.has("verifyPerson")) {
									String data = jsonobject.get(
											"verifyPerson").toString();
									// Parse errors are swallowed by the surrounding catch, so a
									// bad payload just leaves verifyPerson null.
									verifyPerson = (VerifyPersonModel) JsonUtil
											.jsonToBean(data,
													VerifyPersonModel.class);
								}
							}
						}
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String error_msg) {

			}
		});
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.fanhuilayout://返回
			finish();
			break;
		case R.id.qianshuhetong://电子合同
			Intent intentd = new Intent();
			intentd.setClass(NewShenqingActivity.this,
					DianziHetongBiaoActivity.class);
			// A tap before the response arrives, or after a failed request, opens the contract
			// screen without name and idcode extras.
			if (verifyPerson != null) {
				String name = verifyPerson.getName();
				String idcode = verifyPerson.getIdcode();
				intentd.putExtra("name", name);
				intentd.putExtra("idcode", idcode);
			}
			startActivity(intentd);
			break;
		case R.id.chuanjiandingdan://创建订单
			intent = new Intent(NewShenqingActivity.this,
					NewDingdanActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
