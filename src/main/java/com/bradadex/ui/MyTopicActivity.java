/*
 * Shows two pages in a ViewPager, a topic list and a reply list, under a two-tab header whose
 * label colours and underline images follow the current page. It also adds a floating publish
 * button that opens a four-item menu, and each item starts a different publishing screen. onCreate
 * sets the layout and calls initView. initView builds the floating menu, fills fragmentList,
 * attaches one adapter that also listens for page changes, and picks the starting page from the
 * "selection" extra. The header is repainted both from tab clicks in onClick and from scrolling in
 * MyPagerAdapter. While the menu is open, a full-screen overlay is shown, and touching it closes
 * the menu.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.floating_action_button.FloatingActionButton;
import com.bradadex.floating_action_button.FloatingActionMenu;
import com.bradadex.floating_action_button.SubActionButton;
import com.bradadex.fragment.MyReplayFragment;
import com.bradadex.fragment.MyTopicFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyTopicActivity extends BaseActivity2 implements View.OnClickListener {
    private ImageView iv_myrecive,iv_my_topic;
    private TextView tv_my_recive,tv_mytopic;
    private RelativeLayout fanhuilayout,rl_myrecive,rl_mytopic;
    private ViewPager viewpager;
    private FrameLayout fl_white_window;
    private LayoutInflater mInflater;
    /**
     * Page order is list order: index 0 is the topic fragment and index 1 the reply fragment,
     * matching the header indices that onClick passes to setCurrentItem.
     */
    private List<Fragment> fragmentList=new ArrayList<>();
    /**
     * Handed to MyReplayFragment's constructor in initView.
     */
    TextView tv_redpoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytopic);
        try {
            initView();
        }catch (Exception e){

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page to the analytics SDK; it must stay paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView() {
        // Must be looked up before the reply fragment is constructed a few lines down, since that
        // constructor receives it.
        tv_redpoint = findViewById(R.id.tv_redpoint);
        // Set before initFloating, which inflates the floating button's content view through
        // mInflater.
        mInflater = LayoutInflater.from(this);
        initFloating();
        fragmentList.add(new MyTopicFragment());
        fragmentList.add(new MyReplayFragment(tv_redpoint));
        fanhuilayout = findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        rl_mytopic = findViewById(R.id.rl_mytopic);
        rl_myrecive = findViewById(R.id.rl_myrecive);
        tv_mytopic = findViewById(R.id.tv_mytopic);
        tv_my_recive = findViewById(R.id.tv_my_recive);
        iv_my_topic = findViewById(R.id.iv_my_topic);
        rl_myrecive.setOnClickListener(this);
        iv_myrecive = findViewById(R.id.iv_myrecive);
        rl_mytopic.setOnClickListener(this);
        viewpager = findViewById(R.id.viewpager);
        // The same adapter object is both the page source and the page-change listener, so
        // scrolling the pager drives the header colours.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(myPagerAdapter);
        viewpager.setOnPageChangeListener(myPagerAdapter);
        Intent intent=getIntent();
        // Only the exact string "1" opens the reply page; a missing, empty or any other value
        // leaves the pager on page 0.
        if (!TextUtils.isEmpty(intent.getStringExtra("selection"))&&intent.getStringExtra("selection").equals("1")){
            viewpager.setCurrentItem(1);
        }

        // With only two pages, a limit of 2 keeps both fragments alive while switching between
        // them.
        viewpager.setOffscreenPageLimit(2);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gained or lost, and gives each underline image the measured
        // width of its label, so the indicator spans exactly the tab text.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_my_topic.getLayoutParams();
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) iv_myrecive.getLayoutParams();
        params.width = tv_mytopic.getMeasuredWidth();
        iv_my_topic.setLayoutParams(params);
        params2.width = tv_my_recive.getMeasuredWidth();
        iv_myrecive.setLayoutParams(params2);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Serves pages from fragmentList and repaints the header while the pager scrolls.
     */
    class MyPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener{
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The header is picked from the pager's current item rather than the position
            // argument, and it is repainted on every scroll callback; item 0 highlights the topic
            // tab and any other item highlights the reply tab.
            if (viewpager.getCurrentItem()==0){
                tv_mytopic.setTextColor(getResources().getColor(R.color.colorAccent));
                iv_my_topic.setVisibility(View.VISIBLE);
                tv_my_recive.setTextColor(getResources().getColor(R.color.textColor_black));
                iv_myrecive.setVisibility(View.INVISIBLE);
            }else {
                tv_mytopic.setTextColor(getResources().getColor(R.color.textColor_black));
                iv_my_topic.setVisibility(View.INVISIBLE);
                tv_my_recive.setTextColor(getResources().getColor(R.color.colorAccent));
                iv_myrecive.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Builds the main floating button and a four-item menu attached to it, and wires menu state to
     * the overlay and to the button's label and icon.
     */
    private void initFloating(){
        fl_white_window=findViewById(R.id.fl_white_window);
        // The main button is a square itemSize on each side, with the same margin on all four
        // edges.
        int itemSize=getResources().getDimensionPixelSize(R.dimen.y204);
        int margin =getResources().getDimensionPixelSize(R.dimen.y99);
        FrameLayout.LayoutParams lParams=new FrameLayout.LayoutParams(itemSize,itemSize );
        lParams.setMargins(margin,margin,margin,margin);
        // Inflated with no parent, so its size comes from lParams given to the builder; tv and img
        // are final so the menu listener can swap them.
        final View chatIcon= mInflater.inflate(R.layout.item_floatingbutton,null);
        final TextView tv=chatIcon.findViewById(R.id.tv);
        final ImageView img=chatIcon.findViewById(R.id.img);
        final FloatingActionButton rightLowerButton = new FloatingActionButton.Builder(this).setContentView(chatIcon).setLayoutParams(lParams).setBackgroundDrawable(R.drawable.topics_icon_bg).build();
        // Sub-buttons use a smaller square; lParams2 makes each label fill its sub-button with a
        // small inset on every side.
        int smallItemSize=getResources().getDimensionPixelOffset(R.dimen.y164);
        int miniItemSize =getResources().getDimensionPixelOffset(R.dimen.y1);
        FrameLayout.LayoutParams lParamsSub= new FrameLayout.LayoutParams(smallItemSize,smallItemSize );
        FrameLayout.LayoutParams lParams2=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        lParams2.setMargins(miniItemSize,miniItemSize,miniItemSize,miniItemSize);
        // The four builders differ only in background drawable and share one LayoutParams
        // instance.
        SubActionButton.Builder subBuilder1 = new SubActionButton.Builder(this);
        subBuilder1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_floating_huati));
        subBuilder1.setLayoutParams(lParamsSub);
        SubActionButton.Builder subBuilder2 = new SubActionButton.Builder(this);
        subBuilder2.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_floating_chefenxiang));
        subBuilder2.setLayoutParams(lParamsSub);
        SubActionButton.Builder subBuilder3 = new SubActionButton.Builder(this);
        subBuilder3.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_floating_qiugou));
        subBuilder3.setLayoutParams(lParamsSub);
        SubActionButton.Builder subBuilder4 = new SubActionButton.Builder(this);
        subBuilder4.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_floating_tantao));
        subBuilder4.setLayoutParams(lParamsSub);
        // The four labels below are built the same way except for their text, and each later gets
        // its own click listener.
        TextView cai=new TextView(this);
        cai.setWidth(getResources().getDimensionPixelOffset(R.dimen.y144));
        cai.setHeight(getResources().getDimensionPixelOffset(R.dimen.y144));
        cai.setGravity(Gravity.CENTER);
        cai.setTextColor(getResources().getColor(R.color.white));
        cai.setText("话题");
        cai.setTextSize(10f);
        TextView jing=new TextView(this);
        jing.setWidth(getResources().getDimensionPixelOffset(R.dimen.y144));
        jing.setHeight(getResources().getDimensionPixelOffset(R.dimen.y144));
        jing.setGravity(Gravity.CENTER);
        jing.setTextColor(getResources().getColor(R.color.white));
        jing.setText("车纷享");
        jing.setTextSize(10f);
        TextView you=new TextView(this);
        you.setWidth(getResources().getDimensionPixelOffset(R.dimen.y144));
        you.setHeight(getResources().getDimensionPixelOffset(R.dimen.y144));
        you.setGravity(Gravity.CENTER);
        you.setTextColor(getResources().getColor(R.color.white));
        you.setText("求购");
        you.setTextSize(10f);
        TextView tan=new TextView(this);
        tan.setWidth(getResources().getDimensionPixelOffset(R.dimen.y144));
        tan.setHeight(getResources().getDimensionPixelOffset(R.dimen.y144));
        tan.setGravity(Gravity.CENTER);
        tan.setText("探讨");
        tan.setTextColor(getResources().getColor(R.color.white));
        tan.setTextSize(10f);
        // The check is strictly greater than M, so devices at API 23 or lower get labels without
        // elevation.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.M) {
            cai.setElevation(getResources().getDimension(R.dimen.topprice));
            jing.setElevation(getResources().getDimension(R.dimen.topprice));
            you.setElevation(getResources().getDimension(R.dimen.topprice));
            tan.setElevation(getResources().getDimension(R.dimen.topprice));
        }
        // The order of addSubActionView sets the order of the items in the menu; attachTo makes
        // taps on the main button toggle the menu.
        final FloatingActionMenu rightLowerMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(subBuilder1.setContentView(cai,lParams2).build())
                .addSubActionView(subBuilder2.setContentView(jing,lParams2).build())
                .addSubActionView(subBuilder3.setContentView(you,lParams2).build())
                .addSubActionView(subBuilder4.setContentView(tan,lParams2).build())
                .attachTo(rightLowerButton)
                .build();
        // Opening shows the overlay and switches the main button to its close text and icon;
        // closing reverses both.
        rightLowerMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu menu) {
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
        // Returning true consumes every touch on the overlay, so nothing beneath reacts while the
        // menu is open; any touch event, not only a tap, starts an animated close.
        fl_white_window.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rightLowerMenu.close(true);
                return true;
            }
        });
        // Each label starts its publishing screen and then closes the menu, so the overlay is
        // hidden when the user comes back.
        cai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyTopicActivity.this, PublishHotTopicActivity.class);
                startActivity(intent);
                rightLowerMenu.close(true);
            }
        });
        jing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyTopicActivity.this,PublishCarShareActivity.class);
                startActivity(intent);
                rightLowerMenu.close(true);
            }
        });
        you.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从我的话题进入发布求购
                Intent intent=new Intent(MyTopicActivity.this, PublishNeedBuyActivity.class);
                startActivity(intent);
                rightLowerMenu.close(true);
            }
        });
        tan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从我的话题进入发布探讨
                Intent intent=new Intent(MyTopicActivity.this, PublishDiscussActivity.class);
                startActivity(intent);
                rightLowerMenu.close(true);
            }
        });
    }

    /**
     * Tab clicks set the header state directly and then move the pager; onPageScrolled repaints
     * the same state while the pager scrolls.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.rl_mytopic:
                tv_mytopic.setTextColor(getResources().getColor(R.color.colorAccent));
                iv_my_topic.setVisibility(View.VISIBLE);
                tv_my_recive.setTextColor(getResources().getColor(R.color.textColor_black));
                iv_myrecive.setVisibility(View.INVISIBLE);
                viewpager.setCurrentItem(0);
                break;
            case R.id.rl_myrecive:
                tv_mytopic.setTextColor(getResources().getColor(R.color.textColor_black));
                iv_my_topic.setVisibility(View.INVISIBLE);
                tv_my_recive.setTextColor(getResources().getColor(R.color.colorAccent));
                iv_myrecive.setVisibility(View.VISIBLE);
                viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
