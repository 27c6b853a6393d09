/*
 * Shows the add-contact screen with two click targets: the back area closes it and the search area
 * opens SousuoHaoyou.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

//添加联系人页面，可搜索联系人
public class TongxunluAddActivity extends BaseActivity implements
View.OnClickListener{
	private LinearLayout houtui_layout;
	private RelativeLayout sousuoadd;
	/**
	 * Reports the screen to the push and statistics services each time it comes back to the
	 * foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tongxunlu_add_layout);
		houtui_layout =  (LinearLayout)findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		sousuoadd =  (RelativeLayout)findViewById(R.id.sousuoadd);
		sousuoadd.setOnClickListener(this);			
	}
	
	@Override
	public void onClick(View v) {
		// Clicks from any other view are ignored.
		switch (v.getId()) {
	    case R.id.houtui_layout:
	    	finish();
	    	break;
	    case R.id.sousuoadd:
	    	Intent intent1 = new Intent(TongxunluAddActivity.this, SousuoHaoyou.class);
	    	startActivity(intent1);
	    	break;
	    default:
	    	break;
		}
	}
}
