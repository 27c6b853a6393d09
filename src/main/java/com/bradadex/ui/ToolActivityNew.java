/*
 * Builds a scrolling home screen out of several independently loaded sections. On create it reads
 * display metrics, wires every view and adapter in findviews, then fires five GET requests whose
 * callbacks parse the JSON and push the resulting lists into their RecyclerView adapters on the UI
 * thread. A top banner ViewPager backed by the shared CarMainActivity.homePic list advances itself
 * every delaytime milliseconds through AutoRollRunnable on mHandler, and onPageSelected keeps a
 * dot row in step with it. Three car tabs share one set of visibility and colour switches in
 * onClick, and a sticky copy of the tab bar (ll_top_view) appears once the scroll passes
 * headviewHeightzaishou. onResume re-measures the header, refreshes account-dependent grid state
 * and reloads the tuijian section when the shared area code has changed.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.ToolGridViewAdapter;
import com.bradadex.adapter.ToolZixunAdapter;
import com.bradadex.fragment.dialogfragment.RedListDialogFragment;
import com.bradadex.listener.KaitonghuiyuanListener;
import com.bradadex.model.HotcarModel;
import com.bradadex.model.LunboModel;
import com.bradadex.model.MyTopicVO;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.ToolModel;
import com.bradadex.model.ZixunModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ObservableScrollView;
import com.bradadex.util.ScaleInTransformer;
import com.bradadex.util.ViewHolderRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity is the single click handler for every header, tab and panel view registered in
 * findviews. It is the page-change listener for the top banner viewPager only; mViewPager does not
 * register it. It is passed to ToolGridViewAdapter as the KaitonghuiyuanListener, so the tools
 * grid can open the kaitonghuiyuan panel through showKaitonghuiyuan.
 */
