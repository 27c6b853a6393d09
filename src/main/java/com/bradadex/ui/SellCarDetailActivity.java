/*
 * Drives the seller's detail screen for one listed car. onCreate builds the views, then initData
 * reads the intent extras and starts three independent requests: car detail, station list and user
 * profile. Their callbacks fill shared fields such as carDetailBean, stationsList and myUserInfo,
 * which later clicks read. Bottom buttons, view clicks and EventBus events are handled by
 * buttonClick, onClick and picClickListener, which open popups, other screens or further requests.
 * A price edit goes through updateCarInfo and editWholesalePrice and, when the price drops,
 * getTaocanList, whose package list feeds the in-page purchase dialog and tobuypackage.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.dialogfragment.ChenjiaoPriceDialogFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.TuiJianListener;
import com.bradadex.listener.TuijianNewListener;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarPicShareModel;
import com.bradadex.model.ChongzhinewModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.MyCarDetailBean;
import com.bradadex.model.MyGivingPackage;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.ShareCarInfoBean;
import com.bradadex.model.StationModel;
import com.bradadex.model.TuijianModel;
import com.bradadex.model.User;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ShareUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CircularProgress;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.FastModifyPricePop;
import com.bradadex.view.ShareBottomSheetDialog;
import com.bradadex.view.XiaJiaPopwindow;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.socialshare.KwaiMediaMessage;
import com.kwai.opensdk.sdk.model.socialshare.KwaiWebpageObject;
import com.kwai.opensdk.sdk.model.socialshare.ShareMessage;
import com.kwai.opensdk.sdk.openapi.IKwaiAPIEventListener;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the views registered in setListeners and elsewhere,
 * and it receives recommendation popup callbacks through the two listener interfaces; the tuijian
 * overloads further down are those callbacks.
 */
public class SellCarDetailActivity extends BaseActivity2 implements TuijianNewListener, TuiJianListener {


    /**
     * Price of the package chosen in the purchase dialog. It starts at "150" and is overwritten by
     * the adapter whenever the selected row is bound, then handed to the payment popup by
     * tobuypackage.
     */
    private String rechargemoney = "150";


    /**
     * Source tag read from the "from" extra in findViews. It prefixes census codes and popup tags
     * such as from + "_497", so a missing extra puts the text "null" into those strings through
     * string concatenation.
     */
    private String from = "";

    private LinearLayout ll_back;
    private ImageView iv_share;
    private ImageView logistics_close1;
    private ImageView logistics_close2;


    private SimpleDraweeView iv_car_pic;


    private LinearLayout ll_rank_btn;
    private LinearLayout ll_stock_btn;

    private LinearLayout ll_car_info_percent;
    private TextView tv_info_percent;
    private TextView tv_info_des;
    private LinearLayout ll_car_info_detail;
    private ImageView iv_vin_complete;
    private TextView tv_vin_complete;
    private ImageView iv_video_complete;
    private TextView tv_video_complete;
    private ImageView iv_pic_complete;
    private TextView tv_pic_complete;

    /**
     * 出售完成
     */
    private TextView tv_set_done;
    /**
     * Overlay for entering a sale price. buttonClick type "4" and tv_set_done show it, the cancel
     * button hides it, and chengjiao(String) hides it after a successful request.
     */
    private RelativeLayout chengjiao_popwindow;
    private RelativeLayout chengjiaomengban;
    private EditText chengjiaojiagevalue;
    private TextView chengjiaoqueding;
    private TextView chengjiaoquxiao;

    /**
     * 顶部车辆信息
     **/
    private TextView tv_car_title;//车型
    private TextView tv_retail_price;//车型价格

    private RelativeLayout rl_car_info;//基本信息
    private TextView tv_operation1;
    private TextView tv_operation2;
    private TextView tv_operation3;
    private TextView tv_operation4;
    private TextView tv_cartype_info;
    private TextView tv_mile_info;
    private TextView tv_discharge_info;
    private TextView tv_oil_info;
    private TextView tv_color_info;
    private TextView tv_transfer_info;
    private TextView tv_mortgage_info;
    private TextView tv_year_check_info;
    private TextView tv_insurance_info;

    /**
     * In-page package purchase dialog. findViews must find it before initUpdate looks up the grid,
     * buttons and labels inside it.
     */
    private RelativeLayout newsellcartuijiandialog;
    /**
     * Adapter for the package grid. Besides drawing rows, its convert callback copies the selected
     * row's price, description and child type into paymoney, cartitle, rechargemoney and
     * chiletype.
     */
    CommonAdapterRecyclerView<ChongzhinewModel> mAdapter;
    private TextView cartitle;
    private TextView paymoney;
    private RelativeLayout buylayout;
    private RelativeLayout ignorelayout;
    private RecyclerView gridview_jine;
    /**
     * Package rows parsed by getTaocanList. That method assigns a new list to this field and
     * refills the adapter from it through clear and addlist.
     */
    private ArrayList<ChongzhinewModel> jineList1 = new ArrayList<ChongzhinewModel>();
    /**
     * Index of the highlighted package row. Row clicks set it, and rebinding makes that row the
     * source of the purchase fields.
     */
    private int lastposition = 0;
    /**
     * Child type of the selected package. tobuypackage sends it as typeStr and copies it into the
     * payment model.
     */
    private String chiletype = "extension1";
    /**
     * Car id of the last getTaocanList request. tobuypackage reuses it so the purchase goes to the
     * car whose packages were listed.
     */
    private String taocancarid = "";
    private boolean showtaocan = false;

    private LinearLayout ll_car_detail;//详细信息
    /**
     * First small picture of the car, set by setCarDetailInfo and passed with the business-card
     * share.
     */
    private String carPhoto;
    /**
     * Thumbnail address used by the shares. setCarDetailInfo sets it to the first small picture
     * or, when there is none, to a fixed default image.
     */
    private String imageUrl;
    private ArrayList<String> carPicsList = new ArrayList<>();
    private TextView tv_car_describe;

    /**
     * Circular gauge whose value comes from the exposure entry's key, parsed as an integer
     * percent.
     */
    private CircularProgress progress;
    private TextView tv_exposure;//曝光次数

    private TextView tv_clue_num;//线索数量
    private TextView tv_clue_des;//线索描述
    private TextView tv_clue_btn_des;//线索说明
    private TextView tv_clue_btn;//线索按钮

    private TextView tv_browse_count;//浏览量
    private TextView tv_browse_count_des;//浏览量说明
    private TextView tv_click_btn_des;//浏览量按钮说明
    private TextView tv_click_btn;//浏览量按钮

    private TextView tv_rank;//排名
    private TextView tv_rank_des;//排名描述
    private TextView tv_rank_btn_des;//排名说明
    private TextView tv_rank_btn;//排名按钮

    private TextView tv_stock;//库存天数
    private TextView tv_stock_des;//库存描述
    private TextView tv_stock_btn_des;//库存说明
    private TextView tv_stock_btn;//库存按钮


    private RelativeLayout bingcompanydialog;

    private RelativeLayout carbanklayout;
    private RelativeLayout locallayout;
    private TextView localtext;
    private RelativeLayout quanguolayout;

    private TextView miaosutext;
    private RelativeLayout provebanklayout;


    /**
     * Most recently opened React-based popup. It is kept in a field so picClickListener can resize
     * or dismiss it when EventBus events arrive.
     */
    MyReactPopWindow myReactPopWindow;

    /**
     * Kept in a field so the four-argument chengjiao can dismiss it after a successful sale.
     */
    private XiaJiaPopwindow xiaJiaPopwindow;
    /**
     * Id of the car shown, from the "carId" extra. Most requests and share links use it, while
     * some buttonClick branches use carModel.getId() instead.
     */
    private String carId;
    /**
     * Replaced by the "flag" extra in initData, so it is null when that extra is absent. A value
     * of "1" adds the pf flag to the station list request.
     */
    private String mFlag = "0";
    /**
     * Count taken from the first giving package whose style is not "0". getTiYanBao sets it on
     * each resume.
     */
    private int tuijianpackagecount = 0;
    /**
     * Last cost reported by a popup through tuijian(int, String).
     */
    private int cost = 2;
    /**
     * Stations loaded once by getStationList and passed to the recommendation popups.
     * tuijian(String, List, int) rewrites their choose flags in place.
     */
    public ArrayList<StationModel> stationsList = new ArrayList<StationModel>();
    private boolean isinit = false;
    /**
     * Profile from getAppUserInfo. It starts as an empty object and becomes null when the response
     * has no user; the long-image share checks for null before reading it.
     */
    private MyUserInfo myUserInfo = new MyUserInfo();
    /**
     * State value from the user info response, with its quotes stripped.
     */
    private String state;

    private List<MyCarDetailBean.SubscribeCondisionBean> subscribeList = new ArrayList<>();
    private String showMoreManage;
    /**
     * Area label placed in the ranking sentence. getbank sets it from the returned area name for a
     * local ranking, or to a fixed label for type 1.
     */
    String local = "";
    private BottomSheetDialog picEditBottmDialog;
    public static final int PHOTO_PICKED_WITH_DATA = 3021;

    private BottomSheetDialog moreManageDialog; //更多操作
    /**
     * Listing from the "carModel" extra. It defines the bottom buttons and supplies prices, area
     * code, click type and exposure type to buttonClick and getbank.
     */
    private CarModel carModel;
    /**
     * Parsed response from getCarDetail, replaced on each refetch. setCarDetailInfo, the share
     * paths and several button handlers read it.
     */
    private MyCarDetailBean carDetailBean;
    /**
     * Created lazily in onClick before showShareDialog runs. shareResult relies on that order for
     * the moments, Weibo and QQ targets.
     */
    private ShareUtil shareUtil;
    private String imgurl = "";

    private ShareBottomSheetDialog shareSheetDialog;
    /**
     * Retail price from the last detail response.
     */
    private String retailPrice;
    private String wholeSalePrice;
    private String tipsType;

    private static final int REQUEST_CROP = 2002;//截取图片
    private static final int REQUEST_MODIFY_CAR_PIC = 111;

    /**
     * Title made of year, brand, colour and gearbox, separated by single spaces, with empty parts
     * skipped. Share type "7" returns early while it is still null before the detail loads.
     */
    private StringBuffer carTitleBuff;
    /**
     * The same four fields joined with no separators. It is used as the title and description of
     * the moments, QQ, Douyin and Kuaishou shares.
     */
    private String shareText;
    /**
     * Share text from the detail response, copied into the long-image share model.
     */
    private String shareInfo;


    /**
     * 记录车辆来源
     */
    private String statistic;
    /**
     * Intent extra key. initViews stores its value in statistic, and getCarDetail sends that as
     * the position parameter when it is non-empty.
     */
    public static final String CLICK_CAR_TYPE = "click_car_type";


    /**
     * Registers with EventBus before building the screen so picClickListener can receive events;
     * onDestroy unregisters. An exception thrown while initViews runs is caught, reported with a
     * toast, and the activity finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_car_detail);
        EventBus.getDefault().register(this);
        boolean isSuccess = true;
        try {
            // Shows the loading layer. The detail callback hides it with invisiLoading once a
            // non-empty response arrives.
            visiLoading();
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            if (!isSuccess) {
                showToast("页面初始化失败", Toast.LENGTH_SHORT);
                finish();
            }
        }
    }


    /**
     * findViews runs first because setListeners, initUpdate and initBottom use the fields it
     * fills, including newsellcartuijiandialog and the operation buttons. initData runs last
     * because it fills the bottom buttons and starts the requests. statistic is read before
     * getCarDetail so the detail request can send it.
     */
    private void initViews() {
        statistic = getIntent().getStringExtra(CLICK_CAR_TYPE);
        findViews();
        setListeners();
        initUpdate();
        initDone();
        initShare();
        initData();
    }

