/*
 * Shows filter tabs from KeyValueBean entries as text labels taken from each key. The selected
 * entry is coloured orange and the rest dark grey.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.KeyValueBean;

import java.util.List;

public class BuyCenterFilterListAdapter extends BaseRecyclerAdapter<KeyValueBean> {
    public BuyCenterFilterListAdapter(Context context, List<KeyValueBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_buy_center_filter;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int viewType, KeyValueBean keyValueBean) {
        TextView textView = holder.getView(R.id.tv_tab_name);
        textView.setText(keyValueBean.getKey());
        // Selection changes only the text colour, and there is no underline view here. Both
        // branches run so a recycled tab does not keep an earlier colour.
        if(keyValueBean.isSelect()){
            textView.setTextColor(Color.parseColor("#ff6600"));
        }else{
            textView.setTextColor(Color.parseColor("#333333"));

        }
    }
}
