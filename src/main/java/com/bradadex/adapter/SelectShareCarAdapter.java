/*
 * Binds a selectable shared-car row: a thumbnail, a title made of the use date, a space and the
 * title, the price text, and a checkbox that mirrors the bean's check flag. No listener is
 * attached here, so a toggle only shows once the bean is updated elsewhere and the row is rebound.
 */
package com.bradadex.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.SelectShareCarListBean;

import java.util.List;

public class SelectShareCarAdapter extends BaseRecyclerAdapter<SelectShareCarListBean.CarListBean> {

    public SelectShareCarAdapter(List<SelectShareCarListBean.CarListBean> list) {
        super(list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, SelectShareCarListBean.CarListBean carListBean) {

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.iv_car_image);
        TextView tv_car_title = (TextView) holder.getView(R.id.tv_car_title);
        TextView tv_car_price = (TextView) holder.getView(R.id.tv_car_price);
        CheckBox cb_ischeck = (CheckBox) holder.getView(R.id.cb_ischeck);

        if (TextUtils.isEmpty(carListBean.getFirstSmallPic())) {
            simpleDraweeView.setImageURI(Uri.parse("res:///2131231891"));
        } else {
            simpleDraweeView.setImageURI(Uri.parse(carListBean.getFirstSmallPic()));
        }

        tv_car_title.setText(carListBean.getUsedate() + " " + carListBean.getTitle());
        tv_car_price.setText(carListBean.getMoney());
        // Set on every bind because rows are recycled; skipping it would leave a previous row's
        // tick.
        cb_ischeck.setChecked(carListBean.isCheck());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_share_car_select_list;
    }

}
