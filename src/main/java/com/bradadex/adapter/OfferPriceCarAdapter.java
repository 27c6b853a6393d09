/*
 * Binds each SubmitCarListBean into a selectable car row: a picture, a title of purchase date plus
 * series, an info line built from the fields that are present, the publish date, the price and a
 * check box that mirrors the bean's select flag. BaseRecyclerAdapter owns the list and the
 * holders, and this class only fills one row's views per call.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.SubmitCarListBean;

import java.util.List;

public class OfferPriceCarAdapter extends BaseRecyclerAdapter<SubmitCarListBean> {

    public OfferPriceCarAdapter(Context context, List<SubmitCarListBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, SubmitCarListBean item) {
        SimpleDraweeView ivPic = holder.getView(R.id.iv_car_pic);
        TextView tvCarTitle = holder.getView(R.id.tv_car_title);
        TextView tvCarInfo = holder.getView(R.id.tv_car_info);
        TextView tvPublishTime = holder.getView(R.id.tv_publish_time);
        TextView tvCarPrice = holder.getView(R.id.tv_car_price);
        CheckBox checkBox = holder.getView(R.id.cb_ischeck);
        // An empty photo address falls back to a fixed bundled resource URI, so a recycled row
        // never keeps the previous car's picture.
        if (TextUtils.isEmpty(item.getPhotoAddress())) {
            ivPic.setImageURI(Uri.parse("res:///2131231205"));
        } else {
            ivPic.setImageURI(Uri.parse(item.getPhotoAddress()));
        }
        tvCarTitle.setText(item.getBuyDate() + " " + item.getSeriesBrandCarStyle());
        // Only present fields are joined, with " / " between them: location "A", mileage "3" and
        // standard "B" give "A / 3万公里 / B". With no location, the text begins with " / ".
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(item.getLocation())) {
            stringBuffer.append(item.getLocation());
        }
        if (!TextUtils.isEmpty(item.getMileAge())) {
            stringBuffer.append(" / ");
            stringBuffer.append(item.getMileAge());
            stringBuffer.append("万公里");
        }
        if (!TextUtils.isEmpty(item.getStandard())) {
            stringBuffer.append(" / ");
            stringBuffer.append(item.getStandard());
        }
        tvCarInfo.setText(stringBuffer.toString());
        tvPublishTime.setText(item.getPublishDate());
        tvCarPrice.setText(item.getPrice() + "万元");

        // The box is set in both branches so that a checked state does not carry over to a
        // recycled row.
        if (item.isSelect()) {
            checkBox.setChecked(item.isSelect());
        } else {
            checkBox.setChecked(false);
        }
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_car_list_select;
    }
}
