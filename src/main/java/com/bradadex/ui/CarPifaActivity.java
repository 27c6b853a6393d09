/*
 * Shows a paged, filterable list of cars loaded from the server with flag pf, and lets the user
 * select cars in batch and send update, tuijian, delete, deal, VIN and timed requests for them, or
 * share a profile link to social platforms. onCreate builds every view in initview and then fires
 * getdata, gethxinfo and getupdateinfo. Their callbacks fill shared fields such as page, carIds,
 * stationsList, myUserInfo, user1, companyvip and updateModellist, which later click handlers
 * read. Filter choices arrive through the ChooseListener callbacks and are posted as messages to
 * MyHandler, which resets currPage to 1, clears the adapter and reloads. Row actions come back
 * through bianji with an action code, and tuijianid carries the chosen id or comma-joined ids from
 * there to the request that uses them.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarSellAdapter;
import com.bradadex.fragment.dialogfragment.CarGengxinDialogfragment;
import com.bradadex.fragment.dialogfragment.CarTuijianDialogfragment;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.SellCarListener;
import com.bradadex.listener.TuiJianListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSerial;
import com.bradadex.model.MyGivingPackage;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.Paging;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.StationModel;
import com.bradadex.model.UpdateModel;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.KeyboardUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;
import com.bradadex.view.XRecyclerView.LoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批发车源列表Activity
 */
