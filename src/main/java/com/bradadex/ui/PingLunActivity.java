/*
 * Reuses the part6_info layout as a form: the plain text is hidden and the input and action button
 * are shown. The button checks the trimmed text and sends it with the post id and the stored
 * credentials; only a reply whose message is exactly "success" finishes the page with RESULT_OK,
 * anything else shows a toast and keeps the input for another try.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CheYouModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 车友圈评论：对 "cheyoumodel" 这条动态发表评论（mobile/comment.json），成功后 RESULT_OK 返回。
 */
public class PingLunActivity extends BaseActivity implements View.OnClickListener {
	private CheYouModel model;
	private EditText info_input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_info);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		((TextView) findViewById(R.id.info_title)).setText("评论");
		findViewById(R.id.info_text).setVisibility(View.GONE);
		// May be null if the extra is missing; send then posts an empty id.
		model = (CheYouModel) getIntent().getSerializableExtra("cheyoumodel");
		info_input = (EditText) findViewById(R.id.info_input);
		info_input.setVisibility(View.VISIBLE);
		info_input.setHint("说点什么吧");
		Button send = (Button) findViewById(R.id.info_action);
		send.setText("发送");
		send.setVisibility(View.VISIBLE);
		send.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.info_action:
			String content = info_input.getText().toString().trim();
			// Whitespace-only input is rejected here, since the text was trimmed.
			if (TextUtils.isEmpty(content)) {
				Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			send(content);
			break;
		default:
			break;
		}
	}

	private void send(String content) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", model == null ? "" : model.getId() + "");
		params.put("content", content);
		CustomerHttpClient.execute(this, HxServiceUrl.FASONGPINGLUN, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String result) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);
								// toString on a Gson string element keeps the JSON quotes, hence
								// the comparison with a quoted "success"; a null object also shows
								// the failure toast.
								if (obj != null && obj.has("message") && obj.get("message").toString().equals("\"success\"")) {
									setResult(RESULT_OK);
									finish();
								} else {
									Toast.makeText(PingLunActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
								}
							}
						});
					}

					// These hooks do nothing, so only execute reports an outcome to the user.
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {
					}
				}, true);
	}
}
