/*
 * Wires the views of CashWithdrawalActivity's layout into its fields and routes clicks to a single
 * handler. bind looks up each id in the source with findRequiredView and casts it to the field's
 * type with castView. For the back area, bank name, all-amount and confirm views it also attaches
 * a DebouncingOnClickListener that forwards to target.onViewClicked, which branches on the view
 * id. unbind clears the same eight fields, so the activity can use them only between bind and
 * unbind.
 */
package com.bradadex.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

public class CashWithdrawalActivity$$ViewBinder<T extends CashWithdrawalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for each id that needs both a field and a listener, so the
        // listener goes on exactly the view that was cast into the field.
        View view;
        // The description string is used in the error ButterKnife reports when the id is absent
        // from the layout.
        view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // DebouncingOnClickListener drops a click that arrives before an earlier one has finished
        // posting, so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The input fields get no listener; only their references are stored.
        target.etBankAccount = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_bank_account, "field 'etBankAccount'"), R.id.et_bank_account, "field 'etBankAccount'");
        view = (View) finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onViewClicked'");
        target.tvBankName = (TextView) finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etWithdrawalAmount = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_withdrawal_amount, "field 'etWithdrawalAmount'"), R.id.et_withdrawal_amount, "field 'etWithdrawalAmount'");
        view = (View) finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = (TextView) finder.castView(view, R.id.tv_all, "field 'tvAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // tv_name and tv_money only display text: the activity fills tv_name in initData and
        // tv_money from the balance response.
        target.tv_name= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_money= (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the view references means the activity no longer holds the old layout after
        // unbinding.
        target.rlBack = null;
        target.etBankAccount = null;
        target.tvBankName = null;
        target.etWithdrawalAmount = null;
        target.tvAll = null;
        target.tvConfirm = null;
        target.tv_name = null;
        target.tv_money = null;
    }
}
