/*
 * Shows a paged list of the user's insurance query records fetched from the server. Each row shows
 * the record's status, and a tap leads to payment, a web detail page or a toast. initview wires
 * the recycler view and adapter, shows the loading overlay and requests page 1. getData then
 * replaces or appends adapter data, and both of its finish callbacks call hideRefresh, which
 * clears the overlay and toggles the empty-state text. currentPage and isLoad are shared between
 * the refresh and load-more callbacks and getData. onResume can show an ad popup at most once per
 * 24 hours, and submit requests payment for a single record.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.BaoxianModel;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.DateUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.AdPicPopwindow;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NewInsuranceHistoryActivity extends BaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener {

	private XRecyclerView car_list;
	private RelativeLayout fanhuilayout;
	/**
	 * One-based page index sent as currPage. It is raised before each load-more request and
	 * lowered again if that response is not a success, so a retry asks for the same page.
	 */
	int currentPage = 1;
	private CommonAdapterRecyclerView adapter;
	/**
	 * True while more pages may exist. It is cleared when a page returns fewer than 25 items or
	 * none, and set again only by pull-to-refresh.
	 */
	private boolean isLoad=true;
	private LinearLayout loadinglayout;

	private LinearLayout loadinglayout1;

	private CommonLoadingView commonLoadingView;

	private CommonLoadingView1 commonLoadingView1;

	private TextView nocontract;
	/**
	 * popup and jump come from the launching intent and are handed to AdPicPopwindow; an empty
	 * popup turns the ad off.
	 */
	private String popup;
	private String jump;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountdetailslayout);
		BradaDexApplication.add(this);
		initview();
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// After a 500 ms delay the ad is shown only if popup is set and more than 86,400,000 ms
		// have passed since the saved timestamp. With nothing saved the default is 0, so the
		// difference is the whole current time and the ad shows.
		CommonUtils.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(popup)) {
					return;
				}
				boolean isShowAd = System.currentTimeMillis() - SPUtils.getLong(NewInsuranceHistoryActivity.this, "INSURANCES_VIP_POP", 0L) > 24 * 60 * 60 * 1000L;
				if (isShowAd) {
					try {
						AdPicPopwindow adPicPopwindow = new AdPicPopwindow(NewInsuranceHistoryActivity.this, popup, jump, "");
						if (car_list != null) {
							adPicPopwindow.showAtLocation(car_list, Gravity.CENTER, 0, 0);
						}
						// The timestamp is saved even when car_list is null and nothing was shown.
						// If the constructor throws, the catch skips this save, so the ad is tried
						// again on the next resume.
						SPUtils.saveLong(NewInsuranceHistoryActivity.this, "INSURANCES_VIP_POP", System.currentTimeMillis());
					} catch (Exception e) {
					}

				}

			}
		},500);
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	
	private void initview() {
		popup = getIntent().getStringExtra("popup");
		jump = getIntent().getStringExtra("jump");
		TextView tv_title = (TextView) findViewById(R.id.title);
		tv_title.setText("查询记录");
		TextView tv_nocontract=(TextView) findViewById(R.id.nocontract);
		tv_nocontract.setText("暂无查询记录");


		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		
		nocontract=(TextView) findViewById(R.id.nocontract);
		car_list=(XRecyclerView) findViewById(R.id.car_list);
		
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL); // 设置 recyclerview 布局方式为纵向布局
		car_list.setLayoutManager(linearLayoutManager);
		car_list.setLoadingListener(this);
		// The adapter starts with an empty list; getData fills it through setData or addlists.
		adapter= new CommonAdapterRecyclerView<BaoxianModel>(activity,R.layout.insurancehistoryitem,new ArrayList<BaoxianModel>()) {
			@Override
			protected void convert(final ViewHolderRecyclerView holder, final BaoxianModel model, int position) {

				TextView tv_vin_code = (TextView) holder.getView(R.id.tv_vin_code);
				TextView tv_order_des = (TextView) holder.getView(R.id.tv_order_des);
				TextView tv_time = (TextView) holder.getView(R.id.tv_time);
				TextView tv_order_state = (TextView) holder.getView(R.id.tv_order_state);
				TextView tv_pay = (TextView) holder.getView(R.id.tv_pay);
				// Rows are recycled, so the description, state text and pay button are reset first
				// and then set again for this record's status; otherwise text from an earlier
				// record could remain.
				tv_order_des.setVisibility(View.GONE);

				tv_vin_code.setText(model.getVin());
				tv_time.setText(model.getTimeStr());
				// The raw time is read as epoch milliseconds and formatted. If parsing fails, the
				// timeStr set just above stays on screen.
				if (TextUtils.isEmpty(model.getTime())) {
					tv_time.setVisibility(View.GONE);
				} else {
					tv_time.setVisibility(View.VISIBLE);
					Date startDate;
					try {
						startDate = new Date(Long.valueOf(model.getTime()));
						String time = DateUtil.DateToStr(startDate, "yyyy-MM-dd HH:mm:ss");
						tv_time.setText(time);
					} catch (Exception e) {

					}
				}

				tv_pay.setVisibility(View.GONE);
				tv_order_state.setText("");
				// Status codes: -1 is unpaid, showing the price and the pay button; 0 is in
				// progress; 1 is success; 2 or 3 is failure; 4 is no record. Failure and no-record
				// also show the detail text when present, and any other value leaves the state
				// blank.
				if (!TextUtils.isEmpty(model.getSuccess())) {
					tv_pay.setVisibility(View.GONE);
					if ("-1".equals(model.getSuccess())) {
						tv_order_state.setText(model.getPrice() + "元待支付");
						tv_pay.setVisibility(View.VISIBLE);
					} else if (model.getSuccess().equals("0")) {
						//查询中
						tv_order_state.setText("查询中");
					}else if (model.getSuccess().equals("1")) {
						//查询成功
						tv_order_state.setText("查询成功");
					}else if (model.getSuccess().equals("2") || model.getSuccess().equals("3")) {
						//查询失败
						tv_order_state.setText("查询失败");
						if (!TextUtils.isEmpty(model.getDetail())) {
							tv_order_des.setVisibility(View.VISIBLE);
							tv_order_des.setText(model.getDetail());
						}
					}else if (model.getSuccess().equals("4")) {
						//无记录
						tv_order_state.setText("无记录");
						if (!TextUtils.isEmpty(model.getDetail())) {
							tv_order_des.setVisibility(View.VISIBLE);
							tv_order_des.setText(model.getDetail());
						}
					}
				}


				// The tap handler branches on the same status codes as the row display.
				holder.getView(R.id.zuiwaiceng).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if ("-1".equals(model.getSuccess())) {
							try {
								// Builds a payment request for this record. A successful payment
								// reloads the list from page 1, but isLoad is not reset there.
								HxPayModel hxPayModel = new HxPayModel();
								hxPayModel.setChildType("chexian");
								hxPayModel.setTypeId(model.getId());
								hxPayModel.setPrice(model.getPrice());
								hxPayModel.setPaytype("1");
								hxPayModel.setNewcashpay(true);


								HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(NewInsuranceHistoryActivity.this);
								hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
								hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
								hxPayPopWindow.setFocusable(true);
								hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
									@Override
									public void paysuccess() {
										currentPage = 1;
										getData(true);
									}

									@Override
									public void paycancel() {

									}
								});
								hxPayPopWindow.sethxPayModel(hxPayModel);
								hxPayPopWindow.showAtLocation(fanhuilayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							} catch (Exception e) {
							}
						}else if ("0".equals(model.getSuccess())) {
							//查询中
							showToast("查询中，查询完成后将通过消息发送给你", Toast.LENGTH_SHORT);
						}else if ("1".equals(model.getSuccess())) {
							//查询成功
							Intent intent = new Intent(NewInsuranceHistoryActivity.this, WebViewActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("title", "保险详情页");
							String details = "";
							// The detail URL depends on app4SPolicy being exactly "true". For
							// example, with idStr "abc" and any other value, the URL becomes
							// CLAIM_DETAIL + "?&details=abc".
							if (!TextUtils.isEmpty(model.getApp4SPolicy()) && "true".equals(model.getApp4SPolicy())) {
								details = SystemConstant.getinsurance4s + "?&details="+model.getIdStr()+"&type=chuxianpage";
							}else{
								details = SystemConstant.CLAIM_DETAIL + "?&details="+model.getIdStr();
							}




							bundle.putString("url", details);
							bundle.putString("shareTitle", "示例碰撞记录查询结果！");
							bundle.putString("shareContent", "碰撞记录查询结果");
							intent.putExtras(bundle);
							startActivity(intent);
						}else if ("2".equals(model.getSuccess()) || "3".equals(model.getSuccess())) {
							//查询失败
							showToast("订单查询失败", Toast.LENGTH_SHORT);
						}else if ("4".equals(model.getSuccess())) {
							//无记录
							showToast("订单无记录", Toast.LENGTH_SHORT);
						}
					}
				});

			}
		};
		car_list.setAdapter(adapter);
		
		loadinglayout=(LinearLayout) findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        commonLoadingView=new CommonLoadingView(this, loadinglayout, R.anim.frame, "正在加载...");
        loadinglayout1=(LinearLayout) findViewById(R.id.loadinglayout1);
        loadinglayout1.setOnClickListener(this);
        commonLoadingView1=new CommonLoadingView1(this, loadinglayout1, R.anim.loading_frame, "正在提交...");
        if (loadinglayout!=null) {
  			commonLoadingView.show();
  		}
        
        // First load; its finish callbacks hide the overlay shown just above.
        getData(true);
		
	}

	/**
	 * Sends the record id with the app credentials. A "success" answer opens its details URL;
	 * otherwise the response leads to the cash-pay screen, a server message or a fixed error
	 * toast.
	 */
	private void submit(final String insuranceId) {
		Map<String, String> map = new HashMap<>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("id", "" + insuranceId);
		map.put("from", "android");
		CustomerHttpClient.execute(NewInsuranceHistoryActivity.activity, HxServiceUrl.appPayInsurance, map,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
						if (jsonobject != null && jsonobject.has("success")) {
							String success = jsonobject.get("success") + "";
							// Gson's toString keeps JSON quotes, so a string value success
							// serialises as "\"success\"" and is compared with the quotes
							// included.
							if (success.equals("\"success\"")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (jsonobject.has("details")) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													// The quotes that toString keeps are stripped before
													// the value is used as a URL. This activity then
													// finishes, so going back skips the list.
													String detail = ("" + jsonobject.get("details")).replaceAll("\"","");
													Intent intent = new Intent(NewInsuranceHistoryActivity.this, WebViewActivity.class);
													Bundle bundle = new Bundle();
													bundle.putString("title", "保险详情页");
													bundle.putString("url", detail);
													bundle.putString("shareTitle", "示例碰撞记录查询结果！");
													bundle.putString("shareContent", "碰撞记录查询结果");
													intent.putExtras(bundle);
													startActivity(intent);
													finish();
												}
											});
										} else {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													Toast.makeText(activity, "提交失败请联系示例客服", Toast.LENGTH_SHORT).show();
												}
											});
										}
									}
								});
							} else {
								// 跳转支付页
								if (jsonobject.has("money")) {
									// When money is present, the cash-pay screen gets the cost and
									// details with quotes stripped, along with this record id.
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (jsonobject.has("details")) {
												String detail = ("" + jsonobject.get("details")).replaceAll("\"", "");
												String cost = ("" + jsonobject.get("money"));

												Intent intent = new Intent(NewInsuranceHistoryActivity.this, NewCashPayActivity.class);
												if (!TextUtils.isEmpty(cost)) {
													intent.putExtra("cost", cost.replaceAll("\"", ""));
												}
												intent.putExtra("details", "" + detail);
												intent.putExtra("typeId", "" + insuranceId);
												intent.putExtra("childType", "insurance");
												intent.putExtra("type", "1");
												startActivity(intent);
											} else {
												Toast.makeText(activity, "提交失败请联系示例客服", Toast.LENGTH_SHORT).show();
											}
										}
									});
								} else {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (jsonobject.has("msg")) {
												// The msg text keeps its JSON quotes because it is
												// taken from toString.
												Toast.makeText(activity, jsonobject.get("msg") + "", Toast.LENGTH_SHORT).show();
											} else {
												Toast.makeText(activity, "提交失败请联系示例客服", Toast.LENGTH_SHORT).show();
											}
										}
									});
								}

							}
						}
					}

					// Both finish callbacks only hide the submit overlay; the list itself is never
					// reloaded here.
					@Override
					public void executeSuccess() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout1 != null) {
									loadinglayout1.setVisibility(View.GONE);
									if (commonLoadingView1 != null) {
										commonLoadingView1.hide();
									}
								}
							}
						});
					}

					@Override
					public void executeFailure(String e) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout1 != null) {
									loadinglayout1.setVisibility(View.GONE);
									if (commonLoadingView1 != null) {
										commonLoadingView1.hide();
									}
								}
							}
						});
					}
				});
	}

	/**
	 * Asks for page currentPage with 25 items. On refresh the adapter data is replaced; on
	 * load-more the new items are appended. For example, a page of 12 items clears isLoad, so the
	 * next load-more only calls hideRefresh.
	 */
	private void getData(final boolean isRefresh) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("currPage", ""+currentPage);
		map.put("pageSize", "25");
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);

		CustomerHttpClient.execute(this, HxServiceUrl.appInsuranceList, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String result) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				// The response must carry message "success" and a policyList. Anything else rolls
				// back only a load-more, because a refresh already sits at page 1.
				if (jsonobject != null && jsonobject.has("message") && "success".equals(jsonobject.get("message").getAsString()) && jsonobject.has("policyList")) {
					final ArrayList<BaoxianModel> list = (ArrayList<BaoxianModel>) JsonUtil.jsonToList("" + jsonobject.get("policyList"), new TypeToken<ArrayList<BaoxianModel>>() {
					}.getType());
					if (list != null && list.size() > 0) {
						if (list.size() < 25) {
							isLoad = false;
						}
						// List changes are posted to the UI thread. isLoad is set directly from
						// the callback.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isRefresh) {
									adapter.setData(list);
								} else {
									adapter.addlists(list);
								}
							}
						});
					} else {
						// An empty page also stops further load-more requests.
						isLoad = false;
					}
				} else if (!isRefresh) {
					currentPage--;
				}
			}

			@Override
			public void executeSuccess() {
				hideRefresh();
			}

			@Override
			public void executeFailure(String e) {
				hideRefresh();
			}
		});
	}

	/**
	 * Pull-to-refresh resets paging, so load-more works again after an earlier short page.
	 */
	@Override
	public void onRecyclerRefresh() {
		isLoad=true;
		currentPage=1;
		getData(true);
		
	}

	@Override
	public void onRecyclerLoadMore() {
		// When no more pages remain, hideRefresh still runs so the footer and refresh indicators
		// stop.
		if (isLoad) {
			currentPage++;
			getData(false);
		}else{
			hideRefresh();
		}
	}
	
	/**
	 * Called after every getData outcome, and by load-more when no pages remain. The first
	 * runnable removes the overlay's child views, so that overlay cannot be shown again. The
	 * second runnable updates the empty text from the adapter count and ends both refresh
	 * indicators.
	 */
	private void hideRefresh(){
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadinglayout!=null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
			}
		});
		
		runOnUiThread(new Runnable() {
			@Override
				public void run() {
					if(adapter.getItemCount()<=0){
						nocontract.setVisibility(View.VISIBLE);
					}else{
						nocontract.setVisibility(View.GONE);
					}
					car_list.refreshComplete();
					car_list.footerView.hide();
					// This redraws the list after setData or addlists.
					adapter.notifyDataSetChanged();
				}
		});
		
	}

	@Override
	public void onClick(View v) {
		// Only the back area finishes the activity; clicks on either loading overlay do nothing.
		if (v.getId() == R.id.fanhuilayout) {
			finish();
		}
	}
	
}
