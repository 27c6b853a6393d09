/*
 * Fills each row of the personal page's history list with the title and content of one
 * PersonalInfoMapBean. The list, holder creation and row reuse come from BaseRecyclerAdapter, and
 * both texts are overwritten on every bind, so no state carries over between rows.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.AppUserInfoBean;

import java.util.List;

/**
 * 个人主页的历史追踪列表
 */
public class PersonalHomePageHistoryTraceListAdapter extends BaseRecyclerAdapter<AppUserInfoBean.PersonalInfoMapBean> {

    public PersonalHomePageHistoryTraceListAdapter(Context context, List<AppUserInfoBean.PersonalInfoMapBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, AppUserInfoBean.PersonalInfoMapBean item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvContent = holder.getView(R.id.tv_content);
        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getContent());
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_personal_home_page_hitory_trace_list;
    }
}
