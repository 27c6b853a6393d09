/*
 * Shows a paged list of car listings from the server and lets the user narrow it by brand, car
 * age, price and area. Picker views report choices through the listener callbacks. Most of those
 * callbacks post a message to MyHandler, whose cases update the filter fields and header labels,
 * reset currPage to 0 and call getCarData. getCarData posts the filters and page as JSON. Its
 * reply either replaces the rows or appends to them, and the completion callbacks rebuild the
 * removable filter chips through search(). Row buttons post EventBusSkip events that Onevent
 * handles on the main thread. Panel buttons are toggled by broadcasts sent under ACTION_SHOW, and
 * panel commands arrive as broadcasts under ACTION.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.WholesalePicListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.fragment.dialogfragment.ShareDialogFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.PifaKuaicheListener;
import com.bradadex.listener.ShaixuanListener;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarSerial;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.NewHistorySave;
import com.bradadex.model.PidaKuaicheVO;
import com.bradadex.model.PyqCarsListBean;
import com.bradadex.model.SellCarModel;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.AreaSelectActivity;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.CarAgeView;
import com.bradadex.ui.CarBrandLastView;
import com.bradadex.ui.CarBrandSecondView;
import com.bradadex.ui.CarBrandView;
import com.bradadex.ui.CarPriceView;
import com.bradadex.ui.CitychooseViewDuoxuan;
import com.bradadex.ui.CitychooseViewSecond;
import com.bradadex.ui.FilterConditionActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.PiFaZhengheAct;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.ViewPagerActivityFor4SDian;
import com.bradadex.ui.car.PersonalPyqCarListActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.RequestUtil;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.MultiImageView;
import com.bradadex.view.MyHorizontalScrollView;
import com.bradadex.view.Util;
import com.bradadex.view.XRecyclerView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the listener for every picker view, the XRecyclerView refresh and
 * load-more callbacks, the header cells and its own receiver. All filter state therefore lives in
 * fields of this one object and is read by getCarData at request time.
 */
