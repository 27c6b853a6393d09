// Stand-in for MPAndroidChart (listener.OnChartValueSelectedListener; not served). The app implements both the 3.x
// (Entry, Highlight) and the 2.x (Entry, dataSetIndex, Highlight) form; the chart calls both.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    default void onValueSelected(Entry e, Highlight h) {
    }

    default void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
    }

    void onNothingSelected();
}
