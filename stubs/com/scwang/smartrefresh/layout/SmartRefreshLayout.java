// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout; library not served).
// A working pull-to-refresh container written from the app's callers: it holds one content view plus an
// optional RefreshHeader/RefreshFooter child, lets the user pull down to refresh or up to load more,
// loads more on its own when the list reaches its end, calls the listeners and springs back on finish.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Lays out one content view between an optional header above and footer below, all shifted by
 * mSpinner, and turns vertical drags into RefreshState changes. A drag is taken over only from
 * state None, and only when the content cannot scroll further that way. Releasing past the header
 * or footer height calls startRefresh or startLoadMore, which set the state, notify the header or
 * footer and then the listener. The app must call finishRefresh or finishLoadMore to get back to
 * None, after the delay that onFinish returns. Unlike the library, offsets change in jumps with no
 * animation, and the canceled and two-level states are never entered.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {

    protected RefreshInternal mRefreshHeader;
    protected RefreshInternal mRefreshFooter;
    protected View mRefreshContent;
    protected RefreshState mState = RefreshState.None;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    /** Current pull offset of the content: positive while pulled down, negative while pulled up. */
    protected int mSpinner;
    protected int mDefaultTriggerHeight;
    protected int mTouchSlop;
    protected float mTouchY;
    protected boolean mDragging;
    protected boolean mInitialized;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTriggerHeight = DensityUtil.dp2px(60);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshInternal) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshInternal) child;
                if (!mManualLoadMore) {
                    mEnableLoadMore = true;
                }
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mRefreshContent) {
                int hSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), hSpec);
            } else {
                LayoutParams lp = child.getLayoutParams();
                int hSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), hSpec);
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mRefreshContent != null) {
            height = mRefreshContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mRefreshContent != null) {
            mRefreshContent.layout(left, top + mSpinner, left + mRefreshContent.getMeasuredWidth(),
                    top + mSpinner + mRefreshContent.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View v = mRefreshHeader.getView();
            int h = v.getMeasuredHeight();
            v.layout(left, top + mSpinner - h, left + v.getMeasuredWidth(), top + mSpinner);
        }
        if (mRefreshFooter != null) {
            View v = mRefreshFooter.getView();
            int h = v.getMeasuredHeight();
            v.layout(left, bottom + mSpinner, left + v.getMeasuredWidth(), bottom + mSpinner + h);
        }
        if (!mInitialized) {
            mInitialized = true;
            if (mRefreshHeader != null) {
                // The max drag height is fixed here at twice the height, where the library derives
                // it from a max-drag rate that can be set.
                mRefreshHeader.onInitialized(this, headerHeight(), headerHeight() * 2);
            }
            if (mRefreshFooter != null) {
                mRefreshFooter.onInitialized(this, footerHeight(), footerHeight() * 2);
            }
        }
    }

    protected int headerHeight() {
        int h = mRefreshHeader == null ? 0 : mRefreshHeader.getView().getMeasuredHeight();
        return h > 0 ? h : mDefaultTriggerHeight;
    }

    protected int footerHeight() {
        int h = mRefreshFooter == null ? 0 : mRefreshFooter.getView().getMeasuredHeight();
        return h > 0 ? h : mDefaultTriggerHeight;
    }

    // <editor-fold desc="touch">

    /** The view that really scrolls: the content itself or the first scrolling view inside it. */
    protected View findScrollable(View view) {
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

    protected boolean canContentScroll(int direction) {
        if (mRefreshContent == null) {
            return false;
        }
        View target = findScrollable(mRefreshContent);
        return (target != null ? target : mRefreshContent).canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshContent == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != RefreshState.None) {
                    return false;
                }
                float dy = ev.getY() - mTouchY;
                if (dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)) {
                    mDragging = true;
                } else if (dy < -mTouchSlop && mEnableLoadMore && !canContentScroll(1)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState != RefreshState.None && mState != RefreshState.PullDownToRefresh && mState != RefreshState.ReleaseToRefresh
                        && mState != RefreshState.PullUpToLoad && mState != RefreshState.ReleaseToLoad) {
                    return true;
                }
                // The offset is half the finger's travel with no limit; the library also damps the
                // pull once it goes past the header or footer.
                int offset = (int) ((ev.getY() - mTouchY) / 2);
                if (offset > 0 && mEnableRefresh) {
                    moveSpinner(offset, true);
                    setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (offset < 0 && mEnableLoadMore) {
                    moveSpinner(offset, true);
                    setState(-offset >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    moveSpinner(0, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad) {
                    reset();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    // </editor-fold>

    protected void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (spinner >= 0 && mRefreshHeader != null) {
            mRefreshHeader.onMoving(dragging, spinner / (float) headerHeight(), spinner, headerHeight(), headerHeight() * 2);
        }
        if (spinner <= 0 && mRefreshFooter != null) {
            mRefreshFooter.onMoving(dragging, -spinner / (float) footerHeight(), -spinner, footerHeight(), footerHeight() * 2);
        }
        requestLayout();
    }

    protected void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    protected void startRefresh() {
        setState(RefreshState.RefreshReleased);
        moveSpinner(mRefreshHeader == null ? 0 : headerHeight(), false);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, headerHeight(), headerHeight() * 2);
            mRefreshHeader.onStartAnimator(this, headerHeight(), headerHeight() * 2);
        }
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    protected void startLoadMore() {
        setState(RefreshState.LoadReleased);
        moveSpinner(mRefreshFooter == null ? 0 : -footerHeight(), false);
        if (mRefreshFooter != null) {
            mRefreshFooter.onReleased(this, footerHeight(), footerHeight() * 2);
            mRefreshFooter.onStartAnimator(this, footerHeight(), footerHeight() * 2);
        }
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    protected void reset() {
        // The content snaps straight back to offset 0, where the library animates the spring-back;
        // autoRefresh likewise jumps open at once.
        moveSpinner(0, false);
        setState(RefreshState.None);
    }

    /** Loads more by itself once the list has been scrolled to its last row. */
    protected void checkAutoLoadMore() {
        if (mEnableAutoLoadMore && mEnableLoadMore && mState == RefreshState.None && mRefreshContent != null
                && canContentScroll(-1) && !canContentScroll(1)) {
            startLoadMore();
        }
    }

    // <editor-fold desc="RefreshLayout">

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
            int delay = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, true);
            setState(RefreshState.RefreshFinish);
            finishLater(delay);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading || mState == RefreshState.LoadReleased) {
            int delay = mRefreshFooter == null ? 0 : mRefreshFooter.onFinish(this, true);
            setState(RefreshState.LoadFinish);
            finishLater(delay);
        }
        return this;
    }

    private void finishLater(int delay) {
        if (delay > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    reset();
                }
            }, delay);
        } else {
            reset();
        }
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None) {
                    startRefresh();
                }
            }
        };
        if (delayed > 0) {
            postDelayed(start, delayed);
        } else {
            start.run();
        }
        return true;
    }

    // </editor-fold>

    // <editor-fold desc="RefreshKernel">

    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }

    @Override
    public RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor) {
        if (internal != null && internal.getView() != null) {
            // This sets the header or footer view's own background, where the library keeps the
            // colour and paints it behind the view itself.
            internal.getView().setBackgroundColor(backgroundColor);
        }
        return this;
    }

    // </editor-fold>
}
