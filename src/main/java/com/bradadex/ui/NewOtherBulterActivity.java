/*
 * Shows the cars shared by one user, whose mobile and profile details come from the launching
 * intent, and loads them page by page from the mycars service. initview requires the mobile,
 * builds the adapter with the profile values, adds an empty first item and requests page one.
 * getdata sends the page number with the app credentials. Its callback sets total, stores the
 * visit, public and money totals in static fields, and appends cars. A pull to refresh resets to
 * page one and rebuilds the adapter; load-more advances the page while the adapter holds fewer
 * cars than total, and a failed load-more steps the page back. hideRefresh ends every request by
 * clearing the loading and refresh indicators and notifying the adapter.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarBulterOtherAdapter;
import com.bradadex.model.CarShareModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//新的管家
public class NewOtherBulterActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
	private TextView title;
	private String mobile = "";// 用户Id
	private String company = "";
	private String name = "";
	private String vipState = "";
	private String photo = "";
	private String credit = "";

	private RelativeLayout fanhuilayout;
	CommonLoadingView commonLoadingView;

	private LinearLayout loadinglayout;
	/**
	 * True after a pull to refresh and false after load-more. It decides whether a response
	 * rebuilds the adapter and whether a failure steps currPage back.
	 */
	private boolean isrefresh = false;
	// 页数，网络请求加载更多的时候会用到
	private int currPage = 1;
	// 总条数
	private int total = 0;
	/**
	 * Static, so the values are shared by all instances and outlive the activity. They hold the
	 * JSON text of each value, so a string value keeps its quotes.
	 */
	public static String totalVisit = "0";
	public static String totalPublic = "0";
	public static String totalMoney = "0";

	private XRecyclerView car_list;
	NewCarBulterOtherAdapter newCarBulterOtherAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newotherbulterlayout);
		initview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initview() {
		mobile = getIntent().getStringExtra("mobile");
		// Without a mobile there is nothing to load, so setup stops here after finish().
		if (TextUtils.isEmpty(mobile)) {
			Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		company = getIntent().getStringExtra("company");
		name = getIntent().getStringExtra("name");
		vipState = getIntent().getStringExtra("vipState");
		photo = getIntent().getStringExtra("photo");
		credit = getIntent().getStringExtra("credit");

		title = (TextView) findViewById(R.id.title);
		// Double quotes are stripped from the name, so "\"Li\"" gives the title Li的分享.
		title.setText(name.replaceAll("\"", "") + "的分享");
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);

		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		commonLoadingView=new CommonLoadingView(this, loadinglayout, R.anim.frame, "加载中,请稍候");
		car_list = (XRecyclerView) findViewById(R.id.car_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(layoutManager);
		car_list.setLoadingListener(this);
		newCarBulterOtherAdapter = new NewCarBulterOtherAdapter(this, company, name, vipState, photo, credit, mobile);
		car_list.setAdapter(newCarBulterOtherAdapter);
		car_list.setItemAnimator(new DefaultItemAnimator());

		if (loadinglayout != null) {
			commonLoadingView.show();
			// The loading view and the refresh indicator are shown only for the first load;
			// hideRefresh turns both off.
			car_list.setrefresh(true);
		}
		// An empty model is added as the first item before loading. Refresh starts over with a new
		// one, and load-more subtracts it from getItemCount before comparing against total.
		CarShareModel cmeng = new CarShareModel();
		newCarBulterOtherAdapter.addCar(cmeng);
		getdata();
	}

	private void getdata() {
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("currPage", String.valueOf(currPage));
		// Each page asks for 25 cars, so the load-more comparison against total advances in steps
		// of 25.
		maps.put("pageSize", "25");
		maps.put("appmobile", BradaDexApplication.appmobile);
		maps.put("apptoken", BradaDexApplication.apptoken);
		maps.put("mobile", mobile);
		CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL + "mobile/mycars.json", maps, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String content) {
				try {
					if (TextUtils.isEmpty(content)) {
						return;
					}
					JsonObject myobj = JsonUtil.jsonToGoogleJsonObject(content);
					if (myobj == null) {
						return;
					}
					if (myobj.has("total")) {
						// toString gives the raw JSON text, so a numeric total such as 60 parses
						// straight to an int. Any exception drops the rest of the response.
						String totalstr = myobj.get("total").toString();
						if (!TextUtils.isEmpty(totalstr)) {
							total = Integer.parseInt(totalstr);
						}
					}
					if (myobj.has("appCarmanages")) {
						String carmandata = myobj.get("appCarmanages").toString();
						final List<CarShareModel> carList = (List<CarShareModel>) JsonUtil.jsonToList(carmandata, new TypeToken<List<CarShareModel>>() {
						}.getType());
						NewOtherBulterActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// An empty page hides the list only when the adapter holds no
								// items; otherwise the list stays visible.
								if (carList != null && carList.size() <= 0) {
									if (newCarBulterOtherAdapter != null && newCarBulterOtherAdapter.getItemCount() <= 0) {
										car_list.setVisibility(View.GONE);
									} else {
										car_list.setVisibility(View.VISIBLE);
									}
								} else {
									car_list.setVisibility(View.VISIBLE);
								}
							}
						});

						// The totals are refreshed only when the response also carries
						// "appCarmanages".
						if (myobj.has("totalVisit")) {
							totalVisit = myobj.get("totalVisit").toString();
						}
						if (myobj.has("totalPublic")) {
							totalPublic = myobj.get("totalPublic").toString();
						}
						if (myobj.has("totalMoney")) {
							totalMoney = myobj.get("totalMoney").toString();
						}

						// Rows are appended here without a notification; hideRefresh calls
						// notifyDataSetChanged afterwards.
						NewOtherBulterActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (carList == null) {
									return;
								}
								// A refresh starts a new adapter holding only the first item, so
								// page one replaces the old rows; then the cars are appended.
								if (isrefresh) {
									newCarBulterOtherAdapter = new NewCarBulterOtherAdapter(NewOtherBulterActivity.this, company, name, vipState, photo, credit, mobile);
									newCarBulterOtherAdapter.addCar(new CarShareModel());
									car_list.setAdapter(newCarBulterOtherAdapter);
								}
								for (int i = 0; i < carList.size(); i++) {
									CarShareModel cm = carList.get(i);
									newCarBulterOtherAdapter.addCar(cm);
								}

							}
						});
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
				// A failed load-more steps the page back, so the next load-more asks for the same
				// page again. A refresh or a failure on page one leaves currPage as it is.
				if (!isrefresh && currPage > 1) {
					currPage--;
				}
				hideRefresh();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		}
	}

	/**
	 * Clears the loading view the first time, ends the refresh and footer indicators, and redraws
	 * the list. It runs after success, after failure, and whenever load-more stops early.
	 */
	private void hideRefresh() {
		NewOtherBulterActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
					car_list.setrefresh(false);
				}
				car_list.refreshComplete();
				car_list.footerView.hide();
				newCarBulterOtherAdapter.notifyDataSetChanged();
			}
		});

	}

	@Override
	public void onRecyclerRefresh() {
		// The flag is set before the request so the response knows to rebuild the adapter instead
		// of appending.
		isrefresh = true;
		NewOtherBulterActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				getdata();
			}
		});
	}

	@Override
	public void onRecyclerLoadMore() {
		NewOtherBulterActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With a total of 0 the indicators are hidden here, and the check below hides them
				// again because the placeholder makes the count at least 1.
				if (total == 0) {
					hideRefresh();
				}
				isrefresh = false;
				// Another page is requested only while the adapter holds fewer cars than the
				// server's total.
				if (newCarBulterOtherAdapter != null && newCarBulterOtherAdapter.getItemCount() - 1 < total) {
					// With total 60 and 26 items (the placeholder and 25 cars), 25 < 60 requests
					// page 2. After page 3 there are 61 items, 60 < 60 fails, and loading stops.
					currPage++;
					getdata();
				} else {
					hideRefresh();
				}
			}
		});
	}

}
