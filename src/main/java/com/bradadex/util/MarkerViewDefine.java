/*
 * Chart marker drawn at the selected point plus its offset, flipping to the point's left side when
 * it would run past the chart's right edge.
 */
package com.bradadex.util;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 图表标记: 放在选中点的右边，超出图表右边时改用 getOffsetRight 放到左边。
 */
public class MarkerViewDefine extends MarkerView {

	public MarkerViewDefine(Context context, int layoutResource) {
		super(context, layoutResource);
	}

	/** 标记放在点左边时的偏移 */
	public MPPointF getOffsetRight() {
		return new MPPointF(-getWidth(), 0);
	}

	@Override
	public void draw(Canvas canvas, float posX, float posY) {
		MPPointF offset = getOffset();
		// Example: chart 500 wide, marker 120 wide, posX 420 and offset.x 0 give 540 > 500, so the
		// offset becomes -120 and the marker spans 300 to 420.
		if (getChartView() != null && posX + offset.x + getWidth() > getChartView().getWidth()) {
			offset = getOffsetRight();
		}
		int saveId = canvas.save();
		canvas.translate(posX + offset.x, posY + offset.y);
		draw(canvas);
		canvas.restoreToCount(saveId);
	}
}
