/*
 * Vertical A–Z index bar that splits its height into equal slots, one per section letter. It
 * highlights the slot under the finger, and on each new slot shows the letter in toastView and
 * scrolls recyclerView to the first item in dataList whose letter matches. Any other action clears
 * the highlight and hides toastView. setListView must be called before scrolling works, and items
 * that are neither CarSerial nor AreaChooseModel never match.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bradadex.model.AreaChooseModel;
import com.bradadex.model.CarSerial;

import java.util.List;

/**
 * 首字母索引条：按住字母时在提示框显示该字母，并把列表滚到第一个以该字母开头的项。
 * 列表项是 CarSerial（getLetter）或 AreaChooseModel（getPinyin 的首字母）。
 */
public class LetterView extends View {

    /**
     * Defaults to A–Z; setSections replaces it with any non-empty array, and both drawing and
     * touch divide the height by its length.
     */
    private String[] sections = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private TextView toastView;
    /**
     * Must be in the same order as the list's items, since the matching index is passed straight
     * to the scroll call.
     */
    private List<?> dataList;
    /**
     * Index of the highlighted slot, or -1 when nothing is touched.
     */
    private int choose = -1;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setSections(String[] sections) {
        if (sections != null && sections.length > 0) {
            this.sections = sections;
            invalidate();
        }
    }

    /**
     * @param recyclerView 要滚动的列表
     * @param toastView    按住时显示字母的提示框
     * @param dataList     列表数据（与列表项一一对应）
     */
    public void setListView(RecyclerView recyclerView, TextView toastView, List<?> dataList) {
        this.recyclerView = recyclerView;
        this.toastView = toastView;
        this.dataList = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = (float) getHeight() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            paint.setColor(i == choose ? 0xffff6600 : 0xff666666);
            // The baseline sits three quarters of the way down each slot, e.g. height 520 with 26
            // letters gives 20 px slots and a first baseline at 15.
            canvas.drawText(sections[i], getWidth() / 2f, height * (i + 1) - height / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: with 20 px slots, y = 65 gives index 3 (D); a y above or below the bar
                // is clamped to the first or last slot.
                int index = (int) (event.getY() / ((float) getHeight() / sections.length));
                index = Math.max(0, Math.min(sections.length - 1, index));
                // Only a change of slot triggers the search, so moving within one letter doesn't
                // repeat it.
                if (index != choose) {
                    choose = index;
                    onLetter(sections[index]);
                    invalidate();
                }
                return true;
            // Any other action, including UP and CANCEL, ends the touch.
            default:
                choose = -1;
                if (toastView != null) {
                    toastView.setVisibility(View.GONE);
                }
                invalidate();
                return true;
        }
    }

    private void onLetter(String letter) {
        if (toastView != null) {
            toastView.setText(letter);
            toastView.setVisibility(View.VISIBLE);
        }
        if (recyclerView == null || dataList == null) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            // Linear search for the first match; the comparison ignores case, so a value starting
            // with lowercase b matches section B.
            if (letter.equalsIgnoreCase(letterOf(dataList.get(i)))) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }

    private static String letterOf(Object item) {
        String s = null;
        if (item instanceof CarSerial) {
            s = ((CarSerial) item).getLetter();
        } else if (item instanceof AreaChooseModel) {
            s = ((AreaChooseModel) item).getPinyin();
        }
        // A null or empty value yields an empty string, which matches no section.
        return TextUtils.isEmpty(s) ? "" : s.substring(0, 1);
    }
}
