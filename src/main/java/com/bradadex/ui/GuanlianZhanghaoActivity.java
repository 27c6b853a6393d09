/*
 * Links an existing account to the session identified by BradaDexApplication.appmobile and
 * apptoken, or sends the user to registration. The register row first asks the server whether the
 * phone already has an account. If it does, a confirmation dialog comes before RegeditActivity;
 * otherwise RegeditActivity opens at once. The submit row checks both fields, shows the loading
 * view and sends the login name with a double MD5 password, and result() then finishes on success
 * or shows the server's message. Replies touch views only through runOnUiThread or handler.post.
 */
package com.bradadex.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 关联账号
 */
public class GuanlianZhanghaoActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout fanhuilayout;
	private EditText xingmingshuru;// 用户账号
	private EditText shenfengzhengshuru;// 用户密码
	private RelativeLayout zhucelayout, xiayibu;
	private LinearLayout loadinglayout;
	private TextView tv_forgotpassword;

	/**
	 * Loading view built over loadinglayout. tijiao shows it, and the result handlers clear it
	 * through loadinglayout.
	 */
	private CommonLoadingView1 commonLoadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bangdinghuaxia);
		BradaDexApplication.add(this);
		findviews();
	}

	private void findviews() {
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		tv_forgotpassword = (TextView) findViewById(R.id.tv_forgotpassword);
		tv_forgotpassword.setOnClickListener(this);
		// Must run after loadinglayout is found, since the loading view is built over it.
		commonLoadingView = new CommonLoadingView1(GuanlianZhanghaoActivity.this, loadinglayout,
				R.anim.loading_frame, "正在提交...");
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		xingmingshuru = (EditText) findViewById(R.id.xingmingshuru);
		shenfengzhengshuru = (EditText) findViewById(R.id.shenfengzhengshuru);
		zhucelayout = (RelativeLayout) findViewById(R.id.zhucelayout);
		zhucelayout.setOnClickListener(this);
		xiayibu = (RelativeLayout) findViewById(R.id.xiayibu);
		xiayibu.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.zhucelayout:
			getIsRegist();
			break;
		case R.id.tv_forgotpassword://重置密码
			Intent intent = new Intent();
			intent.setClass(this, ReceivePasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.xiayibu://提交
			tijiao();
			break;
		default:
			break;
		}
	}
	// 判断是否注册过
	private void getIsRegist() {
		// Sends only appmobile and apptoken. An empty or unparseable reply does nothing, so the
		// screen stays as it is.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(context,
				SystemConstant.HTTP_SERVICE_URL + "mobile/checkhxphone.json",
				map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					// Kept on the callback so the UI-thread runnable below can fill in default
					// texts when the server omits them.
					private String info1;
					private String info2;

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String result) {
					}

					@Override
					public void execute(String result) {
						if (!TextUtils.isEmpty(result)) {
							JsonObject jsonResult = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonResult == null) {
								return;
							}
							if (jsonResult.has("info1")) {
								// toString on a JSON string keeps its quotes, so they are
								// stripped; for example, "abc" serializes as "\"abc\"" and becomes
								// abc. Any quotes inside the text are removed as well.
								info1 = jsonResult.get("info1").toString()
										.replaceAll("\"", "");
							}
							if (jsonResult.has("info2")) {
								info2 = jsonResult.get("info2").toString()
										.replaceAll("\"", "");
							}
							// Both checks are substring matches on the raw JSON text, quotes
							// included. A state of 1 reads as 1 and "1" reads as "\"1\"", and both
							// pass. A match means the phone already has an account and the user
							// must confirm before registering.
							if (jsonResult.has("message")
									&& jsonResult.get("message").toString()
											.contains("success")
									&& jsonResult.has("state")
									&& jsonResult.get("state").toString()
											.contains("1")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// The defaults apply when info1 or info2 was absent or
										// empty in the reply.
										if (TextUtils.isEmpty(info1)) {
											info1 = "检测到当前账号已注册过商家账号！";
										}
										if (TextUtils.isEmpty(info2)) {
											info2 = "将已注册商家账号的管理员号码修改为其他员工（无其他员工时，账号将被注销且无法找回），才能注册新账号，是否确定？";
										}
										Dialog dialog = new AlertDialog.Builder(
												GuanlianZhanghaoActivity.this)
												.setTitle(info1)
												.setMessage(info2)
												.setPositiveButton("确定",new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog,	int which) {
																Intent intent = new Intent(
																		GuanlianZhanghaoActivity.this,
																		RegeditActivity.class);
																startActivity(intent);
																finish();
																dialog.dismiss();
															}
														})
												.setNegativeButton("取消",new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog,	int which) {
																dialog.dismiss();
															}
														}).create();
										// The reply can arrive after the user has left, and
										// showing a dialog for an activity that is finishing or
										// destroyed fails with a window token error, so the dialog
										// is dropped instead.
										if (isFinishing()) {
											return;
										}
										if (isDestroyed()) {
											return;
										}
										dialog.show();
									}
								});
							} else {
								// Any other parsed reply counts as not registered and goes
								// straight to registration.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Intent intent = new Intent(
												GuanlianZhanghaoActivity.this,
												RegeditActivity.class);
										startActivity(intent);
										BradaDexApplication.remove();
										finish();
									}
								});
							}
						}
					}
				});
	}

	/**
	 * 关联已有账号
	 */
	private void tijiao() {
		// Emptiness is tested on the raw text, so whitespace-only input passes here and reaches
		// the server as an empty string after trim.
		String xingming = xingmingshuru.getText().toString();
		String shenfengzheng = shenfengzhengshuru.getText().toString();
		if (TextUtils.isEmpty(xingming)) {
			Toast.makeText(context, "请输入星河账号", Toast.LENGTH_SHORT).show();
			return;
		} else if (TextUtils.isEmpty(shenfengzheng)) {
			Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// The loading view is tied to loadinglayout, so it is shown only when that layout exists.
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("mobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("loginName", xingming.trim());
		// The trimmed password is hashed with MD5, a fixed suffix is appended to that first
		// digest, and the result is hashed again. The server receives only the outer hash.
		map.put("password", MD5.md5(MD5.md5(shenfengzheng.trim()) + "YOUR_PASSWORD_SALT"));
		CustomerHttpClient.execute(context,
				HxServiceUrl.ZHANGHAOBANGDING,
				map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String result) {
					}

					@Override
					public void execute(String result) {
						// Parsing and every UI decision are delegated to result(), which posts its
						// work to the handler.
						GuanlianZhanghaoActivity.this.result(result);
					}
				}, false);
	}

	private void result(String result) {// {"message":"success"}
		JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
		// Only the exact JSON string success counts, because the comparison is against the
		// serialized value with its quotes. A value such as "success!" or a non-string falls to
		// the error branch.
		if (jsonObject != null && jsonObject.has("message")) {
			String  pageinfo = jsonObject.get("message").toString();
			if(pageinfo.equals("\"success\"")){
				handler.post(new Runnable() {	
					@Override
					public void run() {
						if (loadinglayout != null) {
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
						BradaDexApplication.remove();
						finish();
					}
				});
			}else{
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (loadinglayout != null) {
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
						// pageinfo is the serialized value, so the toast shows the server message
						// with its surrounding quotes.
						Toast.makeText(context, "" + pageinfo, Toast.LENGTH_SHORT).show();
					}
				});
			}
			
		} else {
			// A reply that fails to parse or has no message field ends here.
			showFailure();
		}
	}

	private void showFailure() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Each outcome removes and hides the loading layout, which absorbed taps while the
				// request was running.
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
				Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics session calls are paired: onResume here and onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
