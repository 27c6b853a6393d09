/*
 * Fills the subscription condition list shown as tag-like text views. A title that contains the
 * edit-condition text gets an orange highlighted style. Any other non-empty title gets a grey
 * bordered style, and the title text is set in every case.
 */
package com.bradadex.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.MyCarDetailBean;

import java.util.List;

/**
 * Describe:订阅页面
 */

public class CarDetailSubscribeAdapter extends BaseRecyclerAdapter<MyCarDetailBean.SubscribeCondisionBean> {

    public CarDetailSubscribeAdapter(List<MyCarDetailBean.SubscribeCondisionBean> dataList) {
        super(dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, MyCarDetailBean.SubscribeCondisionBean item) {
        TextView titleTV = (TextView) holder.getView(R.id.tv_subscribe_title);
        // Styling is chosen only for non-empty titles; the contains check needs a non-null title,
        // and this guard ensures one.
        if (!TextUtils.isEmpty(item.getTitle())) {
            if (item.getTitle().contains("编辑条件")) {
                titleTV.setTextColor(Color.parseColor("#ff6600"));
                titleTV.setBackgroundResource(R.drawable.shape_yellow_textview_corner);
            } else {
                titleTV.setTextColor(Color.parseColor("#333333"));
                titleTV.setBackgroundResource(R.drawable.shape_solid_f6f6f6_border_cccccc_corner);
            }
        }
        // The text is set even when the title is empty or null, which clears the view's previous
        // text.
        titleTV.setText(item.getTitle());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_car_detail_subscribe;
    }
}
