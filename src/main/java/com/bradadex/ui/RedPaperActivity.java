/*
 * Lets the user enter a red-packet amount and message and post the packet to the server, then
 * either returns at once or sends the user through a top-up by WeChat, Alipay or the Payeco
 * plugin. findviews wires the views and the amount validator, onResume loads the account balance
 * and starts a two-second timer, and onClick drives sending and payment. send stores the server's
 * packet id in paperid. From then on each timer tick runs getdata on the main thread, which asks
 * the server whether that packet is paid and, once it is, returns result code 2203 with the id and
 * message and finishes. The isload flag gates the send button and is shared by the validator, send
 * and the overlay click.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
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
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class RedPaperActivity extends BaseActivity implements View.OnClickListener {
	private ImageView tuxuanze, tuxuanze1, tuxuanze2, mengban;
	private RelativeLayout xingming_layout1, xingming_layout2,
			xingming_layout3, daohang_layout, paymoney, fahongbao, papermoney, liuyan;
	private LinearLayout loadinglayout, houtui_layout;
	private CommonLoadingView1 commonLoadingView;
	private TextView jine, howmuch, zongjine, moneycost, describe;

	private RelativeLayout tishi;

	private EditText jineshuru, liuyanshuru;

	/**
	 * isload is true only while the entered amount passes validation and no send is in flight; the
	 * send button ignores taps while it is false.
	 */
	private boolean isload = false;

	/**
	 * Account balance from the last successful balance query; it stays 0.0 until one arrives.
	 */
	Double money = 0.0d;
	/**
	 * Selected payment method: 1 for WeChat (the initial choice), 0 for Alipay and 2 for the card
	 * path handled by pay; onClick maps these to gotoweixin, gotozhifubao and pay.
	 */
	private int choose = 1;
	/**
	 * Server id of the packet created by send; it is empty until then, which keeps getdata from
	 * polling.
	 */
	String paperid = "";
	/**
	 * One timer for the activity's whole life; it is cancelled in onDestroy, and a cancelled Timer
	 * cannot take new tasks.
	 */
	private final Timer timer = new Timer();
	private TimerTask task;
	private ScrollView scrollView;

	/**
	 * PayReq and the log buffer sb must exist before any WeChat payment, since weixinpay and
	 * genAppSign write into them without checks.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendredpaper);
		findviews();
		req = new PayReq();
		sb = new StringBuffer();
	}

	/**
	 * Cancels the polling task and the timer so that no later tick reaches getdata once the
	 * activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (task != null) {
			task.cancel();
		}
		timer.cancel();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Each resume refreshes the balance and restarts polling at once and then every 2000 ms. A
	 * cancelled TimerTask cannot be scheduled again, so a fresh MyTask is made in both branches,
	 * and cancelling the old one first keeps a single task running.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		getxianjin();
		if (task != null) {
			task.cancel();
			task = new MyTask();
			timer.schedule(task,0,2 * 1000);
		} else {
			task = new MyTask();
			timer.schedule(task,0,2 * 1000);
		}

	}

	/**
	 * Runs on the timer thread, so it only posts message 1 to handler, which calls getdata on the
	 * main thread where views may be touched.
	 */
	class MyTask extends TimerTask {
		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);

		}
	}

	/**
	 * Caps the message length in characters: 8 when either the existing text or the inserted text
	 * holds a CJK ideograph, otherwise 25.
	 */
	public static class AdnNameLengthFilter implements InputFilter {

		private int nMax;

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {

			if (isChinese(dest.toString()) || isChinese(source.toString())) {
				nMax = 8;
			} else {
				nMax = 25;
			}
			// keep is the room left once the replaced range is removed. Example: dest "abcdefghij"
			// (10 chars, no CJK), nothing replaced, 20 Latin characters pasted gives keep = 25 -
			// 10 = 15, so only the first 15 are inserted; with 6 ideographs present and 5 more
			// pasted, keep = 8 - 6 = 2.
			int keep = nMax - (dest.length() - (dend - dstart));

			if (keep <= 0) {
				return "";
			} else if (keep >= end - start) {
				return null; // keep original
			} else {
				return source.subSequence(start, start + keep);
			}
		}

		private boolean isChinese(String strName) {
			// true if the text contains any CJK ideograph
			if (Pattern.compile("[\u4e00-\u9fa5]").matcher(strName).find()) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Does nothing while paperid is empty; afterwards asks the HBISPAY endpoint whether that
	 * packet is paid. On a success message it stops polling and returns the message text, or the
	 * default greeting when it is empty. Other replies and failures are ignored, and the next tick
	 * tries again.
	 */
	private void getdata() {
		if (paperid != null && !paperid.equals("")) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("appmobile", BradaDexApplication.appmobile);
			map.put("apptoken", BradaDexApplication.apptoken);
			map.put("hbid", "" + paperid);
			CustomerHttpClient.execute(RedPaperActivity.this,
					HxServiceUrl.HBISPAY, map, HttpMethod.GET,
					new HttpResultCallback() {

						@Override
						public void execute(String content) {
							JsonObject jsStr = JsonUtil
									.jsonToGoogleJsonObject(content);
							// Gson's toString gives the JSON text of the element, so a string
							// value keeps its quotes; that is why the comparison is against
							// "\"success\"".
							if (null != jsStr && jsStr.has("message")
									&& jsStr.get("message").toString()
											.equals("\"success\"")) {
								// View reads, setResult and finish are posted to handler so they
								// run on the main thread.
								handler.post(new Runnable() {

									@Override
									public void run() {
										String s = liuyanshuru.getText()
												.toString();
										if (s == null || s.equals("")) {
											s = "恭喜发财,大吉大利!";
										}
										if (task != null) {
											task.cancel();
										}
										Intent intent = new Intent();
										intent.putExtra("paperid", paperid + "");
										intent.putExtra("papermessage", s);
										// Result code 2203 with paperid and papermessage is also
										// what send returns on its immediate-success path, so the
										// caller sees one shape for both.
										setResult(2203, intent);
										RedPaperActivity.this.finish();
									}
								});
							}
						}

						@Override
						public void executeSuccess() {
						}

						@Override
						public void executeFailure(String content) {
						}
					});
		}
	}

	/**
	 * Built while the activity is constructed on the main thread, so it runs on the main looper.
	 * Every message, whatever its what, triggers getdata, and it also runs the Runnables posted by
	 * the HTTP callbacks.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			getdata();
		}
	};

	/**
	 * Fetches the balance for the logged-in mobile number. Any reply, good or bad, hides the
	 * loading layout shown by findviews, but only a success reply updates money and the balance
	 * label. Without a network, setNetwork is called instead and the loading layout stays up.
	 */
	private void getxianjin() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("loginName", BradaDexApplication.appmobile);
		if (isNetworkAvailable()) {
			CustomerHttpClient.execute(this, HxServiceUrl.leftmoney, map,
					HttpMethod.GET, new HttpResultCallback() {

						@Override
						public void executeSuccess() {
						}

						@Override
						public void executeFailure(String content) {
						}

						@Override
						public void execute(String content) {
							handler.post(new Runnable() {

								@Override
								public void run() {
									if (loadinglayout != null) {
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
								}
							});
							JsonObject jsStr = JsonUtil
									.jsonToGoogleJsonObject(content);
							if (null != jsStr && jsStr.has("message")
									&& jsStr.get("message").toString()
											.equals("\"success\"")) {
								// money is parsed from the element's JSON text, so a bare number
								// such as 12.5 gives 12.5.
								money = Double.parseDouble(jsStr
										.get("money").toString());
								handler.post(new Runnable() {

									@Override
									public void run() {
										jine.setText("您账户可用余额: "
												+ money + "元");
									}
								});
							}

						}
					});
		} else {
			setNetwork();
		}
	}

	/**
	 * Called once from onCreate; it shows the loading animation until getxianjin's reply hides it.
	 * The amount watcher uses fahongbao, which is looked up at the end of this method, before any
	 * user edit can fire the watcher.
	 */
	private void findviews() {

		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(this, loadinglayout,
				R.anim.loading_frame, "正在加载...");
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		jine = (TextView) findViewById(R.id.jine);
		mengban = (ImageView) findViewById(R.id.mengban);
		mengban.setOnClickListener(this);
		paymoney = (RelativeLayout) findViewById(R.id.paymoney);

		// The payment-method rows live inside the paymoney panel, which send makes visible when
		// the packet comes back unpaid.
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
		daohang_layout = (RelativeLayout) findViewById(R.id.daohang_layout);
		daohang_layout.setOnClickListener(this);
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);

		moneycost = (TextView) findViewById(R.id.money);
		tishi = (RelativeLayout) findViewById(R.id.tishi);
		describe = (TextView) findViewById(R.id.describe);
		liuyanshuru = (EditText) findViewById(R.id.liuyanshuru);
		liuyan = (RelativeLayout) findViewById(R.id.liuyan);
		liuyan.setOnClickListener(this);
		// Limits the message with AdnNameLengthFilter; setFilters replaces any filters the layout
		// declared.
		InputFilter[] filters = { new AdnNameLengthFilter() };
		liuyanshuru.setFilters(filters);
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

			// Normalises and validates the amount after every edit, sets isload and the send
			// button image, and mirrors the amount in moneycost.
			@Override
			public void afterTextChanged(Editable s) {

				String string = jineshuru.getText().toString();
				if (string != null && !string.equals("")) {
					// A third digit after the point is removed only for integer parts of one to
					// four digits: "1.234" becomes "1.23" and "1234.567" becomes "1234.56".
					// setText fires this watcher again with the shortened text, which then runs
					// the checks below, so each branch returns to avoid validating twice.
					int length = string.length();
					// cut the amount to two decimal places
					if (length == 5 && string.contains(".")
							&& (string.charAt(1) + "").equals(".")) {
						string = string.substring(0, 4);
						jineshuru.setText(string);
						jineshuru.setSelection(jineshuru.getText().length());
						return;
					}
					if (length == 6 && string.contains(".")
							&& (string.charAt(2) + "").equals(".")) {
						string = string.substring(0, 5);
						jineshuru.setText(string);
						jineshuru.setSelection(jineshuru.getText().length());
						return;
					}
					if (length == 7 && string.contains(".")
							&& (string.charAt(3) + "").equals(".")) {
						string = string.substring(0, 6);
						jineshuru.setText(string);
						jineshuru.setSelection(jineshuru.getText().length());
						return;
					}
					if (length == 8 && string.contains(".")
							&& (string.charAt(4) + "").equals(".")) {
						string = string.substring(0, 7);
						jineshuru.setText(string);
						jineshuru.setSelection(jineshuru.getText().length());
						return;
					}
				}
				if (string != null && !string.equals("")) {
					moneycost.setText("￥" + string);
				} else {
					moneycost.setText("￥0.00");
				}
				// Empty text, a lone point or a leading point such as ".5" counts as no amount: no
				// warning is shown and isload is cleared.
				if (string == null
						|| string.equals("")
						|| (string.equals("."))
						|| (string.charAt(0) + "").equals(".")
						) {
					isload = false;
					zongjine.setTextColor(Color.BLACK);
					jineshuru.setTextColor(Color.BLACK);
					tishi.setVisibility(View.GONE);
					return;
				}

					// The accepted range is 0.01 to 5000 inclusive; "5000.01" shows the
					// upper-limit hint and "0.00" the lower one, both in red with isload cleared.
					if (Double.parseDouble(string) > 5000) {
						isload = false;
						zongjine.setTextColor(Color.RED);
						jineshuru.setTextColor(Color.RED);
						tishi.setVisibility(View.VISIBLE);
						describe.setText("一次金额不超过5000元");
						fahongbao.setBackgroundResource(R.drawable.fasonghongbao);
					} else {
						if (Double.parseDouble(string) < 0.01) {
							isload = false;
							zongjine.setTextColor(Color.RED);
							jineshuru.setTextColor(Color.RED);
							tishi.setVisibility(View.VISIBLE);
							describe.setText("一次金额不小于0.01");
							fahongbao.setBackgroundResource(R.drawable.fasonghongbao);
						} else {
							isload = true;
							zongjine.setTextColor(Color.BLACK);
							jineshuru.setTextColor(Color.BLACK);
							tishi.setVisibility(View.GONE);
							fahongbao
									.setBackgroundResource(R.drawable.fasonghongbaoqueding);
						}

					}

			}
		});
		fahongbao = (RelativeLayout) findViewById(R.id.fahongbao);
		fahongbao.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
	}

	/**
	 * The three method rows choose a payment method and move the selected marker, daohang_layout
	 * starts the top-up for the typed amount with that method, fahongbao sends the packet and
	 * mengban closes the payment overlay.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xingming_layout1://微信支付 1
			choose = 1;
			tuxuanze.setBackgroundResource(R.drawable.chongzhixuanzhong);
			tuxuanze1.setBackgroundResource(R.drawable.chongzhiweixuan);
			tuxuanze2.setBackgroundResource(R.drawable.chongzhiweixuan);
			break;
		case R.id.xingming_layout2://支付宝 0
			choose = 0;
			tuxuanze1.setBackgroundResource(R.drawable.chongzhixuanzhong);
			tuxuanze.setBackgroundResource(R.drawable.chongzhiweixuan);
			tuxuanze2.setBackgroundResource(R.drawable.chongzhiweixuan);
			break;
		case R.id.xingming_layout3://银联  2
			choose = 2;
			tuxuanze2.setBackgroundResource(R.drawable.chongzhixuanzhong);
			tuxuanze.setBackgroundResource(R.drawable.chongzhiweixuan);
			tuxuanze1.setBackgroundResource(R.drawable.chongzhiweixuan);
			break;
		case R.id.daohang_layout:
			String s = jineshuru.getText().toString();
			// An empty amount shows a toast instead of starting a payment; otherwise the amount is
			// passed on as typed, not parsed.
			if (s != null && !s.equals("")) {
				if(choose == 0){
					gotozhifubao(s);
				}else if(choose == 1){
					gotoweixin(s);
				}else if(choose == 2){
					pay(s);
				}
			} else {
				// Duration 0 equals Toast.LENGTH_SHORT.
				Toast.makeText(context, "请输入充值金额", 0).show();
			}
			break;
		case R.id.houtui_layout:
			RedPaperActivity.this.finish();
			break;
		case R.id.papermoney:
			jineshuru.requestFocus();
			break;
		case R.id.liuyan:
			liuyanshuru.requestFocus();
			break;
		case R.id.fahongbao:
			// The amount is parsed only when isload is set, which the watcher grants only for
			// valid text. When the balance does not cover the amount, it is first written into the
			// payment panel's howmuch label; send is called in both cases.
			if (isload) {
				double total = Double.parseDouble(jineshuru.getText()
						.toString());
				if (money >= total) {
					send("" + total);
				} else {
					howmuch.setText(total + "");
					send("" + total);
				}
			}
			break;
		case R.id.mengban:
			// Dismissing the overlay re-enables the send button, since send cleared isload before
			// its request.
			isload = true;
			mengban.setVisibility(View.GONE);
			paymoney.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * req is reused for every WeChat request, msgApi is created with the activity as context when
	 * the instance is built, resultunifiedorder holds the last decoded order reply and sb collects
	 * the signing strings.
	 */
	PayReq req;
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(RedPaperActivity.this, null);
	Map<String, String> resultunifiedorder;
	StringBuffer sb;

	/**
	 * Asks the newchongzhi1 endpoint for a WeChat order for amount s linked to paperid. The
	 * reply's data field is XML, which decodeXml turns into a map for weixinpay. Any exception on
	 * the way, including one from a null map, is caught and printed.
	 */
	private void gotoweixin(String s) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("loginName", BradaDexApplication.appmobile);
		map.put("money", "" + s);
		map.put("rechargetype", "1");
		map.put("hbid", paperid);
		CustomerHttpClient.execute(this, HxServiceUrl.newchongzhi1, map,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String content) {

					}

					@Override
					public void execute(String content) {
						if (content != null) {
							try {
								JSONObject json = new JSONObject(content);
								if (json.has("data")) {

									String s = json.getString("data").trim();
									Map<String, String> xml = decodeXml(s);
									resultunifiedorder = xml;

									weixinpay();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, true);
	}

	/**
	 * Reads a flat XML reply into a map from each element name to its text, skipping the root
	 * element named xml. Example: "<xml><prepay_id>p1</prepay_id><code>0</code></xml>" yields
	 * {prepay_id=p1, code=0}. A repeated name keeps its last value, and any parser error, such as
	 * one raised by a child element with its own children, returns null.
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
						// nextText leaves the parser on the matching end tag, so the following
						// next call moves past the whole element.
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
	 * Fills the WeChat PayReq from the decoded prepay id, a fresh nonce and the current time in
	 * seconds, signs it and hands it to the WeChat app. The signed parameters are added in
	 * ascending key order because genAppSign signs them in list order.
	 */
	private void weixinpay() {
		req.appId = "YOUR_WECHAT_APP_ID";
		req.partnerId = "YOUR_WECHAT_PARTNER_ID";
		req.prepayId = resultunifiedorder.get("prepay_id");
		req.packageValue = "prepay_id=" + resultunifiedorder.get("prepay_id");
		req.nonceStr = genNonceStr();
		req.timeStamp = String.valueOf(genTimeStamp());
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
	 * Builds "appid=..&noncestr=..&package=..&partnerid=..&prepayid=..&timestamp=..&key=" plus the
	 * key from the list in its given order. It copies that string into the sb buffer and returns
	 * MD5.getMessageDigest of its bytes in the platform default charset.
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
		this.sb.append("sign str\n" + sb.toString() + "\n\n");
		String appSign = MD5.getMessageDigest(sb.toString().getBytes());
		return appSign;
	}

	/**
	 * The nonce is the digest of a random decimal integer from 0 to 9999; for example, 42 gives
	 * the digest of "42".
	 */
	private String genNonceStr() {
		Random random = new Random();
		return MD5.getMessageDigest(String.valueOf(random.nextInt(10000))
				.getBytes());
	}

	/**
	 * Unix time in whole seconds; 1234567 ms gives 1234.
	 */
	private long genTimeStamp() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Sends the same request as gotoweixin, but to newchongzhi; the data field is taken as the
	 * Alipay order string and passed to alipay unchanged.
	 */
	private void gotozhifubao(String s) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("loginName", BradaDexApplication.appmobile);
		map.put("money", "" + s);
		map.put("rechargetype", "1");
		map.put("hbid", paperid);
		CustomerHttpClient.execute(this, HxServiceUrl.newchongzhi, map,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String content) {

					}

					@Override
					public void execute(String content) {
						if (content != null) {
							try {
								JSONObject json = new JSONObject(content);
								if (json.has("data")) {

									String s = json.getString("data").trim();
									alipay(s);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, true);
	}

	/**
	 * what codes for mHandler messages; SDK_PAY_FLAG tags the Alipay result string.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * Shows a toast only for SDK_CHECK_FLAG; any other code, SDK_PAY_FLAG included, goes to
	 * default.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_CHECK_FLAG: {
				Toast.makeText(RedPaperActivity.this,
						"检查结果为：" + msg.obj, 0).show();
				break;
			}
			default:
				break;
			}
		};
	};

	
	/**
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	private void alipay(final String orderinfo) {

		// PayTask.pay blocks while the Alipay flow runs, so it is called on a new thread, and its
		// result string is posted to mHandler as SDK_PAY_FLAG.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(
						RedPaperActivity.this);
				// 调用支付接口
				String result = alipay.pay(orderinfo, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Creates a single packet (num 1, type 1) for totalmoney with the message or the default
	 * greeting. isload is cleared first, so repeated taps do nothing until the overlay is
	 * dismissed or the amount is edited. On a success message the server's hbid becomes paperid,
	 * which arms the polling in getdata.
	 */
	private void send(String totalmoney) {
		if (isNetworkAvailable()) {
			String s = liuyanshuru.getText().toString();
			if (s == null || s.equals("")) {
				s = "恭喜发财,大吉大利!";
			}
			if (loadinglayout != null) {
				commonLoadingView.show();
			}
			isload = false;
			Map<String, String> map = new HashMap<String, String>();
			map.put("appmobile", BradaDexApplication.appmobile);
			map.put("apptoken", BradaDexApplication.apptoken);
			map.put("money", totalmoney);
			map.put("type", "1");
			map.put("des", s + "");
			map.put("num", "1");
			CustomerHttpClient.execute(context,
					HxServiceUrl.PAYHONGBAO, map, HttpMethod.GET,
					new HttpResultCallback() {
						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String content) {

						}

						@Override
						public void execute(String content) {

							JsonObject jsStr = JsonUtil
									.jsonToGoogleJsonObject(content);
							if (jsStr != null) {
								if (jsStr.has("message")) {

									if (jsStr.get("message").toString()
											.equals("\"success\"") 
											) {
										paperid = jsStr.get("hbid").toString();
										// payState success returns the 2203 result at once; any
										// other payState opens the overlay and payment panel,
										// after which the polling in getdata finishes the
										// activity. A reply without payState, a failed message or
										// an unreadable reply shows a toast and closes the screen.
										if(jsStr.has("payState")){
											if(jsStr.get("payState").toString()
													.equals("\"success\"")) {
												handler.post(new Runnable() {

													@Override
													public void run() {
														String s = liuyanshuru
																.getText().toString();
														if (s == null || s.equals("")) {
															s = "恭喜发财,大吉大利!";
														}
														if (loadinglayout != null) {
															loadinglayout.removeAllViews();
															loadinglayout.setVisibility(View.GONE);
														}
														Intent intent = new Intent();
														intent.putExtra("paperid", paperid + "");
														intent.putExtra("papermessage", s);
														setResult(2203, intent);
														RedPaperActivity.this.finish();
													}
												});
											}else{
												handler.post(new Runnable() {

													@Override
													public void run() {
														if (loadinglayout != null) {
															loadinglayout.removeAllViews();
															loadinglayout.setVisibility(View.GONE);
														}
														mengban.setVisibility(View.VISIBLE);
														paymoney.setVisibility(View.VISIBLE);
													}
												});
											}
										}else{
											if (loadinglayout != null) {
												loadinglayout.removeAllViews();
												loadinglayout.setVisibility(View.GONE);
											}
											Toast.makeText(context, "数据提交失败，退出界面后重试", Toast.LENGTH_SHORT).show();
											RedPaperActivity.this.finish();
										}
									}else{
										handler.post(new Runnable() {

											@Override
											public void run() {
												if (loadinglayout != null) {
													loadinglayout.removeAllViews();
													loadinglayout.setVisibility(View.GONE);
												}
												Toast.makeText(context, "数据提交失败，退出界面后重试", Toast.LENGTH_SHORT).show();
												RedPaperActivity.this.finish();
											}
										});
									}
								}else{
									handler.post(new Runnable() {

										@Override
										public void run() {
											if (loadinglayout != null) {
												loadinglayout.removeAllViews();
												loadinglayout.setVisibility(View.GONE);
											}
											Toast.makeText(context, "数据提交失败，退出界面后重试", Toast.LENGTH_SHORT).show();
											RedPaperActivity.this.finish();
										}
									});
								}
								
							}else{
								handler.post(new Runnable() {

									@Override
									public void run() {
										if (loadinglayout != null) {
											loadinglayout.removeAllViews();
											loadinglayout.setVisibility(View.GONE);
										}
										Toast.makeText(context, "数据提交失败，退出界面后重试", Toast.LENGTH_SHORT).show();
										RedPaperActivity.this.finish();
									}
								});
							}
						}
					}, false);
		} else {
			setNetwork();
		}
	}

	/**
	 * Action name given to the Payeco plugin in the Broadcast extra that pay sets.
	 */
	private static final String BROADCAST_PAY_END = "com.merchant.demo.broadcast";

	/**
	 * Runs the card top-up. doInBackground posts the amount, login data and paperid to the yinlian
	 * endpoint, and onPostExecute, on the main thread, turns a success reply's retXml object into
	 * an order for the Payeco plugin. A null body, a failed message, a missing retXml or an
	 * unmappable bean ends with no message to the user.
	 */
	public void pay(final String price) {
		AsyncTask<Void, Void, String> getPayReqMsg = new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... arg0) {
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("money", "" + price));
				params.add(new BasicNameValuePair("appmobile",
						BradaDexApplication.appmobile));
				params.add(new BasicNameValuePair("apptoken",
						BradaDexApplication.apptoken));
				params.add(new BasicNameValuePair("rechargetype", "1"));
				params.add(new BasicNameValuePair("hbid", "" + paperid));
				String returnInfo = null;
				try {
					returnInfo = httpComm(HxServiceUrl.yinlian, params);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return returnInfo;
			}

			@Override
			protected void onPostExecute(String returnInfo) {
				super.onPostExecute(returnInfo);

				if (returnInfo == null) {
					return;
				}
				JsonObject jsStr = JsonUtil.jsonToGoogleJsonObject(returnInfo);
				if (jsStr != null) {
					if (jsStr.has("message")) {
						if (jsStr.get("message").toString()
								.equals("\"success\"")) {
							if (jsStr.has("retXml")) {
								AppUser user = (AppUser) JsonUtil
										.jsonToBean(jsStr.get("retXml")
												.toString(), AppUser.class);
								if (user == null) {
									return;
								}
								// The order is JSON assembled by hand from the AppUser fields, in
								// the order Version, MerchantId, MerchOrderId, Amount, TradeTime,
								// OrderId, Sign.
								String OrderInfo = "{";

								if (user != null) {
									OrderInfo += "\"Version\":\""
											+ user.getVersion() + "\",";
									OrderInfo += "\"MerchantId\":\""
											+ user.getMerchantId() + "\",";
									OrderInfo += "\"MerchOrderId\":\""
											+ user.getMerchOrderId() + "\",";
									OrderInfo += "\"Amount\":\""
											+ user.getAmount() + "\",";
									OrderInfo += "\"TradeTime\":\""
											+ user.getTradeTime() + "\",";
									OrderInfo += "\"OrderId\":\""
											+ user.getOrderId() + "\",";
									OrderInfo += "\"Sign\":\"" + user.getSign()
											+ "\"}";
								}
								// 构造插件加载页面
								Intent intent = new Intent(
										RedPaperActivity.this,
										PayecoPluginLoadingActivity.class);
								intent.putExtra("upPay.Req", OrderInfo);
								// 监听广播地址
								intent.putExtra("Broadcast", BROADCAST_PAY_END);
								// 设置支付环境
								intent.putExtra("Environment", "01");
								startActivity(intent);
							}
						}
					}
				}
			}
		};
		getPayReqMsg.execute();
	}

	/** 向服务器请求订单号 **/
	private String httpComm(String url, ArrayList<NameValuePair> params)
			throws UnsupportedEncodingException, IOException,
			ClientProtocolException {
		// Posts params as a UTF-8 form to url and returns the body only for HTTP 200, otherwise
		// null. A new client is made per call, and its connection manager is shut down in finally,
		// so it is released even when execute throws.
		String res = null;
		HttpPost req = null;

		// 请求 | request
		req = new HttpPost(url);
		req.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(req);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				res = EntityUtils.toString(response.getEntity());
			}
		} finally {
			client.getConnectionManager().shutdown();
		}
		return res;
	}
}
