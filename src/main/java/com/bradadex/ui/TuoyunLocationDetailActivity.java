/*
 * Shows the tracking details of one consignment, identified by the "tuoyunid" intent extra.
 * onCreate initialises the map SDK, binds views, then calls getData. The response callback parses
 * the "ty" object into a TyDetailVO and posts SetResult to the UI thread. SetResult fills the
 * driver, route and speed fields, wires the dial button, starts a reverse geocode whose result
 * places a car marker, and builds the trajectory rows. The share1/share2 texts from the same
 * response feed the share dialog's onclick callback, and a tap on the map area forwards detailVO
 * plus those texts to LocationDetailActivity.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.fragment.dialogfragment.ShareDialogFragment;
import com.bradadex.model.OrderHistryVO;
import com.bradadex.model.TyDetailVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ShareUtil;

import java.lang.reflect.Type;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens both for geocoder results and for the share dialog's onclick, which is a separate
 * lowercase callback from the View onClick that handles this screen's own taps.
 */
public class TuoyunLocationDetailActivity extends BaseActivity2 implements
		OnGetGeoCoderResultListener, ShareDialogFragment.onDialogClickListener {
	private LinearLayout llparent;
	private RelativeLayout rlfnahui;
	TextView tvTitle;
	TextView tvMenu;
	RelativeLayout rlMenu;
	SimpleDraweeView imgHead;
	TextView tvPhonenumber;
	TextView tvChepaihao;
	TextView tvStartcity;
	TextView tvEndcity;
	TextView tvInfo1;
	TextView tvInfo2;
	private FrameLayout fl_map;
	MapView mapview;
	private ImageView img_call;
	private BaiduMap mBaiduMap;
	/**
	 * Stays null until SetResult runs, so onClick checks it before the share and map-detail
	 * branches.
	 */
	private TyDetailVO detailVO;// 请求车辆信息
	LayoutInflater layoutInflater;
	TextView tvSpeed;// 行驶速度
	TextView tvLocation;// 当前位置
	TextView tvTime;// 当前时间
	LinearLayout ll_drive_info;// 运输信息
	String tuoyunID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception from SDK setup, view binding or starting the request is caught and
		// ignored, leaving the screen as far as it got.
		try {
			// Runs before setContentView because the inflated layout contains a Baidu MapView,
			// which needs the SDK initialised first.
			SDKInitializer.initialize(getApplicationContext());
			setContentView(R.layout.activity_tuoyunlocationdetail);
			initView();
			getData();

		} catch (Exception e) {

		}

	}


	private void initView() {
		llparent = (LinearLayout) findViewById(R.id.ll_parent);
		rlfnahui = (RelativeLayout) findViewById(R.id.rl_fanhui);
		rlfnahui.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvMenu = (TextView) findViewById(R.id.tv_menu);
		imgHead = (SimpleDraweeView) findViewById(R.id.img_head);
		tvPhonenumber = (TextView) findViewById(R.id.tv_phonenumber);
		tvChepaihao = (TextView) findViewById(R.id.tv_chepaihao);
		tvStartcity = (TextView) findViewById(R.id.tv_startcity);
		tvEndcity = (TextView) findViewById(R.id.tv_endcity);
		tvInfo1 = (TextView) findViewById(R.id.tv_info1);
		tvInfo2 = (TextView) findViewById(R.id.tv_info2);
		mapview = (MapView) findViewById(R.id.mapview);
		tvSpeed = (TextView) findViewById(R.id.tv_speed);
		tvLocation = (TextView) findViewById(R.id.tv_location);
		tvTime = (TextView) findViewById(R.id.tv_time);
		ll_drive_info = (LinearLayout) findViewById(R.id.ll_drive_info);
		layoutInflater = LayoutInflater.from(this);
		fl_map = (FrameLayout) findViewById(R.id.fl_map);
		fl_map.setOnClickListener(this);
		rlMenu=(RelativeLayout) findViewById(R.id.rl_menu);
		rlMenu.setOnClickListener(this);
		// The dialog reports its button taps back through this activity's onclick; it is shown
		// later from the rl_menu branch of onClick.
		dialogFragment=new ShareDialogFragment();
		dialogFragment.setOnDialogClickListener(this);
		// Clears any placeholder rows so the trajectory list holds only what SetResult adds.
		llparent.removeAllViews();
		img_call = (ImageView) findViewById(R.id.img_call);
		// An empty or missing extra shows a toast and finishes the activity.
		tuoyunID = getIntent().getStringExtra("tuoyunid");
		if(TextUtils.isEmpty(tuoyunID)){
			showToast("数据初始化失败", 1);
			finish();
		}
		tvMenu.setText("分享");
		tvMenu.setTextColor(Color.parseColor("#ff6600"));
		// This map handle is used later by onGetReverseGeoCodeResult to draw the marker.
		mBaiduMap = mapview.getMap();
		mapview.showZoomControls(false);
		mapview.setOnClickListener(this);
		tvTitle.setText("位置信息");
	}

	/**
	 * Sends a GET with the app token, the app mobile and the consignment id; only the
	 * String-response callback does any work.
	 */
	private void getData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("id", tuoyunID+"");
		CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL
				+ "mobile/tydetail.json", map, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String response) {
						// The response can arrive after the screen has been closed, so it returns
						// before touching any views.
						if(isDestroyed()){
							return;
						}
						if(isFinishing()){
							return;
						}
						if(!TextUtils.isEmpty(response)){
							final JsonObject jsonObject = JsonUtil
									.jsonToGoogleJsonObject(response);
							// SetResult is posted only when "ty" exists and maps to a non-null
							// bean; a null bean shows a toast and finishes instead.
							if (jsonObject.has("ty")) {
								if (!TextUtils.isEmpty(jsonObject.get("ty").toString())) {
									final TyDetailVO detailVO = (TyDetailVO) JsonUtil
											.jsonToBean(jsonObject.get("ty").toString(),
													TyDetailVO.class);
									if(detailVO!=null){
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// The raw JSON object is passed along because
												// SetResult reads the "trajectory" field from it,
												// not from the bean.
												SetResult(detailVO,jsonObject);
											}
										});
									}else {
										showToast("数据初始化失败", 1);
										finish();
									}
								}
							}
							if (jsonObject.has("share1")) {
								// The JSON string value is read unescaped before the text is
								// used for sharing.
								shareinfo1 = jsonObject.get("share1").isJsonNull() ? ""
										: jsonObject.get("share1").getAsString();
							}
							// A JSON null becomes "", and onclick needs both share texts to be
							// non-empty before it shares anything.
							if (jsonObject.has("share2")) {
								shareinfo2 = jsonObject.get("share2").isJsonNull() ? ""
										: jsonObject.get("share2").getAsString();
							}
						}
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {
					}
				});
	}

	/**
	 * Keeps detailVO for onClick, onclick and the map-detail intent, then fills the views;
	 * optional text fields keep their layout defaults when empty.
	 */
	private void SetResult(final TyDetailVO detailVO,JsonObject jsonObject) {
		this.detailVO= detailVO;
		if (!TextUtils.isEmpty(detailVO.getMobile())) {
			tvPhonenumber.setText("司机：" + detailVO.getMobile());
		}

		if (!TextUtils.isEmpty(detailVO.getTyCarcode())) {
			tvChepaihao.setText("车牌号：" + detailVO.getTyCarcode());
		}
		if(!TextUtils.isEmpty(detailVO.getCityS())){
			tvStartcity.setText(detailVO.getCityS());
		}
		if(!TextUtils.isEmpty(detailVO.getCityE())) {
			tvEndcity.setText(detailVO.getCityE());
		}
		// Brand and count are joined without checks; for example, brand "A" and count "3" show as
		// "A|3辆".
		tvInfo1.setText(detailVO.getCarBrands() + "|" + detailVO.getCarNum()
				+ "辆");
		if (TextUtils.isEmpty(detailVO.getTyCompany())) {
			tvInfo2.setText("物流公司：暂无");
		} else {
			tvInfo2.setText("物流公司：" + detailVO.getTyCompany());
		}
		if(!TextUtils.isEmpty(detailVO.getCurrKm())){
			tvSpeed.setText(detailVO.getCurrKm() + "km/h");
		}else {
			tvSpeed.setText("暂未获取到信息");
		}

		if(!TextUtils.isEmpty(detailVO.getCurrLocation())){
			tvLocation.setText(detailVO.getCurrLocation() + "");
		}else {
			tvLocation.setText("暂未获取到信息");
		}

		if(!TextUtils.isEmpty(detailVO.getTyPhoto())){
			Uri headImg = Uri.parse(detailVO.getTyPhoto());
			imgHead.setImageURI(headImg);
		}
		if(!TextUtils.isEmpty(detailVO.getModifyTime())){
			// The modify time is read as epoch milliseconds; java.sql.Date extends java.util.Date,
			// so SimpleDateFormat formats it directly.
			Date date = new Date(Long.parseLong(detailVO.getModifyTime()));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss");
			tvTime.setText(sdf.format(date));
		}else
		{
			tvTime.setText("暂未获取到信息");
		}
		// The drive-info panel is hidden only when time, location and speed are all empty.
		if(TextUtils.isEmpty(detailVO.getModifyTime()) &&TextUtils.isEmpty(detailVO.getCurrLocation()) &&TextUtils.isEmpty(detailVO.getCurrKm()))
		{
			ll_drive_info.setVisibility(View.GONE);
		}
		// This listener, not the activity's onClick, handles img_call taps; initView attaches
		// none, so the button has no listener from this class until data arrives.
		img_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					String mobile = detailVO.getMobile();
					try {
						if (!TextUtils.isEmpty(mobile)) {
							// Dashes are removed, so "010-1234" dials "0101234". ACTION_DIAL only
							// opens the dialer with the number filled in, and the catch shows a
							// toast if no dialer activity can be started.
							String phone = mobile.replace("-", "");
							Intent phoneIntent = new Intent();
							phoneIntent.setAction(Intent.ACTION_DIAL);
							phoneIntent
									.setData(Uri.parse("tel:" + phone));
							startActivity(phoneIntent);
						}
					} catch (Exception e) {
						showToast("请检查是否安装电话卡", 1);
					}
			}
		});

		// The map is shown and the geocode started only when both latitude and longitude are
		// non-empty.
		if(mapview!=null){
			if(!TextUtils.isEmpty(detailVO.getLatitude())&&!TextUtils.isEmpty(detailVO.getLongitude())){
				mapview.setVisibility(View.VISIBLE);
				initBaiduMap(detailVO.getLatitude(), detailVO.getLongitude());
			}else {
				mapview.setVisibility(View.GONE);
			}
		}
		// Parses the "ty" element again because the trajectory comes as a string that holds JSON,
		// not as a nested array.
		JsonObject object = JsonUtil.jsonToGoogleJsonObject(jsonObject.get("ty").toString());
		if (object.has("trajectory")){
			if(!TextUtils.isEmpty(object.get("trajectory").toString())){
				String trajectory = object.get("trajectory").toString();
				// toString keeps the outer quotes and the escaped inner quotes. For example,
				// "[{\"utc\":\"1\"}]" loses its outer quotes here and every backslash on the next
				// line, leaving [{"utc":"1"}] for jsonToList.
				trajectory = trajectory.substring(1, trajectory.length()-1);
				trajectory = trajectory.replaceAll("\\\\", "");
				Type mType = new TypeToken<List<OrderHistryVO>>() {}.getType();
				List<OrderHistryVO> trajectoryList = JsonUtil.jsonToList(trajectory, mType);
				llparent.removeAllViews();
				// If parsing yields null, the list stays empty because llparent was just cleared.
				if (trajectoryList == null)
					return;
				// Reversing and then walking from the last index cancel out, so rows are added in
				// server order. For example, [a,b,c] becomes [c,b,a]; i=2 adds a with the head
				// layout, i=1 adds b with the mid layout and i=0 adds c with the bottom layout.
				Collections.reverse(trajectoryList);
				if (trajectoryList.size() > 1) {
					for (int i = trajectoryList.size()-1;i >=0 ;i--) {
						View headView;

						if (i == trajectoryList.size()-1 ) {
								headView = layoutInflater.inflate(R.layout.item_tuoyun_yunshuzhon, llparent, false);

						} else if( i == 0){
							headView = layoutInflater.inflate(R.layout.item_tuoyun_bottom, llparent, false);
						}else {
							headView = layoutInflater.inflate(R.layout.item_tuoyun_mid, llparent, false);
						}
						TextView tvHour = (TextView) headView.findViewById(R.id.tv_hour);
						TextView tvDate = (TextView) headView.findViewById(R.id.tv_date);
						TextView tvAdress = (TextView) headView.findViewById(R.id.tv_adress);

						OrderHistryVO orderHistryVO = trajectoryList.get(i);
						SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
						SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd");
						// Each point's utc is parsed as epoch milliseconds and split into an HH:mm
						// time and a yyyy.MM.dd date.
						Date date = new Date(Long.parseLong(orderHistryVO.getUtc()));
						String hour = sdf.format(date);
						String today = sdf1.format(date);
						tvHour.setText(hour);
						tvDate.setText(today);
						tvAdress.setText(orderHistryVO.getAdr() +"");
						llparent.addView(headView);
					}
				}else if (trajectoryList.size() == 1){
						// A single point uses only the head layout, with no bottom row.
						View headView = layoutInflater.inflate(R.layout.item_tuoyun_yunshuzhon, llparent, false);
						TextView tvHour = (TextView) headView.findViewById(R.id.tv_hour);
						TextView tvDate = (TextView) headView.findViewById(R.id.tv_date);
						TextView tvAdress = (TextView) headView.findViewById(R.id.tv_adress);

						OrderHistryVO orderHistryVO = trajectoryList.get(0);
						SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
						SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd");
						Date date = new Date(Long.parseLong(orderHistryVO.getUtc()));
						String hour = sdf.format(date);
						String today = sdf1.format(date);
						tvHour.setText(hour);
						tvDate.setText(today);
						tvAdress.setText(orderHistryVO.getAdr() +"");
						llparent.addView(headView);
				}

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_fanhui:
			finish();
			break;
		case R.id.rl_menu:
			if (detailVO != null) {
				// When the detail's success value is "4", the share dialog is not shown; with
				// detailVO still null, the dialog opens anyway.
				if (detailVO != null && !TextUtils.isEmpty(detailVO.getSuccess()) && detailVO.getSuccess().equals("4") ) {
					break;
				}
			}
			// ShareUtil is created on the first share tap; onclick uses it without a null check,
			// relying on the dialog being shown only after this line.
			if(shareUtil==null){
				shareUtil=new ShareUtil(this);
			}
			dialogFragment.show(getFragmentManager(),"ShareDialogFragment");
			break;
		case R.id.img_call:
			{
				String mobile = detailVO.getMobile();
				try {
					// A success value of "4" also suppresses dialling in this branch.
					if (detailVO != null && !TextUtils.isEmpty(detailVO.getSuccess()) && detailVO.getSuccess().equals("4") ) {

					}else {
						if (!TextUtils.isEmpty(mobile)) {
							String phone = mobile.replace("-", "");
							Intent phoneIntent = new Intent();
							phoneIntent.setAction(Intent.ACTION_DIAL);
							phoneIntent
									.setData(Uri.parse("tel:" + phone));
							startActivity(phoneIntent);
						}
					}
				} catch (Exception e) {
					showToast("请检查是否安装电话卡", 1);
				}
			}

			break;
		case R.id.fl_map:
			if (detailVO != null) {
				Intent intent = new Intent(this,LocationDetailActivity.class);
				Bundle bundle = new Bundle();
				// putSerializable requires TyDetailVO to be Serializable; the share texts go along
				// as separate extras.
				bundle.putSerializable("detailVO",detailVO);
				intent.putExtras(bundle);
				intent.putExtra("shareinfo1",shareinfo1);
				intent.putExtra("shareinfo2",shareinfo2);
				startActivity(intent);
			}
			else {
				showToast("暂无数据", 1);
			}
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onDestroy() {
		// Destroys the geocoder and the map view. Nulling mapview makes the guards in onPause and
		// onResume skip it from then on.
		super.onDestroy();
		try {
			if (mSearch != null) {
				mSearch.destroy();
			}
			if (mapview != null) {
				mapview.onDestroy();
			}
			mapview = null;
		} catch (Exception e) {

		}
	}

	// 百度地图逆地理编码
	GeoCoder mSearch = null;

	/**
	 * Creates a new GeoCoder on each call. Coordinates pass through Float.valueOf, so non-numeric
	 * text throws NumberFormatException and precision drops to about seven significant digits.
	 */
	private void initBaiduMap(String lat, String lon) {
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		LatLng ggPoint = new LatLng(Float.valueOf(lat), Float.valueOf(lon));
		mSearch.reverseGeoCode((new ReverseGeoCodeOption().location(ggPoint)
				.newVersion(1)));
	}

	@Override
	protected void onPause() {
		// The Baidu MapView has to receive the activity's pause and resume calls to stop and
		// restart its rendering.
		if (mapview != null) {
			mapview.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mapview != null) {
			mapview.onResume();
		}
		super.onResume();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null result or any error code shows a toast and leaves the map as it is.
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToast("抱歉，未能找到结果", 1);
			return;
		}
		// Clears earlier overlays so only one marker remains. The marker and the map centre use
		// the location returned by the geocoder, set after the zoom.
		mBaiduMap.clear();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().zoom(30).build()));
		mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.consign_icon_car)));
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
	}
	/**
	 * Created in initView and shown from the rl_menu branch of onClick.
	 */
	ShareDialogFragment dialogFragment;
	@Override
	public void onclick(View v) {
		// Both share texts must be non-empty. Every target links to the share base URL plus the
		// tydetailwep page with detailVO's id, and any exception during sharing shows the failure
		// toast.
		if (!TextUtils.isEmpty(shareinfo1) && !TextUtils.isEmpty(shareinfo2)) {
			try {
				switch (v.getId()) {
					case R.id.pyquanlayout://朋友圈
						shareUtil.weChatMomentWebShare(shareinfo1, SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/tydetailwep.htm?id=" +detailVO.getId(), touxiangpic);
						break;
					case R.id.weixinhaoyoulayout://微信好友
						shareUtil.weChatFriendShare(shareinfo1,shareinfo2, touxiangpic, SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/tydetailwep.htm?id=" +detailVO.getId());
						break;
					case R.id.qqkongjianlayout://qq空间
						shareUtil.qZoneWebShare(this, shareinfo1, touxiangpic, shareinfo2, SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/tydetailwep.htm?id=" +detailVO.getId());
						break;
					case R.id.weibolayout://新浪微博
						// Weibo receives a single text: share1, two spaces, then the link.
						String weiboShareContent =shareinfo1 + "  "+SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/tydetailwep.htm?id=" +detailVO.getId();
						shareUtil.sinaWeiboShare(this, weiboShareContent);
						break;
				}
			} catch (Exception e) {
				showToast("分享失败", 1);
			}
		} else {
			showToast("暂无分享数据", 1);
		}
	}
	/**
	 * Filled from the detail response in getData; stays "" until then or when the field is JSON
	 * null.
	 */
	private String shareinfo1 = "";
	private String shareinfo2 = "";
	/**
	 * Image URL passed to each share call as the picture shown with the shared link.
	 */
	String touxiangpic = "http://www.tradecar.example/resource/web/mobile/img/appdown.jpg";
	private ShareUtil shareUtil;
}
