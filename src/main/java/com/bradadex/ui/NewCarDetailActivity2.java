/*
 * Shows one used-car listing. initView reads the car id and source flags from the launching intent
 * and builds the row adapter. getdata fetches the detail JSON, and setResult turns the parsed
 * CarDetailVO into mainData, a list of row objects whose classes pick the row layouts in the
 * adapter's getItemViewType and getViewHolder. Follow-up requests (getdatazishu for the market
 * chart, getPersonalCar, getRecords for bids) fill row objects already held in mainData and then
 * call notifyDataSetChanged, so those rows redraw when their data arrives. The row binders, click
 * handlers and network callbacks share carDetailVO, cardetailmodel, carsellList and many flags,
 * and most handlers assume getdata has already finished.
 */
package com.bradadex.ui;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.hx.ui.R;
import com.bradadex.adapter.ImageAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.model.CarDeitalConditionBean;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarDetailPersonalCarBean;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarInfo2VO;
import com.bradadex.model.CarPicShowInfoBean;
import com.bradadex.model.CarSells;
import com.bradadex.model.CarShichangVO;
import com.bradadex.model.CarTuiJianVO;
import com.bradadex.model.CardetailPicVO;
import com.bradadex.model.ChuJiaVO;
import com.bradadex.model.FeedBackBean;
import com.bradadex.model.UserModel;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.RequestUtil;
import com.bradadex.view.CarDetailEvaluatePop;
import com.bradadex.view.GetPhoneLoadingPop;
import com.bradadex.view.HistoryCollectCarPop;
import com.bradadex.view.XRecyclerView3;
import com.umeng.analytics.MobclickAgent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.ShareCallBack;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarModel;
import com.bradadex.model.ShareCarInfoBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ShareUtil;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.PopupWindow;
import com.hx.hxmessage.HxMessageManager;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.ConsultOnlineListAdapter;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.CarPicShareModel;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.User;
import com.bradadex.util.StringUtil;
import android.view.ViewGroup;
import com.google.gson.JsonObject;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.CarDetailPfCarBean;
import com.bradadex.model.CarInfoVO;
import com.bradadex.model.CarTongPinpaiVO;
import com.bradadex.model.CarTongjiaweiVO;
import com.bradadex.service.CarService;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.adapter.CarDetail4SRecordAdapter;
import com.bradadex.fragment.dialogfragment.CarConsultPayDialogFragment;
import com.bradadex.model.FindCarPersonalCarBean;
import com.bradadex.model.LoginParamsBean;
import com.bradadex.util.ActivityJumpUtil;
import com.google.gson.Gson;
import com.bradadex.model.CarShiChangVO1;
import com.bradadex.model.CarShiChangVO2;
import com.bradadex.model.CarShiChangVO3;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import com.bradadex.db.Browsing;
import com.bradadex.model.BrowsingHistoryModel;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Display;
import com.aliyun.video.common.utils.ScreenUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hx.hxmessage.listener.MessageCallBack;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.util.DensityUtils;
import com.bradadex.view.MyViewPager;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.bradadex.model.StoreEvaluateBean;
import com.bradadex.util.SwitchButton;
import com.bradadex.view.FlowLayout;
import com.bradadex.view.SimpleRatingView;
import java.text.DecimalFormat;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.VerticalLooperView;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.view.ScreenshotContentObserver;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import com.bradadex.model.KeyValueBean;

public class NewCarDetailActivity2 extends BaseActivity2 implements XRecyclerView3.LoadingListener {
	/**
	 * Name of the intent extra that carries the position code. initView reads the same key as a
	 * literal, and getdata, shouchang, addClue and the other request helpers forward its value as
	 * the position parameter.
	 */
	public static final String CAR_STATISTIC = "statistic";
	/**
	 * Single adapter for the same-brand grid. It is created once in initView with an empty list
	 * and refilled by initCarTongPingpai each time that row binds, so every bind shows the latest
	 * samebrandlist.
	 */
	CommonAdapterRecyclerView pinpaiadapter;
	/**
	 * Row adapter for the whole detail list. Its data is mainData, handed over in setResult. Row
	 * objects added later are picked up only through notifyDataSetChanged calls elsewhere in this
	 * class.
	 */
	private BaseAdapter adapter;
	/**
	 * Single adapter for the same-price grid. Like pinpaiadapter it starts empty and gets its data
	 * from initCarTongJiawei whenever the same-price row binds.
	 */
	CommonAdapterRecyclerView jiaweiadapter;
	RelativeLayout weixinxiaochengxu;
	RelativeLayout weixinzhaopianlayout;
	LinearLayout llParent;
	TextView picnumber;
	ImageView iv_cut_price;
	SimpleDraweeView pic_car;
	LinearLayout ll_list_location;
	TextView tv_detail_tab;
	TextView tv_personal_tab;
	TextView tv_recommend_tab;
	TextView tv_condition_tab;
	View lineDetail;
	View line_personal;
	View lineRecommend;
	View lineCarCondition;
	RelativeLayout rlDetail;
	RelativeLayout rlPersonal;
	RelativeLayout rlRecommend;
	RelativeLayout rlCarCondition;
	TextView tv_contact_num;
	ImageView ivBack;
	RelativeLayout imglayout;
	RelativeLayout rl_cheyouquan;
	ImageView ivBack1;
	ImageView ivShoppingCart;
	ImageView ivShoppingCart1;
	ImageView ivShoppingNumber;
	ImageView ivShare;
	ImageView ivShare1;
	TextView tvAddDinyue;
	RelativeLayout shoucang;
	TextView tvShoucang;
	RelativeLayout maintitle;
	RelativeLayout kucuntimelayout;
	TextView weixinhaoyoutext;
	XRecyclerView3 recycle;
	FrameLayout fl_container;
	FrameLayout fl_edit;
	FrameLayout fl_contact;
	EditText ed_info;
	TextView tv_call;
	ImageView shoucangimg;
	FrameLayout fl_shareinfo;
	/**
	 * 原厂限价
	 */
	TextView tv_newcarprice;
	/**
	 * 首购价
	 */
	TextView tv_shougou_price;
	/**
	 * 开通VIP
	 */
	TextView tv_open_vip;
	/**
	 * Picture used as the thumbnail in every share call and in the picture screen. initCarPic sets
	 * it to the first big picture, or to a fixed fallback when the list is empty. It stays empty
	 * until the header row binds.
	 */
	private String imageUrl = "";
	/**
	 * Source flags read from the intent in initView. The first true one in the order pifa, newcar,
	 * hotcar, personalcar, dijia picks the page-view census id. hotcar or personalcar also set the
	 * uptype extra passed to OfferPriceActivity.
	 */
	private boolean newcar = false;
	private boolean pifa = false;
	private boolean hotcar = false;
	private boolean personalcar = false;
	/**
	 * Gson result of the detail request, assigned in getdata before setResult runs. Many click
	 * handlers and row binders call it without a null check, so they rely on the detail request
	 * having finished. Any exception this causes is mostly swallowed by surrounding try blocks.
	 */
	private CarDetailVO carDetailVO;
	private CarDetailModel cardetailmodel; //车详情中的车俩信息
	private CardetailPicVO cardetailPicVO;//车详情中的价格信息
	private CarInfo2VO carInfo2VO;//车详情中的车基本信息
	private CarTuiJianVO carTuiJianVO;
	private CarShichangVO carShichangVO;
	/**
	 * Row object for the condition and 4S section. The condition tab finds its adapter position
	 * with mainData.indexOf on this exact instance, so it must be the object that setResult added.
	 */
	private CarDeitalConditionBean conditionBean;
	/**
	 * Bid-record response filled by getRecords. It is read only when the market row binds in
	 * initShiChang, and stays null until that request returns.
	 */
	private ChuJiaVO chuJiaVO;
	private CarDetailPersonalCarBean personalCarBean;
	/**
	 * Car id string from the "carid" extra. It is the key of nearly every request made here, is
	 * built into share links, and is stored in the clicked_carids preference list.
	 */
	private String carid;
	/**
	 * Only the value "1" matters: getdata then adds bidding=1 to the detail request. Any other
	 * value, or null, leaves the parameter out.
	 */
	private String bidding;
	/**
	 * Set as a side effect when the car-info row binds. onActivityResult reads it for request 23
	 * to choose between doaddLine("24") and do4sSeach, so it is empty if the row never bound.
	 */
	private String license;
	/**
	 * Position code from the launching intent. When it is not empty, the detail, favourite, lead
	 * and price-alert requests send it as position.
	 */
	private String statistic;
	private boolean dijia = false; // 低价车
	private boolean isVip = false; // 当前用户是否购买了数据vip
	private boolean isfankui = false;// 是否点击了反馈图片
	private String carTitleStr;// 车标题
	/**
	 * Plain title (year, brand, gearbox), rebuilt by initCarPic on every bind of the header row.
	 * It is used as the car title when sharing to a chat friend, and it stays null until the
	 * header row has been bound once.
	 */
	private StringBuffer carTitleBuff;
	/**
	 * Default text for the wholesale hint. getdata replaces it with the response's pfDes field
	 * after stripping the quote characters.
	 */
	private String pfDes = "开通买车VIP，可以查看批发价、库存时间";
	int scrollDy = 0;// 记录XRecycle滚动的距离（判断详情滑动时定位）
	private RecyclerView.OnScrollListener titleScrollListener;
	/**
	 * Rows of the detail list, in display order. Entries are of different classes, and the adapter
	 * maps each class to a layout. The tab buttons and scroll listener find sections with indexOf
	 * and instanceof. getdata clears it before setResult refills it, so a reload does not
	 * duplicate rows.
	 */
	private ArrayList mainData = new ArrayList();
	/**
	 * Sales contacts for the car. setResult replaces it with the response's managerList, which may
	 * be null; every reader first checks for null or empty. Sellers are chosen by matching the
	 * owner's mobile, with the first entry as the fallback.
	 */
	private List<CarSells> carsellList = new ArrayList<>();
	private UserModel userModel;
	/**
	 * First manager whose post is "1", found in setResult. The cut-price button dials its mobile
	 * for VIP users and is hidden when no such manager exists.
	 */
	private CarSells bossInfo;
	private ImageAdapter imageadapter;
	private String clickCarIds;
	/**
	 * Request codes for login screens. 24 is also passed as a literal by several login redirects
	 * and has no branch in onActivityResult. 23 resumes the consult or 4S query after login, and
	 * 22 resumes the inspection flow.
	 */
	private final int LOGINRESULT = 24;
	private final int LOGINFORISVINUPRESULT = 23;// isvip
	private final int LOGINFORIHUAXIAJIANCE = 22;// 划下检测200元
	/**
	 * Share text from the response's share field. When it is not empty, startToShareCarPicActivity
	 * uses it as is instead of building its own description.
	 */
	private String shareInfo = "";
	/**
	 * True when the owner's tell-phone text contains 过期. setResult then builds the shorter row
	 * list with same-brand and same-price rows. initToolBar hides the title icons and adds no
	 * scroll listener, and the header row locks the picture pager.
	 */
	private boolean guoqi = false;
	/**
	 * Chart mode passed to getdatazishu. 1, 2 and 3 select the flags xqzs, sckc and hqqs and the
	 * result classes CarShiChangVO1 to 3. Only 3 is used here, which feeds the line chart in
	 * initShiChang.
	 */
	private int type = 3;
	private String from;
	/**
	 * Raw text of the infos element from getdatazishu, taken with JsonElement.toString. A string
	 * value therefore still has its surrounding quotes, and initShiChang strips one character from
	 * each end before splitting it.
	 */
	private String infos = "";
	/**
	 * Chart series built once by initShiChang: month labels, market prices, and a flat line at the
	 * car's own price. Index i in each list belongs to the same point. The x-axis formatter reads
	 * xValues by point index.
	 */
	ArrayList<String> xValues = new ArrayList<String>();
	ArrayList<Entry> yValue1 = new ArrayList<Entry>();
	ArrayList<Entry> priceValue = new ArrayList<Entry>();
	/**
	 * Chart inside the market row. It is looked up and configured only on the first bind that
	 * reaches the chart code.
	 */
	private LineChart mLineChart;
	private LinearLayout newshare_common;
	private RelativeLayout rl_share_to_hx_friend;
	/**
	 * Consult sheet built lazily by addCheLiao and then reused. The seller and preset messages
	 * wired into it are the ones from its first creation.
	 */
	private BottomSheetDialog consultOnlineDialog;
	/**
	 * Cleared on the first market-row bind that has a CarShiChangVO3. It is cleared before the
	 * infos check, so the chart setup is attempted once only and later binds keep whatever chart
	 * state exists.
	 */
	private boolean isfirstshow = true;
	private boolean isinit = false;
	private boolean isAddFavorite = false;// 是否已经添加订阅
	/**
	 * True when the detail response contains detailConfDes. It controls whether the car-info row
	 * shows the configuration entry that opens CarConfigActivity.
	 */
	private boolean isHasConfig = false;
	/**
	 * Set to true right after a dial intent is started. onResume then runs showCallDialog, which
	 * clears the flag and shows the evaluation popup once.
	 */
	private boolean isCall = false;
	private HistoryCollectCarPop historyCollectCarPop;
	private int nextClickCount = 0;//点击下一页次数
	/**
	 * Login name from the shop's featured evaluation, set while the company row binds. It is
	 * passed to PublishEvaluateActivity from the post-call evaluation popup.
	 */
	private String loginName = "";
	/**
	 * Created together with the activity on the main thread, so runnables that savesearch and
	 * addSubscribe post from network callbacks run on the UI thread.
	 */
	private Handler handler = new Handler();
	private GetPhoneLoadingPop getPhoneLoadingPop;
	/**
	 * Decided in initView from the clicked_carids preference. It is true only the first time this
	 * car id is opened, and then onCreate starts the timed contact dialog.
	 */
	private boolean isShowCall = false;
	/**
	 * Ticks of one second before the contact dialog appears. getdata may replace it with the
	 * response's time field, and the ticker reads the field on every tick, so a later value still
	 * applies.
	 */
	int time_dialog = 500;
	/**
	 * Number of ticks counted so far by updateTimeThread.
	 */
	int init_time = 0;
	/**
	 * Main-thread handler that drives the contact-dialog ticker. onDestroy removes the pending
	 * runnable.
	 */
	private Handler timeHandler = new Handler();
	/**
	 * Configuration labels for the car-info row. It is cleared and refilled from spotshow on every
	 * bind, and only its first six entries become labels.
	 */
	private List<String> carConfigInfoList = new ArrayList<>();
	/**
	 * Makes sure census 523, sent when the car has a video, fires once only, however often the
	 * header row binds.
	 */
	private boolean isFirstGetData = true;
	private CarDetailDialog carDetailDialog;
	/**
	 * Single feedback row object. setResult always appends it last, so the feedback row stays at
	 * the bottom in every layout variant.
	 */
	private FeedBackBean feedBackBean = new FeedBackBean();
	private boolean isCancelCall = false;
	private boolean isGetPhone = false;
	/**
	 * Set when the response's vipLable contains 个人车. The scroll listener and setResult then hide
	 * contact and location parts from users who are not VIP.
	 */
	private boolean isPersonalCar = false;
	/**
	 * Sets up the screen and starts the first requests. The results come back asynchronously
	 * through the callbacks in getdata and getRecords.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newcardetail2);
		ButterKnife.bind(this);
		// Pairs with the unregister in onDestroy. Without it picClickListener never receives the
		// picture-click events from the image pager.
		EventBus.getDefault().register(this);
		//loading
		visiLoading();
		// initView must run first: it reads carid, which getdata and getRecords send, and it
		// computes isShowCall, which is checked just below.
		initView();
		//发请求
		getdata();
		// 调取历史收藏车辆
		getRecords();
		// The timed contact dialog is scheduled only for a car id not yet stored in
		// clicked_carids.
		if (isShowCall) {
			initdialog();
		}
	}

	/**
	 * Starts a one-second ticker that shows carDetailDialog once init_time passes time_dialog.
	 * Trace with time_dialog 3: the ticks at 1 to 4 seconds see init_time 0 to 3, repost and count
	 * up, and the tick at 5 seconds sees 4 > 3 and shows the dialog. The dialog therefore appears
	 * about time_dialog + 2 seconds after onCreate, unless onDestroy removes the callback first.
	 */
	private void initdialog(){
		// Each run either reposts itself one second later and counts a tick, or, once the limit is
		// passed, shows the dialog and removes itself so nothing more is posted.
		updateTimeThread = new Runnable() {
			public void run() {
				if (init_time <= time_dialog){
					timeHandler.postDelayed(NewCarDetailActivity2.this.updateTimeThread, 1000);
					//当前时间变量自增1
					init_time++;
				} else if (init_time > time_dialog) {
					//当当前时间大于判断条件时项目进入自己的逻辑
					carDetailDialog.show();
					//清空消息队列
					timeHandler.removeCallbacks(this);
				}
			}
		};
		timeHandler.postDelayed(updateTimeThread, 1000);
		// The dialog is built after the first post. This is enough because the runnable cannot run
		// until a second has passed, by which time this method has returned.
		carDetailDialog = new CarDetailDialog(this);
		carDetailDialog.builder();
		carDetailDialog.setSubmit(new CarDetailDialog.Submit() {
			@Override
			public void callphone() {
				// Calls are ignored until the detail data and cardetailmodel exist, because
				// callClick reads the car state and the car id.
				if (carDetailVO == null) {
					return;
				}
				if (carDetailVO.getUser() == null || cardetailmodel == null)// 车辆信息未加载完时不处理
					return;
				callClick();
				carDetailDialog.dismiss();
			}

			@Override
			public void shuangjialianxiwo() {
				// An empty appmobile means no one is logged in. The login screen returns with
				// request 23, and onActivityResult then repeats the consult request or starts the
				// 4S query.
				if (BradaDexApplication.appmobile.equals("")) {
					Intent intent = new Intent();
					intent.setClass(NewCarDetailActivity2.this, ToolLogin.class);
					startActivityForResult(intent, LOGINFORISVINUPRESULT);
				}else {
					doaddLine("24", "");
					carDetailDialog.dismiss();
				}
			}
		});
	}
	/**
	 * Kept as a field so that onDestroy can remove it from timeHandler.
	 */
	private Runnable updateTimeThread;

