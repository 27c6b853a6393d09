/*
 * Shows a paged list of requirements with state 3 inside a fragment, using an XListView that
 * supports pull-to-refresh and load-more. onCreateView builds the views. Every onResume fetches
 * the current page, first emptying the adapter and restarting at page 1 when the static ischeck
 * flag is set. resultluxian parses total and requireList on the UI thread, appends the items and
 * toggles the empty view. The refresh and load-more handlers share currPage, total and isRefresh,
 * and each waits two seconds before it requests.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.YouxiaoAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class YouxiaoFragment extends Fragment implements XListView.IXListViewListener {

	/**
	 * Host activity saved in onAttach, or taken from getActivity in onCreateView; used for the
	 * adapter, the request and all UI-thread posts.
	 */
	Activity activity;

	private XListView car_list;
	private YouxiaoAdapter adapter = null;
	private int currPage = 1;
	private boolean isRefresh = false;
	/**
	 * Kept as a double so total / 25 divides without truncation when the page count is computed.
	 */
	private double total = 0;
	private LinearLayout loadinglayout;
	private RelativeLayout nodata;
	private CommonLoadingView1 commonLoadingView;
	private TextView nodatatext;
	private RelativeLayout goxiaochaishi;
	/**
	 * Static flag read on resume; when it is true the list is emptied, paging restarts at page 1,
	 * and the flag is cleared.
	 */
	static boolean ischeck=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_keshiyong,
				container, false);
		if (activity == null) {
			activity = getActivity();
		}
		car_list = (XListView) rootView.findViewById(R.id.car_list1);
		// The layout holds two lists; this fragment uses car_list1 and hides the one with id
		// car_list.
		rootView.findViewById(R.id.car_list).setVisibility(View.GONE);
		car_list.setXListViewListener(this);
		loadinglayout = (LinearLayout) rootView.findViewById(R.id.loadinglayout);
		// The empty click listener makes the loading overlay take taps, so they do not reach the
		// views beneath it.
		loadinglayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		commonLoadingView = new CommonLoadingView1(rootView.getContext(),
				loadinglayout, R.anim.loading_frame, "正在加载...");
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
		nodatatext.setText("暂无有效需求");
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setVisibility(View.GONE);
		adapter = new YouxiaoAdapter(activity,"3");
		car_list.setAdapter(adapter);
		return rootView;
	}

	@Override
	public void onResume() {
		// A fetch runs on every resume, but the adapter is emptied and reset to page 1 only when
		// ischeck is set.
		if (ischeck) {
			adapter.remove();
			currPage = 1;
			ischeck = false;
		}
		getData();
		super.onResume();
	}

	private void getData() {

		Map<String, String> params = new HashMap<String, String>();

		params.put("currPage",String.valueOf(currPage));
		params.put("pageSize", "25");
		params.put("state", String.valueOf(3));
		CustomerHttpClient.addExtraParams(params);
		// The loading animation is removed as soon as a request starts, not when it finishes.
		if (loadinglayout != null) {
			loadinglayout.removeAllViews();
			loadinglayout.setVisibility(View.GONE);
		}
		CustomerHttpClient.execute(activity,
				HxServiceUrl.REQUIRELIST,
				params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(final String result) {
						// The response is handed to the UI thread because resultluxian changes the
						// adapter and views.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								resultluxian(result);
							}
						});
					}

					@Override
					public void executeSuccess() {
						hideRefresh();
					}

					@Override
					public void executeFailure(String message) {
					}

				}, false);

	}

	/**
	 * The empty view is shown when the JSON cannot be parsed, when requireList is absent, or when
	 * the page is empty and the adapter holds nothing. A non-empty page hides it, is appended in
	 * server order, and triggers a notify.
	 */
	private void resultluxian(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("total")) {
				String total1 = jsonobject.get("total").toString();
				if (total1 != null && !total1.equals("")) {
					// toString gives the JSON text, so a total of 60 parses to 60.0.
					total = Double.parseDouble(total1);
				}
			}
			ArrayList<CarModel> carList = null;
			if (jsonobject.has("requireList")) {
				String coupons = jsonobject.get("requireList").toString();
				carList = (ArrayList<CarModel>) JsonUtil.jsonToList(coupons,
						new TypeToken<ArrayList<CarModel>>() {
				}.getType());
				if (carList != null && carList.size() > 0) {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							nodata.setVisibility(View.GONE);
						}
					});

					// Clearing happens only once a non-empty page has arrived, so an empty refresh
					// response leaves the old items shown.
					if (isRefresh) {
						adapter.remove();
					}
					for (int i = 0; i < carList.size(); i++) {
						adapter.addCar(carList.get(i));
					}
					setnotify();
				} else {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (adapter.getCount() == 0) {
								nodata.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			} else {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						nodata.setVisibility(View.VISIBLE);
					}
				});
			}
		} else {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					nodata.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	private void setnotify(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.notifyDataSetChanged();
			}
		});
	}
	@Override
	public void onRefresh() {
		isRefresh = true;
		// isRefresh is set at once so the page-1 response replaces the list; the reload itself
		// waits 2000 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				getData();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// With 25 items per page and total 60, ceil(60 / 25) = 3, so pages 2 and 3 are
				// loaded and the next call only stops the indicators.
				if (currPage < 
						Math.ceil(total / 25)) {
					currPage = currPage + 1;
					getData();
				} else {
					hideRefresh();
				}
			}
		}, 2000);
	}

	private void hideRefresh() {
		// Clears the refresh flag, redraws, stops both list indicators and stamps the header with
		// the current time as yyyy-MM-dd HH:mm:ss.
		isRefresh = false;
		adapter.notifyDataSetChanged();
		car_list.stopRefresh();
		car_list.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String str = format.format(new Date());
		car_list.setRefreshTime(str);
	}
}
