/*
 * Full-screen popup offering two choices and reporting the pick through BianjiListener: the jinkou
 * row sends 21 and the guochang row sends 20, each showing its own image and hiding the other
 * before closing. The fanhuilayout and yinying areas close the popup without calling the listener.
 * A type of 21 passed to the constructor marks the jinkou image at creation; any other type leaves
 * both images as the layout declares them.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.bradadex.listener.BianjiListener;

public class BoliPosuiChooseWindow extends PopupWindow implements View.OnClickListener {

    private View conentView;
    private RelativeLayout fanhuilayout;
    private LinearLayout yinying;
    private RelativeLayout jinkoulayout;
    private RelativeLayout guochanglayout;
    private ImageView jinkouimg;
    private ImageView guochangimg;
    BianjiListener listener;

    public BoliPosuiChooseWindow(Activity context, int type, BianjiListener listener) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        conentView = inflater.inflate(R.layout.boliposuixian, null);
        this.listener = listener;
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Because the popup is focusable, the back key closes it.
        this.setOutsideTouchable(true);

        // 刷新状态
        this.update();
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        fanhuilayout = (RelativeLayout) conentView.findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        yinying = (LinearLayout) conentView.findViewById(R.id.yinying);
        yinying.setOnClickListener(this);
        jinkoulayout = (RelativeLayout) conentView.findViewById(R.id.jinkoulayout);
        jinkoulayout.setOnClickListener(this);
        jinkouimg = (ImageView) conentView.findViewById(R.id.jinkouimg);
        guochanglayout = (RelativeLayout) conentView.findViewById(R.id.guochanglayout);
        guochanglayout.setOnClickListener(this);
        guochangimg = (ImageView) conentView.findViewById(R.id.guochangimg);
        if (type == 21) {
            guochangimg.setVisibility(View.GONE);
            jinkouimg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Toggles: a call while the popup is showing closes it instead of showing it again.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:
                dismiss();
                break;
            case R.id.yinying:
                dismiss();
                break;
            case R.id.jinkoulayout:
                jinkouimg.setVisibility(View.VISIBLE);
                guochangimg.setVisibility(View.GONE);
                // listener may be null, and then the choice only switches the images and closes
                // the popup.
                if (listener != null) {
                    listener.bianji(21);
                }
                dismiss();
                break;
            case R.id.guochanglayout:
                jinkouimg.setVisibility(View.GONE);
                guochangimg.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.bianji(20);
                }
                dismiss();
                break;
        }
    }

}
