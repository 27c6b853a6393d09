/*
 * Connects VipOpenSelectActivity to its layout. bind resolves fourteen views by id into the
 * activity's fields, casting each one to the field's declared type. It attaches click handlers to
 * rl_back and rl_open_vip, and both forward to onViewClicked. unbind sets the same fourteen fields
 * back to null. bind must run after the content view is set, because findRequiredView searches the
 * inflated hierarchy and fails on any missing id.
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

public class VipOpenSelectActivity$$ViewBinder<T extends VipOpenSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // rl_back is both stored and clickable, so one lookup feeds both the field and the
        // listener instead of finding the view twice.
        view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled on the main thread, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // castView checks the found view against the field type. A layout id that belongs to a
        // different widget class therefore fails here, with the field name in the message, rather
        // than later when the field is used.
        target.ivHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.imgVip = finder.castView((View) finder.findRequiredView(source, R.id.img_vip, "field 'imgVip'"), R.id.img_vip, "field 'imgVip'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.llParent = finder.castView((View) finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'"), R.id.ll_parent, "field 'llParent'");
        target.recyclerVip = finder.castView((View) finder.findRequiredView(source, R.id.recycler_vip, "field 'recyclerVip'"), R.id.recycler_vip, "field 'recyclerVip'");
        target.tvOtherDes = finder.castView((View) finder.findRequiredView(source, R.id.tv_other_des, "field 'tvOtherDes'"), R.id.tv_other_des, "field 'tvOtherDes'");
        target.tvDiscountTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_discount_title, "field 'tvDiscountTitle'"), R.id.tv_discount_title, "field 'tvDiscountTitle'");
        target.tvDiscountDes = finder.castView((View) finder.findRequiredView(source, R.id.tv_discount_des, "field 'tvDiscountDes'"), R.id.tv_discount_des, "field 'tvDiscountDes'");
        target.tvDiscountPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvDiscountPrice'"), R.id.tv_discount_price, "field 'tvDiscountPrice'");
        target.rlDiscountInfo = finder.castView((View) finder.findRequiredView(source, R.id.rl_discount_info, "field 'rlDiscountInfo'"), R.id.rl_discount_info, "field 'rlDiscountInfo'");
        // The open button follows the same pattern as rl_back; through onViewClicked, a tap here
        // leads to the payment popup.
        view = (View) finder.findRequiredView(source, R.id.rl_open_vip, "field 'rlOpenVip' and method 'onViewClicked'");
        target.rlOpenVip = finder.castView(view, R.id.rl_open_vip, "field 'rlOpenVip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOpenVip = finder.castView((View) finder.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip'"), R.id.tv_open_vip, "field 'tvOpenVip'");
    }

    @Override
    public void unbind(T target) {
        target.rlBack = null;
        target.ivHead = null;
        target.tvName = null;
        target.imgVip = null;
        target.tvTime = null;
        target.llParent = null;
        target.recyclerVip = null;
        target.tvOtherDes = null;
        target.tvDiscountTitle = null;
        target.tvDiscountDes = null;
        target.tvDiscountPrice = null;
        target.rlDiscountInfo = null;
        target.rlOpenVip = null;
        target.tvOpenVip = null;
    }
}
