/*
 * Binds recharge success entries, each with a title, content text and an optional picture, to one
 * list item.
 */
package com.bradadex.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.RechargeSuccessBean;

import java.util.List;

/**
 * Passes only the data list to the base class; no context is taken here.
 */
public class RechargeSuccessAdapter extends BaseRecyclerAdapter<RechargeSuccessBean.ResultListBean> {
    public RechargeSuccessAdapter(List<RechargeSuccessBean.ResultListBean> datas) {
        super(datas);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, RechargeSuccessBean.ResultListBean resultListBean) {
        SimpleDraweeView ivPic = holder.getView(R.id.iv_pic);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvContent = holder.getView(R.id.tv_content);

        // Title and content are set on every bind, so a reused holder never keeps an earlier
        // entry's text.
        tvTitle.setText(resultListBean.getTitle());
        tvContent.setText(resultListBean.getContent());

        // Only a non-empty pic is parsed, since Uri.parse throws on null. Otherwise the image view
        // is cleared.
        if (!TextUtils.isEmpty(resultListBean.getPic())) {
            ivPic.setImageURI(Uri.parse(resultListBean.getPic()));
        } else {
            ivPic.setImageURI((Uri) null);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_recharge_success;
    }
}
