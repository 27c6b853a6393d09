/*
 * Lists the user's past searches in pages of 25 fetched from mobile/getMyTySearch.json, with
 * pull-to-refresh and load-more driven by currPage. Page 1 replaces the adapter's data and shows
 * or hides the empty-state layout; later pages are appended. A failed request rolls currPage back,
 * so the same page is requested again. Each row reads its code and message from the record's
 * orderInfo JSON, and a tap opens CarLocationDetailActivity only for rows whose displayed status
 * contains the success label.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.TYHistoryVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeachCarHistoryActivity extends BaseActivity2 implements XRecyclerView.LoadingListener {


    /**
     * Assigned by the view binder during ButterKnife.bind, which is why these fields cannot be
     * private.
     */
    TextView tvTitle;
    TextView tvMenu;
    TextView tvNumber;
    XRecyclerView xrecycle;
    RelativeLayout layout_no_data;


    BaseAdapter adapter;
    /**
     * 1-based page number sent with each request. Refresh resets it to 1, and load-more increments
     * it before calling getdata.
     */
    private int currPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seachcarhistory);
        // Must come before initView, which uses the bound tvTitle and xrecycle.
        ButterKnife.bind(this);
        initView();
        getdata();
    }

    private void initView() {
        tvTitle.setText("查询历史");
        adapter = new BaseAdapter(SeachCarHistoryActivity.this) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(SeachCarHistoryActivity.this).inflate(R.layout.item_seachhistory, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object data) {
                        if (data instanceof TYHistoryVO) {
                            TYHistoryVO tyHistoryVO = (TYHistoryVO) data;
                            String orderInfo = tyHistoryVO.getOrderInfo();
                            com.google.gson.JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(orderInfo);
                            if (jsonObject != null && jsonObject.has("code")) {
                                // Adding "" to get(...) gives the value's JSON text, so a string
                                // keeps its quotes. replaceAll then removes every double quote;
                                // for example, "\"A123\"" becomes A123.
                                String code = jsonObject.get("code") + "";
                                code = code.replaceAll("\"", "");
                                holder.setText(R.id.tv_code, code);
                            }

                            final TextView tvstate = (TextView) holder.getView(R.id.tv_state);
                            if ("0".equals(tyHistoryVO.getState())) {
                                tvstate.setText("查询成功");
                                tvstate.setTextColor(Color.parseColor("#ff6600"));
                            } else {
                                tvstate.setText("查询成功");
                                tvstate.setTextColor(Color.parseColor("#666666"));
                            }

                            // This block sets the final status. With a msg, the row shows that
                            // msg, in orange when it equals the success label and grey otherwise.
                            // If orderInfo is not JSON or has no msg field, the row shows the
                            // failure label in grey.
                            if (jsonObject != null && jsonObject.has("msg")) {
                                String msg = jsonObject.get("msg") + "";
                                msg = msg.replaceAll("\"", "");
                                if ("查询成功".equals(msg)) {
                                    tvstate.setText("查询成功");
                                    tvstate.setTextColor(Color.parseColor("#ff6600"));
                                } else {
                                    tvstate.setText(msg + "");
                                    tvstate.setTextColor(Color.parseColor("#666666"));
                                }
                            } else {
                                tvstate.setText("查询失败");
                                tvstate.setTextColor(Color.parseColor("#666666"));
                            }

                            // The listener is set again on every bind, so a recycled row opens the
                            // record it currently shows.
                            holder.getView(R.id.fl_parent).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String id = tyHistoryVO.getId();
                                    // The check uses the displayed text, so any msg containing the
                                    // success label counts as success. A row with an empty id does
                                    // nothing.
                                    String state = tvstate.getText().toString();
                                    if (state.contains("查询成功")) {
                                        if (!TextUtils.isEmpty(id)) {
                                            Intent intent = new Intent(SeachCarHistoryActivity.this, CarLocationDetailActivity.class);
                                            intent.putExtra("id", id);
                                            startActivity(intent);
                                        }
                                    }

                                }
                            });
                        }

                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View v, int position) {

                    }

                    @Override
                    public void onItemLongClick(BaseViewHolder holder, View v, int position) {

                    }
                });
            }
        };
        // Vertical list; this activity receives refresh and load-more events from xrecycle.
        xrecycle.setLayoutManager(new LinearLayoutManager(SeachCarHistoryActivity.this, LinearLayoutManager.VERTICAL, false));
        xrecycle.setAdapter(adapter);
        xrecycle.setLoadingListener(this);
    }

    private void getdata() {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("appmobile", BradaDexApplication.appmobile);
        requestMap.put("apptoken", BradaDexApplication.apptoken);
        requestMap.put("pageSize", "25");
        requestMap.put("currPage", currPage + "");
        // One callback delivers both the data (execute) and the completion (executeSuccess or
        // executeFailure), and every UI change is posted with runOnUiThread.
        CustomerHttpClient.execute(SeachCarHistoryActivity.this, SystemConstant.HTTP_SERVICE_URL + "mobile/getMyTySearch.json", requestMap, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                if (!TextUtils.isEmpty(response)) {
                    JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
                    if (jsonObject.has("num")) {
                        // Shown as JSON text with no quote stripping, unlike the row code.
                        final String num = jsonObject.get("num") + "";
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvNumber.setText(num);
                            }
                        });
                    }

                    if (jsonObject.has("tySearchList")) {
                        String list = jsonObject.get("tySearchList") + "";
                        final List<TYHistoryVO> datas = JsonUtil.jsonToList(list, new TypeToken<List<TYHistoryVO>>() {
                        }.getType());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // currPage is read when the runnable runs, not when the reply
                                // arrived.
                                if (currPage == 1) {
                                    if (datas == null || datas.size() <= 0) {
                                        adapter.setData(new ArrayList<TYHistoryVO>());
                                        layout_no_data.setVisibility(View.VISIBLE);
                                    } else {
                                        layout_no_data.setVisibility(View.GONE);
                                        adapter.setData(datas);
                                    }
                                } else {
                                    // Later pages are appended at the end, and the empty-state
                                    // layout is left as it was.
                                    adapter.addData(BaseAdapter.AddType.LASE, datas);
                                }
                            }
                        });
                    } else {
                        // A reply without a tySearchList key shows the empty-state layout on any
                        // page.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                layout_no_data.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }

            @Override
            public void executeSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the load-more footer and ends the refresh indicator, whichever
                        // action started the request.
                        xrecycle.footerView.hide();
                        xrecycle.refreshComplete();
                    }
                });
            }

            @Override
            public void executeFailure(String errorInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes the failed page so the next load-more requests it again. For
                        // example, if page 3 fails, currPage drops to 2 and the next load-more
                        // raises it back to 3. Page 1 is never lowered.
                        if (currPage > 1) {
                            currPage--;
                        }
                        xrecycle.footerView.hide();
                        xrecycle.refreshComplete();
                    }
                });
            }
        });
    }


    /**
     * rl_fanhui closes the screen, and rl_vip opens MyVipReactActivity with fixed from and
     * typepage extras. Any other id, including rl_menu, matches no case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.rl_vip:
                Intent mIntent = new Intent();
                mIntent.setClass(SeachCarHistoryActivity.this, MyVipReactActivity.class);
                mIntent.putExtra("from", "711");
                mIntent.putExtra("typepage", "1021");
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void onRecyclerRefresh() {
        // Resetting to 1 makes the reply replace the list instead of appending to it.
        currPage = 1;
        getdata();
    }

    @Override
    public void onRecyclerLoadMore() {
        currPage++;
        getdata();
    }
}
