/*
 * Wraps a Dialog that asks whether to share, using the same construction, sizing and
 * builder-before-show order as the gifting dialog. Confirm calls Submit.Share(true) and leaves the
 * dialog open. Close dismisses it first and then calls Share(false), so the caller hears about
 * both choices.
 */
package com.bradadex.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;

public class CarEnjoyHomeZengsongSuccessDialog {
    Submit submit;
    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private Display display;
    private ImageView close;
    private TextView tv_sure;
    private EditText phoneshuru;

    public CarEnjoyHomeZengsongSuccessDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Fraction of screen width used for the content, 0.8 by default. For example, a 720-pixel
     * display gives 576 pixels.
     */
    double withDialog = 0.8;

    public CarEnjoyHomeZengsongSuccessDialog(Context context, double isWhat) {
        this.context = context;

        this.withDialog = isWhat;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public Submit getSubmit() {
        return submit;
    }

    public void setSubmit(Submit submit) {
        this.submit = submit;
    }

    @SuppressLint("ResourceAsColor")
    public CarEnjoyHomeZengsongSuccessDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.carenjoyhomezengsongsuccess_item, null);

        // 获取自定义Dialog布局中的控件
        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        phoneshuru = (EditText) view.findViewById(R.id.phoneshuru);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        close = (ImageView) view.findViewById(R.id.close);


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new RelativeLayout.LayoutParams((int) (display
                .getWidth() * withDialog), RelativeLayout.LayoutParams.WRAP_CONTENT));

        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reports acceptance without dismissing, so closing the dialog is left to the
                // Submit implementation. setSubmit must have been called before this tap.
                submit.Share(true);

            }
        });
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before Share(false) runs, so the callback sees a closed
                // dialog.
                dialog.dismiss();
                submit.Share(false);

            }
        });

        return this;
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();

        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Receives true from the confirm tap and false from the close icon.
     */
    public interface Submit {
        public void Share(boolean is);

    }
}
