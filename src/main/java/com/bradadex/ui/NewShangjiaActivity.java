/*
 * Hosts a CarDetaiSellInfoFragment for one car. It reads the car id and mobile number from the
 * Intent, then adds the fragment into R.id.id_content. A back area finishes the screen, and resume
 * and pause are reported to Umeng analytics.
 */
package com.bradadex.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hx.ui.R;
import com.umeng.analytics.MobclickAgent;

public class NewShangjiaActivity extends BaseActivity {
	CarDetaiSellInfoFragment carDetaiSellInfoFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newshangjialayout);
		// findviews must run before setDefaultFragment, because it reads carid and moble, which
		// the fragment constructor receives.
		findviews();
		setDefaultFragment();
	}

	private RelativeLayout fanhuilayout;

	private String carid;
	private String moble;

	private void findviews() {
		carid = getIntent().getStringExtra("carid");
		moble = getIntent().getStringExtra("moble");
		// The screen only closes when both values are empty; either one alone is enough to carry
		// on.
		if (TextUtils.isEmpty(carid) ) {
			// 车子的id和手机号都没有传过来，那就没法继续
			if(TextUtils.isEmpty(moble)){
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
		
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MobclickAgent onResume and onPause calls are paired so the analytics session matches
		// the activity's visible period.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void setDefaultFragment() {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// The activity is passed twice and the mode value 1, along with carid and moble, which may
		// be null.
		carDetaiSellInfoFragment = new CarDetaiSellInfoFragment(this, carid,this,1,moble);
		transaction.add(R.id.id_content, carDetaiSellInfoFragment);
		transaction.commit();
	}
}
