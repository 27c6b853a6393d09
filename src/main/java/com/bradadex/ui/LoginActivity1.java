/*
 * Login screen that checks both fields, double-hashes the password, attaches the push device token
 * and sends the credentials to the login endpoint. The execute callback parses the response into
 * resultobject, and executeSuccess then reads it. On success, executeSuccess writes token, login
 * name, password and the auto-login flag to the "user" preferences and marks the session loaded;
 * on failure it blanks those keys and clears the flag. Back returns a cancel result, and
 * onResume/onPause report the screen to the push and statistics services.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.ResultObject;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemSession;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.StringUtil;
import com.bradadex.view.DialogHelper;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity1 extends BaseActivity implements OnClickListener{
	LinearLayout houtui_layout;
	RelativeLayout baocun_layout;
	EditText mingzishuru;
	EditText mimashuru;
	RelativeLayout tijiao_layout;
	
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.denglu_layout);
		
		findviews();
		setlinters();
		
	}
	private void findviews() {
		houtui_layout=(LinearLayout)findViewById(R.id.houtui_layout);
		baocun_layout=(RelativeLayout)findViewById(R.id.baocun_layout);
		mingzishuru=(EditText)findViewById(R.id.mingzishuru);
		mimashuru=(EditText)findViewById(R.id.mimashuru);
		tijiao_layout=(RelativeLayout)findViewById(R.id.tijiao_layout);
		
		// Made invisible at start, so the registration branch in onClick cannot be reached by a
		// tap.
		baocun_layout.setVisibility(View.INVISIBLE);
		
		// Each field clears its hint while focused and restores it on blur; the password field
		// below does the same.
		mingzishuru.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus==true){
					mingzishuru.setHint("");
				}else{
					mingzishuru.setHint("请输入华夏账号");
				}
			}
		});
		mimashuru.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus==true){
					mimashuru.setHint("");
				}else{
					mimashuru.setHint("请输入密码");
				}
			}
		});
	}
	private void setlinters() {
		houtui_layout.setOnClickListener(this);
		baocun_layout.setOnClickListener(this);
		tijiao_layout.setOnClickListener(this);
	}
	/**
	 * Written in execute and read in executeSuccess, so that order of callbacks is required.
	 */
	private ResultObject resultobject;
	private void login() {
        // Each empty field stops the login with a toast before any request is sent.
        if (TextUtils.isEmpty(mingzishuru.getText())) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mimashuru.getText())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        final String login_name = mingzishuru.getText().toString().trim();
        final String password = mimashuru.getText().toString().trim();

        // 密码经两次MD5，第二次追加盐值
        String newPassword = MD5.md5(password);
        // The second MD5 covers the first digest with a fixed suffix appended; only this result is
        // sent, never the typed password.
        newPassword = MD5.md5(newPassword + "PASSWORD_SALT_PLACEHOLDER");
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", login_name);
        params.put("password", newPassword);
        
        // Push registration is requested before the token is read, and the token is sent as
        // deviceToken.
        XGPushManager.registerPush(BradaDexApplication.getInstance());
        String token = XGPushConfig.getToken(this);
        params.put("deviceToken", token);
        
		params.put("phoneType", "android");
		params.put("token", BradaDexApplication.apptoken);
		params.put("phoNum",BradaDexApplication.appmobile);
        // Always true, so a successful login always stores isload as "true".
        final Boolean autoload = true;
		CustomerHttpClient.execute(this,
				"http://203.0.113.10/mobile/applogin.json",
				params, HttpMethod.GET, new HttpResultCallback() {
					@Override
					public void execute(String response) {
						resultobject = StringUtil.getResultData(response,"loginVo");
					}
					@Override
					public void executeSuccess() {
						if (resultobject.isMessage()) {
			                JsonObject loginVo = JsonUtil.jsonToGoogleJsonObject(resultobject.getData());
			                SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
			                // Each key is committed in its own edit. The password stored is the
			                // trimmed typed text, not the hash.
			                sharedPreferences.edit().putString("token", loginVo.get("token").getAsString()).commit();
			                sharedPreferences.edit().putString("login_name", loginVo.get("loginName").getAsString()).commit();
			                sharedPreferences.edit().putString("password", password).commit();
			                sharedPreferences.edit().putString("isload", autoload.toString()).commit();
			                SystemSession.getInstance().setLoad(true);
			                Toast.makeText(LoginActivity1.this, "登录成功" + loginVo.get("loginName").getAsString(), Toast.LENGTH_LONG).show();
			                finish();
						}else{
							String msg=resultobject.getErrMsg();
							// A null error, or the literal text "null" in any case, is replaced
							// with a generic failure message.
							if(msg==null || msg.compareToIgnoreCase("null") == 0){
								msg = "登陆失败";
							}
							DialogHelper.Alert(LoginActivity1.context, "提示", msg);
		                    // Blanks every key the success path writes, so values from an earlier
		                    // login don't survive a failed one.
		                    SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui_layout:
			// Returns RESULT_OK even for back, so callers must read the iscancel extra to tell a
			// cancel from a login.
			Intent i=new Intent();
			i.putExtra("iscancel", true);
			setResult(RESULT_OK,i);
			finish();
			break;
		case R.id.baocun_layout:
			Intent intent=new Intent(LoginActivity1.this, RegeditActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.tijiao_layout:
			login();
			break;
		default:
			break;
		}
	}
	@Override
	 protected void onDestroy() {
	  super.onDestroy();
	 }

	 @Override
	 protected void onResume() {
	  // Paired with onPause so the push and statistics services see each start matched by a stop.
	  super.onResume();
	  // 信鸽推送
	  XGPushManager.onActivityStarted(this);
	  // Mta
	  StatService.onResume(this);
	 }

	 @Override
	 protected void onPause() {
	  super.onPause();
	  XGPushManager.onActivityStoped(this);
	  StatService.onPause(this);
	 }
}