public class ToolActivityNew extends BaseActivity implements OnClickListener,   OnPageChangeListener, KaitonghuiyuanListener {
	private boolean firstenter = true;
	/**
	 * Outer scroll container that holds every section. Its scroll listener shows or hides
	 * ll_top_view, and it is scrolled programmatically by the tuijian layout callback and by the
	 * rl_guide click.
	 */
	private ObservableScrollView scrollview;
	private TextView moren;
	/**
	 * The three car adapters are filled only by their loaders, and each loader clears before
	 * adding. A repeated load therefore replaces the rows instead of appending to them.
	 */
	CommonAdapterRecyclerView hotcaradapter;
	CommonAdapterRecyclerView lastnewcaradapter;
	CommonAdapterRecyclerView personalcaradapter;
	private String[] titles = { "个人车", "新车源", "热门车" };
	private LinearLayout lastnewcarlayout;
	private RecyclerView hotcarlist, lastnewcarlist, personalcarlist;
	private RecyclerView huati;
	private CommonAdapterRecyclerView huatiadapter;
	private TextView tv_look_all_car, tv_add_subscibe, persontext;
	private ImageView iv_hot_car, iv_lastnew_car, iv_person, sousuokuang;
	private LinearLayout hotcarlayout;
	private LinearLayout personalcarlayout;
	private RecyclerView rv_tools;
	private ToolGridViewAdapter gridViewAdapter;
	private RecyclerView jingcai;
	private RelativeLayout kaitonghuiyuan;
	private LinearLayout mDotLl;
	private ViewPager mViewPager;
	private PagerAdapter pagerAdapter;
	/**
	 * Created in initViewFlow together with mAutoRollRunnable. startRoll and stopRoll dereference
	 * both, so neither may run before initViewFlow has run.
	 */
	private Handler mHandler = null;
	private AutoRollRunnable mAutoRollRunnable = null;
	/**
	 * Milliseconds between automatic banner advances. It is used both for the first post in start
	 * and for every repost in run.
	 */
	private int delaytime = 3000;
	/**
	 * Index into dotList of the dot currently drawn as selected. It starts at 0 to match the dot
	 * that initViewFlow highlights for i == 0.
	 */
	private int prePosition = 0;
	/**
	 * One dot per banner picture, in homePic order. It is emptied when there is only one picture,
	 * which is why onPageSelected skips that case.
	 */
	private List<ImageView> dotList = new ArrayList<>();
	private MyAdapter mAdapter = null;
	private RelativeLayout zanbuchaxun, buzaitixing;
	private ArrayList<ZixunModel> zixunModels = new ArrayList<>();
	private ToolZixunAdapter zixunAdapter;
	private RecyclerView tuijianrecyclerview;
	CommonAdapterRecyclerView adaptertuijian;
	/**
	 * Access value taken from the appUser object in result(). It is forwarded to
	 * gridViewAdapter.setvip together with the VIP state.
	 */
	private String canaccess = "";
	private TextView huiyuanmiaoshu;
	/**
	 * True only when the last leftcontract response parsed to a leftNum greater than zero. It is
	 * pushed to gridViewAdapter.setcanshow.
	 */
	private boolean canshow = false;
	private RelativeLayout morelayout;
	private boolean isShowMore = false;
	/**
	 * Holds the position most recently passed to showKaitonghuiyuan. It stays 10 until that
	 * callback fires.
	 */
	private int type = 10;
    /**
     * Area code used by the last getchehangtuijian request. onResume compares it with
     * CarMainActivity.filter_area_code and reloads that section only when the two differ.
     */
    String area_code = "100000";
	private RelativeLayout dianjixiaoguo;
	private LinearLayout tuijianchehanglayout;
    private RelativeLayout totaltopiclayout;
	private static final String ACTION_SHOW = "com.bradadex.showbutton";
	private static final String ACTION_SHOWFUNCTION = "com.bradadex.showbuttonfunction";
	private static final String ACTION_SHOWFUNCTION_GONE = "com.bradadex.showbuttonfunction_gone";
	private RelativeLayout rl_hot_car, rl_lastnew_car,rl_hot_car_top,personal_top,personlayout,rl_lastnew_car_top;
	private LinearLayout ll_top_view,viewlayout;
	private TextView tv_hot_car,tv_lastnew_car,tv_hot_car_top,tv_lastnew_car_top,personal_toptext;
    private TextView tv_look_all_car_personal;  
	private ImageView iv_hot_car_top,iv_lastnew_car_top,personal_topimage;
	/**
	 * Measured heights of tuijianchehanglayout and viewlayout, read after a layout pass. Their
	 * difference is the scroll target used by the tuijian callback and the rl_guide click. For
	 * example, viewlayout 1500 px and tuijian 400 px give a target of 1100.
	 */
	private int tuijianheight = 0;
    private int headviewHeightzaishou = 0;
	private RelativeLayout shaixuan_layout;
	/**
	 * Its height is forced in findviews to two fifths of the screen width, so the banner keeps a
	 * fixed 5:2 aspect on every screen.
	 */
	private ViewPager viewPager;//顶部轮播

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toolactivitynew);
		Log.e("testtest", "oncreate");
		// The area code is captured before findviews and getchehangtuijian, so the first request
		// uses the current filter and onResume does not immediately see a change and reload.
		area_code = CarMainActivity.filter_area_code;
		// If the status_bar_height dimen is missing, getIdentifier returns 0 and
		// getDimensionPixelSize throws. The exception is swallowed, which leaves mStatusBarHeight
		// and mScreenHeight at their default of 0.
		try {
			scale = getResources().getDisplayMetrics().density;
			WindowManager wm = (WindowManager) this
					.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics outMetrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(outMetrics);
			mStatusBarHeight = getResources().getDimensionPixelSize(
					getResources().getIdentifier("status_bar_height", "dimen",
							"android"));
			mScreenHeight = outMetrics.heightPixels;
		} catch (Exception e) {
		}
		// findviews must run before any loader starts, because every callback writes into an
		// adapter or layout that findviews creates. Without it, the callbacks would hit null
		// fields and their catch blocks would drop the data.
		findviews();
		census(25);
		  // The five requests run concurrently. Each callback touches only its own adapter or
		  // layout, so the order in which they complete does not matter.
		  getchehangtuijian();
		getHotCar();

		getLastNewCar();

		getpersonalcar();
        gethuati();
		
		
		
	}

    /**
     * Loads the first page of six topics into the horizontal huati list. A failed request or a
     * parse error leaves the list as it was. A non-empty result is appended with addlist and never
     * cleared first, so every call adds another six items on top of the existing ones.
     */
    private void gethuati() {
        Map<String, String> params = new HashMap<>();
        params.put("currPage", "1");
        params.put("pageSize", "6");
        CustomerHttpClient.execute(this, "http://www.usedcar.example/mobile/topic/topiclist.json", params,  CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {


                    @Override
                    public void executeSuccess() {


                    }

                    @Override
                    public void executeFailure(String message) {


                    }

                    @Override
                    public void execute(String result) {
                        try {
                            JSONObject object = JsonUtil.jsonToJsonObject(result);
                            if (object.has("resultlist")) {
                                // Concatenating with "" turns the resultlist JSON array back into
                                // text, because JsonUtil.jsonToList takes a string plus the Gson
                                // type token.
                                String resultlist = object.get("resultlist") + "";

                                final ArrayList<MyTopicVO> list = (ArrayList<MyTopicVO>) JsonUtil.jsonToList(resultlist,
                                        new TypeToken<ArrayList<MyTopicVO>>() {
                                        }.getType());

                                if (list != null && list.size() > 0) {
                                    // The update is posted through the inherited handler field
                                    // rather than runOnUiThread as the car loaders do, so adapter
                                    // changes happen where that handler delivers messages.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            huatiadapter.addlist(list);
                                            huatiadapter.notifyDataSetChanged();
                                         
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                        }

                    }

                }, false);

    }


	/**
	 * Fills the hot-car section. The response must carry message equal to "success" and a
	 * hotCarList array; anything else, or any exception, leaves the section untouched. A
	 * successful empty list still clears the section, because clear runs before addlist.
	 */
	private void getHotCar() {
		Map<String, String> params = new HashMap<>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("token", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(activity, "http://www.usedcar.example/mobile/getHotCar.json", params,  CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {


					}

					@Override
					public void executeFailure(String message) {

					}

					@Override
					public void execute(String result) {
						try {
							JSONObject object = JsonUtil.jsonToJsonObject(result);
							// org.json's get returns the stored value, so toString of a JSON
							// string gives its bare text and compares directly with "success",
							// with no quotes as in the Gson-based getchehangtuijian.
							if (object.has("message") && object.get("message").toString().equals("success") && object.has("hotCarList")) {
								String hotcarJson = object.get("hotCarList").toString();
								final ArrayList<HotcarModel> list = (ArrayList<HotcarModel>) JsonUtil.jsonToList(hotcarJson,
										new TypeToken<ArrayList<HotcarModel>>() {
                                }.getType());

								if (list != null) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
hotcaradapter.clear();
											hotcaradapter.addlist(list);
											hotcaradapter.notifyDataSetChanged();

										}
									});
								}
							}
						} catch (Exception e) {
						}





					}

				}, false);
	}
	/**
	 * Fills the personal-car section with page 1 of size 10. It reads the same hotCarList key and
	 * applies the same success rule as getHotCar. The clear-then-add step makes a reload replace
	 * the rows.
	 */
	private void getpersonalcar() {
		Map<String, String> params = new HashMap<>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("token", BradaDexApplication.apptoken);
        params.put("currPage", "1");
        params.put("pageSize", "10");

		CustomerHttpClient.execute(activity, "http://www.usedcar.example/mobile/personalcar.json", params,  CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {


					}

					@Override
					public void executeFailure(String message) {

					}

					@Override
					public void execute(String result) {
						try {
							JSONObject object = JsonUtil.jsonToJsonObject(result);
							if (object.has("message") && object.get("message").toString().equals("success") && object.has("hotCarList")) {
								String hotcarJson = object.get("hotCarList").toString();
								final ArrayList<HotcarModel> list = (ArrayList<HotcarModel>) JsonUtil.jsonToList(hotcarJson,
										new TypeToken<ArrayList<HotcarModel>>() {
                                }.getType());

								if (list != null) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
                                            personalcaradapter.clear();
                                            personalcaradapter.addlist(list);
                                            personalcaradapter.notifyDataSetChanged();


										}
									});
								}
							}
						} catch (Exception e) {
						}




					}

				}, false);
	}

	/**
	 * Fills the last-new-car section. The nested checks accept exactly the same responses as
	 * getHotCar's single condition. When message is present but is not "success", the posted
	 * runnable is empty and nothing on screen changes.
	 */
	private void getLastNewCar() {
		Map<String, String> params = new HashMap<>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("token", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(activity, "http://www.usedcar.example/mobile/lastNewCar.json", params,  CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {


					}

					@Override
					public void executeFailure(String message) {

					}

					@Override
					public void execute(String result) {
						try {
							JSONObject object = JsonUtil.jsonToJsonObject(result);
							if (object.has("message")) {
								if (object.get("message").toString().equals("success")) {
									if (object.has("hotCarList")) {
										String hotcarJson = object.get("hotCarList").toString();
										final ArrayList<HotcarModel> list = (ArrayList<HotcarModel>) JsonUtil.jsonToList(hotcarJson,
												new TypeToken<ArrayList<HotcarModel>>() {
                                        }.getType());

										if (list != null) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													lastnewcaradapter.clear();
													lastnewcaradapter.addlist(list);
													lastnewcaradapter.notifyDataSetChanged();

												}
											});
										}
									}
								} else {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {

										}
									});

								}
							}
						} catch (Exception e) {
						}


					}

				}, false);
	}
	/**
	 * Loads the tuijian grid for area_code and controls whether its container is shown. An empty
	 * list or a non-success message hides the container. A missing resultlist key, a null parse
	 * result or an exception leaves its visibility as it was.
	 */
	private void getchehangtuijian() {

		
		Map<String, String> params = new HashMap<>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("area_code",area_code);
		CustomerHttpClient.execute(activity,
				"http://www.usedcar.example/mobile/showcarstoread.json", params,  CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					public void executeSuccess() {
						

					}

					public void executeFailure(String message) {
						

					}

					@Override
					public void execute(String result) {
						try {
							JsonObject jsonObject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonObject != null &&jsonObject.has("message")){
								// Gson's JsonElement.toString keeps the quotes of a string
								// primitive, so a message of success prints as "success" including
								// the quote characters. That is why the literal compared here
								// contains escaped quotes.
								if("\"success\"".equals(jsonObject.get("message")+"")) {

										if (jsonObject.has("resultlist")) {
											String resultlist = jsonObject.get("resultlist") + "";

											final List<MyUserInfo> carList = (List<MyUserInfo>) JsonUtil.jsonToList(resultlist,
													new TypeToken<List<MyUserInfo>>() {
                                                    }
															.getType());

											if (carList != null && carList.size() > 0) {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														adaptertuijian.clear();
														// The container is made visible before the items are
														// added, so the following layout pass measures it
														// with its new rows included.
														tuijianchehanglayout.setVisibility(View.VISIBLE);
														adaptertuijian.addlist(carList);
														adaptertuijian.notifyDataSetChanged();

													    // Heights can only be read after the next layout
													    // pass, because getMeasuredHeight still returns the
													    // old size right after the data change. Each
													    // listener removes itself after one call, so it
													    // fires once per load.
													    ViewTreeObserver vto2 = viewlayout.getViewTreeObserver();
														vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
															@Override
															public void onGlobalLayout() {

																headviewHeightzaishou = viewlayout.getMeasuredHeight();
																viewlayout.getViewTreeObserver()
																		.removeGlobalOnLayoutListener(this);

															}
														});



														// This listener is registered after the viewlayout
														// one, so headviewHeightzaishou is meant to be fresh
														// by the time it computes the scroll target.
														ViewTreeObserver vto1 = viewlayout.getViewTreeObserver();
														vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
															@Override
															public void onGlobalLayout() {
																 tuijianheight = tuijianchehanglayout.getMeasuredHeight();
																tuijianchehanglayout.getViewTreeObserver()
																		.removeGlobalOnLayoutListener(this);
																// number becomes 1 only in onResume, when the area
																// code changes, and it is never reset. After the
																// first area change, every later tuijian reload
																// therefore scrolls to this target. For example,
																// 1500 minus 400 scrolls to y 1100.
																if (number == 1){
																	scrollview.scrollTo(0,	headviewHeightzaishou-tuijianheight);
																}

															}
														});

													}
												});
											}else{
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tuijianchehanglayout.setVisibility(View.GONE);
                                                    }
                                                });

                                            }
										}


								}else {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											tuijianchehanglayout.setVisibility(View.GONE);
										}
									});

								}

							}
						} catch (Exception e) {
						}

					}
				}, false);

	
	}
	/**
	 * Binds every view, installs all click listeners, creates every adapter and starts the banner.
	 * It has to run exactly once, before any loader callback arrives.
	 */
	private void findviews() {
		viewlayout = (LinearLayout) findViewById(R.id.viewlayout);
		scrollview = (ObservableScrollView) findViewById(R.id.scrollview);
		morelayout = (RelativeLayout) findViewById(R.id.morelayout);
		morelayout.setOnClickListener(this);
		shaixuan_layout = (RelativeLayout) findViewById(R.id.shaixuan_layout);
		shaixuan_layout.setOnClickListener(this);
		sousuokuang = (ImageView) findViewById(R.id.sousuokuang);
		sousuokuang.setOnClickListener(this);
		moren = (TextView) findViewById(R.id.moren);
		rl_hot_car = (RelativeLayout) findViewById(R.id.rl_hot_car);
		rl_lastnew_car = (RelativeLayout) findViewById(R.id.rl_lastnew_car);
		rl_hot_car_top = (RelativeLayout) findViewById(R.id.rl_hot_car_top);
		personal_top = (RelativeLayout) findViewById(R.id.personal_top);
		rl_lastnew_car_top = (RelativeLayout) findViewById(R.id.rl_lastnew_car_top);
		personlayout = (RelativeLayout) findViewById(R.id.personlayout);
		hotcarlayout = (LinearLayout) findViewById(R.id.hotcarlayout);
		lastnewcarlayout = (LinearLayout) findViewById(R.id.lastnewcarlayout);
		ll_top_view = (LinearLayout) findViewById(R.id.ll_top_view);
		personalcarlayout = (LinearLayout) findViewById(R.id.personalcarlayout);
		tv_hot_car = (TextView) findViewById(R.id.tv_hot_car);
		tv_lastnew_car = (TextView) findViewById(R.id.tv_lastnew_car);
		tv_hot_car_top = (TextView) findViewById(R.id.tv_hot_car_top);
		tv_lastnew_car_top = (TextView) findViewById(R.id.tv_lastnew_car_top);
		personal_toptext = (TextView) findViewById(R.id.personal_toptext);
		tv_look_all_car = (TextView) findViewById(R.id.tv_look_all_car);
		// These two views are looked up inside personalcarlayout, which limits the search to that
		// subtree rather than the whole content view.
		tv_look_all_car_personal = (TextView) personalcarlayout.findViewById(R.id.tv_look_all_car_personal);
		tv_add_subscibe = (TextView) findViewById(R.id.tv_add_subscibe);
		persontext = (TextView) findViewById(R.id.persontext);
		iv_hot_car = (ImageView) findViewById(R.id.iv_hot_car);
		iv_hot_car_top = (ImageView) findViewById(R.id.iv_hot_car_top);
		iv_lastnew_car = (ImageView) findViewById(R.id.iv_lastnew_car);
		iv_lastnew_car_top = (ImageView) findViewById(R.id.iv_lastnew_car_top);
		personal_topimage = (ImageView) findViewById(R.id.personal_topimage);
		iv_person = (ImageView) findViewById(R.id.iv_person);
		rl_hot_car.setOnClickListener(this);
		rl_lastnew_car.setOnClickListener(this);
		rl_hot_car_top.setOnClickListener(this);
		personal_top.setOnClickListener(this);
		personlayout.setOnClickListener(this);
		rl_lastnew_car_top.setOnClickListener(this);
		tv_look_all_car.setOnClickListener(this);
        tv_look_all_car_personal.setOnClickListener(this);
		tv_add_subscibe.setOnClickListener(this);
		hotcarlist = (RecyclerView) findViewById(R.id.hotcarlist);
		lastnewcarlist = (RecyclerView) findViewById(R.id.lastnewcarlist);
		personalcarlist = (RecyclerView) personalcarlayout.findViewById(R.id.personalcarlist);
		// Each row loads its picture from the image base URL followed by getFirstSmallPic. A tap
		// opens NewCarDetailActivity2 with the car id as a string and the hotcar flag set. An
		// exception while binding one row is swallowed, so only that row stays partly bound.
		hotcaradapter = new CommonAdapterRecyclerView<HotcarModel>(this,R.layout.car_list_item_small,new ArrayList<HotcarModel>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder,
									final HotcarModel hotcarModel, int position) {
				try {
					String url = "http://img.usedcar.example/upload" + hotcarModel.getFirstSmallPic();
					holder.setImageURL(R.id.car_list_item_img, url);
					String s = hotcarModel.getShortAreaName() + "/" + hotcarModel.getJourney() + "万公里";
					String credit = hotcarModel.getCreditNum();
					if (TextUtils.isEmpty(credit)) {
					}
					long time = hotcarModel.getCreateTime();
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
					Date date = new Date(time);
					String s1 = "￥" + hotcarModel.getMoney() + "万";
					holder.setOnClickListener(R.id.zuiwaichenglayout, new OnClickListener() {
						@Override
						public void onClick(View v) {
							census(353);
							Intent intent = new Intent(ToolActivityNew.this, NewCarDetailActivity2.class);
							intent.putExtra("hotcar", true);
							intent.putExtra("carid", hotcarModel.getId() + "");
							startActivity(intent);
						}
					});
				} catch (Exception e) {
				}
			}

		};
		// Vertical scrolling is turned off for the list, so the outer scrollview moves it together
		// with the rest of the page. The same pattern is used for the other embedded lists except
		// jingcai.
		hotcarlist.setLayoutManager(new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		hotcarlist.setAdapter(hotcaradapter);
	
		// Binds rows the same way as hotcaradapter. A tap sends only carid, with no extra flag and
		// no census call.
		lastnewcaradapter = new CommonAdapterRecyclerView<HotcarModel>(this,R.layout.car_list_item_small,new ArrayList<HotcarModel>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder,
									final HotcarModel lastNewCarModel, int position) {
				try {
					String url = "http://img.usedcar.example/upload" + lastNewCarModel.getFirstSmallPic();
					holder.setImageURL(R.id.car_list_item_img, url);
					String s = lastNewCarModel.getShortAreaName() + "/" + lastNewCarModel.getJourney() + "万公里";
					String credit = lastNewCarModel.getCreditNum();
					if (credit != null && !"".equals(credit) && "null".equals(credit)) {
					}
					long time = lastNewCarModel.getCreateTime();
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
					Date date = new Date(time);
					String s1 = "￥" + lastNewCarModel.getMoney() + "万";
					holder.setOnClickListener(R.id.zuiwaichenglayout, new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(ToolActivityNew.this, NewCarDetailActivity2.class);
							intent.putExtra("carid", lastNewCarModel.getId() + "");
							startActivity(intent);
						}
					});
				} catch (Exception e) {
				}
			}

		};
		lastnewcarlist.setLayoutManager(new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		lastnewcarlist.setAdapter(lastnewcaradapter);
		//我的车源
		personalcaradapter = new CommonAdapterRecyclerView<HotcarModel>(this,R.layout.car_list_item_small,new ArrayList<HotcarModel>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder,
									final HotcarModel hotcarModel, int position) {
				try {
					String url = "http://img.usedcar.example/upload" + hotcarModel.getFirstSmallPic();
					holder.setImageURL(R.id.car_list_item_img, url);
					String s = hotcarModel.getShortAreaName() + "/" + hotcarModel.getJourney() + "万公里";
					String credit = hotcarModel.getCreditNum();
					if (TextUtils.isEmpty(credit)) {
					}
					long time = hotcarModel.getCreateTime();
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
					Date date = new Date(time);
					String s1 = "￥" + hotcarModel.getMoney() + "万";
					holder.setOnClickListener(R.id.zuiwaichenglayout, new OnClickListener() {
						@Override
						public void onClick(View v) {
							census(358);
							Intent intent = new Intent(ToolActivityNew.this, NewCarDetailActivity2.class);
							intent.putExtra("carid", hotcarModel.getId() + "");
							intent.putExtra("personalcar", true);
							startActivity(intent);
						}
					});
				} catch (Exception e) {
				}
			}

		};
		personalcarlist.setLayoutManager(new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		personalcarlist.setAdapter(personalcaradapter);
		
		
		
        huati = (RecyclerView) findViewById(R.id.huati);

        totaltopiclayout = (RelativeLayout) findViewById(R.id.totaltopiclayout);
        totaltopiclayout.setOnClickListener(this);

        // Topics are laid out horizontally in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        huati.setLayoutManager(linearLayoutManager);

        // Shows each topic's title and comment count; concatenating with "" prints null fields as
        // the text null. A tap without a login sets BradaDexApplication.denglu to 100 and opens
        // ToolLogin. With a login it opens a topic detail screen with the id as a string.
        huatiadapter = new CommonAdapterRecyclerView<MyTopicVO>(activity, R.layout.huatitoolitem, new ArrayList<MyTopicVO>()) {

            @Override
            protected void convert(ViewHolderRecyclerView holder, final MyTopicVO toolModel, int position) {
                holder.setText(R.id.biaoti, toolModel.getTitle() + "");
                holder.setText(R.id.reply, toolModel.getCommentcount() + "人发表了观点");
                holder.getView(R.id.waicenglayout).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        census(45);
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {

                            Intent intent = new Intent();
                            BradaDexApplication.denglu = 100;
                            intent.setClass(activity, ToolLogin.class);
                            activity.startActivity(intent);

                        } else {
                            Intent i = new Intent();
                            i.putExtra("id",toolModel.getId() + "");
                            // Only a type of exactly "1" selects TopicDetailShareActivity. A null,
                            // empty or any other type falls through to TopicDetailNewActivity.
                            if (toolModel != null && !TextUtils.isEmpty(toolModel.getType()) && toolModel.getType().equals("1")) {
                                i.setClass(ToolActivityNew.this, TopicDetailShareActivity.class);
                            } else {
                                i.setClass(ToolActivityNew.this, TopicDetailNewActivity.class);
                            }

                            startActivity(i);
                        }


                    }
                });


            }
        };

        huati.setAdapter(huatiadapter);
		
		
		

		// Carousel of tool entries, with pages 40 px apart. The offscreen limit of 3 keeps up to
		// three pages on each side of the current one alive. Its page count and its images both
		// come from ToolModel.getTooladd.
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		mViewPager.setPageMargin(40);
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(pagerAdapter = new PagerAdapter() {
			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				// Only the inner tooladd view is added to the container. This depends on tooladd
				// having no parent inside R.layout.toolitem, because addView rejects a child that
				// is already attached to a parent.
				SimpleDraweeView tooladd = (SimpleDraweeView) LayoutInflater.from(ToolActivityNew.this).inflate(R.layout.toolitem, null).findViewById(R.id.tooladd);
            
                // The image is addressed by its drawable resource id through a res URI, indexed by
                // the same position that getCount bounds.
                tooladd.setImageURI(Uri.parse("res://com.hx.ui/" + ToolModel.getTooladd().get(position).getLogoResouceId() + ""));//设置显示的图片
				
				container.addView(tooladd);
				tooladd.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						census(27);
						// Only positions 0, 1 and 2 start an activity. Any further page records
						// the census event and does nothing else.
						if (position == 0) {
							Intent yishouintent1 = new Intent(
									ToolActivityNew.this,
									NewFabuCarActivity.class);
							startActivity(yishouintent1);
						} else if (position == 1) {

							Intent yewu = new Intent(ToolActivityNew.this,
									SaleClueActivity.class);
							startActivity(yewu);

						} else if (position == 2) {
							// 营销工具

							Intent yewu = new Intent(ToolActivityNew.this,
									NewYingXiaoActivity.class);
							startActivity(yewu);
							return;

						}

					}
				});
				return tooladd;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public int getCount() {
				return ToolModel.getTooladd().size();
			}

			@Override
			public boolean isViewFromObject(View view, Object o) {
				return view == o;
			}

		});
		mViewPager.setPageTransformer(true, new ScaleInTransformer());
		// Opens on the second entry. ViewPager clamps the index, so a list with a single item
		// would show item 0.
		mViewPager.setCurrentItem(1);



		tuijianchehanglayout = (LinearLayout) findViewById(R.id.tuijianchehanglayout);
		tuijianrecyclerview = (RecyclerView) findViewById(R.id.tuijianrecyclerview);
		// Four fixed columns; the grid grows in height with its content instead of scrolling.
		tuijianrecyclerview.setLayoutManager(new GridLayoutManager(this, 4) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		// Each company tile shows its logo and name. A tap opens JavaJsBridgeActivity with the
		// company URL, a fixed title and the mengdian flag.
		adaptertuijian = new CommonAdapterRecyclerView<MyUserInfo>(
				BaseActivity.activity, R.layout.tuijianchehangitem,
				new ArrayList<MyUserInfo>()) {

			@Override
			protected void convert(ViewHolderRecyclerView holder,
					final MyUserInfo toolModel, int position) {
				try {
					holder.setImageURL(R.id.companypic, "http://img.usedcar.example/upload"+toolModel.getCompanyPic());
					holder.setText(R.id.companyname, toolModel.getCompanyName()+"");
					holder.getView(R.id.zuiwaicenglayout).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									census(29);
									Intent yewu = new Intent(ToolActivityNew.this,
											JavaJsBridgeActivity.class);
									Bundle bundle11 = new Bundle();
									bundle11.putString("title", "网上门店");
									yewu.putExtra("mengdian", true);
									bundle11.putString("url", toolModel.getCompanyUrl());
									yewu.putExtras(bundle11);
									startActivity(yewu);
								}
							});
				} catch (Exception e) {

				}
			
			}
		};
		tuijianrecyclerview.setAdapter(adaptertuijian);

		rv_tools = (RecyclerView) findViewById(R.id.rv_tools);
		rv_tools.setLayoutManager(new GridLayoutManager(this, 4) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		// The activity is passed as listener so the grid can call showKaitonghuiyuan. setvip and
		// setcanshow later change the grid's state once the account requests return.
		gridViewAdapter = new ToolGridViewAdapter(this, ToolModel.getToolList(),this);
		rv_tools.setAdapter(gridViewAdapter);
		
		jingcai = (RecyclerView) findViewById(R.id.jingcai);
		// Unlike the other embedded grids, jingcai leaves vertical scrolling enabled.
		jingcai.setLayoutManager(new GridLayoutManager(this, 3) {
			@Override
			public boolean canScrollVertically() {
				return true;
			}
		});
		CommonAdapterRecyclerView<ToolModel> adapter = new CommonAdapterRecyclerView<ToolModel>(
                activity, R.layout.jingcaitooitem,
                ToolModel.getjingcaiToolList()) {

            @Override
            protected void convert(ViewHolderRecyclerView holder, final ToolModel toolModel, final int position) {
                holder.setImageResource(R.id.iv_logo, toolModel.getLogoResouceId());
                holder.getView(R.id.toollayout).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        census(28);
                        // Position 0 opens the news web view with no login check. Positions 1 and
                        // 2 first require a login, setting denglu to 100 when appmobile is empty.
                        // Any other position records the census event only.
                        if (position==0){
                            Intent intentzixun = new Intent();
                            Bundle bundle11 = new Bundle();
                            bundle11.putString("title", "最新资讯");
                        
                            bundle11.putString("url", "http://www.usedcar.example/car/news.htm");
                      
                            intentzixun.putExtras(bundle11);
                            intentzixun.setClass(ToolActivityNew.this, WebViewActivityzixun.class);
                            startActivity(intentzixun);
							
						} else if (position==1){
							if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {

								Intent i = new Intent();
								BradaDexApplication.denglu = 100;
								i.setClass(ToolActivityNew.this, ToolLogin.class);
								startActivity(i);

							} else {

								Intent i22w = new Intent();
								i22w.setClass(ToolActivityNew.this, JavaJsBridgeActivity.class);
								i22w.putExtra("jifen",true);
								startActivity(i22w);

							}
						} else if (position==2){
							if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {

								Intent i = new Intent();
								BradaDexApplication.denglu = 100;
								i.setClass(ToolActivityNew.this, ToolLogin.class);
								startActivity(i);

							} else {
  
								census(239);
								Intent huiyuan = new Intent();
								huiyuan.setClass(ToolActivityNew.this,
										VipTroduceDetailActivity.class);
								// The detail screen receives tag, position and type as extras.
								// type is sent as the int 239.
								huiyuan.putExtra("tag", "批发车");
								huiyuan.putExtra("position", 0);
								huiyuan.putExtra("type", 239);
								startActivity(huiyuan);
							}
						}
                    
                    }
                });

            }
        };
		jingcai.setAdapter(adapter);
		viewPager = (ViewPager) findViewById(R.id.view_home_viewflow_pager);
		mDotLl = (LinearLayout) findViewById(R.id.ll_dot);

		try {

			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();

			display.getSize(size);
			int width = size.x;
			// The product is computed in int arithmetic before it is widened to double, so the
			// division truncates. A 1080 px wide screen gives 2160 / 5 = 432 px, and 1081 px gives
			// 2162 / 5 = 432 as well.
			double temp = (width * 2) / 5;
			final int hei = (int) temp;

			// These RelativeLayout params replace the banner's existing params, so the banner's
			// parent has to be a RelativeLayout for them to apply.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,
					hei);
			viewPager.setLayoutParams(layoutParams);
		} catch (Exception e) {

		}


		// initViewFlow needs viewPager and mDotLl, so it can only run after both are assigned just
		// above.
		initViewFlow();
		// The kaitonghuiyuan panel starts however the layout defines it and is shown by
		// showKaitonghuiyuan. Its three buttons are routed to onClick.
		kaitonghuiyuan = (RelativeLayout) findViewById(R.id.kaitonghuiyuanhx);
		huiyuanmiaoshu = (TextView) kaitonghuiyuan
				.findViewById(R.id.huiyuanmiaoshu);
		zanbuchaxun = (RelativeLayout) kaitonghuiyuan
				.findViewById(R.id.zanbuchaxun);
		buzaitixing = (RelativeLayout) kaitonghuiyuan
				.findViewById(R.id.buzaitixing);
		dianjixiaoguo = (RelativeLayout) kaitonghuiyuan
				.findViewById(R.id.dianjixiaoguo);
		dianjixiaoguo.setOnClickListener(this);
		zanbuchaxun.setOnClickListener(this);
		buzaitixing.setOnClickListener(this);
