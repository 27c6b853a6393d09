/*
 * Shows the verified company details for the signed-in user. onCreate wires the back and modify
 * buttons, then getdata sends a GET request with the app mobile and token. If the JSON reply
 * reports success, its verifyCompany object is turned into a VerifyPersonModel, and setvalues is
 * posted to the handler to fill five text fields. The modify button opens
 * CompanyAuthenticateActivity and closes this screen.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.VerifyPersonModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.mine.CompanyAuthenticateActivity;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 已认证的--企业认证
 *
 */
public class CompanySuccessActivity extends BaseActivity implements View.OnClickListener {


	private RelativeLayout fanhuilayout;
	private TextView companyname, farenxingming, farencodenum, yingyezhizhao, lianxidizhi;
	/**
	 * Written in the request callback and read in setvalues; it stays null when the reply has no
	 * verifyCompany key.
	 */
	private VerifyPersonModel verifyPerson;
	private TextView tv_modify_info;
	private String state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.companysuccess);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		
		fanhuilayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//返回的时候
				finish();
			}
		});
		companyname = (TextView) findViewById(R.id.companyname);
		farenxingming = (TextView) findViewById(R.id.farenxingming);
		farencodenum = (TextView) findViewById(R.id.farencodenum);
		yingyezhizhao = (TextView) findViewById(R.id.yingyezhizhao);
		lianxidizhi = (TextView) findViewById(R.id.lianxidizhi);
		tv_modify_info = (TextView) findViewById(R.id.tv_modify_info);
		tv_modify_info.setOnClickListener(this);
		// The request starts at every creation, so each new instance of the screen fetches fresh
		// data.
		getdata();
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

	// 从后台获取数据
	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		// The request is identified only by the mobile number and token held in static fields of
		// BradaDexApplication.
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		
		CustomerHttpClient.execute(CompanySuccessActivity.this, HxServiceUrl.GETVERIFYCOMPANY, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {

					}

					@Override
					public void execute(String result) {
						// 取得企业认证信息
						JsonObject jsonObject = JsonUtil
								.jsonToGoogleJsonObject(result);
						// If the reply does not parse or lacks a success message, nothing is
						// posted and the fields keep their layout text.
						if (jsonObject != null) {
							if (jsonObject.has("message")) {
								// JsonElement.toString() returns JSON text, so a string value
								// keeps its quotes; this is why the comparison below includes the
								// quote characters.
								String message = jsonObject.get("message")
										.toString();
								if (message.equals("\"success\"")) {
									if (jsonObject.has("verifyCompany")) {
										String verifyCompanyList = jsonObject
												.get("verifyCompany")
												.toString();
										// The object is written back to JSON text and then bound
										// to VerifyPersonModel by JsonUtil.
										verifyPerson = (VerifyPersonModel) JsonUtil
												.jsonToBean(verifyCompanyList,
														VerifyPersonModel.class);
									}
									// Posted on any success reply, even one without verifyCompany,
									// so setvalues then sees null, shows a toast and closes the
									// screen.
									handler.post(new Runnable() {

										@Override
										public void run() {
											setvalues();
										}
									});
								}
							}

						}

					}
				});
	}

	private void setvalues() {
		// A success reply with no company data ends up here, so the user never sees a half-filled
		// page.
		if (verifyPerson == null) {
			Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		String legalPerson = verifyPerson.getLegalPerson();
		if (TextUtils.isEmpty(legalPerson)) {
			farenxingming.setText("--");
		} else {
			farenxingming.setText(legalPerson);
		}
		String idcode = verifyPerson.getIdcode();
		if (TextUtils.isEmpty(idcode)) {
			farencodenum.setText("--");
		} else {
			// Masking keeps only the first and last characters with fifteen stars between them,
			// e.g. "12345678" becomes "1***************8". A code of one or two characters fails
			// this test, so no text is set and the field keeps its layout text.
			if (idcode.length() > 2) {
				String substring = idcode.substring(0, 1);
				String substring2 = idcode.substring(idcode.length() - 1,
						idcode.length());
				farencodenum.setText(substring + "***************" + substring2);
			}
		}
		String companyName = verifyPerson.getCompanyName();
		if (TextUtils.isEmpty(companyName)) {
			companyname.setText("--");
		} else {
			companyname.setText(companyName);
		}
		String licenceCode = verifyPerson.getLicenceCode();
		if (TextUtils.isEmpty(licenceCode)) {
			yingyezhizhao.setText("--");
		} else {
			// Same masking and the same one- or two-character case as the ID code.
			if (licenceCode.length() > 2) {
				String substring = licenceCode.substring(0, 1);
				String substring2 = licenceCode.substring(
						licenceCode.length() - 1, licenceCode.length());
				yingyezhizhao.setText(substring + "***************" + substring2);
			}
		}
		String address = verifyPerson.getAddress();
		if (TextUtils.isEmpty(address)) {
			lianxidizhi.setText("--");
		} else {
			// Every "#" is removed, e.g. "Road#5#B" becomes "Road5B".
			lianxidizhi
					.setText(Pattern.compile("#").matcher(address)
							.replaceAll(""));
		}

	}

	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_modify_info:
				// 去修改信息
				Intent intent = new Intent(CompanySuccessActivity.this, CompanyAuthenticateActivity.class);
				// Passes "3" under the key "renzheng"; calling finish afterwards means going back
				// from the next screen does not return here.
				intent.putExtra("renzheng", "3");
				startActivity(intent);
				finish();
				break;
			default:
				break;
		}
	}
}
