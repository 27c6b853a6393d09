/*
 * Shows a paged list of car listings requested from publishCarList.json with sale=2, narrowed by
 * vehicle type, brand title, price range and year range, or by a single vin instead of those
 * filters. The four filter panels report choices through the ChooseListener callbacks, which queue
 * messages on MyHandler. Each handler branch updates a tab label and the matching bounds, returns
 * to page 1, clears the adapter and calls getdata. Row actions come back through bianji, which
 * stores the target id in tuijianid before calling recommendCar, refreshCar, chengjiao or delCar,
 * while the batch buttons build comma-joined id lists from the adapter's chosen models. Network
 * replies reach the views through handler posts or CommonUtils.runOnUIThread.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.XiajiaAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.SellCarListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSerial;
import com.bradadex.model.ChongzhinewModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.Paging;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.StationModel;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.CarAgeView1;
import com.bradadex.ui.CarBrandView1;
import com.bradadex.ui.CarChexingView;
import com.bradadex.ui.CarPriceView1;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MyCarListActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.ModifyPricePop;
import com.bradadex.view.XiaJiaPopwindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives its own button clicks as View.OnClickListener, row actions from XiajiaAdapter as
 * SellCarListener (through bianji), and filter choices from the four panel views as
 * ChooseListener. Many SellCarListener and ChooseListener methods are left with empty bodies here.
 */
