/*
 * Shows a list of plain strings, one per row, each set into the tv_text view of the
 * layout_time_textview layout, with no click handling or distinct view types.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;

import java.util.List;

public class UpdateCarPopTimeAdapter extends BaseRecyclerAdapter<String> {
    public UpdateCarPopTimeAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, String item) {
        TextView tvText = (TextView) holder.getView(R.id.tv_text);
        tvText.setText(item);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_time_textview;
    }
}
