/*
 * Fills the detailed car parameters list on the car detail page. Each KeyValueBean becomes one
 * row, with the key as the label and the value as the detail text, in the order the list holds
 * them.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.KeyValueBean;

import java.util.List;

/**
 * Describe:车详情车详细参数
 */

public class CarDetailInfoListAdapter extends BaseRecyclerAdapter<KeyValueBean> {

    public CarDetailInfoListAdapter(Context context, List<KeyValueBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, KeyValueBean item) {
        TextView tv_hint = (TextView) holder.getView(R.id.tv_hint);
        TextView tv_detail = (TextView) holder.getView(R.id.tv_detail);
        tv_hint.setText(item.getKey());
        tv_detail.setText(item.getValue());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_carinfo;
    }
}
