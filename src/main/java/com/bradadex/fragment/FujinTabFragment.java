/*
 * A paged list of users is loaded from the server and shown in a RecyclerView inside a
 * SmartRefreshLayout. Pull-to-refresh resets currPage to 1, and load-more raises it until the
 * adapter holds totalcount items. getdata sends the request, result_friend replaces the list on
 * page 1 or appends to it on later pages, and hidaLoad then toggles the empty view and stops the
 * spinners. The row buttons call getPhone or getWechatId, which ask one endpoint for contact data
 * and then branch to a pay dialog, the dialer, the clipboard, a VIP page or a toast.
 * loactionaddress, startNavi and startWebNavi reverse-geocode a point and hand it to Baidu
 * navigation, in the app or on the web.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewPersonInfoActivity2;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ViewHolderRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists app users from HxServiceUrl.appUserFilter, 25 per page, filtered by key, brand, price and
 * the location held in BradaDexApplication. Each row can open the user's profile, fetch their phone
 * number to dial, or fetch their WeChat ID to copy.
 */
public class FujinTabFragment extends Fragment {
    /**
     * Set in onAttach and used for intents, dialogs, services and runOnUiThread; it is null until
     * the fragment is attached.
     */
    private Activity activity;
    /**
     * Taken from the "total" field of each list response. Load-more stops once the adapter holds
     * this many rows, so at its starting value of 0 no further page is requested.
     */
    private int totalcount = 0;
    /**
     * One-based page number, shared by the refresh listeners, getdata, result_friend and the
     * failure callback: refresh and filterkeydata set it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int currPage = 1;
    RecyclerView recycler;
    RelativeLayout rl_no_data;
    SmartRefreshLayout refresh_layout;
    TextView tvNodataText;
    private CommonAdapterRecyclerView adapter;
    /**
     * Start point used by both startNavi and startWebNavi.
     */
    private double mCurrentLantitude;
    private double mCurrentLongitude;
    /**
     * Sent as "key" on every list request, so it starts empty rather than null; filterkeydata
     * replaces it.
     */
    private String key = "";
    /**
     * brand and price are read once from the activity's "params" extra and are only added to the
     * request when they are non-empty.
     */
    private String brand;
    private String price;
    private String areacode = "";
    /**
     * Keeps the host activity for later use; any exception is swallowed, so activity can stay
     * null.
     */
    @Override
    public void onAttach(Activity activity) {
        try {
            super.onAttach(activity);
            this.activity = activity;
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_chehang_tab, container,
                false);
        try {
            // The Baidu map SDK is initialised with the application context before any GeoCoder is
            // created in loactionaddress; a failure here is ignored.
            SDKInitializer.initialize(BradaDexApplication.getInstance());
        } catch (Exception e) {
        }
        try {
            findViewByIds(view);
            Intent intent = activity.getIntent();
            String params = intent.getStringExtra("params");
            // The extra is parsed only when it looks like a JSON object. Both "brand" and "price"
            // must be present: getString throws on a missing key, and the catch below then also
            // skips initViews, leaving the adapter unset.
            if(!TextUtils.isEmpty(params)&&params.contains("{")){
                JSONObject jsonObject = new JSONObject(params);
                brand = jsonObject.getString("brand");
                price = jsonObject.getString("price");
            }
            initViews();
        } catch (Exception e) {
        }
        // The view is returned even when setup threw, so the screen still shows whatever the
        // layout holds.
        return view;
    }


    /**
     * Must run before initViews, which dereferences all four views.
     */
    private void findViewByIds(View view) {
        try {
            recycler = (RecyclerView) view.findViewById(R.id.car_list);
            refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
            tvNodataText = (TextView) view.findViewById(R.id.tv_nodata_text);
            rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        } catch (Exception e) {
        }
    }

