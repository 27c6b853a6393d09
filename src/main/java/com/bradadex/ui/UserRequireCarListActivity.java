/*
 * Lists the cars for one clue id, paging through the server 25 rows at a time into a RecyclerView.
 * initViews wires the adapter and the refresh and load-more listener, then requests page 1.
 * onRecyclerRefresh resets to page 1, and onRecyclerLoadMore advances currentPage while isLoad
 * allows it. getCarList sends the request, and its callback parses the JSON with Gson, clears
 * isLoad on a short or missing page, and either replaces carList (page 1) or appends to it.
 * carList is shared with the adapter and is changed only inside runOnUiThread, each change
 * followed by notifyDataSetChanged.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.UserRequireCarListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.UserRequireCarListModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户线索车源列表
 */

public class UserRequireCarListActivity extends BaseActivity2 implements XRecyclerView.LoadingListener {

    private XRecyclerView rv_car_list;
    private UserRequireCarListAdapter carListAdapter;
    /**
     * Handed to the adapter by reference and never reassigned; it is cleared and refilled in place
     * so the adapter always sees the current rows.
     */
    private List<UserRequireCarListModel.UserRequireCarListBean> carList = new ArrayList<>();
    private RelativeLayout rl_back;
    private String clueId;
    private int currentPage = 1;//页码，1开始
    /**
     * Becomes false once a page returns fewer than 25 rows or no list, which turns further
     * load-more into a no-op until a refresh sets it back.
     */
    private boolean isLoad = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_require_car_list);
        initViews();
    }

    private void initViews() {
        rv_car_list = findViewById(R.id.rv_car_list);
        rl_back = findViewById(R.id.rl_back);

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read once and reused for every page request, including refreshes.
        clueId = getIntent().getStringExtra("clueId");

        carListAdapter = new UserRequireCarListAdapter(this, carList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_car_list.setLayoutManager(layoutManager);
        rv_car_list.setAdapter(carListAdapter);
        rv_car_list.setLoadingListener(this);

        carListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent();
                intent.setClass(UserRequireCarListActivity.this, NewCarDetailActivity2.class);
                // The tapped row's id goes to the detail screen under the "carid" key.
                intent.putExtra("carid", carList.get(position).getId());
                startActivity(intent);
            }
        });
        // The first load asks for page 1 with isLoad still true.
        getCarList(clueId, currentPage);
    }

    /**
     * 获取车源列表
     *
     * @param id       线索id
     * @param currPage 当前页数
     */

    private void getCarList(final String id, final int currPage) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", "" + BradaDexApplication.appmobile);
        params.put("apptoken", "" + BradaDexApplication.apptoken);
        // Must match the 25 checked in the callback, which decides whether more pages exist.
        params.put("pageSize", "25");
        params.put("id", id);
        params.put("currPage", "" + currPage);
        CustomerHttpClient.execute(this, HxServiceUrl.GET_USER_REQUIRE_CAR_LIST, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // Results that arrive while the activity is finishing or destroyed are ignored,
                // and so are empty bodies.
                if (!isDestroyed() && !isFinishing() && !TextUtils.isEmpty(result)) {
                    // runOnUiThread runs the block at once when already on the UI thread and posts
                    // it otherwise.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rv_car_list.refreshComplete();
                            rv_car_list.footerView.hide();
                        }
                    });
                    Gson gson = new Gson();
                    final UserRequireCarListModel carListModel = gson.fromJson(result, UserRequireCarListModel.class);
                    // Only a message equal to "success" counts; any other message leaves the list
                    // and isLoad unchanged.
                    if (carListModel != null && "success".equals(carListModel.getMessage())) {
                        if (carListModel.getUserRequireCarList() == null) {
                            isLoad = false;
                        } else {
                            // A page of, say, 12 rows marks the last page, so isLoad becomes
                            // false; exactly 25 keeps it true, and the next load-more asks for
                            // page currPage + 1, which may come back empty.
                            if (carListModel.getUserRequireCarList().size() < 25) {
                                isLoad = false;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // currPage is the page this request asked for, captured as
                                    // final, so a page-1 result replaces the list even if
                                    // currentPage has changed since.
                                    if (currPage == 1) {
                                        carList.clear();
                                        carList.addAll(carListModel.getUserRequireCarList());
                                        carListAdapter.notifyDataSetChanged();
                                    } else {
                                        carList.addAll(carListModel.getUserRequireCarList());
                                        carListAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String message) {
                // A failure stops the refresh and footer indicators and rolls back a failed
                // load-more page. The list keeps what it already shows.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, a failed page 3 while currentPage is still 3 drops it to 2,
                        // so the next load-more asks for page 3 again; if a refresh has already
                        // reset currentPage to 1, nothing is undone.
                        if (currPage > 1 && currentPage == currPage) {
                            currentPage--;
                        }
                        rv_car_list.refreshComplete();
                        rv_car_list.footerView.hide();
                    }
                });
            }
        }, false);
    }

    @Override
    public void onRecyclerRefresh() {
        // Paging restarts and load-more is enabled again before page 1 is requested; that page's
        // result clears the list.
        currentPage = 1;
        isLoad = true;
        getCarList(clueId, currentPage);
    }

    @Override
    public void onRecyclerLoadMore() {
        // When no pages remain, only the indicators are stopped and currentPage stays where it is.
        if (isLoad) {
            currentPage++;
            getCarList(clueId, currentPage);
        } else {
            rv_car_list.refreshComplete();
            rv_car_list.footerView.hide();
        }
    }
}
