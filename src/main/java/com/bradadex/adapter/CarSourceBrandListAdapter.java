/*
 * Binds each recommended brand's name to its row, drawn orange when selected and grey when not.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.ChuJiaVO;

import java.util.List;

public class CarSourceBrandListAdapter extends BaseRecyclerAdapter<ChuJiaVO.RecommendedBrandBean> {
    public CarSourceBrandListAdapter(Context context, List<ChuJiaVO.RecommendedBrandBean> items) {
        super(context, items);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, ChuJiaVO.RecommendedBrandBean entity) {
        TextView tvBrand = (TextView) holder.getView(R.id.tv_brand);
        tvBrand.setText(entity.getProject());
        // The colour is set on every bind from isSelect, so a recycled row never keeps another
        // item's colour. A change of selection only shows after the row is rebound.
        if (entity.isSelect()) {
            tvBrand.setTextColor(Color.parseColor("#ff6600"));
        } else {
            tvBrand.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_car_source_brand_list;
    }
}
