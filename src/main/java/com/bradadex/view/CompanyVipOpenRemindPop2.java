/*
 * Prompt telling a non-enterprise member that setting a sales representative needs enterprise
 * membership. The first button closes the prompt and opens the enterprise package screen; the
 * second button only closes it.
 */
package com.bradadex.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bradadex.ui.CompanytaocanActivity;

/**
 * 非企业会员设置销售代表时的提示：可去开通企业会员（企业套餐页）。
 */
public class CompanyVipOpenRemindPop2 extends SimplePop {

    public CompanyVipOpenRemindPop2(final Context context) {
        super(context);
        addText("开通企业会员后才能设置销售代表", 0xff333333);
        addButton("去开通", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is dismissed before the new screen is started.
                dismiss();
                context.startActivity(new Intent(context, CompanytaocanActivity.class));
            }
        });
        addButton("取消", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
