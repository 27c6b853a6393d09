/*
 * Binds recommended cars into rows showing a picture, a purchase-date-plus-series title, the
 * price, the location and a video marker. The Context is kept so the picture's target width can be
 * derived from the screen width and a layout dimension.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aliyun.video.common.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.OfferPriceRecommendCarBean;
import com.bradadex.util.ImageLoadUtil;

import java.util.List;

public class OfferPriceSuccessRecommedCarAdapter extends BaseRecyclerAdapter<OfferPriceRecommendCarBean.CarSearchInfosBean> {

    private Context context;

    public OfferPriceSuccessRecommedCarAdapter(Context context, List<OfferPriceRecommendCarBean.CarSearchInfosBean> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, OfferPriceRecommendCarBean.CarSearchInfosBean item) {
        SimpleDraweeView ivPic = holder.getView(R.id.iv_car_img);
        TextView tvCarTitle = holder.getView(R.id.tv_car_title);
        TextView tvCarPrice = holder.getView(R.id.tv_car_price);
        TextView tvCarAddress = holder.getView(R.id.tv_car_address);
        if (TextUtils.isEmpty(item.getPhotoAddress())) {
            ivPic.setImageURI(Uri.parse("res:///2131231891"));
        } else {
            // The URI is set directly, and then ImageLoadUtil is given the same address with a
            // width. On a 1080-pixel-wide screen with x120 at 120 pixels, the width is (1080 -
            // 120) / 2 = 480, in integer division.
            ivPic.setImageURI(Uri.parse(item.getPhotoAddress()));
            //两张图并排显示，宽度取扣除边距后的一半
            ImageLoadUtil.loadPicWithWidth(item.getPhotoAddress(), ivPic, (ScreenUtils.getWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.x120))/2);
        }
        tvCarTitle.setText(item.getBuyDate() + " " + item.getSeriesBrandCarStyle());
        tvCarPrice.setText(item.getPrice());
        tvCarAddress.setText(item.getLocation());
        // Visibility is set both ways so that a recycled row shows the video icon only when this
        // car has a video URL.
        if (TextUtils.isEmpty(item.getVideoUrl())) {
            holder.getView(R.id.iv_has_video).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_offer_success_recommend_car;
    }
}
