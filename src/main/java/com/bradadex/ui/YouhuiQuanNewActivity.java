/*
 * Shows the user's coupons in three tabs, a ViewPager of three fragments with a TabLayout taking
 * its labels from the titles array. initViewPager creates the fragments once and stores them in a
 * list, and the inner FragmentPagerAdapter hands them out by position. Saved fragment state is
 * removed from the bundle in onCreate.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import com.hx.ui.R;
import com.bradadex.fragment.UseableDiscountFragment;
import com.bradadex.fragment.UsedDiscountFragment;

import java.util.ArrayList;

public class YouhuiQuanNewActivity extends BaseActivity2 implements  View.OnClickListener {
    private LinearLayout houtui_layout;

    private TabLayout tabs;
    private ViewPager pager;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private String[] titles = {"可使用", "已使用","已作废"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){// 不恢复已保存的 Fragment 状态
            try {
                savedInstanceState.remove("android:support:fragments");
            }catch (Exception e){

            }
        }
        setContentView(R.layout.activity_youhuiquan);
        BradaDexApplication.add(this);

        houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
        houtui_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tabs = (TabLayout) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);

        initViewPager();
    }


    private void initViewPager() {
        fragments.add(new UseableDiscountFragment());
        fragments.add(new UsedDiscountFragment());
        fragments.add(new YizuofeiFragment());
        MyFragmentPagerAdapter adapter  = new MyFragmentPagerAdapter(getSupportFragmentManager());
        pager.setAdapter( adapter );
        // With three pages, a limit of 3 keeps every fragment attached, so pages are not recreated
        // when swiping between tabs.
        pager.setOffscreenPageLimit(3);
        // Tab labels come from the adapter's getPageTitle.
        tabs.setupWithViewPager(pager );
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any back-key event finishes the activity, and the event is still passed on to the
        // superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.dispatchKeyEvent(event);
    }



    @Override
    public void onClick(View v) {
        // Views that use this listener must carry an Integer tag holding the page index; any other
        // tag fails the cast.
        int position = (Integer) v.getTag();
        pager.setCurrentItem(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items to the menu.
        return true;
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
        public Fragment getItem(int pos) {
            // The list order (usable, used, voided) matches the titles array, so position 2 is
            // YizuofeiFragment.
            return fragments.get(pos);
        }

        @Override
        public int getCount() {
            // The count comes from titles, so titles and fragments must stay the same length.
            return titles.length;
        }
    }


}
