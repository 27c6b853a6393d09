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

/**
 * Car detail screen. It registers with EventBus in onCreate and listens to its own scroll view
 * through OnMyScrollChangeListener.
 */
public class VipCarDetailActivity extends BaseActivity2 implements DetailScrollView.OnMyScrollChangeListener {

    /**
     * 车源统计符 key
     */
    public static final String CAR_STATISTIC = "statistic";

    private String carId;
    private String statistic;

    private boolean isToTop = true;

    //车辆详情信息
    private CarDetailVO carDetailVO;
    private float currentPercentage = 0;
    private boolean isNeedScrollTo;
    private int currentSelectTabs = 0;
    private HistoryCollectCarPop historyCollectCarPop;
    private CarDetailModel cardetailmodel;
    private boolean isHasConfig;
    private String clickCarIds;

    /**
     * The count is in one-second ticks of initdialog, not milliseconds, so 500 means roughly 500
     * seconds.
     */
    int time_dialog = 500;//打开dialog的时间
    private CarDetailDialog carDetailDialog;
    /**
     * The count of elapsed one-second ticks, compared against time_dialog.
     */
    int init_time = 0;
    private Handler timeHandler = new Handler();//次页面倒计时消息
    private boolean isShowCall = false;//默认false,不显示
    private List<CarSells> carsellList = new ArrayList<>();
    private BottomSheetDialog sellerSelectDialog;
    private SelectSellersListAdapter sellersListAdapter;
    private String vinCode = "";
    private List<String> carConfigInfoList = new ArrayList<>();
    private boolean isFirstGetData = true;//判断是否是第一次执行
    private int type = 3;

    private VipCarTabListAdapter tabListAdapter;
    private VipCarDetailPersonCarListAdapter personCarListAdapter;
    private VipCarDetailRecommendCarListAdapter recommendCarListAdapter;
    private CarDeitail4sCarListAdapter car4sListAdapter;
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
    private int nextClickCount = 0;

    private List<KeyValueBean> tabList = new ArrayList<>();
    /**
     * The sort order passed to getContrastCar on first load.
     */
    private String order = "0";
    private ContrastCarListAdapter contrastCarListAdapter;
    private String carTitleStr;
    private String loginName;
    private int requestCount = 0;
    private boolean isRefresh = false;
    private boolean isinit = false;
    private List<ConstrastCarListBean.CarListBean> contrastCarList = new ArrayList<>();

    ArrayList<String> xValues = new ArrayList<>();
    ArrayList<Entry> yValue1 = new ArrayList<>();
    ArrayList<Entry> priceValue = new ArrayList<>();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_car_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Intent extras must be read first, since the loads below depend on carId and the type
        // flags.
        initGetIntent();
        visiLoading();
        initViews();
        getCarDetail();
        getaccount();
        getContrastCar(order);
        initDragDownLayout();
        initSendMessageDialog();
        // isShowCall starts false and is not changed before this point in onCreate. The timed
        // dialog is scheduled only if it is already true here.
        if (isShowCall) {
            initdialog();
        }
        // The guide shows only while the preference flag is still false. Posting to ll_guide
        // delays showGuideView until that view is attached and laid out.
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
     * Missing extras leave carId and statistic null, and each boolean flag false.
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

    private Runnable updateTimeThread;

