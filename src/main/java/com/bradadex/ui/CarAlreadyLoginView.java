/*
 * Shows who is logged in inside a layout the caller supplies. The first init call creates a
 * centered TextView and adds it to that layout. Each call, including the first, sets its text from
 * BradaDexApplication.appmobile and the guest flag. The listener is only stored here.
 */
package com.bradadex.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradadex.listener.CarFriendsListener;

/**
 * “已登录”面板：在给定的布局里显示当前登录的账号。
 */
public class CarAlreadyLoginView {

    private CarFriendsListener listener;
    private TextView accountView;

    public void regiestListener(CarFriendsListener listener) {
        this.listener = listener;
    }

    /**
     * @param layout  面板布局
     * @param context 上下文
     * @param isGuest 是否访客（访客不显示账号）
     */
    public void init(RelativeLayout layout, Context context, boolean isGuest) {
        // Created once, so repeated init calls do not stack views; after the first call the layout
        // passed in is not used.
        if (accountView == null) {
            accountView = new TextView(context);
            accountView.setTextColor(0xff333333);
            accountView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addView(accountView, lp);
        }
        String mobile = BradaDexApplication.appmobile;
        // Guests and a missing login mobile both show "未登录", even if a mobile is saved for a
        // guest.
        if (isGuest || TextUtils.isEmpty(mobile)) {
            accountView.setText("未登录");
        } else {
            // The text is read from the static session on each call, so calling init again after
            // login or logout updates it.
            accountView.setText("已登录：" + mobile);
        }
    }
}
