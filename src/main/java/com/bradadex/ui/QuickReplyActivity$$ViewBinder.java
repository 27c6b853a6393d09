/*
 * Wires QuickReplyActivity's layout to its fields and its click handler. bind looks up twelve
 * views in the given source and stores eight of them in the activity's fields. It gives five of
 * them a debouncing click listener, and every listener forwards to onViewClicked, which tells the
 * views apart by id. unbind clears only the eight fields, so the listeners stay attached to their
 * views.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

/**
 * The type bound lets bind write the activity's package-private fields directly and call its
 * public onViewClicked.
 */
public class QuickReplyActivity$$ViewBinder<T extends QuickReplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, quoting the description string, if the id is absent from
        // source, so every id here must exist in the layout. castView throws in the same way when
        // the view is not of the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.car_img, "field 'carImg'");
        target.carImg = finder.castView(view, R.id.car_img, "field 'carImg'");
        view = finder.findRequiredView(source, R.id.tv_carinfo, "field 'tvCarinfo'");
        target.tvCarinfo = finder.castView(view, R.id.tv_carinfo, "field 'tvCarinfo'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.img_price, "field 'imgPrice'");
        target.imgPrice = finder.castView(view, R.id.img_price, "field 'imgPrice'");
        view = finder.findRequiredView(source, R.id.img_saled, "field 'imgSaled'");
        target.imgSaled = finder.castView(view, R.id.img_saled, "field 'imgSaled'");
        view = finder.findRequiredView(source, R.id.ed_pifa_price, "field 'edPifaPrice'");
        target.edPifaPrice = finder.castView(view, R.id.ed_pifa_price, "field 'edPifaPrice'");
        // ll_pifaprice is the only view that is both stored in a field and given a click listener,
        // which is why its description names both.
        view = finder.findRequiredView(source, R.id.ll_pifaprice, "field 'llPifaprice' and method 'onViewClicked'");
        target.llPifaprice = finder.castView(view, R.id.ll_pifaprice, "field 'llPifaprice'");
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being debounced, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_fanhui, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_parent, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_saled, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views; the view variable in
        // bind is local and needs no clearing.
        target.tvTitle = null;
        target.carImg = null;
        target.tvCarinfo = null;
        target.tvPrice = null;
        target.imgPrice = null;
        target.imgSaled = null;
        target.edPifaPrice = null;
        target.llPifaprice = null;
    }
}
