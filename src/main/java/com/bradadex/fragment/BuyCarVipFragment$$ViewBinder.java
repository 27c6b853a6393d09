/*
 * Connects a BuyCarVipFragment's view fields to views found in its layout and forwards clicks on
 * nine of them to the fragment's single onViewClicked method. bind() looks up each id through the
 * finder and casts the view into the matching field. For clickable ids it also attaches a listener
 * that calls back into the target. unbind() clears all thirty fields. bind needs a source that
 * already contains every listed id, and unbind releases the view references once the views are
 * gone.
 */
package com.bradadex.fragment;

import android.view.View;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

/**
 * Binds BuyCarVipFragment's @Bind fields and routes its @OnClick ids to onViewClicked (the binder butterknife's
 * processor would make; the build compiles with -proc:none).
 */
public class BuyCarVipFragment$$ViewBinder<T extends BuyCarVipFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder hides whether source is a view, an activity or a dialog. Views are looked up in
     * source and written into target, which is final so the click listeners below can reach it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup. Its value only matters until the next
        // assignment, or, for a clickable id, until its listener has been set.
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every id
        // here must exist in the fragment's layout, including the ones that take no clicks.
        view = finder.findRequiredView(source, R.id.iv_vip_tag, "field 'iv_vip_tag'");
        // castView fails with the field description if the view does not match the field's type.
        // The field is assigned directly, so it must not be private in BuyCarVipFragment.
        target.iv_vip_tag = finder.castView(view, R.id.iv_vip_tag, "field 'iv_vip_tag'");
        view = finder.findRequiredView(source, R.id.recycler_welfare, "field 'recycler_welfare'");
        target.recycler_welfare = finder.castView(view, R.id.recycler_welfare, "field 'recycler_welfare'");
        view = finder.findRequiredView(source, R.id.tv_welfare_des, "field 'tv_welfare_des'");
        target.tv_welfare_des = finder.castView(view, R.id.tv_welfare_des, "field 'tv_welfare_des'");
        view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
        target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_vip_time, "field 'tvVipTime'");
        target.tvVipTime = finder.castView(view, R.id.tv_vip_time, "field 'tvVipTime'");
        view = finder.findRequiredView(source, R.id.tv_pifa_num, "field 'tvPifaNum'");
        target.tvPifaNum = finder.castView(view, R.id.tv_pifa_num, "field 'tvPifaNum'");
        view = finder.findRequiredView(source, R.id.tv_personal_num, "field 'tvPersonalNum'");
        target.tvPersonalNum = finder.castView(view, R.id.tv_personal_num, "field 'tvPersonalNum'");
        view = finder.findRequiredView(source, R.id.tv_4s_num, "field 'tv4sNum'");
        target.tv4sNum = finder.castView(view, R.id.tv_4s_num, "field 'tv4sNum'");
        view = finder.findRequiredView(source, R.id.tv_4s_search_price, "field 'tv4sSearchPrice'");
        target.tv4sSearchPrice = finder.castView(view, R.id.tv_4s_search_price, "field 'tv4sSearchPrice'");
        view = finder.findRequiredView(source, R.id.iv_contrast_right, "field 'ivContrastRight'");
        target.ivContrastRight = finder.castView(view, R.id.iv_contrast_right, "field 'ivContrastRight'");
        view = finder.findRequiredView(source, R.id.iv_base_rights, "field 'ivBaseRights'");
        target.ivBaseRights = finder.castView(view, R.id.iv_base_rights, "field 'ivBaseRights'");
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
        // The description names both the field and the click method, so a failure message points
        // at both uses of this id.
        view = finder.findRequiredView(source, R.id.tv_botton_coupon_des, "field 'tvBottonCouponDes' and method 'onViewClicked'");
        target.tvBottonCouponDes = finder.castView(view, R.id.tv_botton_coupon_des, "field 'tvBottonCouponDes'");
        // The listener goes on the same view just stored in the field. The debouncing base class
        // drops further clicks until it re-enables itself after the current one, so a quick double
        // tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view. onViewClicked receives it so that one method can tell
                // the nine clickable views apart by id.
                target.onViewClicked(p0);
            }
        });
        // Each lookup is independent, so the order of these bindings does not change the result.
        view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
        target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
        view = finder.findRequiredView(source, R.id.tv_coupon_des, "field 'tvCouponDes'");
        target.tvCouponDes = finder.castView(view, R.id.tv_coupon_des, "field 'tvCouponDes'");
        // Same pattern as the coupon text above: the field is assigned and clicks are routed to
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.rl_pifa, "field 'rlPifa' and method 'onViewClicked'");
        target.rlPifa = finder.castView(view, R.id.rl_pifa, "field 'rlPifa'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_personal, "field 'rlPersonal' and method 'onViewClicked'");
        target.rlPersonal = finder.castView(view, R.id.rl_personal, "field 'rlPersonal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_4s, "field 'rl4s' and method 'onViewClicked'");
        target.rl4s = finder.castView(view, R.id.rl_4s, "field 'rl4s'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_4s_search, "field 'rl4sSearch' and method 'onViewClicked'");
        target.rl4sSearch = finder.castView(view, R.id.rl_4s_search, "field 'rl4sSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three open-VIP rows all route to the same handler and are told apart only by the
        // view passed in.
        view = finder.findRequiredView(source, R.id.rl_open_vip1, "field 'rlOpenVip1' and method 'onViewClicked'");
        target.rlOpenVip1 = finder.castView(view, R.id.rl_open_vip1, "field 'rlOpenVip1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_open_vip2, "field 'rlOpenVip2' and method 'onViewClicked'");
        target.rlOpenVip2 = finder.castView(view, R.id.rl_open_vip2, "field 'rlOpenVip2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_open_vip3, "field 'rlOpenVip3' and method 'onViewClicked'");
        target.rlOpenVip3 = finder.castView(view, R.id.rl_open_vip3, "field 'rlOpenVip3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three text views are bound with no listener, so clicks on them are not forwarded.
        view = finder.findRequiredView(source, R.id.tv_open_vip_des, "field 'tvOpenVipDes'");
        target.tvOpenVipDes = finder.castView(view, R.id.tv_open_vip_des, "field 'tvOpenVipDes'");
        view = finder.findRequiredView(source, R.id.tv_open_vip_des2, "field 'tvOpenVipDes2'");
        target.tvOpenVipDes2 = finder.castView(view, R.id.tv_open_vip_des2, "field 'tvOpenVipDes2'");
        view = finder.findRequiredView(source, R.id.tv_open_vip_des3, "field 'tvOpenVipDes3'");
        target.tvOpenVipDes3 = finder.castView(view, R.id.tv_open_vip_des3, "field 'tvOpenVipDes3'");
        // Only the ll_save_money view below, not this text view, is given the click listener.
        view = finder.findRequiredView(source, R.id.tv_save_money_count, "field 'tv_save_money_count'");
        target.tv_save_money_count = finder.castView(view, R.id.tv_save_money_count, "field 'tv_save_money_count'");
        view = finder.findRequiredView(source, R.id.ll_save_money, "field 'll_save_money' and method 'onViewClicked'");
        target.ll_save_money = finder.castView(view, R.id.ll_save_money, "field 'll_save_money'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last two bindings have no listeners.
        view = finder.findRequiredView(source, R.id.rv_vip_car, "field 'rvVipCar'");
        target.rvVipCar = finder.castView(view, R.id.rv_vip_car, "field 'rvVipCar'");
        view = finder.findRequiredView(source, R.id.ll_day_welfare, "field 'll_day_welfare'");
        target.ll_day_welfare = finder.castView(view, R.id.ll_day_welfare, "field 'll_day_welfare'");
    }

    /**
     * Sets every bound field back to null so the fragment holds no view references after its view
     * is torn down. The click listeners stay attached to the views themselves. Fragment code that
     * reads these fields between unbind and the next bind sees null.
     */
    @Override
    public void unbind(T target) {
        target.iv_vip_tag = null;
        target.recycler_welfare = null;
        target.tv_welfare_des = null;
        target.ivUserHead = null;
        target.tvUserName = null;
        target.tvVipTime = null;
        target.tvPifaNum = null;
        target.tvPersonalNum = null;
        target.tv4sNum = null;
        target.tv4sSearchPrice = null;
        target.ivContrastRight = null;
        target.ivBaseRights = null;
        target.scrollview = null;
        target.tvBottonCouponDes = null;
        target.ll_content = null;
        target.tvCouponDes = null;
        target.rlPifa = null;
        target.rlPersonal = null;
        target.rl4s = null;
        target.rl4sSearch = null;
        target.rlOpenVip1 = null;
        target.rlOpenVip2 = null;
        target.rlOpenVip3 = null;
        target.tvOpenVipDes = null;
        target.tvOpenVipDes2 = null;
        target.tvOpenVipDes3 = null;
        target.tv_save_money_count = null;
        target.ll_save_money = null;
        target.rvVipCar = null;
        target.ll_day_welfare = null;
    }
}
