/*
 * Shows a paged list of car listings from the server and lets the user narrow it with dropdown
 * panels for sort order, brand (three levels, with multi-select), price and age, plus a full
 * filter screen. Every choice is stored in the one CarFilter field: panel callbacks post Messages
 * to MyHandler, whose cases update the header labels and call a get*data helper that edits
 * carfilter and then calls getFilterData. getFilterData returns to page 1 and, 50 ms later, calls
 * getLastNewCar, whose response goes to resultHandler. resultHandler fills the adapter and
 * rebuilds the removable condition tags and the saved search history.
 */
package com.bradadex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.ShaixuanListener;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarSerial;
import com.bradadex.model.HotcarModel;
import com.bradadex.model.NewHistorySave;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.CarAgeView;
import com.bradadex.ui.CarBrandLastView;
import com.bradadex.ui.CarBrandSecondView;
import com.bradadex.ui.CarBrandView;
import com.bradadex.ui.CarPaixuView;
import com.bradadex.ui.CarPriceView;
import com.bradadex.ui.CitychooseViewDuoxuan;
import com.bradadex.ui.FilterConditionActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewCarDetailActivity2;
import com.bradadex.ui.NewShouchangActivity;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ParamsUtil;
import com.bradadex.util.SaveObjInSharePF;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.MyHorizontalScrollView;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own listener for the list's pull-to-refresh and load-more events and for
 * every choice panel. Each callback either posts a Message to handler or changes carfilter
 * directly. Each path ends in getFilterData or getLastNewCar.
 */
public class NewCarFragment extends Fragment implements XRecyclerView.LoadingListener, ShaixuanListener, ChooseListener {
    public static boolean isalreadyshow=false;
    public static boolean isalreadyshowsecond=false;
    /**
     * Static so that the static census method can reach it. onAttach sets it, and everything that
     * needs a Context, runOnUiThread or sendBroadcast uses this field rather than getActivity().
     */
    private static Activity activity;
    /**
     * This is the page number sent with each list request. getFilterData and onRecyclerRefresh
     * reset it to 1, and onRecyclerLoadMore increments it. resultHandler replaces the adapter data
     * when it is 1 and appends when it is higher.
     */
    int currentPage = 1;
    private String diqu = "";
    /**
     * This is the down-triangle drawn at the right of a header label while that label shows its
     * placeholder. initView gives it bounds, and code removes it by passing null drawables once a
     * value is chosen.
     */
    Drawable drawableright = null;
    private ViewGroup rootView;

    /**
     * Binds HotcarModel rows. Its data is replaced with setData on page 1 and extended with
     * addlist on later pages.
     */
    CommonAdapterRecyclerView lastnewcaradapter;
    private XRecyclerView xRecyclerView;
    /**
     * This looks up the same R.id.nodata view as layoutNodata. getLastNewCar's failure path hides
     * it through this field, and resultHandler shows or hides it through layoutNodata.
     */
    private RelativeLayout nodata;
    private RelativeLayout layoutNodata;
    private LinearLayout loadinglayout;
    /**
     * getFilterData shows this spinner. hideRefresh and the empty-filter branches of getFilterData
     * clear it by emptying loadinglayout.
     */
    CommonLoadingView commonLoadingView;
    /******************* 品牌筛选 *****************************/
    CarBrandView carbrandview = new CarBrandView();
    RelativeLayout brand_choose_layout;
    /**
     * These are the Message.what codes that MyHandler.handleMessage switches on. They only need to
     * differ from one another and from the codes declared further down in the class.
     */
    private final int REFRESH_BRANDALL = 777777;
    private final int REFRESH_BRANDCHECKBOX = 777771;
    private final int REFRESH_BRANDCHECKBOXCITY = 777772;
    /**
     * This is the open/closed toggle for the first-level brand panel. A click on pinpailayout
     * flips it, and every other panel click, hideview and myReceiver clear it.
     */
    protected boolean isshowbrand = false;
    private final int REFRESH_BRAND = 888888;
    private final int REFRESH_BRAND_TT = 881888;
    private final int REFRESH_BRAND_FINISH = 882888;
    private final int REFRESH_TITLE = 111111;
    /******************* 品牌筛选 *****************************/

