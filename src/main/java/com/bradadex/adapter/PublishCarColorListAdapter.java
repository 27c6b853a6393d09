/*
 * Lists color names as text chips and highlights at most one, the one at selectPosition, in orange
 * on a tinted background; every other chip gets dark grey text on the light background.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.hx.ui.R;

import java.util.List;

public class PublishCarColorListAdapter extends BaseRecyclerAdapter<String> {
    /**
     * -1 means no selection, so no chip is highlighted.
     */
    private int selectPosition = -1;

    public PublishCarColorListAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, String color) {
        TextView tvColor = holder.getView(R.id.tv_color);

        tvColor.setText(color);

        if (selectPosition != -1 && selectPosition == position) {
            tvColor.setTextColor(Color.parseColor("#FF6600"));
            tvColor.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
        } else {
            tvColor.setTextColor(Color.parseColor("#333333"));
            tvColor.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
        }
    }

    /**
     * Only stores the index; the caller must refresh the list for the new highlight to appear.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_publish_car_color_list;
    }
}
