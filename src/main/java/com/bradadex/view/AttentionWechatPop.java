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
import com.bradadex.listener.CancelConfirmListener;

/**
 * Full-screen popup. Cancel and confirm go to the listener, and the close icon dismisses the
 * popup.
 */
public class AttentionWechatPop extends PopupWindow {
    private View mMenuView;
    private Context context;
    private TextView  tv_cancel,tv_confirm;
    private ImageView ivClose;
    private CancelConfirmListener cancelConfirmListener;

    public AttentionWechatPop(final Context context, CancelConfirmListener cancelConfirmListener) {
        super(context);
        this.context = context;
        this.cancelConfirmListener = cancelConfirmListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The root is inflated without a parent, so the size set below decides the popup's size.
        mMenuView = inflater.inflate(R.layout.pop_attention_wechat, null);
        tv_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) mMenuView.findViewById(R.id.tv_confirm);
        ivClose = (ImageView) mMenuView.findViewById(R.id.iv_close);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and confirm do not dismiss the popup themselves, so the listener decides.
                // The listener is used without a null check on every tap.
                AttentionWechatPop.this.cancelConfirmListener.cancel();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttentionWechatPop.this.cancelConfirmListener.confirm();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttentionWechatPop.this.dismiss();
            }
        });

        //设置弹出窗口的View
        this.setContentView(mMenuView);
        // 设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗口动画效果
        this.setAnimationStyle(R.style.anim_popup_dir);
        //设置弹出窗口可点击
        this.setOutsideTouchable(true);
        // Focusable lets the back key dismiss the popup and routes key input to it.
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置背景
        this.setBackgroundDrawable(dw);
    }
}
