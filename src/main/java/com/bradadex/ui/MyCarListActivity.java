/*
 * Hosts four car-list tabs in one container and keeps a floating operation panel, a title dropdown
 * and a right-hand action in step with whichever tab is shown. onCreate binds the views, reads
 * launch extras into a shared SellCarInitBean and shows the starting tab. It then fetches user
 * info and asks the server for either a promotion plan (when launched with fromEditOrPublish) or a
 * general update pop. EventBus events handled in receiveEvent switch batch mode on or off, pass
 * pop sizes to the tab 0 fragment and set a reminder badge, while the activity cancels batch mode
 * in fragments directly. Reply callbacks post their view work through runOnUiThread. A package
 * chosen in a pop sets rechargemoney, and tobuypackage then either reports the purchase or opens a
 * payment window.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.AlreadySellCarFragment;
import com.bradadex.fragment.SellCarFragment;
import com.bradadex.fragment.XiaJiaCarFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarExtensionsBean;
import com.bradadex.model.CarUpdatePopBean;
import com.bradadex.model.ExtensionShowInfoBean;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.SellCarInitBean;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.SPUtils;
import com.bradadex.view.AutoUpdateRecommendCarPopwindow;
import com.bradadex.view.BuyTuiGuangBaoPop;
import com.bradadex.view.HuabiActivitysView;
import com.bradadex.view.SellCarExtensionPop;
import com.bradadex.view.UpdateCarRecommendPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCarListActivity extends BaseActivity2 {
    /**
     * Tab 2 fragment: a second SellCarFragment built with the wholesale flag true, created lazily
     * in setChioceItem like the other three tabs.
     */
    private SellCarFragment wholesaleCarFragment;
    /**
     * Package options parsed from the promotion-plan reply; it starts as an empty list, so a
     * failed parse on the first call leaves nothing to show.
     */
    private ArrayList<CarExtensionsBean.CarExtensionsListBean> jineList1 = new ArrayList<>();
    private BuyTuiGuangBaoPop buyTuiGuangBaoPop;
    /**
     * myUserInfo and usermodel are filled by getdata only after its reply arrives and stay null
     * until then.
     */
    private MyUserInfo myUserInfo;
    private UserModel usermodel;
    private boolean iskaitong;
    /**
     * Reminder badge: action 116 shows it, and tapping it or the promotion entry hides it.
     */
    private FrameLayout fl_remind;
    private ImageView iv_publish_car, iv_management_report;
    private TextView tv_popularize;
    /**
     * Operation panel that the list scroll listeners slide out to the right and back.
     */
    private LinearLayout ll_oprate;
    private int lastposition = 0;
    /**
     * Price handed to the payment window; this default holds until a package pick in
     * BuyTuiGuangBaoPop overwrites it with the chosen amount.
     */
    private String rechargemoney = "150";
    /**
     * Child type put into the payment model; nothing in this class changes it.
     */
    private String chiletype = "extension1";
    private String taocancarid = "";
    private boolean isjihuo;//是否激活网店
    /**
     * Static, so every instance shares one value and other code can read it without an instance;
     * getdata sets it from vipLevel once the user-info reply arrives.
     */
    public static boolean isCompanyVip;//是否是会员

    private RelativeLayout rlBack;
    private LinearLayout llListType;
    private TextView tvTitle;
    private ImageView ivUpDown;
    private TextView tvRightOperate;
    private LinearLayout llTypeSelect;
    private TextView tvSellCar;//在售车源
    private TextView tvAlreadySellCar;//已售车源
    private TextView tvWholesaleCar;//批发车源
    private TextView tvXiajiaCar;//下架车源
    private FrameLayout frame;

    private FragmentManager mFragmentManager;

    /**
     * Index of the visible tab, 0 to 3, matching the switch in setChioceItem. initRight reads this
     * field rather than an argument, so callers must update it before switching tabs.
     */
    private int currentTab = 0;//选中的Tab
    private SellCarFragment sellCarFragment;
    private AlreadySellCarFragment alreadySellCarFragment;
    private XiaJiaCarFragment xiaJiaCarFragment;

    /**
     * One bean object handed to both SellCarFragment instances (tabs 0 and 2); initData fills it
     * from the launch intent and setChioceItem may add the VIN typed so far.
     */
    private SellCarInitBean sellCarInitBean = new SellCarInitBean();

    /**
     * Per-tab batch-mode flags for tabs 3, 0 and 2. receiveEvent sets them, the right-hand button
     * clears them, and initRight reads them to pick which header control shows; tab 1 has no such
     * flag.
     */
    private boolean isXiajiaMultSelect = false;//已下架车源是否批量操作
    private boolean isSellMultSelect = false;
    private boolean isWholesaleSelect = false;//批发车源是否批量操作
    /**
     * Launch value passed only to AlreadySellCarFragment.
     */
    private int selecttype;
    private Boolean huabialert = false;
    private EditText et_vin_input;
    private TextView tv_vin_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before initData because setChioceItem reads et_vin_input
        // and initRight changes tvRightOperate and tv_popularize, which would still be null
        // otherwise. The server requests go out only after the first tab is in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_list);

        BradaDexApplication.add(this);
        // Registered here and unregistered in onDestroy; receiveEvent gets events only while
        // registered.
        EventBus.getDefault().register(this);

        initFindViewById();
        initData();
        getdata();
        // fromEditOrPublish and carId are read in initData, so this check must follow it; each
        // creation requests exactly one of the two server pops.
        if (!TextUtils.isEmpty(fromEditOrPublish)) {
            getPromotionPlan(carId, fromEditOrPublish);
        } else {
            // 信息更新推荐弹窗
            carUpdatePop();
        }
    }

    @Override
    protected void onResume() {
        // The inherited activity field is the context used by the purchase request, the payment
        // window and the promotion click; every resume points it back at this instance.
        activity = this;
        super.onResume();
    }

    /**
     * 初始化控件
     */
    private void initFindViewById() {
        // This activity is the click listener for every control bound here, and onClick dispatches
        // on the view id.
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        llListType = (LinearLayout) findViewById(R.id.ll_list_type);
        llListType.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivUpDown = (ImageView) findViewById(R.id.iv_up_down);
        tvRightOperate = findViewById(R.id.tv_right_operate);
        tvRightOperate.setOnClickListener(this);
        llTypeSelect = findViewById(R.id.ll_type_select);
        tvSellCar = findViewById(R.id.tv_sell_car);
        tvSellCar.setOnClickListener(this);
        tvAlreadySellCar = findViewById(R.id.tv_already_sell_car);
        tvAlreadySellCar.setOnClickListener(this);
        tvWholesaleCar = findViewById(R.id.tv_wholesale_car);
        tvWholesaleCar.setOnClickListener(this);
        tvXiajiaCar = findViewById(R.id.tv_xiajia_car);
        tvXiajiaCar.setOnClickListener(this);
        frame = findViewById(R.id.frame);
        frame.setOnClickListener(this);

        iv_publish_car = findViewById(R.id.iv_publish_car);
        iv_management_report = findViewById(R.id.iv_management_report);
        tv_popularize = findViewById(R.id.tv_popularize);

        iv_publish_car.setOnClickListener(this);
        tv_popularize.setOnClickListener(this);
        fl_remind = findViewById(R.id.fl_remind);
        ll_oprate = findViewById(R.id.ll_oprate);
        fl_remind.setOnClickListener(this);
        ll_oprate.setOnClickListener(this);
        iv_management_report.setOnClickListener(this);
        // The VIN field is read when a tab fragment is first created and when search is tapped; an
        // event with action 159 clears it.
        et_vin_input = findViewById(R.id.et_vin_input);
        tv_vin_search = findViewById(R.id.tv_vin_search);
        tv_vin_search.setOnClickListener(this);

    }

    /**
     * Launch values used after the first tab is shown: carId and fromEditOrPublish select the
     * promotion-plan request in onCreate, and newClueNum is passed into each SellCarFragment.
     */
    private String fromEditOrPublish;
    private String newClueNum = "";
    private String carId;

    /**
     * 初始化数据
     */
    private void initData() {
        // Every read sits inside one try with an empty catch, so a failing extra stops the
        // remaining reads, but the tab setup below still runs with whatever was set. Prefixing
        // with "" turns a missing string extra into the text "null" rather than a null reference;
        // setCarid, carId and fromEditOrPublish keep the raw value, which may be null.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // A missing "flag" extra opens tab 0.
                currentTab = intent.getIntExtra("flag", 0);
                newClueNum = intent.getStringExtra("newClueNum");
                String onsalecount = intent.getStringExtra("onsalecount");
                String fenxiangmiaosu = intent.getStringExtra("fenxiangmiaosu");
                huabialert = intent.getBooleanExtra("huabialert", false);
                selecttype = intent.getIntExtra("selecttype", 0);
                sellCarInitBean.setPublishCarId("" + intent.getStringExtra("publishCarId"));
                sellCarInitBean.setLongEffectDes("" + intent.getStringExtra("longEffectDes"));
                sellCarInitBean.setShowtaocan(intent.getBooleanExtra("showtaocan", false));
                sellCarInitBean.setShowtaocanid("" + intent.getStringExtra("showtaocanid"));
                sellCarInitBean.setJineList1(intent.getParcelableArrayListExtra("jineList1"));
                sellCarInitBean.setOnsalecount("" + onsalecount);
                sellCarInitBean.setFenxiangmiaosu("" + fenxiangmiaosu);
                sellCarInitBean.setCarid(intent.getStringExtra("carid"));
                // carId and carid are separate extras: carid goes into the bean, and carId drives
                // getPromotionPlan.
                carId = getIntent().getStringExtra("carId");
                fromEditOrPublish = getIntent().getStringExtra("fromEditOrPublish");
            }
        } catch (Exception e) {
        }
        // Set outside the try so the fragment manager is ready before setChioceItem; currentTab
        // already holds the launch tab, or 0, which initRight depends on.
        mFragmentManager = getSupportFragmentManager();
        setChioceItem(currentTab);
        setTitleMsg(currentTab);
    }

    /**
     * 根据点击选中相对应的Tab
     *
     * @param index
     */
    private void setChioceItem(int index) {
        // Each tab fragment is created at most once, on its first selection, and afterwards is
        // only shown or hidden, so its list state survives tab switches. Hiding all four first
        // leaves only the chosen one visible after the commit.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        hideFragments(fragmentTransaction); //隐藏Fragments
        switch (index) {
            case 0:
                if (sellCarFragment == null) {
                    // The VIN is taken only when the fragment is built; text typed later reaches
                    // an existing fragment only through the search event.
                    String vin = et_vin_input.getText().toString();
                    if (!TextUtils.isEmpty(vin)) {
                        sellCarInitBean.setVin(vin);
                    }
                    // false marks the on-sale list; tab 2 uses the same class with true.
                    sellCarFragment = SellCarFragment.newInstance(sellCarInitBean, false, newClueNum);
                    sellCarFragment.setListScrollListener(new SellCarFragment.ListOnScrollListener() {
                        @Override
                        public void onScrollChanged(int dx, int dy) {
                            // Slides ll_oprate out of view and back as the list scrolls; tabs 2
                            // and 3 repeat the same logic. Only dx > 0 can hide it: with dy == 1
                            // while it is shown, it moves 140 px right at once, and every pending
                            // callback on the shared handler is dropped, which cancels any queued
                            // show. Example: (5, 1) while shown hides the panel; a following (5,
                            // 0) queues a show.
                            if (dx > 0) {//上滑
                                if (dy == 1 && isShow) {//下按钮动画
                                    CommonUtils.getHandler().removeCallbacksAndMessages(null);
                                    isShow = false;
                                    ll_oprate.animate().translationX(140).start();
                                } else if ((dy == 0 || dx == 1 || dx == 2) && !isShow) {//上按动画
                                    // While the panel is hidden, each matching call queues another
                                    // show 3000 ms out. The first one to run marks the panel shown
                                    // and clears the rest from the handler, so the panel comes
                                    // back only once.
                                    CommonUtils.getHandler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            isShow = true;
                                            CommonUtils.getHandler().removeCallbacksAndMessages(null);
                                            ll_oprate.animate().translationX(0).start();
                                        }
                                    }, 3000);

                                }
                            } else {//下滑
                                // For dx <= 0, dy == 0 or dx == -1 brings a hidden panel back at
                                // once, without the delay.
                                if ((dy == 0 || dx == -1) && !isShow) {
                                    isShow = true;
                                    ll_oprate.animate().translationX(0).start();
                                }
                            }
                        }
                    });
                    // Added to fl_container rather than replacing it, so earlier tabs stay
                    // attached underneath in hidden state.
                    fragmentTransaction.add(R.id.fl_container, sellCarFragment);
                } else {
                    fragmentTransaction.show(sellCarFragment);
                }
                break;
            case 1:
                if (alreadySellCarFragment == null) {
                    String vin = et_vin_input.getText().toString();
                    // Tab 1 gets the launch selecttype and the current VIN text, which may be
                    // empty.
                    alreadySellCarFragment = AlreadySellCarFragment.newInstance(selecttype, vin);
                    fragmentTransaction.add(R.id.fl_container, alreadySellCarFragment);
                } else {
                    fragmentTransaction.show(alreadySellCarFragment);
                }
                break;
            case 2:
                if (wholesaleCarFragment == null) {
                    String vin = et_vin_input.getText().toString();
                    if (!TextUtils.isEmpty(vin)) {
                        sellCarInitBean.setVin(vin);
                    }
                    // Same class and same shared bean as tab 0, with the flag set to true;
                    // newClueNum goes to both.
                    wholesaleCarFragment = SellCarFragment.newInstance(sellCarInitBean, true, newClueNum);
                    wholesaleCarFragment.setListScrollListener(new SellCarFragment.ListOnScrollListener() {
                        @Override
                        public void onScrollChanged(int dx, int dy) {
                            if (dx > 0) {//上滑
                                if (dy == 1 && isShow) {//下按钮动画
                                    CommonUtils.getHandler().removeCallbacksAndMessages(null);
                                    isShow = false;
                                    ll_oprate.animate().translationX(140).start();
                                } else if ((dy == 0 || dx == 1 || dx == 2) && !isShow) {//上按动画
                                    CommonUtils.getHandler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            isShow = true;
                                            CommonUtils.getHandler().removeCallbacksAndMessages(null);
                                            ll_oprate.animate().translationX(0).start();
                                        }
                                    }, 3000);

                                }
                            } else {//下滑
                                if ((dy == 0 || dx == -1) && !isShow) {
                                    isShow = true;
                                    ll_oprate.animate().translationX(0).start();
                                }
                            }
                        }
                    });
                    fragmentTransaction.add(R.id.fl_container, wholesaleCarFragment);
                } else {
                    fragmentTransaction.show(wholesaleCarFragment);
                }
                break;
            case 3:
                if (xiaJiaCarFragment == null) {
                    String vin = et_vin_input.getText().toString();
                    // Built with the plain constructor, so it receives none of the launch values.
                    xiaJiaCarFragment = new XiaJiaCarFragment();
                    xiaJiaCarFragment.setListScrollListener(new XiaJiaCarFragment.ListOnScrollListener() {
                        @Override
                        public void onScrollChanged(int dx, int dy) {
                            if (dx > 0) {//上滑
                                if (dy == 1 && isShow) {//下按钮动画
                                    CommonUtils.getHandler().removeCallbacksAndMessages(null);
                                    isShow = false;
                                    ll_oprate.animate().translationX(140).start();
                                } else if ((dy == 0 || dx == 1 || dx == 2) && !isShow) {//上按动画
                                    CommonUtils.getHandler().postDelayed(new Runnable() {

                                        @Override
                                        public void run() {
                                            isShow = true;
                                            CommonUtils.getHandler().removeCallbacksAndMessages(null);
                                            ll_oprate.animate().translationX(0).start();
                                        }
                                    }, 3000);

                                }
                            } else {//下滑
                                if ((dy == 0 || dx == -1) && !isShow) {
                                    isShow = true;
                                    ll_oprate.animate().translationX(0).start();
                                }
                            }
                        }
                    });
                    fragmentTransaction.add(R.id.fl_container, xiaJiaCarFragment);
                } else {
                    fragmentTransaction.show(xiaJiaCarFragment);
                }
                break;
        }
        // commit schedules the transaction; initRight then updates the header from currentTab
        // without waiting for it.
        fragmentTransaction.commit(); // 提交
        initRight();
    }

    //隐藏所有Fragments
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments already created are hidden; a null one has never been added to the
        // container.
        if (sellCarFragment != null) {
            transaction.hide(sellCarFragment);
        }
        if (alreadySellCarFragment != null) {
            transaction.hide(alreadySellCarFragment);
        }
        if (wholesaleCarFragment != null) {
            transaction.hide(wholesaleCarFragment);
        }
        if (xiaJiaCarFragment != null) {
            transaction.hide(xiaJiaCarFragment);
        }
    }

    /**
     * 初始化右侧
     */
    private void initRight() {
        // Exactly one of tvRightOperate and tv_popularize ends up visible: the right-hand button
        // only when the tab is 0, 2 or 3 and in batch mode, otherwise the promotion entry.
        // Example: currentTab 2 with isWholesaleSelect true shows the batch label and hides
        // tv_popularize.
        tvRightOperate.setVisibility(View.VISIBLE);
        if (currentTab == 0) {
            if (isSellMultSelect) {
                tvRightOperate.setText("取消批量");
                tvRightOperate.setVisibility(View.VISIBLE);
                tv_popularize.setVisibility(View.GONE);
            } else {
                tvRightOperate.setVisibility(View.GONE);
                tv_popularize.setVisibility(View.VISIBLE);
            }
        } else if (currentTab == 2) {
            if (isWholesaleSelect) {
                tvRightOperate.setText("取消批量");
                tvRightOperate.setVisibility(View.VISIBLE);
                tv_popularize.setVisibility(View.GONE);
            } else {
                tvRightOperate.setVisibility(View.GONE);
                tv_popularize.setVisibility(View.VISIBLE);
            }
        } else if (currentTab == 3) {
            if (isXiajiaMultSelect) {
                tvRightOperate.setText("取消批量");
                tvRightOperate.setVisibility(View.VISIBLE);
                tv_popularize.setVisibility(View.GONE);
            } else {
                tvRightOperate.setVisibility(View.GONE);
                tv_popularize.setVisibility(View.VISIBLE);
            }
        } else {
            tvRightOperate.setVisibility(View.GONE);
            tv_popularize.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置下拉选择框文字
     */
    private void setTitleMsg(int index) {
        // All four entries are reset to white before one is shaded, so only the selected row stays
        // highlighted. Each valid index also closes the dropdown and points the arrow down; an
        // index outside 0 to 3 leaves the dropdown as it was.
        tvSellCar.setBackgroundColor(Color.WHITE);
        tvAlreadySellCar.setBackgroundColor(Color.WHITE);
        tvWholesaleCar.setBackgroundColor(Color.WHITE);
        tvXiajiaCar.setBackgroundColor(Color.WHITE);
        if (index == 0) {
            tvSellCar.setBackgroundColor(Color.parseColor("#f6f6f6"));
            llTypeSelect.setVisibility(View.GONE);
            tvTitle.setText("在售车源");
            ivUpDown.setImageResource(R.drawable.icon_arrow_down);
        } else if (index == 1) {
            tvAlreadySellCar.setBackgroundColor(Color.parseColor("#f6f6f6"));
            llTypeSelect.setVisibility(View.GONE);
            tvTitle.setText("已售车源");
            ivUpDown.setImageResource(R.drawable.icon_arrow_down);
        } else if (index == 2) {
            tvWholesaleCar.setBackgroundColor(Color.parseColor("#f6f6f6"));
            llTypeSelect.setVisibility(View.GONE);
            tvTitle.setText("批发车源");
            ivUpDown.setImageResource(R.drawable.icon_arrow_down);
        } else if (index == 3) {
            tvXiajiaCar.setBackgroundColor(Color.parseColor("#f6f6f6"));
            llTypeSelect.setVisibility(View.GONE);
            tvTitle.setText("下架车源");
            ivUpDown.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBusSkip event) {
        // MAIN thread mode delivers events on the UI thread, so the view changes here need no
        // runOnUiThread. Actions 80, 82 and 99 turn on batch mode for tabs 0, 2 and 3 and swap the
        // header controls the same way initRight would.
        if (event == null) {
            return;
        }
        if (event.action == 80) {//批量操作
            tvRightOperate.setText("取消批量");
            isSellMultSelect = true;
            tvRightOperate.setVisibility(View.VISIBLE);
            tv_popularize.setVisibility(View.GONE);
        } else if (event.action == 82) {//批发批量操作
            tvRightOperate.setText("取消批量");
            isWholesaleSelect = true;
            tvRightOperate.setVisibility(View.VISIBLE);
            tv_popularize.setVisibility(View.GONE);
        } else if (event.action == 99) {//下架批量操作
            tvRightOperate.setText("取消批量");
            isXiajiaMultSelect = true;
            tvRightOperate.setVisibility(View.VISIBLE);
            tv_popularize.setVisibility(View.GONE);
        } else if (event.action == 81 || event.action == 83) {//恢复默认状态
            // Actions 81 and 83 clear the tab 0 and tab 2 flags only; isXiajiaMultSelect keeps its
            // value.
            isSellMultSelect = false;
            isWholesaleSelect = false;
            tvRightOperate.setVisibility(View.GONE);
            tv_popularize.setVisibility(View.VISIBLE);
        } else if (event.action == 110) {//华币活动弹窗
            census("732");
            // The view is given this screen's huabiactivitywindow layout and loads its content
            // through getinfo.
            RelativeLayout huabiactivitywindow = (RelativeLayout) findViewById(R.id.huabiactivitywindow);
            new HuabiActivitysView(MyCarListActivity.this, this, huabiactivitywindow, "732").getinfo();
        } else if (event.action == 116) {
            try {
                // event.data must be a car id String; any other type throws inside the try and is
                // ignored. Ids are appended to one stored text with no separator and checked with
                // contains, and only an id not found there is recorded and shows the fl_remind
                // badge.
                String FIRST_BUY_GENGXIN_TUIJIAN = (String) event.data;
                String FIRST_GENGXIN_TUIJIAN_CARID = SPUtils.getString(this, "first_buy_gengxin_tuijian", "");
                if (!FIRST_GENGXIN_TUIJIAN_CARID.contains(FIRST_BUY_GENGXIN_TUIJIAN)) {
                    FIRST_GENGXIN_TUIJIAN_CARID = FIRST_GENGXIN_TUIJIAN_CARID + FIRST_BUY_GENGXIN_TUIJIAN;
                    SPUtils.putString(this, "first_buy_gengxin_tuijian", FIRST_GENGXIN_TUIJIAN_CARID);
                    fl_remind.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        } else if (event.action == 119) {
            try {
                // Unboxes event.data as an int; a null or non-Integer payload throws and the catch
                // drops it. Only the tab 0 fragment receives the size.
                int heidhtdp = (int) event.data;
                if (sellCarFragment != null) {
                    sellCarFragment.setpopheight(heidhtdp);
                }
            } catch (Exception e) {

            }

        } else if (event.action == 121) {
            try {
                // Passes the String payload unchanged to the tab 0 fragment, which parses its
                // format.
                String pophw = (String) event.data;
                if (sellCarFragment != null) {
                    sellCarFragment.setpopwidthandheight(pophw);
                }
            } catch (Exception e) {

            }
        } else if (event.action == 159) {
            try {
                // Clearing the field does not reset fragments that already exist; it only changes
                // the text read on the next fragment creation or search.
                et_vin_input.setText("");
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_list_type:
                // The dropdown opens here and closes when a tab is picked (through setTitleMsg) or
                // frame is tapped.
                llTypeSelect.setVisibility(View.VISIBLE);
                ivUpDown.setImageResource(R.drawable.icon_arrow_up);
                break;
            case R.id.tv_right_operate:
                // Cancels batch mode in the visible tab's fragment and clears that tab's flag; the
                // null checks cover a tab whose fragment was never built. Tab 1 has no branch, and
                // initRight keeps the button hidden there.
                if (currentTab == 0) {
                    if (sellCarFragment != null) {
                        sellCarFragment.cancelMultSelect();
                    }
                    isSellMultSelect = false;
                    tvRightOperate.setVisibility(View.GONE);
                    tv_popularize.setVisibility(View.VISIBLE);

                } else if (currentTab == 2) {
                    if (wholesaleCarFragment != null) {
                        wholesaleCarFragment.cancelMultSelect();
                    }
                    isWholesaleSelect = false;
                    tvRightOperate.setVisibility(View.GONE);
                    tv_popularize.setVisibility(View.VISIBLE);

                } else if (currentTab == 3) {
                    if (xiaJiaCarFragment != null) {
                        xiaJiaCarFragment.cancelMultSelect();
                    }
                    isXiajiaMultSelect = false;
                    tvRightOperate.setVisibility(View.GONE);
                    tv_popularize.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.tv_sell_car:
                // currentTab is assigned before setChioceItem because initRight reads the field,
                // not the argument.
                currentTab = 0;
                setTitleMsg(currentTab);
                setChioceItem(0);
                break;
            case R.id.tv_already_sell_car:
                currentTab = 1;
                setTitleMsg(currentTab);
                setChioceItem(1);
                break;
            case R.id.tv_wholesale_car:
                currentTab = 2;
                setTitleMsg(currentTab);
                setChioceItem(2);
                break;
            case R.id.tv_xiajia_car:
                currentTab = 3;
                setTitleMsg(currentTab);
                setChioceItem(3);
                break;
            case R.id.frame:
                llTypeSelect.setVisibility(View.GONE);
                ivUpDown.setImageResource(R.drawable.icon_arrow_down);
                break;
            case R.id.iv_publish_car:
                census(717);
                // The "from" extra carries the same code that was just sent to census.
                Intent intent1 = new Intent(MyCarListActivity.this, NewFabuCarActivity.class);
                intent1.putExtra("from", "717");
                startActivity(intent1);
                break;
            case R.id.tv_vin_search:
                String vin = et_vin_input.getText().toString();
                // Sends the raw text, empty or not, as action 158; receiveEvent in this class has
                // no branch for 158.
                EventBus.getDefault().post(new EventBusSkip<String>(158, vin));
                break;
            case R.id.tv_popularize:
                // The reminder badge raised by action 116 is hidden once the user opens the
                // promotion screen.
                fl_remind.setVisibility(View.GONE);
                Intent tuiguang = new Intent();
                tuiguang.setClass(activity, MyTuiGuangActivity.class);
                startActivity(tuiguang);
                break;
            case R.id.fl_remind:
                fl_remind.setVisibility(View.GONE);
                break;
            case R.id.iv_management_report:
                startActivity(new Intent(MyCarListActivity.this, ManagementReportActivity.class));
                break;
        }
    }

    //不提醒--忽略
    private void ignore() {
        // Sends the stored login pair to notReminding as a GET; all three callbacks are empty, so
        // the reply and any failure are discarded.
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity,
                HxServiceUrl.notReminding, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String result) {


                    }

                    @Override
                    public void executeFailure(String result) {

                    }
                });
    }

    /**
     * Buys the chosen extension package for carid and branches on the reply message: "success"
     * gives a toast, a message containing the package keyword is shown as the toast text, and any
     * other message opens HxPayPopWindow so the user can pay. A reply with no message, unparsable
     * JSON or a request failure shows nothing.
     */
    private void tobuypackage(final String carid, String extensionType) {//汽车推广
        census("746_pay");
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("carid", carid);
        map.put("typeStr", extensionType);
        CustomerHttpClient.execute(activity,
                HxServiceUrl.buyextension, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String result) {
                        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonobject != null && jsonobject.has("message")) {
                            final String pageinfo = jsonobject.get("message").toString();
                            // JsonElement.toString keeps the quotes of a string value, which is
                            // why the comparison includes them.
                            if (pageinfo.equals("\"success\"")) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        census("746_successcash");
                                        Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else if (pageinfo.contains("推广包")) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, pageinfo, Toast.LENGTH_SHORT).show();

                                    }
                                });
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BaseActivity.census(398);

                                        // Payment details: typeId comes from the reply when
                                        // present, else from carid; price is the rechargemoney set
                                        // by the buy listener just before this request; paytype
                                        // "0" and the target class name go along too.
                                        HxPayModel hxPayModel = new HxPayModel();
                                        hxPayModel.setNewcashpay(true);
                                        if (!TextUtils.isEmpty("746")) {
                                            hxPayModel.setFrom("746");
                                        }
                                        if (jsonobject.has("typeId")) {
                                            hxPayModel.setTypeId("" + jsonobject.get("typeId"));
                                        } else {
                                            hxPayModel.setTypeId("" + carid);

                                        }
                                        hxPayModel.setNewcashpay(true);
                                        hxPayModel.setChildType(chiletype);
                                        hxPayModel.setPrice("" + rechargemoney);
                                        hxPayModel.setPaytype("0");
                                        hxPayModel.setTargetname("com.bradadex.ui.MyCarListActivity");
                                        HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(activity);
                                        hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        hxPayPopWindow.setFocusable(true);
                                        hxPayPopWindow.sethxPayModel(hxPayModel);

                                        // Anchored to rlBack at bottom centre; focus and
                                        // SOFT_INPUT_ADJUST_RESIZE let the window resize when the
                                        // keyboard opens.
                                        hxPayPopWindow.showAtLocation(rlBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                });

                            }
                        }
                    }

                    @Override
                    public void executeFailure(String result) {


                    }
                });

    }

    @Override
    protected void onDestroy() {
        // The fragment's popup is dismissed while this window still exists, then EventBus is
        // unregistered. Both share one try, so a failed dismiss skips the unregister, but
        // super.onDestroy always runs.
        try {
            if (sellCarFragment != null) {
                if (sellCarFragment.myReactPopWindow != null) {
                    sellCarFragment.myReactPopWindow.dismiss();
                }
            }
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }

        super.onDestroy();
    }

    /**
     * Asks the server which promotion to offer for the car just edited or published. A "success"
     * reply with carExtensionList leads to a package pick. Otherwise update == "1" leads to an
     * update pop and, failing that, recommend == "1" to a recommend pop, so update wins when both
     * are set. When BradaDexApplication.isrn is true, each case is handed to sellCarFragment after
     * a delay instead of a window being built here, and any other reply shows nothing.
     */
    private void getPromotionPlan(String carId, String type) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("id", carId);
            map.put("type", type);
            CustomerHttpClient.execute(this,
                    HxServiceUrl.GET_PROMOTION_PLAN, map, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void executeSuccess() {

                        }

                        @Override
                        public void execute(String result) {
                            final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                            // A reply that is not JSON stops here, before any UI work is posted.
                            if (jsonobject == null) {
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // getAsString gives the bare text, so unlike the checks in
                                    // tobuypackage and getdata, this comparison has no quotes.
                                    if (jsonobject.has("message") && "success".equals(jsonobject.get("message").getAsString())) {
                                        if (jsonobject.has("carExtensionList")) {
                                            // With BradaDexApplication.isrn set, sellCarFragment
                                            // shows the pop after 1500 ms instead of this class
                                            // showing it. The runnable rechecks that the fragment
                                            // exists and the activity is still alive, because it
                                            // can fire after the user has left.
                                            if (BradaDexApplication.isrn) {
                                                try {
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (sellCarFragment != null && !isFinishing() && !isDestroyed()) {
                                                                sellCarFragment.showpopcenter(carId, "746", "1006");
                                                            }
                                                        }
                                                    }, 1500);
                                                } catch (Exception e) {

                                                }

                                            } else {
                                                String json = "";
                                                try {
                                                    json = "" + jsonobject.get("carExtensionList");
                                                    // If parsing throws, jineList1 keeps its previous
                                                    // value, which on a first call is the empty list, so
                                                    // the size check below shows nothing.
                                                    jineList1 = (ArrayList<CarExtensionsBean.CarExtensionsListBean>) JsonUtil.jsonToList(json, new TypeToken<ArrayList<CarExtensionsBean.CarExtensionsListBean>>() {
                                                    }.getType());
                                                } catch (Exception e) {

                                                }
                                                if (!(jineList1 == null || jineList1.size() <= 0)) {
                                                    census("746_showcarExtension");
                                                    String desc = "";
                                                    // desc is optional; a missing or non-string value
                                                    // leaves it empty.
                                                    if (jsonobject.has("desc")) {
                                                        try {
                                                            desc = jsonobject.get("desc").getAsString();
                                                        } catch (Exception ex) {

                                                        }
                                                    }
                                                    buyTuiGuangBaoPop = new BuyTuiGuangBaoPop(MyCarListActivity.this, type, desc, jineList1);
                                                    buyTuiGuangBaoPop.setBuyListener(new BuyTuiGuangBaoPop.BuyListener() {
                                                        @Override
                                                        public void buy(String extensionType, String paymoney) {
                                                            // The chosen amount is stored before the request so
                                                            // tobuypackage can hand it to the payment window;
                                                            // the carId field is used here, which is also the
                                                            // value onCreate passed in as the parameter.
                                                            rechargemoney = paymoney;
                                                            tobuypackage(MyCarListActivity.this.carId, extensionType);
                                                        }
                                                    });
                                                    buyTuiGuangBaoPop.showAtLocation(rlBack, Gravity.CENTER, 0,
                                                            0);
                                                }
                                            }

                                        } else {
                                            // update is checked before recommend; the fragment
                                            // path waits 1000 ms here, shorter than the 1500 ms
                                            // used for packages.
                                            if (jsonobject.has("update") && "1".equals(jsonobject.get("update").getAsString())) {
                                                try {
                                                    if (BradaDexApplication.isrn) {
                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (sellCarFragment != null && !isFinishing() && !isDestroyed()) {
                                                                    sellCarFragment.showpop(carId, "747", "1003");
                                                                }
                                                            }
                                                        }, 1000);

                                                    } else {
                                                        // Builds the window only while the activity is
                                                        // neither finishing nor destroyed.
                                                        if (!(isFinishing() || isDestroyed())) {
                                                            final UpdatePopWindowNew updatePopWindow = new UpdatePopWindowNew(activity, activity,
                                                                    carId, "747");
                                                            updatePopWindow
                                                                    .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                            updatePopWindow
                                                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                            updatePopWindow.setFocusable(true);
                                                            updatePopWindow.setview(rlBack);
                                                            updatePopWindow.showAtLocation(rlBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                        }

                                                    }
                                                } catch (Exception e) {

                                                }

                                            } else if (jsonobject.has("recommend") && "1".equals(jsonobject.get("recommend").getAsString())) {
                                                try {
                                                    if (BradaDexApplication.isrn) {
                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (sellCarFragment != null && !isFinishing() && !isDestroyed()) {
                                                                    sellCarFragment.showpop(carId, "747", "1004");
                                                                }
                                                            }
                                                        }, 1000);

                                                    } else {
                                                        // Passes null as the third argument and uses the
                                                        // code "748", which differs from the "747" used on
                                                        // the fragment path.
                                                        final TuijianPopWindowNew tuijianPopWindow = new TuijianPopWindowNew(activity, activity,
                                                                carId, null, "748");
                                                        tuijianPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                        tuijianPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                        tuijianPopWindow.setFocusable(true);
                                                        tuijianPopWindow.setview(rlBack);
                                                        tuijianPopWindow.showAtLocation(rlBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                    }
                                                } catch (Exception e) {

                                                }

                                            }
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void executeFailure(String result) {
                        }
                    });
        } catch (Exception ex) {

        }
    }


    /**
     * Loads the user profile and store state into fields; they keep their defaults until the reply
     * arrives, and nothing in this class waits for it. A failure or a non-success message leaves
     * every field untouched.
     */
    private void getdata() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(this,
                    HxServiceUrl.GETAPPUSERINFO, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void executeSuccess() {

                        }

                        @Override
                        public void execute(String result) {
                            final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonobject != null && jsonobject.has("message")) {
                                String des = jsonobject.get("message").toString();
                                // The quoted comparison is needed because toString keeps the
                                // quotes of a string value, as in tobuypackage.
                                if (des.equals("\"success\"")) {
                                    if (jsonobject.has("user")) {
                                        String user = "" + jsonobject.get("user");
                                        // A user object fills both myUserInfo and usermodel, and
                                        // only the usermodel parse is guarded; a reply without
                                        // user clears myUserInfo but leaves usermodel as it was.
                                        myUserInfo = JsonUtil.jsonToBean(user, MyUserInfo.class);
                                        try {
                                            usermodel = JsonUtil.jsonToBean(user, new TypeToken<UserModel>() {
                                            }.getType());
                                        } catch (Exception e) {

                                        }
                                    } else {
                                        myUserInfo = null;
                                    }
                                    if (jsonobject.has("store")) {
                                        // A JSON null store turns into the text "null", which
                                        // counts as no store. isjihuo is set only when the store
                                        // object has oname and keeps its old value otherwise.
                                        String hx2carstore = "" + jsonobject.get("store");

                                        if (TextUtils.isEmpty(hx2carstore) || "null".equals(hx2carstore)) {
                                            iskaitong = false;
                                        } else {
                                            iskaitong = true;
                                        }
                                        final JsonObject jsonstore = JsonUtil.jsonToGoogleJsonObject(hx2carstore);
                                        if (jsonstore != null && jsonstore.has("oname")) {
                                            String oname = "" + jsonstore.get("oname");
                                            if (TextUtils.isEmpty(oname) || "null".equals(oname)) {
                                                isjihuo = false;
                                            } else {
                                                isjihuo = true;
                                            }
                                        }
                                    } else {
                                        iskaitong = false;
                                    }
                                    if (jsonobject.has("vipLevel")) {
                                        String vipLevel = "" + jsonobject.get("vipLevel");


                                        // Example: a numeric vipLevel of 0 prints as "0" and
                                        // clears isCompanyVip, any other value sets it, and a
                                        // missing key clears it.
                                        if (TextUtils.isEmpty(vipLevel) || "0".equals(vipLevel)) {
                                            isCompanyVip = false;
                                        } else {
                                            isCompanyVip = true;
                                        }
                                    } else {
                                        isCompanyVip = false;
                                    }

                                }
                            }
                        }

                        @Override
                        public void executeFailure(String result) {

                        }
                    });

        } catch (Exception e) {

        }
    }

    /**
     * Sends an empty parameter map, so no login pair goes with this request. The reply is parsed
     * with Gson on the UI thread, and the pop shows only when showPopUps is the text "true"; a
     * parse error is printed and nothing is shown.
     */
    private void carUpdatePop() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            CustomerHttpClient.execute(this, HxServiceUrl.carUpdatePop,
                    hashMap, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void executeSuccess() {

                        }

                        @Override
                        public void execute(final String response) {
                            if (TextUtils.isEmpty(response)) {
                                return;
                            }
                            // Checked before posting, so no window is built for an activity that
                            // is already destroyed.
                            if (isDestroyed()) {
                                return;
                            }
                            LogUtils.log("response", response);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        CarUpdatePopBean carUpdatePopBean = new Gson().fromJson(response, CarUpdatePopBean.class);
                                        if ("true".equals(carUpdatePopBean.getShowPopUps())) {
                                            UpdateCarRecommendPop updateCarRecommendPop = new UpdateCarRecommendPop(MyCarListActivity.this, carUpdatePopBean);
                                            updateCarRecommendPop.showAtLocation(rlBack, Gravity.CENTER, 0, 0);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void executeFailure(String result) {
                        }
                    });
        } catch (Exception e) {
        }
    }
    /**
     * This starts true, since the panel is shown when the screen opens. A hide (dy == 1) can
     * happen before any show has run.
     */
    private boolean isShow = true;

    /**
     * Posts a JSON body with the login pair, the fixed source "onSale" and loginName. On a
     * successful reply whose recommend-package block asks to pop, it shows SellCarExtensionPop; a
     * click that reports "119" or "120" opens AutoUpdateRecommendCarPopwindow with false or true
     * and a matching from tag. Any other click code does nothing.
     */
    private void getExtensionShowInfo(String loginName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appmobile", BradaDexApplication.appmobile);
            jsonObject.put("apptoken", BradaDexApplication.apptoken);
            jsonObject.put("from", "onSale");
            jsonObject.put("loginName", loginName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CustomerHttpClient.postJson(HxServiceUrl.GET_EXTENSION_SHOW_INFO2,
                jsonObject.toString(), new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        Log.e("result=", result);
                        // Gson returns null for an empty body, which the check below handles
                        // before anything is posted.
                        final ExtensionShowInfoBean extensionShowInfoBean = new Gson().fromJson(result, ExtensionShowInfoBean.class);
                        if (extensionShowInfoBean == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Each level of the reply is null-checked before use, and any
                                    // exception while building the pops is swallowed.
                                    if (extensionShowInfoBean.isSuccess() && extensionShowInfoBean.getData() != null &&
                                            extensionShowInfoBean.getData().getRecommendPackageMsgVo() != null) {
                                        final ExtensionShowInfoBean.DataBean.RecommendPackageMsgVoBean recommendPackageMsgVo =
                                                extensionShowInfoBean.getData().getRecommendPackageMsgVo();
                                        if (recommendPackageMsgVo.isRecPackageMsgIsPop()) {
                                            //弹窗
                                            census("extension_show_pop");
                                            SellCarExtensionPop sellCarExtensionPop = new SellCarExtensionPop(MyCarListActivity.this,
                                                    recommendPackageMsgVo.getRecPackageMsgTitle(), recommendPackageMsgVo.getRecPackageMsgContent(),
                                                    recommendPackageMsgVo.getHotWord(), recommendPackageMsgVo.getRecPackageMsgJump());
                                            sellCarExtensionPop.setClickListener(new SellCarExtensionPop.ClickListener() {
                                                @Override
                                                public void click(String from) {
                                                    if ("119".equals(from)) {
                                                        AutoUpdateRecommendCarPopwindow autoUpdateRecommendCarPopwindow = new
                                                                AutoUpdateRecommendCarPopwindow(MyCarListActivity.this,
                                                                MyCarListActivity.this, false);
                                                        autoUpdateRecommendCarPopwindow.setInputMethodMode
                                                                (PopupWindow.INPUT_METHOD_NEEDED);
                                                        autoUpdateRecommendCarPopwindow.setSoftInputMode
                                                                (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                        autoUpdateRecommendCarPopwindow.setFocusable(true);
                                                        autoUpdateRecommendCarPopwindow.setView(rlBack);
                                                        autoUpdateRecommendCarPopwindow.setFrom("extension_show_pop_119");
                                                        autoUpdateRecommendCarPopwindow.showAtLocation
                                                                (rlBack,
                                                                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                    } else if ("120".equals(from)) {
                                                        AutoUpdateRecommendCarPopwindow autoUpdateRecommendCarPopwindow = new
                                                                AutoUpdateRecommendCarPopwindow(MyCarListActivity.this,
                                                                MyCarListActivity.this, true);
                                                        autoUpdateRecommendCarPopwindow.setInputMethodMode
                                                                (PopupWindow.INPUT_METHOD_NEEDED);
                                                        autoUpdateRecommendCarPopwindow.setSoftInputMode
                                                                (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                        autoUpdateRecommendCarPopwindow.setFocusable
                                                                (true);
                                                        autoUpdateRecommendCarPopwindow.setView(rlBack);
                                                        autoUpdateRecommendCarPopwindow.setFrom("extension_show_pop_120");
                                                        autoUpdateRecommendCarPopwindow.showAtLocation
                                                                (rlBack,
                                                                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                    }
                                                }
                                            });
                                            sellCarExtensionPop.showAtLocation(rlBack, Gravity.CENTER, 0, 0);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                        Log.e("resultfail==", "" + result);
                    }
                });
    }
}
