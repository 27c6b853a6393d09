/*
 * Custom-drawn wheel picker. The adapter supplies row texts, and setCurrentItem wraps or clamps an
 * index, stores it and notifies listeners in the order they were added. Dragging accumulates a
 * pixel offset that steps the selection one row at a time. Drawing lays visibleItems rows around
 * the vertical centre, shifted by the live drag offset, with the selected row darker and two lines
 * framing it.
 */
package com.bradadex.wheel.widget2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择: 显示 visibleItems 行，中间一行是选中项；上下拖动换选中项，改变时通知监听。
 */
public class WheelView extends View {

	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private boolean cyclic;
	private int currentItem;
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastY;
	private float dragOffset;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
	}

	public void setAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		// The selection is reset to 0 without notifying listeners.
		currentItem = 0;
		invalidate();
	}

	public void setVisibleItems(int count) {
		// At least one row is kept, and layout is requested because the measured height depends on
		// this count.
		visibleItems = Math.max(1, count);
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		// This applies from the next selection change or draw; the current index is not
		// re-wrapped.
		this.cyclic = cyclic;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		// With no adapter, or an empty one, the call is ignored.
		if (count == 0) {
			return;
		}
		if (cyclic) {
			// The double modulo wraps negatives too; with count 5, an index of -1 becomes 4 and 6
			// becomes 1.
			index = ((index % count) + count) % count;
		} else {
			// A non-cyclic wheel clamps, so 7 with count 5 gives 4.
			index = Math.max(0, Math.min(count - 1, index));
		}
		// Listeners fire only on a real change, so pushing past an end of a non-cyclic wheel
		// notifies nothing.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener l : listeners) {
				l.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	private float itemHeight() {
		// The row height is twice the text size; for example 18sp at density 2 gives 36px text and
		// 72px rows.
		return paint.getTextSize() * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height asks for visibleItems rows, limited by the spec through resolveSize; the
		// width is the spec size, or the suggested minimum when unspecified.
		int height = resolveSize((int) (itemHeight() * visibleItems), heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		float h = itemHeight();
		float centerY = getHeight() / 2f;
		// Rows run from -half to half, so an even count draws one extra row; for example 4 draws
		// 5.
		int half = visibleItems / 2;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			paint.setColor(i == 0 ? Color.rgb(51, 51, 51) : Color.rgb(170, 170, 170));
			// The baseline is the row centre plus the drag offset, lowered by a third of the text
			// size to roughly centre the glyphs.
			float y = centerY + i * h + dragOffset + paint.getTextSize() / 3;
			canvas.drawText(adapter.getItem(index), getWidth() / 2f, y, paint);
		}
		paint.setColor(Color.rgb(221, 221, 221));
		canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
		canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				return true;
			case MotionEvent.ACTION_MOVE: {
				// Each time the offset passes half a row, the selection steps and one row height
				// is taken off, so the text follows the finger. For example, with h=72, a 50px
				// drag down gives offset -22 and the previous item selected.
				dragOffset += event.getY() - lastY;
				lastY = event.getY();
				float h = itemHeight();
				while (dragOffset > h / 2) {
					dragOffset -= h;
					setCurrentItem(currentItem - 1);
				}
				while (dragOffset < -h / 2) {
					dragOffset += h;
					setCurrentItem(currentItem + 1);
				}
				invalidate();
				return true;
			}
			default:
				// Any other action, such as up or cancel, drops the offset, so the rows jump back
				// to centre without animation.
				dragOffset = 0;
				invalidate();
				return true;
		}
	}
}
