/*
 * Shows a list of images to share, one per row, where each item is a local file path loaded
 * through a Fresco SimpleDraweeView.
 */
package com.bradadex.adapter;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

import java.util.List;

public class MultiImgShareListAdapter extends BaseRecyclerAdapter<String> {

    public MultiImgShareListAdapter(List<String> dataList) {
        super(dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, String original) {
        SimpleDraweeView mIvImg = (SimpleDraweeView) holder.getView(R.id.iv_share_pic);
        mIvImg.setImageURI(Uri.parse("file://" + original));
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_multi_img_share_list;
    }
}
