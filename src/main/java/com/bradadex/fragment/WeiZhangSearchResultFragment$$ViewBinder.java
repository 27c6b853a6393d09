/*
 * Connects the result screen's layout views to the fragment's fields and sends four of their
 * clicks to one handler. During bind, each required view is looked up in the source by id, cast to
 * the field's type and stored on the target. The four clickable views all share the target's
 * onViewClicked, which tells them apart by view id. The unbind method later clears every stored
 * field, so code in the fragment that runs after teardown sees null views.
 */
package com.bradadex.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class WeiZhangSearchResultFragment$$ViewBinder<T extends WeiZhangSearchResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is absent from the
    // inflated layout, so a layout missing any of these ids breaks binding at once rather than
    // later.
    view = finder.findRequiredView(source, R.id.chepai, "field 'chepai'");
    target.chepai = finder.castView(view, R.id.chepai, "field 'chepai'");
    view = finder.findRequiredView(source, R.id.rl_4s_search, "field 'rl4sSearch' and method 'onViewClicked'");
    target.rl4sSearch = finder.castView(view, R.id.rl_4s_search, "field 'rl4sSearch'");
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so a rapid double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_car_set, "field 'rlCarSet' and method 'onViewClicked'");
    target.rlCarSet = finder.castView(view, R.id.rl_car_set, "field 'rlCarSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_car_archives, "field 'rlCarArchives' and method 'onViewClicked'");
    target.rlCarArchives = finder.castView(view, R.id.rl_car_archives, "field 'rlCarArchives'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
    view = finder.findRequiredView(source, R.id.tv_nodata_text, "field 'tvNodataText'");
    target.tvNodataText = finder.castView(view, R.id.tv_nodata_text, "field 'tvNodataText'");
    view = finder.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = finder.castView(view, R.id.tv_button, "field 'tvButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only these nine fields are nulled here. The listeners set in bind stay on their views, which
   * are discarded with the view tree.
   */
  @Override
  public void unbind(T target) {
    target.chepai = null;
    target.rl4sSearch = null;
    target.rlCarSet = null;
    target.rlCarArchives = null;
    target.list = null;
    target.scrollview = null;
    target.rl_no_data = null;
    target.tvNodataText = null;
    target.tvButton = null;
  }
}
