/*
 * Same text and buttons as CompanyVipOpenRemindPop2; only the class name differs.
 */
package com.bradadex.view;

import android.content.Context;

/**
 * 企业会员提示，与 CompanyVipOpenRemindPop2 相同。
 */
public class CompanyVipRemindPop extends CompanyVipOpenRemindPop2 {

    public CompanyVipRemindPop(Context context) {
        super(context);
    }
}
