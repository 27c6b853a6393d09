/*
 * Looks up each required view of a ShangjiaMendianActivity layout by id, casts it into the
 * matching activity field, and gives the two clickable layouts a debounced click listener that
 * forwards to target.onViewClicked. bind must run after the activity's content view is set,
 * because findRequiredView throws when an id is absent from the layout. unbind nulls the same ten
 * fields that bind fills, so the target drops its view references.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class ShangjiaMendianActivity$$ViewBinder<T extends ShangjiaMendianActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused holder for the two views that need both a field and a click listener.
        View view;
        target.viewPager = finder.castView(
                (View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.radiogroup = finder.castView((View) finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'"),
                R.id.radiogroup, "field 'radiogroup'");
        target.mainpager = finder.castView((View) finder.findRequiredView(source, R.id.mainpager, "field 'mainpager'"),
                R.id.mainpager, "field 'mainpager'");
        target.findcar = finder.castView((View) finder.findRequiredView(source, R.id.findcar, "field 'findcar'"),
                R.id.findcar, "field 'findcar'");
        target.salecar = finder.castView((View) finder.findRequiredView(source, R.id.salecar, "field 'salecar'"),
                R.id.salecar, "field 'salecar'");
        target.close_button = finder.castView((View) finder.findRequiredView(source, R.id.close_button, "field 'close_button'"),
                R.id.close_button, "field 'close_button'");
        target.duoxuanlayout = finder.castView(
                (View) finder.findRequiredView(source, R.id.duoxuanlayout, "field 'duoxuanlayout'"), R.id.duoxuanlayout, "field 'duoxuanlayout'");
        // One lookup serves both the field and the listener, so the description names both; it
        // shows up in the exception if the id is missing.
        view = finder.<View>findRequiredView(source, R.id.duoxuanquxiao, "field 'duoxuanquxiao' and method 'onViewClicked'");
        target.duoxuanquxiao = finder.castView(
                view, R.id.duoxuanquxiao, "field 'duoxuanquxiao'");
        // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.<View>findRequiredView(source, R.id.tijiaolayout, "field 'tijiaolayout' and method 'onViewClicked'");
        target.tijiaolayout = finder.castView(
                view, R.id.tijiaolayout, "field 'tijiaolayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.lianxi = finder.castView((View) finder.findRequiredView(source, R.id.lianxi, "field 'lianxi'"),
                R.id.lianxi, "field 'lianxi'");
    }

    /**
     * Clears exactly the fields bind set; the listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.radiogroup = null;
        target.mainpager = null;
        target.findcar = null;
        target.salecar = null;
        target.close_button = null;
        target.duoxuanlayout = null;
        target.duoxuanquxiao = null;
        target.tijiaolayout = null;
        target.lianxi = null;
    }
}
