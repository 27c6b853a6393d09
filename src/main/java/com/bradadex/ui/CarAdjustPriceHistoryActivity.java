/*
 * Shows one car's price-adjustment history and lets the user subscribe to or cancel a price-drop
 * alert for it. onCreate binds the views and wires the history list, then reads the car id and
 * alert flag from the intent and requests history for a starting 30-day period.
 * getCarMoneyUpdate's callback fills the header, refills the shared historyList that the adapter
 * displays, and rebuilds the line chart from xValues and yValue1, whose indexes must line up
 * because the axis formatter reads labels by entry index. The period dialog reruns that request,
 * and the alert button calls addjiangjia or deljiangjia depending on isDownPrice, which only their
 * success responses change.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.AdjustPriceHistoryListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarAdjustPriceHistoryBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.DataInfoDialogView;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title: CarAdjustPriceHistoryActivity
 * <p>
 * Description:车辆调价历史
 */
public class CarAdjustPriceHistoryActivity extends BaseActivity2 {
    /**
     * Intent extra keys read in initData; IS_DOWN_PRICE is expected as the string "1" when an
     * alert already exists, not as a boolean.
     */
    public static final String CAR_ID = "carId";
    public static final String IS_DOWN_PRICE = "isDownPrice";
    /**
     * Assigned by the generated ViewBinder during ButterKnife.bind and nulled on unbind, so they
     * are package-private and cannot be used before onCreate's bind call.
     */
    RelativeLayout rlBack;
    SimpleDraweeView ivCarImg;
    TextView tvCarTitle;
    TextView tvCarInfo;
    TextView tvCarPrice;
    TextView tvTimeSelect;
    TextView tvStockTime;
    LineChart lineChart;
    RecyclerView recyclerHistory;
    TextView tvDownPrice;

