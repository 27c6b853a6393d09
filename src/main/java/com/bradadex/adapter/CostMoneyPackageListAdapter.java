/*
 * Lists purchasable packages, each showing its content, its title and an optional tag, and
 * highlights the package whose item is flagged as selected.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CostMoneyBean;

import java.util.List;

public class CostMoneyPackageListAdapter extends BaseRecyclerAdapter<CostMoneyBean.PackageBean> {
    public CostMoneyPackageListAdapter(Context context, List<CostMoneyBean.PackageBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CostMoneyBean.PackageBean item) {
        LinearLayout ll_container = holder.getView(R.id.ll_container);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_price_des = holder.getView(R.id.tv_price_des);
        TextView tv_pay_money = holder.getView(R.id.tv_pay_money);
        TextView tv_tag = holder.getView(R.id.tv_tag);
        tv_price.setText(item.getContent());
        tv_pay_money.setText(item.getTitle());
        // The tag view is hidden when the package has no tag text.
        if (TextUtils.isEmpty(item.getTag())) {
            tv_tag.setVisibility(View.GONE);
        } else {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(item.getTag());
        }

        // The selected container state plus orange text marks the chosen package; the else branch
        // resets both, so a row never carries over a previous item's highlight.
        if (item.isSelect()) {
            ll_container.setSelected(true);
            tv_price.setTextColor(Color.parseColor("#ff6600"));
            tv_price_des.setTextColor(Color.parseColor("#ff6600"));
        } else {
            ll_container.setSelected(false);
            tv_price.setTextColor(Color.parseColor("#333333"));
            tv_price_des.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_cost_money_package_list;
    }
}
