/*
 * Shows the signed-in user's shared cars as a paged list under a summary line of public cars,
 * visits and income, and decides what the add-record button does from the user's verification
 * state. onCreateView wires the views, then starts two requests: getinfo, which fills user1, and
 * getdata, which fetches page currPage in pages of 25. getdata updates both the summary text and
 * the adapter. XRecyclerView's refresh and load-more callbacks set currPage and isrefresh, then
 * call getdata again. Each request ends in hideRefresh, which stops the indicators. Network
 * callbacks only set fields and post every view change through activity.runOnUiThread.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarBulterAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarShareModel;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事务管家分享的Fragment
 */
public class NewMyShareFragment extends Fragment implements XRecyclerView.LoadingListener {

    private LinearLayout loadinglayout;
    CommonLoadingView commonLoadingView;
    private RelativeLayout infolayout;
    private XRecyclerView car_list;
    private NewCarBulterAdapter newCarBulterShareAdapter;
    private RelativeLayout goxiaochaishi;
    private RelativeLayout nodata;
    private TextView xinximiaosu;
    /**
     * Set by onRecyclerRefresh and cleared by onRecyclerLoadMore. getdata reads it to choose
     * reverse insertion order, and to decide whether a failed request rolls back currPage.
     */
    private boolean isrefresh = false;

    /**
     * One-based page number sent to the server. It is reset to 1 on refresh, and load-more
     * advances it only while the adapter holds fewer than total items.
     */
    private int currPage = 1;
    /**
     * Item count reported by the server. It stays 0 until a response carries total, and while it
     * is 0 load-more only hides the indicators.
     */
    private int total = 0;
    /**
     * Raw JsonElement text of the three summary counts, defaulting to "0". Their lengths drive the
     * highlight offsets in getdata, so a quoted JSON string keeps its quotes both in the shown
     * text and in the count.
     */
    private String totalVisit = "0", totalPublic = "0", totalMoney = "0";
    private Context context;
    private Activity activity;
    /**
     * Null until a getinfo response parses. Both click handlers treat null as not yet known.
     */
    private User user1 = null;
    private TextView buttontext;


    public NewMyShareFragment() {
    }

