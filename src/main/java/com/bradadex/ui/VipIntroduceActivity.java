/*
 * Shows a screen that hosts a SellCarTaocanFragment. onCreate colours the status bar on Lollipop
 * and later, inflates the layout, binds the views and registers the activity with
 * BradaDexApplication. initViews then reads the intent extras and shows the fragment through
 * switchFragment, which keeps currentFragment as the one visible child. The back button and the
 * back key both post EventBusSkip with code 96 before the screen closes.
 */
package com.bradadex.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.SellCarTaocanFragment;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class VipIntroduceActivity extends BaseActivity2 {

    public static final String FROM_TYPE = "fromType";
    public static final String[] fromTypeArray = {"1", "2", "3", "4", "5", "6"};
    RelativeLayout rlBack;
    TextView tvVipTitle;
    View lineVip;
    TextView tvBusinessTitle;
    View lineBusiness;

    private String fromType = "";
    private int type = 0;
    private String selectPosition = "0";
    private SellCarTaocanFragment taocanFragment;
    /**
     * Starts as a bare Fragment that is never added, so the first switchFragment call has
     * something non-null to hide before it adds the real fragment.
     */
    private Fragment currentFragment = new Fragment();

    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from the window setup is swallowed, so layout inflation below still runs.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // Let the window draw the system bar backgrounds
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Status bar not translucent
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                window.setStatusBarColor(Color.parseColor("#2C2C34"));
            }
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_vip_introduce);
        // Must come after setContentView, because the binder looks views up in the inflated
        // layout.
        ButterKnife.bind(this);
        BradaDexApplication.add(this);
        initViews();
    }

    private void initViews() {
        type = getIntent().getIntExtra("type", 0);
        fromType = getIntent().getStringExtra(FROM_TYPE);
        from = getIntent().getStringExtra("from");
        taocanFragment = new SellCarTaocanFragment();
        switchFragment(taocanFragment);
    }

    //切换Fragment
    private void switchFragment(Fragment to) {
        // The first call for a fragment adds it to fl_contanier, tagged with its class name. Later
        // calls only show it again, so its state survives. currentFragment is updated before
        // commit so that the next call hides the right fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) { // 先判断是否被add过
            if (currentFragment != null) {
                transaction.hide(currentFragment); // 隐藏当前的fragment
            }
            transaction.add(R.id.fl_contanier, to, to.getClass().getName()); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.hide(currentFragment).show(to); // 隐藏当前的fragment，显示下一个
        }
        currentFragment = to;
        transaction.commit();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                EventBus.getDefault().post(new EventBusSkip<>(96));
                finish();
                break;
            // Highlights the business tab by swapping the title colours and which underline is
            // visible, then shows the same fragment again. Because it is already added,
            // switchFragment takes the hide-and-show branch.
            case R.id.ll_sell_car:
                tvVipTitle.setTextColor(Color.parseColor("#C7C2B7"));
                lineVip.setVisibility(View.GONE);
                lineBusiness.setVisibility(View.VISIBLE);
                tvBusinessTitle.setTextColor(Color.parseColor("#DBB370"));
                switchFragment(taocanFragment);
                break;
            default:
                break;
        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new EventBusSkip<>(96));
        finish();
    }

}
