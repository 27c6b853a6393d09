/*
 * ButterKnife binder for CompanyAuthenticateActivity. bind finds rl_back and fl_container, casts
 * them into the activity's fields, and makes rl_back call onViewClicked through a debouncing
 * listener; unbind sets both fields back to null. Because it uses findRequiredView, a layout
 * missing either id fails during ButterKnife.bind in the activity's onCreate.
 */
package com.bradadex.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class CompanyAuthenticateActivity$$ViewBinder<T extends CompanyAuthenticateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // The debouncing listener ignores repeated taps that arrive together, so back runs
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.flContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'"), R.id.fl_container, "field 'flContainer'");
    }

    @Override
    public void unbind(T target) {
        target.rlBack = null;
        target.flContainer = null;
    }
}
