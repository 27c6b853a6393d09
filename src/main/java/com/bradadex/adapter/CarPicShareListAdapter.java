/*
 * Shows locally chosen pictures as small thumbnails for an image-and-text share. Each bind builds
 * a Fresco request from the bean's file path, asks for a roughly 100×100 decode, and swaps it into
 * the row's SimpleDraweeView.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hx.ui.R;
import com.bradadex.model.CarPicShareSelectBean;

import java.util.List;

/**
 * Desc: 图文分享图片适配器
 */
public class CarPicShareListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CarPicShareSelectBean> picList;


    public CarPicShareListAdapter(Context context, List<CarPicShareSelectBean> picList) {
        this.context = context;
        this.picList = picList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_img_text_share, parent, false);
        ImgHolder holder = new ImgHolder(view);
        // Marks every holder as non-recyclable, so RecyclerView creates a fresh holder for a
        // position instead of reusing one that was scrolled off.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImgHolder imgHolder = (ImgHolder) holder;
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse("file://" + picList.get(position).getPicUrl()))
                .setResizeOptions(new ResizeOptions(100, 100))
                .build();
        // Passing the view's current controller lets Fresco reuse it rather than allocate a new
        // one on each bind.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setOldController(imgHolder.simpleDraweeView.getController()).setImageRequest(imageRequest).build();
        imgHolder.simpleDraweeView.setController(controller);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return picList != null ? picList.size() : 0;
    }

    class ImgHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView simpleDraweeView;

        public ImgHolder(View itemView) {
            super(itemView);
            simpleDraweeView = itemView.findViewById(R.id.iv_share_pic);
        }
    }


}
