/*
 * Hosts four tabbed pages in a ViewPager. onCreate binds the views, builds parallel title and
 * fragment lists, hands both lists to an adapter and links the TabLayout to the pager.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.util.Log;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.fragment.BaseFragmentAdapter;
import com.bradadex.fragment.FindBusinessFragment;
import com.bradadex.fragment.MainPageCarSourceFragment;
import com.bradadex.fragment.MainPageFragment;
import com.bradadex.fragment.QiuGouTabFragment;
import com.bradadex.util.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class MainPagerActivity extends FragmentActivity {
    List<String> channelNames = new ArrayList<>();//标题集合
    List<Fragment> mNewsFragmentList = new ArrayList<>();//内容Fragment集合
    private BaseFragmentAdapter fragmentAdapter;
    TabLayout tabs;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragment state is dropped before super.onCreate, so restored fragments are not
        // rebuilt next to the fresh ones added below; any failure here is ignored.
        if (null != savedInstanceState) {
            try {
                savedInstanceState.remove("android:support:fragments");
            } catch (Exception e) {
            }
        }
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_mainpage);
            ButterKnife.bind(this);
            // Titles and fragments are added in pairs, and index i of channelNames labels index i
            // of mNewsFragmentList, so the two lists must stay in step.
            channelNames.add("首页");
            mNewsFragmentList.add(new MainPageFragment());
            channelNames.add("视频车");
            mNewsFragmentList.add(new MainPageCarSourceFragment());
            channelNames.add("找商家");
            mNewsFragmentList.add(new FindBusinessFragment());
            channelNames.add("求购");
            mNewsFragmentList.add(new QiuGouTabFragment());
            fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mNewsFragmentList, channelNames);
            viewPager.setAdapter(fragmentAdapter);
            // A limit of 4 keeps all four pages alive, so each tab keeps its state when the user
            // switches away.
            viewPager.setOffscreenPageLimit(4);
            tabs.setupWithViewPager(viewPager);
            MyUtils.dynamicSetTabLayoutMode(tabs);
        } catch (Exception e) {
            // Any setup failure is logged, and the activity stays open with whatever was set up
            // before the failure.
            Log.e("MainPagerActivity", "onCreate setup failed", e);
        }
    }

}
