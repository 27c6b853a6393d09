/*
 * Lists money records, each with its amount, end time and an optional status flag that changes how
 * the amount looks.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.MyShouyiVO;

import java.util.List;

public class CostMoneyDetailListAdapter extends BaseRecyclerAdapter<MyShouyiVO> {
    public CostMoneyDetailListAdapter(Context context, List<MyShouyiVO> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, MyShouyiVO item) {
        final TextView tv_money = holder.getView(R.id.tv_money);
        final TextView tv_state = holder.getView(R.id.tv_state);
        final TextView tv_time = holder.getView(R.id.tv_time);
        // Concatenating "" turns the amount into text, so the CharSequence overload of setText is
        // used.
        tv_money.setText(item.getMoney() + "");
        tv_time.setText(item.getEndTime());
        // A flag shows the status label and greys the amount; without one, the label is hidden and
        // the amount is dark, so a row's look follows only its current item.
        if (TextUtils.isEmpty(item.getFlag())) {
            tv_state.setVisibility(View.GONE);
            tv_money.setTextColor(Color.parseColor("#333333"));
        } else {
            tv_state.setVisibility(View.VISIBLE);
            tv_money.setTextColor(Color.parseColor("#999999"));
            tv_state.setText(item.getFlag());
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_cost_money_details;
    }
}