public class XiaJiaCarFragment extends Fragment implements View.OnClickListener,
        SellCarListener, ChooseListener {
    private Activity activity;
    private XiajiaAdapter adapter;
    private RecyclerView car_list;
    private SmartRefreshLayout refresh_layout;
    private RelativeLayout nodata;
    private LinearLayout loadinglayout;
    /**
     * Chooses how getdata adds returned cars: true after a pull-to-refresh or batch delete takes
     * the reverse-order two-argument addCar path, false after load-more takes the plain append
     * path.
     */
    private boolean isrefresh = false;
    /**
     * Page number sent to the server; every filter change, refresh or reload resets it to 1, and
     * only load-more increments it.
     */
    private int currPage = 1;
    /**
     * Paging info from the latest reply; only its total is read, to fill the batch bar's car
     * count.
     */
    private Paging page = null;
    public static boolean isalreadyshow = false;
    /**
     * Brand title filter; empty means no brand, so getdata omits the "title" parameter.
     */
    private String title = "";
    /**
     * Default hint passed to XiaJiaPopwindow for the deal dialog; replaced whenever a list reply
     * carries a "dealInfo" string.
     */
    private String dealInfo = "填写买家真实号码，有机会获得华币及直客用户";// 填写买家信息

    private RelativeLayout chengjiao_popwindow, chengjiaomengban,
            waichenglayout, pilianggengxinlayout, piliangtuijianlayout,
            piliangshanchulayout, huabibuzulayout, huabicanclelayout,
            huabiquerenlayout, gengxinpopup_window, gengxinmengban,
            tuijian_popwindow, mengbanlayout, piliangbottom;
    private EditText chengjiaojiagevalue;
    private TextView huabizhi, chengjiaoqueding, chengjiaoquxiao, quding,
            tuijianquxiao, gengxinqueding, gengxinhuabivalue, gengxinquxiao,
            zhandianvalue, totalnum, choosenum;
    private ImageView downarrow1, downarrow2, downarrow3, downarrow4;
    private Button piliangtuijianbutton;

    /**
     * Vehicle type filter set by getdatabypaixu; 0 means no type, so getdata leaves "bigType" out
     * of the request.
     */
    int bigType = 0;
    RelativeLayout paixu_choose_layout;
    RelativeLayout brand_choose_layout;
    RelativeLayout price_choose_layout;
    RelativeLayout carage_choose_layout;

    private TextView txt_car_type;
    private TextView txt_car_brand;
    private TextView txt_car_price;
    private TextView txt_car_age;
    /**
     * "0" and "1000000" act as the no-bound values: getdata sends beginPrice as 0 in that case and
     * omits endPrice entirely.
     */
    String beginPrice = "0";
    String endPrice = "1000000";
    /**
     * "1990" and "2020" are the values getdata treats as no bound and omits from the request.
     */
    String beginTime = "1990";
    String endTime = "2020";


    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the fragment; HTTP callbacks post their view updates through it.
     */
    MyHandler handler = new MyHandler();
    /**
     * When non-empty, getdata sends only this vin and ignores every other filter. It comes from
     * the newInstance argument or from event 158.
     */
    private String vin;
    //车列表滑动监听
    private ListOnScrollListener listScrollListener;

    public ListOnScrollListener getListScrollListener() {
        return listScrollListener;
    }

    public void setListScrollListener(ListOnScrollListener listScrollListener) {
        this.listScrollListener = listScrollListener;
    }

    /**
     * 车列表滑动监听
     */
    public interface ListOnScrollListener {
        /**
         * Receives each scroll delta together with the RecyclerView's current scroll state,
         * forwarded from the list's onScrolled.
         */
        void onScrollChanged(int dy, int newState);
    }

    /**
     * Stores the vin string in the arguments bundle so it survives fragment recreation; onCreate
     * reads it back.
     */
    public static XiaJiaCarFragment newInstance(String str) {
        XiaJiaCarFragment fragment = new XiaJiaCarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vin", str);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "vin" key yields "", which getdata treats the same as no vin.
        if (getArguments() != null) {
            vin = getArguments().getString("vin", "");
        }
        // The isRegistered guard prevents a second register call, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }


    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register in onCreate so events stop arriving after
        // destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_xia_jia_car, container,
                false);
        // onAttach normally sets activity first; this fallback covers the case where it is still
        // null.
        if (activity == null) {
            activity = getActivity();
        }
        initViews(view);
        // The first page is requested with the default filters (or the vin) as soon as the views
        // exist.
        getdata();
        return view;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    private void initViews(View view) {
        findViews(view);
        // The four animations must be loaded before any show or hide method runs, since those call
        // startAnimation on these fields.
        translate = AnimationUtils.loadAnimation(getContext(),
                R.anim.translate);
        translateout = AnimationUtils.loadAnimation(getContext(),
                R.anim.translateout);
        translaterightin = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_in_from_right);
        translaterightout = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_out_to_right);
        // With auto load-more off, the next page is fetched only when the user pulls up and
        // onLoadMore fires.
        refresh_layout.setEnableAutoLoadMore(false);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // After 100 ms the page number goes up and isrefresh is set false, so the returned
                // cars are appended below the current ones.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currPage = currPage + 1;
                        isrefresh = false;
                        getdata();

                    }
                }, 100);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isrefresh = true;
                // The list is cleared at once, and page 1 is fetched 500 ms later with isrefresh
                // true.
                adapter.clearAll();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currPage = 1;
                        getdata();
                    }
                }, 500);
            }
        });
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        car_list.setLayoutManager(layoutmanager);
        // The adapter calls back into this fragment through register, which routes row actions to
        // bianji.
        adapter = new XiajiaAdapter(activity);
        adapter.register(this);
        car_list.setAdapter(adapter);
        car_list.setItemAnimator(new DefaultItemAnimator());
        car_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The outside listener is optional; without one, scrolling has no effect beyond
                // the list itself.
                if (listScrollListener != null) {
                    listScrollListener.onScrollChanged(dy, recyclerView.getScrollState());
                }
            }
        });
        // Each filter view is given its panel layout and this fragment as listener, so its choices
        // arrive through doItempaixu, doItembrand_first, doItemallbrand, doItemprice or
        // doItemcarage.
        carpaixuview.init(paixu_choose_layout, getContext());
        carpaixuview.regiestListener(this);

        carbrandview.init(brand_choose_layout, getContext());
        carbrandview.regiestListener(this);

        carpriceview.init(price_choose_layout, getContext());
        carpriceview.regiestListener(this);

        carageview.init(carage_choose_layout, getContext());
        carageview.regiestListener(this);
        // Wraps loadinglayout; filter changes call show on it, and hideRefresh later empties and
        // hides the layout.
        commonLoadingView = new CommonLoadingView(getContext(), loadinglayout,
                R.anim.frame,"加载中,请稍候");
    }

    CommonLoadingView commonLoadingView;

    private void findViews(View view) {
        waichenglayout = (RelativeLayout) view.findViewById(R.id.waichenglayout);
        huabibuzulayout = (RelativeLayout) view.findViewById(R.id.huabibuzulayout);
        // These two controls are looked up inside huabibuzulayout, not the root view, so both must
        // exist in that sub-layout.
        huabicanclelayout = (RelativeLayout) huabibuzulayout.findViewById(R.id.huabicanclelayout);
        huabiquerenlayout = (RelativeLayout) huabibuzulayout.findViewById(R.id.huabiquerenlayout);
        huabiquerenlayout.setOnClickListener(this);
        huabicanclelayout.setOnClickListener(this);

        // Each view id is mapped to a field with a different filter meaning; onClick switches on
        // the ids, so the tab behaviour follows the id, not the field name.
        txt_car_type = (TextView) view.findViewById(R.id.filter_buy_car_type);
        txt_car_brand = (TextView) view.findViewById(R.id.filter_buy_car_price);
        txt_car_price = (TextView) view.findViewById(R.id.filter_buy_car_age);
        txt_car_age = (TextView) view.findViewById(R.id.filter_buy_car_address);
        txt_car_type.setOnClickListener(this);
        txt_car_brand.setOnClickListener(this);
        txt_car_price.setOnClickListener(this);
        txt_car_age.setOnClickListener(this);

        tuijian_popwindow = (RelativeLayout) view.findViewById(R.id.xiajia_tuijian_popwindow);
        mengbanlayout = (RelativeLayout) tuijian_popwindow.findViewById(R.id.mengbanlayout);
        zhandianlistview = (ListView) tuijian_popwindow.findViewById(R.id.zhandianlistview);
        // myadapter is created only after the station list first arrives, so when the view is
        // rebuilt later the existing adapter is reattached here.
        if (myadapter != null) {
            zhandianlistview.setAdapter(myadapter);
        }
        zhandianvalue = (TextView) tuijian_popwindow.findViewById(R.id.zhandianvalue);
        huabizhi = (TextView) tuijian_popwindow.findViewById(R.id.huabizhi);
        quding = (TextView) tuijian_popwindow.findViewById(R.id.quding);
        tuijianquxiao = (TextView) tuijian_popwindow.findViewById(R.id.tuijianquxiao);
        mengbanlayout.setOnClickListener(this);
        quding.setOnClickListener(this);


        gengxinpopup_window = (RelativeLayout) view.findViewById(R.id.xiajia_gengxinpopup_window);
        gengxinmengban = (RelativeLayout) gengxinpopup_window.findViewById(R.id.gengxinmengban);
        gengxinhuabivalue = (TextView) gengxinpopup_window.findViewById(R.id.gengxinhuabivalue);
        gengxinqueding = (TextView) gengxinpopup_window.findViewById(R.id.gengxinqueding);
        gengxinquxiao = (TextView) gengxinpopup_window.findViewById(R.id.gengxinquxiao);

        chengjiao_popwindow = (RelativeLayout) view.findViewById(R.id.xiajia_chengjiao_popwindow);
        chengjiaomengban = (RelativeLayout) chengjiao_popwindow.findViewById(R.id.chengjiaomengban);
        chengjiaojiagevalue = (EditText) chengjiao_popwindow.findViewById(R.id.chengjiaojiagevalue);
        chengjiaoqueding = (TextView) chengjiao_popwindow.findViewById(R.id.chengjiaoqueding);
        chengjiaoquxiao = (TextView) chengjiao_popwindow.findViewById(R.id.chengjiaoquxiao);
        txt_car_age.setText("年限");
        downarrow4 = (ImageView) view.findViewById(R.id.downarrow4_1);
        downarrow2 = (ImageView) view.findViewById(R.id.downarrow2_1);
        downarrow1 = (ImageView) view.findViewById(R.id.downarrow1_1);
        downarrow3 = (ImageView) view.findViewById(R.id.downarrow3_1);

        carage_choose_layout = (RelativeLayout) view.findViewById(R.id.xiajia_carage_choose_layout);
        price_choose_layout = (RelativeLayout) view.findViewById(R.id.xiajia_price_choose_layout);
        brand_choose_layout = (RelativeLayout) view.findViewById(R.id.xiajia_brand_choose_layout);
        paixu_choose_layout = (RelativeLayout) view.findViewById(R.id.xiajia_paixu_choose_layout);
        car_list = (RecyclerView) view.findViewById(R.id.xiajia_car_list);
        refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        nodata = (RelativeLayout) view.findViewById(R.id.xiajia_nodata);
        loadinglayout = (LinearLayout) view.findViewById(R.id.xiajia_loadinglayout);
        piliangbottom = (RelativeLayout) view.findViewById(R.id.xiajia_piliangbottom);
        choosenum = (TextView) piliangbottom.findViewById(R.id.choosenum);
        pilianggengxinlayout = (RelativeLayout) piliangbottom.findViewById(R.id.pilianggengxinlayout);
        piliangtuijianbutton = (Button) piliangbottom.findViewById(R.id.piliangtuijianbutton);
        // The same bottom bar layout is reused, with its button text changed and the recommend
        // item hidden for this list.
        piliangtuijianbutton.setText("批量上架");
        piliangtuijianlayout = (RelativeLayout) piliangbottom.findViewById(R.id.piliangtuijianlayout);
        piliangtuijianlayout.setVisibility(View.GONE);
        piliangshanchulayout = (RelativeLayout) piliangbottom.findViewById(R.id.piliangshanchulayout);

        pilianggengxinlayout.setOnClickListener(this);
        piliangtuijianlayout.setOnClickListener(this);
        piliangshanchulayout.setOnClickListener(this);
        tuijianquxiao.setOnClickListener(this);
        gengxinmengban.setOnClickListener(this);
        gengxinqueding.setOnClickListener(this);
        gengxinquxiao.setOnClickListener(this);
        chengjiaomengban.setOnClickListener(this);
        chengjiaoqueding.setOnClickListener(this);
        chengjiaoquxiao.setOnClickListener(this);

        rl_shangjia = (RelativeLayout) view.findViewById(R.id.rl_shangjia);
        rl_mult_delete = (RelativeLayout) view.findViewById(R.id.rl_mult_delete);
        rl_select_all = (RelativeLayout) view.findViewById(R.id.rl_select_all);
        rl_mult_select = (RelativeLayout) view.findViewById(R.id.rl_mult_select);
        tv_select_all = (TextView) view.findViewById(R.id.tv_select_all);
        tv_car_nunm = (TextView) view.findViewById(R.id.tv_car_nunm);
        rl_shangjia.setOnClickListener(this);
        rl_mult_delete.setOnClickListener(this);
        rl_select_all.setOnClickListener(this);
        rl_mult_select.setOnClickListener(this);
        rl_notice = (LinearLayout) view.findViewById(R.id.rl_notice);
        tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        rl_notice.setOnClickListener(this);
        // The notice bar starts from the text cached on BradaDexApplication; a later "notice"
        // object in a list reply can show, hide or replace it.
        if(TextUtils.isEmpty(BradaDexApplication.noticeDes)){
            rl_notice.setVisibility(View.GONE);
        }else{
            tv_notice.setText(BradaDexApplication.noticeDes);
        }
    }

    /**
     * The show helpers only make a panel visible and slide it in; the caller keeps the matching
     * isshow flag up to date.
     */
    public void showcarage() {
        carage_choose_layout.setVisibility(View.VISIBLE);
        carage_choose_layout.startAnimation(translate);
    }

    public void showpricebrand() {
        price_choose_layout.setVisibility(View.VISIBLE);
        price_choose_layout.startAnimation(translate);
    }

    public void showbrandlayout() {
        // The car series list is requested before the brand panel appears, so its contents can be
        // filled in while it slides in.
        carbrandview.getCarSerial();
        brand_choose_layout.setVisibility(View.VISIBLE);
        brand_choose_layout.startAnimation(translate);
    }

    public void showpaixulayout() {
        paixu_choose_layout.setVisibility(View.VISIBLE);
        paixu_choose_layout.startAnimation(translate);
    }

    /**
     * Toggled by the select-all button; it also picks which label and count text are shown.
     */
    private boolean isSelectAll = false;
    private TextView tv_car_nunm;//选中车辆数
    private TextView tv_select_all;//全选
    private RelativeLayout rl_shangjia;//上架
    private RelativeLayout rl_mult_delete;//删除
    private RelativeLayout rl_mult_select;//多选按钮
    private RelativeLayout rl_select_all;//全选按钮
    private LinearLayout rl_notice;
    private TextView tv_notice;
    /**
     * Both come from the "notice" object in the list reply, with quotes stripped; the notice click
     * uses them to choose what happens.
     */
    private String noticeType;
    private String clickType;

    @Override
    public void onClick(View v) {
        // The four filter tabs behave alike: each hides the other three panels (INVISIBLE, flags
        // cleared), then toggles its own panel, sliding it out to GONE if open, or calling its
        // show helper if closed.
        switch (v.getId()) {
            case R.id.filter_buy_car_address:
                isshowpaixu = false;
                paixu_choose_layout.setVisibility(View.INVISIBLE);

                isshowbrand = false;
                brand_choose_layout.setVisibility(View.INVISIBLE);

                isshowprice = false;
                price_choose_layout.setVisibility(View.INVISIBLE);

                if (isshowcarage) {
                    carage_choose_layout.startAnimation(translateout);
                    carage_choose_layout.setVisibility(View.GONE);
                    isshowcarage = false;
                } else {
                    showcarage();
                    isshowcarage = true;
                }
                break;
            case R.id.filter_buy_car_age:
                isshowpaixu = false;
                paixu_choose_layout.setVisibility(View.INVISIBLE);

                isshowbrand = false;
                brand_choose_layout.setVisibility(View.INVISIBLE);

                isshowcarage = false;
                carage_choose_layout.setVisibility(View.INVISIBLE);

                if (isshowprice) {
                    price_choose_layout.startAnimation(translateout);
                    price_choose_layout.setVisibility(View.GONE);
                    isshowprice = false;
                } else {
                    showpricebrand();
                    isshowprice = true;
                }
                break;
            case R.id.filter_buy_car_price:
                isshowpaixu = false;
                paixu_choose_layout.setVisibility(View.INVISIBLE);

                isshowprice = false;
                price_choose_layout.setVisibility(View.INVISIBLE);
                isshowcarage = false;
                carage_choose_layout.setVisibility(View.INVISIBLE);

                if (isshowbrand) {
                    brand_choose_layout.startAnimation(translateout);
                    brand_choose_layout.setVisibility(View.GONE);
                    isshowbrand = false;
                } else {
                    showbrandlayout();
                    isshowbrand = true;
                }
                break;
            case R.id.filter_buy_car_type:
                isshowbrand = false;
                brand_choose_layout.setVisibility(View.INVISIBLE);

                isshowprice = false;
                price_choose_layout.setVisibility(View.INVISIBLE);
                isshowcarage = false;
                carage_choose_layout.setVisibility(View.INVISIBLE);

                if (isshowpaixu) {
                    paixu_choose_layout.startAnimation(translateout);
                    paixu_choose_layout.setVisibility(View.GONE);
                    isshowpaixu = false;
                } else {
                    showpaixulayout();
                    isshowpaixu = true;
                }
                break;
            case R.id.rl_shangjia://批量上架
                // multSize is reset and then counted up for each chosen car; refreshCar uses it
                // for the fallback price when the balance is too low.
                multSize=0;
                StringBuffer buffer = new StringBuffer();
                if (adapter.mModels != null) {
                    for (int i = 0; i < adapter.mModels.size(); i++) {
                        if (adapter.mModels.get(i).isIschoose()) {
                            buffer.append(adapter.mModels.get(i).getId());
                            buffer.append(",");
                            multSize++;
                        }
                    }
                }
                if (TextUtils.isEmpty(buffer.toString())) {
                    Toast.makeText(getContext(), "请选择需要上架的车辆", Toast.LENGTH_SHORT).show();
                } else {
                    // The trailing comma is cut off, so chosen ids 12 and 15 give "12,15"; is=1
                    // sends the reply down refreshCar's listing branch.
                    refreshCar(buffer.substring(0, buffer.length() - 1), 1);
                }
                break;
            case R.id.rl_select_all://全选
                // "^= true" flips the flag and tests the new value in one step, so the first tap
                // selects all and the next one clears the selection.
                if (isSelectAll ^= true) {
                    tv_select_all.setText("取消全选");
                    adapter.chooseall();
                    // The count shows the size of the whole model list, because chooseall marks
                    // every loaded car.
                    tv_car_nunm.setText("选中" + adapter.mModels.size() + "辆");
                } else {
                    tv_select_all.setText("点击全选");
                    adapter.notchooseall();
                    tv_car_nunm.setText("总共" + adapter.mModels.size() + "辆");
                }
                break;
            case R.id.rl_mult_select://多选
                rl_mult_select.setVisibility(View.GONE);
                // Event 99 is posted to other subscribers at the moment this list enters batch
                // selection mode.
                EventBus.getDefault().post(new EventBusSkip<>(99));
                rl_mult_delete.setVisibility(View.VISIBLE);
                rl_shangjia.setVisibility(View.VISIBLE);
                rl_select_all.setVisibility(View.VISIBLE);
                adapter.setpiliang(true);
                break;
            case R.id.rl_mult_delete://删除
                // Declared final so the dialog's click listener can read it after onClick has
                // returned.
                final StringBuffer deleteBuff = new StringBuffer();
                if (adapter.mModels != null) {
                    for (int i = 0; i < adapter.mModels.size(); i++) {
                        if (adapter.mModels.get(i).isIschoose()) {
                            deleteBuff.append(adapter.mModels.get(i).getId());
                            deleteBuff.append(",");
                        }
                    }
                }
                if (TextUtils.isEmpty(deleteBuff.toString())) {
                    Toast.makeText(getContext(), "请选择需要删除的车辆", Toast.LENGTH_SHORT).show();
                    break;
                }
                DialogHelper.Confirm(getContext(),
                        R.string.dialog_tips,
                        R.string.deletecar,
                        R.string.dialog_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Passing "1" as piliang makes delCar reload page 1 on success
                                // instead of removing rows locally.
                                delCar(deleteBuff.substring(0, deleteBuff.length() - 1), "1");
                            }
                        }, R.string.dialog_cancle, null);
                break;
            case R.id.rl_notice://公告点击
                // A notice of type "86" posts event 110 after the census call; any other type is
                // passed to ActivityJumpUtil.commonJump along with its clickType.
                if ("86".equals(noticeType)) {
                    BaseActivity2.census(clickType);
                    EventBus.getDefault().post(new EventBusSkip<>(110));
                } else {
                    CommonJumpParams params = new CommonJumpParams(getActivity(), noticeType);
                    params.setClickType(clickType);
                    ActivityJumpUtil.commonJump(params);
                }
                break;
            case R.id.tuijianquxiao:
                // Clearing resets every station checkbox so the next recommend starts with none
                // chosen.
                if (myadapter != null) {
                    myadapter.clear();
                }
                tuijian_popwindow.setVisibility(View.GONE);
                break;
            case R.id.pilianggengxinlayout:
                // tuijianid is shared state: the batch and row actions write it, and the later
                // confirm, delete and deal replies read it.
                tuijianid = "";
                for (int i = 0; i < adapter.mModels.size(); i++) {
                    if (adapter.mModels.get(i).isIschoose()) {
                        tuijianid = tuijianid + adapter.mModels.get(i).getId()
                                + ",";
                    }
                }
                try {
                    // The last character (the trailing comma) is cut only when the string is
                    // longer than one character, so an empty selection stays "".
                    if (tuijianid.length() > 1) {
                        tuijianid = tuijianid.substring(0,
                                tuijianid.length() - 1);
                    }
                } catch (Exception e) {

                }
                // multSize is fixed at 1 on this path, whatever the number of chosen cars.
                multSize=1;
                refreshCar(tuijianid, 0);
                break;
            case R.id.piliangtuijianlayout:
                // tempchoosenum is the chosen-row count last reported through bianji type 4; 0
                // blocks the batch action.
                if (tempchoosenum == 0) {
                    Toast.makeText(getContext(), "请先选择车辆", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                tuijianid = "";
                for (int i = 0; i < adapter.mModels.size(); i++) {
                    if (adapter.mModels.get(i).isIschoose()) {
                        tuijianid = tuijianid + adapter.mModels.get(i).getId()
                                + ",";
                    }
                }
                try {
                    if (tuijianid.length() > 1) {
                        tuijianid = tuijianid.substring(0,
                                tuijianid.length() - 1);
                    }
                } catch (Exception e) {

                }

                // Only the panel is shown here; the request waits for the confirm button (quding).
                tuijian_popwindow.setVisibility(View.VISIBLE);
                break;
            case R.id.quding:
                String stations = "";
                // The station flags are indexed by position in stationsList, so both must describe
                // the same list; selected station ids are joined with commas and the trailing
                // comma removed.
                for (int i = 0; i < stationsList.size(); i++) {
                    if (myadapter.isSelected.get(i)) {

                        stations = stations + stationsList.get(i).getId() + ",";
                    }
                }
                if (stations.endsWith(",")) {
                    stations = stations.substring(0, stations.length() - 1);
                }
                // With a batch selection, one recommend request is sent per car id; with none, the
                // single id set by bianji type 0 is sent as it is.
                if (tempchoosenum != 0) {
                    try {
                        String carids[] = tuijianid.split(",");

                        for (int i = 0; i < carids.length; i++) {
                            recommendCar(carids[i], stations);
                        }
                    } catch (Exception e) {

                    }
                } else {
                    recommendCar(tuijianid, stations);
                }
                break;
            case R.id.piliangshanchulayout:
                if (tempchoosenum == 0) {
                    Toast.makeText(getContext(), "请先选择车辆", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                tuijianid = "";
                for (int i = 0; i < adapter.mModels.size(); i++) {
                    if (adapter.mModels.get(i).isIschoose()) {
                        tuijianid = tuijianid + adapter.mModels.get(i).getId()
                                + ",";
                    }
                }
                try {
                    if (tuijianid.length() > 1) {
                        tuijianid = tuijianid.substring(0,
                                tuijianid.length() - 1);
                    }
                } catch (Exception e) {

                }

                // Passing "" as piliang makes delCar hand tuijianid to adapter.removecar on
                // success instead of reloading.
                DialogHelper.Confirm(getContext(),
                        R.string.dialog_tips,
                        R.string.deletecar,
                        R.string.dialog_ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                delCar(tuijianid, "");
                            }
                        }, R.string.dialog_cancle, null);
                break;
            case R.id.gengxinquxiao:
                gengxinpopup_window.setVisibility(View.GONE);
                break;
            case R.id.gengxinqueding:
                // This confirm reuses whatever tuijianid was last stored and sends it with is=0,
                // so refreshCar takes its reload branch.
                multSize=1;
                refreshCar(tuijianid, 0);
                break;
            case R.id.chengjiaoqueding:

                // Only an empty price produces a message; a filled price leads to no further
                // action on this path.
                if (TextUtils.isEmpty(chengjiaojiagevalue.getText().toString())) {
                    Toast.makeText(getContext(), "请先输入成交价格", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.chengjiaoquxiao:
                chengjiao_popwindow.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Turns on batch mode in the adapter, slides in the bottom bar, and flips ispiliangcaozuo.
     */
    public void multSelect() {
        adapter.setpiliang(true);
        piliangbottom.setVisibility(View.VISIBLE);
        piliangbottom.startAnimation(translaterightin);
        // Flipped with XOR, so every call changes the flag's value.
        ispiliangcaozuo ^= true;
    }

    /**
     * Restores the single-select layout: batch mode off in the adapter, the batch controls hidden,
     * and the multi-select button shown again.
     */
    public void cancelMultSelect() {
        adapter.setpiliang(false);
        rl_shangjia.setVisibility(View.GONE);
        rl_mult_delete.setVisibility(View.INVISIBLE);
        rl_select_all.setVisibility(View.INVISIBLE);
        rl_mult_select.setVisibility(View.VISIBLE);
    }

    private boolean ispiliangcaozuo = false;

    CarChexingView carpaixuview = new CarChexingView();
    /**
     * Message codes for MyHandler. Each filter kind uses its own value, so handleMessage can tell
     * the callbacks apart.
     */
    private final int REFRESH_PAIXU = 222222;
    Animation translate = null;
    Animation translateout = null;
    Animation translaterightin = null;
    Animation translaterightout = null;

    CarBrandView1 carbrandview = new CarBrandView1();//车辆品牌

    /**
     * Filled once from the first list reply that carries "stationsList"; MyAdapter's rows and
     * selection flags are indexed by position in it.
     */
    public List<StationModel> stationsList = new ArrayList<StationModel>();
    protected boolean isshowbrand = false;
    private final int REFRESH_BRANDALL = 777777;

    /**
     * Lists the stations in the recommend panel with a checkbox per row; selection lives in
     * isSelected, keyed by row position, not in the views.
     */
    public class MyAdapter extends BaseAdapter {
        public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            super();
            // 获得LayoutInflater对象通过该对象，把找到的布局，转成当前的View对象
            this.mInflater = LayoutInflater.from(context);
            // Every position starts unselected; stations added after construction get no entry.
            for (int i = 0; i < stationsList.size(); i++) {
                isSelected.put(i, false);
            }

        }

        /**
         * Resets each existing key to false; the key count stays the same.
         */
        public void clear() {
            for (int i = 0; i < isSelected.size(); i++) {
                isSelected.put(i, false);
            }
        }

        public Map<Integer, Boolean> getisselceted() {
            return isSelected;
        }

        /**
         * Lists the chosen station names and states the cost, which is 10 per station and is
         * multiplied by tempchoosenum when it is non-zero: for example, 2 stations and 3 cars give
         * 2*10*3 = 60.
         */
        private void setnotice() {
            int count = 0;
            String values = "";
            for (int i = 0; i < stationsList.size(); i++) {

                if (isSelected.get(i)) {
                    values = values + stationsList.get(i).getName() + "  ";
                    count = count + 1;
                }
            }
            zhandianvalue.setText(values);
            if ( tempchoosenum!= 0) {
                huabizhi.setText("本次推荐将花费" + count * 10 * tempchoosenum + "个华币");
            } else {
                huabizhi.setText("本次推荐将花费" + count * 10 + "个华币");
            }

        }

        @Override
        public int getCount() {
            return stationsList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycles rows through ViewHolder and reapplies the text, checkbox state and colour on
         * every bind, because recycled rows keep the previous position's state.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // 获得View对象
                convertView = mInflater.inflate(R.layout.spinner_item_tuijian,
                        null);
                // 获得ViewHolder
                holder = new ViewHolder();
                holder.waichenglayout = (RelativeLayout) convertView.findViewById(R.id.waichenglayout);
                holder.title = (TextView) convertView.findViewById(R.id.tuijianzhandian);
                holder.cBox = (CheckBox) convertView.findViewById(R.id.tuijiancheckbox);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 设置文字和选中状态
            holder.cBox.setClickable(false);
            holder.title.setText(stationsList.get(position).getName());
            holder.cBox.setChecked(isSelected.get(position));
            if (isSelected.get(position)) {
                holder.title.setTextColor(getResources().getColor(
                        R.color.hxye));
            } else {
                holder.title.setTextColor(getResources().getColor(
                        R.color.drakblack));
            }
            // A new listener bound to this position replaces the old one each bind; it flips the
            // flag, refreshes the cost text and redraws the list.
            holder.waichenglayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isSelected.get(position)) {
                        isSelected.put(position, false);

                    } else {
                        isSelected.put(position, true);

                    }
                    setnotice();
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        public final class ViewHolder {
            public CheckBox cBox;
            public TextView title;
            private RelativeLayout waichenglayout;
        }
    }

    protected boolean isshowpaixu = false;
    protected boolean isshowprice = false;
    protected boolean isshowcarage = false;
    private final int REFRESH_PRICE = 333333;
    private final int REFRESH_AGE = 444444;
    private int tempchoosenum = 0;

    CarPriceView1 carpriceview = new CarPriceView1();

    CarAgeView1 carageview = new CarAgeView1();


    private ListView zhandianlistview;

    MyAdapter myadapter;

    private String tuijianid = "";
    private int multSize = 0;

    /**
     * 按车型筛选并重新加载
     *
     * @param choice
     */
    public void getdatabypaixu(String choice) {

        // "关闭" only hides the brand, price and age panels and returns without reloading; the type
        // panel is already hidden by the REFRESH_PAIXU branch.
        if (choice.equals("关闭")) {
            isshowbrand = false;
            brand_choose_layout.setVisibility(View.INVISIBLE);
            isshowprice = false;
            price_choose_layout.setVisibility(View.INVISIBLE);
            isshowcarage = false;
            carage_choose_layout.setVisibility(View.INVISIBLE);


            return;
        }
        // Each known label maps to bigType 1 to 10 and becomes the tab text; "不限" and any unknown
        // label fall back to 0.
        if (choice.equals("不限")) {
            bigType = 0;
        } else if (choice.equals("轿车")) {
            bigType = 1;
            txt_car_type.setText("轿车");
        } else if (choice.equals("客车")) {
            bigType = 2;
            txt_car_type.setText("客车");

        } else if (choice.equals("货车")) {
            bigType = 3;
            txt_car_type.setText("货车");

        } else if (choice.equals("皮卡")) {
            bigType = 4;
            txt_car_type.setText("皮卡");

        } else if (choice.equals("摩托车")) {
            bigType = 5;
            txt_car_type.setText("摩托车");

        } else if (choice.equals("工程车")) {
            bigType = 6;
            txt_car_type.setText("工程车");

        } else if (choice.equals("SUV越野车")) {
            bigType = 7;
            txt_car_type.setText("SUV越野车");

        }else if (choice.equals("跑车")) {
            bigType = 8;
            txt_car_type.setText("跑车");

        }else if (choice.equals("商务车")) {
            bigType = 9;
            txt_car_type.setText("商务车");

        }else if (choice.equals("面包车")) {
            bigType = 10;
            txt_car_type.setText("面包车");

        }else {
            bigType = 0;
        }
        // At 0 the tab returns to its default text and shows its arrow again; any other type hides
        // the arrow.
        if(bigType==0){
            txt_car_type.setText("车型");
            downarrow1.setVisibility(View.VISIBLE);
        }else{
            downarrow1.setVisibility(View.GONE);
        }
        // After every filter choice, the loading view is shown, paging returns to 1 and the list
        // is cleared before a new request.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        currPage = 1;
        adapter.clearAll();
        getdata();
    }


    private final int REFRESH_BRANDFRIST = 555555;

    /**
     * Applies filter choices queued by the ChooseListener callbacks. Each branch closes its panel,
     * sets the bounds or title used by getdata, and reloads from page 1.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            String temp = "";
            switch (msg.what) {
                // The panel is hidden and its flag cleared before getdatabypaixu runs, which
                // relies on that for the "关闭" case.
                case REFRESH_PAIXU:
                    temp = (String) msg.obj;
                    isshowpaixu = false;
                    paixu_choose_layout.setVisibility(View.INVISIBLE);
                    getdatabypaixu(temp);
                    break;
                case REFRESH_PRICE:
                    temp = (String) msg.obj;
                    // "不限" restores the no-bound values, so getdata sends beginPrice 0 and no
                    // endPrice.
                    if (temp.equals("不限")) {
                        beginPrice = "0";
                        endPrice = "1000000";
                        txt_car_price.setText("价格");
                        downarrow3.setVisibility(View.VISIBLE);
                    } else {
                        if (temp.equals("3万以下")) {
                            beginPrice = "0";
                            endPrice = "3";

                        } else if (temp.equals("3-5万")) {
                            beginPrice = "3";
                            endPrice = "5";
                        } else if (temp.equals("5-10万")) {
                            beginPrice = "5";
                            endPrice = "10";
                        } else if (temp.equals("10-15万")) {
                            beginPrice = "10";
                            endPrice = "15";
                        } else if (temp.equals("15-20万")) {
                            beginPrice = "15";
                            endPrice = "20";
                        } else if (temp.equals("20-50万")) {
                            beginPrice = "20";
                            endPrice = "50";
                        } else if (temp.equals("50-100万")) {
                            beginPrice = "50";
                            endPrice = "100";
                        } else if (temp.equals("100万以上")) {
                            beginPrice = "100";
                            endPrice = "1000";
                        } else if (temp.endsWith("万以上")) {
                            String price = temp.replaceAll("万以上", "");
                            beginPrice = price;
                            endPrice = "1000000";
                        } else if (temp.endsWith("万以下")) {
                            String price = temp.replaceAll("万以下", "");
                            beginPrice = "0";
                            endPrice = price;
                        } else if (temp.endsWith("万")) {
                            String[] tt = temp.replaceAll("万", "").split("-");
                            // A "万" label with no dash leaves the handler without closing the
                            // panel or reloading.
                            if (tt.length < 2) {
                                return;
                            }
                            beginPrice = tt[0];
                            endPrice = tt[1];
                        }

                        txt_car_price.setText(temp);
                        downarrow3.setVisibility(View.GONE);
                    }
                    isshowprice = false;
                    price_choose_layout.setVisibility(View.INVISIBLE);
                    if (loadinglayout != null) {
                        commonLoadingView.show();
                    }
                    currPage = 1;
                    adapter.clearAll();
                    getdata();
                    break;
                case REFRESH_AGE:

                    temp = (String) msg.obj;
                    // "全部" restores the default tab text and arrow; any other label becomes the
                    // tab text.
                    if (temp.equals("全部")) {
                        txt_car_age.setText("车龄");
                        downarrow4.setVisibility(View.VISIBLE);

                    } else {
                        // For display, a label ending in "年年" loses its last character: "2-4年年" is
                        // shown as "2-4年".
                        if(temp.endsWith("年年")){
                            temp = temp.substring(0, temp.length()-1);
                        }
                        txt_car_age.setText(temp);
                        downarrow4.setVisibility(View.GONE);
                    }
                    // temp is read again from msg.obj, so the matching below sees the raw label,
                    // not the trimmed text.
                    temp = (String) msg.obj;
                    isshowcarage = false;
                    carage_choose_layout.setVisibility(View.INVISIBLE);
                    // Year bounds are computed back from the current calendar year Y, so they move
                    // as the year changes.
                    Calendar cal = Calendar.getInstance();
                    int year = cal.get(Calendar.YEAR);

                    if (temp.equals("全部")) {
                        beginTime = "1990";
                        endTime = year + "";
                    } else if (temp.equals("1年内")) {
                        beginTime = (year - 1) + "";
                        endTime = year + "";
                    } else if (temp.equals("2年内")) {
                        beginTime = (year - 2) + "";
                        endTime = year + "";
                    } else if (temp.equals("3年内")) {
                        beginTime = (year - 3) + "";
                        endTime = year + "";
                    } else if (temp.equals("4年内")) {
                        beginTime = (year - 4) + "";
                        endTime = year + "";
                    } else if (temp.equals("5年内")) {
                        beginTime = (year - 5) + "";
                        endTime = year + "";
                    } else if (temp.equals("1-3年")) {
                        beginTime = (year - 3) + "";
                        endTime = (year - 1) + "";
                    } else if (temp.equals("3-5年")) {
                        beginTime = (year - 5) + "";
                        endTime = (year - 3) + "";
                    } else if (temp.equals("5-8年")) {
                        beginTime = (year - 8) + "";
                        endTime = (year - 5) + "";
                    } else if (temp.equals("8-10年")) {
                        beginTime = (year - 10) + "";
                        endTime = (year - 8) + "";
                    } else if (temp.equals("10年以上")) {
                        beginTime = 1990 + "";
                        endTime = (year - 10) + "";
                    }else if(temp.endsWith("年年")){
                        temp = temp.substring(0, temp.length()-2);
                        try {
                            String years[] = temp.split("-");
                            beginTime = (year - Integer.parseInt(years[1])) + "";
                            endTime = (year - Integer.parseInt(years[0])) + "";
                        }catch (Exception e){

                        }
                    }else {
                        beginTime = 1990 + "";
                        endTime = (year) + "";
                    }
                    if (loadinglayout != null) {
                        commonLoadingView.show();
                    }
                    currPage = 1;
                    adapter.clearAll();
                    getdata();
                    break;

                // Choosing all brands clears title, so getdata omits the brand parameter.
                case REFRESH_BRANDALL:
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    txt_car_brand.setText("品牌");
                    title = "";
                    downarrow2.setVisibility(View.VISIBLE);
                    if (loadinglayout != null) {
                        commonLoadingView.show();
                    }
                    currPage = 1;
                    adapter.clearAll();
                    getdata();
                    break;
                // The chosen series title becomes both the tab text and the "title" request
                // parameter.
                case REFRESH_BRANDFRIST:
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    CarSerial cs = (CarSerial) msg.obj;
                    // The panel is already closed when a null series makes the handler return, so
                    // no reload happens.
                    if (cs == null) {
                        return;
                    }
                    txt_car_brand.setText(cs.getTitle());
                    title = cs.getTitle();
                    downarrow2.setVisibility(View.INVISIBLE);
                    if (loadinglayout != null) {
                        commonLoadingView.show();
                    }
                    currPage = 1;
                    adapter.clearAll();
                    getdata();
                    break;
            }

        }

    }


    /**
     * These callbacks only queue a message, so the filter change is applied later on the handler's
     * thread rather than inside the panel's own callback.
     */
    @Override
    public void doItemprice(String value) {
        Message msg = handler.obtainMessage(REFRESH_PRICE, value);
        handler.sendMessage(msg);
    }

    @Override
    public void doItemcarage(String value) {
        Message msg = handler.obtainMessage(REFRESH_AGE, value);
        handler.sendMessage(msg);
    }

    @Override
    public void doItempaixu(String value) {
        Message msg = handler.obtainMessage(REFRESH_PAIXU, value);
        handler.sendMessage(msg);
    }

    /**
     * Only the series object is used: it is sent as the message object for the REFRESH_BRANDFRIST
     * branch, and the id and list are not read.
     */
    @Override
    public void doItembrand_first(CarSerial cs, int id, List<CarSerial> list) {
        Message msg = handler.obtainMessage(REFRESH_BRANDFRIST, 1, 1, cs);
        handler.sendMessage(msg);

    }

    @Override
    public void doItembrand_first(CarSerial cs) {

    }


    @Override
    public void doItemallbrand() {
        handler.sendEmptyMessage(REFRESH_BRANDALL);

    }

    @Override
    public void dpItembrand(String brand) {

    }

    @Override
    public void dpItembrand(String brand, String series) {

    }

    @Override
    public void doItembrand_Second(String name) {

    }

    //头部的品牌车系点击结束后
    @Override
    public void doItembrand_finish(String value, String serial, String carmodel) {

    }

    //头部的品牌车系点击结束后
    @Override
    public void doItembrand_last(String value, String serial, String carmodel,
                                 int finish) {


    }

    @Override
    public void doItemcity(SystemParam value) {

    }

    @Override
    public void doItemcity2(SystemParam value, SystemParam value2) {

    }

    @Override
    public void doItemcityWeizhang(WeizhangProvince item, WeizhangCity item2) {

    }

    /**
     * Sends one recommend request for the car id(s) in id, to the comma-joined station ids in ids.
     * Success clears the station choices and closes the panel; failure shows the reply's message.
     */
    private void recommendCar(final String id, String ids) {
        Map<String, String> new_map1 = new HashMap<String, String>();
        new_map1.put("carId", id);
        new_map1.put("ids", ids);
        new_map1.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.addExtraParams(new_map1);
        CustomerHttpClient.execute(getContext(), SystemConstant.HTTP_SERVICE_URL
                        + "mobile/recommend.json", new_map1, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    public void execute(String json) {
                        JsonObject jsonobj = JsonUtil.jsonToGoogleJsonObject(json);
                        if ((jsonobj == null) || (!jsonobj.has("message")))// json解析出错
                            return;
                        // toString on the JSON element keeps the quotes of a string value, so
                        // success is tested against the quoted text "\"success\"".
                        final String pageinfo = jsonobj.get("message").toString();
                        if (pageinfo.equals("\"success\"")) {
                            handler.post(new Runnable() {
                                public void run() {
                                    Toast.makeText(getContext(), "推荐成功", Toast.LENGTH_SHORT)
                                            .show();
                                    myadapter.clear();
                                    tuijian_popwindow.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                public void run() {
                                    Toast.makeText(getContext(), "推荐失败" + pageinfo,
                                            Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }

                    public void executeSuccess() {

                    }

                    public void executeFailure(String p1) {

                    }

                }, false);

    }

    /**
     * Asks the server to republish the listed ids and branches on the reply: a low-balance message
     * opens a payment pop-up, is==1 handles the listing outcomes, and any other is value shows the
     * message and reloads page 1.
     */
    private void refreshCar(final String id, final int is) {
        Map<String, String> new_map1 = new HashMap<String, String>();
        new_map1.put("ids", id);
        new_map1.put("carFlag", "1");
        CustomerHttpClient.addExtraParams(new_map1);
        CustomerHttpClient.execute(getContext(), SystemConstant.HTTP_SERVICE_URL
                        + "mobile/republishcar.json", new_map1, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    public void execute(String json) {
                        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(json);
                        if ((jsonobject == null) || (!jsonobject.has("message")))
                            return;
                        handler.post(new Runnable() {
                            public void run() {
                                // The second assignment overwrites the first; both give the
                                // element's JSON text, so a string message keeps its quotes.
                                String message = String.valueOf(jsonobject.get("message"));
                                message = "" + jsonobject.get("message");
                                String longEffectDes = "";
                                String republishId = "";
                                // Quotes are removed only for this balance check; the message
                                // itself is left unchanged.
                                if (!TextUtils.isEmpty(message)
                                        && message.replaceAll("\"", "").contains("余额不足")) {
                                    HxPayModel hxPayModel = new HxPayModel();
                                    if (jsonobject.has("recharge")) {
                                        hxPayModel.setPrice("" + jsonobject.get("recharge"));
                                    } else {
                                        // Without a "recharge" value the price falls back to
                                        // multSize*2, so three cars chosen through the shelf
                                        // button give "6".
                                        hxPayModel.setPrice("" + multSize * 2);
                                    }
                                    hxPayModel.setChildType("batch_republich_car");
                                    if (jsonobject.has("orderId")) {
                                        hxPayModel.setTypeId("" + jsonobject.get("orderId"));
                                    } else {
                                        hxPayModel.setTypeId("" + id);
                                    }
                                    hxPayModel.setPaytype("0");
                                    hxPayModel.setType("14");
                                    hxPayModel.setNewcashpay(true);
                                    hxPayModel.setTargetname("com.bradadex.ui.MyCarListActivity");
                                    HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(activity);
                                    hxPayPopWindow.setInputMethodMode(
                                            PopupWindow.INPUT_METHOD_NEEDED);
                                    hxPayPopWindow.setSoftInputMode(
                                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                    hxPayPopWindow.setFocusable(true);
                                    hxPayPopWindow.sethxPayModel(hxPayModel);
                                    hxPayPopWindow.showAtLocation(waichenglayout,
                                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                } else if (is == 1) {//上架
                                    // A "carExtensionList" reply opens MyCarListActivity with the
                                    // package list and the id, then finishes the host activity;
                                    // any parse or start exception is ignored.
                                    if (jsonobject.has("carExtensionList")) {
                                        try {
                                            ArrayList<ChongzhinewModel> carExtensionList = (ArrayList<ChongzhinewModel>) JsonUtil.jsonToList("" + jsonobject.get("carExtensionList"), new TypeToken<ArrayList<ChongzhinewModel>>() {
                                            }.getType());
                                            BaseActivity2.census("689");
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), MyCarListActivity.class);
                                            intent.putExtra("showtaocan", true);
                                            intent.putExtra("showtaocanid", id);
                                            intent.putExtra("from", "689");
                                            intent.putParcelableArrayListExtra("jineList1",carExtensionList);
                                            startActivity(intent);
                                            getActivity().finish();
                                        } catch (Exception e) {
                                        }
                                    } else if (!TextUtils.isEmpty(message)
                                            && message.contains("success")) {
                                        if (jsonobject.has("longEffectDes")) {
                                            longEffectDes = jsonobject.get("longEffectDes").toString();
                                        }
                                        if (jsonobject.has("republishId")) {
                                            republishId = "" + jsonobject.get("republishId");
                                        }
                                        Intent intent = new Intent();
                                        // activity may be null when the fragment is detached; the
                                        // intent is then skipped, but the toast below still runs.
                                        if (activity == null) {
                                            activity = getActivity();
                                        }
                                        if (activity != null) {
                                            BaseActivity2.census("689");
                                            intent.setClass(activity, MyCarListActivity.class);
                                            intent.putExtra("publishCarId", republishId);
                                            intent.putExtra("longEffectDes", longEffectDes);
                                            intent.putExtra("from", "689");
                                            startActivity(intent);
                                            activity.finish();
                                        }

                                        Toast.makeText(activity, "上架成功", Toast.LENGTH_SHORT).show();
                                    } else if (jsonobject.has("priceStart")) {
                                        String priceStart;
                                        String priceEnd;
                                        priceStart = jsonobject.get("priceStart").getAsString();
                                        priceEnd = jsonobject.get("priceEnd").getAsString();
                                        ModifyPricePop modifyPricePop = new ModifyPricePop(activity, priceStart, priceEnd, id);
                                        modifyPricePop.setConfirmListener(new ModifyPricePop.ConfirmListener() {
                                            @Override
                                            public void modify(String newPrice) {
                                                // Confirming repeats the listing request for the
                                                // same id; the entered price is not sent from here.
                                                refreshCar(id, 1);
                                            }
                                        });
                                        modifyPricePop.showAtLocation(txt_car_type, Gravity.CENTER,0,0);
                                    } else {
                                        Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
                                        refresh_layout.autoRefresh();
                                    }
                                } else {
                                    Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
                                    gengxinpopup_window.setVisibility(View.GONE);
                                    adapter.clearAll();
                                    currPage = 1;
                                    getdata();

                                }
                            }
                        });
                    }

                    public void executeSuccess() {
                    }

                    public void executeFailure(String p1) {
                    }

                }, false);
    }

    /**
     * Sends a deal for one car id with the price, the showRequire flag as "true" or "false", and
     * dealPhone only when it is non-empty.
     */
    private void chengjiao(String money, final String id, boolean showRequire, String dealPhone) {
        Map<String, String> new_map1 = new HashMap<String, String>();
        new_map1.put("id", id);
        new_map1.put("money", money);
        new_map1.put("appmobile", BradaDexApplication.appmobile);
        new_map1.put("showRequire", showRequire + "");
        if (!TextUtils.isEmpty(dealPhone)) {
            new_map1.put("dealPhone", dealPhone + "");
        }
        CustomerHttpClient.addExtraParams(new_map1);
        CustomerHttpClient.execute(getContext(), SystemConstant.HTTP_SERVICE_URL
                        + "mobile/deal.json", new_map1,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    public void execute(String json) {
                        final JsonObject jsonobject = JsonUtil
                                .jsonToGoogleJsonObject(json);
                        if ((jsonobject == null)
                                || (!jsonobject.has("message")))// json解析出错
                            return;
                        final String pageinfo = jsonobject.get("message")
                                .toString();
                        if (pageinfo.equals("\"success\"")) {
                            handler.post(new Runnable() {
                                public void run() {
                                    if (xiaJiaPopwindow != null && xiaJiaPopwindow.isShowing()) {
                                        xiaJiaPopwindow.dismiss();
                                    }
                                    Toast.makeText(getContext(), "操作成功", Toast.LENGTH_SHORT)
                                            .show();
                                    // The row removed on success is the one named by tuijianid,
                                    // which bianji type 2 set to the same car id.
                                    adapter.removecar(tuijianid);
                                    chengjiao_popwindow.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                public void run() {
                                    // A failure reply shows its "msg" field when present,
                                    // otherwise the quoted message text.
                                    if (jsonobject.has("msg")) {
                                        Toast.makeText(getContext(),
                                                jsonobject.get("msg").getAsString(),
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getContext(), "" + pageinfo,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                        }
                    }

                    public void executeSuccess() {

                    }

                    public void executeFailure(String p1) {

                    }

                }, false);

    }

    /**
     * Sends the comma-joined ids to delBatch.json; piliang decides how the list is updated after
     * success.
     */
    private void delCar(final String id, final String piliang) {
        Map<String, String> new_map1 = new HashMap<String, String>();
        new_map1.put("ids", id);
        new_map1.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.addExtraParams(new_map1);
        CustomerHttpClient.execute(getContext(), SystemConstant.HTTP_SERVICE_URL
                        + "mobile/delBatch.json", new_map1,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    public void execute(String json) {
                        JsonObject jsonobj = JsonUtil.jsonToGoogleJsonObject(json);
                        if ((jsonobj == null) || (!jsonobj.has("message")))// json解析出错
                            return;
                        final String pageinfo = jsonobj.get("message").toString();
                        if (pageinfo.equals("\"success\"")) {
                            handler.post(new Runnable() {
                                public void run() {
                                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT)
                                            .show();

                                    // An empty piliang removes the tuijianid rows from the
                                    // adapter; a non-empty one clears the list and reloads page 1
                                    // after 100 ms with isrefresh true.
                                    if (TextUtils.isEmpty(piliang)) {
                                        adapter.removecar(tuijianid);
                                    } else {
                                        isrefresh = true;
                                        adapter.clearAll();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                currPage = 1;
                                                getdata();
                                            }
                                        }, 100);
                                    }
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                public void run() {
                                    Toast.makeText(getContext(), "操作失败" + pageinfo,
                                            Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }

                    public void executeSuccess() {
                    }

                    public void executeFailure(String p1) {

                    }

                }, false);

    }

    /**
     * 接收车源信息
     */
    public void getdata() {
        Map<String, String> new_map1 = new HashMap<String, String>();
        // Filters are sent only when no vin is set; with a vin, the request carries the vin plus
        // the paging fields.
        if(TextUtils.isEmpty(vin)){
            if (bigType != 0) {
                new_map1.put("bigType", String.valueOf(bigType));
            }
            if (!TextUtils.isEmpty(title)) {
                new_map1.put("title", String.valueOf(title));
            }
            // beginPrice is always present: its own value when it differs from "0", otherwise 0.
            if (this.beginPrice != null && !beginPrice.equals("0")) {
                new_map1.put("beginPrice", String.valueOf(this.beginPrice));
            } else {
                new_map1.put("beginPrice", String.valueOf(0));
            }
            // An end price of "1000000" means no upper bound, so the parameter is left out.
            if (this.endPrice != null && !endPrice.equals("1000000")) {
                new_map1.put("endPrice", String.valueOf(this.endPrice));
            }
            if (this.beginTime != null && !beginTime.equals("1990")) {
                new_map1.put("beginTime", String.valueOf(this.beginTime));
            }
            if (this.endTime != null && !endTime.equals("2020")) {
                new_map1.put("endTime", String.valueOf(this.endTime));
            }
        }else{
            new_map1.put("vin", vin);
        }
        // Paging is fixed at 25 per page; sale=2 and from=app go with every request.
        new_map1.put("currPage", String.valueOf(currPage));
        new_map1.put("pageSize", "25");
        new_map1.put("sale", String.valueOf(2));
        new_map1.put("from", "app");
        CustomerHttpClient.addExtraParams(new_map1);
        CustomerHttpClient.execute(getContext(), SystemConstant.HTTP_SERVICE_URL
                        + "mobile/publishCarList.json", new_map1,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    public void execute(String json) {
                        if (!TextUtils.isEmpty(json)) {

                            JsonObject jsonobj = JsonUtil.jsonToGoogleJsonObject(json);

                            if (jsonobj != null) {
                                // The reply's deal hint replaces dealInfo for later deal pop-ups.
                                if (jsonobj.has("dealInfo")) {//填写买家真实号码，有机会获得华币及直客用户
                                    dealInfo = jsonobj.get("dealInfo").getAsString();
                                }
                                // The total count is written to the batch bar on the handler's
                                // thread.
                                if (jsonobj.has("page")) {
                                    String pagger = jsonobj.get("page").toString();
                                    page = (Paging) JsonUtil.jsonToBean(pagger, Paging.class);
                                    if (page != null) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                choosenum.setText("共" + page.getTotal() + "辆车");

                                            }
                                        });
                                    }
                                }
                                if (jsonobj.has("stationsList")) {
                                    // Stations load only while the list is empty, so later pages
                                    // and reloads do not add duplicates.
                                    if (stationsList.size() == 0) {
                                        JsonArray jsonArray = jsonobj.get("stationsList").getAsJsonArray();
                                        if (jsonArray != null) {
                                            for (int i = 0; i < jsonArray.size(); i++) {
                                                // Each element of the "stationsList" array is itself
                                                // parsed as a list of stations, and the results are
                                                // flattened into one list.
                                                List<StationModel> l = (List<StationModel>) JsonUtil.jsonToList(jsonArray.get(i).toString(), new TypeToken<List<StationModel>>() {
                                                }.getType());
                                                for (int j = 0; j < l.size(); j++) {
                                                    stationsList.add(l.get(j));
                                                }
                                            }
                                        }
                                        // myadapter is built only when at least one station
                                        // arrived; until then the recommend panel's list has no
                                        // adapter.
                                        if (stationsList.size() > 0) {
                                            myadapter = new MyAdapter(getContext());
                                            zhandianlistview.setAdapter(myadapter);
                                        }
                                    }
                                }
                                // The car list is parsed once and then used by two UI tasks: the
                                // first sets visibility, the second adds rows.
                                if (jsonobj.has("carList")) {
                                    final List carList = JsonUtil.jsonToList(jsonobj.get("carList").toString(), new TypeToken<List<CarModel>>() {
                                    }.getType());
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // An empty reply shows the no-data view only while the
                                            // adapter is also empty, so an empty later page keeps
                                            // the existing rows visible.
                                            if (carList != null && carList.size() <= 0) {
                                                if (adapter != null && adapter.getItemCount() <= 0) {
                                                    car_list.setVisibility(View.GONE);
                                                    nodata.setVisibility(View.VISIBLE);
                                                } else {
                                                    car_list.setVisibility(View.VISIBLE);
                                                    nodata.setVisibility(View.GONE);
                                                }
                                            } else {
                                                car_list.setVisibility(View.VISIBLE);
                                                nodata.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Refreshed pages are walked from last to first and
                                            // passed to the two-argument addCar; appended pages
                                            // keep server order.
                                            if (isrefresh) {
                                                for (int i = carList.size() - 1; i >= 0; i--) {
                                                    CarModel model = (CarModel) carList.get(i);
                                                    adapter.addCar(model, 1);
                                                }

                                            } else {
                                                int count = carList.size();
                                                for (int i = 0; i < count; i++) {
                                                    CarModel model = (CarModel) carList.get(i);
                                                    adapter.addCar(model);
                                                }
                                            }
                                            // The count reflects every model now held by the
                                            // adapter, across all loaded pages.
                                            tv_car_nunm.setText("共" + adapter.mModels.size() + "辆车");
                                        }
                                    });
                                }
                                if(jsonobj.has("notice")){//公告显示
                                    JsonObject noticeObj = jsonobj.getAsJsonObject("notice");
                                    // Appending a JsonElement to "" gives its JSON text, and a
                                    // missing key gives the text "null"; the quotes are then
                                    // stripped.
                                    String des = noticeObj.get("des") + "";
                                    des = des.replaceAll("\"", "");
                                    noticeType = noticeObj.get("type") + "";//公告类型
                                    noticeType = noticeType.replaceAll("\"", "");
                                    clickType = noticeObj.get("clickType") + "";//点击次数统计
                                    clickType = clickType.replaceAll("\"", "");
                                    final String noticeDes = des;
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The literal "null" is treated as empty, so a notice
                                            // without a description hides the bar.
                                            if(!TextUtils.isEmpty(noticeDes) && !"null".equals(noticeDes)){
                                                rl_notice.setVisibility(View.VISIBLE);
                                                tv_notice.setText(noticeDes);
                                            }else{
                                                rl_notice.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }

                    // Both success and failure end the loading and refresh indicators, so a failed
                    // request does not leave the spinner running.
                    public void executeSuccess() {
                        hideRefresh();

                    }

                    public void executeFailure(String p1) {
                        hideRefresh();

                    }

                }
        );
    }

    /**
     * Empties and hides the loading layout, ends any pull-to-refresh or load-more in progress, and
     * redraws the list, all on the UI thread.
     */
    private void hideRefresh() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if(loadinglayout!=null){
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

    @Override
    public void canceldelete(String item) {

    }

    @Override
    public void deleteone(String item) {

    }

    @Override
    public void addone(String item) {

    }

    @Override
    public void adduser(String item, User tempuser) {

    }

    @Override
    public void deletesellcar(SellCarModel temproeder) {

    }

    @Override
    public void deleteuser(String item, User tempuser) {

    }

    private XiaJiaPopwindow xiaJiaPopwindow;

    /**
     * 车源操作
     */
    @Override
    public void bianji(final int type, final String carid) {
        // Dispatches on type: 0 recommend, 1 republish, 2 deal, 3 delete, 4 chosen-count update.
        // Types 0 to 3 first store carid in tuijianid for the follow-up calls.
        if (type == 0) {//推荐
            tuijianid = carid;
            tuijian_popwindow.setVisibility(View.VISIBLE);
        } else if (type == 1) {//刷新
            tuijianid = carid;
            multSize=1;
            refreshCar(carid, type);
        } else if (type == 2) {//成交
            tuijianid = carid;

            // The pop-up gets the latest dealInfo; its done callback sends the deal for this
            // carid.
            xiaJiaPopwindow = new XiaJiaPopwindow(activity, "2", dealInfo);
            xiaJiaPopwindow.setClickListener(new XiaJiaPopwindow.ClickListener() {
                @Override
                public void done(String price, boolean showRequire, String dealPhone) {
                    chengjiao(price, carid, showRequire, dealPhone);
                }

                @Override
                public void xiajiaCheLiang() {

                }
            });
            xiaJiaPopwindow.showAtLocation(car_list, Gravity.CENTER, 0, 0);
        } else if (type == 3) {//删除
            tuijianid = carid;
            DialogHelper.Confirm(getContext(),
                    R.string.dialog_tips,
                    R.string.deletecar,
                    R.string.dialog_ok,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            delCar(tuijianid, "");
                        }
                    }, R.string.dialog_cancle, null);


        } else if (type == 4) {
            CommonUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    choosenum.setText("选中" + carid + "辆");
                    try {
                        tempchoosenum = Integer.parseInt(carid);
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    //按VIN筛选时重置条件并重新加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusSkip<String> eventBusSkip) {
        // Only action 158 is handled: it sets vin and reloads page 1. Any exception during the
        // reload is swallowed.
        if (eventBusSkip == null) return;
        try {
            if (eventBusSkip.action == 158) {
                vin = eventBusSkip.data;
                Log.e("EVNET_158","XiaJiaCar--"+vin);
                // With a non-empty vin the stored filters and tab labels are reset, so a later
                // search without a vin starts from the defaults.
                if(!TextUtils.isEmpty(vin)){
                    bigType = 0;
                    title = "";
                    beginPrice = "0";
                    endPrice = "1000000";
                    beginTime = "1990";
                    endTime = "2030";
                    txt_car_type.setText("车型");
                    txt_car_brand.setText("品牌");
                    txt_car_price.setText("价格");
                    txt_car_age.setText("年份");
                }
                // An empty vin still reloads, and getdata then goes back to the stored filters.
                currPage = 1;
                adapter.clearAll();
                getdata();
            }
        }catch (Exception e){

        }
    }
}
