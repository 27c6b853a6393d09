/*
 * Connects MyRenzhengActivity's layout views to its fields and sends the clicks of eight views to
 * the activity's single click handler. bind looks up each id in the given source, checks the
 * view's type and stores it in the matching field of the target. For the eight click targets it
 * installs a listener that forwards the clicked view to target.onViewClicked, which decides what
 * to do by view id. unbind clears the same fields, so the activity holds no views from this
 * binding after it.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

/**
 * Binds fields and click handlers for any subclass of MyRenzhengActivity, since T only has to
 * extend it; the fields are package-private, so they must stay non-private for these direct
 * assignments to compile.
 */
public class MyRenzhengActivity$$ViewBinder<T extends MyRenzhengActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup uses findRequiredView, so if the layout lacks any of these ids, bind fails with
     * an exception at bind time instead of leaving a field null for later code to trip over.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each castView call reads it right after the lookup
        // above it, so the pairs must stay together in this order.
        View view = null;
        // castView checks the found view against the field's type; the quoted text names the field
        // in the error message when a view is missing or of the wrong type.
        view = (View) finder.findRequiredView(source, R.id.touxiang, "field 'touxiang'");
        target.touxiang = (SimpleDraweeView) finder.castView(view, R.id.touxiang, "field 'touxiang'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal'");
        target.tvPersonal = (TextView) finder.castView(view, R.id.tv_personal, "field 'tvPersonal'");
        view = (View) finder.findRequiredView(source, R.id.img_personal, "field 'imgPersonal'");
        target.imgPersonal = (ImageView) finder.castView(view, R.id.img_personal, "field 'imgPersonal'");
        view = (View) finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
        target.tvCompany = (TextView) finder.castView(view, R.id.tv_company, "field 'tvCompany'");
        view = (View) finder.findRequiredView(source, R.id.img_company, "field 'imgCompany'");
        target.imgCompany = (ImageView) finder.castView(view, R.id.img_company, "field 'imgCompany'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'");
        target.tvRealName = (TextView) finder.castView(view, R.id.tv_real_name, "field 'tvRealName'");
        view = (View) finder.findRequiredView(source, R.id.tv_wchat, "field 'tvWchat'");
        target.tvWchat = (TextView) finder.castView(view, R.id.tv_wchat, "field 'tvWchat'");
        view = (View) finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
        target.tvQq = (TextView) finder.castView(view, R.id.tv_qq, "field 'tvQq'");
        view = (View) finder.findRequiredView(source, R.id.tv_bank, "field 'tv_bank'");
        target.tv_bank = (TextView) finder.castView(view, R.id.tv_bank, "field 'tv_bank'");
        view = (View) finder.findRequiredView(source, R.id.ll_personal, "field 'llPersonal'");
        target.llPersonal = (LinearLayout) finder.castView(view, R.id.ll_personal, "field 'llPersonal'");
        view = (View) finder.findRequiredView(source, R.id.tv_companyname, "field 'tvCompanyname'");
        target.tvCompanyname = (TextView) finder.castView(view, R.id.tv_companyname, "field 'tvCompanyname'");
        view = (View) finder.findRequiredView(source, R.id.tv_bossname, "field 'tvBossname'");
        target.tvBossname = (TextView) finder.castView(view, R.id.tv_bossname, "field 'tvBossname'");
        view = (View) finder.findRequiredView(source, R.id.tv_bossid, "field 'tvBossid'");
        target.tvBossid = (TextView) finder.castView(view, R.id.tv_bossid, "field 'tvBossid'");
        view = (View) finder.findRequiredView(source, R.id.tv_zhucehao, "field 'tvZhucehao'");
        target.tvZhucehao = (TextView) finder.castView(view, R.id.tv_zhucehao, "field 'tvZhucehao'");
        view = (View) finder.findRequiredView(source, R.id.tv_adress, "field 'tvAdress'");
        target.tvAdress = (TextView) finder.castView(view, R.id.tv_adress, "field 'tvAdress'");
        view = (View) finder.findRequiredView(source, R.id.ll_company, "field 'llCompany'");
        target.llCompany = (LinearLayout) finder.castView(view, R.id.ll_company, "field 'llCompany'");
        // rl_zhima is the only view here that is both stored in a field and given a click
        // listener, so its description names both uses.
        view = (View) finder.findRequiredView(source, R.id.rl_zhima, "field 'rl_zhima' and method 'onViewClicked'");
        target.rl_zhima = (RelativeLayout) finder.castView(view, R.id.rl_zhima, "field 'rl_zhima'");
        // The debouncing listener filters rapid repeat clicks before doClick runs; all eight
        // listeners pass the clicked view on, and onViewClicked tells them apart with
        // view.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_back and the views after it are bound for clicks only; no field keeps them, so unbind
        // has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_personal, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_company, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_real_name, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rL_weixin, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_qq, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rL_bank, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets all nineteen bound fields back to null; the click listeners stay attached to their
     * views, which still hold a reference to the target through the listeners.
     */
    @Override
    public void unbind(T target) {
        target.touxiang = null;
        target.tvName = null;
        target.tvPersonal = null;
        target.imgPersonal = null;
        target.tvCompany = null;
        target.imgCompany = null;
        target.tvPhone = null;
        target.tvRealName = null;
        target.tvWchat = null;
        target.tvQq = null;
        target.tv_bank = null;
        target.llPersonal = null;
        target.tvCompanyname = null;
        target.tvBossname = null;
        target.tvBossid = null;
        target.tvZhucehao = null;
        target.tvAdress = null;
        target.llCompany = null;
        target.rl_zhima = null;
    }
}
