/*
 * Full-screen popup offering five options, each a layout row with its own check image. The
 * constructor marks the row matching code c, from 3 to 7. Tapping a row moves the check there,
 * reports that row's code to the BianjiListener and closes the window. Tapping the return layout
 * or the yinying area only closes it. showPopupWindow toggles, showing the window below the parent
 * view or dismissing it if it is already showing.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.bradadex.listener.BianjiListener;

/**
 * 选择器弹出窗口
 *
 */
public class DaikuannianChooseWindow extends PopupWindow implements
        View.OnClickListener {
    /**
     * Inflated with no parent, so the window's size comes from setWidth and setHeight, not from
     * the layout's root params.
     */
    private View conentView;
    /**
     * May be null; each call site checks it before calling bianji.
     */
    BianjiListener listener;
    private RelativeLayout wuwanlayout, shiwanlayout, ershiwanlayout,
            wushiwanlayout, yibaiwanlayout, fanhuilayout;

    /**
     * After the constructor or a click, at most one of these is visible, and that visibility is
     * the only record of the current choice.
     */
    private ImageView wuwanimg, shiwanimg, ershiwanimg, wushiwanimg, yibaiwanimg;
    private LinearLayout yinying;

    /**
     * c picks the initially checked row: 3 wuwan, 4 shiwan, 5 ershiwan, 6 wushiwan, 7 yibaiwan.
     * Any other value leaves the visibilities from the layout unchanged.
     */
    public DaikuannianChooseWindow(Activity context, BianjiListener listener,
                                   int c) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.shoufuedu, null);
        this.listener = listener;
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // update only takes effect on a window that is already showing, so these settings apply
        // when the window is first shown.
        this.setOutsideTouchable(true);
        this.update();
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

        fanhuilayout = (RelativeLayout) conentView
                .findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        yinying = (LinearLayout) conentView.findViewById(R.id.yinying);
        yinying.setOnClickListener(this);
        wuwanlayout = (RelativeLayout) conentView
                .findViewById(R.id.wuwanlayout);
        wuwanlayout.setOnClickListener(this);
        wuwanimg = (ImageView) conentView.findViewById(R.id.wuwanimg);

        shiwanlayout = (RelativeLayout) conentView
                .findViewById(R.id.shiwanlayout);
        shiwanlayout.setOnClickListener(this);
        shiwanimg = (ImageView) conentView.findViewById(R.id.shiwanimg);

        ershiwanlayout = (RelativeLayout) conentView
                .findViewById(R.id.ershiwanlayout);
        ershiwanlayout.setOnClickListener(this);
        ershiwanimg = (ImageView) conentView.findViewById(R.id.ershiwanimg);

        wushiwanlayout = (RelativeLayout) conentView
                .findViewById(R.id.wushiwanlayout);
        wushiwanlayout.setOnClickListener(this);
        wushiwanimg = (ImageView) conentView.findViewById(R.id.wushiwanimg);

        yibaiwanlayout = (RelativeLayout) conentView
                .findViewById(R.id.yibaiwanlayout);
        yibaiwanlayout.setOnClickListener(this);
        yibaiwanimg = (ImageView) conentView.findViewById(R.id.yibaiwanimg);
        if (c == 3) {
            wuwanimg.setVisibility(View.VISIBLE);
            shiwanimg.setVisibility(View.GONE);
            ershiwanimg.setVisibility(View.GONE);
            wushiwanimg.setVisibility(View.GONE);
            yibaiwanimg.setVisibility(View.GONE);
        } else if (c == 4) {
            wuwanimg.setVisibility(View.GONE);
            shiwanimg.setVisibility(View.VISIBLE);
            ershiwanimg.setVisibility(View.GONE);
            wushiwanimg.setVisibility(View.GONE);
            yibaiwanimg.setVisibility(View.GONE);
        } else if (c == 5) {
            wuwanimg.setVisibility(View.GONE);
            shiwanimg.setVisibility(View.GONE);
            ershiwanimg.setVisibility(View.VISIBLE);
            wushiwanimg.setVisibility(View.GONE);
            yibaiwanimg.setVisibility(View.GONE);
        } else if (c == 6) {
            wuwanimg.setVisibility(View.GONE);
            shiwanimg.setVisibility(View.GONE);
            ershiwanimg.setVisibility(View.GONE);
            wushiwanimg.setVisibility(View.VISIBLE);
            yibaiwanimg.setVisibility(View.GONE);
        } else if (c == 7) {
            wuwanimg.setVisibility(View.GONE);
            shiwanimg.setVisibility(View.GONE);
            ershiwanimg.setVisibility(View.GONE);
            wushiwanimg.setVisibility(View.GONE);
            yibaiwanimg.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NewApi")
    public void showPopupWindow(View parent) {
        // Toggles the window: the first call shows it and a call while it is showing dismisses it.
        if (!this.isShowing()) {
            // Zero offsets place the window's top-left corner at the anchor's bottom-left corner.
            this.showAsDropDown(parent, 0, 0);

        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Each option case shows only its own image, then calls bianji with the same code the
        // constructor maps to that row, so reopening with that code checks the same row. For
        // example, tapping shiwanlayout sends 4, which matches c == 4. The listener is called
        // before dismiss.
        switch (v.getId()) {
            case R.id.ershiwanlayout:

                wuwanimg.setVisibility(View.GONE);
                shiwanimg.setVisibility(View.GONE);
                ershiwanimg.setVisibility(View.VISIBLE);
                wushiwanimg.setVisibility(View.GONE);
                yibaiwanimg.setVisibility(View.GONE);
                if (listener != null) {
                    listener.bianji(5);
                }
                dismiss();
                break;
            // Both ids fall through to a plain dismiss, and the listener is not notified.
            case R.id.fanhuilayout:
            case R.id.yinying:
                dismiss();
                break;
            case R.id.shiwanlayout:
                wuwanimg.setVisibility(View.GONE);
                shiwanimg.setVisibility(View.VISIBLE);
                ershiwanimg.setVisibility(View.GONE);
                wushiwanimg.setVisibility(View.GONE);
                yibaiwanimg.setVisibility(View.GONE);
                if (listener != null) {
                    listener.bianji(4);
                }
                dismiss();
                break;
            case R.id.wushiwanlayout:
                wuwanimg.setVisibility(View.GONE);
                shiwanimg.setVisibility(View.GONE);
                ershiwanimg.setVisibility(View.GONE);
                wushiwanimg.setVisibility(View.VISIBLE);
                yibaiwanimg.setVisibility(View.GONE);
                if (listener != null) {
                    listener.bianji(6);
                }
                dismiss();
                break;
            case R.id.wuwanlayout:
                wuwanimg.setVisibility(View.VISIBLE);
                shiwanimg.setVisibility(View.GONE);
                ershiwanimg.setVisibility(View.GONE);
                wushiwanimg.setVisibility(View.GONE);
                yibaiwanimg.setVisibility(View.GONE);
                if (listener != null) {
                    listener.bianji(3);
                }
                dismiss();
                break;
            case R.id.yibaiwanlayout:
                wuwanimg.setVisibility(View.GONE);
                shiwanimg.setVisibility(View.GONE);
                ershiwanimg.setVisibility(View.GONE);
                wushiwanimg.setVisibility(View.GONE);
                yibaiwanimg.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.bianji(7);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

}
