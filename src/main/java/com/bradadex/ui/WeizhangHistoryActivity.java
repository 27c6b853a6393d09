/*
 * Shows the signed-in user's earlier violation queries as a paged list of 25 records a page, and
 * opens a query's result screen when a record is tapped. onCreate wires the views and loads page
 * 1. Scrolling to the end loads the next page through onRecyclerLoadMore, and pull to refresh does
 * nothing. Each response replaces recordsList on page 1 or appends to it on later pages. The item
 * click reads that same list by position to build the result screen's request parameters.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.WeizhangHistoryListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ViolationRecordListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 违章查询历史记录
 * 
 */
public class WeizhangHistoryActivity extends BaseActivity2 implements
		XRecyclerView.LoadingListener {
	private RelativeLayout fanhuilayout;
	WeizhangHistoryListAdapter adapter;
	private RelativeLayout nodata;
	private TextView nodatatext;
	private RelativeLayout goxiaochaishi;
	private XRecyclerView list;

	/**
	 * Backs the adapter directly: it is changed in place and then announced with
	 * notifyDataSetChanged, never swapped for a new list.
	 */
	private List<ViolationRecordListBean.RecordsListBean> recordsList = new ArrayList<ViolationRecordListBean.RecordsListBean>();

	/**
	 * Last page requested. It is advanced before each load-more request and never reset, so after
	 * two load-more calls it is 3.
	 */
	private int currentPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weizhanghistory);
		
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
		// The empty-state layout is shared: here its text is replaced and its extra button hidden.
		nodatatext.setText("暂无查询记录");
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setVisibility(View.GONE);
		list = (XRecyclerView) findViewById(R.id.list);
		LinearLayoutManager lm = new LinearLayoutManager(this);
		list.setLayoutManager(lm);
		adapter = new WeizhangHistoryListAdapter(this, recordsList);
		list.setAdapter(adapter);
		list.setLoadingListener(this);
		list.setrefresh(true);
		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// One parameter map is built for the tapped record and passed as the only element
				// of the params list; the plate is also sent on its own as chepaihao.
				Intent intent = new Intent();
				intent.setClass(WeizhangHistoryActivity.this, NewWeizhangResultActivity.class);
				ArrayList paramsList = new ArrayList();
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("token", szImei);
				// appmobile and apptoken are added only when a mobile number is stored; classno
				// and engineno only when the record has them.
				if (!BradaDexApplication.appmobile.equals("")) {
					params.put("appmobile", BradaDexApplication.appmobile);
					params.put("apptoken", BradaDexApplication.apptoken);
				}
				params.put("hphm", recordsList.get(position).getPlate());
				if (!TextUtils.isEmpty(recordsList.get(position).getVin())) {
					params.put("classno", recordsList.get(position).getVin());
				}
				if (!TextUtils.isEmpty(recordsList.get(position).getEngine())) {
					params.put("engineno", recordsList.get(position).getEngine());
				}
				paramsList.add(params);
				intent.putExtra("chepaihao", recordsList.get(position).getPlate());
				intent.putStringArrayListExtra("params", paramsList);
				// When present, allVin goes both into the map and into the vin_all extra.
				if (!TextUtils.isEmpty(recordsList.get(position).getAllVin())) {
					params.put("allVin", recordsList.get(position).getAllVin());
					intent.putExtra("vin_all", recordsList.get(position).getAllVin());
				}
				startActivity(intent);
			}
		});
		// The indicator shown here is hidden by whichever of executeSuccess or executeFailure
		// runs.
		visiLoading();
		getviolationRecordList(currentPage);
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

	@Override
	public void onRecyclerRefresh() {
	}

	@Override
	public void onRecyclerLoadMore() {
		// Pre-increment, so the request asks for the page after the last one: with page 1 shown,
		// this requests page 2.
		getviolationRecordList(++currentPage);

	}

	/**
	 * The callbacks post their work to the UI thread because they touch views and recordsList.
	 */
	private void getviolationRecordList(final int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("pageSize", "25");
		params.put("currPage", page + "");
		CustomerHttpClient.execute(this, HxServiceUrl.violationRecordList,
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String result) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
									// An empty body closes the screen instead of showing the empty
									// state.
									if (TextUtils.isEmpty(result)) {
										finish();
										return;
							}
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ViolationRecordListBean violationRecordListBean
											= new Gson().fromJson(result, ViolationRecordListBean.class);
									// A missing or empty page shows the empty state only for page
									// 1. An empty later page leaves the list as it was, which is
									// how the end of the history appears.
									if (violationRecordListBean == null
											|| violationRecordListBean.getRecordsList() == null
											|| violationRecordListBean.getRecordsList().size() == 0) {
										if (page == 1) {
											nodata.setVisibility(View.VISIBLE);
										}
										return;
									}
									nodata.setVisibility(View.GONE);
									// Page 1 is cleared first so that loading it again does not
									// duplicate rows; later pages are appended in order.
									if (page == 1) {
										recordsList.clear();
										recordsList.addAll(violationRecordListBean.getRecordsList());
									} else {
										recordsList.addAll(violationRecordListBean.getRecordsList());
									}
									adapter.notifyDataSetChanged();
								}
							});
						}
					});

					}

					@Override
					public void executeSuccess() {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								invisiLoading();
								hide();
							}
						});
					}

					// As on success, the spinner and the list's refresh and footer animations are
					// stopped, so a failed page does not leave them running.
					@Override
					public void executeFailure(String error) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								invisiLoading();
								hide();
							}
						});
					}

				}, false);
	}

	/**
	 * Ends both the pull-to-refresh state and the load-more footer; it is called after every
	 * response, whichever way it went.
	 */
	private void hide() {
		list.refreshComplete();
		list.footerView.hide();
	}

}
