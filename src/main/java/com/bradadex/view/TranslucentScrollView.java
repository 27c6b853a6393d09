/*
 * Turns the vertical scroll offset into an alpha from 0 to 255 and reports it to one listener.
 * Alpha reaches 255 once the scroll equals the height of the view given to setPullZoomView. If no
 * view is set, or it has no height yet, a third of this view's height is used. Only changed values
 * are reported.
 */
package com.bradadex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 头图详情页的滚动容器：随滚动距离把标题栏透明度（0~255）回调给 TranslucentChangedListener，
 * 滚过头图（setPullZoomView 给出的 View）高度时为 255。
 */
public class TranslucentScrollView extends ScrollView {

    private View zoomView;
    private TranslucentChangedListener translucentChangedListener;
    /**
     * -1 lies outside 0 to 255, so the first scroll event always reports a value.
     */
    private int lastAlpha = -1;

    public TranslucentScrollView(Context context) {
        super(context);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPullZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setTranslucentChangedListener(TranslucentChangedListener listener) {
        this.translucentChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (translucentChangedListener == null) {
            return;
        }
        int range = zoomView != null && zoomView.getHeight() > 0 ? zoomView.getHeight() : getHeight() / 3;
        // The long multiply keeps t * 255 from overflowing. For example, range 300 and t 120 give
        // 30600 / 300 = 102, and any t of 300 or more gives 255.
        int alpha = range <= 0 ? 255 : (int) Math.min(255, Math.max(0, t * 255L / range));
        if (alpha != lastAlpha) {
            lastAlpha = alpha;
            translucentChangedListener.onTranslucentChanged(alpha);
        }
    }

    public interface TranslucentChangedListener {
        void onTranslucentChanged(int alpha);
    }
}
