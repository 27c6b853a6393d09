/*
 * Supplies a ViewPager with fragments from one list and tab titles from a parallel list, matched
 * by index.
 */
package com.bradadex.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：页面和标签标题一一对应。
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragmentList;
    private final List<String> titleList;

    public BaseFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles read as empty. For example, 3 pages with 2 titles leave the third tab
        // blank.
        return titleList != null && position < titleList.size() ? titleList.get(position) : "";
    }
}
