/*
 * Shows a paged list of CarShareModel entries in an XRecyclerView, loaded 25 per page from a
 * server call keyed by appmobile and apptoken. Each response adds its personalad entries only
 * while the adapter is empty, and always adds its appads entries. The "total" value and
 * personalnum decide whether load-more fetches another page. hideRefresh ends all loading
 * indicators and switches between the list and the nodata layout. Pull-to-refresh and bianji both
 * clear the adapter and reload from page 1.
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
import com.bradadex.adapter.NewmytuiguangAdapter;
import com.bradadex.listener.DingyueListener;
import com.bradadex.model.CarShareModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMyTuiGuangAllActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener,
		DingyueListener {
	private RelativeLayout fanhuilayout;
	private XRecyclerView car_list;
	private NewmytuiguangAdapter adapter;
	CommonLoadingView commonLoadingView;
	private LinearLayout loadinglayout;
	/**
	 * True after a pull-to-refresh, false after a load-more. A failed request rolls currPage back
	 * only when this is false.
	 */
	private boolean isrefresh = false;
	private int currPage = 1;
	private RelativeLayout nodata;// 没有数据时显示的布局
	private RelativeLayout goxiaochaishi;
	private TextView buttontext;
	/**
	 * Taken from the response's "total" and compared against the count of appads items shown. It
	 * keeps its previous value if parsing fails.
	 */
	private int total = 0;
	/**
	 * Number of personalad entries in the latest response. It is subtracted from the adapter count
	 * so that only appads items are measured against total.
	 */
	private int personalnum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newmytuiguangalllayout);
		BradaDexApplication.add(NewMyTuiGuangAllActivity.this);
		initview();
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initview() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);

		car_list = (XRecyclerView) findViewById(R.id.car_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(layoutManager);
		car_list.setLoadingListener(this);
		adapter = new NewmytuiguangAdapter(this);
		// Hands this DingyueListener to the adapter; bianji below reloads the list.
		adapter.register(this);
		car_list.setAdapter(adapter);
		car_list.setItemAnimator(new DefaultItemAnimator());

		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "加载中,请稍候");

		// 没有数据时显示的布局
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setOnClickListener(this);
		buttontext = (TextView) nodata.findViewById(R.id.buttontext);
		buttontext.setText("发布推广");
		// The loading view stays shown until hideRefresh clears loadinglayout.
		if (loadinglayout != null) {
			car_list.setrefresh(true);
			commonLoadingView.show();
		}
		getdata();

	}

	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		// Without a network connection, no request is sent and setNetwork is called instead.
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			params.put("currPage", String.valueOf(currPage));
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("pageSize", "25");
			CustomerHttpClient.execute(context, "http://www.usedcar.example/mobile/myads.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(String response) {
							try {
								if (!TextUtils.isEmpty(response)) {
									JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
									if (jsonobject != null) {
										if (jsonobject.has("total")) {
											// Prepending "" yields the element's JSON text. A
											// number such as 40 parses; a quoted value fails
											// parseInt and leaves total unchanged.
											String pageinfo = "" + jsonobject.get("total");
											try {
												total = Integer.parseInt(pageinfo);
											} catch (Exception e) {
											}
										}
										if (jsonobject.has("personalad")) {
											String personalad = "" + jsonobject.get("personalad");
											final List<CarShareModel> carList = (List<CarShareModel>) JsonUtil.jsonToList(
													personalad, new TypeToken<List<CarShareModel>>() {
													}.getType());
											if (carList != null) {
												personalnum = carList.size();
												runOnUiThread(new Runnable() {

													@Override
													public void run() {
														int index;
														// The adapter is empty only on the first page after
														// a clear, so later pages do not add the personal
														// entries again. This runnable is posted before the
														// appads one, so the check runs before this page's
														// appads are added.
														if (adapter.getItemCount()<=0) {
															// 个人推广倒序加入列表
															index = carList.size() - 1;
															for (; index >= 0; index--) {
																CarShareModel car = carList.get(index);
																adapter.addCar(car);
															}
														}
													}
												});
											}
										}
										if (jsonobject.has("appads")) {
											String carlist = jsonobject.get("appads").toString();
											final List<CarShareModel> carList = (List<CarShareModel>) JsonUtil
													.jsonToList(carlist, new TypeToken<List<CarShareModel>>() {
													}.getType());
											// Each page's appads entries are added in response
											// order after any personal entries.
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													int index = 0;
													for (; index < carList.size(); index++) {
														CarShareModel car = carList.get(index);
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
							// After a failed load-more, the page number is stepped back so that
							// the next load-more requests the same page again. A refresh stays on
							// page 1.
							if (!isrefresh && currPage > 1) {
								currPage--;
							}
							hideRefresh();
						}
					});
		}
	}

	/**
	 * Runs on the UI thread because it is called from request callbacks. It always ends the
	 * refresh and footer indicators and removes the loading views.
	 */
	private void hideRefresh() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (adapter != null && adapter.getItemCount() <= 0) {
					car_list.setVisibility(View.GONE);
					nodata.setVisibility(View.VISIBLE);
				} else {
					car_list.setVisibility(View.VISIBLE);
					nodata.setVisibility(View.GONE);
				}
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
				car_list.setrefresh(false);
				car_list.refreshComplete();
				car_list.footerView.hide();
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onRecyclerRefresh() {
		isrefresh = true;
		// The page reset and the clear happen inside the delayed runnable, just before the new
		// request.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				if (adapter!=null) {
					adapter.clearAll();
				}
				getdata();
			}
		}, 100);
	}

	@Override
	public void onRecyclerLoadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A total of 0 hides the indicators straight away.
				if (total==0) {
					hideRefresh();
				}
				isrefresh = false;
				// For example, 3 personal entries plus 25 appads give 28 items. Since 28 - 3 = 25
				// is less than a total of 40, page 2 is requested.
				if ((adapter.getItemCount() - personalnum) < total) {
					currPage++;
					getdata();
				} else {
					hideRefresh();
				}
			}
		}, 100);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		// This button sits in the nodata layout; it opens NewTuiguangActivity and closes this
		// list.
		case R.id.goxiaochaishi:
			//发布推广
			Intent pifaintent = new Intent(NewMyTuiGuangAllActivity.this, NewTuiguangActivity.class);
			startActivity(pifaintent);
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Ignores position and reloads from page 1. Unlike onRecyclerRefresh, it leaves isrefresh
	 * unchanged.
	 */
	@Override
	public void bianji(int position) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (adapter != null) {
					adapter.clearAll();
					currPage = 1;
					getdata();
				}
			}
		});
	}
}
