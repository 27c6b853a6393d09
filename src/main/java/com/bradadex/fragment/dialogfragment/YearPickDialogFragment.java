/*
 * Shows an AlertDialog holding a NumberPicker of years from MIN_YEAR up to the current year,
 * starting on the current year. When confirmed, it passes the chosen year to the listener as a
 * decimal string. The listener and context come from the constructor; the no-argument constructor
 * leaves both null.
 */
package com.bradadex.fragment.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年份选择：1990 年到今年，确定后回调 onDatePick("yyyy")。
 */
public class YearPickDialogFragment extends DialogFragment {

    private static final int MIN_YEAR = 1990;

    private final OnDatePickListener listener;
    private final Context context;

    public YearPickDialogFragment() {
        this(null, null);
    }

    public YearPickDialogFragment(OnDatePickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        // Falls back to the host activity when no context was passed, as happens with the
        // no-argument constructor.
        final Context ctx = context != null ? context : getActivity();
        final NumberPicker picker = new NumberPicker(ctx);
        picker.setMinValue(MIN_YEAR);
        picker.setMaxValue(nowYear);
        picker.setValue(nowYear);
        // No wrap-around, so scrolling past the current year does not jump back to 1990.
        picker.setWrapSelectorWheel(false);
        return new AlertDialog.Builder(ctx)
                .setTitle("选择年份")
                .setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The picker value goes out as text, e.g. 2015 becomes "2015". Cancel
                            // has a null listener and only closes the dialog.
                            listener.onDatePick(String.valueOf(picker.getValue()));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public interface OnDatePickListener {
        void onDatePick(String time);
    }
}
