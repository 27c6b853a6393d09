/*
 * Connects the list and empty-state fields of TuiGuangListFragment to the views with ids rv_list
 * and rl_nodata in the given source, and sets both fields back to null on unbind.
 */
package com.bradadex.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.hx.ui.R;

public class TuiGuangListFragment$$ViewBinder<T extends TuiGuangListFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source layout.
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
        target.rlNodata = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'"), R.id.rl_nodata, "field 'rlNodata'");
    }

    public void unbind(T target) {
        target.rvList = null;
        target.rlNodata = null;
    }
}
