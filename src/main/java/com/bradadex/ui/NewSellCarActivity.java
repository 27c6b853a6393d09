/*
 * Shows the signed-in dealer's cars for sale as a paged list fetched from the server, and hangs
 * every per-car and batch action off that list: filtering, refresh, recommendation to stations,
 * deletion, deal confirmation, VIN linking, ranking and paid packages. onCreate builds all views
 * in initview first, because every network callback later writes into those views. Filter panels
 * report choices through listener callbacks that MyHandler turns into field changes followed by a
 * page-1 getdata call. List items report actions to bianji as numeric codes, which store the
 * target car ids in tuijianid before the matching dialog or request reads them. Package counts,
 * balance and the VIP flag arrive from separate requests, and the cost texts read them as they
 * stand at that moment.
 */
package com.bradadex.ui;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarSellAdapter;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.SellCarListener;
import com.bradadex.listener.TuiJianListener;
import com.bradadex.listener.TuijianNewListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.ChongzhinewModel;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.Paging;
import com.bradadex.model.StationModel;
import com.bradadex.model.UpdateModel;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.XRecyclerView;
import java.util.ArrayList;
import java.util.List;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.Toast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.bradadex.fragment.dialogfragment.CarGengxinDialogfragment;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.KeyboardUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView.LoadingListener;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import android.support.v7.app.AlertDialog;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.bradadex.fragment.dialogfragment.CarTuijianDialogfragment;
import com.bradadex.model.MyGivingPackage;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import java.util.Map;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.bradadex.fragment.dialogfragment.LongRecommendDialogFragment;
import android.os.Message;
import com.bradadex.model.CarSerial;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.TuijianModel;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.system.SystemParam;
import android.net.Uri;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

