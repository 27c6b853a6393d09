/*
 * Shows each string from the list as a single text item in the province abbreviation selection
 * layout, with no click handling or selection state of its own.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;

import java.util.List;

public class ProvinceAbbrListAdapter extends BaseRecyclerAdapter<String> {
    public ProvinceAbbrListAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, String province) {
        TextView tvAbbr = holder.getView(R.id.tv_province_abbr);

        // The string is shown exactly as stored in the list.
        tvAbbr.setText(province);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_province_abbr_select;
    }
}
