/*
 * Binds the auto-update screen's views and click handlers to an AutoUpdatAct instance, then clears
 * those references again. bind looks up each view by id in the source, casts it to the field's
 * widget type and stores it on the target. Eleven views also get a click listener, and every one
 * of those listeners calls the single target.onViewClicked method, which tells them apart by view
 * id. unbind nulls each field that bind set and leaves the listeners attached to the views.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.XRecyclerView;

/**
 * ButterKnife.bind on the activity runs this binder, so bind must finish before any code that
 * reads these fields, such as initview or initRecyclerView.
 */
public class AutoUpdatAct$$ViewBinder<T extends AutoUpdatAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every view that needs both a field and a click listener, so
    // each listener is attached to the view found just before it.
    View view;
    // findRequiredView fails, using this description in its message, if the layout has no view
    // with the id, so a missing id breaks binding at startup rather than leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    // castView checks that the found view really is the declared widget type and reports the field
    // name if it is not.
    target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each clickable view shares this one handler, and onViewClicked picks the action from the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only read or updated by the activity, for example for
    // text colour or visibility.
    target.tvAutoUpdate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_auto_update, "field 'tvAutoUpdate'"), R.id.tv_auto_update, "field 'tvAutoUpdate'");
    target.tvAutoUpdateLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_auto_update_line, "field 'tvAutoUpdateLine'"), R.id.tv_auto_update_line, "field 'tvAutoUpdateLine'");
    view = (View) finder.findRequiredView(source, R.id.rl_auto_update, "field 'rlAutoUpdate' and method 'onViewClicked'");
    target.rlAutoUpdate = (RelativeLayout) finder.castView(view, R.id.rl_auto_update, "field 'rlAutoUpdate'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShoudongUpdate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shoudong_update, "field 'tvShoudongUpdate'"), R.id.tv_shoudong_update, "field 'tvShoudongUpdate'");
    target.tvShoudongUpdateLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shoudong_update_line, "field 'tvShoudongUpdateLine'"), R.id.tv_shoudong_update_line, "field 'tvShoudongUpdateLine'");
    view = (View) finder.findRequiredView(source, R.id.rl_shoudong_update, "field 'rlShoudongUpdate' and method 'onViewClicked'");
    target.rlShoudongUpdate = (RelativeLayout) finder.castView(view, R.id.rl_shoudong_update, "field 'rlShoudongUpdate'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three check boxes get no listener here; initview attaches change listeners so that
    // checking one clears the other two.
    target.check1 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.check1, "field 'check1'"), R.id.check1, "field 'check1'");
    target.check2 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.check2, "field 'check2'"), R.id.check2, "field 'check2'");
    target.check3 = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.check3, "field 'check3'"), R.id.check3, "field 'check3'");
    view = (View) finder.findRequiredView(source, R.id.zhinengxuanzelin, "field 'zhinengxuanzelin' and method 'onViewClicked'");
    target.zhinengxuanzelin = (RelativeLayout) finder.castView(view, R.id.zhinengxuanzelin, "field 'zhinengxuanzelin'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.shijianzuijinlin, "field 'shijianzuijinlin' and method 'onViewClicked'");
    target.shijianzuijinlin = (RelativeLayout) finder.castView(view, R.id.shijianzuijinlin, "field 'shijianzuijinlin'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.xuanhuangengxinlin, "field 'xuanhuangengxinlin' and method 'onViewClicked'");
    target.xuanhuangengxinlin = (RelativeLayout) finder.castView(view, R.id.xuanhuangengxinlin, "field 'xuanhuangengxinlin'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // autosave is a TextView but is clickable; it triggers a submit of the chosen automatic mode.
    view = (View) finder.findRequiredView(source, R.id.autosave, "field 'autosave' and method 'onViewClicked'");
    target.autosave = (TextView) finder.castView(view, R.id.autosave, "field 'autosave'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view is the project's own XRecyclerView, whose refresh and load-more callbacks the
    // activity handles.
    target.recyclerCars = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_cars, "field 'recyclerCars'"), R.id.recycler_cars, "field 'recyclerCars'");
    target.tvSelectedNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_selected_num, "field 'tvSelectedNum'"), R.id.tv_selected_num, "field 'tvSelectedNum'");
    view = (View) finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = (TextView) finder.castView(view, R.id.save, "field 'save'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.canle, "field 'canle' and method 'onViewClicked'");
    target.canle = (TextView) finder.castView(view, R.id.canle, "field 'canle'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lin1 and lin2 are the two panels that the rl_auto_update and rl_shoudong_update clicks show
    // and hide in turn.
    target.lin1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin1, "field 'lin1'"), R.id.lin1, "field 'lin1'");
    target.lin2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin2, "field 'lin2'"), R.id.lin2, "field 'lin2'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.updatenum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.updatenum, "field 'updatenum'"), R.id.updatenum, "field 'updatenum'");
    target.updatetext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.updatetext, "field 'updatetext'"), R.id.updatetext, "field 'updatetext'");
    target.zhinengxuanzetext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zhinengxuanzetext, "field 'zhinengxuanzetext'"), R.id.zhinengxuanzetext, "field 'zhinengxuanzetext'");
    target.shijianzuijintext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shijianzuijintext, "field 'shijianzuijintext'"), R.id.shijianzuijintext, "field 'shijianzuijintext'");
    target.xunhuangengxintext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xunhuangengxintext, "field 'xunhuangengxintext'"), R.id.xunhuangengxintext, "field 'xunhuangengxintext'");
  }

  /**
   * unbind nulls every field that bind assigned, so the target holds no view references; any use
   * of these fields after this point would throw.
   */
  @Override
  public void unbind(T target) {
    target.rlBack = null;
    target.tvAutoUpdate = null;
    target.tvAutoUpdateLine = null;
    target.rlAutoUpdate = null;
    target.tvShoudongUpdate = null;
    target.tvShoudongUpdateLine = null;
    target.rlShoudongUpdate = null;
    target.check1 = null;
    target.check2 = null;
    target.check3 = null;
    target.zhinengxuanzelin = null;
    target.shijianzuijinlin = null;
    target.xuanhuangengxinlin = null;
    target.autosave = null;
    target.recyclerCars = null;
    target.tvSelectedNum = null;
    target.save = null;
    target.canle = null;
    target.lin1 = null;
    target.lin2 = null;
    target.tvTitle = null;
    target.updatenum = null;
    target.updatetext = null;
    target.zhinengxuanzetext = null;
    target.shijianzuijintext = null;
    target.xunhuangengxintext = null;
  }
}
