/*
 * Runs the login as two requests: fasong asks for a code and starts a one-second Timer counting
 * recLen down from 60, and tijiao sends the number and code, with result handling the reply
 * through handler. On success saveLogin writes the credentials; if the reply names a chat account,
 * the HxMessageManager login runs next, and loginDone follows whether it succeeds or fails.
 * loginDone sets RESULT_OK, then either acts on loginParams' loginType or runs a common jump, and
 * finishes. Leaving without logging in for loginType "9" broadcasts ACTION_TUICHU.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.hxmessage.HxMessageManager;
import com.hx.hxmessage.listener.MessageCallBack;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.ErrorModel;
import com.bradadex.model.LoginParamsBean;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.SPUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录页：手机号 + 短信验证码登录（mobile/loginCode.json 发码，mobile/applogin.json 登录）。
 * 登录成功后把 appmobile/apptoken/apphxid 放到 application 和 "cheyouquan" 偏好里，记下已同意隐私政策（页面上写明登录即同意），
 * 登录环信，再按 loginParams 跳转或 setResult(RESULT_OK) 返回。
 */
public class ToolLogin extends BaseActivity implements View.OnClickListener {
	/**
	 * Broadcast actions: the first after a successful chat login, the second for loginType "119",
	 * the third when leaving with loginType "9".
	 */
	private static final String ACTION_MESSAGE = "com.bradadex.shoumessage";
	private static final String ACTION_YIKOUJIA = "com.bradadex.yikoujia";
	private static final String ACTION_TUICHU = "com.bradadex.tuichumessage";
	EditText shoujihaoshuru, yanzhengmashuru;
	TextView fasong, tijiao_layout;
	private RelativeLayout fanhuilayout;
	private LoginParamsBean loginParamsBean;
	private boolean istijiao = false;// 是否正在提交，防止重复提交
	/**
	 * At most one countdown runs: fasong cancels the old Timer before scheduling a new one, and
	 * onDestroy cancels it.
	 */
	private Timer timer;
	/**
	 * Seconds left; the Timer thread decrements it and timeHandler shows it, and each new send
	 * resets it to 60.
	 */
	private int recLen = 60;

