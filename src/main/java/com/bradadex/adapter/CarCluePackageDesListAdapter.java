/*
 * Fills the rows that describe a car clue package, with an image, a title and a content text per
 * entry. Picture loading is handed to ImageLoadUtil with the item's image address and the target
 * view, while the two texts are set directly from the item.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CellNumPackageBean;
import com.bradadex.util.ImageLoadUtil;

import java.util.List;

/**
 * Describe:购车线索包介绍列表适配器
 */

public class CarCluePackageDesListAdapter extends BaseRecyclerAdapter<CellNumPackageBean.InformationBean> {

    public CarCluePackageDesListAdapter(Context context,List<CellNumPackageBean.InformationBean> dataList) {
        super(context,dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CellNumPackageBean.InformationBean item) {
        SimpleDraweeView iv_des = (SimpleDraweeView) holder.getView(R.id.iv_des);
        TextView tv_des_title = (TextView) holder.getView(R.id.tv_des_title);
        TextView tv_des_content = (TextView) holder.getView(R.id.tv_des_content);
        ImageLoadUtil.loadPic(item.getImage(),iv_des);
        tv_des_title.setText(item.getTitle());
        tv_des_content.setText(item.getContent());

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_car_clue_package_des_list;
    }
}
