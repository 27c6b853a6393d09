// Stand-in for MPAndroidChart (data.BarDataSet; not served): bars, stacked or plain, with colours or gradient fills.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    String[] mStackLabels = new String[0];
    List<Fill> mFills;

    public BarDataSet(List<BarEntry> yVals, String label) {
        // Unlike MPAndroidChart, no stack counting happens here; entries just pass on.
        super(yVals, label);
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }

    public void setFills(List<Fill> fills) {
        mFills = fills;
    }

    public String[] getStackLabels() {
        return mStackLabels;
    }

    public List<Fill> getFills() {
        return mFills;
    }
}
