/*
 * Shows a pull-to-refresh, paged list of users from the appUserFilter endpoint, and each row
 * offers a profile link, a phone lookup and a WeChat lookup. getdata builds the query from shared
 * filter fields: the page, key and area code, plus brand and price taken from the host intent's
 * JSON "params" extra. Its callback hands the body to result_friend on the UI thread, which
 * replaces the rows for page 1 or appends them for later pages. hidaLoad then toggles the empty
 * view and stops the refresh and load-more indicators. Refresh, city change and key change each
 * reset currPage to 1 before calling getdata, while load-more increments it. getPhone and
 * getWechatId query the same detail endpoint and branch on the reply into a pay dialog, a VIP
 * screen, a dial or clipboard action, or a toast.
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
import android.util.Log;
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

/**
 * Lifecycle order matters: onAttach must store the activity before onCreateView runs, because
 * adapters, dialogs, intents, HTTP calls and every runOnUiThread call go through that reference.
 */
public class TuijianTabFragment extends Fragment {
    /**
     * Host activity kept from onAttach and used as the Context for views, dialogs, intents and the
     * HTTP client, and to post work to the UI thread.
     */
    private Activity activity;
    SmartRefreshLayout refresh_layout;
    TextView tvNodataText;
    RelativeLayout rl_no_data;
    RecyclerView recycler;
    private CommonAdapterRecyclerView adapter;
    /**
     * Server-reported row total that gates load-more: another page is requested only while the
     * adapter holds fewer rows than this. It starts at 50 and is overwritten by each response
     * whose total parses as an integer.
     */
    private int totalcount = 50;
    /**
     * 1-based page index sent as currPage; result_friend also reads it to choose between replacing
     * the list (page 1) and appending to it.
     */
    private int currPage = 1;
    /**
     * Empty until refreshCityData sets it; getdata stores an empty value as 100000 and sends
     * 100000 as an empty areaCode.
     */
    private String areacode = "";
    /**
     * Keyword set by filterkeydata and sent with every request, even when empty.
     */
    private String key = "";
    /**
     * brand and price are read once from the intent's params JSON in onCreateView and are added to
     * the query only when non-empty.
     */
    private String brand;
    private String price;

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
        // The inflated root is returned even if a later step throws, because the catch below only
        // prints the stack trace.
        View root = inflater.inflate(R.layout.fragment_chehang_tab, container, false);
        try {
            findViewByIds(root);
            // initViews must run before getdata, since result_friend and hidaLoad use the adapter
            // and refresh layout it sets up.
            initViews();
            String params = activity.getIntent().getStringExtra("params");
            // Only a non-empty extra containing a brace is parsed as JSON. Both brand and price
            // keys must exist: getString throws on a missing key, and the catch then skips the
            // first getdata call below.
            if (!TextUtils.isEmpty(params) && params.contains("{")) {
                JSONObject jsonObject = new JSONObject(params);
                brand = jsonObject.getString("brand");
                price = jsonObject.getString("price");
            }
            getdata();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    private void findViewByIds(View root) {
        try {
            recycler = (RecyclerView) root.findViewById(R.id.car_list);
            refresh_layout = (SmartRefreshLayout) root.findViewById(R.id.refresh_layout);
            tvNodataText = (TextView) root.findViewById(R.id.tv_nodata_text);
            rl_no_data = (RelativeLayout) root.findViewById(R.id.rl_no_data);
        } catch (Exception e) {
        }
    }

    private void initViews() {
        try {
            // Auto load-more lets the layout call onLoadMore when the list is scrolled to its end.
            refresh_layout.setEnableAutoLoadMore(true);
            refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Another page is fetched only while fewer rows are shown than the server
                    // total. For example, with a total of 60 and 25-row pages, 25 rows lead to
                    // page 2 (50 rows) and then page 3 (60 rows). After that, a load-more only
                    // calls hidaLoad to stop the indicator.
                    if (adapter != null && adapter.getItemCount() < totalcount) {
                        currPage++;
                        getdata();
                    } else {
                        hidaLoad();
                    }

                }

                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Going back to page 1 makes result_friend replace the list instead of
                    // appending to it, and load-more is switched back on before the request.
                    refreshlayout.setEnableLoadMore(true);
                    currPage = 1;
                    getdata();
                }
            });
            tvNodataText.setText("暂无数据");

            recycler.setLayoutManager(new LinearLayoutManager(activity));
            // The row adapter is built once with an empty list; result_friend fills it through
            // setData or addlist.
            adapter = new CommonAdapterRecyclerView<User>(activity, R.layout.tuijianfragmentitem2, new ArrayList<User>()) {

                @Override
                protected void convert(ViewHolderRecyclerView holder, final User item, int position) {
                    try {
                        // Each branch below sets a value or visibility on its view. ViewHolders
                        // are reused, so leaving a view unset would show the previous row's data.
                        holder.setfrescoimage(R.id.touxiang, item.getPhoto());
                        // Shows the real name when present and otherwise falls back to the account
                        // name.
                        if (!TextUtils.isEmpty(item.getRealName())) {
                            holder.setText(R.id.companyname, item.getRealName());
                        } else {
                            holder.setText(R.id.companyname, item.getName());
                        }

                        // The VIP badge shows only when vipState is exactly "1"; any other value,
                        // null included, hides it.
                        if (!TextUtils.isEmpty(item.getVipState()) && "1".equals(item.getVipState())) {
                            holder.getView(R.id.personalvipicon).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.personalvipicon).setVisibility(View.GONE);
                        }
                        // An empty company is replaced by a fixed placeholder text.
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
                        // An empty sign hides its view entirely, so the row collapses instead of
                        // keeping a blank line.
                        if (TextUtils.isEmpty(item.getSign())) {
                            holder.setText(R.id.jianjie, "");
                            holder.getView(R.id.jianjie).setVisibility(View.GONE);
                        } else {
                            holder.setText(R.id.jianjie, item.getSign());
                            holder.getView(R.id.jianjie).setVisibility(View.VISIBLE);
                        }

                        // Listeners are set again on every bind and capture this row's item, so a
                        // recycled holder opens the user it currently shows.
                        holder.getView(R.id.waichenglayout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The profile screen receives the user id under the extra
                                // appUserId.
                                Intent intent = new Intent(activity, NewPersonInfoActivity2.class);
                                intent.putExtra("appUserId", item.getId());
                                startActivity(intent);
                            }
                        });
                        holder.getView(R.id.tv_call_phone).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Both contact buttons pass only the user id; the lookup
                                        // and any payment prompt happen in getPhone or
                                        // getWechatId.
                                        getPhone(item.getId());
                                    }
                                }
                        );
                        holder.getView(R.id.tv_add_wechat).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getWechatId(item.getId());
                                    }
                                }
                        );
                        // Nested horizontal list of main-sale brands. A new adapter is created on
                        // every bind, so brands never carry over from a recycled row.
                        RecyclerView carrecycler = (RecyclerView) holder.getView(R.id.carrecyclerview);
                        carrecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        CommonAdapterRecyclerView carrecycleradapter = new CommonAdapterRecyclerView<String>(activity, R.layout.zhuyingcaritem, new ArrayList<String>()) {
                            @Override
                            protected void convert(ViewHolderRecyclerView holder, String item, int position) {
                                holder.setText(R.id.brandname, item);
                            }
                        };
                        carrecycler.setAdapter(carrecycleradapter);
                        String[] strings = item.getMainSaleBrands();
                        // A null or empty brands array leaves the fresh adapter empty. Otherwise
                        // each brand is added, and a single notify refreshes the nested list.
                        if (strings != null) {
                            if (strings.length > 0) {
                                for (int i = 0; i < strings.length; i++) {
                                    carrecycleradapter.addData(strings[i]);

                                }
                                carrecycleradapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            };
            recycler.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    //拨打电话
    private void getPhone(final String id) {
        // Sends the same credentials as every request plus the target user id, without the type
        // parameter that getWechatId adds. The keys in the reply decide which branch below runs.
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", id);
        CustomerHttpClient
                .execute(activity, HxServiceUrl.getPersonalDetailMobile, map,
                        CustomerHttpClient.HttpMethod.GET,
                        new CustomerHttpClient.HttpResultCallback() {
                            @Override
                            public void execute(final String result) {

                                // An empty body is dropped without any toast or dialog.
                                if (TextUtils.isEmpty(result)) {
                                    return;
                                }
                                // The dialog, toasts and activity starts below are posted to the
                                // UI thread, because Android only allows them there.
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject json = new JSONObject(result);
                                            // A vipnonumber message is checked first and always
                                            // returns. It shows a dialog offering a paid contact
                                            // at the price in callPhoneMoney, so a mobile field in
                                            // the same reply is never used.
                                            if (json.has("message") && "vipnonumber".equals(json.getString("message"))) {
                                                // Concatenation turns a numeric or string value into
                                                // text, so 2 becomes "2". json.get and getString
                                                // throw JSONException when the key is missing, and
                                                // the catch below then shows nothing.
                                                final String callPhoneMoney = "" + json.get("callPhoneMoney");
                                                final String childType = json.getString("childType");

                                                AlertDialog.Builder builders = new AlertDialog.Builder(
                                                        activity);
                                                builders.setTitle("温馨提示");
                                                builders.setMessage("今日联系次数已达上限，继续联系请支付" + callPhoneMoney + "元/次！");
                                                //支付
                                                builders.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        // The pay model combines values from the reply
                                                        // (price and childType) with the target user id as
                                                        // typeId, and always sets paytype 1 and newcashpay
                                                        // true.
                                                        HxPayModel model = new HxPayModel();
                                                        model.setChildType(childType);
                                                        model.setTypeId(id);
                                                        model.setPrice(callPhoneMoney);
                                                        model.setPaytype("1");
                                                        model.setNewcashpay(true);
                                                        HxPayPopWindow payPopWindow = new HxPayPopWindow(activity);
                                                        Map<String, String> map1 = new HashMap<>();
                                                        map1.put("id", id);
                                                        // The same user id is also handed to the pay window
                                                        // through its extra map.
                                                        payPopWindow.setOtherMap(map1);
                                                        payPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                        payPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                        payPopWindow.setFocusable(true);
                                                        // Both pay outcomes are ignored, so nothing is
                                                        // fetched after paying; the user has to tap the
                                                        // button again to get the contact.
                                                        payPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {

                                                            @Override
                                                            public void paysuccess() {
                                                            }

                                                            @Override
                                                            public void paycancel() {
                                                            }

                                                        });
                                                        payPopWindow.sethxPayModel(model);
                                                        // The recycler serves only as the anchor view for
                                                        // the bottom-centred placement.
                                                        payPopWindow.showAtLocation(recycler,
                                                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                                                    }
                                                });
                                                builders.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                                builders.create().show();
                                                return;

                                            }
                                            if (json.has("mobile")) {
                                                String mobile = json.getString("mobile");
                                                // A mobile key that is present but empty is treated
                                                // as a failure and ends with a toast.
                                                if (TextUtils.isEmpty(mobile)) {
                                                    Toast
                                                            .makeText(activity, "获取号码失败", Toast.LENGTH_SHORT)
                                                            .show();
                                                    return;
                                                }
                                                // ACTION_DIAL opens the dialer with the number
                                                // filled in but does not place the call itself.
                                                Intent intent = new Intent();
                                                intent.setAction(intent.ACTION_DIAL);
                                                intent.setData(Uri.parse("tel:" + mobile));
                                                startActivity(intent);
                                            } else if (json.has("msg") && "noVip".equals(json.getString("msg"))) {
                                                //不是VIP去开通VIP
                                                Intent intent = new Intent();
                                                // Opens the VIP screen with fixed extras; this
                                                // branch differs from the one in getWechatId only by
                                                // entrance 3 instead of 28.
                                                intent.setClass(activity, MyVipReactActivity.class);
                                                intent.putExtra("from", "779");
                                                intent.putExtra("typepage", "1021");
                                                intent.putExtra("personalVipPrivilegeType", "6");
                                                intent.putExtra("entrance", "3");
                                                startActivity(intent);
                                            } else {
                                                // Fallback: shows the server's message, or a default
                                                // failure text when there is none.
                                                String message = "";
                                                if (json.has("message"))
                                                    message = json.getString("message");
                                                if (TextUtils.isEmpty(message)) {
                                                    message = "获取号码失败";
                                                }
                                                Toast
                                                        .makeText(activity, message, Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }


                                });

                            }

                            // The completion and failure callbacks do nothing here, so a network
                            // error gives the user no feedback.
                            @Override
                            public void executeSuccess() {
                            }

                            @Override
                            public void executeFailure(String error) {
                            }
                        }, false);
    }


    //获取微信号
    private void getWechatId(final String id) {
        // Same endpoint and parameters as getPhone, plus type 1. The reply is read for wechat
        // instead of mobile, and the vipnonumber, noVip and message branches work the same way.
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", id);
        map.put("type", "1");
        CustomerHttpClient
                .execute(activity, HxServiceUrl.getPersonalDetailMobile, map,
                        CustomerHttpClient.HttpMethod.GET,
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
                                            // Same pay-dialog flow as getPhone, built from this
                                            // reply's price and childType and the same user id.
                                            if (json.has("message") && "vipnonumber".equals(json.getString("message"))) {
                                                final String callPhoneMoney = "" + json.get("callPhoneMoney");
                                                final String childType = json.getString("childType");

                                                AlertDialog.Builder builders = new AlertDialog.Builder(
                                                        activity);
                                                builders.setTitle("温馨提示");
                                                builders.setMessage("今日联系次数已达上限，继续联系请支付" + callPhoneMoney + "元/次！");
                                                //支付
                                                builders.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        HxPayModel model = new HxPayModel();
                                                        model.setChildType(childType);
                                                        model.setTypeId(id);
                                                        model.setPrice(callPhoneMoney);
                                                        model.setPaytype("1");
                                                        model.setNewcashpay(true);
                                                        HxPayPopWindow payPopWindow = new HxPayPopWindow(activity);
                                                        Map<String, String> map1 = new HashMap<>();
                                                        map1.put("id", id);
                                                        payPopWindow.setOtherMap(map1);
                                                        payPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                        payPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                        payPopWindow.setFocusable(true);
                                                        payPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {

                                                            @Override
                                                            public void paysuccess() {
                                                            }

                                                            @Override
                                                            public void paycancel() {
                                                            }

                                                        });
                                                        payPopWindow.sethxPayModel(model);
                                                        payPopWindow.showAtLocation(recycler,
                                                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                                                    }
                                                });
                                                builders.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                                builders.create().show();
                                                return;

                                            }
                                            if (json.has("wechat")) {
                                                String wechat = json.getString("wechat");
                                                // A wechat key that is present but empty counts as a
                                                // failure; a non-empty id is copied rather than
                                                // opened.
                                                if (TextUtils.isEmpty(wechat)) {
                                                    Toast
                                                            .makeText(activity, "获取微信号失败", Toast.LENGTH_SHORT)
                                                            .show();
                                                    return;
                                                }
                                                copyToClipboard(wechat);
                                            } else if (json.has("msg") && "noVip".equals(json.getString("msg"))) {
                                                //不是VIP去开通VIP
                                                Intent intent = new Intent();
                                                intent.setClass(activity, MyVipReactActivity.class);
                                                intent.putExtra("from", "779");
                                                intent.putExtra("typepage", "1021");
                                                intent.putExtra("personalVipPrivilegeType", "6");
                                                intent.putExtra("entrance", "28");
                                                startActivity(intent);
                                            } else {
                                                String message = "";
                                                if (json.has("message"))
                                                    message = json.getString("message");
                                                if (TextUtils.isEmpty(message)) {
                                                    message = "获取微信号失败";
                                                }
                                                Toast
                                                        .makeText(activity, message, Toast.LENGTH_SHORT)
                                                        .show();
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

    //复制微信号
    public void copyToClipboard(String text) {
        // Replaces the primary clip with the text under the label Label and confirms with a toast.
        // getWechatId calls it from the UI thread, which the toast needs.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, "已将微信号复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when the tab becomes visible, a login mobile is set and the list is empty.
        // adapter is null until onCreateView, so calls made before that do nothing.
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

    public void refreshCityData(String areacode) {
        Log.e("refreshCityData", "推荐");
        // A blank area code is ignored and the current filter kept. A new code restarts at page 1,
        // so the reply replaces the list.
        if (!TextUtils.isEmpty(areacode)) {
            this.areacode = areacode;
            this.currPage = 1;
            getdata();
        }
    }

    public void filterkeydata(String key) {
        // Unlike refreshCityData, this accepts an empty key, which clears the keyword filter and
        // reloads from page 1.
        this.key = key;
        this.currPage = 1;
        getdata();
    }

    private void getdata() {
        try {

            Map<String, String> map = new HashMap<>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            // The page is captured before the request, so the callback can tell whether a refresh,
            // city change or key change reset currPage while the request was in flight.
            final int requestPage = currPage;
            map.put("currPage", "" + currPage);
            // The page size is fixed at 25; together with totalcount it decides when load-more
            // stops.
            map.put("pageSize", "25");
            map.put("key", key);
            // An empty area code is stored as 100000, and 100000 is always sent as an empty
            // areaCode; any other code is sent as is. For example, "" is stored as "100000" and
            // sent as "".
            if (TextUtils.isEmpty(areacode)) {
                areacode = "100000";
                map.put("areaCode", "100000");
            } else {
                map.put("areaCode", areacode);
            }
            if("100000".equals(areacode)){
                map.put("areaCode", "");
            }
            // brand and price are optional and are sent only when non-empty.
            if (!TextUtils.isEmpty(brand)) {
                map.put("brand", brand);
            }
            if (!TextUtils.isEmpty(price)) {
                map.put("price", price);
            }
            CustomerHttpClient
                    .execute(activity, HxServiceUrl.appUserFilter, map,
                            CustomerHttpClient.HttpMethod.GET,
                            new CustomerHttpClient.HttpResultCallback() {
                                @Override
                                public void execute(final String result) {

                                    activity.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            // A response for a page other than the current one is
                                            // stale (a refresh, city or key reset the page) and is
                                            // not applied. A load-more that adds no rows gives its
                                            // page back, as a failed one does.
                                            if (requestPage == currPage) {
                                                // Example: with 50 rows shown, page 3 returns no new
                                                // users, so the count stays at 50 and currPage drops
                                                // from 3 back to 2 for the next load-more.
                                                int before = requestPage > 1 ? adapter.getItemCount() : 0;
                                                result_friend(result);
                                                if (requestPage > 1 && adapter.getItemCount() <= before) {
                                                    currPage--;
                                                }
                                            }
                                        }
                                    });

                                }

                                @Override
                                public void executeSuccess() {
                                    // After a completed request, stops both indicators and updates
                                    // the empty view.
                                    hidaLoad();
                                }

                                @Override
                                public void executeFailure(String error) {
                                    // A failed load-more gives its page back so the next
                                    // load-more asks for it again.
                                    if (requestPage > 1 && requestPage == currPage) {
                                        currPage--;
                                    }
                                    hidaLoad();
                                }
                            }, false);

        } catch (Exception e) {
        }
    }

    private void result_friend(String result) {
        try {
            // The body is parsed with Gson; when the parse yields null, neither the total nor the
            // rows change.
            JsonObject jsonobj = JsonUtil.jsonToGoogleJsonObject(result);
            if (jsonobj != null) {
                if (jsonobj.has("total")) {
                    // Gson prints a number bare, so a numeric total such as 60 parses. A total
                    // sent as a string prints as "60" with quotes, fails parseInt, and totalcount
                    // keeps its old value.
                    String totalss = "" + jsonobj.get("total");
                    try {
                        totalcount = Integer.parseInt(totalss);
                    } catch (Exception e) {
                    }
                }
                // The same quoting applies here: a JSON string prints with its quotes, which is
                // why the comparison includes them. Rows are read only when the message is
                // success.
                if (jsonobj.has("message")
                        && ("" + jsonobj.get("message"))
                        .equals("\"success\"")) {

                    // The userInfos array is serialised back to text and mapped to a list of User.
                    if (jsonobj.has("userInfos")) {
                        String userinfos = "" + jsonobj.get("userInfos");
                        List<User> infos = JsonUtil.jsonToList(userinfos,
                                new TypeToken<List<User>>() {
                                }.getType());
                        if (infos != null) {

                            // Page 1 replaces all rows and later pages append. getdata calls this
                            // only when the request's page still equals currPage, so the choice
                            // always matches the request.
                            if (currPage == 1) {
                                adapter.setData(infos);
                            } else {
                                adapter.addlist(infos);
                            }
                        }
                    }

                }

            }
        } catch (Exception e) {
        }
    }

    private void hidaLoad() {
        try {
            // Posted to the UI thread because hidaLoad is called from HTTP callbacks as well as
            // from onLoadMore.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The empty view follows the adapter's count: it shows after a refresh
                        // that returned no users and hides once any row exists.
                        if (adapter.getItemCount() <= 0) {
                            rl_no_data.setVisibility(View.VISIBLE);
                        } else {
                            rl_no_data.setVisibility(View.GONE);
                        }
                        // Redraws all rows, then finishes both refresh and load-more whichever
                        // gesture started the request, so neither indicator keeps spinning.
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
