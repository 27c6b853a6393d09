// Stand-in for the Alipay SDK class com.alipay.sdk.app.PayTask.
// Plain stand-in (billing is not rebuilt): the Alipay cashier never opens, so every payment ends
// unpaid, as cancelled by the user (resultStatus 6001). It never answers paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers in Alipay's "resultStatus={..};memo={..};result={..}" form. */
    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
