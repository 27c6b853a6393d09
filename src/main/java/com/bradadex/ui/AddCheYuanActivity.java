/*
 * Shows a paged list of cars fetched from the server so the user can tick some and save their ids
 * against the record given by the "id" extra. initview reads the intent extras, wires the views
 * and adapter, shows a loading view and calls getdata. getdata requests one page of 25; its
 * callback fills the adapter and hands paging state to the next call through currPage and page.
 * Pull-to-refresh restarts from page 1, and load-more fetches only while the server reports
 * further pages. Saving sends the selected ids as a bracketed list and, when the server answers
 * "success", opens the detail screen for the same id and closes this one.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.AddCheYuanAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.model.Paging;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.bradadex.view.XRecyclerView.LoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCheYuanActivity extends BaseActivity implements OnClickListener,LoadingListener{
	private ImageView iv_back;
	private ImageView iv_save;
	private RelativeLayout rl_save_layout;
	private LinearLayout loadinglayout;
	CommonLoadingView commonLoadingView;
	/**
	 * Chooses how getdata's callback adds cars: true (set by pull-to-refresh) passes index 1 to
	 * addCar, and false (set by load-more) appends.
	 */
	private boolean isrefresh = false;
	/**
	 * Page number for the next request: it starts at 1, is replaced by the server's nextpage after
	 * each response, and is reset to 1 on refresh.
	 */
	private int currPage = 1;
	/**
	 * Last paging info from the server; it stays null until a response carries "page", and
	 * load-more fetches only once it is set.
	 */
	private Paging page = null;
	private XRecyclerView car_list;
	private AddCheYuanAdapter newCarChooseAdapter;
	private RelativeLayout nodata;
	private RelativeLayout fanhuilayout, goxiaochaishi;
	
	/**
	 * Replaced in initview by the "carIds" extra and handed to the adapter;
	 * getIntegerArrayListExtra returns null when that extra is absent.
	 */
	ArrayList<Integer> carIds = new ArrayList<>();
	/**
	 * Record id sent with the saved car ids and passed on to the detail screen; it is -1 when the
	 * extra is absent.
	 */
	private int id = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_add_car_source);
		initview();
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
	
	private void initview() {
		// Any exception here ends setup silently, so the views after the failing line are not
		// wired and getdata is not called.
		try {
			carIds = getIntent().getIntegerArrayListExtra("carIds");
			id = getIntent().getIntExtra("id", -1);
			
            //返回键
            iv_back = (ImageView) this.findViewById(R.id.iv_back);
            iv_back.setOnClickListener(this);
            fanhuilayout = (RelativeLayout) this.findViewById(R.id.fanhuilayout);
            fanhuilayout.setOnClickListener(this);
            //保存
            iv_save = (ImageView) this.findViewById(R.id.iv_save);
            iv_save.setOnClickListener(this);
            rl_save_layout = (RelativeLayout) this.findViewById(R.id.rl_save_layout);
            rl_save_layout.setOnClickListener(this);
            //车源列表
            car_list = (XRecyclerView) findViewById(R.id.car_list);
            LinearLayoutManager layoutManager=new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            car_list.setLayoutManager(layoutManager);
            car_list.setLoadingListener(this);
			newCarChooseAdapter=new AddCheYuanAdapter(this, carIds);
			car_list.setAdapter(newCarChooseAdapter);
			car_list.setItemAnimator(new DefaultItemAnimator());
            
            loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
            commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "加载中,请稍候");
            nodata = (RelativeLayout) findViewById(R.id.nodata);
            goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
            goxiaochaishi.setOnClickListener(this);
			// The loading view stays up until hideRefresh clears and hides loadinglayout after the
			// first request ends.
			if (loadinglayout != null) {
				commonLoadingView.show();
			}
			getdata();
		} catch (Exception e) {
		}

	}

	@SuppressWarnings("unchecked")
	private void getdata() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			// Without a network, setNetwork is called and no request is sent, so no callback runs
			// hideRefresh on this path.
			if (!isNetworkAvailable()) {
				setNetwork();
			} else {
				// The first load sends currPage=1 and pageSize=25; later calls send whatever page
				// the server last named as next.
				params.put("currPage", String.valueOf(currPage));
				params.put("pageSize", "25");
				CustomerHttpClient.addExtraParams(params);
				CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL+"mobile/publishCarList.json", params, CustomerHttpClient.HttpMethod.GET,
						new HttpResultCallback() {
							@Override
							public void execute(String response) {
								try {
									if (!TextUtils.isEmpty(response)) {
										JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
										if (jsonobject != null) {
											if (jsonobject.has("page")) {
												String pageinfo = jsonobject.get("page").toString();
												page = (Paging) JsonUtil.jsonToBean(pageinfo, Paging.class);
												// The next page number comes straight from the
												// server rather than being counted here.
												currPage = page.getNextpage();
											}
											if(jsonobject.has("carList")){
												String carlist = jsonobject.get("carList").toString();
												final List<CarModel> carList = (List<CarModel>) JsonUtil.jsonToList(carlist,
														new TypeToken<List<CarModel>>() {
								                }.getType());
												
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														// The empty view appears only when this response has
														// no cars and the adapter already holds none, so a
														// refresh that returns nothing keeps earlier rows
														// visible. This runnable is posted before the one
														// that adds cars, so it sees the adapter's earlier
														// count.
														if (null!=carList&&carList.size() <= 0 && newCarChooseAdapter!=null&&newCarChooseAdapter.getItemCount()<=0) {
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
														// On refresh the list is walked from its last car to
														// its first, each passed to addCar with index 1; on
														// load-more the cars are appended in server order.
														if (isrefresh) {
															for (int i = carList.size()-1; i >=0; i--) {
																CarModel car = carList.get(i);
																newCarChooseAdapter.addCar(car, 1);
															}
														} else {
															for (int i = 0; i < carList.size(); i++) {
																CarModel car = carList.get(i);
																newCarChooseAdapter.addCar(car);
															}
														}
														
													}
												});
											}
										}
									}
								} catch (Exception e1) {
								}
							}

							// Success and failure both call hideRefresh, so the loading view,
							// refresh header and footer are cleared either way.
							@Override
							public void executeSuccess() {
								hideRefresh();
							}

							@Override
							public void executeFailure(String message) {
								hideRefresh();
							}
						});
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 把选中的车源id保存到线索
	 */
	private void saveSelectedCar(String carids){
		// Sends the stored appmobile and apptoken, the bracketed id list and this record's id as a
		// GET request.
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", ""+BradaDexApplication.appmobile);
			params.put("apptoken", ""+BradaDexApplication.apptoken);
			params.put("carIds", carids);
			params.put("id", ""+id);
			CustomerHttpClient.execute(AddCheYuanActivity.this, HxServiceUrl.SAVEXIANSUO, params, CustomerHttpClient.HttpMethod.GET,
				new HttpResultCallback() {
					@Override
					public void executeSuccess() {
						
					}
					
					@Override
					public void executeFailure(String message) {
						
					}
					
					@Override
					public void execute(String result) {
						JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
						if(jsonObject!=null){
							if(jsonObject.has("message")){
								// Concatenating the JsonElement yields its JSON text, so a string
								// message keeps its quotes; that is why it is compared with
								// "\"success\"", and why the other toast shows the message quoted.
								final String pageinfo = ""+jsonObject.get("message");
								if(pageinfo.equals("\"success\"")){
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
											// On success the application-wide state is cleared
											// with remove(), the detail screen opens for the same
											// id, and this screen finishes.
											BradaDexApplication.remove();
											Intent intent = new Intent(AddCheYuanActivity.this,XianSuoDetailActivity.class);
											intent.putExtra("id", id);
											startActivity(intent);
											finish();
										}
									});
								}else{
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context, pageinfo+"", Toast.LENGTH_SHORT).show();
										}
									});
								}
							}
						}
						
					}
				},false);
		} catch (Exception e) {
				
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
		case R.id.fanhuilayout:
			this.finish();
			break;
		case R.id.iv_save:
		case R.id.rl_save_layout:
			try {
				String temp = "[";
				// Builds the list from the keys of the adapter's isSelected map whose value is
				// true. For example, 3→true, 7→false, 9→true gives "[3,9]", and no selection gives
				// "[]". The id order follows the map's iteration order.
				for (int i : newCarChooseAdapter.isSelected.keySet()) {
			    	if (newCarChooseAdapter.isSelected.get(i)) {
			    		temp += i;
			    		temp += ",";
			    	}
				}
				// 去掉末尾多余的逗号
				String caridlist = temp.endsWith(",") ? temp.substring(0, temp.length() - 1) : temp;
				caridlist = caridlist + "]";
				saveSelectedCar(caridlist);
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Posts to the UI thread, so network callbacks can call it directly. It removes the loading
	 * views, ends the pull-to-refresh, hides the footer and redraws the adapter.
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
				newCarChooseAdapter.notifyDataSetChanged();
			}
		});

	}

	@Override
	public void onRecyclerRefresh() {
		isrefresh = true;
		// currPage is reset inside the delayed task, 100 ms after the refresh gesture, just before
		// the request.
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
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (page == null) {
					hideRefresh();
				}
				// Clearing the flag makes the next page's cars append rather than go in at index
				// 1.
				isrefresh = false;
				// Fetches only while the page last received is below the server's last page; otherwise
				// the footer is just hidden.
				if (page != null && page.getCurrpage() < page.getLastpage()) {
					getdata();
				} else {
					hideRefresh();
				}
			}
		}, 100);
	}
}