    /**
     * 初始化
     */
    private void initViews() {
        try {
            // Load-more fires on its own when the list is scrolled near its end, with no pull
            // needed.
            refresh_layout.setEnableAutoLoadMore(true);
            refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // With pages of 25 and a total of 60, page 3 is requested after 50 rows; after
                    // page 3 there are 60 rows, so 60 >= 60 and only the spinner is closed.
                    if (adapter == null
                            || adapter.getItemCount() >= totalcount) {
                        hidaLoad();
                    } else {
                        currPage++;
                        getdata();
                    }
                }

                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Resetting to page 1 makes result_friend replace the rows instead of
                    // appending.
                    refreshlayout.setEnableLoadMore(true);
                    currPage = 1;
                    getdata();
                }
            });

            tvNodataText.setText("暂无数据");
            recycler.setLayoutManager(new LinearLayoutManager(activity));
            // The adapter starts empty; setUserVisibleHint and onResume treat an item count of 0
            // as the signal to make the first request.
            adapter = new CommonAdapterRecyclerView<User>(activity, R.layout.tuijianfragmentitem2, new ArrayList<User>()) {
                @Override
                protected void convert(final ViewHolderRecyclerView view, final User item, int position) {

                    if (view == null) return;
                    try {
                        view.setfrescoimage(R.id.touxiang, item.getPhoto());
                        // The real name is shown when present, and the plain name otherwise.
                        if (!TextUtils.isEmpty(item.getRealName())) {
                            view.setText(R.id.companyname, item.getRealName());
                        } else
                            view.setText(R.id.companyname, item.getName());

                        // The VIP badge is shown only when vipState is exactly "1".
                        if (!TextUtils.isEmpty(item.getVipState()) && "1".equals(item.getVipState())) {
                            view.getView(R.id.personalvipicon).setVisibility(View.VISIBLE);
                        } else
                            view.getView(R.id.personalvipicon).setVisibility(View.GONE);

                        if (TextUtils.isEmpty(item.getCompany())) {
                            view.setText(R.id.companyname1, "该用户未绑定公司");
                        } else
                            view.setText(R.id.companyname1, item.getCompany());

                        // Each field is set on both branches because rows are recycled; without
                        // the else a reused row would keep the previous user's text or visibility.
                        if (!TextUtils.isEmpty(item.getPost())) {
                            view.setText(R.id.zhiye, item.getPost());
                        } else
                            view.setText(R.id.zhiye, "");

                        if (!TextUtils.isEmpty(item.getSign())) {
                            view.setText(R.id.jianjie, item.getSign());
                            view.getView(R.id.jianjie).setVisibility(View.VISIBLE);
                        } else {
                            view.setText(R.id.jianjie, "");
                            view.getView(R.id.jianjie).setVisibility(View.GONE);
                        }

                        // Listeners are attached again on every bind so they capture this row's
                        // item rather than the one the view held before.
                        view.getView(R.id.waichenglayout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The profile screen receives the user's id under "appUserId".
                                Intent intent = new Intent(activity, NewPersonInfoActivity2.class);
                                intent.putExtra("appUserId", item.getId());
                                startActivity(intent);
                            }
                        });
                        view.getView(R.id.tv_call_phone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both contact buttons pass only the user's id; the server decides
                                // whether the number is returned or payment or VIP is needed.
                                getPhone(item.getId());
                            }
                        });

                        view.getView(R.id.tv_add_wechat).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getWechatId(item.getId());
                            }
                        });

                        // A fresh horizontal adapter is built on every bind, so a recycled row
                        // never shows the previous user's brands.
                        final RecyclerView carRecyclerView = (RecyclerView) view.getView(R.id.carrecyclerview);
                        carRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        final CommonAdapterRecyclerView<String> carAdapter = new CommonAdapterRecyclerView<String>(activity, R.layout.zhuyingcaritem, new ArrayList<String>()) {
                            @Override
                            protected void convert(ViewHolderRecyclerView holder, String o, int position) {
                                holder.setText(R.id.brandname, o);
                            }
                        };
                        carRecyclerView.setAdapter(carAdapter);
                        // Brands are added one at a time and followed by a single notify; a null
                        // or empty array leaves the nested list empty.
                        final String[] mainSaleBrands = item.getMainSaleBrands();
                        if (mainSaleBrands != null && mainSaleBrands.length > 0) {
                            for (int i = 0; i < mainSaleBrands.length; i++
                                    ) {
                                carAdapter.addData(mainSaleBrands[i]);

                            }
                            carAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                    }
                }
            };
            recycler.setAdapter(adapter);
        } catch (Exception e) {
        }
            }

    /**
     * 获取电话
     * @param userId
     */
    private void getPhone(final String userId) {
        // Auth comes from the static appmobile and apptoken on the application class; without a
        // "type" the endpoint is asked for the phone number.
        Map<String, String> param = new HashMap<String, String>();
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        param.put("id", userId);
        CustomerHttpClient.execute(activity, HxServiceUrl.getPersonalDetailMobile,
                param, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        // An empty response is dropped with no message to the user.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        // Dialogs, toasts and startActivity all need the main thread, so parsing
                        // and the UI work below are posted there.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    // The branches are tried in order and the first match wins:
                                    // "vipnonumber" opens a pay dialog, then "mobile" dials, then
                                    // "noVip" opens the VIP page, and anything else shows a toast.
                                    if (json.has("message") && "vipnonumber".equals(json.getString("message"))) {
                                        // callPhoneMoney is turned into text whatever its JSON
                                        // type, so 5 becomes "5". A missing callPhoneMoney or
                                        // childType throws, and the catch below then only logs it.
                                        final String payMoney = "" + json.get("callPhoneMoney");
                                        final String childType = json.getString("childType");
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        builder.setTitle("温馨提示");
                                        builder.setMessage("今日联系次数已达上限，继续联系请支付" + payMoney + "元/次！");
                                        builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                // The pay model carries the contacted user's id as
                                                // typeId and the price quoted by the server, so the
                                                // dialog amount and the charge match.
                                                HxPayModel hxPayModel = new HxPayModel();
                                                hxPayModel.setChildType(childType);
                                                hxPayModel.setTypeId(userId);
                                                hxPayModel.setPrice(payMoney);
                                                hxPayModel.setPaytype("1");
                                                hxPayModel.setNewcashpay(true);
                                                HxPayPopWindow popWindow = new HxPayPopWindow(activity);
                                                // The user's id is also passed in the extra map for
                                                // the pay request.
                                                Map<String, String> otherPamams = new HashMap<String, String>();
                                                otherPamams.put("id", userId);
                                                popWindow.setOtherMap(otherPamams);
                                                // The popup takes focus and needs the input method,
                                                // and the window resizes for the soft keyboard, so
                                                // text entry inside it works.
                                                popWindow.setInputMethodMode(
                                                        PopupWindow.INPUT_METHOD_NEEDED);
                                                popWindow.setSoftInputMode(
                                                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                popWindow.setFocusable(true);
                                                popWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                                    @Override
                                                    public void paysuccess() {
                                                    }

                                                    @Override
                                                    public void paycancel() {
                                                    }
                                                });
                                                popWindow.sethxPayModel(hxPayModel);
                                                // Anchored to the list, at the bottom and
                                                // horizontally centred.
                                                popWindow.showAtLocation(recycler, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            }
                                        });
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.create().show();
                                    } else if (json.has("mobile")) {
                                        // A present but empty "mobile" counts as a failure and
                                        // only shows a toast.
                                        String phone = json.getString("mobile");
                                        if (TextUtils.isEmpty(phone)) {
                                            Toast.makeText(activity, "获取号码失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Intent intent = new Intent();
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // and does not place the call, so no call permission is
                                        // needed.
                                        intent.setAction(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + phone));
                                        startActivity(intent);
                                    } else if (json.has("msg") && "noVip".equals(json.getString("msg"))) {
                                        Intent intent = new Intent();
                                        intent.setClass(activity, MyVipReactActivity.class);
                                        intent.putExtra("from", "779");
                                        intent.putExtra("typepage", "1021");
                                        intent.putExtra("personalVipPrivilegeType", "6");
                                        intent.putExtra("entrance", "3");
                                        startActivity(intent);
                                    } else {
                                        // The server's "message" is shown when it is present and
                                        // non-empty; otherwise the fixed failure text is used.
                                        String msg = "获取号码失败";
                                        if (json.has("message"))
                                            msg = json.getString("message");
                                        if (TextUtils.isEmpty(msg)) {
                                            msg = "获取号码失败";
                                        }
                                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON is only logged, so the tap appears to do
                                    // nothing.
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
                }, false);
    }

    /**
     * Same endpoint and response handling as getPhone, except that type "1" is sent, a "wechat"
     * field is read and copied instead of dialed, and the VIP entrance is "28".
     */
    private void getWechatId(final String userId) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        param.put("id", userId);
        param.put("type", "1");
        CustomerHttpClient.execute(activity, HxServiceUrl.getPersonalDetailMobile,
                param, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    // The same pay dialog and pay model as in getPhone, keyed to
                                    // this user's id.
                                    if (json.has("message") && "vipnonumber".equals(json.getString("message"))) {
                                        final String payMoney = "" + json.get("callPhoneMoney");
                                        final String childType = json.getString("childType");
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        builder.setTitle("温馨提示");
                                        builder.setMessage("今日联系次数已达上限，继续联系请支付" + payMoney + "元/次！");
                                        builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                HxPayModel hxPayModel = new HxPayModel();
                                                hxPayModel.setChildType(childType);
                                                hxPayModel.setTypeId(userId);
                                                hxPayModel.setPrice(payMoney);
                                                hxPayModel.setPaytype("1");
                                                hxPayModel.setNewcashpay(true);
                                                HxPayPopWindow popWindow = new HxPayPopWindow(activity);
                                                Map<String, String> otherPamams = new HashMap<String, String>();
                                                otherPamams.put("id", userId);
                                                popWindow.setOtherMap(otherPamams);
                                                popWindow.setInputMethodMode(
                                                        PopupWindow.INPUT_METHOD_NEEDED);
                                                popWindow.setSoftInputMode(
                                                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                popWindow.setFocusable(true);
                                                popWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                                    @Override
                                                    public void paysuccess() {
                                                    }

                                                    @Override
                                                    public void paycancel() {
                                                    }
                                                });
                                                popWindow.sethxPayModel(hxPayModel);
                                                popWindow.showAtLocation(recycler, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            }
                                        });
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.create().show();
                                    } else if (json.has("wechat")) {
                                        String weChatId = json.getString("wechat");
                                        if (TextUtils.isEmpty(weChatId)) {
                                            Toast.makeText(activity, "获取微信号失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        copyToClipboard(weChatId);
                                    } else if (json.has("msg") && "noVip".equals(json.getString("msg"))) {
                                        Intent intent = new Intent();
                                        intent.setClass(activity, MyVipReactActivity.class);
                                        intent.putExtra("from", "779");
                                        intent.putExtra("typepage", "1021");
                                        intent.putExtra("personalVipPrivilegeType", "6");
                                        intent.putExtra("entrance", "28");
                                        startActivity(intent);
                                    } else {
                                        // The fallback text and the server-message override work
                                        // as in getPhone.
                                        String msg = "获取微信号失败";
                                        if (json.has("message"))
                                            msg = json.getString("message");
                                        if (TextUtils.isEmpty(msg)) {
                                            msg = "获取微信号失败";
                                        }
                                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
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
                }, false);
    }

    /**
     * Replaces the current primary clip with the WeChat ID as plain text and confirms it with a
     * toast; it runs on the main thread because getWechatId calls it from its posted Runnable.
     */
    public void copyToClipboard(String weChatId){
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 得到一个剪贴数据集
        ClipData clipData = ClipData.newPlainText("Label", weChatId);
        cmb.setPrimaryClip(clipData);
        Toast.makeText(activity, "已将微信号复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取地址
     *
     * @param x
     * @param y
     */
    private void loactionaddress(final double x, final double y) {
        // x is used as latitude and y as longitude, both for the lookup and for the navigation end
        // point. A new GeoCoder is made on each call and destroyed once its result arrives.
        try {
            final GeoCoder mSearch = GeoCoder.newInstance();
            ReverseGeoCodeOption option = new ReverseGeoCodeOption()
                    .location(new LatLng(x, y));
            OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                }

                @Override
                public void onGetReverseGeoCodeResult(
                        ReverseGeoCodeResult reverseGeoCodeResult) {
                    // Province, city and street are joined with no separator, so "P", "C", "S"
                    // give "PCS". A failed lookup has no address detail; navigation then starts
                    // without an end name.
                    String address = "";
                    if (reverseGeoCodeResult != null && reverseGeoCodeResult.getAddressDetail() != null) {
                        address = reverseGeoCodeResult.getAddressDetail().province +
                                reverseGeoCodeResult.getAddressDetail().city + reverseGeoCodeResult.getAddressDetail().street;
                    }
                    // The GeoCoder is released before navigation starts, since the result is never
                    // needed again.
                    mSearch.destroy();
                    startNavi(x, y, address);
                }
            };
            // The listener is registered before the request is sent, because the result comes back
            // only through it.
            mSearch.setOnGetGeoCodeResultListener(listener);
            mSearch.reverseGeoCode(option);
        } catch (Exception e) {
        }
    }

    /**
     * 发起百度导航
     *
     * @param destLatitude  目的地纬度
     * @param destLongitude 目的地经度
     * @param endName       目的地名称
     */
    public void startNavi(double destLatitude, double destLongitude,
                          String endName) {
        // The start point comes from mCurrentLantitude and mCurrentLongitude, not from the
        // latitude and longitude in BradaDexApplication.
        try {
            // 构建 导航参数
            LatLng startPt = new LatLng(mCurrentLantitude, mCurrentLongitude);
            // A start name of "" and the geocoded address as end name are passed to the map app.
            LatLng endPt = new LatLng(destLatitude, destLongitude);
            NaviParaOption para = new NaviParaOption();
            para.startPoint(startPt);
            para.endPoint(endPt);
            para.startName("");
            para.endName(endName);

            try {
                // If the installed map app cannot navigate, the web fallback is used; any other
                // exception is swallowed by the outer catch and nothing opens.
                BaiduMapNavigation.openBaiduMapNavi(para, activity);
            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
                // 不支持百度导航时 使用webNavigation导航，不需要判断是否安装了百度导航
                startWebNavi(destLatitude, destLongitude);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 启动百度web导航 不需要 判断是否安装了百度地图
     */
    public void startWebNavi(double destLatitude, double destLongitude) {
        // Unlike startNavi, no start or end names are set, so the address found by loactionaddress
        // is not used here.
        try {
            LatLng startPt = new LatLng(mCurrentLantitude, mCurrentLongitude);
            LatLng endPt = new LatLng(destLatitude, destLongitude);
            NaviParaOption para = new NaviParaOption();
            para.startPoint(startPt);
            para.endPoint(endPt);
            BaiduMapNavigation.openWebBaiduMapNavi(para, activity);
        } catch (Exception e) {
        }
    }

    /**
     * Runs only when the tab becomes visible and a user is logged in. A list with rows, or an
     * adapter not yet built, returns at once, so tab switches do not reload; an empty list
     * triggers a load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            if (adapter != null && adapter.getItemCount() <= 0) {
                if (MainTabActivity.locationModel == null
                        && !SPUtils.getBoolean(this.getContext(), "BUSINESS_REQUEST_PERMISSION", false)) {
                    getlocation();
                }
            } else {
                return;
            }
            try {
                getdata();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Page 1 makes result_friend replace the list with results for the new key; totalcount keeps
     * its old value until the response arrives.
     */
    public void filterkeydata(String key) {
        this.key = key;
        currPage = 1;
        getdata();
    }

    /**
     * Any resume with an empty list, including after a load that returned nothing, sends a new
     * page request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile) && adapter != null && adapter.getItemCount() <= 0) {
            getdata();
        }
    }

    /**
     * 获取地理位置权限
     */
    private void getlocation() {
        // Asks the user to grant location in the app's system settings page rather than through a
        // runtime permission request.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("权限申请");
            builder.setMessage("获取定位权限，可查看附近车商");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //打开系统设置界面
                    Intent localIntent = new Intent();
                    // This action opens the app details screen, which needs the "package:" URI
                    // below to find this app.
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    localIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                    // The settings screen runs in its own task and is kept out of history and
                    // recents, so returning leaves the app's back stack unchanged.
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(localIntent);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            // The flag is saved as soon as the dialog is shown, whatever the user picks, so
            // setUserVisibleHint does not prompt again.
            SPUtils.saveBoolean(this.getContext(), "BUSINESS_REQUEST_PERMISSION", true);
        } catch (Exception e) {
        }
    }

    /**
     * 获取数据
     */
    private void getdata() {
        // Builds and sends one page request; the response goes through result_friend on the main
        // thread, and the loaders are ended in executeSuccess or executeFailure.
        try {
            Map<String, String> param = new HashMap<>();
            param.put("appmobile", BradaDexApplication.appmobile);
            param.put("apptoken", BradaDexApplication.apptoken);
            final int requestPage = currPage;
            param.put("currPage", currPage + "");
            // The fixed page size of 25 is what the load-more check against totalcount counts on.
            param.put("pageSize", "25");
            param.put("key", key);
            if(!TextUtils.isEmpty(brand)){
                param.put("brand",brand);
            }
            if(!TextUtils.isEmpty(price)){
                param.put("price",price);
            }
            // The position is the static one held by the application, written as text (a latitude
            // of 31.2 is sent as "31.2"), not the mCurrent fields used for navigation.
            param.put("lat",BradaDexApplication.latitude+"");
            param.put("lon",BradaDexApplication.longitude+"");

            CustomerHttpClient.execute(activity,
                    HxServiceUrl.appUserFilter, param, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(final String result) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A response for a page other than the current one is stale
                                    // (a refresh or new key reset the page) and is not applied.
                                    if (requestPage == currPage) {
                                        result_friend(result);
                                    }
                                }
                            });
                        }

                        @Override
                        public void executeSuccess() {
                            // Ends the spinners and updates the empty view after a successful
                            // response.
                            hidaLoad();
                        }

                        @Override
                        public void executeFailure(String message) {
                            // A failed load-more gives its page back so the next load-more asks
                            // for it again.
                            if (requestPage > 1 && requestPage == currPage) {
                                currPage--;
                            }
                            hidaLoad();
                        }
                    }, false);
        } catch (Exception e) {
        }
    }

    /**
     * 解析用户列表
     */
    private void result_friend(String model) {
        // A response with no object, or one whose message is not "success", leaves the rows
        // unchanged; totalcount is still updated when "total" is present.
        try {
            JsonObject object = JsonUtil
                    .jsonToGoogleJsonObject(model);
            if (object != null) {
                if (object.has("total")) {
                    // The element's JSON text is parsed: a numeric total of 60 gives "60" and
                    // parses, but a string total gives "\"60\"", which fails, and totalcount keeps
                    // its old value.
                    String sum = object.get("total") + "";
                    try {
                        totalcount = Integer.parseInt(sum);
                    } catch (Exception e) {
                    }
                }
                // The string element's JSON text keeps its quotes, so it is compared with the
                // quoted "\"success\"".
                if (object.has("message")
                        && (object.get("message") + "").equals("\"success\"")
                        && object.has("userInfos")) {

                    // The user array is turned back into JSON text and parsed into a List of User
                    // with a TypeToken, because the generic type is needed for the conversion.
                    String userlist = object.get("userInfos") + "";
                    Type type = new TypeToken<List<User>>() {
                    }.getType();
                    List<User> list1 = (List<User>) JsonUtil.jsonToList(userlist,
                            type);
                    if (list1 != null) {
                        // currPage matches the request page here, since getdata only calls this
                        // method when they are equal; page 1 replaces and later pages append, and
                        // hidaLoad's notify redraws the list.
                        if (currPage == 1) {
                            adapter.setData(list1);

                        } else {
                            adapter.addlist(list1);
                        }
                    }
                }

            }
        } catch (Exception e) {
        }

    }

    /**
     * 隐藏加载条
     */
    private void hidaLoad() {

        // Posts to the main thread so it can be called from network callbacks. It shows the empty
        // view when there are zero rows and ends both refresh and load-more, because either one
        // may be running.
        try {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (adapter.getItemCount() <= 0) {
                            rl_no_data.setVisibility(View.VISIBLE);
                        } else
                            rl_no_data.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
