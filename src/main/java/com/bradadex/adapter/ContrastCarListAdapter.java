/*
 * Binds compared cars to rows showing a photo, a title made of purchase date and style, an info
 * line, retail and wholesale prices, and an optional type tag.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.ConstrastCarListBean;

import java.util.List;

public class ContrastCarListAdapter extends BaseRecyclerAdapter<ConstrastCarListBean.CarListBean> {
    public ContrastCarListAdapter(Context context, List<ConstrastCarListBean.CarListBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, ConstrastCarListBean.CarListBean item) {
        final SimpleDraweeView iv_car_pic = holder.getView(R.id.iv_car_pic);
        final TextView tv_car_title = holder.getView(R.id.tv_car_title);
        final TextView tv_car_info = holder.getView(R.id.tv_car_info);
        final TextView tv_car_price = holder.getView(R.id.tv_car_price);
        final TextView tv_car_tag = holder.getView(R.id.tv_car_tag);
        final TextView tv_car_pfprice = holder.getView(R.id.tv_car_pfprice);

        // An empty photo address falls back to a fixed resource URI; otherwise the address string
        // is passed directly to the view.
        if (TextUtils.isEmpty(item.getPhotoAddress())) {
            iv_car_pic.setImageURI(Uri.parse("res:///2131231902"));
        } else {
            iv_car_pic.setImageURI(item.getPhotoAddress());
        }
        tv_car_title.setText(item.getBuyDate() + " " + item.getSeriesBrandCarStyle());
        // Location and mileage each end with "/", so location L, mileage 3 and standard S give
        // "L/3万公里/S"; with an empty standard, the text ends in "/".
        final StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(item.getLocation())) {
            buffer.append(item.getLocation());
            buffer.append("/");
        }
        if (!TextUtils.isEmpty(item.getMileAge())) {
            buffer.append(item.getMileAge());
            buffer.append("万公里");
            buffer.append("/");
        }
        if (!TextUtils.isEmpty(item.getStandard())) {
            buffer.append(item.getStandard());
        }

        tv_car_info.setText(buffer.toString());
        // The price is shown with the 万 unit appended to the raw value.
        tv_car_price.setText(item.getPrice()+"万");
        // With no wholesale price, the line is cleared, label included, rather than hidden.
        if (TextUtils.isEmpty(item.getPfprice())) {
            tv_car_pfprice.setText("");
        } else {
            tv_car_pfprice.setText("批发价"+item.getPfprice()+"万");
        }
        // The tag is hidden when the type is empty and shown with its text otherwise.
        if (TextUtils.isEmpty(item.getType())) {
            tv_car_tag.setVisibility(View.GONE);
        } else {
            tv_car_tag.setVisibility(View.VISIBLE);
            tv_car_tag.setText(item.getType());
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_contrast_car_list;
    }
}
