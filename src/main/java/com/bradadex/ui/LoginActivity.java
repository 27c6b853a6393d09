/*
 * Collects a login name and password, prefilled from intent extras or from the session user, and
 * on submit sends them to one of two server calls. If BradaDexApplication.appmobile is set, bind
 * sends them together with appmobile and apptoken, and result handles the reply. Otherwise loginhx
 * performs a plain login and handles the reply in its callbacks. Both paths hash the password
 * before sending, write the outcome to the "user" SharedPreferences and to SystemSession's load
 * flag, and finish the activity on success. The back layout and any key press reset
 * MainTabActivity.islogin.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.ErrorModel;
import com.bradadex.model.ResultObject;
import com.bradadex.model.UserInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemSession;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.StringUtil;
import com.bradadex.view.DialogHelper;
import com.tencent.android.tpush.XGPushConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	LinearLayout houtui_layout;
	RelativeLayout baocun_layout;
	EditText mingzishuru;
	EditText mimashuru;
	RelativeLayout tijiao_layout;
	ImageView shanchu;
	ImageView yanzhengmashanchu;
	private RelativeLayout wangjimima;// 忘记密码
	/**
	 * Assigned in loginhx's execute callback and read in executeSuccess without a null check, so
	 * that code relies on execute having run first for the same response.
	 */
	private ResultObject resultobject;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.denglu_layout);
		BradaDexApplication.add(LoginActivity.this);
		// findviews must run first because setValues and setlinters use the fields it assigns. Its
		// text watchers are attached before setValues fills the fields, so prefilled text already
		// shows the clear icons.
		findviews();
		setValues();
		setlinters();
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void findviews() {
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		baocun_layout = (RelativeLayout) findViewById(R.id.baocun_layout);
		mingzishuru = (EditText) findViewById(R.id.mingzishuru);
		mimashuru = (EditText) findViewById(R.id.mimashuru);
		tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
		shanchu = (ImageView) findViewById(R.id.shanchu);
		yanzhengmashanchu = (ImageView) findViewById(R.id.yanzhengmashanchu);
		shanchu.setOnClickListener(this);
		yanzhengmashanchu.setOnClickListener(this);
		wangjimima = (RelativeLayout) findViewById(R.id.wangjimima);
		wangjimima.setOnClickListener(this);
		
		// The hint is blanked while the field has focus and restored when focus leaves.
		mingzishuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mingzishuru.setHint("");
				}else {
					mingzishuru.setHint("请输入示例账号");
				}
			}
		});
		
		mingzishuru.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				
			}

			// Runs for typed text and for text set in code, so shanchu is visible exactly while
			// mingzishuru is non-empty.
			@Override
			public void afterTextChanged(Editable arg0) {
				if (mingzishuru.getText().toString().equals("")) {
					shanchu.setVisibility(View.INVISIBLE);
				}else {
					shanchu.setVisibility(View.VISIBLE);
				}
			}
		});

		mimashuru.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (mimashuru.getText().toString().equals("")) {
					yanzhengmashanchu.setVisibility(View.INVISIBLE);
				} else {
					yanzhengmashanchu.setVisibility(View.VISIBLE);
				}
			}
		});

		mimashuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mimashuru.setHint("");
				} else {
					mimashuru.setHint("请输入密码");
				}
			}
		});

	}

	@Override
	protected void setValues() {
		// Intent extras take precedence over the session user. A password extra is applied only
		// when a loginname extra is also present. With no extras and an empty session login name,
		// both fields stay empty.
		if (getIntent().hasExtra("loginname")) {
			mingzishuru.setText(getIntent().getStringExtra("loginname"));
			if (getIntent().hasExtra("password")) {
				mimashuru.setText(getIntent().getStringExtra("password"));
			}
		} else {
			UserInfo user = SystemSession.getInstance().getUser();
			if (!user.getLogin_name().equals("")) {
				mingzishuru.setText(user.getLogin_name());
				mimashuru.setText(user.getPassword());
			}
		}
	}

	private void setlinters() {
		houtui_layout.setOnClickListener(this);
		baocun_layout.setOnClickListener(this);
		tijiao_layout.setOnClickListener(this);
	}
	/**
	 * The name is checked first, so with both fields empty only the name toast appears. A null or
	 * empty appmobile selects loginhx; any other value selects bind.
	 */
	private void login(){
		if (TextUtils.isEmpty(mingzishuru.getText())) {
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(mimashuru.getText())) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		}else{
			if (BradaDexApplication.appmobile ==null||BradaDexApplication.appmobile.equals("")) {
				loginhx();
			}else{
				bind();	
			}
		}
	}
	//绑定
	private void bind(){
		String login_name = mingzishuru.getText().toString().trim();
		String pwd = mimashuru.getText().toString().trim();
		// Hashes the trimmed password, appends the salt constant to that hash, and hashes the
		// result again.
		pwd = MD5.md5(MD5.md5(pwd) + "YOUR_PASSWORD_SALT");
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("loginName", login_name);
		params.put("password", pwd);
		
		// Only execute does any work here. The success and failure callbacks are empty, so every
		// outcome of the bind request is handled in result.
		CustomerHttpClient.execute(context,
				"http://www.usedcar.example/mobile/appbind.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						LoginActivity.this.result(result);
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
	 * Does nothing if the response does not parse or has no "message" key. The comparison is with
	 * "\"success\"" because JsonElement.toString keeps the quotes of a string value.
	 */
	private void result(String result){
		final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")) {
				if (jsonobject.get("message").toString().equals("\"success\"")) {
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							String hxToken = "";
							if (jsonobject.has("hxToken")) {
								// toString keeps the JSON quotes, so they are stripped to get the
								// bare token.
								hxToken = jsonobject.get("hxToken").toString().replace("\"", "");
							}
							// The token and login name are stored only when both are non-empty.
							// The success toast and finish happen in either case. appNewsVo is
							// read without checking that the key exists.
							String pageinfo1 = jsonobject.get("appNewsVo").toString();
							ErrorModel page = (ErrorModel) JsonUtil.jsonToBean(pageinfo1, ErrorModel.class);
							if (hxToken!= null && !hxToken.equals("") && page != null && page.getLoginName() != null && !page.getLoginName().equals("")){
								SharedPreferences sharedPreferences = getSharedPreferences("user",
										MODE_PRIVATE);
								sharedPreferences.edit().putString("token", hxToken).commit();
								sharedPreferences.edit().putString("login_name", page.getLoginName()).commit();
								sharedPreferences.edit().putString("isload", "true").commit();
								SystemSession.getInstance().setLoad(true);
							}
							Toast.makeText(LoginActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
							finish();
						}
					});
				} else {
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							// toString keeps the JSON quotes, so a message of "error" is shown
							// with its quotation marks.
							String pageinfo = jsonobject.get("message").toString();
							Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
							
						}
					});
				}
			}
		}
	}

	private void loginhx(){
		String login_name = mingzishuru.getText().toString().trim();
		String pwd = mimashuru.getText().toString().trim();
		// Keeps the trimmed, unhashed password so that executeSuccess can store it under
		// "password" after pwd has been replaced by the hash.
		final String password = pwd;
		pwd = MD5.md5(MD5.md5(pwd) + "YOUR_PASSWORD_SALT");
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", login_name);
		params.put("password", pwd);
		params.put("deviceToken", XGPushConfig.getToken(this));
		params.put("phoneType", "android");
		// Always true, so a successful login stores the string "true" under "isload".
		final Boolean autoload = true;
		
		CustomerHttpClient.execute(LoginActivity.this,
				"http://www.usedcar.example/mobile/login.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						// Parses the response into a ResultObject using the "loginVo" key.
						// executeSuccess then reads it.
						resultobject = StringUtil.getResultData(response, "loginVo");
					}

					@Override
					public void executeSuccess() {
						// On success, the token, the login name, the plain password and isload are
						// each written with their own commit. The session is marked loaded, and
						// the toast shows the server's loginName.
						if (resultobject.isMessage()) {
							JsonObject loginVo = JsonUtil.jsonToGoogleJsonObject(resultobject.getData());
							SharedPreferences sharedPreferences = getSharedPreferences("user",
									MODE_PRIVATE);
							sharedPreferences.edit().putString("token", loginVo.get("token").getAsString()).commit();
							sharedPreferences.edit().putString("login_name", loginVo.get("loginName").getAsString()).commit();
							sharedPreferences.edit().putString("password", password).commit();
							sharedPreferences.edit().putString("isload", autoload.toString()).commit();
							SystemSession.getInstance().setLoad(true);
							Toast.makeText(LoginActivity.this, "登录成功"+loginVo.get("loginName").getAsString(), Toast.LENGTH_LONG).show();
							finish();
						} else {
							String str = resultobject.getErrMsg();
							// A missing error message, or the literal text "null" in any letter
							// case, is replaced by the fixed fallback text. The stored credentials
							// are then blanked and isload is set to "false".
							if (str==null || str.compareToIgnoreCase("null")==0) {
								str = "登陆失败";
							}
							DialogHelper.Alert(context, "提示", str);
							SharedPreferences sharedPreferences = getSharedPreferences("user",
									MODE_PRIVATE);
							sharedPreferences.edit().putString("token", "").commit();
							sharedPreferences.edit().putString("login_name", "").commit();
							sharedPreferences.edit().putString("password", "").commit();
							sharedPreferences.edit().putString("isload", "false").commit();
							SystemSession.getInstance().setLoad(false);
						}
					}

					@Override
					public void executeFailure(String message) {
					}
				});
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Returns RESULT_OK with iscancel=true, so the caller has to read the extra to tell a
		// cancel apart. finish does not end this method, so islogin is still reset afterwards.
		case R.id.houtui_layout:
			Intent i = new Intent();
			i.putExtra("iscancel", true);
			setResult(RESULT_OK, i);
			finish();
			MainTabActivity.islogin = false;
			break;
		case R.id.shanchu:
			// Clearing the text would also hide the icon through the watcher; the icon is hidden
			// directly here as well.
			shanchu.setVisibility(View.INVISIBLE);
			mingzishuru.setText("");
			break;
		case R.id.tijiao_layout:
			login();
			break;
		case R.id.baocun_layout:
			// Registration replaces this screen, while the wangjimima case below keeps it on the
			// back stack.
			Intent intent = new Intent(LoginActivity.this, RegeditActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.yanzhengmashanchu:
			yanzhengmashanchu.setVisibility(View.INVISIBLE);
			mimashuru.setText("");
			break;

		case R.id.wangjimima:
			Intent temp = new Intent();
			temp.setClass(LoginActivity.this, ReceivePasswordActivity.class);
			startActivity(temp);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs for every key, not only back, before the default handling.
		MainTabActivity.islogin = false;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
