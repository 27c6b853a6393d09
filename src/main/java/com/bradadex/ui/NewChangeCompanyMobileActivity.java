/*
 * Changes the user's phone number in two steps: request a verification code for the new number,
 * then submit the number with the code. onClick dispatches three buttons. The code button
 * validates the number, prepares a new Timer and TimerTask, and calls fasong, which sends the
 * request and schedules that task. The confirm button checks both fields and calls tijiao. The
 * timer, task, recLen and handler are shared: each tick decrements recLen on the timer thread and
 * sends a message, so the handler updates the button label on the main thread.
 */
package com.bradadex.ui;

import android.content.Intent;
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
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ErrorModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NewChangeCompanyMobileActivity extends BaseActivity implements View.OnClickListener {
		/**
		 * Replaced before every send; fasong schedules task on this timer, so onClick must set
		 * both before calling it.
		 */
		Timer timer = null;
		TimerTask task = null;
		private RelativeLayout fanhuilayout;
		private EditText shoujihaoshuru;
		private EditText yanzhengmashuru;
		private RelativeLayout huoquyanzhengmalayout;
		private TextView yanzhengma;
		private RelativeLayout quedingxiugai;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.newchangecompanyphone);
			findviews();
		}

		private void findviews() {
			fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
			fanhuilayout.setOnClickListener(this);
			shoujihaoshuru = (EditText) findViewById(R.id.shoujihaoshuru);
			yanzhengmashuru = (EditText) findViewById(R.id.yanzhengmashuru);
			huoquyanzhengmalayout = (RelativeLayout) findViewById(R.id.huoquyanzhengmalayout);
			huoquyanzhengmalayout.setOnClickListener(this); 
			yanzhengma = (TextView) findViewById(R.id.yanzhengma);
			quedingxiugai = (RelativeLayout) findViewById(R.id.quedingxiugai);
			quedingxiugai.setOnClickListener(this);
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
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fanhuilayout:
				finish();
				break;
			case R.id.huoquyanzhengmalayout:
				String phonenum = shoujihaoshuru.getText().toString().trim();
				if (TextUtils.isEmpty(phonenum)) {
					return;
				} else {
					if (isMobile(phonenum) == false) {
						Toast.makeText(BaseActivity.context, "请正确输入11位手机号码",Toast.LENGTH_SHORT).show();
					} else {
						yanzhengmashuru.setFocusable(true);
						yanzhengmashuru.setFocusableInTouchMode(true);
						yanzhengmashuru.requestFocus();

						// Only the initial prompt label or the resend label trigger a send. During
						// a countdown the label shows seconds, so taps do nothing.
						String yanzheng = yanzhengma.getText().toString();

						if (yanzheng.equals("获取验证码") || yanzheng == "获取验证码") {
							// Any earlier timer is cancelled first so two timers never decrement
							// recLen together. A fresh TimerTask is needed because a task can be
							// scheduled only once.
							if (timer != null) timer.cancel();
							timer = new Timer();
							task = new TimerTask() {
								@Override
								public void run() {
									recLen--;
									Message message = new Message();
									message.what = 1;
									handler.sendMessage(message); 
								}
							};
							fasong(phonenum);
						} else if (yanzheng.equals("再次发送") || yanzheng == "再次发送") {
							// recLen is reset to 60 only on resend; the first send relies on the
							// field's initial value of 60.
							recLen = 60;
							if (timer != null) timer.cancel();
							timer = new Timer();
							task = new TimerTask() {
								@Override
								public void run() {
									recLen--;
									Message message = new Message();
									message.what = 1;
									handler.sendMessage(message);
								}
							};
							fasong(phonenum);
						}
					}
				}
				break;
			case R.id.quedingxiugai:
				// Checks run in order: empty number, invalid number, then empty code. Each failure
				// shows a toast and returns before any request is made.
				String yanzhengmastr = yanzhengmashuru.getText().toString().trim();
				final String temp = shoujihaoshuru.getText().toString().trim();
				if (TextUtils.isEmpty(temp)) {
					Toast.makeText(BaseActivity.context, "请正确输入11位手机号码",Toast.LENGTH_SHORT).show();
					return;
				} else {
					if (isMobile(temp) == false) {
						Toast.makeText(BaseActivity.context, "请正确输入11位手机号码",Toast.LENGTH_SHORT).show();
						return;
					} else {
						if (TextUtils.isEmpty(yanzhengmastr)) {
							Toast.makeText(BaseActivity.context, "请先输入验证码",Toast.LENGTH_SHORT).show();
							return;
						}
						tijiao(yanzhengmastr,temp);
					}
				}
				break;
			default:
				break;
			}
		}

		/**
		 * For message 1, shows the remaining seconds; once recLen drops below zero, stops the
		 * timer and switches the label to the resend text. Example: from 60, ticks show 59 down to
		 * 0, and the 61st tick reaches -1 and ends the countdown.
		 */
		Handler handler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					yanzhengma.setText(recLen + "秒");
					if (recLen < 0) {
						timer.cancel();
						yanzhengma.setText("再次发送");
					}
					break;
				}
			};
		};
		
		/**
		 * Seconds left in the countdown. The timer thread writes it and the handler reads it.
		 */
		private int recLen = 60;
		/**
		 * Submits the new phone and code with the app mobile, token and a phone type of android.
		 * An empty result or a body that does not parse does nothing. A success message returns
		 * the number under USERNAME with result code 121281.
		 */
		private void tijiao(String yanzhengmastr, final String temp) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone", String.valueOf(temp));
			params.put("verifyCode", String.valueOf(yanzhengmastr));
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("phoneType", "android");
			CustomerHttpClient.execute(BaseActivity.context, HxServiceUrl.updateuserinfo, params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String error) {

						}

						@Override
						public void execute(String result) {
							if (TextUtils.isEmpty(result)) {

							} else {
								JsonObject jsonOb = JsonUtil.jsonToGoogleJsonObject(result);
								if (jsonOb != null) {
									if (jsonOb.has("message")) {
										String pageinfo = jsonOb.get("message").toString();
										if (pageinfo.equals("\"success\"")) {
											// Posted through handler so setResult and finish run
											// on the main thread, not in the HTTP callback.
											handler.post(new Runnable() {
												@Override
												public void run() {
													Intent intent = new Intent();
													intent.putExtra("USERNAME", temp + "");
													setResult(121281, intent);
													finish();
												}
											});
										} else {
											// Non-success messages are toasted with their JSON
											// quotes included.
											final String page = pageinfo;
											handler.post(new Runnable() {
												@Override
												public void run() {
													Toast.makeText(
															BaseActivity.context,
															page + "",
															Toast.LENGTH_SHORT)
															.show();
												}
											});
										}
									}
								}
							}
						}
					}, false);
		}
		
		/**
		 * Requests a code for phonenum, sending the number and an MD5 of the number joined to a
		 * fixed suffix. A non-success message toasts errMsg from loginVo. Success shows nothing,
		 * because the countdown already signals the send.
		 */
		private void fasong(String phonenum) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("phoNum", String.valueOf(phonenum));
			params.put("code",MD5.md5(phonenum + "YOUR_CODE_SALT"));
			CustomerHttpClient.execute(BaseActivity.context,
					HxServiceUrl.CHEYOUQUANDENGLU1, params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String error) {
						}

						@Override
						public void execute(String result) {
							JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
							if (null != jsonObject) {
								if (jsonObject.has("message")) {
									String message = jsonObject.get("message")+ "";
									if (!message.equals("\"success\"")) {
										if (jsonObject.has("loginVo")) {
											String loginVo = jsonObject.get("loginVo") + "";
											final ErrorModel errorModel = (ErrorModel) JsonUtil.jsonToBean(loginVo,ErrorModel.class);
											handler.post(new Runnable() {
												@Override
												public void run() {
													Toast.makeText(NewChangeCompanyMobileActivity.this,errorModel.getErrMsg(),Toast.LENGTH_SHORT).show();
												}
											});
										}
									}
								}
							}
						}
					}, false);
			// Starts the countdown right after the request call, not after a reply: first tick
			// after one second, then every second.
			timer.schedule(task, 1000, 1000);
		}

		

	}
