/*
 * Extends RecyclerView with pull-to-refresh and load-more by wrapping the caller's adapter in a
 * WrapAdapter that places one RecyclerViewHeader before the items and one RecyclerViewFooter after
 * them. onTouchEvent passes downward drags to the header while the header is attached. On release
 * it asks the header whether to fire onRecyclerRefresh. A scroll listener repeats that refresh
 * check when scrolling settles. It also posts startLoadMore once the last visible row comes within
 * five of the item count. Both paths share the flags isrefresh, isloadmore and isfresh and the
 * temp* snapshot fields.
 */
package com.bradadex.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

public class XRecyclerView extends RecyclerView {
    /**
     * Divisor applied to finger travel before it reaches the header: a 30 px downward drag moves
     * the header 10 px.
     */
    private final static float DRAG_RATE = 3f;

    /**
     * Raw Y of the previous touch sample, where -1 means there is no baseline, so the next
     * ACTION_MOVE takes its own position as the start and yields a delta of 0.
     */
    private float mLastY = -1;
    private RecyclerViewHeader mRefreshHeader;
    private LoadingListener mLoadingListener;
    /**
     * The same list object goes into every WrapAdapter, and index 0 is the refresh header that
     * isOnTop inspects.
     */
    private ArrayList<RecyclerViewHeader> mHeaderViews = new ArrayList<>();
    private ArrayList<RecyclerViewFooter> mFootViews = new ArrayList<>();
    public RecyclerViewFooter footerView;
    private RecyclerView.Adapter mAdapter;
    int mScrollThreshold;
    /**
     * Window that last triggered load more, stored shifted by +1 and -1 from the computed values
     * and compared against later scroll-state callbacks.
     */
    int tempfirstVisibleItem = -1, tempvisibleItemCount = -1;
    /**
     * Item count at the last load-more trigger, and while the count stays equal no further load
     * starts; refresh sets it back to -1 so the same count can trigger again.
     */
    public int temptotalItemCount = -1;
    /**
     * When true, drags no longer move the refresh header.
     */
    private boolean isrefresh = false;
    /**
     * When false, the scroll-state listener returns at once, skipping both its refresh check and
     * load more.
     */
    private boolean isloadmore = true;
    /**
     * True from a refresh callback until refreshComplete, and it blocks only the scroll-settle
     * refresh, not the one on touch release.
     */
    private boolean isfresh = false;
    private Context context;

