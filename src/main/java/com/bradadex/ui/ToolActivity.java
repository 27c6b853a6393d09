/*
 * Shows a menu of tool buttons, each opening its own activity. The query and shipping buttons
 * first check the application's stored mobile number and go to ToolLogin when it is empty.
 * onResume reports the activity to the push and statistics libraries. findViews must run after
 * setContentView and before setlistener, because setlistener dereferences the buttons it looks up.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.hx.ui.R;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

public class ToolActivity extends Activity implements View.OnClickListener {

	private Button btnpinggu;
	private Button btnweizhang;
	private Button btndaikuan;
	private Button btnbaoxian;
	private Button btnshouye;
	private Button btnzixun;
	private Button chaxun;
	private Button tuoyun;

	@Override
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_tool);
		findViews();
		setlistener();
	}

	private void findViews() {
		btnpinggu = (Button) findViewById(R.id.pinggu);
		btnweizhang = (Button) findViewById(R.id.weizhang);
		btndaikuan = (Button) findViewById(R.id.daikuan);
		btnbaoxian = (Button) findViewById(R.id.baoxian);
		btnshouye = (Button) findViewById(R.id.shouye);
		btnzixun = (Button) findViewById(R.id.zixun);
		chaxun = (Button) findViewById(R.id.chaxun);
		tuoyun = (Button) findViewById(R.id.tuoyun);

	}

	private void setlistener() {
		btnpinggu.setOnClickListener(this);
		btnweizhang.setOnClickListener(this);
		btndaikuan.setOnClickListener(this);
		btnbaoxian.setOnClickListener(this);
		btnshouye.setOnClickListener(this);
		btnzixun.setOnClickListener(this);
		chaxun.setOnClickListener(this);
		tuoyun.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pinggu) {
			Intent intent = new Intent();
			intent.setClass(ToolActivity.this, PingGuActivity.class);
			startActivity(intent);
		}
		if (v.getId() == R.id.weizhang) {
			Intent intent = new Intent();
			intent.setClass(ToolActivity.this, WeizhangActivity.class);
			startActivity(intent);
		}
		if (v.getId() == R.id.daikuan) {
			Intent intent = new Intent();
			intent.setClass(ToolActivity.this, DaiKuanActivity.class);
			startActivity(intent);

		}
		if (v.getId() == R.id.baoxian) {
			Intent intent = new Intent();
			intent.setClass(ToolActivity.this, BaoXianActivity.class);
			startActivity(intent);

		}
		if (v.getId() == R.id.shouye) {
			Intent intent = new Intent();
			intent.setClass(ToolActivity.this, WebViewActivityshouye.class);
			startActivity(intent);

		}
		if (v.getId() == R.id.zixun) {
			Intent intent = new Intent();
			intent.setClass(ToolActivity.this, WebViewActivityzixun.class);
			startActivity(intent);
		}
		if (v.getId() == R.id.chaxun) {
			// An empty appmobile routes to ToolLogin instead of the feature screen; appmobile must
			// be non-null or equals throws.
			if (BradaDexApplication.appmobile.equals("")) {
				Intent intent = new Intent();
				intent.setClass(ToolActivity.this, ToolLogin.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.setClass(ToolActivity.this, chexundianActivity.class);
				startActivity(intent);
			}
		}
		if (v.getId() == R.id.tuoyun) {
			if (BradaDexApplication.appmobile.equals("")) {
				// Sets the application's static denglu flag to 1 before opening ToolLogin, which
				// the query path does not do.
				BradaDexApplication.denglu = 1;
				Intent intent = new Intent();
				intent.setClass(ToolActivity.this, ToolLogin.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.setClass(ToolActivity.this, TuoyunActivity.class);
				startActivity(intent);
			}
		}
	}
}
