/*
 * Renders the horizontal area tabs inside VipCarListAdapter's area title row, one tab for each
 * boost entry, styled by that entry's selection flag.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.VipCarModel;

import java.util.List;

public class VipCarListAreaCarAdapter extends BaseRecyclerAdapter<VipCarModel.BoostListBean> {

    public VipCarListAreaCarAdapter(Context context, List<VipCarModel.BoostListBean> data) {
        super(context, data);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, final VipCarModel.BoostListBean item) {
        TextView tv_tab_title = (TextView) holder.getView(R.id.tv_tab_title);
        View view_line = holder.getView(R.id.view_line);

        tv_tab_title.setText(item.getTitle());
        // The selection flag is set by VipCarListAdapter's click handler. The selected tab gets
        // the underline and #DAA96E text, and the others get #999999 text with the underline gone.
        if (item.isSelect()) {
            view_line.setVisibility(View.VISIBLE);
            tv_tab_title.setTextColor(Color.parseColor("#DAA96E"));
        } else {
            tv_tab_title.setTextColor(Color.parseColor("#999999"));
            view_line.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_vipcar_list_area_car_tab;
    }
}
