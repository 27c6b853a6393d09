/*
 * Shows the result screen of a car valuation: valued prices in a swipeable pager with buy and
 * retail tabs, nearby-area prices, a price-by-year line chart, a regional stock bar chart, the
 * latest price offer, and similar cars and interested users. onCreate inflates the layout and
 * binds the views. initview then builds the adapters, pager and chart styling over empty lists,
 * and only after that does initData read the Intent extras and start three GET requests. Each
 * response callback fills the shared lists or views on the UI thread and shows or hides its
 * section. Every bound click goes to onViewClicked, which switches on the view id.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Fill;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.AssessInterestedListAdapter;
import com.bradadex.adapter.AssessOfferPriceRecordAdapter;
import com.bradadex.adapter.AssessResultAreaPriceListAdapter;
import com.bradadex.adapter.AssessSimilarCarListAdapter;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.BuyCarDonePriceListAdapter;
import com.bradadex.fragment.AssessPriceListFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AssessOfferPriceRecordBean;
import com.bradadex.model.CarAssessResultBean;
import com.bradadex.model.CarSerial;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.SimilarInterestedCarBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemManager;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.SelectIdentityPop;
import com.bradadex.view.ShareBottomSheetDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the request inputs read from the Intent, the lists behind every adapter and chart, and the
 * view fields the binder fills. View updates from HTTP callbacks are posted through runOnUiThread.
 */
