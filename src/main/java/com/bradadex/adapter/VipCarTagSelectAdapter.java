/*
 * Draws selectable filter tags. Each tag's look, meaning its text colour, weight and underline,
 * follows its bean's isSelect flag, and its name is written as the label.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.FilterTagsBean;

import java.util.List;

public class VipCarTagSelectAdapter extends BaseRecyclerAdapter<FilterTagsBean.TagsBean> {
    public VipCarTagSelectAdapter(Context context, List<FilterTagsBean.TagsBean> data) {
        super(context, data);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, FilterTagsBean.TagsBean item) {
        TextView tv_tab = (TextView) holder.getView(R.id.tv_tag);
        View view_line = holder.getView(R.id.view_line);

        // Selected tags are bold #D9D8D8 with the underline shown; the others are normal-weight
        // #C4C4C4.
        if (item.isSelect()) {
            tv_tab.setTextColor(Color.parseColor("#D9D8D8"));
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view_line.setVisibility(View.VISIBLE);
        } else {
            tv_tab.setTextColor(Color.parseColor("#C4C4C4"));
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // INVISIBLE rather than GONE keeps the underline's space, so a tag's height does not
            // change when its selection toggles.
            view_line.setVisibility(View.INVISIBLE);
        }

        tv_tab.setText(item.getName());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_vip_car_tag_select;
    }
}
