/*
 * Shows the user's own car-sale leads as a recycler list. Each PersonalCarsListBean fills one
 * item_mine_super_clue_list row with the car type, registration and mileage, the owner's asking
 * price and the pickup time.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.MineCarClueListBean;

import java.util.List;

public class MineSuperClueListAdapter extends BaseRecyclerAdapter<MineCarClueListBean.PersonalCarsListBean> {

    public MineSuperClueListAdapter(Context context, List<MineCarClueListBean.PersonalCarsListBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, MineCarClueListBean.PersonalCarsListBean carsListBean) {
        TextView mTvTitle = (TextView) holder.getView(R.id.tv_clue_title);
        TextView mTvInfo = (TextView) holder.getView(R.id.tv_car_info);
        TextView mTvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView mTvTime = (TextView) holder.getView(R.id.tv_look_time);
        mTvTitle.setText(carsListBean.getCarType());
        // Registration and mileage are joined unformatted between fixed labels, so whatever the
        // bean returns appears verbatim, and a null value appears as the text "null".
        mTvInfo.setText(carsListBean.getUpBrandDate()+"上牌/"+carsListBean.getMileage()+"公里");
        mTvPrice.setText("车主期望价格"+carsListBean.getPrice());
        mTvTime.setText("车主预约收车上门时间"+carsListBean.getLookTime());
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_mine_super_clue_list;
    }
}
