/*
 * Lists a clue's all-car entries, each with a picture, title, price and an optional description
 * line.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.ClueDetailBean;

import java.util.List;

public class CustomerAttentionAllCarListAdapter extends BaseRecyclerAdapter<ClueDetailBean.AllCarBean> {


    public CustomerAttentionAllCarListAdapter(Context context, List<ClueDetailBean.AllCarBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, ClueDetailBean.AllCarBean item) {
        SimpleDraweeView iv_car_pic = holder.getView(R.id.iv_car_pic);
        TextView tv_car_title = holder.getView(R.id.tv_car_title);
        TextView tv_car_price = holder.getView(R.id.tv_car_price);
        TextView tv_car_source = holder.getView(R.id.tv_car_source);
        // An empty picture falls back to a fixed resource URI, so the view never keeps an earlier
        // image.
        if (TextUtils.isEmpty(item.getPic())) {
            iv_car_pic.setImageURI(Uri.parse("res:///2131231902"));
        } else {
            iv_car_pic.setImageURI(Uri.parse(item.getPic()));
        }
        tv_car_title.setText(item.getCarTitle());
        tv_car_price.setText(item.getMoney());
        // The description line is hidden when empty and shown with its text otherwise, so a row's
        // visibility follows only its current item.
        if (TextUtils.isEmpty(item.getDes())) {
            tv_car_source.setVisibility(View.GONE);
        } else {
            tv_car_source.setVisibility(View.VISIBLE);
            tv_car_source.setText(item.getDes());
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_customer_attention_all_car_list;
    }
}
