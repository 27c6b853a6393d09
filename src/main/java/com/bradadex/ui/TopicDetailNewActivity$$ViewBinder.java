/*
 * Wires an activity's views when it binds: for each layout id it looks up the view through the
 * Finder, stores the typed view in a field of the target, and gives clickable ids a debouncing
 * listener that forwards to the target's single onViewClicked. Five ids fill fields. Fifteen ids
 * forward clicks, and img_select_type does both. bind needs the target's layout to be in place,
 * because every lookup is required. unbind clears the five fields but leaves the listeners on the
 * views.
 */
package com.bradadex.ui;

import android.view.View;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.bradadex.view.MyGridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

/**
 * Binds TopicDetailNewActivity's @Bind fields and routes its @OnClick ids to onViewClicked (the binder butterknife's
 * processor would make; the build compiles with -proc:none).
 */
public class TopicDetailNewActivity$$ViewBinder<T extends TopicDetailNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each castView or setOnClickListener acts on
        // the view just found, so a lookup and its use must stay next to each other.
        View view;
        // findRequiredView fails with an error that quotes the description string when the id is
        // not found in source, so binding stops here and no later field is set.
        view = finder.findRequiredView(source, R.id.id_gridview, "field 'idGridView'");
        // castView casts to the field's declared type (MyGridView here); a view of another class
        // under this id makes the cast fail.
        target.idGridView = finder.castView(view, R.id.id_gridview, "field 'idGridView'");
        view = finder.findRequiredView(source, R.id.ed_input, "field 'edInput'");
        target.edInput = finder.castView(view, R.id.ed_input, "field 'edInput'");
        // The description names both uses because this id fills a field and also gets the click
        // listener set below.
        view = finder.findRequiredView(source, R.id.img_select_type, "field 'imgSelectType' and method 'onViewClicked'");
        target.imgSelectType = finder.castView(view, R.id.img_select_type, "field 'imgSelectType'");
        // DebouncingOnClickListener uses one enabled flag shared by all of its instances, so a
        // second tap on any of these views is dropped until the main thread re-enables clicks
        // after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so the one target method gets the id it needs to tell
                // the fifteen sources apart.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll1, "field 'llParent1'");
        target.llParent1 = finder.castView(view, R.id.ll1, "field 'llParent1'");
        view = finder.findRequiredView(source, R.id.fl_parent, "field 'flParent'");
        target.flParent = finder.castView(view, R.id.fl_parent, "field 'flParent'");
        // From here on, ids are looked up only to attach clicks; no field keeps them, so unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.checkalllayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fanhuilayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_bg, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.paizhaolayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.xiangcelayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_url_link, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.personallayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sharelayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_close, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.weixinhaoyoulayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pyquanlayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.qqkongjianlayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.weibolayout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.zanimg, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five field-backed views are set to null; the listeners set in bind stay on
        // their views and keep referencing target.
        target.idGridView = null;
        target.edInput = null;
        target.imgSelectType = null;
        target.llParent1 = null;
        target.flParent = null;
    }
}
