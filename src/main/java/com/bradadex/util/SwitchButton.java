/*
 * Self-drawn toggle that handles its own clicks. onClick flips the state through setChecked, which
 * redraws, and then tells the listener. The size defaults to 50×28 dp, and the drawing is derived
 * from the current width and height.
 */
package com.bradadex.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮: 点击切换开/关并通知监听；代码里 setChecked 只改显示，不通知。
 */
public class SwitchButton extends View implements View.OnClickListener {

	public interface OnCheckedChangeListener {
		void onCheckedChanged(SwitchButton buttonView, boolean isChecked);
	}

	private boolean checked;
	private OnCheckedChangeListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	@Override
	public void onClick(View v) {
		// The state is flipped before the listener is called, so the listener receives the new
		// value.
		setChecked(!checked);
		if (listener != null) {
			listener.onCheckedChanged(this, checked);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// resolveSize keeps the dp default unless the parent's spec fixes or caps the size.
		int w = resolveSize((int) (50 * density), widthMeasureSpec);
		int h = resolveSize((int) (28 * density), heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float r = h / 2;
		paint.setColor(checked ? Color.rgb(255, 102, 0) : Color.rgb(204, 204, 204));
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, r, r, paint);
		paint.setColor(Color.WHITE);
		// A half-height radius gives a pill shape. The knob sits at one end, and r - 2 leaves a 2
		// px rim: h 56 gives radius 28 and a knob of 26.
		float cx = checked ? w - r : r;
		canvas.drawCircle(cx, r, r - 2, paint);
	}
}
