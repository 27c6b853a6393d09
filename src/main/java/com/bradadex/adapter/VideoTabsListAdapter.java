/*
 * Binds a row of video tabs, showing each tab's title and marking it selected when its selection
 * field is "1".
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.VideoTabsBean;

import java.util.List;

public class VideoTabsListAdapter extends BaseRecyclerAdapter<VideoTabsBean.CommonResultBean.DataBean> {

    public VideoTabsListAdapter(Context context, List<VideoTabsBean.CommonResultBean.DataBean> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_main_video_tabs;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, VideoTabsBean.CommonResultBean.DataBean item) {
        TextView tv_title = holder.getView(R.id.tv_tab_title);

        tv_title.setText(item.getTitle());

        // Both branches set the state so a recycled view never keeps the previous tab's selection;
        // null or any value other than "1" means unselected.
        if ("1".equals(item.getSelection())) {
            tv_title.setSelected(true);
        } else {
            tv_title.setSelected(false);
        }
    }
}
