/*
 * Lists personal car leads from a search, each showing its title, content line and city in one
 * item.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.LocalPersonCarClueBean;

import java.util.List;

public class SearchCarClueListAdapter extends BaseRecyclerAdapter<LocalPersonCarClueBean.PersonalCarListBean> {
    public SearchCarClueListAdapter(Context context, List<LocalPersonCarClueBean.PersonalCarListBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, LocalPersonCarClueBean.PersonalCarListBean bean) {
        TextView tvTitle = holder.getView(R.id.tv_clue_title);
        TextView tvCarInfo = holder.getView(R.id.tv_car_info);
        TextView tvArea = holder.getView(R.id.tv_area);

        // Content fills the car info line and the city fills the area line; no other field of the
        // bean is shown.
        tvTitle.setText(bean.getTitle());
        tvCarInfo.setText(bean.getContent());
        tvArea.setText(bean.getCity());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_search_car_clue_list;
    }
}
