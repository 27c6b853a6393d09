/*
 * Sends a check-in request as soon as the page is created and shows the server's answer in the
 * info text view of the shared layout. onCreate builds the request from the app-wide mobile and
 * token plus fixed num and type values. The HTTP callbacks post their work to the UI thread, and
 * show() turns the JSON reply into display text. A network failure and a reply without isSuccess
 * both end in the same retry message.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 峰会签到：扫到签到码（QrScan.json?type=1）后打开，向 mobile/fh/QrScan.json 提交签到，
 * 显示签到结果（姓名、胸卡编号、房间号），与 MainPageActivity1 的扫码签到同一接口。
 */
public class FenghuiQiandaoActivity extends BaseActivity implements View.OnClickListener {
	private TextView info_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_info);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		((TextView) findViewById(R.id.info_title)).setText("峰会签到");
		info_text = (TextView) findViewById(R.id.info_text);
		// This placeholder stays until a callback replaces it. executeSuccess is empty, so only
		// execute or executeFailure changes the text.
		info_text.setText("正在签到...");
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("num", "1");
		map.put("type", "1");
		CustomerHttpClient.execute(this, HxServiceUrl.QRSCAN, map, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String json) {
						// The TextView is only touched from the UI thread, so the reply is handed
						// over with runOnUiThread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								show(json);
							}
						});
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								info_text.setText("签到失败，请稍后再试");
							}
						});
					}
				}, false);
	}

	private void show(String json) {
		JsonObject obj = JsonUtil.jsonToGoogleJsonObject(json);
		if (obj == null || !obj.has("isSuccess")) {
			info_text.setText("签到失败，请稍后再试");
			return;
		}
		StringBuilder sb = new StringBuilder();
		// A missing message leaves the text starting empty. In that case a successful reply with
		// userName begins with a line break.
		sb.append(obj.has("message") ? obj.get("message").getAsString() : "");
		// Person details are added only when isSuccess is "1". A reply with isSuccess "0" and a
		// message shows just that message.
		if ("1".equals(obj.get("isSuccess").getAsString())) {
			if (obj.has("userName")) {
				sb.append("\n姓名：").append(obj.get("userName").getAsString());
			}
			if (obj.has("id")) {
				sb.append("\n胸卡编号：").append(obj.get("id").getAsString());
			}
			if (obj.has("roomNumber")) {
				sb.append("\n房间号：").append(obj.get("roomNumber").getAsString());
			}
		}
		info_text.setText(sb.toString());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fanhuilayout) {
			finish();
		}
	}
}
