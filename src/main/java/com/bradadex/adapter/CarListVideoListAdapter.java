/*
 * Binds car video entries into list rows: it loads the cover with ImageLoadUtil, picks a tag and
 * description from the video status, and turns an entry with no id into a "more videos" tile. The
 * layout id and view lookups go through BaseRecyclerAdapter and BaseViewHolder.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.FindCarModel;
import com.bradadex.util.ImageLoadUtil;

import java.util.List;

/**
 * 车辆视频列表
 */
public class CarListVideoListAdapter extends BaseRecyclerAdapter<FindCarModel.CarVideosBean> {
    public CarListVideoListAdapter(Context mContext, List<FindCarModel.CarVideosBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getLayoutId(int itemType) {
        return R.layout.item_car_list_videos;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, FindCarModel.CarVideosBean item) {
        LinearLayout ll_live_tag = holder.getView(R.id.ll_live_tag);
        TextView tv_video_tag = holder.getView(R.id.tv_video_tag);
        TextView tv_video_des = holder.getView(R.id.tv_video_des);
        TextView tv_live_username = holder.getView(R.id.tv_live_username);
        ImageView iv_video_tag = holder.getView(R.id.iv_video_tag);
        TextView tv_more_video = holder.getView(R.id.tv_more_video);
        SimpleDraweeView iv_video_cover = holder.getView(R.id.iv_video_cover);

        ImageLoadUtil.loadPic(item.getCoverPhoto(),iv_video_cover);
        // Rows are recycled, so the cover and all tag views are reset to defaults here, and each
        // status branch below only turns on what it needs.
        iv_video_cover.setVisibility(View.VISIBLE);
        ll_live_tag.setVisibility(View.GONE);
        iv_video_tag.setVisibility(View.GONE);
        tv_video_tag.setVisibility(View.GONE);

        // Status "1" shows the live tag block with the title, "2" a preview tag with the next live
        // time, and "3" a recording tag with the description. Any other value, including null
        // (since "1".equals(null) is false), falls to the plain-video branch with the play icon.
        if ("1".equals(item.getVideoStatus())){
            ll_live_tag.setVisibility(View.VISIBLE);
            tv_video_des.setText(item.getTitle());
        }else if ("2".equals(item.getVideoStatus())){
            tv_video_tag.setVisibility(View.VISIBLE);
            tv_video_tag.setText("直播预告");
            tv_video_tag.setBackgroundResource(R.drawable.shape_gradient_007bf4_47a3fd_corner_33);
            tv_video_des.setText(item.getNextLiveTime());

        }else if ("3".equals(item.getVideoStatus())){
            tv_video_tag.setVisibility(View.VISIBLE);
            tv_video_tag.setText("直播录像");
            tv_video_tag.setBackgroundResource(R.drawable.shape_gradient_ffae00_fc6103_corner_40px);
            tv_video_des.setText(item.getDes());
        }else{//视频
            tv_video_tag.setVisibility(View.GONE);
            iv_video_tag.setVisibility(View.VISIBLE);
            tv_video_des.setText(item.getDes());
        }
        tv_live_username.setText(item.getUserName());

        // An empty or null id marks the trailing "more" tile. This check runs after the status
        // branch, so it overrides the play icon that branch may have shown, and the cover loaded
        // above is hidden.
        if (TextUtils.isEmpty(item.getId())) {
            tv_more_video.setVisibility(View.VISIBLE);
            iv_video_cover.setVisibility(View.GONE);
            iv_video_tag.setVisibility(View.GONE);
        }else {
            tv_more_video.setVisibility(View.GONE);
            iv_video_cover.setVisibility(View.VISIBLE);
        }
    }
}
