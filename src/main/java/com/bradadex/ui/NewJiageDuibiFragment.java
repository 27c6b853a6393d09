/*
 * Shows a paged list of car models matching a CarFilter, fetched through CarService.filterData at
 * 25 items per request. Each response goes to result_friend, which stores the total from the
 * "page" object, adds each parsed CarModel to the adapter and toggles the empty-state text. Every
 * view change goes through mActivity.runOnUiThread. Pull-to-refresh resets currPage to 1, while
 * load-more advances it only while the adapter holds fewer items than total. currPage, isRefresh
 * and total are shared between the listener callbacks and the response handler.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;

import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class NewJiageDuibiFragment extends Fragment implements
		XRecyclerView.LoadingListener {

	/**
	 * Page number sent with each request; it is reset to 1 on refresh and incremented on
	 * load-more.
	 */
	private int currPage = 1;
	private XRecyclerView car_list;
	private NewCarItemAdapter adapter;
	/**
	 * Set from the last response that had a "page" object; while it is still 0, load-more fails
	 * the count check and only hides the loading state.
	 */
	private int total = 0;
	/**
	 * Set by the listener callbacks before a request; result_friend uses it to pick which addCar
	 * call receives each model.
	 */
	private boolean isRefresh = false;
	private Paging page;
	private HashMap params;
	private LinearLayout loadinglayout;
	private CommonLoadingView commonLoadingView;
	private TextView nocontacts;
	private Activity mActivity;
	private CarFilter carFilter;
	
	/**
	 * With this constructor carFilter stays null and mActivity is filled in later by onCreateView.
	 */
	public NewJiageDuibiFragment(){}

	public NewJiageDuibiFragment(Activity activity, CarFilter carfilter) {
		mActivity = activity;
		carFilter = carfilter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.newbendituijianlayout, container,
				false);
		try {
			// Falls back to getActivity when no activity was passed in; if it is still null, the
			// bare inflated view is returned without wiring the list or fetching data.
			if (null == mActivity) {
				mActivity = getActivity();
			}
		} catch (Exception e) {

		}
		if (null == mActivity) {
			return view;
		}
		nocontacts = (TextView) view.findViewById(R.id.nocontacts);
		loadinglayout = (LinearLayout) view.findViewById(R.id.loadinglayout);
		commonLoadingView = new CommonLoadingView(mActivity, loadinglayout,
				R.anim.frame, "正在加载...");
		car_list = (XRecyclerView) view.findViewById(R.id.car_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLoadingListener(this);
		car_list.setLayoutManager(layoutManager);
		
		adapter = new NewCarItemAdapter(mActivity);
		car_list.setAdapter(adapter);
		if (loadinglayout != null) {
			commonLoadingView.show();
		}

		// The first request uses currPage 1 and leaves isRefresh false, so items go through the
		// one-argument addCar.
		getdata();
		return view;
	}

	private void getdata() {
		// The page size is passed as the string "25"; the fail callback only returns null, so
		// nothing here hides the loading view or changes the list on failure.
		CarService.filterData(carFilter,currPage,"25",new CustomerHttpClient.HttpConnectionCallback() {

			@Override
			public String fail(String message) {
				return null;
			}

			@Override
			public void execute(String data) {
				result_friend(data);
			}
		});
	}

	private void result_friend(String data) {
		JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(data);
		if (jsonObject != null) {
			// When "page" is absent, total keeps its previous value.
			if (jsonObject.has("page")) {
				page = (Paging) JsonUtil.jsonToBean(jsonObject.get("page")
						.toString(), Paging.class);
				total = page.getTotal();
			}
			if (jsonObject.has("carList")) {
				final List<CarModel> carList = (List<CarModel>) JsonUtil
						.jsonToList(jsonObject.get("carList").toString(),
								new TypeToken<List<CarModel>>() {
								}.getType());

				// A null list returns before any hideLoading or empty-state update.
				if (carList == null) {
					return;
				}
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < carList.size(); i++) {
							CarModel model = carList.get(i);
							// During refresh each model is passed with the extra argument 1;
							// otherwise the one-argument addCar is used.
							if (isRefresh) {
								adapter.addCar(model, 1);
							} else {
								adapter.addCar(model);
							}
						}
					}
				});

			}
			// The count includes items from earlier pages, so an empty later page keeps the
			// empty-state text hidden.
			if (adapter != null && adapter.getItemCount() <= 0) {
				hideLoading();
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						nocontacts.setVisibility(View.VISIBLE);
					}
				});
			} else {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						nocontacts.setVisibility(View.GONE);
					}
				});
				hideLoading();
			}
		} else {
			hideLoading();
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					nocontacts.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * Ends the refresh animation, hides the footer and redraws the adapter; the first call also
	 * empties the loading layout and sets it to GONE.
	 */
	private void hideLoading() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				car_list.refreshComplete();
				car_list.footerView.hide();
				adapter.notifyDataSetChanged();
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onRecyclerRefresh() {
		isRefresh = true;
		// The page reset and fetch run 200 ms after the refresh gesture.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				getdata();
			}
		}, 200);
	}

	@Override
	public void onRecyclerLoadMore() {
		isRefresh = false;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Example with total 60 and full pages of 25: a count of 25 loads page 2, a count
				// of 50 loads page 3, and a count of 60 is not less than 60, so only hideLoading
				// runs.
				if (adapter.getItemCount() < total) {
					currPage++;
					getdata();
				} else {
					hideLoading();
				}
			}
		}, 200);
	}

}
