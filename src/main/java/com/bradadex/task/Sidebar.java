/*
 * Draws a vertical strip of 27 index labels, A to Z and then "#", each centered in an equal
 * horizontal band of the view's height, and turns touches into a selected label. onTouchEvent maps
 * the touch Y to a band. Only when that band changes does it store the index in choose, show the
 * letter in the optional TextView, call onLetter and ask for a redraw. onDraw reads choose to
 * paint that one label in the highlight color. Any action other than down or move, such as up or
 * cancel, clears the choice and hides the TextView.
 */
package com.bradadex.task;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条: 按住某个字母时通知监听，并在 TextView 里显示这个字母，松手后隐藏。
 */
public class Sidebar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	protected static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchingLetterChangedListener listener;
	private TextView textView;
	/**
	 * Index into SECTIONS of the highlighted label, or -1 when nothing is pressed; onTouchEvent
	 * writes it and onDraw reads it.
	 */
	private int choose = -1;

	public Sidebar(Context context) {
		this(context, null);
	}

	public Sidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xff666666);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	/** 按下时显示当前字母的 TextView */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each label gets getHeight()/27 pixels, so all 27 labels fill the view whatever its
		// height.
		float height = (float) getHeight() / SECTIONS.length;
		for (int i = 0; i < SECTIONS.length; i++) {
			paint.setColor(i == choose ? 0xffff6600 : 0xff666666);
			// Each label's baseline sits three quarters of the way down its band. With a 540 px
			// tall view each band is 20 px, so "A" is drawn at y=15 and "B" at y=35.
			canvas.drawText(SECTIONS[i], getWidth() / 2f, height * (i + 1) - height / 4, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE: {
				// The band index is Y divided by the band height, truncated toward zero. With 20
				// px bands, a touch at y=47 gives index 2, which is "C".
				int index = (int) (event.getY() / ((float) getHeight() / SECTIONS.length));
				// Clamped because a held finger can move above or below the view. A negative Y
				// gives 0 ("A"), and a Y past the bottom gives 26 ("#").
				index = Math.max(0, Math.min(SECTIONS.length - 1, index));
				// Move events that stay inside the same band do not notify again or redraw.
				if (index != choose) {
					choose = index;
					String letter = SECTIONS[index];
					if (textView != null) {
						textView.setText(letter);
						textView.setVisibility(View.VISIBLE);
					}
					onLetter(letter);
					invalidate();
				}
				return true;
			}
			default: {
				choose = -1;
				if (textView != null) {
					textView.setVisibility(View.INVISIBLE);
				}
				invalidate();
				return true;
			}
		}
	}

	/** 选中一个字母 */
	protected void onLetter(String letter) {
		if (listener != null) {
			listener.onTouchingLetterChanged(letter);
		}
	}
}
