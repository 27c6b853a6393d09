/*
 * Connects LoanSchemeActivity's webView and rlBack fields to the layout views found through the
 * ButterKnife finder, routes rlBack's clicks to onViewClicked, and nulls both fields again on
 * unbind.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.jsbridge.BridgeWebView;

public class LoanSchemeActivity$$ViewBinder<T extends LoanSchemeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the target's references to the bound views.
        target.webView = null;
        target.rlBack = null;
    }
}
