/*
 * Shows a six-tab pager of friend-circle feeds with a floating publish menu over it. onCreate
 * binds the layout, registers for bus events, builds the floating menu and then the tabs, in that
 * order, because tab selection reads the menu. Tab changes restyle the custom tab labels, store
 * the position in currentTabPosition and show or hide the menu's main button. The main button's
 * click handler reads that position to choose between opening a web page and toggling the menu.
 * Bus events can finish the screen or jump back to the first tab.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.floating_action_button.FloatingActionButton;
import com.bradadex.floating_action_button.FloatingActionMenu;
import com.bradadex.floating_action_button.SubActionButton;
import com.bradadex.fragment.CarFriendCircleFragment;
import com.bradadex.fragment.HotTopicFragment;
import com.bradadex.fragment.KuaiCheFragment;
import com.bradadex.system.SystemConstant;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarFriendCircleActivity extends BaseActivity2 {

    /**
     * Dimming overlay set by the view binder in onCreate; it is shown while the floating menu is
     * open and consumes touches to close it.
     */
    FrameLayout flWhiteWindow;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Its length is the pager's page count, so it must stay equal to the six fragments built in
     * initView and to the bound of the tab-styling loop.
     */
    private String[] titles = {"全部", "朋友圈车源", "求购", "热门话题", "探讨", "车分享"};
    private List<Fragment> fragmentList = new ArrayList<>();
    private FloatingActionMenu rightLowerMenu;

    private LayoutInflater mInflater;
    /**
     * Read from the launch intent, updated on each tab selection and reset by the bus event; the
     * floating main button branches on it.
     */
    private int currentTabPosition = 0; //当前选中的TAB的POSTION

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_friend_circle);
        // Binding must come before initFloating, which attaches a touch listener to flWhiteWindow
        // and would otherwise find the field null.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().register(this);

        // The menu is built first because selecting a tab, including the initial selection in
        // initView, touches rightLowerMenu.
        initFloating();
        initView();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        // Both extras are optional: a missing carId yields null, and a missing position defaults
        // to the first tab.
        String carId = getIntent().getStringExtra("carId");
        currentTabPosition = getIntent().getIntExtra("position", 0);
        fragmentList.add(new CarFriendCircleFragment());
        // A non-empty carId is passed to the second tab's fragment; otherwise that fragment is
        // created without arguments.
        if (!TextUtils.isEmpty(carId)) {
            fragmentList.add(KuaiCheFragment.newInstance(carId));
        } else {
            fragmentList.add(new KuaiCheFragment());
        }
        // The four topic pages share one fragment class and differ only in the integer passed,
        // listed in tab order 2 through 5; the list order must match titles.
        fragmentList.add(HotTopicFragment.newInstance(2));
        fragmentList.add(HotTopicFragment.newInstance(0));
        fragmentList.add(HotTopicFragment.newInstance(3));
        fragmentList.add(HotTopicFragment.newInstance(1));
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        HotTopicAdapter adapter = new HotTopicAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter); // 给ViewPager设置适配器
        // setupWithViewPager creates one tab per adapter page, so getTabAt below returns a tab for
        // each index from 0 to 5.
        mTabLayout.setupWithViewPager(mViewPager);
        // The first tab gets the highlighted style here because the listener added afterward does
        // not fire for the tab that is already selected.
        for (int i = 0; i < 6; i++) { //为每个tablayout设置其布局，以达到TAB之间的距离
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(getCustomView(i));
            if (i == 0) {
                View customView = tab.getCustomView();
                TextView tv = (TextView) customView.findViewById(R.id.tv_tab);
                tv.setTextColor(Color.parseColor("#ff6600"));
                tv.setBackgroundResource(R.drawable.shape_fff1e7_corner_42);
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Applies the highlighted colour and background, records the position and moves the
            // pager to match the tab.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tv = (TextView) customView.findViewById(R.id.tv_tab);
                tv.setTextColor(Color.parseColor("#ff6600"));
                tv.setBackgroundResource(R.drawable.shape_fff1e7_corner_42);
                currentTabPosition = tab.getPosition();
                mViewPager.setCurrentItem(tab.getPosition());
                // On the second tab an analytics event is recorded and the main floating button is
                // hidden; on any other tab the button is shown again. Exceptions thrown here are
                // printed rather than propagated.
                try {
                    if (tab.getPosition() == 1) {
                        census("PIFA_KCD");
                        rightLowerMenu.mainActionView.setVisibility(View.GONE);//朋友圈车源
                    } else {
                        rightLowerMenu.mainActionView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Restores the grey text and plain background, undoing what onTabSelected applied.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tv = (TextView) customView.findViewById(R.id.tv_tab);
                tv.setTextColor(Color.parseColor("#666666"));
                tab.getCustomView().findViewById(R.id.tv_tab).setBackgroundResource(R.drawable.shape_solid_f6f6f6_corner_42px);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A non-zero position moves the pager, and the tab listener then applies styling and menu
        // visibility for that tab. ViewPager clamps out-of-range values to the first or last page.
        // A position of 0 leaves the first tab as styled above.
        mViewPager.setCurrentItem(currentTabPosition);
    }

    /**
     * getItem indexes the prebuilt fragmentList by pager position while getCount comes from
     * titles, so the two must have the same length.
     */
    class HotTopicAdapter extends FragmentPagerAdapter {

        public HotTopicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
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

    /**
     * Inflates one tab label with no parent so that TabLayout can attach it. The text repeats
     * titles by position, and an index outside 0 to 5 keeps the layout's own text.
     */
    public View getCustomView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_pyq_item, null);
        TextView tvTab = (TextView) view.findViewById(R.id.tv_tab);
        switch (position) {
            case 0:
                tvTab.setText("全部");
                break;
            case 1:
                tvTab.setText("朋友圈车源");
                break;
            case 2:
                tvTab.setText("求购");
                break;
            case 3:
                tvTab.setText("热门话题");
                break;
            case 4:
                tvTab.setText("探讨");
                break;
            case 5:
                tvTab.setText("车分享");
                break;
        }
        return view;
    }

    /**
     * Handles the two rows wired by the view binder: back closes the screen, and my-circle starts
     * MyTopicActivity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_my_circle: //我的朋友圈
                Intent intent = new Intent(CarFriendCircleActivity.this, MyTopicActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the floating publish button and its four sub-buttons, and wires their clicks, the
     * menu's open and closed state, and the overlay together. Sizes come from dimension resources;
     * tv and img are captured so the state listener can swap the main button's label and icon.
     */
    private void initFloating() {
        mInflater = LayoutInflater.from(this);
        int viewSize = getResources().getDimensionPixelSize(R.dimen.y204);
        int margin = getResources().getDimensionPixelSize(R.dimen.y99);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewSize, viewSize);
        params.setMargins(margin, margin, margin, margin);
        View iconView = mInflater.inflate(R.layout.item_floatingbutton, null);
        final TextView tv = (TextView) iconView.findViewById(R.id.tv);
        final ImageView img = (ImageView) iconView.findViewById(R.id.img);
        FloatingActionButton rightLowerButton = new FloatingActionButton.Builder(this)
                .setContentView(iconView)
                .setLayoutParams(params)
                .setBackgroundDrawable(R.drawable.topics_icon_bg)
                .build();
        // This small margin insets each sub-button's label inside its square background.
        int rightMargin = getResources().getDimensionPixelOffset(R.dimen.y1);
        FrameLayout.LayoutParams smallParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.y164), getResources().getDimensionPixelOffset(R.dimen.y164));
        FrameLayout.LayoutParams smallContentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        smallContentParams.setMargins(rightMargin, rightMargin, rightMargin, rightMargin);

        SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(this);
        rLSubBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_floating_huati));
        rLSubBuilder.setLayoutParams(smallParams);
        SubActionButton.Builder rLSubBuilder2 = new SubActionButton.Builder(this);
        rLSubBuilder2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_floating_chefenxiang));
        rLSubBuilder2.setLayoutParams(smallParams);
        SubActionButton.Builder rLSubBuilder3 = new SubActionButton.Builder(this);
        rLSubBuilder3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_floating_qiugou));
        rLSubBuilder3.setLayoutParams(smallParams);
        SubActionButton.Builder rLSubBuilder4 = new SubActionButton.Builder(this);
        rLSubBuilder4.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_floating_tantao));
        rLSubBuilder4.setLayoutParams(smallParams);
        TextView rLSubText = new TextView(this);
        rLSubText.setWidth(getResources().getDimensionPixelOffset(R.dimen.y144));
        rLSubText.setHeight(getResources().getDimensionPixelOffset(R.dimen.y144));
        rLSubText.setGravity(Gravity.CENTER);
        rLSubText.setTextColor(getResources().getColor(com.hx.ui.R.color.white));
        rLSubText.setText("话题");
        rLSubText.setTextSize(10);
        TextView rLSubText2 = new TextView(this);
        rLSubText2.setWidth(getResources().getDimensionPixelOffset(R.dimen.y144));
        rLSubText2.setHeight(getResources().getDimensionPixelOffset(R.dimen.y144));
        rLSubText2.setGravity(Gravity.CENTER);
        rLSubText2.setTextColor(getResources().getColor(com.hx.ui.R.color.white));
        rLSubText2.setText("车纷享");
        rLSubText2.setTextSize(10);
        TextView rLSubText3 = new TextView(this);
        rLSubText3.setWidth(getResources().getDimensionPixelOffset(R.dimen.y144));
        rLSubText3.setHeight(getResources().getDimensionPixelOffset(R.dimen.y144));
        rLSubText3.setGravity(Gravity.CENTER);
        rLSubText3.setTextColor(getResources().getColor(com.hx.ui.R.color.white));
        rLSubText3.setText("求购");
        rLSubText3.setTextSize(10);
        TextView rLSubText4 = new TextView(this);
        rLSubText4.setWidth(getResources().getDimensionPixelOffset(R.dimen.y144));
        rLSubText4.setHeight(getResources().getDimensionPixelOffset(R.dimen.y144));
        rLSubText4.setGravity(Gravity.CENTER);
        rLSubText4.setText("探讨");
        rLSubText4.setTextColor(getResources().getColor(com.hx.ui.R.color.white));
        rLSubText4.setTextSize(10);
        // Elevation is set only when the SDK level is above M, that is from API 24 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            rLSubText.setElevation(getResources().getDimension(R.dimen.topprice));
            rLSubText2.setElevation(getResources().getDimension(R.dimen.topprice));
            rLSubText3.setElevation(getResources().getDimension(R.dimen.topprice));
            rLSubText4.setElevation(getResources().getDimension(R.dimen.topprice));
        }
        // Sub-buttons are added in the order 话题, 车纷享, 求购, 探讨; attachTo ties the menu to the main
        // button built above.
        rightLowerMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(rLSubBuilder.setContentView(rLSubText, smallContentParams).build())
                .addSubActionView(rLSubBuilder2.setContentView(rLSubText2, smallContentParams).build())
                .addSubActionView(rLSubBuilder3.setContentView(rLSubText3, smallContentParams).build())
                .addSubActionView(rLSubBuilder4.setContentView(rLSubText4, smallContentParams).build())
                .attachTo(rightLowerButton)
                .build();
        rightLowerMenu.mainActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty appmobile is treated as not logged in and sends the user to the login
                // screen instead of acting on the menu.
                if (TextUtils
                        .isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent();
                    intent.setClass(CarFriendCircleActivity.this, ToolLogin.class);
                    startActivity(intent);
                } else {
                    // On the second tab the button opens a web page whose query carries appmobile
                    // and apptoken, then returns before the menu is toggled.
                    if (currentTabPosition == 1) { //朋友圈车源
                        new BaseActivity();
                        BaseActivity.census(118);
                        Intent intent = new Intent(CarFriendCircleActivity.this, NewWebViewActivity.class);
                        intent.putExtra("url", SystemConstant.HTTP_SERVICE_URL + "mobile/copynum.htm?appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken);
                        intent.putExtra("title", "微信同步");
                        startActivity(intent);
                        return;
                    }
                    // Any other tab toggles the menu with animation; the state listener below
                    // reacts to the result.
                    rightLowerMenu.toggle(true);
                }
            }
        });
        // Keeps the main button's label and icon and the overlay in step with the menu. Opening
        // shows the overlay and the close icon; closing hides the overlay and restores the publish
        // label and icon.
        rightLowerMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu menu) {
                tv.setText("关闭");
                flWhiteWindow.setVisibility(View.VISIBLE);
                img.setImageResource(R.drawable.icon_topics_close);
            }

            @Override
            public void onMenuClosed(FloatingActionMenu menu) {
                flWhiteWindow.setVisibility(View.GONE);
                tv.setText("发布");
                img.setImageResource(R.drawable.icon_topics_publish);
            }
        });
        // Any touch on the overlay closes the menu and returns true, so the event does not reach
        // views beneath it.
        flWhiteWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                rightLowerMenu.close(true);
                return true;
            }
        });
        // Each sub-button opens its publish screen and then closes the menu, so the overlay is
        // already hidden when the user comes back.
        rLSubText.setOnClickListener(new View.OnClickListener() { //话题
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarFriendCircleActivity.this, PublishHotTopicActivity.class);
                startActivity(intent);
                rightLowerMenu.close(true);
            }
        });
        rLSubText2.setOnClickListener(new View.OnClickListener() { //车纷享
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarFriendCircleActivity.this, PublishCarShareActivity.class);
                startActivity(intent);
                rightLowerMenu.close(true);
            }
        });
        rLSubText3.setOnClickListener(new View.OnClickListener() { //求购
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarFriendCircleActivity.this, PublishNeedBuyActivity.class);
                startActivity(intent);
                rightLowerMenu.close(true);
            }
        });
        rLSubText4.setOnClickListener(new View.OnClickListener() { //探讨
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarFriendCircleActivity.this, PublishDiscussActivity.class);
                startActivity(intent);
                rightLowerMenu.close(true);
            }
        });
    }

    //接收EVENTBUS的推送
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReveice(EventBusSkip ev) {
        // Delivered on the main thread, as the subscription mode requires, so tab widgets can be
        // changed directly.
        if (ev == null) {
            return;
        }
        // Action 95 closes the screen. Action 96 resets the stored position and selects the first
        // tab, which runs the tab listener's styling and menu-visibility code; if that tab is
        // already selected, only the empty reselect callback runs. Other codes are ignored.
        if (ev.action == 95) {
            finish();
        } else if (ev.action == 96) {
            currentTabPosition = 0;
            if (mTabLayout.getTabAt(0) != null) {
                mTabLayout.getTabAt(0).select();
            }
        }
    }
}
