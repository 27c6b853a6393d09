/*
 * Copies three required views from the inflated layout into the fragment's bound fields in bind,
 * and sets the same fields back to null in unbind; the fragment triggers bind from onCreateView
 * and unbind from onDestroyView.
 */
package com.bradadex.ui.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.view.xrefresh.XRefreshView;

public class LivePreFragment$$ViewBinder<T extends LivePreFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the layout, and castView casts the
        // view to the field's declared type; the quoted field name only labels error messages.
        target.rvVideoList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_video_list, "field 'rvVideoList'"), R.id.rv_video_list, "field 'rvVideoList'");
        target.refreshView = (XRefreshView) finder.castView((View) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
        target.tvNodataText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nodata_text, "field 'tvNodataText'"), R.id.tv_nodata_text, "field 'tvNodataText'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the destroyed view hierarchy be released and is why fragment
        // code checks these fields for null.
        target.rvVideoList = null;
        target.refreshView = null;
        target.tvNodataText = null;
    }
}
