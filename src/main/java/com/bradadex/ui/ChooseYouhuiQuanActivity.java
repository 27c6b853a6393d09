/*
 * Fetches the user's coupon list over HTTP, shows it in a list, and hands the tapped coupon back
 * to the screen that opened this one. onCreate sets up the views and starts a loading animation,
 * then getdata sends the request. Its callback hides the loader, and resultluxian parses the
 * "coupons" array and appends the rows through the handler. An unparsable response, a missing
 * array or an empty list closes the screen. A tap puts the chosen model in the "youhuiquan" extra
 * with result code 100 and finishes.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.YouhuiquanModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ChooseYouhuiQuanActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout houtui_layout;
	private ListView car_list;
	/**
	 * Created in findviews and filled later from a posted runnable, so findviews must run before
	 * getdata delivers data.
	 */
	YouhuiAdapter adapter;
	private LinearLayout loadinglayout;
	private CommonLoadingView1 commonLoadingView;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.chooseyouhuiquan);
		findviews();
		// The order matters: the network callback touches loadinglayout and adapter, which
		// findviews assigns.
		getdata();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking, paired with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * Sends the phone number and token held in application-wide statics as GET parameters. Only
	 * execute(String) does any work; the success and failure hooks are empty.
	 */
	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		String url = "https://www.carapp.example/mobile/couponlist.json";
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(context, url, params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String errorInfo) {
					}


					@Override
					public void execute(String result) {
						// hide the loading indicator on the UI thread
						handler.post(new Runnable() {
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							};
						});
						// Called on the callback's own thread. resultluxian changes views only
						// through handler.post, and otherwise calls finish.
						resultluxian(result);
					}
				}, false);
	}

	/**
	 * Parses the reply and either queues the rows for display or finishes. Three cases finish the
	 * screen: the reply does not parse to a JSON object, it has no "coupons" key, or the list is
	 * null or empty. setResult is never called on these paths, so the caller receives Android's
	 * default canceled result.
	 */
	private void resultluxian(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("coupons")) {
				// Turns the coupons element back into JSON text so that JsonUtil.jsonToList can
				// rebuild it as a typed list through the TypeToken.
				String localjson = jsonobject.get("coupons").toString();
				final ArrayList<YouhuiquanModel> carList = (ArrayList<YouhuiquanModel>) JsonUtil
						.jsonToList(
								localjson,
								new TypeToken<ArrayList<YouhuiquanModel>>() {
								}.getType());
				if (carList != null && carList.size() > 0) {
					handler.post(new Runnable() {
						public void run() {
							// Rows are appended on the UI thread in the order the server sent
							// them, and notifyDataSetChanged then follows.
							for (int i = 0; i < carList.size(); i++) {
								adapter.addCar(carList.get(i));
							}
							adapter.notifyDataSetChanged();
						};
					});
				} else {
					finish();
				}
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	private void findviews() {
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		
		loadinglayout.setOnClickListener(this);
		// The loading animation draws into loadinglayout and shows the text "正在加载..." until the
		// callback clears that layout.
		commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		car_list = (ListView) findViewById(R.id.car_list);
		adapter = new YouhuiAdapter(context);
		car_list.setAdapter(adapter);
		car_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2,
					long arg3) {
				// getItem returns null for a position at or past the row count.
				YouhuiquanModel getItem = (YouhuiquanModel) adapter
						.getItem(arg2);
				if(getItem==null){
					finish();
				}
				Intent intent=new Intent(ChooseYouhuiQuanActivity.this, VipTroduceActivity.class);
				intent.putExtra("youhuiquan", getItem);
				// Result code 100 delivers this intent to the caller through onActivityResult,
				// with the model in the "youhuiquan" extra.
				setResult(100, intent);
				finish();
			}
		});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Caches a row's three TextViews so that a recycled row skips findViewById.
	 */
	public class YouhuiViewHolder {
		private TextView taocanneirong;
		private TextView miaosu;
		private TextView jine;
	}

	class YouhuiAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * Only addCar appends to this list, from the UI-thread runnable, in server order.
		 */
		private Vector<YouhuiquanModel> mModels = new Vector<YouhuiquanModel>();
		@SuppressWarnings("unused")
		private Context context;

		public YouhuiAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		public void addCar(YouhuiquanModel car) {
			mModels.add(car);
		}

		public int getCount() {
			return mModels.size();
		}

		/**
		 * An index at or beyond the count yields null rather than an exception.
		 */
		public Object getItem(int i) {
			return i >= getCount() ? null : (Object) mModels.get(i);
		}

		/**
		 * The row position is used as the item id.
		 */
		public long getItemId(int i) {
			return (long) i;
		}

		public View getView(int i, View view, ViewGroup viewgroup) {
			YouhuiViewHolder holder;
			// Only a new row is inflated and gets a holder. A recycled view already carries its
			// holder in its tag.
			if (view == null) {
				holder = new YouhuiViewHolder();
				view = mInflater.inflate(R.layout.youhuiquanitem, null);
				holder.taocanneirong = ((TextView) view
						.findViewById(R.id.taocanneirong));
				holder.miaosu = ((TextView) view.findViewById(R.id.miaosu));
				holder.jine = ((TextView) view.findViewById(R.id.jine));
				view.setTag(holder);
			} else {
				holder = (YouhuiViewHolder) view.getTag();
			}
			final YouhuiquanModel bean = mModels.get(i);
			if (bean != null) {
				holder.taocanneirong.setText(bean.getName());
				// Joins the detail text and the validity days. For example, detail "X" with
				// validityDay 30 shows "X,有效期30天".
				holder.miaosu.setText(bean.getDetail()+",有效期"+bean.getValidityDay()+"天");
				// The money string is parsed as a double and cut to an int, so "49.9" displays as
				// 49.
				int nt=(int)Double.parseDouble(bean.getMoney());
				holder.jine.setText(nt+"");
			}
			return view;
		}
	}
}
