/*
 * Runs a paid vehicle-type lookup by VIN. The VIN can be typed into a custom keyboard field,
 * accepted from a 17-character clipboard prompt, or recognized from an uploaded photo. Creating
 * the view requests upload credentials, and getData loads prices, discounts and, for non-VIP
 * users, VIP package options. Submitting calls getOrderId, or comprehensiveSearch when the VIP
 * switch is on. Either one opens a payment popup when the server asks for payment; on success it
 * calls saveFromOrder and opens a result screen. The photo path runs through onActivityResult,
 * shangchuangtupian and pictotext, which posts the recognized text as an EventBus event;
 * payInfoBean, currentVipSelect and isSelectOpenVip are shared by the click handlers and the
 * request builders.
 */
package com.bradadex.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.PayInfoBean;
import com.bradadex.model.VINCheckBean;
import com.bradadex.model.VinPicToTextModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewCheckFoursCameraActivity;
import com.bradadex.ui.NewPhotoSelectActivity;
import com.bradadex.ui.VINcheckHistoryActivity;
import com.bradadex.ui.VinSeachResultActivity;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ShareUtil;
import com.bradadex.util.SwitchButton;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.vinkeyborad.SoftEdittext;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initView, getData and onClick override BaseFragment hooks; the shown code never calls them
 * itself, so when they run is decided by the base class.
 */
public class VINcheckFragment extends BaseFragment {

    /**
     * Custom VIN field with its own soft keyboard (softKeyBorad, showpop); its text is the VIN
     * every lookup and saveFromOrder call sends.
     */
    private SoftEdittext edittext;
    /**
     * paizhaoshangchuanlayout is the photo-source panel; the gallery, camera, cancel and mask
     * layouts are looked up inside it rather than in the root view, and tijiaolayout is the submit
     * button.
     */
    private RelativeLayout tijiaolayout, paizhaoshangchuanlayout, ll_parent, xiangcelayout, paizhaolayout, quxiaolayout,
            toumingmengban;
    /**
     * Lookup price from getDiscountInfo, used as the payment price in getOrderId's popup; it stays
     * null until that request has answered.
     */
    private String money;
    /**
     * getDiscountInfo overwrites both fields; moneyDes is shown in xiaofeidetail, and des is
     * replaced on submit while the VIP switch is on.
     */
    String des = "", moneyDes = "";
    private Activity activity;
    /**
     * Set to false once the clipboard dialog has been shown, so each fragment instance offers a
     * clipboard VIN at most once.
     */
    private boolean isFirstShowVin = true;
    //添加提交相关配置，比如vip选择，优惠选择
    private TextView tv_open_num, tv_open_vip_des, tv_open_remind, tv_vip_time, tv_vip_price;
    private SwitchButton sb_open_vip;
    private LinearLayout ll_select_vip;
    private RelativeLayout rl_select_left, rl_select_right;
    private FrameLayout fl_open_vip;
    /**
     * Mirrors sb_open_vip. It decides whether submit calls comprehensiveSearch or getOrderId, and
     * whether requests carry vipTypeId.
     */
    private boolean isSelectOpenVip = false;
    private SimpleDraweeView vipcharge;
    private TextView xiaofeidetail;
    /**
     * Last successful parse from getPayInfo, replaced on every response; the arrow clicks and
     * comprehensiveSearch read its VIP list.
     */
    private PayInfoBean payInfoBean;
    private TextView tv_watch;
    /**
     * Index into payInfoBean's VIP list for the package shown in tv_vip_time and tv_vip_price;
     * getPayInfo resets it to 0 when isFirst is true.
     */
    private int currentVipSelect = 0;
    /**
     * VIN passed through newInstance; initView puts it into the field if it is non-empty.
     */
    private String vin;
    /**
     * Total price from a getPayInfo response while the VIP switch is on; comprehensiveSearch sends
     * it as "money".
     */
    private String payMoney;
    private SimpleDraweeView iv_service;
    private TextView tv_order_price;
    /**
     * Both adapters render into recycler_discount, and whichever was attached last is the one
     * shown: initDiscountList attaches this one, and getDiscountInfo puts discountAdapter back.
     */
    private CommonAdapterRecyclerView<PayInfoBean.DiscountInfoListBean> vipDiscountAdapter;
    private CommonAdapterRecyclerView<VINCheckBean.DiscountListBean> discountAdapter;
    private RecyclerView recycler_discount;

    public VINcheckFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    private static final String ARG_PARAM1 = "param1";

