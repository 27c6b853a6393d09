/*
 * Shows fixed help text from string resources in the shared info layout. The only interaction is
 * the back area, which finishes the activity.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;

/**
 * 查询帮助（常见问题）：静态说明页。
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_info);
		// The back area is the only click target on this page.
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		((TextView) findViewById(R.id.info_title)).setText(R.string.part6_help_title);
		((TextView) findViewById(R.id.info_text)).setText(R.string.part6_help_text);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fanhuilayout) {
			finish();
		}
	}
}
