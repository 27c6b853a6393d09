/*
 * Adds pull-to-refresh and load-more to an expandable list. Touch moves at the top change the
 * header's visible height, and on release the header decides whether a refresh starts. Reaching
 * the last row while scrolling starts a load. mPullRefreshing and mPullLoading block repeat
 * callbacks until the caller calls stopRefresh or stopLoadMore.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 可下拉刷新、滑到底部加载更多的 ExpandableListView（与 XListView 相同的交互）。
 */
public class XExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Finger movement is divided by this, so a 1.8 px drag grows the header by 1 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no touch is being tracked, so the first move after a reset gives a delta of zero.
     */
    private float mLastY = -1;
    private RecyclerViewHeader mHeaderView;
    private RecyclerViewFooter mFooterView;
    private IXListViewListener mListViewListener;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    private boolean mIsFooterReady = false;
    private int mScrollState = SCROLL_STATE_IDLE;

    public XExpandableListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // The list listens to its own scroll events. A later setOnScrollListener call would
        // replace this listener and stop load-more detection.
        super.setOnScrollListener(this);
        // 头尾在列表里要用 AbsListView 的 LayoutParams（ListView 布局时会直接强转）
        mHeaderView = new RecyclerViewHeader(context);
        // The header starts at zero height.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeaderView, null, false);
        mFooterView = new RecyclerViewFooter(context);
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // The footer is added only on the first setAdapter call.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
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
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = mLastY == -1 ? 0 : ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header follows the finger only when no refresh is running and the first row
                // is showing, and only if the header is already open or the finger moves down.
                if (!mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    mHeaderView.onMove(deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Any action other than down or move ends the gesture, and releaseAction's result
                // decides whether a refresh begins.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0 && !mPullRefreshing && mHeaderView.releaseAction()) {
                    mPullRefreshing = true;
                    if (mListViewListener != null) {
                        mListViewListener.onRefresh();
                    }
                }
                break;
        }
        // The event always goes on to the list, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A load starts only while scrolling, when there are rows beyond the header and footer,
        // and once the last row is visible. For example, 1 header, 1 footer and 10 groups make 12
        // rows, so first 8 plus 4 visible triggers it.
        if (mScrollState != SCROLL_STATE_IDLE && !mPullLoading && !mPullRefreshing
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            mPullLoading = true;
            mFooterView.setState(RecyclerViewFooter.STATE_LOADING);
            if (mListViewListener != null) {
                mListViewListener.onLoadMore();
            }
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
