/*
 * Wires the editor screen's views to the activity. bind looks up each of eighteen views in the
 * given source by resource id and stores it in the matching activity field. It also gives each
 * view a click listener that forwards to the activity's single onViewClicked handler. unbind
 * clears the same eighteen fields so the activity no longer holds the views. bind must run before
 * any of those fields are read, and the activity's onCreate arranges this through
 * ButterKnife.bind. Every lookup is required, so a layout that lacks any of the ids makes binding
 * fail at once instead of leaving a null field.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.XRecyclerView;

/**
 * Typed on the activity or a subclass, so each assignment can reach the package-private fields and
 * onViewClicked directly.
 */
public class XuqiuEditorActivity$$ViewBinder<T extends com.bradadex.ui.XuqiuEditorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each block takes the same three steps: find the view or fail, cast it to the field's declared
   * type, then route its clicks. The order of the blocks does not matter, since each one touches
   * only its own id and field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. Each listener acts on the clicked view it receives as p0, not on
    // this variable, so reassigning it later does not affect earlier listeners.
    View view;
    // findRequiredView throws, using this description, if the id is absent from source; the
    // description names both the field and the method that needed the view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView converts the view to the field's type, ImageView here. A view of another class at
    // this id makes binding fail at this point.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener swallows clicks that arrive in quick succession, so a fast double
    // tap on back or save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout' and method 'onViewClicked'");
    target.fanhuilayout = finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save taps and back taps share one handler with every other view here; the activity tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_save_layout, "field 'rlSaveLayout' and method 'onViewClicked'");
    target.rlSaveLayout = finder.castView(view, R.id.rl_save_layout, "field 'rlSaveLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topLayout, "field 'topLayout' and method 'onViewClicked'");
    target.topLayout = finder.castView(view, R.id.topLayout, "field 'topLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The goucheyusuan, cheliangnianxian and yixiangpinpai groups bind their title, value,
    // container and icon views separately. A tap anywhere in a group reaches the handler carrying
    // that view's own id.
    view = finder.findRequiredView(source, R.id.goucheyusuan_title, "field 'goucheyusuanTitle' and method 'onViewClicked'");
    target.goucheyusuanTitle = finder.castView(view, R.id.goucheyusuan_title, "field 'goucheyusuanTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3' and method 'onViewClicked'");
    target.imageView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goucheyusuan_values, "field 'goucheyusuanValues' and method 'onViewClicked'");
    target.goucheyusuanValues = finder.castView(view, R.id.goucheyusuan_values, "field 'goucheyusuanValues'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goucheyusuan_layout, "field 'goucheyusuanLayout' and method 'onViewClicked'");
    target.goucheyusuanLayout = finder.castView(view, R.id.goucheyusuan_layout, "field 'goucheyusuanLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cheliangnianxian_title, "field 'cheliangnianxianTitle' and method 'onViewClicked'");
    target.cheliangnianxianTitle = finder.castView(view, R.id.cheliangnianxian_title, "field 'cheliangnianxianTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cheliangnianxian_value, "field 'cheliangnianxianValue' and method 'onViewClicked'");
    target.cheliangnianxianValue = finder.castView(view, R.id.cheliangnianxian_value, "field 'cheliangnianxianValue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cheliangnianxian_layout, "field 'cheliangnianxianLayout' and method 'onViewClicked'");
    target.cheliangnianxianLayout = finder.castView(view, R.id.cheliangnianxian_layout, "field 'cheliangnianxianLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yixiangpinpai_title, "field 'yixiangpinpaiTitle' and method 'onViewClicked'");
    target.yixiangpinpaiTitle = finder.castView(view, R.id.yixiangpinpai_title, "field 'yixiangpinpaiTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yixiangpinpai_layout, "field 'yixiangpinpaiLayout' and method 'onViewClicked'");
    target.yixiangpinpaiLayout = finder.castView(view, R.id.yixiangpinpai_layout, "field 'yixiangpinpaiLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler view also gets a forwarding click listener. The activity's switch has no case
    // for this id, so these clicks reach the handler and do nothing there.
    view = finder.findRequiredView(source, R.id.recycleview_xuqiu_editor, "field 'recycleviewXuqiuEditor' and method 'onViewClicked'");
    target.recycleviewXuqiuEditor = finder.castView(view, R.id.recycleview_xuqiu_editor, "field 'recycleviewXuqiuEditor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView4, "field 'imageView4' and method 'onViewClicked'");
    target.imageView4 = finder.castView(view, R.id.imageView4, "field 'imageView4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imageView4 and addbrandvalue forward like the yixiangpinpai views, and the activity sends
    // all four to the same brand picker.
    view = finder.findRequiredView(source, R.id.addbrandvalue, "field 'addbrandvalue' and method 'onViewClicked'");
    target.addbrandvalue = finder.castView(view, R.id.addbrandvalue, "field 'addbrandvalue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_nianxian, "field 'ivNianxian' and method 'onViewClicked'");
    target.ivNianxian = finder.castView(view, R.id.iv_nianxian, "field 'ivNianxian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind set. The click listeners stay attached to the views, and each
   * still refers to target, until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.fanhuilayout = null;
    target.tvSave = null;
    target.rlSaveLayout = null;
    target.topLayout = null;
    target.goucheyusuanTitle = null;
    target.imageView3 = null;
    target.goucheyusuanValues = null;
    target.goucheyusuanLayout = null;
    target.cheliangnianxianTitle = null;
    target.cheliangnianxianValue = null;
    target.cheliangnianxianLayout = null;
    target.yixiangpinpaiTitle = null;
    target.yixiangpinpaiLayout = null;
    target.recycleviewXuqiuEditor = null;
    target.imageView4 = null;
    target.addbrandvalue = null;
    target.ivNianxian = null;
  }
}