	// 点击大图方法
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void picClickListener(EventBusSkip<Integer> skip) {
		if (skip == null) {
			return;
		}
		// Only action 46 is handled; its data is the index of the tapped page.
		if (skip.action == 46) {
			try {
				int currentPosition = skip.data;
				Intent intent1 = new Intent();
				intent1.setClass(NewCarDetailActivity2.this, CarDetailPicShowActivity.class);
				// With a video, setResult puts a copy of the first picture in front, so index 0
				// stands for the video slot. Only that slot opens in video mode ("1"); every other
				// index opens a picture ("0").
				if (currentPosition == 0) {
					if (!TextUtils.isEmpty(carDetailVO.getCar().getVideoUrl()) && !"未知".equals(carDetailVO.getCar().getVideoUrl())) {
						intent1.putExtra("showPicOrVideo", "1");
					} else {
						intent1.putExtra("showPicOrVideo", "0");
					}
				} else {
					intent1.putExtra("showPicOrVideo", "0");
				}
				// flag tells the picture screen whether the list starts with a video slot ("2") or
				// holds pictures only ("0"), independent of which page was tapped.
				if (!TextUtils.isEmpty(carDetailVO.getCar().getVideoUrl()) && !"未知".equals(carDetailVO.getCar().getVideoUrl())) {
					intent1.putExtra("flag", "2");
				} else {
					intent1.putExtra("flag", "0");
				}
				intent1.putExtra("currentPosition", currentPosition);// 当前点在第几张照片
				intent1.putStringArrayListExtra("picList", carDetailVO.getCar().getBiggerpiclist());
				intent1.putExtra("videoUrl",carDetailVO.getCar().getVideoUrl());
				intent1.putExtra("videoSize",carDetailVO.getCar().getVideoSize());
				Bundle bundle = new Bundle();
				// The seller list travels in a Bundle as a Serializable, so its runtime list type
				// must be serializable for the intent to be built.
				bundle.putSerializable("sellList", (Serializable) carsellList);
				// Everything the picture screen needs to show price and contact details is copied
				// here from the detail data, so that screen makes no detail request of its own.
				CarPicShowInfoBean carPicShowInfoBean = new CarPicShowInfoBean();
				carPicShowInfoBean.setImageUrl(imageUrl);
				carPicShowInfoBean.setCarDetailModel(cardetailmodel);// 车辆信息
				carPicShowInfoBean.setCardetailPicVO(cardetailPicVO);
				carPicShowInfoBean.setUserBean(carDetailVO.getUser());// 联系人信息
				carPicShowInfoBean.setCarId(carid);
				carPicShowInfoBean.setShareInfo(shareInfo);
				carPicShowInfoBean.setShortAreaName(carDetailVO.getCar().getShortAreaName());
				carPicShowInfoBean.setHotcar(hotcar);
				carPicShowInfoBean.setPersonalcar(personalcar);
				carPicShowInfoBean.setState(cardetailmodel.getState());
				carPicShowInfoBean.setOpened(isVip);
				carPicShowInfoBean.setPhoneNumber(carDetailVO.getUser().getMobliePhone());
				carPicShowInfoBean.setWholesalePrice(cardetailPicVO.getPfPrice());
				carPicShowInfoBean.setNewCarPrice(cardetailPicVO.getNewCarPrice());
				carPicShowInfoBean.setRetailPrice(cardetailPicVO.getPrice());
				carPicShowInfoBean.setBuyReferencePrice(cardetailPicVO.getAssessPrice());
				carPicShowInfoBean.setCarTitle(carTitleStr);
				carPicShowInfoBean.setIsfavorite(carDetailVO.getIsfavorite());
				carPicShowInfoBean.setYear(carDetailVO.getCar().getYear());
				carPicShowInfoBean.setBrandFullName(carDetailVO.getCar().getBrandFullName());
				carPicShowInfoBean.setFirstSmallPic(carDetailVO.getCar().getFirstSmallPic());
				carPicShowInfoBean.setPersonCar(carDetailVO.getCar().getPersonCar());
				bundle.putSerializable("carInfo", carPicShowInfoBean);
				intent1.putExtras(bundle);

				// The try block covers the whole build, so a missing cardetailmodel or
				// cardetailPicVO stops the navigation without an error.
				NewCarDetailActivity2.this.startActivity(intent1);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page session; onResume starts it again.
		MobclickAgent.onPause(NewCarDetailActivity2.this);
	}

	// 点击拨打电话回来的显示问询刚评价
	private void showCallDialog() {
		// Shows the evaluation popup once after a dial. The flag is cleared before the popup is
		// built, so later resumes do not show it again.
		if (isCall) {
			isCall = false;
			// The popup gets the car id. Its toEvaluate callback opens PublishEvaluateActivity
			// with the owner id and the loginName of the featured evaluation.
			CarDetailEvaluatePop carDetailEvaluatePop = new CarDetailEvaluatePop(this,carid);
			carDetailEvaluatePop.setClickListener(new CarDetailEvaluatePop.ClickListener() {
				@Override
				public void toEvaluate() {
					if (TextUtils.isEmpty(carid)) return;
					Intent intent = new Intent();
					intent.setClass(NewCarDetailActivity2.this, PublishEvaluateActivity.class);
					intent.putExtra("userId", carDetailVO.getUser().getId());
					intent.putExtra("loginName",loginName);
					intent.putExtra("carId",carid);
					startActivity(intent);
				}
			});
			// ivBack only serves as an anchor that supplies a window token; the popup is centred
			// on the screen.
			carDetailEvaluatePop.showAtLocation(ivBack, Gravity.CENTER,0,0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the analytics session. showCallDialog runs here because the app returns to this
		// activity after the dial screen.
		MobclickAgent.onResume(NewCarDetailActivity2.this);
		//拨打电话回来判断是否需要显示问询刚评价
		showCallDialog();
		// Closes the share panel whenever the activity comes back to the foreground, for example
		// after a share screen. Any exception is swallowed.
		try {
			newshare_common.setVisibility(View.GONE);
		} catch(Exception e){
		}
	}

	@Override
	protected void onDestroy() {
		// Unbinding, unregistering and removing the ticker keep late events and the contact dialog
		// from reaching a destroyed activity.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		if (timeHandler != null) {
			timeHandler.removeCallbacks(updateTimeThread);
		}
		try {
			// The cancel call is wrapped so that teardown always reaches super.onDestroy.
			if (getPhoneLoadingPop != null) {
				getPhoneLoadingPop.cancelAnim();
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
				// Back key: records event 403 for this car and finishes before the default
				// handling runs. super is still called for every key.
				RequestUtil.carStatistics(NewCarDetailActivity2.this,carid,0L,System.currentTimeMillis(),"403","");
				finish();

		}
		return super.onKeyDown(keyCode, event);
	}

    //标题1

    //标题2

    //标题3

    //标题4

    //线1

    //线2

    //线3

    //线4

    // 详情接口



    public void onViewClicked(View view) {
        // Handles clicks on the bottom bar, title bar, tabs and share panel, chosen by view id.
        // Most entries check login through an empty appmobile and send a doaddLine tracking record
        // before acting.
        switch (view.getId()) {
            case R.id.cheliaolayout:
                addCheLiao();
                break;

            // Both share icons open the same share panel and show its photo-share and car-circle
            // entries.
            case R.id.iv_share:
            case R.id.iv_share1:
                //分享
                weixinzhaopianlayout.setVisibility(View.VISIBLE);
                rl_cheyouquan.setVisibility(View.VISIBLE);
                newshare_common.setVisibility(View.VISIBLE);
                break;
            // iv_back has no break and falls through to iv_back1, so both back icons behave alike.
            case R.id.iv_back:
                // 跳转返回
            case R.id.iv_back1:
                RequestUtil.carStatistics(this, carid, 0L, System.currentTimeMillis(), "403", "");
                // When opened from a message, the back action also starts NewFinsActivity at
                // position 1 before this screen finishes.
                if ("message".equals(from)) {
                    Intent backintent = new Intent(this, NewFinsActivity.class);
                    backintent.putExtra("position", 1);
                    startActivity(backintent);
                }
                finish();
                break;

            // Compare: the census and doaddLine tracking are sent before the login check, so they
            // also go out for guests. The car summary for CarContrastActivity comes from
            // cardetailmodel and the detail car.
            case R.id.iv_shopping_cart:
            case R.id.iv_shopping_cart1:
                // 车辆对比
                census(393);
                // Type 35 with a free-text note is the generic action record used throughout; the
                // note names the action.
                doaddLine("35", "车辆对比");
                if (BradaDexApplication.appmobile.equals("")) {
                    Intent intent4 = new Intent();
                    intent4.setClass(NewCarDetailActivity2.this, ToolLogin.class);
                    startActivityForResult(intent4, 24);
                } else {
                    Intent intent = new Intent(NewCarDetailActivity2.this, CarContrastActivity.class);
                    CarModel carModel = new CarModel();
                    // cardetailmodel must exist, so this branch only works after setResult has
                    // run.
                    carModel.setId(cardetailmodel.getCarId());
                    carModel.setFirstSmallPic(cardetailmodel.getFirstSmallPic());
                    carModel.setTitle(carDetailVO.getCar().getBrandFullName());
                    carModel.setShortAreaName(carDetailVO.getCar().getShortAreaName());
                    carModel.setJourney(carDetailVO.getCar().getJourney());
                    carModel.setHuanbao(carDetailVO.getCar().getDischarge());
                    carModel.setMoney(cardetailmodel.getPrice());
                    cardetailmodel.getAreaCode();
                    Bundle budle = new Bundle();
                    budle.putSerializable("model", carModel);
                    intent.putExtras(budle);
                    startActivity(intent);
                }
                break;

            // Favourite toggle. Guests go to login; logged-in users trigger favorite, which
            // chooses add or delete from isAddFavorite.
            case R.id.shoucang:
                // 收藏
                try {
                    if (BradaDexApplication.appmobile.equals("")) {
                        Intent intent2 = new Intent();
                        intent2.setClass(NewCarDetailActivity2.this, ToolLogin.class);
                        startActivityForResult(intent2, 24);
                        return;
                    }
                } catch (Exception e) {
                }
                census(562);
                try {
                    favorite();
                } catch (Exception e) {
                }
                break;

            // Offer price. The seller whose mobile equals the owner's phone is chosen, otherwise
            // the first seller. An empty or null list only shows a toast.
            case R.id.tv_buy:
                // 立即联系 --- 出价购买
                try {
                    census(20);
                    if (carsellList != null && carsellList.size() > 0) {
                        CarSells carsell = null;
                        for (int i = 0; i < carsellList.size(); i++) {
                            //如果 vo里面的user有数据 那么就要在销售人员列表匹配相同的联系方式获取销售信息
                            if (carDetailVO != null && carDetailVO.getUser() != null) {
                                if (!TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone()) && carDetailVO.getUser().getMobliePhone().equals(carsellList.get(i).getMobile())) {
                                    carsell = carsellList.get(i);
                                    break;
                                }
                            }
                        }
                        //如果没有匹配到相同的 那么就去取列表里面的第一个
                        if (carsell == null) {
                            // Fallback when no seller's mobile matched or the owner has no phone:
                            // the first entry of the non-empty list.
                            carsell = carsellList.get(0);
                        }
                        if (carsell != null && cardetailmodel != null) {
                            Intent pirce = new Intent();
                            pirce.putExtra("carsell", carsell);
                            pirce.putExtra("type", "3");
                            pirce.putExtra("cardetailmodel", cardetailmodel);
                            // hotcar takes precedence over personalcar; when neither is set, no
                            // uptype extra is sent.
                            if (hotcar) {
                                pirce.putExtra("uptype", 357);
                            } else if (personalcar) {
                                pirce.putExtra("uptype", 362);
                            }
                            pirce.setClass(NewCarDetailActivity2.this, OfferPriceActivity.class);
                            startActivity(pirce);
                        }
                    } else {
                        Toast.makeText(NewCarDetailActivity2.this, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {

                }
                break;

            // Cut-price call. Guests go to login (not for a result). VIP users (vipstate "1") dial
            // bossInfo's mobile, and other users get a dialog that leads to the VIP page with type
            // 757.
            case R.id.iv_cut_price:
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent toolLogin = new Intent(this, ToolLogin.class);
                    startActivity(toolLogin);
                    return;
                }
                if ("1".equals(BradaDexApplication.vipstate)) {
                    // bossInfo is set only when setResult found a manager with post "1"; otherwise
                    // nothing is dialled.
                    if (bossInfo != null && !TextUtils.isEmpty(bossInfo.getMobile())) {
                        Intent phone = new Intent(Intent.ACTION_DIAL);
                        phone.setData(Uri.parse("tel:" + bossInfo.getMobile()));
                        startActivity(phone);
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("只有买车VIP可以找老板砍价");
                    builder.setPositiveButton("立即开通", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent vip = new Intent(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                            vip.putExtra("type", 757);
                            startActivity(vip);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;

            // Guests are sent to login first; logged-in users go through callClick, which handles
            // expiry, VIP gating and the phone lookup.
            case R.id.tv_call:
                //拨打电话
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent toolLogin = new Intent(this, ToolLogin.class);
                    startActivity(toolLogin);
                    return;
                }
                callClick();

                break;

            case R.id.tv_open_vip:
                // The census key is built from the source; when from is null, Java string
                // concatenation gives "null_detail_click".
                census(from + "_detail_click");
                Intent vipIntent = new Intent(this, VipIntroduceActivity.class);
                vipIntent.putExtra("from", from);
                startActivity(vipIntent);
                break;

            // Detail tab: jumps to the top row and resets the title bar. The scroll listener
            // tracks offsets through scrollDy, so it is set to 0 here to match the jump.
            case R.id.rl_detail:

                selectTabs(0);
                // The code treats a recycler position as mainData index plus one. Position 1 is
                // therefore the picture header, the first entry of mainData.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recycle.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(1, 0);
                scrollDy = 0;
                // TitleAlphaChange(0, height) gives full opacity to the floating icons, and the
                // pinned title and location bar are hidden as at the top.
                int titleHeight = (int) getResources().getDimension(R.dimen.title_height);
                TitleAlphaChange(scrollDy, titleHeight);
                maintitle.setVisibility(View.GONE);
                ll_list_location.setVisibility(View.GONE);
                break;
            case R.id.rl_car_condition:
                selectTabs(1);
                // indexOf gives -1 when the condition row is missing (expired cars or personal
                // cars for non-VIP users). index + 1 is then 0, and the list scrolls to the very
                // top.
                int index = mainData.indexOf(conditionBean);
                LinearLayoutManager layoutManager1 = (LinearLayoutManager) recycle.getLayoutManager();
                // The section is placed y299 pixels below the top edge instead of flush at 0.
                layoutManager1.scrollToPositionWithOffset(index + 1, getResources().getDimensionPixelOffset(R.dimen.y299));
                break;
            // Recommendation tab: same index + 1 rule, searching for the carTuiJianVO instance
            // that setResult added.
            case R.id.rl_recommend:
                selectTabs(2);
                int recommend = mainData.indexOf(carTuiJianVO);
                LinearLayoutManager layoutManager2 = (LinearLayoutManager) recycle.getLayoutManager();
                layoutManager2.scrollToPositionWithOffset(recommend + 1, getResources().getDimensionPixelOffset(R.dimen.y299));
                break;
            // Personal-car tab: looks for personalCarBean, the object getPersonalCar later fills
            // with cars.
            case R.id.rl_personal:
                selectTabs(3);
                int personal = mainData.indexOf(personalCarBean);
                LinearLayoutManager lm = (LinearLayoutManager) recycle.getLayoutManager();
                lm.scrollToPositionWithOffset(personal + 1, getResources().getDimensionPixelOffset(R.dimen.y299));
                break;

            // Moments share of the detail link with the editable ed_info text, tagged with
            // actMobile. addjifen runs after the try, so points are requested even if the share
            // call threw.
            case R.id.pyquanlayout:
                doaddLine("35", "车辆分享");
                try {
                    ShareUtil shareUtil = new ShareUtil(this);
                    shareUtil.weChatMomentWebShare(ed_info.getText().toString(), SystemConstant.HTTP_SERVICE_URLSHARE
                            + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile, imageUrl);
                } catch (Exception e) {
                }
                addjifen();
                break;

            // The entry labelled as a mini-program share calls sendMiniApps; the tracking record
            // and points request go out only if that call did not throw.
            case R.id.weixinhaoyoulayout:
                try {
                    doaddLine("35", "车辆分享");
                    sendMiniApps();
                    addjifen();
                } catch (Exception e) {

                }
                break;

            // The link is built twice: the text uses the HTTP_SERVICE_URLYUMING base and the
            // target uses HTTP_SERVICE_URLSHARE, both with the car id and actMobile. The callback
            // only shows a toast.
            case R.id.weibolayout:
                doaddLine("35", "车辆分享");
                try {
                    ShareUtil shareUtil = new ShareUtil(this);
                    Toast.makeText(NewCarDetailActivity2.this, "分享中请稍后。。。", Toast.LENGTH_LONG).show();
                    shareUtil.sinaWebShare("二手好车推荐:" + carDetailVO.getCar().getShortAreaName() + "  " + SystemConstant.HTTP_SERVICE_URLYUMING
                                    + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile,
                            SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile, imageUrl);
                    shareUtil.setShareCallBack(new ShareCallBack() {
                        @Override
                        public void onSuccess() {
                            showToast("分享成功", 0);
                        }

                        @Override
                        public void onError() {
                            showToast("分享失败", 0);
                        }
                    });
                } catch (Exception e) {

                }
                addjifen();

                break;
            case R.id.qqkongjianlayout:
                doaddLine("35", "车辆分享");
                try {
                    ShareUtil shareUtil = new ShareUtil(this);
                    // The argument order follows ShareUtil.qZoneShare: text, target URL, title and
                    // image, then a fixed comment, title and URL again.
                    shareUtil.qZoneShare(NewCarDetailActivity2.this,
                            ed_info.getText().toString(),
                            SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile,
                            "二手好车推荐:" + carDetailVO.getCar().getShortAreaName(), imageUrl,
                            "我对此分享内容的评论",
                            "二手好车推荐:" + carDetailVO.getCar().getShortAreaName(),
                            SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile);
                } catch (Exception e) {
                    showToast("分享失败", 0);
                }
                addjifen();

                break;
            // Sends area name and brand from the header object plus the share link to the
            // car-circle screen. It reads cardetailPicVO without a null check, so the detail must
            // already be loaded.
            case R.id.rl_cheyouquan:
                doaddLine("35", "车辆分享");
                Intent intentshare = new Intent(NewCarDetailActivity2.this, ShareToCheyouquanActivity.class);
                String str = cardetailPicVO.getAreaname() + "   " + cardetailPicVO.getBrandFullName();
                String urlcar = SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile;
                intentshare.putExtra("sharInfo", str);
                intentshare.putExtra("carId", carid + "");
                intentshare.putExtra("url", urlcar);
                startActivity(intentshare);
                addjifen();

                break;
            case R.id.rl_share_to_hx_friend:
                doaddLine("35", "车辆分享");
                newshare_common.setVisibility(View.GONE);
                Intent friendIntent = new Intent(this, NewSendFriendCardActivity.class);
                friendIntent.putExtra("flag", "sendCar");
                Bundle friendBundle = new Bundle();
                // carTitleBuff is built while the header row binds; this share therefore needs
                // that row to have been bound once.
                friendBundle.putSerializable("carInfo", new ShareCarInfoBean(carTitleBuff.toString(), carid, imageUrl));
                friendIntent.putExtras(friendBundle);
                // The request code 12123 has no branch in onActivityResult, so the friend screen's
                // result only reaches super.
                startActivityForResult(friendIntent, 12123);
                addjifen();
                break;
            // Photo share with a generated description; see startToShareCarPicActivity.
            case R.id.weixinzhaopianlayout:
                doaddLine("35", "车辆分享");
                startToShareCarPicActivity();
                addjifen();

                break;

            // Tapping the dimmed background or the close button hides the share panel.
            case R.id.img_bg:
                newshare_common.setVisibility(View.GONE);
                break;
            case R.id.share_close:
                newshare_common.setVisibility(View.GONE);

                break;

            // Saves a subscription for this series with a one-wide price band around the current
            // price.
            case R.id.tv_add_dinyue:
                try {

                    CarFilter carfilter = new CarFilter();
                    // Default band "0-1" applies when the price is empty, "0" or at most 0.01.
                    String pricehou = "0-1";
                    // Any other price is parsed; a text such as 面议 throws, and the empty catch
                    // means nothing is saved.
                    if (!TextUtils.isEmpty(cardetailmodel.getPrice()) && !"".equals(cardetailmodel.getPrice()) && !"0".equals(cardetailmodel.getPrice()) && !(Double.parseDouble(cardetailmodel.getPrice()) <= 0.01)) {
                        // 0.01 is added before rounding so that a whole price still gives a band
                        // one wide. Price 12 gives 12.01, floor 12, ceil 13, so "12-13". Price
                        // 12.5 gives 12.51 and also "12-13".
                        Double d = Double.parseDouble(cardetailmodel.getPrice()) + 0.01d;
                        int i = (int) Math.floor(d);
                        int j = (int) Math.ceil(d);
                        String priceratetemphou = String.valueOf(i) + "-" + String.valueOf(j);
                        pricehou = priceratetemphou;
                    }
                    carfilter.setPriceInterval(pricehou);
                    carfilter.setSerial(cardetailmodel.getSerial() + "");// 车系
                    carfilter.setsendswitch("0");
                    savesearch(carfilter);
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
    }

    /**
     * Highlights one section tab. All four are reset first to grey with their underline hidden.
     * Then 0 = detail, 1 = condition, 2 = recommend and 3 = personal are marked orange; any other
     * value leaves all unselected.
     */
    private void selectTabs(int position) {
        tv_detail_tab.setTextColor(Color.parseColor("#333333"));
        tv_condition_tab.setTextColor(Color.parseColor("#333333"));
        tv_recommend_tab.setTextColor(Color.parseColor("#333333"));
        tv_personal_tab.setTextColor(Color.parseColor("#333333"));

        lineDetail.setVisibility(View.GONE);
        lineCarCondition.setVisibility(View.GONE);
        lineRecommend.setVisibility(View.GONE);
        line_personal.setVisibility(View.GONE);
        if (position == 0) {
            tv_detail_tab.setTextColor(Color.parseColor("#ff6600"));
            lineDetail.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            tv_condition_tab.setTextColor(Color.parseColor("#ff6600"));
            lineCarCondition.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            tv_recommend_tab.setTextColor(Color.parseColor("#ff6600"));
            lineRecommend.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            tv_personal_tab.setTextColor(Color.parseColor("#ff6600"));
            line_personal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the phone-number flow. It returns early when the detail is not loaded, and shows a
     * toast when the car state is "1". Logged-in users first send the dial and reserve records.
     * Personal cars (personCar "1") then need VIP before getPersonalPhone; other cars go straight
     * to getPhone.
     */
    private void callClick() {
        if (carDetailVO == null || carDetailVO.getCar() == null) {
            return;
        }
        String handle = carDetailVO.getCar().getState();

        // State "1" marks the car as expired here; no number is requested.
        if (!TextUtils.isEmpty(handle) && handle.equals("1")) {
            Toast.makeText(NewCarDetailActivity2.this, "此车辆已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        // The two records are sent only for logged-in users. The empty tag passed to addLine keeps
        // its confirmation toast silent.
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            xiansuo();
            addLine("");
        }
        // The VIP check applies only to personal cars; other users see a dialog that leads to the
        // VIP page with type 633.
        if ("1".equals(carDetailVO.getCar().getPersonCar())) {
            if ("1".equals(BradaDexApplication.vipstate)) {
                getPersonalPhone(carid);
            } else {
                census(633);
                AlertDialog.Builder builder = new AlertDialog.Builder(NewCarDetailActivity2.this);
                builder.setTitle("开通买车VIP，才能查看VIP个人车的联系电话！");
                builder.setPositiveButton("立即开通", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                        intent.putExtra("type", 633);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.create().show();

            }
        } else {
            // This branch runs for logged-in users and guests alike; the server response decides
            // whether a number or a payment prompt comes back.
            getPhone(carid);
        }
    }

    /**
     * Asks GET_CALL_PHONE for the personal seller's number and opens the dialer with it. Every
     * failure path shows the same failure toast, except a JSON parse error, which is only printed.
     */
    private void getPersonalPhone(String carid) {
        Map<String, String> objectMap = new HashMap<String, String>();
        objectMap.put("id", carid);
        CustomerHttpClient.execute(this, HxServiceUrl.GET_CALL_PHONE, objectMap, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                        // executeSuccess only records that the lookup finished; the number is
                        // handled in execute.
                        isGetPhone = true;

                    }

                    @Override
                    public void executeFailure(final String failureMessage) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("获取号码失败", 0);
                            }
                        });
                    }

                    @Override
                    public void execute(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject json = new JSONObject(result);
                                    // A response without a mobile key, or with an empty mobile,
                                    // counts as failure.
                                    if (json.has("mobile")) {
                                        String mobile = json.getString("mobile");
                                        if (TextUtils.isEmpty(mobile)) {
                                            showToast("获取号码失败", 0);
                                        }
                                        if (!TextUtils.isEmpty(mobile)) {
                                            // Dashes are removed before the number goes into the
                                            // tel: URI.
                                            String replace = mobile.replace("-", "");
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_DIAL);
                                            intent.setData(Uri.parse("tel:" + replace));
                                            startActivity(intent);
                                            // ACTION_DIAL only opens the dialer with the number
                                            // filled in; isCall makes onResume offer the
                                            // evaluation popup when the user comes back.
                                            isCall = true;
                                        }
                                    } else {
                                        showToast("获取号码失败", 0);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                }
                , false);
    }



	/**
	 * Asks GET_USER_PHONE for the seller's number. The response is either a payment prompt
	 * (message vipnonumber) or a mobile to dial. The UI work is moved onto the main thread, and
	 * JSON errors are only printed.
	 */
	private void getPhone(String carid) {
		Map<String,String>map = new HashMap<>();
		map.put("id", carid);
		CustomerHttpClient.execute(this, HxServiceUrl.GET_USER_PHONE, map, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String result) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									JSONObject jsonObject = new JSONObject(result);
									// vipnonumber means the daily contact limit is used up. The
									// dialog offers a paid call at the callPhoneMoney price from
									// the same response.
									if (jsonObject.has("message") && "vipnonumber".equals(jsonObject.getString("message"))) {
										// ""+get() turns any JSON value into text, so a numeric
										// price such as 2 becomes "2" for the dialog and the pay
										// model.
										String  callPhoneMoney = ""+jsonObject.get("callPhoneMoney");
										AlertDialog.Builder builder = new AlertDialog.Builder(NewCarDetailActivity2.this);
										builder.setTitle("温馨提示");
										builder.setMessage("今日联系次数已达上限，继续联系请支付"+callPhoneMoney+"元/辆车！");
										builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialogInterface, int i) {
												// Pay request for one dial on this car: child type
												// dialing, type 15, pay type 1, with the price from
												// the response. The success and cancel listeners are
												// empty.
												final HxPayModel hxPayModel = new HxPayModel();

												hxPayModel.setChildType("dialing");
												hxPayModel.setTypeId(carid);
												hxPayModel.setPrice(callPhoneMoney);
												hxPayModel.setType("15");
												hxPayModel.setPaytype("1");

												HxPayPopWindow window = new HxPayPopWindow(NewCarDetailActivity2.this);
												window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
												window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
												window.setFocusable(true);
												window.registerLister(new HxPayPopWindow.SuccessListener() {
													@Override
													public void paysuccess() {

													}

													@Override
													public void paycancel() {

													}
												});
												window.sethxPayModel(hxPayModel);
												// The pay window is anchored at the bottom centre,
												// using tv_call only as a window anchor.
												window.showAtLocation(tv_call, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, // 要在那个控件的哪个位置显示
														0, 0);
											}
										});
										builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialogInterface, int i) {
												dialogInterface.dismiss();
											}
										});
										builder.create().show();
									} else if (jsonObject.has("mobile")) {
										String mobile = jsonObject.getString("mobile");
										if (TextUtils.isEmpty(mobile)) {
											showToast("获取号码失败", 0);
											return;
										}
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_DIAL);
										intent.setData(Uri.parse("tel:" + mobile));
										startActivity(intent);
										// Dialling was started, so the next onResume shows the
										// evaluation popup.
										isCall = true;
									} else {
										showToast("获取号码失败", 0);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}

					@Override
					public void executeSuccess() {
						// Marks that the lookup finished; the flag is not read anywhere in this
						// class.
						isGetPhone = true;
					}

					@Override
					public void executeFailure(String error) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showToast("获取号码失败", 0);
							}
						});
					}
				}, false);
	}

	/**
	 * Opens ShareCarPicsActivity with a text description, the car's big pictures and a
	 * CarPicShareModel for the poster. The whole build is in one try block, so a missing field
	 * cancels the share without a message.
	 */
	private void startToShareCarPicActivity() {
		try {
			String miaosu = "";
			// The server share text wins. Otherwise the description is assembled line by line from
			// brand, plate date, mileage, price, company, contact and a detail link.
			if(!TextUtils.isEmpty(carDetailVO.getShare())){
				miaosu = carDetailVO.getShare();
			}else {
				if (cardetailmodel != null) {
					miaosu = "【品牌车型】:" + cardetailmodel.getBrandFullName();
					if (!TextUtils.isEmpty(cardetailmodel.getYear())) {
						miaosu += "\n【上牌时间】:" + cardetailmodel.getYear();
					}

					if (!TextUtils.isEmpty(cardetailmodel.getJourney())) {
						miaosu += "\n【行驶里程】:" + cardetailmodel.getJourney() + "万公里";
					}
					// An empty price, 面议 or "0" is written as 面议; any other value gets the 万元
					// suffix.
					if (TextUtils.isEmpty(cardetailmodel.getPrice())) {

						miaosu += "\n【车辆价格】:" + "面议";
					} else if (cardetailmodel.getPrice().equals("面议")
							|| cardetailmodel.getPrice().equals("0")) {
						miaosu += "\n【车辆价格】:" + "面议";
					} else {
						miaosu += "\n【车辆价格】:" + cardetailmodel.getPrice() + "万元";
					}
				}

				// The contact line uses the viewer's own mobile when logged in, so the shared text
				// points to the person sharing. The owner's mobile is used only for guests.
				if (carDetailVO.getUser() != null) {
					if(!TextUtils.isEmpty(carDetailVO.getUser().getCompanyName())){
						miaosu += "\n【公司名称】:" + carDetailVO.getUser().getCompanyName();
					}
					if(!TextUtils.isEmpty(BradaDexApplication.appmobile)){
						miaosu += "\n【联系方式】:" + BradaDexApplication.appmobile;
					}else{
						miaosu += "\n【联系方式】:" + carDetailVO.getUser().getMobliePhone();
					}
				}

				// Guests get the plain detail link; logged-in users get actMobile appended so that
				// visits can be tied to the sharer.
				if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
					miaosu += "\n【查看详情】:" + SystemConstant.HTTP_SERVICE_URLSHARE
							+ "details/" + carid;
				}else{
					miaosu += "\n【查看详情】:" + SystemConstant.HTTP_SERVICE_URLSHARE
					+ "details/" + carid+"?actMobile="+BradaDexApplication.appmobile;
				}
			}
			Intent intent = new Intent(NewCarDetailActivity2.this,
					ShareCarPicsActivity.class);
			CarPicShareModel model = new CarPicShareModel();
			model.setCarId(carid);

			// The same precedence as above: a non-empty shareInfo is used both as the extra and in
			// the poster model.
			if (!TextUtils.isEmpty(shareInfo)) {
				intent.putExtra("miaosu", shareInfo);
				model.setShareInfo(shareInfo);
			}else{
				intent.putExtra("miaosu",miaosu);
				model.setShareInfo(miaosu);
			}

			intent.putExtra("type", 0);
			// The picture list comes from cardetailmodel, which setResult creates, so this needs a
			// loaded detail.
			intent.putStringArrayListExtra("piclist", cardetailmodel.getBigPicList());
			if (cardetailmodel != null) {

				// Each poster field falls back to a fixed unknown label when empty, so the poster
				// never shows an empty value.
				if (!TextUtils.isEmpty(cardetailmodel.getYear())) {
					model.setCardDate(cardetailmodel.getYear());
				} else {
					model.setCardDate("上牌时间未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getBrandFullName())) {
					model.setBrand(cardetailmodel.getBrandFullName());
				} else {
					model.setBrand("品牌未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getPrice())) {
					model.setPrice(cardetailmodel.getPrice() + "万");
				} else {
					model.setPrice("价格未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getJourney())) {
					model.setMile(cardetailmodel.getJourney() + "万公里");
				} else {
					model.setMile("公里数未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getCarAuto())) {
					model.setCarAuto(cardetailmodel.getCarAuto());
				} else {
					model.setCarAuto("档位未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getDischarge())) {
					model.setDischarge(cardetailmodel.getDischarge());
				} else {
					model.setDischarge("排放未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getType())) {
					model.setCarType(cardetailmodel.getType());
				} else {
					model.setCarType("车型未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getColor())) {
					model.setColor(cardetailmodel.getColor());
				} else {
					model.setColor("颜色未知");
				}

				if (!TextUtils.isEmpty(cardetailmodel.getShortAreaName())) {
					model.setAddress(cardetailmodel.getShortAreaName());
				} else {
					model.setAddress("地址未知");
				}

				// Poster contact block, in three cases: an owner without a login name uses the
				// owner's data. An owner who is the viewer uses the viewer's own name and mobile
				// from userinfo. Any other owner uses the owner's data. In each case the nickname
				// wins over the company name.
				if (carDetailVO.getUser() != null) {
					if (TextUtils.isEmpty(carDetailVO.getUser().getLoginname())) {
						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getNickname())) {
							model.setCompanyName(carDetailVO.getUser()
									.getNickname());
						} else if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getCompanyName())) {
							model.setCompanyName(carDetailVO.getUser()
									.getCompanyName());
						}

						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getUserName())) {
							model.setNickName(carDetailVO.getUser().getUserName());
						}

						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getMobliePhone())) {
							model.setPhone(carDetailVO.getUser().getMobliePhone());
						}

					} else if (carDetailVO
							.getUser()
							.getLoginname()
							.equals(BradaDexApplication.userinfo.getLoginname())) {

						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getNickname())) {
							model.setCompanyName(carDetailVO.getUser()
									.getNickname());
						} else if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getCompanyName())) {
							model.setCompanyName(carDetailVO.getUser()
									.getCompanyName());
						}

						// Own listing: name and phone come from the logged-in user's profile
						// rather than from the listing.
						if (!TextUtils.isEmpty(BradaDexApplication.userinfo.getName())) {
							model.setNickName(BradaDexApplication.userinfo.getName());
						}
						if (!TextUtils.isEmpty(BradaDexApplication.userinfo.getMobile())) {
							model.setPhone(BradaDexApplication.userinfo
									.getMobile());
						}

					} else {
						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getNickname())) {
							model.setCompanyName(carDetailVO.getUser()
									.getNickname());
						} else if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getCompanyName())) {
							model.setCompanyName(carDetailVO.getUser()
									.getCompanyName());
						}

						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getUserName())) {
							model.setNickName(carDetailVO.getUser()
									.getUserName());
						}

						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getMobliePhone())) {
							model.setPhone(carDetailVO.getUser().getMobliePhone());
						}

					}
				}
				
				intent.putExtra("shareModel", model);

			}
			startActivity(intent);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 23 comes back from login after a consult or 4S query. With a license the 4S
		// query runs, otherwise the consult record is sent, which also opens the success screen.
		if (requestCode == 23 && resultCode == RESULT_OK) {
				if (!BradaDexApplication.appmobile.equals("")) {
					if (TextUtils.isEmpty(license)) {
						doaddLine("24", "");
					} else {
						do4sSeach(license);
					}
				}
		} else if (requestCode == 22 && resultCode == RESULT_OK) {
				if (!BradaDexApplication.appmobile.equals("")) {
					// Request 22 continues the inspection flow after login.
					jumpToJianCe();
			}

		}else if(requestCode == 100 && resultCode == RESULT_OK){
			// Request 100 reloads the whole detail; getdata clears mainData before rebuilding it.
			getdata();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the consult sheet for the chosen seller. Guests go to login with code 24. An empty
	 * seller list shows a toast. Seller choice: the mobile equal to the owner's phone, otherwise
	 * the first entry.
	 */
	private void addCheLiao(){
		census(19);
		if (BradaDexApplication.appmobile.equals("")) {
			Intent in = new Intent();
			in.setClass(this, ToolLogin.class);
			startActivityForResult(in, 24);
		} else {
			// The null and empty checks come first, so carsellList.get(0) below always has an
			// element.
			if (carsellList == null || carsellList.size() <= 0) {
				Toast.makeText(this, "该车商还未开通该功能", Toast.LENGTH_SHORT).show();
				return;
			}
			CarSells sells = null;
			// An owner without a phone skips the search and uses the first seller.
			if(!TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone())){
				for (int i = 0; i < carsellList.size(); i++) {
					if(carDetailVO.getUser().getMobliePhone().equals(carsellList.get(i).getMobile())){
						sells = carsellList.get(i);
						break;
					}
				}
				if(sells == null){
					sells = carsellList.get(0);
				}
			}else{
				sells = carsellList.get(0);
			}
			if (sells == null) {
				Toast.makeText(this, "该车商还未开通该功能", Toast.LENGTH_SHORT).show();
				return;
			}
			// The sheet is built only once. Later calls reuse it, so its seller and preset list
			// stay those of the first call.
			if (consultOnlineDialog == null) {
				consultOnlineDialog = new BottomSheetDialog(this);
				// The back key cannot close the sheet, but a touch outside it can.
				consultOnlineDialog.setCancelable(false);
				consultOnlineDialog.setCanceledOnTouchOutside(true);
				View inflate = LayoutInflater.from(this).inflate(R.layout.layout_consult_online, null);
				// The speechcraft entries become the preset questions shown as a grid inside the
				// sheet.
				initDialogLayout(inflate, sells, carDetailVO.getSpeechcraft());
				consultOnlineDialog.setContentView(inflate);
			}

			consultOnlineDialog.show();
		}
	}

	/**
	 * Fills the consult sheet: seller photo and name, a free-chat button, and a three-column grid
	 * of preset questions. The chat button and each preset send a lead record, a talk report, the
	 * car card and the chat-record save, and the presets also send their text. With a null preset
	 * list only the header and button are set up.
	 */
	private void initDialogLayout(View view, final CarSells carSells, final List<CarDetailVO.SpeechcraftBean> chatList) {

		SimpleDraweeView userHead = view.findViewById(R.id.iv_user_head);
		TextView userName = view.findViewById(R.id.tv_user_name);
		TextView consultDes = view.findViewById(R.id.tv_consult_des);
		TextView consultOnline = view.findViewById(R.id.tv_consult_online);
		RecyclerView rv_consult_onlie = view.findViewById(R.id.rv_consult_onlie);

		if (!TextUtils.isEmpty(carSells.getPhoto())) {
			userHead.setImageURI(Uri.parse(carSells.getPhoto()));
		} else {
			userHead.setImageURI(Uri.parse("res:///" + R.drawable.icon_default_head));
		}

		userName.setText(carSells.getName());

		consultOnline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Compares the seller's mobile with the logged-in mobile, so users cannot start a
				// chat with themselves.
				if (carSells.getMobile() != null && carSells.getMobile().equals(BradaDexApplication.getInstance().appmobile)) {
					Toast.makeText(NewCarDetailActivity2.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
					return;
				}

				// Type 4 lead record, then the talk report with no message text and the title year
				// plus brand.
				addClue("4");
				carTalkPhoneMsg(carid, carDetailVO.getUser().getMobliePhone(), "", carDetailVO.getCar().getYear() + carDetailVO.getCar().getBrandFullName());
				consultOnlineDialog.dismiss();

				// The car card is sent to the seller and the chat screen is opened; the record
				// save follows with read state 0.
				sendCarMessageToChat(carSells);
				saveHxMessage(carSells.getHuanxinid(), "0");
			}
		});

		// Returning here skips only the grid; the header and chat button are already set up.
		if (chatList == null) {
			return;
		}
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
		rv_consult_onlie.setLayoutManager(gridLayoutManager);
		ConsultOnlineListAdapter consultOnlineListAdapter = new ConsultOnlineListAdapter(this, chatList);
		rv_consult_onlie.setAdapter(consultOnlineListAdapter);
		consultOnlineListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Tapping a preset also sends its text as a chat message and includes that text in
				// the talk report.
				addClue("4");
				consultOnlineDialog.dismiss();
				saveHxMessage(carSells.getHuanxinid(), "0");
				sendCarMessageToChat(carSells);
				sendText(chatList.get(position).getContent(), carSells.getHuanxinid());
				carTalkPhoneMsg(carid, carDetailVO.getUser().getMobliePhone(), chatList.get(position).getContent(), carDetailVO.getCar().getYear() + carDetailVO.getCar().getBrandFullName());
			}
		});
	}

	/**
	 * 上报车辆咨询消息
	 *
	 * @param carid
	 * @param mobile
	 * @param talkMsg
	 * @param title
	 */
	private void carTalkPhoneMsg(String carid, final String mobile, String talkMsg, String title) {
		// Reports a consult to carTalkPhoneMsg with the owner's mobile and the car title; the
		// result is ignored. talkMsg is sent only when it is not empty, so a plain chat sends no
		// message text.
		Map<String, String> map = new HashMap<>();
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("carId", carid);
		if (!TextUtils.isEmpty(talkMsg)) {
			map.put("talkMsg", talkMsg);
		}
		map.put("mobile", mobile);
		map.put("carTitle", title);
		CustomerHttpClient.execute(NewCarDetailActivity2.this, HxServiceUrl.carTalkPhoneMsg, map, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {

					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {

					}
				});
	}

	/**
	 * Sends the car card to the seller and opens ChatActivity with the seller's id, name and
	 * photo. haoyou is 1 when the seller's mobile is a key in the friends map and 2 otherwise, and
	 * any error reading that map counts as not a friend.
	 */
	private void sendCarMessageToChat(final CarSells carSells) {
		Intent intent = new Intent(this, ChatActivity.class);
		Bundle bundle = new Bundle();
		User user = null;
		try {
			// The friends map is keyed by mobile; a null or empty map leaves user null.
			Map friends = HuanXinContractFriends.getfiends();
			if (friends != null && friends.size() > 0) {
				if (friends.containsKey(carSells.getMobile())) {
					user = (User) friends.get(carSells.getMobile());
				}
			}
		} catch (Exception e) {
		}

		bundle.putString("userId", carSells.getHuanxinid());
		bundle.putString("userName", carSells.getName());
		bundle.putString("toChatUserHead", carSells.getPhoto());

		String carID = carDetailVO.getCar().getCarId() + "";
		// The title is year plus brand, passed through ToDBC and stringFilter before it is used as
		// the message text.
		String title = StringUtil.stringFilter(StringUtil.ToDBC(carDetailVO.getCar().getYear() + " "
				+ carDetailVO.getCar().getBrandFullName()));

		String photo = carDetailVO.getCar().getFirstSmallPic();

		Map<String, Object> map = new HashMap<>();
		map.put("carID", carID);
		map.put("title", title);
		map.put("photo", photo);

		// actMobile here is the seller's mobile; sendCarMsg below uses the viewer's own mobile
		// instead.
		map.put("actMobile", carSells.getMobile());
		// The card is sent before the chat screen opens and without a callback, so a failed send
		// does not stop the navigation.
		HxMessageManager.getInstance().sendExtendMessage(title, map, carSells.getHuanxinid(), 0, null);

		if (user != null) {
			intent.putExtra("haoyou", 1);
		} else {
			intent.putExtra("haoyou", 2);
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 保存环信消息记录
	 *
	 * @param hxId
	 * @param type 作为 readState 上传
	 */
	private void saveHxMessage(String hxId, String type) {
		// Saves a chat-record entry on the server; the response is ignored. type is always "0",
		// and the parameter named type is sent as readState.
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("apptoken", BradaDexApplication.apptoken);
		hashMap.put("appmobile", BradaDexApplication.appmobile);
		// huanxinidB is left out when the id is empty, and the rest of the request is still sent.
		if (!TextUtils.isEmpty(hxId)) {
			hashMap.put("huanxinidB", hxId);
		}
		hashMap.put("readState", type);
		hashMap.put("type", "0");
		CustomerHttpClient.execute(this, HxServiceUrl.SAVE_HX_MESSAGE, hashMap, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String error) {

					}
				}, false);
	}



	/**
	 * 保存为订阅
	 * */
	private void savesearch(CarFilter carFilter) {
		// Stores the filter as a subscription through CarService. On success it shows a toast and
		// opens MySubscription, otherwise it shows the server message. Failures show the text that
		// fail receives.
		CarService.filterDatadingyue(carFilter, new CustomerHttpClient.HttpConnectionCallback() {
			@Override
			public String fail(String result) {
				Toast.makeText(NewCarDetailActivity2.this, result,
						Toast.LENGTH_SHORT).show();
				return null;
			}
			@Override
			public void execute(String result) {
				// Results that arrive after the activity is finishing or destroyed are dropped
				// before any toast or navigation.
				if (isFinishing() || isDestroyed()) {
					return;
				}
				JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
				if (jsonObject != null && jsonObject.has("message")) {
					final String pageinfo = jsonObject.get("message").toString();
					// JsonElement.toString keeps the quotes of a string value, so success arrives
					// as "\"success\"" and is compared with the quotes.
					if (pageinfo.equals("\"success\"")) {
						// The callback thread is not assumed to be the UI thread; toasts and
						// navigation are posted to the main-thread handler.
						handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(NewCarDetailActivity2.this, "保存成功",
										Toast.LENGTH_SHORT).show();
								Intent intent = new Intent();
								intent.setClass(NewCarDetailActivity2.this,
										MySubscription.class);
								startActivity(intent);
							}
						});
					} else {
						handler.post(new Runnable() {
							public void run() {
								Toast.makeText(NewCarDetailActivity2.this,
										"" + pageinfo, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}
		}, HxServiceUrl.SAVESEARCH);
	}



	/**
	 * Reads the intent, records the car id as viewed, sends the source census and builds the row
	 * adapter plus the two grid adapters. It must run before getdata because it sets carid.
	 */
	private void initView() {
		if (!TextUtils.isEmpty(BradaDexApplication.vipstate)
				&& "1".equals(BradaDexApplication.vipstate)) {// 1：VIP,0：普通
			isVip = true;
		} else {
			isVip = false;
		}
		// from, statistic, carid and bidding may be null when the launcher did not set them; each
		// consumer checks for empty text.
		from = getIntent().getStringExtra("from");
		statistic = getIntent().getStringExtra("statistic");
		carid = getIntent().getStringExtra("carid");
		bidding = getIntent().getStringExtra("bidding");
		// clicked_carids is a comma-terminated list of car ids in shared preferences. An empty
		// list means this is the first car: the id is stored and the contact dialog will be shown.
		clickCarIds = SPUtils.getString(this,"clicked_carids");
		if (TextUtils.isEmpty(clickCarIds))
		{
			isShowCall = true;
			SPUtils.putString(this,"clicked_carids",carid+",");
		}else
		{
			// The leading comma lets the first id match as well. Stored "12,34," with car 34 gives
			// ",12,34," containing ",34,", so no dialog. Car 3 is not found: the dialog is shown
			// and the list becomes "12,34,3,".
			if (("," + clickCarIds).contains("," + carid + ",")) {//包含,已拨打过电话
				isShowCall = false;
			}else {//不包含,未拨打过电话
				isShowCall = true;
				SPUtils.putString(this,"clicked_carids",clickCarIds+carid+",");
			}
		}
		newcar = getIntent().getBooleanExtra("newcar", false);
		pifa = getIntent().getBooleanExtra("pifa", false);
		hotcar = getIntent().getBooleanExtra("hotcar", false);
		personalcar = getIntent().getBooleanExtra("personalcar", false);
		dijia = getIntent().getBooleanExtra("dijia", false);
		// Only one source census is sent; the checks run in this order and the first true flag
		// wins.
		if (pifa) {
			census(99);
		} else if (newcar) {
			census(100);
		} else if (hotcar) {
			census(354);
		} else if (personalcar) {
			census(359);
		} else if (dijia) {
			census(370);
		} else {
			census(24);
		}
		// The share panel views are looked up directly with findViewById. The chat-friend entry is
		// always shown and the separate mini-program row is hidden.
		newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
		weixinzhaopianlayout = (RelativeLayout) findViewById(R.id.weixinzhaopianlayout);
		rl_share_to_hx_friend = (RelativeLayout) findViewById(R.id.rl_share_to_hx_friend);
		rl_share_to_hx_friend.setVisibility(View.VISIBLE);
		weixinxiaochengxu = (RelativeLayout) findViewById(R.id.weixinxiaochengxu);
		weixinxiaochengxu.setVisibility(View.GONE);
		rl_cheyouquan = (RelativeLayout) findViewById(R.id.rl_cheyouquan);
		weixinhaoyoutext = (TextView) findViewById(R.id.weixinhaoyoutext);
		weixinhaoyoutext.setText("微信小程序");
		
		fl_shareinfo.setVisibility(View.VISIBLE);
		// A single market object is created here and reused. setResult adds this instance to
		// mainData and getdatazishu fills it, so contains and indexOf there find it.
		carShichangVO = new CarShichangVO();
		imageadapter = new ImageAdapter(NewCarDetailActivity2.this);
		// Row adapter: getItemViewType maps each row object's class to one of the constants below,
		// and getViewHolder inflates the matching layout with callbacks that bind that class.
		// Unknown types get a blank row.
		adapter = new BaseAdapter(this) {

			// View-type ids returned by getItemViewType and matched in getViewHolder. The values
			// only need to differ from each other; there is no type 5.
			final int ListHeadPic = 1;// 头部的车辆图片、标题、价格、灵判
			final int ListCarInfo = 2;// 车辆信息
			final int ListCarInfo2 = 3;// 添加卖车意向和画质检测
			final int ListShiChang = 4;// 市场价格
			final int CarTongpingpai = 6;// 商家卖的同品牌的创
			final int CarTongjiawei = 7;// 商家卖的同价位的车
			final int CarTuijian = 8;// 猜你喜欢
			final int FEED_BACK = 1234;//我要反馈
			final int CAR_CONDITION = 1235;//车况检测
			final int PERSONAL_CAR = 1236;//车商认证 车商和 车
			final int PF_CAR = 1238;//个人认证 车商和 车
			@Override
			public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {

				BaseViewHolder baseViewHolder = null;
				switch (viewType) {
					case ListHeadPic:
						// Header row: the picture pager, title and prices, bound by initCarPic.
						// Only the open-VIP and feedback children forward clicks to onItemClick.
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_pics,
										null, false), new BaseViewHolder.Callbacks2() {

							@Override
							public void onItemLongClick(BaseViewHolder holder, View v, int position) {

							}

							@Override
							public void onItemClick(BaseViewHolder holder, View v, int position) {
								// Open-VIP sends guests to login with code 24; logged-in users get
								// census 237 and the VIP page with type 237.
								switch (v.getId()) {
									case R.id.rl_open_vip:
										if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
											Intent intent = new Intent();
											intent.setClass(NewCarDetailActivity2.this, ToolLogin.class);
											startActivityForResult(intent, 24);
										} else {
											//购买成为vip
											BaseActivity.census(237);
											Intent intent1 = new Intent();
											intent1.putExtra("type", 237);
											intent1.setClass(NewCarDetailActivity2.this, VipIntroduceActivity.class);
											startActivity(intent1);
										}
										break;
									case R.id.rl_fankui:
										Intent intent = new Intent();
										intent.setClass(NewCarDetailActivity2.this, CarFeedbackActivity.class);
										intent.putExtra("carId", carDetailVO.getCar().getCarId());
										intent.putExtra("carPic", carDetailVO.getCar().getFirstSmallPic());
										//标题格式：【地区】年份 品牌 车型
										String shortAreaName = carDetailVO.getCar().getShortAreaName();
										// Feedback title: the area in 【】 when present, then year,
										// brand and gearbox separated by spaces. Area X, 2018, Y,
										// Z gives "【X】2018 Y Z"; without an area it is "2018 Y Z".
										String year = carDetailVO.getCar().getYear();
										String brandFullName = carDetailVO.getCar().getBrandFullName();
										String carAuto = carDetailVO.getCar().getCarAuto();
										StringBuffer stringBuffer = new StringBuffer();
										if (!TextUtils.isEmpty(shortAreaName)) {
											stringBuffer.append("【");
											stringBuffer.append(shortAreaName);
											stringBuffer.append("】");
										}
										String carTitle = stringBuffer.append(year).append(" ").append(brandFullName).append(" ").append(carAuto).toString();
										intent.putExtra("carTitle", carTitle);
										startActivity(intent);
										break;
								}
							}

							@Override
							public void bind(BaseViewHolder holder, Object itemData) {
								if (itemData instanceof CardetailPicVO) {
									CardetailPicVO cardetailPicVO = (CardetailPicVO) itemData;
									try {
										initCarPic(cardetailPicVO, holder);
									} catch (Exception e) {
									}
								}
							}
						});
						// Registers the child ids whose clicks reach onItemClick above; other taps
						// inside the row are not forwarded.
						baseViewHolder.setItemChildViewClickListener(R.id.rl_open_vip,R.id.rl_fankui);
						break;

					case ListCarInfo:// 2车辆信息
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_car_info, parent,
										false), new BaseViewHolder.Callbacks2() {
									@Override
									public void onItemLongClick(BaseViewHolder holder, View v, int position) {

									}

									@Override
									public void onItemClick(BaseViewHolder holder, View v, int position) {
									}

									@Override
									public void bind(BaseViewHolder holder, Object itemData) {
										// Car-info row. Binding also copies the plate into the
										// license field, which onActivityResult reads later.
										if (itemData instanceof CarInfoVO) {
											CarInfoVO carInfoVO = (CarInfoVO) itemData;
											try {
												license = carInfoVO.getLicense();//车牌
												initCarInfo(carInfoVO, holder);
											} catch (Exception e) {
											}
										}
									}
								});
						break;

					case ListCarInfo2:// 3
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_car_info_2,
										null, false), new BaseViewHolder.Callbacks2() {
									@Override
									public void onItemLongClick(BaseViewHolder holder, View v, int position) {

									}

									@Override
									public void onItemClick(BaseViewHolder holder, View v, int position) {
										try {
											switch (v.getId()) {
												case R.id.alllayout:
												case R.id.ll_sell_car:
													// Personal cars (ispersoncar "1") do not open the
													// seller's garage.
													if (!TextUtils.isEmpty(carDetailVO.getIspersoncar()) && carDetailVO.getIspersoncar().equals("1")) {
														return;
													}
													doaddLine("35", "查看TA的车库");
													CarInfo2VO carInfo2VO;
													// The bound object is taken from the clicked
													// position, or from the previous position when that
													// entry is not a CarInfo2VO.
													if (getData().get(position) instanceof CarInfo2VO) {
														carInfo2VO = (CarInfo2VO) getData().get(position);
													} else {
														carInfo2VO = (CarInfo2VO) getData().get(position - 1);
													}
													census(12);

													// A store with a non-empty oname opens the shop
													// page; otherwise the company page opens. Nothing
													// opens while userModel is null, i.e. before
													// setResult.
													CarDetailVO.Store store = carDetailVO.getStore();
													if (userModel != null) {
														if (store != null && !TextUtils.isEmpty(store.getOname())) {
															Intent intent = new Intent(NewCarDetailActivity2.this, ShangjiaMendianActivity.class);
															intent.putExtra("loginName", "" + store.getLoginName());
															Bundle usermodels = new Bundle();
															usermodels.putSerializable("usermodel", userModel);
															intent.putExtras(usermodels);
															startActivity(new Intent(intent));
														} else {
															Intent intent = new Intent(NewCarDetailActivity2.this, NewCarCompanyInfoActivity.class);
															if (carInfo2VO.getBusiness() != null) {
																intent.putExtra("business", "1");
															} else {
																intent.putExtra("business", "0");
															}

															if (carDetailVO.getStore() != null) {
																String loginName = carDetailVO.getStore().getLoginName();
																intent.putExtra("loginName", "" + loginName);
															}
															// When sellers exist, their first login name is put
															// under the same loginName key and replaces the
															// store's login name set just above.
															if (carsellList != null && carsellList.size() > 0) {
																intent.putExtra("loginName", "" + carsellList.get(0).getLoginname());
															}
															intent.putExtra("usermodel", userModel);
															startActivity(intent);
														}
													}
											}
										} catch (Exception e) {
										}
									}

									@Override
									public void bind(BaseViewHolder holder, Object itemData) {
										if (itemData instanceof CarInfo2VO) {
											CarInfo2VO carInfo2VO = (CarInfo2VO) itemData;
											try {
												initCarInfo2(carInfo2VO, holder);
											} catch (Exception e) {
											}
										}

									}
								});
						// Both the whole row and the sell-car entry open the garage, through the
						// same onItemClick branch.
						baseViewHolder.setItemChildViewClickListener(R.id.alllayout,R.id.ll_sell_car);
						break;

					case ListShiChang:// 4
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_shichang, null, false),
										new BaseViewHolder.Callbacks2() {
											@Override
											public void bind(BaseViewHolder holder, Object itemData) {
												if (itemData instanceof CarShichangVO) {
													try {
														// Binds the shared carShichangVO field, which is the
														// same instance as the bound item.
														initShiChang(carShichangVO, holder);
													} catch (Exception e) {
													}
												}
											}

											@Override
											public void onItemLongClick(BaseViewHolder holder, View v, int position) {

											}

											@Override
											public void onItemClick(BaseViewHolder holder, View v, int position) {
											}
										});
						break;
					case FEED_BACK:
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_feed_back, null, false),
										new BaseViewHolder.Callbacks2() {

											@Override
											public void bind(BaseViewHolder holder, Object itemData) {
												LinearLayout ll_official_phone = (LinearLayout) holder.getView(R.id.ll_official_phone);
												LinearLayout ll_feed_back = (LinearLayout) holder.getView(R.id.ll_feed_back);
												TextView tv_official_phone = (TextView) holder.getView(R.id.tv_official_phone);
												// Feedback row: shows the hotline and rebinds both
												// click listeners on every bind.
												tv_official_phone.setText(carDetailVO.getHotline400());
												ll_feed_back.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														Intent intent = new Intent();
														intent.setClass(NewCarDetailActivity2.this, CarFeedbackActivity.class);
														intent.putExtra("carId", carDetailVO.getCar().getCarId());
														intent.putExtra("carPic", carDetailVO.getCar().getFirstSmallPic());
														//标题格式：【地区】年份 品牌 车型
														String shortAreaName = carDetailVO.getCar().getShortAreaName();
														String year = carDetailVO.getCar().getYear();
														String brandFullName = carDetailVO.getCar().getBrandFullName();
														String carAuto = carDetailVO.getCar().getCarAuto();
														StringBuffer stringBuffer = new StringBuffer();
														if (!TextUtils.isEmpty(shortAreaName)) {
															stringBuffer.append("【");
															stringBuffer.append(shortAreaName);
															stringBuffer.append("】");
														}
														String carTitle = stringBuffer.append(year).append(" ").append(brandFullName).append(" ").append(carAuto).toString();
														intent.putExtra("carTitle", carTitle);
														startActivity(intent);
													}
												});
												ll_official_phone.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														// An empty hotline disables the dial; dashes are
														// removed before building the tel: URI.
														if (!TextUtils.isEmpty(carDetailVO.getHotline400())) {
															Intent intent = new Intent(Intent.ACTION_DIAL);
															Uri data = Uri.parse("tel:" + carDetailVO.getHotline400().replace("-", ""));
															intent.setData(data);
															startActivity(intent);
														}
													}
												});
											}

											@Override
											public void onItemLongClick(BaseViewHolder holder, View v, int position) {

											}

											@Override
											public void onItemClick(BaseViewHolder holder, View v, int position) {

											}
										});
						break;
					case CarTongpingpai:// 6
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_tongpinpai, null,
										false), new BaseViewHolder.Callbacks2() {
									@Override
									public void onItemLongClick(BaseViewHolder holder, View v, int position) {

									}

									@Override
									public void onItemClick(BaseViewHolder holder, View v, int position) {
									}

									@Override
									public void bind(BaseViewHolder holder, Object itemData) {
										if (itemData instanceof CarTongPinpaiVO) {
											CarTongPinpaiVO carTongPinpaiVO = (CarTongPinpaiVO) itemData;
											try {
												initCarTongPingpai(carTongPinpaiVO, holder);
											} catch (Exception e) {
											}
										}
									}
								});
						break;

					case CarTongjiawei:// 7
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_tongjiawei, null,
										false), new BaseViewHolder.Callbacks2() {
									@Override
									public void onItemLongClick(BaseViewHolder holder, View v, int position) {

									}

									@Override
									public void onItemClick(BaseViewHolder holder, View v, int position) {
									}

									@Override
									public void bind(BaseViewHolder holder, Object itemData) {
										if (itemData instanceof CarTongjiaweiVO) {
											CarTongjiaweiVO carTongjiaweiVO = (CarTongjiaweiVO) itemData;
											try {
												initCarTongJiawei(carTongjiaweiVO, holder);
											} catch (Exception e) {
											}
										}
									}
								});
						break;

					case CarTuijian:// 8
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_tuijian, null, false),
										new BaseViewHolder.Callbacks2() {

											@Override
											public void bind(BaseViewHolder holder, Object itemData) {
												if (itemData instanceof CarTuiJianVO) {
													CarTuiJianVO carTuiJianVO = (CarTuiJianVO) itemData;
													try {
														initCarTuijian(carTuiJianVO, holder);
													} catch (Exception e) {
													}
												}
											}

											@Override
											public void onItemLongClick(BaseViewHolder holder, View v, int position) {

											}

											@Override
											public void onItemClick(BaseViewHolder holder, View v, int position) {
											}
										});
						break;

					//检测车况
					case CAR_CONDITION:
						// Condition row, bound by initCarCondition, which also wires the buttons
						// inside it.
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_car_detail_car_condition, null,
										false), new BaseViewHolder.Callbacks2() {
									@Override
									public void onItemLongClick(BaseViewHolder holder, View v, int position) {

									}

									@Override
									public void onItemClick(BaseViewHolder holder, View v, int position) {
									}

									@Override
									public void bind(BaseViewHolder holder, Object itemData) {
										if (itemData instanceof CarDeitalConditionBean) {
											CarDeitalConditionBean carInfo2VO = (CarDeitalConditionBean) itemData;
											try {
												initCarCondition(carInfo2VO, holder);
											} catch (Exception e) {
											}
										}

									}
								});
						// Registers fl_watch_free for item-child clicks. initCarCondition also
						// sets its own click listener on that view directly.
						baseViewHolder.setItemChildViewClickListener(R.id.fl_watch_free);
						break;

					//个人车商认证
					case PERSONAL_CAR:
						// The personal-car and wholesale rows reuse the recommendation layout;
						// their binders change the header texts and item tags.
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_tuijian, null,
										false), new BaseViewHolder.Callbacks2() {
									@Override
									public void onItemLongClick(BaseViewHolder holder, View v, int position) {

									}

									@Override
									public void onItemClick(BaseViewHolder holder, View v, int position) {
									}

									@Override
									public void bind(BaseViewHolder holder, Object itemData) {
										if (itemData instanceof CarDetailPersonalCarBean) {
											CarDetailPersonalCarBean personalVO = (CarDetailPersonalCarBean) itemData;
											try {
												//车商认证
												initPersonalCar(personalVO, holder);
											} catch (Exception e) {
											}
										}

									}
								});
						break;
					//PF认证
					case PF_CAR:
						baseViewHolder =
								new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_tuijian, null,
										false), new BaseViewHolder.Callbacks2() {
									@Override
									public void onItemLongClick(BaseViewHolder holder, View v, int position) {

									}

									@Override
									public void onItemClick(BaseViewHolder holder, View v, int position) {
									}

									@Override
									public void bind(BaseViewHolder holder, Object itemData) {
										if (itemData instanceof CarDetailPfCarBean) {
											CarDetailPfCarBean personalVO = (CarDetailPfCarBean) itemData;
											try {
												initPfCarList(personalVO, holder);
											} catch (Exception e) {
											}
										}

									}
								});
						break;
				}
				// A type with no case above gets a blank layout, so an unknown row object still
				// shows as an empty row.
				return baseViewHolder == null ? new BaseViewHolder(LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.blankitemlayout,
						null, false), new BaseViewHolder.Callbacks2() {

					@Override
					public void onItemLongClick(BaseViewHolder holder, View v, int position) {

					}

					@Override
					public void onItemClick(BaseViewHolder holder, View v, int position) {

					}

					@Override
					public void bind(BaseViewHolder holder, Object itemData) {

					}
				}) : baseViewHolder;
			}

			// Picks the view type from the row object's class through instanceof; the constants
			// must stay in step with the cases in getViewHolder.
			@Override
			public int getItemViewType(int position) {
				Object data = getData().get(position);
				int dataType = 0;
				if (data instanceof CardetailPicVO) {
					dataType = ListHeadPic;
				} else if (data instanceof CarInfoVO) {
					dataType = ListCarInfo;
				} else if (data instanceof CarInfo2VO) {
					dataType = ListCarInfo2;
				} else if (data instanceof CarShichangVO) {
					dataType = ListShiChang;
				}  else if (data instanceof CarTongPinpaiVO) {
					dataType = CarTongpingpai;
				} else if (data instanceof CarTongjiaweiVO) {
					dataType = CarTongjiawei;
				} else if (data instanceof CarTuiJianVO) {
					dataType = CarTuijian;
				} else if (data instanceof FeedBackBean) {
					dataType = FEED_BACK;
				} else if (data instanceof CarDeitalConditionBean) {
					dataType = CAR_CONDITION;
				} else if (data instanceof CarDetailPersonalCarBean) {
					dataType = PERSONAL_CAR;
				} else if (data instanceof CarDetailPfCarBean) {
					dataType = PF_CAR;
				} else {
					// Classes not listed fall back to the base adapter's type and therefore to the
					// blank row.
					return super.getItemViewType(position);
				}
				return dataType;
			}
		};
		// Vertical list; the loading listener connects pull-to-refresh and load-more to
		// onRecyclerRefresh and onRecyclerLoadMore.
		recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));//线性排列 垂直方向
		recycle.setAdapter(adapter);
		recycle.setLoadingListener(this);

		//加为同价位车源的适配器
		jiaweiadapter = new CommonAdapterRecyclerView<CarDetailVO.SamepricelistBean>(this,
				R.layout.tuijiancaritem, new ArrayList<CarDetailVO.SamepricelistBean>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, final CarDetailVO.SamepricelistBean toolModel, int position) {
				//价格
				if (!TextUtils.isEmpty(toolModel.getPrice())&&!toolModel.getPrice().equals("0")&&!toolModel.getPrice().equals("面议")&&!toolModel.getPrice().equals("0.0")) {
				holder.setText(R.id.tuijianprice,toolModel.getPrice()+"万");
				} else {
					holder.setText(R.id.tuijianprice,"面议");
				}
				holder.setText(R.id.tuijianbrand,toolModel.getPublishDate()+" "+toolModel.getSeriesBrandCarStyle());

				// State "0" hides the expired mark and "1" shows it. Any other value leaves the
				// visibility as it was, which a recycled cell may carry over from earlier use.
				if (toolModel.getState()!=null&&toolModel.getState().equals("0")) {//是否过期 1表示过期了车源  0表示新车源
					holder.getView(R.id.yiguoqiimg).setVisibility(View.GONE);
					holder.getView(R.id.yiguoqi).setVisibility(View.GONE);
				}else if (toolModel.getState()!=null&&toolModel.getState().equals("1")) {//是否过期 1表示过期了车源  0表示新车源
					holder.getView(R.id.yiguoqiimg).setVisibility(View.VISIBLE);
					holder.getView(R.id.yiguoqi).setVisibility(View.VISIBLE);
				}
				if (TextUtils.isEmpty(toolModel.getLocation())) {
					holder.setText(R.id.tuijianloaction,"--");
				}else {
					holder.setText(R.id.tuijianloaction,toolModel.getLocation());

				}
				// A null or bad address makes parse or setImageURI throw; the catch leaves the
				// cell's old picture in place.
				final String picAddress = toolModel.getPhotoAddress();
				try {
					Uri picuri = Uri.parse(picAddress);
					SimpleDraweeView draweeview = ((SimpleDraweeView) holder.getView(R.id.tuijianimg));
					draweeview.setImageURI(picuri);
				} catch (Exception e) {
				}
				//加为同价位车详情页面的车源
				holder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						census(18);
						Intent intent = new Intent(NewCarDetailActivity2.this, NewCarDetailActivity2.class);
						intent.putExtra("carid",""+toolModel.getId());
						String carTitle = toolModel.getPublishDate() + " " + toolModel.getSeriesBrandCarStyle();
						intent.putExtra("brandFullName",""+carTitle);//车源的品牌
						intent.putExtra("imageUrl",""+picAddress);//车源的首图
						startActivity(intent);
						// finish() after starting the new screen replaces this detail instead of
						// stacking another one.
						finish();
					}
				});
			}
		};

		//加为同品牌车源的适配器
		pinpaiadapter = new CommonAdapterRecyclerView<CarDetailVO.SamebrandlistBean>(this,
				R.layout.tuijiancaritem, new ArrayList<CarDetailVO.SamebrandlistBean>()) {
			// Same-brand grid cells use the same rules as the same-price grid: price placeholder,
			// expiry states, location fallback, and a tap that replaces this screen.
			@Override
			protected void convert(ViewHolderRecyclerView holder, final CarDetailVO.SamebrandlistBean toolModel, int position) {

				//价格
				if (!TextUtils.isEmpty(toolModel.getPrice())&&!toolModel.getPrice().equals("0")&&!toolModel.getPrice().equals("面议")&&!toolModel.getPrice().equals("0.0")) {
					holder.setText(R.id.tuijianprice,toolModel.getPrice()+"万");
				} else {
					holder.setText(R.id.tuijianprice,"面议");
				}
				holder.setText(R.id.tuijianbrand,toolModel.getPublishDate()+" "+toolModel.getSeriesBrandCarStyle());

				if (toolModel.getState()!=null&&toolModel.getState().equals("0")) {//是否过期 1表示过期了车源  0表示新车源
					holder.getView(R.id.yiguoqiimg).setVisibility(View.GONE);
					holder.getView(R.id.yiguoqi).setVisibility(View.GONE);
				}else if (toolModel.getState()!=null&&toolModel.getState().equals("1")) {//是否过期 1表示过期了车源  0表示新车源
					holder.getView(R.id.yiguoqiimg).setVisibility(View.VISIBLE);
					holder.getView(R.id.yiguoqi).setVisibility(View.VISIBLE);
				}
				if (TextUtils.isEmpty(toolModel.getLocation())) {
					holder.setText(R.id.tuijianloaction,"--");
				}else {
					holder.setText(R.id.tuijianloaction,toolModel.getLocation());

				}
				final String picAddress = toolModel.getPhotoAddress();
				try {
					Uri picuri = Uri.parse(picAddress);
					SimpleDraweeView draweeview = ((SimpleDraweeView) holder.getView(R.id.tuijianimg));
					draweeview.setImageURI(picuri);
				} catch (Exception e) {
				}
				//加为同品牌车详情页面的车源
				holder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						census(18);
						Intent intent = new Intent(NewCarDetailActivity2.this, NewCarDetailActivity2.class);
						intent.putExtra("carid",""+toolModel.getId());
						String carTitle = toolModel.getPublishDate() + " " + toolModel.getSeriesBrandCarStyle();
						intent.putExtra("brandFullName",""+carTitle);
						intent.putExtra("imageUrl",""+picAddress);
						startActivity(intent);
						finish();
					}
				});
			}
		};
	}




    //批发车
    private void initPfCarList(final CarDetailPfCarBean pfCarBean, BaseViewHolder viewHolder) {
        // Binds the wholesale row with a horizontal list of similar wholesale cars. The header
        // label and the cars' tap behaviour depend on VIP state: guests go to login, non-VIP users
        // to the VIP page with type 737. A new inner adapter is built on every bind.
        final TextView leibietext = (TextView) viewHolder
                .getView(R.id.leibietext);

        final TextView tvRightText = (TextView) viewHolder.getView(R.id.tv_right_text);
        tvRightText.setVisibility(View.VISIBLE);

        leibietext.setText("同类批发车");

        // VIP users get a link to all wholesale cars (main tab 4); others get the VIP prompt.
        if("1".equals(BradaDexApplication.vipstate)) {
            tvRightText.setText("查看全部批发车");
        } else {
            tvRightText.setText("开通买车VIP查看批发价");
        }
        tvRightText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                    startActivity(new Intent(NewCarDetailActivity2.this, ToolLogin.class));
                }else{
                    if("1".equals(BradaDexApplication.vipstate)) {
                        Intent intent = new Intent();
                        intent.setClass(NewCarDetailActivity2.this, MainTabActivity.class);
                        intent.putExtra("selectTab", "4");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                        intent.putExtra("type",737);
                        startActivity(intent);
                    }
                }
            }
        });

        final RecyclerView list = (RecyclerView) viewHolder
                .getView(R.id.tuijianlist);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The list comes straight from the row object; prices are shown as sent, without the 万
        // suffix the other grids add.
        final CommonAdapterRecyclerView<CarDetailVO.PersonalCarListBean> myadapter = new CommonAdapterRecyclerView<CarDetailVO.PersonalCarListBean>(this, R.layout.tuijiancaritem, pfCarBean.getPfCarList()) {
            @Override
            protected void convert(ViewHolderRecyclerView viewHolder, final CarDetailVO.PersonalCarListBean item, int position) {
                ImageView imageView = viewHolder.getView(R.id.iv_car_tag);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.icon_wholesale_car_tag);
                // Only an empty price shows 面议 here; "0" is displayed as is.
                if (!TextUtils.isEmpty(item.getPrice())) {
                    viewHolder.setText(R.id.tuijianprice, item.getPrice());
                } else {
                    viewHolder.setText(R.id.tuijianprice, "面议");
                }
                viewHolder.setText(R.id.tuijianbrand, item.getBuyDate() + item.getSeriesBrandCarStyle());
                if (!TextUtils.isEmpty(item.getLocation())) {
                    viewHolder.setText(R.id.tuijianloaction, item.getLocation());
                } else {
                    viewHolder.setText(R.id.tuijianloaction, "--");
                }
                // An empty photo uses a fixed resource URI as placeholder; parse errors leave the
                // cell unchanged.
                try {
                    if (TextUtils.isEmpty(item.getPhotoAddress())) {
                        Uri parse = Uri
                                .parse("res://com.hx.ui/2131231902");
                        SimpleDraweeView my_image_view = viewHolder
                                .getView(R.id.tuijianimg);
                        my_image_view.setImageURI(parse);
                    } else {
                        Uri parse = Uri.parse(item.getPhotoAddress());
                        SimpleDraweeView my_image_view = viewHolder
                                .getView(R.id.tuijianimg);
                        my_image_view.setImageURI(parse);
                    }
                } catch (Exception e) {
                }
                viewHolder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Wholesale cars open only for VIP users; the new detail is stacked and
                        // this screen is not finished.
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            startActivity(new Intent(NewCarDetailActivity2.this, ToolLogin.class));
                        } else {
                            if ("1".equals(BradaDexApplication.vipstate)) {
                                Intent intent = new Intent(NewCarDetailActivity2.this, NewCarDetailActivity2.class);
                                intent.putExtra("carid", "" + item.getId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                                intent.putExtra("type",737);
                                startActivity(intent);
                            }

                        }
                    }
                });
            }

        };
        list.setAdapter(myadapter);
        myadapter.notifyDataSetChanged();
    }

    //个人车
    private void initPersonalCar(CarDetailPersonalCarBean personalCarBean, BaseViewHolder viewHolder) {
        // Binds the local personal-car row. The list of up to eight cars arrives later from
        // getPersonalCar, so the first bind usually hides the row, and the refresh in that request
        // shows it.
        final TextView leibietext = (TextView) viewHolder
                .getView(R.id.leibietext);
        final TextView tvRightText = (TextView) viewHolder.getView(R.id.tv_right_text);
        tvRightText.setVisibility(View.VISIBLE);

        leibietext.setText("当地个人车");
        tvRightText.setText("查看全部个人车");

        // Opens main tab 2 with the personal-car flag in mainTabBundle and then posts EventBusSkip
        // 112 for subscribers that switch to that list.
        tvRightText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewCarDetailActivity2.this,
                        MainTabActivity.class);
                intent.putExtra("selectTab", "2");
                Bundle bundle = new Bundle();
                bundle.putString("flag", "个人车");
                intent.putExtra("mainTabBundle", bundle);
                startActivity(intent);
                EventBus.getDefault().post(new EventBusSkip<>(112));

            }
        });

        final RecyclerView list = (RecyclerView) viewHolder
                .getView(R.id.tuijianlist);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // With no cars the list container is hidden and no adapter is set.
        if (personalCarBean.getCarList() == null || personalCarBean.getCarList().size() == 0) {
            viewHolder.getView(R.id.ll_tuijian).setVisibility(View.GONE);
            return;
        }
        // Tags each cell with the personal-car icon; prices are shown as sent, and only an empty
        // price becomes 面议.
        final CommonAdapterRecyclerView<FindCarPersonalCarBean.CarListBean> myadapter = new CommonAdapterRecyclerView<FindCarPersonalCarBean.CarListBean>(this, R.layout.tuijiancaritem, personalCarBean.getCarList()) {
            @Override
            protected void convert(ViewHolderRecyclerView viewHolder, final FindCarPersonalCarBean.CarListBean item, final int post) {

                ImageView imageView = viewHolder.getView(R.id.iv_car_tag);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.icon_person_car_tag);
                if (!TextUtils.isEmpty(item.getPrice())) {
                    viewHolder.setText(R.id.tuijianprice, item.getPrice());
                } else {
                    viewHolder.setText(R.id.tuijianprice, "面议");
                }
                viewHolder.setText(R.id.tuijianbrand, item.getFilteDateRow1());
                if (!TextUtils.isEmpty(item.getLocation())) {
                    viewHolder.setText(R.id.tuijianloaction, item.getLocation());
                } else {
                    viewHolder.setText(R.id.tuijianloaction, "--");
                }
                try {
                    if (TextUtils.isEmpty(item.getPhotoAddress())) {
                        Uri parse = Uri
                                .parse("res://com.hx.ui/2131231902");
                        SimpleDraweeView my_image_view = viewHolder
                                .getView(R.id.tuijianimg);
                        my_image_view.setImageURI(parse);
                    } else {
                        Uri parse = Uri.parse(item.getPhotoAddress());
                        SimpleDraweeView my_image_view = viewHolder
                                .getView(R.id.tuijianimg);
                        my_image_view.setImageURI(parse);
                    }
                } catch (Exception e) {
                }
                viewHolder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NewCarDetailActivity2.this, NewCarDetailActivity2.class);
                        intent.putExtra("carid",
                                "" + item.getId());
                        // The statistic code keeps the position as two digits: position 3 gives
                        // "023503", position 12 gives "023512". The census 644 and the title and
                        // picture extras go with it.
                        if (post < 10) {
                            intent.putExtra("statistic", "02350" + post);
                        } else {
                            intent.putExtra("statistic", "0235" + post);
                        }
                        census(644);
                        intent.putExtra("brandFullName", item.getFilteDateRow1()+"");
                        intent.putExtra("imageUrl", ""+item.getPhotoAddress());
                        startActivity(intent);
                    }
                });
            }
        };
        list.setAdapter(myadapter);
        myadapter.notifyDataSetChanged();
    }

    /**
     * 4s保养史
     *
     * @param viewHolder
     */
    private void initCarCondition(final CarDeitalConditionBean conditionBean, BaseViewHolder viewHolder) {

        // Binds the 4S records and condition-check row. With records it shows a non-scrolling list
        // whose items open a web view (flag "0") or a paid query (flag "2"). Without records it
        // shows the check or VIN-based entries, depending on whether a plate or VIN is known. Both
        // branches show the 4S and claim prices.
        final RecyclerView rv4sRecord = (RecyclerView) viewHolder.getView(R.id.rv_4s_record);
        // A non-empty record list hides the request-check block and shows the records.
        if (conditionBean.getCarConditionList() != null && conditionBean.getCarConditionList().size() > 0) {
            viewHolder.getView(R.id.rl_check).setVisibility(View.GONE);
            viewHolder.getView(R.id.view_fill).setVisibility(View.VISIBLE);
            rv4sRecord.setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_4s_price, carDetailVO.get_$4sPrice());
            viewHolder.setText(R.id.tv_claim_price, carDetailVO.getClaimPrice());

            // Each record type hides the button for a service it already covers: "0" the free
            // look-up, "1" the test order, "2" the insurance search.
            for (int i = 0; i < conditionBean.getCarConditionList().size(); i++) {
                if ("0".equals(conditionBean.getCarConditionList().get(i).getType())) {
                    viewHolder.getView(R.id.fl_watch_free).setVisibility(View.GONE);
                } else if ("1".equals(conditionBean.getCarConditionList().get(i).getType())) {
                    viewHolder.getView(R.id.fl_order_test).setVisibility(View.GONE);
                } else if ("2".equals(conditionBean.getCarConditionList().get(i).getType())) {
                    viewHolder.getView(R.id.rl_insurance_search).setVisibility(View.GONE);
                }
            }

            // Vertical scrolling is off so the inner list grows with its content inside the outer
            // list.
            rv4sRecord.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            CarDetail4SRecordAdapter carDetail4SRecordAdapter = new CarDetail4SRecordAdapter
                    (this, conditionBean.getCarConditionList());
            rv4sRecord.setAdapter(carDetail4SRecordAdapter);
            carDetail4SRecordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    census(555);

                    // Guests tapping a record go to login and this screen finishes, so they come
                    // back through a fresh detail screen.
                    if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                        Intent intent = new Intent(NewCarDetailActivity2.this, ToolLogin.class);
                        startActivity(intent);
                        finish();
                    }else {
                        String flag = conditionBean.getCarConditionList().get(position).getFlag();
                        // Flag "0" opens every record as a tab in FourSDetailWebActivity, starting
                        // at the tapped one.
                        if ("0".equals(flag)) {
                            census(521);
                            ArrayList<String> tabList = new ArrayList<>();
                            ArrayList<String> urlList = new ArrayList<>();
                            int len = conditionBean.getCarConditionList().size();
                            for (int i = 0; i < len; i++) {
                                tabList.add(conditionBean.getCarConditionList().get(i).getTitle());
                                // Each URL gets the user's appmobile and apptoken appended, which
                                // assumes the record URL already holds a query string.
                                urlList.add(conditionBean.getCarConditionList().get(i).getUrl() + "&appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken);
                            }
                            doaddLine("41", "");
                            Intent intent = new Intent(NewCarDetailActivity2.this, FourSDetailWebActivity.class);
                            intent.putExtra("tabList", tabList);
                            intent.putExtra("urlList", urlList);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        } else if ("2".equals(flag)) {
                            // Flag "2" asks for payment at the record's money, with the two
                            // condition texts from the detail.
                            census(519);
                            if (carDetailVO == null) {
                                return;
                            }
                            final String money = conditionBean.getCarConditionList().get(position).getMoney();
                            final CarConsultPayDialogFragment carTuijianDialogfragment = new CarConsultPayDialogFragment(money, carDetailVO.getCarConditionDes1(), carDetailVO.getCarConditionDes2());
                            carTuijianDialogfragment.setOnSureListener(new CarConsultPayDialogFragment.onSureListener() {
                                @Override
                                public void onSure(boolean isVip) {
                                    // The dialog reports whether the user chose VIP: VIP opens the
                                    // VIP page, otherwise a type 16 query_car_condition payment
                                    // starts for this car. The dialog closes in both cases.
                                    if (isVip) {
                                        census(520);
                                        Intent intent = new Intent(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                                        intent.putExtra("type", 520);
                                        intent.putExtra("fromType", VipIntroduceActivity.fromTypeArray[2]);
                                        startActivity(intent);
                                    } else {
                                        try {
                                            HxPayModel model = new HxPayModel();
                                            model.setChildType("query_car_condition");
                                            model.setTypeId(carid);
                                            model.setPrice(money);
                                            model.setType("16");
                                            model.setPaytype("1");
                                            model.setNewcashpay(false);
                                            HxPayPopWindow instance = new HxPayPopWindow(NewCarDetailActivity2.this);
                                            instance.setInputMethodMode(
                                                    PopupWindow.INPUT_METHOD_NEEDED);
                                            instance.setSoftInputMode(
                                                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                            instance.setFocusable(true);
                                            instance.registerLister(new HxPayPopWindow.SuccessListener() {
                                                @Override
                                                public void paysuccess() {
                                                    // After a successful payment the detail is reloaded
                                                    // so the paid record appears.
                                                    getdata();
                                                }

                                                @Override
                                                public void paycancel() {

                                                }
                                            });
                                            instance.sethxPayModel(model);
                                            instance.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        } catch (Exception e) {
                                        }
                                    }
                                    carTuijianDialogfragment.dismiss();
                                }
                            });
                            carTuijianDialogfragment.show(getSupportFragmentManager(), "CarTuijianDialogfragment");
                        }
                    }
                }
            });

        } else {
            rv4sRecord.setVisibility(View.GONE);
            // Without records: with no plate or VIN only the request-check block shows; with one,
            // the free look-up and insurance search show. The test order is always hidden here.
            if(TextUtils.isEmpty(conditionBean.getLicense())) {
                viewHolder.getView(R.id.rl_check).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.fl_watch_free).setVisibility(View.GONE);
                viewHolder.getView(R.id.rl_insurance_search).setVisibility(View.GONE);
            } else {
                viewHolder.getView(R.id.rl_check).setVisibility(View.GONE);
                viewHolder.getView(R.id.fl_watch_free).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.rl_insurance_search).setVisibility(View.VISIBLE);
            }

            viewHolder.getView(R.id.fl_order_test).setVisibility(View.GONE);
            viewHolder.getView(R.id.view_fill).setVisibility(View.GONE);
            viewHolder.setText(R.id.tv_4s_price, carDetailVO.get_$4sPrice());
            viewHolder.setText(R.id.tv_claim_price, carDetailVO.getClaimPrice());
        }
        // The request-check block sends consult record 24, whose success opens
        // ConsultCarSuccessActivity.
        viewHolder.getView(R.id.rl_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doaddLine("24", "");
            }
        });
        // The free look-up needs login: guests go to login with code 23 (plus a marker extra when
        // a license exists), and onActivityResult then runs do4sSeach with the stored license.
        viewHolder.getView(R.id.fl_watch_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(555);

                if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                    Intent intent = new Intent();
                    intent.setClass(NewCarDetailActivity2.this, ToolLogin.class);
                    if (!TextUtils.isEmpty(conditionBean.getLicense())) {
                        intent.putExtra("fromnewcardetail", "fromnewcardetail");
                    }
                    startActivityForResult(intent, 23);
                } else {
                    do4sSeach(conditionBean.getLicense());
                }
            }
        });

        // The test order needs login: guests get login with code 22 and jump params for the same
        // destination, and logged-in users go to jumpToJianCe.
        viewHolder.getView(R.id.fl_order_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(555);

                if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                    Intent intent = new Intent();
                    intent.setClass(NewCarDetailActivity2.this, ToolLogin.class);
                    LoginParamsBean paramsBean = new LoginParamsBean();
                    paramsBean.setJumpType(ActivityJumpUtil.jumpTypeArray[6]);
                    paramsBean.setClickType("555");
                    intent.putExtra("loginParams", paramsBean);
                    startActivityForResult(intent, 22);
                }else{
                    jumpToJianCe();
                }
            }
        });

        //查保险
        if(TextUtils.isEmpty(conditionBean.getLicense())) {
            // Insurance search is shown only when the license is known and passes it as vin, with
            // the car id and source 722.
            viewHolder.getView(R.id.rl_insurance_search).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.rl_insurance_search).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.rl_insurance_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                        startActivity(new Intent(NewCarDetailActivity2.this, ToolLogin.class));
                    } else {
                        census(722);
                        Intent intent = new Intent(NewCarDetailActivity2.this, InsuranceSearchActivity.class);
                        intent.putExtra("vin", conditionBean.getLicense());
                        intent.putExtra("carId", carid);
                        intent.putExtra("from","722");
                        startActivity(intent);
                    }
                }
            });
        }

        // The condition note row opens main tab 2 for VIP users and the VIP page for others;
        // without a note the row is hidden.
        if (carDetailVO.getConditionDes() != null && !TextUtils.isEmpty(carDetailVO.getConditionDes().getDes())) {
            TextView tvConditionDes = (TextView) viewHolder.getView(R.id.tv_4s_condition_des);
            tvConditionDes.setText(carDetailVO.getConditionDes().getDes());
            viewHolder.getView(R.id.ll_4s_condition_des).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(BradaDexApplication.vipstate)) {
                        Intent intent = new Intent(NewCarDetailActivity2.this, MainTabActivity.class);
                        intent.putExtra("selectTab", "2");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                        startActivity(intent);
                    }
                }
            });
        } else {
            viewHolder.getView(R.id.ll_4s_condition_des).setVisibility(View.GONE);
        }
    }

    /**
     * Sets all four margins and asks for a new layout. Views whose layout params are not
     * MarginLayoutParams are left untouched.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v
                    .getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Dials the owner's mobile from the loaded detail after census 23. ph is only tested for
     * emptiness; its value is not dialled. Exceptions while building the intent show the SIM-card
     * toast.
     */
    public void callPhone(String ph) {
        try {
            if (TextUtils.isEmpty(ph)) {
                Toast.makeText(this, "无效的号码", Toast.LENGTH_SHORT).show();
                return;
            } else {
                try {
                    census(23);

                    // Dashes are removed, and an empty owner mobile starts no dial.
                    String phone = carDetailVO.getUser().getMobliePhone();
                    if (!TextUtils.isEmpty(phone)) {
                        phone = phone.replace("-", "");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + (phone)));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    showToast("请检查是否安装电话卡", Toast.LENGTH_LONG);
                }
            }
        } catch (Exception e) {

        }
    }



    /**
     * Hides the loading view and sets up the title bar for the loaded detail. Expired cars get a
     * bare title with only the back icon. Otherwise one scroll listener fades the floating icons,
     * shows the pinned title and location bar after a scroll of title_height, and keeps the tabs
     * in step with the visible section.
     */
    private void initToolBar() {
        invisiLoading();
        final int move_distance = (int) getResources().getDimension(R.dimen.title_height);

        try {
            // Expired cars return before the listener is added, so the pinned title never appears
            // for them.
            if (guoqi) {
                picnumber.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
                ivShoppingCart.setVisibility(View.GONE);
                ivShoppingNumber.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                return;
            }
        } catch (Exception e) {
        }
        // The old listener is removed first, so reloads through getdata do not stack listeners
        // that each add dy to scrollDy.
        try {
            //添加滑动监听，控制标题栏显示
            if (titleScrollListener != null) {
                recycle.removeOnScrollListener(titleScrollListener);
            }
            titleScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // scrollDy is the total offset since the top, built from dy steps and never
                    // below 0.
                    scrollDy += dy;
                    if (scrollDy <= 0) {
                        scrollDy = 0;
                    }
                    // Scrolling down within title_height fades the icons in proportion; beyond it
                    // they are fully transparent and the pinned title shows.
                    if (dy > 0) {
                        if (scrollDy <= move_distance) {
                            TitleAlphaChange(scrollDy, move_distance);
                        } else {
                            // TitleAlphaChange(1, 1f) gives scale 255 and so alpha 0 on every
                            // floating icon.
                            TitleAlphaChange(1, 1f);
                            maintitle.setVisibility(View.VISIBLE);

                            if (!guoqi) {
                                // Personal cars show the location bar only to VIP users; all other
                                // cars show it once the pinned title is visible.
                                if (isPersonalCar) {
                                    if ("1".equals(BradaDexApplication.vipstate)) {
                                        ll_list_location.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_list_location.setVisibility(View.GONE);
                                    }
                                } else {
                                    ll_list_location.setVisibility(View.VISIBLE);
                                }

                                // Subtracting one turns the adapter position into a mainData
                                // index; the section of the last visible row decides the tab.
                                int findLastVisibleItemPosition = ((LinearLayoutManager) recyclerView
                                        .getLayoutManager())
                                        .findLastVisibleItemPosition() - 1;
                                if (findLastVisibleItemPosition < mainData.size()) {
                                    if (mainData.get(findLastVisibleItemPosition) instanceof CardetailPicVO) {
                                        selectTabs(0);
                                    } else if (mainData.get(findLastVisibleItemPosition) instanceof CarDeitalConditionBean) {
                                        selectTabs(1);
                                    } else if (mainData.get(findLastVisibleItemPosition) instanceof CarTuiJianVO) {
                                        selectTabs(2);
                                    } else if (mainData.get(findLastVisibleItemPosition) instanceof CarDetailPersonalCarBean) {
                                        selectTabs(3);
                                    }
                                }
                            }
                        }
                    } else {
                        // Scrolling up uses the first visible row instead. The pinned title hides
                        // again only when the first row is the header (index 0) and the offset is
                        // back within title_height.
                        int findFirstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() - 1;

                        if (scrollDy <= move_distance) {
                            if (findFirstVisibleItemPosition == 0) {
                                TitleAlphaChange(scrollDy, move_distance);
                                maintitle.setVisibility(View.GONE);
                                ll_list_location.setVisibility(View.GONE);
                            }
                        } else {
                            // Above title_height the tab follows the first visible section, so the
                            // highlight updates in both directions.
                            if (findFirstVisibleItemPosition > 0) {
                                if (mainData.get(findFirstVisibleItemPosition) instanceof CardetailPicVO) {
                                    selectTabs(0);
                                } else if (mainData.get(findFirstVisibleItemPosition) instanceof CarDeitalConditionBean) {
                                    selectTabs(1);
                                } else if (mainData.get(findFirstVisibleItemPosition) instanceof CarTuiJianVO) {
                                    selectTabs(2);
                                } else if (mainData.get(findFirstVisibleItemPosition) instanceof CarDetailPersonalCarBean) {
                                    selectTabs(3);
                                }
                            }
                        }
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            };
            recycle.addOnScrollListener(titleScrollListener);
        } catch (Exception e) {
        }

    }

    /**
     * Loads the detail for carid and passes it to setResult on the UI thread. A response that is
     * empty, cannot be parsed, or arrives after the activity ended shows a failure toast and
     * closes the screen. executeSuccess hides the loading view and starts the market request, and
     * executeFailure only hides the loading view.
     */
    private void getdata() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", carid);
            // szImei comes from the base activity and is sent as the device id.
            map.put("equipment", szImei);

            if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                map.put("appmobile", BradaDexApplication.appmobile);
            }
            // Optional parameters are sent only when present: appmobile when logged in, bidding
            // only for "1", position and from when not empty.
            if (!TextUtils.isEmpty(bidding) && bidding.equals("1")) {
                map.put("bidding", "1");
            }
            if (!TextUtils.isEmpty(statistic)) {
                map.put("position", statistic);
            }
            if (!TextUtils.isEmpty(from)) {
                map.put("from", from);
            }

            CustomerHttpClient.execute(this, HxServiceUrl.GET_CAR_DETAIL_INFO_SERVICE, map,
                    CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void execute(String response) {
                            // A response that arrives while the activity is finishing is treated
                            // as a failed load.
                            if (isFinishing() || isDestroyed()) {
                                showToast("数据初始化失败", 1);
                                finish();
                                return;
                            }
                            if (TextUtils.isEmpty(response)) {
                                showToast("数据初始化失败", 1);
                                finish();
                                return;
                            }
                            Gson gson = new Gson();
                            try {
                                // The typed parse feeds setResult, and a few extra keys are read
                                // again from the raw JSON below. A Gson parse error is caught by
                                // the empty catch, so nothing happens for it.
                                carDetailVO = gson.fromJson(response,
                                        CarDetailVO.class);
                                if (carDetailVO != null) {
                                    // Everything that touches views or mainData is done inside
                                    // runOnUiThread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            JsonObject j = JsonUtil
                                                    .jsonToGoogleJsonObject(response);

                                            // time is the ticker limit for the contact dialog.
                                            // Quotes are stripped so "\"30\"" becomes 30; a value
                                            // that cannot be parsed keeps the old limit.
                                            if (j.has("time")) {
                                                try {
                                                    time_dialog = Integer.parseInt(j.get("time")
                                                            .toString().replaceAll("\"", ""));
                                                } catch (Exception e) {

                                                }
                                            }
                                            // graspCar turns on the feedback badge on the header
                                            // when its text contains 1 anywhere, e.g. 1 or "1",
                                            // but not 0.
                                            if (j.has("graspCar") && ("" + j.get("graspCar")).contains("1")) {
                                                isfankui = true;
                                            }
                                            if (j.has("pfDes")) {
                                                pfDes = ("" + j.get("pfDes")).replaceAll("\"", "");
                                            }
                                            // Only the presence of detailConfDes matters; it
                                            // enables the configuration entry in the car-info row.
                                            if (j.has("detailConfDes")) {
                                                isHasConfig = true;
                                            }
                                            // Cleared right before the rebuild so a reload, such
                                            // as after a payment, replaces the rows instead of
                                            // adding them again.
                                            mainData.clear();
                                            setResult(carDetailVO);

                                        }
                                    });

                                } else {
                                    showToast("数据初始化失败", 1);
                                    finish();
                                }
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void executeSuccess() {
                            // The market request starts here, after the detail request succeeds,
                            // with the chart mode stored in type.
                            runOnUiThread(() -> invisiLoading());
                            getdatazishu(type);

                        }

                        @Override
                        public void executeFailure(String error) {
                            runOnUiThread(() -> invisiLoading());
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Toggles the favourite from isAddFavorite, which setResult initialises from isfavorite and
     * the two requests update on success.
     */
    private void favorite() {
        if (isAddFavorite) {
            deleteshouchang();
        } else {
            shouchang();
        }
    }

    /**
     * Removes this car from the user's favourites. On a quoted success it resets the icon, text
     * and colour and shows a toast; any other message is shown as it came. Late responses after
     * finish are dropped.
     */
    private void deleteshouchang() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("carIds", String.valueOf(carid));
        map.put("number", BradaDexApplication.appmobile);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL
                        + "mobile/delfavorites.json", map,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String response) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JsonObject j = JsonUtil
                                        .jsonToGoogleJsonObject(response);
                                if (j == null) {
                                    return;
                                }
                                if (j.has("message")) {
                                    String message = j.get("message")
                                            .toString();
                                    // The message keeps its JSON quotes from JsonElement.toString,
                                    // so it is compared with "\"success\"".
                                    if (message.equals("\"success\"")) {
                                        isAddFavorite = false;
                                        shoucangimg
                                                .setImageResource(R.drawable.icon_collection);
                                        tvShoucang.setText("收藏");
                                        tvShoucang
                                                .setTextColor(Color.parseColor("#999999"));
                                        Toast.makeText(NewCarDetailActivity2.this,
                                                        "取消收藏成功", Toast.LENGTH_SHORT)
                                                .show();
                                    } else {
                                        Toast.makeText(NewCarDetailActivity2.this,
                                                        message + "",
                                                        Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String error) {
                    }

                }, false);
    }

    /**
     * Adds this car as a favourite through SAVEREQUIRE with type 14, sending position when
     * present. Success switches to the filled icon and orange text; other messages are shown in a
     * long toast.
     */
    private void shouchang() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("carId", String.valueOf(carid));
        map.put("type", String.valueOf(14));
        map.put("mobile", BradaDexApplication.appmobile);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        if (!TextUtils.isEmpty(statistic)) {
            map.put("position", statistic);
        }
        CustomerHttpClient.execute(this, HxServiceUrl.SAVEREQUIRE, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String response) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JsonObject j = JsonUtil
                                        .jsonToGoogleJsonObject(response);
                                if (j == null) {
                                    return;
                                }
                                if (j.has("message")) {
                                    String message = j.get("message")
                                            .toString();
                                    if (message.equals("\"success\"")) {
                                        isAddFavorite = true;
                                        shoucangimg
                                                .setImageResource(R.drawable.icon_collection_pre);
                                        tvShoucang.setText("已收藏");
                                        tvShoucang
                                                .setTextColor(Color.parseColor("#ff6600"));
                                        Toast.makeText(NewCarDetailActivity2.this,
                                                        "收藏成功", Toast.LENGTH_SHORT)
                                                .show();
                                    } else {
                                        Toast.makeText(NewCarDetailActivity2.this,
                                                        message + "",
                                                        Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String error) {
                    }

                }, false);
    }

    /**
     * Loads market data in one of three modes and stores the parsed result in the shared
     * carShichangVO. The raw infos text is kept for the chart. The market row redraws only when
     * carShichangVO is already in mainData, i.e. after setResult added it for a car that is not
     * expired.
     */
    private void getdatazishu(final int type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", carid);
        if (type == 1) {
            map.put("flag", "xqzs");
        } else if (type == 2) {
            map.put("flag", "sckc");
        } else if (type == 3) {
            map.put("flag", "hqqs");
        }
        CustomerHttpClient.execute(this, HxServiceUrl.getcardata, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String s) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (TextUtils.isEmpty(s)) {
                            return;
                        } else {
                            JsonObject j = JsonUtil.jsonToGoogleJsonObject(s);
                            if (j != null && j.has("infos")) {
                                // infos is stored from JsonElement.toString, so a string value
                                // keeps its quotes; initShiChang strips them.
                                infos = j.get("infos").toString();
                            }
                            Gson gson = new Gson();
                            // The whole response is parsed as the result class for the mode, and
                            // only that part of carShichangVO is replaced.
                            if (type == 1) {
                                CarShiChangVO1 carShiChangVO1 = gson.fromJson(
                                        s, CarShiChangVO1.class);
                                carShichangVO.setCarShiChangVO1(carShiChangVO1);
                            } else if (type == 2) {
                                CarShiChangVO2 carShiChangVO2 = gson.fromJson(
                                        s, CarShiChangVO2.class);
                                carShichangVO.setCarShiChangVO2(carShiChangVO2);
                            } else if (type == 3) {
                                CarShiChangVO3 carShiChangVO3 = gson.fromJson(
                                        s, CarShiChangVO3.class);
                                carShichangVO.setCarShiChangVO3(carShiChangVO3);
                            }
                            // set with the same instance at its own index changes nothing in the
                            // list; the following notifyDataSetChanged makes the market row bind
                            // the new data.
                            if (mainData.contains(carShichangVO)) {
                                mainData.set(mainData.indexOf(carShichangVO), carShichangVO);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                    }
                                });

                            }
                        }

                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String error) {
                    }

                });
    }






    /**
     * Fills the detail screen from one server response: rebuilds the row list handed to the
     * adapter, the bottom contact bar, the favourite state and the browsing-history entry. Any
     * exception is caught, and then the failure toast is shown and the activity finishes.
     */
    private void setResult(CarDetailVO result) {
        try {
            // Only ever set to true here. A 个人车 label hides the condition and market rows and the
            // contact bar from users who are not VIP.
            if (!TextUtils.isEmpty(result.getVipLable()) && (result.getVipLable().contains("个人车"))) {
                isPersonalCar = true;
            }
            // shareInfo may be null; the share builder then writes its own description.
            shareInfo = result.getShare();
            // An owner tell-phone containing 过期 marks the listing as expired and sets guoqi, which
            // initToolBar reads next.
            if (!TextUtils.isEmpty(result.getUser().getTellPhone()) && (result.getUser().getTellPhone().contains("过期"))) {
                guoqi = true;
            } else {
                guoqi = false;
            }

            // Runs after guoqi is set because the title bar differs for expired cars.
            initToolBar();
            cardetailPicVO = new CardetailPicVO();
            // Without car or user data the detail cannot be shown: the else branch shows the
            // failure toast and closes the screen.
            if (result.getCar() != null && result.getUser() != null) {
                userModel = new UserModel();
                userModel.setUserName(result.getUser().getUserName() + "");
                userModel.setTellPhone(result.getUser().getTellPhone() + "");
                userModel.setMobliePhone(result.getUser().getMobliePhone() + "");
                userModel.setCoordinateX(result.getUser().getCoordinateX() + "");
                userModel.setCoordinateY(result.getUser().getCoordinateY() + "");
                userModel.setAreaName(result.getUser().getAreaName() + "");
                userModel.setCompanyName(result.getUser().getCompanyName() + "");
                userModel.setCompanyAddress(result.getUser().getCompanyAddress() + "");
                userModel.setSignature(result.getUser().getSignature() + "");
                userModel.setShortAreaName(result.getCar().getShortAreaName() + "");
                userModel.setId(result.getUser().getId() + "");
                userModel.setManagerId(result.getUser().getManagerId() + "");
                userModel.setNoSaleCount(result.getUser().getNoSaleCount() + "");
                userModel.setVerifyState(result.getUser().getVerifyState() + "");
                userModel.setCompanyPic(result.getUser().getCompanyPic() + "");
                userModel.setHeadPic(result.getUser().getHeadPic() + "");
                // A credit value that is not a number throws here; the outer catch then closes the
                // screen with the failure toast.
                userModel.setCreditValue(result.getUser().getCreditValue() == null ? 0 : Integer.parseInt(result.getUser().getCreditValue()));
                userModel.setVipState(result.getUser().getVipState() + "");
                userModel.setBusiness(result.getUser().getBusiness() + "");

                //组织图片，有视频时第一张图重复一次
                ArrayList bigpiclist = new ArrayList<>();
                ArrayList biggerpiclist = new ArrayList<>();
                // With a real video URL (neither empty nor 未知) the first picture is copied in
                // front. Pictures [a, b] become [a, a, b], and index 0 stands for the video in
                // picClickListener.
                if (!TextUtils.isEmpty(result.getCar().getVideoUrl()) && !"未知".equals(result.getCar().getVideoUrl())) {
                    if (result.getCar().getBigPicList() != null && result.getCar().getBigPicList().size() > 0) {
                        bigpiclist.add(result.getCar().getBigPicList().get(0));
                        biggerpiclist.add(result.getCar().getBiggerpiclist().get(0));
                    }
                }
                // Both lists get the full picture lists after the optional copy, so big and bigger
                // pictures stay index-aligned.
                bigpiclist.addAll(result.getCar().getBigPicList());
                biggerpiclist.addAll(result.getCar().getBiggerpiclist());
                cardetailPicVO.setBigPicList(bigpiclist);
                cardetailPicVO.setBiggerpiclist(biggerpiclist);
                cardetailPicVO.setClickOut(result.getCar().getClickOut());
                cardetailPicVO.setVipclickcount(result.getCar().getVipclickcount());//浏览次数
                cardetailPicVO.setStoreDays(result.getCar().getStoreDays());//开始库存时间
                cardetailPicVO.setShortAreaName(result.getCar().getShortAreaName());//车源地
                cardetailPicVO.setAreaname(result.getUser().getAreaName());//门店地址
                cardetailPicVO.setYear(result.getCar().getYear());
                cardetailPicVO.setBrandFullName(result.getCar().getBrandFullName());
                cardetailPicVO.setColor(result.getCar().getColor());
                cardetailPicVO.setCarAuto(result.getCar().getCarAuto());
                cardetailPicVO.setCartype(result.getCar().getCartype());
                cardetailPicVO.setUsePurpose(result.getCar().getUsePurpose());
                cardetailPicVO.setPfPrice(result.getCar().getPfPrice());
                cardetailPicVO.setPrice(result.getCar().getPrice());
                cardetailPicVO.setNewCarPrice(result.getCar().getNewCarPrice());
                cardetailPicVO.setAssessPrice(result.getCar().getAssessPrice());
                cardetailPicVO.setIsdownprice(result.getIsdownprice());
                //车源信息
                CarInfoVO carinfoVO = new CarInfoVO();
                carinfoVO.setBrandFullName(result.getCar().getBrandFullName());
                carinfoVO.setColor(result.getCar().getColor());
                carinfoVO.setDescrible(result.getCar().getDescrible());
                carinfoVO.setDischarge(result.getCar().getDischarge());
                carinfoVO.setPublishDate(result.getCar().getPublishDate());
                carinfoVO.setType(result.getCar().getType());
                carinfoVO.setJourney(result.getCar().getJourney());
                carinfoVO.setOilWear(result.getCar().getOilWear());
                carinfoVO.setTransfer(result.getCar().getTransfer());
                carinfoVO.setMorgage(result.getCar().getMorgage());

                carinfoVO.setInspectionYear(result.getCar().getInspectionYear());
                carinfoVO.setInspectionMonth(result.getCar().getInspectionMonth());
                carinfoVO.setInsuranceYear(result.getCar().getInsuranceYear());//保险
                carinfoVO.setInsuranceMonth(result.getCar().getInsuranceMonth());//保险
                carinfoVO.setLicense(result.getCar().getLicense());
                carinfoVO.setYear(result.getCar().getYear());
                carinfoVO.setUsePurpose(result.getCar().getUsePurpose());

                carinfoVO.setCarpailiang(result.getCarpailiang());
                carinfoVO.setDiscoverCarList(result.getDiscoverCarList());
                carinfoVO.setFjmapBean(result.getFjmap());

                // Company and seller data for the seller row, bound by initCarInfo2.
                carInfo2VO = new CarInfo2VO();
                carInfo2VO.setDescrible(result.getCar().getDescrible());//车源描述
                carInfo2VO.setUserType(result.getUser().getUserType());
                carInfo2VO.setBusiness(result.getBusiness());//所属行业
                carInfo2VO.setCompanyName(result.getUser().getCompanyName());//公司名字
                carInfo2VO.setCreditValue(result.getUser().getCreditValue());
                carInfo2VO.setHeadPic(result.getUser().getHeadPic());//头像
                carInfo2VO.setMarketingArticle(result.getUser().getMarketingArticle());//营销文章条数
                carInfo2VO.setNoSaleCount(result.getUser().getNoSaleCount());// 在售车源条数
                carInfo2VO.setShortAreaName(result.getCar().getShortAreaName());//门店所在省
                carInfo2VO.setCompanyAddress(result.getUser().getCompanyAddress());
                carInfo2VO.setVerifycompany(result.getVerifycompany());//是否验证
                carInfo2VO.setUserType(result.getUser().getUserType() + "");
                carInfo2VO.setIsdownprice(result.getIsdownprice());

                // The license is copied here so initCarCondition can decide between the VIN-based
                // and request-check entries.
                conditionBean = new CarDeitalConditionBean();
                conditionBean.setCarConditionList(result.getCarConditionList());
                conditionBean.setLicense(result.getCar().getLicense());
                //同品牌CarTongPinpaiVO 同价位CarTongjiaweiVO 重点推荐CarTuiJianVO
                CarTongPinpaiVO carTongPinpaiVO = new CarTongPinpaiVO();
                CarTongjiaweiVO carTongjiaweiVO = new CarTongjiaweiVO();
                carTongPinpaiVO.setSamebrandlist(result.getSamebrandlist());
                carTongjiaweiVO.setSamepricelist(result.getSamepricelist());
                //重点推荐
                carTuiJianVO = new CarTuiJianVO();
                carTuiJianVO.setRecomendcars(result.getRecomendcars());
                carTuiJianVO.setWholesaleExpressDes(result.getWholesaleExpressDes());
                //个人车
                personalCarBean = new CarDetailPersonalCarBean();
                // Starts the personal-car request. Its result fills personalCarBean later, and
                // that object is already in mainData by then.
                if (result.getCar() != null) {
                    getPersonalCar(result.getCar().getSerial());
                }
                // The wholesale row exists only when the response has wholesale cars; a null
                // pfCarBean is not added.
                CarDetailPfCarBean pfCarBean = null;
                if (result.getPfCarList() != null && result.getPfCarList().size() > 0) {
                    pfCarBean = new CarDetailPfCarBean();
                    pfCarBean.setPfCarList(result.getPfCarList());
                }
                // The header is always the first row. Expired: info, same-brand, same-price,
                // recommend. Personal car for non-VIP: info only. Otherwise: info, condition,
                // seller, market, optional wholesale, personal, recommend. Feedback always comes
                // last.
                mainData.add(cardetailPicVO);
                try {
                    if (!guoqi) {
                        //加入主要数据列表
                        if (isPersonalCar && !"1".equals(BradaDexApplication.vipstate)) {
                            //是个人车 且没有开通会员
                            mainData.add(carinfoVO);
                            // Non-VIP personal cars hide the bottom contact bar and subscription
                            // entry and show the open-VIP button instead.
                            llParent.setVisibility(View.GONE);
                            tvAddDinyue.setVisibility(View.GONE);
                            tv_open_vip.setVisibility(View.VISIBLE);
                        } else {
                            // The normal car keeps the order that the section tabs rely on:
                            // condition before recommend, with personal cars in between.
                            mainData.add(carinfoVO);
                            mainData.add(conditionBean);//车况检查和维保记录
                            mainData.add(carInfo2VO);//车源信息
                            mainData.add(carShichangVO);//市场对比
                            if (pfCarBean != null) {
                                mainData.add(pfCarBean);
                            }
                            mainData.add(personalCarBean);//个人车
                            mainData.add(carTuiJianVO);//推荐列表
                            llParent.setVisibility(View.VISIBLE);
                            tvAddDinyue.setVisibility(View.GONE);
                        }
                    } else {
                        // Expired cars show similar cars and the subscription entry instead of the
                        // contact bar.
                        mainData.add(carinfoVO);
                        mainData.add(carTongPinpaiVO);
                        mainData.add(carTongjiaweiVO);
                        mainData.add(carTuiJianVO);//推荐列表
                        llParent.setVisibility(View.GONE);
                        tvAddDinyue.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                mainData.add(feedBackBean);//反馈需求
                // Hands the rebuilt list to the row adapter; the rows then bind from these
                // objects.
                adapter.setData(mainData);
                //底部联系车主的布局
                cardetailmodel = new CarDetailModel();
                cardetailmodel.setPrice(result.getCar().getPrice());
                // An empty car id becomes 0; a text that is not a number throws, and the outer
                // catch closes the screen.
                if (TextUtils.isEmpty(result.getCar().getCarId())) {
                    cardetailmodel.setCarId(0);
                } else {
                    cardetailmodel.setCarId(Integer.parseInt(result.getCar().getCarId()));
                }
                cardetailmodel.setYear(result.getCar().getYear());
                cardetailmodel.setBrandFullName(result.getCar().getBrandFullName());
                cardetailmodel.setFirstSmallPic(result.getCar().getFirstSmallPic());
                cardetailmodel.setJourney(result.getCar().getJourney());
                cardetailmodel.setColor(result.getCar().getColor());
                cardetailmodel.setCarAuto(result.getCar().getCarAuto());
                cardetailmodel.setState(result.getCar().getState());
                cardetailmodel.setBigPicList(result.getCar().getBigPicList());
                cardetailmodel.setSerial(result.getCar().getSerial());
                cardetailmodel.setShortAreaName(result.getCar().getShortAreaName());

                cardetailmodel.setDischarge(result.getCar().getDischarge());
                cardetailmodel.setPublishDate(result.getCar().getPublishDate());
                cardetailmodel.setType(result.getCar().getType());

                cardetailmodel.setVideoUrl(result.getCar().getVideoUrl());

                // Default share text for the share panel: year, brand, colour and gearbox joined
                // without separators; a null part prints as "null".
                ed_info.setText(cardetailmodel.getYear() + cardetailmodel.getBrandFullName() +
                        cardetailmodel.getColor() + cardetailmodel.getCarAuto());

                // ""+ turns a null first picture into the text "null", so parse always gets a
                // string.
                Uri uri = Uri.parse(cardetailmodel.getFirstSmallPic() + "");
                pic_car.setImageURI(uri);
                // The share text stays read-only until the edit icon is tapped, which enables it
                // and puts the cursor at the end.
                fl_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ed_info.setEnabled(true);
                        ed_info.setFocusable(true);
                        ed_info.setSelection(ed_info.getText().length());
                    }
                });
                // isfavorite "1" sets the filled icon and orange text; anything else shows the
                // empty state. favorite() reads the flag to pick add or delete.
                if (!TextUtils.isEmpty(result.getIsfavorite()) && result.getIsfavorite().equals("1")) {//是否已经收藏了
                    isAddFavorite = true;
                    shoucangimg.setImageResource(R.drawable.icon_collection_pre);
                    tvShoucang.setText("已收藏");
                    tvShoucang.setTextColor(Color.parseColor("#ff6600"));
                } else {
                    isAddFavorite = false;
                    shoucangimg.setImageResource(R.drawable.icon_collection);
                    tvShoucang.setText("收藏");
                    tvShoucang.setTextColor(Color.parseColor("#999999"));
                }
                // The seller list is replaced before setHistory, which picks the chat id from it.
                carsellList = result.getManagerList();
                // setHistory needs cardetailmodel and userModel, both built earlier in this
                // method.
                setHistory();
                // The interest hint fades from fully visible to invisible over 5000 ms and is then
                // set to GONE.
                if (!TextUtils.isEmpty(result.getRequireUserNumDes())) {
                    fl_contact.setVisibility(View.VISIBLE);
                    tv_contact_num.setText(result.getRequireUserNumDes());
                    AnimationSet animationSet = new AnimationSet(false);
                    Animation alpha = new AlphaAnimation(1, 0);
                    alpha.setDuration(5000);
                    animationSet.addAnimation(alpha);
                    animationSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            fl_contact.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    fl_contact.startAnimation(animationSet);
                } else {
                    fl_contact.setVisibility(View.GONE);
                }
                // Searches the managers for the first one with post "1"; i is -1 when none
                // matches. Posts ["0", "1"] give i = 1, bossInfo = the second manager, and the
                // cut-price button is shown.
                if (result.getManagerList() != null && result.getManagerList().size() != 0) {
                    int i = 0;
                    while (true) {
                        if (i >= result.getManagerList().size()) {
                            i = -1;
                            break;
                        }
                        if ("1".equals(result.getManagerList().get(i).getPost())) {
                            bossInfo = result.getManagerList().get(i);
                            break;
                        }
                        i++;
                    }
                    if (i == -1) {
                        iv_cut_price.setVisibility(View.GONE);
                    } else {
                        iv_cut_price.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_cut_price.setVisibility(View.GONE);
                }
            } else {
                showToast("数据初始化失败", 1);
                finish();
            }
        } catch (Exception e) {
            showToast("数据初始化失败", 1);
            finish();
        }
    }

    /**
     * Saves this car as a browsing-history entry in the local Browsing store, with a display date
     * of today. Empty texts fall back to placeholder labels. The chat id comes from the seller
     * whose mobile equals the owner's, otherwise from the first seller, and is empty when there
     * are no sellers.
     */
    private void setHistory() {
        BrowsingHistoryModel browsinghistorymodel = new BrowsingHistoryModel();
        browsinghistorymodel.setCarId(cardetailmodel.getCarId() + "");//车ID
        browsinghistorymodel.setPrice(cardetailmodel.getPrice() + "");//价格
        browsinghistorymodel.setBrandName(cardetailmodel.getBrandFullName() + "");//品牌类型
        browsinghistorymodel.setYear(cardetailmodel.getYear() + "");//年份
        browsinghistorymodel.setCreditValue(userModel.getCreditValue() + "");//诚信度
        browsinghistorymodel.setJourney(cardetailmodel.getJourney() + "");//表显里程
        // A null or empty area becomes 暂无; getNullStr applies the same rule to the company name.
        if (userModel.getAreaName() == null || userModel.getAreaName().equals("")) {
            browsinghistorymodel.setAreaName("暂无");
        } else {
            browsinghistorymodel.setAreaName(userModel.getAreaName());
        }
        browsinghistorymodel.setPublishDate(cardetailmodel.getPublishDate() + "");
        browsinghistorymodel.setFirstSmallPic(cardetailmodel.getFirstSmallPic() + "");
        if (StringUtil.getNullStr(userModel.getCompanyName()).equals("")) {
            browsinghistorymodel.setCompanyName("暂无");
        } else {
            browsinghistorymodel.setCompanyName(userModel.getCompanyName());
        }

        // Contact phone falls back from mobile to tell-phone, then to a fixed expired label.
        if (!TextUtils.isEmpty(userModel.getMobliePhone())) {
            browsinghistorymodel.setMobliePhone(userModel.getMobliePhone());//联系人电话
        } else if (!TextUtils.isEmpty(userModel.getTellPhone())) {
            browsinghistorymodel.setMobliePhone(userModel.getTellPhone());//联系人电话
        } else {
            browsinghistorymodel.setMobliePhone("车辆已过期");
        }
        browsinghistorymodel.setVideoUrl(cardetailmodel.getVideoUrl());

        // Stored as a formatted text in the device's default time zone, not as a timestamp.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String date = sDateFormat.format(new Date(System.currentTimeMillis())); //当前时间
        browsinghistorymodel.setBrowsingtime(date);//浏览时间
        if (carsellList != null && carsellList.size() > 0) {
            CarSells carSells = null;
            for (int i = 0; i < carsellList.size(); i++) {
                if (userModel != null && carsellList.get(i) != null) {
                    if (!TextUtils.isEmpty(userModel.getMobliePhone()) && !TextUtils.isEmpty(carsellList.get(i).getMobile())) {
                        if (userModel.getMobliePhone().equals(carsellList.get(i).getMobile())) {
                            carSells = carsellList.get(i);
                            break;
                        }
                    }
                }
            }
            if (carSells == null) {
                carSells = carsellList.get(0);
            }
            browsinghistorymodel.setHuanxinid(carSells.getHuanxinid() + "");
        } else {
            browsinghistorymodel.setHuanxinid("");
        }
        // Uses the base activity's static context, so saving does not depend on this activity's
        // lifetime.
        Browsing browsing = new Browsing(BaseActivity.context);
        browsing.saveContact(browsinghistorymodel);
    }



	/**
	 * Binds the header row: a 4:3 picture pager with a page counter, badges, title, prices,
	 * down-payment line, VIP prompt, ask-price button and optional ad banner. As side effects it
	 * sets imageUrl, carTitleStr, carTitleBuff and the price text fields, which sharing and
	 * screenhot use. Any exception stops the rest of the binding without a message.
	 */
	private void initCarPic(CardetailPicVO carPicsVO,
							final BaseViewHolder holder) {
		try {
			Display display = getWindowManager().getDefaultDisplay();
			Point outSize = new Point();
			display.getSize(outSize);
			int width = outSize.x;
			// The pager height is three quarters of the screen width; a 1080-pixel-wide screen
			// gives 1080 × 810.
			int height = width * 3 / 4;
			MyViewPager viewpager = (MyViewPager) holder
					.getView(R.id.guide_view);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
			viewpager.setLayoutParams(params);
			// A real video selects the three-argument adapter and fires census 523 once;
			// pictures-only cars use the two-argument form.
			if (!TextUtils.isEmpty(carDetailVO.getCar().getVideoUrl()) && !"未知".equals(carDetailVO.getCar().getVideoUrl())) {
				if (isFirstGetData) {
					isFirstGetData = false;
					census(523);
				}
				imageadapter = new ImageAdapter(this, true, true);
			}else {
				imageadapter = new ImageAdapter(this, true);
			}
			// A new adapter is built on every bind, so clear() only makes sure the list starts
			// empty.
			imageadapter.clear();
			imageadapter.addList(carPicsVO.getBiggerpiclist());

			// The first big picture becomes the share thumbnail; an empty list uses a fixed
			// fallback picture.
			if(carPicsVO.getBigPicList().size()>0){
				imageUrl=carPicsVO.getBigPicList().get(0);
			}else{
				imageUrl="http://www.bradadex.com/resource/web/mobile/img/appdown.jpg";
			}

			// The count includes the copied first picture when there is a video: five pictures
			// with a video show "1/6".
			if (imageadapter.getCount() > 0) {
				picnumber.setText("1/" + imageadapter.getCount());
			}

			// The feedback badge follows isfankui from graspCar; expired cars hide it again below.
			if(isfankui){
				holder.getView(R.id.rl_fankui).setVisibility(View.VISIBLE);
			}else {
				holder.getView(R.id.rl_fankui).setVisibility(View.GONE);
			}
			viewpager.setAdapter(imageadapter);
			// Each bind adds another listener to the pager; every listener writes the same "n/N"
			// text.
			viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					picnumber
							.setText(position + 1 + "/" + imageadapter.getCount());
				}

				@Override
				public void onPageScrolled(int position,
										   float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
			// Expired listings lock paging and show the expired overlay instead of the stock
			// block.
			if(guoqi){
				viewpager.setScrollable(false);
				holder.getView(R.id.guoqilayout).setVisibility(View.VISIBLE);
				holder.getView(R.id.kucunlayout).setVisibility(View.GONE);
				holder.getView(R.id.rl_fankui).setVisibility(View.GONE);
			}else{
				viewpager.setScrollable(true);
				holder.getView(R.id.guoqilayout).setVisibility(View.GONE);
				holder.getView(R.id.kucunlayout).setVisibility(View.VISIBLE);
			}

			kucuntimelayout = holder.getView(R.id.kucuntimelayout);

			// Stock days are shown only to VIP users as "库存天数：N天"; an empty value prints no
			// number.
			if (!TextUtils.isEmpty(BradaDexApplication.vipstate)&& BradaDexApplication.vipstate.equals("1")) {
				holder.setText(R.id.kucuntime,"库存天数："+(TextUtils.isEmpty(carPicsVO.getStoreDays())?"":carPicsVO.getStoreDays())+"天");
				kucuntimelayout.setVisibility(View.VISIBLE);
			} else {
				holder.setText(R.id.kucuntime,"");
				kucuntimelayout.setVisibility(View.GONE);
			}
			TextView tv_car_title = holder.getView(R.id.title);

			// 车辆标题信息拼接
			String titleCar = "";
			// Display title: 【area】, year, brand and gearbox with fixed spacing, e.g. "【X】   2019
			// Y Z". carTitleBuff keeps only "2019 Y Z" for sharing. When every part is empty both
			// use the unknown label.
			if (!TextUtils.isEmpty(carPicsVO.getShortAreaName())) {
				titleCar += "【" + carPicsVO.getShortAreaName() + "】   ";
			}
			carTitleBuff = new StringBuffer();
			if (!TextUtils.isEmpty(carPicsVO.getYear())) {
				titleCar += carPicsVO.getYear() + "  ";
				carTitleBuff.append(carPicsVO.getYear()).append(" ");
			}
			if (!TextUtils.isEmpty(carPicsVO.getBrandFullName())) {
				titleCar += carPicsVO.getBrandFullName() + " ";
				carTitleBuff.append(carPicsVO.getBrandFullName()).append(" ");
			}
			if (!TextUtils.isEmpty(carPicsVO.getCarAuto())) {
				titleCar += carPicsVO.getCarAuto();
				carTitleBuff.append(carPicsVO.getCarAuto());
			}
			if (TextUtils.isEmpty(titleCar)) {
				carTitleBuff.append("品牌型号等信息未知");
				titleCar = "品牌型号等信息未知";
			}
			carTitleStr = titleCar;
			// Cartype "1" adds the mortgage icon. The drawable id is written into the img src by
			// String.format, and the ImageGetter turns it back into the resource.
			if (!TextUtils.isEmpty(carPicsVO.getCartype()) && carPicsVO.getCartype().equals("1")) {
				tv_car_title.setText(Html.fromHtml(
						String.format(titleCar+"   <img src='%1$s'> ",
								R.drawable.icon_mortgage),
						new Html.ImageGetter() {
							@Override
							public Drawable getDrawable(String source) {
								// source is the decimal id written by String.format above, so
								// Integer.valueOf gives back the drawable.
								int id = Integer.valueOf(source);
								int wight = DensityUtils.dp2px(
										NewCarDetailActivity2.this, 30);
								int height = DensityUtils.dp2px(
										NewCarDetailActivity2.this, 17);
								Drawable d = getResources().getDrawable(id);
								// The icon is drawn 30 by 17 dp and shifted up 5 pixels so it
								// lines up with the text.
								d.setBounds(0, -5, wight, height);
								return d;
							}

						}, null));
			} else if (TextUtils.isEmpty(carPicsVO.getCartype()) && !TextUtils.isEmpty(carPicsVO.getUsePurpose()) && carPicsVO.getUsePurpose().equals("营运")) {
				// With no cartype, a use purpose of 营运 adds the operation icon in the same way.
				tv_car_title.setText(Html.fromHtml(
						String.format(titleCar+"   <img src='%1$s'> ",
								R.drawable.icon_operation),
						new Html.ImageGetter() {
							@Override
							public Drawable getDrawable(String source) {
								int id = Integer.valueOf(source);
								int wight = DensityUtils.dp2px(NewCarDetailActivity2.this, 30);
								int height = DensityUtils.dp2px(NewCarDetailActivity2.this, 17);
								Drawable d = getResources().getDrawable(id);
								d.setBounds(0, -5, wight, height);
								return d;
							}

						}, null));
			} else {
				tv_car_title.setText(titleCar);
			}

			TextView tv_retail_price = holder.getView(R.id.tv_retail_price);
			tv_newcarprice = holder.getView(R.id.tv_new_price);
			TextView tv_wholesale_price = holder.getView(R.id.tv_wholesale_price);
			tv_shougou_price = holder.getView(R.id.tv_buy_price);
			LinearLayout ll_vip_price = holder.getView(R.id.ll_vip_price);

			// VIP users see the wholesale and purchase prices. setFlags replaces all paint flags,
			// so the anti-alias flag alone removes the strike-through used for others.
			if (isVip) {
				ll_vip_price.setVisibility(View.VISIBLE);
				tv_newcarprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
			} else {
				ll_vip_price.setVisibility(View.GONE);
				tv_newcarprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
			}

			// Price placeholder rule used by the header: empty, 面议, "0" and "0.0" show 面议;
			// anything else gets 万.
			if (TextUtils.isEmpty(carPicsVO.getPrice()) || "面议".equals(carPicsVO.getPrice()) || "0".equals(carPicsVO.getPrice()) || "0.0".equals(carPicsVO.getPrice())) {
				tv_retail_price.setText("面议");
			} else {
				tv_retail_price.setText(carPicsVO.getPrice() + "万");
			}

			// The new-car price is blank when unknown; otherwise it shows as 新车…万.
			if (TextUtils.isEmpty(carPicsVO.getNewCarPrice()) || "面议".equals(carPicsVO.getNewCarPrice()) || "0".equals(carPicsVO.getNewCarPrice()) || "0.0".equals(carPicsVO.getNewCarPrice())) {
				tv_newcarprice.setText("");
			} else {
				tv_newcarprice.setText("新车" + carPicsVO.getNewCarPrice() + "万");
			}

			/*
			 * 拿到批发价和收购价
			 */
			if (TextUtils.isEmpty(carPicsVO.getPfPrice()) || "面议".equals(carPicsVO.getPfPrice()) || "0".equals(carPicsVO.getPfPrice()) || "0.0".equals(carPicsVO.getPfPrice())) {
				tv_wholesale_price.setText("批发价：--");
			} else {
				tv_wholesale_price.setText("批发价：" + carPicsVO.getPfPrice() + "万");
			}

			if (TextUtils.isEmpty(carPicsVO.getAssessPrice()) || "面议".equals(carPicsVO.getAssessPrice()) || "0".equals(carPicsVO.getAssessPrice()) || "0.0".equals(carPicsVO.getAssessPrice())) {
				tv_shougou_price.setText("收购价：暂无");
			} else {
				tv_shougou_price.setText("收购价：" + carPicsVO.getAssessPrice() + "万");
			}

			TextView tv_carinfo;
			// The down-payment line shows only with an installment value; tapping it opens
			// LoanSchemeActivity for this car.
			if(TextUtils.isEmpty(carDetailVO.getCar().getInstallment())){
				holder.getView(R.id.ll_shoufu).setVisibility(View.GONE);
			}else {
				holder.getView(R.id.ll_shoufu).setVisibility(View.VISIBLE);
				holder.setText(R.id.tv_shoufu_des,carDetailVO.getCar().getInstallment()+"成首付，"+carDetailVO.getCar().getInstallmentMoney()+"开回家");
				holder.getView(R.id.ll_shoufu).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(NewCarDetailActivity2.this, LoanSchemeActivity.class);
						intent.putExtra("carId", carid);
						startActivity(intent);
					}
				});
			}
			// Non-VIP users see the VIP prompt with the response's label and wholesale text.
			if (isVip) {
				holder.getView(R.id.rl_open_vip).setVisibility(View.GONE);
			} else {
				holder.getView(R.id.rl_open_vip).setVisibility(View.VISIBLE);
				tv_carinfo = holder.getView(R.id.tv_carinfo);
				holder.setText(R.id.tv_car_tags,carDetailVO.getVipLable());
				holder.setText(R.id.tv_tag_des,carDetailVO.getPfDes());
			}
			// Ask-price: the seller is chosen by the owner's mobile, falling back to the first.
			// Then a type 15 lead record, the car card and a fixed question go to that seller
			// before ConsultPriceSuccessActivity opens.
			holder.getView(R.id.tv_consult_price).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Without sellers only a toast is shown, and nothing is sent.
						if (carsellList == null || carsellList.size() <= 0) {
							Toast.makeText(NewCarDetailActivity2.this, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
							return;
						}
						CarSells carSells = null;
						for (int i = 0; i < carsellList.size(); i++) {
							// 优先选择与车主手机号一致的销售
							if (carDetailVO != null && carDetailVO.getUser() != null
									&& !TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone())
									&& carDetailVO.getUser().getMobliePhone().equals(carsellList.get(i).getMobile())) {
								carSells = carsellList.get(i);
								break;
							}
						}
						if (carSells == null) {
							carSells = carsellList.get(0);
						}

						if (carSells != null) {
							// The lead record is sent before the chat messages, and the success
							// screen opens without waiting for them.
							addClue("15");
							String carTitleStr = carDetailVO.getCar().getYear() + " " + carDetailVO.getCar().getBrandFullName();
							String photo = carDetailVO.getCar().getFirstSmallPic();
							sendCarMsg(carTitleStr, carid, photo, carSells.getHuanxinid());
							sendText("你好，请问这辆车最低多少钱？", carSells.getHuanxinid());
							Intent it = new Intent();
							it.setClass(NewCarDetailActivity2.this, ConsultPriceSuccessActivity.class);
							it.putExtra("carId", carid);
							it.putExtra("huanxinId", carSells.getHuanxinid());
							startActivity(it);
						}
					} catch (Exception e) {
					}
				}
			});

			LinearLayout ll_tuiguang = holder.getView(R.id.ll_tuiguang);
			SimpleDraweeView iv_tuiguang = holder.getView(R.id.iv_tuiguang);
			// The ad banner shows only when imgAd is set.
			if(TextUtils.isEmpty(carDetailVO.getImgAd())){
				ll_tuiguang.setVisibility(View.GONE);
			}else{
				ll_tuiguang.setVisibility(View.VISIBLE);
				iv_tuiguang.setImageURI(Uri.parse(carDetailVO.getImgAd()));
				// When the image has loaded, the view is resized to keep the image's aspect ratio
				// across the padded screen width.
				BaseControllerListener baseControllerListener = new BaseControllerListener<ImageInfo>(){
					@Override
					public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
						if (imageInfo == null) {
							return;
						}
						int imageWidth = imageInfo.getWidth();
						int imageHeight = imageInfo.getHeight();

						int layoutWidth = ScreenUtils.getWidth(NewCarDetailActivity2.this)-getResources().getDimensionPixelSize(R.dimen.x48)*2;
						// Height follows the aspect ratio: a 750 × 300 image in a 1000-pixel
						// layout gets height 300 × 1000 / 750 = 400.
						int layoutHeight = (imageHeight * layoutWidth / imageWidth);
						ViewGroup.LayoutParams layoutParams = iv_tuiguang.getLayoutParams();
						layoutParams.width = layoutWidth;
						layoutParams.height = layoutHeight;
						iv_tuiguang.setLayoutParams(layoutParams);
					}

					@Override
					public void onFailure(String id, Throwable throwable) {
					}

					@Override
					public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
					}
				};
				Uri uri = Uri.parse(carDetailVO.getImgAd());
				DraweeController draweeController = Fresco.newDraweeControllerBuilder().setControllerListener(baseControllerListener).setUri(uri).build();
				iv_tuiguang.setController(draweeController);
			}
			// The tap opens the destination described by imgJump and reports the ad-click
			// statistic from the response.
			iv_tuiguang.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonJumpParams commonJumpParams = new CommonJumpParams(activity,carDetailVO.getImgJump());
					commonJumpParams.setClickType(carDetailVO.getCarDetailAdClickStatistic());
					ActivityJumpUtil.commonJump(commonJumpParams);
				}
			});

		}catch (Exception e){

		}
	}
	/**
	 * Sends the car as an extended chat message whose attributes are car id, title, photo and the
	 * viewer's own mobile. The callbacks do nothing, so failures are silent.
	 */
	private void sendCarMsg(String title,String carID,String photo, String receiverId) { // 发送车辆消息
		Map<String, Object> carMsg = new HashMap<String, Object>();
		carMsg.put("carID",carID);
		carMsg.put("title",title);
		carMsg.put("photo",photo);
		carMsg.put("actMobile",BradaDexApplication.appmobile);
		HxMessageManager.getInstance().sendExtendMessage(title,carMsg,receiverId,0, new MessageCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onProgress(int i, String s) {

			}

			@Override
			public void onError(int i, String s) {
			}
		});
	}
	/**
	 * Sends a plain chat message; empty text sends nothing.
	 */
	private void sendText(String hellowInfo, String receiverId) {
		if (!TextUtils.isEmpty(hellowInfo)) {
			HxMessageManager.getInstance().sendTextMessage(hellowInfo, receiverId,0, new MessageCallBack() {
				@Override
				public void onSuccess() {

				}

				@Override
				public void onProgress(int i, String s) {

				}

				@Override
				public void onError(int i, String s) {
				}
			});
		}
	}



    /**
     * Binds the car-info row: basic facts with -- or 未知 placeholders, the engine and size block
     * from fjmap, up to six configuration labels, the configuration entry, and a description that
     * can be expanded.
     */
    private void initCarInfo(CarInfoVO carInfoVO, BaseViewHolder baseViewHolder) {

        TextView tvMile = ((TextView) baseViewHolder.getView(R.id.tv_mile));
        TextView tvColor = ((TextView) baseViewHolder.getView(R.id.tv_color));
        TextView tvTransfer = ((TextView) baseViewHolder.getView(R.id.tv_transfer));
        TextView tvMortgage = ((TextView) baseViewHolder.getView(R.id.tv_mortgage));
        TextView tvYearCheck = ((TextView) baseViewHolder.getView(R.id.tv_year_check));
        TextView tvInsuranceTime = ((TextView) baseViewHolder.getView(R.id.tv_insurance_time));

        TextView tvCartype = ((TextView) baseViewHolder.getView(R.id.tv_cartype));
        TextView tvPaifang = (TextView) baseViewHolder.getView(R.id.tv_paifang);
        TextView tvOil = (TextView) baseViewHolder.getView(R.id.tv_oil);
        TextView tvPailiang = ((TextView) baseViewHolder.getView(R.id.tv_pailiang));
        TextView tvQudong = (TextView) baseViewHolder.getView(R.id.tv_qudong);
        TextView tvBiansu = (TextView) baseViewHolder.getView(R.id.tv_biansu);
        TextView tvEngine = (TextView) baseViewHolder.getView(R.id.tv_engine);
        TextView tvChesheng = (TextView) baseViewHolder.getView(R.id.tv_chesheng);
        TextView tvLwh = (TextView) baseViewHolder.getView(R.id.tv_lwh);
        //车型
        if (TextUtils.isEmpty(carInfoVO.getType())) {
            tvCartype.setText("--");
        } else {
            tvCartype.setText(carInfoVO.getType());
        }
        //里程
        if (TextUtils.isEmpty(carInfoVO.getJourney())) {
            tvMile.setText("--");
        } else {
            tvMile.setText(carInfoVO.getJourney() + "万公里");
        }

        //排放
        if (TextUtils.isEmpty(carInfoVO.getDischarge())) {
            tvPaifang.setText("--");
        } else {
            tvPaifang.setText(carInfoVO.getDischarge() + "");
        }
        //油耗
        if (TextUtils.isEmpty(carInfoVO.getOilWear())) {
            tvOil.setText("--");
        } else {
            tvOil.setText(carInfoVO.getOilWear() + "");
        }
        //颜色
        if (TextUtils.isEmpty(carInfoVO.getColor())) {
            tvColor.setText("--");
        } else {
            tvColor.setText(carInfoVO.getColor());
        }
        //过户
        if (TextUtils.isEmpty(carInfoVO.getTransfer())) {
            tvTransfer.setText("--");
        } else {
            // Transfer "1" shows 能; any other non-empty value shows 不能.
            tvTransfer.setText((carInfoVO.getTransfer() + "").equals("1") ? "能" : "不能");
        }
        //按揭
        if (TextUtils.isEmpty(carInfoVO.getMorgage())) {
            tvMortgage.setText("--");
        } else {
            tvMortgage.setText(carInfoVO.getMorgage());
        }
        //年检到期
        if (!TextUtils.isEmpty(carInfoVO.getInspectionYear())) {
            // Inspection and insurance dates show as year 年 month 月; the literal 未知 and empty
            // values both show 未知.
            if (carInfoVO.getInspectionYear().equals("未知")) {
                tvYearCheck.setText("未知");
            } else {
                tvYearCheck.setText(carInfoVO.getInspectionYear() + "年" + carInfoVO.getInspectionMonth() + "月");
            }

        } else {
            tvYearCheck.setText("未知");
        }
        //保险到期
        if (!TextUtils.isEmpty(carInfoVO.getInsuranceYear())) {
            if (carInfoVO.getInsuranceYear().equals("未知")) {
                tvInsuranceTime.setText("未知");
            } else {
                tvInsuranceTime.setText(carInfoVO.getInsuranceYear() + "年" + carInfoVO.getInsuranceMonth() + "月");

            }

        } else {
            tvInsuranceTime.setText("未知");
        }

        if (TextUtils.isEmpty(carInfoVO.getPublishDate())) {
            baseViewHolder.setText(R.id.publishtime, "--");
        } else {
            baseViewHolder.setText(R.id.publishtime, carInfoVO.getPublishDate() + "更新");
        }
        // The technical block is filled only when fjmap's text, with every "null" removed, is not
        // blank; otherwise those fields keep their layout defaults.
        if (carInfoVO.getFjmapBean() != null) {
            if (TextUtils.isEmpty(carInfoVO.getFjmapBean().toString().replace("null", "").trim())) {
            } else {
                if (TextUtils.isEmpty(carInfoVO.getCarpailiang())) {
                    tvPailiang.setText("--");
                } else {
                    tvPailiang.setText(carInfoVO.getCarpailiang());
                }

                if (TextUtils.isEmpty(carInfoVO.getFjmapBean().getFdj())) {
                    tvEngine.setText("--");

                } else {
                    tvEngine.setText(carInfoVO.getFjmapBean().getFdj());

                }

                if (TextUtils.isEmpty(carInfoVO.getFjmapBean().getBsx())) {
                    tvBiansu.setText("--");

                } else {
                    tvBiansu.setText(carInfoVO.getFjmapBean().getBsx());

                }

                if (TextUtils.isEmpty(carInfoVO.getFjmapBean().getQdfs())) {
                    tvQudong.setText("--");

                } else {
                    tvQudong.setText(carInfoVO.getFjmapBean().getQdfs());

                }

                if (TextUtils.isEmpty(carInfoVO.getFjmapBean().getBodyType())) {
                    tvChesheng.setText("--");
                } else {
                    tvChesheng.setText(carInfoVO.getFjmapBean().getBodyType());

                }
                // Size text is length*width*height(mm) with -- for missing parts: 4800, empty,
                // 1500 gives "4800*--*1500(mm)".
                StringBuffer buffer = new StringBuffer();

                if (TextUtils.isEmpty(carInfoVO.getFjmapBean().getCd())) {
                    buffer.append("--");
                    buffer.append("*");
                } else {
                    buffer.append(carInfoVO.getFjmapBean().getCd());
                    buffer.append("*");

                }
                if (TextUtils.isEmpty(carInfoVO.getFjmapBean().getKd())) {
                    buffer.append("--");
                    buffer.append("*");
                } else {
                    buffer.append(carInfoVO.getFjmapBean().getKd());
                    buffer.append("*");
                }
                if (TextUtils.isEmpty(carInfoVO.getFjmapBean().getGd())) {
                    buffer.append("--");
                } else {
                    buffer.append(carInfoVO.getFjmapBean().getGd());
                }
                buffer.append("(mm)");
                tvLwh.setText(buffer.toString());

            }
        }
        // Labels are rebuilt on every bind; the list is cleared first, so labels from earlier
        // binds do not pile up.
        FlowLayout flowCarConfigInfo = baseViewHolder.getView(R.id.flow_car_config_info);
        carConfigInfoList.clear();
        if (carDetailVO.getSpotshow() != null && carDetailVO.getSpotshow().size() > 0) {
            flowCarConfigInfo.setVisibility(View.VISIBLE);
            carConfigInfoList.addAll(carDetailVO.getSpotshow());
        } else {
            flowCarConfigInfo.setVisibility(View.GONE);
        }
        if (carConfigInfoList.size() > 0) {
            flowCarConfigInfo.removeAllViews();
            for (int i = 0; i < carConfigInfoList.size(); i++) {
                // At most the first six labels are added to the flow layout.
                if (i < 6) {
                    View labelView = buildLabel(carConfigInfoList.get(i), flowCarConfigInfo);
                    if (labelView != null) {
                        flowCarConfigInfo.addView(labelView);
                    }
                }
            }
        }

        //查看配置
        RelativeLayout rlDetailConfigure = baseViewHolder.getView(R.id.rl_detail_configure);
        // The configuration entry needs detailConfDes in the response and passes a CarModel
        // summary to CarConfigActivity.
        if (isHasConfig) {
            rlDetailConfigure.setVisibility(View.VISIBLE);
            rlDetailConfigure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doaddLine("35", "查看配置");
                    census(554);
                    Intent intent1 = new Intent();
                    intent1.setClass(NewCarDetailActivity2.this, CarConfigActivity.class);
                    intent1.putExtra("carId", carid);
                    //传递数据对象给配置页面
                    CarModel model = new CarModel();
                    model.setId(cardetailmodel.getCarId());
                    model.setFirstSmallPic(cardetailmodel.getFirstSmallPic());
                    model.setTitle(carDetailVO.getCar().getBrandFullName());
                    model.setShortAreaName(carDetailVO.getCar().getShortAreaName());
                    model.setJourney(carDetailVO.getCar().getJourney());
                    model.setHuanbao(carDetailVO.getCar().getDischarge());
                    model.setMoney(cardetailmodel.getPrice());
                    cardetailmodel.getAreaCode();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                }
            });
        } else {
            rlDetailConfigure.setVisibility(View.GONE);
        }

        //看车详情
        RelativeLayout rlLookDetail = baseViewHolder.getView(R.id.rl_look_detail);
        TextView tv_des_expand = baseViewHolder.getView(R.id.tv_des_expand);
        TextView tv_car_describe = baseViewHolder.getView(R.id.tv_car_describe);
        if (TextUtils.isEmpty(carDetailVO.getCar().getDescrible())) {
            rlLookDetail.setVisibility(View.GONE);
        } else {
            tv_car_describe.setText(carDetailVO.getCar().getDescrible());
        }
        // Posted so that it runs after layout: a null layout means the text is not measured yet,
        // and then the expand row keeps its current visibility.
        tv_car_describe.post(new Runnable() {
            @Override
            public void run() {
                if (tv_car_describe.getLayout() == null) {
                    return;
                }
                // A non-zero ellipsis count on the last line means the text is cut off, so the
                // expand row is shown.
                int unShowLineCount = tv_car_describe.getLayout().getEllipsisCount(tv_car_describe.getLineCount() - 1);
                if (unShowLineCount > 0) {
                    rlLookDetail.setVisibility(View.VISIBLE);
                } else {
                    rlLookDetail.setVisibility(View.GONE);
                }
            }
        });
        // Tapping switches between the full text (no line limit, no ellipsis, label 收起) and three
        // lines ending in an ellipsis (label 展开全部).
        rlLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int unShowLineCount = tv_car_describe.getLayout().getEllipsisCount(tv_car_describe.getLineCount() - 1);
                if (unShowLineCount > 0) {
                    tv_des_expand.setText("收起");
                    tv_car_describe.setMaxLines(Integer.MAX_VALUE);
                    tv_car_describe.setEllipsize(null);
                } else {
                    tv_des_expand.setText("展开全部");
                    tv_car_describe.setMaxLines(3);
                    tv_car_describe.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });

    }

    /**
     * Inflates one configuration label with the flow layout as parent for layout params but not
     * attached; the caller adds it.
     */
    public View buildLabel(String config, FlowLayout mFlContainer) {
        View view = LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.layout_car_config_info, mFlContainer, false);
        TextView tvLable = (TextView) view.findViewById(R.id.tv_lable);
        tvLable.setText(config);
        return view;
    }
    /**
     * Binds the seller row: company badges, credit, address, car count, a star rating rounded to
     * halves, the featured evaluation, the contact person, the price line and the price-drop
     * switch.
     */
    private void initCarInfo2(final CarInfo2VO carInfo2VO, BaseViewHolder baseViewHolder) {
        try {
            // User type "1" shows the company block; the same type hides the personal contact
            // block further down.
            if (!TextUtils.isEmpty(carInfo2VO.getUserType()) && carInfo2VO.getUserType().equals("1")) {
                baseViewHolder.getView(R.id.companylayoutnew).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.companylayoutnew).setVisibility(View.GONE);
            }
        } catch (Exception e1) {

        }

        if (!TextUtils.isEmpty(carInfo2VO.getHeadPic())) {
            Uri uri = Uri.parse(carInfo2VO.getHeadPic());
            SimpleDraweeView nowdraweeView = ((SimpleDraweeView) baseViewHolder.getView(R.id.companytouxiang));
            nowdraweeView.setImageURI(uri);
        }

        if (TextUtils.isEmpty(carInfo2VO.getCompanyName())) {
            baseViewHolder.setText(R.id.companyname, "公司名称: --");
        } else {
            baseViewHolder.setText(R.id.companyname, carInfo2VO.getCompanyName() + "");
        }
        // 认证标识
        if (carInfo2VO.getVerifycompany() != null) {
            if (carInfo2VO.getVerifycompany().equals("1")) {// 认证过
                baseViewHolder.getView(R.id.tv_renzheng).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.tv_renzheng).setVisibility(View.GONE);
            }
        } else {
            baseViewHolder.getView(R.id.tv_renzheng).setVisibility(View.GONE);
        }
        // 工商标识
        if (carInfo2VO.getBusiness() != null) {
            // The business badge shows for any non-null business value, including an empty one.
            baseViewHolder.getView(R.id.tv_gongshang).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.tv_gongshang).setVisibility(View.GONE);
        }
        //信誉值
        if (carInfo2VO.getCreditValue() != null && !TextUtils.isEmpty(carInfo2VO.getCreditValue() + "")) {
            baseViewHolder.setText(R.id.tv_xingyu, "信誉值: " + carInfo2VO.getCreditValue());
        } else {
            baseViewHolder.setText(R.id.tv_xingyu, "信誉值: --");
        }
        // The address falls back from the company address to the short area name, then to a
        // not-filled label.
        String companyaddress = carInfo2VO.getShortAreaName();
        //公司地址
        if (!TextUtils.isEmpty(carInfo2VO.getCompanyAddress())) {
            baseViewHolder.setText(R.id.tv_adress, "地址：" + carInfo2VO.getCompanyAddress());
        } else {
            if (TextUtils.isEmpty(companyaddress)) {
                baseViewHolder.setText(R.id.tv_adress, "尚未填写公司地址");
            } else {
                baseViewHolder.setText(R.id.tv_adress, "地址：" + companyaddress);
            }
        }
