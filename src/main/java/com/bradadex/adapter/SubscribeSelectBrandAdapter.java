/*
 * Binds a brand chip for subscription selection: the title text, plus a text colour and background
 * chosen from the bean's select flag. Selected chips get #ff6600 text and one stroked background;
 * unselected chips get #333333 text and another. Both branches set both properties so a recycled
 * chip never keeps the other state.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.GetLikeListBean;

import java.util.List;

public class SubscribeSelectBrandAdapter extends BaseRecyclerAdapter<GetLikeListBean.ResultListBean> {

    public SubscribeSelectBrandAdapter(Context context, List<GetLikeListBean.ResultListBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, GetLikeListBean.ResultListBean carListBean) {

        TextView textView = (TextView) holder.getView(R.id.tv_brand_name);
        textView.setText(carListBean.getTitle());
        if (carListBean.isSelect()) {
            textView.setTextColor(Color.parseColor("#ff6600"));
            textView.setBackgroundResource(R.drawable.shape_solid_fff1e7_stroke_ff9483_corner_10px);
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackgroundResource(R.drawable.shape_solid_f8f8f8_stroke_e1e1e1_corner_10px);
        }

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_subscribe_brand_select_list;
    }

}
