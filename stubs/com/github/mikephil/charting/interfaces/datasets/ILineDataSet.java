// Stand-in for MPAndroidChart (interfaces.datasets.ILineDataSet; not served).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
