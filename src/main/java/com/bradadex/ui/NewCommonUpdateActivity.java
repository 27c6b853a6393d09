/*
 * Edits one piece of text for a calling screen. The current value comes in the "title" extra,
 * either as the starting text or, when empty, replaced by a hint. On confirm, non-empty input goes
 * back as the "info" extra under whatever result code the caller passed in "resultcode". A "type"
 * of 1 switches the field to numeric input. Umeng analytics is told about every resume and pause.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hx.ui.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改
 */
public class NewCommonUpdateActivity extends BaseActivity {

	private String title = "";
	private EditText shurulayout;

	private RelativeLayout quedinglayout;

	private RelativeLayout fanhuilayout;
	private int type = 0;// 0代表默认类型 ,1代表数字类型
	/**
	 * Echoed back as the result code. Left at the default 0, that is the same value as
	 * Activity.RESULT_CANCELED.
	 */
	private int resultcode = 0;


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commonchangelayout);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		quedinglayout = (RelativeLayout) findViewById(R.id.quedinglayout);
		shurulayout = (EditText) findViewById(R.id.shurulayout);
		title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			shurulayout.setText(title);
		} else {
			shurulayout.setHint("请先输入需要修改的信息");
		}
		type = getIntent().getIntExtra("type", 0);
		resultcode = getIntent().getIntExtra("resultcode", 0);
		// Only type 1 changes the input type. Any other value keeps the layout's setting.
		if (type == 1) {
			shurulayout.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		quedinglayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String shurunicheng = shurulayout.getText().toString();
				// TextUtils.isEmpty only rejects zero length, so text of nothing but spaces is
				// accepted and returned.
				if (TextUtils.isEmpty(shurunicheng)) {
					Toast.makeText(NewCommonUpdateActivity.this, "输入信息不能为空", Toast.LENGTH_SHORT).show();
				} else {
					Intent data = new Intent();
					data.putExtra("info", shurunicheng);
					setResult(resultcode, data);
					finish();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each onResume is matched by onPause below so the analytics library can measure the page
		// session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
