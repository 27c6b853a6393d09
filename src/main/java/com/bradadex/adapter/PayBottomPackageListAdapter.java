/*
 * Shows each package option in the pay page's bottom list with its count description, price and
 * struck-through original price. The option whose bean is flagged as selected is highlighted.
 * Selection is read from the beans at bind time, so a changed flag shows only after the row is
 * bound again.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.GetPayInfoBean;

import java.util.List;

/**
 * 支付页面包选择时间列表选择
 */
public class PayBottomPackageListAdapter extends BaseRecyclerAdapter<GetPayInfoBean.PayInfoBean.PackageListBean> {

    public PayBottomPackageListAdapter(Context context, List<GetPayInfoBean.PayInfoBean.PackageListBean> infoList) {
        super(context, infoList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, GetPayInfoBean.PayInfoBean.PackageListBean item) {
        LinearLayout linearLayout = holder.getView(R.id.ll_content);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvPayMoney = holder.getView(R.id.tv_pay_money);
        TextView tvOriginMoney = holder.getView(R.id.tv_origin_money);
        // The strike-through is added to the paint's existing flags, so anti-aliasing stays.
        tvOriginMoney.getPaint().setFlags(tvOriginMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//给划去的字段设置中心横线
        // Selected state is set in both branches so that a recycled row does not keep an old
        // highlight.
        if (item.isSelect()) {
            linearLayout.setSelected(true);
        } else {
            linearLayout.setSelected(false);
        }
        tvTitle.setText(item.getNumDes());
        tvPayMoney.setText(item.getPriceDes());
        tvOriginMoney.setText(item.getOriginalDes());
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_pay_bottom_package_list;
    }
}
