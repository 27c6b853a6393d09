/*
 * Shows a paged list of price offer records for cars similar to the one passed in by intent,
 * fetched from the CHUJIA_LIST service 25 rows at a time. onCreate reads carId and brandTitle,
 * then initViews wires the record list, a horizontal strip of recommended brands and the brand and
 * car-age filters, and starts the first request. Each filter change stores its value in brand or
 * carAgeFilter and calls autoRefresh, whose onRefresh resets to page 1 and calls getRecords.
 * getRecords builds the query from carId, brand, carAgeFilter, currentPage and isRefresh, and
 * resultRecords then replaces or appends rows on the UI thread.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.CarSourceBrandListAdapter;
import com.bradadex.adapter.OfferPriceRecordAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.ChuJiaVO;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ParamsUtil;
import com.bradadex.view.CarAgeFilterPopwindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimilarCarPriceRecordActivity extends BaseActivity2 {
    private LinearLayout llBack;
    private LinearLayout ll_title;
    private LinearLayout ll_nodata;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private OfferPriceRecordAdapter recordAdapter;
    /**
     * Backing list shared with recordAdapter; it is only cleared and appended to, never
     * reassigned, so the adapter keeps seeing the same list.
     */
    private List<ChuJiaVO.ChujiaListBean> recordList = new ArrayList<>();
    /**
     * Last page held in recordList; a load more asks for currentPage + 1 and bumps this only after
     * a successful, non-empty page.
     */
    private int currentPage = 1;
    /**
     * True for the first load and pull-to-refresh, false for load more; it picks the page
     * getRecords requests and whether resultRecords clears the list first.
     */
    private boolean isRefresh = true;
    private String carId;
    private String brandTitle;
    private TextView tv_brand_select;
    private TextView tv_price_select;

    private RelativeLayout rl_brand_select;
    private RelativeLayout rl_price_select;

    private RecyclerView rv_brands;
    /**
     * Request code checked in onActivityResult to match the brand picker's result.
     */
    private static final int REQUEST_BRAND = 11;
    private String brand;
    /**
     * Sent as "year" when non-empty; empty or null means no car-age filter.
     */
    private String carAgeFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_car_price_record);
        carId = getIntent().getStringExtra("carId");
        brandTitle = getIntent().getStringExtra("brandTitle");
        initViews();
    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_records);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        tv_price_select = (TextView) findViewById(R.id.tv_price_select);
        tv_brand_select = (TextView) findViewById(R.id.tv_brand_select);
        rl_brand_select = (RelativeLayout) findViewById(R.id.rl_brand_select);
        rl_price_select = (RelativeLayout) findViewById(R.id.rl_price_select);
        rv_brands = (RecyclerView) findViewById(R.id.rv_brands);
        llBack.setOnClickListener(this);
        rl_price_select.setOnClickListener(this);
        rl_brand_select.setOnClickListener(this);

        initRecyclerView();
        initBrandList();

        CarDetailModel carDetailModel = (CarDetailModel) getIntent().getSerializableExtra("cardetailmodel");
        if (carDetailModel != null && !TextUtils.isEmpty(carDetailModel.getSerial())) {
            tv_brand_select.setText(carDetailModel.getSerial());
        }
        // Set after the model's serial, so when both are present the label shows brandTitle.
        if (!TextUtils.isEmpty(brandTitle)) {
            tv_brand_select.setText(brandTitle);
        }
        // Read before the first request so the initial query can already be filtered by brand.
        brand = getIntent().getStringExtra("brand");
        visiLoading();
        getRecords();
    }

    /**
     * Recommended brands for the strip, filled once from the first non-empty success response that
     * carries them; later responses leave it unchanged.
     */
    private List<ChuJiaVO.RecommendedBrandBean> brandList = new ArrayList<>();
    private CarSourceBrandListAdapter brandListAdapter;

    private void initBrandList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_brands.setLayoutManager(linearLayoutManager);
        brandListAdapter = new CarSourceBrandListAdapter(this, brandList);
        rv_brands.setAdapter(brandListAdapter);
        brandListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every selection flag is cleared before the tapped one is set, so exactly one
                // brand is highlighted; the chosen series id becomes the brand filter and
                // autoRefresh reloads from page 1.
                int length = brandList.size();
                for (int i = 0; i < length; i++) {
                    brandList.get(i).setSelect(false);
                }
                brandList.get(position).setSelect(true);
                brandListAdapter.notifyDataSetChanged();
                brand = brandList.get(position).getSeralId();
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initRecyclerView() {
        // Load more runs only on an explicit pull up, not when the list is scrolled to the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Page N+1 is asked for next, and the page advances only once that page arrives.
                isRefresh = false;
                getRecords();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                isRefresh = true;
                getRecords();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (recordList != null) {
            recordAdapter = new OfferPriceRecordAdapter(recordList);
            recyclerView.setAdapter(recordAdapter);
            recordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    // The tapped row's car id goes into the bundle as text under "carid" for the
                    // screen opened by commonJump.
                    bundle.putString("carid", "" + recordList.get(position).getCarid());
                    CommonJumpParams params = new CommonJumpParams(BaseActivity2.activity, ActivityJumpUtil.jumpTypeArray[123]);
                    params.setBundle(bundle);
                    ActivityJumpUtil.commonJump(params);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.rl_brand_select) {
            // Opens the brand picker for a result; the choice comes back through onActivityResult
            // with REQUEST_BRAND.
            Intent it = new Intent();
            it.setClass(this, CarBrandSelectActivity.class);
            it.putExtra("firstSelectModel", "2");
            it.putExtra("secondSelectModel", "2");
            it.putExtra("firstNotLimit", "2");
            it.putExtra("secondNotLimit", "2");
            it.putExtra("selectLevel", "2");
            startActivityForResult(it, REQUEST_BRAND);
        } else if (v.getId() == R.id.rl_price_select) {
            // Built once and reused, so later taps show the same popup instance.
            if (carAgeFilterPopwindow == null) {
                carAgeFilterPopwindow = new CarAgeFilterPopwindow(this) {
                    @Override
                    public void carAgeSelected(String carAgeStr) {
                        // The no-limit entry clears the filter and restores the default label; any
                        // other entry is converted by ParamsUtil and shown with a year suffix.
                        if ("不限车龄".equals(carAgeStr)) {
                            carAgeFilter = "";
                            tv_price_select.setText("车龄");
                        } else {
                            carAgeFilter = ParamsUtil.getCarAgeValue(carAgeStr);
                            tv_price_select.setText(carAgeFilter + "年");
                        }
                        refreshLayout.autoRefresh();
                    }
                };
            }
            // A popup must not be shown on a finishing or destroyed activity, since its window can
            // no longer host one.
            if (!isFinishing() && !isDestroyed()) {
                showAsDropDown(carAgeFilterPopwindow, ll_title, 0, 0);
            }
        }
    }

    /**
     * 解决版本兼容的问题
     * 7.0的问题解决方式
     *
     * @param mPopWindow
     * @param anchor
     */
    public void showAsDropDown(final PopupWindow mPopWindow, View anchor, int xoff, int yoff) {
        // On API 24 and up the popup height is set to the screen space below the anchor's visible
        // bottom before showing; with a 1920-pixel screen and the anchor bottom at 300, the popup
        // gets 1620 pixels and fills only the area under the title bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            mPopWindow.setHeight(height);
            mPopWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            mPopWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    private CarAgeFilterPopwindow carAgeFilterPopwindow;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the brand picker that carries a result bean changes the filter.
        if (requestCode == REQUEST_BRAND && resultCode == RESULT_OK) {
            if (data != null) {
                BrandSelectResultBean resultBean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
                if (resultBean == null) {
                    return;
                }
                // Flag "0" clears the brand filter but keeps carId; any other flag sets the
                // second-level brand id and clears carId, so later requests no longer send "id".
                if ("0".equals(resultBean.getFlag())) {
                    brand = "";
                    tv_brand_select.setText("品牌");
                } else {
                    carId = "";
                    brand = resultBean.getSecondBrandId();
                    tv_brand_select.setText(resultBean.getShowbrandNames());
                }
                refreshLayout.autoRefresh();
            }
        }
    }

    private void getRecords() {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(carId)) {
            params.put("id", carId);
        }
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        // After pages 1 and 2 are loaded currentPage is 2, so load more sends currPage 3, while
        // refresh sends 1 because onRefresh already reset it.
        params.put("currPage", "" + (isRefresh ? currentPage : currentPage + 1));
        params.put("pageSize", "25");
        if (!TextUtils.isEmpty(brand)) {
            params.put("brands", brand);
        }
        if (!TextUtils.isEmpty(carAgeFilter)) {
            params.put("year", carAgeFilter);
        }
        CustomerHttpClient.execute(this, HxServiceUrl.CHUJIA_LIST, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                // The response can arrive after the activity has closed, so views are left alone
                // then.
                if (isFinishing()) {
                    return;
                }
                if (isDestroyed()) {
                    return;
                }
                // An empty or unparsed body shows the no-data view only on refresh; on load more
                // the rows already shown stay.
                if (TextUtils.isEmpty(response)) {
                    if (isRefresh) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    return;
                }

                final ChuJiaVO chuJiaVO = new Gson().fromJson(response, ChuJiaVO.class);
                if (chuJiaVO == null) {
                    if (isRefresh) {
                        ll_nodata.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    return;
                }

                // resultRecords touches adapters and views, so it is posted to the UI thread.
                SimilarCarPriceRecordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resultRecords(chuJiaVO);
                    }
                });
            }

            @Override
            public void executeSuccess() {
                invisiLoading();
                hideRefresh();
            }

            @Override
            public void executeFailure(String response) {
                invisiLoading();
                hideRefresh();
            }
        }, false);
    }

    private void resultRecords(ChuJiaVO chuJiaVO) {
        String message = chuJiaVO.getMessage();
        // Any message other than "success" leaves the list and page unchanged.
        if (!"success".equals(message)) {
            return;
        }
        if (isRefresh) {
            recordList.clear();
        }

        // On an empty page during refresh the just-cleared list is redrawn and the no-data view
        // shown; during load more currentPage stays, so the next pull asks for the same page
        // again.
        if (chuJiaVO.getChujiaList() == null || chuJiaVO.getChujiaList().size() == 0) {
            recordAdapter.notifyDataSetChanged();
            if (isRefresh) {
                ll_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            return;
        }
        List<ChuJiaVO.RecommendedBrandBean> recommendedBrands = chuJiaVO.getRecommendedBrand();
        if (recommendedBrands != null && brandList.size() == 0) {
            brandList.addAll(recommendedBrands);
            brandListAdapter.notifyDataSetChanged();
        }
        ll_nodata.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recordList.addAll(chuJiaVO.getChujiaList());
        // Only load more advances the page; refresh already set it to 1 in onRefresh.
        if (!isRefresh) {
            currentPage++;
        }
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * Posted to the UI thread because it runs from HTTP callbacks, and it ends both animations
     * since it does not track which one started.
     */
    private void hideRefresh() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (recordAdapter != null) {
                    recordAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking is paired across onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
