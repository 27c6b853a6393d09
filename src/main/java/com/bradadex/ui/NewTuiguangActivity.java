/*
 * Hosts a promotion screen with two tabs swapped in one container: a TuiguangCarFragment share tab
 * shown first and a YingXiaoWenZhangFragment article tab created on first use. onCreate drops
 * saved fragment state, then initview highlights the share tab, adds its fragment and opens the
 * article tab when the intent's "type" is "1". onClick handles going back, a jump to
 * MyTuiGuangActivity that closes this screen, and tab switches that hide one fragment and show or
 * add the other. hideline resets both tab labels before the chosen one is highlighted.
 */
package com.bradadex.ui;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.fragment.TuiguangCarFragment;

/**
 * 推广中心
 */
public class NewTuiguangActivity extends BaseActivity2 implements View.OnClickListener {

    private RelativeLayout mytuiguanglayout;
    private RelativeLayout myfenxianglayout;
    private RelativeLayout mylooklayout;
    private TextView mylooktext;
    private TextView myfenxiangtext;
    private ImageView myshareimg;
    private ImageView lookimg;
    /**
     * Both tab fragments are kept in fields so that switching tabs hides and shows them instead of
     * recreating them.
     */
    private TuiguangCarFragment newShopTuiguangFragment;
    private YingXiaoWenZhangFragment wenZhangFragment;
    private RelativeLayout fanhuilayout;
    private String type="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drops the saved fragment state before super.onCreate restores it, so earlier fragments
        // are not restored on recreation. Any exception is ignored.
        try{
            if(savedInstanceState!=null) {
                savedInstanceState.remove("android:support:fragments");
                savedInstanceState.remove("android:fragments");
            }
        }catch (Exception e){

        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuiguangzhongxinlayout);
        BradaDexApplication.add(this);
        initview();
    }
    /**
     * 初始化各个控件
     */
    private void initview() {
        fanhuilayout = (RelativeLayout)findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);

        mytuiguanglayout = (RelativeLayout) findViewById(R.id.mytuiguanglayout);
        mytuiguanglayout.setOnClickListener(this);

        myfenxianglayout = (RelativeLayout) findViewById(R.id.myfenxianglayout);
        myfenxianglayout.setOnClickListener(this);

        myfenxiangtext = (TextView) findViewById(R.id.myfenxiangtext);

        myshareimg = (ImageView) findViewById(R.id.myshareimg);

        mylooklayout = (RelativeLayout) findViewById(R.id.mylooklayout);
        mylooklayout.setOnClickListener(this);

        mylooktext = (TextView) findViewById(R.id.mylooktext);

        lookimg = (ImageView) findViewById(R.id.lookimg);

        // Null when the extra is absent. The comparison below is written as "1".equals(type), so
        // null falls through to the share tab.
        type = getIntent().getStringExtra("type");

        //直接进到我的分享界面
        myfenxiangtext.setTextColor(Color.rgb(0xff, 0x66, 0x00));
        myshareimg.setVisibility(View.VISIBLE);
        // The share fragment is added right away, so it exists when the article branch of onClick
        // hides it without a null check.
        android.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        newShopTuiguangFragment = new TuiguangCarFragment();
        fragmentTransaction.add(R.id.id_content, newShopTuiguangFragment);
        fragmentTransaction.commit();
        // 推广中心的文章入口（type "1"）进到营销文章
        if ("1".equals(type)) {
            onClick(mylooklayout);
        }
    }

    /**
     * 将条目下的字变成灰色，图标隐藏
     */
    private void hideline() {
        // Grey (0x666666) marks an unselected tab, and the callers then paint the chosen one
        // orange (0xff6600).
        myfenxiangtext.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        myshareimg.setVisibility(View.GONE);

        mylooktext.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        lookimg.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // A transaction is begun on every click but committed only on the share and article tabs.
        android.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.mytuiguanglayout:
                //进入我的推广界面
                census(728);
                Intent myguanzhuintent = new Intent();
                myguanzhuintent.setClass(NewTuiguangActivity.this,MyTuiGuangActivity.class);
                startActivity(myguanzhuintent);
                // Closes this screen after starting MyTuiGuangActivity, so going back from there
                // does not return here.
                finish();
                break;
            case R.id.myfenxianglayout:
                hideline();
                myfenxiangtext.setTextColor(Color.rgb(0xff, 0x66, 0x00));
                myshareimg.setVisibility(View.VISIBLE);
                if (newShopTuiguangFragment == null) {
                    newShopTuiguangFragment = new TuiguangCarFragment();
                }
                if (wenZhangFragment != null) {
                    fragmentTransaction.hide(wenZhangFragment);
                }
                // The fragment is added on first display and only shown afterwards.
                if (!newShopTuiguangFragment.isAdded()) {
                    try{
                        // The add and commit below go to the transaction begun at the top of
                        // onClick, not to this one.
                        getFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.id_content, newShopTuiguangFragment);
                        fragmentTransaction.commit();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else {
                    fragmentTransaction.show(newShopTuiguangFragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.mylooklayout:
                //营销文章
                hideline();
                mylooktext.setTextColor(Color.rgb(0xff, 0x66, 0x00));
                lookimg.setVisibility(View.VISIBLE);
                fragmentTransaction.hide(newShopTuiguangFragment);
                // The article fragment is created and added on the first visit only; later visits
                // show the existing instance.
                if (wenZhangFragment == null) {
                    wenZhangFragment = new YingXiaoWenZhangFragment();
                    fragmentTransaction.add(R.id.id_content, wenZhangFragment);
                } else {
                    fragmentTransaction.show(wenZhangFragment);
                }
                fragmentTransaction.commit();
                break;
            default:
                break;
        }
    }
}
