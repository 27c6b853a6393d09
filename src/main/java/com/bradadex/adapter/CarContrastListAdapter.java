/*
 * Fills the list from which cars are picked for comparison. Each row shows the picture, the title,
 * a slash-joined info line and the price. A check icon reflects the item's select flag, so
 * toggling a choice means changing the item and rebinding the row.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarSourceListBean;

import java.util.List;

/**
 * Describe:车辆对比选择车辆列表
 */

public class CarContrastListAdapter extends BaseRecyclerAdapter<CarSourceListBean.CarListBean> {

    public CarContrastListAdapter(Context context,List<CarSourceListBean.CarListBean> dataList) {
        super(context,dataList);
    }


    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CarSourceListBean.CarListBean item) {
        SimpleDraweeView asynchronousImageView = (SimpleDraweeView) holder.getView(R.id.car_pic);
        TextView tv_carname = (TextView) holder.getView(R.id.tv_carname);
        TextView tv_carinfo = (TextView) holder.getView(R.id.tv_carinfo);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        ImageView img_btn = (ImageView) holder.getView(R.id.img_btn);

        // Prefixing an empty string means a null picture becomes the text "null" instead of a null
        // argument, which Uri.parse would reject.
        asynchronousImageView.setImageURI(Uri.parse(""+item.getPic()));
        tv_carname.setText(item
                .getTitle());
        // The info line joins area, mileage and standard with slashes in that order, as in
        // "area/mil/standard".
        tv_carinfo.setText(item.getArea() + "/"
                + item.getMil() + "/" + item.getStandard());
        tv_price.setText(item
                .getPrice());
        // Both icons are set explicitly so that a recycled row never keeps the previous item's
        // check state.
        if (item.isSelect()) {
            img_btn.setImageResource(R.drawable.btn_pre_choose);
        } else {
            img_btn.setImageResource(R.drawable.btn_nor_choose);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_carcontrast;
    }
}
