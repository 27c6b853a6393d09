/*
 * Shows a summary screen with six counts for listing states, where each row opens a list screen
 * for that state. On every resume it sends two GET requests carrying the app's stored mobile
 * number and token. getdata() fills the six count fields and posts setvalue() to write them into
 * the TextViews. getfache() fills five fields that are never displayed here but are forwarded as
 * extras whenever a count row opens NewMyyjkActivity. All fields start as empty strings, so a
 * count missing from the reply shows "--", and a row tapped before getfache's reply forwards empty
 * extras.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MyYkjInfoActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout fanhuilayout;
    private RelativeLayout shoukuaninfo;

    private RelativeLayout shenhelayout;

    private TextView personalcente_checknum;

    private RelativeLayout zaishoulayout;
    private TextView personalcente_carnum;
    private RelativeLayout deallayout;
    private TextView personalcente_transactionnum;
    private RelativeLayout endlayout;
    private TextView personalcente_dealnum;
    private RelativeLayout weitongguolayout;
    private TextView personalcente_unapprovenum;
    private RelativeLayout xiajialayout;
    private TextView personalcente_soldoutnum;
    private RelativeLayout fabucheliang;

    /**
     * These six counts are filled by getdata(). A field keeps its previous value when a later
     * reply lacks its key.
     */
    private String shenhezhong = "";
    private String zaishou = "";

    private String jiaoyizhong = "";
    private String chengjiao = "";
    private String weitongguo = "";
    private String xiajia = "";
    /**
     * These five values are filled by getfache() with double quotes stripped, then passed on
     * unchanged as intent extras by onClick.
     */
    private String flag = "";
    private String message = "";
    private String cash = "";
    private String recharge = "";
    private String hilts = "";
    /**
     * This is shown over loadinglayout while getdata() runs, and removed on success or failure.
     */
    CommonLoadingView commonLoadingView;
    private LinearLayout loadinglayout;
    private LinearLayout loadinglayout1;
    private CommonLoadingView1 commonLoadingView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myykjinfo);
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Both requests run again on every resume, so the counts refresh after returning from a
        // child screen. getfache() is sent right after getdata() and does not use its result.
        getdata();
        getfache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initview() {
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        shoukuaninfo = (RelativeLayout) findViewById(R.id.shoukuaninfo);
        shoukuaninfo.setOnClickListener(this);
        shenhelayout = (RelativeLayout) findViewById(R.id.shenhelayout);
        shenhelayout.setOnClickListener(this);

        personalcente_checknum = (TextView) findViewById(R.id.personalcente_checknum);
        //		在售
        zaishoulayout = (RelativeLayout) findViewById(R.id.zaishoulayout);
        zaishoulayout.setOnClickListener(this);
        personalcente_carnum = (TextView) findViewById(R.id.personalcente_carnum);
        //交易中
        deallayout = (RelativeLayout) findViewById(R.id.deallayout);
        deallayout.setOnClickListener(this);
        personalcente_transactionnum = (TextView) findViewById(R.id.personalcente_transactionnum);
//		成交
        endlayout = (RelativeLayout) findViewById(R.id.endlayout);
        endlayout.setOnClickListener(this);
        personalcente_dealnum = (TextView) findViewById(R.id.personalcente_dealnum);
//	未通过
        weitongguolayout = (RelativeLayout) findViewById(R.id.weitongguolayout);
        weitongguolayout.setOnClickListener(this);
        personalcente_unapprovenum = (TextView) findViewById(R.id.personalcente_unapprovenum);
//	下架
        xiajialayout = (RelativeLayout) findViewById(R.id.xiajialayout);
        xiajialayout.setOnClickListener(this);
        personalcente_soldoutnum = (TextView) findViewById(R.id.personalcente_soldoutnum);
//		发布
        fabucheliang = (RelativeLayout) findViewById(R.id.fabucheliang);
        fabucheliang.setOnClickListener(this);

        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        // There are two separate loading views: this one is driven by getdata(), and the one on
        // loadinglayout1 is hidden by getfache().
        commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "加载中,请稍候");

        loadinglayout1 = (LinearLayout) findViewById(R.id.loadinglayout1);
        // The listener makes loadinglayout1 clickable, so taps on it are consumed while it is
        // visible. onClick has no case for its id, so those taps do nothing.
        loadinglayout1.setOnClickListener(this);
        commonLoadingView1 = new CommonLoadingView1(this, loadinglayout1, R.anim.loading_frame, "正在加载...");
        applyFont(context, findViewById(R.id.infolayout));
    }

    /**
     * Writes each count, or "--" when it is empty. Example: shenhezhong "2" shows 2, and
     * shenhezhong "" shows "--".
     */
    private void setvalue() {
        if (!TextUtils.isEmpty(shenhezhong)) {
            personalcente_checknum.setText(shenhezhong);
        } else {
            personalcente_checknum.setText("--");
        }
        if (!TextUtils.isEmpty(zaishou)) {
            personalcente_carnum.setText(zaishou);
        } else {
            personalcente_carnum.setText("--");
        }
        if (!TextUtils.isEmpty(jiaoyizhong)) {
            personalcente_transactionnum.setText(jiaoyizhong);
        } else {
            personalcente_transactionnum.setText("--");
        }
        if (!TextUtils.isEmpty(chengjiao)) {
            personalcente_dealnum.setText(chengjiao);
        } else {
            personalcente_dealnum.setText("--");
        }
        if (!TextUtils.isEmpty(weitongguo)) {
            personalcente_unapprovenum.setText(weitongguo);
        } else {
            personalcente_unapprovenum.setText("--");
        }
        if (!TextUtils.isEmpty(xiajia)) {
            personalcente_soldoutnum.setText(xiajia);
        } else {
            personalcente_soldoutnum.setText("--");
        }

    }

    private void getdata() {
        // The loading view is shown only when its container was found. The callbacks below use the
        // same null check before hiding it.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.personalinfo, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // When parsing gives null, no field changes and setvalue is not posted, so the old
                // texts stay on screen.
                JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonobject != null) {
                    if (jsonobject.has("shenhezhong")) {
                        // Adding "" uses the JSON text of the element. A number 3 becomes "3", but
                        // a JSON string "3" keeps its quotes here, because unlike getfache() this
                        // method strips nothing.
                        shenhezhong = jsonobject.get("shenhezhong") + "";
                    }
                    if (jsonobject.has("jiaoyizhong")) {
                        jiaoyizhong = jsonobject.get("jiaoyizhong") + "";
                    }
                    if (jsonobject.has("zaishou")) {
                        zaishou = jsonobject.get("zaishou") + "";
                    }
                    if (jsonobject.has("chengjiao")) {
                        chengjiao = jsonobject.get("chengjiao") + "";
                    }
                    if (jsonobject.has("weitongguo")) {
                        weitongguo = jsonobject.get("weitongguo") + "";
                    }
                    if (jsonobject.has("xiajia")) {
                        xiajia = jsonobject.get("xiajia") + "";
                    }
                    // The view update goes through handler rather than being done directly inside
                    // the callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setvalue();
                        }
                    });
                }
            }

            @Override
            public void executeSuccess() {
                // The spinner container is cleared and set to GONE whether the request succeeds or
                // fails, so it never stays up after a reply.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadinglayout != null) {
                            loadinglayout.removeAllViews();
                            loadinglayout.setVisibility(View.GONE);
                        }
                    }
                });

            }

            @Override
            public void executeFailure(String returnCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadinglayout != null) {
                            loadinglayout.removeAllViews();
                            loadinglayout.setVisibility(View.GONE);
                        }
                    }
                });

            }

        });
    }


    private void getfache() {
        Map<String, String> params = new HashMap<String, String>();
        // The number is sent under "mobile" here, while getdata() sends it as "appmobile".
        params.put("mobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.judgementcash, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // loadinglayout1 is hidden as soon as a reply body arrives, before parsing.
                // executeSuccess and executeFailure leave it alone.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadinglayout1 != null) {
                            loadinglayout1.removeAllViews();
                            loadinglayout1.setVisibility(View.GONE);
                        }
                    }
                });

                JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonobject != null) {
                    if (jsonobject.has("flag")) {
                        // replaceAll removes every double quote, not just the outer pair. A JSON
                        // string "1" becomes 1, and an object under "map" such as {"a":"b"}
                        // becomes {a:b}.
                        flag = (jsonobject.get("flag") + "").replaceAll("\"", "");
                    }
                    if (jsonobject.has("message")) {
                        message = (jsonobject.get("message") + "").replaceAll("\"", "");
                    }
                    if (jsonobject.has("cash")) {
                        cash = (jsonobject.get("cash") + "").replaceAll("\"", "");
                    }
                    if (jsonobject.has("recharge")) {
                        recharge = (jsonobject.get("recharge") + "").replaceAll("\"", "");
                    }
                    if (jsonobject.has("map")) {
                        hilts = (jsonobject.get("map") + "").replaceAll("\"", "");
                    }

                }

            }

            // These are left empty, so the five fields change only when a parseable body reaches
            // execute.
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String returnCode) {

            }

        });
    }


    @Override
    public void onClick(View v) {
        Intent i = null;
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            // Finishing after starting the publish screen means Back from there does not return to
            // this summary.
            case R.id.fabucheliang:
                i = new Intent();
                i.setClass(MyYkjInfoActivity.this, YikouJiaFabuActivity.class);
                startActivity(i);
                finish();
                break;
            // This summary-info screen is opened with no extras and without finishing this one.
            case R.id.shoukuaninfo:
                i = new Intent(this, YikouJiaInfoActivity.class);
                startActivity(i);
                break;
            case R.id.shenhelayout:
                //审核中
                i = new Intent();
                i.setClass(MyYkjInfoActivity.this, NewMyyjkActivity.class);
                // The int extra "type" selects the list: 0 here, then 1 for zaishou, 2 for deal, 3
                // for end, 4 for xiajia and 5 for weitongguo. This differs from the order of the
                // rows in initview. Every row sends the same five getfache() values alongside it.
                i.putExtra("type", 0);
                i.putExtra("flag", flag);
                i.putExtra("message", message);
                i.putExtra("cash", cash);
                i.putExtra("recharge", recharge);
                i.putExtra("hilts", hilts);
                startActivity(i);
                break;
            case R.id.zaishoulayout:
                //在售
                i = new Intent();
                i.setClass(MyYkjInfoActivity.this, NewMyyjkActivity.class);
                i.putExtra("type", 1);
                i.putExtra("flag", flag);
                i.putExtra("message", message);
                i.putExtra("cash", cash);
                i.putExtra("recharge", recharge);
                i.putExtra("hilts", hilts);
                startActivity(i);
                break;
            case R.id.deallayout:
                //交易中
                i = new Intent();
                i.setClass(MyYkjInfoActivity.this, NewMyyjkActivity.class);
                i.putExtra("type", 2);
                i.putExtra("flag", flag);
                i.putExtra("message", message);
                i.putExtra("cash", cash);
                i.putExtra("recharge", recharge);
                i.putExtra("hilts", hilts);
                startActivity(i);
                break;
            case R.id.endlayout:
                //交易成功
                i = new Intent();
                i.setClass(MyYkjInfoActivity.this, NewMyyjkActivity.class);
                i.putExtra("type", 3);
                i.putExtra("flag", flag);
                i.putExtra("message", message);
                i.putExtra("cash", cash);
                i.putExtra("recharge", recharge);
                i.putExtra("hilts", hilts);
                startActivity(i);
                break;
            case R.id.xiajialayout:
                //下架
                i = new Intent();
                i.setClass(MyYkjInfoActivity.this, NewMyyjkActivity.class);
                i.putExtra("type", 4);
                i.putExtra("flag", flag);
                i.putExtra("message", message);
                i.putExtra("cash", cash);
                i.putExtra("recharge", recharge);
                i.putExtra("hilts", hilts);
                startActivity(i);
                break;
            case R.id.weitongguolayout:
                //发布不通过
                i = new Intent();
                i.setClass(MyYkjInfoActivity.this, NewMyyjkActivity.class);
                // weitongguo uses code 5 even though its row is set up before xiajia, which uses
                // code 4.
                i.putExtra("type", 5);
                i.putExtra("flag", flag);
                i.putExtra("message", message);
                i.putExtra("cash", cash);
                i.putExtra("recharge", recharge);
                i.putExtra("hilts", hilts);
                startActivity(i);
                break;

        }

    }

}
