package com.beldetor.business.aution.view.xrefreshview.c;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.beldetor.business.aution.view.xrefreshview.utils.StringHelper;

import java.util.List;

/**
 * StringHelper 的另一个名字：各方法转给 StringHelper
 */
public class b {

    /**
     * 提示框确定回调
     */
    public interface a {
        void a();
    }

    /** isNotEmpty */
    public static boolean a(String s) {
        return StringHelper.isNotEmpty(s);
    }

    /** isEmpty */
    public static boolean b(String s) {
        return StringHelper.isEmpty(s);
    }

    /** toSafeString */
    public static String a(Object o) {
        return StringHelper.toSafeString(o);
    }

    /** isNotEmpty(List) */
    public static boolean a(List<?> list) {
        return StringHelper.isNotEmpty(list);
    }

    /** showDialog：只有确定按钮 */
    public static void a(Activity activity, String message, final a listener) {
        StringHelper.showDialog(activity, message, new StringHelper.OnDialogConfirmListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    /** showToast */
    public static void b(Context context, String message) {
        StringHelper.showToast(context, message);
    }

    /** createLoadingDialog */
    public static ProgressDialog a(Context context, String message) {
        return StringHelper.createLoadingDialog(context, message);
    }
}
