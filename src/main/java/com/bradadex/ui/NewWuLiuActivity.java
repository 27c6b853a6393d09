/*
 * Shows a two-tab shipping screen: one tab pages through route listings from the server, with sort
 * and start/arrival city filters, and the other hosts a custom-route form above any searched
 * routes. onCreate binds the views and sets up both adapters, then starts three independent
 * requests: the ad banner, the account balance and the first route page. Callbacks that touch
 * views post their work to the shared MyHandler so it runs on the main thread. Filter panels
 * report picks through ChooseListener callbacks, which become REFRESH_* messages that reset paging
 * and refetch. Reserving a route goes through pay, which either charges the balance via zhifu or
 * opens a recharge screen, depending on the fetched money.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.ant.liao.GifView.GifImageType;
import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarSerial;
import com.bradadex.model.Paging;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.TuoyunWuliuModel;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemParam;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XExpandableListView;
import com.bradadex.view.XExpandableListView.IXListViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for its own views, the ChooseListener for the sort, time and city
 * panels, and the pull-to-refresh listener for list. Its fields hold the filter state (order,
 * areacodeSCode/areacodeECode, chufa/mudi), the paging counters, and the results of side requests
 * that later handlers read.
 */
public class NewWuLiuActivity extends BaseActivity implements OnClickListener,
		ChooseListener, IXListViewListener {

	/**
	 * Backs list, the paged route results. getdata results are appended or prepended into it, and
	 * it is emptied whenever a sort or city filter changes.
	 */
	ExpandableListAdapter adapter;

	/*
	 * 返回按钮
	 */
	private LinearLayout houtui_layout;
	/**
	 * tuoyunchoose only has its background swapped when the tab changes; goxiaochaishi sits inside
	 * nodata and is hidden in findviews.
	 */
	private RelativeLayout tuoyunchoose, tuoyunlayout, dingzhilayout,
			goxiaochaishi;
	/**
	 * The two tab bodies; onClick keeps exactly one of them VISIBLE when either tab is tapped.
	 */
	private RelativeLayout tuoyundetail, dingzhidetail;
	private XExpandableListView list;
	private ExpandableListView dingzhilist;
	/*
	 * 无数据
	 */
	private RelativeLayout nodata;

	/**
	 * Backs dingzhilist. Its group 0 is always the custom-route form, because setlist inserts a
	 * placeholder there; later groups come from resultwuliu.
	 */
	ExpandableListAdapterDingzhi adapterdingzhi;
	private LinearLayout wiliubar;

	/*
	 * 列表更新
	 */
	MyHandler handler = new MyHandler();

	/*
	 * 拖运
	 */
	private TextView txt_car_paixu;//默认排序
	private TextView txt_car_brand;//出发城市
	private TextView txt_car_price;//到达城市
	private TextView txt_car_age;//出发时间
	/**
	 * Each arrow belongs to one filter label in wiliubar and is hidden once that filter holds a
	 * non-default value; only downarrow1 is shown again, when the sort returns to default.
	 */
	private ImageView downarrow1, downarrow2, downarrow3, downarrow4;

	CarPaixuViewWuliu carpaixuview = new CarPaixuViewWuliu();
	RelativeLayout paixu_choose_layout;
	protected boolean isshowpaixu = false;
	/**
	 * Message codes for MyHandler.handleMessage; only their distinctness matters.
	 */
	private static final int REFRESH_PAIXU = 222222;
	/**
	 * Sort code sent to the server: 0 is the default and is left out of the request, and 1 to 4
	 * are set by REFRESH_PAIXU from the chosen label.
	 */
	int order = 0;

	/**
	 * Picker for the list tab's start and arrival filters; citychooseview1 below is a second
	 * instance that serves the custom-route form.
	 */
	CitychooseView citychooseview = new CitychooseView();
	RelativeLayout city_choose_layout;
	private static final int REFRESH_CITY = 666666;
	/**
	 * Tells which list filter opened the shared city_choose_layout. onClick keeps at most one of
	 * the pair true, and REFRESH_CITY reads isshowcity to decide whether a pick sets the start or
	 * the arrival code.
	 */
	protected boolean isshowcity = false;// (出发城市)
	protected boolean isshowcitjieche = false;// (到达城市)

	CarPaixuViewTime carpaixuviewtime = new CarPaixuViewTime();
	RelativeLayout shijian_choose_layout;
	protected boolean isshowtime = false;
	private static final int REFRESH_TIME = 222223;

	Typeface tf;

	private GifView gf2;
	private TextView dingzhi;
	private TextView tuoyunluxian;
	/**
	 * 1-based page number sent as currPage; it is reset to 1 by every filter change and by
	 * onRefresh, and advanced only by onLoadMore.
	 */
	private int currPage = 1;
	/**
	 * Route total from the last list response; onLoadMore uses it to decide whether another page
	 * exists.
	 */
	private int total = 0;
	
	/**
	 * True only between onRefresh and the next hideRefresh. While it is set, resultluxian prepends
	 * new routes and skips duplicates instead of appending them.
	 */
	private boolean isRefresh = false;
	Animation translate = null;
	Animation translateout = null;
	CitychooseView citychooseview1 = new CitychooseView();
	RelativeLayout dingzhi_choose_layout;
	/**
	 * Tells which form field opened dingzhi_choose_layout; doItemcity2 checks these before it
	 * falls back to the list filter.
	 */
	private boolean isshowchufa = false, isshowmudi = false;
	/**
	 * Form start city name and code. The defaults are overwritten by intent extras in findviews;
	 * name and code must stay paired because the form shows the name and submits the code.
	 */
	private String chufa = "杭州";
	private String chufacode = "330100";
	/**
	 * Form destination; it stays empty until picked, and tijiao_layout refuses to submit while it
	 * is empty.
	 */
	private String mudi = "";
	private String mudicode = "";

	/**
	 * Account balance from getxianjin. It stays 0 if that request fails or is not yet answered, so
	 * reservations then take the recharge path.
	 */
	double money = 0;
	
	/**
	 * Id returned by the last getdingdanid save and sent with each pay call; it is empty until a
	 * custom route has been saved.
	 */
	private String tyId = "";
	
	/**
	 * Area codes for the list filters; an empty string leaves that parameter out of the getdata
	 * request.
	 */
	private String areacodeSCode = "";//拖运城市
	private String areacodeECode = "";
	
	/**
	 * Filled by getguanggao: picAddress is the banner image address for form group 0, and type is
	 * passed as an extra when the banner is tapped.
	 */
	private String picAddress = "";
	private String type = "1";
	
	 /**
	  * Brand shown and submitted by the form; it comes first from the intent and later from the
	  * brand picker via onActivityResult.
	  */
	 private String brandStr = "";
	 private RelativeLayout baocun_layout;
	 /**
	  * Asset path loaded into tf in findviews; tf is applied to the time, count and stop-number
	  * labels.
	  */
	 String fontPath = "font/xihei.TTF";

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		// findviews must run before getinfo, because getinfo sets adapters on list and
		// dingzhilist, and before getdata, whose no-network path calls hideRefresh on adapter and
		// list.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newwuliu);
		findviews();

		getguanggao();
		getinfo();
		getxianjin();
		getdata();

	}

	/**
	 * Requests the banner ad. A reply counts only when message equals the JSON string success;
	 * JsonElement.toString keeps the quotes, hence the comparison with a quoted literal. No view
	 * is updated here, so the banner appears the next time form group 0 is drawn.
	 */
	private void getguanggao() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("flag", "tyad");
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/getappads.json",
				params, HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(String result) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
						if(jsonobject!=null){
							if(jsonobject.has("message") && jsonobject.get("message").toString().equals("\"success\"")){
								if(jsonobject.has("adsJson")){
									// adsJson holds JSON text inside a JSON string, so toString
									// returns it quoted and escaped. Dropping the first and last
									// characters and then removing every backslash turns
									// "{\"url\":\"a\"}" into {"url":"a"}, which Paging can parse.
									String pageinfo1 =jsonobject.get("adsJson").toString();
									if (!pageinfo1.equals("")) {
										pageinfo1 = pageinfo1.substring(1,pageinfo1.length() - 1);// 去掉头和尾的""
									}
									Paging page = (Paging) JsonUtil.jsonToBean(pageinfo1.replaceAll("\\\\", ""),Paging.class);
									if(page!=null){
										picAddress = page.getUrl();
										type = page.getHref();
									}
								}
							}
						}
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String fail) {
					}
			});
	}
	
	/**
	 * Builds one page request from the current filter state. Without a network it shows the
	 * network prompt and still calls hideRefresh, so a pending pull or load-more indicator is
	 * closed. The page size of 25 must match the 25.0 divisor in onLoadMore.
	 */
	private void getdata() {
		if (!isNetworkAvailable()) {
			setNetwork();
			hideRefresh();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("currPage", String.valueOf(currPage));
		params.put("pageSize", "25");
		if (order != 0) {
			params.put("order",String.valueOf(order));
		}
		if(!areacodeSCode.equals("")){
			params.put("areacodeS",String.valueOf(areacodeSCode));
		}
		if(!areacodeECode.equals("")){
			params.put("areacodeE",String.valueOf(areacodeECode));
		}
		
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/gettyroute.json",
				params, HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(String result) {
						// Hides the loading gif on the main thread, while parsing continues on the
						// callback's own thread and posts its view changes separately.
						handler.post(new Runnable() {

							@Override
							public void run() {
								gf2.setVisibility(View.GONE);
							}
						});
						resultluxian(result);
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
						// On failure it hides both the gif and the refresh indicators, so the list
						// is not left spinning, then shows a toast.
						handler.post(new Runnable() {

							@Override
							public void run() {
								gf2.setVisibility(View.GONE);
								hideRefresh();
								Toast.makeText(NewWuLiuActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						});
					}

				} , false);
	}

	/**
	 * Parses a page reply into adapter. When the reply has a total, it toggles nodata; when it has
	 * a routeList, that list decides nodata again and is merged. Both merge branches end in
	 * hideRefresh, which also notifies the adapter. The total text is the element's toString, so a
	 * numeric value such as 60 parses directly.
	 */
	private void resultluxian(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {

			if (jsonobject.has("total")) {
				String totaltemp = jsonobject.get("total").toString();
				if (totaltemp != null && !totaltemp.equals("")) {
					total = Integer.parseInt(totaltemp);
				}
				if (total == 0) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							nodata.setVisibility(View.VISIBLE);
						}
					});
				} else {
					handler.post(new Runnable() {

						@Override
						public void run() {
							nodata.setVisibility(View.GONE);
						}
					});
				}
			}

			if (jsonobject.has("routeList")) {
				String routeList = jsonobject.get("routeList").toString();
				final ArrayList<TuoyunWuliuModel> carList = (ArrayList<TuoyunWuliuModel>) JsonUtil
						.jsonToList(routeList,
								new TypeToken<ArrayList<TuoyunWuliuModel>>() {
								}.getType());
				// An empty or unparsable routeList shows nodata even if total was non-zero, and
				// closes the refresh indicators.
				if (carList != null && carList.size()!=0) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							nodata.setVisibility(View.GONE);

						}
					});
					handler.post(new Runnable() {

						@Override
						public void run() {
							// On refresh, the loop walks backwards and inserts each route at index
							// 0. For [A,B,C] it inserts C, then B, then A, so the top reads A,B,C
							// in server order; routes already present by id are skipped. Load-more
							// appends in order without any id check.
							if (isRefresh) {
								for (int i = carList.size() - 1; i >= 0; i--) {
									adapter.addCar(carList.get(i), 0);
								}
							} else {
								for (int i = 0; i < carList.size(); i++) {
									adapter.addCar(carList.get(i));
								}
							}
							hideRefresh();
						}
					});

				} else {
					handler.post(new Runnable() {

						@Override
						public void run() {
							nodata.setVisibility(View.VISIBLE);
							hideRefresh();
						}
					});
				}
			}

		}
	}

	/**
	 * Fetches the account balance into money. It is stored only when message equals the quoted
	 * success string, and the money element's text is parsed as a double. Nothing is shown; the
	 * value is only read later by the reservation dialogs.
	 */
	private void getxianjin() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName",BradaDexApplication.appmobile);
		CustomerHttpClient.execute(this, "http://203.0.113.10/mobile/leftmoney.json.json",
				params, HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message") && jsonobject.get("message").toString().equals("\"success\"")) {
								money = Double.parseDouble(jsonobject.get("money").toString());
							}
						}

					}

					@Override
					public void executeFailure(String message) {

					}
				});
	}


	/**
	 * Creates both adapters. The form adapter is given an empty list, and setlist still adds its
	 * placeholder, so the custom-route form appears as group 0 before any search.
	 */
	private void getinfo() {
		adapter = new ExpandableListAdapter(this);
		list.setAdapter(adapter);
		
		final ArrayList<TuoyunWuliuModel> sousuolist1 = new ArrayList<TuoyunWuliuModel>();
		adapterdingzhi = new ExpandableListAdapterDingzhi(this);
		adapterdingzhi.setlist(sousuolist1);
		dingzhilist.setAdapter(adapterdingzhi);
	}

	/**
	 * Binds the views, reads the starting form values from the intent, falling back to the
	 * defaults when an extra is absent or empty, and wires the four selection panels to this
	 * activity as their listener.
	 */
	private void findviews() {
		tf = Typeface.createFromAsset(context.getAssets(), fontPath);

		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		tuoyunchoose = (RelativeLayout) findViewById(R.id.tuoyunchoose);
		tuoyunlayout = (RelativeLayout) findViewById(R.id.tuoyunlayout);
		dingzhilayout = (RelativeLayout) findViewById(R.id.dingzhilayout);
		baocun_layout = (RelativeLayout) findViewById(R.id.baocun_layout);
		chufa = getIntent().getStringExtra("chufa");//城市
		if(TextUtils.isEmpty(chufa)){
			chufa = "杭州";
		}
		chufacode = getIntent().getStringExtra("chufacode");
		if(TextUtils.isEmpty(chufacode)){
			chufacode = "330100";
		}
		brandStr = getIntent().getStringExtra("brandStr");
		if(TextUtils.isEmpty(brandStr)){
			brandStr = "";
		}
		
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		//去逛逛
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		
		// Only the message text of the shared nodata view is replaced, and its button is hidden
		// for this screen.
		goxiaochaishi.setVisibility(View.GONE);
		TextView nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
		nodatatext.setText("海量二手车资源，尽在优途二手车网");
		

		houtui_layout.setOnClickListener(this);
		tuoyunlayout.setOnClickListener(this);
		dingzhilayout.setOnClickListener(this);
		baocun_layout.setOnClickListener(this);
		tuoyunluxian = (TextView) findViewById(R.id.luxiant);
		dingzhi = (TextView) findViewById(R.id.dingzhi);

		wiliubar = (LinearLayout) findViewById(R.id.wiliubar);

		// onClick switches on these view ids, so the pairing of field and id here decides which
		// filter each tap opens: the price id opens the start city, the age id the arrival city
		// and the address id the time panel.
		txt_car_paixu = (TextView) wiliubar.findViewById(R.id.filter_buy_car_type);
		txt_car_brand = (TextView) wiliubar.findViewById(R.id.filter_buy_car_price);
		txt_car_price = (TextView) wiliubar.findViewById(R.id.filter_buy_car_age);
		txt_car_age = (TextView) wiliubar.findViewById(R.id.filter_buy_car_address);

		txt_car_paixu.setOnClickListener(this);
		txt_car_brand.setOnClickListener(this);
		txt_car_price.setOnClickListener(this);
		txt_car_age.setOnClickListener(this);

		downarrow1 = (ImageView) wiliubar.findViewById(R.id.downarrow1_1);
		downarrow2 = (ImageView) wiliubar.findViewById(R.id.downarrow2_1);
		downarrow3 = (ImageView) wiliubar.findViewById(R.id.downarrow3_1);
		downarrow4 = (ImageView) wiliubar.findViewById(R.id.downarrow4_1);

		list = (XExpandableListView) findViewById(R.id.list);
		// A null indicator removes the default expand arrow from each group header.
		list.setGroupIndicator(null);
		list.setXListViewListener(this);
		dingzhilist = (ExpandableListView) findViewById(R.id.dingzhilist);
		dingzhilist.setGroupIndicator(null);
		// Slide-in and slide-out animations shared by all four panels; they are started together
		// with the visibility changes in the show methods.
		translate = AnimationUtils.loadAnimation(this, R.anim.translate);
		translateout = AnimationUtils.loadAnimation(this,R.anim.translateout);

		/*
		 * 排序
		 */
		paixu_choose_layout = (RelativeLayout) findViewById(R.id.paixu_choose_layout);
		carpaixuview.init(paixu_choose_layout, this);
		carpaixuview.regiestListener(this);
		/*
		 * 出发城市拖运
		 */
		city_choose_layout = (RelativeLayout) findViewById(R.id.city_choose_layout);
		// Both city pickers get the same setup and differ only in the layout they fill; which one
		// a pick came from is decided later by the isshow* flags, not by the instance.
		citychooseview.iswuliu = true;//注明是物流专区
		citychooseview.init(city_choose_layout, this);
		citychooseview.regiestListener(this);
		citychooseview.setdata(false);
		citychooseview.position1 = 0;//主界面 
		/*
		 * 出发城市定制
		 */
		dingzhi_choose_layout = (RelativeLayout) findViewById(R.id.dingzhi_choose_layout);
		citychooseview1.iswuliu = true;//注明是物流专区
		citychooseview1.init(dingzhi_choose_layout, this);
		citychooseview1.regiestListener(this);
		citychooseview1.setdata(false);
		citychooseview1.position1 = 0;//主界面 
		/*
		 * 时间
		 */
		shijian_choose_layout = (RelativeLayout) findViewById(R.id.shijian_choose_layout);
		carpaixuviewtime.init(shijian_choose_layout, this);
		carpaixuviewtime.regiestListener(this);
		tuoyundetail = (RelativeLayout) findViewById(R.id.tuoyundetail);
		dingzhidetail = (RelativeLayout) findViewById(R.id.dingzhidetail);

		// Loading animation, shown while a request runs and hidden by its callback or the failure
		// path.
		gf2 = (GifView)findViewById(R.id.gif22);
		gf2.setGifImage(R.drawable.myself);
		gf2.setGifImageType(GifImageType.COVER);
	}

	/**
	 * Each filter label toggles its panel. Opening one clears the other open flags and hides the
	 * other panels, so at most one is visible. Start and arrival share city_choose_layout, so
	 * tapping arrival while start is open replays the slide-in and swaps the flag instead of
	 * closing the panel.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.baocun_layout:
			Intent i = new Intent();
			i.setClass(NewWuLiuActivity.this, WuliuNewActivity.class);// 我的拖运页面
			startActivity(i);
			break;
		case R.id.filter_buy_car_type:
			if(isshowpaixu){
				showpaixulayout1();			
			}else{
				showpaixulayout();
				isshowpaixu = true;
				isshowcity = false;
				isshowcitjieche = false;
				isshowchufa = false;
				isshowmudi = false;
				city_choose_layout.setVisibility(View.GONE);
				isshowtime = false;
				shijian_choose_layout.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.filter_buy_car_price:   //选择出发城市
			if(isshowcity){
				showcity1();
				
			}else{
				showcity();
				isshowcity = true;
				isshowcitjieche = false;
				isshowchufa = false;
				isshowmudi = false;
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);
				isshowtime = false;
				shijian_choose_layout.setVisibility(View.INVISIBLE);
			}
			break;
			
		case R.id.filter_buy_car_age://选择到达城市
			if(isshowcitjieche){
				showcity1();
			}else{
				showcity();
				isshowcitjieche = true;
				isshowcity = false;
				isshowchufa = false;
				isshowmudi = false;
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);
				isshowtime = false;
				shijian_choose_layout.setVisibility(View.INVISIBLE);
			}
			
			break;
		case R.id.filter_buy_car_address:
			if(isshowtime){
				showtimelayout1();			
			}else{
				showtimelayout();
				isshowtime = true;
				isshowcity = false;
				isshowchufa = false;
				isshowmudi = false;
				isshowcitjieche = false;
				city_choose_layout.setVisibility(View.GONE);
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.GONE);
			}
			break;
		// Switches to the route-list tab by swapping the tab background, inverting the label
		// colors and showing tuoyundetail.
		case R.id.tuoyunlayout://我要拖运
			tuoyunchoose.setBackgroundResource(R.drawable.wuliutabfan);
			tuoyunluxian.setTextColor(Color.WHITE);
			dingzhi.setTextColor(Color.BLACK);
			tuoyundetail.setVisibility(View.VISIBLE);
			dingzhidetail.setVisibility(View.GONE);
			break;
		case R.id.dingzhilayout://定制线路
			tuoyunchoose.setBackgroundResource(R.drawable.wuliutab);
			tuoyunluxian.setTextColor(Color.BLACK);
			dingzhi.setTextColor(Color.WHITE);
			tuoyundetail.setVisibility(View.GONE);
			dingzhidetail.setVisibility(View.VISIBLE);
			break;
		}
	}

	 /**
	  * Clears all four city flags, including the form's, because the same close request from
	  * addone also closes the form picker.
	  */
	 public void showcity1(){
		 isshowcity = false;
			isshowcitjieche = false;
			isshowchufa = false;
			isshowmudi = false;
			city_choose_layout.startAnimation(translateout);
			city_choose_layout
					.setVisibility(View.GONE);
	 }
	public void showcity() {
		city_choose_layout.setVisibility(View.VISIBLE);
		city_choose_layout.startAnimation(translate);
	}

	public void showcitydingzhi() {
		dingzhi_choose_layout.setVisibility(View.VISIBLE);
		dingzhi_choose_layout.startAnimation(translate);
	}
	
	/**
	 * Clears both form flags, so a later city pick no longer lands in chufa or mudi.
	 */
	public void showcitydingzhi1() {
		 isshowchufa = false;
	     isshowmudi = false;
		dingzhi_choose_layout.startAnimation(translateout);
		dingzhi_choose_layout.setVisibility(View.GONE);
	}

	public void showpaixulayout() {
		paixu_choose_layout.setVisibility(View.VISIBLE);
		paixu_choose_layout.startAnimation(translate);
	}
	public void showpaixulayout1(){
		isshowpaixu = false;
		paixu_choose_layout.startAnimation(translateout);
		paixu_choose_layout.setVisibility(View.GONE);
		
	}
	public void showtimelayout(){
		shijian_choose_layout.setVisibility(View.VISIBLE);
		shijian_choose_layout.startAnimation(translate);
	}
	public void showtimelayout1(){
		isshowtime = false;
		shijian_choose_layout.startAnimation(translateout);
		shijian_choose_layout.setVisibility(View.GONE);
	}
	
	/**
	 * Returns calendar days from today to the timestamp: 0 for today, 1 for tomorrow, and negative
	 * for past dates.
	 */
	public static int getChatTime(long timesamp) {

		Date today = new Date(System.currentTimeMillis());
		Date otherDay = new Date(timesamp);

		int temp = getBetweenDay(today,otherDay);
		return temp;
	}
	
	/**
	 * Truncates both dates to local midnight before subtracting, so only the calendar day counts.
	 * Rounding absorbs 23- or 25-hour days at daylight-saving changes. Example: 10:00 on one day
	 * and 08:00 the next both truncate to midnight, giving 86,400,000 ms, which is 1 day, although
	 * only 22 hours apart.
	 */
	public static int getBetweenDay(Date date1, Date date2) {
		Calendar d1 = new GregorianCalendar();
		d1.setTime(date1);
		Calendar d2 = new GregorianCalendar();
		d2.setTime(date2);
		for (Calendar c : new Calendar[] { d1, d2 }) {
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
		}
		int days = (int) Math.round((d2.getTimeInMillis() - d1.getTimeInMillis()) / 86400000.0);
		return days;
	}

	/*
	 * 获取周
	 */
	@SuppressLint("SimpleDateFormat")
	private String getriqi(String timeString) {
		// Turns a yyyy-MM-dd string into a weekday label. A null or unparsable string leaves the
		// calendar at the current time, so today's weekday is returned. Calendar.DAY_OF_WEEK runs
		// from 1 for Sunday to 7 for Saturday; the chained checks map each value, and Monday is
		// also the starting default.
		Log.i("DAY_OF_WEEKDAY_OF_WEEK", timeString+"==dds");
		Calendar c = Calendar.getInstance();
		if (timeString != null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				c.setTime(format.parse(timeString));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String Week = "周一";
		if (c.get(Calendar.DAY_OF_WEEK) == 3) {
			Week = "周二";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 4) {
			Week = "周三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 5) {
			Week = "周四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 6) {
			Week = "周五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 7) {
			Week = "周六";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			Week = "周日";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 2) {
			Week = "周一";
		}
		return Week;

	}

	/**
	 * Forwards the chosen sort label as a REFRESH_PAIXU message and closes the panel at once; the
	 * refetch happens when the handler processes the message.
	 */
	@Override
	public void doItempaixu(String paixu) {
		Message msg = handler.obtainMessage(REFRESH_PAIXU, paixu);
		handler.sendMessage(msg);
		showpaixulayout1();
		
	}

	@Override
	public void doItemprice(String price) {
		
	}

	/**
	 * Forwards the chosen time label as REFRESH_TIME and closes the time panel.
	 */
	@Override
	public void doItemcarage(String carage) {
		Message msg = handler.obtainMessage(REFRESH_TIME, carage);
		handler.sendMessage(msg);
		showtimelayout1();
	}

	@Override
	public void doItembrand_first(CarSerial carserial, int position,
			List<CarSerial> source_list) {

	}

	@Override
	public void doItemcity(SystemParam code) {

	}

	@Override
	public void doItemallbrand() {

	}

	@Override
	public void dpItembrand(String brand) {

	}

	@Override
	public void dpItembrand(String brand, String firstbrandname) {

	}

	@Override
	public void doItembrand_Second(String brand_Second) {

	}

	@Override
	public void doItembrand_last(String brand, String seconedbrand,
			String cartype, int carage1) {

	}

	@Override
	public void doItembrand_finish(String name, String namecode, String rule) {

	}

	@Override
	public void doItembrand_first(CarSerial carserial) {

	}

	/**
	 * shi is null when a whole province is picked, and the province name and code are used
	 * instead. The target is chosen in priority order: form start, then form destination, then the
	 * list filter. For the list filter, name and code are joined with a comma and split apart
	 * again in REFRESH_CITY.
	 */
	@Override
	public void doItemcity2(SystemParam shenfeng, SystemParam shi) {
		String name ="";
		String namecode ="";
		if(shi == null){
			name = shenfeng.getName();
			namecode = shenfeng.getCode();
		}else{
			name = shi.getName();
			namecode = shi.getCode();
		}
		if(isshowchufa){
			chufa = name;
			chufacode = namecode;
			handler.post(new Runnable() {

				@Override
				public void run() {
					showcitydingzhi1();
					adapterdingzhi.notifyDataSetChanged();
				}
			});
			
		}else if(isshowmudi){
			mudi = name;
			mudicode = namecode;
			handler.post(new Runnable() {

				@Override
				public void run() {
					showcitydingzhi1();
					adapterdingzhi.notifyDataSetChanged();
				}
			});
			
		}else{
			Message msg = handler
			.obtainMessage(REFRESH_CITY, name+","+namecode);
			handler.sendMessage(msg);
		}
		
	}

	@Override
	public void doItemcityWeizhang(WeizhangProvince shenfeng,
			WeizhangCity shi) {
	
	}

	@Override
	public void canceldelete(String canceldelete) {

	}

	@Override
	public void deleteone(String deleteone) {

	}

	/**
	 * Close requests from the panels are keyed by code: "1" closes sort, "2" closes both city
	 * panels and "3" closes time. Any other value is ignored.
	 */
	@Override
	public void addone(String addone) {
		if (addone.equals("1")) {// 排序
			showpaixulayout1();
		} else if (addone.equals("2")) {  //出发城市
			showcity1();
			showcitydingzhi1();
		} else if (addone.equals("3")) {
			showtimelayout1();
		} 
	}

	@Override
	public void deletesellcar(SellCarModel model) {

	}

	@Override
	public void deleteuser(String token, User user) {

	}

	@Override
	public void adduser(String type, User user) {

	}
	/*
	 * 获取搜索的信息
	 */
	private void getsousuo(String areacodeS, String areacodeE){
		if (!isNetworkAvailable()) {
			setNetwork();
			return;
		}
		gf2.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("areacodeS", areacodeS);
		params.put("areacodeE", areacodeE);
		params.put("pageSize", "50");
		
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/gettyroute.json",
				params, HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(String result) {
						handler.post(new Runnable() {

							@Override
							public void run() {
								gf2.setVisibility(View.GONE);
							}
						});
						resultwuliu(result);
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}

				} , false);
	}
	/**
	 * Replaces the form list through setlist, which re-adds the placeholder so the form stays as
	 * group 0. An empty result shows a non-cancellable notice whose OK opens WuliuNewActivity and
	 * finishes this screen. A reply without routeList changes nothing, because the gif was already
	 * hidden.
	 */
	private void resultwuliu(String result) {
		
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("routeList")) {
			String routeList = jsonobject.get("routeList").toString();
			final ArrayList<TuoyunWuliuModel> carList = (ArrayList<TuoyunWuliuModel>) JsonUtil
					.jsonToList(routeList,
							new TypeToken<ArrayList<TuoyunWuliuModel>>() {
							}.getType());
			if (carList != null && carList.size()!=0) {
				handler.post(new Runnable() {

					@Override
					public void run() {

					}
				});
				
				handler.post(new Runnable() {

					@Override
					public void run() {
						
						adapterdingzhi.setlist(carList);
						adapterdingzhi.notifyDataSetChanged();
						
					}
				});
				
			} else {
			
				handler.post(new Runnable() {

					@Override
					public void run() {
						AlertDialog.Builder conflictBuilder = new AlertDialog.Builder(NewWuLiuActivity.this);
						conflictBuilder.setTitle("通知");
						conflictBuilder.setMessage("暂无相关托运线路！优途托运专员已受理您的托运需求，将于1个工作日内与您取得联系，感谢您使用优途托运服务！");
						conflictBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										Intent i = new Intent();
										i.setClass(NewWuLiuActivity.this, WuliuNewActivity.class);// 我的拖运页面
										startActivity(i);
										finish();
										
									}

								});
						
						conflictBuilder.setCancelable(false);
						conflictBuilder.create().show();
						
					}
				});
			}
		}
	}
	
	/*
	 * 自定义拖运参数
	 */
	private void getdingdanid(String areacodeS, String areacodeE,String carBrands,final String carNum){
		if (!isNetworkAvailable()) {
			setNetwork();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("areacodeS", areacodeS);
		params.put("areacodeE", areacodeE);
		params.put("carBrands", carBrands);
		params.put("carNum", carNum);
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/savetycar.json",
				params, HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void executeSuccess() {
						
					}

					@Override
					public void execute(String result) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
						if(jsonobject!=null){
							
							if(jsonobject.has("tyId")){
								tyId = jsonobject.get("tyId").toString();
							}
							
							if(jsonobject.has("message") && jsonobject.get("message").toString().equals("\"success\"")){
								handler.post(new Runnable() {

									@Override
									public void run() {
										AlertDialog.Builder conflictBuilder = new AlertDialog.Builder(NewWuLiuActivity.this);
										conflictBuilder.setTitle("通知");
										conflictBuilder.setMessage("优途托运专员已受理您的托运需求，将于1个工作日内与您取得联系，感谢您使用优途托运服务！");
										conflictBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog,
															int which) {
														dialog.dismiss();
														Intent i = new Intent();
														i.setClass(NewWuLiuActivity.this, WuliuNewActivity.class);// 我的拖运页面
														startActivity(i);
														finish();
														
													}

												});
										
										conflictBuilder.setCancelable(false);
										conflictBuilder.create().show();
										
									}
								});
								
							} else {
								showtijiaoshibai();
							}
						} else {
							showtijiaoshibai();
						}
					}

					@Override
					public void executeFailure(String message) {
						showtijiaoshibai();
					}

				} , false);
		
	}
	
	/**
	 * Posts the toast through handler because it is reached from network callbacks.
	 */
	private void showtijiaoshibai() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(NewWuLiuActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Formats the timestamp as a local yyyy-MM-dd date; it is used for group time labels and as
	 * the input to getriqi.
	 */
	public String getstrTime(long time){
		Date d = new Date(time);
		SimpleDateFormat sf =new SimpleDateFormat("yyyy-MM-dd");
		
		return sf.format(d);
	}
	
	/*
	 * 订单支付
	 */
	private void pay(String id,String tyId,final boolean isenough){
		if (!isNetworkAvailable()) {
			setNetwork();
			return;
		}
		gf2.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		params.put("tyId", tyId);
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/routereserve.json",
				params, HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void executeSuccess() {
						
					}

					@Override
					public void execute(String result) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
						if(jsonobject == null || !jsonobject.has("tyId")){
							showReserveFailed();
							return;
						}
						if(jsonobject!=null){
							if(jsonobject.has("tyId")){
								final String dingdanid = jsonobject.get("tyId").toString();
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										if(isenough){
											zhifu(dingdanid);
										}else{
											gf2.setVisibility(View.GONE);
											Intent yewu = new Intent(NewWuLiuActivity.this, chongzhizhifuWuliu.class);
											Bundle bundle = new Bundle();
											bundle.putString("total", new StringBuilder(String.valueOf(money)).toString());
											bundle.putString("payprice", "200");
											bundle .putString("typayid", new StringBuilder(String.valueOf(dingdanid)).toString());
											yewu.putExtras(bundle);
											startActivity(yewu);
										}
										
									}
								});
								
								
							}
						}
					}

					@Override
					public void executeFailure(String message) {
						
					}

				} , false);
		
		
	}
	
	/**
	 * Hides the gif and toasts on the main thread; pay uses it for unparsable replies or replies
	 * without tyId.
	 */
	private void showReserveFailed() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				gf2.setVisibility(View.GONE);
				Toast.makeText(NewWuLiuActivity.this, "预订失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Charges a reserved order to the balance. On success it opens WuliuNewActivity and finishes;
	 * other replies and failures change nothing on screen.
	 */
	private void zhifu(String id){
		if (!isNetworkAvailable()) {
			setNetwork();
			return;
		}
		gf2.setVisibility(View.GONE);
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
	
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/tymoneypay.json",
				params, HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void executeSuccess() {
						
					}

					@Override
					public void execute(String result) {
						
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
						if(jsonobject!=null){
							if(jsonobject.has("message") && jsonobject.get("message").toString().equals("\"success\"")){
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										// 跳转
										Intent i = new Intent();
										i.setClass(NewWuLiuActivity.this, WuliuNewActivity.class);// 我的拖运页面
										startActivity(i);
										finish();
									}
								});
								
							}
						}
						
					}

					@Override
					public void executeFailure(String message) {
					}
				} ,false);
	}

	@SuppressLint("HandlerLeak")
	class MyHandler extends Handler {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case REFRESH_PAIXU: {
				String paixu = (String) msg.obj;
				// Maps a label to order; for example, picking the latest departure sets order 2,
				// which getdata sends. An unknown label behaves like the default and resets the
				// label text.
				if (paixu.equals("默认排序")) {
					order = 0;
				} else if (paixu.equals("发车时间最早")) {
					order = 1;
					txt_car_paixu.setText("发车时间最早");
				}else if (paixu.equals("发车时间最晚")){
					order = 2;
					txt_car_paixu.setText("发车时间最晚");
				} else if (paixu.equals("经停地点最多")) {
					order = 3;
					txt_car_paixu.setText("经停地点最多");
				}else if (paixu.equals("经停地点最少")){
					order = 4;
					txt_car_paixu.setText("经停地点最少");
				} else {
					order = 0;
				}
				if (order == 0) {
					txt_car_paixu.setText("默认排序");
					downarrow1.setVisibility(View.VISIBLE);
				} else {
					downarrow1.setVisibility(View.GONE);
				}
				// The adapter is cleared before getdata, so the new page 1 does not append after
				// the old results; gf2 is hidden again by the reply callback.
				currPage = 1;
				adapter.rempve();
				gf2.setVisibility(View.VISIBLE);
				getdata();
			}
				break;
			case REFRESH_CITY:
				// The flag must be read before showcity1, which resets it. doItemcity2 sends this
				// message while the flag is still set, so isshowcity true means the start filter
				// and false means the arrival filter.
				String[] reg = ((String)msg.obj).split(",");
				if (isshowcity) {
					areacodeSCode = reg[1];
					txt_car_brand.setText(reg[0]);
					downarrow2.setVisibility(View.GONE);
				} else {
					areacodeECode = reg[1];
					txt_car_price.setText(reg[0]);
					downarrow3.setVisibility(View.GONE);
				}
				showcity1();
				currPage = 1;
				adapter.rempve();
				gf2.setVisibility(View.VISIBLE);
				getdata();
				break;
			// Only the label changes; the departure time is not part of the getdata request.
			case REFRESH_TIME:
				String shijian = (String) msg.obj;
				txt_car_age.setText(shijian);
				downarrow4.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * Adapter for the form tab. Group 0 is the placeholder drawn as the custom-route form; every
	 * other group is a searched route whose children are its stops.
	 */
	class ExpandableListAdapterDingzhi extends BaseExpandableListAdapter {
		private ArrayList<TuoyunWuliuModel> sousuolist = new ArrayList<TuoyunWuliuModel>();
		private WuliuViewHolder cholder;

		private LayoutInflater mInflater;
		private Context context;

		public ExpandableListAdapterDingzhi(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		
		/**
		 * Copies the routes into a new list and rewrites each stopPlace to include both ends in
		 * place: cityS X, stopPlace Y and cityE Z become "X->Y->Z", which later splits into three
		 * child rows. An empty model is then inserted at index 0 as the form row.
		 */
		public void setlist(ArrayList<TuoyunWuliuModel> sousuolist1) {
			ArrayList<TuoyunWuliuModel> sousuolisttemp = new ArrayList<TuoyunWuliuModel>();
			for (int i = 0; i < sousuolist1.size(); i++) {
				TuoyunWuliuModel car = sousuolist1.get(i);
				String start = car.getCityS();
				String starte = car.getCityE();
				String stopplace = car.getStopPlace();
				String temp = start + "->" + stopplace + "->" + starte;
				car.setStopPlace(temp);

				sousuolisttemp.add(car);

			}
			sousuolisttemp.add(0, new TuoyunWuliuModel());
			this.sousuolist = sousuolisttemp;

		}

		/**
		 * Splits the stored route string on "->" and returns the segment at childPosition as the
		 * stop name.
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			if(sousuolist.get(groupPosition) != null){
				final String[] array = sousuolist.get(groupPosition)
						.getStopPlace().split("->");
				if(array!=null){
					return array[childPosition];
				}
			}
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * For route groups, rows are numbered from 1. The first and last stops get orange text
		 * with top and bottom backgrounds, and middle stops are black on white. The jianju spacer
		 * shows only above the first stop, and the divider is hidden under the last.
		 */
		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				cholder = new WuliuViewHolder();
				convertView = mInflater.inflate(R.layout.childs, null);
				cholder.textChild = (TextView) convertView
						.findViewById(R.id.textChild);
				cholder.zhan = (TextView) convertView.findViewById(R.id.zhan);
				cholder.jianju = (RelativeLayout) convertView
						.findViewById(R.id.jianju);
				cholder.fengexian = (ImageView) convertView
						.findViewById(R.id.fengexian);
				cholder.beijing = (RelativeLayout) convertView
						.findViewById(R.id.beijing);
				convertView.setTag(cholder);
			} else {
				cholder = (WuliuViewHolder) convertView.getTag();
			}
			if (groupPosition == 0) {
				cholder=null;
				convertView=null;
			} else {
				if (childPosition == 0) {
					cholder.jianju.setVisibility(View.VISIBLE);
				} else {
					cholder.jianju.setVisibility(View.GONE);
				}
				
				final TuoyunWuliuModel groupmodel = sousuolist.get(groupPosition);
				if (groupmodel == null) {
					cholder=null;
					convertView=null;
				}else{
					String[] temparray = groupmodel
							.getStopPlace().split("->");
					if(temparray == null){
						cholder=null;
						convertView=null;
					}else{
						if (childPosition == temparray.length - 1) {
							cholder.fengexian.setVisibility(View.GONE);
						} else {
							cholder.fengexian.setVisibility(View.VISIBLE);
						}

						if (childPosition == 0
								|| childPosition == (temparray.length - 1)) {
							// 设置背景
							cholder.zhan.setTextColor(Color.argb(255, 255, 102, 0));
							cholder.textChild.setTextColor(Color
									.argb(255, 255, 102, 0));
							if (childPosition == 0) {
								cholder.beijing
										.setBackgroundResource(R.drawable.tuoyunbeijingshang);
							} else {
								cholder.beijing
										.setBackgroundResource(R.drawable.tuoyunbeijingxia);
							}
						} else {
							cholder.beijing.setBackgroundResource(R.drawable.chunbai);
							cholder.zhan.setTextColor(Color.BLACK);
							cholder.textChild.setTextColor(Color.BLACK);
						}
						cholder.textChild.setText(getChild(groupPosition,
								childPosition).toString());
						cholder.zhan.setText(String.valueOf(childPosition+1) + ".");
						cholder.zhan.setTypeface(tf);
					}
				}
				
			}
			
			return convertView;
		}

		/**
		 * Child count equals the number of "->" segments, so "X->Y->Z" gives 3.
		 */
		@Override
		public int getChildrenCount(int groupPosition) {
			if(sousuolist.get(groupPosition) != null){
				final String[] array = sousuolist.get(groupPosition)
						.getStopPlace().split("->");
				if(array!=null){
					return array.length;
				}
			}
			
			return groupPosition;
		}

		@Override
		public Object getGroup(int groupPosition) {
			
			return sousuolist.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			
			return sousuolist.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			
			return groupPosition;
		}

		/**
		 * Every group inflates the same groups layout. Group 0 shows the form section and hides
		 * the route header; the form fields are set only when their values are non-empty,
		 * otherwise the view keeps its existing text. Any exception while setting the banner
		 * address is swallowed.
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			final WuliuViewHolder gholder;
			if (convertView == null) {
				gholder = new WuliuViewHolder();
				convertView = mInflater.inflate(R.layout.groups, null);
				gholder.time = (TextView) convertView.findViewById(R.id.time);
				gholder.qidian = (TextView) convertView
						.findViewById(R.id.qidian);
				gholder.zhongdian = (TextView) convertView
						.findViewById(R.id.zhongdian);
				gholder.yudinglayout = (RelativeLayout) convertView
						.findViewById(R.id.yudinglayout);
				gholder.ren = (TextView) convertView.findViewById(R.id.ren);

				gholder.dingzhiluxiansousuo = (LinearLayout) convertView
						.findViewById(R.id.dingzhiluxian);
				gholder.groups = (RelativeLayout) convertView.findViewById(R.id.groups);
				gholder.shifadi = (RelativeLayout) convertView.findViewById(R.id.shifadi);
				gholder.chufadi = (TextView) convertView.findViewById(R.id.chufadi);
				gholder.mudidilayout = (RelativeLayout) convertView.findViewById(R.id.mudidilayout);
				gholder.mudidi = (TextView) convertView.findViewById(R.id.mudidi);
				gholder.tijiao_layout = (RelativeLayout) convertView.findViewById(R.id.tijiao_layoutwuliu);
				gholder.pinpaichexing = (RelativeLayout) convertView.findViewById(R.id.pinpaichexing);
				gholder.tuoyunpinpai = (TextView) convertView.findViewById(R.id.tuoyunpinpai);
				gholder.tuoyunguanggao = (SimpleDraweeView) convertView.findViewById(R.id.tuoyunguanggao);
				gholder.tuoyunshuliangshuru = (EditText) convertView.findViewById(R.id.tuoyunshuliangshuru);
				convertView.setTag(gholder);
			} else {
				gholder = (WuliuViewHolder) convertView.getTag();
			}
			
			if(groupPosition == 0){
				gholder.dingzhiluxiansousuo.setVisibility(View.VISIBLE);
				gholder.groups.setVisibility(View.GONE);
				if(chufa != null && !chufa.equals("")){
					
					gholder.chufadi.setText(chufa.trim());
				}
				if(mudi != null && !mudi.equals("")){
					
					gholder.mudidi.setText(mudi.trim());
				}
				if(brandStr != null && !brandStr.equals("")){
					gholder.tuoyunpinpai.setText(brandStr);
				}
				
				try {
					Uri uri = Uri.parse(picAddress.trim());
					gholder.tuoyunguanggao.setImageURI(uri);
				} catch (Exception e) {
				}
				
			}else{
				gholder.dingzhiluxiansousuo.setVisibility(View.GONE);
				gholder.groups.setVisibility(View.VISIBLE);
			}
			
			final TuoyunWuliuModel groupmodel = sousuolist.get(groupPosition);
			if (groupmodel != null) {
				
				// Tapping the banner opens chongzhiyouhuiquan with type as an extra and closes
				// this screen.
				gholder.tuoyunguanggao.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						Intent i = new Intent();
						i.setClass(NewWuLiuActivity.this, chongzhiyouhuiquan.class);
						i.putExtra("type",type);
						startActivity(i);
						finish();
					}
				});
				
				
				// Confirms a reservation and compares the floored balance with 200: 199.99 floors
				// to 199 and goes to recharge, while 200.40 floors to 200 and is charged directly.
				// Both paths send the stored tyId.
				gholder.yudinglayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						DialogHelper.Confirm(NewWuLiuActivity.this,
								R.string.dialog_tips,R.string.wuliuquxiao,R.string.dialog_ok,
								new DialogInterface.OnClickListener(){

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										
										if((int)Math.floor(money)>=200){
											pay(groupmodel.getId(),tyId,true);
										}else{
											pay(groupmodel.getId(),tyId, false);
										}
				                        
									}
									
								},R.string.dialog_cancle, null);
						
					}
				});
				
				gholder.dingzhiluxiansousuo.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
				// Both form fields open the same picker; the flag set here tells doItemcity2 which
				// field receives the pick.
				gholder.shifadi.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						isshowchufa = true;
						NewWuLiuActivity.this.showcitydingzhi();
						
					}
				});
				
				gholder.mudidilayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						isshowmudi = true;
						NewWuLiuActivity.this.showcitydingzhi();
					}
				});
				
				// Checks start, then destination, then brand, stopping at the first missing one
				// with a toast. An empty quantity field defaults to "1". Area codes, not names,
				// are submitted.
				gholder.tijiao_layout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(chufa != null && !chufa.equals("")){
							if(mudi != null && !mudi.equals("")){
								if(brandStr != null && !brandStr.equals("")){
									String shuliang = gholder.tuoyunshuliangshuru.getText().toString();
									if(TextUtils.isEmpty(shuliang)){
										shuliang = "1";
									}
									getdingdanid(chufacode, mudicode, brandStr, shuliang);
								}else{
									Toast.makeText(context, "请先选择需要托运的车辆品牌", Toast.LENGTH_SHORT).show();
								}
								
							}else{
								Toast.makeText(context, "请先选择目的地", Toast.LENGTH_SHORT).show();
							}
						}else{
							Toast.makeText(context, "请先选择出发地", Toast.LENGTH_SHORT).show();
						}
						
					}
				});
				
				// Request code 500 is the value onActivityResult matches to read the chosen brand.
				gholder.pinpaichexing.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intentpinpai = new Intent(NewWuLiuActivity.this, carBrandFirstActivity.class);
						startActivityForResult(intentpinpai, 500);
					}
				});
				
				gholder.qidian.setText(groupmodel.getCityS());
				gholder.zhongdian.setText(groupmodel.getCityE());
				// The label reads today, tomorrow or the day after for distances 0, 1 and 2. Any
				// other distance, including past dates, uses the weekday from getriqi; a departure
				// 5 days out shows its weekday plus the date.
				int days = getChatTime(groupmodel.getDepartTime());
				if (days==0) {
					gholder.time.setText("今天" + "  "+getstrTime(groupmodel.getDepartTime()));
				} else if (days == 1) {
					gholder.time.setText("明天"+ "  "+getstrTime(groupmodel.getDepartTime()));
				} else if (days == 2) {
					gholder.time.setText("后天"+ "  "+getstrTime(groupmodel.getDepartTime()));
				} else {
					gholder.time.setText(getriqi(getstrTime(groupmodel.getDepartTime()))+"  "+getstrTime(groupmodel.getDepartTime()));
				}
				gholder.time.setTypeface(tf);
				gholder.ren.setTypeface(tf);

			}
			return convertView;

		}

		@Override
		public boolean hasStableIds() {

			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {

			return true;
		}

	}
	
	/**
	 * Adapter for the paged route list; each group is a route, and its children are the stops
	 * parsed from the rewritten stopPlace.
	 */
	class ExpandableListAdapter extends BaseExpandableListAdapter {
		private ArrayList<TuoyunWuliuModel> sousuolist = new ArrayList<TuoyunWuliuModel>();
		private WuliuViewHolder cholder;

		private LayoutInflater mInflater;
		private Context context;

		public ExpandableListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		/**
		 * Appends a route after rewriting its stopPlace to "start->stops->end". There is no
		 * duplicate check, and callers notify the list later through hideRefresh.
		 */
		public void addCar(TuoyunWuliuModel car) {
			String start = car.getCityS();
			String starte = car.getCityE();
			String stopplace = car.getStopPlace();
			String temp = start + "->" + stopplace + "->" + starte;
			car.setStopPlace(temp);
			
			this.sousuolist.add(car);
		}
		/**
		 * Clears all routes; the list redraws only after a later notify, which follows the next
		 * getdata reply.
		 */
		public void rempve(){
			this.sousuolist.clear();
		}

		/**
		 * Prepends a route at position 0 unless a route with the same id is already present; the
		 * index argument is not read.
		 */
		public void addCar(TuoyunWuliuModel car, int index) {
			if (!isExisted(car)) {
				String start = car.getCityS();
				String starte = car.getCityE();
				String stopplace = car.getStopPlace();
				String temp = start + "->" + stopplace + "->" + starte;
				car.setStopPlace(temp);
				
				this.sousuolist.add(0, car);
			}
		}

		/**
		 * Compares ids by linear scan over every held route.
		 */
		public boolean isExisted(TuoyunWuliuModel car) {
			boolean existed = false;
			for (TuoyunWuliuModel model : sousuolist) {
				if (model.getId().equals(car.getId())) {
					existed = true;
					break;
				}
			}
			return existed;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			if(sousuolist.get(groupPosition) != null){
				final String[] array = sousuolist.get(groupPosition)
						.getStopPlace().split("->");
				if(array!=null){
					return array[childPosition];
				}
			}
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Draws a stop row with the same numbering, colors and dividers as the form adapter, and
		 * also applies tf to the stop name.
		 */
		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
					cholder = new WuliuViewHolder();
					convertView = mInflater.inflate(R.layout.childs, null);
					cholder.textChild = (TextView) convertView
							.findViewById(R.id.textChild);
					cholder.zhan = (TextView) convertView.findViewById(R.id.zhan);
					cholder.jianju = (RelativeLayout) convertView
							.findViewById(R.id.jianju);
					cholder.fengexian = (ImageView) convertView
							.findViewById(R.id.fengexian);
					cholder.beijing = (RelativeLayout) convertView
							.findViewById(R.id.beijing);
					convertView.setTag(cholder);
			} else {
				cholder = (WuliuViewHolder) convertView.getTag();
			}

			if (childPosition == 0) {
				cholder.jianju.setVisibility(View.VISIBLE);
			} else {
				cholder.jianju.setVisibility(View.GONE);
			}
			
			
			final TuoyunWuliuModel groupmodel = sousuolist.get(groupPosition);
			if (groupmodel == null) {
				cholder=null;
				convertView=null;
			}else{
				final String[] array = groupmodel
						.getStopPlace().split("->");

				if(array == null){
					cholder=null;
					convertView=null;
				}else{
					if (childPosition == array.length - 1) {
						cholder.fengexian.setVisibility(View.GONE);
					} else {
						cholder.fengexian.setVisibility(View.VISIBLE);
					}

					if (childPosition == 0
							|| childPosition == (array.length - 1)) {
						// 设置背景
						cholder.zhan.setTextColor(Color.argb(255, 255, 102, 0));
						cholder.textChild.setTextColor(Color
								.argb(255, 255, 102, 0));
						if (childPosition == 0) {
							cholder.beijing
									.setBackgroundResource(R.drawable.tuoyunbeijingshang);
						} else {
							cholder.beijing
									.setBackgroundResource(R.drawable.tuoyunbeijingxia);
						}
					} else {
						cholder.beijing.setBackgroundResource(R.drawable.chunbai);
						cholder.zhan.setTextColor(Color.BLACK);
						cholder.textChild.setTextColor(Color.BLACK);
					}
					cholder.textChild.setText(getChild(groupPosition,
							childPosition).toString());
					cholder.zhan.setText(String.valueOf(childPosition + 1) + ".");
					cholder.zhan.setTypeface(tf);
					cholder.textChild.setTypeface(tf);
				}
			}
			
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			if(sousuolist.get(groupPosition) != null){
				final String[] array = sousuolist.get(groupPosition)
						.getStopPlace().split("->");
				if(array!=null){
					return array.length;
				}
			}
			return groupPosition;
		}

		@Override
		public Object getGroup(int groupPosition) {

			return sousuolist.get(groupPosition);
		}

		@Override
		public int getGroupCount() {

			return sousuolist.size();
		}

		@Override
		public long getGroupId(int groupPosition) {

			return groupPosition;
		}

		/**
		 * Fills only the route header and reservation button; the form fields in the shared groups
		 * layout are not bound here.
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			
			final WuliuViewHolder gholder;
			if (convertView == null) {
				gholder = new WuliuViewHolder();
				convertView = mInflater.inflate(R.layout.groups, null);
				gholder.time = (TextView) convertView.findViewById(R.id.time);
				gholder.qidian = (TextView) convertView
						.findViewById(R.id.qidian);
				gholder.zhongdian = (TextView) convertView
						.findViewById(R.id.zhongdian);
				gholder.yudinglayout = (RelativeLayout) convertView
						.findViewById(R.id.yudinglayout);
				gholder.ren = (TextView) convertView.findViewById(R.id.ren);

				convertView.setTag(gholder);
			} else {
				gholder = (WuliuViewHolder) convertView.getTag();
			}
			final TuoyunWuliuModel groupmodel = sousuolist.get(groupPosition);
			if (groupmodel != null) {
				gholder.yudinglayout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						DialogHelper.Confirm(NewWuLiuActivity.this,
								R.string.dialog_tips,R.string.wuliuquxiao,R.string.dialog_ok,
								new DialogInterface.OnClickListener(){

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										
										// Same balance threshold as the form adapter: floor(money)
										// of 200 or more charges directly, and anything less opens
										// recharge.
										if((int)Math.floor(money)>=200){
											pay(groupmodel.getId(),tyId,true);
										}else{
											pay(groupmodel.getId(),tyId, false);
										}
				                        
									}
									
								},R.string.dialog_cancle, null);
						
					}
				});
				gholder.qidian.setText(groupmodel.getCityS());
				gholder.zhongdian.setText(groupmodel.getCityE());
				int days = getChatTime(groupmodel.getDepartTime());
				if (days==0) {
					gholder.time.setText("今天" + "  "+getstrTime(groupmodel.getDepartTime()));
				} else if (days == 1) {
					gholder.time.setText("明天"+ "  "+getstrTime(groupmodel.getDepartTime()));
				} else if (days == 2) {
					gholder.time.setText("后天"+ "  "+getstrTime(groupmodel.getDepartTime()));
				} else {
					gholder.time.setText(getriqi(getstrTime(groupmodel.getDepartTime()))+"  "+getstrTime(groupmodel.getDepartTime()));
				}
				gholder.time.setTypeface(tf);
				gholder.ren.setTypeface(tf);
				
				
			}
			return convertView;

		}

		@Override
		public boolean hasStableIds() {

			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {

			return true;
		}

	}

	/**
	 * A single holder type serves child rows (textChild, zhan, jianju, fengexian, beijing) and
	 * group rows (the rest); the list adapter's group view fills only the first five group fields.
	 */
	public static class WuliuViewHolder {
		public TextView time;
		private TextView qidian, zhongdian, ren, zhan;
		private TextView chufadi, mudidi, tuoyunpinpai;
		private TextView textChild;
		private RelativeLayout yudinglayout, jianju, beijing;
		private ImageView fengexian;
		private LinearLayout dingzhiluxiansousuo;// 定制线路搜索
		private RelativeLayout groups; // 定制线路
		private RelativeLayout shifadi;
		private RelativeLayout mudidilayout;
		private RelativeLayout tijiao_layout;
		private RelativeLayout pinpaichexing;
		private EditText tuoyunshuliangshuru;
		private SimpleDraweeView tuoyunguanggao;
	}

	/**
	 * Must run on the main thread because it notifies adapter and updates list. It resets
	 * isRefresh, closes both the pull and load-more indicators, and stamps the current time as the
	 * last refresh.
	 */
	private void hideRefresh() {
		isRefresh = false;
		adapter.notifyDataSetChanged();
		list.stopRefresh();
		list.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String str = format.format(new Date());
		list.setRefreshTime(str);
	}

	/**
	 * Waits 2000 ms, then reloads page 1 without clearing the adapter; because isRefresh is set,
	 * the reply is prepended with duplicates skipped.
	 */
	@Override
	public void onRefresh() {
		isRefresh = true;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				getdata();
			}
		}, 2000);
	}


	/**
	 * Loads the next page only while pages remain: total 60 gives ceil(60/25.0) = 3, so currPage
	 * moves 1 to 2 to 3 and then stops. With total 0 or on the last page, it just closes the
	 * indicator.
	 */
	@Override
	public void onLoadMore() {
		isRefresh = false;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (total != 0 && currPage < Math.ceil(total / 25.0)) {
					
					currPage++;
					getdata();
				}else{
					hideRefresh();
				}
				
			}
		}, 2000);
	}
	
	/**
	 * Only request 500 with returned data is handled. The brand picker's serial extra replaces
	 * brandStr, and the form row redraws to show it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			if(requestCode == 500){
				brandStr = data.getStringExtra("serial");
				adapterdingzhi.notifyDataSetChanged();
			}
		}
	}
	
}
