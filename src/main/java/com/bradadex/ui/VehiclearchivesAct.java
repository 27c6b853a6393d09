/*
 * Runs a vehicle-record query screen. The user picks a plate prefix from a province panel, types
 * the rest on a custom KeyboardView, may choose a vehicle type and an owner name, and submits.
 * onCreate binds the views and requests a default prefix, a banner and the plain price. A VIP
 * switch swaps in pay-info requests, whose replies drive a shared RecyclerView and the price
 * label. Submitting goes through submit for the plain query or comprehensiveSearch when the switch
 * is on. Either reply can open HxPayPopWindow or move on to a history or result screen, and every
 * network callback posts its UI work to the main thread.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CheliangDanganbean;
import com.bradadex.model.DangANLeixingModel;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.PaiZhaoJianchenModel;
import com.bradadex.model.PayInfoBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.HxPayPopWindow.SuccessListener;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.KeyboardUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ShareUtil;
import com.bradadex.util.SwitchButton;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView1;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * visiLoading, invisiLoading, showProgress, disMissProgress, showToast, census and layout_loading
 * are not defined here. They come from BaseActivity2 or its ancestors.
 */
public class VehiclearchivesAct extends BaseActivity2 {

    /**
     * The view fields are package-private so the ViewBinder in the same package can assign and
     * clear them. They are null before ButterKnife.bind and after unbind.
     */
    SimpleDraweeView vipcharge;
    TextView chepaitext;
    EditText chepaishuru;
    /**
     * This is the custom plate keyboard driven by KeyboardUtil. Closing paths hide it with
     * INVISIBLE, while opening the province panel hides it with GONE.
     */
    KeyboardView keyboard_view;
    TextView cheliangleixingtext;
    EditText cheliangsuoyourenshuru;
    TextView xiaofeidetail;
    TextView tv_order_price;
    /**
     * Two adapters share this list: discountAdapter for the plain price and vipDiscountAdapter
     * while VIP is chosen. Whichever was set last is the one displayed.
     */
    RecyclerView recycler_discount;

    FrameLayout fl_open_vip;
    TextView tv_open_num;
    TextView tv_open_vip_des;
    SwitchButton sb_open_vip;
    TextView tv_open_remind;

    LinearLayout ll_select_vip;
    RelativeLayout rl_select_left;
    RelativeLayout rl_select_right;
    TextView tv_vip_time;
    TextView tv_vip_price;

    /**
     * Set when a share row is tapped and never cleared. From then on every onResume refetches
     * prices.
     */
    private boolean isShare = false;
    private CommonAdapterRecyclerView<DangANLeixingModel.DiscountListBean> discountAdapter;
    private CommonAdapterRecyclerView<PayInfoBean.DiscountInfoListBean> vipDiscountAdapter;
    //是否选择开通会员
    private boolean isSelectOpenVip = false;
    private PayInfoBean vipPayInfoBean;
    /**
     * Stays null until a pay-info reply carries both money and payMoney. comprehensiveSearch sends
     * it as the money parameter.
     */
    private String payMoney;

