/*
 * Connects the publish screen's view fields to the views in its inflated layout and sends taps on
 * seven of those views to the activity's single onViewClicked handler. bind looks up each id in
 * turn and stores the typed view on the target, so it must run after the layout has been set.
 * unbind clears the same 21 fields afterwards. Two clickable views, fanhuilayout and fabulayout,
 * get a listener but no field, so unbind does not touch them.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

/**
 * T is bounded by the activity, so this binder also serves subclasses that declare no bindings of
 * their own.
 */
public class PublishKuaicheActivity$$ViewBinder<T extends PublishKuaicheActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each block finds a view, then stores or wires it
    // before the next lookup replaces it.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source. The
    // quoted text only names the member in that error message.
    view = finder.findRequiredView(source, R.id.alreadyuplaod, "field 'alreadyuplaod'");
    // castView fails with a message naming the field when the found view is not of the field's
    // declared type, here a SimpleDraweeView.
    target.alreadyuplaod = (SimpleDraweeView) finder.castView(view, R.id.alreadyuplaod, "field 'alreadyuplaod'");
    view = finder.findRequiredView(source, R.id.blanklayout, "field 'blanklayout'");
    target.blanklayout = (RelativeLayout) finder.castView(view, R.id.blanklayout, "field 'blanklayout'");
    view = finder.findRequiredView(source, R.id.describecar, "field 'describecar'");
    target.describecar = (TextView) finder.castView(view, R.id.describecar, "field 'describecar'");
    view = finder.findRequiredView(source, R.id.tixinglayout, "field 'tixinglayout'");
    target.tixinglayout = (RelativeLayout) finder.castView(view, R.id.tixinglayout, "field 'tixinglayout'");
    // The description names both the field and the method because this view is stored and also
    // gets a click listener below.
    view = finder.findRequiredView(source, R.id.carphotolayout, "field 'carphotolayout' and method 'onViewClicked'");
    target.carphotolayout = (RelativeLayout) finder.castView(view, R.id.carphotolayout, "field 'carphotolayout'");
    // A debouncing listener drops a second tap that arrives before the first has been handled, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shangpaitime, "field 'shangpaitime'");
    target.shangpaitime = (TextView) finder.castView(view, R.id.shangpaitime, "field 'shangpaitime'");
    view = finder.findRequiredView(source, R.id.shangpaitimelayout, "field 'shangpaitimelayout' and method 'onViewClicked'");
    target.shangpaitimelayout = (RelativeLayout) finder.castView(view, R.id.shangpaitimelayout, "field 'shangpaitimelayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.carxinghao, "field 'carxinghao'");
    target.carxinghao = (TextView) finder.castView(view, R.id.carxinghao, "field 'carxinghao'");
    view = finder.findRequiredView(source, R.id.carseriallayout, "field 'carseriallayout' and method 'onViewClicked'");
    target.carseriallayout = (RelativeLayout) finder.castView(view, R.id.carseriallayout, "field 'carseriallayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lichengshuru, "field 'lichengshuru'");
    target.lichengshuru = (EditText) finder.castView(view, R.id.lichengshuru, "field 'lichengshuru'");
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'tvAdress'");
    target.tvAdress = (TextView) finder.castView(view, R.id.tv_adress, "field 'tvAdress'");
    view = finder.findRequiredView(source, R.id.rl_adress, "field 'rlAdress' and method 'onViewClicked'");
    target.rlAdress = (RelativeLayout) finder.castView(view, R.id.rl_adress, "field 'rlAdress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pifaprice, "field 'pifaprice'");
    target.pifaprice = (EditText) finder.castView(view, R.id.pifaprice, "field 'pifaprice'");
    view = finder.findRequiredView(source, R.id.pifalayout, "field 'pifalayout'");
    target.pifalayout = (RelativeLayout) finder.castView(view, R.id.pifalayout, "field 'pifalayout'");
    view = finder.findRequiredView(source, R.id.shurunumber, "field 'shurunumber'");
    target.shurunumber = (TextView) finder.castView(view, R.id.shurunumber, "field 'shurunumber'");
    view = finder.findRequiredView(source, R.id.cardescribe, "field 'cardescribe'");
    target.cardescribe = (EditText) finder.castView(view, R.id.cardescribe, "field 'cardescribe'");
    view = finder.findRequiredView(source, R.id.tijiao, "field 'tijiao' and method 'onViewClicked'");
    target.tijiao = (RelativeLayout) finder.castView(view, R.id.tijiao, "field 'tijiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xiangcelayout, "field 'xiangcelayout'");
    target.xiangcelayout = (RelativeLayout) finder.castView(view, R.id.xiangcelayout, "field 'xiangcelayout'");
    view = finder.findRequiredView(source, R.id.paizhaolayout, "field 'paizhaolayout'");
    target.paizhaolayout = (RelativeLayout) finder.castView(view, R.id.paizhaolayout, "field 'paizhaolayout'");
    view = finder.findRequiredView(source, R.id.quxiaolayout, "field 'quxiaolayout'");
    target.quxiaolayout = (RelativeLayout) finder.castView(view, R.id.quxiaolayout, "field 'quxiaolayout'");
    view = finder.findRequiredView(source, R.id.paizhaoshangchuanlayout, "field 'paizhaoshangchuanlayout'");
    target.paizhaoshangchuanlayout = (RelativeLayout) finder.castView(view, R.id.paizhaoshangchuanlayout, "field 'paizhaoshangchuanlayout'");
    // Only the listener is set here; with no field to clear, this view has no matching line in
    // unbind.
    view = finder.findRequiredView(source, R.id.fanhuilayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fabulayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled, so the activity stops holding the views; the click listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.alreadyuplaod = null;
    target.blanklayout = null;
    target.describecar = null;
    target.tixinglayout = null;
    target.carphotolayout = null;
    target.shangpaitime = null;
    target.shangpaitimelayout = null;
    target.carxinghao = null;
    target.carseriallayout = null;
    target.lichengshuru = null;
    target.tvAdress = null;
    target.rlAdress = null;
    target.pifaprice = null;
    target.pifalayout = null;
    target.shurunumber = null;
    target.cardescribe = null;
    target.tijiao = null;
    target.xiangcelayout = null;
    target.paizhaolayout = null;
    target.quxiaolayout = null;
    target.paizhaoshangchuanlayout = null;
  }
}
