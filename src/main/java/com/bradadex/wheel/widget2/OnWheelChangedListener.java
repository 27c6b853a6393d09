/*
 * Callback WheelView fires with the previous and new index after a selection change.
 */
package com.bradadex.wheel.widget2;

/**
 * 滚轮选中项改变的监听
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
