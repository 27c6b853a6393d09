/*
 * Lists the user's saved search subscriptions and the subscription limits for members and
 * non-members. It reloads them on every resume through CarService.filterData1. The response sets
 * the limit text, shows the entry to all subscribed cars when allcount is non-zero, and hands
 * searchList to MsgRemindAdapter while toggling the empty view. The adapter reports edits back
 * through bianji, which clears the list and reloads. Clicks open the filter screen to add a
 * subscription, the VIP page or the subscribed-car list, or dismiss a first-run guide image
 * remembered in shared preferences.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.MsgRemindAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.DingyueListener;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarXuqiu;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.List;

public class NewMySubscribActivity extends BaseActivity2 implements
        DingyueListener {
    private RelativeLayout rl_fanhui;
    private TextView tv_title;
    private RelativeLayout rl_menu;
    private TextView tv_menu;
    RelativeLayout topLayout;
    ImageView ivDingyue;
    ImageView ivMostArrow;
    RelativeLayout rl_most_layout;
    RecyclerView RecyclerViewMysubscription;
    private MsgRemindAdapter msgRemindAdapter;
    RelativeLayout rlFindNewcarpublicLayout;
    RelativeLayout nodata;
    TextView tvFindccar;
    TextView add_dingyuetongkuan;
    TextView miaosu;
    ImageView tips3;
    /**
     * Limits shown until the server answers. getData overwrites each one with the element's text
     * when the response has it.
     */
    String novipcount = "5";
    String vipcount = "10";
    /**
     * Created together with the activity on the main thread, so runnables posted here run on the
     * UI thread, the same as runOnUiThread.
     */
    protected Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmysubscrib);
        initView();
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first one right after onCreate, so coming back from
        // the filter screen reloads the subscriptions.
        getData();
        super.onResume();
        MobclickAgent.onResume(this);

    }

    /**
     * Called at the end of initView because it needs RecyclerViewMysubscription and tips3 to be
     * found already.
     */
    private void initData() {
        // adapter中将会传入一个订阅编辑的监听接口
        msgRemindAdapter = new MsgRemindAdapter(this);
        msgRemindAdapter.register(this);
        RecyclerViewMysubscription.setAdapter(msgRemindAdapter);
        SharedPreferences sp = getSharedPreferences("mysubsguide",
                Context.MODE_PRIVATE);
        // The guide image stays visible on each visit until a tap on it stores first = true.
        if (!sp.getBoolean("first", false)) {
            tips3.setVisibility(View.VISIBLE);
        }
        // A caller that has just added a subscription sets this extra. The positive button opens
        // the system settings screen; the negative one only dismisses the dialog.
        if (getIntent() != null
                && getIntent().getBooleanExtra("isShowDialog", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("订阅条件添加成功");
            builder.setMessage("您还没打开手机消息推送，打开后第一时间获取车源发布消息！");
            builder.setPositiveButton("去打开", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(
                            Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();

        }
    }

    protected void initView() {
        rl_fanhui = (RelativeLayout) findViewById(R.id.rl_fanhui);
        rl_fanhui.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的订阅");
        rl_menu = (RelativeLayout) findViewById(R.id.rl_menu);
        tv_menu = (TextView) findViewById(R.id.tv_menu);
        tv_menu.setText("添加订阅");
        rl_menu.setOnClickListener(this);
        topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        ivDingyue = (ImageView) findViewById(R.id.iv_dingyue);
        ivMostArrow = (ImageView) findViewById(R.id.iv_most_arrow);
        rl_most_layout = (RelativeLayout) findViewById(R.id.rl_most_layout);
        rl_most_layout.setOnClickListener(this);
        RecyclerViewMysubscription = (RecyclerView) findViewById(R.id.RecyclerView_mysubscription);
        tvFindccar = (TextView) findViewById(R.id.tv_findccar);
        tvFindccar.setVisibility(View.GONE);
        rlFindNewcarpublicLayout = (RelativeLayout) findViewById(R.id.rl_find_newcarpublic_layout);
        rlFindNewcarpublicLayout.setOnClickListener(this);
        nodata = (RelativeLayout) findViewById(R.id.nodata);
        add_dingyuetongkuan = (TextView) findViewById(R.id.add_dingyuetongkuan);
        add_dingyuetongkuan.setOnClickListener(this);
        miaosu = (TextView) findViewById(R.id.miaosu);
        tips3 = (ImageView) findViewById(R.id.tips3);
        tips3.setOnClickListener(this);
        // The layout manager is set before initData attaches the adapter.
        RecyclerViewMysubscription.setLayoutManager(new LinearLayoutManager(
                this));
        initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            // rl_menu and add_dingyuetongkuan both open FilterConditionActivity with flag "1" to
            // add a subscription.
            case R.id.rl_menu:
                Intent intent = new Intent(this, FilterConditionActivity.class);
                intent.putExtra("flag", "1");
                startActivity(intent);
                break;
            case R.id.rl_most_layout:
                // Passes 301 both to census and as the from extra, together with typepage 1021, to
                // the VIP page.
                BaseActivity2.census(301);
                Intent intentvipdingyue = new Intent();
                intentvipdingyue.setClass(this, MyVipReactActivity.class);
                intentvipdingyue.putExtra("from", "301");
                intentvipdingyue.putExtra("typepage", "1021");
                startActivity(intentvipdingyue);
                break;
            case R.id.tips3:
                // Hides the guide and saves first = true with commit, so initData keeps it hidden
                // from then on.
                tips3.setVisibility(View.GONE);
                SharedPreferences sp = getSharedPreferences("mysubsguide",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("first", true).commit();// 记录引导已看过
                break;
            case R.id.rl_find_newcarpublic_layout:
                Intent intentnewcar = new Intent(this, NewCarPublish.class);
                intentnewcar.putExtra("title", "我订阅的车");
                startActivity(intentnewcar);
                break;
            case R.id.add_dingyuetongkuan:
                Intent intent1 = new Intent(this, FilterConditionActivity.class);
                intent1.putExtra("flag", "1");
                startActivity(intent1);
                break;
        }

    }

    // 获取数据
    protected void getData() {
        // Sends an empty CarFilter to the GETSEARCH endpoint. fail returns null and leaves the
        // screen unchanged.
        try {
            CarFilter filter = new CarFilter();
            CarService.filterData1(filter, new CustomerHttpClient.HttpConnectionCallback() {

                @Override
                public String fail(String message) {
                    return null;
                }

                @Override
                public void execute(String json) {
                    JsonObject jsonObject = JsonUtil
                            .jsonToGoogleJsonObject(json);
                    if (jsonObject == null) {
                        return;
                    }
                    if (jsonObject.has("novipcount")) {
                        // The concatenation uses the element's toString, so a JSON number 5
                        // becomes "5" while a JSON string keeps its quotes.
                        novipcount = jsonObject.get("novipcount") + "";
                    }
                    if (jsonObject.has("vipcount")) {
                        vipcount = jsonObject.get("vipcount") + "";
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            miaosu.setText("非会员最多可订阅" + novipcount
                                    + "条，买车VIP可订阅" + vipcount + "条");
                        }
                    });
                    // Without allcount the entry keeps its current visibility. An empty value or
                    // "0" hides it.
                    if (jsonObject.has("allcount")) {
                        final String count = jsonObject.get("allcount") + "";
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(count) && !count.equals("0")) {
                                    rlFindNewcarpublicLayout
                                            .setVisibility(View.VISIBLE);
                                    tvFindccar.setText("查看我订阅的所有车源");
                                } else {
                                    rlFindNewcarpublicLayout
                                            .setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    if (jsonObject.has("searchList")) {
                        final String infoString = jsonObject.get("searchList")
                                .toString();
                        Type type = new TypeToken<List<CarXuqiu>>() {
                        }.getType();
                        final List<CarXuqiu> carList = JsonUtil.jsonToList(
                                infoString, type);
                        // The parsed list, which may be null or empty, is still handed to the
                        // adapter, before nodata is toggled.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                msgRemindAdapter.addlist(carList);
                            }
                        });

                        // nodata follows only this response: a null or empty list shows it. When
                        // searchList is absent, nodata is not touched.
                        if (carList != null && carList.size() > 0) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    nodata.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    nodata.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }

                }
            }, HxServiceUrl.GETSEARCH);

        } catch (Exception e) {
        }
    }

    /**
     * adapter中订阅编辑后的回调，i为0时清空列表并重新加载
     */
    @Override
    public void bianji(int i) {
        // Only i == 0 triggers a reload. Other values are ignored, and so is a call made before
        // the adapter exists.
        if (i == 0) {
            if (msgRemindAdapter != null) {
                msgRemindAdapter.clear();
                getData();
            }
        }
    }

}
