package com.bradadex.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.bradadex.adapter.ContrastCarListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarShiChangVO1;
import com.bradadex.model.CarShiChangVO2;
import com.bradadex.model.CarShiChangVO3;
import com.bradadex.model.ConstrastCarListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DetailScrollView;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Vehicle detail screen showing market data (demand index, market stock, price trend) and a list
 * of comparable cars. type selects which of the three market views initMarketInfo renders.
 */
public class VipCarDetailActivity extends BaseActivity2 implements DetailScrollView.OnMyScrollChangeListener{
    private int type = 3;// 默认显示行情趋势
    private CarShiChangVO3 hqqsBean;
    private CarShiChangVO2 sckcBean;
    private CarShiChangVO1 xuzsBean;
    ArrayList<String> xValues = new ArrayList<String>();// x轴坐标值
    ArrayList<Entry> yValue1 = new ArrayList<Entry>();//折线y坐标值
    ArrayList<Entry> priceValue = new ArrayList<Entry>();//报价y坐标值
    private boolean isfirstshow = true;// 默认显示
    private String infos;
    private String carId;
    private CarDetailVO carDetailVO;
    private int requestCount = 0;
    private boolean isRefresh = false;
    TextView tvBottomChujia;
    TextView tvChujia;
    TextView tvCarBrand;
    TextView brandname;
    TextView tvPriceDes;
    //linechart数据
    LineChart lineChart;
    LinearLayout llNoData;
    TextView tvPriceInfo;
    RelativeLayout fragmentxuqiuzhishu;
    //需求指数、市场库存
    LinearLayout xuqiuzhishulayout;
    //数值排行-行情趋势
    ImageView hangqingqushiimg;
    //数据中心—行情趋势、报价和数据
    RelativeLayout datalayout;
    //linechart的布局
    RelativeLayout linechartlayout;
    //数值排行
    TextView shujunum;
    TextView huanbishuju;
    ImageView huanbishujuimg;
    TextView shujutime;
    //先判断有无数据
    TextView nodata;
    TextView nodatahangqing;
    LinearLayout llTwo;
    private ContrastCarListAdapter contrastCarListAdapter;
    private List<ConstrastCarListBean.CarListBean> contrastCarList = new ArrayList<>();


