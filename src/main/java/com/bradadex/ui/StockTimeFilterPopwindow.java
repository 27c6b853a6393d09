/*
 * A full-screen dimmed popup for choosing a stock-time range in days, either by tapping a preset
 * from the filter_stock string array or by typing start and end values. Both paths report the
 * chosen bounds and a display label through the abstract stockTimeSelect, which the creating code
 * implements, and then dismiss. A tap on the dimmed container dismisses without reporting
 * anything.
 */
package com.bradadex.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.PriceFilterAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class StockTimeFilterPopwindow extends PopupWindow {
    private Context context;
    private View mView;
    private RecyclerView recyclerTime;
    private EditText etStartTime;
    private EditText etEndTime;
    private TextView tvConfirm;
    private FrameLayout fl_container;
    private TextView tv_remind_msg;
    private int position = -1;
    private List<String> stockTimeList = new ArrayList<>();
    private PriceFilterAdapter timeFilterAdapter = null;
    private String startTime;
    private String endTime;

    public abstract void stockTimeSelect(String timeStart, String timeEnd, String display);

    /**
     * Views are found and wired before setContentView; focusable and outside-touchable together
     * with the semi-transparent black background let outside touches and back dismiss the popup.
     */
    public StockTimeFilterPopwindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_price_filter, null);
        this.context = context;
        initViews(mView);
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.anim_popup_dir);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);
    }

    private void initViews(View mView) {
        tv_remind_msg = (TextView) mView.findViewById(R.id.tv_remind_msg);
        recyclerTime = (RecyclerView) mView.findViewById(R.id.recycler_price);
        etStartTime = (EditText) mView.findViewById(R.id.et_low_price);
        etEndTime = (EditText) mView.findViewById(R.id.et_high_price);
        tvConfirm = (TextView) mView.findViewById(R.id.tv_confirm_price);
        fl_container = (FrameLayout) mView.findViewById(R.id.fl_container);
        initRecyclerView();
        tv_remind_msg.setText("自定义库存时间(天)");
        etStartTime.setHint("开始时间");
        etEndTime.setHint("结束时间");

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTime = etStartTime.getText().toString();
                endTime = etEndTime.getText().toString();
                try {
                    // The range is checked and applied only when both fields are filled. Start must
                    // be strictly below end, so 30 to 30 is rejected and the popup stays open.
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        // A start of 10 and end of 30 reports "10", "30" and the label "10-30天";
                        // if either field is empty nothing is reported but the popup still closes
                        // below.
                        int start = Integer.parseInt(startTime);
                        int end = Integer.parseInt(endTime);
                        if (start >= end) {
                            Toast.makeText(context, "请输入正确的检索范围", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        stockTimeSelect(startTime, endTime, startTime + "-" + endTime + "天");
                    }
                } catch (Exception e) {
                    // non-numeric input applies no range; the popup just closes
                }
                // Reached after a valid range, empty fields or a parse error, but not after the
                // toast's early return.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerTime.setLayoutManager(gridLayoutManager);
        // Arrays.asList gives a fixed-size list backed by the resource array, matching the grid's
        // four columns of presets.
        stockTimeList = Arrays.asList(context.getResources().getStringArray(R.array.filter_stock));
        timeFilterAdapter = new PriceFilterAdapter(stockTimeList);
        recyclerTime.setAdapter(timeFilterAdapter);
        timeFilterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positiona) {
                setSelectedPrice(positiona);
                // The no-limit preset reports empty bounds; a preset ending in "天以上" reports its
                // number as start and 1000 as end; any other preset has "天" removed and is split
                // on the hyphen, so "15-30天" reports "15" and "30".
                if ("不限时间".equals(stockTimeList.get(positiona))) {
                    stockTimeSelect("", "", stockTimeList.get(positiona));
                } else if (stockTimeList.get(positiona).endsWith("天以上")) {
                    String timeStart = stockTimeList.get(positiona).replace("天以上", "");
                    stockTimeSelect(timeStart, "1000", stockTimeList.get(positiona));
                } else {
                    String timeStr = stockTimeList.get(positiona).replace("天", "");
                    String[] timeArr = timeStr.split("-");
                    stockTimeSelect(timeArr[0], timeArr[1], stockTimeList.get(positiona));
                }

                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Marks the tapped preset in the adapter so it is drawn selected the next time the popup
     * opens.
     */
    private void setSelectedPrice(int position) {
        if (timeFilterAdapter != null) {
            timeFilterAdapter.setSelectPosition(position);
            timeFilterAdapter.notifyDataSetChanged();
        }
    }
}
