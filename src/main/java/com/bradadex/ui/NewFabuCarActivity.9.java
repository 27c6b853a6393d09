package com.bradadex.ui;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.LightSetListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ChongzhinewModel;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.SplightListBean;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publish-car screen. It fills the sales-representative label from the user info request, loads
 * the spotlight option list, and republishes the car in id, opening a payment popup when the
 * server reports an insufficient balance.
 */
public class NewFabuCarActivity extends BaseActivity2 implements View.OnClickListener {

    private LightSetListAdapter lightSetListAdapter;
    private LinearLayout ll_light_set;

    private String id = "";
    private ArrayList<ChongzhinewModel> jineList1 = new ArrayList<ChongzhinewModel>();

    NewVideoUploadFragment newVideoUploadFragment = new NewVideoUploadFragment();

    private String salePhone = "";
    private String saleUser = "";

    private TextView xiaoshoudaibiao;
    private MyUserInfo myUserInfo = new MyUserInfo();
    List<SplightListBean> splightListBeanList = new ArrayList<>();


    //来源
    private String from = "";

    private LinearLayout zidonggengxintuijianlayout;

    //是否市场用户
    private boolean isMarketUser = false;
    private boolean isCompanyVip = false;

    /**
     * Parsing runs on the HTTP callback thread, and only view and flag changes are posted with
     * runOnUiThread. A null or non-object response is dropped, failures are ignored, and every
     * exception is swallowed.
     */
    private void getAppUserInfo() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(NewFabuCarActivity.this, HxServiceUrl.GETAPPUSERINFO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                @Override
                public void executeSuccess() {

                }

                @Override
                public void executeFailure(String result) {

                }

                @Override
                public void execute(String result) {
                    final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                    if (jsonobject == null) {
                        return;
                    }
                    if (jsonobject.has("user")) {
                        try {
                            String gsonString = jsonobject.get("user").toString();
                            // myUserInfo is replaced here on the callback thread, before the
                            // appUser runnable is queued, so that runnable reads the new value. If
                            // parsing throws, the previous instance stays.
                            myUserInfo = JsonUtil.jsonToBean(gsonString, MyUserInfo.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (myUserInfo.getVerifyState() != null) {
                                        if (myUserInfo.getVerifyState().equals("1")) {
                                        }
                                    }
                                    //是否vip账户
                                    if (jsonobject.has("vipLevel")) {
                                        // This is the JsonElement text, not the raw value. A
                                        // numeric 0 gives "0" and clears the flag. A string "0"
                                        // gives "\"0\"" with quotes, and JSON null gives "null",
                                        // so both set the flag.
                                        String vipLevel = jsonobject.get("vipLevel") + "";
                                        if (TextUtils.isEmpty(vipLevel) || "0".equals(vipLevel)) {
                                            isCompanyVip = false;
                                        } else {
                                            isCompanyVip = true;
                                        }
                                    } else {
                                        isCompanyVip = false;
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }

                    }
                    if (jsonobject.has("appUser")) {
                        final User user = JsonUtil.jsonToBean(jsonobject.get("appUser").toString(), User.class);
                        if (user != null) {
                            // The video state goes to the fragment directly on the callback
                            // thread, ahead of any queued UI work.
                            String videoState = user.getVideoState();

                            if (newVideoUploadFragment != null) {
                                newVideoUploadFragment.setVideoState(videoState);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Only the problem value "huaxiausermarket" marks a market
                                        // user. In that case the name comes from appUser and the
                                        // phone falls back to the login mobile.
                                        if (myUserInfo != null && "huaxiausermarket".equals(myUserInfo.getProblem())) {
                                            isMarketUser = true;
                                            // Values already in saleUser and salePhone are kept;
                                            // only empty ones are filled.
                                            if (TextUtils.isEmpty(saleUser)) {
                                                saleUser = user.getName();
                                            }
                                            if (TextUtils.isEmpty(salePhone)) {
                                                salePhone = BradaDexApplication.appmobile;
                                            }
                                            if (!TextUtils.isEmpty(salePhone)) {
                                                xiaoshoudaibiao.setText(saleUser + "(" + salePhone + ")");
                                            }
                                        } else {
                                            if (TextUtils.isEmpty(saleUser)) {
                                                saleUser = myUserInfo.getUserName();
                                            }
                                            // The phone falls back in order: mobile phone, then
                                            // tell phone, then login mobile. The first non-empty
                                            // one wins.
                                            if (TextUtils.isEmpty(salePhone)) {
                                                salePhone = myUserInfo.getMobliePhone();
                                            }

                                            if (TextUtils.isEmpty(salePhone)) {
                                                salePhone = myUserInfo.getTellPhone();
                                            }

                                            if (TextUtils.isEmpty(salePhone)) {
                                                salePhone = BradaDexApplication.appmobile;
                                            }
                                            // The label is written only when some phone was found,
                                            // as name(phone). For example, "A" and "123" show
                                            // "A(123)".
                                            if (!TextUtils.isEmpty(salePhone)) {
                                                xiaoshoudaibiao.setText(saleUser + "(" + salePhone + ")");
                                            }
                                        }

                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }

                    if (jsonobject.has("updateDisplay")) {
                        // This is also JsonElement text. A numeric 1 gives "1" and hides the
                        // layout, while a string "1" gives "\"1\"" and leaves it shown.
                        String updateDisplay = jsonobject.get("updateDisplay").toString();
                        if (!TextUtils.isEmpty(updateDisplay)) {
                            if ("1".equals(updateDisplay)) { //隐藏”自动更新推荐度“
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            zidonggengxintuijianlayout.setVisibility(View.GONE);
                                        }
                                    });
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * All five filter values are sent as given. The section is hidden when spligthJA is absent,
     * empty, or an empty array. In that case the old list is not cleared, and the list is only
     * rebuilt when the array has entries.
     */
    private void getSpotLight(String updatetime, String parSerial, String sonSerial, String typeStr, String carType) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("updatetime", updatetime);
        params.put("parSerial", parSerial);
        params.put("sonSerial", sonSerial);

        params.put("typeStr", typeStr);
        params.put("carType", carType);

        CustomerHttpClient.execute(this, HxServiceUrl.GET_SPOT_LIGHT, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String result) {
            }

            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("spligthJA")) {
                                // getString returns the array's JSON text, which is parsed again
                                // below.
                                String spligthJA = jsonObject.getString("spligthJA");
                                if (TextUtils.isEmpty(spligthJA)) {
                                    ll_light_set.setVisibility(View.GONE);
                                    return;
                                }
                                JSONArray jsonArray = new JSONArray(spligthJA);
                                if (jsonArray.length() > 0) {
                                    splightListBeanList.clear();
                                    ll_light_set.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        SplightListBean splightListBean = new SplightListBean();
                                        // A missing title or key throws a JSONException. That ends
                                        // the loop and is only logged, so notifyDataSetChanged is
                                        // not reached.
                                        splightListBean.setKeyName(jsonObject1.getString("title"));
                                        splightListBean.setKey(jsonObject1.getString("key"));
                                        if (jsonObject1.has("content")) {
                                            JSONArray content = jsonObject1.getJSONArray("content");
                                            // Entries without content, or with empty content, are
                                            // left out. The section can therefore be visible with
                                            // fewer rows than the array holds.
                                            if (content != null && content.length() > 0) {
                                                List<SplightListBean.LightBean> lightList = new ArrayList<>();
                                                for (int j = 0; j < content.length(); j++) {
                                                    SplightListBean.LightBean lightBean = new SplightListBean.LightBean();
                                                    lightBean.setName(content.getString(j));
                                                    // Every option starts out selected.
                                                    lightBean.setSelect(true);
                                                    lightList.add(lightBean);
                                                }
                                                splightListBean.setLightList(lightList);
                                                splightListBeanList.add(splightListBean);
                                            }
                                        }

                                    }
                                    lightSetListAdapter.notifyDataSetChanged();
                                } else {
                                    ll_light_set.setVisibility(View.GONE);
                                }

                            } else {
                                ll_light_set.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.log("e==", e.getMessage());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before super.onDestroy so no events are delivered during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /*
     *   重新发布车辆
     */
    private void republishCar() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ids", id);
        params.put("carFlag", "1");
        CustomerHttpClient.addExtraParams(params);
        CustomerHttpClient.execute(NewFabuCarActivity.this, SystemConstant.HTTP_SERVICE_URL + "mobile/republishcar.json",
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }

                    @Override
                    public void execute(String result) {
                        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonobject != null) {
                            if (jsonobject.has("message")) {
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        String message = jsonobject.get("message") + "";
                                        // Quotes are stripped because the JsonPrimitive text of a
                                        // string includes them. An insufficient-balance message
                                        // opens payment; any other message counts as success.
                                        if (!TextUtils.isEmpty(message) && message.replaceAll("\"", "").contains("余额不足")) {
                                            //余额不足，跳转支付
                                            HxPayModel hxPayModel = new HxPayModel();
                                            // The pay model uses fixed values. Only the type id
                                            // and from vary, taken from id and from.
                                            hxPayModel.setChildType("republishCar");
                                            hxPayModel.setTypeId("" + id);
                                            hxPayModel.setPrice("2");
                                            hxPayModel.setPaytype("0");
                                            hxPayModel.setType("14");
                                            hxPayModel.setFrom(from);
                                            HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(NewFabuCarActivity.this);
                                            // The popup is focusable and needs the input method,
                                            // so a keyboard can open and the window resizes
                                            // instead of being covered.
                                            hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                            hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                            hxPayPopWindow.setFocusable(true);
                                            hxPayPopWindow.sethxPayModel(hxPayModel);
                                            // Only a successful payment navigates: it opens
                                            // MyCarListActivity with from "709" and closes this
                                            // screen. Cancel leaves the screen as it is.
                                            hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                                @Override
                                                public void paysuccess() {

                                                    Intent intent = new Intent();
                                                    // The same id is passed under both key spellings.
                                                    intent.putExtra("carid", id);
                                                    intent.putExtra("carId", id);
                                                    intent.putExtra("fromEditOrPublish", "0");
                                                    intent.putExtra("from", "709");
                                                    intent.setClass(NewFabuCarActivity.this, MyCarListActivity.class);
                                                    startActivity(intent);

                                                    finish();
                                                }

                                                @Override
                                                public void paycancel() {
                                                }
                                            });
                                            // The popup is anchored to layout_loading, at the
                                            // bottom and centred horizontally.
                                            hxPayPopWindow.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        } else {
                                            census(from + "_savesuccess");
                                            Intent intent = new Intent();
                                            // When carExtensionList is present, jineList1 is
                                            // replaced and the taocan extras are added. A parse
                                            // failure is swallowed, so navigation still happens
                                            // without those extras.
                                            if (jsonobject.has("carExtensionList")) {
                                                try {
                                                    String zhiboSting = jsonobject.get("carExtensionList") + "";
                                                    BaseActivity.census(445);
                                                    jineList1 = JsonUtil.jsonToList(zhiboSting,
                                                            new TypeToken<ArrayList<ChongzhinewModel>>() {
                                                            }.getType());
                                                    intent.putExtra("showtaocan", true);
                                                    intent.putExtra("showtaocanid", id);
                                                    intent.putParcelableArrayListExtra("jineList1", jineList1);
                                                } catch (Exception e) {
                                                }
                                            }

                                            intent.putExtra("from", "445");
                                            intent.putExtra("carid", id);
                                            intent.putExtra("carId", id);
                                            intent.setClass(NewFabuCarActivity.this, MyCarListActivity.class);
                                            intent.putExtra("fromEditOrPublish", "0");
                                            intent.putExtra("from", "708");
                                            finish();
                                            startActivity(intent);
                                            BradaDexApplication.remove();
                                            finish();
                                        }

                                    }
                                });
                            }
                        }
                    }
                }, false);
    }

    /**
     * 停止更新推荐度
     */
    private void doStopUpdate(String id) {
        try {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("appmobile", BradaDexApplication.appmobile);
            param.put("apptoken", BradaDexApplication.apptoken);
            param.put("updateswitch", "1");
            param.put("ids", id);
            CustomerHttpClient.execute(activity, HxServiceUrl.STOP_UPDATE_RECOMMEND, param, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                @Override
                public void executeSuccess() {
                }

                @Override
                public void executeFailure(String result) {
                }

                @Override
                public void execute(String result) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 选中的情况
     */
    private void select(TextView textView) {
        textView.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
        textView.setTextColor(Color.parseColor("#ff6600"));
    }

    /**
     * 未选中
     */
    private void unSelect(TextView textView) {
        textView.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
        textView.setTextColor(Color.parseColor("#333333"));
    }
}
