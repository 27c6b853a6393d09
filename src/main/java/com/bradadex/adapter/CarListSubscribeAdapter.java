/*
 * Shows subscription condition chips from FindCarConditionBean titles, using one layout for every
 * row.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.FindCarConditionBean;

import java.util.List;

public class CarListSubscribeAdapter extends BaseRecyclerAdapter<FindCarConditionBean> {
    public CarListSubscribeAdapter(Context context, List<FindCarConditionBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, FindCarConditionBean entity) {
        TextView tvSubscribeTitle = (TextView) holder.getView(R.id.tv_subscribe_title);
        // The entry titled 编辑 gets orange text on a yellow rounded shape, and all others get dark
        // grey text on a light grey bordered shape. Both branches set the color and the
        // background, so a recycled view never keeps the other style.
        if ("编辑".equals(entity.getTitle())) {
            tvSubscribeTitle.setTextColor(Color.parseColor("#ff6600"));
            tvSubscribeTitle.setBackgroundResource(R.drawable.shape_yellow_textview_corner);
        } else {
            tvSubscribeTitle.setTextColor(Color.parseColor("#333333"));
            tvSubscribeTitle.setBackgroundResource(R.drawable.shape_solid_f6f6f6_border_cccccc_corner);
        }
        tvSubscribeTitle.setText( entity.getTitle());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_car_detail_subscribe;
    }
}
