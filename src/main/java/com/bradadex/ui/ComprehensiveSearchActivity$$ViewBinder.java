/*
 * Wires the views of a ComprehensiveSearchActivity layout into the activity's fields and routes
 * their clicks to its single onViewClicked method. bind looks up each id through the ButterKnife
 * Finder, casts the view to the field's declared type and stores it. Nine views get a
 * DebouncingOnClickListener, and four of those have no field at all. unbind clears the 27 fields
 * again, so the fields are usable only between a bind and the matching unbind.
 */
package com.bradadex.ui;

import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.util.SwitchButton;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * The bound T lets bind and unbind write the activity's package-private fields directly, so every
 * field name used here must exist on the activity with a view-compatible type.
 */
public class ComprehensiveSearchActivity$$ViewBinder<T extends ComprehensiveSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One reused local holds each looked-up view just long enough to cast it and, for
        // clickable views, to attach the listener. The description string passed with each id only
        // feeds the error message raised when the lookup or cast fails.
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so every id
        // listed here has to exist in the inflated layout. A layout edit that drops one breaks the
        // screen at bind time rather than at first use.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // castView's target type is inferred from the assigned field, so changing a field's type
        // in the activity changes the cast without edits here; a view of another type fails at
        // bind.
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_menu, "field 'tvMenu'");
        target.tvMenu = finder.castView(view, R.id.tv_menu, "field 'tvMenu'");
        view = finder.findRequiredView(source, R.id.rl_pic_show, "field 'rlPicShow'");
        target.rlPicShow = finder.castView(view, R.id.rl_pic_show, "field 'rlPicShow'");
        view = finder.findRequiredView(source, R.id.iv_upload_pic, "field 'ivUploadPic'");
        target.ivUploadPic = finder.castView(view, R.id.iv_upload_pic, "field 'ivUploadPic'");
        // When a view carries both a field and a click handler, the lookup description names both.
        // The field is assigned first, and the listener then goes onto the same view object while
        // the local still refers to it.
        view = finder.findRequiredView(source, R.id.ll_upload_pic, "field 'llUploadPic' and method 'onViewClicked'");
        target.llUploadPic = finder.castView(view, R.id.ll_upload_pic, "field 'llUploadPic'");
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been handled. It then forwards the view to onViewClicked, which tells the controls apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_province_abbr, "field 'tvProvinceAbbr'");
        target.tvProvinceAbbr = finder.castView(view, R.id.tv_province_abbr, "field 'tvProvinceAbbr'");
        view = finder.findRequiredView(source, R.id.et_car_plate, "field 'etCarPlate'");
        target.etCarPlate = finder.castView(view, R.id.et_car_plate, "field 'etCarPlate'");
        view = finder.findRequiredView(source, R.id.et_vin_code, "field 'et_vin_code'");
        target.et_vin_code = finder.castView(view, R.id.et_vin_code, "field 'et_vin_code'");
        view = finder.findRequiredView(source, R.id.et_engine_code, "field 'et_engine_code'");
        target.et_engine_code = finder.castView(view, R.id.et_engine_code, "field 'et_engine_code'");
        view = finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'");
        target.et_user_name = finder.castView(view, R.id.et_user_name, "field 'et_user_name'");
        view = finder.findRequiredView(source, R.id.ll_brand_info, "field 'llBrandInfo' and method 'onViewClicked'");
        target.llBrandInfo = finder.castView(view, R.id.ll_brand_info, "field 'llBrandInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_search_brand, "field 'tvSearchBrand'");
        target.tvSearchBrand = finder.castView(view, R.id.tv_search_brand, "field 'tvSearchBrand'");
        view = finder.findRequiredView(source, R.id.ll_order_price, "field 'llOrderPrice'");
        target.llOrderPrice = finder.castView(view, R.id.ll_order_price, "field 'llOrderPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
        target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
        view = finder.findRequiredView(source, R.id.recycler_discount, "field 'recyclerDiscount'");
        target.recyclerDiscount = finder.castView(view, R.id.recycler_discount, "field 'recyclerDiscount'");
        view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
        target.tvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
        view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
        target.keyboardView = finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
        view = finder.findRequiredView(source, R.id.fl_open_vip, "field 'fl_open_vip'");
        target.fl_open_vip = finder.castView(view, R.id.fl_open_vip, "field 'fl_open_vip'");
        view = finder.findRequiredView(source, R.id.tv_open_num, "field 'tv_open_num'");
        target.tv_open_num = finder.castView(view, R.id.tv_open_num, "field 'tv_open_num'");
        view = finder.findRequiredView(source, R.id.tv_open_vip_des, "field 'tv_open_vip_des' and method 'onViewClicked'");
        target.tv_open_vip_des = finder.castView(view, R.id.tv_open_vip_des, "field 'tv_open_vip_des'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sb_open_vip, "field 'sb_open_vip'");
        target.sb_open_vip = finder.castView(view, R.id.sb_open_vip, "field 'sb_open_vip'");
        view = finder.findRequiredView(source, R.id.tv_open_remind, "field 'tv_open_remind'");
        target.tv_open_remind = finder.castView(view, R.id.tv_open_remind, "field 'tv_open_remind'");
        view = finder.findRequiredView(source, R.id.ll_select_vip, "field 'll_select_vip'");
        target.ll_select_vip = finder.castView(view, R.id.ll_select_vip, "field 'll_select_vip'");
        view = finder.findRequiredView(source, R.id.rl_select_left, "field 'rl_select_left' and method 'onViewClicked'");
        target.rl_select_left = finder.castView(view, R.id.rl_select_left, "field 'rl_select_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_select_right, "field 'rl_select_right' and method 'onViewClicked'");
        target.rl_select_right = finder.castView(view, R.id.rl_select_right, "field 'rl_select_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_vip_time, "field 'tv_vip_time'");
        target.tv_vip_time = finder.castView(view, R.id.tv_vip_time, "field 'tv_vip_time'");
        view = finder.findRequiredView(source, R.id.tv_vip_price, "field 'tv_vip_price'");
        target.tv_vip_price = finder.castView(view, R.id.tv_vip_price, "field 'tv_vip_price'");
        // From here on, views are looked up only to receive clicks and no field keeps them. That
        // is why unbind has nothing to clear for rl_fanhui, rl_menu, rl_province_abbr or
        // rl_submit.
        view = finder.findRequiredView(source, R.id.rl_fanhui, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_menu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_province_abbr, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_submit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * unbind nulls exactly the fields bind assigned, in the same order. It leaves the click
     * listeners on the views, so a view that is still attached keeps calling onViewClicked on the
     * target.
     */
    @Override
    public void unbind(T target) {
        // After this runs, any activity code that touches these fields sees null, so view access
        // has to stop once unbinding has happened.
        target.tvTitle = null;
        target.tvMenu = null;
        target.rlPicShow = null;
        target.ivUploadPic = null;
        target.llUploadPic = null;
        target.tvProvinceAbbr = null;
        target.etCarPlate = null;
        target.et_vin_code = null;
        target.et_engine_code = null;
        target.et_user_name = null;
        target.llBrandInfo = null;
        target.tvSearchBrand = null;
        target.llOrderPrice = null;
        target.tvOrderPrice = null;
        target.recyclerDiscount = null;
        target.tvPayPrice = null;
        target.keyboardView = null;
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
