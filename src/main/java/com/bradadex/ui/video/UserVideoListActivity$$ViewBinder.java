/*
 * Connects the activity's view fields to the views in its layout and gives three of them a click
 * action. bind looks up seven views by id in source, casts each to its field's type and stores it
 * in target. The back, photo and follow views also forward clicks to target.onViewClicked. unbind
 * clears the same seven fields, so it only makes sense after bind.
 */
package com.bradadex.ui.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class UserVideoListActivity$$ViewBinder<T extends com.bradadex.ui.video.UserVideoListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted
        // description names the field and method for that error; castView then converts the view
        // to the field's declared type.
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before doClick forwards the
        // view to the shared handler, which tells the three clickable views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'ivUserPhoto' and method 'onViewClicked'");
        target.ivUserPhoto = finder.castView(view, R.id.iv_user_photo, "field 'ivUserPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views are only stored in fields and get no listener.
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo'");
        target.tvUserInfo = finder.castView(view, R.id.tv_user_info, "field 'tvUserInfo'");
        view = finder.findRequiredView(source, R.id.rv_video_list, "field 'rvVideoList'");
        target.rvVideoList = finder.castView(view, R.id.rv_video_list, "field 'rvVideoList'");
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
        view = finder.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'onViewClicked'");
        target.tv_attention = finder.castView(view, R.id.tv_attention, "field 'tv_attention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing every field bound above keeps the activity from holding the layout's views once
        // it is unbound.
        target.llBack = null;
        target.ivUserPhoto = null;
        target.tvUserName = null;
        target.tvUserInfo = null;
        target.rvVideoList = null;
        target.refreshView = null;
        target.tv_attention = null;
    }
}
