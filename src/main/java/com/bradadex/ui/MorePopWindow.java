/*
 * Drop-down popup, half the screen wide, with four rows. Each row reports a fixed index to a
 * BianjiListener and then closes the popup. The constructor inflates more_popup_dialog, sizes and
 * styles the window and wires the rows. showPopupWindow then toggles the popup open under an
 * anchor view, or closed again.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.bradadex.listener.BianjiListener;

public class MorePopWindow extends PopupWindow implements View.OnClickListener {

    private View conentView;
    private RelativeLayout putongditulayout;
    private RelativeLayout weixingditulayout;
    private RelativeLayout mylocationlayout;
    private RelativeLayout daohanglayout;
    private BianjiListener Listener;

    public MorePopWindow(Activity context, BianjiListener listener) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.more_popup_dialog, null);
        this.Listener = listener;
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        // The width is half the display width; for example, a 1080-pixel-wide display gives 540.
        // The height follows the content.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w / 2);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Focusable plus outside-touchable, together with the background drawable set below, lets
        // a tap outside the popup or the back key close it.
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        putongditulayout = (RelativeLayout) conentView
                .findViewById(R.id.putongditulayout);
        weixingditulayout = (RelativeLayout) conentView
                .findViewById(R.id.weixingditulayout);
        mylocationlayout = (RelativeLayout) conentView
                .findViewById(R.id.mylocationlayout);
        daohanglayout = (RelativeLayout) conentView
                .findViewById(R.id.daohanglayout);
        putongditulayout.setOnClickListener(this);
        weixingditulayout.setOnClickListener(this);
        mylocationlayout.setOnClickListener(this);
        daohanglayout.setOnClickListener(this);
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Calling this again while the popup is shown closes it. The x offset is half the anchor's
        // layout-param width: 200 gives 100, while MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2)
        // gives -1 by integer division.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored and the popup stays open.
        if (Listener == null) {
            return;
        }
        // Row ids map to indices putongditulayout 0, weixingditulayout 1, mylocationlayout 2,
        // daohanglayout 3; each case dismisses only after the listener returns.
        switch (v.getId()) {
            case R.id.putongditulayout:
                Listener.bianji(0);
                dismiss();
                break;
            case R.id.weixingditulayout:
                Listener.bianji(1);
                dismiss();
                break;
            case R.id.mylocationlayout:
                Listener.bianji(2);
                dismiss();
                break;
            case R.id.daohanglayout:
                Listener.bianji(3);
                dismiss();
                break;

        }
    }

}
