/*
 * Binds supplementary car entries into the normal car-list row: photo, title, description line,
 * retail and wholesale prices, and an optional credit label. The promotion label is hidden on
 * every row. The credit label shows only when the bean carries a non-empty credit description. No
 * click handling is set up here.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.FindCarSupplementCarBean;

import java.util.List;

public class FindCarSupplementCarListAdapter extends BaseRecyclerAdapter<FindCarSupplementCarBean.BoostListBean.RootBean> {
    private Context context;

    public FindCarSupplementCarListAdapter(Context context, List<FindCarSupplementCarBean.BoostListBean.RootBean> carList) {
        super(context, carList);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_find_car_normal_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, FindCarSupplementCarBean.BoostListBean.RootBean carBean) {

        TextView carListItemTitle = (TextView) holder.getView(R.id.car_list_item_title);
        TextView tvCarInfo = (TextView) holder.getView(R.id.tv_car_info);
        TextView carListItemPrice = (TextView) holder.getView(R.id.car_list_item_price);
        TextView pifaprice = (TextView) holder.getView(R.id.pifaprice);
        TextView tv_credit_value = (TextView) holder.getView(R.id.tv_credit_value);
        TextView tvTuiGuang = (TextView) holder.getView(R.id.tv_tuiguang);
        // FindCarSupplementCarListAdapter2 uses the same row layout, and both adapters always hide
        // this label.
        tvTuiGuang.setVisibility(View.GONE);

        SimpleDraweeView carListItemImg = (SimpleDraweeView) holder.getView(R.id.car_list_item_img);
        if (!TextUtils.isEmpty(carBean.getPhotoAddress())) {
            carListItemImg.setImageURI(Uri.parse(carBean.getPhotoAddress()));
        } else {
            // A null or empty photo address falls back to a fixed resource URI that has no package
            // part.
            carListItemImg.setImageURI(Uri.parse("res:///2131231902"));
        }

        tvCarInfo.setText(carBean.getFilteDateRow2());

        // Visibility is set in both branches because rows are recycled. Without the VISIBLE
        // branch, a label hidden for an earlier item would stay hidden.
        if (TextUtils.isEmpty(carBean.getCreditDes())) {
            holder.getView(R.id.tv_credit_value).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_credit_value).setVisibility(View.VISIBLE);
            tv_credit_value.setText(carBean.getCreditDes());
        }

        carListItemTitle.setText(carBean.getFilteDateRow1());
        carListItemPrice.setText(carBean.getPrice());
        pifaprice.setText(carBean.getPfprice());
    }

}
