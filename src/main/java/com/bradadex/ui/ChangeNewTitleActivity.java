/*
 * Lets the user edit a title and hands it back to the calling screen. onCreate finds the save and
 * back layouts and the text field, and prefills the field from the "title" extra. onClick returns
 * non-empty text as the "title" extra with result code 1111, while back finishes without setting a
 * result. MobclickAgent is told of each resume and pause for session timing.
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

public class ChangeNewTitleActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout fanhuilayout;
	private RelativeLayout baocunlayout; 
	private EditText et_name;
	private String title="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_newstitle);
		baocunlayout = (RelativeLayout) findViewById(R.id.baocunlayout);
		baocunlayout.setOnClickListener(this); 

		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);

		et_name = (EditText) findViewById(R.id.et_name);
		title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)){
			et_name.setText(title);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 统计时长
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.baocunlayout:
			String name = et_name.getText().toString();
			// An empty field shows a toast and keeps the screen open; whitespace-only text counts
			// as non-empty and is returned as is.
			if (TextUtils.isEmpty(name)){
				Toast.makeText(ChangeNewTitleActivity.this, "请先输入新闻标题", Toast.LENGTH_SHORT).show();
			}else{
				Intent intent = new Intent();
				intent.putExtra("title",name);
				// Callers must check for result code 1111 rather than RESULT_OK to receive the
				// title.
				setResult(1111,intent);
				finish();
			}
			break;
		case R.id.fanhuilayout:
			finish();
			break;
		default:
			break;
		}
	}

}
