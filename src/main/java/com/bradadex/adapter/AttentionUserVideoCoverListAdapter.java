/*
 * Shows one cover image per video model in the list. The row has no text, and resolving the cover
 * path is left entirely to ImageLoadUtil.loadPic.
 */
package com.bradadex.adapter;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.AttentionUserListBean;
import com.bradadex.util.ImageLoadUtil;

import java.util.List;

public class AttentionUserVideoCoverListAdapter extends BaseRecyclerAdapter<AttentionUserListBean.CommonResultBean.ModelsBean.VideoModelsBean> {
    public AttentionUserVideoCoverListAdapter(Context context, List<AttentionUserListBean.CommonResultBean.ModelsBean.VideoModelsBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // There is a single row layout, so viewType is ignored.
        return R.layout.item_attention_user_video_cover;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int viewType, AttentionUserListBean.CommonResultBean.ModelsBean.VideoModelsBean model) {
        SimpleDraweeView iv_cover = holder.getView(R.id.iv_cover);
        // The cover path is passed through unchanged. There is no default-image or URL-prefix
        // handling here, unlike the car adapters.
        ImageLoadUtil.loadPic(model.getCoverPhoto(),iv_cover);
    }
}
