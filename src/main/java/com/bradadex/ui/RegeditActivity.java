/*
 * Registers a new account, then logs straight in. The form takes a login name, the password twice,
 * a region and a contact name, and beforeRegedit validates it locally. regedit posts the data with
 * the login name lower-cased and the password MD5-hashed. On a "success" message loginhx signs in
 * with a salted double hash and finishes the screen. Leaving the login-name field triggers a
 * server check through tocheck. Region codes come back from ProviceActivity1 through
 * onActivityResult, are kept in the code fields, and are sent by regedit.
 */
package com.bradadex.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.bradadex.model.Area;
import com.bradadex.model.ResultObject;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.StringUtil;
import com.bradadex.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class RegeditActivity extends BaseActivity implements View.OnClickListener {
	LinearLayout houtui_layout;
	EditText mingzishuru;
	EditText mimashuru;
	EditText chongfumimashuru;
	RelativeLayout diqu_layout;
	TextView diqu_text;
	EditText lianxirenshuru;
	RelativeLayout tijiao_layout;
	/**
	 * Filled by loginhx's execute callback with the parsed login response and read by its
	 * executeSuccess callback.
	 */
	private ResultObject resultobject;

	/**
	 * Set to this in onCreate; the callbacks use it for their toasts and alerts.
	 */
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuce_layout);
		context = this;
		// setListeners must run after findviews, since it attaches listeners to the views found
		// there.
		findviews();
		setListeners();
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

	private void findviews() {
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		mingzishuru = (EditText) findViewById(R.id.mingzishuru);
		mimashuru = (EditText) findViewById(R.id.mimashuru);
		chongfumimashuru = (EditText) findViewById(R.id.chongfumimashuru);
		diqu_layout = (RelativeLayout) findViewById(R.id.diqu_layout);
		diqu_text = (TextView) findViewById(R.id.diqu_text);
		lianxirenshuru = (EditText) findViewById(R.id.lianxirenshuru);
		tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
	}

	@Override
	protected void setListeners() {
		houtui_layout.setOnClickListener(this);
		tijiao_layout.setOnClickListener(this);
		diqu_layout.setOnClickListener(this);
		mingzishuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Fires when the login-name field loses focus with text in it, sending the trimmed
				// name to tocheck.
				if (!v.hasFocus()) {
					if (!TextUtils.isEmpty(mingzishuru.getText())) {
						tocheck(mingzishuru.getText().toString().trim());
					}
				}
			}
		});
	}

	/*
	 * LoginName输入后检验
	 */
	private void tocheck(String loginName) {
		// Asks the registration-check endpoint about the login name, with checkType 1.
		Map<String, String> paramsmap = new HashMap<String, String>();
		paramsmap.put("loginname", "" + loginName);
		paramsmap.put("checkType", "" + 1);
		CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL
				+ "mobile/registerCheck.json", paramsmap,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String result) {
						RegeditActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// An empty or null response produces no feedback.
								if (result != null && !result.equals("")) {
									org.json.JSONObject jsonStr = JsonUtil
											.jsonToJsonObject(result);
									// With registerVo present, isCheckPass 0 refocuses the name
									// field and shows the server's checkMessage; any other value
									// passes silently. Without registerVo, the raw response is
									// shown as a format error.
									if (jsonStr.has("registerVo")) {
										try {
											org.json.JSONObject jsonobject = jsonStr
													.getJSONObject("registerVo");
											final int isCheckPass = jsonobject
													.getInt("isCheckPass");
											final String msg = jsonobject
													.getString("checkMessage");
											if (isCheckPass == 0) {
												mingzishuru.requestFocus();
												RegeditActivity.this.handler
														.post(new Runnable() {

															@Override
															public void run() {
																DialogHelper
																		.Alert(context,
																				"提示",
																				msg);
															}
														});
											}
										} catch (JSONException e) {
											// Missing isCheckPass or checkMessage keys end up here
											// and are only logged.
											e.printStackTrace();
										}
									} else {
										RegeditActivity.this.handler
												.post(new Runnable() {
													@Override
													public void run() {
														DialogHelper.Alert(
																context,
																"格式有错", result);
													}
												});
									}

								}
							}
						});

					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(final String message) {
						// Transport failures are shown as an error alert carrying the client's
						// message.
						RegeditActivity.this.handler.post(new Runnable() {
							@Override
							public void run() {
								DialogHelper.Alert(context, "错误", message);
							}
						});
					}
				}, false);

	}

	/**
	 * Region codes default to "0" when no region has been picked, and regedit sends them as they
	 * are.
	 */
	String provincecode = "0";
	String citycode = "0";
	String areaCode = "0";
	String motorCode = "0";

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.diqu_layout:
			intent = new Intent(this, ProviceActivity1.class);
			// Opens the region picker with extra tuoyun=2; onActivityResult handles only result
			// code 90001.
			intent.putExtra("tuoyun", 2);
			startActivityForResult(intent, 1001);
			break;
		case R.id.tijiao_layout:
			regedit();
			break;
		case R.id.baocun_layout:
			// Clears the form and returns the region label to its placeholder text.
			provincecode = "0";
			citycode = "0";
			areaCode = "0";
			mingzishuru.setText("");
			mimashuru.setText("");
			chongfumimashuru.setText("");
			diqu_text.setText("所在城市");
			lianxirenshuru.setText("");
			break;
		case R.id.houtui_layout:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Runs the checks in order and stops at the first failure, showing one toast and returning
	 * false.
	 */
	private boolean beforeRegedit() {
		if (TextUtils.isEmpty(mingzishuru.getText())) {
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else if (TextUtils.isEmpty(mimashuru.getText())) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else if (TextUtils.isEmpty(chongfumimashuru.getText())) {
			Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else if (!mimashuru.getText().toString()
				.equals(chongfumimashuru.getText().toString())) {
			Toast.makeText(this, "密码不一致", Toast.LENGTH_SHORT).show();
			return false;
		}
		String mima = mimashuru.getText().toString();
		// Rejects passwords shorter than six characters: "abc12" (5) fails, "abc123" (6) passes.
		if (mima != null && !mima.equals("") && mima.length() < 6) {
			Toast.makeText(this, "密码必须为6位字符", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (TextUtils.isEmpty(lianxirenshuru.getText())) {
			Toast.makeText(this, "联系人为空", Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	ProgressDialog pd = null;

	/**
	 * 进行注册业务处理
	 */
	private void regedit() {
		boolean result = beforeRegedit();
		if (!result) {
			return;
		}
		// The progress dialog stays up until one of the callbacks dismisses it, and tapping
		// outside cannot close it.
		pd = new ProgressDialog(context);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("注册中请耐心等待...");
		pd.show();
		Map<String, String> params = new HashMap<String, String>();
		// The login name is trimmed and lower-cased before sending, so "Alice " is registered as
		// "alice".
		params.put("loginname", mingzishuru.getText().toString().trim()
				.toLowerCase());
		// Only an MD5 hash of the trimmed password is sent, never the plain text.
		params.put("password", MD5.md5(mimashuru.getText().toString().trim()));
		params.put("username", lianxirenshuru.getText().toString().trim());
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("province", provincecode);
		params.put("city", citycode);
		params.put("areaCode", areaCode);
		params.put("motorCode", motorCode);

		CustomerHttpClient.execute(this,
				HxServiceUrl.USER_REGEDIT_SERVICE1, params,
				CustomerHttpClient.HttpMethod.POST,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String result) {

						// The reply is handled on the UI thread so the progress dialog and toasts
						// can be touched safely.
						RegeditActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (pd != null) {
									pd.dismiss();
								}
								// An empty response or one that cannot be parsed gives the same
								// generic failure toast.
								if (TextUtils.isEmpty(result)) {
									RegeditActivity.this.handler
											.post(new Runnable() {
												@Override
												public void run() {
													Toast.makeText(context,
															"注册失败",
															Toast.LENGTH_SHORT)
															.show();
												}
											});
									return;
								}
								final JsonObject jsonObject = JsonUtil
										.jsonToGoogleJsonObject(result);
								if (jsonObject == null) {
									RegeditActivity.this.handler
											.post(new Runnable() {
												@Override
												public void run() {
													Toast.makeText(context,
															"注册失败",
															Toast.LENGTH_SHORT)
															.show();
												}
											});
									return;
								}

								if (jsonObject.has("message")) {
									// toString keeps the JSON quotes, so success is matched as
									// "\"success\"", and other messages are shown with their
									// quotes.
									final String pageinfo = jsonObject.get(
											"message").toString();
									if (pageinfo.equals("\"success\"")) {
										RegeditActivity.this.handler
												.post(new Runnable() {
													@Override
													public void run() {
														// A successful registration leads straight into a
														// login with the same credentials.
														loginhx();
													}
												});

									} else {
										RegeditActivity.this.handler
												.post(new Runnable() {
													@Override
													public void run() {
														Toast.makeText(
																context,
																"" + pageinfo,
																Toast.LENGTH_LONG)
																.show();
													}
												});
									}

								} else {
									// A reply without a message key is treated as a failure.
									RegeditActivity.this.handler
											.post(new Runnable() {
												@Override
												public void run() {
													Toast.makeText(context,
															"注册失败",
															Toast.LENGTH_LONG)
															.show();
												}
											});
								}
							}
						});

					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(final String response) {
						// Dismisses the progress dialog before showing the failure text appended
						// to the generic message.
						if (pd != null) {
							pd.dismiss();
						}
						RegeditActivity.this.handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "注册失败" + response,
										Toast.LENGTH_LONG).show();
							}
						});
					}
				}, false);
	}

	/*
	 * 注册成功后进行登陆操作
	 */
	private void loginhx() {
		// The login hash is md5(md5(trimmed password) + salt). It differs from the single hash
		// sent at registration.
		String u_idstr = mingzishuru.getText().toString().trim();
		String password = MD5.md5(MD5.md5(mimashuru.getText().toString()
				.trim())
				+ "YOUR_PASSWORD_SALT");
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", u_idstr);
		params.put("password", password);
		params.put("deviceToken", szImei);
		params.put("phoneType", "android");
		CustomerHttpClient.execute(this,
				HxServiceUrl.USER_LOGIN_SERVICE, params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String result) {
						// Only stores the parsed loginVo result, which executeSuccess then reads.
						resultobject = StringUtil.getResultData(result,
								"loginVo");
					}

					@Override
					public void executeSuccess() {
						// On success the screen shows a toast, calls BradaDexApplication.remove()
						// and finishes itself. Otherwise it alerts the server error.
						if (resultobject.isMessage()) {
							String pageInfoObject = resultobject.getData();
							JsonUtil.jsonToGoogleJsonObject(pageInfoObject);
							Toast.makeText(RegeditActivity.this, "注册成功",
									Toast.LENGTH_SHORT).show();
							BradaDexApplication.remove();
							finish();
						} else {
							String errMsg = resultobject.getErrMsg();
							// A null error, or the literal text "null" in any case, is replaced by
							// a fallback login-failure message.
							if (errMsg == null
									|| errMsg.compareToIgnoreCase("null") == 0) {
								errMsg = "登陆失败";
							}
							DialogHelper.Alert(RegeditActivity.this.context,
									"提示", errMsg);
						}
					}

					@Override
					public void executeFailure(String error) {

					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 90001 is handled. Province, city and area must be present, while
		// motorcity is optional.
		if (resultCode == 90001) {
			try {
				SystemParam province = (SystemParam) data
						.getSerializableExtra("province");
				SystemParam city = (SystemParam) data
						.getSerializableExtra("city");
				SystemParam area = (SystemParam) data
						.getSerializableExtra("area");
				Area motorcity = (Area) data.getSerializableExtra("motorcity");

				// With motorcity present, the label gets a fourth name and motorCode takes its id;
				// without it, motorCode goes back to "0".
				if (motorcity != null) {
					diqu_text.setText(province.getName() + " "
							+ city.getName() + " " + area.getName() + " "
							+ motorcity.getName());
					motorCode = motorcity.getId() + "";
				} else {
					diqu_text.setText(province.getName() + " "
							+ city.getName() + " " + area.getName());
					motorCode = "0";
				}
				// The codes are assigned last, so an exception thrown before this point leaves the
				// earlier codes in place; the empty catch swallows it.
				provincecode = province.getCode();
				citycode = city.getCode();
				areaCode = area.getCode();
			} catch (Exception e) {

			}
		}
	}

}
