/*
 * Edits a single name string and hands it back to the caller. The current value arrives in the
 * "name" extra and is shown for editing, and saving a non-empty value returns it under the same
 * key with result code 1112. Empty input shows a prompt and keeps the screen open. The back
 * control closes the screen without setting a result.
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

public class ChangeZuoZheActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout baocunlayout,fanhuilayout;
	private EditText et_name;
	private String name = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_zuozhe);
		baocunlayout = (RelativeLayout) findViewById(R.id.baocunlayout);
		baocunlayout.setOnClickListener(this);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		et_name = (EditText) findViewById(R.id.et_name);
		name = getIntent().getStringExtra("name");
		if(!TextUtils.isEmpty(name)){
			et_name.setText(name);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics tracking is kept in matching onResume and onPause calls so that the
		// page's visible time is recorded.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.baocunlayout:
			String name = et_name.getText().toString();
			if(TextUtils.isEmpty(name)){
				Toast.makeText(ChangeZuoZheActivity.this, "请先输入新闻标题", Toast.LENGTH_SHORT).show();
			}else{
				Intent intent = new Intent();
				intent.putExtra("name", name);
				setResult(1112, intent);
				finish();
			}
			break;
		case R.id.fanhuilayout:
			finish();
			break;
		}
	}
}