    public XRecyclerView(Context context) {
        super(context);
        this.context = context;
        initWithContext(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWithContext(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initWithContext(context);
    }

    public void setrefresh(boolean refresh) {
        this.isrefresh = refresh;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Stops drags from moving the header and makes the scroll listener return early.
     */
    public void sethide() {
        isrefresh = true;
        isloadmore = false;
    }

    /**
     * Stops only the scroll listener's work, so pulling the header still works.
     */
    public void sethidefoot() {
        isloadmore = false;
    }

    public void setIsloadmore(boolean isloadmore) {
        this.isloadmore = isloadmore;
    }

    private void initWithContext(Context context) {
        mRefreshHeader = new RecyclerViewHeader(context);
        mHeaderViews.add(0, mRefreshHeader);
        footerView = new RecyclerViewFooter(context);
        mFootViews.add(0, footerView);
        footerView.hide();
        // Added rather than set, so scroll listeners registered elsewhere keep receiving events.
        super.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Assumes a LinearLayoutManager, and any other manager type throws
                // ClassCastException here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                // Subtracting 1 accounts for the header row at position 0, so -1 means the header
                // is on screen.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition() - 1;
                // firstVisibleItem + visibleItemCount equals the last visible position, e.g.
                // positions 20 to 26 give first 19 and count 7.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition() - firstVisibleItem;
                if (!isloadmore) {
                    return;
                }
                if (firstVisibleItem == -1 && isOnTop() && !isfresh && mRefreshHeader.releaseAction()) {
                    if (mLoadingListener != null) {
                        isfresh = true;
                        // Clearing the snapshot lets load more fire again even if the refreshed
                        // list has the same size as before.
                        temptotalItemCount = -1;
                        mLoadingListener.onRecyclerRefresh();
                    }
                }
                if (firstVisibleItem == tempfirstVisibleItem && tempvisibleItemCount == visibleItemCount) {
                    return;
                }
                if (temptotalItemCount == totalItemCount) {
                    return;
                }
                // True when the last visible position is at least count - 5: with 30 items,
                // positions 20 to 26 give 19 + 7 = 26 ≥ 25.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 5) {
                    if (totalItemCount >= layoutManager.getItemCount() - 5) {
                        tempfirstVisibleItem = firstVisibleItem + 1;
                        tempvisibleItemCount = visibleItemCount - 1;
                        temptotalItemCount = totalItemCount;
                        // Defers startLoadMore until this callback has returned, running it on the
                        // thread whose Looper the new Handler binds to.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                startLoadMore();
                            }
                        });
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (listOnScrollListener != null) {
                    // Forwards the vertical delta, positive when scrolling toward the end of the
                    // list, with the current scroll state.
                    listOnScrollListener.onScrollChanged(dy, recyclerView.getScrollState());
                }
            }
        });
    }


    private ListOnScrollListener listOnScrollListener;

    public ListOnScrollListener getListOnScrollListener() {
        return listOnScrollListener;
    }

    public void setListOnScrollListener(ListOnScrollListener listOnScrollListener) {
        this.listOnScrollListener = listOnScrollListener;
    }

    private RecyclerView.AdapterDataObserver mDataObserver;

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Detaching from the previous adapter stops it from notifying a wrapper the view no longer
        // shows; a null adapter throws NullPointerException at registration.
        if (mAdapter != null && mDataObserver != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        WrapAdapter mWrapAdapter = new WrapAdapter(mHeaderViews, mFootViews, mAdapter);
        // The observer is built around the wrapper and registered on the caller's adapter. Each
        // call makes a new wrapper and a new observer, and drops the previous observer.
        mDataObserver = new AdapterDataObserverImpl(mWrapAdapter);
        mAdapter.registerAdapterDataObserver(mDataObserver);
        super.setAdapter(mWrapAdapter);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates keep the baseline independent of the view's own content
                // movement.
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isrefresh) {
                    if (mLastY == -1) {
                        mLastY = ev.getRawY();
                    }
                    float deltaY = ev.getRawY() - mLastY;
                    mLastY = ev.getRawY();
                    // Only downward movement while the header is attached grows it, and every
                    // event still reaches RecyclerView below.
                    if (isOnTop() && deltaY > 0) {
                        mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A finger joining or leaving drops the baseline, so the next move does not jump
                // by the distance between fingers.
                mLastY = -1;
                break;
            // Covers UP, CANCEL and every other action except pointer changes, and ends the drag.
            default:
                mLastY = -1; // reset
                if (isOnTop()) {
                    // The header decides on release whether the pull was far enough, and without a
                    // listener isfresh stays false.
                    if (mRefreshHeader.releaseAction()) {
                        if (mLoadingListener != null) {
                            isfresh = true;
                            temptotalItemCount = -1;
                            mLoadingListener.onRecyclerRefresh();
                        }
                    }
                }
                break;
        }
        // Passing every event on keeps normal scrolling and flinging intact.
        return super.onTouchEvent(ev);
    }


    /**
     * The header counts as on top while it has a parent, meaning it is laid out as a row of the
     * list.
     */
    private boolean isOnTop() {
        return mHeaderViews != null && !mHeaderViews.isEmpty() && mHeaderViews.get(0).getParent() != null;
    }

    /**
     * Clearing isfresh re-enables the scroll-settle refresh, then the header finishes its own
     * state.
     */
    public void refreshComplete() {
        isfresh = false;
        mRefreshHeader.refreshComplete();
    }

    /**
     * Public, so callers can start a load directly, which leaves the temp* snapshots untouched.
     */
    public void startLoadMore() {
        // footer state: loading
        footerView.setState(2);
        if (mLoadingListener != null) {
            mLoadingListener.onRecyclerLoadMore();
        }
    }

    public void stopLoadMore() {
        // footer state: load finished
        footerView.setState(3);
    }

    public interface LoadingListener {
        void onRecyclerRefresh();

        void onRecyclerLoadMore();
    }

    /**
     * dirction receives the scroll delta dy and newState the RecyclerView scroll state.
     */
    public interface ListOnScrollListener {
        void onScrollChanged(int dirction, int newState);
    }
}
