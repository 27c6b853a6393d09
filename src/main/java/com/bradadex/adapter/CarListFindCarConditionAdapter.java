/*
 * Binds each FindCarConditionBean to a row by showing its title in tv_condition, using the single
 * item_carlist_find_condition layout for every view type.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.FindCarConditionBean;

import java.util.List;

public class CarListFindCarConditionAdapter extends BaseRecyclerAdapter<FindCarConditionBean> {
    public CarListFindCarConditionAdapter(Context context, List<FindCarConditionBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, FindCarConditionBean entity) {
        TextView tvCondition = (TextView) holder.getView(R.id.tv_condition);
        tvCondition.setText(entity.getTitle());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_carlist_find_condition;
    }
}
