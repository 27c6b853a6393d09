/*
 * Lists the user's shipping orders on four pages, all built from TuoYunALLFragment with a status
 * index from 0 to 3 that matches the titles array. ButterKnife binds tab and viewpager in onCreate
 * before initView uses them. The optional "selection" extra chooses the starting page. A
 * consultation panel is shown by the menu view and hidden by its confirm view, and its call view
 * opens the dialer through callPhone. onDestroy unbinds the views.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.fragment.TuoYunALLFragment;

import java.util.ArrayList;

public class MyTuoyunOrderActivity extends BaseActivity2 {
    TabLayout tab;
    ViewPager viewpager;
    /**
     * Title i, newInstance(i) and fragmentlist index i all refer to the same status; getCount uses
     * titles.length, so all three must have four entries.
     */
    String[] titles = {"全部", "受理中", "配送中", "已完成"};
    ArrayList<Fragment> fragmentlist = new ArrayList<>();
    private RelativeLayout newdetailcarchatlayout;
    private TextView text_sign;
    private RelativeLayout waichenglayout, queding_layout;
    private String selection = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytuoyunorder);
        // Must run before initView, which immediately uses the bound tab and viewpager fields.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        selection = getIntent().getStringExtra("selection");
        //0全部1受理中2配送中3已完成
        fragmentlist.add(TuoYunALLFragment.newInstance(0));
        fragmentlist.add(TuoYunALLFragment.newInstance(1));
        fragmentlist.add(TuoYunALLFragment.newInstance(2));
        fragmentlist.add(TuoYunALLFragment.newInstance(3));

        viewpager.setAdapter(new MypagerAdapter(getSupportFragmentManager()));
        tab.setupWithViewPager(viewpager);
        // A null or empty selection leaves the pager on page 0; a number above 3 falls back to
        // page 0. For example, "2" opens the third page and "7" opens the first.
        if (!TextUtils.isEmpty(selection)) {
            int index = 0;
            int getindex = Integer.parseInt(selection);
            if (getindex <= 3) {
                index = getindex;
            } else {
                index = 0;
            }
            viewpager.setCurrentItem(index);
        }


        // The panel and its child views are looked up by hand; their clicks still arrive through
        // the binder's onViewClicked.
        newdetailcarchatlayout = (RelativeLayout) findViewById(R.id.newdetailcarchatlayout);

        View headerView = newdetailcarchatlayout.findViewById(R.id.text_sign);
        text_sign = (TextView) headerView;
        text_sign.setText("物流咨询");
        waichenglayout = (RelativeLayout) newdetailcarchatlayout.findViewById(R.id.waichenglayout);
        queding_layout = (RelativeLayout) newdetailcarchatlayout.findViewById(R.id.queding_layout);
    }

    /**
     * Called by the binder for the four wired ids.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.rl_menu:
                newdetailcarchatlayout
                        .setVisibility(View.VISIBLE);
                break;
            case R.id.queding_layout:
                newdetailcarchatlayout
                        .setVisibility(View.GONE);
                break;
            case R.id.waichenglayout:
                // Passes a fixed support number to callPhone.
                callPhone("18000000000");//物流电话
                break;
            default:
                break;
        }
    }

    /**
     * Normalises the number before dialing: a number starting with "400" loses its hyphens, so
     * "400-111-2222" becomes "4001112222", and each '转' becomes '#'. ACTION_DIAL only opens the
     * dialer with the number filled in and does not place the call. Uri.fromParts encodes the
     * number, so a '#' stays part of it.
     */
    public void callPhone(String strPhone) {
        if (strPhone.startsWith("400")) {
            strPhone = strPhone.replace("-", "");
        }
        if (strPhone.indexOf("转") >= 0) {
            strPhone = strPhone.replace("转", "#");
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + strPhone);
            intent.setData(Uri.fromParts("tel", strPhone, null));
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super clears the bound fields while the activity is being torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    class MypagerAdapter extends FragmentPagerAdapter {

        public MypagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentlist.get(position);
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
         * Item ids equal page positions, so FragmentPagerAdapter matches each saved fragment to
         * its page by index.
         */
        @Override
        public long getItemId(int position) {

            return position;
        }
    }
}
