/*
 * Lets the user enter a 17-character VIN, shows the price of an insurance-record search, and
 * submits either a plain search or, when the open-VIP switch is on, a combined search that also
 * buys a VIP plan. The VIN can come from the intent, from a clipboard prompt in onResume, from the
 * custom keyboard, or from an uploaded photo read by pictureAnalysis.json. getPayInfo() fills the
 * base price. getPayInfo(type, vin, isFirst) refreshes vipPayInfoBean, payMoney and the discount
 * list whenever the switch, the VIN or the chosen plan changes. A successful submit opens
 * NewInsuranceHistoryActivity; a recharge reply opens an HxPayPopWindow.
 */
package com.bradadex.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.InsuranceSearchPayInfoBean;
import com.bradadex.model.PayInfoBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.task.ImageFileAsyncTask1;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.KeyboardUtil;
import com.bradadex.util.MediaUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.util.SwitchButton;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.SelectPicBottomDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import me.relex.photodraweeview.PhotoDraweeView;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceSearchActivity extends BaseActivity2 {
    /**
     * onActivityResult reads the camera photo from this directory joined with picName.
     */
    public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.iv_ad_banner)
    SimpleDraweeView ivAdBanner;
    @Bind(R.id.iv_upload_pic)
    PhotoDraweeView ivUploadPic;
    @Bind(R.id.rl_pic_show)
    RelativeLayout rlPicShow;
    @Bind(R.id.ll_upload_pic)
    LinearLayout llUploadPic;
    @Bind(R.id.et_vin_code)
    EditText etVinCode;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.tv_pay_price)
    TextView tvPayPrice;
    @Bind(R.id.rl_submit)
    RelativeLayout rlSubmit;
    /**
     * Custom keyboard used for VIN entry in place of the system soft keyboard, which initVinInput
     * suppresses.
     */
    @Bind(R.id.keyboard_view)
    KeyboardView keyboardView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.des)
    TextView des;
    @Bind(R.id.gerenhuiyuanjianmian)
    TextView gerenhuiyuanjianmian;
    @Bind(R.id.shijixiaofei)
    TextView shijixiaofei;
    @Bind(R.id.rl_discount_info)
    RelativeLayout rl_discount_info;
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
     * Lists the discount entries of the latest VIP pay-info response. It gets a new adapter on
     * each response that carries a discount list.
     */
    @Bind(R.id.recycler_discount)
    RecyclerView recycler_discount;

    /**
     * Shows the VIN length as "n/17", updated on every edit of etVinCode.
     */
    @Bind(R.id.tv_input_num)
    TextView tv_input_num;
    @Bind(R.id.rl_clear_all)
    RelativeLayout rl_clear_all;

    /**
     * Request codes for startActivityForResult. onActivityResult matches on them to tell a gallery
     * pick (3021) from a camera shot (3023).
     */
    public static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_WITH_DATA = 3023;
    private SelectPicBottomDialog selectPicBottomDialog;
    /**
     * File name of the pending camera photo. It is saved in onSaveInstanceState because the
     * activity can be recreated while the camera is in front, and onActivityResult needs the name
     * to find the file.
     */
    private String picName = "";
    /**
     * Server-relative path of the last uploaded photo, set by the upload callback and sent to
     * analysisPic.
     */
    private String picUrls;
    /**
     * Latest base-price response. Only getPayInfo() writes it, and its callbacks read it on the UI
     * thread.
     */
    private InsuranceSearchPayInfoBean payInfoBean;
    /**
     * Lets the first focus gain of etVinCode pass without opening the custom keyboard; each later
     * gain opens it.
     */
    private boolean isFirst = true;
    /**
     * Full VIN passed in the intent. Any edit of etVinCode clears it, after which submit uses the
     * field text instead.
     */
    private String vin;
    /**
     * Optional intent extra, forwarded by search only when it is non-empty.
     */
    private String carId;
    /**
     * Mirrors sb_open_vip. It decides whether submit calls comprehensiveSearch or search, and
     * whether pay-info requests carry vipTypeId.
     */
    private boolean isSelectOpenVip = false;
    /**
     * Last VIP pay-info response. Each new response replaces it, so the arrow handlers and
     * vipTypeId index into the newest vip list.
     */
    private PayInfoBean vipPayInfoBean;
    /**
     * Index of the chosen plan in vipPayInfoBean's vip list. The left and right handlers clamp it
     * to the list bounds, and a first-call response resets it to 0.
     */
    private int currentVipSelect = 0;
    private CommonAdapterRecyclerView<PayInfoBean.DiscountInfoListBean> discountAdapter;
    /**
     * Pay amount from the latest VIP pay-info response that had both money and payMoney.
     * comprehensiveSearch sends it as "money".
     */
    private String payMoney;
    /**
     * Limits the clipboard VIN prompt to one showing per activity instance, even across repeated
     * onResume calls.
     */
    private boolean isFirstShowVin = true;
    private String from = "";
    /**
     * Time of the last accepted submit tap, compared against TIME_INTERVAL.
     */
    private long mLastClickTime = 0L;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picName", picName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the activity is being recreated, picName is restored. When the key is absent, the
        // current default is kept.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            picName = savedInstanceState.getString("picName", picName);
        }
        setContentView(R.layout.activity_insurance_search);
        // Views must be bound before initViews, which touches them right away.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Offers to fill in a VIN the user has copied. The first clipboard item must be exactly 17
     * letters or digits, and it must differ from the last value offered. Every failure, including
     * an empty clipboard, is caught and only logged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The last clipboard text already offered. Because it is stored through SPUtils, the
            // same copied VIN is not offered twice.
            String clip_data = SPUtils.getString(this, "insuran_check_clip_data", "");
            ClipboardManager cmb = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = cmb.getPrimaryClip();
            // When the clipboard holds no clip, getPrimaryClip returns null and the exception is
            // caught below, so no prompt appears.
            if(data.getItemCount()>0){
                ClipData.Item item = data.getItemAt(0);
                if(TextUtils.isEmpty(item.getText())){
                    return;
                }

                String finalContent = item.getText().toString();
                // Example: "ABCDEFGH123456789" has 17 characters and matches the pattern, so it is
                // offered. "ABCD-FGH123456789" also has 17 characters but fails on the hyphen, and
                // a 16-character string fails the length check.
                if(!TextUtils.isEmpty(finalContent) && finalContent.length() == 17){
                    String regex = "^[A-Za-z0-9]+$";
                    Pattern pattern = Pattern.compile(regex);
                    boolean matches = pattern.matcher(finalContent).matches();
                    // The value is saved before the dialog opens, so it counts as offered even if
                    // the user cancels.
                    if(matches && isFirstShowVin && !finalContent.equals(clip_data)){
                        SPUtils.saveString(this,"insuran_check_clip_data",finalContent);
                        AlertDialog.Builder  builder = new  AlertDialog.Builder(this);
                        View view = LayoutInflater.from(this).inflate(R.layout.dialog_show_clip_vin, null,false);
                        TextView tv_vin = (TextView) view.findViewById(R.id.tv_vin);
                        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                        TextView tv_search = (TextView) view.findViewById(R.id.tv_search);
                        tv_vin.setText(finalContent);
                        builder.setView(view);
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
                                // Setting the text fires the VIN TextWatcher. The watcher clears
                                // vin, updates the counter and, when VIP is on, refreshes the
                                // price for this VIN.
                                etVinCode.setText(finalContent);
                            }
                        });
                        isFirstShowVin = false;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        try {
            SPUtils.setfunctions(this, "出险查询");
        } catch (Exception e) {
        }
        // from prefixes the census event names sent on submit and payment, and is passed to the
        // pay popup.
        from = getIntent().getStringExtra("from");
        rl_discount_info.setVisibility(View.GONE);
        // initData must run before initVinInput. The watcher added there clears vin on any text
        // change, so the masked intent VIN is set while no watcher exists yet.
        initData();
        initVinInput();
        initSelectPicDialog();
        // When BradaDexApplication.vipstate is "1", the open-VIP block and the discount list are
        // hidden and no VIP pay info is requested. Otherwise the first request runs with isFirst
        // true, which fills the plan labels.
        if ("1".equals(BradaDexApplication.vipstate)) {
            fl_open_vip.setVisibility(View.GONE);
            recycler_discount.setVisibility(View.GONE);
        } else {
            fl_open_vip.setVisibility(View.VISIBLE);
            recycler_discount.setVisibility(View.VISIBLE);
            getPayInfo("5,6", "", true);
        }
        // Each toggle refetches prices. On, it asks for VIP pricing with the current VIN and
        // selected plan. Off, it reloads the base price, which resets tvPayPrice.
        sb_open_vip.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                if (isChecked) {
                    ll_select_vip.setVisibility(View.VISIBLE);
                    tv_open_remind.setVisibility(View.GONE);
                    recycler_discount.setVisibility(View.GONE);
                    isSelectOpenVip = true;
                    getPayInfo("5,6", etVinCode.getText().toString(), false);
                } else {
                    ll_select_vip.setVisibility(View.GONE);
                    tv_open_remind.setVisibility(View.VISIBLE);
                    recycler_discount.setVisibility(View.GONE);
                    isSelectOpenVip = false;
                    getPayInfo();
                }
            }
        });
        // The loading view shown here is hidden by the success or failure callback of
        // getPayInfo().
        visiLoading();
        getPayInfo();
    }

    private void initData() {
        vin = getIntent().getStringExtra("vin");
        carId = getIntent().getStringExtra("carId");
        if (!TextUtils.isEmpty(vin)) {
            // Replaces any run of six digits, eight digits and four word characters with the first
            // six, five asterisks and the last four. For example, "12345678901234ABCD" becomes
            // "123456*****ABCD". Text with no such run is shown unchanged.
            String getVin = vin.replaceAll("(\\d{6})\\d{8}(\\w{4})", "$1*****$2");
            etVinCode.setText(getVin);
        }
    }

    /**
     * Appends an img tag whose src is parsed by the image getter below as a drawable resource id,
     * so the icon appears after the text in tv_open_vip_des.
     */
    private String descString(String content) {
        return content + "<img src='2131231606' />";
    }


    /**
     * Builds the drawable for each img tag of Html.fromHtml. The icon's height is set to dimension
     * x45 and its width keeps the drawable's own aspect ratio.
     */
    public Html.ImageGetter getImageGetterInstance() {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                float scale = 1.0f;
                int width, height;
                float imageSize = getResources().getDimension(R.dimen.x45);
                width = (int) (imageSize * scale);
                height = width;
                Drawable drawable = null;
                // src must be a decimal resource id; any other value throws NumberFormatException
                // here.
                int id = Integer.parseInt(source);
                drawable = getResources().getDrawable(id);
                // Example: a 40×20 intrinsic drawable with a 45-pixel height gets width 40/20×45 =
                // 90. If the result is 0, the intrinsic width is used instead.
                width = (int) ((float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() * height);
                drawable.setBounds(0, 0, width == 0 ? drawable.getIntrinsicWidth() : width, height);
                return drawable;

            }
        };
        return imageGetter;
    }

    /**
     * The bottom dialog's two choices lead to the gallery picker or the camera. Both come back
     * through onActivityResult.
     */
    private void initSelectPicDialog() {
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

    /**
     * Stops the system soft keyboard for the VIN field so that only the custom keyboardView is
     * used. setShowSoftInputOnFocus is called by reflection. The watcher, focus and click
     * listeners are registered inside the same try, so a failed reflective call leaves the field
     * with none of them.
     */
    private void initVinInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Class<EditText> cls = EditText.class;
            Method method;
            method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(etVinCode, false);
            etVinCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit, including clear-all or a result from photo analysis, drops the
                    // intent VIN. After that, submit validates and sends the field text.
                    vin = "";
                    String newInputStr = s.toString();
                    tv_input_num.setText(newInputStr.length() + "/17");
                    // The VIP-inclusive price is refetched only when the text reaches exactly 17
                    // characters and the VIP switch is on. Shorter input makes no request.
                    if (!TextUtils.isEmpty(newInputStr) && newInputStr.length() == 17 && isSelectOpenVip) {
                        getPayInfo("5,6", newInputStr, false);
                    }
                }
            });
            etVinCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The first focus gain is skipped, and later gains show the custom keyboard;
                    // losing focus hides it. A new KeyboardUtil is built for each showing.
                    if (hasFocus) {
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            hideSoftKeyboard();
                            new KeyboardUtil(InsuranceSearchActivity.this, InsuranceSearchActivity.this, etVinCode, keyboardView).showKeyboard();
                            keyboardView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        keyboardView.setVisibility(View.GONE);
                    }
                }
            });
            // A tap on an already focused field fires no focus change, so the click listener opens
            // the keyboard as well.
            etVinCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideSoftKeyboard();
                    new KeyboardUtil(InsuranceSearchActivity.this, InsuranceSearchActivity.this, etVinCode, keyboardView).showKeyboard();
                    keyboardView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh adapter on every call, so each pay-info response that carries a discount list
     * replaces the previous adapter. Nested scrolling is turned off so the list scrolls with the
     * page.
     */
    private void initDiscountList() {
        try {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recycler_discount.setLayoutManager(manager);
            recycler_discount.setNestedScrollingEnabled(false);
            discountAdapter = new CommonAdapterRecyclerView<PayInfoBean.DiscountInfoListBean>(InsuranceSearchActivity.this, R.layout.sisxuanzedeslayout, new ArrayList<PayInfoBean.DiscountInfoListBean>()) {
                @Override
                protected void convert(ViewHolderRecyclerView holder, PayInfoBean.DiscountInfoListBean discountInfoListBean, int position) {
                    // Empty values are written as "" so that a recycled row never keeps the text
                    // of the item it showed before.
                    if (discountInfoListBean != null) {
                        try {
                            TextView title = holder.getView(R.id.title);
                            title.setBackground(getResources().getDrawable(R.drawable.shape_gradient_ff8a00_fd690f_corner_10));
                            if (!TextUtils.isEmpty(discountInfoListBean.getDes())) {
                                holder.setText(R.id.des, discountInfoListBean.getDes());
                            } else {
                                holder.setText(R.id.des, "");
                            }
                            if (!TextUtils.isEmpty(discountInfoListBean.getLable())) {
                                holder.setText(R.id.title, "" + discountInfoListBean.getLable());
                            } else {
                                holder.setText(R.id.title, "");
                            }
                            if (!TextUtils.isEmpty(discountInfoListBean.getDiscount())) {
                                holder.setText(R.id.gerenhuiyuanjianmian, "" + discountInfoListBean.getDiscount());
                            } else {
                                holder.setText(R.id.gerenhuiyuanjianmian, "");
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            };
            recycler_discount.setAdapter(discountAdapter);
        } catch (Exception e) {
        }
    }

    /**
     * One handler for all nine clickable views, told apart by id. Views that change the VIP plan
     * also refetch the price.
     */
    @OnClick({R.id.rl_back, R.id.tv_history, R.id.iv_ad_banner, R.id.ll_upload_pic, R.id.rl_submit, R.id.tv_open_vip_des, R.id.rl_select_left, R.id.rl_select_right, R.id.rl_clear_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ad_banner: {
                // The ad banner opens the VIP page only for users whose vipstate is not "1"; for
                // the others the tap does nothing.
                if (!"1".equals(BradaDexApplication.vipstate)) {
                    census(639);
                    Intent intent = new Intent();
                    intent.setClass(this, MyVipReactActivity.class);
                    intent.putExtra("from", "639");
                    intent.putExtra("typepage", "1021");
                    startActivity(intent);
                }
                break;
            }
            case R.id.rl_back: {
                finish();
                break;
            }
            case R.id.tv_history: {
                Intent intent = new Intent(this, NewInsuranceHistoryActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.ll_upload_pic: {
                if (selectPicBottomDialog != null) {
                    selectPicBottomDialog.show();
                }
                break;
            }
            case R.id.rl_clear_all:
                etVinCode.setText("");
                break;
            case R.id.tv_open_vip_des: {
                census(662);
                Intent intent = new Intent();
                intent.setClass(this, MyVipReactActivity.class);
                intent.putExtra("from", "662");
                intent.putExtra("typepage", "1021");
                startActivity(intent);
                break;
            }
            case R.id.rl_select_left:
                if (vipPayInfoBean == null || vipPayInfoBean.getVipList() == null) {
                    break;
                }
                // Moves one plan left and stops at 0. For example, index 2 becomes 1, and index 0
                // stays 0.
                int leftPos = currentVipSelect - 1;
                currentVipSelect = leftPos == -1 ? 0 : leftPos;
                if (currentVipSelect < vipPayInfoBean.getVipList().size()) {
                    tv_vip_time.setText(vipPayInfoBean.getVipList().get(currentVipSelect).getTime());
                    tv_vip_price.setText(vipPayInfoBean.getVipList().get(currentVipSelect).getMoneyX());
                }
                // Refetches the price so that vipTypeId matches the newly chosen plan.
                getPayInfo("5,6", etVinCode.getText().toString(), false);
                break;
            case R.id.rl_select_right:
                if (vipPayInfoBean == null || vipPayInfoBean.getVipList() == null) {
                    break;
                }
                int rightPos = currentVipSelect + 1;
                // Moves one plan right and stops at the last index. For example, with three plans,
                // index 2 stays 2.
                currentVipSelect = rightPos >= vipPayInfoBean.getVipList().size() ? (vipPayInfoBean.getVipList().size() - 1) : rightPos;
                if (currentVipSelect < vipPayInfoBean.getVipList().size()) {
                    tv_vip_time.setText(vipPayInfoBean.getVipList().get(currentVipSelect).getTime());
                    tv_vip_price.setText(vipPayInfoBean.getVipList().get(currentVipSelect).getMoneyX());
                }
                getPayInfo("5,6", etVinCode.getText().toString(), false);
                break;
            case R.id.rl_submit: {
                long currentTime = System.currentTimeMillis();
                // Taps within TIME_INTERVAL (4000 ms) of the last accepted tap are ignored. A tap
                // at 3000 ms after one at 0 is dropped; a tap at 4001 ms is accepted. The time is
                // stored before the VIN checks, so a tap rejected for a bad VIN also starts the
                // 4-second wait.
                if (currentTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = currentTime;
                    String vinCode = etVinCode.getText().toString();
                    if (TextUtils.isEmpty(vin)) {
                        if (TextUtils.isEmpty(vinCode)) {
                            showToast("请输入Vin码", Toast.LENGTH_SHORT);
                            return;
                        }
                        // Only shorter input is rejected here; the length is not checked for more
                        // than 17.
                        if (vinCode.length() < 17) {
                            showToast("请输入正确的17位Vin码", Toast.LENGTH_SHORT);
                            return;
                        }
                        census(from + "_pay");
                        if (isSelectOpenVip) {
                            comprehensiveSearch("5,6", vinCode, payMoney);
                        } else {
                            search(vinCode);
                        }
                    } else {
                        // If the intent VIN was never edited, the search sends the full vin
                        // instead of the masked field text.
                        census(from + "_pay");
                        if (isSelectOpenVip) {
                            comprehensiveSearch("5,6", vin, payMoney);
                        } else {
                            search(vin);
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * The isFirst parameter here shadows the focus field of the same name. When true, the response
     * fills the plan labels and resets currentVipSelect to 0. The request adds vin only if it is
     * non-empty, and vipTypeId only while VIP is on and the index lies within the current list.
     */
    private void getPayInfo(String type, String vin, boolean isFirst) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("type", type);
        if (!TextUtils.isEmpty(vin)) {
            params.put("vin", vin);
        }
        if (isSelectOpenVip && vipPayInfoBean != null && vipPayInfoBean.getVipList() != null && currentVipSelect < vipPayInfoBean.getVipList().size()) {
            params.put("vipTypeId", vipPayInfoBean.getVipList().get(currentVipSelect).getTypeId());
        }
        CustomerHttpClient.execute(this, HxServiceUrl.COMPREHENSIVE_SEARCH_PAY_INFO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(result)) {
                            showToast("请求参数失败", Toast.LENGTH_SHORT);
                            return;
                        }
                        // Each response replaces vipPayInfoBean, even when its message is not
                        // "success". Later arrow taps and requests then use this response's vip
                        // list.
                        vipPayInfoBean = new Gson().fromJson(result, PayInfoBean.class);
                        if (vipPayInfoBean == null) {
                            return;
                        }
                        if ("success".equals(vipPayInfoBean.getMessage())) {
                            if (vipPayInfoBean.getDiscountInfoList() != null) {
                                recycler_discount.setVisibility(View.VISIBLE);
                                // The new adapter must exist before setData is called on it.
                                initDiscountList();
                                discountAdapter.setData(vipPayInfoBean.getDiscountInfoList());
                            }
                            // payMoney is refreshed only when the response carries money and payMoney;
                            // otherwise the previous value stays. The pay price text changes only
                            // while the VIP option is on. Otherwise tvPayPrice keeps the value set
                            // by getPayInfo().
                            if (!TextUtils.isEmpty(vipPayInfoBean.getMoney()) && !TextUtils.isEmpty(vipPayInfoBean.getPayMoney())) {
                                payMoney = vipPayInfoBean.getPayMoney();
                                if (isSelectOpenVip) {
                                    tvPayPrice.setText(vipPayInfoBean.getPayMoney() + "元");
                                }
                            }
                            // Plan labels are refreshed only on the first call. Later calls leave
                            // the user's arrow selection and its labels in place. An empty or
                            // missing vip list hides the plan selector.
                            if (vipPayInfoBean.getVipList() != null && vipPayInfoBean.getVipList().size() != 0) {
                                if (isFirst) {
                                    tv_vip_time.setText(vipPayInfoBean.getVipList().get(0).getTime());
                                    tv_vip_price.setText(vipPayInfoBean.getVipList().get(0).getMoneyX());
                                    currentVipSelect = 0;
                                    tv_open_num.setText(vipPayInfoBean.getVipList().get(0).getUpgradeCount());
                                    tv_open_vip_des.setText(Html.fromHtml(descString(vipPayInfoBean.getVipList().get(0).getDes()), getImageGetterInstance(), null));
                                }
                            } else {
                                ll_select_vip.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void executeSuccess() {

            }

        }, false);
    }

    /**
     * Submits a search with a VIP purchase, sending payMoney as "money". A "success" message opens
     * the history screen directly. A "recharge" field opens a payment popup for the returned id.
     * Any other reply shows nothing.
     */
    private void comprehensiveSearch(String type, String vin, String money) {
        showProgress("");
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("type", type);
        if (!TextUtils.isEmpty(vin)) {
            params.put("vin", vin);
        }
        params.put("money", money);
        if (isSelectOpenVip && vipPayInfoBean != null && vipPayInfoBean.getVipList() != null && currentVipSelect < vipPayInfoBean.getVipList().size()) {
            params.put("vipTypeId", vipPayInfoBean.getVipList().get(currentVipSelect).getTypeId());
            // vipChildType is sent only together with vipTypeId, that is, while VIP is on and a
            // plan is selected.
            params.put("vipChildType", "appvip_new657");
        }
        CustomerHttpClient.execute(this, HxServiceUrl.COMPREHENSIVE_SEARCH, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(result)) {
                            showToast("请求失败", Toast.LENGTH_SHORT);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("message") && "success".equals(jsonObject.getString("message"))) {
                                census(from + "_successcash");
                                startActivity(new Intent(InsuranceSearchActivity.this, NewInsuranceHistoryActivity.class));
                            } else if (jsonObject.has("recharge")) {
                                HxPayModel model = new HxPayModel();
                                // jsonObject.get throws JSONException when "id" is missing; the
                                // catch below logs it, and no popup opens.
                                String typeId = jsonObject.get("id").toString();
                                model.setChildType("comprehensive_query");
                                model.setTypeId(typeId);
                                model.setPrice(jsonObject.get("recharge").toString());
                                model.setPaytype("1");
                                model.setFrom(from);
                                model.setNewcashpay(true);
                                HxPayPopWindow pop = new HxPayPopWindow(InsuranceSearchActivity.this);
                                pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                pop.setFocusable(true);
                                pop.registerLister(new HxPayPopWindow.SuccessListener() {
                                    @Override
                                    public void paysuccess() {
                                        startActivity(new Intent(InsuranceSearchActivity.this, NewInsuranceHistoryActivity.class));
                                    }

                                    @Override
                                    public void paycancel() {

                                    }
                                });
                                pop.sethxPayModel(model);
                                // The popup is anchored at the bottom of the window through
                                // rlSubmit. On payment success it opens the history screen.
                                pop.showAtLocation(rlSubmit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {
                disMissProgress();
            }

            @Override
            public void executeFailure(String error) {
                disMissProgress();
            }
        }, false);
    }


    /**
     * Pays for a given insurance id. A "success" reply with details opens a WebViewActivity at
     * that URL. A reply with money and details opens NewCashPayActivity. Any other reply shows msg
     * or a generic failure toast.
     */
    private void submit(final String insuranceId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", insuranceId);
        params.put("from", "android");
        CustomerHttpClient.execute(activity, HxServiceUrl.appPayInsurance, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                final JsonObject jsonobject = JsonUtil
                        .jsonToGoogleJsonObject(result);

                if (jsonobject != null && jsonobject.has("success")) {
                    String success = "" + jsonobject.get("success");
                    // A Gson string element's toString keeps its JSON quotes, so the value is
                    // compared with the quoted text "\"success\"".
                    if (success.equals("\"success\"")) {
                        // 支付成功拿到details里面的URL  跳转到webview源生里面去
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (jsonobject.has("details")) {

                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            String details = "" + jsonobject.get("details");
                                            // Strips the JSON quotes that toString leaves on the
                                            // details string before it is used as a URL.
                                            details = details.replaceAll("\"", "");
                                            Intent intent = new Intent(BaseActivity2.activity, WebViewActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("title", "保险详情页");
                                            bundle.putString("url", details);
                                            bundle.putString("shareTitle", "安途碰撞记录查询结果！");
                                            bundle.putString("shareContent", "碰撞记录查询结果");
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    });

                                } else {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Toast.makeText(BaseActivity2.activity, "提交失败请联系安途客服", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        });


                    } else {
                        //返回金额  去支付
                        if (jsonobject.has("money")) {
                            BaseActivity2.activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (jsonobject.has("details")) {

                                        String details = "" + jsonobject.get("details");
                                        details = details.replaceAll("\"", "");
                                        String cost = "" + jsonobject.get("money");
                                        Intent intent = new Intent(BaseActivity2.activity, NewCashPayActivity.class);
                                        if (!TextUtils.isEmpty(cost)) {
                                            cost = cost.replaceAll("\"", "");
                                            intent.putExtra("cost", cost);
                                        }
                                        intent.putExtra("details", "" + details);
                                        intent.putExtra("typeId", "" + insuranceId);
                                        intent.putExtra("childType", "insurance");
                                        intent.putExtra("type", "1");
                                        // The two class names tell NewCashPayActivity which
                                        // screens to open after the payment.
                                        intent.putExtra("losttargetname", "com.bradadex.ui.NewInsuranceHistoryActivity");
                                        intent.putExtra("targetname", "com.bradadex.ui.JavaJsBridgeActivity");
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(BaseActivity2.activity, "提交失败请联系安途客服", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            BaseActivity2.activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (jsonobject.has("msg")) {
                                        // msg is shown as plain text when it is a primitive;
                                        // otherwise its JSON form is shown.
                                        Toast.makeText(BaseActivity2.activity, jsonobject.get("msg").isJsonPrimitive() ? jsonobject.get("msg").getAsString() : jsonobject.get("msg") + "", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(BaseActivity2.activity, "提交失败请联系安途客服", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                    }
                }
            }


            @Override
            public void executeFailure(String error) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        disMissProgress();
                    }
                });
            }

            @Override
            public void executeSuccess() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        disMissProgress();
                    }
                });
            }
        });
    }

    /**
     * Runs the plain search. The VIN is trimmed, and carId is added only when present. A reply
     * needs a "message" key and an "id". With "recharge" it opens a payment popup; without it, it
     * opens the history screen directly. popup and jump are passed on to the history screen in
     * both cases.
     */
    private void search(String vin) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("vin", vin.trim());
        if (!TextUtils.isEmpty(carId)) {
            params.put("carId", carId);
        }
        CustomerHttpClient.execute(activity, HxServiceUrl.INSURANCE_POLICY,
                params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            showToast("提交失败", Toast.LENGTH_SHORT);
                            return;
                        }
                        final com.google.gson.JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        // The message's value is not checked here; a reply is judged only by
                        // whether it has id and recharge.
                        if (jsonobject != null && jsonobject.has("message")) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    String popup = "";
                                    String jump = "";
                                    if (jsonobject.has("popup")) {
                                        popup = jsonobject.get("popup").getAsString();
                                    }
                                    if (jsonobject.has("jump")) {
                                        jump = jsonobject.get("jump").getAsString();
                                    }
                                    if (jsonobject.has("id")) {
                                        String id = jsonobject.get("id").getAsString();
                                        if (jsonobject.has("recharge")) {//有recharge字段时弹出支付窗口充值
                                            try {
                                                String recharge = jsonobject.get(
                                                        "recharge").getAsString();

                                                HxPayModel model = new HxPayModel();
                                                model.setChildType("chexian");
                                                model.setTypeId(id);
                                                model.setPrice(recharge);
                                                model.setFrom(from);
                                                model.setPaytype("1");
                                                model.setNewcashpay(true);
                                                HxPayPopWindow pop = new HxPayPopWindow(
                                                        InsuranceSearchActivity.this);
                                                pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                pop.setFocusable(true);
                                                // Final copies let the anonymous listener capture
                                                // the popup and jump values read above.
                                                final String finalPopup = popup;
                                                final String finaljump = jump;
                                                pop.registerLister(new HxPayPopWindow.SuccessListener() {
                                                    @Override
                                                    public void paysuccess() {
                                                        Intent intent = new Intent(InsuranceSearchActivity.this, NewInsuranceHistoryActivity.class);
                                                        intent.putExtra("popup", finalPopup);
                                                        intent.putExtra("jump", finaljump);
                                                        startActivity(intent);
                                                    }

                                                    @Override
                                                    public void paycancel() {

                                                    }
                                                });
                                                pop.sethxPayModel(model);
                                                pop.showAtLocation(rlSubmit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            } catch (Exception e) {
                                            }
                                        } else {
                                            // No recharge means the search has been paid for, so
                                            // the success event is logged and the results screen
                                            // opens.
                                            census(from + "_successcash");
                                            Intent intent = new Intent(InsuranceSearchActivity.this, NewInsuranceHistoryActivity.class);
                                            intent.putExtra("popup", popup);
                                            intent.putExtra("jump", jump);
                                            startActivity(intent);
                                        }
                                    } else {
                                        showToast("提交失败", Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                        } else {
                            showToast("提交失败", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                invisiLoading();
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                invisiLoading();
                            }
                        });
                    }
                }, false);
    }

    /**
     * Loads the base search price, the original price, the discount label and the banner. Parsing
     * runs in the callback, and the views are updated in a Runnable on the UI thread. tvPayPrice
     * set here is overwritten by VIP responses only while the switch is on.
     */
    private void getPayInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        try {
            CustomerHttpClient.execute(this, HxServiceUrl.GET_PAY_INFO,
                    params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void execute(String result) {
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            payInfoBean = new Gson().fromJson(result, InsuranceSearchPayInfoBean.class);
                            if (payInfoBean == null) {
                                return;
                            }
                            if ("success".equals(payInfoBean.getMessage()) && payInfoBean.getPayInfo() != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvPayPrice.setText(payInfoBean.getPayInfo().getPrice() + "元");
                                        tvOrderPrice.setText(payInfoBean.getPayInfo().getOriginalPrice() + "元");
                                        // The discount block is shown only for a non-empty label;
                                        // this method never hides it again.
                                        if (!TextUtils.isEmpty(payInfoBean.getPayInfo().getLable())) {
                                            rl_discount_info.setVisibility(View.VISIBLE);
                                        }
                                        title.setText(payInfoBean.getPayInfo().getLable());
                                        des.setText(payInfoBean.getPayInfo().getDes());
                                        gerenhuiyuanjianmian.setText(payInfoBean.getPayInfo().getDiscount());

                                        // With no banner URL, the image view keeps whatever it
                                        // already shows.
                                        if (!TextUtils.isEmpty(payInfoBean.getBanner())) {
                                            ivAdBanner.setImageURI(Uri.parse(payInfoBean.getBanner()));
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void executeSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    invisiLoading();
                                }
                            });
                        }

                        @Override
                        public void executeFailure(String error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    invisiLoading();
                                }
                            });
                        }
                    }, false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker does nothing.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        try {
            // The camera writes to the path built from PHOTO_DIR and picName at launch, so picName
            // must still hold the same name here.
            if (requestCode == CAMERA_WITH_DATA) {
                Toast.makeText(InsuranceSearchActivity.this, "上传中请稍后", Toast.LENGTH_SHORT).show();
                String path = InsuranceSearchActivity.PHOTO_DIR.getPath() + "/"
                        + picName;
                shangchuangtupian(path);
            } else if (requestCode == PHOTO_PICKED_WITH_DATA) {
                Toast.makeText(InsuranceSearchActivity.this, "上传中请稍后", Toast.LENGTH_SHORT).show();
                // The gallery picker returns paths under "fileurls", and only the first is used.
                // "blank" stands for no selection. If data or its extras are null, the exception
                // is swallowed and nothing is uploaded.
                ArrayList<String> selectedItems = data.getExtras().getStringArrayList("fileurls");
                String path = "blank";
                if (selectedItems != null && selectedItems.size() > 0) {
                    path = selectedItems.get(0);
                }
                if (!path.equals("blank") && !path.equals("")) {
                    shangchuangtupian(path);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uploads one local image, shows it in the zoomable preview, then sends its server path to
     * analysisPic to read the VIN. Each result entry with "relativePath" repeats the preview and
     * the analysis. An entry without it shows an upload-failure toast. An empty or null result
     * leaves the progress dialog open.
     */
    void shangchuangtupian(final String selectedItems) {
        showProgress(getClass().getSimpleName());
        fileUpLoad(new ICallBack() {
            @Override
            public void execute(Object value) {
                ArrayList<JSONObject> jsonresult = (ArrayList<JSONObject>) value;
                if (jsonresult != null && jsonresult.size() > 0) {
                    for (JSONObject json : jsonresult) {
                        try {
                            if (json != null && json.has("relativePath")) {
                                picUrls = json.getString("relativePath");

                                InsuranceSearchActivity.this.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        disMissProgress();
                                        llUploadPic.setVisibility(View.GONE);
                                        rlPicShow.setVisibility(View.VISIBLE);
                                        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                                        // The preview loads the local file, not the uploaded copy,
                                        // so it appears without another download.
                                        builder.setUri(Uri.parse("file://" + selectedItems));
                                        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {

                                            @Override
                                            public void onFinalImageSet(
                                                    String id,
                                                    ImageInfo imageInfo,
                                                    Animatable animatable) {
                                                super.onFinalImageSet(id, imageInfo, animatable);
                                                if (imageInfo == null) {
                                                    return;
                                                }
                                                // PhotoDraweeView needs the real image size for its
                                                // zoom bounds once the image has loaded.
                                                ivUploadPic.update(imageInfo.getWidth(), imageInfo.getHeight());
                                            }

                                            @Override
                                            public void onFailure(
                                                    String id, Throwable throwable) {
                                                ivUploadPic.setImageResource(R.drawable.loadfail);
                                                super.onFailure(id, throwable);
                                            }
                                        });
                                        ivUploadPic.setController(builder.build());
                                        // The picUrls field is read when this Runnable runs, so it
                                        // holds the last path assigned before then.
                                        analysisPic(picUrls);
                                    }
                                });
                            } else {
                                InsuranceSearchActivity.this.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        try {
                                            Toast.makeText(InsuranceSearchActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            disMissProgress();
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            InsuranceSearchActivity.this.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        Toast.makeText(InsuranceSearchActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                        disMissProgress();
                                    } catch (Exception ex) {

                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void executeNew(Object value, int threadCount) {

            }
        }, selectedItems);
    }

    /**
     * Asks the server to read a VIN from the uploaded picture (flag "vin"). A success reply with
     * analysisRes puts that text into etVinCode, which clears the intent vin through the text
     * watcher. Any other reply asks the user to type the VIN instead.
     */
    private void analysisPic(String picUrls) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("pic", picUrls);
        params.put("flag", "vin");
        showProgress("");
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URLYUMING + "mobile" + "/" + "pictureAnalysis.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {

                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(result)) {
                            showToast("请求失败", Toast.LENGTH_SHORT);
                            return;
                        }
                        final com.google.gson.JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        // toString keeps JSON quotes, so the check uses contains rather than
                        // equality with "success".
                        if (jsonobject != null && jsonobject.has("message") && jsonobject.get("message").toString().contains("success")) {
                            if (jsonobject.has("analysisRes")) {
                                String analysisRes = "" + jsonobject.get("analysisRes");
                                analysisRes = analysisRes.replaceAll("\"", "");
                                final String returnVin = analysisRes;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        etVinCode.setText(returnVin);
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "未识别出图片中的VIN码，请手动输入", Toast.LENGTH_LONG).show();

                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {
                disMissProgress();
            }

            @Override
            public void executeFailure(String error) {
                disMissProgress();
            }
        }, false);
    }

    /**
     * Wraps the single path in a list for ImageFileAsyncTask1. The callback receives the upload
     * results in onPostExecute, after the superclass has handled them.
     */
    private void fileUpLoad(final ICallBack callBack, String selectedItems) {
        ArrayList<String> selectedPics = new ArrayList<String>();
        selectedPics.add(selectedItems);
        ImageFileAsyncTask1 imagetask = new ImageFileAsyncTask1(this,
                false) {
            @Override
            protected void onPostExecute(final ArrayList<JSONObject> result) {
                super.onPostExecute(result);

                callBack.execute(result);

            }

        };
        imagetask.execute(selectedPics);
    }

    protected void doPickPhotoFromGallery() {
        try {
            Intent intent = new Intent(this, NewPhotoSelectActivity.class);
            // canchoose is set to 1, and onActivityResult reads only the first returned path.
            intent.putExtra("canchoose", 1);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (Exception e) {
        }
    }

    /**
     * Names the photo after the current time, with "-" and ":" removed. The pattern "yyyy-MM-dd
     * HH:mm:ss.jpg" becomes "yyyyMMdd HHmmss.jpg", space included. The name is stored in picName
     * before the camera starts, so onActivityResult can find the file. A null intent from
     * MediaUtil means the camera is not launched.
     */
    protected void doTakePhoto() {
        try {
            picName = getPhotoFileName();
            picName = picName.replace("-", "");
            picName = picName.replace(":", "");
            Intent intent = MediaUtil.takePhoto(this, picName);
            if (intent == null) {
                return;
            }
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (SecurityException e) {
            Toast.makeText(this, "调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 用当前时间给取得的图片命名
     */
    public String getPhotoFileName() {
        // Formatting is to the second, so two photos taken in the same second get the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Minimum gap in milliseconds between two accepted submit taps in onViewClicked.
     */
    public static final long TIME_INTERVAL = 4000;
}
