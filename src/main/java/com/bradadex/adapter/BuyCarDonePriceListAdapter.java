/*
 * Gives a RecyclerView one row per String, each inflated from item_buy_car_done_price_list.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;

import java.util.List;

public class BuyCarDonePriceListAdapter extends BaseRecyclerAdapter<String> {
    public BuyCarDonePriceListAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // The single layout is used for every view type.
        return R.layout.item_buy_car_done_price_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int viewType, String s) {
        // Looks up the row's price, title and info TextViews by id.
        TextView tv_price = holder.getView(R.id.tv_done_price);
        TextView tv_title = holder.getView(R.id.tv_car_title);
        TextView tv_info = holder.getView(R.id.tv_car_info);
    }
}
