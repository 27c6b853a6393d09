/*
 * Shows the user's sold cars in a paged, pull-to-refresh list loaded from publishCarList.json,
 * with four drop-down filter panels for vehicle type, brand, price and age. Each panel pick
 * arrives through a callback that posts a message to MyHandler, which updates the filter fields
 * and label, resets currPage to 1, clears the adapter and calls getdata. getdata turns non-default
 * filter fields, or only the VIN when one is set, into query parameters; the response updates
 * paging, the rows and a notice bar. Adapter rows call back through bianji to delete cars, bind a
 * VIN with a custom keyboard, or reopen a car for publishing, and EventBus action 158 replaces the
 * VIN search.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarAlreadySellAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.SellCarListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSerial;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.Paging;
import com.bradadex.model.SellCarModel;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.CarAgeView1;
import com.bradadex.ui.CarBrandView1;
import com.bradadex.ui.CarChexingView;
import com.bradadex.ui.CarPriceView1;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewFabuCarActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.KeyboardUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own button clicks, the filter panels' choice callbacks and the adapter's row
 * actions; several interface overrides near the end are empty, so those callbacks change nothing
 * on this screen.
 */
public class AlreadySellCarFragment extends Fragment implements View.OnClickListener, ChooseListener, SellCarListener {
	/**
	 * Argument keys used by newInstance and onCreate: param1 carries selecttype as an int, param2
	 * carries the initial VIN string.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private RelativeLayout nodata;
	private NewCarAlreadySellAdapter adapter;
	private RecyclerView car_list;
	private SmartRefreshLayout refresh_layout;
	/**
	 * True after a pull-to-refresh and false after a load-more; getdata's response reads it to
	 * choose how new rows are added to the adapter.
	 */
	private boolean isrefresh = false;
	/**
	 * Page number for the next request; every filter change resets it to 1, and each response with
	 * a "page" object replaces it with that object's next page.
	 */
	private int currPage = 1;
	/**
	 * Paging from the last response; it stays null until a response carries "page", and while null
	 * a load-more pull only ends the spinner.
	 */
	private Paging page = null;
	/**
	 * Read from ARG_PARAM1; the value 20 puts the adapter in picker mode, where choosing a row
	 * returns that car to the calling activity.
	 */
	private int selecttype = 0;
	/**
	 * When non-empty, getdata sends only vin plus paging fields and ignores every filter field.
	 */
	private String vin = "";
	/**
	 * Set to true only around this fragment's own 158 post so that onEvent skips its reload for
	 * that post.
	 */
	private boolean postingOwnReset = false;
	/***
	 * 以下为筛选的信息
	 */
	RelativeLayout paixu_choose_layout;
	CarChexingView carpaixuview = new CarChexingView();
	protected boolean isshowpaixu = false;// 是否在显示排序选框
	/**
	 * Message codes for MyHandler; the values matter only in that they must differ from one
	 * another.
	 */
	private final int REFRESH_PAIXU = 222222;// 排序刷新列表
	Animation translate = null;
	Animation translateout = null;
	// 以下为筛选的信息
	RelativeLayout brand_choose_layout;
	CarBrandView1 carbrandview = new CarBrandView1();
	protected boolean isshowbrand = false;// 是否在显示品牌选框
	private final int REFRESH_BRANDALL = 777777;// 品牌刷新列表
	// 以下为筛选的信息
	RelativeLayout price_choose_layout;
	CarPriceView1 carpriceview = new CarPriceView1();
	protected boolean isshowprice = false;// 是否在显示价格选框
	private final int REFRESH_PRICE = 333333;// 价格刷新列表
	RelativeLayout carage_choose_layout;
	CarAgeView1 carageview = new CarAgeView1();
	protected boolean isshowcarage = false;// 是否在显示车龄选框
	private final int REFRESH_AGE = 444444;// 车龄刷新列表
	String title = "";
	/**
	 * Filter defaults; getdata leaves out any field still equal to its default, so an untouched
	 * endPrice of "1000000" is never sent. Prices hold the numbers taken from the chosen label,
	 * e.g. "5-10万" stores "5" and "10"; times hold years.
	 */
	String beginPrice = "0";
	String endPrice = "1000000";
	String beginTime = "1990";
	String endTime = "2020";
	/**
	 * 0 means no vehicle-type filter; getdatabypaixu maps the type labels to 1 through 10.
	 */
	int bigType = 0;
	private ImageView downarrow1;
	private ImageView downarrow2;
	private ImageView downarrow3;
	private ImageView downarrow4;
	private TextView txt_car_paixu;
	private TextView txt_car_brand;
	private TextView txt_car_price;
	private TextView txt_car_age;
	/**
	 * Created without a Looper, so it binds to the Looper of the thread that creates the fragment;
	 * all filter picks funnel through it, and network callbacks post their UI work to it.
	 */
	MyHandler handler = new MyHandler();
	private RelativeLayout vinmashuru;
	private RelativeLayout mengbanvinma;
	private EditText vinmashuru11;
	private RelativeLayout genghuanlayout;
	private RelativeLayout quxiaolayout1;
	private LinearLayout loadinglayout;
	/**
	 * Adapter position of the car whose VIN is being bound, parsed in bianji type 2; -1 means
	 * unknown, and then a successful bind updates no row.
	 */
	private int bianjiposition = -1;
	private RelativeLayout goxiaochaishi;
	KeyboardView keyboardView;
	/**
	 * Car id sent as "id" with the VIN in toservier; set by bianji type 2.
	 */
	private String tuijianid = "";
	private RelativeLayout rl_select_all;
	private TextView tv_select_all;
	private TextView tv_car_nunm;
	private RelativeLayout rl_mult_delete;
	private RelativeLayout rl_mult_select;
	private TextView tv_mult_select;
	private boolean isSelectAll = false;
	private boolean isMultSelect = false;
	private LinearLayout rl_notice;
	private String noticeType;
	private String clickType;
	private TextView tv_notice;
	private final int REFRESH_BRANDFRIST = 555555;// 品牌刷新列表

