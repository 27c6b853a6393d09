/*
 * Connects the city chooser's layout views to the activity's fields by resource id, and routes
 * three of those views' clicks to the activity's onViewClicked. bind runs each lookup in turn:
 * find the required view in the source, cast it to the field's type, store it on the target.
 * unbind sets back to null the same thirteen fields that bind fills.
 */
package com.bradadex.ui;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.task.Sidebar;

/**
 * T can be the activity or any subclass of it, since bind only touches fields and the
 * onViewClicked method it declares.
 */
public class CarEnjoyHomeCityChooselAct$$ViewBinder<T extends CarEnjoyHomeCityChooselAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The text passed with each id names the field, and
        // the handler where there is one, so a missing view can be reported by name.
        View view;
        view = finder.findRequiredView(source, R.id.area_lv, "field 'areaLv'");
        target.areaLv = finder.castView(view, R.id.area_lv, "field 'areaLv'");
        view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
        target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
        view = finder.findRequiredView(source, R.id.floating_header, "field 'floatingHeader'");
        target.floatingHeader = finder.castView(view, R.id.floating_header, "field 'floatingHeader'");
        view = finder.findRequiredView(source, R.id.citysecondlayout, "field 'citysecondlayout'");
        target.citysecondlayout = finder.castView(view, R.id.citysecondlayout, "field 'citysecondlayout'");
        view = finder.findRequiredView(source, R.id.biaosecondtilin, "field 'biaosecondtilin'");
        target.biaosecondtilin = finder.castView(view, R.id.biaosecondtilin, "field 'biaosecondtilin'");
        // The description mentions onViewClicked because this view, like biaotisecond and
        // closesecond, also gets a click listener below.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on unchanged; onViewClicked tells the three sources
                // apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.draw, "field 'draw'");
        target.draw = finder.castView(view, R.id.draw, "field 'draw'");
        view = finder.findRequiredView(source, R.id.rl_fanhui, "field 'rlFanhui'");
        target.rlFanhui = finder.castView(view, R.id.rl_fanhui, "field 'rlFanhui'");
        view = finder.findRequiredView(source, R.id.biaotisecond, "field 'biaotisecond' and method 'onViewClicked'");
        target.biaotisecond = finder.castView(view, R.id.biaotisecond, "field 'biaotisecond'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.closesecond, "field 'closesecond' and method 'onViewClicked'");
        target.closesecond = finder.castView(view, R.id.closesecond, "field 'closesecond'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.citysecondlist, "field 'citysecondlist'");
        target.citysecondlist = finder.castView(view, R.id.citysecondlist, "field 'citysecondlist'");
        view = finder.findRequiredView(source, R.id.citythirdlist, "field 'citythirdlist'");
        target.citythirdlist = finder.castView(view, R.id.citythirdlist, "field 'citythirdlist'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields means the activity holds no views after unbinding. The click
        // listeners set in bind stay on their views.
        target.areaLv = null;
        target.sidebar = null;
        target.floatingHeader = null;
        target.citysecondlayout = null;
        target.biaosecondtilin = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.draw = null;
        target.rlFanhui = null;
        target.biaotisecond = null;
        target.closesecond = null;
        target.citysecondlist = null;
        target.citythirdlist = null;
    }
}
