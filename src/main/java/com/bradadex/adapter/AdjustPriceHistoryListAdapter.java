/*
 * Binds each adjust-price history entry to a row, showing its creation time as year-month-day
 * hour:minute:second beside its description text.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CarAdjustPriceHistoryBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AdjustPriceHistoryListAdapter extends BaseRecyclerAdapter<CarAdjustPriceHistoryBean.DesListBean> {

    public AdjustPriceHistoryListAdapter(Context context, List<CarAdjustPriceHistoryBean.DesListBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CarAdjustPriceHistoryBean.DesListBean item) {
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_des = (TextView) holder.getView(R.id.tv_des);

        // A new formatter is built on every bind, and it uses the device's default time zone, so
        // the same timestamp can show a different hour on devices set to other zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tv_time.setText(sdf.format(new Date(item.getCreateTime())));
        tv_des.setText(item.getDes());
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_car_adjust_price_history;
    }

}
