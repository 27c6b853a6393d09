/*
 * Runs the screen for sending a red packet to a group: the user enters a packet count, a total
 * amount and an optional message. Two TextWatchers check the input (at most 100 packets, at most
 * 5000, at least 0.01 per packet) and set isload, which gates the send button. send posts the
 * packet; a paid reply returns paperid and the message through setResult and finishes, otherwise a
 * recharge panel opens and onClick routes to the Alipay, WeChat or Payeco flow by choose. While
 * the activity lives, a Timer fires every 2 seconds into handler, which calls getdata to poll
 * whether paperid has been paid and finishes the same way once it has.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Xml;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AppUser;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.MD5;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class RedPaperGroupActivity extends BaseActivity implements
		OnClickListener {
	// 可用余额
	private TextView jine;

	private RelativeLayout fahongbao;
	private EditText hongbaogeshu;
	private TextView moneycost;
	private TextView qunnum;
	private RelativeLayout daohang_layout;
	private LinearLayout houtui_layout;
	private ScrollView scrollView;
	private RelativeLayout papernum;
	private TextView chexing_text;
	private RelativeLayout tishi;
	private TextView describe;

	private EditText liuyanshuru;
	private RelativeLayout liuyan;
	private ImageView mengban;

	private RelativeLayout paymoney;
	private TextView howmuch;
	private LinearLayout loadinglayout;

	private CommonLoadingView1 commonLoadingView;
	private EditText jineshuru;
	private RelativeLayout papermoney;
	private TextView zongjine;

	// 选择充值方式布局
	private RelativeLayout xingming_layout1, xingming_layout2, xingming_layout3;
	private ImageView tuxuanze, tuxuanze1, tuxuanze2;

	/**
	 * Gate for the send button: set true only when a watcher finds both count and amount valid,
	 * cleared by send so a second tap does nothing, and set true again when the overlay is tapped.
	 */
	private boolean isload = false;
	/**
	 * Balance from getxianjin; the send click compares against it, but both outcomes still call
	 * send.
	 */
	Double money = 0.0;

	/**
	 * Set by the three payment rows, and the mapping is not in row order: row 1 gives 1, row 2
	 * gives 0, row 3 gives 2.
	 */
	private int choose = 1;// 0是支付宝，1是微信，2是银联
	/**
	 * Stays empty until send's success reply stores hbid here; getdata skips polling while it is
	 * empty, and every recharge request sends it as hbid.
	 */
	String paperid = "";
	/**
	 * One Timer for the activity's lifetime; onResume schedules a fresh MyTask on it and onDestroy
	 * cancels it.
	 */
	private final Timer timer = new Timer();
	private TimerTask task;
	/**
	 * Created on the main thread, so getdata and every posted Runnable run there; it ignores
	 * msg.what, so any message starts a poll.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			getdata();

		};
	};
	// IWXAPI 是第三方app和微信通信的openapi接口
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	PayReq req;
	/**
	 * Tags decoded from the XML in the WeChat recharge reply; weixinpay reads prepay_id from it,
	 * so it must be set before that call.
	 */
	Map<String, String> resultunifiedorder;
	/**
	 * Grows with each signing string built by genAppSign; nothing else reads it here.
	 */
	StringBuffer sb;

	/**
	 * Only SDK_PAY_FLAG is sent, by alipay's thread; mHandler ignores it.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	// 支付结果广播的Action
	private static final String BROADCAST_PAY_END = "com.merchant.demo.broadcast";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendredpapergroup);
		findviews();

		// One PayReq reused for every WeChat payment; weixinpay overwrites all its fields on each
		// call.
		req = new PayReq();
		sb = new StringBuffer();

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the polling task and the timer thread so no poll is posted after the activity is
		// gone.
		if (task != null) {
			task.cancel();
		}
		timer.cancel();
		BradaDexApplication.remove();
	}

	// 定时查询红包是否已支付
	class MyTask extends TimerTask {
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Refreshes the balance on every resume, so it is current after a recharge elsewhere.
		getxianjin();

		// A cancelled TimerTask cannot be scheduled again, so each resume cancels the old task and
		// schedules a new MyTask: first run at once, then every 2000 ms. onPause does not cancel
		// it, so polling keeps going while paused.
		if (task != null) {
			task.cancel();
			task = new MyTask();
			timer.schedule(task, 0, 2000);
		}else{
			task = new MyTask();
			timer.schedule(task, 0, 2000);
		}
	}

	/**
	 * Asks HBISPAY whether the packet paperid has been paid. On a "success" message it stops
	 * polling and finishes with the same result code and extras as send's paid branch, so the
	 * caller sees one result whichever path completes the payment. Failures and other replies are
	 * ignored, and the next tick retries.
	 */
	private void getdata() {
		if (paperid != null && !paperid.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("hbid", "" + paperid);

			CustomerHttpClient.execute(RedPaperGroupActivity.this,
					HxServiceUrl.HBISPAY, params, HttpMethod.GET,
					new HttpResultCallback() {
						@Override
						public void execute(String responseBody) {
							JsonObject jsonObject = JsonUtil
									.jsonToGoogleJsonObject(responseBody);
							if (jsonObject == null) {
								return;
							}
							// Gson's toString gives the JSON text of the element, so a string
							// value keeps its quotes; that is why it is compared with
							// "\"success\"".
							if (jsonObject.has("message")) {
								if (jsonObject.get("message").toString()
										.equals("\"success\"")) {

									handler.post(new Runnable() {

										@Override
										public void run() {
											String papermessage = liuyanshuru
													.getText().toString();
											if (papermessage == null
													|| papermessage.equals("")) {
												papermessage = "恭喜发财,大吉大利!";
											}
											// Cancelled before finishing so a later tick cannot
											// deliver the result twice.
											if (task != null) {
												task.cancel();
											}
											Intent intent = new Intent();
											intent.putExtra("paperid", ""
													+ paperid);
											intent.putExtra("papermessage",
													papermessage);
											setResult(2203, intent);

											finish();
										}
									});
								}
							}

						}

						public void executeFailure(String error) {
						}

						public void executeSuccess() {

						};
					});
		}
	}

	/**
	 * Loads the spendable balance. When offline it calls setNetwork and sends nothing. The loading
	 * layout is hidden on any reply, even one that fails to parse, and the label changes only on a
	 * "success" message.
	 */
	private void getxianjin() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		// 检测网络
		if (!isNetworkAvailable()) {
			setNetwork();
			return;
		}
		CustomerHttpClient.execute(RedPaperGroupActivity.this,
				HxServiceUrl.leftmoney, params, HttpMethod.GET,
				new HttpResultCallback() {
					@Override
					public void execute(String responseBody) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						JsonObject jsonObject = JsonUtil
								.jsonToGoogleJsonObject(responseBody);
						if (jsonObject == null) {
							return;
						}
						if (jsonObject.has("message")) {
							if (jsonObject.get("message").toString()
									.equals("\"success\"")) {
								// Parses the JSON text of "money", so a numeric 12.5 becomes 12.5;
								// the label update is posted to handler to run on the main thread.
								money = Double.parseDouble(jsonObject
										.get("money").toString());
								handler.post(new Runnable() {

									@Override
									public void run() {
										jine.setText("您账户可用余额: " + money
												+ "元");
									}
								});
							}

						}

					}

					public void executeFailure(String error) {
					}

					public void executeSuccess() {

					};
				});

	}

	/**
	 * Binds every view and installs the input filter and both watchers. The count watcher reads
	 * jineshuru, zongjine and fahongbao, which are assigned further down, so those must stay
	 * assigned before any user edit can fire it.
	 */
	private void findviews() {
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(RedPaperGroupActivity.this,
				loadinglayout, R.anim.loading_frame, "正在加载...");

		if (loadinglayout != null) {// 加载菊花
			// The spinner stays up until getxianjin answers or send starts.
			commonLoadingView.show();
		}

		jine = (TextView) findViewById(R.id.jine);

		mengban = (ImageView) findViewById(R.id.mengban);
		mengban.setOnClickListener(this);
		// 选择充值方式layout
		paymoney = (RelativeLayout) findViewById(R.id.paymoney);
		howmuch = (TextView) paymoney.findViewById(R.id.howmuch);
		xingming_layout1 = (RelativeLayout) paymoney
				.findViewById(R.id.xingming_layout1);
		tuxuanze = (ImageView) paymoney.findViewById(R.id.tuxuanze);
		xingming_layout2 = (RelativeLayout) paymoney
				.findViewById(R.id.xingming_layout2);
		tuxuanze1 = (ImageView) paymoney.findViewById(R.id.tuxuanze1);

		xingming_layout3 = (RelativeLayout) paymoney
				.findViewById(R.id.xingming_layout3);
		tuxuanze2 = (ImageView) paymoney.findViewById(R.id.tuxuanze2);

		xingming_layout1.setOnClickListener(this);
		xingming_layout2.setOnClickListener(this);
		xingming_layout3.setOnClickListener(this);

		// 导航栏
		daohang_layout = (RelativeLayout) findViewById(R.id.daohang_layout);
		daohang_layout.setOnClickListener(this);
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		moneycost = (TextView) findViewById(R.id.money);
		qunnum = (TextView) findViewById(R.id.qunnum);

		// Without a "total" extra the label shows 100 members.
		int total = getIntent().getIntExtra("total", 100);
		qunnum.setText("本群共" + total + "人");
		tishi = (RelativeLayout) findViewById(R.id.tishi);
		describe = (TextView) findViewById(R.id.describe);
		liuyanshuru = (EditText) findViewById(R.id.liuyanshuru);
		liuyan = (RelativeLayout) findViewById(R.id.liuyan);
		liuyan.setOnClickListener(this);
		// Caps the message at 8 characters once any CJK character is involved, 25 otherwise; see
		// AdnNameLengthFilter.
		InputFilter[] filters = { new AdnNameLengthFilter() };
		// 中文最多8个字符，其他最多25个
		liuyanshuru.setFilters(filters);
		// 红包个数
		papernum = (RelativeLayout) findViewById(R.id.papernum);
		hongbaogeshu = (EditText) findViewById(R.id.hongbaogeshu);
		chexing_text = (TextView) findViewById(R.id.chexing_text);

		hongbaogeshu.requestFocus();
		papernum.setOnClickListener(this);
		hongbaogeshu.setSelection(hongbaogeshu.getText().length());
		hongbaogeshu.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Validates count and amount together on each count edit; the amount watcher below
				// repeats the same rules, so both fields stay in step whichever one changes.
				String num = hongbaogeshu.getText().toString();
				String mon = jineshuru.getText().toString();

				if (num != null && !num.equals("")) {// 判断中是否有数字
					int intnum = Integer.parseInt(num);
					if (intnum > 100) {
						tishi.setVisibility(View.VISIBLE);
						describe.setText("一次最多可发100个红包");
						chexing_text.setTextColor(0XFFFF0000);
						hongbaogeshu.setTextColor(0xFFFF0000);
					} else {
						chexing_text.setTextColor(0XFF000000);
						hongbaogeshu.setTextColor(0xFF000000);
						// 当个数不超过100时，判断金额
						if (mon != null && !mon.equals("") && !mon.equals(".")) {
							double money = Double.parseDouble(mon);

							if (money > 5000) {
								tishi.setVisibility(View.VISIBLE);
								describe.setText("一次金额不超过5000元");
							} else {
								tishi.setVisibility(View.GONE);
							}
						} else {
							tishi.setVisibility(View.GONE);
						}
					}
				} else {// 个数为空时
					chexing_text.setTextColor(0XFF000000);
					hongbaogeshu.setTextColor(0xFF000000);
					// 判断金额
					if (mon != null && !mon.equals("") && !mon.equals(".")) {
						double money = Double.parseDouble(mon);

						if (money > 5000) {
							tishi.setVisibility(View.VISIBLE);
							describe.setText("一次金额不超过5000元");
						} else {
							tishi.setVisibility(View.GONE);
						}
					}
				}

				// 个数和金额都有效时才允许发送
				if (num != null && !num.equals("") && !num.equals("0")
						&& mon != null && !mon.equals("") && !mon.equals("0")
						&& !mon.equals(".")) {

					double mode = Double.parseDouble(mon);

					if (Integer.parseInt(num)>100) {
						isload = false;
						fahongbao.setBackgroundResource(R.drawable.fasonghongbao);
					} else {
						if (mode > 5000) {
							isload = false;
							fahongbao
									.setBackgroundResource(R.drawable.fasonghongbao);
						} else {
							// Each packet needs at least 0.01. For example, count 10 and amount
							// 0.05 gives 0.05 < 0.1, so the fields turn red and sending stays
							// disabled; amount 1 enables the button.
							if (mode < Integer.parseInt(num) * 0.01) {

								zongjine.setTextColor(0XFFFF0000);
								jineshuru.setTextColor(0xFFFF0000);
								chexing_text.setTextColor(0XFFFF0000);
								hongbaogeshu.setTextColor(0xFFFF0000);
								tishi.setVisibility(View.VISIBLE);
								describe.setText("单个红包金额不低于0.01元");
								isload = false;
								fahongbao
										.setBackgroundResource(R.drawable.fasonghongbao);
							} else {
								chexing_text.setTextColor(0XFF000000);
								hongbaogeshu.setTextColor(0xFF000000);
								zongjine.setTextColor(0XFF000000);
								jineshuru.setTextColor(0xFF000000);
								tishi.setVisibility(View.GONE);
								isload = true;
								fahongbao
										.setBackgroundResource(R.drawable.fasonghongbaoqueding);
							}

						}
					}
				} else {
					isload = false;
					fahongbao.setBackgroundResource(R.drawable.fasonghongbao);
				}

			}
		});
		// 金额
		papermoney = (RelativeLayout) findViewById(R.id.papermoney);
		papermoney.setOnClickListener(this);
		jineshuru = (EditText) findViewById(R.id.jineshuru);
		zongjine = (TextView) findViewById(R.id.zongjine);

		jineshuru.setSelection(jineshuru.getText().length());
		jineshuru.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String jin = jineshuru.getText().toString();
				String num = hongbaogeshu.getText().toString();
				// 小数点后最多保留两位
				if (jin != null && !jin.equals("")) {
					int mmm = jin.length();
					if (mmm == 5) {
						if (jin.contains(".")) {
							String k = "" + jin.charAt(1);
							if (k.equals(".")) {
								String oom = jin.substring(0, jin.length() - 1);
								jineshuru.setText(oom);
								jineshuru.setSelection(jineshuru.getText()
										.length());
								return;
							}
						}
					}
					if (mmm == 6) {
						if (jin.contains(".")) {
							String k = "" + jin.charAt(2);
							if (k.equals(".")) {
								String oom = jin.substring(0, jin.length() - 1);
								jineshuru.setText(oom);
								jineshuru.setSelection(jineshuru.getText()
										.length());
								return;
							}

						}
					}
					if (mmm == 7) {
						if (jin.contains(".")) {
							String k = "" + jin.charAt(3);
							if (k.equals(".")) {
								String oom = jin.substring(0, jin.length() - 1);
								jineshuru.setText(oom);
								jineshuru.setSelection(jineshuru.getText()
										.length());
								return;
							}

						}
					}
					if (mmm == 8) {
						if (jin.contains(".")) {
							String k = "" + jin.charAt(4);
							if (k.equals(".")) {
								String oom = jin.substring(0, jin.length() - 1);
								jineshuru.setText(oom);
								jineshuru.setSelection(jineshuru.getText()
										.length());
								return;
							}

						}
					}
				}
				
				if (jin != null && !jin.equals("")) {
					// Shows the raw text after the currency sign, even when it is not yet a valid
					// number.
					moneycost.setText("￥"+jin);
				} else {
					moneycost.setText("￥0.00");
				}
				
				
				if (jin != null && !jin.equals("") && !jin.equals(".")) {// 金额是数字
					double money = Double.parseDouble(jin);// 金额

					if (money > 5000) {
						zongjine.setTextColor(0XFFFF0000);
						jineshuru.setTextColor(0xFFFF0000);
						tishi.setVisibility(View.VISIBLE);
						describe.setText("一次金额不超过5000元");
					} else {
						zongjine.setTextColor(0XFF000000);
						jineshuru.setTextColor(0xFF000000);
						if (num != null && !num.equals("")) {
							int intnum = Integer.parseInt(num);
							if (intnum > 100) {
								tishi.setVisibility(View.VISIBLE);
								describe.setText("一次最多可发100个红包");
							} else {
								tishi.setVisibility(View.GONE);
							}
						} else {
							tishi.setVisibility(View.GONE);
						}
					}
				} else {
					zongjine.setTextColor(0XFF000000);
					jineshuru.setTextColor(0xFF000000);
					if (num != null && !num.equals("")) {
						int intnum = Integer.parseInt(num);
						if (intnum > 100) {
							tishi.setVisibility(View.VISIBLE);
							describe.setText("一次最多可发100个红包");
						} else {
							tishi.setVisibility(View.GONE);
						}
					} else {
						tishi.setVisibility(View.GONE);
					}
				}

				// Unlike the count watcher, this test also rejects text starting with ".", such as
				// ".5".
				if (jin != null && !jin.equals("") && !jin.equals("0")
						&& num != null && !num.equals("") && !num.equals("0")
						&& !jin.equals(".") && !("" + jin.charAt(0)).equals(".")) {
					double mode = Double.parseDouble(jin);

					if (Integer.parseInt(num) > 100) {
						isload = false;
						fahongbao.setBackgroundResource(R.drawable.fasonghongbao);
					} else {
						if (mode > 5000) {
							isload = false;
							fahongbao
									.setBackgroundResource(R.drawable.fasonghongbao);
						} else {

							if (mode < Integer.parseInt(num) * 0.01) {
								zongjine.setTextColor(0XFFFF0000);
								jineshuru.setTextColor(0xFFFF0000);

								chexing_text.setTextColor(0XFFFF0000);
								hongbaogeshu.setTextColor(0xFFFF0000);

								tishi.setVisibility(View.VISIBLE);
								describe.setText("单个红包金额不低于0.01元");
								isload = false;
								fahongbao
										.setBackgroundResource(R.drawable.fasonghongbao);
							} else {
								chexing_text.setTextColor(0XFF000000);
								hongbaogeshu.setTextColor(0xFF000000);
								zongjine.setTextColor(0XFF000000);
								jineshuru.setTextColor(0xFF000000);
								tishi.setVisibility(View.GONE);
								isload = true;
								fahongbao
										.setBackgroundResource(R.drawable.fasonghongbaoqueding);
							}

						}
					}
				} else {
					isload = false;
					fahongbao.setBackgroundResource(R.drawable.fasonghongbao);
				}

			}
		});
		fahongbao = (RelativeLayout) findViewById(R.id.fahongbao);
		fahongbao.setOnClickListener(this);
		
		
		scrollView = (ScrollView) findViewById(R.id.scrollView);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.daohang_layout:// 充值
			// Recharges the red packet amount typed in jineshuru through the method chosen by
			// choose; all three carry paperid as hbid.
			String num = jineshuru.getText().toString();
			if (num == null || num.equals("")) {
				Toast.makeText(context, "请输入充值金额", Toast.LENGTH_SHORT).show();
			} else {
				if (choose == 0) {// 支付宝充值
					gotozhifubao(num);
				}else if (choose == 1) {// 微信充值
					gotoweixin(num);
				}else if (choose == 2) {// 银联
					pay(num);// 正在下单
				}
			}

			break;
		case R.id.mengban:// 遮罩
			// Tapping the overlay closes the recharge panel and re-enables sending, which send had
			// disabled.
			isload = true;
			mengban.setVisibility(View.GONE);
			paymoney.setVisibility(View.GONE);
			break;
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.fahongbao:// 发红包

			// isload true means a watcher has already checked the amount text, so parseDouble
			// should not fail here. Both branches send; the low-balance branch also writes the
			// amount into the recharge panel's label ahead of the server's answer.
			if (isload) {
				String out = jineshuru.getText().toString();
				double paymon = Double.parseDouble(out);
				if (money >= paymon) {
					send(paymon + "");
				} else {
					howmuch.setText(paymon+"元");
					send(paymon + "");
				}
			}
			break;
		case R.id.liuyan:// 给你留言
			liuyanshuru.requestFocus();
			break;
		case R.id.papernum:// 红包个数

			hongbaogeshu.requestFocus();
			break;
		case R.id.papermoney:// 金额

			jineshuru.requestFocus();
			break;

		// 充值方式选择layout
		case R.id.xingming_layout1:
			// Each row marks its own icon as selected and clears the other two.
			choose = 1;
			tuxuanze.setBackgroundResource(R.drawable.chongzhixuanzhong);
			tuxuanze1.setBackgroundResource(R.drawable.chongzhiweixuan);
			tuxuanze2.setBackgroundResource(R.drawable.chongzhiweixuan);
			break;
		case R.id.xingming_layout2:
			choose = 0;
			tuxuanze1.setBackgroundResource(R.drawable.chongzhixuanzhong);
			tuxuanze.setBackgroundResource(R.drawable.chongzhiweixuan);
			tuxuanze2.setBackgroundResource(R.drawable.chongzhiweixuan);
			break;
		case R.id.xingming_layout3:
			choose = 2;
			tuxuanze2.setBackgroundResource(R.drawable.chongzhixuanzhong);
			tuxuanze.setBackgroundResource(R.drawable.chongzhiweixuan);
			tuxuanze1.setBackgroundResource(R.drawable.chongzhiweixuan);
			break;
		}
	}

	/**
	 * Requests a WeChat prepay order for the amount tied to paperid. The reply's "data" field is
	 * XML that decodeXml flattens into resultunifiedorder before weixinpay runs. JSON errors are
	 * caught and logged, so no payment starts.
	 */
	private void gotoweixin(final String num) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		params.put("money", "" + num);
		params.put("rechargetype", "1");
		params.put("hbid", paperid);

		CustomerHttpClient.execute(RedPaperGroupActivity.this,
				HxServiceUrl.newchongzhi1, params, HttpMethod.GET,
				new HttpResultCallback() {
					@Override
					public void execute(String responseBody) {
						if (responseBody != null) {
							try {
								JSONObject obj = new JSONObject(responseBody);

								if (obj.has("data")) {
									String orderinfo = obj.getString("data")
											.trim();
									Map<String, String> decodeXml = decodeXml(orderinfo);
									resultunifiedorder = decodeXml;
									weixinpay();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					public void executeFailure(String error) {
					}

					public void executeSuccess() {
					};

				}, true);

	}

	/**
	 * Flattens one level of XML: each start tag other than the root "xml" maps to its text, read
	 * with nextText, which also moves the parser to that tag's end. For example,
	 * <xml><prepay_id>p1</prepay_id></xml> gives {prepay_id=p1}. A repeated tag keeps the last
	 * value. Any parse error, including a nested element where text is expected, makes it return
	 * null.
	 */
	public Map<String, String> decodeXml(String content) {

		try {
			Map<String, String> xml = new HashMap<String, String>();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(content));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {

				String nodeName = parser.getName();
				switch (event) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:

					if (!"xml".equals(nodeName)) {
						xml.put(nodeName, parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:

					break;
				}
				event = parser.next();
			}

			return xml;
		} catch (Exception e) {
		}
		return null;

	}

	/**
	 * Fills the shared PayReq from resultunifiedorder and sends it to WeChat; a null map from
	 * decodeXml would fail at the first get.
	 */
	private void weixinpay() {
		req.appId = "YOUR_WECHAT_APP_ID";

		// 商户号
		req.partnerId = "YOUR_WECHAT_PARTNER_ID";

		// 预支付订单ID
		req.prepayId = resultunifiedorder.get("prepay_id");

		req.packageValue = "prepay_id=" + resultunifiedorder.get("prepay_id");

		// 随机串，防重发
		req.nonceStr = genNonceStr();

		// 时间戳，防重发
		req.timeStamp = String.valueOf(genTimeStamp());

		// genAppSign joins pairs in list order, which here is alphabetical by key; keep that order
		// when adding fields.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
		req.sign = genAppSign(signParams);
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		msgApi.sendReq(req);
	}

	/**
	 * Builds "k1=v1&k2=v2&…&key=" plus the configured key from the pairs in the order given, then
	 * returns its MD5 digest. With pairs a=1 and b=2 the signed text is "a=1&b=2&key=" followed by
	 * the key.
	 */
	private String genAppSign(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WECHAT_API_KEY");

		// this.sb is the field; the local sb above shadows it.
		this.sb.append("sign str\n" + sb.toString() + "\n\n");
		String appSign = MD5.getMessageDigest(sb.toString().getBytes());
		return appSign;
	}

	private String genNonceStr() {
		Random random = new Random();
		// The nonce is the MD5 of a random integer from 0 to 9999 written in decimal, so there are
		// only 10000 possible values.
		return MD5.getMessageDigest(String.valueOf(random.nextInt(10000))
				.getBytes());
	}

	private long genTimeStamp() {
		// Whole seconds since the epoch, truncated.
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Same order request as gotoweixin but on the Alipay endpoint; the "data" string goes to
	 * alipay unchanged.
	 */
	private void gotozhifubao(final String num) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		params.put("money", "" + num);
		params.put("rechargetype", "1");
		params.put("hbid", paperid);

		CustomerHttpClient.execute(RedPaperGroupActivity.this,
				HxServiceUrl.newchongzhi, params, HttpMethod.GET,
				new HttpResultCallback() {
					@Override
					public void execute(String responseBody) {
						if (responseBody != null) {
							try {
								JSONObject obj = new JSONObject(responseBody);

								if (obj.has("data")) {
									String orderinfo = obj.getString("data")
											.trim();
									alipay(orderinfo);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					public void executeFailure(String error) {
					}

					public void executeSuccess() {
					};

				}, true);

	}

	/**
	 * PayTask.pay blocks until the payment UI returns, so it runs on a new thread and posts its
	 * result string to mHandler.
	 */
	private void alipay(final String orderinfo) {

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(RedPaperGroupActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(orderinfo, true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;

				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * The payment result is not examined here; the screen closes only when getdata's polling sees
	 * the packet as paid.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				break;
			}

			case SDK_CHECK_FLAG: {
				Toast.makeText(RedPaperGroupActivity.this, "检查结果为：" + msg.obj,
						Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * Creates the red packet on the server. With no network it calls setNetwork and stops. A
	 * missing reply body, a non-success message or a missing payState shows a failure toast and
	 * finishes. Success stores hbid in paperid, which starts the polling; a payState of "success"
	 * returns the result at once, and any other payState opens the recharge panel.
	 */
	private void send(String money) {

		if (!isNetworkAvailable()) {

			setNetwork();
			return;
		}
		String papermessage = liuyanshuru.getText().toString();
		if (papermessage == null || papermessage.equals("")) {
			papermessage = "恭喜发财,大吉大利!";
		}
		if (loadinglayout != null) {
			// 由于网络较差可能会延迟很久，设置菊花消失先
			loadinglayout.removeAllViews();
			loadinglayout.setVisibility(View.GONE);
		}
		// 防止用户点击两次
		isload = false;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("money", money);
		params.put("type", "1");
		params.put("des", "" + papermessage);
		// The count is sent as typed; the watchers have already kept it between 1 and 100.
		params.put("num", "" + hongbaogeshu.getText().toString());

		CustomerHttpClient.execute(context, HxServiceUrl.PAYHONGBAO, params,
				HttpMethod.GET, new HttpResultCallback() {
					@Override
					public void execute(String responseBody) {
						JsonObject jsonObject = JsonUtil
								.jsonToGoogleJsonObject(responseBody);
						if (jsonObject == null) {
							handler.post(new Runnable() {

								@Override
								public void run() {
									if (loadinglayout != null) {
										// 由于网络较差可能会延迟很久，设置菊花消失先
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
									Toast.makeText(BaseActivity.context,
											"数据提交失败，退出界面后重试",
											Toast.LENGTH_SHORT).show();
									finish();
								}
							});
							return;
						}
						if (jsonObject.has("message")) {
							if (jsonObject.get("message").toString()
									.equals("\"success\"")) {
								// From here on getdata's ticks query this packet.
								paperid = jsonObject.get("hbid").toString();
								if (jsonObject.has("payState")) {
									if (jsonObject.get("payState").toString()
											.equals("\"success\"")) {
										handler.post(new Runnable() {

											@Override
											public void run() {
												String papermessage = liuyanshuru
														.getText().toString();
												if (papermessage == null
														|| papermessage
																.equals("")) {
													papermessage = "恭喜发财,大吉大利!";
												}
												if (loadinglayout != null) {
													// 由于网络较差可能会延迟很久，设置菊花消失先
													loadinglayout.removeAllViews();
													loadinglayout
															.setVisibility(View.GONE);
												}
												
												
												Intent intent = new Intent();
												intent.putExtra("paperid", ""
														+ paperid);
												intent.putExtra("papermessage",
														papermessage);
												setResult(2203, intent);
												finish();
											}
										});

									} else {
										// 余额不足，显示充值方式选择
										handler.post(new Runnable() {

											@Override
											public void run() {
												if (loadinglayout != null) {
													// 由于网络较差可能会延迟很久，设置菊花消失先
													loadinglayout.removeAllViews();
													loadinglayout
															.setVisibility(View.GONE);
												}

												mengban
														.setVisibility(View.VISIBLE);
												paymoney
														.setVisibility(View.VISIBLE);
											}
										});
									}
								} else {
									// This branch runs in the callback itself rather than through
									// handler.post like the others.
									if (loadinglayout != null) {
										// 由于网络较差可能会延迟很久，设置菊花消失先
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
									Toast.makeText(BaseActivity.context,
											"数据提交失败，退出界面后重试",
											Toast.LENGTH_SHORT).show();
									finish();
								}
							} else {
								handler.post(new Runnable() {

									@Override
									public void run() {
										if (loadinglayout != null) {
											// 由于网络较差可能会延迟很久，设置菊花消失先
											loadinglayout.removeAllViews();
											loadinglayout.setVisibility(View.GONE);
										}
										Toast.makeText(BaseActivity.context,
												"数据提交失败，退出界面后重试",
												Toast.LENGTH_SHORT).show();
										finish();
									}
								});
							}
						} else {
							handler.post(new Runnable() {

								@Override
								public void run() {
									if (loadinglayout != null) {
										// 由于网络较差可能会延迟很久，设置菊花消失先
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
									Toast.makeText(BaseActivity.context,
											"数据提交失败，退出界面后重试",
											Toast.LENGTH_SHORT).show();
									finish();
								}
							});
						}
					}

					public void executeFailure(String error) {

					}

					public void executeSuccess() {

					};
				}, false);

	}

	/**
	 * Length filter whose limit depends on the text: if the current text or the incoming text has
	 * a CJK character the cap is 8, otherwise 25. Returning null accepts the input as typed, ""
	 * rejects it, and a subsequence accepts only the part that fits. Example: 4 CJK characters
	 * present and 5 more pasted leave room for 4, so the first 4 are kept. Pasting one CJK
	 * character into 20 Latin characters lowers the cap to 8, so it is rejected.
	 */
	public static class AdnNameLengthFilter implements InputFilter {
		// 最大长度
		private int nMax;

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {

			if (isChinese(dest.toString()) || isChinese(source.toString())) {
				nMax = 8;
			} else {
				nMax = 25;
			}

			// Length the text will have outside the replaced range [dstart, dend).
			int nDestCount = dest.length() - (dend - dstart);
			int nSourceCount = end - start;

			int nResultCount = nMax - nDestCount;

			if (nResultCount <= 0) {
				return "";
			}

			if (nResultCount >= nSourceCount) {
				return null;
			}
			return source.subSequence(start, start + nResultCount);
		}

		// 正则表达式判断中文
		private boolean isChinese(String str) {
			boolean temp = false;
			// Matches one character from U+4E00 to U+9FA5; one match anywhere is enough.
			String ss = "[\u4e00-\u9fa5]";
			Pattern p = Pattern.compile(ss);
			Matcher m = p.matcher(str);
			if (m.find()) {
				temp = true;
			}
			return temp;

		}
	}

	/**
	 * Payeco recharge. The order request is a blocking form POST, so it runs in doInBackground;
	 * onPostExecute then runs on the main thread and starts the plugin. A null result, a
	 * non-success message or a missing retXml ends quietly after the first toast.
	 */
	public void pay(final String price) {
		Toast.makeText(RedPaperGroupActivity.this, "正在下单，请稍等...",
				Toast.LENGTH_LONG).show();
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				ArrayList<NameValuePair> parmas = new ArrayList<NameValuePair>();
				parmas.add(new BasicNameValuePair("money", "" + price));
				parmas.add(new BasicNameValuePair("appmobile",
						BradaDexApplication.appmobile));
				parmas.add(new BasicNameValuePair("apptoken",
						BradaDexApplication.apptoken));
				parmas.add(new BasicNameValuePair("rechargetype", "1"));
				parmas.add(new BasicNameValuePair("hbid", "" + paperid));

				try {
					return httpComm(HxServiceUrl.yinlian, parmas);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (null == result) {
					// 获取订单信息失败
					return;
				}
				JsonObject jsonObject = JsonUtil
						.jsonToGoogleJsonObject(result);
				if (jsonObject == null) {
					return;
				}
				if (jsonObject.has("message")) {
					if (jsonObject.get("message").toString().equals("\"success\"")) {
						if (jsonObject.has("retXml")) {
							// retXml is mapped onto AppUser only to read the order fields passed
							// on to the plugin.
							AppUser result1 = (AppUser) JsonUtil
									.jsonToBean(jsonObject.get("retXml")
											.toString(), AppUser.class);
							if (result1 == null) {
								return;
							}
							// The request JSON is built by concatenation with values unescaped, so
							// a null getter shows up as the text null inside quotes.
							String upPayReq = "{";
							if (result1 != null) {
								upPayReq += "\"Version\":\""
										+ result1.getVersion() + "\",";
								upPayReq += "\"MerchantId\":\""
										+ result1.getMerchantId() + "\",";
								upPayReq += "\"MerchOrderId\":\""
										+ result1.getMerchOrderId() + "\",";
								upPayReq += "\"Amount\":\""
										+ result1.getAmount() + "\",";
								upPayReq += "\"TradeTime\":\""
										+ result1.getTradeTime() + "\",";
								upPayReq += "\"OrderId\":\""
										+ result1.getOrderId() + "\",";
								upPayReq += "\"Sign\":\"" + result1.getSign()
										+ "\"}";
							}
							Intent intent = new Intent(
									RedPaperGroupActivity.this,
									PayecoPluginLoadingActivity.class);
							intent.putExtra("upPay.Req", upPayReq);
							// 接收支付结果广播
							intent.putExtra("Broadcast", BROADCAST_PAY_END);
							// The plugin's environment flag, passed through unchanged.
							intent.putExtra("Environment", "01");

							// 直接调用插件
							startActivity(intent);
						}
					}
				}
			}
		}.execute();

	}

	/**
	 * Posts params as a UTF-8 form and returns the body only for HTTP 200, null for any other
	 * status. A new client is made per call and its connection manager shut down in finally, even
	 * when execute throws; exceptions reach the caller, which in pay logs them and returns null.
	 */
	private String httpComm(String url, ArrayList<NameValuePair> params)
			throws UnsupportedEncodingException, IOException,
			ClientProtocolException {
		// 创建HttpPost对象.
		HttpPost htpost = new HttpPost(url);

		// 设置HTTP请求的Entity.
		HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
		htpost.setEntity(httpentity);

		// 发送POST请求
		org.apache.http.client.HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpResponse httpresponse = httpclient.execute(htpost);
			// 如果响应正常返回
			if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(httpresponse.getEntity());
			}
			// 如果响应异常返回null
			return null;
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}
}
