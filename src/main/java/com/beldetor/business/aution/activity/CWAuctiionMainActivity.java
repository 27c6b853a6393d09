/*
 * Main auction menu screen. initView wires four buttons. One opens CWAuctionSessionActivity for a
 * result, and the other three open the user's car list through PublicInitDataUtils.toUserCarList,
 * each with a different int. initData then asks for the phone-state permission on API 23 and
 * later. The permission callback closes this screen if the user refuses.
 */
package com.beldetor.business.aution.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import com.beldetor.business.aution.R;
import com.beldetor.business.aution.activity.auction.CWAuctionSessionActivity;
import com.beldetor.business.aution.activity.common.CWCommonBaseActivity;
import com.beldetor.business.aution.utils.PublicInitDataUtils;
import com.beldetor.business.aution.utils.statusbar.ActivityUtils;

public class CWAuctiionMainActivity extends CWCommonBaseActivity {
	
	
	private Button auctionButton;
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.cw_activity_auction_main;
	}
	
	@Override
	protected void initView() {
		ActivityUtils.setStatusBarColor(this, -1);	
		auctionButton = (Button) findViewById(R.id.jinjia);
		auctionButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				startActivityForResult(new Intent(CWAuctiionMainActivity.this, CWAuctionSessionActivity.class), 100);
			}
		});
		
		findViewById(R.id.guanzhu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The three list buttons differ only in the int they pass: 0, 1 and 2.
				// CWAuctionSessionActivity sends its myCollection, myBidPrice and myAuction links
				// to the same three values.
				PublicInitDataUtils.toUserCarList(CWAuctiionMainActivity.this,0);
			}
		});
		findViewById(R.id.chujia).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PublicInitDataUtils.toUserCarList(CWAuctiionMainActivity.this,1);
			}
		});
		findViewById(R.id.zhongbiao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PublicInitDataUtils.toUserCarList(CWAuctiionMainActivity.this,2);
			}
		});
	}



	/**
	 *检查读取设备信息权限
	 */
	@Override
	protected void initData() {
		// From API 23 on, where runtime permissions apply, ask for the permission here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestPhoneStatePermission();
		}
	}

	/**
	 *请求权限
	 */
	private void requestPhoneStatePermission() {
		// Asks only when the permission is missing, so on a device that already granted it nothing
		// is shown.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.READ_PHONE_STATE}, 210);
		}
	}


	/**
	 *请求权限回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 210 is the request code sent in requestPhoneStatePermission; callbacks for other
		// requests are ignored here.
		if (210 == requestCode) {
			// An empty result array, as from a cancelled request, counts as a refusal, and the
			// activity closes just as it does on a denial.
			if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				finish();
			}
		}
	}

}
