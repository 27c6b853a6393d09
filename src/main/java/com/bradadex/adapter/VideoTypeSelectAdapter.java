/*
 * Lists video type names and highlights the one row whose index equals selectPosition with the
 * selected background, orange text and its own icon, while other rows get the grey style. Calling
 * select moves the highlight and redraws the list.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.ui.R;

import java.util.List;

public class VideoTypeSelectAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Index of the highlighted row, starting at 0 so the first type is highlighted; a value
     * outside the list highlights no row. Code that writes this public field directly must refresh
     * the adapter itself.
     */
    public int selectPosition = 0;

    public VideoTypeSelectAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_video_type;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, String item) {
        LinearLayout ll_parent = holder.getView(R.id.ll_parent);
        TextView tv_type = holder.getView(R.id.tv_video_type);
        ImageView iv_select = holder.getView(R.id.iv_select);

        // Every bind sets background, color and icon for both states, since recycled views carry
        // over the previous row's style.
        if (selectPosition == position) {
            ll_parent.setBackgroundResource(R.drawable.shape_stroke_light_red_btn);
            tv_type.setTextColor(Color.parseColor("#ff6600"));
            iv_select.setImageResource(R.drawable.topics_icon_hot_fire);
        } else {
            ll_parent.setBackgroundResource(R.drawable.shape_solid_f6f6f6_stroke_e1e1e1_corner_6px);
            tv_type.setTextColor(Color.parseColor("#666666"));
            iv_select.setImageResource(R.drawable.topics_icon_grayhot);
        }

        tv_type.setText(item);

    }

    /**
     * A full refresh is used because both the old and the new highlighted rows need rebinding.
     */
    public void select(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }
}
