/*
 * Wraps a ProgressDialog that is created lazily and reused by show and hide. start shows it unless
 * setIsShowDialog(false) was called, runs LoadingDialogExecute.execute on a new thread, then posts
 * to the main looper to hide the dialog and call executeSuccess or executeFailure. Without an
 * execute object, start only shows the dialog and the caller must hide it.
 */
package com.bradadex.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 加载中对话框。带 LoadingDialogExecute 时，start() 在后台线程执行任务，
 * 结束后回到主线程关闭对话框并调用 executeSuccess / executeFailure。
 */
public class LoadingDialog {

    /**
     * Read each time show runs, so changing it before show updates the message.
     */
    public String dialogMessage = "加载中...";

    private final Context context;
    private final LoadingDialogExecute loadingDialogExecute;
    /**
     * Bound to the main looper, so the completion callbacks run on the UI thread whichever thread
     * called start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isShowDialog = true;
    private boolean cancelable = false;
    private ProgressDialog progressDialog;

    public LoadingDialog(Context context) {
        // The cast selects the execute-object constructor, since a bare null would also match the
        // String one.
        this(context, (LoadingDialogExecute) null);
    }

    /** @param dialogMessage 提示文字 */
    public LoadingDialog(Context context, String dialogMessage) {
        this(context, (LoadingDialogExecute) null);
        this.dialogMessage = dialogMessage;
    }

    /** @param cancelable 1 表示可按返回键取消 */
    public LoadingDialog(Context context, int cancelable) {
        this(context, (LoadingDialogExecute) null);
        // Any value other than 1 means not cancelable.
        this.cancelable = cancelable == 1;
    }

    public LoadingDialog(Context context, LoadingDialogExecute loadingDialogExecute) {
        this.context = context;
        this.loadingDialogExecute = loadingDialogExecute;
    }

    public void setIsShowDialog(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
    }

    public void show() {
        // A Context that isn't an Activity, or a finishing activity, shows nothing.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
            // cancelable is applied only when the dialog is first built.
            progressDialog.setCancelable(cancelable);
        }
        progressDialog.setMessage(dialogMessage);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hide() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                // Any exception from dismiss is printed and otherwise ignored.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 执行任务 */
    public void start() {
        if (isShowDialog) {
            show();
        }
        if (loadingDialogExecute == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    // A thrown exception counts as failure, the same as returning false.
                    ok = loadingDialogExecute.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    ok = false;
                }
                final boolean success = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is hidden before the callback runs, even when it was never
                        // shown.
                        hide();
                        if (success) {
                            loadingDialogExecute.executeSuccess();
                        } else {
                            loadingDialogExecute.executeFailure();
                        }
                    }
                });
            }
        }).start();
    }
}
