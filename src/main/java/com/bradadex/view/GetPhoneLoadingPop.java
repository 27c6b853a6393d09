/*
 * Full-screen loading popup that loops a three-dot fade animation and offers a close area to
 * abort. initViews builds and starts the animation inside the constructor, before the popup is
 * shown. The animation keeps looping until cancelAnim or a tap on rl_close stops it. A close tap
 * cancels the animation, notifies the CancelCall set by the caller, then dismisses. Dismissing the
 * popup in any other way does not stop the animation; callers use cancelAnim for that.
 */
package com.bradadex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;

/**
 * 获取电话 loading 弹窗
 */
public class GetPhoneLoadingPop extends PopupWindow {

    private TextView tv_loading1;
    private TextView tv_loading2;
    private TextView tv_loading3;
    private RelativeLayout rl_close;
    private ValueAnimator anim;
    private CancelCall cancelCall;
    private Context context;

    /**
     * PopupWindow's no-argument constructor runs implicitly here. The context is used for
     * inflation and is then stored.
     */
    public GetPhoneLoadingPop(Context context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.pop_get_phone_loading, null);

        this.context=context;
        initViews(mMenuView);


        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.anim_popup_dir);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);


    }


    private void initViews(View view) {
        tv_loading1 = view.findViewById(R.id.tv_loading1);
        tv_loading2 = view.findViewById(R.id.tv_loading2);
        tv_loading3 = view.findViewById(R.id.tv_loading3);
        rl_close = view.findViewById(R.id.rl_close);
        //以下为 loading动画
        anim = ValueAnimator.ofInt(0, 3);
        anim.setDuration(1000);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                if (animatedValue == 0) {
                    // Only tv_loading1 is null-checked; the other two dots are assumed present
                    // whenever it is.
                    if (tv_loading1 == null) {
                        return;
                    }
                    tv_loading1.getBackground().setAlpha(255);
                    tv_loading2.getBackground().setAlpha(0);
                    tv_loading3.getBackground().setAlpha(0);
                } else if (animatedValue == 1) {
                    if (tv_loading1 == null) {
                        return;
                    }
                    // Value 1 fades the first dot to half and lights the second. At value 2 the
                    // alphas are 25, 128 and 255, so a fading trail follows the lit dot.
                    tv_loading1.getBackground().setAlpha(128);
                    tv_loading2.getBackground().setAlpha(255);
                    tv_loading3.getBackground().setAlpha(0);
                } else if (animatedValue == 2) {
                    if (tv_loading1 == null) {
                        return;
                    }
                    tv_loading1.getBackground().setAlpha(25);
                    tv_loading2.getBackground().setAlpha(128);
                    tv_loading3.getBackground().setAlpha(255);
                }
            }
        });
        // -1 equals ValueAnimator.INFINITE; with RESTART, each cycle jumps back to 0.
        anim.setRepeatCount(-1);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.start();

        //以下设置点击取消
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The animation is cancelled first so no updates run after dismissal; then the
                // caller is notified, then the popup closes.
                if (anim!=null && anim.isRunning()) {
                    anim.cancel();
                }

                if (cancelCall!=null) {
                    cancelCall.cancelCall();
                }

                dismiss();
            }
        });


    }


    /**
     * Stops only the animation and leaves the popup showing; a stopped animation is not restarted
     * by this class.
     */
    public void cancelAnim(){

        if (anim!=null && anim.isRunning()) {
            anim.cancel();
        }
    }


    /**
     * The callback is read at tap time, so it may be set after construction; when it is null, a
     * tap still stops the animation and dismisses.
     */
    public void setCancelCall(CancelCall cancelCall) {
        this.cancelCall = cancelCall;
    }

    public interface CancelCall{
        void cancelCall();
    }

}
