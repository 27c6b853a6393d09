/*
 * Connects SeachCarHistoryActivity to its layout. bind looks up five views by id and assigns them
 * to the activity's package-visible fields, then sends clicks on three ids to onViewClicked.
 * unbind clears the view fields again.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.XRecyclerView;

public class SeachCarHistoryActivity$$ViewBinder<T extends SeachCarHistoryActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView fails with an error that includes the given field or method text when
     * the id is missing from source, so binding stops at the first absent view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu'");
        target.tvMenu = (TextView) finder.castView(view, R.id.tv_menu, "field 'tvMenu'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.xrecycle, "field 'xrecycle'");
        target.xrecycle = (XRecyclerView) finder.castView(view, R.id.xrecycle, "field 'xrecycle'");
        view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
        target.layout_no_data = (RelativeLayout) finder.castView(view, R.id.layout_no_data, "field 'layout_no_data'");
        view = finder.findRequiredView(source, R.id.rl_fanhui, "method 'onViewClicked'");
        // The debouncing listener drops repeat clicks until it re-enables itself, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        // rl_menu is sent to the same handler as the other two ids; onViewClicked tells them apart
        // by view id.
        view = finder.findRequiredView(source, R.id.rl_menu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_vip, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Only the view fields are cleared. The click listeners stay on their views and still refer to
     * target.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.tvMenu = null;
        target.tvNumber = null;
        target.xrecycle = null;
        target.layout_no_data = null;
    }
}
