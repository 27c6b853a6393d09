/*
 * Binds short-video entries into home list rows. Each row gets a cover sized to half the usable
 * screen width, the uploader's avatar and name, an optional location and description, a type tag
 * and an analysis tag. Every optional view gets its visibility set on both branches because rows
 * are recycled. Taps on the analysis tag are forwarded, with the row position, to a ClickListener
 * registered through setClickListener.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.video.common.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.HomeVideoTypeBean;
import com.bradadex.util.ImageLoadUtil;

import java.util.List;

public class HomeVideoTypeListAdapter extends BaseRecyclerAdapter<HomeVideoTypeBean.CommonResultBean.VideoCommonBean> {

    /**
     * Kept for the screen-width and dimension lookups made on every bind.
     */
    private Context context;
    private ClickListener clickListener;

    public HomeVideoTypeListAdapter(Context context, List<HomeVideoTypeBean.CommonResultBean.VideoCommonBean> list) {
        super(context, list);

        this.context = context;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, HomeVideoTypeBean.CommonResultBean.VideoCommonBean bean) {

        SimpleDraweeView ivVideoCover = (SimpleDraweeView) holder.getView(R.id.iv_video_cover);
        SimpleDraweeView ivUserHead = (SimpleDraweeView) holder.getView(R.id.iv_user_head);

        TextView tvUserName = (TextView) holder.getView(R.id.tv_user_name);
        TextView tvLocation = (TextView) holder.getView(R.id.tv_location);
        TextView tvVideoDes = (TextView) holder.getView(R.id.tv_video_des);
        TextView tvVideoTag = (TextView) holder.getView(R.id.tv_video_tag);
        TextView tvVideoCar = (TextView) holder.getView(R.id.tv_video_car);

        ImageView ivLocation = (ImageView) holder.getView(R.id.iv_location);

        LinearLayout llNoCover = (LinearLayout) holder.getView(R.id.ll_no_cover);
        LinearLayout llLiveTag = (LinearLayout) holder.getView(R.id.ll_live_tag);

        // Reset before the cover check, so the no-cover layout only appears for rows whose cover
        // URL is empty.
        llNoCover.setVisibility(View.GONE);

        if (TextUtils.isEmpty(bean.getAreaName())) {
            ivLocation.setVisibility(View.GONE);
            tvLocation.setVisibility(View.GONE);
        } else {
            ivLocation.setVisibility(View.VISIBLE);
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(bean.getAreaName());
        }

        // Usable width is the screen width minus the x130 dimension, split into two columns; for
        // example, if 900px remain, x10 is 450.
        int width = ScreenUtils.getWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.x130);
        int x10 = width / 2;

        if (TextUtils.isEmpty(bean.getUrl())) {
            ViewGroup.LayoutParams layoutParams = ivVideoCover.getLayoutParams();
            layoutParams.width = x10;
            // Without a cover, the view gets a 9:16 portrait box (450 wide gives 450*16/9 = 800
            // tall with integer division) and the no-cover layout is shown in it.
            layoutParams.height = x10 * 16 / 9;
            ivVideoCover.setLayoutParams(layoutParams);
            llNoCover.setVisibility(View.VISIBLE);
        } else {
            // With a cover, the image is loaded through ImageLoadUtil at the computed column
            // width.
            ImageLoadUtil.loadPicWithWidth(bean.getUrl(), ivVideoCover, x10);
        }
        ImageLoadUtil.loadPic(bean.getUserPhoto(), ivUserHead);

        tvUserName.setText(bean.getUserName());

        if (TextUtils.isEmpty(bean.getDes())) {
            tvVideoDes.setVisibility(View.GONE);
        } else {
            tvVideoDes.setVisibility(View.VISIBLE);
            tvVideoDes.setText(bean.getDes());
        }

        // Type "1" shows the live badge layout, "2" and "3" reuse the text tag with different
        // labels, and any other value, including null, hides both; the literal-first equals keeps
        // null from throwing.
        if ("1".equals(bean.getType())) {
            // 直播中
            llLiveTag.setVisibility(View.VISIBLE);
            tvVideoTag.setVisibility(View.GONE);
        } else if ("2".equals(bean.getType())) {
            // 直播预告
            tvVideoTag.setText("直播预告");
            llLiveTag.setVisibility(View.GONE);
            tvVideoTag.setVisibility(View.VISIBLE);
        } else if ("3".equals(bean.getType())) {
            // 直播录像
            tvVideoTag.setText("直播录像");
            llLiveTag.setVisibility(View.GONE);
            tvVideoTag.setVisibility(View.VISIBLE);
        } else {
            llLiveTag.setVisibility(View.GONE);
            tvVideoTag.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bean.getAnalysisTag())) {
            tvVideoCar.setVisibility(View.GONE);
        } else {
            tvVideoCar.setVisibility(View.VISIBLE);
            tvVideoCar.setText(bean.getAnalysisTag());
        }
        // Reattached on each bind so it reports this row's position; clickListener is read at tap
        // time, so a listener set after binding still receives taps.
        tvVideoCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.showVideoCarList(position);
                }
            }
        });

    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_home_video_type_list;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback for taps on the analysis tag; it receives the adapter position captured at bind
     * time.
     */
    public interface ClickListener {
        void showVideoCarList(int index);
    }
}
