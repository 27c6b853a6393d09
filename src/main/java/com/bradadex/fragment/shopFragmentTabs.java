/*
 * Shows two tab pages, titled "收藏" and "车行", in a ViewPager linked to a TabLayout, with a
 * ShouChangShangjiaFragment and a ChehangTabFragment as the pages.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hx.ui.R;
import com.bradadex.ui.ShouChangShangjiaFragment;

import java.util.ArrayList;

public class shopFragmentTabs extends BaseFragment {
    private TabLayout tabs;//tab标签
    private ViewPager pager;
    private ViewGroup rootView;
    /**
     * Pages in tab order; position i pairs with titles[i].
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private String[] titles = new String[]{"收藏", "车行"};
    private Activity activity;
    public void onAttach(Activity activity) {
        try {
            super.onAttach(activity);
            this.activity = activity;
        }catch (Exception e){
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            rootView = (ViewGroup) inflater.inflate(R.layout.mainpagecarsourcelayout, container,
                    false);
        } catch (Exception e) {
        }
        // The inflated layout is handed to the base class as the container argument.
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }
    private boolean isfirstenter = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isfirstenter) {
                isfirstenter = false;
                if (activity == null) {
                    activity = getActivity();
                }
            }
        }
    }

    @Override
    protected void initView(View view) {
        tabs = (TabLayout) view.findViewById(R.id.tabs);
        pager = (ViewPager) view.findViewById(R.id.pager);
        fragments.add(new ShouChangShangjiaFragment());
        fragments.add(new ChehangTabFragment(true));
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        pager.setAdapter(myFragmentPagerAdapter);
        // A limit of 2 keeps both pages alive when switching.
        pager.setOffscreenPageLimit(2);
        tabs.setupWithViewPager(pager);

    }

    @Override
    protected void getData() {

    }

    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Page count follows titles, so fragments must hold at least as many entries in
            // matching order.
            return titles.length;
        }
    }

}
