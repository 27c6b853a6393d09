/*
 * Shows cars with state 1 from the YIKOUJIACARLIST service in an XListView, 25 per page, through
 * CarYikouJiaAdapter. Pull-to-refresh reloads page 1, and load-more asks for the next page while
 * the adapter holds fewer rows than the server's carTotal; both wait two seconds before
 * requesting. Replies reach the view through handler, and tapping a row opens
 * YikouJiaDetailActivity with that car's id.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.CarYikouJiaAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YikoujiaCarListActivity extends BaseActivity implements XListView.IXListViewListener{
	private RelativeLayout fanhuilayout,nodata;
	private XListView car_list = null;
	/**
	 * A 1-based page number sent as currPage; it is reset to 1 on refresh and raised by one for
	 * each load-more request.
	 */
	private int currPage = 1;
	private CarYikouJiaAdapter adapter = null;
	/**
	 * Chooses which addCar overload receives the next reply's rows; it is read when the reply
	 * arrives, so it reflects the latest gesture.
	 */
	private boolean isRefresh = false;
	/**
	 * Holds the JSON text of the last reply's carTotal; while it is empty, load-more sends no
	 * request.
	 */
	private String carTotal = "";
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yikoujialist);
		finviews();
		BradaDexApplication.add(this);
		getdata();
		
	}
	
	private void getdata(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("state", "1");
		params.put("currPage", String.valueOf(currPage));
		params.put("pageSize", "25");
		
		CustomerHttpClient.execute(context, HxServiceUrl.YIKOUJIACARLIST, 
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					
					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if(jsonobject != null && jsonobject.has("message")){
							// carTotal is taken even when message is not success.
							if(jsonobject.has("carTotal")){
								carTotal = jsonobject.get("carTotal").toString();
							}
							if(jsonobject.get("message").toString().equals("\"success\"")){
								if(jsonobject.has("carList")){
									String carlist = jsonobject.get("carList").toString();
									final List<CarModel> carList = (List<CarModel>) JsonUtil.jsonToList(carlist, new TypeToken<List<CarModel>>() {}.getType());
									// An empty or unparsed list shows the no-data panel; a reply
									// without carList leaves the panel as it is.
									if(carList != null && carList.size() > 0){
										handler.post(new Runnable() {
											@Override
											public void run() {
												nodata.setVisibility(View.GONE);
											}
										});
										handler.post(new Runnable() {
											@Override
											public void run() {
												for (int i = 0; i < carList.size(); i++) {
													CarModel car = carList.get(i);
													// Refresh rows go to addCar(car, 1) and paging rows
													// to addCar(car).
													if(isRefresh){
														adapter.addCar(car, 1);
													}else{
														adapter.addCar(car);
													}
												}
											}
										});
									}else{
										handler.post(new Runnable() {
											@Override
											public void run() {
												nodata.setVisibility(View.VISIBLE);
											}
										});
									}
								}
							}
						}
						// Refresh indicators stop after every reply, whether or not rows arrived.
						hideRefresh();
					}
					
					@Override
					public void executeSuccess() {
					}
					
					@Override
					public void executeFailure(String mes) {
					}
				}, false);
	}

	private void finviews() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		car_list = (XListView) findViewById(R.id.car_list);
		car_list.setXListViewListener(this);
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		adapter = new CarYikouJiaAdapter(this, car_list);
		car_list.setAdapter(adapter);
		car_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				try {
					Intent i = new Intent();
					i.setClass(context, YikouJiaDetailActivity.class);
					// The click position is shifted down by one before lookup; any exception, such
					// as no item at that index, is swallowed, so the tap does nothing.
					i.putExtra("carId", ""+adapter.getItem(position - 1).getId());
					context.startActivity(i);
				} catch (Exception e) {
				}
			}
		});
		
	}
	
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

	@Override
	public void onLoadMore() {
		isRefresh =false;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(carTotal != null && !carTotal.equals("")){
					// For example, with carTotal 60 and 50 rows loaded, currPage goes from 2 to 3
					// and the next page is fetched; at 60 rows only the indicators stop.
					if(adapter.getCount() < Integer.parseInt(carTotal)){
						currPage ++;
						getdata();
					}else{
						hideRefresh();
					}
				}
				hideRefresh();
			}
		}, 2000);
	}
	
	
	/**
	 * Posted after the row inserts from the same callback, so the handler runs it after they land;
	 * the list then redraws once, stops both indicators, hides the footer and stamps the refresh
	 * time with the current local time as year-month-day hour:minute:second.
	 */
	private void hideRefresh(){
		handler.post(new Runnable() {
			@Override
			public void run() {
				adapter.notifyDataSetChanged();
				car_list.stopRefresh();
				car_list.stopLoadMore();
				car_list.mFooterView.hide();
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		        String str = format.format(new Date());
				car_list.setRefreshTime(str);
			}
		});
	}
}