    /**
     * Index into vipPayInfoBean's vip list. The arrow handlers clamp it to 0..size-1, but a newer
     * reply with a shorter list does not re-clamp it. Every reader therefore checks it against the
     * current size before use.
     */
    private int currentVipSelect = 0;
    /**
     * initViews replaces this with the launching intent's "from" extra. It then prefixes census
     * keys and is copied into each HxPayModel.
     */
    private String from = "";
    private LinearLayout keyview;
    private RelativeLayout quxiao;
    /**
     * submit sends this as carType. It stays "02" with the label below until CheliangDanganTypeAct
     * returns a new pair to onActivityResult.
     */
    private String bigType = "02";
    private String bigTypestr = "小型汽车";
    private LinearLayout loadinglayout;
    private Button beijin, hu, zhe, su, yue, lu, jing, yu, chuan, yuyu, liao, ji, hei, wan, xiang, gan, min, shan, gangan, ning, meng, gui, yun, guigui;
    private Button qiong, qing, xin, zang, hebei, hubei;
    /**
     * Position i holds the prefix entered by show(i + 1). The thirty panel buttons pass 1..30 in
     * this same order, so reordering the array changes what every button enters.
     */
    public String[] category = new String[]{
            "京", "沪", "浙", "苏", "粤", "鲁", "晋", "豫", "川", "渝", "辽",
            "吉", "黑", "皖", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "贵", "云", "桂", "琼", "青", "新", "藏", "冀", "鄂"};
    /**
     * Throttle state for the submit button: a click counts only when more than TIME_INTERVAL,
     * which is 4000 ms, has passed since the last accepted one.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 4000L;
    private CommonLoadingView1 commonLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehiclearchives);
        BradaDexApplication.add(this);
        // bind has to follow setContentView, which supplies the views it looks up. It must also
        // precede initViews, which immediately uses recycler_discount, fl_open_vip and
        // sb_open_vip.
        ButterKnife.bind(this);
        // The loading state shown here ends when getprice's request reaches either its success or
        // its failure callback.
        visiLoading();
        initViews();

        // A plate from the intent, such as 浙A12345, splits into prefix 浙 and body A12345. Without
        // one, the prefix is requested from the server by area. Exceptions here are swallowed so
        // the screen still opens.
        try {
            String carPlate = getIntent().getStringExtra("carPlate");
            if (!TextUtils.isEmpty(carPlate)) {
                String substring1 = carPlate.substring(0, 1);
                String substring2 = carPlate.substring(1, carPlate.length());
                chepaitext.setText(substring1);
                chepaishuru.setText(substring2);
            } else {
                getpaizhaojianchen();
            }

            // The owner extra is applied in both cases. A missing extra gives setText(null), which
            // shows an empty field.
            String ownName = getIntent().getStringExtra("ownName");
            cheliangsuoyourenshuru.setText(ownName);
        } catch (Exception e) {
        }
        getadvert();

        // initkeyview also creates loadinglayout and commonLoadingView, which submit checks for
        // null before use.
        initkeyview();
        getprice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, but isShare is still false then. After a share,
        // the refresh follows the switch: the VIP pay-info request when it is on, the plain price
        // otherwise, which matches what the switch listener would load.
        if (isShare) {
            if (isSelectOpenVip) {
                getPayInfo("1,6", "", "", false);
            } else {
                getprice();
            }
        }
    }

    private void initViews() {
        try {
            SPUtils.setfunctions(this, "档案查询");
        } catch (Exception e) {
        }
        // The extra may be absent, in which case from becomes null in place of its empty-string
        // default.
        from = getIntent().getStringExtra("from");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_discount.setLayoutManager(layoutManager);
        // Adapter for the plain price list's rows. A row whose flag is "1" gets the gradient title
        // background, and any other flag gets the grey solid one.
        discountAdapter = new CommonAdapterRecyclerView<DangANLeixingModel.DiscountListBean>(this, R.layout.sisxuanzedeslayout, new ArrayList<DangANLeixingModel.DiscountListBean>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final DangANLeixingModel.DiscountListBean bean, int position) {
                if (bean != null) {
                    try {
                        if ("1".equals(bean.getFlag())) {
                            ((TextView) holder.getView(R.id.title)).setBackground(getResources().getDrawable(R.drawable.shape_gradient_ff8a00_fd690f_corner_10));
                        } else {
                            ((TextView) holder.getView(R.id.title)).setBackground(getResources().getDrawable(R.drawable.shape_solid_3a333333_corner_10px));
                        }

                        // Empty values are written explicitly because recycled rows would
                        // otherwise keep an earlier bean's text.
                        if (!TextUtils.isEmpty(bean.getDes())) {
                            holder.setText(R.id.des, "" + bean.getDes());
                        } else {
                            holder.setText(R.id.des, "");
                        }
                        if (!TextUtils.isEmpty(bean.getLable())) {
                            holder.setText(R.id.title, "" + bean.getLable());
                        } else {
                            holder.setText(R.id.title, "");
                        }
                        if (!TextUtils.isEmpty(bean.getDiscount())) {
                            holder.setText(R.id.gerenhuiyuanjianmian, "" + bean.getDiscount());
                        } else {
                            holder.setText(R.id.gerenhuiyuanjianmian, "");
                        }

                        holder.getView(R.id.rl_parent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Only rows with activity "1" react to a tap. They share text
                                    // when the image is empty and the image otherwise, and any
                                    // exception in the handler is swallowed.
                                    if ("1".equals(bean.getActivity())) {
                                        if (TextUtils.isEmpty(bean.getImage())) {
                                            new ShareUtil(VehiclearchivesAct.this).weChatMomentTextShare(bean.getText());
                                        } else {
                                            new ShareUtil(VehiclearchivesAct.this).weChatMomentImageShare(bean.getImage());
                                        }

                                        // The coupon request is sent as soon as the share call
                                        // returns, without waiting for a share result. The flag
                                        // makes the next onResume refresh prices.
                                        isShare = true;
                                        //分享发放优惠券：
                                        giveCoupon(bean.getCouponType(), bean.getCouponMoney(), bean.getCouponTile());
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
        recycler_discount.setAdapter(discountAdapter);

        // vipstate "1" hides the VIP offer. Otherwise the first pay-info call uses type "1" with
        // isFirstRequest true, which fills the default plan's time, price and upgrade count.
        if ("1".equals(BradaDexApplication.vipstate)) {
            fl_open_vip.setVisibility(View.GONE);
        } else {
            fl_open_vip.setVisibility(View.VISIBLE);
            getPayInfo("1", "", "", true);
        }

        sb_open_vip.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    //开通VIP
                    ll_select_vip.setVisibility(View.VISIBLE);
                    tv_open_remind.setVisibility(View.GONE);

                    // The flag is set before the request because getPayInfo reads it twice: once
                    // to decide on vipTypeId and again in its callback to take over the list and
                    // price label.
                    isSelectOpenVip = true;
                    getPayInfo("1,6", "", "", false);
                } else {
                    //不开通VIP
                    ll_select_vip.setVisibility(View.GONE);
                    tv_open_remind.setVisibility(View.VISIBLE);

                    isSelectOpenVip = false;
                    // Switching off falls back to getprice. When its reply has a non-empty
                    // discount list, it re-attaches discountAdapter and rewrites xiaofeidetail.
                    getprice();
                }
            }
        });

    }

    /**
     * Requests the default plate prefix for the current city and fills the two plate fields with
     * the two abbreviations from the reply. onCreate calls it only when no plate came with the
     * intent.
     */
    private void getpaizhaojianchen() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        // An empty city name or 全国 falls back to 杭州市, so areaName is always sent.
        if (!TextUtils.isEmpty(MainTabActivity.mcityName) && !MainTabActivity.mcityName.equals("全国")) {
            params.put("areaName", MainTabActivity.mcityName);
        } else {
            params.put("areaName", "杭州市");
        }

