/*
 * A package-private base for centered popups. The constructor builds a vertical panel with 16dp
 * padding on a white rounded background and sizes the popup to 80% of the screen width. Subclasses
 * add content with addText and addButton, which append to the panel, so rows appear in call order.
 * dp converts density-independent pixels with the context's display metrics.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 居中提示弹窗的公共部分：白底圆角面板，往里加说明文字和按钮。
 */
class SimplePop extends PopupWindow {

    protected final Context context;
    protected final LinearLayout panel;

    SimplePop(Context context) {
        super(context);
        this.context = context;
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        bg.setCornerRadius(dp(8));
        panel.setBackground(bg);
        setContentView(panel);
        setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent window background keeps the panel's rounded corners visible. Together with
        // outside touch, it lets taps outside close the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    int dp(int dp) {
        // The cast truncates toward zero, so 15dp at density 1.5 is 22.5, which gives 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    TextView addText(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(8), 0, dp(8));
        panel.addView(tv);
        return tv;
    }

    /** 按钮：主按钮橙底白字，次按钮灰底 */
    TextView addButton(String text, boolean primary, View.OnClickListener listener) {
        TextView tv = addText(text, primary ? 0xffffffff : 0xff333333);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(primary ? 0xffff6a00 : 0xffeeeeee);
        bg.setCornerRadius(dp(4));
        tv.setBackground(bg);
        tv.setOnClickListener(listener);
        // The cast holds because addText has already added the view to the LinearLayout panel,
        // which gave it LinearLayout params.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
        // A 10dp top margin separates each button from the row above it.
        lp.topMargin = dp(10);
        tv.setLayoutParams(lp);
        return tv;
    }
}