    private void getContrastCar(String orderStr) {
        HashMap<String, String> params = new HashMap<>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("id", carId);
        if (!TextUtils.isEmpty(orderStr))
            params.put("order", orderStr);
        CustomerHttpClient.execute(VipCarDetailActivity.this, HxServiceUrl.GET_CONTRAST_CAR, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // An empty response is ignored and the list keeps its current contents.
                if (TextUtils.isEmpty(result)) return;
                // No views are touched once the screen is finishing or destroyed.
                if (!isDestroyed() && !isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ConstrastCarListBean constrastCarListBean = new Gson().fromJson(result, ConstrastCarListBean.class);
                            // The section is shown only for a "success" message with a non-empty
                            // list; anything else hides it.
                            if (constrastCarListBean != null && "success".equals(constrastCarListBean.getMessage())
                                    && constrastCarListBean.getCarList() != null && constrastCarListBean.getCarList().size() != 0) {
                                llTwo.setVisibility(View.VISIBLE);
                                contrastCarList.clear();
                                contrastCarList.addAll(constrastCarListBean.getCarList());
                                if (contrastCarListAdapter != null)
                                    contrastCarListAdapter.notifyDataSetChanged();
                                // Re-run after the list changes height, since the scroll layout
                                // depends on content size.
                                initScrollview();
                            } else {
                                llTwo.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void executeSuccess() {
                if (!isRefresh) {
                    // The contrast-car request and the market request each count one completion,
                    // whether it succeeds or fails. Once two have been counted, isRefresh becomes
                    // true, and later completions are no longer counted.
                    requestCount++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The check runs on the UI thread, after the increment made in the
                            // callback.
                            if (requestCount == 2) {
                                isRefresh = true;
                            }
                        }
                    });
                }
            }

            @Override
            public void executeFailure(String error) {
                if (!isRefresh) {
                    requestCount++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (requestCount == 2) {
                                isRefresh = true;
                            }
                        }
                    });
                }
            }
        }, false);
    }

    /**
     * Loads one market view. Type 1, 2 or 3 maps to flag xqzs, sckc or hqqs; any other value sends
     * no flag. The parameter shadows the field of the same name.
     */
    private void getMarketInfo(final int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", carId);
        if (type == 1) {
            params.put("flag", "xqzs");
        } else if (type == 2) {
            params.put("flag", "sckc");
        } else if (type == 3) {
            params.put("flag", "hqqs");
        }
        CustomerHttpClient.execute(VipCarDetailActivity.this, HxServiceUrl.getcardata, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String response) {
                // A response that arrives after the screen closes is dropped before parsing.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (TextUtils.isEmpty(response))
                    return;
                JsonObject result = JsonUtil.jsonToGoogleJsonObject(response);
                if (result != null && result.has("infos")) {
                    // Kept as JSON text for the line-chart parsing in initMarketInfo.
                    infos = result.get("infos").toString();
                }
                // Parsing runs on the callback thread; only the view updates are posted to the UI
                // thread.
                Gson gson = new Gson();
                if (type == 1) {
                    xuzsBean = gson.fromJson(response, CarShiChangVO1.class);
                } else if (type == 2) {
                    sckcBean = gson.fromJson(response, CarShiChangVO2.class);
                } else if (type == 3) {
                    hqqsBean = gson.fromJson(response, CarShiChangVO3.class);

                }
                //刷新ui
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initMarketInfo();
                        // Called again after the market block changes size.
                        initScrollview();
                    }
                });
            }

            @Override
            public void executeSuccess() {
                // This is the same two-request counter as in getContrastCar; both callbacks share
                // requestCount and isRefresh.
                if (!isRefresh) {
                    requestCount++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (requestCount == 2) {
                                isRefresh = true;
                            }
                        }
                    });
                }
            }

            @Override
            public void executeFailure(String error) {
                if (!isRefresh) {
                    requestCount++;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (requestCount == 2) {
                                isRefresh = true;
                            }
                        }
                    });
                }
            }

        });
    }

    private void initMarketInfo() {
        if (type == 1) {
            if (xuzsBean == null) {
                return;
            }
            // A car serial of "0" means there is no data for this view, so the "no data" hint is
            // shown instead of the figures.
            if (!"0".equals(xuzsBean.getCarSerial())) {
                xuqiuzhishulayout.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                if (TextUtils.isEmpty(xuzsBean.getWeekindex())) {
                    shujunum.setText("--");
                } else {
                    shujunum.setText(xuzsBean.getWeekindex());
                }
                //说明：车辆名称获取
                if (TextUtils.isEmpty(xuzsBean.getCarTitle())) {
                    brandname.setText("--");
                } else {
                    brandname.setText(xuzsBean.getCarTitle());
                }
                //说明：需求指数值
                if (TextUtils.isEmpty(xuzsBean.getWeekhuanbi())) {
                    huanbishuju.setText("--");
                } else {
                    // The sign is shown by the arrow rather than the text, so "-3.2%" becomes
                    // "3.2%" with a down arrow.
                    if (xuzsBean.getWeekhuanbi().startsWith("-")) {
                        huanbishuju.setText(xuzsBean.getWeekhuanbi().substring(1, xuzsBean.getWeekhuanbi().length()));
                        huanbishujuimg.setBackgroundResource(R.drawable.vehicleinfo_market_arrowdown);
                    } else {
                        huanbishuju.setText(xuzsBean.getWeekhuanbi());
                        huanbishujuimg.setBackgroundResource(R.drawable.vehicleinfo_market_arrowup);
                    }
                }
                //说明：数据时间
                if (TextUtils.isEmpty(xuzsBean.getDate())) {
                    shujutime.setText("");
                } else {
                    // The date must be all digits; Long.parseLong throws on anything else.
                    String strTime = getstrTime("" + Long.parseLong(xuzsBean.getDate()));
                    if (!TextUtils.isEmpty(strTime)) {
                        shujutime.setText(strTime);
                    }
                }
            } else {
                xuqiuzhishulayout.setVisibility(View.INVISIBLE);
                nodata.setVisibility(View.VISIBLE);
            }
        } else if (type == 2) {
            if (sckcBean == null) {
                return;
            }
            if (!"0".equals(sckcBean.getCarSerial())) {
                xuqiuzhishulayout.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                if (TextUtils.isEmpty(sckcBean.getPro_count())) {
                    shujunum.setText("--");
                } else {
                    shujunum.setText(sckcBean.getPro_count());
                }
                //说明：车辆名称获取
                if (TextUtils.isEmpty(sckcBean.getCarTitle())) {
                    brandname.setText("--");
                } else {
                    brandname.setText(sckcBean.getCarTitle());
                }
                //说明：市场库存值
                if (TextUtils.isEmpty(sckcBean.getAkchuanbi())) {
                    huanbishuju.setText("--");
                } else {
                    // The same sign-to-arrow rule as for the demand index.
                    if (sckcBean.getAkchuanbi().startsWith("-")) {
                        huanbishuju.setText(sckcBean.getAkchuanbi().substring(1, sckcBean.getAkchuanbi().length()));
                        huanbishujuimg.setBackgroundResource(R.drawable.vehicleinfo_market_arrowdown);
                    } else {
                        huanbishuju.setText(sckcBean.getAkchuanbi());
                        huanbishujuimg.setBackgroundResource(R.drawable.vehicleinfo_market_arrowup);
                    }
                }
                //说明：数据时间
                if (TextUtils.isEmpty(sckcBean.getDate())) {
                    shujutime.setText("");
                } else {
                    String strTime = getstrTime("" + Long.parseLong(sckcBean.getDate()));
                    if (!TextUtils.isEmpty(strTime)) {
                        shujutime.setText(strTime);
                    }
                }
            } else {
                xuqiuzhishulayout.setVisibility(View.INVISIBLE);
                nodata.setVisibility(View.VISIBLE);
            }
        } else if (type == 3) {
            // The trend layout is switched in before the null check, so this view replaces the
            // index layout even when no trend data has arrived yet.
            hangqingqushiimg.setVisibility(View.VISIBLE);
            linechartlayout.setVisibility(View.VISIBLE);
            fragmentxuqiuzhishu.setVisibility(View.GONE);
            if (hqqsBean == null) {
                return;
            }
            //车型名称
            if (!TextUtils.isEmpty(hqqsBean.getCarTitle())) {
                tvCarBrand.setText(hqqsBean.getCarTitle());//车系名称
            }
            //车型价格  数据格式
            StringBuffer priceInfo = new StringBuffer();
            float salePrice = 0;
            // The price summary is only written when the car detail is loaded; otherwise
            // tvPriceInfo keeps its previous text.
            if (carDetailVO != null && carDetailVO.getCar() != null) {

                if (!TextUtils.isEmpty(carDetailVO.getCar().getPrice())) {
                    // Float.valueOf throws on a non-numeric price. Only an empty price is skipped.
                    salePrice = Float.valueOf((carDetailVO.getCar().getPrice()));
                }
                if (!TextUtils.isEmpty(hqqsBean.getNewCarPrice())) {
                    float newAssessPrice = Float.valueOf(hqqsBean.getNewCarPrice());
                    priceInfo.append("新车价：");
                    priceInfo.append(hqqsBean.getNewCarPrice());
                    priceInfo.append("万");
                    priceInfo.append("  ");
                    // Negative or zero savings show as 0. With a new price of 20.5 and a sale
                    // price of 15.2, the float difference 5.3000002 is shown as "5.30".
                    float different = newAssessPrice - salePrice;
                    if (different > 0) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        priceInfo.append("比新车省：");
                        priceInfo.append(df.format(different));
                        priceInfo.append("万元");
                        priceInfo.append("  ");
                    } else {
                        priceInfo.append("比新车省：");
                        priceInfo.append("0万元");
                        priceInfo.append("  ");
                    }
                } else {
                    priceInfo.append("新车价：--  ");
                    priceInfo.append("比新车省：--  ");
                }
                if (!TextUtils.isEmpty(hqqsBean.getAssessPrice())) {
                    priceInfo.append("参考价：");
                    priceInfo.append(hqqsBean.getAssessPrice());
                    priceInfo.append("万");
                } else {
                    priceInfo.append("参考价：--");
                }
                tvPriceInfo.setText(priceInfo.toString());
            }
            // The chart is built once per screen; later calls only refresh the title and price
            // text above.
            if (!isfirstshow) {
                return;
            }
            // The flag is cleared before infos is checked. If infos is empty on this first pass,
            // the chart is never built on later calls, and xValues, yValue1 and priceValue are
            // only ever filled once.
            isfirstshow = false;
            DataCentreMarkerView mv = new DataCentreMarkerView(VipCarDetailActivity.this, R.layout.cardetails_marker_view);

            //给折线图赋值
            String carName = hqqsBean.getCarTitle();
            if (TextUtils.isEmpty(infos)) {
                return;
            }
            lineChart.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat(".00");
            float max = 0.0f;
            HashMap<Entry, String> hashMap = new HashMap<>();
            String[] split = null;
            // infos holds the raw JSON text of the "infos" field, so the first and last characters
            // (the enclosing braces) are dropped before splitting. For {"k":"t1,v1~t2,v2"} this
            // leaves "k":"t1,v1~t2,v2", split[1] becomes t1,v1~t2,v2 once the quotes are removed,
            // and "~" then separates the points.
            String substring = infos.substring(1, infos.length() - 1);
            // The stripped text is written back into infos, so this block must run only once. The
            // isfirstshow guard above ensures that; a second pass would strip two more characters.
            infos = substring;
            split = infos.split(":");
            if (split != null && split.length >= 2) {
                String prices = split[1].replaceAll("\"", "");
                if (!TextUtils.isEmpty(prices)) {
                    String info[] = prices.split("~");
                    // Only the last six points are charted. With 10 items, i runs from 4 to 9
                    // while j numbers the entries 0 to 5, so x indexes always start at 0 and match
                    // the positions in xValues.
                    if (info.length > 6) {
                        int j = 0;
                        for (int i = info.length - 6; i < info.length; i++) {
                            try {
                                // Each item is "millis,price". A missing comma or a non-numeric
                                // part throws and ends the method here, before the chart is
                                // configured or the click listeners are set.
                                String strTime = getstrTime1(Long.parseLong(info[i].split(",")[0]));
                                xValues.add(strTime);//x轴坐标
                                float value = Float.parseFloat(info[i].split(",")[1]);
                                if (max < value) {
                                    max = value;
                                }
                                Entry yVals = new Entry(j, value);
                                yValue1.add(yVals);
                                //报价
                                Entry yValsprice = new Entry(j, salePrice);
                                priceValue.add(yValsprice);
                                //折线各个点对应的提示内容
                                hashMap.put(yVals, strTime + "\n" + carName + "\n" + df.format(value) + "万元");
                                j++;
                            } catch (Exception e) {
                                return;
                            }
                        }
                    } else {
                        for (int i = 0; i < info.length; i++) {
                            try {
                                String strTime = getstrTime1(Long.parseLong(info[i].split(",")[0]));
                                xValues.add(strTime);//x轴坐标
                                float value = Float.parseFloat(info[i].split(",")[1]);
                                if (max < value) {
                                    max = value;
                                }
                                Entry yVals = new Entry(i, value);
                                yValue1.add(yVals);
                                //报价
                                Entry yValsprice = new Entry(i, salePrice);
                                priceValue.add(yValsprice);
                                //折线各个点对应的提示内容
                                hashMap.put(yVals, strTime + "\n" + carName + "\n" + df.format(value) + "万元");
                            } catch (Exception e) {
                                return;
                            }
                        }
                    }


                    //显示行情趋势
                    datalayout.setVisibility(View.VISIBLE);
                    nodatahangqing.setVisibility(View.GONE);//无数据的提示布局隐藏
                    llNoData.setVisibility(View.GONE);
                    tvPriceDes.setVisibility(View.VISIBLE);

                    // Tapping a point is the only interaction; scaling and dragging are off, so
                    // the zoom set below is fixed.
                    lineChart.getDescription().setEnabled(false);   // 描述
                    lineChart.setScaleEnabled(false);
                    lineChart.setDragEnabled(false);  // 禁止拖拽
                    lineChart.setDrawGridBackground(false);
                    Legend mLegend = lineChart.getLegend();  // 设置比例图标示
                    mLegend.setEnabled(false);

                    mv.setChartView(lineChart); // For bounds control  //设置提示图片
                    lineChart.setMarker(mv);
                    lineChart.animateXY(2000, 2000);        // 立即执行的动画
                    ValueFormatter fourGVal = new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {

                            // The chart passes x as a float index. The modulo keeps it inside
                            // xValues, and xValues always holds at least one label by this point
                            // because a failed parse has already returned.
                            return xValues.get((int) value % xValues.size());
                        }
                    };

                    XAxis xAxis = lineChart.getXAxis();
                    xAxis.setDrawLabels(true);
                    xAxis.setGranularity(1.0f);
                    xAxis.setValueFormatter(fourGVal);
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawGridLines(false);//x轴线
                    xAxis.setAxisLineWidth(1);
                    xAxis.setAxisLineColor(Color.rgb(51, 51, 51));
                    xAxis.setSpaceMin(0);
                    xAxis.setTextSize(8);

                    YAxis leftAxis = lineChart.getAxisLeft();
                    leftAxis.setAxisMinimum(0);//y轴坐标最小值
                    // Adds 3 units of headroom above the highest point so the top point and its
                    // marker are not clipped. The axis always starts at 0.
                    leftAxis.setAxisMaximum(max + 3);//y轴坐标最大值
                    leftAxis.setDrawGridLines(false);//横线
                    leftAxis.setDrawLimitLinesBehindData(true);

                    YAxis rightAxis = lineChart.getAxisRight();
                    rightAxis.setDrawLabels(false);//右侧y值隐藏
                    rightAxis.setDrawAxisLine(false);//右侧y轴隐藏
                    // At most six labels reach this point, so the zoom factor is at most 1. For
                    // example, three points give 0.5.
                    double zoom = xValues.size() / 6.0;
                    lineChart.zoom((float) zoom, 0, 0, 0);
                    //赋值
                    mv.setDatas(hashMap);
                    LineDataSet set1;
                    // create a dataset and give it a type
                    set1 = new LineDataSet(yValue1, "");
                    set1.setDrawFilled(true);//折线和x轴填充
                    set1.setDrawCircleHole(false);
                    // Alpha 0 makes the fill fully transparent even though filling is enabled.
                    set1.setFillColor(Color.argb(0, 249, 237, 214));
                    set1.setValueTextColor(Color.rgb(51, 51, 51));
                    set1.setValueTextSize(9f);
                    set1.setColor(Color.parseColor("#E4B974"));    // line color
                    set1.setLineWidth(1);

                    set1.setCircleRadius(5f);
                    set1.setCircleColor(Color.parseColor("#E4B974"));
                    // A transparent highlight hides the crosshair, while highlighting stays
                    // enabled so that taps still open the marker.
                    set1.setHighLightColor(Color.argb(0, 255, 255, 255));//十字线
                    set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);  // 圆滑
                    set1.setHighlightEnabled(true);//是否突出显示

                    LineDataSet set2;
                    // create a dataset and give it a type
                    set2 = new LineDataSet(priceValue, "");
                    // Dash and gap are both 5, with no phase offset.
                    set2.enableDashedLine(5f, 5f, 0f);//虚线值
                    set2.setColor(Color.parseColor("#37B4E8"));    // line color
                    set2.setMode(LineDataSet.Mode.LINEAR);  // 正常
                    set2.setDrawValues(false);
                    set2.setDrawCircles(false);//图线端点

                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();// add the datasets
                    dataSets.add(set1);
                    dataSets.add(set2);

                    LineData data = new LineData(dataSets);

                    lineChart.setData(data);
                } else {
                    lineChart.setVisibility(View.GONE);
                    tvPriceDes.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    tvBottomChujia.setVisibility(View.GONE);
                }
            } else {
                lineChart.setVisibility(View.GONE);
                tvPriceDes.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                tvBottomChujia.setVisibility(View.GONE);
            }
            tvBottomChujia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both offer buttons log the same event id before opening the offer screen.
                    census(627);
                    startToOfferPrice();
                }
            });
            tvChujia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    census(627);
                    startToOfferPrice();
                }
            });
        }

    }

    /**
     * 时间戳转换为yyyy-MM
     */
    public String getstrTime1(long cc_time) {
        // An empty string is returned if formatting fails.
        String re_StrTime = "";
        try {
            Date date = new Date(cc_time);
            // Epoch milliseconds formatted in the device time zone, e.g. 0 gives "1970-01" in UTC.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            re_StrTime = sdf.format(date);
        } catch (Exception e) {
            re_StrTime = "";
        }

        return re_StrTime;

    }



}
