/*
 * Shows the account's transaction history as a paged list of rows with description, amount and
 * time. getData requests one page of 25 for currentPage and stores the reported total. On the UI
 * thread it either replaces the adapter data (page 1) or appends to it. Pull-to-refresh goes back
 * to page 1, and load-more moves forward a page only while fewer rows are shown than total. Each
 * request ends in hideRefresh, which hides the loading view, toggles the empty-list text and
 * finishes the list's refresh and footer state.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ChargeDetail;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *         Description:账户详情
 */

public class AccountChargeDetailActivity extends BaseActivity implements
        XRecyclerView.LoadingListener, View.OnClickListener {

    private RelativeLayout fanhuilayout;
    /**
     * Made visible only when the adapter holds no rows once a request has finished.
     */
    private TextView nocontract;
    private CommonAdapterRecyclerView adapter;

    private LinearLayout loadinglayout;

    private CommonLoadingView commonLoadingView;

    private XRecyclerView car_list;

    /**
     * Page number sent as CurrPage, starting at 1. Load-more raises it, and a failed request
     * lowers it back.
     */
    int currentPage = 1;
    /**
     * Total item count reported by the server. The starting value of 25 equals one page, so before
     * any response load-more is allowed only while fewer than 25 rows are shown.
     */
    int total = 25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountdetailslayout);
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    private void initview() {

        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);

        nocontract = (TextView) findViewById(R.id.nocontract);

        car_list = (XRecyclerView) findViewById(R.id.car_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        car_list.setLayoutManager(layoutManager);
        car_list.setLoadingListener(this);

        adapter = new CommonAdapterRecyclerView<ChargeDetail>(BaseActivity.activity, R.layout.accoutdetailitem, new ArrayList<ChargeDetail>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final ChargeDetail toolModel, int position) {
                // Any exception here is swallowed for that row only. A createTime that is not a
                // number makes Long.parseLong throw after the description and amount are set, so
                // the time text keeps whatever the recycled holder last showed.
                try {
                    holder.setText(R.id.miaosu, toolModel.getMsg());
                    holder.setText(R.id.money, toolModel.getMoney());
                    holder.setText(R.id.time, getstrTime1(Long.parseLong(toolModel.getCreateTime())));

                } catch (Exception e) {
                }

            }
        };

        car_list.setAdapter(adapter);

        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        commonLoadingView = new CommonLoadingView(this,
                loadinglayout, R.anim.frame, "正在加载...");
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        getData();
    }

    /**
     * Treats time as milliseconds since the epoch and formats it in the device's default time
     * zone; for example 0 gives "1970-01-01 08:00" in a UTC+8 zone. Returns "" if formatting
     * throws.
     */
    public String getstrTime1(long time) {
        String result = "";
        try {
            Date d = new Date(time);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            result = sf.format(d);
        } catch (Exception e) {
        }
        return result;
    }


    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("CurrPage", currentPage + "");
        // Kept at 25 to match one page. onRecyclerLoadMore compares the item count with total and
        // does not use this size.
        params.put("pageSize", "25");
        params.put("apptoken", BradaDexApplication.apptoken);// 获取taken
        params.put("appmobile", BradaDexApplication.appmobile);

        CustomerHttpClient.execute(this,
                HxServiceUrl.getbargaccountdetail, params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonObject != null) {
                            if (jsonObject.has("total")) {
                                try {
                                    // Concatenating the JsonElement yields its JSON text, so a
                                    // numeric total such as 60 parses. A quoted "60" fails instead
                                    // and leaves the previous total in place.
                                    total = Integer.parseInt("" + jsonObject.get("total"));
                                } catch (Exception e) {
                                }
                            }
                            if (jsonObject.has("message")) {
                                if (("" + jsonObject.get("message")).equals("\"success\"")) {
                                    if (jsonObject.has("detaillist")) {
                                        String resultlist = "" + jsonObject.get("detaillist");
                                        final ArrayList<ChargeDetail> list = (ArrayList<ChargeDetail>) JsonUtil.jsonToList(resultlist, new TypeToken<ArrayList<ChargeDetail>>() {
                                        }.getType());
                                        // An empty list is applied only on page 1, so refreshing
                                        // to an empty result clears the screen while an empty
                                        // later page leaves the rows unchanged.
                                        if (list != null && (list.size() > 0 || currentPage == 1)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (currentPage == 1) {
                                                        adapter.setData(list);
                                                    } else {
                                                        adapter.addlists(list);
                                                    }
                                                }
                                            });
                                        }
                                    }

                                }
                            }
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        hideRefresh();
                    }

                    @Override
                    public void executeFailure(String fail) {
                        // Undoes the increment made in onRecyclerLoadMore so the next load-more
                        // asks for the same page again; page 1 never drops below 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        hideRefresh();
                    }
                });

    }

    @Override
    public void onRecyclerRefresh() {
        currentPage = 1;
        getData();
    }

    @Override
    public void onRecyclerLoadMore() {

        // Trace with total 60: page 1 gives 25 rows, so page 2 loads (50 rows) and then page 3 (60
        // rows). The next load-more finds 60 < 60 false and only ends the footer.
        if (adapter.getItemCount() < total) {
            currentPage++;
            getData();
        } else {
            hideRefresh();
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:// 返回
                finish();
                break;
        }
    }
    /**
     * Called from both HTTP callbacks and from load-more when nothing is left, so it posts its
     * view work to the UI thread instead of touching views directly.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }

            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter.getItemCount() <= 0) {
                    nocontract.setVisibility(View.VISIBLE);
                } else {
                    nocontract.setVisibility(View.GONE);
                }
                // Refresh and footer state are reset on each call, so the list does not stay in a
                // loading state after a request ends.
                car_list.refreshComplete();
                car_list.footerView.hide();
                adapter.notifyDataSetChanged();
            }
        });
    }
}
