/*
 * Shows a paged car list in a pull-to-refresh recycler. The data comes from one of two requests,
 * chosen by whether an area code came in the intent: a search call built from the intent's
 * name/value pair and parameters, or a filter call keyed by the area code. Both responses are
 * handled the same way: the page block moves currPage to the server's next page, and the cars are
 * added to the adapter on the UI thread. isRefresh, set by pull-to-refresh and cleared by
 * load-more, decides whether cars are added with the position argument 1 or appended. hideRefresh
 * ends the refresh and load-more indicators and redraws.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarItemAdapter;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarModel;
import com.bradadex.model.Paging;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车源列表页面
 */
public class CarListMainActivity extends BaseActivity implements XRecyclerView.LoadingListener{
	
	private String param_name = "";
	private String param_value = "";
	private String parameters = "";
	/**
	 * The page the next request asks for. It starts at 1 and is reset to 1 on refresh; otherwise
	 * each response replaces it with its next-page value.
	 */
	private int currPage = 1;
	/**
	 * Paging data from the latest response. While it is null, load-more stops at once.
	 */
	private Paging page = null;
	XRecyclerView recyclerview = null;
	private NewCarItemAdapter newCarItemAdapter = null;
	private LinearLayout btnback = null;
	private String sameTypePrice;
	private String areacode = "";
	CarFilter carfilter = new CarFilter();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_list_main);

		// param_name is used as a request key in getData, so its value names the search field
		// rather than being a fixed key.
		param_name = getIntent().getStringExtra("param_name");
		param_value = getIntent().getStringExtra("param_value");
		parameters = getIntent().getStringExtra("parameters");
		sameTypePrice = getIntent().getStringExtra("priceInterval");

		btnback = (LinearLayout) findViewById(R.id.houtui_layout);
		recyclerview = (XRecyclerView) findViewById(R.id.car_list);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		recyclerview.setLayoutManager(linearLayoutManager);
		recyclerview.setLoadingListener(this);

		newCarItemAdapter = new NewCarItemAdapter(this);
		recyclerview.setAdapter(newCarItemAdapter);
		recyclerview.setItemAnimator(new DefaultItemAnimator());
		
		// A non-empty area code selects the filter request for the first load and for every later
		// refresh and load-more.
		areacode = getIntent().getStringExtra("areacode");
		if (!TextUtils.isEmpty(areacode)) {
			((TextView) findViewById(R.id.title)).setText("同地区车辆");
			getareacodelist();
		} else {
			getData();
		}

		// Runs after the area-code title is set, so a matching parameters value sets the title
		// that is finally shown. The adapter is also given a code chosen by this value.
		if (!TextUtils.isEmpty(parameters)) {
			if (parameters.equals("sameBigType")) {
				((TextView) findViewById(R.id.title)).setText("同类型车辆");
				newCarItemAdapter.setCarDetailType("0214");
			} else if (parameters.equals("samePrice")) {
				((TextView) findViewById(R.id.title)).setText("同价格车辆");
				newCarItemAdapter.setCarDetailType("0217");
			} else if (parameters.equals("sameSerial")) {
				((TextView) findViewById(R.id.title)).setText("同品牌车辆");
				newCarItemAdapter.setCarDetailType("0215");
			} else if (parameters.equals("sameArea")) {
				((TextView) findViewById(R.id.title)).setText("同地区车辆");
				newCarItemAdapter.setCarDetailType("0216");
			}
		}

		btnback.setOnClickListener(onclicklistener);

		
	}

	private View.OnClickListener onclicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.houtui_layout:
				finish();
				break;
			}
		}
	};
	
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

	protected void getData() {
		// Built on each call from the current page, with a fixed page size of 25.
		final Map<String, String> maps = new HashMap<String, String>();
		maps.put("currPage", String.valueOf(currPage));
		maps.put("pageSize", "25");
		
		// Without a network the request is skipped and the indicators are closed, so the list does
		// not stay in a loading state.
		if(!isNetworkAvailable()){
			setNetwork();
			hideRefresh();
			return;
		}

		if (!TextUtils.isEmpty(sameTypePrice)) {
			maps.put("priceInterval", sameTypePrice);
		}
		maps.put(param_name, param_value);
		maps.put("parameters", parameters);

		CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL
				+ "mobile/search.json", maps, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						JsonObject jsonObject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonObject != null) {
							if (jsonObject.has("page")) {
								String pageJson = jsonObject.get("page")
										.toString();
								page = (Paging) JsonUtil.jsonToBean(pageJson,
										Paging.class);
								// Paging advances before the cars are added. The later
								// setCurrentPage(currPage) on load-more therefore receives the
								// next page number, not the one just loaded.
								currPage = page.getNextpage();
							}
							if (jsonObject.has("carList")) {

								Type listType = new TypeToken<List<CarModel>>() {
								}.getType();
								final List<CarModel> carList = (List<CarModel>) JsonUtil.jsonToList(jsonObject.get("carList").toString(),listType);
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if (carList != null) {
											// On refresh, the batch is walked from last to first
											// and each car goes to addCar with the position
											// argument 1. Otherwise cars are appended in response
											// order.
											if(isRefresh){
												newCarItemAdapter.setCurrentPage(1);
												for(int i =carList.size() - 1;i>=0;i--){
													CarModel carListModel = carList.get(i);
													newCarItemAdapter.addCar(
															carListModel,1);
												}
											}else{
												newCarItemAdapter.setCurrentPage(currPage);
												for (int i = 0; i < carList.size(); i++) {
													CarModel carListModel = carList
															.get(i);
													newCarItemAdapter.addCar(
															carListModel);
												}
											}
										}

									}
								});
							}
						}
					}

					@Override
					public void executeSuccess() {
						hideRefresh();
					}

					@Override
					public void executeFailure(String message) {
						
					}
				});
	}
		

	/**
	 * Stops the pull-to-refresh animation, hides the load-more footer and redraws. It touches
	 * views, so the filter callbacks call it through hideRefreshOnUiThread.
	 */
	private void hideRefresh(){
		recyclerview.refreshComplete();
		recyclerview.footerView.hide();
		newCarItemAdapter.notifyDataSetChanged();
	}

	private void hideRefreshOnUiThread() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideRefresh();
			}
		});
	}
	
	/**
	 * True from a pull-to-refresh until the next load-more runs. It is read when a response's cars
	 * are added.
	 */
	boolean isRefresh = false;
	
	@Override
	public void onRecyclerRefresh() {
		isRefresh=true;
		currPage = 1;
		newCarItemAdapter.setCurrentPage(1);
		// The work is deferred 200 ms on the activity's handler. The search path closes the
		// indicators straight after sending, without waiting for the response. The area path
		// closes them when its response is handled.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(areacode)) {
					getareacodelist();
				} else {
					getData();
					hideRefresh();
				}

			}
		}, 200);
	}

	@Override
	public void onRecyclerLoadMore() {
		// With no paging data yet, the indicators are closed at once. The delayed check below then
		// returns without making a request.
		if (page == null) {
			hideRefresh();
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isRefresh = false;
				// Stops when paging is unknown or the next page is past the last one. For example,
				// with last page 3 and next page 4, 4 > 3 ends loading.
				if (page == null || currPage > page.getLastpage()) {
					hideRefresh();
					return;
				}
				if (!TextUtils.isEmpty(areacode)) {
					getareacodelist();
				} else {
					getData();
				}

			}
		}, 200);
	}
	/**
	 * 同地区获取列表
	 */
	private void getareacodelist() {
		// The area code is sent as the filter keyword. carfilter is one instance reused for every
		// call.
		carfilter.setKeyword(areacode);
		CarService.filterData(carfilter, currPage, "25",
				new CustomerHttpClient.HttpConnectionCallback() {

					@Override
					public void execute(String result) {
						// Each branch of this callback closes the indicators. An empty body, a
						// body that does not parse to JSON, a missing car list or a failure all
						// post hideRefreshOnUiThread. A car list closes them after its cars are
						// added.
						if (TextUtils.isEmpty(result)) {
							hideRefreshOnUiThread();
							return;
						}
						JsonObject jsonObject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonObject != null) {
							if (jsonObject.has("page")) {
								String pageJson = jsonObject.get("page")
										.toString();
								page = (Paging) JsonUtil.jsonToBean(pageJson,
										Paging.class);
								currPage = page.getNextpage();
							}
							if (jsonObject.has("carList")) {
								Type listType = new TypeToken<List<CarModel>>() {
								}.getType();
								final List<CarModel> carList = (List<CarModel>) JsonUtil
										.jsonToList(jsonObject.get("carList")
												.toString(), listType);
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										if (carList != null) {
											if(isRefresh){
												for(int i =carList.size() - 1;i>=0;i--){
													CarModel carListModel = carList
															.get(i);
													newCarItemAdapter.addCar(
															carListModel,1);
												}
												// Unlike getData, this path sets the adapter's page
												// to 1 after the refresh batch is added rather than
												// before.
												newCarItemAdapter.setCurrentPage(1);
											}else{
												newCarItemAdapter.setCurrentPage(currPage);
												for (int i = 0; i < carList.size(); i++) {
													CarModel carListModel = carList
															.get(i);
													newCarItemAdapter.addCar(
															carListModel);
												}
											}
										}
										hideRefresh();
									}
								});
							} else {
								hideRefreshOnUiThread();
							}

						} else {
							hideRefreshOnUiThread();
						}
					}

					@Override
					public String fail(String message) {
						hideRefreshOnUiThread();
						return null;
					}

				});
	}
}
