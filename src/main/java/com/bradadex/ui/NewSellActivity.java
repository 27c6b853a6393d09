/*
 * Runs a seller dashboard screen. onCreate inflates the layout and initview wires each clickable
 * region to this activity and sets up a line chart. Every onResume calls getdata, which sends a
 * GET request carrying the stored app mobile and token. The callback copies response fields into
 * activity fields and posts view work through runOnUiThread or handler. On a success message it
 * runs setvalues and then setviewdata, which fill the text views and build the chart. onClick
 * routes taps to other screens using the parsed state, such as store, companyverify, jump,
 * publishDes and prizeUrl, and most branches record a census code before navigating.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CountInfo;
import com.bradadex.model.Manger;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.mine.CompanyAuthenticateActivity;
import com.bradadex.util.DataInfoDialogView;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnClickListener so that every region registered in initview reports to the one
 * onClick switch, which dispatches on the view id.
 */
public class NewSellActivity extends BaseActivity2 implements View.OnClickListener {

	private SimpleDraweeView companytouxiang;
	private TextView companyname;
	private ImageView companyicon;

	TextView publishdialogtext;

	private TextView tv_huabi_total, tv_huabi_oprate, tv_huabi_des;

	RelativeLayout lijikaitonglayouttaocan;
	RelativeLayout renzhengzhanghaolayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before initview, because initview finds each view by id in this
		// layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newshangjiazhongxinlayout);
		BradaDexApplication.add(this);
		initview();
	}

	private RelativeLayout fanhuilayout, describelayout;
	private RelativeLayout companyinfolayout, fabucheliang;
	private RelativeLayout xiansuolayout, xinxiansuolayout;
	private TextView kaitongstate;
	private ImageView label_lottery;

	private RelativeLayout zaishouchelianglayout, yishouchelianglayout;
	private RelativeLayout pifachelianglayout, xiajialayout;
	private RelativeLayout mianfeikucunlayout;
	private RelativeLayout weilianxilayout, weiwanjielayout;

	private RelativeLayout mendianlayout;

	private RelativeLayout cheliangtuijianlayout, cheyuanliulanglayout, taocanlayout;
	private RelativeLayout yuangongguanlilayout, tuiguangzhongxinlayout, loginhxlayout, gongsitaocanlayout;
	private TextView kefubiaoti;

	private RelativeLayout calllayout;
	private RelativeLayout kefudialog;
	private ImageView logistics_close2;
	RelativeLayout publishcardialogmengban;
	ImageView logistics_close;
	ImageView logistics_close1;
	RelativeLayout jixufachelayout;
	RelativeLayout lijikaitonglayout;
	private TextView xinxiansuovalue;
	private TextView weilianxivalue;
	private TextView weiwanjievalue;
	private TextView tuijian_text;
	RelativeLayout bingcompanydialog;

	private LinearLayout loadinglayout;
	private CommonLoadingView1 commonLoadingView;

	/**
	 * Null when the last successful response had no manager key. The call button checks it before
	 * dialing, and the service dialog heading uses its real name.
	 */
	private Manger manager;

	private RelativeLayout kefucalllayout;

	DataInfoDialogView mv;

	private String state = "";
	/**
	 * True when the raw store text is non-empty and is not the literal text null. Together with
	 * isjihuo it chooses where a tap on the store row leads.
	 */
	private boolean iskaitong = false;
	/**
	 * Set from the oname field of the store object. It keeps its previous value when store parses
	 * as an object but has no oname key.
	 */
	private boolean isjihuo = false;
	/**
	 * Shown in the store row until a response supplies storeDes.
	 */
	private String storeDes = "未开通";
	private String store = "";
	private String prizeUrl = "";
	private String stockDes = "";
	/**
	 * A server-chosen code that selects the promotion type passed to the ad screen. It defaults to
	 * 1, so a response without the key behaves like 1.
	 */
	private String jump = "1";
	private LineChart mLineChart;
	/**
	 * Chart labels and points. setviewdata fills them and builds the chart only while yValue1 is
	 * empty.
	 */
	ArrayList<String> xValues = new ArrayList<String>();
	ArrayList<Entry> yValue1 = new ArrayList<Entry>();
	/**
	 * Comma-separated label and value lists copied from the response. setviewdata splits them and
	 * pairs them by index.
	 */
	private String xData;
	private String yData;
	/**
	 * False until setvalues completes its first full pass. While it is false, getdata shows the
	 * loading overlay, so refreshes on later resumes happen without it.
	 */
	private boolean isinit = false;
	private String newClue = "0";//新线索
	private String unrelated = "0";//未撩车源
	private String unfinished = "0";//未完结车源
	private String publishDes = "";//发布故障信息
	private String companyurl = "";//url

	private TextView zaishouvalue, yishouvalue, pifavalue, xiajiavalue;

	/**
	 * Set to null when a success response lacks countInfo. setvalues then shows dashes, and the
	 * list taps send an on-sale count of 0.
	 */
	private CountInfo countinfo = new CountInfo();

	/**
	 * Set to null when a success response lacks user. setvalues then falls back to placeholder
	 * texts, and the on-sale tap sends an empty share text.
	 */
	private MyUserInfo myUserInfo = new MyUserInfo();

	private TextView mendianvalue;// 门店状态

	private TextView xinyuzhi, tv_company_renzheng;

	/**
	 * Holds the raw JSON text with its quotes left in place, unlike most fields. The comparisons
	 * with -1, 0, 1 and 2 therefore match a numeric JSON value. Empty and literal null are
	 * normalised to an empty string.
	 */
	private String companyverify = "";
	private TextView kucun_text;

	/**
	 * Parsed from the same user JSON as myUserInfo. It is passed as a serializable extra when the
	 * store screen opens.
	 */
	public UserModel usermodel = new UserModel();

	private String clueDes;
	private LinearLayout ll_notice;
	private TextView tv_notice_des;

	private void initview() {

		// Looks up each view and registers this activity as the click listener where one is
		// needed. The loading layout is made visible at once, so the animation shows until the
		// first response hides it.
		ll_notice = findViewById(R.id.ll_notice);
		tv_notice_des = findViewById(R.id.tv_notice_des);

		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		loadinglayout.setVisibility(View.VISIBLE);
		// Wraps loadinglayout with the frame animation and a loading caption. getdata shows it
		// through commonLoadingView.show().
		commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");

		publishdialogtext = (TextView) findViewById(R.id.publishdialogtext);

		publishcardialogmengban = (RelativeLayout) findViewById(R.id.publishcardialogmengban);
		publishcardialogmengban.setOnClickListener(this);

		lijikaitonglayout = (RelativeLayout) findViewById(R.id.lijikaitonglayout);
		lijikaitonglayout.setOnClickListener(this);

		jixufachelayout = (RelativeLayout) findViewById(R.id.jixufachelayout);
		jixufachelayout.setOnClickListener(this);

		logistics_close = (ImageView) findViewById(R.id.logistics_close);
		logistics_close.setOnClickListener(this);

		kefudialog = (RelativeLayout) findViewById(R.id.kefudialog);
		kefudialog.setOnClickListener(this);

		kefubiaoti = (TextView) findViewById(R.id.kefubiaoti);

		calllayout = (RelativeLayout) findViewById(R.id.calllayout);
		calllayout.setOnClickListener(this);

		logistics_close2 = (ImageView) findViewById(R.id.logistics_close2);
		logistics_close2.setOnClickListener(this);

		bingcompanydialog = (RelativeLayout) findViewById(R.id.bingcompanydialog);
		bingcompanydialog.setOnClickListener(this);

		lijikaitonglayouttaocan = (RelativeLayout) findViewById(R.id.lijikaitonglayouttaocan);
		lijikaitonglayouttaocan.setOnClickListener(this);
		renzhengzhanghaolayout = (RelativeLayout) findViewById(R.id.renzhengzhanghaolayout);
		renzhengzhanghaolayout.setOnClickListener(this);

		logistics_close1 = (ImageView) findViewById(R.id.logistics_close1);
		logistics_close1.setOnClickListener(this);

		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);

		kefucalllayout = (RelativeLayout) findViewById(R.id.kefucalllayout);
		kefucalllayout.setOnClickListener(this);

		companyinfolayout = (RelativeLayout) findViewById(R.id.companyinfolayout);
		companyinfolayout.setOnClickListener(this);

		companytouxiang = (SimpleDraweeView) findViewById(R.id.companytouxiang);
		companyname = (TextView) findViewById(R.id.companyname);
		tv_company_renzheng = (TextView) findViewById(R.id.tv_company_renzheng);
		xinyuzhi = (TextView) findViewById(R.id.xinyuzhi);

		describelayout = (RelativeLayout) findViewById(R.id.describelayout);
		describelayout.setOnClickListener(this);

		mendianlayout = (RelativeLayout) findViewById(R.id.mendianlayout);
		mendianlayout.setOnClickListener(this);
		mendianvalue = (TextView) findViewById(R.id.mendianvalue);

		gongsitaocanlayout = (RelativeLayout) findViewById(R.id.gongsitaocanlayout);
		gongsitaocanlayout.setOnClickListener(this);
		kaitongstate = (TextView) findViewById(R.id.kaitongstate);
		label_lottery = (ImageView) findViewById(R.id.label_lottery);
		companyicon = (ImageView) findViewById(R.id.companyicon);

		fabucheliang = (RelativeLayout) findViewById(R.id.fabucheliang);
		fabucheliang.setOnClickListener(this);
		zaishouchelianglayout = (RelativeLayout) findViewById(R.id.zaishouchelianglayout);
		zaishouchelianglayout.setOnClickListener(this);
		zaishouvalue = (TextView) findViewById(R.id.zaishouvalue);

		yishouchelianglayout = (RelativeLayout) findViewById(R.id.yishouchelianglayout);
		yishouchelianglayout.setOnClickListener(this);
		yishouvalue = (TextView) findViewById(R.id.yishouvalue);

		pifachelianglayout = (RelativeLayout) findViewById(R.id.pifachelianglayout);
		pifachelianglayout.setOnClickListener(this);
		pifavalue = (TextView) findViewById(R.id.pifavalue);

		xiajialayout = (RelativeLayout) findViewById(R.id.xiajialayout);
		xiajialayout.setOnClickListener(this);
		xiajiavalue = (TextView) findViewById(R.id.xiajiavalue);

		mianfeikucunlayout = (RelativeLayout) findViewById(R.id.mianfeikucunlayout);
		mianfeikucunlayout.setOnClickListener(this);
		kucun_text = (TextView) findViewById(R.id.kucun_text);

		xiansuolayout = (RelativeLayout) findViewById(R.id.xiansuolayout);
		xiansuolayout.setOnClickListener(this);

		xinxiansuolayout = (RelativeLayout) findViewById(R.id.xinxiansuolayout);
		xinxiansuolayout.setOnClickListener(this);
		xinxiansuovalue = (TextView) findViewById(R.id.xinxiansuovalue);

		weilianxilayout = (RelativeLayout) findViewById(R.id.weilianxilayout);
		weilianxilayout.setOnClickListener(this);
		weilianxivalue = (TextView) findViewById(R.id.weilianxivalue);

		weiwanjielayout = (RelativeLayout) findViewById(R.id.weiwanjielayout);
		weiwanjielayout.setOnClickListener(this);
		weiwanjievalue = (TextView) findViewById(R.id.weiwanjievalue);

		cheliangtuijianlayout = (RelativeLayout) findViewById(R.id.cheliangtuijianlayout);
		tuijian_text = (TextView) findViewById(R.id.tuijian_text);
		cheliangtuijianlayout.setOnClickListener(this);
		// This row opens the data centre. The chart inside it has its own listener, set just
		// below.
		cheyuanliulanglayout = (RelativeLayout) findViewById(R.id.cheyuanliulanglayout);//查询次数
		mLineChart = (LineChart) findViewById(R.id.lineChart);
		// Selecting a point does nothing. onNothingSelected fires when the chart's highlight is
		// cleared; it records census 427 and opens the promotion centre with from set to 427.
		mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, Highlight h) {
			}

			@Override
			public void onNothingSelected() {
				BaseActivity2.census(427);
				Intent intent = new Intent(NewSellActivity.this, TuiGuangZhongXSinActivity.class);
				intent.putExtra("from", "427");
				startActivity(intent);
			}
		});
		cheyuanliulanglayout.setOnClickListener(this);
		taocanlayout = (RelativeLayout) findViewById(R.id.taocanlayout);// 套餐
		taocanlayout.setOnClickListener(this);
		yuangongguanlilayout = (RelativeLayout) findViewById(R.id.yuangongguanlilayout);// 员工管理
		yuangongguanlilayout.setOnClickListener(this);
		tuiguangzhongxinlayout = (RelativeLayout) findViewById(R.id.tuiguangzhongxinlayout);// 推广中心
		tuiguangzhongxinlayout.setOnClickListener(this);
		loginhxlayout = (RelativeLayout) findViewById(R.id.loginhxlayout);// 关联账号
		loginhxlayout.setOnClickListener(this);

		tv_huabi_total = (TextView) findViewById(R.id.tv_huabi_total);
		tv_huabi_des = (TextView) findViewById(R.id.tv_huabi_des);
		tv_huabi_oprate = (TextView) findViewById(R.id.tv_huabi_oprate);
		tv_huabi_oprate.setOnClickListener(this);

		// Chart setup sits in its own try, so a failure here leaves the rest of the screen usable.
		// The no-data text shows a loading message until setviewdata gives the chart data.
		try {

			mLineChart.getDescription().setEnabled(false);
			mLineChart.setTouchEnabled(true);
			mLineChart.setNoDataText("加载中...");
			mLineChart.setNoDataTextColor(Color.parseColor("#333333"));
			// enable scaling and dragging
			mLineChart.setDragEnabled(true);
			mLineChart.setScaleEnabled(true);
			mLineChart.setPinchZoom(false);

			// The marker draws a popup for the touched entry. Its text comes from the
			// entry-to-text map that setviewdata hands over through setDatas.
			mv = new DataInfoDialogView(this, R.layout.custom_marker_viewinfo);
			mv.setChartView(mLineChart); // For bounds control
			mLineChart.setMarker(mv); // Set the marker to the chart

			mLineChart.setDrawBorders(false);

			// Maps an axis position to a label from xValues by its integer part, modulo the label
			// count. For example, with 7 labels position 8 shows label 1.
			ValueFormatter formatter = new ValueFormatter() {

				@Override
				public String getFormattedValue(float value, AxisBase axis) {
					return xValues.get((int) value % xValues.size());
				}
			};
			XAxis xAxis = mLineChart.getXAxis();
			xAxis.setDrawLabels(true);
			xAxis.setDrawGridLines(false);
			// Granularity 1 keeps the axis positions at whole numbers, so each one maps to a
			// single label index.
			xAxis.setGranularity(1f);
			xAxis.setValueFormatter(formatter);
			xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
			xAxis.setTextColor(Color.parseColor("#333333"));
			xAxis.setAvoidFirstLastClipping(true);

			YAxis leftAxis = mLineChart.getAxisLeft();
			// Fixes the bottom of the value axis at zero, so the view counts are drawn from a zero
			// baseline.
			leftAxis.setAxisMinimum(0f);
			leftAxis.setDrawAxisLine(false);
			leftAxis.setDrawZeroLine(false);
			leftAxis.setTextColor(Color.parseColor("#999999"));
			leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
			leftAxis.setDrawLimitLinesBehindData(true);

			mLineChart.getAxisRight().setEnabled(false);

			mLineChart.getLegend().setEnabled(false);

			// Runs the reveal animation once at setup, before any data arrives.
			mLineChart.animateXY(2000, 2000);
		} catch (Exception e) {
		}

	}

	@Override
	protected void onResume() {
		// Reloads on every return to this screen, so counts and status reflect changes made in the
		// screens opened from here.
		super.onResume();
		getdata();
	}

	private void getdata() {
		try {
			// Shows the loading overlay only before the first complete fill, which isinit tracks.
			if (!isinit && loadinglayout != null) {
				commonLoadingView.show();
			}

			Map<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("appmobile", BradaDexApplication.appmobile);
			requestParams.put("apptoken", BradaDexApplication.apptoken);

			CustomerHttpClient.execute(NewSellActivity.this, HxServiceUrl.GETAPPUSERINFO, requestParams, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

				@Override
				public void execute(String string) {
					// When the body is not a JSON object this returns null, and the response is
					// skipped entirely.
					final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(string);
					if (jsonobject != null) {

						if (jsonobject.has("state")) {
							// Each field is read as JSON text and all double quotes are removed. A
							// string value "abc" becomes abc, a number stays as it is, and quotes
							// inside the value are dropped as well.
							state = ("" + jsonobject.get("state")).replaceAll("\"", "");
						}

						// A non-empty prizeUrl shows the lottery badge, and the company package
						// tap uses it to open the lottery page. When the key is absent the badge
						// is hidden, but prizeUrl keeps its previous value.
						if (jsonobject.has("prizeUrl")) {
							prizeUrl = "" + jsonobject.get("prizeUrl");
							prizeUrl = prizeUrl.replaceAll("\"", "");
							if (!TextUtils.isEmpty(prizeUrl)) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										label_lottery.setVisibility(View.VISIBLE);
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										label_lottery.setVisibility(View.GONE);
									}
								});
							}
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									label_lottery.setVisibility(View.GONE);
								}
							});
						}

						// A non-empty openVip shows the not-opened text and hides the vip icon.
						// vipLevel is read only when the openVip key is absent altogether.
						if (jsonobject.has("openVip")) {
							String openVip = "" + jsonobject.get("openVip");
							openVip = openVip.replaceAll("\"", "");
							if (!TextUtils.isEmpty(openVip)) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										kaitongstate.setVisibility(View.VISIBLE);
										companyicon.setVisibility(View.GONE);
										kaitongstate.setText("未开通");
									}
								});
							}
						} else {
							if (jsonobject.has("vipLevel")) {
								String vipLevel = "" + jsonobject.get("vipLevel");
								vipLevel = vipLevel.replaceAll("\"", "");
								if (!TextUtils.isEmpty(vipLevel)) {
									// 车行如果在头像上面显示vip，则隐藏“未开通”三个字
									final String finalVipLevel = vipLevel;
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											kaitongstate.setVisibility(View.GONE);
											kaitongstate.setText("");
											companyicon.setVisibility(View.VISIBLE);
											// Levels 1 to 9 each pick their own icon. Any other
											// value leaves the icon visible with whatever image it
											// already had.
											if ("1".equals(finalVipLevel)) {
												companyicon.setImageResource(R.drawable.company_vip1_icon);
											} else if ("2".equals(finalVipLevel)) {
												companyicon.setImageResource(R.drawable.company_vip2_icon);
											} else if ("3".equals(finalVipLevel)) {
												companyicon.setImageResource(R.drawable.company_vip3_icon);
											} else if ("4".equals(finalVipLevel)) {
												companyicon.setImageResource(R.drawable.company_vip4_icon);
											} else if ("5".equals(finalVipLevel)) {
												companyicon.setImageResource(R.drawable.company_vip5_icon);
											} else if ("6".equals(finalVipLevel)) {
												companyicon.setImageResource(R.drawable.company_vip6_icon);
											} else if ("7".equals(finalVipLevel)) {
												companyicon.setImageResource(R.drawable.company_vip7_icon);
											} else if ("8".equals(finalVipLevel)) {
												companyicon.setImageResource(R.drawable.company_vip8_icon);
											} else if ("9".equals(finalVipLevel)) {
												companyicon.setImageResource(R.drawable.company_vip9_icon);
											}
										}
									});
								}
							}
						}
						// These are stored only. setviewdata reads them after the success branch
						// below.
						if (jsonobject.has("xData")) {
							xData = ("" + jsonobject.get("xData")).replaceAll("\"", "");
						}
						if (jsonobject.has("yData")) {
							yData = ("" + jsonobject.get("yData")).replaceAll("\"", "");
						}
						if (jsonobject.has("newClue")) {
							newClue = ("" + jsonobject.get("newClue")).replaceAll("\"", "");
						}
						if (jsonobject.has("unrelated")) {
							unrelated = ("" + jsonobject.get("unrelated")).replaceAll("\"", "");
						}
						if (jsonobject.has("unfinished")) {
							unfinished = ("" + jsonobject.get("unfinished")).replaceAll("\"", "");
						}
						// A non-empty publishDes makes the publish tap open a dialog that shows
						// this text, instead of going straight to the publish screen. It is
						// cleared when the key is absent.
						if (jsonobject.has("publishDes")) {
							publishDes = ("" + jsonobject.get("publishDes")).replaceAll("\"", "");
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									publishdialogtext.setText("" + publishDes);
								}
							});

						} else {
							publishDes = "";
						}
						if (jsonobject.has("message")) {
							// The full update runs only when message equals the JSON string
							// success. Without it, the fields parsed above are still updated but
							// setvalues and setviewdata do not run.
							if (jsonobject.get("message").toString().equals("\"success\"")) {

								handler.post(new Runnable() {
									@Override
									public void run() {
										if (loadinglayout != null) {
											loadinglayout.removeAllViews();
											loadinglayout.setVisibility(View.GONE);
										}
									}
								});
								if (jsonobject.has("url")) {
									companyurl = ("" + jsonobject.get("url")).replaceAll("\"", "");
								}
								if (jsonobject.has("stockDes")) {
									stockDes = ("" + jsonobject.get("stockDes")).replaceAll("\"", "");
								}

								if (jsonobject.has("clueDes")) {
									clueDes = ("" + jsonobject.get("clueDes")).replaceAll("\"", "");
								}
								if (jsonobject.has("jump")) {
									jump = ("" + jsonobject.get("jump")).replaceAll("\"", "");
								}
								if (jsonobject.has("countInfo")) {
									String countinfo2 = "" + jsonobject.get("countInfo");
									// The countInfo object is converted back to JSON text and
									// mapped onto CountInfo, which carries the four list counts.
									countinfo = (CountInfo) JsonUtil.jsonToBean(countinfo2, CountInfo.class);
								} else {
									countinfo = null;
								}
								if (jsonobject.has("user")) {
									String user = "" + jsonobject.get("user").toString();
									// The same user JSON is parsed twice: into MyUserInfo for
									// display and into UserModel for the store screen. A UserModel
									// failure is swallowed, so usermodel keeps its previous value.
									myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(user, MyUserInfo.class);
									try {
										usermodel = (UserModel) JsonUtil.jsonToBean(user, new TypeToken<UserModel>() {
										}.getType());
									} catch (Exception e) {
									}
								} else {
									myUserInfo = null;
								}
								if (jsonobject.has("manager")) {
									String user = "" + jsonobject.get("manager").toString();
									manager = (Manger) JsonUtil.jsonToBean(user, Manger.class);

									handler.post(new Runnable() {
										@Override
										public void run() {
											// Fills the heading of the customer service dialog
											// with the manager's real name.
											kefubiaoti.setText("您好,我是您的专属客服:" + manager.getRealName());
										}
									});

								} else {
									manager = null;
								}

								if (jsonobject.has("companyverify")) {
									companyverify = "" + jsonobject.get("companyverify");

								} else {
									companyverify = "";
								}
								// Normalises both the empty case and the literal null text to
								// empty, so the later checks only need TextUtils.isEmpty.
								if (TextUtils.isEmpty(companyverify) || "null".equals(companyverify)) {
									companyverify = "";
								}

								if (jsonobject.has("store")) {
									store = "" + jsonobject.get("store");
									// Any non-empty store text other than null counts as opened.
									// For example, {} sets iskaitong true.
									if (!TextUtils.isEmpty(store) && !"null".equals(store)) {

										iskaitong = true;
									} else {
										iskaitong = false;
									}

									// The store text is parsed again as an object. Only the
									// presence of a non-null oname decides whether the store
									// counts as activated.
									JsonObject jsonobject2 = JsonUtil.jsonToGoogleJsonObject(store);
									if (jsonobject2 != null) {
										if (jsonobject2.has("oname")) {
											String oname = "" + jsonobject2.get("oname");
											if (!TextUtils.isEmpty(oname) && !"null".equals(oname)) {

												isjihuo = true;
											} else {
												isjihuo = false;
											}
										}
									}
								} else {
									iskaitong = false;

								}

								if (jsonobject.has("storeDes")) {
									storeDes = ("" + jsonobject.get("storeDes")).replaceAll("\"", "");
								}
								// Runs setvalues before setviewdata on the UI thread, after all
								// fields of this response have been assigned.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										setvalues();
										setviewdata();
									}
								});

							}

							// The notice strip is updated whenever a message key exists, whether
							// or not it reads success. It is hidden when dailymap or its des is
							// missing, null or empty.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (jsonobject.has("dailymap") && jsonobject.get("dailymap").isJsonObject()) {
										JsonObject dailymapobj = jsonobject.getAsJsonObject("dailymap");
										if (dailymapobj.has("des") && dailymapobj.get("des").isJsonPrimitive() && !TextUtils.isEmpty(dailymapobj.get("des").getAsString())) {
											ll_notice.setVisibility(View.VISIBLE);
											tv_notice_des.setText(dailymapobj.get("des").getAsString());
										} else {
											ll_notice.setVisibility(View.GONE);
										}
									} else {
										ll_notice.setVisibility(View.GONE);
									}
								}
							});

						}
					}
				}

				@Override
				public void executeSuccess() {
					// Both this callback and executeFailure hide the overlay. A failed request
					// therefore leaves the previously shown values in place.
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (loadinglayout != null) {
								loadinglayout.removeAllViews();
								loadinglayout.setVisibility(View.GONE);
							}
						}
					});
				}

				@Override
				public void executeFailure(String error) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (loadinglayout != null) {
								loadinglayout.removeAllViews();
								loadinglayout.setVisibility(View.GONE);
							}
						}
					});
				}
			});
		} catch (Exception e) {
		}

	}

	private void setvalues() {
		try {

			// setvalues fills the header, coin and count views from the fields parsed in getdata.
			// An exception in this first block returns early, which skips the counts and leaves
			// isinit unchanged.
			if (myUserInfo != null) {
				String headPic = myUserInfo.getHeadPic();
				if (!TextUtils.isEmpty(headPic)) {
					Uri imageuri = Uri.parse(headPic);
					companytouxiang.setImageURI(imageuri);
				}
				String companyName = myUserInfo.getCompanyName();
				if (!TextUtils.isEmpty(companyName)) {
					companyname.setText(companyName);
				} else {
					companyname.setText("暂未填写公司名称");
				}
				int creditValue = myUserInfo.getCreditValue();
				xinyuzhi.setText("信誉值: " + creditValue);
				// Maps the verification code to a label: empty is not yet certified, and -1, 0, 1
				// and 2 each get their own text. Any other value leaves the previous text.
				if (TextUtils.isEmpty(companyverify)) {
					tv_company_renzheng.setText("尚未认证");
				} else {
					if (companyverify.equals("-1")) {
						tv_company_renzheng.setText("认证失败");
					} else if (companyverify.equals("0")) {
						tv_company_renzheng.setText("审核中");
					} else if (companyverify.equals("1")) {
						tv_company_renzheng.setText("认证车商");
					} else if (companyverify.equals("2")) {
						tv_company_renzheng.setText("待审核");
					}
				}

				// The displayed total is money plus tcMoney when tcMoney is non-zero. For example,
				// money 100 with tcMoney 20.5 shows 120.5, and the description names 20.5 with an
				// expiry date taken from tcTime.
				float money = myUserInfo.getMoney();
				StringBuffer sb = new StringBuffer();
				// a malformed gifted amount or date still lets the totals below be shown
				try {
					String tcMoney = myUserInfo.getTcMoney();
					// Only these literal forms count as zero, so a value such as 0.000 goes
					// through the parsing branch instead.
					if (TextUtils.isEmpty(myUserInfo.getTcMoney()) || "0".equals(myUserInfo.getTcMoney()) || "0.0".equals(myUserInfo.getTcMoney()) || "0.00".equals(myUserInfo.getTcMoney())) {
						sb.append("其中赠送华币：" + 0);
						// An mTime of 0 means no expiry date is appended. The description row is
						// hidden only when money is 0.
						if (myUserInfo.getmTime() != 0) {
							Date dateYMD = new Date(myUserInfo.getmTime());
							SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
							sb.append("  |  " + sdf2.format(dateYMD) + "到期华币：" + myUserInfo.getMoney());
						}
						if (money == 0) {
							tv_huabi_des.setVisibility(View.GONE);
						} else {
							tv_huabi_des.setVisibility(View.VISIBLE);
						}
					} else {
						// Float.parseFloat and Long.parseLong can throw here. The catch below
						// keeps whatever the buffer and total held at that point.
						money += Float.parseFloat(tcMoney);
						sb.append("其中赠送华币：" + tcMoney);
						// tcTime is read as a millisecond timestamp string and formatted as
						// year-month-day in the default time zone.
						Date dateYMD = new Date(Long.parseLong(myUserInfo.getTcTime()));
						SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
						sb.append("  |  " + sdf2.format(dateYMD) + "到期华币：" + tcMoney);
					}
				} catch (Exception e) {
				}
				tv_huabi_des.setText(sb.toString());
				tv_huabi_total.setText("" + money);
				// onClick compares this exact button text to choose between recharge and use, so
				// the two strings must stay identical.
				if (money == 0) {
					tv_huabi_oprate.setText("立即充值");
				} else {
					tv_huabi_oprate.setText("立即使用");
				}
				mendianvalue.setText("网上门店：" + storeDes);
				xinxiansuovalue.setText(newClue + "");
				weilianxivalue.setText(unrelated + "");
				weiwanjievalue.setText(unfinished + "");
				// An empty stockDes hides the free stock row; otherwise the row shows the text.
				if (TextUtils.isEmpty(stockDes)) {
					mianfeikucunlayout.setVisibility(View.GONE);
				} else {
					kucun_text.setText(stockDes + "");
					mianfeikucunlayout.setVisibility(View.VISIBLE);
				}
				// An empty clueDes hides the promotion row, which is also the row onClick routes
				// by jump.
				if (TextUtils.isEmpty(clueDes)) {
					cheliangtuijianlayout.setVisibility(View.GONE);
				} else {
					tuijian_text.setText(clueDes + "");
					cheliangtuijianlayout.setVisibility(View.VISIBLE);
				}
			} else {
				// Placeholder texts are used when the response had no user object.
				tv_huabi_total.setText("");
				xinyuzhi.setText("信誉值: --");
				mendianvalue.setText("网上门店: 未开通");
				tv_company_renzheng.setText("尚未认证");
			}
		} catch (Exception e) {
			return;
		}
		try {
			if (countinfo != null) {
				int forsaleCount = countinfo.getForsaleCount();
				zaishouvalue.setText(forsaleCount + "");
				int carDealCount = countinfo.getCarDealCount();
				yishouvalue.setText(carDealCount + "");
				int carPfCount = countinfo.getCarPfCount();
				pifavalue.setText(carPfCount + "");
				int soldoutCount = countinfo.getSoldoutCount();
				xiajiavalue.setText(soldoutCount + "");

			} else {
				zaishouvalue.setText("--");
				yishouvalue.setText("--");
				pifavalue.setText("--");
				xiajiavalue.setText("--");
			}
			// Marks the first fill as done, so later getdata calls skip the loading overlay.
			if (!isinit) {
				isinit = isinit ? false : true;
			}

		} catch (Exception e) {
		}
	}

	private void setviewdata() {
		// The chart is built only once: it needs a non-empty yData and an empty yValue1.
		if (!TextUtils.isEmpty(yData)) {
			if (yValue1.size() <= 0) {
				HashMap<Entry, String> datas = new HashMap<Entry, String>();
				if (!TextUtils.isEmpty(xData)) {

					float f = 0f;
					// Labels and values are paired by index. For example, xData a,b,c with yData
					// 5,8,2 gives entries (0,5), (1,8) and (2,2) with labels a, b and c.
					String[] xDatas = xData.split(",");
					String[] yDatas = yData.split(",");
					for (int i = 0; i < xDatas.length; i++) {
						try {
							// The first empty label ends the loop. A value that fails to parse, or
							// a yData shorter than xData, returns without giving the chart data.
							if (TextUtils.isEmpty(xDatas[i])) {
								break;
							}
							xValues.add(xDatas[i]);
							f = Float.parseFloat(yDatas[i]);
							Entry entry = new Entry(i, f);
							yValue1.add(entry);
							datas.put(entry, "车辆总浏览量: " + f);
						} catch (Exception e) {
							return;
						}
					}
				}

				// Hands the marker its entry-to-text map so that a touched point shows its view
				// total.
				mv.setDatas(datas);

				// create a dataset and give it a type

				LineDataSet set1 = new LineDataSet(yValue1, "");
				set1.setDrawIcons(true);

				set1.setDrawValues(false);
				set1.setColor(Color.parseColor("#ff6600"));
				set1.setCircleColor(Color.parseColor("#ff6600"));

				// line thickness and point size
				set1.setLineWidth(1f);
				set1.setCircleRadius(5f);

				// Cubic Bezier mode smooths the line between points. The circles still mark the
				// actual values.
				set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
				set1.setColor(Color.parseColor("#ff6600"));

				set1.setHighlightEnabled(true);
				set1.setDrawCircleHole(false);
				set1.setValueTextSize(9f);
				set1.setFormSize(0f);

				ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
				dataSets.add(set1); // add the datasets

				// create a data object with the datasets
				LineData data = new LineData(dataSets);

				// set data
				mLineChart.setData(data);
			}
		}
	}

	/**
	 * Formats a millisecond timestamp as month-day in the default time zone and locale. Any
	 * exception yields an empty string.
	 */
	public String getstrTime1(long time) {
		try {
			Date date = new Date(time);
			SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
			String strDateFormate = formatter.format(date);
			return strDateFormate;
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public void onClick(View v) {
		// Each case handles one registered view id. Most of them record a census code first and
		// then start a screen or toggle an overlay.
		switch (v.getId()) {
			case R.id.fanhuilayout:
				finish();
				break;
			case R.id.cheyuanliulanglayout://查询次数
				census(426);
				startActivity(new Intent(NewSellActivity.this, DataCentreActivity.class));
				break;
			case R.id.zaishouchelianglayout://在售
				census(416);
				// Builds the share text from the company name, address, the app mobile as hotline,
				// a store link and the signature. When no company url was sent, the link is built
				// from the service domain, the user id and the app mobile.
				String fenxiangmiaosu = "";
				if (myUserInfo != null) {
					String companyName = myUserInfo.getCompanyName();
					if (!TextUtils.isEmpty(companyName)) {
						fenxiangmiaosu += "【车行名称】 " + companyName;
					}
					String companyAddress = myUserInfo.getCompanyAddress();
					if (!TextUtils.isEmpty(companyAddress)) {
						fenxiangmiaosu += "\n【看车地点】 " + companyAddress;
					}
					fenxiangmiaosu += "\n【买车热线】 " + BradaDexApplication.appmobile;
					if (!TextUtils.isEmpty(companyurl)) {
						fenxiangmiaosu += "\n【最新车源】 " + companyurl;
					} else {
						fenxiangmiaosu += "\n【最新车源】 " + SystemConstant.HTTP_SERVICE_URLYUMING + "profile/" + myUserInfo.getId() + "?actMobile=" + BradaDexApplication.appmobile;
					}
					String signature = myUserInfo.getSignature();
					if (!TextUtils.isEmpty(signature)) {
						fenxiangmiaosu += "\n【公司介绍】 " + signature;
					}
				}
				Intent ZaishouintentTwo = new Intent(NewSellActivity.this, MyCarListActivity.class);
				ZaishouintentTwo.putExtra("fenxiangmiaosu", fenxiangmiaosu);
				// Without count info, the on-sale count sent is the text 0.
				if (countinfo == null) {
					ZaishouintentTwo.putExtra("onsalecount", "0");
				} else {
					ZaishouintentTwo.putExtra("onsalecount", countinfo.getForsaleCount() + "");
				}
				ZaishouintentTwo.putExtra("from", "416");
				startActivity(ZaishouintentTwo);

				break;
			case R.id.yishouchelianglayout://已售
				census(417);
				Intent YishouintentThree = new Intent(NewSellActivity.this, MyCarListActivity.class);
				// The same list screen is reused with flag 1, 2 or 3 for the sold, wholesale and
				// delisted rows. The on-sale row passes no flag.
				YishouintentThree.putExtra("flag", 1);
				YishouintentThree.putExtra("from", "417");
				startActivity(YishouintentThree);
				break;
			case R.id.pifachelianglayout://批发
				census(418);
				Intent YishouintentFour = new Intent(NewSellActivity.this, MyCarListActivity.class);
				if (countinfo == null) {
					YishouintentFour.putExtra("onsalecount", "0");
				} else {
					YishouintentFour.putExtra("onsalecount", countinfo.getForsaleCount() + "");
				}
				YishouintentFour.putExtra("flag", 2);
				YishouintentFour.putExtra("from", "418");
				startActivity(YishouintentFour);
				break;
			case R.id.xiajialayout://下架
				census(419);
				Intent YishouintentFive = new Intent(NewSellActivity.this, MyCarListActivity.class);
				YishouintentFive.putExtra("flag", 3);
				YishouintentFive.putExtra("from", "419");
				startActivity(YishouintentFive);
				break;
			case R.id.mianfeikucunlayout://免费库存
				census(420);
				// Store opened but not verified opens certification. Verified without a store
				// opens the package page. Neither condition shows the bind dialog. When a store
				// exists and the company is verified, only census 420 runs.
				if (!TextUtils.isEmpty(store) && store != null && !"null".equals(store) && (TextUtils.isEmpty(companyverify) || !companyverify.equals("1"))) {
					Intent renzhengintent = new Intent(NewSellActivity.this, CompanyAuthenticateActivity.class);
					renzhengintent.putExtra("renzheng", "1");
					startActivity(renzhengintent);
				} else if (!TextUtils.isEmpty(companyverify) && companyverify.equals("1") && (TextUtils.isEmpty(store) || "null".equals(store))) {
					census(442);
					Intent kaitongintent = new Intent();
					kaitongintent.setClass(NewSellActivity.this, MyVipReactActivity.class);
					kaitongintent.putExtra("typepage", "1026");
					startActivity(kaitongintent);
				} else if (TextUtils.isEmpty(store) || store == null || "null".equals(store) || TextUtils.isEmpty(companyverify) || !companyverify.equals("1")) {
					bingcompanydialog.setVisibility(View.VISIBLE);
				}
				break;

			case R.id.xiansuolayout://优质线缩
				census(421);
				Intent xiansuointent = new Intent(NewSellActivity.this, MyVipReactActivity.class);
				xiansuointent.putExtra("typepage", "1037");
				startActivity(xiansuointent);
				break;

			case R.id.xinxiansuolayout://新线索
				// The new, unlinked and unfinished lead rows and the quality lead row all open the
				// same page with typepage 1037. Only their census codes differ.
				census(422);
				Intent xinxiansuointent = new Intent(NewSellActivity.this, MyVipReactActivity.class);
				xinxiansuointent.putExtra("typepage", "1037");
				startActivity(xinxiansuointent);
				break;
			case R.id.weilianxilayout://未联系
				census(423);
				Intent weilianxiintent = new Intent(NewSellActivity.this, MyVipReactActivity.class);
				weilianxiintent.putExtra("typepage", "1037");
				startActivity(weilianxiintent);
				break;
			case R.id.weiwanjielayout://未完结
				census(424);
				Intent weiwanjieintent = new Intent(NewSellActivity.this, MyVipReactActivity.class);
				weiwanjieintent.putExtra("typepage", "1037");
				startActivity(weiwanjieintent);
				break;

			case R.id.fabucheliang://发布车辆
				census(415);
				// A non-empty publishDes shows the notice dialog first. Its continue button,
				// jixufachelayout, still opens the publish screen.
				if (!TextUtils.isEmpty(publishDes)) {
					publishcardialogmengban.setVisibility(View.VISIBLE);
				} else {
					Intent fabuintent = new Intent(NewSellActivity.this, NewFabuCarActivity.class);
					fabuintent.putExtra("from", "415");
					startActivity(fabuintent);
				}

				break;

			case R.id.mendianlayout:// 门店
				census(414);
				Intent userintent0 = new Intent(NewSellActivity.this, NewWebViewActivity.class);
				// With no store, this opens the package page. With a store that is not activated,
				// it opens the activation web page with the mobile and token in its query.
				// Otherwise it opens the store screen with the login name and usermodel.
				if (iskaitong) {
					if (isjihuo) {
						Intent intent = new Intent(NewSellActivity.this, ShangjiaMendianActivity.class);
						intent.putExtra("loginName", usermodel.getLoginname() + "");

						Bundle b = new Bundle();
						b.putSerializable("usermodel", usermodel);
						intent.putExtras(b);
						startActivity(new Intent(intent));
					} else {
						userintent0.putExtra("url", SystemConstant.HTTP_SERVICE_URL + "mobile/dredgeShop.htm?appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken);
						userintent0.putExtra("title", "门店激活");
						startActivity(userintent0);
					}
				} else {
					census(440);
					Intent kaitongintent = new Intent();
					kaitongintent.setClass(NewSellActivity.this, MyVipReactActivity.class);
					kaitongintent.putExtra("typepage", "1026");
					startActivity(kaitongintent);
				}
				break;
			case R.id.cheliangtuijianlayout://车源推广
				census(425);
				// Maps jump to the ad screen type: empty or 1 gives 2, 2 gives 1, 3 gives 3 and 4
				// gives 0. Any other value opens nothing.
				if (TextUtils.isEmpty(jump) || jump.equals("1")) {

					Intent intent = new Intent();
					intent.setClass(NewSellActivity.this, TouFangGuangGaoActivity.class);
					intent.putExtra("type", "2");
					intent.putExtra("from", "425");
					startActivity(intent);
				} else if (jump.equals("2")) {// 投放广告
					Intent intent = new Intent();
					intent.setClass(NewSellActivity.this, TouFangGuangGaoActivity.class);
					intent.putExtra("type", "1");
					intent.putExtra("from", "425");
					startActivity(intent);
				} else if (jump.equals("3")) {// 一键刷新
					Intent intent = new Intent();
					intent.setClass(NewSellActivity.this, TouFangGuangGaoActivity.class);
					intent.putExtra("type", "3");
					intent.putExtra("from", "425");
					startActivity(intent);
				} else if (jump.equals("4")) {// 车辆推广
					Intent intent = new Intent();
					intent.setClass(NewSellActivity.this, TouFangGuangGaoActivity.class);
					intent.putExtra("type", "0");
					intent.putExtra("from", "425");
					startActivity(intent);
				}
				break;
			case R.id.taocanlayout://套餐
				census(428);
				Intent taocanintent = new Intent();
				taocanintent.setClass(NewSellActivity.this, MyVipReactActivity.class);
				taocanintent.putExtra("typepage", "1026");
				startActivity(taocanintent);
				break;
			case R.id.companyinfolayout://我的公司
				census(412);
				Intent companycentre = new Intent(NewSellActivity.this, NewCompanyInfoActivity.class);
				startActivity(companycentre);
				break;
			case R.id.yuangongguanlilayout://员工管理
				census(429);
				Intent yuangongguanlintent = new Intent(NewSellActivity.this, NewManangerActivity.class);
				startActivity(yuangongguanlintent);
				break;
			case R.id.tuiguangzhongxinlayout://推广中心
				census(430);
				Intent tuiguangcentre = new Intent(NewSellActivity.this, TuiGuangZhongXSinActivity.class);
				tuiguangcentre.putExtra("from", "430");
				startActivity(tuiguangcentre);
				break;
			case R.id.loginhxlayout://关联账号
				census(431);
				Intent loginhx = new Intent(NewSellActivity.this, GuanlianZhanghaoActivity.class);
				startActivity(loginhx);
				break;

			case R.id.gongsitaocanlayout://公司套餐

				// Opens the lottery page in a web view when a prize url was sent; otherwise it
				// opens the package page.
				if (!TextUtils.isEmpty(prizeUrl)) {
					census(612);
					Intent ie = new Intent(NewSellActivity.this, WebViewActivity.class);

					Bundle bundle = new Bundle();
					bundle.putString("title", "抽奖");
					bundle.putString("url", prizeUrl + "");
					ie.putExtras(bundle);
					startActivity(ie);

				} else {
					census(613);
					Intent lijikaitongintent = new Intent();
					lijikaitongintent.setClass(NewSellActivity.this, MyVipReactActivity.class);
					lijikaitongintent.putExtra("typepage", "1026");
					startActivity(lijikaitongintent);
				}
				break;

			case R.id.logistics_close:
				// The close buttons only hide their overlay. None of them reloads data.
				publishcardialogmengban.setVisibility(View.GONE);

				break;

			case R.id.logistics_close1:
				bingcompanydialog.setVisibility(View.GONE);

				break;
			case R.id.renzhengzhanghaolayout:

				// Both bind dialog buttons start their screen first and then hide the dialog, so
				// it is gone on return.
				Intent renzhengintent = new Intent(NewSellActivity.this, CompanyAuthenticateActivity.class);
				renzhengintent.putExtra("renzheng", "1");
				startActivity(renzhengintent);
				bingcompanydialog.setVisibility(View.GONE);

				break;
			case R.id.lijikaitonglayouttaocan:
				census(442);
				Intent kaitongintent = new Intent();
				kaitongintent.setClass(NewSellActivity.this, MyVipReactActivity.class);
				kaitongintent.putExtra("typepage", "1026");
				startActivity(kaitongintent);
				bingcompanydialog.setVisibility(View.GONE);

				break;
			case R.id.jixufachelayout:
				census(415);
				Intent fabuintent = new Intent(NewSellActivity.this, NewFabuCarActivity.class);
				fabuintent.putExtra("from", "415");
				startActivity(fabuintent);
				publishcardialogmengban.setVisibility(View.GONE);

				break;

			case R.id.lijikaitonglayout:
				census(441);
				Intent lijikaitonglayouttaocanintent = new Intent();
				lijikaitonglayouttaocanintent.setClass(NewSellActivity.this, MyVipReactActivity.class);
				lijikaitonglayouttaocanintent.putExtra("typepage", "1026");
				startActivity(lijikaitonglayouttaocanintent);
				publishcardialogmengban.setVisibility(View.GONE);

				break;

			case R.id.logistics_close2:
				kefudialog.setVisibility(View.GONE);

				break;

			case R.id.calllayout:
				census(411);
				kefudialog.setVisibility(View.GONE);
				// Dials only when a manager was parsed. The dialog is hidden either way.
				if (manager != null) {
					callPhone(manager.getMobile());
				}

				break;


			case R.id.tv_huabi_oprate:
				// Relies on the text set in setvalues: recharge when money is 0, otherwise the ad
				// screen with type 0.
				if ("立即充值".equals(tv_huabi_oprate.getText().toString())) {
					census(413);
					// The isrn flag chooses between the package page with typepage 1005 and the
					// native recharge screen. Both receive from set to 413.
					if (BradaDexApplication.isrn) {
						//使用rn封装好的充值，如果有问题，就用hybrid充值
						Intent taocanrnocn = new Intent();
						taocanrnocn.setClass(NewSellActivity.this, MyVipReactActivity.class);
						taocanrnocn.putExtra("typepage", "1005");
						taocanrnocn.putExtra("from", "413");
						startActivity(taocanrnocn);
					} else {
						Intent taocanrnocn = new Intent(this, NewHuabiChargeActivity.class);
						taocanrnocn.putExtra("from", "413");
						startActivity(taocanrnocn);
					}
				} else {
					Intent intent = new Intent();
					intent.setClass(NewSellActivity.this, TouFangGuangGaoActivity.class);
					intent.putExtra("type", "0");
					startActivity(intent);
				}
				break;

			case R.id.describelayout://使用技巧
				// This census call uses the string overload, unlike the int codes elsewhere in the
				// switch.
				census("705");
				Intent intent=new Intent(this,NewTuiguangActivity.class);
				intent.putExtra("from","705");
				startActivity(intent);
				break;
			case R.id.kefucalllayout://在线客服
				census(411);
				// Opens customer service through the application helper. It shares census code 411
				// with the call button.
				BradaDexApplication.getInstance().openWXService("https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER");
				break;
			default:
				break;
		}
	}

	public void callPhone(String phone) {
		try {
			// Census 23 is recorded even when the phone is empty and nothing is dialed.
			census(23);

			if (!TextUtils.isEmpty(phone)) {
				// Removes hyphens, so 010-1234 becomes 0101234. ACTION_DIAL only fills in the
				// dialer and does not place the call.
				String t1 = phone.replace("-", "");
				Intent myIntentDial = new Intent();
				myIntentDial.setAction(Intent.ACTION_DIAL);
				myIntentDial.setData(Uri.parse("tel:" + t1));
				startActivity(myIntentDial);
			}
		} catch (Exception e) {
			// A failure to start the dialer shows a long toast instead of crashing the screen.
			showToast("请检查是否安装电话卡", Toast.LENGTH_LONG);
		}

	}

}
