/*
 * Shows a paged list of JiancedingdanModel orders from the JIANCELIST endpoint in an
 * XRecyclerView, 25 per request. currPage, isAll and position are shared between the load-more
 * callback, the HTTP callbacks and onResume. Load-more advances currPage and requests the next
 * page until isAll is set, and a failed request steps currPage back. Once the adapter has reported
 * a position through PositionListener, each onResume clears the list and reloads from page 1, and
 * resultList scrolls back to that position once enough rows exist. hideRefresh runs after every
 * request to refresh the adapter and drop the loading overlay and footer.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.JianceListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.JiancedingdanModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单
 *
 */
public class HxjianceListActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    private LinearLayout loadinglayout;
    private CommonLoadingView1 commonLoadingView;
    private RelativeLayout fanhuilayout;
    private JianceListAdapter jianceAdapter;
    private XRecyclerView dingdanlist;
    private TextView tv_nodingdan;
    /**
     * Stays -1 until the adapter reports a position; any other value turns on the full reload in
     * onResume and the scroll-back in resultList.
     */
    private int position = -1;
    /**
     * Page number sent as "currPage", starting at 1; load-more raises it before requesting, and
     * executeFailure lowers it again.
     */
    private int currPage = 1;

    /**
     * Set when a page after the first comes back empty, which stops further load-more requests.
     * The reload in onResume clears it.
     */
    private boolean isAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiancefuwulist);
        BradaDexApplication.add(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // onResume also runs right after onCreate, but position is still -1 then, so the first
        // page is requested only once, from onCreate.
        if (position != -1) {
            if (jianceAdapter != null) {
                // The adapter is cleared before page 1 is requested again so the reloaded rows are
                // not appended after the old ones.
                jianceAdapter.clear();
            }
            currPage = 1;
            isAll = false;
            initData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView() {

        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");
        if (loadinglayout != null) {
            // The overlay shown here is only shown from initView; hideRefresh removes its children
            // and hides it after the first request finishes, so later reloads do not show it
            // again.
            commonLoadingView.show();
        }

        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        jianceAdapter = new JianceListAdapter(this);
        dingdanlist = (XRecyclerView) findViewById(R.id.dingdanlist);
        dingdanlist.setLayoutManager(layoutManager);
        dingdanlist.setItemAnimator(new DefaultItemAnimator());
        dingdanlist.setLoadingListener(this);
        dingdanlist.setAdapter(jianceAdapter);
        dingdanlist.setrefresh(true);
        tv_nodingdan = (TextView) findViewById(R.id.tv_nodingdan);
        jianceAdapter.setPositionListener(new JianceListAdapter.PositionListener() {

            @Override
            public void getPosition(int position) {
                HxjianceListActivity.this.position = position;
            }
        });
    }


    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("currPage", currPage + "");
        // The page size is fixed at 25 and sent with every page request.
        params.put("pageSize", 25 + "");
        CustomerHttpClient.execute(context, HxServiceUrl.JIANCELIST,
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {
                        hideRefresh();
                    }

                    @Override
                    public void executeFailure(String r) {

                        // Example: load-more moved currPage from 2 to 3 and the request fails, so
                        // it goes back to 2 and the next load-more asks for page 3 again; page 1
                        // is never lowered.
                        if (currPage > 1) {
                            currPage -= 1;
                        }
                        hideRefresh();
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(HxjianceListActivity.this, "加载失败,请重试", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
                    }

                    @Override
                    public void execute(String r) {
                        resultList(r);
                    }
                }, false);
    }


    private void resultList(String result) {
        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonObject != null && jsonObject.has("message")) {
            // The JsonElement is turned into its JSON text, so a string message keeps its quotes
            // and is compared against "\"success\"".
            final String pageinfo = jsonObject.get("message") + "";
            if (!TextUtils.isEmpty(pageinfo) && pageinfo.equals("\"success\"")) {
                if (jsonObject.has("examineOrderList")) {
                    final List<JiancedingdanModel> dingdans = JsonUtil.jsonToList(jsonObject.get("examineOrderList").toString(),
                            new TypeToken<List<JiancedingdanModel>>() {
                            }.getType());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (dingdans != null) {
                                for (int i = 0; i < dingdans.size(); i++) {
                                    JiancedingdanModel model = dingdans.get(i);
                                    // Rows are appended, so each page accumulates in the adapter
                                    // until onResume clears it.
                                    jianceAdapter.addDingdan(model);
                                }

                                // The bounds check skips the scroll while the saved row is not
                                // loaded yet; since every page runs this check, the scroll happens
                                // once a later page brings the count past position.
                                if (position != -1 && position < jianceAdapter.getItemCount()) {
                                    dingdanlist.scrollToPosition(position);
                                }
                                // The empty label appears only for an empty first page; any later
                                // page, even an empty one, hides it.
                                if (jianceAdapter != null && jianceAdapter.getItemCount() <= 0 && currPage == 1) {
                                    tv_nodingdan.setVisibility(View.VISIBLE);
                                } else {

                                    tv_nodingdan.setVisibility(View.GONE);
                                }
                                // Only an empty page after the first sets isAll. Example: with 50
                                // orders, pages 1 and 2 are full, page 3 returns none and isAll
                                // becomes true; a short final page does not set it, so one more
                                // empty request is needed.
                                if (currPage > 1 && dingdans.size() == 0) {
                                    isAll = true;
                                }

                            }
                        }
                    });

                } else {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            tv_nodingdan.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
        }
    }

    /**
     * 隐藏尾部，刷新时触发
     */
    private void hideRefresh() {
        // Posting through runOnUiThread lets the HTTP callbacks call this directly; it refreshes
        // the adapter, removes the loading overlay and hides the load-more footer.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                jianceAdapter.notifyDataSetChanged();
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
                dingdanlist.footerView.hide();
                jianceAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Pull-to-refresh does nothing; the list reloads only from onResume and grows only through
     * load-more.
     */
    @Override
    public void onRecyclerRefresh() {

    }

    @Override
    public void onRecyclerLoadMore() {
        // After a 100 ms delay, either the next page is requested, or, once isAll is set, only the
        // footer is hidden so the load-more indicator stops.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAll) {
                    currPage += 1;
                    initData();
                } else {
                    hideRefresh();
                }
            }
        }, 100);
    }
}
