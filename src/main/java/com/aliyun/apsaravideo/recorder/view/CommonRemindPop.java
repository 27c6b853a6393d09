/*
 * Shows a full-screen dialog-style popup with a title, message text and a confirm button over a
 * translucent dark backdrop. The constructor inflates the layout, fills the three text views from
 * its arguments and wires both buttons. The confirm button calls the optional listener and then
 * dismisses the popup, while the close icon only dismisses it. The listener field is read at click
 * time, so it can be set after construction and before the user taps.
 */
package com.aliyun.apsaravideo.recorder.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aliyun.apsaravideo.R;

/**
 * 普通 我知道了 提示框 的popWindow
 */
public class CommonRemindPop extends PopupWindow {


    private final View mMenuView;

    /**
     * 关闭按钮
     */
    private final ImageView ivClose;

    /**
     * 我知道了按钮
     */
    private final TextView tv_sure;

    /**
     * 标题
     */
    private final TextView tv_title;

    /**
     * 提示文字
     */
    private final TextView tv_content;

    /**
     * 点击接口
     */
    private ClickListener clickListener;


    public CommonRemindPop(Context mContext, String title, String content,String sureBtText) {
        super(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so no layout params come from a container; the window size
        // is set explicitly to MATCH_PARENT further down instead.
        mMenuView = inflater.inflate(R.layout.pop_common_remind, null);

        ivClose = mMenuView.findViewById(R.id.iv_close);
        tv_sure = mMenuView.findViewById(R.id.tv_sure);
        tv_title = mMenuView.findViewById(R.id.tv_title);
        tv_content = mMenuView.findViewById(R.id.tv_content);

        tv_sure.setText(sureBtText);
        tv_title.setText(title);
        tv_content.setText(content);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional and may be unset, so the check prevents a
                // NullPointerException; the callback runs before dismiss, while the popup is still
                // showing.
                if(clickListener!=null){
                    clickListener.click();
                }
                dismiss();
            }
        });
        // The close icon skips the listener entirely, so a caller can tell confirm apart from a
        // plain close.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // The ARGB color has alpha 0xB0, which is 176 of 255 and about 69% opaque black, so it
        // dims whatever lies behind the full-screen popup.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener{
        void click();
    }
}
