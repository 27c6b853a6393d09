/*
 * Builds a bottom sheet holding a vertical list of text rows, one per addOption call, in call
 * order. show displays the sheet once the rows are added. Each row closes the sheet first and then
 * runs its action, so a null action simply closes the sheet.
 */
package com.bradadex.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部选项菜单：一列文字按钮加“取消”，点任意一项先关闭再执行该项。
 * SelectPicBottomDialog、SelectFileBottomDialog 共用。
 */
class BottomOptionsDialog {

    private final BottomSheetDialog dialog;
    private final LinearLayout content;
    private final Context context;

    BottomOptionsDialog(Context context) {
        this.context = context;
        dialog = new BottomSheetDialog(context);
        // Touching outside the sheet also closes it, and then no action runs.
        dialog.setCanceledOnTouchOutside(true);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xffffffff);
        dialog.setContentView(content);
    }

    BottomOptionsDialog addOption(String text, final Runnable action) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(0xff333333);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setGravity(Gravity.CENTER);
        // Rows are 50dp tall, converted to pixels with the screen density, e.g. 100 px at density
        // 2.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (action != null) {
                    action.run();
                }
            }
        });
        content.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        // Returns this so that calls can be chained before show.
        return this;
    }

    void show() {
        dialog.show();
    }
}
