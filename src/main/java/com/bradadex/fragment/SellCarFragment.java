/*
 * Lists the user's own published cars in a paged, filterable RecyclerView and runs per-car and
 * batch actions on them; with the ispifa argument it shows the wholesale list instead of the
 * on-sale list. The refresh layout's onRefresh resets paging and selection and calls getdata.
 * getdata loads one page plus the filter option lists and, on page 1, calls getCarIds for every
 * matching id, which select-all uses. Per-car actions arrive in bianji, which dispatches on an
 * action code to popups and HTTP calls. Filter changes and EventBus action 158 set currPage to 1
 * and reload, and request counters drop superseded responses.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarSellAdapter;
import com.bradadex.adapter.PriceFilterBeanPopwindow;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.ModifyPriceListener;
import com.bradadex.listener.SellCarListener;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.BrandTitleMapBean;
import com.bradadex.model.CarExtensionsBean;
import com.bradadex.model.CarModel;
import com.bradadex.model.ChongzhinewModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.KeyValueBean;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.Paging;
import com.bradadex.model.SellCarInitBean;
import com.bradadex.model.StationModel;
import com.bradadex.model.UpdateModel;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.CarBrandSelectActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MyReactPopWindow;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewFabuCarActivity;
import com.bradadex.ui.SelectShareCarActivity;
import com.bradadex.ui.TouFangGuangGaoActivity;
import com.bradadex.ui.TuijianPopWindowNew;
import com.bradadex.ui.UpdatePopWindowNew;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ShareUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.AutoUpdateRecommendCarPopwindow;
import com.bradadex.view.BuyTuiGuangBaoPop;
import com.bradadex.view.CarAgeBeanFilterPopwindow;
import com.bradadex.view.CarTypeFilterPopwindow;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.CommonReactPop;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.ShareBottomSheetDialog;
import com.bradadex.view.XiaJiaPopwindow;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.socialshare.KwaiMediaMessage;
import com.kwai.opensdk.sdk.model.socialshare.KwaiWebpageObject;
import com.kwai.opensdk.sdk.model.socialshare.ShareMessage;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的 在售Fragment
 */
public class SellCarFragment extends Fragment implements View.OnClickListener, SellCarListener {
    /**
     * Bundle key under which newInstance stores the SellCarInitBean and onCreate reads it back
     * into initBean.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Request code passed to startActivityForResult for the brand picker; onActivityResult acts
     * only on a result with this code, RESULT_OK and non-null data.
     */
    private static final int REQUEST_FILTER_BRAND = 1101;
    /**
     * Static, so every instance in the process shares it. getdata fills it only while it is empty,
     * so the first response carrying stationsList decides its contents; it is handed to
     * TuijianPopWindowNew when the native recommend popup opens.
     */
    public static ArrayList<StationModel> stationsList = new ArrayList<>();
    private View view;
    private Activity activity;
    private LinearLayout loadinglayout;
    CommonLoadingView commonLoadingView;
    private LinearLayout loadinglayout1;
    private CommonLoadingView1 commonLoadingView1;
    private RecyclerView car_list;
    private NewCarSellAdapter adapter;
    /**
     * Id target of the current action. Single-car actions store one id; the batch buttons store a
     * comma-joined list such as "12,34,56". delCar, the one-argument chengjiao and the popups
     * opened by getTaocanList all read it, so it must be set before those run.
     */
    private String tuijianid = "";
    /**
     * Total car count from the last page response, shown in the share button label.
     */
    private int carCount = 0;
    MyUserInfo myUserInfo = new MyUserInfo();
    User user1 = new User();
    private ShareUtil shareUtil;
    private RelativeLayout bottomlayout;
    private RelativeLayout piliangtuijianlayout;
    private RelativeLayout piliangbottom;
    private RelativeLayout pilianggengxinlayout;
    private RelativeLayout quanbuxuandinglayout;
    private RelativeLayout piliangshanchulayout;
    private RelativeLayout piliangguanlilayout;
    private TextView choosenum;
    private RelativeLayout rl_share;
    private Button quanbuxuandingbutton;
    private RelativeLayout goxiaochaishi;
    private RelativeLayout nodata;
    private TextView buttontext;
    private XiaJiaPopwindow xiaJiaPopwindow;
    private RelativeLayout newsellcartuijiandialog;
    private RecyclerView gridview_jine;
    private TextView cartitle;
    private TextView paymoney;
    private TextView miaosutext;
    private RelativeLayout provebanklayout;
    private ImageView logistics_close1;
    private RelativeLayout locallayout;
    private TextView localtext;
    private TextView tv_share;
    private RelativeLayout quanguolayout;
    private RelativeLayout buylayout;
    private RelativeLayout ignorelayout;
    private ImageView logistics_close2;
    CommonAdapterRecyclerView<ChongzhinewModel> mAdapter;
    /**
     * Root layout used as the anchor for the react, recommend, update and payment popups shown at
     * the bottom or centre of the screen.
     */
    private RelativeLayout sellcarlayout;
    private RelativeLayout carbanklayout;
    private RelativeLayout bingcompanydialog;
    private RelativeLayout chengjiao_popwindow;
    private RelativeLayout chengjiaomengban;
    private EditText chengjiaojiagevalue;
    private TextView chengjiaoqueding;
    private TextView chengjiaoquxiao;
    /**
     * Chooses the list. False sends sale=0. True sends flag=pf with sale=3 to the list request and
     * pfstate=1 to the id request, and gives the adapter "1" instead of "0".
     */
    private boolean ispifa = false;
    /**
     * Car whose ranking was last requested by getbank; the local and national tabs and the prove
     * button reuse it.
     */
    private CarModel carbankmodel;
    /**
     * Trimmed ids from the latest getCarIds response. Under select-all its size is the selected
     * count and its ids form the batch target list; action 8 adds or removes single ids.
     */
    private ArrayList<String> carIds = new ArrayList<String>();
    /**
     * Filter state shared by getdata and getCarIds. Each field starts at a sentinel meaning no
     * filter: bigType 0, an empty title, beginPrice "0", endPrice "1000000", beginTime "1990",
     * endTime "2030". A field equal to its sentinel is left out of the request, except beginPrice,
     * which is always sent and falls back to "0".
     */
    int bigType = 0;
    String filterTitle = "";
    String beginPrice = "0";
    String endPrice = "1000000";
    String beginTime = "1990";
    String endTime = "2030";
    /**
     * Stock sort direction: empty until the stock tab is first tapped, then alternating between
     * "desc" and "asc". getdata sends it on every non-vin request, even when empty.
     */
    private String stocksort = "";
    private TextView cartitle_paixu;
    private TextView cartitle_brand;
    private TextView cartitle_price;
    private TextView cartitle_age;
    private LinearLayout layout_tbar;
    /**
     * Next page number to request. getdata sends it and the list response handler replaces it with
     * page.getNextpage. Every refresh or filter change sets it back to 1, which also makes the
     * handler clear the adapter before adding rows.
     */
    private int currPage = 1;
    /**
     * Bumped by each getdata call and captured by its callback. A response whose captured value no
     * longer matches is ignored, so when two loads overlap only the newest one updates the list;
     * volatile so a read in the callback sees the latest write from any thread.
     */
    private volatile int dataRequestSeq = 0;
    /**
     * Same scheme for getCarIds: only the response to the newest id request replaces carIds.
     */
    private volatile int carIdsRequestSeq = 0;
    /**
     * Last paging block from the list response; null until the first one parses. onLoadMore stops
     * when it is null or when currPage has passed its last page.
     */
    private Paging page = null;
    private String updateFreeOrPay = "";
    private String recommendFreeOrPay = "";
    ArrayList<UpdateModel> updateModellist = new ArrayList<UpdateModel>();
    private String updateTitle = "";
    ArrayList<UpdateModel> tuijianModellist = new ArrayList<UpdateModel>();
    private String recommerdTitle = "";
    private boolean isinit = false;

    /**
     * Selection count the batch buttons check; zero makes them show a toast and stop. Action 7,
     * action 8 and select-all set it, and refresh, delete and a deal reset it to 0.
     */
    private int tempchoosenum = 0;
    /**
     * When true, batch actions take their ids from carIds, which also covers cars not yet loaded
     * into the adapter. When false, they take the ids of adapter rows whose isIschoose is set.
     */
    private boolean isQuanxuan = false;
    /**
     * Slide animations played when the batch bar and the normal bottom bar swap places.
     */
    Animation translaterightin = null;
    Animation translaterightout = null;
    /**
     * Click tag of the flow that opened the package grid; tobuypackage() prefixes its census
     * events with it and passes it to the payment model.
     */
    private String taocanfrom = "";
    /**
     * Package options shown in the grid dialog; each getTaocanList response that carries
     * carExtensionList replaces it.
     */
    private ArrayList<ChongzhinewModel> jineList1 = new ArrayList<ChongzhinewModel>();
    /**
     * Index of the selected grid package. The grid adapter draws that item as selected and copies
     * its price and child type into rechargemoney and chiletype, so changing it requires redrawing
     * the grid.
     */
    private int lastposition = 0;
    /**
     * Price put into HxPayModel when a purchase needs payment; set by the grid's selected item or
     * by the buy callback of BuyTuiGuangBaoPop.
     */
    private String rechargemoney = "150";
    /**
     * Package child type sent as typeStr by tobuypackage(); updated from the selected grid item.
     */
    private String chiletype = "extension1";
    /**
     * Car id the grid dialog's buy button purchases for. getTaocanList(id, from) sets it to the id
     * it queries, and refreshes clear it.
     */
    private String taocancarid = "";
    /**
     * Optional receiver of list scroll deltas, set by the host through setListScrollListener.
     */
    private ListOnScrollListener listScrollListener;
    private boolean showtaocan = false;
    String local = "";
    private FrameLayout fl_add;
    private TextView tv_notice;
    private String fenxiangmiaosu = "";
    private boolean isShowRecommend = false;
    /**
     * Holds the host intent's "from" extra, read in initViews. It is passed to the adapter and
     * prefixed to batch census tags such as from + "_690". The initial "sellcars" is overwritten
     * there, and an absent extra leaves it null.
     */
    private String from = "sellcars";
    /**
     * Text passed to XiaJiaPopwindow; replaced by dealInfo from a list response when one is
     * present.
     */
    private String dealInfo = "填写买家真实号码，有机会获得华币及直客用户";
    /**
     * Set in onCreateView when the host intent's "form" extra is "708" or "709". The next
     * onRefresh then waits 2000 ms before calling getdata and clears this flag, so only the first
     * refresh is delayed.
     */
    private boolean isFirstRefresh = false;
    String clickType = "";
    /**
     * Built on the first share tap and reused afterwards.
     */
    private ShareBottomSheetDialog shareSheetDialog;
    private TextView tvKuCun;
    private ImageView imgKuCun;

    private RelativeLayout rl_auto_task;
    private SmartRefreshLayout refresh_layout;

    private RelativeLayout rl_new_clue;
    private TextView tv_clue_num;
    /**
     * Unhandled clue count passed through newInstance; a non-empty value other than "0" shows the
     * badge and possibly the one-time reminder.
     */
    private String newClueNum;
    private LinearLayout ll_clue_remind;
    private TextView tv_clue_num_des;
    private FrameLayout fl_clue_num;

    public ListOnScrollListener getListScrollListener() {
        return listScrollListener;
    }

    public void setListScrollListener(ListOnScrollListener listScrollListener) {
        this.listScrollListener = listScrollListener;
    }

    private String mCarId;
    private String mLongRecommendDes;

    /**
     * Receives each vertical scroll delta of the car list together with the list's current scroll
     * state.
     */
    public interface ListOnScrollListener {
        public void onScrollChanged(int scrollY, int scrollte);
    }

