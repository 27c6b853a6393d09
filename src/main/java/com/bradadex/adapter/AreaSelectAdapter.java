/*
 * Lists areas grouped under type headers. A row's type label is shown only when its type differs
 * from the previous row's, so the list must arrive sorted by type for each group to get exactly
 * one header.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.Area;

import java.util.List;

public class AreaSelectAdapter extends BaseRecyclerAdapter<Area> {

    private List<Area> areaList;

    public AreaSelectAdapter(Context context, List<Area> dataList) {
        super(context, dataList);
        areaList = dataList;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, Area item) {
        TextView tv_area_type = (TextView) holder.getView(R.id.tv_area_type);
        TextView tv_area_name = (TextView) holder.getView(R.id.tv_area_name);

        String lastPosType = "";
        // Position 0 has no predecessor. With types A, A, B, the header shows at rows 0 and 2 and
        // is hidden at row 1.
        if (position - 1 >= 0) {
            lastPosType = areaList.get(position - 1).getType();
        }
        tv_area_type.setText(item.getType());
        if (lastPosType.equals(item.getType())) {
            tv_area_type.setVisibility(View.GONE);
        } else {
            tv_area_type.setVisibility(View.VISIBLE);
        }

        tv_area_name.setText(item.getName());
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_area_select_list;
    }
}
