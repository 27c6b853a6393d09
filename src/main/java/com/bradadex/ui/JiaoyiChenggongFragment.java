/*
 * Shows a paged list of cars fetched from the server, 25 per page, with request filters type 1 and
 * state 3, and supports pull-to-refresh and load-more through the XListView listener. onResume and
 * onRefresh clear the adapter and request page 1, while onLoadMore advances currPage until the
 * page count derived from the server's carTotal is reached. Each response is parsed in
 * resultluxian on the UI thread and appended to the adapter, or the nodata panel is shown.
 * currPage, total and isRefresh are shared by the list callbacks and the HTTP callbacks, so a
 * failed load-more can roll the page number back.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.JiaoyichenggongAdapter;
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

public class JiaoyiChenggongFragment extends Fragment implements
		XListView.IXListViewListener {
	/**
	 * The list bound to R.id.car_list1; the sibling view R.id.car_list is hidden in onCreateView.
	 */
	private XListView car_list;
	private JiaoyichenggongAdapter adapter = null;
	public Context context;
	Activity activity;
	static boolean ischeck;
	private int currPage = 1;// 当前页数
	/**
	 * True from onRefresh until hideRefresh; the failure callback reads it to decide whether
	 * currPage must be rolled back.
	 */
	boolean isRefresh = false;
	/**
	 * The server's carTotal, kept as a double so total / 25 is not truncated when the last page is
	 * computed in onLoadMore.
	 */
	private double total = 0;// 总数
	private RelativeLayout goxiaochaishi, nodata;
	private CommonLoadingView1 commonLoadingView;
	private LinearLayout loadinglayout;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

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
		if (null == context) {
			context = getActivity().getApplicationContext();
		}
		if (null == activity) {
			activity = getActivity();
		}

		car_list = (XListView) rootView.findViewById(R.id.car_list1);
		View view = rootView.findViewById(R.id.car_list);
		view.setVisibility(View.GONE);
		car_list.setXListViewListener(this);

		loadinglayout = (LinearLayout) rootView.findViewById(R.id.loadinglayout);

		// Setting a click listener makes the loading layout clickable, so taps on the overlay are
		// consumed instead of reaching the list beneath it.
		loadinglayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		commonLoadingView = new CommonLoadingView1(rootView.getContext(), loadinglayout,
				R.anim.loading_frame, "正在加载...");
		if (loadinglayout != null) {
			commonLoadingView.show();
		}

		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setVisibility(View.GONE);
		TextView nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
		nodatatext.setText("海量二手车资源，尽在示例车市");
		// Replaces the context set above with the BradaDexApplication instance; the adapter and
		// every request use this one.
		context = BradaDexApplication.getInstance();
		adapter = new JiaoyichenggongAdapter(context, "1");
		car_list.setAdapter(adapter);

		return rootView;
	}


	/**
	 * Empties the list and fetches page 1 again. onResume resets currPage to 1.
	 */
	@Override
	public void onResume() {
		adapter.remove();
		currPage = 1;
		getData();
		super.onResume();
	}

	/**
	 * Requests page currPage and hides the loading overlay as soon as a request starts; the
	 * response body goes to resultluxian, and success or failure ends the refresh indicators.
	 */
	private void getData() {
		Map<String, String> parmMap = new HashMap<String, String>();
		parmMap.put("currPage", String.valueOf(currPage));
		parmMap.put("pageSize", "25");
		parmMap.put("type", String.valueOf(1));
		parmMap.put("state", String.valueOf(3));
		parmMap.put("appmobile", BradaDexApplication.appmobile);
		parmMap.put("apptoken", BradaDexApplication.apptoken);
		if (loadinglayout != null) {
			loadinglayout.removeAllViews();
			loadinglayout.setVisibility(View.GONE);
		}
		CustomerHttpClient.execute(context, HxServiceUrl.YIKOUJIACARLIST,
				parmMap, CustomerHttpClient.HttpMethod.GET,
				// 请求结果回调接口，自定义的，不是setText之类的回调合集
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String arg1) {

						try {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									resultluxian(arg1);
								}
							});
						} catch (Exception e) {
						}

					}

					@Override
					public void executeSuccess() {

						hideRefresh();
					}

					@Override
					public void executeFailure(String arg0) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Undoes the increment made by onLoadMore: if page 3 failed,
								// currPage returns to 2, so the next load-more asks for page 3
								// again; a refresh already set page 1 and is left alone.
								if (!isRefresh && currPage > 1) {
									currPage--;
								}
								hideRefresh();
								Toast.makeText(activity, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}, false);
	}

	/**
	 * An empty carList shows nodata only when the adapter is still empty, so a load-more that
	 * returns nothing keeps the rows already shown; a missing carList or unparseable JSON shows
	 * nodata in every case.
	 */
	private void resultluxian(String arg1) {

		JsonObject jo = JsonUtil.jsonToGoogleJsonObject(arg1);
		if (jo != null) {
			if (jo.has("carTotal")) {
				// Expects carTotal as a JSON number, whose toString is its literal text, e.g. 120
				// becomes "120" and then 120.0.
				String total1 = jo.get("carTotal").toString();
				if (null != total1 && !total1.equals("")) {
					total = Double.parseDouble(total1);
				}
			}
			if (jo.has("carList")) {
				String strname = jo.get("carList").toString();

				ArrayList<CarModel> modellist = (ArrayList<CarModel>) JsonUtil.jsonToList(strname,
						new TypeToken<ArrayList<CarModel>>() {
						}.getType());
				if (null != modellist && modellist.size() > 0) {

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							nodata.setVisibility(View.GONE);
						}
					});
					for (int k = 0; k < modellist.size(); k++) {
						// A refresh empties the list first, so cars are always appended in server
						// order.
						adapter.addCar(modellist.get(k));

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

	/**
	 * notifyDataSetChanged is posted to the UI thread, where list adapters must be notified.
	 */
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
		// Waits 2000 ms on the calling thread's looper before reloading; page 1 is set and the
		// list emptied only when the delay ends.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				adapter.remove();
				adapter.notifyDataSetChanged();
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
				// Example: total 60 gives ceil(2.4) = 3 pages, so pages 2 and 3 are fetched and on
				// page 3 only the indicators stop; total 0 gives 0 pages and never loads more.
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
	 * Stops both the header and footer indicators, since either refresh or load-more may have
	 * started the load, and stamps the header with the current local time.
	 */
	private void hideRefresh() {
		// Cleared once a load ends.
		isRefresh = false;
		adapter.notifyDataSetChanged();
		car_list.stopRefresh();
		car_list.stopLoadMore();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String curTimeStr = dateFormat.format(new Date());
		car_list.setRefreshTime(curTimeStr);
	}


}
