/*
 * Fills a car-age filter list in which at most one entry is highlighted. The adapter stores the
 * highlighted index itself instead of reading it from the items. setSelectPosition records the
 * index, and each bind compares it with the row's position to choose orange selected text or grey
 * unselected text.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.KeyValueBean;

import java.util.List;

/**
 * Describe:车龄
 */

public class CarAgeFilterAdapter extends BaseRecyclerAdapter<KeyValueBean> {

    /**
     * -1 means nothing is highlighted; any other value is compared against row positions on bind.
     */
    private int selectPosition = -1;

    public CarAgeFilterAdapter(Context context, List<KeyValueBean> dataList) {
        super(context,dataList);
    }


    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, KeyValueBean item) {
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        tv_price.setText(item.getKey());
        if(selectPosition != -1 && selectPosition == position){
            tv_price.setTextColor(Color.parseColor("#FF6600"));
            tv_price.setSelected(true);
        }else{
            tv_price.setTextColor(Color.parseColor("#666666"));
            tv_price.setSelected(false);
        }
    }

    /**
     * Only stores the index; nothing here triggers a redraw, so rows restyle only when the list is
     * rebound.
     */
    public void setSelectPosition(int selectPosition){
        this.selectPosition = selectPosition;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_price_filter;
    }
}
