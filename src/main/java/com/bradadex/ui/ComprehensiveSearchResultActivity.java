/*
 * Shows the results of one comprehensive vehicle search order. Initialisation reads the order id
 * and search parameters from the launching Intent, builds six result fragments for that id, and
 * pages them under a scrollable tab strip. It then fetches the order detail over HTTP, parses the
 * order-info JSON nested inside the reply, and writes the VIN and plate into the header. Tab
 * titles and fragments sit in two parallel lists that the pager adapter reads by index. Selecting
 * the first tab asks the 4S-record fragment to reload.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hx.ui.R;
import com.bradadex.fragment.AssessResultFragment;
import com.bradadex.fragment.FourSearchResultFragment;
import com.bradadex.fragment.VehicleArchivesSearchResultFragment;
import com.bradadex.fragment.VinCheckResultAndDetailFragment;
import com.bradadex.fragment.WeiZhangSearchResultFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ComprehensiveSearchDetailInfoBean;
import com.bradadex.model.ComprehensiveSearchParams;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 综合查询结果页面
 */

public class ComprehensiveSearchResultActivity extends BaseActivity2 {

    @Bind(R.id.tv_car_plate)
    TextView tvCarPlate;
    @Bind(R.id.tv_vin_code)
    TextView tvVinCode;
    @Bind(R.id.tab_reslut)
    TabLayout tabReslut;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Index i of tabList is the title of the fragment at index i of tabFragments. getCount takes
     * its size from tabList, so a title added without a fragment would make getItem read past the
     * end of tabFragments.
     */
    private ArrayList<String> tabList = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private ContentPagerAdapter contentAdapter;
    private String orderId;

    /**
     * This reference is replaced in instantiateItem by the instance the pager actually attaches.
     * That instance may be one the FragmentManager already holds rather than the one built in
     * initViews.
     */
    private FourSearchResultFragment fourSearchResultFragment;
    private VehicleArchivesSearchResultFragment archivesSearchResultFragment;
    private VinCheckResultAndDetailFragment vinCheckResultFragment;
    private WeiZhangSearchResultFragment weiZhangSearchResultFragment;
    private AssessResultFragment assessResultFragment;
    private InsuranceSearchResultFragment insuranceFragment;

