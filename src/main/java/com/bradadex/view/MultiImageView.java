/*
 * Image grid that rebuilds all its children whenever the list or showAll changes. Each row holds
 * three weighted SquareFrame cells, each with a SimpleDraweeView, and the last row is padded with
 * empty views so every cell keeps the same width. totalPicCount only affects the "+N" overlay and
 * applies at the next rebuild, so set it before setList or setShowAll.
 */
package com.bradadex.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：每行 3 张正方形缩略图。收起（setShowAll(false)）且总数多于显示数时，
 * 最后一张上盖“+剩余张数”。点图片回调 OnItemClickListener.onItemClick(图片, 位置)。
 */
public class MultiImageView extends LinearLayout {

    private static final int COLUMNS = 3;

    /**
     * A non-null list is stored as given, so later changes to it appear only after another
     * rebuild.
     */
    private List<String> imagesList = new ArrayList<>();
    private boolean showAll = true;
    private int totalPicCount = 0;
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(List<String> list) {
        imagesList = list == null ? new ArrayList<String>() : list;
        rebuild();
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        rebuild();
    }

    public void setTotalPicCount(int totalPicCount) {
        // Does not rebuild.
        this.totalPicCount = totalPicCount;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void rebuild() {
        // Every call discards the old views and listeners and creates new ones.
        removeAllViews();
        int count = imagesList.size();
        int gap = dp(4);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Gap between rows; the first row has none.
                rowLp.topMargin = i == 0 ? 0 : gap;
                addView(row, rowLp);
            }
            FrameLayout cell = new SquareFrame(getContext());
            SimpleDraweeView image = new SimpleDraweeView(getContext());
            String url = imagesList.get(i);
            if (url != null) {
                image.setImageURI(Uri.parse(url));
            }
            final int position = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // position is the index in imagesList.
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Example: 3 images, totalPicCount 9 and collapsed, so the last cell shows "+6".
            if (!showAll && i == count - 1 && totalPicCount > count) {
                TextView more = new TextView(getContext());
                more.setText("+" + (totalPicCount - count));
                more.setTextColor(0xffffffff);
                more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                more.setGravity(Gravity.CENTER);
                more.setBackgroundColor(0x80000000);
                // Not clickable, so taps pass through to the image underneath.
                more.setClickable(false);
                cell.addView(more, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            // Zero width with weight 1 splits the row evenly, and the left margin separates the
            // columns.
            LayoutParams cellLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            cellLp.leftMargin = i % COLUMNS == 0 ? 0 : gap;
            row.addView(cell, cellLp);
        }
        // 最后一行补齐空位，保持每格宽度一致
        if (row != null) {
            // Example: 4 images leave one in the last row, so i runs 1 and 2 and adds two spacers;
            // full rows (count % 3 == 0) add none.
            for (int i = count % COLUMNS; i != 0 && i < COLUMNS; i++) {
                LayoutParams cellLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                cellLp.leftMargin = gap;
                row.addView(new View(getContext()), cellLp);
            }
        }
    }

    /** 高度等于宽度的格子 */
    private static class SquareFrame extends FrameLayout {
        SquareFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height makes height follow width, and the weighted row
            // gives each cell an exact width, so the cells come out square.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
