/*
 * Shows a paged list of Carfind records fetched from the HxServiceUrl.ZHAOCHEDINGDANLIEBIAO
 * endpoint in an XRecyclerView backed by a ZhaocheAdapter. Each request sends the stored appmobile
 * and apptoken with the current page and a page size of 25. resultList adds the decoded records to
 * the adapter and toggles the loading and empty views. Load-more raises currPage until a later
 * page comes back empty, and a failed request rolls the page back. After the adapter has reported
 * a position, onResume clears the list, reloads it from page 1 and scrolls back to that item.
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
import com.bradadex.adapter.ZhaocheAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.Carfind;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhaochefuwuListActivity extends BaseActivity implements View.OnClickListener,XRecyclerView.LoadingListener {
    private RelativeLayout fanhuilayout;
    private XRecyclerView dingdanlist;
    private LinearLayout loadinglayout;
    private TextView tv_nodingdan;
    private CommonLoadingView1 commonLoadingView;
    private ZhaocheAdapter adapter;
    /**
     * A value of -1 means the adapter has not reported a position yet. Once it is set, onResume
     * reloads the list and resultList scrolls back to it.
     */
    private int position = -1;
    /**
     * This is the 1-based page number sent as currPage. Load-more raises it, onResume resets it,
     * and a failed request lowers it again.
     */
    private int currPage = 1;
    /**
     * Becomes true once a page after the first returns zero records. From then on, load-more only
     * hides the footer and sends no request.
     */
    private boolean isAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaochefuwu_list);
        BradaDexApplication.add(this);
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The reload runs only after the adapter has reported a position. Resetting currPage and
        // isAll makes it start again from page 1; otherwise it would request the page that
        // load-more last reached and stay blocked by isAll.
        if (position != -1) {
            if (adapter != null) {
                adapter.clear();
            }
            currPage = 1;
            isAll = false;
            initData();
        }
    }

    private void initView() {
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        // The loading animation covers loadinglayout until resultList or hideRefresh empties and
        // hides that layout.
        commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        dingdanlist = (XRecyclerView) findViewById(R.id.dingdanlist);
        dingdanlist.setLayoutManager(layoutManager);
        dingdanlist.setItemAnimator(new DefaultItemAnimator());
        dingdanlist.setLoadingListener(this);
        dingdanlist.setrefresh(true);
        adapter = new ZhaocheAdapter(ZhaochefuwuListActivity.this);
        dingdanlist.setAdapter(adapter);
        tv_nodingdan = (TextView) findViewById(R.id.tv_nodingdan);
        // The adapter reports a position through this callback. It is stored in the field so that
        // onResume and resultList can use it.
        adapter.setPositionListener(new ZhaocheAdapter.PositionListener() {
            @Override
            public void getPosition(int position) {
                ZhaochefuwuListActivity.this.position = position;
            }
        });
    }

    private void initData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        // The page number is sent as text, for example "3" after two successful load-mores.
        map.put("currPage", currPage + "");
        map.put("pageSize", "25");
        CustomerHttpClient.execute(context, HxServiceUrl.ZHAOCHEDINGDANLIEBIAO, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String value) {
                        resultList(value);
                    }

                    @Override
                    public void executeSuccess() {
                        hideRefresh();
                    }

                    @Override
                    public void executeFailure(String error) {
                        // This undoes the increment made by onRecyclerLoadMore, so the next
                        // load-more asks for the same page again. Page 1 is never lowered.
                        if (currPage > 1) {
                            currPage -= 1;
                        }
                        hideRefresh();
                    }
                }, false);
    }

    private void resultList(String message) {
        JsonObject jo = JsonUtil.jsonToGoogleJsonObject(message);
        // If the JSON cannot be parsed or has no message key, nothing is shown here. Only
        // hideRefresh then clears the loading view.
        if (jo!=null&&jo.has("message")) {
            // Gson's string form of a JSON string keeps its quotes, so the check compares against
            // the quoted literal. Any other message is shown in the toast with its quotes.
            final String pageinfo = jo.get("message") + "";
            if (!TextUtils.isEmpty(pageinfo) && pageinfo.equals("\"success\"")) {
                if (jo.has("orders")) {
                    String orderJson = jo.get("orders") + "";
                    // The anonymous TypeToken subclass captures the generic type List<Carfind>, so
                    // the orders array is decoded into Carfind objects.
                    Type listType = new TypeToken<List<Carfind>>() {
                    }.getType();
                    final List<Carfind> orderLists = JsonUtil.jsonToList(orderJson, listType);
                    // Adapter and view updates are posted through handler rather than done inside
                    // the HTTP callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (orderLists != null) {
                                for (int i = 0; i < orderLists.size(); i++) {
                                    Carfind order = orderLists.get(i);
                                    adapter.addcar(order);
                                }
                                if (loadinglayout != null) {
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);
                                }
                                // The list scrolls only when the saved position lies inside the
                                // items loaded so far. For example, position 30 is skipped when
                                // page 1 has added only 25 items.
                                if (position != -1 && position < adapter.getItemCount()) {
                                    dingdanlist.scrollToPosition(position);
                                }
                                // The empty-list text appears only when page 1 yields no items. An
                                // empty later page only sets isAll.
                                if (adapter != null && adapter.getItemCount() <= 0 && currPage == 1) {
                                    tv_nodingdan.setVisibility(View.VISIBLE);
                                } else {
                                    tv_nodingdan.setVisibility(View.GONE);
                                }
                                if(currPage>1 &&orderLists.size()==0){
                                    isAll = true;
                                }
                            }
                        }
                    });
                } else {
                    // A success reply with no orders key is treated as an empty result on any
                    // page. The loading view is hidden and the empty-list text is shown.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadinglayout != null) {
                                loadinglayout.removeAllViews();
                                loadinglayout.setVisibility(View.GONE);
                            }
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
        }
    }

    /**
     * Runs on the UI thread. It hides the loading layout and the load-more footer, then redraws
     * the whole list.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
                dingdanlist.footerView.hide();
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Pull-to-refresh does nothing here; the list is reloaded only by onResume.
     */
    @Override
    public void onRecyclerRefresh() {

    }
    @Override
    public void onRecyclerLoadMore() {
        // The decision waits 100 ms. Once isAll is set, only the footer is hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAll) {
                    currPage++;
                    initData();
                } else {
                    hideRefresh();
                }
            }
        }, 100);
    }
}
