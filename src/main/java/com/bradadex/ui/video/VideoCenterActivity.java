/*
 * Shows a three-tab screen of the user's video lists, each tab a pre-built fragment in a pager
 * whose tab strip uses custom views. The intent supplies the starting tab and whether tab 1 should
 * show a red new-comment dot. The selection listener recolours titles, toggles the underline and
 * clears that dot once tab 1 is opened. The header's back and publish buttons both end this
 * screen.
 */
package com.bradadex.ui.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.ui.BaseActivity2;

import java.util.ArrayList;

public class VideoCenterActivity extends BaseActivity2 {
    RelativeLayout rlBack;
    TextView tvPublishVideo;
    TabLayout tab;
    ViewPager viewPager;
    /**
     * Titles, fragments and the adapter's count line up by index, so the list built in initView
     * must hold three entries in this same order.
     */
    private String[] titles = {"我发布的", "评论我的", "我的评论"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MyVideoListFragment videoListFragment;
    private MyEvaluateVideoFragment evaluateToMeFragment;
    private MyEvaluateVideoFragment evaluateVideoFragment;
    private boolean isHasNewEvaluate = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_center);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // position must be 0 to 2 because it indexes the tabs below.
        int position = getIntent().getIntExtra("position", 0 );
        isHasNewEvaluate = getIntent().getBooleanExtra("isHasNewEvaluate", false);
        videoListFragment = new MyVideoListFragment();
        evaluateVideoFragment = MyEvaluateVideoFragment.newInstance("0");
        // The order matters: the "1" instance sits at index 1, under the second title, and the "0"
        // instance at index 2, under the third.
        evaluateToMeFragment = MyEvaluateVideoFragment.newInstance("1");
        fragments.add(videoListFragment);
        fragments.add(evaluateToMeFragment);
        fragments.add(evaluateVideoFragment);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tab.setupWithViewPager(viewPager);
        for (int i = 0; i < tab.getTabCount(); i++) {
            TabLayout.Tab tabAt = tab.getTabAt(i);
            if (tabAt != null) {
                // getTabView reads isHasNewEvaluate, so the flag must be set from the intent
                // before this loop runs.
                tabAt.setCustomView(adapter.getTabView(i));
            }
        }
        // The starting tab is highlighted by hand because the listener is attached only
        // afterwards. When position is 0 the pager is already on that page, so no selection event
        // would fire. When position is 2, setCurrentItem below fires the listener, which greys tab
        // 0 and highlights tab 2 again.
        View customViewAt = tab.getTabAt(position).getCustomView();
        TextView textView = (TextView) customViewAt.findViewById(R.id.tv_title);
        TextView tv_line = (TextView) customViewAt.findViewById(R.id.tv_line);
        textView.setTextColor(Color.parseColor("#ff6600"));
        tv_line.setVisibility(View.VISIBLE);
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tv_title = (TextView) customView.findViewById(R.id.tv_title);
                TextView tv_line = (TextView) customView.findViewById(R.id.tv_line);
                TextView tv_red = (TextView) customView.findViewById(R.id.tv_red);
                tv_title.setTextColor(Color.parseColor("#ff6600"));
                tv_line.setVisibility(View.VISIBLE);
                // Opening tab 1 counts as reading the new comments, so the flag is cleared and the
                // dot hidden.
                if (tab.getPosition() == 1){
                    isHasNewEvaluate = false;
                    tv_red.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tv_title = (TextView) customView.findViewById(R.id.tv_title);
                TextView tv_line = (TextView) customView.findViewById(R.id.tv_line);
                tv_title.setTextColor(Color.parseColor("#333333"));
                tv_line.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.setCurrentItem(position);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_publish_video) {
            // This screen is finished after launching the publish screen, so going back from there
            // does not return here.
            startActivity(new Intent(this, PublishVideoActivity.class));
            finish();
        }
    }
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        public View getTabView(int position) {
            // The view is inflated without a parent. The red dot is only made visible here and
            // never hidden, so every other position keeps tv_red as the layout defines it.
            View v = LayoutInflater.from(activity).inflate(R.layout.tab_video_center, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_title);
            TextView tv_red = (TextView) v.findViewById(R.id.tv_red);
            if (position == 1 && isHasNewEvaluate){
                tv_red.setVisibility(View.VISIBLE);
            }
            tv.setText(titles[position]);
            return v;
        }

    }
}
