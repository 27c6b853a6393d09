/*
 * Binds recommended cars to rows: a picture, a title joining the purchase date and
 * series-brand-style text, a summary line and a price.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.AssessSubmitBean;

import java.util.List;

public class AssessRecommendCarListAdapter extends BaseRecyclerAdapter<AssessSubmitBean.CarListBean> {

    public AssessRecommendCarListAdapter(Context context, List<AssessSubmitBean.CarListBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, AssessSubmitBean.CarListBean item) {
        SimpleDraweeView iv_car_pic = (SimpleDraweeView) holder.getView(R.id.iv_car_pic);
        TextView tv_car_title = (TextView) holder.getView(R.id.tv_car_title);
        TextView tv_car_info = (TextView) holder.getView(R.id.tv_car_info);
        TextView tv_car_price = (TextView) holder.getView(R.id.tv_car_price);

        if (TextUtils.isEmpty(item.getPhotoAddress())) {
            iv_car_pic.setImageURI(Uri.parse("res:///" + R.drawable.ic_default_bg_car));
        } else {
            iv_car_pic.setImageURI(Uri.parse(item.getPhotoAddress()));
        }
        tv_car_title.setText(item.getBuyDate() + " " + item.getSeriesBrandCarStyle());
        // The summary joins location, mileage in units of ten thousand kilometres, and the
        // standard field with slashes, skipping empty parts. Location "X", mileage "3.5" and
        // standard "Y" give "X/3.5万公里/Y".
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(item.getLocation())) {
            sb.append(item.getLocation());
            sb.append("/");
        }
        if (!TextUtils.isEmpty(item.getMileAge())) {
            sb.append(item.getMileAge());
            sb.append("万公里");
            sb.append("/");
        }
        if (!TextUtils.isEmpty(item.getStandard())) {
            sb.append(item.getStandard());
        }
        tv_car_info.setText(sb.toString());
        // The price is shown as the model's string, with no unit added here.
        tv_car_price.setText(item.getPfprice());
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_assess_recommend_car;
    }

}
