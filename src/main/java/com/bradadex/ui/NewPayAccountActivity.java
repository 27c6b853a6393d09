/*
 * Lets the user top up a trading account balance and confirms the top-up by polling the server.
 * onCreate loads and shows the current balance behind a loading view. The user picks bank
 * transfer, WeChat Pay or Alipay and taps pay. The amount is validated first. Transfer opens
 * AccountChargeActivity. The two SDK paths ask the server for an order, keep its id in
 * out_trade_no and hand off to the payment SDK. While the screen is resumed, a Timer fires every 2
 * seconds and posts to handler, which polls the recharge result for out_trade_no. Any reply with
 * "message" stops polling, and "success" closes the screen.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AccountMoney;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.MD5;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 账户充值页面
 *
 */
public class NewPayAccountActivity extends BaseActivity implements
		View.OnClickListener {

	public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	// 商户收款账号
	public static final String SELLER = "YOUR_ALIPAY_PARTNER_ID";
	// 商户私钥，pkcs8格式
	public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
	// 支付宝公钥
	public static final String RSA_PUBLIC = "YOUR_RSA_PUBLIC_KEY";

	private static final int SDK_PAY_FLAG = 1;

	private static final int SDK_CHECK_FLAG = 2;

	private RelativeLayout fanhuilayout;

	/***** 充值方式 ******/
	private RelativeLayout zhuanzhanglayout, weixinpaylayout,
			zhifubaopaylayout, zhifulayout;
	private ImageView zhuanzhangchoose, weixinchoose, zhifubaochoose;
	/**
	 * Selected payment method: 0 is transfer, 1 is WeChat, 2 is Alipay. It starts at 0, so
	 * transfer is used if the user never taps a method.
	 */
	private int choose = 0;

	/**
	 * Created during construction with the activity as context. weixinpay registers the app id on
	 * it before each request.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	PayReq req;
	StringBuffer sb;
	/**
	 * Flat tag-to-text map from the last WeChat order reply, filled by gotoweixin and read by
	 * weixinpay.
	 */
	Map<String, String> resultunifiedorder;

	private CommonLoadingView commonLoadingView;
	private LinearLayout loadinglayout;

	private CommonLoadingView1 commonLoadingView1;
	private LinearLayout loadinglayout1;

	private EditText chargemoney;
	private String money = "";

	private TextView accountmoney;
	private String contractid = "";
	private TimerTask task;

	/**
	 * One Timer serves the whole activity lifetime. Only the TimerTask is replaced, because a
	 * cancelled TimerTask cannot be scheduled again.
	 */
	private final Timer timer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountpaylayout);
		initview();
		req = new PayReq();
		sb = new StringBuffer();
		getdata();
		// This task is never scheduled; onResume cancels it and schedules a fresh one.
		task = new MyTask();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both branches schedule a new MyTask at once and then every 2000 ms. Reusing a cancelled
		// task would make Timer.schedule throw IllegalStateException.
		if (task != null) {
			task.cancel();
			task = new MyTask();
			timer.schedule(task, 0, 2000);
		} else {
			task = new MyTask();
			timer.schedule(task, 0, 2000);

		}
	}

	/**
	 * Runs on the Timer thread, so it only sends a message to handler instead of touching the
	 * activity.
	 */
	class MyTask extends TimerTask {
		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Polling stops while the screen is hidden, for example while a payment app is in front.
		// The next onResume starts it again.
		if (task != null) {
			task.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this the Timer accepts no more tasks, which is fine because the activity is
		// finishing.
		timer.cancel();
	}

	/**
	 * Created on the main thread while the activity is constructed, so handleMessage and posted
	 * runnables run there. It ignores msg.what and polls on every message.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			getyanzheng();

		}
	};

	/**
	 * 验证是否充值成功
	 */
	private void getyanzheng() {
		// Nothing to check until gotozhifubao or gotoweixin has stored an order id, so early ticks
		// are no-ops.
		if (TextUtils.isEmpty(out_trade_no)) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("out_trade_no", out_trade_no);
		CustomerHttpClient.execute(NewPayAccountActivity.this,
				HxServiceUrl.xjrechargeres, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String content) {
						if (TextUtils.isEmpty(content)) {
							return;
						}
						JsonObject obj = JsonUtil
								.jsonToGoogleJsonObject(content);
						// Any reply carrying "message", success or not, cancels the current task.
						// Polling then resumes only on the next onResume.
						if (obj != null && obj.has("message")) {
							if (task != null) {
								task.cancel();
							}
							// Gson's toString keeps the JSON quotes around a string, hence the
							// comparison with the quoted literal.
							if (obj.get("message").toString()
									.equals("\"success\"")) {
								// 充值成功，关闭页面
								handler.post(new Runnable() {
									@Override
									public void run() {
										finish();
									}
								});
							}
						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {

					}
				});
	}

	private void initview() {
		// Both extras may be absent. An amount passed by the caller is prefilled into the input
		// field.
		money = getIntent().getStringExtra("money");
		contractid = getIntent().getStringExtra("contractid");

		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);

		accountmoney = (TextView) findViewById(R.id.accountmoney);

		chargemoney = (EditText) findViewById(R.id.chargemoney);
		if (!TextUtils.isEmpty(money)) {
			chargemoney.setText(money);
		}

		zhuanzhanglayout = (RelativeLayout) findViewById(R.id.zhuanzhanglayout);
		zhuanzhangchoose = (ImageView) findViewById(R.id.zhuanzhangchoose);
		zhuanzhanglayout.setOnClickListener(this);

		weixinpaylayout = (RelativeLayout) findViewById(R.id.weixinpaylayout);
		weixinchoose = (ImageView) findViewById(R.id.weixinchoose);
		weixinpaylayout.setOnClickListener(this);

		zhifubaopaylayout = (RelativeLayout) findViewById(R.id.zhifubaopaylayout);
		zhifubaochoose = (ImageView) findViewById(R.id.zhifubaochoose);
		zhifubaopaylayout.setOnClickListener(this);

		zhifulayout = (RelativeLayout) findViewById(R.id.zhifulayout);
		zhifulayout.setOnClickListener(this);

		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		commonLoadingView = new CommonLoadingView(NewPayAccountActivity.this,
				loadinglayout, R.anim.frame, "加载中,请稍候");

		loadinglayout1 = (LinearLayout) findViewById(R.id.loadinglayout1);
		commonLoadingView1 = new CommonLoadingView1(NewPayAccountActivity.this,
				loadinglayout1, R.anim.loading_frame, "提交中,请稍候");

		// The loading overlay is shown at once and stays up until initend runs after the balance
		// request.
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
	}

	private AccountMoney accountMoney = new AccountMoney();

	private void getdata() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(NewPayAccountActivity.this,
					HxServiceUrl.getbarguserinfo, params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String content) {
							JsonObject obj = JsonUtil
									.jsonToGoogleJsonObject(content);
							if (obj != null && obj.has("message")) {
								// Same quoted-string comparison as in getyanzheng. bargAccount is
								// turned back into JSON text with + "" so jsonToBean can map it to
								// AccountMoney.
								if ((obj.get("message") + "").equals("\"success\"")) {
									if (obj.has("bargAccount")) {
										String bargAccount = obj.get("bargAccount") + "";
										accountMoney = (AccountMoney) JsonUtil.jsonToBean(bargAccount,AccountMoney.class);
										if(accountMoney != null){
											// The text is set through runOnUiThread so the view is
											// touched on the main thread, whichever thread the
											// callback runs on.
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													accountmoney.setText("交易金可用余额"+accountMoney.getAmt()+"元");
												}
											});
										}
									}
								}
							}
							// initend is called from all three callbacks, so the overlay is
							// removed whatever the outcome. Running it twice is harmless.
							initend();
						}

						@Override
						public void executeSuccess() {
							initend();
						}

						@Override
						public void executeFailure(String error) {
							initend();
						}
					});
		} catch (Exception e) {
		}
	}

	private void initend() {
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.zhuanzhanglayout:
			// rest clears all three indicators before the chosen one is highlighted, so only one
			// ever shows as pressed.
			rest();
			choose = 0;
			zhuanzhangchoose
					.setBackgroundResource(R.drawable.insurance_btn_press);
			break;
		case R.id.weixinpaylayout:
			rest();
			choose = 1;
			weixinchoose.setBackgroundResource(R.drawable.insurance_btn_press);
			break;
		case R.id.zhifubaopaylayout:
			rest();
			choose = 2;
			zhifubaochoose
					.setBackgroundResource(R.drawable.insurance_btn_press);
			break;
		case R.id.zhifulayout:
			// Worked cases: "" shows the enter-amount toast; "0" or "-5" shows the not-zero toast;
			// "abc" makes parseDouble throw, which shows the invalid-amount toast. Each case
			// returns before any payment starts.
			String smoney = chargemoney.getText().toString();
			try {
				if(TextUtils.isEmpty(smoney)){
					Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
					return;
				}
				if(Double.parseDouble(smoney) <= 0){
					Toast.makeText(this, "充值金额不能为0", Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (Exception e) {
				Toast.makeText(this, "请输入正确的充值金额", Toast.LENGTH_SHORT).show();
				return;
			}
			// Values 1 and 2 start the SDK flows. Any other value falls back to the transfer page
			// with the typed amount.
			if (choose == 0) {
				Intent intent = new Intent(NewPayAccountActivity.this,
						AccountChargeActivity.class);
				intent.putExtra("money", smoney);
				startActivity(intent);
			} else if (choose == 1) {
				gotoweixin(smoney);
			} else if (choose == 2) {
				gotozhifubao(smoney);
			} else {
				Intent intent = new Intent(NewPayAccountActivity.this,
						AccountChargeActivity.class);
				intent.putExtra("money", smoney);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * Order id shared by the order requests, which set it, and getyanzheng, which polls with it.
	 */
	private String out_trade_no = "";

	/**
	 * 支付宝
	 */
	private void gotozhifubao(final String money) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("money", money);
		params.put("rechargetype", "3");
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("contractid", contractid + "");
		CustomerHttpClient.execute(NewPayAccountActivity.this,
				HxServiceUrl.newchongzhi, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String content) {
						try {
							if (content == null || content.equals("")) {
							} else {
								try {
									JSONObject datas = new JSONObject(content);
									// data is an Alipay order string of key="value" pairs joined
									// by &. For a="1"&out_trade_no="X" this builds
									// {a="1",out_trade_no="X"} for JsonUtil to read. Only the
									// order id is taken from it, with quotes stripped. The
									// unchanged data string is what goes to the SDK.
									if (datas.has("data")) {
										String data = datas.getString("data")
												.trim();
										JsonObject obj = JsonUtil
												.jsonToGoogleJsonObject("{"
														+ data.replace("&", ",")
														+ "}");
										if (obj.has("out_trade_no")) {
											out_trade_no = obj
													.get("out_trade_no")
													.toString()
													.replace("\"", "");
										}
										alipay(data);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {
					}
				}, false);

	}

	/**
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	private void alipay(final String orderinfo) {
		// PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread. Its result
		// is ignored, and success is detected by the polling loop instead.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(NewPayAccountActivity.this);
					// 调用支付接口，获取支付结果
					alipay.pay(orderinfo, true);
				} catch (Exception e) {
				}
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 微信
	 */
	private void gotoweixin(final String money) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("money", money);
		params.put("rechargetype", "3");
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("contractid", contractid + "");
		CustomerHttpClient.execute(NewPayAccountActivity.this,
				HxServiceUrl.newchongzhi1, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String content) {
						try {
							if (TextUtils.isEmpty(content)) {
							} else {
								try {
									JSONObject datas = new JSONObject(content);
									if (datas.has("data")) {
										// The order reply is XML inside the JSON "data" field. Its
										// prepay_id becomes the id that getyanzheng polls with.
										Map<String, String> ren = decodeXml(datas
												.getString("data").trim());
										resultunifiedorder = ren;
										out_trade_no = resultunifiedorder
												.get("prepay_id");
										weixinpay();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {
					}
				}, false);
	}

	/**
	 * 解析XML
	 * 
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
						// nextText reads the element's text and leaves the parser on its end tag,
						// so the following next() moves on to the next element.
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
			Log.e("orion", e.toString());
		}
		return null;

	}

	/**
	 * Fills the PayReq with the prepay id from the order reply, a fresh nonce and a timestamp in
	 * seconds. It signs those fields and hands the request to the WeChat app through msgApi.
	 */
	private void weixinpay() {
		req.appId = "YOUR_WECHAT_APP_ID";
		req.partnerId = "YOUR_WECHAT_PARTNER_ID";
		req.prepayId = resultunifiedorder.get("prepay_id");
		req.packageValue = "prepay_id=" + resultunifiedorder.get("prepay_id");
		req.nonceStr = genNonceStr();
		req.timeStamp = String.valueOf(genTimeStamp());

		// The pairs are added in ascending name order. genAppSign does not sort, so this order is
		// the order that gets signed.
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
	 * Builds name=value& for each pair in list order, appends key= and the API key, then takes an
	 * MD5 digest of the result. Example shape:
	 * appid=A&noncestr=N&package=prepay_id=P&partnerid=Q&prepayid=P&timestamp=T&key=K.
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

		// The signed string is also appended to the sb field and never read in this class.
		this.sb.append("sign str\n" + sb.toString() + "\n\n");
		String appSign = MD5.getMessageDigest(sb.toString().getBytes());
		return appSign;
	}

	/**
	 * Digest of the decimal text of a random int from 0 to 9999.
	 */
	private String genNonceStr() {
		Random random = new Random();
		return MD5.getMessageDigest(String.valueOf(random.nextInt(10000))
				.getBytes());
	}

	/**
	 * Whole seconds since the epoch, e.g. 1700000000123 ms gives 1700000000.
	 */
	private long genTimeStamp() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Puts all three method indicators back to the unpressed drawable.
	 */
	private void rest() {
		weixinchoose.setBackgroundResource(R.drawable.insurance_btn_pressnormal);
		zhifubaochoose
				.setBackgroundResource(R.drawable.insurance_btn_pressnormal);
		zhuanzhangchoose
				.setBackgroundResource(R.drawable.insurance_btn_pressnormal);
	}

}
