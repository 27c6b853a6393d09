/*
 * Binds video entries into rows showing a description, a live tag, a publish time or scheduled
 * live time, and a cover whose width is half the screen width after a fixed margin. The cover
 * height follows the entry's width and height when both are given. Otherwise a row with no cover
 * gets a 9:16 portrait box, and a row with a cover hands loading to ImageLoadUtil with the
 * computed width.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.video.common.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.VideoListBean;
import com.bradadex.util.ImageLoadUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 视频列表适配器
 */
public class UserVideoListAdapter extends BaseRecyclerAdapter<VideoListBean.CommonResultBean.ModelsBean> {
    /**
     * Kept for the screen width and dimension lookups in onBindViewHolder.
     */
    private Context context;
    public UserVideoListAdapter(Context context, List<VideoListBean.CommonResultBean.ModelsBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, VideoListBean.CommonResultBean.ModelsBean item) {
        SimpleDraweeView coverImg = (SimpleDraweeView) holder.getView(R.id.iv_video_cover);
        TextView videoTime = (TextView) holder.getView(R.id.tv_video_time);
        TextView videoDes = (TextView) holder.getView(R.id.tv_video_des);
        TextView videoState = (TextView) holder.getView(R.id.tv_video_state);
        LinearLayout llLiveTag = (LinearLayout) holder.getView(R.id.ll_live_tag);

        if(TextUtils.isEmpty(item.getDescribe())){
            videoDes.setVisibility(View.GONE);
        } else {
            videoDes.setVisibility(View.VISIBLE);
            videoDes.setText(item.getDescribe());
        }
        // Column width is the screen width minus the x130 dimension, halved; e.g. 1080 px and 130
        // px give 475.
        int imgWidth = (ScreenUtils.getWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.x130)) / 2;
        if("1".equals(item.getVideoType())){//1-直播
            llLiveTag.setVisibility(View.VISIBLE);
        } else {
            llLiveTag.setVisibility(View.GONE);
        }
        // List type "1" shows the creation time as the publish time; any other type reads the next
        // live time as epoch milliseconds, formats it to the minute and shows the live-preview
        // badge.
        if("1".equals(item.getListType())){
            videoTime.setText(item.getCreateTime() + "发布");
            videoState.setVisibility(View.GONE);
        } else {
            videoTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getNextLiveTime())) + "开播");
            videoState.setVisibility(View.VISIBLE);
            videoState.setText("直播预告");
            videoState.setBackgroundResource(R.drawable.shape_gradient_007bf4_47a3fd_corner_33);
        }
        // Both sizes must be non-empty and are parsed as floats, so a non-numeric string throws
        // NumberFormatException. Height follows the aspect ratio, e.g. width 720, height 1280 and
        // a 475 px column give 844.
        if(!TextUtils.isEmpty(item.getWidth())&&!TextUtils.isEmpty(item.getHeight())){
            float width=Float.valueOf(item.getWidth());
            float height=Float.valueOf(item.getHeight());
            if(TextUtils.isEmpty(item.getCoverPhoto())){
                ViewGroup.LayoutParams para;
                para =  coverImg.getLayoutParams();
                para.width = imgWidth;
                para.height =(int)( imgWidth*height/width);
                coverImg.setLayoutParams(para);
                // Clearing the URI stops a previously bound cover from staying in this view.
                coverImg.setImageURI((Uri) null);
            }else {
                ViewGroup.LayoutParams para;
                para =  coverImg.getLayoutParams();
                para.width = imgWidth;
                para.height =(int)( imgWidth*height/width);
                coverImg.setLayoutParams(para);
                // The cover URL's "https" scheme is replaced with "http" before loading.
                coverImg.setImageURI(Uri.parse(item.getCoverPhoto().replaceFirst("^https", "http")));
            }
        }else {
            if(TextUtils.isEmpty(item.getCoverPhoto())){
                ViewGroup.LayoutParams para;
                para =  coverImg.getLayoutParams();
                para.width = imgWidth;
                // With no size and no cover the box is 9:16 portrait, so 475 wide gives 844 tall
                // by integer division.
                para.height =imgWidth * 16 / 9;
                coverImg.setLayoutParams(para);
                coverImg.setImageURI((Uri) null);
            } else {
                // This branch does not change the layout params itself; ImageLoadUtil receives the
                // column width instead.
                ImageLoadUtil.loadPicWithWidth(item.getCoverPhoto(), coverImg, imgWidth);
            }
        }
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_user_video_list;
    }
}
