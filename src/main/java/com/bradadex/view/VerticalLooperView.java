/*
 * Cycles vertically through a list of entries, showing one at a time in two stacked item views
 * that swap roles on each step. setTipList fills the first view and starts the loop. Each step
 * writes the next entry into the hidden view, slides the visible view up and out, and slides the
 * hidden view up into place. Every animation waits ANIM_DELAYED_MILLIONS and then moves for
 * ANIM_DURATION, so an entry stays about four seconds. The end of the incoming animation triggers
 * the next step, and the parity of curTipIndex picks which view is refilled.
 */
package com.bradadex.view;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.ChuJiaVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 竖向滚动展示轮播视图
 */

public class VerticalLooperView extends FrameLayout {
    private static final int ANIM_DURATION = 1000;       //动画持续时间
    private static final int ANIM_DELAYED_MILLIONS = 3000;	//动画间隔时间
    private static final int DEFAULT_TEXT_SIZE = 16; // sp
    private static final String DEFAULT_TEXT_COLOR = "#2F4F4F";
    private static final String TIP_PREFIX = " ";	//文字之间间隔



    /**
     * 动画
     */
    private Animation anim_in, anim_out;

    /**
     * 滚动文字
     */
    private List<ChuJiaVO.ChujiaListBean> tipList;
    /**
     * 当前显示的文字
     */
    private View tip_in, tip_out;

    /**
     * 当前显示的文字在集合中的位置
     */
    private int curTipIndex = 0;

    /**
     * Wall-clock time of the last accepted step; it starts at 0, so the first check always passes.
     */
    private long lastTimeMillis;//上一条文字开始msm

    public VerticalLooperView(Context context) {
        super(context);

       initTipFrame(context);
        initAnimation();
    }

    public VerticalLooperView(Context context, AttributeSet attrs) {
        super(context, attrs);

       initTipFrame(context);
        initAnimation();
    }

    public VerticalLooperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

       initTipFrame(context);
        initAnimation();
    }

    private void initTipFrame(Context context) {

         /* 要切换的文字在上面，需要切换的文字在下面 */
        tip_out = newView(context);
        tip_in = newView(context);

        // tip_out is added last, so it starts on top and is the first view that setTipList fills.
        addView(tip_in);
        addView(tip_out);
    }

    private View newView(Context context) {
        // Inflated without a parent, so the root gets no layout params from the XML; they are set
        // explicitly below so the view fills this frame.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chujiajilu,null);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
        return view;
    }

    private void initAnimation() {
        anim_out = newAnimation(0, -1f); // 让上面的文字由中间移动到上面并消失
        anim_in = newAnimation(1f, 0); // 让下面的文字由底部移动到中间
        anim_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateTipAndPlayAnimationWithCheck();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private Animation newAnimation(float fromYValue, float toYValue) {
        // Offsets are fractions of the view's own height: 1f starts one full height below, -1f
        // ends one full height above, and 0 is the resting place.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,fromYValue,
                Animation.RELATIVE_TO_SELF,toYValue);
        /**
         * 动画持续的时间
         */
        animation.setDuration(ANIM_DURATION);

        /**
         * 多少毫秒后开始播放动画
         */
        animation.setStartOffset(ANIM_DELAYED_MILLIONS);

        /**
         * 插入器，该插件控制着动画执行的整个过程中，物件是如何变换的过程
         */
        animation.setInterpolator(new DecelerateInterpolator());

        return animation;
    }

    /**
     * 带时间检查的更新滚动文字并播放动画
     */
    private void updateTipAndPlayAnimationWithCheck() {
        // Drops a step if fewer than ANIM_DURATION ms have passed since the last accepted one. A
        // dropped step starts no animation, so no further onAnimationEnd follows from it.
        if (System.currentTimeMillis() - lastTimeMillis < ANIM_DURATION) {
            return;
        }
        lastTimeMillis = System.currentTimeMillis();
        updateTipAndPlayAnimation();
    }

    /**
     * 更新滚动文字并播放动画
     *如果当前是偶数，则放外上面的TIp，否则显示在下面的Tip
     */
    private void updateTipAndPlayAnimation() {
        // Example with three entries after setTipList: index 1 is odd, so tip_in gets entry 1 and
        // slides in while tip_out (entry 0) leaves. Index 2 is even, so tip_out gets entry 2.
        // Index 3 wraps, putting entry 0 into tip_in.
        if(curTipIndex % 2 == 0) {
            updateTip(tip_out);

            tip_in.startAnimation(anim_out);
            tip_out.startAnimation(anim_in);
            bringChildToFront(tip_in);
        } else {
            updateTip(tip_in);

            tip_out.startAnimation(anim_out);
            tip_in.startAnimation(anim_in);
            bringChildToFront(tip_out);
        }
    }

    private void updateTip(View view) {
        ChuJiaVO.ChujiaListBean nextTip = getNextTip();
        if(nextTip != null) {
            setData(nextTip,view);
        }
    }

    private void setData(ChuJiaVO.ChujiaListBean data,View view) {
        SimpleDraweeView iv_userhead = view.findViewById(R.id.iv_userhead);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_info = view.findViewById(R.id.tv_info);
        TextView tv_time = view.findViewById(R.id.tv_time);
        if (!TextUtils.isEmpty(data.getPhoto())) {
            iv_userhead.setImageURI(Uri.parse(""+data.getPhoto()));
        }else {
            iv_userhead.setImageURI(Uri.parse("res://com.hx.ui/2131232094"));
        }
        String price = "" + data.getPrice();
        tv_info.setText(Html.fromHtml("向" + data.getTitle() + " 出价<font color='#ff6600'>" + price + "</font>"));
        tv_name.setText(""+data.getName());
        // getTime() is read as epoch milliseconds and shown as a date only.
        Date date = new Date(data.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        tv_time.setText(""+sdf.format(date));
    }

    /**
     * 设置滚动文字资料来源
     *
     * @param list
     */
    public void setTipList(List<ChuJiaVO.ChujiaListBean> list) {
        this.tipList = list;
        // Resetting to 0 restarts from the first entry. The direct call below skips the time check
        // and leaves lastTimeMillis unchanged.
        curTipIndex = 0;
        updateTip(tip_out);
        updateTipAndPlayAnimation();
    }

    private ChuJiaVO.ChujiaListBean getNextTip() {
        if(isListEmpty(tipList)) return null;
        // Post-increment: the current index picks the entry modulo the size, then advances; with
        // five entries, index 7 picks entry 2. An empty or null list returns null without
        // advancing, so the parity stays the same.
        int i = curTipIndex++ % tipList.size();
        return tipList.get(i);
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

}
