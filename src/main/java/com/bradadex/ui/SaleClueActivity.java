/*
 * Hosts two clue lists as fragments in the fl_content container, with a two-tab header that
 * switches between them. Each fragment is created the first time its tab is shown and kept after
 * that. A switch hides every existing fragment, then adds or shows the chosen one in a single
 * transaction. The tabPosition extra is stored before any fragment exists so that it can be handed
 * to the first list when that list is created.
 */
package com.bradadex.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.ui.clue.DirectClueFragment;
import com.bradadex.ui.clue.MyClueFragment;

import org.greenrobot.eventbus.EventBus;

public class SaleClueActivity extends BaseActivity2 {

    private RelativeLayout rlBack;
    private LinearLayout ll_my_clue;
    private LinearLayout ll_direct_clue;

    private TextView tv_my_clue;
    private TextView tv_direct_clue;
    private View view_line1;
    private View view_line2;


    private FragmentManager fragmentManager;
    private MyClueFragment myClueFragment;
    private DirectClueFragment directClueFragment;
    private Fragment currentFragment;
    /**
     * Read from the "tabPosition" extra in initViews, with 0 as the default. It is only passed to
     * MyClueFragment.newInstance and does not decide which tab is visible.
     */
    private int currentTabPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_clue);
        BradaDexApplication.add(this);

        try {
            initViews();
        } catch (Exception e) {
        }
    }

    private void initViews() {
        // Must run before initFragments, because showFragment(0) passes this value into the first
        // fragment it creates.
        currentTabPosition = getIntent().getIntExtra("tabPosition",0);

        initFindViews();
        initFragments();
    }

    private void initFindViews() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        ll_my_clue = (LinearLayout) findViewById(R.id.ll_my_clue);
        ll_direct_clue = (LinearLayout) findViewById(R.id.ll_direct_clue);

        tv_my_clue = (TextView) findViewById(R.id.tv_my_clue);
        tv_direct_clue = (TextView) findViewById(R.id.tv_direct_clue);

        view_line1 = findViewById(R.id.view_line1);
        view_line2 = findViewById(R.id.view_line2);

        rlBack.setOnClickListener(this);
        ll_my_clue.setOnClickListener(this);
        ll_direct_clue.setOnClickListener(this);
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        // The first list always opens on start, whatever tabPosition holds; no header colours or
        // underlines are set here.
        showFragment(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts an EventBusSkip carrying 115 on every resume, including the first one after
        // onCreate.
        EventBus.getDefault().post(new EventBusSkip<>(115));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_my_clue:
                // The selected tab gets orange text and a visible underline. The other tab turns
                // grey and its underline becomes INVISIBLE, so it keeps its space and the header
                // does not shift.
                tv_my_clue.setTextColor(Color.parseColor("#ff6600"));
                view_line1.setVisibility(View.VISIBLE);
                view_line2.setVisibility(View.INVISIBLE);
                tv_direct_clue.setTextColor(Color.parseColor("#333333"));
                showFragment(0);
                break;
            case R.id.ll_direct_clue:
                tv_direct_clue.setTextColor(Color.parseColor("#ff6600"));
                view_line2.setVisibility(View.VISIBLE);
                view_line1.setVisibility(View.INVISIBLE);
                tv_my_clue.setTextColor(Color.parseColor("#333333"));
                showFragment(1);
                break;
            default:
                break;
        }
    }

    /**
     * type 0 is the first list and 1 the second; any other value hides both and shows nothing.
     * Example: the first tap on the second tab hides the first list, finds directClueFragment
     * null, then creates and adds it. Tapping back hides both lists and shows the existing first
     * one again, so each list keeps its views between switches.
     */
    private void showFragment(int type) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (type) {
            case 0:
                if (myClueFragment == null) {
                    myClueFragment = MyClueFragment.newInstance(currentTabPosition);
                    transaction.add(R.id.fl_content, myClueFragment);
                } else {
                    transaction.show(myClueFragment);
                }
                break;
            case 1:
                if (directClueFragment == null) {
                    directClueFragment = DirectClueFragment.newInstance();
                    transaction.add(R.id.fl_content, directClueFragment);
                } else {
                    transaction.show(directClueFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * The null checks are needed because each fragment exists only after its tab has been shown
     * once.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (myClueFragment != null) {
            transaction.hide(myClueFragment);
        }
        if (directClueFragment != null) {
            transaction.hide(directClueFragment);
        }
    }


    /**
     * Neither override calls super, so this activity writes no view or fragment state to the
     * bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }
}
