/*
 * Drives the signed-in user's account screen. It binds the layout, loads the user's profile,
 * counts, balances, recommended car leads and promotional banners from the server, and restyles
 * the screen by user type, VIP state and verification status. onCreate wires the views and starts
 * the one-off requests, and onResume either sends a signed-out user to login or re-runs the
 * profile chain: ThreeCarVipManager.refresh, then requestAppUserInfo, which stores the parsed
 * beans in fields and application statics before calling getExtensionShowInfo and setAppUserInfo.
 * Network callbacks move their view work to the main thread with runOnUiThread or the inherited
 * handler. Taps are routed by onViewClicked and the adapters, and onActivityResult classifies QR
 * scans and feeds picker results back into the bottom dialog that asked for them.
 */
package com.bradadex.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.video.common.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.MineCarClueListAdapter;
import com.bradadex.adapter.MineSuperClueListAdapter;
import com.bradadex.adapter.MyInfoSettingListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AppUserInfoBean;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.CountInfo;
import com.bradadex.model.ExtensionShowInfoBean;
import com.bradadex.model.LeftMoneyBean;
import com.bradadex.model.LoginParamsBean;
import com.bradadex.model.MineCarClueListBean;
import com.bradadex.model.MyInfoLunbo;
import com.bradadex.model.MyInfoSettingBean;
import com.bradadex.model.MyUserInfo;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.UserModel;
import com.bradadex.model.XiongKaMode;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.mine.CompanyAuthenticateActivity;
import com.bradadex.ui.mine.GeRenSettingActivity;
import com.bradadex.ui.mine.PersonalHomePageActivity;
import com.bradadex.ui.tool.QRCodeScanActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ParamsUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ShareUtil;
import com.bradadex.util.ThreeCarVipManager;
import com.bradadex.view.AssessBottomDialog;
import com.bradadex.view.AutoUpdateRecommendCarPopwindow;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.EntrustSellBottomDialog;
import com.bradadex.view.EntrustSellSuccessBottomDialog;
import com.bradadex.view.GetAssessPriceResultPop;
import com.bradadex.view.SellCarExtensionPop;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity2, from which it uses handler, activity, census and showToast. The overlay
 * layouts receive this activity as their View.OnClickListener, so the base type also supplies that
 * interface.
 */
public class NewMyInfoActivity2 extends BaseActivity2 {

    /**
     * Request codes for the entrust-sell dialog's brand and area pickers; onActivityResult passes
     * their results to entrustSellBottomDialog.
     */
    public static final int REQUEST_BRAND = 110;
    public static final int REQUEST_AREA = 120;
    /**
     * Request codes for the assessment dialog's pickers; their results go to assessBottomDialog,
     * so all four picker codes must stay distinct for onActivityResult to route them.
     */
    public static final int REQUEST_AREA_ASSESS = 114;
    public static final int REQUEST_BRAND_ASSESS = 119;
    /**
     * Request code whose result text is read from a "result" extra rather than through
     * IntentIntegrator; handled in the first case of onActivityResult's switch.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    public static String realname = "";

    /**
     * Fields filled by ButterKnife.bind in onCreate and cleared again by ButterKnife.unbind in
     * onDestroy. Code that can run after destruction checks some of them for null before touching
     * them.
     */
    @Bind(R.id.bingcompanydialog) RelativeLayout bingcompanydialog;
    @Bind(R.id.card_apply_business) CardView card_apply_business;
    @Bind(R.id.card_assess) CardView card_assess;
    @Bind(R.id.card_car) CardView card_car;
    @Bind(R.id.card_entrust) CardView card_entrust;
    @Bind(R.id.card_publish_car) CardView card_publish_car;
    @Bind(R.id.card_sell_car) CardView card_sell_car;
    @Bind(R.id.dengluyirenzhenglayout) RelativeLayout dengluyirenzhenglayout;
    @Bind(R.id.fl_open_company_vip) FrameLayout fl_open_company_vip;
    @Bind(R.id.fl_open_vip) FrameLayout fl_open_vip;
    @Bind(R.id.fl_share_store) FrameLayout fl_share_store;
    @Bind(R.id.huangkuang) ImageView huangkuang;
    @Bind(R.id.iv_arrow) ImageView iv_arrow;
    @Bind(R.id.iv_company_level) ImageView iv_company_level;
    @Bind(R.id.iv_company_vip_level) ImageView iv_company_vip_level;
    @Bind(R.id.iv_head_vip) SimpleDraweeView iv_head_vip;
    @Bind(R.id.iv_management_report) ImageView iv_management_report;
    @Bind(R.id.iv_scan) ImageView iv_scan;
    @Bind(R.id.iv_sign) ImageView iv_sign;
    @Bind(R.id.iv_vip_bg) SimpleDraweeView iv_vip_bg;
    @Bind(R.id.iv_vip_clue) SimpleDraweeView iv_vip_clue;
    @Bind(R.id.iv_vip_tag) ImageView iv_vip_tag;
    @Bind(R.id.lijikaitonglayouttaocan) RelativeLayout lijikaitonglayouttaocan;
    @Bind(R.id.ll_ai_findcar) LinearLayout ll_ai_findcar;
    @Bind(R.id.ll_business) LinearLayout ll_business;
    @Bind(R.id.ll_clue) LinearLayout ll_clue;
    @Bind(R.id.ll_collect_cars) LinearLayout ll_collect_cars;
    @Bind(R.id.ll_company_layout) LinearLayout ll_company_layout;
    @Bind(R.id.ll_company_vip_state_operation) LinearLayout ll_company_vip_state_operation;
    @Bind(R.id.ll_cost_cash) LinearLayout ll_cost_cash;
    @Bind(R.id.ll_coupon) LinearLayout ll_coupon;
    @Bind(R.id.ll_intent_customer) CardView ll_intent_customer;
    @Bind(R.id.ll_more_car) LinearLayout ll_more_car;
    @Bind(R.id.ll_more_super) LinearLayout ll_more_super;
    @Bind(R.id.ll_my_vip) LinearLayout ll_my_vip;
    @Bind(R.id.ll_new_user) LinearLayout ll_new_user;
    @Bind(R.id.ll_person_info_container) LinearLayout ll_person_info_container;
    @Bind(R.id.ll_personal_layout) LinearLayout ll_personal_layout;
    @Bind(R.id.ll_service_accident) LinearLayout ll_service_accident;
    @Bind(R.id.ll_service_assess) LinearLayout ll_service_assess;
    @Bind(R.id.ll_service_more) LinearLayout ll_service_more;
    @Bind(R.id.ll_service_weibao) LinearLayout ll_service_weibao;
    @Bind(R.id.ll_super_clue) LinearLayout ll_super_clue;
    @Bind(R.id.ll_tuiguang) LinearLayout ll_tuiguang;
    @Bind(R.id.ll_wechat_attention) CardView ll_wechat_attention;
    @Bind(R.id.logistics_close1) ImageView logistics_close1;
    @Bind(R.id.lunbolayout) LinearLayout lunbolayout;
    @Bind(R.id.nichen) TextView nichen;
    @Bind(R.id.publishcardialogmengban) RelativeLayout publishcardialogmengban;
    @Bind(R.id.publishdialogtext) TextView publishdialogtext;
    @Bind(R.id.renzhengzhanghaolayout) RelativeLayout renzhengzhanghaolayout;
    @Bind(R.id.rv_collect_cars) RecyclerView rv_collect_cars;
    @Bind(R.id.rv_setting_btn) RecyclerView rv_setting_btn;
    @Bind(R.id.rv_super_clue) RecyclerView rv_super_clue;
    @Bind(R.id.scrollview) NestedScrollView scrollview;
    @Bind(R.id.touxiang) SimpleDraweeView touxiang;
    @Bind(R.id.tv_company_renzheng) TextView tvCompanyRenzheng;
    @Bind(R.id.tv_personal_renzheng) TextView tvPersonalRenzheng;
    @Bind(R.id.tv_assess_manage) TextView tv_assess_manage;
    @Bind(R.id.tv_cash_value) TextView tv_cash_value;
    @Bind(R.id.tv_clue_num) TextView tv_clue_num;
    @Bind(R.id.tv_company_name) TextView tv_company_name;
    @Bind(R.id.tv_compay_vip_des) TextView tv_compay_vip_des;
    @Bind(R.id.tv_compay_vip_name) TextView tv_compay_vip_name;
    @Bind(R.id.tv_cost_money) TextView tv_cost_money;
    @Bind(R.id.tv_coupon_num) TextView tv_coupon_num;
    @Bind(R.id.tv_huabivalue) TextView tv_huabivalue;
    @Bind(R.id.tv_integral_value) TextView tv_integral_value;
    @Bind(R.id.tv_intent_customer_des) TextView tv_intent_customer_des;
    @Bind(R.id.tv_newuser_car) TextView tv_newuser_car;
    @Bind(R.id.tv_onsale_car_num) TextView tv_onsale_car_num;
    @Bind(R.id.tv_open_company_vip) TextView tv_open_company_vip;
    @Bind(R.id.tv_open_vip) TextView tv_open_vip;
    @Bind(R.id.tv_open_vip_des) TextView tv_open_vip_des;
    @Bind(R.id.tv_operation_des) TextView tv_operation_des;
    @Bind(R.id.tv_operation_title) TextView tv_operation_title;
    @Bind(R.id.tv_person_already_sell) TextView tv_person_already_sell;
    @Bind(R.id.tv_person_info_des) TextView tv_person_info_des;
    @Bind(R.id.tv_person_onsale_num) TextView tv_person_onsale_num;
    @Bind(R.id.tv_person_wholesale) TextView tv_person_wholesale;
    @Bind(R.id.tv_personal_clue) TextView tv_personal_clue;
    @Bind(R.id.tv_personal_huabi) TextView tv_personal_huabi;
    @Bind(R.id.tv_publish_car) TextView tv_publish_car;
    @Bind(R.id.tv_vip_tag_des) TextView tv_vip_tag_des;
    @Bind(R.id.tv_xiajia) TextView tv_xiajia;
    @Bind(R.id.tv_zhike_clue) TextView tv_zhike_clue;
    @Bind(R.id.viewflipper) ViewFlipper viewflipper;
    @Bind(R.id.xinyuzhi) TextView xinyuzhi;

    /**
     * Share-panel views assigned in initshare, except quedinglayout, which chushihua sets. The
     * share ones stay null until a notice item with type 76's sibling, type 78, is tapped and
     * builds the panel.
     */
    private RelativeLayout weixinhaoyoulayout, pyquanlayout, weibolayout, qqkongjianlayout, quedinglayout;
    private RelativeLayout weixinzhaopianlayout;
    private RelativeLayout rl_share_price;
    private RelativeLayout rl_cheyouquan;
    private RelativeLayout share_close;
    private LinearLayout loadinglayout;//加载动画的layout
    private CommonLoadingView1 commonLoadingView;
    private RelativeLayout qiandaomengban;//签到弹出layout
    /**
     * Overlay showing the outcome of a meeting QR scan; result() fills tv_message and makes it
     * visible, and quedinglayout hides it again.
     */
    private RelativeLayout saomajieguo;
    private TextView tv_message, tv_anpailianjie;
    private FrameLayout fl_shareinfo;
    private LinearLayout newshare_common;
    private TextView tv_title;
    private SimpleDraweeView picCar;
    private EditText ed_info;
    private FrameLayout fl_edit;
    /**
     * Notice items shown in the viewflipper; replaced by setAppUserInfo whenever the profile
     * response carries a notice list.
     */
    private List<MyInfoLunbo> infolist = new ArrayList<MyInfoLunbo>();
    /**
     * Optional message shown before publishing a car; when non-empty, tapping publish shows the
     * notice overlay instead of opening the publish screen.
     */
    private String publishDes = "";
    /**
     * Company page link from the profile; used in the on-sale share text, with a profile link
     * built from the user id when it is empty.
     */
    private String companyurl = "";
    private String couponCount = "";//优惠券数量
    /**
     * Car counts from the profile. It can become null if a response omits them, which is why the
     * click handlers fall back to 0 for the on-sale count.
     */
    private CountInfo countinfo = new CountInfo();
    /**
     * Parsed from the "user" object of the profile response and also published as
     * BradaDexApplication.myUserInfo; it starts as an empty instance so share and click code has
     * an object to read before the first response.
     */
    private MyUserInfo myUserInfo = new MyUserInfo();
    /**
     * Parsed from the "appUser" object of the profile response; setAppUserInfo reads its names,
     * and the share handlers read its name, photo, mobile, company name and address.
     */
    private User user1 = new User();
    /**
     * Avatar URL for shares, starting from a fixed fallback image and replaced by the user's photo
     * once a profile response carries a non-empty one.
     */
    String touxiangpic = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
    private LinearLayout ll2, ll3;
    private String personverify = "", companyverify = "";
    /**
     * New-lead count passed to MyCarListActivity as newClueNum; stays "0" until the profile
     * arrives.
     */
    private String newClue = "0";
    private String unrelated = "0";

    /**
     * Set from getVipDesc in setAppUserInfo and used as the jump target when
     * ll_company_vip_state_operation is tapped; null before the first profile.
     */
    private String noticeId;//参加活动需要的noticeId或者其他回调信息
    /**
     * Lead count shown in both tv_clue_num and tv_personal_clue.
     */
    private String requireCount = "0";
    /**
     * Flips to true at the end of the first setAppUserInfo, after which getAppUserInfo no longer
     * shows the loading animation on resume.
     */
    private boolean isinit = false;//标示是否第一次进入
    private boolean isshareinit = false;//标示是否第一次进行初始化
    private EntrustSellBottomDialog entrustSellBottomDialog;
    private AssessBottomDialog assessBottomDialog;
    /**
     * Profile state string passed to the leads page as isAdmin inside paramsMap.
     */
    private String isAdmin = "";
    private MineCarClueListAdapter carClueListAdapter;
    private List<MineCarClueListBean.PersonalCarsListBean> carClueList = new ArrayList<>();
    /**
     * Comma-joined ids of the recommended personal cars, built in getCarList and sent as the ids
     * extra whenever any car lead or the more-cars entry is tapped.
     */
    private String carClueIds = "";
    private MineSuperClueListAdapter superClueListAdapter;
    private List<MineCarClueListBean.PersonalCarsListBean> superClueList = new ArrayList<>();
    /**
     * Last avatar URL loaded into the head views; setAppUserInfo skips reloading when the URL is
     * unchanged, so repeated resumes do not re-fetch the image.
     */
    private String lastPhoto = "";
    /**
     * Last resource URI loaded into iv_vip_bg, compared before reloading for the same reason as
     * lastPhoto.
     */
    private String lastVipBg = "";
    private String vipClueNotice;
    /**
     * True only when the profile carries a store with a non-empty oname; chooses between the store
     * page and the company info page when fl_share_store is tapped.
     */
    private boolean isShareStore;

