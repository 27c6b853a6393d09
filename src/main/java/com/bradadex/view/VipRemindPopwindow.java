/*
 * A full-screen, dimmed popup that shows a VIP reminder with a description and an optional title.
 * The confirm button calls vipPay on the ClickListener, if one is set, and then dismisses the
 * popup. The close icon only dismisses it. The listener is read when a click happens, so
 * setClickListener can be called after construction but before a click.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.ui.R;

/**
 * Vip提示
 */
public class VipRemindPopwindow extends PopupWindow {
    //弹窗父布局
    private View mMenuView;
    private ImageView ivClose;
    private TextView tv_sure;
    private ClickListener clickListener;
    private TextView tv_des;
    private TextView tv_title;
    public VipRemindPopwindow(final Context context,String des,String title) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_vip_remind_layout, null);
        ivClose = mMenuView.findViewById(R.id.iv_close);
        tv_sure = mMenuView.findViewById(R.id.tv_sure);
        tv_des = mMenuView.findViewById(R.id.tv_des);
        tv_title = mMenuView.findViewById(R.id.tv_title);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the popup is still
                // showing.
                if (clickListener!=null){
                    clickListener.vipPay();
                }
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The description is always set. The title replaces the layout's default only when it is
        // non-empty, so null or "" keeps the default.
        tv_des.setText(des);
        if (!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        // 设置弹窗的View
        this.setContentView(mMenuView);
        // 设置弹出窗口的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗口动画
        this.setAnimationStyle(R.style.anim_popup_dir);
        // 设置弹出窗口可聚焦
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(dw);

    }
    /**
     * Callback for the confirm button; it is the only action the popup reports.
     */
    public interface ClickListener{
        void vipPay();
    }

    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }
}