// 在售车辆数量
        TextView tvSellCarNum = baseViewHolder.getView(R.id.tv_sell_car_num);
        if (TextUtils.isEmpty(carDetailVO.getUserCarNum())) {
            tvSellCarNum.setText("");
        } else {
            tvSellCarNum.setText("在售" + carDetailVO.getUserCarNum() + "辆");
        }

// 商家评价
        final StoreEvaluateBean evaluateBean = carDetailVO.getStoreEvaluate();
        LinearLayout llEvaluateLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_evaluate_layout);
        if (evaluateBean == null) {
            llEvaluateLayout.setVisibility(View.GONE);
        } else {
            llEvaluateLayout.setVisibility(View.VISIBLE);
        }
// 评价星级
        XLHRatingBar ratingbar = (XLHRatingBar) baseViewHolder.getView(R.id.ratingbar);
        ratingbar.setEnabled(false);
        ratingbar.setRatingView(new SimpleRatingView(50, 50));
        // Scores strictly between two whole numbers become the half in between: 3.2 → 3.5, 4.8 →
        // 4.5. Whole scores stay as they are.
        float starNum = 0;
        try {
            starNum = carDetailVO.getEvaluateScore();
            if (starNum > 0 && starNum < 1) {
                starNum = 0.5f;
            } else if (starNum > 1 && starNum < 2) {
                starNum = 1.5f;
            } else if (starNum > 2 && starNum < 3) {
                starNum = 2.5f;
            } else if (starNum > 3 && starNum < 4) {
                starNum = 3.5f;
            } else if (starNum > 4 && starNum < 5) {
                starNum = 4.5f;
            }
        } catch (Exception e) {
        }
        ratingbar.setRating(starNum);
