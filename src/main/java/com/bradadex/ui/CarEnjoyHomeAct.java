/*
 * Shows a paged, vertically scrolling list of car coupon offers, and opens a login, detail or
 * wodejuama screen on taps. onCreate binds the views, builds the adapter over the shared
 * CarEnjoyHomelist and requests page one. Pull-to-refresh resets to page one, and load-more moves
 * currPage forward while fewer items are shown than total. getData's callback replaces or appends
 * to the list depending on isRefresh, and each list and adapter change runs on the UI thread.
 * currPage, isRefresh and total are shared between the listener methods and the network callback.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarEnjoyListModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CarEnjoyHomeAct extends BaseActivity2 implements
		XRecyclerView.LoadingListener {

	private ArrayList<CarEnjoyListModel.CouponInfoListBean> CarEnjoyHomelist = new ArrayList<>();
	private CommonAdapterRecyclerView adapterRecyclerView;
	/**
	 * Page index sent as currPage, starting at 1; executeFailure steps it back when a load-more
	 * page fails.
	 */
	private int currPage = 1;
	private boolean isRefresh = true;
	/**
	 * Item count reported by the last successful refresh; load-more stops once the adapter holds
	 * this many.
	 */
	private int total = 0;
	XRecyclerView carList;
	private String from = "";
	TextView wodejuama;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_carenjoy_homelist);
		// Must run after setContentView so the generated binder can find carList before
		// initadapter uses it.
		ButterKnife.bind(this);
		visiLoading();
		initadapter();
		getData();
	}

	protected void getData() {
		// Captures the page this request was sent for, so executeFailure can tell whether currPage
		// has moved on since.
		final int page = currPage;
		Map<String, String> clist = new HashMap<String, String>();
		clist.put("currPage", "" + currPage);
		clist.put("pageSize", "25");
		CustomerHttpClient.execute(this, HxServiceUrl.GET_ENJOYHOME_LIST,
				clist, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
						hideRefresh();
					}
					@Override
					public void execute(String res) {
						final CarEnjoyListModel carList = (CarEnjoyListModel) JsonUtil
								.jsonToBean(res,
										CarEnjoyListModel.class);
						// isRefresh picks replace or append. The list is cleared only after the
						// "success" check, so a failed refresh keeps the current list.
						if (isRefresh) {
							if (!TextUtils.isEmpty(carList.getMessage())
									&& carList.getMessage().equals("success")) {
								// The list and the adapter are updated through runOnUiThread,
								// because RecyclerView changes must happen on the main thread.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										CarEnjoyHomelist.clear();
										CarEnjoyHomelist.addAll(carList.getCouponInfoList());
										total = carList.getToatl();
										invisiLoading();
										adapterRecyclerView
												.notifyDataSetChanged();
									}
								});
							}
						} else {
							if (!TextUtils.isEmpty(carList.getMessage())
									&& carList.getMessage().equals("success")) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										CarEnjoyHomelist.addAll(carList.getCouponInfoList());
										invisiLoading();
										adapterRecyclerView
												.notifyDataSetChanged();
									}
								});
							}
						}

					}

					@Override
					public void executeFailure(String failureInfo) {
						// A failed request can report twice (the network error, then the empty
						// reply), so the page is stepped back only once.
						if (!isRefresh && currPage == page) {
							currPage--;
						}
						hideRefresh();

					}
				}, false);

	}

	private void initadapter() {
		try {
			// An exception while recording the function name is ignored, so the list still loads.
			SPUtils.setfunctions(this, "汽车服务");
		} catch (Exception e) {

		}
		LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(
				this);
		linearLayoutManagers.setOrientation(LinearLayoutManager.VERTICAL);
		carList.setLayoutManager(linearLayoutManagers);
		carList.setLoadingListener(this);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapterRecyclerView = new CommonAdapterRecyclerView<CarEnjoyListModel.CouponInfoListBean>(
						activity, R.layout.carenjoy_home, CarEnjoyHomelist) {
					@Override
					protected void convert(
							final ViewHolderRecyclerView holder, final CarEnjoyListModel.CouponInfoListBean bean,  int position) {
						if (bean != null) {
							// The listener goes on the parent of fl_zuiwaiceng, so the whole item
							// row is the tap target.
							final View vparent = (View) holder.getView(R.id.fl_zuiwaiceng).getParent();
							vparent.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// An empty appmobile sends the user to ToolLogin instead of
									// the detail screen.
									if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
										Intent intent = new Intent();
										intent.setClass(CarEnjoyHomeAct.this, ToolLogin.class);
										startActivity(intent);
									} else {
										Intent intent = new Intent();
										intent.setClass(CarEnjoyHomeAct.this, CarEnjoyHomeDetailAct.class);
										intent.putExtra("goodsNo",bean.getGoodsNo());
										startActivity(intent);
									}
								}
							});
							if (!TextUtils.isEmpty(bean.getPic())) {
								try {
									// pic may hold several comma-separated URLs, and only the
									// first is shown: "a.jpg,b.jpg" shows a.jpg. Any exception
									// falls back to the loadgif drawable.
									holder.setImageURL(R.id.car_list_item_img, bean.getPic().split(",")[0]);
								} catch (Exception e) {
									holder.setImageResource(R.id.car_list_item_img, R.drawable.loadgif);
								}
							} else {
								holder.setImageResource(R.id.car_list_item_img, R.drawable.loadgif);
							}
							holder.setText(R.id.carenjoyhometitle, bean.getTitle());
							holder.setText(R.id.carenjoyhomedes, bean.getContent());
							holder.setText(R.id.yishou, "已售"+bean.getSaleCount()+"件");
							holder.setText(R.id.price, bean.getMoney()+"元");
						}
					}
				};
				carList.setAdapter(adapterRecyclerView);
			}
		});
	}

	@Override
	public void onRecyclerRefresh() {
		isRefresh = true;
		currPage = 1;
		getData();
	}

	@Override
	public void onRecyclerLoadMore() {
		// Loads more only while shown items are below total. For example, with total 60 and pages
		// 1 and 2 giving 50 items, page 3 is requested.
		if (adapterRecyclerView.getItemCount() < total) {
			isRefresh = false;
			currPage++;
			getData();
		}
	}

	private void hideRefresh() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				invisiLoading();
				// Ends both the refresh and the load-more indicators, because hideRefresh runs
				// after either kind of request.
				carList.refreshComplete();
				carList.footerView.hide();
			}
		});

	}


	public void onViewClicked(View view) {
		// Dispatches by view id: iv_back1 closes the screen, and wodejuama opens ToolLogin when
		// appmobile is empty or CarEnjoyHomeJuanMaAct otherwise.
		switch (view.getId()) {
			case R.id.iv_back1:
				finish();
				break;
			case R.id.wodejuama:
				if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
					Intent intent = new Intent();
					intent.setClass(this, ToolLogin.class);
					startActivity(intent);
				} else{
					Intent intent = new Intent();
					intent.setClass(CarEnjoyHomeAct.this, CarEnjoyHomeJuanMaAct.class);
					startActivity(intent);
				}
				break;
		}
	}


}
