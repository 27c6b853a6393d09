/*
 * Wires the detail screen's layout views to the activity's fields and sends its clickable views to
 * one handler, following ButterKnife's ViewBinder pattern. bind looks up each required view in
 * source by resource id, casts it to the type of the matching field on target and stores it. Five
 * views also get a debouncing click listener that calls target.onViewClicked. unbind only clears
 * the sixteen fields that bind set, so bind must have run on the same target first, and the
 * listeners stay attached to the views.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class PiFaZhengheDetailAct$$ViewBinder<T extends PiFaZhengheDetailAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field or method when an id is missing
   * from the layout, so every id here must exist in the layout the activity inflated. castView
   * also fails when the view's class does not match the field's declared type, for example if
   * pullzoom_scrollview were not a TranslucentScrollView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullzoom_scrollview, "field 'pullzoomScrollview'");
    target.pullzoomScrollview = finder.castView(view, R.id.pullzoom_scrollview, "field 'pullzoomScrollview'");
    view = finder.findRequiredView(source, R.id.toolbartitle, "field 'toolbartitle'");
    target.toolbartitle = finder.castView(view, R.id.toolbartitle, "field 'toolbartitle'");
    view = finder.findRequiredView(source, R.id.maintitle, "field 'maintitle'");
    target.maintitle = finder.castView(view, R.id.maintitle, "field 'maintitle'");
    // ivBack is both a field and a click source, so the one view found here is stored and then
    // given a listener. The quoted text covers both uses for the error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. Every
    // listener here forwards to the same target.onViewClicked, which tells the views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.picnumber, "field 'picnumber'");
    target.picnumber = finder.castView(view, R.id.picnumber, "field 'picnumber'");
    view = finder.findRequiredView(source, R.id.imglayout, "field 'imglayout'");
    target.imglayout = finder.castView(view, R.id.imglayout, "field 'imglayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_pifa_price, "field 'tvPifaPrice'");
    target.tvPifaPrice = finder.castView(view, R.id.tv_pifa_price, "field 'tvPifaPrice'");
    view = finder.findRequiredView(source, R.id.miaosucar, "field 'miaosucar'");
    target.miaosucar = finder.castView(view, R.id.miaosucar, "field 'miaosucar'");
    view = finder.findRequiredView(source, R.id.touxiang, "field 'touxiang'");
    target.touxiang = finder.castView(view, R.id.touxiang, "field 'touxiang'");
    view = finder.findRequiredView(source, R.id.dianhuahaoma, "field 'dianhuahaoma'");
    target.dianhuahaoma = finder.castView(view, R.id.dianhuahaoma, "field 'dianhuahaoma'");
    view = finder.findRequiredView(source, R.id.publishtime, "field 'publishtime'");
    target.publishtime = finder.castView(view, R.id.publishtime, "field 'publishtime'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // iv_back1, iv_share1 and bodadianhua have no fields, only listeners. Their view reference is
    // used once here, and unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.iv_back1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bodadianhua, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears each field that bind assigned so the target no longer holds those views. The click
   * listeners are not removed and still reference target.
   */
  @Override public void unbind(T target) {
    target.pullzoomScrollview = null;
    target.toolbartitle = null;
    target.maintitle = null;
    target.ivBack = null;
    target.ivShare = null;
    target.toolbar = null;
    target.viewPager = null;
    target.picnumber = null;
    target.imglayout = null;
    target.title = null;
    target.tvPifaPrice = null;
    target.miaosucar = null;
    target.touxiang = null;
    target.dianhuahaoma = null;
    target.publishtime = null;
    target.recyclerView = null;
  }
}
