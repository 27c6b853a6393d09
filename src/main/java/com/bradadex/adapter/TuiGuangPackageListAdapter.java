/*
 * Binds one promotion package option: the selected state on its container, title, price,
 * description, a struck-through original price and an optional discount tag. Every optional view
 * is shown or hidden on each bind so recycled rows do not carry over state.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CarExtensionsBean;

import java.util.List;

public class TuiGuangPackageListAdapter extends BaseRecyclerAdapter<CarExtensionsBean.CarExtensionsListBean> {

    public TuiGuangPackageListAdapter(Context context, List<CarExtensionsBean.CarExtensionsListBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CarExtensionsBean.CarExtensionsListBean carExtensionsListBean) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        TextView tv_origin_price = (TextView) holder.getView(R.id.tv_origin_price);
        TextView tv_des = (TextView) holder.getView(R.id.tv_des);
        TextView tv_discount_tag = (TextView) holder.getView(R.id.tv_discount_tag);
        FrameLayout fl_content = (FrameLayout) holder.getView(R.id.fl_content);

        // Selection comes only from the bean's flag and is set both ways, so changing the choice
        // means updating beans and rebinding.
        if(carExtensionsListBean.isSelect()){
            fl_content.setSelected(true);
        } else {
            fl_content.setSelected(false);
        }

        tv_title.setText(carExtensionsListBean.getTitle());
        tv_price.setText(carExtensionsListBean.getMoeny());
        tv_des.setText(carExtensionsListBean.getDes());
        // Paint.setFlags replaces all paint flags with strike-through alone, so other flags
        // already on that paint are cleared.
        tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Hidden with INVISIBLE, which keeps its space, when the value is empty, "0" or "0.0";
        // other zero spellings such as "0.00" still show. A value of "120" shows "120华币".
        if(TextUtils.isEmpty(carExtensionsListBean.getOriginMoney())
                || "0".equals(carExtensionsListBean.getOriginMoney())
                || "0.0".equals(carExtensionsListBean.getOriginMoney())) {
            tv_origin_price.setVisibility(View.INVISIBLE);
        } else {
            tv_origin_price.setVisibility(View.VISIBLE);
            tv_origin_price.setText(carExtensionsListBean.getOriginMoney() + "华币");
        }
        // The discount tag uses GONE instead of INVISIBLE; a reduct of "8.5" shows "8.5折".
        if(TextUtils.isEmpty(carExtensionsListBean.getReduct())) {
            tv_discount_tag.setVisibility(View.GONE);
        } else {
            tv_discount_tag.setVisibility(View.VISIBLE);
            tv_discount_tag.setText(carExtensionsListBean.getReduct() + "折");
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_tuiguangbao_package_list;
    }

}
