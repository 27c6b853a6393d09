/*
 * Hosts a three-step company verification: identity, then business licence, then address, each
 * shown as a fragment swapped into fl_container when the previous step's listener callback
 * delivers its data. The activity collects every field, and the address callback calls submit,
 * which sends them all in one GET request and finishes the activity when the reply's message is
 * "success". onCreate also requests upload credentials and stores them in two public static fields
 * that CompanyAuthenticate2Fragment reads for its image uploads.
 */
package com.bradadex.ui.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyAuthenticateActivity extends BaseActivity2 implements CompanyAuthenticate1Fragment.OnIdentityInfoListener,CompanyAuthenticate2Fragment.BusinessLicenseInfoListener,CompanyAuthenticate3Fragment.AddressInfoListener {

	/**
	 * Package-private so the generated ViewBinder can assign them during ButterKnife.bind.
	 */
	RelativeLayout rlBack;
	FrameLayout flContainer;
	private CompanyAuthenticate1Fragment identityFragment;
	private CompanyAuthenticate2Fragment companyFragment;
	public CompanyAuthenticate3Fragment addressFragment;
	private FragmentManager fragmentManager;
	/**
	 * Static so the fragments can reach them without a reference to the activity; the values stay
	 * in memory after the activity finishes.
	 */
	public static AliyunAuthBean aliyunAuthBean;
	public static AliyunUploadUtil aliyunUploadUtil;

	/**
	 * Each step's values, filled in callback order and sent together by submit.
	 */
	private String identityId = "";
	private String name = "";
	private String identityPicFront = "";
	private String identityPicBack = "";
	private String licenseId = "";
	private String licensePic = "";
	private String companyName = "";
	private String companyPics = "";
	private String addressHead = "";
	private String addressDetail = "";



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_authenticate);
		ButterKnife.bind(this);
		initViews();
		// Started at launch so the credentials can arrive while the user is still on the identity
		// step.
		getAuthorization();
	}

	private void initViews() {
		identityFragment = CompanyAuthenticate1Fragment.newInstance("","");
		fragmentManager = getSupportFragmentManager();
		// The flow starts on the identity step.
		fragmentManager.beginTransaction().replace(R.id.fl_container,identityFragment).commit();
	}

	public void onViewClicked() {
		finish();
	}


	@Override
	public void setIdentityInfo(String id, String name, String picFront, String picBack) {
		this.identityId = id;
		this.name = name;
		this.identityPicFront = picFront;
		this.identityPicBack = picBack;
		companyFragment = CompanyAuthenticate2Fragment.newInstance("","");
		fragmentManager.beginTransaction().replace(R.id.fl_container,companyFragment).commit();
	}

	@Override
	public void setBusinessLicenseInfo(String name, String id, String url, String companyPics) {
		this.companyName = name;
		this.licenseId = id;
		this.licensePic = url;
		this.companyPics = companyPics;
		addressFragment = CompanyAuthenticate3Fragment.newInstance("","");
		fragmentManager.beginTransaction().replace(R.id.fl_container,addressFragment).commit();
	}

	@Override
	public void setAddressInfo(String head,String detail) {
		this.addressHead = head;
		this.addressDetail = detail;
		// The address is the last step, so it triggers the submission straight away.
		submit();
	}

	/**
	 * Sends every collected field by GET; the callback posts its handling onto the UI thread.
	 */
	private void submit(){
		Map<String,String> map = new HashMap<>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("legalPerson", name);
		map.put("idcode", identityId);

		map.put("idcodePica", identityPicFront);
		map.put("idcodePicb", identityPicBack);
		map.put("companyName", companyName);
		map.put("companyPic", companyPics);
		map.put("licenceCode", licenseId);
		map.put("licencePic", licensePic);
		// Head and detail are joined with '#', so head "A" and detail "B" are sent as "A#B".
		map.put("address",addressHead+"#"+addressDetail);

		CustomerHttpClient.execute(this, HxServiceUrl.VERIFYCOMPANY,
				map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String response) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
								// A reply that cannot be parsed shows a failure toast, while a
								// parsed reply with no message field shows nothing.
								if (jsonObject != null) {
									if (jsonObject.has("message")) {
										String message = jsonObject.get("message")
												.getAsString();
										if ("success".equals(message)) {
											Toast.makeText(CompanyAuthenticateActivity.this, "提交成功，等待审核", Toast.LENGTH_SHORT).show();
											finish();
										}else{
											// Any other message is shown to the user, who stays on
											// the address step and can submit again.
											Toast.makeText(CompanyAuthenticateActivity.this, message, Toast.LENGTH_SHORT).show();
										}
									}

								} else {
									Toast.makeText(CompanyAuthenticateActivity.this, "提交成功失败", Toast.LENGTH_SHORT).show();
								}
							}
						});

					}

					// Network failure is ignored: no message is shown and the user stays on the
					// address step.
					@Override
					public void executeFailure(String msg) {

					}

					@Override
					public void executeSuccess() {

					}
				});
	}

	/**
	 * Posts the app credentials as JSON and fills the two static upload fields from the reply.
	 */
	private void getAuthorization() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("appmobile", BradaDexApplication.appmobile);
			jsonObject.put("apptoken", BradaDexApplication.apptoken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CustomerHttpClient.postJson(HxServiceUrl.authorization, jsonObject.toString(), new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void executeSuccess() {
			}

			@Override
			public void execute(final String result) {
				CommonUtils.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						try {
							// aliyunAuthBean is assigned even when the reply is not a success, but
							// the upload helper is only created and initialised with the endpoint
							// and temporary credentials when isSuccess is true.
							aliyunAuthBean = new Gson().fromJson(result, AliyunAuthBean.class);
							if (aliyunAuthBean.isSuccess()) {
								aliyunUploadUtil = new AliyunUploadUtil();
								aliyunUploadUtil.init(activity, aliyunAuthBean.getData().getEndPoint(), aliyunAuthBean.getData().getCredentials().getAccessKeyId(), aliyunAuthBean.getData().getCredentials().getAccessKeySecret(), aliyunAuthBean.getData().getCredentials().getSecurityToken());
							}
						} catch (Exception e) {

						}
					}
				});
			}

			@Override
			public void executeFailure(String msg) {

			}
		});
	}

}
