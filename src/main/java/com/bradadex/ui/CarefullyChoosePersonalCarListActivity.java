/*
 * Shows a paged list of personal cars from the server, filtered by province, city, brand and
 * series picked in two selection screens. onCreate sets up the list and requests page one plus the
 * clue-count text. Pull-to-refresh resets to page one, load-more advances the page while fewer
 * rows are shown than the reported total, and a returned filter reloads page one. getCarList sends
 * the filter fields with currPage, and its callback replaces the rows for page one or appends them
 * otherwise. restorePage undoes a page advance whose request failed, and view updates in callbacks
 * go through runOnUiThread.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.CarefullyChoosePersonalCarListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.CarefulChoosePersonalCarBean;
import com.bradadex.model.CellNumPackageBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarefullyChoosePersonalCarListActivity extends BaseActivity2 implements XRecyclerView.LoadingListener {

    /**
     * Request codes that onActivityResult uses to tell an area pick from a brand pick.
     */
    public static final int REQUEST_BRAND = 10086;
    public static final int REQUEST_AREA = 10088;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.rv_personal_car)
    XRecyclerView rvPersonalCar;
    @Bind(R.id.tv_brand_filter)
    TextView tvBrandFilter;
    @Bind(R.id.tv_area_filter)
    TextView tvAreaFilter;
    @Bind(R.id.tv_buycar_num_des)
    TextView tv_buycar_num_des;
    @Bind(R.id.tv_contact_records)
    TextView tv_contact_records;
    private CarefullyChoosePersonalCarListAdapter listAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and extended in place and never
     * reassigned, so the adapter always sees the same instance.
     */
    private List<CarefulChoosePersonalCarBean.CarListBean> carList = new ArrayList<>();
    /**
     * Page number the next getCarList sends, starting at 1; load-more raises it, restorePage
     * lowers it after a failed page, and refresh or a new filter set it back to 1.
     */
    private int currPage = 1;
    /**
     * Filter values; a null or empty value leaves that filter out of the request.
     */
    private String province;
    private String city;
    private String brandId;//选择的品牌id
    /**
     * Last parsed list response, kept so load-more can compare the shown count with its total;
     * null until the first response arrives.
     */
    private CarefulChoosePersonalCarBean carBean;
    private AreaSelectResultBean areaSelectResultBean;
    private BrandSelectResultBean brandSelectResultBean;
    private String serialId;//选择的车系id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carefully_choose_personal_car_list);
        ButterKnife.bind(this);
        // Setup and the first requests share one try block, so an exception in any step skips the
        // steps after it.
        try {
            initViews();
            visiLoading();
            // Every filter is still null here, so the first request fetches page 1 with no
            // filters.
            getCarList(province, city, brandId, serialId);
            cellNumPackage();
        } catch (Exception e) {
        }

    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvPersonalCar.setLayoutManager(layoutManager);
        // Registers this activity to receive onRecyclerRefresh and onRecyclerLoadMore from the
        // list.
        rvPersonalCar.setLoadingListener(this);
        listAdapter = new CarefullyChoosePersonalCarListAdapter(this, carList);
        rvPersonalCar.setAdapter(listAdapter);
        listAdapter.setView(rlBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the clue-count text each time the screen returns to the foreground; because
        // onResume also follows onCreate, the first launch sends this request twice.
        cellNumPackage();
    }

    @OnClick({R.id.rl_back, R.id.tv_area_filter,R.id.tv_brand_filter, R.id.tv_buycar_num_des, R.id.tv_contact_records})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_area_filter:
                Intent areaIntent = new Intent(this, AreaSelectActivity.class);
                // The area and brand pickers receive the same three extras with the same values.
                areaIntent.putExtra("firstSelectModel", "2");
                areaIntent.putExtra("secondSelectModel", "2");
                areaIntent.putExtra("selectLevel", "2");
                startActivityForResult(areaIntent, REQUEST_AREA);
                break;
            case R.id.tv_brand_filter:
                Intent brandIntent = new Intent(this, CarBrandSelectActivity.class);
                brandIntent.putExtra("firstSelectModel", "2");
                brandIntent.putExtra("secondSelectModel", "2");
                brandIntent.putExtra("selectLevel", "2");
                startActivityForResult(brandIntent, REQUEST_BRAND);
                break;
            case R.id.tv_buycar_num_des:
                startActivity(new Intent(this, BuyCarCluePackageActivity.class));
                break;
            case R.id.tv_contact_records:
                startActivity(new Intent(this, ContactedPersonalCarActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRecyclerRefresh() {
        // Resetting the page before the request makes the callback clear the old rows instead of
        // appending to them.
        currPage = 1;
        getCarList(province, city, brandId, serialId);
        cellNumPackage();

    }

    /**
     * 上拉加载
     */
    @Override
    public void onRecyclerLoadMore() {
        // With no response yet there is no total to compare against, so the spinner is simply
        // stopped.
        if (carBean == null) {
            hideRefresh();
        } else if (listAdapter.getItemCount() < carBean.getTotal()) {
            currPage++;
            getCarList(province, city, brandId, serialId);
        } else {
            hideRefresh();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned bean's flag picks the branch: "0" clears province and city, "1" keeps only
        // the first area, and "2" sets both and shows their names joined in the label.
        if (requestCode == REQUEST_AREA && resultCode == RESULT_OK && data != null) {
            areaSelectResultBean = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
            if (areaSelectResultBean != null) {
                if ("0".equals(areaSelectResultBean.getFlag())) {
                    tvAreaFilter.setText("全国");
                    // Empty strings make getCarList's isEmpty checks drop these filters from the
                    // request.
                    province = "";
                    city = "";
                } else if ("1".equals(areaSelectResultBean.getFlag())) {
                    tvAreaFilter.setText(areaSelectResultBean.getFirstAreaName());
                    province = areaSelectResultBean.getFirstAreaName();
                    city = "";
                } else if ("2".equals(areaSelectResultBean.getFlag())) {
                    tvAreaFilter.setText(areaSelectResultBean.getFirstAreaName() + areaSelectResultBean.getSecondAreaName());
                    city = areaSelectResultBean.getSecondAreaName();
                    province = areaSelectResultBean.getFirstAreaName();
                }
                // A new choice restarts paging from page 1 so the callback replaces the list; an
                // unrecognized flag leaves the filters unchanged but still reloads.
                currPage = 1;
                getCarList(province, city, brandId, serialId);
            }
        } else if (requestCode == REQUEST_BRAND && resultCode == RESULT_OK && data != null) {
            brandSelectResultBean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
            if (brandSelectResultBean != null) {
                // Same flag scheme as the area result, except that names go into the label while
                // the brand and series ids go into the request.
                if ("0".equals(brandSelectResultBean.getFlag())) {
                    tvBrandFilter.setText("品牌筛选");
                    brandId = "";
                    serialId = "";
                } else if ("1".equals(brandSelectResultBean.getFlag())) {
                    tvBrandFilter.setText(brandSelectResultBean.getFirstBrandName());
                    brandId = brandSelectResultBean.getFirstBrandId();
                    serialId = "";
                } else if ("2".equals(brandSelectResultBean.getFlag())) {
                    tvBrandFilter.setText(brandSelectResultBean.getFirstBrandName() + brandSelectResultBean.getSecondBrandName());
                    brandId = brandSelectResultBean.getFirstBrandId();
                    serialId = brandSelectResultBean.getSecondBrandId();
                }
                currPage = 1;
                getCarList(province, city, brandId, serialId);
            }
        }
    }

    /**
     * @param province 省
     * @param city     市
     * @param brandId  品牌id
     * @param serialId 车系id
     */
    private void getCarList(String province, String city, String brandId, String serialId) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        // Captured at send time so restorePage later targets the page this request asked for, even
        // if currPage has moved since.
        final int requestPage = currPage;
        params.put("currPage", currPage + "");
        // Fixed page size, so each load-more step asks for the next 25 rows.
        params.put("pageSize", "25");
        // Null or empty filters are left out of the map entirely rather than sent as blank values.
        if (!TextUtils.isEmpty(province)) {
            params.put("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if (!TextUtils.isEmpty(brandId)) {
            params.put("brandId", brandId);
        }
        if (!TextUtils.isEmpty(serialId)) {
            params.put("serialId", serialId);
        }
        CustomerHttpClient.execute(this, HxServiceUrl.GET_PERSONAL_CAR_LIST, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    final CarefulChoosePersonalCarBean bean = new Gson().fromJson(result, CarefulChoosePersonalCarBean.class);
                    // Kept for onRecyclerLoadMore's total check whatever the message says.
                    carBean = bean;
                    if (bean != null && "success".equals(bean.getMessage())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Page 1 replaces the existing rows; later pages append to
                                    // them.
                                    if (currPage == 1) {
                                        carList.clear();
                                    }
                                    listAdapter.setTelDes(bean.getTelDes());
                                    listAdapter.setFeedbackTypeBeanList(bean.getFeedbackType());
                                    // A missing car list still applies the header texts and
                                    // notifies, leaving the rows unchanged, or empty after a
                                    // page-1 clear.
                                    if (bean.getCarList() != null) {
                                        carList.addAll(bean.getCarList());
                                    }
                                    listAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else {
                        // A parsed response whose message is not "success" rolls back the page
                        // advance; an empty body changes nothing here.
                        restorePage(requestPage);
                    }
                }
            }

            @Override
            public void executeSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invisiLoading();
                        hideRefresh();
                    }
                });
            }

            @Override
            public void executeFailure(String fail) {
                // Undoing the advance lets the next load-more retry the same page: if page 2
                // fails, currPage returns to 1 and the next scroll asks for 2 again.
                restorePage(requestPage);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invisiLoading();
                        hideRefresh();
                    }
                });
            }
        });

    }

    /**
     * Lowers the counter only when it still equals the failed page and that page is above 1.
     * Example: page 3 fails while currPage is 3, so it drops to 2; if a refresh has already set it
     * to 1, nothing changes; page 1 is never lowered. Running on the UI thread keeps this in step
     * with the other writes.
     */
    private void restorePage(final int page) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (page > 1 && currPage == page) {
                    currPage--;
                }
            }
        });
    }

    /**
     * Ends both the pull-to-refresh state and the load-more footer; posting to the UI thread lets
     * network callbacks call it as well as onRecyclerLoadMore.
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


    /**
     * Fetches the text for the buy-car clue bar; only a non-empty, parsed response changes the
     * view, and failures leave it as it was.
     */
    private void cellNumPackage() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.cellNumPackage, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            final CellNumPackageBean numPackageBean = new Gson().fromJson(result,
                                    CellNumPackageBean.class);
                            if (numPackageBean != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An empty description hides the view so no blank bar
                                        // takes space; otherwise the view is shown with the text.
                                        if (TextUtils.isEmpty(numPackageBean.getCellNumDes())) {
                                            tv_buycar_num_des.setVisibility(View.GONE);
                                        } else {
                                            tv_buycar_num_des.setVisibility(View.VISIBLE);
                                            tv_buycar_num_des.setText(numPackageBean.getCellNumDes());
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String fail) {

                    }
                });
    }
}
