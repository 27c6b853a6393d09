/*
 * Shows a full-screen popup with a horizontal strip of cars under two tabs: browsing history
 * (request type "0") and favourites (request type "1"). The constructor builds the views and
 * adapter, then requests the history list. Each response is parsed on the UI thread into
 * historyCarList or collectCarList, depending on its type. The shared carList is refilled only
 * when the response matches the tab that isShowHistory says is visible. The favourites tab sends
 * users without a stored mobile number to the login screen, and "look all" opens NewFinsActivity
 * filtered by the active tab.
 */
package com.bradadex.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.CarDetailHistoryCarAdapter;
import com.bradadex.db.Browsing;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.BrowsingHistoryModel;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSourceListBean;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HistoryCollectCarBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewFinsActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryCollectCarPop extends PopupWindow {
    RecyclerView rv_history_collect_car;
    LinearLayout ll_history;
    LinearLayout ll_collect;
    TextView tv_history;
    TextView tv_collect;
    TextView tv_history_line;
    TextView tv_collect_line;
    FrameLayout fl_container;
    private CarDetailHistoryCarAdapter historyCarAdapter;
    private List<HistoryCollectCarBean> historyCarList = new ArrayList<>();
    private List<HistoryCollectCarBean> collectCarList = new ArrayList<>();
    private Context context;
    /**
     * The same list instance is handed to the adapter in initHistoryCarList, so it is always
     * changed in place with clear/addAll and never reassigned; a new list would leave the adapter
     * drawing stale data.
     */
    private List<HistoryCollectCarBean> carList = new ArrayList<>();
    private RelativeLayout rl_look_all;
    private View mView;
    /**
     * Starts true because the history tab is the default. Response callbacks compare their request
     * type against this flag to decide whether a result may replace what is on screen.
     */
    private boolean isShowHistory = true;
    public HistoryCollectCarPop(Context context) {
        super();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_car_detail_history_car, null);
        this.context = context;
        // initViews must run before getCarList, because the response callback calls
        // notifyDataSetChanged on historyCarAdapter, which initViews creates.
        initViews(mView);
        getCarList("0");
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.anim_popup_up_to_down);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Semi-transparent black backdrop covering the area around the content.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    private void initViews(View view) {
        ll_history = view.findViewById(R.id.ll_history);
        tv_history = view.findViewById(R.id.tv_history);
        tv_history_line = view.findViewById(R.id.tv_history_line);
        ll_collect = view.findViewById(R.id.ll_collect);
        tv_collect = view.findViewById(R.id.tv_collect);
        tv_collect_line = view.findViewById(R.id.tv_collect_line);
        rv_history_collect_car = view.findViewById(R.id.rv_history_collect_car);
        fl_container = view.findViewById(R.id.fl_container);
        rl_look_all = view.findViewById(R.id.rl_look_all);
        setListener();
        // Called after setListener; the item click handler reads carList at tap time, so the order
        // of these two calls does not matter for correctness.
        initHistoryCarList();
    }

    private void setListener() {
        ll_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowHistory = true;
                tv_collect.setTextColor(Color.parseColor("#999999"));
                tv_history.setTextColor(Color.parseColor("#ff6600"));
                tv_history_line.setVisibility(View.VISIBLE);
                tv_collect_line.setVisibility(View.GONE);
                // Switching back to history redisplays the cached historyCarList without issuing a
                // new request.
                carList.clear();
                carList.addAll(historyCarList);
                historyCarAdapter.notifyDataSetChanged();

            }
        });
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty appmobile counts as not logged in: the login screen opens, and
                // the tab highlight and isShowHistory stay unchanged.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent();
                    intent.setClass(context, ToolLogin.class);
                    context.startActivity(intent);
                } else {
                    isShowHistory = false;
                    tv_collect.setTextColor(Color.parseColor("#ff6600"));
                    tv_history.setTextColor(Color.parseColor("#999999"));
                    tv_history_line.setVisibility(View.GONE);
                    tv_collect_line.setVisibility(View.VISIBLE);
                    // The highlight moves at once, but carList still holds the history items until
                    // the response arrives. If it then fails to parse or comes back empty, type
                    // "1" with isShowHistory false makes ("0".equals("1") == false) true, so the
                    // strip is cleared.
                    getCarList("1");

                }
            }
        });
        rl_look_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The findcarFilter extra mirrors the type used by getCarList ("0" history, "1"
                // favourites); position is 1 in both branches.
                if(isShowHistory){
                    Intent intent = new Intent(context, NewFinsActivity.class);
                    intent.putExtra("findcarFilter", "0");
                    intent.putExtra("position", 1);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, NewFinsActivity.class);
                    intent.putExtra("findcarFilter", "1");
                    intent.putExtra("position", 1);
                    context.startActivity(intent);
                }
            }
        });
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the outer container dismisses the popup, and the isShowing check avoids
                // dismissing one that is already closed.
                if (HistoryCollectCarPop.this.isShowing()) {
                    HistoryCollectCarPop.this.dismiss();
                }
            }
        });
    }

    private void initHistoryCarList() {
        // Horizontal, non-reversed layout, so items run left to right in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_history_collect_car.setLayoutManager(layoutManager);
        historyCarAdapter = new CarDetailHistoryCarAdapter(context, carList);
        rv_history_collect_car.setAdapter(historyCarAdapter);
        historyCarAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The id is turned into a String by concatenation and passed under "carid"; the
                // destination comes from a fixed entry of ActivityJumpUtil.jumpTypeArray.
                bundle.putString("carid", carList.get(position).getId() + "");
                CommonJumpParams params = new CommonJumpParams(context,ActivityJumpUtil.jumpTypeArray[123]);
                params.setBundle(bundle);
                ActivityJumpUtil.commonJump(params);
            }
        });
    }

    private void getHistoryCar() {
        Browsing browsing = new Browsing(context);
        ArrayList<BrowsingHistoryModel> lists = browsing.getcarlist();
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                if (i < 20) {
                    HistoryCollectCarBean bean = new HistoryCollectCarBean();
                    bean.setId(lists.get(i).getCarId());
                    bean.setCarPic(lists.get(i).getFirstSmallPic());
                    bean.setPrice(lists.get(i).getPrice());
                    historyCarList.add(bean);
                }
            }
            if (historyCarAdapter != null) {
                carList.clear();
                carList.addAll(historyCarList);
                historyCarAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getCollectCar() {
        Map<String, String> map = new HashMap<>();
        map.put("currPage", "1");
        map.put("pageSize", "20");
        map.put("number", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL + "mobile/favoritelist.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
                if (object == null) {
                    return;
                }
                if (object.has("message") && "\"success\"".equals(object.get("message").toString())
                        && object.has("list")) {
                    List<CarModel> carList = (List<CarModel>) JsonUtil.jsonToList(object.get("list").toString(), new TypeToken<List<CarModel>>() {
                    }.getType());
                    if (carList != null && carList.size() > 0) {
                        for (int i = 0; i < carList.size(); i++) {
                            if (i < 20) {
                                HistoryCollectCarBean bean = new HistoryCollectCarBean();
                                bean.setId(carList.get(i).getId() + "");
                                bean.setCarPic(carList.get(i).getFirstSmallPic());
                                bean.setPrice(carList.get(i).getPrice());
                                collectCarList.add(bean);
                            }
                        }
                    }
                }
            }

            @Override
            public void executeFailure(String msg) {

            }

            @Override
            public void executeSuccess() {

            }
        });
    }

    /**
     * Applies the margins only when the view's layout params support margins; otherwise it does
     * nothing. requestLayout makes the change take effect on the next layout pass.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Requests page 1 with 20 items. The "type" parameter is omitted when type is null or empty,
     * and any value other than "0" is handled as favourites below. Exceptions thrown while issuing
     * the request are swallowed, so a failure here leaves the lists untouched.
     */
    private void getCarList(final String type) {

        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("currPage", "1");
            map.put("pageSize", "20");
            if (!TextUtils.isEmpty(type)) {
                map.put("type", type);
            }

            CustomerHttpClient.execute(context, HxServiceUrl.GET_BUY_CAR_LIST, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(final String json) {
                    // Parsing and every list and adapter change run inside this Runnable, because
                    // RecyclerView adapters must be notified on the main thread.
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty response returns before the tab check, so the strip keeps
                            // its previous contents.
                            if (TextUtils.isEmpty(json)) {
                                return;
                            }
                            Gson gson = new Gson();
                            CarSourceListBean orderListModel;
                            try {
                                // A malformed body is turned into a null model, so it takes the
                                // same path as a non-"success" message.
                                orderListModel = gson.fromJson(json, CarSourceListBean.class);
                            } catch (Exception e) {
                                orderListModel = null;
                            }
                            // Unparsable or non-"success" responses empty the visible list,
                            // but only while it shows this request's tab.
                            if (orderListModel == null || !"success".equals(orderListModel.getMessage())) {
                                // Example: type "0" while history is shown gives true == true and
                                // clears; type "1" while history is shown gives false == true and
                                // leaves the strip alone.
                                if ("0".equals(type) == isShowHistory) {
                                    carList.clear();
                                    historyCarAdapter.notifyDataSetChanged();
                                }
                                return;
                            }
                            if (orderListModel != null && orderListModel.getCarList() != null && orderListModel.getCarList().size() != 0) {
                                // The favourites list is reloaded on every tab click
                                if (!"0".equals(type)) {
                                    collectCarList.clear();
                                }
                                // Every returned car is mapped with no local cap, so the visible
                                // count is bounded only by the server honouring pageSize 20.
                                for (int i = 0; i < orderListModel.getCarList().size(); i++) {
                                    HistoryCollectCarBean bean = new HistoryCollectCarBean();
                                    bean.setCarPic(orderListModel.getCarList().get(i).getPic());
                                    bean.setId(orderListModel.getCarList().get(i).getCarId());
                                    bean.setPrice(orderListModel.getCarList().get(i).getPrice());
                                    // History results are appended to historyCarList, while
                                    // favourites were emptied just above, so each favourites
                                    // response fully replaces the earlier one.
                                    if ("0".equals(type)){
                                        historyCarList.add(bean);
                                    }else {
                                        collectCarList.add(bean);
                                    }
                                }
                                // A result refills carList only while its own tab is shown. A
                                // history result also needs the adapter to exist.
                                if ("0".equals(type)){
                                    if (historyCarAdapter != null && isShowHistory) {
                                        carList.clear();
                                        carList.addAll(historyCarList);
                                        historyCarAdapter.notifyDataSetChanged();
                                    }
                                }else if (!isShowHistory) {
                                    carList.clear();
                                    carList.addAll(collectCarList);
                                    historyCarAdapter.notifyDataSetChanged();
                                }
                            }else if ("0".equals(type) == isShowHistory) {
                                carList.clear();
                                historyCarAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }

                // Failure and success notifications are ignored, so on a network error the strip
                // keeps whatever it showed before.
                @Override
                public void executeFailure(String error) {

                }

                @Override
                public void executeSuccess() {

                }
            }, false);
        } catch (Exception e) {
        }
    }
}
