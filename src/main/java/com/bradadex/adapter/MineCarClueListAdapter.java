/*
 * Binds each personal car clue to a row with three text fields: title, content and city, each set
 * on every bind.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.MineCarClueListBean;

import java.util.List;

public class MineCarClueListAdapter extends BaseRecyclerAdapter<MineCarClueListBean.PersonalCarsListBean> {


    public MineCarClueListAdapter(Context c, List<MineCarClueListBean.PersonalCarsListBean> datas) {
        super(c, datas);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_mine_car_clue_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, MineCarClueListBean.PersonalCarsListBean item) {
        TextView tv_clue_title = holder.getView(R.id.tv_clue_title);
        TextView tv_car_info = holder.getView(R.id.tv_car_info);
        TextView tv_area = holder.getView(R.id.tv_area);

        tv_clue_title.setText(item.getTitle());
        tv_car_info.setText(item.getContent());
        tv_area.setText(item.getCity());
    }
}
