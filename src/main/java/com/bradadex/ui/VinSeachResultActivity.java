/*
 * Shows the result of a VIN lookup for one order. onCreate reads the intent extras, and getdata
 * then fetches a filter payload for that order id. On the UI thread, setreuslt splits the payload
 * into a question list and a vehicle list. doBind draws the questions as two-choice rows, and each
 * tap writes the answer into answerValue. doCheck then redraws the rows and calls doBindCar, which
 * lists only the vehicles whose ansFlag matches the answer, plus any vehicle with no ansFlag.
 * Tapping a vehicle stores its vehicleId, and submit, after a confirm dialog, either sends an
 * event to React Native or opens the detail screen.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.fragment.dialogfragment.VINseachSubmitDialogFragment;
import com.bradadex.model.VINseachCarVO;
import com.bradadex.model.VINseachItemVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.view.AdPicPopwindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VinSeachResultActivity extends BaseActivity2 {

    /**
     * Filled from the "dingdanId" extra and sent as the orderId query parameter; if it is empty,
     * initView closes the screen.
     */
    String orderId = "";
    /**
     * Shared filter state. doBind shows only rows whose yesFlag is a substring of this value, and
     * doBindCar turns it into the vehicle filter. A tap sets it to yesFlag + "#" + the chosen
     * code, so yesFlag "F#1" with code "2" gives "F#1#2".
     */
    String answerValue = "";
    TextView tvTitle;
    LinearLayout llPeizhi;
    LinearLayout llCarlist;
    LinearLayout ll_carfilter;
    LinearLayout ll_car;
    TextView tv_count;
    /**
     * Vehicles from the last response; doBindCar filters this list again after every answer.
     */
    private List<VINseachCarVO> items;
    /**
     * An empty vehicleId means no vehicle is chosen, and submit is refused. doBindCar clears it
     * whenever it rebuilds the list, so the user must pick again.
     */
    private String vehicleId = "", carBrandName = "", vin, from;
    /**
     * Image and target for the VIP popup, taken from intent extras; with no popup the onResume
     * check does nothing.
     */
    private String popup, jump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vinseachsult);
        // Binding must come before initView, because initView writes to tvTitle, and initView must
        // come before getdata, which sends orderId.
        ButterKnife.bind(this);
        initView();
        getdata();
    }

    /**
     * Requests the car-type filter for orderId. Every outcome hides the loading indicator that
     * initView showed.
     */
    private void getdata() {
        Map map = new HashMap();
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("orderId", orderId + "");
        // Each branch applies its view changes through runOnUiThread, so they run on the main
        // thread whatever thread calls execute.
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/getCarTypeFilter.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (!TextUtils.isEmpty(result)) {
                    JsonObject jo = JsonUtil.jsonToGoogleJsonObject(result);
                    if (jo.has("carTypeFilter")) {
                        // The filter comes as a JSON string value, so the element prints with
                        // outer quotes and escaped inner quotes, such as "{\"a\":1}". Dropping the
                        // first and last character and removing the backslashes leaves {"a":1},
                        // which is then parsed as an object.
                        String s = jo.get("carTypeFilter") + "";
                        s = s.substring(1, s.length() - 1).
                                replaceAll("\\\\", "");
                        final JsonObject jsonObjecttmp = JsonUtil.jsonToGoogleJsonObject(s);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setreuslt(jsonObjecttmp);
                            }
                        });
                    } else {
                        // The response has no filter, so nothing matched: the count shows 0 and
                        // both the question and vehicle sections are hidden.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_count.setText("0个");
                                ll_car.setVisibility(View.GONE);
                                ll_carfilter.setVisibility(View.GONE);
                            }
                        });

                    }

                } else {
                    // An empty response is handled the same way as a missing filter.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ll_car.setVisibility(View.GONE);
                            ll_carfilter.setVisibility(View.GONE);
                            tv_count.setText("0个");
                        }
                    });
                }
            }

            @Override
            public void executeSuccess() {
                invisiLoading();
            }

            @Override
            public void executeFailure(String errorMessage) {
                invisiLoading();
            }
        });
    }

    /**
     * Handles questions before vehicles, because doBindCar filters with the answerValue set in the
     * question block. With no questions, answerValue keeps its previous value.
     */
    private void setreuslt(JsonObject jo) {
        if (jo.has("questionList")) {
            String s = jo.get("questionList") + "";
            llPeizhi.removeAllViews();
            List<VINseachItemVO> list = JsonUtil.jsonToList(s, new TypeToken<List<VINseachItemVO>>() {
            }.getType());

            if (list != null && list.size() > 0) {
                VINseachItemVO itemVO = list.get(0);
                if (itemVO == null) {
                    ll_carfilter.setVisibility(View.GONE);
                } else {
                    // The first question's yesFlag seeds answerValue, so at first only rows whose
                    // yesFlag appears inside it are shown.
                    answerValue = itemVO.getYesFlag() == null ? "" : itemVO.getYesFlag();
                    doBind(itemVO, list);
                }
            }
        }

        if (jo.has("vehicleList")) {
            String s = jo.get("vehicleList") + "";
            items = JsonUtil.jsonToList(s, new TypeToken<List<VINseachCarVO>>() {
            }.getType());
            doBindCar();
        }
    }

    /**
     * Rebuilds every question row from list, showing only rows whose yesFlag is contained in
     * answerValue. Each row's two options are labelled from answerContent and map to codes in
     * answerValue at the same index.
     */
    private void doBind(final VINseachItemVO itemVO, final List<VINseachItemVO> list) {
        llPeizhi.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final VINseachItemVO itemVOV1 = list.get(i);
            if (itemVOV1 == null || itemVOV1.getYesFlag() == null) continue;
            if (!answerValue.contains(itemVOV1.getYesFlag())) {
                continue;
            }
            final View ll = LayoutInflater.from(this).inflate(R.layout.item_car_peizhi, llPeizhi, false);
            TextView tv_info = (TextView) ll.findViewById(R.id.tv_info);
            final TextView tv_value1 = (TextView) ll.findViewById(R.id.tv_value1);
            final TextView tv_value2 = (TextView) ll.findViewById(R.id.tv_value2);

            // checkitem 1 highlights the first option and 2 the second; any other value leaves
            // both unselected.
            if (itemVOV1.getCheckitem() == 1) {
                tv_value1.setTextColor(Color.parseColor("#ff6600"));
                tv_value1.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseachselected));

                tv_value2.setTextColor(Color.parseColor("#666666"));
                tv_value2.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseach));
            } else if (itemVOV1.getCheckitem() == 2) {
                tv_value2.setTextColor(Color.parseColor("#ff6600"));
                tv_value2.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseachselected));

                tv_value1.setTextColor(Color.parseColor("#666666"));
                tv_value1.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseach));
            } else {
                tv_value1.setTextColor(Color.parseColor("#666666"));
                tv_value1.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseach));

                tv_value2.setTextColor(Color.parseColor("#666666"));
                tv_value2.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseach));
            }


            // Captured for the click handlers so they know which later rows to reset.
            final int position = i;
            tv_info.setText(itemVOV1.getQuestion());
            final String[] tmp = (itemVOV1.getAnswerContent() + "").split("##");
            final String[] value = (itemVOV1.getAnswerValue() + "").split("##");
            // Both fields must split into exactly two parts on "##", for example "Yes##No". If
            // either does not, this row is skipped.
            if (tmp == null || tmp.length != 2 || value == null || value.length != 2) continue;
            tv_value1.setText(tmp[0] + "");
            tv_value2.setText(tmp[1] + "");
            tv_value1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clears the saved choice of this row and every row after it, so deeper
                    // questions start unselected. doCheck then rebuilds all rows, and they take
                    // their colours from checkitem.
                    if (position < list.size() - 1) {
                        for (int i = position; i < list.size(); i++) {
                            VINseachItemVO itemVO = list.get(i);
                            itemVO.setCheckitem(0);
                        }
                    }

                    // Replaces the whole answer with this row's yesFlag plus the first option's
                    // code. Rows whose yesFlag is not contained in the new value disappear on
                    // redraw.
                    answerValue = itemVOV1.getYesFlag() + "#" + value[0];
                    //隐藏下一级
                    //更新状态
                    if (itemVOV1.getCheckitem() == 2) {
                        tv_value2.setTextColor(Color.parseColor("#666666"));
                        tv_value2.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseach));
                    }
                    itemVOV1.setCheckitem(1);
                    tv_value1.setTextColor(Color.parseColor("#ff6600"));
                    tv_value1.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseachselected));
                    doCheck(list, value[0], tmp[0]);
                }
            });
            tv_value2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the first option, the reset starts at the next row, so this row's
                    // previous state is still visible to the check below.
                    if (position < list.size() - 1) {
                        for (int i = position + 1; i < list.size(); i++) {
                            VINseachItemVO itemVO = list.get(i);
                            itemVO.setCheckitem(0);
                        }
                    }
                    //隐藏下一级
                    if (itemVOV1.getCheckitem() == 1) {
                        tv_value1.setTextColor(Color.parseColor("#666666"));
                        tv_value1.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseach));
                    }
                    itemVOV1.setCheckitem(2);
                    tv_value2.setTextColor(Color.parseColor("#ff6600"));
                    tv_value2.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseachselected));
                    answerValue = itemVOV1.getYesFlag() + "#" + value[1];
                    doCheck(list, value[1], tmp[1]);
                }


            });
            llPeizhi.addView(ll);
        }
    }

    /**
     * Fills llCarlist with matching vehicles and updates the count. With no vehicles the whole car
     * section is hidden and the count is left unchanged.
     */
    private void doBindCar() {
        llCarlist.removeAllViews();
        vehicleId = "";
        // Strips "F#" and then every remaining "F" to get the match key. For example, "F#1#2"
        // gives "1#2", and an answerValue of just "F" gives "", which every non-null ansFlag
        // contains.
        String asString = answerValue.replace("F#", "").replace("F", "");
        if (items == null || items.size() == 0) {
            ll_car.setVisibility(View.GONE);
            return;
        }
        int j = 0;
        for (int i = 0; i < items.size(); i++) {
            final VINseachCarVO carVO = items.get(i);
            // A null entry is skipped. For a null ansFlag, TextUtils.isEmpty is true, so the
            // vehicle falls through and is always listed without filtering.
            if (carVO == null || carVO.getAnsFlag() == null) {
                if (carVO == null || !TextUtils.isEmpty(carVO.getAnsFlag())) continue;
                j++;
                // llPeizhi is passed only to supply layout params; with attachToRoot false, the
                // row is added to llCarlist below.
                final View ll = LayoutInflater.from(this).inflate(R.layout.item_car_brand, llPeizhi, false);
                final TextView tv_carname = (TextView) ll.findViewById(R.id.tv_carname);
                final ImageView img_btn = (ImageView) ll.findViewById(R.id.img_btn);
                final LinearLayout ll_other_info = (LinearLayout) ll.findViewById(R.id.ll_other_info);
                final TextView tv_chezu = (TextView) ll.findViewById(R.id.tv_chezu);
                final TextView tv_pailiang = (TextView) ll.findViewById(R.id.tv_pailiang);
                final TextView tv_qudong = (TextView) ll.findViewById(R.id.tv_qudong);
                final TextView tv_biansu = (TextView) ll.findViewById(R.id.tv_biansu);
                final TextView tv_guide_price = (TextView) ll.findViewById(R.id.tv_guide_price);
                tv_carname.setText(carVO.getVehicleName() + "");
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Single selection: every row in llCarlist is collapsed and greyed out
                        // before this one is highlighted and expanded.
                        for (int i1 = 0; i1 < llCarlist.getChildCount(); i1++) {
                            View tmp_ll = llCarlist.getChildAt(i1);
                            TextView tv_carname = (TextView) tmp_ll.findViewById(R.id.tv_carname);
                            ImageView img_btn = (ImageView) tmp_ll.findViewById(R.id.img_btn);
                            LinearLayout ll_other_info = (LinearLayout) tmp_ll.findViewById(R.id.ll_other_info);

                            ll_other_info.setVisibility(View.GONE);
                            tv_carname.setTextColor(Color.parseColor("#666666"));
                            img_btn.setImageResource(R.drawable.btn_nor_choose);
                        }
                        tv_carname.setTextColor(Color.parseColor("#ff6600"));
                        img_btn.setImageResource(R.drawable.btn_pre_choose);
                        vehicleId = carVO.getVehicleId() + "";
                        carBrandName = carVO.getVehicleName() + "";
                        ll_other_info.setVisibility(View.VISIBLE);
                        tv_chezu.setText(TextUtils.isEmpty(carVO.getGroupName()) ? "--" : carVO.getGroupName());
                        tv_pailiang.setText(TextUtils.isEmpty(carVO.getEngineDesc()) ? "--" : carVO.getEngineDesc());
                        tv_qudong.setText(TextUtils.isEmpty(carVO.getDrivenType()) ? "--" : carVO.getDrivenType());
                        tv_biansu.setText(TextUtils.isEmpty(carVO.getGearboxType()) ? "--" : carVO.getGearboxType());
                        // Missing details show "--"; in this branch the price gets a 元 suffix.
                        tv_guide_price.setText(TextUtils.isEmpty(carVO.getPurchasePrice()) ? "--" : carVO.getPurchasePrice() + "元");
                    }
                });
                llCarlist.addView(ll);
                continue;
            }
            // Substring match against the key, so ansFlag "1#2#3" matches key "1#2".
            if (!carVO.getAnsFlag().contains(asString)) {
                continue;
            }
            j++;

            final View ll = LayoutInflater.from(this).inflate(R.layout.item_car_brand, llPeizhi, false);
            final TextView tv_carname = (TextView) ll.findViewById(R.id.tv_carname);
            final ImageView img_btn = (ImageView) ll.findViewById(R.id.img_btn);
            final LinearLayout ll_other_info = (LinearLayout) ll.findViewById(R.id.ll_other_info);
            final TextView tv_chezu = (TextView) ll.findViewById(R.id.tv_chezu);
            final TextView tv_pailiang = (TextView) ll.findViewById(R.id.tv_pailiang);
            final TextView tv_qudong = (TextView) ll.findViewById(R.id.tv_qudong);
            final TextView tv_biansu = (TextView) ll.findViewById(R.id.tv_biansu);
            final TextView tv_guide_price = (TextView) ll.findViewById(R.id.tv_guide_price);
            tv_carname.setText(carVO.getVehicleName() + "");
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    for (int i1 = 0; i1 < llCarlist.getChildCount(); i1++) {
                        View tmp_ll = llCarlist.getChildAt(i1);
                        TextView tv_carname = (TextView) tmp_ll.findViewById(R.id.tv_carname);
                        ImageView img_btn = (ImageView) tmp_ll.findViewById(R.id.img_btn);
                        LinearLayout ll_other_info = (LinearLayout) tmp_ll.findViewById(R.id.ll_other_info);

                        ll_other_info.setVisibility(View.GONE);
                        tv_carname.setTextColor(Color.parseColor("#666666"));
                        img_btn.setImageResource(R.drawable.btn_nor_choose);
                    }
                    tv_carname.setTextColor(Color.parseColor("#ff6600"));
                    img_btn.setImageResource(R.drawable.btn_pre_choose);
                    vehicleId = carVO.getVehicleId() + "";
                    carBrandName = carVO.getVehicleName() + "";
                    ll_other_info.setVisibility(View.VISIBLE);
                    tv_chezu.setText(TextUtils.isEmpty(carVO.getGroupName()) ? "--" : carVO.getGroupName());
                    tv_pailiang.setText(TextUtils.isEmpty(carVO.getEngineDesc()) ? "--" : carVO.getEngineDesc());
                    tv_qudong.setText(TextUtils.isEmpty(carVO.getDrivenType()) ? "--" : carVO.getDrivenType());
                    tv_biansu.setText(TextUtils.isEmpty(carVO.getGearboxType()) ? "--" : carVO.getGearboxType());
                    tv_guide_price.setText(TextUtils.isEmpty(carVO.getPurchasePrice()) ? "--" : carVO.getPurchasePrice());
                }
            });
            llCarlist.addView(ll);
        }
        // j counts only the rows actually added, including those with no ansFlag.
        tv_count.setText(j + "个");
    }

    /**
     * Called after each option tap. It runs doBind once per list entry, each run rebuilding all
     * rows, and then filters the vehicles again with the updated answerValue.
     */
    private void doCheck(List<VINseachItemVO> list, String value, String content) {
        for (int i = 0; i < list.size(); i++) {
            VINseachItemVO itemVO = list.get(i);
            if (answerValue.equals(itemVO.getYesFlag())) {
                answerValue = itemVO.getYesFlag() + "";
            }
            doBind(itemVO, list);
        }
        doBindCar();
    }

    /**
     * Reads the intent extras and shows the loading indicator that the fetch callback later hides.
     * An empty orderId shows a toast and finishes the activity.
     */
    private void initView() {
        popup = getIntent().getStringExtra("popup");
        jump = getIntent().getStringExtra("jump");
        visiLoading();
        orderId = getIntent().getStringExtra("dingdanId");
        from = getIntent().getStringExtra("from");
        vin = getIntent().getStringExtra("vin");
        if (TextUtils.isEmpty(orderId)) {
            showToast("数据初始化失败", 1);
            finish();
        }
        tvTitle.setText("查询结果");
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs 500 ms after resume. The check time is the stored timestamp, which defaults to 0,
        // so the first check always passes. The timestamp is saved even when tvTitle is null, so
        // the popup is not tried again for 86400000 ms (24 h). Any exception while showing it is
        // ignored.
        CommonUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(popup)) {
                    return;
                }
                // show the VIP popup at most once per day
                if (System.currentTimeMillis() - SPUtils.getLong(VinSeachResultActivity.this, "VINCHECK_VIP_POP", 0L) > 86400000L) {
                    try {
                        AdPicPopwindow adPicPopwindow = new AdPicPopwindow(VinSeachResultActivity.this, popup, jump, "");
                        if (tvTitle != null) {
                            adPicPopwindow.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
                        }
                        SPUtils.saveLong(VinSeachResultActivity.this, "VINCHECK_VIP_POP", System.currentTimeMillis());
                    } catch (Exception e) {

                    }
                }
            }
        }, 500);
    }

    /**
     * Target of both debounced listeners: back closes the screen, and submit needs a chosen
     * vehicle before it opens the confirm dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.tv_submit:
                if (TextUtils.isEmpty(vehicleId)) {
                    showToast("请选择一辆车", 1);
                    return;
                }
                final VINseachSubmitDialogFragment VINseachSubmitDialogFragment = new VINseachSubmitDialogFragment();
                VINseachSubmitDialogFragment.setOnSureListener(new VINseachSubmitDialogFragment.onSureListener() {
                    @Override
                    public void onSure() {
                        // When opened from React Native, confirming sends carType=carBrandName as
                        // the "vinSearchPageSelectCarType" event and closes the screen. Without a
                        // current React context it returns and does nothing.
                        if ("rn".equals(from)) {
                            try {
                                ReactContext reactContext = BradaDexApplication.mInstance.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                                if (reactContext == null) return;
                                WritableMap writableMap = Arguments.createMap();
                                writableMap.putString("carType", carBrandName);
                                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                        .emit("vinSearchPageSelectCarType", writableMap);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Otherwise the detail screen gets the order id, the chosen vehicleId
                            // and the vin, and the dialog is dismissed before it starts.
                            Intent intent = new Intent(VinSeachResultActivity.this, VinSeachDetailActivity.class);
                            intent.putExtra("orderID", orderId);
                            intent.putExtra("vehicleId", vehicleId);
                            intent.putExtra("vin", vin);
                            VINseachSubmitDialogFragment.dismiss();
                            VinSeachResultActivity.this.startActivity(intent);
                        }
                    }
                });
                VINseachSubmitDialogFragment.show(getSupportFragmentManager(), "VINseachSubmitDialogFragment");

                break;
        }
    }
}
