/*
 * Binds each view of the insurance-search layout to its field on InsuranceSearchActivity, and
 * sends the clicks of nine of those views to the activity's single onViewClicked(View). bind finds
 * every view by id, casts it to the field's declared type and stores it. unbind nulls the same 29
 * fields. bind must run after the content view is set, because every lookup is required. Since all
 * listeners call one method, the activity has to branch on the clicked view's id.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.util.SwitchButton;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * The class is generic in T, so the same binder also serves subclasses of InsuranceSearchActivity.
 * ButterKnife finds it at runtime by the "$$ViewBinder" suffix on the target's class name.
 */
public class InsuranceSearchActivity$$ViewBinder<T extends InsuranceSearchActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the object the views are searched in; for ButterKnife.bind(this) on an activity it
     * is the activity itself. The single local view is reused for each lookup in turn. The
     * description strings are used only in the error raised when an id is missing or a view has
     * the wrong type.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when R.id.rl_back is absent from source. A layout missing any of
        // these ids therefore fails at bind time instead of leaving a null field for later code to
        // hit.
        view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        // castView checks the found view against RelativeLayout and names the field in the error
        // if the cast fails. Changing a view's type in the layout must be matched by a change to
        // the field type.
        target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // next main-thread pass, so a fast double tap delivers one onViewClicked. Its enabled flag
        // is shared by all instances, so a tap on one bound view also briefly blocks taps on the
        // others.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener calls the target instance captured at bind time, and it keeps that
                // reference even after unbind has cleared the fields.
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
        target.tvHistory = (TextView) finder.castView(view, R.id.tv_history, "field 'tvHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_ad_banner, "field 'ivAdBanner' and method 'onViewClicked'");
        target.ivAdBanner = (SimpleDraweeView) finder.castView(view, R.id.iv_ad_banner, "field 'ivAdBanner'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views whose description has no "and method" part, like this one, get only a field. Any
        // listener they need is set by the activity itself.
        view = (View) finder.findRequiredView(source, R.id.iv_upload_pic, "field 'ivUploadPic'");
        target.ivUploadPic = (PhotoDraweeView) finder.castView(view, R.id.iv_upload_pic, "field 'ivUploadPic'");
        view = (View) finder.findRequiredView(source, R.id.rl_pic_show, "field 'rlPicShow'");
        target.rlPicShow = (RelativeLayout) finder.castView(view, R.id.rl_pic_show, "field 'rlPicShow'");
        view = (View) finder.findRequiredView(source, R.id.ll_upload_pic, "field 'llUploadPic' and method 'onViewClicked'");
        target.llUploadPic = (LinearLayout) finder.castView(view, R.id.ll_upload_pic, "field 'llUploadPic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // etVinCode is bound without a listener; its text watcher and its focus and click handling
        // are added later by the activity.
        view = (View) finder.findRequiredView(source, R.id.et_vin_code, "field 'etVinCode'");
        target.etVinCode = (EditText) finder.castView(view, R.id.et_vin_code, "field 'etVinCode'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
        target.tvOrderPrice = (TextView) finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
        target.tvPayPrice = (TextView) finder.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
        view = (View) finder.findRequiredView(source, R.id.rl_submit, "field 'rlSubmit' and method 'onViewClicked'");
        target.rlSubmit = (RelativeLayout) finder.castView(view, R.id.rl_submit, "field 'rlSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // keyboardView only gets its field here; the activity shows or hides it as the VIN field
        // gains or loses focus.
        view = (View) finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
        target.keyboardView = (KeyboardView) finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.des, "field 'des'");
        target.des = (TextView) finder.castView(view, R.id.des, "field 'des'");
        view = (View) finder.findRequiredView(source, R.id.gerenhuiyuanjianmian, "field 'gerenhuiyuanjianmian'");
        target.gerenhuiyuanjianmian = (TextView) finder.castView(view, R.id.gerenhuiyuanjianmian, "field 'gerenhuiyuanjianmian'");
        view = (View) finder.findRequiredView(source, R.id.shijixiaofei, "field 'shijixiaofei'");
        target.shijixiaofei = (TextView) finder.castView(view, R.id.shijixiaofei, "field 'shijixiaofei'");
        view = (View) finder.findRequiredView(source, R.id.rl_discount_info, "field 'rl_discount_info'");
        target.rl_discount_info = (RelativeLayout) finder.castView(view, R.id.rl_discount_info, "field 'rl_discount_info'");
        view = (View) finder.findRequiredView(source, R.id.fl_open_vip, "field 'fl_open_vip'");
        target.fl_open_vip = (FrameLayout) finder.castView(view, R.id.fl_open_vip, "field 'fl_open_vip'");
        view = (View) finder.findRequiredView(source, R.id.tv_open_num, "field 'tv_open_num'");
        target.tv_open_num = (TextView) finder.castView(view, R.id.tv_open_num, "field 'tv_open_num'");
        view = (View) finder.findRequiredView(source, R.id.tv_open_vip_des, "field 'tv_open_vip_des' and method 'onViewClicked'");
        target.tv_open_vip_des = (TextView) finder.castView(view, R.id.tv_open_vip_des, "field 'tv_open_vip_des'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sb_open_vip, "field 'sb_open_vip'");
        target.sb_open_vip = (SwitchButton) finder.castView(view, R.id.sb_open_vip, "field 'sb_open_vip'");
        view = (View) finder.findRequiredView(source, R.id.tv_open_remind, "field 'tv_open_remind'");
        target.tv_open_remind = (TextView) finder.castView(view, R.id.tv_open_remind, "field 'tv_open_remind'");
        view = (View) finder.findRequiredView(source, R.id.ll_select_vip, "field 'll_select_vip'");
        target.ll_select_vip = (LinearLayout) finder.castView(view, R.id.ll_select_vip, "field 'll_select_vip'");
        view = (View) finder.findRequiredView(source, R.id.rl_select_left, "field 'rl_select_left' and method 'onViewClicked'");
        target.rl_select_left = (RelativeLayout) finder.castView(view, R.id.rl_select_left, "field 'rl_select_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_select_right, "field 'rl_select_right' and method 'onViewClicked'");
        target.rl_select_right = (RelativeLayout) finder.castView(view, R.id.rl_select_right, "field 'rl_select_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_vip_time, "field 'tv_vip_time'");
        target.tv_vip_time = (TextView) finder.castView(view, R.id.tv_vip_time, "field 'tv_vip_time'");
        view = (View) finder.findRequiredView(source, R.id.tv_vip_price, "field 'tv_vip_price'");
        target.tv_vip_price = (TextView) finder.castView(view, R.id.tv_vip_price, "field 'tv_vip_price'");
        // The layout manager and adapter of recycler_discount are set later, when a pay-info
        // response arrives, not at bind time.
        view = (View) finder.findRequiredView(source, R.id.recycler_discount, "field 'recycler_discount'");
        target.recycler_discount = (RecyclerView) finder.castView(view, R.id.recycler_discount, "field 'recycler_discount'");
        view = (View) finder.findRequiredView(source, R.id.tv_input_num, "field 'tv_input_num'");
        target.tv_input_num = (TextView) finder.castView(view, R.id.tv_input_num, "field 'tv_input_num'");
        view = (View) finder.findRequiredView(source, R.id.rl_clear_all, "field 'rl_clear_all' and method 'onViewClicked'");
        target.rl_clear_all = (RelativeLayout) finder.castView(view, R.id.rl_clear_all, "field 'rl_clear_all'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the activity's references to the 29 views. The click listeners attached in bind
     * stay on the views, since only the fields are touched here.
     */
    public void unbind(T target) {
        target.rlBack = null;
        target.tvHistory = null;
        target.ivAdBanner = null;
        target.ivUploadPic = null;
        target.rlPicShow = null;
        target.llUploadPic = null;
        target.etVinCode = null;
        target.tvOrderPrice = null;
        target.tvPayPrice = null;
        target.rlSubmit = null;
        target.keyboardView = null;
        target.title = null;
        target.des = null;
        target.gerenhuiyuanjianmian = null;
        target.shijixiaofei = null;
        target.rl_discount_info = null;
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
        target.recycler_discount = null;
        target.tv_input_num = null;
        target.rl_clear_all = null;
    }
}
