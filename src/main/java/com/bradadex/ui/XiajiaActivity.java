/*
 * Shows a paged list of the user's delisted cars and lets the user filter it, act on one car or on
 * a checked batch, and send each action to a server endpoint. getdata builds the query from the
 * current filter fields (bigType, title, price and year bounds, currPage) and feeds the parsed
 * CarModel list into XiajiaAdapter, prepending on pull-to-refresh and appending on load-more.
 * Filter views call back into the activity, which turns each choice into a MyHandler message; the
 * handler updates the filter fields, resets to page 1, clears the adapter and fetches again.
 * Per-car and batch actions (recommend to stations, republish, mark as dealt, delete) all work
 * through the shared tuijianid field, which must be set before the popup or confirm dialog that
 * uses it.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.XiajiaAdapter;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.SellCarListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSerial;
import com.bradadex.model.ChongzhinewModel;
import com.bradadex.model.Paging;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.StationModel;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下架车辆
 * 
 */
public class XiajiaActivity extends BaseActivity implements View.OnClickListener,
		XRecyclerView.LoadingListener, SellCarListener, ChooseListener {
	public static boolean isalreadyshow = false;
	/**
	 * Set by the two list callbacks before each fetch; true makes getdata insert the page at the
	 * head of the adapter, false appends it.
	 */
	private boolean isrefresh = false;
	private TextView choosenum;
	/**
	 * 1-based page sent as currPage; reset to 1 on every filter change or refresh and raised by
	 * one on load-more.
	 */
	private int currPage = 1;
	/**
	 * Last Paging parsed from a list response; only its total is used, as the text of choosenum.
	 */
	private Paging page = null;
	CommonLoadingView commonLoadingView;
	private ImageView downarrow1;
	private ImageView downarrow4;
	private ImageView downarrow3;
	private ImageView downarrow2;
	/**
	 * Brand filter taken from the chosen CarSerial title; while empty, no title parameter is sent.
	 */
	private String title = "";
	/**
	 * Price and year bounds. These default strings mean no limit: getdata omits endPrice,
	 * beginTime and endTime while they hold these values, and sends beginPrice as 0.
	 */
	String beginPrice = "0";
	String endPrice = "1000000";
	String beginTime = "1990";
	String endTime = "2020";
	/**
	 * Created as a field, so it is bound to the looper of the thread that constructs the activity;
	 * filter callbacks and network results post through it before touching views.
	 */
	MyHandler handler = new MyHandler();
	private LinearLayout loadinglayout;
	private RelativeLayout nodata;
	private RelativeLayout piliangbottom;
	private RelativeLayout pilianggengxinlayout;
	private RelativeLayout piliangtuijianlayout;
	private RelativeLayout piliangshanchulayout;
	private TextView righttext;
	private RelativeLayout tuijian_popwindow;
	private TextView tuijianquxiao;
	private RelativeLayout gengxinpopup_window;
	private TextView gengxinquxiao;
	private RelativeLayout chengjiao_popwindow;
	private TextView chengjiaoquxiao;
	private EditText chengjiaojiagevalue;
	private RelativeLayout mengbanlayout;
	private RelativeLayout gengxinmengban;
	private RelativeLayout chengjiaomengban;
	private ListView zhandianlistview;
	private TextView zhandianvalue;
	private TextView quding;
	private TextView chengjiaoqueding;
	private TextView gengxinqueding;
	private TextView gengxinhuabivalue;
	private TextView huabizhi;
	private RelativeLayout pilianglayoutcaozuo;
	private Button piliangtuijianbutton;
	private RelativeLayout huabibuzulayout;
	private RelativeLayout huabicanclelayout;
	private RelativeLayout huabiquerenlayout;
	private RelativeLayout fanhuilayout;
	KeyboardView keyboardView;
	private XiajiaAdapter adapter;
	private XRecyclerView car_list;
	RelativeLayout paixu_choose_layout;
	RelativeLayout carage_choose_layout;
	RelativeLayout brand_choose_layout;
	RelativeLayout price_choose_layout;
	private TextView txt_car_age;
	private TextView txt_car_price;
	private TextView txt_car_brand;
	private TextView txt_car_type;
	/**
	 * Whether batch mode is on; toggled only by the batch-operation header button.
	 */
	private boolean ispiliangcaozuo = false;
	CarChexingView carpaixuview = new CarChexingView();
	/**
	 * Each isshow flag tracks whether its drop-down layer is open; every tab click in onClick
	 * clears and hides the other three before toggling its own.
	 */
	protected boolean isshowpaixu = false;
	/**
	 * Message codes for MyHandler, one per filter kind; REFRESH_BRANDFRIST below belongs to the
	 * same set.
	 */
	private final int REFRESH_PAIXU = 222222;
	Animation translate = null;
	Animation translateout = null;
	Animation translaterightin = null;
	Animation translaterightout = null;
	MyAdapter myadapter;
	CarBrandView1 carbrandview = new CarBrandView1();
	protected boolean isshowbrand = false;
	private final int REFRESH_BRANDALL = 777777;
	CarPriceView1 carpriceview = new CarPriceView1();
	protected boolean isshowprice = false;
	private final int REFRESH_PRICE = 333333;
	CarAgeView1 carageview = new CarAgeView1();
	protected boolean isshowcarage = false;
	private final int REFRESH_AGE = 444444;
	/**
	 * Stations offered in the recommend popup, filled from the first list response that carries
	 * stationsList; MyAdapter keys its selection map by position in this list.
	 */
	public List<StationModel> stationsList = new ArrayList<StationModel>();
	/**
	 * Target of the next action: one car id from a row, or a comma-joined list of checked ids
	 * built in onClick, e.g. checked cars 12 and 40 give "12,40".
	 */
	private String tuijianid = "";
	/**
	 * Number of checked cars as last reported through bianji position 4; zero blocks the batch
	 * recommend and delete buttons and makes quding send one request instead of one per car.
	 */
	private int tempchoosenum = 0;
	private final int REFRESH_BRANDFRIST = 555555;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiajiacheliang);
		// findViews must run first because initView attaches the adapter and filter views to the
		// layouts it looks up; getdata then loads page 1 with the default filters.
		findViews();
		initView();
		getdata();
	}

	@Override
	public void findViews() {
		huabibuzulayout = (RelativeLayout) findViewById(R.id.huabibuzulayout);
		huabicanclelayout = (RelativeLayout) huabibuzulayout
				.findViewById(R.id.huabicanclelayout);
		huabiquerenlayout = (RelativeLayout) huabibuzulayout
				.findViewById(R.id.huabiquerenlayout);
		huabiquerenlayout.setOnClickListener(this);
		huabicanclelayout.setOnClickListener(this);
		// Header button that switches batch mode on and off in onClick.
		pilianglayoutcaozuo = (RelativeLayout) findViewById(R.id.xiajia_piliangcaozuolayout);
		pilianglayoutcaozuo.setOnClickListener(this);
		righttext = (TextView) findViewById(R.id.righttext);
		keyboardView = (KeyboardView) findViewById(R.id.xiajia_keyboard_view);
		// The four filter tabs; the fields are assigned from these ids as written, and onClick
		// decides which layer each id opens.
		txt_car_type = (TextView) findViewById(R.id.filter_buy_car_type);
		txt_car_brand = (TextView) findViewById(R.id.filter_buy_car_price);
		txt_car_price = (TextView) findViewById(R.id.filter_buy_car_age);
		txt_car_age = (TextView) findViewById(R.id.filter_buy_car_address);
		txt_car_type.setOnClickListener(this);
		txt_car_brand.setOnClickListener(this);
		txt_car_price.setOnClickListener(this);
		txt_car_age.setOnClickListener(this);
		// Recommend popup: a checkable station list, the selected names and coin cost filled by
		// MyAdapter.setnotice, and confirm and cancel buttons.
		tuijian_popwindow = (RelativeLayout) findViewById(R.id.xiajia_tuijian_popwindow);
		zhandianvalue = (TextView) tuijian_popwindow
				.findViewById(R.id.zhandianvalue);
		mengbanlayout = (RelativeLayout) tuijian_popwindow
				.findViewById(R.id.mengbanlayout);
		zhandianlistview = (ListView) tuijian_popwindow
				.findViewById(R.id.zhandianlistview);
		huabizhi = (TextView) tuijian_popwindow.findViewById(R.id.huabizhi);
		quding = (TextView) tuijian_popwindow.findViewById(R.id.quding);
		tuijianquxiao = (TextView) tuijian_popwindow
				.findViewById(R.id.tuijianquxiao);
		mengbanlayout.setOnClickListener(this);
		quding.setOnClickListener(this);
		// Update popup whose confirm republishes tuijianid with action 0.
		gengxinpopup_window = (RelativeLayout) findViewById(R.id.xiajia_gengxinpopup_window);
		gengxinmengban = (RelativeLayout) gengxinpopup_window
				.findViewById(R.id.gengxinmengban);
		gengxinhuabivalue = (TextView) gengxinpopup_window
				.findViewById(R.id.gengxinhuabivalue);
		gengxinqueding = (TextView) gengxinpopup_window
				.findViewById(R.id.gengxinqueding);
		gengxinquxiao = (TextView) gengxinpopup_window
				.findViewById(R.id.gengxinquxiao);
		// Deal popup whose confirm reads the entered price and calls chengjiao.
		chengjiao_popwindow = (RelativeLayout) findViewById(R.id.xiajia_chengjiao_popwindow);
		chengjiaomengban = (RelativeLayout) chengjiao_popwindow
				.findViewById(R.id.chengjiaomengban);
		chengjiaojiagevalue = (EditText) chengjiao_popwindow
				.findViewById(R.id.chengjiaojiagevalue);
		chengjiaoqueding = (TextView) chengjiao_popwindow
				.findViewById(R.id.chengjiaoqueding);
		chengjiaoquxiao = (TextView) chengjiao_popwindow
				.findViewById(R.id.chengjiaoquxiao);

		txt_car_age.setText("年限");
		downarrow4 = (ImageView) findViewById(R.id.downarrow4_1);
		downarrow2 = (ImageView) findViewById(R.id.downarrow2_1);
		downarrow1 = (ImageView) findViewById(R.id.downarrow1_1);
		downarrow3 = (ImageView) findViewById(R.id.downarrow3_1);

		carage_choose_layout = (RelativeLayout) findViewById(R.id.xiajia_carage_choose_layout);
		price_choose_layout = (RelativeLayout) findViewById(R.id.xiajia_price_choose_layout);
		brand_choose_layout = (RelativeLayout) findViewById(R.id.xiajia_brand_choose_layout);

		paixu_choose_layout = (RelativeLayout) findViewById(R.id.xiajia_paixu_choose_layout);

		car_list = (XRecyclerView) findViewById(R.id.xiajia_car_list);
		nodata = (RelativeLayout) findViewById(R.id.xiajia_nodata);
		loadinglayout = (LinearLayout) findViewById(R.id.xiajia_loadinglayout);
		fanhuilayout = (RelativeLayout) findViewById(R.id.xiajia_fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		// -----------------------------------------------批量操作
		piliangbottom = (RelativeLayout) findViewById(R.id.xiajia_piliangbottom);
		choosenum = (TextView) piliangbottom.findViewById(R.id.choosenum);
		pilianggengxinlayout = (RelativeLayout) piliangbottom
				.findViewById(R.id.pilianggengxinlayout);
		piliangtuijianbutton = (Button) piliangbottom
				.findViewById(R.id.piliangtuijianbutton);
		// On this screen the batch recommend button gets the list-again label, and its layout
		// starts hidden.
		piliangtuijianbutton.setText("批量上架");
		piliangtuijianlayout = (RelativeLayout) piliangbottom
				.findViewById(R.id.piliangtuijianlayout);
		piliangtuijianlayout.setVisibility(View.GONE);
		piliangshanchulayout = (RelativeLayout) piliangbottom
				.findViewById(R.id.piliangshanchulayout);
		pilianggengxinlayout.setOnClickListener(this);
		piliangtuijianlayout.setOnClickListener(this);
		piliangshanchulayout.setOnClickListener(this);
		tuijianquxiao.setOnClickListener(this);
		gengxinmengban.setOnClickListener(this);
		gengxinqueding.setOnClickListener(this);
		gengxinquxiao.setOnClickListener(this);
		chengjiaomengban.setOnClickListener(this);
		chengjiaoqueding.setOnClickListener(this);
		chengjiaoquxiao.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onResume to bracket the analytics session of this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void initView() {
		// translate and translateout slide the filter layers in and out; the right-slide pair
		// moves the batch bottom bar.
		translate = AnimationUtils.loadAnimation(this, R.anim.translate);
		translateout = AnimationUtils.loadAnimation(this, R.anim.translateout);
		translaterightin = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_from_right);
		translaterightout = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_to_right);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(layoutManager);
		// The adapter reports row actions back through bianji because the activity registers
		// itself here.
		adapter = new XiajiaAdapter(this);
		adapter.register(this);
		car_list.setAdapter(adapter);
		car_list.setItemAnimator(new DefaultItemAnimator());
		car_list.setLoadingListener(this);
		// Each filter view is bound to its layer and reports choices through the ChooseListener
		// callbacks further down, which post to MyHandler.
		carpaixuview.init(paixu_choose_layout, this);
		carpaixuview.regiestListener(this);
		carbrandview.init(brand_choose_layout, this);
		carbrandview.regiestListener(this);
		carpriceview.init(price_choose_layout, this);
		carpriceview.regiestListener(this);
		carageview.init(carage_choose_layout, this);
		carageview.regiestListener(this);
		// Loading indicator drawn inside loadinglayout; filter changes show it again and
		// hideRefresh clears the container.
		commonLoadingView = new CommonLoadingView(this, loadinglayout,
				R.anim.frame, "加载中,请稍候");
	}

	/**
	 * 显示上牌多久
	 */
	public void showcarage() {
		carage_choose_layout.setVisibility(View.VISIBLE);
		carage_choose_layout.startAnimation(translate);
	}

	/**
	 * 显示价格层
	 */
	public void showpricebrand() {
		price_choose_layout.setVisibility(View.VISIBLE);
		price_choose_layout.startAnimation(translate);
	}

	/**
	 * 显示品牌层
	 */
	public void showbrandlayout() {
		// -----获取车系
		carbrandview.getCarSerial();
		// Car series are requested each time the brand layer is opened, before it slides in.
		brand_choose_layout.setVisibility(View.VISIBLE);
		brand_choose_layout.startAnimation(translate);
	}

	/**
	 * 显示排序层
	 */
	public void showpaixulayout() {
		paixu_choose_layout.setVisibility(View.VISIBLE);
		paixu_choose_layout.startAnimation(translate);
	}

	@Override
	public void onClick(View v) {
		// All clickable views route here by id; popup confirm buttons act on tuijianid as it
		// stands at tap time.
		switch (v.getId()) {
		case R.id.xiajia_fanhuilayout:
			finish();
			break;
		case R.id.chengjiaoqueding:
			// An empty price stops here with a toast and leaves the popup open; otherwise the raw
			// text is sent as the deal money.
			String chengjiaoprice = chengjiaojiagevalue.getText().toString();
			if (TextUtils.isEmpty(chengjiaoprice)) {
				Toast.makeText(context, "请先输入成交价格", Toast.LENGTH_SHORT).show();
				return;
			}
			chengjiao(chengjiaoprice);
			break;
		case R.id.chengjiaoquxiao:
			chengjiao_popwindow.setVisibility(View.GONE);
			break;
		case R.id.gengxinqueding:
			// Republishes the car or cars in tuijianid with action 0, so the reply is toasted and
			// the list reloaded rather than opening the sell screen.
			refreshCar(tuijianid, 0);
			break;
		case R.id.gengxinquxiao:
			gengxinpopup_window.setVisibility(View.GONE);
			break;
		case R.id.pilianggengxinlayout:
			// Rebuilds tuijianid from every checked model before republishing; with nothing
			// checked it stays empty and is sent as is.
			tuijianid = "";
			for (int i = 0; i < adapter.mModels.size(); i++) {
				if (adapter.mModels.get(i).isIschoose()) {
					tuijianid = tuijianid + adapter.mModels.get(i).getId()
							+ ",";
				}
			}
			try {
				// Drops the trailing comma: "7,9," becomes "7,9", and a single id "7," has length
				// 2 and becomes "7".
				if (tuijianid.length() > 1) {
					tuijianid = tuijianid.substring(0, tuijianid.length() - 1);
				}
			} catch (Exception e) {
			}
			refreshCar(tuijianid, 0);
			break;
		case R.id.piliangtuijianlayout:
			// tempchoosenum, not the models, decides whether anything is checked; bianji position
			// 4 keeps it current.
			if (tempchoosenum == 0) {
				Toast.makeText(context, "请先选择车辆", Toast.LENGTH_SHORT).show();
			} else {
				tuijianid = "";
				for (int i = 0; i < adapter.mModels.size(); i++) {
					if (adapter.mModels.get(i).isIschoose()) {
						tuijianid = tuijianid + adapter.mModels.get(i).getId()
								+ ",";
					}
				}
				try {
					if (tuijianid.length() > 1) {
						tuijianid = tuijianid.substring(0,
								tuijianid.length() - 1);
					}
				} catch (Exception e) {
				}
				// Only opens the popup; the recommend requests are sent when quding is tapped.
				tuijian_popwindow.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.piliangshanchulayout:
			if (tempchoosenum == 0) {
				Toast.makeText(context, "请先选择车辆", Toast.LENGTH_SHORT).show();
			} else {
				tuijianid = "";
				for (int i = 0; i < adapter.mModels.size(); i++) {
					if (adapter.mModels.get(i).isIschoose()) {
						tuijianid = tuijianid + adapter.mModels.get(i).getId()
								+ ",";
					}
				}
				try {
					if (tuijianid.length() > 1) {
						tuijianid = tuijianid.substring(0,
								tuijianid.length() - 1);
					}
				} catch (Exception e) {
				}
				// Deletion waits for the confirm dialog, and delCar reads tuijianid when OK fires,
				// so the id list built here is what gets deleted only if nothing rewrites the
				// field first.
				DialogHelper.Confirm(XiajiaActivity.this,
						R.string.dialog_tips, R.string.deletecar,
						R.string.dialog_ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								delCar(tuijianid);
							}
						}, R.string.dialog_cancle, null);
			}
			break;
		case R.id.quding:
			// Joins the ids of the checked stations the same way, e.g. stations 3 and 8 give
			// "3,8".
			String tempstations = "";
			for (int i = 0; i < stationsList.size(); i++) {
				if (myadapter.isSelected.get(i)) {
					tempstations = tempstations + stationsList.get(i).getId()
							+ ",";
				}
			}
			if (tempstations.endsWith(",")) {
				tempstations = tempstations.substring(0,
						tempstations.length() - 1);
			}
			// With a nonzero checked count the recommend endpoint gets one request per car id with
			// the same station list; otherwise tuijianid holds the single car set by bianji
			// position 0.
			if (tempchoosenum != 0) {
				try {
					String[] reg = tuijianid.split(",");
					for (int i = 0; i < reg.length; i++) {
						recommendCar(reg[i], tempstations);
					}
				} catch (Exception e) {

				}
			} else {
				recommendCar(tuijianid, tempstations);
			}
			break;
		case R.id.tuijianquxiao:
			// Cancel clears the station checks so the next popup starts empty; the guard covers
			// the case where no stations were loaded and MyAdapter was never created.
			if (myadapter != null) {
				myadapter.clear();
			}
			tuijian_popwindow.setVisibility(View.GONE);
			break;
		case R.id.xiajia_piliangcaozuolayout:
			// Batch mode on: rows switch to checkbox mode via setpiliang, the bottom bar slides in
			// and the header label changes; the else branch reverses each step.
			if (!ispiliangcaozuo) {
				adapter.setpiliang(true);
				piliangbottom.setVisibility(View.VISIBLE);
				piliangbottom.startAnimation(translaterightin);
				righttext.setText("取消批量");
				ispiliangcaozuo = !ispiliangcaozuo;
			} else {
				adapter.setpiliang(false);
				piliangbottom.setVisibility(View.GONE);
				piliangbottom.startAnimation(translaterightout);
				righttext.setText("批量操作");
				ispiliangcaozuo = ispiliangcaozuo ? false : true;
			}
			break;
		// Opening one filter layer first hides the other three without animation and clears their
		// flags; tapping the same tab again slides its layer out.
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
				// -------------显示层---------------->>>>>>
				showpaixulayout();
				isshowpaixu = true;
			}

			break;
		// This tab controls the brand layer.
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
				// -------------显示层---------------->>>>>>
				showbrandlayout();
				isshowbrand = true;
			}
			break;
		// This tab controls the price layer; the car-age layer is hidden here along with the sort
		// and brand layers.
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
				// -------------显示层---------------->>>>>>
				showpricebrand();
				isshowprice = true;
			}
			break;
		// This tab controls the car-age layer.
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
				// -------------显示层---------------->>>>>>
				showcarage();
				isshowcarage = true;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 推荐
	 */
	private void recommendCar(String carid, String stations) {
		// carid is a single car id; for batch recommends quding calls this once per id.
		Map<String, String> params = new HashMap<String, String>();
		params.put("carId", carid);
		params.put("ids", stations);
		params.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(
				this,
				"http://www.market.example/mobile/recommend.json",
				params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						
						// message is read through JsonElement.toString, so a string value keeps
						// its JSON quotes and success is matched as "\"success\""; a missing
						// message or unparsable body gives no feedback at all.
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {
							final String pageinfo = jsonobject.get("message")
									.toString();
							if (pageinfo.equals("\"" + "success" + "\"")) {
								// View updates are posted through MyHandler so they run on its
								// looper rather than on the callback's thread.
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "推荐成功",
												Toast.LENGTH_SHORT).show();
										// On success the station checks are reset and the popup
										// closed; in batch mode this runs once for each car whose
										// request succeeds.
										myadapter.clear();
										tuijian_popwindow.setVisibility(View.GONE);
									}
								});
							} else {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context,
												"推荐失败" + pageinfo,
												Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}
					@Override
					public void executeSuccess() {
						
					}
					@Override
					public void executeFailure(String message) {
						
					}
				}, false);
	}

	/**
	 * 更新车辆
	 */
	private void refreshCar(final String carid, final int action) {
		// ids may be one id or a comma-joined list; action 1 comes from the row menu, 0 from the
		// update popup and the batch update button.
		Map<String, String> params = new HashMap<String, String>();
		params.put("ids", carid);
		params.put("carFlag", "1");
		params.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(
				this,
				"http://www.market.example/mobile/republishcar.json",
				params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						
						final JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {
							final String pageinfo = jsonobject.get("message")
									.toString();
							// Quotes are stripped before matching the balance-shortage text, which
							// opens a top-up dialog instead of continuing with the reply.
							if (!TextUtils.isEmpty(pageinfo) && pageinfo.replaceAll("\"", "").equals("华币余额不足")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										AlertDialog dialog = new AlertDialog.Builder(
												activity)
												.setNegativeButton(
														"取消",
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																dialog.dismiss();
															}
														})
												.setPositiveButton(
														"确定",
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																// The payment screen gets the car ids as typeId and
																// the sell screen's class name as targetname,
																// alongside fixed cost, type and child-type extras.
																Intent intent = new Intent(
																		XiajiaActivity.this,
																		NewCashPayActivity.class);
																intent.putExtra(
																		"cost",
																		"2");
																intent.putExtra(
																		"typeId",
																		carid);
																intent.putExtra(
																		"childType",
																		"republishCar");
																intent.putExtra(
																		"type",
																		"14");
																intent.putExtra(
																		"huabi",
																		"0");
																intent.putExtra(
																		"losttargetname",
																		"");
																intent.putExtra(
																		"targetname",
																		"com.bradadex.ui.NewSellCarActivity");
																XiajiaActivity.this
																		.startActivity(intent);
																dialog.dismiss();
															}
														})
												.setTitle(
														"您已超过免费库存量，华币不足，需充值2华币")
												.create();
										dialog.show();

									}
								});
							} else {
								handler.post(new Runnable() {

									@Override
									public void run() {
										// Row-menu update: a carExtensionList in the reply opens
										// the sell screen with those packages listed; otherwise a
										// non-empty message opens it with the republish id and
										// closes this list.
										if (action == 1) {
											if (jsonobject
													.has("carExtensionList")) {
												try {
													String recharStr = ""
															+ jsonobject
																	.get("carExtensionList");
													// Any parse failure is swallowed, so a malformed
													// package list opens nothing.
													ArrayList<ChongzhinewModel> jineList1 = (ArrayList<ChongzhinewModel>) JsonUtil
															.jsonToList(
																	recharStr,
																	new TypeToken<ArrayList<ChongzhinewModel>>() {
																	}
																			.getType());
													Intent intent = new Intent();
													intent.setClass(
															XiajiaActivity.this,
															NewSellCarActivity.class);
													intent.putExtra(
															"showtaocan", true);
													intent.putExtra(
															"showtaocanid",
															carid);
													intent.putParcelableArrayListExtra(
															"jineList1",
															jineList1);
													startActivity(intent);

												} catch (Exception e) {
												}
											} else if (!TextUtils
													.isEmpty(pageinfo)) {
												String longEffectDes = "";
												String republishId = "";
												if (jsonobject
														.has("longEffectDes")) {
													longEffectDes = jsonobject
															.get("longEffectDes")
															.toString();
												}
												if (jsonobject
														.has("republishId")) {
													// Concatenating with "" converts the element through
													// toString, giving its raw JSON text.
													republishId = ""
															+ jsonobject
																	.get("republishId");
												}
												Intent intent = new Intent();
												intent.setClass(
														XiajiaActivity.this,
														NewSellCarActivity.class);
												intent.putExtra(
														"publishCarId",
														republishId);
												intent.putExtra(
														"longEffectDes",
														longEffectDes);
												startActivity(intent);
												finish();
											}

										} else {

											// Popup or batch update: the server message is shown
											// as is, and page 1 is reloaded into a cleared
											// adapter.
											Toast.makeText(context, pageinfo,
													Toast.LENGTH_SHORT).show();
											gengxinpopup_window
													.setVisibility(View.GONE);
											adapter.clearAll();
											currPage = 1;
											getdata();
										}

									}
								});
							}
						}
					}
					@Override
					public void executeSuccess() {
						
					}
					@Override
					public void executeFailure(String message) {
						
					}
				}, false);
	}

	/**
	 *成交车辆
	 */
	private void chengjiao(String chengjiaoprice) {
		Map<String, String> params = new HashMap<String, String>();
		// Uses the tuijianid field set by bianji position 2, not a parameter, as the car to mark
		// dealt.
		params.put("id", tuijianid);
		params.put("money", chengjiaoprice);
		params.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(
				this,
				"http://www.market.example/mobile/deal.json",
				params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {
							final String pageinfo = jsonobject.get("message")
									.toString();
							if (pageinfo.equals("\"" + "success" + "\"")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "操作成功",
												Toast.LENGTH_SHORT).show();
										// Removes the dealt car from the list locally instead of
										// reloading the page.
										adapter.removecar(tuijianid);
										chengjiao_popwindow.setVisibility(View.GONE);
									}
								});
							} else {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context,
												"操作失败" + pageinfo,
												Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}
					@Override
					public void executeSuccess() {
						
					}
					@Override
					public void executeFailure(String message) {
						
					}
				}, false);
	}

	/**
	 * 删除车辆
	 */
	private void delCar(String carid) {
		Map<String, String> params = new HashMap<String, String>();
		// carid is tuijianid, either one id or the comma-joined batch.
		params.put("ids", carid);
		params.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(
				this,
				"http://www.market.example/mobile/delBatch.json",
				params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {
							final String pageinfo = jsonobject.get("message")
									.toString();
							if (pageinfo.equals("\"" + "success" + "\"")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "删除成功",
												Toast.LENGTH_SHORT).show();
										// Removal goes by tuijianid; for a batch delete that is
										// the whole comma-joined string, and matching it against
										// rows is left to XiajiaAdapter.removecar.
										adapter.removecar(tuijianid);
									}
								});
							} else {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context,
												"操作失败" + pageinfo,
												Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}
					@Override
					public void executeSuccess() {
						
					}
					@Override
					public void executeFailure(String message) {
						
					}
				}, false);
	}

	/**
	 * 获取数据
	 */
	public void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		// Without a network only setNetwork runs; no request is made, so hideRefresh is not
		// reached from this call.
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			// Filters at their defaults are left out so the server applies no bound; after
			// choosing 5-10万 the request carries beginPrice 5 and endPrice 10, while beginPrice 0
			// is sent even with no price filter.
			if (bigType != 0) {
				params.put("bigType", String.valueOf(bigType));
			}
			if (!TextUtils.isEmpty(title)) {
				params.put("title", String.valueOf(title));
			}
			if (beginPrice == null || beginPrice.equals("0")) {
				params.put("beginPrice", String.valueOf(0));
			} else {
				params.put("beginPrice", String.valueOf(beginPrice));
			}
			if (endPrice == null || endPrice.equals("1000000")) {

			} else {
				params.put("endPrice", String.valueOf(endPrice));
			}
			if (beginTime == null || beginTime.equals("1990")) {

			} else {
				params.put("beginTime", String.valueOf(beginTime));
			}
			if (endTime == null || endTime.equals("2020")) {

			} else {
				params.put("endTime", String.valueOf(endTime));
			}
			// pageSize is fixed at 25 and currPage selects which page comes back.
			params.put("currPage", String.valueOf(currPage));
			params.put("pageSize", "25");
			params.put("sale", String.valueOf(2));
			params.put("from", "app");
			CustomerHttpClient.addExtraParams(params);
			CustomerHttpClient
					.execute(
							context,
							"http://www.market.example/mobile/publishCarList.json",
							params,
							CustomerHttpClient.HttpMethod.GET,
							new CustomerHttpClient.HttpResultCallback() {
								@Override
								public void execute(String response) {
									if (!TextUtils.isEmpty(response)) {
										JsonObject jsonobject = JsonUtil
												.jsonToGoogleJsonObject(response);
										
										if (jsonobject != null) {
											// choosenum shows the total count from the page info;
											// bianji position 4 later overwrites it with the
											// checked count.
											if (jsonobject.has("page")) {
												String pageinfo = jsonobject
														.get("page").toString();
												page = (Paging) JsonUtil
														.jsonToBean(pageinfo,
																Paging.class);
												if (page != null) {
													handler.post(new Runnable() {
														@Override
														public void run() {
															choosenum.setText("共"
																	+ page.getTotal()
																	+ "辆车");
														}
													});
												}
											}
											// Stations are parsed only while stationsList is
											// empty, so the first response carrying them fills it;
											// each array element is itself parsed as a list of
											// StationModel and flattened into the field.
											if (jsonobject
													.has("stationsList")&&stationsList.size()==0) {
												JsonElement stationsEle = null;
												stationsEle = jsonobject
														.get("stationsList");
												JsonArray stationsEle1 = stationsEle
														.getAsJsonArray();
												if (stationsEle1 != null) {
													for (int i = 0; i < stationsEle1
															.size(); i++) {
														JsonElement obj = stationsEle1
																.get(i);
														List<StationModel> list = (List<StationModel>) JsonUtil
																.jsonToList(
																		obj.toString(),
																		new TypeToken<List<StationModel>>() {
																		}
																				.getType());
														for (int j = 0; j < list
																.size(); j++) {
															stationsList
																	.add(list
																			.get(j));
														}
													}
												}
												// MyAdapter builds one false flag per station when
												// constructed, so it is created only after the list
												// is filled.
												if (stationsList.size() > 0) {
													myadapter = new MyAdapter(
															BaseActivity.context);
													zhandianlistview
															.setAdapter(myadapter);
												}
											}
											if (jsonobject.has("carList")) {
												JsonElement element = jsonobject
														.get("carList");
												String carlist = element
														.toString();
												final List<CarModel> carList = (List<CarModel>) JsonUtil
														.jsonToList(
																carlist,
																new TypeToken<List<CarModel>>() {
																}.getType());
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														// The empty view shows only when both the new page
														// and the adapter are empty, so an empty load-more
														// page keeps existing rows visible.
														if ((carList != null && carList
																.size() <= 0)
																&& (adapter != null && adapter
																		.getItemCount() <= 0)) {
															car_list.setVisibility(View.GONE);
															nodata.setVisibility(View.VISIBLE);
														} else {
															car_list.setVisibility(View.VISIBLE);
															nodata.setVisibility(View.GONE);
														}
													}
												});
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														// For pull-to-refresh the page is walked backwards
														// and each car inserted at the head through
														// addCar(car, 1), so the page's first car ends on
														// top in its original order; load-more appends in
														// order.
														if (isrefresh) {
															for (int i = carList
																	.size() - 1; i >= 0; i--) {
																CarModel car = carList
																		.get(i);
																adapter.addCar(
																		car, 1);// 下拉刷新的数据
																				// 添加在列表头
															}
														} else {
															for (int i = 0; i < carList
																	.size(); i++) {
																CarModel car = carList
																		.get(i);
																adapter.addCar(car);
															}
														}
													}
												});
											}
										}
									}
								}
								@Override
								public void executeSuccess() {
									// Both outcomes end the refresh state; the response body
									// itself is handled in execute.
									hideRefresh();
								}
								@Override
								public void executeFailure(String message) {
									hideRefresh();
								}
							});
		}
	}

	/**
	 * Removes the loading animation views and hides their container, ends the pull-to-refresh
	 * state, hides the load-more footer and redraws the list, all on the UI thread.
	 */
	private void hideRefresh() {
		runOnUiThread(new Runnable() {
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
		// The flag is set at once, while the fetch of page 1 runs 100 ms later on MyHandler.
		isrefresh = true;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				getdata();
			}
		}, 100);
	}

	@Override
	public void onRecyclerLoadMore() {
		// currPage is raised inside the delayed task, so the page number changes only when the
		// fetch actually starts.
		isrefresh = false;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currPage++;
				getdata();
			}
		}, 100);
	}

	@Override
	public void bianji(int position, final String carid) {
		// Row callback from XiajiaAdapter: position is an action code 0 to 4, and codes 0 to 3
		// store carid in tuijianid before acting; for code 4, carid carries the checked count as
		// text instead of an id.
		if (position == 0) {
			// 推荐
			tuijianid = carid;
			tuijian_popwindow.setVisibility(View.VISIBLE);
		} else if (position == 1) {
			// 更新
			tuijianid = carid;
			refreshCar(tuijianid, position);
		} else if (position == 2) {
			// 设置成交
			tuijianid = carid;
			chengjiao_popwindow.setVisibility(View.VISIBLE);
		} else if (position == 3) {
			// 删除
			tuijianid = carid;
			DialogHelper.Confirm(XiajiaActivity.this, R.string.dialog_tips,
					R.string.deletecar, R.string.dialog_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							delCar(tuijianid);
						}
					}, R.string.dialog_cancle, null);
		} else if (position == 4) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					choosenum.setText("选中" + carid + "辆");
					// A non-numeric count is ignored and the previous tempchoosenum kept.
					try {
						tempchoosenum = Integer.parseInt(carid);
					} catch (Exception e) {
					}
				}
			});
		}
	}

	// -----------------------------------------------------------------------------------------------------------
	/**
	 * 处理筛选条件变化后的刷新
	 */
	class MyHandler extends Handler {
		/**
		 * Each case closes its layer, rewrites the matching filter fields and tab label, then
		 * restarts at page 1 with a cleared adapter; the sort case hands that work to
		 * getdatabypaixu.
		 */
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_PAIXU:
				String paixu = (String) msg.obj;
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);
				getdatabypaixu(paixu);
				break;
			case REFRESH_PRICE:
				String price = (String) msg.obj;
				// 不限 restores the default bounds, which getdata treats as no price limit.
				if (price.equals("不限")) {
					beginPrice = "0";
					endPrice = "1000000";
					txt_car_price.setText("价格");
					downarrow3.setVisibility(View.VISIBLE);
				} else {
					if (price.equals("3万以下")) {
						beginPrice = "0";
						endPrice = "3";
					} else if (price.equals("3-5万")) {
						beginPrice = "3";
						endPrice = "5";
					} else if (price.equals("5-10万")) {
						beginPrice = "5";
						endPrice = "10";
					} else if (price.equals("10-15万")) {
						beginPrice = "10";
						endPrice = "15";
					} else if (price.equals("15-20万")) {
						beginPrice = "15";
						endPrice = "20";
					} else if (price.equals("20-50万")) {
						beginPrice = "20";
						endPrice = "50";
					} else if (price.equals("50-100万")) {
						beginPrice = "50";
						endPrice = "100";
					} else if (price.equals("100万以上")) {
						beginPrice = "100";
						endPrice = "1000";
					} else if (price.endsWith("万以上")) {
						String priceValue = price.replaceAll("万以上", "");
						beginPrice = priceValue;
						endPrice = "1000000";
					} else if (price.endsWith("万以下")) {
						String priceValue = price.replaceAll("万以下", "");
						beginPrice = "0";
						endPrice = priceValue;
					} else if (price.endsWith("万")) {
						String priceValue = price.replaceAll("万", "");
						String[] ss = priceValue.split("-");
						// A label ending in 万 without a dash breaks out of the switch before the
						// layer is closed or any fetch starts, keeping the previous bounds.
						if (ss.length < 2)
							break;
						beginPrice = ss[0];
						endPrice = ss[1];
					}
					txt_car_price.setText(price);
					downarrow3.setVisibility(View.GONE);
				}
				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);

				// The loading indicator is shown only while its container exists.
				if (loadinglayout != null) {
					commonLoadingView.show();
				}
				currPage = 1;
				adapter.clearAll();
				getdata();
				break;
			case REFRESH_AGE:
				String age = (String) msg.obj;
				if (age.equals("全部")) {
					txt_car_age.setText("车龄");
					downarrow4.setVisibility(View.VISIBLE);
				} else {
					// Only the displayed label loses one trailing 年, e.g. "2-4年年" shows as "2-4年".
					if (age.endsWith("年年"))
						age = age.substring(0, age.length() - 1);
					txt_car_age.setText(age);
					downarrow4.setVisibility(View.GONE);
				}
				// age is reset to the raw choice so the year mapping below still sees the doubled
				// suffix.
				age = (String) msg.obj;
				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);
				if (!age.equals("全部")) {
					// Fixed labels map to year ranges, e.g. "3-5年" becomes 2011 to 2013 and "1年内"
					// becomes 2015 to 2016.
					if (age.equals("1年内")) {
						beginTime = "2015";
						endTime = "2016";
					} else if (age.equals("2年内")) {
						beginTime = "2014";
						endTime = "2016";
					} else if (age.equals("3年内")) {
						beginTime = "2013";
						endTime = "2016";
					} else if (age.equals("4年内")) {
						beginTime = "2012";
						endTime = "2016";
					} else if (age.equals("5年内")) {
						beginTime = "2011";
						endTime = "2016";
					} else if (age.equals("1-3年")) {
						beginTime = "2013";
						endTime = "2015";
					} else if (age.equals("3-5年")) {
						beginTime = "2011";
						endTime = "2013";
					} else if (age.equals("5-8年")) {
						beginTime = "2008";
						endTime = "2011";
					} else if (age.equals("8-10年")) {
						beginTime = "2006";
						endTime = "2008";
					} else if (age.equals("10年以上")) {
						beginTime = "1990";
						endTime = "2006";
					} else if (age.endsWith("年年")) {
						String s = age.substring(0, age.length() - 2);
						String[] tempyear = null;
						try {
							tempyear = s.split("-");
							beginTime = ""
									+ (2016 - Integer.parseInt(tempyear[1]));
							endTime = ""
									+ (2016 - Integer.parseInt(tempyear[0]));
						} catch (Exception e) {
						}
					} else {
						beginTime = "1990";
						endTime = "2016";
					}
				} else {
					// 全部 restores the defaults that getdata leaves out of the request.
					beginTime = "1990";
					endTime = "2020";
				}
				if (loadinglayout != null) {
					commonLoadingView.show();
				}
				currPage = 1;
				adapter.clearAll();
				getdata();
				break;
			case REFRESH_BRANDALL:
				// All brands: clears title so no title parameter is sent.
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				txt_car_brand.setText("品牌");
				title = "";
				downarrow2.setVisibility(View.VISIBLE);
				if (loadinglayout != null) {
					commonLoadingView.show();
				}
				currPage = 1;
				adapter.clearAll();
				getdata();
				break;
			case REFRESH_BRANDFRIST:
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				CarSerial carserial = (CarSerial) msg.obj;
				// A null series only closes the layer, without reloading.
				if (carserial != null) {
					txt_car_brand.setText(carserial.getTitle());
					title = carserial.getTitle();
					downarrow2.setVisibility(View.INVISIBLE);
					if (loadinglayout != null) {
						commonLoadingView.show();
					}
					currPage = 1;
					adapter.clearAll();
					getdata();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Vehicle type code for getdata; 0 means all types and is not sent.
	 */
	int bigType = 0;

	/**
	 * 根据排序获取数据
	 */
	public void getdatabypaixu(String paixu) {
		// 关闭 hides the brand, price and age layers and returns without a fetch; MyHandler has
		// already hidden the sort layer.
		if (paixu.equals("关闭")) {
			isshowbrand = false;
			brand_choose_layout.setVisibility(View.INVISIBLE);
			isshowprice = false;
			price_choose_layout.setVisibility(View.INVISIBLE);
			isshowcarage = false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
			return;
		}
		// Each type label sets bigType 1 to 10 and the tab text; 不限 or an unknown label falls back
		// to 0.
		if (paixu.equals("不限")) {
			bigType = 0;
		} else if (paixu.equals("轿车")) {
			bigType = 1;
			txt_car_type.setText("轿车");
		} else if (paixu.equals("客车")) {
			bigType = 2;
			txt_car_type.setText("客车");
		} else if (paixu.equals("货车")) {
			bigType = 3;
			txt_car_type.setText("货车");
		} else if (paixu.equals("皮卡")) {
			bigType = 4;
			txt_car_type.setText("皮卡");
		} else if (paixu.equals("摩托车")) {
			bigType = 5;
			txt_car_type.setText("摩托车");
		} else if (paixu.equals("工程车")) {
			bigType = 6;
			txt_car_type.setText("工程车");
		} else if (paixu.equals("SUV越野车")) {
			bigType = 7;
			txt_car_type.setText("SUV越野车");
		} else if (paixu.equals("跑车")) {
			bigType = 8;
			txt_car_type.setText("跑车");
		} else if (paixu.equals("商务车")) {
			bigType = 9;
			txt_car_type.setText("商务车");
		} else if (paixu.equals("面包车")) {
			bigType = 10;
			txt_car_type.setText("面包车");
		} else {
			bigType = 0;
		}
		// With no type chosen the tab shows its default label and arrow again.
		if (bigType == 0) {
			txt_car_type.setText("车型");
			downarrow1.setVisibility(View.VISIBLE);
		} else {
			downarrow1.setVisibility(View.GONE);
		}
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		currPage = 1;
		adapter.clearAll();
		getdata();
	}

	@Override
	public void doItemallbrand() {
		// The all-brands choice goes through MyHandler like every other filter.
		handler.sendEmptyMessage(REFRESH_BRANDALL);
	}

	/**
	 * The remaining ChooseListener and SellCarListener callbacks have empty bodies and do nothing
	 * on this screen.
	 */
	@Override
	public void canceldelete(final String carserial) {

	}

	@Override
	public void deleteone(String position) {

	}

	@Override
	public void addone(String position) {

	}

	@Override
	public void dpItembrand(final String brand) {
	}

	@Override
	public void dpItembrand(final String brand, String subBrand) {
	}

	/**
	 * This one-argument variant does nothing; only the three-argument overload below reacts to a
	 * series choice.
	 */
	@Override
	public void doItembrand_first(final CarSerial carserial) {

	}

	@Override
	public void doItembrand_Second(String brand) {

	}

	@Override
	public void doItembrand_finish(final String brand, final String serial,
			final String model) {
	}

	@Override
	public void doItembrand_last(String brand, String serial, String model,
			int typeId) {

	}

	@Override
	public void deletesellcar(SellCarModel sellCarModel) {
	}

	@Override
	public void deleteuser(String userId, User user) {

	}

	@Override
	public void adduser(String userId, User user) {

	}

	@Override
	public void doItemcity(SystemParam city) {

	}

	@Override
	public void doItemcity2(SystemParam shenfen, SystemParam city) {

	}

	@Override
	public void doItemcityWeizhang(WeizhangProvince shenfeng, WeizhangCity city) {

	}

	@Override
	public void doItembrand_first(CarSerial carserial, final int index,
			final List<CarSerial> source_list) {
		// The chosen series travels as msg.obj to the REFRESH_BRANDFRIST case.
		Message msg = handler.obtainMessage(REFRESH_BRANDFRIST, 1, 1,
				carserial);
		handler.sendMessage(msg);
	}

	@Override
	public void doItempaixu(String paixu) {
		// Sort, price and age choices are passed as their label text in msg.obj, which MyHandler
		// matches by string.
		Message msg = handler.obtainMessage(REFRESH_PAIXU, paixu);
		handler.sendMessage(msg);
	}

	@Override
	public void doItemprice(String price) {
		Message msg = handler.obtainMessage(REFRESH_PRICE, price);
		handler.sendMessage(msg);
	}

	@Override
	public void doItemcarage(String carage) {
		Message msg = handler.obtainMessage(REFRESH_AGE, carage);
		handler.sendMessage(msg);
	}

	/**
	 * Backs the station list in the recommend popup; selection is a position-keyed map of flags,
	 * read by quding and rewritten by clear and by each row tap.
	 */
	public class MyAdapter extends BaseAdapter {
		public Map<Integer, Boolean> isSelected;
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.isSelected = new HashMap<Integer, Boolean>();
			mInflater = LayoutInflater.from(context);

			// Every station index starts unchecked.
			for (int i = 0; i < stationsList.size(); i++) {
				isSelected.put(i, false);
			}
		}

		@SuppressLint("UseSparseArrays")
		public void clear() {
			// Resets every entry to false but keeps the entries; the names and cost text in the
			// popup are not recalculated here.
			for (int i = 0; i < isSelected.size(); i++) {
				isSelected.put(Integer.valueOf(i), Boolean.valueOf(false));
			}
		}

		public Map<Integer, Boolean> getisselceted() {
			return isSelected;
		}

		/**
		 * Row count follows stationsList directly.
		 */
		public int getCount() {
			return stationsList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Holder reuse: a recycled row keeps its holder in the tag, so only text, check state,
			// colour and click handler are rebound.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.spinner_item_tuijian,
						null);
				holder.waichenglayout = ((RelativeLayout) convertView
						.findViewById(R.id.waichenglayout));
				holder.title = ((TextView) convertView
						.findViewById(R.id.tuijianzhandian));
				holder.cBox = ((CheckBox) convertView
						.findViewById(R.id.tuijiancheckbox));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The checkbox itself ignores taps; the whole row toggles the flag, so checkbox and
			// map stay in step.
			holder.cBox.setClickable(false);
			holder.title.setText(stationsList.get(position).getName());
			holder.cBox.setChecked(isSelected.get(position));

			if (isSelected.get(position)) {
				holder.title.setTextColor(getResources().getColor(
						R.color.hxye));
			} else {
				holder.title.setTextColor(getResources().getColor(
						R.color.drakblack));
			}
			holder.waichenglayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips this station's flag, then refreshes the summary and redraws so the
					// checkbox and colour follow.
					if (isSelected.get(position)) {
						isSelected.put(position, Boolean.valueOf(false));
					} else {
						isSelected.put(position, Boolean.valueOf(true));
					}
					setnotice();
					notifyDataSetChanged();
				}
			});
			return convertView;
		}

		private void setnotice() {
			String temp = "";
			int tempnum = 0;
			// Lists the checked station names and counts them for the cost line.
			for (int i = 0; i < stationsList.size(); i++) {
				if (isSelected.get(i)) {
					temp = temp + stationsList.get(i).getName() + "  ";
					tempnum++;
				}
			}
			zhandianvalue.setText(temp);
			// Cost is 10 coins per station, times the checked car count when one is set: 2
			// stations and 3 cars give 60, while a single car with 2 stations gives 20.
			if (tempchoosenum != 0) {
				huabizhi.setText("本次推荐将花费" + (tempnum * 10 * tempchoosenum)
						+ "个华币");
			} else {
				huabizhi.setText("本次推荐将花费" + (tempnum * 10) + "个华币");
			}
		}

		/**
		 * Caches the row's views; waichenglayout carries the click handler.
		 */
		public final class ViewHolder {
			public CheckBox cBox;
			private RelativeLayout waichenglayout;
			public TextView title;
		}
	}
}
