/*
 * Shows a paged list of fixed-price cars, filtered by values taken from the launching intent's
 * extras. onCreate builds the views and shows a loading animation. getdata then sends a GET with
 * the filters, page number and app credentials. Its callback reads the total and the car list,
 * switches between the list and the empty view, and appends the cars to the adapter on the UI
 * thread. Pull-to-refresh and load-more share currPage, total and isrefresh, and both the success
 * and failure callbacks end in hideRefresh, which removes the loading view and stops the list's
 * indicators.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewYkjItemAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YoKouJiaKeFUListActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
	private RelativeLayout fanhuilayout;
	private RelativeLayout personlayout;
	private XRecyclerView car_list;
	private LinearLayout loadinglayout;
	CommonLoadingView commonLoadingView;
	private RelativeLayout nodata;
	private TextView buttontext;
	private RelativeLayout goxiaochaishi;
	private NewYkjItemAdapter adapter;
	private RelativeLayout shaixuan_layout;
	/**
	 * Set by a pull-to-refresh so the next response clears the adapter before appending; it is
	 * reset to false only when a load-more runs.
	 */
	private boolean isrefresh = false;
	/**
	 * Page number sent with each request, starting at 1; a refresh resets it to 1 and each
	 * load-more adds one.
	 */
	private int currPage = 1;
	/**
	 * Item count the server reports as carTotal; load-more requests another page only while the
	 * adapter holds fewer items than this, so 0 stops paging.
	 */
	private int total = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yo_kou_jia_ke_fulist);
		initview();
		getdata();
	}

	private void initview() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		personlayout = (RelativeLayout) findViewById(R.id.personlayout);
		personlayout.setOnClickListener(this);
		car_list = (XRecyclerView) findViewById(R.id.car_list);
		shaixuan_layout = (RelativeLayout) findViewById(R.id.shaixuan_layout);
		shaixuan_layout.setOnClickListener(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(layoutManager);
		car_list.setLoadingListener(this);
		adapter = new NewYkjItemAdapter(YoKouJiaKeFUListActivity.this);
		car_list.setAdapter(adapter);
		car_list.setItemAnimator(new DefaultItemAnimator());
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		commonLoadingView = new CommonLoadingView(YoKouJiaKeFUListActivity.this, loadinglayout,
				R.anim.frame, "加载中,请稍候");
		
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setVisibility(View.GONE);
		goxiaochaishi.setOnClickListener(this);
		buttontext = (TextView) nodata.findViewById(R.id.buttontext);
		buttontext.setText("发布一口价");
		// The loading animation stays until hideRefresh removes its views after the first request
		// ends.
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
	}

	private void getdata() {
		// getExtras must return a bundle here, so this activity has to be started with extras.
		Bundle bundle = getIntent().getExtras(); 
		String price = bundle.getString("price");
		String areaCode = bundle.getString("areaCode");
		String brandid = bundle.getString("brandid");
		String phoneNumber = bundle.getString("phoneNumber");
		Map<String, String> params = new HashMap<>();
		// Empty or missing filters are left out of the query entirely rather than sent as blank
		// values.
		if(!TextUtils.isEmpty(price)){
			params.put("price", price);
		}
		if(!TextUtils.isEmpty(areaCode)){
			params.put("areaCode", areaCode);
		}
		if(!TextUtils.isEmpty(brandid)){
			params.put("brandid", brandid);
		}
		// A seller phone number adds two entries, the seller mobile filter and type 1.
		if(!TextUtils.isEmpty(phoneNumber)){
			params.put("thesellermobile", phoneNumber);
			params.put("type", "1");
		}
		params.put("state", "0");
		params.put("currPage", String.valueOf(currPage));
		// Each page asks for 25 cars, which load-more relies on when it compares the adapter size
		// with total.
		params.put("pageSize", "25");
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(context, HxServiceUrl.YIKOUJIACARLIST, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void execute(String response) {
				try {
					if (!TextUtils.isEmpty(response)) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("carTotal")) {
								// toString returns the element's JSON text, so a numeric carTotal
								// such as 120 parses straight to 120.
								String num = jsonobject.get("carTotal").toString();
								if (!TextUtils.isEmpty(num)) {
									total = Integer.parseInt(num);
								}
							}
							if (jsonobject.has("carList")) {
								String carlist = jsonobject.get("carList").toString();
								final List<CarModel> carList = JsonUtil.jsonToList(carlist, new TypeToken<List<CarModel>>() {
								}.getType());
								// This runnable is posted before the one that clears on refresh,
								// so the adapter count it checks is the items held before this
								// response. The empty view appears only when both that count and
								// the new page are empty.
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										if (carList != null && carList.size() <= 0
												&& adapter != null && adapter.getItemCount() <= 0) {
											car_list.setVisibility(View.GONE);
											nodata.setVisibility(View.VISIBLE);
										} else {
											car_list.setVisibility(View.VISIBLE);
											nodata.setVisibility(View.GONE);
										}
										
									}
								});
								// Runs after the visibility check; the adapter is redrawn later by
								// hideRefresh, not here.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										// Refresh starts from an empty adapter, so page 1 replaces
										// the shown items and is appended in server order.
										if (isrefresh) {
											adapter.clearAll();
										}
										for (int i = 0; i < carList.size(); i++) {
											CarModel car = carList.get(i);
											adapter.addCar(car);
										}
									}
								});
							}

						}
					} 
				} catch (Exception e) {

				}
			}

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

				

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// The back and filter buttons both just close this screen; the person button opens
			// MyYkjInfoActivity.
			case R.id.fanhuilayout:
				finish();
				break;
			case R.id.personlayout:
				Intent intent1 = new Intent(this, MyYkjInfoActivity.class);
				startActivity(intent1);
				break;
			case R.id.shaixuan_layout:
				finish();
				break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 隐藏刷新
	 */
	private void hideRefresh() {
		// Posted to the UI thread because it is called from the HTTP callbacks. It removes the
		// loading animation, closes the refresh header and footer, and redraws the adapter to show
		// any appended items.
		runOnUiThread(new Runnable() {

			@Override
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
		// isrefresh is set at once, and page 1 is requested after a 100 ms delay on the inherited
		// handler.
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
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Example: with total 60 and 50 items shown, currPage goes from 2 to 3 and another
				// 25 are requested; once 60 are shown, only the footer is closed.
				if (total == 0) {
					hideRefresh();
				}
				isrefresh = false;
				if (adapter != null && adapter.getItemCount() < total) {
					currPage = currPage + 1;
					getdata();
				}else{
					hideRefresh();
				}
			}
		}, 100);
	}
}