    /**
     * 车辆信息完整度
     */
    private void initShare() {
        // Binds the completeness block that setCarDetailInfo fills. Clicks on it go to onClick,
        // which opens the editor unless isCarInfoComplete is set.
        ll_car_info_percent = (LinearLayout) findViewById(R.id.ll_car_info_percent);
        tv_info_percent = (TextView) findViewById(R.id.tv_info_percent);
        tv_info_des = (TextView) findViewById(R.id.tv_info_des);
        ll_car_info_detail = (LinearLayout) findViewById(R.id.ll_car_info_detail);
        iv_vin_complete = (ImageView) findViewById(R.id.iv_vin_complete);
        tv_vin_complete = (TextView) findViewById(R.id.tv_vin_complete);
        iv_video_complete = (ImageView) findViewById(R.id.iv_video_complete);
        tv_video_complete = (TextView) findViewById(R.id.tv_video_complete);
        iv_pic_complete = (ImageView) findViewById(R.id.iv_pic_complete);
        tv_pic_complete = (TextView) findViewById(R.id.tv_pic_complete);
        ll_car_info_percent.setOnClickListener(this);
    }

    /**
     * 设置完成
     */
    private void initDone() {
        // Wires the sale-price overlay. The confirm button sends the typed price through
        // chengjiao(String), and the cancel button only hides the overlay.
        chengjiao_popwindow = (RelativeLayout) findViewById(R.id.chengjiao_popwindow);
        chengjiaomengban = (RelativeLayout) chengjiao_popwindow.findViewById(R.id.chengjiaomengban);
        // Giving the dimmed mask a listener makes it clickable, so it consumes taps and they do
        // not reach the views underneath.
        chengjiaomengban.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //遮罩点击无效果
            }
        });
        chengjiaojiagevalue = (EditText) chengjiao_popwindow.findViewById(R.id.chengjiaojiagevalue);
        chengjiaoqueding = (TextView) chengjiao_popwindow.findViewById(R.id.chengjiaoqueding);
        chengjiaoqueding.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty price is allowed here; chengjiao then leaves the money parameter out of
                // the request.
                String jiage = chengjiaojiagevalue.getText().toString();
                chengjiao(jiage);
            }
        });
        chengjiaoquxiao = (TextView) chengjiao_popwindow.findViewById(R.id.chengjiaoquxiao);
        chengjiaoquxiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chengjiao_popwindow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 一键更新
     */
    private void initUpdate() {
        // Builds the package grid inside the purchase dialog with three columns and vertical
        // scrolling turned off. The buy, ignore and close buttons are routed to onClick.
        gridview_jine = (RecyclerView) newsellcartuijiandialog.findViewById(R.id.gridview_jine);
        GridLayoutManager manager = new GridLayoutManager(SellCarDetailActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridview_jine.setLayoutManager(manager);
        cartitle = (TextView) newsellcartuijiandialog.findViewById(R.id.cartitle);
        paymoney = (TextView) newsellcartuijiandialog.findViewById(R.id.paymoney);
        buylayout = (RelativeLayout) newsellcartuijiandialog.findViewById(R.id.buylayout);
        buylayout.setOnClickListener(this);
        ignorelayout = (RelativeLayout) newsellcartuijiandialog.findViewById(R.id.ignorelayout);
        ignorelayout.setOnClickListener(this);
        logistics_close2 = (ImageView) newsellcartuijiandialog.findViewById(R.id.logistics_close2);
        logistics_close2.setOnClickListener(this);
        // convert both draws a row and, for the row at lastposition, copies its price, description
        // and child type into the fields tobuypackage reads. The purchase therefore follows
        // whichever row was last bound as selected.
        mAdapter = new CommonAdapterRecyclerView<ChongzhinewModel>(SellCarDetailActivity.this, R.layout.tuijian_jine_item, jineList1) {
            @Override
            protected void convert(ViewHolderRecyclerView viewHolder, final ChongzhinewModel s, final int position) {
                viewHolder.setText(R.id.tv_huabinum, "" + s.getTitle());
                if (position == lastposition) {
                    viewHolder.setSelectedRelativeLayout(R.id.jinelayout, true);
                    paymoney.setText("实付金额: " + s.getMoeny() + "华币");
                    cartitle.setText("" + s.getDes());
                    rechargemoney = s.getMoeny();
                    chiletype = s.getChildType();
                    // A non-numeric length, or a span range outside the text, throws. The empty
                    // catch then keeps the plain description that was already set.
                    try {
                        // Styles two runs counted back from the end of the description, using
                        // lengths sent by the server. With a text length of 20, length3 4 and
                        // length2 3, the first span covers [13, 17). With length1 2, the second
                        // covers [9, 11), leaving two characters between the two spans.
                        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(cartitle.getText().toString());
                        int length3 = Integer.parseInt(s.getLength3());
                        int length2 = Integer.parseInt(s.getLength2());
                        int length = cartitle.getText().toString().length();
                        TextAppearanceSpan span = new TextAppearanceSpan(SellCarDetailActivity.this, R.style.style1);
                        spanBuilder.setSpan(span, length - length3 - length2, length - length3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        cartitle.setText(spanBuilder);

                        int length1 = Integer.parseInt(s.getLength1());
                        TextAppearanceSpan span1 = new TextAppearanceSpan(SellCarDetailActivity.this, R.style.style1);
                        spanBuilder.setSpan(span1, length - length3 - length2 - 2 - length1, length - length3 - length2 - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        cartitle.setText(spanBuilder);
                    } catch (Exception e) {
                    }
                } else {
                    viewHolder.setSelectedRelativeLayout(R.id.jinelayout, false);
                }

                viewHolder.setOnClickListener(R.id.jinelayout, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Storing the position and refreshing the list rebinds the rows. That
                        // moves the highlight and reruns the field copy above for the new
                        // selection.
                        lastposition = position;
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        gridview_jine.setAdapter(mAdapter);
    }

    /**
     * Reads the launch extras and starts the screen's data loads. The three requests are
     * independent, so their callbacks can complete in no fixed order.
     */
    private void initData() {
        //1.页面跳转传过来的数据不能为空
        if (getIntent() == null) {
            showToast("页面数据加载失败", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        //2.获取页面传参
        showMoreManage = getIntent().getStringExtra("showMoreManage");
        carId = getIntent().getStringExtra("carId");
        // carModel can be absent from the intent; initBottom returns early in that case and leaves
        // the buttons as laid out.
        carModel = (CarModel) getIntent().getSerializableExtra("carModel");
        mFlag = getIntent().getStringExtra("flag");
        //3.初始化底部操作按钮
        initBottom();
        //4.获取车辆档案
        getCarDetail(carId);
        //5.获取站点列表
        getStationList();
        //6.查找用户信息
        getAppUserInfo();
    }

    /**
     * Shows up to four buttons from carModel's button list, in list order, labelled with their
     * titles. Entries past the fourth get no button. With a null or empty list all four are hidden
     * and no listeners are set.
     */
    private void initBottom() {
        if (carModel == null) {
            return;
        }
        tv_operation1.setVisibility(View.GONE);
        tv_operation2.setVisibility(View.GONE);
        tv_operation3.setVisibility(View.GONE);
        tv_operation4.setVisibility(View.GONE);

        if (carModel.getButtonList() != null && carModel.getButtonList().size() > 0) {
            tv_operation1.setText("");
            tv_operation2.setText("");
            tv_operation3.setText("");
            tv_operation4.setText("");
            if (carModel.getButtonList().size() >= 1) {
                tv_operation1.setVisibility(View.VISIBLE);
                tv_operation1.setText(carModel.getButtonList().get(0).getTitle());
            }
            if (carModel.getButtonList().size() >= 2) {
                tv_operation2.setVisibility(View.VISIBLE);
                tv_operation2.setText(carModel.getButtonList().get(1).getTitle());
            }
            if (carModel.getButtonList().size() >= 3) {
                tv_operation3.setVisibility(View.VISIBLE);
                tv_operation3.setText(carModel.getButtonList().get(2).getTitle());
            }
            if (carModel.getButtonList().size() >= 4) {
                tv_operation4.setVisibility(View.VISIBLE);
                tv_operation4.setText(carModel.getButtonList().get(3).getTitle());
            }

            // Each listener checks the list size again at click time and dispatches that entry's
            // type. The mapping is by position in the list, not by title.
            tv_operation1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (carModel.getButtonList().size() >= 1) {
                        buttonClick(carModel.getButtonList().get(0).getType());
                    }
                }
            });

            tv_operation2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (carModel.getButtonList().size() >= 2) {
                        buttonClick(carModel.getButtonList().get(1).getType());
                    }
                }
            });

            tv_operation3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (carModel.getButtonList().size() >= 3) {
                        buttonClick(carModel.getButtonList().get(2).getType());
                    }
                }
            });

            tv_operation4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (carModel.getButtonList().size() >= 4) {
                        buttonClick(carModel.getButtonList().get(3).getType());
                    }
                }
            });
        }


    }

    /**
     * Dispatches a bottom-button type. "0", "1" and "2" open popups, "3" opens the editor, "4"
     * shows the sale overlay, "5" deletes after confirmation, "6" and most "11" cases open
     * TouFangGuangGaoActivity, "7" ranks, "9" opens XiaJiaPopwindow and "10" edits prices. Types
     * with no branch, such as "8", do nothing.
     */
    private void buttonClick(String type) {
        if ("0".equals(type)) {
            try {
                census(from + "_691");
                // BradaDexApplication.isrn selects the React-based popup over the native
                // TuijianPopWindowNew. The native popup receives stationsList, which
                // getStationList may still be filling.
                if (BradaDexApplication.isrn) {
                    myReactPopWindow = new MyReactPopWindow(SellCarDetailActivity.this, SellCarDetailActivity.this, carId, from + "_691", "1004");
                    myReactPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    myReactPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    myReactPopWindow.setFocusable(true);
                    myReactPopWindow.showAtLocation(ll_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    TuijianPopWindowNew tpwn = new TuijianPopWindowNew(SellCarDetailActivity.this, SellCarDetailActivity.this, carId, stationsList, from + "_691");
                    tpwn.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    tpwn.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    tpwn.setFocusable(true);
                    tpwn.setview(iv_share);
                    tpwn.showAtLocation(iv_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            } catch (Exception e) {

            }
        } else if ("1".equals(type)) {
            //一键更新
            census(from + "_497");
            try {
                // The second census call has its own try, so a failure there does not stop the
                // popup below from opening.
                BaseActivity2.census(from + "_497_showupdate");
            } catch (Exception e) {
            }
            try {
                if (BradaDexApplication.isrn) {
                    myReactPopWindow = new MyReactPopWindow(SellCarDetailActivity.this, SellCarDetailActivity.this, carId, from + "_497", "1003");
                    myReactPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    myReactPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    myReactPopWindow.setFocusable(true);
                    myReactPopWindow.showAtLocation(ll_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    UpdatePopWindowNew upwn = new UpdatePopWindowNew(SellCarDetailActivity.this, SellCarDetailActivity.this, carId, from + "_497");
                    upwn.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    upwn.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    upwn.setFocusable(true);
                    upwn.setview(ll_back);
                    upwn.showAtLocation(ll_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            } catch (Exception e) {

            }
        } else if ("2".equals(type)) {
            try {
                // This branch opens the React popup without checking isrn, and it passes
                // carModel's id and click type rather than carId and from.
                myReactPopWindow = new MyReactPopWindow(activity, activity, carModel.getId() + "", carModel.getClickType(), "1007");
                myReactPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                myReactPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                myReactPopWindow.setFocusable(true);
                myReactPopWindow.showAtLocation(ll_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } catch (Exception e) {
            }
        } else if ("3".equals(type)) {
            //去编辑车辆
            census(499);
            // This screen finishes after launching the editor, so leaving the editor does not
            // return to this detail view.
            Intent intent = new Intent(SellCarDetailActivity.this, NewFabuCarActivity.class);
            intent.putExtra("carid", carId);
            intent.putExtra("isbianji", true);
            intent.putExtra("from", "499");
            startActivity(intent);
            finish();
        } else if ("4".equals(type)) {
            //标记已售
            chengjiao_popwindow.setVisibility(View.VISIBLE);
        } else if ("5".equals(type)) {
            //删除车辆
            census(505);
            // Deletion runs only from the confirm dialog's OK button; the cancel button has no
            // listener.
            DialogHelper.Confirm(SellCarDetailActivity.this,
                    R.string.dialog_tips, R.string.deletecar,
                    R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delCar(carId);
                        }
                    }, R.string.dialog_cancle, null);

        } else if ("6".equals(type)) {
            Intent intent = new Intent(SellCarDetailActivity.this, TouFangGuangGaoActivity.class);
            intent.putExtra("carmodel", carModel);
            intent.putExtra("type", "0");
            intent.putExtra("from", "");
            startActivity(intent);
        } else if ("7".equals(type)) {
            try {
                //查排名
                locallayout.setSelected(true);
                quanguolayout.setSelected(false);
                getbank(carModel, 0);
            } catch (Exception e) {
            }
        } else if ("9".equals(type)) {
            // The popup reports two outcomes. xiajiaCheLiang calls xiajia, and done passes the
            // price, the require flag and the buyer's phone to the four-argument chengjiao.
            xiaJiaPopwindow = new XiaJiaPopwindow(activity, "1", "填写买家真实号码，有机会获得华币及直客用户");
            xiaJiaPopwindow.setClickListener(new XiaJiaPopwindow.ClickListener() {
                @Override
                public void xiajiaCheLiang() {
                    xiajia(carModel.getId() + "");
                }

                @Override
                public void done(String money, boolean isrequire, String dealMobile) {
                    chengjiao(money, carModel.getId() + "", isrequire, dealMobile);
                }
            });
            xiaJiaPopwindow.showAtLocation(ll_back, Gravity.CENTER, 0, 0);

        } else if ("10".equals(type)) {
            // The price popup starts from carModel's money and trade price. On confirm, those same
            // two values go to updateCarInfo as the originals that the new prices are compared
            // against.
            FastModifyPricePop modifyPricePop = new FastModifyPricePop(SellCarDetailActivity.this,
                    carModel.getMoney(), carModel.getTradePrice(), carModel.getId() + "", carModel.getUsedate() + " " + carModel.getTitle(),
                    carModel.getAssessPrice(), carModel.getAssessPriceRate());
            // The popup is shown, and its confirm listener set, only when ll_back was found.
            if (ll_back != null) {
                modifyPricePop.showAtLocation(ll_back, Gravity.CENTER, 0, 0);
                modifyPricePop.setConfirmListener(new FastModifyPricePop.ConfirmListener() {
                    @Override
                    public void modify(String id, String retailPrice, String wholeSalePrice) {
                        modifyPricePop.dismiss();
                        updateCarInfo(id, retailPrice, wholeSalePrice, SellCarDetailActivity.this.carModel.getMoney(), SellCarDetailActivity.this.carModel.getTradePrice());
                    }
                });
            }
        } else if ("11".equals(type)) {
            // The exposure type picks the target. "1" or "2" opens TouFangGuangGaoActivity with
            // the whole model and type "0". "3" opens it with type "2" and separate fields. "4"
            // opens a new instance of this activity for the same car. Other values do nothing.
            if ("1".equals(carModel.getExposureType()) || "2".equals(carModel.getExposureType())) {
                Intent intent = new Intent(SellCarDetailActivity.this, TouFangGuangGaoActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("carmodel", carModel);
                startActivity(intent);
            } else if ("3".equals(carModel.getExposureType())) {
                Intent intent = new Intent(SellCarDetailActivity.this, TouFangGuangGaoActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("carId", carModel.getId() + "");
                intent.putExtra("carPic", carModel.getFirstSmallPic());
                intent.putExtra("carTitle", carModel.getTitle());
                intent.putExtra("carPrice", carModel.getMoney());
                startActivity(intent);
            } else if ("4".equals(carModel.getExposureType())) {
                Intent intent = new Intent(SellCarDetailActivity.this, SellCarDetailActivity.class);
                intent.putExtra("carId", carModel.getId() + "");
                intent.putExtra("from", from + "");
                intent.putExtra("carModel", carModel);
                String brandFullName = carModel.getUsedate() + " " + carModel.getTitle();
                intent.putExtra("brandFullName", brandFullName + "");
                intent.putExtra("imageUrl", carModel.getFirstSmallPic() + "");
                startActivity(intent);
            }
        }
    }

    /**
     * Refreshes the giving-package count on every resume, so returning from another screen updates
     * tuijianpackagecount.
     */
    @Override
    public void onResume() {
        //获取套餐
        getTiYanBao();
        super.onResume();
    }

    /**
     * Central click handler for the views registered with this activity. Ids without a case, such
     * as bingcompanydialog, pass through without effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buylayout:
                //立即购买，推广
                BaseActivity2.census(from + "_497_pay");
                newsellcartuijiandialog.setVisibility(View.GONE);
                tobuypackage();
                break;
            case R.id.ignorelayout:
                newsellcartuijiandialog.setVisibility(View.GONE);
                //不再提醒弹框
                ignore();
                break;
            case R.id.iv_share:
                //分享
                census(484);
                // shareUtil must exist before showShareDialog, because shareResult calls it for
                // the moments, Weibo and QQ targets.
                if (shareUtil == null) {
                    shareUtil = new ShareUtil(SellCarDetailActivity.this);
                }
                showShareDialog();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_car_detail:
                //查看车况详情
                census(483);
                Bundle bundle = new Bundle();
                //车辆的id
                bundle.putString("carid", carId + "");
                // The jump type is entry 123 of ActivityJumpUtil.jumpTypeArray, and the car id
                // travels in the bundle under "carid".
                CommonJumpParams params = new CommonJumpParams(SellCarDetailActivity.this, ActivityJumpUtil.jumpTypeArray[123]);
                params.setBundle(bundle);
                ActivityJumpUtil.commonJump(params);
                break;
            case R.id.ll_car_info_percent: {
                // Once the detail reports full completeness, tapping the block does nothing.
                if (isCarInfoComplete) {
                    return;
                }
                //去编辑车辆信息
                census(499);
                Intent intent = new Intent(SellCarDetailActivity.this, NewFabuCarActivity.class);
                intent.putExtra("carid", carId);
                intent.putExtra("isbianji", true);
                intent.putExtra("from", "499");
                startActivity(intent);
                finish();
                break;
            }
            case R.id.logistics_close1:
                carbanklayout.setVisibility(View.GONE);
                break;
            case R.id.logistics_close2:
                newsellcartuijiandialog.setVisibility(View.GONE);
                break;
            case R.id.locallayout:
                //点击该城市车辆
                locallayout.setSelected(true);
                quanguolayout.setSelected(false);
                if (carModel != null) {
                    getbank(carModel, 0);
                }
                break;
            case R.id.quanguolayout:
                //点击全国车辆
                locallayout.setSelected(false);
                quanguolayout.setSelected(true);
                if (carModel != null) {
                    getbank(carModel, 1);
                }
                break;
            case R.id.provebanklayout:
                //去提升排名，精准推广
                try {
                    carbanklayout.setVisibility(View.GONE);
                    // Hides the ranking panel, then opens TouFangGuangGaoActivity with type "1"
                    // and the model's click type as from.
                    BaseActivity2.census(carModel.getClickType() + "_prove");
                    Intent jingzhuntuiguang = new Intent(activity, TouFangGuangGaoActivity.class);
                    jingzhuntuiguang.putExtra("carmodel", carModel);
                    jingzhuntuiguang.putExtra("type", "1");
                    jingzhuntuiguang.putExtra("from", carModel.getClickType());
                    startActivity(jingzhuntuiguang);
                } catch (Exception e) {
                }
                break;
            case R.id.tv_set_done:
                //设置完成
                chengjiao_popwindow.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_clue_btn:
                //线索按钮
                if (carDetailBean.getThread() != null) {
                    if ("1".equals(carDetailBean.getThread().getRemark())) {
                        //立即分享
                        if (shareUtil == null) {
                            shareUtil = new ShareUtil(SellCarDetailActivity.this);
                        }
                        showShareDialog();
                    } else {
                        if (BradaDexApplication.isrn) {
                            try {
                                myReactPopWindow = new MyReactPopWindow(SellCarDetailActivity.this, SellCarDetailActivity.this, carId, from + "_693", "1007");
                                myReactPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                myReactPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                myReactPopWindow.setFocusable(true);
                                myReactPopWindow.showAtLocation(ll_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } catch (Exception e) {
                            }
                        } else {
                            //去投放
                            Intent intent = new Intent(SellCarDetailActivity.this, TouFangGuangGaoActivity.class);
                            intent.putExtra("carId", carDetailBean.getCar().getCarId() + "");
                            intent.putExtra("carPic", carDetailBean.getCar().getFirstSmallPic());
                            intent.putExtra("carTitle", carDetailBean.getCar().getYear() + carDetailBean.getCar().getBrandFullName());
                            intent.putExtra("carPrice", carDetailBean.getCar().getPrice());
                            startActivity(intent);
                        }
                    }

                }
                break;
            case R.id.tv_click_btn: {
                //浏览量按钮
                if (carDetailBean == null || carDetailBean.getCar() == null) {
                    break;
                }
                Intent intent = new Intent(SellCarDetailActivity.this, TouFangGuangGaoActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("carId", carDetailBean.getCar().getCarId() + "");
                intent.putExtra("carPic", carDetailBean.getCar().getFirstSmallPic());
                intent.putExtra("carTitle", carDetailBean.getCar().getYear() + carDetailBean.getCar().getBrandFullName());
                intent.putExtra("carPrice", carDetailBean.getCar().getPrice());
                startActivity(intent);
                break;
            }
            case R.id.rl_car_info:
                //去完善车辆信息
                census(489);
                // With no appmobile the ToolLogin screen opens instead of the info form.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(SellCarDetailActivity.this, ToolLogin.class);
                    startActivity(loginIntent);
                } else {
                    Intent perfectCarIntent = new Intent();
                    perfectCarIntent.setClass(SellCarDetailActivity.this, NewPagesThreeActivity.class);
                    perfectCarIntent.putExtra("selectposition", 0);
                    perfectCarIntent.putExtra("from", "489");
                    // The car's license field, when present, is passed on as the "vin" extra.
                    if (!TextUtils.isEmpty(carDetailBean.getCar().getLicense())) {
                        perfectCarIntent.putExtra("vin", carDetailBean.getCar().getLicense());
                    }
                    startActivity(perfectCarIntent);
                }
                break;
            case R.id.tv_rank_btn:
                //排名按钮
                if (carDetailBean == null || carDetailBean.getCar() == null) {
                    break;
                }
                Intent intent1 = new Intent(SellCarDetailActivity.this, TouFangGuangGaoActivity.class);
                intent1.putExtra("carId", carDetailBean.getCar().getCarId() + "");
                intent1.putExtra("carPic", carDetailBean.getCar().getFirstSmallPic());
                intent1.putExtra("carTitle", carDetailBean.getCar().getYear() + carDetailBean.getCar().getBrandFullName());
                intent1.putExtra("carPrice", carDetailBean.getCar().getPrice());
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.tv_stock_btn:
                //库存按钮
                new ChenjiaoPriceDialogFragment("" + carId, new ChenjiaoPriceDialogFragment.onEditResult() {
                    @Override
                    public void onresult(String code) {
                        getCarDetail(carId);
                    }
                }).show(getFragmentManager(), "ChenjiaoPriceDialogFragment");
                break;

            case R.id.tv_edit:
                census(499);
                Intent intentEdit = new Intent(SellCarDetailActivity.this, NewFabuCarActivity.class);
                intentEdit.putExtra("carid", carId);
                intentEdit.putExtra("isbianji", true);
                intentEdit.putExtra("from", "499");
                startActivity(intentEdit);
                finish();
                break;
        }
    }

    /**
     * Offers eight share targets by code, in display order. The sheet's share callback passes the
     * chosen code straight to shareResult.
     */
    private void showShareDialog() {
        List<String> shareList = new ArrayList<>();
        shareList.add("3");
        shareList.add("1");
        shareList.add("4");
        shareList.add("5");
        shareList.add("6");
        shareList.add("7");
        shareList.add("10");
        shareList.add("11");
        shareSheetDialog = new ShareBottomSheetDialog(SellCarDetailActivity.this, shareList) {
            @Override
            public void share(String type) {
                shareResult(type);
            }
        };
        shareSheetDialog.show();
    }

    /**
     * Maps a share code to a target: "1" moments link, "3" mini program, "4" Weibo, "5" QQ zone,
     * "6" long image, "7" business card, "10" Douyin and "11" Kuaishou. Text, image and ids come
     * from the fields setCarDetailInfo filled.
     */
    private void shareResult(String type) {
        if ("1".equals(type)) {
            //微信朋友圈
            try {
                // The link is the share base address plus the car id, with the user's mobile
                // passed as actMobile.
                String even = SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carId + "?actMobile=" + BradaDexApplication.appmobile;
                shareUtil.weChatMomentWebShare(shareText, even, imageUrl);
            } catch (Exception e1) {
            }
        } else if ("3".equals(type)) {
            //微信好友
            try {
                sendMiniApps();
            } catch (Exception e1) {
            }
        } else if ("4".equals(type)) {
            //微博
            try {
                shareUtil.sinaWeiboShare(SellCarDetailActivity.this, "二手好车推荐:" + carDetailBean.getCar().getShortAreaName() + "  " + SystemConstant.HTTP_SERVICE_URLYUMING + "details/" +
                        carId + "?actMobile=" + BradaDexApplication.appmobile);
            } catch (Exception e1) {
            }
        } else if ("5".equals(type)) {
            //qq
            try {
                shareUtil.qZoneWebShare(SellCarDetailActivity.this, shareText, imageUrl, "二手好车推荐:" + carDetailBean.getCar().getShortAreaName(), SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carId + "?actMobile=" + BradaDexApplication.appmobile);
            } catch (Exception e1) {
            }
        } else if ("6".equals(type)) {
            //生成分享长图
            startToShareCarPicsActivity();
        } else if ("7".equals(type)) {
            //分享名片
            Intent sendCardIntent = new Intent(SellCarDetailActivity.this, NewSendFriendCardActivity.class);
            sendCardIntent.putExtra("flag", "sendCar");
            // A null title means the detail has not loaded yet; the intent built above is then
            // dropped.
            if (carTitleBuff == null) {
                return;
            }
            Bundle carBundle = new Bundle();
            carBundle.putSerializable("carInfo", new ShareCarInfoBean(carTitleBuff.toString(), carId, carPhoto));
            sendCardIntent.putExtras(carBundle);
            // The result comes back to onActivityResult, which only passes it on to the
            // superclass.
            startActivityForResult(sendCardIntent, 12123);
        } else if ("10".equals(type)) {
            //抖音分享
            douyinShare(activity, "https://www.usedcars.example/car/cardetail.htm?id=" + carId, shareText, shareText, imageUrl);
        } else if ("11".equals(type)) {
            //快手分享
            kuaishouShare(activity, SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carId + "?actMobile=" + BradaDexApplication.appmobile, shareText, shareText, imageUrl);
        }
    }

    /**
     * 快手分享
     */
    public void kuaishouShare(Activity activity, String webpageUrl, String title, String description, String thumbUrl) {
        // Configures the Kwai SDK to send the user to the app market when the app is missing or
        // too old, and to launch with new-task and clear-task flags. The response listener only
        // logs.
        IKwaiOpenAPI kwaiOpenAPI = new KwaiOpenAPI(activity);

        OpenSdkConfig openSdkConfig = new OpenSdkConfig.Builder()
                .setGoToMargetAppNotInstall(true)
                .setGoToMargetAppVersionNotSupport(true)
                .setSetNewTaskFlag(true)
                .setSetClearTaskFlag(true)
                .setShowDefaultLoading(false)
                .build();

        kwaiOpenAPI.setOpenSdkConfig(openSdkConfig);
        kwaiOpenAPI.addKwaiAPIEventListerer(new IKwaiAPIEventListener() {
            @Override
            public void onRespResult(BaseResp baseResp) {
                Log.i("IKwaiOpenAPI", "resp=" + baseResp);
                if (baseResp != null) {
                    Log.i("IKwaiOpenAPI", "errorCode=" + baseResp.errorCode + ", errorMsg=" + baseResp.errorMsg + ", cmd=" + baseResp.getCommand() + ", transaction=" + baseResp.transaction + ", platform=" + baseResp.platform);
                }
            }
        });

        // The request is not sent in this method. DownImageTask downloads thumbUrl, attaches it as
        // thumbData and sends the request from onPostExecute.
        ShareMessage.Req req = new ShareMessage.Req();
        String sessionId = kwaiOpenAPI.getOpenAPISessionId();
        // The session id comes from this API instance, so the same instance must be the one that
        // sends the request later.
        req.sessionId = sessionId;
        req.transaction = "sharemessage";
        //分享的平台
        req.setPlatformArray(new String[]{"kwai_app", "nebula_app"});
        //分享的内容
        req.message = new KwaiMediaMessage();
        KwaiWebpageObject kwaiWebpageObject = new KwaiWebpageObject();
        kwaiWebpageObject.webpageUrl = webpageUrl;
        req.message.mediaObject = kwaiWebpageObject;


        req.message.title = title;
        req.message.description = description;
        // 异步请求获取分享图片
        DownImageTask downImageTask = new DownImageTask(kwaiOpenAPI, req);
        downImageTask.execute(thumbUrl);
    }

    /**
     * Returns a new bitmap of the same size and config: srcBitmap drawn over a solid bgColor fill.
     * DownImageTask passes white, so transparent pixels come out white before JPEG compression,
     * which stores no alpha channel.
     */
    public static Bitmap drawBitmapBg(int bgColor, Bitmap srcBitmap) {
        Paint paint = new Paint();
        paint.setColor(bgColor);
        Bitmap bitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), srcBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), paint);
        canvas.drawBitmap(srcBitmap, 0, 0, paint);
        return bitmap;
    }

    /**
     * 抖音分享
     */
    private void douyinShare(Activity activity, String webpageUrl, String title, String description, String thumbUrl) {
        // Sends a web card to Douyin contacts when the installed app reports support; otherwise it
        // only shows a long toast.
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        ContactHtmlObject contactHtmlObject = new ContactHtmlObject();
        contactHtmlObject.setHtml(webpageUrl);//链接
        contactHtmlObject.setDiscription(description);
        contactHtmlObject.setTitle(title);//分享标题
        contactHtmlObject.setThumbUrl(thumbUrl);
        ShareToContact.Request request = new ShareToContact.Request();
        request.htmlObject = contactHtmlObject;
        if (douYinOpenApi.isAppSupportShareToContacts()) {
            douYinOpenApi.shareToContacts(request);
        } else {
            Toast.makeText(activity, "当前抖音版本不支持", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 去生成长图，分享
     */
    private void startToShareCarPicsActivity() {
        // Builds the description text and the share model for ShareCarPicsActivity. Every
        // exception is swallowed, so a failure leaves that screen unopened.
        try {
            //分享出去的文字介绍
            String miaosu = "";
            MyCarDetailBean.CarBean car = carDetailBean.getCar();
            //品牌车型
            if (car != null) {
                miaosu = "【品牌车型】:" + car.getBrandFullName();
                if (!TextUtils.isEmpty(car.getYear())) {
                    miaosu += "\n【上牌时间】:" + car.getYear();
                }
                if (!TextUtils.isEmpty(car.getJourney())) {
                    miaosu += "\n【行驶里程】:" + car.getJourney() + "万公里";
                }
                // An empty price, the fallback label itself or "0" all print the fallback label.
                // Any other value gets the unit suffix, so "12.5" becomes "12.5万元".
                if (TextUtils.isEmpty(car.getPrice())) {
                    miaosu += "\n【车辆价格】:面议";
                } else if (car.getPrice().equals("面议") || car.getPrice().equals("0")) {
                    miaosu += "\n【车辆价格】:面议";
                } else {
                    miaosu += "\n【车辆价格】:" + car.getPrice() + "万元";
                }
            }
            //我的信息
            if (myUserInfo != null) {
                if (!TextUtils.isEmpty(myUserInfo.getCompanyName())) {
                    miaosu += "\n【公司名称】:" + myUserInfo.getCompanyName();
                }
                // The logged-in mobile takes precedence over the profile phone as the contact
                // number.
                if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    miaosu += "\n【联系方式】:" + BradaDexApplication.appmobile;
                } else {
                    miaosu += "\n【联系方式】:" + myUserInfo.getMobliePhone();
                }
            }
            // Without a logged-in mobile, the detail link leaves out the actMobile parameter.
            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                miaosu += "\n【查看详情】:" + SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carId;
            } else {
                miaosu += "\n【查看详情】:" + SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carId + "?actMobile=" + BradaDexApplication.appmobile;
            }
            Intent intent = new Intent(SellCarDetailActivity.this, ShareCarPicsActivity.class);
            intent.putExtra("miaosu", miaosu);
            intent.putExtra("type", 0);
            intent.putStringArrayListExtra("piclist", car.getBigPicList());
            CarPicShareModel shareModel = new CarPicShareModel();
            shareModel.setCarId(carId);
            shareModel.setShareInfo(shareInfo);
            if (myUserInfo != null) {
                shareModel.setCompanyName(myUserInfo.getCompanyName());
                shareModel.setNickName(myUserInfo.getNickname());
                shareModel.setPhone(myUserInfo.getMobliePhone());
            }
            // Each empty car field is replaced by its own placeholder text rather than left blank
            // in the share model.
            if (car != null) {
                if (!TextUtils.isEmpty(car.getYear())) {
                    shareModel.setCardDate(car.getYear());
                } else {
                    shareModel.setCardDate("上牌时间未知");
                }
                if (!TextUtils.isEmpty(car.getBrandFullName())) {
                    shareModel.setBrand(car.getBrandFullName());
                } else {
                    shareModel.setBrand("品牌未知");
                }
                if (!TextUtils.isEmpty(car.getPrice())) {
                    shareModel.setPrice(car.getPrice() + "万");
                } else {
                    shareModel.setPrice("价格未知");
                }
                if (!TextUtils.isEmpty(car.getJourney())) {
                    shareModel.setMile(car.getJourney() + "万公里");
                } else {
                    shareModel.setMile("公里数未知");
                }
                if (!TextUtils.isEmpty(car.getCarAuto())) {
                    shareModel.setCarAuto(car.getCarAuto());
                } else {
                    shareModel.setCarAuto("档位未知");
                }
                if (!TextUtils.isEmpty(car.getDischarge())) {
                    shareModel.setDischarge(car.getDischarge());
                } else {
                    shareModel.setDischarge("排放未知");
                }
                if (!TextUtils.isEmpty(car.getType())) {
                    shareModel.setCarType(car.getType());
                } else {
                    shareModel.setCarType("车型未知");
                }
                if (!TextUtils.isEmpty(car.getColor())) {
                    shareModel.setColor(car.getColor());
                } else {
                    shareModel.setColor("颜色未知");
                }
                if (!TextUtils.isEmpty(car.getShortAreaName())) {
                    shareModel.setAddress(car.getShortAreaName());
                } else {
                    shareModel.setAddress("地址未知");
                }

            }

            shareModel.setCarDetailUrl(carDetailBean.getUrl());
            intent.putExtra("shareModel", shareModel);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Saves a search filter through CarService.filterDatadingyue to the SAVESEARCH address.
     * Success shows a toast and opens NewMySubscribActivity; any other message is toasted as
     * returned.
     */
    private void addSubscribe(CarFilter filter) {
        CarService.filterDatadingyue(filter, new CustomerHttpClient.HttpConnectionCallback() {

            @Override
            public void execute(String result) {

                JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonobject == null) {
                    return;
                }
                if (jsonobject.has("message")) {
                    String pageinfo = jsonobject.get("message").toString();
                    // The message is compared with its quotes included because
                    // JsonElement.toString keeps them. The else branch therefore shows the quoted
                    // text.
                    if (pageinfo.equals("\"success\"")) {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                showToast("保存成功", Toast.LENGTH_SHORT);

                                Intent intent = new Intent(SellCarDetailActivity.this, NewMySubscribActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        final String finalPageinfo = pageinfo;
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                showToast(finalPageinfo, Toast.LENGTH_SHORT);
                            }
                        });

                    }
                }
            }

            @Override
            public String fail(String result) {
                // A transport failure shows the failure text on the UI thread; the null return
                // value is not used by this code.
                final String ff = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(ff, Toast.LENGTH_SHORT);
                    }
                });
                return null;
            }
        }, HxServiceUrl.SAVESEARCH);
    }

    //分享小程序
    private void sendMiniApps() {
        // Builds and sends the mini-program share on a new thread, where the thumbnail bitmap is
        // obtained from imageUrl. Any exception ends the thread without sending.
        new Thread() {
            @Override
            public void run() {
                try {
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = SystemConstant.HTTP_SERVICE_URLYUMING + "details/" + carId + "?actMobile=" + BradaDexApplication.appmobile;
                    miniProgramObj.userName = "MINI_PROGRAM_USER_NAME";
                    // The mini-program path carries the car id as its id query value.
                    miniProgramObj.path = "pages/findcar/findcar?id=" + carId;

                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

                    // The title is year plus brand with no separator, unlike carTitleBuff.
                    msg.title = carDetailBean.getCar().getYear() + carDetailBean.getCar().getBrandFullName();
                    try {
                        // If getting the bitmap from imageUrl throws, the fixed default image is
                        // tried instead.
                        msg.setThumbImage(ImageUtil.getBitmapurl(imageUrl));
                    } catch (Exception e) {
                        msg.setThumbImage(ImageUtil.getBitmapurl("http://www.usedcars.example/resource/web/mobile/img/appdown.jpg"));
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // WXSceneSession sends to a single chat rather than to moments.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    BradaDexApplication.mWxApi.sendReq(req);
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Makes a transaction id by appending the current time in milliseconds to the type, so
     * "webpage" becomes "webpage" followed by the millisecond count. A null type gives the bare
     * count.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Deletes the car, sending its id as ids. On a success message it shows a toast, posts
     * EventBusSkip 1021 with the id for other subscribers, and closes this screen.
     */
    private void delCar(String carId) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", carId);
        params.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.addExtraParams(params);
        CustomerHttpClient.execute(SellCarDetailActivity.this, SystemConstant.HTTP_SERVICE_URL + "mobile/delBatch.json", params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String result) {
                        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonobject == null) {
                            return;
                        }
                        if (jsonobject.has("message")) {
                            String pageinfo = jsonobject.get("message").toString();
                            // This comparison needs the quotes that JsonElement.toString keeps; a
                            // failure toast shows the quoted message after its prefix.
                            if (pageinfo.equals("\"success\"")) {
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(SellCarDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                        EventBus.getDefault().post(new EventBusSkip(1021, carId));
                                        finish();
                                    }
                                });
                            } else {
                                final String finalPageinfo = pageinfo;
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(SellCarDetailActivity.this, "操作失败" + finalPageinfo, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        }
                    }

                    @Override
                    public void executeFailure(String result) {
                    }

                    @Override
                    public void executeSuccess() {
                    }
                }, false);
    }

    /**
     * EventBus handler on the main thread. Action 84 refetches the detail, 120 dismisses the React
     * popup, 119 resizes it to the int carried in data, and 46 or any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void picClickListener(EventBusSkip eventBusSkip) {
        if (eventBusSkip == null) {
            return;
        }
        if (eventBusSkip.action == 46) {
            //不处理
        } else if (eventBusSkip.action == 84) {
            getCarDetail(carId);
        } else if (eventBusSkip.action == 120) {
            //关闭弹框
            if (myReactPopWindow != null) {
                myReactPopWindow.dismiss();
            }
            return;
        } else if (eventBusSkip.action == 119) {
            try {
                // The cast needs data to be an Integer; anything else throws, and the catch leaves
                // the popup unchanged.
                int height = (int) eventBusSkip.data;
                if (myReactPopWindow != null) {
                    myReactPopWindow.setpopheight(height);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Only defers to the superclass; the card share's request 12123 gets no handling of its own
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取车辆档案
     */
    private void getCarDetail(String carId) {
        // Loads the car detail. appmobile and position are added only when non-empty, while
        // apptoken is always sent.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("id", carId);
            if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                params.put("appmobile", BradaDexApplication.appmobile);
            }
            if (!TextUtils.isEmpty(statistic)) {
                params.put("position", statistic);
            }
            params.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(SellCarDetailActivity.this, HxServiceUrl.GET_SELL_CAR_DETAIL, params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(final String result) {
                            // A response that arrives after the activity started finishing is
                            // dropped, so its views are not touched.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty body, or one that Gson maps to null, ends the
                                    // screen with a toast. Otherwise the loading layer is hidden
                                    // and setCarDetailInfo fills the views.
                                    if (TextUtils.isEmpty(result)) {
                                        showToast("数据初始化失败", Toast.LENGTH_LONG);
                                        finish();
                                    } else {
                                        invisiLoading();
                                        Gson gson = new Gson();
                                        carDetailBean = gson.fromJson(result, MyCarDetailBean.class);
                                        if (carDetailBean == null) {
                                            showToast("数据初始化失败", Toast.LENGTH_LONG);
                                            finish();
                                        } else {
                                            setCarDetailInfo();
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void executeFailure(String result) {
                        }

                        @Override
                        public void executeSuccess() {

                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Set from the integrity fraction in setCarDetailInfo. When true, tapping the completeness
     * block does not open the editor.
     */
    private boolean isCarInfoComplete = false;//车辆信息是否完整

    /**
     * Copies the detail response into the views and derives the share fields. Each stats block is
     * skipped when its entry is null and is wrapped in its own try, so a bad value leaves the
     * other blocks filled.
     */
    private void setCarDetailInfo() {
        MyCarDetailBean.CarBean car = carDetailBean.getCar();
        shareInfo = carDetailBean.getShare();
        if (car != null) {
            if (!TextUtils.isEmpty(car.getFirstSmallPic())) {
                carPhoto = car.getFirstSmallPic();
                iv_car_pic.setImageURI(Uri.parse(car.getFirstSmallPic()));
                imageUrl = carPhoto;
            } else {
                // Without a first picture, the shares fall back to the fixed default image and the
                // picture view keeps what it already showed.
                imageUrl = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
            }

            tv_car_title.setText(car.getYear() + " " + car.getBrandFullName());
            retailPrice = car.getPrice();
            tv_retail_price.setText(car.getPrice() + "万");
            tv_cartype_info.setText(TextUtils.isEmpty(car.getType()) ? "--" : car.getType());
            tv_mile_info.setText(TextUtils.isEmpty(car.getJourney()) ? "--" : (car.getJourney() + "万公里"));
            tv_discharge_info.setText(TextUtils.isEmpty(car.getDischarge()) ? "--" : car.getDischarge());
            tv_oil_info.setText(TextUtils.isEmpty(car.getOilWear()) ? "--" : car.getOilWear());
            tv_color_info.setText(TextUtils.isEmpty(car.getColor()) ? "--" : car.getColor());
            // A transfer value of "1" prints as transferable, any other non-empty value as not
            // transferable, and empty as "--".
            tv_transfer_info.setText(TextUtils.isEmpty(car.getTransfer()) ? "--" : ("1".equals(car.getTransfer()) ? "能过户" : "不能过户"));
            tv_mortgage_info.setText(TextUtils.isEmpty(car.getMorgage()) ? "--" : car.getMorgage());
            // Inspection and insurance show the year and then the month with their unit
            // characters. An empty year shows "--" whatever the month holds.
            tv_year_check_info.setText(TextUtils.isEmpty(car.getInspectionYear()) ? "--" : (car.getInspectionYear() + "年" + car.getInspectionMonth() + "月"));
            tv_insurance_info.setText(TextUtils.isEmpty(car.getInsuranceYear()) ? "--" : (car.getInsuranceYear() + "年" + car.getInsuranceMonth() + "月"));
            tv_car_describe.setText(car.getDescrible());

            // shareText joins the fields with no separators. carTitleBuff below separates them
            // with spaces and skips empty parts, leaving no trailing space after the gearbox.
            shareText = car.getYear() + car.getBrandFullName() + car.getColor() + car.getCarAuto();
            Uri.parse("" + car.getFirstSmallPic());
            carTitleBuff = new StringBuffer();
            if (!TextUtils.isEmpty(car.getYear())) {
                carTitleBuff.append(car.getYear()).append(" ");
            }
            if (!TextUtils.isEmpty(car.getBrandFullName())) {
                carTitleBuff.append(car.getBrandFullName()).append(" ");
            }
            if (!TextUtils.isEmpty(car.getColor())) {
                carTitleBuff.append(car.getColor()).append(" ");
            }
            if (!TextUtils.isEmpty(car.getCarAuto())) {
                carTitleBuff.append(car.getCarAuto());
            }
        }

        if (carDetailBean.getExposure() != null) {
            try {
                tv_exposure.setText(carDetailBean.getExposure().getValue());
                if (!TextUtils.isEmpty(carDetailBean.getExposure().getKey())) {
                    // The exposure key is read as a percentage. A non-numeric key throws, so the
                    // gauge keeps its old value while the text set just above stays.
                    int percent = Integer.valueOf(carDetailBean.getExposure().getKey());
                    progress.setValue(percent);
                }
            } catch (Exception e) {

            }

        }

        if (carDetailBean.getThread() != null) {
            try {
                tv_clue_num.setText(carDetailBean.getThread().getKey() + "条");
                tv_clue_des.setText(carDetailBean.getThread().getValue());
                tv_clue_btn_des.setText(carDetailBean.getThread().getDesc());
                // Remark "1" gives the clue button its share label; onClick reads the same remark
                // to choose between sharing and opening the promotion popup.
                if ("1".equals(carDetailBean.getThread().getRemark())) {
                    tv_clue_btn.setText("立即分享");
                } else {
                    tv_clue_btn.setText("立即使用");
                }
            } catch (Exception e) {

            }
        }

        if (carDetailBean.getClick() != null) {
            try {
                tv_browse_count.setText(carDetailBean.getClick().getKey() + "次");
                tv_browse_count_des.setText(carDetailBean.getClick().getValue());
                tv_click_btn_des.setText(carDetailBean.getClick().getDesc());
                // The browse button's visibility follows the thread entry's remark and is hidden
                // when that remark is "1".
                if ("1".equals(carDetailBean.getThread().getRemark())) {
                    tv_click_btn.setVisibility(View.GONE);
                } else {
                    tv_click_btn.setVisibility(View.VISIBLE);
                    tv_click_btn.setText("去竞价");
                }

            } catch (Exception e) {

            }
        }

        if (carDetailBean.getPosition() != null) {
            try {
                tv_rank.setText(carDetailBean.getPosition().getKey() + "位");
                tv_rank_des.setText(carDetailBean.getPosition().getValue());
                tv_rank_btn_des.setText(carDetailBean.getPosition().getDesc());
                // Remark "1" hides the whole rank button row; any other value shows it.
                if ("1".equals(carDetailBean.getPosition().getRemark())) {
                    ll_rank_btn.setVisibility(View.GONE);
                } else {
                    ll_rank_btn.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }
        }

        if (carDetailBean.getStock() != null) {
            try {
                tv_stock.setText(carDetailBean.getStock().getKey() + "天");
                tv_stock_des.setText(carDetailBean.getStock().getValue());
                tv_stock_btn_des.setText(carDetailBean.getStock().getDesc());
                if ("1".equals(carDetailBean.getStock().getRemark())) {
                    ll_stock_btn.setVisibility(View.GONE);
                } else {
                    ll_stock_btn.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }
        }

        if (carDetailBean.getIntegrity() == null) {
            ll_car_info_percent.setVisibility(View.GONE);
        } else {
            ll_car_info_percent.setVisibility(View.VISIBLE);
            tv_info_percent.setText(carDetailBean.getIntegrity().getFraction() + "%");
            // Exactly 100 counts as complete. Any other fraction shows the three item icons, each
            // marked complete or incomplete from its own flag.
            if (carDetailBean.getIntegrity().getFraction() == 100) {
                isCarInfoComplete = true;
                ll_car_info_detail.setVisibility(View.GONE);
                tv_info_des.setText("，您的车辆信息已经非常完整了");
            } else {
                isCarInfoComplete = false;
                ll_car_info_detail.setVisibility(View.VISIBLE);
                tv_info_des.setText(" ，完善信息，可以免费提升流量");
                if (carDetailBean.getIntegrity().isCarvin()) {
                    iv_vin_complete.setImageResource(R.drawable.car_data_complete);
                } else {
                    iv_vin_complete.setImageResource(R.drawable.car_data_incomplete);
                }
                if (carDetailBean.getIntegrity().isCarvideo()) {
                    iv_video_complete.setImageResource(R.drawable.car_data_complete);
                } else {
                    iv_video_complete.setImageResource(R.drawable.car_data_incomplete);
                }
                if (carDetailBean.getIntegrity().isCarphoto()) {
                    iv_pic_complete.setImageResource(R.drawable.car_data_complete);
                } else {
                    iv_pic_complete.setImageResource(R.drawable.car_data_incomplete);
                }
            }
        }

    }

    /**
     * 获取该车的套餐列表
     */
    private void getTaocanList(String s) {
        // Fetches the price packages for one car. It then shows the React popup, the native
        // package dialog, or, when the response has no package list, the update popup. The id is
        // stored in taocancarid first, so a later purchase targets the same car.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", s);
        params.put("carNum", 1 + "");
        taocancarid = s;
        CustomerHttpClient.execute(SellCarDetailActivity.this, HxServiceUrl.getCarExtension, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String result) {
                        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonobject == null) {
                            return;
                        }
                        if (jsonobject.has("carExtensionList")) {
                            if (BradaDexApplication.isrn) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            myReactPopWindow = new MyReactPopWindow(SellCarDetailActivity.this, SellCarDetailActivity.this, carId, from + "_497", "1007");
                                            myReactPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                            myReactPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                            myReactPopWindow.setFocusable(true);
                                            myReactPopWindow.showAtLocation(ll_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            } else {
                                // The list's JSON text is mapped to ChongzhinewModel rows. An
                                // empty or unmapped result returns here and leaves the dialog
                                // hidden.
                                String carExtensionpojo = jsonobject.get("carExtensionList") + "";
                                if (!TextUtils.isEmpty(carExtensionpojo)) {

                                    jineList1 = (ArrayList<ChongzhinewModel>) JsonUtil.jsonToList(carExtensionpojo,
                                            new TypeToken<ArrayList<ChongzhinewModel>>() {
                                            }.getType());
                                    if (jineList1 == null || jineList1.size() <= 0) {
                                        return;
                                    }

                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            BaseActivity2.census(from + "_497_showcarExtension");
                                            // On the UI thread the adapter is cleared and
                                            // refilled, and the dialog is shown. Binding then sets
                                            // the purchase fields from the row at lastposition.
                                            mAdapter.clear();
                                            newsellcartuijiandialog.setVisibility(View.VISIBLE);
                                            mAdapter.addlist(jineList1);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }

                        } else {
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This block matches buttonClick type "1": census first in its
                                    // own try, then the React or native update popup.
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                BaseActivity2.census(from + "_497_showupdate");
                                            } catch (Exception e) {
                                            }
                                            try {
                                                if (BradaDexApplication.isrn) {
                                                    myReactPopWindow = new MyReactPopWindow(SellCarDetailActivity.this, SellCarDetailActivity.this, carId, from + "_497", "1003");
                                                    myReactPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                    myReactPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                    myReactPopWindow.setFocusable(true);
                                                    myReactPopWindow.showAtLocation(ll_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                } else {
                                                    UpdatePopWindowNew upwn = new UpdatePopWindowNew(SellCarDetailActivity.this, SellCarDetailActivity.this, carId, from + "_497");
                                                    upwn.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                    upwn.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                    upwn.setFocusable(true);
                                                    upwn.setview(ll_back);
                                                    upwn.showAtLocation(ll_back, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void executeFailure(String result) {
                    }

                    @Override
                    public void executeSuccess() {

                    }
                });
    }

    /**
     * 查找用户信息
     */
    private void getAppUserInfo() {
        // Loads the user's profile. It reads state, user and appUser only when the message is a
        // quoted success. A response without user sets myUserInfo to null, which the long-image
        // share checks.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(SellCarDetailActivity.this, HxServiceUrl.GETAPPUSERINFO, params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void execute(String result) {
                            JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonobject == null) {
                                return;
                            }
                            if (jsonobject.has("message") && "\"success\"".equals(jsonobject.get("message").toString())) {
                                if (jsonobject.has("state")) {
                                    String userinfo = jsonobject.get("state") + "";
                                    // The raw element text keeps JSON quotes, so they are stripped
                                    // before storing the state.
                                    state = userinfo.replaceAll("\"", "");
                                }
                                if (jsonobject.has("user")) {
                                    String userinfo = jsonobject.get("user").toString();
                                    myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(userinfo, MyUserInfo.class);
                                } else {
                                    myUserInfo = null;
                                }
                                if (jsonobject.has("appUser")) {
                                    String userinfo = jsonobject.get("appUser").toString();
                                    User user = (User) JsonUtil.jsonToBean(userinfo, User.class);
                                    if (user != null) {
                                        user.getVideoState();
                                    }
                                }


                            }
                        }

                        @Override
                        public void executeFailure(String result) {
                        }

                        @Override
                        public void executeSuccess() {

                        }
                    });
        } catch (Exception e) {

        }
    }


    /**
     * Buys the selected package for taocancarid. A success message ends with a toast. Any other
     * message opens HxPayPopWindow to pay rechargemoney for that package with the same child type.
     */
    private void tobuypackage() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("carid", taocancarid);
        params.put("typeStr", chiletype);
        CustomerHttpClient.execute(SellCarDetailActivity.this, HxServiceUrl.buyextension, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String result) {
                        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonobject == null) {
                            return;
                        }
                        if (jsonobject != null && jsonobject.has("message")) {
                            if ("\"success\"".equals(jsonobject.get("message").toString())) {
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BaseActivity2.census(from + "_497_successcash");
                                        Toast.makeText(SellCarDetailActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            } else {
                                //跳转支付
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HxPayModel hxPayModel = new HxPayModel();
                                        hxPayModel.setChildType(chiletype);
                                        hxPayModel.setTypeId(taocancarid + "");
                                        hxPayModel.setPrice(rechargemoney + "");
                                        hxPayModel.setFrom(from + "_497");
                                        hxPayModel.setNewcashpay(true);
                                        hxPayModel.setPaytype("0");
                                        HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(SellCarDetailActivity.this);
                                        hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        hxPayPopWindow.setFocusable(true);
                                        hxPayPopWindow.sethxPayModel(hxPayModel);
                                        // The payment popup is anchored on layout_loading, which
                                        // comes from the base class.
                                        hxPayPopWindow.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                });


                            }
                        }
                    }

                    @Override
                    public void executeFailure(String result) {
                    }

                    @Override
                    public void executeSuccess() {

                    }
                });
    }

    /**
     * Sends the do-not-remind request and ignores whatever it returns.
     */
    private void ignore() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(SellCarDetailActivity.this, HxServiceUrl.notReminding, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String result) {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }

                    @Override
                    public void executeSuccess() {

                    }
                });
    }

    /**
     * Registers this activity as the click listener for the header, info, detail, done, stats and
     * edit views. findViews must have filled these fields before this runs.
     */
    private void setListeners() {
        ll_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);

        rl_car_info.setOnClickListener(this);

        ll_car_detail.setOnClickListener(this);
        tv_set_done.setOnClickListener(this);

        tv_clue_btn.setOnClickListener(this);

        tv_click_btn.setOnClickListener(this);
        tv_rank_btn.setOnClickListener(this);
        tv_stock_btn.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
    }


    /**
     * Edit button wired in setListeners; onClick handles it the same way as buttonClick type "3".
     */
    private TextView tv_edit;

    /**
     * Finds the main views and the ranking panel's children inside carbanklayout, and reads the
     * from extra used in census tags.
     */
    private void findViews() {
        from = getIntent().getStringExtra("from");

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        iv_share = (ImageView) findViewById(R.id.iv_share);

        tv_car_title = (TextView) findViewById(R.id.tv_car_title);
        tv_retail_price = (TextView) findViewById(R.id.tv_retail_price);

        rl_car_info = (RelativeLayout) findViewById(R.id.rl_car_info);

        tv_operation1 = (TextView) findViewById(R.id.tv_operation1);
        tv_operation2 = (TextView) findViewById(R.id.tv_operation2);
        tv_operation3 = (TextView) findViewById(R.id.tv_operation3);
        tv_operation4 = (TextView) findViewById(R.id.tv_operation4);

        tv_cartype_info = (TextView) findViewById(R.id.tv_cartype_info);
        tv_mile_info = (TextView) findViewById(R.id.tv_mile_info);
        tv_discharge_info = (TextView) findViewById(R.id.tv_discharge_info);
        tv_oil_info = (TextView) findViewById(R.id.tv_oil_info);
        tv_color_info = (TextView) findViewById(R.id.tv_color_info);
        tv_transfer_info = (TextView) findViewById(R.id.tv_transfer_info);
        tv_mortgage_info = (TextView) findViewById(R.id.tv_mortgage_info);
        tv_year_check_info = (TextView) findViewById(R.id.tv_year_check_info);
        tv_insurance_info = (TextView) findViewById(R.id.tv_insurance_info);

        newsellcartuijiandialog = (RelativeLayout) findViewById(R.id.newsellcartuijiandialog);
        ll_car_detail = (LinearLayout) findViewById(R.id.ll_car_detail);
        iv_car_pic = (SimpleDraweeView) findViewById(R.id.iv_car_pic);
        tv_set_done = (TextView) findViewById(R.id.tv_set_done);

        tv_car_describe = (TextView) findViewById(R.id.tv_car_describe);
        progress = (CircularProgress) findViewById(R.id.progress);
        tv_exposure = (TextView) findViewById(R.id.tv_exposure);
        tv_clue_num = (TextView) findViewById(R.id.tv_clue_num);
        tv_clue_des = (TextView) findViewById(R.id.tv_clue_des);
        tv_clue_btn_des = (TextView) findViewById(R.id.tv_clue_btn_des);
        tv_clue_btn = (TextView) findViewById(R.id.tv_clue_btn);
        tv_browse_count = (TextView) findViewById(R.id.tv_browse_count);
        tv_browse_count_des = (TextView) findViewById(R.id.tv_browse_count_des);
        tv_click_btn_des = (TextView) findViewById(R.id.tv_click_btn_des);
        tv_click_btn = (TextView) findViewById(R.id.tv_click_btn);
        tv_rank = (TextView) findViewById(R.id.tv_rank);
        tv_rank_des = (TextView) findViewById(R.id.tv_rank_des);
        tv_rank_btn_des = (TextView) findViewById(R.id.tv_rank_btn_des);
        tv_rank_btn = (TextView) findViewById(R.id.tv_rank_btn);
        ll_rank_btn = (LinearLayout) findViewById(R.id.ll_rank_btn);
        tv_stock = (TextView) findViewById(R.id.tv_stock);
        tv_stock_des = (TextView) findViewById(R.id.tv_stock_des);
        tv_stock_btn_des = (TextView) findViewById(R.id.tv_stock_btn_des);
        tv_stock_btn = (TextView) findViewById(R.id.tv_stock_btn);
        ll_stock_btn = (LinearLayout) findViewById(R.id.ll_stock_btn);
        tv_edit = (TextView) findViewById(R.id.tv_edit);

        carbanklayout = (RelativeLayout) findViewById(R.id.carbanklayout);
        bingcompanydialog = (RelativeLayout) findViewById(R.id.bingcompanydialog);
        bingcompanydialog.setOnClickListener(this);

        locallayout = (RelativeLayout) carbanklayout.findViewById(R.id.locallayout);
        locallayout.setOnClickListener(this);
        // The local tab starts selected, matching the type 0 request getbank makes by default.
        locallayout.setSelected(true);
        localtext = (TextView) carbanklayout.findViewById(R.id.localtext);

        quanguolayout = (RelativeLayout) carbanklayout.findViewById(R.id.quanguolayout);
        quanguolayout.setOnClickListener(this);
        miaosutext = (TextView) carbanklayout.findViewById(R.id.miaosutext);
        provebanklayout = (RelativeLayout) carbanklayout.findViewById(R.id.provebanklayout);
        provebanklayout.setOnClickListener(this);
        logistics_close1 = (ImageView) carbanklayout.findViewById(R.id.logistics_close1);
        logistics_close1.setOnClickListener(this);

    }


    /**
     * Callback from a recommendation popup. It clears the choose flag of every loaded station,
     * sets it to "1" on stations whose id matches an entry chosen as "1", and reopens
     * TuijianPopWindow with the updated list. For example, chosen ids 3 and 7 leave only stations
     * 3 and 7 marked.
     */
    @Override
    public void tuijian(final String result, final List<TuijianModel> stationsLists, final int type) {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < stationsList.size(); i++) {
                    stationsList.get(i).setChoose("0");
                }
                for (int k = 0; k < stationsLists.size(); k++) {
                    for (int i = 0; i < stationsList.size(); i++) {
                        if (!TextUtils.isEmpty(stationsLists.get(k).getChoose()) && stationsLists.get(k).getChoose().equals("1")) {
                            if (stationsLists.get(k).getId()
                                    .equals("" + stationsList.get(i).getId())) {
                                stationsList.get(i).setChoose("1");
                            }
                        }
                    }
                }
                // Type 1 switches the long-time mode off on TuijianPopWindow's static flag before
                // the popup is built; other types switch it on.
                if (type == 1) {
                    TuijianPopWindow.setIsLongTime(false);
                } else {
                    TuijianPopWindow.setIsLongTime(true);
                }

                TuijianPopWindow popWindow = new TuijianPopWindow("", SellCarDetailActivity.this, stationsList,
                        SellCarDetailActivity.this, 1);
                popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popWindow.setFocusable(true);
                popWindow.showAtLocation(iv_share, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

    }

    /**
     * Stores the cost reported by the popup; the result text is not used.
     */
    @Override
    public void tuijian(int cost, String result) {
        this.cost = cost;

    }

    @Override
    public void tuijianlongtime(int cost, String result) {

    }

    /**
     * Reads packagelist and keeps the first package's count when that package's style is not "0".
     * An empty body is ignored, and errors are swallowed by the catch, which keeps the previous
     * count.
     */
    private void getTiYanBao() {
        HashMap<String, String> params = new HashMap<>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(SellCarDetailActivity.this, SystemConstant.HTTP_SERVICE_URL + "/mobile/getMyGivingPackage.json", params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }

                    @Override
                    public void execute(String result) {
                        try {
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            JsonObject tasksJson = JsonUtil.jsonToGoogleJsonObject(result);
                            if (tasksJson.has("packagelist")) {
                                List<?> myGivingPackages = JsonUtil.jsonToList(tasksJson.get("packagelist").toString(), new TypeToken<List<MyGivingPackage>>() {
                                }.getType());
                                // Only the first package is checked; an empty list throws into the
                                // catch.
                                MyGivingPackage myGivingPackage = (MyGivingPackage) myGivingPackages.get(0);
                                if (!myGivingPackage.getPackageStyle().equals("0")) {
                                    tuijianpackagecount = Integer.parseInt(myGivingPackage.getCount() + "");
                                }
                            }

                        } catch (Exception e) {
                        }
                    }

                });
    }

    /**
     * 获取站点列表
     */
    public void getStationList() {
        // Loads the station list for the recommendation popup: the first page with 25 entries,
        // plus the pf flag when mFlag is "1".
        Map<String, String> params = new HashMap<String, String>();
        if ("1".equals(mFlag)) {
            params.put("flag", "pf");
        }
        params.put("currPage", "1");
        params.put("from", "app");
        params.put("pageSize", "25");
        CustomerHttpClient.addExtraParams(params);
        CustomerHttpClient.execute(SellCarDetailActivity.this, SystemConstant.HTTP_SERVICE_URL + "mobile/publishCarList.json", params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String result) {

                    }

                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonobject == null) {
                            return;
                        }
                        if (jsonobject.has("stationsList")) {
                            // Stations are added only while the list is empty, so a repeated call
                            // does not duplicate them.
                            if (stationsList.size() == 0) {
                                JsonArray array = jsonobject.get("stationsList").getAsJsonArray();
                                if (array != null) {
                                    for (int i = 0; i < array.size(); i++) {
                                        // Each array element is itself a list of stations, and the
                                        // loops flatten them into stationsList in order.
                                        List<?> smList = JsonUtil.jsonToList(array.get(i).toString(),
                                                new TypeToken<List<StationModel>>() {
                                                }.getType());
                                        for (int k = 0; k < smList.size(); k++) {
                                            stationsList.add((StationModel) smList.get(k));
                                        }
                                    }
                                }
                            }
                        }
                    }

                });

    }

    /**
     * Sends a deal request for carId with the typed price. On success it hides the overlay and
     * shows a dialog whose confirm button opens MyCarListActivity with flag 1; otherwise it shows
     * a generic failure toast.
     */
    private void chengjiao(String jiage) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", carId);
        if (!TextUtils.isEmpty(jiage)) {
            params.put("money", jiage);
        }
        params.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.addExtraParams(params);
        CustomerHttpClient.execute(SellCarDetailActivity.this, SystemConstant.HTTP_SERVICE_URL + "mobile/deal.json", params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonobject == null) {
                            return;
                        }
                        if (jsonobject.has("message")) {
                            final String pageinfo = jsonobject.get("message").toString();
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The message text still carries its JSON quotes, so success
                                    // is matched with them.
                                    if (pageinfo.equals("\"success\"")) {
                                        Toast.makeText(SellCarDetailActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                        chengjiao_popwindow.setVisibility(View.GONE);
                                        //设置成功后弹出提示
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SellCarDetailActivity.this);
                                        alertDialog.setTitle("设置成功,请在已售车辆列表中查看！");
                                        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(SellCarDetailActivity.this, MyCarListActivity.class);
                                                intent.putExtra("flag", 1);
                                                startActivity(intent);
                                            }
                                        });
                                        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        });
                                        AlertDialog alert = alertDialog.create();
                                        alert.show();
                                    } else {
                                        Toast.makeText(SellCarDetailActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }

                }, false);
    }

    /**
     * Deal request coming from XiaJiaPopwindow. It adds showRequire as "true" or "false", and
     * dealPhone when given. Success closes the popup; failure shows the msg field if present,
     * otherwise the raw quoted message.
     */
    private void chengjiao(String jiage, String carid, boolean isrequire, String dealMobile) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", carid);
        if (!TextUtils.isEmpty(jiage)) {
            params.put("money", jiage);
        }
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("showRequire", "" + isrequire);
        if (!TextUtils.isEmpty(dealMobile)) {
            params.put("dealPhone", "" + dealMobile);
        }
        CustomerHttpClient.addExtraParams(params);
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/deal.json", params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonobject == null) {
                            return;
                        }
                        if (jsonobject.has("message")) {
                            final String pageinfo = jsonobject.get("message").toString();
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pageinfo.equals("\"success\"")) {
                                        if (xiaJiaPopwindow != null && xiaJiaPopwindow.isShowing()) {
                                            xiaJiaPopwindow.dismiss();
                                        }
                                        Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (jsonobject.has("msg")) {
                                            Toast.makeText(SellCarDetailActivity.this, jsonobject.get("msg").getAsString(),
                                                    Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(SellCarDetailActivity.this, "" + pageinfo,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }

                }, false);
    }

    /**
     * 下架车辆
     *
     * @param carids
     */
    private void xiajia(String carids) {
        // Takes the listed cars down, sending the ids and the user's mobile under the "mobile"
        // key.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("ids", carids);

        CustomerHttpClient.execute(activity, HxServiceUrl.undercarriage, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonobject == null) {
                            return;
                        }

                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // getAsString unwraps the JSON string, so "success" is
                                    // compared here without quotes, unlike the toString
                                    // comparisons elsewhere.
                                    if (jsonobject.has("message")
                                            && "success".equals(jsonobject.get("message").getAsString())) {
                                        Toast.makeText(activity, "下架成功，请在下架车辆列表中查看", Toast.LENGTH_SHORT)
                                                .show();
                                    } else {
                                        Toast.makeText(activity, jsonobject.get("message").getAsString(),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }

                }, false);
    }

    /**
     * 修改车辆档案
     *
     * @param id
     * @param carMoney   车辆零售价
     * @param vinNumber  车辆的vin码
     * @param tradePrice 车辆的批发价
     */
    private void updateCarInfo(String id, String carMoney, final String vinNumber, final String tradePrice) {
        // Four-argument update. The second argument is sent as money and the third as vin, each
        // only when non-empty. On success each sent field gets its toast, and when money was sent
        // the retail label is updated and a non-empty fourth argument goes to the two-argument
        // editWholesalePrice.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        if (!TextUtils.isEmpty(carMoney)) {
            params.put("money", carMoney);
        }
        if (!TextUtils.isEmpty(vinNumber)) {
            params.put("vin", vinNumber);
        }
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(SellCarDetailActivity.this, SystemConstant.HTTP_SERVICE_URL + "mobile/updateCarInfo.json", params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(result)) {
                                    showToast("修改失败", Toast.LENGTH_SHORT);
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // org.json getString returns the bare string, so success is
                                    // compared without quotes.
                                    if (jsonObject.has("message") && "success".equals(jsonObject.getString("message"))) {
                                        if (!TextUtils.isEmpty(vinNumber)) {
                                            showToast("Vin码修改成功", Toast.LENGTH_SHORT);
                                        }
                                        if (!TextUtils.isEmpty(carMoney)) {
                                            showToast("零售价修改成功", Toast.LENGTH_SHORT);
                                            tv_retail_price.setText(carMoney + "万");
                                            if (!TextUtils.isEmpty(tradePrice)) {
                                                editWholesalePrice(id, tradePrice);
                                            }
                                        }
                                    } else {
                                        showToast("修改失败", Toast.LENGTH_SHORT);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }

                }, false);
    }

    /**
     * 修改批发价签价
     *
     * @param carid
     * @param price
     */
    private void editWholesalePrice(String carid, String price) {
        // Sets the wholesale price for one car. The quotes kept by toString are stripped before
        // the message is compared with success, and failures show the stripped text.
        Map<String, String> params = new HashMap<>();
        params.put("id", carid);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        if (!TextUtils.isEmpty(price)) {
            params.put("price", price);
        }
        CustomerHttpClient.execute(SellCarDetailActivity.this, SystemConstant.HTTP_SERVICE_URL + "mobile/settradeprice.json", params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonobject.has("message")) {
                                String pageinfo = jsonobject.get("message").toString();
                                final String finalPageinfo = pageinfo.replaceAll("\"", "");
                                if ("success".equals(finalPageinfo)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(SellCarDetailActivity.this, "批发价修改成功！", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(SellCarDetailActivity.this, finalPageinfo + "", Toast.LENGTH_LONG).show();

                                        }
                                    });
                                }

                            }
                        }
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }

                });
    }

    /**
     * Unregisters from EventBus, matching the registration in onCreate, so events stop reaching
     * this activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 更新车辆信息
     *
     * @param id
     * @param retailPrice       零售价
     * @param wholesalePrice    批发价
     * @param originRetailPrice 与用户输入的零售价对比，如果是低于了，就弹出套餐包
     * @param originTradePrice  原批发价，用户输入的批发价低于它时弹出套餐包
     */
    private void updateCarInfo(final String id, final String retailPrice,
                               final String wholesalePrice, final String originRetailPrice, final String originTradePrice) {
        // Saves a new retail price and wholesale price, sending "0" when the wholesale price is
        // empty. On success it calls editWholesalePrice and may fetch the package list.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("money", retailPrice);
        if (!TextUtils.isEmpty(wholesalePrice)) {
            params.put("tradePrice", wholesalePrice);
        } else {
            params.put("tradePrice", "0");
        }
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/updateCarInfo.json", params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(result)) {
                                    Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.has("message") && "success".equals(jsonObject.getString("message"))) {
                                        Toast.makeText(activity, "零售价修改成功", Toast.LENGTH_SHORT).show();
                                        // editWholesalePrice decides on packages when a wholesale
                                        // price was entered; the check below covers the empty
                                        // case.
                                        editWholesalePrice(id, wholesalePrice, retailPrice, originTradePrice);
                                        if (TextUtils.isEmpty(wholesalePrice)) {
                                            // With no wholesale price, a retail price below the
                                            // original fetches packages: original "10" and new
                                            // "9.8" give 9.8 < 10. A non-numeric value throws, and
                                            // the catch prints it.
                                            if (Double.valueOf(retailPrice) < Double.valueOf(originRetailPrice)) {
                                                //修改后的零售价小于原来的零售价
                                                getTaocanList(id);
                                            }

                                        }

                                    } else {
                                        // Failure messages are shown as the server sent them.
                                        Toast.makeText(activity, jsonObject.getString("message") + "", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }

                }, false);
    }

    /**
     * 修改批发价签价
     *
     * @param carId
     * @param price
     * @param retailPrice
     */
    private void editWholesalePrice(final String carId, final String price, final String retailPrice, final String originTradePrice) {
        // Sends the wholesale price, or "0" when it is empty, together with the new retail price
        // as carMoney. A success can then fetch the package list.
        Map<String, String> params = new HashMap<>();
        params.put("id", carId);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        if (TextUtils.isEmpty(price)) {
            params.put("price", "0");
        } else {
            params.put("price", price);
        }
        params.put("carMoney", retailPrice);
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/settradeprice.json", params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonobject.has("message")) {
                                String pageinfo = jsonobject.get("message").toString();
                                final String finalPageinfo = pageinfo.replaceAll("\"", "");
                                if ("success".equals(finalPageinfo)) {
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity, "批发价修改成功！", Toast.LENGTH_LONG).show();
                                            // For a non-zero new wholesale price, the package list
                                            // is offered only when there was no original price or
                                            // the new one is lower. For example, original "8.5"
                                            // and new "8" gives 8 < 8.5, so the list is fetched.
                                            // A "0" price always fetches it. An empty price is
                                            // left to the retail price check in updateCarInfo.
                                            if (!TextUtils.isEmpty(price) && !"0".equals(price)) {
                                                double dPrice = Double.valueOf(price);
                                                // An empty original leaves this at 0, but the
                                                // isEmpty test below decides that case before the
                                                // comparison is reached.
                                                double dOriginTradePrice = 0;
                                                if (!TextUtils.isEmpty(originTradePrice)) {
                                                    dOriginTradePrice = Double.valueOf(originTradePrice);
                                                }

                                                if (TextUtils.isEmpty(originTradePrice) || dPrice < dOriginTradePrice) {
                                                    //有填写批发价&&(原批发价没填写||现批发价比原批发价低)
                                                    getTaocanList(carId);
                                                }
                                            } else if (!TextUtils.isEmpty(price)) {
                                                getTaocanList(carId);
                                            }
                                        }
                                    });

                                } else {
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity, finalPageinfo + "", Toast.LENGTH_LONG).show();
                                        }
                                    });

                                }

                            }
                        }
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }

                });
    }


    /**
     * Fetches the car's ranking. Type 0 uses the car's own area code and shows the returned area
     * name; type 1 sends a fixed area code and uses a fixed label. The ranking panel opens once a
     * ranking value arrives.
     */
    private void getbank(CarModel carModel, int type) {
        if (carModel == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        if (type == 1) {
            params.put("areacode", "100000");
        } else {
            params.put("areacode", carModel.getAreaCode());
        }
        // The car id travels under the iscard key.
        params.put("iscard", carModel.getId() + "");
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, HxServiceUrl.viewrankings, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String result) {
                try {
                    JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                    if (jsonobject == null) {
                        return;
                    }
                    if (jsonobject.has("areaname")) {
                        // The area name changes the local tab's label only for type 0. An empty
                        // name shows a default label, which then becomes local.
                        String userinfo = jsonobject.get("areaname") + "";
                        final String finaluserinfo = userinfo.replaceAll("\"", "");
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (type == 0) {
                                    localtext.setText(TextUtils.isEmpty(finaluserinfo) ? "当前地区" : finaluserinfo);
                                    local = localtext.getText().toString();
                                }
                            }
                        });
                    }
                    // For type 1, local is set directly, before the ranking text below is built.
                    if (type == 1) {
                        local = "全国";
                    }
                    if (jsonobject.has("ranking")) {
                        String userinfo = jsonobject.get("ranking") + "";
                        final String finaluserinfo = userinfo.replaceAll("\"", "");
                        BaseActivity2.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                carbanklayout.setVisibility(View.VISIBLE);
                                // An empty or "0" ranking shows the sentence for no ranking.
                                if (TextUtils.isEmpty(finaluserinfo) || "0".equals(finaluserinfo)) {
                                    miaosutext.setText("该车辆在 " + local + " 所有车辆中暂无排名");
                                    try {
                                        // Highlights the area name by counting back from the end,
                                        // where ten fixed characters follow it. With a
                                        // two-character local the sentence is 17 characters long,
                                        // so the span is [5, 7).
                                        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(miaosutext.getText().toString());
                                        int length = local.length();
                                        int length2 = miaosutext.getText().toString().length();
                                        TextAppearanceSpan span2 = new TextAppearanceSpan(BaseActivity2.activity, R.style.stylebank);
                                        spanBuilder.setSpan(span2, length2 - 10 - length, length2 - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        miaosutext.setText(spanBuilder);
                                    } catch (Exception e) {
                                    }
                                } else {
                                    miaosutext.setText("该车辆在 " + local + " 所有车辆中排名第" + finaluserinfo + "位");
                                    try {
                                        // In the ranked sentence, nine fixed characters follow the
                                        // area name, then the rank digits and one final character.
                                        // With a two-character local and rank "12", the length is
                                        // 19, the area span is [5, 7) and the rank span is [16,
                                        // 18).
                                        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(miaosutext.getText().toString());
                                        int length = local.length();
                                        int length3 = finaluserinfo.length();
                                        int length2 = miaosutext.getText().toString().length();
                                        TextAppearanceSpan span2 = new TextAppearanceSpan(BaseActivity2.activity, R.style.stylebank);
                                        spanBuilder.setSpan(span2, length2 - 10 - length - length3, length2 - 10 - length3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        miaosutext.setText(spanBuilder);
                                        TextAppearanceSpan span1 = new TextAppearanceSpan(BaseActivity2.activity, R.style.style1);
                                        spanBuilder.setSpan(span1, length2 - 1 - length3, length2 - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        miaosutext.setText(spanBuilder);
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
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String result) {
            }
        });
    }

    //自定义的异步任务，返回Bitmap对象
    class DownImageTask extends AsyncTask<String, Integer, Bitmap> {

        /**
         * Share request built by kuaishouShare. It is completed with thumbData and sent once an
         * image decodes.
         */
        private ShareMessage.Req req;
        private IKwaiOpenAPI mKwaiOpenAPI;
        //是否已在加载默认图片，默认图片只尝试一次
        private boolean isFallback = false;

        public DownImageTask(IKwaiOpenAPI mKwaiOpenAPI, ShareMessage.Req req) {
            this.mKwaiOpenAPI = mKwaiOpenAPI;
            this.req = req;
        }

        /**
         * Downloads the first URL and returns it on a white background, or null on failure. A body
         * that does not decode also ends as null, because drawBitmapBg then throws on the null
         * bitmap.
         */
        @Override
        //doInBackground方法在线程池中执行，因而不能做UI操作
        protected Bitmap doInBackground(String... urls) {
            HttpURLConnection conn = null;
            InputStream is = null;
            Bitmap drawable = null;
            try {
                URL url = new URL(urls[0]);
                conn = (HttpURLConnection) url.openConnection();
                is = conn.getInputStream();
                drawable = BitmapFactory.decodeStream(is);
                is.close();
                drawable = drawBitmapBg(Color.parseColor("#ffffff"), drawable);
            } catch (Exception e) {
                e.printStackTrace();
                drawable = null;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return drawable;
        }

        /**
         * Runs on the main thread. A first failure starts one retry with the default image; a
         * decoded image is compressed to JPEG at quality 60 into thumbData and the request is
         * sent. If the retry fails as well, nothing is sent.
         */
        @Override
        protected void onPostExecute(Bitmap drawable) {
            super.onPostExecute(drawable);

            if (drawable == null && !isFallback) {
                DownImageTask downImageTask = new DownImageTask(mKwaiOpenAPI, req);
                // The flag is set before execute, so the retry task cannot start a further retry.
                downImageTask.isFallback = true;
                downImageTask.execute("http://www.usedcars.example/resource/web/mobile/img/appdown.jpg");
            }
            if (drawable != null) {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                drawable.compress(Bitmap.CompressFormat.JPEG, 60, output);
                req.message.thumbData = output.toByteArray();
                mKwaiOpenAPI.sendReq(req, activity);
            }
        }
    }


}
