/*
 * Shows one car listing in full. onCreate reads the car id and source flags from the intent,
 * builds the views and adapters, then starts the detail, account and comparison requests. When the
 * detail JSON arrives, Gson parses it into carDetailVO and initCarDetailInfo spreads it into
 * pictures, title and prices, seller block, condition records and the related-car grids;
 * initScrollview then rebuilds the section tabs from whichever sections ended up visible. Network
 * callbacks return to the UI thread with runOnUiThread before touching views. carDetailVO,
 * cardetailmodel and carsellList are shared state read by many click handlers, so those handlers
 * depend on the first detail response having arrived.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.hx.hxmessage.HxMessageManager;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.CarDeitail4sCarListAdapter;
import com.bradadex.adapter.ContrastCarListAdapter;
import com.bradadex.adapter.SelectSellersListAdapter;
import com.bradadex.adapter.VipCarDetailPersonCarListAdapter;
import com.bradadex.adapter.VipCarDetailRecommendCarListAdapter;
import com.bradadex.adapter.VipCarTabListAdapter;
import com.bradadex.floating_action_button.PreferencesUtils;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.AccountInfoModel;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarSells;
import com.bradadex.model.CarShiChangVO1;
import com.bradadex.model.CarShiChangVO2;
import com.bradadex.model.CarShiChangVO3;
import com.bradadex.model.ConstrastCarListBean;
import com.bradadex.model.KeyValueBean;
import com.bradadex.model.UserModel;
import com.bradadex.util.StringUtil;
import com.bradadex.util.SwitchButton;
import com.bradadex.view.DetailScrollView;
import com.bradadex.view.DetailViewPager;
import com.bradadex.view.FlowLayout;
import com.bradadex.view.HistoryCollectCarPop;
import com.bradadex.view.ShareBottomSheetDialog;
import com.bradadex.view.dragdownview.component.PtrFrameLayout;
import com.bradadex.view.dragdownview.handler.PtrDefaultHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.Display;
import android.view.Window;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.CarPicShowInfoBean;
import com.bradadex.util.SPUtils;
import com.umeng.analytics.MobclickAgent;
import java.io.Serializable;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.net.Uri;
import com.bradadex.listener.ShareCallBack;
import com.bradadex.model.CarModel;
import com.bradadex.model.ShareCarInfoBean;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.BubblePopupWindow;
import android.graphics.Color;
import android.util.Log;
import com.google.gson.Gson;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarPicShareModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.HxSendUtil;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonObject;
import com.bradadex.util.JsonUtil;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import com.bradadex.util.LogUtils;
import android.view.WindowManager;
import android.widget.PopupWindow;
import com.bradadex.adapter.CarDetail4SRecordAdapter;
import com.bradadex.adapter.DownPriceHistoryListAdapter;
import com.bradadex.fragment.dialogfragment.CarConsultPayDialogFragment;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.StoreEvaluateBean;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.view.SimpleRatingView;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import com.bradadex.adapter.ImageAdapter;
import com.bradadex.db.Browsing;
import com.bradadex.model.BrowsingHistoryModel;
import com.bradadex.util.DensityUtils;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.util.CarDetailComponet;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for a single car. It implements the scroll view's start, end and scrolling
 * callbacks so isToTop tracks whether the page is at its top, and that flag decides whether the
 * pull-down history popup may start.
 */
public class VipCarDetailActivity extends BaseActivity2 implements DetailScrollView.OnMyScrollChangeListener {

    /**
     * 车源统计符 key
     */
    public static final String CAR_STATISTIC = "statistic";

    /**
     * Car id from the "carid" extra. It is sent as the id of every car request and appended to the
     * "clicked_carids" preference list; duibiClick parses it with Integer.valueOf, so it must hold
     * a numeric id.
     */
    private String carId;
    /**
     * Position code from the CAR_STATISTIC extra. When non-empty it is added as "position" to the
     * detail request, clues, dial counting, price-drop and favorite calls, so the server can tell
     * where the user entered from.
     */
    private String statistic;

    /**
     * Starts true so a pull works before any scroll event; onScrollToStart sets it true again,
     * while onScrollToEnd and onScrolling clear it.
     */
    private boolean isToTop = true;

    //车辆详情信息
    private CarDetailVO carDetailVO;
    /**
     * Last percentage stored by setButtonTextColor, which replaces it only when the new value
     * differs by at least 0.1.
     */
    private float currentPercentage = 0;
    private boolean isNeedScrollTo;
    private int currentSelectTabs = 0;
    private HistoryCollectCarPop historyCollectCarPop;
    /**
     * Flat copy of the car built fresh in initCarDetailInfo on each load. It is handed to the
     * offer screen, the picture viewer and the picture share, and stays null until the first
     * detail response is parsed, so handlers that need it check for null or rely on the
     * surrounding catch.
     */
    private CarDetailModel cardetailmodel;
    /**
     * Set once the detail response carries a non-empty configuration description; initCarInfo
     * shows the configuration row only when this is true. It is never cleared, so a reload without
     * a description keeps the row.
     */
    private boolean isHasConfig;
    private String clickCarIds;

    /**
     * Number of one-second ticks the timer in initdialog waits before showing carDetailDialog. It
     * starts at 500 and initCarDetailInfo replaces it with the server's time value when that
     * parses as an int; the timer reads the field on each tick, so a late replacement still takes
     * effect.
     */
    int time_dialog = 500;//打开dialog的时间
    private CarDetailDialog carDetailDialog;
    /**
     * Tick counter advanced by updateTimeThread once per second; compared against time_dialog on
     * every tick.
     */
    int init_time = 0;
    /**
     * Main-thread Handler that schedules the dialog ticks; onDestroy removes everything queued on
     * it.
     */
    private Handler timeHandler = new Handler();//次页面倒计时消息
    /**
     * Decided in initViews from the stored id list: true only when this car id was not yet in the
     * list, and only then does onCreate start the dialog timer.
     */
    private boolean isShowCall = false;//默认false,不显示
    /**
     * Sellers copied from the detail response's manager list. Offer, consult price and history
     * pick the entry whose mobile equals the car owner's phone and fall back to entry 0; with an
     * empty list those actions show a toast or store an empty chat id instead. The seller-picker
     * adapter holds this same list object.
     */
    private List<CarSells> carsellList = new ArrayList<>();
    private BottomSheetDialog sellerSelectDialog;
    private SelectSellersListAdapter sellersListAdapter;
    /**
     * License value copied from the car in initCarDetailInfo.
     */
    private String vinCode = "";
    private List<String> carConfigInfoList = new ArrayList<>();
    /**
     * Guards census(523) so a listing with a video is counted once per activity instance, even if
     * the detail is reloaded after a payment.
     */
    private boolean isFirstGetData = true;//判断是否是第一次执行
    /**
     * Selected market tab: 1, 2 or 3, set by xqzsClick, sckcClick and hqqsClick. initMarketInfo
     * reads this field rather than the request's own argument to decide what to render. It starts
     * at 3, so the fetch made after the first detail load asks for the trend data that feeds the
     * chart.
     */
    private int type = 3;

    private VipCarTabListAdapter tabListAdapter;
    private VipCarDetailPersonCarListAdapter personCarListAdapter;
    private VipCarDetailRecommendCarListAdapter recommendCarListAdapter;
    private CarDeitail4sCarListAdapter car4sListAdapter;
    /**
     * Backing lists shared with the adapters created in initViews. They are cleared and refilled
     * in place rather than replaced, because each adapter keeps the list object it was given.
     */
    private List<CarDetailVO.PersonalCarListBean> personCarList = new ArrayList<>();
    private List<CarDetailVO.RecomendcarsBean> recomendcarsBeanList = new ArrayList<>();
    private List<CarDetailVO.PersonalCarListBean> car4sList = new ArrayList<>();
    /**
     * 帐号信息
     */
    private AccountInfoModel accountInfoModel = new AccountInfoModel();
    private UserModel userModel;
    private boolean isCall = false;
    private ShareBottomSheetDialog shareSheetDialog;
    /**
     * Incremented by the negative button of the post-call rating dialog and saved under
     * "nextClickCount".
     */
    private int nextClickCount = 0;

    /**
     * Section tabs rebuilt by initScrollview. Entry i lines up with entry i of the distance list
     * handed to the scroll view, so tab order must follow section order on the page.
     */
    private List<KeyValueBean> tabList = new ArrayList<>();
    /**
     * Sort code for the comparison request, "0" to "3", set by the options of the tv_contrast_sort
     * bubble and kept between requests.
     */
    private String order = "0";
    private ContrastCarListAdapter contrastCarListAdapter;
    /**
     * Title line built in initCarTitlePrice; reused as the picture viewer's title and for the
     * friend-card share bean.
     */
    private String carTitleStr;
    private String loginName;
    /**
     * Counts completed comparison and market requests while isRefresh is false. The increment
     * happens in the callback, the comparison with 2 on the UI thread; once it equals 2 isRefresh
     * becomes true and both request types stop counting.
     */
    private int requestCount = 0;
    private boolean isRefresh = false;
    private boolean isinit = false;
    /**
     * Backing list for contrastCarListAdapter, replaced in place on each successful comparison
     * response so the adapter keeps the same object.
     */
    private List<ConstrastCarListBean.CarListBean> contrastCarList = new ArrayList<>();

    /**
     * Chart buffers filled by initMarketInfo: x-axis labels, the trend points and a flat line at
     * the car's own price. All three share the same x indices, so index j in each describes the
     * same month.
     */
    ArrayList<String> xValues = new ArrayList<>();
    ArrayList<Entry> yValue1 = new ArrayList<>();
    ArrayList<Entry> priceValue = new ArrayList<>();
    /**
     * True until the first trend render with a bean; initMarketInfo then clears it and builds the
     * chart, and later trend renders only refresh the price text.
     */
    private boolean isfirstshow = true;

    TextView brandname;
    ImageView checkmorebg;
    TextView companyname;
    SimpleDraweeView companytouxiang;
    SimpleDraweeView ivPersonalPhoto;
    SimpleDraweeView ivUserHead;
    LineChart lineChart;
    LinearLayout llHeaderParent;
    LinearLayout llParent1;
    LinearLayout llOtherInfo;
    LinearLayout llNoData;
    LinearLayout ll_guide;
    ImageView ivShoppingNumber;
    TextView license;
    RelativeLayout datalayout;
    RecyclerView rvPersonalCar;
    TextView picnumber;
    PtrFrameLayout ptrlayout;
    RelativeLayout shoucang;
    ImageView shoucangimg;
    RelativeLayout toolbar;
    RelativeLayout xuqiuzhishu;
    TextView xuqiuzhishutext;
    RelativeLayout shichangkucun;
    TextView shichangkucuntext;
    RelativeLayout hangqingqushi;
    TextView hangqingqushitext;
    TextView huanbishuju;
    RelativeLayout imglayout;
    TextView shujutime;
    TextView shujunum;
    LinearLayout llEvaluateLayout;
    RelativeLayout linechartlayout;
    RelativeLayout fragmentxuqiuzhishu;
    LinearLayout xuqiuzhishulayout;
    private CarShiChangVO1 xuzsBean;
    private CarShiChangVO2 sckcBean;
    private CarShiChangVO3 hqqsBean;
    LinearLayout llEvaluate;
    TextView tvEvaluteComment;
    TextView tvEvaluateBusiness;
    TextView tvEvaluateScore;
    TextView tvEvaluateNum;
    RelativeLayout rlCheck;
    TextView tvRenzheng;
    TextView tvShoucang;
    LinearLayout llVipPrice;
    TextView tvClaimPrice;
    TextView tvLookDownprice;
    SwitchButton sbDownPrice;
    RecyclerView rvCarContrast;
    RelativeLayout rlLookDownprice;
    RecyclerView rvDownpriceHistory;
    TextView tv_contrast_sort;
    RelativeLayout rlRecommendCarNum;
    TextView tvBottomChujia;
    TextView descOpTv;
    TextView tvInsuranceTime;
    LinearLayout llSellerInfo;
    RelativeLayout rlPersonalInfo;
    TextView tvConsultPrice;
    TextView tv_sell_car_num;
    RelativeLayout rlVip;
    FlowLayout flowCarConfigInfo;
    RelativeLayout rl4sCarNum;
    ImageView ivIsvip;

    private boolean dijia;

    /**
     * Order matters here. The intent is read first because every request uses carId. initViews
     * must run before getCarDetail so the adapters exist when responses arrive and isShowCall is
     * already decided when the dialog timer is considered. initSendMessageDialog runs before any
     * detail data exists; the seller list fills later through the shared carsellList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_car_detail);
        ButterKnife.bind(this);
        // Registration lets picClickListener receive the picture-tap events; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);

        initGetIntent();
        // The loading overlay stays up until the detail request reports either success or failure,
        // both of which call invisiLoading.
        visiLoading();
        initViews();
        getCarDetail();
        getaccount();
        getContrastCar(order);
        initDragDownLayout();
        initSendMessageDialog();
        if (isShowCall) {
            initdialog();
        }
        // The guide shows until it has been dismissed once, because showGuideView's dismiss
        // listener stores this same preference flag. Posting to ll_guide delays the guide until
        // the view has been attached and laid out, so the highlight can locate its target.
        if (!PreferencesUtils.getBoolean(this, PreferencesUtils.KEY_SHOW_CARDETAIL_GUIDE, false)) {
            ll_guide.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();
                }
            });
        }

    }

    /**
     * Reads the car id, position code and source flags; a missing boolean extra defaults to false,
     * and a missing carid leaves carId null.
     */
    private void initGetIntent() {
        carId = getIntent().getStringExtra("carid");
        statistic = getIntent().getStringExtra(CAR_STATISTIC);
        newcar = getIntent().getBooleanExtra("newcar", false);
        pifa = getIntent().getBooleanExtra("pifa", false);
        hotcar = getIntent().getBooleanExtra("hotcar", false);
        personalcar = getIntent().getBooleanExtra("personalcar", false);
        dijia = getIntent().getBooleanExtra("dijia", false);

    }

    /**
     * Held in a field so the runnable can repost itself by reference from inside run().
     */
    private Runnable updateTimeThread;

    //每秒计数一次，计满后弹出dialog
    private void initdialog() {

        // Worked timing with time_dialog at 500: each tick reposts while init_time is 500 or less,
        // so ticks 1 to 501 raise init_time to 501, and the 502nd tick, about 502 seconds after
        // opening, shows the dialog and removes itself. A server value of 10 would show it after
        // 12 ticks.
        updateTimeThread = new Runnable() {
            @Override
            public void run() {
                if (init_time <= time_dialog) {
                    // 再次启动线程
                    timeHandler.postDelayed(updateTimeThread, 1000);
                    init_time++;

                } else if (init_time > time_dialog) {
                    // carDetailDialog is assigned right after the first postDelayed, a full second
                    // before the first tick can run, so it exists by the time this line is
                    // reached.
                    carDetailDialog.show();
                    timeHandler.removeCallbacks(this);
                }
            }
        };
        timeHandler.postDelayed(updateTimeThread, 1000);

        // builder() prepares the dialog before its Submit callbacks are attached; both callbacks
        // close it.
        carDetailDialog = new CarDetailDialog(this);
        carDetailDialog.builder();
        // 设置dialog 的提交按钮监听
        carDetailDialog.setSubmit(new CarDetailDialog.Submit() {
            /**
             * 联系我
             */
            @Override
            public void shuangjialianxiwo() {
                // Records clue type "24" and closes the dialog; the clue's reply is not checked.
                addClue("24","");
                carDetailDialog.dismiss();
            }

            /**
             * 拨打电话
             */
            @Override
            public void callphone() {
                if (carDetailVO == null) {
                    return;
                }
                // Nothing happens until both the seller block and cardetailmodel exist, which is
                // after the detail response. State "1" stops with the expired toast before any
                // counting or dialing, and in that case the dialog stays open.
                if (!(carDetailVO.getUser() == null || cardetailmodel == null)) {
                    if (!TextUtils.isEmpty(cardetailmodel.getState()) && "1".equals(cardetailmodel.getState())) {
                        Toast.makeText(VipCarDetailActivity.this, "此车辆已过期", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // callClick records the dial clue when the app mobile is known.
                    // A failure while counting or calling shows a retry hint. The dialog is still
                    // dismissed below.
                    try {
                        census(23);
                        callClick();
                    } catch (Exception e) {
                        showToast("请退出此页面再重新尝试", Toast.LENGTH_LONG);
                    }
                    carDetailDialog.dismiss();
                }

            }


        });
    }

    /**
     * 初始化选择销售人员的dailog
     */
    private void initSendMessageDialog() {
        // Built once in onCreate and reused; the cheliaolayout click shows it and refreshes its
        // list each time.
        sellerSelectDialog = new BottomSheetDialog(VipCarDetailActivity.this);
        sellerSelectDialog.setCancelable(false);
        // 设置点击外部可以取消
        sellerSelectDialog.setCanceledOnTouchOutside(true);
        View dialog = LayoutInflater.from(VipCarDetailActivity.this).inflate(R.layout.layout_select_seller, null);
        initDialogLayout(dialog);
        sellerSelectDialog.setContentView(dialog);

    }

    /**
     * 初始化选择销售人员的dialog布局
     *
     * @param dialog
     */
    private void initDialogLayout(View dialog) {
        RecyclerView rv_sellers = (RecyclerView) dialog.findViewById(R.id.rv_sellers);
        rv_sellers.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given carsellList itself, so filling that list in initCarDetailInfo is
        // what later populates the sheet without rebuilding it.
        sellersListAdapter = new SelectSellersListAdapter(this, carsellList);
        rv_sellers.setAdapter(sellersListAdapter);
        sellersListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // The clue is recorded before the tapped row is checked, so a tap counts even
                    // when the chat is refused below.
                    addClue("4","");
                    CarSells carSells = carsellList.get(position);
                    if (carSells != null) {
                        Intent intent = new Intent(VipCarDetailActivity.this, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        if (carSells == null) {
                            Toast.makeText(VipCarDetailActivity.this, "请先选择销售人员", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The user cannot chat with their own sales contact. Any exception in this
                        // handler is caught below with a retry hint, and the dialog stays open.
                        if (carSells.getMobile() != null && carSells.getMobile().equals(BradaDexApplication.appmobile)) {
                            Toast.makeText(VipCarDetailActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        //链接上传的参数
                        String id = carDetailVO.getCar().getCarId() + "";
                        String parameter = carDetailVO.getCar().getYear() + " " + carDetailVO.getCar().getBrandFullName();
                        String stringFilter = StringUtil.stringFilter(StringUtil.ToDBC(parameter));
                        String s = carDetailVO.getCar().getFirstSmallPic();
                        //创造一个extendMap插入扩展消息
                        Map<String, Object> attrs = new HashMap<String, Object>();
                        attrs.put("carID", id);
                        attrs.put("title", stringFilter);
                        attrs.put("photo", s);
                        attrs.put("actMobile", carSells.getMobile());

                        //通过HxMessageManager发送一条扩展消息
                        HxMessageManager.getInstance().sendExtendMessage(
                                stringFilter,
                                attrs,
                                carSells.getHuanxinid(),
                                BradaDexApplication.userName,
                                stringFilter,
                                0,
                                null
                        );

                        // The extended message is issued before ChatActivity opens. The chat
                        // screen gets the seller's chat id, name and photo as extras, and the
                        // sheet closes only on this successful path.
                        bundle.putString("userId", carSells.getHuanxinid());
                        bundle.putString("userName", carSells.getName());
                        bundle.putString("toChatUserHead", carSells.getPhoto());

                        intent.putExtras(bundle);
                        startActivity(intent);
                        sellerSelectDialog.dismiss();
                    }
                } catch (Exception e) {
                    showToast("请退出此页面再重新尝试", Toast.LENGTH_LONG);
                }
            }
        });

    }

    private boolean newcar;
    private boolean pifa;
    private boolean hotcar;
    private boolean personalcar;
    View viewFill;
    FrameLayout fl_car_pic;
    DetailViewPager viewPager;
    TextView tv_car_tag;
    TextView tvTitle;
    TextView tvDesExpand;
    TextView tv_toolbar_title;
    LinearLayout llActivity;
    TextView tvCurrentPrice;
    TextView tvNewPrice;
    TextView tvWholesalePrice;
    TextView tvRetailPrice;
    LinearLayout llShoufu;
    TextView tvShoufuDes;
    TextView tv_official_phone;

    FrameLayout flContact;
    FrameLayout flOrderTest;
    FrameLayout flWatchFree;
    ImageView hangqingqushiimg;
    ImageView huanbishujuimg;
    ImageView shichangkucunimg;
    ImageView xuqiuzhishuimg;
    private String imageUrl;
    private String infos;
    private boolean isAddFavorite;
    private boolean isFirstCheck;
    private boolean isfankui;
    private String pfDes;
    LinearLayout llBusinessEvaluate;
    LinearLayout llCompanyAdress;
    LinearLayout llCompanyContainer;
    RelativeLayout llCompanyInfo;
    LinearLayout llFive;
    LinearLayout llFour;
    LinearLayout llOne;
    LinearLayout llPriceInfo;
    LinearLayout llThree;
    LinearLayout llTwo;
    TextView nodata;
    TextView nodatahangqing;
    XLHRatingBar ratingbar;
    XLHRatingBar ratingbar2;
    RelativeLayout rlDetailConfigure;
    RelativeLayout rlFankui;
    RelativeLayout rlInsuranceSearch;
    RelativeLayout rlLookDetail;
    RelativeLayout rlPersonalCarNum;
    RecyclerView rv4sCar;
    RecyclerView rv4sRecord;
    RecyclerView rvRecommendCar;
    RecyclerView rv_tabs;
    DetailScrollView scrollview;
    TextView tv4sCarNum;
    TextView tv4sPrice;
    TextView tvBuyPrice;
    TextView tvCarBrand;
    TextView tvCarDescribe;
    TextView tvCarTitle;
    TextView tvChujia;
    TextView tvColor;
    TextView tvCompanyAdress;
    TextView tvContactNum;
    TextView tvGongshang;
    TextView tvMile;
    TextView tvMortgage;
    TextView tvPaifang;
    TextView tvPersonalCarNum;
    TextView tvPersonalCredit;
    TextView tvPersonalName;
    TextView tvPriceDes;
    TextView tvPriceInfo;
    TextView tvPublishTime;
    TextView tvRecommendCarNum;
    TextView tvScore;
    TextView tvStockTime;
    TextView tvTransfer;
    TextView tvUserName;
    TextView tvXingyu;
    TextView tvYearCheck;
    TextView tv_call;

    private void initDragDownLayout() {
        // The pull header is only a visual; a completed pull opens a popup rather than reloading
        // the page.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_car_detail_look_more, null, false);
        ptrlayout.setHeaderView(headerView);
        ptrlayout.disableWhenHorizontalMove(true);
        // Horizontal drags, such as picture swipes, do not start a pull. Dragging 200 beyond the
        // top triggers onRefreshBegin, and the header animates closed over 300 ms.
        ptrlayout.setDurationToClose(300);
        ptrlayout.setOffsetToRefresh(200);
        ptrlayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull starts only while isToTop is true, so a drag in mid-page scrolls the
                // content instead of revealing the header.
                return isToTop;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //popupWindow的添加
                historyCollectCarPop = new HistoryCollectCarPop(VipCarDetailActivity.this);
                if (historyCollectCarPop != null) {

                    // A new popup is created on every completed pull and anchored at the top of
                    // llHeaderParent.
                    historyCollectCarPop.showAtLocation(llHeaderParent, Gravity.TOP, 0, 0);

                }
                // Completing at once snaps the header back; no loading state is held while the
                // popup is open.
                ptrlayout.refreshComplete();
            }
        });
    }

