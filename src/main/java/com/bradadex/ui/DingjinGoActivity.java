/*
 * Collects the buyer's name, ID number and contact details for a deposit and passes them on to
 * WriteHandleSellActivity. The values received in the launch intent (type, user, car, brand,
 * deposit, photo) are kept in fields and forwarded unchanged with the three entered values. The
 * next screen opens only once all three inputs are non-empty.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.umeng.analytics.MobclickAgent;

public class DingjinGoActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout fanhuilayout, xiayibu;
	private TextView biaoti;
	private EditText jiafangshuru, shenfenzgengshuru, lianxifangshishuru;
	/**
	 * getStringExtra returns null for a missing extra, so these empty defaults are replaced by
	 * null whenever the intent lacks that key; the nulls are forwarded as they are.
	 */
	private String typeId = "";
	private String userId = "";
	private String username = "";
	private String photo = "";
	private String dingjin = "";// 定金
	private String carid = "";
	private String brand="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maijiadingjinzhifu);
		findviews();
		BradaDexApplication.add(DingjinGoActivity.this);
	}

	private void findviews() {
		typeId = getIntent().getStringExtra("typeId");
		userId = getIntent().getStringExtra("userId");
		carid = getIntent().getStringExtra("carid");
		brand=getIntent().getStringExtra("brand");
		username = getIntent().getStringExtra("username");
		dingjin = getIntent().getStringExtra("dingjin");
		photo = getIntent().getStringExtra("photo");
		
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		xiayibu = (RelativeLayout) findViewById(R.id.xiayibu);
		xiayibu.setOnClickListener(this);
		fanhuilayout.setOnClickListener(this);
		biaoti = (TextView) findViewById(R.id.biaotisecond);
		jiafangshuru = (EditText) findViewById(R.id.jiafangshuru);
		shenfenzgengshuru = (EditText) findViewById(R.id.shenfenzgengshuru);
		lianxifangshishuru = (EditText) findViewById(R.id.lianxifangshishuru);
		applyFont(context, findViewById(R.id.chelianghetonglayout));
		setfont1(biaoti);
		setfont1(jiafangshuru);
		setfont1(shenfenzgengshuru);
		setfont1(lianxifangshishuru);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟分析统计
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xiayibu:
			submint();
			break;
		case R.id.fanhuilayout:
			finish();
			break;
		}
	}

	/**
	 * Fields are checked in screen order (name, ID number, contact), and the first empty one shows
	 * its toast and stops, so only one message appears per tap. Input is not trimmed, so a field
	 * of spaces passes.
	 */
	private void submint() {
		String jiafang = jiafangshuru.getText().toString();
		if (jiafang == null || jiafang.equals("")) {
			Toast.makeText(context, "请先输入您的名字", Toast.LENGTH_SHORT).show();
			return;
		}
		String shenfen = shenfenzgengshuru.getText().toString();
		if (shenfen == null || shenfen.equals("")) {
			Toast.makeText(context, "请先输入您的身份证号码",
					Toast.LENGTH_SHORT).show();
			return;
		}
		String lianxifangshi = lianxifangshishuru.getText().toString();
		if (lianxifangshi == null || lianxifangshi.equals("")) {
			Toast.makeText(context, "请先输入您的联系方式",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The entered values go out as name, idNumber and tel, alongside the seven values received
		// at launch.
		Intent intent = new Intent();
		intent.setClass(DingjinGoActivity.this, WriteHandleSellActivity.class);
				intent.putExtra("name", jiafang);
				intent.putExtra("idNumber", shenfen);
				intent.putExtra("tel", lianxifangshi);

		intent.putExtra("typeId", typeId);
		intent.putExtra("photo", photo);
		intent.putExtra("username", username);
		intent.putExtra("userId", userId);
		intent.putExtra("dingjin",dingjin);
		intent.putExtra("carid", carid);
		intent.putExtra("brand", brand);
		// BradaDexApplication.remove() runs before the next screen starts; this activity does not
		// call finish() itself.
		BradaDexApplication.remove();
		startActivity(intent);
	}
}
