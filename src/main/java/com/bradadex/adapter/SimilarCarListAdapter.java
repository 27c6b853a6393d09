/*
 * Binds a similar-car row: a photo, a title made of buy date and series/brand/style, an info line,
 * a price in 万, a secondary price text and an optional tag. Each optional field is set or cleared
 * on every bind so recycled rows do not keep old values.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.SimilarCarListBean;

import java.util.List;

public class SimilarCarListAdapter extends BaseRecyclerAdapter<SimilarCarListBean.CarListBean>{

    public SimilarCarListAdapter(Context context, List<SimilarCarListBean.CarListBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, SimilarCarListBean.CarListBean carListBean) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.iv_car_pic);
        TextView tv_car_title = (TextView)holder.getView(R.id.tv_car_title);
        TextView tv_car_info = (TextView) holder.getView(R.id.tv_car_info);
        TextView tv_car_price = (TextView) holder.getView(R.id.tv_car_price);
        TextView tv_car_tag = (TextView) holder.getView(R.id.tv_car_tag);
        TextView tv_car_pfprice = (TextView) holder.getView(R.id.tv_car_pfprice);

        if(TextUtils.isEmpty(carListBean.getPhotoAddress())) {
            simpleDraweeView.setImageURI(Uri.parse("res:///2131231902"));
        } else {
            simpleDraweeView.setImageURI(carListBean.getPhotoAddress());
        }

        tv_car_title.setText(carListBean.getBuyDate() + " " + carListBean.getSeriesBrandCarStyle());
        // The info line joins only non-empty parts; location and mileage each end in "/", standard
        // does not. Location "上海", mileage "3.5" and standard "国五" give "上海/3.5万公里/国五"; with no
        // standard the result is "上海/3.5万公里/".
        StringBuffer info = new StringBuffer();
        if(!TextUtils.isEmpty(carListBean.getLocation())) {
            info.append(carListBean.getLocation()).append("/");
        }
        if(!TextUtils.isEmpty(carListBean.getMileAge())) {
            info.append(carListBean.getMileAge()).append("万公里").append("/");
        }
        if(!TextUtils.isEmpty(carListBean.getStandard())) {
            info.append(carListBean.getStandard());
        }
        tv_car_info.setText(info.toString());
        // The price gets 万 appended with no emptiness check, unlike the info parts above.
        tv_car_price.setText(carListBean.getPrice() + "万");
        // Cleared explicitly when empty so a recycled row drops its old secondary price.
        if(TextUtils.isEmpty(carListBean.getPfprice())) {
            tv_car_pfprice.setText("");
        } else {
            tv_car_pfprice.setText(carListBean.getPfprice());
        }

        // The tag is removed from layout with GONE when the type is empty; otherwise it is shown
        // with the type text.
        if(TextUtils.isEmpty(carListBean.getType())) {
            tv_car_tag.setVisibility(View.GONE);
        } else {
            tv_car_tag.setVisibility(View.VISIBLE);
            tv_car_tag.setText(carListBean.getType());
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_contrast_car_list;
    }

}
