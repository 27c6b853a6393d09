/*
 * Wraps a Dialog holding a phone number input, a confirm text and a close icon. builder must be
 * called after construction and before show or dismiss, because the Dialog is created there.
 * Confirm passes the typed text to Submit.Zengsong and leaves the dialog open, while close only
 * dismisses it. juamaid and juamaposition are held for the caller and are not read by the dialog
 * itself.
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

public class CarEnjoyHomeZengsongDialog {
    Submit submit;
    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayout_bg;
    private Display display;
    private ImageView close;
    private TextView tv_sure;
    private EditText phoneshuru;
    private String juamaid;
    private int juamaposition;

    public String getJuamaid() {
        return juamaid;
    }

    public void setJuamaid(String juamaid) {
        this.juamaid = juamaid;
    }

    public int getJuamaposition() {
        return juamaposition;
    }

    public void setJuamaposition(int juamaposition) {
        this.juamaposition = juamaposition;
    }

    public CarEnjoyHomeZengsongDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Kept so builder can size the content relative to the screen width.
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The fraction of screen width given to the content, 0.8 unless the second constructor sets
     * it. For example, a 1080-pixel-wide display gives 864 pixels, because the product is
     * truncated to an int.
     */
    double withDialog = 0.8;

    public CarEnjoyHomeZengsongDialog(Context context, double isWhat) {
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
    public CarEnjoyHomeZengsongDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.carenjoyhomezengsong_item, null);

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
                // setSubmit must have been called before this tap. The raw text is passed on
                // without any check, empty text included, and the dialog stays open.
                submit.Zengsong(phoneshuru.getText().toString());

            }
        });
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        return this;
    }

    public void show() {
        // The guard keeps a second call from re-showing a dialog that is already visible.
        if (!dialog.isShowing()) {
            dialog.show();

        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Receives the text typed into the phone field when confirm is tapped.
     */
    public interface Submit {
        public void Zengsong(String phone);

    }
}
