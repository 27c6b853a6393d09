/*
 * Shows five pages of posts under a tab strip, and builds them only the first time the fragment
 * becomes visible after its layout has been inflated. The titles array and fragments list are
 * index-aligned, and the inner adapter reads both, taking its page count from titles. Each tab
 * uses a custom view whose background and text color the tab listener switches between selected
 * and unselected styles.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.util.LogUtils;

import java.util.ArrayList;

public class QiuGouTabFragment extends BaseFragment {
    private TabLayout tabs;
    private ViewPager pager;
    private Activity activity;
    /**
     * Page order matches the fragments list built in setUserVisibleHint; the adapter's page count
     * is this array's length, so the two must stay the same size.
     */
    private String[] titles = new String[]{"全部", "求购", "热门话题", "探讨", "车分享"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewGroup rootView;
    /**
     * Guards the one-time tab and pager setup in setUserVisibleHint.
     */
    private boolean isfirstenter = true;
    @Override
    public void onAttach(Activity activity) {
        try {
            super.onAttach(activity);
            this.activity = activity;
        } catch (Exception e) {
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // If inflation throws, rootView stays null and the tab setup never runs.
            rootView = (ViewGroup) inflater.inflate(R.layout.qiugoulayout, container, false);
            LogUtils.log("fragment", "onCreateView");
        } catch (Exception e) {

        }
        // The inflated layout is passed to super.onCreateView as the container argument, and that
        // call's result is what this method returns.
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // If the visible hint arrives before onCreateView, rootView is still null and setup
            // waits for a later visible hint.
            if (isfirstenter && rootView != null) {
                isfirstenter = false;
                tabs = (TabLayout) rootView.findViewById(R.id.tabs);
                pager = (ViewPager) rootView.findViewById(R.id.pager);
                // The first page uses its own fragment type; the other four are HotTopicFragment
                // instances created with arguments 2, 0, 3 and 1, in the order of titles.
                CarFriendCircleFragment car = new CarFriendCircleFragment();
                fragments.add(car);
                fragments.add(HotTopicFragment.newInstance(2));
                fragments.add(HotTopicFragment.newInstance(0));
                fragments.add(HotTopicFragment.newInstance(3));
                fragments.add(HotTopicFragment.newInstance(1));
                MyFragmentPagerAdapter adapter=new MyFragmentPagerAdapter(getChildFragmentManager());
                pager.setAdapter(adapter);
                // With five pages, an offscreen limit of 5 keeps every page fragment alive once it
                // has been created.
                pager.setOffscreenPageLimit(5);
                // This creates one tab per page from getPageTitle; the loop below then swaps each
                // tab for the adapter's custom view.
                tabs.setupWithViewPager(pager);
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    TabLayout.Tab tab = tabs.getTabAt(i);
                    if (tab != null) {
                        tab.setCustomView(adapter.getTabView(i));
                    }
                }
                // Tab 0 is styled as selected by hand because the listener is registered only
                // afterwards.
                View v = tabs.getTabAt(0).getCustomView();
                RelativeLayout findbusiness_tabbg = (RelativeLayout) v.findViewById(R.id.findbusinesstabbg);
                findbusiness_tabbg.setBackgroundResource(R.drawable.findbusinesstabbg);
                TextView tvTitle = (TextView) v.findViewById(R.id.tab_text);
                tvTitle.setTextColor(Color.parseColor("#ff6600"));
                tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        View v=tab.getCustomView();
                        RelativeLayout findbusiness_tabbg = (RelativeLayout) v.findViewById(R.id.findbusinesstabbg);
                        findbusiness_tabbg.setBackgroundResource(R.drawable.findbusinesstabbg);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tab_text);
                        tvTitle.setTextColor(Color.parseColor("#ff6600"));
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View v=tab.getCustomView();
                        RelativeLayout findbusiness_tabbg = (RelativeLayout) v.findViewById(R.id.findbusinesstabbg);
                        findbusiness_tabbg.setBackgroundResource(R.drawable.findbusinesstabbgunselect);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tab_text);
                        tvTitle.setTextColor(Color.parseColor("#666666"));
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
                // This runs after the listener is attached, so moving to page 1 calls
                // onTabUnselected for tab 0 and onTabSelected for tab 1, and the highlight ends on
                // the second tab.
                pager.setCurrentItem(1);
            }
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initView(View view) {

    }

    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances from the shared list instead of creating new
            // fragments.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * 获取Tab的View
         * @param position
         * @return
         */
        public View getTabView(int position) {
            // Inflated without a parent; it is used only as a tab's custom view.
            View v = LayoutInflater.from(activity).inflate(R.layout.qiugoutab, null);
            TextView tvTitle = (TextView) v.findViewById(R.id.tab_text);
            tvTitle.setText(titles[position]);
            return v;
        }
    }

}
