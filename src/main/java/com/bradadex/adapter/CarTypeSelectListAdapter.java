/*
 * Binds a RecyclerView list of plain strings into the item_car_type_list layout, writing each
 * string as the car type text and always hiding the selection icon, through the
 * BaseRecyclerAdapter bind and layout hooks.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;

import java.util.List;

public class CarTypeSelectListAdapter extends BaseRecyclerAdapter<String> {

    public CarTypeSelectListAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, String item) {
        holder.getView(R.id.iv_select).setVisibility(View.GONE);
        ((TextView)holder.getView(R.id.tv_car_type)).setText(item);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_car_type_list;
    }
}