    //每秒计数一次，计满后弹出dialog
    private void initdialog() {

        // Counts one tick per second and shows the dialog once init_time passes time_dialog. With
        // time_dialog at 500, the first run comes 1 s after scheduling with init_time 0, so the
        // dialog appears on the run at about 502 s. The chain only continues while each run
        // reposts itself.
        updateTimeThread = new Runnable() {
            @Override
            public void run() {
                if (init_time <= time_dialog) {
                    // 再次启动线程
                    timeHandler.postDelayed(updateTimeThread, 1000);
                    init_time++;

                } else if (init_time > time_dialog) {
                    carDetailDialog.show();
                    // No repost happens in this branch, so the chain ends here. Removing the
                    // callback also clears any stray pending copy.
                    timeHandler.removeCallbacks(this);
                }
            }
        };
        // The first tick is posted before carDetailDialog is built below. This works because the
        // tick cannot run before initdialog returns on the main thread.
        timeHandler.postDelayed(updateTimeThread, 1000);

        carDetailDialog = new CarDetailDialog(this);
        carDetailDialog.builder();
        // 设置dialog 的提交按钮监听
        carDetailDialog.setSubmit(new CarDetailDialog.Submit() {
            /**
             * 联系我
             */
            @Override
            public void shuangjialianxiwo() {
                // Records clue type 24 and closes the dialog, with no further check on
                // carDetailVO.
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
                // Nothing happens, and the dialog stays open, unless both the user and
                // cardetailmodel are loaded.
                if (!(carDetailVO.getUser() == null || cardetailmodel == null)) {
                    // A state of "1" marks the car as expired; the call is refused and the dialog
                    // stays open.
                    if (!TextUtils.isEmpty(cardetailmodel.getState()) && "1".equals(cardetailmodel.getState())) {
                        Toast.makeText(VipCarDetailActivity.this, "此车辆已过期", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The dial clue is recorded only when the app mobile is known. The call still
                    // goes ahead without it.
                    if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                        addClueDialPhone();
                    }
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
        sellerSelectDialog = new BottomSheetDialog(VipCarDetailActivity.this);
        sellerSelectDialog.setCancelable(false);
        // 设置点击外部可以取消
        sellerSelectDialog.setCanceledOnTouchOutside(true);
        // The layout is inflated with a null parent because the sheet supplies its own container
        // through setContentView.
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
        sellersListAdapter = new SelectSellersListAdapter(this, carsellList);
        rv_sellers.setAdapter(sellersListAdapter);
        sellersListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Clue type 4 is recorded before any check, so it is logged even when the chat
                    // is refused below.
                    addClue("4","");
                    // The position indexes carsellList directly, so it must match the list the
                    // adapter is showing.
                    CarSells carSells = carsellList.get(position);
                    if (carSells != null) {
                        Intent intent = new Intent(VipCarDetailActivity.this, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        if (carSells == null) {
                            Toast.makeText(VipCarDetailActivity.this, "请先选择销售人员", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The user cannot chat with their own sales contact. Any exception in this
                        // handler is caught below with no message, and the dialog stays open.
                        if (carSells.getMobile().equals(BradaDexApplication.appmobile)) {
                            Toast.makeText(VipCarDetailActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        //链接上传的参数
                        String id = carDetailVO.getCar().getCarId() + "";
                        String parameter = carDetailVO.getCar().getYear() + " " + carDetailVO.getCar().getBrandFullName();
                        // The same cleaned title is used as the message text, the "title"
                        // attribute and the extra text argument.
                        String stringFilter = StringUtil.stringFilter(StringUtil.ToDBC(parameter));
                        String s = carDetailVO.getCar().getFirstSmallPic();
                        //创造一个extendMap插入扩展消息
                        Map<String, Object> attrs = new HashMap<String, Object>();
                        // The extension attributes carry the car id, title, first picture and the
                        // seller's mobile so the chat can show the car.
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

                        // The chat screen is opened against the seller's huanxin id, name and
                        // photo, matching the receiver of the message above.
                        bundle.putString("userId", carSells.getHuanxinid());
                        bundle.putString("userName", carSells.getName());
                        bundle.putString("toChatUserHead", carSells.getPhoto());

                        intent.putExtras(bundle);
                        startActivity(intent);
                        // The sheet is dismissed only on the success path, after the chat has
                        // started.
                        sellerSelectDialog.dismiss();
                    }
                } catch (Exception e) {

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
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_car_detail_look_more, null, false);
        ptrlayout.setHeaderView(headerView);
        // Horizontal drags, such as swiping pictures, do not start a pull.
        ptrlayout.disableWhenHorizontalMove(true);
        ptrlayout.setDurationToClose(300);
        // The header must be dragged 200 px before a release counts as a refresh, and it closes
        // over 300 ms.
        ptrlayout.setOffsetToRefresh(200);
        ptrlayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only while isToTop is true. It starts true, so a pull works before
                // any scroll event arrives.
                return isToTop;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //popupWindow的添加
                historyCollectCarPop = new HistoryCollectCarPop(VipCarDetailActivity.this);
                if (historyCollectCarPop != null) {

                    historyCollectCarPop.showAtLocation(llHeaderParent, Gravity.TOP, 0, 0);

                }
                // Completes the refresh at once so the header retracts while the popup stays open.
                // Without this call the layout would stay in its refreshing state.
                ptrlayout.refreshComplete();
            }
        });
    }

}
