/*
 * Renames EmptyStateHelper's state-page methods. addStateView and showStateView call addEmptyView
 * and showEmptyView, so tags, replacement and retry clicks behave the same way.
 */
package com.beldetor.business.aution.view.xrefreshview;

import android.app.Activity;
import android.view.View;

/**
 * 同 EmptyStateHelper：addStateView / showStateView 即 addEmptyView / showEmptyView
 */
public class ListStateHelper extends EmptyStateHelper {

    public ListStateHelper(Activity activity, XRefreshView refreshView, View.OnClickListener retryListener) {
        super(activity, refreshView, retryListener);
    }

    public void addStateView(View view, String tag) {
        addEmptyView(view, tag);
    }

    public void showStateView(String tag) {
        showEmptyView(tag);
    }
}
