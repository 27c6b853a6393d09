/*
 * Connects the fragment's layout to its fields and its click handler. bind looks up each of
 * sixteen view ids in source and casts it into the matching field of target. For seven ids it also
 * installs a listener that forwards the click to target.onViewClicked, and unbind later sets the
 * same sixteen fields back to null. The fragment calls bind right after inflating its layout and
 * unbind from onDestroyView, so the fields are non-null only between those two calls. Every lookup
 * is required, so the layout must contain all nineteen ids.
 */
package com.bradadex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

/**
 * Typed on T, the fragment or a subclass of it, so bind and unbind can write the fragment's
 * package-visible fields directly.
 */
public class VehicleArchivesSearchResultFragment$$ViewBinder<T extends com.bradadex.fragment.VehicleArchivesSearchResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each step overwrites it before the cast or the
    // listener uses it.
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the missing
    // field in the error; castView then assigns the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.pingpai, "field 'pingpai'");
    target.pingpai = finder.castView(view, R.id.pingpai, "field 'pingpai'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.danganxinxilist, "field 'danganxinxilist'");
    target.danganxinxilist = finder.castView(view, R.id.danganxinxilist, "field 'danganxinxilist'");
    view = finder.findRequiredView(source, R.id.cheliangcanshulist, "field 'cheliangcanshulist'");
    target.cheliangcanshulist = finder.castView(view, R.id.cheliangcanshulist, "field 'cheliangcanshulist'");
    view = finder.findRequiredView(source, R.id.recycler_same_car, "field 'recyclerSameCar'");
    target.recyclerSameCar = finder.castView(view, R.id.recycler_same_car, "field 'recyclerSameCar'");
    // This view is both stored and made clickable, so its description names the field and the
    // handler together.
    view = finder.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip' and method 'onViewClicked'");
    target.tv_open_vip = finder.castView(view, R.id.tv_open_vip, "field 'tv_open_vip'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // dispatching, so a double tap reaches onViewClicked once; the handler gets the clicked view
    // and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.ll_search_fail, "field 'll_search_fail'");
    target.ll_search_fail = finder.castView(view, R.id.ll_search_fail, "field 'll_search_fail'");
    // The upload area is stored as a field because the fragment hides it once a photo has been
    // uploaded.
    view = finder.findRequiredView(source, R.id.ll_upload_pic, "field 'll_upload_pic' and method 'onViewClicked'");
    target.ll_upload_pic = finder.castView(view, R.id.ll_upload_pic, "field 'll_upload_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pic_show, "field 'rl_pic_show'");
    target.rl_pic_show = finder.castView(view, R.id.rl_pic_show, "field 'rl_pic_show'");
    view = finder.findRequiredView(source, R.id.iv_upload_pic, "field 'iv_upload_pic'");
    target.iv_upload_pic = finder.castView(view, R.id.iv_upload_pic, "field 'iv_upload_pic'");
    view = finder.findRequiredView(source, R.id.et_trans_num, "field 'et_trans_num'");
    target.et_trans_num = finder.castView(view, R.id.et_trans_num, "field 'et_trans_num'");
    // The resubmit button keeps its field as well as its listener; onViewClicked checks for a
    // photo and a transfer count before acting on it.
    view = finder.findRequiredView(source, R.id.tv_research, "field 'tv_research' and method 'onViewClicked'");
    target.tv_research = finder.castView(view, R.id.tv_research, "field 'tv_research'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_success, "field 'fl_success'");
    target.fl_success = finder.castView(view, R.id.fl_success, "field 'fl_success'");
    // These three ids have no field, only a listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_4s_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_car_set, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_peccancy_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the sixteen fields; the click listeners are left on the views. The fragment's
   * request callbacks test rl_no_data for null to tell whether this has already run.
   */
  @Override
  public void unbind(T target) {
    target.pingpai = null;
    target.time = null;
    target.danganxinxilist = null;
    target.cheliangcanshulist = null;
    target.recyclerSameCar = null;
    target.tv_open_vip = null;
    target.rl_no_data = null;
    target.tvNodataText = null;
    target.tvButton = null;
    target.ll_search_fail = null;
    target.ll_upload_pic = null;
    target.rl_pic_show = null;
    target.iv_upload_pic = null;
    target.et_trans_num = null;
    target.tv_research = null;
    target.fl_success = null;
  }
}