    /**
     * Last profile response that passed the success check; null until then, which the ll_business
     * handler tests before reading it.
     */
    private AppUserInfoBean appUserInfoBean;
    /**
     * The same user JSON as myUserInfo read into UserModel; passed to the store and company pages,
     * and the fl_share_store tap does nothing while it is null.
     */
    private UserModel usermodel;
    /**
     * Banner jump data from getExtensionShowInfo, used together with noticeId1 and clickType when
     * ll_intent_customer is tapped.
     */
    private String messageId;
    private String noticeId1;
    private String clickType;

    /**
     * Sets up the screen once per creation: binds views, prepares the overlays and lead lists,
     * reports the notification setting, loads leads and the follow-card state, and registers for
     * EventBus. Profile data is not loaded here but in onResume, which always follows creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup runs inside one try block with an empty catch, so an exception at any
        // step skips every later step, including EventBus registration and the scroll listener.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_newmyintfo);
            // Binding must come before chushihua, since initCarListRecyclerview uses the bound
            // RecyclerViews.
            ButterKnife.bind(this);
            chushihua();
            // Reports a disabled system notification setting to the server once per creation.
            pushswitch();
            // Recommended leads load here; later reloads come only from an EventBus event with
            // action 123.
            getCarList();
            // Registered after the first requests start; onDestroy unregisters it.
            EventBus.getDefault().register(this);
            census(35);
            // View.setOnScrollChangeListener exists only from API 23, so on older devices the
            // report icon stays in place while scrolling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // A downward scroll of at least one pixel slides the report icon 140
                        // pixels to the right; an upward or zero movement animates it back to 0.
                        // Example: scrollY 300 after 290 gives a delta of 10, so the icon moves
                        // out.
                        if (scrollY - oldScrollY >= 1) {
                            iv_management_report.animate().translationX(140).start();
                        } else {
                            iv_management_report.animate().translationX(0).start();
                        }
                    }
                });
            }
            // Decides whether the WeChat follow card is visible.
            getWeChatMPState();
        } catch (Exception e) {
        }
    }

    /**
     * 获取推广引导弹窗和我的页面底部banner
     */
    private void getExtensionShowInfo(String loginname) {

        // Posts the credentials and login name with from set to myPage, then on the main thread
        // handles two independent parts of the reply: a recommended-package popup and the bottom
        // banner card. It is called after every applied profile response, so it repeats on each
        // resume that reaches one.
        JSONObject js = new JSONObject();
        try {
            js.put("appmobile", BradaDexApplication.appmobile);
            js.put("apptoken", BradaDexApplication.apptoken);
            js.put("from", "myPage");
            js.put("loginName", loginname);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.GET_EXTENSION_SHOW_INFO, js.toString(), new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(final String result) {
                // Empty replies are ignored, leaving the banner card in whatever state it had
                // before.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // Parsing happens on the callback's thread; only the view work is moved to the
                // main thread below.
                final ExtensionShowInfoBean extensionShowInfoBean = new Gson().fromJson(result, ExtensionShowInfoBean.class);
                if (extensionShowInfoBean == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (extensionShowInfoBean.isSuccess()
                                    && extensionShowInfoBean.getData() != null
                                    && extensionShowInfoBean.getData().getRecommendPackageMsgVo() != null) {
                                //推荐套餐购买弹窗
                                ExtensionShowInfoBean.DataBean.RecommendPackageMsgVoBean recommendPackageMsgVo = extensionShowInfoBean.getData().getRecommendPackageMsgVo();
                                // The popup appears only when the server flags it; its buttons
                                // report a code string through click.
                                if (recommendPackageMsgVo.isRecPackageMsgIsPop()) {
                                    census("extension_show_pop");
                                    SellCarExtensionPop sellCarExtensionPop = new SellCarExtensionPop(NewMyInfoActivity2.this,
                                            recommendPackageMsgVo.getRecPackageMsgTitle(),
                                            recommendPackageMsgVo.getRecPackageMsgContent(),
                                            recommendPackageMsgVo.getHotWord(),
                                            recommendPackageMsgVo.getRecPackageMsgJump());
                                    sellCarExtensionPop.setClickListener(new SellCarExtensionPop.ClickListener() {
                                        @Override
                                        public void click(String str) {
                                            // Codes 119 and 120 open the same recommend-car
                                            // popwindow, differing only in its boolean constructor
                                            // argument and the from tag; any other code does
                                            // nothing here.
                                            if ("119".equals(str)) {
                                                AutoUpdateRecommendCarPopwindow popwindow = new AutoUpdateRecommendCarPopwindow(

                                                        NewMyInfoActivity2.this,
                                                        NewMyInfoActivity2.this,
                                                        false);
                                                // The popwindow takes text input, so it asks for the
                                                // soft keyboard, resizes the window around it and
                                                // needs focus for typing.
                                                popwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                popwindow.setSoftInputMode(
                                                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                popwindow.setFocusable(true);
                                                popwindow.setView(touxiang);
                                                popwindow.setFrom("extension_show_pop_119");
                                                popwindow.showAtLocation(touxiang, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            } else if ("120".equals(str)) {
                                                AutoUpdateRecommendCarPopwindow popwindow = new AutoUpdateRecommendCarPopwindow(NewMyInfoActivity2.this,
                                                        NewMyInfoActivity2.this,
                                                        true);
                                                popwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                popwindow.setSoftInputMode(
                                                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                popwindow.setFocusable(true);
                                                popwindow.setView(touxiang);
                                                popwindow.setFrom("extension_show_pop_120");
                                                popwindow.showAtLocation(touxiang, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            }
                                        }
                                    });
                                    // The avatar view only serves as the parent whose window the
                                    // popup attaches to; Gravity.CENTER places it in the middle of
                                    // the screen.
                                    sellCarExtensionPop.showAtLocation(touxiang, Gravity.CENTER, 0, 0);
                                }
                            }

                            // The banner card is shown only for a successful reply whose weiDian
                            // message has a non-empty title; its notice id, message id and click
                            // type are stored for the ll_intent_customer click, and every other
                            // case hides the card.
                            if (extensionShowInfoBean.isSuccess()
                                    && extensionShowInfoBean.getData() != null
                                    && extensionShowInfoBean.getData().getWeiDianMyPageMsgVo() != null) {
                                //微店底部banner
                                if (!TextUtils.isEmpty(extensionShowInfoBean.getData().getWeiDianMyPageMsgVo().getTitle())) {
                                    noticeId1 = extensionShowInfoBean.getData().getWeiDianMyPageMsgVo().getNoticeId();
                                    messageId = extensionShowInfoBean.getData().getWeiDianMyPageMsgVo().getMessageId();
                                    clickType = extensionShowInfoBean.getData().getWeiDianMyPageMsgVo().getClickType();
                                    tv_intent_customer_des.setText(extensionShowInfoBean.getData().getWeiDianMyPageMsgVo().getTitle());
                                    ll_intent_customer.setVisibility(View.VISIBLE);
                                } else {
                                    ll_intent_customer.setVisibility(View.GONE);
                                }
                            } else {
                                ll_intent_customer.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {


                        }

                    }
                });
            }

            @Override
            public void executeFailure(String result) {
                // Failures are only logged; the banner card keeps its previous visibility.
                Log.e("resultfail==", "" + result);
            }

            @Override
            public void executeSuccess() {

            }
        });
    }

    /**
     * 初始化我的页面 设置列表 按钮
     */
    private void initSettingBtnList(final List<MyInfoSettingBean> list) {

            // Builds the settings grid from the list prepared in setAppUserInfo, four buttons per
            // row, and dispatches taps by each item's clickType rather than by position. A new
            // adapter is created on each call, so every applied profile replaces the grid's
            // adapter and listener.
            MyInfoSettingListAdapter adapter = new MyInfoSettingListAdapter(NewMyInfoActivity2.this, list);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
            rv_setting_btn.setLayoutManager(layoutManager);
            // Nested scrolling is turned off so the grid moves with the outer NestedScrollView
            // instead of scrolling on its own.
            rv_setting_btn.setNestedScrollingEnabled(false);
            rv_setting_btn.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The listener reads the same list instance it was built with; types 1 to 7
                    // each open a different screen and an unknown type does nothing. Example: the
                    // button built with type "2" opens GeRenSettingActivity with the user's push
                    // switch.
                    if ("1".equals(list.get(position).getClickType())) {
                        census(635);
                        Intent intent = new Intent(NewMyInfoActivity2.this, NewManangerActivity.class);
                        startActivity(intent);
                    } else if ("2".equals(list.get(position).getClickType())) {
                        census(608);
                        Intent pushintent = new Intent(NewMyInfoActivity2.this, GeRenSettingActivity.class);
                        try {
                            // A failure reading the push switch is swallowed so the settings
                            // screen still opens, just without the extra.
                            pushintent.putExtra("pushswitch", user1.getPushSwitch());
                        } catch (Exception e) {
                        }
                        startActivity(pushintent);
                    } else if ("3".equals(list.get(position).getClickType())) {
                        Intent pri = new Intent();
                        pri.setClass(NewMyInfoActivity2.this, NewWebViewActivity.class);
                        pri.putExtra("title", "隐私政策");
                        pri.putExtra("url", SystemConstant.PRIVACY_POLICY_URL);
                        startActivity(pri);
                    } else if ("4".equals(list.get(position).getClickType())) {
                        Intent fin = new Intent(NewMyInfoActivity2.this, NewFinsActivity.class);
                        fin.putExtra("findcarFilter", "1");
                        fin.putExtra("position", 1);
                        startActivity(fin);
                    } else if ("5".equals(list.get(position).getClickType())) {
                        Intent cloud = new Intent(NewMyInfoActivity2.this, VideoWatchSettingActivity.class);
                        startActivity(cloud);
                    } else if ("6".equals(list.get(position).getClickType())) {
                        Intent want = new Intent();
                        want.setClass(NewMyInfoActivity2.this, NewWebViewActivity.class);
                        want.putExtra("title", "优车公众号");
                        want.putExtra("url", "http://m.usedcars.example/help/notice.htm");
                        startActivity(want);
                    } else if ("7".equals(list.get(position).getClickType())) {
                        Intent vipintents = new Intent(NewMyInfoActivity2.this, MyVipReactActivity.class);
                        vipintents.putExtra("typepage", "1025");
                        startActivity(vipintents);
                    }

                }
            });

    }

    /**
     * 初始化分享
     */
    private void initshare() {

        // Prepares the share panel inside newshare_common: it shows the share-info card with an
        // editable title and company picture and attaches a handler to each share target. It runs
        // on every tap of notice type 78, re-finding the views and replacing their listeners. Each
        // target builds its link as QRCODE_PERSONAL_URL plus the profile id plus an actMobile
        // query; for profile id 42 and mobile m the link ends in 42?actMobile=m.
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        // Shows the second row of targets, hides the third, and reveals the car-friends-circle
        // entry.
        ll3.setVisibility(View.GONE);
        ll2.setVisibility(View.VISIBLE);

        rl_cheyouquan = (RelativeLayout) findViewById(R.id.rl_cheyouquan);
        rl_cheyouquan.setVisibility(View.VISIBLE);
        rl_cheyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewMyInfoActivity2.this, ShareToCheyouquanActivity.class);
                String title = myUserInfo.getCompanyName() + " " + user1.getName() + "的最新车源";
                // This entry takes its phone number from myUserInfo, while the targets below take
                // user1's mobile.
                String url = SystemConstant.QRCODE_PERSONAL_URL + myUserInfo.getId() + "?actMobile=" + myUserInfo.getMobliePhone();
                intent.putExtra("sharInfo", title);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        fl_shareinfo = (FrameLayout) findViewById(R.id.fl_shareinfo);
        tv_title = (TextView) findViewById(R.id.tv_title);
        picCar = (SimpleDraweeView) findViewById(R.id.pic_car);
        ed_info = (EditText) findViewById(R.id.ed_shareinfo);
        String name = "";
        if (myUserInfo != null) {
            // The default title is company name, a space, the user name and a fixed suffix;
            // without myUserInfo the company part is dropped.
            name = myUserInfo.getCompanyName() + " " + user1.getName() + "的最新车源";
        } else {
            name = user1.getName() + "的最新车源";
        }


        ed_info.setText(name);
        String carpic = myUserInfo.getCompanyPic();
        String url = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
        // The company picture replaces the fallback image only when it is non-null and non-empty.
        if (carpic != null) {
            if (!carpic.equals("")) {
                url = carpic;
            }
        }
        Uri uri = Uri.parse(url);
        picCar.setImageURI(uri);
        fl_edit = (FrameLayout) findViewById(R.id.fl_edit);
        fl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Editing is enabled by tapping the pencil area; the cursor is then moved to the
                // end of the current text.
                ed_info.setEnabled(true);
                ed_info.setSelection(ed_info.getText().toString().length());
                ed_info.setFocusable(true);
            }
        });

        // Swaps the plain panel title for the share-info card.
        tv_title.setVisibility(View.GONE);
        fl_shareinfo.setVisibility(View.VISIBLE);
        newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
        weixinhaoyoulayout = (RelativeLayout) newshare_common.findViewById(R.id.weixinhaoyoulayout);

        // One ShareUtil instance serves every target registered below.
        final ShareUtil shareUtil = new ShareUtil(this);
        weixinhaoyoulayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The user photo becomes the share thumbnail, with the fixed fallback image
                    // when it is null or empty.
                    String pic = user1.getPhoto();
                    String url = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
                    if (pic != null) {
                        if (!pic.equals("")) {
                            url = pic;
                        }
                    }
                    String title = "";
                    if (myUserInfo != null) {
                        title = myUserInfo.getCompanyName() + " " + user1.getName() + "的最新车源";
                    } else {
                        title = user1.getName() + "的最新车源";
                    }
                    // The editor is reset to the default title before being read back, so this
                    // target shares that title even if the user typed something else.
                    ed_info.setText(title);
                    String center = ed_info.getText().toString();
                    String content = user1.getName() + "的最新车源";
                    String junurl = SystemConstant.QRCODE_PERSONAL_URL + myUserInfo.getId() + "?actMobile=" + user1.getMobile();
                    // Sends the title as the main text, the name-based line as content, then the
                    // thumbnail and the link.
                    shareUtil.weChatFriendShare(center, content, url, junurl);


                } catch (Exception e) {
                }

            }
        });
        pyquanlayout = (RelativeLayout) newshare_common.findViewById(R.id.pyquanlayout);
        pyquanlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String pic = user1.getPhoto();
                    String url = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
                    if (pic != null) {
                        if (!pic.equals("")) {
                            url = pic;
                        }
                    }
                    String title = "";
                    if (myUserInfo != null) {
                        title = myUserInfo.getCompanyName() + " " + user1.getName() + "的最新车源";
                    } else {
                        title = user1.getName() + "的最新车源";
                    }
                    ed_info.setText(title);
                    String center = ed_info.getText().toString();
                    String junurl = SystemConstant.QRCODE_PERSONAL_URL + myUserInfo.getId() + "?actMobile=" + user1.getMobile();
                    // The Moments share takes only the title, the link and the thumbnail.
                    shareUtil.weChatMomentWebShare(center, junurl, url);


                } catch (Exception e) {
                }
            }
        });

        weibolayout = (RelativeLayout) newshare_common.findViewById(R.id.weibolayout);
        weibolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String junurl = SystemConstant.QRCODE_PERSONAL_URL + myUserInfo.getId() + "?actMobile=" + user1.getMobile();
                    String title = "";
                    if (myUserInfo != null) {
                        title = myUserInfo.getCompanyName() + " " + user1.getName() + "的最新车源";
                    } else {
                        title = user1.getName() + "的最新车源";
                    }
                    // Weibo takes a single text, so the link is appended after two spaces.
                    title = title + "  " + junurl;
                    shareUtil.sinaWeiboShare(NewMyInfoActivity2.this, title);


                } catch (Exception e) {
                }

            }
        });
        weixinzhaopianlayout = (RelativeLayout) newshare_common.findViewById(R.id.weixinzhaopianlayout);
        weixinzhaopianlayout.setVisibility(View.VISIBLE);
        weixinzhaopianlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewMyInfoActivity2.this, SelectShareCarActivity.class);
                // The image and price targets both give SelectShareCarActivity the same four-line
                // description of company name, address, phone and link; only the flag extra, image
                // or price, differs.
                String juurl = SystemConstant.QRCODE_PERSONAL_URL + myUserInfo.getId() + "?actMobile=" + user1.getMobile();

                String miaosu = "";
                miaosu = "【车行名称】" + user1.getCompanyName() + "\n【看车地点】" + user1.getCompanyAddress() + "\n【买车热线】" + user1.getMobile() + "\n【最新车源】" + juurl;
                intent.putExtra("fenxiangmiaosu", miaosu);
                intent.putExtra("flag", "image");
                startActivity(intent);
            }
        });
        rl_share_price = (RelativeLayout) newshare_common.findViewById(R.id.rl_share_price);
        rl_share_price.setVisibility(View.VISIBLE);
        rl_share_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewMyInfoActivity2.this, SelectShareCarActivity.class);
                String juurl = SystemConstant.QRCODE_PERSONAL_URL + myUserInfo.getId() + "?actMobile=" + user1.getMobile();

                String miaosu = "";
                miaosu = "【车行名称】" + user1.getCompanyName() + "\n【看车地点】" + user1.getCompanyAddress() + "\n【买车热线】" + user1.getMobile() + "\n【最新车源】" + juurl;
                intent.putExtra("fenxiangmiaosu", miaosu);
                intent.putExtra("flag", "price");
                startActivity(intent);
            }
        });

        qqkongjianlayout = (RelativeLayout) newshare_common.findViewById(R.id.qqkongjianlayout);
        qqkongjianlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    String url = SystemConstant.QRCODE_PERSONAL_URL + myUserInfo.getId() + "?actMobile=" + user1.getMobile();
                    String title = "";
                    if (myUserInfo != null) {
                        title = myUserInfo.getCompanyName() + " " + user1.getName() + "的最新车源";
                    } else {
                        title = user1.getName() + "的最新车源";
                    }

                    String pic = user1.getPhoto();
                    String iconUrl = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
                    if (pic != null) {
                        if (!pic.equals("")) {
                            iconUrl = pic;
                        }
                    }
                    // QZone reads the editor as it stands, so text typed after tapping the pencil
                    // is shared here, while the title argument is rebuilt from the profile.
                    String center = ed_info.getText().toString();
                    shareUtil.qZoneWebShare(NewMyInfoActivity2.this, center, iconUrl, title, url);
                } catch (Exception e) {
                }
            }
        });
        share_close = (RelativeLayout) newshare_common.findViewById(R.id.share_close);
        share_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the panel; the next tap on notice type 78 rebuilds it through
                // initshare.
                newshare_common.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Checks the system notification setting and, only when notifications are disabled, tells the
     * server to switch pushes off; when they are enabled no request is sent.
     */
    private void pushswitch() {
        boolean isOpened = NotificationManagerCompat.from(NewMyInfoActivity2.this).areNotificationsEnabled();
        if (!isOpened) {
            // 通知权限关闭时同步到后台
            openorcloase();
        }
    }

    /**
     * Sends pushSwitch=off with the credentials as a GET; the reply and any failure are ignored.
     */
    private void openorcloase() {

        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("pushSwitch", "off");
        CustomerHttpClient.execute(NewMyInfoActivity2.this, HxServiceUrl.setapppushswitch, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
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
     * Pairs with MobclickAgent.onResume in onResume so the analytics library can measure time on
     * this page.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Runs on every return to the screen. A signed-out user, recognised by an empty appmobile, is
     * sent to the login screen with login type 9; otherwise the profile chain and the cash figures
     * are refreshed, so data changed on child screens shows up when the user comes back.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            MobclickAgent.onResume(this);
            if (BradaDexApplication.appmobile.equals("")) {
                Intent loginIntent = new Intent();
                LoginParamsBean loginParamsBean = new LoginParamsBean();
                loginParamsBean.setLoginType("9");
                loginIntent.putExtra("loginParams", loginParamsBean);
                loginIntent.setClass(NewMyInfoActivity2.this, ToolLogin.class);
                startActivity(loginIntent);
            } else {
                // Posts action 87 to EventBus before the refresh requests start.
                EventBus.getDefault().post(new EventBusSkip(87));
                getAppUserInfo();
                getProfitMoney();
            }
        } catch (Exception e) {
        }

    }

    /**
     * 初始化控件
     */
    private void chushihua() {
        // Looks up the scan-result overlay and the loading layout by id and sets up the lead
        // lists; it must run after ButterKnife.bind because the lists use bound views.
        try {
            saomajieguo = (RelativeLayout) findViewById(R.id.saomajieguo);
            tv_message = (TextView) saomajieguo.findViewById(R.id.tv_message);

            tv_anpailianjie = (TextView) saomajieguo.findViewById(R.id.tv_anpailianjie);
            // The schedule link opens the meeting arrangement page for the current mobile number,
            // with the avatar as the share photo.
            tv_anpailianjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewMyInfoActivity2.this, WebViewActivity.class);
                    intent.putExtra("title", "我的峰会安排");
                    intent.putExtra("url", SystemConstant.HTTP_SERVICE_URLYUMING + "/fenghui2016/fhpage.htm?mobile=" + BradaDexApplication.appmobile);
                    intent.putExtra("sharePhoto", touxiangpic);
                    startActivity(intent);
                }
            });
            quedinglayout = (RelativeLayout) saomajieguo.findViewById(R.id.quedinglayout);
            quedinglayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saomajieguo.setVisibility(View.GONE);
                }
            });

            qiandaomengban = (RelativeLayout) saomajieguo.findViewById(R.id.qiandaomengban);
            // Giving the overlays a click listener makes them clickable, so taps on them are taken
            // by the overlay instead of reaching the views behind it.
            qiandaomengban.setOnClickListener(this);

            loadinglayout = (LinearLayout) this.findViewById(R.id.loadinglayout);
            loadinglayout.setOnClickListener(this);
            // The loading layout stays visible until the first profile request finishes; its
            // success and failure callbacks both hide it.
            loadinglayout.setVisibility(View.VISIBLE);

            // CommonLoadingView1 runs the frame animation inside loadinglayout; getAppUserInfo
            // calls show on it before the first profile is applied.
            commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");

            initCarListRecyclerview();

        } catch (Exception e) {
        }
    }

    /**
     * Sets up two horizontal lists backed by carClueList and superClueList; getCarList clears and
     * refills those lists and then calls notifyDataSetChanged on the adapters.
     */
    private void initCarListRecyclerview() {

        final LinearLayoutManager carClueLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_collect_cars.setLayoutManager(carClueLayoutManager);
        carClueListAdapter = new MineCarClueListAdapter(this, carClueList);
        rv_collect_cars.setAdapter(carClueListAdapter);
        carClueListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each car lead opens the same VIP page with all ids in carClueIds, not only the
                // tapped one, plus a fixed statisticsVipType in paramsMap.
                census(778);
                Intent intent = new Intent();
                intent.setClass(NewMyInfoActivity2.this, MyVipReactActivity.class);
                intent.putExtra("typepage", "1022");
                intent.putExtra("ids", carClueIds);
                Map<String, Object> pamaMap = new HashMap<>();
                pamaMap.put("statisticsVipType", "10028");
                // The cast to HashMap lets putExtra store the map as a Serializable extra.
                intent.putExtra("paramsMap", (HashMap) pamaMap);
                startActivity(intent);
            }
        });

        final LinearLayoutManager superClueLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_super_clue.setLayoutManager(superClueLayoutManager);
        superClueListAdapter = new MineSuperClueListAdapter(this, superClueList);
        rv_super_clue.setAdapter(superClueListAdapter);
        superClueListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Super-lead items open the WeChat customer-service link through the application
                // object, whatever the tapped position.
                BradaDexApplication.getInstance().openWXService("https://work.weixin.qq.com/kfid/YOUR_KFID");
            }
        });
    }

    /**
     * 刷新会员状态后获取个人信息
     */
    private void getAppUserInfo() {
        // Shows the loading animation only before the first profile has been applied, then
        // refreshes VIP state with ThreeCarVipManager and requests the profile from the runnable
        // handed to that refresh, so the profile is read after the refresh.
        try {
            if (!isinit && loadinglayout != null) {
                commonLoadingView.show();
            }
            ThreeCarVipManager.refresh(this, new Runnable() {
                @Override
                public void run() {
                    requestAppUserInfo();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 获取 个人信息
     */
    private void requestAppUserInfo() {
        // Fetches the profile with the credentials. executeSuccess and executeFailure both remove
        // the loading animation through handler, while execute parses and applies the reply on the
        // main thread.
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(this, HxServiceUrl.GETAPPUSERINFO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void executeSuccess() {
                    handler.post(new Runnable() {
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
                public void execute(final String result) {
                // Replies arriving after the screen started closing are dropped before any view is
                // touched.
                if(isDestroyed()||isFinishing()){
                    return;
                }
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            appUserInfoBean = new Gson().fromJson(result, AppUserInfoBean.class);
                            if (appUserInfoBean == null) {
                                return;
                            }
                            // Only a reply whose message is "success" is applied; anything else
                            // leaves the screen and fields as they were.
                            if (!"success".equals(appUserInfoBean.getMessage())) {
                                return;
                            }
                            // The VIP override is applied to the bean's appUser and again to user1
                            // below, because user1 is parsed separately from the raw JSON.
                            BradaDexApplication.applyThreeCarVipOverride(appUserInfoBean.getAppUser());
                            // The raw reply is re-read as a Gson tree so the user and appUser
                            // objects can be parsed into types other than the bean's own.
                            JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
                            String userinfo = object.get("user").toString();
                            // myUserInfo must be set before setAppUserInfo, which builds the
                            // settings grid, money and company sections from it.
                            myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(userinfo, MyUserInfo.class);
                            BradaDexApplication.myUserInfo = myUserInfo;
                            try {
                                // A failure parsing UserModel is swallowed, leaving the previous
                                // usermodel in place.
                                usermodel = (UserModel) JsonUtil.jsonToBean(userinfo, new TypeToken<UserModel>() {
                                }.getType());
                            } catch (Exception e) {
                            }
                            if (appUserInfoBean != null && appUserInfoBean.getUser() != null) {
                                // The banner request is repeated after every applied profile,
                                // using the login name from this reply.
                                getExtensionShowInfo(appUserInfoBean.getUser().getLoginname());
                            }
                            String app = object.get("appUser").toString();
                            user1 = (User) JsonUtil.jsonToBean(app, User.class);
                            BradaDexApplication.applyThreeCarVipOverride(user1);
                            BradaDexApplication.userinfo = user1;
                            // Called last so that user1, myUserInfo and the application statics
                            // are all current when the views are filled.
                            setAppUserInfo();
                        }
                    });
                }

                @Override
                public void executeFailure(String result) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadinglayout != null) {
                                loadinglayout.removeAllViews();
                                loadinglayout.setVisibility(View.GONE);
                            }
                        }
                    });

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 设置 个人信息
     */
    private void setAppUserInfo() {


        // Pushes the latest profile into the views: counts, badges, VIP styling, notices, points,
        // money and the settings grid. It reads appUserInfoBean, myUserInfo and user1, which
        // requestAppUserInfo sets first, and keeps isAdmin, newClue, requireCount and other values
        // in fields for later click handlers. Two null checks on bound views return early and skip
        // every update after them.
        isAdmin = appUserInfoBean.getState();
        newClue = appUserInfoBean.getNewClue();
        requireCount = appUserInfoBean.getRequireCount();
        // 添加发布信息提示
        publishDes = appUserInfoBean.getPublishDes();
        // An empty publishDes keeps the overlay's earlier text and lets publish taps go straight
        // to the publish screen.
        if (!TextUtils.isEmpty(publishDes)) {
            publishdialogtext.setText(publishDes);
        }
        // The business phone is saved under isBusiness, or an empty string when missing, so a
        // value from an earlier account does not survive a refresh.
        if (!TextUtils.isEmpty(appUserInfoBean.getBusinessPhone())) {
            SPUtils.saveString(NewMyInfoActivity2.this, "isBusiness", appUserInfoBean.getBusinessPhone());
        } else {
            SPUtils.saveString(NewMyInfoActivity2.this, "isBusiness", "");
        }

        companyurl = appUserInfoBean.getUrl();
        couponCount = appUserInfoBean.getCouponCount();
        if (tv_coupon_num != null) {
            // Example: a couponCount of 3 shows as 3 followed by the unit character.
            tv_coupon_num.setText(couponCount + "张");
        }
        countinfo = appUserInfoBean.getCountInfo();
        if (countinfo != null) {
            int onsaleCount = countinfo.getForsaleCount();

            // The management report shortcut appears only when at least one car is on sale.
            if (onsaleCount == 0) {
                iv_management_report.setVisibility(View.GONE);
            } else {
                iv_management_report.setVisibility(View.VISIBLE);
            }
            tv_person_onsale_num.setText("" + onsaleCount);
            tv_onsale_car_num.setText("" + onsaleCount);
            // The same test as onsaleCount == 0, done on the string form.
            if ("0".equals("" + onsaleCount)) {
                tv_newuser_car.setText("您还没发布车辆，立即发布");
            } else {
                tv_newuser_car.setText("您有" + onsaleCount + "台爱车正在售卖");
            }
            int carDealCount = countinfo.getCarDealCount();
            tv_person_already_sell.setText("" + carDealCount);

            int carPfcount = countinfo.getCarPfCount();
            tv_person_wholesale.setText("" + carPfcount);

            int soldOutCount = countinfo.getSoldoutCount();
            tv_xiajia.setText("" + soldOutCount);
        } else {
            // Without count info every count shows "--", the report icon stays hidden and the
            // new-user line invites publishing.
            iv_management_report.setVisibility(View.GONE);
            tv_person_onsale_num.setText("--");
            tv_onsale_car_num.setText("--");
            tv_newuser_car.setText("您还没发布车辆，立即发布");

            tv_person_already_sell.setText("--");

            tv_person_wholesale.setText("--");

            tv_xiajia.setText("--");
        }

        // From here on getAppUserInfo no longer shows the loading animation.
        if (!isinit) {
            isinit = !isinit;
        }
        // New users see the new-user block and the car card; everyone else sees the sell-car card
        // instead.
        if ("1".equals(appUserInfoBean.getIsNewUser())) {
            ll_new_user.setVisibility(View.VISIBLE);
            card_sell_car.setVisibility(View.GONE);
            card_car.setVisibility(View.VISIBLE);
        } else {
            ll_new_user.setVisibility(View.GONE);
            card_sell_car.setVisibility(View.VISIBLE);
            card_car.setVisibility(View.GONE);
        }
        isShareStore = false;
        // A store with a non-empty oname gets the pre-shop icon and makes fl_share_store open the
        // store page; isShareStore is reset above so a removed store falls back.
        if (appUserInfoBean.getStore() != null) {
            if (!TextUtils.isEmpty(appUserInfoBean.getStore().getOname())) {
                iv_company_level.setImageResource(R.drawable.my_icon_pre_shop);
                isShareStore = true;
            } else {
                iv_company_level.setImageResource(R.drawable.my_icon_shop);
            }
        } else {
            iv_company_level.setImageResource(R.drawable.my_icon_shop);
        }
        String vipLevel = appUserInfoBean.getVipLevel();
        BradaDexApplication.vipLevel = vipLevel;
        // ParamsUtil maps the level string to a drawable id, and the level is also kept in
        // BradaDexApplication.vipLevel.
        iv_company_vip_level.setImageResource(ParamsUtil.getCompanyVipLevelIcon(vipLevel));
        // 个人认证状态值
        personverify = appUserInfoBean.getPersonverify();
        // 公司认证状态值
        companyverify = appUserInfoBean.getCompanyverify();
        if (appUserInfoBean.getAppUser() != null) {
            String url = appUserInfoBean.getAppUser().getPhoto();
            // An empty photo leaves touxiangpic and the shared cheyouPhoto at their earlier
            // values.
            if (!TextUtils.isEmpty(url)) {
                touxiangpic = url;
                BradaDexApplication.cheyouPhoto = url;
            }

            // VIP users see the framed VIP avatar and the plain avatar is hidden; non-VIP users
            // get the reverse, plus the matching tag icon and colour.
            if ("1".equals(appUserInfoBean.getAppUser().getVipState())) {
                BradaDexApplication.vipstate = "1";
                // huangkuang is null after ButterKnife.unbind; returning here skips the rest of
                // the method.
                if (huangkuang == null) {
                    return;
                }
                huangkuang.setVisibility(View.VISIBLE);

                iv_head_vip.setVisibility(View.VISIBLE);
                touxiang.setVisibility(View.GONE);
                // The image reloads only when the URL differs from lastPhoto, so two resumes with
                // the same photo load it once.
                if (url != null && !lastPhoto.equals(url)) {
                    lastPhoto = url;
                    Uri uri = Uri.parse(url);
                    iv_head_vip.setImageURI(uri);
                }
                iv_vip_tag.setImageResource(R.drawable.icon_open_vip_tag);
                tv_vip_tag_des.setTextColor(Color.parseColor("#704404"));

            } else {
                BradaDexApplication.vipstate = "0";
                if (huangkuang == null) {
                    return;
                }
                huangkuang.setVisibility(View.GONE);
                iv_head_vip.setVisibility(View.GONE);
                touxiang.setVisibility(View.VISIBLE);

                if (url != null && !lastPhoto.equals(url)) {
                    lastPhoto = url;
                    Uri uri = Uri.parse(url);
                    touxiang.setImageURI(uri);
                }
                iv_vip_tag.setImageResource(R.drawable.my_icon_buycar_novip);
                tv_vip_tag_des.setTextColor(Color.parseColor("#999999"));
            }

            // The application-wide display name falls back from the real name to the name and then
            // to the mobile number.
            if (!TextUtils.isEmpty(user1.getRealName())) {
                BradaDexApplication.userName = user1.getRealName();
            } else {
                if (!TextUtils.isEmpty(user1.getName())) {
                    BradaDexApplication.userName = user1.getName();
                } else
                    BradaDexApplication.userName = BradaDexApplication.appmobile;
            }

            String nichen1 = appUserInfoBean.getAppUser().getName();
            nichen.setText(nichen1);

            // The personal verification badge uses dark colours for VIP users and light ones
            // otherwise; values other than empty, -1, 0 and 1 leave the badge unchanged.
            if ("1".equals(appUserInfoBean.getAppUser().getVipState())) {
                if (TextUtils.isEmpty(personverify)) {
                    tvPersonalRenzheng.setText("未认证");
                    tvPersonalRenzheng.setTextColor(Color.parseColor("#B8B8B8"));
                    tvPersonalRenzheng.setBackgroundResource(R.drawable.shape_solid_4c4c4c_stroke_666666_corner_30);
                } else if (personverify.equals("-1")) {
                    tvPersonalRenzheng.setText("认证失败");
                    tvPersonalRenzheng.setTextColor(Color.parseColor("#B8B8B8"));
                    tvPersonalRenzheng.setBackgroundResource(R.drawable.shape_solid_4c4c4c_stroke_666666_corner_30);
                } else if (personverify.equals("0")) {
                    tvPersonalRenzheng.setText("审核中");
                    tvPersonalRenzheng.setTextColor(Color.parseColor("#CC9F52"));
                    tvPersonalRenzheng.setBackgroundResource(R.drawable.shape_solid_3a3939_stroke_4e4c4c_corner_30);
                } else if (personverify.equals("1")) {
                    tvPersonalRenzheng.setText("实名认证");
                    tvPersonalRenzheng.setTextColor(Color.parseColor("#CC9F52"));
                    tvPersonalRenzheng.setBackgroundResource(R.drawable.shape_solid_3a3939_stroke_4e4c4c_corner_30);
                }
            } else {
                if (TextUtils.isEmpty(personverify)) {
                    tvPersonalRenzheng.setText("未认证");
                    tvPersonalRenzheng.setTextColor(Color.parseColor("#999999"));
                    tvPersonalRenzheng.setBackgroundResource(R.drawable.shape_solid_f1f1f1_stroke_d7d7d7_corner_30);
                } else if (personverify.equals("-1")) {
                    tvPersonalRenzheng.setText("认证失败");
                    tvPersonalRenzheng.setTextColor(Color.parseColor("#999999"));
                    tvPersonalRenzheng.setBackgroundResource(R.drawable.shape_solid_f1f1f1_stroke_d7d7d7_corner_30);
                } else if (personverify.equals("0")) {
                    tvPersonalRenzheng.setText("审核中");
                    tvPersonalRenzheng.setTextColor(Color.parseColor("#FF3E2C"));
                    tvPersonalRenzheng.setBackgroundResource(R.drawable.shape_solid_ffe8e6_stroke_ff958b_corner_30);
                } else if (personverify.equals("1")) {
                    tvPersonalRenzheng.setText("实名认证");
                    tvPersonalRenzheng.setTextColor(Color.parseColor("#ff6600"));
                    tvPersonalRenzheng.setBackgroundResource(R.drawable.shape_solid_fff3eb_stroke_ffc59e_corner_30);
                }
            }
        }
        // State "0" invites the user to complete the profile; any other value, null included,
        // shows the view-profile text.
        if ("0".equals(appUserInfoBean.getPersonalInfoXFState())) {
            tv_person_info_des.setText("完善个人资料，领取现金红包");
        } else {
            tv_person_info_des.setText("查看个人个人资料");
        }
        // A null notice list leaves infolist and the notice bar as they were; an empty list hides
        // the bar.
        if (appUserInfoBean.getBusinessNotice() != null) {
            infolist = appUserInfoBean.getBusinessNotice();
            try {
                if (infolist != null && infolist.size() > 0) {
                    if (viewflipper != null) {
                        // Old notice views are removed first, so a refresh replaces the notices
                        // instead of appending duplicates.
                        viewflipper.removeAllViews();
                    }
                    lunbolayout.setVisibility(View.VISIBLE);

                    for (int i = 0; i < infolist.size(); i++) {
                        View view = LayoutInflater.from(this).inflate(R.layout.myinfolunboitem, null);
                        TextView title = (TextView) view.findViewById(R.id.title);
                        title.setText("" + infolist.get(i).getTitle());
                        TextView context = (TextView) view.findViewById(R.id.context);
                        context.setText("" + infolist.get(i).getContent());
                        try {
                            // Each notice view's id is its numeric type and its tag is the click
                            // type. A non-numeric type throws, is caught, and leaves the view with
                            // View.NO_ID, so its click takes the generic jump with "-1".
                            if (!TextUtils.isEmpty(infolist.get(i).getType())) {
                                view.setId(Integer.parseInt(infolist.get(i).getType()));
                                view.setTag("" + infolist.get(i).getClickType());
                            }
                        } catch (Exception e) {
                        }

                        // Type 76 opens company verification by myUserInfo's verifyState: empty
                        // starts it, -1 retries it, 0 only shows an in-review toast and 1 opens
                        // the success page. Type 78 builds and shows the share panel. Any other
                        // type goes to ActivityJumpUtil with the type as jump id and the tag as
                        // click type.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 开启公司认证
                                if (v.getId() == 76) {
                                    census("" + v.getTag());
                                    if (myUserInfo != null) {
                                        String verifyState = myUserInfo.getVerifyState();
                                        if (TextUtils.isEmpty(verifyState)) {
                                            Intent intent = new Intent(NewMyInfoActivity2.this, CompanyAuthenticateActivity.class);
                                            intent.putExtra("renzheng", "1");
                                            startActivity(intent);
                                        } else if (verifyState.equals("-1")) {
                                            Intent intent = new Intent(NewMyInfoActivity2.this, CompanyAuthenticateActivity.class);
                                            intent.putExtra("renzheng", "2");
                                            startActivity(intent);
                                        } else if (verifyState.equals("0")) {
                                            Toast.makeText(NewMyInfoActivity2.this, "公司认证正在审核中", Toast.LENGTH_SHORT).show();
                                        } else if (verifyState.equals("1")) {
                                            Intent intent = new Intent(NewMyInfoActivity2.this, CompanySuccessActivity.class);
                                            startActivity(intent);
                                        }
                                    } else {
                                        Intent intent = new Intent(NewMyInfoActivity2.this, CompanyAuthenticateActivity.class);
                                        intent.putExtra("renzheng", "1");
                                        startActivity(intent);
                                    }
                                } else if (v.getId() == 78) {

                                    census("" + v.getTag());
                                    initshare();
                                    newshare_common.setVisibility(View.VISIBLE);
                                } else {
                                    CommonJumpParams commonJumpParams = new CommonJumpParams(NewMyInfoActivity2.this, "" + v.getId());
                                    commonJumpParams.setClickType("" + v.getTag());
                                    ActivityJumpUtil.commonJump(commonJumpParams);
                                }
                            }
                        });
                        viewflipper.addView(view);
                    }

                    if (infolist.size() > 0) {
                        // Notices rotate every 2500 ms with push-down animations.
                        viewflipper.setAutoStart(true);
                        viewflipper.setFlipInterval(2500);
                        viewflipper.startFlipping();
                        viewflipper.setOutAnimation(this, R.anim.push_down_out);
                        viewflipper.setInAnimation(this, R.anim.push_down_in);
                    } else {
                        viewflipper.stopFlipping();
                    }

                } else {
                    lunbolayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }

        }
        //设置积分
        try {
            // Points strings longer than eight characters switch to text size 12, e.g. a
            // nine-digit value such as 123456789.
            String integral = appUserInfoBean.getIntegral();
            if (!TextUtils.isEmpty(integral)) {
                // Returning here when the view is unbound also skips the settings grid, money and
                // VIP description sections below.
                if (tv_integral_value == null) {
                    return;
                }
                if (integral.length() > 8) {
                    tv_integral_value.setTextSize(12);
                }
                tv_integral_value.setText(integral);
            }
        } catch (Exception e) {
        }

        // Without myUserInfo the settings grid is not rebuilt and the money and credit fields show
        // "--".
        if (myUserInfo != null) {
            // Company users, user type 1, get the company layout and a staff button before
            // settings; other users get the personal layout, the apply-business card and no staff
            // button. Example: a company user with super-clue entrance 1 gets five buttons in the
            // order 4, 7, 6, 1, 2, wrapping onto a second grid row.
            List<MyInfoSettingBean> settingBeanList = new ArrayList<>();

            // Each button pairs a label and icon with the click type initSettingBtnList dispatches
            // on.
            MyInfoSettingBean settBean1 = new MyInfoSettingBean("我的收藏", R.drawable.mine_icon_collect, "4");
            MyInfoSettingBean settBean2 = new MyInfoSettingBean("超级线索", R.drawable.mine_super_clue, "7");
            MyInfoSettingBean settBean3 = new MyInfoSettingBean("优车公众号", R.drawable.mine_icon_weixin, "6");
            MyInfoSettingBean settBean4 = new MyInfoSettingBean("设置", R.drawable.mine_icon_setting, "2");
            MyInfoSettingBean settBean5 = new MyInfoSettingBean("员工管理", R.drawable.mine_icon_staff, "1");
            //车行用户
            if ("1".equals(myUserInfo.getUserType())) {
                ll_personal_layout.setVisibility(View.GONE);
                ll_company_layout.setVisibility(View.VISIBLE);
                card_apply_business.setVisibility(View.GONE);

                settingBeanList.add(settBean1);
                // The super-clue button appears only when the profile's entrance flag is "1".
                if ("1".equals(appUserInfoBean.getSuperClueEntrance())) {
                    settingBeanList.add(settBean2);
                }
                settingBeanList.add(settBean3);
                settingBeanList.add(settBean5);
                settingBeanList.add(settBean4);

            } else {
                ll_personal_layout.setVisibility(View.VISIBLE);
                card_apply_business.setVisibility(View.VISIBLE);
                ll_company_layout.setVisibility(View.GONE);

                settingBeanList.add(settBean1);

                if ("1".equals(appUserInfoBean.getSuperClueEntrance())) {
                    settingBeanList.add(settBean2);
                }

                settingBeanList.add(settBean3);
                settingBeanList.add(settBean4);
            }
            initSettingBtnList(settingBeanList);

            // Company users show the VIP tag and hide the personal VIP card; the company VIP card
            // appears only when appVersionState is 1.
            if ("1".equals(myUserInfo.getUserType())) {
                iv_vip_tag.setVisibility(View.VISIBLE);
                tv_vip_tag_des.setVisibility(View.VISIBLE);
                fl_open_vip.setVisibility(View.GONE);
                if (BradaDexApplication.appVersionState == 1) {
                    fl_open_company_vip.setVisibility(View.VISIBLE);
                } else {
                    fl_open_company_vip.setVisibility(View.GONE);
                }
                // Any non-empty level other than "0" counts as a company VIP and switches to the
                // textured header with light text and a view-now button.
                if (!"0".equals(vipLevel) && !TextUtils.isEmpty(vipLevel)) {
                    ll_person_info_container.setBackgroundResource(R.drawable.my_header_bg_texture);
                    fl_open_company_vip.setBackgroundResource(R.drawable.shape_solid_ffe9d0_top_corner_20);
                    nichen.setTextColor(Color.parseColor("#F1C881"));
                    tv_person_info_des.setTextColor(Color.parseColor("#B09464"));
                    iv_arrow.setColorFilter(Color.parseColor("#B09464"));
                    iv_scan.setColorFilter(Color.parseColor("#ffffff"));
                    iv_sign.setColorFilter(Color.parseColor("#ffffff"));
                    tv_compay_vip_name.setTextColor(Color.parseColor("#333333"));
                    tv_compay_vip_des.setTextColor(Color.parseColor("#333333"));
                    tv_open_company_vip.setBackgroundResource(R.drawable.shape_solid_333333_corner_35px);
                    tv_open_company_vip.setTextColor(Color.parseColor("#FFCDA3"));
                    tv_open_company_vip.setText("立即查看");
                    // Example: a specialPrivilege of 8 gives "8" plus the unit character, two
                    // characters long, so the red span covers indexes 2 to 4, exactly that count,
                    // right after the two-character prefix.
                    String privilegeCount = appUserInfoBean.getSpecialPrivilege() + "大";
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("尽享").append(privilegeCount).append("专属卖车特权");
                    // 特权数量标红
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E33E33")), 2, 2 + privilegeCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_compay_vip_des.setText(builder);
                } else {
                    ll_person_info_container.setBackground(null);
                    nichen.setTextColor(Color.parseColor("#333333"));
                    tv_person_info_des.setTextColor(Color.parseColor("#999999"));
                    iv_arrow.setColorFilter(Color.parseColor("#999999"));
                    iv_scan.setColorFilter(Color.parseColor("#333333"));
                    iv_sign.setColorFilter(Color.parseColor("#333333"));
                    fl_open_company_vip.setBackgroundResource(R.drawable.shape_solid_1a2b59_top_corner_20);
                    tv_compay_vip_name.setTextColor(Color.parseColor("#FFCDA3"));
                    tv_compay_vip_des.setText("");
                    tv_open_company_vip.setBackgroundResource(R.drawable.shape_solid_fbf0df_stroke_ffdabb_corner_35px);
                    tv_open_company_vip.setTextColor(Color.parseColor("#1A2B59"));
                    tv_open_company_vip.setText("立即开通");
                }
                tv_compay_vip_name.setText(appUserInfoBean.getVipTitle());
                if ("1".equals(appUserInfoBean.getAppUser().getVipState())) {
                    iv_vip_tag.setImageResource(R.drawable.icon_open_vip_tag);
                    tv_vip_tag_des.setTextColor(Color.parseColor("#704404"));
                } else {
                    iv_vip_tag.setImageResource(R.drawable.my_icon_buycar_novip);
                    tv_vip_tag_des.setTextColor(Color.parseColor("#999999"));
                }

            } else {
                iv_vip_tag.setVisibility(View.VISIBLE);
                tv_vip_tag_des.setVisibility(View.VISIBLE);
                fl_open_vip.setVisibility(View.VISIBLE);
                fl_open_company_vip.setVisibility(View.GONE);
                // Personal VIP state chooses between the dark header with the my-VIP card and the
                // plain header with the open-VIP button; each branch also loads its own background
                // image.
                if ("1".equals(appUserInfoBean.getAppUser().getVipState())) {
                    ll_person_info_container.setBackgroundResource(R.drawable.shape_gradient_222220_2d2e2b_bg);
                    nichen.setTextColor(Color.parseColor("#DCA952"));
                    tv_person_info_des.setTextColor(Color.parseColor("#B09464"));
                    iv_arrow.setColorFilter(Color.parseColor("#B09464"));
                    iv_head_vip.setVisibility(View.VISIBLE);
                    iv_scan.setColorFilter(Color.parseColor("#ffffff"));
                    iv_sign.setColorFilter(Color.parseColor("#ffffff"));
                    tv_open_vip_des.setTextColor(Color.parseColor("#704404"));
                    tv_open_vip_des.setText(appUserInfoBean.getOpenVipInfo().getVipDesc());
                    tv_open_vip.setVisibility(View.GONE);
                    ll_my_vip.setVisibility(View.VISIBLE);
                    // 背景图未变化时不重复加载
                    if (!lastVipBg.equals("res:///2131231981")) {
                        int width = ScreenUtils.getWidth(this) - getResources().getDimensionPixelSize(R.dimen.x100);
                        ImageLoadUtil.loadUriWithWidth(Uri.parse("res:///2131231981"), iv_vip_bg, width);
                        lastVipBg = "res:///2131231981";
                    }
                } else {
                    ll_person_info_container.setBackground(null);
                    nichen.setTextColor(Color.parseColor("#333333"));
                    tv_person_info_des.setTextColor(Color.parseColor("#999999"));
                    iv_arrow.setColorFilter(Color.parseColor("#999999"));
                    iv_head_vip.setVisibility(View.GONE);
                    iv_scan.setColorFilter(Color.parseColor("#333333"));
                    iv_sign.setColorFilter(Color.parseColor("#333333"));
                    tv_open_vip_des.setTextColor(Color.parseColor("#FDC97C"));
                    tv_open_vip.setVisibility(View.VISIBLE);
                    ll_my_vip.setVisibility(View.GONE);
                    tv_open_vip_des.setText(appUserInfoBean.getOpenVipInfo().getTitle());
                    if (!lastVipBg.equals("res:///2131231978")) {
                        int width = ScreenUtils.getWidth(this) - getResources().getDimensionPixelSize(R.dimen.x100);
                        ImageLoadUtil.loadUriWithWidth(Uri.parse("res:///2131231978"), iv_vip_bg, width);
                        lastVipBg = "res:///2131231978";
                    }
                }
            }
            // The company name shown comes from the nickname field, with a placeholder when it is
            // empty.
            String companyName = myUserInfo.getNickname();
            if (!TextUtils.isEmpty(companyName)) {
                tv_company_name.setText(companyName);

            } else {
                tv_company_name.setText("未填写公司名称");
            }

            int creditValue = myUserInfo.getCreditValue();
            xinyuzhi.setText("信誉值: " + creditValue);
            // Company verification has five recognised states, empty, -1, 0, 1 and 2; any other
            // value leaves the earlier text.
            if (TextUtils.isEmpty(companyverify)) {
                tvCompanyRenzheng.setText("尚未认证");
            } else if (companyverify.equals("-1")) {
                tvCompanyRenzheng.setText("认证失败");
            } else if (companyverify.equals("0")) {
                tvCompanyRenzheng.setText("审核中");
            } else if (companyverify.equals("1")) {
                tvCompanyRenzheng.setText("认证车商");
            } else if (companyverify.equals("2")) {
                tvCompanyRenzheng.setText("待审核");
            }
            // The balance shown is money plus tcMoney when tcMoney parses as a float, e.g. 100.0
            // and "20.5" show 120.5; an unparsable tcMoney leaves the plain money.
            float _money = myUserInfo.getMoney();
            try {
                String tcMoney = myUserInfo.getTcMoney();

                if (tcMoney != null && !tcMoney.equals("")) {
                    _money = _money + Float.parseFloat(tcMoney);
                }
            } catch (Exception e) {
            }
            tv_personal_huabi.setText("" + _money);
            tv_huabivalue.setText("" + _money);

            try {
                tv_clue_num.setText("" + requireCount);
                tv_personal_clue.setText("" + requireCount);
            } catch (Exception e) {
            }

        } else {
            tv_huabivalue.setText("--");
            tv_personal_huabi.setText("--");
            xinyuzhi.setText("信誉值: --");
        }
        // The VIP description fills the operation card and sets the noticeId its click uses.
        if (appUserInfoBean.getVipDesc() != null) {
            tv_operation_title.setText(appUserInfoBean.getVipDesc().getTitle());
            tv_operation_des.setText(appUserInfoBean.getVipDesc().getDesc());
            noticeId = appUserInfoBean.getVipDesc().getNoticeId();
        }
    }

    /**
     * Back sends the user to the home screen with a HOME intent instead of finishing, so this
     * activity stays alive in its task.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The back key is diverted to onBackPressed and reported as not handled by returning false;
     * other keys take the default path.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return false;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unbinding nulls the bound views, which late callbacks check; unregistering stops loginResult
     * from receiving events before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * One handler for every bound tap target, switching on the view id. Most cases pass a code to
     * census and open another screen, many of them MyVipReactActivity with a typepage that selects
     * the page to show.
     */
    @OnClick({R.id.saoyisao,
            R.id.fl_ai_findcar, R.id.fl_pyq_find, R.id.fl_pengzhuang, R.id.fl_weibao, R.id.fl_share_store,
            R.id.qiandaolayout, R.id.rl_person_info,
            R.id.logistics_close, R.id.logistics_close1,
            R.id.renzhengzhanghaolayout, R.id.dengluyirenzhenglayout,
            R.id.tv_zhike_clue, R.id.tv_publish_car, R.id.card_publish_car,
            R.id.card_car, R.id.card_entrust, R.id.card_assess, R.id.card_bottom_assess,
            R.id.ll_more_super, R.id.ll_more_car, R.id.fl_open_vip, R.id.fl_open_company_vip, R
            .id.tv_assess_manage, R.id.card_apply_business, R.id.card_buy_vip, R.id.jixufachelayout,
            R.id.lijikaitonglayout, R.id.lijikaitonglayouttaocan, R.id.ll_person_onsale, R.id.ll_clue, R.id.iv_management_report, R.id.ll_onsale_car,
            R.id.ll_person_already_sell, R.id.ll_person_wholesale, R.id.ll_xiajia, R.id.ll_huabi, R.id.ll_integral,
            R.id.ll_intent_customer, R.id.ll_personal_clue, R.id.ll_expand_cash, R.id.ll_coupon, R.id.ll_personal_huabi, R.id
            .ll_tuiguang, R.id.iv_vip_clue, R.id.ll_service_more, R.id
            .ll_cost_cash, R.id.ll_cash, R.id.ll_business, R.id.ll_company_manage,
            R.id.ll_company_vip_state_operation, R.id.ll_wechat_attention,
            R.id.ll_vip_tag
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_vip_tag:
                census(89);
                Intent intents = new Intent();
                intents.setClass(this, MyVipReactActivity.class);
                intents.putExtra("from", "89");
                intents.putExtra("typepage", "1021");
                intents.putExtra("personalVipPrivilegeType", "2");
                intents.putExtra("entrance", "36");
                startActivity(intents);
                break;
            case R.id.ll_wechat_attention:
                // Opens the article through a WeChat mini-program page rather than inside the app.
                launchMiniProgram(
                        NewMyInfoActivity2.this,
                        "pages/webpage/webpage?url=https://mp.weixin.qq.com/s/vw_zkpBZzKvNO2Goo656iA");
                break;
            case R.id.saoyisao:
                census(604);
                // Scanning goes through the permission check, which may defer it to an EventBus
                // round trip.
                checkCameraPermission();
                break;
            case R.id.ll_company_vip_state_operation:
                // Uses noticeId from the profile's VIP description; before the first profile it is
                // null.
                CommonJumpParams params = new CommonJumpParams(activity, noticeId);
                ActivityJumpUtil.commonJump(params);
                break;
            case R.id.ll_business:
                //我的-会员与秘书-店面管理-会员到期/未开通-点击
                if (appUserInfoBean == null) {
                    break;
                }
                // Three outcomes: a store with a non-empty oname opens the store page with
                // usermodel, a store without oname opens the activation web page with the
                // credentials in its query, and no store opens VIP page 1026.
                if (appUserInfoBean.getStore() != null) {
                    if (!TextUtils.isEmpty(appUserInfoBean.getStore().getOname())) {
                        Intent intent = new Intent(NewMyInfoActivity2.this, ShangjiaMendianActivity.class);
                        intent.putExtra("loginName", "" + usermodel.getLoginname());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("usermodel", usermodel);
                        intent.putExtras(bundle);
                        startActivity(new Intent(intent));
                    } else {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("title", "门店激活");
                        intent.putExtra("url", SystemConstant.HTTP_SERVICE_URL + "" + "mobile/dredgeShop.htm?appmobile=" +
                                BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken);
                        startActivity(intent);
                    }

                } else {
                    Intent vipIntents = new Intent();
                    vipIntents.setClass(this, MyVipReactActivity.class);
                    vipIntents.putExtra("typepage", "1026");
                    startActivity(vipIntents);
                }
                break;
            case R.id.fl_share_store:
                if (usermodel == null) {
                    break;
                }
                // isShareStore, set in setAppUserInfo, picks the store page or the company info
                // page; both carry share and fromFlag set to 1 and the user's name.
                if (isShareStore) {
                    Intent storeIntent = new Intent(this, ShangjiaMendianActivity.class);
                    storeIntent.putExtra("loginName", "" + usermodel.getLoginname());
                    storeIntent.putExtra("share", "1");
                    storeIntent.putExtra("fromFlag", "1");
                    storeIntent.putExtra("userName", appUserInfoBean.getAppUser().getName());
                    Bundle storeBundle = new Bundle();
                    storeBundle.putSerializable("usermodel", usermodel);
                    storeIntent.putExtras(storeBundle);
                    startActivity(new Intent(storeIntent));
                } else {
                    Intent companyInfoIntent = new Intent(activity, NewCarCompanyInfoActivity.class);
                    companyInfoIntent.putExtra("usermodel", usermodel);
                    companyInfoIntent.putExtra("share", "1");
                    companyInfoIntent.putExtra("fromFlag", "1");
                    companyInfoIntent.putExtra("userName", appUserInfoBean.getAppUser().getName());
                    companyInfoIntent.putExtra("loginName", "" + usermodel.getLoginname());
                    startActivity(companyInfoIntent);
                }
                break;
            case R.id.ll_company_manage:
                //个人中心-公司版-车源管理-点击
                census(410);
                Intent intent = new Intent();
                intent.setClass(this, NewSellActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_ai_findcar:
                Intent findIntent = new Intent(this, MyVipReactActivity.class);
                findIntent.putExtra("typepage", "1080");
                startActivity(findIntent);
                break;
            case R.id.fl_pyq_find:
                Intent pyqIntent = new Intent(this, CarFriendCircleActivity.class);
                pyqIntent.putExtra("position", 1);
                startActivity(pyqIntent);
                break;
            case R.id.fl_pengzhuang:
                Intent carServiceIntent = new Intent(this, MyVipReactActivity.class);
                carServiceIntent.putExtra("typepage", "1059");
                startActivity(carServiceIntent);
                break;
            case R.id.iv_vip_clue:
                BradaDexApplication.getInstance().openWXService("https://work.weixin.qq.com/kfid/YOUR_KFID");
                break;
            case R.id.card_assess:
                census("my_assess");
                // A fresh dialog is created on each tap and kept in assessBottomDialog, so
                // onActivityResult fills picker results into the dialog that launched the picker.
                assessBottomDialog = new AssessBottomDialog(this);
                assessBottomDialog.show();
                assessBottomDialog.setClickCallback(new AssessBottomDialog.ClickCallback() {
                    @Override
                    public void selectBrand() {
                        // Brand picker with selectLevel 4; its result comes back under
                        // REQUEST_BRAND_ASSESS.
                        Intent intent2 = new Intent(NewMyInfoActivity2.this, CarBrandSelectActivity.class);// activity页面中带参数
                        intent2.putExtra("firstSelectModel", "2");
                        intent2.putExtra("secondSelectModel", "2");
                        intent2.putExtra("selectLevel", "4");
                        intent2.putExtra("firstNotLimit", "2");
                        intent2.putExtra("secondNotLimit", "2");
                        intent2.putExtra("lastNotLimit", "2");
                        startActivityForResult(intent2, REQUEST_BRAND_ASSESS);
                    }

                    @Override
                    public void selectArea() {
                        Intent intent3 = new Intent(NewMyInfoActivity2.this, AreaSelectActivity.class);// activity页面中带参数
                        intent3.putExtra("firstSelectModel", "2");
                        intent3.putExtra("secondSelectModel", "2");
                        intent3.putExtra("selectLevel", "2");
                        intent3.putExtra("firstNotLimit", "2");
                        intent3.putExtra("secondNotLimit", "2");
                        startActivityForResult(intent3, REQUEST_AREA_ASSESS);

                    }

                    @Override
                    public void getPriceResult(String price) {
                        // Shows the estimated price in a centred popup once the dialog reports it.
                        GetAssessPriceResultPop getAssessPriceResultPop = new GetAssessPriceResultPop(NewMyInfoActivity2.this, price);
                        getAssessPriceResultPop.showAtLocation(touxiang, Gravity.CENTER, 0, 0);
                    }
                });
                break;
            case R.id.card_entrust:
                census("my_entrust");
                // Same pattern as the assessment dialog, but its pickers return under
                // REQUEST_BRAND and REQUEST_AREA and feed entrustSellBottomDialog.
                entrustSellBottomDialog = new EntrustSellBottomDialog(this);
                entrustSellBottomDialog.show();
                entrustSellBottomDialog.setClickCallback(new EntrustSellBottomDialog.ClickCallback() {
                    @Override
                    public void selectBrand() {
                        Intent intent2 = new Intent(NewMyInfoActivity2.this, CarBrandSelectActivity.class);// activity页面中带参数
                        intent2.putExtra("firstSelectModel", "2");
                        intent2.putExtra("secondSelectModel", "2");
                        intent2.putExtra("selectLevel", "4");
                        intent2.putExtra("firstNotLimit", "2");
                        intent2.putExtra("secondNotLimit", "2");
                        intent2.putExtra("lastNotLimit", "2");
                        startActivityForResult(intent2, REQUEST_BRAND);
                    }

                    @Override
                    public void selectArea() {
                        Intent intent3 = new Intent(NewMyInfoActivity2.this, AreaSelectActivity.class);// activity页面中带参数
                        intent3.putExtra("firstSelectModel", "2");
                        intent3.putExtra("secondSelectModel", "2");
                        intent3.putExtra("selectLevel", "2");
                        intent3.putExtra("firstNotLimit", "2");
                        intent3.putExtra("secondNotLimit", "2");
                        startActivityForResult(intent3, REQUEST_AREA);
                    }

                    @Override
                    public void entrustSellSuccess() {
                        // A success dialog follows once the entrust request reports completion.
                        EntrustSellSuccessBottomDialog entrustSellSuccessBottomDialog = new EntrustSellSuccessBottomDialog(NewMyInfoActivity2.this);
                        entrustSellSuccessBottomDialog.show();

                    }
                });

                break;
            case R.id.card_bottom_assess:
                Intent assessIntent = new Intent(this, MyVipReactActivity.class);
                assessIntent.putExtra("typepage", "1040");
                startActivity(assessIntent);
                break;
            case R.id.ll_intent_customer:

                // Uses the banner data stored by getExtensionShowInfo with from type 35; before
                // the banner loads the ids are null.
                CommonJumpParams params1 = new CommonJumpParams(this, noticeId1);
                params1.setCommonId(messageId);
                params1.setClickType(clickType);
                params1.setFromType("35");
                ActivityJumpUtil.commonJump(params1);
                break;
            case R.id.fl_weibao:
                Intent weibaoIntent = new Intent(this, MyVipReactActivity.class);
                weibaoIntent.putExtra("typepage", "1058");
                startActivity(weibaoIntent);
                break;
            case R.id.ll_cash:
                census(86);
                Intent intent0 = new Intent(this, MyVipReactActivity.class);
                intent0.putExtra("from", "86");
                intent0.putExtra("typepage", "1038");
                startActivity(intent0);

                break;
            case R.id.card_buy_vip:
            // Both VIP entry points open the same personal VIP page with entrance 34; the VIP tag
            // case above opens it with entrance 36.
            case R.id.fl_open_vip:
                census(89);
                Intent intentvip = new Intent();
                intentvip.setClass(this, MyVipReactActivity.class);
                intentvip.putExtra("from", "89");
                intentvip.putExtra("typepage", "1021");
                intentvip.putExtra("personalVipPrivilegeType", "2");
                intentvip.putExtra("entrance", "34");
                startActivity(intentvip);
                break;
            case R.id.fl_open_company_vip:
                Intent intent4 = new Intent();
                intent4.setClass(this, MyVipReactActivity.class);
                intent4.putExtra("typepage", "1026");
                startActivity(intent4);
                break;
            case R.id.ll_more_super:
                BradaDexApplication.getInstance().openWXService("https://work.weixin.qq.com/kfid/YOUR_KFID");
                break;
            case R.id.ll_more_car:
                census(778);
                Intent more = new Intent();
                more.setClass(this, MyVipReactActivity.class);
                more.putExtra("typepage", "1022");
                more.putExtra("ids", carClueIds);
                Map<String, Object> pamaMap = new HashMap<>();
                pamaMap.put("statisticsVipType", "10028");
                more.putExtra("paramsMap", (HashMap) pamaMap);
                startActivity(more);
                break;
            case R.id.ll_tuiguang:
                startActivity(new Intent(this, TouFangGuangGaoActivity.class));
                break;
            case R.id.ll_coupon:
                census(88);
                Intent intent3 = new Intent();
                intent3.setClass(this, YouhuiQuanNewActivity.class);
                intent3.putExtra("from", "88");

                startActivity(intent3);
                break;
            case R.id.ll_integral:
                census(87);
                if (user1 != null) {
                    Intent want = new Intent();
                    want.setClass(this, WebViewActivity.class);
                    want.putExtra("shareTitle", "个人积分活动");
                    want.putExtra("shareContent", "个人积分活动大优惠");
                    want.putExtra("showTitleBar", "1");
                    want.putExtra("url", SystemConstant.HTTP_SERVICE_URL
                            + "integral/newmygral.htm?appmobile=" + BradaDexApplication.appmobile + "" + "&apptoken="
                            + BradaDexApplication.apptoken + "&from=appClient");
                    startActivity(want);
                }
                break;
            case R.id.ll_clue:
            // Both lead entries open page 1037 with isAdmin from the profile in paramsMap.
            case R.id.ll_personal_clue:
                census(37);
                Intent intent8 = new Intent(NewMyInfoActivity2.this, MyVipReactActivity.class);
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("isAdmin", isAdmin);
                intent8.putExtra("typepage", "1037");
                intent8.putExtra("paramsMap", (HashMap) paramsMap);
                startActivity(intent8);

                break;
            case R.id.ll_expand_cash:
                Intent intentCash = new Intent(this, MyVipReactActivity.class);
                intentCash.putExtra("typepage", "1049");
                startActivity(intentCash);
                break;
            case R.id.ll_cost_cash:
                Intent intentMoneyManage = new Intent(this, MyVipReactActivity.class);
                intentMoneyManage.putExtra("typepage", "1044");
                startActivity(intentMoneyManage);
                break;
            // All three on-sale entries open the car list with a share description built from
            // myUserInfo. Example: with a company name and address but no companyurl, the text has
            // the company, the address, the phone from appmobile and a profile link from the user
            // id, each on its own line; the introduction line is added only when a signature
            // exists.
            case R.id.ll_person_onsale:
            case R.id.card_car:
            case R.id.ll_onsale_car:
                census(81);
                String text = "";
                if (myUserInfo != null) {
                    String cheHang = myUserInfo.getCompanyName();
                    if (!TextUtils.isEmpty(cheHang)) {
                        text = text + "【车行名称】 " + cheHang;
                    }
                    String add = myUserInfo.getCompanyAddress();
                    if (!TextUtils.isEmpty(add)) {
                        text = text + "\n【看车地点】 " + add;
                    }
                    text = text + "\n【买车热线】 " + BradaDexApplication.appmobile;
                    if (!TextUtils.isEmpty(companyurl)) {
                        text = text + "\n【最新车源】 " + companyurl;
                    } else {
                        text = text + "\n【最新车源】 " + SystemConstant.HTTP_SERVICE_URLYUMING + "profile/"
                                + myUserInfo.getId() + "?actMobile=" + BradaDexApplication.appmobile;
                    }

                    String jianjie = myUserInfo.getSignature();
                    if (!TextUtils.isEmpty(jianjie)) {
                        text = text + "\n【公司介绍】 " + jianjie;
                    }

                }
                Intent mycar = new Intent(this, MyCarListActivity.class);
                mycar.putExtra("fenxiangmiaosu", text);
                // Without count info the on-sale count is sent as "0".
                if (countinfo == null) {
                    mycar.putExtra("onsalecount", "0");
                } else {
                    mycar.putExtra("onsalecount", "" + countinfo.getForsaleCount());
                }
                mycar.putExtra("from", "81");
                mycar.putExtra("newClueNum", newClue);

                startActivity(mycar);
                break;
            case R.id.ll_service_more:// 更多服务
                census("wode_all_service_click");
                startActivity(new Intent(this, AllFunctionActivity.class));
                break;
            case R.id.lijikaitonglayout:// 点击进入立即开通界面
            case R.id.lijikaitonglayouttaocan:
                bingcompanydialog.setVisibility(View.GONE);
                publishcardialogmengban.setVisibility(View.GONE);
                census(437);
                Intent openIntent = new Intent();
                openIntent.putExtra("jumptype", 437);
                openIntent.setClass(this, MyVipReactActivity.class);
                openIntent.putExtra("typepage", "1026");
                startActivity(openIntent);
                break;
            case R.id.card_publish_car:
            case R.id.tv_publish_car:
                // A non-empty publishDes shows the notice overlay first; jixufachelayout then
                // continues to the publish screen.
                if (!TextUtils.isEmpty(publishDes)) {
                    publishcardialogmengban.setVisibility(View.VISIBLE);
                } else {
                    census(80);
                    Intent intent01 = new Intent(this, NewFabuCarActivity.class);
                    intent01.putExtra("from", "80");
                    startActivity(intent01);
                }
                break;
            case R.id.tv_assess_manage:
                Intent in3 = new Intent(this, MyVipReactActivity.class);
                in3.putExtra("typepage", "1062");
                startActivity(in3);
                break;
            case R.id.jixufachelayout:// 继续发车
                census(80);
                publishcardialogmengban.setVisibility(View.GONE);
                Intent intent01 = new Intent(this, NewFabuCarActivity.class);
                intent01.putExtra("from", "80");
                startActivity(intent01);
                break;
            case R.id.card_apply_business:
                bingcompanydialog.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_personal_huabi:
            case R.id.ll_huabi:
                census(85);
                // BradaDexApplication.isrn chooses between MyVipReactActivity page 1005 and the
                // native recharge screen; both receive from 85.
                if (BradaDexApplication.isrn) {
                    Intent rnIntent = new Intent();
                    rnIntent.setClass(NewMyInfoActivity2.this, MyVipReactActivity.class);
                    rnIntent.putExtra("typepage", "1005");
                    rnIntent.putExtra("from", "85");
                    startActivity(rnIntent);
                } else {
                    Intent heb = new Intent(this, NewHuabiChargeActivity.class);
                    heb.putExtra("from", "85");
                    startActivity(heb);
                }
                break;
            // MyCarListActivity gets flag 3 from the off-shelf entry, 2 from wholesale and 1 from
            // already-sold, matching the counts shown beside each entry.
            case R.id.ll_xiajia:
                census(84);
                Intent mycar2 = new Intent(this, MyCarListActivity.class);
                mycar2.putExtra("flag", 3);
                mycar2.putExtra("from", "84");
                startActivity(mycar2);
                break;
            case R.id.ll_person_wholesale:
                census(83);
                Intent mycar1 = new Intent(this, MyCarListActivity.class);
                mycar1.putExtra("onsalecount", "" + (countinfo == null ? 0 : countinfo.getForsaleCount()));
                mycar1.putExtra("flag", 2);
                mycar1.putExtra("from", "83");
                startActivity(mycar1);
                break;
            case R.id.ll_person_already_sell:
                census(82);
                Intent mycar3 = new Intent(this, MyCarListActivity.class);
                mycar3.putExtra("flag", 1);
                mycar3.putExtra("from", "82");
                startActivity(mycar3);
                break;
            case R.id.logistics_close:

                publishcardialogmengban.setVisibility(View.GONE);
                break;
            case R.id.logistics_close1:

                bingcompanydialog.setVisibility(View.GONE);
                break;
            case R.id.iv_management_report:
                startActivity(new Intent(this, ManagementReportActivity.class));
                break;
            case R.id.qiandaolayout:
                census(90);
                Intent qian = new Intent(this, WebViewActivity.class);
                Bundle sign = new Bundle();
                sign.putString("title", "签到");
                sign.putString("showTitleBar", "1");
                sign.putString("shareTitle", "签到领奖品，神秘大奖等你拿！");
                sign.putString("shareContent", "我们定个小目标，比如先送大家一个亿...\n页面点击签到按钮，打开APP或下载优车APP");
                sign.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING
                        + "integral/mysigned.htm");
                qian.putExtras(sign);
                startActivity(qian);
                break;
            case R.id.dengluyirenzhenglayout:
                // Both account options close the apply-business overlay before leaving.
                bingcompanydialog.setVisibility(View.GONE);
                Intent denglu = new Intent(this, GuanlianZhanghaoActivity.class);
                startActivity(denglu);
                break;
            case R.id.renzhengzhanghaolayout:
                bingcompanydialog.setVisibility(View.GONE);
                publishcardialogmengban.setVisibility(View.GONE);
                Intent renzhengIntent = new Intent(this, CompanyAuthenticateActivity.class);
                renzhengIntent.putExtra("renzheng", "1");
                startActivity(renzhengIntent);
                break;
            case R.id.rl_person_info:
                census(92);
                Intent intent5 = new Intent(NewMyInfoActivity2.this, PersonalHomePageActivity.class);
                startActivity(intent5);
                break;
            case R.id.tv_zhike_clue:
                census("wodeZhikeXianSuo");
                // Opens the leads page on tab 1.
                Intent in2 = new Intent(this, MyVipReactActivity.class);
                in2.putExtra("typepage", "1037");
                in2.putExtra("selectTab", "1");
                startActivity(in2);
                break;
            default:
                break;
        }

    }

    /**
     * Builds a WeChat mini-program launch request for the release build and sends it through an
     * IWXAPI created for the given context; path selects the mini-program page and its parameters.
     */
    private void launchMiniProgram(Context context, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID"); // context 为当前应用的 Activity 上下文
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = path;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * From API 23 the camera permission is checked first; when it is missing an EventBus event
     * with action 148 is posted instead of scanning, and loginResult starts the scan once action
     * 149 arrives. Otherwise a ZXing scan starts at once, without a beep and inside
     * QRCodeScanActivity, and its result arrives in onActivityResult.
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                EventBus.getDefault().post(new EventBusSkip<>(148));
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

    /**
     * 获取推荐车源线索列表
     */
    private void getCarList() {
        // Requests the recommended leads with no parameters and fills both horizontal lists on the
        // main thread. An unsuccessful reply or an empty personal list hides the whole collect
        // section and returns before the super list is read, so the super section keeps its
        // earlier state in that case.
        try {
            HashMap<String, String> params = new HashMap<>();
            CustomerHttpClient.execute(activity, HxServiceUrl.commrecomendPersonalCar, params, CustomerHttpClient.HttpMethod
                    .GET,
                    new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void executeSuccess() {

                        }

                        @Override
                        public void execute(final String result) {
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    MineCarClueListBean mineCarClueListBean = new Gson().fromJson(result, MineCarClueListBean.class);
                                    if (!"success".equals(mineCarClueListBean.getMessage()) || mineCarClueListBean.getPersonalCarsList() == null || mineCarClueListBean.getPersonalCarsList().size() == 0) {
                                        ll_collect_cars.setVisibility(View.GONE);
                                        return;
                                    }

                                    // The super section has its own visibility, hidden when its
                                    // list is null or empty.
                                    if (mineCarClueListBean.getSuperCarsList() == null || mineCarClueListBean.getSuperCarsList().size() == 0) {
                                        ll_super_clue.setVisibility(View.GONE);
                                    } else {
                                        ll_super_clue.setVisibility(View.VISIBLE);

                                        superClueList.clear();
                                        superClueList.addAll(mineCarClueListBean.getSuperCarsList());
                                        superClueListAdapter.notifyDataSetChanged();
                                    }

                                    // Lists are cleared and refilled in place before notifying, so
                                    // repeated loads replace rather than append.
                                    carClueList.clear();
                                    carClueList.addAll(mineCarClueListBean.getPersonalCarsList());
                                    carClueListAdapter.notifyDataSetChanged();

                                    int size = carClueList.size();
                                    StringBuffer ids = new StringBuffer();
                                    // Every id is followed by a comma, e.g. ids 5 and 9 give
                                    // "5,9,".
                                    for (int i = 0; i < size; i++) {
                                        MineCarClueListBean.PersonalCarsListBean personalCarsListBean = carClueList.get(i);
                                        ids.append(personalCarsListBean.getId());
                                        ids.append(",");
                                    }
                                    carClueIds = ids.toString();
                                    // The VIP clue image shows only when the sell-clue map has a
                                    // picture; its notice is kept in vipClueNotice.
                                    if (mineCarClueListBean.getSellCarClueMap() != null && !TextUtils.isEmpty(mineCarClueListBean.getSellCarClueMap().getPic())) {
                                        iv_vip_clue.setVisibility(View.VISIBLE);
                                        iv_vip_clue.setImageURI(Uri.parse(mineCarClueListBean.getSellCarClueMap().getPic()));
                                        vipClueNotice = mineCarClueListBean.getSellCarClueMap().getNotice();
                                    } else {
                                        iv_vip_clue.setVisibility(View.GONE);
                                    }

                                }
                            });
                        }

                        @Override
                        public void executeFailure(String result) {
                            // A failed request hides the collect section.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ll_collect_cars.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, false);

        } catch (Exception e) {
        }
    }

    /**
     * Handles two kinds of result: ZXing scans, recognised by
     * IntentIntegrator.parseActivityResult, and the request codes in the switch below, which cover
     * the older scanner and the four pickers. A scan is classified by its text, and most matches
     * return after starting their screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes other than its own, so picker results
        // skip this block.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null && !TextUtils.isEmpty(scanResult.getContents())) {
            String result = scanResult.getContents();
            // A car details link on the m host without a flag suffix opens the car details jump;
            // the id is whatever follows the details prefix.
            if (result.startsWith("http://m.usedcars.example/details") && !result.endsWith("flag=1") && !result.endsWith("flag=2")) {
                try {
                    String id = result.replace("http://m.usedcars.example/details/", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("carid", "" + id);
                    // jumpTypeArray[123] supplies the jump id, and the bundle carries carid.
                    CommonJumpParams params1 = new CommonJumpParams(this, ActivityJumpUtil.jumpTypeArray[123]);
                    params1.setBundle(bundle);
                    ActivityJumpUtil.commonJump(params1);
                    return;
                } catch (Exception e) {
                }


            }
            // Meeting QR codes with num 1, 3 or 4, with or without the http scheme, go to getdata
            // with that number.
            if (result.equals("www.usedcars.example/mobile/fh/QrScan.json?type=1&num=1") || result.equals("http://www.usedcars.example/mobile/fh/QrScan.json?type=1&num=1")) {
                getdata("1");
            } else if (result.equals("www.usedcars.example/mobile/fh/QrScan.json?type=1&num=3") || result.equals("http://www.usedcars.example/mobile/fh/QrScan.json?type=1&num=3")) {
                getdata("3");
            } else if (result.equals("www.usedcars.example/mobile/fh/QrScan.json?type=1&num=4")
                    || result.equals("http://www.usedcars.example/mobile/fh/QrScan.json?type=1&num=4")) {
                getdata("4");
            } else {
                // A vCard is turned into JSON by prefixing each known key with a closing quote, a
                // comma and the quoted key, wrapping the result in a message object and stripping
                // line breaks. Example: lines BEGIN:VCARD, FN:A and END:VCARD become
                // {"message":{"BEGIN":"VCARD","FN":"A","END":"VCARD"}}.
                if (result.startsWith("BEGIN:VCARD") && result.endsWith("END:VCARD")) {
                    // 将名片内容转成json
                    String card = result;
                    String pattern = "BEGIN:";
                    String replace = "\"BEGIN\":\"";
                    card = card.replace(pattern, replace);

                    pattern = "FN:";
                    replace = "\",\"FN\":\"";
                    card = card.replace(pattern, replace);

                    pattern = "ORG:";
                    replace = "\",\"ORG\":\"";
                    card = card.replace(pattern, replace);

                    pattern = "TEL;CELL:";
                    replace = "\",\"TEL\":\"";
                    card = card.replace(pattern, replace);

                    pattern = "URL:";
                    replace = "\",\"URL\":\"";
                    card = card.replace(pattern, replace);

                    pattern = "NOTE:";
                    replace = "\",\"NOTE\":\"";
                    card = card.replace(pattern, replace);

                    pattern = "END:";
                    replace = "\",\"END\":\"";

                    card = card.replace(pattern, replace);
                    // The added trailing quote closes the END value opened by the last
                    // replacement.
                    card = "{\"message\":{" + card + "\"" + "}}";

                    // Removes the tabs and line breaks left inside the values.
                    card = replaceBlank(card.trim());

                    try {
                        JsonObject jsonObject = JsonUtil
                                .jsonToGoogleJsonObject(card);
                        if (jsonObject != null) {
                            String valuesString = jsonObject.get("message")
                                    .toString();
                            if (valuesString != null) {
                                XiongKaMode xiongKaMode = (XiongKaMode) JsonUtil
                                        .jsonToBean(valuesString,
                                                XiongKaMode.class);
                                // A parsed card opens ScarnCardActivity with it as user_jieshou; a
                                // parse failure shows a scan-failed toast and the text falls
                                // through to the checks below.
                                if (xiongKaMode != null) {
                                    Intent intent = new Intent();
                                    intent.setClass(this, ScarnCardActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("user_jieshou",
                                            xiongKaMode);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "扫描失败", Toast.LENGTH_SHORT).show();
                    }
                }

                // Details links ending in flag=1 or flag=2 on either host are reported with
                // toservice; the id is the text after the details prefix minus its last seven
                // characters, e.g. 12345?flag=1 gives 12345.
                if (!TextUtils.isEmpty(result) && (result
                        .startsWith("http://m.usedcars.example/details") || result
                        .startsWith("http://www.usedcars.example/details"))
                        && result.endsWith("flag=1")) {
                    String ids = result.replaceAll("http://m.usedcars.example/details/", "");
                    ids = ids.replaceAll("http://www.usedcars.example/details/", "");
                    // flag=1 then opens the contract terms page.
                    toservice(1, ids.substring(0, ids.length() - 7));
                    Intent intent = new Intent();
                    intent.setClass(this, HeTongTiaoKuanActivity.class);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(result) && (result
                        .startsWith("http://m.usedcars.example/details") || result
                        .startsWith("http://www.usedcars.example/details"))
                        && result.endsWith("flag=2")) {
                    String ids = result.replaceAll("http://m.usedcars.example/details/", "");
                    ids = ids.replaceAll("http://www.usedcars.example/details/", "");
                    toservice(2, ids.substring(0, ids.length() - 7));
                    // flag=2 opens NewPagesOneActivity at position 2 only for VIP users; others
                    // get no screen after the report.
                    if (!TextUtils.isEmpty(BradaDexApplication.vipstate)
                            && BradaDexApplication.vipstate.equals("1")) {
                        BaseActivity2.census(71);
                        Intent intent = new Intent();
                        intent.setClass(this, NewPagesOneActivity.class);
                        intent.putExtra("selectposition", 2);
                        startActivity(intent);
                    }
                } else if (!TextUtils.isEmpty(result) && result.contains("login/QrCodeLoginY.htm")) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "网页登录");
                    bundle.putString("url", result);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (result.startsWith("http") || result
                        .startsWith("www")) {
                    try {
                        Intent intent = new Intent(this, WebViewActivity.class);
                        Bundle b = new Bundle();
                        b.putString("title", "优车二手车网");
                        b.putString("url",
                                result.trim());
                        intent.putExtras(b);
                        startActivity(intent);

                    } catch (Exception e) {
                    }
                } else if (result.contains("expansive_gold")) {
                    Intent intent = new Intent(this, MyVipReactActivity.class);
                    intent.putExtra("typepage", "1050");
                    intent.putExtra("qrcodeResult", result);
                    startActivity(intent);
                } else {
                    // Anything unrecognised, including a vCard that failed to parse, is shown as
                    // plain text in a dialog.
                    showConflictDialog(result);
                }

            }
        }

        // Runs after the scan block for every result, scans included.
        switch (requestCode) {

            case SCANNIN_GREQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The older scanner returns its text in a result extra. The classification
                    // below repeats the one above, except that the first car-details check does
                    // not exclude flag links and there is no expansive_gold case.
                    Bundle bundle = data.getExtras();
                    // 显示扫描到的内容
                    String result = bundle.getString("result");
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    if (result.startsWith("http://m.usedcars.example/details")) {
                        try {
                            String id = result.replace("http://m.usedcars.example/details/", "");
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("carid", "" + id);
                            CommonJumpParams params1 = new CommonJumpParams(this, ActivityJumpUtil.jumpTypeArray[123]);
                            params1.setBundle(bundle1);
                            ActivityJumpUtil.commonJump(params1);
                            return;
                        } catch (Exception e) {
                        }

                    }
                    if (result.equals("www.usedcars.example/mobile/fh/QrScan.json?type=1&num=1") || result
                            .equals("http://www.usedcars.example/mobile/fh/QrScan.json?type=1&num=1")) {
                        getdata("1");
                    } else if (result.equals("www.usedcars.example/mobile/fh/QrScan.json?type=1&num=3") || result
                            .equals("http://www.usedcars.example/mobile/fh/QrScan.json?type=1&num=3")) {
                        getdata("3");
                    } else if (result.equals("www.usedcars.example/mobile/fh/QrScan.json?type=1&num=4") || result
                            .equals("http://www.usedcars.example/mobile/fh/QrScan.json?type=1&num=4")) {
                        getdata("4");
                    } else {
                        if (result.startsWith("BEGIN:VCARD") && result.endsWith("END:VCARD")) {
                            // 将名片内容转成json
                            String card = result;
                            String pattern = "BEGIN:";
                            String replace = "\"BEGIN\":\"";
                            card = card.replace(pattern, replace);

                            pattern = "FN:";
                            replace = "\",\"FN\":\"";
                            card = card.replace(pattern, replace);

                            pattern = "ORG:";
                            replace = "\",\"ORG\":\"";
                            card = card.replace(pattern, replace);

                            pattern = "TEL;CELL:";
                            replace = "\",\"TEL\":\"";
                            card = card.replace(pattern, replace);

                            pattern = "URL:";
                            replace = "\",\"URL\":\"";
                            card = card.replace(pattern, replace);

                            pattern = "NOTE:";
                            replace = "\",\"NOTE\":\"";
                            card = card.replace(pattern, replace);

                            pattern = "END:";
                            replace = "\",\"END\":\"";

                            card = card.replace(pattern, replace);
                            card = "{\"message\":{" + card + "\"" + "}}";

                            card = replaceBlank(card.trim());

                            try {
                                JsonObject jsonObject = JsonUtil
                                        .jsonToGoogleJsonObject(card);
                                if (jsonObject != null) {
                                    String valuesString = jsonObject.get("message")
                                            .toString();
                                    if (valuesString != null) {
                                        XiongKaMode xiongKaMode = (XiongKaMode) JsonUtil
                                                .jsonToBean(valuesString,
                                                        XiongKaMode.class);
                                        if (xiongKaMode != null) {
                                            Intent intent = new Intent();
                                            intent.setClass(this, ScarnCardActivity.class);
                                            Bundle bundle1 = new Bundle();
                                            bundle1.putSerializable("user_jieshou",
                                                    xiongKaMode);
                                            intent.putExtras(bundle1);
                                            startActivity(intent);
                                            return;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Toast.makeText(this, "扫描失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        if (!TextUtils.isEmpty(result) && (result
                                .startsWith("http://m.usedcars.example/details") || result
                                .startsWith("http://www.usedcars.example/details"))
                                && result.endsWith("flag=1")) {
                            String ids = result.replaceAll("http://m.usedcars.example/details/", "");
                            ids = ids.replaceAll("http://www.usedcars.example/details/", "");
                            toservice(1, ids.substring(0, ids.length() - 7));
                            Intent intent = new Intent();
                            intent.setClass(this, HeTongTiaoKuanActivity.class);
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(result) && (result
                                .startsWith("http://m.usedcars.example/details") || result
                                .startsWith("http://www.usedcars.example/details"))
                                && result.endsWith("flag=2")) {
                            String ids = result.replaceAll("http://m.usedcars.example/details/", "");
                            ids = ids.replaceAll("http://www.usedcars.example/details/", "");
                            toservice(2, ids.substring(0, ids.length() - 7));
                            if (!TextUtils.isEmpty(BradaDexApplication.vipstate)
                                    && BradaDexApplication.vipstate.equals("1")) {
                                BaseActivity2.census(71);
                                Intent intent = new Intent();
                                intent.setClass(this, NewPagesOneActivity.class);
                                intent.putExtra("selectposition", 2);
                                startActivity(intent);
                            }
                        } else if (!TextUtils.isEmpty(result) && result.contains("login/QrCodeLoginY.htm")) {
                            Intent intent = new Intent(this, WebViewActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("title", "网页登录");
                            bundle1.putString("url", result);
                            intent.putExtras(bundle1);
                            startActivity(intent);
                        } else if (result.startsWith("http") || result
                                .startsWith("www")) {
                            try {
                                Intent intent = new Intent(this, WebViewActivity.class);
                                Bundle b = new Bundle();
                                b.putString("title", "优车二手车网");
                                b.putString("url",
                                        result.trim());
                                intent.putExtras(b);
                                startActivity(intent);

                            } catch (Exception e) {
                            }
                        } else {
                            showConflictDialog(result);
                        }

                    }
                }
                break;
            // Brand picks go to the entrust dialog with the display names, the last brand id and
            // the first and second brand names.
            case REQUEST_BRAND:
                if (resultCode == RESULT_OK && data != null) {
                    final BrandSelectResultBean bean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
                    if (bean == null) {
                        return;
                    }
                    String shortName = bean.getShowbrandNames();
                    entrustSellBottomDialog.setBrand(shortName, bean.getLastBrandId(), bean.getFirstBrandName(), bean.getSecondBrandName());
                }
                break;
            // The area label joins the first and second area names with no separator, e.g. names X
            // and Y give XY, and the second area code goes with it.
            case REQUEST_AREA:
                if (resultCode == RESULT_OK && data != null) {
                    final AreaSelectResultBean areaSelectResultBean = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
                    if (areaSelectResultBean == null) {
                        return;
                    }
                    entrustSellBottomDialog.setArea(areaSelectResultBean.getFirstAreaName() + areaSelectResultBean.getSecondAreaName(), areaSelectResultBean.getSecondAreaCode());
                }
                break;
            case REQUEST_BRAND_ASSESS:
                if (resultCode == RESULT_OK && data != null) {
                    final BrandSelectResultBean bean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
                    if (bean == null) {
                        return;
                    }
                    String shortName = bean.getShowbrandNames();
                    // The assessment dialog takes both the first and last brand ids, in a
                    // different argument order from the entrust dialog.
                    assessBottomDialog.setBrand(shortName, bean.getFirstBrandName(), bean.getSecondBrandName(), bean.getFirstBrandId(), bean.getLastBrandId());
                }
                break;
            case REQUEST_AREA_ASSESS:
                if (resultCode == RESULT_OK && data != null) {
                    final AreaSelectResultBean areaSelectResultBean = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
                    if (areaSelectResultBean == null) {
                        return;
                    }
                    assessBottomDialog.setArea(areaSelectResultBean.getFirstAreaName() + areaSelectResultBean.getSecondAreaName(), areaSelectResultBean.getSecondAreaCode());
                }
                break;
        }
    }

    /**
     * Reports a scanned car link to the server with its flag and car id as a GET; the reply is
     * ignored and the caller opens its next screen without waiting.
     */
    private void toservice(int flag, String carid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("flag", flag + "");
        params.put("carid", carid + "");
        CustomerHttpClient.execute(this, HxServiceUrl.getScanqrcode, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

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
     * 获取运营收入
     */
    private void getProfitMoney() {
        // Fetches the balance and commission for the mobile number and applies them on the main
        // thread, only when the reply's message is "success".
        Map<String, String> params = new HashMap<>();
        params.put("loginName", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(this, HxServiceUrl.leftmoney, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(final String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        final LeftMoneyBean leftMoneyBean = new Gson().fromJson(result, LeftMoneyBean.class);
                        if (leftMoneyBean == null || !"success".equals(leftMoneyBean.getMessage())) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the update when the views have been unbound.
                                if (tv_cash_value == null) {
                                    return;
                                }
                                // Balances longer than seven characters switch to text size 16,
                                // e.g. 12345.67.
                                if (!TextUtils.isEmpty(leftMoneyBean.getMoney()) && leftMoneyBean.getMoney().length() > 7) {
                                    tv_cash_value.setTextSize(16);
                                }
                                tv_cash_value.setText("" + leftMoneyBean.getMoney());
                                tv_cost_money.setText(leftMoneyBean.getCommission());
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String result) {
                    }
                });

    }

    /**
     * 显示Dialog
     *
     * @param string
     */
    private void showConflictDialog(final String string) {
        // Shows the raw scan text in a dialog that only its OK button closes, since back and
        // outside taps are disabled through setCancelable(false); any exception while building it
        // is swallowed.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("扫描");
            builder.setMessage(string);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        } catch (Exception e) {

        }
    }

    /**
     * Removes every tab, carriage return and line feed, e.g. a, tab, b, newline, c becomes abc;
     * null gives an empty string.
     */
    public String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * Sends a meeting QR scan with its num and type 1 plus the credentials; the reply goes to
     * result, which fills the scan overlay.
     */
    private void getdata(String num) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("num", num);
        params.put("type", "1");
        CustomerHttpClient.execute(this, HxServiceUrl.QRSCAN, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String result) {

                        result(result);

                    }

                    @Override
                    public void executeFailure(String result) {
                    }
                }, false);
    }

    /**
     * Asks whether the user follows the WeChat official account and shows the follow card unless
     * the reply is successful with data.subscribe true. An unsuccessful reply also shows its
     * message as a toast; an empty reply or a failed request leaves the card as laid out.
     */
    private void getWeChatMPState() {
        JSONObject js = new JSONObject();
        try {
            js.put("appmobile", BradaDexApplication.appmobile);
            js.put("apptoken", BradaDexApplication.apptoken);
            js.put("from", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.getWeChatMPState, js.toString(), new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
                                if (jsonObject.has("data")) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    if (jsonObject1.has("subscribe") && jsonObject1.getBoolean("subscribe")) {
                                        ll_wechat_attention.setVisibility(View.GONE);
                                    } else {
                                        ll_wechat_attention.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ll_wechat_attention.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ll_wechat_attention.setVisibility(View.VISIBLE);

                                if (jsonObject.has("message")) {
                                    showToast("" + jsonObject.getString("message"), 0);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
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
     * Hides the loading layout and fills the scan overlay from the meeting reply, posting view
     * work through handler so it can be called from the callback's thread. isSuccess is compared
     * through JsonElement.toString, which yields digits for a number and quoted text for a string,
     * so the branches match numeric 1, 0 and 2.
     */
    private void result(String result) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
            }
        });
        JsonObject jsonObject = JsonUtil
                .jsonToGoogleJsonObject(result);
        if (jsonObject != null) {
            if (jsonObject.has("isSuccess")) {
                String caozuo = jsonObject.get("isSuccess").toString();
                if (caozuo.equals("1")) {

                    // A successful reply with userName shows the message, name, badge number and
                    // room number plus the schedule link; id, message and roomNumber are read
                    // alongside, so the reply must carry them.
                    if (jsonObject.has("userName")) {
                        String usernames = jsonObject.get("userName").toString();
                        String cardnums = jsonObject.get("id").toString();
                        String message = jsonObject.get("message").toString();
                        String roomnum = jsonObject.get("roomNumber").toString();
                        usernames = deletYinhao(usernames);// 解决接收后台数据的时候需要把引号截取掉
                        cardnums = deletYinhao(cardnums);
                        message = deletYinhao(message);
                        roomnum = deletYinhao(roomnum);
                        final String usernames1 = usernames;
                        final String cardnums1 = cardnums;
                        final String message1 = message;
                        final String roomnum1 = roomnum;
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                tv_anpailianjie.setText(Html
                                        .fromHtml("<u>" + "请关注您的峰会日程安排"
                                                + "</u>"));
                                tv_anpailianjie
                                        .setMovementMethod(LinkMovementMethod
                                                .getInstance());
                                tv_message.setText(message1 + "\n姓名：" + usernames1
                                        + "\n胸卡编号：" + cardnums1 + "\n房间号："
                                        + roomnum1);
                                saomajieguo.setVisibility(View.VISIBLE);
                                tv_anpailianjie.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                } else if (caozuo.equals("0")) {
                    // Codes 0 and 2 show only the server message, without the schedule link.
                    String message = jsonObject.get("message").toString();
                    final String message1 = message;
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            tv_message.setText(deletYinhao(message1));
                            tv_anpailianjie.setVisibility(View.GONE);
                            saomajieguo.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (caozuo.equals("2")) {
                    String message = jsonObject.get("message").toString();
                    final String message1 = message;
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            tv_message.setText(deletYinhao(message1));
                            tv_anpailianjie.setVisibility(View.GONE);
                            saomajieguo.setVisibility(View.VISIBLE);
                        }
                    });
                }

            } else {
                // A reply without isSuccess shows a toast asking the user to scan again.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(NewMyInfoActivity2.this, "请求失败，请重新扫描",
                                Toast.LENGTH_SHORT).show();
                    }
                });

            }

        }
    }

    /**
     * Strips one leading and one trailing double quote, as left by Gson's toString on a string
     * value, e.g. a quoted abc becomes abc; unquoted text comes back unchanged. Expects a non-null
     * string.
     */
    public String deletYinhao(String str) {

        if (str.indexOf("\"") == 0) {
            str = str.substring(1, str.length());
        }
        if (str.lastIndexOf("\"") == str.length() - 1) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Formats a millisecond timestamp as year-month-day with four, two and two digits in the
     * device's default time zone; a new SimpleDateFormat per call keeps that non-thread-safe class
     * unshared.
     */
    public String getstrTime(long cc_time) {

        String re_StrTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long cc_times = cc_time;
        Date date = new Date(cc_times);

        re_StrTime = sdf.format(date);

        return re_StrTime;

    }

    /**
     * 事件处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginResult(EventBusSkip event) {
        // Delivered on the main thread by the Subscribe mode; action 123 reloads the lead lists,
        // 149 starts the scan that checkCameraPermission deferred, and other actions are ignored.
        if (event == null) {
            return;
        }
        if (event.action == 123) {
            getCarList();
        } else if (event.action == 149) {
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setBeepEnabled(false);
            integrator.setCaptureActivity(QRCodeScanActivity.class);
            integrator.initiateScan();
        }

    }

}
