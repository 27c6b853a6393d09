/*
 * Scroll container for a detail page that turns each vertical scroll offset into three kinds of
 * callback: a 0 to 1 fraction of the header distance, the index of the section currently reached,
 * and whether the view is at the top, at the bottom or in between. It also shifts the header
 * ViewPager for a parallax effect. setViewPager and setArrayDistance supply the header and the
 * section offsets, and setPosition scrolls smoothly to a section.
 */
package com.bradadex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页的滚动容器：
 * 按滚动距离相对头图高度的比例回调 OnScrollChangedColorListener（标题栏渐变）；
 * 按各分区的起始距离回调当前分区（OnSelectedIndicateChangedListener），setPosition 滚到分区；
 * 滚到顶部/底部/中间时回调 OnMyScrollChangeListener。
 */
public class DetailScrollView extends ScrollView {

    private ViewPager viewPager;
    /**
     * Scroll offset at which the fraction reaches 1.
     */
    private int distance;
    private List<Integer> arrayDistance = new ArrayList<>();
    /**
     * Last section index reported or targeted. It is -1 before any, so the first scroll always
     * reports an index.
     */
    private int currentPosition = -1;
    private OnScrollChangedColorListener onScrollChangedColorListener;
    private OnSelectedIndicateChangedListener onSelectedIndicateChangedListener;
    private OnMyScrollChangeListener onMyScrollChangeListener;

    public DetailScrollView(Context context) {
        super(context);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param distance 标题栏完全不透明时的滚动距离（头图高度）
     */
    public void setViewPager(ViewPager viewPager, int distance) {
        this.viewPager = viewPager;
        this.distance = distance;
    }

    /** 各分区距顶部的滚动距离 */
    public void setArrayDistance(ArrayList<Integer> arrayDistance) {
        this.arrayDistance = arrayDistance == null ? new ArrayList<Integer>() : arrayDistance;
    }

    /** 滚动到第 position 个分区 */
    public void setPosition(int position) {
        if (position >= 0 && position < arrayDistance.size()) {
            // Recording the target first means that arriving there reports no change for that same
            // index.
            currentPosition = position;
            smoothScrollTo(0, Math.max(0, arrayDistance.get(position)));
        }
    }

    public void setOnScrollChangedColorListener(OnScrollChangedColorListener listener) {
        this.onScrollChangedColorListener = listener;
    }

    public void setOnSelectedIndicateChangedListener(OnSelectedIndicateChangedListener listener) {
        this.onSelectedIndicateChangedListener = listener;
    }

    public void setOnMyScrollChangeListener(OnMyScrollChangeListener listener) {
        this.onMyScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedColorListener != null) {
            // Fraction of the distance scrolled, clamped to 0 to 1, e.g. 150 of 300 px gives 0.5.
            // A distance of 0 or less gives 1 as soon as any scroll has happened.
            float percentage = distance <= 0 ? (t > 0 ? 1f : 0f) : Math.min(1f, Math.max(0f, (float) t / distance));
            onScrollChangedColorListener.onChanged(percentage);
            onScrollChangedColorListener.onChangedFirstColor(percentage);
            onScrollChangedColorListener.onChangedSecondColor(percentage);
        }
        // Once past the header distance, the translation stays at its last set value.
        if (viewPager != null && t <= distance) {
            // 头图视差：随滚动上移一半距离
            viewPager.setTranslationY(t / 2f);
        }
        if (onSelectedIndicateChangedListener != null && !arrayDistance.isEmpty()) {
            int position = 0;
            // Picks the last index whose start offset is at most t. With offsets in ascending
            // order that is the section being shown, and a scroll above the first offset still
            // yields 0.
            for (int i = 0; i < arrayDistance.size(); i++) {
                if (t >= arrayDistance.get(i)) {
                    position = i;
                }
            }
            // The listener fires only when the index changes.
            if (position != currentPosition) {
                currentPosition = position;
                onSelectedIndicateChangedListener.onSelectedChanged(position);
            }
        }
        if (onMyScrollChangeListener != null) {
            View child = getChildAt(0);
            if (t <= 0) {
                onMyScrollChangeListener.onScrollToStart();
            } else if (child != null && t + getHeight() >= child.getMeasuredHeight()) {
                onMyScrollChangeListener.onScrollToEnd();
            } else {
                onMyScrollChangeListener.onScrolling();
            }
        }
    }

    public interface OnScrollChangedColorListener {
        void onChanged(float percentage);

        void onChangedFirstColor(float percentage);

        void onChangedSecondColor(float percentage);
    }

    public interface OnSelectedIndicateChangedListener {
        void onSelectedChanged(int position);
    }

    public interface OnMyScrollChangeListener {
        void onScrollToStart();

        void onScrollToEnd();

        void onScrolling();
    }
}
