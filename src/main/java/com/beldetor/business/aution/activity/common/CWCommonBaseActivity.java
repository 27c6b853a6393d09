/*
 * Base activity for auction pages. onCreate fills context, the logged-in account (also copied into
 * userInfo) and a loading dialog before any subclass hook runs, so every hook can use them.
 * Subclasses must supply getLayoutId; the other hooks do nothing unless overridden.
 */
package com.beldetor.business.aution.activity.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.beldetor.business.aution.entity.common.CWAccount;
import com.beldetor.business.aution.utils.AccountHolder;
import com.beldetor.business.aution.view.xrefreshview.utils.StringHelper;

/**
 * 拍卖模块页面的基类。onCreate 里依次：readIntentExtras，setContentView(getLayoutId())，initView，
 * initListener，initData。
 */
public abstract class CWCommonBaseActivity extends AppCompatActivity {

    protected Context context;
    /** 当前登录的账号，未登录为 null */
    protected CWAccount loginUser;
    /** 同 loginUser */
    protected CWAccount userInfo;
    /** 加载中提示框 */
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loginUser = AccountHolder.getAccount(this);
        userInfo = loginUser;
        progressDialog = StringHelper.createLoadingDialog(this, "加载中...");
        // readIntentExtras runs before setContentView, so it must not look up views. initView runs
        // right after the layout is inflated, so it is the first hook where views exist.
        readIntentExtras();
        setContentView(getLayoutId());
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected void readIntentExtras() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }
}
