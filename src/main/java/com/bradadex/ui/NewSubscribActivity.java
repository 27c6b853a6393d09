/*
 * Hosts two switchable lists: a four-tab ViewPager of fragments, and a separate store-favourites
 * fragment placed in fl_store, with tv_car and tv_store toggling which one is visible. initView
 * reads the selectFlag and position extras, builds the pager and tab strip, loads the store
 * fragment and, for selectFlag "1", opens on the store list. A shared edit button toggles an
 * ischoose flag on whichever fragment is in use. selectPosition and showStoreList keep the edit
 * label and the subscribe/edit buttons in step with that flag. Tab changes flow through
 * Myadapter.onPageSelected, which records posotion and sends a census code.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.ui.R;
import com.bradadex.fragment.MysubscriptionFragment;

import java.util.ArrayList;
import java.util.List;

public class NewSubscribActivity  extends BaseActivity2 {
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.rl_dingyuelayout)
    RelativeLayout rlDingyuelayout;
    @Bind(R.id.rl_bianji)
    RelativeLayout rl_bianji;
    @Bind(R.id.tv_bianji)
    TextView tv_bianji;

    @Bind(R.id.tv_car)
    TextView tv_car;
    @Bind(R.id.tv_store)
    TextView tv_store;
    @Bind(R.id.fl_store)
    FrameLayout fl_store;
    private ShouChangShangjiaFragment shangjiaFragment;

    /**
     * Index order must match titles, because the adapter returns fragmentList.get(i) for tab
     * titles[i] and later casts fetch items 1 to 3 by index. Reordering breaks both.
     */
    private List<Fragment> fragmentList= new ArrayList<>();
    private String[] titles = new String[]{"我的订阅","搜索历史","浏览历史","收购中心"};

    /**
     * Current pager tab. It starts from the position extra and is updated by onPageSelected, so
     * tv_car can restore the same tab's buttons.
     */
    private int posotion = 0 ;
    /**
     * Read once from the intent. Only "1" changes behaviour: the screen opens on the store list
     * and the edit button acts on the store fragment.
     */
    private String selectFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsubscrib);
        // bind must run before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        selectFlag = getIntent().getStringExtra("selectFlag");
        // Defaults to tab 0 when the extra is absent. A value outside 0 to 3 matches no census
        // branch below.
        posotion = getIntent().getIntExtra("position",0);
        fragmentList.add(new MysubscriptionFragment());
        fragmentList.add(new SousuoJIluFragment(this,this));
        fragmentList.add(new LiulangJIluFragment());
        fragmentList.add(new ShouGouZhongxinFragment());
        Myadapter adapter = new Myadapter(getSupportFragmentManager());
        // The adapter is set before setupWithViewPager so the tab strip can take its titles from
        // getPageTitle.
        viewpager.setAdapter(adapter);
        tab.setupWithViewPager(viewpager);
        // The adapter also listens for page changes, so both swipes and tab taps reach
        // onPageSelected.
        viewpager.addOnPageChangeListener(adapter);
        viewpager.setCurrentItem(posotion);
        // Keeps one page on each side of the current one alive, so neighbouring fragments keep
        // their state while off screen.
        viewpager.setOffscreenPageLimit(1);

        // Sends the census code for the starting tab; for example, position 2 sends 549.
        if (posotion == 0) {
            census(547);
        }
        else if(posotion == 1){
            census(548);
        }else if (posotion == 2){
            census(549);
        }	else if (posotion == 3){
            census(552);
        }

        //收藏商家
        shangjiaFragment = new ShouChangShangjiaFragment(this, this);
        // The store fragment lives outside the pager in fl_store and is created even while hidden.
        // That lets showStoreList and the edit toggle read its ischoose at any time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_store,shangjiaFragment).commit();

        if ("1".equals(selectFlag)){  //直接显示商家
            showStoreList();
        }
    }

    @OnClick({R.id.fanhuilayout,R.id.rl_dingyuelayout,R.id.rl_bianji,R.id.tv_car,R.id.tv_store})
    public void onViewClicked(View view) {
        // One handler serves every clickable view bound to it and picks its behaviour by view id.
        switch (view.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.rl_dingyuelayout:
                census(553);
                Intent addsubscriptionintent = new Intent(this, NewMySubscribActivity.class);
                startActivity(addsubscriptionintent);
                break;
            case R.id.rl_bianji:
                //根据所选的进行编辑
                if("1".equals(selectFlag)){  //商家收藏 编辑
                    // The label shows the action the next tap will perform. When the fragment is
                    // not choosing, a tap enters choose mode and sets the cancel-edit label; the
                    // next tap reverses both.
                    if (!shangjiaFragment.ischoose) {
                        tv_bianji.setText("取消编辑");
                        shangjiaFragment.setchoose(true);
                    } else {
                        tv_bianji.setText("编辑");
                        shangjiaFragment.setchoose(false);
                    }
                }else {//其他编辑
                    // No case for tab 0, because selectPosition hides the edit button on that tab.
                    switch (viewpager.getCurrentItem()){
                        case 1://搜索历史
                            SousuoJIluFragment sousuoJIluFragment = (SousuoJIluFragment)fragmentList.get(1);
                            if (!sousuoJIluFragment.ischoose) {
                                tv_bianji.setText("取消编辑");
                                sousuoJIluFragment.setchoose(true);
                            } else {
                                tv_bianji.setText("编辑");
                                sousuoJIluFragment.setchoose(false);
                            }
                        break;

                        case 2://浏览历史
                            LiulangJIluFragment liulangJIluFragment = (LiulangJIluFragment)fragmentList.get(2);
                            if (!liulangJIluFragment.ischoose) {
                                tv_bianji.setText("取消编辑");
                                liulangJIluFragment.setchoose(true);
                            } else {
                                tv_bianji.setText("编辑");
                                liulangJIluFragment.setchoose(false);
                            }
                            break;

                        case 3://收购中心
                            ShouGouZhongxinFragment shouGouZhongxinFragment = (ShouGouZhongxinFragment)fragmentList.get(3);
                            if (!shouGouZhongxinFragment.ischoose) {
                                tv_bianji.setText("取消编辑");
                                shouGouZhongxinFragment.setchoose(true);
                            } else {
                                tv_bianji.setText("编辑");
                                shouGouZhongxinFragment.setchoose(false);
                            }
                            break;
                    }
                }
                break;

            case R.id.tv_car: //车辆切换
                tv_car.setTextColor(Color.parseColor("#ff6600"));
                tv_store.setTextColor(Color.parseColor("#333333"));
                tab.setVisibility(View.VISIBLE);
                viewpager.setVisibility(View.VISIBLE);
                fl_store.setVisibility(View.GONE);
                // Restores the subscribe/edit buttons and the edit label for the last pager tab,
                // which showStoreList had overridden.
                selectPosition(posotion);
                break;
            case R.id.tv_store: //商家切换
                showStoreList();
                break;
        }
    }

    /**
     * Hides the pager and tabs and shows fl_store. It syncs the edit label to the store fragment's
     * ischoose, so returning to the store list shows the right action. The subscribe button is
     * hidden and only edit applies.
     */
    private void showStoreList() {
        census(550);
        tv_store.setTextColor(Color.parseColor("#ff6600"));
        tv_car.setTextColor(Color.parseColor("#333333"));
        tab.setVisibility(View.GONE);
        viewpager.setVisibility(View.GONE);
        fl_store.setVisibility(View.VISIBLE);
        if (!shangjiaFragment.ischoose) {
            tv_bianji.setText("编辑");
        } else {
            tv_bianji.setText("取消编辑");
        }
        rlDingyuelayout.setVisibility(View.GONE);
        rl_bianji.setVisibility(View.VISIBLE);
    }

    /**
     * Acts as both adapter and page listener: it serves fragments and titles from the activity's
     * lists and reacts to page selection. getCount uses titles.length, so titles and fragmentList
     * must both stay at four entries.
     */
    class Myadapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        public Myadapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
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
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            // Saved so the tv_car branch can later restore this tab's buttons and label.
            posotion = position;
            if (posotion==0){
                census(547);
            }else if (posotion==1){
                census(548);
            }else if (posotion==2){
                census(549);
            }			else if (posotion==3){
                census(552);
            }
            // Updates the buttons and edit label to match the newly selected tab's fragment.
            selectPosition(position);
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
    /**
     * Tab 0 shows the subscribe button and hides edit. Tabs 1 to 3 show edit, with a label read
     * from that fragment's ischoose; for example, tab 2 with ischoose true shows the cancel-edit
     * label. For tab 0 the label is left unchanged, since the edit button is hidden.
     */
    private void selectPosition(int position) {
        if (position == 0) {
            rlDingyuelayout.setVisibility(View.VISIBLE);
            rl_bianji.setVisibility(View.GONE);

        } else {
            rlDingyuelayout.setVisibility(View.GONE);
            rl_bianji.setVisibility(View.VISIBLE);
        }
        switch (position) {
            case 1:
                SousuoJIluFragment sousuoJIluFragment = (SousuoJIluFragment) fragmentList.get(1);
                if (!sousuoJIluFragment.ischoose) {
                    tv_bianji.setText("编辑");
                } else {
                    tv_bianji.setText("取消编辑");
                }
                break;
            case 2:
                LiulangJIluFragment liulangJIluFragment = (LiulangJIluFragment) fragmentList.get(2);
                if (!liulangJIluFragment.ischoose) {
                    tv_bianji.setText("编辑");
                } else {
                    tv_bianji.setText("取消编辑");
                }
                break;

            case 3://收购中心
                ShouGouZhongxinFragment shouGouZhongxinFragment = (ShouGouZhongxinFragment)fragmentList.get(3);
                if (!shouGouZhongxinFragment.ischoose) {
                    tv_bianji.setText("编辑");
                } else {
                    tv_bianji.setText("取消编辑");
                }
                break;

        }
    }
}
