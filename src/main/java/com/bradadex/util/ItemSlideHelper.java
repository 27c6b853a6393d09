/*
 * Swipe-to-reveal for RecyclerView rows as an OnItemTouchListener: the row view is scrolled with
 * scrollTo between 0 and the range from Callback.getHorizontalRange. onInterceptTouchEvent picks
 * the row on DOWN and claims the gesture once a mostly horizontal move passes touch slop;
 * onTouchEvent then follows the finger and, on UP or CANCEL, snaps open or shut over 200 ms.
 * mTargetView stays set after snapping, so a later DOWN on another row can close it.
 */
package com.bradadex.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * RecyclerView 的行左滑: 向左拖动露出行右边的操作按钮 (宽度由 Callback 给出)，松手时展开或收起。
 * 同一时间只有一行展开。
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {

	/**
	 * findTargetView maps touch coordinates to a row view, getChildViewHolder maps that view to
	 * its holder, and getHorizontalRange gives the revealable width in pixels.
	 */
	public interface Callback {
		int getHorizontalRange(RecyclerView.ViewHolder holder);

		RecyclerView.ViewHolder getChildViewHolder(View childView);

		View findTargetView(float x, float y);
	}

	private final Callback mCallback;
	private final int mTouchSlop;
	private View mTargetView;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	private boolean mDragging;
	private ValueAnimator mAnimator;

	public ItemSlideHelper(Context context, Callback callback) {
		mCallback = callback;
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				mDownX = mLastX = e.getX();
				mDownY = e.getY();
				mDragging = false;
				View view = mCallback.findTargetView(e.getX(), e.getY());
				// Returning true takes over this DOWN, so the touch that closes the open row does
				// not also press or drag the other row.
				if (mTargetView != null && mTargetView != view && mTargetView.getScrollX() != 0) {
					// 点到别的行时先收起已展开的行
					smoothScrollTo(mTargetView, 0);
					mTargetView = null;
					return true;
				}
				if (view != null) {
					mTargetView = view;
				}
				return false;
			}
			case MotionEvent.ACTION_MOVE: {
				float dx = e.getX() - mDownX;
				float dy = e.getY() - mDownY;
				// dx must beat both slop and dy, e.g. with slop 8, dx 20 and dy 10 starts a drag,
				// while dx 20 and dy 30 leaves the list to scroll.
				if (mTargetView != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)
						&& range() > 0) {
					mDragging = true;
					mLastX = e.getX();
					return true;
				}
				return false;
			}
			default:
				return false;
		}
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
		if (mTargetView == null) {
			return;
		}
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_MOVE: {
				if (mDragging) {
					// A finger moving left gives a positive dx, scrolling the content left to
					// reveal the buttons; the result is clamped to 0..range.
					int dx = (int) (mLastX - e.getX());
					int x = Math.max(0, Math.min(range(), mTargetView.getScrollX() + dx));
					mTargetView.scrollTo(x, 0);
					mLastX = e.getX();
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				int range = range();
				// Snaps open past half, e.g. with range 200, scrollX 120 opens to 200 and 80
				// closes to 0.
				smoothScrollTo(mTargetView, mTargetView.getScrollX() > range / 2 ? range : 0);
				mDragging = false;
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}

	private int range() {
		RecyclerView.ViewHolder holder = mCallback.getChildViewHolder(mTargetView);
		return holder == null ? 0 : mCallback.getHorizontalRange(holder);
	}

	private void smoothScrollTo(final View view, int x) {
		// Cancels any running animation so two animators never drive a view at once.
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		mAnimator = ValueAnimator.ofInt(view.getScrollX(), x);
		mAnimator.setDuration(200);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				view.scrollTo((Integer) animation.getAnimatedValue(), 0);
			}
		});
		mAnimator.start();
	}
}
