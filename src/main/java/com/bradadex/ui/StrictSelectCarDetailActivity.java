/*
 * Shows the detail page for one selected car and lets the user act on it. onCreate binds the views
 * and registers for EventBus events. initViews then reads carId, sets up the collapsing picture
 * header, the similar-car grid and the seller chooser, and fires two requests: the car detail and
 * the first page of similar cars. The detail reply is parsed into carDetailVO, and
 * initCarDetailInfo turns it into cardetailmodel, the seller list, the favorite state, a browsing
 * record and the visible fields. The click handlers for share, favorite, chat, bid, call, feedback
 * and config all read that shared state, so most of them only do useful work after the detail has
 * loaded. Every HTTP callback that touches views first hops to the UI thread with runOnUiThread.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.db.Browsing;
import com.easemob.chatuidemo.domain.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.ImageAdapter;
import com.bradadex.adapter.SelectSellersListAdapter;
import com.bradadex.adapter.StrictSelectCarListAdapter;
import com.bradadex.db.DialCountDBHelper;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.ShareCallBack;
import com.bradadex.model.BrowsingHistoryModel;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarPicShareModel;
import com.bradadex.model.CarPicShowInfoBean;
import com.bradadex.model.CarSells;
import com.bradadex.model.ShareCarInfoBean;
import com.bradadex.model.StrictSelectCarListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.DensityUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ShareUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.DetailScrollView;
import com.bradadex.view.DetailViewPager;
import com.bradadex.view.FlowLayout;
import com.bradadex.view.ShareBottomSheetDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 严选车详情页
 */
public class StrictSelectCarDetailActivity extends BaseActivity2 implements DetailScrollView.OnMyScrollChangeListener {

