/*
 * Shows a row of tabs built from key/value beans. Each key becomes the tab label, and the
 * underline appears only under a tab whose bean is marked selected; that flag is set outside this
 * adapter.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.KeyValueBean;

import java.util.List;

public class VipCarTabListAdapter extends BaseRecyclerAdapter<KeyValueBean> {
    public VipCarTabListAdapter(Context context, List<KeyValueBean> data) {
        super(context, data);
    }

    @Override
    protected void onBindViewHolder(final BaseViewHolder holder, final int position, final KeyValueBean item) {
        TextView tv_tab_name = (TextView) holder.getView(R.id.tv_tab_name);
        tv_tab_name.setText(item.getKey());

        // Both branches set visibility, so a recycled tab never keeps another tab's underline.
        if (item.isSelect()) {
            holder.getView(R.id.line_tab).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.line_tab).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_vipcar_detail_tab;
    }
}
