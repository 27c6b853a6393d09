/*
 * Turns an HxPayModel plus optional extra parameters into a server order, then passes the returned
 * order data to the Alipay or WeChat SDK. Callers must set the model, and optionally setOtherMap
 * and registerLister, before the user taps a payment method, because params() reads those fields
 * at tap time. The paying flag is shared across all paths: order() sets it, and each ending clears
 * it on the UI thread. Cancel, order failure and any Alipay status except 9000 call paycancel; a
 * successful WeChat handoff calls neither listener method.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 统一支付弹窗：显示订单名称和金额，选择支付宝或微信支付。
 * 下单请求发给服务器，支付交给支付SDK；只有支付宝返回9000时才回调 paysuccess，
 * 其余情况（取消、失败、微信不可用）回调 paycancel。
 */
public class HxPayPopWindow extends PopupWindow implements View.OnClickListener {

	/** 支付结果回调 */
	public interface SuccessListener {
		void paysuccess();

		void paycancel();
	}

	private Activity activity;
	private HxPayModel hxPayModel;
	private SuccessListener listener;
	private Map<String, ? extends Object> otherMap;
	private TextView hxpay_price;
	private TextView hxpay_des;
	/**
	 * Set while an order is in progress. Taps on either method are ignored until an outcome clears
	 * the flag.
	 */
	private boolean paying = false;

	public HxPayPopWindow(Activity activity) {
		super(activity);
		this.activity = activity;
		View view = LayoutInflater.from(activity).inflate(R.layout.hx_pay_popwindow, null);
		hxpay_price = (TextView) view.findViewById(R.id.hxpay_price);
		hxpay_des = (TextView) view.findViewById(R.id.hxpay_des);
		view.findViewById(R.id.hxpay_zhifubao).setOnClickListener(this);
		view.findViewById(R.id.hxpay_weixin).setOnClickListener(this);
		view.findViewById(R.id.hxpay_cancel).setOnClickListener(this);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// A touch outside can close the window; that path calls neither listener method.
		setOutsideTouchable(true);
	}

	public void registerLister(SuccessListener listener) {
		this.listener = listener;
	}

	/** 额外的下单参数（如 id），原样带给下单接口 */
	public void setOtherMap(Map<String, ? extends Object> otherMap) {
		this.otherMap = otherMap;
	}

