/*
 * Binds selectable follow-state or intent options as chips that each show the bean's key. Selected
 * chips get an orange-outlined background and orange text; the others get a grey outline and dark
 * text.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.KeyValueBean;

import java.util.List;

/**
 * 车源收集 -跟进记录-跟进状态、意向度列表
 */
public class FollowStateIntentListAdapter extends BaseRecyclerAdapter<KeyValueBean> {

    public FollowStateIntentListAdapter(Context context, List<KeyValueBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_follow_state_intent_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, KeyValueBean bean) {
        TextView tvIntent = holder.getView(R.id.tv_intent);
        // Background and colour are reset in both branches, so a recycled chip never keeps a stale
        // highlight. Selection itself is held on the bean.
        if (bean.isSelect()) {
            tvIntent.setBackgroundResource(R.drawable.shape_solid_fff1e7_stroke_ff9483_corner_10px);
            tvIntent.setTextColor(Color.parseColor("#ff6600"));
        } else {
            tvIntent.setBackgroundResource(R.drawable.shape_solid_ffffff_stroke_999999_corner_10px);
            tvIntent.setTextColor(Color.parseColor("#333333"));
        }
        tvIntent.setText(bean.getKey());
    }
}
