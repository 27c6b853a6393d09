/*
 * Binds fourteen views of the subscription screen to the activity's fields. Six of them
 * (fanhuilayout, rlDingyuelayout, rl_most_layout, rlFindNewcarpublicLayout, add_dingyuetongkuan
 * and tips3) also get a debounced listener that forwards every click to target.onViewClicked,
 * which dispatches on the view id. unbind nulls all fourteen fields.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class MySubscription$$ViewBinder<T extends com.bradadex.ui.MySubscription> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener must be set right after its own
    // lookup and before the next one overwrites the variable.
    View view;
    // findRequiredView throws with this description as its message if the layout lacks the id, so
    // every one of these ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout' and method 'onViewClicked'");
    target.fanhuilayout = finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
    // DebouncingOnClickListener drops a click that comes right after another debounced click,
    // which keeps a double tap from starting the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound only as a field; it gets no listener here, so tapping it reaches onViewClicked only
    // through a parent that has one.
    view = finder.findRequiredView(source, R.id.iv_add_subscription, "field 'ivAddSubscription'");
    target.ivAddSubscription = finder.castView(view, R.id.iv_add_subscription, "field 'ivAddSubscription'");
    view = finder.findRequiredView(source, R.id.rl_dingyuelayout, "field 'rlDingyuelayout' and method 'onViewClicked'");
    target.rlDingyuelayout = finder.castView(view, R.id.rl_dingyuelayout, "field 'rlDingyuelayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.topLayout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.topLayout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.iv_dingyue, "field 'ivDingyue'");
    target.ivDingyue = finder.castView(view, R.id.iv_dingyue, "field 'ivDingyue'");
    view = finder.findRequiredView(source, R.id.iv_most_arrow, "field 'ivMostArrow'");
    target.ivMostArrow = finder.castView(view, R.id.iv_most_arrow, "field 'ivMostArrow'");
    // The field name keeps its underscore, because the binder assigns the activity's field by
    // exactly this name.
    view = finder.findRequiredView(source, R.id.rl_most_layout, "field 'rl_most_layout' and method 'onViewClicked'");
    target.rl_most_layout = finder.castView(view, R.id.rl_most_layout, "field 'rl_most_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The list that the activity fills through MsgRemindAdapter after each fetch.
    view = finder.findRequiredView(source, R.id.RecyclerView_mysubscription, "field 'RecyclerViewMysubscription'");
    target.RecyclerViewMysubscription = finder.castView(view, R.id.RecyclerView_mysubscription, "field 'RecyclerViewMysubscription'");
    view = finder.findRequiredView(source, R.id.tv_findccar, "field 'tvFindccar'");
    target.tvFindccar = finder.castView(view, R.id.tv_findccar, "field 'tvFindccar'");
    view = finder.findRequiredView(source, R.id.rl_find_newcarpublic_layout, "field 'rlFindNewcarpublicLayout' and method 'onViewClicked'");
    target.rlFindNewcarpublicLayout = finder.castView(view, R.id.rl_find_newcarpublic_layout, "field 'rlFindNewcarpublicLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    // Shares one handler branch with rlDingyuelayout, so both views open the same filter screen.
    view = finder.findRequiredView(source, R.id.add_dingyuetongkuan, "field 'add_dingyuetongkuan' and method 'onViewClicked'");
    target.add_dingyuetongkuan = finder.castView(view, R.id.add_dingyuetongkuan, "field 'add_dingyuetongkuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.miaosu, "field 'miaosu'");
    target.miaosu = finder.castView(view, R.id.miaosu, "field 'miaosu'");
    // The guide image is clickable so the activity can hide it and record that it was seen.
    view = finder.findRequiredView(source, R.id.tips3, "field 'tips3' and method 'onViewClicked'");
    target.tips3 = finder.castView(view, R.id.tips3, "field 'tips3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Every field assigned in bind is nulled here; a view added to bind also needs a line here.
   */
  @Override
  public void unbind(T target) {
    target.fanhuilayout = null;
    target.ivAddSubscription = null;
    target.rlDingyuelayout = null;
    target.topLayout = null;
    target.ivDingyue = null;
    target.ivMostArrow = null;
    target.rl_most_layout = null;
    target.RecyclerViewMysubscription = null;
    target.tvFindccar = null;
    target.rlFindNewcarpublicLayout = null;
    target.nodata = null;
    target.add_dingyuetongkuan = null;
    target.miaosu = null;
    target.tips3 = null;
  }
}
