/*
 * Hub screen whose rows each open a related activity, with withdrawal gated on a verification
 * state passed in by the caller. onCreate inflates newxianjinlayout, registers the activity
 * through BradaDexApplication.add and calls findviews, which reads the verifystate and name extras
 * and sets this activity as click listener on seven layouts. onClick then dispatches by view id,
 * and only the withdrawal row depends on verifystate. onResume and onPause forward to
 * MobclickAgent so the Umeng analytics SDK sees each visit to the screen.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.umeng.analytics.MobclickAgent;

public class XianjinActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout fanhui_layout, mingxilayout, tijiao_layout, tixianlayout, goumaihuabilayout, fabucheliang, gengxincheliang;
    private TextView huabivalue;
    /**
     * Stays null when the launching Intent has no verifystate extra, because getStringExtra
     * returns null for missing keys; onClick treats null the same as an empty value.
     */
    private String verifystate = "";
    private TextView tv_hongbao;
    private String name = "";
    private String url = "";

    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newxianjinlayout);
        // Registration happens before findviews, so the activity is added even if a later view
        // lookup fails.
        BradaDexApplication.add(this);
        findviews();
    }

    private void findviews() {
        tv_hongbao = (TextView) findViewById(R.id.tv_hongbao);
        verifystate = getIntent().getStringExtra("verifystate");
        name = getIntent().getStringExtra("name");
        fanhui_layout = (RelativeLayout) findViewById(R.id.fanhui_layout);
        fanhui_layout.setOnClickListener(this);
        mingxilayout = (RelativeLayout) findViewById(R.id.mingxilayout);
        mingxilayout.setOnClickListener(this);
        huabivalue = (TextView) findViewById(R.id.huabivalue);
        tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
        tijiao_layout.setOnClickListener(this);
        tixianlayout = (RelativeLayout) findViewById(R.id.tixianlayout);
        tixianlayout.setOnClickListener(this);
        goumaihuabilayout = (RelativeLayout) findViewById(R.id.goumaihuabilayout);
        goumaihuabilayout.setOnClickListener(this);
        fabucheliang = (RelativeLayout) findViewById(R.id.fabucheliang);
        fabucheliang.setOnClickListener(this);
        gengxincheliang = (RelativeLayout) findViewById(R.id.gengxincheliang);
        gengxincheliang.setOnClickListener(this);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.tixianlayout:
                // Withdrawal is gated by verifystate: null, empty or "-1" calls getCertifiedUrl,
                // "0" shows a toast that review is still pending, "1" opens TixianActivity, and
                // any other value does nothing.
                if (verifystate == null || verifystate.equals("")) {
                    getCertifiedUrl();
                } else if (verifystate.equals("-1")) {
                    getCertifiedUrl();
                } else if (verifystate.equals("0")) {
                    Toast.makeText(context, "个人认证正在审核中,等待审核通过才能提现", Toast.LENGTH_SHORT).show();
                } else if (verifystate.equals("1")) {                               //审核通过
                    Intent tixian = new Intent(this, TixianActivity.class);
                    // Concatenating with an empty string means a missing name extra is sent as the
                    // four-letter text "null".
                    tixian.putExtra("name", "" + name);
                    // The amount passed on is whatever text huabivalue shows at the moment of the
                    // tap.
                    tixian.putExtra("xianjin", huabivalue.getText().toString());
                    startActivity(tixian);
                    // finish removes this screen from the back stack, so leaving TixianActivity
                    // returns to the screen before this one.
                    finish();
                }
                break;
            case R.id.fanhui_layout:
                finish();
                break;
            case R.id.tijiao_layout:
                Intent i22 = new Intent(this, chongzhixianjin.class);
                startActivity(i22);
                break;
            case R.id.fabucheliang:
                Intent xiaochaishi = new Intent(this, HotTopicActivity.class);
                startActivity(xiaochaishi);
                break;
            case R.id.mingxilayout:
                Intent xiaofei = new Intent(this, XianjinXiaofeiActivity.class);
                startActivity(xiaofei);
                break;
            case R.id.gengxincheliang:
                Intent intent = new Intent();
                intent.setClass(this, NewPagesOneActivity.class);
                intent.putExtra("selectposition", 0);
                startActivity(intent);
                break;
            case R.id.goumaihuabilayout://购买花币
                new BaseActivity();
                census(400);
                // This local name shadows the field read from the Intent, so the charge screen
                // gets the login name from BradaDexApplication.userinfo; when userinfo is null the
                // name stays empty and nothing opens.
                String name = "";
                if (BradaDexApplication.userinfo != null) {
                    name = BradaDexApplication.userinfo.getLoginname();
                }
                if (!name.equals("") && name != "") {
                    Intent yewu = new Intent(this, NewHuabiChargeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    yewu.putExtras(bundle);
                    startActivity(yewu);
                }
                break;
        }
    }

    /**
     * Paired with onPause so MobclickAgent can measure how long this screen stays in the
     * foreground.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
