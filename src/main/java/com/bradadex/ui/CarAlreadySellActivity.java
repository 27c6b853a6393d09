/*
 * Shows a paged list of cars marked as sold (the request sends sale=1) and lets the user narrow it
 * with four drop-down panels for vehicle type, brand, price and car age. Each panel reports its
 * choice through a ChooseListener callback, which posts a message to MyHandler. The handler
 * updates the shared filter fields and the header label, hides the panel and reloads page one
 * through getData. getListFavorites builds the GET request from currPage and those filter fields;
 * resultHandler stores the returned paging, moves currPage to the server's next page and appends
 * the rows to the adapter. Tapping a row either hands the car back to the caller or opens its
 * detail screen, and the adapter's delete callback removes a car on the server and then reloads
 * the list.
 */
package com.bradadex.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.CarItemAdapterYiShou;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSerial;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.Paging;
import com.bradadex.model.ResultObject;
import com.bradadex.model.SellCarModel;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.LoadingDialog;
import com.bradadex.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已售车辆
 */
public class CarAlreadySellActivity extends BaseActivity implements XListView.IXListViewListener,View.OnClickListener,ChooseListener{

	private LinearLayout loadinglayout; // 提示用户等待加载

	private CommonLoadingView1 commonLoadingView; // 加载动画

	public static boolean isalreadyshow;

	/**
	 * 20 is the only value compared in this class: it makes a row tap return the car to the caller
	 * instead of opening its detail screen.
	 */
	private int selecttype = 0; // 20-选择车辆并返回结果
	private XListView car_list = null;

	private CarItemAdapterYiShou adapter = null;

	/**
	 * Holds the page the next request asks for: it is reset to 1 on every refresh and replaced by
	 * the server's next page after each response.
	 */
	private int currPage = 1; // 当前列表页
	/**
	 * Stays null until a response carries a page object; onLoadMore reads its last page to decide
	 * whether another request is worth sending.
	 */
	private Paging page = null; // 分页
	private LinearLayout houtui_layout; // 后退按钮
	/**
	 * Created with the activity on the UI thread, so every filter message and every post made to
	 * it runs there.
	 */
	MyHandler handler = new MyHandler();

	/**
	 * Each filter panel view is paired with a flag that records whether its panel is open, so a
	 * second tap on the same header closes it.
	 */
	CarChexingView carpaixuview = new CarChexingView();
	protected boolean isshowpaixu = false;

	/**
	 * The message codes only need to differ from one another; REFRESH_BRANDFRIST is declared
	 * further down with its own value.
	 */
	private final int REFRESH_PAIXU = 222222;

	// 动画
	Animation translate = null;

	Animation translateout = null;

	RelativeLayout carage_choose_layout, brand_choose_layout, price_choose_layout, paixu_choose_layout;

	CarBrandView1 carbrandview = new CarBrandView1();
	protected boolean isshowbrand = false;

	private final int REFRESH_BRANDALL = 777777;

	CarPriceView1 carpriceview = new CarPriceView1();

	protected boolean isshowprice = false;

	private final int REFRESH_PRICE = 333333;

	CarAgeView1 carageview = new CarAgeView1();

	protected boolean isshowcarage = false;

	private final int REFRESH_AGE = 444444;

	private RelativeLayout nodata;
	
	private TextView nodatatext;
		
