/*
 * Runs a combined vehicle lookup screen: plate, VIN, engine number, owner name and brand are typed
 * in or read from an uploaded picture, then submitted as a paid query. Input fields use an in-app
 * KeyboardView instead of the system keyboard. getPayInfo runs again when the VIN reaches 17
 * characters, a brand is picked, the VIP switch flips or a VIP option changes. Each reply replaces
 * payInfoBean and payMoney, which the VIP arrows and comprehensiveSearch then read. Photos go from
 * onActivityResult to shangchuangtupian, which uploads them, shows a preview and passes the server
 * path to analysisPic to prefill the form.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AnalysisDrivingLicenseBean;
import com.bradadex.model.CarNewBrand;
import com.bradadex.model.ComprehensiveSearchParams;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.PayInfoBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.task.ImageFileAsyncTask1;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ICallBack;
import com.bradadex.util.KeyboardUtil;
import com.bradadex.util.MediaUtil;
import com.bradadex.util.SwitchButton;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.ProvinceAbbrSelectBottomDialog;
import com.bradadex.view.SelectPicBottomDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.relex.photodraweeview.PhotoDraweeView;

import org.json.JSONException;
import org.json.JSONObject;

public class ComprehensiveSearchActivity extends BaseActivity2 {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_menu)
    TextView tvMenu;
    @Bind(R.id.rl_pic_show)
    RelativeLayout rlPicShow;
    /**
     * Request codes for the two photo sources, which onActivityResult branches on. The brand
     * picker uses the literal 3024 instead of a constant.
     */
    public static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_WITH_DATA = 3023;
    private SelectPicBottomDialog selectPicBottomDialog;
    @Bind(R.id.iv_upload_pic)
    PhotoDraweeView ivUploadPic;
    /**
     * Holds the file name of the photo being taken between doTakePhoto and onActivityResult, which
     * rebuilds the full path from PHOTO_DIR and this name. It stays empty until a capture starts.
     */
    private String picName = "";
    /**
     * Built once at class load by appending "PHOTO" directly to DBInfoHelper.DATABASE_PATH.
     * Whether that path ends with a separator therefore decides the folder name.
     */
    public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");
    @Bind(R.id.ll_upload_pic)
    LinearLayout llUploadPic;
    private ProvinceAbbrSelectBottomDialog provinceAbbrSelectBottomDialog;
    @Bind(R.id.tv_province_abbr)
    TextView tvProvinceAbbr;
    @Bind(R.id.et_car_plate)
    EditText etCarPlate;
    @Bind(R.id.et_vin_code)
    EditText et_vin_code;
    @Bind(R.id.et_engine_code)
    EditText et_engine_code;
    @Bind(R.id.et_user_name)
    EditText et_user_name;
    @Bind(R.id.ll_brand_info)
    LinearLayout llBrandInfo;
    @Bind(R.id.tv_search_brand)
    TextView tvSearchBrand;
    @Bind(R.id.ll_order_price)
    LinearLayout llOrderPrice;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    /**
     * Adapter for the discount rows. It starts with an empty list, and each successful getPayInfo
     * reply with a non-null list refills it.
     */
    private CommonAdapterRecyclerView<PayInfoBean.DiscountInfoListBean> discountAdapter;
    @Bind(R.id.recycler_discount)
    RecyclerView recyclerDiscount;
    @Bind(R.id.tv_pay_price)
    TextView tvPayPrice;
    @Bind(R.id.keyboard_view)
    KeyboardView keyboardView;
    /**
     * Server-side relative path of the last uploaded picture. The upload callback writes it and
     * then passes it to analysisPic.
     */
    private String picUrls;
    /**
     * Suppresses the keyboard on the first focus gain of the plate field only. It is cleared on
     * that first gain and never set again, so every later gain shows the custom keyboard.
     */
    private boolean isFirst = true;
    @Bind(R.id.fl_open_vip)
    FrameLayout fl_open_vip;
    @Bind(R.id.tv_open_num)
    TextView tv_open_num;
    @Bind(R.id.tv_open_vip_des)
    TextView tv_open_vip_des;
    @Bind(R.id.sb_open_vip)
    SwitchButton sb_open_vip;
    @Bind(R.id.tv_open_remind)
    TextView tv_open_remind;
    @Bind(R.id.ll_select_vip)
    LinearLayout ll_select_vip;
    @Bind(R.id.rl_select_left)
    RelativeLayout rl_select_left;
    @Bind(R.id.rl_select_right)
    RelativeLayout rl_select_right;
    @Bind(R.id.tv_vip_time)
    TextView tv_vip_time;
    @Bind(R.id.tv_vip_price)
    TextView tv_vip_price;
    /**
     * True while the VIP switch is on. It adds 6 to the type lists sent to getPayInfo and
     * comprehensiveSearch, and it decides whether a VIP type id is attached to requests.
     */
    private boolean isSelectOpenVip = false;
    /**
     * Index into payInfoBean's VIP list for the option shown in the selector. The arrow handlers
     * clamp it to the list bounds, and getPayInfo and comprehensiveSearch read it.
     */
    private int currentVipSelect = 0;
    /**
     * Last parsed pay-info reply. Every non-empty getPayInfo response replaces it, even when its
     * message is not success.
     */
    private PayInfoBean payInfoBean;
    /**
     * Amount sent as money on submit. It stays null until a pay-info reply with a non-empty money
     * value arrives.
     */
    private String payMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_search);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout. It also has to come before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    @SuppressLint("NewApi")
    private void initViews() {
        // All setup steps share one try, so an exception in an earlier step skips the later ones.
        // For example, a throw in initDiscountList leaves the inputs and the VIP switch
        // unconfigured.
        try {
            tvTitle.setText("综合查询");
            tvMenu.setText("查询历史");
            initProvinceAbbrSelectDialog();
            initSelectPicDialog();
            initDiscountList();

            initInput();

            initOpenVip();
        } catch (Exception e) {

        }
    }

    private void initOpenVip() {
        // The listener is attached before the initial request, so later toggles re-query pay info.
        // Each toggle switches between "0,1,2,5,6" and "0,1,2,5" and sends the current VIN and
        // brand text along.
        sb_open_vip.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    ll_select_vip.setVisibility(View.VISIBLE);
                    tv_open_remind.setVisibility(View.GONE);
                    isSelectOpenVip = true;
                    getPayInfo("0,1,2,5,6", et_vin_code.getText().toString(), tvSearchBrand.getText().toString(), false);
                } else {
                    ll_select_vip.setVisibility(View.GONE);
                    tv_open_remind.setVisibility(View.VISIBLE);
                    isSelectOpenVip = false;
                    getPayInfo("0,1,2,5", et_vin_code.getText().toString(), tvSearchBrand.getText().toString(), false);
                }
            }
        });
        // When the application's vipstate is "1", the VIP block is hidden and no pay info is
        // fetched here. Otherwise the first request has an empty VIN and brand, so neither is
        // sent, and isFirstRequest true lets the reply fill the selector from its first entry.
        if ("1".equals(BradaDexApplication.vipstate)) {
            fl_open_vip.setVisibility(View.GONE);
        } else {
            fl_open_vip.setVisibility(View.VISIBLE);
            getPayInfo("0,1,2,5", "", "", true);
        }
    }

    private void initProvinceAbbrSelectDialog() {
        // The picked abbreviation goes only into tvProvinceAbbr. It becomes part of the plate when
        // submit joins it with etCarPlate's text.
        provinceAbbrSelectBottomDialog = new ProvinceAbbrSelectBottomDialog(this);
        provinceAbbrSelectBottomDialog.setSelectCallBack(new ProvinceAbbrSelectBottomDialog.ProvinceAbbrSelectCallBack() {
            @Override
            public void select(String abbr) {
                tvProvinceAbbr.setText(abbr);
            }
        });
    }

    private void initSelectPicDialog() {
        // Both dialog choices end in startActivityForResult, and the picture comes back through
        // onActivityResult.
        selectPicBottomDialog = new SelectPicBottomDialog(this);
        selectPicBottomDialog.setSelectCallBack(new SelectPicBottomDialog.SelectCallBack() {
            @Override
            public void gallery() {
                doPickPhotoFromGallery();
            }

            @Override
            public void takePhoto() {
                doTakePhoto();
            }
        });
    }

    private void initDiscountList() {
        try {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ComprehensiveSearchActivity.this);
            recyclerDiscount.setLayoutManager(layoutManager);
            // Rows use the sisxuanzedeslayout item layout. Each bind fills the des, title and
            // gerenhuiyuanjianmian views from one discount entry.
            discountAdapter = new CommonAdapterRecyclerView<PayInfoBean.DiscountInfoListBean>(ComprehensiveSearchActivity.this, R.layout.sisxuanzedeslayout, new ArrayList<PayInfoBean.DiscountInfoListBean>()) {
                @Override
                protected void convert(ViewHolderRecyclerView holder, PayInfoBean.DiscountInfoListBean bean, int position) {
                    try {
                        if (bean != null) {
                            ((TextView) holder.getView(R.id.title)).setBackground(getResources().getDrawable(R.drawable.shape_gradient_ff8a00_fd690f_corner_10));
                            // Each text view is set on both branches, with an empty string written
                            // when the value is missing. This keeps a recycled row from showing
                            // text left over from a previous entry.
                            if (!TextUtils.isEmpty(bean.getDes())) {
                                holder.setText(R.id.des, bean.getDes());
                            } else {
                                holder.setText(R.id.des, "");
                            }
                            if (!TextUtils.isEmpty(bean.getLable())) {
                                holder.setText(R.id.title, bean.getLable() + "");
                            } else {
                                holder.setText(R.id.title, "");
                            }
                            if (!TextUtils.isEmpty(bean.getDiscount())) {
                                holder.setText(R.id.gerenhuiyuanjianmian, bean.getDiscount() + "");
                            } else {
                                holder.setText(R.id.gerenhuiyuanjianmian, "");
                            }
                        }

                    } catch (Exception e) {

                    }
                }
            };
            recyclerDiscount.setAdapter(discountAdapter);
        } catch (Exception e) {

        }
    }

    /**
     * Keeps the system keyboard away from the plate, VIN and engine fields and shows the in-app
     * KeyboardView instead. The window is set to keep soft input hidden, and
     * setShowSoftInputOnFocus(false) is called by reflection on each field. Each field has its own
     * try, so a reflection failure for one field leaves only that field without its listeners.
     */
    private void initInput() {
        ComprehensiveSearchActivity.this.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            final Method setShowSoftInputOnFocus;
            // getMethod looks the public method up on the field's runtime class. If it cannot be
            // found, control jumps to the catch and the listeners below are not added for this
            // field.
            setShowSoftInputOnFocus = etCarPlate.getClass().getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(etCarPlate, false);

            etCarPlate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focus gain shows the custom keyboard, skipped once through isFirst, and
                    // focus loss hides it. Moving between the three fields therefore hands the
                    // single keyboardView from one field to the next.
                    if (hasFocus) {
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            hideSoftKeyboard();
                            // A new KeyboardUtil is built for each show, with etCarPlate as its
                            // target field. hideSoftKeyboard runs first to dismiss any system
                            // keyboard that is still open.
                            new KeyboardUtil(ComprehensiveSearchActivity.this, ComprehensiveSearchActivity.this, etCarPlate, keyboardView).showKeyboard();

                            keyboardView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        keyboardView.setVisibility(View.GONE);
                    }
                }

            });
            // Tapping a field that already has focus fires no focus change. The click listener
            // therefore shows the keyboard again after it has been closed.
            etCarPlate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftKeyboard();
                    new KeyboardUtil(ComprehensiveSearchActivity.this, ComprehensiveSearchActivity.this, etCarPlate, keyboardView).showKeyboard();
                    keyboardView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            final Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = et_vin_code.getClass().getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(et_vin_code, false);

            et_vin_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        hideSoftKeyboard();
                        // Same pattern as the plate field but with no first-time skip, so the VIN
                        // field shows the keyboard on its very first focus.
                        new KeyboardUtil(ComprehensiveSearchActivity.this, ComprehensiveSearchActivity.this, et_vin_code, keyboardView).showKeyboard();
                        keyboardView.setVisibility(View.VISIBLE);
                    } else {
                        keyboardView.setVisibility(View.GONE);
                    }
                }

            });
            et_vin_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftKeyboard();
                    new KeyboardUtil(ComprehensiveSearchActivity.this, ComprehensiveSearchActivity.this, et_vin_code, keyboardView).showKeyboard();
                    keyboardView.setVisibility(View.VISIBLE);
                }
            });
            et_vin_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Pay info is refreshed only when the text is exactly 17 characters long.
                    // Typing the 17th character triggers a request, and so does deleting from 18
                    // back to 17; other lengths do nothing.
                    if (s.length() == 17) {
                        //获取payinfo
                        if (isSelectOpenVip) {
                            getPayInfo("0,1,2,5,6", s.toString(),
                                    tvSearchBrand.getText().toString(), false);
                        } else {
                            getPayInfo("0,1,2,5", s.toString(),
                                    tvSearchBrand.getText().toString(), false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            final Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = et_engine_code.getClass().getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(et_engine_code, false);

            et_engine_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        hideSoftKeyboard();
                        new KeyboardUtil(ComprehensiveSearchActivity.this, ComprehensiveSearchActivity.this, et_engine_code, keyboardView).showKeyboard();
                        keyboardView.setVisibility(View.VISIBLE);
                    } else {
                        keyboardView.setVisibility(View.GONE);
                    }
                }

            });
            et_engine_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftKeyboard();
                    new KeyboardUtil(ComprehensiveSearchActivity.this, ComprehensiveSearchActivity.this, et_engine_code, keyboardView).showKeyboard();
                    keyboardView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideSoftKeyboard() {
        // Uses the window token of the currently focused view, so nothing is hidden when no view
        // has focus. HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnClick({R.id.rl_fanhui, R.id.rl_menu, R.id.ll_upload_pic, R.id.rl_province_abbr, R.id.ll_brand_info, R.id.rl_submit, R.id.tv_open_vip_des, R.id.rl_select_left, R.id.rl_select_right})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. The nine ids here match the views the view binder
        // attaches click listeners to.
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.rl_menu:
                startActivity(new Intent(ComprehensiveSearchActivity.this, ComprehensiveSearchListActivity.class));
                break;
            case R.id.ll_upload_pic:
                if (selectPicBottomDialog != null) {
                    selectPicBottomDialog.show();
                }
                break;
            case R.id.rl_province_abbr:
                if (provinceAbbrSelectBottomDialog != null) {
                    provinceAbbrSelectBottomDialog.show();
                }
                break;
            case R.id.ll_brand_info:
                Intent intent = new Intent(ComprehensiveSearchActivity.this, CarNewBrandActivity.class);
                // The brand picker's answer is not matched by this request code. onActivityResult
                // recognises it by resultCode 10001 and reads a CarNewBrand extra.
                startActivityForResult(intent, 3024);
                break;
            case R.id.rl_submit:
                // Submit asks for the full type list: "0,1,2,3,4,5", plus 6 when the VIP switch is
                // on. Pay-info requests leave out 3 and 4.
                StringBuffer buffer = new StringBuffer();
                if (isSelectOpenVip) {
                    buffer.append("0,1,2,3,4,5,6");
                } else {
                    buffer.append("0,1,2,3,4,5");
                }
                // The plate is the abbreviation text followed by the typed characters. For
                // example, a one-character abbreviation plus "12345" gives six characters, just
                // enough to pass the length check in comprehensiveSearch.
                String carCode = tvProvinceAbbr.getText() + etCarPlate.getText().toString();
                comprehensiveSearch(buffer.toString(), et_vin_code.getText().toString(), carCode, et_engine_code.getText().toString(),
                        et_user_name.getText().toString(), tvSearchBrand.getText().toString(), payMoney);
                break;
            case R.id.tv_open_vip_des:
                // The same number goes to census and, as the type extra, to VipIntroduceActivity.
                census(663);
                Intent vipIntent = new Intent(ComprehensiveSearchActivity.this, VipIntroduceActivity.class);
                vipIntent.putExtra("type", 663);
                startActivity(vipIntent);
                break;
            case R.id.rl_select_left:
                // Without a loaded VIP list there is nothing to step through, so the click is
                // ignored and no request is sent.
                if (payInfoBean == null || payInfoBean.getVipList() == null || payInfoBean.getVipList().isEmpty()) {
                    break;
                }
                // currentVipSelect is decremented first and then clamped. At index 0 it becomes
                // -1, is reset to 0, and the first option stays shown; at index 2 it moves to 1.
                int tempLeft = --currentVipSelect;
                if (tempLeft == -1) {
                    tempLeft = 0;
                }
                if (tempLeft < payInfoBean.getVipList().size()) {
                    tv_vip_time.setText(payInfoBean.getVipList().get(tempLeft).getTime());
                    tv_vip_price.setText(payInfoBean.getVipList().get(tempLeft).getMoneyX());
                    currentVipSelect = tempLeft;
                }
                // Each arrow click re-requests pay info with the VIP type list. getPayInfo
                // attaches the chosen option's type id only while isSelectOpenVip is true.
                getPayInfo("0,1,2,5,6", et_vin_code.getText().toString(),
                        tvSearchBrand.getText().toString(), false);
                break;
            case R.id.rl_select_right:
                if (payInfoBean == null || payInfoBean.getVipList() == null || payInfoBean.getVipList().isEmpty()) {
                    break;
                }
                // The index is incremented and then clamped to the last position. With three
                // options at index 2, it becomes 3, is pulled back to 2, and the selector stays on
                // the last option.
                int tempRight = ++currentVipSelect;
                if (tempRight >= payInfoBean.getVipList().size()) {
                    tempRight = payInfoBean.getVipList().size() - 1;
                }
                if (tempRight < payInfoBean.getVipList().size()) {
                    tv_vip_time.setText(payInfoBean.getVipList().get(tempRight).getTime());
                    tv_vip_price.setText(payInfoBean.getVipList().get(tempRight).getMoneyX());
                    currentVipSelect = tempRight;
                }
                getPayInfo("0,1,2,5,6", et_vin_code.getText().toString(),
                        tvSearchBrand.getText().toString(), false);

                break;
        }
    }

    /**
     * 综合查询
     */
    private void comprehensiveSearch(String type, final String vin, final String carCode, final String engineNum,
                                     final String name, final String brandStr, String money) {
        // Checks run in the order plate, VIN, engine number, owner name, and the first failure
        // shows its toast and returns. The plate needs at least six characters including the
        // abbreviation, while the brand is optional.
        if (TextUtils.isEmpty(carCode) || carCode.length() < 6) {
            showToast("请输入车牌号", 0);
            return;
        }
        if (TextUtils.isEmpty(vin)) {
            showToast("请输入车辆Vin码", 0);
            return;
        }
        if (TextUtils.isEmpty(engineNum)) {
            showToast("请输入车辆发动机号", 0);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("请输入车辆所有人姓名", 0);
            return;
        }
        // executeSuccess or executeFailure dismisses this progress, not the result handling below.
        showProgress("");
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("type", type);
        params.put("vin", vin);
        params.put("carCode", carCode);
        params.put("engineNum", engineNum);
        params.put("oname", name);
        // money is the payMoney from the latest pay-info reply and may still be null if no such
        // reply has arrived.
        params.put("money", money);
        // A brand is sent only when it is real text. The placeholder that analysisPic and
        // getPayInfo put into tvSearchBrand for an unrecognised brand contains the marker tested
        // here, so it is left out.
        if (!TextUtils.isEmpty(brandStr)) {
            if (!brandStr.contains("未识别出")) {
                params.put("brandStr", brandStr);
            }
        }
        // With the VIP switch on, the selected option's type id and a fixed child type are added,
        // but only while currentVipSelect still indexes into the current list.
        if (isSelectOpenVip) {
            if (payInfoBean != null && payInfoBean.getVipList() != null) {
                if (currentVipSelect < payInfoBean.getVipList().size()) {
                    params.put("vipTypeId", payInfoBean.getVipList().get(currentVipSelect).getTypeId());
                    params.put("vipChildType", "appvip_new658");
                }
            }
        }
        CustomerHttpClient.execute(ComprehensiveSearchActivity.this, HxServiceUrl.COMPREHENSIVE_SEARCH, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // The reply is handed to the UI thread before any toast, view change or activity
                // start happens.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(result)) {
                            showToast("请求失败", 0);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Only a message of exactly "success" opens the result screen. It
                                // passes the entered values as ComprehensiveSearchParams and the
                                // order id returned by the server.
                                if (jsonObject.has("message") && "success".equals(jsonObject.getString("message"))) {
                                    final String id = jsonObject.get("id").toString();
                                    Intent intent = new Intent();
                                    intent.setClass(ComprehensiveSearchActivity.this, ComprehensiveSearchResultActivity.class);
                                    ComprehensiveSearchParams searchParams = new ComprehensiveSearchParams();
                                    searchParams.setBrandStr(brandStr + "");
                                    searchParams.setCarPlate(carCode + "");
                                    searchParams.setVinCode(vin + "");
                                    searchParams.setEngineCode(engineNum + "");
                                    searchParams.setOwnName(name + "");
                                    intent.putExtra("params", searchParams);
                                    intent.putExtra("orderId", id);
                                    startActivity(intent);
                                } else {
                                    //余额不足接收到
                                    if (jsonObject.has("recharge")) {
                                        // A non-success reply with a recharge field means payment
                                        // is still needed, so the server's id and recharge amount
                                        // go into an HxPayModel for the pay popup. A non-success
                                        // reply without recharge is ignored.
                                        HxPayModel hxPayModel = new HxPayModel();
                                        final String id = jsonObject.get("id").toString();
                                        hxPayModel.setChildType("comprehensive_query");
                                        hxPayModel.setTypeId(id);
                                        hxPayModel.setPrice(jsonObject.get("recharge").toString());
                                        hxPayModel.setPaytype("1");
                                        hxPayModel.setNewcashpay(true);
                                        HxPayPopWindow vipChargePopWindow = new HxPayPopWindow(ComprehensiveSearchActivity.this);
                                        vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        vipChargePopWindow.setFocusable(true);
                                        // A completed payment opens the same result screen with
                                        // the same order id as the success path, and a cancelled
                                        // payment does nothing.
                                        vipChargePopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                            @Override
                                            public void paysuccess() {
                                                ComprehensiveSearchParams searchParams = new ComprehensiveSearchParams();
                                                searchParams.setBrandStr(brandStr);
                                                searchParams.setCarPlate(carCode);
                                                searchParams.setVinCode(vin);
                                                searchParams.setEngineCode(engineNum);
                                                searchParams.setOwnName(name);
                                                Intent intent = new Intent();
                                                intent.setClass(ComprehensiveSearchActivity.this, ComprehensiveSearchResultActivity.class);
                                                intent.putExtra("params", searchParams);
                                                intent.putExtra("orderId", id);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void paycancel() {

                                            }
                                        });
                                        vipChargePopWindow.sethxPayModel(hxPayModel);
                                        // layout_loading only serves as the anchor whose window
                                        // hosts the popup; the gravity places the popup at the
                                        // bottom centre.
                                        vipChargePopWindow.showAtLocation(layout_loading, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }

            @Override
            public void executeSuccess() {
                disMissProgress();
            }

            @Override
            public void executeFailure(String message) {
                disMissProgress();
            }
        }, false);

    }


    /**
     * 行驶证解析
     */
    private void analysisPic(String pic) {
        // Sends the uploaded picture's server path for parsing. On success, each non-empty
        // recognised value is copied into the form; an empty pic sends the request without it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        if (!TextUtils.isEmpty(pic)) {
            params.put("pic", pic);
        }
        showProgress("");
        CustomerHttpClient.execute(ComprehensiveSearchActivity.this, HxServiceUrl.ANALYSIS_DRIVING_LICENSE, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(result)) {
                            showToast("请求失败", 0);
                        } else {
                            try {
                                Gson gson = new Gson();
                                AnalysisDrivingLicenseBean analysisBean = gson.fromJson(result, AnalysisDrivingLicenseBean.class);
                                if (analysisBean != null && !TextUtils.isEmpty(analysisBean.getMessage()) && "success".equals(analysisBean.getMessage())) {
                                    if (!TextUtils.isEmpty(analysisBean.getPlateNum())) {
                                        // The plate is split after its first character into
                                        // abbreviation and remainder, so "X123456" gives "X" and
                                        // "123456". Plates of two characters or fewer leave both
                                        // fields untouched.
                                        if (analysisBean.getPlateNum().length() > 2) {
                                            tvProvinceAbbr.setText(analysisBean.getPlateNum().substring(0, 1));
                                            etCarPlate.setText(analysisBean.getPlateNum().substring(1, analysisBean.getPlateNum().length()));
                                        }
                                    }
                                    if (!TextUtils.isEmpty(analysisBean.getVin())) {
                                        et_vin_code.setText(analysisBean.getVin());
                                    }
                                    if (!TextUtils.isEmpty(analysisBean.getEngineNum())) {
                                        et_engine_code.setText(analysisBean.getEngineNum());
                                    }
                                    if (!TextUtils.isEmpty(analysisBean.getName())) {
                                        et_user_name.setText(analysisBean.getName());
                                    }
                                    // A missing brand shows a toast and writes a placeholder into
                                    // tvSearchBrand. comprehensiveSearch recognises that
                                    // placeholder and does not send it as brandStr.
                                    if (TextUtils.isEmpty(analysisBean.getBrandName())) {
                                        showToast("未识别出可查询4S记录的品牌，继续提交查询不包含4S查询费用", 0);
                                        tvSearchBrand.setText("未识别出可查询的品牌");
                                    } else {
                                        tvSearchBrand.setText(analysisBean.getBrandName());
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                });

            }

            @Override
            public void executeSuccess() {
                disMissProgress();
            }

            @Override
            public void executeFailure(String message) {
                disMissProgress();
            }
        }, false);

    }

    /**
     * 获取付款信息
     */
    private void getPayInfo(String type, final String vin, final String brandStr, final boolean isFirstRequest) {
        // Asks the server for price, discounts and VIP options for the given type list. VIN and
        // brand are sent only when non-empty, so the first call from initOpenVip carries neither.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("type", type);
        if (!TextUtils.isEmpty(vin)) {
            params.put("vin", vin);
        }
        if (!TextUtils.isEmpty(brandStr)) {
            params.put("brandStr", brandStr);
        }
        // The VIP type id comes from the previous reply's list at currentVipSelect and is attached
        // only while the switch is on.
        if (payInfoBean!=null && payInfoBean.getVipList()!=null) {
            if (isSelectOpenVip) {
                params.put("vipTypeId", payInfoBean.getVipList().get(currentVipSelect).getTypeId());
            }
        }
        CustomerHttpClient.execute(ComprehensiveSearchActivity.this, HxServiceUrl.COMPREHENSIVE_SEARCH_PAY_INFO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(result)) {
                            showToast("请求参数失败", 0);
                        } else {
                            Gson gson = new Gson();
                            // The field is overwritten before the success check, so even a failed
                            // reply replaces the bean that the arrows and submit read.
                            payInfoBean = gson.fromJson(result, PayInfoBean.class);
                            if (payInfoBean != null && "success".equals(payInfoBean.getMessage())) {
                                // The order-price row appears when originalPrice is non-empty. It
                                // shows orderMoney followed by the currency suffix.
                                if (!TextUtils.isEmpty(payInfoBean.getOriginalPrice())) {
                                    llOrderPrice.setVisibility(View.VISIBLE);
                                    tvOrderPrice.setText(payInfoBean.getOrderMoney() + "元");
                                }
                                // The placeholder and toast appear only if the request carried a
                                // VIN or a brand. After the first, empty request, a reply without
                                // a brand simply sets the brand text to that empty value.
                                if (TextUtils.isEmpty(payInfoBean.getBrandName()) && (!TextUtils.isEmpty(vin) || !TextUtils.isEmpty(brandStr))) {
                                    showToast("未识别出可查询4S记录的品牌，继续提交查询不包含4S查询费用", 0);
                                    tvSearchBrand.setText("未识别出可查询的品牌");

                                } else {
                                    tvSearchBrand.setText(payInfoBean.getBrandName());
                                }
                                // A null discount list leaves the previous rows on screen. A
                                // non-null list, even an empty one, replaces them.
                                if (payInfoBean.getDiscountInfoList() != null) {
                                    recyclerDiscount.setVisibility(View.VISIBLE);
                                    discountAdapter.setData(payInfoBean.getDiscountInfoList());
                                }
                                // payMoney is refreshed only when money is non-empty, and it then
                                // takes the bean's payMoney. A reply without money therefore keeps
                                // the earlier amount for submit.
                                if (!TextUtils.isEmpty(payInfoBean.getMoney())) {
                                    payMoney = payInfoBean.getPayMoney();
                                    tvPayPrice.setText(payInfoBean.getPayMoney() + "元");
                                }
                                // An empty VIP list hides the selector. Otherwise only the first
                                // request fills time, price and upgrade count from entry 0, and
                                // later replies leave the selector text as the arrows set it. The
                                // description is rebuilt from entry 0 on every reply.
                                if (payInfoBean.getVipList() == null || payInfoBean.getVipList().size() == 0) {
                                    ll_select_vip.setVisibility(View.GONE);
                                } else {
                                    if (isFirstRequest) {
                                        tv_vip_time.setText(payInfoBean.getVipList().get(0).getTime());
                                        tv_vip_price.setText(payInfoBean.getVipList().get(0).getMoneyX());
                                        tv_open_num.setText(payInfoBean.getVipList().get(0).getUpgradeCount());
                                    }
                                    tv_open_vip_des.setText(Html.fromHtml(descString(payInfoBean.getVipList().get(0).getDes()), getImageGetterInstance(), null));
                                }

                            }
                        }
                    }
                });

            }

            @Override
            public void executeSuccess() {
                disMissProgress();
            }

            @Override
            public void executeFailure(String message) {
                disMissProgress();
            }
        }, false);
    }

    private String descString(String string) {
        // Appends an inline image tag whose src is a number. getImageGetterInstance parses that
        // number as a drawable resource id when Html.fromHtml renders the text.
        return string + "<img src='2131231530' />";
    }

    /**
     * Returns an ImageGetter that scales each inline image to the height of the x45 dimension and
     * keeps its aspect ratio.
     */
    public Html.ImageGetter getImageGetterInstance() {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {

                // The target height in pixels comes from the x45 dimension, and the width follows
                // the drawable's aspect ratio. For example, a 20 by 10 intrinsic size at a
                // 45-pixel height gives a width of 90.
                int fontH = (int) (1.0f * getResources().getDimension(R.dimen.x45));

                // src must be a decimal resource id, since any other text makes parseInt throw.
                int id = Integer.parseInt(source);
                Drawable d = getResources().getDrawable(id);
                int height = fontH;
                int width = (int) ((float) d.getIntrinsicWidth() / d.getIntrinsicHeight() * fontH);
                // If the scaled width truncates to 0, the intrinsic width is used instead.
                if (width == 0) {
                    width = d.getIntrinsicWidth();
                }
                d.setBounds(0, 0, width, height);
                return d;
            }
        };
        return imgGetter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request. Camera and gallery results are matched
        // by request code, while the brand picker is matched by its result code 10001.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == CAMERA_WITH_DATA) {
                try {
                    Toast.makeText(ComprehensiveSearchActivity.this, "上传中请稍后", Toast.LENGTH_SHORT).show();
                    // The camera result is read from the path rebuilt from PHOTO_DIR and picName,
                    // not from data.
                    String userSelectPath = PHOTO_DIR.getPath() + "/" + picName;
                    shangchuangtupian(userSelectPath);
                } catch (Exception e) {

                }
            } else if (requestCode == PHOTO_PICKED_WITH_DATA) {
                try {
                    Toast.makeText(ComprehensiveSearchActivity.this, "上传中请稍后", Toast.LENGTH_SHORT).show();
                    Bundle b = data.getExtras();
                    // "blank" marks that no path came back. Only the first entry of the fileurls
                    // list is uploaded, and a missing, empty or blank path uploads nothing.
                    String selectedItems = "blank";
                    ArrayList<String> selectedItemslist = b.getStringArrayList("fileurls");
                    if (selectedItemslist != null && selectedItemslist.size() > 0) {
                        selectedItems = selectedItemslist.get(0);
                    }
                    if (!selectedItems.equals("blank") && selectedItems != "blank" && !selectedItems.equals("") && selectedItems != "") {
                        shangchuangtupian(selectedItems);
                    }
                } catch (Exception e) {

                }
            } else if (resultCode == 10001) {
                if (data != null) {
                    try {
                        CarNewBrand carnewbrand = (CarNewBrand) data.getSerializableExtra("carnewbrand");
                        if (carnewbrand != null) {
                            String brand = carnewbrand.getBrand_name();
                            tvSearchBrand.setText(carnewbrand.getBrand_name());
                            // The picked brand always updates the text. Pay info is re-requested
                            // only when a VIN has been typed, with the type list matching the VIP
                            // switch.
                            if (!TextUtils.isEmpty(et_vin_code.getText().toString())) {
                                //获取payinfo
                                if (isSelectOpenVip) {
                                    getPayInfo("0,1,2,5,6", et_vin_code.getText().toString(), brand, false);
                                } else {
                                    getPayInfo("0,1,2,5", et_vin_code.getText().toString(), brand, false);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

        }
    }

    /**
     * Uploads one picture. For every reply entry holding a relativePath, it stores that path in
     * picUrls, shows the local file as a preview in place of the upload button, and starts
     * analysisPic with the path. An entry without relativePath, or one that fails to parse, gives
     * a failure toast and dismisses the progress.
     */
    void shangchuangtupian(final String selectedItems) {
        showProgress(getClass().getSimpleName());
        ICallBack callBack = new ICallBack() {
            @SuppressWarnings("unchecked")
            @Override
            public void execute(Object obj) {
                ArrayList<JSONObject> result = (ArrayList<JSONObject>) obj;
                if (result != null && result.size() > 0) {
                    for (JSONObject json : result) {
                        try {
                            if (json != null && json.has("relativePath")) {
                                picUrls = json.getString("relativePath");
                                // View changes go through runOnUiThread, so they happen on the UI
                                // thread whichever thread calls this callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        disMissProgress();
                                        llUploadPic.setVisibility(View.GONE);
                                        rlPicShow.setVisibility(View.VISIBLE);
                                        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                                        controller.setUri(Uri.parse("file://" + selectedItems));
                                        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                                            @Override
                                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                                super.onFinalImageSet(id, imageInfo, animatable);
                                                // imageInfo can be null here, in which case the view
                                                // keeps its size. Otherwise the decoded width and
                                                // height are passed to update.
                                                if (null == imageInfo) {
                                                    return;
                                                }
                                                ivUploadPic.update(imageInfo.getWidth(), imageInfo.getHeight());
                                            }

                                            @Override
                                            public void onFailure(String id, Throwable throwable) {
                                                // On a load failure the preview shows the loadfail
                                                // drawable.
                                                ivUploadPic.setImageResource(R.drawable.loadfail);
                                                super.onFailure(id, throwable);
                                            }
                                        });
                                        ivUploadPic.setController(controller.build());
                                        // Parsing starts only after the preview is set up, and it
                                        // uses the server path rather than the local file.
                                        analysisPic(picUrls);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Toast.makeText(ComprehensiveSearchActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            disMissProgress();
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Toast.makeText(ComprehensiveSearchActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                        disMissProgress();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void executeNew(Object obj, int temp) {
            }
        };
        fileUpLoad(callBack, selectedItems);
    }

    /**
     * Wraps the single path in a list and runs ImageFileAsyncTask1 on it. onPostExecute, which
     * AsyncTask runs on the UI thread, passes the task's result list straight to callBack.
     */
    private void fileUpLoad(final ICallBack callBack, String selectedItems) {
        ArrayList<String> picturs = new ArrayList<String>();
        picturs.add(selectedItems);
        ImageFileAsyncTask1 task = new ImageFileAsyncTask1(
                ComprehensiveSearchActivity.this, false) {
            @Override
            protected void onPostExecute(ArrayList<JSONObject> result) {
                super.onPostExecute(result);
                callBack.execute(result);
            }
        };
        // execute takes varargs of lists, so the one-element list is passed inside an array.
        task.execute(new ArrayList[]{picturs});
    }

    /**
     * Opens NewPhotoSelectActivity with canchoose set to 1. Its reply comes back under
     * PHOTO_PICKED_WITH_DATA with the paths in the fileurls extra.
     */
    protected void doPickPhotoFromGallery() {
        try {
            Intent intent = new Intent(ComprehensiveSearchActivity.this, NewPhotoSelectActivity.class);
            intent.putExtra("canchoose", 1);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);

        } catch (Exception e) {

        }
    }

    /**
     * Names the photo from the current time and starts MediaUtil's capture intent under
     * CAMERA_WITH_DATA; a null intent starts nothing. A SecurityException shows a permission
     * toast, and any other failure shows a toast pointing to the gallery.
     */
    protected void doTakePhoto() {
        try {
            picName = getPhotoFileName();
            // After stripping, the pattern yyyy-MM-dd HH:mm:ss.jpg becomes yyyyMMdd HHmmss.jpg,
            // still with its space. Two photos taken in the same second get the same name.
            picName = picName.replace("-", "");
            picName = picName.replace(":", "");
            Intent imageCaptureIntent = MediaUtil.takePhoto(this, picName);
            if (imageCaptureIntent != null) {
                startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);
            }
        } catch (SecurityException e) {
            Toast.makeText(
                    ComprehensiveSearchActivity.this,
                    "调用相机失败,请检查权限是否开启",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(
                    ComprehensiveSearchActivity.this,
                    "调用相机失败,请从相册中选择图片上传",
                    Toast.LENGTH_SHORT).show();

        }
    }

    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());//系统当前时间
        // Formats the current time with a SimpleDateFormat in the default locale and appends .jpg.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }
}
