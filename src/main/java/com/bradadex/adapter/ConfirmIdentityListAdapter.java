/*
 * Lists identity options as text chips, using colour and background to mark the chip whose item is
 * flagged as selected.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.KeyValueBean;

import java.util.List;

public class ConfirmIdentityListAdapter extends BaseRecyclerAdapter<KeyValueBean> {
    public ConfirmIdentityListAdapter(Context context, List<KeyValueBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, KeyValueBean item) {
        final TextView tv_identity = holder.getView(R.id.tv_identity);
        // Both branches set the text colour and the background, so each chip shows only its
        // current item's state; the selection flag lives on the KeyValueBean, not in the adapter.
        if (item.isSelect()) {
            tv_identity.setTextColor(Color.parseColor("#ff6600"));
            tv_identity.setBackgroundResource(R.drawable.shape_solid_fff1e7_stroke_ff9483_corner_10px);
        } else {
            tv_identity.setTextColor(Color.parseColor("#666666"));
            tv_identity.setBackgroundResource(R.drawable.shape_solid_f6f6f6_border_cccccc_corner);
        }
        tv_identity.setText(item.getKey());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_confirm_identity_list;
    }

}
