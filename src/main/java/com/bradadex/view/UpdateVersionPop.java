/*
 * A full-screen popup that shows a version string and its update notes, and closes when either the
 * update button or the close icon is tapped. All views are private final fields bound once in the
 * constructor, and the class offers no way to change the shown text afterwards.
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

public class UpdateVersionPop extends PopupWindow {
    private final View mMenuView;
    private final ImageView ivClose;
    private final TextView tv_version;
    private final TextView tv_update_des;
    private final TextView tv_update;

    public UpdateVersionPop(final Context context, String version, String updateDes) {
        super(context);
        //填充布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_update_version, null);
        ivClose = (ImageView) mMenuView.findViewById(R.id.iv_close);
        tv_version = (TextView) mMenuView.findViewById(R.id.tv_version);
        tv_update_des = (TextView) mMenuView.findViewById(R.id.tv_update_des);
        tv_update = (TextView) mMenuView.findViewById(R.id.tv_update);
        tv_version.setText(version);
        tv_update_des.setText(updateDes);
        //确定按钮
        tv_update.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The update button only dismisses, just like the close icon; nothing else happens
                // here.
                dismiss();
            }
        });
        //关闭按钮
        ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               dismiss();
            }
        });
        //设置PopupWindow的View
        this.setContentView(mMenuView);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        //设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.anim_popup_dir);
        //设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Outside touches are not set to dismiss, so within the window the two buttons are how the
        // user closes it.
        this.setOutsideTouchable(false);
        //设置PopupWindow弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

}
