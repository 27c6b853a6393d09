/*
 * Screen with three tabs, 找人, 找车 and 店铺, each a fragment paged in a MyViewPager, with a
 * MagicIndicator title strip bound to the pager. Launch extras choose the initial tab ("position")
 * and the page passed to FindPersonFragment ("findPersonPosition"). The titles array drives the
 * tab count in both the pager adapter and the navigator, so the fragments list must follow the
 * same order and length. The subscription button is shown only while the second tab is selected.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.fragment.FindCarsFragment;
import com.bradadex.fragment.FindPersonFragment;
import com.bradadex.fragment.shopFragmentTabs;
import com.bradadex.util.ScaleTransitionPagerTitleView;
import com.bradadex.view.MyViewPager;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class NewFinsActivity extends BaseActivity2 implements View.OnClickListener {



    private RelativeLayout rl_back;
    private MagicIndicator magicIndicator;//切换指示器
    private MyViewPager pager;
    private String[] titles = {"找人", "找车", "店铺"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TextView tv_my_subscribe;//我的订阅

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the fragment state saved under the support library's key, so old fragments are not
        // restored and the pager uses the new instances built in initview.
        if (savedInstanceState != null) {
            try {
                savedInstanceState.remove("android:support:fragments");
            } catch (Exception e) {

            }
        }
        setContentView(R.layout.newfindlayout);
        initview();
    }


    private void initview() {
        try {
            // Defaults to 0 when the launcher sets no value; it goes only to
            // FindPersonFragment.newInstance.
            int findPersonPosition = getIntent().getIntExtra("findPersonPosition", 0);
            rl_back = (RelativeLayout) findViewById(R.id.rl_back);
            magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
            tv_my_subscribe = (TextView) findViewById(R.id.tv_my_subscribe);
            tv_my_subscribe.setOnClickListener(this);
            pager = (MyViewPager) findViewById(R.id.pager);
            FindPersonFragment findPersonFragment = FindPersonFragment.newInstance(findPersonPosition);
            FindCarsFragment findCarsFragment = new FindCarsFragment();
            shopFragmentTabs shopFragment = new shopFragmentTabs();
            // Insertion order must match titles: 0 people, 1 cars, 2 shop. The adapter looks
            // fragments up by the pager index.
            fragments.add(findPersonFragment);
            fragments.add(findCarsFragment);
            fragments.add(shopFragment);
            rl_back.setOnClickListener(this);
            MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
            pager.setAdapter(adapter);
            // With three pages, a limit of 3 keeps every tab's fragment alive, so switching tabs
            // never recreates one.
            pager.setOffscreenPageLimit(3);

            //viewpager监听
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Index 1 is the 找车 tab, the only one that offers the subscription entry.
                    if (position == 1) {
                        //如果是tab2就展示订阅按钮
                        tv_my_subscribe.setVisibility(View.VISIBLE);
                    } else {
                        //其他tab就隐藏订阅按钮
                        tv_my_subscribe.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            magicIndicator.setBackgroundColor(Color.WHITE);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {

                    // Horizontal padding for each title, handed to ScaleTransitionPagerTitleView.
                    int pading = getResources().getDimensionPixelOffset(R.dimen.x38);

                    //字号对应关系
                    SimplePagerTitleView simplePagerTitleView =
                            new ScaleTransitionPagerTitleView(context, pading);
                    try {
                        simplePagerTitleView.setText(titles[index]);
                        // Selected and normal size use the same dimension, and the two colours
                        // below are equal. A selected title therefore looks the same as the
                        // others, and only the indicator line marks the selection.
                        int selectsize = getResources().getDimensionPixelOffset(R.dimen.x67);
                        int normalsize = getResources().getDimensionPixelOffset(R.dimen.x67);
                        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalsize);
                        simplePagerTitleView.setselectSize(selectsize);
                        simplePagerTitleView.setnormalSize(normalsize);
                        simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                        simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                        // Tapping a title moves the pager to that tab's index; index is final so
                        // each listener keeps its own tab.
                        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pager.setCurrentItem(index);
                            }
                        });
                    } catch (Exception e) {
                    }
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    try {
                        // MODE_EXACTLY gives the line the fixed width set below instead of
                        // stretching to the title width.
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                        int width = getResources().getDimensionPixelOffset(R.dimen.x88);
                        indicator.setLineHeight(getResources().getDimensionPixelOffset(R.dimen.y12));
                        indicator.setLineWidth(width);
                        indicator.setRoundRadius(getResources().getDimensionPixelOffset(R.dimen.x18));
                        indicator.setYOffset(getResources().getDimensionPixelOffset(R.dimen.y12));
                        indicator.setStartInterpolator(new AccelerateInterpolator());
                        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                        indicator.setColors(Color.parseColor("#FFAE00"), Color.parseColor("#FD690F"));
                    } catch (Exception e) {
                    }
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // Binding feeds the pager's scroll and selection to the indicator, so the line follows
            // swipes as well as title taps.
            ViewPagerHelper.bind(magicIndicator, pager);
            // Initial tab from the launch intent, defaulting to the first tab. ViewPager clamps
            // values outside 0 to 2.
            int position = getIntent().getIntExtra("position", 0);
            pager.setCurrentItem(position);
        } catch (Exception e) {
        }


    }

    @Override
    public void onClick(View v) {
        // The back area closes the screen, and the subscription button opens MySubscription.
        if (v.getId() == R.id.rl_back){
            finish();
        }else if (v.getId() == R.id.tv_my_subscribe){
            Intent intent =new Intent(this, MySubscription.class);
            startActivity(intent);
        }
    }


    /**
     * Serves the prebuilt fragments instead of creating new ones. getCount follows titles.length,
     * so fragments must hold at least that many entries or getItem goes out of range.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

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

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
