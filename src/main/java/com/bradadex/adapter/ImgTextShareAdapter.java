/*
 * Shows local pictures in square cells sized so three fit across the screen, each with a tick
 * toggle, and lets the user select at most nine. The constructor works out the cell size once from
 * the screen width. Every bind applies that size to the picture view and loads the file through a
 * Fresco request that is downscaled to 200 by 200. The selected flag is stored on each bean in the
 * same list that is given to the base class. The click handler counts flags across that list, and
 * the icon is set again from the flag at the end of each bind.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hx.ui.R;
import com.bradadex.model.CarPicShareSelectBean;

import java.util.List;

/**
 * 资源分享 图文分享
 */
public class ImgTextShareAdapter extends BaseRecyclerAdapter<CarPicShareSelectBean> {

    /**
     * Side of the square cell in pixels, fixed for the adapter's life; picHeight is always set
     * equal to this width.
     */
    private int picHeight;
    private int picWidth;
    private Context context;
    /**
     * Same list reference passed to the base adapter, kept so the click handler can count selected
     * items across every row, not only visible ones.
     */
    private List<CarPicShareSelectBean> picList ;

    public ImgTextShareAdapter(Context context, List<CarPicShareSelectBean> items) {
        super(items);
        this.context = context ;
        this.picList = items ;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        // Screen width minus twice the x38 dimension and twice the x20 dimension, then split in
        // three; e.g. a 1080 px screen with x38 = 38 and x20 = 20 gives 1080 - 116 = 964, so each
        // cell is 321 px after integer division.
        int w_result = w_screen - (context.getResources().getDimensionPixelSize(R.dimen.x38) * 2 + 2 * context.getResources().getDimensionPixelSize(R.dimen.x20));
        picWidth = w_result / 3;
        picHeight = picWidth;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, final CarPicShareSelectBean item) {
        SimpleDraweeView iv_performance_icon = holder.getView(R.id.iv_share_pic);
        // The cast requires the picture view's parent in the item layout to be a FrameLayout; the
        // size is applied on every bind so recycled views always match.
        FrameLayout.LayoutParams vp = (FrameLayout.LayoutParams) iv_performance_icon.getLayoutParams();
        vp.width = picWidth;
        vp.height = picHeight;

        iv_performance_icon.setLayoutParams(vp);
        // The picture URL is treated as a file path, and the file scheme prefix turns it into a
        // URI that Fresco loads from disk.
        Uri uri = Uri.parse("file://" + item.getPicUrl());
        Log.e("item.getPicUrl", item.getPicUrl());
        // ResizeOptions has Fresco decode at about 200 by 200 instead of the file's full size,
        // which keeps memory low for a grid of photos.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(200, 200))
                .build();
        // Passing the old controller lets Fresco reuse it when a recycled view is rebound.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(iv_performance_icon.getController())
                .setImageRequest(request)
                .build();
        iv_performance_icon.setController(controller);
        final ImageView imageView = (ImageView) holder.getView(R.id.iv_choose);

        // The listener is attached again on every bind, so it captures this position's bean and
        // icon rather than those of a previous item.
        holder.getView(R.id.rl_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelect = item.isSelect();
                if (isSelect) {
                    //已选中时取消选择
                    item.setSelect(!isSelect);
                    imageView.setImageResource(R.drawable.brand_choose);
                } else {//当item为false的时候 判断在表中为true的有几个
                    // Counts flags across the whole list; if nine are already selected a tenth is
                    // refused with a toast and its flag stays false.
                    int selectedNum = 0;
                    for (int i = 0; i < picList.size(); i++) {
                        if (picList.get(i).isSelect()) {
                            selectedNum++;
                        }
                    }
                    if (selectedNum == 9) {
                        Toast.makeText(context, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        // isSelect is false in this branch, so the flag becomes true and the
                        // branch below that sets the selected icon is the one that runs.
                        item.setSelect(!isSelect);
                        if (!isSelect) {//改为true
                            imageView.setImageResource(R.drawable.brand_choose_pre);
                        } else {//改为false
                            imageView.setImageResource(R.drawable.brand_choose);
                        }
                    }
                }
            }
        });

        // Recycled rows could still show another item's icon, so it is set from the bean's flag on
        // every bind.
        if (item.isSelect()){ //更新图标
            imageView.setImageResource(R.drawable.brand_choose_pre);
        }else {
            imageView.setImageResource(R.drawable.brand_choose);
        }


    }

    /**
     * Every row uses the same layout, whatever the argument.
     */
    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_img_text_share;
    }
}
