/*
 * Lists recommended users with an avatar, a name, a description and a VIP tag that shows only when
 * the vip state is "1".
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.RecommendUserListBean;

import java.util.List;

public class RecommendUserListAdapter extends BaseRecyclerAdapter<RecommendUserListBean.RecommendUserBean> {
    public RecommendUserListAdapter(Context context, List<RecommendUserListBean.RecommendUserBean> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, RecommendUserListBean.RecommendUserBean bean) {
        SimpleDraweeView ivHead = holder.getView(R.id.iv_head);
        TextView tvName = holder.getView(R.id.tv_user_name);
        TextView tvDes = holder.getView(R.id.tv_user_des);
        ImageView ivVipTag = holder.getView(R.id.iv_vip_tag);

        // An empty or null photo falls back to a fixed local resource URI, so a reused row never
        // keeps a previous user's avatar.
        if (TextUtils.isEmpty(bean.getUserPhoto())) {
            ivHead.setImageURI(Uri.parse("res:///2131231203"));
        } else {
            ivHead.setImageURI(Uri.parse(bean.getUserPhoto()));
        }
        // Any other value, null included, hides the tag; both branches set visibility because
        // holders are reused.
        if ("1".equals(bean.getVipState())) {
            ivVipTag.setVisibility(View.VISIBLE);
        } else {
            ivVipTag.setVisibility(View.GONE);
        }
        tvName.setText(bean.getUserName());
        tvDes.setText(bean.getDes());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_recommend_user_list;
    }
}
