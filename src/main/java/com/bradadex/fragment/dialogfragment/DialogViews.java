/*
 * Builds the views shared by the simple dialogs in this package: a padded vertical panel with
 * rounded corners, centred text, and full-width buttons. Sizes are given in dp and sp and
 * converted with the device's display metrics.
 */
package com.bradadex.fragment.dialogfragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 本包几个简单对话框共用的界面构件（白底圆角面板、说明文字、按钮）。
 */
class DialogViews {

    /**
     * Converts dp to pixels and truncates the result, e.g. 16dp at density 3 gives 48 px.
     */
    static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    static LinearLayout panel(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 16);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        bg.setCornerRadius(dp(context, 8));
        panel.setBackground(bg);
        return panel;
    }

    /**
     * The size is in sp, so it follows the user's font scale. 8dp of padding sits above and below
     * the text.
     */
    static TextView text(Context context, String text, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(context, 8), 0, dp(context, 8));
        return tv;
    }

    /** 按钮：主按钮橙底白字，次按钮灰底深色字 */
    static TextView button(Context context, String text, boolean primary, View.OnClickListener listener) {
        TextView tv = text(context, text, 16, primary ? 0xffffffff : 0xff333333);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(primary ? 0xffff6a00 : 0xffeeeeee);
        bg.setCornerRadius(dp(context, 4));
        tv.setBackground(bg);
        tv.setOnClickListener(listener);
        // Buttons take the full panel width and are 44dp tall. The top margin keeps them apart
        // from each other and from the text above.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 44));
        lp.topMargin = dp(context, 10);
        tv.setLayoutParams(lp);
        return tv;
    }
}
