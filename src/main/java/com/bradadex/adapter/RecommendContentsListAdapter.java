/*
 * Shows a mixed feed of recommended content and cars. Each bean's type selects which info block is
 * filled, and its isFirst flag selects a larger layout. getItemViewType maps isFirst to BIGGER or
 * NORMAL, and getLayoutId turns that view type into one of two item layouts. onBindViewHolder
 * looks up the same view ids whichever layout was inflated.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.RecommendContentBean;

import java.util.List;

public class RecommendContentsListAdapter extends BaseRecyclerAdapter<RecommendContentBean> {
    public static final int NORMAL = 1;
    public static final int BIGGER = 2;
    /**
     * Holds the same list passed to the base class, so getItemViewType can read isFirst per
     * position.
     */
    private List<RecommendContentBean> contentList;

    public RecommendContentsListAdapter(Context context, List<RecommendContentBean> datas) {
        super(context, datas);
        this.contentList = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: if only the first bean has isFirst true, position 0 gets view type 2 and every
        // other position gets 1.
        return contentList.get(position).isFirst() ? BIGGER : NORMAL;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, RecommendContentBean model) {
        SimpleDraweeView ivContentPic = holder.getView(R.id.iv_content_pic);
        LinearLayout llContentInfo = holder.getView(R.id.ll_content_info);
        RelativeLayout rlCarInfo = holder.getView(R.id.rl_car_info);
        TextView tvContentTitle = holder.getView(R.id.tv_content_title);
        TextView tvContentDes = holder.getView(R.id.tv_content_des);
        TextView tvContentBtn = holder.getView(R.id.tv_content_btn);
        TextView tvCarTitle = holder.getView(R.id.tv_car_title);
        TextView tvCarPrice = holder.getView(R.id.tv_car_price);

        // Type "1" is a content item read from getInfoVo; any other type, null included, is read
        // as a car from getCarInfoVo, and its price is shown with the unit for ten thousand
        // appended, so 12.5 shows as 12.5万.
        if ("1".equals(model.getType())) {
            llContentInfo.setVisibility(View.VISIBLE);
            rlCarInfo.setVisibility(View.GONE);

            // The image string must be non-null, since it is parsed without a check.
            ivContentPic.setImageURI(Uri.parse(model.getInfoVo().getListImage()));
            tvContentTitle.setText(model.getInfoVo().getListTitle());
            tvContentDes.setText(model.getInfoVo().getListContent());
            tvContentBtn.setText(model.getInfoVo().getButtonTitle());
        } else {
            rlCarInfo.setVisibility(View.VISIBLE);
            llContentInfo.setVisibility(View.GONE);

            ivContentPic.setImageURI(Uri.parse(model.getCarInfoVo().getImage()));
            tvCarTitle.setText(model.getCarInfoVo().getTitle());
            tvCarPrice.setText(model.getCarInfoVo().getPrice() + "万");
        }

        holder.getItemViewType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Any view type other than NORMAL, which here means BIGGER, gets the select layout.
        return viewType == NORMAL ? R.layout.item_recommend_content : R.layout.item_recommend_content_select;
    }
}
