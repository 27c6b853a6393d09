/*
 * Contract menu screen whose two contract entries open only for an account with verification state
 * "1". Every onResume re-fetches the account record into user1 and the personal verification into
 * verifyPerson, so returning from the verification screen picks up a changed state. A gated tap
 * either starts the contract screen, passing name and idcode when verifyPerson is loaded, or
 * reveals the publishcardialogmengban overlay. The overlay's open button starts
 * ShenfengRenzhengActivity and hides the overlay.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.User;
import com.bradadex.model.VerifyPersonModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 合同条款
 */
public class HeTongTiaoKuanActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout fanhuilayout, kaishilayout, maijialayout;
	private RelativeLayout hechehetong;
	/**
	 * Set only by a successful reply and never cleared, so a failed refresh keeps the previous
	 * value.
	 */
	private User user1;//用户账号信息
	private VerifyPersonModel verifyPerson;//认证个人
	private RelativeLayout publishcardialogmengban;
	private RelativeLayout lijikaitonglayout;//立即开通
	private ImageView logistics_close;//关闭
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hetongtiaokuan);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		kaishilayout = (RelativeLayout) findViewById(R.id.kaishilayout);
		maijialayout = (RelativeLayout) findViewById(R.id.maijialayout);
		hechehetong = (RelativeLayout) findViewById(R.id.hechehetong);
		publishcardialogmengban = (RelativeLayout) findViewById(R.id.publishcardialogmengban);
		// The overlay has a listener but no case in onClick, so taps on it are absorbed with no
		// effect and do not reach the controls underneath.
		publishcardialogmengban.setOnClickListener(this);
		lijikaitonglayout = (RelativeLayout) findViewById(R.id.lijikaitonglayout);
		lijikaitonglayout.setOnClickListener(this);
		logistics_close = (ImageView) findViewById(R.id.logistics_close);
		logistics_close.setOnClickListener(this);
		hechehetong.setOnClickListener(this);
		fanhuilayout.setOnClickListener(this);
		maijialayout.setOnClickListener(this);
		kaishilayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Both requests are asynchronous. A tap before their replies arrive sees user1 as null and
		// gets the overlay, even for a verified account.
		getdatarenzheng();// 账号认证状态
		getdata();// 个人认证
	}

	private void getdatarenzheng() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(HeTongTiaoKuanActivity.this,
				HxServiceUrl.GETAPPUSERINFO, map, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String result) {
					}

					@Override
					public void execute(String result) {
						JsonObject jsonObject = JsonUtil
								.jsonToGoogleJsonObject(result);
						// A reply without message "success" or without appUser leaves user1
						// unchanged.
						if (jsonObject != null && jsonObject.has("message")) {
							if (jsonObject.get("message").toString()
									.equals("\"success\"")) {
								if (jsonObject.has("appUser")) {
									String appUser = jsonObject.get("appUser")
											.toString();
									user1 = (User) JsonUtil.jsonToBean(appUser,
											User.class);
								}
							}
						}
					}
				});
	}

	/**
	 * 个人认证状态
	 */
	private void getdata() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(HeTongTiaoKuanActivity.this,
				HxServiceUrl.GETVERIFYPERSON, map, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}
					@Override
					public void executeFailure(String result) {
					}
					@Override
					public void execute(String result) {
						// Parsing errors in this reply are caught and dropped, leaving
						// verifyPerson as it was.
						try {
							JsonObject jsonObject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonObject != null
									&& jsonObject.has("message")) {
								if (jsonObject.get("message").toString()
										.equals("\"success\"")) {
									if (jsonObject.has("verifyPerson")) {
										String appUser = jsonObject
												.get("verifyPerson")
												.toString();
										verifyPerson = (VerifyPersonModel) JsonUtil.jsonToBean(appUser, VerifyPersonModel.class);
									}
								}
							}
						} catch (Exception e) {
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.hechehetong:// 电子合同
			// The gate requires the record to be loaded and verifyState to be exactly "1". Null,
			// empty or any other value shows the overlay instead.
			if (user1 != null && !TextUtils.isEmpty(user1.getVerifyState())&& user1.getVerifyState().equals("1")) {// 账号已认证
				Intent intent = new Intent();
				intent.setClass(HeTongTiaoKuanActivity.this,NewHecheHetongActivity.class);
				// The extras are left out when verification data has not loaded, so the target
				// receives no name or idcode.
				if (verifyPerson != null) {
					String name = verifyPerson.getName();
					String idcode = verifyPerson.getIdcode();
					intent.putExtra("name", name);
					intent.putExtra("idcode", idcode);
				}
				startActivity(intent);
			}else{
				publishcardialogmengban.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.kaishilayout:// 查看合同
			if (user1 != null && !TextUtils.isEmpty(user1.getVerifyState())&& user1.getVerifyState().equals("1")) {// 账号已认证
				Intent intent = new Intent();
				intent.setClass(HeTongTiaoKuanActivity.this,DianziHetongBiaoActivity.class);
				if (verifyPerson != null) {
					String name = verifyPerson.getName();
					String idcode = verifyPerson.getIdcode();
					intent.putExtra("name", name);
					intent.putExtra("idcode", idcode);
				}
				startActivity(intent);
			}else{
				publishcardialogmengban.setVisibility(View.VISIBLE);
			}
			break;

		// Sharing is not gated on verification.
		case R.id.maijialayout:// 分享给朋友
			Intent intent = new Intent();
			intent.setClass(HeTongTiaoKuanActivity.this,NewshareHxFriendsActivity.class);
			startActivity(intent);
			break;
		case R.id.lijikaitonglayout:
			Intent intent1 = new Intent(HeTongTiaoKuanActivity.this,ShenfengRenzhengActivity.class);
			intent1.putExtra("renzheng", "1");
			startActivity(intent1);
			// The overlay is hidden as the verification screen starts, so it is gone when this
			// screen resumes and re-fetches the state.
			publishcardialogmengban.setVisibility(View.GONE);
			break;
		case R.id.logistics_close:
			publishcardialogmengban.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
