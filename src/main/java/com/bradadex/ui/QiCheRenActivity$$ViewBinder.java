/*
 * Connects QiCheRenActivity to its inflated layout. bind looks up each required view by id, casts
 * it into the matching target field, and attaches debounced click listeners. Every listener calls
 * the target's single onViewClicked handler, which then switches on the clicked view's id. unbind
 * later clears the four field references.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.XRecyclerView;

public class QiCheRenActivity$$ViewBinder<T extends QiCheRenActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is missing from source, so every id used here must exist
     * in the bound layout. The description string only labels that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.xrecycle = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrecycle, "field 'xrecycle'"), R.id.xrecycle, "field 'xrecycle'");
        // more_info is both a field and a click source, so it is looked up once and the same View
        // is both cast into the field and given a listener.
        View view = (View) finder.findRequiredView(source, R.id.more_info, "field 'moreInfo' and method 'onViewClicked'");
        target.moreInfo = (RelativeLayout) finder.castView(view, R.id.more_info, "field 'moreInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.moreInfotext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.more_infotext, "field 'moreInfotext'"), R.id.more_infotext, "field 'moreInfotext'");
        target.loadinglayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadinglayout, "field 'loadinglayout'"), R.id.loadinglayout, "field 'loadinglayout'");
        ((View) finder.findRequiredView(source, R.id.fanhuilayout, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.morelayout, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.fl_tougao, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.xrecycle = null;
        target.moreInfo = null;
        target.moreInfotext = null;
        target.loadinglayout = null;
    }
}
