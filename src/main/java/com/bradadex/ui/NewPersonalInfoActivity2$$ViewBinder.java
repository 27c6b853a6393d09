/*
 * Connects the views of the personal info layout to fields of NewPersonalInfoActivity2 and sends
 * their clicks to its onViewClicked. bind looks up each id in the source through the finder, casts
 * it into the matching field and, for clickable ids, installs a debouncing listener that forwards
 * the clicked view. unbind nulls the same 23 fields. Twelve ids get only a listener and no field,
 * and all 21 listeners call the one method, so the activity tells them apart by view id. bind has
 * to run after the layout is set, because every lookup is required.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

/**
 * T may be the activity or any subclass; the binder writes the target's fields directly, so those
 * fields must stay visible within this package and cannot be made private.
 */
public class NewPersonalInfoActivity2$$ViewBinder<T extends com.bradadex.ui.NewPersonalInfoActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener gets its view as the click argument
    // instead of capturing this variable, so reassigning it afterwards does no harm.
    View view;
    // findRequiredView fails with an error quoting the third argument when the id is missing from
    // the inflated layout; that text only feeds the message and plays no part in the lookup.
    view = finder.findRequiredView(source, R.id.touxiangpic, "field 'touxiangpic' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, so changing a view class
    // in the layout without changing the field fails here at bind time rather than later.
    target.touxiangpic = finder.castView(view, R.id.touxiangpic, "field 'touxiangpic'");
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, which keeps a quick double tap from opening a screen twice; it calls doClick
    // in place of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // Forwards to the single dispatcher, whose switch on v.getId() decides what happens; a new
        // clickable id therefore needs both a listener here and a case there.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.huangguang, "field 'huangguang'");
    target.huangguang = finder.castView(view, R.id.huangguang, "field 'huangguang'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.xufeihuiyuan, "field 'xufeihuiyuan' and method 'onViewClicked'");
    target.xufeihuiyuan = finder.castView(view, R.id.xufeihuiyuan, "field 'xufeihuiyuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nincheng, "field 'nincheng' and method 'onViewClicked'");
    target.nincheng = finder.castView(view, R.id.nincheng, "field 'nincheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gerenjieshao, "field 'gerenjieshao'");
    target.gerenjieshao = finder.castView(view, R.id.gerenjieshao, "field 'gerenjieshao'");
    view = finder.findRequiredView(source, R.id.renzhengyinchang, "field 'renzhengyinchang'");
    target.renzhengyinchang = finder.castView(view, R.id.renzhengyinchang, "field 'renzhengyinchang'");
    view = finder.findRequiredView(source, R.id.renzhengyinchangpic, "field 'renzhengyinchangpic'");
    target.renzhengyinchangpic = finder.castView(view, R.id.renzhengyinchangpic, "field 'renzhengyinchangpic'");
    view = finder.findRequiredView(source, R.id.renzhenglist, "field 'renzhenglist'");
    target.renzhenglist = finder.castView(view, R.id.renzhenglist, "field 'renzhenglist'");
    // The layout id rl_noticenew fills the camelCase field rlNoticenew, while the click case in
    // the activity matches on R.id.rl_noticenew.
    view = finder.findRequiredView(source, R.id.rl_noticenew, "field 'rlNoticenew' and method 'onViewClicked'");
    target.rlNoticenew = finder.castView(view, R.id.rl_noticenew, "field 'rlNoticenew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_renzheng_state_des, "field 'tv_renzheng_state_des'");
    target.tv_renzheng_state_des = finder.castView(view, R.id.tv_renzheng_state_des, "field 'tv_renzheng_state_des'");
    view = finder.findRequiredView(source, R.id.zhuyingxinxilin, "field 'zhuyingxinxilin' and method 'onViewClicked'");
    target.zhuyingxinxilin = finder.castView(view, R.id.zhuyingxinxilin, "field 'zhuyingxinxilin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.zhuyingxinxilist, "field 'zhuyingxinxilist'");
    target.zhuyingxinxilist = finder.castView(view, R.id.zhuyingxinxilist, "field 'zhuyingxinxilist'");
    view = finder.findRequiredView(source, R.id.xinyongzhivalue, "field 'xinyongzhivalue'");
    target.xinyongzhivalue = finder.castView(view, R.id.xinyongzhivalue, "field 'xinyongzhivalue'");
    view = finder.findRequiredView(source, R.id.xinyonbglianghaovalue, "field 'xinyonbglianghaovalue'");
    target.xinyonbglianghaovalue = finder.castView(view, R.id.xinyonbglianghaovalue, "field 'xinyonbglianghaovalue'");
    // The layout id jifenvaluel differs from the field name jifenvaluetext; the activity's switch
    // matches on R.id.jifenvaluel, not on the field.
    view = finder.findRequiredView(source, R.id.jifenvaluel, "field 'jifenvaluetext' and method 'onViewClicked'");
    target.jifenvaluetext = finder.castView(view, R.id.jifenvaluel, "field 'jifenvaluetext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // Same pattern: id jifenpiamingl fills field jifenpiamingtext, and the click case uses the id.
    view = finder.findRequiredView(source, R.id.jifenpiamingl, "field 'jifenpiamingtext' and method 'onViewClicked'");
    target.jifenpiamingtext = finder.castView(view, R.id.jifenpiamingl, "field 'jifenpiamingtext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gongsilin, "field 'gongsilin' and method 'onViewClicked'");
    target.gongsilin = finder.castView(view, R.id.gongsilin, "field 'gongsilin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gongsimningcheng, "field 'gongsimningcheng'");
    target.gongsimningcheng = finder.castView(view, R.id.gongsimningcheng, "field 'gongsimningcheng'");
    view = finder.findRequiredView(source, R.id.zaishoucheliang, "field 'zaishoucheliang'");
    target.zaishoucheliang = finder.castView(view, R.id.zaishoucheliang, "field 'zaishoucheliang'");
    view = finder.findRequiredView(source, R.id.xinyuzhi, "field 'xinyuzhi'");
    target.xinyuzhi = finder.castView(view, R.id.xinyuzhi, "field 'xinyuzhi'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // From here on the ids carry only a click handler. The activity keeps no reference to these
    // views, yet they must still exist in the layout, since the lookup is required.
    view = finder.findRequiredView(source, R.id.rl_fanhui, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.huaxiaxinyonglin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xinyongzhivaluelin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wodejifenlin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.vipcheyuanlin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fourslin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tonghangchujialin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.jifenjiasulin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // touxiangxiugai shares one case with touxiangpic in onViewClicked, so tapping either the
    // avatar or this link opens the photo chooser.
    view = finder.findRequiredView(source, R.id.touxiangxiugai, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.renzhengyinchanglin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.gerenjieshaolin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fenxainglin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears each field that bind assigned, so the activity no longer points at the old views; the
   * listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    // Only fields set in bind are cleared, because the twelve listener-only ids have nothing to
    // null. Activity code that reads these fields after unbind sees null.
    target.touxiangpic = null;
    target.huangguang = null;
    target.name = null;
    target.time = null;
    target.xufeihuiyuan = null;
    target.nincheng = null;
    target.gerenjieshao = null;
    target.renzhengyinchang = null;
    target.renzhengyinchangpic = null;
    target.renzhenglist = null;
    target.rlNoticenew = null;
    target.tv_renzheng_state_des = null;
    target.zhuyingxinxilin = null;
    target.zhuyingxinxilist = null;
    target.xinyongzhivalue = null;
    target.xinyonbglianghaovalue = null;
    target.jifenvaluetext = null;
    target.jifenpiamingtext = null;
    target.gongsilin = null;
    target.gongsimningcheng = null;
    target.zaishoucheliang = null;
    target.xinyuzhi = null;
    target.ivShare = null;
  }
}
