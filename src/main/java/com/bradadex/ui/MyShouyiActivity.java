/*
 * Shows a three-tab screen of account details, income records and consumption records, all built
 * from one GET response. onCreate binds the views, sets the title, shows the loading indicator and
 * starts the request. The result is parsed with Gson on the UI thread, the two lists are appended
 * into fields, and then initTab builds the fragments and the pager. The loading indicator is
 * hidden by the success and failure callbacks, not by the parsing path. tabList and tabFragments
 * are parallel lists indexed by the same pager position.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hx.ui.R;
import com.bradadex.fragment.CostMoneyDetailFragment;
import com.bradadex.fragment.CostMoneyRechargeFragment;
import com.bradadex.fragment.CostMoneyRecordFragment;
import com.bradadex.model.CostMoneyBean;
import com.bradadex.model.MyShouyiVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * @Title ：交易流水
 */
public class MyShouyiActivity extends BaseActivity2 {

    TextView tvTitle;
    ImageView ivBack;
    RelativeLayout rlFanhui;
    private ArrayList<String> tabList = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private ArrayList<MyShouyiVO> rechargeList = new ArrayList<>();
    private ArrayList<MyShouyiVO> recordList = new ArrayList<>();
    private CostMoneyDetailFragment detailFragment;
    private CostMoneyRechargeFragment rechargeFragment;
    private CostMoneyRecordFragment recordFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myshouyi);
        // Binding must come before initView, because tvTitle is only assigned by the binder.
        ButterKnife.bind(this);
        initView();
        visiLoading();
        getdata();
    }

    private void getdata() {
        Map<String, String> maps = new HashMap<>();
        // The request is authenticated with the token and mobile number held in static application
        // fields.
        maps.put("apptoken", BradaDexApplication.apptoken);
        maps.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(MyShouyiActivity.this, SystemConstant.HTTP_SERVICE_URL + "vipact/commissionrecord.json", maps, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(final String result) {
                // An empty response returns before initTab, so the pager never gets an adapter and
                // the screen stays without tabs.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // runOnUiThread makes the parsing and view setup run on the main thread, whichever
                // thread delivered the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CostMoneyBean costMoneyBean;
                        try {
                            // Malformed JSON is caught and the result is dropped silently, again
                            // leaving no tabs.
                            costMoneyBean = new Gson().fromJson(result, CostMoneyBean.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (costMoneyBean == null) {
                            return;
                        }
                        // A null list is skipped, but the fragments still receive the field lists,
                        // which may then be empty.
                        if (costMoneyBean.getConsumeList() != null) {
                            //消费
                            recordList.addAll(costMoneyBean.getConsumeList());
                        }
                        if (costMoneyBean.getIncomeList() != null) {
                            rechargeList.addAll(costMoneyBean.getIncomeList());
                        }
                        // initTab appends to tabList and tabFragments, so it yields three tabs
                        // only because getdata runs once, from onCreate.
                        initTab(costMoneyBean);
                    }
                });
            }

            @Override
            public void executeSuccess() {
                invisiLoading();
            }

            @Override
            public void executeFailure(String error) {
                invisiLoading();
            }
        });
    }

    private void initView() {
        tvTitle.setText("消费金明细");
    }

    private void initTab(CostMoneyBean bean) {

        // The details tab is built from the bean's commission value and details, not from the
        // accumulated lists.
        detailFragment = CostMoneyDetailFragment.newInstance(bean.getCommission(),bean.getDetails());
        rechargeFragment = CostMoneyRechargeFragment.newInstance(rechargeList);
        recordFragment = CostMoneyRecordFragment.newInstance(recordList);

        tabList.add("账户明细");
        tabFragments.add(detailFragment);
        tabList.add("充值记录");
        tabFragments.add(rechargeFragment);
        tabList.add("消费记录");
        tabFragments.add(recordFragment);

        ContentPagerAdapter contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(contentPagerAdapter);
        // With three pages, a limit of 2 keeps every fragment alive from any position, so
        // switching tabs does not recreate them.
        viewpager.setOffscreenPageLimit(2);
        tab.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager creates one tab per adapter page and labels it with getPageTitle.
        tab.setupWithViewPager(viewpager);
    }

    /**
     * Assigned by the binder during ButterKnife.bind; they are used only after the response
     * arrives.
     */
    TabLayout tab;
    ViewPager viewpager;

    /**
     * getCount uses tabList while getItem reads tabFragments, so both lists must always stay the
     * same length.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter {


        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }
    }

    /**
     * The binder registers a click listener only on rl_fanhui, so this is the only case that can
     * arrive.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
        }
    }

}
