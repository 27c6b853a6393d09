/*
 * Connects seven views in the fragment layout to the target's single onViewClicked handler. Each
 * view is looked up by id in source, and a debouncing click listener forwards the clicked View, so
 * the handler tells the views apart by id.
 */
package com.bradadex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

/**
 * Used by ButterKnife.bind(this, ...) in SaleCarFragment.onCreateView; T is the fragment instance
 * that receives the clicks.
 */
public class SaleCarFragment$$ViewBinder<T extends SaleCarFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; only the listener keeps a reference to the target.
        View view;
        // findRequiredView fails with the given description if the id is absent from the inflated
        // layout, so every id bound here must exist in fragment_salecar.
        view = finder.findRequiredView(source, R.id.rl_fanhui, "method 'onViewClicked'");
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a
        // double tap does not, for example, submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_pinpai, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_nianfen, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_lichen, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pingu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.sale_car, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_watch, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * bind assigns no fields on target, so there is nothing to reset here.
     */
    @Override
    public void unbind(T target) {
    }
}
