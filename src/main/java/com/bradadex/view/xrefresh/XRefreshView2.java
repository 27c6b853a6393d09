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
     * Starts at 0, so touches pass through until a caller sets a negative offset.
     */
    private int appbarverticalOffset = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any negative offset consumes the whole gesture here, so neither children nor the refresh
        // logic see it.
        if (appbarverticalOffset < 0) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is also consumed before dispatch, so child views receive nothing while the
        // offset is negative.
        if (appbarverticalOffset < 0) {
            return true;
        }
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
