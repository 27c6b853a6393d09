/*
 * Wraps a platform NumberPicker to choose from a list of WheelItem texts. setItems maps the items
 * to displayed strings and resets the selection to the first one. Because the range starts at 0,
 * the picker's value equals the item index.
 */
package com.bradadex.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

/**
 * 单列滚轮选择器：setItems 设定各项，getSelectedIndex 取当前选中项的下标。
 */
public class WheelItemView extends FrameLayout {

    private final NumberPicker picker;

    public WheelItemView(Context context) {
        this(context, null);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from being focused for
        // typing, so it only scrolls.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItems(WheelItem[] items) {
        String[] texts = new String[items == null ? 0 : items.length];
        for (int i = 0; i < texts.length; i++) {
            // A null item shows as an empty row.
            texts[i] = items[i] == null ? "" : items[i].getShowText();
        }
        // Clearing first lets the range change without the older displayed array being checked
        // against the new bounds.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // For no items the range is 0..0 with no texts, so the picker shows a plain number and the
        // index reads 0.
        picker.setMaxValue(Math.max(0, texts.length - 1));
        if (texts.length > 0) {
            picker.setDisplayedValues(texts);
        }
        picker.setValue(0);
    }

    public int getSelectedIndex() {
        return picker.getValue();
    }
}
