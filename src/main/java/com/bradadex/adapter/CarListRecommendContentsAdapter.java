/*
 * Shows a mixed list of RecommendContentBean items in two row types: type "1" is a general content
 * card and any other value is a car card. getItemViewType picks the type from the bean at that
 * position, getLayoutId maps the type to its layout, and onBindViewHolder fills the views of that
 * layout. A general card is filled from getInfoVo and a car card from getCarInfoVo. The list is
 * kept here as well as passed to the superclass, so types can be read by position.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.RecommendContentBean;

import java.util.List;

public class CarListRecommendContentsAdapter extends BaseRecyclerAdapter<RecommendContentBean> {
    public static final int CAR = 2;
    public static final int NORMAL = 1;
    private List<RecommendContentBean> contentList;

    public CarListRecommendContentsAdapter(Context context, List<RecommendContentBean> list) {
        super(context, list);
        contentList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the literal "1" makes a null type fall into CAR, the same as "2" or
        // any other value.
        if ("1".equals(contentList.get(position).getType())) {
            return NORMAL;
        } else {
            return CAR;
        }
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, RecommendContentBean entity) {
        SimpleDraweeView ivPic = (SimpleDraweeView) holder.getView(R.id.iv_content_pic);
        // The view type chosen in getItemViewType decides which set of view ids exists in this
        // holder's layout.
        if (holder.getItemViewType() == NORMAL) {
//            1通用内容|2车源
            TextView tvTitle = (TextView) holder.getView(R.id.tv_content_title);
            TextView tvDes = (TextView) holder.getView(R.id.tv_content_des);
            TextView tvBtn = (TextView) holder.getView(R.id.tv_content_btn);
            // Image, title, description and button text all come from the bean's info object.
            ivPic.setImageURI(Uri.parse(entity.getInfoVo().getListImage()));
            tvTitle.setText(entity.getInfoVo().getListTitle());
            tvDes.setText(entity.getInfoVo().getListContent());
            tvBtn.setText(entity.getInfoVo().getButtonTitle());
        } else {
            TextView tvTitle = (TextView) holder.getView(R.id.tv_car_title);
            TextView tvPrice = (TextView) holder.getView(R.id.tv_car_price);
            // A car row without car info is cleared, so a recycled view does not keep the previous
            // row's content.
            if (entity.getCarInfoVo() != null) {
                ivPic.setImageURI(Uri.parse(entity.getCarInfoVo().getImage()));
                tvTitle.setText(entity.getCarInfoVo().getTitle());
                // A price of "15.8" shows as 15.8万.
                tvPrice.setText(entity.getCarInfoVo().getPrice() + "万");
            } else {
                ivPic.setImageURI((Uri) null);
                tvTitle.setText("");
                tvPrice.setText("");
            }

        }

    }

    @Override
    protected int getLayoutId(int viewType) {
        // NORMAL uses the content layout; every other type uses the car layout.
        if (viewType == NORMAL) {
            return R.layout.item_carlist_recommend_content;
        } else {
            return R.layout.item_carlist_recommend_content_car;
        }
    }
}
