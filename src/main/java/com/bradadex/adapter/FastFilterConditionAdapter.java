/*
 * Shows quick filter chips, styling each one from its bean's select flag. Selected chips are
 * orange, bold and on a tinted background; unselected ones are grey and normal weight.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.FastConditionBean;

import java.util.List;

/**
 * 快速筛选条件adapter
 */
public class FastFilterConditionAdapter extends BaseRecyclerAdapter<FastConditionBean> {

    public FastFilterConditionAdapter(Context context, List<FastConditionBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, FastConditionBean bean) {
        TextView filterName = (TextView) holder.getView(R.id.tv_fast_filter_condition);
        filterName.setText(bean.getTitle());
        // Both branches set colour, background and typeface together, so a recycled view never
        // keeps the previous chip's style.
        if(bean.isSelect()){
            filterName.setTextColor(Color.parseColor("#ff6600"));
            filterName.setBackgroundResource(R.drawable.shape_fff1e7_corner_42);
            filterName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            filterName.setTextColor(Color.parseColor("#666666"));
            filterName.setBackgroundResource(R.drawable.shape_solid_f6f6f6_corner_42px);
            filterName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_fast_filter_condition_list;
    }
}
