/*
 * Binds VideoActivity's views for ButterKnife. bind looks up each required id in the source, casts
 * the view into the matching target field, and gives the back, collect and history views a click
 * listener that forwards to target.onViewClicked. unbind clears the fields again. findRequiredView
 * fails, quoting the field description, when an id is missing, so every id here must exist in the
 * bound layout.
 */
package com.bradadex.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class VideoActivity$$ViewBinder<T extends com.bradadex.ui.video.VideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.<RelativeLayout>castView(view, R.id.rl_back, "field 'rlBack'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flContent = finder.<FrameLayout>castView(finder.<View>findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'");
        target.ivVideoHasEvaluate = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.iv_video_has_evaluate, "field 'ivVideoHasEvaluate'"), R.id.iv_video_has_evaluate, "field 'ivVideoHasEvaluate'");
        view = finder.findRequiredView(source, R.id.ll_collect_car, "field 'llCollectCar' and method 'onViewClicked'");
        target.llCollectCar = finder.<LinearLayout>castView(view, R.id.ll_collect_car, "field 'llCollectCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_history_car, "field 'llHistoryCar' and method 'onViewClicked'");
        target.llHistoryCar = finder.<LinearLayout>castView(view, R.id.ll_history_car, "field 'llHistoryCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only nulls the fields; the click listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.rlBack = null;
        target.flContent = null;
        target.ivVideoHasEvaluate = null;
        target.llCollectCar = null;
        target.llHistoryCar = null;
    }
}
