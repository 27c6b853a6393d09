/*
 * Lists video comments. If flag is "0", they are comments the current user wrote; otherwise they
 * are comments others left on the user's videos. Each row shows the video cover, a coloured header
 * naming the other user, the comment body for some types, and a formatted time. Tapping the cover
 * opens the video detail screen for that one video, and tapping the text opens the named user's
 * profile. The flag is fixed at construction, so one adapter instance shows only one direction.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.VideoMyCommentsBean;
import com.bradadex.model.VideoRecyclerBean;
import com.bradadex.ui.NewPersonInfoActivity2;
import com.bradadex.ui.video.VerticalVideoDetailActivity;
import com.bradadex.util.ImageLoadUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyEvaluateVideoListAdapter extends BaseRecyclerAdapter<VideoMyCommentsBean.CommonResultBean.ModesBean> {

    /**
     * Kept for building intents and starting activities from the click listeners.
     */
    private Context context;
    /**
     * Chooses the header wording; it is compared with "0", so null behaves like any other non-"0"
     * value.
     */
    private String flag;

    public MyEvaluateVideoListAdapter(Context context, List<VideoMyCommentsBean.CommonResultBean.ModesBean> dataList,String flag) {
        super(context, dataList);
        this.context = context;
        this.flag = flag;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, VideoMyCommentsBean.CommonResultBean.ModesBean modesBean) {
        SimpleDraweeView mIvVideo = (SimpleDraweeView) holder.getView(R.id.iv_video_cover);
        ImageView mIvLike = (ImageView) holder.getView(R.id.iv_like);
        TextView mTvEvaluate = (TextView) holder.getView(R.id.tv_evaluate);
        TextView mTvLkeNumber = (TextView) holder.getView(R.id.tv_like);
        TextView mTvTime = (TextView) holder.getView(R.id.tv_time);

        ImageLoadUtil.loadPic(modesBean.getVideoCover(), mIvVideo);
        // In both directions, type "0" shows the like icon and count and omits the comment body,
        // while other types hide them and append the comment. All four branches set both
        // visibilities, so a recycled row never keeps the previous item's state.
        if ("0".equals(flag)) {
            if ("0".equals(modesBean.getType())) {
                mTvEvaluate.setTextColor(Color.parseColor("#999999"));
                String src = "我给"+modesBean.getUserName()+"的视频评论:";
                SpannableStringBuilder builder = new SpannableStringBuilder(src);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6600"));
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                // Spans for "我给" + name + "的视频评论:": dark grey over 0..2, orange over the name,
                // then dark grey over the six suffix characters. With a 3-character name, the
                // spans are 0-2, 2-5 and 5-11. getUserName must not be null because its length is
                // taken.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span, 2, 2+modesBean.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span1, 2+modesBean.getUserName().length(), 2+modesBean.getUserName().length()+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvEvaluate.setText(builder);
                mIvLike.setVisibility(View.VISIBLE);
                mTvLkeNumber.setVisibility(View.VISIBLE);
            } else {
                mIvLike.setVisibility(View.GONE);
                mTvLkeNumber.setVisibility(View.GONE);
                mTvEvaluate.setTextColor(Color.parseColor("#999999"));
                // The comment appended after the suffix gets no span, so it keeps the #999999 text
                // colour set just above.
                String src = "我给"+modesBean.getUserName()+"的视频评论:"+modesBean.getComment();
                SpannableStringBuilder builder = new SpannableStringBuilder(src);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6600"));
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span, 2, 2+modesBean.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span1, 2+modesBean.getUserName().length(), 2+modesBean.getUserName().length()+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvEvaluate.setText(builder);
            }
        } else {
            // Here the name comes first: orange over 0..name length, then dark grey over the eight
            // characters of "给我的视频评论:". For a 3-character name, the spans are 0-3 and 3-11. No
            // setTextColor call is made in this direction.
            if ("0".equals(modesBean.getType())) {
                mIvLike.setVisibility(View.VISIBLE);
                mTvLkeNumber.setVisibility(View.VISIBLE);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6600"));
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                String src = modesBean.getUserName()+"给我的视频评论:";
                SpannableStringBuilder builder = new SpannableStringBuilder(src);
                builder.setSpan(span, 0, modesBean.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span1, modesBean.getUserName().length(), modesBean.getUserName().length()+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvEvaluate.setText(builder);
            } else {
                mIvLike.setVisibility(View.GONE);
                mTvLkeNumber.setVisibility(View.GONE);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6600"));
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                // The comment text after the header carries no span.
                String src = modesBean.getUserName()+"给我的视频评论:"+modesBean.getComment();
                SpannableStringBuilder builder = new SpannableStringBuilder(src);
                builder.setSpan(span, 0, modesBean.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span1, modesBean.getUserName().length(), modesBean.getUserName().length()+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvEvaluate.setText(builder);
            }
        }

        // A new formatter is made on each bind. It formats createTime as a Date with a 24-hour
        // clock in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mTvTime.setText(simpleDateFormat.format(new Date(modesBean.getCreateTime())));
        mIvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes a one-element list holding only this video's id, with "postition" 0
                // pointing at that element. The extra keys, including the "postition" spelling,
                // must match what the detail screen reads.
                Intent intent = new Intent(context, VerticalVideoDetailActivity.class);
                intent.putExtra("postition", 0);
                intent.putExtra("fromPosition", 10086);
                List<VideoRecyclerBean> videoList = new ArrayList<>();
                VideoRecyclerBean bean = new VideoRecyclerBean();
                bean.setVideoId(modesBean.getVideoId());
                videoList.add(bean);
                // The cast works because ArrayList is Serializable; each VideoRecyclerBean must
                // also be serializable for the intent to carry the list.
                intent.putExtra("videoList", (Serializable) videoList);
                context.startActivity(intent);
            }
        });

        mTvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole text view is the tap target, not only the name span, and it opens the
                // profile for the comment's appUserId.
                Intent intent = new Intent(context, NewPersonInfoActivity2.class);
                intent.putExtra("appUserId", modesBean.getAppUserId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId(int position) {
        // Every row uses the same layout regardless of position.
        return R.layout.item_my_evaluate_video_list;
    }
}
