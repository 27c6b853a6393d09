/*
 * Lists the personal car sources the user has already contacted, fetched from the server 25 per
 * page into an XRecyclerView. onCreate sets up the adapter over the shared carList and requests
 * page 1. Pull-to-refresh resets to page 1 and replaces the list, while load-more advances
 * currentPage and appends to it. The last reply is kept in carBean, and its total decides whether
 * load-more fetches again. Every request ends, on success or failure, by hiding the loading view
 * and the list's refresh indicators.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.CarefullyChoosePersonalCarListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarefulChoosePersonalCarBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已联系个人车源界面
 */

public class ContactedPersonalCarActivity extends BaseActivity2 implements XRecyclerView.LoadingListener {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.rv_personal_car)
    XRecyclerView rvPersonalCar;

    private CarefullyChoosePersonalCarListAdapter listAdapter;
    /**
     * This 1-based page number is sent as currPage. It is raised before a load-more and lowered
     * again when that load brings nothing usable, so it stays on the last page that loaded.
     */
    private int currentPage = 1;
    private CarefulChoosePersonalCarBean carBean;
    /**
     * The adapter is given this same list object. It is changed in place and then announced with
     * notifyDataSetChanged.
     */
    private List<CarefulChoosePersonalCarBean.CarListBean> carList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacted_personal_car);
        ButterKnife.bind(this);
        initViews();

        visiLoading();
        getContactedPersonalCar(true);
    }

    private void initViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvPersonalCar.setLayoutManager(layoutManager);
        rvPersonalCar.setLoadingListener(this);

        listAdapter = new CarefullyChoosePersonalCarListAdapter(this, carList);
        rvPersonalCar.setAdapter(listAdapter);
        listAdapter.setView(rlBack);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRecyclerRefresh() {
        currentPage = 1;
        getContactedPersonalCar(true);
    }

    @Override
    public void onRecyclerLoadMore() {
        // carBean stays null until a non-empty reply has been parsed. Until then load-more only
        // stops the spinner.
        if (carBean == null) {
            hideRefresh();
            return;
        }

        // Compares the loaded count with the server total. For example, with a total of 60 and 50
        // items after two pages, page 3 is requested; once 60 items are loaded, no further request
        // is made.
        if (listAdapter.getItemCount() < carBean.getTotal()) {
            currentPage++;
            getContactedPersonalCar(false);
        } else {
            // 没有更多数据了，加载完成
            hideRefresh();
        }
    }

    private void getContactedPersonalCar(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        // The page size is fixed at 25, which sets how far each load-more moves through the total.
        params.put("pageSize", 25 + "");
        params.put("currPage", currentPage + "");

        CustomerHttpClient.execute(this, HxServiceUrl.contactedPersonalCar, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // carBean is overwritten by every non-empty reply, even one without a success
                    // message, so the next load-more uses that reply's total.
                    carBean = new Gson().fromJson(result, CarefulChoosePersonalCarBean.class);
                    if (carBean != null && "success".equals(carBean.getMessage())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // On refresh the list is cleared first, so page 1 replaces the
                                    // old rows, while load-more appends to them.
                                    if (isRefresh) {
                                        carList.clear();
                                    }

                                    // The tel description and feedback types from each reply
                                    // replace the values the adapter held before.
                                    listAdapter.setTelDes(carBean.getTelDes());
                                    if (carBean.getCarList() != null) {
                                        carList.addAll(carBean.getCarList());
                                    }
                                    listAdapter.setFeedbackTypeBeanList(carBean.getFeedbackType());
                                    listAdapter.notifyDataSetChanged();

                                } catch (Exception e) {
                                }
                            }
                        });
                    } else if (!isRefresh) {
                        // Undoes the increment from onRecyclerLoadMore so the next load-more asks
                        // for the same page again, for example going 2 to 3 and back to 2.
                        currentPage--;
                    }
                } else if (!isRefresh) {
                    // An empty reply during load-more rolls the page back in the same way.
                    currentPage--;
                }
            }

            @Override
            public void executeSuccess() {
                // Success and failure both hide the loading view and stop the list indicators, so
                // neither outcome leaves a spinner running.
                invisiLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideRefresh();
                    }
                });
            }

            @Override
            public void executeFailure(String fail) {
                invisiLoading();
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
     * Posts its work to the UI thread, so it can be called from any thread. It ends the
     * pull-refresh animation and hides the load-more footer, and any exception from these calls is
     * ignored.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    rvPersonalCar.refreshComplete();
                    rvPersonalCar.footerView.hide();
                } catch (Exception e) {
                }
            }
        });
    }
}
