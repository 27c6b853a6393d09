/*
 * Binds the fragment's flContainer field to the view with id fl_container, which the finder
 * requires to be present, and sets the field back to null on unbind.
 */
package com.bradadex.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.hx.ui.R;

public class VinCheckResultAndDetailFragment$$ViewBinder<T extends com.bradadex.fragment.VinCheckResultAndDetailFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
        target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view reference so it is not held after unbinding.
        target.flContainer = null;
    }
}
