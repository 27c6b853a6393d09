/*
 * Decides which touch moves this list takes over from its children, based on which way the finger
 * travels. A move of under 6 px on both axes from the down point stays with the children. A mainly
 * sideways move is never taken; a mainly vertical move is taken only while isNeedIntercept is
 * true, which callers set through setNeedIntercept. It also reports whether the content is
 * scrolled to its end.
 */
package com.bradadex.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class OutRecyclerView2 extends RecyclerView {
    /**
     * Starts true, so vertical drags are taken until a caller turns this off.
     */
    private boolean isNeedIntercept = true;

    public OutRecyclerView2(Context context) {
        super(context);
    }

    public OutRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutRecyclerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * downX/downY and x1/y1 both store the down point; x2/y2 store the latest move point.
     */
    private float downX, downY;
    public float x1, x2, y1, y2;
    boolean isStick = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                x1 = ev.getX();
                y1 = ev.getY();
                Log.e("OutRecyclerView", isNeedIntercept + "ACTION_DOWN");
                // The down event still goes to RecyclerView so it can set up its own drag state.
                return super.onInterceptTouchEvent(ev);

            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                x2 = ev.getX();
                y2 = ev.getY();
                // A move that stays within 6 px of the down point on both axes is left to the
                // children.
                float v = Math.abs(x1 - x2);
                if (v < 6 && Math.abs(y1 - y2) < 6) {
                    return false;
                }
                Log.e("OutRecyclerView", isNeedIntercept + "ACTION_MOVE");
                // Example: a down at (100,100) and a move to (130,110) gives deltaX 30 over deltaY
                // 10, so 'r' and no takeover; a move to (105,140) gives 'b', so the result is
                // isNeedIntercept.
                switch (getOrientation(deltaX, deltaY)) {
                    case 'l':
                        return false;
                    case 'r':
                        return false;
                    case 't':
                        return isNeedIntercept;
                    case 'b':
                        return isNeedIntercept;
                }
                Log.e("OutRecyclerView", "isNeedIntercept=" + isNeedIntercept);

                return super.onInterceptTouchEvent(ev);

            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    //设置是否需要拦截事件
    public void setNeedIntercept(boolean needIntercept) {
        isNeedIntercept = needIntercept;
    }

    /**
     * 根据滑动的X，Y的坐标 判断滑动方向
     *
     * @return 'l'、'r'、'b' 或 't'
     */
    private int getOrientation(float x, float y) {
        // When |x| equals |y| the vertical branch wins; 'b' means the finger moved down the
        // screen.
        if (Math.abs(x) > Math.abs(y))
            //X轴移动
            return x > 0 ? 'r' : 'l';
        else
            //Y轴移动
            return y > 0 ? 'b' : 't';
    }


    /**
     * 判断是否滑到底部
     */
    public boolean isSlideToBottom() {
        // Example: range 2000, extent 800, offset 1200 gives 2000 >= 2000, so true; content
        // shorter than the view is also at the bottom at offset 0.
        if (computeVerticalScrollExtent() + computeVerticalScrollOffset()
                >= computeVerticalScrollRange())
            return true;
        return false;
    }


}
