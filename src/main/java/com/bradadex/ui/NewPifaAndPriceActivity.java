/*
 * Hosts five car-listing pages in a swipeable pager with matching tabs, and switches the title,
 * the two action buttons and the access checks as the user changes page. Intent extras choose the
 * starting page, pass an optional brand pair to the second page and decide whether a key press
 * closes the screen. The adapter's page-change callback applies each page's title, visibility and
 * gating, using the shared fragment list and title array by index. Bus events received while
 * registered can hide or show the main container or jump to one of the first four pages.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.DijiacheFragment;
import com.bradadex.fragment.NewCarFragment;
import com.bradadex.fragment.NewYikouJiaFragment;
import com.bradadex.fragment.PiFaFragment;
import com.bradadex.fragment.PifaKuaicheFragment;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPifaAndPriceActivity extends AppCompatActivity implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RelativeLayout pifalayout;
    /**
     * Holds the "selection" extra, which is parsed as a page index; it may be null or non-numeric,
     * and both cases leave the pager on page 0.
     */
    private String selection = "";
    /**
     * When true, dispatchKeyEvent closes the activity on any key event.
     */
    private boolean ismessage = false;
    // 数据
    private String[] titles = new String[]{"批发车源", "批发快车道", "新发布", "低价车", "一口价"};
    /**
     * Positions here must line up with titles and with the indexes used in onPageSelected and
     * Onevent.
     */
    private List<Fragment> fragmentlist = new ArrayList<Fragment>();
    private TextView tv_title;
    private LinearLayout ll_parent;
    private RelativeLayout addlayout;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Drops the fragment manager's saved state so old fragments are not restored alongside
            // the fresh ones that initview adds to fragmentlist.
            if (savedInstanceState != null) {
                String FRAGMENTS_TAG = "android:support:fragments";
                savedInstanceState.remove(FRAGMENTS_TAG);
            }
            // Any exception from registering is swallowed, so setContentView and initview still
            // run.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
        setContentView(R.layout.newpagespifa);
        BaseActivity.census(217);
        BradaDexApplication.add(this);
        initview();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reads TabLayout.Tab's private mView field by reflection; if the read fails, the error is
     * printed and null is returned.
     */
    public View getTabView(int i) {
        View v = null;
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        Field mView = null;
        try {
            mView = TabLayout.Tab.class.getDeclaredField("mView");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        mView.setAccessible(true);
        try {
            v = (View) mView.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return v;
    }


    private void initview() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        selection = getIntent().getStringExtra("selection");
        pifalayout = (RelativeLayout) findViewById(R.id.pifalayout);
        pifalayout.setOnClickListener(this);
        ismessage = getIntent().getBooleanExtra("ismessage", false);
        ll_parent = findViewById(R.id.ll_parent);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tab);

        String brandName1 = getIntent().getStringExtra("brandName1");
        String brandName2 = getIntent().getStringExtra("brandName2");

        // The add order fixes the page positions 0 to 4, which match the titles array.
        fragmentlist.add(new PiFaFragment());
        // The brand pair is handed to the second page only when brandName1 is non-empty;
        // brandName2 alone is ignored.
        if (TextUtils.isEmpty(brandName1)) {
            fragmentlist.add(new PifaKuaicheFragment());
        } else {
            fragmentlist.add(PifaKuaicheFragment.newInstance(brandName1, brandName2));
        }
        fragmentlist.add(new NewCarFragment());
        fragmentlist.add(new DijiacheFragment());
        fragmentlist.add(new NewYikouJiaFragment());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(adapter);
        // With five pages, a limit of 5 keeps every other page alive, so the fragments keep their
        // state while the user swipes.
        viewPager.setOffscreenPageLimit(5);
        // The tabs are built from the adapter's getPageTitle, so they follow the titles array.
        tabLayout.setupWithViewPager(viewPager);
        addlayout = (RelativeLayout) findViewById(R.id.addlayout);
        addlayout.setOnClickListener(this);
        // The add button starts hidden, and pifalayout keeps its layout default until a page or
        // the selection shows it.
        addlayout.setVisibility(View.GONE);

        // For example, "4" opens the last page and shows the add button, and "1" opens the second
        // page and shows pifalayout; a non-numeric value throws in parseInt and is silently
        // ignored.
        if (!TextUtils.isEmpty(selection)) {
            try {
                int se = Integer.parseInt(selection);
                viewPager.setCurrentItem(se);
                if (se == 4) {
                    addlayout.setVisibility(View.VISIBLE);
                } else if (se == 1) {
                    pifalayout.setVisibility(View.VISIBLE);
                    addlayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Adds nothing to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A user without a stored mobile number is sent to login, with denglu set to 119.
            // Otherwise a web page opens, with the mobile number and token passed as query
            // parameters.
            case R.id.pifalayout:
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent i = new Intent();
                    i.setClass(NewPifaAndPriceActivity.this, ToolLogin.class);
                    BradaDexApplication.denglu = 119;
                    startActivity(i);
                } else {
                    new BaseActivity().census(118);// 微信同步
                    Intent mendian = new Intent(NewPifaAndPriceActivity.this, NewWebViewActivity.class);
                    mendian.putExtra("url",
                            "https://www.carmarket.example/mobile/copynum.htm?appmobile=" + BradaDexApplication.appmobile +
                                    "&apptoken=" + BradaDexApplication.apptoken);
                    mendian.putExtra("title", "微信同步");
                    startActivity(mendian);
                }
                break;
            // Opens the screen reached from the add button, which is shown only on the last page.
            case R.id.addlayout:
                Intent intent = new Intent(NewPifaAndPriceActivity.this, MyYkjInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * When ismessage is set, every key event, not only Back, finishes the activity and is
     * consumed. Otherwise normal dispatch runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean back = false;
        if (ismessage) {
            back = true;
            finish();
        }
        return back || super.dispatchKeyEvent(event);
    }


    /**
     * Serves the pages and tab titles from the outer list and array, and also acts as the pager's
     * page-change listener, so page selection drives the activity's header.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentlist.get(position);
        }

        @Override
        public int getCount() {
            return fragmentlist.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Every page except the second calls check() first, which may start the login or
         * membership screen. Its result is ignored, so the page's title and buttons are still
         * updated.
         */
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    check();
                    addlayout.setVisibility(View.GONE);
                    pifalayout.setVisibility(View.GONE);
                    tv_title.setText("批发车源");
                    break;
                case 1:
                    // Each flag makes the matching census call fire only on the first visit per
                    // activity instance; page 0 has no flag.
                    if (!servicepifa) {
                        servicepifa = true;
                        BaseActivity.census(371);
                    }
                    pifalayout.setVisibility(View.VISIBLE);
                    addlayout.setVisibility(View.GONE);
                    tv_title.setText("批发快车道");
                    break;
                case 2:
                    check();
                    if (!servicenew) {
                        servicenew = true;
                        BaseActivity.census(219);
                    }
                    addlayout.setVisibility(View.GONE);
                    pifalayout.setVisibility(View.GONE);
                    tv_title.setText("新发布");
                    break;
                case 3:
                    check();
                    if (!servicedijia) {
                        servicedijia = true;
                        BaseActivity.census(299);
                    }
                    addlayout.setVisibility(View.GONE);
                    pifalayout.setVisibility(View.GONE);
                    tv_title.setText("低价车");
                    break;
                case 4:
                    check();
                    if (!serviceyikoujia) {
                        serviceyikoujia = true;
                        BaseActivity.census(218);
                    }
                    addlayout.setVisibility(View.VISIBLE);
                    pifalayout.setVisibility(View.GONE);
                    tv_title.setText("一口价");
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Per-instance flags, reset whenever the activity is recreated.
     */
    boolean servicepifa = false;
    boolean servicenew = false;
    boolean servicedijia = false;
    boolean serviceyikoujia = false;

    /**
     * Returns true only when a mobile number is stored and vipstate equals "1". Without a number
     * it starts login with denglu set to 119. With a number but another vipstate, it records code
     * 236 and opens the membership intro with type 236.
     */
    private boolean check() {
        boolean ishuiyuan = false;
        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {//未登录
            Intent i = new Intent();
            i.setClass(NewPifaAndPriceActivity.this, ToolLogin.class);
            BradaDexApplication.denglu = 119;
            startActivity(i);
        } else {
            if (!TextUtils.isEmpty(BradaDexApplication.vipstate) && BradaDexApplication.vipstate.equals("1")) {
                //是会员，可以进入
                ishuiyuan = true;
            } else {
                //不是会员，进入介绍页面
                BaseActivity.census(236);
                Intent huiyuan = new Intent();
                huiyuan.setClass(NewPifaAndPriceActivity.this, VipTroduceActivity.class);
                huiyuan.putExtra("type", 236);
                startActivity(huiyuan);
            }
        }
        return ishuiyuan;
    }

    /**
     * Runs on the main thread, so it can change views directly. Action 5 hides ll_parent and 6
     * shows it. Actions 19, 20, 21 and 22 switch to pages 0, 1, 2 and 3. Other actions are
     * ignored, and any exception is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip eventBus) {
        try {
            if (eventBus.action == 5) {
                ll_parent.setVisibility(View.GONE);
            } else if (eventBus.action == 6) {
                ll_parent.setVisibility(View.VISIBLE);
            } else if (eventBus.action == 19) {
                //批发车源
                viewPager.setCurrentItem(0);
            } else if (eventBus.action == 21) {
                //新车
                viewPager.setCurrentItem(2);
            } else if (eventBus.action == 20) {
                //快车道
                viewPager.setCurrentItem(1);
            } else if (eventBus.action == 22) {
                //低价车
                viewPager.setCurrentItem(3);

            }
        } catch (Exception e) {
        }
    }

}
