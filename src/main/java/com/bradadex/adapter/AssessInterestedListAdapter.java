/*
 * Binds interested-user entries for a car: the car text, user name, credit, an avatar and a VIP
 * mark.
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
import com.bradadex.model.SimilarInterestedCarBean;

import java.util.List;

public class AssessInterestedListAdapter extends BaseRecyclerAdapter<SimilarInterestedCarBean.UserMsgBean> {

    public AssessInterestedListAdapter(Context context, List<SimilarInterestedCarBean.UserMsgBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, SimilarInterestedCarBean.UserMsgBean item) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_user_name = (TextView) holder.getView(R.id.tv_user_name);
        TextView tv_credit = (TextView) holder.getView(R.id.tv_credit);
        SimpleDraweeView iv_head_photo = (SimpleDraweeView) holder.getView(R.id.iv_head_photo);
        ImageView iv_vip_tag = (ImageView) holder.getView(R.id.iv_vip_tag);

        tv_title.setText(item.getCarMsg());
        tv_user_name.setText(item.getUserName());
        tv_credit.setText(item.getCredit());
        if (!TextUtils.isEmpty(item.getPhoto())) {
            iv_head_photo.setImageURI(Uri.parse(item.getPhoto()));
        } else {
            iv_head_photo.setImageURI(Uri.parse("res:///" + R.drawable.ic_avater_default));
        }
        // Only the exact string "1" shows the VIP tag, and null or other values hide it. Both
        // branches set visibility because rows are recycled.
        if ("1".equals(item.getVipState())) {
            iv_vip_tag.setVisibility(View.VISIBLE);
        } else {
            iv_vip_tag.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_assess_interested_list;
    }

}
