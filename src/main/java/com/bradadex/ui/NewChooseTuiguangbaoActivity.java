/*
 * Lists the user's published cars from mobile/publishCarList.json, 25 per page, so one can be
 * picked for a promotion package. The response's "updateList" gives the ids of cars that already
 * have a package; those rows show a marker and answer a tap with a toast. Tapping any other row
 * returns that CarModel with result 1001 and finishes. Refresh replaces the adapter's data with
 * setData, while load-more appends with addlist as long as paging reports pages left. onCreate
 * binds views, then sends the first request.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.CarModel;
import com.bradadex.model.Paging;
import com.bradadex.model.TuiguangModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewChooseTuiguangbaoActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    CommonLoadingView commonLoadingView;
    private RelativeLayout fanhuilayout;
    private XRecyclerView car_list;
    private CommonAdapterRecyclerView adapter;
    /**
     * Set true by refresh and false only by load-more, so after a refresh every response replaces
     * the list until a load-more happens.
     */
    private boolean isrefresh = false;
    private int currPage = 1;
    /**
     * Null until a response carries "page"; while null load-more sends no request.
     */
    private Paging page = null;
    private RelativeLayout nodata;
    private LinearLayout loadinglayout;
    private ArrayList<TuiguangModel> caridslist = new ArrayList<>();
    /**
     * Car ids, as strings, that already have a package; rebuilt from each response that includes
     * "updateList" and read both when a row is bound and when it is tapped.
     */
    private ArrayList<String> carids = new ArrayList<>();

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choosetuiguangbaolayout);
        // initview must run first so the adapter and loading view exist before the response
        // callbacks touch them.
        initview();
        getdata();
    }

    private void initview() {


        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        car_list = (XRecyclerView) findViewById(R.id.car_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        car_list.setLayoutManager(layoutManager);
        car_list.setLoadingListener(this);
        // Starts with an empty list; rows are filled by setData or addlist from the response
        // callback.
        adapter = new CommonAdapterRecyclerView<CarModel>(NewChooseTuiguangbaoActivity.this, R.layout.tuiguangbaochoosecar, new ArrayList<CarModel>()) {

            @Override
            protected void convert(ViewHolderRecyclerView holder, final CarModel hotcarModel, int position) {
                holder.setfrescoimage(R.id.carpic, hotcarModel.getFirstSmallPic());
                holder.setText(R.id.cartitle, hotcarModel.getUsedate() + " " + hotcarModel.getTitle());
                // Example: "12.5" shows "12.5万"; an empty value, "0", "0.0" or "面议" all show "面议".
                if (!TextUtils.isEmpty(hotcarModel.getMoney()) && !hotcarModel.getMoney().equals("0") && !hotcarModel.getMoney().equals("面议") && !hotcarModel.getMoney().equals("0.0")) {
                    holder.setText(R.id.carprice, hotcarModel.getMoney() + "万");
                } else {
                    holder.setText(R.id.carprice, "面议");
                }
                // The car id is turned into a string with + "" so it can match the strings from
                // getCarid().
                if (carids != null && carids.size() > 0 && carids.contains(hotcarModel.getId() + "")) {
                    holder.getView(R.id.tuiguangzhonglayout).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tuiguangzhonglayout).setVisibility(View.GONE);
                }
                holder.getView(R.id.carlayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // carids is read at click time, so a response that arrives after the
                            // row was bound still decides whether the tap is refused.
                            if (carids != null && carids.size() > 0 && carids.contains(hotcarModel.getId() + "")) {
                                Toast.makeText(NewChooseTuiguangbaoActivity.this, "该车辆已开通了推广包", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("carmodel", hotcarModel);
                                setResult(1001, intent);
                                finish();
                            }
                        } catch (Exception ex) {

                        }
                    }
                });
            }
        };
        car_list.setAdapter(adapter);
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "加载中,请稍候");
        nodata = (RelativeLayout) findViewById(R.id.nodata);
        // The spinner stays until hideRefresh clears the loading layout.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
    }

    private void getdata() {
        final Map<String, String> params = new HashMap<String, String>();
        if (!isNetworkAvailable()) {
            setNetwork();
            hideRefresh();
            return;
        }

        params.put("currPage", String.valueOf(currPage));
        params.put("pageSize", "25");
        // Lets CustomerHttpClient add its shared parameters to the same map before sending.
        CustomerHttpClient.addExtraParams(params);
        CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL + "mobile/publishCarList.json", params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String response) {
                        try {
                            // An empty body, a null parse or any exception leaves list, ids and
                            // paging unchanged; the catch below swallows errors.
                            if (!TextUtils.isEmpty(response)) {
                                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
                                if (jsonObject != null) {
                                    if (jsonObject.has("page")) {
                                        String p = jsonObject.get("page").toString();
                                        page = (Paging) JsonUtil.jsonToBean(p, Paging.class);
                                        currPage = page.getNextpage();
                                    }
                                    if (jsonObject.has("updateList")) {
                                        final String updatelist = jsonObject.get("updateList").toString();
                                        caridslist = (ArrayList<TuiguangModel>) JsonUtil.jsonToList(updatelist,
                                                new TypeToken<List<TuiguangModel>>() {
                                                }.getType());
                                        // If the list fails to parse to null, carids keeps the ids
                                        // from the previous response.
                                        if (caridslist != null) {
                                            // A fresh list replaces the old ids entirely rather
                                            // than adding to them.
                                            carids = new ArrayList<>();
                                            for (int i = 0; i < caridslist.size(); i++) {
                                                carids.add(caridslist.get(i).getCarid());
                                            }
                                        }
                                    }
                                    if (jsonObject.has("carList")) {
                                        final String userlist = jsonObject.get("carList").toString();
                                        final List<CarModel> carList = JsonUtil.jsonToList(userlist,
                                                new TypeToken<List<CarModel>>() {
                                                }.getType());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Empty view when this page is empty and either it
                                                // replaces the list or the adapter holds nothing
                                                // yet. The check runs before this page is added.
                                                if (carList != null && carList.size() <= 0 && adapter != null && (isrefresh || adapter.getItemCount() <= 0)) {
                                                    car_list.setVisibility(View.GONE);
                                                    nodata.setVisibility(View.VISIBLE);
                                                } else {
                                                    car_list.setVisibility(View.VISIBLE);
                                                    nodata.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Refresh replaces the whole list with this page;
                                                // otherwise the page is appended to what is shown.
                                                if (isrefresh) {

                                                    adapter.setData(carList);
                                                } else {
                                                    adapter.addlist(carList);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        hideRefresh();
                    }

                    @Override
                    public void executeFailure(String error) {
                        hideRefresh();
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Posted to the UI thread because HTTP callbacks and the delayed load-more task call it. It
     * ends the pull-refresh, hides the footer and redraws every row, so markers follow the latest
     * carids.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
                car_list.refreshComplete();
                car_list.footerView.hide();

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRecyclerRefresh() {
        isrefresh = true;
        // After a 100 ms delay the page number is reset to 1 and the first page is requested
        // again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                currPage = 1;
                getdata();
            }
        }, 100);
    }

    @Override
    public void onRecyclerLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 刷新结束
                if (page == null) {
                    // When page is null, hideRefresh runs here and again in the else branch below.
                    hideRefresh();
                }
                isrefresh = false;
                // A request is sent only while paging info exists and the page received is
                // below getLastpage().
                if (page != null && page.getCurrpage() < page.getLastpage()) {
                    getdata();
                } else {
                    hideRefresh();
                }

            }
        }, 100);
    }
}
