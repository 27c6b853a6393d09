/*
 * Shows a paged, pull-to-refresh list of users loaded from the appUserFilter endpoint, filtered by
 * area code, a search key and the optional brand and price read from the host activity's "params"
 * extra. getdata builds each request from the shared fields currPage, key and areacode, then hands
 * the reply to the UI thread. There result_friend replaces the list for page 1 or appends later
 * pages, while hidaLoad stops the spinners and toggles the empty view. Each row opens a profile or
 * asks the detail-mobile endpoint for a phone number or WeChat ID. Depending on the reply, that
 * leads to a pay popup, the VIP page, the dialer or the clipboard. onAttach must set activity
 * before any other method runs, and initViews creates the adapter that the loading and paging
 * checks depend on.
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
import com.bradadex.util.ViewHolderRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BendiTabFragment extends Fragment {
    /**
     * Host activity captured in onAttach; every intent, dialog, toast and runOnUiThread call in
     * this class goes through it.
     */
    private Activity activity;
    RecyclerView recycler;
    SmartRefreshLayout refresh_layout;
    RelativeLayout rl_no_data;
    TextView tvNodataText;
    private CommonAdapterRecyclerView adapter;
    /**
     * Server-reported item total that load-more is checked against. It is overwritten from "total"
     * in result_friend; until then 50 lets load-more proceed.
     */
    private int totalcount = 50;
    /**
     * One-based page number sent as currPage. Refresh and filterkeydata reset it to 1, load-more
     * increments it, and a failed load-more decrements it.
     */
    private int currPage = 1;
    /**
     * Empty means getdata resolves the area from MainTabActivity on its next call and caches it
     * here; "100000" is sent to the server as an empty areaCode.
     */
    private String areacode = "";
    private String key = "";
    /**
     * Optional brand and price filters from the "params" extra; each is sent only when non-empty.
     */
    private String brand;
    private String price;

    public BendiTabFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        try {
            // Any exception here is swallowed, leaving activity null, and the later activity calls
            // would then fail.
            super.onAttach(activity);
            this.activity = activity;
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_chehang_tab, container, false);
        try {
            findViewByIds(view);
            // Filters come from the host activity's intent, so every instance of this fragment in
            // the same activity uses the same brand and price.
            Intent intent = activity.getIntent();
            String params = intent.getStringExtra("params");
            // params is parsed only when non-empty and containing "{"; otherwise brand and price
            // stay null and are left out of requests.
            if (!TextUtils.isEmpty(params) && params.contains("{")) {
                JSONObject jsonObject = new JSONObject(params);
                brand = jsonObject.getString("brand");
                price = jsonObject.getString("price");
            }


            // Runs after findViewByIds because it configures the views found there.
            initViews();

        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Looks up the list, refresh layout and empty-state views in the inflated fragment_chehang_tab
     * layout.
     */
    private void findViewByIds(View v) {
        try {
            recycler = (RecyclerView) v.findViewById(R.id.car_list);
            refresh_layout = (SmartRefreshLayout) v.findViewById(R.id.refresh_layout);
            tvNodataText = (TextView) v.findViewById(R.id.tv_nodata_text);
            rl_no_data = (RelativeLayout) v.findViewById(R.id.rl_no_data);
        } catch (Exception e) {
        }

    }

    /**
     * Wires the refresh and load-more callbacks and creates the row adapter with an empty list,
     * which result_friend fills later.
     */
    private void initViews() {
        try {


            refresh_layout.setEnableAutoLoadMore(true);
            refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Example: total 60, pageSize 25. After page 1 there are 25 items, which is
                    // below 60, so page 2 is requested. Once 60 are loaded, only hidaLoad runs to
                    // stop the spinner.
                    if (adapter != null && adapter.getItemCount() < totalcount) {
                        currPage++;
                        getdata();
                    } else {
                        hidaLoad();
                    }

                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {

                    // Refresh turns load-more back on and restarts at page 1, so result_friend
                    // replaces the list rather than appending to it.
                    refreshLayout.setEnableLoadMore(true);
                    currPage = 1;
                    getdata();


                }
            });


            tvNodataText.setText("暂无数据");

            //一定要设置这句  recyclerview才能滚动
            recycler.setLayoutManager(new LinearLayoutManager(activity));
            // The adapter starts empty. setUserVisibleHint treats an empty adapter as "not yet
            // loaded".
            adapter = new CommonAdapterRecyclerView<User>(activity, R.layout.tuijianfragmentitem2, new ArrayList<User>()) {
                @Override
                protected void convert(ViewHolderRecyclerView holder, final User item, int position) {
                    // Skips binding when the holder is missing; the try below also hides any
                    // failure in a single row.
                    if (holder == null) {
                        return;
                    }
                    try {
                        holder.setfrescoimage(R.id.touxiang, item.getPhoto());
                        // Shows the real name, falling back to the account name when the real name
                        // is empty.
                        if (!TextUtils.isEmpty(item.getRealName())) {
                            holder.setText(R.id.companyname, item.getRealName());
                        } else {
                            holder.setText(R.id.companyname, item.getName());
                        }


                        // The VIP icon is shown only when vipState is exactly "1"; null, empty or
                        // any other value hides it.
                        if (TextUtils.isEmpty(item.getVipState()) || !"1".equals(item.getVipState())) {
                            holder.getView(R.id.personalvipicon).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.personalvipicon).setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(item.getCompany())) {
                            holder.setText(R.id.companyname1, "该用户未绑定公司");
                        } else {
                            holder.setText(R.id.companyname1, item.getCompany());
                        }
                        if (!TextUtils.isEmpty(item.getPost())) {
                            holder.setText(R.id.zhiye, item.getPost());
                        } else {
                            holder.setText(R.id.zhiye, "");
                        }
                        // An empty signature also collapses its view, so the row takes no space
                        // for it.
                        if (TextUtils.isEmpty(item.getSign())) {
                            holder.setText(R.id.jianjie, "");
                            holder.getView(R.id.jianjie).setVisibility(View.GONE);
                        } else {
                            holder.setText(R.id.jianjie, item.getSign());
                            holder.getView(R.id.jianjie).setVisibility(View.VISIBLE);
                        }
                        // Tapping the row opens that user's profile, passing the user id as
                        // appUserId.
                        holder.getView(R.id.waichenglayout).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(activity, NewPersonInfoActivity2.class);
                                intent.putExtra("appUserId", item.getId());
                                startActivity(intent);
                            }
                        });
                        holder.getView(R.id.tv_call_phone).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                getPhone(item.getId());

                            }
                        });

                        holder.getView(R.id.tv_add_wechat).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                getWechatId(item.getId());

                            }
                        });

                        // Nested horizontal list of the user's main sale brands. A fresh adapter
                        // with a fresh list is built on every bind, so a recycled row never keeps
                        // the previous user's brands.
                        RecyclerView carlist = (RecyclerView) holder.getView(R.id.carrecyclerview);
                        carlist.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

                        final CommonAdapterRecyclerView<String> zyadapter = new CommonAdapterRecyclerView<String>(activity, R.layout.zhuyingcaritem, new ArrayList<String>()) {

                            @Override
                            protected void convert(ViewHolderRecyclerView holder, String item, int position) {

                                holder.setText(R.id.brandname, item);


                            }
                        };
                        carlist.setAdapter(zyadapter);


                        String[] car = item.getMainSaleBrands();

                        // A null or empty brand array leaves the nested list empty.
                        if (car != null && car.length > 0) {
                            for (int i = 0; i < car.length; i++) {
                                zyadapter.addData(car[i]);
                            }
                            zyadapter.notifyDataSetChanged();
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
     * Asks the detail-mobile endpoint for a user's phone number with the session credentials. On
     * the UI thread, the reply leads to one of four outcomes: a pay dialog for "vipnonumber", the
     * dialer for "mobile", the VIP page for "noVip", or a toast.
     */
    private void getPhone(final String userId) {

        Map<String, String> maps = new HashMap<String, String>();
        maps.put("appmobile", BradaDexApplication.appmobile);
        maps.put("apptoken", BradaDexApplication.apptoken);
        maps.put("id", userId);
        // The failure and success callbacks are empty, so a failed request shows nothing to the
        // user.
        CustomerHttpClient.execute(activity, HxServiceUrl.getPersonalDetailMobile, maps, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void execute(final String result) {
                // An empty reply is ignored, with no dialog or toast.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final JSONObject jsonObject = new JSONObject(result);
                            String msg = "";
                            // Daily contact limit reached: the price is read from callPhoneMoney
                            // and offered as a per-contact payment.
                            if (jsonObject.has("message") && "vipnonumber".equals(jsonObject.getString("message"))) {
                                // Concatenation turns any JSON value into text. Example: a numeric
                                // 5 becomes "5", which is used both in the message and as the pay
                                // price.
                                final String money = "" + jsonObject.get("callPhoneMoney");
                                final String childType = jsonObject.getString("childType");
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("温馨提示");
                                builder.setMessage("今日联系次数已达上限，继续联系请支付" + money + "元/次！");
                                builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The pay request is built from the reply's childType, the
                                        // target user id as typeId, the quoted price and paytype
                                        // "1".
                                        HxPayModel hxPayModel = new HxPayModel();
                                        hxPayModel.setChildType(childType);
                                        hxPayModel.setTypeId(userId);
                                        hxPayModel.setPrice(money);
                                        hxPayModel.setPaytype("1");
                                        hxPayModel.setNewcashpay(true);
                                        HxPayPopWindow window = new HxPayPopWindow(activity);

                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("id", userId);

                                        window.setOtherMap(map);

                                        // Lets the popup take keyboard input and resize above the
                                        // soft keyboard.
                                        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        window.setFocusable(true);
                                        window.registerLister(new HxPayPopWindow.SuccessListener() {
                                            @Override
                                            public void paysuccess() {

                                            }

                                            @Override
                                            public void paycancel() {

                                            }
                                        });
                                        window.sethxPayModel(hxPayModel);
                                        // Anchored at the bottom centre of the window, using the
                                        // user list as the anchor view.
                                        window.showAtLocation(recycler, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


                                    }
                                });

                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });
                                builder.create().show();
                            } else if (jsonObject.has("mobile")) {
                                final String mobile = jsonObject.getString("mobile");
                                if (TextUtils.isEmpty(mobile)) {
                                    msg = "获取号码失败";
                                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                Intent intent = new Intent();
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // no call is placed without the user.
                                intent.setAction(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + mobile));
                                startActivity(intent);
                            } else if (jsonObject.has("msg") && "noVip".equals(jsonObject.getString("msg"))) {
                                Intent intent = new Intent();
                                intent.setClass(activity, MyVipReactActivity.class);
                                intent.putExtra("from", "779");
                                intent.putExtra("typepage", "1021");
                                intent.putExtra("personalVipPrivilegeType", "6");
                                intent.putExtra("entrance", "3");
                                startActivity(intent);
                            } else {
                                // Shows the server's message when present and non-empty, otherwise
                                // the default failure text.
                                msg = "获取号码失败";
                                if (jsonObject.has("message")) {
                                    msg = jsonObject.getString("message");
                                }
                                if (TextUtils.isEmpty(msg)) {
                                    msg = "获取号码失败";
                                }
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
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
     * Same request and reply handling as getPhone, but type "1" asks for a WeChat ID. Success is
     * keyed on "wechat" and copies the ID to the clipboard, and the VIP entrance sent is "28".
     */
    private void getWechatId(final String userId) {

        Map<String, String> maps = new HashMap<String, String>();
        maps.put("appmobile", BradaDexApplication.appmobile);
        maps.put("apptoken", BradaDexApplication.apptoken);
        maps.put("id", userId);
        maps.put("type", "1");
        CustomerHttpClient.execute(activity, HxServiceUrl.getPersonalDetailMobile, maps, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void execute(final String result) {
                // Empty replies are dropped silently, as in getPhone.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final JSONObject jsonObject = new JSONObject(result);
                            String msg = "";
                            if (jsonObject.has("message") && "vipnonumber".equals(jsonObject.getString("message"))) {
                                final String money = "" + jsonObject.get("callPhoneMoney");
                                final String childType = jsonObject.getString("childType");
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("温馨提示");
                                builder.setMessage("今日联系次数已达上限，继续联系请支付" + money + "元/次！");
                                builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        HxPayModel hxPayModel = new HxPayModel();
                                        hxPayModel.setChildType(childType);
                                        hxPayModel.setTypeId(userId);
                                        hxPayModel.setPrice(money);
                                        hxPayModel.setPaytype("1");
                                        hxPayModel.setNewcashpay(true);
                                        HxPayPopWindow window = new HxPayPopWindow(activity);

                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("id", userId);

                                        window.setOtherMap(map);

                                        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        window.setFocusable(true);
                                        window.registerLister(new HxPayPopWindow.SuccessListener() {
                                            @Override
                                            public void paysuccess() {

                                            }

                                            @Override
                                            public void paycancel() {

                                            }
                                        });
                                        window.sethxPayModel(hxPayModel);
                                        window.showAtLocation(recycler, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


                                    }
                                });

                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });
                                builder.create().show();
                            } else if (jsonObject.has("wechat")) {
                                final String wechat = jsonObject.getString("wechat");
                                if (TextUtils.isEmpty(wechat)) {
                                    msg = "获取微信号失败";
                                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                copyToClipboard(wechat);
                            } else if (jsonObject.has("msg") && "noVip".equals(jsonObject.getString("msg"))) {
                                Intent intent = new Intent();
                                intent.setClass(activity, MyVipReactActivity.class);
                                intent.putExtra("from", "779");
                                intent.putExtra("typepage", "1021");
                                intent.putExtra("personalVipPrivilegeType", "6");
                                intent.putExtra("entrance", "28");
                                startActivity(intent);
                            } else {
                                msg = "获取微信号失败";
                                if (jsonObject.has("message")) {
                                    msg = jsonObject.getString("message");
                                }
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
        }, false);

    }

    /**
     * Puts the text on the system clipboard as a plain-text clip and confirms with a toast. It
     * needs activity to be set.
     */
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, "已将微信号复制到剪切板", Toast.LENGTH_SHORT).show();
    }


    /**
     * Loads the first page lazily when the tab becomes visible, but only once a phone number is
     * set in BradaDexApplication. Before onCreateView the adapter is null, so nothing loads. A
     * non-empty list is not fetched again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            if (adapter != null && adapter.getItemCount() <= 0) {
                try {

                    getdata();

                } catch (Exception e) {
                }
            }

        }


    }

    /**
     * Replaces the search key and restarts at page 1, so the reply replaces the current list. The
     * cached areacode is kept.
     */
    public void filterkeydata(String key) {
        this.key = key;
        this.currPage = 1;
        getdata();
    }

    /**
     * Builds the filter query from the current page, key, area, brand and price, and sends it as a
     * GET request. The reply is applied on the UI thread only if its page is still current.
     */
    private void getdata() {
        try {


            Map<String, String> maps = new HashMap<String, String>();
            maps.put("appmobile", BradaDexApplication.appmobile);

            maps.put("apptoken", BradaDexApplication.apptoken);
            // The page is captured at send time so the callbacks below can compare it against
            // currPage when the reply arrives.
            final int requestPage = currPage;
            maps.put("currPage", currPage + "");
            maps.put("pageSize", "25");
            maps.put("key", key);

            // Example: on the first call with no location available, areacode becomes "100000".
            // Every later call reuses the cached value, even if a location appears afterwards.
            if (TextUtils.isEmpty(areacode)) {
                // The location code is used only when both the location model and the province
                // model are set.
                if (MainTabActivity.locationModel != null && MainTabActivity.locationModelProvince != null) {
                    maps.put("areaCode", MainTabActivity.locationModel.getCode());
                    areacode = MainTabActivity.locationModel.getCode();
                } else {
                    maps.put("areaCode", "100000");
                    areacode = "100000";
                }
            } else {
                maps.put("areaCode", areacode);
            }

            // "100000" is sent as an empty areaCode.
            if ("100000".equals(areacode)) {
                maps.put("areaCode", "");
            }
            if (!TextUtils.isEmpty(brand)) {
                maps.put("brand", brand);
            }
            if (!TextUtils.isEmpty(price)) {
                maps.put("price", price);
            }


            CustomerHttpClient.execute(activity, HxServiceUrl.appUserFilter, maps, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(final String result) {

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A response for a page other than the current one is stale (a
                            // refresh, city or key reset the page) and is not applied.
                            if (requestPage == currPage) {
                                result_friend(result);
                            }
                        }
                    });

                }

                @Override
                public void executeSuccess() {
                    // Ends the refresh or load-more animation and updates the empty view after a
                    // successful call.
                    hidaLoad();
                }

                @Override
                public void executeFailure(String error) {
                    // A failed load-more gives its page back so the next load-more asks for it
                    // again.
                    if (requestPage > 1 && requestPage == currPage) {
                        // Example: a load-more for page 3 fails, so currPage goes back to 2. If a
                        // refresh has already reset the page to 1, the check leaves it unchanged.
                        currPage--;
                    }
                    hidaLoad();
                }
            }, false);


        } catch (Exception e) {
        }


    }

    /**
     * Parses the list reply with Gson. It updates totalcount, and only when message is "success"
     * does it replace the rows for page 1 or append them for later pages.
     */
    private void result_friend(String result) {

        try {
            JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
            if (jsonObject != null) {
                if (jsonObject.has("total")) {
                    // Gson's text form of the element is parsed. A numeric 60 gives "60" and
                    // parses; a quoted "60" gives "\"60\"", which fails, and the previous
                    // totalcount is kept.
                    String t = jsonObject.get("total") + "";
                    try {
                        totalcount = Integer.parseInt(t);
                    } catch (Exception e) {
                    }
                }
                // Gson's text form of a JSON string keeps its quotes, which is why the comparison
                // is against "\"success\"".
                if (jsonObject.has("message") && (jsonObject.get("message") + "").equals("\"success\"")) {
                    if (jsonObject.has("userInfos")) {
                        List<User> userlist = JsonUtil.jsonToList(jsonObject.get("userInfos") + "", new TypeToken<List<User>>() {
                        }.getType());
                        // If userInfos cannot be turned into a list, the current rows stay as they
                        // are.
                        if (userlist != null) {
                            if (currPage == 1) {


                                adapter.setData(userlist);
                            } else {

                                adapter.addlist(userlist);


                            }

                        }
                    }

                }


            }

        } catch (Exception e) {
        }

    }

    /**
     * Posts to the UI thread to show the empty view when there are no rows and refresh the
     * adapter. It stops both the refresh and the load-more spinner whichever one started.
     */
    private void hidaLoad() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (adapter.getItemCount() <= 0) {
                            rl_no_data.setVisibility(View.VISIBLE);
                        } else {
                            rl_no_data.setVisibility(View.GONE);
                        }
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
