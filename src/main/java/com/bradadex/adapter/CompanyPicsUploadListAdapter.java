/*
 * Shows uploaded company pictures plus one add slot, marked by the literal item "blank". Delete
 * taps are reported by position through ImageClickListener. The slot shows how many other entries
 * exist out of 5. Each picture loads from a full URL, from SystemConstant.imageurl plus a relative
 * path, or from a local file.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.system.SystemConstant;

import java.util.List;

public class CompanyPicsUploadListAdapter extends BaseRecyclerAdapter<String> {

    /**
     * The same list handed to the base adapter, kept here to size the counter.
     */
    private List<String> picList = null;
    public CompanyPicsUploadListAdapter(Context context, List<String> list) {
        super(context, list);
        this.picList = list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, String item) {
        final FrameLayout fl_blank = holder.getView(R.id.fl_blank);
        final FrameLayout fl_normal_pic = holder.getView(R.id.fl_normal_pic);

        final TextView tv_pic_num = holder.getView(R.id.tv_pic_num);
        final SimpleDraweeView iv_pic = holder.getView(R.id.iv_pic);
        final ImageView iv_delete = holder.getView(R.id.iv_delete);

        if (item.equals("blank")) {
            fl_normal_pic.setVisibility(View.GONE);
            fl_blank.setVisibility(View.VISIBLE);
            // The slot is one of the list's entries, so two pictures plus the slot (size 3) show
            // "2/5"; a list holding only the slot shows the upload prompt instead.
            int positions=picList.size();
            if(positions==1){
                tv_pic_num.setText("上传图片");
            }else {
                tv_pic_num.setText((positions - 1) + "/5");
            }
        } else {
            fl_blank.setVisibility(View.GONE);
            fl_normal_pic.setVisibility(View.VISIBLE);
            if (item.startsWith("http")) {
                iv_pic.setImageURI(Uri.parse(item));
            } else {
                if (item.contains("newimg")) {
                    iv_pic.setImageURI(Uri.parse(SystemConstant.imageurl + item));
                } else {
                    iv_pic.setImageURI(Uri.parse("file://" + item));
                }
            }
        }
        // Set on every bind, so each tap reports the position this row was last bound to.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(imageClickListener!=null){
                    imageClickListener.deleteImg(position);
                }
            }
        });
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_company_upload_pic_list;
    }
  /**
   * Null until setImageClickListener is called; delete taps are ignored while it is unset.
   */
  private ImageClickListener imageClickListener;

    public interface ImageClickListener{
       void deleteImg(int position);
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }
}
