/*
 * Edits the user's nickname on a shared layout whose title, label and hint are set in code. The
 * field is limited to 11 characters and prefilled from the "xinxishu" extra. Saving rejects empty
 * input, shows the loading view and sends the credentials and new name in a GET request. A
 * "success" reply returns the name under "USERNAME" with result code 12126 and finishes. Any other
 * message is shown as a toast. The loading view is hidden from both the success and the failure
 * callbacks. onResume and onPause report the screen to the analytics agent.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class GenggainameActivity extends BaseActivity implements View.OnClickListener {

	EditText mingzishuru;
	RelativeLayout baocun_layout;
	LinearLayout houtui_layout;
	private String xinxishu = "";
	TextView title, chexing_text;
	private CommonLoadingView1 commonLoadingView;
	private LinearLayout loadinglayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changename);
		findViews();
		setlinster();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent expects onResume and onPause to be called in pairs for each screen
		// session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void findViews() {
		houtui_layout = (LinearLayout) this.findViewById(R.id.houtui_layout);
		baocun_layout = (RelativeLayout) this.findViewById(R.id.baocun_layout);
		mingzishuru = (EditText) this.findViewById(R.id.mingzishuru);
		// The filter is set before the prefill, so setText also passes through it. A 15-character
		// extra would appear cut to its first 11 characters.
		mingzishuru.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		title = (TextView) this.findViewById(R.id.title);
		title.setText("更改昵称");
		chexing_text = (TextView) this.findViewById(R.id.chexing_text);
		chexing_text.setText("昵称");
		mingzishuru.setHint("输入昵称");
		xinxishu = this.getIntent().getStringExtra("xinxishu");
		if (!TextUtils.isEmpty(xinxishu)) {
			mingzishuru.setText(xinxishu);
		}
		loadinglayout = (LinearLayout) this.findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		// save shows this view, and the request callbacks hide it.
		commonLoadingView = new CommonLoadingView1(GenggainameActivity.this,
				loadinglayout, R.anim.loading_frame, "正在提交...");

	}

	private void setlinster() {
		houtui_layout.setOnClickListener(this);
		baocun_layout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.baocun_layout:
			save();
			break;
		case R.id.houtui_layout:
			finish();
			break;
		}

	}

	private void save() {
		// 保存吧
		final String name = mingzishuru.getText().toString();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
			return;

		}
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		upload(name);
		
		

	}

	private void upload(final String name) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("username", name);
		// context and handler are inherited fields. The callbacks post to handler before touching
		// views or finishing.
		CustomerHttpClient.execute(context, HxServiceUrl.XIUGAIYONGHUMING,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String responseString) {
						final JsonObject jsonbean = JsonUtil
								.jsonToGoogleJsonObject(responseString);
						if (jsonbean != null) {
							if (jsonbean.has("message")) {
								// Gson keeps the quotes, so success is matched as "\"success\"". A
								// failure message such as error is toasted with its quotes, as
								// "\"error\"".
								final String pageinfo = jsonbean.get("message")
										.toString();
								if (pageinfo.equals("\"success\"")) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											Intent intent = new Intent();
											intent.putExtra("USERNAME", name);
											GenggainameActivity.this
													.setResult(12126, intent);
											finish();
										}
									});
								} else {
									handler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context, pageinfo,
													Toast.LENGTH_SHORT).show();
										}
									});
								}

							}
						}
					}

					@Override
					public void executeSuccess() {
						// Hides the loading view whether or not the message was success. A reply
						// without a message key therefore only clears the loading view.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									commonLoadingView.hide();
								}

							}
						});

					}

					@Override
					public void executeFailure(String error) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									commonLoadingView.hide();
								}

							}
						});

					}
				}, false);
	}

}
