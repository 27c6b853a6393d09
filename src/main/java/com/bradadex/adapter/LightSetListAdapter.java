/*
 * Binds SplightListBean rows, each with a key name and a FlowLayout of selectable labels, one
 * label per LightBean. Tapping a label flips that bean's select flag and refreshes the whole list.
 * The rebind then redraws every label's selected or unselected icon from the beans, so the
 * selection state lives in the data and not in the views.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.SplightListBean;
import com.bradadex.view.FlowLayout;

import java.util.List;

public class LightSetListAdapter extends BaseRecyclerAdapter<SplightListBean> {

    private Context context;

    public LightSetListAdapter(Context context, List<SplightListBean> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_light_set_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder, int position, SplightListBean data) {
        TextView tvTitle = viewHolder.getView(R.id.tv_key_name);
        tvTitle.setText(data.getKeyName());

        FlowLayout mFlowLayout = viewHolder.getView(R.id.flow_light);
        if (data.getLightList() != null) {
            // The FlowLayout is emptied before it is refilled, because a recycled row would
            // otherwise keep the previous item's labels as well.
            mFlowLayout.removeAllViews();
            for (int i = 0; i < data.getLightList().size(); i++) {
                mFlowLayout.addView(buildLabel(data.getLightList().get(i), mFlowLayout));
            }

        } else {
            // A null light list leaves the row with no labels.
            mFlowLayout.removeAllViews();
        }

    }

    /**
     * Inflates one label with attachToRoot false, so the caller must add it to the FlowLayout.
     * Exactly one of the two icons is visible, chosen by isSelect().
     */
    public View buildLabel(final SplightListBean.LightBean lightBean, FlowLayout mFlowLayout) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_light_set_select, mFlowLayout, false);
        final ImageView ivLightLabelSelect = (ImageView) convertView.findViewById(R.id.iv_select);
        final ImageView ivLightLabelNotSelect = (ImageView) convertView.findViewById(R.id.iv_not_select);
        final TextView tvLightLabel = (TextView) convertView.findViewById(R.id.tv_name);
        tvLightLabel.setText(lightBean.getName());
        if (lightBean.isSelect()) {
            ivLightLabelSelect.setVisibility(View.VISIBLE);
            ivLightLabelNotSelect.setVisibility(View.GONE);
        } else {
            ivLightLabelSelect.setVisibility(View.GONE);
            ivLightLabelNotSelect.setVisibility(View.VISIBLE);
        }
        RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_light_set_select);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selectTemp = lightBean.isSelect();
                // Mutates the bean itself. notifyDataSetChanged then rebuilds the labels, and that
                // rebuild is what shows the new icon.
                lightBean.setSelect(!selectTemp);
                notifyDataSetChanged();
            }
        });


        return convertView;
    }
}
