/*
 * Shows filter options from KeyValueBean entries as a title with an underline view. A selected
 * entry gets orange text and a visible line. Unselected entries get dark text and a hidden line.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.KeyValueBean;

import java.util.List;

public class BuyCarFilterListAdapter extends BaseRecyclerAdapter<KeyValueBean> {
    public BuyCarFilterListAdapter(Context context, List<KeyValueBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_buycar_filter_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int viewType, KeyValueBean area) {
        TextView tv_title = holder.getView(R.id.tv_title);
        View view_select = holder.getView(R.id.view_line);
        // The label is the bean's key.
        tv_title.setText(area.getKey());
        // The adapter only reads the selection flag, so the caller updates the beans and
        // refreshes. Both branches set the colour and the line visibility so recycled rows do not
        // keep an earlier selection.
        if (area.isSelect()) {
            tv_title.setTextColor(Color.parseColor("#ff6600"));
            view_select.setVisibility(View.VISIBLE);
        } else {
            tv_title.setTextColor(Color.parseColor("#333333"));
            view_select.setVisibility(View.GONE);
        }

    }
}
