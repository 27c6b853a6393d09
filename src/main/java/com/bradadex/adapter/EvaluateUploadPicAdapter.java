/*
 * Binds a grid of picture entries in which any entry equal to ADD_PIC renders as an add tile and
 * every other entry renders as an image with a delete button. The list passed to the constructor
 * is kept in picList, and the delete listener edits it in place before calling
 * notifyDataSetChanged. Image entries load either as a full URL or as a relative path joined to
 * SystemConstant.imageurl.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.system.SystemConstant;

import java.util.List;

public class EvaluateUploadPicAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Sentinel entry: an item equal to this string shows the add tile instead of an image.
     */
    public static final String ADD_PIC = "blank";

    /**
     * Same reference the constructor received; the delete listener removes and appends entries on
     * it directly.
     */
    private List<String> picList = null;

    public EvaluateUploadPicAdapter(Context context, List<String> list) {
        super(context, list);
        this.picList = list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, String upload) {
        FrameLayout flContent = (FrameLayout) holder.getView(R.id.fl_content);
        SimpleDraweeView uploadPic = (SimpleDraweeView) holder.getView(R.id.iv_upload_pic);
        ImageView deletePic = (ImageView) holder.getView(R.id.iv_delete_pic);
        TextView picDes = (TextView) holder.getView(R.id.tv_pic_des);
        LinearLayout addPicLayout = (LinearLayout) holder.getView(R.id.ll_add_pic);

        // Every branch below sets the visibility of the shared views, so a recycled holder never
        // keeps the other tile type's state.
        if(ADD_PIC.equals(upload)){
            addPicLayout.setVisibility(View.VISIBLE);
            uploadPic.setVisibility(View.GONE);
            deletePic.setVisibility(View.GONE);
            flContent.setBackgroundResource(R.drawable.shape_soild_cccccc_corners_10);

            // The count uses picList.size(), which includes the sentinel itself: two pictures plus
            // ADD_PIC at index 2 shows "3/9".
            if(position==0){
                picDes.setText("添加图片");
            }else{
                picDes.setText(picList.size()+"/9");
            }

        }else{
            addPicLayout.setVisibility(View.GONE);
            uploadPic.setVisibility(View.VISIBLE);
            // Removes the grey rounded background that the add tile branch sets on this container.
            flContent.setBackground(null);
            deletePic.setVisibility(View.VISIBLE);

            // An empty entry sets no URI on the image view.
            if (!TextUtils.isEmpty(upload)) {
                // Any entry containing "http" is parsed as is; otherwise "a/b.jpg" becomes
                // SystemConstant.imageurl + "a/b.jpg".
                if(upload.contains("http")){
                    uploadPic.setImageURI(Uri.parse(upload));
                }else{
                    uploadPic.setImageURI(Uri.parse(SystemConstant.imageurl + upload));
                }
            }

            deletePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At 9 entries with no ADD_PIC, removing one also appends ADD_PIC at the end,
                    // so the size stays 9. Otherwise the list shrinks by one. The position here was captured
                    // at bind time, and notifyDataSetChanged rebinds every row, so listeners pick
                    // up the new positions.
                    if (picList.size() == 9 && !picList.contains(ADD_PIC)) {
                        picList.remove(position);
                        picList.add(ADD_PIC);
                        notifyDataSetChanged();
                    } else {
                        picList.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_evaluate_upload_img;
    }

}
