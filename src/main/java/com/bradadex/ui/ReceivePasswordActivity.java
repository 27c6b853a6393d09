/*
 * Runs a two-step password-recovery screen against one endpoint. Tapping the send button requests
 * an SMS code for the typed account (flag 0). Submitting then sends the account and code (flag 1),
 * and a "success" reply opens NewPasswordActivity. Each send also starts a one-second Timer whose
 * task decrements recLen and posts message 1 to handler, which writes the countdown into
 * queding_text. The text of that label is the state onClick reads to decide whether another send
 * is allowed. onDestroy stops the timer and drops queued ticks.
 */
package com.bradadex.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.bradadex.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ReceivePasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout bangzhu;
	private LinearLayout houtui_layout;
	private EditText shoujihaomashuru;
	EditText yanzhengmashuru;
	RelativeLayout fasong;
	private RelativeLayout tijiao_layout;
	private String phone = "";
	TextView queding_text;
	Timer timer = null;
	TimerTask task = null;
	/**
	 * Seconds left in the countdown; it starts at 60 and is reset to 60 only on the resend path.
	 */
	private int recLen = 60;
	/**
	 * Created while the activity is constructed, so it runs on the main thread; the timer thread
	 * reaches the views only through the messages it sends here.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				queding_text.setText(recLen + "秒");
				// The count is written first and replaced once it goes negative, so no negative
				// value stays on screen. Starting from 60, the 61st tick (about 61 s after
				// sending) makes recLen -1, cancels the timer and shows the resend label.
				if (recLen < 0) {
					timer.cancel();
					queding_text.setText("再次发送");
				}
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retrievepassword);
		BradaDexApplication.add(this);
		findviews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// timer stays null until the first send, so the check avoids a NullPointerException when
		// no code was ever requested.
		if (timer != null) {
			timer.cancel();
		}
		// Removes ticks already queued before the cancel, so they cannot update views after the
		// activity is gone.
		handler.removeMessages(1);
		super.onDestroy();
	}

	private void findviews() {
		bangzhu = (RelativeLayout) findViewById(R.id.bangzhu);
		bangzhu.setOnClickListener(this);
		tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
		tijiao_layout.setOnClickListener(this);
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		shoujihaomashuru = (EditText) findViewById(R.id.shoujihaomashuru);
		yanzhengmashuru = (EditText) findViewById(R.id.yanzhengmashuru);
		fasong = (RelativeLayout) findViewById(R.id.fasong);
		fasong.setOnClickListener(this);
		queding_text = (TextView) findViewById(R.id.queding_text);
		// The label must start as the initial text, because onClick allows the first send only
		// when it reads exactly that string.
		yanzhengmashuru.setText("");
		queding_text.setText("获取验证码");

		// Clears the hint while the code field has focus and restores it when focus leaves.
		yanzhengmashuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					yanzhengmashuru.setHint("");
				} else {
					yanzhengmashuru.setHint("获取验证码");
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bangzhu:
			callPhone("00000000000");
			break;
		case R.id.tijiao_layout:
			tijiao();
			break;
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.fasong:
			// Only emptiness of the trimmed account is checked here; its format is left to the
			// server.
			String trim20 = shoujihaomashuru.getText().toString().trim();
			if (trim20 == null || trim20.equals("")) {
				Toast.makeText(context, "请先输入正确的华夏账号", Toast.LENGTH_SHORT)
						.show();
				break;
			} else {
				// Moves focus to the code field so the user can type the code as soon as it is
				// requested.
				yanzhengmashuru.setFocusable(true);
				yanzhengmashuru.setFocusableInTouchMode(true);
				yanzhengmashuru.requestFocus();
			}
			// The label decides what happens: the initial text means a first send, and the resend
			// text means reset and send. Any countdown text such as "59秒" matches neither branch,
			// so taps during the countdown only move focus.
			String queding_text_qian = queding_text.getText().toString();
			if (queding_text_qian.equals("获取验证码")
					|| queding_text_qian == "获取验证码") {
				// A cancelled Timer cannot schedule again, so each send builds a new one; the task
				// built here is scheduled at the end of fasong.
				if (timer != null) timer.cancel();
				timer = new Timer();
				task = new TimerTask() {
					public void run() {
						recLen--;
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}
				};
				fasong(trim20);
			} else if (queding_text_qian.equals("再次发送")
					|| queding_text_qian == "再次发送") {
				// Restarts the countdown from 60 before the new timer begins ticking.
				recLen = 60;
				if (timer != null) timer.cancel();
				timer = new Timer();
				task = new TimerTask() {
					public void run() {
						recLen--;
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}
				};
				fasong(trim20);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Requires both fields to be non-empty, then verifies the code with flag 1 and moves on only
	 * when the server answers "success".
	 */
	private void tijiao() {
		final String numberstr = shoujihaomashuru.getText().toString().trim();
		final String gzstr = yanzhengmashuru.getText().toString().trim();
		if (TextUtils.isEmpty(numberstr)) {
			Toast.makeText(context, "请先输入华夏账号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(gzstr)) {
			Toast.makeText(context, "请先输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", numberstr);
		params.put("flag", 1 + "");
		params.put("checkcode", "" + gzstr);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(context, HxServiceUrl.GETCODEPASSWORD,
				params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						JsonObject jsonObject = JsonUtil
								.jsonToGoogleJsonObject(result);
						// A response that cannot be parsed is dropped silently, with no message to
						// the user.
						if (jsonObject == null) {
							return;
						}
						if (jsonObject != null && jsonObject.has("message")) {
							// toString on a Gson JSON string keeps its quotes, which is why the
							// comparison below includes them.
							final String pageinfo = jsonObject.get("message")
									.toString();

							if (pageinfo.equals("\"success\"")) {

								Intent intent = new Intent();
								intent.setClass(ReceivePasswordActivity.this,
										NewPasswordActivity.class);
								// The account and the code are forwarded as extras to the next
								// screen.
								intent.putExtra("loginName", numberstr);
								intent.putExtra("checkcode", gzstr);
								startActivity(intent);
							} else {

								// Any other message is shown as a toast exactly as received,
								// quotes included.
								ReceivePasswordActivity.this.handler
										.post(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(
														ReceivePasswordActivity.this,
														""
																+ pageinfo.toString(),
														Toast.LENGTH_SHORT)
														.show();
											}
										});
							}
						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}
				}, true);

	}

	/**
	 * Requires onClick to have set timer and task first, because the countdown is scheduled at the
	 * end of this method.
	 */
	private void fasong(String loginName) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", loginName);
		params.put("flag", 0 + "");
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(context, HxServiceUrl.GETCODEPASSWORD,
				params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						JsonObject jsonObject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonObject == null) {
							return;
						}
						if (jsonObject != null && jsonObject.has("message")) {
							final String pageinfo = jsonObject.get("message")
									.toString();

							// Messages containing the send-success text open an informational
							// dialog; all others have their quotes stripped and go to exit.
							if (pageinfo.contains("短信发送成功")) {
								ReceivePasswordActivity.this.handler
										.post(new Runnable() {
											@Override
											public void run() {
												show(pageinfo);
											}
										});

							} else {

								ReceivePasswordActivity.this.handler
										.post(new Runnable() {
											@Override
											public void run() {
												exit(pageinfo.toString()
														.replace("\"", ""));
											}
										});
							}
						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}
				}, false);

		// The countdown starts right after the request is issued, without waiting for the reply:
		// the first tick comes after 1000 ms, then one every 1000 ms.
		timer.schedule(task, 1000, 1000);
	}

	/**
	 * The dialog cannot be cancelled, so it closes only through its OK button.
	 */
	private void show(String pageinfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("验证码通知");
		builder.setMessage(pageinfo + "");
		builder.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setCancelable(false);
		builder.create().show();
	}

	private void exit(String pageinfo) {
		
		// Both branches offer to call the help number and differ only in the message resource. The
		// choice depends on whether the stripped server text begins with the SMS-send prefix.
		if(pageinfo.startsWith("短信发送")){
			DialogHelper.Confirm(this, R.string.dialog_tips,
					R.string.dialog_passwordtt, R.string.dialog_okpassword,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callPhone("00000000000");
						}
					}, R.string.dialog_canclepassworl, null);
		}else{
			DialogHelper.Confirm(this, R.string.dialog_tips,
					R.string.dialog_password, R.string.dialog_okpassword,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callPhone("00000000000");
						}
					}, R.string.dialog_canclepassworl, null);
		}
	}
}