    private String carId;
    /**
     * True while a price-drop alert is set for this car; it decides whether the alert button adds
     * or removes the alert, and it flips only after the server answers success.
     */
    private boolean isDownPrice;
    private AdjustPriceHistoryListAdapter listAdapter;
    /**
     * xValues holds one "month-day" label per history item and yValue1 the matching chart points;
     * item i sits at index i of both and at x = i on the chart.
     */
    ArrayList<String> xValues = new ArrayList<String>();
    ArrayList<Entry> yValue1 = new ArrayList<Entry>();
    private DataInfoDialogView mv;
    /**
     * The adapter is given this exact list instance, so refreshes must change it in place rather
     * than assign a new list.
     */
    private List<CarAdjustPriceHistoryBean.DesListBean> historyList = new ArrayList<>();
    /**
     * Period in days sent with the history request; 30 is the starting value and is not one of the
     * dialog's choices, so it cannot be picked again once changed.
     */
    private String day = "30";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the ids can be found, and bind must
        // come before initViews because both init steps touch bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_adjust_price_history);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The adapter is created before initData starts the request, so the response callback can
        // call listAdapter.notifyDataSetChanged.
        initRecyclerview();
        initData();
    }

    private void initData() {
        carId = getIntent().getStringExtra(CAR_ID);
        // Any value other than "1", including a missing extra, counts as no alert set.
        if ("1".equals(getIntent().getStringExtra(IS_DOWN_PRICE))) {
            isDownPrice = true;
            tvDownPrice.setText("取消降价通知");
        } else {
            isDownPrice = false;
            tvDownPrice.setText("车辆降价通知我");
        }
        // The loading indicator shown here is hidden by invisiLoading in the request's
        // executeSuccess and executeFailure callbacks.
        visiLoading();
        getCarMoneyUpdate(carId, day);
    }

    /**
     * Configures the chart's look and interaction and installs a fresh marker; it runs from the
     * history callback before each new data set is applied, and any exception inside is caught and
     * ignored, leaving whatever settings were applied before it.
     */
    private void initChart() {
        try {
            lineChart.getDescription().setEnabled(false);
            //开启触摸
            lineChart.setTouchEnabled(true);
            lineChart.setNoDataText("加载中...");
            lineChart.setNoDataTextColor(Color.parseColor("#333333"));
            //开启拖曳
            lineChart.setDragEnabled(true);
            //开启双指缩放
            lineChart.setScaleEnabled(true);
            //缩放
            lineChart.setPinchZoom(false);

            //数据布局
            mv = new DataInfoDialogView(this, R.layout.marker_car_adjust_price);
            // mv is replaced on every call; the history callback calls mv.setDatas right after
            // initChart, so the marker it fills is the one set on the chart below.
            mv.setChartView(lineChart); // For bounds control

            lineChart.setMarker(mv); // Set the marker to the chart
            //不显示边框
            lineChart.setDrawBorders(false);
            // Turns an x position into its date label: entries sit at x = 0..n-1, so the value
            // indexes xValues and the modulo wraps out-of-range positions; with labels
            // ["3-1","3-5","3-9"], x = 4 gives 4 % 3 = 1 and the label "3-5".
            ValueFormatter formatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return xValues.get((int) value % xValues.size());
                }
            };


            XAxis xAxis = lineChart.getXAxis();
            xAxis.setDrawLabels(true);
            xAxis.setDrawGridLines(false);
            // Granularity 1 keeps axis labels on whole x positions, the only positions that map to
            // a history item.
            xAxis.setGranularity(1f);
            xAxis.setValueFormatter(formatter);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(Color.parseColor("#333333"));
            //避免X轴首尾标签被裁剪
            xAxis.setAvoidFirstLastClipping(true);

            YAxis leftYAxis = lineChart.getAxisLeft();
            // The price axis starts at zero rather than at the lowest price.
            leftYAxis.setAxisMinimum(0f);
            leftYAxis.setDrawAxisLine(false);
            leftYAxis.setDrawZeroLine(false);
            leftYAxis.setTextColor(Color.parseColor("#999999"));
            leftYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftYAxis.setDrawLimitLinesBehindData(true);
            lineChart.getAxisRight().setEnabled(false);
            Legend legend = lineChart.getLegend();
            legend.setEnabled(false);
            lineChart.animateXY(2000, 2000);
        } catch (Exception e) {

        }

    }

    private void initRecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerHistory.setLayoutManager(linearLayoutManager);
        listAdapter = new AdjustPriceHistoryListAdapter(this, historyList);
        recyclerHistory.setAdapter(listAdapter);
        recyclerHistory.setNestedScrollingEnabled(false);
    }

    /**
     * Click handler for the three views wired in the ViewBinder; it tells them apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_down_price:
                // The request sent matches the current alert state; isDownPrice itself changes
                // only inside that request's success handling.
                if (isDownPrice) {
                    deljiangjia(carId);
                } else {
                    addjiangjia(carId);
                }
                break;
            case R.id.tv_time_select:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("选择时间");
                // -1 leaves no option checked when the dialog opens; which is the index into
                // items, so the if chain below must follow items' order, with index 0 giving "7"
                // and index 4 giving "120".
                builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击事件
                        if (which == 0) {
                            day = "7";
                        } else if (which == 1) {
                            day = "15";
                        } else if (which == 2) {
                            day = "60";
                        } else if (which == 3) {
                            day = "90";
                        } else if (which == 4) {
                            day = "120";
                        }
                        // The selector shows the chosen item's text, then the history is requested
                        // again for the new period.
                        tvTimeSelect.setText(items[which]);
                        getCarMoneyUpdate(carId, day);
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * Dialog choices, read by index in the single-choice handler above; though declared after
     * onViewClicked, it is an instance field set at construction, so it exists before any click.
     */
    final String[] items = new String[]{"最近7天", "最近15天", "最近60天", "最近90天", "最近120天"};

    /**
     * Requests the car's history for the given period and applies it; appmobile and apptoken come
     * from the application's static fields.
     */
    private void getCarMoneyUpdate(String carId, String day) {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("carid", carId);
        map.put("day", day);
        CustomerHttpClient.execute(activity, HxServiceUrl.GET_CAR_MONEY_UPDATE,
                map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String s) {
                        // An empty body leaves the screen unchanged.
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        Gson gson = new Gson();
                        CarAdjustPriceHistoryBean adjustPriceHistoryBean = gson.fromJson(s, CarAdjustPriceHistoryBean.class);
                        // Only a parsed body whose message is "success" updates the screen; view
                        // changes go through runOnUiThread so they run on the UI thread whichever
                        // thread delivers this callback.
                        if (adjustPriceHistoryBean != null && "success".equals(adjustPriceHistoryBean.getMessage())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvCarTitle.setText(adjustPriceHistoryBean.getCarTitle());
                                    tvCarPrice.setText(adjustPriceHistoryBean.getPrice());
                                    tvCarInfo.setText(adjustPriceHistoryBean.getRow2());
                                    if (TextUtils.isEmpty(adjustPriceHistoryBean.getCarPic())) {
                                        ivCarImg.setImageURI(Uri.parse("res://com.hx.ui/2131231902"));
                                    } else {
                                        ivCarImg.setImageURI(Uri.parse(adjustPriceHistoryBean.getCarPic()));
                                    }
                                    tvStockTime.setText("库存天数：" + adjustPriceHistoryBean.getStoreDays() + "天");
                                    // A null list leaves the previous list and chart in place; the
                                    // list is refilled in place because the adapter holds
                                    // historyList itself.
                                    if (adjustPriceHistoryBean.getDesList() != null) {
                                        historyList.clear();
                                        historyList.addAll(adjustPriceHistoryBean.getDesList());
                                        listAdapter.notifyDataSetChanged();
                                        HashMap<Entry, String> markerData = new HashMap<>();
                                        // Both series are cleared first so a reload for another
                                        // period replaces the old points instead of appending to
                                        // them.
                                        xValues.clear();
                                        yValue1.clear();
                                        for (int i = 0; i < adjustPriceHistoryBean.getDesList().size(); i++) {
                                            try {
                                                // Each label comes from the item's createTime in the
                                                // device's default time zone; Calendar.MONTH is
                                                // zero-based, so a March date gives 2 + 1 = 3 and a
                                                // label such as "3-15".
                                                Date resultDate = new Date(adjustPriceHistoryBean.getDesList().get(i).getCreateTime());
                                                Calendar calendar = Calendar.getInstance();
                                                calendar.setTime(resultDate);
                                                int resultMonth = calendar.get(Calendar.MONTH) + 1;
                                                int resultDay = calendar.get(Calendar.DAY_OF_MONTH);
                                                xValues.add(resultMonth + "-" + resultDay);
                                                // Float.valueOf throws on a missing or non-numeric
                                                // newMoney, which sends the loop to the catch below.
                                                float value = Float.valueOf(adjustPriceHistoryBean.getDesList().get(i).getNewMoney()).floatValue();
                                                // The x value is the loop index, matching the
                                                // label's position in xValues.
                                                Entry entry = new Entry(i, value);
                                                yValue1.add(entry);
                                                // Each point's marker text is its price with the
                                                // unit suffix, keyed by the Entry object just added.
                                                markerData.put(entry, adjustPriceHistoryBean.getDesList().get(i).getNewMoney() + "万元");
                                            } catch (Exception e) {
                                                // One unparsable item abandons the whole chart
                                                // update, after the list above has already been
                                                // refreshed, and empties the chart.
                                                xValues.clear();
                                                yValue1.clear();
                                                lineChart.clear();
                                                return;
                                            }
                                        }
                                        // initChart must run before mv.setDatas because it creates
                                        // the marker that mv refers to.
                                        initChart();
                                        mv.setDatas(markerData);

                                        // The data set label is empty since the legend is disabled
                                        // in initChart.
                                        LineDataSet set1 = new LineDataSet(yValue1, "");
                                        set1.setDrawIcons(true);
                                        set1.setDrawValues(false);
                                        set1.setColor(Color.parseColor("#ff6600"));
                                        set1.setCircleColor(Color.parseColor("#ff6600"));
                                        set1.setLineWidth(1f);
                                        set1.setCircleRadius(5f);
                                        // Draws a smoothed curve through the points instead of
                                        // straight segments.
                                        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                        set1.setColor(Color.parseColor("#ff6600"));
                                        //点击折线显示点的位置
                                        set1.setHighlightEnabled(true);
                                        //设置折线覆盖区域
                                        set1.setDrawFilled(true);
                                        // Alpha 0 makes the fill below the line fully transparent,
                                        // and the same is done for the highlight lines further
                                        // down, so a tapped point shows only the marker.
                                        set1.setFillColor(Color.argb(0, 255, 102, 0));
                                        //设置每个标记的文字颜色
                                        set1.setValueTextColor(Color.rgb(51, 51, 51));
                                        //此列设置选中十字星区域的颜色
                                        set1.setHighLightColor(Color.argb(0, 255, 255, 255));
                                        set1.setDrawCircleHole(false);
                                        set1.setValueTextSize(9f);

                                        set1.setFormSize(0f);
                                        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                                        dataSets.add(set1);
                                        LineData LineChartdata = new LineData(dataSets);
                                        // Setting the data replaces whatever the previous period
                                        // drew.
                                        lineChart.setData(LineChartdata);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        // Hides the loading indicator on the UI thread once the request finishes
                        // successfully.
                        runOnUiThread(new Runnable() {

                            public void run() {
                                invisiLoading();
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String s) {
                        // Failure also hides the indicator; the screen keeps its previous content.
                        runOnUiThread(new Runnable() {

                            public void run() {
                                invisiLoading();
                            }
                        });
                    }
                });
    }

    /**
     * Creates the price-drop alert for this car; the id is sent as "carId" here but as "carid" in
     * the history request, and type is fixed at "8". On a "success" message the flag, button label
     * and a toast switch to the subscribed state; any other answer changes nothing and shows
     * nothing.
     */
    private void addjiangjia(String carid) {
        Map<String, String> map = new HashMap<>();
        map.put("carId", carid);
        map.put("type", "8");
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.saverequire,
                map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String s) {
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        // A null result from JsonUtil ends the handling without any feedback.
                        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(s);
                        if (jsonobject == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (jsonobject.has("message")) {
                                    if ("success".equals(jsonobject.get("message").getAsString())) {
                                        isDownPrice = true;
                                        tvDownPrice.setText("取消降价通知");
                                        Toast.makeText(CarAdjustPriceHistoryActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        });

                    }

                    // No loading indicator was shown for this request, so the completion callbacks
                    // have nothing to hide.
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String s) {

                    }
                }, false);

    }

    /**
     * Removes the alert; it mirrors addjiangjia with the opposite state change and without a type
     * parameter.
     */
    private void deljiangjia(String carid) {
        Map<String, String> map = new HashMap<>();
        map.put("carId", carid);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.deldownprice,
                map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String s) {
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(s);
                        if (jsonobject == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (jsonobject.has("message")) {
                                    if ("success".equals(jsonobject.get("message").getAsString())) {
                                        // Back to the unsubscribed state, so the next button press
                                        // calls addjiangjia.
                                        isDownPrice = false;
                                        tvDownPrice.setText("车辆降价通知我");
                                        Toast.makeText(CarAdjustPriceHistoryActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        });
                    }

                    // As in addjiangjia, completion and failure need no handling because no
                    // loading indicator was shown.
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String s) {

                    }
                }, false);

    }
}
