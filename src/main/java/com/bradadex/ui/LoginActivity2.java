/*
 * Sends a bind request built from the mimashuru field, the application's stored mobile number and
 * its app token, then reacts to the JSON reply. The request goes out as a GET through
 * CustomerHttpClient, and the reply string comes back in the callback's execute. From there,
 * result parses it and posts each Toast or finish to the handler. The back control returns an
 * intent flagged "iscancel" to the caller, and baocun_layout, hidden at startup, would open
 * RegeditActivity. onResume and onPause pair the push-service and statistics tracking calls.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.ErrorModel;
import com.bradadex.model.ResultObject;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Map;

// 用户登陆成功 后 给用户绑定
public class LoginActivity2 extends BaseActivity implements View.OnClickListener {
	RelativeLayout baocun_layout;
	LinearLayout houtui_layout;
	RelativeLayout tijiao_layout;
	private ResultObject resultobject;
	EditText mingzishuru;
	EditText mimashuru;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.denglu_layout1);
		// findviews must run before setlinters, because the listeners are attached to the views it
		// looks up; in the other order setlinters would dereference null fields.
		findviews();
		setlinters();
	}

	private void findviews() {
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		baocun_layout = (RelativeLayout) findViewById(R.id.baocun_layout);
		mingzishuru = (EditText) findViewById(R.id.mingzishuru);
		mimashuru = (EditText) findViewById(R.id.mimashuru);
		tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
		// INVISIBLE rather than GONE, so the view keeps its space in the layout.
		baocun_layout.setVisibility(View.INVISIBLE);
	}

	private void setlinters() {
		houtui_layout.setOnClickListener(this);
		baocun_layout.setOnClickListener(this);
		tijiao_layout.setOnClickListener(this);

	}

	private void login() {

		// Only mimashuru is checked; when its text is null or empty a toast is shown and no
		// request is sent.
		if (TextUtils.isEmpty(mimashuru.getText())) {
			Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
		} else {
			// The trimmed text is sent as loginName, alongside the stored mobile and apptoken.
			String pwd = mimashuru.getText().toString().trim();
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("loginName", pwd);
			// 提交绑定请求
			CustomerHttpClient.execute(context,
					"http://203.0.113.10/mobile/appbind.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(String result) {
							// Only the raw result string is acted on; the success and failure
							// callbacks below do nothing.
							LoginActivity2.this.result(result);
						}

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String error) {

						}
					}, true);
		}
	}

	private void result(String result) {
		final JsonObject jsonobject = JsonUtil
				.jsonToGoogleJsonObject(result);
		// 如果返回值正常
		if (jsonobject != null && jsonobject.has("message")) {
			// Gson's toString keeps the JSON quotes around a string, so {"message":"success"}
			// yields "\"success\"", which is the literal compared here.
			if (jsonobject.get("message").toString().equals("\"success\"")) {
				// The Toast and finish are posted to the handler so they run there rather than
				// inside the HTTP callback.
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(LoginActivity2.context, "绑定成功,等待审核",
								Toast.LENGTH_SHORT).show();

						finish();
					}
				});
			} else {
				// Any other message reads appNewsVo, maps it to ErrorModel and shows its errMsg; a
				// null parse or a reply without message falls through with no feedback.
				handler.post(new Runnable() {
					@Override
					public void run() {
						String pageinfo1 = jsonobject.get("appNewsVo")
								.toString();
						ErrorModel page = (ErrorModel) JsonUtil.jsonToBean(pageinfo1,ErrorModel.class);
						Toast.makeText(LoginActivity2.context,
								page.getErrMsg(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.houtui_layout:
			Intent i = new Intent();
			// The caller can read "iscancel" as true from the result to tell that the user backed
			// out.
			i.putExtra("iscancel", true);
			setResult(RESULT_OK, i);
			finish();
			break;
		case R.id.baocun_layout:
			Intent intent = new Intent(LoginActivity2.this, RegeditActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.tijiao_layout:
			login();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
		StatService.onPause(this);
	}
}
