/*
 * Shows each recommended brand as a single text row holding its brand name, inflated from
 * item_home_recommend_brands.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.HomeDataBean;

import java.util.List;

public class HomeRecommendBrandListAdapter extends BaseRecyclerAdapter<HomeDataBean.RecommBrandListBean> {

    public HomeRecommendBrandListAdapter(Context context, List<HomeDataBean.RecommBrandListBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, HomeDataBean.RecommBrandListBean bean) {

        TextView tvBrandName = (TextView) holder.getView(R.id.tv_brand_name);

        // Only the name is bound; no click handling is attached to these rows here.
        tvBrandName.setText(bean.getBrandName());
    }


    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_home_recommend_brands;
    }
}
