/*
 * A RecyclerView that wraps its adapter with a refresh header and a load-more footer, and starts
 * loading when a scroll ends near the last items. It posts an EventBusSkip with code 104 whenever
 * the list appears to be at its top. The scroll listener, startLoadMore and stopLoadMore share
 * isLoadingMore: once it is set, no new load starts until the caller calls stopLoadMore. Touch
 * handling lets the parent intercept a downward drag made while the list is at its top. The layout
 * manager must be a LinearLayoutManager, because the scroll listener casts to it.
 */
package com.bradadex.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.util.LogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class InnerRecyclerView extends RecyclerView {

    public RecyclerViewFooter footerView;
    private LoadingListener mLoadingListener;

    private float mLastY = -1;

    private static final float DRAG_RATE = 3;

    /**
     * The refresh header and the footer sit at index 0 of these lists, which setAdapter hands to
     * the wrapping adapter.
     */
    private ArrayList<RecyclerViewHeader> mHeaderViews = new ArrayList<>();
    private ArrayList<RecyclerViewFooter> mFootViews = new ArrayList<>();

    private RecyclerViewHeader mRefreshHeader;
    private Adapter mAdapter;
    /**
     * Snapshot of positions taken when a load is triggered. The public total lets callers read the
     * item count at that moment.
     */
    int tempfirstVisibleItem = -1;
    int tempvisibleItemCount = -1;
    public int temptotalItemCount = -1;

    public InnerRecyclerView(Context context) {
        super(context);
        initWithContext(context);
    }

    public InnerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public InnerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    private void initWithContext(final Context context) {
        // init header view
        mRefreshHeader = new RecyclerViewHeader(context);
        mHeaderViews.add(0, mRefreshHeader);

        // init footer view
        footerView = new RecyclerViewFooter(context);

        mFootViews.add(0, footerView);
        // The footer starts hidden; startLoadMore and stopLoadMore change its state.
        footerView.hide();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.log("newState==", newState + "");

                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int visibleItemCount = layoutManager.getItemCount();
                // Subtracting one offsets the header at wrapped position 0, so -1 means the header
                // is on screen.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition() - 1;
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Despite the names, visibleItemCount holds the total adapter count, and
                // totalItemCount is last visible minus this shifted first position.
                int totalItemCount = lastVisibleItem - firstVisibleItem;
                LogUtils.log("firstVisibleItem", firstVisibleItem + "+++++++");

                if (firstVisibleItem == -1) {
                    EventBus.getDefault().post(new EventBusSkip<>(104));
                }
                if (newState == 0 && firstVisibleItem == 0) {
                    EventBus.getDefault().post(new EventBusSkip<>(104));
                }

                if (isloadmore && !isLoadingMore) {
                    // Example: with 50 items and positions 40 to 46 visible, 39 + 7 = 46, which is
                    // at least 50 - 5, so loading starts.
                    if ((((firstVisibleItem + totalItemCount >= visibleItemCount - 5) && visibleItemCount >= layoutManager.getItemCount() - 5))) {
                        tempfirstVisibleItem = firstVisibleItem + 1;
                        tempvisibleItemCount = totalItemCount - 1;
                        temptotalItemCount = visibleItemCount;
                        // Set before posting so that state changes arriving before the runnable
                        // runs cannot queue a second load.
                        isLoadingMore = true;
                        new Handler().post(new Runnable() {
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
                LogUtils.log("dy===", dy + "---");
                // RecyclerView calls onScrolled with 0, 0 after a layout pass, so this also fires
                // without any user scroll.
                if (dy == 0) {

                    EventBus.getDefault().post(new EventBusSkip<>(104));
                }

                // canScrollVertically(-1) is false only when nothing more lies above, that is, at
                // the top of the list.
                boolean isSlideToTop = recyclerView.canScrollVertically(-1);
                LogUtils.log("canScrollVertically", !isSlideToTop + "");
                if (!isSlideToTop) {
                    LogUtils.log("isSlideToTop", !isSlideToTop + "");
                    EventBus.getDefault().post(new EventBusSkip<>(104));
                }
                tempDy = dy;
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The caller's adapter must be non-null. It is wrapped together with the header and footer
        // lists, and the observer registered on it is built around the wrapper.
        mAdapter = adapter;
        WrapAdapter wrapAdapter = new WrapAdapter(mHeaderViews, mFootViews, mAdapter);
        mAdapter.registerAdapterDataObserver(new AdapterDataObserverImpl(wrapAdapter));
        super.setAdapter(wrapAdapter);
    }

    public void startLoadMore() {
        isLoadingMore = true;
        footerView.setState(2);
        if (mLoadingListener != null) {
            mLoadingListener.onRecyclerLoadMore();
        }
    }

    /**
     * The loader must call this when it finishes, because isLoadingMore is cleared only here and
     * no further load starts until then.
     */
    public void stopLoadMore() {
        isLoadingMore = false;
        footerView.setState(3);
    }

    private boolean isloadmore = true;

    private boolean isLoadingMore = false;

    /**
     * Passing false stops the scroll listener from starting loads; startLoadMore can still be
     * called directly.
     */
    public void setIsloadmore(boolean isloadmore) {
        this.isloadmore = isloadmore;
    }

    private float downX;
    private float downY;
    private int tempDy = 0;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录用户按下位置的坐标(x,y)
                downX = x;
                downY = y;
                tempDy = 0;
                LogUtils.log("InnerRecyclerView", "ACTION_DOWN---" + tempDy);
                // Each gesture starts with the parent allowed to intercept.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the down point, so the direction reflects the whole
                // gesture so far rather than the last move.
                float distanceX = x - downX;
                float distanceY = y - downY;

                Log.e("InnerRecyclerView", "ACTION_MOVE");
                int orientation = getOrientation(distanceX, distanceY);
                int[] location = {0, 0};
                getLocationOnScreen(location);

                // 98: 向下滑动
                if (orientation == 98) {
                    LogUtils.log("orientation", "---b");
                    boolean canScrollVertically = canScrollVertically(-1);
                    LogUtils.log("canScrollVertically", canScrollVertically + "");
                    LogUtils.log("tempDy==", tempDy + "===");
                    // At the top, a downward drag cannot scroll the list, so the parent is left
                    // free to take the gesture.
                    if (!canScrollVertically) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        LogUtils.log("isSlideToTop", "------------");
                        EventBus.getDefault().post(new EventBusSkip<>(104));
                        return super.onTouchEvent(e);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }


    /**
     * 获取手指滑动的方向
     *
     * @param dx
     * @param dy
     * @return 114 右  108 左  98 下  116 上
     */
    private int getOrientation(float dx, float dy) {
        // Equal magnitudes count as vertical, so zero movement in both directions returns 116.
        if (Math.abs(dx) > Math.abs(dy)) {
            // 水平滑动
            return dx > 0 ? 114 : 108;
        } else {
            // 竖直滑动
            return dy > 0 ? 98 : 116;
        }
    }

    /**
     * Called from startLoadMore. When the scroll listener triggers it, the call runs inside the
     * posted runnable.
     */
    public interface LoadingListener {
        void onRecyclerLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }
}
