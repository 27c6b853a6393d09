/*
 * Shows the signed-in user's sales leads in a paged list, with two drop-down panels that filter by
 * salesperson (ownership) and by follow-up state, and a banner that appears when the server
 * reports newer requirement times. onCreate builds the views and then sends four GET requests:
 * staff list, follow-up states, first page of leads and requirement times. Each response is
 * applied to the views through runOnUiThread. The fields mobiles, states, currentPage and
 * isRefresh are shared state: the panel callbacks and the refresh/load-more handlers set them, and
 * getSellKeyList reads them each time it builds its request.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.floating_action_button.PreferencesUtils;
import com.bradadex.listener.SellChooseListener;
import com.bradadex.listener.SellStatesChooseListener;
import com.bradadex.model.ManageSell;
import com.bradadex.model.SellKeyGenJinStateModel;
import com.bradadex.model.SellNumberVO;
import com.bradadex.model.XianSuoListModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 手机新销售线索
 */
public class NewSellKeyActivity extends BaseActivity implements View.OnClickListener,
		SellStatesChooseListener, SellChooseListener, XRecyclerView.LoadingListener{

	
	// 顶部回退
	private RelativeLayout fanhuilayout;
	private RelativeLayout rlRequirementsLayout;

	// 跟进展示
	private ImageView genjinimg;
	private TextView genjintext;
	private RelativeLayout genjinlayout;
	// 跟进展示按钮蒙版
	private RelativeLayout genjinzhuangtailayout;
	/**
	 * Follow-up state panel. initview attaches it to genjinzhuangtailayout, getGenJinStateList
	 * fills it, and onClick hands its cancel and confirm button clicks to its adapter.
	 */
	CarGenjinView carGenjinView = new CarGenjinView();

	// 跟进展示确定取消按钮
	private RelativeLayout quxiaolayout1;
	private RelativeLayout quedinglayout1;

	// 归属展示
	private ImageView guishuimg;
	private TextView guishutext;
	private RelativeLayout guishulayout;
	// 归属展示按钮蒙版
	private RelativeLayout gushulayout;
	/**
	 * Ownership panel. initview attaches it to gushulayout, getvalues fills it with the staff
	 * list, and a pick from it comes back through choose.
	 */
	CarXiaoshouView carXiaoshouView = new CarXiaoshouView();

	// 归属展示确定取消按钮
	private RelativeLayout quxiaolayout;
	private RelativeLayout quedinglayout;
	/**
	 * Starts as "0", is replaced by the intent extra in initview (null when that extra is absent)
	 * and then by the server value in getvalues. Only "1" lets the ownership panel open, and the
	 * value is passed on to SaleXinSuorecycleviewActivity.
	 */
	private String ishandle = "0";
	private LinearLayout loadinglayout;
	CommonLoadingView commonLoadingView;
	CommonAdapterRecyclerView adapter;
	
	/**
	 * Salesperson filter sent as the mobiles parameter. initview sets it to the user's own mobile,
	 * and choose sets it to the picked id, or to "" for the all entry.
	 */
	private String mobiles = "";
	/**
	 * Follow-up state filter. While it is empty, getSellKeyList leaves the states parameter out
	 * entirely.
	 */
	private String states = "";
	/**
	 * Page number sent as currPage, counting from 1, with 25 leads requested per page.
	 */
	private int currentPage = 1;
	private TextView tv_red_point;
	private RelativeLayout rl_add;
	private ImageView imgClose;
	/**
	 * Chooses how a lead response is applied: true replaces the list, false appends to it.
	 */
	private boolean isRefresh = false;
	private TextView miaosu;
	private XRecyclerView car_list;
	
	Animation translate_open = null;
	Animation translate_close = null;
	
	ArrayList<XianSuoListModel> datas = new ArrayList<XianSuoListModel>();
	/**
	 * Static, so it outlives this activity: maps each numeric state code to its label. The first
	 * staticdata response fills it, and later instances build the panel from it without a request.
	 * Writes and row binding lock on the map itself.
	 */
	public static HashMap<Integer,String> zhuangtaimap = new HashMap<Integer,String>();
	
	/**
	 * Entries for the follow-up panel, holding a label and its code as text. Each fill adds to
	 * this list without clearing it.
	 */
	public ArrayList<SellKeyGenJinStateModel> stateslist = new ArrayList<SellKeyGenJinStateModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiansuolayout);
		BradaDexApplication.add(this);
		// initview runs first, so the views and the adapter exist before any response is posted to
		// them. The three calls after it catch their own exceptions, so one failing does not stop
		// the requests that follow.
		try {
			initview();
			getvalues();
			getGenJinStateList();
			getSellKeyList();
			getSellNumber();
		} catch (Exception e) {
		}

	}



	/**
	 * Reports the page pause to the Umeng analytics agent. It is paired with the onResume call
	 * below.
	 */
	@Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    /**
     * Fetches the server's latest times for two kinds of requirement and compares them with the
     * copies stored in preferences. It shows the rl_add banner and red dot when a time is newer,
     * and hides both otherwise.
     */
    private void getSellNumber(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(activity, "https://www.carleads.example/mobile/salesleads/checkNewRequire.json",
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					// Written inside execute and read in the posted Runnable, so the last
					// assignment below decides the banner.
					private boolean notshow;

					@Override
					public void execute(String result) {
						if (!TextUtils.isEmpty(result)) {
							Gson gson = new Gson();
							SellNumberVO vo = gson.fromJson(result,
									SellNumberVO.class);
							// Starts as hidden. If vo is null nothing is posted, and the banner
							// keeps whatever visibility it already has.
							notshow = true;
							if (vo != null) {
								if (!TextUtils.isEmpty(vo.getSeekRequireTime())) {
									try {
										String time = PreferencesUtils.getString(
												activity, "seekRequireTime");
										// Stored as soon as the old value is read, so the next check
										// compares against this response even when none was kept yet.
										// An equal time is not "before", so the same value a second
										// time keeps the banner hidden.
										PreferencesUtils.putString(activity,
												"seekRequireTime",
												vo.getSeekRequireTime());
										SimpleDateFormat dateFormat = new SimpleDateFormat(
												"yyyy-MM-dd HH:mm:ss");
										// If the stored string is missing or cannot be parsed, the
										// exception is swallowed and notshow stays true, so the
										// banner stays hidden.
										Date date = dateFormat.parse(time);
										Date date1 = dateFormat.parse(vo.getSeekRequireTime());

										// Example: a stored value ending 09:00:00 against a
										// response ending 09:30:00 is before it, so the banner is
										// shown.
										if (date.before(date1)) {
											notshow = false;
										}else{
											notshow = true;
										}
									} catch (Exception e) {
									}
								}else{
									// With no time in the response, the current device time is
									// stored in the same format and the banner is shown.
									Date date = new Date();
									SimpleDateFormat dateFormat = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm:ss");
									String time = dateFormat.format(date);
									PreferencesUtils.putString(activity,
											"seekRequireTime",
											time);
									notshow = false;
								}
								
								// This second comparison overwrites the first. When both times are
								// present and parse, only the requireTime result counts. For
								// example, a newer seekRequireTime with an unchanged requireTime
								// still ends hidden.
								if (!TextUtils
										.isEmpty(vo.getRequireTime())) {
									
									try {
										String time = PreferencesUtils.getString(
												activity, "requireTime");
										PreferencesUtils.putString(activity,
												"requireTime",
												vo.getRequireTime());
										SimpleDateFormat dateFormat = new SimpleDateFormat(
												"yyyy-MM-dd HH:mm:ss");
										
										Date date = dateFormat.parse(time);
										
										Date date1 = dateFormat.parse(vo.getRequireTime());
										if (date.before(date1)) {
											notshow = false;
										}else{
											notshow = true;
										}
										
									} catch (Exception e) {
									}
								}else{
									Date date = new Date();
									SimpleDateFormat dateFormat = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm:ss");
									String time = dateFormat.format(date);
									PreferencesUtils.putString(activity,
											"requireTime",
											time);
									notshow = false;
								}
								// Visibility changes go through runOnUiThread, which runs the
								// Runnable at once when the caller is already on the UI thread.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (notshow) {
											tv_red_point.setVisibility(View.GONE);
											rl_add.setVisibility(View.GONE);
										}else{
											rl_add.setVisibility(View.VISIBLE);
											tv_red_point.setVisibility(View.VISIBLE);
										}
										
									}
								});
								
								
							}
						}
					}

					@Override
					public void executeSuccess() {

					}

					// A failed request leaves the banner as it is.
					@Override
					public void executeFailure(String error) {

					}
				});
    }

	// 初始化布局
	private void initview() {
		try {
			// getStringExtra gives null when the extra is absent. The later TextUtils.isEmpty
			// check treats that as not permitted.
			ishandle = this.getIntent().getStringExtra("ishandle");
			mobiles = BradaDexApplication.appmobile;
			tv_red_point = (TextView) findViewById(R.id.tv_red_point);
			miaosu = (TextView) findViewById(R.id.miaosu);
			loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
			commonLoadingView = new CommonLoadingView(this,
							loadinglayout,R.anim.frame,"加载中,请稍后");
			rl_add = (RelativeLayout) findViewById(R.id.rl_add);
			imgClose = (ImageView) findViewById(R.id.img_close);
			imgClose.setOnClickListener(this);
			rl_add.setOnClickListener(this);
			
			 // These two Animation objects are shared by both panels and are started on whichever
			 // panel is opening or closing.
			 translate_open = AnimationUtils.loadAnimation(this,
					R.anim.translate);
			 translate_close = AnimationUtils.loadAnimation(this,
					R.anim.translate_close);
			

			// 顶部回退
			fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
			fanhuilayout.setOnClickListener(this);
			rlRequirementsLayout = (RelativeLayout)
					findViewById(R.id.rl_requirements_layout);
			rlRequirementsLayout.setOnClickListener(this);

			// 归属按钮及蒙版
			guishulayout = (RelativeLayout) findViewById(R.id.guishulayout);
			guishulayout.setOnClickListener(this);
			guishutext = (TextView) findViewById(R.id.guishutext);
			guishuimg = (ImageView) findViewById(R.id.guishuimg);
			// 跟进按钮及蒙版
			genjinlayout = (RelativeLayout) findViewById(R.id.genjinlayout);
			genjinlayout.setOnClickListener(this);
			genjintext = (TextView) findViewById(R.id.genjintext);
			genjinimg = (ImageView) findViewById(R.id.genjinimg);


			// 归属数据相关
			gushulayout = (RelativeLayout) findViewById(R.id.gushulayout);
			// Registers this activity as the panel's SellChooseListener, so a pick arrives in
			// choose.
			carXiaoshouView.init(gushulayout, this);
			carXiaoshouView.regiestListener(this);

			// The cancel and confirm buttons are looked up inside the panel layout, not in the
			// activity's root view.
			quxiaolayout = (RelativeLayout) gushulayout
					.findViewById(R.id.quxiaolayout);
			quxiaolayout.setOnClickListener(this);
			quedinglayout = (RelativeLayout) gushulayout
					.findViewById(R.id.quedinglayout);
			quedinglayout.setOnClickListener(this);
			
			// 跟进按钮数据
			genjinzhuangtailayout = (RelativeLayout) findViewById(R.id.genjinzhuangtailayout);
			carGenjinView.init(genjinzhuangtailayout, this);
			// Registers this activity as the SellStatesChooseListener, so a pick arrives in
			// choosed.
			carGenjinView.regiestListener(this);
			
			quxiaolayout1 = (RelativeLayout) genjinzhuangtailayout
					.findViewById(R.id.quxiaolayout1);
			quxiaolayout1.setOnClickListener(this);
			quedinglayout1 = (RelativeLayout) genjinzhuangtailayout
					.findViewById(R.id.quedinglayout1);
			quedinglayout1.setOnClickListener(this);
			
			
			car_list = (XRecyclerView) findViewById(R.id.car_list);
			car_list.setLoadingListener(this);
			car_list.setLayoutManager(new LinearLayoutManager(this) {
				@Override
				public boolean canScrollVertically() {
					return true;
				}
			});
			// The adapter is bound to datas. Its clear, addlist and addData calls are how the lead
			// responses reach the screen.
			adapter = new CommonAdapterRecyclerView<XianSuoListModel>(activity, R.layout.xiansuoitem, datas) {
				@Override
				protected void convert(ViewHolderRecyclerView holder, final XianSuoListModel xiansuolistmodel, int position) {
					// Each text field falls back to "--" when its value is null or empty.
					String title = xiansuolistmodel.getTitle();
					if(!TextUtils.isEmpty(title)){
						holder.setText(R.id.tv_title, title);
					}else{
						holder.setText(R.id.tv_title, "--");
					}
					
					String username = xiansuolistmodel.getUser_name();
					if(!TextUtils.isEmpty(username)){
						holder.setText(R.id.tv_uesr_name, "客户姓名: "+username);
					}else{
						holder.setText(R.id.tv_uesr_name, "客户姓名: --");
					}
					String salesmanname = xiansuolistmodel.getSalesmanname();
					if(!TextUtils.isEmpty(salesmanname)){
						holder.setText(R.id.tv_salename, "销售归属: "+salesmanname);
					}else{
						holder.setText(R.id.tv_salename, "销售归属: --");
					}
					String ModifyTime = xiansuolistmodel.getModifyTime();
					
					if(!TextUtils.isEmpty(ModifyTime)){
						// ModifyTime holds epoch milliseconds as text and is formatted as
						// year/month/day in the device's default time zone.
						Date date = new Date(Long.parseLong(ModifyTime));
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
						ModifyTime = sdf.format(date);
						if(!TextUtils.isEmpty(ModifyTime)){
							holder.setText(R.id.tv_modify_time, "更新时间: "+ModifyTime);
						}else{
							holder.setText(R.id.tv_modify_time, "更新时间: --");
						}
						
					}else{
						holder.setText(R.id.tv_modify_time, "更新时间: --");
					}
					String pic = xiansuolistmodel.getPic();
					if(!TextUtils.isEmpty(pic)){
						holder.setImageURL(R.id.car_list_item_img, pic);
					}else{
						holder.setImageResource(R.id.car_list_item_img, R.drawable.loadfail);
					}
					
					// Holds the map lock because the staticdata callback may be writing to it.
					// Rows bound before the states arrive show "--" until they are bound again.
					synchronized (zhuangtaimap) {
					if(zhuangtaimap.containsKey(xiansuolistmodel.getClstate())){
						holder.setText(R.id.tv_state, zhuangtaimap.get(Integer.valueOf(xiansuolistmodel.getClstate())));
					}else{
						holder.setText(R.id.tv_state, "--");
						}
					}
					// Tapping a row opens XianSuoDetailActivity with that lead's id.
					holder.setOnClickListener(R.id.ll_layout, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(NewSellKeyActivity.this,XianSuoDetailActivity.class);
							intent.putExtra("id", xiansuolistmodel.getId());
							startActivity(intent);
						}
					});
				}
			};
			car_list.setAdapter(adapter);
			
			// The loading view stays up until hideRefresh runs after the first lead response or
			// failure.
			if (loadinglayout != null) {
				loadinglayout.setVisibility(View.VISIBLE);
				commonLoadingView.show();
			}
			
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the lead query from the current fields, so callers set the page, filters and
	 * isRefresh before calling it.
	 */
	private void getSellKeyList() {
		try {
			Map<String, String> params = new HashMap<String, String>();
			// Concatenating with "" sends the text "null" when the value is null.
			params.put("appmobile", "" + BradaDexApplication.appmobile);
			params.put("apptoken", "" + BradaDexApplication.apptoken);
			params.put("currPage", "" + currentPage);
			params.put("mobiles", "" + mobiles);
			params.put("pageSize", "25");
			// An empty states value omits the parameter, so leads in every state are returned.
			if(states.length()>0)
			{
			params.put("states", ""+states);
			}
			CustomerHttpClient.execute(this, "https://www.carleads.example/mobile/salesleads/getmyrequire.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String result) {
							JsonObject jsonObject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonObject != null
									&& jsonObject.has("message")) {
								// Gson's toString keeps the JSON quotes, which is why the
								// comparison is against "\"success\"" with the quotes included.
								String message = jsonObject.get("message") + "";
								if (message.equals("\"success\"")) {
									// 拿到数据
									if (jsonObject.has("resultlist")) {
										// resultlist is turned back into JSON text and then parsed
										// into the model list.
										String resultlist = jsonObject
												.get("resultlist") + "";
										final ArrayList<XianSuoListModel> list = (ArrayList<XianSuoListModel>) JsonUtil
												.jsonToList(
														resultlist,
														new TypeToken<ArrayList<XianSuoListModel>>() {
														}.getType());
										if (list != null) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													// A refresh swaps in the new page. Load-more
													// appends, so with 25 rows shown page 2 adds the
													// next 25 below them.
													if (isRefresh) {
														adapter.clear();
														adapter.addlist(list);
													}else{
														for (XianSuoListModel model : list) {
															adapter.addData(model);
														}
													}
												}
											});
										}
									}
								}
							}

						}
						@Override
						public void executeSuccess() {
							// The loading view is cleared on success and on failure, even when the
							// response carried no list.
							hideRefresh();
						}
						@Override
						public void executeFailure(String error) {
							hideRefresh();

						}
					},false);
		} catch (Exception e) {
		}
	}
	/**
	 * Clears the loading view's children and hides it, ends XRecyclerView's pull-to-refresh, hides
	 * its footer, and redraws every row.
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
	
	/**
	 * Fills the follow-up panel. A filled zhuangtaimap is reused, with each code written back as
	 * text; otherwise staticdata is fetched.
	 */
	private void getGenJinStateList() {
		try {
			if (zhuangtaimap.size() > 0) {
				for (Integer key : zhuangtaimap.keySet()) {
					SellKeyGenJinStateModel model = new SellKeyGenJinStateModel();
					model.setState(zhuangtaimap.get(key));
					model.setStatevalue(key+"");
					stateslist.add(model);
				}
				if(stateslist!=null)
				{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							carGenjinView.setlist(stateslist);
						}
					});
				}
				
			} else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("appmobile", "" + BradaDexApplication.appmobile);
				params.put("apptoken", "" + BradaDexApplication.apptoken);
				CustomerHttpClient.execute(this, "https://www.carleads.example/mobile/salesleads/staticdata.json",
						params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
							@Override
							public void execute(String result) {
								JsonObject jsonObject = JsonUtil
										.jsonToGoogleJsonObject(result);
								if (jsonObject != null
										&& jsonObject.has("message")) {
									String message = jsonObject.get("message")
											+ "";
									if (message.equals("\"success\"")) {
										if (jsonObject.has("resultmap")) {
											String obj = jsonObject
													.get("resultmap") + "";
											// resultmap maps a label to its code, so a label
											// paired with "3" becomes a panel entry with value "3"
											// and the map entry 3 to that label.
											Map<String, String> statesmap = (Map<String, String>) JsonUtil
													.jsonToMap(obj);
											for (String key : statesmap
													.keySet()) {
												SellKeyGenJinStateModel model = new SellKeyGenJinStateModel();
												model.setState(key);
												model.setStatevalue(statesmap
														.get(key));
												stateslist.add(model);
												// A code that is not an integer still reaches the
												// panel, but it is left out of zhuangtaimap and rows
												// in that state show "--".
												try {
													synchronized (zhuangtaimap) {
														zhuangtaimap.put(Integer.parseInt(statesmap.get(key)), key);
													}
												} catch (Exception e) {
												}
											}
											//车源跟进
											if (stateslist != null) {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														carGenjinView
																.setlist(stateslist);
													}
												});
											}
										}

									}
								}

							}

							@Override
							public void executeSuccess() {

							}

							@Override
							public void executeFailure(String error) {

							}
						}, false);
			}
		} catch (Exception e) {
		}
	}

	// 获取归属列表
	private void getvalues() {

		// Loads the staff list for the ownership panel. The same response also decides whether the
		// user may open that panel.
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", "" + BradaDexApplication.appmobile);
			params.put("apptoken", "" + BradaDexApplication.apptoken);
			CustomerHttpClient.execute(this, "https://www.carleads.example/mobile/staffmanage/stafflist.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String result) {

							JsonObject jsonObject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonObject != null
									&& jsonObject.has("message")) {
								String message = jsonObject.get("message") + "";
								if (message.equals("\"success\"")) {
									// 判断是否是老板或者管理员
									if (jsonObject.has("ishandle")) {
										// Quotes are stripped so that a JSON string "1" and a JSON
										// number 1 both become "1".
										ishandle = (jsonObject.get("ishandle") + "")
														.replaceAll("\"", "");
									}
									if (jsonObject.has("appuserlist")) {
										String appuserlist = jsonObject
												.get("appuserlist") + "";
										final ArrayList<ManageSell> list = (ArrayList<ManageSell>) JsonUtil
												.jsonToList(
														appuserlist,
														new TypeToken<ArrayList<ManageSell>>() {
														}.getType());
										if (list != null) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													carXiaoshouView
															.setlist(list);
												}
											});
										}
									}

								}
							}

						}

						@Override
						public void executeSuccess() {

						}

						@Override
						public void executeFailure(String error) {

						}
					}, false);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// 顶部回退键点击事件
			case R.id.fanhuilayout:
				finish();
				break;
	
			// 归属点击取消事件
			case R.id.quxiaolayout:
				// The cancel and confirm buttons are forwarded to the panel adapters, which
				// receive the button view that was clicked.
				CarXiaoshouView.ListAdapter adapter = (CarXiaoshouView.ListAdapter) carXiaoshouView.adapter;
				adapter.onButtonClick(quxiaolayout);
				break;
			
			// 跟进点击取消事件
			case R.id.quxiaolayout1:
				CarGenjinView.ListAdapter adapter3 = (CarGenjinView.ListAdapter) carGenjinView.adapter;
				adapter3.onButtonClick(quxiaolayout1);
				
				break;
				
			//归属点击确定事件
			case R.id.quedinglayout:
				CarXiaoshouView.ListAdapter adapter1 = (CarXiaoshouView.ListAdapter) carXiaoshouView.adapter;
				adapter1.onButtonClick(quedinglayout);
				break;
			
			// Hides the banner only until the next getSellNumber response decides again.
			case R.id.img_close:
				rl_add.setVisibility(View.GONE);
				break;
				
			// 需求单点击事件
			case R.id.rl_requirements_layout:
				Intent intent = new Intent(this,
						SaleXinSuorecycleviewActivity.class);
				intent.putExtra("ishandle", ishandle);
				startActivity(intent);
				break;
			// 归属点击事件
			case R.id.guishulayout:
				// Only ishandle "1" opens the ownership panel. Any other value, null included,
				// shows the toast instead.
				if(!TextUtils.isEmpty(ishandle)&&ishandle.equals("1"))
				{
					// 根据归属条目的显示状态显示类容
					if (gushulayout.getVisibility() == View.VISIBLE) {
						
						 // 设置文字颜色为默认
						 guishutext.setTextColor(Color.rgb(102, 102, 102));
						 // 隐藏箭头
						 guishuimg.setVisibility(View.GONE);
						 gushulayout.setVisibility(View.GONE);
						gushulayout.startAnimation(translate_close);
						
					} else {
						// 跟进颜色，箭头变黑
						genjintext.setTextColor(Color.rgb(102, 102, 102));
						genjinimg.setVisibility(View.GONE);
		
						// 归属颜色变暖橙色，箭头变暖橙色
						guishutext.setTextColor(Color.argb(255, 255, 102, 0));
						guishuimg.setVisibility(View.VISIBLE);
						gushulayout.setVisibility(View.VISIBLE);
		
						// 跟进下面需求单处理状态僵尸蒙版
						if(genjinzhuangtailayout.getVisibility() == View.VISIBLE)
						{
							// The close animation plays only when the follow-up panel was actually
							// showing, so the two panels are never open together.
							genjinzhuangtailayout.startAnimation(translate_close);
						}
						genjinzhuangtailayout.setVisibility(View.GONE);
						
						gushulayout.startAnimation(translate_open);
					}
				}else{
					Toast.makeText(this, "只有老板和管理员可以操作！", Toast.LENGTH_SHORT).show();
				}
				break;
		
			// 跟进点击事件
			case R.id.genjinlayout:
				
				// 获取当前背景的可见状态
				if (genjinzhuangtailayout.getVisibility() == View.VISIBLE) {
					// 设置字体颜色为默认值
					genjintext.setTextColor(Color.rgb(102, 102, 102));
					// 隐藏箭头
					genjinimg.setVisibility(View.GONE);
					// 隐藏蒙版
					genjinzhuangtailayout.setVisibility(View.GONE);
					
					genjinzhuangtailayout.startAnimation(translate_close);
				}
		
				// 如果是不可见的，则设置归属为默认值，跟进为暖色调
				else {
					
					// 设置归属：字体黑色隐藏箭头
					guishutext.setTextColor(Color.rgb(102, 102, 102));
					// Unlike the ownership panel, opening this panel has no ishandle check.
					guishuimg.setVisibility(View.GONE);
					
					// 设置跟进：字体暖色调，蒙版箭头暖色调
					genjintext.setTextColor(Color.argb(255, 255, 102, 0));
					// The orange set just above, argb(255, 255, 102, 0), marks the open panel's
					// label. A grey of rgb(102, 102, 102) is its closed state.
					genjinimg.setVisibility(View.VISIBLE);
					
					// 打开跟进蒙版
					genjinzhuangtailayout.setVisibility(View.VISIBLE);
					// 平移动画
					if(gushulayout.getVisibility() == View.VISIBLE)
					{
					gushulayout.startAnimation(translate_close);
					}
					// 关闭归属蒙版
					gushulayout.setVisibility(View.GONE);
					genjinzhuangtailayout.startAnimation(translate_open);
				}
				break;
				
			// 添加需求点击事件
			case R.id.rl_add:
				// Opens the requirements screen with selection "1" and the current ishandle value.
				Intent intentsale = new Intent(activity, SaleXinSuorecycleviewActivity.class);
				intentsale.putExtra("selection", "1");
				intentsale.putExtra("ishandle", ishandle);
				startActivity(intentsale);
				break;
				
			case R.id.quedinglayout1:
				// 跟进点击确定事件
				CarGenjinView.ListAdapter adapter4 = (CarGenjinView.ListAdapter) carGenjinView.adapter;
				adapter4.onButtonClick(quedinglayout1);
				break;
		}
	}

	/**
	 * Pull-to-refresh reloads from page 1 and replaces the list.
	 */
	@Override
	public void onRecyclerRefresh() {
		isRefresh = true;
		currentPage = 1;
		if (loadinglayout != null) {
			loadinglayout.setVisibility(View.VISIBLE);
			commonLoadingView.show();
		}
		getSellKeyList();
	}
	/**
	 * Each load-more asks for the next page and appends it. After a refresh, two load-mores
	 * request pages 2 and then 3.
	 */
	@Override
	public void onRecyclerLoadMore() {
		isRefresh = false;
		currentPage++;
		if (loadinglayout != null) {
			loadinglayout.setVisibility(View.VISIBLE);
			commonLoadingView.show();
		}
		getSellKeyList();
	}

	/**
	 * Handles a pick from the ownership panel. The all entry clears the salesperson filter, a
	 * non-empty id becomes the filter, and an empty id reloads nothing. The panel closes in every
	 * case.
	 */
	@Override
	public void choose(int position, String id, String name) {
		try {
			if (!TextUtils.isEmpty(id) && id.equals("全部")  ) {
				mobiles = "";
				isRefresh = true;
				currentPage = 1;
				// The reload is posted 100 ms later through handler instead of running at once,
				// and no loading view is shown before it.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						getSellKeyList();
					}
				}, 100);
				 
			}else {
				if(id.length()>0)
				{
				mobiles = id;
				isRefresh = true;
				currentPage = 1;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						getSellKeyList();
					}
				}, 100);
				}
				
			}
			// 设置文字颜色为默认
		 guishutext.setTextColor(Color.rgb(102, 102, 102));
		 // 隐藏箭头
		 guishuimg.setVisibility(View.GONE);
		 gushulayout.setVisibility(View.GONE);
		gushulayout.startAnimation(translate_close);
		} catch (Exception e) {
		}
		
	}

	/**
	 * Handles a pick from the follow-up panel. A non-empty value replaces the state filter, shows
	 * the loading view and reloads page 1 after 500 ms. An empty value keeps the previous filter.
	 * The panel closes either way.
	 */
	@Override
	public void choosed(int position, String states, String name) {
		try {
			if (states.length()>0 ) {
				// The parameter has the same name as the field, so this is needed to store the
				// filter.
				this.states = states;
				isRefresh = true;
				currentPage = 1;

				if (loadinglayout != null) {
					loadinglayout.setVisibility(View.VISIBLE);
					commonLoadingView.show();
				}
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						getSellKeyList();
					}
				}, 500);
				
				
			}
			genjintext.setTextColor(Color.rgb(102, 102, 102));
			genjinimg.setVisibility(View.GONE);
			genjinzhuangtailayout.setVisibility(View.GONE);
			genjinzhuangtailayout.startAnimation(translate_close);
		} catch (Exception e) {
			
		}
	}
}
