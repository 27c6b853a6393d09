/*
 * Shows a grid of images being uploaded plus an "add" tile, with a counter, upload-state overlays
 * and an optional endless rotation. getItemViewType marks an item whose originUrl is "blank" as
 * the add tile and every other item as a picture. onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder wires the shared RecyclerItemClickListener and draws each UploadImgBean's
 * tag state. imgList is the list reference passed to the constructor and is read on every bind, so
 * edits to it appear once the adapter is notified. loadFile is a separate helper that loads a
 * resized image into any SimpleDraweeView.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hx.ui.R;
import com.bradadex.model.UploadImgBean;
import com.bradadex.system.SystemConstant;
import com.bradadex.view.CustomRotateAnim;

import java.util.ArrayList;

public class UploadImgsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes: TYPE_ITEM for an image, TYPE_ADD for the "blank" add tile.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ADD = 1;

    private RecyclerItemClickListener itemClickListener;//item的接口事件
    private Context context;
    /**
     * Replaced by the constructor argument, which may be null; getItemCount and getItemViewType
     * both handle null.
     */
    private ArrayList<UploadImgBean> imgList = new ArrayList<>();

    public boolean isShowAnim() {
        return isShowAnim;
    }

    public void setShowAnim(boolean showAnim) {
        isShowAnim = showAnim;
    }

    /**
     * When true, each picture row starts an endless rotation when bound; when false, binding
     * clears any running animation. It takes effect only on the next bind, so a change needs the
     * adapter to be notified.
     */
    private boolean isShowAnim = false;
    /**
     * Used only as the upper figure in the add tile's counter; nothing here stops the list from
     * growing past it.
     */
    private int maxCount = 16;

    public UploadImgsAdapter(Context context, ArrayList<UploadImgBean> imgList, int maxCount) {
        this.context = context;
        this.imgList = imgList;
        this.maxCount = maxCount;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_upload_imgs_list, parent, false);
            ViewHolderItem holder = new ViewHolderItem(view);
            // setIsRecyclable(false) keeps RecyclerView from putting these holders in its pool for
            // reuse by other positions; the add-tile holder below gets the same setting.
            holder.setIsRecyclable(false);
            return holder;
        } else {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_select_imgs, parent, false);
            SelectImgHolder holder = new SelectImgHolder(view);
            holder.setIsRecyclable(false);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SelectImgHolder) {
            final SelectImgHolder selectImgHolder = (SelectImgHolder) holder;
            // Listeners are attached only if itemClickListener is set at bind time, and each
            // reports the position passed to that bind. A listener set later reaches existing rows
            // only after they are bound again.
            if (itemClickListener != null) {
                selectImgHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(selectImgHolder.itemView, position);
                    }
                });
                selectImgHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemClickListener.onLongItemClick(holder, position);
                        return true;
                    }
                });
            }
            // The add tile is one entry of imgList, so it is left out of the count: three pictures
            // plus the tile gives a size of 4, and with maxCount 16 the counter reads (3/16).
            selectImgHolder.tvUploadNum.setText("(" + (imgList.size() - 1) + "/" + maxCount + ")");
        } else if (holder instanceof ViewHolderItem) {

            final ViewHolderItem viewHolderItem = (ViewHolderItem) holder;

            if (itemClickListener != null) {
                viewHolderItem.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(viewHolderItem.itemView, position);
                    }
                });
                viewHolderItem.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemClickListener.onLongItemClick(holder, position);
                        return true;
                    }
                });
            }

            String originUrl = imgList.get(position).getOriginUrl();
            String tag = imgList.get(position).getTag();
            // Tag states: "success" clears the overlay and keeps delete; "wait" shows the gray
            // layer and waiting text with delete; "upload" shows the progress bar and percentage
            // and hides delete; any other tag, null included, shows retry and hides delete. The
            // position check further down sets picstate in every case, overriding its setting in
            // these branches.
            if ("success".equals(tag)) {
                viewHolderItem.flBg.setVisibility(View.GONE);
                viewHolderItem.rlDeleteImg.setVisibility(View.VISIBLE);
                viewHolderItem.llUploadAgain.setVisibility(View.GONE);
                viewHolderItem.llUploadProgress.setVisibility(View.GONE);
                viewHolderItem.tvWaitUpload.setVisibility(View.GONE);
            } else if ("wait".equals(tag)) {
                viewHolderItem.flBg.setVisibility(View.VISIBLE);
                viewHolderItem.rlDeleteImg.setVisibility(View.VISIBLE);
                viewHolderItem.llUploadAgain.setVisibility(View.GONE);
                viewHolderItem.llUploadProgress.setVisibility(View.GONE);
                viewHolderItem.tvWaitUpload.setVisibility(View.VISIBLE);
            } else if ("upload".equals(tag)) {
                viewHolderItem.flBg.setVisibility(View.VISIBLE);
                viewHolderItem.picstate.setVisibility(View.GONE);
                viewHolderItem.rlDeleteImg.setVisibility(View.GONE);
                viewHolderItem.llUploadAgain.setVisibility(View.GONE);
                viewHolderItem.llUploadProgress.setVisibility(View.VISIBLE);
                int progress = imgList.get(position).getProgress();
                viewHolderItem.pbUpload.setProgress(progress);
                viewHolderItem.tvUploadProgress.setText("正在上传" + progress + "%");
                viewHolderItem.tvWaitUpload.setVisibility(View.GONE);
            } else {
                viewHolderItem.flBg.setVisibility(View.VISIBLE);
                viewHolderItem.picstate.setVisibility(View.GONE);
                viewHolderItem.rlDeleteImg.setVisibility(View.GONE);
                viewHolderItem.llUploadProgress.setVisibility(View.GONE);
                viewHolderItem.llUploadAgain.setVisibility(View.VISIBLE);
                viewHolderItem.llUploadProgress.setVisibility(View.GONE);
                viewHolderItem.tvWaitUpload.setVisibility(View.GONE);
            }

            int screenWidth = Math.round(context.getResources().getDimension(R.dimen.y366));
            int screenHeight = Math.round(context.getResources().getDimension(R.dimen.y366));
            if (originUrl.startsWith("http")) {//服务器地址
                Uri uri = Uri.parse(originUrl);
                viewHolderItem.itemImg.setImageURI(uri);
            } else if (originUrl.contains("newimg")) {
                Uri uri = Uri.parse(SystemConstant.imageurl + originUrl);
                viewHolderItem.itemImg.setImageURI(uri);
            } else if (originUrl.contains("storage")) {//本地图片本地路径
                Uri uri = Uri.parse("file://" + originUrl);
                viewHolderItem.itemImg.setImageURI(uri);
            }

            // Only the item at position 0 shows the picstate marker.
            if (position == 0) {
                viewHolderItem.picstate.setVisibility(View.VISIBLE);
            } else {
                viewHolderItem.picstate.setVisibility(View.GONE);
            }
            // The delete button passes the bound position to the listener and does nothing when no
            // listener is set.
            viewHolderItem.rlDeleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.delete(position);
                    }
                }
            });
            // clearAnimation in the else branch stops a rotation started by an earlier bind of
            // this view.
            if (isShowAnim) {
                showAnimation(viewHolderItem.itemView);
            }else {
                viewHolderItem.itemView.clearAnimation();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (imgList != null) {
            return imgList.size();
        }
        return 0;
    }

    /**
     * 根据数据的不同返回不同的条目类型
     */
    @Override
    public int getItemViewType(int position) {

        // A null list yields TYPE_ADD, although getItemCount returns 0 in that case, so no
        // position is requested.
        if (imgList != null) {
            boolean isBlank = "blank".equals(imgList.get(position).getOriginUrl());
            if (isBlank) {
                return TYPE_ADD;
            } else {
                return TYPE_ITEM;
            }
        }

        return TYPE_ADD;
    }

    /**
     * For scheme "file", builds a Uri with that scheme and url as its path; any other scheme
     * parses url as a full Uri. The request auto-rotates, allows local thumbnail previews and
     * decodes at reqWidth by reqHeight. After the final image arrives, the view's layout params
     * are set to the same size.
     */
    public void loadFile(final SimpleDraweeView draweeView, final String url, final int reqWidth, final int reqHeight, String scheme) {
        Uri uri = null;
        if ("file".equals(scheme)) {//如果是本地文件，需要添加文件schem
            uri = new Uri.Builder().scheme(scheme).path(url).build();
        } else {
            uri = Uri.parse(url);
        }

        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri).setAutoRotateEnabled(true)
                // 设置是否旋转
                .setLocalThumbnailPreviewsEnabled(true)
                // 设置是否使用缩略图预览
                .setResizeOptions(new ResizeOptions(reqWidth, reqHeight));
        // resize的尺寸

        ImageRequest imageRequest = builder.build();
        // setOldController passes the view's current controller to the builder so Fresco can reuse
        // it for the new request.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setOldController(draweeView.getController());
        DraweeController controller = controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // A null imageInfo leaves the view's size unchanged.
                if (imageInfo == null) {
                    return;
                }
                ViewGroup.LayoutParams vl = draweeView.getLayoutParams();
                vl.width = reqWidth;
                vl.height = reqHeight;
                // requestLayout is needed because changing the width and height fields alone does
                // not re-measure the view.
                draweeView.requestLayout();
            }
        }).build();
        draweeView.setController(controller);
    }

    /**
     * Holds the picture layout's views, found once at creation, so that binding does not look them
     * up again.
     */
    class ViewHolderItem extends RecyclerView.ViewHolder {

        public SimpleDraweeView itemImg;
        public ImageView picstate;
        public RelativeLayout rlDeleteImg;
        public LinearLayout llUploadAgain;
        public FrameLayout flBg;
        public TextView tvWaitUpload;
        public LinearLayout llUploadProgress;
        public ProgressBar pbUpload;
        public TextView tvUploadProgress;

        public ViewHolderItem(View itemView) {
            super(itemView);
            itemImg = (SimpleDraweeView) itemView.findViewById(R.id.id_item_image);
            picstate = (ImageView) itemView.findViewById(R.id.picstate);
            rlDeleteImg = (RelativeLayout) itemView.findViewById(R.id.rl_delete_img);
            flBg = (FrameLayout) itemView.findViewById(R.id.fl_gray_alpha_bg);
            llUploadProgress = (LinearLayout) itemView.findViewById(R.id.ll_upload_progress);
            tvUploadProgress = (TextView) itemView.findViewById(R.id.tv_upload_progress);
            tvWaitUpload = (TextView) itemView.findViewById(R.id.tv_wait_upload);
            pbUpload = (ProgressBar) itemView.findViewById(R.id.pb_upload);
            llUploadAgain = (LinearLayout) itemView.findViewById(R.id.ll_upload_again);

        }
    }

    /**
     * Holder for the add tile; tvUploadNum shows the picture counter.
     */
    class SelectImgHolder extends RecyclerView.ViewHolder {

        public TextView tvUploadNum;

        public SelectImgHolder(View itemView) {
            super(itemView);
            tvUploadNum = (TextView) itemView.findViewById(R.id.tupiannum);

        }
    }

    /**
     * Setting a listener affects only rows bound after this call.
     */
    public void setClickListener(RecyclerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Shared callbacks: onItemClick and onLongItemClick fire for both pictures and the add tile,
     * and delete fires only from a picture's delete button.
     */
    public interface RecyclerItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(RecyclerView.ViewHolder holder, int position);

        void delete(int position);

    }

    /**
     * 显示动画
     */
    private void showAnimation(View view) {
        // Repeat count -1 (Animation.INFINITE) with a linear interpolator gives a steady rotation
        // of 1000 ms per cycle until clearAnimation is called.
        CustomRotateAnim animation=CustomRotateAnim.getCustomRotateAnim();
        animation.setDuration(1000);
        animation.setRepeatCount(-1);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }
}
