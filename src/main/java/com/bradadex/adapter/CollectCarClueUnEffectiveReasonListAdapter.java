/*
 * Binds each feedback option row: the title comes from the option's description, and a chosen or
 * unchosen icon is picked from its select flag.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CarefulChoosePersonalCarBean;

import java.util.List;

/**
 * 无效原因列表
 */
public class CollectCarClueUnEffectiveReasonListAdapter extends BaseRecyclerAdapter<CarefulChoosePersonalCarBean.FeedbackTypeBean>{

    public CollectCarClueUnEffectiveReasonListAdapter(Context context, List<CarefulChoosePersonalCarBean.FeedbackTypeBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CarefulChoosePersonalCarBean.FeedbackTypeBean feedbackTypeBean) {
        ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        // Both branches set an image because rows are recycled and would otherwise keep the
        // previous option's icon.
        if (feedbackTypeBean.isSelect()){
            iv_select.setImageResource(R.drawable.btn_pre_choose);
        }else {
            iv_select.setImageResource(R.drawable.btn_nor_choose);
        }
        tv_title.setText(feedbackTypeBean.getDes());
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Every row uses this single layout, whatever the view type.
        return R.layout.item_collectcar_clue_uneffective_reason;
    }
}