    private ComprehensiveSearchParams params;
    /**
     * Holds the violation-query part of the parsed order info, set in setOrderInfo.
     */
    private ComprehensiveSearchDetailInfoBean.OrderInfoBean.WzcxResBean wzcxResBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_search_result);
        // Must run before initViews, because it fills the view fields that initViews uses.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Both extras are null when the Intent lacks them, and orderId is passed unchanged to
        // every fragment and to the detail request.
        params = getIntent().getParcelableExtra("params");
        orderId = getIntent().getStringExtra("orderId");

        fourSearchResultFragment = FourSearchResultFragment.newInstance(orderId);
        archivesSearchResultFragment =  VehicleArchivesSearchResultFragment.newInstance(orderId);

        vinCheckResultFragment = VinCheckResultAndDetailFragment.newInstance(orderId);
        weiZhangSearchResultFragment = WeiZhangSearchResultFragment.newInstance(orderId);
        assessResultFragment = AssessResultFragment.newInstance(orderId);
        insuranceFragment = InsuranceSearchResultFragment.newInstance(orderId);

        // The order of these adds fixes the tab positions, from 4S records at 0 to the insurance
        // search at 5. onTabSelected and instantiateItem both assume that position 0 is the 4S
        // fragment.
        tabList.add("4S记录");
        tabFragments.add(fourSearchResultFragment);

        tabList.add("车辆档案");
        tabFragments.add(archivesSearchResultFragment);

        tabList.add("车型配置");
        tabFragments.add(vinCheckResultFragment);

        tabList.add("违章记录");
        tabFragments.add(weiZhangSearchResultFragment);

        tabList.add("评估定价");
        tabFragments.add(assessResultFragment);

        tabList.add("出险查询");
        tabFragments.add(insuranceFragment);

        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        // The adapter is set before setupWithViewPager so the tab layout can build its tabs from
        // getCount and getPageTitle.
        viewpager.setAdapter(contentAdapter);

        tabReslut.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabReslut.setupWithViewPager(viewpager);
        // Only a change of selection to position 0 triggers a reload. onTabReselected is empty, so
        // tapping the 4S tab while it is already selected does nothing. The listener is added
        // after setupWithViewPager, so the tab selected during setup is not reported to it.
        tabReslut.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    if (fourSearchResultFragment != null) {
                        fourSearchResultFragment.refreshData();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The loading view shown here is hidden again by both executeSuccess and executeFailure.
        visiLoading();
        getOrderDetail(orderId);
    }

    /**
     * 根据orderid 获取查询信息
     * @param id
     */
    private void getOrderDetail(String id) {

        // This local map shadows the params field, which this request leaves untouched.
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);

        CustomerHttpClient.execute(this, HxServiceUrl.COMPREHENSIVE_SEARCH_DETAIL, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // Parsing and view updates are posted to the UI thread, because the branches below
                // set header text and show toasts.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body gets the failure toast. A parsed reply whose message is
                        // not "success" shows nothing at all.
                        if (TextUtils.isEmpty(result)) {
                            showToast("请求失败", Toast.LENGTH_SHORT);
                        } else {
                            try {
                                ComprehensiveSearchDetailInfoBean detailInfoBean = new Gson().fromJson(result, ComprehensiveSearchDetailInfoBean.class);
                                if (detailInfoBean != null && "success".equals(detailInfoBean.getMessage())) {
                                    // orderInfo is a JSON string inside the response and is parsed a
                                    // second time. An escaped form is unescaped by one level first, so
                                    // {\"vin\":\"X\"} becomes {"vin":"X"}, and escapes inside values
                                    // are kept.
                                    if (detailInfoBean.getOrder() != null && !TextUtils.isEmpty(detailInfoBean.getOrder().getOrderInfo())) {
                                        // 获取到订单详细信息
                                        String orderInfo = detailInfoBean.getOrder().getOrderInfo();
                                        // A plain object such as {"vin":"X"} skips this step and
                                        // is parsed directly. Any malformed escape in the wrapped
                                        // string throws JsonSyntaxException, which is caught
                                        // below.
                                        if (orderInfo.startsWith("{\\\"")) {
                                            orderInfo = new Gson().fromJson("\"" + orderInfo + "\"", String.class);
                                        }
                                        ComprehensiveSearchDetailInfoBean.OrderInfoBean orderInfoBean = new Gson().fromJson(orderInfo, ComprehensiveSearchDetailInfoBean.OrderInfoBean.class);
                                        if (orderInfoBean != null) {
                                            setOrderInfo(orderInfoBean);
                                        }
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                // A JsonSyntaxException from either parse gives the same toast as
                                // an empty reply.
                                showToast("请求失败", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {
                // The loading view and progress dialog are hidden the same way whether the request
                // succeeds or fails.
                invisiLoading();
                disMissProgress();
            }

            @Override
            public void executeFailure(String message) {
                invisiLoading();
                disMissProgress();
            }
        }, false);
    }

    /**
     * 设置订单详情信息
     * @param orderInfoBean
     */
    private void setOrderInfo(ComprehensiveSearchDetailInfoBean.OrderInfoBean orderInfoBean) {
        // An empty VIN or plate leaves the header text as the layout set it, rather than clearing
        // it.
        if (!TextUtils.isEmpty(orderInfoBean.getVin())) {
            tvVinCode.setText(orderInfoBean.getVin());
        }

        if (!TextUtils.isEmpty(orderInfoBean.getCarCode())) {
            tvCarPlate.setText(orderInfoBean.getCarCode());
        }

        // Kept in a field so the violation data outlives this call.
        wzcxResBean = orderInfoBean.getWzcxRes();
        if (wzcxResBean != null) {
        }

    }


    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 内容adapter
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The pager calls getItem only when the FragmentManager has no fragment for that position
         * yet; afterwards the existing fragment is reused.
         */
        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the manager already holds for this position, or else the
            // one from getItem. Capturing it here keeps refreshData aimed at the fragment actually
            // on screen.
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item instanceof FourSearchResultFragment) {
                fourSearchResultFragment = (FourSearchResultFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // The page count comes from the titles, so it stays at the six tabs added in
            // initViews.
            return tabList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }
    }
}
