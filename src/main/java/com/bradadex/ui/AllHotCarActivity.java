/*
 * Shows a paged list of hot cars fetched from a server, 25 per page, and opens a detail screen
 * when a row is tapped. onCreate builds the list and requests page 1. Pull-to-refresh resets to
 * page 1 and sets isRefresh so the result replaces the rows. Load-more advances the page and
 * appends. Results reach the adapter through runOnUiThread. A server message other than success,
 * or a transport failure, rolls a load-more page back so the same page is asked for again.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.HotcarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AllHotCarActivity extends BaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener {

	XRecyclerView carList;
	CommonAdapterRecyclerView adapter;
	RelativeLayout fanhuilayout;
	/**
	 * One-based page number sent as currPage. onRecyclerLoadMore advances it before the request,
	 * and a failed request may roll it back.
	 */
	int currentPage = 1;
	/**
	 * Decides whether the next successful response clears the adapter before its rows are
	 * appended.
	 */
	boolean isRefresh = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_hotcar);
		init();
		getAllHotCar();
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

	private void init() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		carList = (XRecyclerView) findViewById(R.id.list);
		carList.setLayoutManager(new LinearLayoutManager(this));
		carList.setLoadingListener(this);
		// The adapter starts empty, and rows arrive only from getAllHotCar responses.
		adapter = new CommonAdapterRecyclerView<HotcarModel>(
				this,R.layout.car_list_item_small,new ArrayList<HotcarModel>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder,
								   final HotcarModel hotcarModel, int position) {
				try {
					String url = "http://img.carmarket.example/upload" + hotcarModel.getFirstSmallPic();
					holder.setImageURL(R.id.car_list_item_img, url);
					holder.setText(R.id.car_list_item_title, hotcarModel.getTitle());
					// Area and journey are joined with a slash, so an area "A" and a journey of
					// 3.5 become "A/3.5万公里".
					String address = hotcarModel.getShortAreaName() + "/" + hotcarModel.getJourney() + "万公里";
					holder.setText(R.id.car_list_item_publishaddress, address);
					String credit = hotcarModel.getCreditNum();
					// TextUtils.isEmpty covers both null and "", so a missing credit value shows
					// the placeholder instead.
					if (TextUtils.isEmpty(credit)) {
						credit = "暂无";
					}
					holder.setText(R.id.car_list_item_rongyuzhi, "信誉值：" + credit);
					// createTime is read as epoch milliseconds and formatted as a date only, in
					// the device's default time zone.
					long time = hotcarModel.getCreateTime();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date date = new Date(time);
					holder.setText(R.id.car_list_item_publishtime, sdf.format(date));
					String price = "￥" + hotcarModel.getMoney() + "万";
					holder.setText(R.id.car_list_item_price, price);
					holder.setOnClickListener(R.id.zuiwaichenglayout, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(AllHotCarActivity.this, NewCarDetailActivity2.class);
							// Appending "" turns the id into a String, so the detail screen
							// receives carid as a String extra.
							intent.putExtra("carid", hotcarModel.getId() + "");
							startActivity(intent);
						}
					});
				} catch (Exception e) {

				}
			}
		};
		carList.setAdapter(adapter);
	}

	private void getAllHotCar() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("token", BradaDexApplication.apptoken);
		params.put("currPage", currentPage + "");
		// Captured so the callbacks can tell whether currentPage has changed since this request
		// was sent.
		final int requestedPage = currentPage;
		params.put("pageSize", "25");
		CustomerHttpClient.execute(this,
				"https://www.carmarket.example/mobile/getHotCar.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String results) {
						try {
							JSONObject jobject = JsonUtil.jsonToJsonObject(results);
							// A response without a "message" key leaves the list unchanged.
							if (jobject.has("message")) {
								final String msg = jobject.get("message").toString();
								if (msg.equals("success")) {
									if (jobject.has("hotCarList")) {
										String json = jobject.get("hotCarList").toString();
										final ArrayList<HotcarModel> list = (ArrayList<HotcarModel>) JsonUtil.jsonToList(json,
												new TypeToken<ArrayList<HotcarModel>>() {
												}.getType());
										// If the list cannot be parsed into a value, the current
										// rows stay as they are.
										if (list == null) {
											return;
										}
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// a refresh replaces the list, loading more appends to it
												if (isRefresh) {
													adapter.clear();
												}
												for (int i = 0; i < list.size(); i++) {
													adapter.addData(list.get(i));
												}
												adapter.notifyDataSetChanged();
											}
										});
									}
								} else {
									// For example, load-more moves from page 2 to 3 and the server
									// refuses. currentPage still equals 3, so it drops back to 2
									// and the next load-more asks for 3 again. Page 1 is never
									// rolled back, and a refresh that has since reset currentPage
									// fails the equality check.
									if (requestedPage > 1 && currentPage == requestedPage) {
										currentPage = requestedPage - 1;
									}
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(AllHotCarActivity.this, msg, Toast.LENGTH_SHORT).show();
										}
									});
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					@Override
					public void executeSuccess() {
						hideRefresh();
					}

					@Override
					public void executeFailure(String errormsg) {
						// A transport failure rolls back the page in the same way before the
						// loading indicators are cleared.
						if (requestedPage > 1 && currentPage == requestedPage) {
							currentPage = requestedPage - 1;
						}
						hideRefresh();
					}

				}, false);
	}

	/**
	 * Both executeSuccess and executeFailure end here. On the UI thread it stops the
	 * pull-to-refresh indicator and hides the load-more footer.
	 */
	private void hideRefresh() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				carList.refreshComplete();
				carList.footerView.hide();
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onRecyclerRefresh() {
		// The flag and page must be set before getAllHotCar, which reads currentPage straight away
		// to build the request parameters.
		isRefresh = true;
		currentPage = 1;
		getAllHotCar();
	}

	@Override
	public void onRecyclerLoadMore() {
		// The page is incremented before the request, so the request asks for the next page. The
		// callbacks undo this increment if the request does not succeed.
		isRefresh = false;
		currentPage += 1;
		getAllHotCar();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping the back layout closes this screen.
			case R.id.fanhuilayout:
				finish();
				break;
			default:
				break;
		}
	}
}
