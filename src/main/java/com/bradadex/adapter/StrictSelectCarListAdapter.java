/*
 * Binds a recommended strict-selection car row: the price (or 面议 when empty), the
 * series/brand/style text, the location (or "--" when empty), a photo, and a tag icon. The tag
 * icon is made visible with the same drawable on every row, whatever the bean holds.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.StrictSelectCarListBean;

import java.util.List;

public class StrictSelectCarListAdapter extends BaseRecyclerAdapter<StrictSelectCarListBean.SelectiveCarListBean> {

    private Context context;

    public StrictSelectCarListAdapter(Context context, List<StrictSelectCarListBean.SelectiveCarListBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, StrictSelectCarListBean.SelectiveCarListBean carListBean) {
        TextView price = (TextView) holder.getView(R.id.tuijianprice);
        TextView brand = (TextView) holder.getView(R.id.tuijianbrand);
        TextView loaction = (TextView) holder.getView(R.id.tuijianloaction);
        SimpleDraweeView tuijianimg = (SimpleDraweeView) holder.getView(R.id.tuijianimg);
        ImageView iv_car_tag = (ImageView) holder.getView(R.id.iv_car_tag);

        iv_car_tag.setVisibility(View.VISIBLE);
        iv_car_tag.setImageResource(R.drawable.strickimg);
        // TextUtils.isEmpty covers both null and "", so either shows 面议.
        if (TextUtils.isEmpty(carListBean.getPrice())) {
            price.setText("面议");
        } else {
            price.setText(carListBean.getPrice());
        }
        brand.setText(carListBean.getSeriesBrandCarStyle());
        if (TextUtils.isEmpty(carListBean.getLocation())) {
            loaction.setText("--");
        } else {
            loaction.setText(carListBean.getLocation());
        }
        try {
            if (TextUtils.isEmpty(carListBean.getPhotoAddress())) {
                tuijianimg.setImageURI(Uri.parse("res:///2131231902"));
            } else {
                tuijianimg.setImageURI(Uri.parse(carListBean.getPhotoAddress()));
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_recommend_car_list;
    }
}
