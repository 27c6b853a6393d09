/*
 * Shows six fragment pages behind a tab strip, one per listing status, opening on the page index
 * passed in the "type" extra. The launching intent also supplies flag, which decides whether the
 * deposit entry is visible, and cash, recharge and hilts, which are forwarded unchanged when that
 * entry is tapped. The publish button opens the publish screen and closes this one, and the back
 * button simply closes it.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewMyyjkActivity extends FragmentActivity implements View.OnClickListener {

    Handler handler = new Handler();
    private RelativeLayout fabulayout;
    private RelativeLayout fanhuilayout;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private RelativeLayout danbaolayout;
    private int type = 0;
    private String flag = "";
    private String message = "";
    private String cash = "";
    private String recharge = "";
    private String hilts = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            try {
                // Dropping the saved fragment state before setContentView stops a recreated
                // activity from restoring old fragment instances, so initview always supplies
                // fresh ones.
                String FRAGMENTS_TAG = "android:support:fragments";
                savedInstanceState.remove(FRAGMENTS_TAG);
            } catch (Exception e) {

            }
        }
        setContentView(R.layout.newmyykj);
        BradaDexApplication.add(this);
        initview();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initview() {

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        danbaolayout = (RelativeLayout) findViewById(R.id.danbaolayout);
        danbaolayout.setOnClickListener(this);
        fabulayout = (RelativeLayout) findViewById(R.id.fabulayout);
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fabulayout.setOnClickListener(this);
        fanhuilayout.setOnClickListener(this);
        // The title order must match the fragments list below, because FragmentAdapter pairs them
        // by index and the "type" extra selects a page by the same index.
        List<String> titles = new ArrayList<String>();
        titles.add("审核中");
        titles.add("在售车辆");
        titles.add("正在交易");
        titles.add("成交车源");
        titles.add("下架车源");
        titles.add("审核未通过");

        // Without a "type" extra the first page, index 0, is shown.
        type = getIntent().getIntExtra("type", 0);
        flag = getIntent().getStringExtra("flag");
        message = getIntent().getStringExtra("message");
        cash = getIntent().getStringExtra("cash");
        recharge = getIntent().getStringExtra("recharge");
        hilts = getIntent().getStringExtra("hilts");
        // The deposit entry is shown when flag is missing, empty or "0", and hidden for any other
        // value.
        if(TextUtils.isEmpty(flag)||flag.equals("0")){
            danbaolayout.setVisibility(View.VISIBLE);
        }else {
            danbaolayout.setVisibility(View.GONE);
        }
        // These tabs are replaced once setupWithViewPager fills the strip again from the adapter's
        // titles.
        for (int i = 0; i < titles.size(); i++) {

            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new NewYKJShenhezhongFragment( ));
        fragments.add(new NewYKJZaishouFragment( ));
        fragments.add(new NewYKJDealFragment( ));
        fragments.add(new NewYKJEndFragment( ));
        fragments.add(new NewYKJOfflineFragment( ));
        fragments.add(new NewYKJNoPassFragment( ));

        FragmentAdapter mFragmentAdapteradapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mFragmentAdapteradapter);
        mViewPager.setCurrentItem(type);
        mTabLayout.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来。
        mTabLayout.setTabsFromPagerAdapter(mFragmentAdapteradapter);//给Tabs设置适配器


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.fanhuilayout:
                finish();
                break;
            // The deposit screen receives the three extras exactly as this activity got them,
            // including null for any that were absent.
            case R.id.danbaolayout:
                Intent i = new Intent();
                i.setClass(NewMyyjkActivity.this, BaozhenjinActivity.class);
                i.putExtra("cash", cash);
                i.putExtra("recharge", recharge);
                i.putExtra("hilts", hilts);
                startActivity(i);
                break;
            case R.id.fabulayout:

                Intent id = new Intent();
                id.setClass(NewMyyjkActivity.this, YikouJiaFabuActivity.class);
                startActivity(id);
                // Finishing after starting the publish screen means going back from it does not
                // return to this list.
                finish();
                break;
            default:
                break;
        }
    }

}
