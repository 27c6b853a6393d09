/*
 * Shows a paged car list with a filter bar and keeps the active filter in one CarFilter. The bar
 * has four drop-down panels for sort, brand (three nested levels), price and age, plus a full
 * filter screen opened for a result. Panel callbacks post Messages to MyHandler, which updates the
 * tab labels and calls a getXxxdata helper. Each helper edits carfilter and calls getFilterData,
 * which leads to getCar and then resultHandler, where each response rebuilds the list, the
 * removable filter chips and the saved search history. Broadcasts sent with ACTION_SHOW tell
 * another screen which buttons to show, and two receivers registered in initView take commands
 * back.
 */
package com.bradadex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarItemPifaAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.ShaixuanListener;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSerial;
import com.bradadex.model.NewHistorySave;
import com.bradadex.model.Paging;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.CarAgeView;
import com.bradadex.ui.CarBrandLastView;
import com.bradadex.ui.CarBrandSecondView;
import com.bradadex.ui.CarBrandView;
import com.bradadex.ui.CarPaixuView;
import com.bradadex.ui.CarPriceView;
import com.bradadex.ui.CitychooseViewDuoxuan;
import com.bradadex.ui.FilterConditionActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewShouchangActivity;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ParamsUtil;
import com.bradadex.util.SaveObjInSharePF;
import com.bradadex.view.MyHorizontalScrollView;
import com.bradadex.view.XRecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own listener for the list's pull and load-more events, for the filter screen
 * hook and for every choice panel's callbacks. So most user actions enter through the callback
 * methods near the end of the class.
 */
