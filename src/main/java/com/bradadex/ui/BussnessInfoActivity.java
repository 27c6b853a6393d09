/*
 * Shows the registration details of one business, fetched from a server for the mobile value
 * passed in the starting intent. onCreate reads the "mobile" and "loginName" extras and removes
 * double quotes from the mobile. It then either starts the GET request or closes the screen with a
 * toast. The callback parses the JSON reply into a GongShangVO and, on the UI thread, fills the
 * text views through initData. An empty reply, a null parse result or a missing business object
 * all close the screen. Resume and pause are reported to analytics, and views are unbound on
 * destroy.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.model.GongShangVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class BussnessInfoActivity extends BaseActivity2 {


    TextView tvCompanyName;
    TextView tvRegistNo;
    TextView tvName;
    TextView tvDate;
    TextView tvMoney;
    TextView tvType;
    TextView tvJiguan;
    TextView tvState;
    TextView tvRegistAdress;
    TextView tvFanwei;
    String mobile = "";
    private String loginName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussnessinfo);
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        loginName = intent.getStringExtra("loginName");
        // A missing extra becomes an empty string, and quotes are removed, so a value "\"abc\""
        // becomes abc.
        mobile = mobile == null ? "" : mobile.replaceAll("\"", "");
        // The request starts before ButterKnife.bind below; the text fields are only used later,
        // inside initData.
        if (!TextUtils.isEmpty(mobile)) {
            visiLoading();
            getdata();
        } else {
            showToast("数据初始化失败", 1);
            finish();
            // Returning here also skips the view binding.
            return;
        }
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void getdata() {
        Map<String, String> params = new HashMap<String, String>();
        // Both values go out as request parameters; loginName can still be null if that extra was
        // absent.
        params.put("appmobile", mobile);
        params.put("loginName", loginName);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/getbusiness.json",
                params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        invisiLoading();
                        if (TextUtils.isEmpty(result)) {
                            showToast("数据初始化失败", 1);
                            finish();
                            return;
                        }
                        // A null parse result is not handled here; it reaches the UI-thread check
                        // below.
                        Gson gson = new Gson();
                        final GongShangVO vo = gson.fromJson(result, GongShangVO.class);
                        // Text view updates and the finish call are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (vo != null) {
                                    initData(vo);
                                } else {
                                    showToast("数据初始化失败", 1);
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                        invisiLoading();
                    }

                    // Only the loading indicator is hidden here: the client follows a failed
                    // request with execute(""), which shows the toast and closes the screen.
                    @Override
                    public void executeFailure(String result) {
                        invisiLoading();
                    }
                });
    }

    private void initData(GongShangVO vo) {
        // A reply that parses but has no business object is treated the same as an empty reply.
        if (vo.getBusiness() == null) {
            finish();
            showToast("数据初始化失败", 1);
            return;
        }
        GongShangVO.BusinessBean business = vo.getBusiness();
        // Appending "" means a null getter value is shown as the text "null" instead of throwing.
        tvCompanyName.setText(business.getQiyename() + "");
        tvRegistNo.setText(business.getRegistration() + "");
        tvName.setText(business.getLegalperson() + "");
        tvDate.setText(business.getCltime() + "");
        tvMoney.setText(business.getZcmoney() + "");
        tvType.setText(business.getQiyetype() + "");
        tvJiguan.setText(business.getDjjg() + "");
        tvState.setText(business.getDjflag() + "");
        tvRegistAdress.setText(business.getAddress() + "");
        tvFanwei.setText(business.getScope() + "");
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the superclass teardown runs.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Called by the binder's debounced click listener on the back layout.
     */
    public void onViewClicked() {
        finish();
    }
}
