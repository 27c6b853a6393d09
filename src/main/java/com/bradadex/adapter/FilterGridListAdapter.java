/*
 * Shows each FilterBean as a grid cell whose highlight and text color follow its selected flag. A
 * VIP tag appears on items marked isVip "1" when the app-wide vipstate is not "1", the same test
 * the outer adapter uses to redirect taps.
 */
package com.bradadex.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.FilterBean;
import com.bradadex.ui.BradaDexApplication;

import java.util.List;

/**
 * 宫格适配器
 */
public class FilterGridListAdapter extends BaseRecyclerAdapter<FilterBean> {

    public FilterGridListAdapter(List<FilterBean> list) {
        super(list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, FilterBean data) {
        TextView tvFilter = (TextView) holder.getView(R.id.tv_filter);
        TextView tvVipTag = (TextView) holder.getView(R.id.tv_vip_tag);
        tvFilter.setText(data.getFilterName());

        if (data.isSelected()) {
            tvFilter.setSelected(true);
            tvFilter.setTextColor(Color.parseColor("#ff6600"));
        } else {
            tvFilter.setSelected(false);
            tvFilter.setTextColor(Color.parseColor("#666666"));
        }

        // Matches the check the right-hand adapter uses before opening the VIP activity, so tagged
        // cells are the ones that redirect.
        if ("1".equals(data.getIsVip()) && !"1".equals(BradaDexApplication.vipstate)) {
            tvVipTag.setVisibility(View.VISIBLE);
        } else {
            tvVipTag.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_filter_grid_layout;
    }
}
