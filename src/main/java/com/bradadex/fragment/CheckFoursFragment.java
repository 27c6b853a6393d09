package com.bradadex.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.video.common.utils.ScreenUtils;
import com.aliyun.video.common.utils.ThreadUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarNewBrand;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.PayInfoBean;
import com.bradadex.model.SIsiChaXunModel;
import com.bradadex.model.SistiaozhuanModel;
import com.bradadex.model.VinPicToTextModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.task.ImageFileAsyncTask1;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.CarNewBrandActivity;
import com.bradadex.ui.ChaXunTongzhiActivity;
import com.bradadex.ui.HelpActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.NewCheckFoursCameraActivity;
import com.bradadex.ui.NewPhotoSelectActivity;
import com.bradadex.ui.VipIntroduceActivity;
import com.bradadex.ui.YouHuiJuanAct;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.KeyboardUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ShareUtil;
import com.bradadex.util.SwitchButton;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.FullBottomSheetDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import me.relex.photodraweeview.PhotoDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick method handles most of the screen's taps,
 * choosing the branch by view id. The VIP switch, the VIN watcher, the focus listeners and the
 * list rows use their own anonymous listeners instead.
 */
public class CheckFoursFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for NewCheckFoursCameraActivity. onActivityResult matches it and reads the
     * first entry of the "address" string list extra as the local image path.
     */
    private static final int CAMERA_WITH_DATA = 3023;//拍照请求码
    /**
     * Request code for NewPhotoSelectActivity. Its result is read from the "fileurls" string list
     * in the result extras, and only the first entry is used.
     */
    public static final int PHOTO_PICKED_WITH_DATA = 3021;
    /**
     * Host activity, set in onAttach and again in initView if it is still null. Toasts, intents,
     * dialogs, runOnUiThread calls and the final finish() calls all go through it.
     */
    private Activity activity;
    private RelativeLayout rl_look_brand_price, genghuanlayout, paizhaolayout, xiangcelayout,
            zhaopianlayout, quxiaolayout, quxiaolayout1, toumingmengban, toumingmengban1;
    private SimpleDraweeView vipcharge, yuantu, xingshizheng;
    private RecyclerView xuanzelist, zanshilist;
    private TextView choosepinpai;
    private TextView jinetext, xiaofeidetail;
    private EditText vinmashuru, fadongjishuru;
    private RelativeLayout choosephotolayout, bangzhu, tijiaolayout, choosebrandlayout,
            paizhaogenggailayout, paizhaoshangchuanlayout;

    /**
     * The folder path is the database path with "PHOTO" appended directly. No separator is added
     * here, so the result depends on DATABASE_PATH already ending in one.
     */
    public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");
    /**
     * Custom keyboard for vinmashuru. KeyboardUtil shows it on touch, and it is set INVISIBLE when
     * the engine field gets focus, when the VIN field loses focus, and before the brand picker or
     * the photo sheet opens.
     */
    KeyboardView keyboardView;
    /**
     * Adapter for xuanzelist that holds SIsiChaXunModel.DiscountInfoBean rows with single
     * selection. getprice fills it, and getPayInfo clears it when a pay-info reply succeeds.
     */
    private CommonAdapterRecyclerView dapterRecyclerView;

    private LinearLayout vinmatupianlayout, loadinglayout;
    /**
     * Current VIN. It starts from the "vin" intent extra (null if absent), is overwritten from the
     * input on submit and from the brand picker's result. Every emptiness check uses
     * TextUtils.isEmpty, which treats null the same as "".
     */
    private String vin = "";
    /**
     * Default adapter for zanshilist, built from sibean's NoListBean rows. initDiscountList can
     * swap another adapter onto zanshilist, and getprice sets this one back before filling it.
     */
    private CommonAdapterRecyclerView zanshidapterRecyclerView;
    /**
     * Car id from the intent. It is sent as "carId" by tijiao and toservice, as "carid" by
     * comprehensiveSearch, and is passed to the brand picker, but only when it is non-empty.
     */
    private String carId = "";
    private RelativeLayout fadongjilayout;
    /**
     * Last parsed SISZHANSHI reply, null until getprice returns. The xuanzelist binder rewrites
     * its NoList when a row is checked; that path is reached only through rows that came from this
     * same object.
     */
    SIsiChaXunModel sibean;
    /**
     * Starts as an empty model so the vipcharge click can read getType() before getbanner replies.
     * getbanner then replaces it with whatever JsonUtil parses.
     */
    SistiaozhuanModel bannerbean = new SistiaozhuanModel();
    /**
     * Brand id used on submit. It is set by doNewBrand and toservice, and doNewBrand clears it for
     * a zero-price brand. The submit branch requires it to be non-empty.
     */
    private String brandId = "";
    /**
     * Payment type sent by tijiao. It defaults to "1" and is replaced by the checked discount
     * row's type or by sibean's type in getprice.
     */
    private String paytype = "1";
    /**
     * Brand picked in CarNewBrandActivity or passed in the intent. While it is non-null, each
     * onResume rewrites the brand name and price texts and refreshes pricing.
     */
    private CarNewBrand carnewbrand;
    private CommonLoadingView1 commonLoadingView;
    /**
     * Relative path of the uploaded photo, or an http VIN extra used as an image URL. When it is
     * non-empty, submit skips the VIN-length and engine-number checks and tijiao sends it as
     * "image".
     */
    String picUrls = "";
    /**
     * True from the start of an upload until its relativePath arrives or the upload gives none.
     */
    private boolean isupload = false;
    /**
     * Set to true once a share row has been tapped.
     */
    private boolean isShare;
    String yuantu1 = "";
    /**
     * Limits the clipboard VIN dialog in onResume to one showing per fragment instance. The saved
     * "fours_clip_data" value separately stops the same text being offered twice.
     */
    private boolean isFirstShowVin = true;

    /**
     * Views of the open-VIP section. They are hidden when BradaDexApplication.vipstate is "1" and
     * otherwise driven by the payInfoBean replies.
     */
    private FrameLayout fl_open_vip;
    private TextView tv_open_num, tv_open_vip_des, tv_open_remind;
    private View divider_open_vip;
    private SwitchButton sb_open_vip;
    private LinearLayout ll_select_vip;
    private RelativeLayout rl_select_left, rl_select_right;
    private TextView tv_vip_time, tv_vip_price;
    /**
     * Adapter for PayInfoBean discount rows. initDiscountList creates a new one on each successful
     * pay-info reply that has a discount list, and puts it on zanshilist.
     */
    private CommonAdapterRecyclerView<PayInfoBean.DiscountInfoListBean> discountAdapter;
    private RelativeLayout rl_pic_show, rl_clear_all;
    private TextView tv_input_num;
    /**
     * Latest successful parse of the pay-info reply. The VIP arrow clicks and both pay requests
     * read its vipList together with currentVipSelect.
     */
    private PayInfoBean payInfoBean;
    /**
     * Price from the last pay-info reply that had both money and payMoney, sent as "money" by
     * comprehensiveSearch. It stays null until such a reply arrives, and later replies without
     * both fields leave it unchanged.
     */
    private String payMoney;
    /**
     * Bottom sheet showing the brand price image. rl_look_brand_price builds it, together with
     * priceDialogView and ivPrice, the first time it is tapped, and reuses it after that.
     */
    private FullBottomSheetDialog priceDialog;
    private ImageView ivPrice;
    private View priceDialogView;
    private PhotoDraweeView iv_upload_pic;


    /**
     * 两次提交之间的最小间隔（毫秒）
     */
    public static final long TIME_INTERVAL = 4L * 1000;
    /**
     * Time of the last accepted submit. For example, with an accepted tap at 10000 ms, a tap at
     * 12000 is ignored (2000 is not more than 4000), and one at 14001 passes. Ignored taps do not
     * move this value.
     */
    private long mLastClickTime = 0;

    /**
     * Inflates newcheckfourslayout and builds both list adapters. Any exception from initdapter is
     * swallowed and the view is returned anyway.
     */
    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View viewContent = inflater.inflate(R.layout.newcheckfourslayout, container, false);
        try {
            initdapter(viewContent);
        } catch (Exception e) {
        }
        return viewContent;
    }

    /**
     * Latch set by setUserVisibleHint. Nothing resets it to false, and only initView reads it.
     */
    private boolean isVisibleToUsers = false;

    /**
     * Records only a true hint. A later false hint leaves the flag set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isVisibleToUsers = true;
        }
    }

    /**
     * Sets up the screen in a fixed order: resolve the activity, register for EventBus, read the
     * intent extras, find views, attach listeners, set up the VIP section, suppress the system
     * keyboard, apply the incoming VIN or photo, and finally create the loading view.
     */
    @Override
    protected void initView(View view) {
        if (activity == null) {
            activity = getActivity();
        }
        // The isRegistered check stops a second registration when the view is rebuilt for the same
        // instance, which EventBus would reject. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The function label is recorded only if a visible hint arrived before this point.
        if (isVisibleToUsers) {
            try {
                SPUtils.setfunctions(activity, "4S查询");
            } catch (Exception e) {

            }
        }
        // Extras that are absent come back as null. The later checks use TextUtils.isEmpty or a
        // null test, so a missing extra only skips its step.
        try {
            vin = activity.getIntent().getStringExtra("vin");
            yuantu1 = activity.getIntent().getStringExtra("vinImage");
            carId = activity.getIntent().getStringExtra("carId");
            from = activity.getIntent().getStringExtra("from");
            carnewbrand = (CarNewBrand) activity.getIntent().getSerializableExtra("carnewbrand");
        } catch (Exception e) {

        }

        // findViewsById has to run first because setListener dereferences the fields it fills.
        findViewsById(view);
        setListener();

        // VIP users ("1") do not see the open-VIP section, and no pay-info request is made for
        // them.
        if ("1".equals(BradaDexApplication.vipstate)) {
            // 隐藏开通VIP
            fl_open_vip.setVisibility(View.GONE);
            divider_open_vip.setVisibility(View.GONE);
        } else {
            // 获取支付信息数据
            fl_open_vip.setVisibility(View.VISIBLE);
            divider_open_vip.setVisibility(View.VISIBLE);
            // First pay-info request, with type "0" and no VIN or brand. isFirst=true lets the
            // reply fill the plan time, price and upgrade-count texts from vipList entry 0.
            getPayInfo("0", "", "", true);
        }

        //屏蔽系统软键盘
        try {
            //通过window控制窗口属性。
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // Calls the public setShowSoftInputOnFocus(false) by reflection so that focusing
            // vinmashuru does not raise the system keyboard and the custom KeyboardView is used
            // instead. If the method cannot be found or called, the catch prints the trace and the
            // default behaviour stays.
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus = null;

            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);

            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(vinmashuru, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setText fires the afterTextChanged watcher, so a 17-character extra starts toservice
        // straight away.
        if (!TextUtils.isEmpty(vin)) {
            vinmashuru.setText(vin);
        }

        // A "vinImage" extra is shown as the photo thumbnail before any upload happens.
        if (!TextUtils.isEmpty(yuantu1)) {
            zhaopianlayout.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(yuantu1);
            xingshizheng.setImageURI(uri);
        }

        // Applies an incoming brand: it sets brandId and may show the zero-price or tips dialog.
        // onResume then fills the name and price texts from carnewbrand.
        if (carnewbrand != null) {
            doNewBrand();
        }

        // An extra starting with "http" is treated as an image URL rather than a VIN. It is shown
        // and stored in picUrls, which lets submit pass without a typed 17-character VIN.
        if (!TextUtils.isEmpty(vin) && !vin.startsWith("http")) {
            vinmashuru.setText(vin);
        } else if (!TextUtils.isEmpty(vin) && vin.startsWith("http")) {
            try {
                Uri uri = Uri.parse(vin);
                xingshizheng.setImageURI(uri);
                picUrls = vin;
            } catch (Exception e) {

            }
        }
        // onClick has no case for the loading layout's id, so taps on it do nothing further.
        loadinglayout.setOnClickListener(this);
        // Created after findViewsById so that loadinglayout is non-null. tijiao and onResume show
        // and hide it.
        commonLoadingView = new CommonLoadingView1(this.activity, loadinglayout, R.anim.loading_frame, "正在提交...");

    }

    /**
     * Attaches all listeners. It must follow findViewsById, because every view referenced here is
     * a field filled there.
     */
    private void setListener() {
        rl_look_brand_price.setOnClickListener(this);
        vipcharge.setOnClickListener(this);

        // Any focus change on the engine field hides the custom VIN keyboard, both when it gains
        // and when it loses focus.
        fadongjishuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                keyboardView.setVisibility(View.INVISIBLE);
            }
        });
        rl_select_left.setOnClickListener(this);
        tv_open_vip_des.setOnClickListener(this);
        rl_select_right.setOnClickListener(this);
        // Turning the switch on shows the plan selector and fetches combined pricing with type
        // "0,6" for the current VIN and brand text. Turning it off re-runs toservice when a VIN is
        // present, and toservice then calls getprice because the flag is now false, restoring the
        // non-VIP price lists.
        sb_open_vip.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    ll_select_vip.setVisibility(View.VISIBLE);
                    tv_open_remind.setVisibility(View.GONE);
                    // The flag is set before getPayInfo because that method reads it to decide
                    // whether to send vipTypeId.
                    isSelectOpenVip = true;
                    getPayInfo("0,6", vinmashuru.getText().toString(), choosepinpai.getText().toString(), false);
                } else {
                    ll_select_vip.setVisibility(View.GONE);
                    tv_open_remind.setVisibility(View.VISIBLE);
                    isSelectOpenVip = false;
                    if (!TextUtils.isEmpty(vinmashuru.getText().toString())) {
                        toservice(vinmashuru.getText().toString());
                    }
                }
            }
        });

        // 触摸VIN输入框时显示自定义键盘
        vinmashuru.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                new KeyboardUtil(activity, BaseActivity.context, vinmashuru, keyboardView).showKeyboard();
                return false;
            }
        });
        vinmashuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            // Updates the counter on every change; for example, 12 characters show "12/17". Only a
            // length of exactly 17 hides the engine row and triggers the brand lookup (plus a
            // pay-info refresh when VIP is on). Other lengths, including longer text, do nothing
            // more.
            @Override
            public void afterTextChanged(Editable arg0) {
                String strInput = arg0.toString();
                tv_input_num.setText(strInput.length() + "/17");
                if (!TextUtils.isEmpty(strInput) && strInput.length() == 17) {
                    fadongjilayout.setVisibility(View.GONE);
                    toservice(strInput);

                    if (isSelectOpenVip) {
                        getPayInfo("0,6", strInput, choosepinpai.getText().toString(), false);
                    }
                }
            }
        });
        // Losing focus hides the custom keyboard. Gaining focus hides any open system keyboard,
        // using the engine field's window token, which belongs to the same window.
        vinmashuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!vinmashuru.hasFocus()) {
                    keyboardView.setVisibility(View.INVISIBLE);
                } else {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(fadongjishuru.getWindowToken(), 0);
                }
            }
        });

        // These views all go to onClick, which branches on their ids.
        rl_clear_all.setOnClickListener(this);
        choosephotolayout.setOnClickListener(this);
        choosebrandlayout.setOnClickListener(this);
        bangzhu.setOnClickListener(this);
        tijiaolayout.setOnClickListener(this);
        xiangcelayout.setOnClickListener(this);
        paizhaolayout.setOnClickListener(this);
        quxiaolayout.setOnClickListener(this);
        toumingmengban.setOnClickListener(this);
        genghuanlayout.setOnClickListener(this);
        quxiaolayout1.setOnClickListener(this);
        toumingmengban1.setOnClickListener(this);
        zhaopianlayout.setOnClickListener(this);
    }


    /**
     * Looks up the views that initView and setListener rely on. The photo-sheet children are
     * searched inside paizhaoshangchuanlayout and paizhaogenggailayout, so those containers are
     * found first.
     */
    private void findViewsById(View view) {
        rl_look_brand_price = view.findViewById(R.id.rl_look_brand_price);
        vipcharge = (SimpleDraweeView) view.findViewById(R.id.vipcharge);
        fadongjilayout = (RelativeLayout) view.findViewById(R.id.fadongjilayout);
        fadongjishuru = (EditText) view.findViewById(R.id.fadongjishuru);
        fl_open_vip = view.findViewById(R.id.fl_open_vip);
        tv_open_num = view.findViewById(R.id.tv_open_num);
        tv_open_vip_des = view.findViewById(R.id.tv_open_vip_des);
        tv_open_remind = view.findViewById(R.id.tv_open_remind);
        sb_open_vip = view.findViewById(R.id.sb_open_vip);
        ll_select_vip = view.findViewById(R.id.ll_select_vip);
        rl_select_left = view.findViewById(R.id.rl_select_left);
        rl_select_right = view.findViewById(R.id.rl_select_right);
        tv_vip_time = view.findViewById(R.id.tv_vip_time);
        tv_vip_price = view.findViewById(R.id.tv_vip_price);
        divider_open_vip = view.findViewById(R.id.divider_open_vip);

        vinmatupianlayout = (LinearLayout) view.findViewById(R.id.vinmatupianlayout);
        vinmashuru = (EditText) view.findViewById(R.id.vinmashuru);
        keyboardView = view.findViewById(R.id.keyboard_view);
        tv_input_num = view.findViewById(R.id.tv_input_num);
        rl_clear_all = view.findViewById(R.id.rl_clear_all);
        choosephotolayout = (RelativeLayout) view.findViewById(R.id.choosephotolayout);
        bangzhu = (RelativeLayout) view.findViewById(R.id.bangzhu);
        choosebrandlayout = (RelativeLayout) view.findViewById(R.id.choosebrandlayout);
        choosepinpai = (TextView) view.findViewById(R.id.choosepinpai);
        jinetext = (TextView) view.findViewById(R.id.jinetext);

        tijiaolayout = (RelativeLayout) view.findViewById(R.id.tijiaolayout);
        xiaofeidetail = (TextView) view.findViewById(R.id.xiaofeidetail);

        paizhaoshangchuanlayout = (RelativeLayout) view.findViewById(R.id.paizhaoshangchuanlayout);
        // Searching within the sheet container limits the lookup to that subtree.
        xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
        paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
        quxiaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
        toumingmengban = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.toumingmengban);
        paizhaogenggailayout = (RelativeLayout) view.findViewById(R.id.paizhaogenggailayout);
        toumingmengban1 = (RelativeLayout) paizhaogenggailayout.findViewById(R.id.toumingmengban1);
        yuantu = (SimpleDraweeView) paizhaogenggailayout.findViewById(R.id.yuantu);
        genghuanlayout = (RelativeLayout) paizhaogenggailayout.findViewById(R.id.genghuanlayout);
        quxiaolayout1 = (RelativeLayout) paizhaogenggailayout.findViewById(R.id.quxiaolayout1);
        zhaopianlayout = (RelativeLayout) view.findViewById(R.id.zhaopianlayout);
        xingshizheng = (SimpleDraweeView) view.findViewById(R.id.xingshizheng);

        loadinglayout = (LinearLayout) view.findViewById(R.id.loadinglayout);
    }

    /**
     * Both lists get LinearLayoutManagers with vertical scrolling turned off, so each lays out all
     * its rows and scrolls with the surrounding layout.
     */
    private void initdapter(View view) {
        xuanzelist = (RecyclerView) view.findViewById(R.id.xuanzelist);
        zanshilist = (RecyclerView) view.findViewById(R.id.zanshilist);

        zanshilist.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Binds summary rows. A flag of "1" gets the gradient title background and any other value
        // the grey one, and empty des, lable or discount fields are shown as "".
        zanshidapterRecyclerView = new CommonAdapterRecyclerView<SIsiChaXunModel.NoListBean>(getContext(),
                R.layout.sisxuanzedeslayout, new ArrayList<>()) {

            @Override
            protected void convert(ViewHolderRecyclerView mHolder, SIsiChaXunModel.NoListBean bean, int position) {
                if (mHolder == null) {
                    return;
                }
                if (bean != null) {
                    try {
                        if ("1".equals(bean.getFlag())) {
                            ((TextView) mHolder.getView(R.id.title)).setBackground(getResources().getDrawable(R.drawable.shape_gradient_ff8a00_fd690f_corner_10));
                        } else {
                            ((TextView) mHolder.getView(R.id.title)).setBackground(getResources().getDrawable(R.drawable.shape_solid_3a333333_corner_10px));
                        }

                        if (!TextUtils.isEmpty(bean.getDes())) {
                            mHolder.setText(R.id.des, "" + bean.getDes());
                        } else {
                            mHolder.setText(R.id.des, "");
                        }

                        if (!TextUtils.isEmpty(bean.getLable())) {
                            mHolder.setText(R.id.title, "" + bean.getLable());
                        } else {
                            mHolder.setText(R.id.title, "");
                        }

                        if (!TextUtils.isEmpty(bean.getDiscount())) {
                            mHolder.setText(R.id.gerenhuiyuanjianmian, "" + bean.getDiscount());
                        } else {
                            mHolder.setText(R.id.gerenhuiyuanjianmian, "");
                        }
                        // A row tap does something only when the bean's activity is "1". It shares
                        // the text when no image is set and the image otherwise, then marks
                        // isShare and requests the bean's coupon.
                        mHolder.getView(R.id.rl_parent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    if ("1".equals(bean.getActivity())) {
                                        if (TextUtils.isEmpty(bean.getImage())) {
                                            new ShareUtil(getContext()).weChatMomentTextShare(bean.getText());
                                        } else {
                                            new ShareUtil(getContext()).weChatMomentImageShare(bean.getImage());
                                        }
                                        isShare = true;
                                        giveCoupon(bean.getCouponType(), bean.getCouponMoney(), bean.getCouponTitle());
                                    }

                                } catch (Exception e) {

                                }


                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }
        };
        zanshilist.setAdapter(zanshidapterRecyclerView);

        xuanzelist.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Binds the selectable discount rows, where exactly one row is meant to be checked at a
        // time.
        dapterRecyclerView = new CommonAdapterRecyclerView<SIsiChaXunModel.DiscountInfoBean>(getContext(),
                R.layout.sisxuanzelayout, new ArrayList<>()) {

            @Override
            protected void convert(ViewHolderRecyclerView mHolder, SIsiChaXunModel.DiscountInfoBean bean,
                                   int position) {
                try {
                    if (bean != null) {
                        mHolder.setText(R.id.title, "" + bean.getTitle());
                        mHolder.setText(R.id.miaoshu, "" + bean.getContent());
                    }
                    mHolder.getView(R.id.totallayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears every row's check, marks the tapped bean and rebinds all
                            // rows. The rebind reaches the checked branch below, which applies the
                            // new selection.
                            for (int i = 0; i < dapterRecyclerView.getDatas().size(); i++) {
                                ((SIsiChaXunModel.DiscountInfoBean) dapterRecyclerView.getDatas().get(i)).setIscheck(false);
                            }
                            bean.setIscheck(true);
                            dapterRecyclerView.notifyDataSetChanged();
                        }
                    });
                    //判断选中或未选中 做双重赋值
                    if (bean.isIscheck()) {
                        // For the checked row, sibean's NoList is replaced by one flag-"1" entry
                        // copied from the bean, and that list is pushed to
                        // zanshidapterRecyclerView. getprice pre-checks entry 0, so its values
                        // apply on the first bind.
                        sibean.getNoList().clear();
                        SIsiChaXunModel.NoListBean mNoListBean = new SIsiChaXunModel.NoListBean();
                        mNoListBean.setFlag("1");
                        mNoListBean.setDes(bean.getDes());
                        mNoListBean.setLable(bean.getLable());
                        mNoListBean.setDiscount(bean.getDiscount());
                        sibean.getNoList().add(0, mNoListBean);
                        zanshidapterRecyclerView.setData(sibean.getNoList());

                        ((TextView) mHolder.getView(R.id.title)).setTextColor(getContext()
                                .getResources().getColor(R.color.colorAccent));
                        ((CheckBox) mHolder.getView(R.id.check)).setChecked(true);
                        // The checked row decides the consumption text and the paytype that tijiao
                        // sends.
                        xiaofeidetail.setText("" + bean.getConsume());
                        paytype = bean.getType();
                    } else {
                        ((CheckBox) mHolder.getView(R.id.check)).setChecked(false);
                        ((TextView) mHolder.getView(R.id.title)).setTextColor(getContext()
                                .getResources().getColor(R.color.solid_gray));
                    }

                } catch (Exception e) {

                }


            }
        };
        xuanzelist.setAdapter(dapterRecyclerView);
    }

    /**
     * Requests the coupon for a shared row using the user's token and mobile. All three callbacks
     * are empty, so neither success nor failure is shown to the user.
     */
    private void giveCoupon(String type, String money, String title) {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("apptoken", BradaDexApplication.apptoken);
        parms.put("appmobile", BradaDexApplication.appmobile);
        parms.put("type", type);
        parms.put("money", money);
        parms.put("title", title);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.GIVE_COUPON, parms, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {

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
     * Uses the Activity overload of onAttach to keep a reference for the later callbacks.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Hides any loading overlay still showing, for example from a submit that opened another
     * screen, then refreshes the brand pricing, the banner and the clipboard offer.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loadinglayout != null) {

            loadinglayout.setVisibility(View.GONE);
            loadinglayout.removeAllViews();
            if (commonLoadingView != null) {
                commonLoadingView.hide();
            }
        }
        // Runs on every resume while a brand is held. With VIP on it re-requests combined pricing;
        // otherwise it reloads the brand's price lists by brand id.
        if (carnewbrand != null) {
            jinetext.setText(carnewbrand.getPrice() + "元");
            choosepinpai.setText("" + carnewbrand.getBrand_name());
            if (isSelectOpenVip) {
                getPayInfo("0,6", vinmashuru.getText().toString(), choosepinpai.getText().toString(), false);
            } else {
                getprice("" + carnewbrand.getBrand_id());
            }
        }

        // The banner is fetched again on each resume, which can replace bannerbean.
        getbanner();

        // 粘贴版 自动显示识别
        try {
            // The value saved under "fours_clip_data" is the last clipboard text offered, so the
            // same text is not offered again even after the screen is reopened.
            String spClip = SPUtils.getString(getContext(), "fours_clip_data", "");
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);

            // If there is no primary clip, getItemCount throws and the catch below prints the
            // trace.
            ClipData data = cm.getPrimaryClip();
            if (data.getItemCount() > 0) {
                ClipData.Item item = data.getItemAt(0);
                // This return leaves onResume, which is safe because the clipboard check is its
                // last step.
                if (TextUtils.isEmpty(item.getText())) return;
                String finalContent = item.getText().toString();

                // Offers the clip only if it is exactly 17 characters, all ASCII letters or
                // digits, this instance has not shown the dialog yet, and it differs from the
                // saved value. For example, "AB12" fails on length, and a 17-character string with
                // a hyphen fails the pattern.
                if (!TextUtils.isEmpty(finalContent) && finalContent.length() == 17 && Pattern.compile("^[A-Za-z0-9]+$").matcher(finalContent).matches() && isFirstShowVin && !finalContent.equals(spClip)) {
                    // The text is saved before the dialog appears, so cancelling still counts as
                    // offered.
                    SPUtils.saveString(getContext(), "fours_clip_data", finalContent);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_clip_vin, null, false);
                    TextView tv_vin = inflate.findViewById(R.id.tv_vin);
                    TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
                    TextView tv_search = inflate.findViewById(R.id.tv_search);

                    tv_vin.setText(finalContent);

                    // A non-cancelable dialog can only be closed with its two buttons.
                    builder.setCancelable(false);
                    builder.setView(inflate);
                    AlertDialog dialog = builder.create();
                    dialog.show();

                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    tv_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Setting the text fires the VIN watcher, which runs the brand lookup
                            // for the 17-character clip.
                            vinmashuru.setText(finalContent);
                        }
                    });

                    // Stops further clipboard dialogs for the life of this instance.
                    isFirstShowVin = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the price image for the bottom sheet. doInBackground reads the URL fully into memory
     * and decodes it, and onPostExecute sizes ivPrice to the screen width.
     */
    class DownloadAsyncTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL is used. Any exception closes the stream if it was opened and
            // returns null, and onPostExecute skips a null bitmap.
            String urlDisplay = urls[0];
            Bitmap bitmap;
            InputStream inputStream = null;
            try {
                URL url = new URL(urlDisplay);
                inputStream = url.openConnection().getInputStream();

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                // Copies the stream in 1024-byte chunks until read returns -1, then decodes the
                // whole byte array at once.
                byte[] buffer = new byte[1024];
                int length;

                while ((length = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, length);
                }

                bitmap = BitmapFactory.decodeByteArray(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.toByteArray().length);
                inputStream.close();
                byteArrayOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e1) {
                    }
                }
                return null;
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The task can finish after the fragment is detached. Without these checks, getContext
            // and the layout work below would act on a fragment with no host.
            if (!CheckFoursFragment.this.isAdded()) return;
            if (CheckFoursFragment.this.getContext() == null) {
                return;
            }
            if (bitmap != null) {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                int screenWidth = ScreenUtils.getWidth(CheckFoursFragment.this.getContext());
                // Keeps the aspect ratio at full screen width, multiplying before the integer
                // division. For example, a 750x1500 bitmap on a 1080-px screen gives 1500*1080/750
                // = 2160 px tall.
                int screenHeight = bitmapHeight * screenWidth / bitmapWidth;

                ViewGroup.LayoutParams layoutParams = ivPrice.getLayoutParams();
                // If ivPrice has no layout params yet, the bitmap is still set but the size is
                // left unchanged.
                if (layoutParams != null) {
                    layoutParams.width = screenWidth;
                    layoutParams.height = screenHeight;
                    ivPrice.setLayoutParams(layoutParams);
                }
                ivPrice.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Fetches the type "2" banner. A null parse or an empty URL hides vipcharge; otherwise the
     * image is shown. The UI changes are posted through ThreadUtils.runOnUiThread.
     */
    private void getbanner() {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("type", "2");
        parms.put("appmobile", BradaDexApplication.appmobile);
        parms.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.SISBANNER, parms, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                bannerbean = (SistiaozhuanModel) JsonUtil.jsonToBean(response, SistiaozhuanModel.class);
                // Either outcome replaces bannerbean, which the vipcharge and price-sheet clicks
                // read later.
                if (bannerbean == null || TextUtils.isEmpty(bannerbean.getUrl())) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            vipcharge.setVisibility(View.GONE);
                        }
                    });
                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            vipcharge.setImageURI(bannerbean.getUrl());
                            // An aspect ratio of 2.5 is width over height, so, for example, a
                            // 1000-px-wide banner is drawn 400 px tall.
                            vipcharge.setAspectRatio(2.5f);
                            vipcharge.setVisibility(View.VISIBLE);
                        }
                    });
                }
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
     * Loads the price and discount data for one brand id. If the reply has a non-empty discount
     * list, entry 0 is pre-checked and shown in xuanzelist. Otherwise the reply's brand money,
     * type and NoList fill the summary, and xuanzelist is emptied.
     */
    private void getprice(String id) {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("apptoken", BradaDexApplication.apptoken);
        parms.put("appmobile", BradaDexApplication.appmobile);
        parms.put("id", id);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.SISZHANSHI, parms, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                sibean = (SIsiChaXunModel) JsonUtil.jsonToBean(response, SIsiChaXunModel.class);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Puts the default adapter back on zanshilist, replacing the pay-info
                        // discount adapter that initDiscountList may have set.
                        zanshilist.setAdapter(zanshidapterRecyclerView);
                        // Pre-checking entry 0 makes the binder apply that entry's consume text,
                        // type and summary row on the first bind.
                        if (sibean != null && sibean.getDiscountInfo() != null && sibean.getDiscountInfo().size() > 0) {
                            sibean.getDiscountInfo().get(0).setIscheck(true);
                            dapterRecyclerView.setData(sibean.getDiscountInfo());
                        } else if (sibean != null) {
                            xiaofeidetail.setText("" + sibean.getBrandMoney());
                            paytype = sibean.getType();

                            if (sibean != null && sibean.getNoList() != null
                                    && sibean.getNoList().size() > 0) {
                                zanshidapterRecyclerView.setData(sibean.getNoList());
                            } else {
                                zanshidapterRecyclerView.clear();
                                zanshidapterRecyclerView.notifyDataSetChanged();
                            }
                            dapterRecyclerView.clear();
                            dapterRecyclerView.notifyDataSetChanged();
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
     * Every branch runs inside one try. An exception in any branch, for example from a null
     * payInfoBean on the VIP arrows, is logged through LogUtils and the tap is dropped.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Tapping the dim background closes both photo sheets.
                case R.id.toumingmengban:
                    paizhaogenggailayout.setVisibility(View.GONE);
                    paizhaoshangchuanlayout.setVisibility(View.GONE);
                    break;
                // Starts the camera only when external storage is mounted; otherwise it shows a
                // toast. The sheets close in both cases.
                case R.id.paizhaolayout:
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        doTakePhoto();
                        paizhaogenggailayout.setVisibility(View.GONE);
                        paizhaoshangchuanlayout.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(activity, "没有SD卡", Toast.LENGTH_LONG)
                                .show();
                        paizhaogenggailayout.setVisibility(View.GONE);
                        paizhaoshangchuanlayout.setVisibility(View.GONE);
                    }

                    break;
                // The gallery picker leaves the sheet open here; onActivityResult hides it once a
                // result comes back.
                case R.id.xiangcelayout:
                    doPickPhotoFromGallery();
                    break;
                case R.id.quxiaolayout:
                    paizhaogenggailayout.setVisibility(View.GONE);
                    paizhaoshangchuanlayout.setVisibility(View.GONE);
                    break;
                // Submit checks run in this order: brand text and brandId must both be set; an
                // upload in progress blocks a VIN-less submit; then a photo or a VIN is required;
                // without a photo the VIN must be 17 characters. For example, no photo with VIN
                // "ABC" gets the length message, while any photo lets a VIN of any length through.
                case R.id.tijiaolayout:
                    String pinpai = choosepinpai.getText().toString();
                    // brandId comes from doNewBrand or toservice, so a brand name typed or shown
                    // without a looked-up id still fails this check.
                    if (!TextUtils.isEmpty(pinpai) && !TextUtils.isEmpty(brandId)) {
                        vin = vinmashuru.getText().toString();
                        // While isupload is true and no VIN has been typed, only the wait message
                        // is shown.
                        if (TextUtils.isEmpty(vin) && isupload) {
                            Toast.makeText(activity, "照片上传中请稍后", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (TextUtils.isEmpty(picUrls) && TextUtils.isEmpty(vin)) {
                            Toast.makeText(activity, "请先上传照片或者VIN码", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (TextUtils.isEmpty(picUrls) && vin.length() != 17) {
                            Toast.makeText(activity, "请输入17位VIN码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String fadongjinum = fadongjishuru.getText().toString();
                        // The engine number is required only while its row is visible and there is
                        // no photo. That row appears only after a brand tips dialog whose
                        // self_input is "1".
                        if (fadongjilayout.getVisibility() == View.VISIBLE) {
                            if (TextUtils.isEmpty(picUrls) && TextUtils.isEmpty(fadongjinum)) {
                                Toast.makeText(activity, "请输入发动机号", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        // Only taps more than TIME_INTERVAL after the last accepted tap go
                        // through; a faster tap is dropped without any message.
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - mLastClickTime > TIME_INTERVAL) {
                            mLastClickTime = currentTimeMillis;

                            //埋点
                            BaseActivity2.census(from + "_4s_pay");
                            // The VIP route sends type "0,6" with the last quoted payMoney. The
                            // plain route uses the brand, photo, VIN and paytype fields.
                            if (isSelectOpenVip) {
                                comprehensiveSearch("0,6", vin, fadongjinum, pinpai, payMoney);
                            } else {
                                tijiao();
                            }
                        }
                    } else {
                        Toast.makeText(activity, "请先选择车辆品牌", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Opens the brand picker with request code 3024. onActivityResult does not check
                // that code; it recognises the reply by resultCode 10001.
                case R.id.choosebrandlayout:
                    keyboardView.setVisibility(View.INVISIBLE);
                    Intent intent = new Intent(activity, CarNewBrandActivity.class);
                    if(!TextUtils.isEmpty(carId)){
                        intent.putExtra("carId",carId);
                        intent.putExtra("vin",vin);
                    }
                    startActivityForResult(intent, 3024);

                    break;
                case R.id.bangzhu:
                    startActivity(new Intent(activity, HelpActivity.class));
                    break;
                case R.id.choosephotolayout:
                    keyboardView.setVisibility(View.INVISIBLE);
                    paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.quxiaolayout1:
                    paizhaogenggailayout.setVisibility(View.GONE);
                    paizhaoshangchuanlayout.setVisibility(View.GONE);
                    break;
                case R.id.toumingmengban1:
                    paizhaogenggailayout.setVisibility(View.GONE);
                    paizhaoshangchuanlayout.setVisibility(View.GONE);
                    break;
                case R.id.genghuanlayout:
                    paizhaogenggailayout.setVisibility(View.GONE);
                    paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
                    break;
                // Opens the change sheet with the original photo. If yuantu1 is null, Uri.parse
                // throws and the empty catch leaves the preview unset.
                case R.id.zhaopianlayout:
                    paizhaogenggailayout.setVisibility(View.VISIBLE);
                    try {
                        Uri uri1 = Uri.parse(yuantu1);
                        yuantu.setImageURI(uri1);
                    } catch (Exception e) {

                    }
                    break;
                // Clearing the text fires the watcher, which resets the counter to "0/17".
                case R.id.rl_clear_all:
                    vinmashuru.setText("");
                    break;
                // Banner type "2" opens VipIntroduceActivity with the half-price tag and type 240.
                // Type "1" opens YouHuiJuanAct. Any other type does nothing.
                case R.id.vipcharge:
                    if (!TextUtils.isEmpty(bannerbean.getType()) && "2".equals(bannerbean.getType())) {


                        BaseActivity.census(240);
                        Intent mintent = new Intent();
                        mintent.setClass(activity, VipIntroduceActivity.class);
                        mintent.putExtra("tag", "4S半价查询");
                        mintent.putExtra("position", 1);
                        mintent.putExtra("type", 240);
                        mintent.putExtra("from", "240");
                        startActivity(mintent);
                    } else if (!TextUtils.isEmpty(bannerbean.getType()) && "1".equals(bannerbean.getType())) {
                        BaseActivity2.census(from + "_720");
                        Intent intent720 = new Intent(activity, YouHuiJuanAct.class);
                        intent720.putExtra("from", from + "_720");
                        startActivity(intent720);
                    }


                    break;
                // The sheet is built on the first tap only, and the price image download starts
                // during that build. So the image comes from whatever _$4SDetail value bannerbean
                // held at that moment.
                case R.id.rl_look_brand_price:
                    // 完成看一看列表的弹框加载和构建
                    if (priceDialog == null) {
                        priceDialog = new FullBottomSheetDialog(getContext());
                        priceDialog.setCanceledOnTouchOutside(true);
                        priceDialogView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_fours_price_dialog, null);
                        RelativeLayout rl_close = priceDialogView.findViewById(R.id.rl_close);
                        rl_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                priceDialog.dismiss();
                            }
                        });

                        ivPrice = priceDialogView.findViewById(R.id.iv_price);

                        if (bannerbean != null && !TextUtils.isEmpty(bannerbean.get_$4SDetail())) {
                            new DownloadAsyncTask().execute(bannerbean.get_$4SDetail());
                        }
                        priceDialog.setContentView(priceDialogView);

                        // 让dialog背景透明，可以显示圆角
                        try {
                            // The sheet's parent container exists only after setContentView, which
                            // is why this step comes after it.
                            ViewGroup parent = ((ViewGroup) priceDialogView.getParent());
                            parent.setBackgroundResource(android.R.color.transparent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The open-VIP button is checked on every opening, so it reflects the current
                    // vipstate even though the sheet is reused.
                    TextView tv_open_vip = priceDialogView.findViewById(R.id.tv_open_vip);

                    if ("1".equals(BradaDexApplication.vipstate)) {
                        tv_open_vip.setVisibility(View.GONE);
                    } else {
                        tv_open_vip.setVisibility(View.VISIBLE);
                        tv_open_vip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                priceDialog.dismiss();
                                startActivity(new Intent(getContext(), VipIntroduceActivity.class));
                            }
                        });
                    }

                    priceDialog.show();
                    break;
                // Moves one plan to the left, clamping -1 back to 0. For example, from index 0 the
                // value goes to -1, plan 0 is shown, and 0 is stored again. Each tap then
                // refreshes combined pricing with the plan now selected.
                case R.id.rl_select_left:
                    currentVipSelect--;
                    int selectLeft = currentVipSelect;
                    if (selectLeft == -1) selectLeft = 0;

                    // The size check guards against a shorter vipList from a newer reply; in that
                    // case the labels and index stay as they were.
                    if (selectLeft < payInfoBean.getVipList().size()) {
                        tv_vip_time.setText(payInfoBean.getVipList().get(selectLeft).getTime());
                        tv_vip_price.setText(payInfoBean.getVipList().get(selectLeft).getMoneyX());
                        currentVipSelect = selectLeft;
                    }
                    getPayInfo("0,6", vinmashuru.getText().toString(), choosepinpai.getText().toString(), false);
                    break;
                // Moves one plan to the right, clamped to the last index. For example, with 3
                // plans at index 2, the value goes to 3 and is pulled back to 2.
                case R.id.rl_select_right:
                    currentVipSelect++;
                    if (currentVipSelect >= payInfoBean.getVipList().size())
                        currentVipSelect = payInfoBean.getVipList().size() - 1;

                    if (currentVipSelect < payInfoBean.getVipList().size()) {
                        tv_vip_time.setText(payInfoBean.getVipList().get(currentVipSelect).getTime());
                        tv_vip_price.setText(payInfoBean.getVipList().get(currentVipSelect).getMoneyX());
                    }
                    getPayInfo("0,6", vinmashuru.getText().toString(), choosepinpai.getText().toString(), false);
                    break;
                // Opens the VIP introduction with type 659 after passing the same key to census.
                case R.id.tv_open_vip_des:
                    census(659);
                    Intent intent659 = new Intent(getContext(), VipIntroduceActivity.class);
                    intent659.putExtra("type", 659);
                    startActivity(intent659);
                    break;
            }
        } catch (Exception e) {
            LogUtils.log("error", e.getMessage());
        }

    }

    /**
     * Appends an img tag whose src is a numeric string. Html.fromHtml hands that src to
     * getImageGetterInstance, which reads it as a drawable resource id.
     */
    private String descString(String descriptionTemp) {
        return descriptionTemp + "<img src='2131231606' />";
    }

    /**
     * Builds the ImageGetter used with Html.fromHtml for the VIP description. Every img src it
     * receives must be an integer resource id, because Integer.parseInt throws
     * NumberFormatException on anything else.
     */
    public Html.ImageGetter getImageGetterInstance() {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                float f = 1.0F;
                // The target height is the x45 dimension in pixels, multiplied by f, which is 1.0.
                int standardHeight = (int) (f * getResources().getDimension(R.dimen.x45));
                int srcId = Integer.parseInt(source);
                Drawable drawable = getResources().getDrawable(srcId);
                // The drawable is scaled to standardHeight by its intrinsic ratio, and the width is
                // then cut to an integer. For example, 100x50 gives 2*standardHeight. A width of 0
                // falls back to the intrinsic width.
                int scalingWidth = (int) ((float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() * standardHeight);
                drawable.setBounds(0, 0, scalingWidth == 0 ? drawable.getIntrinsicWidth() : scalingWidth, standardHeight);
                return drawable;
            }
        };
        return imgGetter;
    }

    /**
     * 拍照获取图片
     */
    protected void doTakePhoto() {
        // Opens the custom camera activity. Any exception while starting it is swallowed, and the
        // result returns with CAMERA_WITH_DATA.
        try {
            Intent intent = new Intent(activity, NewCheckFoursCameraActivity.class);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (Exception e) {

        }
    }

    /**
     * 用当前时间给取得的图片命名
     */
    public String getPhotoFileName() {
        // Names a file after the current second, for example "…09:05:07.jpg". The name contains a
        // space and colons, and two calls within the same second give the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 从相册中取图片
     */
    protected void doPickPhotoFromGallery() {
        // Opens the photo selector. Its result returns with PHOTO_PICKED_WITH_DATA and is read
        // from "fileurls".
        try {
            Intent intentFromGallery = new Intent(activity,
                    NewPhotoSelectActivity.class);
            intentFromGallery.putExtra("canchoose", 1);//表示单选模式
            startActivityForResult(intentFromGallery, PHOTO_PICKED_WITH_DATA);
        } catch (Exception e) {

        }
    }

    /**
     * Submits the non-VIP query. It shows the loading view, builds GET parameters from the brand,
     * photo and form fields, and then handles a "success", "pay" or other status in the reply. The
     * loading view is hidden by executeSuccess or executeFailure, not by execute.
     */
    private void tijiao() {
        String pinpai = choosepinpai.getText().toString();
        if(loadinglayout!=null) {
            loadinglayout.setVisibility(View.VISIBLE);
            if (commonLoadingView != null) {
                commonLoadingView.show();
            }
        }
        new BaseActivity();
        BaseActivity.census(212);
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("brandId", brandId);
        // "image" is always sent, as "" when no photo was uploaded. carId, vin, engine_number and
        // paytype are added only when they are non-empty.
        parms.put("image", picUrls);
        parms.put("brandName", pinpai);
        parms.put("phoneType", "android");
        parms.put("appmobile", BradaDexApplication.appmobile);
        parms.put("phone", BradaDexApplication.appmobile);
        parms.put("apptoken", BradaDexApplication.apptoken);
        if (!TextUtils.isEmpty(carId)) {

            parms.put("carId", carId);
        }
        if (!TextUtils.isEmpty(vin)) {

            parms.put("vin", vin);
        }
        if (!TextUtils.isEmpty(fadongjishuru.getText().toString())) {
            parms.put("engine_number", "" + fadongjishuru.getText().toString());
        }
        if (!TextUtils.isEmpty(paytype)) {
            parms.put("paytype", "" + paytype);
        }
        // The reply is parsed with Gson as a JsonObject. A null parse does nothing, and a reply
        // without "status" shows its msg or a fallback toast.
        CustomerHttpClient.execute(activity, HxServiceUrl.police, parms, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                final JsonObject resultobj = JsonUtil.jsonToGoogleJsonObject(response);
                if (resultobj != null) {
                    if (resultobj.has("status")) {
                        String ad = "";
                        String jump = "";
                        // popup and jump are passed on to ChaXunTongzhiActivity as adUrl and jump
                        // in every branch that opens it.
                        if (resultobj.has("popup")) {
                            ad = resultobj.get("popup").getAsString();
                        }
                        if (resultobj.has("jump")) {
                            jump = resultobj.get("jump").getAsString();
                        }
                        final String adUrl = ad;
                        final String jump2 = jump;
                        // "" + a JsonElement gives its JSON text, so a string status keeps its
                        // quotes. That is why the comparisons below include escaped quotes:
                        // "success" arrives as "\"success\"".
                        String status = "" + resultobj.get("status");
                        if (status.equals("\"success\"")) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //埋点
                                    BaseActivity2.census(from + "_4s_successcash");
                                    // With a non-empty serveDes, either dialog button continues to
                                    // the result screen. Without one, it opens directly. Each path
                                    // finishes the host activity.
                                    if (resultobj.has("serveDes")) {
                                        String message = resultobj.get("serveDes").isJsonNull() ? "" : resultobj.get("serveDes").getAsString();
                                        if (!TextUtils.isEmpty(message)) {
                                            android.app.AlertDialog.Builder enshure = new android.app.AlertDialog.Builder(getContext());
                                            enshure.setTitle(message);
                                            enshure.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(activity, ChaXunTongzhiActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    if (resultobj.has("msg")) {
                                                        // Only the positive button strips quotes from msg
                                                        // and buy4sPackageDes. The other paths pass the JSON
                                                        // text as is, so msg "ok" becomes "ok" here but
                                                        // "\"ok\"" elsewhere.
                                                        bundle.putString("miaosu", (resultobj.get("msg") + "").replaceAll("\"", ""));
                                                    }
                                                    if (resultobj.has("buy4sPackageDes")) {
                                                        bundle.putString("buy4sPackageDes", (resultobj.get("buy4sPackageDes") + "").replaceAll("\"", ""));
                                                    }
                                                    bundle.putString("pinpai", pinpai);
                                                    if (!TextUtils.isEmpty(vin)) {
                                                        bundle.putString("vin", vin);
                                                    }
                                                    intent.putExtra("serialId", brandId);
                                                    intent.putExtra("adUrl", adUrl);
                                                    intent.putExtra("adUrl", adUrl);
                                                    intent.putExtra("jump", jump2);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                    // Finishing the host activity removes the query
                                                    // screen once the result screen is open.
                                                    activity.finish();
                                                }
                                            });
                                            enshure.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(activity, ChaXunTongzhiActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    if (resultobj.has("msg")) {
                                                        bundle.putString("miaosu", "" + resultobj.get("msg").toString());
                                                    }
                                                    if (resultobj.has("buy4sPackageDes")) {
                                                        bundle.putString("buy4sPackageDes", "" + resultobj.get("buy4sPackageDes").toString());
                                                    }
                                                    bundle.putString("pinpai", pinpai);
                                                    if (!TextUtils.isEmpty(vin)) {
                                                        bundle.putString("vin", vin);
                                                    }
                                                    intent.putExtra("serialId", brandId);
                                                    intent.putExtra("adUrl", adUrl);
                                                    intent.putExtra("jump", jump2);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                    activity.finish();
                                                }
                                            });
                                            android.app.AlertDialog des = enshure.create();
                                            des.show();
                                        } else {
                                            Intent intent = new Intent(activity, ChaXunTongzhiActivity.class);
                                            Bundle bundle = new Bundle();
                                            if (resultobj.has("msg")) {
                                                bundle.putString("miaosu", "" + resultobj.get("msg").toString());
                                            }
                                            if (resultobj.has("buy4sPackageDes")) {
                                                bundle.putString("buy4sPackageDes", "" + resultobj.get("buy4sPackageDes").toString());
                                            }
                                            bundle.putString("pinpai", pinpai);
                                            if (!TextUtils.isEmpty(vin)) {
                                                bundle.putString("vin", vin);
                                            }
                                            intent.putExtra("serialId", brandId);
                                            intent.putExtra("adUrl", adUrl);
                                            intent.putExtra("jump", jump2);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            activity.finish();
                                        }
                                    } else {
                                        Intent intent = new Intent(activity, ChaXunTongzhiActivity.class);
                                        Bundle bundle = new Bundle();
                                        if (resultobj.has("msg")) {
                                            bundle.putString("miaosu", "" + resultobj.get("msg").toString());
                                        }
                                        if (resultobj.has("buy4sPackageDes")) {
                                            bundle.putString("buy4sPackageDes", "" + resultobj.get("buy4sPackageDes").toString());
                                        }
                                        bundle.putString("pinpai", pinpai);
                                        if (!TextUtils.isEmpty(vin)) {
                                            bundle.putString("vin", vin);
                                        }
                                        intent.putExtra("serialId", brandId);
                                        intent.putExtra("adUrl", adUrl);
                                        intent.putExtra("jump", jump2);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        activity.finish();
                                    }

                                }
                            });
                        } else if (status.equals("\"pay\"")) {
                            // A "pay" status opens the payment window using the reply's id and
                            // price. Only a successful payment goes on to the result screen;
                            // cancelling leaves the form as it was.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // These values are JSON text. For example, a numeric id
                                        // 123 becomes "123", while a string id "123" becomes
                                        // "\"123\"".
                                        String typeId = "" + resultobj.get("id");
                                        String price = "" + resultobj.get("price");
                                        // The same id goes into both app4sId and typeId, with
                                        // childType "4schaxun" and paytype "1".
                                        HxPayModel hxPayModel = new HxPayModel();
                                        hxPayModel.setChildType("4schaxun");
                                        hxPayModel.setApp4sId(typeId);
                                        hxPayModel.setTypeId(typeId);
                                        hxPayModel.setPrice(price);
                                        hxPayModel.setPaytype("1");
                                        hxPayModel.setFrom(from + "_4s");
                                        HxPayPopWindow window = new HxPayPopWindow(activity);
                                        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        window.setFocusable(true);
                                        window.registerLister(new HxPayPopWindow.SuccessListener() {

                                            @Override
                                            public void paysuccess() {
                                                Intent intent = new Intent(activity, ChaXunTongzhiActivity.class);
                                                Bundle bundle = new Bundle();
                                                if (resultobj.has("msg")) {
                                                    bundle.putString("miaosu", "" + resultobj.get("msg").toString());
                                                }
                                                if (resultobj.has("buy4sPackageDes")) {
                                                    bundle.putString("buy4sPackageDes", "" + resultobj.get("buy4sPackageDes").toString());
                                                }
                                                bundle.putString("pinpai", pinpai);
                                                if (!TextUtils.isEmpty(vin)) {
                                                    bundle.putString("vin", vin);
                                                }
                                                intent.putExtra("serialId", brandId);
                                                intent.putExtra("adUrl", adUrl);
                                                intent.putExtra("jump", jump2);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                                activity.finish();
                                            }

                                            @Override
                                            public void paycancel() {

                                            }
                                        });
                                        window.sethxPayModel(hxPayModel);
                                        // The popup is placed at the bottom centre. The view
                                        // passed here only supplies the window token.
                                        window.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } else {
                            // Any other status shows the reply's msg, including its JSON quotes,
                            // or the fallback text when there is no msg.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (resultobj.has("msg")) {

                                        Toast.makeText(activity, "" + resultobj.get("msg"), Toast.LENGTH_SHORT).show();
                                    } else {

                                        Toast.makeText(activity, "提交失败请联系示例客服",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (resultobj.has("msg")) {

                                    Toast.makeText(activity, "" + resultobj.get("msg"), Toast.LENGTH_SHORT).show();
                                } else {

                                    Toast.makeText(activity, "提交失败请联系示例客服",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }

            }

            // Hides the loading view after the reply has been handled, on the UI thread.
            @Override
            public void executeSuccess() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(loadinglayout!=null) {
                            loadinglayout.setVisibility(View.GONE);
                            if (commonLoadingView != null) {
                                commonLoadingView.hide();
                            }
                        }
                    }
                });

            }

            // On failure the loading view is hidden and no message is shown.
            @Override
            public void executeFailure(String error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(loadinglayout!=null) {

                        loadinglayout.setVisibility(View.GONE);

                            if (commonLoadingView != null) {
                                commonLoadingView.hide();
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Mirrors the open-VIP switch. It decides whether toservice calls getprice, which route submit
     * takes, and whether the pay requests send vipTypeId.
     */
    private boolean isSelectOpenVip = false;
    /**
     * Index into payInfoBean's vipList, moved by the arrow taps. A new reply does not reset it, so
     * the later bounds checks compare it against the newest list.
     */
    private int currentVipSelect = 0;


    /**
     * Requests combined pricing. type "0" is the base request from initView, and "0,6" is used
     * when VIP is selected. isFirst only decides whether the plan labels are filled from entry 0.
     */
    private void getPayInfo(String type, String vin, String brandStr, boolean isFirst) {
        Map<String, String> parms = new HashMap<>();
        parms.put("appmobile", BradaDexApplication.appmobile);
        parms.put("apptoken", BradaDexApplication.apptoken);
        parms.put("type", type);
        // VIN and brand are added only when they are non-empty, so the first call, which sends
        // neither, asks for pricing without a vehicle.
        if (!TextUtils.isEmpty(vin)) {
            parms.put("vin", vin);
        }
        if (!TextUtils.isEmpty(brandStr)) {
            parms.put("brandStr", brandStr);
        }
        // When the VIP switch is on, vipTypeId is sent only if payInfoBean already holds a
        // response and currentVipSelect indexes into its vipList. The first getPayInfo call from
        // initView normally provides this.
        if (isSelectOpenVip && payInfoBean != null && payInfoBean.getVipList() != null && currentVipSelect < payInfoBean.getVipList().size()) {
            parms.put("vipTypeId", payInfoBean.getVipList().get(currentVipSelect).getTypeId());
        }

        CustomerHttpClient.execute(getContext(), HxServiceUrl.COMPREHENSIVE_SEARCH_PAY_INFO, parms, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                // A reply that arrives after the fragment is detached is ignored before any UI
                // work is posted.
                if (!CheckFoursFragment.this.isAdded()) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty reply shows a toast and leaves payInfoBean unchanged. Any other
                        // reply replaces payInfoBean, even if its message is not "success".
                        if (TextUtils.isEmpty(response)) {
                            showToast("请求参数失败", Toast.LENGTH_SHORT);
                            return;
                        }
                        payInfoBean = new Gson().fromJson(response, PayInfoBean.class);
                        if (payInfoBean == null) return;
                        if ("success".equals(payInfoBean.getMessage())) {
                            // A successful reply empties the selectable discount list, and its own
                            // discount rows take over zanshilist through a fresh adapter.
                            dapterRecyclerView.clearAll();
                            if (payInfoBean.getDiscountInfoList() != null) {
                                zanshilist.setVisibility(View.VISIBLE);
                                initDiscountList();
                                discountAdapter.setData(payInfoBean.getDiscountInfoList());

                            }
                            // payMoney and the price text change only when both money and payMoney
                            // are present. Otherwise the previous quote stays and
                            // comprehensiveSearch will send it.
                            if (!TextUtils.isEmpty(payInfoBean.getMoney()) && !TextUtils.isEmpty(payInfoBean.getPayMoney())) {
                                payMoney = payInfoBean.getPayMoney();
                                xiaofeidetail.setText(payInfoBean.getPayMoney() + "元");
                            }

                            // An empty or missing vipList hides the plan selector and stops here,
                            // so the description is not updated.
                            if (payInfoBean.getVipList() == null || payInfoBean.getVipList().size() == 0) {
                                ll_select_vip.setVisibility(View.GONE);
                                return;
                            }
                            if (isFirst) {
                                tv_vip_time.setText(payInfoBean.getVipList().get(0).getTime());
                                tv_vip_price.setText(payInfoBean.getVipList().get(0).getMoneyX());
                                tv_open_num.setText(payInfoBean.getVipList().get(0).getUpgradeCount());
                            }
                            // The description always comes from plan 0, whichever plan is
                            // selected, with the icon from descString added at the end.
                            tv_open_vip_des.setText(Html.fromHtml(descString(payInfoBean.getVipList().get(0).getDes()), getImageGetterInstance(), null));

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
     * Submits the VIP query. A "success" message opens the result screen; a reply with "recharge"
     * opens the payment window. Any other reply only dismisses the progress.
     */
    private void comprehensiveSearch(String type, String vin, String engineNum, String brandStr, String money) {
        // The progress is dismissed by executeSuccess or executeFailure below, not inside the
        // reply parsing.
        showProgress("");
        Map<String, String> parms = new HashMap<>();
        parms.put("appmobile", BradaDexApplication.appmobile);
        parms.put("apptoken", BradaDexApplication.apptoken);
        parms.put("type", type);
        if (!TextUtils.isEmpty(vin)) {
            parms.put("vin", vin);
        }
        if (!TextUtils.isEmpty(engineNum)) {
            parms.put("engineNum", engineNum);
        }
        if (!TextUtils.isEmpty(carId)) {
            parms.put("carid", carId);
        }
        // "money" is always put in the map, even while payMoney is still null because no pay-info
        // reply had both fields.
        parms.put("money", money);
        // The brand text is left out when it contains the marker string checked here, so the
        // server gets no brand for that label.
        if (!TextUtils.isEmpty(brandStr) && !brandStr.contains("未识别出")) {
            parms.put("brandStr", brandStr);
        }
        // Like getPayInfo, this checks the index against the list size before reading it. The
        // VIP fields are sent only when the selection still points into the latest vipList.
        if (isSelectOpenVip && (payInfoBean != null && payInfoBean.getVipList() != null && currentVipSelect < payInfoBean.getVipList().size())) {
            parms.put("vipTypeId", payInfoBean.getVipList().get(currentVipSelect).getTypeId());
            parms.put("vipChildType", "appvip_new654");
        }

        // The reply is parsed with org.json here, not Gson as in tijiao.
        CustomerHttpClient.execute(getContext(), HxServiceUrl.COMPREHENSIVE_SEARCH, parms, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(response)) {
                            showToast("请求失败", Toast.LENGTH_SHORT);
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a "message" equal to "success" counts as success. The result
                            // screen receives the brand text, the VIN when present, and brandId as
                            // serialId.
                            if (jsonObject.has("message") && "success".equals(jsonObject.getString("message"))) {
                                //埋点
                                BaseActivity2.census(from + "_4s_successcash");
                                Intent intent = new Intent(activity, ChaXunTongzhiActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("pinpai", choosepinpai.getText().toString());
                                if (!TextUtils.isEmpty(vin)) {
                                    bundle.putString("vin", vin);
                                }
                                intent.putExtra("serialId", brandId);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                activity.finish();
                            } else if (jsonObject.has("recharge")) {
                                HxPayModel hxPayModel = new HxPayModel();
                                // org.json's get returns the stored value, so a string id has no
                                // quotes added, unlike the Gson JSON text in tijiao. A missing id
                                // throws JSONException, which the catch below prints.
                                String typeId = jsonObject.get("id").toString();
                                // childType "comprehensive_query" and newcashpay=true mark this
                                // payment as the VIP query, and the recharge value becomes the
                                // price.
                                hxPayModel.setChildType("comprehensive_query");
                                hxPayModel.setTypeId(typeId);
                                hxPayModel.setPrice(jsonObject.get("recharge").toString());
                                hxPayModel.setPaytype("1");
                                hxPayModel.setNewcashpay(true);
                                hxPayModel.setFrom(from + "_4s");
                                HxPayPopWindow window = new HxPayPopWindow(activity);
                                window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                window.setFocusable(true);
                                window.registerLister(new HxPayPopWindow.SuccessListener() {
                                    @Override
                                    public void paysuccess() {
                                        Intent intent = new Intent(activity, ChaXunTongzhiActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("pinpai", choosepinpai.getText().toString());
                                        if (!TextUtils.isEmpty(vin)) {
                                            bundle.putString("vin", vin);
                                        }
                                        intent.putExtra("serialId", brandId);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        activity.finish();
                                    }

                                    @Override
                                    public void paycancel() {

                                    }
                                });
                                window.sethxPayModel(hxPayModel);
                                // This window is anchored on the submit button.
                                window.showAtLocation(tijiaolayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Dismisses the progress shown at the start of comprehensiveSearch.
            @Override
            public void executeSuccess() {
                dismissProgress();
            }

            @Override
            public void executeFailure(String error) {
                dismissProgress();
            }
        }, false);
    }

    /**
     * Builds a new adapter for PayInfoBean discount rows and puts it on zanshilist, replacing
     * whatever adapter was there. Every row gets the gradient title and none has a click action.
     */
    private void initDiscountList() {
        try {
            discountAdapter = new CommonAdapterRecyclerView<PayInfoBean.DiscountInfoListBean>(getContext(),
                    R.layout.sisxuanzedeslayout, new ArrayList<>()) {

                @Override
                protected void convert(ViewHolderRecyclerView mHolder, PayInfoBean.DiscountInfoListBean bean, int position) {
                    if (bean != null) {
                        try {

                            ((TextView) mHolder.getView(R.id.title)).setBackground(getResources().getDrawable(R.drawable.shape_gradient_ff8a00_fd690f_corner_10));
                            if (!TextUtils.isEmpty(bean.getDes())) {
                                mHolder.setText(R.id.des, bean.getDes());
                            } else {
                                mHolder.setText(R.id.des, "");
                            }

                            if (!TextUtils.isEmpty(bean.getLable())) {
                                mHolder.setText(R.id.title, "" + bean.getLable());
                            } else {
                                mHolder.setText(R.id.title, "");
                            }

                            if (!TextUtils.isEmpty(bean.getDiscount())) {
                                mHolder.setText(R.id.gerenhuiyuanjianmian, "" + bean.getDiscount());
                            } else {
                                mHolder.setText(R.id.gerenhuiyuanjianmian, "");
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            };
            // This replaces zanshidapterRecyclerView until getprice sets it back.
            zanshilist.setAdapter(discountAdapter);
        } catch (Exception e) {

        }
    }

    /**
     * Handles the camera, gallery and brand-picker results. A resultCode of 0, which is
     * Activity.RESULT_CANCELED, returns before any request code is checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 0:
                return;
        }
        // Camera result: hides the sheet and the engine row, shows the first image, then starts
        // the upload.
        if (requestCode == CAMERA_WITH_DATA) {
            try {
                Toast.makeText(activity, "上传中请稍后", Toast.LENGTH_SHORT).show();
                paizhaoshangchuanlayout.setVisibility(View.GONE);
                fadongjilayout.setVisibility(View.GONE);
                ArrayList<String> picurls = data.getStringArrayListExtra("address");
                // A null result intent or an empty list throws here, and the catch only prints the
                // message.
                String fileUrl = picurls.get(0);
                if (!TextUtils.isEmpty(fileUrl)) {
                    try {
                        yuantu1 = "file://" + fileUrl;
                        Uri uri = Uri.parse(yuantu1);
                        xingshizheng.setImageURI(uri);
                    } catch (Exception e) {

                    }
                }
                // The flag stays true until the upload reply gives a relativePath or the upload
                // ends without one. Until then, submitting without a VIN only shows the wait message.
                isupload = true;
                shangchuangtupian(fileUrl);
            } catch (Exception e) {

                try {
                    System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
                } catch (Exception e1) {
                }
            }

        } else if (requestCode == PHOTO_PICKED_WITH_DATA) {
            try {
                Toast.makeText(activity, "上传中请稍后", Toast.LENGTH_SHORT).show();
                Bundle extras = data.getExtras();
                ArrayList<String> picpath = extras.getStringArrayList("fileurls");
                // "blank" stands for nothing picked. Both it and an empty path return after the
                // sheets have been hidden, with no upload started.
                String fileUrl = "blank";
                if (picpath != null && picpath.size() > 0) {
                    fileUrl = picpath.get(0);
                }
                paizhaoshangchuanlayout.setVisibility(View.GONE);
                fadongjilayout.setVisibility(View.GONE);
                if (fileUrl.equals("blank") || fileUrl == "blank") {
                    return;
                } else if (fileUrl.equals("") || fileUrl == "") {
                    return;
                }
                try {
                    yuantu1 = "file://" + fileUrl;
                    Uri uri = Uri.parse(yuantu1);
                    xingshizheng.setImageURI(uri);
                } catch (Exception e) {

                }
                // Set before the upload starts so that a submit without a VIN is held back until
                // shangchuangtupian clears it.
                isupload = true;
                shangchuangtupian(fileUrl);
                return;
            } catch (Exception e) {

            }

        } else {
            // Any other request that returns resultCode 10001 is handled as the brand picker's
            // reply: it applies the returned VIN, then replaces carnewbrand.
            if (resultCode == 10001) {
                try {
                    fadongjilayout.setVisibility(View.GONE);
                    vin = data.getStringExtra("vin");
                    if (!TextUtils.isEmpty(vin)) {
                        vinmashuru.setText(vin);
                    }

                    // carnewbrand is cleared first, so a reply without a brand leaves it null and
                    // onResume stops refreshing brand pricing.
                    carnewbrand = null;
                    if (data != null) {
                        try {
                            carnewbrand = (CarNewBrand) data
                                    .getSerializableExtra("carnewbrand");
                            if (carnewbrand == null) {
                                return;
                            }

                        } catch (Exception e) {

                        }
                        if (carnewbrand != null) {
                            // The new brand id and dialogs are applied now; the brand name and
                            // price texts follow in onResume.
                            doNewBrand();
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

    }

    /**
     * Applies carnewbrand. It sets brandId, then acts only when name, price and id are all
     * non-empty. A zero price clears the brand and shows a dialog; otherwise any tips are shown in
     * a dialog.
     */
    private void doNewBrand() {

        String brand_price = carnewbrand.getBrand_price();
        String brand_name = carnewbrand.getBrand_name();
        String brand_tips = carnewbrand.getBrand_tips();

        // brandId is assigned before the checks, so a brand with no name or price still sets the
        // id without showing any dialog.
        brandId = carnewbrand.getBrand_id();

        if (!TextUtils.isEmpty(brand_name) && !TextUtils.isEmpty(brand_price)
                && !TextUtils.isEmpty(brandId)) {
            // Only the exact strings "0" and "0.0" count as zero. For example, "0.00" goes to the
            // tips branch.
            if ("0".equals(brand_price) || "0.0".equals(brand_price)) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                builder.setTitle("提示").setMessage("此品牌暂不支持联网查询")
                        .setIcon(R.drawable.logo)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                android.app.AlertDialog mAlertDialog = builder.create();
                mAlertDialog.show();
                // Clearing brandId and the texts makes the next submit fail the brand check until
                // another brand is chosen.
                brandId = "";
                choosepinpai.setText("");
                jinetext.setText("");
                xiaofeidetail.setText("");
                dapterRecyclerView.clear();
                zanshidapterRecyclerView.clear();
            } else {
                if (!TextUtils.isEmpty(brand_tips)) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                    builder.setTitle("提示").setMessage(brand_tips)
                            .setIcon(R.drawable.logo)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The engine-number row appears only after the tips dialog is
                                    // confirmed and only when self_input is "1". Brands without
                                    // tips never show it through this path.
                                    if (!TextUtils.isEmpty(carnewbrand.getSelf_input())
                                            && carnewbrand.getSelf_input().equals("1")) {
                                        fadongjilayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                    android.app.AlertDialog mAlertDialog = builder.create();
                    mAlertDialog.show();
                }
            }
        }
    }

    /**
     * Source label from the intent, used as the prefix of census keys and of the payment model's
     * from. If the extra is missing this becomes null, so the key reads "null_4s_pay".
     */
    String from = "";

    /**
     * Uploads one local image and turns the reply into picUrls. Each JSON object with a
     * relativePath clears isupload, stores the path and requests recognition. If none has a path,
     * isupload is cleared and the progress dismissed.
     */
    void shangchuangtupian(final String imagepath) {
        // The progress shown here is dismissed by the callbacks of the pictotext request, or
        // directly when the upload gives no relative path.
        showProgress(getClass().getSimpleName());
        fileUpLoad(new ICallBack() {
            @Override
            public void execute(Object object) {
                // The callback arrives from the task's onPostExecute on the main thread, where
                // runOnUiThread runs its action at once.
                ArrayList<JSONObject> jsons = (ArrayList<JSONObject>) object;
                boolean hasPath = false;
                if (jsons != null && jsons.size() > 0) {
                    for (final JSONObject json : jsons) {
                        if (json != null) {
                            try {
                                // If several objects carry a path, each one overwrites picUrls and
                                // starts its own recognition request.
                                if (json.has("relativePath")) {
                                    isupload = false;
                                    picUrls = json.getString("relativePath");
                                    hasPath = true;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            pictotext(picUrls);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
                // Without a path, picUrls keeps its previous value, so an earlier upload can still
                // satisfy the submit checks.
                if (!hasPath) {
                    isupload = false;
                    dismissProgress();
                }
            }

            @Override
            public void executeNew(Object object, int position) {
            }
        }, imagepath);
    }

    /**
     * Asks the server to read a VIN from the uploaded picture. On success with analysisRes, the
     * text (with quotes stripped) is posted on EventBus as action 54 together with the picture
     * path. Every other reply only shows the photo layout.
     */
    private void pictotext(final String picurls) {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("apptoken", BradaDexApplication.apptoken);
        parms.put("appmobile", BradaDexApplication.appmobile);
        // "flag" is always "vin" and "pic" is the relative path from the upload.
        parms.put("pic", picurls);
        parms.put("flag", "vin");
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/pictureAnalysis.json", parms, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                try {
                    JsonObject result = JsonUtil.jsonToGoogleJsonObject(response);
                    // The message check is a substring match on the JSON text, so any message
                    // containing "success" passes.
                    if (result.has("message") && (result.get("message") + "").contains("success")) {
                        if (result.has("analysisRes")) {
                            final String text = (result.get("analysisRes") + "").replaceAll("\"", "");
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    zhaopianlayout.setVisibility(View.VISIBLE);
                                    VinPicToTextModel picToTextModel = new VinPicToTextModel();
                                    picToTextModel.setVinpic(picurls);
                                    picToTextModel.setVintext(text);
                                    new EventBusSkip<VinPicToTextModel>(54, picToTextModel).postevent();
                                }
                            });
                        }
                    } else {
                        // A failed recognition still shows the photo layout, so the uploaded
                        // picture stays visible.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                zhaopianlayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void executeSuccess() {
                // Dismisses the progress that shangchuangtupian showed before the upload.
                dismissProgress();
            }

            @Override
            public void executeFailure(String error) {
                dismissProgress();
            }
        });
    }

    /**
     * Wraps the single path in a list for ImageFileAsyncTask1 and forwards its result list to the
     * callback from onPostExecute.
     */
    private void fileUpLoad(final ICallBack callBack, final String imagepaths) {
        final ArrayList<String> images = new ArrayList<String>();
        images.add(imagepaths);
        ImageFileAsyncTask1 imageFileAsyncTask = new ImageFileAsyncTask1(activity, false) {
            @Override
            protected void onPostExecute(ArrayList<JSONObject> result) {
                // super.onPostExecute runs first, then the callback receives the raw result list,
                // which may be null or empty.
                super.onPostExecute(result);
                callBack.execute(result);
            }
        };
        imageFileAsyncTask.execute(images);
    }

    /**
     * 根据VIN码查询4S品牌信息
     */
    private void toservice(String vin4SCode) {
        // Looks up the brand for a VIN. brandId, brand name and brand price are each applied only
        // if their key is present, and the price lists reload only when VIP is off.
        Map<String, String> param = new HashMap<>();
        param.put("vin", vin4SCode);
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        if (!TextUtils.isEmpty(carId)) {
            param.put("carId", carId);
        }
        CustomerHttpClient.execute(getContext(), HxServiceUrl.get4sBrandByVin, param, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                // Empty or unparsable replies are ignored with no message.
                if (TextUtils.isEmpty(response)) return;
                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
                if (jsonObject == null) return;

                if (jsonObject.has("brandId")) {
                    // Gson's JSON text keeps the quotes of string values, so they are stripped.
                    // For example, "\"12\"" becomes "12", and a number 12 stays "12".
                    brandId = jsonObject.get("brandId").toString().replaceAll("\"", "");
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // brandId is already assigned on the callback thread, so a submit that
                            // happens before this runs sees the new id.
                            if (!isSelectOpenVip) getprice(brandId);
                        }
                    });
                }

                if (jsonObject.has("brandName")) {
                    final String brandName = jsonObject.get("brandName").toString().replaceAll("\"", "");
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            choosepinpai.setText("" + brandName);
                        }
                    });
                }

                // Only the displayed price changes; pricing sent with the query comes from
                // getprice or getPayInfo.
                if (jsonObject.has("brandPrice")) {
                    final String price2 = jsonObject.get("brandPrice").toString().replaceAll("\"", "");

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            jinetext.setText(price2 + "元");
                        }
                    });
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

    /**
     * Balances the registration made in initView. After this, no further events reach Onevent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void getData() {
    }

    /**
     * Receives EventBusSkip events on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip eventBase) {
        // Only action 55 is handled; every other action is ignored.
        if (eventBase.action == 55) {
            VinPicToTextModel data = (VinPicToTextModel) eventBase.data;
            // Setting the text fires the VIN watcher, so a 17-character result starts the brand
            // lookup. A null vintext is shown as "null".
            vinmashuru.setText("" + data.getVintext());
        }
    }
}
