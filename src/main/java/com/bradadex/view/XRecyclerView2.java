/*
 * Pull-to-refresh and load-more RecyclerView with the same header and footer wrapping as
 * XRecyclerView, but without an external scroll callback. Touch events drive the header drag and
 * the refresh on release. A scroll listener repeats the refresh check on settle and posts
 * startLoadMore near the end of the list. The refresh fired on settle keeps temptotalItemCount,
 * unlike the one on touch release. Load more fires whenever the last visible position is within
 * five of the count.
 */
package com.bradadex.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

public class XRecyclerView2 extends RecyclerView {
	/**
	 * Drag divisor: 30 px of finger travel moves the header 10 px.
	 */
	private final static float DRAG_RATE = 3f;
	
	private float mLastY = -1;
	private RecyclerViewHeader mRefreshHeader;
	private LoadingListener mLoadingListener;
	private ArrayList<RecyclerViewHeader> mHeaderViews = new ArrayList<>();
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
	 * Item count at the last load-more trigger, and an equal count blocks another load.
	 */
	public int temptotalItemCount = -1;
	/**
	 * When true, drags no longer move the header.
	 */
	private boolean isrefresh = false;
	private boolean isloadmore = true;
	/**
	 * Set by either refresh path and cleared only by refreshComplete, and it blocks just the
	 * scroll-settle refresh.
	 */
	private boolean isfresh = false;
	private Context context;
	
	public XRecyclerView2(Context context) {
		super(context);
		this.context = context;
		initWithContext(context);
	}
	
	public XRecyclerView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initWithContext(context);
	}
	
	public XRecyclerView2(Context context, AttributeSet attrs, int defStyle) {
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
		isrefresh = true;
		isloadmore = false;
	}
	
	private void initWithContext(Context context) {
		mRefreshHeader = new RecyclerViewHeader(context);
		mHeaderViews.add(0, mRefreshHeader);
		footerView = new RecyclerViewFooter(context);
		mFootViews.add(0, footerView);
		footerView.hide();
		// setOnScrollListener holds one listener, so a later call to it replaces this one, while
		// listeners added with addOnScrollListener coexist.
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int totalItemCount = layoutManager.getItemCount();
				// The -1 offsets the header at position 0, so -1 means the header is visible.
				int firstVisibleItem = layoutManager.findFirstVisibleItemPosition() - 1;
				int visibleItemCount = layoutManager.findLastVisibleItemPosition() - firstVisibleItem;
				if (!isloadmore) {
					return;
				}
				if (firstVisibleItem == -1 && isOnTop() && !isfresh) {
					if (mRefreshHeader.releaseAction()) {
						if (mLoadingListener != null) {
							isfresh = true;
							// temptotalItemCount is kept here, so if the refreshed list has the
							// count of the last trigger, load more waits until the count changes.
							mLoadingListener.onRecyclerRefresh();
						}
					}
				}
				if (firstVisibleItem == tempfirstVisibleItem && tempvisibleItemCount == visibleItemCount) {
					return;
				}
				if (temptotalItemCount == totalItemCount) {
					return;
				}
				// E.g. 40 items with last visible position 35: 35 ≥ 35 triggers.
				if (firstVisibleItem + visibleItemCount >= totalItemCount - 5) {
					tempfirstVisibleItem = firstVisibleItem + 1;
					tempvisibleItemCount = visibleItemCount - 1;
					temptotalItemCount = totalItemCount;
					// Posting runs startLoadMore after this callback returns.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							startLoadMore();
						}
					});
				}
			}
			
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
	}
	
	/**
	 * Each call builds a new wrapper around the shared header and footer lists and moves the
	 * observer to the new adapter.
	 */
	public void setAdapter(RecyclerView.Adapter adapter) {
		if (mAdapter != null && mDataObserver != null) {
			mAdapter.unregisterAdapterDataObserver(mDataObserver);
		}
		mAdapter = adapter;
		WrapAdapter mWrapAdapter = new WrapAdapter(mHeaderViews, mFootViews, mAdapter);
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
				// The baseline is restored before the isrefresh check, so it is set even while
				// drags are disabled.
				if (mLastY == -1) {
					mLastY = ev.getRawY();
				}
				if (!isrefresh) {
					float deltaY = ev.getRawY() - mLastY;
					mLastY = ev.getRawY();
					if (isOnTop() && deltaY > 0) {
						mRefreshHeader.onMove(deltaY / DRAG_RATE);
					}
				}
				break;
			// Covers UP, CANCEL and other non-pointer actions, ending the drag.
			default:
				mLastY = -1; // reset
				if (isOnTop()) {
					if (mRefreshHeader.releaseAction()) {
						if (mLoadingListener != null) {
							isfresh = true;
							// Clearing the snapshot lets the refreshed list trigger load more at
							// any count.
							temptotalItemCount = -1;
							mLoadingListener.onRecyclerRefresh();
						}
					}
				}
				break;
		}
		return super.onTouchEvent(ev);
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
