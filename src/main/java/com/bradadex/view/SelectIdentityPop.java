/*
 * A popup with a title row and two tappable rows stacked in a white panel, 80% of the screen wide.
 * Tapping the submit row closes the popup and then calls ClickListener.submit if a listener is
 * set. Tapping cancel only closes it. Focus, outside touch and a transparent background drawable
 * together let taps outside and the back key close it.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 非车商用户提交卖车线索前的身份确认：选“我是个人车主”即回调 ClickListener.submit()。
 */
public class SelectIdentityPop extends PopupWindow {

    private ClickListener clickListener;

    public SelectIdentityPop(Context context) {
        super(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xffffffff);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);
        // The title row gets no listener, so it stays plain text.
        panel.addView(option(context, "请选择您的身份", 0xff999999, null));
        panel.addView(option(context, "我是个人车主，提交卖车信息", 0xffff6a00, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before submit, so anything the listener shows appears with this
                // popup already closed.
                dismiss();
                if (clickListener != null) {
                    clickListener.submit();
                }
            }
        }));
        panel.addView(option(context, "取消", 0xff333333, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(panel);
        // Width is 80% of the display width in pixels, for example 864px on a 1080px-wide screen.
        // Height follows the content.
        setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Builds one centered row with 16sp text and 12dp of vertical padding. A null listener leaves
     * the row not clickable.
     */
    private static TextView option(Context context, String text, int color, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(android.view.Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, padding, 0, padding);
        if (listener != null) {
            tv.setOnClickListener(listener);
        }
        return tv;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void submit();
    }
}
