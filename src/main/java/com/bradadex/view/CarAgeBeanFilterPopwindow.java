/*
 * A full-screen car-age filter popup gives two ways to choose a range and hands the result to a
 * subclass through the abstract carAgeSelected(key, value). Tapping a preset in the four-column
 * grid reports that preset's label and range string at once, then closes the popup. Moving the
 * RangeSeekBar clears the grid highlight, shows calendar years in tvCarAgeRank, and stores age
 * offsets in resultRange, minInt and maxInt. The confirm button reads the suffix of that text to
 * decide which form to report. initRecyclerView must build the adapter before initRangeSeekBar
 * uses it.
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
import com.bradadex.adapter.CarAgeFilterAdapter;
import com.bradadex.model.KeyValueBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class CarAgeBeanFilterPopwindow extends PopupWindow {

    private Context context;
    private RecyclerView recyclerCarAge;
    private TextView tvCarAgeRank, tvConfirmCarAge;
    private View mView;
    private RangeSeekBar rangeSeekBar;
    private FrameLayout fl_container;
    private List<KeyValueBean> carAgeList = new ArrayList<>();
    private CarAgeFilterAdapter carAgeFilterAdapter = null;
    private String resultStr = "";
    /**
     * resultRange, minInt and maxInt are written by the seek bar listener and read by the confirm
     * button; they hold ages in years, not calendar years.
     */
    private int resultRange = 0;
    private int maxInt;
    private int minInt;
    /**
     * carAgeValue[i] is paired by index with the i-th label of R.array.filter_car_age, so that
     * resource may hold at most these 11 entries.
     */
    private String[] carAgeValue = new String[]{"", "0-1", "0-2", "0-3", "0-4", "0-5",
            "1-3", "3-5", "5-8", "8-10", "10-100"};

    public CarAgeBeanFilterPopwindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_car_age_filter, null);
        this.context = context;
        initViews(mView);
        //设置弹窗的View
        this.setContentView(mView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.anim_popup_dir);
        //设置弹出窗体可点击
        this.setFocusable(true);
        // Together with the background drawable set below, this lets a touch outside the content
        // close the window.
        this.setOutsideTouchable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    private void initViews(View view) {
        recyclerCarAge = (RecyclerView) view.findViewById(R.id.recycler_car_age);
        tvCarAgeRank = (TextView) view.findViewById(R.id.tv_custom_age_rank);
        tvConfirmCarAge = (TextView) view.findViewById(R.id.tv_confirm_custom_carage);
        rangeSeekBar = (RangeSeekBar) view.findViewById(R.id.range_car_age);
        fl_container = (FrameLayout) view.findViewById(R.id.fl_container);
        // This order is required: initRangeSeekBar calls carAgeFilterAdapter.setSelectPosition,
        // and that adapter only exists once initRecyclerView has run.
        initRecyclerView();
        initRangeSeekBar();
        tvConfirmCarAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text decides the branch: empty reports the unlimited choice, a "年前" suffix
                // reports resultRange up to 100, and a plain "年" suffix reports minInt to maxInt.
                resultStr = tvCarAgeRank.getText().toString();
                if (TextUtils.isEmpty(resultStr)) {
                    carAgeSelected("不限车龄", "");
                } else if (resultStr.endsWith("年前")) {//以“年前”结尾的字符串
                    carAgeSelected(resultRange + "-100年", resultRange + "-100");
                } else if (resultStr.endsWith("年")) {
                    carAgeSelected(minInt + "-" + maxInt + "年", minInt + "-" + maxInt);
                }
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

    private void initRangeSeekBar() {
        rangeSeekBar.setRules(0, 12, 1, 12);
        rangeSeekBar.setValue(0, 12);//范围
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Starts with the first preset highlighted while the bar spans its full 0 to 12 range.
        carAgeFilterAdapter.setSelectPosition(0);
        rangeSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue) {
                // The raw floats are compared before any rounding, so a right value of 10.3 takes
                // an open-ended branch. Example with current year Y: left 3 and right 12 show
                // "(Y-3)年前", and confirm then reports "3-100年".
                if (leftValue == 0 && rightValue > 10) {//不限车龄
                    setSelectedPrice(0);//左值为零，滑块恢复默认值，右滑块大于10，关联“不限车龄”
                    tvCarAgeRank.setText("");//把之前设置的范围清空
                } else if (leftValue > 0 && rightValue > 10) {//左值初始值大于零，右值大于10
                    setSelectedPrice(-1);
                    int borderLeft = Math.round(leftValue);
                    resultRange = Math.round(leftValue);
                    tvCarAgeRank.setText((currentYear-borderLeft)+"年前");
                } else if (leftValue>=0&&rightValue<=10){
                    setSelectedPrice(-1);//使用设置好的档位里的范围，去掉选中效果
                    int difference = Math.round(rightValue-leftValue);
                    resultRange = difference;
                    maxInt = Math.round(rightValue);
                    minInt = Math.round(leftValue);
                    StringBuffer carAgeRank = new StringBuffer();
                    carAgeRank.append(currentYear - maxInt).append("-").append(currentYear - minInt).append("年");

                    tvCarAgeRank.setText(carAgeRank.toString());
                }
            }
        });
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerCarAge.setLayoutManager(layoutManager);
        // Each resource label becomes a key, and its value comes from carAgeValue at the same
        // index.
        String carAge[] = context.getResources().getStringArray(R.array.filter_car_age);
        for (int i = 0; i < carAge.length; i++) {
            KeyValueBean carAgeBean = new KeyValueBean();
            carAgeBean.setKey(carAge[i]);
            carAgeBean.setValue(carAgeValue[i]);
            carAgeList.add(carAgeBean);
        }
        carAgeFilterAdapter = new CarAgeFilterAdapter(context, carAgeList);
        recyclerCarAge.setAdapter(carAgeFilterAdapter);
        carAgeFilterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A preset skips the confirm button: it highlights the item, reports it and closes
                // the popup in one tap.
                setSelectedPrice(position);
                carAgeSelected(carAgeList.get(position).getKey(), carAgeList.get(position).getValue());
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }


    /**
     * Replaces the items in place with the caller's keys and values; carAgeValue is not applied to
     * them.
     */
    public void setCarAgeList(List<KeyValueBean> list) {
        carAgeList.clear();
        carAgeList.addAll(list);
        carAgeFilterAdapter.notifyDataSetChanged();
    }

    /**
     * 设置选中的档位
     */
    public void setSelectedPrice(int position) {
        // The seek bar passes -1 to remove the highlight from every preset.
        if (carAgeFilterAdapter != null) {
            carAgeFilterAdapter.setSelectPosition(position);
            carAgeFilterAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 设置选中的档位
     */
    private void setSelectedPrice(String key) {
        // The first index that matches wins and the loop stops there; if nothing matches, the
        // selection is left unchanged.
        for (int i = 0; i < carAgeList.size(); i++) {
            KeyValueBean bean = carAgeList.get(i);
            if (bean.equals(key)) {
                setSelectedPrice(i);
                break;
            }
        }
    }

    /**
     * key is the text to display and value is the "min-max" age string, or the preset's stored
     * value when a preset is tapped.
     */
    public abstract void carAgeSelected(String key, String value);


}
