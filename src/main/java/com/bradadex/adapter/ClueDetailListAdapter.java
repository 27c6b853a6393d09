/*
 * Binds each ModelListBean into the item_clue_detail_list layout of a RecyclerView, filling the
 * type, time description and car title text views from the bean's getters. It overrides two
 * BaseRecyclerAdapter hooks: onBindViewHolder fills each row, and getLayoutId returns the one
 * layout used for every view type.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.ClueDetailListBean;

import java.util.List;

public class ClueDetailListAdapter extends BaseRecyclerAdapter<ClueDetailListBean.ModelListBean> {

    public ClueDetailListAdapter(Context context, List<ClueDetailListBean.ModelListBean> data) {
        super(context, data);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, ClueDetailListBean.ModelListBean item) {
        TextView tv_type = (TextView) holder.getView(R.id.tv_clue_type);
        TextView tv_time= (TextView) holder.getView(R.id.tv_clue_time);
        TextView tv_title= (TextView) holder.getView(R.id.tv_clue_title);
        tv_type.setText(item.getType());
        tv_time.setText(item.getTimeDes());
        tv_title.setText(item.getCarTitle());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_clue_detail_list;
    }
}
