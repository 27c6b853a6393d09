/*
 * Fetches one find-car order by the id passed as dingdanhao and prints each of its plain fields as
 * a "key：value" line. onCreate sends the GET request. The reply is posted to the UI thread, where
 * show picks the order object out of it and fills info_text.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 找车服务订单详情：按 "dingdanhao" 请求 mobile/findcarordersdetail.json，逐项显示订单内容。
 */
public class ZhaochedingdanActivity extends BaseActivity implements View.OnClickListener {
	private TextView info_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_info);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		((TextView) findViewById(R.id.info_title)).setText("订单详情");
		info_text = (TextView) findViewById(R.id.info_text);
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", "" + getIntent().getStringExtra("dingdanhao"));
		CustomerHttpClient.execute(this, HxServiceUrl.ZHAOCHEDINGDANXIANGQING, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String result) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								show(result);
							}
						});
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {
					}
				}, true);
	}

	/** 订单对象是返回里第一个对象（没有时是返回本身），列出它的文字字段 */
	private void show(String result) {
		StringBuilder sb = new StringBuilder();
		try {
			JSONObject obj = new JSONObject(result);
			JSONObject order = obj;
			Iterator<String> keys = obj.keys();
			// Takes the first value, in key order, that is itself an object, and falls back to the
			// top-level object when none is; e.g. {"code":0,"data":{...}} yields data, while a
			// flat {"id":1,"name":"x"} is listed as it is.
			while (keys.hasNext()) {
				JSONObject o = obj.optJSONObject(keys.next());
				if (o != null) {
					order = o;
					break;
				}
			}
			Iterator<String> it = order.keys();
			while (it.hasNext()) {
				String k = it.next();
				Object v = order.opt(k);
				// Nested objects, arrays, booleans and JSON null are skipped, so only strings and
				// numbers are printed.
				if (v instanceof String || v instanceof Number) {
					sb.append(k).append("：").append(v).append('\n');
				}
			}
		} catch (Exception e) {
		}
		// The empty message covers a reply that cannot be parsed, an empty order and an order with
		// no string or number fields.
		info_text.setText(sb.length() == 0 ? "暂无订单信息" : sb.toString());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fanhuilayout) {
			finish();
		}
	}
}
