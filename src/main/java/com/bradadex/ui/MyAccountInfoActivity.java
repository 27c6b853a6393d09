/*
 * Shows the account balance and frozen amount, and links to the account's other screens. initview
 * wires the click targets and shows the loader. onResume runs getdata each time; its reply fills
 * accountMoney and accountInfoModel from two JSON sub-objects and, once both are set, shows the
 * amounts through setvalues on the UI thread. onClick maps each row to its screen, and the
 * account-info row passes accountInfoModel along, which stays null until a reply fills it.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.AccountInfoModel;
import com.bradadex.model.AccountMoney;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MyAccountInfoActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout chongzhilayout, tixianlayout, deal_icon_arrow1, dingdanlayout,
			accountinfolayout, gongnenglayout;
	private TextView totalmoney, dongjiemoney;
	/**
	 * Both models are kept across requests. A later reply that lacks one of the sub-objects leaves
	 * the earlier value in place.
	 */
	private AccountMoney accountMoney;
	private AccountInfoModel accountInfoModel;
	private RelativeLayout fanhuilayout;
	private LinearLayout loadinglayout;
	private CommonLoadingView commonLoadingView;
	private RelativeLayout mingxilayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaccountlayout);
		initview();
	}

	private void initview() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		mingxilayout = (RelativeLayout) findViewById(R.id.mingxilayout);
		mingxilayout.setOnClickListener(this);
		totalmoney = (TextView) findViewById(R.id.totalmoney);
		dongjiemoney = (TextView) findViewById(R.id.dongjiemoney);
		chongzhilayout = (RelativeLayout) findViewById(R.id.chongzhilayout);
		chongzhilayout.setOnClickListener(this);
		tixianlayout = (RelativeLayout) findViewById(R.id.tixianlayout);
		tixianlayout.setOnClickListener(this);
		dingdanlayout = (RelativeLayout) findViewById(R.id.dingdanlayout);
		dingdanlayout.setOnClickListener(this);
		accountinfolayout = (RelativeLayout) findViewById(R.id.accountinfolayout);
		accountinfolayout.setOnClickListener(this);
		gongnenglayout = (RelativeLayout) findViewById(R.id.gongnenglayout);
		deal_icon_arrow1 = (RelativeLayout) findViewById(R.id.deal_icon_arrow1);
		gongnenglayout.setOnClickListener(this);
		deal_icon_arrow1.setOnClickListener(this);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		// The loader is shown only here. getdata hides it and removes its views, so refreshes on
		// later onResume calls run without it.
		commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "正在加载...");
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Reloads on every return to the screen, so amounts changed on the screens opened from
		// here show up when the user comes back.
		getdata();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void getdata() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(MyAccountInfoActivity.this,
					"https://www.usedcars.example/mobile/getbarguserinfo.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
				@Override
				public void execute(String response) {
					JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
					if (null != jsonobject) {
						if (jsonobject.has("message")) {
							// Concatenating with "" keeps the JSON quotes, so success is matched
							// as the quoted string and other messages are toasted with their
							// quotes.
							final String pageinfo = "" + jsonobject.get("message");
							if (pageinfo.equals("\"success\"")) {
								if (jsonobject.has("bargAccount")) {
									String bargAccount = "" + jsonobject.get("bargAccount");
									accountMoney = (AccountMoney) JsonUtil.jsonToBean(bargAccount,
											AccountMoney.class);
								}
								if (jsonobject.has("bargUserInfo")) {
									String bargUserInfo = "" + jsonobject.get("bargUserInfo");
									accountInfoModel = (AccountInfoModel) JsonUtil.jsonToBean(bargUserInfo,
											AccountInfoModel.class);
								}
								// Both models must be present before the texts change; if either
								// is missing, the previous amounts stay on screen.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (null != accountInfoModel && null != accountMoney) {
											setvalues();
										}
									}
								});
							} else {
								handler.post(new Runnable() {
									@Override
									public void run() {
										showToast("" + pageinfo, 0);
									}
								});
							}
						}
					}
				}

				@Override
				public void executeSuccess() {
					// The loader is hidden in both executeSuccess and executeFailure, so it goes
					// away on either outcome.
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
		} catch (Exception e) {
		}
	}

	/**
	 * 方法：设置页面值
	 */
	private void setvalues() {
		// Amounts are shown as the model getters return them, without formatting; the frozen
		// amount gets a fixed label in front.
		totalmoney.setText(accountMoney.getAmt() + "");
		dongjiemoney.setText("冻结资产" + accountMoney.getAmtBlocked());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.chongzhilayout:
			Intent intentshezhi = new Intent(MyAccountInfoActivity.this, NewPayAccountActivity.class);
			startActivity(intentshezhi);
			break;
		case R.id.tixianlayout:
			Intent intentshezhi1 = new Intent(MyAccountInfoActivity.this, AccoutTixianActivity.class);
			startActivity(intentshezhi1);
			break;
		case R.id.gongnenglayout:
		// Both rows open the same help page in JavaJsBridgeActivity, passing a title and url
		// extra.
		case R.id.deal_icon_arrow1:
			Intent yewu = new Intent(MyAccountInfoActivity.this, JavaJsBridgeActivity.class);
			Bundle bundle11 = new Bundle();
			bundle11.putString("title", "交易金账户功能简介");
			bundle11.putString("url", "http://www.usedcars.example/help/py.htm");
			yewu.putExtras(bundle11);
			startActivity(yewu);
			break;
		case R.id.mingxilayout:
			Intent intentshezhi0 = new Intent(MyAccountInfoActivity.this, AccountChargeDetailActivity.class);
			startActivity(intentshezhi0);
			break;
		case R.id.dingdanlayout:
			Intent intentshezhi3 = new Intent(MyAccountInfoActivity.this, AccountTradesActivity.class);
			startActivity(intentshezhi3);
			break;
		case R.id.accountinfolayout:
			Intent intentshezhi2 = new Intent(MyAccountInfoActivity.this, AccountInfoActivity.class);
			// accountInfoModel may still be null here if no successful reply has filled it yet.
			intentshezhi2.putExtra("accountInfoModel", accountInfoModel);
			startActivity(intentshezhi2);
			break;
		default:
			break;
		}
	}
}