    /******************* 支持多选 *****************************/
    private TextView duoxuannum;
    private ImageView duoxuanimg;
    /**
     * This holds the checked brand keys joined with commas, for example "A,B,".
     * REFRESH_BRANDCHECKBOX builds it, and every single-brand path resets it to "". When it is
     * non-empty, resultHandler uses its multi-select tag branch and shows the count badge.
     */
    String duoxuanpinpai = "";
    /************************* 支持多选 ******************************/
    MyHandler handler = new MyHandler();
    /**
     * doItembrand_first records the last first-level brand that was expanded. The "second" branch
     * of myReceiver only reopens the second-level panel when this is non-null.
     */
    private CarSerial carserial_fanhui = null;
    /**
     * When true, resultHandler rebuilds the condition tags and saves a history entry. When false,
     * it only clears the multi-select badge. Each filter change sets it to true before asking for
     * data.
     */
    private Boolean isshaixuan = false;
    /************************* 支持多级 ******************************/
    private int choosetemp = 1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The order below matters. initView finds every view and sets up the panels, setListeners
        // attaches clicks to views that initView found, and getjson relies on carbrandview having
        // been initialised in initView.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_newcar,
                container, false);
        initView();
        setListeners();
        getjson();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // This undoes the two registerReceiver calls made by regist() during onCreateView, so each
        // view lifetime registers and unregisters the pair once.
        getActivity().unregisterReceiver(myReceiver);
        getActivity().unregisterReceiver(checkReceiver);
        super.onDestroyView();
    }

    /**
     * 加载品牌数据
     */
    private void getjson() {

        try {

            // Posting defers carbrandview.getCarSerial() until after onCreateView has returned and
            // the root view is in place. It then runs on handler's Looper.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    carbrandview.getCarSerial();
                }
            });
        } catch (Exception e) {
        }

    }

    private void initView() {
        // Both receivers are registered before any view is looked up. Their onReceive bodies touch
        // fields that are set later in this method, so they are not expected to fire until the
        // view exists.
        regist();
        layoutNodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
        xRecyclerView = (XRecyclerView) rootView.findViewById(R.id.xrecycle);
        xRecyclerView.setLoadingListener(this);
        loadinglayout = (LinearLayout) rootView.findViewById(R.id.loadinglayout);
        // The spinner is drawn into loadinglayout, so hideRefresh removing that layout's children
        // also removes the animation.
        commonLoadingView = new CommonLoadingView(activity, loadinglayout, R.anim.frame, "加载中,请稍后");
        text_layout = (RelativeLayout) rootView.findViewById(R.id.text_layout);
        searchlayout = (RelativeLayout) rootView.findViewById(R.id.searchlayout);
        cleanalllayout = (RelativeLayout) rootView.findViewById(R.id.cleanalllayout);
        id_gallery = (LinearLayout) rootView.findViewById(R.id.id_gallery);
        nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
        /**************** 筛选 ****************************************/
        // 排序
        txt_car_paixu = (TextView) rootView.findViewById(R.id.filter_buy_car_type);
        paixulayout = (RelativeLayout) rootView.findViewById(R.id.paixulayout);
        // 品牌
        txt_car_brand = (TextView) rootView
                .findViewById(R.id.filter_buy_car_price);
        pinpailayout = (RelativeLayout) rootView.findViewById(R.id.pinpailayout);
        // 价格
        txt_car_price = (TextView) rootView.findViewById(R.id.filter_buy_car_age);
        jiagelayout = (RelativeLayout) rootView.findViewById(R.id.jiagelayout);
        // 车龄
        txt_car_age = (TextView) rootView
                .findViewById(R.id.filter_buy_car_address);
        chelinlayout = (RelativeLayout) rootView.findViewById(R.id.chelinlayout);
        // 筛选
        shaixuanlayout = (RelativeLayout) rootView
                .findViewById(R.id.shaixuanlayout);
        shaixuannuming = (ImageView) rootView.findViewById(R.id.shaixuannuming);
        shaixuannum = (TextView) rootView.findViewById(R.id.shaixuannum);
        // setCompoundDrawables draws a drawable using its own bounds, which are zero until set.
        // Without this setBounds call, the arrow would be invisible on every label that receives
        // it.
        drawableright = getResources().getDrawable(
                R.drawable.filter_triangle);
        drawableright.setBounds(0, 0, drawableright.getMinimumWidth(),
                drawableright.getMinimumHeight());

        // translate slides a panel in and translateout slides one out. translate1 is used when the
        // second-level and last-level brand panels open.
        translate = AnimationUtils.loadAnimation(activity, R.anim.translate);
        translateout = AnimationUtils.loadAnimation(activity, R.anim.translateout);
        translate1 = AnimationUtils.loadAnimation(activity, R.anim.translate1);
        brand_choose_layout = (RelativeLayout) rootView
                .findViewById(R.id.brand_choose_layout);
        // Each panel gets its container and the activity, then registers this fragment as its
        // listener. Choices made inside a panel come back through the doItem* and dpItembrand
        // callbacks below.
        carbrandview.init(brand_choose_layout, activity);
        carbrandview.regiestListener(this);
        brand_choose_secind_layout = (LinearLayout) rootView
                .findViewById(R.id.brand_choose_secind_layout);
        carsecondbrandview.init(brand_choose_secind_layout, activity);
        carsecondbrandview.regiestListener(this);
        brand_choose_last_layout = (LinearLayout) rootView
                .findViewById(R.id.brand_choose_last_layout);
        carbrandlastview.init(brand_choose_last_layout, activity);
        carbrandlastview.regiestListener(this);
        duoxuannum = (TextView) rootView.findViewById(R.id.duoxuannum);
        duoxuanimg = (ImageView) rootView.findViewById(R.id.duoxuanimg);

        paixu_choose_layout = (RelativeLayout) rootView
                .findViewById(R.id.paixu_choose_layout);
        carpaixuview.init(paixu_choose_layout, activity);
        carpaixuview.regiestListener(this);
        price_choose_layout = (RelativeLayout) rootView
                .findViewById(R.id.price_choose_layout);
        carpriceview.init(price_choose_layout, activity);
        carpriceview.regiestListener(this);
        carage_choose_layout = (RelativeLayout) rootView
                .findViewById(R.id.carage_choose_layout);
        carageview.init(carage_choose_layout, activity);
        carageview.regiestListener(this);

        searchlayout = (RelativeLayout) rootView.findViewById(R.id.searchlayout);

        cleanalllayout = (RelativeLayout) rootView.findViewById(R.id.cleanalllayout);

        horizontalScrollView = (MyHorizontalScrollView) rootView
                .findViewById(R.id.horizontalScrollView);
        // Each tag in the horizontal strip was added in resultHandler at the same index as its
        // CarFilter in choosefilterlist. A tap therefore uses the index to find the condition,
        // clears the matching carfilter fields and display strings, and re-queries, so the rebuilt
        // strip no longer contains that tag.
        horizontalScrollView
                .setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {

                    @Override
                    public void onClick(View view, int position) {
                        // This guards against a tap arriving after choosefilterlist was replaced
                        // by a shorter list. An out-of-range position does nothing.
                        if (choosefilterlist != null
                                && choosefilterlist.size() > position) {
                            CarFilter filter = choosefilterlist.get(position);
                            if (filter != null) {
                                // The shaixuantype codes are the ones resultHandler gives each
                                // tag. "1" is brand, "2" carType, "3" price, "4" age, "5" mileage,
                                // "6" colour, "7" standard, "8" day interval, "9" is4s and "10"
                                // gear.
                                if (!TextUtils.isEmpty(filter.getShaixuantype())
                                        && filter.getShaixuantype().equals("1")) {
                                    // Clearing a brand resets the serial text, keyword,
                                    // first-level id and multi-select level. It also restores the
                                    // "品牌" placeholder and arrow, hides the count badge and clears
                                    // the checks in both brand panels, so resultHandler no longer
                                    // produces a type "1" tag.
                                    if (carfilter != null) {
                                        carfilter.setSerial("");
                                        carfilter.setKeyword("");
                                        carfilter.setYijiserialid(0);
                                        carfilter.setChooseduoxuanjibie(0);
                                        txt_car_brand.setText("品牌");
                                        txt_car_brand.setCompoundDrawables(null, null,
                                                drawableright, null);
                                        pinpaiduoxuan = false;
                                        duoxuannum.setText("");
                                        duoxuanimg.setVisibility(View.GONE);
                                        carbrandview.deletechoose();
                                        duoxuanpinpai = "";
                                        carsecondbrandview.deletechoose();
                                    }

                                } else if (!TextUtils.isEmpty(filter
                                        .getShaixuantype())
                                        && filter.getShaixuantype().equals("2")) {
                                    if (carfilter != null) {
                                        // The big type goes back to 0, with the name that
                                        // ParamsUtil gives for 0. carType is emptied because
                                        // resultHandler builds the "2" tag from carType, not from
                                        // carfilter.
                                        carfilter.setBigType(0);
                                        carfilter.setBigTypeName(ParamsUtil
                                                .getCarTypeName(0));
                                        carType = "";
                                    }
                                } else if (!TextUtils.isEmpty(filter
                                        .getShaixuantype())
                                        && filter.getShaixuantype().equals("3")) {
                                    if (carfilter != null) {
                                        // The price tag is rebuilt from the price label text, so
                                        // restoring the "价格" placeholder is what stops
                                        // resultHandler from recreating it.
                                        carfilter.setPriceInterval("");
                                        txt_car_price.setText("价格");
                                        txt_car_price.setCompoundDrawables(null,
                                                null, drawableright, null);
                                    }

                                } else if (!TextUtils.isEmpty(filter
                                        .getShaixuantype())
                                        && filter.getShaixuantype().equals("4")) {
                                    if (carfilter != null) {
                                        // As with price, the age tag comes from the label, so the
                                        // "车龄" placeholder must be restored along with clearing
                                        // the year.
                                        carfilter.setYear("");
                                        txt_car_age.setText("车龄");
                                        txt_car_age.setCompoundDrawables(null, null,
                                                drawableright, null);
                                    }
                                } else if (!TextUtils.isEmpty(filter
                                        .getShaixuantype())
                                        && filter.getShaixuantype().equals("5")) {
                                    if (carfilter != null) {
                                        // The mileage, colour, gear, standard, day-interval and
                                        // is4s branches each clear the carfilter field and the
                                        // string resultHandler checks before it adds that tag.
                                        carfilter.setMileage("");
                                        licheng = "";
                                    }
                                } else if (!TextUtils.isEmpty(filter
                                        .getShaixuantype())
                                        && filter.getShaixuantype().equals("6")) {
                                    if (carfilter != null) {
                                        carfilter.setColor(0);
                                        yanse = "";
                                    }
                                } else if (!TextUtils.isEmpty(filter
                                        .getShaixuantype())
                                        && filter.getShaixuantype().equals("10")) {
                                    if (carfilter != null) {
                                        carfilter.setGear("");
                                        biansu = "";
                                    }
                                } else if (!TextUtils.isEmpty(filter
                                        .getShaixuantype())
                                        && filter.getShaixuantype().equals("7")) {
                                    if (carfilter != null) {
                                        carfilter.setStandard(0);
                                        carfilter.setStandardName("");
                                        paifang = "";
                                    }

                                } else if (!TextUtils.isEmpty(filter
                                        .getShaixuantype())
                                        && filter.getShaixuantype().equals("8")) {
                                    if (carfilter != null) {
                                        carfilter.setDayInterval("");
                                        kucuntime = "";
                                    }
                                } else if (!TextUtils.isEmpty(filter
                                        .getShaixuantype())
                                        && filter.getShaixuantype().equals("9")) {
                                    if (carfilter != null) {
                                        carfilter.setIs4s("");
                                        is4s = "";
                                    }
                                }
                            }
                            // isshaixuan is set so that resultHandler rebuilds the strip from the
                            // conditions that remain. getFilterData then fetches page 1 again.
                            isshaixuan = true;
                            getFilterData();
                        }
                    }
                });
        // Binds one listing into an item_dijiacar row. Everything is inside one try, so an
        // exception thrown by any getter stops binding that row and is discarded.
        lastnewcaradapter = new CommonAdapterRecyclerView<HotcarModel>(activity,
                R.layout.item_dijiacar, new ArrayList<HotcarModel>()) {

            @Override
            protected void convert(ViewHolderRecyclerView holder, final HotcarModel lastNewCarModel, int position) {
                try {
                    // The image address is a fixed prefix joined with the model's small-picture
                    // path.
                    String url = "http://img.hx2cars.com/upload" + lastNewCarModel.getFirstSmallPic();
                    holder.setImageURL(R.id.car_list_item_img, url);

                    holder.setText(R.id.car_list_item_title, lastNewCarModel.getTitle());

                    // The line reads area, a slash, then the journey value followed by "万公里".
                    String address = lastNewCarModel.getShortAreaName() + "/" + lastNewCarModel.getJourney() + "万公里";
                    holder.setText(R.id.car_list_item_publishaddress, address);

                    String credit = lastNewCarModel.getCreditNum();
                    // A credit value that is null, empty or the literal text "null" is shown as
                    // "暂无".
                    if (credit == null || "".equals(credit) || "null".equals(credit)) {
                        credit = "暂无";
                    }
                    /*************************** 显示 new ****************************/
                    long nh = 1000 * 60 * 60;// 一小时的毫秒数
                    Date now = new Date();
                    Date createTime = new Date(lastNewCarModel.getCreateTime());
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String publishDate = dateFormat.format(createTime);
                    holder.setText(R.id.car_list_item_publishtime, publishDate);
                    long diff = now.getTime() - createTime.getTime();
                    long hour = diff / nh;
                    if (hour <= 24) {
                        holder.getView(R.id.img_new).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.img_new).setVisibility(View.GONE);
                    }
                    /*************************** 显示 new ****************************/
                    holder.setText(R.id.car_list_item_rongyuzhi, "信誉值：" + credit);
                    long time = lastNewCarModel.getCreateTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date(time);
                    holder.setText(R.id.car_list_item_publishtime, sdf.format(date));
                    String price = "￥" + lastNewCarModel.getMoney() + "万";
                    holder.setText(R.id.car_list_item_price, price);

                    // Tapping anywhere on the row opens NewCarDetailActivity2 with the id as a
                    // string extra "carid" and "newcar" set to true.
                    holder.setOnClickListener(R.id.zuiwaichenglayout, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity,
                                    NewCarDetailActivity2.class);
                            intent.putExtra("carid", "" + lastNewCarModel.getId());
							intent.putExtra("newcar",true);
                            startActivity(intent);

                        }
                    });
                } catch (Exception e) {
                }
            }
        };
        xRecyclerView.setAdapter(lastnewcaradapter);
        // A vertical LinearLayoutManager is set after the adapter. getUserFilter then starts the
        // first load.
        xRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        getUserFilter();
    }

    /**
     * Asks the server for the user's saved filter with carType "1". If the reply has a "brands"
     * field, it becomes the brand serial before page 1 is loaded; otherwise page 1 loads with the
     * current filter. An empty reply or a failure leads to no list request from here.
     */
    private void getUserFilter() {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("carType", "1");
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/getUserFilter.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // The callback may run off the UI thread, so both branches hop to it with
                    // runOnUiThread before touching fields and views.
                    final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                    if (jsonObject.has("brands")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // JsonElement.toString() keeps JSON quotes, and replaceAll strips
                                // every double quote. For example, the element "\"A or B\""
                                // becomes A or B, which carfilter then uses as its serial.
                                String brands = jsonObject.get("brands").toString();
								brands = brands.replaceAll("\"","");
                                if (!TextUtils.isEmpty(brands)) {
                                    // Setting pinpaiduoxuan makes resultHandler build the brand
                                    // tag from carfilter.getSerial() rather than from the label.
                                    pinpaiduoxuan = true;
                                    isshaixuan = true;
                                    if (carfilter == null) {
                                        // A filter created here gets no area code. Because
                                        // carfilter is no longer null, getLastNewCar's 100000
                                        // default is skipped.
                                        carfilter = new CarFilter();
                                    }
                                    carfilter.setSerial(brands);
                                }
                                getLastNewCar();
                            }
                        });
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getLastNewCar();
                            }
                        });
                    }
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String fail) {

            }
        });
    }

    /**
     * BradaDexApplication.area_code is set from outside this fragment. When it is non-empty on
     * resume, the fragment does the same full reset as the clear-all button, starts a new filter
     * for that area and queries it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(BradaDexApplication.area_code)) {
            currentPage = 1;
            isshaixuan = false;
            carfilter = null;
            chexingsousuo = "";
            yansesousuo = "";
            paifangsousuo = "";
            duoxuanpinpai = "";
            pinpaiduoxuan = false;
            diquchoose = false;
            carType = "";
            licheng = "";
            yanse = "";
            biansu = "";
            paifang = "";
            kucuntime = "";
            is4s = "";
            choosefilterlist = new ArrayList<>();
            id_gallery.removeAllViews();
            carbrandview.deletechoose();
            carsecondbrandview.deletechoose();
            shaixuannuming.setVisibility(View.GONE);
            shaixuannum.setText("");
            txt_car_paixu.setText("排序");
            txt_car_brand.setText("品牌");
            txt_car_price.setText("价格");
            txt_car_age.setText("车龄");
            txt_car_paixu.setCompoundDrawables(null, null,
                    drawableright, null);
            txt_car_brand.setCompoundDrawables(null, null,
                    drawableright, null);
            txt_car_price.setCompoundDrawables(null, null,
                    drawableright, null);
            txt_car_age.setCompoundDrawables(null, null,
                    drawableright, null);
            if (sanjiao != null) {
                sanjiao.setVisibility(View.GONE);
            }
            try {
                // The new CarFilter is assigned before parseInt runs. A non-numeric area code
                // therefore throws, the exception is swallowed, and the query runs with a fresh
                // filter that has no area code.
                carfilter = new CarFilter();
                carfilter.setAreaCode(Integer.parseInt(BradaDexApplication.area_code));
            } catch (Exception e) {
            }
            isshaixuan = true;
            // After 100 ms the query starts. The application's area_code and codename are then
            // emptied so the next onResume does not repeat the reset.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    getFilterData();
                    BradaDexApplication.area_code = "";
                    BradaDexApplication.codename = "";

                }
            }, 100);

        }

    }

    /**
     * Handles the ACTION broadcast. It first hides all six panels and clears their toggle flags,
     * then the "show" extra decides what to reopen or submit. "shenfeng", "quxiaochengshi" and
     * "tijiaochengshi" leave everything hidden.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Panels are hidden with INVISIBLE here, not GONE, so they keep their place in the
            // layout.
            brand_choose_layout.setVisibility(View.INVISIBLE);
            paixu_choose_layout.setVisibility(View.INVISIBLE);
            price_choose_layout.setVisibility(View.INVISIBLE);
            carage_choose_layout.setVisibility(View.INVISIBLE);
            brand_choose_secind_layout.setVisibility(View.INVISIBLE);
            brand_choose_last_layout.setVisibility(View.INVISIBLE);
            isshowpaixu = false;
            isshowprice = false;
            isshowcarage = false;
            isshowbrand = false;
            if (intent.hasExtra("show")) {
                String show = intent.getStringExtra("show").trim();
                if (show.equals("all") || show == "all") { // 品牌筛选
                    brand_choose_layout.setVisibility(View.VISIBLE);
                    isshowbrand = true;
                } else if (show.equals("shenfeng") || show == "shenfeng") {
                } else if (show.equals("second") || show == "second") { // 二级品牌
                    // The second-level panel is only reopened once a first-level brand has been
                    // expanded. "全部" is inserted at the top of CarBrandSecondView's static
                    // brandall list before the adapter is refreshed.
                    if (carserial_fanhui != null) {
                        showbutton1();
                        CarBrandSecondView.brandall.add(0, "全部");
                        CarBrandSecondView.adapter.notifyDataSetChanged();
                        brand_choose_secind_layout.setVisibility(View.VISIBLE);
                    }
                } else if (show.equals("quxiao") || show == "quxiao") {// 取消
                    brand_choose_layout.setVisibility(View.VISIBLE);
                    // Cancelling first-level multi-select reopens the panel with checkall off, so
                    // its adapter redraws without the multi-select state.
                    carbrandview.checkall = false;
                    carbrandview.adapter.notifyDataSetChanged();
                } else if (show.equals("tijiao") || show == "tijiao") { // 多选提交
                    // The message is handled on a later Looper pass, after this onReceive returns.
                    // choosetemp = 1 on the following line is therefore already set when
                    // REFRESH_BRANDCHECKBOX reads it.
                    handler.sendEmptyMessage(REFRESH_BRANDCHECKBOX);
                    carbrandview.checkall = true;
                    choosetemp = 1;
                    hidebutton();
                } else if (show.equals("quxiaoerji") || show == "quxiaoerji") { // 二级取消
                    brand_choose_secind_layout.setVisibility(View.VISIBLE);
                    // Cancelling second-level multi-select reopens that panel with ischeck off and
                    // refreshes CarBrandSecondView's static adapter.
                    carsecondbrandview.ischeck = false;
                    CarBrandSecondView.adapter.notifyDataSetChanged();
                } else if (show.equals("tijiaoerji") || show == "tijiaoerji") { //二级提交
                    // This is the same deferred submit as "tijiao", but with choosetemp 2, so the
                    // second-level panel's check maps are read.
                    handler.sendEmptyMessage(REFRESH_BRANDCHECKBOX);
                    choosetemp = 2;
                    hidebutton();
                } else if (show.equals("quxiaochengshi") || show == "quxiaochengshi") {
                } else if (show.equals("tijiaochengshi") || show == "tijiaochengshi") {
                }

            }
        }
    };

    /**
     * ACTION drives myReceiver and ACTION4SCHECK drives checkReceiver. onDestroyView unregisters
     * both.
     */
    private void regist() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        activity.registerReceiver(myReceiver, filter);
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(ACTION4SCHECK);
        activity.registerReceiver(checkReceiver, filter1);
    }

    /**
     * Requests page currentPage with a page size of 25 through CarService.filterData3, passing the
     * current carfilter. A null filter is replaced by one with area code 100000 before the call.
     * The callbacks hide the refresh indicators, and a non-empty result goes to resultHandler on
     * the UI thread.
     */
    private void getLastNewCar() {
        xRecyclerView.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("currPage", String.valueOf(currentPage));
        params.put("pageSize", "25");
        params.put("appmobile", BradaDexApplication.appmobile);
        if (carfilter == null) {
            carfilter = new CarFilter();
            carfilter.setAreaCode(100000);
        }
        CarService.filterData3(carfilter, currentPage, "25", new CustomerHttpClient.HttpConnectionCallback() {
            @Override
            public String fail(String response) {
                // On failure the list keeps whatever it showed before and the empty-state view is
                // hidden.
                hideRefresh();
                nodata.setVisibility(View.GONE);
                return null;
            }

            @Override
            public void execute(final String result) {
                hideRefresh();
                if (!TextUtils.isEmpty(result)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            resultHandler(result);
                        }
                    });
                }
            }
        });
        /*****************************************************************/
        if (carfilter != null) {
            if (TextUtils.isEmpty(kucuntime) && TextUtils.isEmpty(paifang) && TextUtils.isEmpty(biansu) && TextUtils.isEmpty(yanse) && TextUtils.isEmpty(licheng) && TextUtils.isEmpty(carType)) {
                if (txt_car_age.getText().toString().equals("车龄") && txt_car_price.getText().toString().equals("价格") && txt_car_brand.getText().toString().equals("品牌")) {
                    text_layout.setVisibility(View.GONE);
                } else {
                    text_layout.setVisibility(View.VISIBLE);
                }
            } else {
                text_layout.setVisibility(View.VISIBLE);
            }
        }
        // A non-empty serial, for example one from getUserFilter, forces text_layout to be visible
        // even if the brand label still reads "品牌".
        if (carfilter != null && !TextUtils.isEmpty(carfilter.getSerial())) {
            text_layout.setVisibility(View.VISIBLE);
        }
        /*****************************************************************/

    }

    /**
     * Parses a list response. Results are only used when "message" is "success" and "hotCarList"
     * is present. The list is applied on the UI thread: page 1 replaces the data and shows the
     * empty layout for zero items, and later pages append. After that, if isshaixuan is set, the
     * condition tags, count badge and search history are rebuilt from the current labels and
     * fields.
     */
    public void resultHandler(String result) {
        JSONObject object = JsonUtil.jsonToJsonObject(result);
        // This history record is filled in step by step by the tag branches below and saved to
        // SharedPreferences only if its brand ends up non-empty.
        NewHistorySave newHistorySave = new NewHistorySave();
        if (object.has("message")) {
            try {
                String msg = object.get("message").toString();
                if (msg.equals("success")) {
                    if (object.has("hotCarList")) {
                        String hotcarJson = object.get("hotCarList").toString();
                        final ArrayList<HotcarModel> list = (ArrayList) JsonUtil.jsonToList(hotcarJson,
                                new TypeToken<ArrayList<HotcarModel>>() {
                                }.getType());
                        if (list != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (currentPage == 1) {
                                        lastnewcaradapter.setData(list);
                                        if (list.size() == 0) {
                                            layoutNodata.setVisibility(View.VISIBLE);
                                        } else {
                                            layoutNodata.setVisibility(View.GONE);
                                        }
                                    } else {
                                        lastnewcaradapter.addlist(list);
                                    }
                                }
                            });
                        }
                        // choosefilterlist and id_gallery are rebuilt from scratch each time, so
                        // the order tags are added below is the index order the tag-click listener
                        // relies on.
                        if (isshaixuan) {
                            // 重新生成已选条件标签
                            choosefilterlist = new ArrayList<CarFilter>();
                            id_gallery.removeAllViews();
                            String pinpai = txt_car_brand.getText().toString();
                            String carage = txt_car_age.getText().toString();
                            String price = txt_car_price.getText().toString();
                            CarFilter choosefilter = new CarFilter();
                            // The brand tag comes from one of three sources, checked in order. The
                            // first is a serial set as multi-select (pinpaiduoxuan). The second is
                            // a single brand label when there is no multi-select list. The third
                            // is the comma list in duoxuanpinpai. Otherwise no brand tag is added
                            // and the badge is cleared.
                            if (pinpaiduoxuan) {
                                // Every "or" becomes a comma and the last character is dropped.
                                // For example, " A or B " becomes " A , B " and then " A , B". A
                                // serial of one character or less is kept as it is.
                                String shaixuanpinpai = carfilter.getSerial().replaceAll("or", ",");
                                if (shaixuanpinpai.length() > 1) {
                                    shaixuanpinpai = shaixuanpinpai.substring(0, shaixuanpinpai.length() - 1);
                                }
                                newHistorySave.setBrand(shaixuanpinpai);
                                newHistorySave.setCarserial(carfilter.getSerial());
                                newHistorySave.setJibie("" + carfilter.getChooseduoxuanjibie());
                                newHistorySave.setIdyiji(carfilter.getYijiserialid());
                                newHistorySave.setTitleyiji(carfilter.getYijiserialtitle());
                                choosefilter.setShaixuan(shaixuanpinpai);
                                choosefilter.setShaixuantype("1");
                                choosefilterlist.add(choosefilter);
                            } else if (!pinpai.equals("品牌") && duoxuanpinpai.equals("")) {
                                newHistorySave.setBrand(pinpai);
                                newHistorySave.setCarserial(pinpai);
                                choosefilter.setShaixuan(pinpai);
                                choosefilter.setShaixuantype("1");
                                choosefilterlist.add(choosefilter);
                                duoxuannum.setText("");
                                duoxuanimg.setVisibility(View.GONE);
                            } else if (!duoxuanpinpai.equals("")) {
                                newHistorySave.setBrand(duoxuanpinpai);
                                choosefilter.setShaixuan(duoxuanpinpai);
                                choosefilter.setShaixuantype("1");
                                choosefilterlist.add(choosefilter);
                                if (carfilter != null) {
                                    newHistorySave.setCarserial(carfilter.getSerial());
                                    // The history entry records the multi-select level: "1" for
                                    // the first-level panel in checkall mode, "2" otherwise, with
                                    // the parent first-level id and title when one is set.
                                    if (carbrandview.checkall) {
                                        newHistorySave.setJibie("1");
                                    } else {
                                        newHistorySave.setJibie("2");
                                        if (carsecondbrandview.parent_carserial != null) {
                                            newHistorySave.setIdyiji(carsecondbrandview.parent_carserial.getId());
                                            newHistorySave.setTitleyiji(carsecondbrandview.parent_carserial.getTitle());
                                        }
                                    }
                                }
                                // The badge shows the static check count of whichever panel
                                // submitted the selection, chosen by choosetemp.
                                if (choosetemp == 1) {
                                    duoxuannum.setText("" + CarBrandView.checknum);
                                    duoxuanimg.setVisibility(View.VISIBLE);
                                } else if (choosetemp == 2) {
                                    duoxuannum.setText("" + CarBrandSecondView.checknum);
                                    duoxuanimg.setVisibility(View.VISIBLE);
                                }
                            } else {
                                duoxuannum.setText("");
                                duoxuanimg.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(carType)) {
                                CarFilter choosefilter1 = new CarFilter();
                                choosefilter1.setShaixuan(carType);
                                choosefilter1.setShaixuantype("2");
                                choosefilterlist.add(choosefilter1);
                                newHistorySave.setBigType2(carfilter.getBigType());
                                newHistorySave.setBigTypeName(carfilter.getBigTypeName());
                            }
                            // The price label may or may not already carry "万". A label such as
                            // "3-5" gets it appended for the tag and history, giving "3-5万", while
                            // "3-5万" is used as it is.
                            if (!price.equals("价格")) {
                                choosefilter = new CarFilter();
                                if (price.contains("万")) {
                                    newHistorySave.setPrice(price);
                                    choosefilter.setShaixuan(price);
                                    choosefilter.setShaixuantype("3");
                                    choosefilterlist.add(choosefilter);
                                } else {
                                    newHistorySave.setPrice(price + "万");
                                    choosefilter.setShaixuan(price + "万");
                                    choosefilter.setShaixuantype("3");
                                    choosefilterlist.add(choosefilter);
                                }
                            }
                            if (!carage.equals("车龄")) {
                                choosefilter = new CarFilter();
                                // As with price, an age label without "年", such as "3-5", becomes
                                // "3-5年".
                                if (carage.contains("年")) {
                                    newHistorySave.setCarage(carage);
                                    choosefilter.setShaixuan(carage);
                                    choosefilter.setShaixuantype("4");
                                    choosefilterlist.add(choosefilter);
                                } else {
                                    newHistorySave.setCarage(carage + "年");
                                    choosefilter.setShaixuan(carage + "年");
                                    choosefilter.setShaixuantype("4");
                                    choosefilterlist.add(choosefilter);
                                }
                            }
                            if (!TextUtils.isEmpty(licheng)) {
                                CarFilter choosefilter1 = new CarFilter();
                                choosefilter1.setShaixuan(licheng);
                                choosefilter1.setShaixuantype("5");
                                choosefilterlist.add(choosefilter1);
                                newHistorySave.setMileage(carfilter.getMileage());
                            }
                            if (!TextUtils.isEmpty(yanse)) {
                                CarFilter choosefilter1 = new CarFilter();
                                choosefilter1.setShaixuan(yanse);
                                choosefilter1.setShaixuantype("6");
                                choosefilterlist.add(choosefilter1);
                                newHistorySave.setColor2(carfilter.getColor());
                            }
                            if (!TextUtils.isEmpty(biansu)) {
                                CarFilter choosefilter1 = new CarFilter();
                                choosefilter1.setShaixuan(biansu);
                                choosefilter1.setShaixuantype("10");
                                choosefilterlist.add(choosefilter1);
                                newHistorySave.setGear("" + carfilter.getGear());
                            }
                            if (!TextUtils.isEmpty(paifang)) {
                                CarFilter choosefilter1 = new CarFilter();
                                choosefilter1.setShaixuan(paifang);
                                choosefilter1.setShaixuantype("7");
                                choosefilterlist.add(choosefilter1);
                                newHistorySave.setStandard2(carfilter.getStandard());
                                newHistorySave.setStandardName(carfilter.getStandardName());
                            }
                            if (!TextUtils.isEmpty(kucuntime)) {
                                CarFilter choosefilter1 = new CarFilter();
                                // The day-interval tag is shown with "库存" in front of kucuntime.
                                // For example, "30天" is shown as "库存30天".
                                choosefilter1.setShaixuan("库存" + kucuntime);
                                choosefilter1.setShaixuantype("8");
                                choosefilterlist.add(choosefilter1);
                                newHistorySave.setDayInterval(kucuntime);
                            }
                            if (!TextUtils.isEmpty(is4s)) {
                                choosefilter = new CarFilter();
                                choosefilter.setShaixuan(is4s);
                                choosefilter.setShaixuantype("9");
                                choosefilterlist.add(choosefilter);
                                // Only the presence of the condition is stored, as the fixed text
                                // "is4s", not the display label.
                                newHistorySave.setIs4s("is4s");
                            }
                            // 保存搜索历史，最多保留10条
                            try {
                                // History lives under "newhistorysearch", with entries stored
                                // under the keys "0" to "9". An entry counts as a duplicate when
                                // brand, car age, area and price all equal those of an existing
                                // entry. Any exception, such as a null field in an old record,
                                // skips saving for this response.
                                ArrayList<Object> historylist = new SaveObjInSharePF()
                                        .readObject(activity, "newhistorysearch");
                                boolean historytemp = false;
                                for (int i = 0; i < historylist.size(); i++) {
                                    NewHistorySave historymodel = (NewHistorySave) historylist.get(i);
                                    if (historymodel.getBrand().equals(newHistorySave.getBrand())
                                            && historymodel.getCarage().equals(newHistorySave.getCarage())
                                            && historymodel.getDiqu().equals(newHistorySave.getDiqu())
                                            && historymodel.getPrice().equals(newHistorySave.getPrice())) {
                                        historytemp = true;
                                        break;
                                    }
                                }
                                if (!newHistorySave.getBrand().equals("") && !historytemp) {
                                    // With 10 or more entries, keys "0" to "8" are overwritten
                                    // with the entries read from positions 1 to 9 and the new
                                    // entry goes in "9". The oldest entry is dropped and the count
                                    // stays at 10. Otherwise the new entry is written under the
                                    // next free index.
                                    if (historylist.size() >= 10) {
                                        for (int i = 0; i < 9; i++) {
                                            SaveObjInSharePF.saveObject(activity, i + "",
                                                    historylist.get(i + 1), "newhistorysearch");
                                        }
                                        SaveObjInSharePF.saveObject(activity, "9", newHistorySave, "newhistorysearch");
                                    } else {
                                        SaveObjInSharePF.saveObject(activity, "" + historylist.size(), newHistorySave,
                                                "newhistorysearch");
                                    }
                                }
                            } catch (Exception e) {
                            }
                            // The scroll view's own item list is cleared before views are re-added
                            // with their list index, so click positions match choosefilterlist.
                            horizontalScrollView.clear();
                            for (int i = 0; i < choosefilterlist.size(); i++) {
                                try {
                                    View view = LayoutInflater.from(activity)
                                            .inflate(R.layout.shaixuanlayoutitem, id_gallery, false);
                                    TextView txt = (TextView) view.findViewById(R.id.keyname);
                                    CarFilter filtertemp = choosefilterlist.get(i);
                                    txt.setText(filtertemp.getShaixuan());
                                    id_gallery.addView(view);
                                    horizontalScrollView.add(view, i);
                                } catch (Exception e) {
                                }
                            }
                            // The filter badge shows how many condition tags exist. For example, a
                            // brand and a price give "2".
                            if (choosefilterlist.size() > 0) {
                                shaixuannum.setText("" + choosefilterlist.size());
                                shaixuannuming.setVisibility(View.VISIBLE);
                            } else {
                                shaixuannum.setText("");
                                shaixuannuming.setVisibility(View.GONE);
                            }
                        } else {
                            duoxuannum.setText("");
                            duoxuanimg.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // This Runnable is empty, so a non-success message leaves the list and tags
                    // unchanged.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        // The static field is set before the super call, so it is already available if any of the
        // fragment's callbacks run.
        NewCarFragment.activity = activity;
        super.onAttach(activity);
    }


    /**
     * Callers include HTTP callbacks that may run off the UI thread, so the view work is posted
     * with runOnUiThread. The spinner is removed and both the pull-to-refresh header and the
     * load-more footer are finished.
     */
    private void hideRefresh() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
                xRecyclerView.refreshComplete();
                xRecyclerView.footerView.hide();
            }
        });
    }


    @Override
    public void onRecyclerRefresh() {
        currentPage = 1;
        getUserFilter();
    }

    @Override
    public void onRecyclerLoadMore() {
        // Load-more calls getLastNewCar directly. Going through getFilterData would reset
        // currentPage to 1 and reload the first page instead of appending.
        currentPage++;
        getLastNewCar();
    }

    // 排序

    // 判断排序窗口是否被打开，默认为关闭状态
    protected boolean isshowpaixu = false;
    private final int REFRESH_PAIXU = 222222;
    CarPaixuView carpaixuview = new CarPaixuView();
    RelativeLayout paixu_choose_layout;

    // 品牌筛选
    CarBrandSecondView carsecondbrandview = new CarBrandSecondView();
    LinearLayout brand_choose_secind_layout;
    private final int REFRESH_BRANDFRIST = 555555;
    private final int REFRESH_BRANDSECOND = 999999;
    /**
     * The last-level panel is filled by REFRESH_BRANDLAST from a "a-b-c" string and reports its
     * final choice through doItembrand_finish.
     */
    CarBrandLastView carbrandlastview = new CarBrandLastView();
    LinearLayout brand_choose_last_layout;
    private final int REFRESH_BRANDLAST = 5555551;

    // 判断价格布局窗口是否被打开，默认为关闭状态
    protected boolean isshowprice = false;
    private final int REFRESH_PRICE = 333333;
    CarPriceView carpriceview = new CarPriceView();
    RelativeLayout price_choose_layout;

    // 城市筛选
    CitychooseViewDuoxuan citychooseview = new CitychooseViewDuoxuan();

    // 判断车龄布局窗口是否被打开，默认为关闭状态
    CarAgeView carageview = new CarAgeView();
    RelativeLayout carage_choose_layout;
    protected boolean isshowcarage = false;
    private final int REFRESH_AGE = 444444;

    // 主界面
    private RelativeLayout text_layout;
    private RelativeLayout searchlayout;
    private RelativeLayout cleanalllayout;

    /**************筛选按钮*******************************/
    private RelativeLayout paixulayout;
    private TextView txt_car_paixu;
    private RelativeLayout pinpailayout;
    private TextView txt_car_brand;
    private RelativeLayout jiagelayout;
    private TextView txt_car_price;
    private RelativeLayout chelinlayout;
    private TextView txt_car_age;
    /**
     * sanjiao is only checked for null in onResume before being hidden.
     */
    private ImageView sanjiao;
    private RelativeLayout shaixuanlayout;

    private ImageView shaixuannuming;
    private TextView shaixuannum;
    /*************** 筛选按钮显示 ******************************/
    // 品牌
    private boolean pinpaiduoxuan = false;
    private boolean diquchoose = false;
    /**
     * These strings hold the display text for the conditions set on the filter screen.
     * resultHandler adds a tag for each non-empty one, and clearing a tag empties the matching
     * string.
     */
    private String carType = "";
    private String licheng = "";
    private String yanse = "";
    private String biansu = "";
    private String paifang = "";
    private String kucuntime = "";
    private String is4s = "";
    /**************筛选按钮*******************************/

    private MyHorizontalScrollView horizontalScrollView;
    private LinearLayout id_gallery;


    /************************** 筛选 **************/
    private ArrayList<CarFilter> choosefilterlist = new ArrayList<CarFilter>();

    /**
     * This must run after initView, since every layout it wires is found there. One shared
     * listener dispatches on view id.
     */
    protected void setListeners() {

        paixulayout.setOnClickListener(onclicklistener);
        pinpailayout.setOnClickListener(onclicklistener);
        jiagelayout.setOnClickListener(onclicklistener);
        chelinlayout.setOnClickListener(onclicklistener);
        /**************筛选按钮*******************************/
        shaixuanlayout.setOnClickListener(onclicklistener);
        searchlayout.setOnClickListener(onclicklistener);
        cleanalllayout.setOnClickListener(onclicklistener);
    }

    // 清除全部
    String chexingsousuo = "";
    String yansesousuo = "";
    String paifangsousuo = "";

    private View.OnClickListener onclicklistener = new View.OnClickListener() {

        @SuppressLint("SimpleDateFormat")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Clear-all resets every condition, label, badge and panel check, then sets the
                // serial to the "get_all_car" marker. getFilterData does nothing when carfilter or
                // its serial is null, so the marker is what makes it request the list. It then
                // drops the filter, and getLastNewCar rebuilds the 100000-area default.
                case R.id.cleanalllayout:
                    currentPage = 1;
                    isshaixuan = false;
                    carfilter = null;
                    chexingsousuo = "";
                    yansesousuo = "";
                    paifangsousuo = "";
                    duoxuanpinpai = "";
                    pinpaiduoxuan = false;
                    diquchoose = false;
                    carType = "";
                    licheng = "";
                    yanse = "";
                    biansu = "";
                    paifang = "";
                    kucuntime = "";
                    is4s = "";
                    choosefilterlist = new ArrayList<CarFilter>();
                    id_gallery.removeAllViews();
                    carbrandview.deletechoose();
                    carsecondbrandview.deletechoose();
                    shaixuannuming.setVisibility(View.GONE);
                    shaixuannum.setText("");
                    txt_car_paixu.setText("排序");
                    txt_car_brand.setText("品牌");
                    txt_car_price.setText("价格");
                    txt_car_age.setText("车龄");
                    txt_car_paixu.setCompoundDrawables(null, null,
                            drawableright, null);
                    txt_car_brand.setCompoundDrawables(null, null,
                            drawableright, null);
                    txt_car_price.setCompoundDrawables(null, null,
                            drawableright, null);
                    txt_car_age.setCompoundDrawables(null, null,
                            drawableright, null);
                    carfilter = new CarFilter();
                    carfilter.setSerial("get_all_car");
                    getFilterData();
                    break;
                case R.id.searchlayout://搜索
                    // The search screen is opened with "choosefragment" set to 4. Its result, if
                    // any, comes back through onActivityResult.
                    Intent shouchangintent1 = new Intent(activity, NewShouchangActivity.class);
                    shouchangintent1.putExtra("choosefragment", 4);
                    startActivity(shouchangintent1);
                    break;
                case R.id.paixulayout://排序
                    // Each dropdown header first closes the other panels and clears their flags,
                    // so at most one panel is open. It then toggles its own panel, and
                    // showbutton(1) tells the host to show its buttons 300 ms after opening.
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    brand_choose_last_layout.setVisibility(View.INVISIBLE);
                    isshowprice = false;
                    price_choose_layout.setVisibility(View.INVISIBLE);
                    isshowcarage = false;
                    carage_choose_layout.setVisibility(View.INVISIBLE);
                    if (isshowpaixu) {
                        showpaixulayout1();
                        isshowpaixu = false;
                    } else {
                        showpaixulayout();
                        isshowpaixu = true;
                        showbutton(1);
                    }
                    break;
                case R.id.pinpailayout://品牌
                    isshowpaixu = false;
                    paixu_choose_layout.setVisibility(View.INVISIBLE);
                    isshowprice = false;
                    price_choose_layout.setVisibility(View.INVISIBLE);
                    isshowcarage = false;
                    carage_choose_layout.setVisibility(View.INVISIBLE);
                    // While the second-level or last-level brand panel is on screen, a click on
                    // the brand header is ignored.
                    if (brand_choose_secind_layout.getVisibility() == View.VISIBLE || brand_choose_last_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // With second-level multi-select active, the header reopens that panel
                    // directly and asks the host to show the "duoxuanerji" buttons, skipping the
                    // normal toggle.
                    if (choosetemp == 2 && carsecondbrandview.ischeck) {
                        brand_choose_secind_layout.setVisibility(View.VISIBLE);
                        Intent i = new Intent(ACTION_SHOW);
                        i.putExtra("show", true);
                        i.putExtra("duoxuanerji", true);
                        activity.sendBroadcast(i);
                        return;
                    }
                    if (isshowbrand) {
                        // Closing the brand panel through its header sets choosetemp to 0, so a
                        // later REFRESH_BRANDCHECKBOX only reads checks after "tijiao" or
                        // "tijiaoerji" has set it again.
                        choosetemp = 0;
                        showbrandlayout1();
                        isshowbrand = false;
                    } else {
                        showbrandlayout();
                        isshowbrand = true;
                        showbutton(2);
                    }
                    break;
                case R.id.jiagelayout://价格
                    isshowpaixu = false;
                    paixu_choose_layout.setVisibility(View.INVISIBLE);
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    brand_choose_last_layout.setVisibility(View.INVISIBLE);
                    isshowcarage = false;
                    carage_choose_layout.setVisibility(View.INVISIBLE);
                    if (isshowprice) {
                        showpricebrand1();
                        isshowprice = false;
                    } else {
                        showpricebrand();
                        isshowprice = true;
                        showbutton(1);
                    }
                    break;
                case R.id.chelinlayout://车龄
                    isshowpaixu = false;
                    paixu_choose_layout.setVisibility(View.INVISIBLE);
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    brand_choose_last_layout.setVisibility(View.INVISIBLE);
                    isshowprice = false;
                    price_choose_layout.setVisibility(View.INVISIBLE);
                    if (isshowcarage) {
                        showcarage1();
                        isshowcarage = false;
                    } else {
                        showcarage();
                        isshowcarage = true;
                        showbutton(1);
                    }
                    //////////////////////////////////////////// 弹出车龄界面/////////////////////////////////////////////////////////////
                    break;
                case R.id.shaixuanlayout:// 筛选
                    // Panels and host buttons are hidden first. FilterConditionActivity then opens
                    // with request code 1, the current carfilter and showCarNumber "0". Its result
                    // is handled in onActivityResult.
                    hideview();
                    hidebutton();
                    Intent shaixuanintent = new Intent(activity,
                            FilterConditionActivity.class);
                    shaixuanintent.putExtra("carfilter", carfilter);
                    shaixuanintent.putExtra("showCarNumber", "0");
                    startActivityForResult(shaixuanintent, 1);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Receives the Messages posted by the listener callbacks and by myReceiver, and runs them on
     * handler's Looper. Each case updates header labels and panel visibility, then calls the
     * helper that writes the choice into carfilter and re-queries.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // isshaixuan is checked here, but the case takes no action.
                case REFRESH_TITLE:
                    if (isshaixuan) {

                    }
                    break;
                case REFRESH_PAIXU:
                    // The sort text in msg.obj is translated to an order code by getdatabypaixu,
                    // which also sets the sort label.
                    String paixu = (String) msg.obj;
                    isshowpaixu = false;
                    paixu_choose_layout.setVisibility(View.INVISIBLE);
                    getdatabypaixu(paixu);
                    break;
                case REFRESH_BRANDFRIST: // 展开二级品牌
                    // arg1 carries the position of the expanded first-level brand. The
                    // second-level panel is filled for that serial, the host is asked to show its
                    // buttons, and the panel slides in with translate1.
                    CarSerial carserial = (CarSerial) msg.obj;
                    int position = msg.arg1;
                    carsecondbrandview.setCarSerial(carserial, position);
                    showbutton1();
                    brand_choose_secind_layout.setVisibility(View.VISIBLE);
                    brand_choose_secind_layout.startAnimation(translate1);
                    break;

                case REFRESH_BRANDALL: // 点击全部品牌
                    // "All brands" closes both brand panels, restores the placeholder and clears
                    // the multi-select list before getallbranddata empties the serial conditions.
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    txt_car_brand.setText("品牌");
                    txt_car_brand.setCompoundDrawables(null, null,
                            drawableright, null);
                    duoxuanpinpai = "";
                    getallbranddata();
                    break;
                case REFRESH_BRANDCHECKBOX: // 多选提交
                    // tempcheck starts as one space so the joined result reads " A or B ".
                    // tempfirst keeps the first checked key, which becomes the brand label.
                    String tempcheck = " ";
                    String tempfirst = "";
                    duoxuanpinpai = "";
                    // The level recorded here, 1 or 2, is saved in history and read back when the
                    // filter screen returns a multi-select serial.
                    if (choosetemp == 1) {

                        if (carfilter == null) {
                            carfilter = new CarFilter();
                        }
                        carfilter.setChooseduoxuanjibie(1);
                        try {
                            String serialid = "";
                            // The ids of the checked first-level entries are joined with commas in
                            // the map's iteration order and the trailing comma is removed. For
                            // example, "12,34," becomes "12,34". With nothing checked, serialId is
                            // left unchanged.
                            Iterator<Map.Entry<String, Boolean>> itid = carbrandview.isCheckMapid
                                    .entrySet().iterator();
                            while (itid.hasNext()) {
                                Map.Entry<String, Boolean> entry = itid.next();
                                if (entry.getValue()) {
                                    serialid = serialid + entry.getKey() + ",";
                                }
                            }
                            if (!TextUtils.isEmpty(serialid)
                                    && serialid.length() > 1)
                                carfilter.setSerialId(serialid.substring(0, serialid.length() - 1));

                        } catch (Exception e) {
                        }
                        // Each checked key is added to both tempcheck and duoxuanpinpai. For
                        // example, checks on A and B give tempcheck " A or B or " and
                        // duoxuanpinpai "A,B,".
                        Iterator<Map.Entry<String, Boolean>> it = carbrandview.isCheckMap
                                .entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<String, Boolean> entry = it.next();
                            if (entry.getValue()) {
                                if (tempfirst.equals("")) {
                                    tempfirst = entry.getKey();

                                }
                                tempcheck = tempcheck + entry.getKey() + " or ";
                                duoxuanpinpai = duoxuanpinpai + entry.getKey()
                                        + ",";
                            }
                        }
                    } else if (choosetemp == 2) {
                        if (carfilter == null) {
                            carfilter = new CarFilter();
                        }
                        carfilter.setChooseduoxuanjibie(2);
                        // The parent first-level brand's id and title are stored so that the
                        // filter screen's result can rebuild the second-level panel later.
                        if (carsecondbrandview.parent_carserial != null) {
                            carfilter.setYijiserialid(carsecondbrandview.parent_carserial
                                    .getId());
                            carfilter.setYijiserialtitle(carsecondbrandview.parent_carserial
                                    .getTitle());
                        }

                        try {
                            String serialid = "";
                            Iterator<Map.Entry<String, Boolean>> itid = carsecondbrandview.isCheckMapid
                                    .entrySet().iterator();
                            while (itid.hasNext()) {
                                Map.Entry<String, Boolean> entry = itid.next();
                                if (entry.getValue()) {
                                    serialid = serialid + entry.getKey() + ",";
                                }
                            }
                            if (!TextUtils.isEmpty(serialid)
                                    && serialid.length() > 1)
                                carfilter.setSerialId(serialid.substring(0, serialid.length() - 1));

                        } catch (Exception e) {
                        }

                        Iterator<Map.Entry<String, Boolean>> it = carsecondbrandview.isCheckMap
                                .entrySet().iterator();
                        while (it.hasNext()) {

                            Map.Entry<String, Boolean> entry = it.next();
                            if (entry.getValue()) {
                                if (tempfirst.equals("")) {
                                    tempfirst = entry.getKey();

                                }
                                tempcheck = tempcheck + entry.getKey() + " or ";
                                duoxuanpinpai = duoxuanpinpai + entry.getKey()
                                        + ",";
                            }
                        }
                    }
                    // Three characters are cut from the end. For example, " A or B or " becomes "
                    // A or B ". When nothing was checked, tempcheck is the single space, substring
                    // throws, and the catch leaves it as " ".
                    if (tempcheck != null && !tempcheck.equals("")) {
                        try {
                            tempcheck = tempcheck.substring(0,
                                    tempcheck.length() - 3);
                        } catch (Exception e) {
                        }
                    }
                    isshowbrand = false;
                    isshaixuan = true;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    // The arrow is removed whether or not anything was checked. The label shows
                    // the first checked key, or "品牌" if there is none.
                    txt_car_brand.setCompoundDrawables(null, null, null, null);
                    if (TextUtils.isEmpty(tempfirst)) {
                        txt_car_brand.setText("品牌");
                    } else {
                        txt_car_brand.setText(tempfirst);
                    }
                    getallbranddatacheck(tempcheck);
                    break;
                case REFRESH_BRAND_TT:
                    carbrandview.adapter.notifyDataSetChanged();
                    isshowbrand = false;
                    txt_car_brand.setCompoundDrawables(null, null, null, null);
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    brand_choose_last_layout.setVisibility(View.INVISIBLE);
                    String brand_tt = (String) msg.obj;
                    // The payload is "brand1-brand" from dpItembrand(String, String). The limit of
                    // -1 keeps a trailing empty part, so "X-" splits into ["X", ""] and temp[1]
                    // exists.
                    String[] temp = brand_tt.split("-", -1);
                    txt_car_brand.setText(temp[1]);
                    if (TextUtils.isEmpty(temp[1])) {
                        txt_car_brand.setText("品牌");
                    } else {
                        txt_car_brand.setText(temp[1]);
                    }
                    isshaixuan = true;
                    duoxuanpinpai = "";
                    // The serial becomes the two parts joined with a space. For example, "X" and
                    // "Y" give "X Y".
                    getfirstbranddata(temp[0], temp[1]);
                    break;
                case REFRESH_BRAND_FINISH:// 完成
                    carbrandview.adapter.notifyDataSetChanged();
                    isshowbrand = false;
                    txt_car_brand.setCompoundDrawables(null, null, null, null);
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    brand_choose_last_layout.setVisibility(View.INVISIBLE);
                    String brand_finish = (String) msg.obj;
                    // The payload is "a-b-c" from doItembrand_finish. A third part ending in "#"
                    // is shown together with the second part, with "#" removed. For example,
                    // "A-B-C#" is labelled "B C". Otherwise the third part alone is shown, or "品牌"
                    // when it is empty.
                    String[] tempfinish = brand_finish.split("-", -1);
                    if (tempfinish[2].endsWith("#")) {
                        String temp1 = tempfinish[2].replaceAll("#", "");
                        if (TextUtils.isEmpty(tempfinish[1] + " " + temp1)) {
                            txt_car_brand.setText("品牌");
                        } else {
                            txt_car_brand.setText(tempfinish[1] + " " + temp1);
                        }
                    } else if (TextUtils.isEmpty(tempfinish[2])) {
                        txt_car_brand.setText("品牌");
                    } else {
                        txt_car_brand.setText(tempfinish[2]);
                    }

                    isshaixuan = true;
                    duoxuanpinpai = "";
                    if (carfilter == null) {
                        carfilter = new CarFilter();
                    }
                    // The second-level id that CarBrandSecondView keeps in a static field is used
                    // as the serial id when it is set.
                    if (!TextUtils.isEmpty(CarBrandSecondView.secondid))
                        carfilter.setSerialId(CarBrandSecondView.secondid);

                    // "#" is removed before the serial is built. For example, "A-B-C#" gives "A B
                    // C", while "A-B-所有" gives "A B".
                    getfirstbranddata(tempfinish[0], tempfinish[1],
                            tempfinish[2].replaceAll("#", ""));

                    break;

                case REFRESH_PRICE: // 价格筛选
                    String price = (String) msg.obj;
                    // "不限" brings back the placeholder and arrow. The raw text is still passed on,
                    // and getpricadata turns it into an empty interval.
                    if (price.equals("不限")) {
                        txt_car_price.setText("价格");
                        txt_car_price.setCompoundDrawables(null, null,
                                drawableright, null);
                    } else {
                        txt_car_price.setText(price);
                        txt_car_price.setCompoundDrawables(null, null, null,
                                null);
                    }
                    isshowprice = false;
                    price_choose_layout.setVisibility(View.INVISIBLE);
                    getpricadata(price);
                    break;
                case REFRESH_AGE: // 车龄筛选
                    String age = (String) msg.obj;
                    if (age.equals("全部")) {
                        txt_car_age.setText("车龄");
                        txt_car_age.setCompoundDrawables(null, null,
                                drawableright, null);

                    } else {
                        // Custom ages can arrive with a doubled "年" suffix. The label drops one,
                        // so "7年年" shows as "7年".
                        if (age.endsWith("年年")) {
                            age = age.substring(0, age.length() - 1);
                        }
                        txt_car_age.setText(age);
                        txt_car_age
                                .setCompoundDrawables(null, null, null, null);

                    }
                    // age is read again from msg.obj because the label code above may have
                    // shortened it. getagedata needs the original "年年" form to parse a custom
                    // value.
                    age = (String) msg.obj;
                    isshowcarage = false;
                    carage_choose_layout.setVisibility(View.INVISIBLE);
                    getagedata(age);
                    break;
                case REFRESH_BRAND: // 品牌筛选
                    try {
                        carbrandview.adapter.notifyDataSetChanged();
                        isshowbrand = false;
                        txt_car_brand.setCompoundDrawables(null, null, null,
                                null);
                        brand_choose_layout.setVisibility(View.INVISIBLE);
                        brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                        brand_choose_last_layout.setVisibility(View.INVISIBLE);
                        String brand_1 = (String) msg.obj;
                        // The payload is "name,id". For example, "A,12" sets the label and serial
                        // to "A" and the serial id to "12". A payload without a comma only sets
                        // the name.
                        String[] brandAndId1 = brand_1.split(",");
                        if (brandAndId1 != null && brandAndId1.length > 0) {
                            if (TextUtils.isEmpty(brandAndId1[0])) {
                                txt_car_brand.setText("品牌");
                            } else {
                                txt_car_brand.setText(brandAndId1[0]);
                            }
                            isshaixuan = true;
                            duoxuanpinpai = "";
                            getfirstbranddata(brandAndId1[0]);
                        }
                        if (brandAndId1 != null && brandAndId1.length >= 2) {
                            if (carfilter == null) {
                                carfilter = new CarFilter();
                            }
                            carfilter.setSerialId(brandAndId1[1]);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case REFRESH_BRANDLAST:
                    // The "a-b-c" path string and the position go to the last-level panel, which
                    // loads its data before the host shows its buttons and the panel slides in.
                    String carserial1 = (String) msg.obj;
                    int position1 = msg.arg1;
                    carbrandlastview.setCarSerial(carserial1, position1);
                    carbrandlastview.getData();
                    showbutton2();
                    brand_choose_last_layout.setVisibility(View.VISIBLE);
                    brand_choose_last_layout.startAnimation(translate1);
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * The ACTION_SHOW broadcast with "show" false asks the host to hide its panel buttons.
     */
    public void hidebutton() {
        Intent i = new Intent(ACTION_SHOW);
        i.putExtra("show", false);
        activity.sendBroadcast(i);
    }

    private static final String ACTION_SHOW = "com.bradadex.showbutton";
    Animation translate;
    Animation translateout;
    Animation translate1;

    public void showpaixulayout() {
        paixu_choose_layout.setVisibility(View.VISIBLE);
        paixu_choose_layout.startAnimation(translate);
    }

    /**
     * The broadcast is delayed by 300 ms after a panel opens. With 1 the host shows the normal
     * buttons. With 2, for the brand panel, either multi-select mode (second-level ischeck or
     * first-level checkall) sends "show" false plus "show1" true, and otherwise "show" true is
     * sent.
     */
    public void showbutton(int choosetem) {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (choosetem == 1) {
                    Intent i = new Intent(ACTION_SHOW);
                    i.putExtra("show", true);
                    activity.sendBroadcast(i);

                } else if (choosetem == 2) { // 品牌
                    if (carsecondbrandview.ischeck) {
                        Intent i = new Intent(ACTION_SHOW);
                        i.putExtra("show", false);
                        i.putExtra("show1", true);
                        activity.sendBroadcast(i);
                        // In second-level multi-select mode, the second-level panel is made
                        // visible again along with its buttons.
                        brand_choose_secind_layout.setVisibility(View.VISIBLE);
                    } else if (carbrandview.checkall) {
                        Intent i = new Intent(ACTION_SHOW);
                        i.putExtra("show", false);
                        i.putExtra("show1", true);
                        activity.sendBroadcast(i);
                    } else {
                        Intent i = new Intent(ACTION_SHOW);
                        i.putExtra("show", true);
                        activity.sendBroadcast(i);
                    }
                }
            }
        }, 300);

    }

    public void showpricebrand() {
        price_choose_layout.setVisibility(View.VISIBLE);
        price_choose_layout.startAnimation(translate);
    }

    public void showcarage() {
        carage_choose_layout.setVisibility(View.VISIBLE);
        carage_choose_layout.startAnimation(translate);

    }

    public void showbrandlayout() {
        brand_choose_layout.setVisibility(View.VISIBLE);
        brand_choose_layout.startAnimation(translate);
    }

    /**
     * The four close methods play the slide-out animation, set the panel to GONE, and tell the
     * host to hide its buttons.
     */
    public void showpaixulayout1() {
        paixu_choose_layout.startAnimation(translateout);
        paixu_choose_layout.setVisibility(View.GONE);
        hidebutton();
    }

    public void showcarage1() {
        carage_choose_layout.startAnimation(translateout);
        carage_choose_layout.setVisibility(View.GONE);
        hidebutton();
    }

    public void showbrandlayout1() {
        brand_choose_layout.startAnimation(translateout);
        brand_choose_layout.setVisibility(View.GONE);
        hidebutton();
    }

    public void showpricebrand1() {
        price_choose_layout.startAnimation(translateout);
        price_choose_layout.setVisibility(View.GONE);
        hidebutton();
    }

    /**
     * This hides every panel and clears the four toggle flags, so the next header click opens its
     * panel instead of closing it.
     */
    private void hideview() {
        brand_choose_layout.setVisibility(View.INVISIBLE);
        paixu_choose_layout.setVisibility(View.INVISIBLE);
        price_choose_layout.setVisibility(View.INVISIBLE);
        carage_choose_layout.setVisibility(View.INVISIBLE);
        brand_choose_secind_layout.setVisibility(View.INVISIBLE);
        brand_choose_last_layout.setVisibility(View.INVISIBLE);
        isshowpaixu = false;
        isshowprice = false;
        isshowcarage = false;
        isshowbrand = false;
    }

    /**
     * "show1" goes with the second-level buttons and "show2" with the last-level buttons. Both
     * also set "show" true.
     */
    public void showbutton1() {
        Intent i = new Intent(ACTION_SHOW);
        i.putExtra("show", true);
        i.putExtra("show1", true);
        activity.sendBroadcast(i);
    }

    public void showbutton2() {
        Intent i = new Intent(ACTION_SHOW);
        i.putExtra("show", true);
        i.putExtra("show2", true);
        activity.sendBroadcast(i);

    }

    /**
     * The panel callbacks below only post a Message and hide the host buttons. The actual state
     * change happens later in MyHandler, on handler's Looper.
     */
    @Override
    public void doItempaixu(String paixu) {
        Message msg = handler.obtainMessage(REFRESH_PAIXU, paixu);
        handler.sendMessage(msg);
        hidebutton();
    }

    @Override
    public void doItemprice(String price) {
        Message msg = handler.obtainMessage(REFRESH_PRICE, price);
        handler.sendMessage(msg);
        hidebutton();
    }

    @Override
    public void doItemcarage(String carage) {
        Message msg = handler.obtainMessage(REFRESH_AGE, carage);
        handler.sendMessage(msg);
        hidebutton();
    }

    @Override
    public void doItembrand_first(CarSerial serial) {

    }

    @Override
    public void doItembrand_first(CarSerial serial, int position,
                                  List<CarSerial> source_list) {
        // The serial is recorded so that a later "second" broadcast can reopen the second-level
        // panel. The position travels as both arg1 and arg2.
        carserial_fanhui = serial;
        Message msg = handler.obtainMessage(REFRESH_BRANDFRIST, position,
                position, serial);
        handler.sendMessage(msg);
    }

    @Override
    public void doItembrand_Second(String carserial) {
        // REFRESH_BRANDSECOND has no case in MyHandler, so this message falls through to default
        // and only hidebutton has an effect.
        Message msg = handler.obtainMessage(REFRESH_BRANDSECOND, carserial);
        handler.sendMessage(msg);
        hidebutton();
    }

    @Override
    public void doItembrand_last(String carserial, String carserial1,
                                 String carserial2, int position) {
        // The three parts are joined with "-" so that REFRESH_BRANDLAST receives them as one
        // String in msg.obj.
        Message msg = handler.obtainMessage(REFRESH_BRANDLAST, position,
                position, carserial + "-" + carserial1 + "-" + carserial2);
        handler.sendMessage(msg);

    }

    @Override
    public void doItembrand_finish(String carserial, String carserial1,
                                   String carserial2) {
        // The brand history is a comma-joined list under "history" in the "history_shaixuan"
        // preferences. A new name is appended at the end. With 8 or more entries the first is
        // dropped before appending, so the list does not grow past its current size. A name
        // already present is removed and re-appended, which moves it to the end.
        SharedPreferences sp = activity.getSharedPreferences("history_shaixuan",
                Context.MODE_PRIVATE);
        String save_Str = sp.getString("history", "");
        // String.split drops trailing empty strings, so "A,B," gives two entries. An empty saved
        // string gives one empty entry.
        String[] hisArrays = save_Str.split(",");
        boolean tempzz = true;
        for (int i = 0; i < hisArrays.length; i++) {
            if (hisArrays[i].equals(carserial) || carserial == "" || "".equals(carserial)) {
                tempzz = false;
            }
        }
        if (tempzz) {
            StringBuffer sb;
            if (hisArrays.length >= 8) { // 达到8条时去掉最早的一条
                sb = new StringBuffer();
                for (int i = 1; i < hisArrays.length; i++) {
                    sb.append(hisArrays[i] + ",");
                }
            } else {
                // 小于8的话，直接追加
                sb = new StringBuffer(save_Str);
            }
            sb.append(carserial + ",");
            sp.edit().putString("history", sb.toString()).commit();
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < hisArrays.length; i++) {
                if (!hisArrays[i].equals(carserial)) {
                    sb.append(hisArrays[i] + ",");
                }
            }
            sb.append(carserial + ",");
            sp.edit().putString("history", sb.toString()).commit();
        }
        // The history is written before the message is posted, and the label and filter update
        // happen later in REFRESH_BRAND_FINISH.
        Message msg = handler.obtainMessage(REFRESH_BRAND_FINISH, carserial
                + "-" + carserial1 + "-" + carserial2);
        handler.sendMessage(msg);
        hidebutton();
    }

    @Override
    public void doItemallbrand() {
        handler.sendEmptyMessage(REFRESH_BRANDALL);
        hidebutton();
    }

    /**
     * Same history rule as doItembrand_finish, but the entry saved is the title of the
     * second-level panel's parent brand, and only when that parent is set. The brand text is then
     * applied through REFRESH_BRAND.
     */
    @Override
    public void dpItembrand(String brand) {
        if (carsecondbrandview.parent_carserial != null) {
            SharedPreferences sp = activity.getSharedPreferences(
                    "history_shaixuan", Context.MODE_PRIVATE);
            String save_Str = sp.getString("history", "");
            String[] hisArrays = save_Str.split(",");
            boolean tempzz = true;
            for (int i = 0; i < hisArrays.length; i++) {
                if (!TextUtils.isEmpty(carsecondbrandview.parent_carserial
                        .getTitle())) {
                    if (hisArrays[i]
                            .equals(carsecondbrandview.parent_carserial
                                    .getTitle())) {
                        tempzz = false;
                    }
                }
            }
            if (tempzz) {
                StringBuffer sb;
                if (hisArrays.length >= 8) { // 达到8条时去掉最早的一条
                    sb = new StringBuffer();
                    for (int i = 1; i < hisArrays.length; i++) {
                        sb.append(hisArrays[i] + ",");
                    }
                } else {
                    // 小于8的话，直接追加
                    sb = new StringBuffer(save_Str);
                }
                if (carsecondbrandview.parent_carserial != null) {
                    sb.append(carsecondbrandview.parent_carserial.getTitle()
                            + ",");
                    sp.edit().putString("history", sb.toString()).commit();
                }
            } else {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < hisArrays.length; i++) {
                    if (carsecondbrandview.parent_carserial != null) {
                        if (!carsecondbrandview.parent_carserial.getTitle()
                                .equals(hisArrays[i]))
                            sb.append(hisArrays[i] + ",");
                    }

                }
                if (carsecondbrandview.parent_carserial != null) {
                    sb.append(carsecondbrandview.parent_carserial.getTitle()
                            + ",");
                    sp.edit().putString("history", sb.toString()).commit();
                }
            }
        }
        Message msg = handler.obtainMessage(REFRESH_BRAND, brand);
        handler.sendMessage(msg);
        hidebutton();
    }

    /**
     * Same history rule, using brand1 as the entry. The payload "brand1-brand" is split again by
     * REFRESH_BRAND_TT.
     */
    @Override
    public void dpItembrand(String brand, String brand1) {
        SharedPreferences sp = activity.getSharedPreferences("history_shaixuan",
                Context.MODE_PRIVATE);
        String save_Str = sp.getString("history", "");
        String[] hisArrays = save_Str.split(",");
        boolean tempzz = true;
        for (int i = 0; i < hisArrays.length; i++) {
            if (hisArrays[i].equals(brand1) || brand1 == "" || "".equals(brand1)) {
                tempzz = false;
            }
        }
        if (tempzz) {
            StringBuffer sb;
            if (hisArrays.length >= 8) { // 达到8条时去掉最早的一条
                sb = new StringBuffer();
                for (int i = 1; i < hisArrays.length; i++) {
                    sb.append(hisArrays[i] + ",");
                }
            } else {
                // 小于8的话，直接追加
                sb = new StringBuffer(save_Str);
            }
            sb.append(brand1 + ",");
            sp.edit().putString("history", sb.toString()).commit();
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < hisArrays.length; i++) {
                if (!hisArrays[i].equals(brand1)) {
                    sb.append(hisArrays[i] + ",");
                }
            }
            sb.append(brand1 + ",");
            sp.edit().putString("history", sb.toString()).commit();
        }
        Message msg = handler.obtainMessage(REFRESH_BRAND_TT, brand1 + "-"
                + brand);
        handler.sendMessage(msg);
        hidebutton();
    }

    @Override
    public void doItemcity(SystemParam city) {

    }

    @Override
    public void doItemcity2(SystemParam shenfeng, SystemParam shi) {

    }

    @Override
    public void doItemcityWeizhang(WeizhangProvince shenfeng, WeizhangCity shi) {

    }

    @Override
    public void canceldelete(String carserial) {

    }

    /**
     * Empties the serial and serial id and clears the multi-select level, so the next query has no
     * brand condition.
     */
    public void getallbranddata() {
        if (carfilter == null) {
            carfilter = new CarFilter();
        }
        carfilter.setSerial("");
        carfilter.setSerialId("");
        carfilter.setChooseduoxuanjibie(0);
        getFilterData();
    }

    /**
     * The " or "-joined text built in REFRESH_BRANDCHECKBOX becomes the serial as it is.
     */
    public void getallbranddatacheck(String tenp) {

        if (carfilter == null) {
            carfilter = new CarFilter();
        }
        carfilter.setSerial(tenp);
        getFilterData();
    }

    /**
     * The overloads below set the serial from one, two or three brand parts joined by spaces,
     * clear the multi-select level, and query.
     */
    public void getfirstbranddata(String brand) {

        if (carfilter == null) {
            carfilter = new CarFilter();
        }
        carfilter.setSerial(brand);
        carfilter.setChooseduoxuanjibie(0);
        getFilterData();
    }

    public void getfirstbranddata(String brand1, String brand) {
        if (carfilter == null) {
            carfilter = new CarFilter();
        }
        carfilter.setSerial(brand1 + " " + brand);
        carfilter.setChooseduoxuanjibie(0);
        getFilterData();
    }

    public void getfirstbranddata(String brand0, String brand1, String brand2) {
        if (carfilter == null) {
            carfilter = new CarFilter();
        }
        // "所有" as the last part means the whole middle level, so only the first two parts are
        // used.
        if (brand2.equals("所有")) {
            carfilter.setSerial(brand0 + " " + brand1);
        } else {
            carfilter.setSerial(brand0 + " " + brand1 + " " + brand2);
        }
        carfilter.setChooseduoxuanjibie(0);
        getFilterData();

    }

    // 当前筛选条件
    private CarFilter carfilter;
    /**
     * ACTION feeds myReceiver and ACTION4SCHECK feeds checkReceiver. ACTION_CHECK4S is what
     * checkReceiver sends back.
     */
    private static final String ACTION = "com.bradadex.SENDBROADCAST";
    private static final String ACTION_CHECK4S = "com.bradadex.check";
    private static final String ACTION4SCHECK = "com.bradadex.4scheck";

    /**
     * The shared path for every filter change. It shows the spinner, closes all panels, and 50 ms
     * later returns to page 1 and calls getLastNewCar. When carfilter is null or getSerial()
     * returns null, it only removes the spinner and sends no request.
     */
    private void getFilterData() {
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        brand_choose_layout.setVisibility(View.INVISIBLE);
        brand_choose_secind_layout.setVisibility(View.INVISIBLE);
        brand_choose_last_layout.setVisibility(View.INVISIBLE);
        paixu_choose_layout.setVisibility(View.INVISIBLE);
        price_choose_layout.setVisibility(View.INVISIBLE);
        carage_choose_layout.setVisibility(View.INVISIBLE);
        xRecyclerView.setVisibility(View.VISIBLE);
        // This new Handler is bound to the calling thread's Looper. All callers shown here run on
        // the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                currentPage = 1;
                if (carfilter == null) {
                    if (loadinglayout != null) {
                        loadinglayout.removeAllViews();
                        loadinglayout.setVisibility(View.GONE);
                    }
                } else if (carfilter.getSerial() == null) {
                    if (loadinglayout != null) {
                        loadinglayout.removeAllViews();
                        loadinglayout.setVisibility(View.GONE);
                    }
                } else {
                    // "get_all_car" is only a marker from clear-all. The filter is dropped so that
                    // getLastNewCar builds its default 100000-area filter.
                    if (carfilter.getSerial().equals("get_all_car")) {
                        carfilter = null;
                        getLastNewCar();
                    } else {
                        getLastNewCar();
                    }
                }

            }
        }, 50);
    }

    /**
     * Turns the price text into the "low-high" interval sent to the server, in units of 万. Fixed
     * options are mapped one to one, for example "3万以下" to "1-3" and "100万以上" to "100-1000". "不限"
     * gives an empty interval.
     */
    public void getpricadata(String price) {
        if (carfilter == null) {
            carfilter = new CarFilter();
        }

        String priceInterval = "";
        if (!price.equals("不限")) {
            if (price.equals("3万以下")) {
                priceInterval = "1-3";
            } else if (price.equals("3-5万")) {
                priceInterval = "3-5";
            } else if (price.equals("5-10万")) {
                priceInterval = "5-10";
            } else if (price.equals("10-15万")) {
                priceInterval = "10-15";
            } else if (price.equals("15-20万")) {
                priceInterval = "15-20";
            } else if (price.equals("20-50万")) {
                priceInterval = "20-50";
            } else if (price.equals("50-100万")) {
                priceInterval = "50-100";
            } else if (price.equals("100万以上")) {
                priceInterval = "100-1000";
            } else if (!price.equals("")) {
                // For custom text, "8万以上" becomes "8-1000", "12万以下" becomes "0-12", and "6-9万"
                // loses its "万" to become "6-9".
                if (price.contains("万以上")) {
                    price = price.replace("万以上", "");
                    price = price + "-1000";
                } else if (price.contains("万以下")) {
                    price = price.replace("万以下", "");
                    price = "0" + "-" + price;
                }
                priceInterval = price.replace("万", "");

            } else {
                priceInterval = "";
			}
        }

        carfilter.setPriceInterval(priceInterval);
        isshaixuan = true;
        getFilterData();

    }

    /**
     * Turns the age text into a "low-high" year interval. For example, "3年内" becomes "0-3" and
     * "10年以上" becomes "10-100". Any other text ending in "年年" has both characters removed, so
     * "7年年" becomes "7". Anything else, including "全部", gives an empty year.
     */
    public void getagedata(String age) {

        if (carfilter == null) {
            carfilter = new CarFilter();
        }
        String year = "";
        if (!age.equals("全部")) {
            if (age.equals("1年内")) {
                year = "0-1";
            } else if (age.equals("2年内")) {
                year = "0-2";
            } else if (age.equals("3年内")) {
                year = "0-3";
            } else if (age.equals("4年内")) {
                year = "0-4";
            } else if (age.equals("5年内")) {
                year = "0-5";
            } else if (age.equals("1-3年")) {
                year = "1-3";
            } else if (age.equals("3-5年")) {
                year = "3-5";
            } else if (age.equals("5-8年")) {
                year = "5-8";
            } else if (age.equals("8-10年")) {
                year = "8-10";
            } else if (age.equals("10年以上")) {
                year = "10-100";
            } else {
                if (age.endsWith("年年")) {
                    year = age.substring(0, age.length() - 2);
                } else {
                    year = "";
                }
            }
        }

        carfilter.setYear(year);
        isshaixuan = true;
        getFilterData();
    }

    /**
     * Maps the sort text to the server's order code: 0 default, 1 and 2 by credit, 3 by value, 5
     * and 6 by price, 7 and 8 by age. Each chosen order gets a shortened label with no arrow.
     * Unknown text stays 0, which resets the label to "排序" with its arrow.
     */
    public void getdatabypaixu(String paixu) {
        if (carfilter == null) {
            carfilter = new CarFilter();

        }
        int order = 0;
        if (paixu.equals("默认(按时间排序)")) {
            order = 0;
        } else if (paixu.equals("信誉值从高到低")) {
            order = 1;
            txt_car_paixu.setText("信誉高到低");

        } else if (paixu.equals("信誉值从低到高")) {
            order = 2;
            txt_car_paixu.setText("信誉低到高");

        } else if (paixu.equals("性价比最高")) {
            order = 3;
            txt_car_paixu.setText("性价比最高");

        } else if (paixu.equals("价格从高到低")) {
            order = 5;
            txt_car_paixu.setText("价格高到低");

        } else if (paixu.equals("价格从低到高")) {
            order = 6;
            txt_car_paixu.setText("价格低到高");

        } else if (paixu.equals("车龄从高到低")) {
            order = 7;
            txt_car_paixu.setText("车龄高到低");

        } else if (paixu.equals("车龄从低到高")) {
            order = 8;
            txt_car_paixu.setText("车龄低到高");
        }
        if (order == 0) {
            txt_car_paixu.setText("排序");
            txt_car_paixu.setCompoundDrawables(null, null, drawableright,
                    null);
        } else {
            txt_car_paixu.setCompoundDrawables(null, null, null, null);
        }
        carfilter.setOrder(order);
        getFilterData();
    }

    @Override
    public void deleteone(String position) {
    }

    /**
     * Each recognised text sends ACTION_SHOW 300 ms later with "show" true and one extra naming
     * the button set: "quxiao", "duoxuan", "quxiaoerji", "duoxuanerji", "quxiaochengshi" or
     * "duoxuanchengshi". Other text does nothing.
     */
    @Override
    public void addone(String position) {
        if (position.equals("取消")) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent i = new Intent(ACTION_SHOW);
                    i.putExtra("show", true);
                    i.putExtra("quxiao", true);
                    activity.sendBroadcast(i);
                }
            }, 300);

        } else if (position.equals("多选")) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent i = new Intent(ACTION_SHOW);
                    i.putExtra("show", true);
                    i.putExtra("duoxuan", true);
                    activity.sendBroadcast(i);
                }
            }, 300);

        } else if (position.equals("取消二级")) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent i = new Intent(ACTION_SHOW);
                    i.putExtra("show", true);
                    i.putExtra("quxiaoerji", true);
                    activity.sendBroadcast(i);
                }
            }, 300);
        } else if (position.equals("多选二级")) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent i = new Intent(ACTION_SHOW);
                    i.putExtra("show", true);
                    i.putExtra("duoxuanerji", true);
                    activity.sendBroadcast(i);
                }
            }, 300);
        } else if (position.equals("取消城市")) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent i = new Intent(ACTION_SHOW);
                    i.putExtra("show", true);
                    i.putExtra("quxiaochengshi", true);
                    activity.sendBroadcast(i);
                }
            }, 300);
        } else if (position.equals("多选城市")) {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    Intent i = new Intent(ACTION_SHOW);
                    i.putExtra("show", true);
                    i.putExtra("duoxuanchengshi", true);
                    activity.sendBroadcast(i);
                }
            }, 300);
        }

    }

    @Override
    public void deletesellcar(SellCarModel model) {

    }

    @Override
    public void deleteuser(String position, User user) {

    }

    @Override
    public void adduser(String position, User user) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 9898 carries a chosen city as a SystemParam. A null city returns early.
        // Otherwise "name-code" is recorded in the "historycity" list under the same append,
        // drop-first-at-8 and move-to-end rules as the brand history, and the area is applied
        // through getareadata.
        if (resultCode == 9898 && data != null) {
            try {
                SystemParam city = (SystemParam) data
                        .getSerializableExtra("SystemParam");
                if (city == null) {
                    return;
                }
                hidebutton();
                if (city != null) {
                    SharedPreferences sp = activity.getSharedPreferences(
                            "history_shaixuan", Context.MODE_PRIVATE);
                    String save_Str = sp.getString("historycity", "");
                    String[] hisArrays = save_Str.split(",");
                    boolean tempzz = true;
                    for (int i = 0; i < hisArrays.length; i++) {
                        if (!TextUtils.isEmpty(city.getName())) {
                            if (hisArrays[i].equals(city.getName() + "-"
                                    + city.getCode())) {
                                tempzz = false;
                            }
                        }
                    }
                    if (tempzz) {
                        StringBuffer sb;
                        if (hisArrays.length >= 8) { // 达到8条时去掉最早的一条
                            sb = new StringBuffer();
                            for (int i = 1; i < hisArrays.length; i++) {
                                sb.append(hisArrays[i] + ",");
                            }
                        } else {
                            // 小于8的话，直接追加
                            sb = new StringBuffer(save_Str);
                        }
                        if (city != null) {
                            sb.append(city.getName() + "-" + city.getCode()
                                    + ",");
                            sp.edit().putString("historycity", sb.toString())
                                    .commit();
                        }
                    } else {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < hisArrays.length; i++) {
                            if (city != null) {
                                if (!(city.getName() + "-" + city.getCode())
                                        .equals(hisArrays[i]))
                                    sb.append(hisArrays[i] + ",");
                            }

                        }
                        if (city != null) {
                            sb.append(city.getName() + "-" + city.getCode()
                                    + ",");
                            sp.edit().putString("historycity", sb.toString())
                                    .commit();
                        }

                    }
                }
                getareadata(city);
            } catch (Exception e) {
            }
        }
        // Result code 9998 is the full filter screen's result. Its carfilter replaces the current
        // one, and every header label, badge, panel check and display string is rebuilt from it
        // before re-querying.
        if (resultCode == 9998) {
            carfilter = new CarFilter();
            if (data != null) {

                carfilter = (CarFilter) data.getSerializableExtra("carfilter");

                if (!TextUtils.isEmpty(carfilter.getSerial())) {
                    // A serial split on " or " into more than one part means a multi-select. The
                    // check maps are rebuilt from the parts with spaces removed to match their
                    // keys, and the static checknum is set to the part count. The first part
                    // becomes the brand label.
                    String[] serial = carfilter.getSerial().split(" or ");
                    if (serial != null && serial.length > 0) {
                        if (serial.length > 1) { // 多选
                            pinpaiduoxuan = true;
                            duoxuannum.setText(serial.length + "");
                            duoxuanimg.setVisibility(View.VISIBLE);
                            carbrandview.deletechoose();
                            carsecondbrandview.deletechoose();

                            if (carfilter != null
                                    && carfilter.getChooseduoxuanjibie() == 1) { // 品牌多选
                                // For first-level multi-select the brand list is reloaded,
                                // checkall is set, and each part is checked by its key without
                                // spaces. For example, "A B or C" checks "AB" and "C", with
                                // checknum 2.
                                carbrandview.getCarSerial();
                                try {

                                    String yijireg = carfilter.getSerial();
                                    String[] yijireg1 = yijireg.split(" or ");
                                    duoxuanpinpai = "";
                                    carbrandview.isCheckMap.clear();
                                    for (int i = 0; i < yijireg1.length; i++) {
                                        carbrandview.isCheckMap.put(
                                                yijireg1[i].trim().replaceAll(
                                                        " ", ""), true);
                                        duoxuanpinpai = duoxuanpinpai
                                                + yijireg1[i] + ",";
                                    }
                                    carbrandview.checkall = true;
                                    CarBrandView.checknum = yijireg1.length;
                                    carbrandview.adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                }
                            }
                            if (carfilter != null
                                    && carfilter.getChooseduoxuanjibie() == 2) { // 二级多选
                                // For second-level multi-select the panel is rebuilt around a
                                // CarSerial made from the saved first-level id and title, then the
                                // parts are checked the same way and ischeck is turned on.
                                CarSerial carserial = new CarSerial();
                                carserial.setId(carfilter.getYijiserialid());
                                carserial.setTitle(carfilter.getYijiserialtitle());
                                carsecondbrandview.setCarSerial(carserial, 0);
                                try {

                                    String branderji = carfilter.getSerial();
                                    String[] erjireg = branderji.split(" or ");
                                    duoxuanpinpai = "";
                                    carsecondbrandview.isCheckMap.clear();
                                    for (int i = 0; i < erjireg.length; i++) {
                                        carsecondbrandview.isCheckMap.put(
                                                erjireg[i].trim().replaceAll(
                                                        " ", ""), true);
                                        duoxuanpinpai = duoxuanpinpai
                                                + erjireg[i] + ",";
                                    }
                                    carsecondbrandview.ischeck = true;
                                    CarBrandSecondView.checknum = erjireg.length;
                                    CarBrandSecondView.adapter
                                            .notifyDataSetChanged();
                                } catch (Exception e) {
                                }
                            }

                        } else {
                            pinpaiduoxuan = false;
                            duoxuannum.setText("");
                            duoxuanimg.setVisibility(View.GONE);

                        }
                        // The first part of the serial becomes the brand label. For example, "A or
                        // B" is labelled "A".
                        if (TextUtils.isEmpty(serial[0])) {
                            txt_car_brand.setText("品牌");
                        } else {
                            txt_car_brand.setText(serial[0]);
                        }
                        txt_car_brand.setCompoundDrawables(null, null, null,
                                null);

                    }
                } else {
                    carbrandview.deletechoose();
                    carsecondbrandview.deletechoose();
                    duoxuanpinpai = "";
                    pinpaiduoxuan = false;
                    duoxuannum.setText("");
                    duoxuanimg.setVisibility(View.GONE);
                    txt_car_brand.setText("品牌");
                    txt_car_brand.setCompoundDrawables(null, null,
                            drawableright, null);
                }

                // A comma list of city codes with its names sets diquchoose. Only when more than
                // one code is present is each code, without spaces, marked in citychooseview's
                // check map.
                if (!TextUtils.isEmpty(carfilter.getDuoxuancity())
                        && !TextUtils.isEmpty(carfilter.getDuoxuancityname())) { // 选择城市
                    String[] duoxuancity = carfilter.getDuoxuancity().split(",");
                    String[] duoxuancityname = carfilter.getDuoxuancityname().split(",");

                    if (duoxuancity != null && duoxuancity.length > 0) {
                        if (duoxuancityname != null && duoxuancityname.length > 0) {

                            if (duoxuancity.length > 1) { // 多选
                                try {

                                    for (int i = 0; i < duoxuancity.length; i++) {
                                        citychooseview.isCheckMap.put(
                                                duoxuancity[i].trim()
                                                        .replaceAll(" ", ""),
                                                true);
                                    }
                                } catch (Exception e) {
                                }

                            }
                            diquchoose = true;
                        }
                    }
                } else {
                    diquchoose = false;
                }

                if (!TextUtils.isEmpty("" + carfilter.getBigType())) { // 车型
                    carType = carfilter.getBigTypeName();
                }

                if (TextUtils.isEmpty(carfilter.getPriceInterval())) { // 价格
                    txt_car_price.setText("价格");
                    txt_car_price.setCompoundDrawables(null, null,
                            drawableright, null);
                } else {
                    // Labels are rebuilt from the raw intervals by adding units. For example,
                    // priceInterval "5-10" shows "5-10万" and year "1-3" shows "1-3年".
                    txt_car_price.setText(carfilter.getPriceInterval() + "万");
                    txt_car_price.setCompoundDrawables(null, null, null, null);
                }

                if (TextUtils.isEmpty(carfilter.getYear())) { // 车龄
                    txt_car_age.setText("车龄");
                    txt_car_age.setCompoundDrawables(null, null,
                            drawableright, null);
                } else {
                    txt_car_age.setText(carfilter.getYear() + "年");
                    txt_car_age.setCompoundDrawables(null, null, null, null);
                }

                if (TextUtils.isEmpty(carfilter.getMileage())) { // 里程
                    licheng = "";
                } else {
                    // The mileage string doubles as the tag text, for example "3" becomes "3万公里".
                    // Colour and standard use their names from the filter.
                    licheng = carfilter.getMileage() + "万公里";
                }

                if (!TextUtils.isEmpty(carfilter.getColor())) { // 颜色
                    yanse = carfilter.getColorName();
                } else {
                    yanse = "";
                }

                if (!TextUtils.isEmpty(carfilter.getGear())) { // 变速箱
                    // Gear codes "1", "2" and "3" map to their transmission labels. Any other
                    // non-empty code is shown as "不限".
                    String gear = carfilter.getGear();
                    if (TextUtils.isEmpty(gear)) {
                        biansu = "不限";
                    } else if (gear.equals("1")) {
                        biansu = "自动";
                    } else if (gear.equals("2")) {
                        biansu = "手动";
                    } else if (gear.equals("3")) {
                        biansu = "手自一体";
                    } else {
                        biansu = "不限";
                    }
                } else {
                    biansu = "";
                }

                if (!TextUtils.isEmpty(carfilter.getStandard())) { // 排放标准
                    paifang = carfilter.getStandardName();
                } else {
                    paifang = "";
                }

                if (TextUtils.isEmpty(carfilter.getDayInterval())) { // 库存
                    kucuntime = "";
                } else {
                    // The day interval is shown with "天" appended. Any non-empty is4s value
                    // becomes the fixed "4S店保养记录" label.
                    kucuntime = carfilter.getDayInterval() + "天";
                }

                if (TextUtils.isEmpty(carfilter.getIs4s())) { // 4S店保养
                    is4s = "";
                } else {
                    is4s = "4S店保养记录";
                }

                isshaixuan = true;
                getFilterData();

            }
        } else {
            // The remaining results are only checked when the code is not 9998, and
            // super.onActivityResult runs only on this branch.
            if (resultCode == 100) {

                // Result code 100 carries the filter as "JIEGUO". Labels go back to their
                // placeholders first, then serial, year and the zidingyi price overwrite them when
                // they are non-empty. For example, year "3" shows "3年" and zidingyi "5-8" shows
                // "5-8万".
                carfilter = new CarFilter();
                txt_car_brand.setText("品牌");
                txt_car_age.setText("车龄");
                txt_car_price.setText("价格");
                carfilter = (CarFilter) data.getSerializableExtra("JIEGUO");
                chexingsousuo = data.getStringExtra("yanse");
                yansesousuo = data.getStringExtra("yanses");
                paifangsousuo = data.getStringExtra("yanses1");
                String chengshi = data.getStringExtra("chengshi");
                if (carfilter == null) {
                    return;
                }
                // Any non-empty "chengshi" extra clears the city panel's checkfirst.
                if (chengshi != null && !chengshi.equals("")) {
                    citychooseview.checkfirst = "";
                }
                isshaixuan = true;
                String pinpai = carfilter.getSerial();
                String year = carfilter.getYear();
                String price = carfilter.getZidingyi();
                if (pinpai != null && pinpai != "" && !pinpai.equals("")) {
                    carsecondbrandview.deletechoose();
                    carbrandview.deletechoose();
                    duoxuanpinpai = "";
                    txt_car_brand.setText(pinpai);
                    if (TextUtils.isEmpty(pinpai)) {
                        txt_car_brand.setText("品牌");
                    } else {
                        txt_car_brand.setText(pinpai);
                    }
                    txt_car_brand.setCompoundDrawables(null, null, null, null);

                }
                if (year != null && year != "" && !year.equals("")) {
                    txt_car_age.setText(year + "年");
                    txt_car_age.setCompoundDrawables(null, null, null, null);
                }
                if (price != null && price != "" && !price.equals("")) {
                    txt_car_price.setText(price + "万");
                    txt_car_price.setCompoundDrawables(null, null, null, null);
                }
                getFilterData();
            } else if (resultCode == 2222223) { // 全部车辆搜索
                // Result code 2222223 carries free search text in "sousuo". It becomes the brand
                // label and the one-part serial, with both panels' checks cleared.
                String temp = data.getStringExtra("sousuo");
                if (TextUtils.isEmpty(temp)) {
                    txt_car_brand.setText("品牌");
                } else {
                    txt_car_brand.setText(temp);
                }
                isshaixuan = true;
                carsecondbrandview.deletechoose();
                carbrandview.deletechoose();
                duoxuanpinpai = "";
                getfirstbranddata(temp);
                txt_car_brand.setCompoundDrawables(null, null, null, null);
            } else if (resultCode == 202) {
                NewHistorySave serializableExtra = (NewHistorySave) data
                        .getSerializableExtra("SOUSUOJILU");

            } else if (requestCode == 2000 && data != null) {
                CarFilter carfilter1 = (CarFilter) data
                        .getSerializableExtra("CarFilter");
                if (carfilter == null) {
                    carfilter = new CarFilter();
                }
                carfilter.setKeyword("" + carfilter1.getKeyword());
                if (!carfilter.getKeyword().equals("")) {
                    if (TextUtils.isEmpty(carfilter.getKeyword())) {
                        txt_car_brand.setText("品牌");
                    } else {
                        txt_car_brand.setText(carfilter.getKeyword());
                    }
                    carsecondbrandview.deletechoose();
                    carbrandview.deletechoose();
                    duoxuanpinpai = "";
                    txt_car_brand.setCompoundDrawables(null, null, null, null);
                }
                if (carfilter != null) {
                    isshaixuan = true;
                    getFilterData();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens the filter screen for request 1 with the current filter. Unlike the header button, it
     * sends no showCarNumber extra and does not close panels first.
     */
    @Override
    public void toshaixuan() {
        Intent i = new Intent(activity, FilterConditionActivity.class);
        i.putExtra("carfilter", carfilter);
        startActivityForResult(i, 1);
    }

    /**
     * A code of "0" removes the area, setting it to 0 and clearing the multi-city fields. Any
     * other code is parsed as the area and also stored as a one-city selection with its name, for
     * example code "330100" with its name.
     */
    public void getareadata(SystemParam area) {

        if (carfilter == null) {
            carfilter = new CarFilter();
        }
        if (!area.getCode().equals("0")) {
            String areaCode = area.getCode();
            carfilter.setAreaCode(Integer.parseInt(areaCode));
            carfilter.setDuoxuancity(areaCode);
            carfilter.setDuoxuancityname(area.getName());
        } else {
            carfilter.setAreaCode(0);
            carfilter.setDuoxuancity("");
            carfilter.setDuoxuancityname("");
        }
        getFilterData();
    }

    /**
     * On ACTION4SCHECK it immediately sends ACTION_CHECK4S, then applies the "sousuo" text as a
     * one-part brand serial and re-queries.
     */
    private BroadcastReceiver checkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent intent1 = new Intent(ACTION_CHECK4S);
            activity.sendBroadcast(intent1);
            String temp = intent.getStringExtra("sousuo");
            if (TextUtils.isEmpty(temp)) {
                txt_car_brand.setText("品牌");
            } else {
                txt_car_brand.setText(temp);
            }
            isshaixuan = true;
            getfirstbranddata(temp);
            txt_car_brand.setCompoundDrawables(null, null, null, null);

        }
    };

    private static String szImei;
    static String curVersion = "";

    /**
     * Posts a statistics request built from szImei, the given type, the user's mobile and
     * curVersion. The Handler binds to the caller's Looper and relies on the static activity
     * field. Every callback ignores the outcome, and any exception while building the request is
     * discarded.
     */
    public static void census(final int type) {
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("devicetoken", szImei);
                    params.put("type", type + "");
                    params.put("mobile", BradaDexApplication.appmobile);
                    params.put("version", curVersion);
                    CustomerHttpClient
                            .execute(
                                    activity,
                                    SystemConstant.HTTP_SERVICE_URL + "mobile/appdatastatistics.json",
                                    params,
                                    CustomerHttpClient.HttpMethod.GET,
                                    new CustomerHttpClient.HttpResultCallback() {

                                        @Override
                                        public void execute(String result) {

                                        }

                                        @Override
                                        public void executeSuccess() {

                                        }

                                        @Override
                                        public void executeFailure(String message) {

                                        }
                                    }, false);
                } catch (Exception e) {
                }

            }
        });

    }
}
