/*
 * Hosts two fragments, HxjianceBendiFragment and HxjianceYidiFragment, as tabs in id_content,
 * reusing the tuiguangzhongxinlayout layout with its titlelayout and mytuiguanglayout hidden and
 * its two remaining tabs relabelled. setDefaultFragment selects the bendi tab at start, creating
 * both fragments but adding only bendiFragment. Each tab click recolours the labels, shows only
 * the selected tab's image, and then adds that tab's fragment on its first selection or shows it
 * afterwards, hiding the other fragment in the same transaction.
 */
package com.bradadex.ui;

import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.umeng.analytics.MobclickAgent;

public class HxjianceShudiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in setDefaultFragment but added to id_content only when the myfenxianglayout tab is
     * first tapped.
     */
    private HxjianceYidiFragment yidiFragment;
    private HxjianceBendiFragment bendiFragment;
    private RelativeLayout fanhuilayout;
    private TextView tv_title;
    private RelativeLayout youbianlayout;

    private RelativeLayout yidiyanchelayout;
    private RelativeLayout bendijiancelayout;

    private TextView tv_yidiyanche;
    private ImageView yidiImg;

    private TextView tv_bendijiance;
    private ImageView bendiImg;
    private LinearLayout titlelayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuiguangzhongxinlayout);
        initView();

    }

    private void initView() {
        titlelayout = findViewById(R.id.titlelayout);
        titlelayout.setVisibility(View.GONE);
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);


        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("车辆属地");


        youbianlayout = (RelativeLayout) findViewById(R.id.mytuiguanglayout);
        youbianlayout.setVisibility(View.GONE);
        // myfenxianglayout with myfenxiangtext and myshareimg serves as the yidi tab; mylooklayout
        // with mylooktext and lookimg serves as the bendi tab.
        yidiyanchelayout = (RelativeLayout) findViewById(R.id.myfenxianglayout);
        yidiyanchelayout.setOnClickListener(this);
        tv_yidiyanche = (TextView) findViewById(R.id.myfenxiangtext);
        tv_yidiyanche.setText("定点检测");
        yidiImg = (ImageView) findViewById(R.id.myshareimg);

        bendijiancelayout = (RelativeLayout) findViewById(R.id.mylooklayout);
        bendijiancelayout.setOnClickListener(this);
        tv_bendijiance = (TextView) findViewById(R.id.mylooktext);
        tv_bendijiance.setText("上门检测");
        bendiImg = (ImageView) findViewById(R.id.lookimg);


        // Must run after the tab views above are found, since setDefaultFragment recolours them.
        setDefaultFragment();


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

    /*
    页面初始化的时候设置的fragment
     */
    private void setDefaultFragment() {
        // The selected tab's label is orange rgb(255, 102, 0) with its image visible; the other is
        // grey rgb(102, 102, 102) with its image gone, the same scheme onClick uses.
        tv_yidiyanche.setTextColor(Color.rgb(102, 102, 102));
        yidiImg.setVisibility(View.GONE);
        tv_bendijiance.setTextColor(Color.rgb(255, 102, 0));
        bendiImg.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        bendiFragment = new HxjianceBendiFragment(this);
        yidiFragment = new HxjianceYidiFragment(this);
        // Only bendiFragment is committed here; yidiFragment waits until its tab is first
        // selected.
        transaction.add(R.id.id_content, bendiFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // One transaction is begun for every click; on the fanhuilayout path it is never committed
        // and the activity just finishes.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.myfenxianglayout:
                tv_yidiyanche.setTextColor(Color.rgb(255, 102, 0));
                yidiImg.setVisibility(View.VISIBLE);
                tv_bendijiance.setTextColor(Color.rgb(102, 102, 102));
                bendiImg.setVisibility(View.GONE);
                if (yidiFragment == null) {
                    yidiFragment = new HxjianceYidiFragment(this);
                }
                // isAdded chooses between adding and showing. Example: at start bendi is added;
                // tapping yidi adds yidi and hides bendi; tapping bendi then finds it added, so it
                // hides yidi and shows bendi.
                if (!yidiFragment.isAdded()) {
                    try {
                        getFragmentManager().beginTransaction();
                        transaction.add(R.id.id_content, yidiFragment);
                        // hide the other tab before committing so it takes effect
                        if (bendiFragment != null) {
                            transaction.hide(bendiFragment);
                        }
                        transaction.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (bendiFragment != null) {
                        transaction.hide(bendiFragment);
                    }
                    transaction.show(yidiFragment);
                    transaction.commit();
                }

                break;
            case R.id.mylooklayout:
                tv_yidiyanche.setTextColor(Color.rgb(102, 102, 102));
                yidiImg.setVisibility(View.GONE);
                tv_bendijiance.setTextColor(Color.rgb(255, 102, 0));
                bendiImg.setVisibility(View.VISIBLE);
                if (bendiFragment == null) {
                    bendiFragment = new HxjianceBendiFragment(this);
                }
                // Mirrors the yidi branch: the first selection adds bendiFragment and hides
                // yidiFragment, and later selections show it and hide the other.
                if (!bendiFragment.isAdded()) {
                    try {
                        getFragmentManager().beginTransaction();
                        transaction.add(R.id.id_content, bendiFragment);
                        // hide the other tab before committing so it takes effect
                        if (yidiFragment != null) {
                            transaction.hide(yidiFragment);
                        }
                        transaction.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (yidiFragment != null) {
                        transaction.hide(yidiFragment);
                    }
                    transaction.show(bendiFragment);
                    transaction.commit();
                }

                break;
        }
    }
}
