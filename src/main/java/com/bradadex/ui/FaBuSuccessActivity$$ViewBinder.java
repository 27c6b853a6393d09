/*
 * Binds FaBuSuccessActivity's two TextView fields and routes four clickable views to its
 * onViewClicked method. bind looks up each id in the source, assigns the fields, and attaches
 * click listeners. unbind later clears the fields.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class FaBuSuccessActivity$$ViewBinder<T extends FaBuSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id.
        view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
        view = finder.findRequiredView(source, R.id.tv_info2, "field 'tvInfo2'");
        target.tvInfo2 = finder.castView(view, R.id.tv_info2, "field 'tvInfo2'");
        view = finder.findRequiredView(source, R.id.houtui_layout, "method 'onViewClicked'");
        // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_watchall, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_jixufache, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_lingqu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the two fields are cleared here; the click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.tvInfo = null;
        target.tvInfo2 = null;
    }
}
