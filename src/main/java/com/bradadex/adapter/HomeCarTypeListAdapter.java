/*
 * Binds car-type entries into a row of picture, title, information line and price. The picture
 * falls back to a fixed local resource when the bean has none.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.HomeCarTypeBean;

import java.util.List;

/**
 * 卖车首页车型、找车首页车型
 */
public class HomeCarTypeListAdapter extends BaseRecyclerAdapter<HomeCarTypeBean.CarListBean> {

    public HomeCarTypeListAdapter(Context context, List<HomeCarTypeBean.CarListBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_home_car_type_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, HomeCarTypeBean.CarListBean bean) {
        SimpleDraweeView ivPic = holder.getView(R.id.iv_car_pic);
        TextView tvTitle = holder.getView(R.id.tv_car_title);
        TextView tvInfo = holder.getView(R.id.tv_car_info);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvDes = holder.getView(R.id.tv_des);

        // A null or empty picture URL selects a resource URI with no package part, the same form
        // the supplement list adapters use.
        if (TextUtils.isEmpty(bean.getPic())) {
            ivPic.setImageURI(Uri.parse("res:///2131231902"));
        } else {
            ivPic.setImageURI(Uri.parse(bean.getPic()));
        }
        tvTitle.setText(bean.getTitle());
        tvInfo.setText(bean.getInformation());
        // Price text is shown as given, with no unit appended and no negotiable fallback, unlike
        // the guess-you-like cards.
        tvPrice.setText(bean.getPrice());

    }
}
