/*
 * Shows the profile photo of each followed user, one per row, loading item.getUserPhoto() into the
 * iv_user_head view through ImageLoadUtil. Every row uses the same layout, and no other field of
 * the entry is read.
 */
package com.bradadex.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.VideoListBean;
import com.bradadex.util.ImageLoadUtil;

import java.util.List;

public class VideoAttentionUserHeadListAdapter extends BaseRecyclerAdapter<VideoListBean.CommonResultBean.ConcernsBean> {
    public VideoAttentionUserHeadListAdapter(Context context, List<VideoListBean.CommonResultBean.ConcernsBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, VideoListBean.CommonResultBean.ConcernsBean item) {
        SimpleDraweeView iv_user_head = (SimpleDraweeView) holder.getView(R.id.iv_user_head);
        ImageLoadUtil.loadPic(item.getUserPhoto(), iv_user_head);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_video_attention_userhead_list;
    }
}
