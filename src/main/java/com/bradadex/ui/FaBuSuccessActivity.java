/*
 * Confirms that a publish succeeded. It shows a title and a description taken from the launching
 * intent and offers four actions: go back, view the car, publish another, or claim a package. The
 * intent extras are stored in fields during initView, and the "claim" action forwards them to
 * BuyGivePageActivity. ButterKnife bind in onCreate and unbind in onDestroy frame the lifetime of
 * the bound views.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.ui.R;
import com.umeng.analytics.MobclickAgent;

public class FaBuSuccessActivity extends BaseActivity2 {
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.tv_info2)
    TextView tvInfo2;
    /**
     * These start as "", but initView overwrites them with getStringExtra, which returns null for
     * any missing extra.
     */
    private String carid = "";
    private String title = "";
    private String pmoney = "";
    private String count = "";
    private String content = "";
    private String day = "";
    private String type = "";
    private String des = "";
    private String packagetype = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabusuccess);
        // Must follow setContentView so that the bound ids exist before initView uses tvInfo and
        // tvInfo2.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        carid = intent.getStringExtra("carid");
        title = intent.getStringExtra("title");
        count = intent.getStringExtra("count");
        content = intent.getStringExtra("content");
        day = intent.getStringExtra("day");
        type = intent.getStringExtra("type");
        pmoney = intent.getStringExtra("money");
        des = intent.getStringExtra("des");
        packagetype = intent.getStringExtra("packagetype");
        // Appending "" turns a null extra into the literal text "null" instead of passing null to
        // setText.
        tvInfo.setText(title + "");
        tvInfo2.setText(des + "");
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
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

    /**
     * The ViewBinder attaches the clicks to exactly these four ids, and each case below handles
     * one of them.
     */
    @OnClick({R.id.houtui_layout, R.id.ll_watchall, R.id.tv_jixufache, R.id.tv_lingqu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.houtui_layout:
                finish();
                break;
            case R.id.tv_lingqu:
                Intent intent = new Intent(this, BuyGivePageActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("money", pmoney);
                intent.putExtra("content", content);
                intent.putExtra("type", type);
                intent.putExtra("day", day);
                intent.putExtra("count", count);
                intent.putExtra("des", des);
                // Appending "" here makes a missing packagetype arrive as the string "null" and
                // not as a null extra.
                intent.putExtra("packagetype", packagetype + "");
                startActivity(intent);
                break;
            case R.id.ll_watchall:
                // A null or empty carid shows a toast instead of opening the detail screen.
                if (!TextUtils.isEmpty(carid)) {
                    Intent intent1 = new Intent(this, NewCarDetailActivity2.class);
                    intent1.putExtra("carid", carid);
                    startActivity(intent1);
                    // Finishing after navigating removes this screen from the back stack, so going
                    // back from the detail screen skips it.
                    finish();
                } else {
                    showToast("参数异常", 1);
                }
                break;
            case R.id.tv_jixufache:
                // Starts a new publish flow and closes this confirmation screen.
                startActivity(new Intent(this, NewFabuCarActivity.class));
                finish();
                break;
        }
    }
}
