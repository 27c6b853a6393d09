/*
 * Shows a grid of images chosen for upload. Each entry is either a real image with an upload
 * status or, when its origin URL is "blank", an add-picture tile. getItemViewType picks the holder
 * type from that marker, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * sets the image URI, the status overlay, the cover badge and the click handlers. The caller owns
 * the list, sets each entry's tag and progress, and calls the notify methods to redraw. setShowAll
 * switches between a list cut to ShowImageCount rows and the full list.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.UploadImgBean;
import com.bradadex.system.SystemConstant;

import java.util.ArrayList;

public class UploadImgsFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the list passed to the constructor, not a copy, so changes the caller makes to it
     * appear on the next count or bind.
     */
    private ArrayList<UploadImgBean> imgList = new ArrayList<UploadImgBean>();
    private Context context;
    /**
     * The constructor replaces these defaults; MaxImgSize is used only as the denominator of the
     * counter on the add tile.
     */
    private int MaxImgSize = 16;
    private int ShowImageCount = 8;
    private boolean ShowAll = false;

    class SelectImgHolder extends RecyclerView.ViewHolder {
        public TextView tupiannum;

        public SelectImgHolder(View view) {
            super(view);
            this.tupiannum = (TextView) view.findViewById(R.id.tupiannum);
        }
    }

    /**
     * Holder for a real image; onBindViewHolder toggles these views to show the waiting,
     * uploading, retry or finished state and the cover badge.
     */
    class ViewHolderItem extends RecyclerView.ViewHolder {
        public SimpleDraweeView itemImg;
        public ImageView picstate;
        public FrameLayout flBg;
        public TextView tvWaitUpload;
        public LinearLayout llUploadProgress;
        public ProgressBar pbUpload;
        public TextView tvUploadProgress;
        public LinearLayout llUploadAgain;
        public RelativeLayout rlDeleteImg;


        public ViewHolderItem(View view) {
            super(view);
            this.itemImg = (SimpleDraweeView) view.findViewById(R.id.id_item_image);
            this.picstate = (ImageView) view.findViewById(R.id.picstate);

            flBg = (FrameLayout) view.findViewById(R.id.fl_gray_alpha_bg);
            tvWaitUpload = (TextView) view.findViewById(R.id.tv_wait_upload);
            llUploadProgress = (LinearLayout) view.findViewById(R.id.ll_upload_progress);
            pbUpload = (ProgressBar) view.findViewById(R.id.pb_upload);
            tvUploadProgress = (TextView) view.findViewById(R.id.tv_upload_progress);
            llUploadAgain = (LinearLayout) view.findViewById(R.id.ll_upload_again);
            rlDeleteImg = (RelativeLayout) view.findViewById(R.id.rl_delete_img);
        }

    }

    public UploadImgsFragmentAdapter(Context context, ArrayList<UploadImgBean> list, int MaxImgSize, int ShowImageCount) {
        this.context = context;
        this.imgList = list;
        this.MaxImgSize = MaxImgSize;
        this.ShowImageCount = ShowImageCount;
    }

    /**
     * Rebinds every row because the count can change, e.g. 12 entries with ShowImageCount 8 go
     * from 8 rows to 12.
     */
    public void setShowAll(boolean show) {
        this.ShowAll = show;
        notifyDataSetChanged();
    }

    public static final int TYPE_ITEM = 0; //普通Item View
    public static final int TYPE_ADD = 1;   //添加图片View
    private RecyclerItemClickListener itemClickListener;

    //define interface
    public interface RecyclerItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(RecyclerView.ViewHolder view, int position);

        void delete(int position);
    }

    /**
     * Only a "blank" origin URL marks an entry as the add tile; any position past the end of the
     * list also falls back to TYPE_ADD.
     */
    @Override
    public int getItemViewType(int position) {
        if (imgList != null && imgList.size() > position) {
            if ("blank".equals(imgList.get(position).getOriginUrl())) {
                return TYPE_ADD;
            } else {
                return TYPE_ITEM;
            }
        }
        return TYPE_ADD;
    }

    /**
     * With 12 entries and ShowImageCount 8 this returns 8 unless ShowAll is set, because the
     * subList size equals ShowImageCount here; a null list gives 0.
     */
    @Override
    public int getItemCount() {
        if (imgList != null) {
            if (ShowAll) {
                return imgList.size();
            }
            if (imgList.size() > ShowImageCount) {
                return imgList.subList(0, ShowImageCount).size();
            }
            return imgList.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_upload_imgs_list, parent, false);
            ViewHolderItem item = new ViewHolderItem(view);
            // Both holder types are marked not recyclable, so RecyclerView does not hand them to
            // another position.
            item.setIsRecyclable(false);
            return item;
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
            if (itemClickListener != null) {
                selectImgHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(selectImgHolder.itemView, position);
                    }
                });
            }
            // The counter subtracts one, counting the blank add tile as one entry: 4 entries with
            // MaxImgSize 16 show "3/16", while 0 or 1 entries show the upload prompt.
            if (imgList.size() > 1) {
                selectImgHolder.tupiannum.setText((imgList.size() - 1) + "/" + MaxImgSize);
            } else {
                selectImgHolder.tupiannum.setText("上传照片");
            }
        } else if (holder instanceof ViewHolderItem) {
            final ViewHolderItem itemHolder = (ViewHolderItem) holder;
            String url = imgList.get(position).getOriginUrl();
            Uri uri;

            if (url.startsWith("http")) {
                uri = Uri.parse(url);
                itemHolder.itemImg.setImageURI(uri);
            } else {
                if (url.contains("newimg")) {
                    uri = Uri.parse(SystemConstant.imageurl + url);
                    itemHolder.itemImg.setImageURI(uri);
                } else {
                    if (url.contains("storage")) {
                        uri = Uri.parse("file://" + url);
                        itemHolder.itemImg.setImageURI(uri);
                    }
                }
            }

            String tag = imgList.get(position).getTag();
            // All state views are reset before the tag is checked, so a rebind after a tag change
            // does not leave the old state showing.
            itemHolder.flBg.setVisibility(View.VISIBLE);
            itemHolder.tvWaitUpload.setVisibility(View.GONE);
            itemHolder.llUploadProgress.setVisibility(View.GONE);
            itemHolder.llUploadAgain.setVisibility(View.GONE);

            if ("success".equals(tag)) {
                itemHolder.flBg.setVisibility(View.GONE);
            } else if ("wait".equals(tag)) {
                itemHolder.tvWaitUpload.setVisibility(View.VISIBLE);
            } else if ("upload".equals(tag)) {
                itemHolder.llUploadProgress.setVisibility(View.VISIBLE);

                int progress = imgList.get(position).getProgress();
                itemHolder.pbUpload.setProgress(progress);
                itemHolder.tvUploadProgress.setText("正在上传" + progress + "%");
            } else {
                itemHolder.llUploadAgain.setVisibility(View.VISIBLE);
            }

            //第一张图片上添加封面
            if (position == 0) {
                itemHolder.picstate.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                if ("blank".equals(imgList.get(0).getOriginUrl())) { //第一项为空白项时，第二张为封面
                    itemHolder.picstate.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.picstate.setVisibility(View.GONE);
                }
            } else {
                itemHolder.picstate.setVisibility(View.GONE);
            }

            // Click and long-click handlers are attached only if a listener was set before this
            // bind, and each captures the position at bind time.
            if (itemClickListener != null) {
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(itemHolder.itemView, position);
                    }
                });

                itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        itemClickListener.onLongItemClick(itemHolder, position);
                        // Returning true consumes the long press, so the normal click does not
                        // also fire.
                        return true;
                    }
                });
            }

            // Unlike the other handlers, the delete handler is always attached and checks for a
            // listener only when clicked.
            itemHolder.rlDeleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.delete(position);
                    }
                }
            });
        }
    }

    /**
     * Set this before the list is bound, because rows bound earlier get no click or long-click
     * handler.
     */
    public void setClickListener(RecyclerItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