public class NewSellCarActivity extends BaseActivity implements
		XRecyclerView.LoadingListener, SellCarListener, ChooseListener, View.OnClickListener,
		TuiJianListener, TuijianNewListener {
	private static final String ACTION = "TUIJIANCHENGGONG";
	private static final String ACTION_SHOW = "com.bradadex.showbutton";
	/**
	 * Static, so it outlives one instance; onCreate resets it, and getdata fills it only while it
	 * is empty, so stations load once per screen. MyAdapter's isSelected keys are indexes into
	 * this list, so the list must not change after that adapter is built.
	 */
	public static List<StationModel> stationsList = new ArrayList<StationModel>();
	private NewCarSellAdapter adapter;
	private RelativeLayout bingcompanydialog;
	private RelativeLayout bottomlayout;
	LinearLayout brand_choose_last_layout;
	RelativeLayout brand_choose_layout;
	LinearLayout brand_choose_secind_layout;
	private RelativeLayout buylayout;
	private XRecyclerView car_list;
	RelativeLayout carage_choose_layout;
	private RelativeLayout carbanklayout;
	private CarModel carbankmodel;
	private TextView cartitle;
	private RelativeLayout chengjiao_popwindow;
	private EditText chengjiaojiagevalue;
	private RelativeLayout chengjiaomengban;
	private TextView chengjiaoqueding;
	private TextView chengjiaoquxiao;
	private RelativeLayout chooselayout;
	private TextView choosenum;
	private RelativeLayout collotrolerlayout;
	CommonLoadingView commonLoadingView;
	private CommonLoadingView1 commonLoadingView1;
	private RelativeLayout dingshibottom;
	private RelativeLayout dingshicaozuolayout;
	private TextView dingshichoosenum;
	private RelativeLayout dingshigengxinlayout;
	private RelativeLayout dingshituijianlayout;
	private ImageView downarrow1;
	private ImageView downarrow2;
	private ImageView downarrow3;
	private ImageView downarrow4;
	private RelativeLayout duotulayout;
	private EditText ed_info;
	private RelativeLayout fanhuilayout;
	private RelativeLayout fenxianglayout;
	private FrameLayout fl_add;
	private FrameLayout fl_edit;
	private FrameLayout fl_shareinfo;
	private RelativeLayout genghuanlayout;
	private TextView gengxinhuabivalue;
	private RelativeLayout gengxinlayout;
	private RelativeLayout gengxinmengban;
	private RelativeLayout gengxinpopup_window;
	private TextView gengxinqueding;
	private TextView gengxinquxiao;
	private RelativeLayout goxiaochaishi;
	private RecyclerView gridview_jine;
	private RelativeLayout huabibuzulayout;
	private RelativeLayout huabicanclelayout;
	private RelativeLayout huabiquerenlayout;
	private TextView huabizhi;
	private RelativeLayout huiyuancanclelayout;
	private RelativeLayout huiyuangolayout;
	private RelativeLayout huiyuanumengban;
	private RelativeLayout ignorelayout;
	private ImageView imgKuCun;
	private ImageView ivPifa;
	private ImageView ivZaishou;
	KeyboardView keyboardView;
	private LinearLayout llParent;
	private LinearLayout loadinglayout;
	private LinearLayout loadinglayout1;
	private RelativeLayout locallayout;
	private TextView localtext;
	private ImageView logistics_close1;
	private ImageView logistics_close2;
	CommonAdapterRecyclerView<ChongzhinewModel> mAdapter;
	private String mCarId;
	private String mLongRecommendDes;
	private RelativeLayout mengbanlayout;
	private RelativeLayout mengbanvinma;
	private RelativeLayout mengdiansharelayout;
	private TextView miaosutext;
	MyAdapter myadapter;
	private RelativeLayout newsellcartuijiandialog;
	private LinearLayout newshare_common;
	private RelativeLayout nodata;
	RelativeLayout paixu_choose_layout;
	private TextView paymoney;
	private SimpleDraweeView picCar;
	private RelativeLayout piliangbottom;
	private RelativeLayout pilianggengxinlayout;
	private RelativeLayout piliangguanlilayout;
	private RelativeLayout piliangshanchulayout;
	private RelativeLayout piliangtuijianlayout;
	RelativeLayout price_choose_layout;
	private RelativeLayout provebanklayout;
	private RelativeLayout pyquanlayout;
	private RelativeLayout qqkongjianlayout;
	private Button quanbuxuandingbutton;
	private RelativeLayout quanbuxuandinglayout;
	private RelativeLayout quanguolayout;
	private TextView quanguotext;
	private TextView queding;
	private RelativeLayout quxiaodingshilayout;
	private RelativeLayout quxiaolayout1;
	private TextView righttext;
	private RelativeLayout rlPifa;
	private RelativeLayout rlZaishou;
	private RelativeLayout rl_cheyouquan;
	private RelativeLayout rl_share;
	private RelativeLayout rl_share_price;
	private RelativeLayout rl_task_manager;
	private RelativeLayout share_close;
	private String title1;
	private TextView totalcar;
	private TextView totalcar2;
	private RelativeLayout tuijian_popwindow;
	private TextView tuijianquxiao;
	private TextView tvBiaoti;
	private TextView tvKuCun;
	private TextView tvPifa;
	private TextView tvZaishou;
	private TextView tv_neirong;
	private TextView tv_share;
	private TextView tv_task_manage;
	private TextView tv_title;
	private TextView txt_car_age;
	private TextView txt_car_brand;
	private TextView txt_car_paixu;
	private TextView txt_car_price;
	private RelativeLayout vinmashuru;
	private EditText vinmashuru11;
	private RelativeLayout weibolayout;
	private RelativeLayout weixinhaoyoulayout;
	private RelativeLayout weixinzhaopianlayout;
	private RelativeLayout yikoujiahuiyuan;
	private ListView zhandianlistview;
	private TextView zhandianvalue;
	private RelativeLayout zidontuijian;
	/**
	 * Ids of every car matching the current filter, replaced from the page-1 reply in getdata and
	 * then grown or shrunk one id at a time by bianji code 8; the select-all path sends this whole
	 * list, not only the cars loaded so far.
	 */
	private ArrayList<String> carIds = new ArrayList<String>();
	private String fenxiangmiaosu = "";
	private boolean isrefresh = false;
	/**
	 * Page number for the next getdata call: each reply overwrites it with the server's next page,
	 * and every refresh, filter or tab change puts it back to 1 before calling getdata.
	 */
	private int currPage = 1;
	private Paging page = null;
	/**
	 * Comma-joined car ids that the current action targets. bianji and the batch buttons write it;
	 * delCar's success handler, chengjiao, toservier, refreshCar and the package flow read it
	 * later, so it must still hold the same ids when their replies arrive.
	 */
	private String tuijianid = "";
	/**
	 * Adapter position of the car whose VIN panel is open, taken from the third part of the bianji
	 * code 5 string; -1 means none, and toservier then skips marking the row.
	 */
	private int bianjiposition = -1;
	CarChexingView carpaixuview = new CarChexingView();
	protected boolean isshowpaixu = false;
	/**
	 * The what-codes below match the literal numbers the listener methods pass to
	 * handler.obtainMessage, and MyHandler switches on the same literals.
	 */
	private final int REFRESH_PAIXU = 222222;
	Animation translate = null;
	Animation translateout = null;
	private final int REFRESH_BRANDFRIST = 555555;
	private final int REFRESH_BRANDALL = 777777;
	private final int REFRESH_BRANDSECOND = 999999;
	private final int REFRESH_BRANDLAST = 5555551;
	private final int REFRESH_BRAND_FINISH = 882888;
	private final int REFRESH_BRAND = 888888;
	CarBrandView1 carbrandview = new CarBrandView1();
	protected boolean isshowbrand = false;
	public boolean isalreadyshow = false;
	CarBrandSecondView carsecondbrandview = new CarBrandSecondView();
	CarBrandLastView carbrandlastview = new CarBrandLastView();
	CarPriceView1 carpriceview = new CarPriceView1();
	protected boolean isshowprice = false;
	private final int REFRESH_PRICE = 333333;
	CarAgeView1 carageview = new CarAgeView1();
	protected boolean isshowcarage = false;
	private final int REFRESH_AGE = 444444;
	String title = "";
	/**
	 * Filter defaults: getdata leaves out endPrice, beginTime and endTime while they equal these
	 * strings, and the reset branches in MyHandler restore exactly these values.
	 */
	String beginPrice = "0";
	String endPrice = "1000000";
	String beginTime = "1990";
	String endTime = "2020";
	MyHandler handler = new MyHandler();
	private boolean isinit = false;
	String touxiangpic = "http://www.carmarket.example/resource/web/mobile/img/appdown.jpg";
	/**
	 * Number of cars chosen in batch or scheduled mode; zero makes every batch button show a toast
	 * instead of acting. Select-all sets it to the server total, and bianji codes 7 and 8 set it
	 * from the adapter or from carIds.
	 */
	private int tempchoosenum = 0;
	/**
	 * Count of stations ticked in the station list, recomputed by MyAdapter.setnotice on every
	 * tick.
	 */
	private int tempnum = 0;
	Animation translaterightin = null;
	Animation translaterightout = null;
	private boolean isQuanxuan = false;
	/**
	 * Coin cost of the pending recommendation or update. The batch update button, the station
	 * popup callbacks and MyAdapter.setnotice each write it, and recommendCar reads it (cost / 10
	 * is the package count for a single car).
	 */
	private int cost = 2;
	private double totalmoney = 0.0;
	private String companyvip = "";
	ArrayList<UpdateModel> updateModellist = new ArrayList<UpdateModel>();
	ArrayList<UpdateModel> tuijianModellist = new ArrayList<UpdateModel>();
	private String currstate = "";
	private String newstate = "";
	private boolean isfirst = true;
	private String stitle = "";
	private String stocksort = "";
	private boolean ispifa = false;
	private boolean islongtime = false;
	/**
	 * Free update and recommend package counts from getTiYanBao; they decide how the update and
	 * recommend cost texts split packages from coins.
	 */
	private int gengxinpackagecount = 0;
	private int tuijianpackagecount = 0;
	private boolean isShowRecommend = false;
	private ArrayList<ChongzhinewModel> jineList1 = new ArrayList<ChongzhinewModel>();
	/**
	 * Index of the package cell drawn as selected in the package grid; that cell's money and child
	 * type are what tobuypackage sends.
	 */
	private int lastposition = 0;
	/**
	 * Defaults that apply until the package grid binds its selected cell, which overwrites both.
	 */
	private String rechargemoney = "150";
	private String chiletype = "extension1";
	private String taocancarid = "";
	private boolean showtaocan = false;
	/**
	 * Car type filter sent as bigType; 0 means no type and is left out of the request.
	 */
	int bigType = 0;
	MyUserInfo myUserInfo = new MyUserInfo();
	User user1 = new User();
	String local = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsellcarlayout);
		BradaDexApplication.add(this);
		initview();
		// Reset after initview and before getdata, so getdata sees an empty static list and loads
		// this session's stations rather than keeping ones from an earlier instance.
		stationsList = new ArrayList<StationModel>();
		// The five requests run independently; each callback fills its own fields, so the order in
		// which replies arrive does not matter to the others.
		getdata();
		gethxinfo();
		getupdateinfo();
		getTuijianInfo();
		getNewCarNumber();
	}


	private void initview() {
		// publishCarId and longEffectDes are read here and used later by getdata, which shows the
		// long-recommend dialog once that car appears in a loaded page.
		if (getIntent() != null) {
			mCarId = getIntent().getStringExtra("publishCarId");
			mLongRecommendDes = getIntent().getStringExtra("longEffectDes");
		}
		carbanklayout = (RelativeLayout) findViewById(R.id.carbanklayout);
		bingcompanydialog = (RelativeLayout) findViewById(R.id.bingcompanydialog);
		bingcompanydialog.setOnClickListener(this);

		locallayout = (RelativeLayout) carbanklayout.findViewById(R.id.locallayout);
		locallayout.setOnClickListener(this);
		locallayout.setSelected(true);
		localtext = (TextView) carbanklayout.findViewById(R.id.localtext);

		quanguolayout = (RelativeLayout) carbanklayout.findViewById(R.id.quanguolayout);
		quanguolayout.setOnClickListener(this);

		quanguotext = (TextView) carbanklayout.findViewById(R.id.quanguotext);
		miaosutext = (TextView) carbanklayout.findViewById(R.id.miaosutext);

		provebanklayout = (RelativeLayout) carbanklayout.findViewById(R.id.provebanklayout);
		provebanklayout.setOnClickListener(this);

		logistics_close1 = (ImageView) carbanklayout.findViewById(R.id.logistics_close1);
		logistics_close1.setOnClickListener(this);

		newsellcartuijiandialog = (RelativeLayout) findViewById(R.id.newsellcartuijiandialog);
		newsellcartuijiandialog.setOnClickListener(this);
		gridview_jine = (RecyclerView) newsellcartuijiandialog.findViewById(R.id.gridview_jine);
		// A three-column grid whose vertical scrolling is turned off, so the package choices never
		// scroll inside the dialog.
		gridview_jine.setLayoutManager(new GridLayoutManager(this, 3) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});

		cartitle = (TextView) newsellcartuijiandialog.findViewById(R.id.cartitle);
		paymoney = (TextView) newsellcartuijiandialog.findViewById(R.id.paymoney);

		buylayout = (RelativeLayout) newsellcartuijiandialog.findViewById(R.id.buylayout);
		buylayout.setOnClickListener(this);

		ignorelayout = (RelativeLayout) newsellcartuijiandialog.findViewById(R.id.ignorelayout);
		ignorelayout.setOnClickListener(this);
		logistics_close2 = (ImageView) newsellcartuijiandialog.findViewById(R.id.logistics_close2);
		logistics_close2.setOnClickListener(this);

		// Binds the package grid. The cell at lastposition is drawn selected and pushes its price,
		// description, money and child type into the dialog fields; rechargemoney and chiletype
		// are what tobuypackage later sends. A tap stores the cell's position and rebinds every
		// cell, so exactly one cell stays selected.
		mAdapter = new CommonAdapterRecyclerView<ChongzhinewModel>(this, R.layout.tuijian_jine_item, jineList1) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, final ChongzhinewModel chongzhinewModel,
					final int position) {
				holder.setText(R.id.tv_huabinum, chongzhinewModel.getTitle() + "");

				if (position == lastposition) {
					holder.setSelectedRelativeLayout(R.id.jinelayout, true);
					paymoney.setText("实付金额: " + chongzhinewModel.getMoeny() + "华币");
					cartitle.setText(chongzhinewModel.getDes() + "");
					rechargemoney = chongzhinewModel.getMoeny();
					chiletype = chongzhinewModel.getChildType();
					// 按长度字段给标题中的两段文字设置样式
					try {
						SpannableStringBuilder builder = new SpannableStringBuilder(cartitle.getText().toString());
						// Length3 is the length of the last segment of the description and length2
						// the segment before it. With a 20-character title, length3 3 and length2
						// 4, the first span covers characters 13 to 17.
						int tempnumber = Integer.parseInt(chongzhinewModel.getLength3());
						int tempnumber2 = Integer.parseInt(chongzhinewModel.getLength2());
						String info_title = cartitle.getText().toString();
						int temp = info_title.length();
						builder.setSpan(new TextAppearanceSpan(NewSellCarActivity.this, R.style.style1), temp
								- tempnumber - tempnumber2, temp - tempnumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						cartitle.setText(builder);
						
						// The second span ends two characters before the first one starts and runs
						// length1 characters back: with length1 5 it covers 6 to 11. A bad number
						// or an out-of-range span throws, the catch swallows it, and the plain
						// text set earlier stays.
						int tempnumber1 = Integer.parseInt(chongzhinewModel.getLength1());
						builder.setSpan(new TextAppearanceSpan(NewSellCarActivity.this, R.style.style1), temp
								- tempnumber - tempnumber2 - 2 - tempnumber1, temp - tempnumber - tempnumber2 - 2,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						cartitle.setText(builder);
						
					} catch (Exception e) {
						
					}
				} else {
					holder.setSelectedRelativeLayout(R.id.jinelayout, false);
				}
				holder.setOnClickListener(R.id.jinelayout, new OnClickListener() {

					@Override
					public void onClick(View v) {
						lastposition = position;
						mAdapter.notifyDataSetChanged();
					}
				});
			}
		};
		gridview_jine.setAdapter(mAdapter);
		tv_task_manage = (TextView) findViewById(R.id.tv_task_manage);

		fl_shareinfo = (FrameLayout) findViewById(R.id.fl_shareinfo);
		tv_title = (TextView) findViewById(R.id.tv_title);
		picCar = (SimpleDraweeView) findViewById(R.id.pic_car);
		ed_info = (EditText) findViewById(R.id.ed_shareinfo);
		fl_edit = (FrameLayout) findViewById(R.id.fl_edit);
		// Makes the share text field editable and puts the cursor after its last character, so the
		// user can type into the caption that the share buttons read.
		fl_edit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				ed_info.setEnabled(true);
				ed_info.setSelection(ed_info.getText().toString().length());
				ed_info.setFocusable(true);
			}
		});
		tv_title.setVisibility(View.GONE);
		fl_shareinfo.setVisibility(View.VISIBLE);

		loadinglayout1 = (LinearLayout) findViewById(R.id.loadinglayout1);
		loadinglayout1.setOnClickListener(this);
		commonLoadingView1 = new CommonLoadingView1(this, loadinglayout1, R.anim.loading_frame, "正在提交...");
		llParent = (LinearLayout) findViewById(R.id.ll_parent);
		tvBiaoti = (TextView) findViewById(R.id.biaotititle);
		rlZaishou = (RelativeLayout) findViewById(R.id.rl_zaishou);
		rlPifa = (RelativeLayout) findViewById(R.id.rl_pifa);
		rlZaishou.setOnClickListener(this);
		rlPifa.setOnClickListener(this);

		tvZaishou = (TextView) findViewById(R.id.tv_zaishou);
		tvPifa = (TextView) findViewById(R.id.tv_pifa);
		ivZaishou = (ImageView) findViewById(R.id.iv_zaishou);
		ivPifa = (ImageView) findViewById(R.id.iv_pifa);

		tvKuCun = (TextView) findViewById(R.id.tv_kucun);
		tvKuCun.setOnClickListener(this);
		imgKuCun = (ImageView) findViewById(R.id.img_kucun);

		// 分享车源
		rl_share = (RelativeLayout) findViewById(R.id.rl_share_car);
		rl_share.setOnClickListener(this);
		tv_share = (TextView) findViewById(R.id.tv_share);
		// 规划任务
		rl_task_manager = (RelativeLayout) findViewById(R.id.rl_task_manager);
		rl_task_manager.setOnClickListener(this);

		// onsalecount is the count shown in the share label; missing or empty becomes "0".
		String carCount = getIntent().getStringExtra("onsalecount");
		if (TextUtils.isEmpty(carCount)) {
			carCount = "0";
		}
		String carinfo = "分享" + carCount + "辆车";
		// The prefix 分享 is two characters, so the orange span starts at 2 and covers exactly the
		// count digits: for "12" it runs from 2 to 4.
		SpannableString spannableString = new SpannableString(carinfo);
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")), 2, 2 + carCount.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_share.setText(spannableString);

		rl_cheyouquan = (RelativeLayout) findViewById(R.id.rl_cheyouquan);
		rl_cheyouquan.setVisibility(View.VISIBLE);
		zidontuijian = (RelativeLayout) findViewById(R.id.zidontuijian);
		zidontuijian.setOnClickListener(this);
		rl_cheyouquan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(NewSellCarActivity.activity, ShareToCheyouquanActivity.class);
				String shareInfo = "";
				String url = "";
				// The share links to the profile of myUserInfo, which is null when the user info
				// reply has no user.
				if (myUserInfo == null) {
					return;
				}

				String company = myUserInfo.getCompanyName();

				// user1 stays the empty User from the field initialiser until gethxinfo replaces
				// it, so the name comes from that reply only once it has arrived.
				shareInfo = company + " " + user1.getName() + "的最新车源";

				// The shared link is the dealer's profile page keyed by the MyUserInfo id, with
				// the app mobile number appended as a query parameter.
				url = "http://www.carsite.example/profile/" + myUserInfo.getId() + "?actMobile=" + BradaDexApplication.appmobile;
				intent.putExtra("sharInfo", shareInfo);
				intent.putExtra("url", url);
				startActivity(intent);
			}
		});

		totalcar2 = (TextView) findViewById(R.id.totalcar2);
		fl_add = (FrameLayout) findViewById(R.id.fl_add);
		fl_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(NewSellCarActivity.activity, TuiJianCarActivity.class));
			}
		});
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

		translate = AnimationUtils.loadAnimation(NewSellCarActivity.this, R.anim.translate);
		translateout = AnimationUtils.loadAnimation(NewSellCarActivity.this, R.anim.translateout);

		translaterightin = AnimationUtils.loadAnimation(NewSellCarActivity.this, R.anim.slide_in_from_right);
		translaterightout = AnimationUtils.loadAnimation(NewSellCarActivity.this, R.anim.slide_out_to_right);

		righttext = (TextView) findViewById(R.id.righttext);
		collotrolerlayout = (RelativeLayout) findViewById(R.id.collotrolerlayout);
		// The task-manage label doubles as mode state: the batch button sets it to 取消批量. In that
		// mode a tap leaves batch mode; otherwise it opens the scheduled-task screen.
		collotrolerlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tv_task_manage.getText().toString().equals("取消批量")) {
					adapter.setpiliang(false);
					piliangbottom.setVisibility(View.GONE);
					piliangbottom.startAnimation(translaterightout);
					// The bottom bar comes back 800 ms later, after the slide-out animation of the
					// batch bar has had time to play.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							bottomlayout.setVisibility(View.VISIBLE);
						}
					}, 800);
					tv_task_manage.setText("任务管理");
				} else {
					Intent intent = new Intent();
					intent.setClass(NewSellCarActivity.this, NewDefineControlActivity.class);
					startActivity(intent);
				}
			}
		});

		// Coin-shortage panel: its confirm button opens the coin top-up screen in onClick, and its
		// cancel button only hides it.
		huabibuzulayout = (RelativeLayout) findViewById(R.id.huabibuzulayout);
		huabicanclelayout = (RelativeLayout) huabibuzulayout.findViewById(R.id.huabicanclelayout);
		huabiquerenlayout = (RelativeLayout) huabibuzulayout.findViewById(R.id.huabiquerenlayout);
		huabiquerenlayout.setOnClickListener(this);
		huabicanclelayout.setOnClickListener(this);

		yikoujiahuiyuan = (RelativeLayout) findViewById(R.id.yikoujiahuiyuan);
		huiyuangolayout = (RelativeLayout) yikoujiahuiyuan.findViewById(R.id.huiyuangolayout);
		huiyuancanclelayout = (RelativeLayout) yikoujiahuiyuan.findViewById(R.id.huiyuancanclelayout);
		huiyuanumengban = (RelativeLayout) yikoujiahuiyuan.findViewById(R.id.huiyuanumengban);
		tv_neirong = (TextView) yikoujiahuiyuan.findViewById(R.id.tv_neirong);
		tv_neirong.setText("发布一口价车辆需开通VIP个人会员，是否立即开通?");
		huiyuangolayout.setOnClickListener(this);
		huiyuancanclelayout.setOnClickListener(this);
		huiyuanumengban.setOnClickListener(this);

		car_list = (XRecyclerView) findViewById(R.id.car_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(layoutManager);
		// This activity is both the list's loading listener and the adapter's SellCarListener, so
		// pull-to-refresh and load-more reach onRecyclerRefresh and onRecyclerLoadMore, and item
		// actions reach bianji.
		car_list.setLoadingListener(this);
		adapter = new NewCarSellAdapter(this, "0");
		adapter.register(this);
		car_list.setAdapter(adapter);
		car_list.setItemAnimator(new DefaultItemAnimator());

		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "加载中,请稍候");
		tuijian_popwindow = (RelativeLayout) findViewById(R.id.tuijian_popwindow);
		mengbanlayout = (RelativeLayout) tuijian_popwindow.findViewById(R.id.mengbanlayout);
		// An empty click listener makes the dimmed mask clickable, so taps on it are consumed and
		// do not reach the list behind the popup.
		mengbanlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		zhandianvalue = (TextView) tuijian_popwindow.findViewById(R.id.zhandianvalue);
		zhandianlistview = (ListView) tuijian_popwindow.findViewById(R.id.zhandianlistview);
		huabizhi = (TextView) tuijian_popwindow.findViewById(R.id.huabizhi);
		queding = (TextView) tuijian_popwindow.findViewById(R.id.quding);
		// Joins the ids of the ticked stations with commas and drops the last comma: ticks at rows
		// 0 and 2 with ids 5 and 9 give "5,9". Row indexes line up with stationsList because
		// MyAdapter built its map from that list.
		queding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String tempstations = "";
				for (int i = 0; i < stationsList.size(); i++) {
					if (myadapter.isSelected.get(i)) {
						tempstations = tempstations + stationsList.get(i).getId() + ",";
					}
				}
				if (tempstations.endsWith(",")) {
					tempstations = tempstations.substring(0, tempstations.length() - 1);
				}

				// Both branches make the same call; only the branch taken with stations ticked
				// swallows an exception from recommendCar.
				if (tempnum != 0) {
					try {
						recommendCar(tuijianid, tempstations);
					} catch (Exception e) {
					}
				} else {
					recommendCar(tuijianid, tempstations);
				}
			}
		});
		tuijianquxiao = (TextView) tuijian_popwindow.findViewById(R.id.tuijianquxiao);
		tuijianquxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (myadapter != null) {
					myadapter.clear();
				}
				tuijian_popwindow.setVisibility(View.GONE);
			}
		});

		gengxinpopup_window = (RelativeLayout) findViewById(R.id.gengxinpopup_window);
		gengxinmengban = (RelativeLayout) gengxinpopup_window.findViewById(R.id.gengxinmengban);
		gengxinmengban.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		gengxinhuabivalue = (TextView) gengxinpopup_window.findViewById(R.id.gengxinhuabivalue);
		gengxinqueding = (TextView) gengxinpopup_window.findViewById(R.id.gengxinqueding);
		gengxinquxiao = (TextView) gengxinpopup_window.findViewById(R.id.gengxinquxiao);
		gengxinquxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gengxinpopup_window.setVisibility(View.GONE);
			}
		});

		chengjiao_popwindow = (RelativeLayout) findViewById(R.id.chengjiao_popwindow);
		chengjiaomengban = (RelativeLayout) chengjiao_popwindow.findViewById(R.id.chengjiaomengban);
		chengjiaomengban.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		chengjiaojiagevalue = (EditText) chengjiao_popwindow.findViewById(R.id.chengjiaojiagevalue);
		chengjiaoqueding = (TextView) chengjiao_popwindow.findViewById(R.id.chengjiaoqueding);
		// The deal is recorded for the car stored in tuijianid by bianji code 3; an empty price
		// only shows a toast.
		chengjiaoqueding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String chengjiaoprice = chengjiaojiagevalue.getText().toString();
				if (TextUtils.isEmpty(chengjiaoprice)) {
					Toast.makeText(context, "请先输入成交价格", Toast.LENGTH_SHORT).show();
				} else {
					chengjiao(chengjiaoprice);
				}
			}
		});
		chengjiaoquxiao = (TextView) chengjiao_popwindow.findViewById(R.id.chengjiaoquxiao);
		chengjiaoquxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				chengjiao_popwindow.setVisibility(View.GONE);
			}
		});
		vinmashuru = (RelativeLayout) findViewById(R.id.vinmashuru);
		mengbanvinma = (RelativeLayout) vinmashuru.findViewById(R.id.mengbanvinma);
		vinmashuru11 = (EditText) vinmashuru.findViewById(R.id.vinmashuru11);
		genghuanlayout = (RelativeLayout) vinmashuru.findViewById(R.id.genghuanlayout);
		quxiaolayout1 = (RelativeLayout) vinmashuru.findViewById(R.id.quxiaolayout1);
		keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
		// Hides the custom keyboard when the VIN field loses focus.
		vinmashuru11.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!vinmashuru11.hasFocus()) {
					keyboardView.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// 不弹出系统软键盘，VIN码输入改用自定义键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Turns off the system soft keyboard for the VIN field by calling
		// setShowSoftInputOnFocus(false) through reflection; if the method is missing or refused,
		// the stack trace is printed and the system keyboard behaviour stays as it was.
		try {
			Method setSoftInputShownOnFocus = vinmashuru11.getClass().getMethod("setShowSoftInputOnFocus",
					boolean.class);
			setSoftInputShownOnFocus.setAccessible(true);
			setSoftInputShownOnFocus.invoke(vinmashuru11, false);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each touch builds a fresh KeyboardUtil and shows the custom keyboard; returning false
		// lets the field still take focus and place the cursor.
		vinmashuru11.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				new KeyboardUtil(NewSellCarActivity.this, context, vinmashuru11).showKeyboard();
				return false;
			}
		});

		// Tapping the mask closes the panel just as the cancel button does: the typed VIN is
		// cleared and both keyboard and panel are hidden.
		mengbanvinma.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				vinmashuru11.setText("");
				keyboardView.setVisibility(View.GONE);
				vinmashuru.setVisibility(View.GONE);
			}
		});

		// Submits the typed VIN to toservier, which links it to the car whose id bianji code 5
		// stored in tuijianid; an empty field only shows a toast.
		genghuanlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String vintemp = vinmashuru11.getText().toString();
				if (TextUtils.isEmpty(vintemp)) {
					Toast.makeText(context, "请先输入VIN码", Toast.LENGTH_SHORT).show();
				} else {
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

		paixu_choose_layout = (RelativeLayout) findViewById(R.id.paixu_choose_layout);
		carpaixuview.init(paixu_choose_layout, this);
		carpaixuview.regiestListener(this);
		txt_car_paixu = (TextView) findViewById(R.id.filter_buy_car_type);
		downarrow1 = (ImageView) findViewById(R.id.downarrow1_1);
		// The four filter headers share one pattern: hide the other panels and clear their flags,
		// then toggle their own panel, sliding it in with translate or out with translateout.
		// Hiding the brand filter always hides all three brand levels together.
		txt_car_paixu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				brand_choose_secind_layout.setVisibility(View.INVISIBLE);
				brand_choose_last_layout.setVisibility(View.INVISIBLE);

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
		brand_choose_layout = (RelativeLayout) findViewById(R.id.brand_choose_layout);
		carbrandview.init(brand_choose_layout, this);
		carbrandview.regiestListener(this);
		brand_choose_secind_layout = (LinearLayout) findViewById(R.id.brand_choose_secind_layout);
		carsecondbrandview.init(brand_choose_secind_layout, activity);
		carsecondbrandview.regiestListener(this);
		brand_choose_last_layout = (LinearLayout) findViewById(R.id.brand_choose_last_layout);
		carbrandlastview.init(brand_choose_last_layout, activity);
		carbrandlastview.regiestListener(this);
		txt_car_brand = (TextView) findViewById(R.id.filter_buy_car_price);
		downarrow2 = (ImageView) findViewById(R.id.downarrow2_1);
		// Opening the brand panel loads the car series only the first time, through the
		// isalreadyshow flag in showbrandlayout.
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
					brand_choose_secind_layout.setVisibility(View.INVISIBLE);
					brand_choose_last_layout.setVisibility(View.INVISIBLE);
					isshowbrand = false;
				} else {
					showbrandlayout();
					isshowbrand = true;
				}
			}
		});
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
				brand_choose_secind_layout.setVisibility(View.INVISIBLE);
				brand_choose_last_layout.setVisibility(View.INVISIBLE);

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
		// 车辆年限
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
				brand_choose_secind_layout.setVisibility(View.INVISIBLE);
				brand_choose_last_layout.setVisibility(View.INVISIBLE);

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
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		// Shown when the first page is empty; the button opens the publish screen and closes this
		// one.
		goxiaochaishi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(NewSellCarActivity.this, NewFabuCarActivity.class);
				startActivity(i);
				finish();
			}
		});

		// The loading animation starts at once. It is removed by hideRefresh after getdata
		// finishes, or by getupdateinfo's success and failure callbacks.
		if (loadinglayout != null) {
			commonLoadingView.show();
		}

		totalcar = (TextView) findViewById(R.id.totalcar);

		fenxianglayout = (RelativeLayout) findViewById(R.id.fenxianglayout);
		piliangguanlilayout = (RelativeLayout) findViewById(R.id.piliangguanlilayout);
		dingshicaozuolayout = (RelativeLayout) findViewById(R.id.dingshicaozuolayout);

		bottomlayout = (RelativeLayout) findViewById(R.id.bottomlayout);
		// Enters scheduled-selection mode: item checkboxes come on, and the scheduled bar replaces
		// the normal bottom bar. The count line is written only when cars are already chosen.
		dingshicaozuolayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				adapter.setpiliang(true);
				if (tempchoosenum != 0) {
					dingshichoosenum.setText("已选" + tempchoosenum + "辆");
				}
				dingshibottom.setVisibility(View.VISIBLE);
				dingshibottom.startAnimation(translaterightin);
				bottomlayout.setVisibility(View.GONE);
			}
		});

		piliangguanlilayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				adapter.setpiliang(true);
				piliangbottom.setVisibility(View.VISIBLE);
				piliangbottom.startAnimation(translaterightin);
				bottomlayout.setVisibility(View.GONE);
				tv_task_manage.setText("取消批量");
			}
		});

		// companyvip comes from getupdateinfo; "1" opens the company VIP update popup, anything
		// else the normal one with currstate. Both popups call getupdateinfo again when dismissed,
		// so the next opening reflects what the server now holds.
		fenxianglayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!TextUtils.isEmpty(companyvip) && companyvip.equals("1")) {
					UpdateManagerPopWindow vipChargePopWindow = new UpdateManagerPopWindow(NewSellCarActivity.this, updateModellist, title1);
					vipChargePopWindow.setOnDismissListener(new OnDismissListener() {

						@Override
						public void onDismiss() {
							getupdateinfo();
						}
					});
					vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
					vipChargePopWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					vipChargePopWindow.setFocusable(true);
					vipChargePopWindow.showAtLocation((View) findViewById(R.id.sellcarlayout),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				} else {
					UpdateManagerNormalPopWindow vipChargePopWindow = new UpdateManagerNormalPopWindow(
							NewSellCarActivity.this, updateModellist, currstate, "");
					vipChargePopWindow.setOnDismissListener(new OnDismissListener() {

						@Override
						public void onDismiss() {
							getupdateinfo();
						}
					});
					vipChargePopWindow.setUpdate();
					vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
					vipChargePopWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					vipChargePopWindow.setFocusable(true);
					vipChargePopWindow.showAtLocation((View) findViewById(R.id.sellcarlayout),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
		});
		newshare_common = (LinearLayout) findViewById(R.id.newshare_common);

		weixinhaoyoulayout = (RelativeLayout) newshare_common.findViewById(R.id.weixinhaoyoulayout);
		// The title built from company and user name is written into the share text field and read
		// back from it, so the friend-circle and QZone shares that read the field also get this
		// title. Any exception, such as a missing profile, is swallowed and nothing is shared.
		weixinhaoyoulayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Platform plat = ShareSDK.getPlatform(context, Wechat.NAME);
					Wechat.ShareParams sp = new Wechat.ShareParams();
					String photo = user1.getPhoto();
					if (photo == null || photo.equals("")) {
						photo = "http://img.carsite.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
					}
					String title;
					if (myUserInfo != null) {
						String company = myUserInfo.getCompanyName();
						title = company + " " + user1.getName() + "的最新车源";
					} else {
						title = user1.getName() + "的最新车源";
					}
					ed_info.setText(title);
					sp.title = ed_info.getText().toString();
					sp.text = user1.getName() + "的最新车源";
					sp.shareType = Platform.SHARE_WEBPAGE; // 非常重要：一定要设置分享属性
					sp.imageUrl = photo;
					sp.url = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/" + myUserInfo.getId() + "?actMobile="
							+ BradaDexApplication.appmobile;
					plat.share(sp);
				} catch (Exception e) {
				}
			}
		});

		pyquanlayout = (RelativeLayout) newshare_common.findViewById(R.id.pyquanlayout);
		// Unlike the friend share, this takes the title exactly as it stands in the share text
		// field, including any user edits.
		pyquanlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String photo = user1.getPhoto();
					if (photo == null || photo.equals("")) {
						photo = "http://img.carsite.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
					}
					Platform plat1 = ShareSDK.getPlatform(context, WechatMoments.NAME);
					WechatMoments.ShareParams sp1 = new WechatMoments.ShareParams();
					sp1.title = ed_info.getText().toString();
					sp1.shareType = Platform.SHARE_WEBPAGE; // 非常重要：一定要设置分享属性
					sp1.imageUrl = photo;
					sp1.url = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/" + myUserInfo.getId() + "?actMobile="
							+ BradaDexApplication.appmobile;
					plat1.share(sp1);
				} catch (Exception e) {
				}
			}
		});

		weibolayout = (RelativeLayout) newshare_common.findViewById(R.id.weibolayout);
		// The Weibo post carries only text: the title plus the profile link. Success and error
		// toasts go through the platform listener.
		weibolayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					Toast.makeText(context, "分享中请稍后。。。", Toast.LENGTH_LONG).show();
					String imageUrl;
					String title;
					Platform.ShareParams spweibo = new Platform.ShareParams();
					imageUrl = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/" + myUserInfo.getId() + "?actMobile="
							+ BradaDexApplication.appmobile;
					if (myUserInfo != null) {
						String company = myUserInfo.getCompanyName();
						title = company + " " + user1.getName() + "的最新车源";
					} else {
						title = user1.getName() + "的最新车源";
					}
					spweibo.setText(title + "  " + imageUrl);
					Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
					weibo.setPlatformActionListener(new PlatformActionListener() {

						@Override
						public void onError(Platform arg0, int arg1, Throwable throwable) {
							if (throwable != null) {
								// Toasts go through runOnUiThread, so they are shown on the UI
								// thread whatever thread the share callback runs on.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
									}
								});
							} else {

								runOnUiThread(new Runnable() {

									@Override
									public void run() {
									}
								});
							}
						}

						@Override
						public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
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

		weixinzhaopianlayout = (RelativeLayout) newshare_common.findViewById(R.id.weixinzhaopianlayout);
		weixinzhaopianlayout.setVisibility(View.VISIBLE);
		// Both share-by-car buttons open SelectShareCarActivity with the same description; only
		// the flag differs, image here and price below.
		weixinzhaopianlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(NewSellCarActivity.this, SelectShareCarActivity.class);
				i.putExtra("fenxiangmiaosu", fenxiangmiaosu);
				i.putExtra("flag", "image");
				startActivity(i);
			}
		});
		rl_share_price = (RelativeLayout) newshare_common.findViewById(R.id.rl_share_price);
		rl_share_price.setVisibility(View.VISIBLE);
		rl_share_price.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent();
				i.setClass(NewSellCarActivity.this, SelectShareCarActivity.class);
				i.putExtra("fenxiangmiaosu", fenxiangmiaosu);
				i.putExtra("flag", "price");
				startActivity(i);
			}
		});
		qqkongjianlayout = (RelativeLayout) newshare_common.findViewById(R.id.qqkongjianlayout);
		// The QZone share links both the title and the site to the profile URL, takes the title
		// text from the share text field and builds the body and site name from company and user
		// name; the platform is looked up by the name QZone.
		qqkongjianlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String qqtitle;
					String qqurl;
					String qqcomment;
					String qqsite;
					String qqsiteUrl;
					qqurl = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/" + myUserInfo.getId() + "?actMobile="
							+ BradaDexApplication.appmobile;
					Platform.ShareParams spqq = new Platform.ShareParams();
					spqq.setTitle(ed_info.getText().toString());
					spqq.setTitleUrl(qqurl); // 标题的超链接
					if (myUserInfo != null) {
						String company = myUserInfo.getCompanyName();
						qqtitle = company + " " + user1.getName() + "的最新车源";
					} else {
						qqtitle = user1.getName() + "的最新车源";
					}
					spqq.setText(qqtitle);

					String photo = user1.getPhoto();
					if (photo == null || photo.equals("")) {
						photo = "http://img.carsite.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
					}

					spqq.setImageUrl(photo);
					qqcomment = "我对此分享内容的评论";

					spqq.setComment(qqcomment);
					if (myUserInfo != null) {
						String company = myUserInfo.getCompanyName();
						qqsite = company + " " + user1.getName() + "的最新车源";
					} else {
						qqsite = user1.getName() + "的最新车源";
					}

					spqq.setSite(qqsite);
					qqsiteUrl = qqurl;

					spqq.setSiteUrl(qqsiteUrl);
					Platform qzone = ShareSDK.getPlatform(context, "QZone");
					qzone.share(spqq);

				} catch (Exception e) {
				}
			}
		});
		share_close = (RelativeLayout) newshare_common.findViewById(R.id.share_close);
		share_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				newshare_common.setVisibility(View.GONE);
			}
		});
		piliangbottom = (RelativeLayout) findViewById(R.id.piliangbottom);
		chooselayout = (RelativeLayout) findViewById(R.id.chooselayout);
		choosenum = (TextView) piliangbottom.findViewById(R.id.choosenum);

		quanbuxuandinglayout = (RelativeLayout) piliangbottom.findViewById(R.id.quanbuxuandinglayout);
		quanbuxuandingbutton = (Button) piliangbottom.findViewById(R.id.quanbuxuandingbutton);

		pilianggengxinlayout = (RelativeLayout) piliangbottom.findViewById(R.id.pilianggengxinlayout);
		piliangtuijianlayout = (RelativeLayout) piliangbottom.findViewById(R.id.piliangtuijianlayout);
		piliangshanchulayout = (RelativeLayout) piliangbottom.findViewById(R.id.piliangshanchulayout);

		// Select-all covers every car matching the filter, not only the loaded rows: tempchoosenum
		// becomes the server total from page, and the label shows carIds.size(). Tapping again
		// clears the selection, and the label then shows the total instead of a selected count.
		quanbuxuandinglayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isQuanxuan) {
					isQuanxuan = isQuanxuan ? false : true;
					tempchoosenum = page.getTotal();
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

		// Update cost is 2 coins per car beyond the free update packages. With 5 cars chosen: no
		// packages costs 10 coins; 7 packages use 5 packages and cost 0; 3 packages use 3 packages
		// plus 4 coins. cost holds the coin part only.
		pilianggengxinlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tempchoosenum == 0) {
					Toast.makeText(NewSellCarActivity.this, "请先选择车辆", Toast.LENGTH_SHORT).show();
				} else {
					String info = "";
					if (gengxinpackagecount <= 0) {
						info = "此次更新将消费" + tempchoosenum * 2 + "个华币";
						gengxinhuabivalue.setText(info);
						cost = tempchoosenum * 2;
					} else if (gengxinpackagecount >= tempchoosenum) {
						info = "此次更新将消耗" + tempchoosenum + "个更新包";
						gengxinhuabivalue.setText(info);
						cost = 0;
					} else {
						info = "此次更新将消耗" + gengxinpackagecount + "个更新包," + (tempchoosenum - gengxinpackagecount)
								* 2 + "个华币";
						gengxinhuabivalue.setText(info);
						cost = (tempchoosenum - gengxinpackagecount) * 2;
					}
					tuijianid = "";
					// With select-all on, the ids come from carIds, which covers the whole filter
					// result; otherwise only chosen models already loaded in the adapter are sent.
					if (isQuanxuan) {
						for (int i = 0; i < carIds.size(); i++) {
							tuijianid = tuijianid + carIds.get(i) + ",";
						}
					} else {
						for (int i = 0; i < adapter.mModels.size(); i++) {
							if (adapter.mModels.get(i).isIschoose()) {
								tuijianid = tuijianid + adapter.mModels.get(i).getId() + ",";
							}
						}
					}
					try {
						// Drops the trailing comma; the length check leaves an empty list empty.
						if (tuijianid.length() > 1) {
							tuijianid = tuijianid.substring(0, tuijianid.length() - 1);
						}
					} catch (Exception e) {
					}
					// The daily-schedule text uses the current HH:mm as the daily time and always
					// prices every car at 2 coins, whatever packages remain.
					Date date = new Date();
					SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
					String time = dateFormat.format(date);
					String info2 = "每天" + time + "自动更新,每次更新消耗" + tempchoosenum * 2 + "华币";
					final CarGengxinDialogfragment dialogfragment = new CarGengxinDialogfragment(info, info2);
					dialogfragment.setOnSureListener(new CarGengxinDialogfragment.onSureListener() {

						@Override
						public void onSure(boolean ischeck) {
							dialogfragment.dismiss();
							refreshCar(tuijianid, ischeck);
						}
					});
					dialogfragment.show(getSupportFragmentManager(), "CarGengxinDialogfragment");
				}
			}
		});

		// Batch recommend builds tuijianid the same way as batch update, then opens the station
		// popup with the user's area name. The popup reports back through the TuiJianListener
		// methods tuijian and tuijianlongtime, which read tuijianid.
		piliangtuijianlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tempchoosenum == 0) {
					Toast.makeText(context, "请先选择车辆", Toast.LENGTH_SHORT).show();
				} else {
					tuijianid = "";
					if (isQuanxuan) {
						for (int i = 0; i < carIds.size(); i++) {
							tuijianid = tuijianid + carIds.get(i) + ",";
						}
					} else {
						for (int i = 0; i < adapter.mModels.size(); i++) {
							if (adapter.mModels.get(i).isIschoose()) {
								tuijianid = tuijianid + adapter.mModels.get(i).getId() + ",";
							}
						}
					}
					try {
						if (tuijianid.length() > 1) {
							tuijianid = tuijianid.substring(0, tuijianid.length() - 1);
						}
					} catch (Exception e) {
					}

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							String adressName = myUserInfo.getAreaName();
							TuijianPopWindow vipChargePopWindow = new TuijianPopWindow(adressName, NewSellCarActivity.this,
									stationsList, NewSellCarActivity.this, tempchoosenum);

							vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
							vipChargePopWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
							vipChargePopWindow.setFocusable(true);
							vipChargePopWindow.showAtLocation((View) findViewById(R.id.sellcarlayout),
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
							tuijianid = tuijianid + carIds.get(i) + ",";
						}
					} else {
						for (int i = 0; i < adapter.mModels.size(); i++) {
							if (adapter.mModels.get(i).isIschoose()) {
								tuijianid = tuijianid + adapter.mModels.get(i).getId() + ",";
							}
						}
					}
					try {
						if (tuijianid.length() > 1) {
							tuijianid = tuijianid.substring(0, tuijianid.length() - 1);
						}
					} catch (Exception e) {
					}
					// Deletion runs only after the confirm dialog; delCar reads tuijianid again
					// when its reply arrives.
					DialogHelper.Confirm(NewSellCarActivity.this, R.string.dialog_tips, R.string.deletecar,
							R.string.dialog_ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									delCar(tuijianid);
								}
							}, R.string.dialog_cancle, null);
				}
			}
		});

		dingshibottom = (RelativeLayout) findViewById(R.id.dingshibottom);
		dingshichoosenum = (TextView) dingshibottom.findViewById(R.id.dingshichoosenum);
		dingshigengxinlayout = (RelativeLayout) dingshibottom.findViewById(R.id.dingshigengxinlayout);
		dingshituijianlayout = (RelativeLayout) dingshibottom.findViewById(R.id.dingshituijianlayout);
		quxiaodingshilayout = (RelativeLayout) dingshibottom.findViewById(R.id.quxiaodingshilayout);
		// Scheduled update and recommend send only chosen rows already loaded in the adapter,
		// never carIds. They pass type 1 for update or 2 for recommend, plus the count and ids, to
		// NewDefineSaveActivity.
		dingshigengxinlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tempchoosenum == 0) {
					Toast.makeText(context, "请先选择车辆", Toast.LENGTH_SHORT).show();
				} else {
					String tuijianidtemp = "";
					for (int i = 0; i < adapter.mModels.size(); i++) {
						if (adapter.mModels.get(i).isIschoose()) {
							tuijianidtemp = tuijianidtemp + adapter.mModels.get(i).getId() + ",";
						}
					}
					try {
						if (tuijianidtemp.length() > 0) {
							tuijianidtemp = tuijianidtemp.substring(0, tuijianidtemp.length() - 1);
						}
					} catch (Exception e) {
					}
					Intent i = new Intent();
					i.putExtra("type", 1);
					i.putExtra("tempchoosenum", tempchoosenum);
					i.putExtra("tuijianid", tuijianidtemp);
					i.setClass(NewSellCarActivity.this, NewDefineSaveActivity.class);
					startActivity(i);
				}
			}
		});
		dingshituijianlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tempchoosenum == 0) {
					Toast.makeText(context, "请先选择车辆", Toast.LENGTH_SHORT).show();
				} else {
					String tuijianidtemp = "";
					for (int i = 0; i < adapter.mModels.size(); i++) {
						if (adapter.mModels.get(i).isIschoose()) {
							tuijianidtemp = tuijianidtemp + adapter.mModels.get(i).getId() + ",";
						}
					}
					try {
						if (tuijianidtemp.length() > 0) {
							tuijianidtemp = tuijianidtemp.substring(0, tuijianidtemp.length() - 1);
						}
					} catch (Exception e) {
					}
					Intent i = new Intent();
					i.putExtra("tempchoosenum", tempchoosenum);
					i.putExtra("tuijianid", tuijianidtemp);
					i.putExtra("type", 2);
					i.setClass(NewSellCarActivity.this, NewDefineSaveActivity.class);
					startActivity(i);
				}
			}
		});
		quxiaodingshilayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				adapter.setpiliang(false);
				dingshibottom.setVisibility(View.GONE);
				dingshibottom.startAnimation(translaterightout);
				// The normal bottom bar returns after 800 ms, once the scheduled bar's slide-out
				// has run.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						bottomlayout.setVisibility(View.VISIBLE);
					}
				}, 800);
			}
		});

		// A caller can open this screen with the package dialog already filled: showtaocan, the
		// car id and the parcelable package list come from the intent, and the dialog is shown
		// only when that list has entries.
		showtaocan = getIntent().getBooleanExtra("showtaocan", false);
		if (showtaocan) {
			taocancarid = getIntent().getStringExtra("showtaocanid");
			jineList1 = getIntent().getParcelableArrayListExtra("jineList1");
			if (jineList1 != null && jineList1.size() > 0) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mAdapter.clear();
						newsellcartuijiandialog.setVisibility(View.VISIBLE);
						mAdapter.addlist(jineList1);
						mAdapter.notifyDataSetChanged();
					}
				});
			}
		}
	}



	@Override
	protected void onResume() {
		// Runs on every return to the screen, so package counts follow purchases made in other
		// screens before the base resume and analytics calls.
		getTiYanBao();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 获取赠送的更新包和推荐包数量
	 */
	private void getTiYanBao() {
		HashMap<String, String> params = new HashMap<String, String>();
		String apptoken = BradaDexApplication.apptoken;
		String appmobile = BradaDexApplication.appmobile;
		params.put("apptoken", apptoken);
		params.put("appmobile", appmobile);
		CustomerHttpClient.execute(activity, "http://www.usedvehicles.example//mobile/getMyGivingPackage.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String result) {
						try {
							if (!TextUtils.isEmpty(result)) {
								JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
								// Only the first entry of packagelist is used: style "0" sets the
								// update package count, any other style the recommend count. An
								// empty list or a count that does not parse throws, the catch
								// swallows it, and the counts keep their old values.
								if (jsonobject.has("packagelist")) {
									String value = jsonobject.get("packagelist").toString();
									final List<?> list = JsonUtil.jsonToList(value,
											new TypeToken<List<MyGivingPackage>>() {
											}.getType());
									MyGivingPackage myGivingPackage = (MyGivingPackage) list.get(0);
									if (myGivingPackage.getPackageStyle().equals("0")) {
										gengxinpackagecount = Integer.parseInt("" + myGivingPackage.getCount());
									} else {
										tuijianpackagecount = Integer.parseInt("" + myGivingPackage.getCount());

									}

								}
							}

						} catch (Exception e) {
						}
					}

					@Override
					public void executeFailure(String fail) {
					}
				});
	}

	public void showcarage() {
		carage_choose_layout.setVisibility(View.VISIBLE);
		carage_choose_layout.startAnimation(translate);

	}

	public void showpricebrand() {
		price_choose_layout.setVisibility(View.VISIBLE);
		price_choose_layout.startAnimation(translate);
	}

	public void showbrandlayout() {
		// The series list loads only on the first opening; later openings show what is already
		// loaded.
		if (!isalreadyshow) {
			isalreadyshow = !isalreadyshow;
			carbrandview.getCarSerial();
		}

		brand_choose_layout.setVisibility(View.VISIBLE);
		brand_choose_layout.startAnimation(translate);
	}

	public void showpaixulayout() {
		paixu_choose_layout.setVisibility(View.VISIBLE);
		paixu_choose_layout.startAnimation(translate);
	}

	/**
	 * 关联vin码
	 * 
	 * @param vin
	 */
	private void toservier(final String vin) {
		// Links a VIN to the car in tuijianid. The state field is compared through toString, so it
		// matches only a bare JSON number: "0" marks the row at bianjiposition, "1" means the VIN
		// belongs to another car, "2" means no 4S record and opens NewPagesOneActivity with the
		// VIN and car id.
		Map<String, String> params = new HashMap<String, String>();
		params.put("vin", "" + vin);
		params.put("id", tuijianid);

		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(context, "http://www.usedvehicles.example/mobile/fourstocar.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(final String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("state")) {
							String state = jsonobject.get("state").toString();
							if (state.equals("0")) {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "关联成功", Toast.LENGTH_SHORT).show();
										if (bianjiposition != -1) {
											adapter.setvinportmodify(bianjiposition);
										}
									}
								});
							} else if (state.equals("1")) {
								showToast("该vin码已经关联其他车辆", 1);
							} else if (state.equals("2")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "该vin码没有成功的4s查询记录", Toast.LENGTH_SHORT).show();
										Intent i = new Intent();
										i.setClass(NewSellCarActivity.this, NewPagesOneActivity.class);
										i.putExtra("selectposition", 0);
										i.putExtra("vin", vin);
										i.putExtra("carId", "" + tuijianid);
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

	private void delCar(String carid) {
		Map<String, String> params = new HashMap<String, String>();
		// Deletes the cars in the comma list. The server message is compared with its JSON quotes,
		// so only the string "success" counts as success.
		params.put("ids", carid);
		params.put("appmobile", BradaDexApplication.appmobile);

		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(this, "http://www.usedvehicles.example/mobile/delBatch.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {
							final String pageinfo = jsonobject.get("message").toString();
							if (pageinfo.equals("\"success\"")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
										// Removal uses the tuijianid field rather than the carid
										// argument, so the field must still hold the deleted ids;
										// the chosen count and both count labels are reset
										// afterwards.
										adapter.removecar(tuijianid);
										tempchoosenum = 0;
										choosenum.setText("未选中车辆");
										dingshichoosenum.setText("未选中车辆");
									}
								});

							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "操作失败" + pageinfo, Toast.LENGTH_SHORT).show();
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
	 * 车辆成交
	 * 
	 * @param chengjiaoprice
	 */
	private void chengjiao(String chengjiaoprice) {
		Map<String, String> params = new HashMap<String, String>();
		// Records a deal price for the car in tuijianid; on success the car is dropped from the
		// list and the deal panel closes.
		params.put("id", tuijianid);
		params.put("money", chengjiaoprice);
		params.put("appmobile", BradaDexApplication.appmobile);

		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(this, "http://www.usedvehicles.example/mobile/deal.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {
							final String pageinfo = jsonobject.get("message").toString();
							if (pageinfo.equals("\"success\"")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
										adapter.removecar(tuijianid);
										chengjiao_popwindow.setVisibility(View.GONE);
									}
								});
							} else {
								showToast("操作失败", 1);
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
	 * 车辆更新
	 */
	private void refreshCar(String carid, boolean ischeck) {
		// 刷新车辆
		census(210);
		// census(210) is called before the request is built. flag=1 is added only when the
		// dialog's checkbox was ticked, the case the dialog text calls daily automatic update.
		Map<String, String> params = new HashMap<String, String>();
		params.put("ids", carid);
		params.put("appmobile", BradaDexApplication.appmobile);
		if(ischeck){
			params.put("flag", "1");
		}

		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(this, "http://www.usedvehicles.example/mobile/updateCarsNew.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String response) {
						JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonobject != null && jsonobject.has("message")) {
							final String pageinfo = jsonobject.get("message").toString();
							if (pageinfo.equals("\"success\"")) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "更新成功", Toast.LENGTH_SHORT).show();
										gengxinpopup_window.setVisibility(View.GONE);
										
									}
								});

							} else {
								// Any reply whose message is not success is treated as a coin
								// shortage: recharge and orderId come from the reply with quotes
								// stripped, and the pay screen gets type 10 for a daily update or
								// 8 for a one-off update, returning to this activity.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										final String recharge = ("" + jsonobject.get("recharge")).replaceAll("\"", "");
										AlertDialog dialog = new AlertDialog.Builder(NewSellCarActivity.this, 5)
												.setTitle("提示").setMessage("您的华币余额不足，需要充" + recharge + "华币")
												.setNegativeButton("取消", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
													}
												}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														final String orderid = ("" + jsonobject.get("orderId"))
																.replaceAll("\"", "");
														Intent intent = new Intent(activity, NewCashPayActivity.class);
														intent.putExtra("cost", recharge);
														intent.putExtra("typeId", orderid);
														intent.putExtra("childType", "updateCars");
														if (ischeck){
															intent.putExtra("type", "10");
														}else{
															intent.putExtra("type", "8");
														}
													
														intent.putExtra("huabi", "0");
														intent.putExtra("losttargetname",
																"com.bradadex.ui.NewSellCarActivity");
														intent.putExtra("targetname",
																"com.bradadex.ui.NewSellCarActivity");
														startActivity(intent);
													}
												}).create();
										dialog.show();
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
	 * 车辆推荐
	 */
	private void recommendCar(final String carid, final String stations) {
		// The first dialog line depends on the car count. For one car, cost / 10 is the number of
		// packages needed: cost 30 gives 3, and with 1 package left the text asks for 1 package
		// plus 20 coins. For several cars it shows cost as coins.
		final String[] ids = carid.split(",");
		String sname = "";
		String info1 = "";
		if (ids.length == 1) {
			int count = cost / 10;
			if(tuijianpackagecount>= count){
				info1 = "本次推荐将消耗"+count+"个推荐包";
			}else{
				info1 = "本次推荐将消耗"+tuijianpackagecount+"个推荐包和"+(count-tuijianpackagecount)*10+"个华币";
			}
		} else {
			info1 = "本次推荐车辆将消费"+cost+"华币";
		}

		final String[] station = stations.split(",");

		// Collects the names of the chosen stations for the daily text by matching ids as strings;
		// each name ends with a comma.
		for (int i = 0; i < stationsList.size(); i++) {
			for (int j = 0; j < station.length; j++) {
				if (station[j].equals(stationsList.get(i).getId() + "")) {
					sname = sname + stationsList.get(i).getName() + ",";
				}
			}

		}

		// 每辆车每个门店 10 华币
		String cost = "" + carid.split(",").length * 10 * stations.split(",").length;
		// The local cost string is cars × 10 × stations: 2 cars and 3 stations give "60". An empty
		// station string still splits into one element, so it counts as one station.
		census(211);
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		String time = dateFormat.format(date);
		String info2 = "建议使用长效推荐，每天" + time + "自动推荐到" + sname + "每次消耗" + cost + "华币";
		final CarTuijianDialogfragment dialogfragment = new CarTuijianDialogfragment(info1, info2);
		dialogfragment.setOnSureListener(new CarTuijianDialogfragment.onSureListener() {

			@Override
			public void onSure(final boolean ischeck) {
				dialogfragment.dismiss();
				// The POST sends car ids and station ids; flag=1 marks a daily recommendation
				// chosen in the dialog.
				Map<String, String> params = new HashMap<String, String>();
				params.put("carIds", carid);
				params.put("ids", stations);
				if (ischeck) {
					params.put("flag", "1");
				}
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("appmobile", BradaDexApplication.appmobile);
				CustomerHttpClient.addExtraParams(params);
				CustomerHttpClient.execute(NewSellCarActivity.this, "http://www.usedvehicles.example/mobile/recommendNew.json",
						params, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
							@Override
							public void execute(final String response) {
								JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
								if (jsonobject != null && jsonobject.has("message")) {
									final String pageinfo = jsonobject.get("message").toString();

									if (pageinfo.equals("\"success\"")) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// Each id of a multi-car recommendation is marked
												// separately. The final call then passes the whole
												// carid string, which marks a single car when only
												// one id was given.
												if (carid.contains(",")) {
													String[] ids = carid.split(",");
													for (int i = 0; i < ids.length; i++) {
														adapter.setYituijian(ids[i]);
													}

												}

												adapter.setYituijian(carid);
											}
										});
										showToast("推荐成功", 1);
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												myadapter.clear();
												tuijian_popwindow.setVisibility(View.GONE);
											}
										});

									} else {
										// Any reply that is not success opens the shortage dialog;
										// the pay screen gets type 11 for daily or 9 for one-off
										// recommendation and empty return targets.
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												final String recharge = ("" + jsonobject.get("recharge"))
														.replaceAll("\"", "");
												AlertDialog dialog = new AlertDialog.Builder(NewSellCarActivity.this, 5)
														.setTitle("提示").setMessage("您的华币余额不足，需要充" + recharge + "华币")
														.setNegativeButton("取消", new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
																dialog.dismiss();
															}
														}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
																final String orderid = ("" + jsonobject.get("orderId"))
																		.replaceAll("\"", "");
																Intent intent = new Intent(activity,
																		NewCashPayActivity.class);
																intent.putExtra("cost", "" + recharge);
																intent.putExtra("typeId", "" + orderid);
																intent.putExtra("huabi", "0");
																intent.putExtra("childType", "recommend");
																if(ischeck){
																	intent.putExtra("type", "11");
																}else{
																	intent.putExtra("type", "9");
																}
																intent.putExtra("losttargetname",
																		"");
																intent.putExtra("targetname",
																		"");
																startActivity(intent);
															}
														}).create();
												dialog.show();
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
		});
		dialogfragment.show(getSupportFragmentManager(), "CarTuijianDialogfragment");

	}

	private void getNewCarNumber() {
		Map<String, String> params = new HashMap<String, String>();
		// Reads AllCarNum as a Double and shows its integer part in totalcar2; a reply without
		// that key changes nothing.
		CustomerHttpClient.execute(activity, "http://www.usedvehicles.example/mobile/getAllCarNum.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String result) {
						if (!TextUtils.isEmpty(result)) {
							JsonObject inputobj = JsonUtil.jsonToGoogleJsonObject(result);
							if (inputobj.has("AllCarNum")) {
								final Double carnum = (Double) JsonUtil.getJsonValue(result, "AllCarNum");
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										totalcar2.setText(carnum.intValue() + "");
									}
								});

							}
						}
					}

					@Override
					public void executeFailure(String fail) {
					}

				});
	}


	/**
	 * Builds the list request from the filter fields. Each filter is sent only when it differs
	 * from its default, except beginPrice, which is always sent (0 by default). For example, price
	 * 5-10 with no age filter sends beginPrice 5 and endPrice 10 and no time parameters. pageSize
	 * is 25 and currPage is the page the server asked for last.
	 */
	public void getdata() {
		Map<String, String> params = new HashMap<String, String>();
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			if (bigType != 0) {
				params.put("bigType", String.valueOf(bigType));
			}
			if (!title.equals("")) {
				params.put("title", String.valueOf(title));
			}
			if(beginPrice != null && !beginPrice.equals("0")){
				params.put("beginPrice", String.valueOf(beginPrice));
			}else{
				params.put("beginPrice", String.valueOf(0));
			}
			
			if(endPrice != null && !endPrice.equals("1000000")){
				params.put("endPrice", String.valueOf(endPrice));
			}
			if(beginTime != null && !beginTime.equals("1990")){
				params.put("beginTime", String.valueOf(beginTime));
			}
			if(ispifa == true){
				params.put("flag", "pf");
			}
			if(endTime != null && !endTime.equals("2020")){
				params.put("endTime", String.valueOf(endTime));
			}
			params.put("currPage", String.valueOf(currPage));
			params.put("from", "app");
			params.put("pageSize", "25");
			params.put("stocksort", stocksort);
			CustomerHttpClient.addExtraParams(params);
			CustomerHttpClient.execute(context,
					"https://www.bradadex.com/mobile/publishCarList.json", params,
					CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {
						@SuppressWarnings("unchecked")
						@Override
						public void execute(String results) {
							if (!TextUtils.isEmpty(results)) {
								JsonObject jsonobject = JsonUtil
										.jsonToGoogleJsonObject(results);
								if (jsonobject!=null) {
									
									// The id list is replaced by the response of page 1, so each
									// reload follows the current filter. Later pages keep the
									// selection built up through bianji position 8.
									if (jsonobject.has("carids")&&currPage==1) {
										carIds.clear();
										String carids = jsonobject.get("carids") + "";
										// carids arrives as a JSON array text such as ["12","15"].
										// Quotes are stripped, the brackets cut off by substring
										// and the rest split and trimmed, giving 12 and 15; a text
										// of two characters or less ("[]") adds nothing.
										if (!TextUtils.isEmpty(carids)&&carids.length()>2) {
											carids = carids.replaceAll("\"", "");
											String[] regtemp = carids.substring(1,carids.length()-1).split(",");
											for (int i = 0; i < regtemp.length; i++) {
												carIds.add(regtemp[i].trim());
											}
										}
									}
									
									if (jsonobject.has("page")) {
										String pageinfo = jsonobject.get("page")+"";
										page = (Paging) JsonUtil.jsonToBean(pageinfo, Paging.class);
										// The next request uses the page number the server
										// returns. A total below 25 fits in one page, so
										// setrefresh(true) is called on the list.
										currPage = page.getNextpage();
										if (page!=null) {
											runOnUiThread(new Runnable() {
												public void run() {
													
													totalcar.setText(page.getTotal()+"");
													if (page.getTotal()<25) {
														car_list.setrefresh(true);
													}
												}
											});
											
										}
									}
								
									// Any "1" anywhere in the tab value's text sets islongtime.
									if (jsonobject.has("tab")&&jsonobject.get("tab")!=null) {

										if (jsonobject.get("tab").toString().contains("1")) {

											islongtime = true;

										}else {
											islongtime = false;
										}
										
									}
									
									// Each element of stationsList is parsed as its own list of
									// stations and appended. The station adapter is built only
									// when something was added, so its map keys line up with the
									// list.
									if (jsonobject.has("stationsList")&&stationsList.size()==0) {
										JsonArray stationsEle = jsonobject.get("stationsList").getAsJsonArray();
										if (stationsEle!=null) {
											for (int i = 0; i < stationsEle.size(); i++) {
												JsonElement obj = stationsEle.get(i);
													List<StationModel> list = (List<StationModel>) JsonUtil.jsonToList(obj.toString(),new TypeToken<List<StationModel>>() {}.getType());
													for (int j = 0; j < list.size(); j++) {
														stationsList.add(list.get(j));
													}
											}
										}
										if (stationsList.size()>0) {
											myadapter = new MyAdapter(context);
											zhandianlistview.setAdapter(myadapter);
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
										
										// The two posts run in order on the main thread:
										// visibility first, rows second. The empty view appears
										// only when this page is empty and the adapter holds
										// nothing yet. The bottom bar is restored only when
										// righttext reads 定时管理 and the scheduled bar is hidden.
										runOnUiThread(new Runnable() {
											public void run() {
												if (carList != null
														&& carList.size() <= 0 && adapter!=null
														&& adapter.getItemCount() <= 0) {
													car_list.setVisibility(View.GONE);
													nodata.setVisibility(View.VISIBLE);
													bottomlayout.setVisibility(View.GONE);
												} else {
													car_list.setVisibility(View.VISIBLE);
													nodata.setVisibility(View.GONE);
													if(righttext.getText().toString().equals("定时管理") && dingshibottom.getVisibility() == View.GONE){
														bottomlayout.setVisibility(View.VISIBLE);
													}
												}
											}
										});
										runOnUiThread(new Runnable() {
											public void run() {
												// On refresh the adapter is cleared and the new rows
												// are added from last to first with their page
												// index; load-more appends them in page order.
												if (isrefresh) {
													adapter.clearAll();
													for (int i = carList.size()-1; i >=0; i--) {
														CarModel car  = carList.get(i);
														adapter.addCar(car,i);
													}
												} else {
													for (int i = 0; i < carList.size(); i++) {
														CarModel car  = carList.get(i);
														adapter.addCar(car);
													}
												}
											}
										});
										
										// The long-recommend dialog appears at most once per
										// screen, only outside wholesale view and only when the
										// intent's car id is found in this page. Its sure button
										// calls bianji with the position it was given and that car
										// id.
										if(!TextUtils.isEmpty(mLongRecommendDes) && !ispifa && !isShowRecommend){
											for (int i = 0; i < carList.size(); i++) {
												if (mCarId.equals(carList.get(i).getId() + "")){
													isShowRecommend = true;
													LongRecommendDialogFragment longRecommendDialogFragment = new LongRecommendDialogFragment(mLongRecommendDes, i);
													longRecommendDialogFragment.setOnSureListener(new LongRecommendDialogFragment.onSureListener() {
														@Override
														public void onSure(int position) {
															bianji(position,mCarId);
														}
													});
													longRecommendDialogFragment.show(getFragmentManager(), "LongRecommendDialogFragment");
												}
											}
										}

									}

								}
							}
						}

						@Override
						public void executeSuccess() {
						 // Success and failure both end the loading state, so the spinner and the
						 // list's refresh or footer state never stay on after a reply.
						 hideRefresh();
						}

						@Override
						public void executeFailure(String message) {
						 hideRefresh();
						}

					});
		}
	}

	public void hidebutton() {
		// Broadcasts the show-button action with show false.
		Intent i = new Intent("com.bradadex.showbutton");
		i.putExtra("show", false);
		activity.sendBroadcast(i);
	}

	private void hideRefresh() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Removes the loading animation, ends pull-to-refresh, hides the load-more footer
				// and rebinds the list so rows added by getdata become visible.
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
		 // A refresh always restarts at page 1 and replaces the list contents.
		 isrefresh = true;
		 currPage = 1;
		 getdata();
	}
	@Override
	public void onRecyclerLoadMore() {
		if (page == null) {
			 hideRefresh();
		}
		isrefresh = false;
		// Loads only while the next page does not pass the last page: with lastpage 3, a currPage
		// of 4 after page 3 stops loading and just closes the footer. Before any reply (page null)
		// nothing is requested.
		if (page != null && currPage <= page.getLastpage()) {
			 getdata();
		} else {
			hideRefresh();
		}
	}

	@Override
	public void bianji(int position, String carid) {
		// Entry point for every item action from the adapter and the long-recommend dialog. The
		// position is an action code, and carid carries that action's data, sometimes a
		// comma-joined tuple or a list index instead of an id.
		if (position == 9) {
			yikoujiahuiyuan.setVisibility(View.VISIBLE);
		}else if (position == -1) {
		
				// Code -1 passes the row index as carid; the ranking panel opens with the local
				// area selected and asks getbank for the local ranking. A bad index is swallowed.
				try {
					
					locallayout.setSelected(true);
					quanguolayout.setSelected(false);
					CarModel model = adapter.mModels.get(Integer.parseInt(carid));
					getbank(model,0);
				} catch (Exception e) {
				}

		}else if (position == -2) {
				
			// Code -2 also passes a row index and opens the advertising screen with that car and
			// type "1".
			try {
				CarModel model = adapter.mModels.get(Integer.parseInt(carid));
				Intent jianbaointent = new Intent(NewSellCarActivity.this,TouFangGuangGaoActivity.class);
				jianbaointent.putExtra("carmodel", model);
				jianbaointent.putExtra("type", "1");
				startActivity(jianbaointent);
			} catch (Exception e) {
				
			}

		}else if (position == 0) {// 推荐
			// Code 0 stores the car and opens the new recommend popup with this activity
			// registered for both listener interfaces, so its choices come back through
			// tuijian(String, List, int) or the TuiJianListener methods.
			tuijianid = carid;
			TuijianPopWindowNew vipChargePopWindow = new TuijianPopWindowNew(this,this,tuijianid);
			vipChargePopWindow.register(this);
			vipChargePopWindow.registers(this);
			vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			vipChargePopWindow.setFocusable(true);
			vipChargePopWindow.showAtLocation((View) findViewById(R.id.sellcarlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}else if (position == 1) {// 购买置顶
			// Code 1 asks for the car's packages; getTaocanList then shows either the package
			// dialog or the update dialog.
			tuijianid = carid;
				getTaocanList(carid);

		}else if (position == 2) {// 编辑
			Intent intent1 = new Intent(context,NewFabuCarActivity.class);
			intent1.putExtra("carid", carid);
			intent1.putExtra("isbianji", true);
			startActivity(intent1);
			finish();
		}else if (position == 3) {// 确认交易
			tuijianid = carid;
			chengjiao_popwindow.setVisibility(View.VISIBLE);
		}else if (position == 4) {// 删除
			tuijianid = carid;
				DialogHelper.Confirm(this, R.string.dialog_tips, R.string.deletecar, R.string.dialog_ok, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										delCar(tuijianid);
									}
								}, R.string.dialog_cancle, null);
		}else if (position == 5) {// 点击VIN码
			// Code 5 carries "id,vin,position". For "88,abc,3", tuijianid becomes 88, the field
			// shows ABC and bianjiposition becomes 3. A missing VIN leaves the field as it was,
			// and a bad position keeps the old value.
			String[] tempreg = carid.split(",");
			if (tempreg!=null) {
				tuijianid = tempreg[0];
				keyboardView.setVisibility(View.VISIBLE);
				vinmashuru.setVisibility(View.VISIBLE);
				if (tempreg.length>=2&&!TextUtils.isEmpty(tempreg[1])) {
					vinmashuru11.setText(tempreg[1].toUpperCase());
				}
				if (tempreg.length>=3&&!TextUtils.isEmpty(tempreg[2])) {
					try {
						bianjiposition = Integer.parseInt(tempreg[2]);
					} catch (Exception e) {
						
					}
				}
				
			}
		}else if (position == 6) {// vin码上下架
			// Code 6 carries "flag,position". Flag "1" calls setvinportadd with false, any other
			// flag with true; the position is parsed on the main thread.
			final String[] tempreg = carid.split(",");
			if (tempreg!=null) {
				if (tempreg[0].equals("1")) {
					if (tempreg.length>=2&&!TextUtils.isEmpty(tempreg[1])) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								adapter.setvinportadd(Integer.parseInt(tempreg[1]),false);
							}
						});
						
					}
				}else {
					if (tempreg.length>=2&&!TextUtils.isEmpty(tempreg[1])) {
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								adapter.setvinportadd(Integer.parseInt(tempreg[1]),true);
							}
						});
					}
				}
			}
		}else if (position == 7) {// 选中数量
			// Code 7 carries the adapter's chosen count; both count labels and tempchoosenum
			// follow it, and a non-number leaves tempchoosenum unchanged.
			final String count = carid;
			runOnUiThread(new Runnable() {
				public void run() {
					choosenum.setText("选中"+count+"辆");
					dingshichoosenum.setText("选中"+count+"辆");
					try {
						tempchoosenum =  Integer.parseInt(count);
					} catch (Exception e) {
						
					}
				}
			});
		}else if (position == 8) {// 修改选中
			if (!TextUtils.isEmpty(carid)) {// ID,true
				// Code 8 carries "id,true" or "id,false". True appends the id to carIds, and false
				// removes its first match after trimming; the labels and tempchoosenum then take
				// the new size.
				String[] reg = carid.split(",");
				if (reg!=null&&reg.length==2) {
					String modifyid = reg[0];
					if (Boolean.parseBoolean(reg[1])) {
						if (carIds!=null) {
							carIds.add(modifyid);
						}
					}else {
						if (carIds!=null) {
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
				public void run() {
					choosenum.setText("选中"+carIds.size()+"辆");
					dingshichoosenum.setText("选中"+carIds.size()+"辆");
					try {
						tempchoosenum =  carIds.size();
					} catch (Exception e) {
						
					}
				}
			});

		}
		
	}





	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The wholesale and on-sale tabs flip ispifa, which getdata sends as flag=pf, and reload
		// from page 1.
		case R.id.rl_pifa:
			tvPifa.setTextColor(Color.parseColor("#ff6600"));
			ivPifa.setVisibility(View.VISIBLE);

			tvZaishou.setTextColor(Color.parseColor("#333333"));
			ivZaishou.setVisibility(View.GONE);
			ispifa=true;
			if (loadinglayout != null) {
				loadinglayout.setVisibility(View.VISIBLE);
				commonLoadingView.show();
			}
			currPage=1;
			getdata();
			break;
		case R.id.rl_zaishou:
			tvPifa.setTextColor(Color.parseColor("#333333"));
			ivPifa.setVisibility(View.GONE);

			tvZaishou.setTextColor(Color.parseColor("#ff6600"));
			ivZaishou.setVisibility(View.VISIBLE);
			ispifa=false;
			if (loadinglayout != null) {
				loadinglayout.setVisibility(View.VISIBLE);
				commonLoadingView.show();
			}
			currPage=1;
			getdata();
			break;
		case R.id.rl_share_car:
			// Share setup runs once per screen; isinit guards both share buttons.
			if(!isinit) {
				ShareSDK.initSDK(NewSellCarActivity.this);
				isinit = true;
			}
			newshare_common.setVisibility(View.VISIBLE);
			break;
		case R.id.rl_task_manager:
			// while in batch mode this button cancels it, otherwise it opens the task manager
			if(tv_task_manage.getText().toString().equals("\u53d6\u6d88\u6279\u91cf")){
				piliangbottom.setVisibility(View.GONE);
				piliangbottom.startAnimation(translaterightout);
				tv_task_manage.setText("\u4efb\u52a1\u7ba1\u7406");
				bottomlayout.setVisibility(View.VISIBLE);
				bottomlayout.startAnimation(translaterightin);
				adapter.setpiliang(false);
				
			}else {
				startActivity(new Intent(activity, TaskManageActivity.class));
			}
			break;
		case R.id.logistics_close1:

			carbanklayout.setVisibility(View.GONE);
			break;
		case R.id.locallayout:
			// The local and national tabs repeat the ranking query for the car last shown, type 0
			// for the local area and 1 for the whole country; before any car was picked nothing is
			// requested.
			locallayout.setSelected(true);
			quanguolayout.setSelected(false);
			if(carbankmodel!=null) {
				getbank(carbankmodel,0);
			}
			break;
		case R.id.quanguolayout:
			locallayout.setSelected(false);
			quanguolayout.setSelected(true);
			if(carbankmodel!=null) {
				getbank(carbankmodel,1);
			}
			break;
		case R.id.provebanklayout:
			try{
			carbanklayout.setVisibility(View.GONE);
			// Opens the advertising screen for the car the ranking panel shows; any exception is
			// swallowed.
			Intent jianbaointent = new Intent(NewSellCarActivity.this,TouFangGuangGaoActivity.class);
			jianbaointent.putExtra("carmodel",carbankmodel);
			startActivity(jianbaointent);
			}catch (Exception e){

			}
			break;
		case R.id.huiyuanumengban:
			yikoujiahuiyuan.setVisibility(View.GONE);
			break;
		case R.id.huabicanclelayout:
			huabibuzulayout.setVisibility(View.GONE);
			break;
		case R.id.huabiquerenlayout:
			new BaseActivity();
			// census(398) is called before the top-up screen opens, with the user's real name
			// passed in the bundle.
			BaseActivity.census(398);
			huabibuzulayout.setVisibility(View.GONE);
			Intent yewu = new Intent(NewSellCarActivity.this,NewHuabiChargeActivity.class);
			Bundle bundle = new Bundle();
			
			bundle.putString("name", ""+NewMyInfoActivity2.realname);
			yewu.putExtras(bundle);
			startActivity(yewu);
			break;
		case R.id.tv_kucun:
			// The stock button closes all filter panels, then cycles stocksort from empty to desc,
			// desc to asc, and asc back to desc; it never returns to empty. The list is cleared
			// and reloaded from page 1.
			isshowpaixu=false;
			paixu_choose_layout.setVisibility(View.INVISIBLE);
			isshowprice=false;
			price_choose_layout.setVisibility(View.INVISIBLE);
			isshowcarage=false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
			isshowbrand=false;
			brand_choose_layout.setVisibility(View.INVISIBLE);
			brand_choose_secind_layout.setVisibility(View.INVISIBLE);
			brand_choose_last_layout.setVisibility(View.INVISIBLE);
			// toggles the stock sort order between descending and ascending
			if(TextUtils.isEmpty(stocksort)){
				stocksort="desc";
				imgKuCun.setImageResource(R.drawable.sale_nav_icon1);
				tvKuCun.setText("\u5e93\u5b58\u8fdc");
			}else if(stocksort.equals("desc")){
				stocksort="asc";
				imgKuCun.setImageResource(R.drawable.sale_nav_icon2);
				tvKuCun.setText("\u5e93\u5b58\u8fd1");
			}else if(stocksort.equals("asc")){
				imgKuCun.setImageResource(R.drawable.sale_nav_icon1);
				tvKuCun.setText("\u5e93\u5b58\u8fdc");
				stocksort="desc";
			}
			if (loadinglayout != null) {
				commonLoadingView.show();
			}
			currPage=1;
			adapter.clearAll();
			getdata();
			break;
		case R.id.huiyuancanclelayout:
			yikoujiahuiyuan.setVisibility(View.GONE);
			break;
		case R.id.buylayout:
			newsellcartuijiandialog.setVisibility(View.GONE);
			tobuypackage();
			break;
		case R.id.ignorelayout:
			newsellcartuijiandialog.setVisibility(View.GONE);
			ignore();
			break;
		case R.id.logistics_close2:
			newsellcartuijiandialog.setVisibility(View.GONE);
			break;
		case R.id.huiyuangolayout:
			BaseActivity.census(315);
			Intent intent10 = new Intent();
            intent10.setClass(NewSellCarActivity.this, VipTroduceDetailActivity.class);
            intent10.putExtra("tag", "\u4e00\u53e3\u4ef7\u8f66\u6e90");
			intent10.putExtra("position",0);
			intent10.putExtra("type",315);
			startActivity(intent10);
			yikoujiahuiyuan.setVisibility(View.GONE);
			break;
		case R.id.zidontuijian:
			UpdateManagerNormalPopWindow vipChargePopWindow = null;
			// The recommend-schedule popup uses the list, state and title from getTuijianInfo and
			// calls it again when dismissed, so the next opening shows fresh data.
			vipChargePopWindow = new UpdateManagerNormalPopWindow(NewSellCarActivity.this,tuijianModellist,newstate,stitle);
			vipChargePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					getTuijianInfo();
				}});
			vipChargePopWindow.setTuijian();
			vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			vipChargePopWindow
					.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			vipChargePopWindow.setFocusable(true);
			vipChargePopWindow.showAtLocation((View) findViewById(R.id.sellcarlayout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.duotulayout:
			Intent i = new Intent();
			i.setClass(NewSellCarActivity.this, NewChooseCarActivity.class);
			i.putExtra("fenxiangmiaosu",fenxiangmiaosu);
			startActivity(i);
			break;
		case R.id.mengdiansharelayout:
			if(!isinit) {
				ShareSDK.initSDK(NewSellCarActivity.this);
				isinit = true;
			}
			newshare_common.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void tuijian(int cost, String id) {
		// Station popup callback: stores the coin cost it computed and recommends the cars in
		// tuijianid to the comma list of station ids.
		this.cost=cost;
		recommendCar(tuijianid, id);
	}
	
	@Override
	public void tuijianlongtime(int cost, String id) {
		try {
			this.cost=cost;
			// Long-term variant: the fixed isFree value "4" is sent, and any exception is
			// swallowed.
			recommendCarLongTime(tuijianid, id,"4");
		} catch (Exception e) {
		}
		
	}
	
	private void recommendCarLongTime(final String carid, final String stations,final String isfree) {
		// Saves a long-term recommendation for the cars and stations with updateswitch "0". Any
		// message containing success shows a toast. Any other message opens the shortage dialog
		// (pay type 12, child type longterm). A transport failure shows a failure toast.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("carids", carid);
		params.put("station", stations);
		params.put("isFree", isfree);
		params.put("updateswitch", "0");
		CustomerHttpClient.execute(NewSellCarActivity.this, "https://www.usedcars.example//mobile/savelongtermNew.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void execute(String result) {
				if (!TextUtils.isEmpty(result)) {
					JsonObject jsonObject = JsonUtil
							.jsonToGoogleJsonObject(result);
					if(jsonObject.has("message")) {
						if ((jsonObject.get("message") + "").contains("success")) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									showToast("\u5df2\u4e3a\u60a8\u5f00\u542f\u63a8\u8350!", 1);
								}
							});
						} else {
							// not enough balance: offer to pay the missing amount
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									final String recharge = ("" + jsonObject.get("recharge")).replaceAll("\"", "");
									AlertDialog dialog = new AlertDialog.Builder(NewSellCarActivity.this, 5)
											.setTitle("\u63d0\u793a")
											.setMessage("\u60a8\u7684\u534e\u5e01\u4f59\u989d\u4e0d\u8db3\uff0c\u9700\u8981\u5145" + recharge + "\u534e\u5e01")
											.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											})
											.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													final String orderid = ("" + jsonObject.get("orderId")).replaceAll("\"", "");
													Intent intent = new Intent(activity, NewCashPayActivity.class);
													intent.putExtra("cost", recharge);
													intent.putExtra("typeId", orderid);
													intent.putExtra("huabi", "0");
													intent.putExtra("childType", "longterm");
													intent.putExtra("type", "12");
													intent.putExtra("losttargetname", "");
													intent.putExtra("targetname", "com.bradadex.ui.CarPifaActivity");
													startActivity(intent);
												}
											})
											.create();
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
						showToast("\u5f00\u542f\u63a8\u8350\u5931\u8d25", 1);

					}
				});
			}
		});
	
	}
	
	@Override
 	public void tuijian(String id , List<TuijianModel> stationsLists , final int type) {
 		// Marks the static station list from the popup's choice: every station is first reset to
 		// "0", then a station is set to "1" when an entry with the same id (compared as text) has
 		// choose "1". Type 1 sets the popup's static long-time flag to false, any other type to
 		// true, before the popup is built.
 		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < stationsList.size(); i++) {
					stationsList.get(i).setChoose("0");
				}
			
				// mark the stations that are chosen in the given list
				for (int i = 0; i < stationsLists.size();i++) {
					for (int j = 0; j < stationsList.size(); j++) {
						if (!TextUtils.isEmpty(stationsLists.get(i).getChoose()) && stationsLists.get(i).getChoose().equals("1") 
								&& stationsLists.get(i).getId().equals(""+stationsList.get(j).getId())) {
							stationsList.get(j).setChoose("1");
						
						}
					}
				}
				if (type==1){
					TuijianPopWindow.setIsLongTime(false); 		
				}else {
					TuijianPopWindow.setIsLongTime(true); 		
				}
 				TuijianPopWindow vipChargePopWindow = new TuijianPopWindow("" , NewSellCarActivity.this,stationsList,NewSellCarActivity.this,1);
 		 		vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
 	 			vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
 	 			vipChargePopWindow.setFocusable(true);
 	 			vipChargePopWindow.showAtLocation((View) findViewById(R.id.sellcarlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
 	}

	@Override
	public void doItempaixu(String paixu) {
		// The filter listener methods only post messages to handler, which MyHandler handles on
		// the main thread because it was created with the activity; the codes match the constants
		// above.
		Message msg = handler.obtainMessage(222222, paixu);
		handler.sendMessage(msg);
	}

	@Override
	public void doItemprice(String price) {
		Message msg = handler.obtainMessage(333333, price);
		handler.sendMessage(msg);
	}

	@Override
	public void doItemcarage(String carage) {
		Message msg = handler.obtainMessage(444444, carage);
		handler.sendMessage(msg);
	}

	@Override
	public void doItembrand_first(CarSerial carserial, int arg2,
			List<CarSerial> source_list) {
		// Both message arguments are the constant 1, so the second brand level always receives
		// position 1, not arg2.
		Message msg = handler.obtainMessage(555555, 1, 1, carserial);
		handler.sendMessage(msg);
	}

	@Override
	public void doItembrand_first(CarSerial carserial) {

	}

	@Override
	public void doItemcity(SystemParam code) {
	}

	@Override
	public void doItemcity2(SystemParam shenfeng, SystemParam shi) {
	}

	@Override
	public void doItemcityWeizhang(WeizhangProvince code, WeizhangCity city) {
	}

	@Override
	public void deleteone(String carId) {

	}

	@Override
	public void canceldelete(String carId) {
	}

	@Override
	public void doItembrand_last(String carserial, String carserial1,
			String carserial2, int arg2) {
		// The three series names are joined with "-" and the position travels in arg1.
		Message msg = handler.obtainMessage(5555551, arg2, arg2, carserial+"-"+carserial1+"-"+carserial2);
		handler.sendMessage(msg);
	}

	@Override
	public void doItembrand_finish(String carserial, String carserial1,
			String carserial2) {
		// Finishing a brand path sends the joined "a-b-c" name, which MyHandler then uses as the
		// title filter.
		Message msg = handler.obtainMessage(882888, carserial+"-"+carserial1+"-"+carserial2);
		handler.sendMessage(msg);
	}

	@Override
	public void doItemallbrand() {
		handler.sendEmptyMessage(777777);
	}
	
	@Override
	public void dpItembrand(String brand) {
		Message msg = handler.obtainMessage(888888, brand);
		handler.sendMessage(msg);
	
	}

	@Override
	public void dpItembrand(String brand, String brand1) {
		
	}

	@Override
	public void doItembrand_Second(String brand) {
		
	}

	@Override
	public void deletesellcar(SellCarModel carModel) {
		
	}

	@Override
	public void deleteuser(String position, User contactsModel) {
		
	}

	@Override
	public void adduser(String position, User contactsModel) {
		
	}

	@Override
	public void addone(String position) {
		
	}

	/**
	 * Filters the list by car type, or closes the other filter panels.
	 * @param paixu the chosen car type label
	 */
	public void getdatabypaixu(String paixu) {
		// The close label only hides the other panels and reloads nothing. Every other label maps
		// from a fixed list to bigType 1 through 10, and an unknown label gives 0. At 0 the header
		// and its arrow return to their default state. Any type change clears the list and reloads
		// from page 1.
		if (paixu.equals("\u5173\u95ed")) {
			isshowbrand=false;
			brand_choose_layout.setVisibility(View.INVISIBLE);
			brand_choose_secind_layout.setVisibility(View.INVISIBLE);
			brand_choose_last_layout.setVisibility(View.INVISIBLE);
			isshowprice=false;
			price_choose_layout.setVisibility(View.INVISIBLE);
			isshowcarage=false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
		} else {
			if (paixu.equals("\u4e0d\u9650")) {
				bigType = 0;
			} else if (paixu.equals("\u8f7f\u8f66")) {
				bigType = 1;
				txt_car_paixu.setText("\u8f7f\u8f66");
			} else  if (paixu.equals("\u5ba2\u8f66")) {
				bigType = 2;
				txt_car_paixu.setText("\u5ba2\u8f66");
			} else  if (paixu.equals("\u8d27\u8f66")) {
				bigType = 3;
				txt_car_paixu.setText("\u8d27\u8f66");
			} else  if (paixu.equals("\u76ae\u5361")) {
				bigType = 4;
				txt_car_paixu.setText("\u76ae\u5361");
			} else  if (paixu.equals("\u6469\u6258\u8f66")) {
				bigType = 5;
				txt_car_paixu.setText("\u6469\u6258\u8f66");
			} else  if (paixu.equals("\u5de5\u7a0b\u8f66")) {
				bigType = 6;
				txt_car_paixu.setText("\u5de5\u7a0b\u8f66");
			} else  if (paixu.equals("SUV\u8d8a\u91ce\u8f66")) {
				bigType = 7;
				txt_car_paixu.setText("SUV\u8d8a\u91ce\u8f66");
			} else  if (paixu.equals("\u8dd1\u8f66")) {
				bigType = 8;
				txt_car_paixu.setText("\u8dd1\u8f66");
			} else  if (paixu.equals("\u5546\u52a1\u8f66")) {
				bigType = 9;
				txt_car_paixu.setText("\u5546\u52a1\u8f66");
			} else  if (paixu.equals("\u9762\u5305\u8f66")) {
				bigType = 10;
				txt_car_paixu.setText("\u9762\u5305\u8f66");
			} else {
				bigType = 0;
			}

			if (bigType == 0) {
				txt_car_paixu.setText("\u8f66\u578b");
				downarrow1.setVisibility(View.VISIBLE);
			}else {
				downarrow1.setVisibility(View.GONE);
			}
			if (loadinglayout!=null) {
				commonLoadingView.show();
			}
			currPage=1;
			adapter.clearAll();
			getdata();
		}
	}


	/**
	 * 获取用户信息
	 */
	private void gethxinfo() {
		// On a success reply, appUser replaces user1 and sets the global vipstate to "1" or "0".
		// user replaces myUserInfo, fills the share title and photo, and sets totalmoney to money
		// plus tcMoney: 100 and "20.5" give 120.5. A success reply without user sets myUserInfo to
		// null, which the share buttons test for.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this,
				"https://www.carsite.example/mobile/getappuserinfo.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null
								&& jsonobject.has("message")
								&& jsonobject.get("message").toString()
										.equals("\"success\"")) {
							if (jsonobject.has("appUser")) {
								String data = jsonobject.get("appUser")
										.toString();
								user1 = (User) JsonUtil.jsonToBean(data,
										User.class);
								if (user1 != null) {
									if (user1.getVipState() != null
											&& user1.getVipState().equals("1")) {
										BradaDexApplication.vipstate = "1";
									} else {
										BradaDexApplication.vipstate = "0";
									}
								}
							}

							if (jsonobject.has("user")) {
								String userinfo = jsonobject.get("user")
										.toString();
								myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(
										userinfo, MyUserInfo.class);
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										String title = "";
										if(myUserInfo!=null){
											String company = myUserInfo
													.getCompanyName();
											title = company + " "+ user1.getName()+"的最新车源";
										}else{
											title = user1.getName()+"的最新车源";
										}
										ed_info.setText(title);
										String photo=user1.getPhoto();
										if(photo==null || photo.equals("")){
											photo="http://img.carsite.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
										}
										Uri uri = Uri
												.parse(photo);
										picCar.setImageURI(uri);
									}
								});

								try {
									float hbmoney = myUserInfo.getMoney();
									String tcmoney = myUserInfo.getTcMoney();
									if (tcmoney != null && !tcmoney.equals("")) {
										hbmoney = hbmoney
												+ Float.parseFloat(tcmoney);
									}
									totalmoney = hbmoney;
								} catch (Exception e) {

								}
							} else {
								myUserInfo = null;
							}
						}
					}

					@Override
					public void executeFailure(String message) {
					}
				});
	}

	/**
	 * 这个是最新车源推荐的获取数据
	 */
	private void getTuijianInfo() {
		// Fills stitle, newstate and tuijianModellist for the recommend-schedule popup, with JSON
		// quotes stripped; replies that are not success change nothing.
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(activity,
				"https://www.carsite.example/mobile/gettimingrecommenddata.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String result) {

						if (!TextUtils.isEmpty(result)) {
							JsonObject jsonObject = JsonUtil
									.jsonToGoogleJsonObject(result);

							if (jsonObject.has("message")
									&& jsonObject.get("message").toString()
									.equals("\"success\"")) {
								if(jsonObject.has("title")){
									stitle = (jsonObject.get("title") + "").replaceAll(
											"\"", "");
								}
								if (jsonObject.has("currstate")) {
									newstate = (jsonObject.get("currstate") + "")
											.replaceAll("\"", "");

								}
								if (jsonObject.has("list")) {
									String commentlist = jsonObject.get("list")
											+ "";
									tuijianModellist = (ArrayList<UpdateModel>) JsonUtil
											.jsonToList(
													commentlist,
													new TypeToken<ArrayList<UpdateModel>>() {
													}.getType());

								}

							}
						}

					}

					@Override
					public void executeFailure(String fail) {

					}
				});

	}

	/**
	 * 获取更新列表信息
	 */
	private void getupdateinfo() {
		// vipstate and currstate are read even when the message is not success; the update list
		// and title are taken only on success. Both outcomes hide the loading animation, and
		// failure also toasts the message.
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);

		CustomerHttpClient.execute(this,
				"https://www.carsite.example/mobile/gettimingupdate.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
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
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("vipstate")) {
								companyvip = (jsonobject.get("vipstate") + "")
										.replaceAll("\"", "");
							}
							if (jsonobject.has("currstate")) {
								currstate = (jsonobject.get("currstate") + "")
										.replaceAll("\"", "");

							}
							if (jsonobject.has("message")
									&& jsonobject.get("message").toString()
											.equals("\"success\"")) {

								if (jsonobject.has("list")) {
									String commentlist = jsonobject.get("list")
											+ "";
									updateModellist = (ArrayList<UpdateModel>) JsonUtil
											.jsonToList(
													commentlist,
													new TypeToken<ArrayList<UpdateModel>>() {
													}.getType());

								}
								if (jsonobject.has("title")) {
									title1 = jsonobject.get("title") + "";
									title1 = title1.replaceAll("\"", "");
								}

							}
						}

					}

					@Override
					public void executeFailure(final String message) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(context, message + "",
										Toast.LENGTH_SHORT).show();
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});

					}
				}, false);
	}

	/**
	 * 获得套餐列表
	 * @param carid 车辆编号
	 */
	private void getTaocanList(final String carid) {
		// taocancarid is set before the request, so the package dialog and tobuypackage use this
		// car. A reply with carExtensionList shows the package grid when the list has entries.
		// Without it, the update dialog opens: one package when more than one remains, otherwise 2
		// coins, and sure calls refreshCar with tuijianid.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);

		params.put("id", carid);
		taocancarid=carid;

		CustomerHttpClient.execute(this,
				"https://www.carsite.example/mobile/getCarExtension.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if(jsonobject.has("carExtensionList")){
								// 这个代表是有套餐可以用哦～

								String recharStr = jsonobject.get("carExtensionList") + "";
								if (!TextUtils.isEmpty(recharStr)) {
									jineList1 = (ArrayList<ChongzhinewModel>) JsonUtil
											.jsonToList(
													recharStr,
													new TypeToken<ArrayList<ChongzhinewModel>>() {
													}.getType());
									if (jineList1 != null && jineList1.size() > 0) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												mAdapter.clear();

												newsellcartuijiandialog.setVisibility(View.VISIBLE);// 这个是弹出套餐推荐的地方

												mAdapter.addlist(jineList1);
												mAdapter.notifyDataSetChanged();
											}
										});
									}
								}
							}else{

								// 没有套餐可以用 这里只能扣取华币了
								final String info;
								if (gengxinpackagecount > 1) {
									info = "本次更新将消耗1个更新包";
									gengxinhuabivalue.setText(info);
								} else {
									info = "本次更新将消费2个华币";
									gengxinhuabivalue.setText(info);
								}
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Date date = new Date();
										SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
										String time = dateFormat.format(date);

										String info2="每天"+time+"自动更新,每次更新消耗2华币";

										final CarGengxinDialogfragment dialogfragment = new CarGengxinDialogfragment(info,
												info2);
										dialogfragment.setOnSureListener(new CarGengxinDialogfragment.onSureListener() {
											@Override
											public void onSure(boolean ischeck) {
												dialogfragment.dismiss();
												//点击进入下一步
												refreshCar(tuijianid, ischeck);
											}
										});
										dialogfragment.show(NewSellCarActivity.this.getSupportFragmentManager(), "CarGengxinDialogfragment");
									}
								});
							}

						}
					}

					@Override
					public void executeFailure(String message) {

					}
				});
	}

	/**
	 * 这个方法是忽略的情况
	 */
	private void ignore() {
		// Sends the not-reminding request for the package dialog; the reply is ignored.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);

		CustomerHttpClient.execute(this,
				"https://www.carsite.example/mobile/notReminding.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String response) {

					}

					@Override
					public void executeFailure(String message) {
					}
				});

	}

	/**
	 * 购买套餐的方法
	 */
	private void tobuypackage(){

		// Buys the package chosen in the grid for taocancarid. A reply that is not success opens
		// the pay screen with the chosen package's money, the car id as typeId, the child type and
		// type -1, returning here.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);

		params.put("carid", taocancarid);
		params.put("typeStr", chiletype);

		CustomerHttpClient.execute(this,
				"https://www.carsite.example/mobile/buyextension.json", params,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String response) {

						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject != null) {
							if (jsonobject.has("message")) {
								if (jsonobject.get("message").toString()
										.equals("\"success\"")) {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											showToast("购买成功", 1);
										}
									});

								} else {
									// 购买失败时转到支付页面
									runOnUiThread(new Runnable() {

										@Override
										public void run() {

											Intent intent = new Intent(
													NewSellCarActivity.this,
													NewCashPayActivity.class);
											intent.putExtra("cost",
													rechargemoney);
											intent.putExtra("typeId",
													taocancarid);
											intent.putExtra("huabi", "0");
											intent.putExtra("childType",
													chiletype);
											intent.putExtra("type", "-1");
											intent.putExtra("losttargetname",
													"com.bradadex.ui.NewSellCarActivity");
											intent.putExtra("targetname",
													"com.bradadex.ui.NewSellCarActivity");
											startActivity(intent);
										}
									});

								}
							}
						}

					}

					@Override
					public void executeFailure(String message) {
					}
				});

	}

	/**
	 * 获得车辆的排名信息
	 */
	private void getbank(CarModel carModel, final int type) {
		// carbankmodel is kept so the local, national and advertising buttons can reuse this car.
		// Type 1 sends a fixed area code instead of the car's own.
		carbankmodel = carModel;
		Map<String, String> params = new HashMap<String, String>();
		if (type == 1) {
			params.put("areacode", "100000");
		} else {
			params.put("areacode", carModel.getAreaCode());
		}
		params.put("iscard", carModel.getId() + "");
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(activity,
				"https://www.carsite.example/mobile/viewrankings.json", params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String response) {
						try {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(response);
							if (jsonobject != null) {

								if (jsonobject.has("areaname")) {
									try {
										final String userinfo = (jsonobject
												.get("areaname") + "")
												.replaceAll("\"", "");
										// Both posts run on the main thread in order, so for type
										// 0 the area name is written to local before the ranking
										// text below reads it; for type 1, local is set to 全国 on
										// the callback thread.
										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												if (type == 0) {

													localtext
															.setText(TextUtils
																	.isEmpty(userinfo) ? "当前地区"
																	: userinfo);
													local = localtext.getText()
															.toString();
												}

											}
										});
									} catch (Exception ex) {
									}

								}
								if (type == 1) {
									local = "全国";
								}
								if (jsonobject.has("ranking")) {
									final String ranking = (jsonobject
											.get("ranking") + "")
											.replaceAll("\"", "");
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											carbanklayout.setVisibility(View.VISIBLE);
											if (!TextUtils.isEmpty(ranking)
													&& ranking.equals("0")) {
												miaosutext
														.setText("该车辆在 "
																+ local
																+ " 所有车辆中暂无排名");
												try {
													SpannableStringBuilder builder = new SpannableStringBuilder(
															miaosutext.getText()
																	.toString());

													// The text after the area name, a space plus nine
													// characters, is 10 long, so temp - 10 - area length
													// up to temp - 10 covers exactly the area name.
													int lastnumber = local
															.length();

													String info_title = miaosutext
															.getText()
															.toString();

													int temp = info_title
															.length();

													TextAppearanceSpan textAppearanceSpan1 = new TextAppearanceSpan(
															NewSellCarActivity.this,
															R.style.stylebank);

													// 高亮地区名
													builder.setSpan(
															textAppearanceSpan1,
															temp - 10
																	- lastnumber,
															temp - 10, 33);
													miaosutext
															.setText(builder);

												} catch (Exception ex) {
												}
											} else {
												miaosutext.setText("该车辆在 "
														+ local + " 所有车辆中排名第"
														+ ranking + "位");

												try {
													SpannableStringBuilder builder = new SpannableStringBuilder(
															miaosutext.getText()
																	.toString());

													// After the area come a space, eight characters, the
													// ranking and one final character: 10 plus the
													// ranking length. With 全国 and ranking 15 the text is
													// 19 long, the area span runs 5 to 7 and the ranking
													// span 16 to 18.
													int lastnumber = local
															.length();
													int tempnumber = ranking
															.length();

													String info_title = miaosutext
															.getText()
															.toString();

													int temp = info_title
															.length();

													TextAppearanceSpan textAppearanceSpan1 = new TextAppearanceSpan(
															NewSellCarActivity.this,
															R.style.stylebank);

													// 高亮地区名
													builder.setSpan(
															textAppearanceSpan1,
															temp - 10
																	- lastnumber
																	- tempnumber,
															temp - 10
																	- tempnumber,
															33);
													miaosutext
															.setText(builder);

													TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(
															NewSellCarActivity.this,
															R.style.style1);

													// 高亮排名数字
													builder.setSpan(
															textAppearanceSpan2,
															temp - 1 - tempnumber,
															temp - 1, 33);

													miaosutext
															.setText(builder);
												} catch (Exception e) {
												}
											}
										}
									});

								}

							}
						} catch (Exception ex) {
						}
					}

					@Override
					public void executeFailure(String message) {

					}
				});
	}




    // 条件

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 222222:
                    // Sort panel choice: closes the panel, then getdatabypaixu sets bigType and
                    // reloads.
                    String paixu = (String) msg.obj;
                    isshowpaixu = false;
                    paixu_choose_layout.setVisibility(View.INVISIBLE);
                    getdatabypaixu(paixu);
                    break;

                case 888888:
                    try {
                        carbrandview.adapter.notifyDataSetChanged();
                        isshowbrand = false;
                        brand_choose_layout.setVisibility(View.INVISIBLE);
                        brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                        brand_choose_last_layout.setVisibility(View.INVISIBLE);
                        // The brand message is "name,id"; only the name becomes the title filter,
                        // and a failure anywhere here is swallowed.
                        String brand_finish = (String) msg.obj;
                        String[] brandAndId = brand_finish.split(",");
                        title = brandAndId[0];
                        txt_car_brand.setText(title);
                        downarrow2.setVisibility(View.VISIBLE);
                        if (loadinglayout != null) {
                            commonLoadingView.show();
                        }
                        currPage = 1;
                        adapter.clearAll();
                        getdata();
                    } catch (Exception e) {
                    }
                    break;

                case 882888:
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    brand_choose_last_layout.setVisibility(View.INVISIBLE);
                    String brand_finish1 = (String) msg.obj;
                    title = brand_finish1;
                    txt_car_brand.setText(title);
                    downarrow2.setVisibility(View.VISIBLE);
                    if (loadinglayout != null) {
                        commonLoadingView.show();
                    }
                    currPage = 1;
                    adapter.clearAll();
                    getdata();
                    break;
                case 555555:
                    // A first-level pick fills and slides in the second-level panel at the
                    // position carried in arg1.
                    CarSerial carserial = (CarSerial) msg.obj;
                    int position = msg.arg1;
                    carsecondbrandview.setCarSerial(carserial, position);
                    brand_choose_secind_layout.setVisibility(View.VISIBLE);
                    brand_choose_secind_layout.startAnimation(translate);

                    break;

                case 5555551:
                    // A second-level pick passes the joined names and position to the last panel,
                    // which loads its own data before sliding in.
                    String carserial1 = (String) msg.obj;
                    int position1 = msg.arg1;
                    carbrandlastview.setCarSerial(carserial1, position1);
                    carbrandlastview.getData();
                    brand_choose_last_layout.setVisibility(View.VISIBLE);
                    brand_choose_last_layout.startAnimation(translate);
                    break;

                case 333333:
                    String price = (String) msg.obj;

                    // Fixed labels map to price bounds; other labels are parsed by suffix. For
                    // example, X万以上 gives X to 1000000, and "30-40万" gives 30 and 40. A 万 label
                    // without a dash leaves the switch before the panel closes, so nothing
                    // reloads. 不限 restores the defaults that getdata leaves out, except beginPrice
                    // 0.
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
                            String a = price.replaceAll("万以上", "");
                            beginPrice = a;
                            endPrice = "1000000";

                        } else if (price.endsWith("万以下")) {
                            String a = price.replaceAll("万以下", "");
                            beginPrice = "0";
                            endPrice = a;
                        } else if (price.endsWith("万")) {
                            String a = price.replaceAll("万", "");
                            String[] ss = a.split("-");
                            if (ss.length < 2) {
                                break;
                            }
                            beginPrice = ss[0];
                            endPrice = ss[1];
                        }

                        txt_car_price.setText(price);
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

                case 777777:
                    // All brands clears the title filter, resets the header text and reloads from
                    // page 1.
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    brand_choose_last_layout.setVisibility(View.INVISIBLE);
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

                case 444444:
                    String age = (String) msg.obj;
                    if (age.equals("全部")) {
                        txt_car_age.setText("车龄");
                        downarrow4.setVisibility(View.VISIBLE);
                    } else {

                        // Only the header text drops a doubled trailing character; age is read
                        // again from the message, so the year mapping below sees the label
                        // unchanged.
                        if (age.endsWith("年年")) {
                            age = age.substring(0, age.length() - 1);
                        }
                        txt_car_age.setText(age);
                        downarrow4.setVisibility(View.GONE);
                    }

                    age = (String) msg.obj;
                    isshowcarage = false;
                    carage_choose_layout.setVisibility(View.INVISIBLE);

                    if (!(age.equals("全部"))) {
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
                            String s = age.substring(0, age.length() - 2);
                            String[] tempyear;
                            try {
                                tempyear = s.split("-");
                                beginTime = (2016 - Integer
                                        .parseInt(tempyear[1])) + "";
                                endTime = (2016 - Integer
                                        .parseInt(tempyear[0])) + "";
                            } catch (Exception e) {
                            }
                        } else {
                            beginTime = "1990";
                            endTime = "2016";
                        }
                    } else {
                        // 全部 restores the 1990 and 2020 defaults, which getdata then leaves out of
                        // the request.
                        beginTime = "1990";
                        endTime = "2020";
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

    public class MyAdapter extends BaseAdapter {

        /**
         * Tick state per station row, keyed by the row index in stationsList; every key from 0 to
         * size - 1 is created up front, so get never returns null for a valid row.
         */
        public Map<Integer, Boolean> isSelected;

        private LayoutInflater mInflater = null;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
            isSelected = new HashMap<Integer, Boolean>();

            for (int i = 0; i < stationsList.size(); i++) {
                isSelected.put(i, false);
            }

        }

        @SuppressLint("UseSparseArrays")
        public void clear() {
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

                convertView = mInflater.inflate(R.layout.spinner_item_tuijian,
                        null);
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

            // The checkbox itself is not clickable; the whole row toggles the tick, then setnotice
            // and a rebind update the text and colour.
            holder.cBox.setClickable(false);
            holder.title.setText(stationsList.get(position).getName());
            holder.cBox.setChecked(isSelected.get(position));

            if (isSelected.get(position)) {
                holder.title
                        .setTextColor(getResources().getColor(R.color.hxye));
            } else {
                holder.title.setTextColor(getResources().getColor(
                        R.color.drakblack));
            }

            holder.waichenglayout.setOnClickListener(new View.OnClickListener() {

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
         * Recomputes the ticked count and the names, joined by two spaces, and writes the cost
         * text into the update popup's text view. With no recommend packages, 3 ticked stations
         * read as 30 coins, while cost becomes tempchoosenum × 10. With packages, the text splits
         * packages and coins against tempnum.
         */
        private void setnotice() {
            String temp = "";
            tempnum = 0;
            for (int i = 0; i < stationsList.size(); i++) {
                if (isSelected.get(i)) {
                    temp = temp + stationsList.get(i).getName() + "  ";
                    tempnum++;
                }
            }

            zhandianvalue.setText(temp);

            if (tuijianpackagecount <= 0) {
                gengxinhuabivalue.setText("本次推荐将花费" + tempnum * 10 + "个华币");
                cost = tempchoosenum * 10;
            } else {
                if (tuijianpackagecount >= tempchoosenum) {
                    gengxinhuabivalue.setText("本次推荐将花费" + tempnum + "个更新包");
                } else {
                    gengxinhuabivalue.setText("本次推荐将花费" + tuijianpackagecount
                            + "个更新包," + (tempnum - tuijianpackagecount) * 10
                            + "个华币");
                }
            }
        }

        /**
         * Caches the row views so recycled rows skip findViewById.
         */
        public final class ViewHolder {

            private RelativeLayout waichenglayout;

            public TextView title;
            public CheckBox cBox;
        }
    }


}