        CustomerHttpClient.execute(this, HxServiceUrl.PAIZHAOJIANCHEN, params, HttpMethod.GET, new HttpResultCallback() {

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String result) {
            }

            @Override
            public void execute(String result) {
                try {
                    final PaiZhaoJianchenModel paiZhaoJianchenModel = (PaiZhaoJianchenModel) JsonUtil.jsonToBean(result, PaiZhaoJianchenModel.class);
                    // Any message other than "success" leaves the plate fields as they are, and
                    // parse exceptions are swallowed.
                    if (paiZhaoJianchenModel != null && !TextUtils.isEmpty(paiZhaoJianchenModel.getMessage()) && "success".equals(paiZhaoJianchenModel.getMessage())) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                chepaitext.setText("" + paiZhaoJianchenModel.getAreaAbbreviation1());
                                chepaishuru.setText("" + paiZhaoJianchenModel.getAreaAbbreviation2());
                                // Clearing the hint and moving the caret to the end lets typing
                                // continue after the filled-in text. For example, a two-character
                                // body puts the selection at 2.
                                chepaishuru.setHint("");
                                chepaishuru.setSelection(("" + paiZhaoJianchenModel.getAreaAbbreviation2()).length());
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        }, false);

    }

    /**
     * Loads banner type "1" from getAppBanner.json and shows its url in vipcharge. Failures are
     * ignored and the image stays unset.
     */
    private void getadvert() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("type", "1");
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/getAppBanner.json", params, HttpMethod.GET, new HttpResultCallback() {

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String result) {
            }

            @Override
            public void execute(String result) {
                try {
                    JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                    if (jsonObject != null && jsonObject.has("url")) {
                        // Gson's string form of a JSON string keeps its quote marks, so the value
                        // x.png comes out as "x.png" with quotes. They are stripped before
                        // Uri.parse.
                        final String img = "" + jsonObject.get("url");
                        if (!TextUtils.isEmpty(img)) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    Uri uri = Uri.parse(img.replaceAll("\"", ""));
                                    vipcharge.setImageURI(uri);
                                    // The aspect ratio is width over height, so a banner laid out
                                    // 1000 px wide gets 400 px of height.
                                    vipcharge.setAspectRatio(2.5f);
                                }
                            });
                        }

                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void initkeyview() {
        // loadinglayout and commonLoadingView back the overlay that submit shows while its request
        // runs.
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在提交...");

        // keyview is the province panel. Its thirty buttons each call show with a fixed number,
        // and quxiao closes the panel.
        keyview = (LinearLayout) findViewById(R.id.keyview);

        beijin = (Button) keyview.findViewById(R.id.beijin);
        beijin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each number is the button's 1-based position in category: 1 enters 京, 5 enters 粤
                // and 30 enters 鄂.
                show(1);
            }
        });
        hu = (Button) keyview.findViewById(R.id.hu);
        hu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(2);
            }
        });
        zhe = (Button) keyview.findViewById(R.id.zhe);
        zhe.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(3);
            }
        });
        su = (Button) keyview.findViewById(R.id.su);
        su.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(4);
            }
        });
        yue = (Button) keyview.findViewById(R.id.yue);
        yue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(5);
            }
        });
        lu = (Button) keyview.findViewById(R.id.lu);
        lu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(6);
            }
        });
        jing = (Button) keyview.findViewById(R.id.jing);
        jing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(7);
            }
        });
        yu = (Button) keyview.findViewById(R.id.yu);
        yu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(8);
            }
        });
        chuan = (Button) keyview.findViewById(R.id.chuan);
        chuan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(9);
            }
        });
        yuyu = (Button) keyview.findViewById(R.id.yuyu);
        yuyu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(10);
            }
        });
        liao = (Button) keyview.findViewById(R.id.liao);
        liao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(11);
            }
        });
        ji = (Button) keyview.findViewById(R.id.ji);
        ji.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(12);
            }
        });
        hei = (Button) keyview.findViewById(R.id.hei);
        hei.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(13);
            }
        });
        wan = (Button) keyview.findViewById(R.id.wan);
        wan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(14);
            }
        });
        xiang = (Button) keyview.findViewById(R.id.xiang);
        xiang.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(15);
            }
        });
        gan = (Button) keyview.findViewById(R.id.gan);
        gan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(16);
            }
        });
        min = (Button) keyview.findViewById(R.id.min);
        min.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(17);
            }
        });
        shan = (Button) keyview.findViewById(R.id.shan);
        shan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(18);
            }
        });
        gangan = (Button) keyview.findViewById(R.id.gangan);
        gangan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(19);
            }
        });
        ning = (Button) keyview.findViewById(R.id.ning);
        ning.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(20);
            }
        });
        meng = (Button) keyview.findViewById(R.id.meng);
        meng.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(21);
            }
        });
        gui = (Button) keyview.findViewById(R.id.gui);
        gui.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(22);
            }
        });
        yun = (Button) keyview.findViewById(R.id.yun);
        yun.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(23);
            }
        });
        guigui = (Button) keyview.findViewById(R.id.guigui);
        guigui.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(24);
            }
        });
        qiong = (Button) keyview.findViewById(R.id.qiong);
        qiong.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(25);
            }
        });
        qing = (Button) keyview.findViewById(R.id.qing);
        qing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(26);
            }
        });
        xin = (Button) keyview.findViewById(R.id.xin);
        xin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(27);
            }
        });

        zang = (Button) keyview.findViewById(R.id.zang);
        zang.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(28);

            }
        });

        hebei = (Button) keyview.findViewById(R.id.hebei);
        hebei.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(29);
            }
        });

        hubei = (Button) keyview.findViewById(R.id.hubei);
        hubei.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                show(30);

            }
        });

        quxiao = (RelativeLayout) keyview.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // 31 lies past the thirty prefixes, and show treats it as close-only.
                show(31);
            }
        });

        // The window keeps the soft keyboard hidden, and chepaishuru is told not to raise it on
        // focus. As a result, only the custom KeyboardView types into the plate field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Method setShowSoftInputOnFocus;
            // The method is reached through reflection. If it is missing or inaccessible, the
            // exception is printed and setup continues with the listeners below.
            setShowSoftInputOnFocus = chepaishuru.getClass().getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(chepaishuru, false);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        chepaishuru.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This runs for each touch event of a gesture, so the panel is closed and a new
                // KeyboardUtil is built per event. Returning false lets the EditText still take
                // focus and place the cursor.
                keyview.setVisibility(View.GONE);
                KeyboardUtil keyboardUtil = new KeyboardUtil(VehiclearchivesAct.this, VehiclearchivesAct.this, chepaishuru, keyboard_view);
                keyboardUtil.showKeyboard();
                return false;
            }
        });
        chepaishuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reads the field's current focus state. INVISIBLE hides the custom keyboard while
                // keeping its layout space, so the screen does not shift.
                if (!chepaishuru.hasFocus()) {
                    keyboard_view.setVisibility(View.INVISIBLE);
                }
            }
        });
        cheliangsuoyourenshuru.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the owner field closes both custom panels. The reflection call above
                // only covered chepaishuru, so this field keeps the system keyboard.
                keyview.setVisibility(View.GONE);
                keyboard_view.setVisibility(View.INVISIBLE);
                return false;
            }
        });
    }

    /**
     * Enters category[value - 1] as the prefix and closes both panels, while 31 only closes them.
     * Any other value hits the array bounds: the exception is swallowed and the panels stay open.
     * For example, 0 reads index -1 and 32 reads index 31.
     */
    private void show(int value) {
        if (value != 31) {
            try {
                String shohuii = category[value - 1];
                chepaitext.setText(shohuii);
                keyview.setVisibility(View.GONE);
                keyboard_view.setVisibility(View.INVISIBLE);

            } catch (Exception e) {
            }
        } else if (value == 31) {
            keyview.setVisibility(View.GONE);
            keyboard_view.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Fetches the plain price. money goes to xiaofeidetail and carArchivesMoney to tv_order_price.
     * invisiLoading runs in both the success and failure callbacks, ending the loading state from
     * onCreate.
     */
    private void getprice() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(this, HxServiceUrl.DANGANCHEXING, params, HttpMethod.GET, new HttpResultCallback() {

            @Override
            public void executeSuccess() {
                invisiLoading();
            }

            @Override
            public void executeFailure(String result) {
                invisiLoading();
            }

            @Override
            public void execute(String result) {
                final DangANLeixingModel dangANLeixingModel = (DangANLeixingModel) JsonUtil.jsonToBean(result, DangANLeixingModel.class);
                // A reply needs message "success" and a non-empty money. Otherwise nothing on
                // screen changes.
                if (dangANLeixingModel != null && "success".equals(dangANLeixingModel.getMessage()) && !TextUtils.isEmpty(dangANLeixingModel.getMoney())) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            xiaofeidetail.setText("" + dangANLeixingModel.getMoney());
                            tv_order_price.setText("" + dangANLeixingModel.getCarArchivesMoney());

                            // With a missing or empty discount list the adapter is not switched
                            // back, so a VIP list shown earlier stays visible.
                            if (dangANLeixingModel.getDiscountList() != null && dangANLeixingModel.getDiscountList().size() > 0) {
                                // The adapter is re-attached because initDiscountList replaces
                                // recycler_discount's adapter with vipDiscountAdapter whenever VIP
                                // pay info arrives with the VIP switch on.
                                recycler_discount.setAdapter(discountAdapter);
                                discountAdapter.setData(dangANLeixingModel.getDiscountList());
                                discountAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }, false);
    }

    //申请优惠券
    private void giveCoupon(String couponType, String couponMoney, String couponTitle) {
        // Sends the shared row's coupon type, money and title. Every callback is empty, so the
        // reply and any failure are ignored.
        Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);

        params.put("type", couponType);
        params.put("money", couponMoney);
        params.put("title", couponTitle);

        CustomerHttpClient.execute(this, HxServiceUrl.GIVE_COUPON, params, HttpMethod.GET, new HttpResultCallback() {

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String result) {
            }

            @Override
            public void execute(String result) {
            }
        }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the vehicle-type picker opened from cheliangleixinglin. Any result
        // code with data replaces bigType and its label, and a return without data keeps the
        // previous pair.
        if (requestCode == 100 && data != null) {
            bigType = data.getStringExtra("bigType");
            bigTypestr = data.getStringExtra("bigTypestr");
            cheliangleixingtext.setText("" + bigTypestr);
        }
    }


    /**
     * Handles all ten views wired by the ViewBinder. Cases that open another screen or the
     * province panel first close or adjust the input panels.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back1:
                finish();
                break;
            case R.id.vipcharge:
                // The number passed to census is the same one sent as the "from" extra to
                // MyVipReactActivity.
                census(538);
                intent = new Intent();
                intent.setClass(this, MyVipReactActivity.class);
                intent.putExtra("from", "538");
                intent.putExtra("typepage", "1021");
                startActivity(intent);
                break;

            case R.id.cheliangleixinglin:
                keyview.setVisibility(View.GONE);
                keyboard_view.setVisibility(View.INVISIBLE);
                intent = new Intent();
                intent.setClass(this, CheliangDanganTypeAct.class);
                // The chosen type comes back through onActivityResult under request code 100.
                startActivityForResult(intent, 100);
                break;
            case R.id.tijiaolayout:
                // An empty plate body stops here with a toast before the throttle time is stamped,
                // so it does not start the 4000 ms block.
                if (TextUtils.isEmpty(chepaishuru.getText().toString()) || chepaishuru.getText().toString().length() <= 0) {
                    Toast.makeText(this, "请输入车牌号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                long currentTime = System.currentTimeMillis();
                // Example: after a click accepted at 10000 ms, a click at 13000 ms (3000 apart) is
                // dropped and one at 14001 ms passes. Exactly 4000 ms apart is still dropped. The
                // time is stamped before the request, so the block applies even if the request
                // fails.
                if (currentTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = currentTime;
                    census(from + "_pay");

                    // The VIP path sends the full plate, prefix plus body, and payMoney to
                    // comprehensiveSearch. The plain path goes through submit, which is the only
                    // path that checks the six-character minimum and sends the vehicle type.
                    if (isSelectOpenVip) {
                        comprehensiveSearch("1,6", chepaitext.getText().toString() + chepaishuru.getText().toString(), cheliangsuoyourenshuru.getText().toString(), payMoney);
                    } else {
                        submit();
                    }
                }
                break;
            case R.id.chaxunlishi:
                keyview.setVisibility(View.GONE);
                keyboard_view.setVisibility(View.INVISIBLE);
                intent = new Intent(this, VehiclearchivesHistoryAct.class);
                startActivity(intent);
                break;
            case R.id.chengshixuanzhe:
                // Opening the province panel removes the custom keyboard with GONE and asks the
                // input method manager to hide the system keyboard from both text fields.
                keyview.setVisibility(View.VISIBLE);
                keyboard_view.setVisibility(View.GONE);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(chepaishuru.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(cheliangsuoyourenshuru.getWindowToken(), 0);

                break;
            case R.id.shurulayout:
                keyview.setVisibility(View.GONE);

                // Repeats what touching the plate field does, then forces the custom keyboard
                // visible, clears the hint and moves the caret to the end of the current text.
                KeyboardUtil keyboardUtil = new KeyboardUtil(this, this, chepaishuru, keyboard_view);
                keyboardUtil.showKeyboard();
                keyboard_view.setVisibility(View.VISIBLE);
                chepaishuru.setHint("");
                chepaishuru.setSelection(("" + chepaishuru.getText().toString()).length());
                break;
            case R.id.tv_open_vip_des:
                //VIP协议
                census(660);
                intent = new Intent();
                intent.setClass(this, MyVipReactActivity.class);
                intent.putExtra("from", "660");
                intent.putExtra("typepage", "1021");
                startActivity(intent);
                break;

            // Both arrow cases do nothing until a pay-info reply with a non-empty vip list has
            // arrived.
            case R.id.rl_select_left:
                //前一个切换
                if (vipPayInfoBean == null || vipPayInfoBean.getVipList() == null || vipPayInfoBean.getVipList().size() == 0) break;
                // Steps back and clamps at 0. From index 0 it drops to -1 and is reset to 0, so
                // the first plan stays shown. The labels update locally before the request.
                currentVipSelect--;
                int position = currentVipSelect == -1 ? 0 : currentVipSelect;
                if (position < vipPayInfoBean.getVipList().size()) {
                    tv_vip_time.setText(vipPayInfoBean.getVipList().get(position).getTime());
                    tv_vip_price.setText(vipPayInfoBean.getVipList().get(position).getMoneyX());
                    currentVipSelect = position;
                }
                getPayInfo("1,6", "", "", false);
                break;
            case R.id.rl_select_right:
                //后一个切换
                if (vipPayInfoBean == null || vipPayInfoBean.getVipList() == null || vipPayInfoBean.getVipList().size() == 0) break;
                // Steps forward and clamps at the last entry. With three plans at index 2, the
                // index rises to 3 and is set back to 2.
                currentVipSelect++;
                int position1 = currentVipSelect >= vipPayInfoBean.getVipList().size()
                        ? vipPayInfoBean.getVipList().size() - 1 : currentVipSelect;
                if (position1 < vipPayInfoBean.getVipList().size()) {
                    tv_vip_time.setText(vipPayInfoBean.getVipList().get(position1).getTime());
                    tv_vip_price.setText(vipPayInfoBean.getVipList().get(position1).getMoneyX());
                    currentVipSelect = position1;
                }
                // The refresh runs even when the index did not move and sends the newly selected
                // plan's vipTypeId. isFirstRequest false leaves tv_open_num as the first reply set
                // it.
                getPayInfo("1,6", "", "", false);
                break;
        }
    }

    /**
     * 获取支付信息
     */
    private void getPayInfo(String type, String carCode, String oname, final boolean isFirstRequest) {
        // Requests pay info for the given type. The callers pass "1" for the first load and "1,6"
        // whenever the switch is involved, always with empty carCode and oname.
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("type", type);
        params.put("carCode", carCode);
        params.put("oname", oname);
        //开通会员时传选择的会员类型
        if (isSelectOpenVip) {
            // vipTypeId is sent only with the switch on and an index inside the current list.
            // Otherwise the server gets no plan choice.
            if (vipPayInfoBean != null && vipPayInfoBean.getVipList() != null && currentVipSelect < vipPayInfoBean.getVipList().size()) {
                params.put("vipTypeId", vipPayInfoBean.getVipList().get(currentVipSelect).getTypeId());
            }
        }
        CustomerHttpClient.execute(this, HxServiceUrl.COMPREHENSIVE_SEARCH_PAY_INFO, params, HttpMethod.GET,
                new HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }

                    @Override
                    public void execute(final String result) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Parsing and every view update run inside this Runnable. An empty
                                // reply only shows a toast and keeps the previous vipPayInfoBean.
                                if (TextUtils.isEmpty(result)) {
                                    showToast("请求参数失败", 0);
                                    return;
                                }
                                // Each reply replaces vipPayInfoBean wholesale, so the arrow
                                // handlers and later requests index into the newest vip list.
                                vipPayInfoBean = new Gson().fromJson(result, PayInfoBean.class);
                                if (vipPayInfoBean == null) return;

                                if ("success".equals(vipPayInfoBean.getMessage())) {
                                    //获取优惠套餐
                                    if (isSelectOpenVip && vipPayInfoBean.getDiscountInfoList() != null) {
                                        // A new vipDiscountAdapter is built on every successful
                                        // response while the VIP switch is on, and it takes over
                                        // recycler_discount from discountAdapter.
                                        initDiscountList();
                                        vipDiscountAdapter.setData(vipPayInfoBean.getDiscountInfoList());
                                    }

                                    //获取购买价格
                                    if (!TextUtils.isEmpty(vipPayInfoBean.getMoney()) && !TextUtils.isEmpty(vipPayInfoBean.getPayMoney())) {
                                        // payMoney only changes when money and payMoney are non-empty; otherwise
                                        // the previous value stays and is later sent by
                                        // comprehensiveSearch.
                                        payMoney = vipPayInfoBean.getPayMoney();
                                        // xiaofeidetail shows payMoney only while the switch is
                                        // on. With it off, the label keeps the value from
                                        // getprice.
                                        if (isSelectOpenVip) {
                                            xiaofeidetail.setText(vipPayInfoBean.getPayMoney());
                                        }
                                    }
                                    // An empty vip list hides the plan picker even with the switch
                                    // on, and the early return also skips the agreement text
                                    // update.
                                    if (vipPayInfoBean.getVipList() == null || vipPayInfoBean.getVipList().size() == 0) {
                                        ll_select_vip.setVisibility(View.GONE);
                                        return;
                                    }

                                    //第一次
                                    if (isFirstRequest) {
                                        //第一次选择时间
                                        tv_vip_time.setText(vipPayInfoBean.getVipList().get(0).getTime());
                                        // Entry 0 seeds the picker labels and the upgrade count on
                                        // the first load only; later label changes come from the
                                        // arrow handlers. The agreement text below is always taken
                                        // from entry 0, whichever plan is selected.
                                        tv_vip_price.setText(vipPayInfoBean.getVipList().get(0).getMoneyX());

                                        //获取最下面可升级查档次数
                                        tv_open_num.setText(vipPayInfoBean.getVipList().get(0).getUpgradeCount());
                                    }
                                    //VIP协议
                                    tv_open_vip_des.setText(Html.fromHtml(descString(vipPayInfoBean.getVipList().get(0).getDes()),
                                            getImageGetterInstance(), null));
                                }
                            }
                        });
                    }
                }, false);
    }

    /**
     * Appends an img tag whose src is a drawable resource id written in decimal.
     * getImageGetterInstance parses that text with Integer.parseInt and loads it, so the two must
     * stay in step. A null s is written out as the text null.
     */
    private String descString(String s) {
        return s + "<img src='2131231606' />";
    }

    /**
     * 设置Html文本内容的图片内容
     */
    public Html.ImageGetter getImageGetterInstance() {
        // Html.fromHtml calls getDrawable once per img tag, passing its src. A src that is not a
        // decimal integer makes parseInt throw.
        return new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                // getDimension already returns pixels for the current density, and the 1.0f factor
                // leaves the value unchanged.
                int height = (int) (1.0f * getResources().getDimension(R.dimen.x45));
                int id = Integer.parseInt(source);
                Drawable d = getResources().getDrawable(id);

                // The width keeps the aspect ratio at this height. With a 90x30 drawable and
                // height 45 it is 135. A width of 0 falls back to the intrinsic width.
                int b = (int) (1.0f * d.getIntrinsicWidth() / d.getIntrinsicHeight() * height);
                d.setBounds(0, 0, b == 0 ? d.getIntrinsicWidth() : b, height);
                return d;
            }
        };
    }

    /**
     * 折扣列表
     */
    private void initDiscountList() {
        // Builds a fresh layout manager and vipDiscountAdapter on every call, then attaches the
        // adapter.
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recycler_discount.setLayoutManager(layoutManager);
            recycler_discount.setNestedScrollingEnabled(false);
            vipDiscountAdapter = new CommonAdapterRecyclerView
                    <PayInfoBean.DiscountInfoListBean>
                    (this, R.layout.sisxuanzedeslayout,
                            new ArrayList<PayInfoBean.DiscountInfoListBean>()) {
                @Override
                protected void convert(ViewHolderRecyclerView holder, final
                PayInfoBean.DiscountInfoListBean bean, int position) {
                    // Unlike discountAdapter's rows, every VIP row gets the gradient background
                    // and no click listener, so sharing and coupons exist only in the plain list.
                    if (bean != null) {
                        try {
                            ((TextView) holder.getView(R.id.title)).setBackground(getResources().getDrawable(R.drawable.shape_gradient_ff8a00_fd690f_corner_10));

                            if (!TextUtils.isEmpty(bean.getDes())) {
                                holder.setText(R.id.des, bean.getDes());
                            } else {
                                holder.setText(R.id.des, "");
                            }
                            if (!TextUtils.isEmpty(bean.getLable())) {
                                holder.setText(R.id.title, "" + bean.getLable());
                            } else {
                                holder.setText(R.id.title, "");
                            }
                            if (!TextUtils.isEmpty(bean.getDiscount())) {
                                holder.setText(R.id.gerenhuiyuanjianmian, "" + bean.getDiscount());
                            } else {
                                holder.setText(R.id.gerenhuiyuanjianmian, "");
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            };

            // The catch swallows any setup failure. A failure before this line leaves the
            // previously attached adapter on screen.
            recycler_discount.setAdapter(vipDiscountAdapter);
        } catch (Exception e) {
        }
    }

    private void comprehensiveSearch(String type, String carCode, String oname, String money) {
        // showProgress is paired with disMissProgress, which is called in both the success and
        // failure callbacks.
        showProgress("");
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("type", type);
        params.put("carCode", carCode);

        //接口要求必传，未填写时传默认名
        if (TextUtils.isEmpty(oname)) {
            params.put("oname", "张三");
        } else {
            params.put("oname", oname);
        }

        // money is whatever payMoney held at submit time, and it is null if no pay-info reply has
        // set it yet.
        params.put("money", money);

        //开通vip，是否 选择了哪种会员
        if (isSelectOpenVip) {
            if (vipPayInfoBean != null && vipPayInfoBean.getVipList() != null) {
                if (currentVipSelect < vipPayInfoBean.getVipList().size()) {
                    params.put("vipTypeId", vipPayInfoBean.getVipList().get(currentVipSelect).getTypeId());
                    // vipChildType is only ever sent together with vipTypeId.
                    params.put("vipChildType", "appvip_new655");
                }
            }
        }
        CustomerHttpClient.execute(this, HxServiceUrl.COMPREHENSIVE_SEARCH, params, HttpMethod.GET,
                new HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                        disMissProgress();
                    }

                    @Override
                    public void executeFailure(String result) {
                        disMissProgress();
                    }

                    @Override
                    public void execute(final String result) {
                        CommonUtils.runOnUIThread(new Runnable() {

                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(result)) {
                                    showToast("请求失败", 0);
                                    return;
                                }

                                try {
                                    JSONObject obj = new JSONObject(result);
                                    // Here success takes precedence over a recharge amount, the
                                    // reverse of submit, where a non-empty recharge opens payment
                                    // first. A reply with neither success nor recharge changes
                                    // nothing on screen.
                                    if (obj.has("message") && "success".equals(obj.getString("message"))) {
                                        census(from + "_successcash");
                                        //跳转记录页面
                                        Intent intent = new Intent(VehiclearchivesAct.this, VehiclearchivesHistoryAct.class);
                                        startActivity(intent);
                                    } else if (obj.has("recharge")) {
                                        HxPayModel hxPayModel = new HxPayModel();
                                        // The reply must carry id alongside recharge. A missing id
                                        // throws JSONException, which is printed, and no payment
                                        // window opens.
                                        String id = obj.get("id").toString();
                                        hxPayModel.setChildType("comprehensive_query");
                                        hxPayModel.setTypeId(id);
                                        hxPayModel.setPrice(obj.get("recharge").toString());
                                        hxPayModel.setPaytype("1");
                                        hxPayModel.setNewcashpay(true);
                                        hxPayModel.setFrom(from);
                                        HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(VehiclearchivesAct.this);
                                        hxPayPopWindow.setInputMethodMode(HxPayPopWindow.INPUT_METHOD_NEEDED);
                                        hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams
                                                .SOFT_INPUT_ADJUST_RESIZE);
                                        hxPayPopWindow.setFocusable(true);
                                        hxPayPopWindow.registerLister(new SuccessListener() {
                                            @Override
                                            public void paysuccess() {
                                                //直接跳转到历史记录列表
                                                Intent intent = new Intent(VehiclearchivesAct.this, VehiclearchivesHistoryAct.class);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void paycancel() {
                                            }
                                        });
                                        hxPayPopWindow.sethxPayModel(hxPayModel);
                                        // The window is anchored to xiaofeidetail at bottom
                                        // centre. paysuccess opens the history list, and paycancel
                                        // does nothing.
                                        hxPayPopWindow.showAtLocation(xiaofeidetail, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }, false);
    }

    private void submit() {
        // Validates only the plate body, not the prefix in chepaitext. An empty body gets one
        // toast and fewer than six characters gets another: A1234 (five) is refused and A12345
        // passes.
        if (TextUtils.isEmpty(chepaishuru.getText().toString()) || chepaishuru.getText().toString().length() <= 0) {
            Toast.makeText(this, "请输入车牌号码", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (chepaishuru.getText().toString().length() < 6) {
                Toast.makeText(this, "请输入正确车牌号码", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The overlay is hidden again in both executeSuccess and executeFailure, each posted to
        // the main thread.
        if (loadinglayout != null) {
            loadinglayout.setVisibility(View.VISIBLE);
            if (commonLoadingView != null) {
                commonLoadingView.show();
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        // plateNum is the prefix followed by the body, so 浙 and A12345 give 浙A12345.
        params.put("plateNum", chepaitext.getText().toString() + chepaishuru.getText().toString());
        params.put("carType", bigType);
        if (TextUtils.isEmpty(cheliangsuoyourenshuru.getText().toString())) {
            params.put("name", "张三");
        } else {
            params.put("name", cheliangsuoyourenshuru.getText().toString());
        }

        CustomerHttpClient.execute(this, HxServiceUrl.DANGANSUBMIT, params, HttpMethod.GET, new HttpResultCallback() {

            @Override
            public void executeSuccess() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if ((loadinglayout != null)) {
                            loadinglayout.setVisibility(View.GONE);
                            if ((commonLoadingView != null)) {
                                commonLoadingView.hide();
                            }
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String result) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if ((loadinglayout != null)) {
                            loadinglayout.setVisibility(View.GONE);
                            if ((commonLoadingView != null)) {
                                commonLoadingView.hide();
                            }
                        }
                    }
                });
            }

            @Override
            public void execute(String result) {
                JsonUtil.jsonToGoogleJsonObject(result);

                final CheliangDanganbean bean = (CheliangDanganbean) JsonUtil.jsonToBean(result, CheliangDanganbean.class);
                // A non-empty recharge takes precedence, so the payment window opens even if
                // message is also "success".
                if (bean != null && !TextUtils.isEmpty(bean.getRecharge()) && bean.getRecharge().length() > 0) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                HxPayModel hxPayModel = new HxPayModel();
                                // The model carries child type carArchives, the order id and the
                                // recharge amount. After paysuccess, the result screen opens with
                                // the order id and the reply's popup and jump values.
                                hxPayModel.setChildType("carArchives");
                                hxPayModel.setTypeId("" + bean.getId());
                                hxPayModel.setPrice(bean.getRecharge());
                                hxPayModel.setPaytype("1");
                                hxPayModel.setFrom(from);
                                HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(VehiclearchivesAct.this);
                                hxPayPopWindow.setInputMethodMode(HxPayPopWindow.INPUT_METHOD_NEEDED);
                                hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                hxPayPopWindow.setFocusable(true);
                                hxPayPopWindow.registerLister(new SuccessListener() {
                                    @Override
                                    public void paysuccess() {
                                        Intent intent = new Intent();
                                        intent.putExtra("dingdanId", "" + bean.getId());
                                        intent.putExtra("popup", "" + bean.getPopup());
                                        intent.putExtra("jump", "" + bean.getJump());
                                        intent.setClass(VehiclearchivesAct.this, VehiclearchivesJieGuoAct.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void paycancel() {
                                    }
                                });
                                hxPayPopWindow.sethxPayModel(hxPayModel);
                                // Anchored to layout_loading, which is inherited rather than
                                // declared here. Exceptions while building or showing the window
                                // are swallowed.
                                hxPayPopWindow.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } catch (Exception e) {
                            }
                        }
                    });
                } else if (bean != null && !TextUtils.isEmpty(bean.getMessage()) &&
                        bean.getMessage() != null && bean.getMessage().equals("success")) {
                    // A success without a recharge skips payment and goes straight to the result
                    // screen with the same three extras.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            census(from + "_successcash");
                            Intent intent = new Intent();
                            intent.putExtra("dingdanId", "" + bean.getId());
                            intent.putExtra("popup", "" + bean.getPopup());
                            intent.putExtra("jump", "" + bean.getJump());
                            intent.setClass(VehiclearchivesAct.this, VehiclearchivesJieGuoAct.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    // Any other reply, including a null bean, opens the history list and also
                    // toasts the server message when there is one.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            //直接跳转到历史记录列表
                            Intent intent = new Intent(VehiclearchivesAct.this, VehiclearchivesHistoryAct.class);
                            startActivity(intent);
                            if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                                Toast.makeText(VehiclearchivesAct.this, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }, false);
    }

}
