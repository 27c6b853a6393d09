/*
 * A full-screen popup with four wheels for a start hour, start minute, end hour and end minute.
 * The hour wheels list 00 to 23 and the minute wheels list 00 to 59, so a wheel's selected index
 * equals the value it shows. Confirm turns the four indices into zero-padded "HH:mm" strings and
 * passes the start and end times to the SelectListener, if one is set. Both cancel controls only
 * dismiss the popup.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.view.wheelview.WheelItem;
import com.bradadex.view.wheelview.WheelItemView;

/**
 * 选择开始和结束时间的弹窗
 */
public class VideoSetSelectTimePop extends PopupWindow {
    /**
     * May stay null; confirm checks it before calling, so the popup works without a listener.
     */
    private SelectListener selectListener;
    private final View mMenuView;

    public SelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * The full-screen size and dimmed background let the popup cover the whole window. Being
     * focusable lets it take touches and the back key.
     */
    public VideoSetSelectTimePop( final Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_video_set_select_time, null);
        initDialogLayout(mMenuView);
        setContentView(mMenuView);
        // 设置弹出窗口的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗口动画
        this.setAnimationStyle(R.style.anim_popup_dir);
        // 设置弹出窗口可聚焦
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(dw);

    }

    private void initDialogLayout(View view) {
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        LinearLayout llCancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        final WheelItemView wheel_start_hour = view.findViewById(R.id.wheel_start_hour);
        final WheelItemView wheel_start_minute = view.findViewById(R.id.wheel_start_minute);
        final WheelItemView wheel_end_hour = view.findViewById(R.id.wheel_end_hour);
        final WheelItemView wheel_end_minute = view.findViewById(R.id.wheel_end_minute);
        loadHourData(wheel_start_hour);
        loadHourData(wheel_end_hour);
        loadMinuteData(wheel_start_minute);
        loadMinuteData(wheel_end_minute);
        // ll_cancel and tv_cancel both close the popup without reporting any time.
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, and then the selection is read and delivered.
                dismiss();
                String startHour;
                // Each index is padded to two digits: index 7 gives "07" and 15 gives "15". Start
                // wheels at 9 and 5 produce "09:05". This relies on item i showing the value i, as
                // loadHourData and loadMinuteData build them.
                if (wheel_start_hour.getSelectedIndex() < 10) {
                    startHour = "0" + wheel_start_hour.getSelectedIndex() ;
                } else {
                    startHour = wheel_start_hour.getSelectedIndex() + "";
                }
                String startMinute;
                if (wheel_start_minute.getSelectedIndex() < 10) {
                    startMinute = "0" + wheel_start_minute.getSelectedIndex() ;
                } else {
                    startMinute = wheel_start_minute.getSelectedIndex() + "";
                }
                String endHour;
                if (wheel_end_hour.getSelectedIndex() < 10) {
                    endHour = "0" + wheel_end_hour.getSelectedIndex() ;
                } else {
                    endHour = wheel_end_hour.getSelectedIndex() + "";
                }
                String endMinute;
                if (wheel_end_minute.getSelectedIndex() < 10) {
                    endMinute = "0" + wheel_end_minute.getSelectedIndex() ;
                } else {
                    endMinute = wheel_end_minute.getSelectedIndex() + "";
                }
                String start = startHour + ":" + startMinute;
                String end = endHour + ":" + endMinute;
                if (selectListener != null) {
                    selectListener.selectTime(start, end);
                }
            }
        });

    }



    /**
     * Builds 24 labels, "00" to "23", padding values below 10 with a zero, so index i shows hour
     * i.
     */
    private void loadHourData(WheelItemView wheel) {
        WheelItem[] items = new WheelItem[24];

        for (int i = 0; i < items.length; i++) {
            String item = (i < 10 ? "0" : "") + i;
            items[i] = new WheelItem(item);
        }
        wheel.setItems(items);
    }

    /**
     * Builds 60 labels, "00" to "59", in the same way, so index i shows minute i.
     */
    private void loadMinuteData(WheelItemView wheel) {
        WheelItem[] items = new WheelItem[60];

        for (int i = 0; i < items.length; i++) {
            String item = (i < 10 ? "0" : "") + i;
            items[i] = new WheelItem(item);
        }
        wheel.setItems(items);
    }


    /**
     * Gets start and end as two-digit "HH:mm" strings in the order the wheels were set.
     */
    public interface SelectListener {

        void selectTime(String start, String end);
    }
}
