/*
 * Shows a data dashboard with five tabs, each a fragment in one content frame, filtered by a date
 * range held in two text views. Choosing a tab in selectedTab() sets dataType, creates or shows
 * that tab's fragment in one transaction and calls getDatas(). getDatas() sends the dates and
 * dataType with the stored mobile and token. resolveJson() parses the reply on the UI thread,
 * finds the target fragment by its tag, passes it chart axis values and table rows, and caches the
 * tab's total for the header. Picking either date stores it and fetches the current tab again.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.DataCentreModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataCentreActivity extends BaseActivity implements View.OnClickListener {
	DataCheYuanFragment mDataCheYuanFragment = null;
	DataHuaBiFragment mDataHuaBiFragment = null;
	DataCheHangFragment mDataCheHangFragment = null;
	DataXianShuoFragment mDataXianShuoFragment = null;
	DataZaiShouFragment mDataZaiShouFragment = null;
	TextView tv_end_time;
	TextView tv_start_time;
	TextView tv_huabixiaofei;
	TextView tv_chushoucheyuan;
	TextView tv_xiaoshouxiansuo;
	TextView tv_chehangliuliang;
	TextView tv_cheyuanliuliang;
	/**
	 * Date parts of the range. Months are zero-based as in Calendar, so every text built from them
	 * adds one. They seed the date picker and are overwritten when a date is picked.
	 */
	int startyear;
	int startmonth;
	int startday;
	int endyear;
	int endmonth;
	int endday;
	LinearLayout ll_huabixiaofei_triangle;
	LinearLayout ll_chushoucheyuan_triangle;
	LinearLayout ll_chushouxiansuo_triangle;
	LinearLayout ll_chehangliuliang_triangle;
	LinearLayout ll_cheyuanliuliang_triangle;
	Calendar calendar;
	FrameLayout fl_content;
	RelativeLayout fanhuilayout;
	TextView tv_all;
	TextView tv_all_count;
	/**
	 * Request type of the shown tab: tabs 1 to 3 send 1 to 3, tab 4 sends 6 and tab 5 sends 7.
	 * getDatas() reads it when it builds a request.
	 */
	int dataType = 1;

	/**
	 * Last total received for tabs 1 to 5, in order. Each is empty until that tab's first reply,
	 * and selectedTab() shows it while a new request is pending.
	 */
	String allcount1 = "";
	String allcount2 = "";
	String allcount3 = "";
	String allcount4 = "";
	String allcount5 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On Lollipop and later the status bar is coloured and given dark icons. Any exception
		// here is ignored, so the screen still opens.
		try{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = this.getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				window.setStatusBarColor(Color.parseColor("#ff6600"));
			}
		}catch (Exception e){

		}
		setContentView(R.layout.activity_data_centre);

		// initView() must run first: init() writes the dates into views it finds, and
		// selectedTab() reads those dates for its first request.
		initView();
		init();
		// The starting tab comes from the intent extra and is 1 if the extra is absent. A value
		// outside 1 to 5 shows no fragment and sends no request.
		currentTab = getIntent().getIntExtra("position", 1);
		selectedTab(currentTab);
	}

	/**
	 * Fills the status bar area with a view of the bar's height, drawn with the given drawable. It
	 * pads the content view by the same height, so content starts below it. Before KitKat it does
	 * nothing.
	 */
	private void addStatusViewWithDrawble(Activity activity, Drawable drawable) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			View statusView = new View(activity);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
			// setBackground exists from Jelly Bean on; older versions use the deprecated setter.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				statusView.setBackground(drawable);
			} else {
				statusView.setBackgroundDrawable(drawable);
			}

			ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
			decorView.addView(statusView, layoutParams);
			ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
			rootView.setPadding(0, getStatusBarHeight(DataCentreActivity.this), 0, 0);
		}

	}

	/**
	 * Reads the platform's status_bar_height dimension in pixels and returns 0 when that resource
	 * is not found.
	 */
	public static int getStatusBarHeight(Activity activity) {
		int result = 0;
		int resourceId = activity.getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = activity.getResources().getDimensionPixelSize(resourceId);
		}

		return result;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume() so the analytics agent can time each visit to this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void init() {
		try{
			calendar = Calendar.getInstance();
			endyear = calendar.get(Calendar.YEAR);
			endmonth = calendar.get(Calendar.MONTH);
			// The start keeps today's day of month; only the month and, in January, the year step
			// back.
			endday = startday = calendar.get(Calendar.DAY_OF_MONTH);
			String start_time;
			String end_time;
			// the default range starts one month before today
			if (endmonth == Calendar.JANUARY) {
				// For example, month index 0 (January) gives December of the previous year. Month
				// index 2 (March) gives start index 1, shown as month 2.
				startyear = endyear - 1;
				startmonth = Calendar.DECEMBER;
				start_time = "" + startyear + "-" + (startmonth+1) + "-" + startday;
			}else{
				startyear = endyear;
				startmonth = endmonth - 1;
				start_time = "" + startyear + "-" + (startmonth+1) + "-" + startday;
			}
			end_time = "" + endyear + "-" + (endmonth+1) + "-" + endday;
			tv_start_time.setText(start_time);
			tv_end_time.setText(end_time);
		}catch (Exception e){

		}
	}

	private void initView() {
		fl_content = (FrameLayout) findViewById(R.id.fl_content);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		tv_all = (TextView) findViewById(R.id.tv_all);
		tv_all_count = (TextView) findViewById(R.id.tv_all_count);
		tv_start_time = (TextView) findViewById(R.id.tv_start_time);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);
		tv_huabixiaofei = (TextView) findViewById(R.id.tv_huabixiaofei);
		tv_chushoucheyuan = (TextView) findViewById(R.id.tv_chushoucheyuan);
		tv_xiaoshouxiansuo = (TextView) findViewById(R.id.tv_xiaoshouxiansuo);
		tv_chehangliuliang = (TextView) findViewById(R.id.tv_chehangliuliang);
		tv_cheyuanliuliang = (TextView) findViewById(R.id.tv_cheyuanliuliang);
		tv_huabixiaofei.setOnClickListener(this);
		tv_chushoucheyuan.setOnClickListener(this);
		tv_xiaoshouxiansuo.setOnClickListener(this);
		tv_chehangliuliang.setOnClickListener(this);
		tv_cheyuanliuliang.setOnClickListener(this);

		tv_start_time.setOnClickListener(this);
		tv_end_time.setOnClickListener(this);

		fanhuilayout.setOnClickListener(this);

		ll_huabixiaofei_triangle = (LinearLayout) findViewById(R.id.ll_huabixiaofei_triangle);
		ll_chushoucheyuan_triangle = (LinearLayout) findViewById(R.id.ll_chushoucheyuan_triangle);
		ll_chushouxiansuo_triangle = (LinearLayout) findViewById(R.id.ll_chushouxiansuo_triangle);
		ll_chehangliuliang_triangle = (LinearLayout) findViewById(R.id.ll_chehangliuliang_triangle);
		ll_cheyuanliuliang_triangle = (LinearLayout) findViewById(R.id.ll_cheyuanliuliang_triangle);

		pinggulayout = (RelativeLayout) findViewById(R.id.pinggulayout);
		pinggulayout.setOnClickListener(this);
	}

	/**
	 * Builds the request from the text of the two date views and the current dataType, so callers
	 * must set both before calling.
	 */
	private void getDatas() {
		try{
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", "" + BradaDexApplication.appmobile);
			params.put("token", "" + BradaDexApplication.apptoken);
			params.put("startTime", "" + this.tv_start_time.getText().toString());
			params.put("endTime", "" + this.tv_end_time.getText().toString());
			params.put("dataType", dataType + "");
			// Copied so the reply goes to the tab it was requested for, even if dataType changes
			// before it arrives.
			final int requested = dataType;
			CustomerHttpClient.execute(this, HxServiceUrl.GET_DATA_CENTRE, params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(final String pageinfo) {
							JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(pageinfo);
							// A reply that fails to parse or has no message field is dropped with
							// no feedback.
							if (jsonObject != null && jsonObject.has("message")) {
								final String messageinfo = "" + jsonObject.get("message");
								// Gson's toString keeps the quotes of a string value, so the
								// comparison includes them. For the same reason, the toast below
								// shows the message in quotes.
								if (messageinfo.equals("\"success\"")) {
									// Applied on the UI thread, after the transaction that adds
									// the tab's fragment, so resolveJson() finds it attached.
									final JsonObject reply = jsonObject;
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											resolveJson(reply, requested);
										}
									});
								} else {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(DataCentreActivity.this, "" + messageinfo, Toast.LENGTH_SHORT).show();
										}
									});
								}
							}
						}

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String errorJson) {

						}
					}, false);
		}catch (Exception e){

		}
	}

	/**
	 * Results go to the tab of the dataType the request was sent for (the parameter, not the tab
	 * shown when the reply arrives); the header total changes only while that tab is shown.
	 * Fragments are found by tag, so the tags here must match the ones used in selectedTab().
	 */
	private void resolveJson(JsonObject jsonObject, int dataType) {
		try {
			FragmentManager fm;
			fm = getFragmentManager();
			// Stays an empty list when the reply has no tableList, so the fragments still receive
			// a list.
			ArrayList<DataCentreModel> mList = new ArrayList<DataCentreModel>();
			if (jsonObject.has("tableList")) {
				String tableList = "" + jsonObject.get("tableList");
				mList = (ArrayList<DataCentreModel>) JsonUtil.jsonToList(tableList, new TypeToken<ArrayList<DataCentreModel>>() {
				}.getType());
			}
			String totalnum = "";
			if (jsonObject.has("totalnum")) {
				// Taken from Gson's toString: a number shows as its digits, and a string keeps its
				// quotes.
				totalnum = "" + jsonObject.get("totalnum");
				final String finalTotalnum = totalnum;
				if (dataType == this.dataType) {
					// resolveJson() is already running on the UI thread, so this runnable runs at
					// once.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							tv_all_count.setText(finalTotalnum);
						}
					});
				}
			}
			// Every fragment update and cached total depends on chartList. Without it, only the
			// header text can change.
			if (jsonObject.has("chartList")) {
				ArrayList<String> arrary = new ArrayList<String>();
				JsonArray jAry = JsonUtil.jsonToGoogleJsonArray(jsonObject.get("chartList").toString());
				// Axis labels come from the first chart element's time array and line values from
				// the last element's zhexiantu array. With a single element, both come from it.
				String firstobject = jAry.get(0).toString();
				String lastobject = jAry.get(jAry.size() - 1).toString();
				JSONObject fristjson= JsonUtil.jsonToJsonObject(firstobject);
				JSONObject lastjson = JsonUtil.jsonToJsonObject(lastobject);
				if (fristjson.has("time")){
					arrary = (ArrayList<String>) JsonUtil.jsonToList(fristjson.get("time").toString(), new TypeToken<ArrayList<String>>() {
					}.getType());
				}
				// Tabs 1 to 3 are charts. They are updated, and their totals cached, only when
				// zhexiantu is present.
				if (dataType == 1||dataType == 2||dataType == 3){
					if (lastjson.has("zhexiantu")) {
						ArrayList<Integer> arrary2 = (ArrayList<Integer>) JsonUtil.jsonToList("" + lastjson.get("zhexiantu"),
								new TypeToken<ArrayList<Integer>>() {
								}.getType());

						if (dataType == 1) {
                            // Cached so selectedTab() can show this tab's total again on later
                            // visits until its new request is answered.
                            allcount1 = totalnum;
							DataCheYuanFragment mDataCheYuanFragment = (DataCheYuanFragment)
									fm.findFragmentByTag("tab1");
							if (mDataCheYuanFragment != null) {
								mDataCheYuanFragment.getActivityXValue(arrary);
								mDataCheYuanFragment.getActivityYValue(arrary2);
								mDataCheYuanFragment.getActivityTabData(mList);
							}
						}else if (dataType == 2){
                            allcount2 = totalnum;
							DataCheHangFragment mDataCheHangFragment = (DataCheHangFragment)
									fm.findFragmentByTag("tab2");
							if (mDataCheHangFragment != null) {
								mDataCheHangFragment.getActivityXValue(arrary);
								mDataCheHangFragment.getActivityYValue(arrary2);
								mDataCheHangFragment.getActivityTabData(mList);
							}
						}else if (dataType == 3){
                            allcount3 = totalnum;
							DataXianShuoFragment mDataXianShuoFragment = (DataXianShuoFragment)
									fm.findFragmentByTag("tab3");
							if (mDataXianShuoFragment != null) {
								mDataXianShuoFragment.getActivityXValue(arrary);
								mDataXianShuoFragment.getActivityYValue(arrary2);
								mDataXianShuoFragment.getActivityTabData(mList);
							}
						}
					}
				}else {
					if (dataType == 6){
						allcount4 = totalnum;
						DataZaiShouFragment mDataZaiShouFragment = (DataZaiShouFragment)
								fm.findFragmentByTag("tab4");
						if (mDataZaiShouFragment != null) {
							mDataZaiShouFragment.getActivityTabData(mList);
						}
					}else {
						allcount5 = totalnum;
						DataHuaBiFragment mDataHuaBiFragment = (DataHuaBiFragment)
								fm.findFragmentByTag("tab5");
						if (mDataHuaBiFragment != null) {
							mDataHuaBiFragment.getActivityTabData(mList);
						}
					}
				}
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
	}


	@Override
	public void onClick(View v) {
		// Each tab header passes its tab number, not its dataType, to selectedTab(). The two date
		// views open a picker seeded with their stored date.
		switch (v.getId()) {
		case R.id.tv_huabixiaofei:
			selectedTab(5);
			break;
		case R.id.tv_chushoucheyuan:
			selectedTab(4);
			break;
		case R.id.tv_xiaoshouxiansuo:
			selectedTab(3);
			break;
		case R.id.tv_chehangliuliang:
			selectedTab(2);
			break;
		case R.id.tv_cheyuanliuliang:
			selectedTab(1);
			break;
		case R.id.tv_start_time:
			setDateTime(tv_start_time,startyear, startmonth, startday, true);
			break;
		case R.id.tv_end_time:
			setDateTime(tv_end_time, endyear, endmonth, endday, false);
			break;
		case R.id.fanhuilayout:
			DataCentreActivity.this.finish();
			break;
			case R.id.pinggulayout:
				census(48);
				Intent intent = new Intent(DataCentreActivity.this, NewYingXiaoActivity.class);
				startActivity(intent);
				break;
		default:
			break;

		}

	}

	/**
	 * Read only in onCreate() to pick the first tab; later tab changes do not update it.
	 */
	private int currentTab = 1;

	/**
	 * All fragments and triangle markers are hidden first, then only the chosen one is shown. A
	 * fragment is created on the tab's first visit; later visits reuse the fragment and show the
	 * cached total until the data, fetched again for the range now chosen, arrives.
	 */
	private void selectedTab(int i) {
		FragmentManager fm;
		FragmentTransaction transaction;
		fm = getFragmentManager();
		transaction = fm.beginTransaction();
		// Hiding is queued in the same transaction, so the old tab disappears and the new one
		// appears at a single commit.
		hideFragment(transaction);
		switch (i) {
		case 1:
			// dataType must be set before getDatas(), which reads it for the request.
			dataType = 1;
			if (mDataCheYuanFragment == null) {
				mDataCheYuanFragment = new DataCheYuanFragment();
				transaction.add(R.id.fl_content, mDataCheYuanFragment,"tab1");
				getDatas();
			} else {
				transaction.show(mDataCheYuanFragment);
				getDatas();
			}
			ll_cheyuanliuliang_triangle.setVisibility(View.VISIBLE);
				tv_all.setText("总流量");
                tv_all_count.setText(allcount1);

			break;
		case 2:
			dataType = 2;
			if (mDataCheHangFragment == null) {
				mDataCheHangFragment = new DataCheHangFragment();
				transaction.add(R.id.fl_content, mDataCheHangFragment,"tab2");
				getDatas();
			} else {
				transaction.show(mDataCheHangFragment);
				getDatas();
			}
			ll_chehangliuliang_triangle.setVisibility(View.VISIBLE);
				tv_all.setText("总流量");
				tv_all_count.setText(allcount2);
			break;
		case 3:
			dataType = 3;
			if (mDataXianShuoFragment == null) {
				mDataXianShuoFragment = new DataXianShuoFragment();
				transaction.add(R.id.fl_content, mDataXianShuoFragment,"tab3");
				getDatas();
			} else {
				transaction.show(mDataXianShuoFragment);
				getDatas();
			}
			ll_chushouxiansuo_triangle.setVisibility(View.VISIBLE);
				tv_all.setText("线索总量");
                tv_all_count.setText(allcount3);
			break;
			case 4:
				// This tab's request type is 6, not 4.
				dataType = 6;
				if (mDataZaiShouFragment == null) {
					mDataZaiShouFragment = new DataZaiShouFragment();
					transaction.add(R.id.fl_content, mDataZaiShouFragment,"tab4");
					getDatas();
				} else {
					transaction.show(mDataZaiShouFragment);
					getDatas();
				}
				ll_chushoucheyuan_triangle.setVisibility(View.VISIBLE);
				tv_all.setText("车源数量");
				tv_all_count.setText(allcount4);
				break;
			case 5:
				// Tab 5 requests type 7.
				dataType = 7;
				if (mDataHuaBiFragment == null) {
					mDataHuaBiFragment = new DataHuaBiFragment();
					transaction.add(R.id.fl_content, mDataHuaBiFragment,"tab5");
					getDatas();
				} else {
					transaction.show(mDataHuaBiFragment);
					getDatas();
				}
				ll_huabixiaofei_triangle.setVisibility(View.VISIBLE);
				tv_all.setText("消费总量");
				tv_all_count.setText(allcount5);
				break;
		default:
			break;
		}

		transaction.commit();
	}

	/**
	 * Hides every fragment created so far and makes each triangle marker INVISIBLE. Invisible
	 * views keep their space in the layout, so the headers do not shift.
	 */
	private void hideFragment(FragmentTransaction transaction) {

		if (mDataCheYuanFragment != null) {
			transaction.hide(mDataCheYuanFragment);
		}
		if (mDataHuaBiFragment != null) {
			transaction.hide(mDataHuaBiFragment);
		}
		if (mDataCheHangFragment != null) {
			transaction.hide(mDataCheHangFragment);
		}
		if (mDataXianShuoFragment != null) {
			transaction.hide(mDataXianShuoFragment);
		}
		if (mDataZaiShouFragment!=null){
			transaction.hide(mDataZaiShouFragment);
		}

		ll_huabixiaofei_triangle.setVisibility(View.INVISIBLE);
		ll_chushoucheyuan_triangle.setVisibility(View.INVISIBLE);
		ll_chushouxiansuo_triangle.setVisibility(View.INVISIBLE);
		ll_chehangliuliang_triangle.setVisibility(View.INVISIBLE);
		ll_cheyuanliuliang_triangle.setVisibility(View.INVISIBLE);
	}

	/**
	 * Opens a picker seeded with the given date, with the zero-based month DatePickerDialog
	 * expects. bol chooses whether the start or the end of the range is stored.
	 */
	private void setDateTime(final TextView tv, int year, int month, int day, boolean bol) {
		final boolean isStartDate = bol;
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Storing the pick makes the next opening of the same picker start from it.
				if (isStartDate){
					startyear = year;
					startmonth = monthOfYear;
					startday = dayOfMonth;
				}else {
					endyear = year;
					endmonth = monthOfYear;
					endday = dayOfMonth;
				}

				// Same format as init(), with the zero-based month raised by one.
				String tv_time = "" + year + "-" + (monthOfYear+1) + "-" + dayOfMonth;
				tv.setText(tv_time);
				// Only the current dataType is fetched again; other tabs fetch the new range when
				// they are shown again.
				getDatas();
			}
		}, year, month, day).show();
	}

	/**
	 * Set in initView(); its click opens NewYingXiaoActivity.
	 */
	private RelativeLayout pinggulayout;


}
