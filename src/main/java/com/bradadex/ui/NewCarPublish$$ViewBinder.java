/*
 * Binds the views of the new-car-publish screen to fields of a NewCarPublish activity and sends
 * their clicks to its one onViewClicked handler. bind looks up each view by id through the Finder
 * and casts it to the field's type. It gives seven of the eight views a DebouncingOnClickListener
 * that passes the clicked view on; nodata gets no listener. unbind sets the same eight fields back
 * to null. The string given with each lookup names the field and method, for the error raised when
 * a required view is not found.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class NewCarPublish$$ViewBinder<T extends com.bradadex.ui.NewCarPublish> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the Finder searches for views; for NewCarPublish it is the activity
     * itself. Every lookup is required, so a layout missing any of these ids fails here rather
     * than leaving a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout' and method 'onViewClicked'");
        target.fanhuilayout = finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot run onViewClicked
        // twice (for example finish() plus a second startActivity).
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mydingyue, "field 'tvMydingyue' and method 'onViewClicked'");
        target.tvMydingyue = finder.castView(view, R.id.tv_mydingyue, "field 'tvMydingyue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_dingyuelayout, "field 'rlDingyuelayout' and method 'onViewClicked'");
        target.rlDingyuelayout = finder.castView(view, R.id.rl_dingyuelayout, "field 'rlDingyuelayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.topLayout, "field 'topLayout' and method 'onViewClicked'");
        target.topLayout = finder.castView(view, R.id.topLayout, "field 'topLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list and the root layout also forward clicks to onViewClicked, but that method has
        // no case for their ids, so these clicks fall through its switch with no effect.
        view = finder.findRequiredView(source, R.id.Xrecycler_newcarpublic, "field 'XrecyclerNewcarpublic' and method 'onViewClicked'");
        target.XrecyclerNewcarpublic = finder.castView(view, R.id.Xrecycler_newcarpublic, "field 'XrecyclerNewcarpublic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_new_car_publish, "field 'activityNewCarPublish' and method 'onViewClicked'");
        target.activityNewCarPublish = finder.castView(view, R.id.activity_new_car_publish, "field 'activityNewCarPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // nodata is bound only as a field; NewCarPublish just shows or hides it and never handles
        // its clicks.
        view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
        target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
        view = finder.findRequiredView(source, R.id.add_dingyuetongkuan, "field 'add_dingyuetongkuan' and method 'onViewClicked'");
        target.add_dingyuetongkuan = finder.castView(view, R.id.add_dingyuetongkuan, "field 'add_dingyuetongkuan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls exactly the fields that bind filled, so the views are no longer held through the
     * target.
     */
    @Override public void unbind(T target) {
        target.fanhuilayout = null;
        target.tvMydingyue = null;
        target.rlDingyuelayout = null;
        target.topLayout = null;
        target.XrecyclerNewcarpublic = null;
        target.activityNewCarPublish = null;
        target.nodata = null;
        target.add_dingyuetongkuan = null;
    }
}
