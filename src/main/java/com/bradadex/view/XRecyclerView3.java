/*
 * Pull-to-refresh and load-more RecyclerView built on RecyclerViewHeader2 and WrapAdapter2. While
 * isrefresh is true, drags, touch releases and scroll settles call refreshCompleteGone on the
 * header instead of moving or releasing it. The scroll listener returns on a false isloadmore
 * before that check. Otherwise touch handling drags the header and fires onRecyclerRefresh on
 * release. The listener repeats the refresh check on settle and posts startLoadMore near the end,
 * but only once the count reaches 20.
 */
package com.bradadex.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

public class XRecyclerView3 extends RecyclerView {
    private final static float DRAG_RATE = 3f;

    private float mLastY = -1;
    private RecyclerViewHeader2 mRefreshHeader;
    private LoadingListener mLoadingListener;
    private ArrayList<RecyclerViewHeader2> mHeaderViews = new ArrayList<>();
    private ArrayList<RecyclerViewFooter> mFootViews = new ArrayList<>();
    public RecyclerViewFooter footerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.AdapterDataObserver mDataObserver;
    int mScrollThreshold;
    /**
     * Last triggering window, stored as firstVisibleItem + 1 and visibleItemCount - 1.
     */
    int tempfirstVisibleItem = -1, tempvisibleItemCount = -1;
    /**
     * Item count at the last load-more trigger, reset to -1 by either refresh path.
     */
    public int temptotalItemCount = -1;
    /**
     * When true, the header is made gone instead of following drags or releases.
     */
    private boolean isrefresh = false;
    private boolean isloadmore = true;
    private boolean isFastToTop=false;
    /**
     * Set when a refresh fires and cleared by refreshComplete, and it blocks only the
     * scroll-settle refresh.
     */
    private boolean isfresh = false;
    private Context context;

    public XRecyclerView3(Context context) {
        super(context);
        this.context = context;
        initWithContext(context);
    }

    public XRecyclerView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWithContext(context);
    }

    public XRecyclerView3(Context context, AttributeSet attrs, int defStyle) {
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
     * 隐藏刷新与加载
     */
    public void sethide() {
        // With isloadmore false the scroll listener returns first, so only touch events still call
        // refreshCompleteGone.
        isrefresh = true;
        isloadmore = false;
    }

    private void initWithContext(Context context) {
        mRefreshHeader = new RecyclerViewHeader2(context);
        mHeaderViews.add(0, mRefreshHeader);
        footerView = new RecyclerViewFooter(context);
        mFootViews.add(0, footerView);
        footerView.hide();
        // Replaces any listener set earlier through setOnScrollListener.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                // The -1 offsets the header at position 0.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition() - 1;
                int visibleItemCount = layoutManager.findLastVisibleItemPosition() - firstVisibleItem;
                if (!isloadmore) {
                    return;
                }
                // Hides the header on every settle and skips both refresh and load more.
                if (isrefresh) {
                    mRefreshHeader.refreshCompleteGone();
                    return;
                }

                if (firstVisibleItem == -1 && isOnTop() && !isfresh) {
                    if (mRefreshHeader.releaseAction()) {
                        if (mLoadingListener != null) {
                            isfresh = true;
                            temptotalItemCount = -1;
                            mLoadingListener.onRecyclerRefresh();
                        }
                    }
                }
                if (firstVisibleItem == tempfirstVisibleItem && tempvisibleItemCount == visibleItemCount) {
                    return;
                }

                // An unchanged count since the last trigger means a load is already pending or
                // done.
                if (temptotalItemCount == totalItemCount) {
                    return;
                }
                // Last visible position at least count - 5, e.g. 30 items and position 25.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 5) {
                    // load more only once the list holds at least 20 items
                    if (totalItemCount >= 20) {
                        // Below 20 items nothing is stored, so later settles re-test the same
                        // window.
                        tempfirstVisibleItem = firstVisibleItem + 1;
                        tempvisibleItemCount = visibleItemCount - 1;
                        temptotalItemCount = totalItemCount;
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
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null && mDataObserver != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        // WrapAdapter2 takes the RecyclerViewHeader2 list that this view keeps.
        WrapAdapter2 mWrapAdapter = new WrapAdapter2(mHeaderViews, mFootViews, mAdapter);
        mDataObserver = new AdapterDataObserverImpl(mWrapAdapter);
        mAdapter.registerAdapterDataObserver(mDataObserver);
        super.setAdapter(mWrapAdapter);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                mLastY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // While refresh is disabled each move hides the header, and the baseline is not
                // updated.
                if (isrefresh) {
                    mRefreshHeader.refreshCompleteGone();
                } else {

                    if (mLastY == -1) {
                        mLastY = ev.getRawY();
                    }
                    float deltaY = ev.getRawY() - mLastY;
                    mLastY = ev.getRawY();
                    if (isOnTop() && deltaY > 0) {
                        mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    }
                }
                break;
            default:
                mLastY = -1; // reset
                // Releases also hide the header, so onRecyclerRefresh cannot fire from touch.
                if (isrefresh) {
                    mRefreshHeader.refreshCompleteGone();
                } else {
                    if (isOnTop()) {
                        if (mRefreshHeader.releaseAction()) {
                            if (mLoadingListener != null) {
                                isfresh = true;
                                temptotalItemCount = -1;
                                mLoadingListener.onRecyclerRefresh();
                            }
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
    public void setFastToTop(boolean fastToTop){
        this.isFastToTop=fastToTop;
    }

    /**
     * True while the header row has a parent, i.e. is laid out in the list.
     */
    private boolean isOnTop() {
        return mHeaderViews != null && !mHeaderViews.isEmpty() && mHeaderViews.get(0).getParent() != null;
    }

    /**
     * Clearing isfresh lets the scroll-settle refresh fire again.
     */
    public void refreshComplete() {
        isfresh = false;
        mRefreshHeader.refreshComplete();
    }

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
}
