/*
 * Shows a series of integer values as a line chart above a list of DataCentreModel rows, both
 * filled by the host through public setters. getActivityXValue and getActivityYValue store the
 * axis labels and point values, and getActivityTabData stores the rows and then, on the UI thread,
 * refills the list adapter and calls setData, which builds chart entries from yvalue, axis labels
 * from xvalue and marker text from the rows. setData reads all three lists by the same index, so
 * the label and value setters should be called before getActivityTabData. onCreateView must have
 * created the chart, marker and adapter before any refresh runs.
 */
package com.bradadex.ui;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.hx.ui.R;
import com.bradadex.model.DataCentreModel;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class DataCheHangFragment extends Fragment {
    LineChart mLineChart;
    RecyclerView recyclerview;
    CommonAdapterRecyclerView adapter;
    /**
     * Created in initLineChart and kept so that setData can give it the text for each point.
     */
    DataCentreMarkerView mv;
    /**
     * Read at draw time by the axis formatter and by setData; it holds the caller's list itself,
     * not a copy.
     */
    ArrayList<String> xvalue = new ArrayList<>();
    ArrayList<Integer> yvalue = new ArrayList<>();
    ArrayList<DataCentreModel> tabData = new ArrayList<>();
    boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null root, layout attributes on the layout's root that need a parent are not
        // applied; the view is returned for the fragment to attach.
        View view = inflater.inflate(R.layout.fragment_data_cheyuan, null);
        mLineChart = view.findViewById(R.id.lineChart);
        recyclerview = view.findViewById(R.id.recyclerview);
        initLineChart();
        initRecyclerView();
        return view;
    }

    public void getActivityXValue(ArrayList<String> xvalue) {
        // The reference check keeps a caller who passes the list already held from emptying it. A
        // different list causes the old one to be cleared in place before the field points at the
        // new one, so any other holder of the old list also sees it emptied.
        if (this.xvalue != xvalue) {
            this.xvalue.clear();
        }
        this.xvalue = xvalue;
    }

    /**
     * Same rule as getActivityXValue, for the values that setData turns into chart entries.
     */
    public void getActivityYValue(ArrayList<Integer> yvalue) {
        if (this.yvalue != yvalue) {
            this.yvalue.clear();
        }
        this.yvalue = yvalue;
    }

    /**
     * Any exception thrown while scheduling, such as getActivity() returning null when the
     * fragment is detached, is swallowed, so the call does nothing.
     */
    public void getActivityTabData(final ArrayList<DataCentreModel> tableList) {
        try {
            if (tabData != tableList) {
                tabData.clear();
            }
            tabData = tableList;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The list is rebuilt from the passed rows before setData runs, so the list
                    // and the marker text come from the same data. invalidate then forces a redraw
                    // with the swapped values.
                    adapter.clear();
                    adapter.addlist(tableList);
                    adapter.notifyDataSetChanged();
                    setData();
                    mLineChart.invalidate();
                }
            });
        } catch (Exception e) {
        }
    }

    private void initRecyclerView() {
        // Returning false stops the list from scrolling vertically on its own.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter starts with the current tabData; later refreshes replace its rows through
        // clear and addlist.
        adapter = new CommonAdapterRecyclerView<DataCentreModel>(getActivity(), R.layout.item_datacentre_chehang, tabData) {

            @Override
            protected void convert(ViewHolderRecyclerView holder, DataCentreModel item, int position) {
                try {
                    // Only the first row shows rl_top. Setting GONE on every other row also resets
                    // a recycled holder that showed it before.
                    if (position == 0) {
                        holder.setVisible(R.id.rl_top, View.VISIBLE);
                    } else {
                        holder.setVisible(R.id.rl_top, View.GONE);
                    }
                    // A null field sets empty text, so the view drops whatever text it held
                    // before.
                    if (item.getTime() != null) {
                        holder.setText(R.id.tv_date, item.getTime());
                    } else {
                        holder.setText(R.id.tv_date, "");
                    }
                    if (item.getFirstColumn() != null ) {
                        holder.setText(R.id.tv_all, item.getFirstColumn());
                    } else {
                        holder.setText(R.id.tv_all, "");
                    }

                } catch (Exception e) {

                }

            }
        };

        recyclerview.setAdapter(adapter);
    }

    private void initLineChart() {
        try {
            Description description = mLineChart.getDescription();
            description.setEnabled(false);
            //是否可以触摸
            mLineChart.setTouchEnabled(true);
//        是否可以拖拽
            mLineChart.setDragEnabled(true);
            //是否有缩放
            mLineChart.setScaleEnabled(true);
            //业绩表格缩放
            mLineChart.setPinchZoom(false);
            // This text is shown until setData supplies entries.
            mLineChart.setNoDataText("加载中...");
            mLineChart.setNoDataTextColor(Color.parseColor("#333333"));

            mv = new DataCentreMarkerView(getActivity(), R.layout.custom_marker_view);

            mv.setChartView(mLineChart);

            mLineChart.setMarker(mv);
            //表格使用网格背景
            mLineChart.setDrawGridBackground(false);
            mLineChart.setBackgroundColor(getResources().getColor(R.color.white));
            //是否绘制表格四个边边界线为false
            mLineChart.setDrawBorders(false);
            //设置X轴的值
            ValueFormatter formatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Each x value is a point index, so the cast picks the label at that index,
                    // and the modulo wraps indexes past the end: with 5 labels, an x of 7 shows
                    // label 2.
                    return xvalue.get((int) value % xvalue.size());
                }
            };
            //获得x轴数据
            XAxis xAxis = mLineChart.getXAxis();
            //设置标签
            xAxis.setDrawLabels(true);
            //设置x轴上每个点对应的线
            xAxis.setDrawGridLines(false);
            // A granularity of 1 keeps labels on whole x values, which match the integer x of each
            // entry.
            xAxis.setGranularity(1f);
            //将X轴的文本数值转换为自定义格式
            xAxis.setValueFormatter(formatter);
            //设置x轴显示标签的位置
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            //avoid第一个和最后一个数据被剪辑
            xAxis.setAvoidFirstLastClipping(true);
            //x轴显示文字的样式
            xAxis.setLabelRotationAngle(-45f);
            //获取Y轴
            YAxis leftAxis = mLineChart.getAxisLeft();

            // The y axis starts at 0 whatever values are plotted.
            leftAxis.setAxisMinimum(0f);

