/*
 * Shows the user's paged history of comprehensive queries in a pull-to-refresh list. Refresh
 * reloads page 1 and load-more requests the next page, 25 rows at a time; a failed request steps
 * the page counter back. Tapping a row with state "0" opens its result screen. An EventBus event
 * with action 103 opens a pay window for the order at the given index, and a successful payment
 * reloads the list from page 1.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.ComprehensiveOrderListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ComprehensiveListBean;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查询历史
 */
public class ComprehensiveSearchListActivity extends BaseActivity2 implements XRecyclerView.LoadingListener {
    @Bind(R.id.rl_fanhui)
    RelativeLayout rlFanhui;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_order_list)
    XRecyclerView recyclerOrderList;
    @Bind(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    @Bind(R.id.tv_nodata_text)
    TextView tvNodataText;

    /**
     * The adapter and the activity share orderList, so changing the list and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    private ComprehensiveOrderListAdapter listAdapter;
    private List<ComprehensiveListBean.OrderListBean> orderList = new ArrayList<>();
    /**
     * 1-based page last requested; it is sent as currPage.
     */
    private int currentPage = 1;


    /**
     * Views are bound before initViews uses them. The EventBus registration made here is removed
     * in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_search_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        tvNodataText.setText("暂无数据");
        tvTitle.setText("查询历史");

        initOrderList();
        showProgress("");
        getOrderList();
    }

    /**
     * 初始化订单列表
     */
    private void initOrderList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerOrderList.setLayoutManager(layoutManager);
        listAdapter = new ComprehensiveOrderListAdapter(this, orderList);
        recyclerOrderList.setAdapter(listAdapter);
        recyclerOrderList.setLoadingListener(this);
        // Only rows whose state is "0" open the result screen, and the row id is passed as
        // "orderId"; taps on other rows do nothing.
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if ("0".equals(orderList.get(position).getState())) {
                    Intent intent = new Intent(ComprehensiveSearchListActivity.this, ComprehensiveSearchResultActivity.class);
                    intent.putExtra("orderId", orderList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRecyclerRefresh() {
        // Going back to page 1 makes the response handler replace the list instead of appending to
        // it.
        currentPage = 1;
        getOrderList();
    }

    @Override
    public void onRecyclerLoadMore() {
        // The page is increased before the request; executeFailure steps it back, so a failed
        // load-more can be retried for the same page.
        currentPage++;
        getOrderList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickEvent(EventBusSkip<Integer> eventBusSkip) {
        if (eventBusSkip == null) return;
        // For action 103 the event data is a position in orderList. An index out of range throws
        // inside the try and is ignored, so no pay window opens.
        if (eventBusSkip.action == 103) {
            try {
                String id = orderList.get(eventBusSkip.data).getId();
                String money = orderList.get(eventBusSkip.data).getMoney();
                HxPayModel hxPayModel = new HxPayModel();
                hxPayModel.setChildType("comprehensive_query");
                hxPayModel.setTypeId(id);
                hxPayModel.setPrice(money);
                hxPayModel.setPaytype("1");
                hxPayModel.setNewcashpay(true);
                HxPayPopWindow vipChargePopWindow = new HxPayPopWindow(this);
                vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                vipChargePopWindow.setFocusable(true);
                vipChargePopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                    @Override
                    public void paysuccess() {
                        // After a successful payment the list reloads from page 1 so that row
                        // states are up to date.
                        currentPage = 1;
                        getOrderList();
                    }

                    @Override
                    public void paycancel() {
                    }
                });
                vipChargePopWindow.sethxPayModel(hxPayModel);
                vipChargePopWindow.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } catch (Exception e) {
            }
        }
    }

    @OnClick(R.id.rl_fanhui)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
        }
    }

    /**
     * 获取订单列表数据
     */
    private void getOrderList() {
        Map<String, String> par = new HashMap<>();
        par.put("appmobile", BradaDexApplication.appmobile);
        par.put("apptoken", BradaDexApplication.apptoken);
        // A fixed page size of 25 rows.
        par.put("pageSize", "25");
        par.put("currPage", currentPage + "");
        CustomerHttpClient.execute(this, HxServiceUrl.COMPREHENSIVE_SEARCH_LIST, par, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body or a body without an order list leaves the list and the
                        // no-data view unchanged.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        ComprehensiveListBean comprehensiveListBean = new Gson().fromJson(result, ComprehensiveListBean.class);
                        if (comprehensiveListBean == null || comprehensiveListBean.getOrderList() == null) {
                            return;
                        }
                        // Example: after a refresh, page 1 with 0 orders shows the no-data view
                        // and empties the list. A later page is appended, and an empty later page
                        // adds nothing while currentPage stays advanced.
                        if (currentPage == 1) {
                            if (comprehensiveListBean.getOrderList().size() == 0) {
                                layout_no_data.setVisibility(View.VISIBLE);
                            } else {
                                layout_no_data.setVisibility(View.GONE);
                            }
                            orderList.clear();
                            orderList.addAll(comprehensiveListBean.getOrderList());
                        } else {
                            orderList.addAll(comprehensiveListBean.getOrderList());
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                });


            }

            @Override
            public void executeSuccess() {
                disMissProgress();
                hideRefresh();

            }

            @Override
            public void executeFailure(String message) {
                // Only pages past the first are stepped back. Example: a load-more that moved the
                // page from 2 to 3 and then failed sets it back to 2.
                if (currentPage > 1) {
                    currentPage--;
                }
                disMissProgress();
                hideRefresh();
            }
        }, false);
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators on the UI thread, and skips this
     * once the list view is gone.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (recyclerOrderList != null) {
                    recyclerOrderList.refreshComplete();
                    recyclerOrderList.footerView.hide();
                }
            }
        });
    }

    /**
     * Unregisters before the parent teardown, so no further payment events reach this activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
