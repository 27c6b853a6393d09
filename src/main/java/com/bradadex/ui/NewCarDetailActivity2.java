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

public class NewCarDetailActivity2 extends BaseActivity2 implements XRecyclerView3.LoadingListener {
	public static final String CAR_STATISTIC = "statistic";
	CommonAdapterRecyclerView pinpaiadapter;
	private BaseAdapter adapter;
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
	private String imageUrl = "";
	private boolean newcar = false;
	private boolean pifa = false;
	private boolean hotcar = false;
	private boolean personalcar = false;
	private CarDetailVO carDetailVO;
	private CarDetailModel cardetailmodel; //车详情中的车俩信息
	private CardetailPicVO cardetailPicVO;//车详情中的价格信息
	private CarInfo2VO carInfo2VO;//车详情中的车基本信息
	private CarTuiJianVO carTuiJianVO;
	private CarShichangVO carShichangVO;
	private CarDeitalConditionBean conditionBean;
	private ChuJiaVO chuJiaVO;
	private CarDetailPersonalCarBean personalCarBean;
	private String carid;
	private String bidding;
	private String license;
	private String statistic;
	private boolean dijia = false; // 低价车
	private boolean isVip = false; // 当前用户是否购买了数据vip
	private boolean isfankui = false;// 是否点击了反馈图片
	private String carTitleStr;// 车标题
	private StringBuffer carTitleBuff;
	private String pfDes = "开通买车VIP，可以查看批发价、库存时间";
	int scrollDy = 0;// 记录XRecycle滚动的距离（判断详情滑动时定位）
	private ArrayList mainData = new ArrayList();
	private List<CarSells> carsellList = new ArrayList<>();
	private UserModel userModel;
	private CarSells bossInfo;
	private ImageAdapter imageadapter;
	private String clickCarIds;
	/**
	 * Request codes for startActivityForResult. They must stay distinct so each result can be told
	 * apart.
	 */
	private final int LOGINRESULT = 24;
	private final int LOGINFORISVINUPRESULT = 23;// isvip
	private final int LOGINFORIHUAXIAJIANCE = 22;// 划下检测200元
	private String shareInfo = "";
	private boolean guoqi = false;
	private int type = 3;
	private String from;
	private String infos = "";
	ArrayList<String> xValues = new ArrayList<String>();
	ArrayList<Entry> yValue1 = new ArrayList<Entry>();
	ArrayList<Entry> priceValue = new ArrayList<Entry>();
	private LineChart mLineChart;
	private LinearLayout newshare_common;
	private RelativeLayout rl_share_to_hx_friend;
	private BottomSheetDialog consultOnlineDialog;
	private boolean isfirstshow = true;
	private boolean isinit = false;
	private boolean isAddFavorite = false;// 是否已经添加订阅
	private boolean isHasConfig = false;
	private boolean isCall = false;
	private HistoryCollectCarPop historyCollectCarPop;
	private int nextClickCount = 0;//点击下一页次数
	private String loginName = "";
	private Handler handler = new Handler();
	private GetPhoneLoadingPop getPhoneLoadingPop;
	private boolean isShowCall = false;
	int time_dialog = 500;
	int init_time = 0;
	private Handler timeHandler = new Handler();
	private List<String> carConfigInfoList = new ArrayList<>();
	private boolean isFirstGetData = true;
	private CarDetailDialog carDetailDialog;
	private FeedBackBean feedBackBean = new FeedBackBean();
	private boolean isCancelCall = false;
	private boolean isGetPhone = false;
	private boolean isPersonalCar = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newcardetail2);
		ButterKnife.bind(this);
		// Must stay paired with the unregister in onDestroy, or the picture-tap events below keep
		// reaching this activity after it is gone.
		EventBus.getDefault().register(this);
		//loading
		visiLoading();
		initView();
		//发请求
		getdata();
		// 调取历史收藏车辆
		getRecords();
		if (isShowCall) {
			initdialog();
		}
	}

	/**
	 * Shows the dialog about 502 seconds after setup: the task runs every second and re-posts
	 * itself while init_time is 500 or less, adding one each time. Once init_time reaches 501, the
	 * next run shows the dialog instead of re-posting.
	 */
	private void initdialog(){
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
		// Posting before carDetailDialog is created works because the first run comes a second
		// later on this thread, after initdialog has returned.
		timeHandler.postDelayed(updateTimeThread, 1000);
		carDetailDialog = new CarDetailDialog(this);
		carDetailDialog.builder();
		carDetailDialog.setSubmit(new CarDetailDialog.Submit() {
			@Override
			public void callphone() {
				// Taps are ignored until the car, its owner and cardetailmodel have all loaded.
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
				// LOGINFORISVINUPRESULT, and the request is not sent for now.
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
	private Runnable updateTimeThread;

	// 点击大图方法
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void picClickListener(EventBusSkip<Integer> skip) {
		if (skip == null) {
			return;
		}
		// Only action 46 (a tap on the large picture) is handled. Any other event on this bus is
		// ignored.
		if (skip.action == 46) {
			// If the car details have not loaded yet, the exception is swallowed and the tap opens
			// nothing.
			try {
				int currentPosition = skip.data;
				Intent intent1 = new Intent();
				intent1.setClass(NewCarDetailActivity2.this, CarDetailPicShowActivity.class);
				// The viewer starts on the video only for the first picture, and only when the
				// video URL is neither empty nor "未知".
				if (currentPosition == 0) {
					if (!TextUtils.isEmpty(carDetailVO.getCar().getVideoUrl()) && !"未知".equals(carDetailVO.getCar().getVideoUrl())) {
						intent1.putExtra("showPicOrVideo", "1");
					} else {
						intent1.putExtra("showPicOrVideo", "0");
					}
				} else {
					intent1.putExtra("showPicOrVideo", "0");
				}
				// Unlike showPicOrVideo, this flag is "2" whenever a usable video exists, whatever
				// picture was tapped.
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
				// The list is cast to Serializable so it can be passed in the Bundle.
				bundle.putSerializable("sellList", (Serializable) carsellList);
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

				NewCarDetailActivity2.this.startActivity(intent1);
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(NewCarDetailActivity2.this);
	}

	// 点击拨打电话回来的显示问询刚评价
	private void showCallDialog() {
		// The flag is cleared before showing, so the rating popup appears once per return from a
		// call, not on every resume.
		if (isCall) {
			isCall = false;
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
			carDetailEvaluatePop.showAtLocation(ivBack, Gravity.CENTER,0,0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(NewCarDetailActivity2.this);
		//拨打电话回来判断是否需要显示问询刚评价
		showCallDialog();
		// The share panel may not exist yet. Any failure here is ignored so onResume always
		// finishes.
		try {
			newshare_common.setVisibility(View.GONE);
		} catch(Exception e){
		}
	}

	@Override
	protected void onDestroy() {
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		// Removes the pending countdown so carDetailDialog is never shown after this activity has
		// been destroyed.
		if (timeHandler != null) {
			timeHandler.removeCallbacks(updateTimeThread);
		}
		try {
			if (getPhoneLoadingPop != null) {
				getPhoneLoadingPop.cancelAnim();
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sends the "403" statistic with the current time, then finishes. The key still goes
		// on to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){
				RequestUtil.carStatistics(NewCarDetailActivity2.this,carid,0L,System.currentTimeMillis(),"403","");
				finish();

		}
		return super.onKeyDown(keyCode, event);
	}
}
