/*
 * Binds each violation record to a row showing its status, place, time, reason, penalty points and
 * fine. The status is colored by whether the record is still pending.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CarWeiZhangJiLu;

import java.util.List;

public class WeizhangResultListAdapter extends BaseRecyclerAdapter<CarWeiZhangJiLu> {
    public WeizhangResultListAdapter(Context context, List<CarWeiZhangJiLu> data) {
        super(context, data);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder, final int position, final CarWeiZhangJiLu data) {
        TextView score = (TextView) viewHolder.getView(R.id.score);
        TextView money = (TextView) viewHolder.getView(R.id.money);
        TextView state = (TextView) viewHolder.getView(R.id.state);
        TextView acceditnt = (TextView) viewHolder.getView(R.id.acceditnt);
        TextView didian = (TextView) viewHolder.getView(R.id.didian);
        TextView shijian = (TextView) viewHolder.getView(R.id.shijian);
        // After trimming, a status of "0" (so " 0 " counts too) is shown as unhandled in orange.
        // Any other value is shown as handled in grey.
        if (data.getStatus().trim().equals("0")) {
            state.setText("未处理");
            state.setTextColor(Color.parseColor("#ff6600"));
        } else {
            state.setText("已处理");
            state.setTextColor(Color.parseColor("#999999"));
        }

        didian.setText(data.getLocation());
        shijian.setText(data.getTime());
        acceditnt.setText(data.getReason());
        // Points and amount are joined with unit suffixes, so a degree of 3 and a count of 200
        // display as "3分" and "200元".
        score.setText(data.getDegree() + "分");
        money.setText(data.getCount() + "元");
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_weizhang_result_list;
    }


}
