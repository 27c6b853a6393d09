/*
 * Fetches the stored payee record from the YKJGETINFO service when the screen is created and
 * copies its name, phone, account number and bank into four input fields. Tapping the next button
 * checks that all four fields are filled and sends them to YKJSAVEINFO, closing the screen once
 * the server answers success. Both requests go through CustomerHttpClient with the app's mobile
 * and token, and each view change made from their callbacks is posted through handler. The parsed
 * reply is kept in yinkoujiaInfo, and the last submitted values stay in the four string fields.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.YikoujiaInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;

import java.util.HashMap;
import java.util.Map;

public class YikouJiaInfoActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout fanhuilayout,xiayibu;
	
	private EditText jiafangshuru,shoukuandanweishuru,yinhangzhanghaoshuru,kaihuhangshuru;
	// 加载布局
	private LinearLayout loadinglayout;
	/**
	 * Drives the loading animation inside loadinglayout; it is shown only when a save starts.
	 */
	private CommonLoadingView1 commonLoadingView;
	private String name = "",phone = "",number = "",bank = "";
	/**
	 * Stays null until a success reply carrying skinfo yields a bean, so until then the fields
	 * keep their layout text.
	 */
	private YikoujiaInfo yinkoujiaInfo = null;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinxiguanli);
		// 查找控件
		findviews();
		
		getdata();
	}
	
	private void findviews() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		jiafangshuru = (EditText) findViewById(R.id.jiafangshuru);
		shoukuandanweishuru = (EditText) findViewById(R.id.shoukuandanweishuru);
		yinhangzhanghaoshuru = (EditText) findViewById(R.id.yinhangzhanghaoshuru);
		kaihuhangshuru = (EditText) findViewById(R.id.kaihuhangshuru);
		xiayibu = (RelativeLayout) findViewById(R.id.xiayibu);
		
		fanhuilayout.setOnClickListener(this);
		xiayibu.setOnClickListener(this);
		
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		// With this listener the overlay matches no case in onClick, so clicks on it do nothing.
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");
	}
	
	/**
	 * Walks every descendant of child recursively but changes none of them, so text on this screen
	 * keeps its layout font; any exception during the walk is printed and swallowed.
	 */
	@Override
	public void applyFont(Context context, View child) {
		try {
			if (child instanceof ViewGroup) {
				ViewGroup gp = (ViewGroup) child;
				int count = gp.getChildCount();
				for (int i = 0; i < count; i++) {
					applyFont(context, gp.getChildAt(i));
				}
			} else if (child instanceof EditText) {
				// font is left unchanged on this screen
			} else if (child instanceof TextView) {
				// font is left unchanged on this screen
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies the four bean values into the fields in order; yinkoujiaInfo must be non-null, which
	 * getdata checks before calling.
	 */
	private void setvalues(){
		jiafangshuru.setText(yinkoujiaInfo.getName());
		shoukuandanweishuru.setText(yinkoujiaInfo.getPhone());
		yinhangzhanghaoshuru.setText(yinkoujiaInfo.getNumber());
		kaihuhangshuru.setText(yinkoujiaInfo.getBank());
	}
	
	/**
	 * Sends only appmobile and apptoken; the failure callback does nothing, so on a failed fetch
	 * the fields stay as laid out.
	 */
	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);

		CustomerHttpClient.execute(context, HxServiceUrl.YKJGETINFO, 
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String response) {
						// The loading overlay is cleared on any reply, before the reply is
						// checked.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						// toString on a Gson element keeps the JSON quotes, so a reply whose
						// message is success gives the text "success" with quotes and matches; a
						// missing key or any other message leaves the fields untouched.
						if (jsonobject != null && jsonobject.has("message") && jsonobject.get("message").toString().equals("\"success\"")) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (jsonobject.has("skinfo")) {
										// skinfo is turned back into JSON text so the generic
										// jsonToBean helper can map it onto YikoujiaInfo.
										String data = jsonobject.get("skinfo").toString().trim();
										yinkoujiaInfo = (YikoujiaInfo) JsonUtil.jsonToBean(data, YikoujiaInfo.class);
										if (yinkoujiaInfo != null) {
											setvalues();
										}
									}
								}
							});
						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String mes) {

					}
				}, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.xiayibu:
			tijiao();
			break;
		}
	}
	
	/**
	 * Fields are checked in the order name, phone, account, bank; the first empty one gets its own
	 * toast and stops the save, so one tap shows at most one message.
	 */
	private void tijiao(){
		name = jiafangshuru.getText().toString();
		if(name==null||name.equals("")){
			Toast.makeText(context, "请先输入收款人姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		phone = shoukuandanweishuru.getText().toString();
		if(phone==null||phone.equals("")){
			Toast.makeText(context, "请先输入联系电话", Toast.LENGTH_SHORT).show();
			return;
		}
		number = yinhangzhanghaoshuru.getText().toString();
		if(number==null||number.equals("")){
			Toast.makeText(context, "请先输入银行账户", Toast.LENGTH_SHORT).show();
			return;
		}
		bank = kaihuhangshuru.getText().toString();
		if(bank==null||bank.equals("")){
			Toast.makeText(context, "请先输入开户行", Toast.LENGTH_SHORT).show();
			return;
		}
		// The loading view is shown only after all four checks pass, so a rejected tap never shows
		// it.
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("name", name);
		params.put("phone", phone);
		params.put("number", number);
		params.put("bank", bank);

		CustomerHttpClient.execute(context, HxServiceUrl.YKJSAVEINFO, 
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String response) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						// A non-success message only clears the overlay, with no toast, and leaves
						// the screen open for another try.
						if (jsonobject != null && jsonobject.has("message") && jsonobject.get("message").toString().equals("\"success\"")) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
									finish();
								}
							});
						}
					}

					@Override
					public void executeSuccess() {

					}

					// A transport failure shows a retry toast and keeps the screen open with the
					// typed values.
					@Override
					public void executeFailure(String mes) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "保存失败，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}, false);
	}

}
