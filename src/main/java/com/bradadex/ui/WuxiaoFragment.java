/*
 * Shows a paged list of entries with state 4, fetched from HxServiceUrl.REQUIRELIST in pages of 25
 * and displayed in an XListView with pull-to-refresh and load-more. Each resume calls getData,
 * whose HTTP callback hands the raw response to resultluxian on the UI thread; that method appends
 * rows to the adapter and toggles the no-data panel. The fields currPage, total and isRefresh are
 * shared between the request, the parser and the two list listeners. onRefresh and onLoadMore each
 * wait two seconds, then change currPage and fetch again, while executeSuccess ends the list
 * animations through hideRefresh.
 */
package com.bradadex.ui;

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
import com.bradadex.adapter.WuxiaoAdapter;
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

public class WuxiaoFragment extends Fragment implements XListView.IXListViewListener {
	private WuxiaoAdapter adapter = null;
	/**
	 * One-based page index sent as currPage; it resets to 1 on refresh or when ischeck is set, and
	 * grows by one per load-more.
	 */
	private int currPage = 1;
	/**
	 * Static, so one flag is shared by every instance; when true, the next onResume empties the
	 * adapter and restarts from page 1.
	 */
	static boolean ischeck = false;
	/**
	 * True from a pull-to-refresh until hideRefresh, telling resultluxian to drop old rows before
	 * appending the new page.
	 */
	private boolean isRefresh = false;
	Activity activity;
	/**
	 * Kept as a double so total / 25 in onLoadMore divides in floating point and Math.ceil can
	 * round a partial last page up.
	 */
	private double total = 0;
	private CommonLoadingView1 commonLoadingView;
	private RelativeLayout nodata;
	private XListView car_list;
	private TextView nodatatext;
	private RelativeLayout goxiaochaishi;
	private LinearLayout loadinglayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_keshiyong, container,
				false);
		// onAttach normally sets activity first; getActivity is only the fallback.
		if (activity == null) {
			activity = getActivity();
		}
		car_list = (XListView) rootView.findViewById(R.id.car_list1);
		View carlistfind = rootView.findViewById(R.id.car_list);
		// The layout holds a second list; hiding it leaves only car_list1 visible.
		carlistfind.setVisibility(View.GONE);
		car_list.setXListViewListener(this);
		loadinglayout = (LinearLayout) rootView.findViewById(R.id.loadinglayout);
		// Swallow clicks on the loading overlay
		loadinglayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		commonLoadingView = new CommonLoadingView1(rootView.getContext(),
				loadinglayout, R.anim.loading_frame,"正在加载...");
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
		nodatatext.setText("暂无无效需求");
		goxiaochaishi = (RelativeLayout) nodata
				.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setVisibility(View.GONE);
		adapter = new WuxiaoAdapter(activity, "4");
		car_list.setAdapter(adapter);
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onResume() {
		if(ischeck){
			adapter.remove();
			currPage = 1;
			ischeck = false;
		}
		// Runs on every resume, requesting whatever page currPage holds at that moment.
		getData();
		super.onResume();
	}

	private void getData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("currPage", String.valueOf(currPage));
		params.put("pageSize", "25");
		params.put("state", String.valueOf(4));
		CustomerHttpClient.addExtraParams(params);
		// The loading overlay is emptied and hidden before the request goes out, so it only shows
		// until the first fetch starts.
		if (loadinglayout != null) {
			loadinglayout.removeAllViews();
			loadinglayout.setVisibility(View.GONE);
		}
		CustomerHttpClient.HttpResultCallback httpCallback = new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(final String result) {
				// The response is parsed on the UI thread because resultluxian changes adapter
				// data and views.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						resultluxian(result);
					}
				});
			}

			@Override
			public void executeSuccess() {
				// Ends both list animations and stamps the refresh time once the request succeeds.
				hideRefresh();
			}

			@Override
			public void executeFailure(String result) {
			}
		};
		CustomerHttpClient.execute(activity, HxServiceUrl.REQUIRELIST, params,
				CustomerHttpClient.HttpMethod.GET, httpCallback, false);
	}

	/**
	 * A null parse result or a response without requireList shows the no-data panel; an empty list
	 * shows it only when the adapter already has no rows, so an empty later page keeps earlier
	 * rows on screen.
	 */
	private void resultluxian(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("total")) {
				String total1 = jsonobject.get("total").toString();
				if (total1 != null && !total1.equals("")) {
					total = Integer.parseInt(total1);
				}
			}
			if (jsonobject.has("requireList")) {
				String coupons = jsonobject.get("requireList").toString();

				ArrayList<CarModel> carList = (ArrayList) JsonUtil.jsonToList(coupons,
						new TypeToken<ArrayList<CarModel>>() {
						}.getType());
				if (carList != null && carList.size() > 0) {

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							nodata.setVisibility(View.GONE);
						}
					});
					// On refresh, old rows are cleared only when the new page actually has rows,
					// so an empty refresh result leaves the previous list in place.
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

	private void setnotify() {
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
		// currPage is reset inside the delayed task, not immediately, so the fetch starts two
		// seconds after the pull.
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
				// Load the next page only while pages of 25 remain
				if (currPage < Math.ceil(total / 25)) {
					currPage++;
					getData();
				} else {
					hideRefresh();
				}
			}
		}, 2000);
	}

	/**
	 * Clears isRefresh, stops both list animations and shows the current time, formatted to the
	 * second, as the last refresh time.
	 */
	private void hideRefresh() {
		isRefresh = false;
		adapter.notifyDataSetChanged();
		car_list.stopRefresh();
		car_list.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateStr = format.format(new Date());
		car_list.setRefreshTime(dateStr);
	}
}
