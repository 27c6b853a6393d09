/*
 * Binds each area price entry to a row that shows the area name, the price as text and a progress
 * bar. The bar's length is the price measured against maxValue, which starts at 100 and can be
 * changed with setMaxValue.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CarAssessResultBean;

import java.util.List;

public class AssessResultAreaPriceListAdapter extends BaseRecyclerAdapter<CarAssessResultBean.AreaPriceBean> {

    /**
     * Maximum applied to every row's progress bar at bind time. setMaxValue does not notify, so
     * rows already on screen keep the old maximum until they are bound again.
     */
    private int maxValue;

    public AssessResultAreaPriceListAdapter(Context context, List<CarAssessResultBean.AreaPriceBean> list) {
        super(context, list);
        this.maxValue = 100;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_assess_result_area_price_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int viewType, CarAssessResultBean.AreaPriceBean area) {
        ProgressBar progressBar = holder.getView(R.id.progress_price);
        TextView tv_area = holder.getView(R.id.tv_area);
        TextView tv_price = holder.getView(R.id.tv_price);
        // The maximum is set before the progress. ProgressBar clamps progress to the current
        // maximum, so a price of 150 would stick at 100 if setProgress ran while an older maximum
        // of 100 was in place.
        progressBar.setMax(maxValue);
        tv_area.setText(area.getPrivName());
        tv_price.setText(area.getPrice() + "");
        // The cast drops any fractional part, so a price of 12.7 fills 12 units. ProgressBar
        // clamps values outside zero to max.
        progressBar.setProgress((int) area.getPrice());

    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }
}