	// 每秒刷新倒计时，结束后恢复为"再次发送"
	private Handler timeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// From 60 the first tick shows "59秒", the sixtieth "0秒", and the sixty-first takes
			// recLen to -1, cancels the Timer and restores the button text, so the send click is
			// accepted again.
			fasong.setText(recLen + "秒");
			if (recLen < 0) {
				timer.cancel();
				fasong.setText("再次发送");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wxbindlogin);
		BradaDexApplication.add(this);
		// Optional; null means no follow-up action after login, just finish.
		loginParamsBean = (LoginParamsBean) getIntent().getSerializableExtra("loginParams");
		shoujihaoshuru = (EditText) findViewById(R.id.shoujihaoshuru);
		yanzhengmashuru = (EditText) findViewById(R.id.yanzhengmashuru);
		fasong = (TextView) findViewById(R.id.fasong);
		tijiao_layout = (TextView) findViewById(R.id.tijiao_layout);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fasong.setOnClickListener(this);
		tijiao_layout.setOnClickListener(this);
		fanhuilayout.setOnClickListener(this);
		findViewById(R.id.rl1).setOnClickListener(this);
		findViewById(R.id.rl2).setOnClickListener(this);
		// Prefills the stored mobile, if any.
		if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
			shoujihaoshuru.setText(BradaDexApplication.appmobile);
		}
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		back();
	}

	private void back() {
		// Only loginType "9" broadcasts on the way out; other callers see the page finish without
		// a result set.
		if (loginParamsBean != null && "9".equals(loginParamsBean.getLoginType())) {
			sendBroadcast(new Intent(ACTION_TUICHU));
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			back();
			break;
		case R.id.rl1:
			shoujihaoshuru.setText("");
			break;
		case R.id.rl2:
			yanzhengmashuru.setText("");
			break;
		case R.id.fasong: {// 发送验证码
			String shoujihao = shoujihaoshuru.getText().toString().trim();
			if (!isMobile(shoujihao)) {
				Toast.makeText(this, "请正确输入11位手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			String fssc = fasong.getText().toString();
			// The button text doubles as the countdown state: while it ends in "秒" a new code is
			// refused.
			if (fssc.endsWith("秒")) {
				return;// 倒计时中
			}
			recLen = 60;
			fasong(shoujihao);
			break;
		}
		case R.id.tijiao_layout: {// 验证提交
			String value = yanzhengmashuru.getText().toString().trim();
			String shoujihao = shoujihaoshuru.getText().toString().trim();
			if (!isMobile(shoujihao)) {
				Toast.makeText(this, "请正确输入11位手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(value)) {
				Toast.makeText(this, "请先输入验证码", Toast.LENGTH_SHORT).show();
				return;
			}
			// istijiao blocks a second submit until the reply or a failure comes back.
			if (!istijiao) {
				istijiao = true;
				tijiao(value, shoujihao);
				census(200);
			}
			break;
		}
		default:
			break;
		}
	}

	private void fasong(String shoujihao) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phoNum", shoujihao);
		params.put("code", MD5.md5(BradaDexApplication.appmobile + "APP-LOGINCODE-VERIFY"));
		CustomerHttpClient.execute(this, HxServiceUrl.CHEYOUQUANDENGLU1, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String json) {
						JsonObject obj = JsonUtil.jsonToGoogleJsonObject(json);
						// Only a non-success reply carrying loginVo shows its error text; a
						// success reply and a failed request show nothing.
						if (obj != null && obj.has("message") && !obj.get("message").toString().equals("\"success\"")
								&& obj.has("loginVo")) {
							final ErrorModel page = (ErrorModel) JsonUtil.jsonToBean(obj.get("loginVo").toString(), ErrorModel.class);
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(ToolLogin.this, "" + page.getErrMsg(), Toast.LENGTH_SHORT).show();
								}
							});
						}
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String reason) {
					}
				}, false);
		// The countdown starts as soon as the request is issued, whatever its outcome.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				recLen--;
				// The Timer runs on its own thread, so the view update is handed to timeHandler.
				timeHandler.sendEmptyMessage(1);
			}
		}, 1000, 1000);
	}

	/** 上传手机号和验证码登录 */
	private void tijiao(String value, final String shoujihao) {
		hideSoftKeyboard();
		Map<String, String> params = new HashMap<String, String>();
		params.put("phoNum", shoujihao);
		params.put("code", value);
		params.put("phoneType", "android");
		params.put("deviceToken", szImei + "");
		CustomerHttpClient.execute(this, HxServiceUrl.CHEYOUQUANDENGLU2, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String json) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								// Cleared before result runs so a failed login can be resubmitted
								// straight away.
								istijiao = false;
								result(json, shoujihao);
							}
						});
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String reason) {
						// Reset so the user can try again after a failed request.
						istijiao = false;
					}
				}, true);
	}

	/** message 为 "success" 时保存登录信息，其余情况提示错误信息 */
	void result(String json, final String shoujihao) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(json);
		// A null object or a reply without "message" ends here, leaving both inputs as they are.
		if (jsonobject == null || !jsonobject.has("message")) {
			Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// Gson keeps the quotes when a string element is turned to text, so the comparison is with
		// the quoted word.
		if (!jsonobject.get("message").toString().equals("\"success\"")) {
			String msg = "登录失败";
			if (jsonobject.has("loginVo") && jsonobject.get("loginVo").isJsonObject()) {
				ErrorModel page = (ErrorModel) JsonUtil.jsonToBean(jsonobject.get("loginVo").toString(), ErrorModel.class);
				if (page != null && !TextUtils.isEmpty(page.getErrMsg())) {
					msg = page.getErrMsg();
				}
			}
			// The code field is cleared so the next attempt needs a fresh entry; the number stays.
			yanzhengmashuru.setText("");
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			return;
		}
		JsonObject loginVo = jsonobject.has("loginVo") && jsonobject.get("loginVo").isJsonObject()
				? jsonobject.getAsJsonObject("loginVo") : null;
		// A success reply still fails without a non-null loginVo.apptoken, and nothing is saved in
		// that case.
		if (loginVo == null || !loginVo.has("apptoken") || loginVo.get("apptoken").isJsonNull()) {
			Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// appuser is parsed before anything is saved, so a bad user object aborts the login with
		// no credentials stored.
		if (jsonobject.has("appuser")) {
			try {
				User appuser = (User) JsonUtil.jsonToBean(jsonobject.get("appuser").toString(), User.class);
				BradaDexApplication.vipstate = appuser.getVipState();
				BradaDexApplication.userinfo = appuser;
			} catch (Exception e) {
				Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if (jsonobject.has("redlist")) {
			// Stored with every double quote removed from its JSON text.
			getSharedPreferences("user", MODE_PRIVATE).edit()
					.putString("redList", jsonobject.get("redlist").toString().replaceAll("\"", "")).commit();
		}
		final String apptoken = loginVo.get("apptoken").getAsString();
		// A missing or null huanxinid becomes an empty string.
		final String huanxinzhanghao = jsonobject.has("huanxinid") && !jsonobject.get("huanxinid").isJsonNull()
				? jsonobject.get("huanxinid").getAsString() : "";
		// Saved before the chat login, so the app counts as logged in even if that login fails.
		saveLogin(apptoken, shoujihao, huanxinzhanghao);
		// Without a chat account the login completes at once.
		if (TextUtils.isEmpty(huanxinzhanghao)) {
			loginDone();
			return;
		}
		// 登录环信（消息），成功与否都算登录完成
		HxMessageManager.getInstance().login(huanxinzhanghao, MD5.md5(huanxinzhanghao + "hx2carhuanxin"),
				new MessageCallBack() {
					@Override
					public void onSuccess() {
						// A successful chat login also broadcasts before loginDone is posted
						// through runOnUiThread, which the error path does as well.
						sendBroadcast(new Intent(ACTION_MESSAGE));
						runOnUiThread(new Runnable() {
							public void run() {
								loginDone();
							}
						});
					}

					@Override
					public void onProgress(int progress, String status) {
					}

					@Override
					public void onError(int code, String message) {
						runOnUiThread(new Runnable() {
							public void run() {
								loginDone();
							}
						});
					}
				});
	}

	/** 把appmobile,apptoken放到application和偏好中 */
	private void saveLogin(String apptoken, String shoujihao, String huanxinzhanghao) {
		islogin = true;
		BradaDexApplication.apptoken = apptoken;
		BradaDexApplication.appmobile = shoujihao;
		BradaDexApplication.apphxid = huanxinzhanghao;
		SharedPreferences sp = getSharedPreferences("cheyouquan", MODE_PRIVATE);
		// commit writes synchronously, so the values are stored before this returns.
		sp.edit().putString("apptoken", apptoken).putString("appmobile", shoujihao)
				.putString("apphxid", huanxinzhanghao).commit();
		SPUtils.saveBoolean(this, "isagree_privocy", true);// 登录即同意用户协议和隐私政策
	}

	private void loginDone() {
		// The chat callback can arrive after the page has finished; then nothing more happens.
		if (isFinishing()) {
			return;
		}
		Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
		String type = getIntent().getStringExtra("type");
		if ("xiaoxi".equals(type)) {
			BradaDexApplication.cheyou = true;
		}
		// Set before any branch, so every caller that started this page for a result gets
		// RESULT_OK.
		setResult(RESULT_OK);
		LoginParamsBean loginParams = loginParamsBean;
		if (loginParams == null) {
			finish();
			return;
		}
		// Without a jumpType the loginType decides; a type with no branch here just finishes.
		if (TextUtils.isEmpty(loginParams.getJumpType())) {
			// 登录成功，判断是哪里过来的，需要跳转
			if ("9".equals(loginParams.getLoginType())) {
				MainTabActivity.islogin = true;
			} else if ("119".equals(loginParams.getLoginType())) {
				sendBroadcast(new Intent(ACTION_YIKOUJIA));
			} else if ("163".equals(loginParams.getLoginType())) {
				startActivity(new Intent(this, NewPersonGiftActivity.class));
			} else if ("162".equals(loginParams.getLoginType())) {
				census(631);
			} else if ("125".equals(loginParams.getLoginType())) {
				startActivity(new Intent(this, HeTongTiaoKuanActivity.class));
			}
		} else {
			// 普通的跳转
			CommonJumpParams jumpParams = new CommonJumpParams(this, loginParams.getJumpType());
			jumpParams.setClickType(loginParams.getClickType());
			ActivityJumpUtil.commonJump(jumpParams);
		}
		finish();
	}
}
