/*
 * Lets the user enter a company introduction. Any text passed in the "explain" extra is shown
 * first. On confirm, non-empty text goes back in the "explain" extra with the fixed result code
 * 101, and empty input only shows a toast. Resume and pause are reported to Umeng analytics.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hx.ui.R;
import com.umeng.analytics.MobclickAgent;

public class NewCompanyTroduceActivity extends BaseActivity {

	// 返回布局
	private RelativeLayout fanhuilayout;
	private RelativeLayout quedinglayout;

	private EditText shuru;

	private String explain = "";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newgongsijieshao);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		quedinglayout = (RelativeLayout) findViewById(R.id.quedinglayout);
		// The listener reads shuru, which is assigned further down. This works because clicks are
		// only handled after onCreate has finished.
		quedinglayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = shuru.getText().toString();
				if (TextUtils.isEmpty(content)) {
					Toast.makeText(context, "请先输入公司介绍", Toast.LENGTH_SHORT).show();
				} else {
					Intent data = new Intent();
					data.putExtra("explain", content);
					// The code is fixed at 101, unlike the edit screen, where the caller picks it.
					setResult(101, data);
					finish();
				}
				
			}
		});
		shuru = (EditText) findViewById(R.id.shuru);
		// Prefills the field only when the caller supplied existing text. Otherwise the layout's
		// default stays.
		explain = getIntent().getStringExtra("explain");
		if (!TextUtils.isEmpty(explain)) {
			shuru.setText(explain);
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause below, so the analytics library sees where each visit to this screen
		// starts and ends.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
