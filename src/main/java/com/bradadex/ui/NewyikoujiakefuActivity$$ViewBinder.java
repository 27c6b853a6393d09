/*
 * Connects the views of NewyikoujiakefuActivity's layout to its fields and click handling. bind
 * looks up each of seventeen ids in source and stores the cast view in the matching target field.
 * It then attaches a debouncing listener that forwards every click to target.onViewClicked, which
 * decides per id what happens. unbind clears the same seventeen fields. ButterKnife.bind in the
 * activity's onCreate runs bind, after setContentView has inflated the layout.
 */
package com.bradadex.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

/**
 * Generic over T so a subclass of NewyikoujiakefuActivity can use it too. Each field written here
 * must stay non-private in the activity, because the binder assigns it directly from the same
 * package.
 */
public class NewyikoujiakefuActivity$$ViewBinder<T extends NewyikoujiakefuActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Repeats one pattern for each view. findRequiredView throws, using the given description, if
     * the id is absent from source. castView checks the view against the field's type. The
     * listener is then set on that same view. The descriptive strings only feed those error
     * messages.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; after bind returns, only the target fields keep references.
        View view;
        view = (View) finder.findRequiredView(source, R.id.fanhuilayout, "field 'fanhuilayout' and method 'onViewClicked'");
        target.fanhuilayout = finder.castView(view, R.id.fanhuilayout, "field 'fanhuilayout'");
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. After one tap, later taps on any of these views are dropped until its
        // re-enable runnable runs, so a quick double tap on the back area calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so onViewClicked can branch on its id; every one of the
                // seventeen views reaches this same method.
                target.onViewClicked(p0);
            }
        });
        // topLayout is wired to onViewClicked, but its id has no case in that switch, so a tap
        // falls to default and does nothing.
        view = (View) finder.findRequiredView(source, R.id.topLayout, "field 'topLayout' and method 'onViewClicked'");
        target.topLayout = finder.castView(view, R.id.topLayout, "field 'topLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // brand, pinpaivalue and pinpailayout share one case in onViewClicked, so a tap anywhere
        // in the brand row opens the brand picker.
        view = (View) finder.findRequiredView(source, R.id.brand, "field 'brand' and method 'onViewClicked'");
        target.brand = finder.castView(view, R.id.brand, "field 'brand'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.pinpaivalue, "field 'pinpaivalue' and method 'onViewClicked'");
        target.pinpaivalue = finder.castView(view, R.id.pinpaivalue, "field 'pinpaivalue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.pinpailayout, "field 'pinpailayout' and method 'onViewClicked'");
        target.pinpailayout = finder.castView(view, R.id.pinpailayout, "field 'pinpailayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // diqutext, diquvalue and diqulayout share the case that opens ProvinceActivity with
        // request code 1001.
        view = (View) finder.findRequiredView(source, R.id.diqutext, "field 'diqutext' and method 'onViewClicked'");
        target.diqutext = finder.castView(view, R.id.diqutext, "field 'diqutext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.diquvalue, "field 'diquvalue' and method 'onViewClicked'");
        target.diquvalue = finder.castView(view, R.id.diquvalue, "field 'diquvalue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.diqulayout, "field 'diqulayout' and method 'onViewClicked'");
        target.diqulayout = finder.castView(view, R.id.diqulayout, "field 'diqulayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // jiagevalue and jiagelayout open the price list, and jiagevalue later shows the chosen
        // label.
        view = (View) finder.findRequiredView(source, R.id.jiagevalue, "field 'jiagevalue' and method 'onViewClicked'");
        target.jiagevalue = finder.castView(view, R.id.jiagevalue, "field 'jiagevalue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.jiagelayout, "field 'jiagelayout' and method 'onViewClicked'");
        target.jiagelayout = finder.castView(view, R.id.jiagelayout, "field 'jiagelayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // chexingText and chexing get listeners, but neither id has a case in onViewClicked, so
        // their taps end in default.
        view = (View) finder.findRequiredView(source, R.id.chexing_text, "field 'chexingText' and method 'onViewClicked'");
        target.chexingText = finder.castView(view, R.id.chexing_text, "field 'chexingText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The phone EditText also forwards clicks; its id has no case, and its text is read only
        // when getdata runs.
        view = (View) finder.findRequiredView(source, R.id.shoujihaoshuru, "field 'shoujihaoshuru' and method 'onViewClicked'");
        target.shoujihaoshuru = finder.castView(view, R.id.shoujihaoshuru, "field 'shoujihaoshuru'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.chexing, "field 'chexing' and method 'onViewClicked'");
        target.chexing = finder.castView(view, R.id.chexing, "field 'chexing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llLayout has no case either, so its click only trips the shared debounce.
        view = (View) finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout' and method 'onViewClicked'");
        target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlSousuolayout and tvkaishisousuo both call getdata, which checks the filters before
        // starting the list screen.
        view = (View) finder.findRequiredView(source, R.id.rl_sousuolayout, "field 'rlSousuolayout' and method 'onViewClicked'");
        target.rlSousuolayout = finder.castView(view, R.id.rl_sousuolayout, "field 'rlSousuolayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // newshaixuan is among the @OnClick ids but has no switch case, so its taps reach default.
        view = (View) finder.findRequiredView(source, R.id.newshaixuan, "field 'newshaixuan' and method 'onViewClicked'");
        target.newshaixuan = finder.castView(view, R.id.newshaixuan, "field 'newshaixuan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_kaishisousuo, "field 'tvkaishisousuo' and method 'onViewClicked'");
        target.tvkaishisousuo = finder.castView(view, R.id.tv_kaishisousuo, "field 'tvkaishisousuo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Drops the activity's references to the seventeen views. The listeners set in bind stay
     * attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.fanhuilayout = null;
        target.topLayout = null;
        target.brand = null;
        target.pinpaivalue = null;
        target.pinpailayout = null;
        target.diqutext = null;
        target.diquvalue = null;
        target.diqulayout = null;
        target.jiagevalue = null;
        target.jiagelayout = null;
        target.chexingText = null;
        target.shoujihaoshuru = null;
        target.chexing = null;
        target.llLayout = null;
        target.rlSousuolayout = null;
        target.newshaixuan = null;
        target.tvkaishisousuo = null;
    }
}
