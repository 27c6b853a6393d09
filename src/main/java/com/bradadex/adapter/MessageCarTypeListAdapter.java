/*
 * Binds car listings to rows showing a photo, a title, a location and mileage line, and a price.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.VipCarModel;

import java.util.List;

public class MessageCarTypeListAdapter extends BaseRecyclerAdapter<VipCarModel.CarListBean> {


    public MessageCarTypeListAdapter(Context c, List<VipCarModel.CarListBean> datas) {
        super(c, datas);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_home_new_car_type_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, VipCarModel.CarListBean dataBean) {
        SimpleDraweeView draweeView = holder.getView(R.id.iv_car_pic);
        TextView tvCarTitle = holder.getView(R.id.tv_car_title);
        TextView tvCarInfo = holder.getView(R.id.tv_car_info);
        TextView tvPrice = holder.getView(R.id.tv_price);

        if (TextUtils.isEmpty(dataBean.getPhotoAddress())) {
            draweeView.setImageURI(Uri.parse("res:///" +R.mipmap.zhanweitu_list ));
        } else {
            draweeView.setImageURI(Uri.parse(dataBean.getPhotoAddress()));
        }

        // The title is the buy date and the series/brand/style text joined by a single space.
        tvCarTitle.setText(dataBean.getBuyDate() + " " + dataBean.getSeriesBrandCarStyle());
        // For location "A" and mileage "3.5" this builds "A / 3.5万公里". With mileage empty it gives
        // "A / ", and with both empty the text is blank.
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(dataBean.getLocation())) {
            buffer.append(dataBean.getLocation());
            buffer.append(" / ");
        }
        if (!TextUtils.isEmpty(dataBean.getMileAge())) {
            buffer.append(dataBean.getMileAge());
            buffer.append("万公里");
        }
        tvCarInfo.setText(buffer.toString());
        // The unit 万 is appended unless the price text already contains it. An empty price shows a
        // fixed fallback text instead.
        if (!TextUtils.isEmpty(dataBean.getPrice())) {
            if (dataBean.getPrice().contains("万")) {
                tvPrice.setText(dataBean.getPrice());
            } else {
                tvPrice.setText(dataBean.getPrice() + "万");
            }
        }else {
            tvPrice.setText("面议");
        }
    }
}