//        表格不要边线
            leftAxis.setDrawAxisLine(false);
//不绘制0刻度线
            leftAxis.setDrawZeroLine(false);
//设置y轴数值位置
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setDrawLimitLinesBehindData(true);
            //关闭右边Y轴
            mLineChart.getAxisRight().setEnabled(false);

            //禁用图例
            mLineChart.getLegend().setEnabled(false);
            // 设置动画效果
            mLineChart.animateXY(2000, 2000);
        } catch (Exception e) {
        }


    }

    /**
     * Makes one entry per yvalue item with x set to its index and a point drawable as its icon. It
     * maps each entry to marker text made from its label and the row's first column. xvalue and
     * tabData need at least yvalue.size() items; if either is shorter, the loop throws, and the
     * catch leaves both the chart and the marker unchanged.
     */
    private void setData() {
        try {
            ArrayList<Entry> values = new ArrayList<>();
            HashMap Datas = new HashMap();
            Entry entry = null;
            for (int i = 0; i < yvalue.size(); i++) {
                float val = yvalue.get(i);
                entry = new Entry(i, val, getResources().getDrawable(R.drawable.datacentre_point_bg));
                values.add(entry);
                // Entries are the keys, so the marker can find the text for the point it
                // highlights; the newline puts the label above the figure.
                Datas.put(entry, xvalue.get(i) + "\n" + "总浏览量：" + tabData.get(i).getFirstColumn());
            }
            mv.setDatas(Datas);
            LineDataSet set1;
            // On later calls the first data set is reused: its values are swapped, and both the
            // data and the chart are notified so ranges are recomputed. The styling below runs
            // only when the chart has no data set yet.
            if (mLineChart.getData() != null &&
                    mLineChart.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                mLineChart.getData().notifyDataChanged();
                mLineChart.notifyDataSetChanged();

            } else {
                set1 = new LineDataSet(values, "");

                set1.setDrawIcons(true);

//        线的颜色
                set1.setDrawValues(false);
                set1.setColor(Color.BLACK);
//        圆点颜色
                set1.setCircleColor(Color.BLACK);
//        线的宽度
                set1.setLineWidth(1f);
//        圆点大小
                set1.setCircleRadius(5f);

                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                // This replaces the black set a few lines above, so the line takes this colour
                // while the circles stay black.
                set1.setColor(Color.parseColor("#ff6600"));
                //是否绘制线横轴 false为不绘制选择线
                set1.setHighlightEnabled(true);
                //圆点 是否空心
                set1.setDrawCircleHole(false);
                // text size of values
                set1.setValueTextSize(9f);

                // set the filled area
                set1.setDrawFilled(true);
                // A form size of 0 draws no legend shape for this set.
                set1.setFormSize(0f);
                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_org);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(Color.BLACK);
                }

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the data sets

                // create a data object with the data sets
                LineData data = new LineData(dataSets);

                // set data
                mLineChart.setData(data);
            }
        } catch (Exception e) {

        }
    }
}
