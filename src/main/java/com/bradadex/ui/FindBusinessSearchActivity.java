/*
 * Reuses the generic info layout as a one-field search form. The text view is hidden, the input
 * and action button are shown, and the typed keyword goes back to the caller through setResult.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hx.ui.R;

/**
 * 商家/人脉搜索输入页：提示文字由 "filterkey" 传入，点"搜索"把关键字以 "key" 和结果码 10000 返回。
 */
public class FindBusinessSearchActivity extends BaseActivity implements View.OnClickListener {
	private EditText info_input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_info);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		((TextView) findViewById(R.id.info_title)).setText("搜索");
		findViewById(R.id.info_text).setVisibility(View.GONE);
		info_input = (EditText) findViewById(R.id.info_input);
		info_input.setVisibility(View.VISIBLE);
		String filterkey = getIntent().getStringExtra("filterkey");
		// Without a filterkey extra, the layout's own hint is kept.
		if (!TextUtils.isEmpty(filterkey)) {
			info_input.setHint(filterkey);
		}
		Button search = (Button) findViewById(R.id.info_action);
		search.setText("搜索");
		search.setVisibility(View.VISIBLE);
		search.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			// Back finishes without setResult, so the caller does not receive code 10000.
			finish();
			break;
		case R.id.info_action:
			Intent intent = new Intent();
			// The keyword is trimmed, so input of only spaces gives an empty key. An empty key is
			// still returned with code 10000.
			intent.putExtra("key", info_input.getText().toString().trim());
			setResult(10000, intent);
			finish();
			break;
		default:
			break;
		}
	}
}
