/*
 * Displays a mixed list of upload entries: images, videos and "add" placeholders, each getting a
 * layout that matches its data. getItemViewType classifies an entry from its originUrl marker and
 * videoUrl, and getLayoutId maps that type to one of four layouts. onBindViewHolder fills only
 * image rows, loading the picture and showing the overlay for the upload state held in the bean's
 * tag. uploadList keeps the constructor's list reference and is read only by getItemViewType.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.UploadImgVideoBean;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.LogUtils;

import java.util.List;

public class UploadImgVideoListAdapter extends BaseRecyclerAdapter<UploadImgVideoBean> {

    /**
     * Type codes returned by getItemViewType and turned into layouts by getLayoutId.
     */
    public static final int TYPE_IMG_ADD = 0;
    public static final int TYPE_IMG = 1;
    public static final int TYPE_VIDEO_ADD = 2;
    public static final int TYPE_VIDEO = 3;

    private List<UploadImgVideoBean> uploadList;

    public UploadImgVideoListAdapter(Context context, List<UploadImgVideoBean> dataList) {
        super(context, dataList);
        this.uploadList = dataList;
    }


    @Override
    protected int getLayoutId(int viewType) {
        LogUtils.log("viewtype==", viewType + "");
        // TYPE_IMG, and any value not matched below, uses this default image layout.
        int res = R.layout.item_upload_imgs_list;
        if (viewType == TYPE_IMG_ADD) {
            res = R.layout.item_select_imgs;
        } else if (viewType == TYPE_VIDEO_ADD) {
            res = R.layout.item_upload_video_blank;
        } else if (viewType == TYPE_VIDEO) {
            res = R.layout.item_upload_video;
        }
        return res;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, final UploadImgVideoBean bean) {
        // Only image rows get data here; add placeholders and video rows receive their layouts but
        // no binding.
        if (holder.getItemViewType() == TYPE_IMG) {
            final SimpleDraweeView itemImg = (SimpleDraweeView) holder.getView(R.id.id_item_image);
            ImageView picstate = (ImageView) holder.getView(R.id.picstate);
            final FrameLayout bg = (FrameLayout) holder.getView(R.id.fl_gray_alpha_bg);
            final TextView tvWait = (TextView) holder.getView(R.id.tv_wait_upload);
            final LinearLayout llProgress = (LinearLayout) holder.getView(R.id.ll_upload_progress);
            final ProgressBar pb = (ProgressBar) holder.getView(R.id.pb_upload);
            final TextView tvProgress = (TextView) holder.getView(R.id.tv_upload_progress);
            final LinearLayout llUploadAgain = (LinearLayout) holder.getView(R.id.ll_upload_again);
            RelativeLayout rlDelete = (RelativeLayout) holder.getView(R.id.rl_delete_img);

            String originUrl = bean.getOriginUrl();
            if (originUrl.startsWith("http")) {//服务器地址
                itemImg.setImageURI(Uri.parse(originUrl));
            } else if (originUrl.contains("newimg")) {
                itemImg.setImageURI(Uri.parse(SystemConstant.imageurl + originUrl));
            } else if (originUrl.contains("storage")) {//本地图片本地路径
                itemImg.setImageURI(Uri.parse("file://" + originUrl));
            }

            String tag = bean.getTag();
            // All overlay parts are reset first so that only the one matching the tag shows.
            // "success" hides the gray layer. "wait" shows the waiting text. "upload" with
            // progress 40 sets the bar to 40 and the text to 正在上传40%. Any other tag, null
            // included, shows the retry block.
            bg.setVisibility(View.VISIBLE);
            tvWait.setVisibility(View.GONE);
            llProgress.setVisibility(View.GONE);
            llUploadAgain.setVisibility(View.GONE);
            if ("success".equals(tag)) {
                bg.setVisibility(View.GONE);
            } else if ("wait".equals(tag)) {
                tvWait.setVisibility(View.VISIBLE);
            } else if ("upload".equals(tag)) {
                llProgress.setVisibility(View.VISIBLE);
                int progress = bean.getProgress();
                pb.setProgress(progress);
                tvProgress.setText("正在上传" + progress + "%");
            } else {
                llUploadAgain.setVisibility(View.VISIBLE);
            }

            rlDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

        }
    }

    /**
     * 根据数据的不同返回不同的条目类型
     */
    @Override
    public int getItemViewType(int position) {
        // Checks run in order: originUrl "blank" is the add-image tile, "blank_video" is the
        // add-video tile, a non-empty videoUrl is a video, and anything else is an image. So an
        // entry with originUrl "blank" counts as add-image even if it has a videoUrl.
        boolean isBlankImg = "blank".equals(uploadList.get(position).getOriginUrl());
        if (isBlankImg) {
            return TYPE_IMG_ADD;
        }
        boolean isBlankVideo = "blank_video".equals(uploadList.get(position).getOriginUrl());
        if (isBlankVideo) {
            return TYPE_VIDEO_ADD;
        }
        boolean isVideo = !TextUtils.isEmpty(uploadList.get(position).getVideoUrl());
        if (isVideo) {
            return TYPE_VIDEO;
        }
        return TYPE_IMG;
    }
}
