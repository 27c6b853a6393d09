/*
 * Adds pull-to-refresh and automatic load-more to a ListView, each of which can be switched off.
 * Downward moves at the top grow the header, and on release the header decides whether a refresh
 * starts. Reaching the last row while scrolling starts a load. Flags keep each callback from
 * firing again until stopRefresh or stopLoadMore, and scroll events are passed on to the caller's
 * own listener.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新、滑到底部自动加载更多的 ListView，通过 IXListViewListener 通知调用方。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no touch is being tracked; onTouchEvent sets it from the first event it receives.
     */
    private float mLastY = -1;
    private RecyclerViewHeader mHeaderView;
    /**
     * The footer is public, so callers can change it directly.
     */
    public RecyclerViewFooter mFooterView;
    private IXListViewListener mListViewListener;
    private OnScrollListener mScrollListener;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    private boolean mIsFooterReady = false;
    private int mScrollState = SCROLL_STATE_IDLE;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // super is called because this class's setOnScrollListener only stores the caller's
        // listener.
        super.setOnScrollListener(this);
        // 头尾在列表里要用 AbsListView 的 LayoutParams（ListView 布局时会直接强转）
        mHeaderView = new RecyclerViewHeader(context);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeaderView, null, false);
        mFooterView = new RecyclerViewFooter(context);
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 尾部只加一次，且要在 setAdapter 之前
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            mHeaderView.refreshCompleteGone();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Re-enabling clears the loading flag, so the next scroll to the bottom can load again
        // even if stopLoadMore was never called.
        if (enable) {
            mPullLoading = false;
            mFooterView.setState(RecyclerViewFooter.STATE_NORMAL);
        } else {
            mFooterView.hide();
        }
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderView.refreshComplete();
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setState(RecyclerViewFooter.STATE_NORMAL);
        }
    }

    public void setRefreshTime(String time) {
        mHeaderView.setRefreshTime(time);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The caller's listener is stored and fed from onScrollStateChanged and onScroll, so the
        // list keeps its own listener in place.
        mScrollListener = l;
    }

    private void startLoadMore() {
        mPullLoading = true;
        mFooterView.setState(RecyclerViewFooter.STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no down event set the last Y, it is set here, so the first move gives a zero delta.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header moves only when refresh is enabled, none is running and the first row
                // is showing, and only if the header is already open or the finger moves down.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    mHeaderView.onMove(deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Up, cancel and any other action except down or move reset tracking, and may
                // start a refresh when releaseAction returns true.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0 && mEnablePullRefresh && !mPullRefreshing) {
                    if (mHeaderView.releaseAction()) {
                        mPullRefreshing = true;
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The state is recorded before it is forwarded, so onScroll can tell a user scroll from a
        // layout pass.
        mScrollState = scrollState;
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 用户滑动到最后一项（尾部）可见时加载下一页
        if (mScrollState != SCROLL_STATE_IDLE && mEnablePullLoad && !mPullLoading && !mPullRefreshing && getAdapter() != null
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // totalItemCount must be more than the header and footer count, so an empty adapter
            // never loads. For example, 1 header, 1 footer and 20 rows make 22, which triggers
            // once first plus visible reaches 22.
            startLoadMore();
        }
        // The caller's listener sees every scroll event, whether or not a load started.
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * 下拉刷新和加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
