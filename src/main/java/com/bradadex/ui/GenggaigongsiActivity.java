/*
 * Collects a company name. Saving rejects empty input with a toast and otherwise returns the name
 * under "USERNAME" with result code 12124. Back closes the screen without a result.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hx.ui.R;

public class GenggaigongsiActivity extends BaseActivity implements View.OnClickListener {

	EditText mingzishuru;
	RelativeLayout baocun_layout;
	LinearLayout houtui_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changecompany);
		findViews();
		setlinster();
	}

	@Override
	public void findViews() {
		houtui_layout = (LinearLayout) this.findViewById(R.id.houtui_layout);
		baocun_layout = (RelativeLayout) this.findViewById(R.id.baocun_layout);

		mingzishuru = (EditText) this.findViewById(R.id.mingzishuru);

	}

	private void setlinster() {
		houtui_layout.setOnClickListener(this);
		baocun_layout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.baocun_layout:
			save();
			break;
		case R.id.houtui_layout:
			finish();
			break;
		}

	}

	private void save() {
		// 保存吧
		String name = mingzishuru.getText().toString();
		// TextUtils.isEmpty only checks for null or zero length, so a name of a single space
		// passes.
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "公司名不能为空", Toast.LENGTH_SHORT).show();
			return;

		}
		Intent intent = new Intent();
		intent.putExtra("USERNAME", name);
		// The key is "USERNAME" even though the value is a company name, and callers read it under
		// that key.
		this.setResult(12124, intent);
		finish();

	}

}
