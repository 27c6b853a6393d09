/*
 * Loads a list of matched cars for a fragment and fills optional price labels owned by the host
 * screen. onCreateView binds the list, shows a loading animation and calls getdata, which sends a
 * GET request with flag "0". The response goes to result_friend, which parses the JSON, updates
 * the two price labels, adds each returned MatchUser to the adapter, and toggles the empty-state
 * text. Every view change is posted through the activity's runOnUiThread, and hideLoading ends the
 * refresh state and removes the loading animation.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.BendituijianAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.MatchUser;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;

import java.util.HashMap;
import java.util.List;

public class NewQuanguotuijianFragment extends Fragment implements
		com.bradadex.view.XRecyclerView.LoadingListener {

	/**
	 * Set by the constructor or by onAttach, with getActivity as a fallback in onCreateView; all
	 * UI posts go through it, so it must be non-null before getdata runs.
	 */
	private Activity activity;
	private XRecyclerView car_list;
	private BendituijianAdapter adapter;
	/**
	 * Query parameters for the request; the constructor replaces this empty map with the caller's
	 * map, and getdata adds the flag entry to whichever map is held.
	 */
	private HashMap params = new HashMap();
	private TextView nocontacts;
	private LinearLayout loadinglayout;
	private CommonLoadingView commonLoadingView;
	/**
	 * The two price labels belong to the host and may be null, so result_friend checks each one
	 * before writing to it.
	 */
	private TextView shougoujia;
	private TextView sellprice;

	/**
	 * Android recreates fragments through the no-argument constructor, so after recreation these
	 * arguments are gone: labels stay null and params is an empty map.
	 */
	@SuppressLint("ValidFragment")
	public NewQuanguotuijianFragment(Activity activity, HashMap params,
			TextView shougoujia, TextView sellprice) {
		this.activity = activity;
		this.params = params;
		this.shougoujia = shougoujia;
		this.sellprice = sellprice;
	}

	public NewQuanguotuijianFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.newbendituijianlayout,
				container, false);
		// If onAttach did not supply the activity, this falls back to getActivity; any exception
		// is ignored and leaves activity null.
		try {
			if (activity == null) {
				activity = getActivity();
			}
		} catch (Exception e) {
		}
		// Without an activity no views are bound and no request is sent, so the inflated layout is
		// returned empty.
		if (activity != null) {
			nocontacts = (TextView) rootView.findViewById(R.id.nocontacts);
			loadinglayout = (LinearLayout) rootView
					.findViewById(R.id.loadinglayout);
			commonLoadingView = new CommonLoadingView(activity, loadinglayout,
					R.anim.frame, "正在加载...");
			car_list = (XRecyclerView) rootView.findViewById(R.id.car_list);
			LinearLayoutManager layoutManager = new LinearLayoutManager(
					activity);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			// Pull-to-refresh and load-more events go to onRecyclerRefresh and onRecyclerLoadMore.
			car_list.setLoadingListener(this);
			car_list.setrefresh(true);
			car_list.setLayoutManager(layoutManager);
			adapter = new BendituijianAdapter(activity);
			car_list.setAdapter(adapter);
			if (loadinglayout != null) {
				commonLoadingView.show();
			}
			getdata();
		}
		return rootView;
	}

	private void getdata() {
		// put replaces any earlier "flag" value in the map.
		params.put("flag", "0");
		// Only execute handles the response body; the success and failure hooks do nothing here.
		CustomerHttpClient.execute(activity, HxServiceUrl.GET_CAR_PINGGU_SERVICE,
				params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						result_friend(result);
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error_msg) {
					}
				}, false);
	}

	private void result_friend(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("single_price") && sellprice != null) {
				// 零售价
				String single_price = jsonobject.get("single_price").isJsonNull() ? ""
						: "" + jsonobject.get("single_price");
				if (!TextUtils.isEmpty(single_price)) {
					// The callback thread is not guaranteed to be the main thread, so view updates
					// are posted to it.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							sellprice.setText("零售价: "
									+ single_price.replaceAll("\"", ""));
						}
					});
				} else {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							sellprice.setText("零售价: --");
						}
					});
				}
			}

			if (jsonobject.has("buy_price") && shougoujia != null) {
				// 收购价
				String buy_price = jsonobject.get("buy_price").isJsonNull() ? ""
						: "" + jsonobject.get("buy_price");
				if (!TextUtils.isEmpty(buy_price)) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							shougoujia.setText("收购价: "
									+ buy_price.replaceAll("\"", ""));
						}
					});
				} else {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							shougoujia.setText("收购价: --");
						}
					});
				}
			}

			if (jsonobject.has("message")) {
				String message = "" + jsonobject.get("message");
				// The expected text is wrapped in quotes because toString of a JSON string
				// primitive includes them.
				if (message.equals("\"验证成功\"")) {
					String data = jsonobject.get("matchUserList").toString();
					List<MatchUser> userfriends = (List<MatchUser>) JsonUtil
							.jsonToList(data,
									new TypeToken<List<MatchUser>>() {
									}.getType());
					// addCar appends, and nothing clears the adapter first, so items from every
					// call accumulate.
					if (userfriends != null) {
						for (int i = 0; i < userfriends.size(); i++) {
							adapter.addCar(userfriends.get(i));
						}
					}
					// An empty adapter after parsing shows the "no contacts" text; otherwise that
					// text is hidden.
					if (adapter != null
							&& adapter.getItemCount() <= 0) {
						hideLoading();
						activity.runOnUiThread(new Runnable() {
							public void run() {
								nocontacts.setVisibility(View.VISIBLE);
							}
						});
					} else {
						activity.runOnUiThread(new Runnable() {
							public void run() {
								nocontacts.setVisibility(View.GONE);
							}
						});
						hideLoading();
					}
				}
			} else {
				// A response without "message" is treated as an empty result.
				hideLoading();
				activity.runOnUiThread(new Runnable() {
					public void run() {
						nocontacts.setVisibility(View.VISIBLE);
					}
				});
			}
		}
	}

	/**
	 * Ends the pull-refresh state, hides the load-more footer, removes the loading animation and
	 * redraws the list, all on the main thread.
	 */
	private void hideLoading() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				car_list.refreshComplete();
				car_list.footerView.hide();
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

 
	@Override
	public void onRecyclerRefresh() {

	}

	@Override
	public void onRecyclerLoadMore() {
	}
}
