/*
 * A RecyclerView that adds a footer through a wrapping adapter and asks a listener for more data
 * when scrolling settles near the end of the list. The scroll listener set up at construction
 * decides when to fire and remembers the positions and item count it fired at. It then posts
 * startLoadMore, which puts the footer into its loading state before calling onRecyclerLoadMore;
 * the caller ends the cycle with stopLoadMore.
 */
package com.bradadex.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;

public class UnRefreshRecyclerView extends RecyclerView {
	private static final float DRAG_RATE = 3;
	private RecyclerView.Adapter mAdapter;
	private LoadingListener mLoadingListener;
	private ArrayList<RecyclerViewFooter> mFootViews = new ArrayList<RecyclerViewFooter>();	
    int mScrollThreshold;
    
	public RecyclerViewFooter footerView;
	int tempfirstVisibleItem = -1;
	int tempvisibleItemCount = -1;
	public int temptotalItemCount = -1;

	private Context context;

	private boolean isloadmore = true;

	
	public UnRefreshRecyclerView(Context context) {
		super(context);
		this.context = context;
		initWithContext(context);
	}

	public UnRefreshRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initWithContext(context);
	}

	public UnRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initWithContext(context);
	}

	public void setLoadingListener(LoadingListener listener) {
		mLoadingListener = listener;
	}



	public interface LoadingListener {
		void onRecyclerRefresh();
		void onRecyclerLoadMore();
	}
	/**
	 * Turns off load-more triggering for good; no shown method turns it back on.
	 */
	public void sethide(){
		isloadmore = false;
	}


	private void initWithContext(Context context) {
		footerView = new RecyclerViewFooter(context);
		mFootViews.add(0, footerView);
		footerView.hide();
		// The cast below needs a LinearLayoutManager or a subclass of it, or the callback throws
		// ClassCastException.
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				LinearLayoutManager tempmanager = (LinearLayoutManager) recyclerView
						.getLayoutManager();
				final int totalItemCount = tempmanager.getItemCount();
				// first is one less than the first visible position, so first plus
				// visibleItemCount equals the last visible position.
				int first = tempmanager.findFirstVisibleItemPosition() - 1;
				int visibleItemCount = (tempmanager
						.findLastVisibleItemPosition()) - first;

				if (!isloadmore){
					return;
				}
				if (first == tempfirstVisibleItem
						&& tempvisibleItemCount == visibleItemCount) {
					return;
				}

				// Only one load fires per item count: after firing, nothing more happens until the
				// adapter reports a different total, such as when new rows arrive.
				if (temptotalItemCount == totalItemCount) {
					return;
				}

				// Fires when the last visible position is within five of the total; with 20 items,
				// a last visible position of 15 passes and 14 returns.
				if ((first + visibleItemCount) >= (totalItemCount - 5)
						&& totalItemCount >= tempmanager.getItemCount() - 5) {
				} else {
					return;
				}
				tempfirstVisibleItem = first + 1;
				tempvisibleItemCount = visibleItemCount - 1;
				temptotalItemCount = totalItemCount;

				// Posting through a Handler made on this thread defers startLoadMore until the
				// current scroll callback has returned.
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						startLoadMore();

					}
				});
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		
	}

	@Override
	public void setAdapter(Adapter adapter) {
		// Wraps the caller's adapter together with the footer list, and registers on the caller's
		// adapter an observer constructed with that wrapper.
		mAdapter = adapter;
		UnRefreshWrapAdapter mWrapAdapter = new UnRefreshWrapAdapter(
				mFootViews, mAdapter);
		this.mAdapter.registerAdapterDataObserver(new AdapterDataObserverImpl(
				mWrapAdapter));
		super.setAdapter(mWrapAdapter);
	}

	public void startLoadMore() {
		// 2: loading state
		footerView.setState(2);
		if (mLoadingListener != null) {
			mLoadingListener.onRecyclerLoadMore();
		}
	}

	/**
	 * isloadmore is left unchanged, so a later change in item count can still trigger another
	 * load.
	 */
	public void stopLoadMore() {
		
		// 3: no-more state
		footerView.setState(3);
	}

}
