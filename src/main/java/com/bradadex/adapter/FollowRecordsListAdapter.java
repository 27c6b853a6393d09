/*
 * Binds each follow-up record into a row showing its creation time, remark and follow type as
 * plain text. Every view type uses one layout, with no formatting or click handling.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.ClueDetailBean;

import java.util.List;

/**
 * 车源收集 -跟进记录
 */
public class FollowRecordsListAdapter extends BaseRecyclerAdapter<ClueDetailBean.FollowRecordBean> {

    public FollowRecordsListAdapter(Context context, List<ClueDetailBean.FollowRecordBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_follow_records_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, ClueDetailBean.FollowRecordBean bean) {
        TextView tvRecordTime = holder.getView(R.id.tv_record_time);
        TextView tvFollowState = holder.getView(R.id.tv_follow_state);
        TextView tvFollowDes = holder.getView(R.id.tv_follow_des);

        // Values are shown exactly as the bean returns them, so any time or state formatting must
        // already be done.
        tvRecordTime.setText(bean.getCreateTime());
        tvFollowDes.setText(bean.getRemark());
        tvFollowState.setText(bean.getFollowType());
    }
}
