/*
 * Screen for looking up where a vehicle is by its plate number. On creation it binds the views,
 * sets the titles and fetches a summary from tySearchCount using the app's mobile and token. That
 * summary fills a description, an image and an example order, and the order's id is kept in the
 * shared field id. Clicks go to onViewClicked: back, history, the image, detail (opens the stored
 * id) and submit, which checks the plate text and calls tijiao. tijiao sends the plate to
 * saveTySearch, unwraps several layers of string-encoded JSON, and then either opens the detail
 * screen with the returned id or shows the server's text.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.SeachResultVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 车辆位置查询
 */

public class SeachCarLocationActivity extends BaseActivity2 {

    /**
     * These fields are filled by the view binder's bind and set back to null by its unbind, so
     * they hold views only between those two calls.
     */
    TextView tvTitle;
    TextView tvMenu;
    SimpleDraweeView vipcharge;
    TextView tvEndCity;
    TextView tvYanshi;
    TextView tvInfo2;
    TextView tv_des;
    EditText ed_chepai;
    /**
     * Id of the order that the detail row opens. It starts empty, so rl_detail does nothing until
     * getdata or tijiao stores an id; each of them overwrites it.
     */
    private String id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seachcarlocation);
        // Must come after setContentView, because binding looks up views in the content just set.
        // Must come before initView, which writes to tvTitle and tvMenu.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("查询车辆位置");
        tvMenu.setText("查询历史");
        getdata();
    }

    private void getdata() {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("appmobile", BradaDexApplication.appmobile);
        parms.put("apptoken", BradaDexApplication.apptoken);
        // Only execute handles the reply; the success and failure callbacks are empty, so a failed
        // request leaves the layout's default content in place.
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/tySearchCount.json", parms, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void execute(String res) {
                // An empty body is ignored.
                if (!TextUtils.isEmpty(res)) {
                    final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(res);
                    // The view updates go through runOnUiThread, so they run on the UI thread
                    // whichever thread delivers the response.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (jsonObject.has("des")) {
                                // Gson's string form of a JSON string keeps its quotes, so every
                                // quote is stripped, including any inside the text. For example,
                                // "abc" becomes abc.
                                String des = ("" + jsonObject.get("des")).replaceAll("\"", "");
                                tv_des.setText(des);
                            }
                            if (jsonObject.has("pic")) {
                                String pic = "" + jsonObject.get("pic");
                                pic = pic.replaceAll("\"", "");
                                Uri uri = Uri.parse(pic);
                                vipcharge.setImageURI(uri);
                            }
                            // The demoOrder value is turned back into text and parsed as a
                            // separate object. Its orderInfo must be present for the plate and
                            // message to be shown.
                            if (jsonObject.has("demoOrder")) {
                                String order = "" + jsonObject.get("demoOrder");
                                JsonObject jsonObject1 = JsonUtil.jsonToGoogleJsonObject(order);
                                if(jsonObject1.has("orderInfo")){
                                    // id falls back to empty when it is absent or JSON null, which
                                    // keeps the detail row inert.
                                    id = jsonObject1.has("id") && !jsonObject1.get("id").isJsonNull() ? ("" + jsonObject1.get("id")).replaceAll("\"", "") : "";
                                    String string = "" +jsonObject1.get("orderInfo");
                                    // orderInfo is a quoted, escaped JSON string
                                    String substring = string.substring(1, string.length() - 1);
                                    // The substring call drops the outer pair of quotes, and this
                                    // step removes every backslash, including any inside values.
                                    // For example, the quoted text {\"code\":\"A\"} ends up as
                                    // {"code":"A"}, ready for jsonToBean.
                                    substring = substring.replaceAll("\\\\", "");
                                    SeachResultVO info = (SeachResultVO) JsonUtil.jsonToBean(substring, SeachResultVO.class);
                                    String code = info.getCode();
                                    code = code.replaceAll("\"", "");
                                    // The label shows the plate from the example order. The code
                                    // and msg values are stripped of quotes as well.
                                    tvEndCity.setText("车牌号："+code);
                                    String msg = info.getMsg();
                                    msg = msg.replaceAll("\"", "");
                                    tvInfo2.setText(msg);
                                }
                            } else if (jsonObject.has("message")) {
                                // This runs when there is no demoOrder and a "message" is present.
                                String des = "" + jsonObject.get("message");
                                des = des.replaceAll("\"", "");
                                showToast(des, 1);
                            }
                        }
                    });
                }
            }

            @Override
            public void executeFailure(String res) {

            }
        });
    }


    /**
     * Target of every listener that the binder installs; the view id selects the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.rl_menu:
                Intent intent = new Intent(this,SeachCarHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.vipcharge:
                // The same value, 394, goes to census and into the from extra; typepage is a
                // second fixed extra.
                census(394);
                Intent intent1 = new Intent();
                intent1.setClass(SeachCarLocationActivity.this, MyVipReactActivity.class);
                intent1.putExtra("from", "394");
                intent1.putExtra("typepage", "1021");
                startActivity(intent1);
                break;
            case R.id.rl_detail:
                // Does nothing until an order id has been stored.
                if(!TextUtils.isEmpty(id)){
                    Intent intent2 = new Intent(this, CarLocationDetailActivity.class);
                    intent2.putExtra("id", id);
                    startActivity(intent2);
                }
                break;
            case R.id.tv_tijiao:
                // Only emptiness is checked here; tijiao reads the text again when it builds its
                // request.
                String s = ed_chepai.getText().toString();
                if(TextUtils.isEmpty(s)){
                    showToast("请输入车牌号",Toast.LENGTH_LONG);
                }else{
                    tijiao();
                }
                break;
        }
    }

    private void tijiao() {
        // This progress indicator is hidden only in executeSuccess and executeFailure; the execute
        // path never dismisses it.
        showProgress(getClass().getSimpleName());
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("appmobile", BradaDexApplication.appmobile);
        parms.put("apptoken", BradaDexApplication.apptoken);
        parms.put("code", ed_chepai.getText().toString());
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/saveTySearch.json", parms, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
                disMissProgress();
            }

            @Override
            public void execute(String res) {
                if (!TextUtils.isEmpty(res)) {
                    JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(res);
                    // Success is recognised by the message's JSON text containing success. Any
                    // other reply, including one with no message at all, goes to the toast branch
                    // at the end.
                    if (jsonObject.has("message")&&(""+jsonObject.get("message")).contains("success")) {
                        if(jsonObject!=null&&jsonObject.has("order")){
                            // order arrives as a JSON string. Removing every quote and backslash
                            // turns text like {\"id\":5} into {id:5}, which is then handed to
                            // JsonUtil for a second parse.
                            String order = ""+jsonObject.get("order");
                            order = order.replaceAll("\"", "");
                            order = order.replaceAll("\\\\", "");
                            JsonObject jsonObject1 = JsonUtil.jsonToGoogleJsonObject(order);
                            if(jsonObject1!=null&&jsonObject1.has("orderInfo")){
                                String  orderInfo = "" +jsonObject1.get("orderInfo");
                                // orderInfo goes through the same quote stripping and a third
                                // parse. The msg inside it decides which outcome follows.
                                orderInfo = orderInfo.replaceAll("\"", "");
                                JsonObject jsonObject2 = JsonUtil.jsonToGoogleJsonObject(orderInfo);
                                if(jsonObject2!=null&&jsonObject2.has("msg")){
                                    final String msg = ("" +jsonObject2.get("msg")).replaceAll("\"", "");
                                    // A msg containing the success phrase shows a toast, stores
                                    // the order's id for the detail row and opens the detail
                                    // screen with that id.
                                    if(msg.contains("查询成功")){
                                        showToast("查询成功",1);
                                        id = ""+jsonObject1.get("id");
                                        id = id.replaceAll("\"", "");
                                        if(!TextUtils.isEmpty(id)){
                                            Intent intent = new Intent(SeachCarLocationActivity.this, CarLocationDetailActivity.class);
                                            intent.putExtra("id", id);
                                            startActivity(intent);
                                        }
                                    }else  {
                                        // Any other msg is shown in a dialog built on the UI
                                        // thread; both of its buttons only dismiss it.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AlertDialog alertDialog1 = new AlertDialog .Builder(SeachCarLocationActivity.this )
                                                        .setTitle("提示" )
                                                        .setMessage(msg)
                                                        .setPositiveButton("确定" , new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                        .setNegativeButton("取消" , new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        }).create();
                                                alertDialog1.show();
                                            }
                                        });

                                    }
                                }
                            }
                        }
                    }else {
                        // For a reply that is not a success, the message is shown as a toast with
                        // its quotes removed.
                        String message = "" + jsonObject.get("message");
                        message = message.replaceAll("\"", "");
                        showToast(message, 1);
                    }
                }
            }

            @Override
            public void executeFailure(String res) {
                disMissProgress();
            }
        });
    }


}