// The sticky tab bar appears once dy exceeds the measured header height. Until the first
// measurement, headviewHeightzaishou is 0, so any positive dy shows the bar.
scrollview.setOnScrollListener(new ObservableScrollView.ScrollViewListener() {
	@Override
	public void onScroll(int oldy, int dy, boolean isUp) {
		if(dy > headviewHeightzaishou){
			ll_top_view.setVisibility(View.VISIBLE);
		}else{
			ll_top_view.setVisibility(View.GONE);
		}
		
	}
});
}

	/**
	 * Sets up the top banner from the shared homePic list. An empty list first gets a placeholder
	 * whose type "-1" opens HelpActivity when tapped. Because the placeholder is added to
	 * CarMainActivity.homePic itself, the list always has at least one entry afterwards.
	 */
	private void initViewFlow() {
		if (CarMainActivity.homePic.size() == 0) {
			LunboModel lunboModel = new LunboModel();
			lunboModel.setImageurl("res://com.hx.ui/2130837832");
			lunboModel.setType("-1");
			CarMainActivity.homePic.add(lunboModel);
		}
		mAdapter = new MyAdapter();
		viewPager.setAdapter(mAdapter);
		// Starting at size × 100 leaves room to swipe backwards on the virtually endless pager,
		// and position % size maps back into the list. For example, three pictures start at item
		// 300, and 300 % 3 = 0 shows the first picture.
		viewPager.setCurrentItem(CarMainActivity.homePic.size() * 100);
		dotList.clear();
		mDotLl.removeAllViews();
		// A single 20 × 20 px params object is shared by all dots. Setting its 10 px side margins
		// inside the loop gives every dot the same spacing.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
		for (int i = 0; i < CarMainActivity.homePic.size(); i++) {
			ImageView dotIv = new ImageView(context);
			if (i == 0) {
				dotIv.setBackgroundResource(R.drawable.carousel_dot1);
			} else {
				dotIv.setBackgroundResource(R.drawable.carousel_dot2);
			}
			params.setMargins(10, 0, 10, 0);
			dotIv.setLayoutParams(params);
			mDotLl.addView(dotIv);
			dotList.add(dotIv);
		}
		// A single picture gets no dots, since the adapter then reports one page that cannot be
		// paged.
		if (CarMainActivity.homePic.size() == 1) {
			dotList.clear();
			mDotLl.removeAllViews();
		}
		// The runnable and handler are created before startRoll, which uses both. The activity is
		// registered as page listener so the dots follow both user swipes and automatic advances.
		mAutoRollRunnable = new AutoRollRunnable();
		mHandler = new Handler();
		viewPager.addOnPageChangeListener(this);
		startRoll();
	}
	/**
	 * Delegates to AutoRollRunnable.start, which ignores the call while the roll is already
	 * running.
	 */
	public void startRoll() {
		mAutoRollRunnable.start();
	}
	public void stopRoll() {
		mAutoRollRunnable.stop();
	}
	/**
	 * Records the grid position that asked for the panel and shows the kaitonghuiyuan overlay.
	 * zanbuchaxun or buzaitixing hide it again in onClick.
	 */
	@Override
	public void showKaitonghuiyuan(int position) {
		type = position;
		kaitonghuiyuan.setVisibility(View.VISIBLE);
	}
	@Override
	public void showall(int position) {

	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	/**
	 * Moves the highlight from the previous dot to position % dot count. For example, with three
	 * pictures, page 301 selects dot 301 % 3 = 1, and prePosition becomes 1. The single-picture
	 * case is skipped because dotList is empty then.
	 */
	@Override
	public void onPageSelected(int position) {
		if (CarMainActivity.homePic.size() != 1) {
			try {
				dotList.get(prePosition).setBackgroundResource(
						R.drawable.carousel_dot2);
				dotList.get(position % dotList.size()).setBackgroundResource(
						R.drawable.carousel_dot1);
				prePosition = position % dotList.size();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
    /**
     * The automatic roll is stopped when the window detaches, which removes any pending post so
     * the runnable no longer moves the pager.
     */
    @Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopRoll();
	}

	/**
	 * Banner adapter over CarMainActivity.homePic, with every page index taken modulo the list
	 * size. Views removed in destroyItem go into imgCache, and instantiateItem reuses them before
	 * creating new ones. The list is read again on every instantiate and every click, so changes
	 * to homePic show up on pages created or tapped afterwards.
	 */
	private class MyAdapter extends PagerAdapter {
		private List<SimpleDraweeView> imgCache = new ArrayList<>();
		@Override
		public int getCount() {
			// Integer.MAX_VALUE pages make the banner effectively endless whenever there is more
			// than one picture. A single picture yields one page, so it cannot be swiped.
			return CarMainActivity.homePic.size() != 1 ? Integer.MAX_VALUE : 1;

		}
		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			SimpleDraweeView iv;
			// A cached view is reused first, so only about as many views as the pager keeps alive
			// are ever created.
			if (imgCache.size() > 0) {
				iv = imgCache.remove(0);
			} else {
				iv = new SimpleDraweeView(context);
			}
			Uri uri = Uri.parse(CarMainActivity.homePic.get(position
					% CarMainActivity.homePic.size()).getImageurl());
			iv.setImageURI(uri);
            GenericDraweeHierarchy hierarchy = iv.getHierarchy();
            // FIT_XY stretches every picture to fill the fixed 5:2 banner area, without cropping
            // and without keeping its aspect ratio.
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);//设置图片显示方式
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					census(26);
					// The entry is looked up again at tap time rather than captured when the page
					// is created. A null entry or a null type makes the tap do nothing beyond the
					// census call.
					LunboModel type = CarMainActivity.homePic.get(position
							% CarMainActivity.homePic.size());
					if (type == null || type.getType() == null) {

					} else {
						// Dispatch on the type string: "-1" and "3" open HelpActivity; "2" opens
						// NewSellCarActivity; "1", "5" or empty, "6" and "4" first require a
						// login; values starting with http or www open the bridge with that value
						// as URL. Any other value does nothing.
						if (type.getType().equals("-1")) {

							Intent temp = new Intent();
							temp.setClass(ToolActivityNew.this, HelpActivity.class);
							ToolActivityNew.this.startActivity(temp);

						} else if (type.getType().equals("1")) {

							if (BradaDexApplication.appmobile.equals("")) {
								Intent i = new Intent();
								// The denglu value set before opening ToolLogin differs by branch:
								// 9 for types 1, 5 and 4, 123 for type 6, and 100 for link
								// banners.
								BradaDexApplication.denglu = 9;
								i.setClass(ToolActivityNew.this, ToolLogin.class);
								ToolActivityNew.this.startActivity(i);
							} else {

								Intent i = new Intent();
								i.setClass(ToolActivityNew.this, PersonalCreditActivity.class);
								startActivity(i);

							}

						} else if (type.getType().equals("2")) {

							Intent yishouintent2 = new Intent(
									ToolActivityNew.this, NewSellCarActivity.class);
							startActivity(yishouintent2);
						} else if (type.getType().equals("3")) {
							Intent temp = new Intent();
							temp.setClass(ToolActivityNew.this, HelpActivity.class);
							ToolActivityNew.this.startActivity(temp);
						} else if (type.getType().equals("5")
								|| type.getType().equals("")) {
							if (BradaDexApplication.appmobile.equals("")) {
								Intent i = new Intent();
								BradaDexApplication.denglu = 9;
								i.setClass(ToolActivityNew.this, ToolLogin.class);
								ToolActivityNew.this.startActivity(i);
							} else {
								Intent i = new Intent();
								i.setClass(ToolActivityNew.this, VipTroduceActivity.class);
								// Here type is sent as the String "1", while the type-4 branch
								// sends the int 302. The receiver has to read this extra with the
								// matching getter for each path.
								i.putExtra("type", "1");
								startActivity(i);
							}

						} else if (type.getType().equals("6")) {

							if (BradaDexApplication.appmobile.equals("")) {
								Intent i = new Intent();
								BradaDexApplication.denglu = 123;
								i.setClass(ToolActivityNew.this, ToolLogin.class);
								ToolActivityNew.this.startActivity(i);

							} else {

								Intent i22w = new Intent();
								i22w.setClass(ToolActivityNew.this,
										JavaJsBridgeActivity.class);
								startActivity(i22w);

							}

						} else if (type.getType().equals("4")) {

							if (BradaDexApplication.appmobile.equals("")) {
								Intent i = new Intent();
								BradaDexApplication.denglu = 9;
								i.setClass(ToolActivityNew.this, ToolLogin.class);
								ToolActivityNew.this.startActivity(i);
							} else {
								census(302);
								Intent intent10 = new Intent();
								intent10.setClass(ToolActivityNew.this,
										VipTroduceActivity.class);
								intent10.putExtra("type", 302);
								ToolActivityNew.this.startActivity(intent10);
							}

						} else if (type.getType().startsWith("http")
								|| type.getType().startsWith("www")) {
							// A link banner asks for a login first only when its name is exactly
							// "-1". Otherwise the page opens straight away, titled with the fixed
							// string.
							if (!TextUtils.isEmpty(type.getName())&& type.getName().equals("-1") ) {

								if (BradaDexApplication.appmobile.equals("")) {
									Intent i = new Intent();
									BradaDexApplication.denglu = 100;
									i.setClass(ToolActivityNew.this, ToolLogin.class);
									ToolActivityNew.this.startActivity(i);
								} else {
									Intent yewu = new Intent(ToolActivityNew.this,
											JavaJsBridgeActivity.class);
									Bundle bundle11 = new Bundle();
									bundle11.putString("title", "示例车网");
                                    bundle11.putString("url", type.getType());

                                    yewu.putExtras(bundle11);
									ToolActivityNew.this.startActivity(yewu);

								}

							} else {
								Intent yewu = new Intent(ToolActivityNew.this,
										JavaJsBridgeActivity.class);
								Bundle bundle11 = new Bundle();
								bundle11.putString("title", "示例车网");
								bundle11.putString("url",type.getType());

                                yewu.putExtras(bundle11);
								ToolActivityNew.this.startActivity(yewu);
							}

						}

					}

				}
			});
			container.addView(iv);
			return iv;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The removed view is kept in imgCache so instantiateItem can reuse it instead of
			// building a new SimpleDraweeView.
			if (object != null && object instanceof SimpleDraweeView) {
				SimpleDraweeView iv = (SimpleDraweeView) object;
				((ViewPager) container).removeView(iv);
				imgCache.add(iv);
			}
		}
	}

	/**
	 * Self-reposting timer on mHandler that advances the banner by one page every delaytime
	 * milliseconds. The isRunning flag makes start and stop idempotent. removeCallbacks in start
	 * ensures at most one post is pending, so repeated starts cannot make the pager advance
	 * faster.
	 */
	private class AutoRollRunnable implements Runnable {
		boolean isRunning = false;
		public void start() {
			if (!isRunning) {
				isRunning = true;
				mHandler.removeCallbacks(this);
				mHandler.postDelayed(this, delaytime);
			}
		}
		public void stop() {
			if (isRunning) {
				mHandler.removeCallbacks(this);
				isRunning = false;
			}
		}
		@Override
		public void run() {
			try {
				// The flag is checked again when the runnable runs, so stop also cancels a tick
				// that was already queued. A stopped roll then neither advances the pager nor
				// reposts itself.
				if (isRunning) {
					// Each tick adds one to the current item. With the near-endless count this
					// keeps moving forward, and a single-picture banner simply stays clamped at
					// item 0.
					viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
					mHandler.postDelayed(this, delaytime);
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Routes every registered click by view id. The three tab cases each show one of
		// hotcarlayout, lastnewcarlayout and personalcarlayout and hide the other two. They colour
		// the active label #ff6600 and the rest #666666 in both the inline bar and the sticky _top
		// bar, so the two bars always match.
		switch (v.getId()) {
		case R.id.morelayout:
			census(33);
			// Without a login, denglu is set to 100 before ToolLogin opens. Otherwise
			// MySubscription opens directly.
			if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
				Intent i = new Intent();
				BradaDexApplication.denglu = 100;
				i.setClass(ToolActivityNew.this, ToolLogin.class);
				startActivity(i);
			} else {
				Intent NewCarPublishintent = new Intent(ToolActivityNew.this,
                        MySubscription.class);
				startActivity(NewCarPublishintent);
			}
			break;
        case R.id.shaixuan_layout:
            census(34);
            Intent intent = new Intent(this, NewPagesTwoActivity.class);
            intent.putExtra("selectposition", 0);
            startActivity(intent);
            break;
		// The inline and sticky personal tabs share this case, so tapping either one updates both
		// bars identically.
		case R.id.personlayout:
		case R.id.personal_top:
			census(65);
			hotcarlayout.setVisibility(View.GONE);
			lastnewcarlayout.setVisibility(View.GONE);
			personalcarlayout.setVisibility(View.VISIBLE);
			tv_hot_car.setTextColor(Color.parseColor("#666666"));
			iv_hot_car.setVisibility(View.GONE);
			tv_hot_car_top.setTextColor(Color.parseColor("#666666"));
			iv_hot_car_top.setVisibility(View.GONE);
			tv_lastnew_car.setTextColor(Color.parseColor("#666666"));
			iv_lastnew_car.setVisibility(View.GONE);
			tv_lastnew_car_top.setTextColor(Color.parseColor("#666666"));
			iv_lastnew_car_top.setVisibility(View.GONE);
			persontext.setTextColor(Color.parseColor("#ff6600"));
			iv_person.setVisibility(View.VISIBLE);
			personal_toptext.setTextColor(Color.parseColor("#ff6600"));
			personal_topimage.setVisibility(View.VISIBLE);

			break;
		case R.id.zanbuchaxun:
			kaitonghuiyuan.setVisibility(View.GONE);
			break;
		// The panel is hidden first, then the VIP detail screen opens with the same tag and
		// position extras as the jingcai position-2 path, but without a type extra.
		case R.id.buzaitixing:
			 {
				kaitonghuiyuan.setVisibility(View.GONE);
				Intent intent10 = new Intent();
				intent10.setClass(ToolActivityNew.this,
						VipTroduceDetailActivity.class);
				intent10.putExtra("tag", "批发车");
				intent10.putExtra("position", 0);
				startActivity(intent10);
			}

			break;
		
		case R.id.tv_look_all_car:
			Intent all = new Intent(this, NewFindPageCarsActivity.class);
			startActivity(all);
			break;
		case R.id.tv_add_subscibe:
			Intent shaixuan = new Intent(this, NewCarShaixuanActivity.class);
			startActivity(shaixuan);
			break;
        case R.id.tv_look_all_car_personal:

            Intent allcar = new Intent(this, NewFindPageCarsActivity.class);
            // Opens the full car list with selectposition 2, whereas the tv_look_all_car case
            // passes no extra.
            allcar.putExtra("selectposition",2);
            startActivity(allcar);

            break;
		case R.id.totaltopiclayout:
			census(44);
			Intent yewu = new Intent(ToolActivityNew.this, CarFriendCircleActivity.class);
			startActivity(yewu);
			break;
		case R.id.rl_hot_car:
		case R.id.rl_hot_car_top:
			census(30);
			hotcarlayout.setVisibility(View.VISIBLE);
			lastnewcarlayout.setVisibility(View.GONE);
			personalcarlayout.setVisibility(View.GONE);

			tv_hot_car.setTextColor(Color.parseColor("#ff6600"));
			iv_hot_car.setVisibility(View.VISIBLE);
			tv_hot_car_top.setTextColor(Color.parseColor("#ff6600"));
			iv_hot_car_top.setVisibility(View.VISIBLE);
			tv_lastnew_car.setTextColor(Color.parseColor("#666666"));
			iv_lastnew_car.setVisibility(View.GONE);
			tv_lastnew_car_top.setTextColor(Color.parseColor("#666666"));
			iv_lastnew_car_top.setVisibility(View.GONE);
			persontext.setTextColor(Color.parseColor("#666666"));
			iv_person.setVisibility(View.GONE);
			personal_toptext.setTextColor(Color.parseColor("#666666"));
			personal_topimage.setVisibility(View.GONE);
			break;
		case R.id.rl_lastnew_car:
		case R.id.rl_lastnew_car_top:
			census(31);
			hotcarlayout.setVisibility(View.GONE);
			lastnewcarlayout.setVisibility(View.VISIBLE);
			personalcarlayout.setVisibility(View.GONE);

			tv_hot_car.setTextColor(Color.parseColor("#666666"));
			iv_hot_car.setVisibility(View.GONE);
			tv_hot_car_top.setTextColor(Color.parseColor("#666666"));
			iv_hot_car_top.setVisibility(View.GONE);
			tv_lastnew_car.setTextColor(Color.parseColor("#ff6600"));
			iv_lastnew_car.setVisibility(View.VISIBLE);
			tv_lastnew_car_top.setTextColor(Color.parseColor("#ff6600"));
			iv_lastnew_car_top.setVisibility(View.VISIBLE);
			persontext.setTextColor(Color.parseColor("#666666"));
			iv_person.setVisibility(View.GONE);

			personal_toptext.setTextColor(Color.parseColor("#666666"));
			personal_topimage.setVisibility(View.GONE);
			break;
		case R.id.sousuokuang:
			census(32);
			Intent filter = new Intent(this, NewSousuoActivity.class);
			filter.putExtra("from", "faxian");
			// Opened for result with request code 2000 and the from extra set to faxian.
			startActivityForResult(filter, 2000);
			break;
		case R.id.rl_guide:
			// Smooth-scrolls to the same target the tuijian callback uses, header height minus
			// tuijian height, so the view lands where that section lines up with the page.
			scrollview.smoothScrollTo(0, headviewHeightzaishou - tuijianheight);
			break;
		}
	}

	@Override
	protected void onPause() {
		
				// Requests a garbage collection before the pause. The pause call on the next lines
				// is paired with the MobclickAgent.onResume call at the start of onResume.
				System.gc();
		super.onPause();
		MobclickAgent.onPause(this); // 统计时长

	}
	/**
	 * Display density read in onCreate; it stays 0 if reading the metrics throws before this
	 * assignment.
	 */
	float scale;// 获取分辨率
	private int mStatusBarHeight;// 状态栏高度
	private int mScreenHeight;
	/**
	 * Stays 0 until onResume sees a changed area code and sets it to 1. It is never set back, and
	 * while it is 1 every tuijian reload scrolls the page.
	 */
	int number = 0;
	/**
	 * Guards the red-list dialog so it can appear at most once per activity instance, on the first
	 * onResume only.
	 */
	private boolean isload = false;
	
	ProgressDialog pd = null;
	private final int REFRESH_BRANDCHECKBOXCITY = 777772;

	/**
	 * Re-measures the header and tuijian heights after the next layout and shows the red-list
	 * dialog once if a redList preference is stored. It then refreshes the VIP state and
	 * remaining-count data, and reloads tuijian when the shared area code has changed.
	 * super.onResume is called last, after all of this has been scheduled.
	 */
	@Override
	protected void onResume() {

		MobclickAgent.onResume(this);
		// Sections may have changed size while the activity was in the background, so both heights
		// are read again once the next layout completes.
		ViewTreeObserver vto2 = viewlayout.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
                headviewHeightzaishou = viewlayout.getMeasuredHeight();
				viewlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

		
		ViewTreeObserver vto1 = viewlayout.getViewTreeObserver();
		vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				tuijianheight = tuijianchehanglayout.getMeasuredHeight();
				tuijianchehanglayout.getViewTreeObserver()
						.removeGlobalOnLayoutListener(this);
			}
		});
		try {
			SharedPreferences sharedPreferences = activity
					.getSharedPreferences("user",Context.MODE_PRIVATE);
			if (!isload) {
				isload = true;
				// The dialog is shown only when the user preferences hold a non-empty redList
				// string. Any exception from the preferences or the fragment manager is swallowed.
				String redList = sharedPreferences.getString("redList", "");
				if (!TextUtils.isEmpty(redList)) {
					RedListDialogFragment fragment = new RedListDialogFragment();
					fragment.show(getFragmentManager(), getClass().getSimpleName());
				}
			}
		} catch (Exception e) {
		}


		getvalue();
		checknumber();

        // Setting number before the reload makes the tuijian callback scroll the page to the
        // recomputed target once the new list is laid out.
        if (!area_code.equals(CarMainActivity.filter_area_code)){
            area_code = CarMainActivity.filter_area_code;
            number =1;
            getchehangtuijian();

        }
		super.onResume();
	}

    /**
     * Runs only with a logged-in mobile number and requests the contacts record, sending that same
     * number as userB. The raw response goes to result().
     */
    private void getvalue() {
        if (!BradaDexApplication.appmobile.equals("")) {

            Map<String, String> params = new HashMap<>();
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            params.put("userB", BradaDexApplication.appmobile);
            CustomerHttpClient.execute(context, "http://www.usedcar.example/mobile/getcontacts.json", params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void executeSuccess() {

                        }

                        @Override
                        public void executeFailure(String message) {
                        }

                        @Override
                        public void execute(String result) {
                            result(result);

                        }

                    }, false);
        }

    }


    /**
     * Reads the appUser object into a User. A VIP state of "1" sets the global vipstate to "1",
     * and this method never clears it again. The user's canaccess is stored, and both values are
     * pushed to the tools grid. A null parse result or a missing appUser key changes nothing.
     */
    private void result(String result) {
        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonobject != null && jsonobject.has("appUser")) {
            // Gson's toString serialises the appUser object back to JSON text, which jsonToBean
            // then maps onto User.
            String pageinfo = jsonobject.get("appUser")+"";
            User userself = (User) JsonUtil.jsonToBean(pageinfo, User.class);
            if (userself != null) {
                if (userself.getVipState() != null&& userself.getVipState().equals("1")) {
                    BradaDexApplication.vipstate = "1";// vip会员

                }


                canaccess = userself.getCanaccess();
                try {
                    if (!TextUtils.isEmpty(userself.getAreaCode())) {
                        if (!TextUtils.isEmpty(userself.getAreaName())) {
                        }
                    }
                } catch (Exception e) {
                }

                if (gridViewAdapter != null) {
                    gridViewAdapter.setvip(BradaDexApplication.vipstate, canaccess);
                }

            }

        }
    }

    /**
     * Requests the remaining count and updates canshow, then the grid. For example, leftNum 3
     * gives canshow true and leftNum 0 gives false. leftNum has to be a JSON number: a JSON string
     * prints with its quotes, fails parseInt, and leaves canshow at its previous value.
     */
    private void checknumber() {
		Map<String, String> params = new HashMap<>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, "http://www.usedcar.example/mobile/leftcontract.json", params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String message) {

			}

			@Override
			public void execute(String response) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
				if (jsonobject != null && jsonobject.has("leftNum")) {
					String leftNum = jsonobject.get("leftNum")+"";
					if (!TextUtils.isEmpty(leftNum)) {
						try {
							int left = Integer.parseInt(leftNum);
							// Only a strictly positive count enables canshow, so a negative count
							// disables it as well.
							canshow = left > 0;
						} catch (Exception e) {
						}
					} else {
						canshow = false;
					}
					if (gridViewAdapter != null) {
						gridViewAdapter.setcanshow(canshow);
					}
				}
			}
		});

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		// Returns false for every event without calling super, so neither the view hierarchy nor
		// the activity's own key callbacks receive key events, including the back key.
		return false;
	}

}
