/*
 * Builds and drives the app's home screen: a collapsing header with search, scan and history
 * shortcuts, a horizontal recommended-brand list, scrollable service and tool rows, four car-type
 * tiles, a preview of the two newest chat conversations, and a tab pager of content fragments.
 * onCreate runs initViews, which wires the views and starts the home-data, app-version-state and
 * chat-preview loads. Network callbacks switch to the UI thread before touching views, and the
 * parsed response refills the shared lists behind the rows, tiles and tabs. Scan results, EventBus
 * events and local broadcasts all lead back into the same refresh and navigation methods.
 */
package com.bradadex.ui.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hx.aliyunplayerview.util.ScreenUtils;
import com.hx.hxmessage.HxMessageManager;
import com.hx.hxmessage.utils.EaseCommonUtils;
import com.hx.hxmessage.utils.EaseSmileUtils;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.HomeRecommendBrandListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.BuyCarHelperMsgActivity;
import com.bradadex.message.ChatActivity;
import com.bradadex.message.MessageUitl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HomeDataBean;
import com.bradadex.model.HomeToolBean;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.vehicleAreaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.HuanXinContractFriends;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewFinsActivity;
import com.bradadex.ui.NewSousuoActivity;
import com.bradadex.ui.QiCheRenActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.TouTiaoActivity;
import com.bradadex.ui.WebViewActivity;
import com.bradadex.ui.ZhaochefuwuActivity;
import com.bradadex.ui.tool.QRCodeScanActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.RequestUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.view.HomeAdPopwindow;
import com.bradadex.view.VipRemindPopwindow;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以Home页为容器的首页
 */
public class HomeActivity extends BaseActivity2 {

    /**
     * Highest retryCount that may still schedule another attempt, so at most three version-state
     * requests are made: the first plus two retries.
     */
    private static final int VERSION_STATE_MAX_RETRIES = 2;

    HorizontalScrollView scroll_server;
    FrameLayout fl_intent_car;
    SimpleDraweeView iv_intent_car_pic1;
    SimpleDraweeView iv_intent_car_pic2;
    SimpleDraweeView iv_intent_car_pic3;

    SimpleDraweeView iv_pic_ad;
    SmartRefreshLayout refreshview;
    AppBarLayout appbarLayout;
    ViewPager viewpager;
    TabLayout tabs;
    ImageView iv_scroll_top;
    ImageView iv_scan;
    ImageView iv_history;
    TextView tv_scan;
    TextView tv_history;
    LinearLayout ll_cartag_content1;
    RecyclerView rv_recommend_brands;

    TextView tv_intent_car_title1;
    TextView tv_intent_car_title2;
    TextView tv_intent_car_title3;
    TextView tv_intent_car_price1;
    TextView tv_intent_car_price2;
    TextView tv_intent_car_price3;

    LinearLayout ll_msg_content;
    LinearLayout ll_msg_item1;
    LinearLayout ll_msg_item2;
    SimpleDraweeView iv_cartag1;
    TextView tv_car_title1;
    TextView tv_car_des1;
    SimpleDraweeView iv_carbg1;
    SimpleDraweeView iv_cartag2;
    TextView tv_car_title2;
    TextView tv_car_des2;
    SimpleDraweeView iv_carbg2;
    SimpleDraweeView iv_cartag3;
    TextView tv_car_title3;
    TextView tv_car_des3;
    SimpleDraweeView iv_carbg3;
    SimpleDraweeView iv_cartag4;
    TextView tv_car_title4;
    TextView tv_car_des4;
    SimpleDraweeView iv_carbg4;
    ImageView iv_msg_icon1;
    ImageView iv_msg_icon2;
    TextView tv_msg_title1;
    TextView tv_msg_title2;
    TextView tv_msg_content1;
    TextView tv_msg_content2;
    TextView tv_msg_time1;
    TextView tv_msg_time2;
    LinearLayout ll_content;
    LinearLayout ll_search_top;
    LinearLayout ll_search_input;
    LinearLayout ll_search_top2;
    LinearLayout llScanTop;
    LinearLayout llHistoryTop;
    RelativeLayout quedinglayout;
    RelativeLayout qiandaomengban;
    TextView tvSearchTextTop;
    TextView tvAllCarTop;
    TextView tv_msg_unread;
    LinearLayout ll_search_height;
    LinearLayout ll_scroll_tool;
    LinearLayout ll_scroll_server;
    LinearLayout ll_dot_scroll;
    TextView tv_anpailianjie;

    TextView tv_message;
    RelativeLayout saomajieguo;

    public static final int SCANNIN_GREQUEST_CODE = 10010;
    public static final int SEARCH_REQUEST = 120;


    /**
     * Index of the selected tab. It indexes tabBeanList, not tabList, because tabList can hold
     * entries with no page.
     */
    private int currentPos = 0;
    private int searchHeight = 0;
    private int contentHeight = 0;

