/*
 * Hosts a four-tab pager under a header that changes per tab, showing either a map switch button
 * or a history button. selectposition is set by the page listener, by the selectposition intent
 * extra and by onResume. change() uses it to choose the title and which button is visible. Tab 2
 * needs membership: change() opens a login or membership screen when it is missing, and onResume
 * moves a returning user off that tab once the stored state is no longer "1".
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.fragment.BaseFragmentAdapter;
import com.bradadex.fragment.PingGuFragment;
import com.bradadex.util.MyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewPagesTwoActivity extends FragmentActivity implements View.OnClickListener {
    private RelativeLayout fanhuilayout;
    private TextView biaotitext;
    private RelativeLayout gongnenglayout;
    private RelativeLayout qiehuanlayout;
    TabLayout tabs;
    ViewPager viewPager;
    private BaseFragmentAdapter fragmentAdapter;
    private int selectposition = 0;
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (savedInstanceState != null) savedInstanceState.remove("android:support:fragments");
        } catch (Exception e) {
        }
        setContentView(R.layout.newpagestwo);
        BradaDexApplication.add(this);
        initview();

    }

    private void initview() {
        fanhuilayout = findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        biaotitext = findViewById(R.id.biaotitext);
        gongnenglayout = findViewById(R.id.gongnenglayout);
        gongnenglayout.setOnClickListener(this);
        qiehuanlayout = findViewById(R.id.qiehuanlayout);
        qiehuanlayout.setOnClickListener(this);
        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);
        List<String> titleList = new ArrayList<>();
        List<Fragment> datas = new ArrayList<>();
        titleList.add("附近的人");
        // Titles and fragments are added in pairs, so their indices match the ones tested in
        // change() and onResume.
        datas.add(new NewNearPersonFragment());
        titleList.add("全国车商");
        datas.add(new NewShangjiaMingluFragment());
        titleList.add("峰会商家");
        datas.add(new FenghuicontactsFragment());
        titleList.add("车辆评估");
        datas.add(new PingGuFragment());
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), datas, titleList);
        viewPager.setAdapter(fragmentAdapter);
        // A limit of 4 covers every neighbour of each of the four pages, so no page is destroyed
        // while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        tabs.setupWithViewPager(viewPager);
        MyUtils.dynamicSetTabLayoutMode(tabs);
        setPageChangeListener();
        type = getIntent().getIntExtra("type", 0);
        try {
            // For a non-zero start tab, setCurrentItem fires onPageSelected, which calls change();
            // a start at 0 fires no event, so change() is called directly for it.
            selectposition = getIntent().getIntExtra("selectposition", 0);
            viewPager.setCurrentItem(selectposition);
            if (selectposition == 0) {
                change();
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back on tab 2 with a non-empty vipstate other than "1", the screen drops to tab 0, and
        // an empty vipstate leaves it alone. setCurrentItem(0) fires onPageSelected as well, so
        // change() runs twice here.
        if (selectposition == 2) {//如果又到峰会界面了
            if (!TextUtils.isEmpty(BradaDexApplication.vipstate) && !BradaDexApplication.vipstate.equals("1")) {//如果此时vip过期了，则跳转到默认的附近的人界面
                selectposition = 0;
                viewPager.setCurrentItem(0);
                change();
            }
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void setPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                selectposition = position;
                change();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void change() {
        // Tabs 0, 1 and 3 differ only in title and in which of the two buttons is visible; tab 3
        // is the only one that shows the history button.
        if (selectposition == 0) {
            biaotitext.setText("附近的人");
            gongnenglayout.setVisibility(View.GONE);
            qiehuanlayout.setVisibility(View.VISIBLE);
        } else if (selectposition == 1) {
            biaotitext.setText("全国车商");
            gongnenglayout.setVisibility(View.GONE);
            qiehuanlayout.setVisibility(View.VISIBLE);
        } else if (selectposition == 2) {
            // Only a vipstate of exactly "1" shows the tab's header. Otherwise the header and
            // buttons keep the previous tab's state while a login screen (no token) or the
            // membership screen with from "303" opens.
            if (!TextUtils.isEmpty(BradaDexApplication.vipstate) && BradaDexApplication.vipstate.equals("1")) {
                new BaseActivity().census(213);
                biaotitext.setText("峰会商家");
                gongnenglayout.setVisibility(View.GONE);
                qiehuanlayout.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(BradaDexApplication.apptoken)) {
                    Intent login = new Intent(this, ToolLogin.class);
                    startActivity(login);
                } else {
                    BaseActivity.census(303);
                    Intent intent = new Intent();
                    intent.setClass(this, MyVipReactActivity.class);
                    intent.putExtra("from", "303");
                    intent.putExtra("typepage", "1021");
                    startActivity(intent);

                }
            }
        } else if (selectposition == 3) {
            biaotitext.setText("车辆评估");//车辆评估
            gongnenglayout.setVisibility(View.VISIBLE);
            qiehuanlayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.gongnenglayout:
                // The tab is not checked here; change() shows this button only for tab 3 and hides
                // it for tabs 0, 1 and member tab 2.
                Intent customer_intent = new Intent();
                customer_intent.setClass(this, PingGuHistoryActivity.class);
                startActivity(customer_intent);
                break;
            case R.id.qiehuanlayout:
                // Opens the map screen with the loactionothers flag set to true.
                Intent intent = new Intent(this, BaiduMapActivity.class);
                intent.putExtra("loactionothers", true);
                startActivity(intent);
                break;
        }
    }


}
