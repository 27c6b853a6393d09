/*
 * Shows a result screen with a description, an optional purchase button and a non-scrolling list
 * of recommended cars. initView reads the intent extras and starts getdata, whose response can
 * replace the description and fills the RecyclerView with a SimpleCarItemAdapter. onResume
 * schedules an ad popup half a second later, limited by a timestamp kept through SPUtils.
 * onViewClicked handles back, the purchase button and the records web page. Views are bound in
 * onCreate and released in onDestroy, and the network and delayed callbacks null-check the view
 * fields before using them.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarItemAdapter;
import com.bradadex.adapter.SimpleCarItemAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.RemandCarsVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.view.AdPicPopwindow;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ChaXunTongzhiActivity extends BaseActivity2 {

    RecyclerView recycle;
    TextView tvMiaoshu;

    TextView goumaijuan;
    NewCarItemAdapter adapter;
    private String adUrl;
    private String jump;
    private String vin = "";
    private String buy4sPackageDes = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chaxuntongzhi);
        ButterKnife.bind(this);
        initView();

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.houtui_layout:
                finish();
                break;
            case R.id.goumaijuan:
                // The same code "696" is passed to census and as the "from" extra of the next
                // screen.
                census("696");
                Intent intent2 = new Intent(ChaXunTongzhiActivity.this, YouHuiJuanAct.class);
                intent2.putExtra("from", "696");
                startActivity(intent2);
                break;
            case R.id.tv_watch:
                Intent intent = new Intent(this,WebViewActivity.class);
                Bundle extras = new Bundle();
                extras.putString("title", "查询记录");
                // The session phone and token are concatenated onto n4sresultlist without
                // encoding, so the base must already end where a query parameter can follow.
                extras.putString("url", HxServiceUrl.n4sresultlist+"phone="+BradaDexApplication.appmobile+"&apptoken="+BradaDexApplication.apptoken+"&appmobile="+BradaDexApplication.appmobile);
                intent.putExtras(extras);
                startActivity(intent);
                // This screen finishes after opening the records page, so going back from there
                // does not return here.
                finish();
                break;
        }
    }

    private void initView() {

        adapter = new NewCarItemAdapter(this);
        // Starts the recommended-car request; a non-empty describe in its response also writes
        // tvMiaoshu.
        getdata();
        String miaosu = getIntent().getStringExtra("miaosu");
        adUrl = getIntent().getStringExtra("adUrl");
        jump = getIntent().getStringExtra("jump");
        vin = getIntent().getStringExtra("vin");
        if (!TextUtils.isEmpty(miaosu)){
            // Quotes are removed and the two-character sequence backslash-n is deleted, so the
            // extra "Hi"\nthere becomes Hithere.
            String miaosuStr = miaosu.toString().trim();
            miaosuStr = miaosuStr.replaceAll("\"","");
            miaosuStr = miaosuStr.replace("\\n", "");
            tvMiaoshu.setText(miaosuStr);
        }
        buy4sPackageDes = getIntent().getStringExtra("buy4sPackageDes");
        // The purchase button shows only when "buy4sPackageDes" is non-empty; otherwise it is
        // cleared and set to GONE so it takes no space.
        if (!TextUtils.isEmpty(buy4sPackageDes)){
            goumaijuan.setText(buy4sPackageDes);
            goumaijuan.setVisibility(View.VISIBLE);
        }else {
            goumaijuan.setText("");
            goumaijuan.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长

        // The runnable runs 500 ms later through CommonUtils.getHandler() and reads adUrl at that
        // time, after initView has set it from the extras.
        CommonUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUrl)){
                    return;
                }
                // show the ad popup at most once a day
                if (System.currentTimeMillis() - SPUtils.getLong(
                        ChaXunTongzhiActivity.this, "4s_vip_pop", 0) > 24 * 60
                        * 60 * 1000) {
                    // The limit is 24*60*60*1000 = 86,400,000 ms; with nothing stored, the default
                    // 0 makes the difference larger than that, so the first visit passes. The
                    // timestamp is saved only after showAtLocation returns, so if the popup throws
                    // (the exception is swallowed) or tvMiaoshu is null, the popup is tried again
                    // on the next resume.
                    try {
                        AdPicPopwindow pop = new AdPicPopwindow(
                                ChaXunTongzhiActivity.this, adUrl, jump,"");
                        if (tvMiaoshu != null){
                            pop.showAtLocation(tvMiaoshu, Gravity.CENTER, 0, 0);
                            SPUtils.saveLong(ChaXunTongzhiActivity.this, "4s_vip_pop",
                                    System.currentTimeMillis());
                        }
                    } catch (Exception e) {
                    }

                }

            }
        }, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); //统计时长
    }


    private void getdata() {

        // The keyword is fixed at "4SSuccess", and the URL is SystemConstant.HTTP_SERVICE_URL plus
        // a fixed path.
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", "4SSuccess");
        String searchurl = "";
        params.put("appmobile", BradaDexApplication.appmobile);
        searchurl = "car/getRecommendCar.json";
        searchurl = SystemConstant.HTTP_SERVICE_URL + searchurl;
        CustomerHttpClient.execute(this, searchurl, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String result) {

                    }

                    @Override
                    public void execute(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            JsonObject item = JsonUtil.jsonToGoogleJsonObject(result);
                            // The describe field is used only when present and not JSON null.
                            if (item.has("describe") && !item.get("describe").isJsonNull()) {
                                // get() returns a JSON element whose string form keeps its quotes.
                                // Stripping them turns "abc" into abc; a JSON null is skipped.
                                final String describe = ("" + item.get("describe")).replaceAll("\"", "");
                                if (!TextUtils.isEmpty(describe)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != tvMiaoshu) {
                                                tvMiaoshu.setText(describe);
                                            }
                                        }
                                    });

                                }
                            }
                            // The same body is parsed a second time into RemandCarsVO; a missing
                            // or empty car list leaves the RecyclerView without an adapter.
                            Gson gson = new Gson();
                            RemandCarsVO remandCarsVO = gson.fromJson(result, RemandCarsVO.class);
                            if (remandCarsVO != null && remandCarsVO.getCars() != null && remandCarsVO.getCars().size() != 0) {
                                // The adapter is filled on the callback's thread and only attached
                                // on the UI thread; "0202" is passed to setClickType unchanged.
                                final SimpleCarItemAdapter adapter = new SimpleCarItemAdapter(ChaXunTongzhiActivity.this);
                                adapter.setData(remandCarsVO.getCars());
                                adapter.setClickType("0202");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (recycle == null) {
                                            return;
                                        }
                                        recycle.setAdapter(adapter);
                                        // canScrollVertically returns false, so the RecyclerView
                                        // itself never scrolls vertically.
                                        recycle.setLayoutManager(new LinearLayoutManager(ChaXunTongzhiActivity.this) {
                                            @Override
                                            public boolean canScrollVertically() {
                                                return false;
                                            }
                                        });
                                    }
                                });
                            }
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the three bound fields, which is why the delayed and network callbacks
        // null-check them.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
