/*
 * Shows the screen that follows a personal membership or merchant package purchase: a title and
 * description chosen by the "type" intent extra, and a list of follow-up offers fetched from the
 * server. initViews reads the extra, binds views, attaches the adapter and item-click handler,
 * then calls getData. getData requests items for the same type and appends them to the list shared
 * with the adapter, on the UI thread. An item click logs an event and opens a destination chosen
 * by both the screen type and the item's own type; the back row finishes the activity.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.RechargeSuccessAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.RechargeSuccessBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipRechargeSuccessActivity extends BaseActivity2 {
    /**
     * Backing data for the adapter; it starts empty and is filled only by the getData callback,
     * and the click handler reads items from it by position.
     */
    private List<RechargeSuccessBean.ResultListBean> list=new ArrayList<>();
    private RecyclerView rv_select;
    private RechargeSuccessAdapter listAdapter;
    /**
     * Screen mode: "0" selects the personal texts and destinations, and every other value selects
     * the merchant ones; initViews replaces this default with the intent extra.
     */
    private String type="0";
    private TextView tvTitle;
    private TextView tvDes;
    private RelativeLayout rl_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_recharge_success);
        initViews();
    }

    /**
     * Must run after setContentView, because every findViewById here reads the layout set in
     * onCreate.
     */
    private void initViews() {
        // When the intent has no "type" extra, getStringExtra yields null. Null is not "0", so the
        // merchant texts and branches apply, and null is also sent as the request parameter.
        if (getIntent()!=null){
            type= getIntent().getStringExtra("type");
        }
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rv_select= (RecyclerView) findViewById(R.id.rv_select);
        // The activity itself is the listener, so the back tap arrives in onClick below.
        rl_back.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDes = (TextView) findViewById(R.id.tv_des);
        if ("0".equals(type)){
            tvTitle.setText("个人会员开通成功");
            tvDes.setText("推荐以下会员专享权益，助您收车快人一步！");
        }else{
            tvTitle.setText("商家套餐开通成功");
            tvDes.setText("推荐以下推广方式，帮您提高卖车效率！");
        }
        LinearLayoutManager manager=new LinearLayoutManager(this);
        rv_select.setLayoutManager(manager);
        // The adapter gets the field list, which is still empty here; rows appear once getData
        // appends items and notifies.
        listAdapter=new RechargeSuccessAdapter(list);
        rv_select.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // "0" is the personal VIP page, anything else the merchant package page
                if ("0".equals(type)){
                    // The event name joins a screen prefix with the item type, so a personal item
                    // of type "3" logs "vipsuccess_3".
                    census("vipsuccess_"+list.get(position).getType());
                    // Item types "0" to "4" each open a different screen; any other type is logged
                    // but opens nothing.
                    if ("0".equals(list.get(position).getType())) {
                        Intent intent = new Intent();
                        intent.setClass(VipRechargeSuccessActivity.this, PiFaZhengheAct.class);
                        intent.putExtra("fromother", true);
                        startActivity(intent);
                    } else if ("1".equals(list.get(position).getType())) {
                        Bundle bundle;
                        bundle = new Bundle();
                        bundle.putString("from", "vipsuccess_"+list.get(position).getType());
                        // Navigation goes through the shared jump helper with a fixed entry from
                        // its jump type table, and the bundle passes along the same "from" tag
                        // that was logged.
                        CommonJumpParams params = new CommonJumpParams(VipRechargeSuccessActivity.this,
                                ActivityJumpUtil.jumpTypeArray[127]);
                        params.setBundle(bundle);
                        ActivityJumpUtil.commonJump(params);
                    } else if ("2".equals(list.get(position).getType())) {
                        Intent intent3 = new Intent(VipRechargeSuccessActivity.this, NewFinsActivity.class);
                        intent3.putExtra("from", "vipsuccess_"+list.get(position).getType());
                        intent3.putExtra("position", 0);
                        intent3.putExtra("findPersonPosition", 0);
                        startActivity(intent3);
                    } else if ("3".equals(list.get(position).getType())) {
                        // The points page opens only when user info is loaded; otherwise the tap
                        // is only logged.
                        if (BradaDexApplication.userinfo != null) {
                            Intent intent = new Intent();
                            intent.setClass(VipRechargeSuccessActivity.this, WebViewActivity.class);
                            // The URL carries the current mobile and token as query parameters, so
                            // the web page can identify the user without a separate login.
                            intent.putExtra(
                                    "url",
                                    SystemConstant.HTTP_SERVICE_URL
                                            + "integral/newmygral.htm?appmobile="
                                            + BradaDexApplication.appmobile + "&apptoken="
                                            + BradaDexApplication.apptoken + "&from=appClient");
                            intent.putExtra("showTitleBar", "1");
                            intent.putExtra("jifen", true);
                            startActivity(intent);
                        }
                    }else if ("4".equals(list.get(position).getType())) {
                        census(462);
                        Intent intent2 = new Intent();
                        intent2.setClass(VipRechargeSuccessActivity.this, CarEnjoyHomeAct.class);
                        startActivity(intent2);
                    }
                }else{
                    // Merchant items of types "0" to "4" open the same advertising screen and
                    // forward the item type unchanged. For item type "2", this logs
                    // "vipcompanysuccess_2" and starts that screen with type "2" and from
                    // "vipcompanysuccess_2".
                    census("vipcompanysuccess_"+list.get(position).getType());
                    if ("0".equals(list.get(position).getType())) {
                        Intent intent = new Intent();
                        intent.setClass(VipRechargeSuccessActivity.this, TouFangGuangGaoActivity.class);
                        intent.putExtra("type","0");
                        intent.putExtra("from", "vipcompanysuccess_"+list.get(position).getType());
                        startActivity(intent);
                    } else if ("1".equals(list.get(position).getType())) {
                        Intent intent = new Intent(VipRechargeSuccessActivity.this, TouFangGuangGaoActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("from", "vipcompanysuccess_"+list.get(position).getType());
                        startActivity(intent);
                    } else if ("2".equals(list.get(position).getType())) {
                        Intent intent = new Intent();
                        intent.setClass(VipRechargeSuccessActivity.this, TouFangGuangGaoActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("from", "vipcompanysuccess_"+list.get(position).getType());
                        startActivity(intent);
                    } else if ("3".equals(list.get(position).getType())) {
                        Intent intent = new Intent();
                        intent.setClass(VipRechargeSuccessActivity.this, TouFangGuangGaoActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("from", "vipcompanysuccess_"+list.get(position).getType());
                        startActivity(intent);
                    }else if ("4".equals(list.get(position).getType())) {
                        Intent intent = new Intent();
                        intent.setClass(VipRechargeSuccessActivity.this, TouFangGuangGaoActivity.class);
                        intent.putExtra("type", "4");
                        intent.putExtra("from", "vipcompanysuccess_"+list.get(position).getType());
                        startActivity(intent);
                    }else if ("5".equals(list.get(position).getType())) {
                        Intent intent = new Intent();
                        intent.setClass(VipRechargeSuccessActivity.this, MyCarListActivity.class);
                        intent.putExtra("flag", 0);
                        intent.putExtra("from", "vipcompanysuccess_"+list.get(position).getType());
                        startActivity(intent);
                    } else if ("6".equals(list.get(position).getType())) {
                        Intent intent = new Intent();
                        intent.setClass(VipRechargeSuccessActivity.this, MyTuiGuangActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // Called last, after the adapter is attached, so the response callback never calls
        // notifyDataSetChanged on a null adapter.
        getData(type);
    }

    @Override
    public void onClick(View v) {
        // Only the back row is handled; other click ids are ignored.
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }
    /**
     * Sends a GET request with the stored credentials and the screen type, and fills the list with
     * whatever items the server returns.
     */
    private void getData(String type){
        Map<String, String> params = new HashMap<>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("type",type);
        CustomerHttpClient.execute(this, HxServiceUrl.RECHARGE_SUCCESS, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        // The callback may run off the main thread, so list changes and the
                        // adapter refresh are moved onto the UI thread. The click handler reads
                        // list there too, so the two never run at once.
                        VipRechargeSuccessActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty body ends early without changing the list.
                                if (TextUtils.isEmpty(result)){
                                    return;
                                }
                                // Malformed JSON and the null checks below leave the list empty
                                // instead of failing.
                                RechargeSuccessBean  resultList;
                                try {
                                    resultList=new Gson().fromJson(result,RechargeSuccessBean.class);
                                } catch (JsonParseException e) {
                                    return;
                                }
                                if (resultList==null){
                                    return;
                                }
                                if (resultList.getResultList()==null){
                                    return;
                                }
                                // Items are appended rather than replacing the list;
                                // notifyDataSetChanged then redraws every row.
                                list.addAll(resultList.getResultList());
                                listAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {

                    }

                    @Override
                    public void executeSuccess() {

                    }
                });
    }
}
