/*
 * Shows a paged list of cars, requested from the server with sale set to 1, under four dropdown
 * filters: car type, brand, price and age. A choice made in a panel reaches a listener callback,
 * which posts a message to MyHandler. handleMessage updates the filter fields and the label, hides
 * the panel, resets currPage to 1, clears the adapter and calls getdata. getdata sends only the
 * filters that differ from their defaults and appends the cars it gets back; the server's paging
 * info then drives load-more. Row actions arrive through bianji, which can delete a car, open the
 * VIN panel with its custom keyboard, update link markers or open the publish screen.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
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
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.KeyboardUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已售界面
 *
 */
public class NewAlreadySellCarActivity extends BaseActivity implements
		View.OnClickListener, XRecyclerView.LoadingListener, ChooseListener, SellCarListener {

	public static boolean isalreadyshow;
	/**
	 * nodata replaces car_list when a response holds no cars and the adapter is empty as well; its
	 * goxiaochaishi child opens the publish screen.
	 */
	private RelativeLayout fanhuilayout, collotrolerlayout, nodata;
	RelativeLayout brand_choose_layout, carage_choose_layout,
			price_choose_layout, paixu_choose_layout;
	private XRecyclerView car_list;
	private NewCarAlreadySellAdapter adapter;
	/**
	 * True while a pull-to-refresh request is pending, so the response adds cars through the
	 * reverse, two-argument addCar path; load-more sets it back to false.
	 */
	private boolean isrefresh = false;
	private LinearLayout loadinglayout;
	CommonLoadingView commonLoadingView;
	/**
	 * Page number sent with the next getdata request. It is reset to 1 on refresh and on every
	 * filter change, and otherwise replaced by the next page the server names.
	 */
	private int currPage = 1;
	/**
	 * Paging info from the last response that had a page entry. It stays null until then, and
	 * load-more treats null as no further pages.
	 */
	private Paging page = null;
	private RelativeLayout goxiaochaishi;
	/**
	 * Read from the launching intent; the value 20 makes a row pick return the chosen CarModel to
	 * the caller instead of staying on this list.
	 */
	private int selecttype = 0;// 是否是选择车辆
	private TextView txt_car_brand, txt_car_price, txt_car_age, txt_car_paixu;
	private ImageView downarrow1, downarrow2, downarrow3, downarrow4;
	CarChexingView carpaixuview = new CarChexingView();

	// 车型弹出
	protected boolean isshowpaixu = false;
	/**
	 * Message codes for MyHandler, one per kind of filter choice; REFRESH_BRANDALL clears the
	 * brand filter and REFRESH_BRANDFRIST applies a single series.
	 */
	private final int REFRESH_PAIXU = 222222;
	// 品牌层
	Animation translate = null;
	Animation translateout = null;
	CarBrandView1 carbrandview = new CarBrandView1();
	protected boolean isshowbrand = false;
	private final int REFRESH_BRANDALL = 777777;
	// 价格层
	CarPriceView1 carpriceview = new CarPriceView1();
	protected boolean isshowprice = false;
	private final int REFRESH_PRICE = 333333;
	// 车龄
	CarAgeView1 carageview = new CarAgeView1();
	protected boolean isshowcarage = false;
	private final int REFRESH_AGE = 444444;
	private final int REFRESH_BRANDFRIST = 555555;

	/**
	 * Active filters. An empty title, a bigType of 0 and the default strings here all count as
	 * unset, and getdata leaves them out. Prices are counts of 万 taken from the choice text, and
	 * times are years.
	 */
	String title = "";
	String beginPrice = "0", endPrice = "1000000";
	String beginTime = "1990", endTime = "2020";
	int bigType = 0;// 车型参数

	/**
	 * Created together with the activity on the main thread, so messages and runnables sent to it
	 * run there; network callbacks use it to touch views.
	 */
	MyHandler handler = new MyHandler();

	/**
	 * Applies a filter choice delivered through a listener callback. Each case that applies a
	 * choice ends the same way: hide the panel, show the loading view, set currPage to 1, clear
	 * the adapter and call getdata.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_PAIXU:
				String paixu = (String) msg.obj;
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);
				getdatabypaixu(paixu);
				break;
			case REFRESH_PRICE:
				String text = (String) msg.obj;
				// 不限 restores both default bounds, which getdata then leaves out, and brings back
				// the generic label and its arrow.
				if (text.equals("不限")) {
					beginPrice = "0";
					endPrice = "1000000";
					txt_car_price.setText("价格");
					downarrow3.setVisibility(View.VISIBLE);
				} else {
					if (text.equals("3万以下")) {
						beginPrice = "0";
						endPrice = "3";
					} else if (text.equals("3-5万")) {
						beginPrice = "3";
						endPrice = "5";
					} else if (text.equals("5-10万")) {
						beginPrice = "5";
						endPrice = "10";
					} else if (text.equals("10-15万")) {
						beginPrice = "10";
						endPrice = "15";
					} else if (text.equals("15-20万")) {
						beginPrice = "15";
						endPrice = "20";
					} else if (text.equals("20-50万")) {
						beginPrice = "20";
						endPrice = "50";
					} else if (text.equals("50-100万")) {
						beginPrice = "50";
						endPrice = "100";
					} else if (text.equals("100万以上")) {
						beginPrice = "100";
						endPrice = "1000";
					} else if (text.endsWith("万以上")) {
						String price = text.replaceAll("万以上", "");
						beginPrice = price;
						endPrice = "1000000";
					} else if (text.endsWith("万以下")) {
						String price = text.replaceAll("万以下", "");
						beginPrice = "0";
						endPrice = price;
					} else if (text.endsWith("万")) {
						String price = text.replaceAll("万", "");
						String prices[] = price.split("-");
						if (prices.length < 2) {
							return;
						}
						beginPrice = prices[0];
						endPrice = prices[1];
					}
					// Text matching none of the branches keeps the bounds from the previous choice
					// but still becomes the label.
					txt_car_price.setText(text);
					downarrow3.setVisibility(View.GONE);
				}
				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);
				if (loadinglayout != null) {
					commonLoadingView.show();
				}
				currPage = 1;
				adapter.clearAll();
				getdata();
				break;
			case REFRESH_AGE:
				String text1 = (String) msg.obj;
				if (text1.equals("全部")) {
					txt_car_age.setText("车龄");
					downarrow4.setVisibility(View.VISIBLE);
				} else {
					// A label ending in 年年 drops its last character for display, so 1-3年年 shows as
					// 1-3年; the original text is read again below to set the year bounds.
					if (text1.endsWith("年年")) {
						text1 = text1.substring(0, text1.length() - 1);
					}
					txt_car_age.setText(text1);
					downarrow4.setVisibility(View.GONE);
				}
				String text11 = (String) msg.obj;
				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);
				// Fixed choices map to year bounds counted back from 2016. 全部 restores both
				// defaults, which getdata leaves out.
				if (text11.equals("全部")) {
					beginTime = "1990";
					endTime = "2020";
				} else if (text11.equals("1年内")) {
					beginTime = "2015";
					endTime = "2016";
				} else if (text11.equals("2年内")) {
					beginTime = "2014";
					endTime = "2016";
				} else if (text11.equals("3年内")) {
					beginTime = "2013";
					endTime = "2016";
				} else if (text11.equals("4年内")) {
					beginTime = "2012";
					endTime = "2016";
				} else if (text11.equals("5年内")) {
					beginTime = "2011";
					endTime = "2016";
				} else if (text11.equals("1-3年")) {
					beginTime = "2013";
					endTime = "2015";
				} else if (text11.equals("3-5年")) {
					beginTime = "2011";
					endTime = "2013";
				} else if (text11.equals("5-8年")) {
					beginTime = "2008";
					endTime = "2011";
				} else if (text11.equals("8-10年")) {
					beginTime = "2006";
					endTime = "2008";
				} else if (text11.equals("10年以上")) {
					beginTime = "1990";
					endTime = "2006";
				} else if (text11.endsWith("年年")) {
					text11 = text11.substring(0, text11.length() - 2);
					try {
						String years[] = text11.split("-");
						beginTime = (2016 - Integer.parseInt(years[1])) + "";
						endTime = (2016 - Integer.parseInt(years[0])) + "";
					} catch (Exception e) {
					}
				} else {
					// Unknown text widens the range to 1990..2016. beginTime 1990 is then left
					// out, and only endTime 2016 is sent.
					beginTime = "1990";
					endTime = "2016";
				}
				if (loadinglayout != null) {
					commonLoadingView.show();
				}
				currPage = 1;
				adapter.clearAll();
				getdata();
				break;
			// A single series: its title becomes the brand filter. A null series returns after
			// hiding the panel, without reloading.
			case REFRESH_BRANDFRIST:
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				CarSerial carserial = (CarSerial) msg.obj;
				if (carserial == null) {
					return;
				}
				txt_car_brand.setText(carserial.getTitle());
				title = carserial.getTitle();
				downarrow2.setVisibility(View.INVISIBLE);
				if (loadinglayout != null) {
					commonLoadingView.show();
				}
				currPage = 1;
				adapter.clearAll();
				getdata();
				break;
			// Clears the brand filter and restores the generic label and its arrow.
			case REFRESH_BRANDALL:
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				txt_car_brand.setText("品牌");
				title = "";
				downarrow2.setVisibility(View.VISIBLE);
				if (loadinglayout != null) {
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initview must run after setContentView, because it looks up every view in this layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alreadysell);
		BradaDexApplication.add(this);
		initview();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the MobclickAgent.onResume call below so that Umeng analytics can time each
		// visit to this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Wires up the list, the adapter, the four filter panels and the VIN panel. It then shows the
	 * loading view and starts the first getdata, after every field that getdata and the click
	 * handlers read has been assigned.
	 */
	private void initview() {
		selecttype = getIntent().getIntExtra("selecttype", 0);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		translate = AnimationUtils.loadAnimation(this, R.anim.translate);
		translateout = AnimationUtils.loadAnimation(this, R.anim.translateout);
		collotrolerlayout = (RelativeLayout) findViewById(R.id.collotrolerlayout);
		collotrolerlayout.setOnClickListener(this);
		car_list = (XRecyclerView) findViewById(R.id.car_list);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(manager);
		car_list.setLoadingListener(this);
		// With selecttype 20, a row pick returns the CarModel under the key model with RESULT_OK
		// and closes this screen.
		if (selecttype == 20) {
			adapter = new NewCarAlreadySellAdapter(this, selecttype,
					new NewCarAlreadySellAdapter.callback() {
						@Override
						public void setresult(CarModel carmodel) {
							Intent intent = new Intent();// 创建Intent对象
							Bundle b = new Bundle();// 创建包裹对象
							b.putSerializable("model", carmodel);
							intent.putExtras(b);
							setResult(RESULT_OK, intent);
							NewAlreadySellCarActivity.this.finish();
						}
					});
		} else {
			adapter = new NewCarAlreadySellAdapter(this);
		}
		adapter.register(this);// 注册车辆状态的改变
		car_list.setAdapter(adapter);
		car_list.setItemAnimator(new DefaultItemAnimator());
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		commonLoadingView = new CommonLoadingView(this, loadinglayout,
				R.anim.frame, "加载中,请稍候");
		// 获取车型总数据
		paixu_choose_layout = (RelativeLayout) findViewById(R.id.paixu_choose_layout);
		// Each panel view is bound to its container, and this activity is registered as its
		// listener.
		carpaixuview.init(paixu_choose_layout, this);
		carpaixuview.regiestListener(this);// 关注监听
		txt_car_paixu = (TextView) findViewById(R.id.filter_buy_car_type);
		downarrow1 = (ImageView) findViewById(R.id.downarrow1_1);
		txt_car_paixu.setOnClickListener(this);
		// 获取车辆品牌所有数据
		brand_choose_layout = (RelativeLayout) findViewById(R.id.brand_choose_layout);
		carbrandview.init(brand_choose_layout, this);
		carbrandview.regiestListener(this);// 关注监听
		// The view with id filter_buy_car_price holds the brand label. In the same way, the ids
		// used below for price and age belong to other filters than their names suggest, and
		// onClick follows this same pairing.
		txt_car_brand = (TextView) findViewById(R.id.filter_buy_car_price);
		downarrow2 = (ImageView) findViewById(R.id.downarrow2_1);
		txt_car_brand.setOnClickListener(this);
		// 获取到车辆的所有的价格数据
		price_choose_layout = (RelativeLayout) findViewById(R.id.price_choose_layout);
		carpriceview.init(price_choose_layout, this);
		carpriceview.regiestListener(this);
		txt_car_price = (TextView) findViewById(R.id.filter_buy_car_age);
		downarrow3 = (ImageView) findViewById(R.id.downarrow3_1);
		txt_car_price.setOnClickListener(this);
		// 获取车龄
		carage_choose_layout = (RelativeLayout) findViewById(R.id.carage_choose_layout);
		carageview.init(carage_choose_layout, this);
		carageview.regiestListener(this);// 关注监听
		txt_car_age = (TextView) findViewById(R.id.filter_buy_car_address);
		downarrow4 = (ImageView) findViewById(R.id.downarrow4_1);
		txt_car_age.setOnClickListener(this);
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setOnClickListener(this);
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		//输入vin码
		vinmashuru = (RelativeLayout) findViewById(R.id.vinmashuru);
		mengbanvinma = (RelativeLayout) vinmashuru.findViewById(R.id.mengbanvinma);
		vinmashuru11 = (EditText) vinmashuru.findViewById(R.id.vinmashuru11);
		genghuanlayout = (RelativeLayout) vinmashuru.findViewById(R.id.genghuanlayout);
		quxiaolayout1 = (RelativeLayout) vinmashuru.findViewById(R.id.quxiaolayout1);

		keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
		// The custom keyboard is hidden whenever the VIN field loses focus.
		vinmashuru11.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View c, boolean hasButtomFocus) {
				if (!vinmashuru11.hasFocus()) {
					keyboardView.setVisibility(View.INVISIBLE);
				}

			}
		});
		// The system keyboard is kept hidden, and setShowSoftInputOnFocus(false) is called through
		// reflection so that focusing the field does not bring it up; if the call fails, the error
		// is only printed.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		try {
			Method method = vinmashuru11.getClass().getMethod(
					"setShowSoftInputOnFocus", boolean.class);
			method.setAccessible(true);
			method.invoke(vinmashuru11, false);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each touch shows the custom keyboard for the VIN field. Returning false lets the field
		// still handle the touch for focus and cursor placement.
		vinmashuru11.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				new KeyboardUtil(NewAlreadySellCarActivity.this, BaseActivity.context, vinmashuru11)
						.showKeyboard();
				return false;
			}
		});
		// Tapping the mask, like tapping cancel below, clears the typed VIN and hides both the
		// panel and the keyboard.
		mengbanvinma.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vinmashuru11.setText("");
				keyboardView.setVisibility(View.GONE);
				vinmashuru.setVisibility(View.GONE);
			}
		});
		// Submits the typed VIN; an empty field only shows a toast.
		genghuanlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String vinma = vinmashuru11.getText().toString();
				if (TextUtils.isEmpty(vinma)) {
					Toast.makeText(context, "请先输入VIN码", Toast.LENGTH_SHORT).show();
					return;
				}
				toservier(vinma);

			}
		});
		quxiaolayout1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vinmashuru11.setText("");
				keyboardView.setVisibility(View.GONE);
				vinmashuru.setVisibility(View.GONE);

			}
		});

		getdata();
	}
	/**
	 * Row position of the car whose VIN panel is open, taken from bianji. While it is -1, a
	 * successful link leaves every row unmarked.
	 */
	private int bianjiposition = -1;//在集合中已经售卖的位置
	/**
	 * Sends the VIN together with tuijianid, the car id set by bianji, and reacts to the state in
	 * the reply. state is read with toString, which for Gson gives 0 for a JSON number but keeps
	 * the quotes for a JSON string, so only numeric states match. UI work is posted to handler so
	 * that it runs on the main thread.
	 */
	private void toservier(String vinma) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("vin", "" + vinma);
		params.put("id", tuijianid);
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(context,
				SystemConstant.HTTP_SERVICE_URL + "mobile/fourstocar.json",
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}
					@Override
					public void executeFailure(String msg) {
					}
					@Override
					public void execute(String v) {
						JsonObject obj = JsonUtil.jsonToGoogleJsonObject(v);
						if (obj != null && obj.has("state")) {
							String state = obj.get("state").toString();
							// State 0 marks the row at bianjiposition as linked through
							// setvinportmodify.
							if (state.equals("0")) {//修改\关联成功
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "关联成功", Toast.LENGTH_SHORT).show();
										if (bianjiposition != -1) {
											adapter.setvinportmodify(bianjiposition);
										}
									}
								});
							} else if (state.equals("1")) {//关联其他
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "该vin码已经关联其他车辆", Toast.LENGTH_SHORT).show();
									}
								});
							} else if (state.equals("2")) {//没有查询记录,去查询
								// State 2 opens another screen through ActivityJumpUtil with an
								// empty bundle.
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "该vin码没有成功的4s查询记录", Toast.LENGTH_SHORT).show();
										Bundle bundle = new Bundle();
										CommonJumpParams jumpParams = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[127]);
										jumpParams.setBundle(bundle);
										ActivityJumpUtil.commonJump(jumpParams);
									}
								});
							}

						}
					}
				});
	}

	/**
	 * Builds the list request from the filter fields and appends the returned page to the adapter.
	 * Callers that change a filter reset currPage and clear the adapter first, so the result
	 * replaces the list. Without a network it calls setNetwork and returns without ending the
	 * loading view or the refresh indicators.
	 */
	public void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		if (!isNetworkAvailable()) {
			setNetwork();
			return;
		}
		// Values still at their defaults mean no filter and are left out of the request: bigType
		// 0, empty title, beginPrice "0", endPrice "1000000", beginTime "1990", endTime "2020".
		// The age handler sets endTime to "2016" or earlier, which differs from "2020" and so is
		// sent once an age other than 全部 is chosen.
		if (bigType != 0) {
			params.put("bigType", String.valueOf(bigType));
		}
		if (!title.equals("")) {
			params.put("title", String.valueOf(title));
		}
		if (beginPrice != null && !beginPrice.equals("0")) {
			params.put("beginPrice", String.valueOf(beginPrice));
		}
		if (endPrice != null && !endPrice.equals("1000000")) {
			params.put("endPrice", String.valueOf(endPrice));
		}
		if (beginTime != null && !beginTime.equals("1990")) {
			params.put("beginTime", String.valueOf(beginTime));
		}
		if (endTime != null && !endTime.equals("2020")) {
			params.put("endTime", String.valueOf(endTime));
		}
		params.put("currPage", String.valueOf(currPage));
		// Each request asks for up to 25 cars.
		params.put("pageSize", "25");
		params.put("sale", String.valueOf(1));// 1已售
		params.put("from", "app");
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(
				context,
				SystemConstant.HTTP_SERVICE_URL
						+ "mobile/publishCarList.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
						// Success and failure both end the loading view and the refresh and
						// load-more indicators; execute handles the reply body on its own.
						hideRefresh();
					}

					@Override
					public void executeFailure(String msg) {
						hideRefresh();
					}

					@Override
					public void execute(String v) {
						if (!TextUtils.isEmpty(v)) {
							JsonObject obj = JsonUtil.jsonToGoogleJsonObject(v);
							if (obj != null) {
								if (obj.has("page")) {
									String pageinfo = obj.get("page")
											.toString();
									page = (Paging) JsonUtil.jsonToBean(
											pageinfo, Paging.class);
									// The next request asks for the page the server names as next,
									// not currPage + 1. Load-more then compares the page received
									// with the last page.
									currPage = page.getNextpage();
								}
								if (obj.has("carList")) {
									String pageinfo = obj.get("carList")
											.toString();
									final List<CarModel> carList = JsonUtil
											.jsonToList(
													pageinfo,
													new TypeToken<List<CarModel>>() {
													}.getType());
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// Both runnables are started from the same thread in
											// this order, so this empty-state check runs before
											// this page's cars are added and the adapter count
											// covers earlier pages only. nodata shows only when
											// both are empty.
											if (carList != null
													&& carList.size() <= 0
													&& adapter != null
													&& adapter.getItemCount() <= 0) {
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
											// On refresh the cars are passed last to first through
											// addCar with 1; otherwise they are appended in server
											// order.
											if (isrefresh) {
												for (int i = carList.size() - 1; i >= 0; i--) {
													CarModel carModel = carList
															.get(i);
													adapter.addCar(
															carModel,
															1);
												}
											} else {
												for (int i = 0; i < carList
														.size(); i++) {
													CarModel carModel = carList
															.get(i);
													adapter.addCar(carModel);
												}
											}
										}
									});
								}
							}
						}
					}
				});
	}

	/**
	 * Removes the loading views, ends the pull and footer indicators and redraws the adapter, all
	 * on the main thread; called on success and on failure alike.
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
	 * Each filter label toggles its panel. Opening one hides the other three and clears their
	 * flags, so at most one panel is open. Closing a panel plays translateout and sets it GONE,
	 * while panels hidden as a side effect become INVISIBLE without animation.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.collotrolerlayout:
			Intent intent = new Intent();
			intent.setClass(this, NewCarGuanJiaActivity.class);
			startActivity(intent);
			break;
		case R.id.filter_buy_car_type:// 车型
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
		case R.id.filter_buy_car_price:// 品牌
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
		case R.id.filter_buy_car_age:// 价格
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
		case R.id.filter_buy_car_address:// 车龄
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
		// From the empty state, opens the publish screen and closes this one.
		case R.id.goxiaochaishi:
			Intent intent1 = new Intent();
			intent1.setClass(this, NewFabuCarActivity.class);
			startActivity(intent1);
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Visibility is set before the animation starts so that the slide-in is drawn; the same holds
	 * for the three show methods below.
	 */
	public void showcarage() {
		carage_choose_layout.setVisibility(View.VISIBLE);
		carage_choose_layout.startAnimation(translate);
	}

	public void showpricebrand() {
		price_choose_layout.setVisibility(View.VISIBLE);
		price_choose_layout.startAnimation(translate);
	}

	public void showbrandlayout() {
		// The brand panel also calls getCarSerial each time it opens.
		carbrandview.getCarSerial();
		brand_choose_layout.setVisibility(View.VISIBLE);
		brand_choose_layout.startAnimation(translate);
	}

	public void showpaixulayout() {
		paixu_choose_layout.setVisibility(View.VISIBLE);
		paixu_choose_layout.startAnimation(translate);
	}

	/**
	 * Goes back to page 1 after a 100 ms delay. isrefresh makes the response take the reverse,
	 * two-argument addCar path; the adapter is not cleared here.
	 */
	@Override
	public void onRecyclerRefresh() {// 刷新
		isrefresh = true;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				getdata();
			}
		}, 100);
	}

	/**
	 * Fetches again only while the last page received comes before the last page, for example page
	 * 2 of 3 but not page 3 of 3. With no paging info yet it just ends the footer indicator.
	 * currPage already holds the next page from the previous response.
	 */
	@Override
	public void onRecyclerLoadMore() {// 加载更多
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (page == null) {
					hideRefresh();
				}
				isrefresh = false;
				if (page != null && page.getCurrpage() < page.getLastpage()) {
					getdata();
				} else {
					hideRefresh();
				}
			}
		}, 100);
	}

	/**
	 * These callbacks only forward the choice to handler as a message, so the filter logic runs in
	 * handleMessage on the main thread.
	 */
	@Override
	public void doItempaixu(String price) {
		Message msg = handler.obtainMessage(REFRESH_PAIXU, price);
		handler.sendMessage(msg);
	}

	@Override
	public void doItemprice(String price) {
		Message msg = handler.obtainMessage(REFRESH_PRICE, price);
		handler.sendMessage(msg);
	}

	@Override
	public void doItemcarage(String carage) {
		Message msg = handler.obtainMessage(REFRESH_AGE, carage);
		handler.sendMessage(msg);
	}

	@Override
	public void doItembrand_first(CarSerial carSerial, int id,
			List<CarSerial> lists) {
		// arg1 and arg2 are set to 1, but handleMessage does not read them; the id and the list
		// are dropped.
		Message msg = handler.obtainMessage(REFRESH_BRANDFRIST, 1, 1, carSerial);
		handler.sendMessage(msg);
	}

	@Override
	public void doItemallbrand() {
		handler.sendEmptyMessage(REFRESH_BRANDALL);
	}

	/**
	 * The remaining callbacks of the implemented listener interfaces have empty bodies, so this
	 * screen ignores them.
	 */
	@Override
	public void doItembrand_finish(String title, String serialid, String url) {
	}

	@Override
	public void doItembrand_first(CarSerial province) {
	}

	@Override
	public void doItemcityWeizhang(WeizhangProvince province, WeizhangCity city) {
	}

	@Override
	public void doItembrand_last(String title, String serialid, String imgurl,
			int isnessal) {
	}

	@Override
	public void doItembrand_Second(String title) {
	}

	@Override
	public void doItemcity(SystemParam city) {
	}

	@Override
	public void doItemcity2(SystemParam province, SystemParam city) {
	}

	@Override
	public void dpItembrand(String brand) {
	}

	@Override
	public void dpItembrand(String serialId, String imgurl) {
	}

	/**
	 * Car id for the VIN request, set from the first part of the text bianji receives.
	 */
	private String tuijianid = "";

	/**
	 * Handles a row action: typeid picks the action, and cartype carries its data as text,
	 * comma-separated for types 2 and 3.
	 */
	@Override
	public void bianji(int typeid, String cartype) {
		if (typeid == 1) {//删除提示
			DialogHelper.Confirm(this, R.string.dialog_tips,
					R.string.deletecar, R.string.dialog_ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							delCar(cartype);
						}
					}, R.string.dialog_cancle, null);
		} else if (typeid == 2) {//输入Vin码
			// Type 2 text is id,vin,position. For example, 12,abc,4 sets tuijianid to 12, fills
			// the field with ABC and sets bianjiposition to 4, then shows the panel and keyboard.
			// Without a third part, bianjiposition keeps its earlier value, and a non-number there
			// is ignored.
			String[] split = cartype.split(",");
			if (split != null) {
				tuijianid = split[0];
				keyboardView.setVisibility(View.VISIBLE);
				vinmashuru.setVisibility(View.VISIBLE);
				if (split.length >= 2)
					if (!TextUtils.isEmpty(split[1]))
						vinmashuru11.setText(split[1].toUpperCase());
				if (split.length >= 3)
					if (!TextUtils.isEmpty(split[2])) {
						try {
							bianjiposition = Integer.parseInt(split[2]);
						} catch (Exception e) {
						}
					}

			}
		} else if (typeid == 3) {//关联和取消关联
			// Type 3 text is flag,position: 1,5 marks row 5 as unlinked, and any other flag, such
			// as 0,5, marks it as linked.
			final String[] tempreg = cartype.split(",");
			if (tempreg != null) {
				if (tempreg[0].equals("1")) {//取消关联
					if (tempreg.length >= 2)
						if (!TextUtils.isEmpty(tempreg[1])) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									adapter.setvinportadd(Integer.parseInt(tempreg[1]), false);
								}
							});
						}
				} else {//关联
					if (tempreg.length >= 2)
						if (!TextUtils.isEmpty(tempreg[1])) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									adapter.setvinportadd(Integer.parseInt(tempreg[1]), true);
								}
							});
						}
				}
			}

		} else if (typeid == 4) {//跳转发布页
			// Type 4 opens the publish screen for this car id with yishou set to true and closes
			// this one.
			Intent intent = new Intent(context, NewFabuCarActivity.class);
			intent.putExtra("carid", cartype);
			intent.putExtra("yishou", true);
			startActivity(intent);
			finish();
		}
	}

	private RelativeLayout mengbanvinma, vinmashuru, quxiaolayout1, genghuanlayout;
	private EditText vinmashuru11;
	KeyboardView keyboardView;


	/**
	 * Deletes the car by id on the server and, when the reply reports success, removes it from the
	 * adapter. message is compared with the quoted text because Gson's toString of a JSON string
	 * keeps the quotes. Any other message, quotes included, appears in the failure toast, and a
	 * reply without a message shows nothing.
	 */
	private void delCar(final String carid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ids", carid);
		params.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL
				+ "mobile/delBatch.json", params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}
					@Override
					public void executeFailure(String msg) {
					}
					@Override
					public void execute(String v) {
						JsonObject obj = JsonUtil.jsonToGoogleJsonObject(v);
						if (obj != null && obj.has("message")) {
							final String pageinfo = obj.get("message")
									.toString();
							if (pageinfo.equals("\"success\"")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "删除成功",
												Toast.LENGTH_SHORT).show();
										adapter.removecar(carid);
									}
								});
							} else {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context,
												"操作失败" + pageinfo,
												Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}
				}, false);
	}

	/**
	 * 非接口必要部分，用以处理检索数据
	 */
	public void getdatabypaixu(String text) {
		// 关闭 only hides the other three panels. The type panel was already hidden in
		// handleMessage, and no request is made.
		if (text.equals("关闭")) {
			isshowbrand = false;
			brand_choose_layout.setVisibility(View.INVISIBLE);
			isshowprice = false;
			price_choose_layout.setVisibility(View.INVISIBLE);
			isshowcarage = false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
			return;
		}
		// Each named type maps to a bigType from 1 to 10 and becomes the label. 不限 and any unknown
		// text give 0, which resets the label to 车型 with its arrow and leaves bigType out of the
		// request.
		if (text.equals("不限")) {
			bigType = 0;
		} else if (text.equals("轿车")) {
			bigType = 1;
			txt_car_paixu.setText("轿车");
		} else if (text.equals("客车")) {
			bigType = 2;
			txt_car_paixu.setText("客车");
		} else if (text.equals("货车")) {
			bigType = 3;
			txt_car_paixu.setText("货车");
		} else if (text.equals("皮卡")) {
			bigType = 4;
			txt_car_paixu.setText("皮卡");
		} else if (text.equals("摩托车")) {
			bigType = 5;
			txt_car_paixu.setText("摩托车");
		} else if (text.equals("工程车")) {
			bigType = 6;
			txt_car_paixu.setText("工程车");
		} else if (text.equals("SUV越野车")) {
			bigType = 7;
			txt_car_paixu.setText("SUV越野车");
		} else if (text.equals("跑车")) {
			bigType = 8;
			txt_car_paixu.setText("跑车");
		} else if (text.equals("商务车")) {
			bigType = 9;
			txt_car_paixu.setText("商务车");
		} else if (text.equals("面包车")) {
			bigType = 10;
			txt_car_paixu.setText("面包车");
		} else {
			bigType = 0;
		}
		if (bigType == 0) {
			txt_car_paixu.setText("车型");
			downarrow1.setVisibility(View.VISIBLE);
		} else {
			downarrow1.setVisibility(View.GONE);
		}
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		currPage = 1;
		adapter.clearAll();
		getdata();
	}

	/**
	 * These callbacks from the implemented listener interfaces have empty bodies, so this screen
	 * ignores them.
	 */
	@Override
	public void addone(String choose) {

	}

	@Override
	public void canceldelete(String catid) {

	}

	@Override
	public void deleteone(String catid) {

	}

	@Override
	public void deletesellcar(SellCarModel model) {

	}

	@Override
	public void adduser(String vercode, User user) {

	}

	@Override
	public void deleteuser(String phoneNum, User user) {

	}
}
