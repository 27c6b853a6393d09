/*
 * Lists the cars for one clue and opens a car's page when a row is tapped. onCreate reads the clue
 * id and flag from the intent, builds the list and adapter, and then requests the cars. Results
 * are appended to carList on the UI thread and the adapter is told to redraw. The loading
 * indicator shown before the request is hidden when the request succeeds or fails.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.IntentCarListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.IntentCarListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意向车源
 */
public class IntentCarListActivity extends BaseActivity2 {
    RelativeLayout fanhuilayout;
    RecyclerView rvCarList;

    /**
     * Handed to the adapter and read by position on item clicks, so it must only change on the UI
     * thread, followed by notifyDataSetChanged.
     */
    private List<IntentCarListBean.CarListBean> carList = new ArrayList<>();
    private IntentCarListAdapter listAdapter;
    /**
     * Replaced in onCreate by the flag extra, which is null when the intent has none; a null flag
     * sends type null and no paging.
     */
    private String flag = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_car_list);
        ButterKnife.bind(this);

        String clueId = getIntent().getStringExtra("clueId");
        flag = getIntent().getStringExtra("flag");

        // initViews must run before getCarList so that listAdapter exists when results arrive.
        initViews();
        visiLoading();
        getCarList(clueId,flag);
    }


    private void initViews(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCarList.setLayoutManager(linearLayoutManager);
        listAdapter = new IntentCarListAdapter(this,carList);
        rvCarList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The id is turned into a string by concatenation, so whatever getId returns is
                // passed as text.
                bundle.putString("carid",carList.get(position).getId()+"");
                // The jump target is entry 123 of ActivityJumpUtil.jumpTypeArray, with the car id
                // under carid.
                CommonJumpParams jumpParams = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[123]);
                jumpParams.setBundle(bundle);
                //跳转
                ActivityJumpUtil.commonJump(jumpParams);
            }
        });
    }


    private void getCarList(String clueId,String flag){
        Map<String,String> map = new HashMap<>();
        map.put("id",clueId);
        map.put("type",flag);
        // Only flag "0" asks for a page, page 1 with 20 cars; other flags request without paging
        // parameters.
        if ("0".equals(flag)){
            map.put("currPage","1");
            map.put("pageSize","20");
        }
        CustomerHttpClient.execute(IntentCarListActivity.this, HxServiceUrl.CARE_CAR_LIST, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                        // runOnUiThread is used because this code does not fix the callback's
                        // thread; it runs the action at once when already on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                invisiLoading();
                            }
                        });
                    }

                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)){
                            return;
                        }
                        // A body that is not valid JSON makes Gson throw JsonSyntaxException here.
                        final IntentCarListBean intentCarListBean = new Gson().fromJson(result,IntentCarListBean.class);
                        if (intentCarListBean != null && "success".equals(intentCarListBean.getMessage())){
                            if (intentCarListBean.getCarList() == null){
                                return;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Appends without clearing, so each response adds to the rows
                                    // already shown.
                                    carList.addAll(intentCarListBean.getCarList());
                                    if (listAdapter != null){
                                        listAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void executeFailure(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                invisiLoading();
                            }
                        });
                    }
                }, false);
    }

    /**
     * Bound to the back layout fanhuilayout; closes the list.
     */
    public void onViewClicked() {
        finish();
    }
}
