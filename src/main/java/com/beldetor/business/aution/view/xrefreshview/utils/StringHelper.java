/*
 * Wraps null-tolerant string and list checks, plus small UI helpers: a toast, a one-button alert,
 * two-button confirm alerts and a loading dialog. Both showConfirmDialog overloads wrap their
 * listener in two Runnables and pass them to the private showChoice, which builds the alert
 * itself. showMessage forwards to showToast. Every alert built here is non-cancelable, so it
 * closes only through its buttons, and the listener learns which button was pressed.
 */
package com.beldetor.business.aution.view.xrefreshview.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * 字符串、列表判断和简单提示框
 */
public class StringHelper {

    /**
     * 只有确定按钮的提示框回调；确定/取消两个按钮时取消走 onCancel
     */
    public interface OnDialogConfirmListener {
        /**
         * Runs after the dialog has been dismissed, when the positive button is pressed.
         */
        void onConfirm();

        /**
         * The empty default lets showDialog callers implement only onConfirm; in showConfirmDialog
         * this method receives the negative button.
         */
        default void onCancel() {
        }
    }

    /**
     * 确定/取消提示框回调
     */
    public interface OnDialogChoiceListener {
        /**
         * Unlike OnDialogConfirmListener, both methods are abstract, so implementers must handle
         * the negative button as well.
         */
        void onConfirm();

        void onCancel();
    }

    public static String nullToEmpty(String s) {
        // A non-null argument comes back as the same reference; only null is replaced.
        return s == null ? "" : s;
    }

    /**
     * null 变为 ""，其他对象取 toString()
     */
    public static String toSafeString(Object o) {
        return o == null ? "" : o.toString();
    }

    public static boolean isEmpty(String s) {
        // TextUtils.isEmpty treats null and length zero as empty, so a string of spaces counts as
        // not empty.
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(List<?> list) {
        // Both null and an empty list give false.
        return list != null && !list.isEmpty();
    }

    public static boolean hasItems(List<?> list) {
        // Gives exactly the same result as isNotEmpty(List); it is a second name for that check.
        return isNotEmpty(list);
    }

    public static void showToast(Context context, String message) {
        // A null context, or a null or empty message, shows nothing instead of throwing.
        if (context != null && isNotEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    /**
     * 只有"确定"按钮的提示框，不能点外面关闭
     */
    public static void showDialog(Context context, String message, final OnDialogConfirmListener listener) {
        // Unlike showToast, context is not null-checked here, so it must be able to host a dialog
        // window.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the listener runs, so the callback runs
                        // after the dialog is gone.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .show();
    }

    public static void showConfirmDialog(Context context, String message, final OnDialogConfirmListener listener) {
        // A null listener is allowed: each Runnable checks it at click time, so the dialog still
        // shows and simply closes.
        showChoice(context, message, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Java picks the overload from the argument's static type, so passing a literal null as the
     * listener is ambiguous and will not compile.
     */
    public static void showConfirmDialog(Context context, String message, final OnDialogChoiceListener listener) {
        showChoice(context, message, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Both Runnables must be non-null because they are run without a check; the public overloads
     * always pass wrappers.
     */
    private static void showChoice(Context context, String message, final Runnable onConfirm, final Runnable onCancel) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onConfirm.run();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onCancel.run();
                    }
                })
                .show();
    }

    /**
     * The dialog is returned without being shown, so the caller must call show() and later
     * dismiss(). Neither the back key nor an outside touch closes it.
     */
    public static ProgressDialog createLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 文字加下划线
     */
    public static void underline(TextView textView) {
        // The underline flag is ORed into the existing paint flags, so flags already set, such as
        // bold, stay on.
        textView.getPaint().setFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }
}
