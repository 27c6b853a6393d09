/*
 * Collects free-text feedback and sends it with the stored mobile number and app token as a GET
 * request to the feedback endpoint. The submit button first checks that text was entered, and only
 * then does tijiao build the parameters. CustomerHttpClient hands the raw reply to execute, which
 * parses it and decides on the UI thread whether to close the screen. Umeng analytics session
 * tracking is paused and resumed together with the activity.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class YijianFanKuiActivity extends BaseActivity {

	private RelativeLayout fanhuilayout;
	private EditText shuru;
	private RelativeLayout tijiaolayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yijianlayout);
		init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Kept paired with the onResume call so analytics sessions open and close together with
		// the screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void init() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		shuru = (EditText) findViewById(R.id.shuru);
		tijiaolayout = (RelativeLayout) findViewById(R.id.tijiaolayout);
		tijiaolayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only an entirely empty field is rejected; text made of spaces alone passes and
				// is sent as typed.
				if (TextUtils.isEmpty(shuru.getText().toString())) {
					showToast("请先输入建议", 0);
				} else {
					tijiao();
				}
			}
		});
	}

	private void tijiao() {
		// All three values are sent as query parameters, since the request method is GET.
		Map params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("feedback", shuru.getText().toString() + "");
		CustomerHttpClient.execute(
				YijianFanKuiActivity.this,
				HxServiceUrl.savefeedback,
				params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
					}

					@Override
					public void execute(String result) {
						final JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
						// The toast and finish() are run through runOnUiThread before they touch
						// the screen. A failure (an empty reply follows every failure) keeps the
						// screen open, so the typed text is kept.
						YijianFanKuiActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// JsonElement.toString gives the JSON form including the quotes,
								// so a reply of {"message":"success"} yields "\"success\"" and
								// matches; any other message, a missing field or an unparsed reply
								// falls to the failure toast.
								if (json != null && json.has("message")
										&& json.get("message").toString().equals("\"success\"")) {
									showToast("提交成功", 0);
									finish();
								} else {
									showToast("提交失败", 0);
								}
							}
						});
					}

					@Override
					public void executeFailure(String error) {
					}
				});
	}

}
