/*
 * Extends TwinklingRefreshLayout with a single XRefreshViewListener and an adapter footer. The
 * constructor installs an internal listener that forwards refresh and load-more and switches the
 * footer to loading. Load-more stays enabled only while pull loading and RecyclerView pull-up are
 * allowed and not all data has loaded, and this is recomputed whenever one of them changes. Stop
 * and completion calls end the layout's animations and set the footer state, and the footer is
 * located by searching child views for a RecyclerView with a BaseRecyclerAdapter.
 */
package com.beldetor.business.aution.view.xrefreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.beldetor.business.aution.view.xrefreshview.recyclerview.BaseRecyclerAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 拍卖列表的下拉刷新/上拉加载容器，内容一般是一个 RecyclerView(适配器为 BaseRecyclerAdapter 时，
 * 其底部的 XRefreshViewFooter 显示加载状态)。刷新和加载更多通过 XRefreshViewListener 通知。
 */
public class XRefreshView extends TwinklingRefreshLayout {

    public interface XRefreshViewListener {
        /** 刷新，isPullDown 为用户下拉触发 */
        void onRefresh(boolean isPullDown);

        /** 加载更多，isSilence 为滑到底部自动触发 */
        void onLoadMore(boolean isSilence);
    }

    /**
     * 方法都为空的监听者，可只重写 onRefresh/onLoadMore 中需要的
     */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    /**
     * Receives the forwarded events; while it is null they are dropped.
     */
    private XRefreshViewListener listener;
    private int pinnedTime;
    private boolean pullLoadEnable = true;
    private boolean loadComplete;
    private boolean moveForHorizontal;
    private boolean releaseToLoadMore;
    private boolean pullUpWhenLoadCompleted;
    private boolean recyclerViewPullUp = true;
    /**
     * Passed as isSilence on every load-more, so it reports whether auto-loading is enabled, not
     * how this particular load was started.
     */
    private boolean autoLoading;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's own bottom area gets no height; the adapter footer shows load state
        // instead.
        setBottomHeight(0);
        // Registered through super, so this is the layout's listener. A later setOnRefreshListener
        // call would replace it and stop XRefreshViewListener events.
        super.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (listener != null) {
                    // Passes true for every refresh this layout reports.
                    listener.onRefresh(true);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The footer switches to loading before the listener runs, so a listener that
                // finishes synchronously can still set the final state afterwards.
                setFooterState(XRefreshViewFooter.STATE_LOADING);
                if (listener != null) {
                    listener.onLoadMore(autoLoading);
                }
            }
        });
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /** 刷新完成后头部停留的毫秒数 */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    /** 是否允许内容横向滑动(横向滑动时不触发刷新) */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        updateLoadMore();
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        autoLoading = autoLoadMore;
        super.setAutoLoadMore(autoLoadMore);
    }

    /** 松手才加载更多 */
    public void enableReleaseToLoadMore(boolean enable) {
        releaseToLoadMore = enable;
    }

    /** 全部加载完后是否仍可上拉 */
    public void enablePullUpWhenLoadCompleted(boolean enable) {
        pullUpWhenLoadCompleted = enable;
    }

    /** 是否允许 RecyclerView 上拉加载 */
    public void enableRecyclerViewPullUp(boolean enable) {
        recyclerViewPullUp = enable;
        updateLoadMore();
    }

    /** 结束刷新 */
    public void stopRefresh() {
        // With a pinned time of 500, the header stays 500 ms before finishing; 0 or a negative
        // value finishes at once.
        if (pinnedTime > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishRefreshing();
                }
            }, pinnedTime);
        } else {
            finishRefreshing();
        }
    }

    /** 结束加载更多 */
    public void stopLoadMore() {
        finishLoadmore();
        // The footer follows the last setLoadComplete, so stopLoadMore after setLoadComplete(true)
        // keeps showing no more data.
        setFooterState(loadComplete ? XRefreshViewFooter.STATE_COMPLETE : XRefreshViewFooter.STATE_NORMAL);
    }

    /**
     * 数据是否已全部加载：true 时结束加载、底部显示没有更多并不再加载更多
     */
    public void setLoadComplete(boolean complete) {
        // The flag is set first so that updateLoadMore reads the new value and switches load-more
        // off or back on.
        loadComplete = complete;
        finishLoadmore();
        setFooterState(complete ? XRefreshViewFooter.STATE_COMPLETE : XRefreshViewFooter.STATE_NORMAL);
        updateLoadMore();
    }

    private void updateLoadMore() {
        // Example: with both switches true and loadComplete true, the result is false, so no more
        // loads happen until setLoadComplete(false).
        setEnableLoadmore(pullLoadEnable && recyclerViewPullUp && !loadComplete);
    }

    private void setFooterState(int state) {
        // The footer is searched for on each state change; without a BaseRecyclerAdapter holding
        // an XRefreshViewFooter the call does nothing.
        XRefreshViewFooter footer = findFooter(this);
        if (footer != null) {
            footer.setState(state);
        }
    }

    private XRefreshViewFooter findFooter(View view) {
        // Depth-first search. A RecyclerView without a matching footer returns null, which lets
        // the loop continue with later siblings, and the first footer found wins.
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            if (adapter instanceof BaseRecyclerAdapter) {
                View footer = ((BaseRecyclerAdapter<?>) adapter).getCustomLoadMoreView();
                return footer instanceof XRefreshViewFooter ? (XRefreshViewFooter) footer : null;
            }
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                XRefreshViewFooter found = findFooter(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
