/*
 * Puts NewYikouJiaFragment into the part6_host layout under its own title, and the back area
 * finishes the page. The fragment is added only when savedInstanceState is null, since a recreated
 * page gets its fragment back from the fragment manager.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.fragment.NewYikouJiaFragment;


/**
 * 一口价：承载 NewYikouJiaFragment 的页面。
 */
public class NewYikouJiaActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_host);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		((TextView) findViewById(R.id.host_title)).setText("一口价");
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.host_container, new NewYikouJiaFragment()).commit();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fanhuilayout) {
			finish();
		}
	}
}
