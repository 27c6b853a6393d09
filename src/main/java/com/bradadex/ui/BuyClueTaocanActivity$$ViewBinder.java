/*
 * Connects the purchase screen's views to the activity's fields and click handler. bind looks up
 * each id in the source, casts it and stores it on the target. Four ids get a debounced listener
 * that forwards to target.onViewClicked, which tells them apart by view id. unbind clears the same
 * twelve fields so the activity no longer holds them, while the listeners stay on the views.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

public class BuyClueTaocanActivity$$ViewBinder<T extends BuyClueTaocanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_company_head, "field 'ivCompanyHead'");
        target.ivCompanyHead = (SimpleDraweeView) finder.castView(view, R.id.iv_company_head, "field 'ivCompanyHead'");
        view = finder.findRequiredView(source, R.id.tv_companyname, "field 'tvCompanyname'");
        target.tvCompanyname = (TextView) finder.castView(view, R.id.tv_companyname, "field 'tvCompanyname'");
        view = finder.findRequiredView(source, R.id.iv_company_level, "field 'ivCompanyLevel'");
        target.ivCompanyLevel = (ImageView) finder.castView(view, R.id.iv_company_level, "field 'ivCompanyLevel'");
        view = finder.findRequiredView(source, R.id.tv_company_renzheng, "field 'tvCompanyRenzheng'");
        target.tvCompanyRenzheng = (TextView) finder.castView(view, R.id.tv_company_renzheng, "field 'tvCompanyRenzheng'");
        view = finder.findRequiredView(source, R.id.tv_credit, "field 'tvCredit'");
        target.tvCredit = (TextView) finder.castView(view, R.id.tv_credit, "field 'tvCredit'");
        view = finder.findRequiredView(source, R.id.tv_package_time, "field 'tvPackageTime'");
        target.tvPackageTime = (TextView) finder.castView(view, R.id.tv_package_time, "field 'tvPackageTime'");
        view = finder.findRequiredView(source, R.id.tv_clue_notice, "field 'tvClueNotice'");
        target.tvClueNotice = (TextView) finder.castView(view, R.id.tv_clue_notice, "field 'tvClueNotice'");
        // ll_clue_notice is both stored in a field and made clickable, which is why its
        // description names both uses.
        view = finder.findRequiredView(source, R.id.ll_clue_notice, "field 'llClueNotice' and method 'onViewClicked'");
        target.llClueNotice = (LinearLayout) finder.castView(view, R.id.ll_clue_notice, "field 'llClueNotice'");
        // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_clue_package, "field 'recyclerCluePackage'");
        target.recyclerCluePackage = (RecyclerView) finder.castView(view, R.id.recycler_clue_package, "field 'recyclerCluePackage'");
        view = finder.findRequiredView(source, R.id.tv_package_des, "field 'tvPackageDes'");
        target.tvPackageDes = (TextView) finder.castView(view, R.id.tv_package_des, "field 'tvPackageDes'");
        view = finder.findRequiredView(source, R.id.tv_open_business_package, "field 'tvOpenBusinessPackage'");
        target.tvOpenBusinessPackage = (TextView) finder.castView(view, R.id.tv_open_business_package, "field 'tvOpenBusinessPackage'");
        // tv_open starts the purchase through onViewClicked, and it is also kept as a field
        // because the payment popup is anchored to it.
        view = finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
        target.tvOpen = (TextView) finder.castView(view, R.id.tv_open, "field 'tvOpen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_back and ll_open_business are only made clickable and get no field, so unbind has
        // nothing to clear for these two.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_open_business, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls every field that bind assigned; the click listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.ivCompanyHead = null;
        target.tvCompanyname = null;
        target.ivCompanyLevel = null;
        target.tvCompanyRenzheng = null;
        target.tvCredit = null;
        target.tvPackageTime = null;
        target.tvClueNotice = null;
        target.llClueNotice = null;
        target.recyclerCluePackage = null;
        target.tvPackageDes = null;
        target.tvOpenBusinessPackage = null;
        target.tvOpen = null;
    }
}
