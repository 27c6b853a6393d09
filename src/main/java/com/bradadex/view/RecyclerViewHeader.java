/*
 * A pull-to-refresh header whose visible part is just its layout height, which starts at 0.
 * Callers drive it with onMove for each drag delta, releaseAction when the finger lifts, and
 * refreshComplete or refreshCompleteGone when loading ends. The state goes from NORMAL to
 * RELEASE_TO_REFRESH while the height exceeds 60dp, to REFRESHING on a release past that point,
 * then through DONE back to NORMAL. Every height change goes through setVisibleHeight, either
 * directly or through a 300ms ValueAnimator.
 */
package com.bradadex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * XRecyclerView 的下拉刷新头：高度随手指下拉增长，超过阈值松手即进入刷新状态。
 */
public class RecyclerViewHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private TextView mHintView;
    private TextView mTimeView;
    private int mState = STATE_NORMAL;
    /** 触发刷新所需的高度，也是刷新中停留的高度 */
    private int mMeasuredHeight;

    public RecyclerViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        // 60dp converted to pixels, for example 180px at density 3.
        mMeasuredHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mHintView = new TextView(context);
        mHintView.setTextColor(0xff666666);
        mHintView.setText("下拉刷新");
        addView(mHintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTimeView = new TextView(context);
        mTimeView.setTextColor(0xff999999);
        mTimeView.setVisibility(GONE);
        addView(mTimeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A height of 0 keeps the header collapsed until the first downward drag.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /** 显示上次刷新时间 */
    public void setRefreshTime(String time) {
        mTimeView.setText("最后更新：" + time);
        mTimeView.setVisibility(VISIBLE);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // Repeat calls with the current state return early, so onMove can call this on every move.
        if (state == mState) {
            return;
        }
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mHintView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mHintView.setText("正在刷新...");
                break;
            case STATE_DONE:
                mHintView.setText("刷新完成");
                break;
            default:
                mHintView.setText("下拉刷新");
                break;
        }
        mState = state;
    }

    public int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        // Negative heights clamp to 0, so an upward drag larger than the shown height just closes
        // the header.
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    /** 手指下拉 delta 像素 */
    public void onMove(float delta) {
        // Upward deltas apply only while part of the header shows. A closed header ignores them.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // Once the state is REFRESHING or DONE, dragging resizes the header but leaves the
            // state alone. Example: at 170px with a 180px threshold, a +20 delta gives 190px and
            // RELEASE_TO_REFRESH.
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * 松手：拉过阈值则进入刷新状态并返回 true（调用方开始刷新），否则收起返回 false。
     */
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        if (height == 0) {
            return false;
        }
        // Only a pull past the threshold from NORMAL or RELEASE_TO_REFRESH starts a refresh.
        // Releasing during a refresh in progress returns false and snaps back to the threshold
        // height.
        if (height > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        // This is decided after the state change, so a refresh parks the header at 60dp and any
        // other case collapses it to 0.
        int destHeight = mState == STATE_REFRESHING ? mMeasuredHeight : 0;
        smoothScrollTo(destHeight);
        return isOnRefresh;
    }

    /** 刷新结束，收起 */
    public void refreshComplete() {
        // DONE is set only briefly: collapsing starts and NORMAL is set at once, so the hint reads
        // the NORMAL text while the header animates closed.
        setState(STATE_DONE);
        smoothScrollTo(0);
        setState(STATE_NORMAL);
    }

    /** 立即收起，不做动画 */
    public void refreshCompleteGone() {
        setState(STATE_NORMAL);
        setVisibleHeight(0);
    }

    private void smoothScrollTo(int destHeight) {
        // Animates from the current height over 300ms, applying each frame's value as the layout
        // height.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
