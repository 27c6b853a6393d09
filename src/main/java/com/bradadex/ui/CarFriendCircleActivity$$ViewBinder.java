/*
 * Connects CarFriendCircleActivity to its inflated layout. bind looks up the overlay frame and
 * stores it in the target's field, then sends clicks on the back and my-circle rows to the
 * activity's onViewClicked through debouncing listeners. unbind clears only the field.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class CarFriendCircleActivity$$ViewBinder<T extends com.bradadex.ui.CarFriendCircleActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, so each of the three ids
        // must exist for binding to complete.
        view = finder.findRequiredView(source, R.id.fl_white_window, "field 'flWhiteWindow'");
        target.flWhiteWindow = finder.castView(view, R.id.fl_white_window, "field 'flWhiteWindow'");
        view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_circle, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listeners stay attached to their views; only the field reference is dropped
        // here.
        target.flWhiteWindow = null;
    }
}
