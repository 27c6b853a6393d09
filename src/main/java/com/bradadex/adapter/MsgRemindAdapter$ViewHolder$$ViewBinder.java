/*
 * Connects each view field of MsgRemindAdapter.ViewHolder to its view in a row layout through
 * ButterKnife, and clears those fields again. bind looks up each view by its resource id and casts
 * it to the field's type. unbind sets the same fifteen fields back to null.
 */
package com.bradadex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.view.FlowLayout;

/**
 * T is limited to MsgRemindAdapter.ViewHolder so the binder can assign the holder's
 * package-private fields directly, since it sits in the same package.
 */
public class MsgRemindAdapter$ViewHolder$$ViewBinder<T extends MsgRemindAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One View variable serves every lookup, and each result is cast into its field before the
        // next lookup overwrites it.
        View view;
        // findRequiredView throws if source has no view with this id, and the quoted field
        // description goes into the error text. Every id here must therefore exist in the row
        // layout. source is the item view that the holder passes to ButterKnife.bind.
        view = finder.findRequiredView(source, R.id.ll_item_layout, "field 'll_item_layout'");
        // castView converts the found view to the assigned field's type, LinearLayout here. A
        // layout element of another class fails at this line instead of at first use.
        target.ll_item_layout = finder.castView(view, R.id.ll_item_layout, "field 'll_item_layout'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
        target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
        view = finder.findRequiredView(source, R.id.iv_up_arrow, "field 'ivUpArrow'");
        target.ivUpArrow = finder.castView(view, R.id.iv_up_arrow, "field 'ivUpArrow'");
        view = finder.findRequiredView(source, R.id.tv_update_car, "field 'tvUpdateCar'");
        target.tvUpdateCar = finder.castView(view, R.id.tv_update_car, "field 'tvUpdateCar'");
        view = finder.findRequiredView(source, R.id.tv_other_messages, "field 'tvOtherMessages'");
        target.tvOtherMessages = finder.castView(view, R.id.tv_other_messages, "field 'tvOtherMessages'");
        view = finder.findRequiredView(source, R.id.iv_filter_button_remind, "field 'ivFilterButtonRemind'");
        target.ivFilterButtonRemind = finder.castView(view, R.id.iv_filter_button_remind, "field 'ivFilterButtonRemind'");
        view = finder.findRequiredView(source, R.id.rl_remind_layout, "field 'rlRemindLayout'");
        target.rlRemindLayout = finder.castView(view, R.id.rl_remind_layout, "field 'rlRemindLayout'");
        view = finder.findRequiredView(source, R.id.rl_newcar_publish_remind, "field 'rlNewcarPublishRemind'");
        target.rlNewcarPublishRemind = finder.castView(view, R.id.rl_newcar_publish_remind, "field 'rlNewcarPublishRemind'");
        view = finder.findRequiredView(source, R.id.tv_msg_remind_check, "field 'tvMsgRemindCheck'");
        target.tvMsgRemindCheck = finder.castView(view, R.id.tv_msg_remind_check, "field 'tvMsgRemindCheck'");
        view = finder.findRequiredView(source, R.id.tv_msg_remind_delete, "field 'tvMsgRemindDelete'");
        target.tvMsgRemindDelete = finder.castView(view, R.id.tv_msg_remind_delete, "field 'tvMsgRemindDelete'");
        view = finder.findRequiredView(source, R.id.ll_editor_layout, "field 'll_editor_layout'");
        target.ll_editor_layout = finder.castView(view, R.id.ll_editor_layout, "field 'll_editor_layout'");
        view = finder.findRequiredView(source, R.id.ll_detle_layout, "field 'll_detle_layout'");
        target.ll_detle_layout = finder.castView(view, R.id.ll_detle_layout, "field 'll_detle_layout'");
        // Both FlowLayout fields use the project's own view class. The matching layout entries
        // must be that class, or the cast fails.
        view = finder.findRequiredView(source, R.id.flow_brand_price_year, "field 'flow_brand_price_year'");
        target.flow_brand_price_year = finder.castView(view, R.id.flow_brand_price_year, "field 'flow_brand_price_year'");
        view = finder.findRequiredView(source, R.id.flow_other_info, "field 'flow_other_info'");
        target.flow_other_info = finder.castView(view, R.id.flow_other_info, "field 'flow_other_info'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder's fields are null, so nothing may touch them until bind runs
        // again.
        target.ll_item_layout = null;
        target.tvCity = null;
        target.tvBrand = null;
        target.ivUpArrow = null;
        target.tvUpdateCar = null;
        target.tvOtherMessages = null;
        target.ivFilterButtonRemind = null;
        target.rlRemindLayout = null;
        target.rlNewcarPublishRemind = null;
        target.tvMsgRemindCheck = null;
        target.tvMsgRemindDelete = null;
        target.ll_editor_layout = null;
        target.ll_detle_layout = null;
        target.flow_brand_price_year = null;
        target.flow_other_info = null;
    }
}
