/*
 * Renders the left column of filter categories, highlighting the row at selectPosition. The
 * highlighted row has a white background, bold name and no right divider, and other rows get an
 * off-white background and the divider. A count badge appears only when the bean's number is
 * non-empty.
 */
package com.bradadex.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.FilterConditionBean;

import java.util.List;

public class FilterConditionLeftAdapter extends BaseRecyclerAdapter<FilterConditionBean>{

    /**
     * -1 means no row is highlighted; this is the state until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public FilterConditionLeftAdapter(List<FilterConditionBean> list) {
        super(list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, FilterConditionBean bean) {
        RelativeLayout itemView = (RelativeLayout)holder.getView(R.id.rl_item_view);
        TextView name = (TextView) holder.getView(R.id.tv_filter_condition_name);
        TextView filterNum = (TextView) holder.getView(R.id.tv_filter_num);
        View rightLine = holder.getView(R.id.line_right);

        if(selectPosition!=-1&&selectPosition==position){
            itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            // Fake bold thickens the drawn glyphs without changing the typeface.
            name.getPaint().setFakeBoldText(true);
            rightLine.setVisibility(View.GONE);
        }else{
            itemView.setBackgroundColor(Color.parseColor("#fcfcfc"));
            name.getPaint().setFakeBoldText(false);
            rightLine.setVisibility(View.VISIBLE);
        }
        name.setText(bean.getFilterName());
        if(TextUtils.isEmpty(bean.getNum())){
            filterNum.setVisibility(View.GONE);
        }else{
            filterNum.setVisibility(View.VISIBLE);
            filterNum.setText(bean.getNum());
        }
    }

    /**
     * A full refresh rebinds both the old and the new highlighted rows.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_filter_left_list;
    }
}