public class PiFaFragment extends BaseFragment implements XRecyclerView.LoadingListener,
ShaixuanListener,ChooseListener {
	XRecyclerView recyclerview = null;
	/**
	 * Action that myReceiver listens for: it closes every panel, then applies the command in the
	 * intent's "show" string extra.
	 */
	private static final String ACTION = "com.bradadex.SENDBROADCAST";
	/**
	 * Action of the outgoing broadcast that carries boolean extras such as "show", "show1",
	 * "show2", "duoxuanerji" and "quxiao".
	 */
	private static final String ACTION_SHOW = "com.bradadex.showbutton";
	private RelativeLayout searchlayout;
	private String diqu = "";
	/**
	 * Device id read once in initView and sent with each census call. It is static because census
	 * is static.
	 */
	private static String szImei;
	private  RelativeLayout nodata;
	private RelativeLayout cleanalllayout;
	private LinearLayout id_gallery;

	/**
	 * Package versionName read in initView and sent by census. It stays empty if the package
	 * lookup fails.
	 */
	static String curVersion = "";
	private ImageView shaixuannuming;
	/**
	 * Host activity set in onAttach. It is static so the static census can reach it, so it holds
	 * the last activity any instance was attached to.
	 */
	private static Activity activity;
	Drawable drawableright = null;
	CarBrandView carbrandview = new CarBrandView();
	LinearLayout brand_choose_secind_layout;
	protected boolean isshowbrand = false;
	/**
	 * Message codes handled by MyHandler. They must stay distinct from each other, because
	 * handleMessage switches on them.
	 */
	private final int REFRESH_BRANDALL = 777777;
	private final int REFRESH_BRANDCHECKBOX = 777771;
	private final int REFRESH_BRANDCHECKBOXCITY = 777772;
	private final int REFRESH_BRAND = 888888;
	private final int REFRESH_BRAND_TT = 881888;
	private final int REFRESH_BRAND_FINISH = 882888;
	private final int REFRESH_TITLE = 111111;
	/**
	 * Created as a field, so it is bound to the looper of the thread that builds the fragment.
	 * Queued messages run after the current callback returns.
	 */
	MyHandler handler = new MyHandler();

	/**
	 * Last first-level serial picked in the brand panel. A "second" command in myReceiver reopens
	 * the second-level panel only when this is set.
	 */
	private CarSerial carserial_fanhui = null;
	/**
	 * When true, resultHandler rebuilds the filter chips and tries to save a history entry from
	 * the next page response. Filter changes set it to true.
	 */
	private Boolean isshaixuan = false;
	/**
	 * Tells which brand level the multi-select came from: 1 for the first-level panel and 2 for
	 * the second. The brand tab sets it to 0 when it closes the first panel.
	 */
	private int choosetemp = 1;
	private String datelog = "";
	/**
	 * Active filter chips, in the same order as the views given to horizontalScrollView. A chip's
	 * click position is therefore an index into this list.
	 */
	private ArrayList<CarFilter> choosefilterlist = new ArrayList<CarFilter>();

	CarBrandSecondView carsecondbrandview = new CarBrandSecondView();
	LinearLayout brand_choose_last_layout;
	private final int REFRESH_BRANDFRIST = 555555;
	private final int REFRESH_BRANDSECOND = 999999;
	CarBrandLastView carbrandlastview = new CarBrandLastView();
	private final int REFRESH_BRANDLAST = 5555551;
	CarPaixuView carpaixuview = new CarPaixuView();
	protected boolean isshowpaixu = false;
	private final int REFRESH_PAIXU = 222222;
	CarPriceView carpriceview = new CarPriceView();
	protected boolean isshowprice = false;
	private final int REFRESH_PRICE = 333333;
	CitychooseViewDuoxuan citychooseview = new CitychooseViewDuoxuan();
	CarAgeView carageview = new CarAgeView();
	protected boolean isshowcarage = false;
	private final int REFRESH_AGE = 444444;

	/**
	 * Current query. getFilterData sends no request while it is null or its serial is null. getCar
	 * creates a default one with area code 100000 if it is missing.
	 */
	private CarFilter carfilter;

	private TextView shaixuannum;

	private TextView duoxuannum;

	private ImageView duoxuanimg;

	/**
	 * Page number to request next. getFilterData resets it to 1, and each response sets it to the
	 * server's next page.
	 */
	private int currPage = 1;
	/**
	 * Paging from the latest response. While it is null, load-more only ends the spinner.
	 */
	private Paging page = null;
	/**
	 * Chooses how a batch of cars reaches the adapter: true inserts at position 1, false appends.
	 */
	private boolean isRefresh = false;

	private NewCarItemPifaAdapter newCarItemAdapter = null;
	private RelativeLayout text_layout;
	/**
	 * Set when the brand came from a saved or returned multi-select. resultHandler then builds the
	 * brand chip from carfilter's serial instead of the tab label.
	 */
	private boolean pinpaiduoxuan = false;
	private boolean diquchoose = false;
	/**
	 * Display texts for the filters chosen only on the filter screen. A non-empty value puts a
	 * chip in the bar, and removing that chip clears it.
	 */
	private String carType = "";
	private ImageView sanjiao;
	private MyHorizontalScrollView horizontalScrollView;
	private String licheng = "";
	private String yanse = "";
	private String biansu = "";
	private String paifang = "";
	private String kucuntime = "";
	private String is4s = "";
	private String ispifa = "";
	Animation translate = null;
	Animation translateout = null;
	Animation translate1 = null;
	RelativeLayout brand_choose_layout;
	RelativeLayout paixu_choose_layout;
	RelativeLayout price_choose_layout;
	RelativeLayout carage_choose_layout;
	/**
	 * Comma-joined names of the checked brands, with a trailing comma, as in "A,B,". Empty means
	 * no multi-select is pending.
	 */
	String duoxuanpinpai = "";
	private TextView txt_car_paixu;
	private TextView txt_car_brand;
	private TextView txt_car_price;
	private TextView txt_car_age;
	private RelativeLayout paixulayout;
	private RelativeLayout pinpailayout;
	private RelativeLayout jiagelayout;
	private RelativeLayout chelinlayout;
	/**
	 * lastpage holds the response's last page and nextpage holds its current page (from
	 * getCurrpage). The footer logic compares the two.
	 */
	private int lastpage;
	private int nextpage;
	private boolean showTitle = true;
	private boolean isup = false;
	String chexingsousuo = "";
	String yansesousuo = "";
	String paifangsousuo = "";
	private RelativeLayout shaixuanlayout;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated layout goes to the base implementation as its container argument, and the
		// base result is what this returns.
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_pifa,container,false);
		return super.onCreateView(inflater, rootView, savedInstanceState);
	}


	/**
	 * Asks the server for the user's saved brand filter, then loads the list on the UI thread. A
	 * non-empty "brands" value becomes the serial of a multi-select. Any other parsed reply just
	 * makes sure a default filter exists. A request failure only hides the loading view.
	 */
	private void getUserFilter() {
		Map<String, String> params = new HashMap<>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(activity,
				SystemConstant.HTTP_SERVICE_URL + "mobile/getUserFilter.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						if (!TextUtils.isEmpty(result)) {
							final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
							if (jsonObject != null) {
								if (jsonObject.has("brands")) {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// toString on the JSON element keeps the quotes, so
											// they are stripped. For example "\"A or B\"" becomes
											// A or B.
											String brands = jsonObject.get("brands").toString().replaceAll("\"", "");
											if (!TextUtils.isEmpty(brands)) {
												pinpaiduoxuan = true;
												isshaixuan = true;
												if (carfilter != null) {
													carfilter.setSerial(brands);
												} else {
													carfilter = new CarFilter();
													carfilter.setSerial(brands);
													// A filter created here gets the same default area
													// code, 100000, as initView and getCar.
													carfilter.setAreaCode(100000);
												}
											}
											// The list loads even when "brands" is empty, using
											// whatever filter is already set.
											getFilterData();
										}
									});
								} else {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (carfilter == null) {
												carfilter = new CarFilter();
												carfilter.setAreaCode(100000);
											}
											getFilterData();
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
					public void executeFailure(String fail) {
						invisiLoading();
					}
				});
	}

	/**
	 * Base-class hook that requests page currPage of the plain list (25 per page) with no filter.
	 * It passes the body to the same resultHandler, and success or failure both end the refresh.
	 */
	@Override
	protected void getData() {
		text_layout.setVisibility(View.GONE);
		Map<String, String> params = new HashMap<>();
		params.put("currPage", String.valueOf(currPage));
		params.put("pageSize", "25");
		recyclerview.setVisibility(View.VISIBLE);
		CustomerHttpClient.execute(activity,
				HxServiceUrl.GET_BUY_CAR_LIST_SERVICE, params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						resultHandler(result);
					}

					@Override
					public void executeSuccess() {
						hideRefresh();
					}

					@Override
					public void executeFailure(String message) {
						hideRefresh();
					}
				},false
		);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Binds the views and attaches each choice panel to its layout with this fragment as listener.
	 * It installs the chip click handler, registers the receivers and starts loading the brand
	 * list. Last, it sets a default filter and calls getUserFilter, which makes the first request.
	 * The receivers registered here are unregistered in onDestroyView, so initView must have run
	 * before that.
	 */
	@Override
	protected void initView(View rootView) {
		text_layout = (RelativeLayout) rootView.findViewById(R.id.text_layout);
		searchlayout = (RelativeLayout) rootView.findViewById(R.id.searchlayout);
		cleanalllayout = (RelativeLayout) rootView.findViewById(R.id.cleanalllayout);
		id_gallery = (LinearLayout) rootView.findViewById(R.id.id_gallery);
		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		recyclerview = (XRecyclerView) rootView.findViewById(R.id.car_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerview.setLayoutManager(layoutManager);
		recyclerview.setLoadingListener(this);
		id_gallery = (LinearLayout) rootView.findViewById(R.id.id_gallery);
		newCarItemAdapter = new NewCarItemPifaAdapter(PiFaFragment.this.activity);
		newCarItemAdapter.register(this);
		recyclerview.setAdapter(newCarItemAdapter);
		final DefaultItemAnimator animator = new DefaultItemAnimator();
		recyclerview.setItemAnimator(animator);
		txt_car_paixu = (TextView) rootView.findViewById(R.id.filter_buy_car_type);
		paixulayout = (RelativeLayout) rootView.findViewById(R.id.paixulayout);
		txt_car_brand = (TextView) rootView.findViewById(R.id.filter_buy_car_price);
		pinpailayout = (RelativeLayout) rootView.findViewById(R.id.pinpailayout);
		txt_car_price = (TextView) rootView.findViewById(R.id.filter_buy_car_age);
		jiagelayout = (RelativeLayout) rootView.findViewById(R.id.jiagelayout);
		txt_car_age = (TextView) rootView.findViewById(R.id.filter_buy_car_address);
		chelinlayout = (RelativeLayout) rootView.findViewById(R.id.chelinlayout);
		shaixuanlayout = (RelativeLayout) rootView.findViewById(R.id.shaixuanlayout);
		shaixuannuming = (ImageView) rootView.findViewById(R.id.shaixuannuming);
		shaixuannum = (TextView)rootView. findViewById(R.id.shaixuannum);
		// Bounds must be set before setCompoundDrawables will draw it. This one drawable is reused
		// as the arrow on all four tab labels.
		drawableright = getResources().getDrawable(
				R.drawable.filter_triangle);
		drawableright.setBounds(0, 0, drawableright.getMinimumWidth(),
				drawableright.getMinimumHeight());
		translate = AnimationUtils.loadAnimation(activity, R.anim.translate);
		translateout = AnimationUtils
				.loadAnimation(activity, R.anim.translateout);
		translate1 = AnimationUtils.loadAnimation(activity, R.anim.translate1);
		brand_choose_layout = (RelativeLayout) rootView.findViewById(R.id.brand_choose_layout);
		carbrandview.init(brand_choose_layout, activity);
		carbrandview.regiestListener(this);
		brand_choose_secind_layout = (LinearLayout) rootView
				.findViewById(R.id.brand_choose_secind_layout);
		carsecondbrandview.init(brand_choose_secind_layout, activity);
		carsecondbrandview.regiestListener(this);
		brand_choose_last_layout = (LinearLayout) rootView
				.findViewById(R.id.brand_choose_last_layout);
		carbrandlastview.init(brand_choose_last_layout, activity);
		carbrandlastview.regiestListener(this);
		duoxuannum = (TextView) rootView.findViewById(R.id.duoxuannum);
		duoxuanimg = (ImageView) rootView.findViewById(R.id.duoxuanimg);
		paixu_choose_layout = (RelativeLayout) rootView.findViewById(R.id.paixu_choose_layout);
		carpaixuview.init(paixu_choose_layout, activity);
		carpaixuview.regiestListener(this);
		price_choose_layout = (RelativeLayout) rootView
				.findViewById(R.id.price_choose_layout);
		carpriceview.init(price_choose_layout, activity);
		carpriceview.regiestListener(this);
		carage_choose_layout = (RelativeLayout) rootView.findViewById(R.id.carage_choose_layout);
		carageview.init(carage_choose_layout, activity);
		carageview.regiestListener(this);
		searchlayout = (RelativeLayout) rootView.findViewById(R.id.searchlayout);
		cleanalllayout = (RelativeLayout) rootView.findViewById(R.id.cleanalllayout);
		horizontalScrollView = (MyHorizontalScrollView) rootView.findViewById(R.id.horizontalScrollView);
		// Removes one filter when its chip is tapped. The chip's type code picks which carfilter
		// fields and label texts to clear. For example, a type "3" chip clears the price interval
		// and puts 价格 back on the price tab. The list is then fetched again, which rebuilds the
		// chips without the removed one.
		horizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {

			@Override
			public void onClick(View view, int position) {
				if (choosefilterlist != null && choosefilterlist.size() > position) {
					CarFilter filter = choosefilterlist.get(position);
					if (filter != null) {
						// Removing the brand chip clears the serial, the keyword, the first-level
						// id and the multi-select level, and it clears the checks in both brand
						// panels.
						if (!TextUtils.isEmpty(filter.getShaixuantype()) && filter.getShaixuantype().equals("1")) {//品牌
							if (carfilter != null) {
								carfilter.setSerial("");
								carfilter.setKeyword("");
								carfilter.setYijiserialid(0);
								carfilter.setChooseduoxuanjibie(0);
								txt_car_brand.setText("品牌");
								txt_car_brand.setCompoundDrawables(null, null, drawableright, null);
								pinpaiduoxuan = false;
								duoxuannum.setText("");
								duoxuanimg.setVisibility(View.GONE);
								carbrandview.deletechoose();
								duoxuanpinpai = "";
								carsecondbrandview.deletechoose();
							}
						} else if (!TextUtils.isEmpty(filter.getShaixuantype()) && filter.getShaixuantype().equals("2")) {//车型
							if (carfilter != null) {
								carfilter.setBigType(0);
								carfilter.setBigTypeName(ParamsUtil.getCarTypeName(0));
								carType = "";
							}
						} else if (!TextUtils.isEmpty(filter.getShaixuantype()) && filter.getShaixuantype().equals("3")) {//价格
							if (carfilter != null) {
								carfilter.setPriceInterval("");
								txt_car_price.setText("价格");
								txt_car_price.setCompoundDrawables(null, null, drawableright, null);
							}
						} else if (!TextUtils.isEmpty(filter.getShaixuantype()) && filter.getShaixuantype().equals("4")) {//车龄
							if (carfilter != null) {
								carfilter.setYear("");
								txt_car_age.setText("车龄");
								txt_car_age.setCompoundDrawables(null, null, drawableright, null);
							}
						} else if (!TextUtils.isEmpty(filter.getShaixuantype()) && filter.getShaixuantype().equals("5")) {//里程
							if (carfilter != null) {
								carfilter.setMileage("");
								licheng = "";
							}
						} else if (!TextUtils.isEmpty(filter.getShaixuantype()) && filter.getShaixuantype().equals("6")) {//颜色
							if (carfilter != null) {
								carfilter.setColor(0);
								yanse = "";
							}
						} else if (!TextUtils.isEmpty(filter.getShaixuantype()) && filter.getShaixuantype().equals("10")) {//变速箱
							if (carfilter != null) {
								carfilter.setGear("");
								biansu = "";
							}
						} else if (!TextUtils.isEmpty(filter.getShaixuantype()) && filter.getShaixuantype().equals("7")) {//排放标准
							if (carfilter != null) {
								carfilter.setStandard(0);
								carfilter.setStandardName("");
								paifang = "";
							}
						} else if (!TextUtils.isEmpty(filter.getShaixuantype()) && filter.getShaixuantype().equals("8")) {//库存
							if (carfilter != null) {
								carfilter.setDayInterval("");
								kucuntime = "";
							}
						} else if (!TextUtils.isEmpty(filter.getShaixuantype()) && filter.getShaixuantype().equals("9")) {//4S
							if (carfilter != null) {
								carfilter.setIs4s("");
								is4s = "";
							}
						} else if (!TextUtils.isEmpty(filter.getShaixuantype()) && filter.getShaixuantype().equals("11")) {//是否批发
							if (carfilter != null) {
								carfilter.setIspifa("");
								ispifa = "";
							}
						}
					}
					// The refetch runs for any in-range chip, even one whose type matched no
					// branch.
					isshaixuan = true;
					getFilterData();
				}
			}
		});
		// Receivers are registered before the list loads, so panel commands broadcast during the
		// first load are not lost.
		regist();
		getjson();
		final TelephonyManager TelephonyMgr = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The device id and version are read before census(217) below, because census sends both.
		szImei = TelephonyMgr.getDeviceId();
		try {
			curVersion = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		census(217);
		setListeners();
		// The filter exists before getUserFilter's callback runs, so that callback only has to set
		// the serial.
		carfilter = new CarFilter();
		carfilter.setAreaCode(100000);
		// The loading view shown here is hidden by hideRefresh after a response, or by
		// getUserFilter's failure path.
		visiLoading();
		getUserFilter();
	}

	@Override
	public void onAttach(Activity activity) {
		// Stored before the super call, so code that runs during attach already sees the new
		// activity.
		PiFaFragment.activity = activity;
		super.onAttach(activity);
	}


	@Override
	public void onDetach() {
		super.onDetach();
		// Reset the support library's child fragment manager so a re-attached fragment starts clean
		try {
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * All seven clickable areas share onclicklistener, which tells them apart by view id.
	 */
	protected void setListeners() {
		paixulayout.setOnClickListener(onclicklistener);
		pinpailayout.setOnClickListener(onclicklistener);
		jiagelayout.setOnClickListener(onclicklistener);
		chelinlayout.setOnClickListener(onclicklistener);
		shaixuanlayout.setOnClickListener(onclicklistener);
		searchlayout.setOnClickListener(onclicklistener);
		cleanalllayout.setOnClickListener(onclicklistener);
	}
	private View.OnClickListener onclicklistener = new View.OnClickListener() {
		@Override
		@SuppressLint("SimpleDateFormat")
		public void onClick(View v) {
			Intent intent = null;
			// Each dropdown tab hides the other panels, then toggles its own. Opening calls
			// showbutton(1), which broadcasts after a delay. Closing goes through a showXxx1
			// method, which broadcasts "hide" at once. census records the tap with 60 to 63 per
			// tab.
			switch (v.getId()) {
				case R.id.paixulayout:
					census(60);
					isshowbrand = false;
					brand_choose_layout.setVisibility(View.INVISIBLE);
					brand_choose_secind_layout.setVisibility(View.INVISIBLE);
					brand_choose_last_layout.setVisibility(View.INVISIBLE);
					isshowprice = false;
					price_choose_layout.setVisibility(View.INVISIBLE);
					isshowcarage = false;
					carage_choose_layout.setVisibility(View.INVISIBLE);
					if (isshowpaixu) {
						showpaixulayout1();
						isshowpaixu = false;
					} else {
						showpaixulayout();
						isshowpaixu = true;
						showbutton(1);
					}
					break;
				case R.id.pinpailayout:
					census(61);
					isshowpaixu = false;
					paixu_choose_layout.setVisibility(View.INVISIBLE);
					isshowprice = false;
					price_choose_layout.setVisibility(View.INVISIBLE);
					isshowcarage = false;
					carage_choose_layout.setVisibility(View.INVISIBLE);
					// If a second or last brand panel is open, the tap does nothing. If the last
					// multi-select came from level 2 and is still checked, the second panel
					// reopens and the matching buttons are requested. Otherwise the first-level
					// panel toggles, and closing it sets choosetemp to 0.
					if (brand_choose_secind_layout.getVisibility() == View.VISIBLE
							|| brand_choose_last_layout.getVisibility() == View.VISIBLE) {
					} else {
						if (choosetemp == 2 && carsecondbrandview.ischeck) {
							brand_choose_secind_layout.setVisibility(View.VISIBLE);
							Intent intent1 = new Intent(ACTION_SHOW);
							intent1.putExtra("show", true);
							intent1.putExtra("duoxuanerji", true);
							activity.sendBroadcast(intent1);
						} else {
							if (isshowbrand) {
								choosetemp = 0;
								showbrandlayout1();
								isshowbrand = false;
							} else {
								showbrandlayout();
								isshowbrand = true;
								showbutton(2);
							}
						}
					}
					break;
				case R.id.jiagelayout:
					census(62);
					isshowpaixu = false;
					paixu_choose_layout.setVisibility(View.INVISIBLE);
					isshowbrand = false;
					brand_choose_layout.setVisibility(View.INVISIBLE);
					brand_choose_secind_layout.setVisibility(View.INVISIBLE);
					brand_choose_last_layout.setVisibility(View.INVISIBLE);
					isshowcarage = false;
					carage_choose_layout.setVisibility(View.INVISIBLE);
					if (isshowprice) {
						showpricebrand1();
						isshowprice = false;
					} else {
						showpricebrand();
						isshowprice = true;
						showbutton(1);
					}
					break;
				case R.id.chelinlayout:
					census(63);
					isshowpaixu = false;
					paixu_choose_layout.setVisibility(View.INVISIBLE);
					isshowbrand = false;
					brand_choose_layout.setVisibility(View.INVISIBLE);
					brand_choose_secind_layout.setVisibility(View.INVISIBLE);
					brand_choose_last_layout.setVisibility(View.INVISIBLE);
					isshowprice = false;
					price_choose_layout.setVisibility(View.INVISIBLE);
					if (isshowcarage) {
						showcarage1();
						isshowcarage = false;
					} else {
						showcarage();
						isshowcarage = true;
						showbutton(1);
					}
					break;
				case R.id.searchlayout:
					intent = new Intent(activity,
							NewShouchangActivity.class);
					intent.putExtra("choosefragment", 4);
					startActivity(intent);
					break;
				// Closes every panel and button, then opens the full filter screen with the
				// current filter. The result comes back through onActivityResult with request code
				// 1.
				case R.id.shaixuanlayout:
					census(3);
					hideview();
					hidebutton();
					intent = new Intent(activity,
							FilterConditionActivity.class);
					intent.putExtra("carfilter", carfilter);
					intent.putExtra("showCarNumber", "0");
					startActivityForResult(intent, 1);
					break;
				// Resets every filter field, chip and label as onResume does. The new filter's
				// serial "get_all_car" makes getFilterData drop the filter, so getCar rebuilds the
				// default one with area code 100000.
				case R.id.cleanalllayout:
					isRefresh = true;
					currPage = 1;
					isshaixuan = false;
					carfilter = null;
					chexingsousuo = "";
					yansesousuo = "";
					paifangsousuo = "";
					duoxuanpinpai = "";
					pinpaiduoxuan = false;
					diquchoose = false;
					carType = "";
					licheng = "";
					yanse = "";
					biansu = "";
					paifang = "";
					kucuntime = "";
					is4s = "";
					ispifa = "";
					choosefilterlist = new ArrayList<CarFilter>();
					id_gallery.removeAllViews();
					carbrandview.deletechoose();
					carsecondbrandview.deletechoose();
					shaixuannuming.setVisibility(View.GONE);
					shaixuannum.setText("");
					txt_car_paixu.setText("排序");
					txt_car_brand.setText("品牌");
					txt_car_price.setText("价格");
					txt_car_age.setText("车龄");
					txt_car_paixu.setCompoundDrawables(null, null, drawableright, null);
					txt_car_brand.setCompoundDrawables(null, null, drawableright, null);
					txt_car_price.setCompoundDrawables(null, null, drawableright, null);
					txt_car_age.setCompoundDrawables(null, null, drawableright, null);
					if (newCarItemAdapter != null) {
						newCarItemAdapter.clearAll();
					}
					carfilter = new CarFilter();
					carfilter.setSerial("get_all_car");
					getFilterData();
					break;
			}
		}
	};

	/**
	 * Reports a usage event with its numeric type, the device id, the mobile and the version. The
	 * response is ignored, and any exception while sending is swallowed. The Handler is built on
	 * the calling thread, so census must be called from a thread with a Looper.
	 */
	public static void census(final int type) {
		(new Handler()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Map<String, String> params = new HashMap<>();
					params.put("devicetoken", szImei);
					params.put("type", type + "");
					params.put("mobile", BradaDexApplication.appmobile);
					params.put("version", curVersion);
					CustomerHttpClient.execute(activity,
							SystemConstant.HTTP_SERVICE_URL
									+ "mobile/appdatastatistics.json",
							params,
							CustomerHttpClient.HttpMethod.GET,
							new CustomerHttpClient.HttpResultCallback() {
								@Override
								public void execute(String result) {
								}

								@Override
								public void executeSuccess() {
								}

								@Override
								public void executeFailure(String message) {
								}
							},
							false);
				} catch (Exception e) {
				}
			}
		});
	}
	/**
	 * Hides all six panels and clears the four open flags without animation, so the next tab tap
	 * reopens its panel.
	 */
	private void hideview() {
		brand_choose_layout.setVisibility(View.INVISIBLE);
		paixu_choose_layout.setVisibility(View.INVISIBLE);
		price_choose_layout.setVisibility(View.INVISIBLE);
		carage_choose_layout.setVisibility(View.INVISIBLE);
		brand_choose_secind_layout.setVisibility(View.INVISIBLE);
		brand_choose_last_layout.setVisibility(View.INVISIBLE);
		isshowpaixu = false;
		isshowprice = false;
		isshowcarage = false;
		isshowbrand = false;
	}


	/**
	 * The slide-out animation starts before the view becomes GONE, and the "hide" broadcast goes
	 * out at once.
	 */
	public void showpaixulayout1() {
		paixu_choose_layout.startAnimation(translateout);
		paixu_choose_layout.setVisibility(View.GONE);
		hidebutton();
	}

	public void showpaixulayout() {
		paixu_choose_layout.setVisibility(View.VISIBLE);
		paixu_choose_layout.startAnimation(translate);

	}

	/**
	 * Waits 300 ms, then tells the button bar what to show. Code 1 asks for the plain button. For
	 * code 2, an active second-level multi-select or first-level "check all" asks for show1
	 * instead; the second-level case also makes that panel visible. Any other code 2 case gets the
	 * plain button.
	 */
	public void showbutton(final int choosetem) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (choosetem == 1) {
					Intent intent1 = new Intent(ACTION_SHOW);
					intent1.putExtra("show", true);
					activity.sendBroadcast(intent1);
				} else if (choosetem == 2) {
					if (carsecondbrandview.ischeck) {
						Intent intent1 = new Intent(ACTION_SHOW);
						intent1.putExtra("show", false);
						intent1.putExtra("show1", true);
						activity.sendBroadcast(intent1);
						brand_choose_secind_layout.setVisibility(View.VISIBLE);
					} else if (carbrandview.checkall) {
						Intent intent1 = new Intent(ACTION_SHOW);
						intent1.putExtra("show", false);
						intent1.putExtra("show1", true);
						activity.sendBroadcast(intent1);
					} else {
						Intent intent1 = new Intent(ACTION_SHOW);
						intent1.putExtra("show", true);
						activity.sendBroadcast(intent1);
					}
				}
			}
		}, 300);
	}

	public void showbrandlayout1() {
		brand_choose_layout.startAnimation(translateout);
		brand_choose_layout.setVisibility(View.GONE);
		hidebutton();
	}

	public void showbrandlayout() {
		brand_choose_layout.setVisibility(View.VISIBLE);
		brand_choose_layout.startAnimation(translate);
	}



	public void showcarage() {
		carage_choose_layout.setVisibility(View.VISIBLE);
		carage_choose_layout.startAnimation(translate);
	}


	public void showcarage1() {
		carage_choose_layout.startAnimation(translateout);
		carage_choose_layout.setVisibility(View.GONE);
		hidebutton();
	}

	public void showpricebrand() {
		price_choose_layout.setVisibility(View.VISIBLE);
		price_choose_layout.startAnimation(translate);
	}

	public void showpricebrand1() {
		price_choose_layout.startAnimation(translateout);
		price_choose_layout.setVisibility(View.GONE);
		hidebutton();
	}

	/**
	 * Two receivers: one for panel commands (ACTION) and one that applies a searched brand
	 * (ACTION4SCHECK). Both are released in onDestroyView.
	 */
	private void regist() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION);
		activity.registerReceiver(myReceiver, filter);
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction(ACTION4SCHECK);
		activity.registerReceiver(checkReceiver, filter1);
	}

	private static final String ACTION4SCHECK = "com.bradadex.4scheck";
	/**
	 * Passes the event on as ACTION_CHECK4S, then uses the "sousuo" text as a single-select brand
	 * serial and as the brand label, which loses its arrow.
	 */
	private BroadcastReceiver checkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Intent intent1 = new Intent(ACTION_CHECK4S);
			activity.sendBroadcast(intent1);
			String temp = intent.getStringExtra("sousuo");
			txt_car_brand.setText(temp);
			isshaixuan = true;
			getfirstbranddata(temp);
			txt_car_brand.setCompoundDrawables(null, null, null, null);
		}
	};

	private static final String ACTION_CHECK4S = "com.bradadex.check";
	/**
	 * Every command first closes all panels and clears the open flags, and then the "show" string
	 * picks what to reopen. "all" reopens the first-level brand panel. "quxiao" and "quxiaoerji"
	 * clear the check state of that level. "tijiao" and "tijiaoerji" apply the multi-select of
	 * level 1 or 2.
	 */
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			brand_choose_layout.setVisibility(View.INVISIBLE);
			paixu_choose_layout.setVisibility(View.INVISIBLE);
			price_choose_layout.setVisibility(View.INVISIBLE);
			carage_choose_layout.setVisibility(View.INVISIBLE);
			brand_choose_secind_layout.setVisibility(View.INVISIBLE);
			brand_choose_last_layout.setVisibility(View.INVISIBLE);
			isshowpaixu = false;
			isshowprice = false;
			isshowcarage = false;
			isshowbrand = false;
			if (intent.hasExtra("show")) {
				String show = intent.getStringExtra("show").trim();
				if (show.equals("all") || show == "all") {
					brand_choose_layout.setVisibility(View.VISIBLE);
					isshowbrand = true;
				} else if (show.equals("shenfeng") || show == "shenfeng") {
				} else if (show.equals("second") || show == "second") {
					// "second" adds 全部 at the top of the shared second-level brand list and shows
					// that panel, but only after a first-level serial has been picked.
					if (carserial_fanhui != null) {
						showbutton1();
						CarBrandSecondView.brandall.add(0, "全部");
						CarBrandSecondView.adapter.notifyDataSetChanged();
						brand_choose_secind_layout.setVisibility(View.VISIBLE);
					}
				} else if (show.equals("quxiao") || show == "quxiao") {
					brand_choose_layout.setVisibility(View.VISIBLE);
					carbrandview.checkall = false;
					carbrandview.adapter.notifyDataSetChanged();
				} else if (show.equals("tijiao") || show == "tijiao") {
					// sendEmptyMessage only queues the message, so when MyHandler runs it already
					// sees the choosetemp value set just below.
					handler.sendEmptyMessage(REFRESH_BRANDCHECKBOX);
					carbrandview.checkall = true;
					choosetemp = 1;
					hidebutton();
				} else if (show.equals("quxiaoerji") || show == "quxiaoerji") {
					brand_choose_secind_layout.setVisibility(View.VISIBLE);
					carsecondbrandview.ischeck = false;
					CarBrandSecondView.adapter.notifyDataSetChanged();
				} else if (show.equals("tijiaoerji") || show == "tijiaoerji") {
					handler.sendEmptyMessage(REFRESH_BRANDCHECKBOX);
					choosetemp = 2;
					hidebutton();
				}
			}
		}
	};

	/**
	 * Unregisters the receivers added in initView. Both must have been registered, or
	 * unregisterReceiver throws.
	 */
	@Override
	public void onDestroyView() {
		activity.unregisterReceiver(myReceiver);
		activity.unregisterReceiver(checkReceiver);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The reset only runs when the application-wide area_code has been set elsewhere. Clearing
		// it inside the delayed task makes the reset run once per value.
		if (!TextUtils.isEmpty(BradaDexApplication.area_code)) {
			isRefresh = true;
			currPage = 1;
			isshaixuan = false;
			carfilter = null;
			chexingsousuo = "";
			yansesousuo = "";
			paifangsousuo = "";
			duoxuanpinpai = "";
			pinpaiduoxuan = false;
			diquchoose = false;
			carType = "";
			licheng = "";
			yanse = "";
			biansu = "";
			paifang = "";
			kucuntime = "";
			is4s = "";
			ispifa = "";
			choosefilterlist = new ArrayList<CarFilter>();
			id_gallery.removeAllViews();
			carbrandview.deletechoose();
			carsecondbrandview.deletechoose();
			shaixuannuming.setVisibility(View.GONE);
			shaixuannum.setText("");
			txt_car_paixu.setText("排序");
			txt_car_brand.setText("品牌");
			txt_car_price.setText("价格");
			txt_car_age.setText("车龄");
			txt_car_paixu.setCompoundDrawables(null, null, drawableright, null);
			txt_car_brand.setCompoundDrawables(null, null, drawableright, null);
			txt_car_price.setCompoundDrawables(null, null, drawableright, null);
			txt_car_age.setCompoundDrawables(null, null, drawableright, null);
			if (sanjiao != null) {
				sanjiao.setVisibility(View.GONE);
			}
			if (newCarItemAdapter != null) {
				newCarItemAdapter.clearAll();
			}
			try {
				carfilter = new CarFilter();
			} catch (Exception e) {
			}
			isshaixuan = true;
			// The 100 ms delay lets the cleared views settle before getFilterData starts its own
			// 50 ms wait and the fetch.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					getFilterData();
					BradaDexApplication.area_code = "";
					BradaDexApplication.codename = "";
				}
			}, 100);
		}
	}

	/**
	 * Runs the UI updates queued by the panel callbacks. Each case closes its panel, sets the tab
	 * label and its arrow, then calls the matching data method.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case REFRESH_PAIXU:
					String paixu = (String) msg.obj;
					isshowpaixu = false;
					paixu_choose_layout.setVisibility(View.INVISIBLE);
					getdatabypaixu(paixu);
					break;
				case REFRESH_TITLE:
					if (isshaixuan) {

					}
					break;
				// 不限 puts the default label and arrow back. Any other value is shown as it came
				// and removes the arrow.
				case REFRESH_PRICE:
					String price = (String) msg.obj;
					if (price.equals("不限")) {
						txt_car_price.setText("价格");
						txt_car_price.setCompoundDrawables(null, null,
								drawableright, null);
					} else {
						txt_car_price.setText(price);
						txt_car_price.setCompoundDrawables(null, null, null, null);
					}
					isshowprice = false;
					price_choose_layout.setVisibility(View.INVISIBLE);
					getpricadata(price);
					break;
				// Only the label loses one trailing 年 when the text ends in 年年. For example
				// "2-4年年" shows as "2-4年". msg.obj is read again so getagedata gets the untrimmed
				// text and can match that suffix.
				case REFRESH_AGE:
					String age = (String) msg.obj;
					if (age.equals("全部")) {
						txt_car_age.setText("车龄");
						txt_car_age.setCompoundDrawables(null, null,
								drawableright, null);
					} else {
						if (age.endsWith("年年")) {
							age = age.substring(0, age.length() - 1);
						}
						txt_car_age.setText(age);
						txt_car_age.setCompoundDrawables(null, null, null, null);
					}
					age = (String) msg.obj;
					isshowcarage = false;
					carage_choose_layout.setVisibility(View.INVISIBLE);
					getagedata(age);
					break;
				// obj is the "a-b-c" text from doItembrand_last and arg1 is the list position. The
				// last-level panel loads its data and slides in with translate1.
				case REFRESH_BRANDLAST:
					String carserial1 = (String) msg.obj;
					int position1 = msg.arg1;
					carbrandlastview.setCarSerial(carserial1, position1);
					carbrandlastview.getData();
					showbutton2();
					brand_choose_last_layout.setVisibility(View.VISIBLE);
					brand_choose_last_layout.startAnimation(translate1);
					break;
				case REFRESH_BRANDFRIST:
					CarSerial carserial = (CarSerial) msg.obj;
					int position = msg.arg1;
					carsecondbrandview.setCarSerial(carserial, position);
					showbutton1();
					brand_choose_secind_layout.setVisibility(View.VISIBLE);
					brand_choose_secind_layout.startAnimation(translate1);
					break;
				// Applies a multi-select from the level in choosetemp. It joins the checked ids
				// into serialId, builds a serial like " A or B" from the checked names, and labels
				// the tab with the first checked name. The list order follows each map's iteration
				// order.
				case REFRESH_BRANDCHECKBOX:
					String tempcheck = " ";
					String tempfirst = "";
					duoxuanpinpai = "";
					if (choosetemp == 1) {
						if (carfilter == null)
							carfilter = new CarFilter();
						carfilter.setChooseduoxuanjibie(1);
						try {
							String serialid = "";
							// Checked ids are joined with commas and the trailing comma is
							// dropped. For example {12=true, 15=false, 20=true} gives "12,20" when
							// iterated in that order. If nothing is checked, serialId keeps its
							// old value.
							Iterator<?> itid = carbrandview.isCheckMapid.entrySet().iterator();
							while (itid.hasNext()) {
								Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) itid.next();
								if (entry.getValue()) {
									serialid = serialid + entry.getKey() + ",";
								}
							}
							if (!TextUtils.isEmpty(serialid) && serialid.length() > 1) {
								carfilter.setSerialId(serialid.substring(0, serialid.length() - 1));
							}
						} catch (Exception e) {
						}
						Iterator<?> it = carbrandview.isCheckMap.entrySet().iterator();
						while (it.hasNext()) {
							Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) it.next();
							if (entry.getValue()) {
								if (tempfirst.equals(""))
									tempfirst = entry.getKey();
								tempcheck = tempcheck + entry.getKey() + " or ";
								duoxuanpinpai = duoxuanpinpai + entry.getKey() + ",";
							}
						}
					} else if (choosetemp == 2) {
						if (carfilter == null)
							carfilter = new CarFilter();
						carfilter.setChooseduoxuanjibie(2);
						// The second-level parent's id and title are stored on the filter, so
						// history entries and the filter screen can rebuild the parent later.
						if (carsecondbrandview.parent_carserial != null) {
							carfilter.setYijiserialid(carsecondbrandview.parent_carserial
									.getId());
							carfilter.setYijiserialtitle(carsecondbrandview.parent_carserial
									.getTitle());
						}
						try {
							String serialid = "";
							Iterator<?> itid = carsecondbrandview.isCheckMapid
									.entrySet().iterator();
							while (itid.hasNext()) {
								Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) itid.next();
								if (entry.getValue()) {
									serialid = serialid + entry.getKey() + ",";
								}
							}
							if (!TextUtils.isEmpty(serialid) && serialid.length() > 1) {
								carfilter.setSerialId(serialid.substring(0,
										serialid.length() - 1));
							}
						} catch (Exception e) {
						}
						Iterator<?> it = carsecondbrandview.isCheckMap.entrySet()
								.iterator();
						while (it.hasNext()) {
							Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) it.next();
							if (entry.getValue()) {
								if (tempfirst.equals(""))
									tempfirst = entry.getKey();
								tempcheck = tempcheck + entry.getKey() + " or ";
								duoxuanpinpai = duoxuanpinpai + entry.getKey() + ",";
							}
						}
					}
					// Drops the last three characters. " A or B or " becomes " A or B ". With
					// nothing checked the text is " ", so substring throws, the exception is
					// caught and the text stays " ".
					if (tempcheck != null && !tempcheck.equals("")) {
						try {
							tempcheck = tempcheck.substring(0,
									tempcheck.length() - 3);
						} catch (Exception e) {
						}
					}
					isshowbrand = false;
					isshaixuan = true;
					brand_choose_layout.setVisibility(View.INVISIBLE);
					brand_choose_secind_layout.setVisibility(View.INVISIBLE);
					txt_car_brand.setCompoundDrawables(null, null, null, null);
					if (TextUtils.isEmpty(tempfirst))
						txt_car_brand.setText("品牌");
					else
						txt_car_brand.setText(tempfirst);
					getallbranddatacheck(tempcheck);
					break;
				// obj is "brand1-brand" from dpItembrand, and split with limit -1 keeps empty
				// parts. "X-Y" gives label Y and serial "X Y".
				case REFRESH_BRAND_TT:
					carbrandview.adapter.notifyDataSetChanged();
					isshowbrand = false;
					txt_car_brand.setCompoundDrawables(null, null, null, null);
					brand_choose_layout.setVisibility(View.INVISIBLE);
					brand_choose_secind_layout.setVisibility(View.INVISIBLE);
					brand_choose_last_layout.setVisibility(View.INVISIBLE);
					String brand_tt = (String) msg.obj;
					String temp[] = brand_tt.split("-", -1);
					if (TextUtils.isEmpty(temp[1]))
						txt_car_brand.setText("品牌");
					else
						txt_car_brand.setText(temp[1]);
					isshaixuan = true;
					duoxuanpinpai = "";
					getfirstbranddata(temp[0], temp[1]);
					break;
				// obj is "a-b-c". A third part ending in '#' is shown as "b c" without the '#';
				// otherwise the third part alone is the label. The shared secondid, when set, also
				// becomes serialId before the fetch.
				case REFRESH_BRAND_FINISH:
					carbrandview.adapter.notifyDataSetChanged();
					isshowbrand = false;
					txt_car_brand.setCompoundDrawables(null, null, null, null);
					brand_choose_layout.setVisibility(View.INVISIBLE);
					brand_choose_secind_layout.setVisibility(View.INVISIBLE);
					brand_choose_last_layout.setVisibility(View.INVISIBLE);
					String brand_finish = (String) msg.obj;
					String tempfinish[] = brand_finish.split("-", -1);
					if (tempfinish[2].endsWith("#")) {
						String temp1 = tempfinish[2].replaceAll("#", "");
						if (TextUtils.isEmpty(tempfinish[1] + " "
								+ temp1))
							txt_car_brand.setText("品牌");
						else
							txt_car_brand.setText(tempfinish[1] + " "
									+ temp1);
					} else {
						if (TextUtils.isEmpty(tempfinish[2]))
							txt_car_brand.setText("品牌");
						else
							txt_car_brand.setText(tempfinish[2]);
					}
					isshaixuan = true;
					duoxuanpinpai = "";
					if (carfilter == null)
						carfilter = new CarFilter();
					if (!TextUtils.isEmpty(CarBrandSecondView.secondid))
						carfilter.setSerialId(CarBrandSecondView.secondid);
					getfirstbranddata(tempfinish[0], tempfinish[1],
							tempfinish[2].replaceAll("#", ""));
					break;
				// obj is "name" or "name,id". The name sets the label and serial. The id is set
				// after getfirstbranddata, but getFilterData waits 50 ms before fetching, so the
				// id is already in the request.
				case REFRESH_BRAND:
					try {
						carbrandview.adapter.notifyDataSetChanged();
						isshowbrand = false;
						txt_car_brand.setCompoundDrawables(null, null, null, null);
						brand_choose_layout.setVisibility(View.INVISIBLE);
						brand_choose_secind_layout.setVisibility(View.INVISIBLE);
						brand_choose_last_layout.setVisibility(View.INVISIBLE);
						String brand = (String) msg.obj;
						String brandAndId[] = brand.split(",");
						if (brandAndId != null && brandAndId.length > 0) {
							if (TextUtils.isEmpty(brandAndId[0])) {
								txt_car_brand.setText("品牌");
							} else {
								txt_car_brand.setText(brandAndId[0]);
							}
							isshaixuan = true;
							duoxuanpinpai = "";
							getfirstbranddata(brandAndId[0]);
						}
						if (brandAndId != null && brandAndId.length >= 2) {
							if (carfilter == null)
								carfilter = new CarFilter();
							carfilter.setSerialId(brandAndId[1]);
						}
					} catch (Exception e) {
					}
					break;
				// "All brands" resets the label and arrow, and getallbranddata clears the serial
				// and its ids.
				case REFRESH_BRANDALL:
					isshowbrand = false;
					brand_choose_layout.setVisibility(View.INVISIBLE);
					brand_choose_secind_layout.setVisibility(View.INVISIBLE);
					txt_car_brand.setText("品牌");
					txt_car_brand.setCompoundDrawables(null, null, drawableright, null);
					duoxuanpinpai = "";
					getallbranddata();
					break;
			}
		}
	}
	public void showbutton2() {
		Intent intent1 = new Intent(ACTION_SHOW);
		intent1.putExtra("show", true);
		intent1.putExtra("show2", true);
		activity.sendBroadcast(intent1);
	}

	public void showbutton1() {
		Intent intent1 = new Intent(ACTION_SHOW);
		intent1.putExtra("show", true);
		intent1.putExtra("show1", true);
		activity.sendBroadcast(intent1);
	}
	/**
	 * Posted so that carbrandview loads its brand list after initView has returned.
	 */
	private void getjson() {
		try {
			handler.post(new Runnable() {
				@Override
				public void run() {
					carbrandview.getCarSerial();
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Closes every panel, then waits 50 ms so callers can finish setting filter fields, then
	 * restarts at page 1. No request is sent while the filter or its serial is null. The
	 * "get_all_car" serial drops the filter so getCar rebuilds the default. Other filters clear
	 * the adapter and fetch.
	 */
	private void getFilterData() {
		brand_choose_layout.setVisibility(View.INVISIBLE);
		brand_choose_secind_layout.setVisibility(View.INVISIBLE);
		brand_choose_last_layout.setVisibility(View.INVISIBLE);
		paixu_choose_layout.setVisibility(View.INVISIBLE);
		price_choose_layout.setVisibility(View.INVISIBLE);
		carage_choose_layout.setVisibility(View.INVISIBLE);
		recyclerview.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				if (carfilter == null) {
					invisiLoading();
				} else if (carfilter.getSerial() == null) {
					invisiLoading();
				} else if (carfilter.getSerial().equals("get_all_car")) {
					carfilter = null;
					newCarItemAdapter.clearAll();
					getCar(true);
				} else {
					newCarItemAdapter.clearAll();
					getCar(true);
				}
			}
		}, 50);
	}


	/**
	 * Requests page currPage (25 items) for carfilter, creating a default filter with area code
	 * 100000 if none exists. On failure, the empty view is hidden and loading and refresh end.
	 */
	private void getCar(boolean isShow) {
		recyclerview.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<>();
		params.put("currPage", String.valueOf(currPage));
		params.put("pageSize", "25");
		if (carfilter == null) {
			carfilter = new CarFilter();
			carfilter.setAreaCode(100000);
		}
		CarService.filterData2(carfilter, currPage, "25", new CustomerHttpClient.HttpConnectionCallback() {
			@Override
			public String fail(String response) {
				nodata.setVisibility(View.GONE);
				hideRefresh();
				return null;
			}

			@Override
			public void execute(String result) {
				resultHandler(result);
			}
		});
		// The summary row stays hidden only while every extra filter text is empty and all three
		// tab labels are still their defaults. Any non-empty serial shows it anyway.
		if (carfilter != null && TextUtils.isEmpty(kucuntime) && TextUtils.isEmpty(paifang)
				&& TextUtils.isEmpty(biansu) && TextUtils.isEmpty(yanse)
				&& TextUtils.isEmpty(licheng)
				&& TextUtils.isEmpty(carType)
				&& txt_car_age.getText().toString().equals("车龄")
				&& txt_car_price.getText().toString().equals("价格")
				&& txt_car_brand.getText().toString().equals("品牌"))
			text_layout.setVisibility(View.GONE);
		else
			text_layout.setVisibility(View.VISIBLE);
		if (carfilter != null && !TextUtils.isEmpty(carfilter.getSerial())) {
			text_layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Parses one page response on the UI thread. It updates paging, rebuilds the filter chips and
	 * history when isshaixuan is set, inserts promoted cars, adds the page of cars and appends the
	 * footer on the last page. hideRefresh always follows a non-empty result.
	 */
	private void resultHandler(String result) {
		if (!TextUtils.isEmpty(result)) {

			final NewHistorySave newHistorySave = new NewHistorySave();
			final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
			// runOnUiThread runs at once when called on the UI thread, so the nested posts below
			// run inline in this order.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (jsonobject != null) {
						if (jsonobject.has("adimg")) {
							String adimg = jsonobject.get("adimg") + "";
							adimg = adimg.replaceAll("\"", "");
							final String adimg1 = adimg;
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									String url = SystemConstant.HTTP_SERVICE_URLYUMING
											+ adimg1;
									Uri imgUri = Uri.parse(url);
								}
							});
						}
						if (jsonobject.has("page")) {
							String pageinfo = jsonobject.get("page").toString();
							page = JsonUtil.jsonToBean(pageinfo, Paging.class);
							// The server's next page becomes the next request number, so each
							// load-more asks for the following page.
							currPage = page.getNextpage();
							lastpage = page.getLastpage();
							nextpage = page.getCurrpage();
							if (isshaixuan) {
								choosefilterlist = new ArrayList<CarFilter>();
								id_gallery.removeAllViews();
								String pinpai = txt_car_brand.getText()
										.toString();
								String carage = txt_car_age.getText().toString();
								String price = txt_car_price.getText()
										.toString();
								CarFilter choosefilter = new CarFilter();
								// The brand chip comes from, in order: a saved or returned
								// multi-select serial; the tab label when no names are pending; or
								// the pending comma-joined names. Its history fields record the
								// serial, the level and the parent.
								if (pinpaiduoxuan) {
									String shaixuanpinpai = carfilter.getSerial()
											.replaceAll("or", ",");
									// The serial's "or" texts have become commas, and the last
									// character is dropped before it becomes the chip text.
									if (shaixuanpinpai.length() > 1) {
										shaixuanpinpai = shaixuanpinpai.substring(0,
												shaixuanpinpai.length() - 1);
									}
									newHistorySave.setBrand(shaixuanpinpai);
									newHistorySave.setCarserial(carfilter
											.getSerial());
									newHistorySave.setJibie(carfilter
											.getChooseduoxuanjibie() + "");
									newHistorySave.setIdyiji(carfilter
											.getYijiserialid());
									newHistorySave.setTitleyiji(carfilter
											.getYijiserialtitle());
									choosefilter.setShaixuan(shaixuanpinpai);
									choosefilter.setShaixuantype("1");
									choosefilterlist.add(choosefilter);
								} else if (!pinpai.equals("品牌")
										&& duoxuanpinpai.equals("")) {
									newHistorySave.setBrand(pinpai);
									newHistorySave.setCarserial(pinpai);
									choosefilter.setShaixuan(pinpai);
									choosefilter.setShaixuantype("1");
									choosefilterlist.add(choosefilter);
									duoxuannum.setText("");
									duoxuanimg.setVisibility(View.GONE);
								} else if (!duoxuanpinpai.equals("")) {
									newHistorySave.setBrand(duoxuanpinpai);
									choosefilter.setShaixuan(duoxuanpinpai);
									choosefilter.setShaixuantype("1");
									choosefilterlist.add(choosefilter);
									if (carfilter != null) {
										newHistorySave.setCarserial(carfilter
												.getSerial());
										if (carbrandview.checkall) {
											newHistorySave.setJibie(1 + "");
										} else {
											newHistorySave.setJibie(2 + "");
											if (carsecondbrandview.parent_carserial != null) {
												newHistorySave
														.setIdyiji(carsecondbrandview.parent_carserial
																.getId());
												newHistorySave
														.setTitleyiji(carsecondbrandview.parent_carserial
																.getTitle());
											}
										}
									}
									// The badge shows the count of checked items kept as a shared
									// value by the panel whose level was applied.
									if (choosetemp == 1) {
										duoxuannum
												.setText(CarBrandView.checknum
														+ "");
										duoxuanimg.setVisibility(View.VISIBLE);
									} else if (choosetemp == 2) {
										duoxuannum
												.setText(CarBrandSecondView.checknum
														+ "");
										duoxuanimg.setVisibility(View.VISIBLE);
									}
								} else {
									duoxuannum.setText("");
									duoxuanimg.setVisibility(View.GONE);
								}
								if (!TextUtils.isEmpty(carType)) {
									CarFilter choosefilter1 = new CarFilter();
									choosefilter1.setShaixuan(carType);
									choosefilter1.setShaixuantype("2");
									choosefilterlist.add(choosefilter1);
									newHistorySave.setBigType2(carfilter
											.getBigType());
									newHistorySave.setBigTypeName(carfilter
											.getBigTypeName());
								}

								// The price chip adds 万 when the label lacks it. For example a
								// label of "5-10" gives the chip "5-10万".
								if (!price.equals("价格")) {
									choosefilter = new CarFilter();
									if (price.contains("万")) {
										newHistorySave.setPrice(price);
										choosefilter.setShaixuan(price);
										choosefilter.setShaixuantype("3");
										choosefilterlist.add(choosefilter);
									} else {
										newHistorySave.setPrice(price + "万");
										choosefilter.setShaixuan(price + "万");
										choosefilter.setShaixuantype("3");
										choosefilterlist.add(choosefilter);
									}
								}
								if (!carage.equals("车龄")) {
									choosefilter = new CarFilter();
									if (carage.contains("年")) {
										newHistorySave.setCarage(carage);
										choosefilter.setShaixuan(carage);
										choosefilter.setShaixuantype("4");
										choosefilterlist.add(choosefilter);
									} else {
										newHistorySave.setCarage(carage + "年");
										choosefilter.setShaixuan(carage + "年");
										choosefilter.setShaixuantype("4");
										choosefilterlist.add(choosefilter);
									}
								}
								// Chips for the extra filters are added in this fixed order:
								// mileage, colour, gear (type 10), emission (type 7), stock, 4S
								// and wholesale. Chip positions therefore follow this order.
								if (!TextUtils.isEmpty(licheng)) {
									CarFilter choosefilter1 = new CarFilter();
									choosefilter1.setShaixuan(licheng);
									choosefilter1.setShaixuantype("5");
									choosefilterlist.add(choosefilter1);
									newHistorySave.setMileage(carfilter.getMileage());
								}
								if (!TextUtils.isEmpty(yanse)) {
									CarFilter choosefilter1 = new CarFilter();
									choosefilter1.setShaixuan(yanse);
									choosefilter1.setShaixuantype("6");
									choosefilterlist.add(choosefilter1);
									newHistorySave.setColor2(carfilter.getColor());
								}
								if (!TextUtils.isEmpty(biansu)) {
									CarFilter choosefilter1 = new CarFilter();
									choosefilter1.setShaixuan(biansu);
									choosefilter1.setShaixuantype("10");
									choosefilterlist.add(choosefilter1);
									newHistorySave.setGear(carfilter.getGear() + "");
								}
								if (!TextUtils.isEmpty(paifang)) {
									CarFilter choosefilter1 = new CarFilter();
									choosefilter1.setShaixuan(paifang);
									choosefilter1.setShaixuantype("7");
									choosefilterlist.add(choosefilter1);
									newHistorySave.setStandard2(carfilter
											.getStandard());
									newHistorySave.setStandardName(carfilter
											.getStandardName());
								}
								if (!TextUtils.isEmpty(kucuntime)) {
									CarFilter choosefilter1 = new CarFilter();
									choosefilter1.setShaixuan("库存" + kucuntime);
									choosefilter1.setShaixuantype("8");
									choosefilterlist.add(choosefilter1);
									newHistorySave.setDayInterval(kucuntime);
								}
								if (!TextUtils.isEmpty(is4s)) {
									CarFilter choosefilter1 = new CarFilter();
									choosefilter1.setShaixuan(is4s);
									choosefilter1.setShaixuantype("9");
									choosefilterlist.add(choosefilter1);
									newHistorySave.setIs4s("is4s");
								}
								if (!TextUtils.isEmpty(ispifa)) {
									choosefilter = new CarFilter();
									choosefilter.setShaixuan(ispifa);
									choosefilter.setShaixuantype("11");
									choosefilterlist.add(choosefilter);
									newHistorySave.setIspifa("1");
								}
								// History entries are stored under keys "0" to "9". A new entry is
								// saved only when its brand is non-empty and no stored entry has
								// the same brand, age, region and price. Any exception here, such
								// as a null field, skips saving silently.
								try {
									ArrayList<Object> historylist = new SaveObjInSharePF()
											.readObject(activity,
													"newhistorysearch");
									boolean historytemp = false;
									for (int i = 0; i < historylist.size(); i++) {
										NewHistorySave historymodel = (NewHistorySave) historylist
												.get(i);
										if (historymodel
												.getBrand()
												.equals(newHistorySave.getBrand())
												&& historymodel
												.getCarage()
												.equals(newHistorySave
														.getCarage())
												&& historymodel
												.getDiqu()
												.equals(newHistorySave
														.getDiqu())
												&& historymodel
												.getPrice()
												.equals(newHistorySave
														.getPrice())) {
											historytemp = true;
											break;
										}
									}
									if (!newHistorySave.getBrand().equals("")
											&& !historytemp) {
										// Keep at most 10 entries: shift older ones down and write the new one last
										if (historylist.size() >= 10) {
											for (int j = 0; j < 9; j++) {
												SaveObjInSharePF
														.saveObject(
																activity,
																j + "",
																historylist
																		.get(j + 1),
																"newhistorysearch");
											}
											SaveObjInSharePF.saveObject(
													activity, 9 + "",
													newHistorySave,
													"newhistorysearch");
										} else {
											SaveObjInSharePF.saveObject(
													activity,
													historylist.size() + "",
													newHistorySave,
													"newhistorysearch");
										}
									}
								} catch (Exception e) {
								}
								// Chip views are rebuilt from scratch, and each is registered with
								// its list index so that a click maps back to choosefilterlist.
								horizontalScrollView.clear();
								for (int i = 0; i < choosefilterlist.size(); i++) {
									try {
										View view = LayoutInflater.from(activity)
												.inflate(R.layout.shaixuanlayoutitem,
														id_gallery, false);
										TextView txt = (TextView) view
												.findViewById(R.id.keyname);
										CarFilter filtertemp = choosefilterlist
												.get(i);
										txt.setText(filtertemp.getShaixuan());
										id_gallery.addView(view);
										horizontalScrollView.add(view, i);
									} catch (Exception e) {
									}
								}
								if (choosefilterlist.size() > 0) {
									shaixuannum.setText(choosefilterlist.size()
											+ "");
									shaixuannuming.setVisibility(View.VISIBLE);
								} else {
									shaixuannum.setText("");
									shaixuannuming.setVisibility(View.GONE);
								}
							} else {
								duoxuannum.setText("");
								duoxuanimg.setVisibility(View.GONE);
							}
						}
						// A non-null "appcarad" is added as type "0" at position 0, and a non-null
						// "appykjcar" below as type "2" at position 0. The text "null" counts as
						// absent.
						if (jsonobject.has("appcarad")) {
							String appcarad = jsonobject.get("appcarad") + "";
							if (!TextUtils.isEmpty(appcarad)
									&& !appcarad.equals("null")) {
								final CarModel tuiguangmodel = JsonUtil
										.jsonToBean(appcarad, CarModel.class);
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										tuiguangmodel.setType("0");
										newCarItemAdapter.addCartuiguang(
												tuiguangmodel, 0);
									}
								});
							}
						}
						if (jsonobject.has("appykjcar")) {
							String appykjcar = jsonobject.get("appykjcar") + "";
							if (!TextUtils.isEmpty(appykjcar)
									&& !appykjcar.equals("null")) {
								final CarModel tuiguangmodel = JsonUtil
										.jsonToBean(appykjcar, CarModel.class);
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										tuiguangmodel.setType("2");
										newCarItemAdapter.addCartuiguang(
												tuiguangmodel, 0);
									}
								});
							}
						}
						if (jsonobject.has("carList")) {
							String carlist = jsonobject.get("carList").toString();
							List<CarModel> carList = JsonUtil.jsonToList(carlist,
									new TypeToken<List<CarModel>>(){}.getType());
							// The list stays visible when this page has cars or the adapter
							// already holds items. The empty view appears only when both are
							// empty.
							if ((carList != null && carList.size() > 0)
									|| newCarItemAdapter == null
									|| newCarItemAdapter.getItemCount() > 0) {
								final List<CarModel> fcarList = carList != null ? carList : new ArrayList<CarModel>();
								nodata.setVisibility(View.GONE);
								recyclerview.setVisibility(View.VISIBLE);
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// On refresh the batch is walked from its end and each car
										// is inserted at position 1. Otherwise the cars are
										// appended in server order.
										if (isRefresh) {
											for (int i = fcarList.size() - 1; i >= 0; i--) {
												CarModel car = fcarList.get(i);
												newCarItemAdapter.addCar(car, 1);
												nodata.setVisibility(View.GONE);
											}
										} else {
											for (int i = 0; i < fcarList.size(); i++) {
												CarModel car = fcarList.get(i);
												newCarItemAdapter.addCar(car);
												nodata.setVisibility(View.GONE);
											}
										}
									}
								});
							} else {
								nodata.setVisibility(View.VISIBLE);
								recyclerview.setVisibility(View.GONE);
							}
						} else {
							nodata.setVisibility(View.VISIBLE);
						}
						// A non-null "appstoread" entry is inserted as type "1" at position 14.
						if (jsonobject.has("appstoread")) {
							String appstoread = jsonobject.get("appstoread") + "";
							if (!TextUtils.isEmpty(appstoread)
									&& !appstoread.equals("null")) {
								CarModel tuiguangmodel = JsonUtil.jsonToBean(
										appstoread, CarModel.class);
								tuiguangmodel.setType("1");
								newCarItemAdapter.addCartuiguang(tuiguangmodel, 14);
								nodata.setVisibility(View.GONE);
								recyclerview.setVisibility(View.VISIBLE);
							}
						}
						// On the last page, append a "-1" footer item once
						try {
							if (nextpage == lastpage
									&& newCarItemAdapter.getItemCount() > 0) {
								if ((newCarItemAdapter.getlastmodel() == null || TextUtils
										.isEmpty(newCarItemAdapter.getlastmodel()
												.getType()))
										|| !newCarItemAdapter.getlastmodel()
										.getType().equals("-1")) {
									CarModel carmodel = new CarModel();
									carmodel.setType("-1");
									newCarItemAdapter.addCar(carmodel);
								}
							}
						} catch (Exception enull) {
						}
					}
				}
			});
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideRefresh();
				}
			});
		}
	}

	/**
	 * Posted to the UI thread because it is also called from request callbacks. It hides loading,
	 * ends the pull and load-more states, and redraws the adapter.
	 */
	private void hideRefresh() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				invisiLoading();
				recyclerview.refreshComplete();
				recyclerview.footerView.hide();
				newCarItemAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Tells the button bar to hide at once, unlike showbutton, which waits 300 ms.
	 */
	public void hidebutton() {
		Intent intent1 = new Intent(ACTION_SHOW);
		intent1.putExtra("show", false);
		activity.sendBroadcast(intent1);
	}

	/**
	 * Sets a single-select serial from the three brand levels joined by spaces. A third level of
	 * 所有 leaves it out: ("X", "Y", "所有") gives "X Y". Level 0 marks it as not a multi-select.
	 */
	public void getfirstbranddata(String brand0, String brand1,
								  String brand2) {
		if (carfilter == null)
			carfilter = new CarFilter();
		if (brand2.equals("所有"))
			carfilter.setSerial(brand0 + " " + brand1);
		else {
			carfilter.setSerial(brand0 + " " + brand1 + " " + brand2);
		}
		carfilter.setChooseduoxuanjibie(0);
		getFilterData();
	}

	public void getfirstbranddata(String brand0, String brand1) {
		if (carfilter == null)
			carfilter = new CarFilter();
		carfilter.setSerial(brand0 + " " + brand1);
		carfilter.setChooseduoxuanjibie(0);
		getFilterData();
	}

	public void getfirstbranddata(String brand) {
		if (carfilter == null)
			carfilter = new CarFilter();
		carfilter.setSerial(brand);
		carfilter.setChooseduoxuanjibie(0);
		getFilterData();
	}

	/**
	 * The serial becomes "" and not null, so getFilterData still sends a request, now without a
	 * brand.
	 */
	public void getallbranddata() {
		if (carfilter == null)
			carfilter = new CarFilter();
		carfilter.setSerial("");
		carfilter.setSerialId("");
		carfilter.setChooseduoxuanjibie(0);
		getFilterData();
	}

	/**
	 * Takes the " A or B"-style serial built by REFRESH_BRANDCHECKBOX. The multi-select level was
	 * already set by that case.
	 */
	public void getallbranddatacheck(String tenp) {
		if (carfilter == null)
			carfilter = new CarFilter();
		carfilter.setSerial(tenp);
		getFilterData();
	}

	/**
	 * Maps a price label to a "low-high" interval in units of 10,000. Listed labels use a fixed
	 * table, for example "100万以上" gives "100-1000". Others are parsed: "8万以上" gives "8-1000",
	 * "6万以下" gives "0-6", and "7-9万" gives "7-9". 不限 and "" give an empty interval.
	 */
	public void getpricadata(String price) {
		if (carfilter == null)
			carfilter = new CarFilter();
		String priceInterval = "";
		if (!price.equals("不限")) {
			if (price.equals("3万以下"))
				priceInterval = "1-3";
			else if (price.equals("3-5万"))
				priceInterval = "3-5";
			else if (price.equals("5-10万"))
				priceInterval = "5-10";
			else if (price.equals("10-15万"))
				priceInterval = "10-15";
			else if (price.equals("15-20万"))
				priceInterval = "15-20";
			else if (price.equals("20-50万"))
				priceInterval = "20-50";
			else if (price.equals("50-100万"))
				priceInterval = "50-100";
			else if (price.equals("100万以上"))
				priceInterval = "100-1000";
			else {
				if (!price.equals("")) {
					if (price.contains("万以上")) {
						price = price.replace("万以上", "");
						price = price + "-1000";
					} else if (price.contains("万以下")) {
						price = price.replace("万以下", "");
						price = "0-" + price;
					}
					price = price.replace("万", "");
					priceInterval = price;
				} else
					priceInterval = "";
			}
		}
		carfilter.setPriceInterval(priceInterval);
		isshaixuan = true;
		getFilterData();
	}

	/**
	 * Maps an age label to a "min-max" year range. "3年内" gives "0-3" and "10年以上" gives "10-100". A
	 * custom range ending in 年年 loses both characters, so "2-4年年" gives "2-4". Unmatched labels
	 * and 全部 give "".
	 */
	public void getagedata(String age) {
		if (carfilter == null)
			carfilter = new CarFilter();
		String year = "";
		if (!age.equals("全部")) {
			if (age.equals("1年内"))
				year = "0-1";
			else if (age.equals("2年内"))
				year = "0-2";
			else if (age.equals("3年内"))
				year = "0-3";
			else if (age.equals("4年内"))
				year = "0-4";
			else if (age.equals("5年内"))
				year = "0-5";
			else if (age.equals("1-3年"))
				year = "1-3";
			else if (age.equals("3-5年"))
				year = "3-5";
			else if (age.equals("5-8年"))
				year = "5-8";
			else if (age.equals("8-10年"))
				year = "8-10";
			else if (age.equals("10年以上"))
				year = "10-100";
			else if (age.endsWith("年年")) {
				year = age.substring(0, age.length() - 2);
			} else {
				year = "";
			}
		}
		carfilter.setYear(year);
		isshaixuan = true;
		getFilterData();
	}
	/**
	 * Turns the sort label into an order code from 0 to 8; code 4 is not produced. It also sets
	 * the tab text and an arrow for the direction, sized like drawableright. Code 0, including any
	 * unmatched label, puts back the default grey 排序 label.
	 */
	public void getdatabypaixu(String paixu) {
		if (carfilter == null)
			carfilter = new CarFilter();
		Drawable drawabledown = getResources().getDrawable(R.drawable.nav_arrow_down);
		drawabledown.setBounds(0, 0, drawableright.getMinimumWidth(), drawableright.getMinimumHeight());
		Drawable drawableup = getResources().getDrawable(R.drawable.nav_arrow_up);
		drawableup.setBounds(0, 0, drawableright.getMinimumWidth(), drawableright.getMinimumHeight());
		txt_car_paixu.setTextColor(Color.parseColor("#ff6600"));
		int order = 0;
		if (paixu.equals("默认(按时间排序)"))
			order = 0;
		else if (paixu.equals("信誉值从高到低")) {
			order = 1;
			txt_car_paixu.setText("信誉值");
			txt_car_paixu.setCompoundDrawables(null, null, drawabledown, null);
		} else if (paixu.equals("信誉值从低到高")) {
			order = 2;
			txt_car_paixu.setText("信誉值");
			txt_car_paixu.setCompoundDrawables(null, null, drawableup, null);
		} else if (paixu.equals("性价比最高")) {
			order = 3;
			txt_car_paixu.setCompoundDrawables(null, null, null, null);
			txt_car_paixu.setText("性价比最高");
		} else if (paixu.equals("价格从高到低")) {
			order = 5;
			txt_car_paixu.setText("价格");
			txt_car_paixu.setCompoundDrawables(null, null, drawabledown, null);
		} else if (paixu.equals("价格从低到高")) {
			order = 6;
			txt_car_paixu.setText("价格");
			txt_car_paixu.setCompoundDrawables(null, null, drawableup, null);
		} else if (paixu.equals("车龄从高到低")) {
			order = 7;
			txt_car_paixu.setText("车龄");
			txt_car_paixu.setCompoundDrawables(null, null, drawabledown, null);
		} else if (paixu.equals("车龄从低到高")) {
			order = 8;
			txt_car_paixu.setText("车龄");
			txt_car_paixu.setCompoundDrawables(null, null, drawableup, null);
		}
		if (order == 0) {
			txt_car_paixu.setTextColor(Color.parseColor("#333333"));
			txt_car_paixu.setText("排序");
			txt_car_paixu.setCompoundDrawables(null, null, drawableright, null);
		}
		carfilter.setOrder(order);
		getFilterData();
	}



	@Override
	public void onRecyclerRefresh() {
		isRefresh = true;
		currPage = 1;
		if (carfilter == null)
			carfilter = new CarFilter();
		getUserFilter();
	}

	/**
	 * Stops when no page has loaded yet or the next page is past the last one. Otherwise it
	 * appends the next page through getCar.
	 */
	@Override
	public void onRecyclerLoadMore() {
		if (page == null) {
			hideRefresh();
		}
		isRefresh = false;
		if (page != null) {
			if (currPage > page.getLastpage()) {
				hideRefresh();
				return;
			}
			getCar(false);
		} else {
			hideRefresh();
		}
	}

	/**
	 * Called through ShaixuanListener. It opens the filter screen with the current filter under
	 * request code 1.
	 */
	@Override
	public void toshaixuan() {
		Intent intent = new Intent(activity,
				FilterConditionActivity.class);
		intent.putExtra("carfilter", carfilter);
		startActivityForResult(intent, 1);
	}

	/**
	 * The handler message resets the brand tab, and the "hide" broadcast closes the button bar.
	 */
	@Override
	public void doItemallbrand() {
		handler.sendEmptyMessage(REFRESH_BRANDALL);
		hidebutton();
	}

	@Override
	public void doItemcity(SystemParam city) {

	}

	/**
	 * When a second-level parent is set, its title is moved to the end of the comma-separated
	 * "history" list in "history_shaixuan". With 8 or more entries, the oldest one is dropped
	 * before adding. For example "A,B,C," plus D becomes "A,B,C,D,". The brand text then goes to
	 * REFRESH_BRAND.
	 */
	@Override
	public void dpItembrand(String brand) {
		if (carsecondbrandview.parent_carserial != null) {
			SharedPreferences sp = activity.getSharedPreferences(
					"history_shaixuan", Context.MODE_PRIVATE);
			String save_Str = sp.getString("history", "");
			String hisArrays[] = save_Str.split(",");
			boolean tempzz = true;
			for (int i = 0; i < hisArrays.length; i++) {
				if (!TextUtils.isEmpty(carsecondbrandview.parent_carserial
						.getTitle())) {
					if (hisArrays[i]
							.equals(carsecondbrandview.parent_carserial
									.getTitle())) {
						tempzz = false;
					}
				}
			}
			if (tempzz) {
				StringBuffer sb;
				if (hisArrays.length >= 8) {
					sb = new StringBuffer();
					for (int i = 1; i < hisArrays.length; i++) {
						sb.append(hisArrays[i] + ",");
					}
				} else {
					sb = new StringBuffer(save_Str);
				}
				if (carsecondbrandview.parent_carserial != null) {
					sb.append(carsecondbrandview.parent_carserial.getTitle() + ",");
					sp.edit().putString("history", sb.toString()).commit();
				}
			} else {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < hisArrays.length; i++) {
					if (carsecondbrandview.parent_carserial != null) {
						if (!carsecondbrandview.parent_carserial.getTitle()
								.equals(hisArrays[i])) {
							sb.append(hisArrays[i] + ",");
						}
					}
				}
				if (carsecondbrandview.parent_carserial != null) {
					sb.append(carsecondbrandview.parent_carserial.getTitle() + ",");
					sp.edit().putString("history", sb.toString()).commit();
				}
			}
		}
		Message message = new Message();
		message.what = REFRESH_BRAND;
		message.obj = brand;
		handler.sendMessage(message);
		hidebutton();
	}

	/**
	 * Keeps brand1 in the same history list: a new name is added at the end, trimming the oldest
	 * at 8 or more entries, and an existing name moves to the end. The message joins brand1 and
	 * brand with '-' for REFRESH_BRAND_TT.
	 */
	@Override
	public void dpItembrand(String brand, String brand1) {
		SharedPreferences sp = activity.getSharedPreferences(
				"history_shaixuan", Context.MODE_PRIVATE);
		String save_Str = sp.getString("history", "");
		String hisArrays[] = save_Str.split(",");
		boolean tempzz = true;
		for (int i = 0; i < hisArrays.length; i++) {
			if (hisArrays[i].equals(brand1) || brand1 == ""
					|| "".equals(brand1)) {
				tempzz = false;
			}
		}
		if (tempzz) {
			StringBuffer sb;
			if (hisArrays.length >= 8) {
				sb = new StringBuffer();
				for (int i = 1; i < hisArrays.length; i++) {
					sb.append(hisArrays[i] + ",");
				}
			} else {
				sb = new StringBuffer(save_Str);
			}
			sb.append(brand1 + ",");
			sp.edit().putString("history", sb.toString()).commit();
		} else {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < hisArrays.length; i++) {
				if (!hisArrays[i].equals(brand1)) {
					sb.append(hisArrays[i] + ",");
				}
			}
			sb.append(brand1 + ",");
			sp.edit().putString("history", sb.toString()).commit();
		}
		Message message = new Message();
		message.what = REFRESH_BRAND_TT;
		message.obj = brand1 + "-" + brand;
		handler.sendMessage(message);
		hidebutton();
	}

	/**
	 * The age, price and sort callbacks only queue their text for MyHandler and close the button
	 * bar. The filter work happens when the message runs.
	 */
	@Override
	public void doItemcarage(String carage) {
		Message message = new Message();
		message.what = REFRESH_AGE;
		message.obj = carage;
		handler.sendMessage(message);
		hidebutton();
	}

	@Override
	public void doItemprice(String price) {
		Message message = new Message();
		message.what = REFRESH_PRICE;
		message.obj = price;
		handler.sendMessage(message);
		hidebutton();
	}

	@Override
	public void doItempaixu(String paixu) {
		Message message = new Message();
		message.what = REFRESH_PAIXU;
		message.obj = paixu;
		handler.sendMessage(message);
		hidebutton();
	}

	@Override
	public void doItemcity2(SystemParam shenfeng, SystemParam shi) {

	}


	/**
	 * The three levels are joined with '-' for REFRESH_BRANDLAST. arg1 carries the position that
	 * the handler passes on.
	 */
	@Override
	public void doItembrand_last(String carserial, String carserial1,
								 String carserial2, int position) {
		Message message = new Message();
		message.what = REFRESH_BRANDLAST;
		message.obj = carserial + "-" + carserial1 + "-" + carserial2;
		message.arg1 = position;
		message.arg2 = position;
		handler.sendMessage(message);
	}

	@Override
	public void doItembrand_first(CarSerial carserial) {

	}

	/**
	 * Remembers the chosen serial for myReceiver's "second" command, then queues
	 * REFRESH_BRANDFRIST with the serial and position.
	 */
	@Override
	public void doItembrand_first(CarSerial carserial, int position,
								  List<CarSerial> source_list) {
		carserial_fanhui = carserial;
		Message message = new Message();
		message.what = REFRESH_BRANDFRIST;
		message.obj = carserial;
		message.arg1 = position;
		message.arg2 = position;
		handler.sendMessage(message);
	}

	@Override
	public void doItembrand_Second(String brand) {
		Message message = new Message();
		message.what = REFRESH_BRANDSECOND;
		message.obj = brand;
		handler.sendMessage(message);
		hidebutton();
	}

	/**
	 * Moves the first-level name carserial to the end of the brand history, as dpItembrand does,
	 * then queues the three levels joined with '-' for REFRESH_BRAND_FINISH.
	 */
	@Override
	public void doItembrand_finish(String carserial, String carserial1,
			String carserial2) {
		SharedPreferences sp = activity.getSharedPreferences(
				"history_shaixuan", Context.MODE_PRIVATE);
		String save_Str = sp.getString("history", "");
		String hisArrays[] = save_Str.split(",");
		boolean tempzz = true;
		for (int i = 0; i < hisArrays.length; i++) {
			if (hisArrays[i].equals(carserial) || carserial == ""
					|| "".equals(carserial)) {
				tempzz = false;
			}
		}
		if (tempzz) {
			StringBuffer sb;
			if (hisArrays.length >= 8) {
				sb = new StringBuffer();
				for (int i = 1; i < hisArrays.length; i++) {
					sb.append(hisArrays[i] + ",");
				}
			} else {
				sb = new StringBuffer(save_Str);
			}
			sb.append(carserial + ",");
			sp.edit().putString("history", sb.toString()).commit();
		} else {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < hisArrays.length; i++) {
				if (!hisArrays[i].equals(carserial)) {
					sb.append(hisArrays[i] + ",");
				}
			}
			sb.append(carserial + ",");
			sp.edit().putString("history", sb.toString()).commit();
		}
		Message message = new Message();
		message.what = REFRESH_BRAND_FINISH;
		message.obj = carserial + "-" + carserial1 + "-" + carserial2;
		handler.sendMessage(message);
		hidebutton();
	}

	@Override
	public void doItemcityWeizhang(WeizhangProvince shenfeng, WeizhangCity shi) {

	}

	@Override
	public void canceldelete(String carserial) {

	}

	@Override
	public void deleteone(String model) {

	}

	/**
	 * Maps a command text to a broadcast sent 300 ms later. 取消, 多选, 取消二级, 多选二级, 取消城市 and 多选城市 each
	 * add their own boolean extra next to "show". Any other text sends nothing.
	 */
	@Override
	public void addone(String model) {
		if (model.equals("取消")) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent1 = new Intent(ACTION_SHOW);
					intent1.putExtra("show", true);
					intent1.putExtra("quxiao", true);
					activity.sendBroadcast(intent1);
				}
			}, 300);
		} else if (model.equals("多选")) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent1 = new Intent(ACTION_SHOW);
					intent1.putExtra("show", true);
					intent1.putExtra("duoxuan", true);
					activity.sendBroadcast(intent1);
				}
			}, 300);
		} else if (model.equals("取消二级")) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent1 = new Intent(ACTION_SHOW);
					intent1.putExtra("show", true);
					intent1.putExtra("quxiaoerji", true);
					activity.sendBroadcast(intent1);
				}
			}, 300);
		} else if (model.equals("多选二级")) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent1 = new Intent(ACTION_SHOW);
					intent1.putExtra("show", true);
					intent1.putExtra("duoxuanerji", true);
					activity.sendBroadcast(intent1);
				}
			}, 300);
		} else if (model.equals("取消城市")) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent1 = new Intent(ACTION_SHOW);
					intent1.putExtra("show", true);
					intent1.putExtra("quxiaochengshi", true);
					activity.sendBroadcast(intent1);
				}
			}, 300);
		} else if (model.equals("多选城市")) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent1 = new Intent(ACTION_SHOW);
					intent1.putExtra("show", true);
					intent1.putExtra("duoxuanchengshi", true);
					activity.sendBroadcast(intent1);
				}
			}, 300);
		}
	}

	@Override
	public void deletesellcar(SellCarModel model) {

	}

	@Override
	public void deleteuser(String model, User user) {

	}


	@Override
	public void adduser(String type, User user) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 9898 returns a city. Its "name-code" pair moves to the end of the "historycity"
		// list (oldest dropped at 8 or more), then getareadata applies it. Exceptions in this path
		// are swallowed.
		if (resultCode == 9898 && data != null) {
			try {
				SystemParam city = (SystemParam) data.getSerializableExtra("SystemParam");
				if (city == null)
					return;
				hidebutton();
				if (city != null) {
					SharedPreferences sp = activity.getSharedPreferences(
							"history_shaixuan", Context.MODE_PRIVATE);
					String save_Str = sp.getString("historycity", "");
					String hisArrays[] = save_Str.split(",");
					boolean tempzz = true;
					for (int i = 0; i < hisArrays.length; i++) {
						if (!TextUtils.isEmpty(city.getName())) {
							if (hisArrays[i].equals(city.getName() + "-"
									+ city.getCode())) {
								tempzz = false;
							}
						}
					}
					if (tempzz) {
						StringBuffer sb;
						if (hisArrays.length >= 8) {
							sb = new StringBuffer();
							for (int i = 1; i < hisArrays.length; i++) {
								sb.append(hisArrays[i] + ",");
							}
						} else {
							sb = new StringBuffer(save_Str);
						}
						if (city != null) {
							sb.append(city.getName() + "-" + city.getCode() + ",");
							sp.edit().putString("historycity", sb.toString())
									.commit();
						}
					} else {
						StringBuffer sb = new StringBuffer();
						for (int i = 0; i < hisArrays.length; i++) {
							if (city != null) {
								if (!(city.getName() + "-" + city.getCode())
										.equals(hisArrays[i])) {
									sb.append(hisArrays[i] + ",");
								}
							}
						}
						if (city != null) {
							sb.append(city.getName() + "-" + city.getCode() + ",");
							sp.edit().putString("historycity", sb.toString())
									.commit();
						}
					}
				}
				getareadata(city);
			} catch (Exception e) {
			}
		}
		// Result 9998 returns the full filter. It is copied into the fragment's fields: brand
		// checks and badge, city checks, tab labels and the display texts of the extra filters.
		// The list then reloads. Without data, the filter is an empty new one and nothing else
		// changes.
		if (resultCode == 9998) {
			carfilter = new CarFilter();
			if (data != null) {
				carfilter = (CarFilter) data.getSerializableExtra("carfilter");
				if (!TextUtils.isEmpty(carfilter.getSerial())) {
					// A serial split by " or " into several parts means multi-select, so "A or B"
					// gives a badge of 2. Level 1 restores the first-level checks; level 2
					// rebuilds the parent and restores the second-level checks. Map keys are
					// stored with all spaces removed, so " A " becomes "A".
					String[] serial = carfilter.getSerial().split(" or ");
					if (serial != null && serial.length > 0) {
						if (serial.length > 1) {
							pinpaiduoxuan = true;
							duoxuannum.setText(serial.length + "");
							duoxuanimg.setVisibility(View.VISIBLE);
							carbrandview.deletechoose();
							carsecondbrandview.deletechoose();
							if (carfilter != null) {
								if (carfilter.getChooseduoxuanjibie() == 1) {
									carbrandview.getCarSerial();
									try {
										String yijireg[] = carfilter.getSerial()
												.split(" or ");
										duoxuanpinpai = "";
										carbrandview.isCheckMap.clear();
										for (int i = 0; i < yijireg.length; i++) {
											carbrandview.isCheckMap.put(yijireg[i].trim().replaceAll(" ", ""), true);
											duoxuanpinpai = duoxuanpinpai
													+ yijireg[i] + ",";
										}
										carbrandview.checkall = true;
										CarBrandView.checknum = yijireg.length;
										carbrandview.adapter
												.notifyDataSetChanged();
									} catch (Exception e) {
									}
								}
							}
							if (carfilter != null) {
								if (carfilter.getChooseduoxuanjibie() == 2) {
									CarSerial parent_carserial = new CarSerial();
									parent_carserial.setId(carfilter
											.getYijiserialid());
									parent_carserial.setTitle(carfilter
											.getYijiserialtitle());
									carsecondbrandview.setCarSerial(
											parent_carserial, 0);
									try {
										String branderji = carfilter.getSerial();
										String erjireg[] = branderji.split(" or ");
										duoxuanpinpai = "";
										carsecondbrandview.isCheckMap.clear();
										for (int i = 0; i < erjireg.length; i++) {
											carsecondbrandview.isCheckMap
													.put(erjireg[i].trim().replaceAll(" ", ""), true);
											duoxuanpinpai = duoxuanpinpai
													+ erjireg[i] + ",";
										}
										carsecondbrandview.ischeck = true;
										CarBrandSecondView.checknum = erjireg.length;
										CarBrandSecondView.adapter
												.notifyDataSetChanged();
									} catch (Exception e) {
									}
								}
							}
						} else {
							pinpaiduoxuan = false;
							duoxuannum.setText("");
							duoxuanimg.setVisibility(View.GONE);
						}
						if (TextUtils.isEmpty(serial[0]))
							txt_car_brand.setText("品牌");
						else
							txt_car_brand.setText(serial[0]);
						txt_car_brand.setCompoundDrawables(null, null, null, null);
					}
				} else {
					carbrandview.deletechoose();
					carsecondbrandview.deletechoose();
					duoxuanpinpai = "";
					pinpaiduoxuan = false;
					duoxuannum.setText("");
					duoxuanimg.setVisibility(View.GONE);
					txt_car_brand.setText("品牌");
					txt_car_brand.setCompoundDrawables(null, null, drawableright, null);
				}
				// City checks are restored only when more than one code is present. Any non-empty
				// city pair sets diquchoose.
				if (!TextUtils.isEmpty(carfilter.getDuoxuancity())
						&& !TextUtils.isEmpty(carfilter.getDuoxuancityname())) {
					String[] duoxuancity = carfilter.getDuoxuancity().split(",");
					String[] duoxuancityname = carfilter.getDuoxuancityname()
							.split(",");
					if (duoxuancity != null && duoxuancity.length > 0) {
						if (duoxuancityname != null
								&& duoxuancityname.length > 0) {
							if (duoxuancity.length > 1) {
								try {
									for (int i = 0; i < duoxuancity.length; i++) {
										citychooseview.isCheckMap.put(duoxuancity[i].trim().replaceAll(" ", ""), true);
									}
								} catch (Exception e) {
								}
							}
							diquchoose = true;
						}
					}
				} else {
					diquchoose = false;
				}
				if (!TextUtils.isEmpty(carfilter.getBigType())) {
					carType = carfilter.getBigTypeName();
				}
				if (TextUtils.isEmpty(carfilter.getPriceInterval())) {
					txt_car_price.setText("价格");
					txt_car_price.setCompoundDrawables(null, null, drawableright,
							null);
				} else {
					// Price and age labels take their units back: an interval "5-10" shows as
					// "5-10万" and a year range "0-3" as "0-3年".
					txt_car_price.setText(carfilter.getPriceInterval() + "万");
					txt_car_price.setCompoundDrawables(null, null, null, null);
				}
				if (TextUtils.isEmpty(carfilter.getYear())) {
					txt_car_age.setText("车龄");
					txt_car_age.setCompoundDrawables(null, null, drawableright,
							null);
				} else {
					txt_car_age.setText(carfilter.getYear() + "年");
					txt_car_age.setCompoundDrawables(null, null, null, null);
				}
				if (TextUtils.isEmpty(carfilter.getMileage())) {
					licheng = "";
				} else {
					licheng = carfilter.getMileage() + "万公里";
				}
				if (!TextUtils.isEmpty(carfilter.getColor())) {
					yanse = ParamsUtil
							.getOutColorName(carfilter.getColor());
				} else {
					yanse = "";
				}
				// Gear codes map to labels: "1" 自动, "2" 手动, "3" 手自一体, and any other value 不限.
				if (!TextUtils.isEmpty(carfilter.getGear())) {
					String gear = carfilter.getGear();
					if (TextUtils.isEmpty(gear)) {
						biansu = "不限";
					} else if (gear.equals("1")) {
						biansu = "自动";
					} else if (gear.equals("2")) {
						biansu = "手动";
					} else if (gear.equals("3")) {
						biansu = "手自一体";
					} else {
						biansu = "不限";
					}
				} else {
					biansu = "";
				}

				if (!TextUtils.isEmpty(carfilter.getStandard())) {
					paifang = carfilter.getStandardName();
				} else {
					paifang = "";
				}
				if (TextUtils.isEmpty(carfilter.getDayInterval())) {
					kucuntime = "";
				} else {
					kucuntime = carfilter.getDayInterval() + "天";
				}
				if (TextUtils.isEmpty(carfilter.getIs4s())) {
					is4s = "";
				} else {
					is4s = "4S店保养记录";
				}
				if (TextUtils.isEmpty(carfilter.getIspifa())) {
					ispifa = "";
				} else {
					ispifa = "批发车源";
				}
				isshaixuan = true;
				getFilterData();
			}
		} else {
			// Result 100 replaces the filter with the "JIEGUO" extra and resets all three labels.
			// The serial, year and custom price then set their labels, and a non-empty serial also
			// clears both brand panels' checks.
			if (resultCode == 100) {
				carfilter = new CarFilter();
				txt_car_brand.setText("品牌");
				txt_car_age.setText("车龄");
				txt_car_price.setText("价格");
				carfilter = (CarFilter) data.getSerializableExtra("JIEGUO");
				chexingsousuo = data.getStringExtra("yanse");
				yansesousuo = data.getStringExtra("yanses");
				paifangsousuo = data.getStringExtra("yanses1");
				String chengshi = data.getStringExtra("chengshi");
				if (carfilter == null) {
					return;
				}
				if (chengshi != null && !chengshi.equals("")) {
					citychooseview.checkfirst = "";
				}
				isshaixuan = true;
				String pinpai = carfilter.getSerial();
				String year = carfilter.getYear();
				String price = carfilter.getZidingyi();
				if (pinpai != null && pinpai != "" && !pinpai.equals("")) {
					carsecondbrandview.deletechoose();
					carbrandview.deletechoose();
					duoxuanpinpai = "";
					if (TextUtils.isEmpty(pinpai))
						txt_car_brand.setText("品牌");
					else
						txt_car_brand.setText(pinpai);
					txt_car_brand.setCompoundDrawables(null, null, null, null);
				}
				if (year != null && year != "" && !year.equals("")) {
					txt_car_age.setText(year + "年");
					txt_car_age.setCompoundDrawables(null, null, null, null);
				}
				if (price != null && price != "" && !price.equals("")) {
					txt_car_price.setText(price + "万");
					txt_car_price.setCompoundDrawables(null, null, null, null);
				}
				getFilterData();
			} else if (resultCode == 202) {
				NewHistorySave serializableExtra = (NewHistorySave) data
						.getSerializableExtra("SOUSUOJILU");
			} else if (resultCode == 2222223) {
				// Result 2222223 treats the "sousuo" text as a single-select brand and clears any
				// multi-select checks.
				String temp = data.getStringExtra("sousuo");
				if (TextUtils.isEmpty(temp))
					txt_car_brand.setText("品牌");
				else
					txt_car_brand.setText(temp);
				isshaixuan = true;
				carsecondbrandview.deletechoose();
				carbrandview.deletechoose();
				duoxuanpinpai = "";
				getfirstbranddata(temp);
				txt_car_brand.setCompoundDrawables(null, null, null, null);
			} else if (requestCode == 2000 && data != null) {
				CarFilter carfilter1 = (CarFilter) data.getSerializableExtra("CarFilter");
				if (carfilter == null) {
					carfilter = new CarFilter();
				}
				carfilter.setKeyword("" + carfilter1.getKeyword());
				if (!carfilter.getKeyword().equals("")) {
					if (TextUtils.isEmpty(carfilter.getKeyword()))
						txt_car_brand.setText("品牌");
					else
						txt_car_brand.setText(carfilter.getKeyword());
					carsecondbrandview.deletechoose();
					carbrandview.deletechoose();
					duoxuanpinpai = "";
					txt_car_brand.setCompoundDrawables(null, null, null, null);
				}
				if (carfilter != null) {
					isshaixuan = true;
					getFilterData();
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Code "0" clears the area to 0 and empties the multi-city fields. Any other code must parse
	 * as an int, because Integer.parseInt throws otherwise, and the onActivityResult caller
	 * swallows that exception.
	 */
	public void getareadata(SystemParam city) {
		if (carfilter == null) {
			carfilter = new CarFilter();
		}
		if (!city.getCode().equals("0")) {
			String areaCode = city.getCode();
			carfilter.setAreaCode(Integer.parseInt(areaCode));
			carfilter.setDuoxuancity(areaCode);
			carfilter.setDuoxuancityname(city.getName());
		} else {
			carfilter.setAreaCode(0);
			carfilter.setDuoxuancity("");
			carfilter.setDuoxuancityname("");
		}
		getFilterData();
	}

}
