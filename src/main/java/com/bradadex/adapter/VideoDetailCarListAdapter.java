/*
 * Binds rows of a video's car list, each showing the car image, title, the item's seconds value as
 * minutes and seconds, and optional description and price lines. Optional parts collapse when
 * their text is empty or null. The secondary price is considered only when the main price exists,
 * since it sits inside the price block.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.VideoCarListBean;
import com.bradadex.util.ImageLoadUtil;

import java.util.List;

public class VideoDetailCarListAdapter extends BaseRecyclerAdapter<VideoCarListBean.CommonResultBean.CarListBean> {

    public VideoDetailCarListAdapter(Context context, List<VideoCarListBean.CommonResultBean.CarListBean> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_video_detail_car_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, VideoCarListBean.CommonResultBean.CarListBean item) {
        SimpleDraweeView carImg = holder.getView(R.id.iv_car_pic);
        TextView carTitle = holder.getView(R.id.tv_car_title);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView carInfo = holder.getView(R.id.tv_car_info);
        LinearLayout carPrice = holder.getView(R.id.ll_price_info);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_pfPrice = holder.getView(R.id.tv_pfprice);
        CardView card_parent = holder.getView(R.id.card_parent);

        ImageLoadUtil.loadPic(item.getImgUrl(), carImg);
        carTitle.setText(item.getTitle());
        // getSecond is a count of seconds passed through timeFormat, so 125 is shown as 02:05.
        tv_time.setText(timeFormat(item.getSecond()));
        if (TextUtils.isEmpty(item.getDes())) {
            carInfo.setVisibility(View.GONE);
        } else {
            carInfo.setVisibility(View.VISIBLE);
            carInfo.setText(item.getDes());
        }

        // The whole price block hides when the price is empty, whatever pfprice holds; inside a
        // visible block, pfprice still hides on its own when it is empty.
        if (TextUtils.isEmpty(item.getPrice())) {
            carPrice.setVisibility(View.GONE);
        } else {
            carPrice.setVisibility(View.VISIBLE);
            tv_price.setText(item.getPrice());

            if (TextUtils.isEmpty(item.getPfprice())) {
                tv_pfPrice.setVisibility(View.GONE);
            } else {
                tv_pfPrice.setVisibility(View.VISIBLE);
                tv_pfPrice.setText(item.getPfprice());
            }

        }
    }

    /**
     * Splits seconds into whole minutes and a remainder and pads each to two digits; minutes are
     * not capped, so 725 gives 12:05 and 6005 gives 100:05.
     */
    private String timeFormat(int time) {
        String min = "";
        String sec = "";
        int minInt = time / 60;
        int secInt = time % 60;

        if (minInt < 10) {
            if (secInt < 10) {
                min = "0" + minInt;
                sec = "0" + secInt;
                return min + ":" + sec;
            } else {
                min = "0" + minInt;
                sec = secInt + "";
                return min + ":" + sec;
            }
        } else {
            if (secInt < 10) {
                min = minInt + "";
                sec = "0" + secInt;
                return min + ":" + sec;
            } else {
                min = minInt + "";
                sec = secInt + "";
                return min + ":" + sec;
            }
        }
    }
}
