/*
 * Shows one purchasable coupon item and takes an order for it. onCreate binds the views, wires a
 * quantity watcher and two list adapters, reads the device's last known position, then calls
 * getData with goodsNo and the coordinates. The response is kept in carEnjoyHomeDetailBean, and
 * its unit price in danjia, which the quantity watcher, the plus and minus buttons and the
 * purchase request all read to compute a total. A purchase either opens a follow-up screen when
 * the server reports success, or shows a payment popup for the returned order. A Handler
 * auto-advances the square image banner until onDestroy clears its messages.
 */
package com.bradadex.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AreaBean;
import com.bradadex.model.CarEnjoyHomeDetailBean;
import com.bradadex.model.CarEnjoyHomezhifuBean;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.ListViewForScrollView;
import com.bradadex.view.TranslucentScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The scroll view reports an alpha value through onTranslucentChanged, which fades the toolbar in
 * and the overlaid icons out as the page scrolls.
 */
public class CarEnjoyHomeDetailAct extends BaseActivity2 implements TranslucentScrollView.TranslucentChangedListener
{

	/**
	 * Request code used when opening the store chooser. onActivityResult checks only the result
	 * code below, not this value.
	 */
	public static final int CTTYCHOOSEREQUESTCODE=1001;
	public static final int CTTYCHOOSERESULTCODE=1002;
	@Bind(R.id.juli)
	TextView juli;
	@Bind(R.id.pullzoom_scrollview)
	TranslucentScrollView pullzoomScrollview;
	@Bind(R.id.view_pager)
	ViewPager viewPager;
	@Bind(R.id.ll_dot_group_banner)
	LinearLayout llDotGroupBanner;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.price)
	TextView price;
	@Bind(R.id.yishou)
	TextView yishou;
	@Bind(R.id.fuwushuomingdetail)
	TextView fuwushuomingdetail;
	@Bind(R.id.tuijianmendiandetail)
	TextView tuijianmendiandetail;
	@Bind(R.id.noaddress)
	TextView noaddress;
	@Bind(R.id.noaddresshengxian)
	ImageView noaddresshengxian;
	@Bind(R.id.address)
	TextView address;
	@Bind(R.id.addressdetail)
	TextView addressdetail;
	@Bind(R.id.listviewforwenxintishi)
	ListViewForScrollView listviewforwenxintishi;
	/**
	 * Holds the tips list. getData appends to its stuList and then calls notifyDataSetChanged.
	 */
	private WenxintishiAdapter wenxintishiAdapter;

	/**
	 * Shows the process images in parallel with fuwulichengstrsizelist, which supplies an aspect
	 * ratio for each row.
	 */
	MyAdapter adapter;
	@Bind(R.id.listview)
	ListViewForScrollView listview;
	@Bind(R.id.maintitle)
	RelativeLayout maintitle;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.iv_back1)
	ImageView ivBack1;
	@Bind(R.id.iv_share1)
	ImageView ivShare1;
	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.iv_share)
	ImageView ivShare;
	@Bind(R.id.toolbartitle)
	TextView toolbartitle;
	@Bind(R.id.tv_call)
	TextView tvCall;
	@Bind(R.id.jianhao)
	TextView jianhao;
	@Bind(R.id.goumaishuliang)
	EditText goumaishuliang;
	@Bind(R.id.jiahao)
	TextView jiahao;
	@Bind(R.id.fukuanprice)
	TextView fukuanprice;
	/**
	 * Banner image URLs split from the item's comma-separated pic. initbanner, BannerAdapter and
	 * wechatshare all read it, and wechatshare uses element 0 as the share image. Each successful
	 * getData appends to it without clearing it.
	 */
	List<String> bannerlist = new ArrayList<>();
	/**
	 * Delay in milliseconds between banner auto-advance steps, so 4000 moves one page every four
	 * seconds.
	 */
	private long scrollTimeOffset = 4000;
	/**
	 * The message what value that BannerHandler acts on. Any other message is ignored.
	 */
	private final int AUTO_CHANGE_VIEWPAGER = 100;
	/**
	 * Aspect ratios split from the item's picSize, indexed the same as adapter.stuList. For
	 * example, "1.5,0.75" gives the first process image ratio 1.5 and the second 0.75.
	 */
	private String[] fuwulichengstrsizelist;
	/**
	 * Dot indicator sizes: the wider parambig marks the selected page and paramsmall marks every
	 * other page. Both share the same height and left margin.
	 */
	private LinearLayout.LayoutParams parambig;
	private LinearLayout.LayoutParams paramsmall;
	private String goodsNo;
	private BannerHandler handler;
	/**
	 * Latitude and Longitude are sent with getData as strings. They stay null when no location
	 * could be read.
	 */
	private String Latitude;
	private String Longitude;
	/**
	 * Unit price from the server. It is 0 until the response arrives, so any total computed
	 * earlier reads "0.0元".
	 */
	private double danjia;
	/**
	 * Current quantity. It starts at 1 and is kept in sync with the text field by the watcher and
	 * the plus and minus handlers. tobuypackage sends it as the count.
	 */
	private int Goumaishuliang=1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_enjoy_home_detail);
		ButterKnife.bind(this);
		try
		{
			ButterKnife.bind(this);
			// Shows the loading state. The success or failure callback of getData hides it again.
			visiLoading();
			pullzoomScrollview.setTranslucentChangedListener(this);
			// The pager becomes the header that the scroll view zooms on pull.
			pullzoomScrollview.setPullZoomView(viewPager);
			// Sets the banner height equal to the screen width, so a 1080 px wide display gets a
			// 1080×1080 banner. The cast requires the pager's parent to be a FrameLayout;
			// otherwise the outer catch skips the rest of this setup, including getData.
			int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
			FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
			l.width = windowWidth;
			l.height = windowWidth;
			viewPager.setLayoutParams(l);
			goumaishuliang.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					// Only an exact "0" is rewritten. setText runs this watcher again
					// synchronously with "1", and that nested call passes the checks and updates
					// the total.
					if (!TextUtils.isEmpty(goumaishuliang.getText().toString()) && goumaishuliang.getText().toString().equals("0"))
					{
						goumaishuliang.setText("1");
						Toast.makeText(CarEnjoyHomeDetailAct.this,"购买数量最少为1张",Toast.LENGTH_SHORT).show();
					}
					// A value above 99 is reset to 99. Typing 150 therefore shows 99, and the
					// nested watcher call prices 99 units.
					if (!TextUtils.isEmpty(goumaishuliang.getText().toString()) && Integer.parseInt(goumaishuliang.getText().toString()) >99)
					{
						goumaishuliang.setText("99");
						Toast.makeText(CarEnjoyHomeDetailAct.this,"购买数量不能大于99",Toast.LENGTH_SHORT).show();
					}
					// When the field is empty, Goumaishuliang and the total keep their previous
					// values until a number is entered.
					if (!TextUtils.isEmpty(goumaishuliang.getText().toString()))
					{
						Goumaishuliang = Integer.parseInt(goumaishuliang.getText().toString());
						// The total is worked out in decimals, so with 3 × 25.5 the label reads
						// "76.5元", and with 2 × 25.0 it reads "50.0元".
						fukuanprice.setText(new BigDecimal(String.valueOf(danjia)).multiply(new BigDecimal(Goumaishuliang)).toPlainString()+"元");
					}
				}

				@Override
				public void afterTextChanged(Editable s)
				{
					TextUtils.isEmpty(goumaishuliang.getText().toString());
				}
			});
			// Both adapters start empty and are filled in getData's callback once the item
			// arrives.
			adapter = new MyAdapter(CarEnjoyHomeDetailAct.this);
			listview.setAdapter(adapter);
			wenxintishiAdapter = new WenxintishiAdapter(CarEnjoyHomeDetailAct.this);
			listviewforwenxintishi.setAdapter(wenxintishiAdapter);
			// The location must be read before getData, because getData sends the coordinates as
			// request parameters.
			getLngAndLat();
			// goodsNo comes from the starting intent. It is null if the caller set no "goodsNo"
			// extra.
			goodsNo = getIntent().getStringExtra("goodsNo");
			getData();


		}catch (Exception e){
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result carrying CTTYCHOOSERESULTCODE replaces the shown store name and address. A
		// null intent or a missing "result" extra throws inside the try, and the labels stay
		// unchanged.
		if (resultCode == CTTYCHOOSERESULTCODE) {
			try{
				AreaBean.CxjStoreListBean storeBean = (AreaBean.CxjStoreListBean) data.getSerializableExtra("result");
				address.setText(storeBean.getStore_name());
				addressdetail.setText(storeBean.getAddress());


			}catch (Exception e) {
			}
		}
	}

	/**
	 * Stays null until a successful response. tobuypackage returns early while it is null.
	 */
	CarEnjoyHomeDetailBean carEnjoyHomeDetailBean;
