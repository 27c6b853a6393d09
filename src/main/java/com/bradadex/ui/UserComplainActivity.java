/*
 * Collects complaint text and sends it with the manager and car ids taken from the starting
 * intent. onCreate wires the views and listeners and then reads both extras, closing at once if
 * either is missing; submit checks the text and calls CarService, whose callback shows the outcome
 * on the UI thread and closes the screen on success.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.model.ResultObject;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.StringUtil;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

public class UserComplainActivity extends BaseActivity implements
		View.OnClickListener {

	protected Button btnBack;
	protected TextView txtTitle;

	protected Button btnclose;
	private Button btnsubmit;
	private EditText edt_keyword;
	/**
	 * Both ids stay empty strings only on the path where initData finishes the screen.
	 */
	private String manager_id = "";
	private String car_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercomplain_main);
		findViews();
		setValues();
		setListeners();
		initData();
	}

	private void initData() {
		// Both extras are required; if either is absent a toast is shown and finish is called, so
		// the screen closes after onCreate returns.
		if (getIntent().hasExtra("manager_id")
				&& getIntent().hasExtra("car_id")) {
			manager_id = getIntent().getStringExtra("manager_id");
			car_id = getIntent().getStringExtra("car_id");
		} else {
			Toast.makeText(context, "参数有误", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	protected void findViews() {
		btnBack = (Button) findViewById(R.id.btnback);
		txtTitle = (TextView) findViewById(R.id.title);
		btnsubmit = (Button) findViewById(R.id.submit);
		btnclose = (Button) findViewById(R.id.close);
		edt_keyword = (EditText) findViewById(R.id.filter_keyword);
	}

	protected void setListeners() {
		btnBack.setOnClickListener(this);
		btnsubmit.setOnClickListener(this);
		btnclose.setOnClickListener(this);
	}

	private void useComplain() {
		if (TextUtils.isEmpty(edt_keyword.getText())) {
			Toast.makeText(context, "请输入投诉内容", Toast.LENGTH_SHORT).show();
		} else {
			// car_id is already a String here, so String.valueOf passes its value through.
			CarService.sendUserComplain(manager_id, edt_keyword.getText()
					.toString(), String.valueOf(car_id),
					new CustomerHttpClient.HttpConnectionCallback() {

						// A failed request returns null and shows nothing to the user.
						@Override
						public String fail(String errorInfo) {
							return null;
						}

						@Override
						public void execute(final String result) {
							// 回调在请求线程上，提示和关闭放到主线程
							runOnUiThread(new Runnable() {
								public void run() {
							ResultObject result1 = StringUtil.getResultData(
									result, "searchVo");
							// The result is read under the "searchVo" key; a false message shows
							// the server's error text and keeps the screen open so the text can be
							// sent again.
							if (!result1.isMessage()) {
								Toast.makeText(context,
										"投诉失败:" + result1.getErrMsg(),
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(context, "投诉成功",
										Toast.LENGTH_SHORT).show();
								finish();
							}
								}
							});
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnback:
			finish();
			break;
		case R.id.submit:
			useComplain();
			break;
		case R.id.close:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
		StatService.onPause(this);
	}
}
