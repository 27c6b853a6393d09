/*
 * Shows a paged list of timed jobs fetched from timingList.json in an XRecyclerView that supports
 * pull-to-refresh and load-more. getdata sends the current page, a page size of 25 and the app
 * credentials, then reads "total" and "carTimingJobs" from the JSON reply. On the UI thread it
 * toggles between the list and the no-data view, then feeds the jobs to NewDefineAdapter, which
 * skips ids it already holds. isrefresh decides whether a page replaces or extends the list, and
 * currPage compared with total decides whether load-more fetches another page. Tapping a row opens
 * NewDefineSaveActivity with that job's type, car count, car ids and model.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.TimingModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NewDefineControlActivity extends BaseActivity implements XRecyclerView.LoadingListener{
	private RelativeLayout fanhuilayout;
	private XRecyclerView car_list;
	private RelativeLayout nodata;
	NewDefineAdapter adapter;
	/**
	 * True while a pull-to-refresh fetch is pending, so the reply replaces the list; load-more
	 * sets it back to false.
	 */
	private boolean isrefresh = false;
	private LinearLayout loadinglayout;
	CommonLoadingView commonLoadingView;
	/**
	 * One-based page number sent to the server; refresh resets it to 1 and load-more increments
	 * it.
	 */
	private int currPage = 1;
	/**
	 * Stays 0 until a reply carries "total", so a load-more before that compares 0 < 0, fetches
	 * nothing and only hides the spinner.
	 */
	private int total = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newdefinecontrollayout);
		BradaDexApplication.add(this);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		car_list = (XRecyclerView) findViewById(R.id.car_list);
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(mLayoutManager);
		car_list.setLoadingListener(this);
		adapter = new NewDefineAdapter();
		car_list.setAdapter(adapter);
		car_list.setItemAnimator(new DefaultItemAnimator());
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		commonLoadingView = new CommonLoadingView(this, loadinglayout,
				R.anim.frame, "加载中,请稍后");
		// The first load runs with isrefresh false and currPage 1, so page one is appended to the
		// empty adapter.
		getdata();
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


	private void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("currPage", String.valueOf(currPage));
		params.put("pageSize", "25");
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL
				+ "mobile/timingList.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						if (!TextUtils.isEmpty(result)) {
							JsonObject jo = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jo != null) {
								if(jo.has("total")){
									try{
										// JsonElement.toString() yields the raw JSON text: a
										// number such as 60 parses, but a quoted string value
										// fails, and total then keeps its previous value.
										total = Integer.parseInt(jo.get("total").toString());
									}catch(Exception e){
										
									}
								}
								if (jo.has("carTimingJobs")) {
									final List<TimingModel> carList = JsonUtil
											.jsonToList(jo.get("carTimingJobs")
													.toString(),
													new TypeToken<List<TimingModel>>() {
													}.getType());
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// "No data" shows only when this page is empty and the
											// adapter holds nothing or is being refreshed. This runs
											// before the new items are added.
											if (carList != null && carList.size()<=0
													&& adapter != null && (isrefresh || adapter.getItemCount()<=0)) {
												car_list.setVisibility(View.GONE);
												nodata.setVisibility(View.VISIBLE);
											} else {
												car_list.setVisibility(View.VISIBLE);
												nodata.setVisibility(View.GONE);
											}
										}
									});
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (carList == null) {
												return;
											}
											// On refresh the held items are replaced by page one
											// in server order. Items whose id is already present
											// are skipped, so loading more adds only new ids.
											if (isrefresh) {
												// Clearing and refilling are done inside a single
												// UI-thread task, so the list never shows an empty
												// state between the two steps.
												adapter.remove();
												for (int i = 0; i < carList
														.size(); i++) {
													TimingModel car = carList.get(i);
													adapter.addCar(car);
												}
												adapter.notifyDataSetChanged();
											} else {
												for (int i = 0; i < carList
														.size(); i++) {
													TimingModel car = carList.get(i);
													adapter.addCar(car);
												}
											}
											
										}
									});
								}
							}
						}
					}

					@Override
					public void executeSuccess() {
						hideRefresh();
					}

					@Override
					public void executeFailure(String result) {
						hideRefresh();
					}

				});
	}
	
	/**
	 * Runs on both success and failure: it removes the loading view, ends the refresh and
	 * load-more indicators, and redraws the adapter.
	 */
	private void hideRefresh() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
				car_list.refreshComplete();
				car_list.footerView.hide();
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onRecyclerRefresh() {
		// Set at once so the delayed fetch replaces the list. Load-more clears it only inside
		// its own delayed task.
		isrefresh = true;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				getdata();
			}
		}, 100);
	}

	@Override
	public void onRecyclerLoadMore() {
		// For example, with total 60, one page of 25 gives 25 < 60 and page 2 is fetched, two
		// pages give 50 < 60 and page 3 is fetched, and 60 stops the paging. Items skipped as
		// duplicates keep the count lower than the number received.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isrefresh = false;
				if(adapter.getItemCount() < total){
					currPage++;
					getdata();
				}else{
					hideRefresh();
				}
			}
		}, 100);
	}
	
	/**
	 * Holds jobs in a Vector keyed by id; each add scans every held item, so adding a page of 25
	 * to n items costs about 25n id comparisons.
	 */
	public class NewDefineAdapter extends RecyclerView.Adapter<NewDefineAdapter.ViewHolder2> {
		private Vector<TimingModel> mModels = new Vector<TimingModel>();

		public NewDefineAdapter() {
		}
		public void addCar(TimingModel model) {
			if (!isExisted(model)) {
				mModels.add(model);
			}
		}
		// always inserts at the front, whatever pos is
		public void addCar(TimingModel model, int pos) {
			if (!isExisted(model)) {
				mModels.add(0, model);
			}
		}
		public boolean isExisted(TimingModel car) {
			for (TimingModel model : mModels) {
				if (model.getId().equals(car.getId())) {
					return true;
				}
			}
			return false;
		}
		/**
		 * Clears the items without notifying; the caller runs notifyDataSetChanged afterwards.
		 */
		public void remove() {
			mModels.clear();
		}

		@Override
		public int getItemCount() {
			return mModels.size();
		}

		public class ViewHolder2 extends RecyclerView.ViewHolder {
			public TextView content;//定时更新 or 定时推荐
			public TextView starttime;//开始时间
			public TextView finishtime;//结束时间
			public TextView updatetime;//周几 11时更新
			public TextView tuijianstation;//定时推荐站点
			public TextView definetitle;//共设置x辆车源更新|推荐
			public LinearLayout tuijianlayout;//推荐站点Layout
			private LinearLayout zuiwaicenglayout;
			public ViewHolder2(View itemView) {
				super(itemView);
				content = (TextView) itemView.findViewById(R.id.content);
				starttime = (TextView) itemView.findViewById(R.id.starttime);
				finishtime = (TextView) itemView.findViewById(R.id.finishtime);
				updatetime = (TextView) itemView.findViewById(R.id.updatetime);
				tuijianstation = (TextView) itemView.findViewById(R.id.tuijianstation);
				definetitle = (TextView) itemView.findViewById(R.id.definetitle);
				tuijianlayout = (LinearLayout) itemView.findViewById(R.id.tuijianlayout);
				zuiwaicenglayout = (LinearLayout) itemView.findViewById(R.id.zuiwaicenglayout);
			}
		}

		@Override
		public void onBindViewHolder(ViewHolder2 viewHolder, int position) {
			final TimingModel model = mModels.get(position);
			if(model != null){
				try{
				// A timing type of "1" marks an update job with the station block hidden; any
				// other value, including an empty one, is treated as a recommend job with the
				// station block shown.
				if(!TextUtils.isEmpty(model.getTimingType()) && model.getTimingType().equals("1")){
					viewHolder.content.setText("定时更新");
					viewHolder.tuijianlayout.setVisibility(View.GONE);
				}else{
					viewHolder.content.setText("定时推荐");
					viewHolder.tuijianlayout.setVisibility(View.VISIBLE);
				}
				viewHolder.starttime.setText(model.getStartDate());
				viewHolder.finishtime.setText(model.getEndDate());
				String weekDay = model.getWeekDay();
				String weekstring ="";
				if(!TextUtils.isEmpty(weekDay)){
				// Drops the first and last characters before splitting, e.g. "[1,3,5]" becomes
				// "1,3,5" and then "周一,周三,周五" once the trailing comma is cut; entries outside 0–6
				// add nothing.
				weekDay = weekDay.substring(1, weekDay.length()-1);
				String[] weekarrays = weekDay.split(",");
				for (int i = 0; i < weekarrays.length; i++) {
					if(weekarrays[i].equals("0")){
						weekstring += "周日"+",";
					}
					if(weekarrays[i].equals("1")){
						weekstring += "周一"+",";
					}
					if(weekarrays[i].equals("2")){
						weekstring += "周二"+",";
					}
					if(weekarrays[i].equals("3")){
						weekstring += "周三"+",";
					}
					if(weekarrays[i].equals("4")){
						weekstring += "周四"+",";
					}
					if(weekarrays[i].equals("5")){
						weekstring += "周五"+",";
					}
					if(weekarrays[i].equals("6")){
						weekstring += "周六"+",";
					}
				}
				}
				if(!TextUtils.isEmpty(weekstring)){
					weekstring = weekstring.substring(0,weekstring.length()-1);
				}
				// Quotes are stripped before counting, so "\"12\",\"34\"" gives 2 cars. An empty
				// or missing list counts as 0.
				final String carids = model.getCarIds() == null ? "" : model.getCarIds().replaceAll("\"", "");
				final String[] tempcars = TextUtils.isEmpty(carids) ? new String[0] : carids.split(",");
				String[] stationName = model.getStationName();
				String stations = "";
				if(stationName != null){
					for (int i = 0; i < stationName.length; i++) {
						// Each station name is stripped of quotes and gets a trailing comma; the
						// check below removes the final comma when more than one character was
						// built.
						stations += stationName[i].replaceAll("\"", "")+",";
					}
				}
				if(stations.length()>1){
					stations = stations.substring(0, stations.length()-1);
				}
				if(!TextUtils.isEmpty(model.getTimingType()) && model.getTimingType().equals("1")){
					viewHolder.updatetime.setText("每"+weekstring+" "+model.getTime()+"更新");
					viewHolder.definetitle.setText("共设置"+tempcars.length+"辆车源更新");
				}else{
					viewHolder.updatetime.setText("每"+weekstring+" "+model.getTime()+"推荐");
					viewHolder.definetitle.setText("共设置"+tempcars.length+"辆车源推荐");
					viewHolder.tuijianstation.setText(stations);
				}
				viewHolder.zuiwaicenglayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The extras passed on repeat this row's derived values: type 1 for
						// update, 2 otherwise, the car count, and the car id string with its
						// quotes removed.
						int type = 0;
						if(!TextUtils.isEmpty(model.getTimingType()) && model.getTimingType().equals("1")){
							type = 1;
						}else{
							type = 2;
						}
						Intent intent = new Intent();
						intent.putExtra("type", type);
						intent.putExtra("tempchoosenum", tempcars.length);
						intent.putExtra("tuijianid", carids);
						intent.putExtra("model", model);
						intent.setClass(NewDefineControlActivity.this, NewDefineSaveActivity.class);
						startActivity(intent);
					}
				});
				}catch(Exception e){
					// If binding throws, these texts are blanked and the click listener is
					// cleared, so a recycled view does not keep the previous row's text or target.
					viewHolder.updatetime.setText("");
					viewHolder.definetitle.setText("");
					viewHolder.tuijianstation.setText("");
					viewHolder.zuiwaicenglayout.setOnClickListener(null);
					
				}
			}
		}

		@Override
		public ViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			// Inflates with the parent for layout params but without attaching it, since the
			// RecyclerView attaches the item itself.
			View view = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.dingshiguanliitem, viewGroup, false);
			return new ViewHolder2(view);
		}
	}

}
