/*
 * Binds each feedback type bean's description into the single tag text of its row.
 * BaseRecyclerAdapter owns the list, holder creation and row reuse, so this class only overwrites
 * that one text for the given position on every bind.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CarefulChoosePersonalCarBean;

import java.util.List;

/**
 * 列表反馈车辆列表
 */
public class PersonalCarListFeedbackListAdapter extends BaseRecyclerAdapter<CarefulChoosePersonalCarBean.FeedbackTypeBean> {

    public PersonalCarListFeedbackListAdapter(Context context, List<CarefulChoosePersonalCarBean.FeedbackTypeBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CarefulChoosePersonalCarBean.FeedbackTypeBean item) {
        TextView tvTag = holder.getView(R.id.tv_tag);
        tvTag.setText(item.getDes());
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_personal_car_list_feedback;
    }
}