	public void sethxPayModel(HxPayModel hxPayModel) {
		this.hxPayModel = hxPayModel;
		if (hxPayModel == null) {
			return;
		}
		// 标题保持布局的“确认支付”：调用方只给 childType 这样的代码，不给名称
		String price = !TextUtils.isEmpty(hxPayModel.getPayMoney()) ? hxPayModel.getPayMoney() : hxPayModel.getPrice();
		// PayMoney is used when non-empty, otherwise Price. For example, payMoney "" and price
		// "99" shows "¥99", and both empty shows nothing.
		hxpay_price.setText(TextUtils.isEmpty(price) ? "" : "¥" + price);
		hxpay_des.setText(hxPayModel.getDes());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hxpay_zhifubao:
			// Each method uses its own order endpoint, and the boolean tells the callback which
			// SDK receives the data.
			order(HxServiceUrl.newchongzhi, true);
			break;
		case R.id.hxpay_weixin:
			order(HxServiceUrl.newchongzhi1, false);
			break;
		case R.id.hxpay_cancel:
			dismiss();
			// The cancel button closes the window first and then reports paycancel.
			cancel();
			break;
		default:
			break;
		}
	}

	/** 下单参数：订单信息来自 HxPayModel，加上 otherMap */
	private Map<String, String> params() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		if (hxPayModel != null) {
			// This is the same price choice as the display, so the amount sent matches the amount
			// shown.
			String price = !TextUtils.isEmpty(hxPayModel.getPayMoney()) ? hxPayModel.getPayMoney() : hxPayModel.getPrice();
			params.put("money", price);
			params.put("type", hxPayModel.getType());
			params.put("typeId", hxPayModel.getTypeId());
			params.put("childType", hxPayModel.getChildType());
			params.put("app4sId", hxPayModel.getApp4sId());
			params.put("paytype", hxPayModel.getPaytype());
			params.put("from", hxPayModel.getFrom());
		}
		if (otherMap != null) {
			for (Map.Entry<String, ? extends Object> e : otherMap.entrySet()) {
				// Extras are converted to strings and put last, so a key that also comes from the
				// model is overwritten by the otherMap value.
				params.put(e.getKey(), String.valueOf(e.getValue()));
			}
		}
		return params;
	}

	private void order(String url, final boolean zhifubao) {
		if (paying) {
			return;
		}
		paying = true;
		CustomerHttpClient.execute(activity, url, params(), CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String content) {
						// data stays null if the reply is not JSON or has no data field. Both null
						// and empty data lead to failed().
						String data = null;
						try {
							JSONObject datas = new JSONObject(content);
							if (datas.has("data")) {
								data = datas.getString("data").trim();
							}
						} catch (Exception e) {
						}
						if (TextUtils.isEmpty(data)) {
							failed(activity.getString(R.string.hxpay_failed));
						} else if (zhifubao) {
							alipay(data);
						} else {
							weixinpay(data);
						}
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {
						failed(activity.getString(R.string.hxpay_failed));
					}
				}, true);
	}

	/** 支付宝：必须异步调用，结果回到主线程 */
	private void alipay(final String orderinfo) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(orderinfo, true);
				final String resultStatus = new PayResult(result).getResultStatus();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Reset for every Alipay outcome, success or not, before the window
						// closes.
						paying = false;
						dismiss();
						// Only status 9000 counts as success. Status 8000 shows the "confirming"
						// toast but, like any other status, still calls paycancel.
						if (TextUtils.equals(resultStatus, "9000")) {
							if (listener != null) {
								listener.paysuccess();
							}
						} else {
							Toast.makeText(activity, TextUtils.equals(resultStatus, "8000")
									? R.string.hxpay_confirming : R.string.hxpay_failed, Toast.LENGTH_SHORT).show();
							cancel();
						}
					}
				});
			}
		}).start();
	}

	/** 微信：服务器返回预支付单（xml），交给微信客户端；结果由微信回调页面处理 */
	private void weixinpay(String xml) {
		// decodeXml never throws. On bad input it returns whatever it parsed before the error,
		// which may be nothing.
		Map<String, String> ren = decodeXml(xml);
		PayReq req = new PayReq();
		req.appId = ren.get("appid");
		// Two tag spellings are accepted: partnerid is checked before mch_id, and noncestr before
		// nonce_str.
		req.partnerId = ren.get("partnerid") != null ? ren.get("partnerid") : ren.get("mch_id");
		req.prepayId = ren.get("prepay_id");
		// The package value is built from prepay_id rather than read from the xml.
		req.packageValue = "prepay_id=" + ren.get("prepay_id");
		req.nonceStr = ren.get("noncestr") != null ? ren.get("noncestr") : ren.get("nonce_str");
		req.timeStamp = ren.get("timestamp");
		req.sign = ren.get("sign");
		IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
		msgApi.registerApp(req.appId);
		// If sendReq returns false, failed() runs and ends in paycancel. If it returns true, the
		// window only closes and no listener method is called.
		if (!msgApi.sendReq(req)) {
			failed(activity.getString(R.string.hxpay_no_weixin));
		} else {
			// weixinpay is reached from the HTTP callback, so closing the window is posted to the
			// UI thread, as the other endings are.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					paying = false;
					dismiss();
				}
			});
		}
	}

	private Map<String, String> decodeXml(String content) {
		Map<String, String> xml = new HashMap<String, String>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(content));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				// The root xml element is skipped. Every other start tag maps its name to its
				// text, and a repeated tag name keeps the last value.
				if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
					xml.put(parser.getName(), parser.nextText());
				}
				event = parser.next();
			}
		} catch (Exception e) {
		}
		return xml;
	}

	private void failed(final String msg) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Every failure path resets paying, shows a toast, closes the window and then
				// reports paycancel.
				paying = false;
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				dismiss();
				cancel();
			}
		});
	}

	/**
	 * Does nothing when no listener was registered.
	 */
	private void cancel() {
		if (listener != null) {
			listener.paycancel();
		}
	}
}
