/*
 * Binds analysis entries into progress rows of a RecyclerView, each showing a title, a bar and
 * count as a whole-number percentage of clueNum.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.ClueDetailBean;

import java.util.List;

public class ClueAnalysisListAdpater extends BaseRecyclerAdapter<ClueDetailBean.ClueAnalysisBean.ListBean> {

    public ClueAnalysisListAdpater(Context context, List<ClueDetailBean.ClueAnalysisBean.ListBean> data) {
        super(context, data);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, ClueDetailBean.ClueAnalysisBean.ListBean item) {
        ProgressBar pb_analysis = (ProgressBar) holder.getView(R.id.progress_analysis);
        TextView tv_title = (TextView) holder.getView(R.id.tv_analysis_title);
        TextView tv_percent = (TextView) holder.getView(R.id.tv_analysis_percent);
        // The zero check guards the division; with clueNum 0 the bar is reset to 0 and the percent
        // text cleared, so a reused row shows no old value.
        if(item.getClueNum() != 0){
            // Multiplying before dividing keeps the integer result meaningful; the division still
            // truncates, e.g. count 1 of clueNum 3 gives 100/3 = 33, shown as 33%.
            int progress = item.getCount()*100/item.getClueNum();
            pb_analysis.setProgress(progress);
            tv_percent.setText(progress + "%");
            tv_title.setText(item.getTitle());
        } else {
            pb_analysis.setProgress(0);
            tv_percent.setText("");
            tv_title.setText(item.getTitle());
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_clue_analysis_list;
    }
}