    private List<HomeDataBean.BannerListBean> adList = new ArrayList<>();
    private List<HomeDataBean.RecommBrandListBean> brandList = new ArrayList<>();
    private List<HomeDataBean.CarSeviceListBean> carServiceList = new ArrayList<>();
    private List<HomeDataBean.UserServiceListBean> toolList = new ArrayList<>();
    private List<HomeDataBean.CarTypeFindListBean> carTypeList = new ArrayList<>();
    private List<HomeDataBean.SpecialListBean> specialList = new ArrayList<>();
    /**
     * Recommended entries kept from the last home response and used to build the tabs. This can
     * include entries whose style type maps to no fragment.
     */
    private ArrayList<HomeDataBean.RecommendedListBean> tabList = new ArrayList<>();
    /**
     * The subset of tabList that did get a fragment, kept in the same order and size as
     * tabFragments so a tab position looks up its bean directly.
     */
    private ArrayList<HomeDataBean.RecommendedListBean> tabBeanList = new ArrayList<>();
    /**
     * Tab titles, parallel to tabFragments. ContentPagerAdapter reads both lists live by position.
     */
    private ArrayList<String> tabTitleList = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver messageBroadcastReceiver;
    private boolean isShowRecommend = true;
    private HomeAdPopwindow homeAdPopwindow;
    private List<HomeToolBean> toolPagerList = new ArrayList<>();
    /**
     * Last parsed home response whose message was "success" or that failed that check; null until
     * the first response arrives. The iv_pic_ad click reads its aifindCar block.
     */
    private HomeDataBean homeDataBean;
    private HomeRecommendBrandListAdapter brandListAdapter;
    /**
     * Starts at 1080 as a placeholder and is replaced with the real screen width in initViews,
     * before any row item is sized from it.
     */
    private int screenWidth = 1080;
    private LinearLayout.LayoutParams bannerSelect;
    private LinearLayout.LayoutParams bannerUnSelect;
    /**
     * Bound to the main looper, so retry runnables run on the UI thread and can touch views and
     * call requestAppVersionState directly.
     */
    private final Handler versionStateHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the pending retry so onDestroy can cancel it. It is null when no retry is waiting.
     */
    private Runnable versionStateRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Registration comes before initViews, so events posted while the home data loads already
        // reach homeEventReceive; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initViews();
        registerMessageBroadcastReceiver();
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Posts event 87 on every resume, including the first one right after onCreate. Any
            // exception from a subscriber is caught here so resuming is never interrupted.
            EventBus.getDefault().post(new EventBusSkip<>(87));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a queued version-state retry first, so a delayed runnable cannot fire a network
        // request for a destroyed activity.
        if (versionStateRetry != null) {
            versionStateHandler.removeCallbacks(versionStateRetry);
            versionStateRetry = null;
        }
        super.onDestroy();
        // Both references are set together in registerMessageBroadcastReceiver. The null check
        // only matters if onCreate stopped before that call.
        if (broadcastManager != null && messageBroadcastReceiver != null) {
            broadcastManager.unregisterReceiver(messageBroadcastReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Listens for three local chat actions. Every one of them recounts unread messages, and only a
     * newly received message also rebuilds the two-conversation preview.
     */
    private void registerMessageBroadcastReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_receive_message");
        intentFilter.addAction("action_message_change");
        intentFilter.addAction("user_login_another_device");

        messageBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Runs for all three registered actions, including the login-on-another-device
                // action, so the unread label stays current whatever changed.
                initUnreadMsg();
                String action = intent.getAction();
                if ("action_receive_message".equals(action)) {
                    initNoticeMsg();
                }
            }
        };
        broadcastManager.registerReceiver(messageBroadcastReceiver, intentFilter);
    }

    private void initViews() {
        // The brand adapter must exist before getHomeData is called further down, because the data
        // callback calls notifyDataSetChanged on it.
        initFindView();
        initRecommendBrands();
        // mutate gives this view its own copy of the background drawable state, so setting full
        // opacity does not change other views that share the same drawable resource.
        ll_search_top.getBackground().mutate().setAlpha(255);
        iv_scan.setImageResource(R.drawable.index_icon_richscan_black);
        iv_history.setImageResource(R.drawable.index_icon_footprint_black);
        tv_history.setTextColor(Color.parseColor("#333333"));
        tv_scan.setTextColor(Color.parseColor("#333333"));
        ll_search_input.setVisibility(View.VISIBLE);
        ll_search_top2.setVisibility(View.VISIBLE);
        ll_search_top.setVisibility(View.VISIBLE);
        screenWidth = ScreenUtils.getWidth(this);
        // Only pull-to-refresh is used; load-more is turned off in both forms so swiping up never
        // triggers a load.
        refreshview.setEnableAutoLoadMore(false);
        refreshview.setEnableLoadMore(false);
        refreshview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull reloads home data with isRefresh true, which rebuilds the tabs and skips
                // the VIP-expiry popup, and it also rebuilds the chat preview.
                getHomeData(true);
                initNoticeMsg();
            }
        });
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is negative while collapsing. Its absolute value equals the total
                // scroll range only when the header is fully collapsed, so the back-to-top button
                // shows only then. For example, with a range of 600 it is visible at offset -600
                // and hidden at -599.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    iv_scroll_top.setVisibility(View.VISIBLE);
                } else {
                    iv_scroll_top.setVisibility(View.GONE);
                }
            }
        });

        // Posted to run after the app bar is laid out, because its layout params carry the
        // behavior only once the coordinator has set it up. A failed cast or a null behavior is
        // caught and printed, and the callback is then simply not installed.
        appbarLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
                    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                    // canDrag always returns true, so a drag that starts on the app bar itself may
                    // always move it.
                    behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(AppBarLayout appBarLayout) {
                            return true;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        RequestUtil.getChannelInfo();
        // The loading indicator shown here is hidden by getHomeData's executeSuccess or
        // executeFailure callbacks.
        visiLoading();
        // The first load passes isRefresh false, so the tabs are built only if none exist yet and
        // the VIP-expiry popup may be shown.
        getHomeData(false);
        appversionstate();
        initNoticeMsg();
    }

    private void appversionstate() {
        requestAppVersionState(0);
    }

    /**
     * Asks the server whether the tool row and car-tag block should be shown for this app version.
     * retryCount counts attempts already made, starting at 0. Any empty, malformed or failed
     * result goes to scheduleVersionStateRetry, which decides whether to try again.
     */
    private void requestAppVersionState(final int retryCount) {
        Map<String, String> params = new HashMap<>();
        params.put("appVersion", BradaDexApplication.appVersion);
        // One flag per request. Whichever of execute or executeFailure arrives first does the
        // work, and a later call for the same request returns at once, so one request never
        // schedules two retries.
        final AtomicBoolean handled = new AtomicBoolean(false);
        final String url = SystemConstant.HTTPS_SERVICE_URL + "mobile/appversionstate.json";
        CustomerHttpClient.execute(this, url, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (!handled.compareAndSet(false, true)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response may arrive after the user has left. Touching views or
                        // scheduling retries for a finishing activity is skipped.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (TextUtils.isEmpty(result)) {
                            scheduleVersionStateRetry(retryCount, "empty response");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing or JSON-null state counts as a bad response and is
                            // retried, not read as hidden; getInt would otherwise throw.
                            if (!jsonObject.has("state") || jsonObject.isNull("state")) {
                                scheduleVersionStateRetry(retryCount, "missing state");
                                return;
                            }
                            int value = jsonObject.getInt("state");
                            // Only state 1 shows both blocks; any other integer hides them. Until
                            // a valid response arrives their visibility stays as laid out.
                            int visible = value == 1 ? View.VISIBLE : View.GONE;
                            ll_scroll_tool.setVisibility(visible);
                            ll_cartag_content1.setVisibility(visible);
                        } catch (JSONException e) {
                            scheduleVersionStateRetry(retryCount, "invalid response");
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(final String message) {
                if (!handled.compareAndSet(false, true)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        scheduleVersionStateRetry(retryCount, message);
                    }
                });
            }
        }, false);
    }

    /**
     * Logs each failure with its attempt number, then schedules the next request with a linearly
     * growing delay. Trace: retryCount 0 logs attempt 1 and retries after 1000 ms with 1;
     * retryCount 1 logs attempt 2 and retries after 2000 ms with 2; retryCount 2 logs attempt 3
     * and stops.
     */
    private void scheduleVersionStateRetry(final int retryCount, String reason) {
        int nextAttempt = retryCount + 1;
        Log.w("HomeActivity", "Version state request failed (attempt " + nextAttempt + "): " + reason);
        // The log line above is written even when no retry follows, so the last failure is still
        // recorded.
        if (retryCount >= VERSION_STATE_MAX_RETRIES) {
            return;
        }
        versionStateRetry = new Runnable() {
            @Override
            public void run() {
                // Cleared before anything else so onDestroy does not try to remove a runnable that
                // is already running.
                versionStateRetry = null;
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                requestAppVersionState(retryCount + 1);
            }
        };
        // The delay is nextAttempt seconds, 1 s then 2 s. Only one retry is pending at a time
        // because each new one comes from the previous request's callback.
        versionStateHandler.postDelayed(versionStateRetry, 1000L * nextAttempt);
    }

    /**
     * Asks the fragment at the given tab position to reload. Only the four fragment types checked
     * here are handled; a NewCarTypeFragment page is left as it is. The position must be valid for
     * tabFragments.
     */
    private void refreshData(int position) {
        if (tabFragments.get(position) instanceof VideoTypeFragment) {
            ((VideoTypeFragment) tabFragments.get(position)).refreshData();
        } else if (tabFragments.get(position) instanceof CompanyTypeFragment) {
            ((CompanyTypeFragment) tabFragments.get(position)).refreshData();
        } else if (tabFragments.get(position) instanceof NewsTypeFragment) {
            ((NewsTypeFragment) tabFragments.get(position)).refreshData();
        } else if (tabFragments.get(position) instanceof CarTypeFragment) {
            ((CarTypeFragment) tabFragments.get(position)).refreshData();
        }
    }

    /**
     * Rebuilds titles, fragments and beans from tabList, maps style types 1 to 5 to fragment
     * classes, installs a new pager adapter, and restyles the tab strip. Entries with any other
     * style type get no tab.
     */
    private void initTabLayout() {
        tabTitleList.clear();
        tabFragments.clear();
        tabBeanList.clear();
        for (int i = 0; i < tabList.size(); i++) {
            if ("1".equals(tabList.get(i).getStyleType())) {
                tabTitleList.add(tabList.get(i).getTitle());
                tabFragments.add(VideoTypeFragment.newInstance(tabList.get(i)));
            } else if ("2".equals(tabList.get(i).getStyleType())) {
                tabTitleList.add(tabList.get(i).getTitle());
                tabFragments.add(CarTypeFragment.newInstance(tabList.get(i)));
            } else if ("3".equals(tabList.get(i).getStyleType())) {
                tabTitleList.add(tabList.get(i).getTitle());
                tabFragments.add(CompanyTypeFragment.newInstance(tabList.get(i)));
            } else if ("4".equals(tabList.get(i).getStyleType())) {
                tabTitleList.add(tabList.get(i).getTitle());
                tabFragments.add(NewsTypeFragment.newInstance(tabList.get(i)));
            } else if ("5".equals(tabList.get(i).getStyleType())) {
                tabTitleList.add(tabList.get(i).getTitle());
                tabFragments.add(NewCarTypeFragment.newInstance(tabList.get(i)));
            }
            // Adds the bean only when this iteration added a fragment, which keeps tabBeanList
            // aligned with tabFragments. Example: styles "1","9","2" give two fragments and beans
            // for the first and third entries only.
            if (tabFragments.size() > tabBeanList.size()) {
                tabBeanList.add(tabList.get(i));
            }
        }
        ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive, so switching among five or
        // fewer tabs does not recreate fragments.
        viewpager.setOffscreenPageLimit(4);
        // Two to four tabs share the width in fixed mode. One tab, or five or more, scroll,
        // because a single fixed tab would stretch across the screen and five or more would be
        // squeezed.
        if (tabFragments.size() > 4 || tabFragments.size() <= 1) {
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabs.setTabMode(TabLayout.MODE_FIXED);
        }
        tabs.setupWithViewPager(viewpager);
        // setupWithViewPager creates the tabs from the adapter's titles, so the custom views can
        // only be attached after it.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }
        // No selection event fires for the initial tab, so tab 0 is bolded, underlined and its
        // click type recorded here by hand.
        if (tabs.getTabCount() > 0) {
            View view = tabs.getTabAt(0).getCustomView();
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_line = view.findViewById(R.id.tv_line);
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_line.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(tabBeanList.get(0).getClickType())) {
                census(tabBeanList.get(0).getClickType());
            }
        }
        // initTabLayout runs again on every refresh. Without clearing, each rebuild would add
        // another listener and selection work would repeat.
        tabs.clearOnTabSelectedListeners();
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentPos = tab.getPosition();
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv_title = view.findViewById(R.id.tv_title);
                    TextView tv_line = view.findViewById(R.id.tv_line);
                    tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv_line.setVisibility(View.VISIBLE);
                }
                viewpager.setCurrentItem(tab.getPosition());
                // tabBeanList is indexed by tab position; an empty click type records nothing.
                if (!TextUtils.isEmpty(tabBeanList.get(currentPos).getClickType())) {
                    census(tabBeanList.get(currentPos).getClickType());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv_title = view.findViewById(R.id.tv_title);
                    TextView tv_line = view.findViewById(R.id.tv_line);
                    tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_line.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Forces the pager to the first page after every rebuild, matching the tab styled above.
        viewpager.setCurrentItem(0);
    }

    /**
     * 推荐品牌
     */
    private void initRecommendBrands() {
        // Looks the view up only if it is still null, so the list works whether or not it was
        // bound earlier.
        if (rv_recommend_brands == null) {
            rv_recommend_brands = (RecyclerView) findViewById(R.id.rv_recommend_brands);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_recommend_brands.setLayoutManager(layoutManager);
        // The adapter is handed the brandList field itself, so getHomeData can refill that list in
        // place and just notify.
        brandListAdapter = new HomeRecommendBrandListAdapter(this, brandList);
        rv_recommend_brands.setAdapter(brandListAdapter);
        brandListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                vehicleAreaModel area = new vehicleAreaModel();
                area.setParam("serial");
                area.setValue(brandList.get(position).getBrandName());
                area.setDes(brandList.get(position).getBrandName());
                // Posts event 16 and then event 102 carrying a serial filter whose value and
                // description are the tapped brand's name. The click reads brandList at tap time,
                // so it follows the latest data.
                EventBusSkip.postEvent(16);
                new EventBusSkip<>(102, area).postevent();
            }
        });
    }

    /**
     * Click dispatcher for the header, tiles and shortcuts, keyed by view id. Several branches
     * send a user without a stored mobile number to ToolLogin, and ids not listed here do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cartype1:
                cartypeClick(0);
                break;
            case R.id.fl_cartype2:
                cartypeClick(1);
                break;
            case R.id.fl_cartype3:
                cartypeClick(2);
                break;
            case R.id.fl_cartype4:
                cartypeClick(3);
                break;
            case R.id.iv_scroll_top:
                scrollToTop();
                break;
            case R.id.fl_intent_car:
                Intent intent = new Intent(HomeActivity.this, MyVipReactActivity.class);
                intent.putExtra("typepage", "1080");
                startActivity(intent);
                break;
            case R.id.iv_pic_ad:
                // The ad image can be tapped before the first response arrives, when homeDataBean
                // is still null; that tap does nothing.
                if (homeDataBean == null) {
                    return;
                }
                CommonJumpParams commonJumpParams = new CommonJumpParams(HomeActivity.this, homeDataBean.getAifindCar().getNoticeid());
                commonJumpParams.setLogin(homeDataBean.getAifindCar().getLoginSate());
                commonJumpParams.setVip(homeDataBean.getAifindCar().getVipSate());
                commonJumpParams.setClickType(homeDataBean.getAifindCar().getClick());
                commonJumpParams.setCommonId(homeDataBean.getAifindCar().getMessageid());
                ActivityJumpUtil.commonJump(commonJumpParams);
                break;

            case R.id.ll_history_top:
                // An empty appmobile means no logged-in user, and the history screen requires one.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intentlogin = new Intent(this, ToolLogin.class);
                    startActivity(intentlogin);
                    return;
                } else {
                    Intent intenthistory = new Intent(this, NewFinsActivity.class);
                    intenthistory.putExtra("findcarFilter", "0");
                    intenthistory.putExtra("position", 1);
                    startActivity(intenthistory);
                }
                break;
            case R.id.ll_scan:
            case R.id.ll_scan_top:
                // Scanning starts only after the privacy-agreement flag has been stored as true;
                // until then the user is sent to ToolLogin.
                if (SPUtils.getBoolean(HomeActivity.this, "isagree_privocy", false)) {
                    checkCameraPermission();
                } else {
                    Intent intentScan = new Intent(this, ToolLogin.class);
                    startActivity(intentScan);
                }
                break;
            case R.id.tv_search_text_top:
                Intent intent1 = new Intent(this, NewSousuoActivity.class);
                // SEARCH_REQUEST has no branch in onActivityResult; the ZXing parser returns null
                // for it, so nothing happens when search returns.
                startActivityForResult(intent1, SEARCH_REQUEST);
                break;
            case R.id.tv_all_car_top:
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intentlogin = new Intent(this, ToolLogin.class);
                    startActivity(intentlogin);
                    return;
                }
                census("home_ai_foundcar");
                Intent intentCar = new Intent(HomeActivity.this, MyVipReactActivity.class);
                intentCar.putExtra("typepage", "1080");
                startActivity(intentCar);
                break;
            case R.id.ll_msg_item0:
                Intent intentFindCar = new Intent(HomeActivity.this, MyVipReactActivity.class);
                intentFindCar.putExtra("typepage", "1099");
                startActivity(intentFindCar);
                break;
        }
    }

    /**
     * Resets the app bar offset to 0, expanding the header, then starts a refresh, which reloads
     * the data as a pull would. Nothing happens if the layout params carry no behavior.
     */
    private void scrollToTop() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            behavior.setTopAndBottomOffset(0);
            refreshview.autoRefresh();
        }
    }

    /**
     * 检查相机权限
     */
    private void checkCameraPermission() {
        // From Android 6.0 the camera permission is checked at run time. Without it, event 144 is
        // posted for a subscriber to handle; with it, or on older versions where it is granted at
        // install, ZXing scanning starts with QRCodeScanActivity and no beep.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                EventBus.getDefault().post(new EventBusSkip<>(144));
            } else {
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setBeepEnabled(false);
                integrator.setCaptureActivity(QRCodeScanActivity.class);
                integrator.initiateScan();
            }
        } else {
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setBeepEnabled(false);
            integrator.setCaptureActivity(QRCodeScanActivity.class);
            integrator.initiateScan();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // parseActivityResult returns null for any request code other than ZXing's own, so results
        // of other started activities skip the whole block. An empty scan is ignored too.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null && !TextUtils.isEmpty(scanResult.getContents())) {
            String Resultcontent = scanResult.getContents();
            // Car-detail links are handled before the login check, so they open without an
            // account. The car id is whatever follows the prefix, and if anything throws the code
            // falls through to the checks below.
            if (Resultcontent.startsWith("http://m.carsite.example/details")) {
                try {
                    String carId = Resultcontent.replace("http://m.carsite.example/details/", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("carid", "" + carId);
                    CommonJumpParams commonJumpParams = new CommonJumpParams(HomeActivity.this, ActivityJumpUtil.jumpTypeArray[123]);
                    commonJumpParams.setBundle(bundle);
                    ActivityJumpUtil.commonJump(commonJumpParams);
                    return;
                } catch (Exception e) {

                }
            }
            // Every remaining kind of code requires a logged-in user.
            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                Intent login = new Intent(this, ToolLogin.class);
                startActivity(login);
                return;
            }
            // Three exact codes, each with or without the http scheme, report a check-in to the
            // server with its num value; the server's reply is shown by result.
            if (Resultcontent.equals("www.carsite.example/mobile/fh/QrScan.json?type=1&num=1") || Resultcontent.equals("http://www.carsite.example/mobile/fh/QrScan.json?type=1&num=1")) {
                getScanResult("1");
                return;
            }
            if (Resultcontent.equals("www.carsite.example/mobile/fh/QrScan.json?type=1&num=3") || Resultcontent.equals("http://www.carsite.example/mobile/fh/QrScan.json?type=1&num=3")) {
                getScanResult("3");
                return;
            }
            if (Resultcontent.equals("www.carsite.example/mobile/fh/QrScan.json?type=1&num=4") || Resultcontent.equals("http://www.carsite.example/mobile/fh/QrScan.json?type=1&num=4")) {
                getScanResult("4");
                return;
            }
            // A web-login code opens in WebViewActivity so the page can finish the login for the
            // current account.
            if (!TextUtils.isEmpty(Resultcontent) && Resultcontent.contains("login/QrCodeLoginY.htm")) {
                if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "网页登录");
                    bundle.putString("url", Resultcontent);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }
                Intent intentlogin = new Intent(this, ToolLogin.class);
                startActivity(intentlogin);
            }

            // Any other web-looking content opens in WebViewActivity under a fixed title. This
            // check runs before the gold check below, so gold content that starts with http or www
            // never reaches it.
            if (Resultcontent.startsWith("http") || Resultcontent.startsWith("www")) {
                try {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "示例二手车网");
                    bundle.putString("url", Resultcontent);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {

                }
                return;
            }
            // Non-web content holding this marker is passed whole to the VIP page as qrcodeResult;
            // all other content is dropped.
            if (Resultcontent.contains("expansive_gold")) {
                Intent intent = new Intent(this, MyVipReactActivity.class);
                intent.putExtra("typepage", "1050");
                intent.putExtra("qrcodeResult", Resultcontent);
                startActivity(intent);
            }
        }
    }

    /**
     * @Description 扫描返回结果，获得返回结果之后通知后台
     */
    private void getScanResult(String type) {
        // Sends the user's mobile and token with num set to the scanned code's number and type
        // fixed at 1. Failures are ignored, and the reply is handed to result.
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("num", type);
        params.put("type", "1");
        CustomerHttpClient.execute(this, HxServiceUrl.QRSCAN, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // HomeActivity.this is needed to reach the outer result method, because this
                // callback also has a method named execute.
                HomeActivity.this.result(result);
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
     * Parses the check-in reply and shows it in the saomajieguo panel. A reply that cannot be
     * parsed shows nothing at all. View work is posted to the UI thread because the callback may
     * arrive on another thread.
     */
    private void result(final String result) {
        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result); // 将jsonString变成json格式
        if (jsonobject != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jsonobject.has("isSuccess")) {
                        // toString gives the JSON text of the value: a number 1 becomes "1", while
                        // a string "1" keeps its quotes and matches none of the branches below.
                        String ss = jsonobject.get("isSuccess").toString();
                        if (ss.equals("1")) {
                            // Success shows the message plus name, badge number and room, each
                            // stripped of JSON quotes, and reveals the schedule link. It fills in
                            // nothing unless userName is present.
                            if (jsonobject.has("userName")) {
                                String userName = deletYinhao(jsonobject.get("userName").toString());
                                String id = deletYinhao(jsonobject.get("id").toString());
                                String message = deletYinhao(jsonobject.get("message").toString());
                                String roomNumber = deletYinhao(jsonobject.get("roomNumber").toString());

                                //设置安排链接
                                tv_anpailianjie.setText(Html.fromHtml("<u>请关注您的峰会日程安排</u>"));
                                tv_anpailianjie.setMovementMethod(LinkMovementMethod.getInstance());
                                tv_message.setText(message + "\n姓名：" + userName + "\n胸卡编号：" + id + "\n房间号：" + roomNumber);
                                saomajieguo.setVisibility(View.VISIBLE);
                                tv_anpailianjie.setVisibility(View.VISIBLE);
                            }
                        } else if (ss.equals("0")) {
                            String message = jsonobject.get("message").toString();
                            tv_message.setText(deletYinhao(message));
                            tv_anpailianjie.setVisibility(View.GONE);
                            saomajieguo.setVisibility(View.VISIBLE);
                        } else if (ss.equals("2")) {
                            String message = jsonobject.get("message").toString();
                            tv_message.setText(deletYinhao(message));
                            tv_anpailianjie.setVisibility(View.GONE);
                            saomajieguo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, "请求失败，请重新扫描", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Removes at most one double quote from each end, undoing the quoting of JsonElement.toString.
     * Example: "\"Room 12\"" becomes "Room 12", and a string with no quotes is returned unchanged.
     */
    public String deletYinhao(String epString) {
        if (epString.indexOf("\"") == 0) {
            epString = epString.substring(1, epString.length());
        }
        // 2.处理后缀的双引号;
        if (epString.lastIndexOf("\"") == epString.length() - 1) {
            epString = epString.substring(0, epString.length() - 1);
        }
        return epString;
    }

    /**
     * Handles a tap on a car-service item by position. It checks the bounds, then the login
     * requirement, then the VIP requirement, before opening the item's target. The list is read at
     * tap time, so a position outside a reloaded list is ignored.
     */
    private void carServiceClick(int originPosition, List<HomeDataBean.CarSeviceListBean> list) {
        if (originPosition >= list.size()) {
            return;
        }
        if ("1".equals(list.get(originPosition).getLoginSate()) && TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            startActivity(new Intent(HomeActivity.this, ToolLogin.class));
            return;
        }
        // A VIP-only item goes to the VIP purchase page (typepage 1021) unless the user holds
        // either VIP kind. Two specific titles add entrance codes 7 and 8 so that page knows where
        // the user came from.
        if ("1".equals(list.get(originPosition).getVipSate()) && !"1".equals(BradaDexApplication.vipstate) && !BradaDexApplication.isThreeCarVipActive()) {
            Intent intent = new Intent();
            intent.setClass(this, MyVipReactActivity.class);
            intent.putExtra("from", list.get(originPosition).getClick());
            intent.putExtra("typepage", "1021");
            if ("批发".equals(list.get(originPosition).getTitle())) {
                intent.putExtra("entrance", "7");
            } else if ("收车线索".equals(list.get(originPosition).getTitle())) {
                intent.putExtra("entrance", "8");
            }
            startActivity(intent);
            return;
        }
        // Notice id 1099 opens customer service through the application's openWXService; every
        // other id goes through the common jump with the item's click type and message id.
        if ("1099".equals(list.get(originPosition).getNoticeid())) {
            BradaDexApplication.getInstance().openWXService("https://work.weixin.qq.com/kfid/YOUR_KF_ID");
        } else {
            CommonJumpParams commonJumpParams = new CommonJumpParams(HomeActivity.this, list.get(originPosition).getNoticeid());
            commonJumpParams.setClickType(list.get(originPosition).getClick());
            commonJumpParams.setCommonId(list.get(originPosition).getMessageid());
            // The same title that sets entrance 8 above also marks the jump with fromType 8.
            if ("收车线索".equals(list.get(originPosition).getTitle())) {
                commonJumpParams.setFromType("8");
            }
            ActivityJumpUtil.commonJump(commonJumpParams);
        }
    }

    /**
     * Same bounds, login and VIP checks as carServiceClick, applied to the tool list. Its VIP page
     * adds personalVipPrivilegeType 2 when the title contains the matched word, and it has no
     * entrance codes.
     */
    private void toolServiceClick(int originPosition, List<HomeDataBean.UserServiceListBean> list) {
        if (originPosition >= list.size()) {
            return;
        }
        if ("1".equals(list.get(originPosition).getLoginSate()) && TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            startActivity(new Intent(HomeActivity.this, ToolLogin.class));
            return;
        }
        if ("1".equals(list.get(originPosition).getVipSate()) && !"1".equals(BradaDexApplication.vipstate) && !BradaDexApplication.isThreeCarVipActive()) {
            Intent intent = new Intent();
            intent.setClass(HomeActivity.this, MyVipReactActivity.class);
            intent.putExtra("typepage", "1021");
            if (list.get(originPosition).getTitle().contains("批发")) {
                //存在批发大权益包
                intent.putExtra("personalVipPrivilegeType", "2");
            }
            intent.putExtra("from", list.get(originPosition).getClick());
            startActivity(intent);
            return;
        }
        // This one title opens ZhaochefuwuActivity directly, matching the relabelled tile built in
        // initToolScroll.
        if ("金融贷款".equals(list.get(originPosition).getTitle())) {
            startActivity(new Intent(HomeActivity.this, ZhaochefuwuActivity.class));
        } else {
            CommonJumpParams commonJumpParams = new CommonJumpParams(HomeActivity.this, list.get(originPosition).getNoticeid());
            commonJumpParams.setClickType(list.get(originPosition).getClick());
            commonJumpParams.setCommonId(list.get(originPosition).getMessageid());
            ActivityJumpUtil.commonJump(commonJumpParams);
        }
    }

    /**
     * Opens one of the four car-type tiles. Positions beyond the loaded list are ignored, so tiles
     * without data do nothing. Login, VIP and click type are passed to the common jump, which
     * applies them.
     */
    private void cartypeClick(int position) {
        if (position >= carTypeList.size()) {
            return;
        }
        HomeDataBean.CarTypeFindListBean bean = carTypeList.get(position);
        CommonJumpParams commonJumpParams = new CommonJumpParams(HomeActivity.this, bean.getNoticeid());
        // For notice id 1086 the common id is a JSON string with url, mark and, when parameters
        // exist, "param": a nested JSON string mapping each parameter name to its value. Example:
        // parameters a=1 and b=2 give {"url":…,"mark":…,"param":"{\"a\":\"1\",\"b\":\"2\"}"}. A
        // black bgColor is added in a bundle.
        if ("1086".equals(bean.getNoticeid())) {
            JSONObject param = new JSONObject();
            try {
                String str = "";
                if (bean.getParameter() != null && bean.getParameter().size() > 0) {
                    JSONObject js = new JSONObject();
                    for (int i = 0; i < bean.getParameter().size(); i++) {
                        js.put(bean.getParameter().get(i).getParameterName(), bean.getParameter().get(i).getValue());
                    }
                    str = js.toString();
                }
                param.put("url", bean.getUrl());
                param.put("mark", bean.getMark());
                if (!TextUtils.isEmpty(str)) {
                    param.put("param", str);
                }
                commonJumpParams.setCommonId(param.toString());
                Bundle bundle = new Bundle();
                bundle.putString("bgColor", "#000000");
                commonJumpParams.setBundle(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            commonJumpParams.setCommonId(bean.getMessageid());
        }
        commonJumpParams.setLogin(bean.getLoginSate());
        commonJumpParams.setVip(bean.getVipSate());
        commonJumpParams.setClickType(bean.getClick());
        ActivityJumpUtil.commonJump(commonJumpParams);
    }

    /**
     * 工具和服务
     */
    private void initToolScroll() {
        // Clears and refills both horizontal rows from carServiceList and toolList on every load,
        // so repeated loads never duplicate items.
        ll_scroll_server.removeAllViews();
        ll_scroll_tool.removeAllViews();
        for (int i = 0; i < carServiceList.size(); i++) {
            final HomeDataBean.CarSeviceListBean carSeviceListBean = carServiceList.get(i);
            View v = LayoutInflater.from(activity).inflate(R.layout.home_item_car_server, null);
            // Each item is a fifth of the screen width, so five fit across; on a 1080 px screen
            // each is 216 px wide. Service items use the x250 height and tool items the x200
            // height.
            ViewGroup.LayoutParams parems = new ViewGroup.LayoutParams(screenWidth / 5, getResources().getDimensionPixelOffset(R.dimen.x250));
            v.setLayoutParams(parems);
            LinearLayout ll_icon = v.findViewById(R.id.ll_icon);
            SimpleDraweeView iv_icon = v.findViewById(R.id.iv_icon);
            SimpleDraweeView iv_right_pic = v.findViewById(R.id.iv_right_pic);
            TextView tv_icon_text = v.findViewById(R.id.tv_icon_text);
            iv_icon.setImageURI(Uri.parse(carSeviceListBean.getIcon()));
            tv_icon_text.setText(carSeviceListBean.getTitle());
            if (!TextUtils.isEmpty(carSeviceListBean.getIconNew())) {
                // The badge image is loaded only when iconNew is set, so an item without it keeps
                // the layout's default badge.
                ImageLoadUtil.loadPicAuto(carSeviceListBean.getIconNew(), iv_right_pic);
            }
            // The click keeps the index, not the bean, and carServiceClick reads the current list,
            // so a tap after a reload opens the item now at that position.
            final int finalI = i;
            ll_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    carServiceClick(finalI, carServiceList);
                }
            });
            ll_scroll_server.addView(v);
        }

        for (int i = 0; i < toolList.size(); i++) {
            final HomeDataBean.UserServiceListBean userServiceListBean = toolList.get(i);
            View v = LayoutInflater.from(activity).inflate(R.layout.home_item_car_tool, null);
            ViewGroup.LayoutParams parems = new ViewGroup.LayoutParams(screenWidth / 5, getResources().getDimensionPixelOffset(R.dimen.x200));
            v.setLayoutParams(parems);
            LinearLayout ll_tool = v.findViewById(R.id.ll_tool);
            SimpleDraweeView iv_tool = v.findViewById(R.id.iv_tool);
            SimpleDraweeView iv_right_pic = v.findViewById(R.id.iv_right_pic);
            TextView tv_tool_name = v.findViewById(R.id.tv_tool_name);
            if ("金融贷款".equals(userServiceListBean.getTitle())) {
                tv_tool_name.setText("找车服务");
                iv_tool.setImageURI(Uri.parse("res://com.hx.ui/" + R.drawable.data_tool));
            } else {
                iv_tool.setImageURI(Uri.parse(userServiceListBean.getIcon()));
                tv_tool_name.setText(userServiceListBean.getTitle());
            }
            if (!TextUtils.isEmpty(userServiceListBean.getIconNew())) {
                ImageLoadUtil.loadPicAuto(userServiceListBean.getIconNew(), iv_right_pic);
            }
            final int finalI = i;
            ll_tool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toolServiceClick(finalI, toolList);
                }
            });
            ll_scroll_tool.addView(v);
        }

        scroll_server.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The indicator's width follows scroll progress: scrollable distance is content
                // width minus viewport width, and width = x60 × scrollX / that distance. Example:
                // content 2160, viewport 1080 and scrollX 540 give half of x60.
                float scrollWidth = scroll_server.getChildAt(0).getWidth() - scroll_server.getWidth();
                int ratio = getResources().getDimensionPixelOffset(R.dimen.x60);
                android.widget.LinearLayout.LayoutParams parems = (android.widget.LinearLayout.LayoutParams) ll_dot_scroll.getLayoutParams();
                int width = (int) (ratio * (scrollX / scrollWidth));
                parems.width = width;
                ll_dot_scroll.setLayoutParams(parems);
            }
        });
    }

    /**
     * 获取首页数据
     */
    private void getHomeData(final boolean isRefresh) {
        // Loads the home payload with showFlag 1 and fills every section from it. isRefresh true
        // rebuilds the tabs even if some already exist and skips the VIP-expiry popup. Any
        // exception during parsing or filling is caught and printed, leaving the sections not yet
        // reached unchanged.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("showFlag", "1");
            CustomerHttpClient.postJsonSecret(HxServiceUrl.HOME_DATA2, map, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(final String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            try {
                                // The bean is stored before the message check, so homeDataBean is
                                // set even when the response is then ignored.
                                homeDataBean = new Gson().fromJson(result, HomeDataBean.class);
                                if (!"success".equals(homeDataBean.getMessage())) {
                                    return;
                                }
                                // With no recommended cars the three-car card is hidden and the
                                // aifindCar icon, if any, is shown as a plain ad image; otherwise
                                // the card is shown and the ad hidden.
                                if (homeDataBean.getAifindCar() == null || homeDataBean.getAifindCar().getCarList() == null || homeDataBean.getAifindCar().getCarList().size() <= 0) {
                                    fl_intent_car.setVisibility(View.GONE);
                                    if (homeDataBean.getAifindCar() != null && !TextUtils.isEmpty(homeDataBean.getAifindCar().getIcon())) {
                                        iv_pic_ad.setVisibility(View.VISIBLE);
                                        iv_pic_ad.setImageURI(Uri.parse(homeDataBean.getAifindCar().getIcon()));
                                    } else {
                                        iv_pic_ad.setVisibility(View.GONE);
                                    }
                                } else {
                                    fl_intent_car.setVisibility(View.VISIBLE);
                                    iv_pic_ad.setVisibility(View.GONE);
                                    // Exactly three slots are filled in order. With fewer than
                                    // three cars the first missing index throws, the empty catch
                                    // ends the fill there, and titles and prices stay as they
                                    // were.
                                    try {
                                        List<HomeDataBean.CarListBean> carlist = homeDataBean.getAifindCar().getCarList();
                                        iv_intent_car_pic1.setImageURI(Uri.parse(carlist.get(0).getImage()));
                                        iv_intent_car_pic2.setImageURI(Uri.parse(carlist.get(1).getImage()));
                                        iv_intent_car_pic3.setImageURI(Uri.parse(carlist.get(2).getImage()));
                                        tv_intent_car_title1.setText(carlist.get(0).getTitle());
                                        tv_intent_car_title2.setText(carlist.get(1).getTitle());
                                        tv_intent_car_title3.setText(carlist.get(2).getTitle());
                                        tv_intent_car_price1.setText(carlist.get(0).getPrice() + "万");
                                        tv_intent_car_price2.setText(carlist.get(1).getPrice() + "万");
                                        tv_intent_car_price3.setText(carlist.get(2).getPrice() + "万");
                                    } catch (Exception e) {
                                    }
                                }

                                // brandList is replaced whenever the list is present, even when it
                                // is empty, which clears the brand row.
                                if (homeDataBean.getRecommBrandList() != null) {
                                    brandList.clear();
                                    brandList.addAll(homeDataBean.getRecommBrandList());
                                    brandListAdapter.notifyDataSetChanged();
                                }

                                // The service and tool lists are replaced only when the new one is
                                // non-empty, so an empty or missing list keeps the previous items;
                                // the rows are rebuilt either way.
                                if (homeDataBean.getCarSeviceList() != null && homeDataBean.getCarSeviceList().size() > 0) {
                                    carServiceList.clear();
                                    carServiceList.addAll(homeDataBean.getCarSeviceList());
                                }

                                if (homeDataBean.getUserServiceList() != null && homeDataBean.getUserServiceList().size() > 0) {
                                    toolList.clear();
                                    toolList.addAll(homeDataBean.getUserServiceList());
                                }
                                initToolScroll();
                                // Up to four tiles are filled from the first four entries. Tiles
                                // beyond a shorter list keep whatever they showed before, and
                                // their clicks are ignored by cartypeClick's bounds check.
                                if (homeDataBean.getCarTypeFindList() != null && homeDataBean.getCarTypeFindList().size() > 0) {
                                    carTypeList.clear();
                                    carTypeList.addAll(homeDataBean.getCarTypeFindList());
                                    HomeDataBean.CarTypeFindListBean carTypeFindListBean0 = homeDataBean.getCarTypeFindList().get(0);
                                    tv_car_title1.setText(carTypeFindListBean0.getTitle());
                                    tv_car_des1.setText(carTypeFindListBean0.getDes());
                                    ImageLoadUtil.loadPic(carTypeFindListBean0.getCarIcon(), iv_carbg1);
                                    if (homeDataBean.getCarTypeFindList().size() > 1) {
                                        HomeDataBean.CarTypeFindListBean carTypeFindListBean1 = homeDataBean.getCarTypeFindList().get(1);
                                        tv_car_title2.setText(carTypeFindListBean1.getTitle());
                                        tv_car_des2.setText(carTypeFindListBean1.getDes());
                                        ImageLoadUtil.loadPic(carTypeFindListBean1.getCarIcon(), iv_carbg2);
                                    }
                                    if (homeDataBean.getCarTypeFindList().size() > 2) {
                                        HomeDataBean.CarTypeFindListBean carTypeFindListBean2 = homeDataBean.getCarTypeFindList().get(2);
                                        tv_car_title3.setText(carTypeFindListBean2.getTitle());
                                        tv_car_des3.setText(carTypeFindListBean2.getDes());
                                        ImageLoadUtil.loadPic(carTypeFindListBean2.getCarIcon(), iv_carbg3);
                                    }
                                    if (homeDataBean.getCarTypeFindList().size() > 3) {
                                        HomeDataBean.CarTypeFindListBean carTypeFindListBean3 = homeDataBean.getCarTypeFindList().get(3);
                                        tv_car_title4.setText(carTypeFindListBean3.getTitle());
                                        tv_car_des4.setText(carTypeFindListBean3.getDes());
                                        ImageLoadUtil.loadPic(carTypeFindListBean3.getCarIcon(), iv_carbg4);
                                    }
                                }

                                if (homeDataBean.getRecommendedList() != null) {
                                    // Tabs are built on the first load, while tabList is empty,
                                    // and on every refresh. A plain repeat load keeps the existing
                                    // pages.
                                    if (tabList.size() == 0 || isRefresh) {
                                        tabList.clear();
                                        tabFragments.clear();
                                        // The one entry with this matched title is kept only while
                                        // the PERSONAL_RECOMMEND preference is true (default
                                        // true); every other entry is always kept.
                                        boolean isShow = SPUtils.getBoolean(HomeActivity.this, "PERSONAL_RECOMMEND", true);
                                        for (int i = 0; i < homeDataBean.getRecommendedList().size(); i++) {
                                            if ("猜你喜欢".equals(homeDataBean.getRecommendedList().get(i).getTitle())) {
                                                if (isShow) {
                                                    tabList.add(homeDataBean.getRecommendedList().get(i));
                                                }
                                            } else {
                                                tabList.add(homeDataBean.getRecommendedList().get(i));
                                            }
                                        }
                                        initTabLayout();
                                    }
                                }
                                // A new ad popup is shown on every successful load, refreshes
                                // included, one second later and centred over the brand list.
                                // Errors while showing it, such as a detached anchor, are caught
                                // and printed.
                                if (homeDataBean.getBulletFrameMap() != null) {
                                    homeAdPopwindow = new HomeAdPopwindow(HomeActivity.this,
                                            homeDataBean.getBulletFrameMap().getActivityType(),
                                            homeDataBean.getBulletFrameMap().getActivityPic(),
                                            homeDataBean.getBulletFrameMap().getActivityClick(),
                                            homeDataBean.getBulletFrameMap().getActivityUrl());
                                    CommonUtils.getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                homeAdPopwindow.showAtLocation(rv_recommend_brands, Gravity.CENTER, 0, 0);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 1000);
                                }
                                // The VIP-expiry reminder appears only on non-refresh loads. Its
                                // pay button opens the VIP page tagged with source 537, the same
                                // code recorded by census just before.
                                if (homeDataBean.getVipExpireMap() != null && !isRefresh) {
                                    census(537);
                                    VipRemindPopwindow vipRemindPopwindow = new VipRemindPopwindow(
                                            HomeActivity.this,
                                            homeDataBean.getVipExpireMap().getVipExpireRemind(),
                                            homeDataBean.getVipExpireMap().getVipExpireRemindTit1e());
                                    vipRemindPopwindow.setClickListener(new VipRemindPopwindow.ClickListener() {
                                        @Override
                                        public void vipPay() {
                                            Intent intent = new Intent();
                                            intent.setClass(HomeActivity.this, MyVipReactActivity.class);
                                            intent.putExtra("from", "537");
                                            intent.putExtra("typepage", "1021");
                                            startActivity(intent);
                                        }
                                    });

                                    // Focusable, with the soft keyboard allowed and the window
                                    // resizing for it, so the popup takes touches and back presses
                                    // while shown.
                                    vipRemindPopwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                    vipRemindPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                    vipRemindPopwindow.setFocusable(true);
                                    CommonUtils.getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                vipRemindPopwindow.showAtLocation(rv_recommend_brands, Gravity.CENTER, 0, 0);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 1000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                // Both outcomes stop the pull-to-refresh animation and hide the loading indicator,
                // so neither stays on screen after the request ends.
                @Override
                public void executeSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshview.finishRefresh();
                            invisiLoading();
                        }
                    });
                }

                @Override
                public void executeFailure(String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshview.finishRefresh();
                            invisiLoading();
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Measures the view with no size limit on either axis and returns its natural height, for
     * example the full height of content that has not been laid out yet.
     */
    public int getMeasureHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Back sends the user to the launcher's home screen and does not finish this activity, so it
     * stays in the task as it was.
     */
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is sent to onBackPressed here, and false is returned instead of letting the
        // superclass handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Handles app-wide EventBus actions on the main thread: 145 starts scanning without a
     * permission check, 157 reloads as a refresh, 124 rebuilds the chat preview after three
     * seconds, and 161 starts a visible pull refresh. Action 152 and all others do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeEventReceive(EventBusSkip event) {
        if (event == null) {
            return;
        }
        //打开扫一扫
        if (event.action == 145) {
            IntentIntegrator integrator = new IntentIntegrator(HomeActivity.this);
            integrator.setBeepEnabled(false);
            integrator.setCaptureActivity(QRCodeScanActivity.class);
            integrator.initiateScan();
        } else if (event.action == 152) {

        } else if (event.action == 157) {
            getHomeData(true);
        } else if (event.action == 124) {
            CommonUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initNoticeMsg();
                }
            }, 3000);
        } else if (event.action == 161) {
            refreshview.autoRefresh();
        }
    }

    private void initUnreadMsg() {
        int unreadMsg = HxMessageManager.getInstance().getUnreadMsgCountTotal();
        // A zero count shows a run of spaces and not an empty string, which keeps the label's text
        // non-empty.
        if (unreadMsg == 0) {
            tv_msg_unread.setText("                  ");
        } else {
            // The count is wrapped in a red font tag inside the surrounding text and rendered as
            // HTML, so only the number is coloured.
            tv_msg_unread.setText(Html.fromHtml("还有" + "<font color=\"#E1251B\">" + unreadMsg + "</font>" + "条未读消息"));
        }
        // Replaces the click listener on each call; a tap posts event 4 for a subscriber to
        // handle.
        tv_msg_unread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusSkip<>(4));
            }
        });
    }

    /**
     * Shows the two most recent conversations in the message card, each with an icon and title
     * chosen by conversation kind, the last message digest with emoji, and a relative time. With
     * no conversations the card's visibility is left as it is. Any exception is caught and
     * printed, leaving whatever was already drawn.
     */
    private void initNoticeMsg() {
        try {
            List<EMConversation> conversations = loadConversationList();
            if (conversations.size() > 0) {
                ll_msg_content.setVisibility(View.VISIBLE);
                initUnreadMsg();
                EMConversation emConversation1 = null;
                EMConversation emConversation2 = null;
                // The list is sorted newest first, so positions 0 and 1 are the two latest
                // conversations; the rest are ignored.
                for (int i = 0; i < conversations.size(); i++) {
                    EMConversation conversation = conversations.get(i);
                    if (i == 0) {
                        emConversation1 = conversation;
                    } else if (i == 1) {
                        emConversation2 = conversation;
                    }
                }
                String str = EaseCommonUtils.getMessageDigest(emConversation1.getLastMessage(), this);
                String title = "";
                final String conversationId1 = emConversation1.conversationId();
                // Checked in a fixed order, so an id matching several predicates takes the first.
                // Anything not matched is shown as a group or friend message.
                if (MessageUitl.isHeadlines(conversationId1)) {
                    iv_msg_icon1.setImageResource(R.drawable.message_icon3);
                    title = "二手车头条";
                } else if (MessageUitl.isXiaoQiNotice(conversationId1)) {
                    iv_msg_icon1.setImageResource(R.drawable.message_icon2);
                    title = "小七告知  ";
                } else if (MessageUitl.isCarStory(conversationId1)) {
                    iv_msg_icon1.setImageResource(R.drawable.message_icon4);
                    title = "汽车人故事  ";
                } else if (MessageUitl.isBusinessCenter(conversationId1)) {
                    iv_msg_icon1.setImageResource(R.drawable.icon_manage_center);
                    title = "经营中心  ";
                } else if (MessageUitl.isGuessLike(conversationId1)) {
                    iv_msg_icon1.setImageResource(R.drawable.icon_message_guess_like);
                    title = "猜你喜欢  ";
                } else if (MessageUitl.isHuaXiaXiaoQi(conversationId1)) {
                    iv_msg_icon1.setImageResource(R.drawable.message_icon7);
                    title = "示例小七  ";
                } else if (MessageUitl.isCollectCar(conversationId1)) {
                    iv_msg_icon1.setImageResource(R.drawable.message_car_help);
                    title = "收车助手  ";
                } else if ("dingyueadmin".equals(emConversation1.conversationId())) {
                    iv_msg_icon1.setImageResource(R.drawable.message_icon5);
                    title = "订阅助手  ";
                } else {
                    String id = emConversation1.conversationId();
                    iv_msg_icon1.setImageResource(R.drawable.message_icon8);
                    title = emConversation1.getType() == EMConversation.EMConversationType.GroupChat ? "群聊消息  " : "好友消息  ";
                }
                tv_msg_title1.setText(title);
                tv_msg_content1.setText(EaseSmileUtils.getSmiledText(this, str), TextView.BufferType.SPANNABLE);
                final EMMessage msg = emConversation1.getLastMessage();
                // The time comes from the last message's timestamp in milliseconds, shown relative
                // to now.
                tv_msg_time1.setText(DateUtil.getBeforTime(msg.getMsgTime()));
                final EMConversation finalEmConversation = emConversation1;
                // Every branch marks the conversation read before leaving, and most start with
                // request code 4369. Group chats open ChatActivity with chatType 2, and unknown
                // one-to-one peers are opened under a placeholder name with haoyou 2.
                ll_msg_item1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        if (MessageUitl.isHeadlines(conversationId1)) {
                            HxMessageManager.getInstance().markAllMessagesAsRead(conversationId1);
                            intent.setClass(HomeActivity.this, TouTiaoActivity.class);
                            startActivityForResult(intent, 4369);
                        } else if (MessageUitl.isXiaoQiNotice(conversationId1)) {
                            HxMessageManager.getInstance().markAllMessagesAsRead(conversationId1);
                            // Uses the last message's own routing fields when one exists; without
                            // one it falls back to opening the notice chat.
                            final EMMessage lastMsg = finalEmConversation.getLastMessage();
                            if (lastMsg == null) {
                                intent.putExtra("userName", "小七告知");
                                intent.putExtra("userId", conversationId1);
                                intent.setClass(HomeActivity.this, ChatActivity.class);
                                startActivityForResult(intent, 4369);
                            } else {
                                xiaoqiNoticeClick(lastMsg);
                            }
                        } else if (MessageUitl.isCarStory(conversationId1)) {
                            HxMessageManager.getInstance().markAllMessagesAsRead(conversationId1);
                            intent.setClass(HomeActivity.this, QiCheRenActivity.class);
                            startActivityForResult(intent, 4369);
                        } else if (MessageUitl.isBusinessCenter(conversationId1)) {
                            HxMessageManager.getInstance().markAllMessagesAsRead(conversationId1);
                            intent.putExtra("userName", "经营中心");
                            intent.putExtra("userId", conversationId1);
                            intent.setClass(HomeActivity.this, ChatActivity.class);
                            startActivityForResult(intent, 4369);
                        } else if (MessageUitl.isGuessLike(conversationId1)) {
                            HxMessageManager.getInstance().markAllMessagesAsRead(conversationId1);
                            intent.putExtra("userName", "猜你喜欢");
                            intent.putExtra("userId", conversationId1);
                            intent.setClass(HomeActivity.this, ChatActivity.class);
                            startActivityForResult(intent, 4369);
                        } else if (MessageUitl.isHuaXiaXiaoQi(conversationId1)) {
                            HxMessageManager.getInstance().markAllMessagesAsRead(conversationId1);
                            intent.setClass(HomeActivity.this, ChatActivity.class);
                            intent.putExtra("userName", "示例小七");
                            intent.putExtra("userId", conversationId1);
                            HxMessageManager.getInstance().markAllMessagesAsRead(conversationId1);
                            startActivityForResult(intent, 4369);
                        } else if (MessageUitl.isCollectCar(conversationId1)) {
                            HxMessageManager.getInstance().markAllMessagesAsRead(conversationId1);
                            startActivity(new Intent(HomeActivity.this, BuyCarHelperMsgActivity.class));
                        } else if ("dingyueadmin".equals(conversationId1)) {
                            HxMessageManager.getInstance().markAllMessagesAsRead(conversationId1);
                            intent.setClass(HomeActivity.this, ChatActivity.class);
                            intent.putExtra("userName", "订阅助手");
                            intent.putExtra("userId", conversationId1);
                            startActivityForResult(intent, 4369);
                        } else {
                            HxMessageManager.getInstance().markAllMessagesAsRead(conversationId1);
                            if (finalEmConversation.isGroup()) {
                                Intent intent1 = new Intent(HomeActivity.this, ChatActivity.class);
                                intent1.putExtra("userId", conversationId1);
                                intent1.putExtra("chatType", 2);
                                startActivity(intent1);
                            } else {
                                intent.setClass(HomeActivity.this, ChatActivity.class);
                                User user = null;
                                String username = "";
                                HashMap<String, User> friendsList = HuanXinContractFriends.getfiendsbyid();
                                if (friendsList != null && friendsList.containsKey(conversationId1)) {
                                    user = friendsList.get(conversationId1);
                                }
                                if (user != null) {
                                    String beizhu = user.getBeizhu();
                                    String imUsername = user.getUsername();
                                    String toImgUrl = user.getPhoto();
                                    intent.putExtra("userId", conversationId1);
                                    intent.putExtra("haoyou", 1);
                                    // A friend's remark is used as the display name unless it is
                                    // empty or equals the placeholder name; in that case the chat
                                    // username is used.
                                    if (!TextUtils.isEmpty(beizhu) && !beizhu.equals("华夏网友")) {
                                        username = beizhu;
                                    } else {
                                        username = imUsername;
                                    }
                                    intent.putExtra("userName", username);
                                    intent.putExtra("toChatUserHead", toImgUrl);
                                } else {
                                    intent.putExtra("haoyou", 2);
                                    intent.putExtra("userId", conversationId1);
                                    intent.putExtra("userName", "华夏网友");
                                }
                                startActivityForResult(intent, 4369);
                            }
                        }
                        // Recounts unread messages right after marking this conversation read, so
                        // the label updates without waiting for a broadcast.
                        initUnreadMsg();
                    }
                });
                // With only one conversation the second row is hidden. The first row always has
                // data once this branch is reached.
                if (emConversation2 == null) {
                    ll_msg_item2.setVisibility(View.GONE);
                } else {
                    ll_msg_item2.setVisibility(View.VISIBLE);
                    String str2 = EaseCommonUtils.getMessageDigest(emConversation2.getLastMessage(), this);
                    String title2 = "";
                    final String conversationId2 = emConversation2.conversationId();
                    if (MessageUitl.isHeadlines(conversationId2)) {
                        iv_msg_icon2.setImageResource(R.drawable.message_icon3);
                        title2 = "二手车头条  ";
                    } else if (MessageUitl.isXiaoQiNotice(conversationId2)) {
                        iv_msg_icon2.setImageResource(R.drawable.message_icon2);
                        title2 = "小七告知  ";
                    } else if (MessageUitl.isCarStory(conversationId2)) {
                        iv_msg_icon2.setImageResource(R.drawable.message_icon4);
                        title2 = "汽车人故事  ";
                    } else if (MessageUitl.isBusinessCenter(conversationId2)) {
                        iv_msg_icon2.setImageResource(R.drawable.icon_manage_center);
                        title2 = "经营中心  ";
                    } else if (MessageUitl.isGuessLike(conversationId2)) {
                        iv_msg_icon2.setImageResource(R.drawable.icon_message_guess_like);
                        title2 = "猜你喜欢  ";
                    } else if (MessageUitl.isHuaXiaXiaoQi(conversationId2)) {
                        iv_msg_icon2.setImageResource(R.drawable.message_icon7);
                        title2 = "示例小七  ";
                    } else if (MessageUitl.isCollectCar(conversationId2)) {
                        iv_msg_icon2.setImageResource(R.drawable.message_car_help);
                        title2 = "收车助手  ";
                    } else if ("dingyueadmin".equals(conversationId2)) {
                        iv_msg_icon2.setImageResource(R.drawable.message_icon5);
                        title2 = "订阅助手  ";
                    } else {
                        String id = emConversation2.conversationId();
                        iv_msg_icon2.setImageResource(R.drawable.message_icon8);

                        title2 = emConversation2.getType() == EMConversation.EMConversationType.GroupChat ? "群聊消息  " : "好友消息  ";
                    }
                    tv_msg_title2.setText(title2);
                    tv_msg_content2.setText(EaseSmileUtils.getSmiledText(this, str2), TextView.BufferType.SPANNABLE);
                    final EMMessage msg2 = emConversation2.getLastMessage();
                    tv_msg_time2.setText(DateUtil.getBeforTime(msg2.getMsgTime()));

                    final EMConversation finalEmConversation1 = emConversation2;
                    // Same routing as the first row's click listener, applied to the second
                    // conversation.
                    ll_msg_item2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            if (MessageUitl.isHeadlines(conversationId2)) {
                                HxMessageManager.getInstance().markAllMessagesAsRead(conversationId2);
                                intent.setClass(HomeActivity.this, TouTiaoActivity.class);
                                startActivityForResult(intent, 4369);

                            } else if (MessageUitl.isXiaoQiNotice(conversationId2)) {
                                HxMessageManager.getInstance().markAllMessagesAsRead(conversationId2);
                                final EMMessage lastMsg = finalEmConversation1.getLastMessage();
                                if (lastMsg == null) {
                                    intent.putExtra("userName", "小七告知");
                                    intent.putExtra("userId", conversationId2);
                                    intent.setClass(HomeActivity.this, ChatActivity.class);
                                    startActivityForResult(intent, 4369);
                                } else {
                                    xiaoqiNoticeClick(lastMsg);
                                }
                            } else if (MessageUitl.isCarStory(conversationId2)) {
                                HxMessageManager.getInstance().markAllMessagesAsRead(conversationId2);
                                intent.setClass(HomeActivity.this, QiCheRenActivity.class);
                                startActivityForResult(intent, 4369);
                            } else if (MessageUitl.isBusinessCenter(conversationId2)) {
                                HxMessageManager.getInstance().markAllMessagesAsRead(conversationId2);
                                intent.putExtra("userName", "经营中心");
                                intent.putExtra("userId", conversationId2);
                                intent.setClass(HomeActivity.this, ChatActivity.class);
                                startActivityForResult(intent, 4369);
                            } else if (MessageUitl.isGuessLike(conversationId2)) {
                                HxMessageManager.getInstance().markAllMessagesAsRead(conversationId2);
                                intent.putExtra("userName", "猜你喜欢");
                                intent.putExtra("userId", conversationId2);
                                intent.setClass(HomeActivity.this, ChatActivity.class);
                                startActivityForResult(intent, 4369);
                            } else if (MessageUitl.isHuaXiaXiaoQi(conversationId2)) {
                                HxMessageManager.getInstance().markAllMessagesAsRead(conversationId2);
                                intent.setClass(HomeActivity.this, ChatActivity.class);
                                intent.putExtra("userName", "示例小七");
                                intent.putExtra("userId", conversationId2);
                                HxMessageManager.getInstance().markAllMessagesAsRead(conversationId2);
                                startActivityForResult(intent, 4369);
                            } else if (MessageUitl.isCollectCar(conversationId2)) {
                                HxMessageManager.getInstance().markAllMessagesAsRead(conversationId2);
                                startActivity(new Intent(HomeActivity.this, BuyCarHelperMsgActivity.class));
                            } else if ("dingyueadmin".equals(conversationId2)) {
                                HxMessageManager.getInstance().markAllMessagesAsRead(conversationId2);
                                intent.setClass(HomeActivity.this, ChatActivity.class);
                                intent.putExtra("userName", "订阅助手");
                                intent.putExtra("userId", conversationId2);
                                startActivityForResult(intent, 4369);
                            } else {
                                HxMessageManager.getInstance().markAllMessagesAsRead(conversationId2);
                                if (finalEmConversation1.isGroup()) {
                                    Intent intent1 = new Intent(HomeActivity.this, ChatActivity.class);
                                    intent1.putExtra("userId", conversationId2);
                                    intent1.putExtra("chatType", 2);
                                    startActivity(intent1);
                                } else {
                                    intent.setClass(HomeActivity.this, ChatActivity.class);
                                    User user = null;
                                    String username = "";
                                    HashMap<String, User> friendsList = HuanXinContractFriends.getfiendsbyid();
                                    if (friendsList != null && friendsList.containsKey(conversationId2)) {
                                        user = friendsList.get(conversationId2);
                                    }
                                    if (user != null) {
                                        String beizhu = user.getBeizhu();
                                        String imUsername = user.getUsername();
                                        String toImgUrl = user.getPhoto();
                                        intent.putExtra("userId", conversationId2);
                                        intent.putExtra("haoyou", 1);
                                        if (!TextUtils.isEmpty(beizhu) && !beizhu.equals("华夏网友")) {
                                            username = beizhu;
                                        } else {
                                            username = imUsername;
                                        }
                                        intent.putExtra("userName", username);
                                        intent.putExtra("toChatUserHead", toImgUrl);
                                    } else {
                                        intent.putExtra("haoyou", 2);
                                        intent.putExtra("userId", conversationId2);
                                        intent.putExtra("userName", "华夏网友");
                                    }
                                    startActivityForResult(intent, 4369);
                                }
                            }
                            initUnreadMsg();
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects every conversation that has loaded messages, keyed by the time of its last message,
     * and returns them newest first. Conversations with no messages in memory are left out.
     */
    protected List<EMConversation> loadConversationList() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();

        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Locks the chat SDK's conversation map while iterating, so other code that synchronizes
        // on it cannot change it mid-loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the list keeps its map iteration order, which the preview then shows
        // as is.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * Sorts by last-message time, newest first. Example: times 300, 100, 200 become 300, 200, 100;
     * equal times compare as 0, so their relative order is kept by the stable sort.
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {

            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    /**
     * Routes a notice-message tap. It first records a push-click statistic if the message carries
     * one, then picks a target: car ids go to the VIP page (typepage 1014), a notice id goes
     * through the common jump, and otherwise the notice chat opens.
     */
    private void xiaoqiNoticeClick(EMMessage msg) {
        try {//解析推送统计字段
            // The statistic key is the push id with _click appended. Any failure reading these
            // nested attributes is swallowed, so navigation below still runs.
            JSONObject json = msg.getJSONObjectAttribute("em_apns_ext");
            if (json != null) {
                JSONObject json2 = json.getJSONObject("extern");
                if (json2 != null && json2.has("pushid")) {//推送统计
                    RequestUtil.census(HomeActivity.this, json2.getString("pushid") + "_click");
                }
            }
        } catch (Exception e2) {
        }
        try {
            // Missing attributes read as empty strings through the defaults, so absence and
            // emptiness are treated the same.
            String carIDstr = msg.getStringAttribute("carID", "");
            if (TextUtils.isEmpty(carIDstr)) {
                String classstr = msg.getStringAttribute("noticeid", "");
                String click = msg.getStringAttribute("no", "");
                if (TextUtils.isEmpty(classstr)) {
                    Intent intent = new Intent();
                    intent.putExtra("userName", "小七告知");
                    intent.putExtra("userId", "xiaoqigaozhiadmin");
                    intent.setClass(HomeActivity.this, ChatActivity.class);
                    startActivityForResult(intent, 4369);
                } else {
                    CommonJumpParams commonJumpParams = new CommonJumpParams(HomeActivity.this, classstr);
                    commonJumpParams.setClickType(click);
                    commonJumpParams.setMessage(msg);
                    ActivityJumpUtil.commonJump(commonJumpParams);
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(HomeActivity.this, MyVipReactActivity.class);
                intent.putExtra("carids", carIDstr);
                intent.putExtra("typepage", "1014");
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFindView() {

    }

    /**
     * Writes nothing into outState, so no state from this activity, its views or its fragments is
     * stored for a recreated instance.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Also writes nothing for the persistable variant.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    /**
     * Pager adapter over the activity's live tabFragments and tabTitleList. initTabLayout creates
     * a new one after refilling those lists, so counts and titles always match the current tabs.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instance built in initTabLayout for this position, not a new
            // one.
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitleList.get(position);
        }

        /**
         * Inflates the custom tab view whose tv_title and tv_line the selection listener bolds,
         * underlines and resets.
         */
        public View getTabView(int position) {
            View view = LayoutInflater.from(activity).inflate(R.layout.tab_home_bottom, null, false);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(tabTitleList.get(position));
            return view;
        }
    }
}