    /**
     * activity and context come from this constructor. When the no-argument constructor was used,
     * onCreateView takes both from the host activity.
     */
    public NewMyShareFragment(Context context, Activity activity) {
        super();
        this.context = context;
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With the no-argument constructor both fields are still null here, so the host activity
        // fills them before any line below uses them.
        if (activity == null) {
            activity = getActivity();
            context = activity;
        }
        View view = inflater.inflate(R.layout.newmyfenxiang, container, false);
        car_list = (XRecyclerView) view.findViewById(R.id.car_list);
        xinximiaosu = (TextView) view.findViewById(R.id.xinximiaosu);
        infolayout = (RelativeLayout) view.findViewById(R.id.infolayout);
        loadinglayout = (LinearLayout) view.findViewById(R.id.loadinglayout);
        commonLoadingView = new CommonLoadingView(activity, loadinglayout,
                R.anim.frame, "加载中,请稍后");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        car_list.setLayoutManager(linearLayoutManager);
        car_list.setLoadingListener(this);
        newCarBulterShareAdapter = new NewCarBulterAdapter(context);
        car_list.setAdapter(newCarBulterShareAdapter);
        car_list.setItemAnimator(new DefaultItemAnimator());
        // Puts the list into its refreshing state and starts the frame animation. hideRefresh
        // undoes both once getdata's request ends.
        if (loadinglayout != null) {
            car_list.setrefresh(true);
            commonLoadingView.show();
        }

        nodata = (RelativeLayout) view.findViewById(R.id.nodata);
        goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
        buttontext = (TextView) nodata.findViewById(R.id.buttontext);
        buttontext.setText("记一笔");
        goxiaochaishi.setOnClickListener(new View.OnClickListener() {
            // A missing user, or a verifyState that is null, empty or "-1", starts certification.
            // "0" shows the pending-review toast and stops. "1" or any other value reaches the
            // publish screen with type 1; for example, "2" skips every branch and opens
            // NewFabuShareActivity.
            @Override
            public void onClick(View V) {
                // 判断认证状态
                if (user1 != null
                        && user1.getVerifyState() == null) {
                    startCertification();
                    return;
                } else if (user1 == null) {
                    startCertification();
                    return;
                } else if (user1 != null && user1.getVerifyState() != null
                        && !user1.getVerifyState().equals("1")) {
                    String verifyState = user1.getVerifyState();
                    if (verifyState == null || verifyState.equals("")) {
                        startCertification();
                        return;
                    } else if (verifyState.equals("-1")) {
                        startCertification();
                        return;
                    } else if (verifyState.equals("0")) {
                        Toast.makeText(activity, "个人认证正在审核中", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Intent intfabunew = new Intent(activity,
                        NewFabuShareActivity.class);
                intfabunew.putExtra("type", 1);
                startActivity(intfabunew);
            }
        });

        // 点击信息栏的点击事件
        infolayout.setOnClickListener(new View.OnClickListener() {
            // A null user1 means getinfo has not succeeded yet, so the tap retries that request
            // instead of opening the page. A tap after it lands opens MyVipReactActivity with the
            // user's name.
            @Override
            public void onClick(View v) {
                if (user1 == null) {
                    getinfo();
                    return;
                }
                String verifyState = user1.getVerifyState();
                if (verifyState != null && !verifyState.equals("")) {
                } else if (verifyState == null || verifyState.equals("")) {
                }
                String name = user1.getName();
                Intent intent = new Intent(activity,
                        MyVipReactActivity.class);
                intent.putExtra("typepage", "1038");
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
        // 判断认证状态
        getinfo();
        // 请求接口数据 第一页数据
        getdata();
        return view;
    }

    /**
     * Loads the current user into user1 and mirrors its VIP flag into BradaDexApplication.vipstate
     * as "1" or "0". Any parse error, or a failed request, leaves both unchanged.
     */
    private void getinfo() {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, HxServiceUrl.GETAPPUSERINFO,
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String callString) {
                        try {
                            JsonObject jsonObject = JsonUtil
                                    .jsonToGoogleJsonObject(callString);
                            if (jsonObject != null) {
                                if (jsonObject.has("message")) {
                                    // toString on a JsonElement keeps the JSON quotes, so a string
                                    // value success only matches the quoted literal.
                                    if (jsonObject.get("message").toString()
                                            .equals("\"success\"")) {
                                        if (jsonObject.has("appUser")) {
                                            String userString = jsonObject
                                                    .get("appUser").toString();
                                            user1 = (User) JsonUtil.jsonToBean(
                                                    userString, User.class);
                                            // A null VipState counts as non-VIP and stores "0".
                                            if (user1 != null) {
                                                if (user1.getVipState() != null
                                                        && user1.getVipState()
                                                        .equals("1")) {
                                                    // 更新vip状态
                                                    BradaDexApplication.vipstate = "1";
                                                } else {
                                                    BradaDexApplication.vipstate = "0";
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void executeFailure(String callString) {

                    }
                });
    }

    /**
     * Requests page currPage, 25 rows, with state 1 and the app credentials. The callback updates
     * the summary text and adds the returned cars to the adapter. An empty or unparsable body
     * returns before any field or view is touched.
     */
    private void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("currPage", String.valueOf(currPage));
        map.put("pageSize", "25");
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("state", "1");
        String url = SystemConstant.HTTP_SERVICE_URL + "mobile/mycars.json";
        CustomerHttpClient.execute(context, url, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String callString) {
                        if (TextUtils.isEmpty(callString)) {
                            return;
                        }
                        JsonObject jsonObject = JsonUtil
                                .jsonToGoogleJsonObject(callString);
                        if (jsonObject == null) {
                            return;
                        }
                        // total is parsed from the element's text, so a numeric JSON value such as
                        // 60 sets total to 60.
                        if (jsonObject.has("total")) {
                            String total_str = jsonObject.get("total").toString();
                            if (!TextUtils.isEmpty(total_str)) {
                                total = Integer.parseInt(total_str);
                            }
                        }
                        if (jsonObject.has("totalVisit")) {
                            totalVisit = jsonObject.get("totalVisit").toString();
                        }
                        if (jsonObject.has("totalPublic")) {
                            totalPublic = jsonObject.get("totalPublic").toString();
                        }
                        if (jsonObject.has("totalMoney")) {
                            totalMoney = jsonObject.get("totalMoney").toString();

                        }
                        // View changes are posted to the UI thread rather than made in the
                        // callback: summary first, then visibility, then adapter additions.
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                xinximiaosu.setText("公开" + totalPublic + "辆车子的成交价,"
                                        + totalVisit + "人看过,已收入" + totalMoney
                                        + "元>>");
                                // Offsets count back from the end past the fixed text: 3
                                // characters for 元>>, 7 for 人看过,已收入 and 8 for 辆车子的成交价,. With
                                // public 3, visits 12 and money 500 the text is 26 characters
                                // long. That gives orange spans for money at 20 to 23, visits at
                                // 11 to 13 and public at 2 to 3.
                                String content = xinximiaosu.getText().toString();
                                SpannableString logContentSpan = new SpannableString(
                                        content);
                                int inputsize = content.length(); // 全文长度
                                int inputsize1 = totalMoney.length(); // 收入金额的长度
                                int inputsize2 = totalVisit.length(); // 浏览人数的长度
                                int inputsize3 = totalPublic.length(); // 公开车辆数的长度
                                logContentSpan
                                        .setSpan(
                                                new ForegroundColorSpan(Color.rgb(
                                                        235, 117, 12)),
                                                (inputsize - inputsize1 - 3),
                                                (inputsize - 3),
                                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                logContentSpan
                                        .setSpan(
                                                new ForegroundColorSpan(Color.rgb(
                                                        235, 117, 12)),
                                                (inputsize - inputsize1 - 10 - inputsize2),
                                                (inputsize - inputsize1 - 10),
                                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                logContentSpan
                                        .setSpan(
                                                new ForegroundColorSpan(Color.rgb(
                                                        235, 117, 12)),
                                                (inputsize - inputsize1 - 18
                                                        - inputsize2 - inputsize3),
                                                (inputsize - inputsize1 - 18 - inputsize2),
                                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                xinximiaosu.setText(logContentSpan);
                            }
                        });
                        // When the response lacks appCarmanages, nothing below runs, so the list
                        // and its visibility stay as they were.
                        if (jsonObject.has("appCarmanages")) {
                            String companiesStr = jsonObject.get("appCarmanages")
                                    .toString();
                            java.lang.reflect.Type type = new TypeToken<List<CarShareModel>>() {
                            }.getType();
                            final List<CarShareModel> carList = JsonUtil.jsonToList(
                                    companiesStr, type);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The empty view replaces the list only when this page is
                                    // empty and the adapter already holds nothing, so an empty
                                    // later page keeps earlier cars on screen. A null list counts
                                    // as non-empty and shows the list.
                                    if (carList != null && carList.size() <= 0 && newCarBulterShareAdapter != null && newCarBulterShareAdapter.getItemCount() <= 0) {
                                        car_list.setVisibility(View.GONE);
                                        nodata.setVisibility(View.VISIBLE);
                                        infolayout.setVisibility(View.GONE);
                                    } else {
                                        car_list.setVisibility(View.VISIBLE);
                                        nodata.setVisibility(View.GONE);
                                        infolayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On refresh the page is walked from last to first through the
                                    // two-argument addCar. On load-more each car is passed in
                                    // server order to the one-argument addCar.
                                    if (isrefresh) {
                                        if (carList != null) {
                                            for (int i = carList.size() - 1; i >= 0; i--) {
                                                CarShareModel carShareModel = carList.get(i);
                                                newCarBulterShareAdapter.addCar(carShareModel, 1);
                                            }
                                        }
                                    } else {
                                        if (carList != null) {
                                            for (int i = 0; i < carList.size(); i++) {
                                                CarShareModel carShareModel = carList.get(i);
                                                newCarBulterShareAdapter.addCar(carShareModel);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }

                    // Success and failure alike end in hideRefresh, so the loading layout and both
                    // indicators are dismissed after every request.
                    @Override
                    public void executeSuccess() {
                        hideRefresh();
                    }

                    @Override
                    public void executeFailure(String callString) {
                        // A failed load-more undoes its currPage++, so the next load-more asks for
                        // the same page again. Failures on page 1 or on a refresh leave currPage
                        // alone.
                        if (!isrefresh && currPage > 1) {
                            currPage--;
                        }
                        hideRefresh();
                    }
                });
    }

    /**
     * 停止刷新
     */
    private void hideRefresh() {
        // Clears the one-time loading layout, ends both the pull-down and footer indicators, and
        // redraws the adapter with whatever addCar has added so far.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
                car_list.setrefresh(false);
                car_list.refreshComplete();
                car_list.footerView.hide();
                newCarBulterShareAdapter.notifyDataSetChanged();
            }
        });
    }

    private void startCertification() {
        // Only a BaseActivity host can start certification; with any other host this does nothing.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).getCertifiedUrl();
        }
    }

    @Override
    public void onRecyclerRefresh() {
        // isrefresh is set before the post, so the getdata call and its callbacks run in refresh
        // mode.
        isrefresh = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currPage = 1;
                getdata();
            }
        });

    }

    @Override
    public void onRecyclerLoadMore() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A total of 0 hides the indicators here, and the count check below then fails and
                // hides them again. For example, total 60 with 25 items loaded moves to page 2,
                // while with 60 loaded it only hides the indicators.
                if (total == 0) {
                    hideRefresh();
                }
                isrefresh = false;
                if (newCarBulterShareAdapter != null) {
                    if (newCarBulterShareAdapter.getItemCount() < total) {
                        currPage++;
                        getdata();
                    } else {
                        hideRefresh();
                    }
                } else {
                    hideRefresh();
                }
            }
        });
    }
}