	public static boolean isalreadyshow=false;

	CommonLoadingView commonLoadingView;
	/**
	 * Packs the int into param1 and the string into param2; onCreate reads them back with 0 and ""
	 * as fallbacks.
	 */
	public static AlreadySellCarFragment newInstance(int parm1, String parm2) {
		AlreadySellCarFragment fragment = new AlreadySellCarFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PARAM1, parm1);
		args.putString(ARG_PARAM2, parm2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			selecttype = getArguments().getInt(ARG_PARAM1, 0);
			vin = getArguments().getString(ARG_PARAM2, "");
		}
		// EventBus rejects registering the same subscriber twice, so the check keeps a repeated
		// onCreate on this instance from failing.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate so no events reach the fragment after it is
		// destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_already_sell_car, container, false);
		initViews(rootView);
		return rootView;
	}

	private void initViews(View v) {
		translate = AnimationUtils.loadAnimation(getContext(), R.anim.translate);
		translateout = AnimationUtils.loadAnimation(getContext(), R.anim.translateout);

		rl_select_all = (RelativeLayout) v.findViewById(R.id.rl_select_all);
		rl_mult_delete = (RelativeLayout) v.findViewById(R.id.rl_mult_delete);
		rl_mult_select = (RelativeLayout) v.findViewById(R.id.rl_mult_select);

		tv_select_all = (TextView) v.findViewById(R.id.tv_select_all);
		tv_mult_select = (TextView) v.findViewById(R.id.tv_mult_select);
		tv_car_nunm = (TextView) v.findViewById(R.id.tv_car_nunm);

		rl_select_all.setOnClickListener(this);
		rl_mult_delete.setOnClickListener(this);
		rl_mult_select.setOnClickListener(this);
		car_list = (RecyclerView) v.findViewById(R.id.car_list);
		refresh_layout = (SmartRefreshLayout) v.findViewById(R.id.refresh_layout);
		// With auto load-more off, the next page is requested only when the user pulls up.
		refresh_layout.setEnableAutoLoadMore(false);
		refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// 上拉加载更多
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// No paging info yet means nothing is known about further pages, so the
						// spinner is ended; the else branch below also ends it when currPage is
						// past lastpage.
						if (page == null) {
							hideRefresh();
						}
						isrefresh = false;
						// Requests only while currPage is within lastpage; once the last
						// response's next page is beyond lastpage, further pulls just stop the
						// spinner.
						if (page != null && currPage <= page.getLastpage()) {
							//请求接口获取数据
							getdata();
						} else {
							hideRefresh();
						}
					}
				}, 100);
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// 下拉刷新方式加载数据
				isrefresh = true;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						currPage = 1;
						getdata();
					}
				}, 100);
			}
		});
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(layoutManager);
		// Picker mode: the callback puts the chosen CarModel into the result intent with RESULT_OK
		// and finishes the host activity.
		if (selecttype == 20) {
			adapter = new NewCarAlreadySellAdapter(getContext(), selecttype, new NewCarAlreadySellAdapter.callback() {
				@Override
				public void setresult(CarModel model) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("model", model);
					intent.putExtras(bundle);
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				}
			});
		} else {
			adapter = new NewCarAlreadySellAdapter(getContext());
		}
		// Registering this fragment lets row actions reach bianji.
		adapter.register(this);
		car_list.setAdapter(adapter);
		car_list.setItemAnimator(new DefaultItemAnimator());
		loadinglayout = (LinearLayout)v.findViewById(R.id.loadinglayout);
		// The loading view is shown right after the panels are set up and stays until hideRefresh
		// clears it after the first response or failure.
		commonLoadingView=new CommonLoadingView(getContext(),loadinglayout,R.anim.frame,"加载中,请稍候");
		/*****以下为加载筛选使用**********/
		paixu_choose_layout = (RelativeLayout) v.findViewById(R.id.paixu_choose_layout);
		carpaixuview.init(paixu_choose_layout, getContext());
		carpaixuview.regiestListener(this);
		txt_car_paixu = (TextView) v.findViewById(R.id.filter_buy_car_type);
		downarrow1 = (ImageView) v.findViewById(R.id.downarrow1_1);
		txt_car_paixu.setOnClickListener(this);
		// ///品牌
		brand_choose_layout = (RelativeLayout) v.findViewById(R.id.brand_choose_layout);
		carbrandview.init(brand_choose_layout, getContext());
		carbrandview.regiestListener(this);
		txt_car_brand = (TextView) v.findViewById(R.id.filter_buy_car_price);
		downarrow2 = (ImageView) v.findViewById(R.id.downarrow2_1);
		txt_car_brand.setOnClickListener(this);
		////价格
		price_choose_layout = (RelativeLayout) v.findViewById(R.id.price_choose_layout);
		carpriceview.init(price_choose_layout, getContext());
		carpriceview.regiestListener(this);
		txt_car_price = (TextView) v.findViewById(R.id.filter_buy_car_age);
		downarrow3 = (ImageView) v.findViewById(R.id.downarrow3_1);
		txt_car_price.setOnClickListener(this);
		// ///车龄
		carage_choose_layout = (RelativeLayout) v.findViewById(R.id.carage_choose_layout);
		carageview.init(carage_choose_layout, getContext());
		carageview.regiestListener(this);
		txt_car_age = (TextView) v.findViewById(R.id.filter_buy_car_address);
		downarrow4 = (ImageView) v.findViewById(R.id.downarrow4_1);
		txt_car_age.setOnClickListener(this);
		// 数据加载
		nodata = (RelativeLayout) v.findViewById(R.id.nodata);
		goxiaochaishi=(RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setOnClickListener(this);
		if (loadinglayout != null) {// 有可能出现空指针的情况
			commonLoadingView.show();
		}
		vinmashuru = (RelativeLayout) v.findViewById(R.id.vinmashuru);

		mengbanvinma = (RelativeLayout) vinmashuru.findViewById(R.id.mengbanvinma);
		vinmashuru11=(EditText) vinmashuru.findViewById(R.id.vinmashuru11);
		genghuanlayout = (RelativeLayout) vinmashuru.findViewById(R.id.genghuanlayout);
		quxiaolayout1 = (RelativeLayout)vinmashuru.findViewById(R.id.quxiaolayout1);
		keyboardView=(KeyboardView)v.findViewById(R.id.keyboard_view);
		// Hides the custom keyboard whenever the VIN field loses focus.
		vinmashuru11.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!vinmashuru11.hasFocus()){
					keyboardView.setVisibility(View.INVISIBLE);
				}

			}
		});
		// The window keeps the system keyboard hidden and the reflective call turns off the system
		// keyboard on focus for the VIN field, so only the custom KeyboardView appears; any
		// failure is printed and ignored.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		 try {
		        Class<EditText> cls = EditText.class;
		        Method setShowSoftInputOnFocus;
		        setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
		        setShowSoftInputOnFocus.setAccessible(true);
		        setShowSoftInputOnFocus.invoke(vinmashuru11, false);

		    } catch (SecurityException e) {
				e.printStackTrace();
		    } catch (NoSuchMethodException e) {
				e.printStackTrace();
		    } catch (Exception e) {
		    	e.printStackTrace();
		    } 
		 vinmashuru11.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Each touch builds a new KeyboardUtil and shows it; returning false lets the
				// EditText still handle the touch, so it gains focus and places the cursor.
				new KeyboardUtil(getActivity(), getContext(), vinmashuru11).showKeyboard();
				return false;
			}
		});
		// Tapping the dimmed backdrop and tapping cancel do the same thing: clear the typed VIN
		// and hide both the panel and the keyboard.
		mengbanvinma.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vinmashuru11.setText("");
				keyboardView.setVisibility(View.GONE);
				vinmashuru.setVisibility(View.GONE);
			}
		});
		genghuanlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tvvinmashuru1 = vinmashuru11.getText().toString();
				// An empty VIN stops here with a toast and sends no request.
				if(TextUtils.isEmpty(tvvinmashuru1)){
					Toast.makeText(getContext(), "请先输入VIN码", Toast.LENGTH_SHORT).show();
					return;
				}
				toservier(tvvinmashuru1);
			}
		});
		quxiaolayout1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vinmashuru11.setText("");
				keyboardView.setVisibility(View.GONE);
				vinmashuru.setVisibility(View.GONE);
			}
		});
		rl_notice = (LinearLayout) v.findViewById(R.id.ll_notice);
		tv_notice = (TextView) v.findViewById(R.id.tv_notice);
		rl_notice.setOnClickListener(this);
		//参数传递完毕开始请求数据
		getdata();
	}

	/**
	 * 关联vin码
	 * @param vinmashuru1
	 */
	private void toservier(String vinmashuru1) {
		Map<String, String> map = new HashMap<String, String>();
		// Sends the typed VIN with tuijianid, the car id set by bianji type 2.
		map.put("vin", ""+vinmashuru1);
		map.put("id", tuijianid);
		CustomerHttpClient.addExtraParams(map);
		String url = SystemConstant.HTTP_SERVICE_URL+ "mobile/fourstocar.json";
		CustomerHttpClient.execute(getContext(), url, map,CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						final JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);
						// get("state").toString() returns JSON text, so the "0", "1" and "2"
						// checks match a numeric state; any other state produces no toast.
						if (obj != null && obj.has("state")) {
							final String response = obj.get("state").toString();
							if(response.equals("0")){//成功
								// Toasts and adapter changes go through handler so they run on its
								// thread rather than the callback's.
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(getContext(), "关联成功", Toast.LENGTH_SHORT).show();
										// Only marks a row when bianji supplied a position.
										if(bianjiposition!=-1)
										adapter.setvinportmodify(bianjiposition);
									}
								});

							}else if(response.equals("1")){//表示vin码已经关联其他车辆
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(getContext(), "该vin码已经关联其他车辆", Toast.LENGTH_SHORT).show();
									}
								});

							}else if(response.equals("2")){//表示vin码没有查询到该车的4s查询记录
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(getContext(), "该vin码没有成功的4s查询记录", Toast.LENGTH_SHORT).show();
										ActivityJumpUtil.commonJump(new CommonJumpParams(getActivity(),
												ActivityJumpUtil.jumpTypeArray[127]));
									}
								});

							}
						}

					}

					// Network failures are dropped here: no toast and the panel stays open.
					@Override
					public void executeFailure(String err) {

					}

					@Override
					public void executeSuccess() {
					}
				});
	}

	/*****以下为获取data数据**********/
	public void getdata() {
		Map<String, String> map = new HashMap<String, String>();
		if (!TextUtils.isEmpty(vin)) {// 不为空，表明是vin搜索
			map.put("vin", vin);//vin
		} else {
			if (bigType != 0) {
				map.put("bigType", String.valueOf(bigType));
			}//用车类型
			if (!title.equals("")) {
				map.put("title", String.valueOf(title));
			}//品牌
			if (beginPrice != null && !beginPrice.equals("0")) {
				map.put("beginPrice", String.valueOf(beginPrice));
			}//起始价格
			if (endPrice != null && !endPrice.equals("1000000")) {
				map.put("endPrice", String.valueOf(endPrice));
			}//结束的
			if (beginTime != null && !beginTime.equals("1990")) {
				map.put("beginTime", String.valueOf(beginTime));
			} else if (!map.containsKey("beginPrice")) {
				// This branch writes beginPrice, not beginTime. It sends beginPrice as 0 when
				// beginTime is still the "1990" default and no beginPrice was placed above.
				map.put("beginPrice", String.valueOf(0));
			}
			if (endTime != null && !endTime.equals("2020")) {
				map.put("endTime", String.valueOf(endTime));
			}
		}
		// Paging, page size and fixed flags are added for both VIN and filter searches.
		map.put("currPage", String.valueOf(currPage));//开始页
		map.put("pageSize", "25");//一页的条数
		map.put("sale", String.valueOf(1));//1标识已售车
		map.put("from", "app");//标识APP请求
		CustomerHttpClient.addExtraParams(map);
		String url = SystemConstant.HTTP_SERVICE_URL + "mobile/publishCarList.json";
		CustomerHttpClient.execute(getContext(), url, map,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String value) {
						if (!TextUtils.isEmpty(value)) {
							final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(value);
							if (jsonobject != null) {
								// Paging is read before the list so currPage advances; e.g. after
								// page 1 with next page 2, the next load-more asks for page 2.
								if (jsonobject.has("page")) {
									String pageinfo = jsonobject.get("page").toString();
									page = (Paging) JsonUtil.jsonToBean(pageinfo, Paging.class);
									currPage = page.getNextpage();
								}
								if (jsonobject.has("carList")) {
									final List<CarModel> carList = JsonUtil.jsonToList(jsonobject.get("carList").toString(),
											new TypeToken<List<CarModel>>() {
											}.getType());
									// The empty view appears only when this response has no rows
									// and the adapter is already empty, so an empty later page
									// keeps existing rows visible.
									CommonUtils.runOnUIThread(new Runnable() {
										@Override
										public void run() {
											if (carList != null && carList.size() <= 0 && adapter != null
													&& adapter.getItemCount() <= 0) {
												car_list.setVisibility(View.GONE);
												nodata.setVisibility(View.VISIBLE);
											} else {
												car_list.setVisibility(View.VISIBLE);
												nodata.setVisibility(View.GONE);
											}
										}
									});
									CommonUtils.runOnUIThread(new Runnable() {
										@Override
										public void run() {
											// Refresh rows are walked from last to first with the
											// two-argument addCar; load-more rows are appended in
											// server order.
											if (isrefresh) {
												for (int i = carList.size()-1; i>=0; i--) {
													CarModel userIArr = carList.get(i);
													adapter.addCar(userIArr,1);
												}
											} else {
												for (int i = 0; i < carList.size(); i++) {
													CarModel userIArr = carList.get(i);
													adapter.addCar(userIArr);
												}
											}
											// The count label reflects the rows held in the
											// adapter, not any total from the server.
											tv_car_nunm.setText("总共"+adapter.mModels.size()+"辆");
										}
									});

								}
								CommonUtils.runOnUIThread(new Runnable() {
									@Override
									public void run() {
										// Adding "" to a JsonElement gives its JSON text, quotes
										// included, so the quotes are stripped; e.g. "des":"abc"
										// becomes "\"abc\"" and then abc. An empty des hides the
										// bar.
										if (jsonobject.has("notice")) {
											JsonObject notice = jsonobject.getAsJsonObject("notice");
											String des = notice.get("des") + "";
											des = des.replaceAll("\"", "");
											noticeType = notice.get("type") + "";
											noticeType = noticeType.replaceAll("\"", "");
											clickType = notice.get("clickType") + "";
											clickType = clickType.replaceAll("\"", "");
											if (TextUtils.isEmpty(des)) {
												rl_notice.setVisibility(View.GONE);
											} else {
												rl_notice.setVisibility(View.VISIBLE);
												tv_notice.setText(des);
											}
										} else {
											rl_notice.setVisibility(View.GONE);
										}
									}
								});

							}

						}

					}

					// Success and failure both end the spinners and loading view, so the UI never
					// stays in a loading state after a request completes.
					@Override
					public void executeSuccess() {
						hideRefresh();
					}

					@Override
					public void executeFailure(String err) {
						hideRefresh();
					}
				});

	}

	/**
	 * Removes the loading animation, finishes both refresh and load-more states and redraws the
	 * list on the UI thread.
	 */
	private void hideRefresh() {
		CommonUtils.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
				if (refresh_layout != null) {
					refresh_layout.finishRefresh();
					refresh_layout.finishLoadMore();
					adapter.notifyDataSetChanged();
				}
			}
		});

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_notice:
				// Notice type "86" records clickType and posts event 110; every other type is
				// passed to commonJump with clickType and the notice bar as the anchor view.
				if ("86".equals(noticeType)) {
					BaseActivity2.census(clickType);
					EventBus.getDefault().post(new EventBusSkip<>(110));
				} else {
					CommonJumpParams params = new CommonJumpParams(getActivity(),noticeType);
					params.setClickType(clickType);
					params.setPopShowView(rl_notice);
					ActivityJumpUtil.commonJump(params);
				}
				break;
			case R.id.rl_select_all:
				// Toggles select-all; the "选中" label uses the full row count because every row is
				// selected at that point.
				isSelectAll = !isSelectAll;
				if (isSelectAll) {
					tv_select_all.setText("取消全选");
					adapter.chooseall(0);
					tv_car_nunm.setText("选中"+adapter.mModels.size()+"辆");
				} else {
					tv_select_all.setText("点击全选");
					adapter.notchooseall();
					tv_car_nunm.setText("总共"+adapter.mModels.size()+"辆");
				}
				break;
			case R.id.rl_mult_select:
				// Toggles batch mode; INVISIBLE hides the delete and select-all buttons while
				// keeping their layout space.
				isMultSelect = !isMultSelect;
				if (isMultSelect) {
					tv_mult_select.setText("取消批量");
					rl_mult_delete.setVisibility(View.VISIBLE);
					rl_select_all.setVisibility(View.VISIBLE);
					adapter.setIspiliang(true);
				} else {
					tv_mult_select.setText("批量管理");
					rl_mult_delete.setVisibility(View.INVISIBLE);
					rl_select_all.setVisibility(View.INVISIBLE);
					adapter.setIspiliang(false);
				}
				break;
			case R.id.rl_mult_delete:
				// Collects the ids of chosen rows joined by commas, with a trailing comma.
				final StringBuffer buffer = new StringBuffer();
				if (adapter.mModels != null) {
					for (int i = 0; i < adapter.mModels.size(); i++) {
						if (adapter.mModels.get(i).isIschoose()) {
							buffer.append(adapter.mModels.get(i).getId());
							buffer.append(",");
						}
					}
				}
				if (TextUtils.isEmpty(buffer.toString())) {
					Toast.makeText(getContext(), "请选择需要删除的车辆", Toast.LENGTH_SHORT).show();
				} else {
					DialogHelper.Confirm(getContext(), R.string.dialog_tips,
							R.string.deletecar, R.string.dialog_ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
													int arg1) {

									// Drops the trailing comma, e.g. ids 12 and 15 give "12,15,"
									// and then "12,15"; the emptiness check above guarantees at
									// least one character to remove.
									delCar(buffer.substring(0, buffer.length()-1));
								}
							}, R.string.dialog_cancle, null);
				}
				break;
			// 以下为车辆车型筛选
			case R.id.filter_buy_car_type:
				// Opening one filter panel hides the other three and clears their flags, so at
				// most one panel is shown; a second tap on the same header slides it out.
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);
				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);
				if (isshowpaixu) {
					paixu_choose_layout.startAnimation(translateout);
					paixu_choose_layout.setVisibility(View.GONE);
					isshowpaixu = false;
				} else {
					showpaixulayout();
					isshowpaixu = true;
				}

				break;
			case R.id.goxiaochaishi://去发布页面发布车辆
				// From the empty view, opens the publish screen and finishes the host activity.
				Intent intent = new Intent();
				intent.setClass(getActivity(), NewFabuCarActivity.class);
				startActivity(intent);
				getActivity().finish();
				break;
			// 以下为车辆品牌选择
			case R.id.filter_buy_car_price:
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);
				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);
				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);
				if (isshowbrand) {
					brand_choose_layout.startAnimation(translateout);
					brand_choose_layout.setVisibility(View.GONE);
					isshowbrand = false;
				} else {
					showbrandlayout();
					isshowbrand = true;
				}
				break;
			// 以下为车辆价格选择
			case R.id.filter_buy_car_age:
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);
				if (isshowprice) {
					price_choose_layout.startAnimation(translateout);
					price_choose_layout.setVisibility(View.GONE);
					isshowprice = false;
				} else {
					showpricebrand();
					isshowprice = true;
				}

				break;
			// 以下为车辆车龄选择
			case R.id.filter_buy_car_address:
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);
				if (isshowcarage) {
					carage_choose_layout.startAnimation(translateout);
					carage_choose_layout.setVisibility(View.GONE);
					isshowcarage = false;
				} else {
					showcarage();
					isshowcarage = true;
				}
				break;
			default:
				break;
		}
	}



	/*****以下为筛选框的显示**/
	public void showcarage() {
		carage_choose_layout.setVisibility(View.VISIBLE);
		carage_choose_layout.startAnimation(translate);
	}

	public void showpricebrand() {
		price_choose_layout.setVisibility(View.VISIBLE);
		price_choose_layout.startAnimation(translate);
	}

	public void showbrandlayout() {
		// 加载车系
		carbrandview.getCarSerial();
		brand_choose_layout.setVisibility(View.VISIBLE);
		brand_choose_layout.startAnimation(translate);
	}

	public void showpaixulayout() {
		paixu_choose_layout.setVisibility(View.VISIBLE);
		paixu_choose_layout.startAnimation(translate);
	}

	/*****以下为Handler处理**************/
	class MyHandler extends Handler {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case REFRESH_PAIXU:
					String choice = (String) msg.obj;
					isshowpaixu = false;
					paixu_choose_layout.setVisibility(View.INVISIBLE);
					// Hides the type panel and lets getdatabypaixu apply the choice.
					getdatabypaixu(choice);
					break;
				case REFRESH_BRANDFRIST:// 处于一级品牌的选择
					vin = "";
					// This fragment is itself subscribed, so the 158 event with an empty string
					// also reaches onEvent here. The flag makes onEvent skip its reload, since
					// the reload below covers it.
					postingOwnReset = true;
					EventBus.getDefault().post(new EventBusSkip<Object>(158, ""));
					postingOwnReset = false;
					EventBus.getDefault().post(new EventBusSkip<Object>(159, ""));
					isshowbrand = false;
					brand_choose_layout.setVisibility(View.INVISIBLE);
					final CarSerial serial = (CarSerial) msg.obj;
					// A null series stops here with the panel hidden and the VIN already cleared,
					// but the title and the list stay as they were.
					if (serial == null) {
						return;
					}
					txt_car_brand.setText(serial.getTitle());
					title = serial.getTitle();
					downarrow2.setVisibility(View.INVISIBLE);

					if (loadinglayout != null) {// 有可能出现空指针的情况
						commonLoadingView.show();
					}
					// Resetting the page, clearing rows and then calling getdata keeps the new
					// results from mixing with rows from the old filter.
					currPage = 1;
					adapter.clearAll();
					getdata();
					break;
				// Clears only the brand filter; unlike the other branches it neither clears vin
				// nor posts the 158 and 159 events.
				case REFRESH_BRANDALL:// 没有选择品牌
					isshowbrand = false;
					brand_choose_layout.setVisibility(View.INVISIBLE);
					txt_car_brand.setText("品牌");
					title = "";
					downarrow2.setVisibility(View.VISIBLE);

					if (loadinglayout != null) {// 有可能出现空指针的情况
						commonLoadingView.show();
					}
					currPage = 1;
					adapter.clearAll();
					getdata();
					break;
				case REFRESH_PRICE:// 价格
					vin = "";
					postingOwnReset = true;
					EventBus.getDefault().post(new EventBusSkip<Object>(158, ""));
					postingOwnReset = false;
					EventBus.getDefault().post(new EventBusSkip<Object>(159, ""));
					String price = (String) msg.obj;
					// Fixed labels map to stored begin and end values; e.g. "3-5万" stores "3" and
					// "5".
					if (price.equals("不限")) {
						beginPrice = "0";
						endPrice = "1000000";
						txt_car_price.setText("价格");
						downarrow3.setVisibility(View.VISIBLE);
					} else {
						if (price.equals("3万以下")) {
							beginPrice = "0";
							endPrice = "3";
						} else if (price.equals("3-5万")) {
							beginPrice = "3";
							endPrice = "5";
						} else if (price.equals("5-10万")) {
							beginPrice = "5";
							endPrice = "10";
						} else if (price.equals("10-15万")) {
							beginPrice = "10";
							endPrice = "15";
						} else if (price.equals("15-20万")) {
							beginPrice = "15";
							endPrice = "20";
						} else if (price.equals("20-50万")) {
							beginPrice = "20";
							endPrice = "50";
						} else if (price.equals("50-100万")) {
							beginPrice = "50";
							endPrice = "100";
						} else if (price.equals("100万以上")) {
							beginPrice = "100";
							endPrice = "1000";
						} else if (price.endsWith("万以上")) {
							beginPrice = price.replaceAll("万以上", "");
							endPrice = "1000000";
						} else if (price.endsWith("万以下")) {
							beginPrice = "0";
							endPrice = price.replaceAll("万以下", "");
						} else if (price.endsWith("万")) {
							String[] temp = price.replaceAll("万", "").split("-");
							if (temp.length < 2) {
								return;
							}
							beginPrice = temp[0];
							endPrice = temp[1];
						}
						// A label matching none of the branches keeps the previous price values
						// but still shows its own text.
						txt_car_price.setText(price);
						downarrow3.setVisibility(View.GONE);
					}
					isshowprice = false;
					price_choose_layout.setVisibility(View.INVISIBLE);

					if (loadinglayout != null) {// 有可能出现空指针的情况
						commonLoadingView.show();
					}
					currPage = 1;
					adapter.clearAll();
					getdata();
					break;
				case REFRESH_AGE:// 年份
					vin = "";
					postingOwnReset = true;
					EventBus.getDefault().post(new EventBusSkip<Object>(158, ""));
					postingOwnReset = false;
					EventBus.getDefault().post(new EventBusSkip<Object>(159, ""));
					String year = (String) msg.obj;
					if (year.equals("全部")) {
						txt_car_age.setText("车龄");
						downarrow4.setVisibility(View.VISIBLE);
					} else {
						
						// For display only, one trailing 年 is dropped, e.g. "2-4年年" shows as
						// "2-4年".
						if (year.endsWith("年年")) {
							
							year = year.substring(0,year.length() - 1);
							
						}
						
						txt_car_age.setText(year);
						downarrow4.setVisibility(View.GONE);
					}

					// Restores the original label, since the display step may have shortened it,
					// before mapping it to years.
					year = (String) msg.obj;
					isshowcarage = false;
					carage_choose_layout.setVisibility(View.INVISIBLE);
					// Ranges count back from the current year Y: "1-3年" gives beginTime Y-3 and
					// endTime Y-1, "10年以上" gives 1990 through Y-10.
					Calendar c = Calendar.getInstance();
					int currendyear = c.get(Calendar.YEAR);
					if (year.equals("全部")) {
						beginTime = "1990";
						endTime = currendyear + "";
					} else {
						if (year.equals("1年内")) {
							beginTime = (currendyear - 1) + "";
							endTime = currendyear + "";

						} else if (year.equals("2年内")) {
							beginTime = (currendyear - 2) + "";
							endTime = currendyear + "";
						} else if (year.equals("3年内")) {
							beginTime = (currendyear - 3) + "";
							endTime = currendyear + "";
						} else if (year.equals("4年内")) {
							beginTime = (currendyear - 4) + "";
							endTime = currendyear + "";
						} else if (year.equals("5年内")) {
							beginTime = (currendyear - 5) + "";
							endTime = currendyear + "";

						} else if (year.equals("1-3年")) {
							beginTime = (currendyear - 3) + "";
							endTime = (currendyear - 1) + "";

						} else if (year.equals("3-5年")) {
							beginTime = (currendyear - 5) + "";
							endTime = (currendyear - 3) + "";
						} else if (year.equals("5-8年")) {
							beginTime = (currendyear - 8) + "";
							endTime = (currendyear - 5) + "";
						} else if (year.equals("8-10年")) {
							beginTime = (currendyear - 10) + "";
							endTime = (currendyear - 8) + "";
						} else if (year.equals("10年以上")) {
							beginTime = "1990";
							endTime = (currendyear - 10) + "";
						} else if (year.endsWith("年年")) {
							// Custom "a-b年年" labels lose both 年 characters and then split, e.g.
							// "2-4年年" gives begin Y-4 and end Y-2; a parse failure keeps the
							// previous years but still reloads.
							year = year.substring(0, year.length() - 2);
							try {
								String[] temp = year.split("-");
								beginTime = (currendyear - Integer.parseInt(temp[1])) + "";
								endTime = (currendyear - Integer.parseInt(temp[0])) + "";
							} catch (Exception e) {

							}
						} else {
							// Unrecognised labels fall back to the full range from 1990 to the
							// current year.
							beginTime = "1990";
							endTime = currendyear + "";
						}
					}
					if (loadinglayout != null) {// 有可能出现空指针的情况
						commonLoadingView.show();
					}
					currPage = 1;
					adapter.clearAll();
					getdata();
					break;
				default:
					break;
			}
		}
	}

	/*****以下为设置排序点击事件*******/
	public void doItempaixu(String str) {

		// Panel picks are queued on the handler rather than applied inside the panel's own
		// callback.
		Message msg = handler.obtainMessage(REFRESH_PAIXU, str);
		handler.sendMessage(msg);
	}

	public void getdatabypaixu(String cartype) {
		// vin is cleared and both events are posted before the label is checked, so even "关闭"
		// drops a VIN search.
		vin = "";
		postingOwnReset = true;
		EventBus.getDefault().post(new EventBusSkip<Object>(158, ""));
		postingOwnReset = false;
		EventBus.getDefault().post(new EventBusSkip<Object>(159, ""));
		// "关闭" only closes the other panels and returns without reloading.
		if (cartype.equals("关闭")) {
			isshowbrand = false;
			brand_choose_layout.setVisibility(View.INVISIBLE);
			isshowprice = false;
			price_choose_layout.setVisibility(View.INVISIBLE);
			isshowcarage = false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
			return;
		}
		if (cartype.equals("不限")) {
			bigType = 0;
		} else if (cartype.equals("轿车")) {
			bigType = 1;
			txt_car_paixu.setText("轿车");
		} else if (cartype.equals("客车")) {
			bigType = 2;
			txt_car_paixu.setText("客车");
		} else if (cartype.equals("货车")) {
			bigType = 3;
			txt_car_paixu.setText("货车");
		} else if (cartype.equals("皮卡")) {
			bigType = 4;
			txt_car_paixu.setText("皮卡");
		} else if (cartype.equals("摩托车")) {
			bigType = 5;
			txt_car_paixu.setText("摩托车");
		} else if (cartype.equals("工程车")) {
			bigType = 6;
			txt_car_paixu.setText("工程车");
		} else if (cartype.equals("SUV越野车")) {
			bigType = 7;
			txt_car_paixu.setText("SUV越野车");
		} else if (cartype.equals("跑车")) {
			bigType = 8;
			txt_car_paixu.setText("跑车");
		} else if (cartype.equals("商务车")) {
			bigType = 9;
			txt_car_paixu.setText("商务车");
		} else if (cartype.equals("面包车")) {
			bigType = 10;
			txt_car_paixu.setText("面包车");
		} else {
			bigType = 0;
		}
		// Type 0, from "不限" or any unrecognised label, restores the default header text and arrow.
		if (bigType == 0) {
			txt_car_paixu.setText("车型");
			downarrow1.setVisibility(View.VISIBLE);
		} else {
			downarrow1.setVisibility(View.GONE);
		}

		if (loadinglayout != null) {// 有可能出现空指针的情况
			commonLoadingView.show();
		}
		currPage = 1;
		adapter.clearAll();
		getdata();
	}

	/*****以下为设置相关品牌选择事件*******/
	public void doItembrand_first(CarSerial serial, int index,
								  List<CarSerial> serials) {
		// MyHandler reads only obj for this message; the two int arguments are not used there.
		Message msg = handler.obtainMessage(REFRESH_BRANDFRIST, 1, 1, serial);
		handler.sendMessage(msg);
	}

	public void doItemallbrand() {
		handler.sendEmptyMessage(REFRESH_BRANDALL);
	}


	public void doItemprice(String price) {

		Message msg = handler.obtainMessage(REFRESH_PRICE, price);
		handler.sendMessage(msg);
	}

	public void doItemcarage(String age) {

		Message msg = handler.obtainMessage(REFRESH_AGE, age);
		handler.sendMessage(msg);
	}

	/**
	 * 以下为卖车接口实现
	 */

	@Override
	public void deletesellcar(SellCarModel sellcar) {

	}

	@Override
	public void bianji(int messagetype, final String id) {
				// Dispatches row actions by messagetype: 1 deletes after confirmation, 2 opens VIN
				// binding, 3 updates a row's VIN mark, 4 reopens a car for publishing, and 7
				// updates the selected count.
				if (messagetype == 1) {
					DialogHelper.Confirm(getContext(), R.string.dialog_tips,
							R.string.deletecar, R.string.dialog_ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
													int arg1) {
									delCar(id);
								}
							}, R.string.dialog_cancle, null);
				} else if (messagetype == 2) {
					// id is "carId,vin,position"; e.g. "88,abc,3" sets tuijianid to 88, fills the
					// field with "ABC" and sets bianjiposition to 3. A missing or unparsable
					// position keeps the previous value.
					String[] tempreg = id.split(",");
					if(tempreg!=null){
						tuijianid = tempreg[0];
						keyboardView.setVisibility(View.VISIBLE);
						vinmashuru.setVisibility(View.VISIBLE);
						if(tempreg.length>=2&&!TextUtils.isEmpty(tempreg[1]))
							vinmashuru11.setText(tempreg[1].toUpperCase());
						if(tempreg.length>=3&&!TextUtils.isEmpty(tempreg[2])){
							
							try {
								bianjiposition =Integer.parseInt(tempreg[2]);
							} catch (Exception e) {

							}
						}
					}
				} else if (messagetype == 3) {
					// id is "flag,position"; flag "1" passes false to setvinportadd and any other
					// flag passes true. The position is parsed inside the posted runnable.
					String[] param = id.split(",");
					if(param!=null){
						if(param[0].equals("1")){
							if(param.length>=2&&!TextUtils.isEmpty(param[1])){
								CommonUtils.runOnUIThread(new Runnable() {
									@Override
									public void run() {
										adapter.setvinportadd(Integer.parseInt(param[1]),false);
									}
								});

							}
						}else{
							if(param.length>=2&&!TextUtils.isEmpty(param[1])){
								CommonUtils.runOnUIThread(new Runnable() {
									@Override
									public void run() {
										adapter.setvinportadd(Integer.parseInt(param[1]),true);
									}
								});

							}
						}
					}

				}else if(messagetype == 4){//标识发布车辆
					// Opens the publish screen for this car with yishou set and finishes the host
					// activity.
					Intent intent = new Intent(getActivity(),NewFabuCarActivity.class);
					intent.putExtra("carid",id);
					intent.putExtra("yishou",true);
					startActivity(intent);
					getActivity().finish();
				}else if(messagetype == 7){//标识选中车的数目
					tv_car_nunm.setText("选择"+id+"辆");
				}
	}
	/**
	 * ids holds one id or a comma-joined list; the adapter is updated only when the server's
	 * message is the JSON string "success", compared with its quotes. Any other message is shown
	 * in a toast as raw JSON text.
	 */
	private void delCar(String id) {
		Map<String, String> map = new HashMap<>();
		map.put("ids", id);
		map.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.addExtraParams(map);
		String url = SystemConstant.HTTP_SERVICE_URL + "mobile/delBatch.json";
		CustomerHttpClient.execute(getContext(), url, map,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String result) {
						final JsonObject obj = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (obj != null && obj.has("message")) {
							final String pageinfo = obj.get("message")
									.toString();
							if (pageinfo.equals("\"success\"")) {
								handler.post(new Runnable() {
									@Override
									public void run() {

										Toast.makeText(getContext(),
												"删除成功", Toast.LENGTH_SHORT)
												.show();
										adapter.removecar(id);
									}
								});

							} else {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(getContext(),
												"操作失败" + pageinfo, Toast.LENGTH_SHORT)
												.show();
									}
								});

							}
						}

					}

					// Transport failures are dropped silently; the rows stay in the list.
					@Override
					public void executeFailure(String err) {

					}

					@Override
					public void executeSuccess() {
					}
				}, false);
	}


	/**
	 * For event 158 the data is taken as the new VIN. A non-empty VIN resets every filter and its
	 * label. An empty VIN keeps the current filters. Either way, paging restarts from page 1,
	 * except for the fragment's own reset, whose caller reloads itself. Any exception is swallowed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventBusSkip<String> eventBusSkip) {
		if (eventBusSkip == null) {
			return;
		}
		try {
			// MAIN-mode subscribers are called directly when the post comes from the main thread,
			// so the flag set around this fragment's own post is still true when this check runs.
			if (eventBusSkip.action == 158 && !postingOwnReset) {//搜索栏执行重新搜索动作
				vin = eventBusSkip.data;
				Log.e("EVNET_158","AlreadySellCar--"+vin);
				// vin码不为空时重置筛选参数
				if(!TextUtils.isEmpty(vin)){

					bigType = 0;
					title = "";
					beginPrice = "0";
					endPrice = "1000000";
					beginTime = "1990";
					endTime = "2030";
					//重置筛选框的状态
					txt_car_paixu.setText("车型");
					txt_car_brand.setText("品牌");
					txt_car_price.setText("价格");

					txt_car_age.setText("年份");
				}
				// 进行数据刷新
				currPage = 1;
				adapter.clearAll();
				getdata();

			}
		}catch (Exception e){}
	}

	/**
	 * These overrides do nothing, so the matching callbacks have no effect on this screen.
	 */
	@Override
	public void addone(String result) {

	}

	@Override
	public void canceldelete(String result) {

	}

	@Override
	public void deleteone(String result) {

	}

	@Override
	public void dpItembrand(String serialId, String name) {

	}

	@Override
	public void doItembrand_last(String csId, String cxId, String cxbz, int tag) {

	}

	@Override
	public void doItembrand_finish(String nct, String spCsId, String spCxId) {

	}

	@Override
	public void doItembrand_Second(String str) {

	}

	@Override
	public void dpItembrand(String str) {

	}

	@Override
	public void doItemcity(SystemParam sysparam) {

	}

	@Override
	public void doItembrand_first(CarSerial serial) {

	}

	@Override
	public void doItemcity2(SystemParam provinceInfo, SystemParam city) {

	}

	@Override
	public void doItemcityWeizhang(WeizhangProvince province,
								   WeizhangCity city) {

	}

	@Override
	public void deleteuser(String phone, User user) {

	}

	@Override
	public void adduser(String phone, User user) {

	}
}
