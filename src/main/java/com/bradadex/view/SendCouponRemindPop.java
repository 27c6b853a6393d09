/*
 * Shows a full-screen dimmed popup with a title, a description and an optional picture loaded
 * through a Fresco SimpleDraweeView. The confirm button calls the ClickListener, if one is set,
 * and then dismisses the popup. The close icon dismisses it without calling the listener.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

public class SendCouponRemindPop extends PopupWindow {
    private View mMenuView;
    private TextView tv_title;
    private TextView tv_des;
    private SimpleDraweeView iv_pic;
    private ImageView ivClose;
    private TextView tv_sure;
    private ClickListener clickListener;


    public SendCouponRemindPop(Context context, String title, String des, String picUrl) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(
                R.layout.pop_send_coupon_remind, null);
        ivClose = (ImageView) mMenuView.findViewById(R.id.iv_close);
        tv_sure = (TextView) mMenuView.findViewById(R.id.tv_sure);
        tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);
        tv_des = (TextView) mMenuView.findViewById(R.id.tv_des);
        iv_pic = (SimpleDraweeView) mMenuView.findViewById(R.id.iv_pic);
        tv_title.setText(title);
        tv_des.setText(des);
        // A null or empty URL is skipped, so the image view keeps whatever its layout defines
        // instead of loading an invalid URI.
        if (!TextUtils.isEmpty(picUrl)) {
            iv_pic.setImageURI(Uri.parse(picUrl));
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, confirm acts like close.
                if (clickListener != null) {
                    clickListener.click();
                }
                // The listener runs before dismiss, so it sees the popup still showing.
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.anim_popup_dir);
        // Focusable lets the back key reach the popup and dismiss it.
        this.setFocusable(true);
        // The translucent black background dims the screen behind the full-screen popup.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public interface ClickListener {
        void click();
    }

    /**
     * Gives the caller the listener installed through setClickListener, or null if none was set.
     */
    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
