/*
 * Builds a full-screen, focusable popup from pop_pic_wechat_share_remind with a confirm text and a
 * close icon. Confirming calls ClickListener.delete() if a listener is set and then dismisses; the
 * close icon only dismisses.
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

public class PicWeChatSharePop extends PopupWindow {

    private View mMenuView;
    private ImageView ivClose;
    private TextView tv_sure;

    public PicWeChatSharePop(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_pic_wechat_share_remind, null);
        ivClose = mMenuView.findViewById(R.id.iv_close);
        tv_sure = mMenuView.findViewById(R.id.tv_sure);
        //监听确定按钮
        tv_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The callback runs before dismiss(), while the popup is still showing.
                if (clickListener != null) {
                    clickListener.delete();
                }
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.anim_popup_dir);
        this.setFocusable(true);
        // 0xb0000000 is black at alpha 0xb0 (176 of 255), dimming whatever lies behind the
        // full-screen window.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    /**
     * Read at tap time, so it can be set after construction or even after showing; while it is
     * null, confirming just closes.
     */
    private ClickListener clickListener;
    public interface ClickListener {
        void delete();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
