/*
 * Places a header above the content and moves both down by an offset held in PtrIndicator.
 * dispatchTouchEvent takes over a downward drag once it passes the touch slop and the handler
 * agrees, and moves the offset at reduced speed. On release it either animates to the header's
 * height and calls onRefreshBegin, or animates back to zero. While refreshing, touches pass
 * straight through until refreshComplete animates the offset back.
 */
package com.bradadex.view.dragdownview.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.bradadex.view.dragdownview.handler.PtrHandler;
import com.bradadex.view.dragdownview.indicator.PtrIndicator;

/**
 * 下拉布局：内容（布局里的子 View）可向下拖出上方的头部 View，
 * 拖过 offsetToRefresh 松手即调用 PtrHandler.onRefreshBegin，refreshComplete() 后收回。
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * Drag distance is divided by this, so a 170 px finger move shifts the content 100 px.
     */
    private static final float RESISTANCE = 1.7f;

    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private final PtrIndicator mPtrIndicator = new PtrIndicator();
    /**
     * Every offset animation uses this length, both opening to the header height and closing to
     * zero.
     */
    private int mDurationToClose = 200;
    private boolean mDisableWhenHorizontalMove = false;
    private boolean mRefreshing = false;

    /**
     * Minimum travel in pixels before a move counts as a drag or a horizontal swipe.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private boolean mHorizontalMove;
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        // A new header replaces the old one as a child instead of being added beside it.
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        // A header without layout params gets full width and its own height.
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(header);
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setOffsetToRefresh(int offset) {
        mPtrIndicator.setOffsetToRefresh(offset);
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    /** 刷新结束，头部收回 */
    public void refreshComplete() {
        mRefreshing = false;
        // The flag is cleared before the animation, so touches are handled again while the header
        // closes.
        animateTo(0);
    }

    private View content() {
        // The first child that is not the header becomes the content and stays cached after the
        // first lookup.
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mHeaderView) {
                    mContent = getChildAt(i);
                    break;
                }
            }
        }
        return mContent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // The header is measured at its own height with no limit. The content is forced to
            // fill the padded height, and every child fills the padded width.
            int childHeightSpec = child == mHeaderView
                    ? getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height)
                    : MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // At offset 0 the header ends exactly at the top padding edge. At an offset equal to its
        // height, it sits fully shown above the content.
        int offset = mPtrIndicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, top + offset - h, left + mHeaderView.getMeasuredWidth(), top + offset);
        }
        View content = content();
        if (content != null) {
            content.layout(left, top + offset, left + content.getMeasuredWidth(), top + offset + content.getMeasuredHeight());
        }
    }

    private void moveTo(int pos) {
        mPtrIndicator.setCurrentPos(pos);
        // The new offset is applied on the next layout pass.
        requestLayout();
    }

    private void animateTo(int pos) {
        // A running animation is cancelled, so two animations never change the offset at once.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mPtrIndicator.getCurrentPosY(), pos);
        mAnimator.setDuration(mDurationToClose);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch handling is skipped while disabled, while there is no content child or header, and
        // during a refresh.
        if (!isEnabled() || content() == null || mHeaderView == null || mRefreshing) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                mHorizontalMove = false;
                mPtrIndicator.setUnderTouch(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // The direction is decided once per gesture. When enabled, a mostly horizontal
                // move past the slop locks out dragging. Otherwise a downward move past the slop
                // starts a drag if the handler allows it or no handler is set.
                if (!mDragging && !mHorizontalMove) {
                    if (mDisableWhenHorizontalMove && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mHorizontalMove = true;
                    } else if (dy > mTouchSlop && (mPtrHandler == null
                            || mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView))) {
                        mDragging = true;
                        // Resetting the last Y here keeps the slop distance itself from moving the
                        // content.
                        mLastY = ev.getY();
                    }
                }
                if (mDragging) {
                    // For example, a 34 px move gives 34 / 1.7 = 20 px, truncated to an int.
                    float delta = (ev.getY() - mLastY) / RESISTANCE;
                    mLastY = ev.getY();
                    moveTo(mPtrIndicator.getCurrentPosY() + (int) delta);
                    // Returning true keeps the drag away from the content, so the content does not
                    // also scroll.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPtrIndicator.setUnderTouch(false);
                if (mDragging) {
                    mDragging = false;
                    // A refresh needs a positive threshold that PtrIndicator reports as passed;
                    // otherwise the header closes.
                    if (mPtrIndicator.isOverOffsetToRefresh() && mPtrIndicator.getOffsetToRefresh() > 0) {
                        mRefreshing = true;
                        animateTo(mHeaderView.getMeasuredHeight());
                        if (mPtrHandler != null) {
                            mPtrHandler.onRefreshBegin(this);
                        }
                    } else {
                        animateTo(0);
                    }
                    // After a drag the children get a cancel in place of the up, so a press that
                    // began on the content does not become a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
