/*
 * Lets the user pick cars from a paged, filterable server list and turn the picks into shareable
 * images. initData reads the "flag" extra. With "image" the screen offers picture sharing and
 * picture-text sharing, capped at nine picks; any other value shows the filter bar and a
 * price-table share. getCarListData fills carList, which the adapter, the selection handler and
 * the share actions all read. Each filter change resets currPage to 1 and sets isrefresh, so the
 * next response replaces the list instead of appending to it. Picture-text sharing downloads each
 * pick's photo, renders one card per car and saves it, counting `count` down until the last save
 * opens MultiImgShareActivity; price sharing renders 20-car tables and counts priceTablePage down
 * the same way. getUserInfo supplies the contact details and the QR link that both image kinds
 * use.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.SelectShareCarAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.SelectShareCarListBean;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ParamsUtil;
import com.bradadex.view.CarAgeFilterPopwindow;
import com.bradadex.view.CarTypeSelectPopwindow;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.PriceFilterPopwindow;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选车分享
 */
public class SelectShareCarActivity extends BaseActivity2 implements XRecyclerView.LoadingListener {


    /**
     * Request code for the brand picker started in onClick; onActivityResult reads the brand
     * result only when this code comes back.
     */
    private static final int REQUEST_BRAND = 0x01;
    private RelativeLayout rlBack;
    private XRecyclerView recyclerCars;
    private LinearLayout llLoading;
    private CommonLoadingView commonLoadingView;
    private TextView tvSelectNum;
    private TextView tvNormalShare;
    private TextView tvTextShare;
    private TextView tvPriceShare;
    /**
     * Mode taken from the "flag" extra. Only the exact value "image" selects picture mode; any
     * other value, null included, selects price-table mode.
     */
    private String flag;
    /**
     * Paging info from the most recent response that carried one. onRecyclerLoadMore compares
     * currPage with its last page to decide whether another fetch is needed.
     */
    private SelectShareCarListBean.PageBean page = null;
    /**
     * When true, the next list response replaces carList instead of being appended.
     * Pull-to-refresh and every filter change set it; load-more clears it.
     */
    private boolean isrefresh = false;
    /**
     * One-based page number sent as "currPage". Refresh, filter changes and the brand result reset
     * it to 1, and load-more increments it.
     */
    private int currPage = 1;
    private RelativeLayout nodata;
    /**
     * Backs the adapter. Selection lives in each item's check flag, so every count of picks is a
     * scan over this list.
     */
    private List<SelectShareCarListBean.CarListBean> carList = new ArrayList<>();
    private SelectShareCarAdapter shareCarAdapter = null;
    /**
     * Only the first response that is not a refresh pre-checks items; it is cleared at that point,
     * so later appends keep their own flags.
     */
    private boolean isFirstLoad = true;
    /**
     * Text from the "fenxiangmiaosu" extra. It is forwarded to the picture editor and to the share
     * screen opened after picture-text sharing.
     */
    private String shareDescribe = "";
    /**
     * QR image for the shared pictures, rebuilt before each picture-text batch and for each price
     * table. It is recycled in onDestroy.
     */
    private Bitmap qrBitmap = null;
    /**
     * Paths of the picture-text cards saved in the current batch. viewSaveToImage fills it and
     * hands it to MultiImgShareActivity once the batch ends.
     */
    private ArrayList<String> shareList = new ArrayList<>();
    /**
     * Cards still to be processed in the current picture-text batch. It starts at the number of
     * picks and viewSaveToImage subtracts one per call; reaching 0 ends the batch.
     */
    private int count = 0;
    private LinearLayout layout_tbar;
    private TextView tvCarType;
    private TextView tvCarBrand;
    private TextView tvCarPrice;
    private TextView tvCarAge;
    private TextView tvCarStock;
    private ImageView ivCarStock;
    private CarTypeSelectPopwindow carTypeSelectPopwindow;
    /**
     * Car type id chosen in the type popup. 0 means no filter, and getCarListData then leaves
     * "bigType" out of the request.
     */
    private int bigType = 0;
    /**
     * Brand names returned by the brand picker and sent as "title". Empty means no brand filter.
     */
    private String brand = "";
    /**
     * Price bounds from the price popup. An empty begin bound is sent as "0"; an empty end bound
     * is left out.
     */
    private String beginPrice = "";
    private String endPrice = "";
    private CarAgeFilterPopwindow carAgeFilterPopwindow;
    private PriceFilterPopwindow priceFilterPopwindow;
    /**
     * Registration-year bounds, as strings, computed from the car-age popup choice. Empty strings
     * are left out of the request.
     */
    private String beginTime = "";
    private String endTime = "";
    private StockTimeFilterPopwindow stockTimeFilterPopwindow;
    private String stock = "";
    /**
     * Number of cars loaded across all pages. Outside picture mode it is the denominator of the
     * selection label.
     */
    private int loadTotal = 0;//已加载的数据总数
    /**
     * Price-table images still to be written. It is set before rendering starts and decremented in
     * PriceBitmapToFileAsyncTask; at 0 the share screen opens.
     */
    private int priceTablePage = 0;
    /**
     * Paths of saved price-table images. A failed write adds an empty string here rather than
     * skipping the entry.
     */
    private ArrayList<String> priceShareList = new ArrayList<>();
    /**
     * Link from the "url" field of the user-info response, with the quote marks stripped. It
     * becomes the QR content when iskaitong is true.
     */
    private String companyurl;
    private MyUserInfo myUserInfo;
    private User appUserInfo;
    /**
     * Raw text of the "store" field from the user-info response. It decides iskaitong.
     */
    private String store;
    /**
     * Picks the QR content. When true, companyurl is used; otherwise a personal link is built from
     * the user id and the app phone number.
     */
    private boolean iskaitong;
    /**
     * "beginDay-endDay" from the stock-time popup, sent as "dayInterval". Empty means no
     * stock-time filter.
     */
    private String stockTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_share_car);
        // The layout has to be set before initViews, because every view lookup in initFindViewById
        // depends on it.
        initViews();
    }

    /**
     * Order matters here. Views are bound first, then listeners and the adapter attach to them,
     * and the data requests go last so their callbacks find the adapter and labels ready.
     */
    private void initViews() {
        initFindViewById();
        setClickListener();
        initRecyclerView();
        initData();
    }

    /**
     * Reads the launch extras, switches the visible controls for the chosen mode, then starts the
     * list request and the user-info request.
     */
    private void initData() {
        if (getIntent() != null) {
            flag = getIntent().getStringExtra("flag");
            shareDescribe = getIntent().getStringExtra("fenxiangmiaosu");
        }
        // Picture mode shows the normal and picture-text share buttons and hides the filter bar.
        // The other mode shows only the price share and the filter bar.
        if ("image".equals(flag)) {
            tvNormalShare.setVisibility(View.VISIBLE);
            tvTextShare.setVisibility(View.VISIBLE);
            tvPriceShare.setVisibility(View.GONE);
            layout_tbar.setVisibility(View.GONE);
        } else {
            tvNormalShare.setVisibility(View.GONE);
            tvTextShare.setVisibility(View.GONE);
            tvPriceShare.setVisibility(View.VISIBLE);
            layout_tbar.setVisibility(View.VISIBLE);
        }

        // The loading animation is shown only when both views exist. hideRefresh removes it after
        // the list request ends.
        if (llLoading != null && commonLoadingView != null) {
            commonLoadingView.show();
        }
        // The two requests run independently. A share started before user info arrives has no
        // contact name, and in the personal-link case it leaves qrBitmap unchanged.
        getCarListData();
        getUserInfo();//获取用户信息
    }

    /**
     * Sets up the list with a vertical layout, load-more and refresh callbacks to this activity,
     * and an adapter over the shared carList.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerCars.setLayoutManager(layoutManager);
        recyclerCars.setLoadingListener(this);
        shareCarAdapter = new SelectShareCarAdapter(carList);
        recyclerCars.setAdapter(shareCarAdapter);
        shareCarAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                // Counts checked items by scanning carList. In picture mode the scan stops at 9,
                // so 12 checked items still give a count of 9, which is all the cap test needs.
                int selectSize = carList.size();
                int count = 0;
                for (int i = 0; i < selectSize; i++) {
                    if (carList.get(i).isCheck()) {
                        count++;//计算选中的车辆的个数
                        if ("image".equals(flag)) {
                            if (count >= 9) {
                                break;
                            }
                        }

                    }
                }
                // The tapped row's checkbox is set directly, alongside the model flag, so the row
                // shows the change without being rebound.
                CheckBox checkBox = parent.findViewById(R.id.cb_ischeck);
                boolean isCheck = carList.get(position).isCheck();
                if ("image".equals(flag)) {
                    // At the cap, only unchecking is allowed. With 9 picked, tapping a checked row
                    // unchecks it and shows 8/9; tapping an unchecked row shows the limit toast
                    // and changes nothing.
                    if (count >= 9) {
                        //已选满9个：当前已选中则取消选中，否则提示用户
                        if (isCheck) {
                            carList.get(position).setCheck(!isCheck);
                            checkBox.setChecked(!isCheck);
                            tvSelectNum.setText("已选择" + (--count) + "/9");
                        } else {
                            showToast("最多只能选9个", Toast.LENGTH_SHORT);
                        }
                    } else {
                        //未满9个直接切换选中状态
                        carList.get(position).setCheck(!isCheck);
                        checkBox.setChecked(!isCheck);
                        // The label is derived from the count taken before the toggle. Checking a
                        // row adds one and unchecking subtracts one; for example, 4 picked plus
                        // one tap on an unchecked row gives 5/9.
                        if (!isCheck) {
                            tvSelectNum.setText("已选择" + (++count) + "/9");
                        } else {
                            tvSelectNum.setText("已选择" + (--count) + "/9");
                        }
                    }
                } else {
                    // Outside picture mode there is no cap. The toggle always applies, and the
                    // label's denominator is loadTotal rather than 9.
                    carList.get(position).setCheck(!isCheck);
                    checkBox.setChecked(!isCheck);
                    if (!isCheck) {
                        tvSelectNum.setText("已选择" + (++count) + "/" + loadTotal);
                    } else {
                        tvSelectNum.setText("已选择" + (--count) + "/" + loadTotal);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes every click registered in setClickListener. Each filter case stores its choice
        // and reloads from page 1.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_normal_share:
                // Normal share collects the first small picture URL of each checked car, keeping
                // list order.
                ArrayList<String> imglist = new ArrayList<>();
                for (int i = 0; i < carList.size(); i++) {
                    if (carList.get(i).isCheck()) {
                        imglist.add(carList.get(i).getFirstSmallPic());
                    }
                }
                if (imglist.size() > 0) {
                    //进入车辆图片编辑页面
                    Intent intent = new Intent(SelectShareCarActivity.this, CarPicEditorActivity.class);
                    // Passes the description and the URL list to the picture editor, which does
                    // the rest of the sharing.
                    intent.putExtra("miaosu", shareDescribe);
                    intent.putStringArrayListExtra("piclist", imglist);
                    startActivity(intent);
                } else {
                    showToast("请先选择车辆", Toast.LENGTH_SHORT);
                }

                break;
            case R.id.tv_text_share:
                // A click that CommonUtils reports as a rapid repeat is ignored, so one tap starts
                // only one batch.
                if (!CommonUtils.isFastDoubleClick()) {
                    List<SelectShareCarListBean.CarListBean> checkCarList = new ArrayList<>();
                    for (int i = 0; i < carList.size(); i++) {
                        if (carList.get(i).isCheck()) {
                            checkCarList.add(carList.get(i));
                        }
                    }
                    if (checkCarList.size() > 0) {
                        // Clears the previous batch's paths and sets count to the number of picks,
                        // so viewSaveToImage can tell when the last card has been handled.
                        shareList.clear();
                        showProgress("正在处理图片");
                        count = checkCarList.size();

                        // The QR image is built before any download starts, so every
                        // DownloadImgAsyncTask reads the same qrBitmap when it finishes.
                        if (iskaitong) {
                            qrBitmap = ImageUtil.createQRCode(companyurl);
                        } else {
                            if(myUserInfo!=null){
                                qrBitmap = ImageUtil.createQRCode(SystemConstant.QRCODE_PERSONAL_URL + myUserInfo.getId() + "?" + "actMobile=" + BradaDexApplication.appmobile + "&from=singlemessage&isappinstalled=0");
                            }
                        }

                        // Starts one download task per pick. Each task keeps its own car, so the
                        // card text matches the photo it fetched.
                        for (int i = 0; i < checkCarList.size(); i++) {
                            new DownloadImgAsyncTask(checkCarList.get(i), i).execute(checkCarList.get(i).getFirstSmallPic());
                        }
                    } else {
                        showToast("请先选择车辆", Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.tv_price_share:
                if (!CommonUtils.isFastDoubleClick()) {
                    List<SelectShareCarListBean.CarListBean> checkCarList = new ArrayList<>();
                    for (int i = 0; i < carList.size(); i++) {
                        if (carList.get(i).isCheck()) {
                            checkCarList.add(carList.get(i));
                        }
                    }
                    if (checkCarList.size() > 0) {
                        // Clears earlier table paths before this batch. Completion here is tracked
                        // by priceTablePage, not by count.
                        priceShareList.clear();
                        showProgress("正在处理图片");
                        count = checkCarList.size();
                        int size = checkCarList.size();
                        // More than 20 picks are split into tables of 20 by ceiling division. For
                        // example, 45 picks give (45+19)/20 = 3 tables.
                        if (size > 20) {
                            //每20辆车生成一张价格表
                            priceTablePage = (size + 19) / 20;
                            for (int i = 1; i <= priceTablePage; i++) {
                                List<SelectShareCarListBean.CarListBean> finalList;
                                // The last table's end index is clamped to the list size. With 45
                                // picks, i = 3 gives 60 > 45, so the slice is subList(40, 45).
                                if ((i * 20) > checkCarList.size()) {
                                    finalList = checkCarList.subList((i - 1) * 20, checkCarList.size());
                                } else {
                                    finalList = checkCarList.subList((i - 1) * 20, i * 20);
                                }

                                // Each table is rendered on the main-thread handler after 100 ms.
                                // initTableView is synchronized, and finalList is a view backed by
                                // checkCarList.
                                CommonUtils.getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        initTableView(finalList);
                                    }
                                }, 100);
                            }
                        } else {
                            // Up to 20 picks fit in a single table, so exactly one image is
                            // expected.
                            priceTablePage = 1;
                            CommonUtils.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initTableView(checkCarList);
                                }
                            }, 100);
                        }
                    } else {
                        showToast("请先选择车辆", Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.filter_buy_car_type:
                // The popup is created once and reused. Its callback maps "不限" back to the default
                // label, stores the id, and reloads from page 1.
                if (carTypeSelectPopwindow == null) {
                    carTypeSelectPopwindow = new CarTypeSelectPopwindow(SelectShareCarActivity.this) {
                        @Override
                        public void carTypeSelect(String id, String name) {
                            if ("不限".equals(name)) {
                                tvCarType.setText("车型");
                            } else {
                                tvCarType.setText(name);
                            }
                            // The popup id must be a numeric string, because Integer.valueOf
                            // throws on anything else.
                            bigType = Integer.valueOf(id);
                            isrefresh = true;
                            currPage = 1;
                            getCarListData();
                        }
                    };
                }
                showAsDropDown(carTypeSelectPopwindow, layout_tbar, 0, 0);
                break;
            case R.id.filter_buy_car_price:
                // This id opens the brand picker; the result comes back through onActivityResult
                // under REQUEST_BRAND. The extras set the picker's selection modes and depth.
                Intent intent = new Intent();
                intent.setClass(SelectShareCarActivity.this,
                        CarBrandSelectActivity.class);
                intent.putExtra("firstSelectModel", "2");
                intent.putExtra("secondSelectModel", "2");
                intent.putExtra("selectLevel", "3");
                startActivityForResult(intent, REQUEST_BRAND);
                break;
            case R.id.filter_buy_car_age:
                // This id opens the price popup. "不限价格" clears both bounds, and any other label is
                // converted to a range.
                if (priceFilterPopwindow == null) {
                    priceFilterPopwindow = new PriceFilterPopwindow(SelectShareCarActivity.this) {

                        @Override
                        public void priceSelect(String name) {
                            if ("不限价格".equals(name)) {
                                tvCarPrice.setText("价格");
                                beginPrice = "";
                                endPrice = "";
                            } else {
                                tvCarPrice.setText(name);
                                // getPriceValue's result is split on "-", so a value such as
                                // "5-10" gives beginPrice 5 and endPrice 10. An empty result
                                // leaves the previous bounds in place.
                                String price = ParamsUtil.getPriceValue(name);
                                if (!TextUtils.isEmpty(price)) {
                                    String[] split = price.split("-");
                                    beginPrice = split[0];
                                    endPrice = split[1];
                                }
                            }
                            isrefresh = true;
                            currPage = 1;
                            getCarListData();
                        }
                    };
                }
                showAsDropDown(priceFilterPopwindow, layout_tbar, 0, 0);
                break;
            case R.id.filter_buy_car_address:
                // This id opens the car-age popup. Its choice becomes a begin and end registration
                // year.
                if (carAgeFilterPopwindow == null) {
                    carAgeFilterPopwindow = new CarAgeFilterPopwindow(SelectShareCarActivity.this) {
                        @Override
                        public void carAgeSelected(String name) {
                            if ("不限车龄".equals(name)) {
                                tvCarAge.setText("年份");
                                beginTime = "";
                                endTime = "";
                            } else {
                                String showName = name;
                                // For display, labels ending in the doubled year character drop
                                // the last character. The full name is still used to compute the
                                // bounds below.
                                if (name.endsWith("年年")) {
                                    showName = name.substring(0, name.length() - 1);
                                }
                                tvCarAge.setText(showName);

                                // Bounds count back from the current year Y. For example, "1年内"
                                // gives Y-1..Y and "3-5年" gives Y-5..Y-3.
                                Calendar calendar = Calendar.getInstance();
                                int year = calendar.get(Calendar.YEAR);
                                if (name.equals("不限车龄")) {
                                    beginTime = "1990";
                                    endTime = year + "";
                                } else if (name.equals("1年内")) {
                                    beginTime = (year - 1) + "";
                                    endTime = year + "";
                                } else if (name.equals("2年内")) {
                                    beginTime = (year - 2) + "";
                                    endTime = year + "";
                                } else if (name.equals("3年内")) {
                                    beginTime = (year - 3) + "";
                                    endTime = year + "";
                                } else if (name.equals("4年内")) {
                                    beginTime = (year - 4) + "";
                                    endTime = year + "";
                                } else if (name.equals("5年内")) {
                                    beginTime = (year - 5) + "";
                                    endTime = year + "";
                                } else if (name.equals("1-3年")) {
                                    beginTime = (year - 3) + "";
                                    endTime = (year - 1) + "";
                                } else if (name.equals("3-5年")) {
                                    beginTime = (year - 5) + "";
                                    endTime = (year - 3) + "";
                                } else if (name.equals("5-8年")) {
                                    beginTime = (year - 8) + "";
                                    endTime = (year - 5) + "";
                                } else if (name.equals("8-10年")) {
                                    beginTime = (year - 10) + "";
                                    endTime = (year - 8) + "";
                                } else if (name.equals("10年以上")) {
                                    // "10年以上" has a fixed lower bound of 1990 and an upper bound
                                    // of Y-10.
                                    beginTime = (1990) + "";
                                    endTime = (year - 10) + "";
                                } else if (name.endsWith("年年")) {
                                    String substring = name.substring(0, name.length() - 2);
                                    try {
                                        String[] split = substring.split("-");
                                        beginTime = (year - Integer.parseInt(split[1])) + "";
                                        endTime = (year - Integer.parseInt(split[0])) + "";
                                    } catch (Exception e) {

                                    }
                                } else {
                                    // Any other label falls back to the full range, 1990 through
                                    // the current year.
                                    beginTime = "1990";
                                    endTime = year + "";
                                }
                            }
                            isrefresh = true;
                            currPage = 1;
                            getCarListData();
                        }
                    };
                }
                showAsDropDown(carAgeFilterPopwindow, layout_tbar, 0, 0);
                break;
            case R.id.tv_kucun:
                // In the stock-time popup, an empty beginDay clears the filter. Otherwise both
                // days are joined with "-" into stockTime.
                if (stockTimeFilterPopwindow == null) {
                    stockTimeFilterPopwindow = new StockTimeFilterPopwindow(SelectShareCarActivity.this) {
                        @Override
                        public void stockTimeSelect(String beginDay, String endDay, String showName) {
                            tvCarStock.setText(showName);
                            if (TextUtils.isEmpty(beginDay)) {
                                stockTime = "";
                            } else {
                                stockTime = beginDay + "-" + endDay;
                            }
                            isrefresh = true;
                            currPage = 1;
                            getCarListData();
                        }
                    };
                }
                showAsDropDown(stockTimeFilterPopwindow, layout_tbar, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * On Android N and later, the popup height is set to the space between the anchor's visible
     * bottom and the screen bottom before it is shown. With a 1920 px screen and an anchor bottom
     * at 300, that gives 1620. Older versions show the popup at its own height.
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int heightMinusStatusBar = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(heightMinusStatusBar);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }


    /**
     * 生成价格表
     */
    private synchronized View initTableView(List<SelectShareCarListBean.CarListBean> checkCarList) {
        // Builds one detached price table for up to 20 cars, lays it out off-screen, and captures
        // its scroll view as a bitmap. PriceBitmapToFileAsyncTask then saves that bitmap; the
        // returned view is never attached to the screen.
        DisplayMetrics metrics = new DisplayMetrics();
        SelectShareCarActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The layout width is the screen width plus 100 px, so the captured table is wider than
        // the display.
        int width = metrics.widthPixels + 100;
        int height = metrics.heightPixels;
        View priceTableView = LayoutInflater.from(SelectShareCarActivity.this).inflate(R.layout.layout_price_table, null);
        ScrollView scrollview = (ScrollView) priceTableView.findViewById(R.id.scrollview);
        TableLayout tblayout = (TableLayout) priceTableView.findViewById(R.id.table_price);
        TextView tableName = (TextView) priceTableView.findViewById(R.id.tv_table_name);//表名
        TextView timeview = (TextView) priceTableView.findViewById(R.id.tv_create_time);
        TextView tvUserName = priceTableView.findViewById(R.id.tv_username);
        TextView tvPhone = priceTableView.findViewById(R.id.tv_phone);
        TextView tvAddress = priceTableView.findViewById(R.id.tv_address);
        ImageView ivQRcode = (ImageView) priceTableView.findViewById(R.id.iv_qrcode);
        // Stamps the table with today's date in yyyy-MM-dd form, inside brackets.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        String time = dateFormat1.format(new Date(System.currentTimeMillis()));
        timeview.setText("[" + time + "]");
        // The company name and address are filled only once user info has loaded. The address line
        // is hidden when the company address is empty.
        if (myUserInfo != null) {
            tableName.setText(myUserInfo.getCompanyName() + "报价单");
            if (TextUtils.isEmpty(myUserInfo.getCompanyAddress())) {
                tvAddress.setVisibility(View.GONE);
            } else {
                tvAddress.setText("联系地址：" + myUserInfo.getAreaName() + myUserInfo.getCompanyAddress());
            }
        }
        if (appUserInfo != null) {
            tvUserName.setText("联系人：" + appUserInfo.getName());
        }
        tvPhone.setText("联系电话：" + BradaDexApplication.appmobile);

        // The QR image is rebuilt for every table using the same rule as picture-text sharing; a
        // table without one keeps the layout's own image.
        if (iskaitong) {
            qrBitmap = ImageUtil.createQRCode(companyurl);
        } else {
            if(myUserInfo!=null){
                qrBitmap = ImageUtil.createQRCode(SystemConstant.QRCODE_PERSONAL_URL + myUserInfo.getId() + "?" + "actMobile=" + BradaDexApplication.appmobile + "&from=singlemessage&isappinstalled=0");
            }
        }
        if (qrBitmap != null) {
            ivQRcode.setImageBitmap(qrBitmap);
        }
        // Inflates one row per car and adds it to the table. Every cell gets the bordered
        // background, and the price is shown in orange.
        for (int i = 0; i < checkCarList.size(); i++) {
            View priceItem = LayoutInflater.from(SelectShareCarActivity.this).inflate(R.layout.layout_table_item_content, null);
            TextView tvTitle = priceItem.findViewById(R.id.tv_title);//车标题
            TextView tvCarDate = priceItem.findViewById(R.id.tv_card_date);//上牌时间
            TextView tvColor = priceItem.findViewById(R.id.tv_color);//颜色
            TextView tvAuto = priceItem.findViewById(R.id.tv_carauto);//变速箱类型
            TextView tvMile = priceItem.findViewById(R.id.tv_mile);//公里数
            TextView tvHuanbao = priceItem.findViewById(R.id.tv_discharge);//排放标准
            TextView tvPrice = priceItem.findViewById(R.id.tv_price);//价格

            tvTitle.setBackground(getResources().getDrawable(R.drawable.shape_textview_border));
            tvCarDate.setBackground(getResources().getDrawable(R.drawable.shape_textview_border));
            tvColor.setBackground(getResources().getDrawable(R.drawable.shape_textview_border));
            tvAuto.setBackground(getResources().getDrawable(R.drawable.shape_textview_border));
            tvMile.setBackground(getResources().getDrawable(R.drawable.shape_textview_border));
            tvHuanbao.setBackground(getResources().getDrawable(R.drawable.shape_textview_border));
            tvPrice.setBackground(getResources().getDrawable(R.drawable.shape_textview_border));
            tvPrice.setTextColor(Color.parseColor("#ff6600"));
            tvTitle.setText(checkCarList.get(i).getTitle());
            tvCarDate.setText(checkCarList.get(i).getUsedate());
            tvColor.setText(ParamsUtil.getOutColorName(checkCarList.get(i).getColor()));
            tvAuto.setText(ParamsUtil.getCarAuto(checkCarList.get(i).getCarAuto()));
            tvMile.setText(checkCarList.get(i).getJourney() + "万公里");
            tvHuanbao.setText(checkCarList.get(i).getHuanbao());
            tvPrice.setText(checkCarList.get(i).getMoney());
            tblayout.addView(priceItem);
        }
        // The view is measured unconstrained to get its natural height, then 100 dp is added. For
        // example, 2400 px at density 3 gives 2700; that is used when it exceeds the screen
        // height, otherwise the screen height is used.
        int sizeOne[] = unDisplayViewSize(priceTableView);
        int dp2px = dp2px(SelectShareCarActivity.this, 100);
        height = sizeOne[1] + dp2px;


        if (height > metrics.heightPixels) {
            layoutView2(priceTableView, width, height);
        } else {
            layoutView2(priceTableView, width, metrics.heightPixels);
        }
        // The bitmap comes from the scroll view's content, and the file is written off the main
        // thread. A null bitmap writes no file.
        Bitmap bitmap = ImageUtil.getBitmapByScrollView(scrollview);
        if (bitmap != null) {
            new PriceBitmapToFileAsyncTask().execute(bitmap);
        }
        return priceTableView;
    }

    public int[] unDisplayViewSize(View para) {
        // Measures with UNSPECIFIED in both directions, so a detached view reports its natural
        // size. Returns {width, height}.
        int size[] = new int[2];
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        int hight = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        para.measure(width, hight);

        size[0] = para.getMeasuredWidth();
        size[1] = para.getMeasuredHeight();

        return size;
    }

    public static int dp2px(Context context, float dpValue) {
        // Scales by the display density and adds 0.5 before truncating, which rounds to the
        // nearest pixel. For example, 100 dp at density 2.625 gives 262.5 + 0.5, which truncates
        // to 263.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 生成图文
     */
    private void createImageText(final SelectShareCarListBean.CarListBean carListBean, Bitmap bitmap, Bitmap qrCode, int index) {
        // Builds one detached share card per car (photo, QR image, title, details, contact and
        // price), lays it out at screen size, and saves it on a worker thread.
        View textShareView = LayoutInflater.from(SelectShareCarActivity.this).inflate(R.layout.layout_multi_share_car_img, null);
        ImageView ivCarPic = textShareView.findViewById(R.id.iv_car_pic);
        ImageView ivQRcode = textShareView.findViewById(R.id.iv_qrcode);
        TextView tvCarTitle = textShareView.findViewById(R.id.tv_car_title);
        TextView tvCarInfo = textShareView.findViewById(R.id.tv_car_info);
        TextView tvContact = textShareView.findViewById(R.id.tv_contact);
        TextView tvCarPrice = textShareView.findViewById(R.id.tv_car_price);

        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The photo height is three quarters of the screen width, so on a 1080 px wide screen the
        // picture area is 1080×810.
        int layHeight = screenWidth * 3 / 4;
        //动态设置 布局资源图的高度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivCarPic.getLayoutParams();
        if (lp != null) {
            lp.height = layHeight;
            lp.width = screenWidth;
            ivCarPic.setLayoutParams(lp);//动态设置图片的高度为屏幕宽度的3/4
        }
        // The photo may be null when the download failed. The card is still built, just without a
        // photo, and it still counts toward the batch.
        if (bitmap != null) {
            ivCarPic.setImageBitmap(bitmap);
        }
        if (qrCode != null) {
            ivQRcode.setImageBitmap(qrCode);
        }

        tvCarTitle.setText(carListBean.getUsedate() + " " + carListBean.getTitle());
        // The detail line joins location, mileage and emission standard with "/", skipping empty
        // parts. For example, location "A", journey "3" and no emission standard give "A/3万公里/".
        StringBuffer contentBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(carListBean.getLocation())) {
            contentBuffer.append(carListBean.getLocation());
            contentBuffer.append("/");
        }
        if (!TextUtils.isEmpty(carListBean.getJourney())) {
            contentBuffer.append(carListBean.getJourney());
            contentBuffer.append("万公里");
            contentBuffer.append("/");
        }
        if (!TextUtils.isEmpty(carListBean.getHuanbao())) {
            contentBuffer.append(carListBean.getHuanbao());
        }
        tvCarInfo.setText(contentBuffer.toString());
        StringBuffer stringBuffer = new StringBuffer();
        // The contact name appears only once appUserInfo has loaded. The app phone number is
        // always appended.
        stringBuffer.append("联系人：");
        if (appUserInfo != null) {
            stringBuffer.append(appUserInfo.getName());
            stringBuffer.append(" ");
        }
        stringBuffer.append(BradaDexApplication.appmobile);

        tvContact.setText(stringBuffer.toString());
        tvCarPrice.setText(carListBean.getMoney());

        // A detached view has no size until it is laid out, so layout must come before
        // viewSaveToImage draws it on the worker thread.
        layoutView(textShareView, screenWidth, screenHeight);
        CommonUtils.runInThread(new Runnable() {
            @Override
            public void run() {
                viewSaveToImage(textShareView, "textshare" + System.currentTimeMillis() + ".jpg");
            }
        });
    }

    private void layoutView(View v, int width, int height) {
        // Gives the view its bounds first, then measures it exactly at width×height and lays it
        // out again at the measured size, so getWidth and getHeight are set for drawing.
        v.layout(0, 0, width, height);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private void layoutView2(View v, int width, int height) {
        // Same as layoutView but without the first layout call: it measures exactly at the given
        // size, then lays out to the measured size.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * 将View写入到图片
     *
     * @param view 要写入的view
     */
    public synchronized void viewSaveToImage(View view, String url) {
        // Synchronized, so workers update count and shareList one at a time. count is decremented
        // first, so every call counts toward the end of the batch even when the write fails or
        // storage is not mounted.
        count--;
        Bitmap bitmap = loadBitmapFromView(view);
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(SystemConstant.IMAGE_SHARE_SAVE_PATH);
                // Creates the share directory on first use. The file name comes from the caller,
                // and each card gets a time-stamped name.
                if (!file.exists() && !file.isDirectory()) {
                    file.mkdirs();
                }
                File imageFile = new File(SystemConstant.IMAGE_SHARE_SAVE_PATH + url);
                FileOutputStream fos = new FileOutputStream(imageFile);
                // Writes the JPEG at quality 100. The path is recorded only after compress has
                // returned.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                shareList.add(SystemConstant.IMAGE_SHARE_SAVE_PATH + url);
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            // On an exception, the call that brings count to 0 still ends the batch. It opens the
            // share screen if any path was saved, and otherwise shows the failure toast.
            if (count == 0) {
                // 判断Activity是否已经被销毁了
                if (isFinishing()) {
                    return;
                }
                if (isDestroyed()) {
                    return;
                }
                disMissProgress();
                if (shareList != null && shareList.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(SelectShareCarActivity.this, MultiImgShareActivity.class);
                    intent.putStringArrayListExtra("shareList", shareList);
                    intent.putExtra("shareDescribe", shareDescribe);
                    startActivity(intent);
                } else {
                    showToast("图片生成失败", Toast.LENGTH_SHORT);
                }
                return;
            }
        }

        view.destroyDrawingCache();
        // After the last card, and only if the activity is still alive, the progress dialog is
        // hidden. Then either the share screen opens with every saved path plus the description,
        // or the failure toast appears when nothing was saved.
        if (count == 0) {
            // 判断Activity是否已经被销毁了
            if (isFinishing()) {
                return;
            }
            if (isDestroyed()) {
                return;
            }
            disMissProgress();

            if (shareList != null && shareList.size() > 0) {
                Intent intent = new Intent();
                intent.setClass(SelectShareCarActivity.this, MultiImgShareActivity.class);
                intent.putStringArrayListExtra("shareList", shareList);
                intent.putExtra("shareDescribe", shareDescribe);
                startActivity(intent);
            } else {
                showToast("图片生成失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 将一个View转为Bitmap
     */
    private Bitmap loadBitmapFromView(View v) {
        // The bitmap takes the view's current laid-out size, so the view must already have a
        // positive width and height; Bitmap.createBitmap rejects zero. ARGB_4444 halves the memory
        // of ARGB_8888 at the cost of colour depth.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmp);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    /**
     * Opens an HTTP connection, decodes the stream into a bitmap, and disconnects in finally. It
     * returns null for a bad URL, an I/O error, or data that BitmapFactory cannot decode.
     */
    private Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        HttpURLConnection conn = null;

        try {
            myFileUrl = new URL(url);
            conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Downloads one car photo off the main thread, then builds its card on the main thread in
     * onPostExecute. qrBitmap is read when the download finishes, not when the task is created.
     */
    class DownloadImgAsyncTask extends AsyncTask<String, Void, Bitmap> {

        private SelectShareCarListBean.CarListBean listBean;
        /**
         * Index of the car within the picked list, handed through to createImageText.
         */
        private int position = 0;

        public DownloadImgAsyncTask(SelectShareCarListBean.CarListBean carListBean, int position) {
            listBean = carListBean;
            this.position = position;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return returnBitMap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap still reaches createImageText, so a failed download still produces a
            // card and keeps the countdown moving.
            createImageText(listBean, bitmap, qrBitmap, position);
        }
    }

    @Override
    public void onRecyclerRefresh() {
        // isrefresh is set at once, so the response replaces the list. The reload from page 1 runs
        // 100 ms later on the inherited handler, and nothing happens if that handler is null.
        isrefresh = true;
        if (handler == null)
            return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currPage = 1;
                getCarListData();
            }
        }, 100);
    }

    @Override
    public void onRecyclerLoadMore() {
        // After 100 ms, the footer is hidden if there is no page info or currPage has reached the
        // last page; otherwise the next page is fetched. With a last page of 3, currPage 2 fetches
        // page 3 and currPage 3 only hides the footer.
        if (handler == null)
            return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page == null) {
                    hideRefresh();
                }
                isrefresh = false;
                if (page == null || currPage >= page.getLastpage()) {
                    hideRefresh();
                } else {
                    currPage++;
                    getCarListData();
                }
            }
        }, 100);
    }

    private void getCarListData() {
        // Builds the query with 25 items per page, including each filter only when it is set.
        // beginPrice defaults to "0", and CustomerHttpClient adds its shared parameters before the
        // GET.
        Map<String, String> params = new HashMap<String, String>();
        params.put("currPage", String.valueOf(currPage));
        params.put("pageSize", "25");
        if (bigType != 0) {
            params.put("bigType", String.valueOf(bigType));
        }
        if (!TextUtils.isEmpty(brand)) {
            params.put("title", String.valueOf(brand));
        }
        if (!TextUtils.isEmpty(beginPrice)) {
            params.put("beginPrice", beginPrice);
        } else {
            params.put("beginPrice", "0");
        }
        if (!TextUtils.isEmpty(endPrice)) {
            params.put("endPrice", endPrice);
        }

        if (!TextUtils.isEmpty(beginTime)) {
            params.put("beginTime", beginTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        if (!TextUtils.isEmpty(stockTime)) {
            params.put("dayInterval", stockTime);
        }
        CustomerHttpClient.addExtraParams(params);
        // The response is parsed with Gson and dropped when it is empty, when the activity is
        // finishing or destroyed, or when parsing gives null. Exceptions inside the callback are
        // swallowed.
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/publishCarList.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                try {
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    final SelectShareCarListBean listBean = new Gson().fromJson(result, SelectShareCarListBean.class);
                    if (SelectShareCarActivity.this.isFinishing()) {
                        return;
                    }
                    if (SelectShareCarActivity.this.isDestroyed()) {
                        return;
                    }

                    if (listBean == null) {
                        return;
                    }
                    // page is updated only when the response carries one, so load-more keeps the
                    // last known page info.
                    if (listBean.getPage() != null) {
                        page = listBean.getPage();
                    }
                    SelectShareCarActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A response with no cars hides the list and shows the no-data view.
                            // Otherwise the data is merged on the UI thread in one of three ways.
                            if (listBean.getCarList() != null && carList != null && listBean.getCarList().size() != 0 && shareCarAdapter != null) {
                                nodata.setVisibility(View.GONE);
                                recyclerCars.setVisibility(View.VISIBLE);
                                // A refresh replaces all items, sets loadTotal to the new size,
                                // and resets the label to zero selected.
                                if (isrefresh) {
                                    carList.clear();
                                    carList.addAll(listBean.getCarList());
                                    loadTotal = carList.size();
                                    if ("image".equals(flag)) {
                                        tvSelectNum.setText("已选择0/9");
                                    } else {
                                        tvSelectNum.setText("已选择0/" + carList.size());
                                    }
                                } else if (isFirstLoad) {
                                    // The first normal load pre-checks the first 9 items in
                                    // picture mode or the first 20 otherwise. For example, 25 cars
                                    // in price mode show 20/25, and 7 cars in picture mode show
                                    // 7/9.
                                    isFirstLoad = false;
                                    carList.addAll(listBean.getCarList());
                                    loadTotal = carList.size();
                                    if ("image".equals(flag)) {
                                        for (int i = 0; i < carList.size(); i++) {
                                            if (i < 9) {
                                                carList.get(i).setCheck(true);
                                            }
                                        }
                                        if (carList.size() < 10) {
                                            tvSelectNum.setText("已选择" + carList.size() + "/9");
                                        } else {
                                            tvSelectNum.setText("已选择9/9");
                                        }
                                    } else {
                                        for (int i = 0; i < carList.size(); i++) {
                                            if (i < 20) {
                                                carList.get(i).setCheck(true);
                                            }
                                        }
                                        if (carList.size() <= 20) {
                                            tvSelectNum.setText("已选择" + carList.size() + "/" + carList.size());
                                        } else {
                                            tvSelectNum.setText("已选择20/" + carList.size());
                                        }

                                    }
                                } else {
                                    // An appended page grows loadTotal by the page size. The
                                    // checked count is then recounted over the whole list for the
                                    // label.
                                    loadTotal = loadTotal + listBean.getCarList().size();
                                    carList.addAll(listBean.getCarList());
                                    int count = 0;
                                    for (int i = 0; i < carList.size(); i++) {
                                        if (carList.get(i).isCheck()) {
                                            count++;
                                        }
                                    }
                                    tvSelectNum.setText("已选择" + count + "/" + loadTotal);
                                }
                                if (shareCarAdapter != null) {
                                    shareCarAdapter.notifyDataSetChanged();
                                }
                            } else {//没有数据
                                recyclerCars.setVisibility(View.GONE);
                                nodata.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void executeFailure(String error) {
                // Failure and success both end the refresh and load-more indicators, and both
                // remove the loading view.
                hideRefresh();
            }

            @Override
            public void executeSuccess() {
                hideRefresh();
            }
        });
    }

    private void hideRefresh() {
        // Nothing happens once the activity is finishing or destroyed. Otherwise the loading view
        // is removed, refresh is ended, the footer is hidden and the adapter is notified, all on
        // the UI thread.
        if (SelectShareCarActivity.this.isFinishing()) {
            return;
        }
        if (SelectShareCarActivity.this.isDestroyed()) {
            return;
        }
        SelectShareCarActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (llLoading != null) {
                    llLoading.removeAllViews();
                    llLoading.setVisibility(View.GONE);
                }
                if (recyclerCars != null) {
                    recyclerCars.refreshComplete();
                    recyclerCars.footerView.hide();
                }
                if (shareCarAdapter != null) {
                    shareCarAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Requests user info with the app phone number and token. A "success" reply sets
        // companyurl, myUserInfo, appUserInfo and iskaitong; failures and exceptions leave them as
        // they were.
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient
                    .execute(SelectShareCarActivity.this, HxServiceUrl.GETAPPUSERINFO, params,
                            CustomerHttpClient.HttpMethod.GET,
                            new CustomerHttpClient.HttpResultCallback() {
                                @Override
                                public void executeSuccess() {

                                }

                                @Override
                                public void execute(String result) {
                                    JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
                                    if (json != null && json.has("message")) {
                                        // JsonElement.toString keeps the quote marks of a string
                                        // value, so the message is compared against "success" with
                                        // its quotes.
                                        if (json.get("message").toString().equals("\"success\"")) { // 代表调用成功
                                            //存储二维码链接
                                            if (json.has("url")) {
                                                // Concatenation produces the JSON text of the field
                                                // with its quotes, and replaceAll then removes every
                                                // double quote.
                                                companyurl = "" + json.get("url");
                                                companyurl = companyurl.replaceAll("\"", "");
                                            }
                                            String userJson;
                                            // When "user" is missing, myUserInfo is reset to null,
                                            // which leaves the table header and personal QR link
                                            // without data. appUserInfo is only replaced when
                                            // "appUser" is present.
                                            if (json.has("user")) {
                                                userJson = json.get("user").toString();
                                                myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(userJson,
                                                        MyUserInfo.class);
                                            } else {
                                                myUserInfo = null;
                                            }
                                            String appUserJson;
                                            if (json.has("appUser")) {
                                                appUserJson = json.get("appUser").toString();
                                                appUserInfo = (User) JsonUtil.jsonToBean(appUserJson, User.class);
                                            }
                                            if (json.has("store")) {
                                                // A JSON null turns into the text "null", so it
                                                // counts as not opened, the same as an empty value.
                                                store = "" + json.get("store");
                                                if (TextUtils.isEmpty(store) || "null".equals(store)) {
                                                    iskaitong = false;
                                                } else {
                                                    iskaitong = true;
                                                }
                                            } else {
                                                iskaitong = false;
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void executeFailure(String error) {

                                }
                            });
        } catch (Exception e) {
        }
    }

    private void setClickListener() {
        // Every listener here routes to onClick. tvSelectNum has no case there, so its clicks fall
        // through to default.
        rlBack.setOnClickListener(this);
        tvSelectNum.setOnClickListener(this);
        tvNormalShare.setOnClickListener(this);
        tvTextShare.setOnClickListener(this);
        tvPriceShare.setOnClickListener(this);
        tvCarType.setOnClickListener(this);
        tvCarBrand.setOnClickListener(this);
        tvCarPrice.setOnClickListener(this);
        tvCarAge.setOnClickListener(this);
        tvCarStock.setOnClickListener(this);
    }

    private void initFindViewById() {
        // tvCarBrand is bound to filter_buy_car_price, tvCarPrice to filter_buy_car_age, and
        // tvCarAge to filter_buy_car_address. onClick's cases follow these ids.
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        recyclerCars = (XRecyclerView) findViewById(R.id.recycler_cars);
        llLoading = (LinearLayout) findViewById(R.id.loadinglayout);
        tvSelectNum = (TextView) findViewById(R.id.tv_selected_num);
        tvNormalShare = (TextView) findViewById(R.id.tv_normal_share);
        tvTextShare = (TextView) findViewById(R.id.tv_text_share);
        tvPriceShare = (TextView) findViewById(R.id.tv_price_share);
        nodata = (RelativeLayout) findViewById(R.id.nodata);
        layout_tbar = (LinearLayout) findViewById(R.id.layout_tbar);
        tvCarType = (TextView) findViewById(R.id.filter_buy_car_type);
        tvCarBrand = (TextView) findViewById(R.id.filter_buy_car_price);
        tvCarPrice = (TextView) findViewById(R.id.filter_buy_car_age);
        tvCarAge = (TextView) findViewById(R.id.filter_buy_car_address);
        tvCarStock = (TextView) findViewById(R.id.tv_kucun);
        ivCarStock = (ImageView) findViewById(R.id.img_kucun);
        // Wraps llLoading with the frame animation and loading text. initData shows it, and
        // hideRefresh clears it.
        commonLoadingView = new CommonLoadingView(this, llLoading, R.anim.frame, "加载中,请稍候");
    }

    @Override
    protected void onDestroy() {
        // Frees the QR image unless it has already been recycled. No later callback should use it
        // after this.
        if (qrBitmap != null) {
            if (!qrBitmap.isRecycled()) {
                qrBitmap.recycle();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause pair the analytics session with this screen's visibility.
        MobclickAgent.onResume(SelectShareCarActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(SelectShareCarActivity.this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or a missing result leaves the brand filter untouched. A result flag
        // of "0" clears the filter; any other value stores the shown brand names and reloads from
        // page 1.
        if (requestCode == REQUEST_BRAND) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                BrandSelectResultBean brandSelectResultBean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
                if (brandSelectResultBean == null) {
                    return;
                }
                if ("0".equals(brandSelectResultBean.getFlag())) {
                    brand = "";
                    tvCarBrand.setText("品牌");
                } else {
                    brand = brandSelectResultBean.getShowbrandNames();
                    tvCarBrand.setText("" + brand);
                }
                isrefresh = true;
                currPage = 1;
                getCarListData();
            }
        }
    }


    /**
     * Saves one price-table bitmap as a JPEG at quality 70 off the main thread, then collects the
     * path on the main thread. The countdown is decremented on success, when storage is missing,
     * and on an exception alike.
     */
    class PriceBitmapToFileAsyncTask extends AsyncTask<Bitmap, Void, String> {


        @Override
        protected String doInBackground(Bitmap... bitmap) {
            String imagePath = "";
            try {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File file = new File(SystemConstant.IMAGE_SHARE_SAVE_PATH);
                    if (!file.exists() && !file.isDirectory()) {
                        file.mkdirs();
                    }
                    imagePath = SystemConstant.IMAGE_SHARE_SAVE_PATH + "priceshare" + System.currentTimeMillis() + ".jpg";
                    File imageFile = new File(imagePath);
                    FileOutputStream fos = new FileOutputStream(imageFile);
                    // When compress returns false, the path is reset to an empty string. The file
                    // stream is still flushed and closed.
                    if (bitmap[0].compress(Bitmap.CompressFormat.JPEG, 70, fos)) {

                    } else {
                        imagePath = "";
                    }
                    fos.flush();
                    fos.close();
                    priceTablePage = priceTablePage - 1;
                } else {
                    priceTablePage = priceTablePage - 1;
                }

            } catch (Exception e) {
                priceTablePage = priceTablePage - 1;
                imagePath = "";
            }
            return imagePath;
        }

        @Override
        protected void onPostExecute(String fPath) {
            // Every result is added, empty paths included. Once the countdown hits 0, the progress
            // dialog is hidden and the share screen opens with all collected paths.
            priceShareList.add(fPath);
            if (priceTablePage == 0) {
                disMissProgress();
                Intent intent = new Intent();
                intent.setClass(SelectShareCarActivity.this, MultiImgShareActivity.class);
                intent.putStringArrayListExtra("shareList", priceShareList);
                startActivity(intent);
            }

        }
    }
}
