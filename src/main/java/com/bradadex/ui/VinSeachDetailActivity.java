/*
 * Shows the result of a VIN search as one or two swipeable tabs, with a back button. onCreate
 * binds the views, always builds the first tab from the intent's order and vehicle ids, then posts
 * the VIN to the server. The reply decides whether a second tab is added, built from a numeric id
 * the server returns. The pager gets its adapter and page listener only after that reply, and the
 * header colours and underlines then follow the selected page.
 */
package com.bradadex.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.fragment.AssessManageDetailFragment;
import com.bradadex.fragment.VinSearchDetailFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VinSeachDetailActivity extends BaseActivity2 {

    TextView tvTitle;
    TextView tvFree;
    View viewLine1;
    LinearLayout llFree;
    TextView tvExact;
    View viewLine2;
    LinearLayout llExact;
    ViewPager viewPager;

    /**
     * tabList supplies the page count and titles while tabFragments supplies the pages, so the two
     * are always appended together and read by the same position.
     */
    private ArrayList<String> tabList = new ArrayList<>(); //tab集合
    private ArrayList<Fragment> tabFragments = new ArrayList<>(); //tab栏对应的碎片集合
    private int currentTabPosition = 0;//当前选中的tab索引
    private VinSearchDetailFragment vinSearchDetailFragment;//车型识别碎片
    /**
     * Holds the server's id as text and stays empty unless the lookup succeeds.
     */
    private String detailId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vinseachdetail);
        // Binding comes after setContentView so the generated binder can find the views in the
        // inflated layout.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("查询结果");
        String orderID = getIntent().getStringExtra("orderID");
        String vehicleId = getIntent().getStringExtra("vehicleId");
        String vin = getIntent().getStringExtra("vin");
        tabList.add("车型识别");
        // This first tab is created whatever the server replies; a missing extra reaches the
        // fragment as null.
        vinSearchDetailFragment = VinSearchDetailFragment.newInstance(orderID, vehicleId);
        tabFragments.add(vinSearchDetailFragment);
        detailFromVin(vin);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_free) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.ll_exact) {
            // Page 1 exists only when the reply added the second tab, so without it this click
            // leaves the pager where it is.
            if (tabFragments.size() > 1){
                viewPager.setCurrentItem(1);
            }
        } else if (id == R.id.rl_fanhui) {
            finish();
        }
    }


    /**
     * Reads both lists on every call instead of keeping its own copy, so it reports whatever was
     * appended before it was set on the pager.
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

    private void detailFromVin(String vin){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vin", vin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is a JSON object with the single key vin. The result callback builds
        // the tabs, while the failure and bare success hooks do nothing.
        CustomerHttpClient.postJson(HxServiceUrl.detailFromVin, jsonObject.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // The lists and views are changed inside runOnUiThread so they are touched on the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean success = jsonObject.getBoolean("success");
                            // When success is false, or any key is missing, only the first tab is
                            // kept.
                            if (success){
                                // The numeric id is turned into a string, e.g. data 12345 gives
                                // "12345". A missing or non-numeric value throws, which skips the
                                // second tab.
                                detailId = (jsonObject.getLong("data") + "");
                                tabList.add("评估管理");
                                tabFragments.add(AssessManageDetailFragment.newInstance(detailId));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                            //viewPager设置适配器
                            ContentPagerAdapter contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
                            // The adapter is set only after the lists are final, and nothing
                            // appends to them later, so the pager has one or two pages.
                            viewPager.setAdapter(contentPagerAdapter);
                            // A limit of 2 keeps both possible pages created while either one is
                            // shown.
                            viewPager.setOffscreenPageLimit(2);
                            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }
                                @Override
                                public void onPageSelected(int position) {
                                    //记录当前索引
                                    currentTabPosition = position;
                                    // Any position other than 0 counts as the second tab, the only
                                    // other page the lists can hold; for example, position 1 turns
                                    // the second header orange and shows its underline.
                                    if (position == 0) {
                                            tvFree.setTextColor(Color.parseColor("#ff6600"));
                                            viewLine1.setVisibility(View.VISIBLE);
                                            viewLine2.setVisibility(View.INVISIBLE);
                                            tvExact.setTextColor(Color.parseColor("#333333"));
                                    }else{
                                        tvExact.setTextColor(Color.parseColor("#ff6600"));
                                        viewLine1.setVisibility(View.INVISIBLE);
                                        viewLine2.setVisibility(View.VISIBLE);
                                        tvFree.setTextColor(Color.parseColor("#333333"));
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                            // Every reply starts the pager on the first tab.
                            currentTabPosition = 0;
                            viewPager.setCurrentItem(currentTabPosition);
                    }
                });
            }

            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void executeSuccess() {

            }
        });
    }

}
