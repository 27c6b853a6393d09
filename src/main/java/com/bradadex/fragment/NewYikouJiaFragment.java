/*
 * Shows a paged list of fixed-price cars in a pull-to-refresh RecyclerView, narrowed by three
 * drop-down filter panels for brand, price and car age. Choices from the panel views arrive
 * through the ChooseListener callbacks, are forwarded as Messages to MyHandler, and each handler
 * case updates the filter fields and tab label, resets to page 1, clears the adapter and calls
 * getdata. getdata builds the request from the shared filter fields, currPage and groupid, then
 * fills the adapter on the UI thread. hideRefresh ends every request, success or failure.
 * Load-more keeps requesting pages only while the adapter holds fewer cars than the server's
 * reported total.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewYkjItemAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSerial;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.CarAgeView1;
import com.bradadex.ui.CarBrandLastView;
import com.bradadex.ui.CarBrandSecondView;
import com.bradadex.ui.CarBrandView1;
import com.bradadex.ui.CarPriceView1;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own pagination listener and as the ChooseListener for all four panel views, so panel
 * selections and list scroll events both end up calling getdata.
 */
public class NewYikouJiaFragment extends Fragment implements View.OnClickListener,
		XRecyclerView.LoadingListener,ChooseListener{
	private Activity activity;
	private Context context;
	private RelativeLayout nodata, goxiaochaishi;
	private XRecyclerView car_list;
	private NewYkjItemAdapter adapter;
	/**
	 * When true, getdata's result walks the page from last to first and adds each car with
	 * addCar(car, 1); onRecyclerLoadMore resets it so later pages are appended in order.
	 */
	private boolean isrefresh = false;
	/**
	 * One-based page index sent as currPage; filter changes and pull-to-refresh reset it to 1, and
	 * load-more increments it.
	 */
	private int currPage = 1;
	/**
	 * Server-reported car count from the last response; load-more compares the adapter's item
	 * count against it to decide whether another page exists.
	 */
	private int total = 0;
	private LinearLayout loadinglayout;
	private String groupid = "";  //分组ID，非空且不为-1时作为请求参数
	/**
	 * Message codes for MyHandler; each must be distinct because handleMessage switches on
	 * msg.what alone.
	 */
	private final int REFRESH_BRANDFRIST = 555555;
	private final int REFRESH_BRANDALL = 777777;
	private TextView txt_car_brand;  //品牌
	private final int REFRESH_BRANDSECOND = 999999;
	private final int REFRESH_BRANDLAST = 5555551;
	private final int REFRESH_BRAND_FINISH = 882888;
	private final int REFRESH_BRAND = 888888;
	RelativeLayout brand_choose_layout;
	CarBrandView1 carbrandview = new CarBrandView1();
	/**
	 * Open state of the brand panel; each tab click closes the other panels and clears their
	 * flags, so at most one of the three flags stays true after a click.
	 */
	protected boolean isshowbrand = false;
	LinearLayout brand_choose_secind_layout;
	CarBrandSecondView carsecondbrandview = new CarBrandSecondView();
	LinearLayout brand_choose_last_layout;
	CarBrandLastView carbrandlastview = new CarBrandLastView();
	RelativeLayout price_choose_layout;
	CarPriceView1 carpriceview = new CarPriceView1();
	protected boolean isshowprice = false;
	private final int REFRESH_PRICE = 333333;
	private TextView txt_car_price; //价格 
	RelativeLayout carage_choose_layout; //车龄 布局 
	CarAgeView1 carageview = new CarAgeView1();
	protected boolean isshowcarage = false;
	private final int REFRESH_AGE = 444444;
	private TextView txt_car_age; // 车龄 
	private TextView buttontext;
    /**
     * Device ID and app version name are read once in onCreateView and used only as census request
     * parameters.
     */
    private static String szImei; 
    public static boolean isalreadyshow = false;
    static String curVersion = "";   
    CommonLoadingView commonLoadingView;
	private boolean isShaixuan = false;
	private boolean showTitle = true;
	private boolean isup = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.newyikoujialiebiao, container,
				false);
		// Keeps the first Activity and application Context seen; any exception here is swallowed,
		// and the next line then needs activity to be non-null.
		try {
			if (activity == null) {
				activity = getActivity();
			}
			if (context == null) {
				context = getActivity().getApplicationContext();
			}
		} catch (Exception e) {
		}
		// The hosting Activity's intent supplies the group filter; getdata sends it only when it
		// is non-empty and not "-1".
		groupid = activity.getIntent().getStringExtra("groupid"); 
		car_list = (XRecyclerView) rootView.findViewById(R.id.car_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(layoutManager);
		car_list.setLoadingListener(this);
		adapter = new NewYkjItemAdapter(activity);
		car_list.setAdapter(adapter);
		car_list.setItemAnimator(new DefaultItemAnimator());
		loadinglayout = (LinearLayout) rootView
				.findViewById(R.id.loadinglayout);
		commonLoadingView = new CommonLoadingView(activity, loadinglayout,
				R.anim.frame, "加载中,请稍候");

		// The empty-state layout carries its own button, which is hidden here, while its label is
		// still set.
		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		goxiaochaishi = (RelativeLayout) nodata
				.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setVisibility(View.GONE);
		goxiaochaishi.setOnClickListener(this);
		buttontext = (TextView)nodata.findViewById(R.id.buttontext);
		buttontext.setText("发布一口价");
		// The loading animation stays up until hideRefresh removes its views after the first
		// request completes.
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		initView(rootView);
		
		
        // Reads the device ID and version name used by census; a NameNotFoundException only leaves
        // curVersion as it was.
        TelephonyManager TelephonyMgr = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        szImei = TelephonyMgr.getDeviceId();
        try {
			curVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName; 
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// First load: page 1 with no brand, price or age filter, only groupid if present.
		getdata();
		return rootView;
	}
	/**
	 * Reports session start and end to MobclickAgent; any exception from the statistics call is
	 * ignored so the lifecycle continues.
	 */
	public void onResume() {
		super.onResume();
		try {
			MobclickAgent.onResume(getActivity());
		} catch (Exception e) {
		}
	};

	public void onPause() {
		super.onPause();
		try {
			MobclickAgent.onPause(getActivity());
		} catch (Exception e) {
		}
	};
	
	   
    
    /**
	 * 记录app使用状况
	 * @param type 统计类型
	 */
	public void census(final int type){
		// Posts the statistics request to the current thread's looper instead of sending it
		// inline; the request results are ignored and any exception is dropped.
		new Handler().post(new Runnable() {
			public void run() {
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("devicetoken", szImei);
					params.put("type", type+"");
					params.put("mobile", BradaDexApplication.appmobile);
					params.put("version", curVersion);
					CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL+"mobile/appdatastatistics.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						
						@Override
						public void executeSuccess() {
						}
						
						@Override
						public void execute(String result) {
						}
						@Override
						public void executeFailure(String url) {
						}
					},false);
				} catch (Exception e) {
				}
			}
		}); 
	}

	/**
	 * Both animations must be loaded before any tab click, since the show methods and the close
	 * branches below start them.
	 */
	private void initView(View rootView) {
		translate = AnimationUtils.loadAnimation(activity, R.anim.translate); 
        translateout = AnimationUtils.loadAnimation(activity, R.anim.translateout);
		brand_choose_layout = (RelativeLayout)rootView.findViewById(R.id.brand_choose_layout);
		carbrandview.init(brand_choose_layout, activity);
		carbrandview.regiestListener(this);
		brand_choose_secind_layout = (LinearLayout) rootView.findViewById(R.id.brand_choose_secind_layout);
		carsecondbrandview.init(brand_choose_secind_layout, activity);
		carsecondbrandview.regiestListener(this);
		
		brand_choose_last_layout = (LinearLayout)rootView.findViewById(R.id.brand_choose_last_layout);
		carbrandlastview.init(brand_choose_last_layout, activity);
		carbrandlastview.regiestListener(this);
		txt_car_brand = (TextView)rootView.findViewById(R.id.filter_buy_car_price);
		txt_car_brand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opening the brand panel first hides the price and age panels and clears their
				// flags; closing it also hides the second and third brand levels so no nested list
				// stays visible.
				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);
				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);
				if (isshowbrand) { 
					brand_choose_layout.startAnimation(translateout);
					brand_choose_layout.setVisibility(View.GONE);
					brand_choose_secind_layout.setVisibility(View.INVISIBLE);
					brand_choose_last_layout.setVisibility(View.INVISIBLE);
					isshowbrand=false;
				 }else{
					 showbrandlayout();
					 isshowbrand=true;
				 }
				}
			});
		price_choose_layout = (RelativeLayout)rootView.findViewById(R.id.price_choose_layout);
		carpriceview.init(price_choose_layout, activity);
		carpriceview.regiestListener(this);
		txt_car_price = (TextView)rootView.findViewById(R.id.filter_buy_car_age);
		// The price tab follows the same pattern: hide brand levels and the age panel, then toggle
		// its own panel with the slide-in or slide-out animation.
		txt_car_price.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				brand_choose_secind_layout.setVisibility(View.INVISIBLE);
				brand_choose_last_layout.setVisibility(View.INVISIBLE);
				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);
				if (isshowprice) { 
					 price_choose_layout.startAnimation(translateout);
					 price_choose_layout.setVisibility(View.GONE);
					 isshowprice=false;
				 }else{
					 showpricebrand();
					 isshowprice=true;
				 }
				}
			});
		carage_choose_layout = (RelativeLayout)rootView.findViewById(R.id.carage_choose_layout);
		carageview.init(carage_choose_layout, activity);
		carageview.regiestListener(this);
		txt_car_age = (TextView)rootView.findViewById(R.id.filter_buy_car_address);
		// The age tab hides the brand and price panels, then toggles the age panel.
		txt_car_age.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isshowbrand = false; 
				brand_choose_layout.setVisibility(View.INVISIBLE); 
				brand_choose_secind_layout.setVisibility(View.INVISIBLE);
				brand_choose_last_layout.setVisibility(View.INVISIBLE);
				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);
				if (isshowcarage) { 
					carage_choose_layout.startAnimation(translateout);
					carage_choose_layout.setVisibility(View.GONE);
					isshowcarage = false;
				 }else{
					 showcarage();
					 isshowcarage = true;
				 }
				}
			});
		}
	
	/**
	 * Makes the panel visible before starting the slide-in animation so the animation has
	 * something to draw.
	 */
	public void showcarage(){
	  carage_choose_layout.setVisibility(View.VISIBLE);
	  carage_choose_layout.startAnimation(translate);
	}
	
	public void showpricebrand(){
		price_choose_layout.setVisibility(View.VISIBLE);
		price_choose_layout.startAnimation(translate);
	}
	
	/**
	 * Filter state shared by MyHandler and getdata. The price bounds are in units of 万 (ten
	 * thousand), the time bounds are model years, and the defaults mean no limit.
	 */
	Animation translate = null;
	Animation translateout = null;
	String title = "";
	String beginPrice = "0";
	String endPrice = "1000000";
	String beginTime = "1990";
	String endTime = "2020";
	/**
	 * Asks the first-level brand view to load its series before the panel slides in.
	 */
	public void showbrandlayout(){ 
		carbrandview.getCarSerial();
		brand_choose_layout.setVisibility(View.VISIBLE);
		brand_choose_layout.startAnimation(translate);
	}
	/**
	 * Runs selections on the thread whose looper it was created with; every filter case ends by
	 * resetting currPage, clearing the adapter and calling getdata, so the list never mixes
	 * results from different filters.
	 */
	class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
		   switch (msg.what) {
		   case REFRESH_PRICE:
				String price = (String) msg.obj;
				// Maps a price label to begin and end bounds. For example, "5-10万" gives "5" and
				// "10", and "不限" resets to "0" to "1000000" with the tab showing "价格".
				if(price.equals("不限")){
					beginPrice = "0";endPrice = "1000000";
					txt_car_price.setText("价格");
				}else if(price.equals("3万以下")){
					beginPrice = "0";endPrice = "3";txt_car_price.setText(price);
				}else if(price.equals("3-5万")){
					beginPrice = "3";endPrice = "5";txt_car_price.setText(price);
				}else if(price.equals("5-10万")){
					beginPrice = "5";endPrice = "10";txt_car_price.setText(price);
				}else if(price.equals("10-15万")){
					beginPrice = "10";endPrice = "15";txt_car_price.setText(price);
				}else if(price.equals("15-20万")){
					beginPrice = "15";endPrice = "20";txt_car_price.setText(price);
				}else if(price.equals("20-50万")){
					beginPrice = "20";endPrice = "50";txt_car_price.setText(price);
				}else if(price.equals("50-100万")){
					beginPrice = "50";endPrice = "100";txt_car_price.setText(price);
				}else if(price.equals("100万以上")){
					beginPrice = "100";endPrice = "1000";txt_car_price.setText(price);
				}else if(price.endsWith("万以上")){
					String a = price.replaceAll("万以上", "");
					beginPrice = a;endPrice = "1000000";txt_car_price.setText(price);
				}else if(price.endsWith("万以下")){
					String a = price.replaceAll("万以下", "");
					beginPrice = "0";endPrice = a;txt_car_price.setText(price);
				}else if(price.endsWith("万")){
					String a = price.replaceAll("万", "");
					String[] ss = a.split("-");
					if(ss.length < 2){
						return;
					}
					beginPrice = ss[0];endPrice = ss[1];txt_car_price.setText(price);
				}else{
					txt_car_price.setText(price);
				}
				// The request sends this raw label as "price", not the parsed bounds.
				carPrice = price;
				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);
				if (loadinglayout != null) {
					commonLoadingView.show();
				}
				currPage = 1;
				adapter.clearAll();
				getdata();
			   break;
		   case REFRESH_AGE:
				String age = (String) msg.obj;
				if(age.equals("全部")){
					txt_car_age.setText("车龄");
				}else{
					// A custom age label ends with a doubled 年, so one character is dropped for
					// display. For example, "2-6年年" is shown as "2-6年".
					if(age.endsWith("年年")){
						age = age.substring(0, age.length()-1);
					}
					txt_car_age.setText(age);
				}
				// Reloads the untrimmed label because the matching below relies on the "年年" suffix
				// to detect custom ranges.
				age = (String) msg.obj;
				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);
				String year = "";
				// Each preset sets the year range sent as carage plus begin and end model years.
				// For example, "3-5年" gives year "3-5" and a begin of 2011 to an end of 2013,
				// while "全部" leaves year empty so no carage parameter is sent.
				if(age.equals("全部")){beginTime = "1990";endTime = "2016";}else
				if(age.equals("1年内")){year = "0-1";beginTime = "2015";endTime = "2016";}else
				if(age.equals("2年内")){year = "0-2";beginTime = "2014";endTime = "2016";}else
				if(age.equals("3年内")){year = "0-3";beginTime = "2013";endTime = "2016";}else
				if(age.equals("4年内")){year = "0-4";beginTime = "2012";endTime = "2016";}else
				if(age.equals("5年内")){year = "0-5";beginTime = "2011";endTime = "2016";}else
				if(age.equals("1-3年")){year = "1-3";beginTime = "2013";endTime = "2015";}else
				if(age.equals("3-5年")){year = "3-5";beginTime = "2011";endTime = "2013";}else
				if(age.equals("5-8年")){year = "5-8";beginTime = "2008";endTime = "2011";}else
				if(age.equals("8-10年")){year = "8-10";}else
				if(age.equals("10年以上")){year = "10-100";beginTime = "1990";endTime = "2006";}else
				if(age.endsWith("年年")){
					 // Strips both 年 characters. For "2-6年年" year becomes "2-6", beginTime
					 // 2016-6=2010 and endTime 2016-2=2014; a malformed range keeps the previous
					 // times but still sends year.
					 String tempyear = age.substring(0, age.length()-2);
					 year = tempyear;
					 try{
					 String[] tempyear1 = tempyear.split("-");
					 beginTime = (2016-Integer.parseInt(tempyear1[1]))+"";endTime = (2016-Integer.parseInt(tempyear1[0]))+"";
					 }catch(Exception e){}
				}else{beginTime = "1990";endTime = "2016";}
				if (loadinglayout != null) {
					commonLoadingView.show();
				}
				carage = year;
				currPage = 1;
				adapter.clearAll();
				getdata();
			   break;
		   // Opens the second brand level for the chosen series and list position, sliding it in
		   // over the first level.
		   case REFRESH_BRANDFRIST:{   
				CarSerial carserial = (CarSerial) msg.obj;
				int position =msg.arg1;
				carsecondbrandview.setCarSerial(carserial, position);
				brand_choose_secind_layout.setVisibility(View.VISIBLE);
				brand_choose_secind_layout.startAnimation(translate);
			}break;
		   // Clears the brand filter: the tab shows "品牌" again, brandid becomes empty so getdata
		   // omits it, and all brand levels are hidden.
		   case REFRESH_BRANDALL:{
			    isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				brand_choose_secind_layout.setVisibility(View.INVISIBLE);
				brand_choose_last_layout.setVisibility(View.INVISIBLE);
				txt_car_brand.setText("品牌");
				title = "";
				if (loadinglayout != null) {
					commonLoadingView.show();
				}
				brandid = "";
				currPage = 1;
				adapter.clearAll();
				getdata();
			}
			break;
		   // Opens the third brand level for a series string, loading its data before sliding it
		   // in.
		   case REFRESH_BRANDLAST:{
				String carserial = (String) msg.obj;
				int position =msg.arg1;
				carbrandlastview.setCarSerial(carserial, position);
				carbrandlastview.getData();	
				brand_choose_last_layout.setVisibility(View.VISIBLE);
				brand_choose_last_layout.startAnimation(translate);
			}
			break;
		   case REFRESH_BRAND_FINISH:{
			    isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				brand_choose_secind_layout.setVisibility(View.INVISIBLE);
				brand_choose_last_layout.setVisibility(View.INVISIBLE);
				// 最终选得品牌ID，用于网络请求
				String[] args = ((String) msg.obj).split(",");
				title = args[0];
				brandid = args[1];
				txt_car_brand.setText(title);
				if (loadinglayout != null) {
					commonLoadingView.show();
				}
				currPage = 1;
				adapter.clearAll();
				getdata();
			}
			break;
		   // Same "title,id" handling as the finish case. Here any exception, such as an obj
		   // without a comma, is caught and the selection is ignored with panels left as they
		   // were.
		   case REFRESH_BRAND:
			try {
				carbrandview.adapter.notifyDataSetChanged();
				    isshowbrand = false;
					brand_choose_layout.setVisibility(View.INVISIBLE);
					brand_choose_secind_layout.setVisibility(View.INVISIBLE);
					brand_choose_last_layout.setVisibility(View.INVISIBLE);
					String[] brandAndId = ((String) msg.obj).split(",");
					title = brandAndId[0];
					brandid = brandAndId[1];
					txt_car_brand.setText(title);
					if (loadinglayout != null) {
						commonLoadingView.show();
					}
					currPage = 1;
					adapter.clearAll();
					getdata();
			} catch (Exception e) {
			}
			break;
		   default:
			break;
		   }
		}
	}
	/**
	 * Created when the fragment is instantiated, so messages are handled on that thread's looper.
	 */
	MyHandler handler = new MyHandler();
	@Override
	public void onClick(View v) {
	}

	/**
	 * Builds the query from currPage, the session mobile and token, and whichever filters are
	 * non-empty. Responses are parsed off the UI thread, and UI changes are posted back with
	 * runOnUiThread.
	 */
	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("state", "0");
		params.put("currPage", String.valueOf(currPage));
		// Page size 25 also sets the load-more step. For example, with carTotal 60, pages 2 and 3
		// are fetched and then 60 items stop further loading.
		params.put("pageSize", "25");
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(brandid)) {
			params.put("brandid", brandid);
		}
		if (!TextUtils.isEmpty(carPrice)) {
			params.put("price", "" + carPrice);
		}
		if (!TextUtils.isEmpty(carage)) {
			params.put("carage", "" + carage);
		}
		if(!TextUtils.isEmpty(groupid)&&!groupid.equals("-1")){
			params.put("groupId", ""+groupid);
		}
		CustomerHttpClient.execute(context, HxServiceUrl.YIKOUJIACARLIST,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() { 
					@Override
					public void execute(String rtnData) {
						try {
							if (!TextUtils.isEmpty(rtnData)) {
								JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(rtnData);
								if (jsonobject != null) {
									if(jsonobject.has("carTotal")){
										// JsonElement.toString is parsed as an integer, so
										// carTotal must be a JSON number; a quoted value throws,
										// and the catch drops the whole response.
										String num = jsonobject.get("carTotal").toString();
										if(!TextUtils.isEmpty(num)){
											total = Integer.parseInt(num); 
										}
									}
									if (jsonobject.has("carList")) {
										String carlist = jsonobject.get("carList").toString();
										final List<CarModel> carList = JsonUtil
												.jsonToList(
														carlist,
														new TypeToken<List<CarModel>>() {
														}.getType());
										// Decides visibility before the cars are added, since this
										// Runnable is queued ahead of the one that adds them. The
										// empty view appears only when this page is empty and the
										// adapter was already empty.
										activity.runOnUiThread(new Runnable(){
											public void run() {
												if (carList!=null&&carList.size() <= 0 && adapter != null && adapter.getItemCount()<=0) {
													car_list.setVisibility(View.GONE);
													nodata.setVisibility(View.VISIBLE);
												} else {
													car_list.setVisibility(View.VISIBLE);
													nodata.setVisibility(View.GONE);
												}
											}   
										}); 
										activity.runOnUiThread(new Runnable() {
											public void run() { 
												// After a pull-to-refresh the page is walked from
												// last to first; otherwise cars are appended in
												// server order.
												if (isrefresh) {
													for (int i=carList.size()-1;i>=0;i--) {
														CarModel car = carList.get(i);
														adapter.addCar(car, 1);
													}
												} else {
													for (int i = 0 ;i < carList.size();i++) {
														CarModel car = carList.get(i);
														adapter.addCar(car);
													}
												}
											}
										});
									}
								}  
							}
						} catch (Exception e) {
						}
					} 
					// Both outcomes end the loading and refresh indicators, so a failed request
					// does not leave the spinner running.
					@Override
					public void executeSuccess() {
						hideRefresh();
					} 
					@Override
					public void executeFailure(String message) {
						hideRefresh();
					} 
				});
	}

	/**
	 * Posted to the UI thread because the HTTP callbacks may arrive on another thread. It removes
	 * the loading views, ends the pull-to-refresh header, hides the load-more footer and redraws
	 * the list.
	 */
	private void hideRefresh() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				} 
				car_list.refreshComplete();
				car_list.footerView.hide();
				adapter.notifyDataSetChanged();
			}
		});
		
	}

	@Override
	public void onRecyclerRefresh() {
		// Pull-to-refresh clears the adapter and refetches page 1. The new cars are inserted
		// at the top by the isrefresh branch in getdata, and the flag stays set until the next
		// load-more.
		isrefresh = true;
		// The 100 ms delay defers the reset and request until after the current refresh event
		// returns.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				currPage = 1;
				adapter.clearAll();
				getdata();
			}
		}, 100);

	}

	/**
	 * Reloads page 1 if nothing was counted. Otherwise it fetches the next page only while the
	 * adapter holds fewer items than total, and else just closes the footer.
	 */
	@Override
	public void onRecyclerLoadMore() {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (total == 0) {
					hideRefresh();
				} 
				isrefresh = false;
				if (adapter != null && adapter.getItemCount() < total) {
					currPage++; 
					getdata();
				} else {
					hideRefresh();
				}
			}
		}, 100);

	}

	/**
	 * Active filter values sent by getdata; empty means the parameter is left out of the request.
	 */
	private String brandid = "";
	private String carPrice = "";
	private String carage = "";
	@Override
	public void doItempaixu(String paixu) {
	}  
	@Override
	public void doItemprice(String price) {
		// Panel callbacks do not touch views directly; they wrap the choice in a Message, and
		// MyHandler applies it.
		Message msg = handler.obtainMessage(REFRESH_PRICE,price);
	    handler.sendMessage(msg);  
	}

	@Override
	public void doItemcarage(String carage) {
		Message msg = handler.obtainMessage(REFRESH_AGE, carage);
	    handler.sendMessage(msg); 
	}

	@Override
	public void dpItembrand(String brand, String brand1) {
		 
	}
	@Override
	public void doItembrand_first(CarSerial carserial,int position,List<CarSerial> source_list) {
		// In this fragment a first-level series pick completes the brand choice immediately,
		// passing "title,id" to the finish case instead of opening the second level.
		Message msg = handler.obtainMessage(REFRESH_BRAND_FINISH, carserial.getTitle() + "," + carserial.getId());
        handler.sendMessage(msg);
	}
	@Override
	public void doItembrand_first(CarSerial code) { 
	} 
	@Override
	public void doItemcity(SystemParam code) {
	}
	@Override
	public void doItembrand_last(String code1, String code2,String code3, int position) {  
	}
	@Override
	public void doItembrand_finish(String code1, String code2, String code3) {  
	}
	@Override
	public void doItemcity2(SystemParam shenfeng, SystemParam shi) {
	}
	
	/**
	 * "All brands" clears the brand filter through the REFRESH_BRANDALL case.
	 */
	@Override
	public void doItemallbrand() {
		handler.sendEmptyMessage(REFRESH_BRANDALL);
	}
	/**
	 * Expects a "brand,id" string, which the REFRESH_BRAND case splits into the tab title and
	 * brandid.
	 */
	@Override
	public void dpItembrand(String brandandid) {
		 Message msg = handler.obtainMessage(REFRESH_BRAND,brandandid);
		 handler.sendMessage(msg);
	}
	@Override
	public void doItembrand_Second(String brandandid) { 
	}
	@Override
	public void doItemcityWeizhang(WeizhangProvince province, WeizhangCity city) { 
	}
	@Override
	public void canceldelete(String carserial) { 
	}
	@Override
	public void deleteone(String index) { 
	 
	}
	@Override
	public void addone(String index) { 
	}
	@Override
	public void deletesellcar(SellCarModel sellcar) { 
	}
	@Override
	public void deleteuser(String index,User usermodel) { 
	}
	@Override
	public void adduser(String index,User usermodel) { 
	}

}
