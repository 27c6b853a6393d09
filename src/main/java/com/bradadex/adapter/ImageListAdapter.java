/*
 * Shows a list of image URL strings, one SimpleDraweeView per row in item_image_list.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

import java.util.List;

public class ImageListAdapter extends BaseRecyclerAdapter<String> {

    public ImageListAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, String s) {

        SimpleDraweeView ivImage = (SimpleDraweeView) holder.getView(R.id.iv_image);


        // A null or empty string shows the same fixed bundled resource URI as the other home
        // adapters, so recycled rows never keep an old image.
        if (TextUtils.isEmpty(s)) {
            ivImage.setImageURI(Uri.parse("res:///2131231902"));
        } else {
            ivImage.setImageURI(Uri.parse(s));
        }
    }


    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_image_list;
    }
}
