/*
 * Gives WheelView an array as a count plus per-index strings; a null array counts as empty and
 * out-of-range indexes return null.
 */
package com.bradadex.wheel.widget2;

/**
 * 数组做滚轮的数据
 */
public class ArrayWheelAdapter<T> {

	private final T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		return items[index].toString();
	}
}