    @Bind(R.id.fl_car_pic)
    FrameLayout flCarPic;
    @Bind(R.id.picnumber)
    TextView picnumber;
    @Bind(R.id.view_pager)
    DetailViewPager viewPager;
    @Bind(R.id.rl_fankui)
    RelativeLayout rlFankui;
    @Bind(R.id.imglayout)
    RelativeLayout imglayout;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.toolbar)
    RelativeLayout toolbar;
    @Bind(R.id.tv_shoucang)
    TextView tvShoucang;
    @Bind(R.id.shoucangimg)
    ImageView shoucangimg;
    @Bind(R.id.shoucang)
    RelativeLayout shoucang;
    @Bind(R.id.cheliaolayout)
    RelativeLayout cheliaolayout;
    @Bind(R.id.tv_buy)
    TextView tv_buy;
    @Bind(R.id.iv_shopping_cart)
    ImageView iv_shopping_cart;
    @Bind(R.id.iv_shopping_number)
    ImageView ivShoppingNumber;
    @Bind(R.id.tv_call)
    TextView tv_call;
    @Bind(R.id.scrollview)
    DetailScrollView scrollview;
    @Bind(R.id.tv_car_title)
    TextView tvCarTitle;
    @Bind(R.id.ll_headerParent)
    LinearLayout llHeaderParent;
    @Bind(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @Bind(R.id.tv_one_price)
    TextView tvOnePrice;
    @Bind(R.id.tv_car_tag)
    TextView tvCarTag;
    @Bind(R.id.tv_paifang)
    TextView tvPaifang;
    @Bind(R.id.tv_mile)
    TextView tvMile;
    @Bind(R.id.tv_color)
    TextView tvColor;
    @Bind(R.id.tv_stock_time)
    TextView tvStockTime;
    @Bind(R.id.tv_transfer)
    TextView tvTransfer;
    @Bind(R.id.tv_mortgage)
    TextView tvMortgage;
    @Bind(R.id.tv_year_check)
    TextView tvYearCheck;
    @Bind(R.id.tv_insurance_time)
    TextView tvInsuranceTime;
    @Bind(R.id.flow_car_config_info)
    FlowLayout flowCarConfigInfo;
    @Bind(R.id.tv_car_describe)
    TextView tvCarDescribe;
    @Bind(R.id.tv_des_expand)
    TextView tvDesExpand;
    @Bind(R.id.rl_look_detail)
    RelativeLayout rlLookDetail;
    @Bind(R.id.rl_detail_configure)
    RelativeLayout rlDetailConfigure;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.rl_look_all_cars)
    RelativeLayout rl_look_all_cars;
    @Bind(R.id.recycler_strict_car)
    RecyclerView recyclerStrictCar;


    private BottomSheetDialog sellerSelectDialog;//选择销售人员发送消息的dialog
    //分享dialog
    private ShareBottomSheetDialog shareSheetDialog;
    /**
     * First large picture of the car, or a fixed default image when the car has none. It is set in
     * initCarDetailInfo and used as the thumbnail for every share channel and for the picture
     * viewer.
     */
    private String imageUrl;
    /**
     * Sellers of this car. The chat dialog's adapter holds this same list object, so it is
     * refilled in place with clear and addAll and never reassigned. offerPriceClick, setHistory
     * and the picture viewer also read it.
     */
    private List<CarSells> carsellList = new ArrayList<CarSells>();
    private SelectSellersListAdapter sellersListAdapter;
    /**
     * Flat copy of the main car fields, built in initCarDetailInfo. It stays null until the detail
     * loads, and offerPriceClick opens nothing while it is null.
     */
    private CarDetailModel cardetailmodel;
    /**
     * Becomes true when the detail's graspCar is "1". initCarPicInfo uses it to show or hide the
     * feedback entry rlFankui.
     */
    private boolean isfankui;
    private boolean isFirstGetData=true;//是否是第一次获取数据
    /**
     * Parsed detail reply, null until getCarDetail succeeds. Most click handlers and the picture
     * event handler dereference it.
     */
    private CarDetailVO carDetailVO;
    /**
     * Holds the value returned by the last dialByCarId call in getPhone.
     */
    private boolean isCall;
    private String carId;
    /**
     * Current favorite state. It decides whether a tap removes or adds the favorite, and it
     * changes only after the server answers with a success message.
     */
    private boolean isAddFavorite;
    //车辆配置信息，若数据为空，此模块不显示
    private List<String> carConfigInfoList = new ArrayList<String>();
    /**
     * Plain-text title built in initCarTitlePrice, without the icon markup. Sharing to a friend
     * and the picture viewer reuse it.
     */
    private String carTitleStr;
    private boolean isHasConfig;//是否有车辆配置信息

    /**
     * Adapter of the similar-car grid, created in initStrictCarList before any list data arrives.
     */
    private StrictSelectCarListAdapter strictSelectCarListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before ButterKnife.bind, and bind must run
        // before initViews touches any view. The EventBus registration is paired with the
        // unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strict_select_car_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        // getStringExtra returns null when the caller passed no "carId". The value is sent as is
        // in the detail, favorite, clue, phone and share requests.
        carId = getIntent().getStringExtra("carId");
        // Restyles the left bottom button as the offer button with a light gradient, and gives the
        // call button an orange gradient with white text. The shopping cart icon is hidden on this
        // screen.
        tv_buy.setText("出价");

        tv_buy.setBackgroundResource(R.drawable.shape_gradient_fff1e7_to_ffdcc3_bg);
        tv_call.setBackgroundResource(R.drawable.shape_gradient_feac71_to_ff7618_bg);
        tv_buy.setTextColor(Color.parseColor("#FF721F"));
        tv_call.setTextColor(Color.WHITE);
        iv_shopping_cart.setVisibility(View.GONE);
        // The grid and dialog adapters are attached before the requests start, so each reply has
        // an adapter to notify. The loading state shown here is cleared only by the detail
        // request's success or failure callback.
        initScrollView();
        initStrictCarList();
        initSendMessageDialog();
        visiLoading();
        getCarDetail();
        getStrictCarList();
    }

    /**
     * Backing list of the similar-car grid. The adapter wraps this same object, so
     * getStrictCarList appends to it and then notifies the adapter.
     */
    private List<StrictSelectCarListBean.SelectiveCarListBean> selectiveCarListBeanList = new ArrayList<>();

    private void initStrictCarList() {
        // Two columns. Nested scrolling is turned off so the grid does not scroll on its own
        // inside the outer scroll view and instead moves with the page.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerStrictCar.setLayoutManager(layoutManager);
        recyclerStrictCar.setNestedScrollingEnabled(false);
        strictSelectCarListAdapter = new StrictSelectCarListAdapter(this, selectiveCarListBeanList);
        recyclerStrictCar.setAdapter(strictSelectCarListAdapter);
        strictSelectCarListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Opens a fresh instance of this same screen for the tapped car's id. The current
                // screen stays on the back stack.
                census(682);
                Intent intent = new Intent(StrictSelectCarDetailActivity.this, StrictSelectCarDetailActivity.class);
                intent.putExtra("carId", selectiveCarListBeanList.get(position).getId());
                startActivity(intent);

            }
        });
    }

    private void initScrollView() {
        // rectangle.top is the top edge of the window's visible frame. It is subtracted from the
        // header height further down.
        Rect rectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // The picture area is 4:3 in landscape shape, based on the screen width. For example, a
        // width of 1080 px gives 1080 * 3 / 4 = 810 px of height; integer division drops any
        // remainder.
        int height = width * 3 / 4;
        viewPager.setLayoutParams(new android.widget.FrameLayout.LayoutParams(width, height));

        flCarPic.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        // Hands the scroll view the pager and an offset equal to the header's natural height minus
        // the window top. For example, a 300 px header with a top of 72 px gives 228.
        scrollview.setViewPager(viewPager, getMeasureHeight(llHeaderParent) - rectangle.top);
        scrollview.setOnScrollChangedColorListener(new DetailScrollView.OnScrollChangedColorListener() {
            @Override
            public void onChanged(float percentage) {
                // At exactly 0 the picture overlay buttons show and the toolbar title hides; above
                // 0.1 the reverse holds. Between those two values neither branch runs, so
                // whichever state was set last remains.
                if (percentage == 0) {
                    tvToolbarTitle.setVisibility(View.GONE);
                    imglayout.setVisibility(View.VISIBLE);
                }
                if (percentage > 0.1) {
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    imglayout.setVisibility(View.GONE);
                }
                // Fractions above 0.9 are raised to 1, so the toolbar becomes fully opaque shortly
                // before the end. For example, 0.5 gives alpha (int)(127.5) = 127 on dark gray,
                // and 0.95 gives 255. Only the first color is applied to the toolbar.
                int firstAlphaColor = getAlphaColor(percentage > 0.9f ? 1f : percentage, 0);
                int lastAlphaColor = getAlphaColor(percentage > 0.9f ? 1f : percentage, 1);
                toolbar.setBackgroundDrawable(new ColorDrawable(firstAlphaColor));
            }

            @Override
            public void onChangedFirstColor(float percentage) {

            }

            @Override
            public void onChangedSecondColor(float percentage) {

            }
        });
    }

    /**
     * 打开聊天等界面弹窗
     */
    private void initSendMessageDialog() {
        // The bottom sheet is built once here and then reused every time the chat entry is tapped.
        sellerSelectDialog = new BottomSheetDialog(StrictSelectCarDetailActivity.this);
        sellerSelectDialog.setCancelable(false);
        sellerSelectDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_select_seller, null);
        initDialogLayout(view);
        sellerSelectDialog.setContentView(view);
    }


    /**
     * Set after the share SDK is first initialized on a share tap, so initSDK runs at most once
     * per screen instance.
     */
    private boolean isinit = false;

    private void initDialogLayout(View view) {
        // Shows the sellers as a vertical list. The adapter wraps carsellList itself, so sellers
        // added later by initCarDetailInfo appear after the notifyDataSetChanged call in
        // onViewClicked.
        RecyclerView rv_sellers = view.findViewById(R.id.rv_sellers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_sellers.setLayoutManager(layoutManager);
        sellersListAdapter = new SelectSellersListAdapter(this, carsellList);
        rv_sellers.setAdapter(sellersListAdapter);

        sellersListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Any exception in this handler shows a failure toast, and the tap then does nothing else.
                try {
                    // A clue of type "4" is sent on every tap, before any checks. It is sent even
                    // when the chat is then refused.
                    addClue("4", "");
                    CarSells carsell = null;
                    carsell = carsellList.get(position);
                    if (carsell != null){
                        Intent intent = new Intent(StrictSelectCarDetailActivity.this, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        if (carsell == null) {
                            Toast.makeText(StrictSelectCarDetailActivity.this, "请先选择销售人员", Toast.LENGTH_SHORT).show();
                        } else {
                            // A seller whose mobile equals the logged-in user's mobile gets a
                            // toast instead of a chat. A null seller mobile throws here and ends
                            // in the outer catch.
                            if (carsell.getMobile().equals(BradaDexApplication.getInstance().appmobile)) {
                                Toast.makeText(StrictSelectCarDetailActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                            } else {
                                User user = null;
                                // Any failure while reading the friend map is ignored, and user
                                // stays null.
                                try {
                                    Map<String, User> friend_list = HuanXinContractFriends.getfiends();
                                    if (friend_list != null && friend_list.size() > 0 && friend_list.containsKey(carsell.getMobile())) {
                                        user = friend_list.get(carsell.getMobile());
                                    }
                                } catch (Exception e) {
                                }
                                // 环信ID
                                bundle.putString("userId", carsell.getHuanxinid());
                                // 真实姓名
                                bundle.putString("username", carsell.getName());
                                //头像-photo
                                bundle.putString("photo", carsell.getPhoto());
                                // The later put of "photo" replaces this seller photo with the
                                // car's first small picture. The seller photo therefore reaches
                                // the chat screen only under the key "cheliang".
                                bundle.putString("cheliang", carsell.getPhoto());
                                bundle.putString("usermobile", carsell.getMobile());
                                // Reads the loaded detail. Before the detail arrives carDetailVO
                                // is null, the exception lands in the outer catch, and only the
                                // failure toast appears.
                                String carID = "" + carDetailVO.getCar().getCarId();
                                String title = (carDetailVO.getCar().getYear()+ " "+carDetailVO.getCar().getBrandFullName());
                                title = StringUtil.stringFilter(StringUtil.ToDBC(title));
                                String photo = carDetailVO.getCar().getFirstSmallPic();
                                bundle.putString("carID", carID);
                                bundle.putString("title", title);
                                bundle.putString("photo", photo);
                                // "haoyou" is 1 when the seller's mobile is a key in the friend
                                // map and 2 otherwise.
                                if (user != null) {
                                    intent.putExtra("haoyou", 1);
                                } else {
                                    intent.putExtra("haoyou", 2);
                                }

                                intent.putExtras(bundle);
                                startActivity(intent);
                                // The dialog closes only after a chat has actually started. The
                                // refusal path leaves it open.
                                sellerSelectDialog.dismiss();
                            }
                        }
                    }
                } catch (Exception e) {
                    showToast("数据初始化失败", 0);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.shoucang, R.id.cheliaolayout, R.id.tv_buy, R.id.tv_call, R.id.rl_fankui, R.id.rl_detail_configure, R.id.rl_look_all_cars})
    public void onViewClicked(View view) {
        // Each case handles one bound view id. Where present, the census call runs before the
        // action itself.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share: {
                // Sharing does nothing until the detail has loaded, because the title and picture
                // both come from carDetailVO.
                if (carDetailVO == null) break;
                if (!isinit) {
                    ShareSDK.initSDK(this);
                    isinit = true;
                }
                // Channel codes are passed to the dialog in this display order. The dialog reports
                // the chosen code through share(flag), and shareCar maps each code to a channel.
                List<String> shareList = new ArrayList<>();
                shareList.add("3");//小程序分享
                shareList.add("1");//微信
                shareList.add("4");//微博
                shareList.add("5");//QQ
                shareList.add("6");//朋友圈
                shareList.add("8");//车友圈
                shareList.add("7");// 好友
                // The dialog is created on the first tap and reused afterwards. Its share callback
                // forwards to this activity's shareCar.
                if (shareSheetDialog == null) {
                    shareSheetDialog = new ShareBottomSheetDialog(this, shareList) {
                        @Override
                        public void share(String flag) {
                            shareCar(flag);
                        }
                    };
                }
                // Builds the title as year, space, brand, space, then color followed directly by
                // gearbox, giving "<year> <brand> <color><gearbox>". Null parts appear as the text
                // "null".
                StringBuffer shareTitle = new StringBuffer();
                shareTitle.append(carDetailVO.getCar().getYear()).append(" ").append(carDetailVO.getCar().getBrandFullName()).append(" ").append(carDetailVO.getCar().getColor()).append(carDetailVO.getCar().getCarAuto());
                shareSheetDialog.show();
                // The editable share text and picture are set only after show.
                shareSheetDialog.setShowEdit(carDetailVO.getCar().getFirstSmallPic(), shareTitle.toString());
            }
            break;
            case R.id.shoucang:
                census(678);
                shoucangClick();
                break;
            case R.id.cheliaolayout:
                census(679);
                // Redraws the seller list on every open, because the list may have been filled
                // after the dialog was built.
                if (sellerSelectDialog != null) {
                    sellerSelectDialog.show();
                    if (sellersListAdapter != null)
                        sellersListAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.tv_buy:
                census(680);
                offerPriceClick();
                break;
            case R.id.tv_call:
                census(681);
                callClick();
                break;
            case R.id.rl_fankui:
                fankuiClick();
                break;
            case R.id.rl_detail_configure://配置信息
                // The config screen receives carId as an extra and a CarModel that carries only
                // the price, read from the loaded detail.
                census(554);
                Intent configureIntent = new Intent();
                configureIntent.setClass(this, CarConfigActivity.class);
                configureIntent.putExtra("carId", carId);
                CarModel model = new CarModel();

                model.setMoney(carDetailVO.getCar().getPrice());
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", model);
                configureIntent.putExtras(bundle);
                startActivity(configureIntent);
                break;
            case R.id.rl_look_all_cars:
                census(683);
                startActivity(new Intent(StrictSelectCarDetailActivity.this,StrictActivity.class));
                break;
        }
    }

    /**
     * Opens the feedback screen with the car id, its thumbnail and a title. This is reachable only
     * through rlFankui, which is visible only when isfankui is true.
     */
    private void fankuiClick() {
        Intent intent = new Intent();
        intent.setClass(this, CarFeedbackActivity.class);
        intent.putExtra("carId", carDetailVO.getCar().getCarId());
        intent.putExtra("carPic", carDetailVO.getCar().getFirstSmallPic());

        String shortAreaName = carDetailVO.getCar().getShortAreaName();
        String year = carDetailVO.getCar().getYear();
        String brandFullName = carDetailVO.getCar().getBrandFullName();
        String carAuto = carDetailVO.getCar().getCarAuto();
        StringBuffer sb=new StringBuffer();
        // The area prefix appears only when the area is non-empty, giving "【area】<year> <brand>
        // <gearbox>". The other parts are appended even when null and then read as "null".
        if (!TextUtils.isEmpty(shortAreaName)) {
            sb.append("【").append(shortAreaName).append("】");
        }

        sb.append(year).append(" ").append(brandFullName).append(" ").append(carAuto);
        intent.putExtra("carTitle", sb.toString());
        startActivity(intent);
    }

    //收藏点击
    private void shoucangClick() {
        // Exceptions are swallowed, so a failure here leaves both the button and isAddFavorite as
        // they were.
        census(562);
        try {
//收藏按钮点击的时候，判断是否已经收藏，收藏，则调取后台删除收藏的接口，反之调去收藏的接口。
            if (isAddFavorite) {
                deleteshouchang();
            } else {
                shouchang();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks the server to remove this car from the user's favorites, sending the app mobile as both
     * "number" and "appmobile".
     */
    private void deleteshouchang() {
        Map<String, String> data = new HashMap<>();
        data.put("carIds", carId);
        data.put("number", BradaDexApplication.appmobile);
        data.put("appmobile", BradaDexApplication.appmobile);
        data.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/delfavorites.json", data, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // The alive check runs on the callback thread before posting. The posted runnable
                // does not check again.
                if (!isFinishing() && !isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonobject != null && jsonobject.has("message")) {
                                // Gson's toString keeps the quotes around a string value, so a
                                // success reply compares equal to "\"success\"" including the
                                // quotes. Any other message is shown in a long toast with its
                                // quotes. When the "message" key is absent, nothing happens.
                                String pageinfo = jsonobject.get("message").toString();
                                if (pageinfo.equals("\"success\"")) {//成功
                                    // 删除成功后，将收藏按钮的状态修改
                                    isAddFavorite = false;
                                    shoucangimg.setImageResource(R.drawable.icon_collection);
                                    tvShoucang.setText("收藏");
                                    tvShoucang.setTextColor(Color.parseColor("#999999"));
                                    Toast.makeText(StrictSelectCarDetailActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                } else {//失败
                                    Toast.makeText(StrictSelectCarDetailActivity.this, pageinfo + "", Toast.LENGTH_LONG).show();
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
     * Adds this car to the favorites through the require endpoint with type 14. The reply is
     * parsed with the same quoted-string check as deleteshouchang, and success turns the button to
     * its saved state.
     */
    private void shouchang() {
        Map<String, String> data = new HashMap<>();
        data.put("carId", carId);
        data.put("type", String.valueOf(14));
        data.put("mobile", BradaDexApplication.appmobile);
        data.put("appmobile", BradaDexApplication.appmobile);
        data.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.SAVEREQUIRE, data, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (!isFinishing() && !isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonobject != null && jsonobject.has("message")) {
                                String message = jsonobject.get("message").toString();
                                if (message.equals("\"success\"")) {//成功
                                    // 收藏成功后，将收藏按钮的状态修改
                                    isAddFavorite = true;
                                    shoucangimg.setImageResource(R.drawable.icon_collection_pre);
                                    tvShoucang.setText("已收藏");
                                    tvShoucang.setTextColor(Color.parseColor("#ff6600"));
                                    Toast.makeText(StrictSelectCarDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                } else {//失败
                                    Toast.makeText(StrictSelectCarDetailActivity.this, message + "", Toast.LENGTH_LONG).show();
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
     * The dial record is sent only when a user is logged in. The phone lookup runs in every case.
     */
    private void callClick() {
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile))
            //点击拨打某一条
            addClueDialPhone();
        getPhone(carId);
    }

    /**
     * 拨打电话时提交当前车辆的拨打记录
     */
    private void addClueDialPhone() {
        // Sends the dial record for this car. The reply and any failure are ignored.
        Map<String, String> data = new HashMap<String, String>();
        data.put("id", carId);
        data.put("appmobile", BradaDexApplication.appmobile);
        data.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/dialcarphone.json", data, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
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
     * Looks up the contact phone for carid and hands it to DialCountDBHelper. That helper's result
     * is kept in isCall.
     */
    private void getPhone(String carid) {
        Map<String, String> params = new HashMap<>();
        params.put("id", carid);
        CustomerHttpClient.execute(this, HxServiceUrl.GET_USER_PHONE, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                StrictSelectCarDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A reply without a "mobile" key, or with an empty value, shows the
                            // failure toast. A reply that is not valid JSON throws JSONException,
                            // which is only printed, so no toast appears.
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("mobile")) {
                                String phone = jsonObject.getString("mobile");
                                if (TextUtils.isEmpty(phone)) {
                                    showToast("获取号码失败", 0);
                                }
                                if (!TextUtils.isEmpty(phone)) {
                                    DialCountDBHelper dbHelper=new DialCountDBHelper(StrictSelectCarDetailActivity.this);
                                    // Without a login the helper gets "admin" as the caller and
                                    // false as the flag. With a login it gets the app mobile and
                                    // true. isVip() is passed through in both cases.
                                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                        isCall = dbHelper.dialByCarId(StrictSelectCarDetailActivity.this, phone, "admin", carid,false,isVip());
                                    } else {
                                        isCall = dbHelper.dialByCarId(StrictSelectCarDetailActivity.this, phone, BradaDexApplication.appmobile, carid,true,isVip());
                                    }
                                }
                            } else {
                                showToast("获取号码失败", 0);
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
                // Transport failures show the same toast as a missing number.
                showToast("获取号码失败", 0);
            }


        }, false);
    }

    /**
     * Picks the seller whose mobile equals the publisher's mobile, or the first seller when none
     * matches. For example, with sellers [A, B] and the publisher's phone equal to B's, B is
     * chosen; with no match, A is chosen. The offer screen gets that seller, type "3" and
     * cardetailmodel. Before the detail loads carsellList is still empty, so the not-enabled toast
     * shows instead.
     */
    private void offerPriceClick() {
        try {
            census(20);
            CarSells carsell = null;
            if (carsellList != null && carsellList.size() > 0) {
                for (int i = 0; i < carsellList.size(); i++) {
                    if (carDetailVO != null && carDetailVO.getUser() != null && !TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone()) && carDetailVO.getUser().getMobliePhone().equals(carsellList.get(i).getMobile())) {
                        carsell = carsellList.get(i);
                        break;
                    }
                }
                if (carsell == null)
                    carsell = carsellList.get(0);
                if (carsell != null && cardetailmodel != null) {
                    Intent intentchujia = new Intent();
                    intentchujia.putExtra("carsell", carsell);
                    intentchujia.putExtra("type", "3");
                    intentchujia.putExtra("cardetailmodel", cardetailmodel);
                    intentchujia.setClass(StrictSelectCarDetailActivity.this, OfferPriceActivity.class);
                    startActivity(intentchujia);
                }
            } else {
                Toast.makeText(StrictSelectCarDetailActivity.this, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Each branch serves one channel code from the list built in onViewClicked. The detail link is
     * the share base URL plus "details/", carId and "?actMobile=" with the app mobile.
     */
    private void shareCar(String flag) {
        ShareUtil shareUtil = new ShareUtil(this);
        // Code "1": a web share that uses the text the user edited in the dialog. Failures are
        // ignored.
        if ("1".equals(flag)) {//分享到微信
            try {
                shareUtil.weChatMomentWebShare(shareSheetDialog.getShareText(), SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carId + "?actMobile=" + BradaDexApplication.appmobile, imageUrl);
            } catch (Exception ex) {
            }
        } else if ("3".equals(flag)) {//分享到微信小程序
            // Code "3": a mini-program share. It uses the second base URL, a page path carrying
            // the car id, and a title of year and brand joined without a space.
            shareUtil.weChatMiniAppShare(SystemConstant.HTTP_SERVICE_URLYUMING + "details/" + carId + "?actMobile=" + BradaDexApplication.appmobile, "pages/findcar/findcar?id=" + carId, cardetailmodel.getYear() + cardetailmodel.getBrandFullName(), imageUrl);
        } else if ("4".equals(flag)) {//微博
            try {
                // Code "4": shows a wait toast first. The callback set below reports success or
                // failure with a toast.
                Toast.makeText(StrictSelectCarDetailActivity.this, "分享中请稍后。。。", Toast.LENGTH_LONG).show();
                shareUtil.sinaWebShare("二手好车推荐:" + carDetailVO.getCar().getShortAreaName() + "  " + SystemConstant.HTTP_SERVICE_URLYUMING + "details/" + carId + "?actMobile=" + BradaDexApplication.appmobile, SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carId + "?actMobile=" + BradaDexApplication.appmobile, imageUrl);
                shareUtil.setShareCallBack(new ShareCallBack() {
                    @Override
                    public void onSuccess() {
                        showToast("分享成功", 0);
                    }

                    @Override
                    public void onError() {
                        showToast("分享失败", 0);
                    }
                });
            } catch (Exception ex) {
            }
        } else if ("5".equals(flag)) {//QQ
            try {
                // Code "5": shares the dialog text, the link, and a "二手好车推荐:" line with the short
                // area name. Failures show a toast.
                shareUtil.qZoneShare(shareSheetDialog.getShareText(), SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carId + "?actMobile=" + BradaDexApplication.appmobile, "二手好车推荐:" + carDetailVO.getCar().getShortAreaName(), imageUrl, "我对此分享内容的评论", "二手好车推荐:" + carDetailVO.getCar().getShortAreaName(), SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carId + "?actMobile=" + BradaDexApplication.appmobile);
            } catch (Exception ex) {
                showToast("分享失败", 0);
            }
        } else if ("6".equals(flag)) {//朋友圈
            try {
                // Code "6" goes through the picture-share screen built in
                // startToShareCarPicActivity.
                startToShareCarPicActivity();
            } catch (Exception ex) {
                showToast("分享失败", 0);
            }
        } else if ("7".equals(flag)) {        //分享给好友
            // Code "7" sends a car card built from carTitleStr, carId and imageUrl to the friend
            // screen, which is started for a result with request code 12123.
            Intent intent = new Intent(this, NewSendFriendCardActivity.class);
            intent.putExtra("flag", "sendCar");
            Bundle bundle = new Bundle();
            ShareCarInfoBean shareCarInfoBean = new ShareCarInfoBean(carTitleStr, carId, imageUrl);
            bundle.putSerializable("carInfo", shareCarInfoBean);
            intent.putExtras(bundle);
            startActivityForResult(intent, 12123);
        } else if ("8".equals(flag)) {//车友圈
            // Code "8" passes the text "<area>   <brand>", the car id and the detail link to the
            // share-to-circle screen.
            Intent intentyouquan = new Intent(this, ShareToCheyouquanActivity.class);
            String shareinfo = "";
            shareinfo = carDetailVO.getCar().getAreaname() + "   " + carDetailVO.getCar().getBrandFullName();
            String url = SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carId + "?actMobile=" + BradaDexApplication.appmobile;
            intentyouquan.putExtra("sharInfo", shareinfo);
            intentyouquan.putExtra("carId", "" + carId);
            intentyouquan.putExtra("url", url);
            startActivity(intentyouquan);
        }
        // Runs after every branch, including unknown codes and branches whose exception was
        // swallowed.
        addjifen();
    }

    /**
     * Sends the points request with type 22 and the user's token and mobile. This screen's state
     * does not depend on the reply.
     */
    private void addjifen() {
        final HashMap<String, String> par = new HashMap<>();
        par.put("type", "22");
        par.put("apptoken", BradaDexApplication.apptoken);
        par.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/saveIntegral.json", par, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) {
                } else {
                    final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                    if (jsonobject != null && jsonobject.has("success")) {
                        if (("" + jsonobject.get("success")).equals("\"success\"")) {//成功
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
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


        }, false);
    }

    /**
     * Builds the share description and model for the picture-share screen. Any exception, for
     * example from missing user info, is swallowed by the outer catch, and the screen then does
     * not open.
     */
    private void startToShareCarPicActivity() {
        try {
            // The server's share text wins when it is present. Otherwise lines are built, for
            // example brand "X", journey "5.2" and price "12.8" give "【品牌车型】:X", "【行驶里程】:5.2万公里"
            // and "【车辆价格】:12.8万元". A price that is empty, "面议" or "0" is written as 面议.
            String miaosu = "";
            if (!TextUtils.isEmpty(carDetailVO.getShare())) {
                miaosu = carDetailVO.getShare();
            } else {
                if (cardetailmodel != null) {
                    miaosu = "【品牌车型】:" + cardetailmodel.getBrandFullName();
                    if (!TextUtils.isEmpty(cardetailmodel.getYear())) {
                        miaosu = miaosu + "\n【上牌时间】:" + cardetailmodel.getYear();
                    }
                    if (!TextUtils.isEmpty(cardetailmodel.getJourney())) {
                        miaosu = miaosu + "\n【行驶里程】:" + cardetailmodel.getJourney() + "万公里";
                    }
                    if (TextUtils.isEmpty(cardetailmodel.getPrice())) {
                        miaosu = miaosu + "\n【车辆价格】:面议";
                    } else {
                        if (cardetailmodel.getPrice().equals("面议") || cardetailmodel.getPrice().equals("0")) {
                            miaosu = miaosu + "\n【车辆价格】:面议";
                        } else {
                            miaosu = miaosu + "\n【车辆价格】:" + cardetailmodel.getPrice() + "万元";
                        }
                    }
                }
                if (carDetailVO.getUser() != null) {
                    if (!TextUtils.isEmpty(carDetailVO.getUser().getCompanyName())) {
                        miaosu = miaosu + "\n【公司名称】:" + carDetailVO.getUser().getCompanyName();
                    }
                    // The contact line prefers the logged-in user's own mobile over the
                    // publisher's phone.
                    if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                        miaosu = miaosu + "\n【联系方式】:" + BradaDexApplication.appmobile;
                    } else {
                        miaosu = miaosu + "\n【联系方式】:" + carDetailVO.getUser().getMobliePhone();
                    }
                }
                // The detail link carries actMobile only when a user is logged in.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    miaosu = miaosu + "\n【查看详情】:" + SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carId;
                } else {
                    miaosu = miaosu + "\n【查看详情】:" + SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carId + "?actMobile=" + BradaDexApplication.appmobile;
                }
            }

            Intent it = new Intent(this, ShareCarPicsActivity.class);
            CarPicShareModel carpicsharemodel = new CarPicShareModel();
            carpicsharemodel.setCarId(carId);
            // The intent extra and the model get the same description text.
            if (!TextUtils.isEmpty(carDetailVO.getShare())) {
                it.putExtra("miaosu", carDetailVO.getShare());
                carpicsharemodel.setShareInfo(carDetailVO.getShare());
            } else {
                it.putExtra("miaosu", miaosu);
                carpicsharemodel.setShareInfo(miaosu);
            }
            it.putExtra("type", 0);

            // The picture list comes from cardetailmodel, which holds the car's big picture list.
            it.putStringArrayListExtra("piclist", cardetailmodel.getBigPicList());
            // shareModel is attached only when cardetailmodel exists. Each missing field is
            // replaced with an "unknown" placeholder; for example, an empty price becomes "价格未知",
            // while "12.8" becomes "12.8万".
            if (cardetailmodel != null) {
                if (!TextUtils.isEmpty(cardetailmodel.getYear())) {
                    carpicsharemodel.setCardDate(cardetailmodel.getYear());
                } else {
                    carpicsharemodel.setCardDate("上牌时间未知");
                }
                if (!TextUtils.isEmpty(cardetailmodel.getBrandFullName())) {
                    carpicsharemodel.setBrand(cardetailmodel.getBrandFullName());
                } else {
                    carpicsharemodel.setBrand("品牌未知");
                }
                if (!TextUtils.isEmpty(cardetailmodel.getPrice())) {
                    carpicsharemodel.setPrice(cardetailmodel.getPrice() + "万");
                } else {
                    carpicsharemodel.setPrice("价格未知");
                }
                if (!TextUtils.isEmpty(cardetailmodel.getJourney())) {
                    carpicsharemodel.setMile(cardetailmodel.getJourney() + "万公里");
                } else {
                    carpicsharemodel.setMile("公里数未知");
                }
                if (!TextUtils.isEmpty(cardetailmodel.getCarAuto())) {
                    carpicsharemodel.setCarAuto(cardetailmodel.getCarAuto());
                } else {
                    carpicsharemodel.setCarAuto("档位未知");
                }
                if (!TextUtils.isEmpty(cardetailmodel.getDischarge())) {
                    carpicsharemodel.setDischarge(cardetailmodel.getDischarge());
                } else {
                    carpicsharemodel.setDischarge("排放未知");
                }
                if (!TextUtils.isEmpty(cardetailmodel.getType())) {
                    carpicsharemodel.setCarType(cardetailmodel.getType());
                } else {
                    carpicsharemodel.setCarType("车型未知");
                }
                if (!TextUtils.isEmpty(cardetailmodel.getColor())) {
                    carpicsharemodel.setColor(cardetailmodel.getColor());
                } else {
                    carpicsharemodel.setColor("颜色未知");
                }
                if (!TextUtils.isEmpty(cardetailmodel.getShortAreaName())) {
                    carpicsharemodel.setAddress(cardetailmodel.getShortAreaName());
                } else {
                    carpicsharemodel.setAddress("地址未知");
                }
                // Company name is the publisher's nickname, or else the company name. When the
                // publisher's login name matches the current user's, the name and phone come from
                // the current user's info; otherwise they come from the publisher.
                if (carDetailVO.getUser() != null) {
                    if (TextUtils.isEmpty(carDetailVO.getUser().getLoginname())) {
                        if (!TextUtils.isEmpty(carDetailVO.getUser().getNickname())) {
                            carpicsharemodel.setCompanyName(carDetailVO.getUser().getNickname());
                        } else {
                            if (!TextUtils.isEmpty(carDetailVO.getUser().getCompanyName())) {
                                carpicsharemodel.setCompanyName(carDetailVO.getUser().getCompanyName());
                            }
                        }
                        if (!TextUtils.isEmpty(carDetailVO.getUser().getUserName())) {
                            carpicsharemodel.setNickName(carDetailVO.getUser().getUserName());
                        }
                        if (!TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone())) {
                            carpicsharemodel.setPhone(carDetailVO.getUser().getMobliePhone());
                        }
                    } else {
                        if (carDetailVO.getUser().getLoginname().equals(BradaDexApplication.userinfo.getLoginname())) {
                            if (!TextUtils.isEmpty(carDetailVO.getUser().getNickname())) {
                                carpicsharemodel.setCompanyName(carDetailVO.getUser().getNickname());
                            } else {
                                if (!TextUtils.isEmpty(carDetailVO.getUser().getCompanyName())) {
                                    carpicsharemodel.setCompanyName(carDetailVO.getUser().getCompanyName());
                                }
                            }

                            if (!TextUtils.isEmpty(BradaDexApplication.userinfo.getName())) {
                                carpicsharemodel.setNickName(BradaDexApplication.userinfo.getName());
                            }

                            if (!TextUtils.isEmpty(BradaDexApplication.userinfo.getMobile())) {
                                carpicsharemodel.setPhone(BradaDexApplication.userinfo.getMobile());
                            }

                        } else {
                            if (!TextUtils.isEmpty(carDetailVO.getUser().getNickname())) {
                                carpicsharemodel.setCompanyName(carDetailVO.getUser().getNickname());
                            } else {
                                if (!TextUtils.isEmpty(carDetailVO.getUser().getCompanyName())) {
                                    carpicsharemodel.setCompanyName(carDetailVO.getUser().getCompanyName());
                                }
                            }
                            if (!TextUtils.isEmpty(carDetailVO.getUser().getUserName())) {
                                carpicsharemodel.setNickName(carDetailVO.getUser().getUserName());
                            }
                            if (!TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone())) {
                                carpicsharemodel.setPhone(carDetailVO.getUser().getMobliePhone());
                            }
                        }
                    }

                }
                it.putExtra("shareModel", carpicsharemodel);
            }
            startActivity(it);
        } catch (Exception ex) {

        }

    }

    //获取车辆信息
    private void getCarDetail() {
        // Requests the detail for carId. Any exception while building or sending the request is
        // logged, shows a toast and closes the screen.
        try {
            Map<String, String> data = new HashMap<String, String>();
            data.put("id", carId);
            // The "equipment" value comes from szImei. The "appmobile" key is added only when a
            // user is logged in.
            data.put("equipment", szImei);
            if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                data.put("appmobile", BradaDexApplication.appmobile);
            }

            CustomerHttpClient.execute(StrictSelectCarDetailActivity.this, HxServiceUrl.GET_CAR_DETAIL_INFO_SERVICE, data, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                @Override
                public void execute(final String result) {
                    StrictSelectCarDetailActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            if (!isFinishing() && !isDestroyed()) {
                                // An empty reply, or a screen already finishing, shows the failure
                                // toast and closes the screen. So does a reply that fails to parse;
                                // a later setup exception is swallowed and leaves the screen open.
                                if (TextUtils.isEmpty(result)) {
                                    showToast("数据初始化失败", 1);
                                    finish();
                                } else {
                                    // The whole reply is mapped onto CarDetailVO, and the fields
                                    // come from the JSON keys through Gson.
                                    Gson gson = new Gson();
                                    try {
                                        carDetailVO = gson.fromJson(result, CarDetailVO.class);
                                        if (carDetailVO == null) {
                                            showToast("数据初始化失败", 1);
                                            finish();
                                        } else {
                                            initCarDetailInfo(carDetailVO);
                                        }
                                    } catch (Exception e) {
                                        if (carDetailVO == null) {
                                            showToast("数据初始化失败", 1);
                                            finish();
                                        }
                                    }
                                }
                            } else {
                                showToast("数据初始化失败", 1);
                                finish();
                            }
                        }
                    });
                }

                @Override
                public void executeSuccess() {
                    // The loading state is hidden in both outcomes. It relies on the client
                    // calling one of these two callbacks.
                    invisiLoading();
                }

                @Override
                public void executeFailure(String result) {
                    invisiLoading();
                }
            });
        } catch (Exception ex) {
            Log.e("Exception=", ex.getMessage());
            showToast("数据初始化失败", 1);
            finish();
        }
    }

    //获取严选车列表
    private void getStrictCarList() {
        // Fetches only the first page of 20 similar cars, and no later page is requested.
        HashMap<String, String> par = new HashMap<>();

        par.put("apptoken", BradaDexApplication.apptoken);
        par.put("appmobile", BradaDexApplication.appmobile);
        par.put("pageSize", "20");
        par.put("currPage", "1");
        CustomerHttpClient.execute(this, HxServiceUrl.SELECTIVE_CAR_LIST, par, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // Empty replies are ignored, as are replies that arrive after the screen started
                // finishing.
                if (!TextUtils.isEmpty(result) && !isDestroyed() && !isFinishing()) {
                    StrictSelectCarDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            StrictSelectCarListBean strictSelectCarListBean = null;
                            try {
                                strictSelectCarListBean = gson.fromJson(result, StrictSelectCarListBean.class);
                            } catch (Exception e) {
                            }
                            // New cars are appended and the list is never cleared. An unparsable
                            // reply or an empty list leaves the grid unchanged.
                            if (strictSelectCarListBean != null && strictSelectCarListBean.getSelectiveCarList() != null && strictSelectCarListBean.getSelectiveCarList().size() != 0) {
                                selectiveCarListBeanList.addAll(strictSelectCarListBean.getSelectiveCarList());
                                strictSelectCarListAdapter.notifyDataSetChanged();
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
     * Copies the parsed detail into the screen's state and views. The seller list is filled before
     * setHistory runs, because setHistory takes the chat id from the chosen seller.
     */
    private void initCarDetailInfo(CarDetailVO carDetailVO) {
        if (carDetailVO.getCar().getBiggerpiclist() != null && carDetailVO.getCar().getBiggerpiclist().size() > 0) {
            // Takes the first large picture as the share thumbnail, or falls back to the default
            // image.
            imageUrl = carDetailVO.getCar().getBiggerpiclist().get(0);
        } else {
            imageUrl = "http://www.usedcars.example/resource/web/mobile/img/appdown.jpg";
        }
        if ("1".equals(carDetailVO.getGraspCar())) {
            isfankui = true;
        }
        // A non-empty detailed-config description later makes the config entry visible.
        if (!TextUtils.isEmpty(carDetailVO.getDetailConfDes())) {
            isHasConfig = true;
        }
        tvCarTag.setVisibility(View.GONE);

        cardetailmodel = new CarDetailModel();
        cardetailmodel.setPrice(carDetailVO.getCar().getPrice());
        // An empty id becomes 0. A non-numeric id throws NumberFormatException into getCarDetail's
        // catch; because carDetailVO is already set, the screen stays open with the remaining
        // fields unfilled.
        if (TextUtils.isEmpty(carDetailVO.getCar().getCarId())) {
            cardetailmodel.setCarId(0);
        } else {
            cardetailmodel.setCarId(Integer.parseInt(carDetailVO.getCar().getCarId()));
        }
        cardetailmodel.setYear(carDetailVO.getCar().getYear());
        cardetailmodel.setBrandFullName(carDetailVO.getCar().getBrandFullName());
        cardetailmodel.setFirstSmallPic(carDetailVO.getCar().getFirstSmallPic());
        cardetailmodel.setJourney(carDetailVO.getCar().getJourney());
        cardetailmodel.setColor(carDetailVO.getCar().getColor());
        cardetailmodel.setCarAuto(carDetailVO.getCar().getCarAuto());
        cardetailmodel.setState(carDetailVO.getCar().getState());
        cardetailmodel.setBigPicList(carDetailVO.getCar().getBigPicList());
        cardetailmodel.setSerial(carDetailVO.getCar().getSerial());
        cardetailmodel.setShortAreaName(carDetailVO.getCar().getShortAreaName());
        cardetailmodel.setDischarge(carDetailVO.getCar().getDischarge());
        cardetailmodel.setPublishDate(carDetailVO.getCar().getPublishDate());
        cardetailmodel.setType(carDetailVO.getCar().getType());
        cardetailmodel.setVideoUrl(carDetailVO.getCar().getVideoUrl());
        // "1" means this car is already in the user's favorites. Any other value, including null,
        // shows the unsaved state.
        if ("1".equals(carDetailVO.getIsfavorite())) {//已收藏
            isAddFavorite = true;
            shoucangimg.setImageResource(R.drawable.icon_collection_pre);
            tvShoucang.setText("已收藏");
            tvShoucang.setTextColor(Color.parseColor("#ff6600"));
        } else {//未收藏
            isAddFavorite = false;
            shoucangimg.setImageResource(R.drawable.icon_collection);
            tvShoucang.setText("收藏");
            tvShoucang.setTextColor(Color.parseColor("#999999"));
        }
        // The sellers are replaced only when the server sends a non-empty list. Otherwise the
        // earlier list is kept, and it starts out empty.
        if (carDetailVO.getManagerList() != null && carDetailVO.getManagerList().size() > 0) {
            carsellList.clear();
            carsellList.addAll(carDetailVO.getManagerList());
        }

        CarDetailVO.CarBean carBean = carDetailVO.getCar();
        if (carBean != null) {
            setHistory(carBean);
            initCarPicInfo(carBean);//初始化车辆图片
            initCarTitlePrice(carBean);//初始化车辆标题和价格
            initCarInfo(carBean);//初始化车辆其他信息
        }
        // The scroll listener is registered last. Its three callbacks in this class have empty
        // bodies.
        scrollview.setOnMyScrollChangeListener(this);
    }

    /**
     * 车辆配置信息
     *
     * @param carBean
     */

    private void initCarInfo(CarDetailVO.CarBean carBean) {
        // Empty values show "--", except the stock days, which show nothing; for example, journey
        // "5.2" gives "5.2万公里" and store days "12" give "12天".
        tvMile.setText(TextUtils.isEmpty(carBean.getJourney()) ? "--" : carBean.getJourney() + "万公里");
        tvPaifang.setText(TextUtils.isEmpty(carBean.getDischarge()) ? "--" : carBean.getDischarge());
        tvStockTime.setText(TextUtils.isEmpty(carBean.getStoreDays()) ? "" : (carBean.getStoreDays() + "天"));
        tvColor.setText(TextUtils.isEmpty(carBean.getColor()) ? "--" : carBean.getColor());

        // Concatenating with "" turns any value into text, so only "1" shows 能. Any other value,
        // including null, shows 不能.
        tvTransfer.setText((carBean.getTransfer() + "").equals("1") ? "能" : "不能");
        tvMortgage.setText(TextUtils.isEmpty(carBean.getMorgage()) ? "--" : (carBean.getMorgage() + "按揭"));
        //年检有效期
        if (!TextUtils.isEmpty(carBean.getInspectionYear())) {
            if (carBean.getInspectionYear().equals("未知")) {
                tvYearCheck.setText("未知");
            } else {
                tvYearCheck.setText(carBean.getInspectionYear() + "年" + carBean.getInspectionMonth() + "月");
            }
        } else {
            tvYearCheck.setText("未知");
        }
        //保险有效期
        if (!TextUtils.isEmpty(carBean.getInsuranceYear())) {
            if (carBean.getInsuranceYear().equals("未知")) {
                tvInsuranceTime.setText("未知");
            } else {
                tvInsuranceTime.setText("未知");
                tvInsuranceTime.setText(carBean.getInsuranceYear() + "年" + carBean.getInsuranceMonth() + "月");
            }
        } else {
            tvInsuranceTime.setText("未知");
        }
        // The tag list is cleared before refilling, so a repeated load does not duplicate tags.
        carConfigInfoList.clear();
        if (carDetailVO.getSpotshow() != null && carDetailVO.getSpotshow().size() > 0) {
            flowCarConfigInfo.setVisibility(View.VISIBLE);
            carConfigInfoList.addAll(carDetailVO.getSpotshow());
        } else {
            flowCarConfigInfo.setVisibility(View.GONE);
        }

        if (carConfigInfoList.size() > 0) {

            flowCarConfigInfo.removeAllViews();
            //最多显示6个标签
            for (int i = 0; i < carConfigInfoList.size(); i++) {
                // Only the first six tags are shown. With nine tags, indices 0 to 5 become labels
                // and the rest are skipped.
                if (i < 6) {
                    View configLabelView = buildLabel(carConfigInfoList.get(i), flowCarConfigInfo);
                    if (configLabelView != null) {
                        flowCarConfigInfo.addView(configLabelView);
                    }
                }
            }
        }

        if (isHasConfig) {
            rlDetailConfigure.setVisibility(View.VISIBLE);
        } else {
            rlDetailConfigure.setVisibility(View.GONE);
        }

        // An empty description hides the expand row. The ellipsis check below then sets the row's
        // visibility again.
        if (TextUtils.isEmpty(carBean.getDescrible())) {
            rlLookDetail.setVisibility(View.GONE);
        } else {
            tvCarDescribe.setText(carBean.getDescrible());
        }
        // A positive ellipsis count on the last line means the description is truncated, so the
        // expand row is shown. This needs tvCarDescribe to have a layout at this point.
        int tempCount = tvCarDescribe.getLayout().getEllipsisCount(tvCarDescribe.getLineCount() - 1);
        if (tempCount > 0) {
            rlLookDetail.setVisibility(View.VISIBLE);
        } else {
            rlLookDetail.setVisibility(View.GONE);
        }
        rlLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click toggles the description. When it is truncated it expands to all lines
                // and the label reads 收起; otherwise it collapses to three lines with an end
                // ellipsis and the label reads 展开全部.
                int tempCount = tvCarDescribe.getLayout().getEllipsisCount(tvCarDescribe.getLineCount() - 1);
                if (tempCount > 0) {
                    tvDesExpand.setText("收起");
                    tvCarDescribe.setMaxLines(Integer.MAX_VALUE);
                    tvCarDescribe.setEllipsize(null);
                } else {
                    tvDesExpand.setText("展开全部");
                    tvCarDescribe.setMaxLines(3);
                    tvCarDescribe.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });
    }

    public View buildLabel(String text, FlowLayout flowLayout) {
        // attachToRoot is false, so the caller adds the view; flowLayout only supplies the layout
        // params.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_car_config_info, flowLayout, false);
        TextView tv_lable = view.findViewById(R.id.tv_lable);
        tv_lable.setText(text);
        return view;
    }

    private void initCarTitlePrice(CarDetailVO.CarBean carBean) {
        // Builds "【area】   <year> <brand> <gearbox>", skipping each empty part. For example, area
        // A, year Y, brand B and gearbox G give "【A】   Y B G". If every part is empty, the text
        // falls back to 品牌型号等信息未知.
        StringBuffer carTitleBuff = new StringBuffer();
        if (!TextUtils.isEmpty(carBean.getShortAreaName())) {
            carTitleBuff.append("【").append(carBean.getShortAreaName()).append("】   ");
        }
        if (!TextUtils.isEmpty(carBean.getYear())) {
            carTitleBuff.append(carBean.getYear()).append(" ");
        }
        if (!TextUtils.isEmpty(carBean.getBrandFullName())) {
            carTitleBuff.append(carBean.getBrandFullName()).append(" ");
        }
        if (!TextUtils.isEmpty(carBean.getCarAuto())) {
            carTitleBuff.append(carBean.getCarAuto());
        }
        if (TextUtils.isEmpty(carTitleBuff.toString())) {
            carTitleBuff.append("品牌型号等信息未知");
        }
        carTitleStr = carTitleBuff.toString();


        // A cartype of "1" adds the mortgage icon. Only when cartype is empty and the use purpose
        // is 营运 is the operation icon added. Any other cartype value gives plain text.
        if (!TextUtils.isEmpty(carBean.getCartype()) && carBean.getCartype().equals("1")) {
            int image_new = R.drawable.icon_mortgage;
            String html = carTitleBuff.toString();
            // The img src is filled with the drawable resource id through String.format, and the
            // whole title string passes through that format call. The ImageGetter then parses src
            // back into the id.
            html += "   <img src='%1$s'> ";
            html = String.format(html, image_new);

            tvCarTitle.setText(Html.fromHtml(html, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.valueOf(source);
                    int right = DensityUtils.dp2px(StrictSelectCarDetailActivity.this, 30);
                    int bottom = DensityUtils.dp2px(StrictSelectCarDetailActivity.this, 17);
                    Drawable drawable = getResources().getDrawable(id);
                    // The icon is 30 dp wide and spans from 5 px above the line top to 17 dp. At a
                    // density of 3, that is 90 px wide and 56 px tall.
                    drawable.setBounds(0, -5, right, bottom);
                    return drawable;
                }
            }, null));
        } else if (TextUtils.isEmpty(carBean.getCartype()) && !TextUtils.isEmpty(carBean.getUsePurpose()) && carBean.getUsePurpose().equals("营运")) {
            int image_new = R.drawable.icon_operation;
            String html = carTitleBuff.toString();
            html += "   <img src='%1$s'> ";
            html = String.format(html, image_new);
            tvCarTitle.setText(Html.fromHtml(html, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id = Integer.valueOf(source);
                    int right = DensityUtils.dp2px(StrictSelectCarDetailActivity.this, 30);
                    int bottom = DensityUtils.dp2px(StrictSelectCarDetailActivity.this, 17);
                    Drawable drawable = getResources().getDrawable(id);
                    drawable.setBounds(0, -5, right, bottom);
                    return drawable;
                }
            }, null));
        } else
            tvCarTitle.setText(carTitleBuff.toString());

        // Without a wholesale price, the retail price shows alone and the original-price view is
        // hidden. With one, for example pfPrice "10.5" and price "12", the view shows "10.5万"
        // beside a struck-through "原价12万".
        if (TextUtils.isEmpty(carBean.getPfPrice())) {
            tvOnePrice.setText(carBean.getPrice() + "万");
            tvOriginPrice.setVisibility(View.GONE);
        } else {
            tvOnePrice.setText(carBean.getPfPrice() + "万");
            tvOriginPrice.setVisibility(View.VISIBLE);
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginPrice.setText("原价" + carBean.getPrice() + "万");
        }
    }

    /**
     * 初始化轮播图
     *
     * @param carBean
     */
    private void initCarPicInfo(CarDetailVO.CarBean carBean) {
        // Fills the picture pager and its "current/total" counter. A video URL that is non-empty
        // and not 未知 selects the three-argument adapter.
        ImageAdapter imgAdapter;
        // 有视频时使用带视频的适配器
        if (!TextUtils.isEmpty(carBean.getVideoUrl()) && !"未知".equals(carBean.getVideoUrl())) {
            // The video census event fires at most once per screen instance.
            if(isFirstGetData) {
                isFirstGetData=false;
                census(523);
            }
            imgAdapter = new ImageAdapter(this, true, true);
        } else {

            imgAdapter = new ImageAdapter(this, true);
        }
        imgAdapter.clear();
        if (carBean.getBiggerpiclist() != null)
            imgAdapter.addList(carBean.getBiggerpiclist());
        viewPager.setAdapter(imgAdapter);

        // The counter is set to "1/N" only when there are pictures. With none, it keeps whatever
        // text the layout gave it.
        if (imgAdapter.getCount() > 0)
            picnumber.setText(1 + "/" + imgAdapter.getCount());
        if (isfankui) {
            rlFankui.setVisibility(View.VISIBLE);
        } else {
            rlFankui.setVisibility(View.GONE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Page indexes start at 0, so selecting index 2 of 8 pictures shows "3/8".
                picnumber.setText((arg0 + 1) + "/" + imgAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        viewPager.setScrollable(true);
    }

    // 创建浏览数据
    private void setHistory(CarDetailVO.CarBean carBean) {
        // Saves this car as a browsing record. Concatenating with "" stores a null field as the
        // text "null".
        BrowsingHistoryModel historymodel = new BrowsingHistoryModel();
        historymodel.setCarId("" + carBean.getCarId());
        historymodel.setPrice("" + carBean.getPrice());
        historymodel.setBrandName("" + carBean.getBrandFullName());
        historymodel.setYear("" + carBean.getYear());
        historymodel.setJourney("" + carBean.getJourney());
        historymodel.setVideoUrl(carBean.getVideoUrl());
        historymodel.setPublishDate("" + carBean.getPublishDate());
        historymodel.setFirstSmallPic("" + carBean.getFirstSmallPic());
        // Area and company fall back to 暂无. The phone falls back from the mobile to the landline,
        // and then to 车辆已过期.
        if (carDetailVO.getUser() != null) {
            historymodel.setCreditValue("" + carDetailVO.getUser().getCreditValue());
            if (carDetailVO.getUser().getAreaName() != null
                    && !carDetailVO.getUser().getAreaName().equals("")) {
                historymodel.setAreaName(carDetailVO.getUser().getAreaName());
            } else {
                historymodel.setAreaName("暂无");
            }

            if (!StringUtil.getNullStr(carDetailVO.getUser().getCompanyName()).equals("")) {
                historymodel.setCompanyName(carDetailVO.getUser().getCompanyName());
            } else {
                historymodel.setCompanyName("暂无");
            }
            if (!TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone())) {
                historymodel.setMobliePhone(carDetailVO.getUser().getMobliePhone());
            } else if (!TextUtils.isEmpty(carDetailVO.getUser().getTellPhone())) {
                historymodel.setMobliePhone(carDetailVO.getUser().getTellPhone());
            } else {
                historymodel.setMobliePhone("车辆已过期");
            }
        }
        // The browsing time is the current date, written with year, month and day unit characters.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String browsingTime = formatter.format(curDate);
        historymodel.setBrowsingtime(browsingTime);
        //存储的环信ID取与发布人手机号相同的销售人员，没有则取第一个销售人员
        if (carsellList != null && carsellList.size() > 0) {
            CarSells carsell = null;
            for (int i = 0; i < carsellList.size(); i++) {
                if (carDetailVO.getUser() != null && carsellList.get(i) != null && !TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone()) && !TextUtils.isEmpty(carsellList.get(i).getMobile()) && carDetailVO.getUser().getMobliePhone().equals(carsellList.get(i).getMobile())) {
                    carsell = carsellList.get(i);
                    break;
                }
            }
            if (carsell == null)
                carsell = carsellList.get(0);
            historymodel.setHuanxinid("" + carsell.getHuanxinid());
        } else {
            historymodel.setHuanxinid("");
        }
        Browsing dao = new Browsing(StrictSelectCarDetailActivity.this);
        dao.saveContact(historymodel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so no event reaches the destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void picClickListener(EventBusSkip<Integer> event) {
        if (event != null) {
            if (event.action == 46) {
                try {
                    int currentPosition = event.data.intValue();
                    Intent intent = new Intent();
                    intent.setClass(this, CarDetailPicShowActivity.class);
                    // Only the first page, and only when a video exists, asks the viewer to show
                    // the video.
                    if (currentPosition == 0) {
                        // 有视频时第一页显示视频
                        if (!TextUtils.isEmpty(carDetailVO.getCar().getVideoUrl()) && !"未知".equals(carDetailVO.getCar().getVideoUrl())) {
                            intent.putExtra("showPicOrVideo", "1");
                        } else {
                            intent.putExtra("showPicOrVideo", "0");
                        }
                    } else {
                        intent.putExtra("showPicOrVideo", "0");
                    }
                    // 是否有视频
                    if (!TextUtils.isEmpty(carDetailVO.getCar().getVideoUrl()) && !"未知".equals(carDetailVO.getCar().getVideoUrl())) {
                        // "flag" is "2" when the car has a video and "0" otherwise.
                        intent.putExtra("flag", "2");
                    } else {
                        intent.putExtra("flag", "0");
                    }
                    intent.putExtra("currentPosition", currentPosition);

                    intent.putStringArrayListExtra("picList", carDetailVO.getCar().getBiggerpiclist());
                    intent.putExtra("videoUrl", carDetailVO.getCar().getVideoUrl());
                    intent.putExtra("videoSize", carDetailVO.getCar().getVideoSize());
                    Bundle bundle = new Bundle();
                    // The seller list is passed as Serializable; carsellList is created as an
                    // ArrayList.
                    bundle.putSerializable("sellList", (Serializable) carsellList);
                    CarPicShowInfoBean carPicShowInfoBean = new CarPicShowInfoBean();
                    carPicShowInfoBean.setImageUrl(imageUrl);
                    carPicShowInfoBean.setCarDetailModel(cardetailmodel);
                    carPicShowInfoBean.setUserBean(carDetailVO.getUser());
                    carPicShowInfoBean.setCarId(carId);
                    carPicShowInfoBean.setShareInfo(carDetailVO.getShare());
                    carPicShowInfoBean.setShortAreaName(carDetailVO.getCar().getShortAreaName());
                    carPicShowInfoBean.setAreaname(carDetailVO.getUser().getAreaName());
                    carPicShowInfoBean.setState(cardetailmodel.getState());
                    carPicShowInfoBean.setOpened(isVip());
                    carPicShowInfoBean.setPhoneNumber(carDetailVO.getUser().getMobliePhone());
                    carPicShowInfoBean.setWholesalePrice(carDetailVO.getCar().getPfPrice());
                    carPicShowInfoBean.setNewCarPrice(carDetailVO.getCar().getNewCarPrice());
                    carPicShowInfoBean.setRetailPrice(carDetailVO.getCar().getPrice());
                    carPicShowInfoBean.setBuyReferencePrice(carDetailVO.getCar().getAssessPrice());
                    carPicShowInfoBean.setCarTitle(carTitleStr);
                    carPicShowInfoBean.setIsfavorite(carDetailVO.getIsfavorite());
                    carPicShowInfoBean.setYear(carDetailVO.getCar().getYear());
                    carPicShowInfoBean.setBrandFullName(carDetailVO.getCar().getBrandFullName());
                    carPicShowInfoBean.setFirstSmallPic(carDetailVO.getCar().getFirstSmallPic());
                    bundle.putSerializable("carInfo", carPicShowInfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                }
            } else if (event.action == 85) {
            }
        }
    }

    /**
     * Records a clue of the given type for this car. The "beizhu" note is sent only when
     * non-empty, and the reply is ignored.
     */
    private void addClue(final String action, String benzhu) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("carId", carId);
        data.put("type", action);
        data.put("appmobile", BradaDexApplication.appmobile);
        data.put("apptoken", BradaDexApplication.apptoken);
        if (!TextUtils.isEmpty(benzhu))
            data.put("beizhu", benzhu);
        CustomerHttpClient.execute(this, HxServiceUrl.saverequire, data, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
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
     * The three scroll callbacks are required by OnMyScrollChangeListener and take no action here.
     */
    @Override
    public void onScrollToStart() {

    }

    @Override
    public void onScrollToEnd() {

    }

    @Override
    public void onScrolling() {

    }


    /**
     * Measuring with UNSPECIFIED in both directions gives the view's natural height, free of
     * parent limits, so this works before the first layout pass.
     */
    public int getMeasureHeight(View v) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //调用measure方法
        v.measure(w, h);
        //获取高度
        return v.getMeasuredHeight();
    }

    /**
     * colorFlag 0 gives dark gray (51, 51, 51), and any other value gives white. An alpha of 1 or
     * more is fully opaque; otherwise 255 * alpha is truncated, so 0.3 gives 76.
     */
    public int getAlphaColor(float alpha, int colorFlag) {
        if (alpha >= 1) {
            return colorFlag == 0 ? Color.argb(255, 51, 51, 51) : Color.argb(255, 255, 255, 255);
        } else {
            return colorFlag == 0 ? Color.argb((int) (255 * alpha), 51, 51, 51) : Color.argb((int) (255 * alpha), 255, 255, 255);
        }
    }

}
