/*
 * Lists recommended tools from a violation search result, showing each tool's title, detail text
 * and price in a three-line item.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.ViolationSearchResultBean;

import java.util.List;

public class RecommendToolsListAdapter extends BaseRecyclerAdapter<ViolationSearchResultBean.ToolListBean> {
    public RecommendToolsListAdapter(Context context, List<ViolationSearchResultBean.ToolListBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, ViolationSearchResultBean.ToolListBean bean) {
        TextView tvTitle = holder.getView(R.id.tv_tool_title);
        TextView tvPrice = holder.getView(R.id.tv_tool_price);
        TextView tvDes = holder.getView(R.id.tv_tool_des);

        tvTitle.setText(bean.getTitle());
        tvDes.setText(bean.getDetail());
        // The price is shown as the bean supplies it, with no unit or formatting added here.
        tvPrice.setText(bean.getPrice());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_weizhang_recommend_tools;
    }
}
