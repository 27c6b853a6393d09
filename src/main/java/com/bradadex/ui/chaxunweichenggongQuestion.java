/*
 * Displays the fixed chaxunweichenggongwenti layout; tapping its houtui_layout view closes the
 * activity. No data is loaded and no other state is kept here.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.hx.ui.R;

public class chaxunweichenggongQuestion extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chaxunweichenggongwenti);
		LinearLayout houlayout = (LinearLayout) findViewById(R.id.houtui_layout);
		houlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
