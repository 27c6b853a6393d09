/*
 * Shows a paged list of personal car listings from the contacted-personal-car endpoint, with
 * pull-to-refresh for page one and a pull-up gesture for further pages. initViews wires the
 * refresh layout and a RecyclerView whose adapter is given carList, then starts an automatic
 * refresh. getContactedPersonalCar requests a page, parses the JSON reply and, on the UI thread,
 * replaces or extends carList and updates the notice. A load-more advances currentPage first and
 * is stepped back when its reply is unusable.
 */
package com.bradadex.ui.clue;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.CollectCarClueHistoryListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarefulChoosePersonalCarBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 已联系的个人车源
 */

public class ContactedPersonalCarActivity extends BaseActivity2 {

    RelativeLayout rlBack;
    RecyclerView rvPersonalCar;
    SmartRefreshLayout refresh_layout;

    TextView tv_notice;

    /**
     * One-based number of the last page requested; refresh resets it to 1 and load-more increments
     * it before sending.
     */
    private int currentPage = 1;
    private List<CarefulChoosePersonalCarBean.CarListBean> carList = new ArrayList<>();// 精选个人车源列表
    private CollectCarClueHistoryListAdapter listAdapter;
    /**
     * Most recent parsed reply, read later by the UI-thread runnable to fill the notice, adapter
     * and list.
     */
    private CarefulChoosePersonalCarBean carBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacted_personal_car);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        refresh_layout.setEnableAutoLoadMore(false);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request so currPage names the next page; rollBackPage undoes
                // this if the reply is unusable.
                currentPage++;
                getContactedPersonalCar(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                getContactedPersonalCar(true);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(ContactedPersonalCarActivity.this);
        rvPersonalCar.setLayoutManager(layoutManager);
        // The adapter is given carList, so later updates mutate that same list and then call
        // notifyDataSetChanged.
        listAdapter = new CollectCarClueHistoryListAdapter(ContactedPersonalCarActivity.this, carList,"1");
        rvPersonalCar.setAdapter(listAdapter);
        listAdapter.setView(rlBack);
        // Triggers onRefresh, so page one loads as soon as the screen opens.
        refresh_layout.autoRefresh();
    }

    public void onViewClicked() {
        finish();
    }


    private void getContactedPersonalCar(final boolean isRefresh) {
        final Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("pageSize", "20");
        map.put("currPage", currentPage + "");
        // Snapshot of the page asked for, because currentPage can change before the callback runs.
        // Example: at page 2 a load-more sends page 3; if a refresh meanwhile resets currentPage
        // to 1, a failed page-3 reply leaves 1 untouched.
        final int requestPage = currentPage;
        CustomerHttpClient.execute(ContactedPersonalCarActivity.this, HxServiceUrl.contactedPersonalCar, map, CustomerHttpClient.HttpMethod.GET
                , new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String responseBody) {
                        // An empty body, a null parse result or a message other than "success"
                        // each step a load-more page back and return, so nothing on screen
                        // changes.
                        if (TextUtils.isEmpty(responseBody)) {
                            rollBackPage(isRefresh, requestPage);
                            return;
                        }
                        Gson gson = new Gson();
                        carBean = gson.fromJson(responseBody, CarefulChoosePersonalCarBean.class);
                        if (carBean == null) {
                            rollBackPage(isRefresh, requestPage);
                            return;
                        }
                        if (!"success".equals(carBean.getMessage())) {
                            rollBackPage(isRefresh, requestPage);
                            return;
                        }
                        // List and view changes go through the UI thread, as Android requires for
                        // views and for an adapter's backing data.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (isRefresh) {
                                        // Only a refresh drops old rows; load-more appends to
                                        // them.
                                        carList.clear();
                                    }
                                    if (TextUtils.isEmpty(carBean.getFeedbackDes())) {
                                        tv_notice.setVisibility(View.GONE);
                                    } else {
                                        tv_notice.setVisibility(View.VISIBLE);
                                        tv_notice.setText(carBean.getFeedbackDes());
                                    }
                                    listAdapter.setTelDes(carBean.getTelDes());
                                    // A null car list adds nothing but still lets the notice,
                                    // phone text and feedback types update.
                                    if (carBean.getCarList() != null){
                                        carList.addAll(carBean.getCarList());
                                    }
                                    listAdapter.setFeedbackTypeBeanList(carBean.getFeedbackType());
                                    listAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideRefresh();
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {
                        // A failed request also steps a load-more page back, so the next pull asks
                        // for the same page again.
                        rollBackPage(isRefresh, requestPage);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideRefresh();
                            }
                        });
                    }
                });
    }

    /**
     * Steps a load-more page back when its request brought no cars, unless the page has moved on.
     */
    private void rollBackPage(boolean isRefresh, int page) {
        if (!isRefresh && currentPage == page) {
            currentPage = page - 1;
        }
    }

    /**
     * Ends both the refresh and the load-more animation, since one request path serves both
     * gestures; the inner runnable makes it callable from any thread.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                } catch (Exception e) {
                }
            }
        });
    }

}