public class KuaiCheFragment extends BaseFragment implements ChooseListener,PifaKuaicheListener,XRecyclerView.LoadingListener
                ,ShaixuanListener {
    /**
     * Argument key read in onCreate. Its value is either a JSON object with the six filter fields
     * or a plain car id; a '{' anywhere in the text decides which.
     */
    public static final String PARAM1 = "1";
    /**
     * Request code for AreaSelectActivity; onActivityResult matches it to apply the chosen area
     * and reload page 0.
     */
    public static final int REQUEST_AREA = 10086;
    LinearLayout brand_choose_last_layout;
    LinearLayout brand_choose_secind_layout;
    LinearLayout city_choose_layout1;
    RelativeLayout brand_choose_layout, price_choose_layout, city_choose_layout,carage_choose_layout;
    CarBrandView carbrandview = new CarBrandView();
    /**
     * Set by doItembrand_first with the chosen first-level brand. The receiver's "second" action
     * reopens the second-level panel only while this is non-null.
     */
    private CarSerial carserial_fanhui = null;
    CarBrandSecondView carsecondbrandview = new CarBrandSecondView();
    CitychooseViewSecond citychooseviewsecond = new CitychooseViewSecond();
    CarBrandLastView carbrandlastview = new CarBrandLastView();
    CarPriceView carpriceview = new CarPriceView();
    CarAgeView carageview = new CarAgeView();
    CitychooseViewDuoxuan citychooseview = new CitychooseViewDuoxuan();
    /**
     * Picker callbacks post to this handler instead of changing views and filters inline, so every
     * filter change goes through handleMessage. Handler's no-argument constructor ties it to the
     * looper of the thread that creates the fragment.
     */
    MyHandler handler = new MyHandler();
    /**
     * Open/closed state of the four dropdown panels. A second tap on an open header closes its
     * panel, and every header tap and the receiver clear the flags of the other panels.
     */
    protected boolean isshowbrand, isshowprice, isshowcity, isshowcarage;
    Animation translate = null, translateout = null, translate1 = null;
    /**
     * Message codes for MyHandler.handleMessage. They only need to differ from one another and
     * from any other code posted to the same handler.
     */
    private final int REFRESH_BRAND1 = 123456;
    private final int REFRESH_BRAND_FINISH = 882888;
    private final int REFRESH_BRAND_TT = 881888;
    private final int REFRESH_BRANDALL = 777777;
    private final int REFRESH_BRANDCHECKBOX = 777771;
    private final int REFRESH_BRANDCHECKBOXCITY = 777772;
    private final int REFRESH_BRANDFRIST = 555555;
    private final int REFRESH_BRANDLAST = 5555551;
    private final int REFRESH_BRANDSECOND = 999999;
    private final int REFRESH_CITY = 666666;
    private final int REFRESH_CITY1 = 666661;
    private final int REFRESH_PRICE = 333333;     //价格刷新
    private final int REFRESH_AGE = 444444;      //车龄刷新
    /**
     * Read from the host activity's intent in initView and sent unchanged as filterMobile with
     * every list request.
     */
    private String filterMobile = "";
    /**
     * Filter fields sent by getCarData. An empty string means no restriction on that field.
     * search() turns each non-empty one into a chip, and the chip click handler empties it again.
     */
    private String brandName1 = "";
    private String brandName2 = "";
    private String carAge = "";
    private String areaCode = "";
    private String areaName = "";
    private String pfPrice = "";


    /**
     * Last SystemParam applied by the REFRESH_CITY case.
     */
    private SystemParam city;

    /**
     * Zero-based page index. 0 means a fresh load that clears the rows, and any higher value
     * appends. It is stepped back by one when a page fails, so the next load-more asks for the
     * same page again.
     */
    private int currPage = 0;//当前页面
    private TextView tv_diqu, tv_cheling, tv_jiage, tv_pingpai, tvWholesaleResult;
    private ImageView img_pingpai;
    private XRecyclerView xRecyclerView;
    /**
     * Created in initView; each bind goes to initAdapter with the row's item.
     */
    private BaseAdapter adapter;
    private RelativeLayout nodata, rl_pingpai, rl_jiage, rl_cheling, rl_diqu, goxiaochaishi, text_layout, cleanalllayout;
    /**
     * Comma-joined names of the brands ticked in multi-select, built by REFRESH_BRANDCHECKBOX.
     * Single-brand selections and several onActivityResult paths reset it to empty.
     */
    String duoxuanpinpai = "";
    private RelativeLayout rl_message_notify;
    private LinearLayout id_gallery;
    private MyHorizontalScrollView horizontalScrollView;
    private ShareDialogFragment dialogFragment;
    /**
     * Row last shared through event 71. The ShareDialogFragment handlers build their title,
     * picture and link from it. It starts as an empty instance, so those handlers still run before
     * any share.
     */
    PidaKuaicheVO shareVo = new PidaKuaicheVO();
    /**
     * Action of the broadcasts that hidebutton, showbutton and related methods send. The "show"
     * boolean plus flags such as "show1", "show2" or "duoxuanerji" tell the receiver which buttons
     * to display.
     */
    private static final String ACTION_SHOW = "com.bradadex.showbutton";

    /**
     * Brand level that a multi-select submit applies to: 1 for first-level and 2 for second-level.
     * It is set by the receiver's submit actions and read in REFRESH_BRANDCHECKBOX; rl_pingpai
     * sets it to 0 when it closes the brand panel.
     */
    private int choosetemp = 1;

    /**
     * Filter object handed to FilterConditionActivity by toshaixuan. It is created lazily by
     * several handler cases and replaced by the resultCode 100 path of onActivityResult.
     */
    private CarFilter carfilter;

    private boolean isinit = false;

    private ImageView iv_sync_tag;


    /**
     * Set from the wxuserCheck reply. It decides whether iv_sync_tag opens the user's own listing
     * page or the mini program.
     */
    private boolean isWeiXinUser;

    /**
     * Stores param under PARAM1 with putSerializable. onCreate reads it back with getString, which
     * works because the stored object is a String.
     */
    public static KuaiCheFragment newInstance(String param) {
        KuaiCheFragment fragment = new KuaiCheFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM1, param);
        fragment.setArguments(args);
        return fragment;
    }

    public KuaiCheFragment() {
    }

    /**
     * Single-listing restriction taken from a non-JSON argument. getCarData sends it as carId only
     * while it is non-empty, and pull-to-refresh clears it.
     */
    private String carId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty argument leaves every filter empty and carId null, so the first load is
        // unfiltered.
        if (getArguments() != null) {
            String extra = getArguments().getString(PARAM1);
            if (!TextUtils.isEmpty(extra)) {
                // JSONObject.getString throws when a key is missing, and the catch then leaves the
                // remaining fields empty. Fields read before the missing key keep their values.
                // Example: JSON without "carAge" sets brandName1, brandName2 and pfPrice, but
                // carAge, areaCode and areaName stay "".
                if (extra.contains("{")) {
                    try {
                        //初始化搜索条件
                        JSONObject jsonObject = new JSONObject(extra);
                        this.brandName1 = jsonObject.getString("brandName1");
                        this.brandName2 = jsonObject.getString("brandName2");
                        this.pfPrice = jsonObject.getString("pfPrice");
                        this.carAge = jsonObject.getString("carAge");
                        this.areaCode = jsonObject.getString("areaCode");
                        this.areaName = jsonObject.getString("areaName");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Any other non-empty text is taken to be a car id.
                    carId = extra;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is handed to BaseFragment.onCreateView, and whatever that returns
        // becomes the fragment's view.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_kuai_che, container, false);
        RequestUtil.census(activity, "pyqCarSourceList");
        // onCreateView can run again when the view is rebuilt, while onDestroy unregisters only
        // once. The isRegistered check stops a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        try {


            // The receiver is registered on the host activity each time the view is built, and
            // onDestroyView unregisters it to keep the pair balanced.
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION);
            activity.registerReceiver(myReceiver, filter);
            text_layout = (RelativeLayout) view
                    .findViewById(R.id.text_layout);
            cleanalllayout = (RelativeLayout) view
                    .findViewById(R.id.cleanalllayout);
            cleanalllayout.setOnClickListener(this);
            id_gallery = (LinearLayout) view.findViewById(R.id.id_gallery);
            horizontalScrollView = (MyHorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
            // position indexes choosefilterlist, which search() fills in the same order it adds
            // the chips. The entry's shaixuantype therefore names the field to clear: "1" brand,
            // "2" car age, "3" price, "4" area. Each branch also restores the header's default
            // label.
            horizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // A position past the list's end does nothing at all, not even a reload.
                    if (choosefilterlist != null && choosefilterlist.size() > position) {
                        CarFilter carFilter = choosefilterlist.get(position);
                        if (carFilter != null) {
                            if (!TextUtils.isEmpty(carFilter.getShaixuantype()) && carFilter.getShaixuantype().equals("1")) {
                                brandName1 = "";
                                brandName2 = "";
                                tv_pingpai.setText("品牌");
                            } else if (!TextUtils.isEmpty(carFilter.getShaixuantype()) && carFilter.getShaixuantype().equals("2")) {
                                carAge = "";
                                tv_cheling.setText("车龄");
                            } else if (!TextUtils.isEmpty(carFilter.getShaixuantype()) && carFilter.getShaixuantype().equals("3")) {
                                pfPrice = "";
                                tv_jiage.setText("价格");
                            } else if (!TextUtils.isEmpty(carFilter.getShaixuantype()) && carFilter.getShaixuantype().equals("4")) {
                                areaCode = "";
                                areaName = "";
                                tv_diqu.setText("全国");
                            }
                        }

                        // Removing a filter restarts from the first page, so the old rows are
                        // replaced rather than appended to.
                        currPage = 0;
                        getCarData();
                    }
                }
            });

            // Shows the loading indicator; getCarData's success and failure callbacks hide it
            // again.
            visiLoading();
            final ShareUtil shareUtil = new ShareUtil(activity);
            dialogFragment = new ShareDialogFragment();
            // The dialog's four share targets all use shareVo. Each takes its first picture, the
            // listing link and a description joined from the optional fields. A missing shareVo
            // gives a toast and no share.
            dialogFragment.setOnDialogClickListener(new ShareDialogFragment.onDialogClickListener() {
                @Override
                public void onclick(View view) {

                    // Prefix for picture paths the server returns without a scheme.
                    String picUrlTemp = SystemConstant.imageurl;
                    String linkUrl;
                    String desc;
                    String title;
                    String picUrl;
                    // The picture rule used by every branch: the first picture, then
                    // SystemConstant.imageurl prepended when the path has no "http", then a fixed
                    // default image when the result is still empty. Example: pics ["car/1.jpg"]
                    // gives imageurl + "car/1.jpg".
                    switch (view.getId()) {
                        case R.id.weixinhaoyoulayout:     //微信分享
                            try {
                                BaseActivity.census(372);
                                if (shareVo == null) {
                                    showToast("数据初始化失败", 1);
                                    return;
                                }
                                picUrl = "";
                                if (null != shareVo.getPics() && shareVo.getPics().size() > 0) {
                                    picUrl = shareVo.getPics().get(0);
                                }
                                if (!TextUtils.isEmpty(picUrl) && !picUrl.contains("http")) {
                                    picUrl = picUrlTemp + picUrl;
                                }
                                if (picUrl == null || picUrl.equals("")) {
                                    picUrl = "http://www.carapp.example/resource/web/mobile/img/appdown.jpg";
                                }
                                // The shared link carries the listing id and the signed-in user's
                                // mobile, so the page it opens can attribute the share.
                                linkUrl = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/wholesaleExpressFilterWep.htm?id=" + shareVo.getId() + "&actMobile=" + BradaDexApplication.appmobile;
                                //分享描述
                                desc = "";
                                // Each part is appended only when non-empty, with a comma before
                                // all but the first. Example: useDate "2018", brandName1 "B",
                                // mileage "3" and pfPrice "8.5" give "2018,B,3万公里,快速批发价8.5万元". An
                                // empty useDate leaves a leading comma.
                                if (!TextUtils.isEmpty(shareVo.getUseDate())) {
                                    desc += shareVo.getUseDate();
                                }
                                if (!TextUtils.isEmpty(shareVo.getBrandName1())) {
                                    desc += "," + shareVo.getBrandName1();
                                }
                                if (!TextUtils.isEmpty(shareVo.getBrandName2())) {
                                    desc += "," + shareVo.getBrandName2();
                                }
                                if (!TextUtils.isEmpty(shareVo.getMileage())) {
                                    desc += "," + shareVo.getMileage() + "万公里";
                                }
                                if (!TextUtils.isEmpty(shareVo.getPfPrice())) {
                                    desc += ",快速批发价" + shareVo.getPfPrice() + "万元";
                                }
                                // Only when every part is empty does the friend share fall back to
                                // the fixed description text.
                                if (TextUtils.isEmpty(desc)) {
                                    desc = "示例车行批发快车道";
                                }
                                // Title, description, picture and link go to ShareUtil's
                                // friend-share method. Any exception in this branch is swallowed,
                                // so a failed share shows nothing.
                                shareUtil.weChatFriendShare(shareVo.getTitle(), desc, picUrl, linkUrl);

                            } catch (Exception e) {
                                //分享出错
                            }
                            break;
                        // Checks shareVo, shows a long "sharing" toast, then passes title, link
                        // and picture to sinaWebShare. The description built in this branch is not
                        // among the arguments.
                        case R.id.weibolayout:     //微博分享
                            try {
                                BaseActivity.census(372);

                                if (shareVo == null) {
                                    showToast("数据初始化失败", 1);
                                    return;
                                }

                                Toast.makeText(activity, "分享中请稍后。。。", Toast.LENGTH_LONG)
                                        .show();

                                //分享描述

                                desc = "";
                                if (!TextUtils.isEmpty(shareVo.getUseDate())) {
                                    desc += shareVo.getUseDate();
                                }
                                if (!TextUtils.isEmpty(shareVo.getBrandName1())) {
                                    desc += "," + shareVo.getBrandName1();
                                }
                                if (!TextUtils.isEmpty(shareVo.getBrandName2())) {
                                    desc += "," + shareVo.getBrandName2();
                                }
                                if (!TextUtils.isEmpty(shareVo.getMileage())) {
                                    desc += "," + shareVo.getMileage() + "万公里";
                                }
                                if (!TextUtils.isEmpty(shareVo.getPfPrice())) {
                                    desc += ",快速批发价" + shareVo.getPfPrice() + "万元";
                                }
                                if (TextUtils.isEmpty(desc)) {
                                }

                                picUrl = "";
                                if (null != shareVo.getPics() && shareVo.getPics().size() > 0) {
                                    picUrl = shareVo.getPics().get(0);
                                }
                                if (!TextUtils.isEmpty(picUrl) && !picUrl.contains("http")) {
                                    picUrl = picUrlTemp + picUrl;
                                }
                                if (picUrl == null || picUrl.equals("")) {
                                    picUrl = "http://www.carapp.example/resource/web/mobile/img/appdown.jpg";
                                }

                                linkUrl = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/wholesaleExpressFilterWep.htm?id=" + shareVo.getId() + "&actMobile=" + BradaDexApplication.appmobile;

                                shareUtil.sinaWebShare(shareVo.getTitle(), linkUrl, picUrl);
                            } catch (Exception e) {
                                //分享出错
                            }
                            break;
                        // Same picture, description and link rules as the friend branch. Here the
                        // description is passed on to qZoneWebShare together with the activity.
                        case R.id.qqkongjianlayout:   //qq空间分享
                            try {
                                BaseActivity.census(372);
                                if (shareVo == null) {
                                    showToast("数据初始化失败", 1);
                                    return;
                                }

                                picUrl = "";
                                if (null != shareVo.getPics() && shareVo.getPics().size() > 0) {
                                    picUrl = shareVo.getPics().get(0);
                                }
                                if (!TextUtils.isEmpty(picUrl) && !picUrl.contains("http")) {
                                    picUrl = picUrlTemp + picUrl;
                                }
                                if (picUrl == null || picUrl.equals("")) {
                                    picUrl = "http://www.carapp.example/resource/web/mobile/img/appdown.jpg";
                                }

                                //分享描述

                                desc = "";
                                if (!TextUtils.isEmpty(shareVo.getUseDate())) {
                                    desc += shareVo.getUseDate();
                                }
                                if (!TextUtils.isEmpty(shareVo.getBrandName1())) {
                                    desc += "," + shareVo.getBrandName1();
                                }
                                if (!TextUtils.isEmpty(shareVo.getBrandName2())) {
                                    desc += "," + shareVo.getBrandName2();
                                }
                                if (!TextUtils.isEmpty(shareVo.getMileage())) {
                                    desc += "," + shareVo.getMileage() + "万公里";
                                }
                                if (!TextUtils.isEmpty(shareVo.getPfPrice())) {
                                    desc += ",快速批发价" + shareVo.getPfPrice() + "万元";
                                }
                                if (TextUtils.isEmpty(desc)) {
                                }

                                linkUrl = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/wholesaleExpressFilterWep.htm?id=" + shareVo.getId() + "&actMobile=" + BradaDexApplication.appmobile;

                                shareUtil.qZoneWebShare(activity, shareVo.getTitle(),
                                        picUrl, desc, linkUrl);

                            } catch (Exception e) {
                            }
                            break;
                        // Passes only title, link and picture to weChatMomentWebShare; the
                        // description is built but not passed on.
                        case R.id.pyquanlayout:          // 朋友圈分享
                            try {
                                BaseActivity.census(372);
                                if (shareVo == null) {
                                    showToast("数据初始化失败", 1);
                                    return;
                                }
                                picUrl = "";
                                if (null != shareVo.getPics() && shareVo.getPics().size() > 0) {
                                    picUrl = shareVo.getPics().get(0);
                                }
                                if (!TextUtils.isEmpty(picUrl) && !picUrl.contains("http")) {
                                    picUrl = picUrlTemp + picUrl;
                                }

                                if (picUrl == null || picUrl.equals("")) {
                                    picUrl = "http://www.carapp.example/resource/web/mobile/img/appdown.jpg";
                                }

                                linkUrl = SystemConstant.HTTP_SERVICE_URLSHARE + "mobile/wholesaleExpressFilterWep.htm?id=" + shareVo.getId() + "&actMobile=" + BradaDexApplication.appmobile;

                                //分享描述

                                desc = "";

                                if (!TextUtils.isEmpty(shareVo.getUseDate())) {
                                    desc += shareVo.getUseDate();
                                }
                                if (!TextUtils.isEmpty(shareVo.getBrandName1())) {
                                    desc += "," + shareVo.getBrandName1();
                                }
                                if (!TextUtils.isEmpty(shareVo.getBrandName2())) {
                                    desc += "," + shareVo.getBrandName2();
                                }
                                if (!TextUtils.isEmpty(shareVo.getMileage())) {
                                    desc += "," + shareVo.getMileage() + "万公里";
                                }
                                if (!TextUtils.isEmpty(shareVo.getPfPrice())) {
                                    desc += ",快速批发价" + shareVo.getPfPrice() + "万元";
                                }
                                if (TextUtils.isEmpty(desc)) {
                                }
                                shareUtil.weChatMomentWebShare(shareVo.getTitle(),
                                        linkUrl, picUrl);

                            } catch (Exception e) {
                                //分享出错
                            }
                            break;
                    }

                }
            });

            // getStringExtra returns null when the extra is absent. Assigning inside the test
            // keeps a present value and turns null or empty into "".
            if (TextUtils.isEmpty(filterMobile = activity.getIntent().getStringExtra("filterMobile"))) {
                filterMobile = "";
            }

            //品牌
            brand_choose_layout = (RelativeLayout) view.findViewById(R.id.brand_choose_layout);

            // First-level brand panel in single-select mode, reporting back to this fragment. Its
            // getCarSerial load is started from getjson.
            carbrandview.init(brand_choose_layout,activity);
            carbrandview.regiestListener(this);
            carbrandview.setDuoxuan(false);

            nodata = (RelativeLayout) view.findViewById(R.id.nodata);

            brand_choose_secind_layout = (LinearLayout) view.findViewById(R.id.brand_choose_secind_layout);
            // The second-level view reports through two interfaces: PifaKuaicheListener reaches
            // onChooseBrand, and ChooseListener reaches the doItem callbacks.
            carsecondbrandview.init(brand_choose_secind_layout, activity);
            carsecondbrandview.regiestPifaKuaiche(this);
            carsecondbrandview.setIsErJi(false);
            carsecondbrandview.regiestListener(this);
            brand_choose_last_layout = (LinearLayout) view.findViewById(R.id.brand_choose_last_layout);

            // Third-level panel, filled by the REFRESH_BRANDLAST case when a second-level entry is
            // chosen.
            carbrandlastview.init(brand_choose_last_layout, activity);
            carbrandlastview.regiestListener(this);

            price_choose_layout = (RelativeLayout) view.findViewById(R.id.price_choose_layout);

            carpriceview.init(price_choose_layout, activity);
            carpriceview.regiestListener(this);

            carage_choose_layout = (RelativeLayout) view.findViewById(R.id.carage_choose_layout);

            carageview.init(carage_choose_layout, activity);
            // goxiaochaishi is looked up and hidden straight away; this fragment never shows it.
            goxiaochaishi = (RelativeLayout) view.findViewById(R.id.goxiaochaishi);

            goxiaochaishi.setVisibility(View.GONE);

            carageview.regiestListener(this);

            // Province-level city panel. Choosing a province that has sub-areas opens
            // city_choose_layout1 through REFRESH_CITY1.
            city_choose_layout = (RelativeLayout) view.findViewById(R.id.city_choose_layout);
            citychooseview.init(city_choose_layout, activity);
            citychooseview.regiestListener(this);

            city_choose_layout1 = (LinearLayout) view.findViewById(R.id.city_choose_layout1);
            citychooseviewsecond.init(city_choose_layout1, activity);
            citychooseviewsecond.regiestListener(this);
            //点击区域
            rl_diqu = (RelativeLayout) view.findViewById(R.id.rl_diqu);
            // The four header cells share onClick, which switches on the view id to open or close
            // the matching panel.
            rl_pingpai = (RelativeLayout) view.findViewById(R.id.rl_pingpai);
            rl_jiage = (RelativeLayout) view.findViewById(R.id.rl_jiage);
            rl_cheling = (RelativeLayout) view.findViewById(R.id.rl_cheling);

            rl_diqu.setOnClickListener(this);
            rl_pingpai.setOnClickListener(this);
            rl_jiage.setOnClickListener(this);
            rl_cheling.setOnClickListener(this);
            // Header text that onClick turns into a VIP entry point; getVipCarData fills in its
            // count.
            tvWholesaleResult = (TextView) view.findViewById(R.id.tv_result_wholesale);
            tvWholesaleResult.setOnClickListener(this);
            tv_diqu = (TextView) view.findViewById(R.id.tv_diqu);
            img_pingpai = (ImageView) view.findViewById(R.id.img_pingpai);
            tv_jiage = (TextView) view.findViewById(R.id.tv_jiage);
            tv_cheling = (TextView) view.findViewById(R.id.tv_cheling);
            xRecyclerView = (XRecyclerView) view.findViewById(R.id.recycle);
            // translate slides a first-level panel in and translateout slides it out. translate1
            // is used for the second- and last-level brand panels and the second city panel.
            translate = AnimationUtils.loadAnimation(activity, R.anim.translate);
            translateout = AnimationUtils.loadAnimation(activity, R.anim.translateout);
            translate1 = AnimationUtils.loadAnimation(activity, R.anim.translate1);

            tv_pingpai = (TextView) view.findViewById(R.id.tv_pingpai);

            // Each row inflates item_wholesale_express2. The holder's click callbacks are empty
            // because initAdapter attaches its own listeners to the child views.
            adapter = new BaseAdapter(activity) {
                @Override
                public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    View view = inflater.inflate(R.layout.item_wholesale_express2, parent, false);
                    return new BaseViewHolder(view, new BaseViewHolder.Callbacks2() {
                        @Override
                        public void onItemClick(BaseViewHolder holder, View v, int position) {
                        }

                        @Override
                        public void onItemLongClick(BaseViewHolder holder, View v, int position) {
                        }

                        @Override
                        public void bind(BaseViewHolder holder, Object data) {
                            // An exception while binding is swallowed, so a row can be left partly
                            // bound, with views after the failing step showing whatever they held
                            // before.
                            try {
                                initAdapter(holder, data);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            };

            xRecyclerView.setAdapter(adapter);
            // Routes pull-to-refresh to onRecyclerRefresh and scroll-to-end to onRecyclerLoadMore.
            xRecyclerView.setLoadingListener(this);
            xRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            rl_message_notify = (RelativeLayout) view.findViewById(R.id.rl_message_notify);
            rl_message_notify.setOnClickListener(this);
            // An area passed in the creation arguments is shown right away; the default label
            // stays otherwise.
            if (!TextUtils.isEmpty(areaName)) {
                tv_diqu.setText(areaName);
            }
            iv_sync_tag = (ImageView) view.findViewById(R.id.iv_sync_tag);
            // After this tap target is set up, wxuserCheck asks the server which mode the tap
            // should use and which icon to show.
            iv_sync_tag.setOnClickListener(this);
            //微信同步新页面接口校验
            wxuserCheck();
        } catch (Exception e) {

        }
    }

    /**
     * 数据填充
     *
     * @param holder
     * @param data
     */
    private void initAdapter(BaseViewHolder holder, Object data) {

        // Binds one listing. Items come from the server records that getCarData adds. Expanded or
        // collapsed state is kept on the item itself (isShowPic), so it survives view recycling
        // and full rebinds.
        PidaKuaicheVO kuaicheVO = (PidaKuaicheVO) data;
        TextView tv_car_title = (TextView) holder.getView(R.id.tv_car_title);
        TextView tv_update_nums = (TextView) holder.getView(R.id.tv_update_nums);
        TextView tv_car_price = (TextView) holder.getView(R.id.tv_car_price);
        TextView tv_car_describe = (TextView) holder.getView(R.id.tv_car_describe);
        MultiImageView recycler_car_pic = (MultiImageView) holder.getView(R.id.recycler_car_pic);
        LinearLayout ll_company_info = (LinearLayout) holder.getView(R.id.ll_company_info);
        SimpleDraweeView iv_company_head = (SimpleDraweeView) holder.getView(R.id.iv_company_head);
        TextView tv_company_info = (TextView) holder.getView(R.id.tv_company_info);
        TextView tv_area = (TextView) holder.getView(R.id.tv_area);
        TextView tv_publish_time = (TextView) holder.getView(R.id.tv_publish_time);
        TextView tv_look_all = (TextView) holder.getView(R.id.tv_look_all);
        TextView tv_call_phone = (TextView) holder.getView(R.id.tv_call_phone);
        TextView tv_share = (TextView) holder.getView(R.id.tv_share);
        TextView tv_assess = (TextView) holder.getView(R.id.tv_assess);
        TextView tv_add_wechat = (TextView) holder.getView(R.id.tv_add_wechat);
        ImageView iv_up_down = (ImageView) holder.getView(R.id.iv_up_down);

        tv_car_title.setText(kuaicheVO.getTitle());
        // Empty or zero prices show "面议". Only the spellings "0", "0.0" and "0.00" count as zero.
        // Example: "12.5" shows "12.5万元", while "0.00" shows "面议".
        if (TextUtils.isEmpty(kuaicheVO.getPfPrice()) || "0".equals(kuaicheVO.getPfPrice()) || "0.0".equals(kuaicheVO.getPfPrice())
                || "0.00".equals(kuaicheVO.getPfPrice())) {
            tv_car_price.setText("面议");
        } else {
            tv_car_price.setText(kuaicheVO.getPfPrice() + "万元");
        }
        // Html.fromHtml colours only the synced count inside the fixed sentence.
        tv_update_nums.setText(Html.fromHtml("已同步<font color='#ff6600'>" + kuaicheVO.getUserWxCarCount() + "</font>辆朋友圈车源"));
        tv_car_describe.setText(kuaicheVO.getDescription());
        //设置九方格数据
        recycler_car_pic.setTotalPicCount(kuaicheVO.getPics() == null ? 0 : kuaicheVO.getPics().size());
        // The total picture count is set first, so the grid knows how many exist even when showing
        // fewer. Expanded rows show up to nine description lines and every picture; collapsed rows
        // show three lines and the first three pictures.
        if (kuaicheVO.isShowPic()) {
            //图片和文字完全显示
            iv_up_down.setImageResource(R.drawable.arrow_up_gray);
            tv_car_describe.setMaxLines(9);
            recycler_car_pic.setShowAll(true);
            if (kuaicheVO.getPics() == null) {
                recycler_car_pic.setList(new ArrayList<>());
            } else {
                recycler_car_pic.setList(kuaicheVO.getPics());
            }
        } else {
            //图片和文字部分显示
            iv_up_down.setImageResource(R.drawable.arrow_down_gray);
            tv_car_describe.setMaxLines(3);
            List<String> showPics = new ArrayList<>();
            if (kuaicheVO.getPics() != null) {
                int size = kuaicheVO.getPics().size();
                // Copies only indices 0 to 2. Example: a collapsed row with five pictures passes
                // three to the grid.
                for (int i = 0; i < size; i++) {
                    if (i < 3) {
                        showPics.add(kuaicheVO.getPics().get(i));
                    }
                }
            }
            recycler_car_pic.setList(showPics);
            recycler_car_pic.setShowAll(false);
        }
        // The expand arrow and "look all" appear only when there are more than three pictures,
        // since three or fewer already fit the collapsed view.
        if (kuaicheVO.getPics() != null && kuaicheVO.getPics().size() > 3) {
            tv_look_all.setVisibility(View.VISIBLE);
            iv_up_down.setVisibility(View.VISIBLE);
        } else {
            tv_look_all.setVisibility(View.GONE);
            iv_up_down.setVisibility(View.GONE);
        }
        // Avatar: a URL containing "http" is used as is, a relative path gets imageurl in front,
        // and an empty one uses a bundled resource URI.
        String userPhoto = kuaicheVO.getUserPhoto();
        if (!TextUtils.isEmpty(userPhoto)) {
            if (userPhoto.contains("http")) {
                iv_company_head.setImageURI(Uri.parse(userPhoto));
            } else {
                iv_company_head.setImageURI(Uri.parse(SystemConstant.imageurl + userPhoto));
            }
        } else {
            iv_company_head.setImageURI(Uri.parse("res://com.hx.ui/2131232527"));
        }
        // Shows the user's display name, or a placeholder when empty, with one trailing space
        // either way.
        StringBuffer companyInfo = new StringBuffer();
        if (TextUtils.isEmpty(kuaicheVO.getShowName())) {
            companyInfo.append("该用户暂未设置昵称");
            companyInfo.append(" ");
        } else {
            companyInfo.append(kuaicheVO.getShowName());
            companyInfo.append(" ");
        }
        tv_company_info.setText(companyInfo.toString());
        // The area is wrapped in full-width parentheses, and the text is cleared when absent so a
        // recycled view does not keep another row's area.
        if (!TextUtils.isEmpty(kuaicheVO.getAreaName())) {
            tv_area.setText("（" + kuaicheVO.getAreaName() + "）");
        } else {
            tv_area.setText("");
        }
        // Records the click with type "35" and then asks the server to start an assessment for
        // this listing.
        tv_assess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saverequireByWx(kuaicheVO.getId(), "35", "朋友圈一键评估");
                assessSubmit(kuaicheVO.getId());
            }
        });
        String timeDistance;
        // createTime is taken as epoch milliseconds in text form. A non-numeric value throws in
        // parseLong, and the bind wrapper's catch stops the rest of this row's setup.
        if (TextUtils.isEmpty(kuaicheVO.getCreateTime())) {
            timeDistance = "时间未知";
        } else {
            long createTime = Long.parseLong(kuaicheVO.getCreateTime());
            timeDistance = Util.getReleaseTime3(new Date(createTime), createTime);
        }
        tv_publish_time.setText(timeDistance);
        // Flips the item's expanded flag and updates the grid's show-all state at once.
        // notifyDataSetChanged then rebinds every row, so initAdapter reapplies the line limit and
        // picture list from the new flag.
        tv_look_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean showPic = kuaicheVO.isShowPic();
                kuaicheVO.setShowPic(!showPic);
                if (!showPic) {
                    recycler_car_pic.setShowAll(true);
                } else {
                    recycler_car_pic.setShowAll(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Tapping the description's container toggles the same flag as "look all".
        View view = (View) tv_car_describe.getParent();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean showPic = kuaicheVO.isShowPic();
                kuaicheVO.setShowPic(!showPic);
                adapter.notifyDataSetChanged();
            }
        });
        // Records the share click, then posts event 71. Onevent stores this row in shareVo and
        // starts the mini-program share.
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享
                saverequireByWx(kuaicheVO.getId(), "35", "朋友圈分享");
                EventBus.getDefault().post(new EventBusSkip<PidaKuaicheVO>(71, kuaicheVO));
            }
        });
        //手机号处理
        String hasMobile = kuaicheVO.getHasMobile();
        // The call button is shown only when the server marks the listing with "1".
        if ("1".equals(hasMobile)) {
            tv_call_phone.setVisibility(View.VISIBLE);
        } else {
            tv_call_phone.setVisibility(View.GONE);
        }
        // Event 72 reaches Onevent, which sends a signed-out user to login and otherwise calls
        // callphone with mode "1".
        tv_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestUtil.census(activity, "403");
                saverequireByWx(kuaicheVO.getId(), "21", "朋友圈拨打电话");
                EventBus.getDefault().post(new EventBusSkip<PidaKuaicheVO>(72, kuaicheVO));
            }
        });
        // Event 73 opens the owner's personal listing page after the same login check.
        ll_company_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用户主页
                EventBus.getDefault().post(new EventBusSkip<PidaKuaicheVO>(73, kuaicheVO));
            }
        });
        // As with the phone, the add-contact button is shown only for "1".
        String hasWechat = kuaicheVO.getHasWechat();
        if ("1".equals(hasWechat)) {
            tv_add_wechat.setVisibility(View.VISIBLE);
        } else {
            tv_add_wechat.setVisibility(View.GONE);
        }
        tv_add_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加微信
                RequestUtil.census(activity, "pyq_copy_weixin");
                // Records the click with type "21", like the call button, and then fetches and
                // copies the owner's contact id.
                saverequireByWx(kuaicheVO.getId(), "21", "朋友圈加微信");
                getWechatId(kuaicheVO.getId());
            }
        });
        // The condition is false only for index 2 of a collapsed row that has at least three
        // pictures, which is the last visible tile. That tap expands the row. Every other tap
        // opens the viewer at that index over getBigPics. Example: collapsed with five pictures,
        // tapping the third expands and tapping the first opens the viewer.
        recycler_car_pic.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position != 2 || position >= kuaicheVO.getPics().size() || kuaicheVO.isShowPic()) {
                    Intent intent = null;
                    intent = new Intent(getContext(),
                            ViewPagerActivityFor4SDian.class);
                    intent.putExtra("reg", kuaicheVO.getBigPics().toArray(
                            new String[kuaicheVO.getBigPics().size()]));
                    intent.putExtra("position", position);
                    getContext().startActivity(intent);
                } else {
                    //2展开图片和文字
                    boolean showPic = kuaicheVO.isShowPic();
                    kuaicheVO.setShowPic(!showPic);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /***
     * 评估
     *
     * @param id
     */
    private void assessSubmit(String id) {
        // Posts the credentials and the listing id as JSON. When the reply has success true and a
        // data object with an id, it opens MyVipReactActivity on page "1064" with that id as
        // recordId. Empty replies and failures are ignored.
        String url = HxServiceUrl.ASSESS_SUBMIT;
        JSONObject object = new JSONObject();
        try {
            object.put("appmobile", BradaDexApplication.appmobile);
            object.put("apptoken", BradaDexApplication.apptoken);
            object.put("expressId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(url, object.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // The reply is parsed on the UI thread because the success path starts an
                // activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            boolean success = object.getBoolean("success");
                            if (success && object.has("data")) {
                                JSONObject data = object.getJSONObject("data");
                                if (data.has("id")) {
                                    Intent intent = new Intent(activity, MyVipReactActivity.class);
                                    intent.putExtra("typepage", "1064");
                                    HashMap<String, String> map = new HashMap<>();
                                    // Appending "" turns the id into text whether the server sent
                                    // a number or a string.
                                    map.put("recordId", data.get("id") + "");
                                    intent.putExtra("paramsMap", map);
                                    startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String message) {

            }

            @Override
            public void executeSuccess() {

            }
        });

    }

    /**
     * 记录点击
     *
     * @param expressId
     * @param type
     */
    private void saverequireByWx(String expressId, String type, String remark) {
        // Fire-and-forget GET that logs an action on a listing. The shown callers pass type "35"
        // for assess and share and "21" for call and add-contact, with a short remark. All
        // callbacks are empty, so failures go unnoticed.
        String url = HxServiceUrl.saverequireByWx;
        Map<String, String> maps = new HashMap<>();
        maps.put("carId", expressId + "");
        maps.put("appmobile", BradaDexApplication.appmobile);
        // The signed-in mobile is sent twice, once as appmobile and once as mobile.
        maps.put("mobile", BradaDexApplication.appmobile);
        maps.put("type", type);
        maps.put("beizhu", remark);
        CustomerHttpClient.execute(getContext(), url, maps, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {

            }

            @Override
            public void executeFailure(String e) {

            }

            @Override
            public void executeSuccess() {

            }
        });
    }

    /**
     * 初始化加载图片
     */
    private void initRecyclerView(RecyclerView recyclerView, List<String> lsetUrls) {
        // Lays pictures out in a three-column grid. A null list leaves the grid without a new
        // adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        if (null != lsetUrls) {
            WholesalePicListAdapter picListAdapter = new WholesalePicListAdapter(getContext(), lsetUrls);
            recyclerView.setAdapter(picListAdapter);
        }
    }

    /**
     * 数据初始化
     */
    @Override
    protected void getData() {
        // BaseFragment's load hook: fetches the list with the current filters and starts the
        // delayed first-level brand load.
        getCarData();
        getjson();
    }

    /**
     * 获取列表数据
     */
    private void getCarData() {
        // Builds the list query from the filter fields and currPage. Empty filters are sent as ""
        // rather than left out. Pages hold 25 rows. currPage is read here when the request is
        // built, so callers must set it before calling.
        String url = HxServiceUrl.getwxcarlist;
        JSONObject postData = new JSONObject();
        JSONObject page = new JSONObject();
        try {
            postData.put("appmobile", BradaDexApplication.appmobile);
            postData.put("apptoken", BradaDexApplication.apptoken);
            postData.put("brandName1", brandName1 + "");
            postData.put("brandName2", brandName2 + "");
            postData.put("areaCode", areaCode + "");
            postData.put("pfPrice", pfPrice + "");
            postData.put("carAge", carAge + "");
            postData.put("filterMobile", filterMobile + "");
            // szImei comes from BaseFragment and is sent as the device identifier.
            postData.put("equipment", szImei + "");
            // carId is added only while non-empty, so after a refresh clears it the query covers
            // every listing.
            if(!TextUtils.isEmpty(carId)){
                postData.put("carId", carId);
            }
            page.put("pageSize", "25");
            page.put("currentPage", currPage);
            postData.put("pageDTO", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // execute gets the reply body and applies it to the list. executeSuccess and
        // executeFailure both hide the loader, rebuild the filter chips and end the refresh and
        // load-more states.
        CustomerHttpClient.postJson(url, postData.toString(),
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(final String result) {

                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed request arrives here empty, so its page is requested
                                // again on the next load-more.
                                if (TextUtils.isEmpty(result)) {
                                    // A page above 0 is stepped back so that currPage points at
                                    // the last page that actually loaded.
                                    if (currPage > 0) {
                                        currPage--;
                                    }
                                    return;
                                }
                                // Once the fragment is detached its views must not be touched, so
                                // late replies are dropped.
                                if (!isAdded()) {
                                    return;
                                }
                                // Gson maps the body onto PyqCarsListBean; a body that is not
                                // valid JSON throws here.
                                final PyqCarsListBean pyqCarsListBean = new Gson().fromJson(result, PyqCarsListBean.class);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A reply with success true and data present is applied.
                                        // Page 0 clears carList and the adapter and then refills
                                        // both. A higher page only appends the new records to the
                                        // adapter.
                                        if (pyqCarsListBean.isSuccess() && pyqCarsListBean.getData() != null) {
                                            //请求成功 处理数据
                                            if (currPage == 0) {
                                                //刷新时清空车源
                                                carList.clear();
                                                adapter.removeAllData();
                                                // A first page with no records list shows the empty
                                                // view and leaves the cleared list empty.
                                                if (pyqCarsListBean.getData().getRecords() == null) {
                                                    nodata.setVisibility(View.VISIBLE);
                                                    return;
                                                }
                                                // Example: a refresh returning 25 records puts 25
                                                // rows in carList and the adapter and hides the
                                                // empty view; 0 records shows the empty view.
                                                if (pyqCarsListBean.getData().getRecords().size() == 0) {
                                                    //加载空界面
                                                    nodata.setVisibility(View.VISIBLE);
                                                } else {
                                                    //代表是刷新数据
                                                    adapter.removeAllData();
                                                    // carList holds only the first page's records; pages
                                                    // loaded later go straight into the adapter.
                                                    carList.addAll(pyqCarsListBean.getData().getRecords());
                                                    nodata.setVisibility(View.GONE);
                                                    adapter.addItems(carList);
                                                    adapter.notifyDataSetChanged();
                                                }
                                            } else {
                                                //加载更多
                                                if (pyqCarsListBean.getData().getRecords() != null) {
                                                    // Appended pages leave the empty view as it is.
                                                    // notifyDataSetChanged runs even when records is
                                                    // null.
                                                    adapter.adddatas(pyqCarsListBean.getData().getRecords());
                                                }
                                                adapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            // When success is false or data is missing, the page
                                            // is stepped back, the server's message is shown and
                                            // the empty view is made visible.
                                            if (currPage > 0) {
                                                currPage--;
                                            }
                                            Toast.makeText(activity, pyqCarsListBean.getMessage(), Toast.LENGTH_SHORT).show();
                                            //请求失败
                                            nodata.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                        // invisiLoading runs on the callback's own thread; the view updates that
                        // follow are moved to the UI thread.
                        invisiLoading();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // search() rebuilds the chips from the fields this request used.
                                // Running it after every completion keeps the chips in step with
                                // whichever filter just changed.
                                search();
                                xRecyclerView.refreshComplete();
                                xRecyclerView.footerView.hide();
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String e) {
                        invisiLoading();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                search();
                                xRecyclerView.refreshComplete();
                                xRecyclerView.footerView.hide();
                            }
                        });

                    }
                });
    }

    /**
     * Asks for the first page of 25 with vip "1" and the same filters, only to read the total
     * count. When present, the count is shown in tvWholesaleResult with the brand names in front.
     * Non-VIP users see an extra prompt to subscribe.
     */
    private void getVipCarData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("pageSize", "25");
        params.put("pageNum", "1");
        params.put("brandName1", brandName1 + "");
        params.put("brandName2", brandName2 + "");
        params.put("areaCode", areaCode + "");
        params.put("pfPrice", pfPrice + "");
        params.put("carAge", carAge + "");
        params.put("filterMobile", filterMobile + "");
        params.put("equipment", szImei + "");
        params.put("vip", "1");
        String url = SystemConstant.HTTP_SERVICE_URL
                + "mobile/wholesaleExpressFilter.json";
        CustomerHttpClient.execute(activity, url, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        if (!isAdded()) {
                            return;
                        }
                        // A reply that is empty, unparseable or arrives after the fragment has
                        // been detached is dropped.
                        final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonObject == null) {
                            return;
                        }
                        if (jsonObject.has("total")) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // get("total") + "" gives the JSON text of the value, so a
                                    // numeric total shows as digits.
                                    String total = jsonObject.get("total") + "";
                                    StringBuffer buffer = new StringBuffer();
                                    buffer.append(brandName1).append(brandName2);
                                    if (isVip()) {
                                        buffer.append("查看").append("<font color='#333333'>").append(total).append("辆").append("</font>").append("辆快车道批发车源");
                                    } else {
                                        buffer.append("开通买车VIP，").append("查看").append("<font color='#333333'>").append(total).append("辆").append("</font>").append("辆快车道批发车源");
                                    }
                                    tvWholesaleResult.setText(Html.fromHtml(buffer.toString()));
                                }
                            });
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
     * Rows of the last first-page load. It is cleared and refilled only when currPage is 0, and
     * load-more pages never enter it.
     */
    private List<PidaKuaicheVO> carList = new ArrayList<>();

    /**
     * Rebuilds the row of removable chips from the filter fields. The emptiness test checks
     * areaCode, not areaName, so an area counts as set by its code.
     */
    private void search() {
        if (TextUtils.isEmpty(carAge) && TextUtils.isEmpty(pfPrice)
                && TextUtils.isEmpty(areaCode) && TextUtils.isEmpty(brandName1)
                && TextUtils.isEmpty(brandName2)) {
            text_layout.setVisibility(View.GONE);
        } else {
            // A fresh list is built on each call. Its order (brand, age, price, area) is the order
            // the chip click handler relies on through the stored shaixuantype.
            choosefilterlist = new ArrayList<CarFilter>();
            // Only one brand chip is made. It shows brandName2 when both names are set and
            // brandName1 when only the first is set. A brandName2 without a brandName1 makes no
            // chip.
            if (!TextUtils.isEmpty(brandName1) && !TextUtils.isEmpty(brandName2)) {

                CarFilter carfilterpinpai = new CarFilter();
                carfilterpinpai.setShaixuan(brandName2);
                carfilterpinpai.setShaixuantype("1");
                choosefilterlist.add(carfilterpinpai);
            }
            if (!TextUtils.isEmpty(brandName1) && TextUtils.isEmpty(brandName2)) {

                CarFilter carfilterpinpai = new CarFilter();
                carfilterpinpai.setShaixuan(brandName1);
                carfilterpinpai.setShaixuantype("1");
                choosefilterlist.add(carfilterpinpai);
            }

            // Example: brandName1 "B", carAge "0-3", pfPrice "" and areaName "X" give chips B
            // (type 1), 0-3 (type 2) and X (type 4) at positions 0, 1 and 2.
            if (!TextUtils.isEmpty(carAge)) {
                CarFilter carfilterpinpai = new CarFilter();
                carfilterpinpai.setShaixuan(carAge);
                carfilterpinpai.setShaixuantype("2");
                choosefilterlist.add(carfilterpinpai);
            }
            if (!TextUtils.isEmpty(pfPrice)) {
                CarFilter carfilterpinpai = new CarFilter();
                carfilterpinpai.setShaixuan(pfPrice);
                carfilterpinpai.setShaixuantype("3");
                choosefilterlist.add(carfilterpinpai);
            }
            // The area chip needs areaName. An area with a code but no name passes the emptiness
            // test yet gets no chip.
            if (!TextUtils.isEmpty(areaName)) {
                CarFilter carfilterpinpai = new CarFilter();
                carfilterpinpai.setShaixuan(areaName);
                carfilterpinpai.setShaixuantype("4");
                choosefilterlist.add(carfilterpinpai);
            }

            // Both the scroll view's own item registry and the gallery's children are cleared
            // before re-adding, so chip positions restart at 0 and match choosefilterlist.
            horizontalScrollView.clear();
            id_gallery.removeAllViews();
            // Each chip is registered under its list index j, and the scroll view reports that
            // index as position on click. A chip that fails to inflate is skipped, which shifts
            // the positions of the chips after it.
            for (int j = 0; j < choosefilterlist.size(); j++) {
                try {
                    View view1 = LayoutInflater.from(activity)
                            .inflate(R.layout.shaixuanlayoutitem, id_gallery, false);
                    TextView keyname = (TextView) view1.findViewById(R.id.keyname);
                    keyname.setText("" + choosefilterlist.get(j).getShaixuan());
                    id_gallery.addView(view1);
                    horizontalScrollView.add(view1, j);
                } catch (Exception e) {
                }
            }

            // The chip bar is shown only when at least one filter is set; with none it stays
            // hidden.
            text_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(KuaiCheFragment.this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That happens when initView failed before registering, so the call is
        // wrapped.
        if (myReceiver != null) {
            try {
                activity.unregisterReceiver(myReceiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Asks the server for the listing owner's phone. Only a reply whose message is "success" and
     * that carries userPhone gets through. With mode "1" the dialer opens with the number; any
     * other mode passes the number to a shared jump target. Every other reply opens the VIP page
     * with entrance "39".
     */
    private void callphone(String expressId, final String num) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", expressId);
        String url = SystemConstant.HTTP_SERVICE_URL
                + "mobile/getUesrPhone.json";
        CustomerHttpClient.execute(activity, url, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonObject == null) {
                            return;
                        }
                        // Replies without a message field do nothing.
                        if (jsonObject.has("message")) {
                            // JsonElement's string form keeps the JSON quotes, so the message is
                            // compared with the quoted text "\"success\"".
                            if (("" + jsonObject.get("message")).equals("\"success\"")) {
                                // 有权限的会返回电话号码
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A success reply without userPhone also goes to the VIP
                                        // page, just like a reply without permission.
                                        if (jsonObject.has("userPhone")) {
                                            String userPhone = "" + jsonObject.get("userPhone");
                                            try {
                                                if (!TextUtils.isEmpty(userPhone)) {
                                                    // Mode "1" is the dialer path; Onevent always passes
                                                    // "1".
                                                    if (num.equals("1")) {
                                                        BaseActivity.census(373);
                                                        // The JSON text of the phone keeps its quotes, so
                                                        // quotes and then hyphens are stripped. Example:
                                                        // "\"12-34\"" becomes "1234".
                                                        String tel = ("" + (userPhone.replaceAll("\"", ""))).replace("-", "");
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.DIAL");
                                                        intent.setData(Uri.parse("tel:" + tel));
                                                        startActivity(intent);
                                                    } else {
                                                        String tel = ("" + (userPhone.replaceAll("\"", ""))).replace("-", "");

                                                        BaseActivity.census(375);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("mobile","" + tel);
                                                        // Other modes open a jump target chosen from
                                                        // ActivityJumpUtil.jumpTypeArray, with the cleaned
                                                        // number passed under "mobile".
                                                        CommonJumpParams commonJumpParams = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[122]);
                                                        commonJumpParams.setBundle(bundle);
                                                        ActivityJumpUtil.commonJump(commonJumpParams);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // Any exception while starting the dialer or the
                                                // jump ends in a toast asking the user to check for
                                                // a SIM card.
                                                showToast("请检查是否安装电话卡", 1);
                                            }
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setClass(activity, MyVipReactActivity.class);
                                            intent.putExtra("from", "403");
                                            intent.putExtra("typepage", "1021");
                                            intent.putExtra("entrance", "39");
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                // 没权限的
                                Intent intent = new Intent();
                                // A non-success message sends the user to the VIP page with the
                                // same extras as a missing phone.
                                intent.setClass(activity, MyVipReactActivity.class);
                                intent.putExtra("from", "403");
                                intent.putExtra("typepage", "1021");
                                intent.putExtra("entrance", "39");
                                startActivity(intent);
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
     * 获取朋友圈联系方式
     *
     * @param id
     */
    private void getWechatId(String id) {
        // Uses the phone endpoint with type "1", which returns the owner's contact id as
        // weChatNumber instead of a phone number. With permission the id is copied to the
        // clipboard; otherwise the VIP page opens with entrance "40".
        HashMap<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);
        params.put("type", "1");
        String url = SystemConstant.HTTP_SERVICE_URL
                + "mobile/getUesrPhone.json";
        CustomerHttpClient.execute(activity, url, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonObject == null) {
                            return;
                        }
                        if (jsonObject.has("message")) {
                            if (("" + jsonObject.get("message")).equals("\"success\"")) {
                                // 有权限的会返回微信号
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (jsonObject.has("weChatNumber")) {
                                            // getAsString returns the raw string without JSON
                                            // quotes, so no stripping is needed here, unlike
                                            // callphone.
                                            String userPhone = jsonObject.get("weChatNumber").getAsString();
                                            // The id goes onto the primary clip with the label
                                            // "wechatId", and a toast confirms the copy.
                                            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData clipData = ClipData.newPlainText("wechatId", userPhone);
                                            cmb.setPrimaryClip(clipData);
                                            Toast.makeText(activity, "微信号复制成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setClass(activity, MyVipReactActivity.class);
                                            intent.putExtra("from", "pyq_copy_weixin");
                                            intent.putExtra("typepage", "1021");
                                            intent.putExtra("entrance", "40");
                                            startActivity(intent);
                                        }
                                    }
                                });

                            } else {
                                // 没权限的
                                Intent intent = new Intent();
                                intent.setClass(activity, MyVipReactActivity.class);
                                intent.putExtra("from", "pyq_copy_weixin");
                                intent.putExtra("typepage", "1021");
                                intent.putExtra("entrance", "40");
                                startActivity(intent);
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
     * 广播
     */

    private static final String ACTION = "com.bradadex.SENDBROADCAST";

    /**
     * Commands for the panels, sent under ACTION from outside this fragment. Every broadcast first
     * closes all panels and clears their flags. The "show" string then chooses what to reopen or
     * submit, and a missing or blank value leaves everything closed.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            isshowprice = false;
            isshowbrand = false;
            isshowcarage = false;
            isshowcity = false;
            price_choose_layout.setVisibility(View.INVISIBLE);
            brand_choose_layout.setVisibility(View.INVISIBLE);
            brand_choose_secind_layout.setVisibility(View.INVISIBLE);
            brand_choose_last_layout.setVisibility(View.INVISIBLE);
            carage_choose_layout.setVisibility(View.INVISIBLE);
            city_choose_layout.setVisibility(View.INVISIBLE);
            city_choose_layout1.setVisibility(View.INVISIBLE);
            // The "show" extra is read as a string here, unlike the boolean "show" this fragment
            // sends under ACTION_SHOW.
            String action = intent.getStringExtra("show");
            if (!TextUtils.isEmpty(action)) {
                String action1 = action.trim();
                // "all" reopens the first-level brand panel and marks it as shown.
                if (action1 == "all" || action1.equals("all")) {

                    brand_choose_layout.setVisibility(View.VISIBLE);
                    isshowbrand = true;
                } else if (action1 == "shenfeng" || action1.equals("shenfeng")) {
                } else if (action1 == "second" || action1.equals("second")) {
                    // "second" reopens the second-level panel only after a first-level brand has
                    // been chosen. It shows the extra buttons, puts "全部" in front of the brand
                    // list and refreshes the shared adapter.
                    if (carserial_fanhui == null) {

                    } else {

                        showbutton1();

                        carsecondbrandview.brandall.add(0, "全部");
                        CarBrandSecondView.adapter.notifyDataSetChanged();
                        brand_choose_secind_layout.setVisibility(View.VISIBLE);
                    }
                } else if (action1 == "quxiao" || action1.equals("quxiao")) {
                    //品牌取消
                    brand_choose_layout.setVisibility(View.VISIBLE);
                    // "quxiao" cancels first-level multi-select: the panel reopens with checkall
                    // cleared so the checkboxes redraw unticked.
                    carbrandview.checkall = false;
                    carbrandview.adapter.notifyDataSetChanged();
                } else if (action1 == "tijiao" || action1.equals("tijiao")) {
                    //一级品牌提交
                    handler.sendEmptyMessage(REFRESH_BRANDCHECKBOX);
                    // "tijiao" submits first-level multi-select. The message is only queued, so
                    // when the handler shares the main looper it runs after this method returns
                    // and sees choosetemp already set to 1.
                    carbrandview.checkall = true;
                    choosetemp = 1;
                    hidebutton();
                } else if (action1 == "quxiaoerji" || action1.equals("quxiaoerji")) {
                    //二级品牌取消
                    brand_choose_secind_layout.setVisibility(View.VISIBLE);
                    // "quxiaoerji" reopens the second-level panel with multi-select turned off.
                    carsecondbrandview.ischeck = false;
                    CarBrandSecondView.adapter.notifyDataSetChanged();
                } else if (action1 == "tijiaoerji" || action1.equals("tijiaoerji")) {
                    //二级品牌提交
                    handler.sendEmptyMessage(REFRESH_BRANDCHECKBOX);
                    // "tijiaoerji" submits second-level multi-select; choosetemp 2 tells
                    // REFRESH_BRANDCHECKBOX to read the second-level maps.
                    choosetemp = 2;
                    hidebutton();
                }
                // The city actions are tested in a second chain. "shenfeng" matches an empty
                // branch in the first chain and is handled here.
                if (intent.hasExtra("show")) {
                    // "quxiaochengshi" reopens the province panel with multi-select cleared. The
                    // adapter check avoids a refresh before the city list exists.
                    if (action1.equals("quxiaochengshi") || action1 == "quxiaochengshi") {
                        //城市取消
                        city_choose_layout.setVisibility(View.VISIBLE);
                        citychooseview.checkall = false;
                        if (citychooseview.adapter != null) {
                            citychooseview.adapter.notifyDataSetChanged();
                        }
                    } else if (action1.equals("tijiaochengshi") || action1 == "tijiaochengshi") {
                        //城市提交
                        handler.sendEmptyMessage(REFRESH_BRANDCHECKBOXCITY);
                        if (citychooseview.adapter != null) {
                            citychooseview.adapter.notifyDataSetChanged();
                        }
                        city_choose_layout1.setVisibility(View.INVISIBLE);
                        hidebutton();
                    } else if (action1.equals("shenfeng") || action1 == "shenfeng") {
                        // "shenfeng" shows the province list, hides the second-level city list and
                        // marks the city panel as open.
                        city_choose_layout.setVisibility(View.VISIBLE);
                        city_choose_layout1.setVisibility(View.INVISIBLE);
                        isshowcity = true;
                    }
                }
            }
        }
    };

    /**
     * The first-level brand list is fetched 2000 ms after getData, through the fragment's handler.
     */
    private void getjson() {
        try {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    carbrandview.getCarSerial();
                }
            }, 2000);
        } catch (Exception e) {
        }
    }

    /**
     * Slides the price panel out, hides it with GONE and broadcasts that the buttons should hide.
     */
    public void showpricebrand1() {
        price_choose_layout.startAnimation(translateout);
        price_choose_layout.setVisibility(View.GONE);
        hidebutton();
    }

    /**
     * Same close sequence for the first-level brand panel.
     */
    public void showbrandlayout1() {
        brand_choose_layout.startAnimation(translateout);
        brand_choose_layout.setVisibility(View.GONE);
        hidebutton();
    }

    /**
     * The panel is made visible before the animation starts, so the slide-in can be seen.
     */
    public void showcarage() {
        carage_choose_layout.setVisibility(View.VISIBLE);
        carage_choose_layout.startAnimation(translate);
    }

    /**
     * Closes the car-age panel and hides the buttons. The caller clears isshowcarage.
     */
    public void showcarage1() {
        carage_choose_layout.startAnimation(translateout);
        carage_choose_layout.setVisibility(View.GONE);
        hidebutton();
    }

    /**
     * Opens the first-level brand panel. Callers set isshowbrand and call showbutton themselves.
     */
    public void showbrandlayout() {
        brand_choose_layout.setVisibility(View.VISIBLE);
        brand_choose_layout.startAnimation(translate);

    }

    /**
     * Broadcasts show=false under ACTION_SHOW. Every completed choice ends with this call so the
     * buttons hide along with the panel.
     */
    public void hidebutton() {
        Intent intent1 = new Intent(ACTION_SHOW);
        intent1.putExtra("show", false);
        activity.sendBroadcast(intent1);
    }

    /**
     * Asks for the buttons plus the city-specific ones ("showcity"), used when the second-level
     * city panel opens.
     */
    public void showbuttonchengshi() {
        Intent intent1 = new Intent(ACTION_SHOW);
        intent1.putExtra("show", true);
        intent1.putExtra("showcity", true);
        activity.sendBroadcast(intent1);
    }

    /**
     * Opens the price panel, marks it open and asks for the plain buttons after a delay.
     */
    public void showpricebrand() {
        price_choose_layout.setVisibility(View.VISIBLE);

        price_choose_layout.startAnimation(translate);
        isshowprice = true;
        showbutton(1);
    }


    /**
     * The parameter hides the field of the same name. The broadcast goes out after 300 ms on the
     * handler. Mode 1 asks for the plain buttons. Mode 2 asks for the extra buttons ("show1") when
     * second-level multi-select is active, and then also reopens the second-level panel. It asks
     * for the extras without reopening when first-level checkall is set, and for the plain buttons
     * otherwise.
     */
    public void showbutton(final int choosetemp) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (choosetemp == 1) {
                    final Intent intent1 = new Intent(ACTION_SHOW);
                    intent1.putExtra("show", true);
                    activity.sendBroadcast(intent1);
                } else if (choosetemp == 2) {
                    if (carsecondbrandview.ischeck) {
                        final Intent intent1 = new Intent(ACTION_SHOW);
                        intent1.putExtra("show", false);
                        intent1.putExtra("show1", true);

                        activity.sendBroadcast(intent1);
                        brand_choose_secind_layout.setVisibility(View.VISIBLE);
                    } else if (carbrandview.checkall) {
                        final Intent intent1 = new Intent(ACTION_SHOW);
                        intent1.putExtra("show", false);
                        intent1.putExtra("show1", true);

                        activity.sendBroadcast(intent1);
                    } else {
                        final Intent intent1 = new Intent(ACTION_SHOW);
                        intent1.putExtra("show", true);
                        activity.sendBroadcast(intent1);
                    }

                }
            }
        }, 300);
    }


    @Override
    public void toshaixuan() {
        // Opens the full filter screen with the current carfilter, which may be null, under
        // request code 1. Its results are handled by the resultCode branches of onActivityResult.
        final Intent intent = new Intent(activity, FilterConditionActivity.class);
        intent.putExtra("carfilter", carfilter);
        startActivityForResult(intent, 1);
    }

    @Override
    public void doItemprice(String price) {
        // The chosen price label is passed as the message object; REFRESH_PRICE turns it into
        // pfPrice and reloads.
        Message message = handler.obtainMessage(REFRESH_PRICE, price);
        handler.sendMessage(message);
        hidebutton();
    }

    @Override
    public void doItemcarage(String age) {
        // The chosen age label travels the same way to REFRESH_AGE.
        Message message = handler.obtainMessage(REFRESH_AGE, age);
        handler.sendMessage(message);
        hidebutton();
    }

    @Override
    public void doItembrand_first(CarSerial carserial, int width, List<CarSerial> brand1) {
        // Kept so the receiver's "second" action knows a first-level brand exists.
        this.carserial_fanhui = carserial;
        // The width goes into both int slots, and the handler reads only arg1.
        Message message = handler.obtainMessage(REFRESH_BRANDFRIST, width, width, carserial);
        handler.sendMessage(message);
    }

    @Override
    public void doItemcity(SystemParam city) {
        // "全国" and the four direct-controlled municipalities are applied at once through
        // REFRESH_CITY with the panel closed. Every other province goes to REFRESH_CITY1, which
        // opens its second-level list. Names are trimmed before comparing.
        if (city.getName().trim().equals("全国") || city.getName().trim().equals("北京市")
                || city.getName().trim().equals("天津市") || city.getName().trim().equals("上海市") || city.getName().trim().equals("重庆市")) {

            isshowcity = false;
            Message message = handler.obtainMessage(REFRESH_CITY, city);
            handler.sendMessage(message);
            hidebutton();
            if (city.getName().trim().equals("全国")) {

            }
        } else {

            Message message = handler.obtainMessage(REFRESH_CITY1, city);
            handler.sendMessage(message);
        }
    }

    @Override
    public void doItemcity2(SystemParam city1, SystemParam city2) {
        // Only city1 is forwarded to REFRESH_CITY, so the area applied is the one in the first
        // parameter.
        isshowcity = false;
        Message message = handler.obtainMessage(REFRESH_CITY, city1);
        handler.sendMessage(message);
        hidebutton();
    }

    @Override
    public void adduser(String title, User user) {
    }

    @Override
    public void canceldelete(String factoryid) {
    }

    @Override
    public void deleteone(String factoryid) {
    }

    @Override
    public void deleteuser(String title, User user) {
    }

    @Override
    public void doItemallbrand() {
        // Choosing "all brands" clears both brand names and reloads from page 0 through
        // REFRESH_BRANDALL.
        handler.sendEmptyMessage(REFRESH_BRANDALL);
        hidebutton();

    }

    @Override
    public void dpItembrand(String dianpingbrand) {
        // Adds the second view's parent brand title to the recent-brand history in the
        // "history_shaixuan" preferences. The history is stored as comma-terminated entries.
        CarSerial carSerial = carsecondbrandview.parent_carserial;
        if (carSerial != null) {
            Activity act = activity;
            SharedPreferences sp = act.getSharedPreferences("history_shaixuan", Context.MODE_PRIVATE);//存放历史记录
            String historyContent = sp.getString("history", "");
            String iserror = "true";
            // split drops trailing empty strings: "A,B," gives ["A","B"], while an empty history
            // gives [""]. iserror stays "true" only when the title is absent.
            String[] contents = historyContent.split(",");
            for (int i = 0; i < contents.length; i++) {
                if (!TextUtils.isEmpty(carsecondbrandview.parent_carserial.getTitle()) && contents[i].equals(carsecondbrandview.parent_carserial.getTitle())) {
                    iserror = "false";
                    break;
                }
            }


            if (iserror.equals("true")) {
                StringBuffer stringBuffer = null;
                // A new title with eight or more entries drops entry 0, the oldest, before
                // appending. Otherwise it is appended to the stored text. Example: "A,B," plus "C"
                // becomes "A,B,C,", and "E1,...,E8," plus "E9" becomes "E2,...,E8,E9,".
                if (contents.length >= 8) {
                    stringBuffer = new StringBuffer();
                    for (int i = 1; i < contents.length; i++) {
                        stringBuffer.append(contents[i] + ",");
                    }
                } else {
                    stringBuffer = new StringBuffer(historyContent);
                }
                if (carsecondbrandview.parent_carserial != null) {
                    stringBuffer.append(carsecondbrandview.parent_carserial.getTitle() + ",");
                    sp.edit().putString("history", stringBuffer.toString()).commit();
                }
            } else {

                // An existing title is moved to the end. Example: "A,B," with "A" becomes "B,A,".
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < contents.length; i++) {
                    if (carsecondbrandview.parent_carserial != null) {
                        if (!carsecondbrandview.parent_carserial.getTitle().equals(contents[i])) {
                            stringBuffer.append(contents[i] + ",");
                        }
                    }
                }

                if (carsecondbrandview.parent_carserial != null) {
                    stringBuffer.append(carsecondbrandview.parent_carserial.getTitle() + ",");
                    sp.edit().putString("history", stringBuffer.toString()).commit();
                }
            }
        }
        // REFRESH_BRAND1 shows the text before the first comma as the brand label.
        Message message = handler.obtainMessage(REFRESH_BRAND1, dianpingbrand);
        handler.sendMessage(message);

        hidebutton();
    }

    /**
     * Asks for the buttons plus the second-level extras; REFRESH_BRANDFRIST and the receiver's
     * "second" action use it.
     */
    public void showbutton1() {
        Intent intent1 = new Intent(ACTION_SHOW);
        intent1.putExtra("show", true);
        intent1.putExtra("show1", true);
        activity.sendBroadcast(intent1);
    }

    /**
     * Asks for the buttons plus the last-level extras ("show2"); used when the third-level panel
     * opens.
     */
    public void showbutton2() {
        Intent intent1 = new Intent(ACTION_SHOW);
        intent1.putExtra("show", true);
        intent1.putExtra("show2", true);
        activity.sendBroadcast(intent1);
    }

    @Override
    public void dpItembrand(String dianpingbrand, String title) {
        // Same history update as dpItembrand(String), keyed by title. An empty title counts as
        // already present, so it takes the move-to-end path.
        Activity act = activity;
        SharedPreferences sp = act.getSharedPreferences("history_shaixuan", Context.MODE_PRIVATE);//存放历史记录
        String historyContent = sp.getString("history", "");
        String iserror = "true";
        String[] contents = historyContent.split(",");
        for (int i = 0; i < contents.length; i++) {
            // Example: history "A,B," with title "C" misses both entries, so "C" is appended.
            if (contents[i].equals(title) || title == "" || "".equals(title)) {
                iserror = "false";
                break;
            }
        }

        if (iserror.equals("true")) {
            StringBuffer stringBuffer = null;
            if (contents.length >= 8) {
                stringBuffer = new StringBuffer();
                for (int i = 1; i < contents.length; i++) {
                    stringBuffer.append(contents[i] + ",");
                }
            } else {
                stringBuffer = new StringBuffer(historyContent);
            }

            stringBuffer.append(title + ",");
            sp.edit().putString("history", stringBuffer.toString()).commit();
        } else {

            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < contents.length; i++) {

                if (!contents[i].equals(title)) {
                    stringBuffer.append(contents[i] + ",");
                }

            }

            stringBuffer.append(title + ",");
            sp.edit().putString("history", stringBuffer.toString()).commit();
        }

        // The message text is title and brand joined by "-". REFRESH_BRAND_TT shows the part after
        // the first "-".
        Message message = handler.obtainMessage(REFRESH_BRAND_TT, title + "-" + dianpingbrand);
        handler.sendMessage(message);
        hidebutton();
    }

    @Override
    public void doItembrand_Second(String dianpingbrand) {
        Message message = handler.obtainMessage(REFRESH_BRANDSECOND, dianpingbrand);
        handler.sendMessage(message);
        hidebutton();
    }

    @Override
    public void deletesellcar(SellCarModel item) {
    }

    @Override
    public void doItempaixu(String paixu) {
    }

    @Override
    public void doItembrand_last(String serial, String model, String style, int serialid) {
        // serialid travels in arg1, and the handler passes it to carbrandlastview.setCarSerial as
        // its second argument. The text is serial, model and style joined by "-".
        Message message = handler.obtainMessage(REFRESH_BRANDLAST, serialid, serialid, serial + "-" + model + "-" + style);
        handler.sendMessage(message);

    }

    @Override
    public void doItembrand_finish(String serial, String model, String style) {
        // Same history update as above, keyed by serial, before the final choice is shown.
        Activity act = activity;
        SharedPreferences sp = act.getSharedPreferences("history_shaixuan", Context.MODE_PRIVATE);//存放历史记录
        String historyContent = sp.getString("history", "");
        String iserror = "true";
        String[] contents = historyContent.split(",");
        for (int i = 0; i < contents.length; i++) {
            if (contents[i].equals(serial) || serial == "" || "".equals(serial)) {
                iserror = "false";
                break;
            }
        }

        if (iserror.equals("true")) {
            StringBuffer stringBuffer = null;
            if (contents.length >= 8) {
                stringBuffer = new StringBuffer();
                for (int i = 1; i < contents.length; i++) {
                    stringBuffer.append(contents[i] + ",");
                }
            } else {
                stringBuffer = new StringBuffer(historyContent);
            }

            stringBuffer.append(serial + ",");
            sp.edit().putString("history", stringBuffer.toString()).commit();
        } else {

            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < contents.length; i++) {

                if (!contents[i].equals(serial)) {
                    stringBuffer.append(contents[i] + ",");
                }

            }

            stringBuffer.append(serial + ",");
            sp.edit().putString("history", stringBuffer.toString()).commit();
        }

        // REFRESH_BRAND_FINISH splits "serial-model-style" to build the label and then records the
        // second-level id.
        Message message = handler.obtainMessage(REFRESH_BRAND_FINISH, serial + "-" + model + "-" + style);
        handler.sendMessage(message);
        hidebutton();
    }


    @Override
    public void doItembrand_first(CarSerial carSerial) {

    }

    @Override
    public void addone(String action) {
        // Turns a picker's action label into a broadcast after 300 ms. Each one carries show=true
        // plus one flag: cancel, multi-select, second-level cancel, second-level multi-select,
        // city cancel or city multi-select. Unknown labels send nothing.
        if (action.equals("取消")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Intent intent1 = new Intent(ACTION_SHOW);
                    intent1.putExtra("show", true);
                    intent1.putExtra("quxiao", true);
                    activity.sendBroadcast(intent1);
                }
            }, 300);
        } else if (action.equals("多选")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Intent intent1 = new Intent(ACTION_SHOW);
                    intent1.putExtra("show", true);
                    intent1.putExtra("duoxuan", true);
                    activity.sendBroadcast(intent1);
                }
            }, 300);
        } else if (action.equals("取消二级")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Intent intent1 = new Intent(ACTION_SHOW);
                    intent1.putExtra("show", true);
                    intent1.putExtra("quxiaoerji", true);

                    activity.sendBroadcast(intent1);
                }
            }, 300);
        } else if (action.equals("多选二级")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Intent intent1 = new Intent(ACTION_SHOW);
                    intent1.putExtra("show", true);
                    intent1.putExtra("duoxuanerji", true);
                    activity.sendBroadcast(intent1);
                }
            }, 300);

        } else if (action.equals("取消城市")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Intent intent1 = new Intent(ACTION_SHOW);
                    intent1.putExtra("show", true);
                    intent1.putExtra("quxiaochengshi", true);
                    activity.sendBroadcast(intent1);
                }
            }, 300);
        } else if (action.equals("多选城市")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Intent intent1 = new Intent(ACTION_SHOW);
                    intent1.putExtra("show", true);
                    intent1.putExtra("duoxuanchengshi", true);
                    activity.sendBroadcast(intent1);
                }
            }, 300);
        }
    }

    @Override
    public void onRecyclerRefresh() {
        // Pull-to-refresh drops the single-listing restriction as well as returning to page 0, so
        // the refreshed list is the full filtered list.
        carId = "";
        currPage = 0;
        getCarData();
    }

    @Override
    public void onRecyclerLoadMore() {
        // The page is raised before the request. getCarData lowers it again if the request fails.
        currPage += 1;
        getCarData();
    }

    @Override
    public void onChooseBrand(String brand1, String brand2) {
        // Called by the second-level brand view. Both names are replaced together, so an empty
        // brand2 narrows by brand1 alone.
        brandName1 = brand1;
        brandName2 = brand2;
        currPage = 0;
        // The census key ends with the second brand name.
        RequestUtil.census(activity, "pyq_brand_filter_" + brand2);
        getCarData();
    }

    /**
     * 筛选条件类
     */
    ArrayList<CarFilter> choosefilterlist = new ArrayList<CarFilter>();

    /**
     * List adapter over an array of picture paths. A single picture uses the big item layout, and
     * more use the small one. Tapping any picture opens the viewer on the whole array at that
     * index.
     */
    public class MyAdapter extends android.widget.BaseAdapter {
        /**
         * Picture count seen by the last getView, compared with the current count when a recycled
         * view is reused.
         */
        private int laseLength = 0;
        private LayoutInflater mInflater = LayoutInflater.from(activity);
        private String[] bigphotos;

        public MyAdapter(String[] bigphotos) {
            this.bigphotos = bigphotos;
        }

        @Override
        public int getCount() {
            // The array must not be null; it is read directly here and in getView.
            return bigphotos.length;
        }

        @Override
        public Object getItem(int position) {
            return bigphotos[position];
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View itemView;
            if (convertView == null) {
                holder = new ViewHolder();
                if (bigphotos.length == 1) {
                    itemView = mInflater.inflate(R.layout.item_grideitem_big, null);
                } else {
                    itemView = mInflater.inflate(R.layout.item_grideitem_small, null);
                }
                laseLength = bigphotos.length;
                itemView.setTag(holder);
            } else {
                if (laseLength == 1 && bigphotos.length > 1) {
                    convertView = mInflater.inflate(R.layout.item_grideitem_big, null);
                    convertView.setTag(null);
                }
                if (laseLength > 1 && bigphotos.length == 1) {
                    convertView = mInflater.inflate(R.layout.item_grideitem_small, null);
                    convertView.setTag(null);
                }
                itemView = convertView;
                laseLength = bigphotos.length;
                holder = (ViewHolder) itemView.getTag();
            }
            // Paths containing "http" load as they are, and other paths get
            // SystemConstant.imageurl in front.
            String photo = bigphotos[position];
            holder.id_item_image = (SimpleDraweeView) itemView.findViewById(R.id.id_item_image);
            // A new listener is set on every bind so that the captured position matches the
            // current row.
            holder.id_item_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看大图
                    Intent intent = new Intent(activity, ViewPagerActivityFor4SDian.class);
                    intent.putExtra("reg", MyAdapter.this.bigphotos);
                    intent.putExtra("position", position);
                    activity.startActivity(intent);
                }
            });
            if (!TextUtils.isEmpty(photo) && photo.contains("http")) {
                Uri uri = Uri.parse(photo);
                holder.id_item_image.setImageURI(uri);
            } else {
                Uri uri = Uri.parse(SystemConstant.imageurl + photo);
                holder.id_item_image.setImageURI(uri);
            }
            return itemView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            public SimpleDraweeView id_item_image;
        }
    }

    /**
     * The one place where picker results change filter state, labels and panel visibility. The
     * price, age, city and all-brands cases also reset currPage and reload.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Built only by REFRESH_BRANDCHECKBOX as ticked names joined by " or ".
            String dianpingpinpai = "";
            switch (msg.what) {
                // Closes all brand panels and shows the text before the first comma as the label,
                // or "品牌" when that part is empty.
                case REFRESH_BRAND1:
                    try {
                        carbrandview.adapter.notifyDataSetChanged();
                        isshowbrand = false;
                        brand_choose_layout.setVisibility(View.INVISIBLE);
                        brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                        brand_choose_last_layout.setVisibility(View.INVISIBLE);
                        String[] brands = ((String) msg.obj).split(",");
                        if (brands != null && brands.length > 0) {
                            if (TextUtils.isEmpty(brands[0])) {
                                tv_pingpai.setText("品牌");
                            } else {
                                tv_pingpai.setText(brands[0]);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                // Closes the brand panels and shows the brand part of "title-brand", then clears
                // the multi-select names.
                case REFRESH_BRAND_TT:
                    carbrandview.adapter.notifyDataSetChanged();
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    brand_choose_last_layout.setVisibility(View.INVISIBLE);

                    String tt = (String) msg.obj;
                    // A limit of -1 keeps trailing empty strings, so "T-" gives ["T", ""]. The
                    // label then falls back to "品牌" instead of failing on a missing index.
                    String[] strs = tt.split("-", -1);
                    if (TextUtils.isEmpty(strs[1])) {
                        tv_pingpai.setText("品牌");
                    } else {
                        tv_pingpai.setText(strs[1]);
                    }
                    duoxuanpinpai = "";
                    break;
                // Closes the brand panels, builds the label from "serial-model-style", then copies
                // the second-level id into carfilter when one is set.
                case REFRESH_BRAND_FINISH:
                    carbrandview.adapter.notifyDataSetChanged();
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    brand_choose_last_layout.setVisibility(View.INVISIBLE);

                    String tt2 = (String) msg.obj;
                    String[] strs2 = tt2.split("-", -1);
                    // A style ending in "#" is shown after the model with every "#" removed.
                    // Example: "S-M-Y#" shows "M Y". Any other style is shown alone, or "品牌" when
                    // empty.
                    if (strs2[2].endsWith("#")) {
                        String forffff2 = strs2[2].replaceAll("#", "");
                        if (TextUtils.isEmpty(strs2[1] + " " + forffff2)) {
                            tv_pingpai.setText("品牌");
                        } else {
                            tv_pingpai.setText(strs2[1] + " " + forffff2);
                        }
                    } else {
                        if (TextUtils.isEmpty(strs2[2])) {
                            tv_pingpai.setText("品牌");
                        } else {
                            tv_pingpai.setText(strs2[2]);
                        }
                    }
                    duoxuanpinpai = "";

                    // carfilter is created on demand, since it stays null until something sets it.
                    if (carfilter == null) {
                        carfilter = new CarFilter();
                    }

                    if (!TextUtils.isEmpty(carsecondbrandview.secondid)) {
                        carfilter.setSerialId(carsecondbrandview.secondid);

                    }
                    break;
                // Passes the chosen first-level brand and width to the second-level view, shows
                // its extra buttons and slides its panel in.
                case REFRESH_BRANDFRIST:
                    final CarSerial carserial = (CarSerial) msg.obj;
                    // Only arg1 is read; doItembrand_first put the same width in both slots.
                    int width = msg.arg1;
                    carsecondbrandview.setCarSerial(carserial, width);
                    showbutton1();
                    brand_choose_secind_layout.setVisibility(View.VISIBLE);
                    brand_choose_secind_layout.startAnimation(translate1);
                    break;
                // Loads the third-level list for the joined "serial-model-style" text and slides
                // its panel in.
                case REFRESH_BRANDLAST:
                    String brandthird_h = (String) msg.obj;
                    int last_width = msg.arg1;
                    carbrandlastview.setCarSerial(brandthird_h, last_width);
                    carbrandlastview.getData();
                    showbutton2();
                    brand_choose_last_layout.setVisibility(View.VISIBLE);
                    brand_choose_last_layout.startAnimation(translate1);
                    break;
                // The price label shown is the picked text, or "价格" for "不限". pfPrice is then
                // derived from the same text, the census is sent and page 0 reloads.
                case REFRESH_PRICE:
                    String price = (String) msg.obj;
                    if (price.equals("不限")) {
                        tv_jiage.setText("价格");
                        isshowprice = false;
                        pfPrice = "";
                    } else {
                        tv_jiage.setText(price);
                    }
                    isshowprice = false;
                    price_choose_layout.setVisibility(View.INVISIBLE);

                    //筛选条件-价格提交
                    if(price.contains("万以下")){
                        // Text containing "万以下" maps to the fixed range "0-3".
                        pfPrice = "0-3";
                    }else if(price.contains("万以上")){
                        String s = price.replace("万以上", "");
                        pfPrice = "100-999";
                    }else if(price.equals("不限")){
                        pfPrice ="";
                    }else {
                        // Other text is sent as the range with "万" removed. Example: "5-10万" gives
                        // "5-10".
                        pfPrice = price.replace("万", "");
                    }
                    // The census key ends with the derived pfPrice.
                    RequestUtil.census(activity, "pyq_price_filter_" + pfPrice);
                    currPage = 0;
                    getCarData();
                    break;
                // "全部" clears the age filter and restores the "车龄" label. Other labels are turned
                // into a carAge range, and then the panel closes, the census is sent and page 0
                // reloads.
                case REFRESH_AGE:
                    String age = (String) msg.obj;
                    if (age.equals("全部")) {
                        tv_cheling.setText("车龄");
                        carAge = "";
                    } else {
                        // A label ending in "年年" loses its last character, and the rest has "年"
                        // removed. Example: "5年年" shows "5年" and sends "5".
                        if (age.endsWith("年年")) {

                            age = age.substring(0, age.length() - 1);
                            carAge = age.replaceAll("年", "");
                        } else if (age.contains("内")) {
                            // A label containing "内" becomes a range from zero. Example: "3年内"
                            // gives "0-3".
                            carAge = "0-" + age.replaceAll("年内", "");
                        } else {
                            // Other labels just drop "年". Example: "3-5年" gives "3-5".
                            carAge = age.replaceAll("年", "");
                        }
                        tv_cheling.setText(age);
                    }
                    isshowcarage = false;
                    carage_choose_layout.setVisibility(View.INVISIBLE);
                    RequestUtil.census(activity, "pyq_year_filter_" + carAge);
                    currPage = 0;
                    getCarData();
                    break;
                // Applies a chosen area: trimmed name as label and areaName, code as areaCode.
                // Multi-select ticks are cleared and both city panels close before page 0 reloads.
                case REFRESH_CITY:
                    city = (SystemParam) msg.obj;
                    // A null object returns before anything changes, so the list is not reloaded.
                    if (city == null) {
                        return;
                    }
                    tv_diqu.setText(city.getName().toString().trim());
                    areaName = city.getName().toString().trim();
                    areaCode = city.getCode();
                    citychooseview.deletechoose();
                    city_choose_layout.setVisibility(View.INVISIBLE);
                    city_choose_layout1.setVisibility(View.INVISIBLE);

                    areaCode = ((SystemParam) msg.obj).getCode();
                    // Code "100000" clears both area fields, so the request goes out without an
                    // area while the label keeps the chosen name.
                    if (areaCode.equals("100000")) {
                        areaCode = "";
                        areaName = "";
                    }

                    currPage = 0;
                    getCarData();
                    break;
                // Hands the chosen province to the second-level city view, shows the city buttons
                // and slides that panel in.
                case REFRESH_CITY1:
                    SystemParam city1 = (SystemParam) msg.obj;
                    citychooseviewsecond.setdata1(city1);
                    showbuttonchengshi();
                    city_choose_layout1.setVisibility(View.VISIBLE);
                    city_choose_layout1.startAnimation(translate1);
                    break;
                // Submits brand multi-select for the level in choosetemp. Ticked ids are joined
                // into carfilter's serialId. Ticked names become the label source, dianpingpinpai
                // and duoxuanpinpai. Nothing here resets currPage or reloads.
                case REFRESH_BRANDCHECKBOX:
                    duoxuanpinpai = "";
                    String yijibrand = "";
                    // Level 1 reads carbrandview's maps, and level 2 reads carsecondbrandview's
                    // maps. Any other value of choosetemp builds nothing and shows "品牌".
                    if (choosetemp == 1) {

                        if (carfilter == null) {
                            carfilter = new CarFilter();
                        }
                        carfilter.setChooseduoxuanjibie(1);
                        try {
                            // Joins the keys of entries whose value is true, in the map's own
                            // iteration order. Example: {12: true, 34: false, 56: true} gives
                            // "12,56,". Exceptions while reading the map are swallowed and leave
                            // serialId unchanged.
                            Iterator<Map.Entry<String, Boolean>> iter1 = carbrandview.isCheckMapid.entrySet()
                                    .iterator();
                            String ids = "";
                            while (iter1.hasNext()) {
                                Map.Entry<String, Boolean> entry = iter1.next();
                                if (entry.getValue()) {
                                    ids += entry.getKey() + ",";
                                }
                            }
                            // Removes the trailing comma, so "12,56," is stored as "12,56". No
                            // ticks leaves the earlier serialId in place.
                            if (!TextUtils.isEmpty(ids) && ids.length() > 1) {
                                carfilter.setSerialId(ids.substring(
                                        0, ids.length() - 1));
                            }
                        } catch (Exception e) {
                        }


                        // The label shows the first ticked name met while iterating.
                        for (Map.Entry<String, Boolean> entry : carbrandview.isCheckMap.entrySet()) {
                            if (entry.getValue()) {
                                if (yijibrand.equals("")) {
                                    yijibrand = entry.getKey();
                                }
                                dianpingpinpai += entry.getKey() + " or ";
                                duoxuanpinpai += entry.getKey() + ",";
                            }
                        }
                    } else if (choosetemp == 2) {
                        if (carfilter == null) {
                            carfilter = new CarFilter();
                        }
                        carfilter.setChooseduoxuanjibie(2);
                        // 存储二级车的id和名字
                        if (carsecondbrandview.parent_carserial != null) {
                            // The parent first-level brand is saved with a second-level submit, so
                            // carfilter keeps the level the ticks belong to.
                            carfilter.setYijiserialid(carsecondbrandview.parent_carserial.getId());
                            carfilter.setYijiserialtitle(carsecondbrandview.parent_carserial.getTitle());
                        }
                        try {
                            Iterator<Map.Entry<String, Boolean>> iter1 = carsecondbrandview.isCheckMapid.entrySet()
                                    .iterator();
                            String ids = "";
                            while (iter1.hasNext()) {
                                Map.Entry<String, Boolean> entry = iter1.next();
                                if (entry.getValue()) {
                                    ids += entry.getKey() + ",";
                                }
                            }
                            if (!TextUtils.isEmpty(ids) && ids.length() > 1) {
                                carfilter.setSerialId(ids.substring(
                                        0, ids.length() - 1));
                            }
                        } catch (Exception e) {
                        }


                        for (Map.Entry<String, Boolean> entry : carsecondbrandview.isCheckMap.entrySet()) {
                            if (entry.getValue()) {
                                if (yijibrand.equals("")) {
                                    yijibrand = entry.getKey();
                                }
                                dianpingpinpai += entry.getKey() + " or ";
                                duoxuanpinpai += entry.getKey() + ",";
                            }
                        }
                    }
                    // Trims the joiner after the last ticked name.
                    if (dianpingpinpai != null && !dianpingpinpai.equals("")) {
                        try {
                            dianpingpinpai = dianpingpinpai.substring(0,
                                    dianpingpinpai.length() - 3);
                        } catch (Exception e) {

                        }
                    }
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    // With nothing ticked the label returns to "品牌".
                    if (TextUtils.isEmpty(yijibrand)) {
                        tv_pingpai.setText("品牌");
                    } else {
                        tv_pingpai.setText(yijibrand);
                    }
                    break;
                // Clears both brand names, restores the label and reloads page 0 with the brand
                // panels closed.
                case REFRESH_BRANDALL:
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    tv_pingpai.setText("品牌");
                    brandName1 = "";
                    brandName2 = "";
                    currPage = 0;
                    getCarData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 9898 carries a chosen area. It is recorded in the "historycity" list as
        // "name-code" entries with the same eight-entry, move-to-end rule used for brands.
        // Exceptions are swallowed.
        if (resultCode == 9898 && data != null) {
            try {
                final SystemParam systemParams = (SystemParam) data
                        .getSerializableExtra("SystemParam");
                if (systemParams == null) {
                    return;
                }
                hidebutton();

                Activity act = activity;
                SharedPreferences sp = act.getSharedPreferences("history_shaixuan", Context.MODE_PRIVATE);//存放历史记录
                String historyContent = sp.getString("historycity", "");
                String iserror = "true";
                // Example: "N1-11,N2-22," with a new "N3-33" becomes "N1-11,N2-22,N3-33,", and
                // with "N1-11" it becomes "N2-22,N1-11,".
                String[] contents = historyContent.split(",");
                for (int i = 0; i < contents.length; i++) {
                    if (!TextUtils.isEmpty(systemParams.getName()) && contents[i].equals(systemParams.getName() + "-" + systemParams.getCode())) {
                        iserror = "false";
                        break;
                    }
                }


                if (iserror.equals("true")) {
                    StringBuffer stringBuffer = null;
                    if (contents.length >= 8) {
                        stringBuffer = new StringBuffer();
                        for (int i = 1; i < contents.length; i++) {
                            stringBuffer.append(contents[i] + ",");
                        }
                    } else {

                        stringBuffer = new StringBuffer(historyContent);

                    }
                    if (systemParams != null) {
                        stringBuffer.append(systemParams.getName() + "-" + systemParams.getCode() + ",");
                        sp.edit().putString("historycity", stringBuffer.toString()).commit();

                    }

                } else {

                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < contents.length; i++) {
                        if (systemParams != null) {
                            if (!(systemParams.getName() + "-" + systemParams.getCode()).equals(contents[i])) {
                                stringBuffer.append(contents[i] + ",");
                            }
                        }

                    }
                    if (systemParams != null) {
                        stringBuffer.append(systemParams.getName() + "-" + systemParams.getCode() + ",");
                        sp.edit().putString("historycity", stringBuffer.toString()).commit();
                    }
                }
            } catch (Exception e) {

            }
        }
        // resultCode 100 comes from FilterConditionActivity. The labels are reset, carfilter is
        // replaced by the "JIEGUO" extra, and its serial, year and custom price become the labels.
        // This branch does not change the request fields or reload.
        if (resultCode == 100) {
            carfilter = new CarFilter();
            tv_pingpai.setText("品牌");
            tv_cheling.setText("车龄");
            tv_jiage.setText("价格");

            carfilter = (CarFilter) data.getSerializableExtra("JIEGUO");
            String chengshi = data.getStringExtra("chengshi");
            if (carfilter == null) {
                return;
            }

            // A non-empty "chengshi" extra clears the city view's first-choice marker.
            if (chengshi != null && !chengshi.equals("")) {
                citychooseview.checkfirst = "";
            }

            String xuanchezhuser = carfilter.getSerial();
            String xuancheyear = carfilter.getYear();
            String xuancheprice = carfilter.getZidingyi();
            // Only a non-empty serial changes the brand label and clears both brand views' ticks.
            if (xuanchezhuser == null || xuanchezhuser == "" || xuanchezhuser.equals("")) {

            } else {
                carsecondbrandview.deletechoose();
                carbrandview.deletechoose();
                duoxuanpinpai = "";
                if (TextUtils.isEmpty(xuanchezhuser)) {
                    tv_pingpai.setText("品牌");

                } else {
                    tv_pingpai.setText(xuanchezhuser);
                }
            }

            if (xuancheyear == null || xuancheyear == "" || xuancheyear.equals("")) {

            } else {
                // Example: year "3" shows "3年".
                tv_cheling.setText(xuancheyear + "年");
            }

            // Example: zidingyi "5-10" shows "5-10万".
            if (xuancheprice == null || xuancheprice == "" || xuancheprice.equals("")) {

            } else {
                tv_jiage.setText(xuancheprice + "万");
            }

        } else if (resultCode == 202) {
            NewHistorySave newHistorysave = (NewHistorySave) data.getSerializableExtra("SOUSUOJILU");
        } else if (resultCode == 2222223) {
            // A search result shows its keyword as the brand label and clears every brand tick.
            String sousuo = data.getStringExtra("sousuo");
            if (TextUtils.isEmpty(sousuo)) {
                tv_pingpai.setText("品牌");
            } else {
                tv_pingpai.setText(sousuo);
            }
            carsecondbrandview.deletechoose();
            carbrandview.deletechoose();
            duoxuanpinpai = "";
        } else if (requestCode == 2000) {
            // Takes the keyword from the returned CarFilter. A non-empty keyword replaces the
            // brand label and clears the brand ticks.
            if (data != null) {
                CarFilter carFilter = (CarFilter) data
                        .getSerializableExtra("CarFilter");
                if (carfilter == null) {
                    carfilter = new CarFilter();
                }

                carfilter.setKeyword("" + carFilter.getKeyword());


                if (!carfilter.getKeyword().equals("")) {
                    if (TextUtils.isEmpty(carfilter.getKeyword())) {
                        tv_pingpai.setText("品牌");
                    } else {
                        tv_pingpai.setText(carfilter.getKeyword());
                    }
                    carsecondbrandview.deletechoose();
                    carbrandview.deletechoose();
                    duoxuanpinpai = "";
                }
            }
        } else if (requestCode == REQUEST_AREA) {
            // The area picker's result: flag "0" means nationwide and clears both fields, "1"
            // takes the first-level area and "2" the second-level area. Any other flag keeps the
            // old area, and the list still reloads from page 0.
            if (data == null) {
                return;
            }
            AreaSelectResultBean areaSelectResultBean = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
            if (areaSelectResultBean == null) {
                return;
            }
            if ("0".equals(areaSelectResultBean.getFlag())) {
                tv_diqu.setText("全国");
                areaCode = "";
                areaName = "";
            } else if ("1".equals(areaSelectResultBean.getFlag())) {
                areaName = areaSelectResultBean.getFirstAreaName();
                tv_diqu.setText(areaSelectResultBean.getFirstAreaName());
                areaCode = areaSelectResultBean.getFirstAreaCode();
            } else if ("2".equals(areaSelectResultBean.getFlag())) {
                areaName = areaSelectResultBean.getSecondAreaName();
                tv_diqu.setText(areaSelectResultBean.getSecondAreaName());
                areaCode = areaSelectResultBean.getSecondAreaCode();
            }
            // The census key ends with the area name, which is empty for nationwide.
            RequestUtil.census(activity, "pyq_area_filter_" + areaName);
            currPage = 0;
            getCarData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventMsg广播消息处理
     *
     * @param
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip o) {
        // Handles row events on the main thread: 72 dials, 73 opens the owner's page and 71
        // shares. Any exception is swallowed.
        try {
            if (o.action == 12) {
            } else if (o.action == 72) {
                //电话
                PidaKuaicheVO kuaicheVO = (PidaKuaicheVO) o.data;
                // Dialing needs a signed-in user. With no appmobile the login screen opens
                // instead.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intentlogin = new Intent();
                    intentlogin.setClass(activity, ToolLogin.class);
                    startActivity(intentlogin);
                } else {
                    callphone(kuaicheVO.getId() + "", "1");
                }
            } else if (o.action == 73) {
                //进入用户个人主页
                PidaKuaicheVO userVO = (PidaKuaicheVO) o.data;
                // Opening the owner's page needs the same login check; PersonalPyqCarListActivity
                // receives the owner's userId.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intentlogin = new Intent();
                    intentlogin.setClass(activity, ToolLogin.class);
                    startActivity(intentlogin);
                } else {
                    //用户个人主页
                    Intent intent = new Intent(activity, PersonalPyqCarListActivity.class);
                    intent.putExtra("userId",userVO.getUserId());
                    startActivity(intent);
                }
            } else if (o.action == 71) {
                //分享
                shareVo = (PidaKuaicheVO) o.data;
                // Stores the row in shareVo for the share dialog, then shares a mini-program card
                // whose page path carries the listing id and whose title is the tagged listing
                // title.
                ShareUtil shareUtil = new ShareUtil(activity);
                shareUtil.weChatMiniAppShare("http://www.carapp.example",
                        "pages/friendCars/friendCars?id=" + shareVo.getId(),
                        "【朋友圈车源】" + shareVo.getTitle(),
                        "http://www.carapp.example/resource/web/mobile/img/appdown.jpg");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Header taps close the panels of the other headers and toggle their own. The chip-bar
        // clear button, the VIP count text and the two mini-program entry points are also handled
        // here.
        switch (v.getId()) {
            case R.id.rl_diqu:
                //点击地区
                isshowprice = false;
                // The area tap closes every brand, price and age panel, then opens
                // AreaSelectActivity for a two-level pick. The result returns under REQUEST_AREA.
                isshowbrand = false;
                isshowcarage = false;
                price_choose_layout.setVisibility(View.INVISIBLE);
                brand_choose_layout.setVisibility(View.INVISIBLE);
                brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                brand_choose_last_layout.setVisibility(View.INVISIBLE);
                carage_choose_layout.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(activity, AreaSelectActivity.class);
                intent.putExtra("firstSelectModel","2");
                intent.putExtra("secondSelectModel","2");
                intent.putExtra("selectLevel","2");
                startActivityForResult(intent,REQUEST_AREA);
                break;
            case R.id.rl_message_notify:
                // Opens the mini program's sync page.
                launchMiniProgram(activity,"pages/syfriendcar/syfriendcar");
                break;
            case R.id.iv_sync_tag:
                //同步微信
                if (isWeiXinUser) {
                    // Users the server marks as synced go to their own listing page; the rest go
                    // to the mini program's sync page.
                    startActivity(new Intent(activity, PersonalPyqCarListActivity.class));

                } else {
                    launchMiniProgram(activity,"pages/syfriendcar/syfriendcar");
                }
                break;
            // Brand tap: closes the price, age and city panels. While a second- or last-level
            // brand panel is showing, the tap does nothing more.
            case R.id.rl_pingpai:

                isshowprice = false;
                isshowcity = false;
                isshowcarage = false;
                price_choose_layout.setVisibility(View.INVISIBLE);
                carage_choose_layout.setVisibility(View.INVISIBLE);
                city_choose_layout.setVisibility(View.INVISIBLE);
                if (brand_choose_secind_layout.getVisibility() == View.VISIBLE || brand_choose_last_layout.getVisibility() == View.VISIBLE) {
                } else {
                    // With second-level multi-select active, the second-level panel reopens with
                    // its multi-select buttons. Otherwise the tap toggles the first-level panel,
                    // and closing it resets choosetemp to 0.
                    if (choosetemp == 2 && carsecondbrandview.ischeck) {
                        brand_choose_secind_layout.setVisibility(View.VISIBLE);
                        final Intent intent2 = new Intent(ACTION_SHOW);
                        intent2.putExtra("show", true);
                        intent2.putExtra("duoxuanerji", true);
                        activity.sendBroadcast(intent2);
                    } else if (isshowbrand) {
                        choosetemp = 0;
                        showbrandlayout1();
                        isshowbrand = false;
                    } else {
                        showbrandlayout();
                        isshowbrand = true;
                        showbutton(2);
                    }
                }
                break;
            // Price tap closes the other panels and toggles the price panel. showpricebrand sets
            // the flag when opening.
            case R.id.rl_jiage:
                isshowcity = false;
                isshowbrand = false;
                isshowcarage = false;
                carage_choose_layout.setVisibility(View.INVISIBLE);
                brand_choose_layout.setVisibility(View.INVISIBLE);
                brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                brand_choose_last_layout.setVisibility(View.INVISIBLE);
                carage_choose_layout.setVisibility(View.INVISIBLE);
                city_choose_layout.setVisibility(View.INVISIBLE);
                if (isshowprice) {
                    showpricebrand1();
                    isshowprice = false;
                } else {
                    showpricebrand();

                }
                break;
            // Age tap closes the other panels and toggles the age panel, asking for the plain
            // buttons when it opens.
            case R.id.rl_cheling:

                isshowprice = false;
                isshowbrand = false;
                isshowcity = false;
                price_choose_layout.setVisibility(View.INVISIBLE);
                brand_choose_layout.setVisibility(View.INVISIBLE);
                brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                brand_choose_last_layout.setVisibility(View.INVISIBLE);

                city_choose_layout.setVisibility(View.INVISIBLE);

                if (isshowcarage) {
                    showcarage1();
                    isshowcarage = false;
                } else {
                    showcarage();
                    isshowcarage = true;
                    showbutton(1);
                }
                break;

            // Clears every filter and label, empties the chip list and its views, and reloads page
            // 0. When that completes, search() finds no filter set and hides the chip bar.
            case R.id.cleanalllayout:

                choosefilterlist = new ArrayList<CarFilter>();
                id_gallery.removeAllViews();
                brandName1 = "";
                brandName2 = "";
                carAge = "";
                pfPrice = "";
                areaCode = "";
                areaName = "";
                currPage = 0;

                tv_pingpai.setText("品牌");
                tv_cheling.setText("车龄");
                tv_jiage.setText("价格");
                tv_diqu.setText("全国");
                getCarData();
                break;

            // VIP users go straight to the combined listing screen. Others are counted with census
            // 236 and sent to the VIP page.
            case R.id.tv_result_wholesale:
                //VIP查看更多车源
                if (isVip()) {
                    Intent intentZhengHe = new Intent();
                    intentZhengHe.setClass(getActivity(), PiFaZhengheAct.class);
                    intentZhengHe.putExtra("fromother", true);
                    startActivity(intentZhengHe);
                } else {
                    census(236);
                    Intent intent5 = new Intent();
                    intent5.setClass(activity, MyVipReactActivity.class);
                    intent5.putExtra("from", "236");
                    intent5.putExtra("typepage", "1021");
                    startActivity(intent5);
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void doItemcityWeizhang(WeizhangProvince item, WeizhangCity city2) {

    }

    /**
     * Asks whether the signed-in user has synced listings. A reply with data.isWeiXinUser sets the
     * flag, hides or shows the notice banner and picks the sync icon. Replies without that field
     * change nothing.
     */
    private void wxuserCheck() {

        String url = HxServiceUrl.wxuserCheck;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appmobile", BradaDexApplication.appmobile);
            jsonObject.put("apptoken", BradaDexApplication.apptoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(url, jsonObject.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                Log.e("result", result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Parsing runs on the UI thread because it updates views; malformed
                            // replies are caught and logged.
                            JSONObject object = new JSONObject(result);
                            if (object.has("data")) {
                                JSONObject data = object.getJSONObject("data");
                                if (data.has("isWeiXinUser")) {
                                    isWeiXinUser = data.getBoolean("isWeiXinUser");
                                    if (isWeiXinUser) {
                                        rl_message_notify.setVisibility(View.GONE);
                                        iv_sync_tag.setImageResource(R.drawable.pyq_my_car);
                                    } else {
                                        rl_message_notify.setVisibility(View.VISIBLE);
                                        iv_sync_tag.setImageResource(R.drawable.icon_pyq_sync_car);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }

            @Override
            public void executeFailure(String e) {

            }

            @Override
            public void executeSuccess() {

            }
        });
    }

    /**
     * 打开小程序
     *
     * @param context
     * @param path    小程序页面路径，可带参数
     */
    private void launchMiniProgram(Context context, String path) {
        // Builds a request for the release build of the mini program and opens it at path through
        // IWXAPI.sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序的原始id
        req.path = path; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

}
