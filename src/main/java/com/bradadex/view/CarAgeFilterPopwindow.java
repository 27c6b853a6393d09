/*
 * Shows a full-screen popup for picking a vehicle age, either from a four-column grid of preset
 * labels taken from a string array resource or from a range seek bar running from 0 to 12. Moving
 * the seek bar writes a year-based label into tvCarAgeRank and records minInt, maxInt and
 * resultRange. The confirm button then reads that label back to choose the string it passes to the
 * abstract carAgeSelected. A grid tap reports its label directly. The seek bar and the grid share
 * the adapter's selected position: the full range reselects item 0, and any narrower range clears
 * the highlight with -1.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.PriceFilterAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public abstract class CarAgeFilterPopwindow extends PopupWindow {
    private Context context;
    private View mView;
    private RecyclerView recyclerCarAge;
    private TextView tvCarAgeRank;
    private TextView tvConfirmCarAge;
    private FrameLayout fl_container;
    private List<String> carAgeList = new ArrayList<>();
    private PriceFilterAdapter carAgeFilterAdapter = null;
    private RangeSeekBar rangeSeekBar = null;
    private String resultStr = "";
    private int maxInt;
    private int minInt;
    private int resultRange = 0;


    public CarAgeFilterPopwindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_car_age_filter, null);
        this.context = context;
        initViews(mView);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setAnimationStyle(R.style.anim_popup_dir);
        // Focus, outside touch and the background drawable set below let a tap outside the content
        // or the back key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }

    private void initViews(View contentView) {
        recyclerCarAge = (RecyclerView) contentView.findViewById(R.id.recycler_car_age);
        tvCarAgeRank = (TextView)contentView.findViewById(R.id.tv_custom_age_rank);
        tvConfirmCarAge = (TextView) contentView.findViewById(R.id.tv_confirm_custom_carage);
        rangeSeekBar = (RangeSeekBar) contentView.findViewById(R.id.range_car_age);
        fl_container = (FrameLayout)contentView.findViewById(R.id.fl_container);
        // initRecyclerView must run before initRangeSeekBar, because initRangeSeekBar calls
        // setSelectPosition on carAgeFilterAdapter, which is null until the recycler is set up.
        initRecyclerView();
        initRangeSeekBar();

        tvConfirmCarAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the only record of the seek bar state. Empty means the full
                // range, a "年前" suffix means an open upper end, and a plain "年" suffix means a
                // closed span. Any other text sends no callback, but the popup still closes.
                resultStr = tvCarAgeRank.getText().toString();
                if (TextUtils.isEmpty(resultStr)){
                    carAgeSelected("不限车龄");
                }else if(resultStr.endsWith("年前")){
                    // The left thumb's rounded value becomes the lower bound, and 100 is the fixed
                    // upper bound. For example, a left thumb at 3 sends "3-100年年".
                    carAgeSelected(resultRange+"-100"+"年年");
                }else if (resultStr.endsWith("年")){
                    // Sends the rounded thumb positions, not the calendar years shown in the
                    // label. For example, thumbs at 2 and 5 send "2-5年年".
                    carAgeSelected(minInt+"-"+maxInt+"年年");

                }

                if (isShowing()) {
                    dismiss();
                }
            }
        });

        // A tap on the dimmed container around the content closes the popup without reporting
        // anything.
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }

            }
        });
    }


    private void initRangeSeekBar() {
        rangeSeekBar.setRules(0, 12, 1, 12);
        // Starts at the full range, which matches grid item 0 being selected just below.
        rangeSeekBar.setValue(0, 12);

        // The year is read once, when the popup is built, and every later label is computed from
        // it.
        final int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        carAgeFilterAdapter.setSelectPosition(0);
        rangeSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max) {
                // A right thumb above 10 counts as open-ended. With the left thumb at 0 this is
                // the unlimited case, so grid item 0 is selected and the label is cleared, which
                // confirm turns into "不限车龄".
                if (min == 0 && max > 10) {
                    setSelectedPrice(0);
                    tvCarAgeRank.setText("");
                } else if (min > 0 && max > 10) {
                    setSelectedPrice(-1);
                    // If nowYear is Y and the left thumb rounds to 3, the label becomes "(Y-3)年前"
                    // and resultRange becomes 3.
                    int tempValue = nowYear - Math.round(min);
                    resultRange = Math.round(min);
                    tvCarAgeRank.setText(tempValue+"年前");
                } else if (min >= 0 && max <= 10) {
                    setSelectedPrice(-1);
                    // The label runs from nowYear minus max to nowYear minus min, so the older
                    // year comes first. For example, thumbs at 2.4 and 5.6 round to 2 and 6,
                    // giving "(Y-6)-(Y-2)年". resultRange is round(3.2) = 3, and confirm's
                    // closed-span branch does not read it.
                    int tempValue = Math.round(max - min);
                    StringBuffer stringBuffer = new StringBuffer();
                    resultRange = tempValue;
                    maxInt = Math.round(max);
                    minInt = Math.round(min);
                    stringBuffer.append((nowYear - Math.round(max))).append("-").append(nowYear - Math.round(min)).append("年");
                    tvCarAgeRank.setText(stringBuffer.toString());
                }
            }
        });


    }

    public abstract void carAgeSelected(String ageStr);

    private void initRecyclerView() {
        // Four labels per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context,4);
        recyclerCarAge.setLayoutManager(layoutManager);
        // mutable copy so setCarAgeList can clear and refill it
        carAgeList = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.filter_car_age)));
        carAgeFilterAdapter = new PriceFilterAdapter(carAgeList);
        recyclerCarAge.setAdapter(carAgeFilterAdapter);
        // Reads carAgeList at click time, so items put in by setCarAgeList are the ones reported.
        carAgeFilterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                setSelectedPrice(pos);
                carAgeSelected(carAgeList.get(pos));
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    public void setCarAgeList(List<String> carAgeList) {
        // Refills the existing list object in place instead of replacing the field, because that
        // object is the one given to the adapter's constructor. The selected position is left as
        // it was.
        this.carAgeList.clear();
        this.carAgeList.addAll(carAgeList);
        carAgeFilterAdapter.notifyDataSetChanged();
    }

    /**
     * 设置选中的价格区间
     *
     * @param pos
     */
    public void setSelectedPrice(int pos) {
        if (carAgeFilterAdapter != null) {
            // The seek bar listener passes -1 here to clear the grid highlight. The null check
            // covers calls made before initRecyclerView has assigned the adapter.
            carAgeFilterAdapter.setSelectPosition(pos);
            carAgeFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置选中的价格区间
     *
     * @param range
     */
    private void setSelectedPrice(String range) {
        // Linear search that selects the first exact match. If nothing matches, the current
        // selection is left unchanged.
        for (int i = 0; i < carAgeList.size(); i++) {
            if (carAgeList.get(i).equals(range)) {
                setSelectedPrice(i);
                break;
            }
        }
    }

}
