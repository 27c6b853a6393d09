/*
 * Shows the company's cars in a list with pull-to-refresh and load-more, fetched 25 per page from
 * the getcompanycars endpoint using the logged-in mobile and token. currPage holds the page to
 * request next. Each successful response sets it from the page block's next page, a refresh resets
 * it to 1, and load-more asks only while the received page is below the last page. Responses reach
 * the adapter on the UI thread, replacing the rows for page 1 and appending them otherwise. A
 * non-success message is shown and then closes the screen.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarItemAdapter;
import com.bradadex.model.CarModel;
import com.bradadex.model.Paging;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarsendActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    /**
     * Page number sent with the next request; it starts at 1 and is overwritten by each response's
     * next page.
     */
    private int currPage = 1;
    /**
     * Paging block of the latest response. It stays null until a response carries one, and
     * load-more then fetches nothing.
     */
    private Paging page = null;

    private LinearLayout btnback = null;//返回按钮

    XRecyclerView recyclerview = null;

    private NewCarItemAdapter newCarItemAdapter = null;

    private View.OnClickListener onclicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.houtui_layout:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * True when the latest fetch came from pull-to-refresh; hideRefresh then skips its extra
     * adapter refresh.
     */
    boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_send_main);
        BradaDexApplication.add(this);

        btnback = (LinearLayout) findViewById(R.id.houtui_layout);

        recyclerview = (XRecyclerView) findViewById(R.id.car_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setLoadingListener(CarsendActivity.this);

        newCarItemAdapter = new NewCarItemAdapter(CarsendActivity.this);
        newCarItemAdapter.sendcar = true;
        newCarItemAdapter.setActivity(CarsendActivity.this);

        recyclerview.setAdapter(newCarItemAdapter);

        recyclerview.setItemAnimator(new DefaultItemAnimator());
        getData();

        btnback.setOnClickListener(onclicklistener);
    }

    /***
     * 获取数据
     */
    protected void getData() {
        Map<String, String> params = new HashMap<String, String>();
        // Captured before the request because the response overwrites currPage, while the choice
        // to replace or append must follow the page that was actually asked for.
        final boolean firstPage = currPage == 1;
        params.put("currPage", String.valueOf(currPage));
        params.put("pageSize", "25");
        // With no network no request is sent, so none of the callbacks below run.
        if (!isNetworkAvailable()) {
            setNetwork();
            return;
        } else {
            //当前登录人手机号
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
        }

        //connect server to get data
        CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL + "mobile/getcompanycars.json", params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonObject != null && jsonObject.has("message")) {
                            final String message = jsonObject.get("message").toString();
                            // toString keeps the JSON quotes of a string value, which is why the
                            // comparison uses the quoted text; the toast below also shows the
                            // message with its quotes.
                            if (message.equals("\"success\"")) {
                                //设置页码
                                if (jsonObject.has("page")) {
                                    String page_json = jsonObject.get("page").toString();
                                    page = (Paging) JsonUtil.jsonToBean(page_json, Paging.class);
                                    //当前页码
                                    currPage = page.getNextpage();
                                }
                                if (jsonObject.has("carList")) {
                                    final String carList = jsonObject.get("carList").toString();
                                    final List<CarModel> carList_new = JsonUtil.jsonToList(carList, new TypeToken<List<CarModel>>() {
                                    }.getType());

                                    // Adapter changes are posted to the UI thread, because list
                                    // adapters must be changed there.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Page 1 replaces the rows; later pages append.
                                            if (firstPage) {
                                                newCarItemAdapter.clearAll();
                                            }
                                            if (carList_new != null) {
                                                for (CarModel carModel : carList_new) {
                                                    newCarItemAdapter.addCar(carModel);
                                                }
                                            }
                                            newCarItemAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                });
                            }

                        }
                    }

                    @Override
                    public void executeSuccess() {
                        // Stops the refresh and load-more indicators when executeSuccess is
                        // called. The failure path only shows a toast and relies on the other
                        // hideRefresh calls.
                        hideRefresh();
                    }

                    @Override
                    public void executeFailure(String failureReason) {
                        showToast("加载失败，请稍后重试", 0);
                    }
                });
    }

    /**
     * 关闭加载更多和刷新列表
     */
    private void hideRefresh() {
        recyclerview.refreshComplete();
        recyclerview.footerView.hide();
        if (!isRefresh) {
            newCarItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRecyclerRefresh() {
        // Waits 200 ms, then restarts from page 1. hideRefresh is called right away here as well
        // as on success.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                currPage = 1;
                getData();
                hideRefresh();
            }
        }, 200);
    }

    @Override
    public void onRecyclerLoadMore() {
        // Without a paging block there is no last page to compare against, so the footer is hidden
        // at once and the delayed check below does not fetch.
        if (page == null) {
            hideRefresh();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = false;
                // Requests stop once the page received is no longer below the server's lastpage.
                if (page != null && page.getCurrpage() < page.getLastpage()) {
                    getData();
                } else {
                    hideRefresh();
                }
                // Runs in both branches, so the indicators are cleared even while the next page is
                // still loading.
                hideRefresh();
            }
        }, 200);
    }
}
