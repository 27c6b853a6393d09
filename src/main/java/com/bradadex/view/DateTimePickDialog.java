/*
 * Shows a dialog of scroll wheels for year, month, day, hour and minute, and passes the chosen
 * values to the listener on confirm. The constructor flags decide which wheels are placed in the
 * dialog. Every wheel is still created and starts at the current time, so hidden wheels report the
 * current values.
 */
package com.bradadex.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 日期时间选择框（滚轮）：年、月、日，可选时、分；确定后回调 select(年, 月(1~12), 日, 时, 分)。
 */
public class DateTimePickDialog {

    private final Context context;
    private final boolean showTime;
    private final boolean showDate;
    private SelectTimeListener selectTimeListener;

    /**
     * @param showTime 是否选择时、分
     * @param showDate 是否选择年月日
     */
    public DateTimePickDialog(Context context, boolean showTime, boolean showDate) {
        this.context = context;
        this.showTime = showTime;
        this.showDate = showDate;
    }

    public void setSelectTimeListener(SelectTimeListener selectTimeListener) {
        this.selectTimeListener = selectTimeListener;
    }

    public void dateTimePicKDialog() {
        dateTimePicKDialog(false);
    }

    /**
     * @param yearMonthOnly 只选年、月（日为 1）
     */
    public void dateTimePicKDialog(boolean yearMonthOnly) {
        Calendar now = Calendar.getInstance();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Years run from 30 before to 5 after the current year.
        final NumberPicker year = picker(layout, now.get(Calendar.YEAR) - 30, now.get(Calendar.YEAR) + 5,
                now.get(Calendar.YEAR), showDate);
        // Calendar months start at 0, so one is added here for a 1 to 12 wheel and subtracted
        // again when the day limit is computed.
        final NumberPicker month = picker(layout, 1, 12, now.get(Calendar.MONTH) + 1, showDate);
        final NumberPicker day = picker(layout, 1, 31, now.get(Calendar.DAY_OF_MONTH), showDate && !yearMonthOnly);
        final NumberPicker hour = picker(layout, 0, 23, now.get(Calendar.HOUR_OF_DAY), showTime && !yearMonthOnly);
        final NumberPicker minute = picker(layout, 0, 59, now.get(Calendar.MINUTE), showTime && !yearMonthOnly);
        // Keeps the day wheel's maximum equal to the length of the chosen month, e.g. February
        // 2023 gives 28. NumberPicker lowers the current day if it now exceeds the maximum.
        NumberPicker.OnValueChangeListener fixDay = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(fixDay);
        month.setOnValueChangedListener(fixDay);
        // Run once up front so the starting month already has the right day limit.
        fixDay.onValueChange(month, 0, month.getValue());
        final boolean onlyYearMonth = yearMonthOnly;
        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // In year-and-month mode the day is always reported as 1, while hour and
                        // minute still come from their wheels.
                        if (selectTimeListener != null) {
                            selectTimeListener.select(year.getValue(), month.getValue(),
                                    onlyYearMonth ? 1 : day.getValue(), hour.getValue(), minute.getValue());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private NumberPicker picker(LinearLayout parent, int min, int max, int value, boolean visible) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (visible) {
            // Zero width with weight 1 shares the row equally among the visible wheels.
            parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return picker;
    }

    public interface SelectTimeListener {
        void select(int year, int month, int day, int hour, int minute);
    }
}