    /**
     * Shows a drop-down filter popup under anchor. On Android N and later the popup height is
     * first set to the distance from the anchor's visible bottom to the bottom of the display: a
     * 1920-pixel display with the anchor ending at 300 gives a height of 1620. Older versions keep
     * the popup's own height.
     */
    public void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels -
                    visibleFrame.bottom;
            window.setHeight(height);
            window.showAsDropDown(anchor, xoff, yoff);
        } else {
            window.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Packs the init bean, the wholesale flag and the new-clue count into the argument bundle that
     * onCreate unpacks, so they survive fragment re-creation.
     */
    public static SellCarFragment newInstance(SellCarInitBean param1, boolean _ispifa, String newClueNum) {
        SellCarFragment fragment = new SellCarFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        args.putBoolean("ispifa", _ispifa);
        args.putString("newClueNum", newClueNum);
        fragment.setArguments(args);
        return fragment;
    }

    public SellCarFragment() {
        // Required empty public constructor
    }

    /**
     * Optional start-up data. A non-empty vin in it switches getdata to a vin-only query. Each
     * filter change clears the vin, and event 158 sets it, creating the bean when it is null.
     */
    private SellCarInitBean initBean;
    /**
     * Most recently created react popup. onDestroy and event 120 dismiss it, and setpopheight and
     * setpopwidthandheight resize it; each new popup replaces the reference.
     */
    public MyReactPopWindow myReactPopWindow;
    private String clickTypes;
    private String commonId;
    private CommonReactPop commonReactPop;

    /**
     * Keeps the activity for all later requests and UI posts; onCreateView falls back to
     * getActivity when this has not run.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Reads the arguments written by newInstance and registers for EventBus events. The
     * isRegistered check keeps a second onCreate from registering twice, and onDestroy
     * unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            initBean = getArguments().getParcelable(ARG_PARAM1);
            ispifa = getArguments().getBoolean("ispifa", false);
            newClueNum = getArguments().getString("newClueNum");
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Dismisses the current react popup before unregistering, so no popup outlives the fragment's
     * event handling.
     */
    @Override
    public void onDestroy() {
        if (myReactPopWindow != null) {
            myReactPopWindow.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * activity must be resolved before initViews, which reads the host intent and builds views
     * with it. autoRefresh starts the flow that ends in getdata, and getdata on page 1 itself
     * calls getCarIds. The direct getCarIds call here can therefore overlap that one, and
     * carIdsRequestSeq keeps only the newer result.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_sell_car, container, false);

        if (activity == null) {
            activity = getActivity();
        }
        initViews(view);

        // Reads the extra named "form", separate from the "from" extra that initViews stores. The
        // flag must be set before autoRefresh so the first onRefresh sees it.
        String from = activity.getIntent().getStringExtra("form");
        if ("708".equals(from) || "709".equals(from)) {
            isFirstRefresh = true;
        }
        refresh_layout.autoRefresh();

        getCarIds();
        // gethxinfo loads the user and company details that make up shareTitle for sharing.
        gethxinfo();

        return view;
    }

    /**
     * Requests one page of cars for the current filters. The sequence number is taken first, so
     * any older response still in flight is discarded. When currPage is 1 it also refreshes
     * carIds, keeping the select-all id list in step with the filter this page is loaded with.
     */
    public void getdata() {
        final int seq = ++dataRequestSeq;
        if (currPage == 1) {
            getCarIds();
        }
        Map<String, String> param = new HashMap<String, String>();

        // A vin search overrides every other filter: with a non-empty vin, only the vin, the
        // list-type fields and the paging fields are sent.
        if (initBean != null && !TextUtils.isEmpty(initBean.getVin())) {
            param.put("vin", initBean.getVin());
        } else {
            if (bigType != 0) {
                param.put("bigType", String.valueOf(bigType));
            }
            if (!TextUtils.isEmpty(filterTitle)) {
                param.put("title", filterTitle);
            }
            // beginPrice is always present. The sentinel "0" and an empty value both send 0;
            // anything else, such as "5" from a "5-10" price choice, is sent as it is.
            if (!TextUtils.isEmpty(beginPrice) && !beginPrice.equals("0")) {
                param.put("beginPrice", String.valueOf(beginPrice));
            } else {
                param.put("beginPrice", String.valueOf(0));
            }
            // Sentinel values are left out rather than sent, so endPrice "1000000", beginTime
            // "1990" and endTime "2030" leave those bounds out of the request.
            if (!TextUtils.isEmpty(endPrice) && !endPrice.equals("1000000")) {
                param.put("endPrice", String.valueOf(endPrice));
            }
            if (!TextUtils.isEmpty(beginTime) && !beginTime.equals("1990")) {
                param.put("beginTime", String.valueOf(beginTime));
            }
            if (!TextUtils.isEmpty(endTime) && !endTime.equals("2030")) {
                param.put("endTime", String.valueOf(endTime));
            }
            // stocksort is sent even when empty, while order is added only once the stock tab has
            // set it.
            param.put("stocksort", stocksort);
            if (!TextUtils.isEmpty(order)) {
                param.put("order", order);
            }
        }

        if (!ispifa) {
            param.put("sale", "0");// 0 在售 3 批发
        } else {
            param.put("flag", "pf");
            param.put("sale", "3");// 0 在售 3 批发
        }
        // pageSize 25 matches the threshold of 25 the response handler uses to choose between the
        // list and the empty state.
        param.put("currPage", String.valueOf(currPage));
        param.put("from", "app");
        param.put("orderType", "3");
        param.put("orderCol", "createTime");
        param.put("pageSize", "25");

        // Adds CustomerHttpClient's shared parameters to the same map before the request is built.
        CustomerHttpClient.addExtraParams(param);

        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL
                        + "mobile/publishCarList.json", param,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String url) {
                        // The response can arrive after the fragment has been detached. The views
                        // and the activity must not be touched then. A response superseded by a
                        // newer request is dropped too.
                        if (!isAdded() || seq != dataRequestSeq) return;

                        if (!TextUtils.isEmpty(url)) {
                            // Each part of the response below is optional and handled on its own;
                            // an absent key leaves the matching state unchanged.
                            final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(url);
                            if (jsonobject != null) {
                                if (jsonobject.has("dealInfo")) {
                                    dealInfo = jsonobject.get("dealInfo").getAsString();
                                }
                                // Kept in the field and forwarded to the adapter for its rows.
                                if (jsonobject.has("canSaveDetect")) {
                                    canSaveDetect = jsonobject.get("canSaveDetect").getAsBoolean();
                                    adapter.setCanSaveDetect(canSaveDetect);
                                }
                                // page is assigned here, before the carList runnable is posted,
                                // and that runnable reads page to advance currPage.
                                if (jsonobject.has("page")) {
                                    final String pageinfo = "" + jsonobject.get("page");
                                    page = (Paging) JsonUtil.jsonToBean(pageinfo, Paging.class);
                                    if (page != null) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Under the page size of 25 the total decides
                                                // between the list and the empty state. A larger
                                                // total always shows the list.
                                                if (page.getTotal() < 25) {
                                                    if (page.getTotal() <= 0) {
                                                        car_list.setVisibility(View.GONE);
                                                        nodata.setVisibility(View.VISIBLE);
                                                        bottomlayout.setVisibility(View.GONE);
                                                    } else {
                                                        car_list.setVisibility(View.VISIBLE);
                                                        nodata.setVisibility(View.GONE);

                                                        bottomlayout.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    car_list.setVisibility(View.VISIBLE);
                                                    nodata.setVisibility(View.GONE);
                                                    bottomlayout.setVisibility(View.VISIBLE);
                                                }
                                                // Builds the share label and colours only the
                                                // digits. The label starts with a two-character
                                                // prefix, so the span runs from 2 to 2 plus the
                                                // digit count: a carCount of 123 colours indices 2
                                                // to 5.
                                                carCount = page.getTotal();
                                                String fenxiangcheliang = "分享" + carCount
                                                        + "辆车";
                                                SpannableString sp = new SpannableString(
                                                        fenxiangcheliang);
                                                sp.setSpan(
                                                        new ForegroundColorSpan(
                                                                Color.parseColor("#FF6600")),
                                                        2,
                                                        (carCount + "").length() + 2,
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                tv_share.setText(sp);
                                            }
                                        });
                                    }
                                }

                                // noticeDes is assigned on every path so the runnable can capture
                                // it; noticeType, clickTypes and commonId are kept for the fl_add
                                // tap. commonId is overwritten only when the notice has a
                                // messageid, so otherwise the previous value remains.
                                final String noticeDes;
                                if (jsonobject.has("notice")) {
                                    JsonObject notice = jsonobject.getAsJsonObject("notice");
                                    if (notice.has("des") && notice.has("type")
                                            && notice.has("clickType")) {
                                        noticeDes = notice.get("des").getAsString();
                                        noticeType = notice.get("type").getAsString();
                                        clickTypes = notice.get("clickType").getAsString();
                                        if (notice.has("messageid")) {
                                            commonId = notice.get("messageid").getAsString();
                                        }
                                    } else {
                                        noticeDes = "";
                                    }
                                    // An empty description hides the notice bar, including the
                                    // case of a notice without des, type or clickType.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (TextUtils.isEmpty(noticeDes)) {
                                                fl_add.setVisibility(View.GONE);
                                            } else {
                                                fl_add.setVisibility(View.VISIBLE);
                                                tv_notice.setText(noticeDes);
                                            }
                                        }
                                    });
                                } else {
                                    noticeDes = "";
                                }

                                // Filled only while the static list is empty. Each element of the
                                // stationsList array is itself parsed as a list of StationModel
                                // and appended, which flattens the nested arrays. A parse failure
                                // ends the loop and keeps what was added so far.
                                if (jsonobject.has("stationsList") && stationsList.size() == 0) {
                                    try {
                                        JsonArray jsonArray = jsonobject.get("stationsList").getAsJsonArray();
                                        if (jsonArray != null) {
                                            for (int i = 0; i < jsonArray.size(); i++) {
                                                List<StationModel> stations = (List<StationModel>) JsonUtil.jsonToList(jsonArray.get(i).toString(),
                                                        new TypeToken<ArrayList<StationModel>>() {
                                                        }.getType());
                                                for (int j = 0; j < stations
                                                        .size(); j++) {
                                                    stationsList
                                                            .add(stations
                                                                    .get(j));
                                                }
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                                // Rows are parsed here and added on the UI thread.
                                if (jsonobject.has("carList")) {
                                    final List<CarModel> carList = (List<CarModel>) JsonUtil.jsonToList(jsonobject.get("carList").toString(),
                                            new TypeToken<ArrayList<CarModel>>() {
                                            }.getType());
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 如果是第一页，则删除之前的数据
                                            if (currPage == 1) {
                                                // Page 1 replaces the list and later pages are
                                                // appended. currPage is read when the runnable runs,
                                                // not when the response arrived.
                                                adapter.clearAll();
                                            }
                                            for (int i = 0; i < carList.size(); i++) {
                                                CarModel model = carList
                                                        .get(i);
                                                adapter.addCar(model);
                                            }
                                            // Advances to the server's next page number, which
                                            // onLoadMore compares with page.getLastpage.
                                            if (page != null) {
                                                currPage = page.getNextpage();
                                            }
                                        }
                                    });
                                }

                                // Filter option lists are read with org.json from the raw
                                // response. Each list is rebuilt from scratch only when its key is
                                // present; a JSONException stops the remaining lists but keeps the
                                // ones already built.
                                try {
                                    JSONObject mJasonObject = new JSONObject(url);
                                    if (mJasonObject.has("titleMap")) {
                                        JSONObject JsonObject = mJasonObject.getJSONObject("titleMap");
                                        List<String> titleMap = new ArrayList<>();
                                        // Flattens the letter-keyed map: each brand entry is
                                        // stored with its letter key, so one key with three brands
                                        // yields three beans carrying that letter.
                                        brandTitleMapList = new ArrayList<>();
                                        for (Iterator iterator = JsonObject.keys(); iterator.hasNext(); ) {
                                            String key = (String) iterator.next();
                                            titleMap.add(key);
                                            JSONArray jsonArray = JsonObject.getJSONArray(key);
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jb = (JSONObject) jsonArray.get(i);
                                                BrandTitleMapBean brandTitleMapBean = new BrandTitleMapBean();
                                                brandTitleMapBean.setBrandname(jb.getString("brandname"));
                                                brandTitleMapBean.setLogo(jb.getString("logo"));
                                                brandTitleMapBean.setSerialid(jb.getString("serialid"));
                                                brandTitleMapBean.setLetter(key);
                                                brandTitleMapList.add(brandTitleMapBean);
                                            }
                                        }
                                    }
                                    if (mJasonObject.has("bigTypeCondition")) {
                                        JSONArray bigTypeCondition = mJasonObject.getJSONArray("bigTypeCondition");
                                        carTypeList = new ArrayList<>();
                                        for (int i = 0; i < bigTypeCondition.length(); i++) {
                                            JSONObject jb = (JSONObject) bigTypeCondition.get(i);
                                            carTypeList.add(jb.getString("key"));
                                        }
                                    }
                                    if (mJasonObject.has("carAgeCondition")) {
                                        JSONArray carAgeCondition = mJasonObject.getJSONArray("carAgeCondition");
                                        carAgeList = new ArrayList<>();
                                        for (int i = 0; i < carAgeCondition.length(); i++) {
                                            JSONObject jb = (JSONObject) carAgeCondition.get(i);
                                            KeyValueBean keyValueBean = new KeyValueBean();
                                            keyValueBean.setKey(jb.getString("key"));
                                            keyValueBean.setValue(jb.getString("value"));
                                            carAgeList.add(keyValueBean);
                                        }
                                    }
                                    if (mJasonObject.has("priceCondition")) {
                                        JSONArray carPriceCondition = mJasonObject.getJSONArray("priceCondition");
                                        carPriceBeanList = new ArrayList<>();
                                        for (int i = 0; i < carPriceCondition.length(); i++) {
                                            JSONObject jb = (JSONObject) carPriceCondition.get(i);
                                            // Price entries without a key are skipped.
                                            if (jb.has("key")) {
                                                KeyValueBean keyValueBean = new KeyValueBean();
                                                keyValueBean.setKey(jb.getString("key"));
                                                keyValueBean.setValue(jb.getString("value"));
                                                carPriceBeanList.add(keyValueBean);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {

                                }
                            }

                        }
                    }

                    // Both outcomes end the loading view and the refresh or load-more state.
                    @Override
                    public void executeFailure(String error) {
                        hideRefresh();
                    }

                    @Override
                    public void executeSuccess() {
                        hideRefresh();
                    }
                });

    }


    /**
     * Type of the current notice. "86" makes the notice tap post event 110; any other value goes
     * through ActivityJumpUtil.
     */
    private String noticeType;
    /**
     * Loads the user's account and profile. The Gson message element is compared with its JSON
     * text, quotes included, so a message of success arrives as the seven letters wrapped in
     * double quotes. appUser fills user1 and the process-wide vipstate; user fills myUserInfo and,
     * on the UI thread, shareTitle.
     */
    private void gethxinfo() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity,
                HxServiceUrl.GETAPPUSERINFO, param,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public String toString() {
                        return super.toString();
                    }

                    @Override
                    public void execute(String url) {
                        JsonObject jobject = JsonUtil.jsonToGoogleJsonObject(url);
                        if (jobject != null && jobject.has("message")
                                && jobject.get("message").toString().equals("\"success\"")) {
                            if (jobject.has("appUser")) {
                                String appuser = "" + jobject.get("appUser");
                                user1 = (User) JsonUtil
                                        .jsonToBean(appuser, User.class);
                                if (user1 != null) {
                                    // BradaDexApplication.vipstate is process-wide. Any vipState
                                    // other than "1" is stored as "0".
                                    if (user1.getVipState() != null
                                            && user1.getVipState().equals("1")) {
                                        BradaDexApplication.vipstate = "1";
                                    } else {
                                        BradaDexApplication.vipstate = "0";
                                    }
                                }
                            }

                            if (jobject.has("user")) {
                                String userinfo = jobject.get("user").toString();
                                myUserInfo = (MyUserInfo) JsonUtil
                                        .jsonToBean(userinfo,
                                                MyUserInfo.class);
                                // shareTitle is built on the UI thread. It uses the company name
                                // when myUserInfo parsed and the user name alone otherwise;
                                // shareInfo uses it as the share title.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String photo = user1.getPhoto();
                                        if (myUserInfo != null) {
                                            String companyName = myUserInfo.getCompanyName();
                                            shareTitle = companyName + " " + user1.getName() + "的最新车源";
                                        } else {
                                            shareTitle = user1.getName() + "的最新车源";
                                        }
                                        photo = (photo == null || photo
                                                .equals("")) ? "http://www.carsite.example/resource/web/mobile/img/appdown.jpg"
                                                : photo;
                                        Uri path1 = Uri.parse(photo);
                                    }
                                });

                            } else {
                                myUserInfo = null;
                            }

                        }
                    }

                    @Override
                    public void executeFailure(String error) {
                    }

                    @Override
                    public void executeSuccess() {

                    }
                });
    }

    private String shareTitle;


    /**
     * Fetches every car id matching the current filters, so select-all and batch actions can cover
     * cars that are not loaded yet. It uses the same filter sentinels as getdata but never sends
     * vin, stocksort or order. For the wholesale list it sends pfstate=1 instead of sale.
     */
    public void getCarIds() {
        final int seq = ++carIdsRequestSeq;
        Map<String, String> param = new HashMap<String, String>();
        if (bigType != 0) {
            param.put("bigType", String.valueOf(bigType));
        }
        if (!TextUtils.isEmpty(filterTitle)) {
            param.put("title", filterTitle);
        }
        if (!TextUtils.isEmpty(beginPrice) && !beginPrice.equals("0")) {
            param.put("beginPrice", String.valueOf(beginPrice));
        } else {
            param.put("beginPrice", String.valueOf(0));
        }
        if (!TextUtils.isEmpty(endPrice) && !endPrice.equals("1000000")) {
            param.put("endPrice", String.valueOf(endPrice));
        }
        if (!TextUtils.isEmpty(beginTime) && !beginTime.equals("1990")) {
            param.put("beginTime", String.valueOf(beginTime));
        }

        if (!ispifa) {
            param.put("sale", "0");// 0 在售
        } else {
            param.put("pfstate", "1");
        }

        if (!TextUtils.isEmpty(endTime) && !endTime.equals("2030")) {
            param.put("endTime", String.valueOf(endTime));
        }
        param.put("from", "app");
        CustomerHttpClient.addExtraParams(param);

        CustomerHttpClient.execute(activity, HxServiceUrl.GET_CARIDS, param,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String url) {
                        // A response arriving after detach is ignored; the sequence check below
                        // also ignores responses to an older request.
                        if (!isAdded()) return;

                        if (!TextUtils.isEmpty(url)) {
                            final JsonObject jsonobject = JsonUtil
                                    .jsonToGoogleJsonObject(url);
                            if (jsonobject != null
                                    && jsonobject.has("carids")) {
                                // Only the newest request replaces carIds, so the list follows the
                                // current filter and drops cars that are gone.
                                if (seq == carIdsRequestSeq) {
                                    carIds.clear();
                                    String pageinfo = "" + jsonobject.get("carids");
                                    try {
                                        // The carids element is read as JSON text and unwrapped by
                                        // hand: quotes removed, enclosing brackets cut, then split
                                        // on commas and trimmed. ["12","34"] becomes [12,34], then
                                        // 12,34, then the ids 12 and 34. "[]" has length 2, so an
                                        // empty array leaves carIds empty after the clear.
                                        if (!TextUtils.isEmpty(pageinfo) && pageinfo.length() > 2) {
                                            pageinfo = pageinfo.replaceAll("\"", "");
                                            pageinfo = pageinfo.substring(1, pageinfo.length() - 1);
                                            String[] str = pageinfo.split(",");
                                            for (int i = 0; i < str.length; i++) {
                                                carIds.add(str[i].trim());
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }

                    // Both outcomes call hideRefresh, as getdata's callbacks do.
                    @Override
                    public void executeFailure(String error) {
                        hideRefresh();
                    }

                    @Override
                    public void executeSuccess() {
                        hideRefresh();
                    }
                });

    }

    // 获取全国新车数接口
    private void getNewCarNumber() {
        HashMap<String, String> param = new HashMap<String, String>();
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL
                        + "mobile/getAllCarNum.json", param,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String url) {
                        if (!TextUtils.isEmpty(url)) {
                            JsonObject json = JsonUtil
                                    .jsonToGoogleJsonObject(url);
                            if (json.has("AllCarNum")) {
                                final double carnum = (Double) JsonUtil
                                        .getJsonValue(url, "AllCarNum");
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String error) {
                    }

                    @Override
                    public void executeSuccess() {
                    }
                });

    }

    /**
     * Reads the host intent's "from" extra, binds views and click listeners, and wires the refresh
     * and load-more callbacks. It builds the car adapter and the package grid adapter. It then
     * shows the page loader, copies fields from initBean, and sets the clue badge and reminder.
     */
    private void initViews(View view) {
        from = activity.getIntent().getStringExtra("from");
        loadinglayout = (LinearLayout) view
                .findViewById(R.id.loadinglayout);
        // Page loader; hideRefresh hides it by removing its child views and setting the layout to
        // GONE.
        commonLoadingView = new CommonLoadingView(activity,loadinglayout,R.anim.frame,
                "加载中,请稍候");
        loadinglayout1 = (LinearLayout) view
                .findViewById(R.id.loadinglayout1);
        loadinglayout1.setOnClickListener(this);
        commonLoadingView1 = new CommonLoadingView1(activity,loadinglayout1,R.anim.loading_frame,
                "正在提交...");

        layout_tbar = (LinearLayout) view.findViewById(R.id.layout_tbar);
        cartitle_paixu = (TextView) view
                .findViewById(R.id.filter_buy_car_type);
        cartitle_paixu.setOnClickListener(this);

        cartitle_brand = (TextView) view
                .findViewById(R.id.filter_buy_car_price);
        cartitle_brand.setOnClickListener(this);

        cartitle_price = (TextView) view
                .findViewById(R.id.filter_buy_car_age);
        cartitle_price.setOnClickListener(this);

        cartitle_age = (TextView) view
                .findViewById(R.id.filter_buy_car_address);
        cartitle_age.setOnClickListener(this);

        tvKuCun = view.findViewById(R.id.tv_kucun);
        tvKuCun.setOnClickListener(this);
        imgKuCun = view.findViewById(R.id.img_kucun);
        tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        fl_add = view.findViewById(R.id.fl_add);
        fl_add.setOnClickListener(this);

        car_list = (RecyclerView) view.findViewById(R.id.car_list);
        refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        // Load-more runs only when the user pulls up, not when the list reaches its end.
        refresh_layout.setEnableAutoLoadMore(false);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads the next page only while currPage is at most page.getLastpage. With a last
                // page of 3, loading the third page moves currPage to 4, and the next pull just
                // ends the load-more state.
                if (page == null) {
                    hideRefresh();
                }
                if (page != null && currPage <= page.getLastpage()) {
                    getdata();
                } else {
                    hideRefresh();
                }
            }

            // A refresh resets paging, the selection count, select-all and the package car id,
            // and leaves multi-select mode. The adapter's choosenum and isquanxuan must be reset
            // together with tempchoosenum and isQuanxuan, or they disagree.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currPage = 1;
                tempchoosenum = 0;
                if (adapter != null) {
                    adapter.choosenum = 0;
                    adapter.isquanxuan = false;
                    adapter.setpiliang(false);
                }
                taocancarid = "";
                choosenum.setText("选中0辆");
                isQuanxuan = false;
                quanbuxuandingbutton.setText("点击全选");

                // The 2000 ms delay applies to the first refresh only, because isFirstRefresh is
                // cleared right after scheduling.
                if (isFirstRefresh) {
                    CommonUtils.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getdata();
                        }
                    }, 2000);
                } else {
                    getdata();
                }

                isFirstRefresh = false;
                // Leaves batch mode after the resets above.
                cancelMultSelect();
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        car_list.setLayoutManager(mLayoutManager);

        // The adapter gets "1" for the wholesale list and "0" for the on-sale list, plus the from
        // tag.
        if(ispifa){
            adapter = new NewCarSellAdapter(activity, "1",from);
        }else{
            adapter = new NewCarSellAdapter(activity, "0",from);
        }
        // Hands this fragment to the adapter; bianji below, the SellCarListener method, is where
        // per-car actions are dispatched.
        adapter.register(this);

        car_list.setAdapter(adapter);
        adapter.setView(car_list);
        // Price edits from a row go to updateCarInfo, which saves the retail price, then the
        // wholesale price, then opens the promotion popup.
        adapter.setModifyPriceListener(new ModifyPriceListener() {
            @Override
            public void modifyPrice(String carId, String retailPrice, String wholesalePrice, String pifaPrice, String carMoney) {
                updateCarInfo(carId, retailPrice, wholesalePrice, pifaPrice, carMoney);
            }
        });
        car_list.setItemAnimator(new DefaultItemAnimator());

        // Forwards each vertical delta and the scroll state to listScrollListener when one is set.
        car_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (listScrollListener != null) {
                    listScrollListener.onScrollChanged(dy,recyclerView.getScrollState());
                }
            }
        });

        bottomlayout = (RelativeLayout) view.findViewById(R.id.bottomlayout);
        rl_share = (RelativeLayout) view.findViewById(R.id.rl_share_car);
        rl_share.setOnClickListener(this);

        tv_share = (TextView) view.findViewById(R.id.tv_share);

        piliangguanlilayout = (RelativeLayout) view
                .findViewById(R.id.piliangguanlilayout);
        piliangguanlilayout.setOnClickListener(this);
        rl_auto_task = (RelativeLayout) view.findViewById(R.id.rl_auto_task);
        rl_auto_task.setOnClickListener(this);

        // Batch bar holding the selection count, select-all, and the batch recommend, update and
        // delete buttons.
        piliangbottom = (RelativeLayout) view
                .findViewById(R.id.piliangbottom);
        choosenum = (TextView) piliangbottom
                .findViewById(R.id.choosenum);
        quanbuxuandinglayout = (RelativeLayout) piliangbottom
                .findViewById(R.id.quanbuxuandinglayout);
        quanbuxuandinglayout.setOnClickListener(this);

        translaterightin = AnimationUtils.loadAnimation(activity,
                R.anim.slide_in_from_right);

        translaterightout = AnimationUtils.loadAnimation(activity,
                R.anim.slide_out_to_right);

        quanbuxuandingbutton = (Button) piliangbottom
                .findViewById(R.id.quanbuxuandingbutton);

        pilianggengxinlayout = (RelativeLayout) piliangbottom
                .findViewById(R.id.pilianggengxinlayout);
        pilianggengxinlayout.setOnClickListener(this);

        piliangtuijianlayout = (RelativeLayout) piliangbottom
                .findViewById(R.id.piliangtuijianlayout);
        piliangtuijianlayout.setOnClickListener(this);

        piliangshanchulayout = (RelativeLayout) piliangbottom
                .findViewById(R.id.piliangshanchulayout);
        piliangshanchulayout.setOnClickListener(this);

        // Package dialog, filled by getTaocanList(id, from) when it is not using the react popup.
        newsellcartuijiandialog = (RelativeLayout) view
                .findViewById(R.id.newsellcartuijiandialog);
        newsellcartuijiandialog.setOnClickListener(this);

        gridview_jine = (RecyclerView) newsellcartuijiandialog.findViewById(R.id.gridview_jine);
        // Three columns with vertical scrolling turned off.
        gridview_jine.setLayoutManager(new GridLayoutManager(activity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        cartitle = (TextView) newsellcartuijiandialog
                .findViewById(R.id.cartitle);
        paymoney = (TextView) newsellcartuijiandialog
                .findViewById(R.id.paymoney);

        buylayout = (RelativeLayout) newsellcartuijiandialog
                .findViewById(R.id.buylayout);
        buylayout.setOnClickListener(this);
        ignorelayout = (RelativeLayout) newsellcartuijiandialog
                .findViewById(R.id.ignorelayout);
        ignorelayout.setOnClickListener(this);

        logistics_close2 = (ImageView) newsellcartuijiandialog
                .findViewById(R.id.logistics_close2);
        logistics_close2.setOnClickListener(this);

        // Selection lives in lastposition, not in the models. Binding the item at lastposition
        // marks it selected and copies its price, description, money and child type into the
        // dialog fields and into rechargemoney and chiletype. What tobuypackage() buys is
        // therefore always the selected item as last bound.
        mAdapter = new CommonAdapterRecyclerView<ChongzhinewModel>(activity, R.layout.tuijian_jine_item, jineList1) {
            @Override
            protected void convert(final ViewHolderRecyclerView viewHolder, final ChongzhinewModel t, final int position) {

                viewHolder.setText(R.id.tv_huabinum, "" + t.getTitle());

                if (position == lastposition) {
                    viewHolder.setSelectedRelativeLayout(R.id.jinelayout, true);
                    paymoney.setText("实付金额: " + t.getMoeny() + "华币");
                    cartitle.setText("" + t.getDes());

                    rechargemoney = t.getMoeny();
                    chiletype = t.getChildType();

                    // Styles two ranges counted back from the end of the description, using
                    // lengths the item supplies. With a 20-character description, length3 4,
                    // length2 3 and length1 2, the first span covers 13 to 16 and the second
                    // covers 9 to 11, two characters before it. A bad number or out-of-range index
                    // ends in the catch with the text partly styled.
                    try {

                        SpannableStringBuilder style = new SpannableStringBuilder(
                                cartitle.getText().toString());
                        int number = Integer.parseInt(t.getLength3());
                        int number1 = Integer.parseInt(t.getLength2());

                        int length = cartitle.getText().toString().length();
                        style.setSpan(new TextAppearanceSpan(activity,
                                        R.style.style1),
                                length - number - number1, length - number,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        cartitle.setText(style);

                        int number2 = Integer.parseInt(t.getLength1());
                        style.setSpan(new TextAppearanceSpan(activity,
                                        R.style.style1),
                                length - number - number1 - 2 - number2, length
                                        - number - number1 - 2,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // The text is set again so both spans show.
                        cartitle.setText(style);
                    } catch (Exception e) {

                    }

                } else {
                    viewHolder.setSelectedRelativeLayout(R.id.jinelayout, false);
                }
                viewHolder.setOnClickListener(R.id.jinelayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped index and redraws every item, so the previous
                        // selection clears and the dialog fields follow the new one.
                        lastposition = position;
                        mAdapter.notifyDataSetChanged();

                    }
                });
            }

        };
        gridview_jine.setAdapter(mAdapter);

        tv_clue_num = view.findViewById(R.id.tv_clue_num);
        rl_new_clue = view.findViewById(R.id.rl_new_clue);
        ll_clue_remind = view.findViewById(R.id.ll_clue_remind);
        tv_clue_num_des = view.findViewById(R.id.tv_clue_num_des);
        fl_clue_num = view.findViewById(R.id.fl_clue_num);
        rl_new_clue.setOnClickListener(this);

        // Inline deal popup; its confirm button calls the one-argument chengjiao with the typed
        // price for the car in tuijianid.
        chengjiao_popwindow = (RelativeLayout) view
                .findViewById(R.id.chengjiao_popwindow);

        chengjiaomengban = (RelativeLayout) chengjiao_popwindow
                .findViewById(R.id.chengjiaomengban);
        chengjiaomengban.setOnClickListener(this);

        chengjiaojiagevalue = (EditText) chengjiao_popwindow
                .findViewById(R.id.chengjiaojiagevalue);

        chengjiaoqueding = (TextView) chengjiao_popwindow
                .findViewById(R.id.chengjiaoqueding);
        chengjiaoqueding.setOnClickListener(this);

        chengjiaoquxiao = (TextView) chengjiao_popwindow
                .findViewById(R.id.chengjiaoquxiao);
        chengjiaoquxiao.setOnClickListener(this);

        sellcarlayout = (RelativeLayout) view
                .findViewById(R.id.sellcarlayout);
        carbanklayout = (RelativeLayout) view
                .findViewById(R.id.carbanklayout);

        bingcompanydialog = (RelativeLayout) view
                .findViewById(R.id.bingcompanydialog);
        bingcompanydialog.setOnClickListener(this);

        // Ranking dialog. The local tab, selected by default, and the national tab each call
        // getbank for carbankmodel, with type 0 or 1.
        locallayout = (RelativeLayout) carbanklayout
                .findViewById(R.id.locallayout);
        locallayout.setOnClickListener(this);
        locallayout.setSelected(true);

        localtext = (TextView) carbanklayout
                .findViewById(R.id.localtext);

        quanguolayout = (RelativeLayout) carbanklayout
                .findViewById(R.id.quanguolayout);
        quanguolayout.setOnClickListener(this);

        miaosutext = (TextView) carbanklayout
                .findViewById(R.id.miaosutext);

        provebanklayout = (RelativeLayout) carbanklayout
                .findViewById(R.id.provebanklayout);
        provebanklayout.setOnClickListener(this);
        logistics_close1 = (ImageView) carbanklayout
                .findViewById(R.id.logistics_close1);
        logistics_close1.setOnClickListener(this);

        // Empty state, shown when the total is 0; its button opens the publish screen and finishes
        // the host.
        nodata = (RelativeLayout) view.findViewById(R.id.nodata);

        goxiaochaishi = (RelativeLayout) nodata
                .findViewById(R.id.goxiaochaishi);
        buttontext = (TextView) nodata.findViewById(R.id.buttontext);
        buttontext.setText("发布车辆");

        goxiaochaishi.setOnClickListener(this);

        if (loadinglayout != null) {
            commonLoadingView.show();
        }

        // Copies the start-up values; fenxiangmiaosu goes to the share picker, and showtaocan is
        // kept in its field.
        if (initBean != null) {
            mCarId = initBean.getPublishCarId();
            mLongRecommendDes = initBean.getLongEffectDes();
            fenxiangmiaosu = initBean.getFenxiangmiaosu();
            showtaocan = initBean.isShowtaocan();
        }

        // The reminder shows only while the preference is empty and the count is non-empty and not
        // "0". Showing it writes "1" to the preference, so later screens skip it. The badge shows
        // the count whenever it is non-empty and not "0".
        try {
            if (TextUtils.isEmpty(SPUtils.getString(activity, "sell_car_list_show_clue_remind", "")) && !TextUtils.isEmpty(newClueNum) && !"0".equals(newClueNum)) {
                ll_clue_remind.setVisibility(View.VISIBLE);
                tv_clue_num_des.setText("您有" + newClueNum + "条新线索未处理");
                SPUtils.putString(activity, "sell_car_list_show_clue_remind", "1");
            } else {
                ll_clue_remind.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(newClueNum) && !"0".equals(newClueNum)) {
                tv_clue_num.setVisibility(View.VISIBLE);
                tv_clue_num.setText(newClueNum);
            } else {
                tv_clue_num.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private boolean canSaveDetect;

    /**
     * Hides the batch bar, brings back the normal bottom bar and turns the adapter's batch mode
     * off. It does not reset the counts or select-all; onRefresh does that.
     */
    public void cancelMultSelect() {
        piliangbottom.setVisibility(View.GONE);
        piliangbottom.startAnimation(translaterightout);

        bottomlayout.setVisibility(View.VISIBLE);
        bottomlayout.startAnimation(translaterightin);

        adapter.setpiliang(false);
    }

    /**
     * Deletes one id or a comma-joined list through delBatch. On success the adapter removes
     * tuijianid, the count resets and carIds is fetched again. The submit overlay is shown first
     * and removed on both failure and success.
     */
    private void delCar(String carid) {
        if (loadinglayout1 != null) {
            commonLoadingView1.show();
        }
        Map<String, String> param = new HashMap<String, String>();

        param.put("ids", carid);
        param.put("appmobile", BradaDexApplication.appmobile);

        CustomerHttpClient.addExtraParams(param);

        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/delBatch.json",
                param, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String url) {
                        JsonObject json = JsonUtil.jsonToGoogleJsonObject(url);
                        if (json != null && json.has("message")) {
                            final String pageinfo = json.get("message")
                                    .toString();
                            // Compared with the quoted JSON text, as in gethxinfo.
                            if (pageinfo.equals("\"success\"")) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                                        adapter.removecar(tuijianid);
                                        tempchoosenum = 0;
                                        choosenum.setText("未选中车辆");
                                        getCarIds();
                                    }
                                });
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "操作失败" + pageinfo, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String error) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout1 != null) {
                                    loadinglayout1.removeAllViews();
                                    loadinglayout1.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout1 != null) {
                                    loadinglayout1.removeAllViews();
                                    loadinglayout1.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                }, false);
    }

    /**
     * Deal from the inline popup: sends the car in tuijianid with the typed price. On success the
     * row is removed and the popup hidden; otherwise the server message is shown.
     */
    private void chengjiao(String chengjiaojiage) {
        if (loadinglayout1 != null) {
            commonLoadingView1.show();
        }
        Map<String, String> param = new HashMap<String, String>();

        param.put("id", tuijianid);
        param.put("money", chengjiaojiage);

        CustomerHttpClient.addExtraParams(param);

        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL
                        + "mobile/deal.json", param,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String url) {
                        JsonObject json = JsonUtil.jsonToGoogleJsonObject(url);
                        if (json != null && json.has("message")) {
                            final String pageinfo = json.get("message").toString();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pageinfo.equals("\"success\"")) {
                                        Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
                                        adapter.removecar(tuijianid);
                                        chengjiao_popwindow.setVisibility(View.GONE);
                                    } else {
                                        Toast.makeText(activity, "操作失败" + pageinfo, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void executeFailure(String error) {
                        if (loadinglayout1 != null) {
                            loadinglayout1.removeAllViews();
                            loadinglayout1.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        if (loadinglayout1 != null) {
                            loadinglayout1.removeAllViews();
                            loadinglayout1.setVisibility(View.GONE);
                        }
                    }

                }, false);
    }



    /**
     * Saves the retail price, with a trade price of "0" when wholesalePrice is empty. Only on
     * success does it update the row, start editWholesalePrice with the new retail price as
     * carMoney, and open the promotion popup through showTuiGuang.
     */
    private void updateCarInfo(final String carId, final String retailPrice, final String wholesalePrice, String pifaPrice, final String originWholesalePrice) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("id", carId);
        param.put("money", retailPrice);
        if (!TextUtils.isEmpty(wholesalePrice)) {
            param.put("tradePrice", wholesalePrice);
        } else {
            param.put("tradePrice","0");
        }

        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);

        CustomerHttpClient.execute(activity,
                SystemConstant.HTTP_SERVICE_URL + "mobile/updateCarInfo.json", param,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String url) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (TextUtils.isEmpty(url)) {
                                        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // org.json's getString returns the bare value, so success
                                        // is compared without quotes, unlike the Gson checks
                                        // elsewhere. An empty response shows the failure toast; a
                                        // malformed one is caught and printed.
                                        JSONObject jsonObject = new JSONObject(url);
                                        if (jsonObject != null && jsonObject.has("message")) {
                                            String message = jsonObject.getString("message");
                                            if ("success".equals(message)) {
                                                Toast.makeText(activity, "零售价修改成功", Toast.LENGTH_SHORT).show();
                                                adapter.updateRetailPrice(carId, retailPrice);
                                                editWholesalePrice(carId, wholesalePrice, retailPrice, originWholesalePrice);
                                                showTuiGuang(carId);
                                            } else {
                                                Toast.makeText(activity, "" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {

                    }

                    @Override
                    public void executeSuccess() {

                    }
                }, false);
    }

    /**
     * Loads promotion packages for one car and shows them in BuyTuiGuangBaoPop. A response after
     * detach, an empty body or an empty package list returns without a popup. Choosing a package
     * stores its money in rechargemoney before tobuypackage runs, so the payment popup shows that
     * price.
     */
    private void getTaocanList(final String carId) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        param.put("id", carId);

        CustomerHttpClient.execute(activity,
                HxServiceUrl.carExtension, param,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String url) {
                        if (!isAdded()) return;

                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        final CarExtensionsBean carExtensionsBean = new Gson().fromJson(url, CarExtensionsBean.class);
                        if (carExtensionsBean == null || carExtensionsBean.getCarExtensions()
                                == null || carExtensionsBean.getCarExtensions().size() == 0) {
                            return;
                        }
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                BuyTuiGuangBaoPop pop = new BuyTuiGuangBaoPop(activity, "2", carExtensionsBean.getDesc(),carExtensionsBean.getCarExtensions());
                                pop.setBuyListener(new BuyTuiGuangBaoPop.BuyListener() {
                                    @Override
                                    public void buy(String chiletype1, String money) {
                                        rechargemoney = money;
                                        tobuypackage(carId,chiletype1);
                                    }
                                });
                                pop.showAtLocation(car_list, Gravity.CENTER, 0, 0);
                            }
                        });
                    }

                    // Both outcomes hide the page loader.
                    @Override
                    public void executeFailure(String error) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.setVisibility(View.GONE);
                                    commonLoadingView.hide();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.setVisibility(View.GONE);
                                    commonLoadingView.hide();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Sends the trade price, or "0" when it is empty, together with the retail price as carMoney.
     * The message is unquoted before comparison. On success the price editor closes and the row
     * shows the new wholesale price; otherwise the message is shown.
     */
    private void editWholesalePrice(final String carId, final String tradePrice, final String carMoney, String fromWhere) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("id", carId);
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        if (TextUtils.isEmpty(tradePrice)) {
            param.put("price", "0");
        } else {
            param.put("price", tradePrice);
        }
        param.put("carMoney", carMoney);

        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/settradeprice.json", param,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String url) {
                        if (!TextUtils.isEmpty(url)) {
                            JsonObject json = JsonUtil.jsonToGoogleJsonObject(url);
                            if (json.has("message")) {
                                String pageinfo = json.get("message").toString();
                                pageinfo = pageinfo.replaceAll("\"", "");
                                final String finalPageinfo = pageinfo;
                                if ("success".equals(pageinfo)) {
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity, "批发价修改成功！", Toast.LENGTH_LONG).show();
                                            adapter.dismissModifyPrice();
                                            adapter.updatePfPrice(carId, tradePrice);
                                        }
                                    });
                                } else {
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity, "" + finalPageinfo, Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String error) {
                    }

                    @Override
                    public void executeSuccess() {
                    }
                });
    }


    /**
     * Ends every loading state the list flows use. The page loader's views are removed and its
     * layout hidden, both refresh and load-more are finished, and the adapter is redrawn.
     */
    private void hideRefresh() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }

                if (refresh_layout != null) {
                    refresh_layout.finishLoadMore();
                    refresh_layout.finishRefresh();
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Handles per-car actions, and carid means a different thing for each. It is a row index into
     * adapter.mModels for -2, -1, 0, 1 and 10, and a car id for 2, 3, 4, 9 and 10086. For 7 it is
     * a count, and for 8 it is "id,true" or "id,false". Every branch returns, and the outer catch
     * swallows any exception, such as a bad index.
     */
    @Override
    public void bianji(final int action, final String carid) {
        try {
            // Opens TouFangGuangGaoActivity for the row with type "0" and the row's click tag,
            // which stays in clickType for later popups.
            if (action == -2) {
                CarModel carModel = adapter.mModels.get(Integer.parseInt(carid));
                if (carModel != null) clickType = carModel.getClickType();

                Intent intent = new Intent(activity, TouFangGuangGaoActivity.class);
                intent.putExtra("carmodel", carModel);
                intent.putExtra("type", "0");
                intent.putExtra("from", clickType);
                startActivity(intent);
                return;
            }
            // Resets the ranking tabs to local before asking getbank for the local ranking.
            if (action == -1) {
                locallayout.setSelected(true);
                quanguolayout.setSelected(false);
                CarModel carModel = adapter.mModels.get(Integer.parseInt(carid));
                if (carModel != null) {
                    getbank(carModel, 0);
                }
                return;
            }
            // Recommend: takes the id and click tag from the row, then opens the react or native
            // recommend popup at the bottom of sellcarlayout.
            if (action == 0) {
                //推广
                try {
                    CarModel carModel = adapter.mModels.get(Integer.parseInt(carid));
                    tuijianid = "" + carModel.getId();
                    if (carModel != null) {
                        clickType = carModel.getClickType();
                    }
                } catch (Exception e) {

                }
                try {
                    // BradaDexApplication.isrn chooses between the React popup and the native
                    // TuijianPopWindowNew. The native one also needs the shared stationsList and
                    // the anchor view passed through setview.
                    if (BradaDexApplication.isrn) {
                        myReactPopWindow = new MyReactPopWindow(activity, activity, tuijianid, clickType, "1004");
                        myReactPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        myReactPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        myReactPopWindow.setFocusable(true);
                        myReactPopWindow.showAtLocation(sellcarlayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        TuijianPopWindowNew tpwn = new TuijianPopWindowNew(activity, activity, tuijianid, stationsList, clickType);
                        tpwn.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        tpwn.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        tpwn.setFocusable(true);
                        tpwn.setview(sellcarlayout);
                        tpwn.showAtLocation(sellcarlayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                } catch (Exception e) {
                }
                return;
            }

            // Package: the row's click tag becomes the from tag of getTaocanList, which also uses
            // it in its census events.
            if (action == 1) {
                //套餐
                try {
                    CarModel carModel = adapter.mModels.get(Integer.parseInt(carid));
                    tuijianid = "" + carModel.getId();
                    if (carModel != null) {
                        clickType = carModel.getClickType();
                    }
                } catch (Exception e) {

                }
                getTaocanList(tuijianid, clickType);
                return;
            }

            // Edit: opens the publish screen in edit mode for this car id.
            if (action == 2) {//修改
                BaseActivity2.census("725");
                Intent intent = new Intent(activity, NewFabuCarActivity.class);
                intent.putExtra("carid", carid);
                intent.putExtra("from", "725");
                intent.putExtra("isbianji", true);
                intent.putExtra("editFlag", "1");
                startActivity(intent);
                return;
            }
            // Deal: stores the id and shows the inline deal popup, which submits later.
            if (action == 3) {//成交
                tuijianid = carid;
                chengjiao_popwindow.setVisibility(View.VISIBLE);
                return;
            }

            // Delete: asks for confirmation, then calls delCar on OK; cancel does nothing.
            if (action == 4) {//删除
                tuijianid = carid;
                DialogHelper.Confirm(activity, R.string.dialog_tips,
                        R.string.deletecar, R.string.dialog_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                delCar(tuijianid);
                            }
                        }, R.string.dialog_cancle, null);
                return;
            }
            // Count reported as text. A value that does not parse still updates the label but
            // keeps the old tempchoosenum.
            if (action == 7) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        choosenum.setText("选中" + carid + "辆");
                        try {
                            tempchoosenum = Integer.parseInt(carid);
                        } catch (Exception e) {

                        }
                    }
                });

                return;
            }
            // Toggles one id in carIds: "12,true" appends 12, and "12,false" removes the first
            // entry equal to 12 after trimming. The label and tempchoosenum then take
            // carIds.size().
            if (action == 8) {//选择车辆 取消选择车辆
                if (!TextUtils.isEmpty(carid)) {
                    String[] info = carid.split(",");
                    if (info != null && info.length == 2) {
                        String caridTemp = info[0];
                        boolean ischeked = Boolean.parseBoolean(info[1]);
                        if (ischeked) {
                            // 选择车辆
                            if (carIds != null) {
                                carIds.add(caridTemp);
                            }
                        } else {
                            if (carIds != null) {
                                for (int i = 0; i < carIds.size(); i++) {
                                    if (carIds.get(i).trim().equals(caridTemp)) {
                                        carIds.remove(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        choosenum.setText("选中" + carIds.size() + "辆");
                        try {
                            tempchoosenum = carIds.size();
                        } catch (Exception e) {

                        }
                    }
                });
                return;
            }

            // 下架
            if (action == 9) {
                tuijianid = carid;
                xiaJiaPopwindow = new XiaJiaPopwindow(activity, "1", dealInfo);
                xiaJiaPopwindow.setClickListener(new XiaJiaPopwindow.ClickListener() {
                    @Override
                    public void xiajiaCheLiang() {
                        xiajia(carid);
                    }

                    @Override
                    public void done(String money, boolean isShowDealBuyers, String sellPhone) {
                        chengjiao(money, carid, isShowDealBuyers, sellPhone);
                    }
                });
                xiaJiaPopwindow.showAtLocation(car_list, Gravity.CENTER, 0, 0);
                return;
            }

            // Asks for interested buyers of the car.
            if (action == 10086) {
                getCarBuyers(carid);
                return;
            }

            // Action 110 is accepted and ignored.
            if (action == 110) {
                return;
            }

            // Opens the react popup with type code "1007" for the row, using the row's id and
            // click tag.
            if (action == 10) {
                CarModel carModel = adapter.mModels.get(Integer.parseInt(carid));
                tuijianid = "" + carModel.getId();
                if (carModel != null) {
                    clickType = carModel.getClickType();
                }
                myReactPopWindow = new MyReactPopWindow(activity, activity, tuijianid, clickType, "1007");
                myReactPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                myReactPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                myReactPopWindow.setFocusable(true);
                myReactPopWindow.showAtLocation(sellcarlayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                return;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows CommonReactPop with typepage "1096" only when the response has a non-empty buyers
     * array; otherwise it shows a toast. An empty or malformed body throws in the JSONObject
     * constructor and is ignored.
     */
    private void getCarBuyers(String carid) {
        Map<String, String> param = new HashMap<>();
        param.put("mobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        param.put("carid", carid);
        CustomerHttpClient.execute(activity, HxServiceUrl.getCarBuyers, param, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String url) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(url);
                            if (object != null && object.has("buyers") && object.getJSONArray("buyers").length() > 0) {
                                Map<String, String> params = new HashMap<>();
                                params.put("typepage", "1096");
                                params.put("carids", carid);
                                commonReactPop = new CommonReactPop(activity, activity, params);
                                commonReactPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                commonReactPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                commonReactPop.setFocusable(true);
                                commonReactPop.showAtLocation(sellcarlayout, Gravity.CENTER, 0, 0);
                            } else {
                                Toast.makeText(activity, "暂无买车用户", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void executeSuccess() {

            }
        }, false);
    }

    /**
     * Opens the "1007" react popup for carId with the clickType left by the last row action, so
     * the tag comes from whichever row was acted on before.
     */
    private void showTuiGuang(String carId) {
        try {
            myReactPopWindow = new MyReactPopWindow(activity, activity, carId, clickType, "1007");
            myReactPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            myReactPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            myReactPopWindow.setFocusable(true);
            myReactPopWindow.showAtLocation(sellcarlayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes cars down. The toast shows whatever message came back, then a refresh is scheduled
     * 1500 ms later and batch mode ends. A response without a message throws on getAsString and
     * skips both.
     */
    private void xiajia(String carid) {
        Map<String, String> param = new HashMap<>();
        param.put("mobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        param.put("ids", carid);
        CustomerHttpClient.execute(activity, HxServiceUrl.undercarriage, param, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String url) {
                final JsonObject object = JsonUtil.jsonToGoogleJsonObject(url);
                if (object == null) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (object.has("message") && "success".equals(object.get("message").getAsString())) {
                                Toast.makeText(activity, "下架成功，请在下架车辆列表中查看", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, "" + object.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                            CommonUtils.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refresh_layout.autoRefresh();
                                }
                            }, 1500);
                            cancelMultSelect();
                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void executeSuccess() {

            }
        }, false);
    }

    /**
     * Records a deal from the take-down popup. money and dealPhone are sent only when non-empty,
     * and showRequire as "true" or "false". On success the popup closes, paging and selection
     * reset, and getdata reloads page 1. On failure a msg field is preferred over the message
     * text.
     */
    private void chengjiao(String chengjiaojiage, String ids, boolean isShowDealBuyers, String sellPhone) {
        Map<String, String> param = new HashMap<String, String>();

        param.put("id", ids);
        if (!TextUtils.isEmpty(chengjiaojiage)) {
            param.put("money", chengjiaojiage);
        }
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("showRequire", "" + isShowDealBuyers);
        if (!TextUtils.isEmpty(sellPhone)) {
            param.put("dealPhone", "" + sellPhone);
        }

        CustomerHttpClient.addExtraParams(param);

        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL
                        + "mobile/deal.json", param,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String url) {
                        final JsonObject json = JsonUtil.jsonToGoogleJsonObject(url);
                        if (json != null && json.has("message")) {
                            final String pageinfo = json.get("message").toString();
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pageinfo.equals("\"success\"")) {
                                        if (xiaJiaPopwindow != null && xiaJiaPopwindow.isShowing()) {
                                            xiaJiaPopwindow.dismiss();
                                        }
                                        Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
                                        currPage = 1;
                                        tempchoosenum = 0;
                                        if (adapter != null) {
                                            adapter.choosenum = 0;
                                            adapter.setpiliang(false);
                                        }
                                        taocancarid = "";
                                        choosenum.setText("选中0辆");
                                        getdata();
                                    } else {
                                        if (json.has("msg")) {
                                            String msg = json.get("msg").getAsString();
                                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getContext(), "" + pageinfo, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void executeFailure(String error) {

                    }

                    @Override
                    public void executeSuccess() {

                    }

                }, false);
    }

    /**
     * One handler for every bound tap, keyed by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chengjiaoquxiao:
                chengjiao_popwindow.setVisibility(View.GONE);
                break;
            // An empty price stops before any request.
            case R.id.chengjiaoqueding:
                String santment = chengjiaojiagevalue.getText()
                        .toString();
                if (TextUtils.isEmpty(santment)) {
                    Toast.makeText(activity, "请先输入成交价格", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                chengjiao(santment);
                break;
            case R.id.bingcompanydialog:
                break;
            // Notice tap. Type "86" posts event 110. Any other type jumps through ActivityJumpUtil
            // with the stored click tag, the message id when present and the notice view as the
            // popup anchor.
            case R.id.fl_add:
                if ("86".equals(noticeType)) {
                    BaseActivity2.census(clickTypes);
                    EventBus.getDefault().post(new EventBusSkip<>(110));
                } else {
                    CommonJumpParams jumpParams = new CommonJumpParams(activity,noticeType);
                    jumpParams.setClickType(clickTypes);
                    if (!TextUtils.isEmpty(commonId)) {
                        jumpParams.setCommonId(commonId);
                    }
                    jumpParams.setPopShowView(fl_add);
                    ActivityJumpUtil.commonJump(jumpParams);
                }
                break;
            case R.id.locallayout:
                locallayout.setSelected(true);
                quanguolayout.setSelected(false);
                if (carbankmodel != null) {
                    getbank(carbankmodel, 0);
                }
                break;
            // Batch recommend. Under select-all the ids come from carIds; otherwise they come from
            // the chosen adapter rows. They are joined with commas.
            case R.id.piliangtuijianlayout:
                if (tempchoosenum == 0) {
                    Toast.makeText(activity, "请先选择车辆", Toast.LENGTH_SHORT).show();
                    return;
                }
                tuijianid = "";
                if (isQuanxuan) {
                    for (int i = 0; i < carIds.size(); i++) {
                        tuijianid = tuijianid + carIds.get(i) + ",";
                    }
                } else {
                    for (int i = 0; i < adapter.mModels.size(); i++) {
                        if (adapter.mModels.get(i).isIschoose()) {
                            tuijianid = tuijianid + adapter.mModels.get(i).getId() + ",";
                        }
                    }
                }

                // Drops the trailing comma, so "12,34," becomes "12,34"; a string of length 1 or
                // less is left as it is.
                try {
                    if (tuijianid.length() > 1) {
                        tuijianid = tuijianid.substring(0, tuijianid.length() - 1);
                    }
                } catch (Exception e) {

                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The census tag and the popup tag are both from + "_690".
                            BaseActivity2.census(from + "_690");
                            if (BradaDexApplication.isrn) {
                                myReactPopWindow = new MyReactPopWindow(activity, activity, tuijianid, from + "_690", "1004");
                                myReactPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                myReactPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                myReactPopWindow.setFocusable(true);
                                myReactPopWindow.showAtLocation(sellcarlayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } else {
                                TuijianPopWindowNew tpwn = new TuijianPopWindowNew(activity, activity, tuijianid, stationsList, from + "_690");
                                tpwn.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                tpwn.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                tpwn.setFocusable(true);
                                tpwn.setview(sellcarlayout);
                                tpwn.showAtLocation(sellcarlayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        } catch (Exception e) {

                        }
                    }
                });


                break;


            // Enters batch mode: the adapter shows its selection state, the batch bar slides in
            // and event 80 is posted.
            case R.id.piliangguanlilayout:
                BaseActivity.census(610);
                if (adapter != null) {
                    adapter.setpiliang(true);

                    piliangbottom.setVisibility(View.VISIBLE);
                    piliangbottom.startAnimation(translaterightin);
                    bottomlayout.setVisibility(View.GONE);
                    EventBus.getDefault().post(new EventBusSkip<>(80));
                }
                break;
            // Select-all toggles between all ids in carIds, which sets the count to carIds.size(),
            // and none, which sets it to 0. In the second case the label shows the total instead
            // of the selection.
            case R.id.quanbuxuandinglayout:
                if (!isQuanxuan) {
                    isQuanxuan = !isQuanxuan;
                    tempchoosenum = carIds.size();
                    adapter.chooseall(tempchoosenum);
                    choosenum.setText("选中" + carIds.size() + "辆");
                    quanbuxuandingbutton.setText("取消全选");
                } else {
                    isQuanxuan = !isQuanxuan;
                    adapter.notchooseall();
                    tempchoosenum = 0;
                    choosenum.setText("总共" + carIds.size() + "辆");
                    quanbuxuandingbutton.setText("点击全选");
                }
                break;
            // Batch delete builds the id list the same way as batch recommend, then asks for
            // confirmation before delCar.
            case R.id.piliangshanchulayout:
                if (tempchoosenum == 0) {
                    Toast.makeText(activity, "请先选择车辆", Toast.LENGTH_SHORT).show();
                    return;
                }
                tuijianid = "";
                if (isQuanxuan) {
                    for (int i = 0; i < carIds.size(); i++) {
                        tuijianid = tuijianid + carIds.get(i) + ",";
                    }
                } else {
                    for (int i = 0; i < adapter.mModels.size(); i++) {
                        if (adapter.mModels.get(i).isIschoose()) {
                            tuijianid = tuijianid + adapter.mModels.get(i).getId() + ",";
                        }
                    }
                }

                try {
                    if (tuijianid.length() > 1) {
                        tuijianid = tuijianid.substring(0, tuijianid.length() - 1);
                    }
                } catch (Exception e) {

                }

                DialogHelper.Confirm(activity, R.string.dialog_tips,
                        R.string.deletecar, R.string.dialog_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                delCar(tuijianid);
                            }
                        }, R.string.dialog_cancle, null);
                break;
            // Batch update builds the full list into tuijianid, but only the first id goes to
            // getTaocanList, which sets taocancarid to it; the popups opened there read tuijianid.
            case R.id.pilianggengxinlayout:
                if (tempchoosenum == 0) {
                    Toast.makeText(activity, "请先选择车辆", Toast.LENGTH_SHORT).show();
                    return;
                }
                tuijianid = "";
                if (isQuanxuan) {
                    for (int i = 0; i < carIds.size(); i++) {
                        tuijianid = tuijianid + carIds.get(i) + ",";
                    }
                } else {
                    for (int i = 0; i < adapter.mModels.size(); i++) {
                        if (adapter.mModels.get(i).isIschoose()) {
                            tuijianid = tuijianid + adapter.mModels.get(i).getId() + ",";
                        }
                    }
                }

                try {
                    if (tuijianid.length() > 1) {
                        tuijianid = tuijianid.substring(0, tuijianid.length() - 1);
                    }
                } catch (Exception e) {

                }
                try {
                    if (!TextUtils.isEmpty(tuijianid)) {
                        String[] str = tuijianid.split(",");
                        if (str != null && str.length > 0) {
                            BaseActivity2.census(from + "_692");
                            getTaocanList(str[0], from + "_692");
                        }
                    }
                } catch (Exception e) {

                }

                break;
            // The sheet offers these share type codes, each with a branch in shareInfo. ShareUtil
            // is rebuilt on every tap, while the sheet itself is built once.
            case R.id.rl_share_car:
                BaseActivity.census(609);
                shareUtil = new ShareUtil(activity);
                List<String> listShare = new ArrayList<>();
                listShare.add("2");
                listShare.add("1");
                listShare.add("4");
                listShare.add("5");
                listShare.add("6");
                listShare.add("9");
                listShare.add("10");
                listShare.add("11");
                if (shareSheetDialog == null) {
                    shareSheetDialog = new ShareBottomSheetDialog(activity,listShare) {
                        @Override
                        public void share(String shareType) {
                            shareInfo(shareType);
                        }
                    };
                }
                shareSheetDialog.show();
                break;
            // Opens the auto update and recommend popup over sellcarlayout.
            case R.id.rl_auto_task:
                BaseActivity.census(511);
                AutoUpdateRecommendCarPopwindow popwindow = new AutoUpdateRecommendCarPopwindow(activity, activity, true);
                popwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popwindow.setFocusable(true);
                popwindow.setView(sellcarlayout);
                popwindow.showAtLocation(sellcarlayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // Hides the package dialog and tells the server to stop reminding.
            case R.id.ignorelayout:
                newsellcartuijiandialog.setVisibility(View.GONE);
                ignore();
                break;
            case R.id.logistics_close2:
                newsellcartuijiandialog.setVisibility(View.GONE);
                break;
            // Buys the package selected in the grid for taocancarid.
            case R.id.buylayout:
                newsellcartuijiandialog.setVisibility(View.GONE);
                tobuypackage();
                break;
            // Opens TouFangGuangGaoActivity with type "1" for the ranked car. Without a ranked car
            // the exception is swallowed after the dialog is hidden.
            case R.id.provebanklayout:
                try {
                    carbanklayout.setVisibility(View.GONE);
                    BaseActivity2.census(carbankmodel.getClickType() + "_prove");
                    Intent intent = new Intent(activity, TouFangGuangGaoActivity.class);
                    intent.putExtra("carmodel", carbankmodel);
                    intent.putExtra("type", "1");
                    intent.putExtra("from", carbankmodel.getClickType());
                    startActivity(intent);
                } catch (Exception e) {

                }
                break;
            case R.id.quanguolayout:
                locallayout.setSelected(false);
                quanguolayout.setSelected(true);
                if (carbankmodel != null) {
                    getbank(carbankmodel, 1);
                }
                break;
            case R.id.logistics_close1:
                carbanklayout.setVisibility(View.GONE);
                break;
            // Opens the publish screen and finishes the host activity.
            case R.id.goxiaochaishi:
                Intent intent = new Intent();
                intent.setClass(activity, NewFabuCarActivity.class);
                startActivity(intent);
                activity.finish();
                break;
            // Opens the clue page and hides the reminder.
            case R.id.rl_new_clue:
                Intent clueIntent = new Intent();
                clueIntent.setClass(activity, MyVipReactActivity.class);
                clueIntent.putExtra("typepage", "1037");
                startActivity(clueIntent);
                ll_clue_remind.setVisibility(View.GONE);
                break;
            // The popup is built on first use and reused. Each choice clears the vin and posts
            // events 158 and 159. Posting from the main thread in EventBus MAIN mode runs this
            // fragment's onEvent at once, which calls getdata with the old type; the getdata call
            // at the end then supersedes it through dataRequestSeq.
            case R.id.filter_buy_car_type://车型
                BaseActivity.census(467);
                if (carTypeFilterPopwindow == null) {
                    carTypeFilterPopwindow = new CarTypeFilterPopwindow(activity) {
                        @Override
                        public void cartypeSelect(String sel) {
                            if (initBean != null) {
                                initBean.setVin("");
                            }
                            EventBus.getDefault().post(new EventBusSkip<>(158, ""));
                            EventBus.getDefault().post(new EventBusSkip<>(159, ""));
                            // Maps the label to bigType 1 to 10. "不限" or an unknown label gives 0,
                            // which restores the default tab text.
                            if (sel.equals("不限")) {
                                bigType = 0;
                            } else if (sel.equals("轿车")) {
                                bigType = 1;
                                cartitle_paixu.setText("轿车");
                            } else if (sel.equals("客车")) {
                                bigType = 2;
                                cartitle_paixu.setText("客车");
                            } else if (sel.equals("货车")) {
                                bigType = 3;
                                cartitle_paixu.setText("货车");
                            } else if (sel.equals("皮卡")) {
                                bigType = 4;
                                cartitle_paixu.setText("皮卡");
                            } else if (sel.equals("摩托车")) {
                                bigType = 5;
                                cartitle_paixu.setText("摩托车");
                            } else if (sel.equals("工程车")) {
                                bigType = 6;
                                cartitle_paixu.setText("工程车");
                            } else if (sel.equals("SUV越野车")) {
                                bigType = 7;
                                cartitle_paixu.setText("SUV越野车");
                            } else if (sel.equals("跑车")) {
                                bigType = 8;
                                cartitle_paixu.setText("跑车");
                            } else if (sel.equals("商务车")) {
                                bigType = 9;
                                cartitle_paixu.setText("商务车");
                            } else if (sel.equals("面包车")) {
                                bigType = 10;
                                cartitle_paixu.setText("面包车");
                            } else {
                                bigType = 0;
                            }
                            if (bigType == 0) {
                                cartitle_paixu.setText("车型");
                            }
                            if (loadinglayout != null) {
                                commonLoadingView.show();
                            }
                            currPage = 1;
                            getdata();
                        }
                    };
                }
                // Shows only while the host is alive; server-provided types replace the popup's
                // list when any were loaded.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (carTypeList != null && carTypeList.size() > 0) {
                        carTypeFilterPopwindow.setPaixuist(carTypeList);
                    }
                    showAsDropDown(carTypeFilterPopwindow, layout_tbar, 0, 0);
                }

                break;

            // The brand picker gets the brand list from the last response; its result arrives in
            // onActivityResult.
            case R.id.filter_buy_car_price:
                // 品牌
                BaseActivity.census(468);
                Intent intent0 = new Intent(activity, CarBrandSelectActivity.class);
                intent0.putExtra("firstSelectModel", "2");
                intent0.putParcelableArrayListExtra("brandList", brandTitleMapList);
                startActivityForResult(intent0, REQUEST_FILTER_BRAND);
                break;
            // A price of "5-10" sets beginPrice "5" and endPrice "10"; an empty price restores the
            // sentinels. A value without a dash returns before the getdata call at the end, though
            // event 158 above has already reloaded with the old range.
            case R.id.filter_buy_car_age: // 价格
                BaseActivity.census(469);
                if (priceFilterPopwindow == null) {
                    priceFilterPopwindow = new PriceFilterBeanPopwindow(activity) {
                        @Override
                        public void priceSelect(String label, String price) {
                            if (initBean != null) {
                                initBean.setVin("");
                            }
                            EventBus.getDefault().post(new EventBusSkip<String>(158, ""));
                            EventBus.getDefault().post(new EventBusSkip<String>(159, ""));
                            if (TextUtils.isEmpty(price)) {
                                beginPrice = "0";
                                endPrice = "1000000";
                                cartitle_price.setText("价格");
                            } else {
                                cartitle_price.setText(label);
                                String[] s = price.split("-");
                                if (s.length < 2) {
                                    return;
                                }
                                beginPrice = s[0];
                                endPrice = s[1];
                            }
                            if (loadinglayout != null) {
                                commonLoadingView.show();
                            }
                            currPage = 1;
                            getdata();
                        }
                    };
                }
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (carPriceBeanList != null && carPriceBeanList.size() > 0) {
                        priceFilterPopwindow.setPriceList(carPriceBeanList);
                    }
                    showAsDropDown(priceFilterPopwindow, layout_tbar, 0, 0);
                }

                break;

            // Ages become years counted back from the current year Y, so "1-3" sets beginTime Y-3
            // and endTime Y-1. An empty age restores beginTime "1990" but sets endTime to Y, which
            // differs from the "2030" sentinel and so is sent.
            case R.id.filter_buy_car_address://车龄
                BaseActivity.census(470);
                if (carAgeFilterPopwindow == null) {
                    carAgeFilterPopwindow = new CarAgeBeanFilterPopwindow(activity) {
                        @Override
                        public void carAgeSelected(String label, String age) {
                            if (initBean != null) {
                                initBean.setVin("");
                            }
                            EventBus.getDefault().post(new EventBusSkip<String>(158, ""));
                            EventBus.getDefault().post(new EventBusSkip<String>(159, ""));
                            Calendar calendar = Calendar.getInstance();
                            int year = calendar.get(Calendar.YEAR);
                            if (TextUtils.isEmpty(age)) {
                                cartitle_age.setText("车龄");
                                beginTime = "1990";
                                endTime = year + "";
                            } else {
                                cartitle_age.setText(label);
                                String[] s = age.split("-");
                                if (s.length > 1) {
                                    int startAge = Integer.valueOf(s[1]);
                                    int endAge = Integer.valueOf(s[0]);
                                    beginTime = (year - startAge) + "";
                                    endTime = (year - endAge) + "";
                                }
                            }
                            if (loadinglayout != null) {
                                commonLoadingView.show();
                            }
                            currPage = 1;
                            getdata();
                        }
                    };
                }
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (carAgeList != null && carAgeList.size() > 0) {
                        carAgeFilterPopwindow.setCarAgeList(carAgeList);
                    }
                    showAsDropDown(carAgeFilterPopwindow, layout_tbar, 0, 0);
                }
                break;
            // Stock order cycles: the first tap gives "desc" with order "1", the next "asc" with
            // order "2", then "desc" with order "1" again. The icon and label follow, and page 1
            // reloads.
            case R.id.tv_kucun:
                BaseActivity.census(471);
                if (initBean != null) {
                    initBean.setVin("");
                }
                EventBus.getDefault().post(new EventBusSkip<String>(158, ""));
                EventBus.getDefault().post(new EventBusSkip<String>(159, ""));
                imgKuCun.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(stocksort)) {
                    stocksort = "desc";
                    imgKuCun.setImageResource(R.drawable.sale_nav_icon1);
                    tvKuCun.setText("库存远");
                    order = "1";
                } else {
                    if (stocksort.equals("desc")) {
                        stocksort = "asc";
                        imgKuCun.setImageResource(R.drawable.sale_nav_icon2);
                        tvKuCun.setText("库存近");
                        order = "2";
                    } else if (stocksort.equals("asc")) {
                        imgKuCun.setImageResource(R.drawable.sale_nav_icon1);
                        tvKuCun.setText("库存远");
                        stocksort = "desc";
                        order = "1";
                    }
                }
                if (loadinglayout != null) {
                    commonLoadingView.show();
                }
                currPage = 1;
                getdata();
                break;
        }
    }

    /**
     * Null until the stock tab is tapped; event 158 with a vin sets it to empty. getdata sends it
     * only when it is non-empty.
     */
    private String order;

    /**
     * Runs one share by type code. Codes 1, 2, 4, 5 and 11 share the profile page built from
     * HTTP_SERVICE_URLSHARE, the profile id and the app mobile. Code 10 shares a fixed personal
     * page with the profile id, and codes 6 and 9 open SelectShareCarActivity with flag image or
     * price. Where a photo is needed, an empty user photo falls back to a fixed default image URL.
     */
    private void shareInfo(String shareType) {

        if ("1".equals(shareType)) {
            // 微信朋友圈
            try {
                String photo = user1.getPhoto();
                photo = !TextUtils.isEmpty(photo) ? photo : "http://www.carsite.example/resource/web/mobile/img/appdown.jpg";
                String shareurl = SystemConstant.HTTP_SERVICE_URLSHARE
                        + "profile/" + myUserInfo.getId()
                        + "?actMobile=" + BradaDexApplication.appmobile;
                shareUtil.weChatMomentWebShare(shareTitle, shareurl, photo);
            } catch (Exception e) {

            }
        } else if ("2".equals(shareType)) {
            // 微信朋友
            try {
                String photo = user1.getPhoto();
                photo = !TextUtils.isEmpty(photo) ? photo : "http://www.carsite.example/resource/web/mobile/img/appdown.jpg";
                String description = user1.getName() + "的最新车源";
                String shareurl = SystemConstant.HTTP_SERVICE_URLSHARE
                        + "profile/" + myUserInfo.getId()
                        + "?actMobile=" + BradaDexApplication.appmobile;
                shareUtil.weChatFriendShare(shareTitle, description, photo, shareurl);
            } catch (Exception e) {
            }

        } else if ("4".equals(shareType)) {
            // 新浪微博
            String shareurl = SystemConstant.HTTP_SERVICE_URLSHARE
                    + "profile/" + myUserInfo.getId()
                    + "?actMobile=" + BradaDexApplication.appmobile;
            shareUtil.sinaWeiboShare(activity, shareTitle + "  " + shareurl);
        } else if ("5".equals(shareType)) {
            // QQ空间
            try {
                String shareurl = SystemConstant.HTTP_SERVICE_URLSHARE
                        + "profile/" + myUserInfo.getId()
                        + "?actMobile=" + BradaDexApplication.appmobile;
                String photo = user1.getPhoto();
                photo = !TextUtils.isEmpty(photo) ? photo : "http://www.carsite.example/resource/web/mobile/img/appdown.jpg";
                shareUtil.qZoneWebShare(activity, shareTitle, photo, shareTitle, shareurl);
            } catch (Exception e) {

            }
        } else if ("6".equals(shareType)) {
            Intent intent = new Intent();
            intent.setClass(activity, SelectShareCarActivity.class);
            intent.putExtra("fenxiangmiaosu", fenxiangmiaosu);
            intent.putExtra("flag", "image");
            startActivity(intent);
        } else if ("9".equals(shareType)) {
            Intent intent = new Intent();
            intent.setClass(activity, SelectShareCarActivity.class);
            intent.putExtra("fenxiangmiaosu", fenxiangmiaosu);
            intent.putExtra("flag", "price");
            startActivity(intent);
        } else if ("10".equals(shareType)) {//抖音
            String photo = user1.getPhoto();
            photo = !TextUtils.isEmpty(photo) ? photo : "http://www.carsite.example/resource/web/mobile/img/appdown.jpg";
            String shareurl = "https://www.carsite.example/personal/index.htm?id=" + myUserInfo.getId();
            douyinShare(activity, shareurl, shareTitle, shareTitle, photo);
        } else if ("11".equals(shareType)){
            String photo = user1.getPhoto();
            photo = !TextUtils.isEmpty(photo) ? photo : "http://www.carsite.example/resource/web/mobile/img/appdown.jpg";
            String shareurl = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/" + myUserInfo.getId() + "?actMobile="
                    + BradaDexApplication.appmobile;
            kuaishouShare(activity, shareurl, shareTitle, shareTitle, photo);
        }
    }

    /**
     * Shares a web card to contacts through the DouYin open API, or shows a toast when the
     * installed app cannot share to contacts.
     */
    private void douyinShare(Activity activity, String url, String title, String description, String thumbUrl){

        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);

        ContactHtmlObject contactHtmlObject = new ContactHtmlObject();
        contactHtmlObject.setHtml(url);
        contactHtmlObject.setDiscription(description);
        contactHtmlObject.setTitle(title);
        contactHtmlObject.setThumbUrl(thumbUrl);

        ShareToContact.Request request = new ShareToContact.Request();
        request.htmlObject = contactHtmlObject;

        if(douYinOpenApi.isAppSupportShareToContacts()) {
            douYinOpenApi.shareToContacts(request);
        } else {
            Toast.makeText(activity, "当前抖音版本不支持", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a web-page share and downloads its thumbnail first; DownImageTask sends the request
     * only once the image is ready.
     */
    public void kuaishouShare(Activity activity, String webpageUrl, String title, String description, String thumbUrl) {
        IKwaiOpenAPI kwaiOpenAPI = new KwaiOpenAPI(activity);
        OpenSdkConfig openSdkConfig = new OpenSdkConfig.Builder()
                .setGoToMargetAppNotInstall(true) // 未检测到对应的分享端时，拉起下载页面
                .setGoToMargetAppVersionNotSupport(true) // 分享端版本过旧时，跳转分享端下载页
                .setSetNewTaskFlag(true) // 为Intent设置FLAG_ACTIVITY_NEW_TASK
                .setSetClearTaskFlag(true) // 为Intent设置清除任务栈标志
                .setShowDefaultLoading(false)// 关闭分享等待中页面
                .build();
        kwaiOpenAPI.setOpenSdkConfig(openSdkConfig);

        ShareMessage.Req req = new ShareMessage.Req();
        req.sessionId = kwaiOpenAPI.getOpenAPISessionId();
        req.transaction = "sharemessage";
        req.setPlatformArray(new String[]{"kwai_app", "nebula_app"});// 需要调起的分享平台列表，按数组顺序依次调起

        req.message = new KwaiMediaMessage();
        req.message.mediaObject = new KwaiWebpageObject();
        ((KwaiWebpageObject) req.message.mediaObject).webpageUrl = webpageUrl;
        req.message.title = title;
        req.message.description = description;

        new DownImageTask(kwaiOpenAPI, req).execute(thumbUrl);
    }

    /**
     * Loads a thumbnail in the background, puts it into req as compressed JPEG bytes and sends
     * req. mUrl keeps the requested URL, so a failure falls back to the default image once.
     */
    class DownImageTask extends AsyncTask<String, Integer, Bitmap> {
        private IKwaiOpenAPI mKwaiOpenAPI;
        private ShareMessage.Req req;
        private String mUrl;

        public DownImageTask(IKwaiOpenAPI kwaiOpenAPI, ShareMessage.Req req) {
            mKwaiOpenAPI = kwaiOpenAPI;
            this.req = req;
        }

        /**
         * Any failure returns null, including a null decode result passed through drawBitmapBg.
         * The finally block closes the stream and disconnects on every path.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            mUrl = params[0];
            HttpURLConnection conection = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(params[0]);
                conection = (HttpURLConnection) url.openConnection();
                inputStream = conection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                Bitmap newBitmap = drawBitmapBg(Color.parseColor("#ffffff"), bitmap);
                return newBitmap;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                    }
                }
                if (conection != null) {
                    conection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null result starts a new task with the default image URL, unless that URL is the
            // one that failed. The request is only sent once a bitmap is available.
            if (result == null && !"http://www.carsite.example/resource/web/mobile/img/appdown.jpg".equals(mUrl)) {
                new DownImageTask(mKwaiOpenAPI, req).execute("http://www.carsite.example/resource/web/mobile/img/appdown.jpg");
            }
            if (result != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Quality 60 keeps the thumbnail small before it is attached.
                result.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                req.message.thumbData = outputStream.toByteArray();
                // activity is the fragment's field, reached because the task is an inner class.
                mKwaiOpenAPI.sendReq(req, activity);
            }
        }
    }
    /**
     * Returns a copy of bm with the given colour painted behind it, so transparent pixels take
     * that colour. The copy has the same size and config, and a null bitmap gives null.
     */
    public static Bitmap drawBitmapBg(int color, Bitmap bm) {
        if (bm != null) {
            Paint paint = new Paint();
            paint.setColor(color);
            Bitmap newBm = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());
            Canvas canvas = new Canvas(newBm);
            canvas.drawRect(0, 0, bm.getWidth(), bm.getHeight(), paint);
            canvas.drawBitmap(bm, 0, 0, paint);
            return newBm;
        } else {
            return null;
        }
    }

    /**
     * Loads promotion options for a car id and picks a popup. taocancarid is set to the id first,
     * so the grid's buy button buys for that car. With carExtensionList, the react popup "1007" or
     * the grid dialog shows; without it, the react popup "1003" or UpdatePopWindowNew shows. The
     * popups use tuijianid, not id.
     */
    private void getTaocanList(String id, final String from) {
        try {
            if (loadinglayout1 != null) {
                commonLoadingView1.show();
            }
            Map<String, String> param = new HashMap<String, String>();
            param.put("appmobile", BradaDexApplication.appmobile);
            param.put("apptoken", BradaDexApplication.apptoken);
            param.put("carids", id);
            param.put("type", "2");
            taocancarid = id;

            CustomerHttpClient.execute(activity,
                    HxServiceUrl.getdescribe, param,
                    CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String url) {
                            JsonObject json = JsonUtil
                                    .jsonToGoogleJsonObject(url);
                            if (json != null) {
                                if (json.has("carExtensionList")) {
                                    if (BradaDexApplication.isrn) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    myReactPopWindow = new MyReactPopWindow(activity, activity, tuijianid, from, "1007");
                                                    myReactPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                    myReactPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                    myReactPopWindow.setFocusable(true);
                                                    myReactPopWindow.showAtLocation(sellcarlayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                } catch (Exception e) {

                                                }
                                            }
                                        });
                                    } else {
                                        final String carTaoCanstr = "" + json.get("carExtensionList");
                                        if (!TextUtils.isEmpty(carTaoCanstr)) {
                                            jineList1 = (ArrayList<ChongzhinewModel>) JsonUtil.jsonToList(carTaoCanstr, new TypeToken<ArrayList<ChongzhinewModel>>() {
                                            }.getType());
                                            // An empty parsed list shows nothing. lastposition is
                                            // not reset, so the grid keeps the index selected last
                                            // time.
                                            if (jineList1 != null && jineList1.size() > 0) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            BaseActivity2.census(from + "_showcarExtension");
                                                        } catch (Exception e) {

                                                        }
                                                        taocanfrom = from;
                                                        mAdapter.clear();
                                                        newsellcartuijiandialog.setVisibility(View.VISIBLE);
                                                        mAdapter.addlist(jineList1);
                                                        mAdapter.notifyDataSetChanged();
                                                    }
                                                });
                                            }
                                        }
                                    }
                                } else {
                                    try {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    BaseActivity2.census(from + "_showupdate");
                                                    if (BradaDexApplication.isrn) {
                                                        myReactPopWindow = new MyReactPopWindow(activity, activity, tuijianid, from, "1003");
                                                        myReactPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                        myReactPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                        myReactPopWindow.setFocusable(true);
                                                        myReactPopWindow.showAtLocation(sellcarlayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                    } else {
                                                        UpdatePopWindowNew upwn = new UpdatePopWindowNew(activity, activity, tuijianid, from);
                                                        upwn.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                        upwn.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                        upwn.setFocusable(true);
                                                        upwn.setview(sellcarlayout);

                                                        // The update popup gets an edit-specific title only
                                                        // when initBean has a car id and showtaocan is
                                                        // false.
                                                        try {
                                                            if (initBean != null) {
                                                                if (!initBean.isShowtaocan()) {
                                                                    if (!TextUtils.isEmpty(initBean.getCarid())) {
                                                                        upwn.settitle("车辆编辑后需要更新才能被搜索到:");
                                                                    }
                                                                }
                                                            }
                                                        } catch (Exception e) {

                                                        }

                                                        upwn.showAtLocation(sellcarlayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }
                                        });
                                    } catch (Exception e) {

                                    }
                                }
                            }

                        }

                        // Both outcomes remove the submit overlay.
                        @Override
                        public void executeFailure(String error) {
                            try {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {

                                        if (loadinglayout1 != null) {
                                            loadinglayout1.removeAllViews();
                                            loadinglayout1.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void executeSuccess() {
                            try {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (loadinglayout1 != null) {
                                            loadinglayout1.removeAllViews();
                                            loadinglayout1.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } catch (Exception e) {

                            }


                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Tells the server to stop the package reminder; the response is not read.
     */
    private void ignore() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity,
                HxServiceUrl.notReminding, param,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String url) {

                    }

                    @Override
                    public void executeFailure(String error) {
                    }

                    @Override
                    public void executeSuccess() {

                    }
                });
    }

    /**
     * Buys a package chosen in BuyTuiGuangBaoPop. Success shows a toast, and a message mentioning
     * the promotion package is shown as it is. Any other message opens HxPayPopWindow for
     * rechargemoney, with typeId from the response when present, else the car id.
     */
    private void tobuypackage(final String carId, final String chiletype) {
        BaseActivity2.census("746_pay");
        Map<String, String> param = new HashMap<String, String>();
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        param.put("carid", carId);
        param.put("typeStr", chiletype);
        CustomerHttpClient.execute(activity,
                HxServiceUrl.buyextension, param,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String url) {
                        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(url);
                        if (jsonobject != null) {
                            if (jsonobject.has("message")) {
                                final String pageinfo = jsonobject.get("message").toString();
                                if (pageinfo.equals("\"success\"")) {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            BaseActivity2.census("746_successcash");
                                            Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else if(pageinfo.contains("推广包")){
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            Toast.makeText(activity, pageinfo, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }else {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            BaseActivity.census(398);
                                            HxPayModel hxpaymodel = new HxPayModel();
                                            hxpaymodel.setNewcashpay(true);
                                            if (!TextUtils.isEmpty("746")) {
                                                hxpaymodel.setFrom("746");
                                            }
                                            if (jsonobject.has("typeId")) {
                                                hxpaymodel.setTypeId("" + jsonobject.get("typeId"));
                                            } else {
                                                hxpaymodel.setTypeId(carId);
                                            }
                                            hxpaymodel.setChildType(chiletype);
                                            hxpaymodel.setPrice("" + rechargemoney);
                                            hxpaymodel.setPaytype("0");
                                            HxPayPopWindow pay = new HxPayPopWindow(activity);
                                            pay.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                            pay.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                            pay.setFocusable(true);
                                            pay.sethxPayModel(hxpaymodel);
                                            pay.showAtLocation(
                                                    car_list, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                                    0, 0);
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String error) {

                    }

                    @Override
                    public void executeSuccess() {

                    }
                });
    }

    /**
     * Buys the grid's selected package for taocancarid, with taocanfrom as the census prefix and
     * payment source. Unlike the two-argument version, it shows the submit overlay and names
     * MyCarListActivity as the payment target.
     */
    private void tobuypackage() {
        BaseActivity2.census(taocanfrom + "_pay");


        if (loadinglayout1 != null) {
            commonLoadingView1.show();
        }
        Map<String, String> param = new HashMap<String, String>();
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        param.put("carid", taocancarid);
        param.put("typeStr", chiletype);
        CustomerHttpClient.execute(activity,
                HxServiceUrl.buyextension, param,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String url) {
                        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(url);
                        if (jsonobject != null) {
                            if (jsonobject.has("message")) {
                                final String pageinfo = jsonobject.get("message").toString();
                                if (pageinfo.equals("\"success\"")) {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            BaseActivity2.census(taocanfrom + "_successcash");
                                            Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else if(pageinfo.contains("推广包")){
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            Toast.makeText(activity, pageinfo, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            BaseActivity.census(398);
                                            HxPayModel hxpaymodel = new HxPayModel();
                                            hxpaymodel.setNewcashpay(true);
                                            if (!TextUtils.isEmpty(taocanfrom)) {
                                                hxpaymodel.setFrom(taocanfrom);
                                            }
                                            hxpaymodel.setChildType(chiletype);
                                            hxpaymodel.setTypeId("" + taocancarid);
                                            hxpaymodel.setPrice("" + rechargemoney);
                                            hxpaymodel.setPaytype("0");
                                            hxpaymodel.setTargetname("com.bradadex.ui.MyCarListActivity");
                                            HxPayPopWindow pay = new HxPayPopWindow(activity);
                                            pay.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                            pay.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                            pay.setFocusable(true);
                                            pay.sethxPayModel(hxpaymodel);
                                            pay.showAtLocation(
                                                    sellcarlayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                                    0, 0);
                                        }
                                    });
                                }

                            }
                        }
                    }

                    @Override
                    public void executeFailure(String error) {
                        if (loadinglayout1 != null) {
                            loadinglayout1.removeAllViews();
                            loadinglayout1.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        if (loadinglayout1 != null) {
                            loadinglayout1.removeAllViews();
                            loadinglayout1.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Shows a car's ranking, either locally (type 0, with the car's area code) or nationwide (type
     * 1, area code "100000"). The car is kept in carbankmodel so the tabs and the prove button can
     * reuse it.
     */
    private void getbank(final CarModel carbankmodel, final int type) {

        if (loadinglayout1 != null) {
            commonLoadingView1.show();
        }
        if (carbankmodel == null) {
            return;
        }
        this.carbankmodel = carbankmodel;

        Map<String, String> param = new HashMap<String, String>();
        if (type == 1) {
            param.put("areacode", "100000");
        } else {
            param.put("areacode", carbankmodel.getAreaCode());
        }
        param.put("iscard", carbankmodel.getId() + "");
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, HxServiceUrl.viewrankings,
                param, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String url) {
                        JsonObject jsonobject;
                        try {
                            jsonobject = JsonUtil
                                    .jsonToGoogleJsonObject(url);
                            if (jsonobject == null) {
                                return;
                            }
                        } catch (Exception e) {
                            return;
                        }
                        try {
                            if (jsonobject.has("areaname")) {
                                String userinfo = "" + jsonobject.get("areaname");
                                final String areaname = userinfo.replaceAll(
                                        "\"", "");
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only the local request updates the area label and local;
                                        // the national request sets local to "全国" below instead.
                                        if (type == 0) {
                                            localtext
                                                    .setText(TextUtils
                                                            .isEmpty(areaname) ? "当前地区"
                                                            : areaname);
                                            local = localtext.getText().toString();
                                        }

                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                        try {
                            // local must be set before the ranking runnable builds its sentence
                            // from it.
                            if (type == 1) {
                                local = "全国";
                            }

                            if (jsonobject.has("ranking")) {
                                String ranking = "" + jsonobject.get("ranking");
                                final String ranking2 = ranking.replaceAll(
                                        "\"", "");

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        carbanklayout.setVisibility(View.VISIBLE);
                                        // An empty or "0" ranking shows the no-rank sentence. The
                                        // text after local is a space plus nine characters, 10 in
                                        // all, so the span from the end minus 10 minus local's
                                        // length up to the end minus 10 covers local.
                                        if (TextUtils.isEmpty(ranking2) || "0".equals(ranking2)) {
                                            miaosutext.setText("该车辆在 " + local + " 所有车辆中暂无排名");
                                            try {
                                                SpannableStringBuilder style = new SpannableStringBuilder(
                                                        miaosutext.getText().toString());
                                                int number = local.length();
                                                int number2 = miaosutext.getText().toString().length();
                                                style.setSpan(
                                                        new TextAppearanceSpan(
                                                                activity,
                                                                R.style.stylebank),
                                                        number2 - 10 - number, number2 - 10,
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                miaosutext.setText(style);
                                            } catch (Exception e) {

                                            }
                                        } else {
                                            // Both spans are counted from the end; after local
                                            // come nine characters, the rank and one closing
                                            // character. With a two-character local and rank "15"
                                            // the sentence is 19 long. The first span covers local
                                            // at 5 to 7 and the second covers the rank at 16 to
                                            // 18.
                                            miaosutext.setText("该车辆在 " + local + " 所有车辆中排名第" + ranking2 + "位");
                                            try {
                                                SpannableStringBuilder style = new SpannableStringBuilder(
                                                        miaosutext.getText().toString());
                                                int number = local.length();
                                                int number1 = ranking2
                                                        .length();

                                                int number2 = miaosutext.getText().toString().length();
                                                style.setSpan(
                                                        new TextAppearanceSpan(
                                                                activity,
                                                                R.style.stylebank),
                                                        number2 - 10 - number - number1, number2 - 10 - number1,
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                miaosutext.setText(style);


                                                style.setSpan(new TextAppearanceSpan(activity, R.style.style1),
                                                        number2 - 1 - number1, number2 - 1,
                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                miaosutext.setText(style);
                                            } catch (Exception e) {

                                            }
                                        }

                                    }
                                });
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void executeFailure(String error) {
                        if (loadinglayout1 != null) {
                            loadinglayout1.removeAllViews();
                            loadinglayout1.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        if (loadinglayout1 != null) {
                            loadinglayout1.removeAllViews();
                            loadinglayout1.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Applies the brand picker's result. Flag "0" clears the brand filter; otherwise filterTitle
     * takes the full name list, and flags "5" and "6" show only the first comma-separated name on
     * the tab. Like the other filters, it clears the vin, posts 158 and 159, and reloads page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER_BRAND && resultCode == Activity.RESULT_OK && data != null) {
            // Sets the static activity reference on BaseActivity2 to this host.
            BaseActivity2.activity = activity;
            BrandSelectResultBean resultBean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
            if (resultBean == null) {
                return;
            }
            if (initBean != null) {
                initBean.setVin("");
            }
            EventBus.getDefault().post(new EventBusSkip<String>(158, ""));
            EventBus.getDefault().post(new EventBusSkip<String>(159, ""));
            if ("0".equals(resultBean.getFlag())) {
                cartitle_brand.setText("品牌");
                filterTitle = "";
            } else {
                cartitle_brand.setText("" + resultBean.getShowbrandNames());
                filterTitle = resultBean.getShowbrandNames();
                if ("5".equals(resultBean.getFlag()) || "6".equals(resultBean.getFlag())) {
                    String[] names = resultBean.getShowbrandNames().split(",");
                    if (names != null) {
                        cartitle_brand.setText(names[0]);
                    }
                }
            }
            if (loadinglayout != null) {
                commonLoadingView.show();
            }
            currPage = 1;
            getdata();
        }
    }

    /**
     * Receives string events on the main thread. Action 120 dismisses the open react popups, 158
     * applies a vin search and 1021 removes a car by id; other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusSkip<String> event) {
        if (event == null) {
            return;
        }

        try {
            if (event.action == 120) {
                if (myReactPopWindow != null) {
                    myReactPopWindow.dismiss();
                }
                if (commonReactPop != null) {
                    commonReactPop.dismiss();
                }
            } else if (event.action == 158) {
                final String vin = event.data;
                if (initBean != null) {
                    initBean.setVin(vin);
                } else {
                    initBean = new SellCarInitBean();
                    initBean.setVin(vin);
                }
                if (ispifa) {
                    Log.e("EVNET_158", "PifaCar--" + vin);
                } else {
                    Log.e("EVNET_158", "OnSaleCar--" + vin);
                }
                // A non-empty vin resets every filter to its sentinel and restores the tab labels,
                // while an empty vin keeps the filters. In both cases the list is cleared and page
                // 1 reloads.
                if (!TextUtils.isEmpty(vin)) {
                    bigType = 0;
                    filterTitle = "";
                    beginPrice = "0";
                    endPrice = "1000000";
                    beginTime = "1990";
                    endTime = "2030";
                    stocksort = "";
                    order = "";
                    cartitle_paixu.setText("车型");
                    cartitle_brand.setText("品牌");
                    cartitle_price.setText("价格");
                    cartitle_age.setText("年份");
                    tvKuCun.setText("库存");
                    imgKuCun.setVisibility(View.GONE);
                }
                currPage = 1;
                adapter.clearAll();
                getdata();

            } else if (!TextUtils.isEmpty("" + event.data)) {
                if (event.action == 1021) {
                    adapter.removecar(event.data);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Passes a new height to the current react popup, if there is one.
     */
    public void setpopheight(int height) {
        if (myReactPopWindow != null) {
            myReactPopWindow.setpopheight(height);
        }
    }

    /**
     * Passes the size text to the current react popup, if there is one.
     */
    public void setpopwidthandheight(String parm) {
        if (myReactPopWindow != null) {
            myReactPopWindow.setpopwidthandheight(parm);
        }
    }

    /**
     * Opens a react popup with the given type code at the bottom of sellcarlayout and keeps it as
     * the current one.
     */
    public void showpop(String carid, String clickType, String typecode) {
        myReactPopWindow = new MyReactPopWindow(activity, activity, carid, clickType, typecode);
        myReactPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myReactPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myReactPopWindow.setFocusable(true);
        myReactPopWindow.showAtLocation(sellcarlayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same as showpop, but centred on sellcarlayout.
     */
    public void showpopcenter(String carid, String clickType, String typecode) {
        myReactPopWindow = new MyReactPopWindow(activity, activity, carid, clickType, typecode);
        myReactPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myReactPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myReactPopWindow.setFocusable(true);
        myReactPopWindow.showAtLocation(sellcarlayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Filter popups and their option lists. The lists come from getdata's response; each popup is
     * built on its first tap and fed the latest list each time it opens.
     */
    private CarAgeBeanFilterPopwindow carAgeFilterPopwindow;
    private List<KeyValueBean> carAgeList;
    private PriceFilterBeanPopwindow priceFilterPopwindow;
    private List<KeyValueBean> carPriceBeanList;
    private CarTypeFilterPopwindow carTypeFilterPopwindow;
    private List<String> carTypeList;
    /**
     * Brand entries handed to the brand picker; null until a response with titleMap arrives.
     */
    private ArrayList<BrandTitleMapBean> brandTitleMapList;

}
