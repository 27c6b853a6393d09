/*
 * Binds guess-you-like car cards. Each card shows a photo with a fallback, a title joined from
 * purchase date and series text, and a price with its unit. It also shows the location and a video
 * marker that appears only when a video URL exists.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.GuessLikeCarListBean;

import java.util.List;

/**
 * 猜你喜欢adapter
 */
public class GuessYouLikeAdapter extends BaseRecyclerAdapter<GuessLikeCarListBean.CarSearchInfosBean> {

    public GuessYouLikeAdapter(Context context, List<GuessLikeCarListBean.CarSearchInfosBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_car_guess_you_like;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, GuessLikeCarListBean.CarSearchInfosBean bean) {
        SimpleDraweeView ivCarPic = holder.getView(R.id.iv_car_pic);
        // A null or empty photo address falls back to a fixed local resource URI.
        if (TextUtils.isEmpty(bean.getPhotoAddress())) {
            ivCarPic.setImageURI(Uri.parse("res://com.hx.ui/2131231902"));
        } else {
            ivCarPic.setImageURI(Uri.parse(bean.getPhotoAddress()));
        }

        TextView tvTitle = holder.getView(R.id.tv_car_title);
        // The two parts are joined with one space, and a null part prints as "null".
        tvTitle.setText(bean.getBuyDate() + " " + bean.getSeriesBrandCarStyle());

        TextView tvPrice = holder.getView(R.id.tv_price);
        // An empty price shows the negotiable text; otherwise the unit is appended, so "12.5"
        // becomes "12.5万元".
        if (TextUtils.isEmpty(bean.getPrice())) {
            tvPrice.setText("面议");
        } else {
            tvPrice.setText(bean.getPrice() + "万元");
        }

        TextView tvLocation = holder.getView(R.id.tv_location);
        tvLocation.setText(bean.getLocation());

        // Visibility is set both ways so a recycled card never keeps the video marker.
        if (TextUtils.isEmpty(bean.getVideoUrl())) {
            holder.getView(R.id.iv_has_video).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
        }

    }
}