// 评价分数
        TextView tvEvaluateScore = (TextView) baseViewHolder.getView(R.id.tv_evaluate_score);
        try {
            // A zero score shows 暂无评价. Otherwise "#.0" keeps one decimal and drops a leading zero:
            // 4.0 → "4.0分", 0.5 → ".5分".
            if (carDetailVO.getEvaluateScore() == 0) {
                tvEvaluateScore.setText("暂无评价");
            } else {
                tvEvaluateScore.setText(new DecimalFormat("#.0").format(carDetailVO.getEvaluateScore()) + "分");
            }
        } catch (Exception e2) {
            tvEvaluateScore.setText("暂无评价");
        }
        // 我要评价
        LinearLayout llEvaluate = (LinearLayout) baseViewHolder.getView(R.id.ll_evaluate);
        llEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(514);
                Intent intentEvaluate = new Intent();
                intentEvaluate.setClass(NewCarDetailActivity2.this, PublishEvaluateActivity.class);
                intentEvaluate.putExtra("userId", carDetailVO.getUser().getId());
                startActivity(intentEvaluate);
            }
        });

        // 商家评价数量
        TextView tvEvaluateNumTV = (TextView) baseViewHolder.getView(R.id.tv_evaluate_num);
        tvEvaluateNumTV.setText("查看" + carDetailVO.getStoreEvaluateCount() + "条评价");
        RelativeLayout tvEvaluateNum = (RelativeLayout) baseViewHolder.getView(R.id.rl_look_evaluate);
        tvEvaluateNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(515);
                doaddLine("35", "查看评价");
                Intent intentEvaluate = new Intent();
                intentEvaluate.setClass(NewCarDetailActivity2.this, BusinessEvaluateActivity.class);
                intentEvaluate.putExtra("userId", carDetailVO.getUser().getId());
                startActivity(intentEvaluate);
            }
        });

