/*
 * Binds each entry of a personal followed-listing list into one row. It copies the entry's title,
 * description and city into three text views, and every row uses the same layout with nothing
 * derived.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.AppFilterDataVoBean;

import java.util.List;

/**
 * 我的-车源收集-关注列表
 */
public class FindCarCarClueListAdapter extends BaseRecyclerAdapter<AppFilterDataVoBean.PersonalListBean> {

    public FindCarCarClueListAdapter(Context context, List<AppFilterDataVoBean.PersonalListBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId(int type) {
        // The type argument is ignored, so all rows share this one layout.
        return R.layout.item_mine_car_clue_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, AppFilterDataVoBean.PersonalListBean bean) {

        TextView tvTitle = holder.getView(R.id.tv_clue_title);
        TextView tvCarInfo = holder.getView(R.id.tv_car_info);
        TextView tvArea = holder.getView(R.id.tv_area);


        tvTitle.setText(bean.getTitle());
        tvCarInfo.setText(bean.getDescription());
        tvArea.setText(bean.getCity());

    }
}
