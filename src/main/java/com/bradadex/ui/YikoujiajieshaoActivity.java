/*
 * Shows a fixed explanatory page: it reuses the shared part6_info layout, fills the title and body
 * from string resources, and closes when the back area is tapped. It makes no request and reads no
 * extras.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;

/**
 * 一口价流程介绍：静态说明页（调用方传 "type"="0" 即流程）。
 */
public class YikoujiajieshaoActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_info);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		((TextView) findViewById(R.id.info_title)).setText(R.string.part6_yikoujia_title);
		((TextView) findViewById(R.id.info_text)).setText(R.string.part6_yikoujia_text);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fanhuilayout) {
			finish();
		}
	}
}
