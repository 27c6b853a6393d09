/*
 * Binds the annotated view fields of FourCheckFailActivity. Each view is looked up by id, cast to
 * its field type and stored on the target, and the four clickable ones route their clicks to the
 * single onViewClicked handler, which switches on the view id. findRequiredView fails with the
 * given description text when the layout lacks the id. unbind clears the same five fields so the
 * activity no longer holds its views.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class FourCheckFailActivity$$ViewBinder<T extends FourCheckFailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.ll_huaxia_check, "field 'llHuaxiaCheck' and method 'onViewClicked'");
        target.llHuaxiaCheck = finder.castView(view, R.id.ll_huaxia_check, "field 'llHuaxiaCheck'");
        // DebouncingOnClickListener ignores a click that follows another one too closely, so a
        // quick double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_vin_check, "field 'llVinCheck' and method 'onViewClicked'");
        target.llVinCheck = finder.castView(view, R.id.ll_vin_check, "field 'llVinCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_archives_search, "field 'llArchivesSearch' and method 'onViewClicked'");
        target.llArchivesSearch = finder.castView(view, R.id.ll_archives_search, "field 'llArchivesSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.image = null;
        target.llHuaxiaCheck = null;
        target.llVinCheck = null;
        target.llArchivesSearch = null;
        target.rlBack = null;
    }
}
