/*
 * Runs a recharge screen that takes an amount, asks the backend for an order through one of three
 * payment channels, hands that order to the matching payment SDK, and then polls the backend for
 * the order's outcome. findviews reads the amounts from the launching intent and sets the minimum
 * charge. onClick checks the entered amount and, depending on the choose field, calls
 * gotozhifubao, gotoweixin or pay. Each of those paths stores the order key in out_trade_no.
 * getdata sends that key on every tick of a two-second TimerTask, which onResume starts and which
 * is cancelled on pause, stop, back or any reply that carries "message"; a "success" reply closes
 * the screen.
 */
package com.bradadex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.bradadex.model.AppUser;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.MD5;
import com.payeco.android.plugin.PayecoPluginLoadingActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class NewzhifuBulterActivity extends BaseActivity implements View.OnClickListener {
    // 商户PID
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    // 商户收款账号
    public static final String SELLER = "YOUR_ALIPAY_PARTNER_ID";
    // 商户私钥，pkcs8格式
    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
    // 支付宝公钥
    public static final String RSA_PUBLIC = "-----BEGIN PUBLIC KEY-----"
		    + "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljh"
		    + "NhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/Vs"
		    + "W8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9z"
		    + "pgmLCUYuLkxpLQIDAQAB"
		    + "-----END PUBLIC KEY-----";
    /**
     * Message.what values for mHandler: alipay sends SDK_PAY_FLAG with the SDK's result string,
     * but only SDK_CHECK_FLAG becomes a toast there.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    private LinearLayout loadinglayout;
    private CommonLoadingView1 commonLoadingView;
    private ImageView mengban;

    private TextView number;
    private EditText mingzishuru;
    private TextView jineshu;
    private ImageView tuxuanze;
    private ImageView tuxuanze1;
    private ImageView tuxuanze2;
    private BroadcastReceiver payecoPayBroadcastReceiver;
    /**
     * WeChat API handle; weixinpay registers the app id on it just before each sendReq.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * One PayReq is reused for every WeChat payment, and weixinpay overwrites all its fields each
     * time, so a retried payment gets a fresh nonce, timestamp and signature.
     */
    PayReq req;
    /**
     * genAppSign appends each string it signs to this buffer; nothing in this class reads it back.
     */
    StringBuffer sb;
    /**
     * Flat map of tag to text from the last WeChat order reply; gotoweixin fills it and weixinpay
     * reads it. It is null if decodeXml failed.
     */
    Map<String, String> resultunifiedorder;
    private LinearLayout houtui_layout;
    private RelativeLayout daohang_layout;

    private RelativeLayout daohang_layout1;
    private RelativeLayout xingming_layout1;
    private RelativeLayout xingming_layout2;
    private RelativeLayout xingming_layout3;

    /**
     * Selected channel: 0 Alipay, 1 WeChat, 2 the pay() order flow, 3 none. It starts at 1,
     * matching the first option row, and only onClick changes it.
     */
    private int choose = 1;
    String total;
    String payprice;
    /**
     * One Timer serves the activity's whole life; its tasks are cancelled and replaced, but the
     * Timer itself is cancelled only in onDestroy, after which it accepts no new tasks.
     */
    private final Timer timer = new Timer();
    private TimerTask task;

    /**
     * Comes from the launching intent and is forwarded unchanged in every order request.
     */
    private String typeId = "";
    /**
     * Key that the status poll sends; it stays empty until an order request succeeds. The Alipay
     * path sets it from the order string, WeChat from prepay_id, and the pay() flow from
     * MerchOrderId.
     */
    private String out_trade_no = "";

    Double money = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.chongzhizhifu);
	req = new PayReq();
	sb = new StringBuffer();
	loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
	loadinglayout.setOnClickListener(this);
	// The loading view wraps loadinglayout; it is shown when poll replies arrive and during pay(),
	// and pay() empties loadinglayout when its request ends.
	commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");
	mengban = (ImageView) findViewById(R.id.mengban);
	mengban.setOnClickListener(this);
	findviews();
    }

    private void findviews() {
	houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
	daohang_layout = (RelativeLayout) findViewById(R.id.daohang_layout);

	daohang_layout1 = (RelativeLayout) findViewById(R.id.daohang_layout1);

	mingzishuru = (EditText) findViewById(R.id.mingzishuru);

	xingming_layout1 = (RelativeLayout) findViewById(R.id.xingming_layout1);
	tuxuanze = (ImageView) findViewById(R.id.tuxuanze);

	xingming_layout2 = (RelativeLayout) findViewById(R.id.xingming_layout2);
	tuxuanze1 = (ImageView) findViewById(R.id.tuxuanze1);

	xingming_layout3 = (RelativeLayout) findViewById(R.id.xingming_layout3);
	tuxuanze2 = (ImageView) findViewById(R.id.tuxuanze2);

	houtui_layout.setOnClickListener(this);
	daohang_layout.setOnClickListener(this);
	daohang_layout1.setOnClickListener(this);
	xingming_layout1.setOnClickListener(this);
	xingming_layout2.setOnClickListener(this);
	xingming_layout3.setOnClickListener(this);

	number = (TextView) findViewById(R.id.number);
	jineshu = (TextView) findViewById(R.id.jineshu);

	// total and payprice must be numeric strings, because parseDouble below throws on null or on
	// any other text.
	total = getIntent().getStringExtra("total");
	payprice = getIntent().getStringExtra("payprice");
	typeId = getIntent().getStringExtra("typeId");

	number.setText(total);
	jineshu.setText(payprice);
	// The minimum charge is the shortfall rounded up to a whole unit: payprice "120.5" and total
	// "100" give 20.5, ceil gives 21.0, and the box shows "21.0". If total exceeds payprice the
	// result is zero or negative, so every positive amount passes the lower check in onClick.
	double l = Double.parseDouble(payprice) - Double.parseDouble(total);
		chongzhi = Math.ceil(l);
		mingzishuru.setText(chongzhi+"");

	// The task is not scheduled here; onResume replaces and schedules it.
	task = new MyTask();
    }

    @Override
    protected void onResume() {
	super.onResume();
	// A cancelled TimerTask cannot be scheduled again (Timer throws IllegalStateException), so
	// both branches schedule a new MyTask. Its first tick runs at once and then every 2000 ms.
	if (task != null) {
	    task.cancel();
	    task = new MyTask();
	    timer.schedule(task, 0, 2000);
	} else {
	    task = new MyTask();
	    timer.schedule(task, 0, 2000);
	}
    }

    @Override
    protected void onPause() {
	super.onPause();
	// Stops the poll while the screen is hidden; onResume starts a new one.
	if (task != null) {
	    task.cancel();
	}
    }
    /**
     * Runs on the Timer's background thread, so it only posts a message, and handler does the work
     * on its own thread.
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
	if (task != null) {
	    task.cancel();
	}
    }

    /**
     * Created while the activity is constructed on the main thread, so getdata and every Runnable
     * posted here run on the UI thread.
     */
    Handler handler = new Handler() {
	@Override
	public void handleMessage(Message message) {
	    super.handleMessage(message);
	    getdata();
	}
    };

    /**
     * Receives the result that alipay's worker thread sends.
     */
    private Handler mHandler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
	    if (msg.what == SDK_CHECK_FLAG) {
		Toast.makeText(NewzhifuBulterActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
	    }
	}
    };

    private void getdata() {
	// Before any order exists, out_trade_no is empty and the tick does nothing, so it is harmless
	// for polling to start at the first onResume.
	if (out_trade_no != null && !out_trade_no.equals("")) {
	    Map<String, String> paramsMap = new HashMap<String, String>();
	    paramsMap.put("out_trade_no", out_trade_no);
	    CustomerHttpClient.execute(NewzhifuBulterActivity.this, HxServiceUrl.xjrechargeres, paramsMap, CustomerHttpClient.HttpMethod.GET,
			    new CustomerHttpClient.HttpResultCallback() {
		@Override
		public void execute(String resultStr) {
		    if (resultStr != null && !resultStr.equals("")) {
			// UI changes are posted to handler instead of being made directly inside the HTTP
			// callback.
			handler.post(new Runnable() {
			    @Override
			    public void run() {
				if (loadinglayout != null && mengban != null) {
				    commonLoadingView.show();
				    mengban.setVisibility(View.GONE);
				}
			    }
			});
		    }

		    // If parsing returns null, the task keeps running and the next tick asks again.
		    JsonObject jsonToGoogleJsonObject = JsonUtil.jsonToGoogleJsonObject(resultStr);
		    if (jsonToGoogleJsonObject != null) {
			if (jsonToGoogleJsonObject.has("message")) {
			    // Any reply that carries "message" ends polling, whatever its value. Only the
			    // exact value "success" also closes the screen; any other message stops the poll
			    // and leaves the screen open.
			    if (task != null) {
				task.cancel();
			    }
			    // toString on a Gson string element keeps the JSON quotes, so a message of success
			    // comes out as "\"success\"" and is compared in that form.
			    String myresult = jsonToGoogleJsonObject.get("message").toString();
			    if (myresult.equals("\"success\"")) {
				handler.post(new Runnable() {
				    @Override
				    public void run() {
					Toast.makeText(NewzhifuBulterActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
					BradaDexApplication.remove();
					NewzhifuBulterActivity.this.finish();
				    }
				});
			    }
			} else {
			    // A parsed reply without "message" is treated as a failed payment. The screen
			    // closes with a toast, and finish() leads to onPause and onStop, which cancel the
			    // poll.
			    handler.post(new Runnable() {
				@Override
				public void run() {
				    Toast.makeText(NewzhifuBulterActivity.this, "支付失败，请联系客服", Toast.LENGTH_SHORT).show();
				    NewzhifuBulterActivity.this.finish();
				}
			    });
			}
		    }
		}

		@Override
		public void executeFailure(String error) {
		}

		@Override
		public void executeSuccess() {
		}
	    });
	}
    }

    @Override
    public void onBackPressed() {
	// Cancels the poll as the activity leaves; onPause and onStop also cancel it.
	super.onBackPressed();
	if (task != null) {
	    task.cancel();
	}
	finish();
    }

    /**
     * Alipay path. The backend replies with a JSON object whose "data" string is passed unchanged
     * to the Alipay SDK.
     */
    private void gotozhifubao(String string) {
	Map<String, String> paramsMap = new HashMap<String, String>();
	paramsMap.put("loginName", BradaDexApplication.appmobile);
	paramsMap.put("money", "" + string);
	paramsMap.put("rechargetype", "1");
	paramsMap.put("childtype", "carmid");
	paramsMap.put("typeId", typeId);
	CustomerHttpClient.execute(NewzhifuBulterActivity.this, HxServiceUrl.newchongzhi, paramsMap, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
	    @Override
	    public void execute(String resultStr) {
		if (resultStr != null && !resultStr.equals("")) {
		    try {
			JSONObject jsonObject = new JSONObject(resultStr);
			if (jsonObject.has("data")) {
			    String string = jsonObject.getString("data");
			    string = string.trim();
			    // The code reads the order string as key="value" pairs joined by &, turns it into
			    // object-like text and takes out_trade_no from that: partner="p"&out_trade_no="A1"
			    // becomes {partner="p",out_trade_no="A1"}, and stripping the quotes leaves A1. If
			    // JsonUtil returns null, has() throws, the catch below swallows it, and alipay is
			    // never called.
			    String aa = "{" + string.replace("&", ",") + "}";
			    JsonObject jsonToGoogleJsonObject = JsonUtil.jsonToGoogleJsonObject(aa);
			    if (jsonToGoogleJsonObject.has("out_trade_no")) {
				out_trade_no = jsonToGoogleJsonObject.get("out_trade_no").toString().replace("\"", "");
			    }
			    // The trimmed original string goes to the SDK, not the rewritten text.
			    alipay(string);
			}
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		}
	    }
	    @Override
	    public void executeFailure(String error) {
	    }
	    @Override
	    public void executeSuccess() {
	    }
	}, false);
    }

    /**
     * PayTask.pay blocks while the Alipay flow runs, so it runs on a new thread, and its result
     * string reaches mHandler as SDK_PAY_FLAG.
     */
    private void alipay(final String orderinfo) {
	Runnable payRunnable = new Runnable() {
	    @Override
	    public void run() {
		PayTask payTask = new PayTask(NewzhifuBulterActivity.this);
		String result = payTask.pay(orderinfo, true);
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
     * WeChat path: it sends the same request fields as the Alipay path, but to newchongzhi1, and
     * the reply's "data" is an XML document. Only a null reply is skipped; an empty or non-JSON
     * reply throws JSONException, which the catch absorbs.
     */
    private void gotoweixin(String string) {
	Map<String, String> paramsMap = new HashMap<String, String>();
	paramsMap.put("loginName", BradaDexApplication.appmobile);
	paramsMap.put("money", "" + string);
	paramsMap.put("rechargetype", "1");
	paramsMap.put("childtype", "carmid");
	paramsMap.put("typeId", typeId);
	CustomerHttpClient.execute(NewzhifuBulterActivity.this, HxServiceUrl.newchongzhi1, paramsMap, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
	    @Override
	    public void execute(String resultStr) {
		if (resultStr != null) {
		    try {
			JSONObject jsonObject = new JSONObject(resultStr);
			if (jsonObject.has("data")) {
			    String string = jsonObject.getString("data");
			    string = string.trim();
			    // prepay_id serves as the poll key, and weixinpay builds its request from the same
			    // map. If decodeXml returns null, the get() throws and is caught, so no payment
			    // starts.
			    Map<String, String> xml = decodeXml(string);
			    resultunifiedorder = xml;
			    out_trade_no = resultunifiedorder.get("prepay_id");
			    weixinpay();
			}
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		}
	    }
	    @Override
	    public void executeFailure(String error) {
	    }
	    @Override
	    public void executeSuccess() {
	    }
	}, false);
    }

    /**
     * Flattens one level of XML into a map of element name to text and skips the root "xml"
     * element: <xml><prepay_id>wx1</prepay_id><nonce_str>n</nonce_str></xml> gives {prepay_id=wx1,
     * nonce_str=n}. A repeated name keeps its last value. Any parse error, including an element
     * with child elements (which makes nextText throw), returns null.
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
		    // nextText leaves the parser on the element's end tag, so the next() at the bottom of
		    // the loop moves past it.
		    if (!"xml".equals(nodeName))
			/* 把xml子节点的内容，放入xml对象中去 */
			xml.put(nodeName, parser.nextText());
		    break;
		case XmlPullParser.END_TAG:
		    break;
		}
		event = parser.next(); // 当前解析的事件的下一个事件
	    }
	    return xml;
	} catch (Exception e) {
	    Log.e("orion", e.toString());
	}
	return null;
    }

    private void weixinpay() {
	req.appId = "YOUR_WEIXIN_APP_ID";
	req.partnerId = "YOUR_WEIXIN_PARTNER_ID";
	req.prepayId = resultunifiedorder.get("prepay_id");
	// packageValue carries the prefixed form, such as "prepay_id=wx1", while prepayId holds the
	// bare value; both are signed.
	req.packageValue = "prepay_id=" + resultunifiedorder.get("prepay_id");
	req.nonceStr = genNonceStr();
	req.timeStamp = String.valueOf(genTimeStamp());
	// The pairs are added in ascending key order, and genAppSign joins them in list order, so the
	// order of these add calls defines the signed string.
	List<NameValuePair> signParams = new LinkedList<NameValuePair>();
	signParams.add(new BasicNameValuePair("appid", req.appId));
	signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
	signParams.add(new BasicNameValuePair("package", req.packageValue));
	signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
	signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
	signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
	req.sign = genAppSign(signParams);
	// The app is registered on every payment, right before sendReq.
	msgApi.registerApp("YOUR_WEIXIN_APP_ID");
	msgApi.sendReq(req);
    }

    /**
     * Appends name=value& for each pair, then key= and the key, and returns the MD5 digest of that
     * text. For pairs appid=a and noncestr=n, the input is "appid=a&noncestr=n&key=" followed by
     * the key. Values are appended raw, without URL encoding. The local StringBuilder shadows the
     * field sb, which only receives a copy of the text.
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
	sb.append("YOUR_WEIXIN_API_KEY");
	this.sb.append("sign str\n" + sb.toString() + "\n\n");
	String appSign = MD5.getMessageDigest(sb.toString().getBytes());
	return appSign;
    }

    private String genNonceStr() {
	byte[] seed = new byte[16];
	new SecureRandom().nextBytes(seed);
	return MD5.getMessageDigest(seed);
    }

    /**
     * Whole seconds since the epoch: 1700000000123 ms gives 1700000000, which weixinpay stores as
     * a decimal string.
     */
    private long genTimeStamp() {
	return System.currentTimeMillis() / 1000;
    }

    /**
     * Minimum allowed recharge; findviews sets it once from the intent amounts, and onClick reads
     * it.
     */
    double chongzhi = 0;

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	// Both pay buttons share this check. Empty or non-numeric text, an amount below chongzhi or an
	// amount above 50000 shows a toast and stops. With chongzhi at 21.0, "20" is rejected and "21"
	// passes. The text is sent as typed, not the parsed double.
	case R.id.daohang_layout:
	case R.id.daohang_layout1:
	    String string = mingzishuru.getText().toString();
	    if (string == null || string.equals("")) {
		Toast.makeText(context, "请输入充值金额", Toast.LENGTH_SHORT).show();
		return;
	    }
	    double amount;
	    try {
		amount = Double.parseDouble(string);
	    } catch (NumberFormatException e) {
		Toast.makeText(context, "请输入充值金额", Toast.LENGTH_SHORT).show();
		return;
	    }
	    if (amount < chongzhi) {
		Toast.makeText(context, "本次充值金额不能小于" + chongzhi + "元", Toast.LENGTH_SHORT).show();
		return;
	    }
	    if (amount > 50000.0) {
		Toast.makeText(context, "充值金额不能超过5万", Toast.LENGTH_SHORT).show();
		return;
	    }
	    // choose 3 matches none of these branches, so no request is made.
	    if (choose == 0) {
		gotozhifubao(string);
	    } else if (choose == 1) {
		gotoweixin(string);
	    }else if (choose == 2) {
		pay(string);
	    }
	    break;
	case R.id.houtui_layout:
	    if (task != null) {
		task.cancel();
	    }
	    finish();
	    break;
	// Each option row sets choose and repaints the three markers so that only the chosen one looks
	// selected: row 1 picks WeChat, row 2 Alipay, row 3 the pay() flow.
	case R.id.xingming_layout1:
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
	// Row 4 leaves all three markers unselected.
	case R.id.xingming_layout4:
	    choose = 3;
	    tuxuanze.setBackgroundResource(R.drawable.chongzhiweixuan);
	    tuxuanze1.setBackgroundResource(R.drawable.chongzhiweixuan);
	    tuxuanze2.setBackgroundResource(R.drawable.chongzhiweixuan);
	    break;
	default:
	    break;
	}

    }

    /**
     * Handles the plugin's end-of-payment broadcast. It copies every key of the JSON in the
     * "upPay.Rsp" extra into form fields, POSTs them to URL_PAY_NOTIFY off the main thread, and
     * toasts RetMsg from the reply, or the raw reply if RetMsg is missing. A failed post returns
     * null and shows nothing.
     */
    private void initPayecoPayBroadcastReceiver() {
	payecoPayBroadcastReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Only BROADCAST_PAY_END is acted on; this is the same action that pay() passes to the
		// plugin as "Broadcast".
		if (!BROADCAST_PAY_END.equals(action)) {
		    Log.e("test", "接收到广播，但与注册的名称不一致[" + action + "]");
		    return;
		}

		final String notifyParams = intent.getExtras().getString("upPay.Rsp");

		new AsyncTask<Void, Void, String>() {
		    @Override
		    protected String doInBackground(Void... params) {
			try {
			    JSONObject jsonObj = new JSONObject(notifyParams);
			    ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
			    Iterator<String> iter = jsonObj.keys();
			    while (iter.hasNext()) {
				String key = (String) iter.next();
				String value = jsonObj.getString(key);
				postParams.add(new BasicNameValuePair(key, value));
			    }
			    return httpComm(URL_PAY_NOTIFY, postParams);
			}
			catch (JSONException e1) {
			    e1.printStackTrace();
			} catch (Exception e1) {
			    e1.printStackTrace();
			}
			return null;
		    }

		    @Override
		    protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result == null) {
			    return;
			}
			try {
			    JSONObject jsonObj = new JSONObject(result);
			    if (jsonObj.has("RetMsg")) {
				Toast.makeText(NewzhifuBulterActivity.this, jsonObj.getString("RetMsg"), Toast.LENGTH_LONG).show();
			    } else {
				Toast.makeText(NewzhifuBulterActivity.this, "返回数据有误:" + result, Toast.LENGTH_LONG).show();
			    }
			} catch (JSONException e) {
			    e.printStackTrace();
			}
		    }
		}.execute();
	    }
	};
    }

    /**
     * Blocking UTF-8 form POST used by both background callers. It returns the body only on status
     * 200 and null otherwise, and I/O errors propagate to the caller. A new DefaultHttpClient is
     * made per call, and the finally block shuts down its connection manager on every path.
     */
    private String httpComm(String url, ArrayList<NameValuePair> postParams) throws UnsupportedEncodingException, IOException,
		    ClientProtocolException {
	String result = null;
	HttpPost httpPost = new HttpPost(url);
	UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postParams, "UTF-8");
	httpPost.setEntity(entity);
	DefaultHttpClient client = new DefaultHttpClient();
	try {
	    HttpResponse response = client.execute(httpPost);
	    int statusCode = response.getStatusLine().getStatusCode();
	    if (statusCode == 200) {
		result = EntityUtils.toString(response.getEntity());
	    } else {
		Log.e("test", "通讯发生异常，响应码[" + statusCode + "]");
		result = null;
	    }
	} finally {
	    client.getConnectionManager().shutdown();
	}
	return result;
    }

    /**
     * initPayecoPayBroadcastReceiver must run first so that there is a receiver to register for
     * BROADCAST_PAY_END.
     */
    private void registerPayecoPayBroadcastReceiver() {
	IntentFilter intentFilter = new IntentFilter();
	intentFilter.addAction(BROADCAST_PAY_END);
	intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
	registerReceiver(payecoPayBroadcastReceiver, intentFilter);
    }

    /**
     * Clearing the field makes a second call do nothing instead of unregistering twice.
     */
    private void unRegisterPayecoPayBroadcastReceiver() {
	if (payecoPayBroadcastReceiver != null) {
	    unregisterReceiver(payecoPayBroadcastReceiver);
	    payecoPayBroadcastReceiver = null;
	}
    }

    // 支付结果通知地址
    private static final String URL_PAY_NOTIFY = "http://10.123.54.66:81/Notify.do";
    /**
     * The plugin intent extra and the receiver filter share this action; they must match for the
     * result broadcast to arrive.
     */
    private static final String BROADCAST_PAY_END = "com.merchant.demo.broadcast";

    @Override
    protected void onDestroy() {
	super.onDestroy();
	// Ends the timer thread; onPause and onStop have already cancelled the task by this point.
	timer.cancel();
    }

    /**
     * Order flow through the payment plugin. The POST to HxServiceUrl.yinlian, carrying the
     * session's appmobile and apptoken, runs in doInBackground, and onPostExecute runs on the UI
     * thread. Any exception leaves order null, which is only logged.
     */
    public void pay(final String price) {
	if (loadinglayout != null && mengban != null) {
	    commonLoadingView.show();
	    mengban.setVisibility(View.VISIBLE);
	}
	new AsyncTask<Void, Void, String>() {
	    @Override
	    protected String doInBackground(Void... params) {
		String order = null;
		try {
		    ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
		    postParams.add(new BasicNameValuePair("money", "" + price));
		    postParams.add(new BasicNameValuePair("appmobile", BradaDexApplication.appmobile));
		    postParams.add(new BasicNameValuePair("apptoken", BradaDexApplication.apptoken));
		    postParams.add(new BasicNameValuePair("rechargetype", "1"));
		    postParams.add(new BasicNameValuePair("childtype", "carmid"));
		    postParams.add(new BasicNameValuePair("typeId", "" + typeId));
	
		    // 提交订单生成请求参数
		    order = httpComm(HxServiceUrl.yinlian, postParams);
		} catch (Exception e) {
		    Log.e("test", "下单失败，通讯发生异常", e);
		    e.printStackTrace();
		}
		return order;
	    }

	    @Override
	    protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The overlay is hidden and loadinglayout emptied on every outcome, before the result is
		// checked.
		handler.post(new Runnable() {
		    @Override
		    public void run() {
			if (loadinglayout != null && mengban != null) {
			    loadinglayout.removeAllViews();
			    loadinglayout.setVisibility(View.GONE);
			    mengban.setVisibility(View.GONE);
			}
		    }
		});
		if (result == null) {
		    Log.e("test", "下单失败！");
		    return;
		}
		JsonObject jsonToGoogleJsonObject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonToGoogleJsonObject != null) {
		    if (jsonToGoogleJsonObject.has("message")) {
			String myresult = jsonToGoogleJsonObject.get("message").toString();
			if (myresult.equals("\"success\"")) {
			    if (jsonToGoogleJsonObject.has("retXml")) {
				// retXml is mapped onto AppUser, and its merchant order id becomes the poll key so
				// getdata can track this order.
				AppUser user = (AppUser) JsonUtil.jsonToBean(jsonToGoogleJsonObject.get("retXml").toString(), AppUser.class);
				if (user == null) {
				    return;
				}
				// The plugin request is JSON built by hand from seven AppUser fields, with each
				// value put inside quotes unchanged.
				String upPayReq = "{";
				if (user != null) {
				    out_trade_no = user.getMerchOrderId();
				    upPayReq = "{\"Version\":" + ("\"" + user.getVersion() + "\",");
				    upPayReq += "\"MerchantId\":" + ("\"" + user.getMerchantId() + "\",");
				    upPayReq += "\"MerchOrderId\":" + ("\"" + user.getMerchOrderId() + "\",");
				    upPayReq += "\"Amount\":" + ("\"" + user.getAmount() + "\",");
				    upPayReq += "\"TradeTime\":" + ("\"" + user.getTradeTime() + "\",");
				    upPayReq += "\"OrderId\":" + ("\"" + user.getOrderId() + "\",");
				    upPayReq += "\"Sign\":" + ("\"" + user.getSign() + "\"}");
				}
				// The plugin receives the request, the action to broadcast when it finishes, and
				// an Environment flag.
				Intent intent = new Intent(NewzhifuBulterActivity.this, PayecoPluginLoadingActivity.class);
				intent.putExtra("upPay.Req", upPayReq);
				intent.putExtra("Broadcast", BROADCAST_PAY_END);
				intent.putExtra("Environment", "01");
				startActivity(intent);
			    }
			}
		    }
		}
	    }
	}.execute();
    }

}