    /**
     * 用于判断是否显示回访评价弹窗
     */

    /**
     * 车源详情信息
     */

    /**
     * 判断打电话后是否显示评价窗口
     */

    /**
     * 点击下次再说按钮，修改此参数用来判断以后是否显示评价弹窗
     */

    private void initViews() {

        // Keeps a comma-joined list of opened car ids in preferences. Trace: stored "12,34," and
        // carId "34" gives ",12,34," which contains ",34,", so isShowCall is false and nothing is
        // written. With carId "3", ",3," is not found, so isShowCall is true and "12,34,3," is
        // stored. The leading comma lets the first id match the same way as the others.
        clickCarIds = SPUtils.getString(VipCarDetailActivity.this,
                "clicked_carids");
        if (TextUtils.isEmpty(clickCarIds)) {
            isShowCall = true;
            SPUtils.putString(VipCarDetailActivity.this, "clicked_carids",
                    carId + ",");
        } else if (("," + clickCarIds).contains("," + carId + ",")) {
            isShowCall = false;
        } else {
            isShowCall = true;
            SPUtils.putString(VipCarDetailActivity.this, "clicked_carids",
                    clickCarIds + carId + ",");
        }

        // rectgle.top is the top of the window's visible frame; it is subtracted from the header's
        // measured height before that value is passed to the scroll view together with the pager.
        Rect rectgle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The picture pager and its frame are sized 4:3 from the screen width: a 1080 px wide
        // display gives 1080 x 810.
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(size.x, (int) (size.x * 0.75)));
        fl_car_pic.setLayoutParams(new LinearLayout.LayoutParams(size.x, (int) (size.x * 0.75)));
        scrollview.setViewPager(viewPager, getMeasureHeight(llHeaderParent) - rectgle.top);

        // Scroll percentage drives the header. At exactly 0 the tabs and toolbar title hide and
        // the image overlay shows; above 0.1 they swap. Between 0 and 0.1 neither visibility
        // branch runs, so whichever state was last set stays.
        scrollview.setOnScrollChangedColorListener(new DetailScrollView.OnScrollChangedColorListener() {
            @Override
            public void onChanged(float percentage) {
                if (percentage == 0f) {
                    rv_tabs.setVisibility(View.INVISIBLE);
                    tv_toolbar_title.setVisibility(View.GONE);
                    imglayout.setVisibility(View.VISIBLE);
                }
                if (percentage > 0.1) {
                    rv_tabs.setVisibility(View.VISIBLE);
                    tv_toolbar_title.setVisibility(View.VISIBLE);
                    imglayout.setVisibility(View.GONE);
                }
                // Values above 0.9 are snapped to 1.0 before computing colors. Example: percentage
                // 0.5 gives alpha 127 for the grey toolbar and the white tab bar, and 0.95 gives
                // 255 for both.
                int toolbarColor = getAlphaColor(percentage > 0.9f ? 1.0f : percentage, 0);
                int tabColor = getAlphaColor(percentage > 0.9f ? 1.0f : percentage, 1);
                toolbar.setBackgroundDrawable(new ColorDrawable(toolbarColor));
                rv_tabs.setBackgroundDrawable(new ColorDrawable(tabColor));
                rv_tabs.setAlpha(percentage > 0.9f ? 1.0f : percentage);
                setButtonTextColor(percentage);
            }

            @Override
            public void onChangedSecondColor(float percentage) {
            }

            @Override
            public void onChangedFirstColor(float percentage) {
            }
        });

