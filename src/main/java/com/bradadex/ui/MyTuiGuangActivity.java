/*
 * Shows promotion records in two tabs, a current list and an expired list, using a ViewPager
 * linked to a TabLayout. initView wires the back button, sets the title and builds the tabs. When
 * the "huabialert" extra is true, it also records census event "733" and loads a
 * HuabiActivitysView into the huabiactivitywindow container.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.fragment.TuiGuangGuoQiListFragment;
import com.bradadex.fragment.TuiGuangListFragment;
import com.bradadex.view.HuabiActivitysView;

import java.util.ArrayList;

public class MyTuiGuangActivity extends BaseActivity2 {
    private TabLayout tab;
    private ViewPager viewPager;
    private TuiGuangGuoQiListFragment guoQiListFragment;
    private TuiGuangListFragment tuiGuangListFragment;
    private RelativeLayout rlFanhui;
    private TextView tvTitle;
    private boolean huabialert = false;
    /**
     * tabList and tabFragments are parallel lists: title i belongs to fragment i, and getCount
     * uses tabList's size, so the two must stay the same length.
     */
    private ArrayList<String>tabList=new ArrayList<>();
    private ArrayList<Fragment>tabFragments=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytuiguang);
        initView();
    }

    private void initView() {
        rlFanhui = findViewById(R.id.rl_fanhui);
        // Clicks go to onClick below, which handles the back view and then forwards every click to
        // BaseActivity2.onClick.
        rlFanhui.setOnClickListener(this);
        tab = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewpager);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("我的推广");
        initTab();

        try {
            // Defaults to false when the extra is absent, so the view is only shown when the
            // caller asks for it.
            huabialert = getIntent().getBooleanExtra("huabialert", false);
            if(huabialert&&huabialert){
                BaseActivity2.census("733");
                RelativeLayout huabiActivitywindow = (RelativeLayout) findViewById(R.id.huabiactivitywindow);
                HuabiActivitysView hav = new HuabiActivitysView(
                        MyTuiGuangActivity.this, MyTuiGuangActivity.this,huabiActivitywindow,"733");
                hav.getinfo();
            }
        }catch (Exception e){

        }
    }

    private void initTab(){
        tuiGuangListFragment=new TuiGuangListFragment();
        guoQiListFragment=new TuiGuangGuoQiListFragment();
        tabList.add("推广中");
        tabFragments.add(tuiGuangListFragment);
        tabList.add("已过期");
        tabFragments.add(guoQiListFragment);

        ContentPagerAdapter adapter=new ContentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Both pages stay alive in memory because the limit covers the whole two-page set.
        viewPager.setOffscreenPageLimit(2);
        tab.setTabMode(TabLayout.MODE_FIXED);
        // Must follow setAdapter, because the tabs are created from the adapter's getPageTitle
        // values.
        tab.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_fanhui:
                finish();
                break;
                default:
        }
        // Called for every click, including after finish() on the back view.
        super.onClick(v);
    }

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
}
