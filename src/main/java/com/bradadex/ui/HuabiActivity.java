/*
 * Shows an account's balance and gifted-amount labels and links to related screens. The labels are
 * first filled from the launching intent's extras. On every resume, the user's info is fetched
 * from the server and the labels are overwritten with the server values. A loading overlay appears
 * on creation and is hidden by the HTTP client's success or failure callback. Row taps close the
 * screen or open other activities, and the charge screen opens only when a non-empty login name is
 * known.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.MyUserInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HuabiActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout fanhui_layout;
	private RelativeLayout tijiao_layout,mingxilayout;
	private RelativeLayout fabucheliang;
	private RelativeLayout gengxincheliang;
	private RelativeLayout jifenlayout;
	private TextView huabivalue;
	private TextView huabizengsongvalue;
	private LinearLayout loadinglayout;
	private CommonLoadingView commonLoadingView;
	private MyUserInfo myUserInfo;
	/**
	 * Raw intent extras; tctime is later replaced by the server value in setvalues, while hbmoney
	 * and tcmoney are shadowed there by locals.
	 */
	private String hbmoney;
	private String tcmoney;
	private String tctime;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newhuabilayout);
		findviews();
	}

	private void findviews() {

		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		// The overlay stays visible until one of getdata's callbacks removes its views and hides
		// it.
		commonLoadingView = new CommonLoadingView(HuabiActivity.this,
				loadinglayout, R.anim.frame, "正在加载...");
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		fanhui_layout = (RelativeLayout) findViewById(R.id.fanhui_layout);
		fanhui_layout.setOnClickListener(this);
		mingxilayout=(RelativeLayout) findViewById(R.id.mingxilayout);
		mingxilayout.setOnClickListener(this);
		huabivalue = (TextView) findViewById(R.id.huabivalue);
		huabizengsongvalue = (TextView) findViewById(R.id.huabizengsongvalue);
		tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
		tijiao_layout.setOnClickListener(this);
		jifenlayout = (RelativeLayout) findViewById(R.id.jifenlayout);
		jifenlayout.setOnClickListener(this);
		fabucheliang = (RelativeLayout) findViewById(R.id.fabucheliang);
		fabucheliang.setOnClickListener(this);
		gengxincheliang = (RelativeLayout) findViewById(R.id.gengxincheliang);
		gengxincheliang.setOnClickListener(this);
		applyFont(context, findViewById(R.id.huabilayout));
		setfont1(huabivalue);
		hbmoney = getIntent().getStringExtra("hbmoney");
		tcmoney = getIntent().getStringExtra("tcmoney");
		tctime= getIntent().getStringExtra("tctime");
		// The balance is parsed as a float and cast to int, so "12.7" displays as "12" here,
		// unlike setvalues, which shows the float text.
		if (hbmoney!=null&&!hbmoney.equals("")) {
			float temphb=Float.parseFloat(hbmoney);
			huabivalue.setText((int) temphb+"");
		} else {
			huabivalue.setText("0");
		}
		try {
			// The strings "null", "", "0" and "0.0" all count as no gift. tctime is read as epoch
			// milliseconds and formatted in the default time zone. If tctime is missing or
			// unparseable, the catch shows the amount without an expiry date.
			if (tcmoney != null && !tcmoney.equals("null")
					&& !tcmoney.equals("0.0") && !tcmoney.equals("")
					&& !tcmoney.equals("0")) {
				tcmoney.length();
				Date d = new Date(Long.parseLong(tctime));
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String time = formatter.format(d);
				huabizengsongvalue.setText("(其中" + tcmoney + "赠送" + time + "到期)");
			}else{
				huabizengsongvalue.setText("(其中暂无赠送华币)");
			}
		} catch (Exception e) {
			huabizengsongvalue.setText("(其中" + tcmoney + "赠送)");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Fetching here rather than in onCreate refreshes the labels each time the user returns
		// from another screen, such as the charge screen.
		getdata();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void setvalues() {
		try {
			if (myUserInfo != null) {
				// The displayed total is money plus gift, e.g. money 100.0 and tcmoney "20" give
				// 120.0, shown as "120.0".
				float hbmoney = myUserInfo.getMoney();
				String tcmoney = myUserInfo.getTcMoney();
				tctime = myUserInfo.getTcTime();
				if(tcmoney!=null&&!tcmoney.equals("")){
					hbmoney=hbmoney+Float.parseFloat(tcmoney);
				}
				if ((hbmoney+"")!=null) {
					huabivalue.setText(hbmoney+"");
				} else {
					huabivalue.setText("0");
				}
				if (tcmoney != null && !tcmoney.equals("null")
						&& !tcmoney.equals("0.0") && !tcmoney.equals("")
						&& !tcmoney.equals("0")) {
					// The length of the gift string sets the end of the highlight span below.
					int templength = tcmoney.length();
					String text = "(其中" + tcmoney + "赠送)";
					try {
						// Long.parseLong throws NumberFormatException for a null or non-numeric
						// tctime, so the text without a date is kept.
						Date d = new Date(Long.parseLong(tctime));
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd");
						String time = formatter.format(d);
						text = "(其中" + tcmoney + "赠送" + time + "到期)";
					} catch (NumberFormatException e) {
					}
					huabizengsongvalue.setText(text);
					// highlight the gifted amount that follows "(其中"
					SpannableString sp = new SpannableString(huabizengsongvalue.getText().toString());
					// "(其中" is three characters, so the span starts at index 3. For tcmoney "20",
					// it covers indices 3 to 5.
					sp.setSpan(new ForegroundColorSpan(Color.argb(255, 255, 102, 0)), 3, templength + 3,
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					huabizengsongvalue.setText(sp);
				}else{
					huabizengsongvalue.setText("(其中暂无赠送华币)");
				}
			}
		} catch (Exception e) {
		}
	}

	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		// The session's mobile number and token identify the user to the server.
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(HuabiActivity.this, "http://www.autotrade.example/mobile/getappuserinfo.json",
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						// JsonElement.toString keeps the JSON quotes, so the comparison uses the
						// quoted form of success.
						if (jsonobject != null
								&& jsonobject.has("message")
								&& jsonobject.get("message")
										.toString()
										.equals("\"success\"")) {
							if (jsonobject.has("user")) {
								String userinfo = jsonobject.get("user")
										.toString();
								myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(
										userinfo, MyUserInfo.class);
							} else {
								// With no user object, setvalues skips all updates and the labels
								// keep their intent-derived values.
								myUserInfo = null;
							}
							// View updates go through the inherited handler rather than being made
							// directly inside the HTTP callback.
							handler.post(new Runnable() {
								@Override
								public void run() {
									setvalues();
								}
							});
						}
					}

					@Override
					public void executeSuccess() {
						// removeAllViews drops the loading view's children before the layout is
						// hidden; the failure path below does the same.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
					}

					@Override
					public void executeFailure(String message) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
					}
				});
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case R.id.fanhui_layout:
			finish();
			break;

		case R.id.tijiao_layout:
			new BaseActivity();
			BaseActivity.census(397);
			String name = "";
			// Without a logged-in user, name stays empty and the charge screen is not opened.
			if (BradaDexApplication.userinfo != null) {
				name = BradaDexApplication.userinfo.getLoginname();
			}

			if (name.equals("") || name == "") {

			} else {
				Intent yewu = new Intent(HuabiActivity.this,
						NewHuabiChargeActivity.class);
				Bundle bundle = new Bundle();
				// The charge screen receives the login name under the key "name".
				bundle.putString("name", name);
				yewu.putExtras(bundle);
				HuabiActivity.this.startActivity(yewu);

			}

			break;
		// The remaining rows each start a fixed activity with no extras.
		case R.id.jifenlayout:
			Intent i22w = new Intent();
			i22w.setClass(HuabiActivity.this, JavaJsBridgeActivity.class);
			HuabiActivity.this.startActivity(i22w);
			break;
		case R.id.fabucheliang:
			Intent yishouintent1 = new Intent(HuabiActivity.this, NewFabuCarActivity.class);
			HuabiActivity.this.startActivity(yishouintent1);
			break;
		case R.id.mingxilayout:
			Intent xiaofei = new Intent(HuabiActivity.this, HuabiXiaofeiActivity.class);
			HuabiActivity.this.startActivity(xiaofei);
			break;
			
		case R.id.gengxincheliang:
			Intent yishouintent2 = new Intent(HuabiActivity.this, MyCarListActivity.class);
			HuabiActivity.this.startActivity(yishouintent2);
			break;

		default:
			break;
		}
	}
}
