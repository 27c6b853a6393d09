/*
 * Fills one row per car in a video's car list with a picture, a title, an mm:ss time from the
 * entry's seconds, an optional description and an optional price block. The second price can show
 * only when the main price is present.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.VideoCarListBean;
import com.bradadex.util.ImageLoadUtil;

import java.util.List;

public class VideoCarInfoListAdapter extends BaseRecyclerAdapter<VideoCarListBean.CommonResultBean.CarListBean> {
    public VideoCarInfoListAdapter(Context context, List<VideoCarListBean.CommonResultBean.CarListBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, VideoCarListBean.CommonResultBean.CarListBean item) {
        SimpleDraweeView coverImg = (SimpleDraweeView) holder.getView(R.id.iv_car_pic);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_car_title);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvInfo = (TextView) holder.getView(R.id.tv_car_info);
        LinearLayout llPrice = (LinearLayout) holder.getView(R.id.ll_price_info);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvPfPrice = (TextView) holder.getView(R.id.tv_pfprice);

        ImageLoadUtil.loadPic(item.getImgUrl(), coverImg);

        tvTitle.setText(item.getTitle());

        tvTime.setText(timeFormat(item.getSecond()));

        // An empty description hides the info line instead of showing a blank one.
        if(TextUtils.isEmpty(item.getDes())){
            tvInfo.setVisibility(View.GONE);
        } else {
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(item.getDes());
        }

        // The second price is checked only when a main price exists; without a main price the
        // whole price block is hidden.
        if(TextUtils.isEmpty(item.getPrice())){
            llPrice.setVisibility(View.GONE);
        } else {
            llPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(item.getPrice());
            if(TextUtils.isEmpty(item.getPfprice())){
                tvPfPrice.setVisibility(View.GONE);
            } else {
                tvPfPrice.setVisibility(View.VISIBLE);
                tvPfPrice.setText(item.getPfprice());
            }
        }
    }

    /**
     * Splits seconds into minutes and seconds and pads each to two digits when below 10: 65 gives
     * "01:05" and 754 gives "12:34". Minutes are not capped at 60, so 3725 gives "62:05".
     */
    private String timeFormat(int second) {
        int m = second / 60;
        int s = second % 60;
        String time;
        if(m < 10){
            if(s < 10){
                time = "0" + m + ":" + "0" + s;
            } else {
                time = "0" + m + ":" + s;
            }
        } else {
            if(s < 10){
                time = m + ":" + "0" + s;
            } else {
                time = m + ":" + s;
            }
        }
        return time;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_video_contains_car_list;
    }
}
