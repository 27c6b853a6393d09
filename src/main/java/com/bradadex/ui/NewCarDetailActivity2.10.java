package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarSells;
import com.bradadex.model.CarShiChangVO3;
import com.bradadex.model.CarShichangVO;
import com.bradadex.model.CarTongPinpaiVO;
import com.bradadex.model.CarTongjiaweiVO;
import com.bradadex.model.ChuJiaVO;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.HistoryCollectCarPop;
import com.bradadex.view.VerticalLooperView;
import com.bradadex.view.XRecyclerView3;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCarDetailActivity2 extends BaseActivity2 implements XRecyclerView3.LoadingListener {
    private boolean hotcar = false;//热卖车源
    private boolean personalcar = false;//个人车源
    private CarDetailVO carDetailVO;

    private HistoryCollectCarPop historyCollectCarPop;

    XRecyclerView3 recycle;
    FrameLayout fl_container;
    private Handler handler;
    private BaseAdapter adapter;
    private LineChart mLineChart;
    private String infos;
    CommonAdapterRecyclerView jiaweiadapter;
    CommonAdapterRecyclerView pinpaiadapter;
    private ChuJiaVO chuJiaVO;//车源报价
    private List<CarSells> carsellList = new ArrayList<>();
    private CarDetailModel cardetailmodel;

    ArrayList<String> xValues;
    ArrayList<Entry> yValue1;
    ArrayList<Entry> priceValue;
    private boolean isfirstshow;

    /**
     * 初始化车市场界面
     * @param carShichangVO
     * @param viewHolder
     */
    private void initShiChang(CarShichangVO carShichangVO, final BaseViewHolder viewHolder) {
        viewHolder.getView(R.id.linechartlayout).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.tv_bottom_chujia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bid buttons log the same event and open the same flow.
                census(627);
                startToOfferPrice();
            }
        });
        viewHolder.getView(R.id.tv_chujia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(627);
                startToOfferPrice();
            }
        });
        final CarShiChangVO3 carShiChangVO3 = carShichangVO.getCarShiChangVO3();
        // The bid history block is hidden when there are no bids or no ChuJiaVO at all.
        if (chuJiaVO == null || chuJiaVO.getChujiaList() == null || chuJiaVO.getChujiaList().size() == 0) {
            viewHolder.getView(R.id.ll_chujia_history).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.ll_chujia_history).setVisibility(View.VISIBLE);
            //初始化最新出价
            VerticalLooperView l_chujia = (VerticalLooperView) viewHolder.getView(R.id.looper_view);
            TextView tv_price_records_num = (TextView) viewHolder.getView(R.id.tv_price_records_num);
            l_chujia.setTipList(chuJiaVO.getChujiaList());
            // The car title is prefixed only when market data is present.
            if (carShiChangVO3 == null) {
                tv_price_records_num.setText("近期共有" + chuJiaVO.getTotal() + "条出价记录");
            } else {
                tv_price_records_num.setText(carShiChangVO3.getCarTitle() + "近期共有" + chuJiaVO.getTotal() + "条出价记录");
            }
        }
        // This listener is set before the early return on missing market data, so the records
        // button works either way. Not logged in opens login, a non-VIP user opens the VIP page,
        // and otherwise the records page opens.
        viewHolder.getView(R.id.fl_look_price_records).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent();
                    intent.setClass(NewCarDetailActivity2.this, ToolLogin.class);
                    startActivity(intent);
                } else {
                    if ("1".equals(BradaDexApplication.vipstate)) {
                        Intent intent = new Intent(NewCarDetailActivity2.this, SimilarCarPriceRecordActivity.class);
                        intent.putExtra("carId", cardetailmodel.getCarId() + "");
                        intent.putExtra("cardetailmodel", cardetailmodel);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // Everything below needs CarShiChangVO3.
        if (carShiChangVO3 == null) {
            return;
        }
        TextView tv_car_brand = (TextView) viewHolder.getView(R.id.tv_car_brand);
        if (!TextUtils.isEmpty(carShiChangVO3.getCarTitle())) {
            tv_car_brand.setText(carShiChangVO3.getCarTitle());
        }
        // currentPrice stays 0 when the car or its price is missing or empty.
        float currentPrice = 0f;
        if (carDetailVO != null && carDetailVO.getCar() != null && !TextUtils.isEmpty(carDetailVO.getCar().getPrice())) {
            currentPrice = Float.valueOf(carDetailVO.getCar().getPrice());
        }
        // Charting runs only once per isfirstshow flag. xValues, yValue1 and priceValue are never
        // cleared here, so rebuilding on every bind would append the points again.
        if (!isfirstshow) {
            return;
        }
        isfirstshow = false;
        DataCentreMarkerView mv = new DataCentreMarkerView(this, R.layout.cardetails_marker_view);

        String carTitle = carShiChangVO3.getCarTitle();
        // isfirstshow is already cleared at this point, so when infos is empty a later bind will
        // not try the chart again.
        if (TextUtils.isEmpty(infos)) {
            return;
        }
        mLineChart = (LineChart) viewHolder.getView(R.id.lineChart);
        mLineChart.setVisibility(View.VISIBLE);
        Map<Entry, String> datas = new HashMap<>();

        // Drops the first and last characters of infos, such as wrapping braces, and stores the
        // result back in the field. The isfirstshow guard above keeps this from trimming the same
        // string twice.
        infos = infos.substring(1, infos.length() - 1);
        // Only the part after the first colon is used as the value. Any pieces after a second
        // colon are ignored.
        String[] strs = infos.split(":");

        // Fewer than two parts means there is no value after the key, so the no-data view is shown
        // and the bid button is hidden.
        if (strs == null || strs.length < 2) {
            mLineChart.setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_price_des).setVisibility(View.GONE);
            viewHolder.getView(R.id.ll_no_data).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.tv_bottom_chujia).setVisibility(View.GONE);
            return;
        } else {
            String replaceInfo = strs[1].replaceAll("\"", "");
            // An empty value after the quotes are removed is treated the same as no data.
            if (TextUtils.isEmpty(replaceInfo)) {
                mLineChart.setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_price_des).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_no_data).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_bottom_chujia).setVisibility(View.GONE);
                return;
            }
            // Records are separated by "~", and each one is "timestampMillis,price". Quotes were
            // stripped on the line above.
            String[] strVou = replaceInfo.split("~");
            float maxValue = 0;
            try {
                // Keeps only the last 6 records. With 8 records, indexes 2..7 are read and
                // re-based to x positions 0..5 through temp.
                if (strVou.length > 6) {
                    // 只取最近的6条记录
                    int temp = 0;
                    for (int i = strVou.length - 6; i < strVou.length; i++) {
                        String time = getstrTime1(Long.parseLong(strVou[i].split(",")[0]));
                        xValues.add(time);

                        float temVou = Float.parseFloat(strVou[i].split(",")[1]);
                        if (maxValue < temVou) {
                            maxValue = temVou;
                        }
                        Entry entry = new Entry(temp, temVou);
                        yValue1.add(entry);
                        // The current price gets the same x as each history point with a constant
                        // y, which draws a flat reference line. It is 0 when the car has no price.
                        Entry entry2 = new Entry(temp, currentPrice);
                        priceValue.add(entry2);
                        String moneyVo = new DecimalFormat(".00").format(temVou);
                        // The marker text is looked up by this exact Entry instance.
                        // DecimalFormat(".00") turns 12.5 into "12.50" and 0.5 into ".50", with no
                        // leading zero.
                        datas.put(entry, time + "\n" + carTitle + "\n" + moneyVo + "万元");
                        temp++;
                    }
                } else {
                    for (int i = 0; i < strVou.length; i++) {
                        String time = getstrTime1(Long.parseLong(strVou[i].split(",")[0]));
                        xValues.add(time);

                        float temVou = Float.parseFloat(strVou[i].split(",")[1]);
                        if (maxValue < temVou) {
                            maxValue = temVou;
                        }
                        Entry entry = new Entry(i, temVou);
                        yValue1.add(entry);
                        Entry entry2 = new Entry(i, currentPrice);
                        priceValue.add(entry2);
                        String moneyVo = new DecimalFormat(".00").format(temVou);
                        datas.put(entry, time + "\n" + carTitle + "\n" + moneyVo + "万元");
                    }
                }
            } catch (Exception e) {
                // A malformed record stops chart setup here. Entries added before it remain in the
                // lists.
                return;
            }

            viewHolder.getView(R.id.datalayout).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.nodatahangqing).setVisibility(View.GONE);
            viewHolder.getView(R.id.ll_no_data).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_price_des).setVisibility(View.VISIBLE);
            mLineChart.getDescription().setEnabled(false);
            mLineChart.setScaleEnabled(false);
            mLineChart.setDragEnabled(false);
            mLineChart.setDrawGridBackground(false);
            mLineChart.getLegend().setEnabled(false);
            mv.setChartView(mLineChart);
            mLineChart.setMarker(mv);
            mLineChart.animateXY(2000, 2000);

            final ValueFormatter xAxisFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The modulo keeps the label index inside xValues. For example, value 7 with 6
                    // labels maps to index 1.
                    return xValues.get(((int) value) % xValues.size());
                }
            };

            XAxis xAxis = mLineChart.getXAxis();
            xAxis.setDrawLabels(true);
            xAxis.setGranularity(1f);
            xAxis.setValueFormatter(xAxisFormatter);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setAxisLineWidth(1f);//设置X轴线宽
            xAxis.setAxisLineColor(Color.rgb(51, 51, 51));//设置X轴线颜色
            xAxis.setSpaceMin(0f);
            xAxis.setTextSize(8f);
            YAxis axisLeft = mLineChart.getAxisLeft();
            axisLeft.setAxisMinimum(0f);
            // Adds 3 (万元) of headroom above the highest point. A maximum of 12.5 gives a 0–15.5
            // axis.
            axisLeft.setAxisMaximum(maxValue + 3f);
            axisLeft.setDrawGridLines(false);
            axisLeft.setDrawLimitLinesBehindData(true);
            YAxis axisRight = mLineChart.getAxisRight();
            axisRight.setDrawLabels(false);
            axisRight.setDrawAxisLine(false);
            // The x zoom is the ratio of labels to 6. Six points give 1.0 and three points give
            // 0.5.
            float scaleX = (float) (xValues.size() / 6.0);
            mLineChart.zoom(scaleX, 0, 0, 0);
            mv.setDatas(datas);

            LineDataSet set1;
            LineDataSet set2;
            // create a dataset and give it a type
            set1 = new LineDataSet(yValue1, "");
            set1.setDrawFilled(true);//设置包含的范围区域填充颜色
            set1.setDrawCircleHole(false);//设置不显示圆点的中间区域
            // Alpha 0 makes the fill invisible even though filling is enabled.
            set1.setFillColor(Color.argb(0, 255, 102, 0));//设置填充范围的颜色
            set1.setValueTextColor(Color.rgb(51, 51, 51));//设置数值文字颜色
            set1.setValueTextSize(9f);
            set1.setColor(Color.parseColor("#ff6600"));//设置曲线颜色
            set1.setLineWidth(1f);//设置线宽
            set1.setCircleRadius(5f);//设置焦点圆心的大小
            set1.setCircleColor(Color.parseColor("#ff6600"));//设置圆点颜色
            // The highlight line is transparent, so a tap shows only the marker.
            set1.setHighLightColor(Color.argb(0, 255, 255, 255)); //设置点击交点后显示交高亮线的颜色
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);


            // Highlighting must stay enabled, because the marker is drawn for the highlighted
            // entry.
            set1.setHighlightEnabled(true);

            // 当前车价的虚线
            set2 = new LineDataSet(priceValue, "");

            set2.enableDashedLine(5f, 5f, 0);
            set2.setColor(Color.parseColor("#37B4E8"));
            set2.setMode(LineDataSet.Mode.LINEAR);
            set2.setDrawValues(false);
            set2.setDrawCircles(false);

            // create a data object with the datasets
            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);

            LineData data = new LineData(dataSets);
            mLineChart.setData(data);
        }

    }

    /**
     * 跳转出价
     */
    private void startToOfferPrice() {
        try {
            // An empty carsellList means the seller has no offer channel, and only then is the
            // toast shown.
            if (carsellList != null && carsellList.size() > 0) {
                CarSells carsell = null;
                for (int i = 0; i < carsellList.size(); i++) {
                    // Prefers the sell entry whose mobile matches the car owner's phone. A null
                    // owner phone throws, and the catch below silently drops the click.
                    if (carDetailVO != null && carDetailVO.getUser() != null && carDetailVO.getUser().getMobliePhone().equals(carsellList.get(i).getMobile())) {
                        carsell = carsellList.get(i);
                        break;
                    }
                }
                // Falls back to the first entry when no phone matches.
                if (carsell == null) {
                    carsell = carsellList.get(0);
                }

                if (carsell != null && cardetailmodel != null) {
                    Intent intent = new Intent();
                    intent.putExtra("carsell", carsell);
                    intent.putExtra("type", "3");
                    intent.putExtra("cardetailmodel", cardetailmodel);
                    // uptype is added only for hot or personal listings. Otherwise the extra is
                    // absent.
                    if (hotcar) {
                        intent.putExtra("uptype", 357);
                    } else if (personalcar) {
                        intent.putExtra("uptype", 362);
                    }
                    intent.setClass(NewCarDetailActivity2.this, OfferPriceActivity.class);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(NewCarDetailActivity2.this, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化同品牌车源
     * @param carTongPinpaiVO
     * @param viewHolder
     */
    private void initCarTongPingpai(CarTongPinpaiVO carTongPinpaiVO, BaseViewHolder viewHolder) {

        RecyclerView recycle_pinpai = (RecyclerView) viewHolder.getView(R.id.pingpailist);
        if (carTongPinpaiVO.getSamebrandlist() == null || carTongPinpaiVO.getSamebrandlist().size() == 0) {
            viewHolder.getView(R.id.ll_pingpai).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.ll_pingpai).setVisibility(View.VISIBLE);
        }
        // A two-column grid with vertical scrolling turned off, so the list takes its full height
        // inside the outer list instead of scrolling on its own.
        recycle_pinpai.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycle_pinpai.setAdapter(pinpaiadapter);
        pinpaiadapter.setData(carTongPinpaiVO.getSamebrandlist());
        pinpaiadapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        viewHolder.getView(R.id.rl_watch_all_pinpai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(14);
                // Opens the full listing filtered by the same serial. Nothing happens without car
                // data.
                if (carDetailVO != null && carDetailVO.getCar() != null) {
                    Intent intent = new Intent(NewCarDetailActivity2.this, CarListMainActivity.class);
                    intent.putExtra("param_name", "serial");
                    intent.putExtra("param_value", carDetailVO.getCar().getSerial());
                    intent.putExtra("parameters", "sameSerial");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化同价位车源
     * @param carTongJiaweiVO
     * @param viewHolder
     */
    private void initCarTongJiawei(CarTongjiaweiVO carTongJiaweiVO, BaseViewHolder viewHolder) {
        RecyclerView recycle_jiawei = (RecyclerView) viewHolder.getView(R.id.jiaweilist);
        if (carTongJiaweiVO.getSamepricelist() == null || carTongJiaweiVO.getSamepricelist().size() == 0) {
            viewHolder.getView(R.id.ll_tongjiawei).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.ll_tongjiawei).setVisibility(View.VISIBLE);
        }
        // Same non-scrolling two-column grid as the same-brand list.
        recycle_jiawei.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycle_jiawei.setAdapter(jiaweiadapter);
        jiaweiadapter.setData(carTongJiaweiVO.getSamepricelist());
        jiaweiadapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        viewHolder.getView(R.id.rl_watch_all_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(16);
                try {
                    if (carDetailVO != null && carDetailVO.getCar() != null) {
                        Intent intent = new Intent(NewCarDetailActivity2.this, CarListMainActivity.class);
                        intent.putExtra("param_name", "priceInterval");
                        String price;

                        // A missing, empty, "0" or ≤0.01 price falls back to the "0-1" interval. A
                        // non-numeric price throws and is swallowed by the catch.
                        if (carDetailVO.getCar().getPrice() == null || carDetailVO.getCar().getPrice().equals("") || carDetailVO.getCar().getPrice().equals("0") || Double.parseDouble(carDetailVO.getCar().getPrice()) <= 0.01) {
                            price = "0-1";//价格无效时使用最小区间
                        } else {
                            // The +0.01 keeps whole prices from producing an empty range. 5
                            // becomes 5.01, giving "5-6", and 5.3 becomes 5.31, also giving "5-6".
                            // Without it, 5 would give "5-5".
                            Double nums = Double.parseDouble(carDetailVO.getCar().getPrice()) + 0.01;

                            int num1 = (int) Math.floor(nums);//向下取整
                            int num2 = (int) Math.ceil(nums);//向上取整
                            price = String.valueOf(num1) + "-" + String.valueOf(num2);
                        }

                        intent.putExtra("param_value", price);
                        intent.putExtra("parameters", "samePrice");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 订阅功能请求
     *
     * @param carFilter
     */
    private void addSubscribe(CarFilter carFilter) {
        CarService.filterDatadingyue(carFilter,
                new CustomerHttpClient.HttpConnectionCallback() {

                    @Override
                    public String fail(String e) {
                        // The failure text is shown to the user as-is.
                        showToast(e, 0);
                        return null;
                    }

                    @Override
                    public void execute(String result) {
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonObject == null)
                            return;
                        if (jsonObject.has("message")) {
                            final String pageinfo = jsonObject.get("message")
                                    .toString();
                            // JsonElement.toString keeps the JSON quotes, so the comparison is
                            // against the quoted literal.
                            if (pageinfo.equals("\"success\"")) {
                                // The toast and navigation are posted through handler rather than
                                // run inside the callback.
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        showToast("保存成功", Toast.LENGTH_SHORT);
                                        Intent intent = new Intent(NewCarDetailActivity2.this, NewMySubscribActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // Any other message is shown as the toast text, still in its JSON
                                // quotes.
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        showToast(pageinfo, Toast.LENGTH_SHORT);
                                    }
                                });
                            }
                        }
                    }

                }, HxServiceUrl.SAVESEARCH);
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRecyclerRefresh() {
        // A new popup is created on every refresh.
        historyCollectCarPop = new HistoryCollectCarPop(this);
        // The 500 ms delay ends the refresh and then shows the popup. The activity may have
        // finished during the delay, hence the check inside.
        CommonUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (null != recycle) {
                    recycle.refreshComplete();
                }
                if (null != historyCollectCarPop) {
                    census(761);
                    // The popup is anchored to the top of fl_container.
                    historyCollectCarPop.showAtLocation(fl_container, Gravity.TOP, 0, 0);
                }
            }
        }, 500);
    }
}
