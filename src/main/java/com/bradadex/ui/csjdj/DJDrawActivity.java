/*
 * Shows two swipeable pages under a tab strip: the first is MyDefineHomeFragment, which inflates a
 * fixed layout, and the second is CsjVideoFragment. initViews fills the fragments list once, and
 * the inner adapter then serves each page by its index in that list and each tab label by the same
 * index in titles. setupWithViewPager makes the tab strip read its labels from the adapter and
 * stay in sync with swipes. getCount reads titles while getItem reads fragments, so the two must
 * keep the same length and order.
 */
package com.bradadex.ui.csjdj;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.hx.ui.R;
import com.bradadex.csjdj.CsjVideoFragment;

import java.util.ArrayList;

public class DJDrawActivity extends AppCompatActivity {

    private TabLayout tl_tabs;
    private ViewPager viewPager;
    /**
     * Filled in initViews in the same order as titles, so index 0 is the first tab and index 1 the
     * second.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * getCount returns this length, so a title without a fragment at the same index would make
     * getItem fail when that page is created.
     */
    private String[] titles = {"短剧", "小视频"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_djdraw);

        initViews();
    }

    private void initViews() {
        tl_tabs = (TabLayout) findViewById(R.id.tl_tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        fragments.add(new MyDefineHomeFragment());
        fragments.add(new CsjVideoFragment());


        try {
            MyFragmentPagerAdapter myFragmentPagerAdapter= new MyFragmentPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(myFragmentPagerAdapter);
            // A limit of 1 keeps the page next to the visible one alive; with only two pages, both
            // stay created.
            viewPager.setOffscreenPageLimit(1);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(final int state) {

                }

                @Override
                public void onPageSelected(int position) {

                }

            });
            //绑定
            tl_tabs.setupWithViewPager(viewPager);
        }catch (Exception ex){}
        viewPager.setCurrentItem(0);
    }
    /**
     * getItem returns the instances built in initViews rather than creating new ones, and page
     * labels come straight from titles by position.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {


        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }



}
