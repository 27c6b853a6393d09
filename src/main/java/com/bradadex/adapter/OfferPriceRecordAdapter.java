/*
 * Fills one offer-record row per ChujiaListBean with the car picture, the record's new title, the
 * offered price, the record date, and the car's title and money. The picture address is used as it
 * is when it starts with "http" and is otherwise appended to SystemConstant.imageurl.
 */
package com.bradadex.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.ChuJiaVO;
import com.bradadex.system.SystemConstant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OfferPriceRecordAdapter extends BaseRecyclerAdapter<ChuJiaVO.ChujiaListBean> {

    public OfferPriceRecordAdapter(List<ChuJiaVO.ChujiaListBean> dataList) {
        super(dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, ChuJiaVO.ChujiaListBean item) {
        SimpleDraweeView ivCarPic = holder.getView(R.id.iv_car_pic);
        TextView tvUserName = holder.getView(R.id.tv_user_name);
        TextView tvOfferPrice = holder.getView(R.id.tv_offer_price);
        TextView tvRecordTime = holder.getView(R.id.tv_record_time);
        TextView tvCarTitle = holder.getView(R.id.tv_car_title);
        TextView tvCarPrice = holder.getView(R.id.tv_car_price);

        // An empty address gets a fixed bundled resource URI so that no old image lingers in a
        // reused row.
        if (TextUtils.isEmpty(item.getCarPhoto())) {
            ivCarPic.setImageURI(Uri.parse("res:///2131231902"));
        } else {
            if (item.getCarPhoto().startsWith("http")) {
                ivCarPic.setImageURI(Uri.parse(item.getCarPhoto()));
            } else {
                ivCarPic.setImageURI(Uri.parse(SystemConstant.imageurl + item.getCarPhoto()));
            }
        }
        tvUserName.setText(item.getNewTitle());
        tvOfferPrice.setText(item.getPrice());
        // The record time goes through new Date and is printed as day only, e.g. 2020-01-05, in
        // the device's default time zone; a new formatter is built for each bind.
        tvRecordTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(item.getTime())));
        tvCarTitle.setText(item.getTitle());
        tvCarPrice.setText(item.getCarMoney());
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_offerpirce_records;
    }
}
