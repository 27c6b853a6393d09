/*
 * Binds tab entries, each labelled with the bean's key. The selected tab gets orange text and a
 * visible underline, while the others get dark grey text and no underline.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.KeyValueBean;

import java.util.List;

/**
 * 找车补充列表tab
 */
public class FindCarSupplementCarTabAdapter extends BaseRecyclerAdapter<KeyValueBean> {

    public FindCarSupplementCarTabAdapter(Context context, List<KeyValueBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_find_car_supplement_tab;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, KeyValueBean bean) {
        TextView tvTabName = holder.getView(R.id.tv_tab_name);
        View lineView = holder.getView(R.id.line_view);

        tvTabName.setText(bean.getKey());
        // Selection is held on the bean, so the highlight moves only after isSelect changes and
        // the row is rebound.
        if (bean.isSelect()) {
            tvTabName.setTextColor(Color.parseColor("#ff6600"));
            lineView.setVisibility(View.VISIBLE);
        } else {
            tvTabName.setTextColor(Color.parseColor("#333333"));
            lineView.setVisibility(View.GONE);
        }
    }
}
