/*
 * Binds each NewRegisterListBean to one message row that holds an image, a title and a
 * description, leaving list and holder handling to BaseRecyclerAdapter.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.NewRegisterListBean;

import java.util.List;

public class NewRegisterListAdapter extends BaseRecyclerAdapter<NewRegisterListBean> {

    public NewRegisterListAdapter(Context context, List<NewRegisterListBean> list) {
        super(context, list);
    }

    /**
     * Every view type uses this same row layout.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_new_register_message;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, NewRegisterListBean viewModel) {
        SimpleDraweeView ivPic = (SimpleDraweeView) holder.getView(R.id.iv_pic);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDes = (TextView) holder.getView(R.id.tv_des);


        //加载图片
        if (!TextUtils.isEmpty(viewModel.getPic())) {
            ivPic.setImageURI(Uri.parse(viewModel.getPic()));
        }
        tvTitle.setText(viewModel.getTitle());
        tvDes.setText(viewModel.getContent());


    }
}
