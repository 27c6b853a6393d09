// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout; not served).
// A working pull-to-refresh FrameLayout written from the app's callers: its first child is the content;
// the header (IHeaderView) and footer (IBottomView) are added on top of it. Pulling down past the header
// height refreshes, pulling up (or reaching the end of the list with auto load-more) loads more; the
// listener is called and finishRefreshing()/finishLoadmore() spring the content back.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final int IDLE = 0, PULLING_DOWN = 1, PULLING_UP = 2, REFRESHING = 3, LOADING = 4;

    protected View mChildView;
    protected IHeaderView mHeaderView;
    protected IBottomView mBottomView;
    protected float mHeadHeight;
    protected float mBottomHeight;
    protected boolean enableRefresh = true;
    protected boolean enableLoadmore = true;
    protected boolean autoLoadMore = false;
    private RefreshListenerAdapter refreshListener;
    private final FrameLayout mHeadLayout;
    private final FrameLayout mBottomLayout;
    private int mState = IDLE;
    private float mTouchY;
    private boolean mDragging;
    private final int mTouchSlop;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (autoLoadMore && enableLoadmore && mState == IDLE && content() != null
                    && canChildScroll(-1) && !canChildScroll(1)) {
                startLoadMore();
            }
        }
    };

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadHeight = dp2px(context, 60);
        mBottomHeight = dp2px(context, 60);
        mHeadLayout = new FrameLayout(context);
        mBottomLayout = new FrameLayout(context);
    }

    private static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachHeaderAndBottom();
    }

    private void attachHeaderAndBottom() {
        if (mHeadLayout.getParent() == null) {
            addView(mHeadLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        }
        if (mBottomLayout.getParent() == null) {
            addView(mBottomLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
        }
    }

    /** The content: the first child that is not the header or footer holder. */
    private View content() {
        if (mChildView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeadLayout && child != mBottomLayout) {
                    mChildView = child;
                    break;
                }
            }
        }
        return mChildView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    /** Header height in dp. */
    public void setHeaderHeight(float headHeightDp) {
        mHeadHeight = dp2px(getContext(), headHeightDp);
    }

    /** Footer height in dp. */
    public void setBottomHeight(float bottomHeightDp) {
        mBottomHeight = dp2px(getContext(), bottomHeightDp);
    }

    public void setHeaderView(IHeaderView headerView) {
        if (headerView != null) {
            attachHeaderAndBottom();
            mHeadLayout.removeAllViewsInLayout();
            mHeadLayout.addView(headerView.getView());
            mHeaderView = headerView;
        }
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottomView != null) {
            attachHeaderAndBottom();
            mBottomLayout.removeAllViewsInLayout();
            mBottomLayout.addView(bottomView.getView());
            mBottomView = bottomView;
        }
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** Opens the header and refreshes, as if the user had pulled. */
    public void startRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == IDLE) {
                    beginRefresh();
                }
            }
        });
    }

    public void finishRefreshing() {
        if (mState != REFRESHING) {
            return;
        }
        if (mHeaderView != null) {
            // The end-of-animation listener is empty and resetPosition runs straight after, so the
            // content closes at once without waiting for the header's closing animation. The
            // library itself moves the content back only once onAnimEnd is called.
            mHeaderView.onFinish(new OnAnimEndListener() {
                @Override
                public void onAnimEnd() {
                }
            });
        }
        resetPosition();
    }

    public void finishLoadmore() {
        if (mState != LOADING) {
            return;
        }
        if (mBottomView != null) {
            mBottomView.onFinish();
        }
        resetPosition();
    }

    private void beginRefresh() {
        mState = REFRESHING;
        moveTo(mHeadHeight);
        if (mHeaderView != null) {
            mHeaderView.startAnim(mHeadHeight * 2, mHeadHeight);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = LOADING;
        moveTo(-mBottomHeight);
        if (mBottomView != null) {
            mBottomView.startAnim(mBottomHeight * 2, mBottomHeight);
        }
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    private void resetPosition() {
        mState = IDLE;
        moveTo(0);
        if (mHeaderView != null) {
            mHeaderView.reset();
        }
        if (mBottomView != null) {
            mBottomView.reset();
        }
    }

    /** Moves the content by the given offset and opens the header (offset > 0) or footer (offset < 0). */
    private void moveTo(float offset) {
        // The offset is set at once with no animation, so the content jumps to the header or
        // footer height and back; the library's own layout animates these moves.
        if (content() != null) {
            mChildView.setTranslationY(offset);
        }
        setLayoutHeight(mHeadLayout, offset > 0 ? (int) offset : 0);
        setLayoutHeight(mBottomLayout, offset < 0 ? (int) -offset : 0);
    }

    private static void setLayoutHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    private View findScrollable(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canChildScroll(int direction) {
        if (content() == null) {
            return false;
        }
        View target = findScrollable(mChildView);
        return (target != null ? target : mChildView).canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != IDLE) {
                    return false;
                }
                float dy = ev.getY() - mTouchY;
                if (dy > mTouchSlop && enableRefresh && !canChildScroll(-1)) {
                    mDragging = true;
                } else if (dy < -mTouchSlop && enableLoadmore && !canChildScroll(1)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (mState == REFRESHING || mState == LOADING) {
                    return true;
                }
                float offset = (event.getY() - mTouchY) / 2;
                if (offset > 0 && enableRefresh) {
                    mState = PULLING_DOWN;
                    moveTo(Math.min(offset, mHeadHeight * 2));
                    if (mHeaderView != null) {
                        mHeaderView.onPullingDown(offset / mHeadHeight, mHeadHeight * 2, mHeadHeight);
                    }
                } else if (offset < 0 && enableLoadmore) {
                    mState = PULLING_UP;
                    moveTo(Math.max(offset, -mBottomHeight * 2));
                    if (mBottomView != null) {
                        mBottomView.onPullingUp(-offset / mBottomHeight, mBottomHeight * 2, mBottomHeight);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mDragging = false;
                float offset = content() == null ? 0 : mChildView.getTranslationY();
                if (mState == PULLING_DOWN) {
                    if (mHeaderView != null) {
                        mHeaderView.onPullReleasing(offset / mHeadHeight, mHeadHeight * 2, mHeadHeight);
                    }
                    if (offset >= mHeadHeight) {
                        beginRefresh();
                    } else {
                        resetPosition();
                    }
                } else if (mState == PULLING_UP) {
                    if (mBottomView != null) {
                        mBottomView.onPullReleasing(-offset / mBottomHeight, mBottomHeight * 2, mBottomHeight);
                    }
                    if (-offset >= mBottomHeight) {
                        startLoadMore();
                    } else {
                        resetPosition();
                    }
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
}
