/*
 * Binds the views of one NewCarDetailActivity2 screen to that activity's fields and routes their
 * taps back to it. bind looks up each view by id in source, casts it and stores it on the target,
 * then sets a debounced click listener on the interactive ones. Every listener calls the same
 * target.onViewClicked with the tapped view. unbind nulls every field that bind set, so bind must
 * run before the fields are read, and unbind must run before the target is discarded.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

/**
 * The type parameter lets this binder fill any subclass of NewCarDetailActivity2 too, because it
 * only reaches the fields and the click method declared for that type.
 */
public class NewCarDetailActivity2$$ViewBinder<T extends NewCarDetailActivity2> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs top to bottom, and the first id that cannot be found or cast throws through
     * ButterKnife's required-view check. A layout missing any one of these ids therefore stops the
     * whole bind, and every field after that point stays unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds the most recent clickable view so that the field assignment and setOnClickListener
        // act on the same instance. It is reused for each clickable id in turn.
        View view;
        // The quoted description names both the field and the method. ButterKnife puts it into the
        // exception message when the id is missing, so the failure names the member that needed
        // the view.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks the view against the field's declared type, using the same id and
        // description for its error. A layout whose view type differs from the field's type fails
        // here rather than at a later use.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener drops a second click that arrives before the previous one's
        // re-enable has run. A quick double tap on these views therefore reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so that this anonymous listener can capture it. The clicked view
                // is passed on, so the single onViewClicked method has to tell the callers apart
                // by that view.
                target.onViewClicked(v);
            }
        });
        // Follows the same find, cast, store and listen sequence as the back button, and sends
        // clicks to the same handler.
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Of the three header buttons, this is the last one that gets both a field and a click
        // route.
        view = finder.findRequiredView(source, R.id.iv_shopping_cart, "field 'ivShoppingCart' and method 'onViewClicked'");
        target.ivShoppingCart = finder.castView(view, R.id.iv_shopping_cart, "field 'ivShoppingCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that take no click are found and cast in one nested expression. They skip the
        // shared view variable because no listener needs them afterwards.
        target.imglayout = finder.castView(finder.findRequiredView(source, R.id.imglayout, "field 'imglayout'"), R.id.imglayout, "field 'imglayout'");
        target.ivShoppingNumber = finder.castView(finder.findRequiredView(source, R.id.iv_shopping_number, "field 'ivShoppingNumber'"), R.id.iv_shopping_number, "field 'ivShoppingNumber'");
        target.picnumber = finder.castView(finder.findRequiredView(source, R.id.picnumber, "field 'picnumber'"), R.id.picnumber, "field 'picnumber'");
        target.maintitle = finder.castView(finder.findRequiredView(source, R.id.maintitle, "field 'maintitle'"), R.id.maintitle, "field 'maintitle'");
        // Starts a second set of back, share and cart views with their own ids. Both sets are
        // bound and wired to the same handler, so onViewClicked sees either set's views.
        view = finder.findRequiredView(source, R.id.iv_back1, "field 'ivBack1' and method 'onViewClicked'");
        target.ivBack1 = finder.castView(view, R.id.iv_back1, "field 'ivBack1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share1, "field 'ivShare1' and method 'onViewClicked'");
        target.ivShare1 = finder.castView(view, R.id.iv_share1, "field 'ivShare1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_shopping_cart1, "field 'ivShoppingCart1' and method 'onViewClicked'");
        target.ivShoppingCart1 = finder.castView(view, R.id.iv_shopping_cart1, "field 'ivShoppingCart1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Binds a run of plain fields, none of which gets a listener here.
        target.recycle = finder.castView(finder.findRequiredView(source, R.id.recycle, "field 'recycle'"), R.id.recycle, "field 'recycle'");
        target.fl_shareinfo = finder.castView(finder.findRequiredView(source, R.id.fl_shareinfo, "field 'fl_shareinfo'"), R.id.fl_shareinfo, "field 'fl_shareinfo'");
        target.pic_car = finder.castView(finder.findRequiredView(source, R.id.pic_car, "field 'pic_car'"), R.id.pic_car, "field 'pic_car'");
        // The field name ed_info differs from the layout id ed_shareinfo. Renaming one does not
        // rename the other, and the description string names the field, not the id.
        target.ed_info = finder.castView(finder.findRequiredView(source, R.id.ed_shareinfo, "field 'ed_info'"), R.id.ed_shareinfo, "field 'ed_info'");
        target.fl_edit = finder.castView(finder.findRequiredView(source, R.id.fl_edit, "field 'fl_edit'"), R.id.fl_edit, "field 'fl_edit'");
        target.llParent = finder.castView(finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'"), R.id.ll_parent, "field 'llParent'");
        // This clickable view is bound to the shoucang field. Its image and text, shoucangimg and
        // tvShoucang, are bound just after it as separate fields with no listeners.
        view = finder.findRequiredView(source, R.id.shoucang, "field 'shoucang' and method 'onViewClicked'");
        target.shoucang = finder.castView(view, R.id.shoucang, "field 'shoucang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shoucangimg = finder.castView(finder.findRequiredView(source, R.id.shoucangimg, "field 'shoucangimg'"), R.id.shoucangimg, "field 'shoucangimg'");
        target.tvShoucang = finder.castView(finder.findRequiredView(source, R.id.tv_shoucang, "field 'tvShoucang'"), R.id.tv_shoucang, "field 'tvShoucang'");
        // tvAddDinyue is both stored and clickable. The next three views, fl_container, fl_contact
        // and tv_contact_num, are stored only.
        view = finder.findRequiredView(source, R.id.tv_add_dinyue, "field 'tvAddDinyue' and method 'onViewClicked'");
        target.tvAddDinyue = finder.castView(view, R.id.tv_add_dinyue, "field 'tvAddDinyue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fl_container = finder.castView(finder.findRequiredView(source, R.id.fl_container, "field 'fl_container'"), R.id.fl_container, "field 'fl_container'");
        target.fl_contact = finder.castView(finder.findRequiredView(source, R.id.fl_contact, "field 'fl_contact'"), R.id.fl_contact, "field 'fl_contact'");
        target.tv_contact_num = finder.castView(finder.findRequiredView(source, R.id.tv_contact_num, "field 'tv_contact_num'"), R.id.tv_contact_num, "field 'tv_contact_num'");
        // findRequiredView's result is stored as is, with no castView, so this field is typed to
        // accept a plain View. The same holds for lineCarCondition, lineRecommend and
        // line_personal.
        target.lineDetail = finder.findRequiredView(source, R.id.line_detail, "field 'lineDetail'");
        // Each clickable row here is paired with a line field bound next to it. Detail pairs with
        // lineDetail, condition with lineCarCondition and recommend with lineRecommend, and
        // line_personal is bound after its row.
        view = finder.findRequiredView(source, R.id.rl_detail, "field 'rlDetail' and method 'onViewClicked'");
        target.rlDetail = finder.castView(view, R.id.rl_detail, "field 'rlDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Found but not cast, like lineDetail. A missing id still throws, but no type check is
        // made.
        target.lineCarCondition = finder.findRequiredView(source, R.id.line_car_condition, "field 'lineCarCondition'");
        view = finder.findRequiredView(source, R.id.rl_car_condition, "field 'rlCarCondition' and method 'onViewClicked'");
        target.rlCarCondition = finder.castView(view, R.id.rl_car_condition, "field 'rlCarCondition'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Paired with rlRecommend, which is bound and wired on the following lines.
        target.lineRecommend = finder.findRequiredView(source, R.id.line_recommend, "field 'lineRecommend'");
        view = finder.findRequiredView(source, R.id.rl_recommend, "field 'rlRecommend' and method 'onViewClicked'");
        target.rlRecommend = finder.castView(view, R.id.rl_recommend, "field 'rlRecommend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Here the row is bound before its line field, which is the reverse of the three rows
        // above. Nothing in this method depends on the order, as long as each id exists.
        view = finder.findRequiredView(source, R.id.rl_personal, "field 'rlPersonal' and method 'onViewClicked'");
        target.rlPersonal = finder.castView(view, R.id.rl_personal, "field 'rlPersonal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only after rlPersonal's listener is set, so a failure here leaves that listener
        // already attached.
        target.line_personal = finder.findRequiredView(source, R.id.line_personal, "field 'line_personal'");
        // Begins the four tab text fields. Each is bound like the other non-clickable fields, by
        // find plus cast.
        target.ll_list_location = finder.castView(finder.findRequiredView(source, R.id.ll_list_location, "field 'll_list_location'"), R.id.ll_list_location, "field 'll_list_location'");
        target.tv_detail_tab = finder.castView(finder.findRequiredView(source, R.id.tv_detail_tab, "field 'tv_detail_tab'"), R.id.tv_detail_tab, "field 'tv_detail_tab'");
        target.tv_condition_tab = finder.castView(finder.findRequiredView(source, R.id.tv_condition_tab, "field 'tv_condition_tab'"), R.id.tv_condition_tab, "field 'tv_condition_tab'");
        target.tv_recommend_tab = finder.castView(finder.findRequiredView(source, R.id.tv_recommend_tab, "field 'tv_recommend_tab'"), R.id.tv_recommend_tab, "field 'tv_recommend_tab'");
        target.tv_personal_tab = finder.castView(finder.findRequiredView(source, R.id.tv_personal_tab, "field 'tv_personal_tab'"), R.id.tv_personal_tab, "field 'tv_personal_tab'");
        // The last three clickable views with fields are bound in the same way: tv_open_vip,
        // tv_call and iv_cut_price.
        view = finder.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip' and method 'onViewClicked'");
        target.tv_open_vip = finder.castView(view, R.id.tv_open_vip, "field 'tv_open_vip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onViewClicked'");
        target.tv_call = finder.castView(view, R.id.tv_call, "field 'tv_call'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Of the clickable views that are also kept as fields, this is the final one. Every
        // clickable view after it is wired but never stored.
        view = finder.findRequiredView(source, R.id.iv_cut_price, "field 'iv_cut_price' and method 'onViewClicked'");
        target.iv_cut_price = finder.castView(view, R.id.iv_cut_price, "field 'iv_cut_price'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The description names only the method, because no field holds this view. It is still
        // required, so a layout without this id fails the bind.
        view = finder.findRequiredView(source, R.id.cheliaolayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like cheliaolayout, this view keeps no field reference and only forwards its clicks to
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The following views, from weixinhaoyoulayout through weixinzhaopianlayout, each get the
        // same listener. Which one was tapped is known only from the View passed to onViewClicked.
        view = finder.findRequiredView(source, R.id.weixinhaoyoulayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.pyquanlayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.weibolayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.qqkongjianlayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.weixinzhaopianlayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound by id only. onViewClicked receives this view like all the others and must handle
        // it by its id.
        view = finder.findRequiredView(source, R.id.share_close, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Another required view with no field. Its lookup failing would leave the later img_bg and
        // rl_share_to_hx_friend unbound.
        view = finder.findRequiredView(source, R.id.rl_cheyouquan, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Besides the listener this method sets, nothing else here reaches this view, because it
        // is not stored on the target.
        view = finder.findRequiredView(source, R.id.img_bg, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last lookup in bind. Reaching the end means every id above was present and
        // matched its field's type.
        view = finder.findRequiredView(source, R.id.rl_share_to_hx_friend, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears only the references that bind stored on the target. It does not touch the listeners,
     * which stay on the views, or the views that were never kept in a field.
     */
    @Override
    public void unbind(T target) {
        // These assignments cover exactly the fields bind sets, in the same order. A field added
        // to bind needs a matching line here, or the target keeps that reference.
        target.ivBack = null;
        target.ivShare = null;
        target.ivShoppingCart = null;
        target.imglayout = null;
        target.ivShoppingNumber = null;
        target.picnumber = null;
        target.maintitle = null;
        target.ivBack1 = null;
        target.ivShare1 = null;
        target.ivShoppingCart1 = null;
        target.recycle = null;
        target.fl_shareinfo = null;
        target.pic_car = null;
        target.ed_info = null;
        target.fl_edit = null;
        target.llParent = null;
        target.shoucang = null;
        target.shoucangimg = null;
        target.tvShoucang = null;
        target.tvAddDinyue = null;
        target.fl_container = null;
        target.fl_contact = null;
        target.tv_contact_num = null;
        // Covers the plain-View fields too: lineDetail here, and lineCarCondition, lineRecommend
        // and line_personal below.
        target.lineDetail = null;
        target.rlDetail = null;
        target.lineCarCondition = null;
        target.rlCarCondition = null;
        target.lineRecommend = null;
        target.rlRecommend = null;
        target.rlPersonal = null;
        target.line_personal = null;
        target.ll_list_location = null;
        target.tv_detail_tab = null;
        target.tv_condition_tab = null;
        target.tv_recommend_tab = null;
        target.tv_personal_tab = null;
        target.tv_open_vip = null;
        target.tv_call = null;
        // Clears the final clickable field that bind stored.
        target.iv_cut_price = null;
    }
}
