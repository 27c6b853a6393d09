/*
 * A fragment that loads a store's profile and follow state, lets the user pick a car model and a
 * registration month, asks for a purchase-price estimate, sends a sale request and toggles
 * following the store. initView reads loginName and usermodel from the host activity's intent and
 * finishes the activity if either is missing. getData and the click handlers call HTTP endpoints
 * through CustomerHttpClient; each callback parses the reply with Gson and posts its view changes
 * through runOnUiThread. The picker results (carTypeid, pid, firstbrand, secondbrand, usedate) and
 * the follow state (isfavote, followNum) are shared fields: the submit and estimate paths read
 * them, and the follow path reads and updates them.
 */
package com.bradadex.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarSerial;
import com.bradadex.model.User;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.CarSerialActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.ShangjiaMendianActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我要卖车
 */
public class SaleCarFragment extends BaseFragment {
    /**
     * The store's avatar, filled from user1.getPhoto() once getData has parsed the reply.
     */
    SimpleDraweeView companytouxiang;
    TextView companyname;
    TextView tv_gongshang;
    TextView tv_xingyu;
    /**
     * Shows followNum followed by a count suffix; getData sets it and each follow toggle changes
     * it.
     */
    TextView watch_num;
    /**
     * Label of the follow button; its text reflects isfavote and it is also bound as a click
     * target.
     */
    TextView tv_watch;
    TextView tvTitle;//页面标题
    TextView tvState;//品牌
    TextView tvState2;//上牌日期
    /**
     * Mileage typed by the user; sent as-is (possibly empty) by both saleCar and tijiao.
     */
    EditText tvState3;//行驶里程
    /**
     * Fallback contact number, used only when BradaDexApplication.appmobile is empty.
     */
    EditText tvState4;//联系方式
    /**
     * Hidden until an estimate reply containing buy_price arrives.
     */
    RelativeLayout rl_price;
    TextView tv_price;
    ImageView iv_vip;
    /**
     * Set only by onActivityResult from the model picker; empty means no model chosen, which
     * blocks submit and estimate.
     */
    private String carTypeid;//车型id
    /**
     * Id returned by the model picker alongside carTypeid; defaults to 0 when the extra is absent
     * and is sent to the estimate service.
     */
    private int pid;
    /**
     * The store owner's account taken from the intent; its id is the target of getuserfavorites.
     */
    private UserModel usermodel;

