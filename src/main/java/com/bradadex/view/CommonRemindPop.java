/*
 * Shows a full-screen reminder popup with a caller-supplied title, content and confirm-button
 * text. Both the confirm button and the close icon dismiss it. The confirm button first calls the
 * optional ClickListener, which can be set at any time before the tap.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.ui.R;

public class CommonRemindPop extends PopupWindow {

    private final View mMenuView;
    private final ImageView ivClose;
    private final TextView tv_sure;
    private final TextView tv_title;
    private final TextView tv_content;

    public CommonRemindPop(Context context, String title, String content, String sureTx) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_common_remind, null);

        ivClose = mMenuView.findViewById(R.id.iv_close);
        tv_sure = mMenuView.findViewById(R.id.tv_sure);
        tv_title = mMenuView.findViewById(R.id.tv_title);
        tv_content = mMenuView.findViewById(R.id.tv_content);

        tv_sure.setText(sureTx);
        tv_title.setText(title);
        tv_content.setText(content);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the button is tapped, so setting it after construction
                // still works. With no listener set, the tap only closes the popup.
                if(clickListener!=null){
                    clickListener.click();
                }
                // The listener runs before dismiss(), so its code sees the popup still showing.
                dismiss();
            }
        });

        // The close icon never calls the listener.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体动画并可获取焦点
        this.setAnimationStyle(R.style.anim_popup_dir);
        this.setFocusable(true);
        // A non-null background plus setFocusable(true) lets the popup take touch and back-key
        // input; 0xb0000000 is a translucent black backdrop.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    private ClickListener clickListener;

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback run only when the confirm button is tapped.
     */
    public interface ClickListener{
        void click();
    }
}
