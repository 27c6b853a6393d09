/*
 * Connects MessageListActivity to its inflated layout through Butter Knife. bind looks up each
 * required view by resource id, casts it into the matching activity field, and attaches click
 * listeners that all forward to the activity's single onViewClicked handler, which then switches
 * on the view id. unbind nulls the same fields again. bind must run after the layout is set and
 * before any activity code reads these fields.
 */
package com.bradadex.ui;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the quoted field, if the id is missing from the source
        // layout. Every view listed here must therefore exist in activity_message_list. castView
        // then checks that the view fits the field's declared type.
        target.recycleNotifycation = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.recycle_notifycation, "field 'recycleNotifycation'"), R.id.recycle_notifycation, "field 'recycleNotifycation'");
        target.ll_message_nodata = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.ll_message_nodata, "field 'll_message_nodata'"), R.id.ll_message_nodata, "field 'll_message_nodata'");
        target.rl_message_notify = finder.castView((RelativeLayout) finder.findRequiredView(source, R.id.rl_message_notify, "field 'rl_message_notify'"), R.id.rl_message_notify, "field 'rl_message_notify'");
        target.tv_open_des = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_open_des, "field 'tv_open_des'"), R.id.tv_open_des, "field 'tv_open_des'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_management_report, "field 'll_management_report' and method 'onViewClicked'");
        // This view is both kept in a field and made clickable, so the same lookup feeds both
        // steps through the shared local variable.
        target.ll_management_report = finder.castView(view, R.id.ll_management_report, "field 'll_management_report'");
        // DebouncingOnClickListener ignores further clicks until the current one has been posted
        // back as handled. A quick double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        // The field name rvList differs from its id car_list, so searching the layout for the
        // field name will not find it.
        target.rvList = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.car_list, "field 'rvList'"), R.id.car_list, "field 'rvList'");
        target.smartRefreshLayout = finder.castView((SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'smartRefreshLayout'"), R.id.refresh_layout, "field 'smartRefreshLayout'");
        target.appbarLayout = finder.castView((AppBarLayout) finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'"), R.id.appbar_layout, "field 'appbarLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_scroll_top, "field 'iv_scroll_top' and method 'onViewClicked'");
        target.iv_scroll_top = finder.castView(view, R.id.iv_scroll_top, "field 'iv_scroll_top'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        // The last four views get a click listener but no field. The activity reaches them only
        // through the view passed to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.fl_adress_book, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.fl_add_friend, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.tv_open_notify, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.fl_close_notify, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
    }

    /**
     * Clears exactly the nine fields assigned in bind, so the activity stops holding its views
     * after onDestroy. The click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.recycleNotifycation = null;
        target.ll_message_nodata = null;
        target.rl_message_notify = null;
        target.tv_open_des = null;
        target.ll_management_report = null;
        target.rvList = null;
        target.smartRefreshLayout = null;
        target.appbarLayout = null;
        target.iv_scroll_top = null;
    }
}
