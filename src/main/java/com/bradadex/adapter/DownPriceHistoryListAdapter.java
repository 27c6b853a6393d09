/*
 * Shows a price-drop history in which each string item goes as-is into one text view.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;

import java.util.List;

public class DownPriceHistoryListAdapter extends BaseRecyclerAdapter<String> {
    public DownPriceHistoryListAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, String item) {
        final TextView tv_content = holder.getView(R.id.tv_content);
        // No formatting is applied here.
        tv_content.setText(item);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.iem_down_price_hitory;
    }
}
