/*
 * Shows video cover images in a RecyclerView, loading each item's cover photo through
 * ImageLoadUtil.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.VideoListBean;
import com.bradadex.util.ImageLoadUtil;

import java.util.List;

public class LiveEndVideoListAdapter extends BaseRecyclerAdapter<VideoListBean.CommonResultBean.ModelsBean> {

    public LiveEndVideoListAdapter(Context context, List<VideoListBean.CommonResultBean.ModelsBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_live_end_video_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder, int position, VideoListBean.CommonResultBean.ModelsBean data) {
        SimpleDraweeView ivCover = viewHolder.getView(R.id.iv_video_cover);
        if (!TextUtils.isEmpty(data.getCoverPhoto())) {
            ImageLoadUtil.loadPic(data.getCoverPhoto(),ivCover);
        } else {
            // The image is cleared with a null URI so a recycled row does not keep the previous
            // video's cover. The cast chooses the String overload.
            ivCover.setImageURI((String) null);
        }

    }
}
