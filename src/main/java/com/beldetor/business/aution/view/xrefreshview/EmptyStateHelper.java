/*
 * Switches one slot of a layout between the XRefreshView, a spinner built on first use, and state
 * pages added by tag. State pages and the spinner go into the refresh view's parent right after
 * it, using its layout params. show makes exactly one of them visible and hides the rest. Tags
 * keep insertion order, and re-adding a tag replaces and detaches the old page.
 */
package com.beldetor.business.aution.view.xrefreshview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 在列表(XRefreshView)的位置上切换显示：列表内容、加载中，或按 tag 加入的状态页(如无数据页)。
 * 状态页放在 XRefreshView 同一个父布局里，点击状态页调用重试监听。
 */
public class EmptyStateHelper {
    protected final Activity activity;
    protected final XRefreshView refreshView;
    protected final View.OnClickListener retryListener;
    private final Map<String, View> stateViews = new LinkedHashMap<>();
    private View loadingView;

    public EmptyStateHelper(Activity activity, XRefreshView refreshView, View.OnClickListener retryListener) {
        this.activity = activity;
        this.refreshView = refreshView;
        this.retryListener = retryListener;
    }

    /** 加入一个状态页，先隐藏 */
    public void addEmptyView(View view, String tag) {
        // Replacing a tag removes its old view from the layout, so repeated calls with the same
        // tag leave no stale pages behind.
        View old = stateViews.remove(tag);
        if (old != null && old.getParent() instanceof ViewGroup) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        stateViews.put(tag, view);
        attachBeside(view);
        view.setVisibility(View.GONE);
        if (retryListener != null) {
            // A click anywhere on the state page triggers the retry listener.
            view.setOnClickListener(retryListener);
        }
    }

    /** 显示 tag 对应的状态页 */
    public void showEmptyView(String tag) {
        // An unknown tag yields null, which show ignores, so the current view stays visible.
        show(stateViews.get(tag));
    }

    /** 显示列表内容 */
    public void showContent(int itemCount, boolean hasMore, boolean isLoading) {
        show(refreshView);
    }

    /** 显示加载中 */
    public void showLoading() {
        // Built once and reused. If the refresh view has no parent at that moment, the spinner is
        // never attached later.
        if (loadingView == null) {
            FrameLayout frame = new FrameLayout(activity);
            ProgressBar progress = new ProgressBar(activity);
            frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = frame;
            attachBeside(loadingView);
        }
        show(loadingView);
    }

    /** 回到初始：显示列表，隐藏所有状态页 */
    public void reset() {
        show(refreshView);
    }

    private void attachBeside(View view) {
        // Views that already have a parent are left where they are. Nothing is added while the
        // refresh view is not inside a ViewGroup, so such a page stays off screen.
        if (view.getParent() != null || !(refreshView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) refreshView.getParent();
        // Index plus one puts the view directly after the list, and sharing its layout params
        // gives it the same size and placement rules.
        parent.addView(view, parent.indexOfChild(refreshView) + 1, refreshView.getLayoutParams());
    }

    private void show(View target) {
        // A null target is a no-op, not a signal to hide everything.
        if (target == null) {
            return;
        }
        refreshView.setVisibility(target == refreshView ? View.VISIBLE : View.GONE);
        for (View v : stateViews.values()) {
            v.setVisibility(v == target ? View.VISIBLE : View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(loadingView == target ? View.VISIBLE : View.GONE);
        }
    }
}
