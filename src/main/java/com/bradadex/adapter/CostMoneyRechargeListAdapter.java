/*
 * Lists recharge records, showing detail text, date and amount for each item.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.MyShouyiVO;

import java.util.List;

public class CostMoneyRechargeListAdapter extends BaseRecyclerAdapter<MyShouyiVO> {

    public CostMoneyRechargeListAdapter(Context context, List<MyShouyiVO> list) {
        super(context, list);
    }
    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, MyShouyiVO item) {
        final TextView tv_info = holder.getView(R.id.tv_info);
        final TextView tv_time = holder.getView(R.id.tv_time);
        final TextView tv_money = holder.getView(R.id.tv_money);
        tv_info.setText(item.getDetail());
        tv_time.setText(item.getDate());
        // Appending "" makes the amount a string, so it is set through the CharSequence overload
        // of setText.
        tv_money.setText(item.getMoney() + "");
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_shouyizhonx;
    }
}
