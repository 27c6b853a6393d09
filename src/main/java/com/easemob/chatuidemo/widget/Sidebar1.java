package com.easemob.chatuidemo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 联系人列表右侧的字母索引条：按住某个字母时列表跳到该字母分组
 */
public class Sidebar1 extends View {

    /** 按分组首字母找列表位置 */
    public interface HeaderIndexer {
        int getPositionForHeader(String letter);
    }

    private static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;
    private HeaderIndexer indexer;

    public Sidebar1(Context context) {
        this(context, null);
    }

    public Sidebar1(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setadapter(HeaderIndexer indexer) {
        this.indexer = indexer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = (float) getHeight() / SECTIONS.length;
        for (int i = 0; i < SECTIONS.length; i++) {
            canvas.drawText(SECTIONS[i], getWidth() / 2f, height * (i + 1) - height / 4, paint);
        }
    }

    private HeaderIndexer currentIndexer() {
        if (indexer != null) {
            return indexer;
        }
        if (listView == null) {
            return null;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof HeaderIndexer ? (HeaderIndexer) adapter : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / ((float) getHeight() / SECTIONS.length));
                index = Math.max(0, Math.min(SECTIONS.length - 1, index));
                HeaderIndexer headerIndexer = currentIndexer();
                if (headerIndexer != null && listView != null) {
                    int position = headerIndexer.getPositionForHeader(SECTIONS[index]);
                    if (position >= 0) {
                        listView.setSelection(position + listView.getHeaderViewsCount());
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
