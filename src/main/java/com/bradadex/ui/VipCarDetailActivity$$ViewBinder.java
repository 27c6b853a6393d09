/*
 * Connects a VipCarDetailActivity, or a subclass of it, to its layout through ButterKnife. bind
 * looks up each view by its R.id in the given source, casts it to the type of the matching field
 * on the target and stores it there. For clickable views it also installs a debounced listener
 * that forwards to target.onViewClicked. unbind later sets the same fields back to null. All state
 * lives in the target's fields, so bind must run after a layout holding every one of these ids is
 * in place and before the target reads any field, and unbind only once the target stops using
 * them.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

/**
 * Implements ButterKnife.ViewBinder so the library can drive bind and unbind for a target. The
 * bound T extends VipCarDetailActivity, so one binder serves that activity and its subclasses. The
 * binder writes the target's fields directly from package com.bradadex.ui, so each bound field
 * must be visible to this package and cannot be private. The ids all come from com.hx.ui.R, not
 * from an R class in this package.
 */
public class VipCarDetailActivity$$ViewBinder<T extends VipCarDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs straight through with no branches: a missing id or a view of the wrong type makes the
   * finder throw, and the fields and listeners set before that point stay set, leaving the target
   * half bound. source is whatever the finder knows how to search, such as an activity, a dialog
   * or a root view. The same list of ids is used for every kind of source, so each layout given to
   * this binder must contain all of them.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView takes the id and description a second time only to build its failure message. Its
    // generic return lets this one call assign to whatever type viewPager is declared as, and a
    // view of another class fails here rather than later inside the activity.
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    // One local reused for every view that both fills a field and gets a listener. It is
    // reassigned right before each use, so an earlier value never leaks into a later binding.
    View view;
    // The description names both the field and the method, so if rl_fankui is missing, the error
    // reports that both bindings depended on it.
    view = (View) finder.findRequiredView(source, R.id.rl_fankui, "field 'rlFankui' and method 'onViewClicked'");
    // The view is looked up once and then cast, so the field and the listener below refer to the
    // same view instance.
    target.rlFankui = finder.castView(view, R.id.rl_fankui, "field 'rlFankui'");
    // DebouncingOnClickListener calls doClick only while its static enabled flag is set. It then
    // clears the flag and posts a task on the clicked view that sets the flag again. Until that
    // task runs, a second tap on this view, or on any other view with such a listener, is dropped
    // rather than queued.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view itself is passed, not an id. Every listener in this method forwards to
        // this same method, so onViewClicked on the target must tell the views that share it
        // apart.
        target.onViewClicked(clicked);
      }
    });
    // From here the two forms alternate. Views with no click handling use a one-expression lookup
    // and cast. Views that also need a listener use the two-step form through the local view.
    target.llOne = finder.castView((View) finder.findRequiredView(source, R.id.ll_one, "field 'llOne'"), R.id.ll_one, "field 'llOne'");
    target.llThree = finder.castView((View) finder.findRequiredView(source, R.id.ll_three, "field 'llThree'"), R.id.ll_three, "field 'llThree'");
    target.llFour = finder.castView((View) finder.findRequiredView(source, R.id.ll_four, "field 'llFour'"), R.id.ll_four, "field 'llFour'");
    target.scrollview = finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
    target.ivShoppingNumber = finder.castView((View) finder.findRequiredView(source, R.id.iv_shopping_number, "field 'ivShoppingNumber'"), R.id.iv_shopping_number, "field 'ivShoppingNumber'");
    target.picnumber = finder.castView((View) finder.findRequiredView(source, R.id.picnumber, "field 'picnumber'"), R.id.picnumber, "field 'picnumber'");
    target.imglayout = finder.castView((View) finder.findRequiredView(source, R.id.imglayout, "field 'imglayout'"), R.id.imglayout, "field 'imglayout'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.llHeaderParent = finder.castView((View) finder.findRequiredView(source, R.id.ll_headerParent, "field 'llHeaderParent'"), R.id.ll_headerParent, "field 'llHeaderParent'");
    target.shoucangimg = finder.castView((View) finder.findRequiredView(source, R.id.shoucangimg, "field 'shoucangimg'"), R.id.shoucangimg, "field 'shoucangimg'");
    target.tvShoucang = finder.castView((View) finder.findRequiredView(source, R.id.tv_shoucang, "field 'tvShoucang'"), R.id.tv_shoucang, "field 'tvShoucang'");
    // The view handed to onViewClicked from this listener is shoucang. shoucangimg and tvShoucang,
    // bound just above, get no listener here.
    view = (View) finder.findRequiredView(source, R.id.shoucang, "field 'shoucang' and method 'onViewClicked'");
    target.shoucang = finder.castView(view, R.id.shoucang, "field 'shoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvContactNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_contact_num, "field 'tvContactNum'"), R.id.tv_contact_num, "field 'tvContactNum'");
    target.flContact = finder.castView((View) finder.findRequiredView(source, R.id.fl_contact, "field 'flContact'"), R.id.fl_contact, "field 'flContact'");
    target.ptrlayout = finder.castView((View) finder.findRequiredView(source, R.id.ptrlayout, "field 'ptrlayout'"), R.id.ptrlayout, "field 'ptrlayout'");
    target.tvCarTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_car_title, "field 'tvCarTitle'"), R.id.tv_car_title, "field 'tvCarTitle'");
    target.tvRetailPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_retail_price, "field 'tvRetailPrice'"), R.id.tv_retail_price, "field 'tvRetailPrice'");
    target.tvNewPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_new_price, "field 'tvNewPrice'"), R.id.tv_new_price, "field 'tvNewPrice'");
    // tvConsultPrice is bound both as a field and as a click source, so the target can update it
    // through the field and still receive its taps through onViewClicked.
    view = (View) finder.findRequiredView(source, R.id.tv_consult_price, "field 'tvConsultPrice' and method 'onViewClicked'");
    target.tvConsultPrice = finder.castView(view, R.id.tv_consult_price, "field 'tvConsultPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWholesalePrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_wholesale_price, "field 'tvWholesalePrice'"), R.id.tv_wholesale_price, "field 'tvWholesalePrice'");
    target.tvBuyPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_price, "field 'tvBuyPrice'"), R.id.tv_buy_price, "field 'tvBuyPrice'");
    target.llVipPrice = finder.castView((View) finder.findRequiredView(source, R.id.ll_vip_price, "field 'llVipPrice'"), R.id.ll_vip_price, "field 'llVipPrice'");
    target.tvShoufuDes = finder.castView((View) finder.findRequiredView(source, R.id.tv_shoufu_des, "field 'tvShoufuDes'"), R.id.tv_shoufu_des, "field 'tvShoufuDes'");
    // In the two-step form, if ll_shoufu exists but is not of the field's declared type, castView
    // throws after the lookup succeeded and before any listener is set.
    view = (View) finder.findRequiredView(source, R.id.ll_shoufu, "field 'llShoufu' and method 'onViewClicked'");
    target.llShoufu = finder.castView(view, R.id.ll_shoufu, "field 'llShoufu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The description text is only used in failure messages, so it names the field exactly as
    // declared, underscore included. This keeps a failure pointing at the right member.
    target.fl_car_pic = finder.castView((View) finder.findRequiredView(source, R.id.fl_car_pic, "field 'fl_car_pic'"), R.id.fl_car_pic, "field 'fl_car_pic'");
    target.tvMile = finder.castView((View) finder.findRequiredView(source, R.id.tv_mile, "field 'tvMile'"), R.id.tv_mile, "field 'tvMile'");
    target.tvPaifang = finder.castView((View) finder.findRequiredView(source, R.id.tv_paifang, "field 'tvPaifang'"), R.id.tv_paifang, "field 'tvPaifang'");
    target.tvStockTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_stock_time, "field 'tvStockTime'"), R.id.tv_stock_time, "field 'tvStockTime'");
    target.tvColor = finder.castView((View) finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'"), R.id.tv_color, "field 'tvColor'");
    target.tvMortgage = finder.castView((View) finder.findRequiredView(source, R.id.tv_mortgage, "field 'tvMortgage'"), R.id.tv_mortgage, "field 'tvMortgage'");
    target.tvTransfer = finder.castView((View) finder.findRequiredView(source, R.id.tv_transfer, "field 'tvTransfer'"), R.id.tv_transfer, "field 'tvTransfer'");
    target.tvYearCheck = finder.castView((View) finder.findRequiredView(source, R.id.tv_year_check, "field 'tvYearCheck'"), R.id.tv_year_check, "field 'tvYearCheck'");
    target.tvInsuranceTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_insurance_time, "field 'tvInsuranceTime'"), R.id.tv_insurance_time, "field 'tvInsuranceTime'");
    target.flowCarConfigInfo = finder.castView((View) finder.findRequiredView(source, R.id.flow_car_config_info, "field 'flowCarConfigInfo'"), R.id.flow_car_config_info, "field 'flowCarConfigInfo'");
    // rlDetailConfigure gets a listener, while flowCarConfigInfo, bound just above, is stored
    // without one.
    view = (View) finder.findRequiredView(source, R.id.rl_detail_configure, "field 'rlDetailConfigure' and method 'onViewClicked'");
    target.rlDetailConfigure = finder.castView(view, R.id.rl_detail_configure, "field 'rlDetailConfigure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCarDescribe = finder.castView((View) finder.findRequiredView(source, R.id.tv_car_describe, "field 'tvCarDescribe'"), R.id.tv_car_describe, "field 'tvCarDescribe'");
    target.tvDesExpand = finder.castView((View) finder.findRequiredView(source, R.id.tv_des_expand, "field 'tvDesExpand'"), R.id.tv_des_expand, "field 'tvDesExpand'");
    target.rlLookDetail = finder.castView((View) finder.findRequiredView(source, R.id.rl_look_detail, "field 'rlLookDetail'"), R.id.rl_look_detail, "field 'rlLookDetail'");
    target.rlCheck = finder.castView((View) finder.findRequiredView(source, R.id.rl_check, "field 'rlCheck'"), R.id.rl_check, "field 'rlCheck'");
    target.tv4sPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_4s_price, "field 'tv4sPrice'"), R.id.tv_4s_price, "field 'tv4sPrice'");
    target.license = finder.castView((View) finder.findRequiredView(source, R.id.license, "field 'license'"), R.id.license, "field 'license'");
    target.rlVip = finder.castView((View) finder.findRequiredView(source, R.id.rl_vip, "field 'rlVip'"), R.id.rl_vip, "field 'rlVip'");
    target.flWatchFree = finder.castView((View) finder.findRequiredView(source, R.id.fl_watch_free, "field 'flWatchFree'"), R.id.fl_watch_free, "field 'flWatchFree'");
    target.tvClaimPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_claim_price, "field 'tvClaimPrice'"), R.id.tv_claim_price, "field 'tvClaimPrice'");
    target.rlInsuranceSearch = finder.castView((View) finder.findRequiredView(source, R.id.rl_insurance_search, "field 'rlInsuranceSearch'"), R.id.rl_insurance_search, "field 'rlInsuranceSearch'");
    target.flOrderTest = finder.castView((View) finder.findRequiredView(source, R.id.fl_order_test, "field 'flOrderTest'"), R.id.fl_order_test, "field 'flOrderTest'");
    // viewFill is declared as View, so the plain cast on the lookup result is all it needs and
    // castView is skipped. The only way this line can fail is a missing view_fill id.
    target.viewFill = (View) finder.findRequiredView(source, R.id.view_fill, "field 'viewFill'");
    target.rv4sRecord = finder.castView((View) finder.findRequiredView(source, R.id.rv_4s_record, "field 'rv4sRecord'"), R.id.rv_4s_record, "field 'rv4sRecord'");
    target.rvCarContrast = finder.castView((View) finder.findRequiredView(source, R.id.rv_car_contrast, "field 'rvCarContrast'"), R.id.rv_car_contrast, "field 'rvCarContrast'");
    target.llTwo = finder.castView((View) finder.findRequiredView(source, R.id.ll_two, "field 'llTwo'"), R.id.ll_two, "field 'llTwo'");
    target.sbDownPrice = finder.castView((View) finder.findRequiredView(source, R.id.sb_down_price, "field 'sbDownPrice'"), R.id.sb_down_price, "field 'sbDownPrice'");
    target.tvCurrentPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_current_price, "field 'tvCurrentPrice'"), R.id.tv_current_price, "field 'tvCurrentPrice'");
    target.rvDownpriceHistory = finder.castView((View) finder.findRequiredView(source, R.id.rv_downprice_history, "field 'rvDownpriceHistory'"), R.id.rv_downprice_history, "field 'rvDownpriceHistory'");
    target.tvLookDownprice = finder.castView((View) finder.findRequiredView(source, R.id.tv_look_downprice, "field 'tvLookDownprice'"), R.id.tv_look_downprice, "field 'tvLookDownprice'");
    // The debounce flag is shared, so a tap here that comes right after an accepted tap on any
    // other bound view, before the main thread runs the re-enable task, is ignored.
    view = (View) finder.findRequiredView(source, R.id.rl_look_downprice, "field 'rlLookDownprice' and method 'onViewClicked'");
    target.rlLookDownprice = finder.castView(view, R.id.rl_look_downprice, "field 'rlLookDownprice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llOtherInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_other_info, "field 'llOtherInfo'"), R.id.ll_other_info, "field 'llOtherInfo'");
    target.llFive = finder.castView((View) finder.findRequiredView(source, R.id.ll_five, "field 'llFive'"), R.id.ll_five, "field 'llFive'");
    // llSellerInfo is a click source, while the company, rating and evaluation views bound after
    // it are stored as plain fields with no listeners here.
    view = (View) finder.findRequiredView(source, R.id.ll_seller_info, "field 'llSellerInfo' and method 'onViewClicked'");
    target.llSellerInfo = finder.castView(view, R.id.ll_seller_info, "field 'llSellerInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.companytouxiang = finder.castView((View) finder.findRequiredView(source, R.id.companytouxiang, "field 'companytouxiang'"), R.id.companytouxiang, "field 'companytouxiang'");
    target.companyname = finder.castView((View) finder.findRequiredView(source, R.id.companyname, "field 'companyname'"), R.id.companyname, "field 'companyname'");
    target.tvRenzheng = finder.castView((View) finder.findRequiredView(source, R.id.tv_renzheng, "field 'tvRenzheng'"), R.id.tv_renzheng, "field 'tvRenzheng'");
    target.tvGongshang = finder.castView((View) finder.findRequiredView(source, R.id.tv_gongshang, "field 'tvGongshang'"), R.id.tv_gongshang, "field 'tvGongshang'");
    target.tvXingyu = finder.castView((View) finder.findRequiredView(source, R.id.tv_xingyu, "field 'tvXingyu'"), R.id.tv_xingyu, "field 'tvXingyu'");
    target.llCompanyInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_company_info, "field 'llCompanyInfo'"), R.id.ll_company_info, "field 'llCompanyInfo'");
    target.tvCompanyAdress = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_adress, "field 'tvCompanyAdress'"), R.id.tv_company_adress, "field 'tvCompanyAdress'");
    target.llCompanyAdress = finder.castView((View) finder.findRequiredView(source, R.id.ll_company_adress, "field 'llCompanyAdress'"), R.id.ll_company_adress, "field 'llCompanyAdress'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.llActivity = finder.castView((View) finder.findRequiredView(source, R.id.ll_activity, "field 'llActivity'"), R.id.ll_activity, "field 'llActivity'");
    target.llParent1 = finder.castView((View) finder.findRequiredView(source, R.id.ll_parent1, "field 'llParent1'"), R.id.ll_parent1, "field 'llParent1'");
    // ratingbar and ratingbar2 are cast to their own declared field types. A layout that swaps
    // either for a different widget class makes bind throw here, not when the target first uses
    // them.
    target.ratingbar = finder.castView((View) finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'"), R.id.ratingbar, "field 'ratingbar'");
    target.tvEvaluateScore = finder.castView((View) finder.findRequiredView(source, R.id.tv_evaluate_score, "field 'tvEvaluateScore'"), R.id.tv_evaluate_score, "field 'tvEvaluateScore'");
    target.tvEvaluateNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'"), R.id.tv_evaluate_num, "field 'tvEvaluateNum'");
    target.llEvaluate = finder.castView((View) finder.findRequiredView(source, R.id.ll_evaluate, "field 'llEvaluate'"), R.id.ll_evaluate, "field 'llEvaluate'");
    target.llBusinessEvaluate = finder.castView((View) finder.findRequiredView(source, R.id.ll_business_evaluate, "field 'llBusinessEvaluate'"), R.id.ll_business_evaluate, "field 'llBusinessEvaluate'");
    target.llCompanyContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_company_container, "field 'llCompanyContainer'"), R.id.ll_company_container, "field 'llCompanyContainer'");
    target.ivUserHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'"), R.id.iv_user_head, "field 'ivUserHead'");
    target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.ratingbar2 = finder.castView((View) finder.findRequiredView(source, R.id.ratingbar2, "field 'ratingbar2'"), R.id.ratingbar2, "field 'ratingbar2'");
    target.tvScore = finder.castView((View) finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'");
    target.tvPublishTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_publish_time, "field 'tvPublishTime'"), R.id.tv_publish_time, "field 'tvPublishTime'");
    target.tvEvaluteComment = finder.castView((View) finder.findRequiredView(source, R.id.tv_evalute_comment, "field 'tvEvaluteComment'"), R.id.tv_evalute_comment, "field 'tvEvaluteComment'");
    target.ivPersonalPhoto = finder.castView((View) finder.findRequiredView(source, R.id.iv_personal_photo, "field 'ivPersonalPhoto'"), R.id.iv_personal_photo, "field 'ivPersonalPhoto'");
    target.tvPersonalName = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_name, "field 'tvPersonalName'"), R.id.tv_personal_name, "field 'tvPersonalName'");
    target.ivIsvip = finder.castView((View) finder.findRequiredView(source, R.id.iv_isvip, "field 'ivIsvip'"), R.id.iv_isvip, "field 'ivIsvip'");
    target.tvPersonalCredit = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_credit, "field 'tvPersonalCredit'"), R.id.tv_personal_credit, "field 'tvPersonalCredit'");
    target.rlPersonalInfo = finder.castView((View) finder.findRequiredView(source, R.id.rl_personal_info, "field 'rlPersonalInfo'"), R.id.rl_personal_info, "field 'rlPersonalInfo'");
    target.llEvaluateLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_evaluate_layout, "field 'llEvaluateLayout'"), R.id.ll_evaluate_layout, "field 'llEvaluateLayout'");
    target.tvEvaluateBusiness = finder.castView((View) finder.findRequiredView(source, R.id.tv_evaluate_business, "field 'tvEvaluateBusiness'"), R.id.tv_evaluate_business, "field 'tvEvaluateBusiness'");
    target.hangqingqushitext = finder.castView((View) finder.findRequiredView(source, R.id.hangqingqushitext, "field 'hangqingqushitext'"), R.id.hangqingqushitext, "field 'hangqingqushitext'");
    target.hangqingqushiimg = finder.castView((View) finder.findRequiredView(source, R.id.hangqingqushiimg, "field 'hangqingqushiimg'"), R.id.hangqingqushiimg, "field 'hangqingqushiimg'");
    // hangqingqushi, shichangkucun and xuqiuzhishu each get a listener, while the text and image
    // views bound just before each one are plain fields. All three route to the same
    // onViewClicked, which receives the container view.
    view = (View) finder.findRequiredView(source, R.id.hangqingqushi, "field 'hangqingqushi' and method 'onViewClicked'");
    target.hangqingqushi = finder.castView(view, R.id.hangqingqushi, "field 'hangqingqushi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shichangkucuntext = finder.castView((View) finder.findRequiredView(source, R.id.shichangkucuntext, "field 'shichangkucuntext'"), R.id.shichangkucuntext, "field 'shichangkucuntext'");
    target.shichangkucunimg = finder.castView((View) finder.findRequiredView(source, R.id.shichangkucunimg, "field 'shichangkucunimg'"), R.id.shichangkucunimg, "field 'shichangkucunimg'");
    // This follows the same shape as hangqingqushi above: its text and image views are stored
    // first without listeners, then the container gets both a field and a listener.
    view = (View) finder.findRequiredView(source, R.id.shichangkucun, "field 'shichangkucun' and method 'onViewClicked'");
    target.shichangkucun = finder.castView(view, R.id.shichangkucun, "field 'shichangkucun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xuqiuzhishutext = finder.castView((View) finder.findRequiredView(source, R.id.xuqiuzhishutext, "field 'xuqiuzhishutext'"), R.id.xuqiuzhishutext, "field 'xuqiuzhishutext'");
    target.xuqiuzhishuimg = finder.castView((View) finder.findRequiredView(source, R.id.xuqiuzhishuimg, "field 'xuqiuzhishuimg'"), R.id.xuqiuzhishuimg, "field 'xuqiuzhishuimg'");
    // This is the third view in that group. After it, the target holds all three containers and
    // their text and image views, so onViewClicked can reach the inner views through the fields
    // when a container is tapped.
    view = (View) finder.findRequiredView(source, R.id.xuqiuzhishu, "field 'xuqiuzhishu' and method 'onViewClicked'");
    target.xuqiuzhishu = finder.castView(view, R.id.xuqiuzhishu, "field 'xuqiuzhishu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.brandname = finder.castView((View) finder.findRequiredView(source, R.id.brandname, "field 'brandname'"), R.id.brandname, "field 'brandname'");
    target.huanbishujuimg = finder.castView((View) finder.findRequiredView(source, R.id.huanbishujuimg, "field 'huanbishujuimg'"), R.id.huanbishujuimg, "field 'huanbishujuimg'");
    target.huanbishuju = finder.castView((View) finder.findRequiredView(source, R.id.huanbishuju, "field 'huanbishuju'"), R.id.huanbishuju, "field 'huanbishuju'");
    target.shujutime = finder.castView((View) finder.findRequiredView(source, R.id.shujutime, "field 'shujutime'"), R.id.shujutime, "field 'shujutime'");
    target.shujunum = finder.castView((View) finder.findRequiredView(source, R.id.shujunum, "field 'shujunum'"), R.id.shujunum, "field 'shujunum'");
    target.descOpTv = finder.castView((View) finder.findRequiredView(source, R.id.desc_op_tv, "field 'descOpTv'"), R.id.desc_op_tv, "field 'descOpTv'");
    target.checkmorebg = finder.castView((View) finder.findRequiredView(source, R.id.checkmorebg, "field 'checkmorebg'"), R.id.checkmorebg, "field 'checkmorebg'");
    target.xuqiuzhishulayout = finder.castView((View) finder.findRequiredView(source, R.id.xuqiuzhishulayout, "field 'xuqiuzhishulayout'"), R.id.xuqiuzhishulayout, "field 'xuqiuzhishulayout'");
    target.nodata = finder.castView((View) finder.findRequiredView(source, R.id.nodata, "field 'nodata'"), R.id.nodata, "field 'nodata'");
    target.tvCarBrand = finder.castView((View) finder.findRequiredView(source, R.id.tv_car_brand, "field 'tvCarBrand'"), R.id.tv_car_brand, "field 'tvCarBrand'");
    target.tvPriceInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_info, "field 'tvPriceInfo'"), R.id.tv_price_info, "field 'tvPriceInfo'");
    target.llPriceInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_price_info, "field 'llPriceInfo'"), R.id.ll_price_info, "field 'llPriceInfo'");
    // lineChart is cast to whatever chart class its field declares. Replacing that view in the
    // layout with a different class makes bind fail here in castView.
    target.lineChart = finder.castView((View) finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'"), R.id.lineChart, "field 'lineChart'");
    target.nodatahangqing = finder.castView((View) finder.findRequiredView(source, R.id.nodatahangqing, "field 'nodatahangqing'"), R.id.nodatahangqing, "field 'nodatahangqing'");
    target.tvChujia = finder.castView((View) finder.findRequiredView(source, R.id.tv_chujia, "field 'tvChujia'"), R.id.tv_chujia, "field 'tvChujia'");
    target.llNoData = finder.castView((View) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'"), R.id.ll_no_data, "field 'llNoData'");
    target.tvPriceDes = finder.castView((View) finder.findRequiredView(source, R.id.tv_price_des, "field 'tvPriceDes'"), R.id.tv_price_des, "field 'tvPriceDes'");
    target.datalayout = finder.castView((View) finder.findRequiredView(source, R.id.datalayout, "field 'datalayout'"), R.id.datalayout, "field 'datalayout'");
    target.tvBottomChujia = finder.castView((View) finder.findRequiredView(source, R.id.tv_bottom_chujia, "field 'tvBottomChujia'"), R.id.tv_bottom_chujia, "field 'tvBottomChujia'");
    // fragmentxuqiuzhishu is located with the same finder as every other view, so it must be
    // present in the source's view tree by the time bind runs.
    target.fragmentxuqiuzhishu = finder.castView((View) finder.findRequiredView(source, R.id.fragmentxuqiuzhishu, "field 'fragmentxuqiuzhishu'"), R.id.fragmentxuqiuzhishu, "field 'fragmentxuqiuzhishu'");
    target.linechartlayout = finder.castView((View) finder.findRequiredView(source, R.id.linechartlayout, "field 'linechartlayout'"), R.id.linechartlayout, "field 'linechartlayout'");
    target.rvPersonalCar = finder.castView((View) finder.findRequiredView(source, R.id.rv_personal_car, "field 'rvPersonalCar'"), R.id.rv_personal_car, "field 'rvPersonalCar'");
    target.tvPersonalCarNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_car_num, "field 'tvPersonalCarNum'"), R.id.tv_personal_car_num, "field 'tvPersonalCarNum'");
    target.rlPersonalCarNum = finder.castView((View) finder.findRequiredView(source, R.id.rl_personal_car_num, "field 'rlPersonalCarNum'"), R.id.rl_personal_car_num, "field 'rlPersonalCarNum'");
    target.rv4sCar = finder.castView((View) finder.findRequiredView(source, R.id.rv_4s_car, "field 'rv4sCar'"), R.id.rv_4s_car, "field 'rv4sCar'");
    target.tv4sCarNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_4s_car_num, "field 'tv4sCarNum'"), R.id.tv_4s_car_num, "field 'tv4sCarNum'");
    target.rl4sCarNum = finder.castView((View) finder.findRequiredView(source, R.id.rl_4s_car_num, "field 'rl4sCarNum'"), R.id.rl_4s_car_num, "field 'rl4sCarNum'");
    target.rvRecommendCar = finder.castView((View) finder.findRequiredView(source, R.id.rv_recommend_car, "field 'rvRecommendCar'"), R.id.rv_recommend_car, "field 'rvRecommendCar'");
    target.tvRecommendCarNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_car_num, "field 'tvRecommendCarNum'"), R.id.tv_recommend_car_num, "field 'tvRecommendCarNum'");
    // Of the three count views here, only rlRecommendCarNum has a listener. rlPersonalCarNum and
    // rl4sCarNum, bound above, are stored as fields without one.
    view = (View) finder.findRequiredView(source, R.id.rl_recommend_car_num, "field 'rlRecommendCarNum' and method 'onViewClicked'");
    target.rlRecommendCarNum = finder.castView(view, R.id.rl_recommend_car_num, "field 'rlRecommendCarNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fields from here on use underscore names. The lookup, the cast and the nulling in unbind
    // treat them exactly like the others.
    target.tv_toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'"), R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.rv_tabs = finder.castView((View) finder.findRequiredView(source, R.id.rv_tabs, "field 'rv_tabs'"), R.id.rv_tabs, "field 'rv_tabs'");
    target.ll_guide = finder.castView((View) finder.findRequiredView(source, R.id.ll_guide, "field 'll_guide'"), R.id.ll_guide, "field 'll_guide'");
    // tv_contrast_sort is bound as a field and as a click source, like the other two-step views.
    view = (View) finder.findRequiredView(source, R.id.tv_contrast_sort, "field 'tv_contrast_sort' and method 'onViewClicked'");
    target.tv_contrast_sort = finder.castView(view, R.id.tv_contrast_sort, "field 'tv_contrast_sort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_car_tag = finder.castView((View) finder.findRequiredView(source, R.id.tv_car_tag, "field 'tv_car_tag'"), R.id.tv_car_tag, "field 'tv_car_tag'");
    target.tv_sell_car_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_sell_car_num, "field 'tv_sell_car_num'"), R.id.tv_sell_car_num, "field 'tv_sell_car_num'");
    // tv_call takes the two-step form too, so onViewClicked receives the same view that the target
    // holds in tv_call.
    view = (View) finder.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onViewClicked'");
    target.tv_call = finder.castView(view, R.id.tv_call, "field 'tv_call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_official_phone gets no listener. The click binding with that prefix is on
    // ll_official_phone at the end of this method.
    target.tv_official_phone = finder.castView((View) finder.findRequiredView(source, R.id.tv_official_phone, "field 'tv_official_phone'"), R.id.tv_official_phone, "field 'tv_official_phone'");
    // From here each id is bound for its click only: the description names just the method and no
    // field is assigned. The view is still required, though, so a layout lacking tv_buy makes bind
    // throw even though the target never holds that view.
    view = (View) finder.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // chakanxiangqing is another click-only view. Because the target has no field for it, the
    // target can only find it by id or through the clicked argument passed to onViewClicked.
    view = (View) finder.findRequiredView(source, R.id.chakanxiangqing, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_back uses the same shared debounce flag, so a back tap that lands right after another
    // accepted tap is dropped until the re-enable task runs.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // fl_dinjinbao is click only. If this lookup throws, every field above is already set but the
    // listeners from here down are never installed.
    view = (View) finder.findRequiredView(source, R.id.fl_dinjinbao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_share is click only, with the same forwarding as the others.
    view = (View) finder.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_shopping_cart is click only. ivShoppingNumber, bound as a field near the top, gets no
    // listener.
    view = (View) finder.findRequiredView(source, R.id.iv_shopping_cart, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // cheliaolayout is click only, with no field on the target.
    view = (View) finder.findRequiredView(source, R.id.cheliaolayout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_feed_back is click only. rl_fankui near the top also forwards to onViewClicked, through a
    // separate field and listener.
    view = (View) finder.findRequiredView(source, R.id.ll_feed_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last binding. Once it returns, the target holds every field and all click
    // sources are live, so the target may read the fields from here on.
    view = (View) finder.findRequiredView(source, R.id.ll_official_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Reverses only the field side of bind: each field set there is nulled here in the same order.
   * The click listeners stay attached to their views, and the nine click-only views have no
   * fields, so unbind leaves them alone. After this call, reading any of these fields yields null,
   * so the target must not use them until bind runs again.
   */
  @Override
  public void unbind(T target) {
    // Setting each field to null drops the target's references to these views, so the target
    // object no longer points into the view tree through them.
    target.viewPager = null;
    target.rlFankui = null;
    target.llOne = null;
    target.llThree = null;
    target.llFour = null;
    target.scrollview = null;
    target.ivShoppingNumber = null;
    target.picnumber = null;
    target.imglayout = null;
    target.toolbar = null;
    target.llHeaderParent = null;
    target.shoucangimg = null;
    target.tvShoucang = null;
    target.shoucang = null;
    target.tvContactNum = null;
    target.flContact = null;
    target.ptrlayout = null;
    target.tvCarTitle = null;
    target.tvRetailPrice = null;
    target.tvNewPrice = null;
    target.tvConsultPrice = null;
    target.tvWholesalePrice = null;
    target.tvBuyPrice = null;
    target.llVipPrice = null;
    target.tvShoufuDes = null;
    target.llShoufu = null;
    // Underscore-named fields such as fl_car_pic are cleared just like the rest. Any field added
    // to bind needs a matching line here, or it keeps its view after unbind.
    target.fl_car_pic = null;
    target.tvMile = null;
    target.tvPaifang = null;
    target.tvStockTime = null;
    target.tvColor = null;
    target.tvMortgage = null;
    target.tvTransfer = null;
    target.tvYearCheck = null;
    target.tvInsuranceTime = null;
    target.flowCarConfigInfo = null;
    target.rlDetailConfigure = null;
    target.tvCarDescribe = null;
    target.tvDesExpand = null;
    target.rlLookDetail = null;
    target.rlCheck = null;
    target.tv4sPrice = null;
    target.license = null;
    target.rlVip = null;
    target.flWatchFree = null;
    target.tvClaimPrice = null;
    target.rlInsuranceSearch = null;
    target.flOrderTest = null;
    // viewFill was bound with a plain cast rather than castView, but it is cleared the same way.
    target.viewFill = null;
    target.rv4sRecord = null;
    target.rvCarContrast = null;
    target.llTwo = null;
    target.sbDownPrice = null;
    target.tvCurrentPrice = null;
    target.rvDownpriceHistory = null;
    target.tvLookDownprice = null;
    target.rlLookDownprice = null;
    target.llOtherInfo = null;
    target.llFive = null;
    target.llSellerInfo = null;
    target.companytouxiang = null;
    target.companyname = null;
    target.tvRenzheng = null;
    target.tvGongshang = null;
    target.tvXingyu = null;
    target.llCompanyInfo = null;
    target.tvCompanyAdress = null;
    target.llCompanyAdress = null;
    target.tvTitle = null;
    target.llActivity = null;
    target.llParent1 = null;
    target.ratingbar = null;
    target.tvEvaluateScore = null;
    target.tvEvaluateNum = null;
    target.llEvaluate = null;
    target.llBusinessEvaluate = null;
    target.llCompanyContainer = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.ratingbar2 = null;
    target.tvScore = null;
    target.tvPublishTime = null;
    target.tvEvaluteComment = null;
    target.ivPersonalPhoto = null;
    target.tvPersonalName = null;
    target.ivIsvip = null;
    target.tvPersonalCredit = null;
    target.rlPersonalInfo = null;
    target.llEvaluateLayout = null;
    target.tvEvaluateBusiness = null;
    target.hangqingqushitext = null;
    target.hangqingqushiimg = null;
    // hangqingqushi and the other listener-bearing containers are nulled here, but their listeners
    // are not removed. A tap on a view that is still on screen can still reach onViewClicked after
    // this point.
    target.hangqingqushi = null;
    target.shichangkucuntext = null;
    target.shichangkucunimg = null;
    target.shichangkucun = null;
    target.xuqiuzhishutext = null;
    target.xuqiuzhishuimg = null;
    target.xuqiuzhishu = null;
    target.brandname = null;
    target.huanbishujuimg = null;
    target.huanbishuju = null;
    target.shujutime = null;
    target.shujunum = null;
    target.descOpTv = null;
    target.checkmorebg = null;
    target.xuqiuzhishulayout = null;
    target.nodata = null;
    target.tvCarBrand = null;
    target.tvPriceInfo = null;
    target.llPriceInfo = null;
    target.lineChart = null;
    target.nodatahangqing = null;
    target.tvChujia = null;
    target.llNoData = null;
    target.tvPriceDes = null;
    target.datalayout = null;
    target.tvBottomChujia = null;
    target.fragmentxuqiuzhishu = null;
    target.linechartlayout = null;
    target.rvPersonalCar = null;
    target.tvPersonalCarNum = null;
    target.rlPersonalCarNum = null;
    target.rv4sCar = null;
    target.tv4sCarNum = null;
    target.rl4sCarNum = null;
    target.rvRecommendCar = null;
    target.tvRecommendCarNum = null;
    target.rlRecommendCarNum = null;
    target.tv_toolbar_title = null;
    target.rv_tabs = null;
    target.ll_guide = null;
    target.tv_contrast_sort = null;
    target.tv_car_tag = null;
    target.tv_sell_car_num = null;
    target.tv_call = null;
    // This is the last field. Nothing here resets the shared debounce flag; only the task that
    // each accepted click posts sets it back.
    target.tv_official_phone = null;
  }
}
