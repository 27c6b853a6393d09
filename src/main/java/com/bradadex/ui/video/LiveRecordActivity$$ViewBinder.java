/*
 * Binds the live-broadcast screen's views to the fields of a LiveRecordActivity and routes taps on
 * five of them to its onViewClicked. bind fills twelve fields from required views and attaches the
 * click listeners. unbind clears the same twelve fields.
 */
package com.bradadex.ui.video;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Must list the same ids and field names as the activity's layout and fields. A renamed field or a
 * removed view id breaks binding at runtime rather than leaving the field null.
 */
public class LiveRecordActivity$$ViewBinder<T extends LiveRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws instead of returning null when the id is missing, so every field
        // set here is non-null after bind returns. castView checks that the view matches the
        // field's declared type.
        target.pusher_view = finder.castView((View) finder.findRequiredView(source, R.id.pusher_view, "field 'pusher_view'"), R.id.pusher_view, "field 'pusher_view'");
        // The one lookup serves both the field and the listener, which is why the view is kept in
        // a local and reused for each clickable view.
        View view = (View) finder.findRequiredView(source, R.id.iv_light, "field 'ivLight' and method 'onViewClicked'");
        target.ivLight = finder.castView(view, R.id.iv_light, "field 'ivLight'");
        // Each listener forwards to the same onViewClicked, which tells the buttons apart by view
        // id. DebouncingOnClickListener filters out a rapid repeat tap before it reaches doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_camare_switch, "field 'ivCamareSwitch' and method 'onViewClicked'");
        target.ivCamareSwitch = finder.castView(view, R.id.iv_camare_switch, "field 'ivCamareSwitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The input box and the non-clickable views below are bound without listeners; only
        // tv_send acts on the input.
        target.etEvaluate = finder.castView((View) finder.findRequiredView(source, R.id.et_evaluate, "field 'etEvaluate'"), R.id.et_evaluate, "field 'etEvaluate'");
        view = (View) finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottomOperation = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom_operation, "field 'llBottomOperation'"), R.id.ll_bottom_operation, "field 'llBottomOperation'");
        target.ivUserHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'"), R.id.iv_user_head, "field 'ivUserHead'");
        target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
        target.tvLookCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_look_count, "field 'tvLookCount'"), R.id.tv_look_count, "field 'tvLookCount'");
        target.rvEvaluate = finder.castView((View) finder.findRequiredView(source, R.id.rv_evaluate, "field 'rvEvaluate'"), R.id.rv_evaluate, "field 'rvEvaluate'");
    }

    /**
     * Nulls exactly the fields that bind set, dropping the activity's references to the view tree;
     * any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.pusher_view = null;
        target.ivLight = null;
        target.ivCamareSwitch = null;
        target.ivShare = null;
        target.ivClose = null;
        target.etEvaluate = null;
        target.tvSend = null;
        target.llBottomOperation = null;
        target.ivUserHead = null;
        target.tvUserName = null;
        target.tvLookCount = null;
        target.rvEvaluate = null;
    }
}
