/*
 * Shows a paged list of cars loaded from a server and filtered by an area code and a price range
 * picked in pop-up panels. initView wires three chooser views (price, first-level city,
 * second-level city) that call back into this fragment through ChooseListener. Those callbacks
 * post messages to MyHandler, which updates labels, filter fields and currPage and then calls
 * getdata. getdata sends a GET with the filters, parses the reply with Gson and hands it to
 * setResult on the UI thread, which replaces the list on page 1 and appends on later pages. Panel
 * state lives in isshowcity and isshowprice and is kept in step with other screens through
 * broadcasts: the fragment listens on ACTION and sends show or hide requests on ACTION_SHOW.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarSerial;
import com.bradadex.model.DiJiaCarVO;
import com.bradadex.model.SellCarModel;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.CarPriceView;
import com.bradadex.ui.CitychooseViewDuoxuan;
import com.bradadex.ui.CitychooseViewSecond;
import com.bradadex.ui.NewCarDetailActivity2;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DijiacheFragment extends Fragment implements View.OnClickListener, XRecyclerView.LoadingListener, ChooseListener {

    /**
     * Slide-in animation used when the first-level city panel or the price panel opens;
     * translateout is the matching slide-out, and translate1 is used only for the second-level
     * city panel.
     */
    Animation translate = null;
    private XRecyclerView xRecyclerView;
    private RelativeLayout rl_diqu;
    private RelativeLayout rl_jiage;
    private TextView tv_diqu;
    private TextView tv_jiage;
    /**
     * True while the price panel is open; onClick uses it to decide between opening and closing,
     * and the handler and receiver clear it whenever they hide the panel.
     */
    private boolean isshowprice = false;


    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the fragment; chooser callbacks go through it so filter changes are applied in
     * handleMessage.
     */
    MyHandler handler = new MyHandler();
    /**
     * Message code whose obj is the chosen price label string.
     */
    private final int REFRESH_PRICE = 333333;


    Animation translateout = null;
    CarPriceView carpriceview = new CarPriceView();
    CitychooseViewDuoxuan citychooseview = new CitychooseViewDuoxuan();

    /**
     * Last area applied through REFRESH_CITY; its code becomes areaCode.
     */
    private SystemParam city;
    /**
     * Message code whose obj is a SystemParam to apply directly as the area filter.
     */
    private final int REFRESH_CITY = 666666;
    protected boolean isshowcity = false;
    private RelativeLayout layout_nodata;
    CitychooseViewSecond citychooseviewsecond = new CitychooseViewSecond();
    /**
     * Message code whose obj is a province whose second-level cities must be offered before a
     * filter is applied.
     */
    private final int REFRESH_CITY1 = 666661;

    Animation translate1 = null;

    private final int REFRESH_BRANDCHECKBOXCITY = 777772;


    private ViewGroup rootView;
    /**
     * Set in onAttach and used as the Context for inflation, animations, receivers and broadcasts,
     * so onAttach has to run before onCreateView, as the fragment lifecycle guarantees.
     */
    private Activity activity;
    /**
     * Action this fragment listens for; any intent with it closes all three panels.
     */
    private static final String ACTION = "com.bradadex.SENDBROADCAST";

    /**
     * Action sent to ask another component to show or hide its buttons, with boolean extras
     * "show", "showcity" or "show1".
     */
    private static final String ACTION_SHOW = "com.bradadex.showbutton";

    //隐藏城市选择布局
    RelativeLayout city_choose_layout;
    LinearLayout city_choose_layout1;
    RelativeLayout price_choose_layout;

    /**
     * One-based page sent with each request; reset to 1 when a filter changes or on
     * pull-to-refresh, raised by load-more and lowered again on failure.
     */
    private int currPage = 1;
    /**
     * An empty string means no area filter; the value is sent as-is in the areacode parameter, and
     * the same convention holds for the two price bounds below.
     */
    private String areaCode = "";
    private String beginPrice = "";
    private String endPrice = "";


    BaseAdapter adapter;

    private boolean showTitle = true;
    private boolean isup = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Inflates without attaching to container because the framework adds the returned view
        // itself; initView then wires everything and starts the first load.
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.fragment_dijiache, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(ViewGroup view) {
        layout_nodata = (RelativeLayout) view.findViewById(R.id.nodata);
        layout_nodata.setOnClickListener(this);
        rl_diqu = (RelativeLayout) view.findViewById(R.id.rl_diqu);
        rl_jiage = (RelativeLayout) view.findViewById(R.id.rl_jiage);
        xRecyclerView = (XRecyclerView) view.findViewById(R.id.recycle);

        tv_diqu = (TextView) view.findViewById(R.id.tv_diqu);
        tv_jiage = (TextView) view.findViewById(R.id.tv_jaige);


        rl_diqu.setOnClickListener(this);
        rl_jiage.setOnClickListener(this);


        //动画初始化
        translate = AnimationUtils.loadAnimation(activity, R.anim.translate);
        translateout = AnimationUtils.loadAnimation(activity, R.anim.translateout);
        translate1 = AnimationUtils.loadAnimation(activity, R.anim.translate1);

        price_choose_layout = (RelativeLayout) view.findViewById(R.id.price_choose_layout);
        // Each chooser is given its layout before registering this fragment as listener, so its
        // callbacks land in doItemprice, doItemcity and doItemcity2.
        carpriceview.init(price_choose_layout, activity);
        carpriceview.regiestListener(this);

        city_choose_layout = (RelativeLayout) view.findViewById(R.id.city_choose_layout);
        citychooseview.init(city_choose_layout, activity);
        citychooseview.regiestListener(this);

        city_choose_layout1 = (LinearLayout) view.findViewById(R.id.city_choose_layout1);
        citychooseviewsecond.init(city_choose_layout1, activity);
        citychooseviewsecond.regiestListener(this);

        // Registered each time the view is created and unregistered in onDestroyView, which keeps
        // the pair balanced when the view is rebuilt.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        activity.registerReceiver(myReceiver, filter);

        // Each row inflates item_dijiacar; bind passes only SimpleCarListBean items to initItem,
        // so items of any other type are left unbound.
        adapter = new BaseAdapter(activity) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(DijiacheFragment.this.activity).inflate(R.layout.item_dijiacar, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object item) {
                        if (item instanceof DiJiaCarVO.SimpleCarListBean) {
                            final DiJiaCarVO.SimpleCarListBean vo = (DiJiaCarVO.SimpleCarListBean) item;
                            initItem(vo, holder);
                        }

                    }

                    // Row taps are handled by the listener set in initItem on the outer row
                    // layout, not by these callbacks.
                    @Override
                    public void onItemClick(BaseViewHolder holder, View view, int i) {

                    }

                    @Override
                    public void onItemLongClick(BaseViewHolder holder, View view, int i) {

                    }
                });
                return holder;
            }
        };
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Routes pull-to-refresh to onRecyclerRefresh and scrolling to the end to
        // onRecyclerLoadMore.
        xRecyclerView.setLoadingListener(this);
        // Loads page 1 with empty filters, which means no area or price restriction.
        getdata();
    }

    private void initItem(final DiJiaCarVO.SimpleCarListBean vo, BaseViewHolder holder) {

        // The whole body is guarded, so a row whose bean has a missing field stops binding at that
        // point instead of crashing the list.
        try {
            if (vo == null) {
                return;
            }

            SimpleDraweeView view = (SimpleDraweeView) holder.getView(R.id.car_list_item_img);

            // An absolute URL is used as-is; anything else is treated as a path under
            // SystemConstant.imageurl, so "a/b.jpg" becomes imageurl + "a/b.jpg".
            String s = vo.getCoverpic();
            Uri uri;
            if (s.startsWith("http"))
                uri = Uri.parse(s);
            else
                uri = Uri.parse(SystemConstant.imageurl + s);

            view.setImageURI(uri);
            String yeshangpai = vo.getUsedate();
            // An empty registration date or the placeholder "1990年12月" is shown as "未上牌" at the
            // start of the title.
            if (TextUtils.isEmpty(yeshangpai) || yeshangpai.equals("1990年12月")) {
                yeshangpai = "未上牌";
            }


            holder.getView(R.id.zuiwaichenglayout).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Opens the detail screen with the car id converted to a string and the
                    // "dijia" flag set to true.
                    Intent intent = new Intent(activity, NewCarDetailActivity2.class);
                    intent.putExtra("carid", vo.getId() + "");
                    intent.putExtra("dijia", true);
                    startActivity(intent);


                }
            });


            holder.setText(R.id.car_list_item_title, yeshangpai + " " + vo.getTitle());
            holder.setText(R.id.car_list_item_publishaddress, vo.getLocation() + "/" + vo.getJourney() + "万公里");
            // Because getCreditNum() + "" is never empty, the effective test is the null check:
            // with a value the credit label is shown, without one it is hidden so a recycled row
            // does not keep an earlier value.
            if (!TextUtils.isEmpty(vo.getCreditNum() + "") && vo.getCreditNum() != null) {
                holder.getView(R.id.car_list_item_rongyuzhi).setVisibility(View.VISIBLE);
                holder.setText(R.id.car_list_item_rongyuzhi, "信誉值: " + vo.getCreditNum());
            } else {
                holder.getView(R.id.car_list_item_rongyuzhi).setVisibility(View.GONE);
            }

            TextView dealarPriceView = (TextView) holder.getView(R.id.car_list_item_price);

            // The trade price wins unless it is empty or "未知"; then the plain price with a "万元"
            // unit; otherwise "未知" is shown.
            if (!TextUtils.isEmpty(vo.getTradePrice()) && !vo.getTradePrice().equals("未知")) {
                dealarPriceView.setText("批发价" + vo.getTradePrice() + "万");
            } else if (!TextUtils.isEmpty(vo.getMoney())) {
                dealarPriceView.setText(vo.getMoney() + "万元");
            } else {
                dealarPriceView.setText("未知");
            }

            Date now = new Date();
            // createTime is passed to Date(long), i.e. read as epoch milliseconds, and only the
            // day is shown.
            Date date = new Date(vo.getCreateTime());
            holder.setText(R.id.car_list_item_publishtime, new SimpleDateFormat("yyyy-MM-dd").format(date));
            long hours = ((now.getTime() - date.getTime()) % 86400000) / 3600000;

        } catch (Exception e) {

        }


    }

    public void onResume() {
        super.onResume();
        try {
            // Forwards page timing to the analytics agent; any exception is swallowed so analytics
            // cannot break the screen.
            MobclickAgent.onResume(getActivity());
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        // Matches the registration made in initView; unregistering before super keeps the receiver
        // from touching views that are being torn down.
        activity.unregisterReceiver(myReceiver);
        super.onDestroyView();
    }

    public void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPause(getActivity());
        } catch (Exception e) {

        }

    }


    /**
     * Sends the current page and filters; each non-empty response body is parsed where the
     * callback runs, and only the UI update is posted to the main thread.
     */
    private void getdata() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Fixed flag sent on every request alongside the paging and filter parameters.
        params.put("flag", "isapp");
        params.put("currPage", currPage + "");
        params.put("areacode", areaCode + "");
        params.put("beginPrice", beginPrice + "");
        params.put("endPrice", endPrice + "");

        String url = SystemConstant.HTTP_SERVICE_URL + "bradadex/getqualitycars.json";

        CustomerHttpClient.execute(activity, url, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String str) {

                // An empty body applies nothing, so the list keeps its current content.
                if (!TextUtils.isEmpty(str)) {
                    Gson gson = new Gson();
                    final DiJiaCarVO vo = gson.fromJson(str, DiJiaCarVO.class);
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                setResult(vo);
                            } catch (Exception e) {

                            }
                        }
                    });

                }

            }

            @Override
            public void executeSuccess() {
                // Success only ends the refresh and load-more indicators and redraws; the data
                // itself is applied in execute.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        hiderefresh();
                    }
                });

            }

            @Override
            public void executeFailure(String error) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Load-more raised the page before the request, so a failed page is
                        // undone: a failure on page 3 sets currPage back to 2, and the next
                        // load-more asks for page 3 again. It never goes below 1.
                        if (currPage > 1) {
                            currPage--;
                        }
                        hiderefresh();

                    }
                });

            }
        });

    }


    /**
     * Stops the header spinner, hides the footer loader and redraws with whatever the adapter
     * holds.
     */
    private void hiderefresh() {

        xRecyclerView.refreshComplete();
        xRecyclerView.footerView.hide();
        adapter.notifyDataSetChanged();
    }

    /**
     * A null response is ignored. On page 1 a null list shows the no-data view and keeps the old
     * rows, an empty list replaces the rows and shows it, and a non-empty list replaces them and
     * hides it. Later pages append at the end.
     */
    private void setResult(DiJiaCarVO vo) {
        if (vo != null) {
            if (currPage == 1) {
                if (vo.getSimpleCarList() == null) {
                    layout_nodata.setVisibility(View.VISIBLE);
                    return;
                }
                adapter.setData(vo.getSimpleCarList());
                if (vo.getSimpleCarList().size() == 0) {
                    //没有数据显示背景、点击刷新按钮
                    layout_nodata.setVisibility(View.VISIBLE);
                } else {
                    layout_nodata.setVisibility(View.GONE);
                }
            } else {
                adapter.addData(BaseAdapter.AddType.LASE, vo.getSimpleCarList());
            }
        }

    }


    @Override
    public void onAttach(Activity activity) {

        // Stored before super so the field is ready for onCreateView.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_diqu:
                // Opening or closing the city panel always hides the price panel and clears its
                // flag.
                isshowprice = false;
                price_choose_layout.setVisibility(View.INVISIBLE);
                if (isshowcity) {
                    city_choose_layout.startAnimation(translateout);
                    city_choose_layout.setVisibility(View.GONE);
                    isshowcity = false;
                    hidebutton();
                } else {
                    // 只初始化
                    citychooseview.setdata(true);
                    citychooseview.setDuoxuan(false);
                    city_choose_layout.setVisibility(View.VISIBLE);
                    city_choose_layout.startAnimation(translate);
                    isshowcity = true;
                    if (citychooseview.checkall) {
                        showbutton(3);
                    } else {
                        showbutton(1);
                    }
                }
                break;
            case R.id.rl_jiage:

                // Closes the price panel if it is open, otherwise opens it; showpricebrand sets
                // the flag itself, while closing clears it here.
                if (isshowprice) {
                    showpricebrand1();
                    isshowprice = false;
                } else {
                    showpricebrand();
                }

                break;

            default:
                break;
        }
    }


    @Override
    public void onRecyclerRefresh() {
        // Resetting to page 1 makes setResult replace the list instead of appending.
        currPage = 1;
        getdata();
    }

    @Override
    public void onRecyclerLoadMore() {
        // Raised before the request so getdata and setResult both see the new page; executeFailure
        // undoes it.
        currPage++;
        getdata();
    }

    @Override
    public void doItemprice(String price) {
        // Applied through the handler so the label, bounds and reload happen in handleMessage; the
        // buttons are hidden right away.
        Message msg = handler.obtainMessage(REFRESH_PRICE, price);
        handler.sendMessage(msg);
        hidebutton();
    }

    @Override
    public void doItemcity(SystemParam city) {
        //全国及直辖市以外的省份需再选二级城市
        if (!city.getName().trim().equals("全国")&&!city.getName().trim().equals("北京市")
                && !city.getName().trim().equals("天津市")
                && !city.getName().trim().equals("上海市")
                && !city.getName().trim().equals("重庆市")) {
            Message msg = handler.obtainMessage(REFRESH_CITY1, city);
            handler.sendMessage(msg);
        } else {
            isshowcity = false;
            Message msg = handler.obtainMessage(REFRESH_CITY, city);
            handler.sendMessage(msg);
            hidebutton();
            if (city.getName().trim().equals("全国")) {
            }
        }
    }

    @Override
    public void doItemcity2(SystemParam province, SystemParam city) {
        // The province is what gets applied: its name becomes the label and its code becomes
        // areaCode, while the city argument is not read here.
        isshowcity = false;
        Message msg = handler.obtainMessage(REFRESH_CITY, province);
        handler.sendMessage(msg);
        hidebutton();
    }

    public void showbuttonchengshi() {
        // Asks the listening component to show its buttons in city mode while the second-level
        // panel is open.
        Intent intent = new Intent(ACTION_SHOW);
        intent.putExtra("show", true);
        intent.putExtra("showcity", true);
        activity.sendBroadcast(intent);
    }


    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_CITY:
                    // A null obj ends the case before any label, panel or filter changes.
                    city = (SystemParam) msg.obj;
                    if (city == null) {
                        return;
                    }
                    tv_diqu.setText(city.getName().toString().trim());
                    // Clears the first-level choices, hides both city panels, then reloads from
                    // page 1 with the new area code.
                    citychooseview.deletechoose();
                    city_choose_layout.setVisibility(View.INVISIBLE);
                    city_choose_layout1.setVisibility(View.INVISIBLE);

                    areaCode = ((SystemParam) msg.obj).getCode();
                    currPage = 1;
                    getdata();
                    break;

                case REFRESH_CITY1://除了北京上海天津重庆外的4个可直辖市的二级城市
                    SystemParam param = (SystemParam) msg.obj;
                    // Fills the second-level panel with the chosen province's cities and slides it
                    // in over the first-level panel.
                    citychooseviewsecond.setdata1(param);
                    showbuttonchengshi();
                    city_choose_layout1.setVisibility(View.VISIBLE);
                    city_choose_layout1.startAnimation(translate1);

                    break;
                case REFRESH_BRANDCHECKBOXCITY:
                    break;
                case REFRESH_PRICE://价格
                    // The label's form decides the bounds: "不限" clears both, and any other label
                    // is shown as the price text and parsed into beginPrice and endPrice.
                    String pice = (String) msg.obj;
                    // This branch resets the label and range, reloads from page 1 and returns.
                    if (pice.equals("不限")) {
                        tv_jiage.setText("价格");
                        beginPrice = "";
                        endPrice = "";
                        isshowprice = false;
                        price_choose_layout.setVisibility(View.INVISIBLE);
                        currPage = 1;
                        getdata();
                        return;
                    }
                    tv_jiage.setText(pice);
                    isshowprice = false;
                    price_choose_layout.setVisibility(View.INVISIBLE);

                    // "10万以下" gives begin "0" and end "10"; "30万以上" gives begin "30" and end "999"
                    // as an open upper bound.
                    if (pice.contains("万以下")) {
                        pice = pice.replace("万以下", "");
                        beginPrice = 0 + "";
                        endPrice = pice;
                    } else if (pice.contains("万以上")) {
                        pice = pice.replace("万以上", "");
                        beginPrice = pice;
                        endPrice = 999 + "";
                    } else {
                        // "5-10万" becomes "5-10" and splits into "5" and "10", so a label reaching
                        // this branch must contain a "-".
                        pice = pice.replace("万", "");
                        String[] s = pice.split("-");
                        beginPrice = s[0];
                        endPrice = s[1];
                    }
                    // Any price change restarts from page 1 so the new range replaces the list.
                    currPage = 1;
                    getdata();
                    break;
            }
        }
    }

    public void hidebutton() {
        // Asks the listening component to hide its buttons; sent whenever a panel closes or a
        // choice is applied.
        Intent intent = new Intent(ACTION_SHOW);
        intent.putExtra("show", false);
        activity.sendBroadcast(intent);
    }

    /**
     * This screen reacts only to price and city choices; the remaining ChooseListener callbacks do
     * nothing.
     */
    @Override
    public void doItemcarage(String carage) {

    }

    @Override
    public void doItempaixu(String paixu) {

    }

    @Override
    public void addone(String str) {

    }

    @Override
    public void deleteone(String str) {
    }

    @Override
    public void canceldelete(String str) {
    }

    @Override
    public void deletesellcar(SellCarModel model) {
    }

    @Override
    public void adduser(String filed1, User user) {

    }

    @Override
    public void deleteuser(String filed, User user) {

    }

    @Override
    public void dpItembrand(String choosecartype) {

    }

    @Override
    public void dpItembrand(String choosetype, String choosecityhide) {

    }

    @Override
    public void doItembrand_Second(String secondbrand) {

    }

    @Override
    public void doItembrand_last(String first, String second, String brand, int rescode) {

    }

    @Override
    public void doItembrand_finish(String first, String second, String brand) {

    }

    @Override
    public void doItemallbrand() {

    }

    @Override
    public void doItembrand_first(CarSerial carSerial, int type, List<CarSerial> derial) {

    }

    @Override
    public void doItembrand_first(CarSerial carSerial) {

    }

    @Override
    public void doItemcityWeizhang(WeizhangProvince province, WeizhangCity city) {
    }

    public void showbutton(int choosetem) {

        // Runs 300 ms later on the handler. Mode 1 asks to show the buttons. Mode 3 acts only if
        // checkall is still true when it runs, sending show false and show1 true and keeping the
        // city panel visible. Other values send nothing.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (choosetem == 1) {
                    Intent intent = new Intent(ACTION_SHOW);
                    intent.putExtra("show", true);
                    activity.sendBroadcast(intent);
                } else if (choosetem == 3) {
                    if (citychooseview.checkall) {
                        Intent intent = new Intent(ACTION_SHOW);
                        intent.putExtra("show", false);
                        intent.putExtra("show1", true);
                        activity.sendBroadcast(intent);
                        city_choose_layout.setVisibility(View.VISIBLE);
                    }
                }

            }
        }, 300);

    }

    public void showpricebrand() {
        // Opens the price panel and marks it open, then asks for the buttons after the delay in
        // showbutton.
        price_choose_layout.setVisibility(View.VISIBLE);
        price_choose_layout.startAnimation(translate);
        isshowprice = true;
        showbutton(1);
    }

    public void showpricebrand1() {
        // Hides the price panel and the buttons but leaves isshowprice alone; onClick clears it.
        price_choose_layout.startAnimation(translateout);
        price_choose_layout.setVisibility(View.GONE);
        hidebutton();
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Every broadcast first closes all three panels and clears both flags, so later
            // branches only reopen what they need.
            city_choose_layout.setVisibility(View.INVISIBLE);
            city_choose_layout1.setVisibility(View.INVISIBLE);
            price_choose_layout.setVisibility(View.INVISIBLE);
            isshowcity = false;
            isshowprice = false;

            boolean hasExtra = intent.hasExtra("show");
            if (hasExtra) {
                // The "show" extra is read as a string and compared by value to choose the
                // follow-up.
                String value = intent.getStringExtra("show").trim();
                if (value.equals("quxiaochengshi") || (value == "quxiaochengshi")) {
                    // Reopens the first-level panel with checkall cleared and redraws its list,
                    // leaving isshowcity false.
                    city_choose_layout.setVisibility(View.VISIBLE);
                    citychooseview.checkall = false;
                    if (citychooseview.adapter != null) {
                        citychooseview.adapter.notifyDataSetChanged();
                    }

                } else if (value.equals("tijiaochengshi") || (value == "tijiaochengshi")) {
                    // Redraws the first-level list, hides the second-level panel and asks for the
                    // buttons to be hidden.
                    handler.sendEmptyMessage(REFRESH_BRANDCHECKBOXCITY);
                    if (citychooseview.adapter != null) {
                        citychooseview.adapter.notifyDataSetChanged();
                    }
                    city_choose_layout1.setVisibility(View.INVISIBLE);// 隐藏二级
                    hidebutton();
                } else if (value.equals("shenfeng") || (value == "shenfeng")) {
                    // Reopens only the first-level panel and marks it open so the next tap on the
                    // region row closes it.
                    city_choose_layout.setVisibility(View.VISIBLE);
                    city_choose_layout1.setVisibility(View.INVISIBLE);// 隐藏二级
                    isshowcity = true;
                    return;
                }
            }
        }
    };

}
