/*
 * Binds each comment row with the commenter's avatar, name, comment text and a creation time
 * formatted by Util.getReleaseTime.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.VideoCommentsBean;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.view.Util;

import java.util.Date;
import java.util.List;

public class VideoEvaluateListAdapter extends BaseRecyclerAdapter<VideoCommentsBean.CommonResultBean.DataBean.CommentsBean> {

    public VideoEvaluateListAdapter(Context context, List<VideoCommentsBean.CommonResultBean.DataBean.CommentsBean> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_video_message_dialog;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, VideoCommentsBean.CommonResultBean.DataBean.CommentsBean item) {
        SimpleDraweeView headIcon = holder.getView(R.id.iv_user_head);
        TextView userName = holder.getView(R.id.tv_user_name);
        TextView createTime = holder.getView(R.id.tv_time);
        TextView tv_comment = holder.getView(R.id.tv_comment);

        if (TextUtils.isEmpty(item.getUserPhoto())) {
            headIcon.setImageURI(Uri.parse("res:///" + R.drawable.defautuser));
        } else {
            ImageLoadUtil.loadPic(item.getUserPhoto(), headIcon);
        }
        userName.setText(item.getUserName());
        tv_comment.setText(item.getComment());

        // A createTime of 0 counts as absent and clears the label; other values are read as epoch
        // milliseconds.
        if (item.getCreateTime() != 0) {
            createTime.setText(Util.getReleaseTime(new Date(item.getCreateTime())));
        } else {
            createTime.setText("");
        }
    }

}
