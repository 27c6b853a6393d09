/*
 * Wires ConsultPriceSuccessActivity's views through ButterKnife. bind finds three required views
 * in the source by resource id and casts each into the activity's package-visible fields. It hooks
 * both the back layout and the consult text to the activity's single onViewClicked method through
 * debouncing listeners. unbind only nulls the three fields, so the activity no longer holds the
 * views; the click listeners stay on the views.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class ConsultPriceSuccessActivity$$ViewBinder<T extends ConsultPriceSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycler_recommend_car, "field 'recyclerRecommendCar'");
        target.recyclerRecommendCar = (RecyclerView) finder.castView(view, R.id.recycler_recommend_car, "field 'recyclerRecommendCar'");
        view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // Both listeners forward to the same onViewClicked, and the activity tells them apart by
        // the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_consult_price, "field 'tvConsultPrice' and method 'onViewClicked'");
        target.tvConsultPrice = (TextView) finder.castView(view, R.id.tv_consult_price, "field 'tvConsultPrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; nothing is detached from the views.
        target.recyclerRecommendCar = null;
        target.rlBack = null;
        target.tvConsultPrice = null;
    }
}
