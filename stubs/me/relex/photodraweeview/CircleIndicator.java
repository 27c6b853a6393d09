// Stand-in for the CircleIndicator the app imports from me.relex.photodraweeview (not served): a row
// of dots, one per page, with the current page's dot highlighted; it follows a ViewPager when bound.
package me.relex.photodraweeview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CircleIndicator extends View {
    private int mCount;
    private int mIndex;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub reads no XML attributes and fixes the dots at a 3 dp radius with an 8 dp gap.
        // The library's CircleIndicator instead takes dot size, margin and drawables from its ci_
        // attributes.
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 8 * density;
    }

    public void setViewPager(final ViewPager viewPager) {
        if (viewPager.getAdapter() != null) {
            setCount(viewPager.getAdapter().getCount());
            viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    setCount(viewPager.getAdapter().getCount());
                }
            });
        }
        setIndex(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }
        });
    }

    public void setCount(int count) {
        mCount = count;
        if (mIndex >= count) {
            mIndex = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return mCount;
    }

    public void setIndex(int index) {
        mIndex = index;
        invalidate();
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap;
        float x = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mIndex ? Color.rgb(255, 102, 0) : Color.rgb(204, 204, 204));
            canvas.drawCircle(x, y, i == mIndex ? mRadius * 1.3f : mRadius, mPaint);
            x += 2 * mRadius + mGap;
        }
    }
}
