/*
 * Connects the views of a NewMyInfoActivity2 screen to that activity. bind looks up each view by
 * its R.id in the given source and stores many of them in the target's fields, typed as each
 * field. It also attaches a debounced click listener to many views, and every listener forwards
 * its click to the target's single onViewClicked method. unbind later clears those fields so the
 * target no longer refers to the views. bind has to run after the source's layout is in place,
 * because every lookup is required and an absent id throws.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

/**
 * Implements ButterKnife's ViewBinder contract for any T that is NewMyInfoActivity2 or a subclass,
 * so one binder serves subclasses too. It keeps no state of its own, so one instance can bind and
 * unbind targets repeatedly. It writes the target's fields and calls onViewClicked directly from
 * outside the activity, so those members must be visible within the com.bradadex.ui package;
 * making any of them private would stop this class compiling.
 */
public class NewMyInfoActivity2$$ViewBinder<T extends com.bradadex.ui.NewMyInfoActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Resolves views in source through finder, which decides how to search that source (an activity,
   * a view or a dialog) and turns each id into a View or an IllegalStateException. The steps run
   * top to bottom and are not transactional. If R.id.tv_cash_value were missing, iv_sign through
   * tvPersonalRenzheng would already be assigned and that view's listener attached, while every
   * later field keeps its previous value. Calling bind again looks everything up afresh and
   * replaces each listener, since a View holds only one OnClickListener.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each plain field binding does two checks in one expression. findRequiredView throws if the
    // id has no view in source, and castView returns the view typed as the field, so bind fails if
    // the layout's widget is of another type. The quoted description appears only in those error
    // messages and names the field that needed the view.
    target.iv_sign = finder.castView((View) finder.findRequiredView(source, R.id.iv_sign, "field 'iv_sign'"), R.id.iv_sign, "field 'iv_sign'");
    target.iv_scan = finder.castView((View) finder.findRequiredView(source, R.id.iv_scan, "field 'iv_scan'"), R.id.iv_scan, "field 'iv_scan'");
    target.touxiang = finder.castView((View) finder.findRequiredView(source, R.id.touxiang, "field 'touxiang'"), R.id.touxiang, "field 'touxiang'");
    target.iv_head_vip = finder.castView((View) finder.findRequiredView(source, R.id.iv_head_vip, "field 'iv_head_vip'"), R.id.iv_head_vip, "field 'iv_head_vip'");
    target.huangkuang = finder.castView((View) finder.findRequiredView(source, R.id.huangkuang, "field 'huangkuang'"), R.id.huangkuang, "field 'huangkuang'");
    target.nichen = finder.castView((View) finder.findRequiredView(source, R.id.nichen, "field 'nichen'"), R.id.nichen, "field 'nichen'");
    // One local is reused for every view that also gets a listener, and each block reassigns it
    // before use, so a block only touches its own view. Because it is reassigned, it is not
    // effectively final and cannot be captured by the anonymous listeners, which is why they use
    // their p0 argument instead.
    View view;
    // The description names both the field and the method, so a missing tv_personal_renzheng is
    // reported as breaking two members that depend on this one view.
    view = (View) finder.findRequiredView(source, R.id.tv_personal_renzheng, "field 'tvPersonalRenzheng' and method 'onViewClicked'");
    // The View found just above is both stored and given the listener, so the field and the
    // clickable view are the same object.
    target.tvPersonalRenzheng = finder.castView(view, R.id.tv_personal_renzheng, "field 'tvPersonalRenzheng'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener calls doClick only while its enabled flag is set. It clears the
      // flag, posts a task that sets it again, then calls doClick. The flag is static, so every
      // listener bound here shares it: a second tap on any of these views that lands before the
      // posted task runs is dropped. For example, tvPersonalRenzheng and then ll_clue tapped in
      // quick succession produce one call, not two.
      @Override
      public void doClick(
        View p0
      ) {
        // Every click in this binder goes to the same onViewClicked, which receives the clicked
        // view, so the target tells the sources apart only by that argument. Giving a view new
        // behavior means handling it inside onViewClicked, not adding a method here.
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed, such as this value text, get a field and no listener, so this
    // binder sends none of their clicks to onViewClicked.
    target.tv_cash_value = finder.castView((View) finder.findRequiredView(source, R.id.tv_cash_value, "field 'tv_cash_value'"), R.id.tv_cash_value, "field 'tv_cash_value'");
    target.tv_integral_value = finder.castView((View) finder.findRequiredView(source, R.id.tv_integral_value, "field 'tv_integral_value'"), R.id.tv_integral_value, "field 'tv_integral_value'");
    target.ll_personal_layout = finder.castView((View) finder.findRequiredView(source, R.id.ll_personal_layout, "field 'll_personal_layout'"), R.id.ll_personal_layout, "field 'll_personal_layout'");
    target.tv_person_onsale_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_person_onsale_num, "field 'tv_person_onsale_num'"), R.id.tv_person_onsale_num, "field 'tv_person_onsale_num'");
    target.tv_person_already_sell = finder.castView((View) finder.findRequiredView(source, R.id.tv_person_already_sell, "field 'tv_person_already_sell'"), R.id.tv_person_already_sell, "field 'tv_person_already_sell'");
    target.tv_person_wholesale = finder.castView((View) finder.findRequiredView(source, R.id.tv_person_wholesale, "field 'tv_person_wholesale'"), R.id.tv_person_wholesale, "field 'tv_person_wholesale'");
    target.tv_xiajia = finder.castView((View) finder.findRequiredView(source, R.id.tv_xiajia, "field 'tv_xiajia'"), R.id.tv_xiajia, "field 'tv_xiajia'");
    target.tv_personal_huabi = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_huabi, "field 'tv_personal_huabi'"), R.id.tv_personal_huabi, "field 'tv_personal_huabi'");
    target.tv_personal_clue = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_clue, "field 'tv_personal_clue'"), R.id.tv_personal_clue, "field 'tv_personal_clue'");
    target.ll_company_layout = finder.castView((View) finder.findRequiredView(source, R.id.ll_company_layout, "field 'll_company_layout'"), R.id.ll_company_layout, "field 'll_company_layout'");
    target.tv_company_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name'"), R.id.tv_company_name, "field 'tv_company_name'");
    target.xinyuzhi = finder.castView((View) finder.findRequiredView(source, R.id.xinyuzhi, "field 'xinyuzhi'"), R.id.xinyuzhi, "field 'xinyuzhi'");
    target.tvCompanyRenzheng = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_renzheng, "field 'tvCompanyRenzheng'"), R.id.tv_company_renzheng, "field 'tvCompanyRenzheng'");
    target.tv_huabivalue = finder.castView((View) finder.findRequiredView(source, R.id.tv_huabivalue, "field 'tv_huabivalue'"), R.id.tv_huabivalue, "field 'tv_huabivalue'");
    target.tv_onsale_car_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_onsale_car_num, "field 'tv_onsale_car_num'"), R.id.tv_onsale_car_num, "field 'tv_onsale_car_num'");
    target.tv_clue_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_clue_num, "field 'tv_clue_num'"), R.id.tv_clue_num, "field 'tv_clue_num'");
    // viewflipper is stored with whatever type its field declares, and castView checks that
    // against the widget in the layout. Changing the field's type or the layout's widget without
    // the other breaks bind.
    target.viewflipper = finder.castView((View) finder.findRequiredView(source, R.id.viewflipper, "field 'viewflipper'"), R.id.viewflipper, "field 'viewflipper'");
    // From here on, several views are both stored and made clickable. The target can read them
    // through the field while their clicks still reach onViewClicked through the listener.
    view = (View) finder.findRequiredView(source, R.id.publishcardialogmengban, "field 'publishcardialogmengban' and method 'onViewClicked'");
    target.publishcardialogmengban = finder.castView(view, R.id.publishcardialogmengban, "field 'publishcardialogmengban'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // publishdialogtext sits between two clickable views but gets no listener. Only views whose
    // description mentions the method are wired for clicks.
    target.publishdialogtext = finder.castView((View) finder.findRequiredView(source, R.id.publishdialogtext, "field 'publishdialogtext'"), R.id.publishdialogtext, "field 'publishdialogtext'");
    // Same order as the other clickable views: look up, store, then attach the listener. The
    // lookup has to come first because both the cast and setOnClickListener need the found view.
    view = (View) finder.findRequiredView(source, R.id.bingcompanydialog, "field 'bingcompanydialog' and method 'onViewClicked'");
    target.bingcompanydialog = finder.castView(view, R.id.bingcompanydialog, "field 'bingcompanydialog'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_publish_car, "field 'tv_publish_car' and method 'onViewClicked'");
    target.tv_publish_car = finder.castView(view, R.id.tv_publish_car, "field 'tv_publish_car'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_clue, "field 'll_clue' and method 'onViewClicked'");
    target.ll_clue = finder.castView(view, R.id.ll_clue, "field 'll_clue'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_business, "field 'll_business' and method 'onViewClicked'");
    target.ll_business = finder.castView(view, R.id.ll_business, "field 'll_business'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_cost_cash, "field 'll_cost_cash' and method 'onViewClicked'");
    target.ll_cost_cash = finder.castView(view, R.id.ll_cost_cash, "field 'll_cost_cash'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon' and method 'onViewClicked'");
    target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lijikaitonglayouttaocan, "field 'lijikaitonglayouttaocan' and method 'onViewClicked'");
    target.lijikaitonglayouttaocan = finder.castView(view, R.id.lijikaitonglayouttaocan, "field 'lijikaitonglayouttaocan'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.renzhengzhanghaolayout, "field 'renzhengzhanghaolayout' and method 'onViewClicked'");
    target.renzhengzhanghaolayout = finder.castView(view, R.id.renzhengzhanghaolayout, "field 'renzhengzhanghaolayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.dengluyirenzhenglayout, "field 'dengluyirenzhenglayout' and method 'onViewClicked'");
    target.dengluyirenzhenglayout = finder.castView(view, R.id.dengluyirenzhenglayout, "field 'dengluyirenzhenglayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // logistics_close1 gets both a field and a listener here, while the separately named
    // logistics_close further down gets only a listener. They are distinct ids, so each must exist
    // in the layout.
    view = (View) finder.findRequiredView(source, R.id.logistics_close1, "field 'logistics_close1' and method 'onViewClicked'");
    target.logistics_close1 = finder.castView(view, R.id.logistics_close1, "field 'logistics_close1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // tv_cost_money is display-only, but its lookup is still required. Removing the id from the
    // layout therefore means removing this binding, and its line in unbind, too.
    target.tv_cost_money = finder.castView((View) finder.findRequiredView(source, R.id.tv_cost_money, "field 'tv_cost_money'"), R.id.tv_cost_money, "field 'tv_cost_money'");
    view = (View) finder.findRequiredView(source, R.id.ll_tuiguang, "field 'll_tuiguang' and method 'onViewClicked'");
    target.ll_tuiguang = finder.castView(view, R.id.ll_tuiguang, "field 'll_tuiguang'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // tv_operation_title and tv_operation_des are stored without listeners. Only
    // ll_company_vip_state_operation, bound right after them, reacts to clicks.
    target.tv_operation_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_operation_title, "field 'tv_operation_title'"), R.id.tv_operation_title, "field 'tv_operation_title'");
    target.tv_operation_des = finder.castView((View) finder.findRequiredView(source, R.id.tv_operation_des, "field 'tv_operation_des'"), R.id.tv_operation_des, "field 'tv_operation_des'");
    view = (View) finder.findRequiredView(source, R.id.ll_company_vip_state_operation, "field 'll_company_vip_state_operation' and method 'onViewClicked'");
    target.ll_company_vip_state_operation = finder.castView(view, R.id.ll_company_vip_state_operation, "field 'll_company_vip_state_operation'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // ll_collect_cars and rv_collect_cars are stored as typed fields only. The type declared for
    // rv_collect_cars must match the widget in the layout, or castView fails during bind.
    target.ll_collect_cars = finder.castView((View) finder.findRequiredView(source, R.id.ll_collect_cars, "field 'll_collect_cars'"), R.id.ll_collect_cars, "field 'll_collect_cars'");
    target.rv_collect_cars = finder.castView((View) finder.findRequiredView(source, R.id.rv_collect_cars, "field 'rv_collect_cars'"), R.id.rv_collect_cars, "field 'rv_collect_cars'");
    view = (View) finder.findRequiredView(source, R.id.ll_intent_customer, "field 'll_intent_customer' and method 'onViewClicked'");
    target.ll_intent_customer = finder.castView(view, R.id.ll_intent_customer, "field 'll_intent_customer'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.tv_intent_customer_des = finder.castView((View) finder.findRequiredView(source, R.id.tv_intent_customer_des, "field 'tv_intent_customer_des'"), R.id.tv_intent_customer_des, "field 'tv_intent_customer_des'");
    target.ll_new_user = finder.castView((View) finder.findRequiredView(source, R.id.ll_new_user, "field 'll_new_user'"), R.id.ll_new_user, "field 'll_new_user'");
    view = (View) finder.findRequiredView(source, R.id.card_assess, "field 'card_assess' and method 'onViewClicked'");
    target.card_assess = finder.castView(view, R.id.card_assess, "field 'card_assess'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.card_entrust, "field 'card_entrust' and method 'onViewClicked'");
    target.card_entrust = finder.castView(view, R.id.card_entrust, "field 'card_entrust'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.card_publish_car, "field 'card_publish_car' and method 'onViewClicked'");
    target.card_publish_car = finder.castView(view, R.id.card_publish_car, "field 'card_publish_car'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.tv_person_info_des = finder.castView((View) finder.findRequiredView(source, R.id.tv_person_info_des, "field 'tv_person_info_des'"), R.id.tv_person_info_des, "field 'tv_person_info_des'");
    target.iv_arrow = finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'"), R.id.iv_arrow, "field 'iv_arrow'");
    view = (View) finder.findRequiredView(source, R.id.card_apply_business, "field 'card_apply_business' and method 'onViewClicked'");
    target.card_apply_business = finder.castView(view, R.id.card_apply_business, "field 'card_apply_business'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // card_sell_car is stored without a listener, unlike the card_ views bound on either side of
    // it. Taps on this view itself are therefore not sent to onViewClicked by this binder.
    target.card_sell_car = finder.castView((View) finder.findRequiredView(source, R.id.card_sell_car, "field 'card_sell_car'"), R.id.card_sell_car, "field 'card_sell_car'");
    view = (View) finder.findRequiredView(source, R.id.fl_share_store, "field 'fl_share_store' and method 'onViewClicked'");
    target.fl_share_store = finder.castView(view, R.id.fl_share_store, "field 'fl_share_store'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.card_car, "field 'card_car' and method 'onViewClicked'");
    target.card_car = finder.castView(view, R.id.card_car, "field 'card_car'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.tv_newuser_car = finder.castView((View) finder.findRequiredView(source, R.id.tv_newuser_car, "field 'tv_newuser_car'"), R.id.tv_newuser_car, "field 'tv_newuser_car'");
    view = (View) finder.findRequiredView(source, R.id.tv_zhike_clue, "field 'tv_zhike_clue' and method 'onViewClicked'");
    target.tv_zhike_clue = finder.castView(view, R.id.tv_zhike_clue, "field 'tv_zhike_clue'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // ll_super_clue and rv_super_clue are only stored. ll_more_super, bound between them, is the
    // one given the click listener.
    target.ll_super_clue = finder.castView((View) finder.findRequiredView(source, R.id.ll_super_clue, "field 'll_super_clue'"), R.id.ll_super_clue, "field 'll_super_clue'");
    view = (View) finder.findRequiredView(source, R.id.ll_more_super, "field 'll_more_super' and method 'onViewClicked'");
    target.ll_more_super = finder.castView(view, R.id.ll_more_super, "field 'll_more_super'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.rv_super_clue = finder.castView((View) finder.findRequiredView(source, R.id.rv_super_clue, "field 'rv_super_clue'"), R.id.rv_super_clue, "field 'rv_super_clue'");
    target.lunbolayout = finder.castView((View) finder.findRequiredView(source, R.id.lunbolayout, "field 'lunbolayout'"), R.id.lunbolayout, "field 'lunbolayout'");
    target.iv_company_level = finder.castView((View) finder.findRequiredView(source, R.id.iv_company_level, "field 'iv_company_level'"), R.id.iv_company_level, "field 'iv_company_level'");
    target.tv_coupon_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_num, "field 'tv_coupon_num'"), R.id.tv_coupon_num, "field 'tv_coupon_num'");
    view = (View) finder.findRequiredView(source, R.id.iv_management_report, "field 'iv_management_report' and method 'onViewClicked'");
    target.iv_management_report = finder.castView(view, R.id.iv_management_report, "field 'iv_management_report'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_more_car, "field 'll_more_car' and method 'onViewClicked'");
    target.ll_more_car = finder.castView(view, R.id.ll_more_car, "field 'll_more_car'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // rv_setting_btn, ll_person_info_container and scrollview are fields only. Because every
    // lookup here is required, each of these ids has to be present in the layout whether or not it
    // is shown.
    target.rv_setting_btn = finder.castView((View) finder.findRequiredView(source, R.id.rv_setting_btn, "field 'rv_setting_btn'"), R.id.rv_setting_btn, "field 'rv_setting_btn'");
    target.ll_person_info_container = finder.castView((View) finder.findRequiredView(source, R.id.ll_person_info_container, "field 'll_person_info_container'"), R.id.ll_person_info_container, "field 'll_person_info_container'");
    target.scrollview = finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
    target.iv_company_vip_level = finder.castView((View) finder.findRequiredView(source, R.id.iv_company_vip_level, "field 'iv_company_vip_level'"), R.id.iv_company_vip_level, "field 'iv_company_vip_level'");
    target.tv_compay_vip_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_compay_vip_name, "field 'tv_compay_vip_name'"), R.id.tv_compay_vip_name, "field 'tv_compay_vip_name'");
    target.tv_compay_vip_des = finder.castView((View) finder.findRequiredView(source, R.id.tv_compay_vip_des, "field 'tv_compay_vip_des'"), R.id.tv_compay_vip_des, "field 'tv_compay_vip_des'");
    target.tv_open_company_vip = finder.castView((View) finder.findRequiredView(source, R.id.tv_open_company_vip, "field 'tv_open_company_vip'"), R.id.tv_open_company_vip, "field 'tv_open_company_vip'");
    view = (View) finder.findRequiredView(source, R.id.fl_open_company_vip, "field 'fl_open_company_vip' and method 'onViewClicked'");
    target.fl_open_company_vip = finder.castView(view, R.id.fl_open_company_vip, "field 'fl_open_company_vip'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // iv_vip_tag and tv_vip_tag_des are stored here. ll_vip_tag itself is wired later through a
    // method-only binding that sets no field.
    target.iv_vip_tag = finder.castView((View) finder.findRequiredView(source, R.id.iv_vip_tag, "field 'iv_vip_tag'"), R.id.iv_vip_tag, "field 'iv_vip_tag'");
    target.tv_vip_tag_des = finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_tag_des, "field 'tv_vip_tag_des'"), R.id.tv_vip_tag_des, "field 'tv_vip_tag_des'");
    view = (View) finder.findRequiredView(source, R.id.fl_open_vip, "field 'fl_open_vip' and method 'onViewClicked'");
    target.fl_open_vip = finder.castView(view, R.id.fl_open_vip, "field 'fl_open_vip'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.tv_open_vip_des = finder.castView((View) finder.findRequiredView(source, R.id.tv_open_vip_des, "field 'tv_open_vip_des'"), R.id.tv_open_vip_des, "field 'tv_open_vip_des'");
    target.tv_open_vip = finder.castView((View) finder.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip'"), R.id.tv_open_vip, "field 'tv_open_vip'");
    target.ll_my_vip = finder.castView((View) finder.findRequiredView(source, R.id.ll_my_vip, "field 'll_my_vip'"), R.id.ll_my_vip, "field 'll_my_vip'");
    target.iv_vip_bg = finder.castView((View) finder.findRequiredView(source, R.id.iv_vip_bg, "field 'iv_vip_bg'"), R.id.iv_vip_bg, "field 'iv_vip_bg'");
    view = (View) finder.findRequiredView(source, R.id.tv_assess_manage, "field 'tv_assess_manage' and method 'onViewClicked'");
    target.tv_assess_manage = finder.castView(view, R.id.tv_assess_manage, "field 'tv_assess_manage'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_wechat_attention, "field 'll_wechat_attention' and method 'onViewClicked'");
    target.ll_wechat_attention = finder.castView(view, R.id.ll_wechat_attention, "field 'll_wechat_attention'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_service_weibao, "field 'll_service_weibao' and method 'onViewClicked'");
    target.ll_service_weibao = finder.castView(view, R.id.ll_service_weibao, "field 'll_service_weibao'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_service_assess, "field 'll_service_assess' and method 'onViewClicked'");
    target.ll_service_assess = finder.castView(view, R.id.ll_service_assess, "field 'll_service_assess'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_service_accident, "field 'll_service_accident' and method 'onViewClicked'");
    target.ll_service_accident = finder.castView(view, R.id.ll_service_accident, "field 'll_service_accident'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_service_more, "field 'll_service_more' and method 'onViewClicked'");
    target.ll_service_more = finder.castView(view, R.id.ll_service_more, "field 'll_service_more'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_ai_findcar, "field 'll_ai_findcar' and method 'onViewClicked'");
    target.ll_ai_findcar = finder.castView(view, R.id.ll_ai_findcar, "field 'll_ai_findcar'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // iv_vip_clue is the last view that is both stored and clickable. Only method-only bindings
    // follow, and the target cannot reach those views through any field.
    view = (View) finder.findRequiredView(source, R.id.iv_vip_clue, "field 'iv_vip_clue' and method 'onViewClicked'");
    target.iv_vip_clue = finder.castView(view, R.id.iv_vip_clue, "field 'iv_vip_clue'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // saoyisao is method-only: its description mentions just onViewClicked, no field is set and
    // unbind never touches it. The lookup is still required, so a layout without this id fails
    // bind here. No castView is needed, because setOnClickListener is defined on View itself.
    view = (View) finder.findRequiredView(source, R.id.saoyisao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // qiandaolayout and the views after it follow the same method-only pattern. Their only link to
    // the target is the listener, and that listener keeps a reference to target even after unbind,
    // because unbind clears fields, not listeners.
    view = (View) finder.findRequiredView(source, R.id.qiandaolayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // ll_huabi and ll_personal_huabi are separate ids with separate listeners. Both deliver to
    // onViewClicked, so the target distinguishes them only by the view passed in.
    view = (View) finder.findRequiredView(source, R.id.ll_huabi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_personal_huabi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The ll_cash and ll_integral listeners are attached long after tv_cash_value and
    // tv_integral_value were stored near the top. That order has no effect on behavior as long as
    // bind runs on the main thread, which is also where clicks are dispatched, so no click can
    // arrive midway through bind.
    view = (View) finder.findRequiredView(source, R.id.ll_cash, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_integral, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_company_manage, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // ll_person_onsale and ll_onsale_car are method-only, while the count texts
    // tv_person_onsale_num and tv_onsale_car_num were stored earlier. The counts are reached
    // through fields, these ll_ views only through clicks.
    view = (View) finder.findRequiredView(source, R.id.ll_person_onsale, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_onsale_car, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_person_already_sell, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_person_wholesale, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // rl_person_info is method-only even though ll_person_info_container and tv_person_info_des
    // are fields. Target code that needs rl_person_info itself has to look it up separately or
    // take it from the onViewClicked argument.
    view = (View) finder.findRequiredView(source, R.id.rl_person_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_xiajia, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_expand_cash, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_personal_clue, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // lijikaitonglayout is method-only, while lijikaitonglayouttaocan earlier is stored as well.
    // The two ids are distinct and both must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.lijikaitonglayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.jixufachelayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // This is the method-only counterpart of the logistics_close1 binding above, and both send
    // their clicks to the same handler.
    view = (View) finder.findRequiredView(source, R.id.logistics_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_vip_tag, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.card_bottom_assess, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // fl_ai_findcar here and ll_ai_findcar above are separate views that both reach onViewClicked.
    // Only ll_ai_findcar is stored in a field.
    view = (View) finder.findRequiredView(source, R.id.fl_ai_findcar, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fl_pyq_find, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fl_weibao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fl_pengzhuang, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // card_buy_vip is the last binding. Only after it is attached and bind returns are all fields
    // set and all listeners in place.
    view = (View) finder.findRequiredView(source, R.id.card_buy_vip, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the view fields that bind assigned so the target stops holding these views; the
   * method-only views had no field and need nothing here. Listeners set in bind stay on their
   * views and still refer to target. After this call, any target code that reads one of these
   * fields gets null, so it must not run until bind is called again.
   */
  @Override
  public void unbind(T target) {
    // Each assignment is independent, so their order carries no meaning. Running unbind twice, or
    // before bind, just writes null to fields that may already be null.
    target.iv_sign = null;
    target.iv_scan = null;
    target.touxiang = null;
    target.iv_head_vip = null;
    target.huangkuang = null;
    target.nichen = null;
    // tvPersonalRenzheng and tvCompanyRenzheng use a different naming style from the other fields
    // but are cleared the same way.
    target.tvPersonalRenzheng = null;
    target.tv_cash_value = null;
    target.tv_integral_value = null;
    target.ll_personal_layout = null;
    target.tv_person_onsale_num = null;
    target.tv_person_already_sell = null;
    target.tv_person_wholesale = null;
    target.tv_xiajia = null;
    target.tv_personal_huabi = null;
    target.tv_personal_clue = null;
    target.ll_company_layout = null;
    target.tv_company_name = null;
    target.xinyuzhi = null;
    target.tvCompanyRenzheng = null;
    target.tv_huabivalue = null;
    target.tv_onsale_car_num = null;
    target.tv_clue_num = null;
    target.viewflipper = null;
    // Views that also had listeners are cleared here only as fields. Setting the field to null
    // leaves the view and its listener in place.
    target.publishcardialogmengban = null;
    target.publishdialogtext = null;
    target.bingcompanydialog = null;
    target.tv_publish_car = null;
    target.ll_clue = null;
    target.ll_business = null;
    target.ll_cost_cash = null;
    target.ll_coupon = null;
    target.lijikaitonglayouttaocan = null;
    target.renzhengzhanghaolayout = null;
    target.dengluyirenzhenglayout = null;
    target.logistics_close1 = null;
    target.tv_cost_money = null;
    target.ll_tuiguang = null;
    target.tv_operation_title = null;
    target.tv_operation_des = null;
    target.ll_company_vip_state_operation = null;
    target.ll_collect_cars = null;
    target.rv_collect_cars = null;
    target.ll_intent_customer = null;
    target.tv_intent_customer_des = null;
    target.ll_new_user = null;
    target.card_assess = null;
    target.card_entrust = null;
    target.card_publish_car = null;
    target.tv_person_info_des = null;
    target.iv_arrow = null;
    target.card_apply_business = null;
    target.card_sell_car = null;
    target.fl_share_store = null;
    target.card_car = null;
    target.tv_newuser_car = null;
    target.tv_zhike_clue = null;
    target.ll_super_clue = null;
    target.ll_more_super = null;
    target.rv_super_clue = null;
    target.lunbolayout = null;
    target.iv_company_level = null;
    target.tv_coupon_num = null;
    target.iv_management_report = null;
    target.ll_more_car = null;
    target.rv_setting_btn = null;
    target.ll_person_info_container = null;
    target.scrollview = null;
    target.iv_company_vip_level = null;
    target.tv_compay_vip_name = null;
    target.tv_compay_vip_des = null;
    target.tv_open_company_vip = null;
    // A new field binding added to bind needs a matching line here. A field left out would keep
    // its view reachable from the target after unbind.
    target.fl_open_company_vip = null;
    target.iv_vip_tag = null;
    target.tv_vip_tag_des = null;
    target.fl_open_vip = null;
    target.tv_open_vip_des = null;
    target.tv_open_vip = null;
    target.ll_my_vip = null;
    target.iv_vip_bg = null;
    target.tv_assess_manage = null;
    target.ll_wechat_attention = null;
    target.ll_service_weibao = null;
    target.ll_service_assess = null;
    target.ll_service_accident = null;
    target.ll_service_more = null;
    target.ll_ai_findcar = null;
    // iv_vip_clue is the last stored view. No later binding in bind created a field, so nothing
    // after it needs clearing.
    target.iv_vip_clue = null;
  }
}
