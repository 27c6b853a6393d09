/*
 * Popup that shows a caller-supplied view directly below or above an anchor view, sized to its
 * content, and closes on any touch outside it.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 贴着锚点弹出的气泡菜单；内容由 setBubbleView 给出，点外部关闭。
 */
public class BubblePopupWindow extends PopupWindow {

    public BubblePopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background drawable is set so that outside touches can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setBubbleView(View view) {
        setContentView(view);
    }

    /**
     * @param gravity Gravity.BOTTOM 显示在锚点下方，Gravity.TOP 显示在上方
     */
    public void show(View anchor, int gravity) {
        View content = getContentView();
        if (content == null) {
            return;
        }
        if (gravity == Gravity.TOP) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // showAsDropDown places the popup under the anchor, so lifting it by the anchor height
            // plus the measured content height puts it above the anchor; e.g. an anchor of 40 px
            // and content of 100 px give an offset of -140.
            showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
        } else {
            showAsDropDown(anchor);
        }
    }
}
