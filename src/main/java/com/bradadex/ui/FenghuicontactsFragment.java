/*
 * Shows a list of contacts for one area and lets the user switch area or open a search screen.
 * onCreateView picks the starting area from MainTabActivity's static city fields, falling back to
 * a fixed city and code, then wires the views and calls setvalue. setvalue shows the loading view
 * and sends a GET request with the area code. result_friend parses the reply, appends its entries
 * to the adapter, and on the UI thread hides the loading view and shows or hides the empty-list
 * text. Picking a new area through the region screen replaces areacode, clears the adapter and
 * runs the same fetch again.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.FenghuicontactsAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.SystemParamDuoxuan;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FenghuicontactsFragment extends Fragment implements
		View.OnClickListener {

	private ListView list_friend;
	private LinearLayout houtui_layout;
	private RelativeLayout sousuoshuru;
	private FenghuicontactsAdapter adapter;
	/**
	 * Set by the one-argument constructor or, failing that, by getActivity() in onCreateView. The
	 * HTTP call, the adapter and every runOnUiThread call in this class depend on it.
	 */
	private Activity activity;
	private CommonLoadingView commonLoadingView;
	private TextView nocontacts;
	private LinearLayout loadinglayout;
	private String mcityName = "";
	/**
	 * Sent as the areaCode request parameter. onActivityResult overwrites it after the user picks
	 * an area.
	 */
	private String areacode = "";
	private TextView diqutext;
	private RelativeLayout diqulayout;

	public FenghuicontactsFragment() {

	}
	
	/**
	 * When the system recreates the fragment it uses the no-argument constructor, so activity is
	 * null and onCreateView falls back to getActivity().
	 */
	@SuppressLint("ValidFragment") 
	public FenghuicontactsFragment(Activity activity) {
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fenghuicontacts, container, false);
		
		try {
			if(activity == null) {
				activity = getActivity();
			}
		} catch (Exception e) {
		}
		
		// With no activity, the bare inflated view is returned with no listeners, no adapter and
		// no fetch, so every view field stays null.
		if(activity == null) {
			return view;
		}
		
		loadinglayout = (LinearLayout) view.findViewById(R.id.loadinglayout);
		nocontacts = (TextView)view.findViewById(R.id.nocontacts);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView(activity, loadinglayout,
				R.anim.frame, "正在加载...");
		// A zero citycode or an empty city name means the main screen has no usable city, so the
		// fixed default city is used instead.
		if(MainTabActivity.citycode==0||TextUtils.isEmpty(MainTabActivity.mcityName)){
			areacode = "330100";
			mcityName = "杭州市";
		}else{
			mcityName = MainTabActivity.mcityName;
			areacode=MainTabActivity.citycode+"";

		}
		
		// 100000 is the code the region screen's null-list branch assigns. On first display it is
		// swapped for the default, so the initial request never uses it.
		if(areacode.equals("100000")){
			areacode = "330100";
			mcityName = "杭州市";
		}

		diqutext = (TextView) view.findViewById(R.id.diqutext);
		diqulayout = (RelativeLayout) view.findViewById(R.id.diqulayout);
		diqulayout.setOnClickListener(this);

		

		// For example, the default city gives the title "杭州市联系人".
		diqutext.setText(mcityName+"联系人");
		
		
		sousuoshuru= (RelativeLayout) view.findViewById(R.id.sousuoshuru);
		sousuoshuru.setOnClickListener(this);
		list_friend = (ListView) view.findViewById(R.id.list_friend);
		// The adapter must exist before setvalue, because result_friend adds entries to it.
		adapter = new FenghuicontactsAdapter(activity);
		list_friend.setAdapter(adapter);
		
		setvalue();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.diqulayout:
			// 跳转至省市选择页面
			Intent intent = new Intent(activity,
					NewPrivonceActivity.class);
			intent.putExtra("showall", true);
			intent.putExtra("showcheck", false);
			// Request code 1001 is not checked in onActivityResult, which reacts only to result
			// code 8888.
			startActivityForResult(intent, 1001);
			break;
			case R.id.sousuoshuru:
				startActivity(new Intent(activity,FenghuiSearchActivity.class));
				break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, or a missing Intent, leaves the current area and list unchanged.
		if (resultCode==8888 	&& data != null) {
			List<SystemParamDuoxuan> citylist = data
					.getParcelableArrayListExtra("citylist");
			String citylistStr = "";
			// A null list selects the nationwide label and code 100000. Otherwise only the first
			// entry's name and code are used.
			if (citylist==null) {
				diqutext.setText("全国联系人");
				areacode="100000";
			}else{
			citylistStr = citylist.get(0).getName();
			if(!TextUtils.isEmpty(citylistStr)){
				diqutext.setText(citylistStr+"联系人");;
			}
			areacode=citylist.get(0).getCode();

			}
			// result_friend only appends, so the old area's entries must be removed first or both
			// areas would be mixed in one list.
			if(adapter!=null){
				adapter.clearList();
			}
			setvalue();
		}
	}

	/**
	 * Runs on the UI thread. It refreshes the list, then removes the loading view's children and
	 * hides it.
	 */
	private void hideLoading() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.notifyDataSetChanged();
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
			}
		});
	}

	public void setvalue() {
		if (loadinglayout != null) {
			// Skipped when onCreateView returned early, in which case loadinglayout was never
			// assigned.
			commonLoadingView.show();
		}
		getfriendlist();
	}

	/**
	 * 获取联系人列表
	 */
	private void getfriendlist() {
		// appmobile and apptoken are read from application-wide static fields at the moment of
		// each request.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("areaCode", areacode);
		CustomerHttpClient.execute(activity, HxServiceUrl.GETCONTACTS, params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String responseString) {
						// Only this callback drives the UI. executeSuccess and executeFailure do
						// nothing here, so on failure the loading view is left as it is.
						result_friend(responseString);
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {
					}
				}, false);
	}

	private void result_friend(String pageinfo) {
		JsonObject jsonbean = JsonUtil.jsonToGoogleJsonObject(pageinfo);
		// If the text does not parse to an object, nothing in the UI changes.
		if (jsonbean != null) {
			if (jsonbean.has("message")) {
				// Gson's toString on a string element keeps the quotes, so a reply of "success" is
				// compared as "\"success\"".
				if (("" + jsonbean.get("message")).equals("\"success\"")) {
					String listString = jsonbean.get("novipuserlist")
							.toString();
					String listString1 = jsonbean.get("vipuserlist")
							.toString();

					List<User> list =(List<User>) JsonUtil.jsonToList(listString,
							new TypeToken<List<User>>() {
							}.getType());
					List<User> list1 =(List<User>) JsonUtil.jsonToList(listString1,
							new TypeToken<List<User>>() {
							}.getType());
					// VIP users are added before non-VIP users, so they come first in the adapter.
					if (list1!=null) {
						for (int i = 0; i < list1.size(); i++) {
							adapter.add(list1.get(i));
						}
					}
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							adapter.add(list.get(i));
						}
					}
					
					// A successful reply with both lists empty or missing shows the no-contacts
					// text and stops here.
					if (adapter!=null&&adapter.getCount()<=0) {
						hideLoading();
						
						activity.runOnUiThread(new Runnable() {
							public void run() {
								nocontacts.setVisibility(View.VISIBLE);
							}
						});
						return;
					}

					
					activity.runOnUiThread(new Runnable() {
						public void run() {
							nocontacts.setVisibility(View.GONE);
						}
					});
					hideLoading();

				} else {
					// Any message other than success is treated as an empty result.
					hideLoading();
					activity.runOnUiThread(new Runnable() {
						public void run() {
							nocontacts.setVisibility(View.VISIBLE);
						}
					});
				}
			}else {
				// 刷新完成，状态变回
				hideLoading();
				
				activity.runOnUiThread(new Runnable() {
					public void run() {
						nocontacts.setVisibility(View.VISIBLE);
					}
				});

			}
		}
	}

}
