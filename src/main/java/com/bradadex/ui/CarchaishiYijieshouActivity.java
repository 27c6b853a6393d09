/*
 * Shows four tabbed lists of tasks fetched from the server's mobile/myerrand.json endpoint, each
 * tab tied to a state value from 1 to 4, and lets the user act on single rows. The state field
 * selects the visible XListView, its adapter and the "state" request parameter. getListFavorites
 * hides all lists, clears the chosen adapter on a refresh and sends the request. resultHandler
 * then parses the JSON, updates total and the empty view, and adds the rows to the adapter for the
 * state current when the response is handled. Row buttons confirm and then call the cancel,
 * complete or delete endpoint, and each reloads page 1 on success. Network callbacks do their UI
 * work through handler.post or runOnUiThread.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.XiaoChaishiModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarchaishiYijieshouActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener 
{

	private RelativeLayout fanhui_layout=null;
	/**
	 * The four lists map to state 1 to 4 in order: car_list is state 1 (YifabuAdapter), car_list1
	 * is state 2 (ZhixingAdapter), car_list2 is state 3 (DaiquerenAdapter) and car_list3 is state
	 * 4 (YiwanchengAdapter).
	 */
	private XListView car_list = null;
	private XListView car_list1 = null;
	private XListView car_list2 = null;
	private XListView car_list3 = null;
	private RelativeLayout qiuzgulayout=null;
	private RelativeLayout zhixinglayout=null;
	private RelativeLayout daiquerenlayout=null;
	private RelativeLayout yiwanchenglayout=null;
	private TextView qiuzhu=null;
	private TextView zhixing=null;
	private TextView daiqueren=null;
	private TextView yiwancheng=null;
	private ImageView qiuzhuimg=null;
	private ImageView zhixingimg=null;
	private ImageView daiquerenimg=null;
	private ImageView yiwanchengimg=null;
	/**
	 * Initial tab read from the "type" intent extra in findviews, defaulting to 1; it only seeds
	 * state and the header styling.
	 */
	private int type=1;
	private CommonLoadingView1 commonLoadingView;
	private LinearLayout loadinglayout;
	/**
	 * Page number sent as "currPage"; getListFavorites(true) resets it to 1, and onLoadMore
	 * increments it before requesting the next page.
	 */
	private int currPage = 1;
	/**
	 * Item count reported by the server's "total" field; 0 shows the nodata view, and onLoadMore
	 * compares it with count2.
	 */
	private int total = 0;
	/**
	 * Written by getCount of every adapter, so it holds the size of whichever adapter last had
	 * getCount called; onLoadMore reads it as the number of rows already loaded.
	 */
	private int count2 = 0;
	private RelativeLayout nodata;
	private RelativeLayout goxiaochaishi;
	private YifabuAdapter adapter = null;
	private ZhixingAdapter adapter1 = null;
	private DaiquerenAdapter adapter2 = null;
	private YiwanchengAdapter adapter3 = null;
	/**
	 * Selected tab, 1 to 4. It picks the list, adapter and "state" parameter, and tab clicks
	 * reload only when they change it.
	 */
	private int state = 1;
	/**
	 * mengban and tishi form an overlay with a prompt; clicking mengban or quxiao hides both.
	 */
	private ImageView mengban=null;
	private RelativeLayout tishi=null;
	private RelativeLayout quxiao=null;
	private RelativeLayout queding=null;
	 /**
	  * Balance from the leftmoney response, set by getxianjin; it stays null until that request
	  * succeeds.
	  */
	 Double money;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yijieshou);

		// findviews must run before setValues, and setValues before onResume triggers
		// getListFavorites, because the load calls clearAll on the adapters that setValues
		// creates. The item click listeners registered in findviews only read the adapter fields
		// when tapped, so they can be set before the adapters exist.
		findviews();
		getxianjin();
		setValues();

	}
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Pairs with MobclickAgent.onResume in onResume so the analytics session covers only the
		// time this screen is in front.
		MobclickAgent.onPause(this);
	}
	/**
	 * Requests the account balance by loginName. Only the execute callback does anything; the
	 * success and failure callbacks are empty, so a failed request leaves money unchanged.
	 */
	private void getxianjin()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(CarchaishiYijieshouActivity.this,HxServiceUrl.leftmoney, params, CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback() 
		{
            
			@Override
			public void executeSuccess() 
			{

			}

			@Override
			public void executeFailure(String message) 
			{

			}
			@Override
			public void execute(String result) 
			{
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				if (jsonobject != null && jsonobject.has("message"))
				{
					// JsonElement.toString keeps the JSON quotes around a string value, so the
					// message is compared with the quoted form "\"success\"" rather than with
					// plain success.
					if (jsonobject.get("message").toString().equals("\"success\""))
					{
						// This parse expects money as a JSON number: a number such as 12.5 prints
						// as 12.5 and parses. A quoted string would keep its quotes, and
						// parseDouble would then throw NumberFormatException.
						money=Double.parseDouble(jsonobject.get("money").toString());
					}
				}


			}
		});
	}
	private void findviews()
	{
		fanhui_layout=(RelativeLayout)findViewById(R.id.fanhui_layout);
		fanhui_layout.setOnClickListener(this);
		car_list = (XListView) findViewById(R.id.favorite_car_list);
		car_list.setXListViewListener(this);
		car_list1 = (XListView) findViewById(R.id.favorite_car_list1);
		car_list1.setXListViewListener(this);
		car_list2 = (XListView) findViewById(R.id.favorite_car_list2);
		car_list2.setXListViewListener(this);
		car_list3 = (XListView) findViewById(R.id.favorite_car_list3);
		car_list3.setXListViewListener(this);
		nodata = (RelativeLayout)findViewById(R.id.nodata);
		// The secondary button inside the empty-data view is hidden, so nodata only shows its text
		// here.
		goxiaochaishi = (RelativeLayout)nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setVisibility(View.GONE);
		TextView nodattexttextview = (TextView)nodata.findViewById(R.id.nodatatext);
		nodattexttextview.setText("海量二手车资源，尽在示例网");
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		// The loading animation is hosted in loadinglayout. The request methods show it with
		// commonLoadingView.show(), and their callbacks hide it by emptying and hiding
		// loadinglayout.
		commonLoadingView = new CommonLoadingView1(this, loadinglayout,R.anim.loading_frame, "正在加载...");
		qiuzgulayout = (RelativeLayout)findViewById(R.id.qiuzgulayout);
		qiuzhu = (TextView)findViewById(R.id.qiuzhu);
		qiuzhuimg = (ImageView)findViewById(R.id.qiuzhuimg);
		qiuzgulayout.setOnClickListener(this);
		zhixinglayout = (RelativeLayout)findViewById(R.id.zhixinglayout);
		zhixing = (TextView)findViewById(R.id.zhixing);
		zhixingimg = (ImageView)findViewById(R.id.zhixingimg);
		zhixinglayout.setOnClickListener(this);
		daiquerenlayout = (RelativeLayout)findViewById(R.id.daiquerenlayout);
		daiqueren = (TextView)findViewById(R.id.daiqueren);
		daiquerenimg = (ImageView)findViewById(R.id.daiquerenimg);
		daiquerenlayout.setOnClickListener(this);
		yiwanchenglayout = (RelativeLayout)findViewById(R.id.yiwanchenglayout);
		yiwancheng = (TextView)findViewById(R.id.yiwancheng);
		yiwanchengimg = (ImageView)findViewById(R.id.yiwanchengimg);
		yiwanchenglayout.setOnClickListener(this);

		mengban = (ImageView)findViewById(R.id.mengban);
		tishi = (RelativeLayout)findViewById(R.id.tishi);
		mengban.setOnClickListener(this);
		quxiao=(RelativeLayout)tishi.findViewById(R.id.quxiao);
		queding=(RelativeLayout)tishi.findViewById(R.id.queding);
		quxiao.setOnClickListener(this);
		queding.setOnClickListener(this);

		// Each list's item handler ignores position 0 and reads adapter index position - 1; for
		// example a tap at position 3 opens the item at index 2. getItem returns null for an index
		// at or past the count, and that case shows the toast instead of opening the detail.
		car_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){


			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				Intent i = new Intent();
				if (position < 1)
				{
					return;
				}
				XiaoChaishiModel model = (XiaoChaishiModel) adapter
						.getItem(position - 1);

				if (model == null) 
				{
					Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();

				} else 
				{
					// The id is passed as a String, with a second extra whose key and value name
					// the tab ("daibangban" here), so the detail screen can tell which list it was
					// opened from.
					i.putExtra("id", model.getId() + "");
					i.putExtra("daibangban", "daibangban");
					i.setClass(CarchaishiYijieshouActivity.this, CarcaishiDetail.class);
					startActivity(i);

				}

			}


		});
		car_list1.setOnItemClickListener(new AdapterView.OnItemClickListener(){


			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				Intent i = new Intent();
				if (position < 1)
				{
					return;
				}
				XiaoChaishiModel model = (XiaoChaishiModel) adapter1
						.getItem(position - 1);

				if (model == null) 
				{
					Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();

				} else 
				{
					i.putExtra("daichuli", "daichuli");
					i.putExtra("id", model.getId() + "");
					i.setClass(CarchaishiYijieshouActivity.this, CarcaishiDetail.class);
					startActivity(i);
				}

			}


		});
		car_list2.setOnItemClickListener(new AdapterView.OnItemClickListener(){


			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				Intent i = new Intent();
				if (position < 1)
				{
					return;
				}
				XiaoChaishiModel model = (XiaoChaishiModel) adapter2
						.getItem(position - 1);

				if (model == null) 
				{
					Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();

				} else 
				{

					// Only this list's item handler and the rating button in DaiquerenAdapter
					// register this activity with BradaDexApplication.add before starting the next
					// screen.
					BradaDexApplication.add(CarchaishiYijieshouActivity.this);
					i.putExtra("daipingjia", "daipingjia");
					i.putExtra("id", model.getId() + "");
					i.setClass(CarchaishiYijieshouActivity.this, CarcaishiDetail.class);
					startActivity(i);

				}

			}


		});
		car_list3.setOnItemClickListener(new AdapterView.OnItemClickListener(){


			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				Intent i = new Intent();
				if (position < 1)
				{
					return;
				}
				XiaoChaishiModel model = (XiaoChaishiModel) adapter3
						.getItem(position - 1);

				if (model == null) 
				{
					Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();

				} else 
				{
					i.putExtra("yiwancheng", "yiwancheng");
					i.putExtra("id", model.getId() + "");
					i.setClass(CarchaishiYijieshouActivity.this, CarcaishiDetail.class);
					startActivity(i);
				}

			}


		});
		// state starts equal to type, so the first load fetches the tab passed in the intent. A
		// tab click for that same tab then does not reload. A type outside 1 to 4 matches none of
		// the branches below, and later loads clear and fill no adapter.
		type = getIntent().getIntExtra("type", 1);
		state = type;
		if (type==1)
		{
			// The selected tab's label is shown in opaque orange, argb(255, 255, 102, 0), with its
			// indicator image visible. The other three labels are black and their indicators are
			// invisible but still take up space.
			qiuzhu.setTextColor(Color.argb(0xff, 255, 102, 0));
			zhixing.setTextColor(Color.BLACK);
			daiqueren.setTextColor(Color.BLACK);
			yiwancheng.setTextColor(Color.BLACK);
			qiuzhuimg.setVisibility(View.VISIBLE);
			zhixingimg.setVisibility(View.INVISIBLE);
			daiquerenimg.setVisibility(View.INVISIBLE);
			yiwanchengimg.setVisibility(View.INVISIBLE);
		}else if (type==2) 
		{
			zhixing.setTextColor(Color.argb(0xff, 255, 102, 0));
			qiuzhu.setTextColor(Color.BLACK);
			daiqueren.setTextColor(Color.BLACK);
			yiwancheng.setTextColor(Color.BLACK);
			zhixingimg.setVisibility(View.VISIBLE);
			qiuzhuimg.setVisibility(View.INVISIBLE);
			daiquerenimg.setVisibility(View.INVISIBLE);
			yiwanchengimg.setVisibility(View.INVISIBLE);
		}else if (type==3) 
		{
			daiqueren.setTextColor(Color.argb(0xff, 255, 102, 0));
			qiuzhu.setTextColor(Color.BLACK);
			zhixing.setTextColor(Color.BLACK);
			yiwancheng.setTextColor(Color.BLACK);
			daiquerenimg.setVisibility(View.VISIBLE);
			qiuzhuimg.setVisibility(View.INVISIBLE);
			zhixingimg.setVisibility(View.INVISIBLE);
			yiwanchengimg.setVisibility(View.INVISIBLE);
		}else if (type==4) 
		{
			yiwancheng.setTextColor(Color.argb(0xff, 255, 102, 0));
			qiuzhu.setTextColor(Color.BLACK);
			zhixing.setTextColor(Color.BLACK);
			daiqueren.setTextColor(Color.BLACK);
			yiwanchengimg.setVisibility(View.VISIBLE);
			qiuzhuimg.setVisibility(View.INVISIBLE);
			zhixingimg.setVisibility(View.INVISIBLE);
			daiquerenimg.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void setValues()
	{
		// Creates one adapter per list. The lists keep their own rows, so switching tabs does not
		// drop another tab's data until that tab is refreshed.
		adapter = new YifabuAdapter(CarchaishiYijieshouActivity.this);
		car_list.setAdapter(adapter);
		adapter1 = new ZhixingAdapter(CarchaishiYijieshouActivity.this);
		car_list1.setAdapter(adapter1);
		adapter2 = new DaiquerenAdapter(CarchaishiYijieshouActivity.this);
		car_list2.setAdapter(adapter2);
		adapter3 = new YiwanchengAdapter(CarchaishiYijieshouActivity.this);
		car_list3.setAdapter(adapter3);
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		// The list is fetched on every resume, but only while BradaDexApplication.xiaocaishi is 0.
		if (BradaDexApplication.xiaocaishi==0)
		{
			getData();
		}
		
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.fanhui_layout:
			finish();
			break;
		case R.id.mengban:
			mengban.setVisibility(View.INVISIBLE);
			tishi.setVisibility(View.INVISIBLE);
			break;
		// Each tab case restyles the header on every click, but it resets state, hides the empty
		// view and reloads from page 1 only when the clicked tab differs from the current state.
		case R.id.qiuzgulayout:
			qiuzhu.setTextColor(Color.argb(0xff, 255, 102, 0));
			zhixing.setTextColor(Color.BLACK);
			daiqueren.setTextColor(Color.BLACK);
			yiwancheng.setTextColor(Color.BLACK);
			qiuzhuimg.setVisibility(View.VISIBLE);
			zhixingimg.setVisibility(View.INVISIBLE);
			daiquerenimg.setVisibility(View.INVISIBLE);
			yiwanchengimg.setVisibility(View.INVISIBLE);
			if (state!=1) 
			{
				state=1;
				// The empty view is hidden before the request; resultHandler shows it again only
				// if the new response reports total 0.
				nodata.setVisibility(View.GONE);
				getListFavorites(true);
			}
			
			break;
		case R.id.zhixinglayout:
			zhixing.setTextColor(Color.argb(0xff, 255, 102, 0));
			qiuzhu.setTextColor(Color.BLACK);
			daiqueren.setTextColor(Color.BLACK);
			yiwancheng.setTextColor(Color.BLACK);
			zhixingimg.setVisibility(View.VISIBLE);
			qiuzhuimg.setVisibility(View.INVISIBLE);
			daiquerenimg.setVisibility(View.INVISIBLE);
			yiwanchengimg.setVisibility(View.INVISIBLE);
			if (state!=2) 
			{
				state=2;
				nodata.setVisibility(View.GONE);
				getListFavorites(true);
			}
			break;
		case R.id.daiquerenlayout:
			daiqueren.setTextColor(Color.argb(0xff, 255, 102, 0));
			qiuzhu.setTextColor(Color.BLACK);
			zhixing.setTextColor(Color.BLACK);
			yiwancheng.setTextColor(Color.BLACK);
			daiquerenimg.setVisibility(View.VISIBLE);
			qiuzhuimg.setVisibility(View.INVISIBLE);
			zhixingimg.setVisibility(View.INVISIBLE);
			yiwanchengimg.setVisibility(View.INVISIBLE);
			if (state!=3) 
			{
				state=3;
				nodata.setVisibility(View.GONE);
				getListFavorites(true);
			}
			break;
		case R.id.yiwanchenglayout:
			yiwancheng.setTextColor(Color.argb(0xff, 255, 102, 0));
			qiuzhu.setTextColor(Color.BLACK);
			zhixing.setTextColor(Color.BLACK);
			daiqueren.setTextColor(Color.BLACK);
			yiwanchengimg.setVisibility(View.VISIBLE);
			qiuzhuimg.setVisibility(View.INVISIBLE);
			zhixingimg.setVisibility(View.INVISIBLE);
			daiquerenimg.setVisibility(View.INVISIBLE);
			if (state!=4) 
			{
				state=4;
				nodata.setVisibility(View.GONE);
				getListFavorites(true);
			}
			break;
		case R.id.quxiao:
			mengban.setVisibility(View.INVISIBLE);
			tishi.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}
	/**
	 * Cancels a task through mobile/errandbidcancel.json with the stored appmobile, apptoken and
	 * the row id. The loading view is hidden whatever the response. Only a "success" message shows
	 * the toast and reloads the current tab from page 1; any other message leaves the list as it
	 * was with no feedback.
	 */
	private void quxiaorenwu(String id)
	{

		if (loadinglayout != null) {
			commonLoadingView.show();
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		CustomerHttpClient.execute(CarchaishiYijieshouActivity.this,SystemConstant.HTTP_SERVICE_URL +"mobile/errandbidcancel.json", params, CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback() 
		{
            
			@Override
			public void executeSuccess() 
			{

			}

			@Override
			public void executeFailure(String message) 
			{
				showFailure();
			}
			@Override
			public void execute(String result) 
			{
				// The UI changes in this callback are posted to handler instead of being made
				// directly in the callback.
				handler.post(new Runnable() {
					public void run() {

						if (loadinglayout != null) {
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
					}
				});

				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				if (jsonobject != null && jsonobject.has("message")) {
					if (jsonobject.get("message").toString().equals("\"success\"")) 
					{
						handler.post(new Runnable() {
							@Override
							public void run() 
							{
								Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
								getListFavorites(true);
							}

						});
					}
				}

			}
		});
	}
	/**
	 * Marks a task complete through mobile/errandcomp.json. It follows the same flow as
	 * quxiaorenwu: a failure goes to showFailure, and success shows a toast and reloads page 1.
	 */
	private void renwuwancheng(String id)
	{

		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		CustomerHttpClient.execute(CarchaishiYijieshouActivity.this,SystemConstant.HTTP_SERVICE_URL +"mobile/errandcomp.json", params, CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback() 
		{
            
			@Override
			public void executeSuccess() 
			{

			}

			@Override
			public void executeFailure(String message) 
			{
				showFailure();
			}
			@Override
			public void execute(String result) 
			{
				handler.post(new Runnable() {
					public void run() {

						if (loadinglayout != null) {
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
					}
				});

				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				if (jsonobject != null && jsonobject.has("message")) {
					if (jsonobject.get("message").toString().equals("\"success\"")) 
					{
						handler.post(new Runnable() {
							@Override
							public void run() 
							{
								Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
								getListFavorites(true);
							}

						});
					}
				}

			}
		});
	}
	/**
	 * Deletes a task through mobile/erranddel.json and is the only action here that checks
	 * connectivity first, calling setNetwork when it is down. It also sends currPage, and its
	 * executeSuccess calls hideRefresh, which stops the current list's refresh indicators. The
	 * trailing false argument matches the one passed in getListFavorites.
	 */
	private void shanchu(String id)
	{
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("currPage", String.valueOf(currPage));
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", ""+id);
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			CustomerHttpClient.execute(context,SystemConstant.HTTP_SERVICE_URL +"mobile/erranddel.json", params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void executeSuccess() {
							hideRefresh();
						}

						@Override
						public void executeFailure(String message) {
							showFailure();
						}

						@Override
						public void execute(String result) {
							handler.post(new Runnable() {
								public void run() {

									if (loadinglayout != null) {
										loadinglayout.removeAllViews();
										loadinglayout.setVisibility(View.GONE);
									}
								}
							});
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
							if (jsonobject != null && jsonobject.has("message") && jsonobject.get("message").toString().equals("\"success\"")) 
							{
								handler.post(new Runnable() {
									@Override
									public void run() 
									{
										Toast.makeText(context,"删除此任务成功", Toast.LENGTH_SHORT).show();
										getListFavorites(true);
									}
								});
							}

						}
					}, false);
		}
	}
	/**
	 * Calls the same mobile/errandcomp.json endpoint as renwuwancheng. On success it reloads page
	 * 1 without a toast, and its executeFailure does nothing, so a failed call leaves the loading
	 * view showing.
	 */
	private void wancheng(String id1)
	{
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id1);
		CustomerHttpClient.execute(CarchaishiYijieshouActivity.this,SystemConstant.HTTP_SERVICE_URL +"mobile/errandcomp.json", params, CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback() 
		{
            
			@Override
			public void executeSuccess() 
			{

			}

			@Override
			public void executeFailure(String message) 
			{

			}
			@Override
			public void execute(String result) 
			{
				handler.post(new Runnable() {
					public void run() {

						if (loadinglayout != null) {
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
					}
				});

				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				if (jsonobject != null && jsonobject.has("message")) {
					if (jsonobject.get("message").toString().equals("\"success\"")) 
					{
						handler.post(new Runnable() {
							@Override
							public void run() 
							{
								getListFavorites(true);
							}
						});
					}
				}

			}
		});
	}

	private void getData()
	{
		getListFavorites(true);

	}
	/**
	 * Shared failure path. It hides the loading view and shows the network error toast, both
	 * posted through handler.
	 */
	private void showFailure()
	{
		handler.post(new Runnable() {
			public void run() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
				Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * Loads one page of tasks for the current state. All four lists are hidden first, so
	 * resultHandler decides which one shows again. With refresh true, the page resets to 1 and the
	 * state's adapter is cleared before the request. With refresh false, existing rows stay and
	 * the next page is appended; isExisted drops any row whose id is already present.
	 */
	private void getListFavorites(boolean refresh) 
	{
		if (loadinglayout != null) 
		{
			commonLoadingView.show();
		}
		car_list1.setVisibility(View.GONE);
		car_list2.setVisibility(View.GONE);
		car_list3.setVisibility(View.GONE);
		car_list.setVisibility(View.GONE);
		Map<String, String> params = new HashMap<String, String>();
		if (refresh)
		{
			currPage = 1;
		}
		params.put("currPage", String.valueOf(currPage));
		// Pages hold 25 items and "type" is always "1". For example, with total 60, loading
		// reaches 25 rows on page 1, 50 on page 2 and 60 on page 3.
		params.put("pageSize", "25");
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("type", "1");
		params.put("state", ""+state);
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			// The adapter is cleared only when the network is available, so an offline refresh
			// keeps the old rows in the adapter while all lists stay hidden.
			if (refresh == true) 
			{
				if (state==1)
				{
					adapter.clearAll();
				}else if (state==2) 
				{
					adapter1.clearAll();
				}else if (state==3) 
				{
					adapter2.clearAll();
				}else if (state==4) 
				{
					adapter3.clearAll();
				}

			}
			CustomerHttpClient.execute(context,SystemConstant.HTTP_SERVICE_URL +"mobile/myerrand.json", params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() 
			{

				@Override
				public void executeSuccess() {
					hideRefresh();
				}

				@Override
				public void executeFailure(String message) {
					showFailure();
					handler.post(new Runnable() {
						public void run() {
							hideRefresh();
							// Because every list was hidden at the start, the list for the current
							// state is shown again on failure, at index state - 1; for example
							// state 3 shows car_list2. The range check skips this when state is
							// outside 1 to 4.
							XListView[] lists = {car_list, car_list1, car_list2, car_list3};
							if (state >= 1 && state <= 4)
							{
								lists[state - 1].setVisibility(View.VISIBLE);
							}
						}
					});
				}

				@Override
				public void execute(String result)
				{
					resultHandler(result);
				}
			}, false);
		}
	}

	/**
	 * Redraws the adapter for the current state, stops that list's pull-to-refresh and load-more
	 * indicators, and stamps the refresh time as "yyyy-MM-dd HH:mm" in the device's default time
	 * zone. Lists for other states are left untouched.
	 */
	private void hideRefresh() 
	{
		if (state==1)
		{
			adapter.notifyDataSetChanged();
			car_list.stopRefresh();
			car_list.stopLoadMore();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String str = format.format(new Date());
			car_list.setRefreshTime(str);
		}else if (state==2) 
		{
			adapter1.notifyDataSetChanged();
			car_list1.stopRefresh();
			car_list1.stopLoadMore();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String str = format.format(new Date());
			car_list1.setRefreshTime(str);
		}else if (state==3) 
		{
			adapter2.notifyDataSetChanged();
			car_list2.stopRefresh();
			car_list2.stopLoadMore();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String str = format.format(new Date());
			car_list2.setRefreshTime(str);
		}else if (state==4) 
		{
			adapter3.notifyDataSetChanged();
			car_list3.stopRefresh();
			car_list3.stopLoadMore();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String str = format.format(new Date());
			car_list3.setRefreshTime(str);

		}
	}

	/**
	 * Parses a myerrand response. total is updated only when the "total" key is present; otherwise
	 * the previous value stays and drives the empty view. Rows from "aeList" are added on the UI
	 * thread to the adapter chosen by state at that moment, so a tab switch while a request is
	 * pending routes the rows to the newly selected tab.
	 */
	private void resultHandler(String result) 
	{
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		Log.i("resultHandlersdsdff", result);
		if (jsonobject != null) 
		{
			if (jsonobject.has("total")) 
			{
				// Integer.parseInt works on a JSON number printed by toString; a quoted value
				// would keep its quotes and throw NumberFormatException.
				this.total = Integer.parseInt(jsonobject.get("total").toString());
			}

			handler.post(new Runnable() 
			{
				public void run()
				{
					if (loadinglayout != null) 
					{
						loadinglayout.removeAllViews();
						loadinglayout.setVisibility(View.GONE);
					}
					// The empty view depends only on total, not on how many rows the adapters
					// hold.
					if (CarchaishiYijieshouActivity.this.total == 0)
					{
						nodata.setVisibility(View.VISIBLE);
					} else {
						nodata.setVisibility(View.GONE);
					}
				}
			});

			if (jsonobject.has("aeList"))
			{
				String carlist = jsonobject.get("aeList").toString();
				// The cast is unchecked; the TypeToken tells JsonUtil.jsonToList to build a list
				// of XiaoChaishiModel from the aeList JSON text.
				final List<XiaoChaishiModel> carList = (List<XiaoChaishiModel>) JsonUtil
						.jsonToList(carlist,
								new TypeToken<List<XiaoChaishiModel>>() {
						}.getType());
				this.runOnUiThread(new Runnable() {

					@Override
					public void run() 
					{
						if (carList != null) 
						{
							// The state's list is made visible inside the loop, so it appears only
							// when at least one row arrives. An empty aeList leaves every list
							// hidden, and only the nodata check above can then show something.
							if (state==1) 
							{
								car_list1.setVisibility(View.GONE);
								car_list2.setVisibility(View.GONE);
								car_list3.setVisibility(View.GONE);
								for (XiaoChaishiModel car : carList) 
								{
									adapter.addCar(car);
									car_list.setVisibility(View.VISIBLE);
								}
							} else if (state==2) 
							{
								car_list.setVisibility(View.GONE);
								car_list2.setVisibility(View.GONE);
								car_list3.setVisibility(View.GONE);
								for (XiaoChaishiModel car1 : carList)
								{
									adapter1.addCar(car1);
									car_list1.setVisibility(View.VISIBLE);
								}
							}else if (state==3) 
							{
								car_list.setVisibility(View.GONE);
								car_list1.setVisibility(View.GONE);
								car_list3.setVisibility(View.GONE);
								for (XiaoChaishiModel car2 : carList) {
									adapter2.addCar(car2);
									car_list2.setVisibility(View.VISIBLE);
								}
							}else if (state==4) 
							{
								car_list.setVisibility(View.GONE);
								car_list1.setVisibility(View.GONE);
								car_list2.setVisibility(View.GONE);
								for (XiaoChaishiModel car3 : carList) {
									adapter3.addCar(car3);
									car_list3.setVisibility(View.VISIBLE);
								}
							}
							
						}
					}

				});

			}
		}
	}





	/**
	 * Called by each XListView on pull-to-refresh. After a 2000 ms delay, it reloads the current
	 * tab from page 1.
	 */
	@Override
	public void onRefresh()
	{


		handler.postDelayed(new Runnable()
		{
			@Override
			public void run() 
			{
				// Every refresh, this one or a tab switch, starts again from page 1.
				currPage = 1;
				getListFavorites(true);

			}
		}, 2000);

	}

	@Override
	public void onLoadMore() 
	{
		// After a 2000 ms delay, it compares the loaded count with total. For example, with total
		// 60 and count2 25, currPage becomes 2 and the next page is requested; once count2 reaches
		// 60, only the "no more data" toast shows. hideRefresh runs in both cases, so the
		// load-more indicator stops before the next page arrives.
		handler.postDelayed(new Runnable()
		{

			@Override
			public void run() {
				if (count2 >= total) 
				{
					Toast.makeText(context, "已经没有更多数据了亲", Toast.LENGTH_LONG).show();

				} else {

					currPage++;
					getListFavorites(false);
				}

				hideRefresh();
			}
		}, 2000);

	}
	/**
	 * Adapter for state 2, bound to car_list1. Rows show the task with a fixed waiting status
	 * line, and there are no row buttons.
	 */
	class ZhixingAdapter extends BaseAdapter
	{
		private static final String TAG = "SellCarItemAdapter";
		private LayoutInflater mInflater;
		private List<XiaoChaishiModel> source = new ArrayList<XiaoChaishiModel>();
		public ZhixingAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * Appends unless a row with the same non-null id is already present.
		 */
		public void addCar(XiaoChaishiModel car) {
			if (!isExisted(car)) {
				source.add(car);
			}
		}

		/**
		 * The index argument is not used; the car is always inserted at the front, subject to the
		 * same duplicate check.
		 */
		public void addCar(XiaoChaishiModel car, int index) {
			if (!isExisted(car)) {
				source.add(0, car);
			}
		}

		/**
		 * Rows already in the list that have a null id never count as a match, so cars with null
		 * ids are always added.
		 */
		public boolean isExisted(XiaoChaishiModel car) {
			for (XiaoChaishiModel c : source) {
				if (c.getId() != null && c.getId().equals(car.getId())) {
					return true;
				}
			}
			return false;
		}
		public void clearAll() {
			source.clear();
			notifyDataSetChanged();
		}
		/**
		 * Besides returning the size, this updates the activity's count2, which onLoadMore reads.
		 */
		public int getCount() {
			count2 = source.size();
			return source.size();
		}

		/**
		 * Returns null for an index at or past the end. This lets the item click handlers catch
		 * taps below the last row, where position - 1 equals the count.
		 */
		public Object getItem(int i) {
			return i >= getCount() ? null : source.get(i);
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(int i, View view, ViewGroup viewgroup)
		{
			CarViewHolder holder;
			// The holder pattern inflates and looks up child views once per recycled row view, and
			// later binds reuse them via the tag.
			if (view == null) {
				holder = new CarViewHolder();
				view = mInflater.inflate(R.layout.xiaochaishiitem, null);
				holder.touxiang = (SimpleDraweeView) view.findViewById(R.id.touxiang);
				holder.gongsi = (TextView) view.findViewById(R.id.gongsi);
				holder.time = (TextView) view.findViewById(R.id.time);
				holder.jinge = (TextView) view.findViewById(R.id.jinge);
				holder.miaosu = (TextView) view.findViewById(R.id.miaosu);
				holder.zhifuimg = (ImageView) view.findViewById(R.id.zhifuimg);
				holder.zhifutext = (TextView) view.findViewById(R.id.zhifutext);
				holder.zixuntext = (TextView) view.findViewById(R.id.zixuntext);
				holder.diqutext = (TextView) view.findViewById(R.id.diqutext);
				holder.fenshu = (TextView) view.findViewById(R.id.fenshu);
				holder.pingfenimg = (ImageView) view.findViewById(R.id.pingfenimg);
				view.setTag(holder);
			} else {
				holder = (CarViewHolder)view.getTag();
			}

			XiaoChaishiModel model = source.get(i);

			// A failed URI parse or image load is swallowed, so the row still binds and the image
			// view keeps whatever it showed before.
			try {
				Uri uri = Uri.parse(model.getPhoto());
				holder.touxiang.setImageURI(uri);
			} catch (Exception e) {
			}
			

			String name = model.getName();
			// The name is shown when it is non-null and non-empty; otherwise the mobile number is
			// shown.
			if (name!=null&&!name.equals("")) 
			{
				holder.gongsi.setText(name);
			}else
			{
				String mobile = model.getMobile();
				holder.gongsi.setText(mobile);
			}
			

			String create = model.getCreateTime();
			// createTime must be a decimal string of epoch milliseconds; null or any other text
			// makes Long.parseLong throw NumberFormatException and stops the bind. Only the date
			// part is shown, in the default time zone.
			Date d1=new Date(Long.parseLong(create));  
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");  
			String time1 = formatter1.format(d1);
			holder.time.setText(time1);
			
			String money = model.getMoney();
			holder.jinge.setText("￥"+money);
			holder.miaosu.setText(model.getTitle());

			// payState must be non-null. "0" shows the pay-after-completion icon and text, and any
			// other value shows the paid state.
			if (model.getPayState().equals("0"))
			{
				holder.zhifuimg.setBackgroundResource(R.drawable.zidingyishaixuan10);
				holder.zhifutext.setText("完成后支付");
			}else
			{
				holder.zhifuimg.setBackgroundResource(R.drawable.zidingyishaixuan11);
				holder.zhifutext.setText("已支付");
				
			}
			holder.zixuntext.setText("等待发布人处理...");
			
			String address = model.getAddress();
			if (address!=null&&!address.equals("")) 
			{
				holder.diqutext.setText(address);
			}else
			{
				holder.diqutext.setText("暂无填写");
			}
			holder.pingfenimg.setVisibility(View.GONE);
			
			
			
			return view;
		}
	}
	/**
	 * Adapter for state 3, bound to car_list2. It has the same storage, duplicate and count rules
	 * as ZhixingAdapter, and each row adds a button that opens the rating screen for that task.
	 */
	class DaiquerenAdapter extends BaseAdapter
	{
		private static final String TAG = "SellCarItemAdapter";
		private LayoutInflater mInflater;
		private List<XiaoChaishiModel> source = new ArrayList<XiaoChaishiModel>();
		public DaiquerenAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public void addCar(XiaoChaishiModel car) {
			if (!isExisted(car)) {
				source.add(car);
			}
		}

		public void addCar(XiaoChaishiModel car, int index) {
			if (!isExisted(car)) {
				source.add(0, car);
			}
		}

		public boolean isExisted(XiaoChaishiModel car) {
			for (XiaoChaishiModel c : source) {
				if (c.getId() != null && c.getId().equals(car.getId())) {
					return true;
				}
			}
			return false;
		}
		public void clearAll() {
			source.clear();
			notifyDataSetChanged();
		}
		public int getCount() {
			count2 = source.size();
			return source.size();
		}

		public Object getItem(int i) {
			return i >= getCount() ? null : source.get(i);
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(int i, View view, ViewGroup viewgroup)
		{
			CarViewHolder holder;
			if (view == null) {
				holder = new CarViewHolder();
				view = mInflater.inflate(R.layout.xiaochaishiitem1, null);
				holder.touxiang = (SimpleDraweeView) view.findViewById(R.id.touxiang);
				holder.gongsi = (TextView) view.findViewById(R.id.gongsi);
				holder.time = (TextView) view.findViewById(R.id.time);
				holder.jinge = (TextView) view.findViewById(R.id.jinge);
				holder.miaosu = (TextView) view.findViewById(R.id.miaosu);
				holder.zhifuimg = (ImageView) view.findViewById(R.id.zhifuimg);
				holder.zhifutext = (TextView) view.findViewById(R.id.zhifutext);
				holder.zixuntext = (TextView) view.findViewById(R.id.zixuntext);
				holder.diqutext = (TextView) view.findViewById(R.id.diqutext);
				holder.weizhifulayout = (RelativeLayout) view.findViewById(R.id.weizhifulayout);
				holder.miaoxie = (TextView) view.findViewById(R.id.miaoxie);
				view.setTag(holder);
			} else {
				holder = (CarViewHolder)view.getTag();
			}

			final XiaoChaishiModel model = source.get(i);

			try {
				Uri uri = Uri.parse(model.getPhoto());
				holder.touxiang.setImageURI(uri);
			} catch (Exception e) {
			}

		
			
			String name = model.getName();
			if (name!=null&&!name.equals("")) 
			{
				holder.gongsi.setText(name);
			}else
			{
				String mobile = model.getMobile();
				holder.gongsi.setText(mobile);
			}
			
			
			String create = model.getCreateTime();
			Date d1=new Date(Long.parseLong(create));
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");  
			String time1 = formatter1.format(d1);
			holder.time.setText(time1);
			
			String money = model.getMoney();
			holder.jinge.setText("￥"+money);
			holder.miaosu.setText(model.getTitle());

			if (model.getPayState().equals("0"))
			{
				holder.zhifuimg.setBackgroundResource(R.drawable.zidingyishaixuan10);
				holder.zhifutext.setText("完成后支付");
			}else
			{
				holder.zhifuimg.setBackgroundResource(R.drawable.zidingyishaixuan11);
				holder.zhifutext.setText("已支付");
			}
			holder.zixuntext.setText("待评价...");
			
			String address = model.getAddress();
			if (address!=null&&!address.equals("")) 
			{
				holder.diqutext.setText(address);
			}else
			{
				holder.diqutext.setText("暂无填写");
			}
			holder.miaoxie.setText("评价此任务");
			
			// The listener is set again on every bind so that it captures this row's model; a
			// recycled view would otherwise keep the listener of the row it showed before.
			holder.weizhifulayout.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View arg0) 
				{
					BradaDexApplication.add(CarchaishiYijieshouActivity.this);
					Intent i = new Intent();
					// The rating screen receives money, photo, title, name and id as extras. The
					// id is passed with its model type here, unlike the String built by the item
					// click handlers.
					i.putExtra("money", model.getMoney());
					i.putExtra("photo", model.getPhoto());
					i.putExtra("xuqiu", model.getTitle());
					i.putExtra("name", model.getName());
					i.putExtra("id", model.getId());
					i.setClass(CarchaishiYijieshouActivity.this, PingfenActivity.class);
					startActivity(i);
				}
			});
			return view;
		}
	}
	/**
	 * Adapter for state 4, bound to car_list3. Its layout has no payment fields, and each row's
	 * button asks for confirmation before deleting that task through shanchu.
	 */
	class YiwanchengAdapter extends BaseAdapter
	{
		private static final String TAG = "SellCarItemAdapter";
		private LayoutInflater mInflater;
		private List<XiaoChaishiModel> source = new ArrayList<XiaoChaishiModel>();
		public YiwanchengAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public void addCar(XiaoChaishiModel car) {
			if (!isExisted(car)) {
				source.add(car);
			}
		}

		public void addCar(XiaoChaishiModel car, int index) {
			if (!isExisted(car)) {
				source.add(0, car);
			}
		}

		public boolean isExisted(XiaoChaishiModel car) {
			for (XiaoChaishiModel c : source) {
				if (c.getId() != null && c.getId().equals(car.getId())) {
					return true;
				}
			}
			return false;
		}
		public void clearAll() {
			source.clear();
			notifyDataSetChanged();
		}
		public int getCount() {
			count2 = source.size();
			return source.size();
		}

		public Object getItem(int i) {
			return i >= getCount() ? null : source.get(i);
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(final int i, View view, ViewGroup viewgroup)
		{
			CarViewHolder holder;
			if (view == null) 
			{
				holder = new CarViewHolder();
				view = mInflater.inflate(R.layout.xiaochaishiitemwancheng, null);
				holder.touxiang = (SimpleDraweeView) view.findViewById(R.id.touxiang);
				holder.gongsi = (TextView) view.findViewById(R.id.gongsi);
				holder.time = (TextView) view.findViewById(R.id.time);
				holder.jinge = (TextView) view.findViewById(R.id.jinge);
				holder.miaosu = (TextView) view.findViewById(R.id.miaosu);
				holder.zixuntext = (TextView) view.findViewById(R.id.zixuntext);
				holder.diqutext = (TextView) view.findViewById(R.id.diqutext);
				holder.weizhifulayout = (RelativeLayout) view.findViewById(R.id.weizhifulayout);
				
				view.setTag(holder);
			} else {
				holder = (CarViewHolder)view.getTag();
			}

			final XiaoChaishiModel model = source.get(i);

			try {
				Uri uri = Uri.parse(model.getPhoto());
				holder.touxiang.setImageURI(uri);
			} catch (Exception e) {
			}

			
			String name = model.getName();
			if (name!=null&&!name.equals("")) 
			{
				holder.gongsi.setText(name);
			}else
			{
				String mobile = model.getMobile();
				holder.gongsi.setText(mobile);
			}
			
			
			String create = model.getCreateTime();
			Date d1=new Date(Long.parseLong(create));
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");  
			String time1 = formatter1.format(d1);
			holder.time.setText(time1);
			
			String money = model.getMoney();
			holder.jinge.setText("￥"+money);
			holder.miaosu.setText(model.getTitle());

			
			String address = model.getAddress();
			if (address!=null&&!address.equals("")) 
			{
				holder.diqutext.setText(address);
			}else
			{
				holder.diqutext.setText("暂无填写");
			}
			
			holder.weizhifulayout.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View arg0) 
				{
					// DialogHelper.Confirm takes a title, a message, a confirm label with its
					// listener, and a cancel label. Only the confirm listener calls shanchu;
					// cancel passes null.
					DialogHelper.Confirm(CarchaishiYijieshouActivity.this, R.string.dialog_tips,
							R.string.shanchud, R.string.dialog_ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

									shanchu(model.getId());
								}
							}, R.string.dialog_cancle, null);
					
				}
			});
			
			return view;
		}
	}
	/**
	 * Adapter for state 1, bound to car_list. It uses the same row layout as DaiquerenAdapter,
	 * adds two buttons per row, cancel and complete, and each asks for confirmation before calling
	 * its endpoint.
	 */
	class YifabuAdapter extends BaseAdapter
	{
		private static final String TAG = "SellCarItemAdapter";
		private LayoutInflater mInflater;
		private List<XiaoChaishiModel> source = new ArrayList<XiaoChaishiModel>();
		public YifabuAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public void addCar(XiaoChaishiModel car) {
			if (!isExisted(car)) {
				source.add(car);
			}
		}

		public void addCar(XiaoChaishiModel car, int index) {
			if (!isExisted(car)) {
				source.add(0, car);
			}
		}

		public boolean isExisted(XiaoChaishiModel car) {
			for (XiaoChaishiModel c : source) {
				if (c.getId() != null && c.getId().equals(car.getId())) {
					return true;
				}
			}
			return false;
		}
		public void clearAll() {
			source.clear();
			notifyDataSetChanged();
		}
		public int getCount() {
			count2 = source.size();
			return source.size();
		}

		public Object getItem(int i) {
			return i >= getCount() ? null : source.get(i);
		}

		public long getItemId(int i) {
			return i;
		}

		public View getView(int i, View view, ViewGroup viewgroup)
		{
			CarViewHolder holder;
			if (view == null) 
			{
				holder = new CarViewHolder();
				view = mInflater.inflate(R.layout.xiaochaishiitem1, null);
				holder.touxiang = (SimpleDraweeView) view.findViewById(R.id.touxiang);
				holder.gongsi = (TextView) view.findViewById(R.id.gongsi);
				holder.time = (TextView) view.findViewById(R.id.time);
				holder.jinge = (TextView) view.findViewById(R.id.jinge);
				holder.miaosu = (TextView) view.findViewById(R.id.miaosu);
				holder.zhifuimg = (ImageView) view.findViewById(R.id.zhifuimg);
				holder.zhifutext = (TextView) view.findViewById(R.id.zhifutext);
				holder.zixuntext = (TextView) view.findViewById(R.id.zixuntext);
				holder.diqutext = (TextView) view.findViewById(R.id.diqutext);
				holder.weizhifulayout = (RelativeLayout) view.findViewById(R.id.weizhifulayout);
				holder.quxiaorenwu = (RelativeLayout) view.findViewById(R.id.quxiaorenwu);
				view.setTag(holder);
			} else {
				holder = (CarViewHolder)view.getTag();
			}

			final XiaoChaishiModel model = source.get(i);

			// The cancel button is made visible on every bind, so the row always shows it whatever
			// the layout's default visibility is.
			holder.quxiaorenwu.setVisibility(View.VISIBLE);
			try {
				Uri uri = Uri.parse(model.getPhoto());
				holder.touxiang.setImageURI(uri);
			} catch (Exception e) {
			}

			
			String name = model.getName();
			if (name!=null&&!name.equals("")) 
			{
				holder.gongsi.setText(name);
			}else
			{
				String mobile = model.getMobile();
				holder.gongsi.setText(mobile);
			}
			
			
			String create = model.getCreateTime();
			Date d1=new Date(Long.parseLong(create));
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");  
			String time1 = formatter1.format(d1);
			holder.time.setText(time1);
			
			String money = model.getMoney();
			holder.jinge.setText("￥"+money);
			holder.miaosu.setText(model.getTitle());

			if (model.getPayState().equals("0"))
			{
				holder.zhifuimg.setBackgroundResource(R.drawable.zidingyishaixuan10);
				holder.zhifutext.setText("完成后支付");
			}else
			{
				holder.zhifuimg.setBackgroundResource(R.drawable.zidingyishaixuan11);
				holder.zhifutext.setText("已支付");
			}
			holder.zixuntext.setText("代办中...");
			
			String address = model.getAddress();
			if (address!=null&&!address.equals("")) 
			{
				holder.diqutext.setText(address);
			}else
			{
				holder.diqutext.setText("暂无填写");
			}
			
			holder.quxiaorenwu.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View arg0) 
				{
					DialogHelper.Confirm(CarchaishiYijieshouActivity.this, R.string.dialog_tips,
							R.string.exit123, R.string.dialog_ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

									// Confirming calls quxiaorenwu with this row's id; a
									// successful response then reloads this tab from page 1.
									quxiaorenwu(model.getId());
								}
							}, R.string.dialog_cancle, null);
				}
			});
			
			holder.weizhifulayout.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View arg0)
				{

					DialogHelper.Confirm(CarchaishiYijieshouActivity.this, R.string.dialog_tips,
							R.string.exit12, R.string.dialog_ok,new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

									// Confirming calls renwuwancheng with this row's id, which
									// reloads page 1 on success.
									renwuwancheng(model.getId());
								}
							}, R.string.dialog_cancle, null);
				}
			});
			
			return view;
		}
	}
	/**
	 * Holder shared by all four adapters. Each adapter fills only the fields its row layout uses,
	 * so fields such as fenshu, miaoxie or quxiaorenwu stay null in holders from the other
	 * adapters.
	 */
	class CarViewHolder 
	{
		private SimpleDraweeView touxiang;
		private TextView gongsi;
		private TextView time;
		private TextView jinge;
		private TextView miaosu;
		private ImageView zhifuimg;
		private TextView zhifutext;
		private TextView zixuntext;
		private TextView diqutext;
		private TextView fenshu;
		private TextView miaoxie;
		private ImageView pingfenimg;
		private RelativeLayout weizhifulayout;
		private RelativeLayout quxiaorenwu;
	}


}
