/*
 * A RecyclerView that declines to intercept a move when its horizontal distance from the down
 * point exceeds the vertical distance, so horizontally scrolling children keep those gestures. All
 * other events use the default interception.
 */
package com.bradadex.view.videorecycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NestRecyclerView extends RecyclerView {

    public NestRecyclerView(Context context) {
        super(context);
    }

    public NestRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestRecyclerView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set on ACTION_DOWN and read on each ACTION_MOVE, so every comparison measures from where the
     * current gesture started.
     */
    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                //当h滚动距离大于v滚动距离时，不拦截事件
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    // Returning false leaves the move with the child, and a tie between the two
                    // distances goes to the default handling instead.
                    return false;
                } else {
                    //否则按默认方式处理
                    return super.onInterceptTouchEvent(ev);
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

}
