/*
 * Connects the activity's fields to views found in its layout and wires the back row's click to
 * the activity's handler. bind runs once the layout is set, and unbind clears the same four fields
 * again.
 */
package com.bradadex.ui.clue;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class ContactedPersonalCarActivity$$ViewBinder<T extends com.bradadex.ui.clue.ContactedPersonalCarActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted description if the id is absent, so each of these
        // ids must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // The debouncing listener drops clicks that arrive right after one already handled, so a
        // double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked();
            }
        });
        target.rvPersonalCar = finder.castView(finder.findRequiredView(source, R.id.rv_personal_car, "field 'rvPersonalCar'"), R.id.rv_personal_car, "field 'rvPersonalCar'");
        target.refresh_layout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'"), R.id.refresh_layout, "field 'refresh_layout'");
        target.tv_notice = finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'"), R.id.tv_notice, "field 'tv_notice'");
    }

    @Override
    public void unbind(T target) {
        target.rlBack = null;
        target.rvPersonalCar = null;
        target.refresh_layout = null;
        target.tv_notice = null;
    }
}
