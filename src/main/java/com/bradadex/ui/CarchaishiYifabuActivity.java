/*
 * Shows the user's posted errands in four tabbed lists, one for each state value from 1 to 4. It
 * also runs the payment, completion, inquiry-closing and deletion requests started from their
 * rows. Each state pairs one XRecyclerView with one adapter, and the state field decides which
 * pair getListFavorites clears, resultHandler fills and hideRefresh finishes. Requests go through
 * CustomerHttpClient; their callbacks push UI work through handler or runOnUiThread, then either
 * patch one adapter in place or reload the current tab from page 1. The balance cached by
 * getxianjin decides whether a payment request is sent directly or the user is sent to the
 * chongzhixianjinchaishi screen. onCreate must call findviews, setValues and getData in that
 * order, because each one uses fields set by the one before.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.XiaoChaishiModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for every tab, overlay button and back button wired in findviews, and
 * as the refresh and load-more listener for all four lists. The list callbacks therefore cannot
 * tell which list fired and act on whichever list the state field selects.
 */
public class CarchaishiYifabuActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {

    /**
     * The lists for states 1 to 4, in order: mRecyclerView, zhixingzhong, querenbiaoti,
     * wanchengtitle. Only one is meant to be visible at a time, and every switch hides the other
     * three explicitly.
     */
    private XRecyclerView mRecyclerView,zhixingzhong = null ,querenbiaoti = null,wanchengtitle = null;
    /**
     * nodata is the empty-state panel, shown when the last response's total is 0 or when
     * shanchugengxin empties a list.
     */
    private RelativeLayout nodata,goxiaochaishi,querenzhifu;
    private LinearLayout loadinglayout;
    private CommonLoadingView1 commonLoadingView;// 替代进度条
    /**
     * One-based page index sent to myerrand.json. Every refresh resets it to 1, and each load-more
     * raises it by one before requesting.
     */
    private int currPage = 1;
    /**
     * Record count from the most recent list response. It is shared by all four tabs, so after a
     * tab switch it describes the tab that was fetched last.
     */
    private int total = 0;
    /**
     * Written by every adapter's getItemCount, so it holds the size of whichever adapter was asked
     * last. onRecyclerLoadMore compares it with total.
     */
    private int count2 = 0;
    /**
     * adapter, adapter1, adapter2 and adapter3 back states 1, 2, 3 and 4 and are created once in
     * setValues.
     */
    private YifabuAdapter adapter = null;
    private ZhixingAdapter adapter1 = null;
    private DaiquerenAdapter adapter2 = null;
    private YiwanchengAdapter adapter3 = null;
    /**
     * mengban is the dimming mask, and tishi and xunjiatishi are the payment prompt layers;
     * quxiao, queding, zanbuabu and querenzhifu are their buttons, all routed through onClick.
     */
    private RelativeLayout fanhui_layout,quxiao,queding,qiuzgulayout,zhixinglayout,daiquerenlayout,yiwanchenglayout,tishi,xunjiatishi,zanbuabu;
    private ImageView mengban;
    /**
     * Being static, the flag is shared by every instance and outlives this activity. findviews
     * resets it during onCreate, so a flag left over from before does not cause a second load in
     * the onResume that follows.
     */
    public static boolean detailchange = false;// 为true时onResume重新加载列表
    /**
     * Selected tab, 1 to 4. It picks the adapter and list in every method that branches on it, and
     * it is sent as the state query parameter.
     */
    private int state = 1;
    private TextView qiuzhu,zhixing,daiqueren,yiwancheng;
    private ImageView qiuzhuimg,zhixingimg,daiquerenimg,yiwanchengimg;
    /**
     * Amount text of the errand whose payment prompt is open. A row's weizhifulayout click sets it
     * before tishi is shown, and the queding/querenzhifu branch parses it as a double.
     */
    private String yuzhifu = "";
    /**
     * Id of the errand currently being paid or completed, set together with yuzhifu or in the
     * DaiquerenAdapter confirm dialog and read by fabu, fabu1 and the recharge intent.
     */
    private String errandId = "";
    /**
     * Cached account balance from getxianjin. It stays null until a success response arrives, and
     * every payment check treats null as not enough money.
     */
    Double money;
    /**
     * Mirrors state after every tab change and is passed as the "type" extra to the recharge
     * screen.
     */
    private int type = 1;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before findviews, because every findViewById there reads from
        // this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yifabu);
        // Registers this activity with BradaDexApplication. The edit, inquiry and recharge paths
        // register it again before opening another screen.
        BradaDexApplication.add(this);
        findviews();
        // The balance request is asynchronous, so a tap on a pay button before it answers finds
        // money still null and takes the recharge route.
        getxianjin();
        setValues();
        // getData runs last, because getListFavorites calls clearAll on the adapters made in
        // setValues and reads the state chosen in findviews.
        getData();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the MobclickAgent.onResume call in onResume, so the analytics session covers
        // exactly the time this screen is in front.
        MobclickAgent.onPause(this);
    }

    /**
     * Fetches the balance once, in onCreate, and stores it in money. onResume does not call it
     * again, so a balance changed on another screen is not seen until the activity is recreated.
     */
    private void getxianjin() {
        // 获取余额
        Map<String,String> params = new HashMap<String, String>();
        params.put("loginName",BradaDexApplication.appmobile);
        CustomerHttpClient.execute(CarchaishiYifabuActivity.this, HxServiceUrl.leftmoney, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                // A null result, meaning the reply could not be read as an object, is ignored and
                // money keeps its old value.
                JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
                if (jsonobject != null) {
                    if (jsonobject.has("message")) {
                        // JsonElement.toString returns the JSON form of the value, so a string
                        // message keeps its quotes and is compared against the quoted literal.
                        if (jsonobject.get("message").toString().equals("\"success\"")) {
                            // Only a success reply updates money. Any other reply leaves the
                            // previous value, which is null before the first success.
                            money = Double.parseDouble(jsonobject.get("money").toString());
                        }
                    }
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String message) {

            }
        });
    }

    private void findviews() {
        // The back control is wired to onClick, which finishes the activity.
        fanhui_layout = (RelativeLayout) findViewById(R.id.fanhui_layout);
        fanhui_layout.setOnClickListener(this);
        // Cleared here so that the onResume right after onCreate does not reload a list that
        // getData is already loading.
        detailchange = false;
        // 在列表中找到支持下拉刷新和加载更多的recycleview
        mRecyclerView = (XRecyclerView) findViewById(R.id.qiuzhuzhong);
        // Each list gets its own LinearLayoutManager, because RecyclerView refuses a layout
        // manager that is already attached to another RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 数据列表
        mRecyclerView.setLayoutManager(layoutManager);
        // All four lists share this activity as loading listener; onRecyclerRefresh and
        // onRecyclerLoadMore find the target list through state.
        mRecyclerView.setLoadingListener(this);

        zhixingzhong = (XRecyclerView) findViewById(R.id.zhixingzhong);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        // 数据列表
        zhixingzhong.setLayoutManager(layoutManager1);
        zhixingzhong.setLoadingListener(this);

        querenbiaoti = (XRecyclerView) findViewById(R.id.querenbiaoti);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        // 数据列表
        querenbiaoti.setLayoutManager(layoutManager2);
        querenbiaoti.setLoadingListener(this);

        wanchengtitle = (XRecyclerView) findViewById(R.id.wanchengtitle);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        // 数据列表
        wanchengtitle.setLayoutManager(layoutManager3);
        wanchengtitle.setLoadingListener(this);

        // 当数据为0的时候显示没有数据的提示
        nodata = (RelativeLayout) findViewById(R.id.nodata);
        // The goxiaochaishi action inside the empty panel is always hidden on this screen, so only
        // the text set below shows when there is no data.
        goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
        goxiaochaishi.setVisibility(View.GONE);
        //修改没有数据得时候展示
        TextView nodatatext = (TextView)nodata.findViewById(R.id.nodatatext);
        nodatatext.setText("海量二手车资源，尽在示例平台");
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        // loadinglayout also gets this as click listener, although onClick has no branch for its
        // id and falls to default.
        loadinglayout.setOnClickListener(this);
        // Callers show the loading view with commonLoadingView.show(). Response callbacks hide it
        // by clearing loadinglayout and setting it to GONE rather than through this object.
        commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");

        qiuzgulayout = (RelativeLayout) findViewById(R.id.qiuzgulayout);
        qiuzhu = (TextView) findViewById(R.id.qiuzhu);
        qiuzhuimg = (ImageView) findViewById(R.id.qiuzhuimg);
        qiuzgulayout.setOnClickListener(this);

        zhixinglayout = (RelativeLayout) findViewById(R.id.zhixinglayout);
        zhixing = (TextView) findViewById(R.id.zhixing);
        zhixingimg = (ImageView) findViewById(R.id.zhixingimg);
        zhixinglayout.setOnClickListener(this);

        daiquerenlayout = (RelativeLayout) findViewById(R.id.daiquerenlayout);
        daiqueren = (TextView) findViewById(R.id.daiqueren);
        daiquerenimg = (ImageView) findViewById(R.id.daiquerenimg);
        daiquerenlayout.setOnClickListener(this);

        yiwanchenglayout = (RelativeLayout) findViewById(R.id.yiwanchenglayout);
        yiwancheng = (TextView) findViewById(R.id.yiwancheng);
        yiwanchengimg = (ImageView) findViewById(R.id.yiwanchengimg);
        yiwanchenglayout.setOnClickListener(this);

        // 预支付弹出的层的控件，和相关的点击事件
        mengban = (ImageView) findViewById(R.id.mengban);
        tishi = (RelativeLayout) findViewById(R.id.tishi);
        // The mask, the cancel buttons and the confirm buttons are all handled in onClick. Tapping
        // the mask or cancel hides mengban, tishi and xunjiatishi together.
        mengban.setOnClickListener(this);
        quxiao = (RelativeLayout) tishi.findViewById(R.id.quxiao);
        queding = (RelativeLayout) tishi.findViewById(R.id.queding);
        quxiao.setOnClickListener(this);
        queding.setOnClickListener(this);

        //需要钱的层
        xunjiatishi = (RelativeLayout) findViewById(R.id.xunjiatishi);
        // xunjiatishi shares the mask's close behavior. Its querenzhifu button uses the same
        // payment branch as queding in tishi.
        xunjiatishi.setOnClickListener(this);

        zanbuabu = (RelativeLayout) xunjiatishi.findViewById(R.id.zanbuabu);
        querenzhifu = (RelativeLayout) xunjiatishi.findViewById(R.id.querenzhifu);
        zanbuabu.setOnClickListener(this);
        querenzhifu.setOnClickListener(this);

        // The starting tab comes from the intent extra "type" and defaults to 1. A value outside 1
        // to 4 matches no branch below, so no tab is highlighted and getListFavorites clears no
        // adapter.
        type = getIntent().getIntExtra("type",1);
        state = type;
        // The selected tab gets orange text, argb(255,255,102,0), and a visible indicator image;
        // the other three get black text and an INVISIBLE indicator, which keeps their layout
        // space.
        if (state == 1) {
            qiuzhu.setTextColor(Color.argb(255,255,102,0));
            zhixing.setTextColor(Color.BLACK);
            daiqueren.setTextColor(Color.BLACK);
            yiwancheng.setTextColor(Color.BLACK);
            qiuzhuimg.setVisibility(View.VISIBLE);
            zhixingimg.setVisibility(View.INVISIBLE);
            daiquerenimg.setVisibility(View.INVISIBLE);
            yiwanchengimg.setVisibility(View.INVISIBLE);
        } else if (state == 2) {
            zhixing.setTextColor(Color.argb(255,255,102,0));
            qiuzhu.setTextColor(Color.BLACK);
            daiqueren.setTextColor(Color.BLACK);
            yiwancheng.setTextColor(Color.BLACK);
            zhixingimg.setVisibility(View.VISIBLE);
            qiuzhuimg.setVisibility(View.INVISIBLE);
            daiquerenimg.setVisibility(View.INVISIBLE);
            yiwanchengimg.setVisibility(View.INVISIBLE);
        } else if (state == 3) {
            daiqueren.setTextColor(Color.argb(255,255,102,0));
            qiuzhu.setTextColor(Color.BLACK);
            zhixing.setTextColor(Color.BLACK);
            yiwancheng.setTextColor(Color.BLACK);
            daiquerenimg.setVisibility(View.VISIBLE);
            qiuzhuimg.setVisibility(View.INVISIBLE);
            zhixingimg.setVisibility(View.INVISIBLE);
            yiwanchengimg.setVisibility(View.INVISIBLE);
        } else if (state == 4) {
            yiwancheng.setTextColor(Color.argb(255,255,102,0));
            qiuzhu.setTextColor(Color.BLACK);
            zhixing.setTextColor(Color.BLACK);
            daiqueren.setTextColor(Color.BLACK);
            yiwanchengimg.setVisibility(View.VISIBLE);
            qiuzhuimg.setVisibility(View.INVISIBLE);
            zhixingimg.setVisibility(View.INVISIBLE);
            daiquerenimg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void setValues() {
        // Adapters are attached before any data arrives. getListFavorites and resultHandler only
        // clear and append to these instances and never replace them.
        adapter = new YifabuAdapter();
        mRecyclerView.setAdapter(adapter);
        // A DefaultItemAnimator is set on each list so that notifyItemRemoved in shanchugengxin
        // animates the row away.
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter1 = new ZhixingAdapter();
        zhixingzhong.setAdapter(adapter1);
        zhixingzhong.setItemAnimator(new DefaultItemAnimator());

        adapter2 = new DaiquerenAdapter();
        querenbiaoti.setAdapter(adapter2);
        querenbiaoti.setItemAnimator(new DefaultItemAnimator());

        adapter3 = new YiwanchengAdapter();
        wanchengtitle.setAdapter(adapter3);
        wanchengtitle.setItemAnimator(new DefaultItemAnimator());


    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reset before reloading so that a single change reloads only once, however many times the
        // screen resumes afterwards.
        if (detailchange) {
            detailchange = false;
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        // The four tab branches repeat the highlight logic from findviews. The data part runs only
        // when the tapped tab differs from state, so tapping the current tab never reloads.
        switch (v.getId()) {
            case R.id.fanhui_layout://返回
                this.finish();
                break;
            case R.id.qiuzgulayout://求助中
                qiuzhu.setTextColor(Color.argb(255,255,102,0));
                zhixing.setTextColor(Color.BLACK);
                daiqueren.setTextColor(Color.BLACK);
                yiwancheng.setTextColor(Color.BLACK);
                qiuzhuimg.setVisibility(View.VISIBLE);
                zhixingimg.setVisibility(View.INVISIBLE);
                daiquerenimg.setVisibility(View.INVISIBLE);
                yiwanchengimg.setVisibility(View.INVISIBLE);
                // Only this tab branch hides all lists and shows mRecyclerView before the state
                // check, so tapping it shows that list even when state is already 1.
                sethide();
                mRecyclerView.setVisibility(View.VISIBLE);
                if (state != 1) {
                    state = 1;
                    type = state;
                    nodata.setVisibility(View.GONE);
                    // Cached rows are shown without a request. An empty adapter, whether it was
                    // never loaded or its last load returned nothing, triggers a fresh page-1
                    // fetch every time the tab is opened.
                    if (adapter.getItemCount() > 0) {
                        zhixingzhong.setVisibility(View.GONE);
                        querenbiaoti.setVisibility(View.GONE);
                        wanchengtitle.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        // This reload skips the loading view that getData shows; only the list's
                        // own refresh state and nodata change.
                        getListFavorites(true);
                    }
                }
                break;
            case R.id.zhixinglayout: //执行中
                zhixing.setTextColor(Color.argb(255,255,102,0));
                qiuzhu.setTextColor(Color.BLACK);
                daiqueren.setTextColor(Color.BLACK);
                yiwancheng.setTextColor(Color.BLACK);
                zhixingimg.setVisibility(View.VISIBLE);
                qiuzhuimg.setVisibility(View.INVISIBLE);
                daiquerenimg.setVisibility(View.INVISIBLE);
                yiwanchengimg.setVisibility(View.INVISIBLE);
                // Unlike the state-1 branch, no list visibility changes here when state is already
                // 2, so whatever was visible stays visible.
                if (state != 2) {
                    state = 2;
                    type = state;
                    nodata.setVisibility(View.GONE);
                    if (adapter1.getItemCount() > 0) {
                        zhixingzhong.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        querenbiaoti.setVisibility(View.GONE);
                        wanchengtitle.setVisibility(View.GONE);
                    } else {
                        getListFavorites(true);
                    }
                }
                break;
            case R.id.daiquerenlayout: //待确认
                daiqueren.setTextColor(Color.argb(255,255,102,0));
                qiuzhu.setTextColor(Color.BLACK);
                zhixing.setTextColor(Color.BLACK);
                yiwancheng.setTextColor(Color.BLACK);
                daiquerenimg.setVisibility(View.VISIBLE);
                qiuzhuimg.setVisibility(View.INVISIBLE);
                zhixingimg.setVisibility(View.INVISIBLE);
                yiwanchengimg.setVisibility(View.INVISIBLE);
                if (state != 3) {
                    state = 3;
                    type = state;
                    nodata.setVisibility(View.GONE);
                    if (adapter2.getItemCount() > 0) {
                        zhixingzhong.setVisibility(View.GONE);
                        querenbiaoti.setVisibility(View.VISIBLE);
                        wanchengtitle.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        getListFavorites(true);
                    }
                }
                break;

            case R.id.yiwanchenglayout: //已完成
                yiwancheng.setTextColor(Color.argb(255,255,102,0));
                qiuzhu.setTextColor(Color.BLACK);
                zhixing.setTextColor(Color.BLACK);
                daiqueren.setTextColor(Color.BLACK);
                yiwanchengimg.setVisibility(View.VISIBLE);
                qiuzhuimg.setVisibility(View.INVISIBLE);
                zhixingimg.setVisibility(View.INVISIBLE);
                daiquerenimg.setVisibility(View.INVISIBLE);
                if (state != 4) {
                    state = 4;
                    type = state;
                    nodata.setVisibility(View.GONE);
                    if (adapter3.getItemCount() > 0) {
                        zhixingzhong.setVisibility(View.GONE);
                        querenbiaoti.setVisibility(View.GONE);
                        wanchengtitle.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        getListFavorites(true);
                    }
                }
                break;
            case R.id.mengban:
                // Tapping the mask closes every prompt layer without changing yuzhifu or errandId;
                // they are overwritten by the next pay tap.
                mengban.setVisibility(View.INVISIBLE);
                tishi.setVisibility(View.INVISIBLE);
                xunjiatishi.setVisibility(View.INVISIBLE);
                break;
            case R.id.queding:
            case R.id.querenzhifu: //支付预付报酬，余额不足时跳转充值
                // Both confirm buttons use this path. Example: yuzhifu "50" with money 80.0 gives
                // 80.0 >= 50.0, so fabu is sent; with money 30.0, or money still null, the
                // recharge screen opens with moneycost 50.0.
                double chashuifei = Double.parseDouble(yuzhifu);
                if (money != null && money >= chashuifei) {
                    if (loadinglayout != null) {
                        // The loading view is shown before fabu; resultHandler1 hides it again
                        // when the reply arrives.
                        commonLoadingView.show();
                    }
                    fabu();//提交支付请求
                } else {
                    //余额不足，跳转充值页面
                    Intent intent = new Intent() ;
                    // Registers this activity again before leaving, as the edit and inquiry paths
                    // do, then finishes it right after starting the recharge screen.
                    BradaDexApplication.add(CarchaishiYifabuActivity.this);
                    intent.putExtra("errandId",errandId);
                    intent.putExtra("moneycost",chashuifei);
                    // The recharge screen receives the current tab as "type", matching the extra
                    // that findviews reads on startup.
                    intent.putExtra("type",type);
                    intent.setClass(CarchaishiYifabuActivity.this,chongzhixianjinchaishi.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.quxiao:
            case R.id.zanbuabu:
                // Cancelling only hides the layers, so the amount and id stay set until the next
                // pay tap overwrites them.
                mengban.setVisibility(View.INVISIBLE);
                tishi.setVisibility(View.INVISIBLE);
                xunjiatishi.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * 使用账户余额支付，成功后完成任务
     */
    private void fabu1(){
        // Used by the DaiquerenAdapter confirm dialog when the cached balance covers the fee. It
        // posts to the same errandpay.json as fabu, but on success it chains into wancheng for
        // errandId, so payment and completion are two requests in sequence.
        Map<String,String> params = new HashMap<String,String>();
        params.put("id",errandId);
        params.put("appmobile",BradaDexApplication.appmobile);
        params.put("apptoken",BradaDexApplication.apptoken);

        // Offline, setNetwork is called and no request is sent.
        if (!isNetworkAvailable()) {
            setNetwork();
        } else {

            CustomerHttpClient.execute(context,
                    SystemConstant.HTTP_SERVICE_URL + "mobile/errandpay.json",
                    params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String result) {
                            JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                            // Loading and the prompt overlay are closed as soon as any reply
                            // arrives, before the message is checked, so a failed payment also
                            // leaves the screen unblocked.
                            handler.post(new Runnable() {//在主线程进行操作
                                @Override
                                public void run() {
                                    if(loadinglayout!=null){
                                        loadinglayout.removeAllViews();
                                        loadinglayout.setVisibility(View.GONE);
                                    }
                                    mengban.setVisibility(View.INVISIBLE);
                                    tishi.setVisibility(View.INVISIBLE);
                                }
                            });
                            if(jsonobject!=null){
                                if(jsonobject.has("message")){
                                    // pageinfo keeps the JSON quotes from toString, so the failure
                                    // toast shows the server message wrapped in quotes.
                                    final String pageinfo = jsonobject.get("message").toString();
                                    if(pageinfo.equals("\"success\"")){//成功

                                        handler.post(new Runnable() {//在主线程进行操作
                                            @Override
                                            public void run() {
                                                // wancheng shows the loading view again and runs its
                                                // own request for the same errandId.
                                                wancheng(errandId);
                                            }
                                        });

                                    }else{
                                        handler.post(new Runnable() {//在主线程进行操作
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, "提交失败"+pageinfo, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }else{
                                    handler.post(new Runnable() {//在主线程进行操作
                                        @Override
                                        public void run() {
                                            // A reply without a message field gets this fixed
                                            // text. A reply that cannot be parsed at all gets no
                                            // toast, only the closed overlay.
                                            Toast.makeText(context, "提交失败,请联系客服", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void executeFailure(String message) {
                        }
                    }, false);
        }
    }


    /**
     * 使用账户余额支付预付报酬，成功后刷新列表
     */
    private void fabu(){
        // Called from the shared queding/querenzhifu branch of onClick once money covers yuzhifu.
        // The reply is handled in resultHandler1, which reloads the list rather than completing
        // the errand.
        Map<String,String> params = new HashMap<String,String>();
        params.put("id",errandId);
        params.put("appmobile",BradaDexApplication.appmobile);
        params.put("apptoken",BradaDexApplication.apptoken);

        if (!isNetworkAvailable()) {
            setNetwork();
        } else {

            CustomerHttpClient.execute(context,
                    SystemConstant.HTTP_SERVICE_URL + "mobile/errandpay.json",
                    params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String result) {

                            // All handling, including closing the loading view and overlay, is
                            // done in resultHandler1.
                            resultHandler1(result);
                        }

                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void executeFailure(String message) {
                        }
                    }, false);
        }
    }

    /**
     * Success reloads the current tab from page 1 so that the paid row's new pay state is fetched
     * from the server. A non-success message is toasted with its JSON quotes, and a reply without
     * a message gets the fixed contact text.
     */
    private void resultHandler1(String response){
        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
        // The close step is posted before the message check, so loading and the prompt close for
        // every parseable and unparseable reply alike.
        handler.post(new Runnable() {//在主线程进行操作
            @Override
            public void run() {
                if(loadinglayout!=null){
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
                mengban.setVisibility(View.INVISIBLE);
                tishi.setVisibility(View.INVISIBLE);
            }
        });

        if(jsonobject!=null){
            if(jsonobject.has("message")){
                final String pageinfo = jsonobject.get("message").toString();
                if(pageinfo.equals("\"success\"")){//成功

                    handler.post(new Runnable() {//在主线程进行操作
                        @Override
                        public void run() {
                            getListFavorites(true);
                        }
                    });

                }else{
                    handler.post(new Runnable() {//在主线程进行操作
                        @Override
                        public void run() {
                            Toast.makeText(context, "提交失败"+pageinfo, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }else{
                handler.post(new Runnable() {//在主线程进行操作
                    @Override
                    public void run() {
                        Toast.makeText(context, "提交失败,请联系客服", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * 完成询价
     * */
    private void xunjia(String id,final int position){
        // Closes an inquiry row (type "6") of YifabuAdapter. position is the source index worked
        // out in the row's confirm dialog, not the adapter position.
        if(loadinglayout!=null){
            commonLoadingView.show();
        }

        Map<String,String> params = new HashMap<String,String>();
        params.put("appmobile",BradaDexApplication.appmobile);
        params.put("apptoken",BradaDexApplication.apptoken);
        params.put("id",id);

        // This request has no network check and uses no trailing flag, unlike fabu, fabu1, shanchu
        // and getListFavorites.
        CustomerHttpClient.execute(CarchaishiYifabuActivity.this,
                SystemConstant.HTTP_SERVICE_URL + "mobile/errandxjend.json",
                params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String response) {
                        // Loading is hidden for every reply before the message is examined.
                        handler.post(new Runnable() {//在主线程进行操作
                            @Override
                            public void run() {
                                if(loadinglayout!=null){
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);
                                }
                            }
                        });

                        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
                        if (jsonobject != null) {
                            if (jsonobject.has("message")) {
                                final String pageinfo = jsonobject.get("message").toString();
                                if (pageinfo.equals("\"success\"")) {
                                    handler.post(new Runnable() {//在主线程进行操作
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT)
                                                    .show();
                                            // Clears the application-wide xiaocaishi counter on
                                            // success; its readers are elsewhere.
                                            BradaDexApplication.xiaocaishi = 0;
                                            // Removes the closed inquiry from state 1 in place
                                            // instead of reloading, so the other rows keep their
                                            // positions.
                                            adapter.shanchugengxin(position);
                                            // Emptying adapter3 makes the next switch to state 4
                                            // refetch, since the tab branch in onClick fetches
                                            // whenever getItemCount is 0; the closed inquiry can
                                            // then appear there.
                                            adapter3.clearAll();
                                        }
                                    });
                                } else {
                                    handler.post(new Runnable() {//在主线程进行操作
                                        @Override
                                        public void run() {
                                            // A non-success message is shown as is, with its JSON
                                            // quotes, and the row stays in the list.
                                            Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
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
                    public void executeFailure(String message) {

                    }
                });
    }


    /**
     * 完成接口
     * */
    private void wancheng(String id){
        // Marks errand id complete through errandcomp.json. Success reloads the current tab from
        // page 1, and any other reply only hides the loading view without a message.
        if(loadinglayout!=null){
            commonLoadingView.show();
        }

        Map<String,String> params = new HashMap<String,String>();
        params.put("appmobile",BradaDexApplication.appmobile);
        params.put("apptoken",BradaDexApplication.apptoken);
        params.put("id",id);

        // Called directly from the DaiquerenAdapter dialog for paid rows and from fabu1 after a
        // successful payment.
        CustomerHttpClient.execute(CarchaishiYifabuActivity.this,
                SystemConstant.HTTP_SERVICE_URL + "mobile/errandcomp.json",
                params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String response) {
                        handler.post(new Runnable() {//在主线程进行操作
                            @Override
                            public void run() {
                                if(loadinglayout!=null){
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);
                                }
                            }
                        });

                        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
                        if (jsonobject != null) {
                            if (jsonobject.has("message")) {
                                String pageinfo = jsonobject.get("message").toString();
                                if (pageinfo.equals("\"success\"")) {
                                    handler.post(new Runnable() {//在主线程进行操作
                                        @Override
                                        public void run() {
                                            getListFavorites(true);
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
                    public void executeFailure(String message) {

                    }
                });
    }


    /**
     * 删除任务
     * */
    private void shanchu(String id,final int positiontemp,final int number) {

        // Deletes errand id through erranddel.json. On success number picks the adapter to patch:
        // 1 for adapter, 4 for adapter3; any other value removes nothing locally. positiontemp is
        // the source index already corrected for the header.
        if(loadinglayout!=null){
            commonLoadingView.show();
        }

        Map<String,String> params = new HashMap<String,String>();
        // currPage goes along with the id, so the page counter at the time of deletion is part of
        // the request.
        params.put("currPage", String.valueOf(currPage));
        params.put("appmobile",BradaDexApplication.appmobile);
        params.put("apptoken",BradaDexApplication.apptoken);
        params.put("id",id + "");

        if (!isNetworkAvailable()) {
            // The loading view was just shown above, so the offline path hides it again before
            // calling setNetwork.
            if(loadinglayout!=null){
                loadinglayout.removeAllViews();
                loadinglayout.setVisibility(View.GONE);
            }
            setNetwork();
        } else {

            CustomerHttpClient.execute(context,
                    SystemConstant.HTTP_SERVICE_URL + "mobile/erranddel.json",
                    params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String result) {
                            handler.post(new Runnable() {//在主线程进行操作
                                @Override
                                public void run() {
                                    if(loadinglayout!=null){
                                        loadinglayout.removeAllViews();
                                        loadinglayout.setVisibility(View.GONE);
                                    }
                                }
                            });

                            JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                            // Failures, and replies without a message, end silently after loading
                            // is hidden; the row stays in place.
                            if(jsonobject != null && jsonobject.has("message")){
                                if(jsonobject.get("message").toString().equals("\"success\"")){

                                    handler.post(new Runnable() {//在主线程进行操作
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, "此任务删除成功", Toast.LENGTH_SHORT).show();

                                            // Example: deleting the first data row of state 1
                                            // passes positiontemp 0, so adapter.shanchugengxin(0)
                                            // removes source index 0 and notifies adapter position
                                            // 1.
                                            if(number == 1){
                                                adapter.shanchugengxin(positiontemp);
                                            }else if(number ==4){
                                                adapter3.shanchugengxin(positiontemp);
                                            }
                                        }
                                    });
                                }

                            }
                        }

                        @Override
                        public void executeSuccess() {

                        }

                        @Override
                        public void executeFailure(String message) {

                        }
                    }, false);
        }
    }

    /**
     * 访问网络获取数据
     */
    private void getData() {
        // Shows the loading view, then reloads the current tab from page 1. Used by onCreate and
        // by onResume when detailchange was set.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        getListFavorites(true);

    }

    /**
     * Hides all four lists. Only the state-1 tab branch in onClick uses it before showing
     * mRecyclerView.
     */
    private void sethide(){
        mRecyclerView.setVisibility(View.GONE);
        zhixingzhong.setVisibility(View.GONE);
        querenbiaoti.setVisibility(View.GONE);
        wanchengtitle.setVisibility(View.GONE);
    }

    /**
     * 获取任务列表方法
     */
    private void getListFavorites(final boolean refresh) {
        // refresh true starts again at page 1 and clears the current adapter; false requests the
        // currPage already raised by onRecyclerLoadMore and appends to the existing rows.
        if (refresh) {
            currPage = 1;
        }
        Map<String,String> params = new HashMap<String,String>();
        params.put("currPage", String.valueOf(currPage));
        // Pages hold 25 rows, which is the step onRecyclerLoadMore relies on when it compares
        // loaded rows against total.
        params.put("pageSize","25");
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken",BradaDexApplication.apptoken);
        // The type parameter is always "0", and state selects the list. The server therefore
        // filters by tab, not by the activity's type field.
        params.put("type","0");
        params.put("state",state + "");


        if (!isNetworkAvailable()) {
            setNetwork();
        } else {
            // The current adapter is cleared before the request is sent, so the list empties right
            // away and stays empty if the request fails.
            if (refresh) {
                if(state == 1){
                    adapter.clearAll();
                }else if(state == 2) {
                    adapter1.clearAll();
                }else if(state == 3) {
                    adapter2.clearAll();
                }else if(state == 4) {
                    adapter3.clearAll();
                }

            }
            // The tab at send time is captured. Example: a state-1 request is pending and the user
            // switches to state 2; when the reply arrives requestState 1 differs from state 2, so
            // it is dropped instead of landing in adapter1's place on screen.
            final int requestState = state;
            CustomerHttpClient.execute(context,
                    SystemConstant.HTTP_SERVICE_URL + "mobile/myerrand.json",
                    params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String result) {
                            if (requestState != state) {
                                return;
                            }
                            // Replies for the still-current tab are parsed in resultHandler, which
                            // also hides loading and toggles nodata.
                            resultHandler(result);
                        }

                        @Override
                        public void executeSuccess() {
                            // hideRefresh reads state when this callback runs, not requestState,
                            // so it ends the refresh of whichever list is current at that moment.
                            hideRefresh(refresh);
                        }

                        @Override
                        public void executeFailure(String message) {
                        }
                    }, false);
        }
    }

    /**
     * Stops the pull-to-refresh header and hides the load-more footer of the current list. On a
     * load-more call it also forces a full rebind of that list's adapter.
     */
    private void hideRefresh(boolean refrensh) {
        if(state == 1){
            mRecyclerView.refreshComplete();
            mRecyclerView.footerView.hide();
            // A refresh skips the extra notify, because clearAll and resultHandler already notify
            // the adapter.
            if(!refrensh){
                adapter.notifyDataSetChanged();
            }

        }else if(state == 2) {
            zhixingzhong.refreshComplete();
            zhixingzhong.footerView.hide();
            if(!refrensh){
                adapter1.notifyDataSetChanged();
            }

        }else if(state == 3) {
            querenbiaoti.refreshComplete();
            querenbiaoti.footerView.hide();
            if(!refrensh){
                adapter2.notifyDataSetChanged();
            }
        }else if(state == 4) {
            wanchengtitle.refreshComplete();
            wanchengtitle.footerView.hide();
            if(!refrensh){
                adapter3.notifyDataSetChanged();
            }

        }
    }

    /**
     * Runs on the callback's thread, while every view change goes through handler.post or
     * runOnUiThread. A reply that cannot be parsed changes nothing, so loading and the refresh
     * header stay as they were.
     */
    private void resultHandler(String response) {
        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
        // Logs the raw response at info level under a fixed tag before parsing is checked.
        Log.i("resultHandlersdsdff", response);
        if (jsonobject != null) {
            // 返回记录总数
            if (jsonobject.has("total")) {
                String pageinfo = jsonobject.get("total").toString();
                total = Integer.parseInt(pageinfo);
            }
            // nodata depends only on total. A page with rows but total 0 would show the empty
            // panel over them, and rows still in an adapter do not hide it.
            handler.post(new Runnable() {//在主线程进行操作
                @Override
                public void run() {
                    if(loadinglayout != null){
                        loadinglayout.removeAllViews();
                        loadinglayout.setVisibility(View.GONE);
                    }
                    if (total == 0) {
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata.setVisibility(View.GONE);
                    }
                }
            });


            // 任务集合
            if (jsonobject.has("aeList")) {
                String carlist = jsonobject.get("aeList").toString();
                // aeList is converted back to its JSON text and parsed into XiaoChaishiModel
                // objects through a TypeToken, which keeps the element type for the generic list.
                final List<XiaoChaishiModel> carList = (List<XiaoChaishiModel>) JsonUtil.jsonToList(carlist,
                        new TypeToken<List<XiaoChaishiModel>>() {
                        }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // state is read again when this runnable runs, so rows go to whichever tab
                        // is current then. A null list, meaning aeList could not be parsed,
                        // changes nothing.
                        if(carList != null){
                            if(state == 1){
                                zhixingzhong.setVisibility(View.GONE);
                                querenbiaoti.setVisibility(View.GONE);
                                wanchengtitle.setVisibility(View.GONE);
                                // The target list is made visible inside the loop. With an empty
                                // aeList the other three are hidden and the target keeps its
                                // previous visibility.
                                for (XiaoChaishiModel car : carList) {
                                    // addCar skips ids already present, so overlapping pages or a
                                    // repeated request do not duplicate rows.
                                    adapter.addCar(car);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                                // A single full notify follows the batch, because addCar itself
                                // does not notify.
                                adapter.notifyDataSetChanged();
                            }else if(state == 2) {
                                mRecyclerView.setVisibility(View.GONE);
                                querenbiaoti.setVisibility(View.GONE);
                                wanchengtitle.setVisibility(View.GONE);
                                for (XiaoChaishiModel car : carList) {
                                    adapter1.addCar(car);
                                    zhixingzhong.setVisibility(View.VISIBLE);
                                }
                                adapter1.notifyDataSetChanged();
                            }else if(state == 3) {
                                mRecyclerView.setVisibility(View.GONE);
                                zhixingzhong.setVisibility(View.GONE);
                                wanchengtitle.setVisibility(View.GONE);
                                for (XiaoChaishiModel car : carList) {
                                    adapter2.addCar(car);
                                    querenbiaoti.setVisibility(View.VISIBLE);
                                }
                                adapter2.notifyDataSetChanged();
                            }else if(state == 4) {
                                mRecyclerView.setVisibility(View.GONE);
                                zhixingzhong.setVisibility(View.GONE);
                                querenbiaoti.setVisibility(View.GONE);
                                for (XiaoChaishiModel car : carList) {
                                    adapter3.addCar(car);
                                    wanchengtitle.setVisibility(View.VISIBLE);
                                }
                                adapter3.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        }
    }

    // 下拉刷新
    @Override
    public void onRecyclerRefresh() {
        // The reload starts 200 ms after the pull gesture. Setting currPage here matches what
        // getListFavorites(true) does anyway.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currPage = 1;
                getListFavorites(true);
            }
        }, 200);

    }

    // 加载更多
    @Override
    public void onRecyclerLoadMore() {
        // Decides between stopping and fetching the next page, 200 ms after the footer appears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: total 30 and 25 rows loaded gives 25 < 30, so page 2 is requested; once
                // 30 rows are in, 30 >= 30 shows the toast. count2 is the size last reported by
                // any adapter, not necessarily the current tab's.
                if (count2 >= total) {
                    Toast.makeText(context, "已经没有更多数据了亲", Toast.LENGTH_LONG).show();
                    // Called with true so that the end-of-data case only hides the footer and
                    // header without a full rebind.
                    hideRefresh(true);
                } else {
                    // The page is raised before the request. A failed load-more keeps the raised
                    // value, and the next refresh resets it to 1.
                    currPage++;
                    getListFavorites(false);
                }

            }
        }, 200);
    }

    /**
     * One holder type serves all four item layouts, wofabuitem to wofabuitem3. Each adapter reads
     * only the views its own layout uses.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView time;//发布时间
        private TextView jinge;//预付报酬
        private TextView miaosu;//小差事的详细描述
        private TextView weizhifu;//支付状态
        private TextView yuzhifutext;//预付报酬
        private TextView bangbannum;//300人想帮忙
        private RelativeLayout bianji;//编辑
        private RelativeLayout shanchu;//删除
        private RelativeLayout weizhifulayout;//未支付中区域，布局不断变化 模块共用
        private RelativeLayout xuanzhedaibanren;//选择代办人
        private TextView daibanren;//选择代办人，确定
        private LinearLayout totel;
        private RelativeLayout waichenglayout;

        public ViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.shijian);
            jinge = (TextView) view.findViewById(R.id.jinge);
            miaosu = (TextView) view.findViewById(R.id.miaosu);
            weizhifu = (TextView) view.findViewById(R.id.weizhifu);
            yuzhifutext = (TextView) view.findViewById(R.id.yuzhifutext);
            bangbannum = (TextView) view.findViewById(R.id.bangbannum);
            bianji = (RelativeLayout) view.findViewById(R.id.bianji);
            shanchu = (RelativeLayout) view.findViewById(R.id.shanchu);
            weizhifulayout = (RelativeLayout) view.findViewById(R.id.weizhifulayout);
            xuanzhedaibanren = (RelativeLayout) view.findViewById(R.id.xuanzhedaibanren);
            daibanren = (TextView) view.findViewById(R.id.daibanren);
            totel = (LinearLayout) view.findViewById(R.id.totel);
            waichenglayout = (RelativeLayout) view.findViewById(R.id.waichenglayout);
        }
    }

    /**
     * Backs state 1. Rows can be opened, edited, deleted, paid, or, for inquiries of type "6",
     * closed through xunjia. Several click paths read and write the activity's yuzhifu and
     * errandId fields.
     */
    class YifabuAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Row data in display order. Indexes here are source indexes, one less than the adapter
         * position noted in shanchugengxin.
         */
        private List<XiaoChaishiModel> source = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wofabuitem, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        /**
         * Removes a row by source index. Example: index 2 is removed from source and position 3 is
         * notified. When the last row goes, the nodata panel is shown, though total keeps its old
         * value.
         */
        public void shanchugengxin(int position){
            source.remove(position);
            notifyItemRemoved(position+1);// 列表带头部，位置加1
            if(source.size()<=0){
                handler.post(new Runnable() {//在主线程进行操作
                    @Override
                    public void run() {
                        nodata.setVisibility(View.VISIBLE);
                    }
                });

            }

        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            // The model is captured by the listeners below, so a recycled holder's listeners
            // always refer to the row bound last.
            final XiaoChaishiModel model = source.get(position);
            viewHolder.waichenglayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    // Guards against null rows before opening CarcaishiDetail; the edit, delete
                    // and pay listeners read model without this check.
                    if (model == null) {
                        Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // The id is passed as a string; concatenating "" with a null id gives
                        // "null".
                        i.putExtra("id",""+model.getId());
                        i.setClass(CarchaishiYifabuActivity.this, CarcaishiDetail.class);
                        startActivity(i);
                    }
                }
            });
            viewHolder.bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BradaDexApplication.add(CarchaishiYifabuActivity.this);
                    Intent i = new Intent();
                    i.setClass(CarchaishiYifabuActivity.this, FabuxuqiuActivity.class);
                    // Unlike the detail intent, the edit intent puts the id with getId's own type,
                    // without string concatenation.
                    i.putExtra("id",model.getId());
                    startActivity(i);
                }
            });

            viewHolder.shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.Confirm(CarchaishiYifabuActivity.this, R.string.dialog_tips, R.string.exit1, R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position is read at click time and reduced by 1 for the list
                            // header, so it stays correct even if rows moved after this holder was
                            // bound.
                            shanchu(model.getId(),viewHolder.getAdapterPosition()-1,1);
                        }
                    }, R.string.dialog_cancle,null);

                }
            });

            viewHolder.weizhifulayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inquiry rows (type "6") use this button to open XunJiaActivity. For them the
                    // binding below labels it as the edit button, or hides it once there are bids.
                    if(model.getType() != null && model.getType().equals("6")) {
                        BradaDexApplication.add(CarchaishiYifabuActivity.this);
                        Intent i = new Intent();
                        i.setClass(CarchaishiYifabuActivity.this, XunJiaActivity.class);
                        i.putExtra("id", model.getId());
                        startActivity(i);
                    }else{
                        // 弹出预支付提示层
                        yuzhifu = model.getMoney();
                        errandId = model.getId();
                        mengban.setVisibility(View.VISIBLE);
                        tishi.setVisibility(View.VISIBLE);
                    }
                }
            });

            viewHolder.xuanzhedaibanren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null bid count makes the tap do nothing. Otherwise the count decides
                    // between a toast and the next step.
                    if(model.getBidCount() != null){
                        int bidcount = Integer.parseInt(model.getBidCount());
                        if(model.getType() != null && model.getType().equals("6")){
                            if(bidcount == 0){
                                Toast.makeText(context,"暂时还没有人进行出价",Toast.LENGTH_SHORT).show();
                            }else {
                                DialogHelper.Confirm(CarchaishiYifabuActivity.this, R.string.dialog_tips, R.string.xunjia, R.string.dialog_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming closes the inquiry; the index is again the
                                        // click-time adapter position minus the header row.
                                        xunjia(model.getId(),viewHolder.getAdapterPosition()-1);
                                    }
                                }, R.string.dialog_cancle, null);
                            }

                        }else{
                            if(bidcount == 0){
                                Toast.makeText(context,"暂时还没有人投标",Toast.LENGTH_SHORT).show();
                            }else{
                                // Non-inquiry rows with bids open the same detail screen as
                                // tapping the row, without any extra flag.
                                Intent i = new Intent();
                                     i.putExtra("id",""+model.getId());
                                i.setClass(CarchaishiYifabuActivity.this, CarcaishiDetail.class);
                                startActivity(i);
                            }
                        }

                    }
                }
            });

            // createTime is epoch milliseconds, formatted as yyyy-MM-dd in the device's default
            // time zone.
            String create = model.getCreateTime();
            Date date = new Date(Long.parseLong(create));
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String timeText = formatter.format(date);

            String endtime = model.getEndTime();
            // "Now" is taken 15 seconds ahead, so a row with 15 seconds or less left shows as
            // expired; ZhixingAdapter uses the real time instead.
            long time = System.currentTimeMillis()+15000;

            if(endtime != null && !endtime.equals("")){
                // Example: 90,000,000 ms left gives 90,000 s, so hh = ceil(25.0) = 25 and the days
                // value 1.04 is not below 1, so dd = ceil(1.04) = 2 and the text says 2 days. With
                // 7,200,000 ms left, days are 0.083, so dd stays 0 and the text shows 2 hours.
                double shengyushijian = Long.parseLong(endtime) - time;
                if(shengyushijian > 0){
                    double miao = shengyushijian/1000;
                    int hh = (int) Math.ceil(miao/3600);//向上取整  --返回值为double
                    int dd = 0;
                    // Below one full day dd stays 0, which chooses the hour text; from one day up,
                    // partial days are rounded up.
                    if(miao/3600/24 < 1){
                        dd = 0;
                    }else {

                        dd = (int) Math.ceil(miao / 3600 / 24);
                    }
                    if(dd > 0){
                        viewHolder.time.setText(timeText+"    "+dd+"天后过期");
                    }else {
                        viewHolder.time.setText(timeText+"    "+hh+"小时后过期");
                    }
                }else{
                    // Rows at or past the deadline keep only the date plus the expired mark.
                    viewHolder.time.setText(timeText+"    "+"已过期");
                }

            }


            String money = model.getMoney();
            viewHolder.jinge.setText("￥"+money);
            viewHolder.miaosu.setText(model.getTitle());

            String paystate = model.getPayState();
            // Only "1" counts as paid here; any other value, including an empty one, gets the
            // orange pay button.
            if (paystate.equals("1")) {//已支付
                viewHolder.weizhifu.setText("示例平台托管中");
                viewHolder.weizhifulayout.setVisibility(View.GONE);
            } else {
                viewHolder.weizhifu.setText("未支付,尚未由示例平台托管");
                viewHolder.yuzhifutext.setText("预支付报酬");
                viewHolder.yuzhifutext.setTextColor(Color.argb(255,255,102,0));
                viewHolder.weizhifulayout.setBackgroundResource(R.drawable.chengseanniu);
                viewHolder.weizhifulayout.setVisibility(View.VISIBLE);
            }

            String bidcount = model.getBidCount();
            // A null, empty or "0" bid count means nobody has bid. The agent button turns gray and
            // editing is allowed; with bids the button turns orange and editing is hidden.
            if(bidcount == null || bidcount.equals("") || bidcount.equals("0")){
                viewHolder.bangbannum.setText("0人想帮忙");
                viewHolder.daibanren.setText("选择代办人");
                viewHolder.daibanren.setTextColor(Color.BLACK);
                viewHolder.xuanzhedaibanren.setBackgroundResource(R.drawable.huiseanniu);
                viewHolder.bianji.setVisibility(View.VISIBLE);
            }else {
                viewHolder.bangbannum.setText(bidcount+"人想帮忙");
                viewHolder.xuanzhedaibanren.setBackgroundResource(R.drawable.chengseanniu);
                viewHolder.daibanren.setText("选择代办人");
                viewHolder.daibanren.setTextColor(Color.argb(255,255,102,0));
                viewHolder.bianji.setVisibility(View.GONE);
            }
            // Delete is made visible again on every bind, because an inquiry row bound earlier to
            // this recycled holder may have hidden it.
            viewHolder.shanchu.setVisibility(View.VISIBLE);
            // Inquiry rows (type "6") override the settings above: no delete or edit, the agent
            // button reads as closing the inquiry, and weizhifulayout becomes the gray edit button
            // with no bids or is hidden once bids exist.
            if(model.getType() != null && model.getType().equals("6")){//询价
                viewHolder.shanchu.setVisibility(View.GONE);
                viewHolder.bianji.setVisibility(View.GONE);
                if (bidcount == null || bidcount.equals("") || bidcount.equals("0")) {
                    viewHolder.daibanren.setText("完成此询价");
                    viewHolder.daibanren.setTextColor(Color.BLACK);
                    viewHolder.xuanzhedaibanren.setBackgroundResource(R.drawable.huiseanniu);
                    viewHolder.yuzhifutext.setText("编辑");
                    viewHolder.yuzhifutext.setTextColor(Color.BLACK);
                    viewHolder.weizhifulayout.setBackgroundResource(R.drawable.huiseanniu);
                    viewHolder.weizhifulayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.xuanzhedaibanren.setBackgroundResource(R.drawable.chengseanniu);
                    viewHolder.daibanren.setText("完成此询价");
                    viewHolder.daibanren.setTextColor(Color.argb(255,255,102,0));
                    viewHolder.weizhifulayout.setVisibility(View.INVISIBLE);
                }
            }

            // Checked last, so state "1" hides both action buttons whatever the pay, bid or type
            // checks set, and replaces the bid text.
            String state = model.getState();
            if(state.equals("1")){
                viewHolder.bangbannum.setText("代办中...");
                viewHolder.weizhifulayout.setVisibility(View.GONE);
                viewHolder.xuanzhedaibanren.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // Records the size in count2 as a side effect of every call, which is what
            // onRecyclerLoadMore reads.
            count2 = source.size();
            return source.size();
        }

        /**
         * Appends without notifying; resultHandler notifies once after the whole page has been
         * added.
         */
        public void addCar(XiaoChaishiModel car) {
            if (!isExisted(car)) {
                source.add(car);
            }
        }

        /**
         * Notifies at once, so the list empties on screen before the new request returns.
         */
        public void clearAll() {
            source.clear();
            notifyDataSetChanged();

        }

        /**
         * Linear scan by id using TextUtils.equals, which also treats two null ids as equal, so
         * only the first row without an id is kept. Adding a page of n rows costs up to n times
         * the current size in comparisons.
         */
        public boolean isExisted(XiaoChaishiModel car) {
            boolean found = false;
            for (XiaoChaishiModel model : source) {
                if (TextUtils.equals(model.getId(), car.getId())) {
                    found = true;
                    break;
                }
            }
            return found;
        }
    }

    /**
     * Backs state 2. Rows open the detail screen with a "zhixing" flag and offer only the pay
     * prompt, which works the same way as for unpaid rows in YifabuAdapter.
     */
    class ZhixingAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<XiaoChaishiModel> source = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wofabuitem1, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int position) {
            final XiaoChaishiModel model = source.get(position);

            viewHolder.waichenglayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    if (model == null) {
                        Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // The extra flag tells CarcaishiDetail which tab the row came from; the
                        // other adapters pass "queren" and "yiwancheng".
                        i.putExtra("zhixing","zhixing");
                        i.putExtra("id",""+model.getId());
                        i.setClass(CarchaishiYifabuActivity.this, CarcaishiDetail.class);
                        startActivity(i);
                    }
                }
            });


            // Sets yuzhifu and errandId for the shared confirm branch in onClick, exactly like the
            // non-inquiry path in YifabuAdapter.
            viewHolder.weizhifulayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 弹出预支付提示层
                    yuzhifu = model.getMoney();
                    errandId = model.getId();
                    mengban.setVisibility(View.VISIBLE);
                    tishi.setVisibility(View.VISIBLE);
                }
            });

            String create = model.getCreateTime();
            Date date = new Date(Long.parseLong(create));
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String timeText = formatter.format(date);

            String endtime = model.getEndTime();
            // No 15 second offset here. Example: 3,600,001 ms left gives hh = ceil(1.0000003) = 2,
            // so the row shows 2 hours.
            long time = System.currentTimeMillis();

            if(endtime != null && !endtime.equals("")){
                double shengyushijian = Long.parseLong(endtime) - time;
                if(shengyushijian > 0){
                    double miao = shengyushijian/1000;
                    int hh = (int) Math.ceil(miao/3600);//向上取整  --返回值为double
                    int dd = 0;
                    if(miao/3600/24 < 1){
                        dd = 0;
                    }else {
                         dd = (int) Math.ceil(miao/3600/24);
                    }
                    if(dd > 0){
                        viewHolder.time.setText(timeText+"    "+dd+"天后过期");
                    }else {
                        viewHolder.time.setText(timeText+"    "+hh+"小时后过期");
                    }

                }else{
                    viewHolder.time.setText(timeText+"    "+"已过期");
                }

            }

            String money = model.getMoney();
            viewHolder.jinge.setText("￥"+money);
            viewHolder.miaosu.setText(model.getTitle());

            String paystate = model.getPayState();
            // Here only "0" counts as unpaid and every other value as paid, the reverse test from
            // YifabuAdapter, which treats only "1" as paid.
            if (paystate.equals("0")) {//未支付
                viewHolder.weizhifu.setText("未支付,尚未由示例平台托管");
                viewHolder.weizhifulayout.setVisibility(View.VISIBLE);
                viewHolder.totel.setVisibility(View.VISIBLE);
            } else {//已支付
                viewHolder.weizhifu.setText("示例平台托管中");
                viewHolder.weizhifulayout.setVisibility(View.GONE);
                viewHolder.totel.setVisibility(View.GONE);
            }
            // Every row in this tab shows the same fixed progress text instead of a bid count.
            viewHolder.bangbannum.setText("代办中...");
        }

        @Override
        public int getItemCount() {
            // Like the other adapters, it overwrites the shared count2 each time it is asked.
            count2 = source.size();
            return source.size();
        }

        public void addCar(XiaoChaishiModel car) {
            if (!isExisted(car)) {
                source.add(car);
            }
        }

        public void clearAll() {
            source.clear();
            notifyDataSetChanged();

        }

        public boolean isExisted(XiaoChaishiModel car) {
            boolean found = false;
            for (XiaoChaishiModel model : source) {
                if (TextUtils.equals(model.getId(), car.getId())) {
                    found = true;
                    break;
                }
            }
            return found;
        }
    }

    /**
     * Backs state 3. The weizhifulayout button completes a row, paying first from the cached
     * balance when the row is unpaid.
     */
    class DaiquerenAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<XiaoChaishiModel> source = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wofabuitem2, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int position) {
            final XiaoChaishiModel model = source.get(position);
            viewHolder.waichenglayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    if (model == null) {
                        Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // Opens the detail screen with the "queren" flag for this tab.
                        i.putExtra("queren","queren");
                        i.putExtra("id",""+model.getId());
                        i.setClass(CarchaishiYifabuActivity.this, CarcaishiDetail.class);
                        startActivity(i);
                    }
                }
            });
            viewHolder.weizhifulayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 确认完成：已支付直接完成，未支付时用余额支付或跳转充值
                    DialogHelper.Confirm(CarchaishiYifabuActivity.this, R.string.dialog_tips, R.string.exit12, R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The row's amount is parsed when the user confirms, not when the row
                            // is bound.
                            Double mone  = Double.parseDouble(model.getMoney());
                            errandId = model.getId();
                            // Paid rows ("1") are completed directly with wancheng, with no
                            // balance check and no loading view shown beforehand.
                            if(model.getPayState().equals("1")){
                                wancheng(model.getId());
                            }else{
                                // Here money is the activity's Double balance field; the String
                                // local of the same name is declared further down and is not yet
                                // in scope. Example: fee 50.0 with balance 30.0, or a balance
                                // still null, opens the recharge screen.
                                if(money == null || mone > money){
                                    // Unlike the onClick recharge path, this one does not register
                                    // or finish the activity, so the list stays open behind the
                                    // recharge screen.
                                    Intent intent = new Intent();
                                    intent.putExtra("errandId",model.getId());
                                    intent.putExtra("moneycost",mone);
                                    intent.putExtra("type",type);
                                    intent.setClass(CarchaishiYifabuActivity.this,chongzhixianjinchaishi.class);
                                    startActivity(intent);
                                }else{
                                    if(loadinglayout!=null){
                                        commonLoadingView.show();
                                    }
                                    // fabu1 pays and then calls wancheng for the same errandId,
                                    // which errandId was set to above.
                                    fabu1();//提交支付请求
                                }
                            }
                        }
                    }, R.string.dialog_cancle,null);
                }
            });

            String create = model.getCreateTime();
            Date date = new Date(Long.parseLong(create));
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String timeText = formatter.format(date);
            // Only the creation date is shown in this tab; there is no expiry countdown.
            viewHolder.time.setText(timeText);

            String money = model.getMoney();
            viewHolder.jinge.setText("￥"+money);
            viewHolder.miaosu.setText(model.getTitle());

            // Only "0" is shown as unpaid; any other value is shown as held.
            if(model.getPayState().equals("0")){
                viewHolder.weizhifu.setText("未支付,尚未由示例平台托管");
            }else {
                viewHolder.weizhifu.setText("示例平台托管中");
            }

        }

        @Override
        public int getItemCount() {
            count2 = source.size();
            return source.size();
        }

        public void addCar(XiaoChaishiModel car) {
            if (!isExisted(car)) {
                source.add(car);
            }
        }

        public void clearAll() {
            source.clear();
            notifyDataSetChanged();

        }

        public boolean isExisted(XiaoChaishiModel car) {
            boolean found = false;
            for (XiaoChaishiModel model : source) {
                if (TextUtils.equals(model.getId(), car.getId())) {
                    found = true;
                    break;
                }
            }
            return found;
        }
    }

    /**
     * Backs state 4. Rows open the detail screen with the "yiwancheng" flag, and weizhifulayout
     * deletes the row after confirmation.
     */
    class YiwanchengAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<XiaoChaishiModel> source = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wofabuitem3, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        /**
         * Same header-adjusted removal as in YifabuAdapter; shanchu calls it when number is 4.
         */
        public void shanchugengxin(int position){
            source.remove(position);
            notifyItemRemoved(position+1);// 列表带头部，位置加1
            if(source.size()<=0){
                handler.post(new Runnable() {//在主线程进行操作
                    @Override
                    public void run() {
                        nodata.setVisibility(View.VISIBLE);
                    }
                });
            }

        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int position) {
            final XiaoChaishiModel model = source.get(position);

            viewHolder.waichenglayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    if (model == null) {
                        Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // The "yiwancheng" flag marks rows opened from this tab.
                        i.putExtra("yiwancheng","yiwancheng");
                        i.putExtra("id",""+model.getId());
                        i.setClass(CarchaishiYifabuActivity.this, CarcaishiDetail.class);
                        startActivity(i);
                    }
                }
            });
            // In this tab the weizhifulayout button deletes instead of paying.
            viewHolder.weizhifulayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.Confirm(CarchaishiYifabuActivity.this, R.string.dialog_tips, R.string.shanchud, R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Passes number 4 so that a successful delete removes the row from
                            // adapter3; the index is the click-time adapter position minus the
                            // header.
                            shanchu(model.getId(),viewHolder.getAdapterPosition()-1,4);
                        }
                    }, R.string.dialog_cancle,null);

                }
            });
            String create = model.getCreateTime();
            Date date = new Date(Long.parseLong(create));
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String timeText = formatter.format(date);
            // As in DaiquerenAdapter, only the creation date is shown.
            viewHolder.time.setText(timeText);

            String money = model.getMoney();
            viewHolder.jinge.setText("￥"+money);
            viewHolder.miaosu.setText(model.getTitle());

        }

        @Override
        public int getItemCount() {
            // Shares count2 with the other three adapters, so the load-more check sees this size
            // only if this adapter was asked last.
            count2 = source.size();
            return source.size();
        }

        public void addCar(XiaoChaishiModel car) {
            // The same id check as in the other adapters keeps a repeated page from duplicating
            // completed rows.
            if (!isExisted(car)) {
                source.add(car);
            }
        }

        public void clearAll() {
            source.clear();
            notifyDataSetChanged();

        }

        public boolean isExisted(XiaoChaishiModel car) {
            boolean found = false;
            for (XiaoChaishiModel model : source) {
                if (TextUtils.equals(model.getId(), car.getId())) {
                    found = true;
                    break;
                }
            }
            return found;
        }
    }
}
