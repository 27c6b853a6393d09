/*
 * Shows one vehicle's last reported position: speed, address and time as text, plus a marker on a
 * Baidu map. initView reads the id from the intent, wires the views and a geocoder, and requests
 * the record. The response is unwrapped into a SeachResultVO and shown by setResult on the UI
 * thread. setResult starts a reverse geocode of the reported coordinates, and
 * onGetReverseGeoCodeResult places the marker at the location that result returns. The map view
 * and geocoder follow the activity lifecycle and are released in onDestroy.
 */
package com.bradadex.ui;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.SeachResultVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class CarLocationDetailActivity extends BaseActivity2 implements
		OnGetGeoCoderResultListener {

	MapView mapview;
	private BaiduMap mBaiduMap;
	private SeachResultVO seachResultVO;
	TextView tvSpeed, tvLocation, tvTime, tvTitle;
	private RelativeLayout rlfnahui;
	GeoCoder mSearch = null;
	LinearLayout ll_drive_info;
	String touxiangpic = "http://www.autotrade.example/resource/web/mobile/img/appdown.jpg";
	String id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialised with the application context before setContentView, because
		// the layout holds a MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_carlocationdetail);
		initView();

	}

	private void initView() {

		id = getIntent().getStringExtra("id");

		// finish() only schedules the close, so initView returns here to avoid requesting with
		// the empty id.
		if (TextUtils.isEmpty(id)) {
			showToast("数据初始化失败", 1);
			finish();
			return;
		}

		tvSpeed = (TextView) findViewById(R.id.tv_speed);
		tvLocation = (TextView) findViewById(R.id.tv_location);
		tvTime = (TextView) findViewById(R.id.tv_time);
		ll_drive_info = (LinearLayout) findViewById(R.id.ll_drive_info);
		rlfnahui = (RelativeLayout) findViewById(R.id.rl_fanhui);// 返回
		// The activity itself is the click listener, and onClick below handles the back control.
		rlfnahui.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title);// 标题
		mapview = (MapView) findViewById(R.id.mapview);
		mBaiduMap = mapview.getMap();
		// 初始化地理编码搜索，并注册结果监听
		mSearch = GeoCoder.newInstance();
		// Registered before getdata runs, so the reverse geocode started later in setResult has a
		// receiver.
		mSearch.setOnGetGeoCodeResultListener(this);

		getdata();

	}

	private void getdata() {
		final Map<String, String> maps = new HashMap<String, String>();
		// The request sends the app's stored mobile number and token along with the vehicle id.
		maps.put("appmobile", BradaDexApplication.appmobile);
		maps.put("apptoken", BradaDexApplication.apptoken);
		maps.put("id", id);

		CustomerHttpClient.execute(this,
				SystemConstant.HTTP_SERVICE_URL + "mobile/tySearchDetail.json",
				maps, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {


                    @Override
                    public void execute(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                            // The record is nested. The tySearch object is turned back into JSON
                            // text and parsed again, and its orderInfo field holds the record
                            // itself.
                            if (jsonObject.has("tySearch")) {
                                String tySearch = jsonObject.get("tySearch") + "";
                                JsonObject json = JsonUtil.jsonToGoogleJsonObject(tySearch);
                                if (json.has("orderInfo")) {
                                    // orderInfo 是转义后的 JSON 字符串，取出其字符串值
                                    // orderInfo comes back as a JSON string literal. Reading its
                                    // string value turns "{\"a\":\"1\"}" into {"a":"1"} and keeps
                                    // escapes that belong to values intact.
                                    String orderinfo = json.get("orderInfo").getAsString();
                                    seachResultVO = (SeachResultVO) JsonUtil
                                            .jsonToBean(orderinfo,
                                                    SeachResultVO.class);
                                    // Views can only be changed on the UI thread, so setResult is
                                    // posted there.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setResult();
                                        }
                                    });

                                }
                            }

                        }
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String message) {
                        // The failure toast is posted to the UI thread, the same way setResult is.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("数据初始化失败", 1);
                            }
                        });
                    }



                });
	}

	/**
	 * 显示查询到的车辆位置信息
	 */
	private void setResult() {
		// A null record means orderInfo was not parsed into the bean, so the screen closes with a
		// toast.
		if (seachResultVO == null) {
			showToast("数据初始化失败", 1);
			finish();
			return;
		}
		tvTitle.setText("" + seachResultVO.getCode());
		if (!TextUtils.isEmpty(seachResultVO.getSpd())) {
			// Speed is shown as reported with a km/h suffix, so "60" becomes "60km/h". An empty
			// speed, address or time shows a fixed not-available text instead.
			tvSpeed.setText(seachResultVO.getSpd() + "km/h");
		} else {
			tvSpeed.setText("暂未获取到信息");
		}

		if (!TextUtils.isEmpty(seachResultVO.getAdr())) {
			tvLocation.setText("" + seachResultVO.getAdr());
		} else {
			tvLocation.setText("暂未获取到信息");
		}
		if (!TextUtils.isEmpty(seachResultVO.getUtc())) {
			// utc is read as milliseconds since the epoch and formatted with two spaces between
			// the date and the time.
			Date date = new Date(Long.parseLong(seachResultVO.getUtc()));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss");
			tvTime.setText(sdf.format(date));
		} else {
			tvTime.setText("暂未获取到信息");
		}

		// Without lat and lon there is no position to mark. Double keeps full coordinate precision.
		if (TextUtils.isEmpty(seachResultVO.getLat())
				|| TextUtils.isEmpty(seachResultVO.getLon())) {
			return;
		}
		LatLng currentPt = new LatLng(Double.valueOf(seachResultVO.getLat()),
				Double.valueOf(seachResultVO.getLon()));
		// 反地理编码，结果在 onGetReverseGeoCodeResult 中处理
		mSearch.reverseGeoCode((new ReverseGeoCodeOption())
				.location(currentPt).newVersion(1));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// mapview stays null when initView returned early on an empty id, which is why it is
		// checked here and in onPause and onDestroy.
		if (mapview != null) {
			mapview.onResume();
		}
	}

	@Override
	protected void onPause() {
		// The map is paused before the activity's own onPause. On destroy, the geocoder and map
		// are released before super.onDestroy.
		if (mapview != null) {
			mapview.onPause();
		}
		super.onPause();
	}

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
	public void onClick(View view) {
		// The base class handles the click first; only the back control is handled here.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.rl_fanhui:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Only reverse geocoding is requested in this class, so forward results need no handling.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	/**
	 * 反地理编码结果：在地图上标出车辆位置
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		// A null result or any error code shows a toast and leaves the map unchanged.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToast("抱歉，未能找到结果", 1);
		} else {
			// Clears earlier overlays so only one marker is shown, sets zoom 15, adds the car
			// marker and then centres the map on the same location.
			mBaiduMap.clear();
			mBaiduMap.setMapStatus(MapStatusUpdateFactory
					.newMapStatus(new MapStatus.Builder().zoom(15).build()));
			OverlayOptions option = new MarkerOptions()
					.position(result.getLocation()).icon(BitmapDescriptorFactory
							.fromResource(R.drawable.consign_icon_car));
			mBaiduMap.addOverlay(option);
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));

		}
	}
}