	private RelativeLayout goxiaochaishi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yishou_car_main);
		findViews();
		getData();
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void findViews() {
		// Read once here and checked later, on every row tap.
		selecttype = getIntent().getIntExtra("selecttype", 0);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(this,
				loadinglayout, R.anim.loading_frame, "正在加载...");
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		car_list = (XListView) findViewById(R.id.favorite_car_list);
		car_list.setXListViewListener(this);
		car_list.setOnItemClickListener(onitemclicklistener);
		houtui_layout.setOnClickListener(this);
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		nodatatext  = (TextView) nodata.findViewById(R.id.nodatatext);
		nodatatext.setText("暂无已售车辆");
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		// The shortcut inside the empty-state view is hidden, so only the empty-state text appears
		// when the list has no rows.
		goxiaochaishi.setVisibility(View.GONE);
		translate = AnimationUtils.loadAnimation(this, R.anim.translate);
		translateout = AnimationUtils.loadAnimation(this, R.anim.translateout);
		paixu_choose_layout = (RelativeLayout) findViewById(R.id.paixu_choose_layout);
		// Each panel gets its container and this activity as listener, so choices made in it come
		// back through the doItem callbacks below.
		carpaixuview.init(paixu_choose_layout, this);
		carpaixuview.regiestListener(this);
		// Header ids map to panels as follows: filter_buy_car_type opens type,
		// filter_buy_car_price opens brand, filter_buy_car_age opens price and
		// filter_buy_car_address opens age; onClick switches on these same ids.
		txt_car_paixu = (TextView) findViewById(R.id.filter_buy_car_type);
		downarrow1 = (ImageView) findViewById(R.id.downarrow1_1);
		txt_car_paixu.setOnClickListener(this);
		brand_choose_layout = (RelativeLayout) findViewById(R.id.brand_choose_layout);
		carbrandview.init(brand_choose_layout, this);
		carbrandview.regiestListener(this);
		txt_car_brand = (TextView) findViewById(R.id.filter_buy_car_price);
		downarrow2 = (ImageView) findViewById(R.id.downarrow2_1);
		txt_car_brand.setOnClickListener(this);
		price_choose_layout = (RelativeLayout) findViewById(R.id.price_choose_layout);
		carpriceview.init(price_choose_layout, this);
		carpriceview.regiestListener(this);
		txt_car_price = (TextView) findViewById(R.id.filter_buy_car_age);
		downarrow3 = (ImageView) findViewById(R.id.downarrow3_1);
		txt_car_price.setOnClickListener(this);
		carage_choose_layout = (RelativeLayout) findViewById(R.id.carage_choose_layout);
		carageview.init(carage_choose_layout, this);
		carageview.regiestListener(this);
		txt_car_age = (TextView) findViewById(R.id.filter_buy_car_address);
		downarrow4 = (ImageView) findViewById(R.id.downarrow4_1);
		txt_car_age.setOnClickListener(this);
		// The adapter also gets this activity as listener, which is how its delete requests reach
		// deletesellcar.
		adapter = new CarItemAdapterYiShou(this, car_list);
		adapter.regiestListener(this);
		car_list.setAdapter(adapter);
		adapter.clearAll();
		
	}

	/**
	 * Copies the purchase date, brand text and id of a sold-car record into a CarModel. A null
	 * credit becomes 0, while a non-numeric credit string makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	protected CarModel toCarModel(SellCarModel sellcarmodel) {
		CarModel carmodel = new CarModel();
		carmodel.setBuyDate(sellcarmodel.getUsedate());
		if(sellcarmodel.getCredit()!=null){
			carmodel.setCredit(Integer.parseInt(sellcarmodel.getCredit()));
		}else{
			carmodel.setCredit(0);
		}
		carmodel.setSeriesBrandCarStyle(sellcarmodel.getBrandStr());
		carmodel.setId(sellcarmodel.getId());
		return carmodel;
	}

	/**
	 * The first load and every filter change come through here, and each one asks for a fresh
	 * first page.
	 */
	private void getData() {
			getListFavorites(true);
	}

	/**
	 * bigType is set by getdatabypaixu and title by the brand messages; both feed straight into
	 * the next request.
	 */
	int bigType = 0;
	String title = "";
	private ImageView downarrow1;
	private ImageView downarrow2;
	private ImageView downarrow3;

	private ImageView downarrow4;

	/**
	 * Prices are in units of 万, matching the price labels; the year bounds default to 1990 through
	 * the year at which the activity was created.
	 */
	String beginPrice = "0";
	String endPrice = "1000";
	String beginTime = "1990";
	String endTime = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
	/**
	 * With isRefresh true the page counter drops to 1 and the adapter is emptied before the
	 * request; with false the new rows are appended after the ones already shown. Without a
	 * network the method only stops the list indicators and makes no request.
	 */
	private void getListFavorites(final boolean isRefresh) {
		if (!isNetworkAvailable()) {
			setNetwork();
			hideRefresh();
			return;
		}
		if(loadinglayout != null){
			commonLoadingView.show();
		}
		if (isRefresh) {
			currPage = 1;
			adapter.clearAll();
		}
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("currPage", String.valueOf(currPage));
		// Pages hold 25 rows each.
		params.put("pageSize", "25");
		params.put("sale", String.valueOf(1));
		// Type 0 and an empty title mean no filter, so those keys are left out of the request. The
		// price and year bounds are always sent, with defaults of 0-1000 and 1990 to the current year.
		if(bigType!=0){
			params.put("bigType", String.valueOf(bigType));
		}
		if(!title.equals("")){
			params.put("title", String.valueOf(title));
		}
		params.put("beginPrice", String.valueOf(beginPrice));
		params.put("endPrice", String.valueOf(endPrice));
		params.put("beginTime", String.valueOf(beginTime));
		params.put("endTime", String.valueOf(endTime));
		CustomerHttpClient.addExtraParams(params);
		String url = SystemConstant.HTTP_SERVICE_URL
				+ "mobile/publishCarList.json";
		// The callback passes the raw response to resultHandler and, through executeSuccess, stops
		// the pull-to-refresh and load-more indicators.
		CustomerHttpClient.execute(context, url, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					public void execute(String data) {
						resultHandler(data);
					}

					@Override
					public void executeFailure(String errMessage) {
					}

					@Override
					public void executeSuccess() {
						hideRefresh();
					}
				}, false);
	}

	/**
	 * Parses the response and applies it to the views through the handler and runOnUiThread, so
	 * every view change runs on the UI thread. A response without a carList key leaves the
	 * empty-state view as it was.
	 */
	private void resultHandler(String data) {
		final JsonObject dataObj = JsonUtil.jsonToGoogleJsonObject(data);
		handler.post(new Runnable() {
			public void run() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
			}
		});
		if (dataObj != null) {
			if (dataObj.has("page")) {
				page = (Paging) JsonUtil.jsonToBean(dataObj.get("page")
						.toString(), Paging.class);
				// The counter becomes the server's next page number, so a following load-more asks
				// for that page; after page 1, for example, it asks for the value the server sent
				// in nextpage.
				currPage = page.getNextpage();
			}
			if (dataObj.has("carList")) {
				final List<SellCarModel> list = (List<SellCarModel>) JsonUtil.jsonToList(dataObj.get(
						"carList").toString(), new TypeToken<List<SellCarModel>>() {
				}.getType());
				// An empty or missing list shows the empty-state view; a list with rows hides it.
				if (list != null && list.size() > 0) {
					handler.post(new Runnable() {
						public void run() {
							nodata.setVisibility(View.GONE);
						}
					});
				} else {
					handler.post(new Runnable() {
						public void run() {
							nodata.setVisibility(View.VISIBLE);
						}
					});
				}
				// Rows are appended and never replaced here; only the clearAll call in
				// getListFavorites empties the list, which is why a refresh must pass true.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (list != null && list.size() > 0) {
							for (SellCarModel sc : list) {
								adapter.addCar(sc);
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Redraws the adapter, stops both list indicators and stamps the header with the current time
	 * in yyyy-MM-dd HH:mm form.
	 */
	private void hideRefresh() {
		adapter.notifyDataSetChanged();
		car_list.stopRefresh();
		car_list.stopLoadMore();
		String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm")
				.format(new Date());
		car_list.setRefreshTime(dateTime);
	}

	@Override
	public void onRefresh() {
		// The reload starts after a 2000 ms delay and always asks for page one.
		handler.postDelayed(new Runnable() {
			public void run() {
				currPage = 1;
				getListFavorites(true);
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// No paging has been received yet, so the indicator is stopped at once.
		if (page == null) {
			hideRefresh();
		}
		handler.postDelayed(new Runnable() {
			public void run() {
				// More rows are requested only while the next page does not pass the last page;
				// with a last page of 3, currPage 3 still loads, while 4 stops.
				if (page != null && currPage <= page.getLastpage()) {
					getListFavorites(false);
				} else {
					hideRefresh();
				}
				hideRefresh();
			}
		}, 2000);
	}
	/**
	 * Applies filter choices sent by the panel callbacks. Each case hides its panel, clears its
	 * open flag, updates the header label and filter fields, and then reloads page one.
	 */
	class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case REFRESH_PRICE:
				String price = (String) msg.obj;
				// 不限 clears the price filter back to 0-1000 and restores the plain header with its
				// arrow.
				if (price.equals("不限")) {
					beginPrice = "0";
					endPrice = "1000";
					txt_car_price.setText("价格");
					downarrow3.setVisibility(View.VISIBLE);
				} else {
					if(price.equals("3万以下")){
						beginPrice = "0";
						endPrice = "3";
					}else if(price.equals("3-5万")){
						beginPrice = "3";
						endPrice = "5";
					}else if(price.equals("5-10万")){
						beginPrice = "5";
						endPrice = "10";
					}else if(price.equals("10-15万")){
						beginPrice = "10";
						endPrice = "15";
					}else if(price.equals("15-20万")){
						beginPrice = "15";
						endPrice = "20";
					}else if(price.equals("20-50万")){
						beginPrice = "20";
						endPrice = "50";
					}else if(price.equals("50-100万")){
						beginPrice = "50";
						endPrice = "100";
					}else if(price.equals("100万以上")){
						beginPrice = "100";
						endPrice = "1000";
					}else if(price.endsWith("万以上")){
						String pri = price.replaceAll("万以上", "");
						beginPrice = pri;
						endPrice = "1000";
					}else if(price.endsWith("万以下")){
						String pri = price.replaceAll("万以下", "");
						beginPrice = "0";
						endPrice = pri;
					}else if(price.endsWith("万")){
						String pri = price.replaceAll("万", "");
						String[] pris = pri.split("-");
						// A 万 label without a dash returns at once, so the prices, header text and
						// panel stay as they were and no reload happens.
						if(pris.length<2){
							return;
						}
						beginPrice = pris[0];
						endPrice = pris[1];
					}
					// A label that matches no branch still becomes the header text, but the
					// previous prices are kept.
					txt_car_price.setText(price);
					downarrow3.setVisibility(View.GONE);
				}
				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);
				getData();
				break;

			case REFRESH_AGE:
				String carag = (String) msg.obj;
				if (carag.equals("全部")) {
					txt_car_age.setText("车龄");
					downarrow4.setVisibility(View.VISIBLE);
				} else {
					// Custom ranges arrive with a doubled 年; one is dropped for display, so 2-6年年
					// appears as 2-6年.
					if (carag.endsWith("年年")) {
						carag = carag.substring(0, carag.length() - 1);
					}
					txt_car_age.setText(carag);
					downarrow4.setVisibility(View.GONE);
				}
				// The untrimmed text is read again from the message, since the mapping below
				// matches the original label, 年年 suffix included.
				String age = (String) msg.obj;
				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);
				// Fixed ranges count back from the current year Y: 3年内 gives Y-3 to Y, 3-5年 gives
				// Y-5 to Y-3, and 10年以上 gives 1990 to Y-10.
				int year = Calendar.getInstance().get(Calendar.YEAR);
				if (age.equals("全部")) {
					beginTime = "1990";
					endTime = year + "";
				} else if (age.equals("1年内")) {
					beginTime = year - 1 + "";
					endTime = year + "";
				} else if (age.equals("2年内")) {
					beginTime = year - 2 + "";
					endTime = year + "";
				} else if (age.equals("3年内")) {
					beginTime = year - 3 + "";
					endTime = year + "";
				} else if (age.equals("4年内")) {
					beginTime = year - 4 + "";
					endTime = year + "";
				} else if (age.equals("5年内")) {
					beginTime = year - 5 + "";
					endTime = year + "";
				} else if (age.equals("1-3年")) {
					beginTime = year - 3 + "";
					endTime = year - 1 + "";
				} else if (age.equals("3-5年")) {
					beginTime = year - 5 + "";
					endTime = year - 3 + "";
				} else if (age.equals("5-8年")) {
					beginTime = year - 8 + "";
					endTime = year - 5 + "";
				} else if (age.equals("8-10年")) {
					beginTime = year - 10 + "";
					endTime = year - 8 + "";
				} else if (age.equals("10年以上")) {
					beginTime = "1990";
					endTime = year - 10 + "";
				}else if(age.endsWith("年年")){
					// 自定义车龄区间，如 "2-6年年"
					String tyear = age.substring(0,age.length()-2);
					try {
						String[] time = tyear.split("-");
						// For a custom range the two numbers are car ages in years, counted back
						// from 2016 (the fixed year CarAgeView1 counts from), so they swap sides.
						// For example, "2-6年年" gives tyear "2-6",
						// beginTime 2016-6 = 2010 and endTime 2016-2 = 2014. If parsing fails, the
						// previous years are kept and the list is still reloaded.
						beginTime = 2016 -Integer.parseInt(time[1])+"";
						endTime = 2016 - Integer.parseInt(time[0])+"";
					} catch (Exception e) {
						
					}
				}else {
					// Any other label falls back to the full default range.
					beginTime = "1990";
					endTime = year + "";
				}
				getData();
				break;

			// The panel is hidden before the null check, so a null series only closes it and
			// leaves the brand filter and list unchanged.
			case REFRESH_BRANDFRIST:
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				CarSerial carser = (CarSerial) msg.obj;
				if (carser == null)
					return;
				txt_car_brand.setText(carser.getTitle());
				// The series title becomes the title request parameter on the reload.
				title = carser.getTitle();
				downarrow2.setVisibility(View.INVISIBLE);
				getData();
				break;
			// Chosen from the panel's all-brands entry: it clears the title filter and restores
			// the plain header with its arrow.
			case REFRESH_BRANDALL:
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				txt_car_brand.setText("品牌");
				title = "";
				downarrow2.setVisibility(View.VISIBLE);
				getData();
				break;
			// The type panel is closed here, and getdatabypaixu handles both the close command and
			// the type choice.
			case REFRESH_PAIXU:
				String paixu = (String) msg.obj;
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);
				getdatabypaixu(paixu);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * A filter header first hides the other three panels without animation and clears their flags,
	 * then toggles its own panel: it slides in with translate when closed, or plays translateout
	 * and becomes GONE when open.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		switch (id) {
		case R.id.houtui_layout:
				finish();
			break;
		case R.id.goxiaochaishi:
			startActivity(new Intent(this,NewFabuCarActivity.class));
			finish();
			break;
		case R.id.filter_buy_car_address:
			isshowpaixu = false;
			paixu_choose_layout.setVisibility(View.INVISIBLE);
			isshowbrand = false;
			brand_choose_layout.setVisibility(View.INVISIBLE);
			isshowprice = false;
			price_choose_layout.setVisibility(View.INVISIBLE);
			if (isshowcarage) {
				carage_choose_layout.startAnimation(translateout);
				carage_choose_layout.setVisibility(View.GONE);
				isshowcarage = false;
			} else {
				showcarage();
				isshowcarage = true;
			}
			break;
		case R.id.filter_buy_car_age:
			isshowpaixu = false;
			paixu_choose_layout.setVisibility(View.INVISIBLE);
			isshowbrand = false;
			brand_choose_layout.setVisibility(View.INVISIBLE);
			isshowcarage = false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
			if (isshowprice) {
				price_choose_layout.startAnimation(translateout);
				price_choose_layout.setVisibility(View.GONE);
				isshowprice = false;
			} else {
				showpricebrand();
				isshowprice = true;
			}
			break;
		case R.id.filter_buy_car_price:
			isshowpaixu = false;
			paixu_choose_layout.setVisibility(View.INVISIBLE);
			isshowprice = false;
			price_choose_layout.setVisibility(View.INVISIBLE);
			isshowcarage = false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
			if (isshowbrand) {
				brand_choose_layout.startAnimation(translateout);
				brand_choose_layout.setVisibility(View.GONE);
				isshowbrand = false;
			} else {
				showbrandlayout();
				isshowbrand = true;
			}
			break;
		case R.id.filter_buy_car_type:
			isshowbrand = false;
			brand_choose_layout.setVisibility(View.INVISIBLE);
			isshowprice = false;
			price_choose_layout.setVisibility(View.INVISIBLE);
			isshowcarage = false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
			if (isshowpaixu) {
				paixu_choose_layout.startAnimation(translateout);
				paixu_choose_layout.setVisibility(View.GONE);
				isshowpaixu = false;
			} else {
				showpaixulayout();
				isshowpaixu = true;
			}
			break;
		default:
			break;
		}

	}

	public void showcarage() {
		carage_choose_layout.setVisibility(View.VISIBLE);
		carage_choose_layout.startAnimation(translate);
	}

	public void showpricebrand() {
		price_choose_layout.setVisibility(View.VISIBLE);
		price_choose_layout.startAnimation(translate);
	}

	/**
	 * Unlike the other panels, the brand panel calls getCarSerial on its view every time it opens,
	 * before it is shown.
	 */
	public void showbrandlayout() {
		carbrandview.getCarSerial();
		brand_choose_layout.setVisibility(View.VISIBLE);
		brand_choose_layout.startAnimation(translate);
		
	}

	public void showpaixulayout() {
		paixu_choose_layout.setVisibility(View.VISIBLE);
		paixu_choose_layout.startAnimation(translate);
	}

	/**
	 * Each panel callback wraps the choice in a message instead of acting directly, so the choices
	 * are applied one at a time on the handler's thread.
	 */
	@Override
	public void doItempaixu(String str) {
		android.os.Message message = handler
				.obtainMessage(REFRESH_PAIXU, str);
		handler.sendMessage(message);
	}

	@Override
	public void doItemprice(String str) {
		android.os.Message message = handler
				.obtainMessage(REFRESH_PRICE, str);
		handler.sendMessage(message);
	}

	@Override
	public void doItemcarage(String str) {
		android.os.Message message = handler
				.obtainMessage(REFRESH_AGE, str);
		handler.sendMessage(message);
	}
	private final int REFRESH_BRANDFRIST = 555555;

	@Override
	public void doItembrand_first(CarSerial cs, int position,
			List<CarSerial> serilist) {
		// The message carries 1 in both arg1 and arg2, but the handler reads only obj.
		android.os.Message message = handler
				.obtainMessage(REFRESH_BRANDFRIST,1,1, cs);
		handler.sendMessage(message);
	}
	@Override
	public void doItembrand_first(CarSerial cs) {
	}
	@Override
	public void doItembrand_last(String title, String id, String price,
			int credit) {
		
	}
	@Override
	public void doItembrand_finish(String s, String s1, String s2) {
	}
	@Override
	public void doItemallbrand() {
		// The all-brands choice needs no payload, so an empty message is enough.
		handler.sendEmptyMessage(REFRESH_BRANDALL);
	}
	private AdapterView.OnItemClickListener onitemclicklistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			SellCarModel sellcarModel = (SellCarModel) car_list
					.getItemAtPosition(position);
			// In select mode the car id, a label made of the use date, a space and the title, and
			// the first small picture URL go back as the result, and the screen closes.
			if (selecttype == 20) {
				if (sellcarModel != null && !TextUtils.isEmpty(sellcarModel.getId()+"")) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("carid", sellcarModel.getId()+"");
					String brandFullName = sellcarModel.getUsedate() + " " + sellcarModel.getTitle();
					bundle.putString("brandFullName", brandFullName+"");
					bundle.putString("imageUrl", sellcarModel.getFirstSmallPic()+"");
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				}
			}else{
				// Otherwise the car id is passed in a bundle to ActivityJumpUtil.commonJump to
				// open that car's page.
				if (sellcarModel != null && !TextUtils.isEmpty(sellcarModel.getId()+"")) {
					Bundle bundle = new Bundle();
					bundle.putString("carid", sellcarModel.getId()+"");
					CommonJumpParams params = new CommonJumpParams(
							CarAlreadySellActivity.this,
							ActivityJumpUtil.jumpTypeArray[123]);
					params.setBundle(bundle);
					ActivityJumpUtil.commonJump(params);
				}
			}
		}
	};

	/**
	 * Asks for confirmation first; only the positive button sends the delete, and the negative
	 * button just closes the dialog.
	 */
	@Override
	public void deletesellcar(final SellCarModel sellcar) {
		new AlertDialog.Builder(this)
		.setTitle("您确定要删除此车辆吗？")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				delete(sellcar);
			}
		})
		.setNegativeButton("返回", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}

	/**
	 * Sends the car id as ids, with the app's mobile and token values, to the batch delete
	 * endpoint while a loading dialog is shown. A result whose message flag is set reloads page
	 * one; otherwise the server's error text is shown in a toast. The dialog is hidden on both
	 * paths, and also on a request failure.
	 */
	public void delete(SellCarModel sellcarModel){
		String ids = String.valueOf(sellcarModel.getId());
		final LoadingDialog dialog = new LoadingDialog(context);
		dialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("ids", ids);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		String url = SystemConstant.HTTP_SERVICE_URL
				+ "mobile/delBatch.json";
		CustomerHttpClient.execute(this, url, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					public void execute(final String response) {
						runOnUiThread(new Runnable() {
							public void run() {
								ResultObject resultObject = StringUtil
										.getResultData(response, "carVo");
								if (!resultObject.isMessage()) {
									Toast.makeText(context,
											"删除失败:" + resultObject.getErrMsg(),
											Toast.LENGTH_LONG).show();
								} else {
									currPage = 1;
									getListFavorites(true);
								}
								dialog.hide();
							}
						});
					}

					@Override
					public void executeFailure(String errMessage) {
						Toast.makeText(context, errMessage + "删除失败",
								Toast.LENGTH_SHORT).show();
						dialog.hide();
					}

					@Override
					public void executeSuccess() {
					}
				}, false);
	}
	
	@Override
	public void canceldelete(String data) {
	}
	
	@Override
	public void addone(String brandadd) {
	}
	
	@Override
	public void deleteone(String branddelete) {
	}
	
	@Override
	public void doItembrand_Second(String s) {
	}
	
	@Override
	public void dpItembrand(String cityid, String cityname) {
	}
	
	@Override
	public void dpItembrand(String cityid) {
	}
	
	@Override
	public void adduser(String userid, User user) {
	}
	
	@Override
	public void deleteuser(String userid, User user) {
	}
	
	/**
	 * 关闭 only hides the other three panels and returns without a reload. Any other label picks a
	 * bigType code from 1 to 10, so 货车, for example, gives 3 and the header reads 货车. 不限 and
	 * unknown labels give 0, which restores the 车型 header with its arrow and drops the type
	 * parameter from the request. Every path except 关闭 reloads page one.
	 */
	public void getdatabypaixu(String carlx) {
		if(carlx.equals("关闭")){
			isshowbrand = false;
			brand_choose_layout.setVisibility(View.INVISIBLE);
			isshowprice = false;
			price_choose_layout.setVisibility(View.INVISIBLE);
			isshowcarage = false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
			return;
		}
		
		if(carlx.equals("不限")){
			bigType = 0;
		}else if(carlx.equals("轿车")){
			bigType = 1;
			txt_car_paixu.setText("轿车");
		}else if(carlx.equals("客车")){
			bigType = 2;
			txt_car_paixu.setText("客车");
		}else if(carlx.equals("货车")){
			bigType = 3;
			txt_car_paixu.setText("货车");
		}else if(carlx.equals("皮卡")){
			bigType = 4;
			txt_car_paixu.setText("皮卡");
		}else if(carlx.equals("摩托车")){
			bigType = 5;
			txt_car_paixu.setText("摩托车");
		}else if(carlx.equals("工程车")){
			bigType = 6;
			txt_car_paixu.setText("工程车");
		}else if(carlx.equals("SUV越野车")){
			bigType = 7;
			txt_car_paixu.setText("SUV越野车");
		}else if(carlx.equals("跑车")){
			bigType = 8;
			txt_car_paixu.setText("跑车");
		}else if(carlx.equals("商务车")){
			bigType = 9;
			txt_car_paixu.setText("商务车");
		}else if(carlx.equals("面包车")){
			bigType = 10;
			txt_car_paixu.setText("面包车");
		}else{
			bigType = 0;
		}
		if(bigType == 0){
			txt_car_paixu.setText("车型");
			downarrow1.setVisibility(View.VISIBLE);
		}else{
			downarrow1.setVisibility(View.GONE);
		}
		getData();
	}
	@Override
	public void doItemcity(SystemParam city) {
	}
	@Override
	public void doItemcity2(SystemParam city, SystemParam car_tongcheng_city) {
	}
	/**
	 * Header labels are assigned in findViews and rewritten by the handler whenever a filter is
	 * picked or cleared.
	 */
	private TextView txt_car_price;
	private TextView txt_car_brand;
	private TextView txt_car_paixu;
	private TextView txt_car_age;
	@Override
	public void doItemcityWeizhang(WeizhangProvince province,
			WeizhangCity weizhangCity) {
	}
}
