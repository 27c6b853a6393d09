/*
 * Binds each order from the comprehensive query list to a row showing plate, VIN, creation time
 * and state. Plate and VIN are decoded from the order's JSON info text. Orders in state "1" show
 * the amount due and a pay button. A tap on that button posts an EventBusSkip carrying code 103
 * and the row position on the default EventBus.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.ComprehensiveListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 综合查询订单适配
 */

public class ComprehensiveOrderListAdapter extends BaseRecyclerAdapter<ComprehensiveListBean.OrderListBean> {



    public ComprehensiveOrderListAdapter(Context context, List<ComprehensiveListBean.OrderListBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_comprehensive_order_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, ComprehensiveListBean.OrderListBean item) {
        TextView tv_car_plate=holder.getView(R.id.tv_car_plate);
        TextView tv_vin_code=holder.getView(R.id.tv_vin_code);
        TextView tv_time=holder.getView(R.id.tv_time);
        TextView tv_order_state=holder.getView(R.id.tv_order_state);
        TextView tv_pay=holder.getView(R.id.tv_pay);
        // orderInfo arrives as JSON text. An escaped form is unescaped by one level before Gson
        // parses it, so {\"vin\":\"X\"} becomes {"vin":"X"} and escapes inside values are kept.
        if (!TextUtils.isEmpty(item.getOrderInfo())){
            String orderInfo=item.getOrderInfo();
            Gson gson = new Gson();
            if (orderInfo.startsWith("{\\\"")) {
                orderInfo = gson.fromJson("\"" + orderInfo + "\"", String.class);
            }
            // Gson maps the JSON fields onto OrderInfoBean. Its car code and VIN fill the two
            // views.
            ComprehensiveListBean.OrderInfoBean orderInfoBean=gson.fromJson(orderInfo,ComprehensiveListBean.OrderInfoBean.class);
            tv_car_plate.setText(orderInfoBean.getCarCode());
            tv_vin_code.setText("VIN码："+orderInfoBean.getVin());
        }else{
            // Clearing both views keeps a recycled row from showing the previous order's plate.
            tv_car_plate.setText("");
            tv_vin_code.setText("");
        }
        // createTime is treated as epoch milliseconds, and zero means no time, which gives an
        // empty field. The format uses the device's default time zone.
        if (item.getCreateTime()==0){
            tv_time.setText("");
        }else{
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tv_time.setText(simpleDateFormat.format(new Date(item.getCreateTime())));
        }

        // Any other state, including null, shows the completed text. The money gets the yuan
        // suffix, so "30" becomes "30元待支付".
        if ("1".equals(item.getState())){
            tv_pay.setVisibility(View.VISIBLE);
            tv_order_state.setText(item.getMoney()+"元待支付");
        }else{
            tv_pay.setVisibility(View.GONE);
            tv_order_state.setText("查询完成");
        }

        // The listener is set on every bind, even when the button is hidden. It posts the position
        // passed to this bind.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转支付
                EventBus.getDefault().post(new EventBusSkip<>(103,position));
            }
        });

    }
}
