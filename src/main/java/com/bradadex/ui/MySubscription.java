/*
 * Lists the user's saved car-search subscriptions and links to screens for adding one, upgrading
 * to VIP and viewing matching cars. onCreate binds the views, attaches the adapter and decides
 * whether to show the first-run guide. onResume refetches each time the screen comes to the
 * foreground. The fetch callback parses the JSON, then updates the quota text, the view-all row
 * and the list, posting each UI change through handler or runOnUiThread. The activity is also the
 * adapter's DingyueListener, so bianji with type 0 clears the list and refetches.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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

import java.util.List;

public class MySubscription extends BaseActivity implements DingyueListener {


    RelativeLayout fanhuilayout;
    ImageView ivAddSubscription;
    RelativeLayout rlDingyuelayout;
    RelativeLayout topLayout;
    ImageView ivDingyue;
    ImageView ivMostArrow;
    RelativeLayout rl_most_layout;
    RecyclerView RecyclerViewMysubscription;
    private MsgRemindAdapter msgRemindAdapter;
    TextView tvFindccar;
    RelativeLayout rlFindNewcarpublicLayout;

    RelativeLayout nodata;
    TextView add_dingyuetongkuan;
    TextView miaosu;

    /**
     * Default quotas shown until a response carries novipcount or vipcount; they are only
     * overwritten when a key is present.
     */
    String novipcount = "5";
    String vipcount = "10";
    ImageView tips3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscription);
        BradaDexApplication.add(this);
        ButterKnife.bind(this);
        // The layout manager is set before initData attaches the adapter.
        RecyclerViewMysubscription.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    @Override
    protected void onResume() {
        // Because this runs on every resume, returning from FilterConditionActivity reloads the
        // subscriptions.
        getdata();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initData() {
        msgRemindAdapter = new MsgRemindAdapter(this);
        msgRemindAdapter.register(this);
        RecyclerViewMysubscription.setAdapter(msgRemindAdapter);
        // "first" defaults to false, so the guide shows until a tap on tips3 stores true.
        SharedPreferences spf = getSharedPreferences("mysubsguide", Context.MODE_PRIVATE);
        boolean isFirst = spf.getBoolean("first", false);
        if (!isFirst) {
            tips3.setVisibility(View.VISIBLE);
        }
    }

    //获取订阅列表数据
    private void getdata() {
        try {
            CarFilter carFilter = new CarFilter();
            CarService.filterData1(carFilter, new CustomerHttpClient.HttpConnectionCallback() {
                @Override
                public String fail(String errMsg) {
                    return null;
                }

                @Override
                public void execute(String content) {
                    // An unparseable response returns before any view is touched.
                    JsonObject object = JsonUtil.jsonToGoogleJsonObject(content);
                    if (object == null) {
                        return;
                    }

                    if (object.has("novipcount")) {
                        // JsonElement is concatenated with "", which uses its JSON text: a number
                        // 5 becomes "5", while a JSON string would keep its quotes.
                        novipcount = object.get("novipcount") + "";
                    }
                    if (object.has("vipcount")) {
                        vipcount = object.get("vipcount") + "";
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted unconditionally, so the message shows the defaults when the
                            // response lacks both keys.
                            miaosu.setText("非会员最多可订阅" + novipcount + "条，买车VIP可订阅" + vipcount + "条");
                        }
                    });


                    if (object.has("allcount")) {
                        final String count = object.get("allcount") + "";
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The comparison is against the JSON text, so a numeric 0 gives
                                // "0" and hides the row, while any other count shows it.
                                if (!TextUtils.isEmpty(count) && !count.equals("0")) {
                                    rlFindNewcarpublicLayout.setVisibility(View.VISIBLE);
                                    tvFindccar.setText("查看我订阅的所有车源");
                                } else {
                                    rlFindNewcarpublicLayout.setVisibility(View.GONE);
                                }
                            }
                        });

                    }

                    if (object.has("searchList")) {
                        // The null check below also covers jsonToList returning null.
                        final List<CarXuqiu> carList = JsonUtil.jsonToList(object.get("searchList").toString(), new TypeToken<List<CarXuqiu>>() {
                        }.getType());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                msgRemindAdapter.addlist(carList);
                            }
                        });
                        // A null or empty list shows the nodata placeholder; if searchList is
                        // absent, neither the list nor the placeholder changes.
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
        } catch (Exception ex) {

        }
    }

    /**
     * Dispatch target for all six listeners set by the binder.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            // Both the row and the add link open the filter screen with flag "1".
            case R.id.rl_dingyuelayout:
            case R.id.add_dingyuetongkuan:
                Intent intent = new Intent(MySubscription.this, FilterConditionActivity.class);
                intent.putExtra("flag", "1");
                startActivity(intent);
                break;
            case R.id.rl_most_layout:
                // The census code and the "from" extra carry the same value, 301.
                BaseActivity.census(301);
                Intent intent2 = new Intent();
                intent2.setClass(this, MyVipReactActivity.class);
                intent2.putExtra("from", "301");
                intent2.putExtra("typepage", "1021");
                intent2.putExtra("entrance", "4");
                startActivity(intent2);
                break;

            case R.id.rl_find_newcarpublic_layout://查看我订阅车源
                Intent intentNewCar = new Intent(this, NewCarPublish.class);
                intentNewCar.putExtra("title", "我订阅的车");
                startActivity(intentNewCar);
                break;
            case R.id.tips3:
                tips3.setVisibility(View.GONE);
                SharedPreferences spf2 = getSharedPreferences("mysubsguide", Context.MODE_PRIVATE);
                // commit writes the flag synchronously, so the next initData reads true and keeps
                // the guide hidden.
                spf2.edit().putBoolean("first", true).commit();
                break;
        }
    }


    /**
     * Called through DingyueListener by the adapter; only type 0 acts, clearing the list before
     * refetching, and any other type is ignored.
     */
    @Override
    public void bianji(int type) {
        if (type == 0) {
            if (msgRemindAdapter != null) {
                msgRemindAdapter.clear();
                getdata();
            }
        }
    }


}