    /**
     * The VIN travels in the arguments Bundle under ARG_PARAM1, so onCreate reads it back even
     * when the framework recreates the fragment.
     */
    public static VINcheckFragment newInstance(String vin) {
        VINcheckFragment fragment = new VINcheckFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, vin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vin = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is not returned directly; it goes to the base onCreateView, which
        // builds the view the fragment really uses.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_newcheckfours, container, false);
        // Requested as early as possible so the upload credentials are usually ready before the
        // user picks or takes a photo.
        getAuthorization();
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isShare becomes true after a tap on a share discount row and is not cleared in this
        // class, so after the first share every resume reloads the discount info.
        if (isShare) {
            getDiscountInfo();
        }
        try {
            // Last clipboard VIN that was offered. A clipboard value equal to it is not offered
            // again.
            String oldVIN = SPUtils.getString(activity, "vin_check_clip_data", "");
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // getPrimaryClip can return null; the following call then throws, and the catch below
            // swallows it, so nothing is shown.
            ClipData data = cm.getPrimaryClip();

            if (data.getItemCount() > 0) {
                ClipData.Item item = data.getItemAt((0));
                String content = null;
                if (item.getText() != null) {
                    content = item.getText().toString();
                }
                //17位字母和数字组合
                if (!TextUtils.isEmpty(content)) {
                    // Only exact-length candidates are checked: for example "ABCDEFGH123456789"
                    // (17 letters and digits) passes, while a 16-character value or one with a
                    // dash is ignored.
                    if ((content.length() == 17)) {
                        String regex = "^[A-Za-z0-9]+$";
                        Pattern pattern = Pattern.compile(regex);
                        java.util.regex.Matcher matcher = pattern.matcher(content);

                        if (matcher.matches() && this.isFirstShowVin) {
                            //符合条件，且是这次新的
                            if (!content.equals(oldVIN)) {
                                // Saved before the dialog opens, so the same value is not offered
                                // again even if the user cancels.
                                SPUtils.saveString(activity, "vin_check_clip_data", content);
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_show_clip_vin, null, false);
                                TextView tvVIN = view.findViewById(R.id.tv_vin);
                                TextView tvCancel = view.findViewById(R.id.tv_cancel);
                                TextView sure = view.findViewById(R.id.tv_search);
                                tvVIN.setText(content);
                                alertDialog.setView(view);
                                final AlertDialog dialog = alertDialog.create();
                                dialog.show();
                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                final String finalContent = content;
                                sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Setting the text also fires the TextWatcher, so the
                                        // counter shows 17/17.
                                        edittext.setText(finalContent);
                                    }
                                });
                                // Cleared only when a dialog was really shown; a clipboard value
                                // that does not qualify leaves later resumes free to check again.
                                isFirstShowVin = false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once a true hint arrives this stays true; a later false hint does not clear it.
     */
    private boolean isVisibleToUsers = false;

    /**
     * The base method is not called; the hint only feeds isVisibleToUsers, which initView reads.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isVisibleToUsers = true;
        }
    }

    private String from = "";

    @Override
    protected void initView(View view) {
        // The function-usage record through SPUtils happens only if a visible hint came before
        // initView; any failure from it is ignored.
        if (isVisibleToUsers) {
            if (activity == null) {
                activity = getActivity();
            }
            try {
                SPUtils.setfunctions(activity, "车型识别");
            } catch (Exception e) {

            }
        }
        // Taken from the host activity's Intent and used as a prefix for census event names. If
        // the extra is missing, Java string concatenation gives names such as "null_vincheck_pay".
        from = activity.getIntent().getStringExtra("from");
        edittext = (SoftEdittext) view.findViewById(R.id.ed_keyborad);
        tijiaolayout = (RelativeLayout) view.findViewById(R.id.tijiaolayout);
        paizhaoshangchuanlayout = view.findViewById(R.id.paizhaoshangchuanlayout);
        ll_parent = (RelativeLayout) view.findViewById(R.id.ll_parent);
        // Tapping the parent area opens the photo-source panel (see onClick), and the four panel
        // layouts all route to the same handler.
        ll_parent.setOnClickListener(this);
        xiangcelayout = paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
        paizhaolayout = paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
        quxiaolayout = paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
        toumingmengban = paizhaoshangchuanlayout.findViewById(R.id.toumingmengban);
        xiangcelayout.setOnClickListener(this);
        paizhaolayout.setOnClickListener(this);
        quxiaolayout.setOnClickListener(this);
        toumingmengban.setOnClickListener(this);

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
        iv_service = view.findViewById(R.id.iv_service);
        rl_select_left.setOnClickListener(this);
        tv_open_vip_des.setOnClickListener(this);
        rl_select_right.setOnClickListener(this);
        iv_service.setOnClickListener(this);
        vipcharge = view.findViewById(R.id.vipcharge);
        vipcharge.setOnClickListener(this);
        xiaofeidetail = view.findViewById(R.id.xiaofeidetail);

        tijiaolayout.setOnClickListener(this);

        tv_watch = view.findViewById(R.id.tv_watch);

        // Paired with unregister in onDestroy, so Onevent receives events for the whole life of
        // the fragment, not just while its view exists.
        EventBus.getDefault().register(this);
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 17, for example "12/17"; the field does not limit
                // the length itself.
                tv_watch.setText(s.length() + "/17");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A VIN passed in through newInstance is set after the watcher is attached, so the counter
        // is correct from the start.
        if (!TextUtils.isEmpty(vin)) {
            edittext.setText(vin);
        }

        tv_order_price = view.findViewById(R.id.tv_order_price);
        // 将 优惠 设置成RecyclerView
        recycler_discount = view.findViewById(R.id.recycler_discount);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recycler_discount.setLayoutManager(linearLayoutManager);

        // Rows from getDiscountInfo. A flag of "1" gets the gradient title background and anything
        // else the grey one, and empty fields show as blank. Tapping a row whose activity is "1"
        // shares its text (or its image when one is present), sets isShare and asks the server for
        // the row's coupon.
        discountAdapter = new CommonAdapterRecyclerView<VINCheckBean.DiscountListBean>(activity, R.layout.sisxuanzedeslayout, new ArrayList<VINCheckBean.DiscountListBean>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final VINCheckBean.DiscountListBean bean, int position) {
                if (bean != null) {
                    try {

                        if ("1".equals(bean.getFlag())) {
                            ((TextView) holder.getView(R.id.title)).setBackground(getResources().getDrawable(R.drawable.shape_gradient_ff8a00_fd690f_corner_10));
                        } else {
                            ((TextView) holder.getView(R.id.title)).setBackground(getResources().getDrawable(R.drawable.shape_solid_3a333333_corner_10px));
                        }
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
                        ((holder.getView(R.id.rl_parent))).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 点击分享
                                if ("1".equals(bean.getActivity())) {
                                    if (TextUtils.isEmpty(bean.getImage())) {
                                        new ShareUtil(activity).weChatMomentTextShare(bean.getText());
                                    } else {
                                        new ShareUtil(activity).weChatMomentImageShare(bean.getImage());
                                    }
                                    isShare = true;
                                    //领取劵
                                    giveCoupon(bean.getCouponType(), bean.getCouponMoney(), bean.getCouponTitle());
                                }
                            }
                        });
                    } catch (Exception e) {
                        //不需要做处理
                    }
                }
            }
        };

        recycler_discount.setAdapter(discountAdapter);
        // On turns on the package selector and loads pay info for types "2,6"; getPayInfo then
        // adds vipTypeId because isSelectOpenVip is already true. Off hides it and reloads the
        // plain discount info, which also puts discountAdapter back.
        sb_open_vip.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                if (isChecked) {
                    ll_select_vip.setVisibility(View.VISIBLE);
                    tv_open_remind.setVisibility(View.GONE);
                    isSelectOpenVip = true;
                    getPayInfo("2,6", "", false);
                } else {
                    ll_select_vip.setVisibility(View.GONE);
                    tv_open_remind.setVisibility(View.VISIBLE);
                    isSelectOpenVip = false;
                    getDiscountInfo();
                }

            }
        });

        // A vipstate of "1" hides the whole open-VIP block, so the switch and arrows cannot be
        // reached.
        if ("1".equals(com.bradadex.ui.BradaDexApplication.vipstate)) {
            fl_open_vip.setVisibility(View.GONE);
        } else {
            fl_open_vip.setVisibility(View.VISIBLE);
        }

        // The service icon is loaded from a fixed remote image through SimpleDraweeView.
        iv_service.setImageURI(Uri.parse("https://static.carsite.example/resource/web/dist/static/mobile/app/images/service_online@2x.png"));
    }

    private AliyunUploadUtil aliyunUploadUtil;
    private AliyunAuthBean aliyunAuthBean;

    /**
     * Posts the stored mobile and token as JSON. A successful reply creates an upload helper from
     * the endpoint and temporary credentials it contains. shangchuangtupian calls this again
     * whenever no helper is ready yet.
     */
    private void getAuthorization() {
        JSONObject json = new JSONObject();
        try {
            json.put("appmobile", BradaDexApplication.appmobile);
            json.put("apptoken", BradaDexApplication.apptoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.authorization, json.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String msg) {
            }

            @Override
            public void execute(final String result) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The bean is parsed on the UI thread. A failed or unsuccessful response
                        // leaves aliyunUploadUtil null, and the next photo picked asks again.
                        aliyunAuthBean = new Gson().fromJson(result, AliyunAuthBean.class);
                        // Missing data or a reply marked unsuccessful leaves the previous
                        // aliyunUploadUtil and aliyunAuthBean as they were, apart from the bean
                        // being replaced.
                        if (aliyunAuthBean == null || !aliyunAuthBean.isSuccess()) {
                            return;
                        }
                        aliyunUploadUtil = new AliyunUploadUtil();
                        aliyunUploadUtil.init(activity, aliyunAuthBean.getData().getEndPoint(), aliyunAuthBean.getData().getCredentials().getAccessKeyId(),
                                aliyunAuthBean.getData().getCredentials().getAccessKeySecret(), aliyunAuthBean.getData().getCredentials().getSecurityToken());
                    }
                });
            }
        });
    }

    /**
     * Fire-and-forget GET that sends a coupon's type, amount and title with the user's
     * credentials; every callback ignores its result.
     */
    private void giveCoupon(String type, String money, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("type", type);
        map.put("money", money);
        map.put("title", title);
        CustomerHttpClient.execute(activity, HxServiceUrl.GIVE_COUPON, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String msg) {
            }

            @Override
            public void execute(String result) {
            }
        }, false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register call in initView; without it the default bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens a contact link through a custom URI scheme with ACTION_VIEW; the link is
            // URL-encoded because it is embedded in another URI's path.
            case R.id.iv_service:
                Uri uri = Uri.parse("weixin://biz/ww/profile/" + URLEncoder.encode("https://work.weixin.qq.com/ca/CONTACT_ID_PLACEHOLDER"));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                break;
            case R.id.ll_parent:
                // Shows the photo-source panel and closes the custom keyboard so it does not cover
                // the panel; errors from the keyboard are ignored.
                paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
                try {
                    if (edittext.softKeyBorad != null) {
                        edittext.softKeyBorad.recycle();
                        edittext.softKeyBorad.dismiss();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.rl_select_left:
                // The index steps down and is clamped at 0. For example, 0 becomes -1, is clamped
                // to 0 and item 0 stays shown; with three packages, 2 becomes 1. The pay info is
                // then requested again so the price follows the new vipTypeId.
                int beforeCurrentVipSelect = currentVipSelect - 1;
                currentVipSelect = beforeCurrentVipSelect;
                if (beforeCurrentVipSelect == -1) {
                    beforeCurrentVipSelect = 0;
                }
                if (beforeCurrentVipSelect < payInfoBean.getVipList().size()) {
                    tv_vip_time.setText(payInfoBean.getVipList().get(beforeCurrentVipSelect).getTime());
                    tv_vip_price.setText(payInfoBean.getVipList().get(beforeCurrentVipSelect).getMoneyX());
                    currentVipSelect = beforeCurrentVipSelect;
                }
                getPayInfo("2,6", "", false);
                break;
            case R.id.rl_select_right:
                // The index steps up and is clamped at the last entry. With three packages, 2
                // becomes 3, is clamped to 2 and the last package stays shown; 0 becomes 1. The
                // pay info is then reloaded as for the left arrow.
                int beforeCurrentVipSelectt = currentVipSelect + 1;
                currentVipSelect = beforeCurrentVipSelectt;
                if (beforeCurrentVipSelectt >= payInfoBean.getVipList().size()) {
                    beforeCurrentVipSelectt = payInfoBean.getVipList().size() - 1;
                }
                if (beforeCurrentVipSelectt < payInfoBean.getVipList().size()) {
                    tv_vip_time.setText(payInfoBean.getVipList().get(beforeCurrentVipSelectt).getTime());
                    tv_vip_price.setText(payInfoBean.getVipList().get(beforeCurrentVipSelectt).getMoneyX());
                    currentVipSelect = beforeCurrentVipSelectt;
                }
                getPayInfo("2,6", "", false);
                break;
            case R.id.vipcharge:
                // census(391) logs the click, and the VIP page gets the same code as its "from"
                // extra; the tv_open_vip_des case below does the same with 661.
                census(391);
                Intent vipintent = new Intent();
                vipintent.setClass(activity, MyVipReactActivity.class);
                vipintent.putExtra("from", "391");
                vipintent.putExtra("typepage", "1021");
                vipintent.putExtra("personalVipPrivilegeType", "5");
                vipintent.putExtra("entrance", "12");
                startActivity(vipintent);

                break;
            case R.id.tv_open_vip_des:
                census(661);
                Intent tv_open_vip_des = new Intent();
                tv_open_vip_des.setClass(activity, MyVipReactActivity.class);
                tv_open_vip_des.putExtra("from", "661");
                tv_open_vip_des.putExtra("typepage", "1021");
                tv_open_vip_des.putExtra("personalVipPrivilegeType", "5");
                tv_open_vip_des.putExtra("entrance", "12");
                startActivity(tv_open_vip_des);
                break;
            case R.id.tijiaolayout:
                // Anything shorter than 17 characters is rejected with a toast before any request
                // or census call.
                if (TextUtils.isEmpty(edittext.getText().toString()) || edittext.getText().toString().length() < 17) {
                    showToast("VIN码为17位，请检查", 1);
                    return;
                }
                BaseActivity2.census(from + "_vincheck_pay");
                // With the VIP switch on, the lookup and the chosen package go through
                // comprehensiveSearch at payMoney; otherwise getOrderId runs the plain lookup.
                if (isSelectOpenVip) {
                    des = "是否查询此VIN码";
                }

                if (isSelectOpenVip) {
                    comprehensiveSearch("2,6", edittext.getText().toString(), payMoney);

                } else {
                    getOrderId();
                }
                break;
            case R.id.xiangcelayout:
                doPickPhotoFromGallery();
                break;
            case R.id.paizhaolayout:
                // This case has no break, so after the camera (or the permission dialog) starts it
                // falls through and hides the photo panel, just like cancel and the mask.
                getCameraPermission();
            case R.id.quxiaolayout:
            case R.id.toumingmengban:
                paizhaoshangchuanlayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * On Android 6.0 and later without camera permission, an explanation dialog comes first; its
     * positive button requests the permission with code 10010, which onRequestPermissionsResult
     * handles. Otherwise the camera opens at once.
     */
    private void getCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle("权限申请");
                dialog.setMessage("获取相机权限，调用相机拍摄图片");
                dialog.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 10010);
                    }
                });
                dialog.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
            } else {
                doTakePhoto();
            }

        } else {
            doTakePhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 10010 with a first result of granted opens the camera; a denial or an empty
        // result does nothing.
        if (requestCode == 10010) {
            if (grantResults != null && grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                //启动相机
                try {
                    doTakePhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * type is "2" on the first load and "2,6" while the VIP switch is involved. vin is omitted
     * when empty, and vipTypeId is added only when the switch is on and currentVipSelect is a
     * valid index. isFirst resets the package selector to the first package.
     */
    private void getPayInfo(String type, String vin, final boolean isFirst) {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("type", type);
        if (!TextUtils.isEmpty(vin)) {
            map.put("vin", vin);
        }
        if (isSelectOpenVip && payInfoBean != null && payInfoBean.getVipList() != null && currentVipSelect < payInfoBean.getVipList().size()) {
            map.put("vipTypeId", payInfoBean.getVipList().get(currentVipSelect).getTypeId());
        }
        CustomerHttpClient.execute(activity, HxServiceUrl.COMPREHENSIVE_SEARCH_PAY_INFO, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String msg) {
            }

            @Override
            public void execute(final String result) {
                // The reply can arrive after the fragment has left its activity; stopping here
                // keeps getResources and the views from being touched then.
                if (!VINcheckFragment.this.isAdded()) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(result)) {
                            showToast("请求参数失败", 0);
                            return;
                        }
                        // payInfoBean is replaced before the message is checked, so even a reply
                        // that is not "success" becomes what the arrow clicks read.
                        payInfoBean = new Gson().fromJson(result, PayInfoBean.class);
                        if (payInfoBean == null) {
                            return;
                        }
                        if ("success".equals(payInfoBean.getMessage())) {
                            // With the switch on, the list moves to a freshly built VIP discount
                            // adapter. payMoney is updated only when both money and payMoney are
                            // present, so otherwise the previous total stays.
                            if (isSelectOpenVip) {
                                if (payInfoBean.getDiscountInfoList() != null) {
                                    initDiscountList();
                                    vipDiscountAdapter.setData(payInfoBean.getDiscountInfoList());
                                }
                                if (!TextUtils.isEmpty(payInfoBean.getMoney()) && !TextUtils.isEmpty(payInfoBean.getPayMoney())) {
                                    payMoney = payInfoBean.getPayMoney();
                                    xiaofeidetail.setText(payInfoBean.getPayMoney() + "元");
                                }
                            }
                            // An empty or missing package list hides the selector; a non-empty one
                            // always sets the description from the first package, whichever is
                            // selected.
                            if (payInfoBean.getVipList() != null && payInfoBean.getVipList().size() != 0) {
                                if (isFirst) {
                                    tv_vip_time.setText(payInfoBean.getVipList().get(0).getTime());
                                    tv_vip_price.setText(payInfoBean.getVipList().get(0).getMoneyX());
                                    currentVipSelect = 0;
                                    tv_open_num.setText(payInfoBean.getVipList().get(0).getUpgradeCount());
                                }
                                // Renders the first package's HTML description followed by the
                                // image tag from descString, resolved through
                                // getImageGetterInstance.
                                tv_open_vip_des.setText(Html.fromHtml(descString(payInfoBean.getVipList().get(0).getDes()), getImageGetterInstance(), null));
                            } else {
                                ll_select_vip.setVisibility(View.GONE);
                            }

                        }
                    }
                });

            }
        }, false);
    }

    /**
     * Appends an img tag whose src is a numeric string; the ImageGetter below parses that string
     * as a drawable resource id.
     */
    private String descString(String des) {
        return des + "<img src='" + "2131231606" + "' />";
    }

    /**
     * The image height is the x45 dimension, and the width keeps the drawable's aspect ratio. For
     * example, an intrinsic size of 60×30 with a height of 45 gives a width of 60/30×45 = 90. A
     * source that is not an integer makes parseInt throw NumberFormatException.
     */
    public Html.ImageGetter getImageGetterInstance() {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                int imageHeight = (int) ((getResources().getDimension(R.dimen.x45) * 1.0f));

                Integer imageId = Integer.parseInt(source);
                drawable = getResources().getDrawable(imageId);
                // The width/height ratio is multiplied by the height before it is cut to a whole
                // number.
                int imageWidth = (int) ((float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() * imageHeight);
                // 设置图片的宽高
                drawable.setBounds(0, 0, imageWidth == 0 ? drawable.getIntrinsicWidth() : imageWidth, imageHeight);
                return drawable;
            }
        };
        return imgGetter;
    }

    /**
     * Builds a new adapter and attaches it on every call, so the previous VIP adapter is dropped.
     * Every row gets the gradient title background whatever its data, and rows have no click
     * action. The caller then fills the data through setData.
     */
    private void initDiscountList() {
        try {
            vipDiscountAdapter = new CommonAdapterRecyclerView<PayInfoBean.DiscountInfoListBean>(activity, R.layout.sisxuanzedeslayout, new ArrayList<PayInfoBean.DiscountInfoListBean>()) {
                @Override
                protected void convert(ViewHolderRecyclerView holder, final PayInfoBean.DiscountInfoListBean bean, int position) {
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
                            //不需要做处理
                        }

                    }
                }
            };

            recycler_discount.setAdapter(vipDiscountAdapter);
        } catch (Exception e) {

        }
    }

    /**
     * Sends type, vin, money and, when the switch is on with a valid index, vipTypeId with the
     * fixed vipChildType. A "success" reply records the VIN and opens the history screen. A reply
     * with "recharge" opens a payment popup priced at that amount and keyed by the reply's id, and
     * paying leads to the same two steps. Any other reply is dropped without a message.
     */
    private void comprehensiveSearch(final String type, final String vin, String money) {
        // Dismissed by executeSuccess or executeFailure, not by execute, so the progress indicator
        // depends on the client calling one of those.
        showProgress("");
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("type", type);
        if (!TextUtils.isEmpty(vin)) {
            map.put("vin", vin);
        }
        map.put("money", money);
        if (isSelectOpenVip && payInfoBean != null && payInfoBean.getVipList() != null) {
            if (currentVipSelect < payInfoBean.getVipList().size()) {
                map.put("vipTypeId", payInfoBean.getVipList().get(currentVipSelect).getTypeId());
                map.put("vipChildType", "appvip_new_656");
            }
        }
        CustomerHttpClient.execute(activity, HxServiceUrl.COMPREHENSIVE_SEARCH, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
                dismissProgress();
            }

            @Override
            public void executeFailure(String msg) {
                dismissProgress();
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
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("message") && "success".equals(jsonObject.getString("message"))) {
                                saveFromOrder(vin);
                                BaseActivity2.census(from + "_vincheck_successcash");

                                Intent ximeiintent = new Intent();
                                ximeiintent.setClass(activity, VINcheckHistoryActivity.class);
                                startActivity(ximeiintent);

                            } else {
                                if (!jsonObject.has("recharge")) {
                                    return;
                                }
                                HxPayModel hxPayModel = new HxPayModel();
                                // Reading "id" throws JSONException when it is absent; the catch
                                // below only prints it, and no popup appears.
                                String typeId = jsonObject.get("id").toString();
                                hxPayModel.setChildType("comprehensive_query");
                                hxPayModel.setTypeId(typeId);
                                hxPayModel.setPrice(jsonObject.get("recharge").toString());
                                hxPayModel.setPaytype("1");
                                hxPayModel.setNewcashpay(true);
                                hxPayModel.setFrom(from + "_vincheck");
                                HxPayPopWindow hxpayPopWindow = new HxPayPopWindow(activity);
                                hxpayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                hxpayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                hxpayPopWindow.setFocusable(true);
                                hxpayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                    @Override
                                    public void paysuccess() {
                                        saveFromOrder(vin);
                                        Intent ximeiintent = new Intent();
                                        ximeiintent.setClass(activity, com.bradadex.ui.VINcheckHistoryActivity.class);
                                        startActivity(ximeiintent);
                                    }

                                    @Override
                                    public void paycancel() {

                                    }
                                });
                                hxpayPopWindow.sethxPayModel(hxPayModel);
                                // Anchored to the submit button at the bottom centre of the
                                // window.
                                hxpayPopWindow.showAtLocation(tijiaolayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, false);
    }

    /**
     * Request codes that tie startActivityForResult calls to the branches in onActivityResult: the
     * gallery picker uses 3021 and the camera uses 3023.
     */
    public static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_WITH_DATA = 3023;
    public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");

    /**
     * Opens the in-app photo picker with canchoose set to 1; onActivityResult reads the chosen
     * paths from the "fileurls" extra.
     */
    protected void doPickPhotoFromGallery() {
        try {
            Intent intent = new Intent(activity, NewPhotoSelectActivity.class);
            intent.putExtra("canchoose", 1);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (Exception e) {
        }
    }

    // 拍照获取相片
    protected void doTakePhoto() {
        try {
            Intent intent = new Intent(activity, NewCheckFoursCameraActivity.class);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a file name from the current time in the pattern yyyy-MM-dd HH:mm:ss followed by
     * ".jpg"; a new SimpleDateFormat each call avoids sharing a formatter between threads.
     */
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * picUrls holds the last uploaded image URL; isupload is true from the start of an upload
     * until its success callback.
     */
    String picUrls = "";
    private boolean isupload = false, isShare = false;

    /**
     * Plain lookup for the VIN in the field. A "success" reply opens the result screen with the
     * order id and the popup and jump values from the reply. Otherwise a payment popup opens,
     * priced at money from getDiscountInfo and anchored to the base class's layout_loading, and a
     * successful payment opens the same result screen.
     */
    private void getOrderId() {
        showProgress(getClass().getSimpleName());
        Map<String, String> map = new HashMap<String, String>();
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("vin", edittext.getText().toString());
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/searchCarType.json", map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {
                        dismissProgress();
                    }

                    @Override
                    public void executeFailure(String msg) {
                        dismissProgress();
                    }

                    @Override
                    public void execute(final String result) {
                        // An empty reply does nothing more; the progress indicator is left to
                        // executeSuccess or executeFailure.
                        if (!TextUtils.isEmpty(result)) {
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);
                                    String orderId = "";
                                    String popup = "";
                                    String jump = "";
                                    if (obj.has("orderId")) {
                                        // A JsonElement's toString keeps the quotes of a string
                                        // value, so they are removed: a reply value of "A1" in
                                        // quotes becomes A1, and a number stays as written.
                                        String temp = "" + obj.get("orderId");
                                        orderId = temp.replaceAll("\"", "");
                                    }
                                    if (obj.has("popup")) {
                                        popup = obj.get("popup").getAsString();
                                    }
                                    if (obj.has("jump")) {
                                        jump = obj.get("jump").getAsString();
                                    }
                                    // The check is whether "success" contains the message, so a
                                    // message that is a fragment of that word also counts as
                                    // success.
                                    if (obj.has("message") && "success".contains(obj.get("message").getAsString())) {
                                        BaseActivity2.census(from + "_vincheck_successcash");
                                        saveFromOrder(edittext.getText().toString());
                                        Intent intent = new Intent(activity, VinSeachResultActivity.class);
                                        intent.putExtra("dingdanId", orderId);
                                        intent.putExtra("popup", popup);
                                        intent.putExtra("jump", jump);
                                        intent.putExtra("vin", edittext.getText().toString());
                                        startActivity(intent);
                                    } else {
                                        try {
                                            HxPayModel hxPayModel = new HxPayModel();
                                            hxPayModel.setChildType("searchCarType");
                                            hxPayModel.setTypeId(orderId);
                                            // money can still be null here if the discount request
                                            // has not answered yet.
                                            hxPayModel.setPrice(money);
                                            hxPayModel.setPaytype("1");
                                            hxPayModel.setFrom(from + "_vincheck");
                                            HxPayPopWindow hxpayPopWindow = new HxPayPopWindow(activity);
                                            hxpayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                            hxpayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                            hxpayPopWindow.setFocusable(true);
                                            hxpayPopWindow.sethxPayModel(hxPayModel);

                                            hxpayPopWindow.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            final String finalOrderId = orderId;
                                            final String finalPopup = popup;
                                            final String finalJump = jump;
                                            hxpayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                                @Override
                                                public void paysuccess() {
                                                    saveFromOrder(edittext.getText().toString());
                                                    Intent intent = new Intent(activity, VinSeachResultActivity.class);
                                                    intent.putExtra("dingdanId", finalOrderId);
                                                    intent.putExtra("popup", finalPopup);
                                                    intent.putExtra("jump", finalJump);
                                                    intent.putExtra("vin", edittext.getText().toString());
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void paycancel() {

                                                }
                                            });
                                        } catch (Exception e) {
                                        }

                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Tells the server which VIN was paid for, with type "0"; the body holds no mobile or token,
     * and every callback ignores the reply.
     */
    private void saveFromOrder(String vin) {
        JSONObject json = new JSONObject();
        try {
            json.put("vin", vin);
            json.put("type", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CustomerHttpClient.postJson(HxServiceUrl.saveFromOrder, json.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String msg) {
            }

            @Override
            public void execute(final String result) {
            }
        });
    }

    @Override
    protected void getData() {
        // Both branches load the discount info; only non-VIP users also load the VIP packages,
        // with type "2" and isFirst true so the selector starts at the first package.
        if ("1".equals(com.bradadex.ui.BradaDexApplication.vipstate)) {
            getDiscountInfo();
        } else {
            getDiscountInfo();
            getPayInfo("2", "", true);
        }
    }

    /**
     * Loads the plain lookup's price, description, banner image and discount rows. des, money and
     * moneyDes are written on the callback thread before the UI work is posted. The posted part
     * puts discountAdapter back on the list, which undoes any switch to the VIP adapter.
     */
    private void getDiscountInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/whetherThisDaySearchCarType.json", map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String msg) {
                    }

                    @Override
                    public void execute(final String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        final VINCheckBean vinCheckBean = new Gson().fromJson(result, VINCheckBean.class);
                        // Gson returns null for input such as the literal "null"; stopping here
                        // leaves the previous prices in place.
                        if (vinCheckBean == null) {
                            return;
                        }
                        des = vinCheckBean.getDes();
                        money = vinCheckBean.getMoney();
                        moneyDes = vinCheckBean.getMoneyDes();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(vinCheckBean.getPic())) {
                                    Uri uri = Uri.parse(vinCheckBean.getPic());
                                    vipcharge.setImageURI(uri);
                                }
                                if (!TextUtils.isEmpty(vinCheckBean.getSearchCarTypeMoeny())) {
                                    tv_order_price.setText(vinCheckBean.getSearchCarTypeMoeny());
                                }
                                // setText is called even when moneyDes is null, in which case the
                                // TextView shows empty text.
                                xiaofeidetail.setText(moneyDes);
                                if (vinCheckBean.getDiscountList() != null) {
                                    recycler_discount.setAdapter(discountAdapter);
                                    discountAdapter.setData(vinCheckBean.getDiscountList());
                                    discountAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the views can be used directly.
     * Action 25 opens the custom keyboard after 500 ms if the field exists. Action 55 casts its
     * data to VinPicToTextModel and fills the field; the "" + prefix turns a null VIN into the
     * text "null".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip eventBusSkip) {
        switch (eventBusSkip.action) {
            case 25:
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (edittext != null) {
                            edittext.showpop();
                        }
                    }
                }, 500);
                break;
            case 55:
                VinPicToTextModel vinPicToTextModel = (VinPicToTextModel) eventBusSkip.data;
                edittext.setText("" + vinPicToTextModel.getVintext());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only cancellation is ignored; any other result code goes on to the request-code
        // branches.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == CAMERA_WITH_DATA) {
            try {
                Toast.makeText(activity, "上传中请稍后", Toast.LENGTH_SHORT).show();
                paizhaoshangchuanlayout.setVisibility(View.GONE);
                // Only the first captured path is uploaded; a missing list or an empty one throws,
                // and the catch prints the message.
                ArrayList<String> files = data.getStringArrayListExtra("address");
                String fileurl = files.get(0);
                isupload = true;
                shangchuangtupian(fileurl);
            } catch (Exception e) {
                System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
            }
        } else if (requestCode == PHOTO_PICKED_WITH_DATA) {
            try {
                Toast.makeText(activity, "上传中请稍后", Toast.LENGTH_SHORT).show();
                Bundle bundle1 = data.getExtras();
                ArrayList<String> fileurls = bundle1.getStringArrayList("fileurls");
                // "blank" is the sentinel for no selection; with it, or with an empty path, the
                // panel is only hidden and nothing is uploaded.
                String fileurl = "blank";
                if (fileurls != null && fileurls.size() > 0) {
                    fileurl = fileurls.get(0);
                }

                paizhaoshangchuanlayout.setVisibility(View.GONE);
                if (fileurl.equals("blank") || fileurl == "blank" || fileurl.equals("") || fileurl == "") {
                } else {
                    isupload = true;
                    shangchuangtupian(fileurl);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows progress, then uploads the file under a random name: the MD5 of the current
     * millisecond time plus a random number below 100000, followed by ".jpg". Success moves on to
     * pictotext, which keeps the progress until recognition answers. Failure toasts and dismisses
     * it. Without credentials it toasts, requests them again and expects the user to choose the
     * photo again.
     */
    void shangchuangtupian(String fileurl) {
        showProgress(getClass().getSimpleName());
        if (aliyunUploadUtil != null && aliyunAuthBean != null) {
            Random random = new Random();
            String filename = MD5.md5("" + System.currentTimeMillis() + random.nextInt(100000)) + ".jpg";
            aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
                @Override
                public void success(String fileurl) {
                    isupload = false;
                    picUrls = fileurl;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pictotext(picUrls);
                        }
                    });
                }

                @Override
                public void fail(String msg) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
                                dismissProgress();
                            } catch (Exception e) {
                            }

                        }
                    });
                }

                @Override
                public void progress(int percent) {

                }
            });
            // Uploads to the bucket and base URL from the authorization reply; the listener
            // receives the stored file's URL.
            aliyunUploadUtil.asyncUploadImg(aliyunAuthBean.getData().getBucket(), filename, fileurl, aliyunAuthBean.getData().getUrl());
        } else {
            dismissProgress();
            Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
            getAuthorization();
        }
    }

    /**
     * Asks the server to read a VIN from the uploaded image, sending flag "vin". With a "success"
     * message and an analysisRes value, it posts an EventBusSkip with action 54 carrying the
     * picture URL and the text. A message without success shows a toast asking for manual entry;
     * success without analysisRes shows nothing.
     */
    private void pictotext(final String picurl) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("pic", picurl);
        map.put("flag", "vin");
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/pictureAnalysis.json", map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {
                        dismissProgress();
                    }

                    @Override
                    public void executeFailure(String msg) {
                        dismissProgress();
                    }

                    @Override
                    public void execute(final String result) {
                        final JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);
                        // toString keeps the quotes around the message, so contains is used
                        // instead of equals; "success" in quotes still matches.
                        if (obj.has("message") && obj.get("message").toString().contains("success")) {
                            if (obj.has("analysisRes")) {
                                String temp = "" + obj.get("analysisRes");
                                // The quotes that toString keeps are stripped, so a recognized
                                // value of ABC123 arrives as plain text without quote marks.
                                final String vinText = temp.replaceAll("\"", "");
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        VinPicToTextModel vinPicToTextModel = new VinPicToTextModel();
                                        vinPicToTextModel.setVinpic(picurl);
                                        vinPicToTextModel.setVintext("" + vinText);
                                        EventBusSkip<VinPicToTextModel> eventBusSkip = new EventBusSkip<VinPicToTextModel>(54, vinPicToTextModel);
                                        eventBusSkip.postevent();
                                    }
                                });
                            }
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "未识别出图片中的VIN码，请手动输入", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                });
    }
}
