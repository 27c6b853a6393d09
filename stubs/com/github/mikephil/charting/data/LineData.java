// Stand-in for MPAndroidChart (data.LineData; not served). Takes both the 3.x form (data sets only) and the 2.x
// form (x labels + data sets whose entries were made as 2.x Entry(value, xIndex)).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData extends ChartData<ILineDataSet> {

    public LineData(ILineDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public LineData(List<? extends ILineDataSet> dataSets) {
        super(dataSets);
    }

    /** 2.x: the entries hold (value, xIndex) in (x, y); they are turned into (xIndex, value). */
    public LineData(List<String> xVals, List<? extends ILineDataSet> dataSets) {
        super(dataSets);
        mXVals = new ArrayList<>(xVals);
        for (ILineDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float value = e.getX();
                e.setX(e.getY());
                e.setY(value);
            }
            set.calcMinMax();
        }
    }
}