// 商家评价内容
        if (evaluateBean != null) {
            // Kept for the evaluation popup after a call, which passes it to
            // PublishEvaluateActivity.
            loginName = evaluateBean.getLogin_name();
            // 评价星级
            XLHRatingBar xr = (XLHRatingBar) baseViewHolder.getView(R.id.ratingbar2);
            xr.setEnabled(false);
            xr.setRating(evaluateBean.getScore());
            // 用户头像
            if (!TextUtils.isEmpty(evaluateBean.getPhoto())) {
                SimpleDraweeView iv = (SimpleDraweeView) baseViewHolder.getView(R.id.iv_user_head);
                iv.setImageURI(Uri.parse(evaluateBean.getPhoto()));
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        census(516);
                        Bundle bd = new Bundle();
                        bd.putString("mobile", evaluateBean.getMobile() + "");
                        CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[122]);
                        params.setBundle(bd);
                        ActivityJumpUtil.commonJump(params);

                    }
                });
            }

            // 用户姓名
            TextView tvName = (TextView) baseViewHolder.getView(R.id.tv_user_name);
            tvName.setText(evaluateBean.getName());

            // 评价分数
            TextView tvScore = (TextView) baseViewHolder.getView(R.id.tv_score);
            tvScore.setText(evaluateBean.getScore() + "分");

            // 发布时间
            TextView tvPublishTime = (TextView) baseViewHolder.getView(R.id.tv_publish_time);
            // create_time is used as epoch milliseconds and shown as yyyy-MM-dd in the device time
            // zone.
            Date date = new Date(evaluateBean.getCreate_time());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            tvPublishTime.setText(format.format(date));
            // 评价内容
            TextView tvComment = (TextView) baseViewHolder.getView(R.id.tv_evalute_comment);
            tvComment.setText(evaluateBean.getComment());
            //虚评标志
            ImageView ivShamEvaluate = (ImageView) baseViewHolder.getView(R.id.iv_sham_evaluate);
            View viewShamEvaluateBg = baseViewHolder.getView(R.id.view_sham_evaluate_bg);
            // isFalse "1" shows the sham-evaluation mark and its background.
            if ("1".equals(evaluateBean.getIsFalse())) {
                ivShamEvaluate.setVisibility(View.VISIBLE);
                viewShamEvaluateBg.setVisibility(View.VISIBLE);
            } else {
                ivShamEvaluate.setVisibility(View.GONE);
                viewShamEvaluateBg.setVisibility(View.GONE);
            }
        }
        // The contact block is hidden for user type "1" and when contacts is null; otherwise it
        // shows photo, name, verified mark and credit, and opens the contact's page after login.
        if (!TextUtils.isEmpty(carDetailVO.getUser().getUserType()) && carDetailVO.getUser().getUserType().equals("1")) {
            baseViewHolder.getView(R.id.rl_personal_info).setVisibility(View.GONE);
        } else if (carDetailVO.getContacts() == null) {
            baseViewHolder.getView(R.id.rl_personal_info).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.rl_personal_info).setVisibility(View.VISIBLE);
            SimpleDraweeView ivPersonalPhoto = (SimpleDraweeView) baseViewHolder.getView(R.id.iv_personal_photo);
            if (!TextUtils.isEmpty(carDetailVO.getContacts().getPhoto())) {
                ivPersonalPhoto.setImageURI(Uri.parse(carDetailVO.getContacts().getPhoto()));
            }
            baseViewHolder.setText(R.id.tv_personal_name, carDetailVO.getContacts().getName());
            if ("1".equals(carDetailVO.getContacts().getVerifyState())) {
                baseViewHolder.getView(R.id.iv_isvip).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.iv_isvip).setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(carDetailVO.getContacts().getCredit())) {

                baseViewHolder.getView(R.id.tv_personal_credit).setVisibility(View.GONE);
            } else {

                baseViewHolder.getView(R.id.tv_personal_credit).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_personal_credit, "信用分: " + carDetailVO.getContacts().getCredit());
            }
            baseViewHolder.getView(R.id.rl_personal_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {

                        Intent intent = new Intent(NewCarDetailActivity2.this, ToolLogin.class);
                        startActivity(intent);
                    } else {

                        Bundle bd = new Bundle();
                        bd.putString("mobile", carDetailVO.getContacts().getMobile() + "");
                        CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[122]);
                        params.setBundle(bd);
                        ActivityJumpUtil.commonJump(params);
                    }
                }
            });
        }
        //价格
        TextView tvCurrentPrice = (TextView) baseViewHolder.getView(R.id.tv_current_price);
        if (TextUtils.isEmpty(carDetailVO.getCar().getPrice())) {
            tvCurrentPrice.setText("面议");
        } else {
            tvCurrentPrice.setText(carDetailVO.getCar().getPrice() + "万");
        }
        //议价提示
        TextView tvStockPrice = (TextView) baseViewHolder.getView(R.id.tv_stock_price);

        // The price hint shows only when both the text and a non-zero count exist.
        if (TextUtils.isEmpty(carDetailVO.getCarMoneyDes())) {
            tvStockPrice.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(carDetailVO.getCarMoneyCount()) || "0".equals(carDetailVO.getCarMoneyCount())) {
                tvStockPrice.setVisibility(View.GONE);
            } else {
                tvStockPrice.setVisibility(View.VISIBLE);
                tvStockPrice.setText(carDetailVO.getCarMoneyDes());
            }

        }
        tvStockPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VIP users open the price history with the current alert state; guests go to
                // login; others get census 640 and the VIP page.
                if ("1".equals(BradaDexApplication.vipstate)) {
                    Intent intent = new Intent(NewCarDetailActivity2.this, CarAdjustPriceHistoryActivity.class);
                    intent.putExtra("carId", carid);
                    if ("1".equals(carInfo2VO.getIsdownprice())) {
                        intent.putExtra("isDownPrice", "1");
                    } else {
                        intent.putExtra("isDownPrice", "0");
                    }

                    startActivity(intent);

                } else if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent(NewCarDetailActivity2.this, ToolLogin.class);
                    startActivity(intent);
                } else {
                    census(640);
                    Intent intent = new Intent(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                    intent.putExtra("type", 640);
                    startActivity(intent);
                }

            }
        });
        //开启降价通知
        final SwitchButton sb_down_price = ((SwitchButton) baseViewHolder.getView(R.id.sb_down_price));
        // The switch starts from isdownprice, which setResult copied from the response.
        if ("1".equals(carInfo2VO.getIsdownprice())) {
            sb_down_price.setChecked(true);
        } else {
            sb_down_price.setChecked(false);
        }

        sb_down_price.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton sb, boolean isChecked) {
                // The flag is updated before the request, so later binds and the history screen
                // see the new state even if the request fails.
                carInfo2VO.setIsdownprice(isChecked ? "1" : "0");
                if (isChecked) {
                    addjiangjia();
                } else {
                    deljiangjia();
                }
            }
        });
    }


    /**
     * 初始化车市场界面
     * @param carShichangVO
     * @param viewHolder
     */
    private void initShiChang(CarShichangVO carShichangVO, final BaseViewHolder viewHolder) {
        // Binds the market row: bid buttons, the latest bids, a link to similar bid records, and a
        // line chart of recent market prices with a dashed line at this car's price. The chart is
        // built once, from the infos text stored by getdatazishu.
        viewHolder.getView(R.id.linechartlayout).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.tv_bottom_chujia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(627);
                startToOfferPrice();
            }
        });
        viewHolder.getView(R.id.tv_chujia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(627);
                startToOfferPrice();
            }
        });
        final CarShiChangVO3 carShiChangVO3 = carShichangVO.getCarShiChangVO3();
        // The bid block shows only when getRecords returned bids; otherwise it stays hidden until
        // a later bind.
        if (chuJiaVO == null || chuJiaVO.getChujiaList() == null || chuJiaVO.getChujiaList().size() == 0) {
            viewHolder.getView(R.id.ll_chujia_history).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.ll_chujia_history).setVisibility(View.VISIBLE);
            //初始化最新出价
            VerticalLooperView l_chujia = (VerticalLooperView) viewHolder.getView(R.id.looper_view);
            TextView tv_price_records_num = (TextView) viewHolder.getView(R.id.tv_price_records_num);
            l_chujia.setTipList(chuJiaVO.getChujiaList());
            // When market data exists, the record count is prefixed with the market car title.
            if (carShiChangVO3 == null) {
                tv_price_records_num.setText("近期共有" + chuJiaVO.getTotal() + "条出价记录");
            } else {
                tv_price_records_num.setText(carShiChangVO3.getCarTitle() + "近期共有" + chuJiaVO.getTotal() + "条出价记录");
            }
        }
        // The similar-price records need login and VIP; non-VIP users are sent to the VIP page.
        viewHolder.getView(R.id.fl_look_price_records).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent();
                    intent.setClass(NewCarDetailActivity2.this, ToolLogin.class);
                    startActivity(intent);
                } else {
                    if ("1".equals(BradaDexApplication.vipstate)) {
                        Intent intent = new Intent(NewCarDetailActivity2.this, SimilarCarPriceRecordActivity.class);
                        intent.putExtra("carId", cardetailmodel.getCarId() + "");
                        intent.putExtra("cardetailmodel", cardetailmodel);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // Without the market result of mode 3 nothing below is drawn; the buttons above stay
        // bound.
        if (carShiChangVO3 == null) {
            return;
        }
        TextView tv_car_brand = (TextView) viewHolder.getView(R.id.tv_car_brand);
        if (!TextUtils.isEmpty(carShiChangVO3.getCarTitle())) {
            tv_car_brand.setText(carShiChangVO3.getCarTitle());
        }
        // Current price for the flat reference line; an empty or non-numeric price leaves 0.
        float currentPrice = 0f;
        if (carDetailVO != null && carDetailVO.getCar() != null && !TextUtils.isEmpty(carDetailVO.getCar().getPrice())) {
            try {
                currentPrice = Float.valueOf(carDetailVO.getCar().getPrice());
            } catch (NumberFormatException e) {
            }
        }
        if (!isfirstshow) {
            return;
        }
        // Cleared here, before infos is checked, so the chart is attempted only on the first bind
        // that has market data.
        isfirstshow = false;
        DataCentreMarkerView mv = new DataCentreMarkerView(this, R.layout.cardetails_marker_view);

        String carTitle = carShiChangVO3.getCarTitle();
        if (TextUtils.isEmpty(infos)) {
            return;
        }
        mLineChart = (LineChart) viewHolder.getView(R.id.lineChart);
        mLineChart.setVisibility(View.VISIBLE);
        Map<Entry, String> datas = new HashMap<>();

        // Removes one character at each end, the quotes left by JsonElement.toString. infos is
        // changed in place.
        infos = infos.substring(1, infos.length() - 1);
        String[] strs = infos.split(":");

        // The part after the first colon holds the data; without it the no-data view is shown and
        // the bid button hidden.
        if (strs == null || strs.length < 2) {
            mLineChart.setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_price_des).setVisibility(View.GONE);
            viewHolder.getView(R.id.ll_no_data).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_bottom_chujia).setVisibility(View.GONE);
            return;
        } else {
            // Quotes are removed from the data part: after trimming, "a:1000,12.5~2000,12.0" gives
            // "1000,12.5~2000,12.0", two records.
            String replaceInfo = strs[1].replaceAll("\"", "");
            if (TextUtils.isEmpty(replaceInfo)) {
                mLineChart.setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_price_des).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_no_data).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_bottom_chujia).setVisibility(View.GONE);
                return;
            }
            // Records are separated by ~, and each holds epoch milliseconds and a price, separated
            // by a comma.
            String[] strVou = replaceInfo.split("~");
            float maxValue = 0;
            try {
                // Only the six most recent records are plotted. With eight records, indexes 2 to 7
                // become points 0 to 5.
                if (strVou.length > 6) {
                    // 只取最近的6条记录
                    int temp = 0;
                    for (int i = strVou.length - 6; i < strVou.length; i++) {
                        String time = getstrTime1(Long.parseLong(strVou[i].split(",")[0]));
                        xValues.add(time);

                        float temVou = Float.parseFloat(strVou[i].split(",")[1]);
                        if (maxValue < temVou) {
                            maxValue = temVou;
                        }
                        Entry entry = new Entry(temp, temVou);
                        yValue1.add(entry);
                        Entry entry2 = new Entry(temp, currentPrice);
                        priceValue.add(entry2);
                        // ".00" gives two decimals for the marker text, e.g. 12.5 → "12.50", shown
                        // as time, title and price in 万元.
                        String moneyVo = new DecimalFormat(".00").format(temVou);
                        datas.put(entry, time + "\n" + carTitle + "\n" + moneyVo + "万元");
                        temp++;
                    }
                } else {
                    for (int i = 0; i < strVou.length; i++) {
                        String time = getstrTime1(Long.parseLong(strVou[i].split(",")[0]));
                        xValues.add(time);

                        float temVou = Float.parseFloat(strVou[i].split(",")[1]);
                        if (maxValue < temVou) {
                            maxValue = temVou;
                        }
                        Entry entry = new Entry(i, temVou);
                        yValue1.add(entry);
                        Entry entry2 = new Entry(i, currentPrice);
                        priceValue.add(entry2);
                        String moneyVo = new DecimalFormat(".00").format(temVou);
                        datas.put(entry, time + "\n" + carTitle + "\n" + moneyVo + "万元");
                    }
                }
            } catch (Exception e) {
                // A malformed record stops the chart setup; points already added stay in the
                // series lists.
                return;
            }

            viewHolder.getView(R.id.datalayout).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.nodatahangqing).setVisibility(View.GONE);
            viewHolder.getView(R.id.ll_no_data).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_price_des).setVisibility(View.VISIBLE);
            // Interaction is limited to tapping points for the marker; zoom, drag, grid and legend
            // are off.
            mLineChart.getDescription().setEnabled(false);
            mLineChart.setScaleEnabled(false);
            mLineChart.setDragEnabled(false);
            mLineChart.setDrawGridBackground(false);
            mLineChart.getLegend().setEnabled(false);
            mv.setChartView(mLineChart);
            mLineChart.setMarker(mv);
            mLineChart.animateXY(2000, 2000);

            // The x-axis labels come from xValues by point index, wrapping with modulo so an index
            // past the end still finds a label.
            final ValueFormatter xAxisFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return xValues.get(((int) value) % xValues.size());
                }
            };

            XAxis xAxis = mLineChart.getXAxis();
            xAxis.setDrawLabels(true);
            xAxis.setGranularity(1f);
            xAxis.setValueFormatter(xAxisFormatter);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setAxisLineWidth(1f);//设置X轴线宽
            xAxis.setAxisLineColor(Color.rgb(51, 51, 51));//设置X轴线颜色
            xAxis.setSpaceMin(0f);
            xAxis.setTextSize(8f);
            YAxis axisLeft = mLineChart.getAxisLeft();
            axisLeft.setAxisMinimum(0f);
            // The y-axis runs from 0 to the highest market price plus 3, leaving space above the
            // top point.
            axisLeft.setAxisMaximum(maxValue + 3f);
            axisLeft.setDrawGridLines(false);
            axisLeft.setDrawLimitLinesBehindData(true);
            YAxis axisRight = mLineChart.getAxisRight();
            axisRight.setDrawLabels(false);
            axisRight.setDrawAxisLine(false);
            // The zoom factor is the number of points divided by six; with six points or fewer it
            // is 1 or less, so all points fit.
            float scaleX = (float) (xValues.size() / 6.0);
            mLineChart.zoom(scaleX, 0, 0, 0);
            mv.setDatas(datas);

            LineDataSet set1;
            LineDataSet set2;
            // create a dataset and give it a type
            set1 = new LineDataSet(yValue1, "");
            set1.setDrawFilled(true);//设置包含的范围区域填充颜色
            set1.setDrawCircleHole(false);//设置不显示圆点的中间区域
            // Fill is on but fully transparent, and the highlight line is transparent too, so only
            // the marker shows on tap.
            set1.setFillColor(Color.argb(0, 255, 102, 0));//设置填充范围的颜色
            set1.setValueTextColor(Color.rgb(51, 51, 51));//设置数值文字颜色
            set1.setValueTextSize(9f);
            set1.setColor(Color.parseColor("#ff6600"));//设置曲线颜色
            set1.setLineWidth(1f);//设置线宽
            set1.setCircleRadius(5f);//设置焦点圆心的大小
            set1.setCircleColor(Color.parseColor("#ff6600"));//设置圆点颜色
            set1.setHighLightColor(Color.argb(0, 255, 255, 255)); //设置点击交点后显示交高亮线的颜色
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            set1.setHighlightEnabled(true);

            // 当前车价的虚线
            set2 = new LineDataSet(priceValue, "");

            // The reference line is dashed, linear, without values or circles, at the car's price
            // at every point.
            set2.enableDashedLine(5f, 5f, 0);
            set2.setColor(Color.parseColor("#37B4E8"));
            set2.setMode(LineDataSet.Mode.LINEAR);
            set2.setDrawValues(false);
            set2.setDrawCircles(false);

            // create a data object with the datasets
            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);

            // Both series go into one LineData; the market curve is drawn first.
            LineData data = new LineData(dataSets);
            mLineChart.setData(data);
        }

    }

    /**
     * 跳转出价
     */
    private void startToOfferPrice() {
        // Opens OfferPriceActivity for the seller matching the owner's mobile, or the first
        // seller. An empty list shows a toast. Exceptions are swallowed.
        try {
            if (carsellList != null && carsellList.size() > 0) {
                CarSells carsell = null;
                for (int i = 0; i < carsellList.size(); i++) {
                    // Prefers the sell entry whose mobile matches the car owner's phone. An empty
                    // owner phone matches no entry.
                    if (carDetailVO != null && carDetailVO.getUser() != null && !TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone()) && carDetailVO.getUser().getMobliePhone().equals(carsellList.get(i).getMobile())) {
                        carsell = carsellList.get(i);
                        break;
                    }
                }
                // The list is not empty here, so the first entry is always a valid fallback.
                if (carsell == null) {
                    carsell = carsellList.get(0);
                }

                // cardetailmodel must exist, so offers only start after setResult.
                if (carsell != null && cardetailmodel != null) {
                    Intent intent = new Intent();
                    intent.putExtra("carsell", carsell);
                    intent.putExtra("type", "3");
                    intent.putExtra("cardetailmodel", cardetailmodel);
                    if (hotcar) {
                        intent.putExtra("uptype", 357);
                    } else if (personalcar) {
                        intent.putExtra("uptype", 362);
                    }
                    intent.setClass(NewCarDetailActivity2.this, OfferPriceActivity.class);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(NewCarDetailActivity2.this, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化同品牌车源
     * @param carTongPinpaiVO
     * @param viewHolder
     */
    private void initCarTongPingpai(CarTongPinpaiVO carTongPinpaiVO, BaseViewHolder viewHolder) {

        // Binds the same-brand row with the shared grid adapter; the row is hidden when the list
        // is empty.
        RecyclerView recycle_pinpai = (RecyclerView) viewHolder.getView(R.id.pingpailist);
        if (carTongPinpaiVO.getSamebrandlist() == null || carTongPinpaiVO.getSamebrandlist().size() == 0) {
            viewHolder.getView(R.id.ll_pingpai).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.ll_pingpai).setVisibility(View.VISIBLE);
        }
        // The two-column grid does not scroll by itself and grows inside the outer list.
        recycle_pinpai.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The shared adapter gets the current list on every bind.
        recycle_pinpai.setAdapter(pinpaiadapter);
        pinpaiadapter.setData(carTongPinpaiVO.getSamebrandlist());
        pinpaiadapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        viewHolder.getView(R.id.rl_watch_all_pinpai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The see-all link opens the car list filtered by this car's serial.
                census(14);
                if (carDetailVO != null && carDetailVO.getCar() != null) {
                    Intent intent = new Intent(NewCarDetailActivity2.this, CarListMainActivity.class);
                    intent.putExtra("param_name", "serial");
                    intent.putExtra("param_value", carDetailVO.getCar().getSerial());
                    intent.putExtra("parameters", "sameSerial");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化同价位车源
     * @param carTongJiaweiVO
     * @param viewHolder
     */
    private void initCarTongJiawei(CarTongjiaweiVO carTongJiaweiVO, BaseViewHolder viewHolder) {
        // Binds the same-price row the same way; the see-all link filters by a one-wide price band
        // around the car's price.
        RecyclerView recycle_jiawei = (RecyclerView) viewHolder.getView(R.id.jiaweilist);
        if (carTongJiaweiVO.getSamepricelist() == null || carTongJiaweiVO.getSamepricelist().size() == 0) {
            viewHolder.getView(R.id.ll_tongjiawei).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.ll_tongjiawei).setVisibility(View.VISIBLE);
        }
        recycle_jiawei.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycle_jiawei.setAdapter(jiaweiadapter);
        jiaweiadapter.setData(carTongJiaweiVO.getSamepricelist());
        jiaweiadapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        viewHolder.getView(R.id.rl_watch_all_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(16);
                try {
                    if (carDetailVO != null && carDetailVO.getCar() != null) {
                        Intent intent = new Intent(NewCarDetailActivity2.this, CarListMainActivity.class);
                        intent.putExtra("param_name", "priceInterval");
                        String price;

                        // An empty price, "0" or at most 0.01 uses the lowest band "0-1"; a
                        // non-numeric price throws and the empty catch opens nothing.
                        if (carDetailVO.getCar().getPrice() == null || carDetailVO.getCar().getPrice().equals("") || carDetailVO.getCar().getPrice().equals("0") || Double.parseDouble(carDetailVO.getCar().getPrice()) <= 0.01) {
                            price = "0-1";//价格无效时使用最小区间
                        } else {
                            // 0.01 is added before rounding so a whole price such as 8 gives 8.01
                            // and the band "8-9".
                            Double nums = Double.parseDouble(carDetailVO.getCar().getPrice()) + 0.01;

                            int num1 = (int) Math.floor(nums);//向下取整
                            int num2 = (int) Math.ceil(nums);//向上取整
                            price = String.valueOf(num1) + "-" + String.valueOf(num2);
                        }

                        intent.putExtra("param_value", price);
                        intent.putExtra("parameters", "samePrice");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 订阅功能请求
     *
     * @param carFilter
     */
    private void addSubscribe(CarFilter carFilter) {
        // Saves the filter as a subscription, like savesearch, but opens NewMySubscribActivity on
        // success and does not check whether the activity has ended.
        CarService.filterDatadingyue(carFilter,
                new CustomerHttpClient.HttpConnectionCallback() {

                    @Override
                    public String fail(String e) {
                        showToast(e, 0);
                        return null;
                    }

                    @Override
                    public void execute(String result) {
                        // A response that does not parse to an object is ignored.
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonObject == null)
                            return;
                        if (jsonObject.has("message")) {
                            final String pageinfo = jsonObject.get("message")
                                    .toString();
                            // Compared with the quoted form, as JsonElement.toString keeps the
                            // quotes of string values.
                            if (pageinfo.equals("\"success\"")) {
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        showToast("保存成功", Toast.LENGTH_SHORT);
                                        Intent intent = new Intent(NewCarDetailActivity2.this, NewMySubscribActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        showToast(pageinfo, Toast.LENGTH_SHORT);
                                    }
                                });
                            }
                        }
                    }

                }, HxServiceUrl.SAVESEARCH);
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRecyclerRefresh() {
        // Pull-to-refresh does not reload the detail. After 500 ms it ends the refresh animation
        // and shows the history and favourites popup at the top.
        historyCollectCarPop = new HistoryCollectCarPop(this);
        // The delayed run checks the activity first, so a screen closed during the 500 ms shows no
        // popup.
        CommonUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (null != recycle) {
                    recycle.refreshComplete();
                }
                if (null != historyCollectCarPop) {
                    census(761);
                    historyCollectCarPop.showAtLocation(fl_container, Gravity.TOP, 0, 0);
                }
            }
        }, 500);
    }


	private void initCarTuijian(final CarTuiJianVO carTuiJianVO, BaseViewHolder holder) {
        // Binds the recommendation row as a horizontal list. It is hidden only when there are no
        // cars and no wholesale text. Each tap opens the car in a new detail screen and finishes
        // this one.
        RecyclerView tuijianList = (RecyclerView) holder.getView(R.id.tuijianlist);
        tuijianList.setLayoutManager(new LinearLayoutManager(NewCarDetailActivity2.this, LinearLayoutManager.HORIZONTAL, false));
        if ((carTuiJianVO.getRecomendcars() == null || carTuiJianVO.getRecomendcars().size() == 0) && TextUtils.isEmpty(carTuiJianVO.getWholesaleExpressDes())) {
            holder.getView(R.id.ll_tuijian).setVisibility(View.GONE);
            return;
        }

        // A new adapter is built on every bind from the row object's current list.
        CommonAdapterRecyclerView<CarDetailVO.RecomendcarsBean> tuijianAdapter = new CommonAdapterRecyclerView<CarDetailVO.RecomendcarsBean>(NewCarDetailActivity2.this, R.layout.tuijiancaritem, carTuiJianVO.getRecomendcars()) {

            @Override            protected void convert(ViewHolderRecyclerView itemHolder, final CarDetailVO.RecomendcarsBean toolModel, final int position) {
                // Same price rule as the grids: empty, "0", "0.0" and 面议 show 面议.
                if (!TextUtils.isEmpty(toolModel.getMoney()) && !toolModel.getMoney().equals("0") && !toolModel.getMoney().equals("面议") && !toolModel.getMoney().equals("0.0")) {
                    itemHolder.setText(R.id.tuijianprice, toolModel.getMoney() + "万");
                } else {
                    itemHolder.setText(R.id.tuijianprice, "面议");
                }
                itemHolder.setText(R.id.tuijianbrand,
                        toolModel.getUsedate() + " "
                                + toolModel.getTitle());
                // State "0" hides the expired mark and "1" shows it; other values leave the
                // recycled state unchanged.
                if (toolModel.getState() != null && toolModel.getState().equals("0")) {
                    itemHolder.getView(R.id.yiguoqiimg).setVisibility(View.GONE);
                    itemHolder.getView(R.id.yiguoqi).setVisibility(View.GONE);
                } else if (toolModel.getState() != null && toolModel.getState().equals("1")) {
                    itemHolder.getView(R.id.yiguoqiimg).setVisibility(View.VISIBLE);
                    itemHolder.getView(R.id.yiguoqi).setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(toolModel.getLocation())) {
                    itemHolder.setText(R.id.tuijianloaction, "--");
                } else {
                    itemHolder.setText(R.id.tuijianloaction, toolModel.getLocation());
                }
                String picAddress;
                // Picture source: an empty value uses a bundled drawable, an http prefix is used
                // as is, and other values are relative paths joined to SystemConstant.imageurl.
                if (TextUtils.isEmpty(toolModel.getFirstSmallPic())) {
                    picAddress = "res:///" + R.drawable.icon_yh_xsj;
                } else {
                    if(toolModel.getFirstSmallPic().startsWith("http")) {
                        picAddress = toolModel.getFirstSmallPic();
                    }else{
                        picAddress = SystemConstant.imageurl + toolModel.getFirstSmallPic();
                    }

                }

                try {

                    Uri uri = Uri.parse(picAddress);
                    SimpleDraweeView draweeView = (SimpleDraweeView) itemHolder.getView(R.id.tuijianimg);
                    draweeView.setImageURI(uri);
                } catch (Exception e) {
                    // 避免图片为空后应用崩溃
                }
                final String finalPicAddress = picAddress;
                itemHolder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        BaseActivity2.census(18);
                        Intent intent = new Intent(NewCarDetailActivity2.this, NewCarDetailActivity2.class);
                        intent.putExtra("carid", "" + toolModel.getId());
                        // Two-digit position in the statistic code: position 4 gives "021804",
                        // position 11 gives "021811".
                        if (position < 10) {
                            intent.putExtra("statistic", "02180" + position);
                        } else {
                            intent.putExtra("statistic", "0218" + position);
                        }
                        String title = toolModel.getUsedate() + " " + toolModel.getTitle();
                        intent.putExtra("brandFullName", "" + title);
                        intent.putExtra("imageUrl", "" + finalPicAddress);
                        startActivity(intent);
                        // The current detail finishes so the recommended car replaces it instead
                        // of stacking.
                        finish();
                    }
                });
                // The video icon shows when the item has a video URL other than 未知.
                if (TextUtils.isEmpty(toolModel.getVideoUrl()) || "未知".equals(toolModel.getVideoUrl())) {
                    itemHolder.getView(R.id.iv_has_video).setVisibility(View.GONE);
                } else {
                    itemHolder.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
                }
            }
        };
        tuijianList.setAdapter(tuijianAdapter);
        tuijianAdapter.notifyDataSetChanged();
    }

	/**
	 * 降价通知后取消降价
	 */
	private void deljiangjia() {
		// Turns off the price-drop alert for this car. A quoted success message shows the cancel
		// toast; any other message is shown as it came. An empty response shows nothing.
		Map<String, String> map = new HashMap<>();
		map.put("carId", carid);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(statistic)) {
			map.put("position", statistic);
		}
		CustomerHttpClient.execute(NewCarDetailActivity2.this, HxServiceUrl.deldownprice, map,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(final String response) {
						if (TextUtils.isEmpty(response)) {
							return;
						}
						JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonObject != null) {
							if (jsonObject.has("message")) {
								String pageinfo = "" + jsonObject.get("message");
								if (pageinfo.equals("\"success\"")) {
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											Toast.makeText(NewCarDetailActivity2.this, "取消成功", Toast.LENGTH_SHORT).show();
										}
									});
									
								} else {
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											Toast.makeText(NewCarDetailActivity2.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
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
					public void executeFailure(String message) {

					}
				}, false);
	}

	private void addClue(String type) {
		// Sends a lead record of the given type for this car to saverequire, with position when
		// present. The response is ignored. Types used here are 4 for chat and 15 for ask-price.
		Map<String, String> map = new HashMap<>();
		map.put("carId", carid);
		map.put("type", type);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(statistic)) {
			map.put("position", statistic);
		}
		CustomerHttpClient.execute(NewCarDetailActivity2.this,
				HxServiceUrl.saverequire, map, HttpMethod.GET,
				new HttpResultCallback() {

					@Override
					public void execute(String response) {
						
					}

					@Override
					public void executeFailure(String message) {
						
					}

					@Override
					public void executeSuccess() {
						
					}

				}, false);
	}

	private void addjiangjia() {
		// Turns on the price-drop alert as a saverequire record of type 8, with the same toast
		// handling as deljiangjia.
		Map<String, String> map = new HashMap<>();
		map.put("carId", carid);
		map.put("type", "8");
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(statistic)) {
			map.put("position", statistic);
		}
		CustomerHttpClient.execute(NewCarDetailActivity2.this, HxServiceUrl.saverequire, map,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(final String response) {
						if (TextUtils.isEmpty(response)) {
							return;
						}
						JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
						if (jsonObject != null) {
							if (jsonObject.has("message")) {
								String pageinfo = "" + jsonObject.get("message");
								if (pageinfo.equals("\"success\"")) {
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											Toast.makeText(NewCarDetailActivity2.this, "添加成功", Toast.LENGTH_SHORT).show();
										}
									});
									
								} else {
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											Toast.makeText(NewCarDetailActivity2.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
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
					public void executeFailure(String message) {

					}
				}, false);
	}
	/**
	 * Sends a reservation record for this car to require/saveReserve.json. The confirmation toast
	 * shows only when tag is not empty and the success key holds the quoted text success;
	 * callClick passes an empty tag.
	 */
	private void addLine(final String tag) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("carId", "" + carid);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		if (!TextUtils.isEmpty(statistic)) {
			map.put("position", statistic);
		}
		CustomerHttpClient.execute(NewCarDetailActivity2.this,
				SystemConstant.HTTP_SERVICE_URL + "require/saveReserve.json", map,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(final String result) {
						if (TextUtils.isEmpty(result)) {
							return;
						}
						JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
						if (jsonObject != null) {
							if (jsonObject.has("success")) {
								String pageinfo = "" + jsonObject.get("success");
								if (pageinfo.equals("\"success\"")) {
									runOnUiThread(new Runnable() {

										public void run() {
											if (!TextUtils.isEmpty(tag)) {
												Toast.makeText(NewCarDetailActivity2.this,
														"车主已收到您的咨询车况申请，会尽快与您取得联系",
														Toast.LENGTH_SHORT).show();
											}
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
					public void executeFailure(String message) {

					}

				}, false);
	}

	/**
	 * Sends an action record of the given type for this car, with an optional note and position.
	 * Only type 24 reacts: when the request succeeds it shows the consult toast and opens
	 * ConsultCarSuccessActivity.
	 */
	private void doaddLine(final String type, String beizhu) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("type", type);
		map.put("carId", carid);
		if (!TextUtils.isEmpty(beizhu)) {
			map.put("beizhu", beizhu);
		}
		if (!TextUtils.isEmpty(statistic)) {
			map.put("position", statistic);
		}
		CustomerHttpClient.execute(NewCarDetailActivity2.this, HxServiceUrl.SAVEREQUIRE, map,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void executeSuccess() {
						try {
							// Every other type is a silent tracking record; the result is not
							// read.
							if ("24".equals(type)) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(NewCarDetailActivity2.this,
												"车主已收到您的咨询车况申请，会尽快与您取得联系", Toast.LENGTH_SHORT).show();
										Intent intent = new Intent();
										intent.setClass(NewCarDetailActivity2.this, ConsultCarSuccessActivity.class);
										intent.putExtra("carId", carid);
										startActivity(intent);
									}
								});
							}

						} catch (Exception e) {
						}
					}

					@Override
					public void execute(String result) {

					}

					@Override
					public void executeFailure(String message) {

					}
				}, false);
	}

	/**
	 * Runs the 4S query by VIN after census 698. Whenever the response parses to an object, it
	 * opens jump target 127 with vin, car id and source 698. brandId, brandName and price are
	 * read, and either result leads to the same jump.
	 */
	private void do4sSeach(final String license) {
		BaseActivity2.census("698");
		Map<String, String> map = new HashMap<>();
		map.put("vin",license);
		CustomerHttpClient.execute(NewCarDetailActivity2.this,
				HxServiceUrl.getbrandbyvin, map, HttpMethod.GET,new HttpResultCallback() {
					
					@Override
					public void executeSuccess() {
						
					}
					
					@Override
					public void execute(String response) {
						if(TextUtils.isEmpty(response)){
							return;
						}
						JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
						if(jsonObject == null){
							return;
						}
						// Each value is taken as text with its quotes removed, or as an empty
						// string when the key is missing.
						String brandId = jsonObject.has("brandId")?
								(jsonObject.get("brandId").toString().replaceAll("\"","")):"";
						String brandName = jsonObject.has("brandName")?
								(jsonObject.get("brandName").toString().replaceAll("\"","")):"";
						String price = jsonObject.has("price")?
								(jsonObject.get("price").toString().replaceAll("\"","")):"";
						if(!TextUtils.isEmpty(brandId) && !TextUtils.isEmpty(brandName) && !TextUtils.isEmpty(price)){
							Bundle bundle = new Bundle();
							bundle.putString("vin", license);
							bundle.putString("carId", carid);
							bundle.putString("from", "698");
							CommonJumpParams jumpParams = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[127]);
							jumpParams.setBundle(bundle);
							ActivityJumpUtil.commonJump(jumpParams);

						}else{
							Bundle bundle = new Bundle();
							bundle.putString("vin", license);
							bundle.putString("carId", carid);
							bundle.putString("from", "698");
							CommonJumpParams jumpParams = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[127]);
							jumpParams.setBundle(bundle);
							ActivityJumpUtil.commonJump(jumpParams);
						}
					}
					
					@Override
					public void executeFailure(String message) {
						
					}
				});
		
	}
	
	/**
	 * Sends the user's credentials to the inspection-service endpoint and reads the money field
	 * from the response.
	 */
	private void jumpToJianCe() {
		Map<String, String> map = new HashMap<>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(NewCarDetailActivity2.this,
				HxServiceUrl.JIANCEFUWU, map, HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String result) {
						JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
						if (jsonObject != null) {
							if (jsonObject.has("money")) {
								String pageinfo = "" + jsonObject.get("money");
								if (!TextUtils.isEmpty(pageinfo)) {
									pageinfo.replaceAll("\"", "");
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
										}
									});
									
								}
							}
						}

					}

					@Override
					public void executeFailure(String message) {
					}
				}, false);
		
	}

	/**
	 * Fades the four floating title icons as the list scrolls: the alpha is 255 minus the scrolled
	 * share of maxScrollX times 255.
	 */
	private void TitleAlphaChange(int currentScrollX, float maxScrollX) {
		// Float division then truncation: 50 of 200 gives 0.25 × 255 = 63.75 → 63, so alpha 192.
		// At or beyond the maximum the scale is 255, i.e. alpha 0.
		int scale = (int) (Math.abs(currentScrollX) / Math.abs(maxScrollX) * 255);
		ivBack.getDrawable().setAlpha(255 - scale);
		ivShare.getDrawable().setAlpha(255 - scale);
		ivShoppingCart.getDrawable().setAlpha(255 - scale);
		ivShoppingNumber.getDrawable().setAlpha(255 - scale);
	}

	/**
	 * Formats epoch milliseconds as yyyy-MM in the device time zone for the chart labels; it
	 * returns an empty string if formatting throws.
	 */
	public String getstrTime1(long cc_time) {
		String re_StrTime = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			Date date = new Date(cc_time);
			re_StrTime = sdf.format(date);
		} catch (Exception e) {

		}
		return re_StrTime;
	}

	/**
	 * Records a dial on this car at mobile/dialcarphone.json with the user's credentials and
	 * position; the result is ignored.
	 */
	private void xiansuo() {

		Map<String, String> map = new HashMap();
		map.put("id", carid);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(statistic)) {
			map.put("position", statistic);
		}
		CustomerHttpClient.execute(NewCarDetailActivity2.this,
				SystemConstant.HTTP_SERVICE_URL + "mobile/dialcarphone.json", map, HttpMethod.GET,
				new HttpResultCallback() {

					@Override
					public void execute(String result) {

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
	 * 微信小程序分享
	 */
	private void sendMiniApps() {
		// Shares the car as a mini program: the web URL with actMobile, the page path with the car
		// id, year plus brand as title, and the header picture. Any failure shows the share-failed
		// toast.
		try {
			ShareUtil shareUtil = new ShareUtil(this);
			String url = SystemConstant.HTTP_SERVICE_URLYUMING + "details/" + carid + "?actMobile="
					+ BradaDexApplication.appmobile;
			// The mini-program page receives the car id as the id query parameter.
			String path = "pages/findcar/findcar?id=" + carid;
			String title = cardetailmodel.getYear() + cardetailmodel.getBrandFullName();
			shareUtil.weChatMiniAppShare(url, path, title, imageUrl);
		} catch (Exception e) {
			showToast("分享失败", 0);
		}
	}

	/**
	 * Clears the stock days and purchase price from the header, then saves a capture of the window
	 * to the screenshot file. Errors are swallowed.
	 */
	private void screenhot() {
		try {
			if (kucuntimelayout != null) {
				kucuntimelayout.setVisibility(View.GONE);
			}
			if (tv_shougou_price != null) {
				tv_shougou_price.setText("");
			}
			if (tv_newcarprice != null) {
				// The new-car price is cleared only when its text starts with 收购.
				if (tv_newcarprice.getText().toString().startsWith("收购")) {
					tv_newcarprice.setText("");
				}
			}
			Bitmap bitmap = getScreenShot();
			saveImageToGallery(NewCarDetailActivity2.this, bitmap);
		} catch (Exception e) {

		}
	}

	/**
	 * Returns the decor view's drawing cache, i.e. the whole window as drawn, including system
	 * decorations inside it.
	 */
	private Bitmap getScreenShot() {
		View dView = this.getWindow().getDecorView();
		dView.setDrawingCacheEnabled(true);
		dView.buildDrawingCache();
		Bitmap bitmap = dView.getDrawingCache();
		return bitmap;
	}

	/** 保存方法 */
	public static void saveImageToGallery(Context context, Bitmap bmp) {
		// Writes the bitmap as a quality-100 JPEG to ScreenshotContentObserver.filepath, replacing
		// any existing file, and then registers it with MediaStore and the media scanner. Without
		// a path it returns without doing anything.
		if (TextUtils.isEmpty(ScreenshotContentObserver.filepath)) {
			return;
		}
		File appDir = new File(ScreenshotContentObserver.filepath);
		// An existing file at the path is deleted first, so the screenshot replaces it.
		if (appDir.exists()) {
			appDir.delete();
		}
		try {
			FileOutputStream fos = new FileOutputStream(appDir);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			// insertImage copies the saved file into the gallery; a missing file is only logged.
			MediaStore.Images.Media.insertImage(context.getContentResolver(), appDir.getAbsolutePath(), "", null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The scan broadcast and the success toast come after the write attempt, and they are sent
		// even when the write failed.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(appDir);
		intent.setData(uri);
		context.sendBroadcast(intent);
		Toast.makeText(context, "图片保存到本地成功", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds an id from the type and the current time in milliseconds; a null type gives the
	 * timestamp alone.
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Requests share points (type 22) for the logged-in user at mobile/saveIntegral.json; the
	 * result shows nothing.
	 */
	private void addjifen() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "22");
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(NewCarDetailActivity2.this, SystemConstant.HTTP_SERVICE_URL + "mobile/saveIntegral.json", map,
				HttpMethod.GET, new HttpResultCallback() {

					@Override
					public void execute(final String result) {
						if (TextUtils.isEmpty(result)) {
							return;
						}
						JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
						if (jsonObject != null) {
							if (jsonObject.has("success")) {
								String pageinfo = "" + jsonObject.get("success");
								if (pageinfo.equals("\"success\"")) {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {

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
					public void executeFailure(String message) {

					}
				}, false);
	}

	/**
	 * Loads up to eight local personal cars of the same serial and copies them into
	 * personalCarBean, the instance setResult already put into mainData. Non-success messages and
	 * empty lists leave the row hidden.
	 */
	private void getPersonalCar(final String serial) {
		HashMap<String, String> map = new HashMap<>();
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("serial", serial);
		// pageSize 8 limits the horizontal personal-car list to eight cars.
		map.put("pageSize", "8");
		CustomerHttpClient.execute(NewCarDetailActivity2.this, HxServiceUrl.GET_PERSONAL_CAR, map,
				HttpMethod.GET, new HttpResultCallback() {
					@Override
					public void execute(final String result) {
						if (TextUtils.isEmpty(result)) {
							return;
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Parsing runs on the UI thread; a response Gson cannot parse
								// throws there.
								FindCarPersonalCarBean carBean = new Gson().fromJson(result, FindCarPersonalCarBean.class);
								if (carBean == null) {
									return;
								}
								// The message must be exactly success without quotes, because Gson
								// sets the bean field from the JSON string value.
								if (!"success".equals(carBean.getMessage())) {
									return;
								}
								if (carBean.getCarList() == null || carBean.getCarList().size() == 0) {
									return;
								}
								// The row object is changed in place, and notifyDataSetChanged
								// then makes the personal-car row bind the new list.
								personalCarBean.setCarList(carBean.getCarList());
								personalCarBean.setAllTotal(carBean.getAllTotal());

								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
							}
						});
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {

					}
				}, false);
	}


    //查询出价记录
    private void getRecords() {
        // Loads the first page of three bid records into chuJiaVO and refreshes the list so the
        // market row shows them. Responses after the activity ended, and empty responses, are
        // dropped.
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", carid);
        // Only three records are needed for the looping bid ticker; the total count comes from the
        // same response.
        map.put("pageSize", 3 + "");
        map.put("currPage", 1 + "");
        CustomerHttpClient.execute(this, HxServiceUrl.CHUJIA_LIST, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {

                if (isFinishing()) {
                    return;
                }
                if (isDestroyed()) {
                    return;
                }

                if (TextUtils.isEmpty(result)) {
                    return;
                }
                Gson gson = new Gson();
                // Parsed on the callback thread; only the adapter refresh is moved to the UI
                // thread.
                chuJiaVO = gson.fromJson(result, ChuJiaVO.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    }
                });

            }

            @Override
            public void executeFailure(String content) {
            }

            @Override
            public void executeSuccess() {

            }
        }, false);

    }

    /**
     * ListView adapter for key-value pairs: each cell shows the key as hint and the value as
     * detail.
     */
    class MyGrideViewAdapter extends android.widget.BaseAdapter {

        private List<KeyValueBean> datas;

        public MyGrideViewAdapter(List<KeyValueBean> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Convert views are reused; the holder saved in the tag keeps findViewById to the
            // first inflation of each cell.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_carinfo, null, false);
                holder.tvDetail = (TextView) view.findViewById(R.id.tv_detail);
                holder.tvHint = (TextView) view.findViewById(R.id.tv_hint);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tvDetail.setText(datas.get(i).getValue());
            holder.tvHint.setText(datas.get(i).getKey());

            return view;
        }

        public class ViewHolder {
            public TextView tvDetail;
            public TextView tvHint;
        }
    }

    /**
     * Adapter for subscription condition chips; titles containing 编辑条件 are styled as the orange
     * edit chip, all others as plain grey chips.
     */
    public class CarDetailSubscribeAdapter extends BaseRecyclerAdapter<CarDetailVO.SubscribeCondisionBean> {

        public CarDetailSubscribeAdapter(List<CarDetailVO.SubscribeCondisionBean> subscribeCondision) {
            super(subscribeCondision);
        }

        @Override
        protected void onBindViewHolder(com.bradadex.adapter.BaseViewHolder helper, int position, CarDetailVO.SubscribeCondisionBean item) {
            TextView tvTitle = (TextView) helper.getView(R.id.tv_subscribe_title);
            if (!TextUtils.isEmpty(item.getTitle())) {
                // The style is chosen only for non-empty titles; an empty title keeps the style of
                // the reused view.
                if (item.getTitle().contains("编辑条件")) {
                    tvTitle.setTextColor(Color.parseColor("#ff6600"));
                    tvTitle.setBackgroundResource(R.drawable.shape_yellow_textview_corner);
                } else {
                    tvTitle.setTextColor(Color.parseColor("#333333"));
                    tvTitle.setBackgroundResource(R.drawable.shape_solid_f6f6f6_border_cccccc_corner);
                }
            }
            tvTitle.setText(item.getTitle());
        }

        @Override
        protected int getLayoutId(int viewtype) {
            return R.layout.item_car_detail_subscribe;
        }
    }

    /**
     * Load-more does nothing: the detail list is complete once setResult has filled it.
     */
    @Override
    public void onRecyclerLoadMore() {

    }

}
