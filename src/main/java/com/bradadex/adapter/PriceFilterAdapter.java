/*
 * A single-choice list of price labels: the row at selectPosition is drawn orange and marked
 * selected, and every other row is drawn grey and unselected. selectPosition starts at -1, so
 * until it is set, all rows look unselected.
 */
package com.bradadex.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.hx.ui.R;

import java.util.List;

/**
 * 价格选择
 */
public class PriceFilterAdapter extends BaseRecyclerAdapter<String> {
    private int selectPosition = -1;

    public PriceFilterAdapter(List<String> dataList) {
        super(dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, String item) {
        TextView tvTag = holder.getView(R.id.tv_price);
        tvTag.setText(item);
        if(selectPosition != -1){
            if(selectPosition == position){
                tvTag.setTextColor(Color.parseColor("#FF6600"));
                tvTag.setSelected(true);
            }else{
                tvTag.setTextColor(Color.parseColor("#666666"));
                tvTag.setSelected(false);
            }
        }else{
                tvTag.setTextColor(Color.parseColor("#666666"));
                tvTag.setSelected(false);
        }
    }

    /**
     * Only stores the index; rows change colour once they rebind, for example after
     * notifyDataSetChanged.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_price_filter;
    }
}
