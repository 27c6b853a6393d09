/*
 * Looks up the two required views of CheliangDanganTypeAct by id, casts them and stores them in
 * the target's package-visible fields. The Finder reports an error if either view is missing, and
 * unbind sets both fields back to null.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hx.ui.R;

public class CheliangDanganTypeAct$$ViewBinder<T extends CheliangDanganTypeAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.list = finder.castView((View)finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
        target.houtui_layout = finder.castView((View)finder.findRequiredView(source, R.id.houtui_layout, "field 'houtui_layout'"), R.id.houtui_layout, "field 'houtui_layout'");
    }

    @Override
    public void unbind(T target) {
        target.list = null;
        target.houtui_layout = null;
    }
}
