/*
 * Binds a list whose first row is a header, whose last row is a footer and whose rows in between
 * are car cards. onBindViewHolder picks each row's role from its position alone and toggles three
 * sections of the same layout. The header's button text depends on the vip state held by the
 * application, and the footer shows the total carried by the last bean. Image, title, price and
 * location are bound on every row, whichever section is visible.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.FindCarPersonalCarBean;
import com.bradadex.ui.BradaDexApplication;

import java.util.List;

/**
 * 个人看车发布的车源列表
 */
public class FindCarListPersonalCarAdapter extends BaseRecyclerAdapter<FindCarPersonalCarBean.CarListBean> {

    public FindCarListPersonalCarAdapter(Context context, List<FindCarPersonalCarBean.CarListBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates unchanged, because roles are told apart in onBindViewHolder by position rather
        // than by view type.
        return super.getItemViewType(position);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_find_car_personal_car;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, FindCarPersonalCarBean.CarListBean bean) {
        LinearLayout llCarList = holder.getView(R.id.ll_car_list);

        SimpleDraweeView ivCar = holder.getView(R.id.iv_car_pic);
        TextView tvTitle = holder.getView(R.id.tv_car_title);
        TextView tvPrice = holder.getView(R.id.tv_car_price);
        TextView tvLocation = holder.getView(R.id.tv_location);

        // If getItemCount() is 1, position 0 is also the last index, but the header branch wins
        // because it is tested first.
        if (position == 0) {
            holder.getView(R.id.ll_start).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_end).setVisibility(View.GONE);
            llCarList.setVisibility(View.GONE);

            TextView tvButton = holder.getView(R.id.tv_button);
            // Only the exact string "1" counts as VIP; null or any other value shows the open-now
            // text instead.
            if ("1".equals(BradaDexApplication.vipstate)) {
                tvButton.setText("查看全部");
            } else {
                tvButton.setText("立即开通");
            }

        } else if (position == getItemCount() - 1) {
            holder.getView(R.id.ll_end).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_start).setVisibility(View.GONE);
            llCarList.setVisibility(View.GONE);

            TextView tvCarNum = holder.getView(R.id.tv_car_nums);
            // An empty total clears the footer count.
            if (!TextUtils.isEmpty(bean.getAllTotal())) {
                tvCarNum.setText(bean.getAllTotal() + "辆");
            } else {
                tvCarNum.setText("");
            }

        } else {
            llCarList.setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_start).setVisibility(View.GONE);
            holder.getView(R.id.ll_end).setVisibility(View.GONE);
        }

        // A null or empty photo address falls back to a fixed local resource URI.
        if (TextUtils.isEmpty(bean.getPhotoAddress())) {
            ivCar.setImageURI(Uri.parse("res://com.hx.ui/2131231902"));
        } else {
            ivCar.setImageURI(Uri.parse(bean.getPhotoAddress()));
        }

        tvTitle.setText(bean.getFilteDateRow1());
        tvPrice.setText(bean.getPrice());
        tvLocation.setText(bean.getLocation());


    }
}
