/*
 * Shows a paged, filterable car list whose filter state lives in two parallel maps: filterMap
 * holds the values sent to the server, and filterMapshow holds the labels drawn as removable
 * chips. Filter sources write into both maps and then usually trigger a refresh; these include the
 * top-bar pop-ups, the brand and area pickers, the full filter screen, quick-condition chips, the
 * search screen, banner taps and EventBus events. getCarList turns filterMap into a JSON body,
 * splitting range values into numeric bounds and adding paging, and posts it. resultHandler2 then
 * applies the reply on the UI thread as banner ads, car rows, paging and quick conditions.
 * hideRefresh runs after each request to rebuild the chip row and stop the spinners. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.bradadex.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.FastFilterConditionAdapter;
import com.bradadex.adapter.FindCarListAdapter2;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AreaChooseModel;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.BannerListBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.FastConditionBean;
import com.bradadex.model.FilterConditionResultBean;
import com.bradadex.model.FindCarModel2;
import com.bradadex.model.Paging;
import com.bradadex.model.RightUpButtonBean;
import com.bradadex.model.vehicleAreaModel;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.tool.QRCodeScanActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.RequestUtil;
import com.bradadex.util.ScreenUtil;
import com.bradadex.view.CarAgeFilterPopwindow;
import com.bradadex.view.MyHorizontalScrollView;
import com.bradadex.view.MyLinearLayoutManager;
import com.bradadex.view.PaixuFilterPopwindow;
import com.bradadex.view.PriceFilterPopwindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CarMainActivity extends BaseActivity2 implements View.OnClickListener {
	/** 工具页轮播图和筛选地区 (ToolActivityNew, 推广列表共用) */
	public static List<com.bradadex.model.LunboModel> homePic = new ArrayList<com.bradadex.model.LunboModel>();
	/**
	 * Public and static, so it is shared by every instance and outlives this activity.
	 */
	public static String filter_area_code = "";

    /**
     * Tapping it opens AreaSelectActivity for a result under REQUEST_FILTER_AREA through the
     * shared onclicklistener.
     */
    private RelativeLayout city_choose;

    /**
     * Holds the current area name; getCarList and setcity pass its text to the list adapter with
     * setAreaName, so the adapter sees whatever this view shows.
     */
    private TextView txt_title;
    /**
     * Filled by setcity only for multi-area selections (flag 5 or 6 with more than one name), with
     * the count of comma-separated names; setcity clears it at the start of each call.
     */
    private TextView chengshinum;//城市数量

    /**
     * Container of the city-count badge, made visible only in the multi-area branch of setcity.
     */
    private FrameLayout citynumlayout;

    /**
     * Opens NewSousuoActivity for a result under REQUEST_SEARCH, passing the last keyword.
     */
    private FrameLayout fl_seach_car;

    /**
     * Shows the current search keyword; EventBus cases and the search result write to it, and some
     * cases reset it to a fixed prompt.
     */
    private TextView moren;//默认

    /**
     * Starts a QR scan through checkCameraPermission.
     */
    private RelativeLayout rl_scan;

    private FrameLayout mBannerContainer;


    //右上角按钮
    private RightUpButtonBean rightUpButton1;
    private RightUpButtonBean rightUpButton2;


    /**
     * Anchor for the sort, price and age drop-down pop-ups; showAsDropDown sizes them from this
     * view's position.
     */
    private LinearLayout layout_tbar;


    /**
     * Toggle for enableRecommend; getCarList shows it only for a logged-in user (non-empty
     * appmobile) when filterMap holds no non-empty value.
     */
    private LinearLayout ll_recommend_contain;
    //推荐车源开关
    private TextView tv_recommend_status;
    //推荐车源开关开启
    private TextView tv_recommend_title;
    //推荐车源开关开启
    private ImageView iv_recommend_status;


    private View view_filter_anchor;

    private RelativeLayout paixulayout;//排序
    /**
     * The sort pop-up shows this triangle for non-directional orders and swaps it for the up/down
     * arrow below on directional ones, so exactly one of the two is visible.
     */
    private ImageView iv_sort_triangle;//排序倒三角
    private ImageView iv_sort_arrow;//排序上下箭头
    private TextView tv_sort;//排序

    private RelativeLayout pinpailayout;//品牌
    /**
     * Shows the selected brand names, or the default text when no brand is chosen; setbrand and
     * the chip-removal listener write to it.
     */
    private TextView tv_brand_filter;//选择品牌

    /**
     * Count badge for multi-brand selections (flag 5 or 6); setbrand hides and clears it at the
     * start of every call before deciding whether to show it.
     */
    private TextView tv_brand_num;

    /**
     * Opens the price pop-up; its choice is written to filterMap under priceInterval.
     */
    private RelativeLayout jiagelayout;
    private TextView tv_price_filter;//价格

    /**
     * Opens the car-age pop-up; its choice is written to filterMap under year.
     */
    private RelativeLayout chelinlayout;
    private TextView tv_age_filter;//车龄

    /**
     * Opens FilterConditionActivity with both maps and the current area and brand results.
     */
    private RelativeLayout shaixuanlayout;
    private TextView tv_filter_num;//筛选的数量

    /**
     * Row that holds the chip gallery; it is hidden whenever no filterMapshow entry has a
     * non-empty label.
     */
    private RelativeLayout text_layout;

    private RelativeLayout cleanalllayout;

    /**
     * Each chip added here is tagged with its map key, which the horizontalScrollView item
     * listener uses to remove that filter.
     */
    private LinearLayout id_gallery;//动态的布局
    /**
     * Keeps its own positional list of the same chip views; it is cleared and refilled together
     * with id_gallery so that position and tag stay aligned.
     */
    private MyHorizontalScrollView horizontalScrollView;

    /**
     * Car list; its adapter owns carList, which this class mutates in place.
     */
    RecyclerView recyclerview;


    /**
     * Used by getintent to inflate chips; mInflaterhistory below does the same job in hideRefresh.
     */
    private LayoutInflater mInflater;

    private LayoutInflater mInflaterhistory;

    /**
     * Requires login; a logged-in tap opens MyVipReactActivity with typepage 1040.
     */
    private ImageView iv_assess;

    /**
     * Requires login; a logged-in tap opens NewFinsActivity at position 1 with findcarFilter "0".
     */
    private ImageView iv_history;

    /**
     * Title bar that the scroll listener hides on downward scrolls and shows on upward ones; each
     * change posts EventBusSkip 88 (hidden) or 87 (shown).
     */
    private LinearLayout layout_title_tbar;

    /**
     * Requires login; a logged-in tap opens NewFinsActivity at position 1.
     */
    private ImageView shougouzhongxinbg;

    /**
     * Empty-state panel, shown when the adapter reports at most one item after a response.
     */
    private RelativeLayout nodata;


    /**
     * Found inside the empty-state panel; opens MyVipReactActivity with typepage 1080.
     */
    private RelativeLayout dingyuetongkuanlayout;


    private static final int REQUEST_SEARCH = 10086;//搜索
    /**
     * Zero-based page index sent as pageDTO.currentPage. Refreshes reset it to 0, and onLoadMore
     * increments it before requesting, so after pages 0 and 1 the next load-more asks for page 2.
     */
    private int currPage = 0;
    /**
     * Last Paging object parsed from a response that carried a page field.
     */
    private Paging page = null;

    /**
     * Created only once the first conditionList arrives, so it is null until then; the callers
     * check for null before notifying it.
     */
    private FastFilterConditionAdapter fastConditionAdapter;
    /**
     * Built in initCarList over carList; getCarList hands it the area name and the current
     * filterMap before every request.
     */
    private FindCarListAdapter2 carListAdapter;

    /**
     * Last non-empty keyword from the search screen or EventBus case 98; it is passed back to the
     * search screen as its keyword extra.
     */
    private String keyword;

    private static final int REQUEST_FILTER_BRAND = 1101;//品牌选择
    private static final int REQUEST_FILTER_AREA = 1102;//区域选择
    /**
     * Last brand-picker result. Only multi-brand results (flag 5 or 6) are handed back to the
     * picker when it is reopened.
     */
    private BrandSelectResultBean brandSelectResultBean;
    /**
     * Last area result, from initLocation, the area picker or the filter screen; only flag 5 or 6
     * results are handed back to the picker.
     */
    private AreaSelectResultBean areaSelectResultBean;


    /**
     * Request parameters keyed by server field, for example priceInterval "5-10" or areaCode. An
     * entry with an empty value counts as unset in getCarList. Several paths replace this object
     * outright (getintent, resultCode 9998, guess-you-like, EventBus 125 and 160), so nothing
     * should hold an old reference across calls.
     */
    private HashMap<String, String> filterMap = new HashMap<>();
    /**
     * Display labels under the same keys as filterMap, for example priceInterval "5-10万".
     * hideRefresh draws one chip per non-empty label, so a key removed from only one of the two
     * maps can leave a chip without a filter, or the reverse.
     */
    private HashMap<String, String> filterMapshow = new HashMap<>();

    /**
     * The same list object is given to the adapter, so it is cleared and appended in place and
     * never reassigned; index 0 may hold an ad row built from bannerList.
     */
    private List<FindCarModel2> carList = new ArrayList<>();

    /**
     * autoRefresh goes through onRefresh, which resets paging, re-enables load-more and calls
     * getCarList(true); most filter changes reload this way.
     */
    private SmartRefreshLayout refreshLayout;

    private static final int SCANNIN_GREQUEST_CODE = 9;

    //年龄对话框
    private CarAgeFilterPopwindow carAgeFilterPopwindow;
    //价格对话框
    private PriceFilterPopwindow priceFilterPopwindow;
    //排序对话框
    private PaixuFilterPopwindow paixuFilterPopwindow;

    /**
     * When false, a logged-in user without filters gets shutPrefer 1 in the request;
     * ll_recommend_contain flips it and reloads.
     */
    private boolean enableRecommend = true;//控制是否显示推荐车源

    /**
     * True only while the list is in RecyclerView.SCROLL_STATE_DRAGGING (value 1); in that state
     * onScrolled reacts only to upward movement.
     */
    private boolean isDrag = false;

    /**
     * Filled only from the first response that carries conditionList, because the build is guarded
     * by size() == 0. Each bean's select flag tracks whether filterMap holds its key, and after
     * the adapter is built it tracks whether filterMap holds that exact value.
     */
    private List<FastConditionBean> fastConditionList = new ArrayList<>();
    private RecyclerView recycler_filter;
    /**
     * Read from the launching intent; when true the back key finishes this activity instead of
     * sending the user to the home screen.
     */
    private boolean fromother = false;

    /**
     * Value from the findcarBundle extra. getintent maps it to a preset filter, and resultHandler2
     * preselects the quick condition whose title equals it.
     */
    private String flag;

    //再次猜你喜欢
    private boolean isGuessYouLike = false;

    //猜你喜欢对象索引
    private int guessYouLikeIndex = -1;

    //广告相关
    private List<BannerListBean> bannerList = new ArrayList<>();
    /**
     * Index into bannerList of the banner used for ad rows and banner clicks. It moves forward by
     * one on each refresh that returns banners and wraps to 0 at the end of the list.
     */
    private int currentBannerIndex = 0;
    private boolean isFirstBannerClose = false;
    private Object mBannerAd = null;


    /**
     * setContentView must come before initViews, because findViews looks views up in that layout.
     * EventBus registration happens before the first load, so Onevent can already receive events.
     * An exception anywhere in setup is swallowed, which can leave the screen partly initialised.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.car_main_small);
            EventBus.getDefault().register(this);
            initViews();
            census(0);
        } catch (Exception e) {
        }
    }

    /**
     * Order matters: findViews supplies the views that initCarList wires up, and initLocation puts
     * areaCode into filterMap before getintent copies it into incoming params. When getintent
     * takes the params or flag path, it already calls getCarList(true), so the final call here
     * starts a second request for the same page.
     */
    private void initViews() {
        mInflater = LayoutInflater.from(this);
        findViews();
        initCarList();
        initLocation();
        visiLoading();
        getintent(getIntent());
        getCarList(true);
    }

    /**
     * Only writes a fixed debug log line; no ad is created and mBannerContainer is left untouched.
     */
    private void initBannerAd() {
        Log.d("PrivacyReview", "csj ad disabled");
    }

    /**
     * Only writes a fixed debug log line; no ad is shown.
     */
    private void showBannerAd() {
        Log.d("PrivacyReview", "csj ad disabled");
    }


    /**
     * Seeds the area filter from the static location in MainTabActivity, but only when both the
     * city and the province are known. It builds an AreaSelectResultBean with flag 2 (city level
     * in setcity's legend), shows the city name and puts the city code under areaCode.
     * filterMapshow gets no areaCode entry here, so no chip appears for the located city. Any
     * exception is swallowed.
     */
    private void initLocation() {
        try {
            if (MainTabActivity.locationModel != null && MainTabActivity.locationModelProvince != null) {
                areaSelectResultBean = new AreaSelectResultBean();
                areaSelectResultBean.setFirstAreaName("" + MainTabActivity.locationModelProvince.getName());
                areaSelectResultBean.setFirstAreaCode("" + MainTabActivity.locationModelProvince.getCode());
                areaSelectResultBean.setSecondAreaName("" + MainTabActivity.locationModel.getName());
                areaSelectResultBean.setSecondAreaCode("" + MainTabActivity.locationModel.getCode());
                areaSelectResultBean.setShowAreaNames(MainTabActivity.locationModelProvince.getName() + " " + MainTabActivity.locationModel.getName());
                areaSelectResultBean.setShowAreaCodes(MainTabActivity.locationModelProvince.getCode() + " " + MainTabActivity.locationModel.getCode());
                areaSelectResultBean.setFlag("" + 2);
                txt_title.setText("" + MainTabActivity.locationModel.getName());
                filterMap.put("areaCode", MainTabActivity.locationModel.getCode());
            }
        } catch (Exception e) {
        }
    }


    /**
     * Handles launch and onNewIntent data in one of two ways. A params list (index 0 the request
     * map, index 1 the label map) replaces both filter maps, rebuilds chips and button labels, and
     * reloads. Without it, a flag string from the findcarBundle extra adds one preset filter. Any
     * exception is swallowed, including the one thrown when neither params nor the bundle is
     * present.
     */
    private void getintent(Intent intent) {
        try {
            fromother = intent.getBooleanExtra("fromother", false);//是否是从其他页面传递过来的参数
            final ArrayList onelist = intent.getStringArrayListExtra("params");// get(0)为筛选条件，get(1)为筛选条件的展示文字
            // At least two elements are required; a list with one element falls through to the
            // flag path.
            if (onelist != null && onelist.size() > 1) {
                final HashMap<String, String> map1 = (HashMap<String, String>) onelist.get(0);
                final HashMap<String, String> map = (HashMap<String, String>) onelist.get(1);
                // If both incoming maps carry areaCode, its label becomes the title. If not, the
                // current areaCode and its label are copied into the incoming maps, so the
                // incoming filters keep the location already chosen.
                if (map1.containsKey("areaCode") && map.containsKey("areaCode")) {
                    if (!TextUtils.isEmpty("" + map.get("areaCode"))) {
                        txt_title.setText("" + map.get("areaCode"));
                    } else {
                        if (filterMap.containsKey("areaCode")) {
                            map1.put("areaCode", filterMap.get("areaCode"));
                            map.put("areaCode", filterMapshow.get("areaCode"));
                        }
                    }
                } else {
                    if (filterMap.containsKey("areaCode")) {
                        map1.put("areaCode", filterMap.get("areaCode"));
                        map.put("areaCode", filterMapshow.get("areaCode"));
                    }
                }
                // The chips are rebuilt here straight from the incoming label map, in the same way
                // hideRefresh rebuilds them from filterMapshow.
                id_gallery.removeAllViews();
                horizontalScrollView.clear();
                Iterator<String> iterator = map.keySet().iterator();
                int total = 0;
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String val = map.get(key);
                    View view = mInflater.inflate(R.layout.shaixuanlayoutitem, id_gallery, false);
                    TextView textview = (TextView) view.findViewById(R.id.keyname);
                    // Entries with an empty label get no chip and are not counted, but the loop
                    // below still runs for their key.
                    if (!TextUtils.isEmpty(val)) {
                        textview.setText("" + val);
                        view.setTag("" + key);
                        id_gallery.addView(view);
                        horizontalScrollView.add(view, total);
                        total++;
                    }

                    // Matching is by key only, so every quick condition with this key is marked
                    // selected whatever its value; resultHandler2 later re-checks by value when it
                    // builds the adapter.
                    for (int i = 0; i < fastConditionList.size(); i++) {
                        if ((key).equals(fastConditionList.get(i).getKey())) {
                            fastConditionList.get(i).setSelect(true);
                        }
                    }
                    if (null != fastConditionAdapter) {
                        fastConditionAdapter.notifyDataSetChanged();
                    }

                }
                // total counts only the chips actually added, so a map whose labels are all empty
                // hides the badge and the chip row.
                if (total == 0) {
                    tv_filter_num.setVisibility(View.GONE);
                    text_layout.setVisibility(View.GONE);
                    tv_filter_num.setText("");
                } else {
                    text_layout.setVisibility(View.VISIBLE);
                    tv_filter_num.setVisibility(View.VISIBLE);
                    tv_filter_num.setText("" + total);
                }
                // The test reads the request map but the text comes from the label map; with
                // priceInterval "5-10" in map1 and "5-10万" in map, the button reads 5-10万.
                if (TextUtils.isEmpty(map1.get("priceInterval"))) {
                    tv_price_filter.setText("价格");
                } else {
                    tv_price_filter.setText("" + map.get("priceInterval"));
                }

                if (TextUtils.isEmpty(map1.get("year"))) {
                    tv_age_filter.setText("车龄");
                } else {
                    tv_age_filter.setText("" + map.get("year"));
                }
                // Both maps are replaced by the incoming objects; the adapter receives the new
                // filterMap on the next getCarList call.
                filterMap = map1;
                filterMapshow = map;
                getCarList(true);
            } else {
                // The flag is matched against two literal titles, and each adds a single request
                // value with its label. These are the same pairs that EventBus cases 112 and 132
                // set.
                flag = intent.getBundleExtra("findcarBundle").getString("flag");
                if (!TextUtils.isEmpty(flag)) {
                    if ("个人车".equals(flag)) {//如果为个人车
                        filterMap.put("types", "4");
                        filterMapshow.put("types", "个人车");
                    } else if ("拍卖车".equals(flag)) {
                        filterMap.put("auction", "1");
                        filterMapshow.put("auction", "拍卖车");
                    }
                    // Reloads only when a non-empty flag was supplied; otherwise the maps are left
                    // as they were.
                    getCarList(true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Re-parses the new intent delivered to this running instance; getIntent() is not replaced, so
     * later reads of it still see the original launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getintent(intent);
    }

    /**
     * Must run after setContentView. Most clickable views share onclicklistener, which switches on
     * the view id.
     */
    protected void findViews() {
        recycler_filter = (RecyclerView) findViewById(R.id.recycler_filter);

        //广告位
        mBannerContainer = (FrameLayout) findViewById(R.id.fl_banner_ad);

        txt_title = (TextView) findViewById(R.id.txt_title);

        chengshinum = (TextView) findViewById(R.id.chengshinum);

        citynumlayout = (FrameLayout) findViewById(R.id.citynumlayout);

        city_choose = (RelativeLayout) findViewById(R.id.city_choose);
        city_choose.setOnClickListener(onclicklistener);

        fl_seach_car = (FrameLayout) findViewById(R.id.fl_seach_car);
        fl_seach_car.setOnClickListener(onclicklistener);

        moren = (TextView) findViewById(R.id.tv_more);

        rl_scan = (RelativeLayout) findViewById(R.id.rl_scan);
        rl_scan.setOnClickListener(onclicklistener);


        layout_tbar = (LinearLayout) findViewById(R.id.layout_tbar);

        paixulayout = (RelativeLayout) findViewById(R.id.paixulayout);

        view_filter_anchor = findViewById(R.id.view_filter_anchor);

        iv_sort_triangle = (ImageView) findViewById(R.id.iv_sort_triangle);
        iv_sort_arrow = (ImageView) findViewById(R.id.iv_sort_arrow);
        tv_sort = (TextView) findViewById(R.id.filter_buy_car_type);
        paixulayout.setOnClickListener(onclicklistener);


        pinpailayout = (RelativeLayout) findViewById(R.id.pinpailayout);
        tv_brand_filter = (TextView) findViewById(R.id.filter_buy_car_price);

        tv_brand_num = (TextView) findViewById(R.id.tv_brand_num);

        pinpailayout.setOnClickListener(onclicklistener);

        jiagelayout = (RelativeLayout) findViewById(R.id.jiagelayout);
        tv_price_filter = (TextView) findViewById(R.id.filter_buy_car_age);
        jiagelayout.setOnClickListener(onclicklistener);

        chelinlayout = (RelativeLayout) findViewById(R.id.chelinlayout);
        tv_age_filter = (TextView) findViewById(R.id.filter_buy_car_address);
        chelinlayout.setOnClickListener(onclicklistener);

        shaixuanlayout = (RelativeLayout) findViewById(R.id.shaixuanlayout);
        tv_filter_num = (TextView) findViewById(R.id.tv_filter_num);
        shaixuanlayout.setOnClickListener(onclicklistener);

        text_layout = (RelativeLayout) findViewById(R.id.text_layout);

        cleanalllayout = (RelativeLayout) findViewById(R.id.cleanalllayout);
        cleanalllayout.setOnClickListener(onclicklistener);


        id_gallery = (LinearLayout) findViewById(R.id.id_gallery);

        horizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.horizontalScrollView);


        // A chip's tag holds its filter key, which is removed only when both maps contain it. The
        // matching top-bar text is reset to its default, quick conditions with that key are
        // unselected, the key is dropped from both maps, and the list refreshes. The refresh runs
        // even when the key was in only one map.
        horizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onClick(View view, final int pos) {
                try {
                    final String strId = view.getTag() + "";
                    if (filterMapshow.containsKey(strId) && filterMap.containsKey(strId)) {
                        // Removing the brand chip also drops the stored brand-picker result and
                        // its count badge, so a reopened picker gets no previous selection.
                        if (strId.equals("serial")) {
                            brandSelectResultBean = null;
                            tv_brand_num.setText("");
                            tv_brand_num.setVisibility(View.GONE);
                            tv_brand_filter.setText("品牌");
                        } else if (strId.equals("priceInterval")) {
                            // Removing the price or age chip only restores the default button
                            // text; the value itself goes with the map removal below.
                            tv_price_filter.setText("价格");
                        } else if (strId.equals("year")) {
                            tv_age_filter.setText("车龄");
                        } else if (strId.equals("areaCode")) {
                            // Without an areaCode the request has no area filter, and the title
                            // shows the same nationwide text that setcity uses for flag 0.
                            txt_title.setText("全国");
                        }
                        // Selection is cleared by key, matching how getintent marks conditions
                        // selected.
                        if (fastConditionList != null && fastConditionList.size() > 0) {
                            for (int i = 0; i < fastConditionList.size(); i++) {
                                if (strId.equals(fastConditionList.get(i).getKey())) {
                                    fastConditionList.get(i).setSelect(false);
                                    if (null != fastConditionAdapter) {
                                        fastConditionAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                        filterMapshow.remove(strId);
                        filterMap.remove(strId);
                    }
                    // Refreshes through onRefresh, so the chip row is redrawn by hideRefresh once
                    // the request ends.
                    refreshLayout.autoRefresh();
                } catch (Exception e) {
                }
            }
        });


        mInflaterhistory = LayoutInflater.from(this);


        recyclerview = (RecyclerView) findViewById(R.id.car_list);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);

        nodata = (RelativeLayout) findViewById(R.id.nodata);

        dingyuetongkuanlayout = (RelativeLayout) nodata.findViewById(R.id.dingyuetongkuanlayout);
        dingyuetongkuanlayout.setOnClickListener(onclicklistener);

        shougouzhongxinbg = (ImageView) findViewById(R.id.shougouzhongxinbg);
        shougouzhongxinbg.setOnClickListener(onclicklistener);


        layout_title_tbar = (LinearLayout) findViewById(R.id.layout_title_tbar);

        iv_assess = (ImageView) findViewById(R.id.iv_assess);
        iv_assess.setOnClickListener(onclicklistener);
        iv_history = (ImageView) findViewById(R.id.iv_history);
        iv_history.setOnClickListener(onclicklistener);

        ll_recommend_contain = (LinearLayout) findViewById(R.id.ll_recommend_contain);
        tv_recommend_title = (TextView) findViewById(R.id.tv_recommend_title);
        tv_recommend_status = (TextView) findViewById(R.id.tv_recommend_status);
        iv_recommend_status = (ImageView) findViewById(R.id.iv_recommend_status);
        ll_recommend_contain.setOnClickListener(onclicklistener);
    }

    /**
     * Needs refreshLayout and recyclerview from findViews. It sets up paging callbacks, the
     * adapter with its click hooks, and the scroll listener that drives title-bar visibility.
     */
    private void initCarList() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more increments the page first, then requests without resetting, so
                // resultHandler2 appends rows after the existing ones.
                currPage = currPage + 1;
                getCarList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is re-enabled on every refresh because resultHandler2 turns it off
                // when a page comes back short.
                currPage = 0;
                refreshlayout.setEnableLoadMore(true);
                carListAdapter.refresh();
                // getCarList(true) also resets currPage and scrolls to the top, so the reset above
                // is repeated there.
                getCarList(true);
            }
        });


        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter gets the same carList instance that resultHandler2 fills, so
        // notifyDataSetChanged is enough to show new rows.
        carListAdapter = new FindCarListAdapter2(this, carList);
        recyclerview.setAdapter(carListAdapter);
        carListAdapter.setClickListener(new FindCarListAdapter2.ClickListener() {
            @Override
            public void normalCarClick(int position) {
                // The census call fires only when the pifa filter is exactly "1"; other list taps
                // do nothing here.
                if (filterMap.containsKey("pifa")) {
                    if ("1".equals(filterMap.get("pifa"))) {
                        //如果当前为批发页面
                        census(99);
                    }
                }
            }

            @Override
            public void addSubscribeClick(int position, Map<String, String> filterMap1) {
                // Subscribes with the map supplied by the adapter for that row, not with the
                // screen's filterMap.
                addSubscribe(filterMap1);
            }

            @Override
            public void noDataAddSubscribeClick() {
                // The empty-state subscribe button saves the screen's current request map as it
                // stands.
                addSubscribe(filterMap);
            }

            @Override
            public void recommendConditionClick(String key, String value, String title) {
                // The value goes into filterMap and the title into filterMapshow, so the condition
                // also appears as a chip after the refresh.
                filterMap.put(key, value);
                filterMapshow.put(key, title);
                refreshLayout.autoRefresh();
            }

            @Override
            public void bannerClick(String name) {
                try {
                    // Reads the params JSON of the banner at currentBannerIndex and expects
                    // filtermap and filtermapshow objects inside it. Any missing or malformed part
                    // throws, and the exception is swallowed, leaving the filters unchanged.
                    JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(bannerList.get(currentBannerIndex).getParams());
                    JsonObject filtermap = jsonObject.get("filtermap").getAsJsonObject();
                    JsonObject filtermapshow = jsonObject.get("filtermapshow").getAsJsonObject();

                    for (Map.Entry entry : filtermap.entrySet()) {
                        // The emptiness test runs on the element's JSON text, so a JSON string
                        // always passes it. The quotes are then stripped: a JSON value "5-10" is
                        // stored as 5-10, and a JSON empty string is stored as an empty value.
                        if (!TextUtils.isEmpty(((JsonElement) entry.getValue()).toString())) {
                            filterMap.put((String) entry.getKey(), ((JsonElement) entry.getValue()).toString().replaceAll("\"", ""));
                        }
                    }
                    for (Map.Entry entry : filtermapshow.entrySet()) {
                        if (!TextUtils.isEmpty(((JsonElement) entry.getValue()).toString())) {
                            filterMapshow.put((String) entry.getKey(), ((JsonElement) entry.getValue()).toString().replaceAll("\"", ""));
                        }
                    }
                    // Banner filters are merged into the existing ones rather than replacing them.
                    refreshLayout.autoRefresh();
                } catch (Exception e) {
                }
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // During a drag only upward movement shows the bar. During a fling or settle, downward
            // movement hides it and upward movement shows it. The visibility checks ensure that
            // events 87 and 88 are posted once per change, not on every scroll step.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //dx>0为右滚，dx<0为左滚
                //dy>0为下滚，dy<0为上滚
                if (isDrag) {
                    if (dy < 0) {//上滚
                        if (layout_title_tbar.getVisibility() == View.GONE) {
                            layout_title_tbar.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(new EventBusSkip(87));
                        }
                    }
                } else {
                    if (dy > 0) {//下滚
                        if (layout_title_tbar.getVisibility() == View.VISIBLE) {
                            layout_title_tbar.setVisibility(View.GONE);
                            EventBus.getDefault().post(new EventBusSkip(88));
                        }
                    } else if (dy < 0) {//上滚
                        if (layout_title_tbar.getVisibility() == View.GONE) {
                            layout_title_tbar.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(new EventBusSkip(87));
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 1 is RecyclerView.SCROLL_STATE_DRAGGING; the idle and settling states clear the
                // flag.
                if (newState == 1) {
                    isDrag = true;
                } else {
                    isDrag = false;
                }
            }
        });

    }


    /**
     * Runs after every request, on failure and on success, and hops to the UI thread because the
     * HTTP callbacks may arrive on another thread. It redraws one chip per non-empty filterMapshow
     * label, updates the count badge and hides the loading view. It then ends both the refresh and
     * the load-more spinners whichever one was running. Exceptions are swallowed, which can leave
     * a spinner running.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                /**
                 * 动态添加筛选条件布局
                 */
                id_gallery.removeAllViews();
                // The scroll view's internal list is cleared with the gallery so that chip
                // positions restart at 0.
                horizontalScrollView.clear();
                try {
                    Iterator<String> iterator = filterMapshow.keySet().iterator();
                    int total = 0;
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String val = filterMapshow.get(key);
                        View view = mInflaterhistory.inflate(R.layout.shaixuanlayoutitem, id_gallery, false);
                        TextView textview = (TextView) view.findViewById(R.id.keyname);
                        // Chips come only from non-empty labels, so a filter reset to "" (for
                        // example a deselected quick condition) leaves no chip.
                        if (!TextUtils.isEmpty(val)) {
                            textview.setText("" + val);
                            view.setTag("" + key);
                            id_gallery.addView(view);
                            horizontalScrollView.add(view, total);
                            total++;
                        }
                    }
                    // Example: labels for priceInterval "5-10万" and year "" give one chip and a
                    // badge of 1.
                    if (total == 0) {
                        tv_filter_num.setVisibility(View.GONE);
                        text_layout.setVisibility(View.GONE);
                        tv_filter_num.setText("");
                    } else {
                        text_layout.setVisibility(View.VISIBLE);
                        tv_filter_num.setVisibility(View.VISIBLE);
                        tv_filter_num.setText("" + total);
                    }

                    // Both finish calls are harmless when their spinner is not running, so one
                    // path serves refresh and load-more alike.
                    invisiLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * On Android 6.0 and later without the CAMERA permission, it only posts EventBusSkip 146 and
     * does not start scanning; Onevent case 147 starts the same scan later. With the permission,
     * or on older versions, it launches the ZXing scan in QRCodeScanActivity with the beep off.
     * The result returns through onActivityResult.
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkcallPhonePermission = ContextCompat.checkSelfPermission(CarMainActivity.this, Manifest.permission.CAMERA);
            if (checkcallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                EventBus.getDefault().post(new EventBusSkip(146));
            } else {
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setBeepEnabled(false);
                integrator.setCaptureActivity(QRCodeScanActivity.class);
                integrator.initiateScan();
            }
        } else {
            //6.0以下无需动态申请权限
            IntentIntegrator integrator = new IntentIntegrator(this);
            // Below API 23 the permission is granted at install time, so scanning starts directly.
            integrator.setBeepEnabled(false);
            integrator.setCaptureActivity(QRCodeScanActivity.class);
            integrator.initiateScan();
        }
    }


    /**
     * On API 24 and later the pop-up height is set explicitly so it fills the space below the
     * anchor. On older versions the pop-up keeps its own height.
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor, int offsetX, int offsetY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // When the reported soft navigation bar is taller than 1 px, its height and the
            // anchor's measured height are also subtracted. Example: a screen of 1920, anchor
            // bottom 400, bar 120 and anchor height 100 give a pop-up height of 1920 - 400 - 120 -
            // 100 = 1300.
            float barHeight = ScreenUtil.getSoftMenuBarHeight(this);

            int height = ScreenUtil.getMeasureHeight(anchor);

            LogUtils.log("barheight=", barHeight + "");
            if (barHeight > 1) {
                popupWindow.setHeight((int) (anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom - barHeight - height));
                popupWindow.showAsDropDown(anchor, offsetX, offsetY);
            } else {
                // Without a navigation bar the pop-up takes all pixels below the anchor's visible
                // bottom, for example 1920 - 400 = 1520.
                popupWindow.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
                popupWindow.showAsDropDown(anchor, offsetX, offsetY);
            }
        } else {
            popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it EventBus would keep a reference to
        // this destroyed activity and keep calling Onevent.
        EventBus.getDefault().unregister(this);
    }


    /**
     * @param flag 是否刷新，是代表是刷新，否则为加载更多
     */
    private void getCarList(final boolean flag) {
        //刷新时回到第一页
        if (flag) {
            // A refresh goes back to page 0 and scrolls to the top. A load-more keeps currPage,
            // which onLoadMore has already incremented.
            currPage = 0;
            recyclerview.smoothScrollToPosition(0);
        }
        // Builds the request body from credentials, every non-empty filterMap entry, split range
        // bounds, the recommend switch and paging. It then posts the body, and the reply goes to
        // resultHandler2. Only JSONException is caught here.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(filterMap.get("serial")) && !TextUtils.isEmpty(filterMap.get("priceInterval"))) {
                JSONObject parent = new JSONObject();
                parent.put("brand", filterMap.get("serial"));
                parent.put("price", filterMap.get("priceInterval"));
                // When both brand and price are set, their values go to RequestUtil.census with
                // code 1998 before the list request.
                RequestUtil.census(this, 1998, parent.toString());
            }

            // Credentials come from application-wide statics and are empty when nobody is logged
            // in.
            jsonObject.put("appmobile", BradaDexApplication.appmobile);
            jsonObject.put("apptoken", BradaDexApplication.apptoken);
            boolean hasFilter = false;
            // Every non-empty value is copied under its own key. Four range keys are also split on
            // "-" into integer bounds, and hasFilter becomes true as soon as one value is
            // non-empty.
            for (String key : filterMap.keySet()) {
                String value = filterMap.get(key);
                if (!TextUtils.isEmpty(value)) {
                    hasFilter = true;
                    jsonObject.put(key, value);
                    if ("priceInterval".equals(key)) {//处理价格区间
                        if (!TextUtils.isEmpty(value)) {//如果存在价格区间，则需要处理开始价格和结束价格
                            // Example: "5-10" adds pst 5 and ped 10, while "10" alone adds only
                            // pst 10. A part that is not an integer makes Integer.parseInt throw
                            // NumberFormatException, which this catch does not handle, so it
                            // propagates to the caller.
                            String[] priceInterval = value.split("-");
                            jsonObject.put("pst", Integer.parseInt(priceInterval[0]));
                            if (priceInterval.length > 1) {
                                jsonObject.put("ped", Integer.parseInt(priceInterval[1]));
                            }
                        }
                    } else if ("year".equals(key)) {//处理车龄
                        if (!TextUtils.isEmpty(value)) {//如果存在车龄区间，则需要处理车龄开始和车龄截止
                            // Age uses the same split: "0-3" gives yst 0 and yed 3, and "10-100"
                            // from the 10年以上 choice gives yst 10 and yed 100.
                            String[] yearInterval = value.split("-");
                            jsonObject.put("yst", Integer.parseInt(yearInterval[0]));
                            if (yearInterval.length > 1) {
                                jsonObject.put("yed", Integer.parseInt(yearInterval[1]));
                            }
                        }
                    } else if ("mileage".equals(key)) {//处理里程
                        if (!TextUtils.isEmpty(value)) {//如果存在里程区间，则需要处理里程开始和里程截止
                            // Mileage ranges split the same way into jst and jed.
                            String[] mileageInterval = value.split("-");
                            jsonObject.put("jst", Integer.parseInt(mileageInterval[0]));
                            if (mileageInterval.length > 1) {
                                jsonObject.put("jed", Integer.parseInt(mileageInterval[1]));
                            }
                        }
                    } else if ("dayInterval".equals(key)) {//处理天数区间
                        if (!TextUtils.isEmpty(value)) {//如果存在天数区间，则需要处理开始和截止
                            // Day ranges split the same way into stockst and stocked.
                            String[] dayIntervalInterval = value.split("-");
                            jsonObject.put("stockst", Integer.parseInt(dayIntervalInterval[0]));
                            if (dayIntervalInterval.length > 1) {
                                jsonObject.put("stocked", Integer.parseInt(dayIntervalInterval[1]));
                            }
                        }
                    }
                }
            }
            // Logged out: the toggle is hidden and shutPrefer is not sent. Logged in with any
            // non-empty filter, including an areaCode seeded from the location: the toggle is
            // hidden and shutPrefer is 1. Logged in without filters: the toggle is shown, and
            // shutPrefer is 1 only when the toggle is off.
            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                ll_recommend_contain.setVisibility(View.GONE);
            } else {
                if (hasFilter) {
                    jsonObject.put("shutPrefer", 1);
                    ll_recommend_contain.setVisibility(View.GONE);
                } else {
                    ll_recommend_contain.setVisibility(View.VISIBLE);
                    if (!enableRecommend) {
                        jsonObject.put("shutPrefer", 1);
                    }
                }
            }
            JSONObject jsonObject1 = new JSONObject();
            // The page size goes out as the string "25" and the page index as a number.
            jsonObject1.put("pageSize", "25");
            jsonObject1.put("currentPage", currPage);
            jsonObject.put("pageDTO", jsonObject1);

            if (null != txt_title) {
                // The adapter gets the current area text and the current filterMap object before
                // the request, so its subscribe actions use the maps as they were sent.
                carListAdapter.setAreaName(txt_title.getText().toString());
            }

            if (null != carListAdapter) {
                carListAdapter.setFilterMap(filterMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Failure and success both end in hideRefresh. Only execute carries the body: an empty
        // body is dropped, and any other body is parsed by resultHandler2 on the UI thread.
        CustomerHttpClient.postJson(HxServiceUrl.FIND_CAR_LIST, jsonObject.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeFailure(String result) {
                hideRefresh();
            }

            @Override
            public void executeSuccess() {
                hideRefresh();
            }

            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // isRefresh is the same flag getCarList received, so a load-more reply
                            // appends instead of replacing.
                            resultHandler2(result, flag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
    }

    /**
     * Parses the reply once and then works on the UI thread. It shows the title bar on page 0,
     * takes banners on refresh, sets car rows and the empty state, stores paging, sets chip-row
     * visibility, and builds the quick conditions once. An empty or unparsable body changes
     * nothing.
     */
    private void resultHandler2(final String result, final boolean isRefresh) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        final JsonObject jsonobject1 = JsonUtil.jsonToGoogleJsonObject(result);
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Everything below depends on the data object; a reply without it only shows
                    // the title bar when currPage is 0.
                    JsonObject data = jsonobject1.getAsJsonObject("data");
                    // Page 0 forces the title bar back into view and posts event 87, the same pair
                    // used for an upward scroll.
                    if (currPage == 0) {
                        layout_title_tbar.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new EventBusSkip(87));
                    }
                    if (data != null) {
                        // Banners are read only from refresh replies; load-more pages ignore them.
                        if (data.has("bannerList") && isRefresh) {
                            JsonArray jsonArray = data.getAsJsonArray("bannerList");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                List<BannerListBean> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    // Each banner takes image, type and click when present; absent
                                    // fields leave the bean's defaults.
                                    JsonObject bannerListObject = jsonArray.get(i).getAsJsonObject();
                                    BannerListBean bannerListData = new BannerListBean();
                                    if (bannerListObject.has("image")) {
                                        bannerListData.setBanner(bannerListObject.get("image").getAsString());
                                    }
                                    if (bannerListObject.has("type")) {
                                        bannerListData.setType(bannerListObject.get("type").getAsString());
                                    }
                                    if (bannerListObject.has("click")) {
                                        bannerListData.setClick_statistic(bannerListObject.get("click").getAsString());
                                    }
                                    list.add(bannerListData);
                                }
                                // Both branches leave bannerList holding exactly the new banners
                                // while keeping the same list object, which the adapter and any ad
                                // rows already reference.
                                if (bannerList.size() == 0) {
                                    bannerList.addAll(list);
                                } else {
                                    bannerList.clear();
                                    bannerList.addAll(list);
                                }
                                carListAdapter.setAdBannerList(bannerList);
                                //每次刷新轮换到下一个广告
                                currentBannerIndex++;
                                // Example with 3 banners: the index starts at 0, so the first
                                // refresh shows banner 1, then 2, then wraps to 0.
                                if (currentBannerIndex >= bannerList.size()) {
                                    currentBannerIndex = 0;
                                }
                                carListAdapter.setCurrentBannerIndex(currentBannerIndex);
                            }
                        }
                        if (data.has("list")) {
                            // Gson converts the list array into FindCarModel2 rows through the
                            // TypeToken type.
                            final List<FindCarModel2> findcarList = JsonUtil.jsonToList1(data.get("list").toString(), new TypeToken<List<FindCarModel2>>() {
                            }.getType());

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (isRefresh) {//如果是刷新，则需要清除集合原有数据，然后加入新的数据
                                            carList.clear();
                                            carListAdapter.notifyDataSetChanged();
                                        }
                                        // Fewer than 20 rows turn load-more off until the next
                                        // refresh. For example, 18 rows stop paging, while 20 or
                                        // 25 rows keep it on.
                                        if (findcarList.size() < 20) {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                        // Non-empty ids are joined with commas and the trailing
                                        // comma is cut, so ids 12 and 34 become "12,34" for
                                        // carLog; a page with no ids sends nothing.
                                        StringBuffer idsbuf = new StringBuffer();
                                        for (FindCarModel2 findCarModel : findcarList) {
                                            if (!TextUtils.isEmpty(findCarModel.getId())) {
                                                idsbuf.append(findCarModel.getId());
                                                idsbuf.append(",");
                                            }
                                        }
                                        if (!TextUtils.isEmpty(idsbuf.toString())) {
                                            carLog(idsbuf.substring(0, idsbuf.length() - 1));
                                        }
                                        carList.addAll(findcarList);

                                        // An ad row sharing bannerList goes to index 0 on the
                                        // first page or on any refresh when banners are known;
                                        // appended pages get none.
                                        if (currPage == 0 || isRefresh) {
                                            if (bannerList != null && bannerList.size() > 0) {
                                                FindCarModel2 findCarModel = new FindCarModel2();
                                                findCarModel.setFilterDataType("ad");
                                                findCarModel.setBannerList(bannerList);
                                                carList.add(0, findCarModel);
                                            }
                                        }
                                        carListAdapter.notifyDataSetChanged();
                                        // The threshold is one item, so a list holding only the ad
                                        // row still counts as empty and shows the empty-state
                                        // panel.
                                        if (carListAdapter.getItemCount() <= 1) {
                                            nodata.setVisibility(View.VISIBLE);
                                        } else {
                                            nodata.setVisibility(View.GONE);
                                        }

                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                        if (data.has("page")) {
                            String pageinfo = data.get("page").toString();
                            // The parsed Paging is only stored; paging itself continues to use
                            // currPage.
                            page = (Paging) JsonUtil.jsonToBean(pageinfo, Paging.class);
                            if (page != null && currPage == 0) {
                                currPage = 0;
                            }
                        }
                        try {
                            // Chip-row visibility follows every reply: a missing or empty
                            // conditionList hides it, even after chips were built earlier.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (data.has("conditionList")) {
                                        JsonArray conditionList = data.getAsJsonArray("conditionList");
                                        if (conditionList != null && conditionList.size() > 0) {
                                            recycler_filter.setVisibility(View.VISIBLE);
                                        } else {
                                            recycler_filter.setVisibility(View.GONE);
                                        }
                                    } else {
                                        recycler_filter.setVisibility(View.GONE);
                                    }
                                }
                            });


                            // Built only while fastConditionList is empty, so later replies do not
                            // change the quick conditions. A title equal to the launch flag starts
                            // out selected.
                            if (data.has("conditionList") && fastConditionList.size() == 0) {
                                fastConditionList.clear();
                                JsonArray jsonArray = data.getAsJsonArray("conditionList");

                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JsonObject j = jsonArray.get(i).getAsJsonObject();
                                    FastConditionBean bean = new FastConditionBean();
                                    // title is read without a has() check, so an entry without it
                                    // throws and the outer catch stops the build at that point.
                                    bean.setTitle("" + j.get("title").getAsString());
                                    if (j.get("title").getAsString().equals(flag)) {
                                        bean.setSelect(true);
                                    }
                                    if (j.has("key")) {
                                        bean.setKey("" + j.get("key").getAsString());
                                    }
                                    if (j.has("value")) {
                                        bean.setValue("" + j.get("value").getAsString());
                                    }
                                    if (j.has("login")) {// 是否需要登录判断，判断条件1、login,2.vip
                                        // login and vip keep the element's JSON text, so a JSON
                                        // number 1 is stored as "1", the value the click handler
                                        // tests for.
                                        bean.setLogin("" + j.get("login"));
                                    }
                                    if (j.has("vip")) {
                                        bean.setVip("" + j.get("vip"));
                                    }
                                    if (j.has("type")) {
                                        bean.setType("" + j.get("type").getAsString());
                                    }
                                    if (j.has("noticeId")) {
                                        bean.setNoticeId("" + j.get("noticeId").getAsString());
                                    }
                                    fastConditionList.add(bean);
                                }

                                // guess-you-like is appended as the last quick condition; its
                                // title, key and value must all be present, or the outer catch
                                // stops the build before the adapter is created.
                                if (data.has("guessYouLike")) {
                                    JsonObject obj = data.getAsJsonObject("guessYouLike");
                                    FastConditionBean bean = new FastConditionBean();
                                    bean.setTitle(obj.get("title").getAsString());
                                    bean.setKey(obj.get("key").getAsString());
                                    bean.setValue(obj.get("value").getAsString());
                                    if (obj.has("login")) {// 是否需要登录判断，判断条件1、login,2.vip
                                        bean.setLogin("" + obj.get("login"));
                                    }
                                    if (obj.has("vip")) {
                                        bean.setVip("" + obj.get("vip"));
                                    }
                                    fastConditionList.add(bean);
                                }


                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // One grid column per condition keeps them all on one row;
                                        // 5 conditions give 5 columns.
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager(CarMainActivity.this, fastConditionList.size());
                                        recycler_filter.setLayoutManager(gridLayoutManager);
                                        fastConditionAdapter = new FastFilterConditionAdapter(CarMainActivity.this, fastConditionList);
                                        // Checks run in a fixed order: the login gate, then the
                                        // VIP gate, then a notice link, then the select/deselect
                                        // toggle. The first gate that applies returns before the
                                        // selection changes.
                                        fastConditionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                boolean selectStatus = fastConditionList.get(position).isSelect();
                                                boolean needVip = true;

                                                // A condition that needs login, tapped while logged
                                                // out, opens ToolLogin and leaves the selection
                                                // unchanged.
                                                if ("1".equals(fastConditionList.get(position).getLogin()) && TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                                    Intent login = new Intent(CarMainActivity.this, ToolLogin.class);
                                                    startActivity(login);
                                                    return;
                                                }

                                                // needVip ends false exactly when the condition
                                                // requires VIP (vip "1") and vipstate is not "1";
                                                // that case sends the user to the membership page
                                                // instead of filtering.
                                                if ("1".equals(fastConditionList.get(position).getVip()) && !"1".equals(BradaDexApplication.vipstate)) {
                                                    needVip = false;
                                                } else {
                                                    needVip = true;
                                                }
                                                if (!needVip) {
                                                    census(645);
                                                    "批发".equals(fastConditionList.get(position).getTitle());
                                                    Intent intent = new Intent(CarMainActivity.this, MyVipReactActivity.class);
                                                    intent.putExtra("typepage", "1021");
                                                    // The wholesale condition adds three extra values to
                                                    // the membership intent; other conditions send only
                                                    // typepage.
                                                    if ("批发".equals(fastConditionList.get(position).getTitle())) {
                                                        intent.putExtra("from", "645");
                                                        intent.putExtra("personalVipPrivilegeType", "2");
                                                        intent.putExtra("entrance", "17");
                                                    }
                                                    startActivity(intent);
                                                    return;
                                                }

                                                // A condition with a noticeId acts as a link through
                                                // ActivityJumpUtil and is never toggled or added to
                                                // the filters.
                                                if (!TextUtils.isEmpty(fastConditionList.get(position).getNoticeId())) {
                                                    CommonJumpParams jumpParams = new CommonJumpParams(CarMainActivity.this, fastConditionList.get(position).getNoticeId());
                                                    ActivityJumpUtil.commonJump(jumpParams);
                                                } else {
                                                    fastConditionList.get(position).setSelect(!selectStatus);
                                                    if (!selectStatus) {
                                                        // The census record is sent only when a condition is
                                                        // being selected and carries a non-empty type.
                                                        if (!TextUtils.isEmpty(fastConditionList.get(position).getType())) {
                                                            census(fastConditionList.get(position).getType());
                                                        }
                                                        filterMap.put(fastConditionList.get(position).getKey(), fastConditionList.get(position).getValue());
                                                        filterMapshow.put(fastConditionList.get(position).getKey(), fastConditionList.get(position).getTitle());
                                                        // Selecting guess-you-like discards every other
                                                        // filter, area included, by replacing both maps with
                                                        // new ones that hold only this condition. It also
                                                        // clears the brand badge and brand result and leaves
                                                        // only this condition selected.
                                                        if ("猜你喜欢".equals(fastConditionList.get(position).getTitle())) {//如果选中猜你喜欢
                                                            isGuessYouLike = true;
                                                            census(646);
                                                            filterMap = new HashMap<String, String>();
                                                            filterMapshow = new HashMap<String, String>();
                                                            filterMap.put(fastConditionList.get(position).getKey(), fastConditionList.get(position).getValue());
                                                            filterMapshow.put(fastConditionList.get(position).getKey(), fastConditionList.get(position).getTitle());
                                                            currPage = 0;
                                                            //如果是这个，需要清除品牌
                                                            tv_brand_num.setVisibility(View.GONE);
                                                            tv_brand_num.setText("");
                                                            brandSelectResultBean=null;
                                                            for (int i = 0; i < fastConditionList.size(); i++) {
                                                                fastConditionList.get(i).setSelect(false);
                                                            }
                                                            guessYouLikeIndex = position;
                                                            fastConditionList.get(position).setSelect(true);
                                                            fastConditionAdapter.notifyDataSetChanged();
                                                        }
                                                        refreshLayout.autoRefresh();
                                                    } else {
                                                        // On deselect the key stays in both maps with an
                                                        // empty value, which getCarList skips and
                                                        // hideRefresh draws no chip for.
                                                        guessYouLikeIndex = -1;
                                                        filterMap.put(fastConditionList.get(position).getKey(), "");
                                                        filterMapshow.put(fastConditionList.get(position).getKey(), "");
                                                        refreshLayout.autoRefresh();
                                                    }
                                                }
                                                if (null != fastConditionAdapter) {
                                                    fastConditionAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        });

                                        // After the adapter is attached, each selection is
                                        // recomputed from filterMap: a condition is selected only
                                        // if filterMap holds its key with exactly its value. For
                                        // example, key types with value 4 is selected when
                                        // filterMap has types=4.
                                        recycler_filter.setAdapter(fastConditionAdapter);
                                        if (null != fastConditionAdapter && fastConditionList.size() > 0) {
                                            for (int i = 0; i < fastConditionList.size(); i++) {
                                                if (filterMap.containsKey(fastConditionList.get(i).getKey()) && TextUtils.equals(filterMap.get(fastConditionList.get(i).getKey()), fastConditionList.get(i).getValue())) {
                                                    fastConditionList.get(i).setSelect(true);
                                                } else {
                                                    fastConditionList.get(i).setSelect(false);
                                                }
                                            }
                                            fastConditionAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Sends the displayed car ids as a GET to CAR_LOG with the credentials. All three callbacks
     * are empty, so the reply and any failure are ignored.
     */
    private void carLog(String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("ids", ids);
        CustomerHttpClient.execute(this, HxServiceUrl.CAR_LOG, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {

            }

            @Override
            public void executeFailure(String result) {

            }

            @Override
            public void executeSuccess() {

            }
        });
    }


    /**
     * Area and brand picker results are applied first, but those branches do not return. Any
     * resultCode of 9998 then replaces the filters from the filter screen and returns. A ZXing
     * scan result is handled next, and a search result last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == REQUEST_FILTER_AREA && resultCode == RESULT_OK && data != null) {
                areaSelectResultBean = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
                if (areaSelectResultBean == null) {
                    return;
                }
                setcity(areaSelectResultBean);
                refreshLayout.autoRefresh();
            } else if (requestCode == REQUEST_FILTER_BRAND && resultCode == RESULT_OK && data != null) {
                // The brand's second-level id, when present, is saved through
                // RequestUtil.saveSeralId before the brand is applied.
                brandSelectResultBean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
                if (brandSelectResultBean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(brandSelectResultBean.getSecondBrandId())) {
                    RequestUtil.saveSeralId(CarMainActivity.this, brandSelectResultBean.getSecondBrandId());
                }
                setbrand(brandSelectResultBean);
                refreshLayout.autoRefresh();
            }

            // Checked for any requestCode, so the filter screen's reply is recognised whichever
            // code started it.
            if (resultCode == 9998) {
                if (data == null) {
                    return;
                } else {
                    ArrayList<HashMap> list = (ArrayList<HashMap>) data.getSerializableExtra("params");
                    // The list elements become the new maps directly. setcity and setbrand below
                    // then overwrite areaCode, motor, keyword, serial and brandids according to
                    // the returned picker results.
                    if (list != null && list.size() > 1) {
                        filterMap = list.get(0);
                        filterMapshow = list.get(1);
                    }
                    // Button text is tested against the request map and filled from the label map,
                    // as in getintent.
                    if (TextUtils.isEmpty(filterMap.get("priceInterval"))) {
                        tv_price_filter.setText("价格");
                    } else {
                        tv_price_filter.setText(filterMapshow.get("priceInterval"));
                    }

                    if (TextUtils.isEmpty(filterMap.get("year"))) {
                        tv_age_filter.setText("车龄");
                    } else {
                        tv_age_filter.setText(filterMapshow.get("year"));
                    }
                    AreaSelectResultBean selectArea = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
                    areaSelectResultBean = selectArea;
                    if (areaSelectResultBean != null) {
                        setcity(selectArea);
                    }
                    BrandSelectResultBean selectBrand = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
                    brandSelectResultBean = selectBrand;
                    if (brandSelectResultBean != null) {
                        setbrand(selectBrand);
                        if (!TextUtils.isEmpty(brandSelectResultBean.getSecondBrandId())) {
                            RequestUtil.saveSeralId(CarMainActivity.this, brandSelectResultBean.getSecondBrandId());
                        }
                    }
                    // Reloads once after all three parts are applied, then returns so the scan and
                    // search branches are skipped.
                    refreshLayout.autoRefresh();
                }
                return;
            }


            // For a requestCode that is not ZXing's own, parseActivityResult returns null, so this
            // block is skipped and the search branch below still runs.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null && !TextUtils.isEmpty(scanResult.getContents())) {
                String result = scanResult.getContents();
                //判断前缀为车源详情链接,则跳转到详情页面
                if (result.startsWith("http://m.usedcar.example/details")) {
                    try {
                        // The car id is whatever follows the details prefix; a prefixed result
                        // followed by 123 opens the detail page with carid "123".
                        String carId = result.replace("http://m.usedcar.example/details/", "");
                        Bundle bundle = new Bundle();
                        bundle.putString("carid", carId + "");
                        CommonJumpParams commonJumpParams = new CommonJumpParams(CarMainActivity.this, ActivityJumpUtil.jumpTypeArray[123]);
                        commonJumpParams.setBundle(bundle);
                        ActivityJumpUtil.commonJump(commonJumpParams);
                        return;
                    } catch (Exception e) {
                    }
                }
                if (!TextUtils.isEmpty(result)) {
                    // A web-login code opens the web login page when a user is logged in, and
                    // ToolLogin otherwise.
                    if (result.contains("login/QrCodeLoginY.htm")) {
                        if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            Intent intent = new Intent(CarMainActivity.this, WebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "网页登录");
                            bundle.putString("url", result);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            return;
                        } else {
                            Intent intent = new Intent(CarMainActivity.this, ToolLogin.class);
                            startActivity(intent);
                            return;
                        }
                    }
                }
                // Any other result starting with http or www opens in WebViewActivity. Non-link
                // results are checked for the expansive_gold marker and passed raw to the
                // membership page with typepage 1050.
                if (result.startsWith("http") || result.startsWith("www")) {
                    try {
                        Intent itnt = new Intent(CarMainActivity.this, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "示例平台");
                        bundle.putString("url", result + "");
                        itnt.putExtras(bundle);
                        startActivity(itnt);
                    } catch (Exception e) {
                    }
                    return;
                } else {
                    if (result.contains("expansive_gold")) {
                        Intent intent = new Intent(CarMainActivity.this, MyVipReactActivity.class);
                        intent.putExtra("typepage", "1050");
                        intent.putExtra("qrcodeResult", result);
                        startActivity(intent);
                    }
                }
            }
            // A non-empty keyword becomes a filter and clears the brand filter in both maps, the
            // reverse of setbrand clearing the keyword.
            if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
                keyword = data.getStringExtra("keyword");
                if (!TextUtils.isEmpty(keyword)) {
                    moren.setText(keyword);
                    filterMap.put("keyword", keyword);
                    filterMapshow.put("keyword", keyword);
                    filterMap.put("serial", "");
                    filterMapshow.put("serial", "");
                    refreshLayout.autoRefresh();
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * With fromother the activity finishes and the key is consumed. Otherwise onBackPressed sends
     * the user to the home screen and false is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回按钮的时候判断是否是从其他页面打开的
            if (fromother) {
                finish();
                return true;
            } else {
                onBackPressed();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Clears the county filter and the city-count badge first, then applies the area by flag. It
     * also copies the chosen code and name into MainTabActivity's static locationModel, which is
     * shared beyond this screen. An unrecognised flag changes only the cleared fields and the
     * adapter's area name. Exceptions are swallowed.
     */
    private void setcity(AreaSelectResultBean areaSelectResultBean2) {
        // flag标记 0:全国，1：省份，2：城市，3：县/区，5、6：多个地区
        try {
            citynumlayout.setVisibility(View.GONE);
            chengshinum.setText("");
            filterMap.put("motor", "");
            filterMapshow.put("motor", "");
            // Flag 0 empties areaCode and renames an existing locationModel; unlike the other
            // branches it does not create one.
            if ("0".equals(areaSelectResultBean2.getFlag())) {
                txt_title.setText("全国");
                filterMap.put("areaCode", "");
                if (MainTabActivity.locationModel != null) {
                    MainTabActivity.locationModel.setCode("");
                    MainTabActivity.locationModel.setName("全国");
                }

            } else if ("1".equals(areaSelectResultBean2.getFlag())) {
                // Province and city flags put their own code under areaCode and create
                // locationModel when it is absent.
                txt_title.setText(areaSelectResultBean2.getFirstAreaName());
                filterMap.put("areaCode", "" + areaSelectResultBean2.getFirstAreaCode());

                if (MainTabActivity.locationModel == null) {
                    MainTabActivity.locationModel = new AreaChooseModel();
                }
                MainTabActivity.locationModel.setCode(areaSelectResultBean2.getFirstAreaCode());
                MainTabActivity.locationModel.setName(areaSelectResultBean2.getFirstAreaName());

            } else if ("2".equals(areaSelectResultBean2.getFlag())) {
                txt_title.setText(areaSelectResultBean2.getSecondAreaName());
                filterMap.put("areaCode", "" + areaSelectResultBean2.getSecondAreaCode());

                if (MainTabActivity.locationModel == null) {
                    MainTabActivity.locationModel = new AreaChooseModel();
                }
                MainTabActivity.locationModel.setCode(areaSelectResultBean2.getSecondAreaCode());
                MainTabActivity.locationModel.setName(areaSelectResultBean2.getSecondAreaName());

            } else if ("3".equals(areaSelectResultBean2.getFlag())) {
                txt_title.setText(areaSelectResultBean2.getSecondAreaName());
                // County level keeps the city code as areaCode and puts the county code and name
                // under motor, which is the only key this method labels in filterMapshow.
                filterMap.put("motor", "" + areaSelectResultBean2.getLastAreaCode());
                filterMapshow.put("motor", "" + areaSelectResultBean2.getLastAreaName());
                filterMap.put("areaCode", "" + areaSelectResultBean2.getSecondAreaCode());

                if (MainTabActivity.locationModel == null) {
                    MainTabActivity.locationModel = new AreaChooseModel();
                }
                MainTabActivity.locationModel.setCode(areaSelectResultBean2.getSecondAreaCode());
                MainTabActivity.locationModel.setName(areaSelectResultBean2.getSecondAreaName());

            } else if ("5".equals(areaSelectResultBean2.getFlag()) || "6".equals(areaSelectResultBean2.getFlag())) {
                //flag为5或6的时候，需要用到多个地区的名称和编码
                String showAreaNamesStr = areaSelectResultBean2.getShowAreaNames();
                // Example with names "A,B,C" and codes "c1,c2,c3": the title shows A, the badge
                // shows 3, locationModel takes c1 and A, and areaCode becomes the whole
                // "c1,c2,c3".
                String showAreaCodesStr = areaSelectResultBean2.getShowAreaCodes();
                String[] showAreaNames = showAreaNamesStr.split(",");
                String[] showAreaCodes = showAreaCodesStr.split(",");
                // With a single name the title, badge and locationModel stay as they were, but
                // areaCode is still set from the codes below.
                if (showAreaNames != null && showAreaNames.length > 1) {
                    txt_title.setText("" + showAreaNames[0]);
                    citynumlayout.setVisibility(View.VISIBLE);
                    chengshinum.setText("" + showAreaNames.length);

                    if (MainTabActivity.locationModel == null) {
                        MainTabActivity.locationModel = new AreaChooseModel();
                    }
                    MainTabActivity.locationModel.setCode(showAreaCodes[0]);
                    MainTabActivity.locationModel.setName(showAreaNames[0]);
                }

                filterMap.put("areaCode", "" + areaSelectResultBean2.getShowAreaCodes());
            }
            carListAdapter.setAreaName(txt_title.getText().toString());
        } catch (Exception e) {
        }
    }


    /**
     * Clears the keyword filter first, so brand and keyword are never both applied by this path.
     * The badge is hidden before the flag decides whether to show it, and exceptions are
     * swallowed.
     */
    private void setbrand(BrandSelectResultBean brandSelectResultBean2) {
        try {
            filterMap.put("keyword", "");
            filterMapshow.put("keyword", "");
            tv_brand_num.setVisibility(View.GONE);
            tv_brand_num.setText("");
            // Flag 0 empties serial in both maps and restores the default button text.
            if ("0".equals(brandSelectResultBean2.getFlag())) {
                filterMap.put("serial", "");
                filterMapshow.put("serial", "");
                tv_brand_filter.setText("品牌");
            } else {
                // serial takes the names with commas replaced by " or ", so "A,B" is sent as "A or
                // B", while the label below keeps "A,B".
                filterMap.put("serial", brandSelectResultBean2.getShowbrandNames().replaceAll(",", " or "));
                // brandids depends on the flag: 1 takes the first id, 2 and 3 the second, 4 the
                // last, and any other flag the comma list joined with " or ".
                if ("1".equals(brandSelectResultBean2.getFlag())) {
                    filterMap.put("brandids", brandSelectResultBean2.getFirstBrandId());
                } else if ("2".equals(brandSelectResultBean2.getFlag())) {
                    filterMap.put("brandids", brandSelectResultBean2.getSecondBrandId());
                } else if ("3".equals(brandSelectResultBean2.getFlag())) {
                    filterMap.put("brandids", brandSelectResultBean2.getSecondBrandId());
                } else if ("4".equals(brandSelectResultBean2.getFlag())) {
                    filterMap.put("brandids", brandSelectResultBean2.getLastBrandId());
                } else {
                    filterMap.put("brandids", brandSelectResultBean2.getShowbrandIds().replaceAll(",", " or "));
                }
                filterMapshow.put("serial", "" + brandSelectResultBean2.getShowbrandNames());

                tv_brand_filter.setText("" + brandSelectResultBean2.getShowbrandNames());

                // Multi-brand flags show a badge counting the comma-separated names: "A,B,C" shows
                // 3.
                if ("5".equals(brandSelectResultBean2.getFlag()) || "6".equals(brandSelectResultBean2.getFlag())) {
                    String[] brandNames = brandSelectResultBean2.getShowbrandNames().split(",");
                    if (brandNames != null) {
                        tv_brand_num.setVisibility(View.VISIBLE);
                        tv_brand_num.setText("" + brandNames.length);
                    }
                }
            }

        } catch (Exception e) {

        }


    }


    /**
     * super is not called, so the activity is not finished; sending the HOME intent leaves it in
     * the back stack while the user sees the launcher.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }


    /**
     * Delivered on the main thread, which is why the views can be changed directly. Each case
     * rewrites filters and then reloads, except 147, which starts a scan. Actions without a case
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip info) {
        int action = info.action;
        switch (action) {
            // Case 13 applies a search word and clears the brand filter, like a search result, but
            // does not store the keyword field.
            case 13:
                moren.setText("");
                String word = (String) info.data;
                filterMap.put("keyword", word);
                filterMapshow.put("keyword", word);
                filterMap.put("serial", "");
                filterMapshow.put("serial", "");
                moren.setText(word);
                refreshLayout.autoRefresh();
                break;
            // Case 98 applies the same keyword change as 13 and also stores the keyword field for
            // the next search screen.
            case 98:
                String locationCode = filterMap.get("areaCode");
                if (!TextUtils.isEmpty(locationCode)) {
                    filterMap.put("areaCode", locationCode + "");
                }
                moren.setText("");
                keyword = (String) info.data;
                moren.setText(keyword);
                filterMap.put("keyword", keyword);
                filterMapshow.put("keyword", keyword);
                filterMap.put("serial", "");
                filterMapshow.put("serial", "");
                refreshLayout.autoRefresh();
                break;
            // The price arrives as a range such as "5-10" and is labelled "5-10万"; the price
            // button text is not changed here.
            case 101:
                moren.setText("我要找车");

                String jiage = (String) info.data;
                filterMap.put("priceInterval", jiage);
                filterMapshow.put("priceInterval", jiage + "万");
                refreshLayout.autoRefresh();
                break;
            // The age arrives as a range such as "0-3" and is labelled "0-3年"; the age button text
            // is not changed here.
            case 100:
                moren.setText("");

                String chelin = (String) info.data;

                filterMap.put("year", chelin);
                filterMapshow.put("year", chelin + "年");

                refreshLayout.autoRefresh();
                break;
            //价格车龄修改之后value传值过来
            case 102:
                try {
                    // All filters are cleared except areaCode, which is saved first and put back,
                    // so a single preset replaces everything but the location.
                    final String filterLocationCode = filterMap.get("areaCode");
                    filterMap.clear();
                    filterMapshow.clear();
                    if (!TextUtils.isEmpty(filterLocationCode)) {
                        filterMap.put("areaCode", filterLocationCode + "");
                    }
                    moren.setText("我要找车");
                    vehicleAreaModel vehicleareammodel2 = (vehicleAreaModel) info.data;
                    filterMap.put(vehicleareammodel2.getParam(), vehicleareammodel2.getValue());
                    filterMapshow.put(vehicleareammodel2.getParam(), vehicleareammodel2.getDes());
                    // The event's area replaces the saved one only when both its code and name are
                    // non-empty.
                    if (!TextUtils.isEmpty(vehicleareammodel2.getAreaCode()) && !TextUtils.isEmpty(vehicleareammodel2.getAreaName())) {
                        txt_title.setText("" + vehicleareammodel2.getAreaName());
                        filterMap.put("areaCode", "" + vehicleareammodel2.getAreaCode());
                    }
                    // The refresh starts 300 ms later through handler instead of immediately.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.autoRefresh();
                        }
                    }, 300);
                } catch (Exception e) {
                }
                break;
            // Case 112 sets the same types pair as the personal-car flag in getintent.
            case 112:
                //个人车选中
                filterMap.put("types", "4");
                filterMapshow.put("types", "个人车");
                refreshLayout.autoRefresh();
                break;
            // Cases 123 and 124 call getCarList directly, bypassing autoRefresh, so onRefresh's
            // adapter refresh and load-more re-enable do not run.
            case 123:
                getCarList(true);
                break;
            case 124:
                getCarList(true);
                break;
            case 125:
                //重新获取最新参数并刷新列表
                try {
                    // Case 125 carries an Intent shaped like the filter screen's result: a params
                    // list plus optional area and brand results, applied as in the 9998 branch.
                    Intent data2 = (Intent) info.data;
                    if (data2 != null) {
                        ArrayList list = data2.getStringArrayListExtra("params");
                        if (list != null && list.size() > 1) {
                            filterMap = (HashMap<String, String>) list.get(0);
                            filterMapshow = (HashMap<String, String>) list.get(1);
                        }
                        AreaSelectResultBean selectArea = (AreaSelectResultBean) data2.getSerializableExtra("selectResultArea");
                        areaSelectResultBean = selectArea;
                        if (areaSelectResultBean != null) {
                            setcity(selectArea);
                        }
                        BrandSelectResultBean selectBrand = (BrandSelectResultBean) data2.getSerializableExtra("selectResultBrand");
                        brandSelectResultBean = selectBrand;
                        if (brandSelectResultBean != null) {
                            setbrand(selectBrand);
                        }
                        refreshLayout.autoRefresh();
                    }
                } catch (Exception e) {
                }
                break;
            // Case 132 sets the same auction pair as the auction flag in getintent.
            case 132:
                //如果是拍卖车
                filterMap.put("auction", "1");
                filterMapshow.put("auction", "拍卖车");
                refreshLayout.autoRefresh();

                break;
            // Case 160 takes both maps from the bean and refreshes the price and age button text
            // from them.
            case 160:
                FilterConditionResultBean filterConditionResultBean3 = (FilterConditionResultBean) info.data;
                try {
                    filterMap = filterConditionResultBean3.getFilterMap();
                    filterMapshow = filterConditionResultBean3.getFilterMapshow();
                    if (TextUtils.isEmpty(filterMap.get("priceInterval"))) {
                        tv_price_filter.setText("价格");
                    } else {
                        tv_price_filter.setText(filterMapshow.get("priceInterval"));
                    }
                    if (TextUtils.isEmpty(filterMap.get("year"))) {
                        tv_age_filter.setText("车龄");
                    } else {
                        tv_age_filter.setText(filterMapshow.get("year"));
                    }
                    refreshLayout.autoRefresh();
                } catch (Exception e) {
                }
                break;

            // Case 147 starts the scan without repeating the permission check in
            // checkCameraPermission.
            case 147:
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setBeepEnabled(false);
                integrator.setCaptureActivity(QRCodeScanActivity.class);
                integrator.initiateScan();
                break;

            // Case 162 only reloads with the current filters.
            case 162:
                refreshLayout.autoRefresh();
                break;
        }

    }

    /**
     * Posts the given filter map to NEWSAVESEARCH through CarService. The reply's message field
     * decides among a success toast and navigation, one of two limit dialogs, or a raw toast. fail
     * returns null, so failures show nothing.
     */
    private void addSubscribe(Map<String, String> filterMap1) {
        CarService.filterDatadingyue(filterMap1, new CustomerHttpClient.HttpConnectionCallback() {

            public void execute(String resultData) {
                JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(resultData);
                if (jsonobject == null) {
                    return;
                }
                if (jsonobject.has("message")) {
                    // toString keeps the JSON quotes, which is why success is compared against the
                    // quoted text.
                    final String pageinfo = jsonobject.get("message").toString();
                    CommonUtils.runOnUIThread(new Runnable() {

                        public void run() {

                            if (pageinfo.equals("\"success\"")) {
                                // Either way the subscriptions page opens after success;
                                // sendswitch "1" only adds isShowDialog.
                                if ("1".equals(filterMap1.get("sendswitch"))) {
                                    Toast.makeText(CarMainActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(CarMainActivity.this, NewMySubscribActivity.class);
                                    intent.putExtra("isShowDialog", true);
                                    startActivity(intent);

                                    return;
                                } else {
                                    Toast.makeText(CarMainActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(CarMainActivity.this, NewMySubscribActivity.class);
                                    startActivity(intent);
                                    return;
                                }

                            } else if (pageinfo.contains("5")) {
                                // The "5" test comes before the "10" test, so a message containing
                                // both digits shows this first dialog.
                                AlertDialog.Builder dialog = new AlertDialog.Builder(CarMainActivity.this);
                                dialog.setTitle("订阅提示");
                                dialog.setMessage("非会员最多可添加5条订阅，开通个人会员可订阅10条");
                                dialog.setPositiveButton("立即开通", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        census(711);
                                        Intent intent = new Intent(CarMainActivity.this, MyVipReactActivity.class);
                                        intent.putExtra("from", "711");
                                        intent.putExtra("typepage", "1021");
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }

                                });
                                dialog.setNeutralButton("查看已添加的订阅", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(CarMainActivity.this, NewMySubscribActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.create().show();
                            } else if (pageinfo.contains("10")) {
                                AlertDialog.Builder dialog = new AlertDialog.Builder(CarMainActivity.this);
                                dialog.setTitle("订阅提示");
                                dialog.setMessage("最多可添加10条订阅");
                                dialog.setPositiveButton("查看已添加的订阅", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(CarMainActivity.this, NewMySubscribActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.create().show();
                            } else {
                                // Any other message is shown as is, including its JSON quotes.
                                Toast.makeText(CarMainActivity.this, pageinfo, Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                }
            }

            public String fail(String resultData) {
                return null;
            }
        }, HxServiceUrl.NEWSAVESEARCH);
    }


    /**
     * Shared by most clickable views from findViews; ids without a case do nothing.
     */
    private View.OnClickListener onclicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // A txt_title id falls through to the area case, but findViews attaches this
                // listener only to city_choose.
                case R.id.txt_title:
                case R.id.city_choose:// 选择城市
                    Intent i = new Intent(CarMainActivity.this, AreaSelectActivity.class);
                    // Only multi-area results (flag 5 or 6) are handed to the picker, so
                    // single-area selections reopen it without a preset.
                    if (areaSelectResultBean != null && ("5".equals(areaSelectResultBean.getFlag()) || "6".equals(areaSelectResultBean.getFlag()))) {
                        i.putExtra("areaSelectResultBean", areaSelectResultBean);
                    }
                    startActivityForResult(i, REQUEST_FILTER_AREA);
                    break;
                case R.id.fl_seach_car:
                    census(1);
                    Intent search = new Intent(CarMainActivity.this, NewSousuoActivity.class);
                    search.putExtra("keyword", keyword);
                    startActivityForResult(search, REQUEST_SEARCH);
                    break;
                case R.id.iv_history:
                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                        startActivity(new Intent(CarMainActivity.this, ToolLogin.class));
                    } else {
                        Intent myBuyCar = new Intent(CarMainActivity.this, NewFinsActivity.class);
                        myBuyCar.putExtra("findcarFilter", "0");
                        myBuyCar.putExtra("position", 1);
                        startActivity(myBuyCar);
                    }

                    break;
                case R.id.iv_assess:
                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                        startActivity(new Intent(CarMainActivity.this, ToolLogin.class));
                    } else {
                        Intent startquot = new Intent(CarMainActivity.this, MyVipReactActivity.class);
                        startquot.putExtra("typepage", "1040");
                        startActivity(startquot);
                    }
                    break;
                // Each pop-up is created once on first tap and reused afterwards, so its callback
                // is bound at that point.
                case R.id.paixulayout:
                    //筛选排序
                    census(60);
                    if (paixuFilterPopwindow == null) {
                        paixuFilterPopwindow = new PaixuFilterPopwindow(CarMainActivity.this) {
                            @Override
                            public void paixuSelect(String str_selected) {
                                // Each option sets an order code, the icon pair and the button
                                // text. Example: 价格最低 gives order "6", the up arrow and the text
                                // 价格. An empty order (default or unknown option) turns the text
                                // grey, any other orange.
                                String order = "";
                                if (str_selected.equals("默认排序")) {
                                    order = "";
                                    iv_sort_triangle.setVisibility(View.VISIBLE);
                                    iv_sort_arrow.setVisibility(View.GONE);
                                    tv_sort.setText("排序");
                                } else if (str_selected.equals("信誉值最高")) {
                                    order = "1";
                                    iv_sort_triangle.setVisibility(View.GONE);
                                    iv_sort_arrow.setVisibility(View.VISIBLE);
                                    iv_sort_arrow.setImageResource(R.drawable.nav_arrow_down);
                                    tv_sort.setText("信誉值");
                                } else if (str_selected.equals("信誉值最低")) {
                                    order = "2";
                                    iv_sort_triangle.setVisibility(View.GONE);
                                    iv_sort_arrow.setVisibility(View.VISIBLE);
                                    iv_sort_arrow.setImageResource(R.drawable.nav_arrow_up);
                                    tv_sort.setText("信誉值");
                                } else if (str_selected.equals("性价比最高")) {
                                    order = "3";
                                    iv_sort_triangle.setVisibility(View.VISIBLE);
                                    iv_sort_arrow.setVisibility(View.GONE);
                                    tv_sort.setText("性价比最高");
                                } else if (str_selected.equals("价格最高")) {
                                    order = "5";
                                    iv_sort_triangle.setVisibility(View.GONE);
                                    iv_sort_arrow.setVisibility(View.VISIBLE);
                                    iv_sort_arrow.setImageResource(R.drawable.nav_arrow_down);
                                    tv_sort.setText("价格");
                                } else if (str_selected.equals("价格最低")) {
                                    order = "6";
                                    iv_sort_triangle.setVisibility(View.GONE);
                                    iv_sort_arrow.setVisibility(View.VISIBLE);
                                    iv_sort_arrow.setImageResource(R.drawable.nav_arrow_up);
                                    tv_sort.setText("价格");
                                } else if (str_selected.equals("车龄最高")) {
                                    order = "7";
                                    iv_sort_triangle.setVisibility(View.GONE);
                                    iv_sort_arrow.setVisibility(View.VISIBLE);
                                    iv_sort_arrow.setImageResource(R.drawable.nav_arrow_down);
                                    tv_sort.setText("车龄");
                                } else if (str_selected.equals("车龄最低")) {
                                    order = "8";
                                    iv_sort_triangle.setVisibility(View.GONE);
                                    iv_sort_arrow.setVisibility(View.VISIBLE);
                                    iv_sort_arrow.setImageResource(R.drawable.nav_arrow_up);
                                    tv_sort.setText("车龄");
                                } else if (str_selected.equals("最近更新")) {
                                    tv_sort.setText("最近更新");
                                    order = "0";
                                    iv_sort_triangle.setVisibility(View.VISIBLE);
                                    iv_sort_arrow.setVisibility(View.GONE);
                                } else if (str_selected.equals("公里数最少")) {
                                    order = "9";
                                    iv_sort_triangle.setVisibility(View.GONE);
                                    iv_sort_arrow.setVisibility(View.VISIBLE);
                                    iv_sort_arrow.setImageResource(R.drawable.nav_arrow_up);
                                    tv_sort.setText("公里数");
                                } else if (str_selected.equals("公里数最多")) {
                                    order = "10";
                                    iv_sort_triangle.setVisibility(View.GONE);
                                    iv_sort_arrow.setVisibility(View.VISIBLE);
                                    iv_sort_arrow.setImageResource(R.drawable.nav_arrow_down);
                                    tv_sort.setText("公里数");
                                } else {
                                    order = "";
                                    iv_sort_triangle.setVisibility(View.VISIBLE);
                                    iv_sort_arrow.setVisibility(View.GONE);
                                    tv_sort.setText("排序");
                                }
                                if (TextUtils.isEmpty(order)) {
                                    tv_sort.setTextColor(Color.parseColor("#333333"));
                                } else {
                                    tv_sort.setTextColor(Color.parseColor("#ff6600"));
                                }
                                // The label map keeps the full option text, so a chip with the
                                // chosen order appears after the refresh.
                                filterMap.put("order", order + "");
                                filterMapshow.put("order", str_selected);
                                refreshLayout.autoRefresh();
                            }
                        };
                    }
                    // Showing a pop-up for a finishing or destroyed activity can fail for lack of
                    // a valid window, so the check guards all three pop-ups.
                    if (!isFinishing() && !isDestroyed()) {
                        showAsDropDown(paixuFilterPopwindow, layout_tbar, 0, 0);
                    }
                    break;
                case R.id.pinpailayout:
                    census(61);
                    Intent pinpaiChoose = new Intent(CarMainActivity.this, CarBrandSelectActivity.class);
                    if (null != brandSelectResultBean && ("5".equals(brandSelectResultBean.getFlag()) || "6".equals(brandSelectResultBean.getFlag()))) {
                        pinpaiChoose.putExtra("brandSelectResultBean", brandSelectResultBean);
                    }
                    startActivityForResult(pinpaiChoose, REQUEST_FILTER_BRAND);

                    break;
                case R.id.shaixuanlayout:
                    census(3);
                    try {
                        // Both maps travel in one list under params, the shape that
                        // onActivityResult's 9998 branch and Onevent case 125 read back. The
                        // current area and brand results go along so the filter screen can show
                        // them.
                        Intent intent = new Intent(CarMainActivity.this, FilterConditionActivity.class);
                        ArrayList selectparamslist = new ArrayList<>();
                        selectparamslist.add(filterMap);
                        selectparamslist.add(filterMapshow);
                        intent.putExtra("from", "findcar");
                        intent.putStringArrayListExtra("params", selectparamslist); // 已经选择好了筛选条件
                        intent.putExtra("selectResultArea", areaSelectResultBean);
                        intent.putExtra("selectResultBrand", brandSelectResultBean);
                        startActivityForResult(intent, 1);
                    } catch (Exception e) {
                    }

                    break;
                case R.id.chelinlayout://车龄
                    census(63);
                    if (carAgeFilterPopwindow == null) {
                        carAgeFilterPopwindow = new CarAgeFilterPopwindow(CarMainActivity.this) {
                            @Override
                            public void carAgeSelected(String str_selected) {
                                String saveCode = "";
                                // Preset labels map to fixed ranges: 1年内 gives "0-1" and 10年以上
                                // gives "10-100". Custom labels ending in 年年 lose those two
                                // characters. 不限车龄 or any unmatched label leaves "", which clears
                                // the age filter.
                                if (!str_selected.equals("不限车龄")) {
                                    if (str_selected.equals("1年内")) {
                                        saveCode = "0-1";
                                    } else if (str_selected.equals("2年内")) {
                                        saveCode = "0-2";
                                    } else if (str_selected.equals("3年内")) {
                                        saveCode = "0-3";
                                    } else if (str_selected.equals("4年内")) {
                                        saveCode = "0-4";
                                    } else if (str_selected.equals("5年内")) {
                                        saveCode = "0-5";
                                    } else if (str_selected.equals("1-3年")) {
                                        saveCode = "1-3";
                                    } else if (str_selected.equals("3-5年")) {
                                        saveCode = "3-5";
                                    } else if (str_selected.equals("5-8年")) {
                                        saveCode = "5-8";
                                    } else if (str_selected.equals("8-10年")) {
                                        saveCode = "8-10";
                                    } else if (str_selected.equals("10年以上")) {
                                        saveCode = "10-100";
                                    } else if (str_selected.endsWith("年年")) {
                                        saveCode = str_selected.substring(0, str_selected.length() - 2);
                                    }
                                }

                                if (!"不限车龄".equals(str_selected) && str_selected.endsWith("年年")) {
                                    str_selected.substring(0, str_selected.length() - 1);
                                }


                                // The label adds 年 to the range, so "0-3" is shown as "0-3年" on
                                // both the chip and the button.
                                filterMap.put("year", saveCode);
                                if (TextUtils.isEmpty(saveCode)) {
                                    filterMapshow.put("year", "");
                                    tv_age_filter.setText("车龄");
                                } else {
                                    filterMapshow.put("year", saveCode + "年");
                                    tv_age_filter.setText(saveCode + "年");
                                }
                                refreshLayout.autoRefresh();
                            }
                        };
                    }
                    if (!isFinishing() && !isDestroyed()) {
                        showAsDropDown(carAgeFilterPopwindow, layout_tbar, 0, 0);
                    }
                    break;

                case R.id.jiagelayout://价格
                    census(62);
                    if (priceFilterPopwindow == null) {
                        priceFilterPopwindow = new PriceFilterPopwindow(CarMainActivity.this) {
                            @Override
                            public void priceSelect(String str_selected) {
                                String saveCode = "";
                                // Preset labels map to fixed ranges, for example 5-10万 gives
                                // "5-10". 不限价格, an empty label or an unmatched label leaves "",
                                // which clears the price filter.
                                if (!str_selected.equals("不限价格")) {
                                    if (str_selected.equals("3万以下")) {
                                        saveCode = "0-3";
                                    } else if (str_selected.equals("3-5万")) {
                                        saveCode = "3-5";
                                    } else if (str_selected.equals("5-10万")) {
                                        saveCode = "5-10";
                                    } else if (str_selected.equals("10-15万")) {
                                        saveCode = "10-15";
                                    } else if (str_selected.equals("15-20万")) {
                                        saveCode = "15-20";
                                    } else if (str_selected.equals("20-50万")) {
                                        saveCode = "20-50";
                                    } else if (str_selected.equals("50-100万")) {
                                        saveCode = "50-100";
                                    } else if (str_selected.equals("100万以上")) {
                                        saveCode = "100-1000";
                                    } else if (!str_selected.equals("")) {
                                        if (str_selected.contains("万以上")) {
                                            // Open-ended custom labels get an explicit bound:
                                            // 30万以上 becomes "30-1000" and 2万以下 becomes "0-2"; any
                                            // other 万 is then dropped, so 8-12万 becomes "8-12".
                                            str_selected = str_selected.replace("万以上", "") + "-1000";
                                        } else if (str_selected.contains("万以下")) {
                                            str_selected = "0-" + str_selected.replace("万以下", "");
                                        }
                                        saveCode = str_selected.replace("万", "");
                                    }
                                }


                                // The label adds 万 back, so "5-10" is shown as "5-10万" on both the
                                // chip and the button.
                                filterMap.put("priceInterval", saveCode);
                                if (TextUtils.isEmpty(saveCode)) {
                                    filterMapshow.put("priceInterval", "");
                                    tv_price_filter.setText("价格");
                                } else {
                                    filterMapshow.put("priceInterval", saveCode + "万");
                                    tv_price_filter.setText(saveCode + "万");
                                }
                                refreshLayout.autoRefresh();
                            }
                        };
                    }
                    if (!isFinishing() && !isDestroyed()) {
                        showAsDropDown(priceFilterPopwindow, layout_tbar, 0, 0);
                    }
                    break;
                // Opens the membership page with typepage 1080 after a census record.
                case R.id.dingyuetongkuanlayout:
                    census("filter_ai_foundcar");
                    Intent open = new Intent(CarMainActivity.this, MyVipReactActivity.class);
                    open.putExtra("typepage", "1080");
                    startActivity(open);
                    break;
                case R.id.shougouzhongxinbg:
                    if (BradaDexApplication.appmobile.equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(CarMainActivity.this, ToolLogin.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CarMainActivity.this, NewFinsActivity.class);
                        intent.putExtra("position", 1);
                        startActivity(intent);
                    }
                    break;
                case R.id.rl_scan:
                    checkCameraPermission();
                    break;
                // Flips enableRecommend, restyles the toggle orange when on and grey when off, and
                // reloads page 0 directly through getCarList(true), which sends or drops
                // shutPrefer to match.
                case R.id.ll_recommend_contain:
                    enableRecommend = !enableRecommend;
                    if (enableRecommend) {
                        ll_recommend_contain.setBackgroundResource(R.drawable.shape_solid_fff8f5_corner_60);
                        tv_recommend_status.setTextColor(Color.parseColor("#ff6600"));
                        tv_recommend_title.setTextColor(Color.parseColor("#ff6600"));
                        iv_recommend_status.setImageResource(R.drawable.brand_choose_pre);
                        currPage = 0;
                        getCarList(true);
                    } else {
                        ll_recommend_contain.setBackgroundResource(R.drawable.shape_solid_f6f6f6_corner_100);
                        tv_recommend_status.setTextColor(Color.parseColor("#999999"));
                        tv_recommend_title.setTextColor(Color.parseColor("#999999"));
                        iv_recommend_status.setImageResource(R.drawable.unselected1_icon);
                        currPage = 0;
                        getCarList(true);
                    }
                    break;

            }
        }
    };
}
