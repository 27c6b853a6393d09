/*
 * Shows a static layout and closes when the houtui_layout control is tapped; no result is returned
 * to the caller.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.hx.ui.R;

public class ChejiahaoQuestion extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chejiahaowenti);
		LinearLayout hoetui = (LinearLayout) findViewById(R.id.houtui_layout);
		hoetui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
