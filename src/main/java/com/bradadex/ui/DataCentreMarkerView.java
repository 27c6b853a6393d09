/*
 * Chart marker that shows, for the highlighted entry, a label looked up in a map supplied through
 * setDatas(). It is drawn centred above the point.
 */
package com.bradadex.ui;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.hx.ui.R;

import java.util.HashMap;
import java.util.Map;

public class DataCentreMarkerView extends MarkerView {

	private TextView tvDay;
	/**
	 * Empty until setDatas() is called, so a marker shown earlier has no text.
	 */
	private Map<? extends Entry, String> datas = new HashMap<Entry, String>();

	public DataCentreMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		tvDay = (TextView) findViewById(R.id.tvDay);
	}

	/**
	 * Keeps the given map itself, so later changes to it appear on the next redraw.
	 */
	public void setDatas(Map<? extends Entry, String> datas){
		this.datas = datas;
	}

	// called every time the MarkerView is redrawn; shows the label mapped to the entry
	@Override
	public void refreshContent(Entry e, Highlight highlight) {

		// The lookup uses the entry's equals and hashCode. An unmapped entry gives null, which
		// shows as empty text.
		tvDay.setText(datas.get(e));
		super.refreshContent(e, highlight);
	}

	@Override
	public MPPointF getOffset() {

		// Centres the marker horizontally, 20 px above the point: a width of 120 and height of 60
		// give an offset of (-60, -80).
		return new MPPointF(-(getWidth() / 2), -getHeight()-20);
	}

}
