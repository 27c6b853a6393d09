/*
 * Fills the recommended-car list on a car detail page, in which every row carries the 4S tag. A
 * bind fills price, buy date and style, location and photo, using placeholders for missing values.
 * It also attaches a click listener that records a count, packs the car id and a position-based
 * statistic code into a Bundle, and opens the target page through ActivityJumpUtil.commonJump.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.util.ActivityJumpUtil;

import java.util.List;

/**
 * Describe:车详情页-4S店推荐车辆列表适配器
 */

public class CarDeitail4sCarListAdapter extends BaseRecyclerAdapter<CarDetailVO.PersonalCarListBean> {

    /**
     * Kept because the click listener needs a context to build the jump parameters after the bind
     * has returned.
     */
    private Context context;

    public CarDeitail4sCarListAdapter(Context context,List<CarDetailVO.PersonalCarListBean> dataList) {
        super(context,dataList);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, final CarDetailVO.PersonalCarListBean item) {
        TextView tuijianprice = (TextView) holder.getView(R.id.tuijianprice);
        TextView tuijianbrand = (TextView) holder.getView(R.id.tuijianbrand);
        TextView tuijianloaction = (TextView) holder.getView(R.id.tuijianloaction);
        ImageView iv_car_tag = (ImageView) holder.getView(R.id.iv_car_tag);
        // The tag is made visible on every bind, so every row in this list shows the 4S icon.
        iv_car_tag.setVisibility(View.VISIBLE);
        iv_car_tag.setImageResource(R.drawable.icon_4s_car_tag);
        // A price that is empty, "0" or "0.0" counts as missing and shows the placeholder label
        // instead of a number.
        if (!TextUtils.isEmpty(item.getPrice()) && !"0".equals(item.getPrice()) && !"0.0".equals(item.getPrice())) {
            tuijianprice.setText(item.getPrice());
        } else {
            tuijianprice.setText("面议");
        }
        tuijianbrand.setText(item.getBuyDate() + " " + item.getSeriesBrandCarStyle());
        if (TextUtils.isEmpty(item.getLocation())) {
            tuijianloaction.setText("--");
        } else {
            tuijianloaction.setText(item.getLocation());
        }
        // Without a photo address the row shows a bundled image referenced through a res: URI.
        if (TextUtils.isEmpty(item.getPhotoAddress())) {
            SimpleDraweeView tuijianimg = (SimpleDraweeView) holder.getView(R.id.tuijianimg);
            tuijianimg.setImageURI("res:///2131231902");
        } else {
            SimpleDraweeView tuijianimg = (SimpleDraweeView) holder.getView(R.id.tuijianimg);
            tuijianimg.setImageURI(item.getPhotoAddress());
        }
        // The listener captures the position and item that were current when the row was bound.
        holder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity2.census(18);
                Bundle b = new Bundle();
                b.putString("carid", item.getId() + "");
                // Positions below 10 get an extra zero so that the code keeps one width: position
                // 3 gives "021803" and position 12 gives "021812".
                if (position < 10) {
                    b.putString("statistic", "02180" + position);
                } else {
                    b.putString("statistic", "0218" + position);
                }
                // The target screen is chosen by a fixed index into
                // ActivityJumpUtil.jumpTypeArray, and the bundle carries carid and statistic to
                // it.
                CommonJumpParams jumpParams = new CommonJumpParams(context,
                        ActivityJumpUtil.jumpTypeArray[123]);
                jumpParams.setBundle(b);
                ActivityJumpUtil.commonJump(jumpParams);
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_recommend_car_list;
    }
}
