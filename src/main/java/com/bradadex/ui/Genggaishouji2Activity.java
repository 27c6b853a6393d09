/*
 * Uses the changephone layout as an address form. Back closes without a result; save checks the
 * trimmed text and returns it to the caller, which does the storing.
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

/**
 * 修改联系地址：输入的地址以 "USERNAME"（和 "address"）及结果码 121282 返回，由调用页保存。
 * 与 Genggaishouji1Activity（联系电话，121281）用同一个布局。
 */
public class Genggaishouji2Activity extends BaseActivity implements View.OnClickListener {
	LinearLayout houtui_layout;
	RelativeLayout baocun_layout;
	EditText mingzishuru;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changephone);
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		baocun_layout = (RelativeLayout) findViewById(R.id.baocun_layout);
		mingzishuru = (EditText) findViewById(R.id.mingzishuru);
		// The hint is set in code so that the same layout asks for an address.
		mingzishuru.setHint("请输入联系地址");
		houtui_layout.setOnClickListener(this);
		baocun_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.baocun_layout:
			String address = mingzishuru.getText().toString().trim();
			// Blank or spaces-only input shows a toast and keeps the page open, and no result is
			// set.
			if (TextUtils.isEmpty(address)) {
				Toast.makeText(this, "联系地址不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent();
			// The same address goes under two keys, so a caller reading either key gets it.
			intent.putExtra("USERNAME", address);
			intent.putExtra("address", address);
			setResult(121282, intent);
			finish();
			break;
		default:
			break;
		}
	}
}