    /**
     * Inflates the layout into a ViewGroup and hands it to the base class, which is expected to
     * call initView/getData, before the click bindings are attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_salecar, container, false);
        ButterKnife.bind(this, super.onCreateView(inflater, view, savedInstanceState));
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    /**
     * Looks up every view by id by hand; the ButterKnife binder only attaches click listeners and
     * fills none of these fields.
     */
    @Override
    protected void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvState = (TextView) view.findViewById(R.id.tv_state);
        tvState2 = (TextView) view.findViewById(R.id.tv_state2);
        tvState3 = (EditText) view.findViewById(R.id.tv_state3);
        tvState4 = (EditText) view.findViewById(R.id.tv_state4);
        companytouxiang = (SimpleDraweeView) view.findViewById(R.id.companytouxiang);
        companyname = (TextView) view.findViewById(R.id.companyname);
        tv_gongshang = (TextView) view.findViewById(R.id.tv_gongshang);
        tv_xingyu = (TextView) view.findViewById(R.id.tv_xingyu);
        watch_num = (TextView) view.findViewById(R.id.watch_num);
        tv_watch = (TextView) view.findViewById(R.id.tv_watch);
        rl_price = (RelativeLayout) view.findViewById(R.id.rl_price);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
        tvTitle.setText("我要卖车");
        // activity comes from BaseFragment; loginName identifies the store for the storeIndex
        // request in getData.
        loginName = activity.getIntent().getStringExtra("loginName");
        // getExtras() is dereferenced directly, so the host intent must carry extras.
        usermodel = (UserModel) activity.getIntent().getExtras().get("usermodel");
        // Without a store login name or owner model, none of the requests can be built, so the
        // screen closes itself after a toast.
        if (TextUtils.isEmpty(loginName) || usermodel == null) {
            showToast("数据初始化", 1);
            activity.finish();
        }
    }

    /**
     * Re-read on every resume because vipLevel is a static field shared with
     * ShangjiaMendianActivity and may change while this screen is in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Empty or null hides the badge; "1" to "9" each pick the matching iconvip drawable, e.g.
        // "3" shows iconvip3. Any other value leaves the badge as it was.
        if (TextUtils.isEmpty(ShangjiaMendianActivity.vipLevel)) {
            iv_vip.setVisibility(View.GONE);
        } else if (ShangjiaMendianActivity.vipLevel.equals("1")) {
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.drawable.iconvip1);
        } else if (ShangjiaMendianActivity.vipLevel.equals("2")) {
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.drawable.iconvip2);
        } else if (ShangjiaMendianActivity.vipLevel.equals("3")) {
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.drawable.iconvip3);
        } else if (ShangjiaMendianActivity.vipLevel.equals("4")) {
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.drawable.iconvip4);
        } else if (ShangjiaMendianActivity.vipLevel.equals("5")) {
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.drawable.iconvip5);
        } else if (ShangjiaMendianActivity.vipLevel.equals("6")) {
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.drawable.iconvip6);
        } else if (ShangjiaMendianActivity.vipLevel.equals("7")) {
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.drawable.iconvip7);
        } else if (ShangjiaMendianActivity.vipLevel.equals("8")) {
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.drawable.iconvip8);
        } else if (ShangjiaMendianActivity.vipLevel.equals("9")) {
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.drawable.iconvip9);
        }
    }

    /**
     * Fetches the store profile for loginName with the app's token and mobile, then fills user1,
     * followNum, oname, isfavote and isver from the reply.
     */
    @Override
    protected void getData() {
        //商家店铺信息
        Map<String, String> params = new HashMap<>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("loginName", loginName);
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/storeIndex.json", params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        // An empty reply leaves every field and view untouched.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonObject.has("user")) {
                            // The user element is turned back into JSON text so JsonUtil can map
                            // it onto the User bean.
                            String userStr = jsonObject.get("user") + "";
                            user1 = (User) JsonUtil.jsonToBean(userStr, User.class);
                            // The posted Runnable runs later on the UI thread and reads isfavote,
                            // followNum, isver and user1 at that time, not at the time of posting.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isfavote) {
                                        tv_watch.setText("取消收藏");
                                    } else {
                                        tv_watch.setText("收藏商家");
                                    }
                                    watch_num.setText(followNum + "人关注");
                                    if (isver) {
                                        tv_gongshang.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_gongshang.setVisibility(View.GONE);
                                    }
                                    if (user1 != null) {
                                        companyname.setText(user1.getCompany() + "");
                                        tv_xingyu.setText("信誉值" + user1.getCredit());
                                        if (!TextUtils.isEmpty(user1.getPhoto())) {
                                            Uri uri = Uri.parse(user1.getPhoto());
                                            companytouxiang.setImageURI(uri);
                                        }
                                    }
                                }
                            });
                        }
                        try {
                            // A followNum that is not an integer is ignored and the previous count
                            // stays.
                            if (jsonObject.has("followNum")) {
                                followNum = Integer.parseInt(jsonObject.get("followNum").toString());
                            }
                        } catch (Exception e) {

                        }
                        if (jsonObject.has("store")) {
                            String store = jsonObject.get("store") + "";
                            JsonObject stores = JsonUtil.jsonToGoogleJsonObject(store);
                            // toString of a JSON string keeps its quotes, so they are stripped;
                            // e.g. "\"Shop A\"" becomes Shop A. oname is later sent by saleCar.
                            if (stores.has("oname")) {
                                oname = (stores.get("oname") + "").replaceAll("\"", "");
                            }
                        }
                        if (jsonObject.has("followState")) {
                            String followState = jsonObject.get("followState") + "";
                            // Checked as text, so both 1 and "1" count as followed.
                            if (followState.contains("1")) {
                                isfavote = true;
                            } else {
                                isfavote = false;
                            }
                        }
                        // Only the presence of the business key matters; its value is not read. It
                        // decides whether tv_gongshang is shown.
                        if (jsonObject.has("business")) {
                            isver = true;
                        } else {
                            isver = false;
                        }
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String errorInfo) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Single click handler for all views bound in SaleCarFragment$$ViewBinder, dispatched by view
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                activity.finish();
                break;
            case R.id.rl_pinpai:
                // Opens the model picker; its answer comes back through onActivityResult, which
                // checks resultCode 10001 rather than the request code 1000.
                Intent intent = new Intent(activity, CarSerialActivity.class);
                intent.putExtra("show_all", false);
                intent.putExtra("select_level", 2);
                startActivityForResult(intent, 1000);
                break;
            case R.id.rl_nianfen://年份
                showYears();
                break;
            case R.id.rl_lichen://里程
                break;
            case R.id.sale_car://提交
                // Submit and estimate apply the same three checks in this order: model chosen,
                // registration month chosen, then a phone from either the logged-in account or the
                // typed field.
                if (TextUtils.isEmpty(carTypeid)) {
                    Toast.makeText(activity, "请先选择车型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(usedate)) {
                    Toast.makeText(activity, "请选择上牌日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passes when either source has a number; e.g. a logged-in user with an empty
                // input field is accepted.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile) && TextUtils.isEmpty(tvState4.getText().toString())) {
                    showToast("请输入联系方式", 1);
                    return;
                }
                saleCar();
                break;
            case R.id.tv_pingu://评估
                if (TextUtils.isEmpty(carTypeid)) {
                    Toast.makeText(activity, "请先选择车型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(usedate)) {
                    Toast.makeText(activity, "请选择上牌日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(BradaDexApplication.appmobile) && TextUtils.isEmpty(tvState4.getText().toString())) {
                    showToast("请输入联系方式", 1);
                    return;
                }
                tijiao();
                break;
            // Type 2 is sent when the store is already followed and type 1 otherwise;
            // getuserfavorites flips isfavote on success.
            case R.id.tv_watch:
                if (isfavote) {
                    getuserfavorites(2);
                } else {
                    getuserfavorites(1);
                }
                break;
        }
    }

    //我要卖车
    private void saleCar() {
        // oname and the other values are concatenated with "" so a null becomes the text "null"
        // rather than a missing map entry.
        Map<String, String> params = new HashMap<>();
        params.put("oname", oname + "");
        params.put("carType", carTypeid + "");
        params.put("queryText", usedate + "");
        params.put("mileages", tvState3.getText().toString() + "");
        // The logged-in mobile takes priority over whatever was typed in tvState4.
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            params.put("phone", BradaDexApplication.appmobile);
        } else {
            params.put("phone", tvState4.getText().toString());
        }
        // The progress indicator is closed in both executeSuccess and executeFailure, so each
        // request outcome clears it.
        showProgress("PingGuFragment");
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "store/sendMsg.json", params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        // Matches the raw JSON text, so any message containing success, quoted or
                        // not, shows the confirmation dialog; both buttons only dismiss it.
                        if (jsonObject.has("message")) {
                            if (jsonObject.get("message").toString().contains("success")) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new AlertDialog.Builder(activity).setTitle("提示").setMessage("商家已收到您的卖车需求，将尽快与您取得联系，请保持电话畅通").
                                                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).create().show();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        dismissProgress();
                    }

                    @Override
                    public void executeFailure(String errorInfo) {
                        dismissProgress();
                    }
                });
    }

    /**
     * Set by showYears in the form year + "年" + month + "月"; empty means not chosen.
     */
    private String usedate = "";// 上牌日期
    /**
     * Titles of the first and second brand levels from the picker result; trimmed before being
     * sent for an estimate.
     */
    private String firstbrand = "";
    private String secondbrand = "";
    /**
     * Constant request values for the estimate service; flag is put into the request map again
     * just before sending.
     */
    private String flag = "1";
    private String type = "4";
    /**
     * Credentials sent in the user and token fields of every estimate request.
     */
    private String token = "YOUR_API_TOKEN";
    private String user = "YOUR_API_USER";
    private String loginName = "";
    /**
     * Follower count shown in watch_num; changed by one on each successful follow toggle.
     */
    private int followNum = 0;
    /**
     * Whether the current user follows this store; it decides the request type in onViewClicked
     * and the direction of the toggle in getuserfavorites.
     */
    private boolean isfavote = false;
    /**
     * True when the last storeIndex reply had a business entry.
     */
    private boolean isver = false;
    String oname = "";
    /**
     * Starts as an empty User so the UI code in getData never sees null before a reply is parsed.
     */
    private User user1 = new User();

    /**
     * Requests a purchase-price estimate for the chosen model, registration month and mileage, and
     * shows the result in rl_price.
     */
    private void tijiao() {
        try {
            Map<String, String> params2 = new HashMap<>();
            List<Map<String, String>> postparams = new ArrayList<Map<String, String>>();
            Map<String, String> map = new HashMap<>();
            map.put("usedate", usedate);
            map.put("carType", carTypeid);
            // pid is sent as text; 0 when the picker gave no pid.
            map.put("pid", "" + pid);
            map.put("secondbrand", secondbrand.trim());
            map.put("firstbrand", firstbrand.trim());
            map.put("flag", flag);
            map.put("areaCode", "");
            map.put("type", type);
            map.put("user", user);
            map.put("token", token);
            // Same phone rule as saleCar: the account mobile first, else the typed number.
            if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                map.put("mobile", BradaDexApplication.appmobile);
            } else {
                map.put("mobile", tvState4.getText().toString());
            }
            map.put("mile", tvState3.getText().toString());
            postparams.add(map);
            map.put("flag", "1");
            showProgress("PingGuFragment");
            // Only map is sent; the trailing false is an extra option of
            // CustomerHttpClient.execute.
            CustomerHttpClient.execute(activity, HxServiceUrl.GET_CAR_PINGGU_SERVICE, map, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String result) {
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonObject == null) {
                                return;
                            }
                            if (jsonObject.has("buy_price")) {
                                // A JSON null becomes empty text; other values keep their quotes
                                // until the next line strips them, e.g. "\"12.5\"" becomes 12.5.
                                final String buy_price = jsonObject.get("buy_price").isJsonNull() ? "" : jsonObject.get("buy_price") + "";
                                final String finalBuy_price = buy_price.replaceAll("\"", "");
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        rl_price.setVisibility(View.VISIBLE);
                                        // Three cases: the service's no-data text, a non-empty
                                        // price, or empty after a JSON null, each giving its own
                                        // label.
                                        if (finalBuy_price.equals("暂无数据")) {
                                            tv_price.setText("商家收购价格暂无数据");
                                        } else if (!TextUtils.isEmpty(finalBuy_price)) {
                                            tv_price.setText("商家收购价格为" + finalBuy_price);
                                        } else {
                                            tv_price.setText("商家收购价格未知");
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void executeSuccess() {
                            // dismissProgress may throw if the fragment is gone by the time the
                            // reply arrives; the exception is swallowed.
                            try {
                                dismissProgress();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void executeFailure(String errorInfo) {
                            try {
                                dismissProgress();
                            } catch (Exception e) {

                            }
                        }
                    }, false);
        } catch (Exception e) {

        }
    }

    /**
     * Opens a year/month dialog from DialogHelper and stores the chosen values in usedate and
     * tvState2.
     */
    private void showYears() {
        // The callback receives an int array with year at index 0 and month at index 1, e.g.
        // {2018, 6} gives 2018年6月.
        Dialog dialog = DialogHelper.onCreateDialog(activity, 0, new ICallBack() {
            @Override
            public void execute(Object obj) {
                // A null result, such as a cancelled pick, leaves usedate unchanged.
                if (obj == null) {
                    return;
                }
                int[] objc = (int[]) obj;
                String year = "" + objc[0];
                String month = "" + objc[1];

                usedate = year + "年" + month + "月";
                tvState2.setText(usedate);
            }

            @Override
            public void executeNew(Object obj, int requestCode) {

            }
        });
        dialog.show();
        // The picker can only be found after show(), because the dialog's decor view is built
        // then.
        DatePicker dataPicker = DateUtil.findDatePicker((ViewGroup) dialog.getWindow().getDecorView());

        if (dataPicker != null) {
            try {
                // 按内容宽度重新设置日期选择器内部两列的宽度
                ViewGroup mSpinners = (ViewGroup) dataPicker.getChildAt(0);
                // Walks the DatePicker's internal child layout by position; any cast or index
                // failure is caught below, leaving the default widths.
                ViewGroup mButtomContentView = (ViewGroup) mSpinners.getChildAt(0);
                ViewGroup mYearMonthPicker = (ViewGroup) mButtomContentView.getChildAt(1);
                if (mYearMonthPicker != null) {
                    // Measuring with UNSPECIFIED gives the width the column needs for its content,
                    // which is then used as its fixed layout width.
                    mYearMonthPicker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    mYearMonthPicker.getLayoutParams().width = mYearMonthPicker.getMeasuredWidth();
                }

                // Repeats the same resize for the column at index 0 of the same container.
                mButtomContentView = (ViewGroup) mSpinners.getChildAt(0);
                ViewGroup mYearMonthPicker2 = (ViewGroup) mButtomContentView.getChildAt(0);
                if (mYearMonthPicker2 != null) {
                    mYearMonthPicker2.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    mYearMonthPicker2.getLayoutParams().width = mYearMonthPicker2.getMeasuredWidth();
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Type 1 or 2 changes the follow state of the store owner in usermodel; any other type skips
     * the login check and gets no UI change on success.
     */
    private void getuserfavorites(final int type) {
        if (usermodel == null) {
            return;
        }
        try {
            // Without a logged-in mobile, the login screen is opened instead of sending the
            // request.
            if (type != 3) {
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent();
                    intent.setClass(BaseActivity.activity, ToolLogin.class);
                    startActivity(intent);
                    return;
                }
            }
        } catch (Exception e) {

        }
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("type", type + "");
        // The follow target is the store owner's id from the intent, not loginName.
        params.put("id", usermodel.getId());
        CustomerHttpClient.execute(BaseActivity.activity, HxServiceUrl.userfavorites, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonObject != null) {
                                if (jsonObject == null) {
                                    return;
                                }
                                if (jsonObject.has("message")) {
                                    // Exact match on the quoted JSON text, unlike saleCar's
                                    // contains check.
                                    if (jsonObject.get("message").toString().equals("\"success\"")) {
                                        if (type == 1 || type == 2) {
                                            // The toggle direction follows the current isfavote,
                                            // not the type sent, so repeated taps alternate
                                            // between follow and unfollow.
                                            if (isfavote) {
                                                isfavote = false;
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tv_watch.setText("收藏商家");
                                                        // followNum is changed inside the posted Runnable,
                                                        // so it updates on the UI thread right before being
                                                        // shown.
                                                        followNum = followNum - 1;
                                                        watch_num.setText(followNum + "人关注");
                                                    }
                                                });
                                                showToast("取消收藏成功", 1);
                                            } else {
                                                isfavote = true;
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tv_watch.setText("取消收藏");
                                                        followNum = followNum + 1;
                                                        watch_num.setText(followNum + "人关注");
                                                    }
                                                });
                                                showToast("收藏成功", 1);
                                            }
                                        }
                                    }
                                }

                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String errorInfo) {

                    }
                });

    }

    /**
     * Handles the model picker result: stores carTypeid, pid and both brand titles and shows the
     * model name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回车型信息
        if (resultCode == 10001) {
            // data is read directly, so a result with code 10001 must carry an Intent.
            String carName = data.getStringExtra("serial");
            carTypeid = data.getStringExtra("carid");
            pid = data.getIntExtra("pid", 0);
            // Each brand title is kept from an earlier pick when the picker returns no CarSerial
            // for that level.
            CarSerial firstmodel = (CarSerial) data.getSerializableExtra("firstbrand");
            if (firstmodel != null) {
                firstbrand = firstmodel.getTitle();
            }
            CarSerial secondmodel = (CarSerial) data.getSerializableExtra("secondbrand");
            if (secondmodel != null) {
                secondbrand = secondmodel.getTitle();
            }
            // An empty model name leaves the previous label, although carTypeid has already been
            // replaced.
            if (!TextUtils.isEmpty(carName)) {
                tvState.setText(carName);
            }
        }
    }
}
