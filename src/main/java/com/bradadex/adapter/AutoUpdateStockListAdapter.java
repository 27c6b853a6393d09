/*
 * Shows day-count options as chips. The chip whose bean is selected gets orange text on a light
 * tinted background, and the others get dark text on grey.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.AutoUpdateStockInfoBean;

import java.util.List;

public class AutoUpdateStockListAdapter extends BaseRecyclerAdapter<AutoUpdateStockInfoBean> {
    public AutoUpdateStockListAdapter(Context context, List<AutoUpdateStockInfoBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_auto_update_stock_days;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int viewType, AutoUpdateStockInfoBean stockInfo) {
        TextView tvDays = holder.getView(R.id.tv_stock_day);

        // The selection flag is read from the bean only. This adapter never changes it, so the
        // caller toggles it and refreshes. Both branches set background and colour because
        // recycled views keep earlier styling.
        if(stockInfo.isSelect()){
            tvDays.setBackgroundResource(R.drawable.shape_solid_fff1e7_corner_10px);
            tvDays.setTextColor(Color.parseColor("#ff6600"));
        }else{
            tvDays.setBackgroundResource(R.drawable.shape_solid_f6f6f6_corner_8px);
            tvDays.setTextColor(Color.parseColor("#333333"));
        }

        // A day count of 7 shows as "7天".
        tvDays.setText(stockInfo.getDays()+"天");


    }
}