/**
 * Sends a GET with the app credentials, goodsNo and the coordinates. executeSuccess and
 * executeFailure only hide the loading state, while execute parses the body into
 * carEnjoyHomeDetailBean.
 */
protected void getData()
{
	Map<String, String> params = new HashMap<String, String>();
	params.put("apptoken", BradaDexApplication.apptoken);
	params.put("appmobile", BradaDexApplication.appmobile);
	params.put("goodsNo", goodsNo);
	params.put("longitude", Longitude);
	params.put("latitude", Latitude);
	CustomerHttpClient.execute(CarEnjoyHomeDetailAct.this, HxServiceUrl.GET_ENJOYHOME_DETAIL, params, CustomerHttpClient.HttpMethod.GET,
			new CustomerHttpClient.HttpResultCallback() {

				@Override
				public void executeSuccess() {
					invisiLoading();
				}

				@Override
				public void executeFailure(String result) {
					invisiLoading();
				}

				@Override
				public void execute(String result) {
					carEnjoyHomeDetailBean = (CarEnjoyHomeDetailBean) JsonUtil.jsonToBean(result, CarEnjoyHomeDetailBean.class);
					// Only a message equal to "success" fills the screen. Any other message leaves
					// the views as they were.
					if (carEnjoyHomeDetailBean.getMessage() != null) {
						String message = carEnjoyHomeDetailBean.getMessage();
						if (message.equals("success")) {
							// All view changes are posted with runOnUiThread so they run on the
							// main thread, whichever thread calls execute.
							runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									// Without a share URL, both share icons are hidden, so neither
									// share path can be reached.
									if (TextUtils.isEmpty(carEnjoyHomeDetailBean.getUrl())){
										ivShare.setVisibility(View.GONE);
										ivShare1.setVisibility(View.GONE);
									}
									// A pic value of "a.jpg,b.jpg" adds two banner pages. An empty
									// value adds none.
									String picarr = carEnjoyHomeDetailBean.getCouponInfo().getPic();
									if (!TextUtils.isEmpty(picarr)){
										String[] split = picarr.split(",");
										for (int i = 0; i < split.length; i++) {
											bannerlist.add(split[i]);
										}
									}
									try{
										initbanner();
									}catch (Exception e){
									}
									toolbartitle.setText(carEnjoyHomeDetailBean.getCouponInfo().getTitle()+"");
									title.setText(carEnjoyHomeDetailBean.getCouponInfo().getTitle()+"");
									price.setText(carEnjoyHomeDetailBean.getCouponInfo().getMoney()+"元");
									yishou.setText("已售"+carEnjoyHomeDetailBean.getCouponInfo().getSaleCount()+"件");
									fuwushuomingdetail.setText(carEnjoyHomeDetailBean.getCouponInfo().getContent()+"");
									tuijianmendiandetail.setText("共"+carEnjoyHomeDetailBean.getStoreCount()+"家门店");
									// When the recommended store has no message, both the message
									// text and the icon next to it are hidden.
									if (!TextUtils.isEmpty(carEnjoyHomeDetailBean.getRecommendStore().getMsg())){
										noaddress.setText(carEnjoyHomeDetailBean.getRecommendStore().getMsg());
									}else {
										noaddress.setVisibility(View.GONE);
										noaddresshengxian.setVisibility(View.GONE);
									}
									if (!TextUtils.isEmpty(carEnjoyHomeDetailBean.getRecommendStore().getStore_name())){
										address.setText(carEnjoyHomeDetailBean.getRecommendStore().getStore_name()+"");
									}else {
										address.setVisibility(View.GONE);
									}
									addressdetail.setText(carEnjoyHomeDetailBean.getRecommendStore().getAddress()+"");
									juli.setText(carEnjoyHomeDetailBean.getJuli()+"");
									// Tips are appended, not replaced, before the list is
									// refreshed.
									wenxintishiAdapter.stuList.addAll(carEnjoyHomeDetailBean.getTips());
									wenxintishiAdapter.notifyDataSetChanged();
									String pic = carEnjoyHomeDetailBean.getCouponInfo().getProcessPic();
									// picSize is split only when it is present. Otherwise
									// fuwulichengstrsizelist keeps its earlier value and MyAdapter
									// falls back to ratio 1.
									String processPicSize = carEnjoyHomeDetailBean.getCouponInfo().getPicSize();
									if(!TextUtils.isEmpty(processPicSize)){
										fuwulichengstrsizelist = processPicSize.split(",");
									}
									if (!TextUtils.isEmpty(pic)) {
										String[] split = pic.split(",");
										for (int j = 0; j < split.length; j++) {
											adapter.stuList.add(split[j]);
										}
									}
									adapter.notifyDataSetChanged();
									// The total label shows the price of one unit, and danjia is
									// set at the end of this block, so later quantity changes
									// multiply this price.
									fukuanprice.setText(carEnjoyHomeDetailBean.getCouponInfo().getMoney()+"元");
									danjia = carEnjoyHomeDetailBean.getCouponInfo().getMoney();
								}
							});
						}
					}

				}
			}, false);
}
	/**
	 * Returns the cached last fix from the preferred enabled provider. It returns null when no
	 * provider is enabled, when neither location permission is granted, or when the provider has
	 * no fix yet. No location updates are requested.
	 */
	public Location beginLocatioon() {
		LocationManager locationManager;
		String serviceName = Context.LOCATION_SERVICE;
		// 获取系统的LocationManager
		locationManager = (LocationManager) getSystemService(serviceName);
		// 优先网络定位，其次gps
		String provider = judgeProvider(locationManager);
		if (provider != null) {
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return null;
			}
			Location location = locationManager.getLastKnownLocation(provider);
			return location;
		}
		return null;
	}

	/**
	 * Looks only at enabled providers and prefers the network provider over GPS. It returns null
	 * when neither is enabled.
	 */
	private String judgeProvider(LocationManager locationManager) {
		List<String> prodiverlist = locationManager.getProviders(true);
		if (prodiverlist.contains(LocationManager.NETWORK_PROVIDER)) {
			return LocationManager.NETWORK_PROVIDER;
		} else if (prodiverlist.contains(LocationManager.GPS_PROVIDER)) {
			return LocationManager.GPS_PROVIDER;
		}
		return null;
	}
	/**
	 * Stores the coordinates as decimal strings, so a latitude of 31.23 becomes "31.23". When
	 * there is no location, both fields keep their previous values.
	 */
	private void getLngAndLat()
	{
		Location location = beginLocatioon();
		if (location != null) {
			Latitude = location.getLatitude() + "";
			Longitude = location.getLongitude() + "";
		}

	}
	/**
	 * Builds one dot per banner URL and marks the first as large and selected. It then sets a new
	 * pager adapter, which also receives page-change events, and starts a fresh auto-advance
	 * handler.
	 */
	private void initbanner()
	{

		parambig = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x33), getResources().getDimensionPixelOffset(R.dimen.y15));
		parambig.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x15);
		paramsmall = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x15), getResources().getDimensionPixelOffset(R.dimen.y15));
		paramsmall.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x15);
		llDotGroupBanner.removeAllViews();
		for (int i = 0; i < bannerlist.size(); i++) {
			if (i == 0) {
				View view = new View(this);
				view.setBackgroundResource(R.drawable.select_banner_homecommend);
				view.setSelected(true);
				view.setLayoutParams(parambig);
				llDotGroupBanner.addView(view);
			} else {
				View view = new View(this);
				view.setBackgroundResource(R.drawable.select_banner_homecommend);
				view.setSelected(false);
				view.setLayoutParams(paramsmall);
				llDotGroupBanner.addView(view);
			}
		}
		// This local BannerAdapter is separate from the adapter field, which holds the process
		// images.
		BannerAdapter adapter = new BannerAdapter(llDotGroupBanner);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(adapter);
		viewPager.requestFocus();
		// Pending messages on the old handler are removed before it is replaced, so two handlers
		// cannot both advance the pager.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		handler = new BannerHandler();
		handler.setmViewPager(viewPager);
		// Auto-advance starts only with two or more images. With one image or none, the banner
		// stays still.
		if (bannerlist.size() > 1) {
			handler.sendEmptyMessageDelayed(AUTO_CHANGE_VIEWPAGER, scrollTimeOffset);
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		// Clears pending auto-advance messages so the handler stops posting to the pager once the
		// activity is destroyed.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * The toolbar background and the icons move in opposite directions. An alpha of 200 gives the
	 * background 200 and the back and share icons 55. The title bar is shown only when the
	 * background is fully opaque at 255.
	 */
	@Override
	public void onTranslucentChanged(int alpha)
	{
		toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
		toolbar.getBackground().setAlpha(alpha);
		ivBack.getDrawable().setAlpha(255 - alpha);
		ivShare.getDrawable().setAlpha(255 - alpha);
		if (toolbar.getBackground().getAlpha() == 255)
		{
			maintitle.setVisibility(View.VISIBLE);
		} else
		{
			maintitle.setVisibility(View.GONE);
		}
	}
	/**
	 * Target page for BannerHandler. It is kept between ticks so the wrap to page 0 can be
	 * detected.
	 */
	int newIndex;

	/**
	 * Both back views finish the screen, and both share views call wechatshare. The store text
	 * opens the chooser for a result. Minus and plus step the quantity within 1 to 99 and reprice
	 * it, and tv_call places the order.
	 */
	@OnClick({R.id.iv_back1, R.id.iv_share1, R.id.iv_back, R.id.iv_share, R.id.tuijianmendiandetail, R.id.tv_call,R.id.jianhao,R.id.jiahao})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.iv_back1:
				finish();
				break;
			case R.id.iv_share1:
				wechatshare();
				break;
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_share:
				wechatshare();
				break;
			case R.id.tuijianmendiandetail:
				Intent intent = new Intent();
				intent.setClass(CarEnjoyHomeDetailAct.this, CarEnjoyHomeCityChooselAct.class);
				startActivityForResult(intent, CTTYCHOOSEREQUESTCODE);
				break;
			case R.id.jianhao:
				// An empty field is treated as 1. Pressing minus on "5" shows 4 and prices danjia
				// × 4, while pressing it on "1" stays at 1.
				Goumaishuliang=TextUtils.isEmpty(goumaishuliang.getText().toString()) ? 1 : Integer.parseInt(goumaishuliang.getText().toString());
				if(Goumaishuliang <= 1){//1张最少
					Goumaishuliang=1;
				}else {
					Goumaishuliang = Goumaishuliang-1;
				}
				goumaishuliang.setText(""+Goumaishuliang);
				fukuanprice.setText(new BigDecimal(String.valueOf(danjia)).multiply(new BigDecimal(Goumaishuliang)).toPlainString()+"元");
				break;
			case R.id.jiahao:
				// At 99, plus changes nothing. From 98, it moves to 99 and reprices.
				Goumaishuliang=TextUtils.isEmpty(goumaishuliang.getText().toString()) ? 1 : Integer.parseInt(goumaishuliang.getText().toString());
				if (Goumaishuliang < 99){//限购
					Goumaishuliang=Goumaishuliang+1;
					goumaishuliang.setText(""+Goumaishuliang);
					fukuanprice.setText(new BigDecimal(String.valueOf(danjia)).multiply(new BigDecimal(Goumaishuliang)).toPlainString()+"元");
				}
				break;
			case R.id.tv_call:
				try{
					// Setting "1" runs the watcher synchronously, which sets Goumaishuliang to 1
					// before tobuypackage reads it.
					if(TextUtils.isEmpty(goumaishuliang.getText().toString()) || goumaishuliang.getText().toString().equals("0")){
						goumaishuliang.setText("1");
					}
					tobuypackage();
				}catch (Exception e){

				}
				break;
		}
	}

	/**
	 * Orders the bean's goodsNo with the current quantity. A "success" message shows a toast and
	 * opens CarEnjoyHomeJuanMaAct. Any other message, including an empty one, opens the payment
	 * popup for the returned order id.
	 */
	private void tobuypackage()
	{
		if (carEnjoyHomeDetailBean==null) return;
		Map<String,String> params = new HashMap<>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("goodsNo", carEnjoyHomeDetailBean.getCouponInfo().getGoodsNo()+"");
		params.put("count", Goumaishuliang+"");
		CustomerHttpClient.execute(CarEnjoyHomeDetailAct.this, HxServiceUrl.ENJOYHOMECHONGZHI, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback()
				{
					@Override
					public void executeSuccess()
					{

					}

					@Override
					public void executeFailure(String result)
					{

					}

					@Override
					public void execute(String result)
					{
						JsonUtil.jsonToGoogleJsonObject(result);
						final CarEnjoyHomezhifuBean carEnjoyHomezhifuBean = (CarEnjoyHomezhifuBean) JsonUtil.jsonToBean(result, CarEnjoyHomezhifuBean.class);
					if (!TextUtils.isEmpty(carEnjoyHomezhifuBean.getMessage()) && "success".equals(carEnjoyHomezhifuBean.getMessage()))
					{
							CommonUtils.runOnUIThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(CarEnjoyHomeDetailAct.this,"购买成功",Toast.LENGTH_SHORT).show();
									Intent intent1 = new Intent(CarEnjoyHomeDetailAct.this,CarEnjoyHomeJuanMaAct.class);
									startActivity(intent1);
								}
							});
					}else {
							runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									try
									{
										HxPayModel hxPayModel = new HxPayModel();
										hxPayModel.setChildType("cxj_coupon");
										hxPayModel.setTypeId(carEnjoyHomezhifuBean.getOrderId()+"");
										// The price is recomputed from danjia and the quantity at
										// response time. For example, 25.5 × 2 gives "51.0".
										hxPayModel.setPrice(new BigDecimal(String.valueOf(danjia)).multiply(new BigDecimal(Goumaishuliang)).toPlainString());
										hxPayModel.setTargetname("com.bradadex.ui.CarEnjoyHomeJuanMaAct");
										hxPayModel.setPaytype("1");
										HxPayPopWindow menuWindow = new HxPayPopWindow(CarEnjoyHomeDetailAct.this);
										//显示窗口
										menuWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
										menuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
										menuWindow.setFocusable(true);
										menuWindow.sethxPayModel(hxPayModel);
										// The popup is anchored at the bottom centre of the window
										// through layout_loading. It takes focus and resizes for
										// the soft keyboard.
										menuWindow.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
									}catch (Exception e){
									}
								}
							});
					}
					}
				});
	}
	/**
	 * Returns the current time in milliseconds, prefixed with type when type is not null. For
	 * example, "img" gives "img" followed by the digits.
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}


	/**
	 * Uses the item title, or a fixed fallback title when it is empty, and the first banner image.
	 * A null bean or an empty banner list throws, and the exception is only printed.
	 */
	private void wechatshare()
	{
		try
		{
			String shareTitle = "";
			if (!TextUtils.isEmpty(carEnjoyHomeDetailBean.getCouponInfo().getTitle()))
			{
				shareTitle = carEnjoyHomeDetailBean.getCouponInfo().getTitle();
			} else
			{
				shareTitle = "赠送你1张汽车养护券";
			}
			String url = SystemConstant.HTTP_SERVICE_URLYUMING;
			ShareUtil shareUtils = new ShareUtil(CarEnjoyHomeDetailAct.this);
			shareUtils.weChatMiniAppShare(url,carEnjoyHomeDetailBean.getUrl(), shareTitle,bannerlist.get(0));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Serves one page per banner URL and moves the dot highlight on page changes. Each page object
	 * is the inflated FrameLayout, so isViewFromObject can compare by identity.
	 */
	private class BannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener
	{
		private List<SimpleDraweeView> imgCache;
		private int prePosition = 0;
		private LinearLayout ll_dot_group_banner;

		public BannerAdapter(LinearLayout llDotGroupBanner)
		{
			imgCache = new ArrayList<SimpleDraweeView>();
			this.ll_dot_group_banner = llDotGroupBanner;
		}

		@Override
		public int getCount()
		{
			// With one image or many, the count equals bannerlist.size(), so the pager never has
			// more pages than URLs.
			if (bannerlist.size() == 1)
			{
				return 1;
			}
			return bannerlist.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			try
			{
				Uri uri = Uri.parse( bannerlist.get(position));
				SimpleDraweeView draweeView = null;
				View view = LayoutInflater.from(CarEnjoyHomeDetailAct.this).inflate(R.layout.item_main_banner, null);
				FrameLayout fl_banner = (FrameLayout) view.findViewById(R.id.fl_banner);
				draweeView = (SimpleDraweeView) view.findViewById(R.id.iv_banner);
				draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
				draweeView.setImageURI(uri);
				((ViewPager) container).addView(fl_banner);
				return fl_banner;
			} catch (Exception e)
			{
				// When inflating or parsing a page throws, no page view is added and null is
				// returned. destroyItem ignores a null object.
				return null;
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			if (object != null)
			{
				if (object instanceof FrameLayout)
				{
					FrameLayout fl_banner = (FrameLayout) object;
					((ViewPager) container).removeView(fl_banner);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{

		}

		@Override
		public void onPageSelected(int position)
		{
			if (bannerlist.size() > 0)
			{
				// The modulo keeps the index inside the dot range. Moving from page 0 to page 1
				// shrinks and deselects dot 0, then enlarges and selects dot 1.
				position = position % bannerlist.size();
				ll_dot_group_banner.getChildAt(prePosition).setLayoutParams(paramsmall);
				ll_dot_group_banner.getChildAt(prePosition).setSelected(false);
				ll_dot_group_banner.getChildAt(position).setLayoutParams(parambig);
				ll_dot_group_banner.getChildAt(position).setSelected(true);
				prePosition = position;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{

		}
	}
	/**
	 * Created in initbanner on the main thread, so messages run there. Each tick moves to the page
	 * after the current one and reschedules itself while there are at least two pages.
	 */
	class BannerHandler extends Handler
	{
		private ViewPager mViewPager;

		public void setmViewPager(ViewPager vp)
		{
			mViewPager = vp;
		}

		@Override
		public void handleMessage(final Message msg)
		{
			if (msg.what == AUTO_CHANGE_VIEWPAGER)
			{
				if (mViewPager == null)
				{
					return;
				}
				int count = mViewPager.getAdapter().getCount();
				if (count > 1)
				{
					// With 3 pages: page 2 gives newIndex 3, which ViewPager clamps to page 2. On
					// the next tick newIndex equals the count, so it wraps to 0. The last page
					// therefore stays for two ticks.
					if (newIndex == mViewPager.getAdapter().getCount())
					{
						newIndex = 0;
					} else {
						int currentItem = mViewPager.getCurrentItem();
						newIndex = currentItem+1;
					}
					mViewPager.setCurrentItem(newIndex, true); // 设置viewpager的当前页为下一页
					this.sendEmptyMessageDelayed(AUTO_CHANGE_VIEWPAGER, scrollTimeOffset);
				}
			}
		}
	};

	/**
	 * Numbers each tip by its position, so a first item "x" is shown as "1.x". A new row view is
	 * inflated on every call. The activity fills stuList directly.
	 */
	public class WenxintishiAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		private List<String> stuList;
		public WenxintishiAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			stuList = new ArrayList<String>();
		}
		public WenxintishiAdapter(List<String> stuList, Context context) {
			this.stuList = stuList;
		}
		@Override
		public int getCount() {
			return stuList == null ? 0 : stuList.size();
		}

		@Override
		public String getItem(int position) {
			return stuList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View itemView = inflater.inflate(R.layout.wenxintishi_item, null);
			String desc = stuList.get(position);
			((TextView) itemView.findViewById(R.id.wenxintishides)).setText((position+1)+"."+desc);
			return itemView;
		}
	}

	/**
	 * Shows each process image with an aspect ratio taken from fuwulichengstrsizelist.
	 */
	public class MyAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		private List<String> stuList;
		private int width = 0;
		public MyAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			stuList = new ArrayList<String>();
			DisplayMetrics dm = new DisplayMetrics(); // 创建了一张白纸
			width = dm.widthPixels; // 得到宽度
		}
		public MyAdapter(List<String> stuList, Context context) {
			this.stuList = stuList;
		}
		@Override
		public int getCount() {
			return stuList == null ? 0 : stuList.size();
		}
		@Override
		public String getItem(int position) {
			return stuList.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View itemView = inflater.inflate(R.layout.fuwu_item, null);
			final SimpleDraweeView car_list_item_img = (SimpleDraweeView) itemView.findViewById(R.id.car_list_item_img);
			car_list_item_img.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
			try
			{
				// A zero ratio, a missing index, a null list or an unparsable value all fall back
				// to ratio 1.
				Float aFloat = new Float(fuwulichengstrsizelist[position]);
				if(aFloat != 0 ){
					car_list_item_img.setAspectRatio(aFloat);
				}else{
					car_list_item_img.setAspectRatio(1);
				}
			}catch (Exception e){
				car_list_item_img.setAspectRatio(1);
			}
			String fuwulichengstr = stuList.get(position);

			// Values starting with "http" are used as they are. Any other value, such as "a.png",
			// is appended to SystemConstant.imageurl.
			if (fuwulichengstr.startsWith("http"))
			{
				Uri uri = Uri.parse(fuwulichengstr);
				car_list_item_img.setImageURI(uri);
			} else
			{
				Uri uri = Uri.parse(SystemConstant.imageurl + fuwulichengstr);
				car_list_item_img.setImageURI(uri);
			}
			return itemView;
		}

	}
}
