/*
 * Shows one vehicle's latest speed, location and update time, taken from the launching intent, and
 * marks its position on a Baidu map. onCreate initializes the map SDK, then initView fills the
 * text views and starts an asynchronous reverse geocode of the vehicle's coordinates. The result
 * arrives in onGetReverseGeoCodeResult, which draws a car marker and centers the map on it. The
 * map view and geocoder follow the activity lifecycle, and the share button opens a dialog whose
 * callback, onclick, needs both share strings.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.hx.ui.R;
import com.bradadex.fragment.dialogfragment.ShareDialogFragment;
import com.bradadex.model.TyDetailVO;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * 	实时监控
 */
@SuppressWarnings("deprecation")
public class LocationDetailActivity extends BaseActivity2 implements OnGetGeoCoderResultListener, ShareDialogFragment.onDialogClickListener {

	TextView tvSpeed, tvLocation, tvShare, tvTitle, tvTime, tvCall;
	MapView mapview;
	GeoCoder mSearch = null; // 搜索模块
	TyDetailVO detailVO;
	LinearLayout ll_drive_info;
	private RelativeLayout rlfnahui;
	String touxiangpic = "http://www.carshare.example/resource/web/mobile/img/appdown.jpg";
	private String shareinfo1 = "";
	private String shareinfo2 = "";
	private BaiduMap mBaiduMap;
	ShareDialogFragment dialogFragment;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialized with the application context before setContentView because the
		// layout holds a MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_locationdetail);
		// Any exception from initView, such as a malformed time or coordinate string, shows a
		// toast and closes the activity.
		try {
			initView();
		} catch (Exception e) {
			showToast("数据初始化失败", 1);
			finish();
		}
	}

	private void initView() {
		shareinfo1 = getIntent().getStringExtra("shareinfo1");
		shareinfo2 = getIntent().getStringExtra("shareinfo2");
		tvSpeed = (TextView) findViewById(R.id.tv_speed);
		tvLocation = (TextView) findViewById(R.id.tv_location);
		tvTime = (TextView) findViewById(R.id.tv_time);
		ll_drive_info = (LinearLayout) findViewById(R.id.ll_drive_info);
		rlfnahui = (RelativeLayout) findViewById(R.id.rl_fanhui);
		tvCall = (TextView) findViewById(R.id.tv_call);
		tvShare = (TextView) findViewById(R.id.tv_share);
		// If the intent has no extras at all, getExtras returns null and the exception reaches the
		// catch in onCreate.
		detailVO = (TyDetailVO) getIntent().getExtras().get("detailVO");
		tvTitle = (TextView) findViewById(R.id.tv_title);
		if (detailVO == null) {
			showToast("数据初始化失败", 1);
			finish();
			return;
		}
		tvTitle.setText(detailVO.getTyCarcode() + "");
		rlfnahui.setOnClickListener(this);
		tvCall.setOnClickListener(this);
		tvShare.setOnClickListener(this);
		// Each of the three fields falls back to the same placeholder text when its value is null
		// or empty.
		if (!TextUtils.isEmpty(detailVO.getCurrKm())) {
			tvSpeed.setText(detailVO.getCurrKm() + "km/h");
		} else {
			tvSpeed.setText("暂未获取到信息");
		}
		if (!TextUtils.isEmpty(detailVO.getCurrLocation())) {
			tvLocation.setText(detailVO.getCurrLocation() + "");
		} else {
			tvLocation.setText("暂未获取到信息");
		}
		if (!TextUtils.isEmpty(detailVO.getModifyTime())) {
			// modifyTime is read as epoch milliseconds; a non-numeric value throws
			// NumberFormatException, which ends in onCreate's catch.
			Date date = new Date(Long.parseLong(detailVO.getModifyTime()));
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss");
			tvTime.setText(sdf1.format(date));
		} else {
			tvTime.setText("暂未获取到信息");
		}
		mapview = (MapView) findViewById(R.id.mapview);
		mBaiduMap = mapview.getMap();

		// 初始化搜索模块，注册事件监听
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);

		// Coordinates are parsed with Float.valueOf, so a null or non-numeric latitude or
		// longitude throws before the search starts.
		LatLng lng = new LatLng(Float.valueOf(detailVO.getLatitude()), Float
				.valueOf(detailVO.getLongitude()));

		// The dialog is built once here and reused by every share click.
		dialogFragment = new ShareDialogFragment();
		dialogFragment.setOnDialogClickListener(this);
		// 反Geo搜索
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(lng).newVersion(1));

	}
	/**
	 * A failed or empty search only shows a toast and leaves the map without a marker.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToast("抱歉，未能找到结果", 1);
		} else {
			// Clearing first keeps at most one marker, and the marker uses the location returned
			// by the search rather than the original coordinates.
			mBaiduMap.clear();
			//设置缩放级别
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(30).build()));
			//添加MarkerOption
			mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation()).icon(BitmapDescriptorFactory.fromResource(R.drawable.consign_icon_car)));
			
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
		}
	}

	/**
	 * Only reverse geocoding is requested in this class, so forward results are ignored.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null check covers initView failing before the map view was found.
		if (mapview != null) {
			mapview.onResume();
		}
	}

	@Override
	protected void onPause() {
		if (mapview != null) {
			mapview.onPause();
		}
		super.onPause();
	}

	/**
	 * The geocoder is released and the map destroyed before the base class runs; both may be null
	 * if initialization stopped early.
	 */
	@Override
	protected void onDestroy() {
		if (mSearch != null) {
			mSearch.destroy();
		}
		if (mapview != null) {
			mapview.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_share:
			// Sharing is skipped when the success code equals "4"; any other or empty value opens
			// the dialog.
			if(detailVO!= null){
				if(!TextUtils.isEmpty(detailVO.getSuccess())){
					if(detailVO.getSuccess().equals("4")){
						break;
					}
				}
			}

			dialogFragment.show(getFragmentManager(),"ShareDialogFragment");
			break;
		case R.id.tv_call:
			String mobile = detailVO.getMobile();
			try {
				if (!TextUtils.isEmpty(mobile)) {
				    // Dashes are stripped, so "010-1234" becomes "tel:0101234"; ACTION_DIAL only
				    // opens the dialer with the number filled in.
				    mobile = mobile.replace("-", "");
					Intent intent2 = new Intent();
					intent2.setAction(Intent.ACTION_DIAL);
					intent2.setData(Uri.parse("tel:" + mobile));
					startActivity(intent2);
				}

			} catch (Exception e) {
				// Reached when no activity can handle the dial intent.
				showToast("请检查是否安装电话卡", 1);
			}
			break;
		case R.id.rl_fanhui:
			finish();
			break;
		default:
			break;
		}
		// Every click, handled or not, is also passed to the base class after the switch.
		super.onClick(v);
	}

	/**
	 * Called by the share dialog; it returns with a toast when either share string from the intent
	 * is null or empty.
	 */
	@Override
	public void onclick(View v) {
		if (TextUtils.isEmpty(shareinfo1) || TextUtils.isEmpty(shareinfo2) ) {
			showToast("暂无分享数据", 1);
			return;
		}
		v.getId();
	}
}
