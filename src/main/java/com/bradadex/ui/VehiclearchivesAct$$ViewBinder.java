/*
 * Connects VehiclearchivesAct's package-private view fields and its click handling to the inflated
 * layout. bind finds each view by resource id and casts it into the matching field. Where an id
 * also needs a click action, it attaches a debouncing listener that forwards to
 * target.onViewClicked, which then branches on the view id. unbind clears the same nineteen
 * fields. bind must run after the target's content view exists, because every lookup is required
 * and fails when the id is absent.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

/**
 * The type parameter is bounded by VehiclearchivesAct, so subclasses reuse this binder.
 * ButterKnife.bind(this) in the activity's onCreate reaches this class and calls bind with the
 * activity as both target and source.
 */
public class VehiclearchivesAct$$ViewBinder<T extends VehiclearchivesAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each id that needs both a field and a listener, so the listener goes
        // onto the exact instance stored in the field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.vipcharge, "field 'vipcharge' and method 'onViewClicked'");
        target.vipcharge = finder.castView(view, R.id.vipcharge, "field 'vipcharge'");
        // DebouncingOnClickListener drops a second click that arrives before the first one's
        // handling has been released, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the clicked view itself, and onViewClicked picks its
                // action from v.getId(). The ids bound here must therefore match the cases in its
                // switch.
                target.onViewClicked(v);
            }
        });
        // Fields without a listener use a single find-and-cast expression. castView throws if the
        // found view is not of the field's declared type.
        target.chepaitext = finder.castView((View) finder.findRequiredView(source, R.id.chepaitext, "field 'chepaitext'"), R.id.chepaitext, "field 'chepaitext'");
        target.chepaishuru = finder.castView((View) finder.findRequiredView(source, R.id.chepaishuru, "field 'chepaishuru'"), R.id.chepaishuru, "field 'chepaishuru'");
        target.keyboard_view = finder.castView((View) finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboard_view'"), R.id.keyboard_view, "field 'keyboard_view'");
        target.cheliangleixingtext = finder.castView((View) finder.findRequiredView(source, R.id.cheliangleixingtext, "field 'cheliangleixingtext'"), R.id.cheliangleixingtext, "field 'cheliangleixingtext'");
        target.cheliangsuoyourenshuru = finder.castView((View) finder.findRequiredView(source, R.id.cheliangsuoyourenshuru, "field 'cheliangsuoyourenshuru'"), R.id.cheliangsuoyourenshuru, "field 'cheliangsuoyourenshuru'");
        target.xiaofeidetail = finder.castView((View) finder.findRequiredView(source, R.id.xiaofeidetail, "field 'xiaofeidetail'"), R.id.xiaofeidetail, "field 'xiaofeidetail'");
        target.tv_order_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_price, "field 'tv_order_price'"), R.id.tv_order_price, "field 'tv_order_price'");
        target.recycler_discount = finder.castView((View) finder.findRequiredView(source, R.id.recycler_discount, "field 'recycler_discount'"), R.id.recycler_discount, "field 'recycler_discount'");
        target.fl_open_vip = finder.castView((View) finder.findRequiredView(source, R.id.fl_open_vip, "field 'fl_open_vip'"), R.id.fl_open_vip, "field 'fl_open_vip'");
        target.tv_open_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_open_num, "field 'tv_open_num'"), R.id.tv_open_num, "field 'tv_open_num'");
        view = (View) finder.findRequiredView(source, R.id.tv_open_vip_des, "field 'tv_open_vip_des' and method 'onViewClicked'");
        target.tv_open_vip_des = finder.castView(view, R.id.tv_open_vip_des, "field 'tv_open_vip_des'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sb_open_vip = finder.castView((View) finder.findRequiredView(source, R.id.sb_open_vip, "field 'sb_open_vip'"), R.id.sb_open_vip, "field 'sb_open_vip'");
        target.tv_open_remind = finder.castView((View) finder.findRequiredView(source, R.id.tv_open_remind, "field 'tv_open_remind'"), R.id.tv_open_remind, "field 'tv_open_remind'");
        target.ll_select_vip = finder.castView((View) finder.findRequiredView(source, R.id.ll_select_vip, "field 'll_select_vip'"), R.id.ll_select_vip, "field 'll_select_vip'");
        view = (View) finder.findRequiredView(source, R.id.rl_select_left, "field 'rl_select_left' and method 'onViewClicked'");
        target.rl_select_left = finder.castView(view, R.id.rl_select_left, "field 'rl_select_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_select_right, "field 'rl_select_right' and method 'onViewClicked'");
        target.rl_select_right = finder.castView(view, R.id.rl_select_right, "field 'rl_select_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_vip_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_time, "field 'tv_vip_time'"), R.id.tv_vip_time, "field 'tv_vip_time'");
        target.tv_vip_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_price, "field 'tv_vip_price'"), R.id.tv_vip_price, "field 'tv_vip_price'");
        // From here on the ids only get listeners and have no field in the target, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_back1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cheliangleixinglin, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tijiaolayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.chaxunlishi, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.chengshixuanzhe, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.shurulayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.vipcharge = null;
        target.chepaitext = null;
        target.chepaishuru = null;
        target.keyboard_view = null;
        target.cheliangleixingtext = null;
        target.cheliangsuoyourenshuru = null;
        target.xiaofeidetail = null;
        target.tv_order_price = null;
        target.recycler_discount = null;
        target.fl_open_vip = null;
        target.tv_open_num = null;
        target.tv_open_vip_des = null;
        target.sb_open_vip = null;
        target.tv_open_remind = null;
        target.ll_select_vip = null;
        target.rl_select_left = null;
        target.rl_select_right = null;
        target.tv_vip_time = null;
        target.tv_vip_price = null;
    }
}
