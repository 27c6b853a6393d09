/*
 * Shows a deposit-escrow confirmation screen that reads the deposit amount and order ids from the
 * launching intent, fetches the user's remaining balance and adds a service fee of 0.6% capped at
 * 100. Clicking the escrow button compares the fee-inclusive amount with the fetched balance. If
 * the balance is enough, an in-page confirm panel appears whose confirm button calls pay().
 * Otherwise, amounts over 20000 prompt a phone call and smaller ones open a top-up screen. The
 * balance in money is written asynchronously by requests fired from onCreate and onResume, so a
 * click before the reply arrives compares against 0.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class DingjinTuoguanActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout fanhuilayout;
	private RelativeLayout tuoguan;
	private RelativeLayout zanbushiyong;
	private String id = "";
	private String carid = "";
	private RelativeLayout tishi;
	private TextView miaosuxinxi;
	private TextView quxiao_text;
	private TextView gengxin;
	private LinearLayout loadinglayout;
	private CommonLoadingView1 commonLoadingView;
	/**
	 * Holds the raw deposit from the intent until the escrow button is clicked; after that it
	 * holds deposit plus fee, and pay() sends that fee-inclusive value.
	 */
	private double dingjin = 0;
	/**
	 * Last balance parsed from the balance reply; stays 0 until a successful reply arrives.
	 */
	double money = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuoguanfuwulayout);
		findview();
		// onResume also runs right after onCreate, so a first launch sends two balance requests,
		// and each return to the foreground refreshes the balance.
		getxianjin();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		getxianjin();
	}

	/**
	 * Requests the balance for the logged-in mobile number and, when the reply's message is
	 * "success", parses its money field into money; any other reply or a failure leaves money
	 * unchanged.
	 */
	private void getxianjin() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(DingjinTuoguanActivity.this, "http://www.usedcar.example/mobile/leftmoney.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (null != jsonobject) {
							if (jsonobject.has("message")) {
								// toString() on a JSON string element keeps its quotes, which is
								// why the comparison uses a quoted literal.
								if (jsonobject.get("message").toString().equals("\"success\"") && null != jsonobject) {
									money = Double.parseDouble(jsonobject.get("money").toString());
								}
							}
						}
					}

					@Override
					public void executeFailure(String message) {

					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void findview() {
		loadinglayout = (LinearLayout) this.findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");
		fanhuilayout = (RelativeLayout) this.findViewById(R.id.fanhuilayout);
		tuoguan = (RelativeLayout) this.findViewById(R.id.tuoguan);
		zanbushiyong = (RelativeLayout) this.findViewById(R.id.zanbushiyong);
		// finish() does not return from this method, so after the redirect the remaining view
		// setup below still runs.
		id = getIntent().getStringExtra("id");
		carid = getIntent().getStringExtra("carid");
		if (TextUtils.isEmpty(id)) {
			Intent intent = new Intent();
			intent.putExtra("type", 2);
			intent.putExtra("selectposition", 2);
			intent.setClass(DingjinTuoguanActivity.this, NewPagesOneActivity.class);
			startActivity(intent);
			BradaDexApplication.remove();
			finish();
		}
		dingjin = getIntent().getDoubleExtra("dingjin", 0);
		fanhuilayout.setOnClickListener(this);
		tuoguan.setOnClickListener(this);
		zanbushiyong.setOnClickListener(this);
		tishi = (RelativeLayout) this.findViewById(R.id.tishi);
		miaosuxinxi = (TextView) tishi.findViewById(R.id.miaosuxinxi);
		quxiao_text = (TextView) tishi.findViewById(R.id.quxiao_text);
		quxiao_text.setOnClickListener(this);
		gengxin = (TextView) tishi.findViewById(R.id.gengxin);
		gengxin.setOnClickListener(this);
		try {
			// With a deposit of 10000 the fee is 60, under the cap, so the text shows 10060.00
			// with a 60.00 fee; with 20000 the fee would be 120, so it is capped and the total
			// shown is 20100.0.
			if (dingjin * 0.006 > 100) {
				miaosuxinxi.setText("确认支付" + (dingjin + 100) + "元" + "(其中" + dingjin + "元订金,100元手续费)");
			} else {
				// The "###.00" pattern always prints two decimals, while BigDecimal rounds the
				// displayed fee half-up to two places; both affect display only.
				DecimalFormat df = new DecimalFormat("###.00");
				BigDecimal bd = new BigDecimal(dingjin * 0.006).setScale(2, BigDecimal.ROUND_HALF_UP);
				miaosuxinxi
						.setText("确认支付" + df.format(dingjin + (dingjin * 0.006)) + "元" + "(其中" + dingjin + "元订金," + bd + "元手续费)");
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
		case R.id.zanbushiyong:
			Intent intent = new Intent();
			intent.putExtra("type", 2);
			intent.putExtra("selectposition", 2);
			intent.setClass(DingjinTuoguanActivity.this, NewPagesOneActivity.class);
			startActivity(intent);
			BradaDexApplication.remove();
			finish();
			break;
		case R.id.tuoguan:
			// 加上手续费：订金的0.6%，超过100元时按100元收取
			dingjin = getIntent().getDoubleExtra("dingjin", 0);
			if (dingjin * 0.006 > 100) {
				dingjin = dingjin + 100;
			} else {
				dingjin = dingjin + (dingjin * 0.006);
			}

			// Example: a deposit of 5000 becomes 5030, and only a balance of at least 5030 reveals
			// the confirm panel.
			if (money >= dingjin) {
				tishi.setVisibility(View.VISIBLE);
			} else {
				// The 20000 threshold is checked against the fee-inclusive amount, not the raw
				// deposit.
				if (dingjin > 20000) {
					DialogHelper.Confirm(DingjinTuoguanActivity.this, R.string.dialog_tips, R.string.dingjinzhifu,
							R.string.mashanglianxi, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									callPhone("13000000000");
								}
							}, R.string.zanbulianxi, null);
				} else {
					DecimalFormat df = new DecimalFormat("###.00");
					Intent yewu = new Intent(DingjinTuoguanActivity.this, chongzhizhifuDianzihetong.class);
					Bundle bundle = new Bundle();
					bundle.putString("id", "" + id);
					bundle.putString("carid", "" + carid);
					// The top-up screen receives the current balance and the fee-inclusive amount
					// formatted to two decimals.
					bundle.putString("total", "" + money);
					bundle.putString("payprice", "" + df.format(dingjin));
					yewu.putExtras(bundle);
					startActivity(yewu);
					finish();
				}
			}
			break;

		case R.id.quxiao_text:
			tishi.setVisibility(View.GONE);
			break;
		// The loading overlay is shown first and is hidden by the request callbacks in pay().
		case R.id.gengxin:
			if (null != loadinglayout) {
				commonLoadingView.show();
			}
			pay();
			break;
		default:
			break;
		}

	}

	/**
	 * When the network is unavailable, setNetwork() runs and no request is sent. Otherwise the
	 * request carries carid as id, the contractdj flag and the fee-inclusive dingjin. Every UI
	 * change in the callbacks goes through handler.post.
	 */
	private void pay() {
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("id", carid);
			params.put("flag", "contractdj");
			params.put("money", "" + dingjin);
			CustomerHttpClient.execute(context, "http://www.usedcar.example/mobile/xjcost.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void executeFailure(final String message) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (null != loadinglayout) {
										// Removing all child views empties the overlay as well as
										// hiding it.
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
									Toast.makeText(BaseActivity.context, message, Toast.LENGTH_SHORT).show();
								}
							});
						}

						@Override
						public void executeSuccess() {
						}

						@Override
						public void execute(String result) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (null != loadinglayout) {
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
								}
							});
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
							if (null != jsonobject) {
								if (jsonobject.has("message")) {
									final String pageinfo = jsonobject.get("message").toString();
									// A success reply returns to NewPagesOneActivity; any other
									// message text, still wrapped in its JSON quotes, is shown as
									// a toast.
									if (pageinfo.equals("\"success\"")) {
										handler.post(new Runnable() {
											@Override
											public void run() {
												Intent intent = new Intent();
												intent.setClass(DingjinTuoguanActivity.this, NewPagesOneActivity.class);
												intent.putExtra("type", 2);
												intent.putExtra("selectposition", 2);
												startActivity(intent);
												BradaDexApplication.remove();
												finish();
											}
										});
									} else {
										handler.post(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(BaseActivity.context, pageinfo, Toast.LENGTH_SHORT)
														.show();
											}
										});
									}
								}

							}

						}
					}, false);
		}
	}

}
