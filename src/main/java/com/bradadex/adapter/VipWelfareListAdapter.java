/*
 * Binds each welfare entry of a VIP list to a row with a background image, a title and a
 * description, and picks the row's colors and image by whether the entry's receive flag is the
 * string "1".
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.VipTroduceAllVO;

import java.util.List;

public class VipWelfareListAdapter extends BaseRecyclerAdapter<VipTroduceAllVO.WelfareListBean> {
    public VipWelfareListAdapter(Context context, List<VipTroduceAllVO.WelfareListBean> data) {
        super(context, data);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder, final int position, final VipTroduceAllVO.WelfareListBean data) {
        SimpleDraweeView bg = (SimpleDraweeView) viewHolder.getView(R.id.iv_welfare_bg);
        TextView title = (TextView) viewHolder.getView(R.id.tv_welfare_title);
        TextView desc = (TextView) viewHolder.getView(R.id.tv_welfare_des);
        title.setText(data.getTitle());
        desc.setText(data.getContent());
        // Only the exact string "1" picks the grey text and the getPic image. Null or any other
        // value, for example "0", takes the brown text and getPic1. Calling equals on the literal
        // lets a null receive flag reach the else branch without throwing.
        if ("1".equals(data.getReceive())) {
            desc.setTextColor(Color.parseColor("#999999"));
            title.setTextColor(Color.parseColor("#999999"));
            bg.setImageURI(Uri.parse(data.getPic()));
        } else {
            desc.setTextColor(Color.parseColor("#8F5702"));
            title.setTextColor(Color.parseColor("#8F5702"));
            bg.setImageURI(Uri.parse(data.getPic1()));
        }

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_vip_day_welfare_list;
    }


}