public class CarPifaActivity extends BaseActivity implements
		LoadingListener, SellCarListener,  ChooseListener, OnClickListener, TuiJianListener {
	/** 与 SellCarActivity 的回调相同 */
	public interface OnSellCarCallback extends SellCarActivity.OnSellCarCallback {}
	private RelativeLayout fanhuilayout;
	private XRecyclerView car_list;
	private NewCarSellAdapter adapter;
	private LinearLayout loadinglayout;
	/**
	 * Shared by getdata, MyAdapter and the station popups. Because it is static it can outlive an
	 * instance, so onCreate replaces it with an empty list before getdata runs, and getdata only
	 * fills it while it is empty.
	 */
	public static List<StationModel> stationsList = new ArrayList<StationModel>();
	// 是否已经提示
	public static boolean isalreadyshow = false;
	private RelativeLayout yikoujiahuiyuan;
	private RelativeLayout huabibuzulayout;
	private RelativeLayout tuijian_popwindow;
	// 显示推荐的站点
	private RelativeLayout mengbanlayout;
	private TextView zhandianvalue;
	private ListView zhandianlistview;
	private TextView huabizhi;
	private TextView queding;
	private TextView tuijianquxiao;
	private RelativeLayout nodata;
	private RelativeLayout goxiaochaishi;
	private TextView biaotititle;
	Animation translate = null;
	Animation translateout = null;
	private RelativeLayout fenxianglayout, gengxinlayout,mengdiansharelayout;

	private RelativeLayout rl_share;
	private TextView totalcar;
	/**
	 * Ids of all cars in the current query, rebuilt from the server's carids field whenever page 1
	 * is loaded. bianji code 8 adds or removes single ids, and its size is what the selection
	 * counters show.
	 */
	private ArrayList<String> carIds = new ArrayList<String>();
	private TextView tv_share;

	private RelativeLayout piliangguanlilayout, bottomlayout,
			dingshicaozuolayout;
	private TextView righttext;
	private RelativeLayout collotrolerlayout;

	// 分享内容
	private String fenxiangmiaosu = "";
	private LinearLayout newshare_common;
	private RelativeLayout weibolayout, qqkongjianlayout, weixinhaoyoulayout,
			pyquanlayout, weixinzhaopianlayout, duotulayout;

	private Button quanbuxuandingbutton;
	private RelativeLayout quanbuxuandinglayout;
	private TextView choosenum;

	/**
	 * True after a pull-to-refresh, so getdata inserts the new rows at their index instead of
	 * appending them. Load-more sets it back to false.
	 */
	private boolean isrefresh = false;
	/**
	 * Page number to request next. getdata overwrites it with the server's next page after each
	 * load, and every filter change or refresh resets it to 1.
	 */
	private int currPage = 1;
	private Paging page = null;
	/**
	 * Car id, or comma-joined ids, that the next request acts on. It is set by the batch buttons
	 * and by bianji, and read by toservier, delCar, chengjiao, refreshCar, recommendCar and
	 * recommendCarLongTime.
	 */
	private String tuijianid = "";
	private RelativeLayout chooselayout;
	private RelativeLayout piliangbottom;
	private RelativeLayout piliangtuijianlayout, pilianggengxinlayout,
			piliangshanchulayout;
	private RelativeLayout huabicanclelayout;
	private RelativeLayout huabiquerenlayout;
	private RelativeLayout huiyuangolayout;
	private RelativeLayout huiyuancanclelayout;
	private RelativeLayout huiyuanumengban;
	private RelativeLayout dingshibottom;
	private TextView dingshichoosenum;
	private RelativeLayout dingshigengxinlayout;
	private RelativeLayout dingshituijianlayout;
	private RelativeLayout quxiaodingshilayout;
	private RelativeLayout gengxinpopup_window;
	private RelativeLayout gengxinmengban;
	private TextView gengxinhuabivalue;
	private TextView gengxinqueding;
	private TextView gengxinquxiao;
	private RelativeLayout chengjiao_popwindow;
	private RelativeLayout chengjiaomengban;
	private EditText chengjiaojiagevalue;
	private TextView chengjiaoqueding;
	private TextView chengjiaoquxiao;
	private RelativeLayout vinmashuru;
	private RelativeLayout mengbanvinma;
	private EditText vinmashuru11;
	private RelativeLayout genghuanlayout;
	private RelativeLayout quxiaolayout1;
	private RelativeLayout share_close;
	private TextView tv_neirong;

	CommonLoadingView commonLoadingView;

	// 排序、品牌、价格、车龄
	private TextView txt_car_paixu, txt_car_brand, txt_car_price, txt_car_age;
	private ImageView downarrow1, downarrow2, downarrow3, downarrow4;
	CarChexingView carpaixuview = new CarChexingView();
	// 是否已打开品相选择框
	protected boolean isshowpaixu = false;
	/**
	 * Message codes for MyHandler. The four picker codes and REFRESH_BRANDFRIST only need to be
	 * distinct from each other.
	 */
	private final int REFRESH_PAIXU = 222222;
	RelativeLayout paixu_choose_layout,brand_choose_layout,price_choose_layout,carage_choose_layout;
	CarBrandView1 carbrandview = new CarBrandView1();
	protected boolean isshowbrand = false;
	private final int REFRESH_BRANDALL = 777777;
	CarPriceView1 carpriceview = new CarPriceView1();
	protected boolean isshowprice = false;
	private final int REFRESH_PRICE = 333333;
	CarAgeView1 carageview = new CarAgeView1();
	protected boolean isshowcarage = false;
	private final int REFRESH_AGE = 444444;

	// 当前的车型
	int bigType = 0;
	// 用来查询排序后的数据
	String title = "";
	/**
	 * Defaults that mean no filter. getdata leaves endPrice out while it is 1000000, beginTime
	 * while it is 1990 and endTime while it is 2020. It always sends beginPrice, as 0 by default.
	 */
	String beginPrice = "0";
	String endPrice = "1000000";
	String beginTime = "1990";
	String endTime = "2020";
	MyAdapter myadapter;
	MyHandler handler = new MyHandler();
	private boolean isinit = false;
	String touxiangpic = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";

	MyUserInfo myUserInfo;
	/**
	 * Number of cars currently selected. It is set by select-all and by bianji codes 7 and 8, and
	 * reset to 0 after a delete. Every batch and timed button refuses to act while it is 0, and
	 * the cost texts multiply by it.
	 */
	private int tempchoosenum = 0;
	// 站点临时变量
	private int tempnum = 0;

	Animation translaterightin = null;
	Animation translaterightout = null;
	private boolean isQuanxuan = false;
	/**
	 * Cost handed over by the station popup through tuijian or tuijianlongtime, or computed by
	 * setnotice. For a single car, recommendCar divides it by 10 to get the number of packages it
	 * needs.
	 */
	private int cost = 2;
	private double totalmoney = 0;
	private String title1 = "";
	private String companyvip = "";

	ArrayList<UpdateModel> updateModellist = new ArrayList<UpdateModel>();
	private boolean update = false;
	private String currstate = "";

	// 键盘
	KeyboardView keyboardView;

	/**
	 * Filled by getTiYanBao on every onResume. The update and tuijian dialogs compare these counts
	 * with the selection to decide how much of the charge the packages cover.
	 */
	private int gengxinpackagecount = 0;
	private int tuijianpackagecount = 0;
	private static final String ACTION = "TUIJIANCHENGGONG";
	/**
	 * Adapter row passed in with bianji code 5. toservier marks that row as linked only when the
	 * value is no longer -1.
	 */
	private int bianjiposition = -1;
	User user1 = new User();
	private final int REFRESH_BRANDFRIST = 555555;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsellcarlayout);
		BradaDexApplication.add(this);
		initview();
		// Reset before getdata because getdata appends stations only when the static list is
		// empty.
		stationsList = new ArrayList<StationModel>();
		// The three requests do not depend on each other; each callback writes its own fields.
		getdata();
		gethxinfo();
		getupdateinfo();
	}

	/**
	 * Applies a filter choice on the main thread. Each case hides the open picker, stores the new
	 * filter fields and normally reloads from page 1 after clearing the adapter. A brand message
	 * without a CarSerial, or a price label that cannot be split, ends without a reload.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_PAIXU:
				String paixu = (String) msg.obj;
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);
				// getdatabypaixu does its own reload, except for the label '关闭'.
				getdatabypaixu(paixu);
				break;
			case REFRESH_BRANDALL:
				// 所有车型
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				txt_car_brand.setText("品牌");
				// An empty title drops the title parameter from getdata, so the list covers every
				// brand again.
				title = "";
				downarrow2.setVisibility(View.VISIBLE);
				if (loadinglayout != null) {
					commonLoadingView.show();
				}
				currPage = 1;
				adapter.clearAll();
				getdata();
				break;
				case REFRESH_BRANDFRIST:
					// 二级品牌选择
					isshowbrand = false;
					brand_choose_layout.setVisibility(View.INVISIBLE);

					CarSerial carserial = (CarSerial) msg.obj;
					if (carserial != null) {
						// The series title becomes both the tab label and the title filter that
						// getdata sends.
						txt_car_brand.setText(carserial.getTitle());
						title = carserial.getTitle();
						downarrow2.setVisibility(View.INVISIBLE);
						if (loadinglayout != null) {
							commonLoadingView.show();
						}
						currPage = 1;
						adapter.clearAll();
						getdata();
					}
					break;
			case REFRESH_PRICE:
				String price = (String) msg.obj;
				// Fixed labels map straight to a begin and end value. Other labels are parsed by
				// suffix: '30万以上' gives 30 with no upper limit, '8万以下' gives 0 to 8, and '8-12万'
				// is split on the dash into 8 and 12.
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
					}else if(price.endsWith("万以上")){
						String a=price.replaceAll("万以上", "");
						beginPrice = a;
						endPrice="1000000";
					}
					else if(price.endsWith("万以下")){
						String a=price.replaceAll("万以下", "");
						beginPrice = "0";
						endPrice=a;
					}else if(price.endsWith("万")){
						String a=price.replaceAll("万", "");
						String[] ss=a.split("-");
						// A label that ends in 万 but has no dash, such as '8万', leaves the switch
						// here. The filter fields and the tab label stay as they were and nothing
						// reloads.
						if(ss.length<2)
							break;
						beginPrice=ss[0];
						endPrice=ss[1];
					}
					txt_car_price.setText(price);
					// With a range chosen the arrow is hidden. '不限' brings it back above.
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
				String age = (String) msg.obj;
				if (age.equals("全部")) {
					txt_car_age.setText("车龄");
					downarrow4.setVisibility(View.VISIBLE);
				} else {
					// A label ending in 年年 loses one trailing character for display, so '1-3年年'
					// shows as '1-3年'.
					if (age.endsWith("年年")) {
						age = age.substring(0, age.length() - 1);
					}
					txt_car_age.setText(age);
					downarrow4.setVisibility(View.GONE);
				}
				// Read again from the message so that the mapping below sees the full label, not
				// the shortened display text.
				age = (String) msg.obj;
				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);
				if (age.equals("全部")) {
					beginTime = "1990";
					endTime = "2020";
				} else {
					if (age.equals("1年内")) {
						beginTime = "2015";
						endTime = "2016";
					} else if (age.equals("2年内")) {
						beginTime = "2014";
						endTime = "2016";
					} else if (age.equals("3年内")) {
						beginTime = "2013";
						endTime = "2016";
					} else if (age.equals("4年内")) {
						beginTime = "2012";
						endTime = "2016";
					} else if (age.equals("5年内")) {
						beginTime = "2011";
						endTime = "2016";
					} else if (age.equals("1-3年")) {
						beginTime = "2013";
						endTime = "2015";
					} else if (age.equals("3-5年")) {
						beginTime = "2011";
						endTime = "2013";
					} else if (age.equals("5-8年")) {
						beginTime = "2008";
						endTime = "2011";
					} else if (age.equals("8-10年")) {
						beginTime = "2006";
						endTime = "2008";
					} else if (age.equals("10年以上")) {
						beginTime = "1990";
						endTime = "2006";
					} else if (age.endsWith("年年")) {
						String s=age.substring(0, age.length()-2);	
						try{
							String[] tempyear=s.split("-");
					        beginTime=""+(2016-Integer.parseInt(tempyear[1]));
					        endTime=""+(2016-Integer.parseInt(tempyear[0]));
						}catch(Exception e){
							
						}
					} else {
						// Any other label gets 1990 to 2016. Since 2016 differs from the default
						// 2020, endTime is sent to the server.
						beginTime = "1990";
						endTime = "2016";
					}
				}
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
	protected void onPause() {
		super.onPause();
		// Paired with the call in onResume, so the analytics session spans the time the screen is
		// in front.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the package counts are fetched again each time the screen comes
		// back.
		getTiYanBao();
		MobclickAgent.onResume(this);
	}
	/**
	 * Reads the user's package list. A package whose packageStyle is "0" sets gengxinpackagecount,
	 * and any other style sets tuijianpackagecount, so if one style appears twice the last entry
	 * wins. Any parse error is caught and leaves both counts unchanged.
	 */
	private void getTiYanBao() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(CarPifaActivity.activity, "http://www.usedcars.example//mobile/getMyGivingPackage.json",
				params, CustomerHttpClient.HttpMethod.GET, new HttpResultCallback() {
					
					@Override
					public void execute(String result) {
						try{
							if(!TextUtils.isEmpty(result)){
								JsonObject jsonobject = JsonUtil
										.jsonToGoogleJsonObject(result);
								if (jsonobject.has("packagelist")) {
									String give = jsonobject.get("packagelist").toString();
									List<MyGivingPackage> myGivingPackages = (List<MyGivingPackage>) JsonUtil.jsonToList(give, new TypeToken<List<MyGivingPackage>>(){}.getType());
									for (MyGivingPackage myGivingPackage : myGivingPackages) {
										// 更新包
										if (myGivingPackage.getPackageStyle().equals("0")) {
											gengxinpackagecount = Integer.parseInt(""+myGivingPackage.getCount());
										} else {
											//推荐包
											tuijianpackagecount = Integer.parseInt(""+myGivingPackage.getCount());
										}
									}
								}
							}
						}catch(Exception e){
							
						}
						
					}
					
					@Override
					public void executeSuccess() {
						
						
					}
					
					@Override
					public void executeFailure(String fail) {
						
					}
				});
		
	}

	/**
	 * Looks up every view and wires its listener. This runs before getdata and the other requests
	 * because their callbacks write into these views.
	 */
	private void initview() {
		biaotititle = (TextView) findViewById(R.id.biaotititle);
		biaotititle.setText("批发车源");

		// When started with update true, getupdateinfo opens the update manager popup once, after
		// its data has loaded.
		update = getIntent().getBooleanExtra("update", false);


		rl_share = (RelativeLayout) findViewById(R.id.rl_share_car);
		rl_share.setOnClickListener(this);
		tv_share = (TextView) findViewById(R.id.tv_share);
		try {
			String carCount = getIntent().getStringExtra("onsalecount");
			if (TextUtils.isEmpty(carCount)) {
				carCount = "0";
			}
			String carinfo = "分享" + carCount + "辆车";
			SpannableString spannableString = new SpannableString(carinfo);
			// Colours only the number. With carCount '12' the text is '分享12辆车' and the span covers
			// indexes 2 to 4, the digits after the two-character prefix. A missing extra shows 0.
			spannableString.setSpan(new ForegroundColorSpan(
					Color.parseColor("#FF6600")), 2, carCount.length() + 2,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			tv_share.setText(spannableString);
		} catch (Exception e) {
		}
		duotulayout = (RelativeLayout) findViewById(R.id.duotulayout);
		duotulayout.setOnClickListener(this);
		gengxinlayout = (RelativeLayout) findViewById(R.id.gengxinlayout);
		mengdiansharelayout = (RelativeLayout) findViewById(R.id.mengdiansharelayout);
		mengdiansharelayout.setOnClickListener(this);
		fenxiangmiaosu = getIntent().getStringExtra("fenxiangmiaosu");
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		translate = AnimationUtils.loadAnimation(this, R.anim.translate);
		translateout = AnimationUtils.loadAnimation(this, R.anim.translateout);
		translaterightin = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_from_right);
		translaterightout = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_to_right);

		righttext = (TextView) findViewById(R.id.righttext);
		collotrolerlayout = (RelativeLayout) findViewById(R.id.collotrolerlayout);
		collotrolerlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The right-hand text doubles as a mode flag. '取消批量' means batch mode is on, so a
				// tap leaves it; any other text makes the tap open NewDefineControlActivity.
				if (righttext.getText().toString().equals("取消批量")) {
					adapter.setpiliang(false);
					piliangbottom.setVisibility(View.GONE);
					piliangbottom.startAnimation(translaterightout);
					// The default bottom bar comes back 800 ms later, after the slide-out has had
					// time to play.
					handler.postDelayed(new Runnable() {
						public void run() {
							bottomlayout.setVisibility(View.VISIBLE);
						}
					}, 800);
					righttext.setText("定时管理");
				}

				else {
					Intent intent = new Intent();
					intent.setClass(CarPifaActivity.this,
							NewDefineControlActivity.class);
					startActivity(intent);
				}
			}
		});
		huabibuzulayout = (RelativeLayout) findViewById(R.id.huabibuzulayout);
		huabicanclelayout = (RelativeLayout) huabibuzulayout
				.findViewById(R.id.huabicanclelayout);
		huabiquerenlayout = (RelativeLayout) huabibuzulayout
				.findViewById(R.id.huabiquerenlayout);
		huabiquerenlayout.setOnClickListener(this);
		huabicanclelayout.setOnClickListener(this);

		yikoujiahuiyuan = (RelativeLayout) findViewById(R.id.yikoujiahuiyuan);
		huiyuangolayout = (RelativeLayout) yikoujiahuiyuan
				.findViewById(R.id.huiyuangolayout);
		huiyuancanclelayout = (RelativeLayout) yikoujiahuiyuan
				.findViewById(R.id.huiyuancanclelayout);
		huiyuanumengban = (RelativeLayout) yikoujiahuiyuan
				.findViewById(R.id.huiyuanumengban);
		tv_neirong = (TextView) yikoujiahuiyuan
				.findViewById(R.id.tv_neirong);
		tv_neirong.setText("发布一口价车辆需开通VIP个人会员，是否立即开通?");
		huiyuangolayout.setOnClickListener(this);
		huiyuancanclelayout.setOnClickListener(this);
		huiyuanumengban.setOnClickListener(this);

		car_list = (XRecyclerView) findViewById(R.id.car_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(layoutManager);
		car_list.setLoadingListener(this);
		adapter = new NewCarSellAdapter(this, "1");
		adapter.register(this);
		car_list.setAdapter(adapter);
		car_list.setItemAnimator(new DefaultItemAnimator());
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		commonLoadingView = new CommonLoadingView(this, loadinglayout,
				R.anim.frame, "加载中,请稍候");
		



		tuijian_popwindow = (RelativeLayout) findViewById(R.id.tuijian_popwindow);
		mengbanlayout = (RelativeLayout) tuijian_popwindow
				.findViewById(R.id.mengbanlayout);
		// The empty listener makes the mask clickable, so it takes the taps instead of letting
		// them reach the list underneath.
		mengbanlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		zhandianvalue = (TextView) tuijian_popwindow
				.findViewById(R.id.zhandianvalue);
		zhandianlistview = (ListView) tuijian_popwindow
				.findViewById(R.id.zhandianlistview);
		huabizhi = (TextView) tuijian_popwindow.findViewById(R.id.huabizhi);
		queding = (TextView) tuijian_popwindow.findViewById(R.id.quding);
		// Joins the ids of the ticked stations with commas and then trims the last comma; ticks on
		// rows 0 and 2 give 'id0,id2'. It then calls recommendCar for the current tuijianid. Both
		// branches make the same call.
		queding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String tempstations = "";
				for (int i = 0; i < stationsList.size(); i++) {
					if (myadapter.isSelected.get(i)) {
						tempstations += stationsList.get(i).getId() + ",";
					}
				}
				if (tempstations.endsWith(",")) {
					tempstations = tempstations.substring(0,
							tempstations.length() - 1);
				}
				if (tempchoosenum != 0) {
					try {
						recommendCar(tuijianid, tempstations);
					} catch (Exception e) {

					}
				} else {
					recommendCar(tuijianid, tempstations);
				}
			}
		});

		tuijianquxiao = (TextView) tuijian_popwindow
				.findViewById(R.id.tuijianquxiao);
		tuijianquxiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the ticks means the next opening of this popup starts with nothing
				// selected.
				if (myadapter != null) {
					myadapter.clear();
				}
				tuijian_popwindow.setVisibility(View.GONE);
			}
		});
		

		// 点击更新提示
		gengxinpopup_window = (RelativeLayout) findViewById(R.id.gengxinpopup_window);
		gengxinmengban = (RelativeLayout) gengxinpopup_window
				.findViewById(R.id.gengxinmengban);
		gengxinmengban.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		gengxinhuabivalue = (TextView) gengxinpopup_window
				.findViewById(R.id.gengxinhuabivalue);
		gengxinqueding = (TextView) gengxinpopup_window
				.findViewById(R.id.gengxinqueding);
		gengxinquxiao = (TextView) gengxinpopup_window
				.findViewById(R.id.gengxinquxiao);
		gengxinquxiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gengxinpopup_window.setVisibility(View.GONE);
			}
		});
		// 成交弹窗
		chengjiao_popwindow = (RelativeLayout) findViewById(R.id.chengjiao_popwindow);
		chengjiaomengban = (RelativeLayout) chengjiao_popwindow
				.findViewById(R.id.chengjiaomengban);
		chengjiaomengban.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		chengjiaojiagevalue = (EditText) chengjiao_popwindow
				.findViewById(R.id.chengjiaojiagevalue);
		chengjiaoqueding = (TextView) chengjiao_popwindow
				.findViewById(R.id.chengjiaoqueding);
		chengjiaoqueding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty price only shows a toast. Any other text goes unchanged as money for
				// car tuijianid.
				String chengjiaoprice = chengjiaojiagevalue.getText()
						.toString();
				if (TextUtils.isEmpty(chengjiaoprice)) {
					Toast.makeText(context, "请先输入成交价格", Toast.LENGTH_SHORT)
							.show();
				} else {
					chengjiao(chengjiaoprice);
				}
			}
		});
		chengjiaoquxiao = (TextView) chengjiao_popwindow
				.findViewById(R.id.chengjiaoquxiao);
		chengjiaoquxiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				chengjiao_popwindow.setVisibility(View.GONE);
			}
		});

		// 输入VIN码
		vinmashuru = (RelativeLayout) findViewById(R.id.vinmashuru);
		mengbanvinma = (RelativeLayout) vinmashuru
				.findViewById(R.id.mengbanvinma);
		vinmashuru11 = (EditText) vinmashuru.findViewById(R.id.vinmashuru11);
		genghuanlayout = (RelativeLayout) vinmashuru
				.findViewById(R.id.genghuanlayout);
		quxiaolayout1 = (RelativeLayout) vinmashuru
				.findViewById(R.id.quxiaolayout1);

		keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
		// Hides the custom keyboard as soon as the VIN field loses focus.
		vinmashuru11.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!vinmashuru11.hasFocus()) {
					keyboardView.setVisibility(View.INVISIBLE);
				}
			}
		});

		// Keeps the system keyboard hidden and calls setShowSoftInputOnFocus(false) through
		// reflection, so taps on the VIN field bring up only the custom KeyboardView. If the call
		// fails, the exception is printed and the field keeps its default behaviour.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		try {
			Class<? extends EditText> cls = vinmashuru11.getClass();
			Method setShowSoftInputOnFocus;
			setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
					boolean.class);
			setShowSoftInputOnFocus.setAccessible(true);
			setShowSoftInputOnFocus.invoke(vinmashuru11, false);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		vinmashuru11.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A new KeyboardUtil is made on every touch. Returning false lets the EditText
				// still handle the touch and take focus.
				KeyboardUtil keyboardUtil = new KeyboardUtil(
						CarPifaActivity.this, context, vinmashuru11);
				keyboardUtil.showKeyboard();				
				return false;
			}
		});
		// Tapping the mask works like cancel: it empties the field and hides both the keyboard and
		// the panel.
		mengbanvinma.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vinmashuru11.setText("");
				keyboardView.setVisibility(View.GONE);
				vinmashuru.setVisibility(View.GONE);
			}
		});
		genghuanlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String vintemp = vinmashuru11.getText().toString();
				if (TextUtils.isEmpty(vintemp)) {
					Toast.makeText(context, "请先输入VIN码", Toast.LENGTH_SHORT)
							.show();
				} else {
					// The VIN is linked to car tuijianid, which bianji code 5 set when it opened
					// this panel.
					toservier(vintemp);
				}
			}
		});

		quxiaolayout1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vinmashuru11.setText("");
				keyboardView.setVisibility(View.GONE);
				vinmashuru.setVisibility(View.GONE);
			}
		});
		// 排序
		paixu_choose_layout = (RelativeLayout) findViewById(R.id.paixu_choose_layout);
		carpaixuview.init(paixu_choose_layout, this);
		carpaixuview.regiestListener(this);
		txt_car_paixu = (TextView) findViewById(R.id.filter_buy_car_type);
		downarrow1 = (ImageView) findViewById(R.id.downarrow1_1);
		// Closes the other three pickers first, then toggles this one. isshowpaixu records whether
		// it is open, so the next tap closes it with the slide-out animation. The brand, price and
		// age tabs below follow the same pattern with their own flags.
		txt_car_paixu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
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
			}
		});
		// 品牌
		brand_choose_layout = (RelativeLayout) findViewById(R.id.brand_choose_layout);
		carbrandview.init(brand_choose_layout, this);
		carbrandview.regiestListener(this);
		txt_car_brand = (TextView) findViewById(R.id.filter_buy_car_price);
		downarrow2 = (ImageView) findViewById(R.id.downarrow2_1);
		// Opening the brand panel also has carbrandview load its series, through showbrandlayout.
		txt_car_brand.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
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
			}
		});
		// 价格
		price_choose_layout = (RelativeLayout) findViewById(R.id.price_choose_layout);
		carpriceview.init(price_choose_layout, this);
		carpriceview.regiestListener(this);
		txt_car_price = (TextView) findViewById(R.id.filter_buy_car_age);
		downarrow3 = (ImageView) findViewById(R.id.downarrow3_1);
		txt_car_price.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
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
			}
		});
		// 车龄
		carage_choose_layout = (RelativeLayout) findViewById(R.id.carage_choose_layout);
		carageview.init(carage_choose_layout, this);
		carageview.regiestListener(this);
		txt_car_age = (TextView) findViewById(R.id.filter_buy_car_address);
		downarrow4 = (ImageView) findViewById(R.id.downarrow4_1);
		txt_car_age.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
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
			}
		});
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		goxiaochaishi = (RelativeLayout) nodata
				.findViewById(R.id.goxiaochaishi);
		// Opens the publishing screen and closes this one, so going back does not return to the
		// empty list.
		goxiaochaishi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(CarPifaActivity.this, NewFabuCarActivity.class);
				startActivity(i);
				finish();
			}
		});

		// The loading view stays up until hideRefresh or getupdateinfo removes it.
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		totalcar = (TextView) findViewById(R.id.totalcar);
		fenxianglayout = (RelativeLayout) findViewById(R.id.fenxianglayout);
		piliangguanlilayout = (RelativeLayout) findViewById(R.id.piliangguanlilayout);
		dingshicaozuolayout = (RelativeLayout) findViewById(R.id.dingshicaozuolayout);
		bottomlayout = (RelativeLayout) findViewById(R.id.bottomlayout);
		// Turns on selection in the adapter and shows the timed-actions bar in place of the
		// default one. The count label changes only when some cars are already selected.
		dingshicaozuolayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				adapter.setpiliang(true);
				if(tempchoosenum!=0){
					dingshichoosenum.setText("已选"+tempchoosenum + "辆");
				}
				dingshibottom.setVisibility(View.VISIBLE);
				dingshibottom.startAnimation(translaterightin);
				bottomlayout.setVisibility(View.GONE);

			}
		});
		// Batch mode sets the right text to '取消批量', which collotrolerlayout's listener checks in
		// order to leave the mode.
		piliangguanlilayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				adapter.setpiliang(true);
				piliangbottom.setVisibility(View.VISIBLE);
				piliangbottom.startAnimation(translaterightin);
				bottomlayout.setVisibility(View.GONE);
				righttext.setText("取消批量");
			}
		});

		fenxianglayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// companyvip comes from getupdateinfo. The value "1" opens UpdateManagerPopWindow
				// with title1; anything else opens UpdateManagerNormalPopWindow with currstate.
				// Dismissing either popup calls getupdateinfo again to reload the list.
				if(!TextUtils.isEmpty(companyvip)&&companyvip.equals("1")){
					UpdateManagerPopWindow vipChargePopWindow = new UpdateManagerPopWindow(
							CarPifaActivity.this, updateModellist,title1);
					vipChargePopWindow.setOnDismissListener(new OnDismissListener() {
						
						@Override
						public void onDismiss() {
							getupdateinfo();
							
						}
					});
					vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
					vipChargePopWindow
							.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					vipChargePopWindow.setFocusable(true);
					vipChargePopWindow.showAtLocation(
							(View) findViewById(R.id.sellcarlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
							0);
				}
				else{
					UpdateManagerNormalPopWindow vipChargePopWindow = new UpdateManagerNormalPopWindow(CarPifaActivity.this,updateModellist,currstate,"");
					vipChargePopWindow.setOnDismissListener(new OnDismissListener() {
						
						@Override
						public void onDismiss() {
							getupdateinfo();
							
						}
					});
					vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
					vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					vipChargePopWindow.setFocusable(true);
					vipChargePopWindow.showAtLocation(
							(View) findViewById(R.id.sellcarlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
							0);
				}
			}
		});

		// 分享的布局
		newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
		weixinhaoyoulayout = (RelativeLayout) newshare_common
				.findViewById(R.id.weixinhaoyoulayout);
		// Shares a web page link to the user's profile to a WeChat friend, using the user's photo
		// or a default image. Without myUserInfo it shows '分享失败' and returns before sharing. Any
		// exception is caught and dropped.
		weixinhaoyoulayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Platform plat = ShareSDK.getPlatform(context,
							Wechat.NAME);
					Wechat.ShareParams sp = new Wechat.ShareParams();
					String photo = user1.getPhoto();
					if (photo == null || photo.equals("")) {
						photo = "http://img.usedcars.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
					}
					if(myUserInfo!=null){
						String company = myUserInfo
								.getCompanyName();
						sp.title = company + " " + user1.getName()
								+ "的最新车源";
					}
					else
						sp.title = user1.getName()
						+ "的最新车源";

					sp.text = user1.getName() + "的最新车源";
					sp.shareType = Platform.SHARE_WEBPAGE;
					sp.imageUrl = photo;
					if (myUserInfo == null) {
						Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
						return;
					}
					// The link is the share base, then 'profile/' and the user id, then the mobile
					// number as actMobile.
					sp.url = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/" + myUserInfo.getId()
							+ "?actMobile=" + BradaDexApplication.appmobile;
					plat.share(sp);
				} catch (Exception e) {

				}
			}
		});
		pyquanlayout = (RelativeLayout) newshare_common
				.findViewById(R.id.pyquanlayout);
		// Same link and title for WeChat Moments. No text field is set, and the same myUserInfo
		// check stops it before sharing.
		pyquanlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String photo = user1.getPhoto();
					if (photo == null || photo.equals("")) {
						photo = "http://img.usedcars.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
					}
					Platform plat1 = ShareSDK
							.getPlatform(context,
									WechatMoments.NAME);
					WechatMoments.ShareParams sp1 = new WechatMoments.ShareParams();
					if(myUserInfo!=null){
						String company = myUserInfo
								.getCompanyName();
						sp1.title = company + " " + user1.getName()
								+ "的最新车源";
					}
					else
						sp1.title = user1.getName()
						+ "的最新车源";

					sp1.shareType = Platform.SHARE_WEBPAGE;
					sp1.imageUrl = photo;
					if (myUserInfo == null) {
						Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
						return;
					}
					sp1.url = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/" + myUserInfo.getId()
							+ "?actMobile=" + BradaDexApplication.appmobile;
					plat1.share(sp1);
				} catch (Exception e) {

				}
			}
		});
		weibolayout = (RelativeLayout) newshare_common
				.findViewById(R.id.weibolayout);
		// Weibo receives plain text: the title, two spaces, then the profile link. The listener
		// posts each result to the UI thread before showing a toast. Errors without a Throwable
		// and cancels show nothing.
		weibolayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Toast.makeText(context, "分享中请稍后。。。", Toast.LENGTH_LONG)
							.show();
					Platform.ShareParams spweibo = new Platform.ShareParams();
					if (myUserInfo == null) {
						Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
						return;
					}
					String imageUrl = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/" + myUserInfo.getId()
							+ "?actMobile=" + BradaDexApplication.appmobile;
					String title = "";
					if(myUserInfo!=null){
						String company = myUserInfo
								.getCompanyName();
						title = company + " " + user1.getName()
								+ "的最新车源";
					}
					else
						title = user1.getName()
						+ "的最新车源";
					spweibo.setText(title + "  " + imageUrl);
					Platform weibo = ShareSDK
							.getPlatform( SinaWeibo.NAME);
					weibo.setPlatformActionListener(new PlatformActionListener() {

						@Override
						public void onError(Platform arg0, int arg1,
								Throwable arg2) {
							if (arg2 != null) {
								// 弹出土丝显示发表失败
								runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(context, "分享失败",
												Toast.LENGTH_SHORT).show();
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									public void run() {
									}
								});
							}
						}

						@Override
						public void onComplete(Platform arg0, int arg1,
								HashMap<String, Object> arg2) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(context, "分享成功",
											Toast.LENGTH_LONG).show();
								}
							});
						}

						@Override
						public void onCancel(Platform arg0, int arg1) {
						}
					});
					weibo.share(spweibo);
				} catch (Exception e) {

				}
			}
		});
		weixinzhaopianlayout = (RelativeLayout) newshare_common
				.findViewById(R.id.weixinzhaopianlayout);
		weixinzhaopianlayout.setVisibility(View.VISIBLE);
		// This entry does not share directly. It opens NewChooseCarActivity with the description
		// taken from the start intent.
		weixinzhaopianlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(CarPifaActivity.this, NewChooseCarActivity.class);
				i.putExtra("fenxiangmiaosu", fenxiangmiaosu);
				startActivity(i);
			}
		});
		qqkongjianlayout = (RelativeLayout) newshare_common
				.findViewById(R.id.qqkongjianlayout);
		// Builds QZone params with the fixed title, the profile link as both title link and site
		// link, the company and name text, and the photo or a default image. The platform is
		// looked up by the name 'QZone'.
		qqkongjianlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Platform.ShareParams spqq = new Platform.ShareParams();
					if (myUserInfo == null) {
						Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
						return;
					}
					String qqurl = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/" + myUserInfo.getId()
							+ "?actMobile=" + BradaDexApplication.appmobile;
					spqq.setTitle("示例车源网");
					spqq.setTitleUrl(qqurl); // 标题的超链接
					if(myUserInfo!=null){
						String company = myUserInfo
								.getCompanyName();
						spqq.setText(company + " " + user1.getName()
								+ "的最新车源");
					}
					else
						spqq.setText(user1.getName()
						+ "的最新车源");
					String photo = user1.getPhoto();
					if (photo == null || photo.equals("")) {
						photo = "http://img.usedcars.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
					}
					spqq.setImageUrl(photo);
					spqq.setComment("我对此分享内容的评论");
					if(myUserInfo!=null){
						String company = myUserInfo
								.getCompanyName();
						spqq.setSite(company + " " + user1.getName()
								+ "的最新车源");
					}
					else
						spqq.setSite(user1.getName() + "的最新车源");
					
					spqq.setSiteUrl(qqurl);

					Platform qzone = ShareSDK
							.getPlatform(context, "QZone");
					qzone.share(spqq);
				} catch (Exception e) {

				}
			}
		});
		share_close = (RelativeLayout) newshare_common
				.findViewById(R.id.share_close);
		share_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				newshare_common.setVisibility(View.GONE);
			}
		});
		piliangbottom = (RelativeLayout) findViewById(R.id.piliangbottom);
		chooselayout = (RelativeLayout) findViewById(R.id.chooselayout);
		choosenum = (TextView) piliangbottom.findViewById(R.id.choosenum);
		quanbuxuandinglayout = (RelativeLayout) piliangbottom
				.findViewById(R.id.quanbuxuandinglayout);
		quanbuxuandingbutton = (Button) piliangbottom
				.findViewById(R.id.quanbuxuandingbutton);
		pilianggengxinlayout = (RelativeLayout) piliangbottom
				.findViewById(R.id.pilianggengxinlayout);
		piliangtuijianlayout = (RelativeLayout) piliangbottom
				.findViewById(R.id.piliangtuijianlayout);
		piliangshanchulayout = (RelativeLayout) piliangbottom
				.findViewById(R.id.piliangshanchulayout);
		// Select-all takes its count from page.getTotal(), so a page must have been loaded by
		// getdata before this button is used. The label shows carIds.size(), the ids from page 1's
		// carids, while tempchoosenum holds the server total.
		quanbuxuandinglayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isQuanxuan) {
					isQuanxuan = isQuanxuan ? false : true;
					tempchoosenum=page.getTotal();
					adapter.chooseall(tempchoosenum);
					choosenum.setText("选中" + carIds.size() + "辆");
					quanbuxuandingbutton.setText("取消全选");
				} else {
					isQuanxuan = isQuanxuan ? false : true;
					adapter.notchooseall();
					tempchoosenum = 0;
					choosenum.setText("总共" + carIds.size() + "辆");
					quanbuxuandingbutton.setText("点击全选");
				}
			}
		});
		pilianggengxinlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Cost rule: without update packages each car costs 2. If the packages cover the
				// whole selection the cost is 0; otherwise they cover part of it. For example, 5
				// cars and 3 packages give the text '3个更新包,4个华币' and a cost of (5-3)*2 = 4.
				if (tempchoosenum == 0) {
					Toast.makeText(CarPifaActivity.this, "请先选择车辆", Toast.LENGTH_SHORT).show();
				} else {
					String info="";			
					if(gengxinpackagecount<=0){
						 info = "此次更新将消费" + tempchoosenum * 2
								+ "个华币";
					    gengxinhuabivalue.setText(info);
					    cost=tempchoosenum*2;
					}else if(gengxinpackagecount>=tempchoosenum){
						info = "此次更新将消耗" + tempchoosenum
								+ "个更新包";
						gengxinhuabivalue.setText(info);
						cost=0;
					}else{
						info = "此次更新将消耗" +gengxinpackagecount
								+ "个更新包,"+(tempchoosenum-gengxinpackagecount)*2+"个华币";
						gengxinhuabivalue.setText(info);
						cost=(tempchoosenum-gengxinpackagecount)*2;
					}

					// With select-all on, the ids come from carIds, which includes cars not yet
					// loaded into the list. Otherwise only rows ticked among the adapter's loaded
					// models are used.
					tuijianid = "";
					if (isQuanxuan) {
						for (int i = 0; i < carIds.size(); i++) {
							tuijianid += carIds.get(i) + ",";
						}
					} else {
						for (int i = 0; i < adapter.mModels.size(); i++) {
							if (adapter.mModels.get(i).isIschoose()) {
								tuijianid += adapter.mModels.get(i).getId()
										+ ",";
							}
						}
					}
					try {
						// Drops the trailing comma, so 'a,b,' becomes 'a,b'. The id string is
						// rebuilt from scratch on each tap.
						if (tuijianid.length() > 1) {
							tuijianid = tuijianid.substring(0, tuijianid.length() - 1);
						}

					} catch (Exception e) {

					}
					// The current time of day, for example 09:30, goes into the daily-update line
					// of the dialog. That line prices every car at 2, whatever packages are held.
					Date date = new Date();
					SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
					String time = dateFormat.format(date);
					String info1 = "每天" + time + "自动更新,每次更新消耗" + tempchoosenum
							* 2 + "华币";
					final CarGengxinDialogfragment dialogfragment = new CarGengxinDialogfragment(
							info, info1);
					dialogfragment
							.setOnSureListener(new CarGengxinDialogfragment.onSureListener() {
								@Override
								public void onSure(boolean ischeck) {
									dialogfragment.dismiss();
									// ischeck is the state of the dialog's option and decides
									// whether refreshCar adds flag 1.
									refreshCar(tuijianid,ischeck);
								}
							});
					dialogfragment.show(getSupportFragmentManager(),
							"CarGengxinDialogfragment");
				}
			}
		});
		piliangtuijianlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tempchoosenum == 0) {
					Toast.makeText(context, "请先选择车辆", Toast.LENGTH_SHORT).show();
				} else {
					tuijianid = "";
					if (isQuanxuan) {
						for (int i = 0; i < carIds.size(); i++) {
							tuijianid += carIds.get(i) + ",";
						}
					} else {
						for (int i = 0; i < adapter.mModels.size(); i++) {
							if (adapter.mModels.get(i).isIschoose()) {
								tuijianid += adapter.mModels.get(i).getId()
										+ ",";
							}
						}
					}
					try {
						if (tuijianid.length() > 1) {
							tuijianid = tuijianid.substring(0,
									tuijianid.length() - 1);
						}

					} catch (Exception e) {

					}
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// The station popup gets the user's area name and the selection count.
							// Its choice comes back through tuijian or tuijianlongtime, which read
							// the tuijianid built above.
							String adressName = myUserInfo != null ? myUserInfo
									.getAreaName() : "";
							TuijianPopWindow vipChargePopWindow = new TuijianPopWindow(
									adressName, CarPifaActivity.this,
									stationsList, CarPifaActivity.this,
									tempchoosenum);
							vipChargePopWindow
									.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
							vipChargePopWindow
									.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
							vipChargePopWindow.setFocusable(true);
							vipChargePopWindow.showAtLocation(
									(View) findViewById(R.id.sellcarlayout),
									Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						}
					});

				}
			}
		});
		piliangshanchulayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tempchoosenum == 0) {
					Toast.makeText(context, "请先选择车辆", Toast.LENGTH_SHORT).show();
				} else {
					tuijianid = "";
					if (isQuanxuan) {
						for (int i = 0; i < carIds.size(); i++) {
							tuijianid += carIds.get(i) + ",";
						}
					} else {
						for (int i = 0; i < adapter.mModels.size(); i++) {
							if (adapter.mModels.get(i).isIschoose()) {
								tuijianid += adapter.mModels.get(i).getId()
										+ ",";
							}
						}
					}
					try {
						if (tuijianid.length() > 1) {
							tuijianid = tuijianid.substring(0,
									tuijianid.length() - 1);
						}

					} catch (Exception e) {
						
					}
					// Asks for confirmation first. delCar removes the rows for tuijianid and
					// resets the counters once the server reports success.
					DialogHelper
							.Confirm(
									CarPifaActivity.this,
									R.string.dialog_tips,
									R.string.deletecar,
									R.string.dialog_ok,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											delCar(tuijianid);
										}
									}, R.string.dialog_cancle, null);
				}
			}
		});
		// 定时功能图标
		dingshibottom = (RelativeLayout) findViewById(R.id.dingshibottom);
		dingshichoosenum = (TextView) dingshibottom
				.findViewById(R.id.dingshichoosenum);
		dingshigengxinlayout = (RelativeLayout) dingshibottom
				.findViewById(R.id.dingshigengxinlayout);
		dingshituijianlayout = (RelativeLayout) dingshibottom
				.findViewById(R.id.dingshituijianlayout);
		quxiaodingshilayout = (RelativeLayout) dingshibottom
				.findViewById(R.id.quxiaodingshilayout);

		dingshigengxinlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(tempchoosenum==0){
					Toast.makeText(context, "请先选择车辆", Toast.LENGTH_SHORT).show();
					return;
				}
				// Unlike the batch bar, this handler always takes ids from the loaded rows that
				// are ticked, never from carIds. It passes them with the count to
				// NewDefineSaveActivity as type 1; the next handler does the same with type 2.
				String tuijianidtemp = "";
				for (int i = 0; i < adapter.mModels.size(); i++) {
					if (adapter.mModels.get(i).isIschoose()) {
						tuijianidtemp += adapter.mModels.get(i).getId()+ ",";
					}
				}
				try {
					// Here a length above 0 is enough to trim the trailing comma.
					if (tuijianidtemp.length() > 0) {
						tuijianidtemp = tuijianidtemp.substring(0,tuijianidtemp.length() - 1);
					}

				} catch (Exception e) {

				}
				Intent i = new Intent();
				i.putExtra("type", 1);
				i.putExtra("tempchoosenum", tempchoosenum);
				i.putExtra("tuijianid", tuijianidtemp);
				i.setClass(CarPifaActivity.this,
						NewDefineSaveActivity.class);
				startActivity(i);
			}
		});
		dingshituijianlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(tempchoosenum==0){
					Toast.makeText(context, "请先选择车辆", Toast.LENGTH_SHORT).show();
					return;
				}
				String tuijianidtemp = "";
				for (int i = 0; i < adapter.mModels.size(); i++) {
					if (adapter.mModels.get(i).isIschoose()) {
						tuijianidtemp += adapter.mModels.get(i).getId()+ ",";
					}
				}
				try {
					if (tuijianidtemp.length() > 0) {
						tuijianidtemp = tuijianidtemp.substring(0,tuijianidtemp.length() - 1);
					}

				} catch (Exception e) {

				}
				Intent i = new Intent();
				i.putExtra("tempchoosenum", tempchoosenum);
				i.putExtra("tuijianid", tuijianidtemp);
				i.putExtra("type", 2);
				i.setClass(CarPifaActivity.this,
						NewDefineSaveActivity.class);
				startActivity(i);
			}
		});
		quxiaodingshilayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turns selection off, slides the timed bar out, and brings the default bar back
				// after 800 ms.
				adapter.setpiliang(false);
				dingshibottom.setVisibility(View.GONE);
				dingshibottom.startAnimation(translaterightout);
				handler.postDelayed(new Runnable() {
					public void run() {
						bottomlayout.setVisibility(View.VISIBLE);
					}
				}, 800);
			}
		});
	}

	/**
	 * Each show helper makes its panel visible before starting the slide-in, so the animation
	 * plays on a view that is drawn.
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
		carbrandview.getCarSerial();
		brand_choose_layout.setVisibility(View.VISIBLE);
		brand_choose_layout.startAnimation(translate);
	}

	public void showpaixulayout() {
		paixu_choose_layout.setVisibility(View.VISIBLE);
		paixu_choose_layout.startAnimation(translate);
	}

	/**
	 * Links a VIN to car tuijianid. State 0 marks row bianjiposition as linked, 1 reports that the
	 * VIN belongs to another car, and 2 opens NewPagesOneActivity with the VIN and car id. state
	 * is compared through JsonElement.toString, so only unquoted numbers match these cases.
	 */
	private void toservier(final String vin) {
		Map<String, String> params = new HashMap<String, String>();// 组织好参数
		params.put("vin", "" + vin);
		params.put("id", tuijianid);
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(
				context,
				"http://www.usedcars.example/mobile/fourstocar.json",
				params, CustomerHttpClient.HttpMethod.GET,
				new HttpResultCallback() {

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("state")) {
							String state = jsonobject.get("state").toString();
							if (state.equals("0")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "关联成功",
												Toast.LENGTH_SHORT).show();
										if (bianjiposition != -1) {
											adapter.setvinportmodify(bianjiposition);											
										}
									}
								});
							} else if (state.equals("1")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "该vin码已经关联其他车辆",
												Toast.LENGTH_SHORT).show();
									}
								});
							} else if (state.equals("2")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context,
												"该vin码没有成功的4s查询记录",
												Toast.LENGTH_SHORT).show();
										// 跳转到报告界面
										Intent i = new Intent();
										i.setClass(CarPifaActivity.this,
												NewPagesOneActivity.class);
										i.putExtra("selectposition", 0);
										i.putExtra("vin", vin);
										i.putExtra("carId", ""+tuijianid);
										startActivity(i);
									}
								});
							}
						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}
				});
	}

	/**
	 * Deletes the cars in BodyID, which may be comma-joined. message is compared as its JSON text,
	 * which includes the quotes, hence the escaped "success". On success the rows for tuijianid
	 * are removed and both counters reset; any other message is shown raw. A body without message
	 * gives no feedback.
	 */
	private void delCar(final String BodyID) {
		Map<String, String> params = new HashMap<String, String>();// 组织好参数
		params.put("ids", BodyID);
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(
				this,
				"http://www.usedcars.example/mobile/delBatch.json",
				params, CustomerHttpClient.HttpMethod.GET,
				new HttpResultCallback() {

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {
							final String pageinfo = jsonobject.get("message")
									.toString();
							if (pageinfo.equals("\"success\"")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "删除成功",
												Toast.LENGTH_SHORT).show();
										adapter.removecar(tuijianid);
										tempchoosenum = 0;
										choosenum.setText("未选中车辆");
										dingshichoosenum.setText("未选中车辆");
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

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}
				}, false);
	}

	/**
	 * Records a deal at the given price for car tuijianid. On success the row is removed and the
	 * popup closed; otherwise the server message is shown.
	 */
	private void chengjiao(final String chengjiaoprice) {
		Map<String, String> params = new HashMap<String, String>();// 组织好参数
		params.put("id", tuijianid);
		params.put("money", chengjiaoprice);
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(this,
				"http://www.usedcars.example/mobile/deal.json", params,
				CustomerHttpClient.HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {
							final String pageinfo = jsonobject.get("message")
									.toString();
							if (pageinfo.equals("\"success\"")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "操作成功",
												Toast.LENGTH_SHORT).show();
										adapter.removecar(tuijianid);
										chengjiao_popwindow
												.setVisibility(View.GONE);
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

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {

					}
				}, false);
	}

	/**
	 * Sends the update for the ids in carid. ischeck adds flag 1, and the statistics call runs
	 * before the request. Any message other than success opens a dialog with the recharge amount
	 * from the response; its confirm button opens NewCashPayActivity with orderId, type 10 when
	 * ischeck and 8 otherwise.
	 */
	private void refreshCar(String carid,final boolean ischeck) {
		BaseActivity.census(210);
		Map<String, String> params = new HashMap<String, String>();
		params.put("ids", carid);
		params.put("appmobile", BradaDexApplication.appmobile);
		if(ischeck)
			params.put("flag", "1");
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(CarPifaActivity.this,
				"http://www.usedcars.example/mobile/updateCarsNew.json",
				params, HttpMethod.GET, new HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}

					@Override
					public void execute(String response) {
						final JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {
							if (jsonobject.get("message").toString()
									.equals("\"success\"")) {
								handler.post(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(context, "更新成功",
												Toast.LENGTH_SHORT).show();
										gengxinpopup_window
												.setVisibility(View.GONE);
									}
								});
							} else {
								handler.post(new Runnable() {
									@Override
									public void run() {
										// Quotes are stripped because the values come from
										// JsonElement.toString. A missing field becomes the text
										// 'null'.
										final String recharge = ("" + jsonobject.get("recharge")).replaceAll("\"", "");
										AlertDialog dialog = new AlertDialog.Builder(CarPifaActivity.this,5).setTitle("提示")
														.setMessage("您的华币余额不足，需要充" + recharge
																+ "华币")
														.setNegativeButton(
																"取消",
																new DialogInterface.OnClickListener() {
																	@Override
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		dialog.dismiss();
																	}
																})
														.setPositiveButton(
																"确定",
																new DialogInterface.OnClickListener() {
																	@Override
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		String orderid = ""+jsonobject.get("orderId");
																		orderid = orderid.replaceAll("\"", "");
																		Intent intent =new Intent(BaseActivity.activity,NewCashPayActivity.class);
																		intent.putExtra("cost", recharge);
																		intent.putExtra("typeId", orderid);
																		intent.putExtra("huabi", "0");
																		intent.putExtra("childType", "updateCars");
																		if(ischeck)
																		intent.putExtra("type", "10");
																		else
																		intent.putExtra("type", "8");
																		intent.putExtra("losttargetname", "");
																		intent.putExtra("targetname", "");
																		startActivity(intent);

																	}
																}).create();
										dialog.show();
									
									}
								});
							}
						}
					}
				}, false);
	}

	/**
	 * Builds the confirmation text and sends the request only after the dialog is confirmed. For
	 * one car the count is this.cost/10: with cost 30 and 1 package the text reads 1 package plus
	 * (3-1)*10 = 20. For several cars the text states this.cost.
	 */
	private void recommendCar(final String carid, final String stations) {
		String info="";
		String cost="";
		String info2="";
		String[] s=carid.split(",");
		if(s.length==1){
            int count=this.cost/10;
            if(tuijianpackagecount>=count){
            	info="本次推荐将消耗"+count+"个推荐包";
            }else{           
            	 info="本次推荐将消耗"+tuijianpackagecount+"个推荐包和"+(count-tuijianpackagecount)*10+"个华币";
              }
		}else{
           info="本次推荐车辆将消费"+this.cost+"华币";
		}
		// The figure in info2 is cars times 10 times stations; 2 cars and 3 stations give 60. An
		// empty station string still splits into one element and counts as one station.
		Integer integer=s.length*10*stations.split(",").length;
		cost=""+integer;
		BaseActivity.census(211);
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		String time = dateFormat.format(date);
		 info2 = "建议使用长效推荐，每天" + time + "自动推荐到" + cost + "华币";
		final CarTuijianDialogfragment dialogfragment = new CarTuijianDialogfragment(
				info, info2);
		dialogfragment.setOnSureListener(new CarTuijianDialogfragment.onSureListener() {
			@Override
			public void onSure(final boolean ischeck) {
				dialogfragment.dismiss();
				Map<String, String> params = new HashMap<String, String>();
				// carIds holds the car ids and ids holds the station ids. flag 1 is added only
				// when the dialog's option was checked.
				params.put("carIds", carid);
				params.put("ids", stations);
				if(ischeck)
					params.put("flag", "1");
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("appmobile", BradaDexApplication.appmobile);
				CustomerHttpClient.addExtraParams(params);
				CustomerHttpClient.execute(
						CarPifaActivity.this,
						"http://www.usedcars.example/mobile/recommendNew.json",
						params, HttpMethod.POST, new HttpResultCallback() {

							@Override
							public void executeSuccess() {

							}

							@Override
							public void executeFailure(String message) {

							}

							@Override
							public void execute(String response) {
								final JsonObject jsonobject = JsonUtil
										.jsonToGoogleJsonObject(response);
								if (jsonobject != null
										&& jsonobject.has("message")) {
									if (jsonobject.get("message").toString()
											.equals("\"success\"")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// Each id in a comma list is marked one by one, and
												// the whole carid string is then passed once more.
												// For a single id that last call is the only one.
												if(carid.contains(",")){
													String[] ids= carid.split(",");
													for(int i=0;i<ids.length;i++){
														adapter.setYituijian(ids[i]);														
													}													
												}
												adapter.setYituijian(carid);												
											}
										});										
										handler.post(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(BaseActivity.context,"推荐成功",Toast.LENGTH_SHORT).show();
												// Unticks every station so the popup starts empty
												// next time it opens.
												myadapter.clear();
												tuijian_popwindow
														.setVisibility(View.GONE);
											}
										});
									} else {
										
										
										handler.post(new Runnable() {
											@Override
											public void run() {
												final String recharge = ("" + jsonobject.get("recharge")).replaceAll("\"", "");
												AlertDialog dialog = new AlertDialog.Builder(CarPifaActivity.this,5).setTitle("提示")
																.setMessage("您的华币余额不足，需要充" + recharge
																		+ "华币")
																.setNegativeButton(
																		"取消",
																		new DialogInterface.OnClickListener() {
																			@Override
																			public void onClick(
																					DialogInterface dialog,
																					int which) {
																				dialog.dismiss();
																			}
																		})
																.setPositiveButton(
																		"确定",
																		new DialogInterface.OnClickListener() {
																			@Override
																			public void onClick(
																					DialogInterface dialog,
																					int which) {																				
																				String orderid = ""+jsonobject.get("orderId");
																				orderid = orderid.replaceAll("\"", "");
																				Intent intent =new Intent(BaseActivity.activity,NewCashPayActivity.class);
																				intent.putExtra("cost", recharge);
																				intent.putExtra("typeId", orderid);
																				intent.putExtra("huabi", "0");
																				intent.putExtra("childType", "recommend");
																				if(ischeck)
																				intent.putExtra("type", "11");
																				else
																				intent.putExtra("type", "9");
																				intent.putExtra("losttargetname", "");
																				intent.putExtra("targetname", "");
																				startActivity(intent);
																				
																				
																			}
																		}).create();
												dialog.show();
											
											}
										});
									}
								}
							}
						}, false);
			}
		});
		dialogfragment.show(getSupportFragmentManager(), "CarTuijianDialogfragment");
	}

	/**
	 * Requests page currPage, 25 rows at a time, with the current filters. Without a network it
	 * calls setNetwork and sends nothing. The callback rebuilds carIds on page 1, stores page and
	 * advances currPage, fills stationsList only while it is empty, and adds the carList rows on
	 * the UI thread.
	 */
	public void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			// Filters at their default value are left out: bigType 0, an empty title, endPrice
			// 1000000, beginTime 1990 and endTime 2020. beginPrice is always sent, as 0 by
			// default.
			if (bigType != 0)
				params.put("bigType", String.valueOf(bigType));
			if (!title.equals(""))
				params.put("title", String.valueOf(title));
			if (beginPrice != null && !beginPrice.equals("0"))
				params.put("beginPrice", String.valueOf(beginPrice));
			else
				params.put("beginPrice", String.valueOf(0));

			if (endPrice != null && !endPrice.equals("1000000"))
				params.put("endPrice", String.valueOf(endPrice));
			if (beginTime != null && !beginTime.equals("1990"))
				params.put("beginTime", String.valueOf(beginTime));
			if (endTime != null && !endTime.equals("2020"))
				params.put("endTime", String.valueOf(endTime));
			params.put("currPage", String.valueOf(currPage));
			params.put("from", "app");
			params.put("pageSize","25");
			params.put("flag", "pf");
			CustomerHttpClient.addExtraParams(params);
			CustomerHttpClient.execute(context, "http://www.usedcars.example/mobile/publishCarList.json", params,
					CustomerHttpClient.HttpMethod.GET,
					new HttpResultCallback() {
						@Override
						public void execute(String response) {
							if (!TextUtils.isEmpty(response)) {
								JsonObject jsonobject = JsonUtil
										.jsonToGoogleJsonObject(response);
								if (jsonobject != null) {

									if (jsonobject.has("carids")) {
										if (currPage == 1) {
											carIds.clear();
											// carids arrives as a JSON array. Text such as ["a",
											// "b"] loses its quotes and brackets and is split on
											// commas and trimmed, giving a and b. Text of length 2
											// or less, such as [], adds nothing.
											String carids = "" + jsonobject.get("carids");
											if (!TextUtils.isEmpty(carids)
													&& carids.length() > 2) {
												carids = carids.replaceAll("\"", "");
												String[] regtemp = carids.substring(1,carids.length() - 1).split(",");
												for (int i = 0; i < regtemp.length; i++) {
													carIds.add(regtemp[i].trim());
												}
											}
										}
									}
									if (jsonobject.has("page")) {
										String pageinfo = jsonobject
												.get("page").toString();
										page = (Paging) JsonUtil
												.jsonToBean(pageinfo,
														Paging.class);
										if (page != null) {
											// From here currPage points at the next page, which
											// onRecyclerLoadMore compares with getLastpage.
											currPage = page.getNextpage();
											handler.post(new Runnable() {
												@Override
												public void run() {
													totalcar.setText(""
															+ page.getTotal());
												}
											});
										}
									}
									// 推荐的站点
									if (jsonobject.has("stationsList")) {
										if (stationsList.size() == 0) {
											// Each element of stationsList is itself parsed as a
											// list of stations and added to the shared list.
											// MyAdapter is created only once stations exist,
											// because its constructor sizes isSelected from that
											// list.
											JsonArray stationsEle = jsonobject
													.get("stationsList")
													.getAsJsonArray();
											if (stationsEle != null) {
												for (int i = 0; i < stationsEle
														.size(); i++) {
													JsonElement obj = stationsEle
															.get(i);
													List<StationModel> list = (List<StationModel>) JsonUtil
															.jsonToList(
																	obj.toString(),
																	new TypeToken<List<StationModel>>() {
																	}.getType());
													for (int j = 0; j < list
															.size(); j++) {
														stationsList.add(list
																.get(j));
													}
												}
											}
											if (stationsList.size() > 0) {
												myadapter = new MyAdapter(
														context);
												zhandianlistview
														.setAdapter(myadapter);
											}
										}
									}
									if (jsonobject.has("carList")) {
										String carlist = jsonobject.get(
												"carList").toString();
										final List<CarModel> carList = (List<CarModel>) JsonUtil
												.jsonToList(
														carlist,
														new TypeToken<List<CarModel>>() {
														}.getType());
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// The empty view appears only when this page has no
												// cars and the adapter holds none. Otherwise the
												// default bar returns only if no mode is active,
												// which is checked by righttext reading '定时管理' and
												// the timed bar being hidden.
												if (carList != null && carList
														.size() <= 0
														&& adapter != null
														&& adapter
																.getItemCount() <= 0) {
													car_list.setVisibility(View.GONE);
													nodata.setVisibility(View.VISIBLE);
													bottomlayout
															.setVisibility(View.GONE);
												} else {
													car_list.setVisibility(View.VISIBLE);
													nodata.setVisibility(View.GONE);
													if (righttext.getText()
															.toString()
															.equals("定时管理")
															&& dingshibottom
																	.getVisibility() == View.GONE) {
														bottomlayout
																.setVisibility(View.VISIBLE);
													}
												}
											}
										});
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// On refresh each car is inserted at its own index,
												// last one first. Otherwise cars are appended in
												// server order.
												if (isrefresh) {
													for (int i = carList
															.size() - 1; i >= 0; --i) {
														CarModel car = carList
																.get(i);
														adapter.addCar(car, i);
													}
												} else {
													for (int i = 0; i < carList
															.size(); i++) {
														CarModel car = carList
																.get(i);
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
							// Both outcomes end in hideRefresh, so the loading states are cleared
							// whether the request worked or not.
							hideRefresh();
						}

						@Override
						public void executeFailure(String message) {
							hideRefresh();
						}
					});

		}
	}

	/**
	 * Removes the initial loading view, ends the pull-to-refresh and footer states, and redraws
	 * the list.
	 */
	private void hideRefresh() {
		runOnUiThread(new Runnable() {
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
		isrefresh = true;
		handler.postDelayed(new Runnable() {
			public void run() {
				currPage = 1;
				getdata();
			}
		}, 100);

	}

	@Override
	public void onRecyclerLoadMore() {
		handler.postDelayed(new Runnable() {
			public void run() {
				if (page == null) {
					hideRefresh();
				}
				isrefresh = false;
				if (page != null && currPage <= page.getLastpage()) {
					getdata();
				} else {
					hideRefresh();
				}
			}
		}, 100);
	}

	@Override
	public void bianji(int position, final String carid) {
		if (position == 9) {
			yikoujiahuiyuan.setVisibility(View.VISIBLE);
		} else if (position == -1) {
			try{
				// For codes -1 and -2, carid holds an adapter index, not an id. A bad index or
				// number is caught and nothing opens. Code -2 also passes type "1".
				CarModel model= adapter.mModels.get(Integer.parseInt(carid));
				Intent jianbaointent = new Intent(this,TouFangGuangGaoActivity.class);	
				jianbaointent.putExtra("carmodel", model);
				startActivity(jianbaointent);
			}catch(Exception e){
				
			}
		}else if (position == -2) {
			try{
				CarModel model= adapter.mModels.get(Integer.parseInt(carid));		
				Intent jianbaointent = new Intent(this,TouFangGuangGaoActivity.class);	
				jianbaointent.putExtra("carmodel", model);
				jianbaointent.putExtra("type", "1");
				startActivity(jianbaointent);
			}catch(Exception e){
			
			}
		}
		else if (position == 0) {
			// Sets up a tuijian for one car, passing a count of 1. Unlike the batch path, the
			// popup gets the user's address rather than the area name.
			tuijianid = carid;
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					String adress = myUserInfo != null ? myUserInfo
							.getAddress() : "";
					TuijianPopWindow vipChargePopWindow = new TuijianPopWindow(
							adress, CarPifaActivity.this, stationsList,
							CarPifaActivity.this, 1);
					vipChargePopWindow
							.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
					vipChargePopWindow
							.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					vipChargePopWindow.setFocusable(true);
					vipChargePopWindow.showAtLocation(
							(View) findViewById(R.id.sellcarlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
							0, 0);
				}
			});
		} else if (position == 1) {
			tuijianid = carid;
			// For one car, a package covers the update if any is left; otherwise 2 is charged. The
			// text is copied into a final variable so the dialog runnable can use it.
			String info="";
			if(gengxinpackagecount>0){
		        info="本次更新将消耗1个更新包";
				gengxinhuabivalue.setText(info);
			}else{
				info="本次更新将消费2个华币";
				gengxinhuabivalue.setText(info);
			}
			final String finalInfo = info;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Date date = new Date();
					SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
					String time = dateFormat.format(date);
					String info1 = "每天" + time + "自动更新,每次更新消耗2华币";
					final CarGengxinDialogfragment dialogfragment = new CarGengxinDialogfragment(
							finalInfo, info1);
					dialogfragment
							.setOnSureListener(new CarGengxinDialogfragment.onSureListener() {
								@Override
								public void onSure(boolean ischeck) {
									dialogfragment.dismiss();
									refreshCar(tuijianid,ischeck);
								}
							});
					dialogfragment.show(getSupportFragmentManager(),
							"CarGengxinDialogfragment");
				}
			});

		} else if (position == 2) {
			Intent intent = new Intent(context,
					NewFabuCarActivity.class);
			intent.putExtra("carid", carid);
			intent.putExtra("isbianji", true);
			startActivity(intent);
			// Editing opens NewFabuCarActivity in edit mode for this car and closes the list.
			finish();
		} else if (position == 3) {
			tuijianid = carid;
			chengjiao_popwindow.setVisibility(View.VISIBLE);
		} else if (position == 4) {
			// Deletion of a single car goes through the same confirmation and delCar as the batch
			// path.
			tuijianid = carid;
			DialogHelper.Confirm(CarPifaActivity.this, R.string.dialog_tips,R.string.deletecar,R.string.dialog_ok,new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,
						int which) {
					delCar(tuijianid);
				}
			}, R.string.dialog_cancle, null);
		} else if (position == 5) {
			// carid is 'id,vin,row'. For example '88,abc,3' targets car 88, fills the field with
			// ABC and keeps row 3 for toservier. The keyboard and panel open even when no VIN is
			// given.
			final String[] tempreg = carid.split(",");
			if (tempreg != null) {
				tuijianid = tempreg[0];
				keyboardView.setVisibility(View.VISIBLE);
				vinmashuru.setVisibility(View.VISIBLE);
				if(tempreg.length>=2&&!TextUtils.isEmpty(tempreg[1]))
					vinmashuru11.setText(tempreg[1].toUpperCase());		
				if(tempreg.length>=3&&!TextUtils.isEmpty(tempreg[2])){
				    try{
				    	bianjiposition = Integer.parseInt(tempreg[2]);					    			    	
				    }catch(Exception e){				    	
				    }
				}								
			}

		}else if(position==6){
			// carid is 'flag,row'. A flag of "1" calls setvinportadd with false; any other flag
			// calls it with true.
			final String[] tempreg = carid.split(",");
			if(tempreg!=null){
				if(tempreg[0].equals("1")){
					if(tempreg.length>=2&&!TextUtils.isEmpty(tempreg[1])){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								adapter.setvinportadd(Integer.parseInt(tempreg[1]), false);
							}
						});
					}
				}else{
					if(tempreg.length>=2&&!TextUtils.isEmpty(tempreg[1])){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								adapter.setvinportadd(Integer.parseInt(tempreg[1]), true);
							}
						});
					}
				}
			}
		} else if(position==7) {
			// carid is the new selection count as text. A value that is not a number still updates
			// both labels but leaves tempchoosenum as it was.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					choosenum.setText("选中" + carid + "辆");
					dingshichoosenum.setText("选中" + carid + "辆");
					try {
						tempchoosenum = Integer.parseInt(carid);
					} catch (Exception e) {

					}
				}
			});
		}else if (position == 8) {
			// carid is 'id,true' to add an id to carIds, or 'id,false' to remove its first match.
			// Any other shape changes nothing, but the counts are still refreshed from carIds.
			if (!TextUtils.isEmpty(carid)) {
				String[] reg = carid.split(",");
				if (reg != null && reg.length == 2) {
					String modifyid = reg[0];
					boolean modify = Boolean.parseBoolean(reg[1]);
					if (modify) {
						if (carIds != null) {
							carIds.add(modifyid);
						}
					} else {
						if (carIds != null) {
							for (int i = 0; i < carIds.size(); i++) {
								if (carIds.get(i).trim().equals(modifyid)) {
									carIds.remove(i);
									break;
								}
							}
						}
					}
				}
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					choosenum.setText("选中" + carIds.size() + "辆");
					dingshichoosenum.setText("选中" + carIds.size() + "辆");
					try {
						tempchoosenum = carIds.size();
					} catch (Exception e) {

					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.huiyuanumengban:
			yikoujiahuiyuan.setVisibility(View.GONE);
			break;
		case R.id.huabicanclelayout:
			huabibuzulayout.setVisibility(View.GONE);
			break;
		case R.id.huabiquerenlayout:
			huabibuzulayout.setVisibility(View.GONE);
			// The charge screen gets the real name kept in NewMyInfoActivity2.
			Intent yewu = new Intent(this, NewHuabiChargeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("name", ""
					+ NewMyInfoActivity2.realname);
			yewu.putExtras(bundle);
			startActivity(yewu);
			break;
		case R.id.duotulayout:
			Intent i = new Intent();
			i.setClass(this, NewChooseCarActivity.class);
			i.putExtra("fenxiangmiaosu", fenxiangmiaosu);
			startActivity(i);
			break;
		case R.id.mengdiansharelayout:
			if (!isinit) {
				ShareSDK.initSDK(this);
				isinit = true;
			}
			newshare_common.setVisibility(View.VISIBLE);
			break;
		case R.id.rl_share_car:
			if (!isinit) {
				ShareSDK.initSDK(this);
				isinit = true;
			}
			newshare_common.setVisibility(View.VISIBLE);
			break;
		case R.id.huiyuancanclelayout:
			yikoujiahuiyuan.setVisibility(View.GONE);
			break;
		case R.id.huiyuangolayout:
			BaseActivity.census(315);
			Intent intent10 = new Intent();
			intent10.setClass(this,
					VipTroduceDetailActivity.class);
			intent10.putExtra("tag", "一口价车源");
			intent10.putExtra("position", 0);
			intent10.putExtra("type", 315);
			startActivity(intent10);
			yikoujiahuiyuan.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void tuijian(int cost, String id) {
		this.cost=cost;
		recommendCar(tuijianid, id);	
	}
	@Override
	public void tuijianlongtime(int cost,String id) {
		try {
			this.cost=cost;
			recommendCarLongTime(tuijianid, id);
		} catch (Exception e) {
		}
	}
	/**
	 * Sends the long-term request for carid and stations with fixed isFree and updateswitch
	 * values. A message containing success shows a toast; any other message opens the recharge
	 * dialog with type 12. A failed request shows '开启推荐失败'.
	 */
	private void recommendCarLongTime(String carid,String stations) {
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken",BradaDexApplication.apptoken);
		params.put("carid",carid);
		params.put("station",stations);
		params.put("isFree","4");
		params.put("updateswitch","0");
		CustomerHttpClient.execute(this,"http://www.usedcars.example//mobile/savelongtermNew.json",params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String result) {
                        if(!TextUtils.isEmpty(result)){
                            final JsonObject jsonObject= JsonUtil.jsonToGoogleJsonObject(result);
                    		if(jsonObject.has("message")){
                    			if((""+jsonObject.get("message")).contains("success")){
                    				activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast("已为您开启推荐!", Toast.LENGTH_LONG);
                                        }
                                    });
                    			}else{
                    				runOnUiThread(new Runnable() {
                    					@Override
                    					public void run() {
                    						final String recharge = ("" + jsonObject.get("recharge")).replaceAll("\"", "");
                    						AlertDialog dialog = new AlertDialog.Builder(CarPifaActivity.this, 5).setTitle("提示")
                    								.setMessage("您的华币余额不足，需要充" + recharge
                    										+ "华币")
                    								.setNegativeButton(
                    										"取消",
                    										new DialogInterface.OnClickListener() {
                    											@Override
                    											public void onClick(
                    													DialogInterface dialog,
                    													int which) {
                    												dialog.dismiss();
                    											}
                    										})
                    								.setPositiveButton(
                    										"确定",
                    										new DialogInterface.OnClickListener() {
                    											@Override
                    											public void onClick(
                    													DialogInterface dialog,
                    													int which) {
                    												String orderid = ""+jsonObject.get("orderId");
                    												orderid = orderid.replaceAll("\"", "");
                    												Intent intent =new Intent(BaseActivity.activity,NewCashPayActivity.class);
                    												intent.putExtra("cost", recharge);
                    												intent.putExtra("typeId", orderid);
                    												intent.putExtra("huabi", "0");
                    												intent.putExtra("childType", "longterm");
																	intent.putExtra("type", "12");
																	intent.putExtra("losttargetname", "");
																	intent.putExtra("targetname", "");
                    												startActivity(intent);

                    											}
                    										}).create();
                    						dialog.show();
                    					}
                    				});
                    			}
                    		}
                        }
                    }

                    @Override
                    public void executeSuccess() {

                    }
                    @Override
                    public void executeFailure(String fail) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("开启推荐失败", Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
	}
	@Override
	public void doItempaixu(String paixu) {
		Message msg = handler.obtainMessage(REFRESH_PAIXU, paixu);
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
	public void doItembrand_first(CarSerial carserial, int arg2,
			List<CarSerial> source_list) {
		Message msg = handler.obtainMessage(REFRESH_BRANDFRIST, 1, 1,
				carserial);
		handler.sendMessage(msg);
	}

	/**
	 * This and the other empty overrides below are required by the listener interfaces but do
	 * nothing on this screen.
	 */
	@Override
	public void doItemcity(SystemParam code) {

	}

	@Override
	public void doItemallbrand() {
		Message msg = handler.obtainMessage(REFRESH_BRANDALL);
		handler.sendMessage(msg);
	}

	@Override
	public void dpItembrand(String brand) {

	}

	@Override
	public void dpItembrand(String brand, String brand1) {

	}

	@Override
	public void doItembrand_Second(String brand) {

	}

	@Override
	public void doItembrand_last(String carserial, String carserial1,
			String carserial2, int arg2) {

	}

	@Override
	public void doItembrand_finish(String carserial, String carserial1,
			String carserial2) {

	}

	@Override
	public void doItembrand_first(CarSerial carserial) {

	}

	@Override
	public void doItemcity2(SystemParam shenfeng, SystemParam shi) {

	}
	@Override
	public void doItemcityWeizhang(WeizhangProvince shenfeng, WeizhangCity city) {

	}
	@Override
	public void canceldelete(String carserial) {

	}

	@Override
	public void deleteone(String position) {

	}

	@Override
	public void addone(String position) {
	}

	@Override
	public void deletesellcar(SellCarModel model) {

	}

	@Override
	public void deleteuser(String position, User user) {

	}

	@Override
	public void adduser(String position, User user) {

	}
	/**
	 * The label '关闭' only closes the other pickers and does not reload. Each known type label maps
	 * to a bigType from 1 to 10 and is shown on the tab. '不限' or an unknown label gives 0, which
	 * resets the tab to '车型' and drops bigType from the request.
	 */
	public void getdatabypaixu(String paixu) {
		if (paixu.equals("关闭")) {
			isshowbrand = false;
			brand_choose_layout.setVisibility(View.INVISIBLE);
			isshowprice = false;
			price_choose_layout.setVisibility(View.INVISIBLE);
			isshowcarage = false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
		} else {
			if (paixu.equals("不限")) {
				bigType = 0;
			} else if (paixu.equals("轿车")) {
				bigType = 1;
				txt_car_paixu.setText("轿车");
			} else if (paixu.equals("客车")) {
				bigType = 2;
				txt_car_paixu.setText("客车");
			} else if (paixu.equals("货车")) {
				bigType = 3;
				txt_car_paixu.setText("货车");
			} else if (paixu.equals("皮卡")) {
				bigType = 4;
				txt_car_paixu.setText("皮卡");
			} else if (paixu.equals("摩托车")) {
				bigType = 5;
				txt_car_paixu.setText("摩托车");
			} else if (paixu.equals("工程车")) {
				bigType = 6;
				txt_car_paixu.setText("工程车");
			} else if (paixu.equals("SUV越野车")) {
				bigType = 7;
				txt_car_paixu.setText("SUV越野车");
			} else if (paixu.equals("跑车")) {
				bigType = 8;
				txt_car_paixu.setText("跑车");
			} else if (paixu.equals("商务车")) {
				bigType = 9;
				txt_car_paixu.setText("商务车");
			} else if (paixu.equals("面包车")) {
				bigType = 10;
				txt_car_paixu.setText("面包车");
			} else
				bigType = 0;

			if (bigType == 0) {
				txt_car_paixu.setText("车型");
				downarrow1.setVisibility(View.VISIBLE);
			} else {
				downarrow1.setVisibility(View.GONE);
			}
			// 查询
			if (loadinglayout != null) {
				commonLoadingView.show();
			}
			currPage = 1;
			adapter.clearAll();
			getdata();
		}
	}
	/**
	 * On success, appUser fills user1 and sets the global vipstate to "1" or "0". user fills
	 * myUserInfo, and totalmoney becomes money plus tcMoney when that parses; for example 12.5 and
	 * "7.5" give 20. A success without user sets myUserInfo to null, which makes the share entries
	 * stop with a failure toast.
	 */
	private void gethxinfo() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient
				.execute(this, "http://www.usedcars.example/mobile/getappuserinfo.json", params,
						HttpMethod.GET, new HttpResultCallback() {

							@Override
							public void execute(String response) {
								JsonObject jsonobject = JsonUtil
										.jsonToGoogleJsonObject(response);
								if (jsonobject != null
										&& jsonobject.has("message")) {
									if (jsonobject.get("message").toString()
											.equals("\"success\"")) {
										if (jsonobject.has("appUser")) {
											String data = jsonobject
													.get("appUser").toString();
											user1 = (User) JsonUtil.jsonToBean(
													data, User.class);
	
											if (user1 != null) {
												if (user1.getVipState() != null
														&& user1.getVipState()
																.equals("1")) {
													BradaDexApplication.vipstate = "1";
												} else {
													BradaDexApplication.vipstate = "0";
												}
											}
										}
										if (jsonobject.has("user")) {
											String userinfo = jsonobject.get(
													"user").toString();
											myUserInfo = (MyUserInfo) JsonUtil
													.jsonToBean(userinfo,
															MyUserInfo.class);
											float hbmoney = myUserInfo.getMoney();
											try {
												String tcmoney = myUserInfo
														.getTcMoney();
												if (tcmoney != null
														&& !tcmoney.equals("")) {
													hbmoney += Float
															.parseFloat(tcmoney);
												}
											} catch (Exception e) {
											}
											totalmoney = hbmoney;											
										} else {
											myUserInfo = null;
										}
									}
								}
							}

							@Override
							public void executeSuccess() {
							}

							@Override
							public String toString() {
								return super.toString();
							}

							@Override
							public void executeFailure(String message) {

							}
						});
	}

	/**
	 * Reads vipstate into companyvip and currstate into currstate whatever the message is; on
	 * success it also reads the list and title1. When update is set it clears the flag and opens
	 * the matching popup once. Dismissing that popup calls this method again, which refreshes the
	 * data without opening a second popup.
	 */
	private void getupdateinfo() {	
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this,
				"http://www.usedcars.example/mobile/gettimingupdate.json", params,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("vipstate")) {
								companyvip = ""+ jsonobject.get("vipstate");
								companyvip = companyvip.replaceAll("\"", "");
							}
							if (jsonobject.has("currstate")) {
								currstate = ""+ jsonobject.get("currstate");
								currstate = currstate.replaceAll("\"", "");
							}
							if (jsonobject.has("message")) {
								if (jsonobject.get("message").toString().equals("\"success\"")) {
									if (jsonobject.has("list")) {
										String commentlist = ""+ jsonobject.get("list");
										updateModellist =(ArrayList<UpdateModel>) JsonUtil.jsonToList(commentlist,new TypeToken<ArrayList<UpdateModel>>() {}.getType());
										if(update){
											update=false;
											handler.post(new Runnable() {		
												@Override
												public void run() {
													if(!TextUtils.isEmpty(companyvip)&&companyvip.equals("1")){
														UpdateManagerPopWindow vipChargePopWindow = new UpdateManagerPopWindow(CarPifaActivity.this,updateModellist,title1);
														vipChargePopWindow.setOnDismissListener(new OnDismissListener() {
															@Override
															public void onDismiss() {
																getupdateinfo();												
															}
														});
														vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
														vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
														vipChargePopWindow.setFocusable(true);
														vipChargePopWindow.showAtLocation((View) findViewById(R.id.sellcarlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
													}
													else{
														UpdateManagerNormalPopWindow vipChargePopWindow = new UpdateManagerNormalPopWindow(CarPifaActivity.this,updateModellist,currstate,"");
														vipChargePopWindow.setOnDismissListener(new OnDismissListener() {
															@Override
															public void onDismiss() {
																getupdateinfo();												
															}
														});
														vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
														vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
														vipChargePopWindow.setFocusable(true);
														vipChargePopWindow.showAtLocation((View) findViewById(R.id.sellcarlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
													}
													
												}
											});																					
										}
									}
									if (jsonobject.has("title")) {
										title1 = ""+ jsonobject.get("title");
										title1 = title1.replaceAll("\"", "");
									}
								}
							}
						}
					}

					@Override
					public void executeSuccess() {
						// This request also clears the initial loading view, whether it succeeds
						// or fails. On failure the message is shown as a toast.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {			
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
					}

					@Override
					public void executeFailure(final String message) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(BaseActivity.context,""+message, Toast.LENGTH_SHORT).show();
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}								
							}
						});
					}
				},false);
	}

	/**
	 * Station list for the tuijian popup. Ticks are kept in isSelected by row, and an entry is
	 * created for every station at construction, so the adapter must be built after stationsList
	 * has been filled.
	 */
	public class MyAdapter extends BaseAdapter {
		public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
			for (int i = 0; i < stationsList.size(); i++) {
				isSelected.put(i, false);
			}
		}

		@SuppressLint("UseSparseArrays")
		public void clear() {
			// Unticks every row but keeps the keys, so getView and setnotice can still look each
			// row up.
			for (int i = 0; i < isSelected.size(); i++) {
				isSelected.put(i, false);
			}
		}

		public Map<Integer, Boolean> getisselceted() {
			return isSelected;
		}

		public int getCount() {
			return stationsList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.spinner_item_tuijian, null);
				holder.waichenglayout = (RelativeLayout) convertView
						.findViewById(R.id.waichenglayout);
				holder.title = (TextView) convertView
						.findViewById(R.id.tuijianzhandian);
				holder.cBox = (CheckBox) convertView
						.findViewById(R.id.tuijiancheckbox);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The checkbox is not clickable, so taps reach waichenglayout, whose listener flips
			// the tick and then recomputes the texts. A ticked row's title is coloured hxye and
			// any other row drakblack.
			holder.cBox.setClickable(false);
			holder.title.setText(stationsList.get(position).getName());
			holder.cBox.setChecked(isSelected.get(position));
			if (isSelected.get(position)) {
				holder.title.setTextColor(getResources().getColor(R.color.hxye));
			} else {
				holder.title.setTextColor(getResources().getColor(
						R.color.drakblack));
			}
			holder.waichenglayout
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (isSelected.get(position)) {
								isSelected.put(position, false);
							} else {
								isSelected.put(position, true);
							}
							setnotice();
							notifyDataSetChanged();
						}
					});
			return convertView;
		}

		/**
		 * Lists the ticked station names and sets cost to 10 per station per selected car: 3
		 * stations and 4 cars give 120. With no cars selected it is 10 per station.
		 */
		private void setnotice() {
			String temp = "";
			tempnum = 0;
			for (int i1 = 0; i1 < stationsList.size(); i1++) {
				if (isSelected.get(i1)) {
					temp += stationsList.get(i1).getName() + "  ";
					tempnum += 1;
				}
			}
			zhandianvalue.setText(temp);
			if (tempchoosenum != 0) {
				huabizhi.setText("本次推荐将花费" + tempnum * 10
						* tempchoosenum + "个华币");
				cost=tempnum*10*tempchoosenum;
			} else {
				huabizhi.setText("本次推荐将花费" + (tempnum * 10) + "个华币");
				cost=tempnum*10;
			}
		}

		/**
		 * Holds the looked-up views of a row so that recycled rows skip findViewById.
		 */
		public final class ViewHolder {
			public TextView title;
			public CheckBox cBox;
			private RelativeLayout waichenglayout;
		}
	}

}
