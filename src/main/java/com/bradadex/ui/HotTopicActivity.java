/*
 * Shows hot topics as four swipeable tabs, with a floating publish button whose menu opens one of
 * four publish screens. onCreate runs initView, which builds the floating menu first and then the
 * pager, so the inflater must be set before either. The pager adapter reads the shared titles
 * array and fragmentList, and the intent extra selection picks the starting tab. While the menu is
 * open, the fl_white_window overlay is visible, and touching it closes the menu. The two layout
 * buttons either finish the activity or open the user's topics or the login screen.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.floating_action_button.FloatingActionButton;
import com.bradadex.floating_action_button.FloatingActionMenu;
import com.bradadex.floating_action_button.SubActionButton;
import com.bradadex.fragment.HotTopicFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 车吧，热门话题
 */
public class HotTopicActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both are routed through onClick: fanhuilayout finishes the activity, and mytopiclayout opens
     * MyTopicActivity or the login screen.
     */
    private RelativeLayout fanhuilayout, mytopiclayout;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private LayoutInflater mInflater;
    /**
     * Visible only while the floating menu is open; any touch on it closes the menu.
     */
    private FrameLayout fl_white_window;

    /**
     * The adapter reports the length of this array (4) as its page count, so fragmentList must
     * hold a fragment for every title, in the same order.
     */
    private String[] titles = {"全部", "车纷享", "求购", "探讨"};
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * initView overwrites this with the intent extra, which is null when the caller passes none.
     */
    private String selection = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hottopic);
        BradaDexApplication.add(this);
        // Any exception from view setup is caught here, so a failure leaves the screen partly
        // built instead of ending the activity.
        try {
            initView();
        } catch (Exception e) {

        }
    }

    private void initView() {
        // Must run before initFloating, which inflates the floating button's content with this
        // inflater.
        mInflater = LayoutInflater.from(this);
        // getStringExtra returns null when the extra is missing; initViewPager checks for that
        // with TextUtils.isEmpty before comparing.
        selection = getIntent().getStringExtra("selection");

        initFloating();
        initViewPager();
    }

    private void initViewPager() {
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        mytopiclayout = (RelativeLayout) findViewById(R.id.mytopiclayout);
        fanhuilayout.setOnClickListener(this);
        mytopiclayout.setOnClickListener(this);

        // One fragment per tab, each given its tab index 0 to 3, matching the order of titles.
        fragmentList.add(HotTopicFragment.newInstance(0));
        fragmentList.add(HotTopicFragment.newInstance(1));
        fragmentList.add(HotTopicFragment.newInstance(2));
        fragmentList.add(HotTopicFragment.newInstance(3));
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        //缓存设置4个，因为只有4个界面
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);

        // The adapter only serves the fragments built above, so fragmentList must be filled before
        // it is set on the pager.
        HotTopicAdapter adapter = new HotTopicAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        //TabLayout绑定到ViewPager，这样才能进行联动
        mTabLayout.setupWithViewPager(mViewPager);
        //设置选中的Tablayout
        if (!TextUtils.isEmpty(selection)) {
            // Only "0" to "3" move the pager; null, empty or any other value leaves it on the
            // first page. For example, an extra of "2" selects index 2, the 求购 tab.
            if (selection.equals("0")) {
                mViewPager.setCurrentItem(0);
            } else if (selection.equals("1")) {
                mViewPager.setCurrentItem(1);
            } else if (selection.equals("2")) {
                mViewPager.setCurrentItem(2);
            } else if (selection.equals("3")) {
                mViewPager.setCurrentItem(3);
            }
        }
    }

    /**
     * @desc 初始化悬浮按钮
     */
    private void initFloating() {
        fl_white_window = (FrameLayout) findViewById(R.id.fl_white_window);
        // The main button is a y204 square with a y99 margin on each side.
        int size = getResources().getDimensionPixelSize(R.dimen.y204);
        int margin = getResources().getDimensionPixelSize(R.dimen.y99);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.setMargins(margin, margin, margin, margin);

        // Inflated with a null parent, so the root's layout attributes are not applied; the
        // builder's layoutParams size the button instead.
        View view = mInflater.inflate(R.layout.item_floatingbutton, null);
        // Kept final so the menu state listener can swap this label and icon when the menu opens
        // and closes.
        final TextView tv = (TextView) view.findViewById(R.id.tv);
        final ImageView img = (ImageView) view.findViewById(R.id.img);
        FloatingActionButton actionButton = new FloatingActionButton.Builder(this).
                setContentView(view).
                setLayoutParams(layoutParams).
                setBackgroundDrawable(R.drawable.topics_icon_bg).

                build();

        // Used as the inset on all four sides of each sub-button's content view.
        int rlSubActionButtonSize = getResources().getDimensionPixelOffset(R.dimen.y1);
        // Shared by all four sub-buttons, each a y164 square.
        FrameLayout.LayoutParams actionButtonLPNoMargin =
                new FrameLayout.LayoutParams(
                        getResources().getDimensionPixelOffset(R.dimen.y164),
                        getResources().getDimensionPixelOffset(R.dimen.y164));
        // Content fills its sub-button, minus the y1 inset set just below.
        FrameLayout.LayoutParams rlIconLPNoMargin =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        rlIconLPNoMargin.setMargins(rlSubActionButtonSize,
                rlSubActionButtonSize,
                rlSubActionButtonSize,
                rlSubActionButtonSize);

        //底部标题内容四个子按钮配置
        SubActionButton.Builder huatiBuilder = new SubActionButton.Builder(this);
        huatiBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_floating_huati));
        huatiBuilder.setLayoutParams(actionButtonLPNoMargin);
        SubActionButton.Builder chefenxiangBuilder = new SubActionButton.Builder(this);
        chefenxiangBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_floating_chefenxiang));
        chefenxiangBuilder.setLayoutParams(actionButtonLPNoMargin);
        SubActionButton.Builder qiugouBuilder = new SubActionButton.Builder(this);
        qiugouBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_floating_qiugou));
        qiugouBuilder.setLayoutParams(actionButtonLPNoMargin);
        SubActionButton.Builder tantaoBuilder = new SubActionButton.Builder(this);
        tantaoBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_floating_tantao));
        tantaoBuilder.setLayoutParams(actionButtonLPNoMargin);

        //标题，内容设置
        TextView huatiView = new TextView(this);
        // Each label is a y144 square with centered white text; setTextSize with a plain number is
        // in sp, so these use 10sp.
        huatiView.setWidth(getResources().getDimensionPixelOffset(R.dimen.y144));
        huatiView.setHeight(getResources().getDimensionPixelOffset(R.dimen.y144));
        huatiView.setGravity(Gravity.CENTER);
        huatiView.setTextColor(getResources().getColor(R.color.white));
        huatiView.setText("话题");
        huatiView.setTextSize(10);

        TextView chefenxiangView = new TextView(this);
        chefenxiangView.setWidth(getResources().getDimensionPixelOffset(R.dimen.y144));
        chefenxiangView.setHeight(getResources().getDimensionPixelOffset(R.dimen.y144));
        chefenxiangView.setGravity(Gravity.CENTER);
        chefenxiangView.setTextColor(getResources().getColor(R.color.white));
        chefenxiangView.setText("车纷享");
        chefenxiangView.setTextSize(10);

        TextView qiugouView = new TextView(this);
        qiugouView.setWidth(getResources().getDimensionPixelOffset(R.dimen.y144));
        qiugouView.setHeight(getResources().getDimensionPixelOffset(R.dimen.y144));
        qiugouView.setGravity(Gravity.CENTER);
        qiugouView.setTextColor(getResources().getColor(R.color.white));
        qiugouView.setText("求购");
        qiugouView.setTextSize(10);

        TextView tantaoView = new TextView(this);
        tantaoView.setWidth(getResources().getDimensionPixelOffset(R.dimen.y144));
        tantaoView.setHeight(getResources().getDimensionPixelOffset(R.dimen.y144));
        tantaoView.setGravity(Gravity.CENTER);
        tantaoView.setText("探讨");
        tantaoView.setTextColor(getResources().getColor(R.color.white));
        tantaoView.setTextSize(10);

        // The check is strictly greater than M, so API level 23 itself gets no elevation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//设置阴影
            huatiView.setElevation(getResources().getDimension(R.dimen.topprice));
            chefenxiangView.setElevation(getResources().getDimension(R.dimen.topprice));
            qiugouView.setElevation(getResources().getDimension(R.dimen.topprice));
            tantaoView.setElevation(getResources().getDimension(R.dimen.topprice));
        }

        // Sub-buttons are added in the order 话题, 车纷享, 求购, 探讨, and attachTo makes actionButton the
        // toggle that opens and closes this menu.
        final FloatingActionMenu rightLowerMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(huatiBuilder.setContentView(huatiView, rlIconLPNoMargin).build())
                .addSubActionView(chefenxiangBuilder.setContentView(chefenxiangView, rlIconLPNoMargin).build())
                .addSubActionView(qiugouBuilder.setContentView(qiugouView, rlIconLPNoMargin).build())
                .addSubActionView(tantaoBuilder.setContentView(tantaoView, rlIconLPNoMargin).build())
                .attachTo(actionButton)
                .build();
        //监听打开和关闭
        rightLowerMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu menu) {
                // On open, the label and icon switch to the close state and the overlay appears;
                // onMenuClosed reverses all three.
                tv.setText("关闭");
                fl_white_window.setVisibility(View.VISIBLE);
                img.setImageResource(R.drawable.icon_topics_close);
            }

            @Override
            public void onMenuClosed(FloatingActionMenu menu) {
                fl_white_window.setVisibility(View.GONE);
                tv.setText("发布");
                img.setImageResource(R.drawable.icon_topics_publish);
            }
        });
        //点击遮罩关闭菜单
        fl_white_window.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch event closes the menu with animation, and returning true consumes it
                // so views under the overlay never receive it.
                rightLowerMenu.close(true);
                return true;
            }
        });
        //子按钮点击事件，话题
        huatiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish screen is started first, then the menu closes, which also hides the
                // overlay and resets the button through the state listener; the other three
                // sub-buttons follow the same pattern.
                startActivity(new Intent(HotTopicActivity.this, PublishHotTopicActivity.class));
                rightLowerMenu.close(true);
            }
        });
        //车纷享
        chefenxiangView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HotTopicActivity.this, PublishCarShareActivity.class));
                rightLowerMenu.close(true);
            }
        });
        //求购
        qiugouView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HotTopicActivity.this, PublishNeedBuyActivity.class));
                rightLowerMenu.close(true);
            }
        });
        //探讨
        tantaoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HotTopicActivity.this, PublishDiscussActivity.class));
                rightLowerMenu.close(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the two layouts registered in initViewPager reach this listener.
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.mytopiclayout:
                // A null or empty appmobile counts as not logged in, so the user is sent to
                // ToolLogin instead of MyTopicActivity.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent();
                    intent.setClass(this, ToolLogin.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, MyTopicActivity.class));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Declared as an inner class so it can read the activity's titles and fragmentList directly.
     */
    class HotTopicAdapter extends FragmentPagerAdapter {


        public HotTopicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment rather than creating one; positions run up to
            // getCount, so a shorter fragmentList would throw here.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Always 4 with the current titles.
            return titles.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // setupWithViewPager uses these strings as the tab labels.
            return titles[position];
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to the Umeng analytics agent; it is paired with the onPause call
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause so the analytics agent can close the session it opened in onResume.
        MobclickAgent.onPause(this);
    }
}
