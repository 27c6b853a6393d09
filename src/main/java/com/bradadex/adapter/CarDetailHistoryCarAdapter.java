/*
 * Fills a list of cars from the user's history or collection, with a picture and a price per row.
 * A missing picture address falls back to a fixed default car image URL. A missing price shows the
 * same placeholder label that the other car lists use.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.HistoryCollectCarBean;

import java.util.List;

/**
 * Describe: 列表页-车辆
 */

public class CarDetailHistoryCarAdapter extends BaseRecyclerAdapter<HistoryCollectCarBean> {

    public CarDetailHistoryCarAdapter(Context context, List<HistoryCollectCarBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, HistoryCollectCarBean item) {
        SimpleDraweeView carPicImg = (SimpleDraweeView) holder.getView(R.id.iv_car_pic);
        // An empty or null picture address loads the default car image instead, so a row never
        // shows an empty image slot.
        if (TextUtils.isEmpty(item.getCarPic())) {
            carPicImg.setImageURI(Uri.parse("http://img.carsite.example/upload/resource/web/car/images/car.jpg"));
        } else {
            carPicImg.setImageURI(Uri.parse(item.getCarPic()));
        }
        TextView tv_car_price = (TextView) holder.getView(R.id.tv_car_price);
        if (TextUtils.isEmpty(item.getPrice())) {
            tv_car_price.setText("面议");
        } else {
            tv_car_price.setText(item.getPrice());
        }
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_collect_car;
    }
}