public class NewPingguResultActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Filled by NewPingguResultActivity$$ViewBinder during ButterKnife.bind in onCreate. They are
     * null before that call and after unbind, so no code may touch them earlier.
     */
    SimpleDraweeView ivLogo;
    TextView tvBrand;
    RecyclerView rvSimilarCar;
    TextView tvSimilarCarDes;
    RelativeLayout rlSimilarCarDes;
    LinearLayout llSimilarCar;
    RecyclerView rvInterested;
    LinearLayout ll_interested;
    TextView tv_plate_time;
    TextView tv_location;
    TextView tv_mile;
    TextView tv_new_car_price;
    RelativeLayout rl_new_car_set;
    LinearLayout ll_business_buy_price;
    LinearLayout ll_retail_price;
    TextView tv_business_buy_price;
    TextView tv_retail_price_title;
    View view_business_buy_price;
    View view_retail_price;
    TextView tv_search_4s;
    TextView tv_offer_price_title;
    SimpleDraweeView iv_user_head;
    TextView tv_offer_price_des;
    TextView tv_offer_price_time;
    TextView tv_offer_price_car_info;
    RelativeLayout rl_price_record_vip;
    TextView tv_price_record_vip;
    LinearLayout ll_area_price;
    RecyclerView rv_area_price;
    LinearLayout ll_stock_info;
    BarChart chart_stock;
    LinearLayout ll_car_age_price;
    LineChart chart_car_age_price;
    LinearLayout ll_done_price_content;
    RecyclerView rv_done_price;
    RelativeLayout ll_more_done_price;
    TextView tv_more_sell_price;
    TextView tv_done_price_des;
    LinearLayout ll_done_price_fast_location;
    LinearLayout ll_content;
    NestedScrollView scrollview;
    LinearLayout ll_price_info;
    LinearLayout ll_offer_price_record;
    ViewPager vp_price;

    /**
     * Display texts and a flag taken from the Intent. riqitext must hold at least four characters,
     * because its first four are taken as the year in initData and in the share URLs. isSelectClue
     * only matters as empty or not.
     */
    private String chexingtext, riqitext, shuditext, isSelectClue;
    private String areaCode;
    private String carType;
    private String usedate;
    private String mile;
    private String firstbrand;
    private String secondbrand;
    /**
     * The "" default is overwritten in initData by getStringExtra, which yields null when the
     * extra is absent.
     */
    private String lastBrand = "";
    private String photo;
    private String pid;
    /**
     * Overwritten in initData and may become null; TextUtils.isEmpty treats null as empty, so the
     * offer-price request is then skipped.
     */
    private String serialId = "";
    /**
     * Y offset that the fast-location click scrolls to; an int field starts at 0, which is the top
     * of the scroll view.
     */
    private int contentHeight;
    private boolean isinit = false;
    private ShareUtil shareUtil;
    private AssessInterestedListAdapter interestedListAdapter;
    private AssessSimilarCarListAdapter similarCarListAdapter;
    private AssessResultAreaPriceListAdapter areaPriceListAdapter;
    private BuyCarDonePriceListAdapter donePriceListAdapter;
    private AssessOfferPriceRecordAdapter recordAdapter;
    private PricePagerAdapter pricePagerAdapter;
    /**
     * Each list below is handed to its adapter or chart once during init. Later code changes it in
     * place with clear or addAll and then calls a notify, and the fields are never reassigned.
     */
    private List<SimilarInterestedCarBean.UserMsgBean> interestedList = new ArrayList<>();
    private List<SimilarInterestedCarBean.CarListBean> similarCarList = new ArrayList<>();
    private List<CarAssessResultBean.PriceDataBean> priceList = new ArrayList<>();
    private List<CarAssessResultBean.PriceDataBean> buyPriceList = new ArrayList<>();
    private List<CarAssessResultBean.PriceDataBean> retailPriceList = new ArrayList<>();
    /**
     * Hold one fragment per price entry. priceFragmentList is the list the pager shows, and it is
     * refilled from buyPriceFragmentList or retailPriceFragmentList when the tabs switch.
     */
    private List<AssessPriceListFragment> buyPriceFragmentList = new ArrayList<>();
    private List<AssessPriceListFragment> retailPriceFragmentList = new ArrayList<>();
    private List<AssessPriceListFragment> priceFragmentList = new ArrayList<>();
    private List<CarAssessResultBean.AreaPriceBean> areaPriceList = new ArrayList<>();
    /**
     * initDonePriceList adds two empty entries so the done-price list shows two rows; nothing else
     * in this class adds to it.
     */
    private List<String> donePriceList = new ArrayList<>();
    private List<CarAssessResultBean.YearPriceBean> yearPriceList = new ArrayList<>();
    private List<CarAssessResultBean.StockBean> stockList = new ArrayList<>();

    /**
     * Parsed assessment response. It stays null until result_friend succeeds, and the price-record
     * click reads its serial id.
     */
    private CarAssessResultBean resultBean;
    private ShareBottomSheetDialog shareSheetDialog;
    /**
     * Logo URI of the last matching CarSerial found in initData. The moments share calls
     * uri.toString(), so it relies on a match having been found.
     */
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newpingguresult);
        ButterKnife.bind(this);
        // initview runs after bind because every step uses the bound views. Any exception it
        // throws is swallowed here, so the steps after the failing one do not run.
        try {
            initview();
        } catch (Exception e) {

        }
    }

    /**
     * Sets up adapters, the pager and chart styling over the still-empty lists first. initData
     * comes last because it starts the requests whose callbacks fill those lists and notify their
     * adapters.
     */
    private void initview() {
        initPriceList();
        initInterestedList();
        initSimilarCarList();
        initAreaPriceList();
        initCarAgePriceChart();
        initDonePriceList();
        initData();
    }

    /**
     * 初始化成交信息列表
     */
    private void initDonePriceList() {
        try {
            donePriceList.add("");
            donePriceList.add("");
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rv_done_price.setLayoutManager(layoutManager);
            donePriceListAdapter = new BuyCarDonePriceListAdapter(this, donePriceList);
            // Turning off nested scrolling lets the enclosing NestedScrollView do the scrolling
            // instead of the RecyclerView scrolling on its own; the other vertical lists do the
            // same.
            rv_done_price.setNestedScrollingEnabled(false);
            rv_done_price.setAdapter(donePriceListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies styling only: the description, legend, both y axes, zoom and drag are all turned
     * off. Data arrives later through setYearPrice, once the assessment response contains year
     * prices.
     */
    private void initCarAgePriceChart() {
        try {
            chart_car_age_price.getDescription().setEnabled(false);
            chart_car_age_price.setScaleEnabled(false);
            chart_car_age_price.setDragEnabled(false);
            chart_car_age_price.setDrawGridBackground(false);
            chart_car_age_price.getLegend().setEnabled(false);

            chart_car_age_price.getAxisLeft().setEnabled(false);
            chart_car_age_price.getAxisRight().setEnabled(false);
            chart_car_age_price.animateXY(2000, 2000);

            // Turns an x value back into a year label by indexing into yearPriceList, which is
            // read at draw time, so labels follow later additions. For example x = 1 shows
            // yearPriceList.get(1).getYear(), while values outside 0..size-1 show an empty label.
            ValueFormatter xAxisFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (value >= 0 && value < yearPriceList.size()) {
                        return yearPriceList.get((int) value).getYear();
                    }
                    return "";
                }
            };
            XAxis xAxis = chart_car_age_price.getXAxis();
            xAxis.setDrawLabels(true);
            // Granularity 1 keeps labels on whole-number x values, which match the integer indices
            // setYearPrice uses as x.
            xAxis.setGranularity(1f);
            xAxis.setValueFormatter(xAxisFormatter);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setAxisLineWidth(1);
            xAxis.setAxisLineColor(Color.parseColor("#666666"));
            xAxis.setTextColor(Color.parseColor("#666666"));
            // Adds 0.1 x units of space before the first point so it is not drawn on the axis
            // edge.
            xAxis.setSpaceMin(0.1f);
            xAxis.setTextSize(10f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one entry per yearPriceList item, with x = its index and y = its price, so three
     * years give points at x 0, 1 and 2 that the formatter labels with their years. Each call
     * replaces the chart's data with a new LineData.
     */
    private void setYearPrice() {
        List<Entry> values = new ArrayList<>();

        for (int i = 0; i < yearPriceList.size(); i++) {
            values.add(new Entry(i, yearPriceList.get(i).getPrice()));
        }
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setDrawFilled(true);
        set1.setDrawCircleHole(false);
        set1.setFillColor(Color.parseColor("#FFB17E"));
        set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.shape_gradient_ffe5d4_ffb17e_bg));
        set1.setValueTextColor(Color.parseColor("#666666"));
        set1.setValueTextSize(12f);
        set1.setColor(Color.parseColor("#ff6600"));
        set1.setLineWidth(1f);
        set1.setCircleRadius(5f);
        set1.setCircleColor(Color.parseColor("#ff6600"));
        set1.setHighLightColor(Color.parseColor("#ff6600"));
        // Draws a smoothed curve through the points rather than straight segments, with the area
        // beneath filled.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setHighlightEnabled(true);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);  // add the data sets
        // create a data object with the data sets
        LineData data = new LineData(dataSets);
        chart_car_age_price.setData(data);

    }

    /**
     * Styles the stock chart. Unlike the year-price chart, it is styled only when stock data
     * arrives, right before setStockData, once for each assessment response that has stock
     * entries.
     */
    private void initStockChart() {
        chart_stock.setDrawBarShadow(false);
        chart_stock.setDrawValueAboveBar(true);
        chart_stock.setScaleEnabled(false);
        chart_stock.setDragEnabled(false);
        chart_stock.getDescription().setEnabled(false);
        chart_stock.setPinchZoom(false);
        chart_stock.setDrawGridBackground(false);

        chart_stock.getAxisLeft().setEnabled(false);
        chart_stock.getAxisRight().setEnabled(false);
        chart_stock.getXAxis().setDrawAxisLine(false);
        chart_stock.getXAxis().setDrawGridLines(false);
        chart_stock.setSelected(false);

        // Maps a bar's x index to the area name in stockList, so x = 0 shows the first area;
        // values out of range give an empty label.
        ValueFormatter xAxisFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= 0 && value < stockList.size()) {
                    return stockList.get((int) value).getAreaName();
                }
                return "";
            }
        };

        XAxis xAxis = chart_stock.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // The later setLabelCount(5, false) replaces this value, so the axis aims for five labels
        // without forcing them.
        xAxis.setLabelCount(7);
        xAxis.setDrawLabels(true);
        xAxis.setLabelCount(5, false);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setAxisLineColor(Color.parseColor("#666666"));
        xAxis.setAxisLineWidth(2);
        xAxis.setTextSize(14f);
        xAxis.setTextColor(Color.parseColor("#666666"));

        Legend l = chart_stock.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // The EMPTY form draws no colour box in the legend, and the data set label is an empty
        // string as well.
        l.setForm(Legend.LegendForm.EMPTY);
    }

    /**
     * Turns stockList into bars with x = index and y = kcSum. If the chart already holds a data
     * set, its first set takes the new values and the chart is told its data changed. Otherwise a
     * new set is created with a gradient fill and set as the chart's data.
     */
    private void setStockData() {
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        for (int i = 0; i < stockList.size(); i++) {

            values.add(new BarEntry(i, stockList.get(i).getKcSum()));
        }

        BarDataSet set1;

        if (chart_stock.getData() != null &&
                chart_stock.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart_stock.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart_stock.getData().notifyDataChanged();
            chart_stock.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(values, "");

            set1.setDrawIcons(false);

            set1.setValueTextColor(Color.parseColor("#666666"));
            set1.setValueTextSize(16f);

            int startColor = Color.parseColor("#FFB17E");
            int endColor = Color.parseColor("#FFE5D4");
            List<Fill> gradientFills = new ArrayList<>();
            // A single Fill with two colours gives every bar a gradient from #FFB17E to #FFE5D4.
            gradientFills.add(new Fill(startColor, endColor));

            set1.setFills(gradientFills);
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            // Bars are 0.5 x units wide, half the 1-unit step between indices, so three areas give
            // bars centred on 0, 1 and 2 with equal gaps between them.
            data.setBarWidth(0.5f);

            chart_stock.setData(data);
            chart_stock.notifyDataSetChanged();
            chart_stock.invalidate();
        }
    }

    /**
     * Vertical list of nearby-area prices backed by areaPriceList; result_friend sets the
     * adapter's max value before adding the rows.
     */
    private void initAreaPriceList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_area_price.setLayoutManager(layoutManager);
        areaPriceListAdapter = new AssessResultAreaPriceListAdapter(this, areaPriceList);
        rv_area_price.setNestedScrollingEnabled(false);
        rv_area_price.setAdapter(areaPriceListAdapter);
    }

    /**
     * Attaches a pager to the still-empty priceFragmentList; result_friend and the tab clicks
     * later give it a fresh adapter.
     */
    private void initPriceList() {
        pricePagerAdapter = new PricePagerAdapter(getSupportFragmentManager(), priceFragmentList);
        vp_price.setAdapter(pricePagerAdapter);

        // The listener stays registered when later code replaces the adapter, and it always reads
        // the current priceFragmentList.
        vp_price.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks only the chosen page's fragment as selected and every other one as
                // unselected, walking the whole list so a page swiped away is reset too.
                for (int i = 0; i < priceFragmentList.size(); i++) {
                    if (position == i) {
                        priceFragmentList.get(i).select();
                    } else {
                        priceFragmentList.get(i).unSelect();
                    }
                }
                // Tells the adapter that its data may have changed, using the current list.
                pricePagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps two pages on each side of the current one alive.
        vp_price.setOffscreenPageLimit(2);
    }

    /**
     * Vertical list of similar cars backed by similarCarList, which scrolls with the outer scroll
     * view.
     */
    private void initSimilarCarList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSimilarCar.setLayoutManager(layoutManager);
        rvSimilarCar.setNestedScrollingEnabled(false);
        similarCarListAdapter = new AssessSimilarCarListAdapter(this, similarCarList);
        rvSimilarCar.setAdapter(similarCarListAdapter);
    }

    /**
     * Horizontal list of interested users. A tap opens a page through ActivityJumpUtil, with the
     * tapped user's mobile number in the Bundle.
     */
    private void initInterestedList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvInterested.setLayoutManager(layoutManager);
        interestedListAdapter = new AssessInterestedListAdapter(this, interestedList);
        rvInterested.setAdapter(interestedListAdapter);
        interestedListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Appending "" turns a null mobile into the string "null" rather than passing
                // null.
                bundle.putString("mobile", interestedList.get(position).getMoblie() + "");
                CommonJumpParams newCall = new CommonJumpParams(NewPingguResultActivity.this, ActivityJumpUtil.jumpTypeArray[122]);
                newCall.setBundle(bundle);
                ActivityJumpUtil.commonJump(newCall);
            }
        });

    }

    /**
     * Reads every input from the Intent and fills the fixed rows. It then starts the assessment,
     * offer-price and similar-car requests before setting the logo and the text that depends on
     * VIP status.
     */
    private void initData() {
        firstbrand = getIntent().getStringExtra("firstbrand");
        secondbrand = getIntent().getStringExtra("secondbrand");
        lastBrand = getIntent().getStringExtra("lastBrand");
        pid = getIntent().getStringExtra("pid");
        carType = getIntent().getStringExtra("carType");
        serialId = getIntent().getStringExtra("serialId");
        usedate = getIntent().getStringExtra("usedate");
        areaCode = getIntent().getStringExtra("areaCode");
        mile = getIntent().getStringExtra("mile");
        chexingtext = getIntent().getStringExtra("chexingtext");
        riqitext = getIntent().getStringExtra("riqitext");
        shuditext = getIntent().getStringExtra("shuditext");
        isSelectClue = getIntent().getStringExtra("isSelectClue");
        tv_plate_time.setText(usedate);
        tv_location.setText(shuditext);

        // An absent mile shows "--"; otherwise the unit is appended, so "3.5" shows as "3.5万公里".
        if (TextUtils.isEmpty(mile)) {
            tv_mile.setText("--");
        } else {
            tv_mile.setText(mile + "万公里");
        }
        //执行价格评估方法
        getAssesResult(firstbrand, secondbrand, pid, carType, usedate, areaCode, mile);
        //执行车系实时报价
        if (!TextUtils.isEmpty(serialId)) {
            // The offer request takes only the first four characters of usedate as the year, and
            // an empty usedate sends an empty year. A non-empty usedate shorter than four
            // characters throws here.
            if (!TextUtils.isEmpty(usedate)) {
                getOfferPirce(serialId, usedate.substring(0, 4));
            } else {
                getOfferPirce(serialId, "");
            }
        }
        // Unlike usedate, riqitext is not checked. A null or shorter-than-four value throws here;
        // the exception leaves initData and is swallowed in onCreate, so the logo, the VIP texts
        // and the sell-price button keep what the layout set.
        getSimilarityInterestedCar(carType, riqitext.substring(0, 4), serialId);
        try {
            // Every CarSerial whose title occurs in chexingtext sets photo, uri and the logo, so
            // the last match in the list wins. The substrings "##" and "#100#100" are removed from
            // the logo string first. Any exception here, such as one from a null chexingtext, is
            // dropped.
            ArrayList<CarSerial> carSerialArrayList = SystemManager.getInstance().getFirstSerial();
            for (int i = 0; i < carSerialArrayList.size(); i++) {
                CarSerial carSerial = carSerialArrayList.get(i);
                if (chexingtext.contains(carSerial.getTitle())) {
                    photo = carSerial.getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim();
                    uri = Uri.parse(carSerial.getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim());
                    ivLogo.setImageURI(uri);
                }
            }
        } catch (Exception e) {

        }
        // A vipstate of "1" picks the plain link texts; any other value, including null, picks the
        // texts that invite the user to open VIP.
        if ("1".equals(BradaDexApplication.vipstate)) {
            tvSimilarCarDes.setText("查看" + secondbrand + "批发车源");
            tv_price_record_vip.setText("查看全部报价");
        } else {
            tvSimilarCarDes.setText("开通买车VIP，查看" + secondbrand + "批发车源");
            tv_price_record_vip.setText("开通买车VIP，查看全部报价");
        }

        // A user stored as "1" under isBusiness in SPUtils does not get the sell-price button.
        if ("1".equals(SPUtils.getString(this, "isBusiness"))) {
            tv_more_sell_price.setVisibility(View.GONE);
        } else {
            tv_more_sell_price.setVisibility(View.VISIBLE);
        }
        // A local drawable is shown first; the offer-price response replaces it with the first
        // record's photo when there is one.
        iv_user_head.setImageResource(R.drawable.danxuankuangxuanzhong);
    }

    /**
     * Single handler for every click the binder wires up; an id with no case does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_similar_car_des:
                // The VIP check reads the application-wide vipstate at click time, so the screen
                // does not need reloading for a change to take effect.
                if ("1".equals(BradaDexApplication.vipstate)) {
                    Intent intent = new Intent();
                    intent.setClass(this, MainTabActivity.class);
                    intent.putExtra("selectTab", "4");
                    startActivity(intent);
                } else {
                    Intent vipintent = new Intent();
                    vipintent.setClass(this, MyVipReactActivity.class);
                    vipintent.putExtra("from", "755");
                    vipintent.putExtra("typepage", "1021");
                    startActivity(vipintent);
                }

                break;
            case R.id.ll_business_buy_price:
                // Highlights the buy tab and shows its underline, dims the retail tab, then points
                // the pager at the buy fragments.
                tv_business_buy_price.setTextColor(Color.parseColor("#ff6600"));
                view_business_buy_price.setVisibility(View.VISIBLE);
                tv_retail_price_title.setTextColor(Color.parseColor("#333333"));
                view_retail_price.setVisibility(View.GONE);

                // priceFragmentList is refilled in place because the page-change listener reads
                // that field. A new adapter is then set instead of notifying the old one, so the
                // pager rebuilds its pages from the new contents.
                priceFragmentList.clear();
                priceFragmentList.addAll(buyPriceFragmentList);
                pricePagerAdapter = new PricePagerAdapter(getSupportFragmentManager(),
                        priceFragmentList);
                vp_price.setAdapter(pricePagerAdapter);
                // Opens on the second page. ViewPager clamps the index, so a one-entry list shows
                // its only page and an empty list shows none.
                vp_price.setCurrentItem(1);
                break;
            case R.id.ll_retail_price:

                tv_retail_price_title.setTextColor(Color.parseColor("#ff6600"));
                view_retail_price.setVisibility(View.VISIBLE);
                tv_business_buy_price.setTextColor(Color.parseColor("#333333"));
                view_business_buy_price.setVisibility(View.GONE);

                priceFragmentList.clear();
                priceFragmentList.addAll(retailPriceFragmentList);
                pricePagerAdapter = new PricePagerAdapter(getSupportFragmentManager(),
                        priceFragmentList);
                vp_price.setAdapter(pricePagerAdapter);
                vp_price.setCurrentItem(1);
                break;
            case R.id.rl_price_record_vip:
                if ("1".equals(BradaDexApplication.vipstate)) {
                    Intent carintent = new Intent(NewPingguResultActivity.this, SimilarCarPriceRecordActivity.class);
                    // resultBean is null until the assessment response has been parsed, so this
                    // branch relies on that response having arrived.
                    carintent.putExtra("brand", resultBean.getSerialId());
                    startActivity(carintent);
                } else {
                    Intent vipintent = new Intent();
                    vipintent.setClass(this, MyVipReactActivity.class);
                    vipintent.putExtra("from", "754");
                    vipintent.putExtra("typepage", "1021");
                    startActivity(vipintent);
                }
                break;
            case R.id.ll_more_done_price:
                startActivity(new Intent(this, BuyCarDonePriceListActivity.class));
                break;
            case R.id.ll_done_price_fast_location:
                // Scrolls the outer scroll view to the stored contentHeight offset.
                scrollview.scrollTo(0, contentHeight);
                break;
            case R.id.rl_new_car_set:
                Intent intent = new Intent();
                intent.setClass(activity,
                        AssessCarConfigActivity.class);
                // mile is passed under the key "mileage" here, not "mile" as in the requests.
                intent.putExtra("carType", carType);
                intent.putExtra("mileage", mile);
                intent.putExtra("usedate", usedate);
                activity.startActivity(intent);
                break;
            // There is no VIP check here; the click always opens the VIP page with typepage
            // "1011".
            case R.id.tv_search_4s:
                Intent vipintent = new Intent();
                vipintent.setClass(this, MyVipReactActivity.class);
                vipintent.putExtra("typepage", "1011");
                startActivity(vipintent);
                break;
            case R.id.tv_more_sell_price:
                // An empty appmobile means no user is logged in, so the login screen opens and no
                // popup is shown.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    startActivity(new Intent(this, ToolLogin.class));
                    return;
                }
                SelectIdentityPop identityPop = new SelectIdentityPop(this);
                // Confirming the identity popup posts the current car inputs as a personal car
                // clue.
                identityPop.setClickListener(new SelectIdentityPop.ClickListener() {
                    @Override
                    public void submit() {
                        submitPersonCarClue(firstbrand, secondbrand, carType, usedate, areaCode, mile);
                    }
                });
                identityPop.showAtLocation(tv_more_sell_price, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_publish_car:
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent canppinintent = new Intent();
                    canppinintent.setClass(this, ToolLogin.class);
                    startActivity(canppinintent);
                } else {
                    // census(718) is called before the publish screen opens, and that screen gets
                    // the same "718" as its from extra.
                    census(718);
                    Intent outintent = new Intent(this, NewFabuCarActivity.class);
                    outintent.putExtra("from", "718");
                    startActivity(outintent);
                }
                break;
            case R.id.sharelayout:
                // shareUtil is created on the first share click and kept. shareAssesResult uses
                // this field for the moments share, so this branch has to run before that share.
                if (shareUtil == null) {
                    shareUtil = new ShareUtil(this);
                }
                final List<String> platforms = new ArrayList<>();
                platforms.add("3");
                platforms.add("1");
                platforms.add("8");

                // The dialog is built once with the platform codes "3", "1" and "8" and then
                // reused. Each choice comes back through share() to shareAssesResult, which
                // handles exactly those three codes.
                if (shareSheetDialog == null) {
                    shareSheetDialog = new ShareBottomSheetDialog(NewPingguResultActivity.this, platforms) {
                        @Override
                        public void share(String whichplatform) {
                            shareAssesResult(whichplatform);
                        }
                    };
                }
                shareSheetDialog.show();
                break;
            case R.id.fanhuilayout:
                finish();
                break;
        }
    }

    /**
     * Posts the car inputs as a GET with type "5" to savePersonalCar, leaving mile out when it is
     * empty. The reply is parsed on the UI thread: a "success" message shows "提交成功" and any other
     * message is shown as it is. A reply with no message key, or one that is not valid JSON, shows
     * nothing.
     */
    private void submitPersonCarClue(String firstbrand, String secondbrand, String carType, String usedate, String areaCode, String mile) {
        Map<String, String> map = new HashMap<>();
        map.put("firstbrand", firstbrand);
        map.put("secondbrand", secondbrand);
        map.put("carType", carType);
        map.put("usedate", usedate);
        map.put("areaCode", areaCode);
        if (!TextUtils.isEmpty(mile)) {
            map.put("mile", mile);
        }
        map.put("type", "5");

        CustomerHttpClient.execute(this, HxServiceUrl.savePersonalCar,
                map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    if (object.has("message")) {
                                        if ("success".equals(object.getString("message"))) {
                                            showToast("提交成功", Toast.LENGTH_SHORT);
                                        } else {
                                            showToast(object.getString("message"), Toast.LENGTH_SHORT);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // A failed request is ignored, and the user sees no toast.
                    @Override
                    public void executeFailure(String errorMessage) {

                    }

                    @Override
                    public void executeSuccess() {

                    }
                }, false);
    }

    /**
     * Builds the share for the platform code picked in the sheet: "1" sends a web page to WeChat
     * Moments, "3" sends a mini-program card, and "8" opens ShareToCheyouquanActivity. Any
     * exception, such as from a null uri or a riqitext shorter than four characters, is dropped
     * and nothing is shared.
     */
    private void shareAssesResult(String whichplatform) {
        try {
            if ("1".equals(whichplatform)) {
                String url = SystemConstant.HTTP_SERVICE_URLSHARE + "tools/getcompanylist1.htm?search_flag=1&pid=" + pid + "&keyword="
                        + firstbrand + "," + secondbrand + "&flag=1" + "&areaCode=" + areaCode + "&areaName=" + shuditext + "&usedate="
                        + usedate + "&carType=" + carType + "&brandName=" + firstbrand + "&carTypeLabelName=" + secondbrand
                        + "&carSources=20&licensing_year=" + riqitext.substring(0, 4);
                // The thumbnail is the logo URI found in initData.
                shareUtil.weChatMomentWebShare(chexingtext + " 评估结果", url, uri.toString());
            } else if ("3".equals(whichplatform)) {
                sendMiniApps();
            } else if ("8".equals(whichplatform)) {
                Intent intent = new Intent(this, ShareToCheyouquanActivity.class);
                // sharInfo joins the description and the photo URL with "&&". This URL differs
                // from the moments one by sending riqitext as usedate and a trimmed area name.
                String sharInfo = chexingtext + riqitext + "品牌型号的估值" + "&&" + photo;
                String url = SystemConstant.HTTP_SERVICE_URLSHARE + "tools/getcompanylist1.htm?search_flag=1&pid=" + pid + "&keyword="
                        + firstbrand + "," + secondbrand + "&flag=1" + "&areaCode=" + areaCode + "&areaName=" + shuditext.trim() + "&usedate="
                        + riqitext + "&carType=" + carType + "&brandName=" + firstbrand + "&carTypeLabelName=" + secondbrand
                        + "&carSources=20&licensing_year=" + riqitext.substring(0, 4);
                intent.putExtra("sharInfo", sharInfo);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    private void sendMiniApps() {
        try {
            String format = "";
            String month = "";
            // Splits riqitext into year and month for the mini-program path. "年" becomes "-" and
            // "月" is dropped, so a value shaped "X年Y月" becomes "X-Y" and splits into year X and
            // month Y. Without a separator only the year is set and month stays empty.
            String replace = riqitext.replace("年", "-").replace("月", "");
            String[] split = replace.split("-");
            if (split.length > 0) {
                format = split[0];
            }
            if (split.length > 1) {
                month = split[1];
            }
            // licensing_year here comes from usedate, while the other share URLs take it from
            // riqitext; a usedate under four characters throws and cancels the share.
            String url = SystemConstant.HTTP_SERVICE_URLSHARE + "tools/getcompanylist1.htm?search_flag=1&pid=" + pid + "&keyword="
                    + firstbrand + "," + secondbrand + "&flag=1" + "&areaCode="
                    + areaCode + "&areaName=" + shuditext + "&usedate=" + usedate + "&carType=" + carType
                    + "&brandName=" + firstbrand + "&carTypeLabelName=" + secondbrand
                    + "&carSources=20&licensing_year=" + usedate.substring(0, 4);
            String path = "pages/carassessresult/carassessresult?usedate=" + format + "&usemonth=" + month + "&areaCode=" + areaCode + "&carType="
                    + carType + "&mileage=" + mile + "&carbrand=" + chexingtext + "&location=" + shuditext + "&pic=" + photo;
            // Uses a new ShareUtil here rather than the cached field.
            ShareUtil shareUtil = new ShareUtil(this);
            shareUtil.weChatMiniAppShare(url, path
                    , chexingtext + " 评估结果", photo);
        } catch (Exception e) {
        }
    }

    /**
     * 生成带当前时间戳的事务标识
     */
    private static String buildTransaction(final String type) {
        // A null type yields only the current millisecond count; otherwise the count is appended,
        // so type "img" at 123 ms gives "img123".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking; the onResume and onPause calls must stay paired for
        // each visible period.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Requests the valuation with the car inputs, type "4", fixed user and token parameters and
     * the logged-in mobile. mile is sent only when non-empty, and personalSellCarChoose "1" only
     * when isSelectClue is non-empty.
     */
    private void getAssesResult(String firstbrand, String secondbrand, String pid, String carType, String usedate,
                                String areaCode, String mile) {
        HashMap<String, String> params = new HashMap<>();
        params.put("firstbrand", firstbrand);
        params.put("secondbrand", secondbrand);
        params.put("pid", pid);
        params.put("carType", carType);
        params.put("usedate", usedate);
        params.put("areaCode", areaCode);
        if (!TextUtils.isEmpty(mile)) {
            params.put("mile", mile);
        }
        params.put("type", "4");
        params.put("user", "YOUR_API_USER");
        params.put("token", "YOUR_API_TOKEN");
        params.put("mobile", BradaDexApplication.appmobile);
        if (!TextUtils.isEmpty(isSelectClue)) {
            params.put("personalSellCarChoose", "1");
        }

        CustomerHttpClient.execute(this, HxServiceUrl.GET_CAR_PINGGU_SERVICE,
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        // An empty body ends here without parsing; a non-empty one is parsed and
                        // applied by result_friend.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        result_friend(result);
                        initScrollview();
                    }

                    @Override
                    public void executeFailure(String errorMessage) {
                        initScrollview();
                    }

                    @Override
                    public void executeSuccess() {

                    }
                }, false);
    }

    /**
     * Parses the response with Gson and stops if the body maps to null or the activity is
     * finishing or destroyed, so a closing screen's views are not touched. The view work runs on
     * the UI thread.
     */
    private void result_friend(String result) {
        resultBean = new Gson().fromJson(result, CarAssessResultBean.class);
        if (resultBean == null) return;
        if (isFinishing() || isDestroyed()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    tvBrand.setText(resultBean.getBrandName());
                    tv_new_car_price.setText(resultBean.getXinchejiage());
                    // With one price group, its type decides the side: "1" goes to buy and
                    // anything else to retail. With two or more groups, the first is buy, the
                    // second is retail and any later ones are ignored. Entries are appended to the
                    // lists.
                    if (resultBean.getPgPrice() != null && resultBean.getPgPrice().size() > 0) {
                        if (resultBean.getPgPrice().size() == 1) {
                            if ("1".equals(resultBean.getPgPrice().get(0).getType())) {
                                buyPriceList.addAll(resultBean.getPgPrice().get(0).getData());
                            } else {
                                retailPriceList.addAll(resultBean.getPgPrice().get(0).getData());
                            }
                        } else {
                            buyPriceList.addAll(resultBean.getPgPrice().get(0).getData());
                            retailPriceList.addAll(resultBean.getPgPrice().get(1).getData());
                        }
                        // Creates one AssessPriceListFragment per price entry from its title,
                        // price and description, so three buy entries give a three-page buy tab.
                        for (int i = 0; i < buyPriceList.size(); i++) {
                            buyPriceFragmentList.add(AssessPriceListFragment.newInstance(buyPriceList.get(i).getTitle(),
                                    buyPriceList.get(i).getPrice(), buyPriceList.get(i).getDsc()));
                        }
                        for (int i = 0; i < retailPriceList.size(); i++) {
                            retailPriceFragmentList.add(AssessPriceListFragment.newInstance(retailPriceList.get(i).getTitle(),
                                    retailPriceList.get(i).getPrice(), retailPriceList.get(i).getDsc()));
                        }
                        // The pager starts on the buy fragments at item 1. With an empty buy list
                        // it stays empty until the retail tab is chosen.
                        priceFragmentList.addAll(buyPriceFragmentList);
                        pricePagerAdapter = new PricePagerAdapter(getSupportFragmentManager(),
                                priceFragmentList);
                        vp_price.setAdapter(pricePagerAdapter);
                        vp_price.setCurrentItem(1);
                    } else {
                        // When there are no price groups at all, the whole price block is hidden.
                        ll_price_info.setVisibility(View.GONE);
                    }

                    if (resultBean.getPingGuAdjacentarea() != null && resultBean.getPingGuAdjacentarea().size() > 0) {
                        ll_area_price.setVisibility(View.VISIBLE);
                        // The loop finds the highest area price, and element 0 replaces the
                        // starting value of 100. For prices 8.5, 12.3 and 10 the max is 12.3,
                        // which the int cast passes to the adapter as 12 before the rows are added
                        // and the adapter is notified.
                        float maxValue = 100;
                        for (int i = 0; i < resultBean.getPingGuAdjacentarea().size(); i++) {
                            if (i == 0) {
                                maxValue = resultBean.getPingGuAdjacentarea().get(0).getPrice();
                            } else {
                                if (maxValue < resultBean.getPingGuAdjacentarea().get(i).getPrice()) {
                                    maxValue = resultBean.getPingGuAdjacentarea().get(i).getPrice();
                                }
                            }
                        }
                        areaPriceListAdapter.setMaxValue((int) maxValue);
                        areaPriceList.addAll(resultBean.getPingGuAdjacentarea());
                        areaPriceListAdapter.notifyDataSetChanged();
                    } else {
                        ll_area_price.setVisibility(View.GONE);
                    }

                    if (resultBean.getCarYearPrice() != null && resultBean.getCarYearPrice().size() > 0) {
                        ll_car_age_price.setVisibility(View.VISIBLE);
                        // Year prices are added first because setYearPrice reads yearPriceList to
                        // build the line.
                        yearPriceList.addAll(resultBean.getCarYearPrice());
                        setYearPrice();
                    } else {
                        ll_car_age_price.setVisibility(View.GONE);
                    }

                    if (resultBean.getAreaCodeCarStock() != null && resultBean.getAreaCodeCarStock().size() > 0) {
                        ll_stock_info.setVisibility(View.VISIBLE);
                        stockList.addAll(resultBean.getAreaCodeCarStock());
                        // Styling and data are applied together here, and initStockChart runs
                        // again on each response that has stock entries.
                        initStockChart();
                        setStockData();
                    } else {
                        ll_stock_info.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // An exception aborts the rest of this block, so sections after the failing
                    // one keep their layout visibility.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the latest price offer for a car series and year. Unlike the other callbacks, the
     * empty check and parsing happen inside the UI-thread block. The section is hidden when the
     * body is empty, when the message is not "success", or when there is no chujia record;
     * otherwise only the first record is shown.
     */
    private void getOfferPirce(String serialId, String year) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("serialid", serialId);
        params.put("year", year);
        CustomerHttpClient.execute(this, HxServiceUrl.GET_ASSESS_OFFER_PRICE, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(result)) {
                            ll_offer_price_record.setVisibility(View.GONE);
                            initScrollview();
                            return;
                        }
                        AssessOfferPriceRecordBean bean = new Gson().fromJson(result, AssessOfferPriceRecordBean.class);
                        if ("success".equals(bean.getMessage())) {
                            tv_offer_price_title.setText(bean.getTitle());
                            if (bean.getChujia() != null && bean.getChujia().size() > 0) {
                                iv_user_head.setImageURI(Uri.parse(bean.getChujia().get(0).getPhoto()));
                                String newTitle = bean.getChujia().get(0).getNewTitle();
                                // The price is wrapped in a font tag with colour #333333 and big
                                // size, and Html.fromHtml renders that markup so the price stands
                                // out from the title.
                                String des = newTitle + "<font color = '#333333'><big>" + bean.getChujia().get(0).getPrice() + "</big></font>";
                                tv_offer_price_des.setText(Html.fromHtml(des));
                                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                // getTime is treated as epoch milliseconds and printed as
                                // yyyy-MM-dd in the device's default time zone.
                                String time = sdf.format(new Date(bean.getChujia().get(0).getTime()));
                                tv_offer_price_time.setText(time);
                                tv_offer_price_car_info.setText(bean.getChujia().get(0).getTitle());
                            } else {
                                ll_offer_price_record.setVisibility(View.GONE);
                            }
                        } else {
                            ll_offer_price_record.setVisibility(View.GONE);
                        }
                        initScrollview();
                    }
                });
            }

            @Override
            public void executeFailure(String errorMessage) {
                initScrollview();
            }

            @Override
            public void executeSuccess() {

            }
        }, false);
    }

    /**
     * Fetches similar cars and interested users, and nothing changes unless the message is
     * "success". Each section is shown with fresh contents when its list is non-empty and hidden
     * otherwise. The lists are cleared before addAll, so a repeated response replaces the rows
     * rather than duplicating them.
     */
    private void getSimilarityInterestedCar(String carType, String year, String serialId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("carType", carType);
        params.put("year", year);
        params.put("serialid", serialId);
        CustomerHttpClient.execute(this, HxServiceUrl.GET_SimilarityInterestedCar,
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        final SimilarInterestedCarBean interestedCarBean = new Gson().fromJson(result, SimilarInterestedCarBean.class);
                        if (interestedCarBean == null) return;
                        if ("success".equals(interestedCarBean.getMessage())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (interestedCarBean.getUserMsg() != null && interestedCarBean.getUserMsg().size() > 0) {
                                        ll_interested.setVisibility(View.VISIBLE);
                                        interestedList.clear();
                                        interestedList.addAll(interestedCarBean.getUserMsg());
                                        interestedListAdapter.notifyDataSetChanged();
                                    } else {
                                        ll_interested.setVisibility(View.GONE);
                                    }
                                    if (interestedCarBean.getCarList() != null && interestedCarBean.getCarList().size() != 0) {
                                        llSimilarCar.setVisibility(View.VISIBLE);
                                        similarCarList.clear();
                                        similarCarList.addAll(interestedCarBean.getCarList());
                                        similarCarListAdapter.notifyDataSetChanged();
                                    } else {
                                        llSimilarCar.setVisibility(View.GONE);
                                    }
                                    initScrollview();
                                }
                            });
                        }
                    }

                    @Override
                    public void executeFailure(String errorMessage) {
                        initScrollview();
                    }

                    @Override
                    public void executeSuccess() {

                    }
                }, false);
    }

    /**
     * Posts an empty Runnable to the UI thread. It changes no view or field, so the calls made
     * after each response have no visible effect.
     */
    private void initScrollview() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取view的高度
    public int getMeasureHeight(View view) {
        // UNSPECIFIED in both directions lets the view report its full wanted size with no limit
        // from a parent, so the height covers all its content even before layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Serves the fragments of the list it is given and keeps that list reference itself, so later
     * changes to the list change what the pager reports.
     */
    private class PricePagerAdapter extends FragmentStatePagerAdapter {
        private List<AssessPriceListFragment> fragmentList;

        public PricePagerAdapter(FragmentManager fm, List<AssessPriceListFragment> list) {
            super(fm);
            // Begins and commits an empty transaction; commitAllowingStateLoss does not throw when
            // the activity's state has already been saved.
            fm.beginTransaction().commitAllowingStateLoss();
            fragmentList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment at this index instead of creating a new one.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The base PagerAdapter answer is POSITION_UNCHANGED, so notifyDataSetChanged keeps
            // the existing pages instead of rebuilding them.
            return super.getItemPosition(object);
        }
    }

}
