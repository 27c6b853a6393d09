/*
 * Binds each offer record to a row with the bidder's avatar, name, offer time, offer price and car
 * text.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.AssessOfferPriceRecordBean;

import java.util.List;

public class AssessOfferPriceRecordAdapter extends BaseRecyclerAdapter<AssessOfferPriceRecordBean.OfferMsgListBean> {


    public AssessOfferPriceRecordAdapter(Context context, List<AssessOfferPriceRecordBean.OfferMsgListBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, AssessOfferPriceRecordBean.OfferMsgListBean item) {
        SimpleDraweeView iv_head_photo = (SimpleDraweeView) holder.getView(R.id.iv_head_photo);
        TextView tv_user_name = (TextView) holder.getView(R.id.tv_user_name);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        TextView tv_car_title = (TextView) holder.getView(R.id.tv_car_title);

        if (TextUtils.isEmpty(item.getPhoto())) {
            iv_head_photo.setImageURI(Uri.parse("res:///" + R.drawable.ic_avater_default));
        } else {
            iv_head_photo.setImageURI(Uri.parse(item.getPhoto()));
        }
        // Time and price are displayed exactly as the model returns them, so any units or date
        // format must already be in those strings.
        tv_user_name.setText(item.getName());
        tv_time.setText(item.getOfferTime());
        tv_price.setText(item.getOfferPrice());
        tv_car_title.setText(item.getCarMsg());
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_assess_offer_price_record;
    }

}
