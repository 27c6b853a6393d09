/*
 * Shows a paged, pull-to-refresh list of users from the appUserFilter endpoint (with isFengHui set
 * to 1), and lets the viewer open a user's profile, dial their phone or copy their wechat value.
 * getdata builds the query from the page, keyword, area code and the brand and price read from the
 * host activity's params extra. Its callback passes the body to result_friend on the UI thread,
 * which replaces or appends rows, and hidaLoad then toggles the empty view and stops the refresh
 * indicators. requestGeneration and responsePage are shared between these steps so that a new
 * first-page request makes late answers to older requests be discarded. getPhone and getWechatId
 * call one detail endpoint and branch on its reply between a pay dialog, the contact action, a VIP
 * screen and a toast.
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

public class FenghuiTabFragment extends Fragment {
    SmartRefreshLayout refresh_layout;
    RecyclerView recycler;
    RelativeLayout rl_no_data;
    TextView tvNodataText;
    /**
     * Upper bound that load-more compares against the adapter's row count; it holds 50 until a
     * response carries a parseable total, which then overwrites it.
     */
    private int totalcount = 50;
    /**
     * One-based page number sent as currPage; reset to 1 by refresh, city change and keyword
     * change, raised by load-more, and stepped back when a later page fails.
     */
    private int currPage = 1;
    /**
     * Bumped only when a first-page request starts, so every request remembers the generation it
     * belongs to and results from an older generation are dropped on arrival.
     */
    private int requestGeneration = 0;
    /**
     * Page number of the response being applied, set just before result_friend runs so it can
     * choose between replacing the list (page 1) and appending to it.
     */
    private int responsePage = 1;
    private CommonAdapterRecyclerView adapter;
    private Activity activity;
    private String brand, price;
    /**
     * Empty until the first getdata call, which stores 100000 here; that value, whether stored by
     * default or passed in, is sent as an empty areaCode.
     */
    private String areacode = "";
    /**
     * Search keyword sent with every list request; an empty value is still sent as the key
     * parameter.
     */
    private String key = "";

    @Override
    public void onAttach(Activity activity) {
        try {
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
            // brand and price stay null when the extra is missing or has no brace, and in that
            // case they are left out of the list request entirely.
            String params = activity.getIntent().getStringExtra("params");
            if (!TextUtils.isEmpty(params) && params.contains("{")) {
                JSONObject po = new JSONObject(params);
                brand = po.getString("brand");
                price = po.getString("price");
            }
            // initViews needs the views found above and the activity from onAttach, so it must run
            // after both.
            initViews();
        } catch (Exception e) {
        }
        return view;
    }

    private void findViewByIds(View view) {
        try {
            recycler = (RecyclerView) view.findViewById(R.id.car_list);
            refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
            tvNodataText = (TextView) view.findViewById(R.id.tv_nodata_text);
            rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        } catch (Exception e) {
        }
    }


    private void initViews() {
        try {
            // Auto load-more fires onLoadMore as the user nears the end of the list, with no
            // separate pull gesture needed.
            refresh_layout.setEnableAutoLoadMore(true);
            refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Example: with total 60 and 50 rows loaded from two pages of 25, 50 < 60, so
                    // page 3 is requested; with 60 rows loaded the indicator is simply stopped. A
                    // null adapter also just stops the indicator.
                    if (adapter != null && adapter.getItemCount() < totalcount) {
                        currPage++;
                        getdata();
                    } else {
                        hidaLoad();
                    }
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Load-more is switched back on for the new first page, since the list is
                    // rebuilt from page 1 and more pages may follow.
                    refreshLayout.setEnableLoadMore(true);
                    currPage = 1;
                    getdata();
                }
            });
            tvNodataText.setText("暂无数据");
            recycler.setLayoutManager(new LinearLayoutManager(activity));
            // Each row binds one User; the adapter starts empty and is filled by result_friend
            // through setData or addlist.
            adapter = new CommonAdapterRecyclerView<User>(activity, R.layout.tuijianfragmentitem2, new ArrayList<User>()) {
                @Override
                protected void convert(final ViewHolderRecyclerView holder, final User item, int position) {
                    if (holder == null) {
                        return;
                    }
                    try {
                        holder.setfrescoimage(R.id.touxiang, item.getPhoto());
                        // Shows the real name when present and falls back to the plain name
                        // otherwise.
                        if (!TextUtils.isEmpty(item.getRealName()))
                            holder.setText(R.id.companyname, item.getRealName());
                        else
                            holder.setText(R.id.companyname, item.getName());
                        // The VIP badge is shown only for a vipState of exactly "1"; any other
                        // value, including null, hides it, which matters because views are
                        // recycled between rows.
                        if (!TextUtils.isEmpty(item.getVipState()) && ("1").equals(item.getVipState()))
                            holder.getView(R.id.personalvipicon).setVisibility(View.VISIBLE);
                        else
                            holder.getView(R.id.personalvipicon).setVisibility(View.GONE);
                        // When no company is set, a fixed placeholder text is shown instead of
                        // leaving the field blank.
                        if (TextUtils.isEmpty(item.getCompany())) {
                            holder.setText(R.id.companyname1, "该用户未绑定公司");
                        } else {
                            holder.setText(R.id.companyname1, item.getCompany());
                        }
                        if (!TextUtils.isEmpty(item.getPost()))
                            holder.setText(R.id.zhiye, item.getPost());
                        else
                            holder.setText(R.id.zhiye, "");
                        // An empty sign both clears the text and hides the view, so a recycled row
                        // never keeps the previous user's text or leaves blank space.
                        if (TextUtils.isEmpty(item.getSign())) {
                            holder.setText(R.id.jianjie, "");
                            holder.getView(R.id.jianjie).setVisibility(View.GONE);
                        } else {
                            holder.setText(R.id.jianjie, item.getSign());
                            holder.getView(R.id.jianjie).setVisibility(View.VISIBLE);
                        }
                        // Listeners are reattached on every bind so each captures the current
                        // row's item rather than the one the view held before.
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
                        RecyclerView carRecycler = (RecyclerView) holder.getView(R.id.carrecyclerview);
                        carRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        // A new horizontal brand list and adapter are created on every bind, so
                        // brands from a recycled row never carry over; rows with no brands keep an
                        // empty inner list.
                        CommonAdapterRecyclerView carAdapter = new CommonAdapterRecyclerView<String>(activity, R.layout.zhuyingcaritem, new ArrayList<String>()) {
                            @Override
                            protected void convert(ViewHolderRecyclerView holder, String item, int position) {
                                holder.setText(R.id.brandname, item);
                            }
                        };
                        carRecycler.setAdapter(carAdapter);
                        String[] mainSaleBrands = item.getMainSaleBrands();
                        if (mainSaleBrands != null && mainSaleBrands.length > 0) {
                            for (int i = 0; i < mainSaleBrands.length; i++) {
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
     * Asks the detail endpoint for the user's phone number and reacts on the UI thread; the empty
     * success and failure callbacks mean a failed request shows nothing.
     */
    private void getPhone(final String userId) {
        Map<String, String> par = new HashMap<>();
        par.put("appmobile", BradaDexApplication.appmobile);
        par.put("apptoken", BradaDexApplication.apptoken);
        par.put("id", userId);
        CustomerHttpClient.execute(activity, HxServiceUrl.getPersonalDetailMobile, par, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // An empty body is ignored before anything is posted, so nothing reaches the user
                // in that case.
                if (TextUtils.isEmpty(result)) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject po = new JSONObject(result);
                            // The daily-limit reply is checked first and ends the handler after
                            // showing the dialog, so the mobile, noVip and error branches below
                            // apply only to other replies.
                            if (po.has("message") && "vipnonumber".equals(po.getString("message"))) {
                                // Concatenation with an empty string works whether callPhoneMoney
                                // arrives as a number or a string, and the result is both shown in
                                // the message and sent as the price.
                                final String payMoney = po.get("callPhoneMoney") + "";
                                final String childType = po.getString("childType");
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("温馨提示");
                                builder.setMessage("今日联系次数已达上限，继续联系请支付" + payMoney + "元/次！");
                                builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The pay model ties the charge to the contacted user
                                        // through typeId, with the server's childType and price;
                                        // the pay window is anchored to the bottom of the list
                                        // view.
                                        HxPayModel hxPayModel = new HxPayModel();
                                        hxPayModel.setChildType(childType);
                                        hxPayModel.setTypeId(userId);
                                        hxPayModel.setPrice(payMoney);
                                        hxPayModel.setPaytype("1");
                                        hxPayModel.setNewcashpay(true);
                                        HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(activity);
                                        Map<String, String> mtd = new HashMap<String, String>();
                                        mtd.put("id", userId);
                                        hxPayPopWindow.setOtherMap(mtd);
                                        hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        hxPayPopWindow.setFocusable(true);
                                        hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                            @Override
                                            public void paysuccess() {
                                            }

                                            @Override
                                            public void paycancel() {
                                            }
                                        });
                                        hxPayPopWindow.sethxPayModel(hxPayModel);
                                        hxPayPopWindow.showAtLocation(recycler, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                return;
                            }
                            // A present but empty mobile is treated as a failure rather than
                            // opening the dialer with a bare tel: URI.
                            if (po.has("mobile")) {
                                String mobile = po.getString("mobile");
                                if (TextUtils.isEmpty(mobile)) {
                                    Toast.makeText(activity, "获取号码失败", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Intent intent = new Intent();
                                // ACTION_DIAL only fills in the dialer with the number; the user
                                // still has to place the call.
                                intent.setAction(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + mobile);
                                intent.setData(data);
                                startActivity(intent);
                            } else if (po.has("msg") && "noVip".equals(po.getString("msg"))) {
                                Intent intent = new Intent();
                                intent.setClass(activity, MyVipReactActivity.class);
                                intent.putExtra("from", "779");
                                intent.putExtra("typepage", "1021");
                                intent.putExtra("personalVipPrivilegeType", "6");
                                intent.putExtra("entrance", "3");
                                startActivity(intent);
                            } else {
                                // Falls back to the default error text when the reply has no
                                // message or its message is empty.
                                String msg = "获取号码失败";
                                if (po.has("message"))
                                    msg = po.getString("message");
                                if (TextUtils.isEmpty(msg))
                                    msg = "获取号码失败";
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed body or a missing key read by getString lands here and
                            // is only logged, so the user sees nothing.
                            e.printStackTrace();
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
     * Mirrors getPhone on the same endpoint but adds type 1 and expects a wechat field; the
     * daily-limit dialog, noVip redirect and error toast behave the same way.
     */
    private void getWechatId(final String userId) {
        Map<String, String> par = new HashMap<>();
        par.put("appmobile", BradaDexApplication.appmobile);
        par.put("apptoken", BradaDexApplication.apptoken);
        par.put("id", userId);
        par.put("type", "1");
        CustomerHttpClient.execute(activity, HxServiceUrl.getPersonalDetailMobile, par, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject po = new JSONObject(result);
                            if (po.has("message") && "vipnonumber".equals(po.getString("message"))) {
                                final String payMoney = po.get("callPhoneMoney") + "";
                                final String childType = po.getString("childType");
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("温馨提示");
                                builder.setMessage("今日联系次数已达上限，继续联系请支付" + payMoney + "元/次！");
                                builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        HxPayModel hxPayModel = new HxPayModel();
                                        hxPayModel.setChildType(childType);
                                        hxPayModel.setTypeId(userId);
                                        hxPayModel.setPrice(payMoney);
                                        hxPayModel.setPaytype("1");
                                        hxPayModel.setNewcashpay(true);
                                        HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(activity);
                                        Map<String, String> mtd = new HashMap<String, String>();
                                        mtd.put("id", userId);
                                        hxPayPopWindow.setOtherMap(mtd);
                                        hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        hxPayPopWindow.setFocusable(true);
                                        hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                            @Override
                                            public void paysuccess() {
                                            }

                                            @Override
                                            public void paycancel() {
                                            }
                                        });
                                        hxPayPopWindow.sethxPayModel(hxPayModel);
                                        hxPayPopWindow.showAtLocation(recycler, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                return;
                            }
                            // Only a non-empty wechat value is copied; an empty one shows the
                            // failure toast instead.
                            if (po.has("wechat")) {
                                String wechat = po.getString("wechat");
                                if (TextUtils.isEmpty(wechat)) {
                                    Toast.makeText(activity, "获取微信号失败", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                copyToClipboard(wechat);
                            } else if (po.has("msg") && "noVip".equals(po.getString("msg"))) {
                                Intent intent = new Intent();
                                intent.setClass(activity, MyVipReactActivity.class);
                                intent.putExtra("from", "779");
                                intent.putExtra("typepage", "1021");
                                intent.putExtra("personalVipPrivilegeType", "6");
                                intent.putExtra("entrance", "3");
                                startActivity(intent);
                            } else {
                                String msg = "获取微信号失败";
                                if (po.has("message"))
                                    msg = po.getString("message");
                                if (TextUtils.isEmpty(msg))
                                    msg = "获取微信号失败";
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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
     * Puts the value on the system clipboard as plain text and confirms with a toast; it needs the
     * fragment to be attached so that activity is set.
     */
    public void copyToClipboard(String value) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("Label", value));
        Toast.makeText(activity, "已将微信号复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !TextUtils.isEmpty(BradaDexApplication.appmobile) && adapter != null && adapter.getItemCount() <= 0) {
            try {
                getdata();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Changes the area filter and reloads from page 1; an empty code is ignored, so the current
     * area and list stay as they are.
     */
    public void refreshCityData(String code) {
        if (!TextUtils.isEmpty(code)) {
            areacode = code;
            currPage = 1;
            getdata();
        }
    }

    /**
     * Unlike refreshCityData, any value is accepted here, so an empty string clears the keyword
     * filter and reloads from page 1.
     */
    public void filterkeydata(String filter) {
        key = filter;
        currPage = 1;
        getdata();
    }

    private void getdata() {
        // Every list request, whether initial, refresh, load-more or filter change, goes through
        // here, using the shared page, keyword, area, brand and price state.
        try {
            // Only a first-page request starts a new generation; load-more keeps the current one,
            // so its results are still applied after the first page they follow.
            if (currPage == 1)
                requestGeneration++;
            // Both values are captured now because currPage and requestGeneration may change
            // before the reply arrives.
            final int generation = requestGeneration;
            final int page = currPage;
            Map<String, String> par = new HashMap<>();
            par.put("appmobile", BradaDexApplication.appmobile);
            par.put("apptoken", BradaDexApplication.apptoken);
            par.put("isFengHui", "1");
            par.put("currPage", currPage + "");
            // Fixed page size of 25, which load-more relies on when comparing the loaded row count
            // with totalcount.
            par.put("pageSize", "25");
            par.put("key", key);
            // On the first call with no area chosen, the default is stored so later calls take the
            // same path; the check below then replaces it with an empty areaCode.
            if (TextUtils.isEmpty(areacode)) {
                areacode = "100000";
                par.put("areaCode", "100000");
            } else {
                par.put("areaCode", areacode);
            }
            if ("100000".equals(areacode))
                par.put("areaCode", "");
            // brand and price come from the launch params and are sent only when non-empty, so
            // without them the server applies no such filter.
            if (!TextUtils.isEmpty(brand))
                par.put("brand", brand);
            if (!TextUtils.isEmpty(price))
                par.put("price", price);
            CustomerHttpClient.execute(activity, HxServiceUrl.appUserFilter, par, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(final String result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replies from a superseded generation are dropped, e.g. a page-3
                            // reply arriving after a refresh restarted at page 1 never gets
                            // appended.
                            if (generation != requestGeneration)
                                return;
                            responsePage = page;
                            result_friend(result);
                        }
                    });
                }

                @Override
                public void executeSuccess() {
                    // Indicators are stopped and the empty view updated whether or not the body
                    // was applied, so the spinner never stays up after a finished request.
                    hidaLoad();
                }

                @Override
                public void executeFailure(String error) {
                    // Rolls back a failed load-more so the next load-more asks for the same page
                    // again, e.g. page 3 fails and currPage goes back to 2, then returns to 3;
                    // first pages, stale generations and pages already superseded are left alone.
                    if (page > 1 && generation == requestGeneration && currPage == page)
                        currPage--;
                    hidaLoad();
                }
            }, false);
        } catch (Exception e) {
        }
    }

    /**
     * Parses the list reply and feeds the adapter; any parse problem is swallowed, leaving the
     * current rows in place.
     */
    private void result_friend(String data) {
        try {
            JsonObject dataobj = JsonUtil.jsonToGoogleJsonObject(data);
            if (null == dataobj) {
                return;
            }
            if (dataobj.has("total")) {
                // Gson's element text is used, so a numeric total such as 60 parses, while a
                // quoted total fails to parse and totalcount keeps its previous value.
                String count = dataobj.get("total") + "";
                try {
                    totalcount = Integer.parseInt(count);
                } catch (Exception e) {
                }
            }
            if (dataobj.has("message")) {
                String msgstring = dataobj.get("message") + "";
                // The message element is compared in its JSON form, quotes included, so it must be
                // the exact string success for any rows to be applied.
                if (null != msgstring && msgstring.equals("\"success\"") && dataobj.has("userInfos")) {
                    String companylist = dataobj.get("userInfos") + "";
                    List<User> mlist = JsonUtil.jsonToList(companylist, new TypeToken<List<User>>() {
                    }.getType());
                    if (null != mlist) {
                        // Page 1 replaces all rows, so a refresh or filter change never mixes old
                        // and new results; later pages append, and a null list changes nothing.
                        if (responsePage == 1) {
                            adapter.setData(mlist);
                        } else {
                            adapter.addlist(mlist);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Always posts to the UI thread because it is called both from the network callbacks and from
     * the load-more listener.
     */
    private void hidaLoad() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The empty-state layout is shown exactly when the adapter has no rows
                        // after the latest update.
                        if (adapter.getItemCount() <= 0) {
                            rl_no_data.setVisibility(View.VISIBLE);
                        } else {
                            rl_no_data.setVisibility(View.GONE);
                        }
                        // Notifying here is what makes rows added by result_friend appear, and
                        // both indicators are finished because the caller may come from either a
                        // refresh or a load-more.
                        adapter.notifyDataSetChanged();
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {}
    }

}
