package com.bradadex.view.xrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class XRefreshView2 extends TwinklingRefreshLayout {

    public XRefreshView2(Context context) {
        super(context);
    }

    public XRefreshView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRefreshView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts at 0, so the refresh logic sees touches until a caller sets a negative offset.
     */
    private int appbarverticalOffset = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any negative offset keeps the gesture from the refresh logic, so children still handle it.
        if (appbarverticalOffset < 0) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return super.onTouchEvent(event);
    }


    public int getAppbarverticalOffset() {
        return appbarverticalOffset;
    }

    public void setAppbarverticalOffset(int appbarverticalOffset) {
        this.appbarverticalOffset = appbarverticalOffset;
    }

}