        // Nested scrolling is off on this list and the grids below, so the outer DetailScrollView
        // handles all scrolling and each list lays out at full height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCarContrast.setLayoutManager(linearLayoutManager);
        rvCarContrast.setNestedScrollingEnabled(false);
        contrastCarListAdapter = new ContrastCarListAdapter(VipCarDetailActivity.this, contrastCarList);
        rvCarContrast.setAdapter(contrastCarListAdapter);
        contrastCarListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @SuppressWarnings("static-access")
            public void onItemClick(View itemView, int position) {
                // A tapped comparison car opens in NewCarDetailActivity2 with only its id, without
                // a position code or title.
                Intent newCarDetailIntent = new Intent(VipCarDetailActivity.this, NewCarDetailActivity2.class);
                newCarDetailIntent.putExtra(
                        "carid", "" + contrastCarList.get(position).getId());
                startActivity(newCarDetailIntent);

            }

        });

        // Two-column grid for the owner's other cars.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvPersonalCar.setLayoutManager(gridLayoutManager);
        rvPersonalCar.setNestedScrollingEnabled(false);
        personCarListAdapter = new VipCarDetailPersonCarListAdapter(VipCarDetailActivity.this, personCarList);
        rvPersonalCar.setAdapter(personCarListAdapter);
        personCarListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @SuppressWarnings("static-access")
            public void onItemClick(View itemView, int position) {
                Intent newCarDetailIntent = new Intent(VipCarDetailActivity.this, NewCarDetailActivity2.class);
                newCarDetailIntent.putExtra(
                        "carid", "" + personCarList.get(position).getId());

                // Position codes are "0235" followed by a two-digit index: position 3 gives
                // "023503", position 12 gives "023512". Positions from 100 up would produce a
                // seven-character code.
                if (position < 10) {
                    newCarDetailIntent.putExtra(
                            "statistic", "0235" + "0" + position);
                } else {
                    newCarDetailIntent.putExtra(
                            "statistic", "0235" + position);
                }

                census(644);

                // The title passed on is the tapped row's getFilteDateRow1 value, prefixed with an
                // empty string so a null becomes "null".
                newCarDetailIntent.putExtra(
                        "brandFullName", "" + personCarList.get(position).getFilteDateRow1());
                startActivity(newCarDetailIntent);

            }

        });

        GridLayoutManager recommendLayoutManager = new GridLayoutManager(this, 2);
        rvRecommendCar.setLayoutManager(recommendLayoutManager);
        rvRecommendCar.setNestedScrollingEnabled(false);
        recommendCarListAdapter = new VipCarDetailRecommendCarListAdapter(VipCarDetailActivity.this, recomendcarsBeanList);
        rvRecommendCar.setAdapter(recommendCarListAdapter);
        recommendCarListAdapter.setOnItemClickListener(new
                                                               BaseRecyclerAdapter.OnItemClickListener() {
                                                                   @SuppressWarnings("static-access")
                                                                   public void onItemClick(View itemView, int position) {
                                                                       // Counted before opening. Recommended cars use
                                                                       // prefix "0218" padded the same way, and pass a
                                                                       // title built as "usedate title".
                                                                       census(18);
                                                                       Intent newCarDetailIntent = new Intent(
                                                                               VipCarDetailActivity.this,
                                                                               NewCarDetailActivity2.class);
                                                                       newCarDetailIntent.putExtra(
                                                                               "carid", "" + recomendcarsBeanList.get(position).getId());

                                                                       if (position < 10) {
                                                                           newCarDetailIntent.putExtra(
                                                                                   "statistic", "0218" + "0" + position);
                                                                       } else {
                                                                           newCarDetailIntent.putExtra(
                                                                                   "statistic", "0218" + position);
                                                                       }
                                                                       String brandFullName = recomendcarsBeanList.get(position).getUsedate()
                                                                               + " " + recomendcarsBeanList.get(position).getTitle();
                                                                       newCarDetailIntent.putExtra(
                                                                               "brandFullName", "" + brandFullName);
                                                                       startActivity(newCarDetailIntent);
                                                                   }

                                                               });

        // Vertical scrolling is disabled in the layout manager itself, so the grid measures all
        // its rows inside the outer scroll view.
        GridLayoutManager carDeitail4sCarLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                //不让RecyclerView滚动
                return false;
            }
        };
        rv4sCar.setLayoutManager(carDeitail4sCarLayoutManager);
        rv4sCar.setNestedScrollingEnabled(false);
        car4sListAdapter = new CarDeitail4sCarListAdapter(VipCarDetailActivity.this, car4sList);
        rv4sCar.setAdapter(car4sListAdapter);
        car4sListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @SuppressWarnings("static-access")
            public void onItemClick(View itemView, int position) {
                Intent newCarDetailIntent = new Intent(VipCarDetailActivity.this, NewCarDetailActivity2.class);
                newCarDetailIntent.putExtra(
                        "carid", "" + car4sList.get(position).getId());

                // 4S rows reuse the "0218" prefix of the recommended list and pass no title.
                if (position < 10) {
                    newCarDetailIntent.putExtra(
                            "statistic", "0218" + "0" + position);
                } else {
                    newCarDetailIntent.putExtra(
                            "statistic", "0218" + position);
                }

                startActivity(newCarDetailIntent);

            }

        });
    }

    private void initScrollview() {
        // Rebuilds the tab bar from the sections that are currently visible. It runs after the
        // detail load, after each market render and after a successful comparison response, which
        // is why it clears tabList first. The first tab is always present at distance 0 and starts
        // selected.
        tabList.clear();
        ArrayList<Integer> distanceList = new ArrayList<>();
        distanceList.add(0);
        tabList.add(new KeyValueBean("详情", true));

        if (llTwo.getVisibility() == View.VISIBLE) {
            // Each distance is the summed measured height of the visible sections above it minus
            // the header height, so the scroll view can map a tab index to a scroll offset and
            // back. The comparison distance also subtracts the y165 dimension, while the later
            // ones add llOtherInfo's height instead.
            int distance = getMeasureHeight(llOne) - getMeasureHeight(llHeaderParent) - this.getResources().getDimensionPixelSize(R.dimen.y165);
            distanceList.add(distance);
            tabList.add(new KeyValueBean("对比", false));
        }

        if (llThree.getVisibility() == View.VISIBLE) {
            int distance = getMeasureHeight(llOne) + getTwoHeight() + getMeasureHeight(llOtherInfo) - getMeasureHeight(llHeaderParent);
            distanceList.add(distance);
            tabList.add(new KeyValueBean("个人", false));
        }

        if (llFour.getVisibility() == View.VISIBLE) {
            int distance = getMeasureHeight(llOne) + getTwoHeight() + getThreeHeight() + getMeasureHeight(llOtherInfo) - getMeasureHeight(llHeaderParent);
            distanceList.add(distance);
            tabList.add(new KeyValueBean("4S", false));
        }

        if (llFive.getVisibility() == View.VISIBLE) {
            int distance = getMeasureHeight(llOne) + getTwoHeight() + getThreeHeight() + getFourHeight() + getMeasureHeight(llOtherInfo) - getMeasureHeight(llHeaderParent);
            distanceList.add(distance);
            tabList.add(new KeyValueBean("推荐", false));
        }

        // Span count equals the tab count so every tab takes one equal column: three visible
        // sections give three columns of a third each.
        GridLayoutManager layoutManager = new GridLayoutManager(this, tabList.size());
        rv_tabs.setLayoutManager(layoutManager);
        tabListAdapter = new VipCarTabListAdapter(VipCarDetailActivity.this, tabList);
        tabListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // A tap scrolls to that section's stored distance and highlights the tab; manual
                // scrolling reaches selectTabs through onSelectedChanged instead.
                scrollview.setPosition(position);
                selectTabs(position);
            }
        });
        rv_tabs.setAdapter(tabListAdapter);
        tabListAdapter.notifyDataSetChanged();

        // The distance list and the tab list are built in the same order in the same pass, so
        // their indices stay aligned.
        scrollview.setArrayDistance(distanceList);
        scrollview.setOnSelectedIndicateChangedListener(new DetailScrollView.OnSelectedIndicateChangedListener() {
            @Override
            public void onSelectedChanged(int position) {
                selectTabs(position);
            }
        });
        scrollview.setOnMyScrollChangeListener(this);
    }

    /**
     * getTwoHeight, getThreeHeight and getFourHeight return 0 for hidden sections, so a hidden
     * section adds nothing to the distances of the sections after it.
     */
    private int getTwoHeight() {
        if (llTwo.getVisibility() == View.VISIBLE) {
            return getMeasureHeight(llTwo);
        }

        return 0;
    }

    private int getThreeHeight() {
        if (llThree.getVisibility() == View.VISIBLE) {
            return getMeasureHeight(llThree);
        }

        return 0;
    }

    private int getFourHeight() {
        if (llFour.getVisibility() == View.VISIBLE) {
            return getMeasureHeight(llFour);
        }

        return 0;
    }

    /**
     * 滑动过程中切换选中状态
     *
     * @param index
     */
    private void selectTabs(int index) {
        // Clears every flag then sets one, so exactly one tab is selected; index must be below
        // tabList.size() or get throws.
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).setSelect(false);
        }
        tabList.get(index).setSelect(true);
        tabListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Returning from the dialer resumes this activity, so showCallDialog can ask for a rating
        // right after a call started here.
        showCallDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing all callbacks and messages stops the dialog timer, so no tick runs after the
        // activity is destroyed.
        timeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 详情轮播图的点击事件监听器
     *
     * @param skip
     */
    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void picClickListener(EventBusSkip<Integer> skip) {
        // Action 46 carries the tapped picture index. Any exception, for example carDetailVO still
        // being null because the detail has not loaded, is swallowed and nothing opens.
        if (skip != null) {
            if (skip.action == 46) {
                try {
                    // 点击具体的轮播图
                    int currentPosition = skip.data;
                    Intent intent = new Intent();
                    intent.setClass(VipCarDetailActivity.this,
                            CarDetailPicShowActivity.class);

                    // showPicOrVideo is "1" only for index 0 when the car has a video that is
                    // neither empty nor "未知", so the first slide opens as video. flag is "2"
                    // whenever such a video exists, for any index.
                    if (currentPosition == 0) {
                        if (!TextUtils.isEmpty(carDetailVO.getCar().getVideoUrl())
                                && !"未知".equals(carDetailVO.getCar().getVideoUrl())) {
                            intent.putExtra("showPicOrVideo", "1");
                        } else {
                            intent.putExtra("showPicOrVideo", "0");
                        }
                    } else {
                        intent.putExtra("showPicOrVideo", "0");
                    }

                    if (!TextUtils.isEmpty(carDetailVO.getCar().getVideoUrl())
                            && !"未知".equals(carDetailVO.getCar().getVideoUrl())) {
                        intent.putExtra("flag", "2");
                    } else {
                        intent.putExtra("flag", "0");
                    }
                    intent.putExtra("currentPosition", currentPosition);
                    intent.putStringArrayListExtra("picList",
                            carDetailVO.getCar().getBiggerpiclist());
                    intent.putExtra("videoUrl", carDetailVO.getCar()
                            .getVideoUrl());
                    intent.putExtra("videoSize", carDetailVO.getCar()
                            .getVideoSize());
                    // The seller list travels as a Serializable extra, so its CarSells entries
                    // must be serializable for the intent to be delivered.
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("sellList",
                            (Serializable) carsellList);

                    // Copies car, seller, price, state, VIP flag, title and favorite flag into one
                    // serializable bean for the viewer; it reads cardetailmodel and the seller
                    // block directly, so both must be present.
                    CarPicShowInfoBean carPicShowInfoBean = new CarPicShowInfoBean();
                    carPicShowInfoBean.setImageUrl(imageUrl);
                    carPicShowInfoBean.setCarDetailModel(cardetailmodel);
                    carPicShowInfoBean.setUserBean(carDetailVO.getUser());
                    carPicShowInfoBean.setCarId(carId);
                    carPicShowInfoBean.setShareInfo(carDetailVO.getShare());
                    carPicShowInfoBean.setShortAreaName(carDetailVO.getCar()
                            .getShortAreaName());
                    carPicShowInfoBean.setAreaname(carDetailVO.getUser()
                            .getAreaName());
                    carPicShowInfoBean.setHotcar(hotcar);
                    carPicShowInfoBean.setPersonalcar(personalcar);
                    carPicShowInfoBean.setState(cardetailmodel.getState());
                    carPicShowInfoBean.setOpened(isVip());
                    carPicShowInfoBean.setPhoneNumber(carDetailVO.getUser()
                            .getMobliePhone());
                    carPicShowInfoBean.setWholesalePrice(carDetailVO.getCar()
                            .getPfPrice());
                    carPicShowInfoBean.setNewCarPrice(carDetailVO.getCar()
                            .getNewCarPrice());
                    carPicShowInfoBean.setRetailPrice(carDetailVO.getCar()
                            .getPrice());
                    carPicShowInfoBean.setBuyReferencePrice(carDetailVO.getCar().getAssessPrice());
                    carPicShowInfoBean.setCarTitle(carTitleStr);
                    carPicShowInfoBean.setIsfavorite(carDetailVO.getIsfavorite());
                    carPicShowInfoBean.setYear(carDetailVO.getCar().getYear());
                    carPicShowInfoBean.setBrandFullName(carDetailVO.getCar().getBrandFullName());
                    carPicShowInfoBean.setFirstSmallPic(carDetailVO.getCar().getFirstSmallPic());
                    carPicShowInfoBean.setPersonCar(carDetailVO.getCar().getPersonCar());
                    mBundle.putSerializable("carInfo", carPicShowInfoBean);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                } catch (Exception e) {

                }
            } else {
                switch (skip.action) {
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 显示弹窗
     */
    private void showCallDialog() {
        // Runs on every resume but acts only when isCall was set by a successful dial in getPhone
        // or getPersonalPhone. Clearing the flag first limits the question to once per call.
        if (isCall) {
            isCall = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("对商家服务是否满意？提交您对本次电话沟通的评价！");
            builder.setPositiveButton("去评价",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The rating screen gets the seller id and loginName, which
                            // initSellerInfo takes from the displayed store review and leaves null
                            // when there is no review.
                            if (!TextUtils.isEmpty(carId)) {
                                Intent intent = new Intent();
                                intent.setClass(VipCarDetailActivity.this,
                                        PublishEvaluateActivity.class);
                                intent.putExtra("userId", carDetailVO.getUser().getId());
                                intent.putExtra("loginName", loginName);
                                startActivity(intent);
                            }
                        }
                    });
            builder.setNegativeButton("下次再说",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            nextClickCount++;
                            SPUtils.saveInt(VipCarDetailActivity.this,
                                    "nextClickCount", nextClickCount);
                        }
                    });
            builder.create().show();
        }
    }



    /**
     * Dispatches clicks by view id. Handlers that read carDetailVO need the detail response to
     * have arrived.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shopping_cart:
                duibiClick();
                break;
            case R.id.rl_fankui:
            case R.id.ll_feed_back: {
                fankuiClick();
            }
            break;
            case R.id.iv_back: {
                finish();
            }
            break;

            case R.id.iv_share: {
                if (!isinit) {
                    isinit = true;
                }
                // Channel ids offered in the share sheet; the sheet calls share(id) with the
                // chosen one, which goes to shareCar.
                List<String> arrays = new ArrayList<String>();
                arrays.add("3");
                arrays.add("1");
                arrays.add("4");
                arrays.add("5");
                arrays.add("6");
                arrays.add("8");
                arrays.add("7");
                // The sheet is created on first use and reused; each show only refreshes its
                // preview picture and text.
                if (shareSheetDialog == null) {
                    shareSheetDialog = new ShareBottomSheetDialog(this, arrays) {
                        @Override
                        public void share(String id) {
                            shareCar(id);
                        }
                    };
                }
                // Preview text is year, brand, color and gearbox; the last two are appended with
                // no space between them.
                StringBuffer stringBuffer = new StringBuffer()
                        .append(carDetailVO.getCar().getYear())
                        .append(" ")
                        .append(carDetailVO.getCar().getBrandFullName())
                        .append(" ")
                        .append(carDetailVO.getCar().getColor())
                        .append(carDetailVO.getCar().getCarAuto());

                shareSheetDialog.show();
                shareSheetDialog.setShowEdit(carDetailVO.getCar()
                                .getFirstSmallPic(),
                        stringBuffer.toString());

            }
            break;
            case R.id.ll_official_phone:
                // Dashes are removed from the hotline before dialing; an empty hotline leaves the
                // click without effect.
                if (!TextUtils.isEmpty(carDetailVO.getHotline400())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:"
                            + carDetailVO.getHotline400().replace("-", "")));
                    startActivity(intent);
                }
                break;
            case R.id.ll_seller_info: {
                // When ispersoncar is "1" the click does nothing; other cars record a clue and
                // open a store or company page.
                if (!TextUtils.isEmpty(carDetailVO.getIspersoncar())
                        && carDetailVO.getIspersoncar().equals("1")) {
                } else {
                    addClue("35", "查看TA的车库");
                    census(12);
                    CarDetailVO.Store store = carDetailVO.getStore();
                    // userModel is set only by initCarDetailInfo, so before the detail arrives the
                    // click records the clue but opens nothing.
                    if (userModel != null) {
                        // No store, or a store without a name, opens the company screen; otherwise
                        // the store page opens with the store's login name.
                        if (store == null || TextUtils.isEmpty(store.getOname())) {
                            try {
                                Intent intent = new Intent(this,
                                        NewCarCompanyInfoActivity.class);
                                intent.putExtra("business", "0");
                                if (carDetailVO.getStore() != null) {
                                    intent.putExtra("loginName", ""
                                            + carDetailVO.getStore()
                                            .getLoginName());
                                }
                                // The loginName extra is first taken from the store and then
                                // overwritten by the first seller's login name whenever sellers
                                // exist.
                                if (carsellList != null && carsellList.size() > 0) {
                                    intent.putExtra("loginName", ""
                                            + carsellList.get(0).getLoginname());
                                }
                                intent.putExtra("usermodel", userModel);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else {
                            Intent intent = new Intent(this,
                                    ShangjiaMendianActivity.class);
                            intent.putExtra("loginName", ""
                                    + store.getLoginName());
                            Bundle b = new Bundle();
                            b.putSerializable("usermodel", userModel);
                            intent.putExtras(b);
                            this.startActivity(new Intent(intent));
                        }
                    }
                }
            }
            break;
            case R.id.ll_shoufu: {
                Intent intent = new Intent(this, LoanSchemeActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
            }
            break;
            case R.id.rl_detail_configure: {
                addClue("35", "查看配置");
                census(554);
                Intent intent = new Intent();
                intent.setClass(this, CarConfigActivity.class);
                intent.putExtra("carId", carId);
                CarModel carModel = new CarModel();
                carModel.setMoney(carDetailVO.getCar().getPrice());
                Bundle b = new Bundle();
                b.putSerializable("model", carModel);
                intent.putExtras(b);
                startActivity(intent);
            }
            break;
            case R.id.rl_look_downprice: {
                Intent intent = new Intent(this, CarAdjustPriceHistoryActivity.class);
                intent.putExtra("carId", carId);
                if ("1".equals(carDetailVO.getIsdownprice())) {
                    intent.putExtra("isDownPrice", "1");
                } else {
                    intent.putExtra("isDownPrice", "0");
                }
                startActivity(intent);
            }
            break;
            case R.id.rl_recommend_car_num: {
                // An empty or "0" vipstate opens the VIP screen with source 236; any other state
                // opens the wholesale screen.
                if (TextUtils.isEmpty(BradaDexApplication.vipstate)
                        || BradaDexApplication.vipstate.equals("0")) {
                    BaseActivity.census(236);
                    Intent intent = new Intent();
                    intent.setClass(this, VipIntroduceActivity.class);
                    intent.putExtra("type", 236);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, PiFaZhengheAct.class);
                    intent.putExtra("fromother", true);
                    startActivity(intent);
                }
            }
            break;
            case R.id.shichangkucun: {
                sckcClick();
            }
            break;
            case R.id.xuqiuzhishu: {
                xqzsClick();
            }
            break;
            case R.id.hangqingqushi: {
                hqqsClick();
            }
            break;
            case R.id.shoucang: {
                shoucangClick();
            }
            break;
            case R.id.tv_call: {
                callClick();
            }
            break;
            case R.id.tv_buy: {
                offerPriceClick();
            }
            break;
            case R.id.chakanxiangqing: {
                lookMarketDetailClick();
            }
            break;
            case R.id.cheliaolayout: {
                // The list is refreshed because carsellList may have been filled after the sheet
                // was built.
                if (sellerSelectDialog != null) {
                    sellerSelectDialog.show();
                    if (sellersListAdapter != null) {
                        sellersListAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case R.id.tv_consult_price: {
                consultPriceClick();
            }
            break;
            case R.id.tv_contrast_sort: {
                // Each option stores its sort code, updates the label, re-requests the comparison
                // list and closes the bubble: "0" similarity, "1" lowest price, "2" lowest
                // mileage, "3" youngest car.
                View view1 = LayoutInflater.from(this).inflate(R.layout.layout_contrast_sort, null);
                TextView sort_similar_tv = (TextView) view1.findViewById(R.id.tv_sort_similar);
                TextView sort_price_tv = (TextView) view1.findViewById(R.id.tv_sort_price);
                TextView sort_mile_tv = (TextView) view1.findViewById(R.id.tv_sort_mile);
                TextView sort_carage_tv = (TextView) view1.findViewById(R.id.tv_sort_carage);
                // A new bubble and layout are inflated on every click, anchored below the sort
                // label.
                final BubblePopupWindow bubblePopupWindow = new BubblePopupWindow(this);
                sort_similar_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        order = "0";
                        tv_contrast_sort.setText("相似度最高");
                        getContrastCar(order);
                        bubblePopupWindow.dismiss();
                    }
                });
                sort_price_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        order = "1";
                        tv_contrast_sort.setText("价格最低");
                        getContrastCar(order);
                        bubblePopupWindow.dismiss();
                    }
                });
                sort_mile_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        order = "2";
                        tv_contrast_sort.setText("公里数最低");
                        getContrastCar(order);
                        bubblePopupWindow.dismiss();
                    }
                });
                sort_carage_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        order = "3";
                        tv_contrast_sort.setText("车龄最少");
                        getContrastCar(order);
                        bubblePopupWindow.dismiss();
                    }
                });
                bubblePopupWindow.setBubbleView(view1);
                bubblePopupWindow.show(tv_contrast_sort, Gravity.BOTTOM);

                break;
            }
        }
    }

    private void shareCar(String id) {
        // Maps a sheet id to a share action. Each link is the details URL for carId with the
        // user's appmobile as actMobile. A clue is recorded before the branch, and addjifen runs
        // after it for every id, whether or not the share worked.
        final ShareUtil shareUtil = new ShareUtil(VipCarDetailActivity.this);
        addClue("35", "车辆分享");
        // "1" shares a web link with the sheet's edited text and the first picture; an exception
        // is ignored without a message.
        if ("1".equals(id)) {
            try {
                shareUtil.weChatMomentWebShare(
                        shareSheetDialog.getShareText(),
                        SystemConstant.HTTP_SERVICE_URLSHARE + "details/"
                                + carId + "?actMobile="
                                + BradaDexApplication.appmobile, imageUrl);
            } catch (Exception ex) {

            }
        } else if ("3".equals(id)) {
            // "3" builds a mini-app share whose path carries carId and whose title is
            // cardetailmodel's year followed by its brand with no separator.
            shareUtil.weChatMiniAppShare(
                    SystemConstant.HTTP_SERVICE_URLYUMING + "details/"
                            + carId + "?actMobile=" + BradaDexApplication.appmobile,
                    "pages/findcar/findcar?id=" + carId,
                    cardetailmodel.getYear()
                            + cardetailmodel.getBrandFullName(),
                    imageUrl);
        } else if ("4".equals(id)) {
            // "4" toasts first, then shares a text of area plus link; the callback set afterwards
            // toasts success or failure.
            try {
                Toast.makeText(VipCarDetailActivity.this, "分享中请稍后。。。", Toast.LENGTH_LONG).show();
                shareUtil.sinaWebShare(
                        "二手好车推荐:"
                                + carDetailVO.getCar().getShortAreaName()
                                + "  "
                                + SystemConstant.HTTP_SERVICE_URLYUMING
                                + "details/" + carId + "?actMobile="
                                + BradaDexApplication.appmobile,
                        SystemConstant.HTTP_SERVICE_URLSHARE + "details/"
                                + carId + "?actMobile="
                                + BradaDexApplication.appmobile, imageUrl);
                shareUtil.setShareCallBack(new ShareCallBack() {

                    @Override
                    public void onSuccess() {
                        showToast("分享成功", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError() {
                        showToast("分享失败", Toast.LENGTH_SHORT);
                    }
                });
            } catch (Exception ex) {
            }
        } else if ("5".equals(id)) {
            // "5" sends the edited text, the link twice and the area title; a thrown exception
            // shows the failure toast.
            try {
                shareUtil.qZoneShare(VipCarDetailActivity.this,
                        shareSheetDialog.getShareText(),
                        SystemConstant.HTTP_SERVICE_URLSHARE + "details/"
                                + carId + "?actMobile="
                                + BradaDexApplication.appmobile,
                        "二手好车推荐:"
                                + carDetailVO.getCar().getShortAreaName(),
                        imageUrl,
                        "我对此分享内容的评论",
                        "二手好车推荐:"
                                + carDetailVO.getCar().getShortAreaName(),
                        SystemConstant.HTTP_SERVICE_URLSHARE + "details/"
                                + carId + "?actMobile="
                                + BradaDexApplication.appmobile);
            } catch (Exception ex) {
                showToast("分享失败", Toast.LENGTH_SHORT);
            }
        } else if ("6".equals(id)) {
            // "6" opens the picture-share screen built by startToShareCarPicActivity.
            try {
                startToShareCarPicActivity();
            } catch (Exception ex) {
                showToast("分享失败", Toast.LENGTH_SHORT);
            }
        } else if ("7".equals(id)) {
            // "7" opens the friend-card screen with title, id and image; its result comes back to
            // onActivityResult, which only calls super.
            Intent intent = new Intent(this, NewSendFriendCardActivity.class);
            intent.putExtra("flag", "sendCar");
            Bundle b = new Bundle();
            ShareCarInfoBean shareCarInfoBean = new ShareCarInfoBean(carTitleStr, carId, imageUrl);
            b.putSerializable("carInfo", shareCarInfoBean);
            intent.putExtras(b);

            startActivityForResult(intent, 12123);

        } else if ("8".equals(id)) {
            // "8" opens ShareToCheyouquanActivity with area plus brand as text, the car id and the
            // details link.
            Intent intent = new Intent(this, ShareToCheyouquanActivity.class);
            String sharedetal = carDetailVO.getCar().getAreaname()
                    + "   "
                    + carDetailVO.getCar().getBrandFullName();
            String url = SystemConstant.HTTP_SERVICE_URLSHARE + "details/"
                    + carId + "?actMobile=" + BradaDexApplication.appmobile;
            intent.putExtra("sharInfo", sharedetal);
            intent.putExtra("carId", carId + "");
            intent.putExtra("url", url);
            startActivity(intent);

        }
        // Runs for every id, including unknown ones that matched no branch.
        addjifen();
    }



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * 分享
	 */
	private void startToShareCarPicActivity() {
		// Any exception in the whole method is swallowed, so a failure opens nothing and shows
		// nothing.
		try {
			String share = "";
			// The server's share text wins; the block below builds a fallback only when it is
			// empty.
			if (!TextUtils.isEmpty(carDetailVO.getShare())) {
				share = carDetailVO.getShare();
			} else {
				if (cardetailmodel != null) {
					share = "【品牌车型】:" + cardetailmodel.getBrandFullName();
					if (!TextUtils.isEmpty(cardetailmodel.getYear())) {
						share += "\n【上牌时间】:" + cardetailmodel.getYear();
					}
					if (!TextUtils.isEmpty(cardetailmodel.getJourney())) {
						share += "\n【行驶里程】:" + cardetailmodel.getJourney()
								+ "万公里";
					}
					if (!TextUtils.isEmpty(cardetailmodel.getPrice())) {
						// A price of "面议" or "0", or no price at all, prints "面议"; any other value
						// prints with the "万元" unit.
						if (cardetailmodel.getPrice().equals("面议")
								|| cardetailmodel.getPrice().equals("0")) {
							share += "\n【车辆价格】:面议";
						} else {
							share += "\n【车辆价格】:" + cardetailmodel.getPrice()
									+ "万元";
						}

					} else {
						share += "\n【车辆价格】:面议";
					}

				}
				if (carDetailVO.getUser() != null) {
					if (!TextUtils.isEmpty(carDetailVO.getUser()
							.getCompanyName())) {
						share += "\n【公司名称】:"
								+ carDetailVO.getUser().getCompanyName();
					}
					// The contact line prefers the logged-in user's own mobile over the seller's.
					if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
						share += "\n【联系方式】:" + BradaDexApplication.appmobile;
					} else {
						share += "\n【联系方式】:"
								+ carDetailVO.getUser().getMobliePhone();
					}

				}

				// The link carries actMobile only when the user is logged in.
				if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
					share += "\n【查看详情】:"
							+ SystemConstant.HTTP_SERVICE_URLSHARE + "details/"
							+ carId;

				} else {
					share += "\n【查看详情】:"
							+ SystemConstant.HTTP_SERVICE_URLSHARE + "details/"
							+ carId + "?actMobile="
							+ BradaDexApplication.appmobile;

				}
			}

			Intent intent = new Intent(this, ShareCarPicsActivity.class);
			CarPicShareModel model = new CarPicShareModel();
			model.setCarId(carId);
			// The same text goes both into the intent and into the model.
			if (!TextUtils.isEmpty(carDetailVO.getShare())) {
				intent.putExtra("miaosu", carDetailVO.getShare());
				model.setShareInfo(carDetailVO.getShare());
			} else {
				intent.putExtra("miaosu", share);
				model.setShareInfo(share);
			}
			intent.putExtra("type", 0);
			intent.putStringArrayListExtra("piclist",
					cardetailmodel.getBigPicList());
			// Every field missing from cardetailmodel gets a "…未知" placeholder, so the card's
			// fields are not blank; price and mileage get their units appended.
			if (cardetailmodel != null) {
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

				if (carDetailVO.getUser() != null) {
					// Three cases for name and phone: a seller without a login name and any other
					// seller use the seller's nickname (falling back to company name), user name
					// and mobile; a seller whose login name equals the current user's uses the
					// current user's own name and mobile.
					if (TextUtils.isEmpty(carDetailVO.getUser().getLoginname())) {
						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getNickname()))
							model.setCompanyName(carDetailVO.getUser()
									.getNickname());
						else if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getCompanyName()))
							model.setCompanyName(carDetailVO.getUser()
									.getCompanyName());
						if (!TextUtils
								.isEmpty(carDetailVO.getUser().getUserName()))
							model.setNickName(carDetailVO.getUser()
									.getUserName());
						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getMobliePhone())) {
							model.setPhone(carDetailVO.getUser()
									.getMobliePhone());
						}
					} else if (carDetailVO.getUser().getLoginname()
							.equals(BradaDexApplication.userinfo.getLoginname())) {
						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getNickname()))
							model.setCompanyName(carDetailVO.getUser()
									.getNickname());
						else if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getCompanyName()))
							model.setCompanyName(carDetailVO.getUser()
									.getCompanyName());
						if (!TextUtils.isEmpty(BradaDexApplication.userinfo
								.getName()))
							model.setNickName(BradaDexApplication.userinfo
									.getName());
						if (!TextUtils.isEmpty(BradaDexApplication.userinfo
								.getMobile())) {
							model.setPhone(BradaDexApplication.userinfo
									.getMobile());
						}
					} else {
						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getNickname()))
							model.setCompanyName(carDetailVO.getUser()
									.getNickname());
						else if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getCompanyName()))
							model.setCompanyName(carDetailVO.getUser()
									.getCompanyName());
						if (!TextUtils
								.isEmpty(carDetailVO.getUser().getUserName()))
							model.setNickName(carDetailVO.getUser()
									.getUserName());
						if (!TextUtils.isEmpty(carDetailVO.getUser()
								.getMobliePhone())) {
							model.setPhone(carDetailVO.getUser()
									.getMobliePhone());
						}
					}
				}

				intent.putExtra("shareModel", model);
			}

			startActivity(intent);
		} catch (Exception e) {
		}

	}

	/**
	 * 对比
	 */
	private void duibiClick() {
		// Passes the current car to the comparison screen as a CarModel.
		census(393);
		addClue("35", "车辆对比");
		Intent intent = new Intent(VipCarDetailActivity.this,
				CarContrastActivity.class);
		CarModel model = new CarModel();
		// carId must be numeric here; Integer.valueOf throws NumberFormatException otherwise.
		model.setId(Integer.valueOf(carId));
		model.setFirstSmallPic(carDetailVO.getCar().getFirstSmallPic());
		model.setTitle(carDetailVO.getCar().getBrandFullName());
		model.setShortAreaName(carDetailVO.getCar().getShortAreaName());
		model.setJourney(carDetailVO.getCar().getJourney());
		model.setHuanbao(carDetailVO.getCar().getDischarge());
		model.setMoney(carDetailVO.getCar().getPrice());
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", model);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 反馈
	 */
	private void fankuiClick() {
		// Opens the feedback screen with the car id, first picture and a composed title.
		Intent intent = new Intent();
		intent.setClass(this, CarFeedbackActivity.class);
		intent.putExtra("carId", carDetailVO.getCar().getCarId());
		intent.putExtra("carPic", carDetailVO.getCar().getFirstSmallPic());
		String shortAreaName = carDetailVO.getCar().getShortAreaName();
		String year = carDetailVO.getCar().getYear();
		String brandFullName = carDetailVO.getCar().getBrandFullName();
		String carAuto = carDetailVO.getCar().getCarAuto();
		StringBuffer carTitle = new StringBuffer();
		// The title is "【area】year brand gearbox"; the bracket part is added only when the area is
		// non-empty, and a null year, brand or gearbox is appended as "null".
		if (!TextUtils.isEmpty(shortAreaName)) {
			carTitle.append("【");
			carTitle.append(shortAreaName);
			carTitle.append("】");
		}
		carTitle.append(year).append(" ").append(brandFullName).append(" ")
				.append(carAuto);
		intent.putExtra("carTitle", carTitle.toString());
		startActivity(intent);
	}

	/**
	 * 收藏
	 */
	private void shoucangClick() {
		census(562);
		try {
			// Chooses delete or add from isAddFavorite. The flag changes only when the server
			// answers success, so a failed call leaves the button as it was.
			if (isAddFavorite) {
				deleteshouchang();
			} else {
				shouchang();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 电话拨打
	 */
	private void callClick() {
		// State "1" stops with the expired toast before any counting or dialing.
		if (!TextUtils.isEmpty(carDetailVO.getCar().getState())
				&& carDetailVO.getCar().getState().equals("1")) {
			Toast.makeText(this, "此车辆已过期", Toast.LENGTH_SHORT).show();
		} else {
			// The dial clue is recorded only for logged-in users, before the number is fetched.
			if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
				addClueDialPhone();
			}
			// Personal cars need vipstate "1" to fetch the number; other cars go straight to
			// getPhone.
			if ("1".equals(carDetailVO.getCar().getPersonCar())) {// 个人车
				if ("1".equals(BradaDexApplication.vipstate)) {
					getPersonalPhone(carId);
				} else {
					// Non-VIP users see an upsell dialog counted as 633, and accepting opens the
					// VIP screen with the same code.
					census(633);
					AlertDialog.Builder builder = new AlertDialog.Builder(VipCarDetailActivity.this);
					builder.setTitle("开通买车VIP，才能查看VIP个人车的联系电话！");
					builder.setPositiveButton("立即开通",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											VipCarDetailActivity.this,
											VipIntroduceActivity.class);
									intent.putExtra("type", 633);
									startActivity(intent);
									dialog.dismiss();
								}
							});
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					AlertDialog alertDlg = builder.create();
					alertDlg.show();
				}
			} else {
				getPhone(carId);
			}
		}
	}

	/**
	 * 申请买车
	 */
	private void offerPriceClick() {
		try {
			census(20);
			// With no sellers, a toast says the seller has not enabled this and nothing opens.
			if (carsellList != null && carsellList.size() > 0) {
				CarSells carSell = null;
				// Picks the seller whose mobile equals the car owner's phone; with no match, the
				// first seller is used.
				for (int i = 0; i < carsellList.size(); i++) {
					if (carDetailVO != null && carDetailVO.getUser() != null
							&& !TextUtils.isEmpty(carDetailVO.getUser()
									.getMobliePhone())
							&& carDetailVO.getUser().getMobliePhone()
									.equals(carsellList.get(i).getMobile())) {
						carSell = carsellList.get(i);
						break;
					}
				}
				if (carSell == null) {
					carSell = carsellList.get(0);
				}
				if (carSell != null && cardetailmodel != null) {
					Intent intent = new Intent();
					intent.putExtra("carsell", carSell);
					intent.putExtra("type", "3");
					intent.putExtra("cardetailmodel", cardetailmodel);
					// uptype records the entry source: 357 for hot cars, 362 for personal cars,
					// none otherwise; hotcar wins if both flags are set.
					if (hotcar) {
						intent.putExtra("uptype", 357);
					} else if (personalcar) {
						intent.putExtra("uptype", 362);
					}
					intent.setClass(this, OfferPriceActivity.class);
					startActivity(intent);
				}

			} else {
				Toast.makeText(this, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Exceptions are only logged with their message.
			Log.i("fdfddgdfgfffdg", e.getMessage() + "====");
		}
	}

	/**
	 * 需求指数
	 */
	private void xqzsClick() {
		census(561);
		// The three tab handlers share one pattern: the chosen label turns gold with its marker
		// shown, the other two go grey with markers hidden, the layouts swap, and type is set
		// before requesting so initMarketInfo renders the matching bean.
		xuqiuzhishutext.setTextColor(Color.parseColor("#E4B974"));
		xuqiuzhishuimg.setVisibility(View.VISIBLE);

		shichangkucuntext.setTextColor(Color.parseColor("#666666"));
		shichangkucunimg.setVisibility(View.INVISIBLE);

		hangqingqushitext.setTextColor(Color.parseColor("#666666"));
		hangqingqushiimg.setVisibility(View.INVISIBLE);

		linechartlayout.setVisibility(View.GONE);
		fragmentxuqiuzhishu.setVisibility(View.VISIBLE);
		// Type 1 requests with the "xqzs" flag; sckcClick does the same with type 2 and "sckc".
		type = 1;
		getMarketInfo(1);
	}

	/**
	 * 市场库存
	 */
	private void sckcClick() {
		census(560);
		xuqiuzhishutext.setTextColor(Color.parseColor("#666666"));
		xuqiuzhishuimg.setVisibility(View.INVISIBLE);

		shichangkucuntext.setTextColor(Color.parseColor("#E4B974"));
		shichangkucunimg.setVisibility(View.VISIBLE);

		hangqingqushitext.setTextColor(Color.parseColor("#666666"));
		hangqingqushiimg.setVisibility(View.INVISIBLE);

		linechartlayout.setVisibility(View.GONE);
		fragmentxuqiuzhishu.setVisibility(View.VISIBLE);
		type = 2;
		getMarketInfo(2);
	}

	/**
	 * 行情趋势
	 */
	private void hqqsClick() {
		census(559);
		xuqiuzhishutext.setTextColor(Color.parseColor("#666666"));
		xuqiuzhishuimg.setVisibility(View.INVISIBLE);

		shichangkucuntext.setTextColor(Color.parseColor("#666666"));
		shichangkucunimg.setVisibility(View.INVISIBLE);

		hangqingqushitext.setTextColor(Color.parseColor("#E4B974"));
		hangqingqushiimg.setVisibility(View.VISIBLE);

		linechartlayout.setVisibility(View.VISIBLE);
		fragmentxuqiuzhishu.setVisibility(View.GONE);
		// The trend tab only swaps layouts and sets type; its chart was built from the trend fetch
		// made after the first load, so no request is sent here.
		type = 3;

	}

	/**
	 * 查看市场详情
	 */
	private void lookMarketDetailClick() {
		Intent intent = new Intent(this, WebViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", "市场概况");
		// The page opened depends on which marker is visible. When that tab's bean has not loaded,
		// no url is put at all.
		if (shichangkucunimg.getVisibility() == View.VISIBLE) {
			if (sckcBean != null) {
				bundle.putString("url",
						"http://m.carmarket.example/hxdata/mobilekucun.htm?serialid="
								+ sckcBean.getCarSerial());
			}

		} else if (xuqiuzhishuimg.getVisibility() == View.VISIBLE) {// 需求指数
			if (xuzsBean != null) {
				bundle.putString("url", "http://m.carmarket.example/hxdata/"
						+ xuzsBean.getCarSerial());
			}

		} else {// 行情趋势
			// The trend tab passes an empty url.
			bundle.putString("url", "");

		}
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 询问底价
	 */
	private void consultPriceClick() {
		try {
			// Same seller choice as offerPriceClick; with no sellers a toast is shown instead.
			if (carsellList != null && carsellList.size() > 0) {
				CarSells carSell = null;
				for (int i = 0; i < carsellList.size(); i++) {
					if (carDetailVO.getUser() != null
							&& !TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone())
							&& carDetailVO.getUser().getMobliePhone()
									.equals(carsellList.get(i).getMobile())) {
						carSell = carsellList.get(i);
						break;
					}
				}
				if (carSell == null) {
					carSell = carsellList.get(0);
				}
				if (carSell != null) {
					// Records clue "15", then sends the seller's chat id a car card and a fixed
					// question about the lowest price before opening the success screen.
					addClue("15", "");
					String msg = carDetailVO.getCar().getYear() + " "
							+ carDetailVO.getCar().getBrandFullName();
					String picurl = carDetailVO.getCar().getFirstSmallPic();
					HxSendUtil.sendCarMsg(msg, carId, picurl,
							carSell.getHuanxinid());
					HxSendUtil.sendText("你好，请问这辆车最低多少钱？",
							carSell.getHuanxinid());

					Intent intent = new Intent();
					intent.setClass(this, ConsultPriceSuccessActivity.class);
					intent.putExtra("carId", carId);
					intent.putExtra("huanxinId", carSell.getHuanxinid());
					startActivity(intent);
				}

			} else {
				Toast.makeText(this, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

	private void getCarDetail() {
		try {
			// The request carries the car id and device id, plus appmobile and position only when
			// they are set.
			Map<String, String> pp = new HashMap<String, String>();
			pp.put("id", carId);
			pp.put("equipment", szImei);
			if (!TextUtils.isEmpty(BradaDexApplication.appmobile))
				pp.put("appmobile", BradaDexApplication.appmobile);
			if (!TextUtils.isEmpty(statistic))
				pp.put("position", statistic);

			CustomerHttpClient.execute(VipCarDetailActivity.this,
					HxServiceUrl.GET_CAR_DETAIL_INFO_SERVICE, pp,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(final String result) {
							// Parsing and view work run on the UI thread. A finishing or destroyed
							// activity, an empty body, a null parse or any exception ends with a
							// toast and finish(), so a bad response closes the screen.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									if (isFinishing() || isDestroyed()) {
										showToast("数据初始化失败", 1);
										finish();
										return;
									}

									if (TextUtils.isEmpty(result)) {
										showToast("数据初始化失败", 1);
										finish();
										return;
									} else {
										Gson gson = new Gson();
										try {
											carDetailVO = gson.fromJson(
													result, CarDetailVO.class);
											if (carDetailVO == null) {
												showToast("数据初始化失败", 1);
												finish();
												return;
											}
											// initCarDetailInfo runs before getMarketInfo because
											// initMarketInfo reads carDetailVO's price for the
											// savings text and the flat price line.
											initCarDetailInfo(carDetailVO);
											getMarketInfo(type);
										} catch (Exception e) {
											showToast("数据初始化失败", 1);
											finish();
										}

									}

								}
							});
						}

						@Override
						public void executeSuccess() {
							// The loading overlay hides on either outcome; a transport failure
							// hides it without closing the screen.
							invisiLoading();
						}

						@Override
						public void executeFailure(String error) {
							// After a failure carDetailVO stays null, so handlers that read it end
							// in their catch blocks or do nothing.
							invisiLoading();
						}
					});
		} catch (Exception e) {
			showToast("数据初始化失败", 1);
			finish();

		}

	}



    //linechart数据

    //需求指数、市场库存

    //数值排行-行情趋势

    //数据中心—行情趋势、报价和数据

    //linechart的布局

    //数值排行

    //先判断有无数据

    private void getContrastCar(String orderStr) {
        // Comparison request with account params, the car id and, when non-empty, the sort code;
        // the final false is passed through to CustomerHttpClient.
        HashMap<String, String> params = new HashMap<>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("id", carId);
        if (!TextUtils.isEmpty(orderStr))
            params.put("order", orderStr);
        CustomerHttpClient.execute(VipCarDetailActivity.this, HxServiceUrl.GET_CONTRAST_CAR, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // Empty bodies are ignored. Views are touched only while the activity is alive,
                // and only on the UI thread.
                if (TextUtils.isEmpty(result)) return;
                if (!isDestroyed() && !isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ConstrastCarListBean constrastCarListBean = new Gson().fromJson(result, ConstrastCarListBean.class);
                            // Success needs message "success" and a non-empty list; then section
                            // two shows, its list is replaced, and the tabs are rebuilt to include
                            // it.
                            if (constrastCarListBean != null && "success".equals(constrastCarListBean.getMessage())
                                    && constrastCarListBean.getCarList() != null && constrastCarListBean.getCarList().size() != 0) {
                                llTwo.setVisibility(View.VISIBLE);
                                contrastCarList.clear();
                                contrastCarList.addAll(constrastCarListBean.getCarList());
                                if (contrastCarListAdapter != null)
                                    contrastCarListAdapter.notifyDataSetChanged();
                                // The failure branch hides the section without rebuilding the
                                // tabs.
                                initScrollview();
                            } else {
                                llTwo.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void executeSuccess() {
                // Shared with getMarketInfo: the first two completions across both request types
                // set isRefresh, after which neither counts any more.
                if (!isRefresh) {
                    requestCount++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (requestCount == 2) {
                                isRefresh = true;
                            }
                        }
                    });
                }
            }

            @Override
            public void executeFailure(String error) {
                // Failures count the same as successes toward the two completions.
                if (!isRefresh) {
                    requestCount++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (requestCount == 2) {
                                isRefresh = true;
                            }
                        }
                    });
                }
            }
        }, false);
    }

    private void getMarketInfo(final int type) {
        // Fetches market data for tab type 1, 2 or 3 with flag "xqzs", "sckc" or "hqqs"; any other
        // type sends no flag.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", carId);
        if (type == 1) {
            params.put("flag", "xqzs");
        } else if (type == 2) {
            params.put("flag", "sckc");
        } else if (type == 3) {
            params.put("flag", "hqqs");
        }
        CustomerHttpClient.execute(VipCarDetailActivity.this, HxServiceUrl.getcardata, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String response) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (TextUtils.isEmpty(response))
                    return;
                JsonObject result = JsonUtil.jsonToGoogleJsonObject(response);
                // infos keeps the raw JSON text of the "infos" member, including its quotes and
                // outer brackets, for the chart parser in initMarketInfo.
                if (result != null && result.has("infos")) {
                    infos = result.get("infos").toString();
                }
                Gson gson = new Gson();
                // Only the bean matching this request's type is replaced; the beans for the other
                // tabs keep their earlier data.
                if (type == 1) {
                    xuzsBean = gson.fromJson(response, CarShiChangVO1.class);
                } else if (type == 2) {
                    sckcBean = gson.fromJson(response, CarShiChangVO2.class);
                } else if (type == 3) {
                    hqqsBean = gson.fromJson(response, CarShiChangVO3.class);

                }
                //刷新ui
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // initMarketInfo reads the field type at this moment, so if the user
                        // switched tabs before this reply arrived, the newer tab's bean is
                        // rendered.
                        initMarketInfo();
                        initScrollview();
                    }
                });
            }

            @Override
            public void executeSuccess() {
                if (!isRefresh) {
                    requestCount++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (requestCount == 2) {
                                isRefresh = true;
                            }
                        }
                    });
                }
            }

            @Override
            public void executeFailure(String error) {
                if (!isRefresh) {
                    requestCount++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (requestCount == 2) {
                                isRefresh = true;
                            }
                        }
                    });
                }
            }

        });
    }

    private void initMarketInfo() {
        // Renders the bean for the selected tab; a missing bean returns without changing any view.
        if (type == 1) {
            if (xuzsBean == null) {
                return;
            }
            // A carSerial of "0" hides the value block and shows the no-data text instead.
            if (!"0".equals(xuzsBean.getCarSerial())) {
                xuqiuzhishulayout.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                if (TextUtils.isEmpty(xuzsBean.getWeekindex())) {
                    shujunum.setText("--");
                } else {
                    shujunum.setText(xuzsBean.getWeekindex());
                }
                //说明：车辆名称获取
                if (TextUtils.isEmpty(xuzsBean.getCarTitle())) {
                    brandname.setText("--");
                } else {
                    brandname.setText(xuzsBean.getCarTitle());
                }
                //说明：需求指数值
                if (TextUtils.isEmpty(xuzsBean.getWeekhuanbi())) {
                    huanbishuju.setText("--");
                } else {
                    // A leading "-" is dropped and the down arrow shown: "-3.5%" displays "3.5%"
                    // with the down arrow; any other value shows as is with the up arrow.
                    if (xuzsBean.getWeekhuanbi().startsWith("-")) {
                        huanbishuju.setText(xuzsBean.getWeekhuanbi().substring(1, xuzsBean.getWeekhuanbi().length()));
                        huanbishujuimg.setBackgroundResource(R.drawable.vehicleinfo_market_arrowdown);
                    } else {
                        huanbishuju.setText(xuzsBean.getWeekhuanbi());
                        huanbishujuimg.setBackgroundResource(R.drawable.vehicleinfo_market_arrowup);
                    }
                }
                //说明：数据时间
                if (TextUtils.isEmpty(xuzsBean.getDate())) {
                    shujutime.setText("");
                } else {
                    // The date is parsed as a long and passed to getstrTime as a string; when that
                    // returns empty the previous text stays.
                    String strTime = getstrTime("" + Long.parseLong(xuzsBean.getDate()));
                    if (!TextUtils.isEmpty(strTime)) {
                        shujutime.setText(strTime);
                    }
                }
            } else {
                xuqiuzhishulayout.setVisibility(View.INVISIBLE);
                nodata.setVisibility(View.VISIBLE);
            }
        } else if (type == 2) {
            if (sckcBean == null) {
                return;
            }
            // Same layout as type 1, using the stock count and its change value.
            if (!"0".equals(sckcBean.getCarSerial())) {
                xuqiuzhishulayout.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                if (TextUtils.isEmpty(sckcBean.getPro_count())) {
                    shujunum.setText("--");
                } else {
                    shujunum.setText(sckcBean.getPro_count());
                }
                //说明：车辆名称获取
                if (TextUtils.isEmpty(sckcBean.getCarTitle())) {
                    brandname.setText("--");
                } else {
                    brandname.setText(sckcBean.getCarTitle());
                }
                //说明：市场库存值
                if (TextUtils.isEmpty(sckcBean.getAkchuanbi())) {
                    huanbishuju.setText("--");
                } else {
                    if (sckcBean.getAkchuanbi().startsWith("-")) {
                        huanbishuju.setText(sckcBean.getAkchuanbi().substring(1, sckcBean.getAkchuanbi().length()));
                        huanbishujuimg.setBackgroundResource(R.drawable.vehicleinfo_market_arrowdown);
                    } else {
                        huanbishuju.setText(sckcBean.getAkchuanbi());
                        huanbishujuimg.setBackgroundResource(R.drawable.vehicleinfo_market_arrowup);
                    }
                }
                //说明：数据时间
                if (TextUtils.isEmpty(sckcBean.getDate())) {
                    shujutime.setText("");
                } else {
                    String strTime = getstrTime("" + Long.parseLong(sckcBean.getDate()));
                    if (!TextUtils.isEmpty(strTime)) {
                        shujutime.setText(strTime);
                    }
                }
            } else {
                xuqiuzhishulayout.setVisibility(View.INVISIBLE);
                nodata.setVisibility(View.VISIBLE);
            }
        } else if (type == 3) {
            // The trend layouts switch before the null check, so they show even when no bean has
            // arrived.
            hangqingqushiimg.setVisibility(View.VISIBLE);
            linechartlayout.setVisibility(View.VISIBLE);
            fragmentxuqiuzhishu.setVisibility(View.GONE);
            if (hqqsBean == null) {
                return;
            }
            //车型名称
            if (!TextUtils.isEmpty(hqqsBean.getCarTitle())) {
                tvCarBrand.setText(hqqsBean.getCarTitle());//车系名称
            }
            //车型价格  数据格式
            StringBuffer priceInfo = new StringBuffer();
            // An empty sale price counts as 0 in the savings text and in the flat price line of
            // the chart.
            float salePrice = 0;
            if (carDetailVO != null && carDetailVO.getCar() != null) {

                if (!TextUtils.isEmpty(carDetailVO.getCar().getPrice())) {
                    salePrice = Float.valueOf((carDetailVO.getCar().getPrice()));
                }
                if (!TextUtils.isEmpty(hqqsBean.getNewCarPrice())) {
                    float newAssessPrice = Float.valueOf(hqqsBean.getNewCarPrice());
                    priceInfo.append("新车价：");
                    priceInfo.append(hqqsBean.getNewCarPrice());
                    priceInfo.append("万");
                    priceInfo.append("  ");
                    // Savings example: new price 20 and sale price 12.5 give "7.50"; a sale price
                    // at or above the new price shows 0.
                    float different = newAssessPrice - salePrice;
                    if (different > 0) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        priceInfo.append("比新车省：");
                        priceInfo.append(df.format(different));
                        priceInfo.append("万元");
                        priceInfo.append("  ");
                    } else {
                        priceInfo.append("比新车省：");
                        priceInfo.append("0万元");
                        priceInfo.append("  ");
                    }
                } else {
                    priceInfo.append("新车价：--  ");
                    priceInfo.append("比新车省：--  ");
                }
                if (!TextUtils.isEmpty(hqqsBean.getAssessPrice())) {
                    priceInfo.append("参考价：");
                    priceInfo.append(hqqsBean.getAssessPrice());
                    priceInfo.append("万");
                } else {
                    priceInfo.append("参考价：--");
                }
                tvPriceInfo.setText(priceInfo.toString());
            }
            // Later trend renders stop here after updating the price text, because the chart
            // buffers are filled only once.
            if (!isfirstshow) {
                return;
            }
            isfirstshow = false;
            // DataCentreMarkerView shows the text mapped to a tapped point; its map is filled
            // through setDatas below.
            DataCentreMarkerView mv = new DataCentreMarkerView(VipCarDetailActivity.this, R.layout.cardetails_marker_view);

            //给折线图赋值
            String carName = hqqsBean.getCarTitle();
            if (TextUtils.isEmpty(infos)) {
                return;
            }
            // The chart is made visible before parsing; the failure branches below hide it again.
            lineChart.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat(".00");
            float max = 0.0f;
            HashMap<Entry, String> hashMap = new HashMap<>();
            String[] split = null;
            // Parsing trace: for infos '{"k":"t1,v1~t2,v2"}', stripping the first and last
            // characters and splitting on ":" leaves '"t1,v1~t2,v2"' in split[1]; quotes are
            // removed and "~" separates points, each read as milliseconds and price. infos itself
            // is replaced by the stripped text.
            String substring = infos.substring(1, infos.length() - 1);
            infos = substring;
            split = infos.split(":");
            if (split != null && split.length >= 2) {
                String prices = split[1].replaceAll("\"", "");
                if (!TextUtils.isEmpty(prices)) {
                    String info[] = prices.split("~");
                    // Only the last six points are drawn: with 9 points i runs from 3 to 8 while j
                    // gives x indices 0 to 5. With six or fewer, every point is drawn at its own
                    // index.
                    if (info.length > 6) {
                        int j = 0;
                        for (int i = info.length - 6; i < info.length; i++) {
                            try {
                                String strTime = getstrTime1(Long.parseLong(info[i].split(",")[0]));
                                xValues.add(strTime);//x轴坐标
                                float value = Float.parseFloat(info[i].split(",")[1]);
                                if (max < value) {
                                    max = value;
                                }
                                // Each point also gets a marker text of month, series title and
                                // price with two decimals: 12.5 shows "12.50万元".
                                Entry yVals = new Entry(j, value);
                                yValue1.add(yVals);
                                //报价
                                Entry yValsprice = new Entry(j, salePrice);
                                priceValue.add(yValsprice);
                                //折线各个点对应的提示内容
                                hashMap.put(yVals, strTime + "\n" + carName + "\n" + df.format(value) + "万元");
                                j++;
                            } catch (Exception e) {
                                // A malformed point ends the build: points parsed before it stay
                                // in the buffers, and the chart receives no data.
                                return;
                            }
                        }
                    } else {
                        for (int i = 0; i < info.length; i++) {
                            try {
                                String strTime = getstrTime1(Long.parseLong(info[i].split(",")[0]));
                                xValues.add(strTime);//x轴坐标
                                float value = Float.parseFloat(info[i].split(",")[1]);
                                if (max < value) {
                                    max = value;
                                }
                                Entry yVals = new Entry(i, value);
                                yValue1.add(yVals);
                                //报价
                                Entry yValsprice = new Entry(i, salePrice);
                                priceValue.add(yValsprice);
                                //折线各个点对应的提示内容
                                hashMap.put(yVals, strTime + "\n" + carName + "\n" + df.format(value) + "万元");
                            } catch (Exception e) {
                                return;
                            }
                        }
                    }

                    //显示行情趋势
                    datalayout.setVisibility(View.VISIBLE);
                    // With data present the no-data layouts hide and the price description shows.
                    nodatahangqing.setVisibility(View.GONE);//无数据的提示布局隐藏
                    llNoData.setVisibility(View.GONE);
                    tvPriceDes.setVisibility(View.VISIBLE);

                    lineChart.getDescription().setEnabled(false);   // 描述
                    lineChart.setScaleEnabled(false);
                    lineChart.setDragEnabled(false);  // 禁止拖拽
                    lineChart.setDrawGridBackground(false);
                    Legend mLegend = lineChart.getLegend();  // 设置比例图标示
                    mLegend.setEnabled(false);

                    // The marker is bound to the chart so it can keep itself within the chart
                    // bounds.
                    mv.setChartView(lineChart); // For bounds control  //设置提示图片
                    lineChart.setMarker(mv);
                    lineChart.animateXY(2000, 2000);        // 立即执行的动画
                    ValueFormatter fourGVal = new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {

                            // Maps an axis value to its month label; the modulo wraps an index
                            // past the end back into the list.
                            return xValues.get((int) value % xValues.size());
                        }
                    };

                    XAxis xAxis = lineChart.getXAxis();
                    xAxis.setDrawLabels(true);
                    xAxis.setGranularity(1.0f);
                    xAxis.setValueFormatter(fourGVal);
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawGridLines(false);//x轴线
                    xAxis.setAxisLineWidth(1);
                    xAxis.setAxisLineColor(Color.rgb(51, 51, 51));
                    xAxis.setSpaceMin(0);
                    xAxis.setTextSize(8);

                    YAxis leftAxis = lineChart.getAxisLeft();
                    leftAxis.setAxisMinimum(0);//y轴坐标最小值
                    // The Y axis runs from 0 to the highest price plus 3: a maximum of 18.2 gives
                    // an axis up to 21.2.
                    leftAxis.setAxisMaximum(max + 3);//y轴坐标最大值
                    leftAxis.setDrawGridLines(false);//横线
                    leftAxis.setDrawLimitLinesBehindData(true);

                    YAxis rightAxis = lineChart.getAxisRight();
                    rightAxis.setDrawLabels(false);//右侧y值隐藏
                    rightAxis.setDrawAxisLine(false);//右侧y轴隐藏
                    // The zoom factor is points divided by 6, at most 1 here because no more than
                    // six points are kept.
                    double zoom = xValues.size() / 6.0;
                    lineChart.zoom((float) zoom, 0, 0, 0);
                    //赋值
                    mv.setDatas(hashMap);
                    LineDataSet set1;
                    // create a dataset and give it a type
                    set1 = new LineDataSet(yValue1, "");
                    set1.setDrawFilled(true);//折线和x轴填充
                    set1.setDrawCircleHole(false);
                    // The fill alpha is 0, so the filled area under the line is transparent.
                    set1.setFillColor(Color.argb(0, 249, 237, 214));
                    set1.setValueTextColor(Color.rgb(51, 51, 51));
                    set1.setValueTextSize(9f);
                    set1.setColor(Color.parseColor("#E4B974"));    // line color
                    set1.setLineWidth(1);

                    set1.setCircleRadius(5f);
                    set1.setCircleColor(Color.parseColor("#E4B974"));
                    set1.setHighLightColor(Color.argb(0, 255, 255, 255));//十字线
                    set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);  // 圆滑
                    set1.setHighlightEnabled(true);//是否突出显示

                    LineDataSet set2;
                    // create a dataset and give it a type
                    set2 = new LineDataSet(priceValue, "");
                    // The second set is a dashed flat line at the car's own price, drawn without
                    // values or circles for comparison with the trend.
                    set2.enableDashedLine(5f, 5f, 0f);//虚线值
                    set2.setColor(Color.parseColor("#37B4E8"));    // line color
                    set2.setMode(LineDataSet.Mode.LINEAR);  // 正常
                    set2.setDrawValues(false);
                    set2.setDrawCircles(false);//图线端点

                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();// add the datasets
                    dataSets.add(set1);
                    dataSets.add(set2);

                    LineData data = new LineData(dataSets);

                    // Both sets go into one LineData, so the trend and the price line share the
                    // axes.
                    lineChart.setData(data);
                } else {
                    // A missing price list, or infos without a second part, shows the no-data
                    // layout and hides the bottom offer button.
                    lineChart.setVisibility(View.GONE);
                    tvPriceDes.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    tvBottomChujia.setVisibility(View.GONE);
                }
            } else {
                lineChart.setVisibility(View.GONE);
                tvPriceDes.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                tvBottomChujia.setVisibility(View.GONE);
            }
            // Both offer buttons count 627 and start the offer flow; they are wired only on the
            // first trend render with a bean, after infos has been checked.
            tvBottomChujia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    census(627);
                    startToOfferPrice();
                }
            });
            tvChujia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    census(627);
                    startToOfferPrice();
                }
            });
        }

    }

    /**
     * 时间戳转换为yyyy-MM
     */
    public String getstrTime1(long cc_time) {
        // Formats epoch milliseconds as "yyyy-MM" in the device's default time zone; a formatting
        // error yields an empty label.
        String re_StrTime = "";
        try {
            Date date = new Date(cc_time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            re_StrTime = sdf.format(date);
        } catch (Exception e) {
            re_StrTime = "";
        }

        return re_StrTime;

    }



    private void startToOfferPrice() {
        try {
            // Same seller choice and OfferPriceActivity extras as offerPriceClick, without uptype;
            // with no sellers a toast is shown.
            if (carsellList != null && carsellList.size() > 0) {
                CarSells carSells = null;
                //需要判断userid
                for (int i = 0; i < carsellList.size(); i++) {
                    if (carDetailVO != null && carDetailVO.getUser() != null && !TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone()) && carDetailVO.getUser().getMobliePhone().equals(carsellList.get(i).getMobile())) {
                        carSells = carsellList.get(i);
                        break;
                    }
                }
                if (carSells == null) {
                    carSells = carsellList.get(0);
                }
                if (carSells != null) {
                    // Nothing opens until cardetailmodel exists.
                    if (cardetailmodel != null) {
                        Intent saleTicket = new Intent();
                        saleTicket.putExtra("carsell", carSells);
                        saleTicket.putExtra("type", "3");
                        saleTicket.putExtra("cardetailmodel", cardetailmodel);
                        saleTicket.setClass(this, OfferPriceActivity.class);
                        startActivity(saleTicket);
                    }

                }
            } else {
                Toast.makeText(VipCarDetailActivity.this, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }

    }

    private void initCarDetailInfo(CarDetailVO carDetailVO) {
        try {
            // The server's time value replaces the dialog delay; a missing or non-numeric value
            // keeps the current one.
            time_dialog = Integer.parseInt(carDetailVO.getTime());
        } catch (Exception e) {
        }
        //官方电话
        tv_official_phone.setText(carDetailVO.getHotline400());
        // The share image is the first big picture, or a fixed download image when the list is
        // empty.
        if (carDetailVO.getCar().getBiggerpiclist().size() > 0) {
            imageUrl = carDetailVO.getCar().getBiggerpiclist().get(0);
        } else {
            imageUrl = "http://www.carapp.example/resource/web/mobile/img/appdown.jpg";
        }
        //判断是否反馈过评估师
        String graspCar = carDetailVO.getGraspCar();
        // graspCar "1" sets isfankui; it is never cleared on a later load.
        if ("1".equals(graspCar)) {
            isfankui = true;
        }
        //评估师评语
        pfDes = carDetailVO.getPfDes();
        //是否有配置
        if (!TextUtils.isEmpty(carDetailVO.getDetailConfDes())) {
            isHasConfig = true;
        }
        //判断是否需要车的标签
        if (TextUtils.isEmpty(carDetailVO.getVipCarDes())) {
            tv_car_tag.setVisibility(View.GONE);
        } else {
            tv_car_tag.setVisibility(View.VISIBLE);
            tv_car_tag.setText(carDetailVO.getVipCarDes());
        }
        // cardetailmodel is rebuilt on every load. An empty car id becomes 0; any other value must
        // parse as an int.
        cardetailmodel = new CarDetailModel();
        cardetailmodel.setPrice(carDetailVO.getCar().getPrice());
        if (TextUtils.isEmpty(carDetailVO.getCar().getCarId())) {
            cardetailmodel.setCarId(0);
        } else {
            cardetailmodel.setCarId(Integer.parseInt(carDetailVO.getCar().getCarId()));
        }

        cardetailmodel.setYear(carDetailVO.getCar().getYear());
        cardetailmodel.setBrandFullName(carDetailVO.getCar().getBrandFullName());
        cardetailmodel.setFirstSmallPic(carDetailVO.getCar().getFirstSmallPic());
        cardetailmodel.setJourney(carDetailVO.getCar().getJourney());
        cardetailmodel.setColor(carDetailVO.getCar().getColor());
        cardetailmodel.setCarAuto(carDetailVO.getCar().getCarAuto());
        cardetailmodel.setState(carDetailVO.getCar().getState());
        cardetailmodel.setBigPicList(carDetailVO.getCar().getBigPicList());
        cardetailmodel.setSerial(carDetailVO.getCar().getSerial());
        cardetailmodel.setShortAreaName(carDetailVO.getCar().getShortAreaName());
        cardetailmodel.setDischarge(carDetailVO.getCar().getDischarge());//设置排量
        cardetailmodel.setPublishDate(carDetailVO.getCar().getPublishDate());//设置发布日期
        cardetailmodel.setType(carDetailVO.getCar().getType());//设置车辆类型
        cardetailmodel.setVideoUrl(carDetailVO.getCar().getVideoUrl());// 视频url地址

        userModel = new UserModel();
        // Appending "" turns null fields into the text "null" in the model passed to the store and
        // company pages.
        userModel.setUserName(carDetailVO.getUser().getUserName() + "");
        userModel.setTellPhone(carDetailVO.getUser().getTellPhone() + "");
        userModel.setMobliePhone(carDetailVO.getUser().getMobliePhone() + "");

        userModel.setCoordinateX(carDetailVO.getUser().getCoordinateX() + "");
        userModel.setCoordinateY(carDetailVO.getUser().getCoordinateY() + "");
        userModel.setAreaName(carDetailVO.getUser().getAreaName() + "");
        userModel.setCompanyName(carDetailVO.getUser().getCompanyName() + "");
        userModel.setCompanyAddress(carDetailVO.getUser().getCompanyAddress() + "");
        userModel.setSignature(carDetailVO.getUser().getSignature() + "");
        userModel.setShortAreaName(carDetailVO.getCar().getShortAreaName() + "");
        userModel.setId(carDetailVO.getUser().getId() + "");
        userModel.setManagerId(carDetailVO.getUser().getManagerId() + "");
        userModel.setNoSaleCount(carDetailVO.getUser().getNoSaleCount() + "");//设置在售车源数量
        userModel.setVerifyState(carDetailVO.getUser().getVerifyState() + "");
        userModel.setCompanyPic(carDetailVO.getUser().getCompanyPic() + "");
        userModel.setHeadPic(carDetailVO.getUser().getHeadPic() + "");
        // A null credit value becomes 0; any other value must parse as an int.
        userModel.setCreditValue(carDetailVO.getUser().getCreditValue() == null ? 0 : Integer.parseInt(carDetailVO.getUser().getCreditValue()));// 设置信用值 默认为0
        userModel.setVipState(carDetailVO.getUser().getVipState() + "");
        userModel.setBusiness(carDetailVO.getUser().getBusiness() + "");//商家荣誉
        //判断是否已经收藏
        if ("1".equals(carDetailVO.getIsfavorite())) {
            // Favorite flag "1" sets the filled icon and the "已收藏" label; deleteshouchang and
            // shouchang flip the same state when the server answers success.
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

//判断是否有多个卖家
        if (carDetailVO.getManagerList() != null && carDetailVO.getManagerList().size() > 0) {
            // Sellers are replaced only when the response has some, so an empty manager list keeps
            // any earlier entries.
            carsellList.clear();
            carsellList.addAll(carDetailVO.getManagerList());
        }

        //顶部联系人动画
        if (!TextUtils.isEmpty(carDetailVO.getRequireUserNumDes())) {
            flContact.setVisibility(View.VISIBLE);
            tvContactNum.setText(carDetailVO.getRequireUserNumDes());
            // The contact banner fades from opaque to clear over 5 seconds and is hidden when the
            // animation ends.
            AnimationSet animationSet = new AnimationSet(false);
            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(5000);//设置动画持续时间
            animationSet.addAnimation(animation);
//给动画设置监听
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //在动画结束的时候把控件隐藏掉
                    flContact.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
//开始动画
            flContact.startAnimation(animationSet);
        } else {
            flContact.setVisibility(View.GONE);
        }
        // The car-level builders run only when the car block exists. setHistory runs after
        // carsellList is filled because it looks the seller up there.
        CarDetailVO.CarBean carBean = carDetailVO.getCar();
        if (carBean != null) {
            vinCode = carBean.getLicense();
            // History is saved on every load, including reloads after a payment.
            setHistory(carBean);
            initCarPicInfo(carBean);//设置图片站位
            initCarTitlePrice(carBean);//设置标题和价格相关
            initCarInfo(carBean);//设置车辆参数
        }
        // The section builders run before initScrollview, so the tabs see the final visibility of
        // each section.
        initPersonalCarList();//个人其他车源
        initCarCondition(carBean);//描述
        initDownPrice(carBean);
        initSellerInfo();//卖家信息
        init4sCarList();
        initRecommendCarList();
        // The tab bar is rebuilt again here because the sections above may have changed
        // visibility.
        initScrollview();
    }

    private void initPersonalCarList() {
        // With no list it returns early, leaving section three as the layout defines it.
        if (carDetailVO.getPersonCarList() == null || carDetailVO.getPersonCarList().size() == 0) {
            return;
        }
        llThree.setVisibility(View.VISIBLE);
        if (personCarListAdapter != null) {
            personCarList.clear();
            personCarList.addAll(carDetailVO.getPersonCarList());
            personCarListAdapter.notifyDataSetChanged();
        }
        if (TextUtils.isEmpty(carDetailVO.getPersonCarDes())) {
            rlPersonalCarNum.setVisibility(View.GONE);
        } else {
            rlPersonalCarNum.setVisibility(View.VISIBLE);
            tvPersonalCarNum.setText(carDetailVO.getPersonCarDes());

        }
        // The count row opens the main screen with selectTab "4" and posts EventBusSkip(17, "4").
        rlPersonalCarNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(VipCarDetailActivity.this, MainTabActivity.class);
                i.putExtra("selectTab", "4");
                startActivity(i);
                // The event is posted right after startActivity; the 4S list does the same with
                // "6".
                EventBus.getDefault().post(new EventBusSkip(17, "4"));
            }
        });
    }

    private void init4sCarList() {
        // An empty 4S list hides section four, which also drops its tab in initScrollview.
        if (carDetailVO.getCar4SList() == null || carDetailVO.getCar4SList().size() <= 0) {
            llFour.setVisibility(View.GONE);
            return;
        }
        car4sList.clear();
        car4sList.addAll(carDetailVO.getCar4SList());
        car4sListAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(carDetailVO.getCar4SDes())) {
            rl4sCarNum.setVisibility(View.GONE);
        } else {
            rl4sCarNum.setVisibility(View.VISIBLE);
            tv4sCarNum.setText(carDetailVO.getCar4SDes());
        }
        rl4sCarNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(VipCarDetailActivity.this, MainTabActivity.class);
                i.putExtra("selectTab", "4");
                startActivity(i);
                // Posts EventBusSkip(17, "6") after opening the main screen with selectTab "4".
                EventBus.getDefault().post(new EventBusSkip(17, "6"));
            }
        });
    }

    /**
     * 批发推荐list
     */
    private void initRecommendCarList() {
        // Logs the list size, 0 when the list is absent.
        LogUtils.log("getRecomendcars-size=",(carDetailVO.getRecomendcars() == null ? 0 : carDetailVO.getRecomendcars().size())+"--");
        if (carDetailVO.getRecomendcars() == null || carDetailVO.getRecomendcars().size() <= 0) {
            return;
        }
        recomendcarsBeanList.clear();
        recomendcarsBeanList.addAll(carDetailVO.getRecomendcars());
        recommendCarListAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(carDetailVO.getWholesaleExpressDes())) {
            rlRecommendCarNum.setVisibility(View.GONE);
        } else {
            rlRecommendCarNum.setVisibility(View.VISIBLE);
            tvRecommendCarNum.setText(carDetailVO.getWholesaleExpressDes());
        }
        // The count row opens the main screen on tab "4" without posting an event.
        rlRecommendCarNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(VipCarDetailActivity.this, MainTabActivity.class);
                i.putExtra("selectTab", "4");
                startActivity(i);
            }
        });
    }



    private void initSellerInfo() {
        try {
            // userType "1" shows the company block; an exception here is ignored.
            if ("1".equals(carDetailVO.getUser().getUserType())) {
                llCompanyContainer.setVisibility(View.VISIBLE);
            } else {
                llCompanyContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(carDetailVO.getUser().getHeadPic())) {
            Uri uri = Uri.parse(carDetailVO.getUser().getHeadPic());
            companytouxiang.setImageURI(uri);
        }

        //公司名称
        if (TextUtils.isEmpty(carDetailVO.getUser().getCompanyName())) {
            companyname.setText("公司名称: --");
        } else {
            companyname.setText(carDetailVO.getUser().getCompanyName());
        }

        //营业执照认证 、工商标识
        if (carDetailVO.getVerifycompany() != null && carDetailVO.getVerifycompany().equals("1")) {
            tvRenzheng.setVisibility(View.VISIBLE);
        } else {
            tvRenzheng.setVisibility(View.GONE);
        }
        // The business badge shows whenever getBusiness is non-null, whatever its value.
        if (carDetailVO.getBusiness() != null) {
            tvGongshang.setVisibility(View.VISIBLE);
        } else {
            tvGongshang.setVisibility(View.GONE);
        }

        //信誉
        if (carDetailVO.getUser().getCreditValue() != null && !TextUtils.isEmpty(carDetailVO.getUser().getCreditValue() + "")) {
            tvXingyu.setText("信誉值: " + carDetailVO.getUser().getCreditValue());
        } else {
            tvXingyu.setText("信誉值: --");
        }

        // The address falls back to the car's short area name, then to a not-filled text.
        String shortAreaName = carDetailVO.getCar().getShortAreaName();
        if (!TextUtils.isEmpty(carDetailVO.getUser().getCompanyAddress())) {//公司地址
            tvCompanyAdress.setText("地址：" + carDetailVO.getUser().getCompanyAddress());
        } else {
            if(TextUtils.isEmpty(shortAreaName)){
                tvCompanyAdress.setText("尚未填写公司地址");
            }else{
                tvCompanyAdress.setText("地址：" + shortAreaName);
            }
        }

        // The activity row shows only for a titled article; tapping it opens the article url in
        // WebViewActivity.
        if (carDetailVO.getUser().getMarketingArticle() != null && !TextUtils.isEmpty(carDetailVO.getUser().getMarketingArticle().getTitle())) {
            tvTitle.setText(carDetailVO.getUser().getMarketingArticle().getTitle() + "");
            llActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(VipCarDetailActivity.this, WebViewActivity.class);
                    Bundle bd = new Bundle();
                    bd.putString("title", "营销文章");
                    bd.putString("url", carDetailVO.getUser().getMarketingArticle().getUrl());
                    it.putExtras(bd);
                    startActivity(it);
                }
            });
        } else {
            llActivity.setVisibility(View.GONE);
        }

        //销售车辆数
        if (TextUtils.isEmpty(carDetailVO.getUserCarNum())) {
            tv_sell_car_num.setText("");
        } else {
            tv_sell_car_num.setText("在售" + carDetailVO.getUserCarNum() + "辆");
        }

        final StoreEvaluateBean evaluateBean = carDetailVO.getStoreEvaluate();
        // The review block shows only when a store review exists.
        if (evaluateBean == null) {//没有评价
            //公司评价
            llEvaluateLayout.setVisibility(View.GONE);
        } else {
            //公司评价
            llEvaluateLayout.setVisibility(View.VISIBLE);
        }

        //店铺评分
        ratingbar.setEnabled(false);
        // The rating bar is read-only and drawn with 50 x 50 rating views.
        SimpleRatingView simpleRatingView = new SimpleRatingView(50, 50); // 传递 View 的宽高
        ratingbar.setRatingView(simpleRatingView);
        // Scores strictly between whole numbers become the half step: 3.2 and 3.8 both show 3.5.
        // Whole numbers, 0 and values of 5 or more stay as they are.
        float score = 0;
        try {
            score = carDetailVO.getEvaluateScore();
            if (score > 0 && score < 1) {
                score = 0.5f;
            } else if (score > 1 && score < 2) {
                score = 1.5f;
            } else if (score > 2 && score < 3) {
                score = 2.5f;
            } else if (score > 3 && score < 4) {
                score = 3.5f;
            } else if (score > 4 && score < 5) {
                score = 4.5f;
            }
        } catch (Exception e) {
        }
        ratingbar.setRating(score);

        try {
            // A score of exactly 0 shows "暂无评价".
            if (carDetailVO.getEvaluateScore() == 0) {
                tvEvaluateScore.setText("暂无评价");
            } else {
                // "#.0" keeps one decimal and drops a leading zero: 4.36 shows "4.4" and 0.5 shows
                // ".5".
                DecimalFormat fnum = new DecimalFormat("#.0");
                tvEvaluateScore.setText(fnum.format(carDetailVO.getEvaluateScore()) + "分");    //店铺评分
            }
        } catch (Exception e) {
            tvEvaluateScore.setText("暂无评价");
        }

        tvEvaluateBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(514);
                Intent intent = new Intent();
                intent.setClass(VipCarDetailActivity.this, PublishEvaluateActivity.class);
                intent.putExtra("userId", carDetailVO.getUser().getId());
                startActivity(intent);
            }
        });

        // Shows the review count; tapping records clue "35" with a remark and opens the review
        // list for this seller.
        tvEvaluateNum.setText("共" + carDetailVO.getStoreEvaluateCount() + "条评价");
        tvEvaluateNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(515);
                addClue("35", "查看评价");
                Intent intent = new Intent();
                intent.setClass(VipCarDetailActivity.this, BusinessEvaluateActivity.class);
                intent.putExtra("userId", carDetailVO.getUser().getId());
                startActivity(intent);
            }
        });

        if (evaluateBean != null) {
            // loginName from the review is what the rating dialog in showCallDialog sends; it
            // stays null without a review.
            loginName = evaluateBean.getLogin_name();
            ratingbar2.setEnabled(false);

            ratingbar2.setRating(evaluateBean.getScore());

            if (!TextUtils.isEmpty(evaluateBean.getPhoto())) {
                ivUserHead.setImageURI(Uri.parse(evaluateBean.getPhoto()));
                ivUserHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        census(516);
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", evaluateBean.getMobile() + "");
                        // Tapping the reviewer's photo opens jump type 122 with the reviewer's
                        // mobile.
                        CommonJumpParams jumpParams = new CommonJumpParams(VipCarDetailActivity.this, ActivityJumpUtil.jumpTypeArray[122]);
                        jumpParams.setBundle(bundle);
                        ActivityJumpUtil.commonJump(jumpParams);
                    }
                });
            }

            tvUserName.setText(evaluateBean.getName());
            tvScore.setText(evaluateBean.getScore() + "分");

            // The review time is read as epoch milliseconds and shown as "yyyy-MM-dd".
            Date date = new Date(evaluateBean.getCreate_time());
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
            String stringDate = dateformat.format(date);
            tvPublishTime.setText(stringDate);
            tvEvaluteComment.setText(evaluateBean.getComment());
        }

        // && binds before ||, so the personal block hides for company users with type "1" or when
        // there is no contact.
        if (!TextUtils.isEmpty(carDetailVO.getUser().getUserType()) && carDetailVO.getUser().getUserType().equals("1") || carDetailVO.getContacts() == null) {
            rlPersonalInfo.setVisibility(View.GONE);
        } else {
            rlPersonalInfo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(carDetailVO.getContacts().getPhoto())) {
                ivPersonalPhoto.setImageURI(Uri.parse(carDetailVO.getContacts().getPhoto()));
            }
            tvPersonalName.setText(carDetailVO.getContacts().getName());
            // verifyState "1" shows the VIP mark beside the contact name.
            if ("1".equals(carDetailVO.getContacts().getVerifyState())) {
                ivIsvip.setVisibility(View.VISIBLE);
            } else {
                ivIsvip.setVisibility(View.GONE);
            }

            // The credit line hides when the contact has no credit value.
            if (TextUtils.isEmpty(carDetailVO.getContacts().getCredit())) {
                tvPersonalCredit.setVisibility(View.GONE);
            } else {
                tvPersonalCredit.setVisibility(View.VISIBLE);
                tvPersonalCredit.setText("信用分: " + carDetailVO.getContacts().getCredit());
            }

            rlPersonalInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", carDetailVO.getContacts().getMobile() + "");
                    CommonJumpParams jumpParams = new CommonJumpParams(VipCarDetailActivity.this, ActivityJumpUtil.jumpTypeArray[122]);
                    jumpParams.setBundle(bundle);
                    ActivityJumpUtil.commonJump(jumpParams);
                }
            });
        }

    }

    private void initDownPrice(final CarDetailVO.CarBean carBean) {
        //车辆价格
        if (TextUtils.isEmpty(carBean.getPrice())) {
            // An empty price shows "面议"; otherwise the price followed by "万".
            tvCurrentPrice.setText("面议");
        } else {
            tvCurrentPrice.setText(carBean.getPrice() + "万");
        }

        // The switch is set from isdownprice before its listener is attached below, so this
        // initial setChecked calls neither addjiangjia nor deljiangjia.
        if ("1".equals(carDetailVO.getIsdownprice())) {
            sbDownPrice.setChecked(true);
        } else {
            sbDownPrice.setChecked(false);
        }
        //价格
        isFirstCheck = false;
        sbDownPrice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // A change event is swallowed only while isFirstCheck is set. It is cleared
                // before this listener is registered, so toggles reach addjiangjia or
                // deljiangjia.
                if (isFirstCheck) {
                    isFirstCheck = false;
                    return;
                }

                if (isChecked) {
                    addjiangjia();//加入降价通知
                } else {
                    deljiangjia();//取消降价通知
                }
            }
        });

        // The price-change row shows only when history exists; its text counts the entries, so 3
        // entries show "查看3次调价历史".
        if (carDetailVO.getUpdateInfoList() != null && carDetailVO.getUpdateInfoList().size() != 0) {
            LinearLayoutManager linearlayout=new LinearLayoutManager(this);
            rvDownpriceHistory.setLayoutManager(linearlayout);
            rvDownpriceHistory.setNestedScrollingEnabled(false);
            DownPriceHistoryListAdapter adapter = new DownPriceHistoryListAdapter(this, carDetailVO.getUpdateInfoList());
            rvDownpriceHistory.setAdapter(adapter);
            rlLookDownprice.setVisibility(View.VISIBLE);
            tvLookDownprice.setText("查看" + carDetailVO.getUpdateInfoList().size() + "次调价历史");
        }
    }

    private void initCarCondition(final CarDetailVO.CarBean carBean) {

        // With 4S records, the request-check row hides and the record list and filler view show.
        if (carDetailVO.getCarConditionList() != null && carDetailVO.getCarConditionList().size() > 0) {//4S检测纪录数据
            rlCheck.setVisibility(View.GONE);
            viewFill.setVisibility(View.VISIBLE);
            rv4sRecord.setVisibility(View.VISIBLE);
            //4S厂检测报告
            for (int i = 0; i < carDetailVO.getCarConditionList().size(); i++) {
                // Each record's type hides the matching entry: "0" the free check, "1" the
                // booking, "2" the insurance search.
                if ("0".equals(carDetailVO.getCarConditionList().get(i).getType())) {//随手拍免费检测
                    flWatchFree.setVisibility(View.GONE);
                } else if ("1".equals(carDetailVO.getCarConditionList().get(i).getType())) {//预约检测
                    flOrderTest.setVisibility(View.GONE);
                } else if ("2".equals(carDetailVO.getCarConditionList().get(i).getType())) {//保险查询
                    rlInsuranceSearch.setVisibility(View.GONE);
                }
            }

            // Scrolling is off in both directions so the records lay out at full height inside the
            // page.
            LinearLayoutManager linearlayout = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            rv4sRecord.setNestedScrollingEnabled(false);
            rv4sRecord.setLayoutManager(linearlayout);

            CarDetail4SRecordAdapter adapter = new CarDetail4SRecordAdapter(this, carDetailVO.getCarConditionList());
            rv4sRecord.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    census(555);
                    // The tap switches on the record's flag, not its type: "0" opens all records
                    // as tabs, "2" opens the pay dialog, and other flags only count 555.
                    String type = carDetailVO.getCarConditionList().get(position).getFlag();
                    if ("0".equals(type)) {//免费检测
                        census(521);
                        ArrayList<String> tabList = new ArrayList<>();
                        ArrayList<String> urlList = new ArrayList<>();

                        // Builds parallel title and url lists over every record, with appmobile
                        // and apptoken appended to each url using "&"; position selects the
                        // starting tab.
                        int length = carDetailVO.getCarConditionList().size();
                        for (int i = 0; i < length; i++) {
                            tabList.add(carDetailVO.getCarConditionList().get(i).getTitle());
                            urlList.add(carDetailVO.getCarConditionList().get(i).getUrl() + "&appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken);
                        }
                        addClue("41", "");
                        Intent intent = new Intent(VipCarDetailActivity.this, FourSDetailWebActivity.class);
                        intent.putExtra("tabList", tabList);
                        intent.putExtra("urlList", urlList);
                        intent.putExtra("position", position);
                        startActivity(intent);

                    } else if ("2".equals(type)) {//付费购买
                        census(519);//付费查询
                        if (carDetailVO == null) {
                            return;
                        }

                        // The dialog shows the record's price and two descriptions. Choosing VIP
                        // opens the VIP screen with code 520; otherwise a payment popup opens.
                        final String money = carDetailVO.getCarConditionList().get(position).getMoney();
                        final CarConsultPayDialogFragment dialogFragment = new CarConsultPayDialogFragment(money, carDetailVO.getCarConditionDes1(), carDetailVO.getCarConditionDes2());
                        dialogFragment.setOnSureListener(new CarConsultPayDialogFragment.onSureListener() {
                            @Override
                            public void onSure(boolean isBecomeVip) {
                                if (isBecomeVip) {
                                    census(520);
                                    Intent intent = new Intent(VipCarDetailActivity.this, VipIntroduceActivity.class);
                                    intent.putExtra("type", 520);
                                    startActivity(intent);

                                } else {//充值流程
                                    try {
                                        // Payment type "16" with child type "query_car_condition"
                                        // and paytype "1", priced from the record and tied to this
                                        // car.
                                        HxPayModel hxPayModel = new HxPayModel();
                                        hxPayModel.setChildType("query_car_condition");
                                        hxPayModel.setTypeId(carId);
                                        hxPayModel.setPrice(money);
                                        hxPayModel.setType("16");
                                        hxPayModel.setPaytype("1");
                                        final HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(VipCarDetailActivity.this);
                                        hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        hxPayPopWindow.setFocusable(true);
                                        hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                            @Override
                                            public void paysuccess() {
                                                // A successful payment reloads the whole detail,
                                                // which rebuilds the sections.
                                                getCarDetail();
                                            }

                                            @Override
                                            public void paycancel() {

                                            }

                                        });
                                        hxPayPopWindow.sethxPayModel(hxPayModel);
                                        hxPayPopWindow.showAtLocation(
                                                layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    } catch (final Exception e) {
                                    }
                                }
                                dialogFragment.dismiss();
                            }
                        });
                        dialogFragment.show(getSupportFragmentManager(), "CarTuijianDialogfragment");
                    }
                }
            });
        } else {
            rv4sRecord.setVisibility(View.GONE);
            // Without records, a missing license shows the request-check row and hides the free
            // check and insurance entries; a license does the reverse.
            if (TextUtils.isEmpty(carBean.getLicense())) {//显示请求4S厂检测
                rlCheck.setVisibility(View.VISIBLE);
                flWatchFree.setVisibility(View.GONE);
                rlInsuranceSearch.setVisibility(View.GONE);
            } else {
                rlCheck.setVisibility(View.GONE);
                flWatchFree.setVisibility(View.VISIBLE);
                rlInsuranceSearch.setVisibility(View.VISIBLE);
            }

            // Without records the booking entry and the filler view hide.
            flOrderTest.setVisibility(View.GONE);
            viewFill.setVisibility(View.GONE);

            tv4sPrice.setText(carDetailVO.get_$4sPrice());
            tvClaimPrice.setText(carDetailVO.getClaimPrice());

        }

        // The request-check tap only records clue "24".
        rlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClue("24", "");
            }
        });

        flWatchFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//免费检测
                // The free check counts 555 and looks up the license through do4sSeach.
                census(555);
                do4sSeach(carBean.getLicense());
            }
        });
        flOrderTest.setOnClickListener(new View.OnClickListener() {//预约检测
            @Override
            public void onClick(View v) {
                // The booking entry counts 555 and calls jumpToJianCe.
                census(555);
                jumpToJianCe();
            }
        });

        //保险查询
        if (TextUtils.isEmpty(carBean.getLicense())) {
            rlInsuranceSearch.setVisibility(View.GONE);
        } else {
            // Insurance search opens with the license as "vin", the car id and source "722".
            rlInsuranceSearch.setVisibility(View.VISIBLE);
            rlInsuranceSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    census(722);
                    Intent intent = new Intent(VipCarDetailActivity.this, InsuranceSearchActivity.class);
                    intent.putExtra("vin", carBean.getLicense());
                    intent.putExtra("carId", carId);
                    intent.putExtra("from", "722");
                    startActivity(intent);
                }
            });
        }
    }



	private void initCarInfo(final CarDetailVO.CarBean car) {
		// Empty fields show "--"; mileage gets "万公里" and mortgage "按揭" appended.
		tvMile.setText(TextUtils.isEmpty(car.getJourney()) ? "--":car.getJourney()+"万公里");
		tvPaifang.setText(TextUtils.isEmpty(car.getDischarge())?"--":car.getDischarge());
		tvStockTime.setText(TextUtils.isEmpty(car.getStoreDays()) ? "" : car.getStoreDays() + "天");
		tvColor.setText(TextUtils.isEmpty(car.getColor()) ? "--" : car.getColor());
		// Transfer compares the string form, so a null value shows "不能".
		tvTransfer.setText((car.getTransfer()+"").equals("1") ? "能":"不能");
		tvMortgage.setText(TextUtils.isEmpty(car.getMorgage()) ? "--" : car.getMorgage()+"按揭");

		// Inspection and insurance dates show as year plus month, or "未知" when empty or already
		// "未知".
		if (!TextUtils.isEmpty(car.getInspectionYear())) {
			if (car.getInspectionYear().equals("未知")) {
				tvYearCheck.setText("未知");
			}else{
				tvYearCheck.setText(car.getInspectionYear() + "年" + car.getInspectionMonth() + "月");
			}
		}else{
			tvYearCheck.setText("未知");
		}

		if (!TextUtils.isEmpty(car.getInsuranceYear())) {
			if (car.getInsuranceYear().equals("未知")) {
				tvInsuranceTime.setText("未知");
			}else{
				tvInsuranceTime.setText("未知");
				tvInsuranceTime.setText(car.getInsuranceYear() + "年" + car.getInsuranceMonth() + "月");
			}
		}else{
			tvInsuranceTime.setText("未知");
		}

		// The label list is cleared before refilling so a reload does not keep old items.
		carConfigInfoList.clear();
		if (carDetailVO.getSpotshow() != null && carDetailVO.getSpotshow().size() > 0) {
			flowCarConfigInfo.setVisibility(View.VISIBLE);
			carConfigInfoList.addAll(carDetailVO.getSpotshow());
		}else{
			flowCarConfigInfo.setVisibility(View.GONE);
		}
		// At most six labels are added: 8 items give 6 chips. Views are removed first so a reload
		// does not duplicate them.
		if (carConfigInfoList.size() > 0) {
			flowCarConfigInfo.removeAllViews();
			for (int i = 0; i < carConfigInfoList.size(); i++) {
				if (i < 6 ) {
					View view = buildLabel(carConfigInfoList.get(i),flowCarConfigInfo);
					if (view!=null) {
						flowCarConfigInfo.addView(view);
					}
				}
			}

		}

        // Shows the configuration row only when initCarDetailInfo found a configuration
        // description.
        if (isHasConfig) {
            rlDetailConfigure.setVisibility(View.VISIBLE);
        }else{
            rlDetailConfigure.setVisibility(View.GONE);
        }

        // An empty description hides the expand row and leaves the text view as it was.
        if (TextUtils.isEmpty(car.getDescrible())) {
            rlLookDetail.setVisibility(View.GONE);
        }else{
            tvCarDescribe.setText(car.getDescrible());
        }

		// The ellipsis count on the last visible line tells whether the description is cut off;
		// the expand row shows only then.
		int count = tvCarDescribe.getLayout().getEllipsisCount(tvCarDescribe.getLineCount()-1);
		if (count>0) {
			rlLookDetail.setVisibility(View.VISIBLE);
		}else{
			rlLookDetail.setVisibility(View.GONE);
		}
        rlLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Each tap re-checks truncation: truncated text expands to unlimited lines with
				// the collapse label; otherwise it returns to three lines with an end ellipsis and
				// the expand label.
				int count = tvCarDescribe.getLayout().getEllipsisCount(tvCarDescribe.getLineCount()-1);
				if (count>0) {
					tvDesExpand.setText("收起");
					tvCarDescribe.setMaxLines(Integer.MAX_VALUE);
					tvCarDescribe.setEllipsize(null);
				}else{
					tvDesExpand.setText("展开全部");
					tvCarDescribe.setMaxLines(3);
					tvCarDescribe.setEllipsize(TextUtils.TruncateAt.END);
				}
            }
        });

	}

	/**
	 * Inflates one chip with the flow layout as parent for layout params but not attached; the
	 * caller adds it.
	 */
	public View buildLabel(String label,FlowLayout viewGroup) {
		View view = LayoutInflater.from(this).inflate(R.layout.layout_car_config_info, viewGroup, false);
		TextView tv = (TextView) view.findViewById(R.id.tv_lable);
		tv.setText(label);
		return view;
	}
	private void initCarTitlePrice(CarDetailVO.CarBean car) {
		// Title example: area A, year Y, brand B, gearbox G give "【A】   Y B G".
		StringBuffer buffer = new StringBuffer();
		if (!TextUtils.isEmpty(car.getShortAreaName())) {
			buffer.append("【").append(car.getShortAreaName()).append("】   ");
		}
		if (!TextUtils.isEmpty(car.getYear())) {
			buffer.append(car.getYear()).append(" ");
		}
		if (!TextUtils.isEmpty(car.getBrandFullName())) {
			buffer.append(car.getBrandFullName()).append(" ");
		}
		if (!TextUtils.isEmpty(car.getCarAuto())) {
			buffer.append(car.getCarAuto());
		}
		// With no parts known the title reads "品牌型号等信息未知".
		if (TextUtils.isEmpty(buffer.toString())) {
			buffer.append("品牌型号等信息未知");
		}
		// carTitleStr keeps the plain text, without any badge.
		carTitleStr = buffer.toString();
		// cartype "1" adds the mortgage badge. Only when cartype is empty does usePurpose "营运" add
		// the operation badge instead. The badge is an img tag whose src is the drawable id as
		// text.
		if (!TextUtils.isEmpty(car.getCartype())&&car.getCartype().equals("1")) {
			//抵
			String s = String.format(buffer.toString()+"   <img src='%1$s'> ", R.drawable.icon_mortgage);
			tvCarTitle.setText(Html.fromHtml(s, new Html.ImageGetter() {
				@Override
				public Drawable getDrawable(String source) {
					// The ImageGetter parses the src back into the drawable id.
					int r = Integer.valueOf(source);//source 为图片的资源id
					Drawable db = getResources().getDrawable(r);
					int w = DensityUtils.dp2px(VipCarDetailActivity.this, 30);
					int h = DensityUtils.dp2px(VipCarDetailActivity.this, 17);
					// The badge is sized 30 x 17 dp, and its top bound of -5 shifts it up 5 px.
					db.setBounds(0,-5,w,h);
					return db;
				}
			},null));
		}else if(TextUtils.isEmpty(car.getCartype())&&!TextUtils.isEmpty(car.getUsePurpose())&&car.getUsePurpose().equals("营运")){
			//营运
			String s = String.format(buffer.toString()+"   <img src='%1$s'> ", R.drawable.icon_operation);
			tvCarTitle.setText(Html.fromHtml(s, new Html.ImageGetter() {
				@Override
				public Drawable getDrawable(String source) {
					int r = Integer.valueOf(source);//source 为图片的资源id
					Drawable db = getResources().getDrawable(r);
					int w = DensityUtils.dp2px(VipCarDetailActivity.this, 30);
					int h = DensityUtils.dp2px(VipCarDetailActivity.this, 17);
					db.setBounds(0,-5,w,h);
					return db;
				}
			},null));
		}else{
			tvCarTitle.setText(buffer.toString());
		}

		// VIP users see the VIP price row and a plain new-car price; other users get the new-car
		// price struck through.
		if (isVip()) {
			llVipPrice.setVisibility(View.VISIBLE);
            tvNewPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG); //无划线
        }else{
			llVipPrice.setVisibility(View.GONE);
            tvNewPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }

		// Each price treats empty, "面议", "0" and "0.0" as absent: retail shows "面议", the new price
		// blank, wholesale "--", purchase "暂无".
		if (TextUtils.isEmpty(car.getPrice())||"面议".equals(car.getPrice())||"0".equals(car.getPrice())||"0.0".equals(car.getPrice())) {
			tvRetailPrice.setText("面议");
		}else{
			String text = car.getPrice() + "万";
			tvRetailPrice.setText(text);
		}
		if (TextUtils.isEmpty(car.getNewCarPrice())||"面议".equals(car.getNewCarPrice())||"0".equals(car.getNewCarPrice())||"0.0".equals(car.getNewCarPrice())) {
			tvNewPrice.setText("");
		}else{
			tvNewPrice.setText("新车"+ car.getNewCarPrice()+ "万");
		}
		// Wholesale and purchase prices are prefixed with their labels and suffixed with "万".
		if (TextUtils.isEmpty(car.getPfPrice())||"面议".equals(car.getPfPrice())||"0".equals(car.getPfPrice())||"0.0".equals(car.getPfPrice())) {
			tvWholesalePrice.setText("批发价：--");
		}else{
			tvWholesalePrice.setText("批发价："+ car.getPfPrice()+ "万");
		}
		if (TextUtils.isEmpty(car.getAssessPrice())||"面议".equals(car.getAssessPrice())||"0".equals(car.getAssessPrice())||"0.0".equals(car.getAssessPrice())) {
			tvBuyPrice.setText("收购价：暂无");
		}else{
			tvBuyPrice.setText("收购价："+ car.getAssessPrice()+ "万");
		}
		// The down-payment row shows only when installment is set: installment 3 and amount M read
		// "3成首付，M开回家".
		if (TextUtils.isEmpty(car.getInstallment())) {
			llShoufu.setVisibility(View.GONE);
		}else{
			llShoufu.setVisibility(View.VISIBLE);
			tvShoufuDes.setText(car.getInstallment() + "成首付，" + car.getInstallmentMoney() + "开回家");
		}

	}

	private void initCarPicInfo(CarDetailVO.CarBean car) {
		
		ImageAdapter imgAdapter ;
		
		// A video that is neither empty nor "未知" selects the three-argument adapter and is counted
		// once per activity.
		if (!TextUtils.isEmpty(car.getVideoUrl()) && !"未知".equals(car.getVideoUrl())) {
			if (isFirstGetData) {
				isFirstGetData = false;
				census(523);
			}
			imgAdapter = new ImageAdapter(this,true,true);
		}else{
			imgAdapter = new ImageAdapter(this,true);
		}
		
		// A new adapter is built on each load and cleared before the pictures are added.
		imgAdapter.clear();
		
		if(car.getBiggerpiclist() != null){		
			//如果大图不为空的话，则将大图放入到ImageAdapter中
			imgAdapter.addList(car.getBiggerpiclist());
		}
		// Only big pictures fill the pager; a null list leaves it empty.
		viewPager.setAdapter(imgAdapter);
		// The counter starts at "1/N" and is left unchanged when there are no pictures.
		if(imgAdapter.getCount()>0){				
			picnumber.setText("1"+"/"+imgAdapter.getCount());
		}
		if(isfankui){
			rlFankui.setVisibility(View.VISIBLE);
		}else{
			rlFankui.setVisibility(View.GONE);
		}
		
		final ImageAdapter finalImgAdapter = imgAdapter;
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// The counter shows position plus one over the count: position 2 of 8 pictures
				// shows "3/8".
				picnumber.setText(position+1+"/"+ finalImgAdapter.getCount());
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		viewPager.setScrollable(true);
		rlFankui.setVisibility(View.VISIBLE);
	}

	//封装数据
	private void setHistory(CarDetailVO.CarBean car) {

		// Builds a browsing record. Appending "" stores null car fields as the text "null".
		BrowsingHistoryModel browsingHistoryModel=new BrowsingHistoryModel();
		browsingHistoryModel.setCarId(car.getCarId()+"");
		browsingHistoryModel.setPrice(car.getPrice()+"");
		browsingHistoryModel.setBrandName(car.getBrandFullName()+"");
		browsingHistoryModel.setYear(car.getYear()+"");
		browsingHistoryModel.setJourney(car.getJourney()+"");
		browsingHistoryModel.setVideoUrl(car.getVideoUrl());
		browsingHistoryModel.setPublishDate(car.getPublishDate()+"");
		browsingHistoryModel.setFirstSmallPic(car.getFirstSmallPic()+"");
		// The seller fields are filled only when the seller block exists; an empty area or company
		// name becomes "暂无".
		if (carDetailVO.getUser() != null) {
			browsingHistoryModel.setCreditValue(carDetailVO.getUser().getCreditValue()+"");
			if (carDetailVO.getUser().getAreaName()!=null&&!carDetailVO.getUser().getAreaName().equals("")) {
				browsingHistoryModel.setAreaName(carDetailVO.getUser().getAreaName());
			}else{
				browsingHistoryModel.setAreaName("暂无");
			}

			if (!StringUtil.getNullStr(carDetailVO.getUser().getCompanyName()).equals("")) {
				browsingHistoryModel.setCompanyName(carDetailVO.getUser().getCompanyName());
			}else{
				browsingHistoryModel.setCompanyName("暂无");
			}

			// The phone falls back from mobile to landline to a fixed text.
			if (!TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone())) {
				browsingHistoryModel.setMobliePhone(carDetailVO.getUser().getMobliePhone());
			}else if (!TextUtils.isEmpty(carDetailVO.getUser().getTellPhone())){
				browsingHistoryModel.setMobliePhone(carDetailVO.getUser().getTellPhone());
			}else{
				browsingHistoryModel.setMobliePhone("车辆已过期");
			}

		}

		//调用系统对象获取当期日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		// Browsing time is the current date in "yyyy年MM月dd日" form.
		Date date = new Date(System.currentTimeMillis());
		String currentDate = sdf.format(date);
		browsingHistoryModel.setBrowsingtime(currentDate);

		/**
		 * 此处由于发布人的职位多样化，所以用一个循环来获取到当前车辆的发布人是谁，然后
		 * 获取其环信id
		 */
		CarSells currentCarSells = null;
		// The chat id comes from the seller whose mobile matches the owner's, else from the first
		// seller, else it is empty.
		if (carsellList != null && carsellList.size()>0) {
			for (int i = 0; i < carsellList.size(); i++) {
				if(carDetailVO.getUser()!=null && carsellList.get(i)!=null && !TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone()) && !TextUtils.isEmpty(carsellList.get(i).getMobile())){
					if(carDetailVO.getUser().getMobliePhone().equals(carsellList.get(i).getMobile())){
						currentCarSells=carsellList.get(i);
						break;
					}
				}
			}
			if (currentCarSells == null) {
				//如果依然是空的话，那么采取默认
				currentCarSells=carsellList.get(0);
			}
			browsingHistoryModel.setHuanxinid(currentCarSells.getHuanxinid()+"");
		}else{
			browsingHistoryModel.setHuanxinid("");
		}

		// The record is saved on every detail load.
		Browsing browsing=new Browsing(this);
		browsing.saveContact(browsingHistoryModel);
	}

	@Override
	public void onScrollToStart() {
		// Only the start callback re-enables the pull popup.
		isToTop = true;
	}

	@Override
	public void onScrollToEnd() {
		// Reaching the end and scrolling both disable the pull popup.
		isToTop = false;
	}

	@Override
	public void onScrolling() {
		isToTop = false;
	}

	/**
	 * 功能描述：  用户信息
	 */
	private void getaccount() {
		// Fetches account info. message must equal "success" and bargUserInfo must exist before
		// accountInfoModel is replaced; Gson's JsonElement.toString keeps the quotes, hence the
		// comparison with the quoted text.
		try {
			Map<String, String> params = new HashMap<>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			CustomerHttpClient.execute(this, HxServiceUrl.getbarguserinfo, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
				@Override
				public void execute(String result) {
					JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
					// The callback does not switch threads; it only replaces the field.
					if (json != null && json.has("message")
							&& (json.get("message") + "").equals("\"success\"") && json.has("bargUserInfo")) {
						//解析数据
						String bargUserInfo = json.get("bargUserInfo") +"";
						accountInfoModel = (AccountInfoModel) JsonUtil.jsonToBean(bargUserInfo, AccountInfoModel.class);
					}
				}

				@Override
				public void executeSuccess() {

				}

				@Override
				public void executeFailure(String error) {

				}
			});
		}catch (Exception e){}
	}

	private void addClue(String type, String otherRemarks) {

		// Records a clue of the given type for this car, with an optional remark and the position
		// code; the reply is ignored.
		Map<String, String> params = new HashMap<String, String>();
		params.put("carId", carId);
		params.put("type", type);
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		//追加备注信息
		if(!TextUtils.isEmpty(otherRemarks)){
			params.put("beizhu", otherRemarks);
		}
		if (!TextUtils.isEmpty(statistic)) {
			params.put("position", statistic);
		}
		// Passes false as the last argument, as do most of the other side requests here.
		CustomerHttpClient.execute(this, HxServiceUrl.saverequire,
				params, CustomerHttpClient.HttpMethod.GET,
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
				},false);

	}
	//车架号查询
	private void do4sSeach(final String license) {
		// Looks the license up as "vin".
		Map<String, String> params = new HashMap<String, String>();
		params.put("vin", license);
		CustomerHttpClient.execute(this, HxServiceUrl.getbrandbyvin,
				params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						if(TextUtils.isEmpty(result)){
							return;
						}
						JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);
						if(obj==null){
							return;
						}
						// Brand id, brand name and price are read with quotes stripped; a missing
						// member becomes an empty string.
						String brandId = obj.has("brandId")?obj.get("brandId").toString().replaceAll("\"",""):"";
						String brandName = obj.has("brandName")?obj.get("brandName").toString().replaceAll("\"",""):"";
						String price = obj.has("price")?obj.get("price").toString().replaceAll("\"",""):"";
						census("698");

						// Both outcomes open jump type 127 with the same vin, car id and source
						// "698", and close this screen. An empty or unparsable reply does nothing.
						if(!TextUtils.isEmpty(brandId)&&!TextUtils.isEmpty(brandName)&&!TextUtils.isEmpty(price)){
							//有
							Bundle bundle = new Bundle();
							bundle.putString("vin",license+"");
							bundle.putString("carId",carId+"");
							bundle.putString("from","698");
							CommonJumpParams params = new CommonJumpParams(VipCarDetailActivity.this, ActivityJumpUtil.jumpTypeArray[127]);
							params.setBundle(bundle);
							ActivityJumpUtil.commonJump(params);
							finish();
						}else{
							//没有
							Bundle bundle = new Bundle();
							bundle.putString("vin",license+"");
							bundle.putString("carId",carId+"");
							bundle.putString("from","698");
							CommonJumpParams params = new CommonJumpParams(VipCarDetailActivity.this, ActivityJumpUtil.jumpTypeArray[127]);
							params.setBundle(bundle);
							ActivityJumpUtil.commonJump(params);
							finish();
						}
					}

					@Override
					public void executeFailure(String error) {

					}

					@Override
					public void executeSuccess() {
						
					}
				});
	}

	private void jumpToJianCe() {
		// Sends the account params to JIANCEFUWU.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, HxServiceUrl.JIANCEFUWU,
				params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String result) {
						// The reply's money member is read as text only when present.
						JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);
						if (obj != null && obj.has("money")) {
							String money = "" + obj.get("money");
							if (!TextUtils.isEmpty(money)) {
								money.replaceAll("\"",  "");
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
									}
								});
							}
						}

					}

					@Override
					public void executeFailure(String error) {

					}

					@Override
					public void executeSuccess() {

					}
				},false);
	}


	/**
	 * 获取卖家电话
	 * 
	 * @param carid
	 *            车辆ID
	 */
	private void getPhone(final String carid) {
		// Asks for the seller's number. A "vipnonumber" reply opens a dialog offering to pay
		// callPhoneMoney per car; any other reply dials a non-empty mobile or toasts a failure.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("id", carid);
		CustomerHttpClient.execute(VipCarDetailActivity.this, HxServiceUrl.GET_USER_PHONE, paramMap, HttpMethod.GET,
				new HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void execute(String result) {

						runOnUiThread(new Runnable() {
							public void run() {
								try {
									JSONObject jsonObject = new JSONObject(result);
									// The payment is type "15" with child type "dialing", anchored
									// at the call button.
									if (jsonObject.has("message") && "vipnonumber".equals(jsonObject.getString("message"))) {
										final String payMoney = "" + jsonObject.get("callPhoneMoney");
										AlertDialog.Builder builder = new AlertDialog.Builder(VipCarDetailActivity.this);
										builder.setTitle("温馨提示");
										builder.setMessage("今日联系次数已达上限，继续联系请支付" + payMoney + "元/辆车！");
										builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												HxPayModel hxPayModel = new HxPayModel();
												hxPayModel.setChildType("dialing");
												hxPayModel.setTypeId(carid);
												hxPayModel.setPrice(payMoney);
												hxPayModel.setType("15");
												hxPayModel.setPaytype("1");
												HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(VipCarDetailActivity.this);
												hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
												hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
												// 设置popupwindow可获取焦点
												hxPayPopWindow.setFocusable(true);
												hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
													@Override
													public void paysuccess() {
													}

													@Override
													public void paycancel() {
													}
												});
												hxPayPopWindow.sethxPayModel(hxPayModel);
												hxPayPopWindow.showAtLocation(tv_call, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
											}
										});
										builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
										AlertDialog alertDialog = builder.create();
										alertDialog.show();
									} else {
										// A non-empty mobile opens the dialer with the number as
										// is; an empty one toasts.
										if (jsonObject.has("mobile")) {
											String phone = jsonObject.getString("mobile");
											if (TextUtils.isEmpty(phone)) {
												showToast("获取号码失败", Toast.LENGTH_SHORT);
											}
											if (!TextUtils.isEmpty(phone)) {
												Intent intent = new Intent();
												intent.setAction(Intent.ACTION_DIAL);
												intent.setData(Uri.parse("tel:" + phone));
												startActivity(intent);
												// isCall makes the next onResume ask for a rating.
												isCall = true;
											}
										} else {
											showToast("获取号码失败", Toast.LENGTH_SHORT);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}

					@Override
					public void executeFailure(String error) {
						// A transport failure toasts on the UI thread.
						runOnUiThread(new Runnable() {
							public void run() {
								showToast("获取号码失败", Toast.LENGTH_SHORT);
							}
						});

					}
				}, false);
	}

	/**
	 * 进店拨打获取手机号码
	 * 
	 */
	private void getPersonalPhone(String personalId) {

		// Same dialing path for personal cars using GET_CALL_PHONE; dashes are removed before
		// dialing and there is no pay dialog.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("id", personalId);
		CustomerHttpClient.execute(VipCarDetailActivity.this, HxServiceUrl.GET_CALL_PHONE, paramMap, HttpMethod.GET,
				new HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void execute(final String result) {
						runOnUiThread(new Runnable() {
							public void run() {
								try {
									JSONObject jsonObject = new JSONObject(result);
									if (jsonObject.has("mobile")) {
										String phone = jsonObject.getString("mobile");
										if (TextUtils.isEmpty(phone)) {
											showToast("获取号码失败", Toast.LENGTH_SHORT);
										}
										if (!TextUtils.isEmpty(phone)) {
											// After the dashes are removed, the number is dialed
											// and isCall is set as in getPhone.
											phone = phone.replace("-", "");
											Intent intent = new Intent();
											intent.setAction(Intent.ACTION_DIAL);
											intent.setData(Uri.parse("tel:" + phone));
											startActivity(intent);
											isCall = true;
										}
									} else {
										showToast("获取号码失败", Toast.LENGTH_SHORT);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}

					@Override
					public void executeFailure(String error) {
						runOnUiThread(new Runnable() {
							public void run() {
								showToast("获取号码失败", Toast.LENGTH_SHORT);
							}
						});
					}
				}, false);
	}

	/**
	 * 点击降价提醒
	 */
	private void addjiangjia() {
		// Subscribes to price drops as clue type "8" on saverequire, with the position code when
		// set.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("carId", carId);
		paramMap.put("type", "8");
		paramMap.put("appmobile", BradaDexApplication.appmobile);
		paramMap.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(statistic)) {
			paramMap.put("position", statistic);
		}
		CustomerHttpClient.execute(VipCarDetailActivity.this, HxServiceUrl.saverequire, paramMap, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void execute(String result) {
						if (TextUtils.isEmpty(result)) {
							return;
						}
						JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
						if (object != null) {
							if (object.has("message")) {
								final String pageinfo = "" + object.get("message");
								// Success toasts "添加成功"; any other message is shown as received,
								// including its JSON quotes.
								if (pageinfo.equals("\"success\"")) {
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(VipCarDetailActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
										}
									});
								} else {
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(VipCarDetailActivity.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
										}
									});
								}
							}
						}

					}

					@Override
					public void executeFailure(String error) {
					}
				}, false);
	}

	/**
	 * 取消降价提醒
	 */
	private void deljiangjia() {

		// Unsubscribes through deldownprice with the same params minus type; replies are handled
		// as in addjiangjia.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("carId", carId);
		paramMap.put("appmobile", BradaDexApplication.appmobile);
		paramMap.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(statistic)) {
			paramMap.put("position", statistic);
		}
		CustomerHttpClient.execute(VipCarDetailActivity.this, HxServiceUrl.deldownprice, paramMap, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void execute(String result) {
						if (TextUtils.isEmpty(result)) {
							return;
						}
						JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
						if (object != null) {
							if (object.has("message")) {
								final String pageinfo = "" + object.get("message");
								if (pageinfo.equals("\"success\"")) {
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(VipCarDetailActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
										}
									});
								} else {
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(VipCarDetailActivity.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
										}
									});
								}
							}
						}

					}

					@Override
					public void executeFailure(String error) {
					}
				}, false);
	}

	/**
	 * 取消收藏
	 * 
	 */
	private void deleteshouchang() {
		// Removes this car from favorites, sending appmobile both as "number" and "appmobile".
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("carIds", carId);
		paramMap.put("number", BradaDexApplication.appmobile);
		paramMap.put("appmobile", BradaDexApplication.appmobile);
		paramMap.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/delfavorites.json", paramMap, HttpMethod.GET, new HttpResultCallback() {

			@Override
			public void executeSuccess() {

			}

			@Override
			public void execute(final String result) {
				// Replies arriving after finish are dropped.
				if (isFinishing() || isDestroyed()) {
					return;
				} else {
					runOnUiThread(new Runnable() {
						public void run() {
							JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
							if (object != null) {
								if (object.has("message")) {
									String pageinfo = "" + object.get("message");
									if (pageinfo.equals("\"success\"")) {
										// Only success clears isAddFavorite and resets the icon
										// and label; other messages are toasted as received.
										isAddFavorite = false;
										shoucangimg.setImageResource(R.drawable.icon_collection);
										tvShoucang.setText("收藏");
										tvShoucang.setTextColor(Color.parseColor("#999999"));
										Toast.makeText(VipCarDetailActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(VipCarDetailActivity.this, "" + pageinfo, Toast.LENGTH_LONG).show();
									}
								}
							}
						}
					});
				}
			}

			@Override
			public void executeFailure(String error) {

			}
		}, false);
	}

	/**
	 * 收藏
	 * 
	 */

	private void shouchang() {
		// Adds the favorite through SAVEREQUIRE with type 14, sending appmobile as "mobile" too.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("carId", carId);
		// Only a success reply sets isAddFavorite and the filled icon; other messages are toasted.
		paramMap.put("type", String.valueOf(14));
		paramMap.put("mobile", BradaDexApplication.appmobile);
		paramMap.put("appmobile", BradaDexApplication.appmobile);
		paramMap.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(statistic)) {
			paramMap.put("position", statistic);
		}
		CustomerHttpClient.execute(this, HxServiceUrl.SAVEREQUIRE, paramMap, HttpMethod.GET, new HttpResultCallback() {

			@Override
			public void executeSuccess() {
			}

			@Override
			public void execute(final String result) {
				if (isFinishing() || isDestroyed()) {
					return;
				} else {

					runOnUiThread(new Runnable() {
						public void run() {
							JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
							if (object != null) {
								if (object.has("message")) {
									String pageinfo = "" + object.get("message");

									if (pageinfo.equals("\"success\"")) {
										isAddFavorite = true;
										shoucangimg.setImageResource(R.drawable.icon_collection_pre);
										tvShoucang.setText("已收藏");
										tvShoucang.setTextColor(Color.parseColor("#ff6600"));
										Toast.makeText(VipCarDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();

									} else {
										Toast.makeText(VipCarDetailActivity.this, "" + pageinfo, Toast.LENGTH_LONG).show();
									}
								}
							}
						}
					});

				}
			}

			@Override
			public void executeFailure(String error) {
			}
		}, false);
	}

	/**
	 * 计数点击联系电话
	 * 
	 */
	private void addClueDialPhone() {
		// Counts a dial attempt for this car; the reply is ignored.
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("id", carId);
		paramMap.put("appmobile", BradaDexApplication.appmobile);
		paramMap.put("apptoken", BradaDexApplication.apptoken);
		if (!TextUtils.isEmpty(statistic)) {
			paramMap.put("position", statistic);
		}
		CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/dialcarphone.json", paramMap, HttpMethod.GET, new HttpResultCallback() {
			@Override
			public void executeSuccess() {

			}

			@Override
			public void execute(String result) {

			}

			@Override
			public void executeFailure(String error) {

			}
		}, false);
	}

	/**
	 * 赚取积分
	 *
	 */
	private void addjifen() {
		// Requests the type "22" points after a share.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("type", "22");
		paramMap.put("apptoken", BradaDexApplication.apptoken);
		paramMap.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/saveIntegral.json", paramMap, HttpMethod.GET,
				new HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void execute(String result) {
						if (TextUtils.isEmpty(result)) {
							return;
						}
						JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
						if (object != null) {
							// The reply is parsed, but a success reply only posts an empty
							// runnable, so nothing is shown.
							if (object.has("success")) {
								final String msg = "" + object.get("success");
								if (msg.equals("\"success\"")) {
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
					public void executeFailure(String error) {
					}
				}, false);
	}


	public void setButtonTextColor(float percent) {
		// Stores the percentage only when it moved by 0.1 or more: from 0.3, 0.35 is ignored and
		// 0.42 is stored.
		if (Math.abs(percent - currentPercentage) >= 0.1f) {
			currentPercentage = percent;
		}
	}

	public int getAlphaTextColor(float f) {
		// Grey 51,51,51 with alpha 255 times f, fixed at 255 from f of 1.0 up: f 0.2 gives alpha
		// 51.
		if (f >= 1.0f) {
			return Color.argb(255, 51, 51, 51);
		}
		return Color.argb((int) (255.0f * f), 51, 51, 51);
	}

	public int getAlphaColor(float f, int i) {
		// i of 0 yields grey, any other i white; alpha is computed as in getAlphaTextColor.
		if (f >= 1.0f) {
			if (i == 0) {
				return Color.argb(255, 51, 51, 51);
			}
			return Color.argb(255, 255, 255, 255);
		} else if (i == 0) {
			return Color.argb((int) (255.0f * f), 51, 51, 51);
		} else {
			return Color.argb((int) (255.0f * f), 255, 255, 255);
		}
	}

	private void showGuideView() {
		//链式创建
		GuideBuilder builder = new GuideBuilder();
		// Highlights ll_guide with a 150 alpha overlay and a corner radius of 10.
		builder.setTargetView(ll_guide)
				.setAlpha(150)
				.setHighTargetCorner(10)
				.setOverlayTarget(false)
				.setOutsideTouchable(false);
		builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
			@Override
			public void onShown() {

			}

			@Override
			public void onDismiss() {
				// The flag is stored only on dismiss, and that flag is what onCreate checks before
				// showing the guide again.
				PreferencesUtils.putBoolean(VipCarDetailActivity.this, PreferencesUtils.KEY_SHOW_CARDETAIL_GUIDE, true);
			}
		});
		// CarDetailComponet supplies the guide's content.
		builder.addComponent(new CarDetailComponet());

		//创建指引对象
		Guide guide = builder.createGuide();
		// Location checking is turned off when the guide is shown.
		guide.setShouldCheckLocInWindow(false);
		//显示指引弹层
		guide.show(this);
	}

	public int getMeasureHeight(View view) {
		// makeMeasureSpec(0, 0) gives an UNSPECIFIED spec, so the view reports its full natural
		// height without any parent limit. Each call remeasures the view.
		int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
		view.measure(makeMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
		return view.getMeasuredHeight();
	}

}
