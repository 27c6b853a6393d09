/*
 * Binds the fragment's list and refresh-layout views by id from the source view, and clears both
 * references on unbind.
 */
package com.bradadex.ui.home;

import android.view.View;

import butterknife.ButterKnife;

public class VideoTypeFragment$$ViewBinder<T extends VideoTypeFragment>  implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is absent from the layout, and the quoted field name
    // labels that failure. castView then converts the view to the field's type.
    target.rvList = finder.castView((View) finder.findRequiredView(source, com.hx.ui.R.id.rv_list,"field 'rvList'"), com.hx.ui.R.id.rv_list, "field 'rvList'");
    target.smartRefreshLayout = finder.castView((View) finder.findRequiredView(source, com.hx.ui.R.id.smart_refresh_layout,"field 'smartRefreshLayout'"), com.hx.ui.R.id.smart_refresh_layout, "field 'smartRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these references lets the fragment detect an unbound view; hideRefreshLoad checks
    // smartRefreshLayout for null before touching it.
    target.rvList = null;
      target.smartRefreshLayout = null;
  }
}
