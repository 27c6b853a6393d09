/*
 * A menu of publish types. Each row opens FabuxuqiuActivity with an int "type" and usually a
 * "title" extra; the xunjia row opens XunJiaActivity with type 6 instead. The zidingyi, guohu and
 * wuliu rows close this menu after launching, while the other rows leave it on the back stack so
 * Back returns here.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.hx.ui.R;

/**
 * 车友圈底部发布消息
 */
public class FabuleixingActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout zidingyilayout,guohu,wuliu,fanhui,nianjianlayout,baoyanglayout,weizhanglayout,xunjialayout;

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fabuleixing);
		// Registers this activity through BradaDexApplication.add before the views are set up.
		BradaDexApplication.add(this);
		
		findviews();
	}
	
	private void findviews() {
		fanhui = (RelativeLayout) findViewById(R.id.fanhui);
		zidingyilayout = (RelativeLayout) findViewById(R.id.zidingyilayout);
		guohu = (RelativeLayout) findViewById(R.id.guohu);
		wuliu = (RelativeLayout) findViewById(R.id.wuliu);
		nianjianlayout = (RelativeLayout) findViewById(R.id.nianjianlayout);
		baoyanglayout = (RelativeLayout) findViewById(R.id.baoyanglayout);
		weizhanglayout = (RelativeLayout) findViewById(R.id.weizhanglayout);
		xunjialayout = (RelativeLayout) findViewById(R.id.xunjialayout);
		
		fanhui.setOnClickListener(this);
		zidingyilayout.setOnClickListener(this);
		guohu.setOnClickListener(this);
		wuliu.setOnClickListener(this);
		nianjianlayout.setOnClickListener(this);
		baoyanglayout.setOnClickListener(this);
		weizhanglayout.setOnClickListener(this);
		xunjialayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;
		case R.id.zidingyilayout:
			// Type 0 is sent with no "title" extra.
			Intent intent = new Intent();
			intent.setClass(this, FabuxuqiuActivity.class);
			intent.putExtra("type", 0);
			startActivity(intent);
			finish();
			break;
		case R.id.guohu:
			Intent intent1 = new Intent();
			intent1.putExtra("title","二手车过户、找人帮忙异地过户");
			intent1.putExtra("type", 2);
			intent1.setClass(this, FabuxuqiuActivity.class);
			startActivity(intent1);
			finish();
			break;
		case R.id.wuliu:
			Intent intent2 = new Intent();
			intent2.putExtra("title", "二手车物流、找人托运或代驾");
			intent2.putExtra("type", 3);
			intent2.setClass(this, FabuxuqiuActivity.class);
			startActivity(intent2);
			finish();
			break;
		// Unlike the three rows above, this one and the rows below it do not call finish, so the
		// menu stays underneath.
		case R.id.nianjianlayout:
			Intent intent3 = new Intent();
			intent3.putExtra("title", "二手车年检、找人帮忙做二手车年检");
			intent3.putExtra("type", 4);
			intent3.setClass(this, FabuxuqiuActivity.class);
			startActivity(intent3);
			break;
		// Despite its id, this row sends type 1 with the second-hand car purchase title.
		case R.id.baoyanglayout:
			Intent intent4 = new Intent();
			intent4.putExtra("title", "求购精品二手车");
			intent4.putExtra("type", 1);
			intent4.setClass(this, FabuxuqiuActivity.class);
			startActivity(intent4);
			break;
		case R.id.weizhanglayout:
			Intent intent5 = new Intent();
			intent5.putExtra("title", "代跑腿、帮忙处理车辆违章");
			intent5.putExtra("type", 5);
			intent5.setClass(this, FabuxuqiuActivity.class);
			startActivity(intent5);
			break;
		// Passes only type 6 and targets XunJiaActivity rather than FabuxuqiuActivity.
		case R.id.xunjialayout:
			Intent intent6 = new Intent();
			intent6.putExtra("type", 6);
			intent6.setClass(this, XunJiaActivity.class);
			startActivity(intent6);
			break;
		default:
			break;
		}
	}

}
