/*
 * Bottom sheet dialog that opens fully expanded: in onStart it finds the sheet view, sets its peek
 * height to the sheet's height and forces the expanded state.
 */
package com.bradadex.view;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

/**
 * 打开时直接完全展开（不停在半高）的 BottomSheetDialog。
 */
public class FullBottomSheetDialog extends BottomSheetDialog {

    public FullBottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        View sheet = findViewById(android.support.design.R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
            // Before layout the sheet reports height 0, so the display height in pixels is used as
            // the peek height instead.
            behavior.setPeekHeight(sheet.getHeight() > 0 ? sheet.getHeight() : getContext().getResources().getDisplayMetrics().heightPixels);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
